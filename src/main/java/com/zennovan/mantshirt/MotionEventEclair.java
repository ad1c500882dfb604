package com.zennovan.mantshirt;

import android.view.MotionEvent;

/**
 * MotionEventCompat implementation that reads the pointer values from the wrapped MotionEvent.
 */
public class MotionEventEclair extends MotionEventCompat
{

	protected MotionEventEclair(MotionEvent event)
	{
		super(event);
	}

	/**
	 * The value passed to MotionEvent.getX(int) and getY(int) is a pointer index, not a pointer
	 * id.
	 */
	@Override
	public float getX(int pointerId)
	{
		return event.getX(pointerId);
	}

	@Override
	public int getPointerCount()
	{
		return event.getPointerCount();
	}

	@Override
	public float getY(int pointerId)
	{
		return event.getY(pointerId);
	}
}
