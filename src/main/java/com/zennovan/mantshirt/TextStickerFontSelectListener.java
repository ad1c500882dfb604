/*
 * Applies a font picked from a list. The clicked position indexes fontPaths, the typeface is
 * loaded from that file and stored on the sticker, and the preview is redrawn with the current
 * text.
 */
package com.zennovan.mantshirt;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class TextStickerFontSelectListener implements AdapterView.OnItemClickListener {
	final ZRTextSticker sticker;
	private final String[] fontPaths;
	
	TextStickerFontSelectListener(ZRTextSticker textStickr, String[] fonts) {
		sticker = textStickr;
		fontPaths = fonts;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The position must be a valid index into fontPaths.
		sticker.typeface = Typeface.createFromFile(fontPaths[position]);
		sticker.updatePreview(sticker.text);
	}
}
