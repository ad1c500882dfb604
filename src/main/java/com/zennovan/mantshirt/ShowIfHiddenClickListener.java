/*
 * Opens the sticker panel on click unless it already exists and is visible.
 */
package com.zennovan.mantshirt;

import android.view.View;

class ShowIfHiddenClickListener implements View.OnClickListener {

    final MainActivity activity;

    ShowIfHiddenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null panel counts as hidden, so the first click also opens it.
        if (activity.stickerPanel == null || activity.stickerPanel.getVisibility() != View.VISIBLE) {
            activity.showStickerPanel();
        }
    }
}
