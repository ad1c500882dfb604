package com.zennovan.mantshirt;

import android.view.View;

/**
 * Calls nextSuit, the same as SecondPanelClickListener.
 */
class FirstPanelClickListener implements View.OnClickListener {

    final MainActivity activity;

    FirstPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextSuit();
    }
}
