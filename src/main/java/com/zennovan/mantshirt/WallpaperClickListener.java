/*
 * Keeps only the activity. Each click runs setAsWallpaper, which decides which image is applied
 * and how.
 */
package com.zennovan.mantshirt;

import android.view.View;

/**
 * Forwards the click to setAsWallpaper on the owning activity.
 */
class WallpaperClickListener implements View.OnClickListener {

    final MainActivity activity;

    WallpaperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setAsWallpaper();
    }
}
