/*
 * Attached to the text dialog's edit field. Only afterTextChanged acts: it passes the whole
 * current text to updatePreview after every keystroke, paste or deletion.
 */
package com.zennovan.mantshirt;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Previews the text while it is typed. The sticker's text is only stored when the dialog is
 * confirmed.
 */
class TextChangeWatcher implements TextWatcher {

    final ZRTextSticker sticker;

    TextChangeWatcher(ZRTextSticker sticker) {
        this.sticker = sticker;
    }

    /**
     * Left empty, because the full text is read once the change is done.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        sticker.updatePreview(s.toString());
    }
}
