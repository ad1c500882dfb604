/*
 * Click handler for the text sticker's more button. A null outlineOptionsView counts as hidden, so
 * showOutlineOptions runs. The check follows hidePanels, so it sees the state after panels closed,
 * and exceptions are only printed.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.Toast;

/**
 * Requires text like the other panel buttons. It closes open panels, then opens the outline options
 * unless it is already visible.
 */
class TextStickerMoreClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerMoreClickListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if(!sticker.hasText()){
				Toast.makeText(sticker.getApplicationContext(), "Add Text", Toast.LENGTH_LONG).show();
			} else {
				sticker.hidePanels();
				if(sticker.outlineOptionsView == null || sticker.outlineOptionsView.getVisibility() != View.VISIBLE) {
					sticker.showOutlineOptions();
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
