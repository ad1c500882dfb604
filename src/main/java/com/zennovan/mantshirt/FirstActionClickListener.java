package com.zennovan.mantshirt;

import android.view.View;

/**
 * Calls applyFirstPanel, the same as SecondActionClickListener.
 */
class FirstActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    FirstActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyFirstPanel();
    }
}
