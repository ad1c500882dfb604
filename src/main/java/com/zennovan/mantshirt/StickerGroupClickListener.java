/*
 * One instance can serve every group button, because the group is read from the clicked view's id
 * at click time.
 */
package com.zennovan.mantshirt;

import android.view.View;

class StickerGroupClickListener implements View.OnClickListener {

    final MainActivity activity;

    StickerGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view id is the group's position in stickerIcons.
        activity.showStickerGroupPanel(v.getId());
    }
}
