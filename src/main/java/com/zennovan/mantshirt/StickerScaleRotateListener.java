/*
 * Resizes and rotates a target view about its center as a handle view is dragged, keeping a border
 * view around it. Touch down records the starting params, sizes, margins, rotation, touch point
 * and target center. Each move scales the target by the ratio of the touch's distances from the
 * center. It rotates the target and border by the angle between the two touches and puts the
 * handle on the rotated bottom-right corner.
 */
package com.zennovan.mantshirt;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class StickerScaleRotateListener implements View.OnTouchListener{
	private float density;
	private View targetView;
	private View borderView;
	private FrameLayout.LayoutParams stickerParams;
	private FrameLayout.LayoutParams targetParams;
	private FrameLayout.LayoutParams borderParams;
	int stickerStartLeft;
	int stickerStartTop;
	int stickerStartWidth;
	int stickerStartHeight;
	int targetStartLeft;
	int targetStartTop;
	int targetStartWidth;
	int targetStartHeight;	
	int targetStartRotation;	
	Point startPoint;
	private Point center;
	//Methods
	private float distance(Point start, Point end){
		return (int)(Math.sqrt((start.x - end.x) * (start.x - end.x) + (start.y - end.y) * (start.y - end.y)) * 100) / 100.0F;
	}
	/**
	 * Adds the event's view-relative offset to the view's margins, giving the touch point in the
	 * parent's coordinates.
	 */
	private Point touchPoint(FrameLayout.LayoutParams params, MotionEvent event){
		return new Point(params.leftMargin + (int)event.getX(), params.topMargin + (int)event.getY());
	}
	/**
	 * Moves point around center by angle degrees at the same radius, taking its current angle from
	 * acos of its x offset over the radius.
	 */
	private Point rotatePoint(Point center, Point point, float angle){
		float radius = distance(center, point);
		double degree = angle * 3.14159265359 / 180;
		int x = (int)(center.x + radius * Math.cos(degree + Math.acos((point.x - center.x) / radius)));
		int y = (int)(center.y + radius * Math.sin(degree + Math.acos((point.x - center.x) / radius)));
		return new Point(x, y);
	}
	
	private void updateCenter(){
		int x = targetView.getLeft() + targetView.getWidth() / 2;
		int y = targetView.getTop() + targetView.getHeight() / 2;
		center = new Point(x, y);
	}
	
	double lastAngle;
	float lastRawX = -1, lastRawY = -1;
	public StickerScaleRotateListener(View targetView, View borderView, float density){
		this.targetView = targetView;
		this.borderView = borderView;
		this.density = density;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				stickerParams = (FrameLayout.LayoutParams)v.getLayoutParams();
				targetParams = (FrameLayout.LayoutParams)targetView.getLayoutParams();
				borderParams = (FrameLayout.LayoutParams)borderView.getLayoutParams();
				startPoint = touchPoint(stickerParams, event);
				targetStartWidth = targetParams.width;
				targetStartHeight = targetParams.height;
				targetStartLeft = targetParams.leftMargin;
				targetStartTop = targetParams.topMargin;
				targetStartRotation = (int)targetView.getRotation();				
				stickerStartLeft = stickerParams.leftMargin;
				stickerStartTop = stickerParams.topMargin;
				stickerStartWidth = stickerParams.width;
				stickerStartHeight = stickerParams.height;
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				updateCenter();
				break;
			case MotionEvent.ACTION_MOVE:
				float x = event.getRawX();
		 		float y = event.getRawY();
		 		//if current position is so close to last position then return.
		 		if(lastRawX != -1 && (Math.abs(x - lastRawX) < 5 && Math.abs(y - lastRawY) < 5)){
		 			return false;
		 		}
		 		lastRawX = x;
		 		lastRawY = y;
		 		Point center = this.center;		 		
		 		Point lastPoint = this.startPoint;
		 		Point currentPoint = touchPoint(stickerParams, event);
		 		float u = distance(center, lastPoint);
		 		float w = distance(center, currentPoint);
		 		// Scale factor: a start 100 px from center and a current touch 150 px away give
		 		// 1.5, so a 200 by 100 target becomes 300 by 150.
		 		float u_w = w / u;
		 		
		 		int targetWidth = (int)(targetStartWidth * u_w);
		 		int targetHeight = (int)(targetStartHeight * u_w);
		 		
		 		// Margins move back by half the growth so the center stays put: a width growth of
		 		// 100 gives a left margin 50 smaller.
		 		targetParams.leftMargin = targetStartLeft - (targetWidth - targetStartWidth) / 2;
		 		targetParams.topMargin = targetStartTop - (targetHeight - targetStartHeight) / 2;		 		
		 		targetParams.width = targetWidth;
		 		targetParams.height = targetHeight;
		 		targetView.setLayoutParams(targetParams);
		 		
		 		float dot = (lastPoint.x - center.x) * (currentPoint.x - center.x) + (lastPoint.y - center.y) * (currentPoint.y - center.y);
		 		float dot_u_w = dot / (u * w);
		 		// Angle between the start and current vectors from the center, from 0 to 180
		 		// degrees, via their normalized dot product.
		 		double degree = (Math.acos(dot_u_w) * 180 / 3.14159265359);
			    
		 		// A zero distance or a cosine just past 1 from truncation makes acos NaN; the
		 		// angle then snaps to 0 or 180, whichever the last angle was nearer.
		 		if(Double.isNaN(degree)){
			    	degree = ((lastAngle < 90) || (lastAngle > 270) ? 0 : 180); 
			    }
		 		else if((currentPoint.y - center.y) * (lastPoint.x - center.x) < (lastPoint.y - center.y) * (currentPoint.x - center.x)){
			    	degree = 360 - degree;
			    }
		    	lastAngle = degree;						    	
		    	// Example: a start rotation of 350 plus a 30 degree turn gives 380, stored as 20.
		    	float rotation = (float)(degree + targetStartRotation) % 360;
		    	targetView.setRotation(rotation);
		    	
		    	Point p1 = new Point(targetView.getLeft() + targetView.getWidth(), targetView.getTop() + targetView.getHeight());
		    	p1 = rotatePoint(center, p1, rotation);
			    stickerParams.leftMargin = p1.x - stickerStartWidth / 2;
			    stickerParams.topMargin = p1.y - stickerStartHeight / 2;
			    v.setLayoutParams(stickerParams);
			    
			    // The border is 50 dp larger than the target and offset 25 dp up and left, so it
			    // frames the target evenly on every side.
			    borderParams.width = (int)(targetParams.width + 50 * density);
		 		borderParams.height = (int)(targetParams.height + 50 * density);
		 		borderParams.leftMargin = (int)(targetParams.leftMargin - 25 * density);
		 		borderParams.topMargin = (int)(targetParams.topMargin - 25 * density);
		 		borderView.setLayoutParams(borderParams);
		 		borderView.setRotation(rotation);
				break;
		}
		return false;
	}
}
