package com.zennovan.mantshirt;

import android.view.View;

/**
 * Starts mode two, or stores 2 as the pending action while busy. A later click overwrites it.
 */
class ModeTwoClickListener implements View.OnClickListener {

  final ZRDashboardActivity dashboard;

  ModeTwoClickListener(ZRDashboardActivity dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View arg) {
    if (!dashboard.showInterstitialIfLoaded()) {
      dashboard.openImagePicker();
    } else {
      ZRDashboardActivity.mode = 2;
    }

  }

}
