/*
 * showNext and showPrevious move suitIndex one step and show the template at the new position. At
 * the last or first template the index holds, and that same template is loaded and shown again,
 * with no wrap-around. Nothing changes while the overlay is GONE, or while the index is -1 or out
 * of range. Each shown template is written to suitResId or suitImagePath, the values
 * PhotoProcessTask reads when it draws the template onto a captured photo. Vertical swipes do
 * nothing.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Steps the overlay through templates, using activity.suitIndex as the shared cursor. The
 * bundled suitIcons are used when nothing was downloaded, otherwise the downloaded files.
 */
class SlideshowNavigator extends SwipeNavigator {

    /**
     * All template state is read from and written to this activity; the first constructor argument
     * goes only to SwipeNavigator.
     */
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
            if (activity.suitView.getVisibility() != View.GONE) {

                if (activity.suitTemplates.size() == 0) {
                    // An index of -1, or one past the end of the icons, leaves the index and the
                    // view as they are.
                    if (activity.suitIndex != -1
                            && activity.suitIndex < activity.suitIcons.length) {

                        // With 5 icons, index 4 stays 4 and the same icon is set again, while
                        // index 2 moves to 3.
                        if (activity.suitIndex == activity.suitIcons.length - 1) {
                            activity.suitResId = activity.suitIcons[activity.suitIndex];
                            activity.suitView.setImageResource(activity.suitResId);
                        } else {
                            // The pre-increment updates the shared index before the icon at the
                            // new position is read.
                            activity.suitResId = activity.suitIcons[++activity.suitIndex];
                            activity.suitView.setImageResource(activity.suitResId);
                        }
                    }
                } else {

                    if (activity.suitIndex != -1
                            && activity.suitIndex < activity.suitTemplates.size()) {
                        Bitmap myBitmap;
                        if (activity.suitIndex == activity.suitTemplates.size() - 1) {
                            activity.suitImagePath = ((SuitItem) activity.suitTemplates
                                    .get(activity.suitIndex))
                                    .getLocalPath();
                            // decodeFile returns null for a missing or unreadable file, which
                            // empties the overlay while suitImagePath still holds that path.
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.suitImagePath);
                            activity.suitView.setImageBitmap(myBitmap);

                        } else {
                            activity.suitImagePath = ((SuitItem) activity.suitTemplates
                                    .get(++activity.suitIndex)).getLocalPath();
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.suitImagePath);
                            activity.suitView.setImageBitmap(myBitmap);
                        }

                        // Reaching the last downloaded template, by a step or by swiping again at
                        // the end, opens the download dialog; with 3 templates, moving from index
                        // 1 to 2 opens it.
                        if (activity.suitIndex == activity.suitTemplates.size() - 1) {
                            activity.showDownloadTemplatesDialog();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // The error is only printed; if it came after the index moved, the index keeps its new
            // value.
            ex.printStackTrace();
        }
    }

    @Override
    public void showPrevious() {

        try {
            if (activity.suitView.getVisibility() != View.GONE) {
                if (activity.suitTemplates.size() == 0) {
                    if (activity.suitIndex != -1
                            && activity.suitIndex < activity.suitIcons.length) {

                        // At the first template the index holds at 0 and that template is shown
                        // again.
                        if (activity.suitIndex == 0) {
                            activity.suitResId = activity.suitIcons[activity.suitIndex];
                            activity.suitView.setImageResource(activity.suitResId);
                        } else {
                            // The pre-decrement updates the shared index before the icon is read;
                            // moving backward never opens the download dialog.
                            activity.suitResId = activity.suitIcons[--activity.suitIndex];
                            activity.suitView.setImageResource(activity.suitResId);
                        }

                    }
                } else {
                    if (activity.suitIndex != -1
                            && activity.suitIndex < activity.suitTemplates.size()) {
                        Bitmap myBitmap;
                        if (activity.suitIndex == 0) {
                            activity.suitImagePath = ((SuitItem) activity.suitTemplates
                                    .get(activity.suitIndex))
                                    .getLocalPath();
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.suitImagePath);
                            activity.suitView.setImageBitmap(myBitmap);
                        } else {
                            activity.suitImagePath = ((SuitItem) activity.suitTemplates
                                    .get(--activity.suitIndex)).getLocalPath();
                            myBitmap = android.graphics.BitmapFactory.decodeFile(activity.suitImagePath);
                            activity.suitView.setImageBitmap(myBitmap);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
