package com.zennovan.mantshirt;

import android.view.View;
import android.widget.ImageView;

/**
 * The clicked view must be an ImageView, otherwise the cast fails. Its view id selects the item.
 */
class ItemClickListener implements View.OnClickListener {

    final ZRDashboardActivity dashboard;

    ItemClickListener(ZRDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View v) {
        ImageView img = (ImageView) v;
        dashboard.showDownloadDialog(img.getId());
    }

}
