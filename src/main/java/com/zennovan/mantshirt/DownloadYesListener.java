/*
 * Positive-button handler for the dashboard's download offer. The type given at construction, not
 * the dialog's button index, picks the package to open.
 */
package com.zennovan.mantshirt;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the promoted app: type 0 is Man Suits Photo, any other type Vintage
 * Man Suits Photo. Tries the store app first, and the web page if nothing handles market: links.
 */
class DownloadYesListener implements DialogInterface.OnClickListener {

    final ZRDashboardActivity dashboard;
    final int type;

    DownloadYesListener(ZRDashboardActivity dashboard, int type) {
        this.dashboard = dashboard;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every nonzero type maps to the same package, so 1 and 5 both open the second app.
        String appPackage = (type != 0) ? "com.zennovan.manvintage" : "com.zennovan.mansuits";
        try {
            dashboard.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException e) {
            dashboard.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}
