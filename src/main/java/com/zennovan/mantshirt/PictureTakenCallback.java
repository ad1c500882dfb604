/*
 * Passes each picture's raw bytes from the camera to a newly created PhotoProcessTask through its
 * execute method.
 */
package com.zennovan.mantshirt;

import android.hardware.Camera;

class PictureTakenCallback implements Camera.PictureCallback{
	final MainActivity activity;
	PictureTakenCallback(MainActivity activity){
		this.activity = activity;
	}
	@Override
    public void onPictureTaken(byte[] data, Camera camera) {		
		new PhotoProcessTask(activity).execute(data);
    }	
}
