package com.zennovan.mantshirt;

import android.view.View;

/**
 * Forwards the click to sharePhoto on the owning activity.
 */
class GenerateClickListener implements View.OnClickListener {

    final MainActivity activity;

    GenerateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sharePhoto();
    }

}
