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
		// Stops at index 0. Index errors are dropped. When the full decode runs out of memory, the
		// file is shown sampled down, as the preview first shows it.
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
			((ZRScaleImageView) activity.findViewById(R.id.previewImageView)).setImageBitmap(ImageUtils.decodeSampledBitmap(activity.filePath, 400, 400));
		}
	}
}
