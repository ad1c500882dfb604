/*
 * Keeps only the activity. Each click calls savePhoto once, and what gets saved is decided there.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Calls savePhoto, which CaptureClickListener also uses outside actionMode 1.
 */
class SaveClickListener implements View.OnClickListener {

    final MainActivity activity;

    SaveClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.savePhoto();
    }
}
