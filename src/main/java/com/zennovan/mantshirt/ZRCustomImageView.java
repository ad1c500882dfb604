/*
 * ImageView that carries touch-transform state as public fields for other code to drive: saved,
 * current and base matrices, a mode of none 0, drag 1 or zoom 2, the gesture's start and mid
 * points, the last finger distance, a scale and an angle. Drawing is left entirely to ImageView.
 */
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
  public final int modeDrag = 1;
  public final int modeNone = 0;
  public final int modeZoom = 2;
  public int mode = modeNone;
  public PointF startPoint = new PointF();
  public PointF midPoint = new PointF();
  public float oldDist = 1.0F;
  private float angle = 0.0F;
  public float scale = 0.0F;
  public Matrix baseMatrix = new Matrix();

  public ZRCustomImageView(Context context)
  {
    super(context);
  }

  public ZRCustomImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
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
