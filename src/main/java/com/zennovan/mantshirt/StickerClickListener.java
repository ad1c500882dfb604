package com.zennovan.mantshirt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

//for sticker view
class StickerClickListener implements View.OnClickListener{
	final ZRStickerView stickerView;
	private final Context context;
	StickerClickListener(ZRStickerView stickerView, Context context){
		this.stickerView = stickerView;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		// context must be an Activity or the cast throws; only MainActivity reacts.
		Activity activity = (Activity)context;
		if(activity instanceof MainActivity){
			MainActivity mainActivity = (MainActivity)activity;
			mainActivity.updateStickerView(stickerView);
		}
	}
}
