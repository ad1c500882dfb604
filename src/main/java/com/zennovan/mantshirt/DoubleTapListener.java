/*
 * Double-tap handler that passes the tap point, cut to whole pixels, to the image view's zoomAt
 * and then calls resetImageMatrix, in that order.
 */
package com.zennovan.mantshirt;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener{
	final ZRScaleImageView imageView;
	DoubleTapListener(ZRScaleImageView imageView){
		this.imageView = imageView;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		imageView.zoomAt((int)e.getX(), (int)e.getY());
		imageView.resetImageMatrix();
		return super.onDoubleTap(e);
	}	
}
