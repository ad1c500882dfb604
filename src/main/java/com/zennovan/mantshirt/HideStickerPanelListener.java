/*
 * Hides the sticker panel, empties its horizontal sticker container and then has the activity hide
 * sticker borders.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.LinearLayout;

class HideStickerPanelListener implements View.OnClickListener {

    final MainActivity activity;

    HideStickerPanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stickerPanel.setVisibility(View.GONE);
        // The container is looked up inside stickerPanel, which must be non-null by the time of
        // the click.
        LinearLayout resultPanel = (LinearLayout)activity.stickerPanel.findViewById(R.id.horizontalContainer_Sticker);
        if (resultPanel.getChildCount() > 0) {
            resultPanel.removeAllViews();
        }
        activity.hideStickerBorders();
    }
}
