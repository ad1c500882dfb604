package com.zennovan.mantshirt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class PreviousImageListener implements View.OnClickListener{
	final ZRImagePreviewActivity activity;	
	PreviousImageListener(ZRImagePreviewActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {try{
		// Stops at index 0. Index and out-of-memory errors are caught and dropped; currentIndex is
		// already decremented by then.
		if(activity.currentIndex <= activity.files.length && activity.currentIndex != 0){
			activity.currentIndex--;
			if(activity.currentIndex >= 0){
				activity.clearCurrentImage();
				activity.currentPath = activity.files[activity.currentIndex].getAbsolutePath();
				Bitmap bmp = BitmapFactory.decodeFile(activity.currentPath);
				((ZRScaleImageView) activity.findViewById(R.id.previewImageView)).setImageBitmap(bmp);
			}
		}
		}catch(IndexOutOfBoundsException e){
		}catch(OutOfMemoryError e){
		}
	}
}
