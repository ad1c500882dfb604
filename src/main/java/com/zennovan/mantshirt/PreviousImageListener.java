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
		// Stops at index 0. Index and out-of-memory errors are caught and dropped; selectedIndex is
		// already decremented by then.
		if(activity.selectedIndex <= activity.files.length && activity.selectedIndex != 0){
			activity.selectedIndex--;
			if(activity.selectedIndex >= 0){
				activity.recycleCurrentBitmap();
				activity.filePath = activity.files[activity.selectedIndex].getAbsolutePath();
				Bitmap bmp = BitmapFactory.decodeFile(activity.filePath);
				((ZRScaleImageView) activity.findViewById(R.id.previewImageView)).setImageBitmap(bmp);
			}
		}
		}catch(IndexOutOfBoundsException e){
		}catch(OutOfMemoryError e){
		}
	}
}
