/*
 * Turns touch events on a ZRCustomImageView into changes of its matrix. A down event copies the
 * matrix into savedMatrix and records startPoint, and every move rebuilds the matrix from that
 * copy. A second finger stores its distance and midpoint on the view, and its start angle and
 * coordinates in activity fields. Lifting any finger ends the gesture.
 */
package com.zennovan.mantshirt;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the image; two fingers more than 10 px apart scale and rotate it. The view's
 * mode is modeNone, modeDrag or modeZoom.
 */
class ImageTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    ImageTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            MotionEventCompat compat = MotionEventCompat.create(motionEvent);
            ZRCustomImageView imageView = (ZRCustomImageView) view;
            // Masking drops the pointer index bits, so pointer events match whichever finger
            // caused them.
            switch (compat.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    imageView.savedMatrix.set(imageView.matrix);
                    imageView.startPoint.set(compat.getX(), compat.getY());
                    // drag mode
                    imageView.mode = imageView.modeDrag;
                    activity.hideStickerBorders();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (imageView.mode == imageView.modeDrag) {
                        // Resetting to the copy makes the offset total, not per event: a down at
                        // (100, 200) and a move to (130, 180) translate by (30, -20).
                        imageView.matrix.set(imageView.savedMatrix);
                        imageView.matrix.postTranslate(compat.getX() - imageView.startPoint.x, compat.getY() - imageView.startPoint.y);
                    }
                    // zoom mode with two fingers
                    else if (imageView.mode == imageView.modeZoom && compat.getPointerCount() == 2) {
                        float distance = activity.getFingerDistance(compat);
                        float scale;
                        // Scale is relative to the pointer-down state too: oldDist 100 and
                        // distance 150 give 1.5 about the midpoint. At 10 px or less, no scale is
                        // applied for that event.
                        imageView.matrix.set(imageView.savedMatrix);
                        if (distance > 10.0f) {
                            scale = distance / imageView.oldDist;
                            imageView.matrix.postScale(scale, scale, imageView.midPoint.x, imageView.midPoint.y);
                            imageView.scale = scale;
                        }
                        // tmpMatrixValues is only set on a two-finger pointer-down, so it also gates
                        // rotation, which turns about the view centre.
                        if (activity.tmpMatrixValues != null) {
                            activity.currentAngle = activity.getRotationAngle(compat);
                            // This is the change since the second finger went down, not a running
                            // sum.
                            float angle = activity.currentAngle - activity.startAngle;
                            imageView.matrix.postRotate(angle, imageView.getMeasuredWidth() / 2, imageView.getMeasuredHeight() / 2);
                            imageView.setAngle(angle);
                        }
                    }
                    activity.modified = true;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pair stops all motion, and the other finger does
                // nothing until a new down event.
                case MotionEvent.ACTION_UP:
                    // no touch mode
                    imageView.mode = imageView.modeNone;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    imageView.oldDist = activity.getFingerDistance(compat);
                    // Closer fingers leave the mode unchanged, so a zoom only starts with an
                    // oldDist above 10.
                    if (imageView.oldDist > 10.0f) {
                        imageView.savedMatrix.set(imageView.matrix);
                        activity.setMidPoint(imageView.midPoint, compat);
                        // zoom mode
                        imageView.mode = imageView.modeZoom;
                        activity.tmpMatrixValues = new float[4];
                        activity.tmpMatrixValues[0] = compat.getX(0);
                        activity.tmpMatrixValues[1] = compat.getX(1);
                        activity.tmpMatrixValues[2] = compat.getY(0);
                        activity.tmpMatrixValues[3] = compat.getY(1);
                        activity.startAngle = activity.getRotationAngle(compat);
                    }
                    break;
            }
            imageView.setImageMatrix(imageView.matrix);

            if (activity.showText) {
                activity.showPositionInfo();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        } catch(OutOfMemoryError err) {
            err.printStackTrace();
        }

        // Consuming every event, even after a caught error, keeps the rest of the gesture coming
        // here.
        return true;
    }
}
