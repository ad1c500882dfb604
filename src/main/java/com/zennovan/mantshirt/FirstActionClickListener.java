package com.zennovan.mantshirt;

import android.view.View;

/**
 * Calls previousSuit, the same as SecondActionClickListener.
 */
class FirstActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    FirstActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previousSuit();
    }
}
