package com.zennovan.mantshirt;

import android.view.View;

/**
 * Calls previousSuit, the same as FirstActionClickListener.
 */
class SecondActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    SecondActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previousSuit();
    }
}
