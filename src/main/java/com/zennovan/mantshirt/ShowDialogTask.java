/*
 * Posted to the UI thread by SuitResourceManager.copySuitsXmlFromAssets before the first-run copy
 * starts. It shows the dashboard's progress dialog and does nothing for other activities.
 */
package com.zennovan.mantshirt;

import android.app.Activity;

class ShowDialogTask implements Runnable {
	final SuitResourceManager manager;
	private final Activity context;
	
	ShowDialogTask(SuitResourceManager suitResourceManager, Activity context) {
		manager = suitResourceManager;
		this.context = context;
	}
	
	@Override
	public void run() {
		if (context instanceof ZRDashboardActivity)
			((ZRDashboardActivity)context).progressDialog.show();	
	}
}
