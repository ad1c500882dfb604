/*
 * On click, opens the user's gallery screen unless the dashboard shows an interstitial ad instead.
 * In that case it stores 3 in the dashboard's static mode field and starts no screen.
 */
package com.zennovan.mantshirt;

import android.content.Intent;
import android.view.View;

class MyGalleryClickListener implements View.OnClickListener {

    final ZRDashboardActivity dashboard;

    MyGalleryClickListener(ZRDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View arg) {
        if (!dashboard.showInterstitialIfLoaded()) {
            Intent galley = new Intent(dashboard.getApplicationContext(),
                    ZRMyGalleryActivity.class);
            dashboard.startActivity(galley);
        } else {
            ZRDashboardActivity.mode = 3;
        }

    }

}
