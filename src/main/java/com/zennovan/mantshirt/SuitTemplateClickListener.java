/*
 * On click, opens the template download screen unless the dashboard shows an interstitial ad
 * instead. In that case it stores 5 in the dashboard's static mode field and starts no screen.
 */
package com.zennovan.mantshirt;

import android.content.Intent;
import android.view.View;

class SuitTemplateClickListener implements View.OnClickListener {

  final ZRDashboardActivity dashboard;

  SuitTemplateClickListener(ZRDashboardActivity dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(View arg) {

    if (!dashboard.showInterstitialIfLoaded()) {

      Intent downloadtpl = new Intent(dashboard.getApplicationContext(),
          ZRSuitDownloadTemplate.class);
      dashboard.startActivity(downloadtpl);

    } else {
      ZRDashboardActivity.mode = 5;
    }

  }

}
