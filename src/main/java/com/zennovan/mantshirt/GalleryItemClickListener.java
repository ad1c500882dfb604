/*
 * Opens the image preview screen for a tapped gallery item, passing the image's file path and its
 * grid position as extras.
 */
package com.zennovan.mantshirt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener{
	final ZRMyGalleryActivity activity;
	GalleryItemClickListener(ZRMyGalleryActivity activity){
		this.activity = activity;
	}
	@Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {        
		// The cast requires every gallery cell view to be a GalleryImageView.
		ZRGalleryImageAdapter.GalleryImageView iv = (ZRGalleryImageAdapter.GalleryImageView) v; 
		Intent intent = new Intent(activity, ZRImagePreviewActivity.class);
		intent.putExtra("FilePath", iv.getImagePath());
		intent.putExtra("SelectedIndex", position);
		activity.startActivity(intent);		
    }

}
