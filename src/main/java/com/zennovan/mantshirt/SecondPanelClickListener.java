package com.zennovan.mantshirt;

import android.view.View;

/**
 * Calls nextSuit, the same as FirstPanelClickListener.
 */
class SecondPanelClickListener implements View.OnClickListener {

    final MainActivity activity;

    SecondPanelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextSuit();
    }
}
