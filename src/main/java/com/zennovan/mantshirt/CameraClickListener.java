/*
 * Click handler for the dashboard's camera button, gated on showInterstitialIfLoaded. A false
 * result starts the editor at once; a true one defers the action through the static mode field,
 * which the dashboard reads later.
 */
package com.zennovan.mantshirt;

import android.content.Intent;
import android.view.View;

/**
 * Opens MainActivity with ACTION_MODE 1. While the dashboard is busy it records 1 as the pending
 * action instead.
 */
class CameraClickListener implements View.OnClickListener {

    final ZRDashboardActivity dashboard;

    CameraClickListener(ZRDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View arg) {
        if (!dashboard.showInterstitialIfLoaded()) {
            // Application context is fine for the intent because startActivity is called on the
            // activity.
            Intent edit = new Intent(dashboard.getApplicationContext(),
                    MainActivity.class);

            // CameraTest opens the camera screen with this same extra and value.
            edit.putExtra("ACTION_MODE", 1);
            dashboard.startActivity(edit);
        } else {
            // Remember the action until the dashboard is free
            ZRDashboardActivity.mode = 1;
        }

    }

}
