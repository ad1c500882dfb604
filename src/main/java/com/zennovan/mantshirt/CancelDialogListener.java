/*
 * Cancels the dialog on any button press, so an OnCancelListener set on that dialog also runs.
 */
package com.zennovan.mantshirt;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ZRDashboardActivity dashboard;

    CancelDialogListener(ZRDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
}
