/*
 * Runs on the UI thread after loading: shows the fetched apps in the activity's list, or a toast
 * when the fetch returned null, then always dismisses the progress dialog.
 */
package com.zennovan.mantshirt;

import android.widget.Toast;

class MoreAppsUpdater implements Runnable{
	final MoreAppsLoader loader;
	MoreAppsUpdater(MoreAppsLoader loader){
		this.loader = loader;
	}
	@Override
	public void run() {
		if(loader.activity.apps != null){
			loader.activity.setListAdapter(new MoreAppsAdapter(loader.activity, loader.activity.apps));
		}else{
			Toast.makeText(loader.activity.getApplicationContext(), "Oops! somthing went wrong. Either server or internet is not available at this moment.", Toast.LENGTH_LONG).show();
		}
		loader.activity.progressDialog.dismiss();
	}
}
