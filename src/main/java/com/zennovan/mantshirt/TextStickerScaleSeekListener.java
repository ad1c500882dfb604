package com.zennovan.mantshirt;

import android.widget.SeekBar;

/**
 * outlineWidth = progress × density, truncated to int. For example, progress 200 and density 1.5
 * give 300.
 */
class TextStickerScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ZRTextSticker sticker;
	
	TextStickerScaleSeekListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser) {
			float maxWidth = (float)progress; 
			sticker.outlineWidth = (int)(maxWidth * sticker.density);
			sticker.updatePreview(sticker.text);
		}		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		 
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		 
	}
}
