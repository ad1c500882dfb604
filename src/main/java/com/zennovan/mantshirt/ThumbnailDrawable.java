/*
 * A bitmap drawable that records which thumbnail load task it belongs to. The task is held weakly,
 * so this drawable does not keep it alive, and getLoaderTask returns null once the task has been
 * collected.
 */
package com.zennovan.mantshirt;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class ThumbnailDrawable extends BitmapDrawable {

  private final WeakReference taskReference;

  public ThumbnailDrawable(Resources res, Bitmap bitmap, ThumbnailLoadTask loaderTask) {
    super(res, bitmap);
    this.taskReference = new WeakReference(loaderTask);
  }

  public ThumbnailLoadTask getLoaderTask() {
    return (ThumbnailLoadTask) taskReference.get();
  }
}
