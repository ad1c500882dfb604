/*
 * Handler for the text sticker's edit button. Unlike the other panel buttons it skips the hasText
 * check, so it also works on an empty sticker.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Open panels close first, so only dialog 100 is shown. Errors are only printed.
 */
class TextStickerEditClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerEditClickListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		try {
			sticker.hidePanels();
			sticker.showDialog(100);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
