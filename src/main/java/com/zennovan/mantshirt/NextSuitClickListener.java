/*
 * Has no state of its own. Each click calls nextSuit, which in CameraTest stops at the last suit
 * instead of wrapping.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Steps to the next suit; the camera's and the editor's Next buttons both use it.
 */
class NextSuitClickListener implements View.OnClickListener {

    final MainActivity activity;

    NextSuitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextSuit();
    }
}
