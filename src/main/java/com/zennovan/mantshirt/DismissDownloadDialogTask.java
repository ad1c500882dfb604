/*
 * Runs on the UI thread after a suit download has been saved. For a download screen it reloads the
 * suit list and then closes its progress dialog.
 */
package com.zennovan.mantshirt;

import android.app.Activity;

class DismissDownloadDialogTask implements Runnable {
	final SuitResourceManager manager;
	private final Activity context;
	
	DismissDownloadDialogTask(SuitResourceManager suitResourceManager, Activity context) {
		manager = suitResourceManager;
		this.context = context;
	}
	
	@Override
	public void run() {
		if (context instanceof ZRSuitDownloadTemplate){
			ZRSuitDownloadTemplate activity = (ZRSuitDownloadTemplate)context;
			activity.loadSuits();
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();	
				// With the field cleared, a later run finds it null and skips dismissing it again.
				activity.progressDialog = null;
			}
		}
	}
}
