/*
 * Click handler for the text sticker's font button. The visibility check runs after hidePanels, so
 * it sees the state after panels closed, and a null fontListView also leads to showFontList.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.Toast;

/**
 * Without text, only a toast appears. Otherwise panels close and the font list opens unless it is
 * already visible.
 */
class TextStickerFontClickListener implements View.OnClickListener {
	final ZRTextSticker sticker;
	
	TextStickerFontClickListener(ZRTextSticker textStickr) {
		sticker = textStickr;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if(!sticker.hasText()){
				Toast.makeText(sticker.getApplicationContext(), "Add Text", Toast.LENGTH_LONG).show();
			} else {
				sticker.hidePanels();
				if(sticker.fontListView == null || sticker.fontListView.getVisibility() != View.VISIBLE) {
					sticker.showFontList();
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
