/*
 * Shared by all sticker thumbnails; the id read at click time picks the drawable, so no per-item
 * state is stored.
 */
package com.zennovan.mantshirt;

import android.view.View;

class StickerItemClickListener implements View.OnClickListener {

    final MainActivity activity;

    StickerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view id is the sticker's drawable resource id.
        activity.addStickerFromResource(v.getId());
    }
}
