/*
 * Adapter that shows one thumbnail cell per file in the given array, loading each image in a
 * background ThumbnailLoadTask. getView reuses or creates a GalleryImageView, records the file
 * path on it and calls loadImage. loadImage puts a placeholder ThumbnailDrawable that holds the
 * new task into the view. A later call on the same recycled view can then find that task through
 * getLoaderTask and either cancel it or keep it.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class ZRGalleryImageAdapter extends BaseAdapter {
  private Context context;

  private Bitmap placeholderBitmap;

  /**
   * Cell size in pixels for newly created views; recycled views keep the size they were built
   * with.
   */
  public int imageWidth = 100;
  public int imageHeight = 100;

  File[] files;

  public ZRGalleryImageAdapter(Context localContext, File[] filesList) {
    context = localContext;
    files = filesList;
    placeholderBitmap = BitmapFactory.decodeResource(localContext.getResources(), R.drawable.empty_photo);
  }

  /**
   * Returns true when the view has no pending task, or when its task is for another path and has
   * just been cancelled. Returns false when the pending task's path is this same String object, so
   * loadImage starts nothing.
   */
  public static boolean cancelPotentialWork(String path, ImageView imageView) {
    boolean canStart = true;
    ThumbnailLoadTask loaderTask = getLoaderTask(imageView);
    if (loaderTask != null) {
      if (loaderTask.path != path) {
        loaderTask.cancel(true);
      } else {
        canStart = false;
      }
    }
    return canStart;
  }

  /**
   * Only the placeholder ThumbnailDrawable links a view to its task. Any other drawable means no load
   * is pending.
   */
  static ThumbnailLoadTask getLoaderTask(ImageView imageView) {
    if (imageView != null) {
      Drawable drawable = imageView.getDrawable();
      if (drawable instanceof ThumbnailDrawable) {
        ThumbnailDrawable thumbnailDrawable = (ThumbnailDrawable) drawable;
        return thumbnailDrawable.getLoaderTask();
      }
    }
    return null;
  }

  public void loadImage(String imagePath, GalleryImageView imageView) {
    if (cancelPotentialWork(imagePath, imageView)) {
      final ThumbnailLoadTask task = new ThumbnailLoadTask(this, imageView);
      // The placeholder goes in before execute, so the task is reachable from the view while it
      // runs and a rebind of the view can cancel it.
      final ThumbnailDrawable thumbnailDrawable = new ThumbnailDrawable(context.getResources(), placeholderBitmap, task);
      imageView.setImageDrawable(thumbnailDrawable);
      task.execute(imagePath);
    }
  }

  @Override
  public int getCount() {
    return files.length;
  }

  @Override
  public Object getItem(int position) {
    return files[position];
  }

  @Override
  public long getItemId(int position) {
    // Every position reports id 0.
    return 0;
  }

  /**
   * Entry point for adapter to draw things on screen.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GalleryImageView imageView;
    if (convertView == null) {
      imageView = new GalleryImageView(context);
      imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageHeight));
    } else {
      imageView = (GalleryImageView)convertView;
    }
    String mFilePath = null;
    // Any exception, such as a position past the array, is dropped, and the view is returned with
    // whatever drawable it held before.
    try {
      File mFileItem = files[position];
      mFilePath = mFileItem.getAbsolutePath();
      imageView.setImagePath(mFilePath);
      loadImage(mFilePath, imageView);
    } catch (Exception e) {
    }
    return imageView;
  }

  public class GalleryImageView extends ImageView {
    private String imagePath;

    private int index;

    public GalleryImageView(Context context) {
      super(context);
    }

    public String getImagePath() {
      return imagePath;
    }

    public int getIndex() {
      return index;
    }

    /**
     * Setters starts.
     */

    public void setImagePath(String imagePath) {
      this.imagePath = imagePath;
    }

    public void setIndex(int i) {
      index = i;
    }

  }
}
