/*
 * Runs the suit download off the UI thread. It looks up the suit at the stored position and asks
 * SuitResourceManager to download it into the activity's suits path. It posts
 * DownloadFailedRunnable to the UI thread only on failure.
 */
package com.zennovan.mantshirt;

//downloads the selected suit from server.
class SuitDownloadThread extends Thread{
	final DownloadConfirmListener listener;
	private final int position;
	SuitDownloadThread(DownloadConfirmListener listener, int position){
		this.listener = listener;
		this.position = position;
	}
	@Override
	public void run() {
		SuitItem item = (SuitItem) listener.activity.suits.get(position);
		SuitResourceManager sm = new SuitResourceManager(listener.activity);
		boolean isDownloaded = sm.downloadSuit(item.getSuitId(), item.getImageUrl(), listener.activity.getSuitsFilePath());
		if(!isDownloaded) {
			listener.activity.runOnUiThread(new DownloadFailedRunnable(this));
		}
	}	
}
