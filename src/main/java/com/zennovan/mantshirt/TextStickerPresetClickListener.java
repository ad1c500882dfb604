package com.zennovan.mantshirt;

import android.view.View;

/**
 * The view tag holds a decimal index into colorList; for example, tag "2" selects colorList.get(2).
 * Negative tags select nothing.
 */
class TextStickerPresetClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerPresetClickListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		
		String idString = v.getTag().toString();
		int id = Integer.parseInt(idString);
		if (sticker.colorList.size() > 0) {
			if (id > -1) {
				sticker.selectedColor = (ColorEntry) sticker.colorList.get(id);
				sticker.updatePreview(sticker.text);
			}
			
		}
	}
}
