/*
 * Same as the background button except for the selector passed to showPanel. hidePanels runs
 * first, so earlier panels close before the new one opens.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.Toast;

/**
 * Requires text like the other panel buttons. It closes open panels, then shows textures with
 * selector 2.
 */
class TextStickerColorClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerColorClickListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// hasText gates the action; nothing is hidden when it is false.
			if(!sticker.hasText()){
				Toast.makeText(sticker.getApplicationContext(), "Add Text", Toast.LENGTH_LONG).show();
			} else {
				sticker.hidePanels();
				sticker.showPanel(2);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
