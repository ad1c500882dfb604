/*
 * Confirms a text-edit dialog by redrawing the sticker preview with the typed text and then
 * storing that text on the sticker.
 */
package com.zennovan.mantshirt;

import android.content.DialogInterface;
import android.widget.EditText;

class TextStickerEditConfirmListener implements DialogInterface.OnClickListener {
	final ZRTextSticker sticker;
	private final EditText editText;
	
	TextStickerEditConfirmListener(ZRTextSticker textStickr, EditText editText) {
		sticker = textStickr;
		this.editText = editText;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The new text is passed to the preview directly, because sticker.text is only assigned on
		// the next line.
		sticker.updatePreview(editText.getText().toString());
		sticker.text =  editText.getText().toString();
	}
}
