/*
 * Keeps only the dashboard. The clicked view's id, not its position or tag, is passed on to
 * showDownloadDialog.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * The view id, 0 or 1 as setupButtons chose, selects the promoted app.
 */
class OurAppClickListener implements View.OnClickListener {

    final ZRDashboardActivity dashboard;

    OurAppClickListener(ZRDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View v) {
        dashboard.showDownloadDialog(v.getId());
    }

}
