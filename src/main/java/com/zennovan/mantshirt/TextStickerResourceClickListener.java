/*
 * Handles a thumbnail click in which the view id indexes textureIds directly, with no reserved
 * slot, so id 0 picks entry 0. Target 1 sets the sticker's background and any other value sets its
 * texture, and the preview is then redrawn.
 */
package com.zennovan.mantshirt;

import android.view.View;

import java.util.ArrayList;

class TextStickerResourceClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	private final ArrayList textureIds;
	private final int target;
	
	TextStickerResourceClickListener(ZRTextSticker textStickr, ArrayList ids, int target) {
		sticker = textStickr;
		textureIds = ids;
		this.target = target;
	}
	
	@Override
	public void onClick(View v) {
		int idx = v.getId();
		int id = (Integer) textureIds.get(idx);
		if (target == 1) {
			sticker.backgroundResId = id;
			sticker.updatePreview(sticker.text);
		} else {
			sticker.textureResId = id;
			sticker.updatePreview(sticker.text);
		}
	}
}
