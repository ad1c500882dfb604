/*
 * Ad callback that ties the interstitial's close event back to the dashboard. It completes the
 * deferred-click flow that the button listeners start by setting ZRDashboardActivity.mode.
 */
package com.zennovan.mantshirt;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * When the interstitial closes, the dashboard runs the action that was clicked while it showed.
 * The other callbacks keep the empty ones of AdListener. The context is not kept.
 */
class DashboardAdListener extends AdListener {

    final ZRDashboardActivity dashboard;

    DashboardAdListener(ZRDashboardActivity dashboard, Context context) {
        this.dashboard = dashboard;
    }

    @Override
    public void onAdClosed() {
        dashboard.handleMode();
    }
}
