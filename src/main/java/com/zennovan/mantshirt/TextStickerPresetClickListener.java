package com.zennovan.mantshirt;

import android.view.View;
import android.widget.ImageView;

/**
 * The view tag holds a decimal index into presets; for example, tag "2" selects presets.get(2).
 * Negative tags select nothing.
 */
class TextStickerPresetClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerPresetClickListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		
		String idString = ((ImageView)v).getTag().toString();
		int id = Integer.parseInt(idString);
		if (sticker.presets.size() > 0) {
			if (id > -1) {
				sticker.selectedPreset = (TextPreset) sticker.presets.get(id);
				sticker.renderText(sticker.text);
			}
			
		}
	}
}
