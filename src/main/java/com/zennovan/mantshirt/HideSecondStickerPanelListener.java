package com.zennovan.mantshirt;

import android.view.View;
import android.widget.LinearLayout;

class HideSecondStickerPanelListener implements View.OnClickListener {

    final MainActivity activity;

    HideSecondStickerPanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // stickerPanelAlt must be non-null here. It looks up the same container id and empties
        // it before the redraw.
        activity.stickerPanelAlt.setVisibility(View.GONE);
        LinearLayout resultPanel = (LinearLayout)activity.stickerPanelAlt.findViewById(R.id.horizontalContainer_Sticker);
        if (resultPanel.getChildCount() > 0) {
            resultPanel.removeAllViews();
        }
        activity.hideStickerBorders();
    }
}
