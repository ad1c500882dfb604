package com.zennovan.mantshirt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class StickerDragListener implements View.OnTouchListener{
	FrameLayout.LayoutParams stickerParams;
	FrameLayout.LayoutParams borderParams;
	private FrameLayout.LayoutParams handleParams;
	private float density;
	Point downPoint;
	int startLeftMargin;
	int startTopMargin;
	int borderStartLeft;
	int borderStartTop;
	private View borderView;
	private View handleView;
	private Context context;
	private View stickerView;
	
	StickerDragListener(View stickerView, Context context, View borderView, View handleView){		
		this.borderView = borderView;
		this.handleView = handleView;
		this.context = context;
		this.stickerView = stickerView;
		// Pixels per dp, so 25 dp is 50 px at density 2.
		density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
	}
	
	private Point toRawPoint(MotionEvent event){
		return new Point((int)event.getRawX(), (int)event.getRawY());
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				// The params are fetched once and then changed in place on every drag.
				if(stickerParams == null) stickerParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				if(borderParams == null) borderParams = (FrameLayout.LayoutParams) borderView.getLayoutParams();
				if(handleParams == null) handleParams = (FrameLayout.LayoutParams) handleView.getLayoutParams();
				
				// Raw screen coordinates are used because the dragged view itself moves;
				// view-relative coordinates would shift with it.
				downPoint = toRawPoint(event);				
				startLeftMargin = stickerParams.leftMargin;
				startTopMargin = stickerParams.topMargin;				
				borderStartLeft = borderParams.leftMargin;
				borderStartTop = borderParams.topMargin;
				borderView.setVisibility(View.VISIBLE);
				handleView.setVisibility(View.VISIBLE);
				Activity activity = (Activity)context;
				if(activity instanceof MainActivity){
					MainActivity mainActivity = (MainActivity)activity;
					mainActivity.showBorderOnSticker(stickerView);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				Point point = toRawPoint(event);
				float diffX = point.x - downPoint.x;
				float diffY = point.y - downPoint.y;
				// Both offsets are measured from the touch-down point and margins, so each move
				// sets an absolute position.
				stickerParams.leftMargin = (int)(startLeftMargin + diffX);
				stickerParams.topMargin = (int)(startTopMargin + diffY);
				v.setLayoutParams(stickerParams);
				
				borderParams.leftMargin = (int)(borderStartLeft + diffX);
				borderParams.topMargin = (int)(borderStartTop + diffY);
				borderView.setLayoutParams(borderParams);
				
				// The handle sits 25 dp up and left of the sticker's current margins.
				handleParams.leftMargin = (int)(stickerParams.leftMargin - 25 * density);
				handleParams.topMargin = (int)(stickerParams.topMargin - 25 * density);
				handleView.setLayoutParams(handleParams);
				
				break;
		}
		// Returning false leaves the event to the view's own handling as well.
		return false;
	}
}
