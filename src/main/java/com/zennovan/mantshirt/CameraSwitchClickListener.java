/*
 * Handles the camera-switch button by releasing the activity's open camera and relaunching the
 * activity with the other facing. The activity's current suit and suit index go back in through
 * its own intent, so the new instance can restore them.
 */
package com.zennovan.mantshirt;

import android.content.Intent;
import android.hardware.Camera.CameraInfo;
import android.view.View;

/**
 * Switching cameras restarts this activity with the other facing in CAMERA_FRONT. The current suit
 * is passed as SUIT_ID, or as SUIT_IMAGE_PATH when custom images exist, with its SELECTED_SUIT_INDEX.
 */
class CameraSwitchClickListener implements View.OnClickListener {
	/**
	 * The activity this listener reads and writes; clicks change its camera, cameraId and intent
	 * directly.
	 */
	final MainActivity activity;
	
	CameraSwitchClickListener(MainActivity parent) {
		activity = parent;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// The camera has to be released before the relaunched activity can open one. The
			// preview is detached first so it no longer refers to a released camera.
			if(activity.camera != null) {
				activity.camera.stopPreview();
				activity.cameraPreview.setCamera(null);
				activity.camera.release();
				activity.camera = null;
			}

			// The activity's own launching intent is reused, so every extra it already carries
			// survives and the keys set here overwrite theirs.
			Intent i = activity.getIntent();
			i.putExtra("SELECTED_SUIT_INDEX", activity.suitIndex);
			if(activity.cameraId == CameraInfo.CAMERA_FACING_BACK) {
				activity.cameraId = CameraInfo.CAMERA_FACING_FRONT;
				i.putExtra("CAMERA_FRONT", true);
				
				if(activity.suitTemplates.size() == 0)
					i.putExtra("SUIT_ID", activity.suitResId);
				else
					i.putExtra("SUIT_IMAGE_PATH", activity.suitImagePath);

				// The current instance is finished and a fresh one started in its place; cameraId
				// is set only for this instance, so the new one depends on the extras.
				activity.finish();
				activity.startActivity(i);
			} else if(activity.cameraId == CameraInfo.CAMERA_FACING_FRONT) {
				activity.cameraId = CameraInfo.CAMERA_FACING_BACK;
				i.putExtra("CAMERA_FRONT", false);
				
				if(activity.suitTemplates.size() == 0)
					i.putExtra("SUIT_ID", activity.suitResId);
				else
					i.putExtra("SUIT_IMAGE_PATH", activity.suitImagePath);
				
				activity.finish();
				activity.startActivity(i);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}	
	}
}
