/*
 * Keeps only the activity reference; what is shared, and how, is decided by sharePhoto.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Forwards the click to sharePhoto on the owning activity.
 */
class ShareClickListener implements View.OnClickListener {

    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePhoto();
    }

}
