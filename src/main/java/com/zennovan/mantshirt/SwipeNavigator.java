/*
 * Base for swipe-driven paging. Subclasses supply the four direction actions, and an instance is
 * attached to a view as its touch listener.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reads swipes: every touch goes to a GestureDetector whose
 * SwipeGestureListener calls back showNext/showPrevious/onSwipeUp/onSwipeDown. The activity is
 * not kept here; subclasses hold what they need.
 */
abstract class SwipeNavigator implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    SwipeNavigator(MainActivity activity, Context context) {
        // One detector is built and reused for every touch, so its fling tracking spans a whole
        // down-move-up sequence.
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // SwipeGestureListener.onDown returns true, so the down event claims the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public abstract void showNext();

    public abstract void showPrevious();

    public abstract void onSwipeUp();

    public abstract void onSwipeDown();
}
