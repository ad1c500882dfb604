/*
 * Plain image view that carries sticker state in public fields (alpha, rotation, layer index, and
 * selected and editable flags), which other classes read and set directly.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZRStickerImageView extends ImageView {
	public int alpha=255;
	public int rotation=0;
	public int layerIndex=-1;
	public boolean selected=false;
	public boolean editable=false;
	
	public ZRStickerImageView(Context context) {
		super(context);
	}

	public ZRStickerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
