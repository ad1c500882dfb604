package com.zennovan.mantshirt;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {

    final MainActivity activity;

    CaptureClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only actionMode 1 takes a photo, and it shows the progress dialog first. Other modes run
        // savePhoto instead.
        if (activity.actionMode == 1) {
            activity.progressDialog.show();
            activity.camera.takePicture(null, null, activity.captureCallback);
        }
        else {
            activity.savePhoto();
        }
    }
}
