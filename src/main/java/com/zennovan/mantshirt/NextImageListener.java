package com.zennovan.mantshirt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class NextImageListener implements View.OnClickListener{
	final ZRImagePreviewActivity activity;
	NextImageListener(ZRImagePreviewActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {try{
		// Stops at the last file. Index and out-of-memory errors are dropped, but currentIndex has
		// already advanced when decoding fails.
		if(activity.currentIndex <= activity.files.length && activity.currentIndex != activity.files.length - 1){
			activity.currentIndex++;
			if(activity.currentIndex <= activity.files.length){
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
