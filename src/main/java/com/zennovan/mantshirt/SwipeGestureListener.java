/*
 * Turns flings into navigator calls. The axis with the larger travel decides between horizontal
 * and vertical, and the fling must pass both the distance and the speed threshold on that axis. A
 * rightward fling calls showNext and a leftward one showPrevious, while a downward fling calls
 * onSwipeDown and an upward one onSwipeUp.
 */
package com.zennovan.mantshirt;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Distance is in pixels and velocity in pixels per second, as GestureDetector reports them.
     */
    private static final float SWIPE_DISTANCE_THRESHOLD = 100.0F;
    private static final float SWIPE_VELOCITY_THRESHOLD = 100.0F;

    final SwipeNavigator navigator;

    SwipeGestureListener(SwipeNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true on down lets the detector keep tracking the gesture, so it can report a
        // fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {

        try {

            float distanceY = e2.getY() - e1.getY(), distanceX = e2.getX() - e1.getX();

            // Equal travel on both axes counts as vertical. A fling with dx 150, dy -40 and
            // velocityX 800 calls showNext.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (distanceX > 0) {
                        navigator.showNext();
                    } else {
                        navigator.showPrevious();
                    }
                }

            } else {

                if (Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (distanceY > 0) {
                        navigator.onSwipeDown();
                    } else {
                        navigator.onSwipeUp();
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The fling is never reported as consumed, even when a navigator call was made.
        return false;

    }

}
