/*
 * On a tap, asks for download confirmation only when the suit at that position is not downloaded
 * yet; taps on downloaded suits do nothing.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.AdapterView;

class SuitItemClickListener implements AdapterView.OnItemClickListener{
	final ZRSuitDownloadTemplate activity;
	SuitItemClickListener(ZRSuitDownloadTemplate activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!((SuitItem)activity.suits.get(position)).getDownloaded()){
			activity.confirmDownload(position);
		}
	}
}
