/*
 * Each click calls previousSuit, which in CameraTest stays on the first suit when already there
 * rather than wrapping to the last.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Steps to the previous suit; the camera's and the editor's Previous buttons both use it.
 */
class PreviousSuitClickListener implements View.OnClickListener {

    final MainActivity activity;

    PreviousSuitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previousSuit();
    }
}
