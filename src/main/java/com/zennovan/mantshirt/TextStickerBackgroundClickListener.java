/*
 * Click handler for the text sticker's first texture button. Without text only a toast appears,
 * and any Exception is printed and swallowed rather than reaching the activity.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.Toast;

/**
 * Requires text like the other panel buttons. It closes open panels, then shows textures with
 * selector 1.
 */
class TextStickerBackgroundClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerBackgroundClickListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if(!sticker.hasText()){
				Toast.makeText(sticker.getApplicationContext(), "Add Text", Toast.LENGTH_LONG).show();
			} else {
				sticker.hidePanels();
				sticker.showPanel(1);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
