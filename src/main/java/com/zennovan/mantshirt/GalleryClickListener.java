/*
 * Uses the same deferral scheme as the camera button, with 2 as its pending value and the image
 * picker as its direct action.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Opens the image picker, or stores 2 as the pending action while busy. A later click overwrites it.
 */
class GalleryClickListener implements View.OnClickListener {

  final ZRDashboardActivity dashboard;

  GalleryClickListener(ZRDashboardActivity dashboard) {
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
