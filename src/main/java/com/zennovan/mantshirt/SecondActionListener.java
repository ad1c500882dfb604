package com.zennovan.mantshirt;

import android.view.View;

/**
 * Calls handleSecondAction, which CaptureClickListener also uses outside stage 1.
 */
class SecondActionListener implements View.OnClickListener {

    final MainActivity activity;

    SecondActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleSecondAction();
    }
}
