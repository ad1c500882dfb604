/*
 * Delete handler for a single sticker. It keeps the sticker view and its context, and on click
 * asks MainActivity to remove exactly that view.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.view.View;

//for the cross on a sticker view
class StickerDeleteClickListener implements View.OnClickListener{
	final ZRStickerView stickerView;
	private final Context context;
	StickerDeleteClickListener(ZRStickerView stickerView, Context context){
		this.stickerView = stickerView;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		// Only MainActivity holds stickers.
		if(context instanceof MainActivity){
			((MainActivity)context).removeSticker(stickerView);
		}
	}
}
