package com.zennovan.mantshirt;

import android.view.View;

/**
 * Forwards the click to pickImage on the owning activity.
 */
class ThirdActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    ThirdActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
    }

}
