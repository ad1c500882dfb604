/*
 * Drags a sticker view and moves its handle and border views with it. On touch down it caches
 * their FrameLayout params, the raw touch point and the starting margins, and shows the handle and
 * border. Each move then sets every margin from the finger's offset since touch down.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class StickerDragListener implements View.OnTouchListener{
	FrameLayout.LayoutParams stickerParams;
	FrameLayout.LayoutParams handleParams;
	private FrameLayout.LayoutParams borderParams;
	private float density;
	Point downPoint;
	int startLeftMargin;
	int startTopMargin;
	int handleStartLeft;
	int handleStartTop;
	private View handleView;
	private View borderView;
	private Context context;
	private View stickerView;
	
	StickerDragListener(View stickerView, Context context, View handleView, View borderView){		
		this.handleView = handleView;
		this.borderView = borderView;
		this.context = context;
		this.stickerView = stickerView;
		// Pixels per dp, used to turn the 25 dp border offset into pixels.
		density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
	}
	
	/**
	 * Raw screen coordinates are used because the sticker moves under the finger, which would
	 * shift view-relative coordinates during the drag.
	 */
	private Point toRawPoint(MotionEvent event){
		return new Point((int)event.getRawX(), (int)event.getRawY());
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				if(stickerParams == null) stickerParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				if(handleParams == null) handleParams = (FrameLayout.LayoutParams) handleView.getLayoutParams();
				if(borderParams == null) borderParams = (FrameLayout.LayoutParams) borderView.getLayoutParams();
				
				downPoint = toRawPoint(event);				
				startLeftMargin = stickerParams.leftMargin;
				startTopMargin = stickerParams.topMargin;				
				handleStartLeft = handleParams.leftMargin;
				handleStartTop = handleParams.topMargin;
				handleView.setVisibility(View.VISIBLE);
				borderView.setVisibility(View.VISIBLE);
				if(context instanceof MainActivity){
					((MainActivity)context).showBorderOnSticker(stickerView);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				Point point = toRawPoint(event);
				float diffX = point.x - downPoint.x;
				float diffY = point.y - downPoint.y;
				// Example: touch down at (100, 200) on a sticker with margins (40, 60); moving to
				// (130, 190) gives margins (70, 50).
				stickerParams.leftMargin = (int)(startLeftMargin + diffX);
				stickerParams.topMargin = (int)(startTopMargin + diffY);
				v.setLayoutParams(stickerParams);
				
				handleParams.leftMargin = (int)(handleStartLeft + diffX);
				handleParams.topMargin = (int)(handleStartTop + diffY);
				handleView.setLayoutParams(handleParams);
				
				// The border sits 25 dp up and left of the sticker's current margins.
				borderParams.leftMargin = (int)(stickerParams.leftMargin - 25 * density);
				borderParams.topMargin = (int)(stickerParams.topMargin - 25 * density);
				borderView.setLayoutParams(borderParams);
				
				break;
		}
		// Returning false lets the view's own onTouchEvent also handle each event; move events
		// arrive only if that handling claims the down event.
		return false;
	}
}
