/*
 * Image view that computes its own transform. Scale type MATRIX lets resetImageMatrix place the
 * drawable, and the stored zoom flag and centre decide whether a twofold zoom goes on top. Bitmap
 * changes and size changes rebuild the matrix from scratch.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Preview image fitted to the view. A double tap, through DoubleTapListener, zooms about the
 * tapped point and the next one goes back to the fitted size. A new bitmap is shown fitted.
 */
public class ZRScaleImageView extends ImageView {

    /**
     * How much a double tap enlarges the fitted image.
     */
    private static final float ZOOM_SCALE = 2.0F;

    /**
     * Reused on every rebuild; resetImageMatrix clears it first, so no earlier transform remains.
     */
    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    /**
     * Zoom state: whether it is on, and the point in view pixels that it centres on.
     */
    private boolean zoomed = false;
    private int zoomX = 0;
    private int zoomY = 0;

    public ZRScaleImageView(Context context) {
        this(context, null);
    }

    public ZRScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZRScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without MATRIX, the ImageView ignores setImageMatrix and applies its own scaling.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
    }

    /**
     * Toggles the zoom: the first call zooms about (x, y), the next one goes back to fitted. Takes
     * effect on resetImageMatrix.
     */
    final void zoomAt(int x, int y) {
        // A second call turns the zoom off even with new coordinates; the stored point then has no
        // effect until the next zoom.
        zoomed = !zoomed;
        zoomX = x;
        zoomY = y;
    }

    /**
     * Fits the image inside the view, centred, adds the zoom if one is on, and applies the matrix.
     * Without an image or before layout only the identity is applied.
     */
    final void resetImageMatrix() {
        matrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            float imageWidth = drawable.getIntrinsicWidth();
            float imageHeight = drawable.getIntrinsicHeight();
            // The smaller ratio makes both sides fit: a 400×300 image in a 600×600 view gives
            // min(1.5, 2.0) = 1.5, so it is drawn at 600×450.
            float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
            matrix.postScale(scale, scale);
            // Centres the scaled image; in that example the offsets are (600-600)/2 = 0 and
            // (600-450)/2 = 75.
            matrix.postTranslate((getWidth() - imageWidth * scale) / 2.0F,
                    (getHeight() - imageHeight * scale) / 2.0F);
            if (zoomed) {
                // Applied after centring, so the zoom works in view coordinates: the tapped point
                // stays where it is while the image doubles around it.
                matrix.postScale(ZOOM_SCALE, ZOOM_SCALE, zoomX, zoomY);
            }
        }
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Every new image starts fitted.
        zoomed = false;
        resetImageMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first bitmap is set in onCreate, before the view has a size.
        resetImageMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always true, so the whole tap sequence reaches the detector and it can see double taps.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
