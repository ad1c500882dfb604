package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZRCustomImageView extends ImageView
{
  public Matrix savedMatrix = new Matrix();
  public Matrix matrix = new Matrix();
  public final int modeDrag;
  public final int modeNone;
  public final int modeZoom;
  /**
   * Starts at 0, which equals modeNone.
   */
  public int mode = 0;
  public PointF startPoint = new PointF();
  public PointF midPoint = new PointF();
  public float oldDist = 1.0F;
  private float angle = 0.0F;
  public float translateX = 0.0F;
  public Matrix baseMatrix = new Matrix();

  public ZRCustomImageView(Context context)
  {
    super(context);
	// Each constructor must assign all three final mode values, or the class does not compile.
	// Values: none 0, drag 1, zoom 2.
	modeNone = 0;  
    modeDrag = 1;
    modeZoom = 2;		
  }

  public ZRCustomImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
	modeNone = 0;  
    modeDrag = 1;
    modeZoom = 2;		
  }

  public float getAngle()
  {
    return this.angle;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }

  public void setAngle(float angle)
  {
    this.angle = angle;
  }
}
