/*
 * Seek-bar callback that turns the slider position into the sticker's outline width in pixels,
 * then redraws the preview with the current text.
 */
package com.zennovan.mantshirt;

import android.widget.SeekBar;

/**
 * outlineWidth = progress × density, truncated to int. For example, progress 200 and density 1.5
 * give 300.
 */
class TextStickerOutlineSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ZRTextSticker sticker;
	
	TextStickerOutlineSeekListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags count, so setting the progress from code leaves the width unchanged.
		if(fromUser) {
			sticker.outlineWidth = (int)(progress * sticker.density);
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
