/*
 * Closes the sticker's texture picker by hiding the list and removing the thumbnails from its
 * horizontalContainer.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.LinearLayout;

class TextStickerHideContainerListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerHideContainerListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		sticker.textureListView.setVisibility(View.GONE);
		LinearLayout ll = (LinearLayout)sticker.textureListView.findViewById(R.id.horizontalContainer);
		
		// Views are removed only when the container holds any.
		if (ll.getChildCount() > 0)
			ll.removeAllViews();
	}
}
