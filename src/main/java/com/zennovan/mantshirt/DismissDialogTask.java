/*
 * Posted to the UI thread by SuitResourceManager.initSuitFiles. It dismisses the dashboard's
 * progress dialog and does nothing when the context is any other activity.
 */
package com.zennovan.mantshirt;

import android.app.Activity;

class DismissDialogTask implements Runnable {
	final SuitResourceManager manager;
	private final Activity context;
	
	DismissDialogTask(SuitResourceManager suitResourceManager, Activity context) {
		manager = suitResourceManager;
		this.context = context;
	}
	
	@Override
	public void run() {
		if (context instanceof ZRDashboardActivity)
			((ZRDashboardActivity)context).progressDialog.dismiss();	
	}
}
