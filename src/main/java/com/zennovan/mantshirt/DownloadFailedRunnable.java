package com.zennovan.mantshirt;

import android.widget.Toast;

//if download is failed then show error and hide progress dialog.
class DownloadFailedRunnable implements Runnable{
	final SuitDownloadThread thread;
	DownloadFailedRunnable(SuitDownloadThread thread){
		this.thread = thread;
	}
	@Override
	public void run() {
		Toast.makeText(thread.listener.activity.getApplicationContext(), "Oops! somthing went wrong.", Toast.LENGTH_LONG).show();
		// dialog may not exist, so dismissal is guarded.
		if(thread.listener.activity.progressDialog != null) thread.listener.activity.progressDialog.dismiss();
	}
}
