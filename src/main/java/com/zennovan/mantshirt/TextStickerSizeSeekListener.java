/*
 * Ties a seek bar to the sticker's text size, taking the raw progress as the size and redrawing
 * the preview.
 */
package com.zennovan.mantshirt;

import android.widget.SeekBar;

class TextStickerSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final ZRTextSticker sticker;
	
	TextStickerSizeSeekListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only drags by the user count; progress set from code leaves the size unchanged.
		if(fromUser) {
			sticker.textSize = progress;
			sticker.updatePreview(sticker.text);
		}
	}
}
