/*
 * With a network connection, starts a download thread for the stored list position and shows the
 * progress dialog; without one, it only shows a toast and starts nothing.
 */
package com.zennovan.mantshirt;

import android.content.DialogInterface;
import android.widget.Toast;

//Starts the suit download once the confirm dialog is accepted.
class DownloadConfirmListener implements DialogInterface.OnClickListener{
	final ZRSuitDownloadTemplate activity;
	/**
	 * Index into the activity's suit list, fixed when the dialog is built.
	 */
	private final int position;
	DownloadConfirmListener(ZRSuitDownloadTemplate activity, int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
    public void onClick(DialogInterface dialog, int which) {
		if(activity.isNetworkConnected()){
			new SuitDownloadThread(this, position).start();
			activity.showProgressDialog();
		}else{
			Toast.makeText(activity.getApplicationContext(), "Oops! it seems internet is not available.", Toast.LENGTH_LONG).show();
		}
    }
}
