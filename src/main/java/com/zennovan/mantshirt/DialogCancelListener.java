/*
 * Button handler that cancels its dialog, which closes it and runs any cancel listener set on that
 * dialog.
 */
package com.zennovan.mantshirt;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
	final ZRSuitDownloadTemplate activity;	
	DialogCancelListener(ZRSuitDownloadTemplate activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
