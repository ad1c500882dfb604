/*
 * On click, opens the more-apps screen unless the dashboard shows an interstitial ad instead. In
 * that case it stores 4 in the dashboard's static mode field and starts no screen.
 */
package com.zennovan.mantshirt;

import android.content.Intent;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {

    final ZRDashboardActivity dashboard;

    MoreAppsClickListener(ZRDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View arg) {
        if (!dashboard.showInterstitialIfLoaded()) {
            Intent moreapps = new Intent(dashboard.getApplicationContext(),
                    ZRMoreAppsActivity.class);
            dashboard.startActivity(moreapps);
        } else {
            ZRDashboardActivity.mode = 4;
        }

    }

}
