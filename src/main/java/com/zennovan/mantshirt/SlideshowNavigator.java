package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Steps the overlay through templates, using activity.templateIndex as the shared cursor. The
 * bundled templateResources are used when nothing was downloaded, otherwise the downloaded files.
 */
class SlideshowNavigator extends SwipeNavigator {

    final MainActivity activity;

    SlideshowNavigator(MainActivity navigatorActivity, MainActivity mainActivity, Context context) {
        super(navigatorActivity, context);
        activity = mainActivity;
    }

    @Override
    public void onSwipeUp() {

    }

    @Override
    public void onSwipeDown() {

    }

    @Override
    public void showNext() {

        try {
            // Swipes do nothing while the overlay is GONE. INVISIBLE still counts as showing.
            if (activity.overlayView.getVisibility() != View.GONE) {

                // An empty downloaded list means the bundled resource array is the source.
                if (activity.downloadedTemplates.size() == 0) {
                    // An index of -1 or one past the end leaves the overlay unchanged.
                    if (activity.templateIndex != -1
                            && activity.templateIndex < activity.templateResources.length) {

                        // At the last entry the index stays put and the same template is applied
                        // again, so the sequence stops instead of wrapping.
                        if (activity.templateIndex == activity.templateResources.length - 1) {
                            activity.templateResId = activity.templateResources[activity.templateIndex];
                            activity.overlayView.setImageResource(activity.templateResId);
                        } else {
                            // Pre-increment moves the index before the lookup, e.g. from index 2
                            // the entry at index 3 is shown.
                            activity.templateResId = activity.templateResources[++activity.templateIndex];
                            activity.overlayView.setImageResource(activity.templateResId);
                        }
                    }
                } else {

                    if (activity.templateIndex != -1
                            && activity.templateIndex < activity.downloadedTemplates.size()) {
                        Bitmap myBitmap;
                        if (activity.templateIndex == activity.downloadedTemplates.size() - 1) {
                            activity.templatePath = activity.downloadedTemplates
                                    .get(activity.templateIndex)
                                    .getName();
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.templatePath);
                            activity.overlayView.setImageBitmap(myBitmap);

                        } else {
                            activity.templatePath = activity.downloadedTemplates
                                    .get(++activity.templateIndex).getName();
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.templatePath);
                            activity.overlayView.setImageBitmap(myBitmap);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as an unreadable file, is only logged. The index may already have
            // moved.
            ex.printStackTrace();
        }
    }

    @Override
    public void showPrevious() {

        try {
            if (activity.overlayView.getVisibility() != View.GONE) {
                if (activity.downloadedTemplates.size() == 0) {
                    if (activity.templateIndex != -1
                            && activity.templateIndex < activity.templateResources.length) {

                        // At the first entry the index stays at 0, with no wrap to the end.
                        if (activity.templateIndex == 0) {
                            activity.templateResId = activity.templateResources[activity.templateIndex];
                            activity.overlayView.setImageResource(activity.templateResId);
                        } else {
                            activity.templateResId = activity.templateResources[--activity.templateIndex];
                            activity.overlayView.setImageResource(activity.templateResId);
                        }

                    }
                } else {
                    if (activity.templateIndex != -1
                            && activity.templateIndex < activity.downloadedTemplates.size()) {
                        Bitmap myBitmap;
                        if (activity.templateIndex == 0) {
                            activity.templatePath = activity.downloadedTemplates
                                    .get(activity.templateIndex)
                                    .getName();
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.templatePath);
                            activity.overlayView.setImageBitmap(myBitmap);
                        } else {
                            activity.templatePath = activity.downloadedTemplates
                                    .get(--activity.templateIndex).getName();
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.templatePath);
                            activity.overlayView.setImageBitmap(myBitmap);
                        }

                        // Checked after the index update, so it sees the template that is now
                        // shown.
                        if (activity.templateIndex == activity.downloadedTemplates.size() - 1) {
                            activity.onLastTemplateShown();
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
