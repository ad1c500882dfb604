package com.zennovan.mantshirt;

import android.view.View;
import android.widget.ImageView;

class PanelVisibilityToggleListener implements View.OnClickListener {

    final MainActivity activity;
    private final ImageView toggleButton;

    PanelVisibilityToggleListener(MainActivity activity, ImageView btn) {
        this.activity = activity;
        toggleButton = btn;
    }

    @Override
    public void onClick(View view) {
        // This does the same as PanelToggleListener. The "show" icon means the panel is hidden,
        // the "hide" icon means it is visible, and both branches set modified.
        if (activity.suitView.getVisibility() == View.VISIBLE) {
            activity.suitView.setVisibility(View.GONE);
            toggleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_menu_show_en));
            activity.modified = true;
        }
        else {
            activity.suitView.setVisibility(View.VISIBLE);
            toggleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_menu_hide_en));
            activity.modified = true;
        }
    }
}
