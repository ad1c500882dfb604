/*
 * Custom view that draws its public text field in bold Helvetica as an outline whose width is
 * strokeWidth, where 0 draws a hairline. The outline is painted with a repeating texture bitmap
 * over a gray background. The size comes straight from the parent's measure specs, and textSize
 * sets both the font size and the baseline offset.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class ZRCustomTextView extends View
{
  float strokeWidth = 0.0F;
  float textSize = 48.0F;
  Paint textPaint = new Paint();
  int textColor = 0;
  /**
   * Texture resource decoded again on each onDraw and tiled in both directions by a BitmapShader.
   */
  int backgroundResId = R.drawable.tex_1_6;
  Context context;
  
  public String text = "Add Text";

  public ZRCustomTextView(Context context)
  {
    super(context);
    initPaint(context);
  }

  public ZRCustomTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initPaint(context);
  }

  public ZRCustomTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initPaint(context);
  }

  private void initPaint(Context context)
  {
	this.context = context;  
    this.textPaint.setStyle(Paint.Style.FILL);
    this.textPaint.setColor(Color.BLACK);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
	Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
    BitmapShader shader = new BitmapShader(selectedBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    canvas.drawColor(Color.GRAY);
    Paint paint = new Paint();	
	
    Typeface typeface = Typeface.create("Helvetica", Typeface.BOLD);
    paint.setAntiAlias(true);
	paint.setColor(Color.WHITE);
    paint.setTextSize(this.textSize);
    paint.setStrokeWidth(this.strokeWidth);
    paint.setTypeface(typeface);
    paint.setStyle(Paint.Style.STROKE);
	paint.setColor(Color.WHITE);
    // The shader replaces the white color when drawing, so the strokes show the texture rather
    // than plain white.
    paint.setShader(shader);
    // The baseline sits at y = textSize, so with 48 the baseline is 48 pixels below the top and
    // most glyphs fit above it.
    canvas.drawText(this.text, 0.0F, this.textSize, paint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Takes the offered sizes whatever the spec mode, so an UNSPECIFIED spec can yield a size of
    // 0.
    setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
  }
}
