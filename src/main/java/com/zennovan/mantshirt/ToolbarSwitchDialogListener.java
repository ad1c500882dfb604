/*
 * Dialog button handler that swaps the bottom toolbar for the bottom layout, binds that layout's
 * buttons, moves the activity to actionMode 2 and shows the sticker panel.
 */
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
        // Mode 3 never bound the buttons of the panel it now shows, so they are bound before
        // actionMode 2.
        activity.bindBtnNext();
        activity.bindBtnPrevious();
        activity.bindShareButton();
        activity.bindWallpaperButton();
        activity.bindSaveButton();
        activity.bindStickerButton();
        activity.bindStickerTextButton();
        // The mode is set before showStickerPanel runs, so that call already sees mode 2. From
        // then on, a capture click saves the photo instead of taking one.
        activity.actionMode = 2;
        activity.showStickerPanel();
    }
}
