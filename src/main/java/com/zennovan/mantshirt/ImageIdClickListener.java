package com.zennovan.mantshirt;

import android.view.View;
import android.widget.ImageView;

class ImageIdClickListener implements View.OnClickListener {

    final MainActivity activity;

    ImageIdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener must only be attached to ImageViews, because the view id is passed to
        // showStickerGroupPanel.
        ImageView imageView = (ImageView)v;
        activity.showStickerGroupPanel(imageView.getId());
    }
}
