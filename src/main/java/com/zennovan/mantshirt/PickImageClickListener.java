/*
 * Stateless click forwarder; unlike the dashboard's gallery button, it never checks for an ad or
 * defers the action.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Forwards the click to pickImage on the owning activity.
 */
class PickImageClickListener implements View.OnClickListener {

    final MainActivity activity;

    PickImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImage();
    }

}
