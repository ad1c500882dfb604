package com.zennovan.mantshirt;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

class ToolbarSwitchDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ToolbarSwitchDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((FrameLayout)activity.findViewById(R.id.frmBottomToolbar)).setVisibility(View.GONE);
        ((FrameLayout)activity.findViewById(R.id.frmLayoutBottom)).setVisibility(View.VISIBLE);
        // Scale, rotation, offset, frame, colour, brush and layers are all reset before stage 2,
        // so earlier edits don't carry over.
        activity.resetScale();
        activity.resetRotation();
        activity.resetOffset();
        activity.resetFrame();
        activity.resetColor();
        activity.resetBrush();
        activity.resetLayers();
        activity.stage = 2;
        activity.showStickerPanel();
    }
}
