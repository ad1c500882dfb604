/*
 * Decodes a gallery thumbnail off the main thread and gives it to the image view the task was
 * created for. The view is held weakly. On completion the bitmap is set only if
 * ZRGalleryImageAdapter.getLoaderTask still maps that view to this task, so a view reused for
 * another item doesn't get a stale image.
 */
package com.zennovan.mantshirt;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {

    String path = "";

    final ZRGalleryImageAdapter adapter;
    private final WeakReference imageViewReference;

    public ThumbnailLoadTask(ZRGalleryImageAdapter adapter, ZRGalleryImageAdapter.GalleryImageView imageView) {
        this.adapter = adapter;
        this.imageViewReference = new WeakReference(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        if (isCancelled()) {
            // A cancelled task's result is dropped, so applyBitmap does nothing.
            bitmap = null;
        }

        applyBitmap(bitmap);
    }

    protected Bitmap loadBitmap(String... params) {
        path = params[0];
        // The target is 25 px smaller than the adapter's cell on each side; a 200x200 cell asks
        // for 175x175.
        return ImageUtils.decodeSampledBitmap(
                path, adapter.imageWidth - 25,
                adapter.imageHeight - 25);
    }

    protected void applyBitmap(Bitmap bitmap) {
        // A failed decode gives null, which leaves the view unchanged.
        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = (ImageView) imageViewReference.get();
            final ThumbnailLoadTask loaderTask = ZRGalleryImageAdapter.getLoaderTask(imageView);

            // Only set the bitmap if the view is still bound to this task
            if (this == loaderTask && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
