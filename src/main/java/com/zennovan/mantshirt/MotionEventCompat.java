/*
 * Lets callers ask for pointer positions by index on any API level. create returns a
 * MotionEventEclair on Eclair and later, and this base class on older levels. The base class
 * reports exactly one pointer and forwards each query to the wrapped event.
 */
package com.zennovan.mantshirt;

import android.os.Build;
import android.view.MotionEvent;

public class MotionEventCompat {

  protected MotionEvent event;

  protected MotionEventCompat(MotionEvent event) {
    this.event = event;
  }

  public static MotionEventCompat create(MotionEvent event) {

    // check version of API and return the backward compatibility class
    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
      return new MotionEventEclair(event);
    } else {
      return new MotionEventCompat(event);
    }

  }

  private void checkPointerIndex(int pointerIndex) {
    // Only indexes above 0 are rejected; a negative index passes and reads the single pointer.
    if (pointerIndex > 0) {
      throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
    }
  }

  public float getX(int pointerIndex) {
    checkPointerIndex(pointerIndex);
    return getX();
  }

  public int getPointerCount() {
    return 1;
  }

  public float getY(int pointerIndex) {
    checkPointerIndex(pointerIndex);
    return getY();
  }

  public int getAction() {
    return event.getAction();
  }

  public float getX() {
    return event.getX();
  }

  public float getY() {
    return event.getY();
  }

}
