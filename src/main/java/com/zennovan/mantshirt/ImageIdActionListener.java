package com.zennovan.mantshirt;

import android.view.View;
import android.widget.ImageView;

class ImageIdActionListener implements View.OnClickListener {

    final MainActivity activity;

    ImageIdActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener must only be attached to ImageViews, because the view id is passed to
        // addStickerFromResource.
        ImageView imageView = (ImageView)v;
        activity.addStickerFromResource(imageView.getId());
    }
}
