/*
 * Dialog button handler that cancels the dialog whose button was pressed, whichever button it was.
 */
package com.zennovan.mantshirt;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
