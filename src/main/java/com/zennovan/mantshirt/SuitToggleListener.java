/*
 * Show/hide button for the suit overlay. It writes straight into the activity's suitView and
 * modified fields rather than calling a method, and keeps its own button so the icon can follow
 * the panel's state.
 */
package com.zennovan.mantshirt;

import android.view.View;
import android.widget.ImageView;

class SuitToggleListener implements View.OnClickListener {

    final MainActivity activity;
    private final ImageView toggleButton;

    SuitToggleListener(MainActivity activity, ImageView btn) {
        this.activity = activity;
        toggleButton = btn;
    }

    @Override
    public void onClick(View view) {
        // Toggles suitView. The button shows the "show" icon while the panel is hidden and the
        // "hide" icon while it is visible, and both branches set modified.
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
