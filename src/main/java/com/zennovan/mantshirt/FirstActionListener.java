package com.zennovan.mantshirt;

import android.view.View;

/**
 * Forwards the click to setAsWallpaper on the owning activity.
 */
class FirstActionListener implements View.OnClickListener {

    final MainActivity activity;

    FirstActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setAsWallpaper();
    }
}
