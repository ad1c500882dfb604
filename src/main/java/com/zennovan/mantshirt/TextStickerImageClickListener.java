/*
 * Handles a texture thumbnail click in which the view id is the thumbnail's position. Id 0 always
 * sets the background to tex_trp_00. Any other id selects textureIds.get(id - 1), so id 3 picks
 * entry 2. Target 1 stores that choice as the background and any other target stores it as the
 * texture.
 */
package com.zennovan.mantshirt;

import android.view.View;

import java.util.ArrayList;

class TextStickerImageClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	private final ArrayList textureIds;
	private final int target;
	
	TextStickerImageClickListener(ZRTextSticker textStickr, ArrayList ids, int target) {
		sticker = textStickr;
		textureIds = ids;
		this.target = target;
	}
	
	@Override
	public void onClick(View v) {
		int idx = v.getId();
		if (idx == 0) {
			sticker.backgroundResId = R.drawable.tex_trp_00;
			sticker.updatePreview(sticker.text);
		} else {
			int id = (Integer) textureIds.get(idx - 1);
			if (target == 1) {
				sticker.backgroundResId = id;
				sticker.updatePreview(sticker.text);
			} else {
				sticker.textureResId = id;
				sticker.updatePreview(sticker.text);
			}
		}
	}
}
