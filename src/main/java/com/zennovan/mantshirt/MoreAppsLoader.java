/*
 * Fetches the app list off the UI thread, stores it on the activity, then schedules
 * MoreAppsUpdater.
 */
package com.zennovan.mantshirt;

class MoreAppsLoader extends Thread{
	final ZRMoreAppsActivity activity;	
	MoreAppsLoader(ZRMoreAppsActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.apps = MoreAppsFetcher.fetchMoreApps();
        activity.runOnUiThread(new MoreAppsUpdater(this));
	}
}
