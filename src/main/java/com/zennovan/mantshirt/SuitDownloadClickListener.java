/*
 * Dialog button handler that opens the ZRSuitDownloadTemplate screen and waits for its result.
 */
package com.zennovan.mantshirt;

import android.content.DialogInterface;
import android.content.Intent;

class SuitDownloadClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    SuitDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent suitDownloadIntent = new Intent(activity.getApplicationContext(), ZRSuitDownloadTemplate.class);
        // The result comes back to the activity's onActivityResult with request code 200.
        activity.startActivityForResult(suitDownloadIntent, 200);
    }
}
