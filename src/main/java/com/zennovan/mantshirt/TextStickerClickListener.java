/*
 * Opens the ZRTextSticker screen when its view is clicked.
 */
package com.zennovan.mantshirt;

import android.content.Intent;
import android.view.View;

class TextStickerClickListener implements View.OnClickListener {

    final MainActivity activity;

    TextStickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent textStickerIntent = new Intent(activity, ZRTextSticker.class);
        // Its result returns to the activity's onActivityResult with request code 1000.
        activity.startActivityForResult(textStickerIntent, 1000);
    }

}
