package com.zennovan.mantshirt;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

    final MainActivity activity;

    CaptureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only stage 1 takes a photo, and it shows the progress dialog first. Other stages run
        // handleSecondAction instead.
        if (activity.stage == 1) {
            activity.progressDialog.show();
            activity.camera.takePicture(null, null, activity.pictureCallback);
        }
        else {
            activity.handleSecondAction();
        }
    }
}
