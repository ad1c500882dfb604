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
        // secondStickerPanel must be non-null here. It looks up the same container id and empties
        // it before the redraw.
        activity.secondStickerPanel.setVisibility(View.GONE);
        LinearLayout resultPanel = (LinearLayout)activity.secondStickerPanel.findViewById(R.id.horizontalContainer_Sticker);
        if (resultPanel.getChildCount() > 0) {
            resultPanel.removeAllViews();
        }
        activity.updateCanvas();
    }
}
