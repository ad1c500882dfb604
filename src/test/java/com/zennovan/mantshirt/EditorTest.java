/*
 * Robolectric tests of the photo editor in MainActivity. The editor is reached two ways: after a
 * camera capture (mode 2) or after picking a photo from the dashboard's Gallery (mode 3). Helpers
 * build the editor, find the movable photo view and the overlay buttons inside camera_preview, and
 * build multi-pointer MotionEvents, so tests can drive drag, pinch and turn gestures and read back
 * the image matrix. Save, share, wallpaper and close are checked through the file written, the
 * intents started and the toasts shown. The modified flag links them: edits set it, a failed save
 * leaves it set, and share and wallpaper refuse while it is set.
 */
package com.zennovan.mantshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Mode 2: the editor that a capture opens.
     */
    static MainActivity captured() throws Exception {
        // Launches the dashboard, opens the camera and captures, using the CameraTest helpers.
        return CameraTest.capture(CameraTest.openCamera(AppStart.launch()));
    }

    /**
     * Mode 3: the editor that the dashboard's Gallery opens on a picked photo.
     */
    static MainActivity picked(int color) throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        // Starts the picker directly and answers it with a one-colour photo, so the colour at the
        // centre of a saved image shows which photo was used.
        dashboard.openImagePicker();
        ShadowActivity shadow = shadowOf(dashboard);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        File photo = PickedImages.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg"), 600, 800, color);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedImages.pick(photo.getPath())));
        // The editor is built from the exact intent the dashboard started, so it receives mode 3
        // and PATH.
        return Robolectric.buildActivity(MainActivity.class, shadow.getNextStartedActivity()).setup().get();
    }

    static ZRCustomImageView photoView(MainActivity editor) {
        ViewGroup preview = (ViewGroup) editor.findViewById(R.id.camera_preview);
        // Returns the first ZRCustomImageView child of the preview and fails the test if there is
        // none.
        for (int i = 0; i < preview.getChildCount(); i++) {
            if (preview.getChildAt(i) instanceof ZRCustomImageView) {
                return (ZRCustomImageView) preview.getChildAt(i);
            }
        }
        throw new AssertionError("no photo");
    }

    /**
     * The image buttons that lie over the photo: the hide button last, the gallery button first
     * in mode 3.
     */
    static ImageView overlayButton(MainActivity editor, boolean hide) {
        ViewGroup preview = (ViewGroup) editor.findViewById(R.id.camera_preview);
        // The overlay buttons sit in the preview's last child. The hide button is that group's
        // last child and the gallery button is its first.
        ViewGroup buttons = (ViewGroup) preview.getChildAt(preview.getChildCount() - 1);
        return (ImageView) buttons.getChildAt(hide ? buttons.getChildCount() - 1 : 0);
    }

    /**
     * Each point becomes one pointer, with pointer ids 0, 1, … in argument order. Every event in a
     * gesture should share the same down time.
     */
    private static MotionEvent touch(long down, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // The trailing arguments are metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Copies the 3x3 matrix into an array so the Matrix index constants such as MTRANS_X can read
     * single entries.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /**
     * Decodes a saved file and reduces its centre pixel with CameraTest.nearest.
     */
    private static int centre(String path) {
        Bitmap saved = BitmapFactory.decodeFile(path);
        return CameraTest.nearest(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    @Test
    public void fingersMoveScaleAndTurnThePhoto() throws Exception {
        MainActivity editor = captured();
        ZRCustomImageView photo = photoView(editor);
        // A fresh capture starts unmodified.
        assertFalse(editor.modified);
        long down = SystemClock.uptimeMillis();

        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, new float[] { 100, 100 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, new float[] { 150, 130 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, new float[] { 150, 130 }));
        // One finger moving from (100, 100) to (150, 130) translates the photo by (50, 30), and
        // this drag marks the editor modified.
        assertEquals(50, values(photo.getImageMatrix())[Matrix.MTRANS_X], 0.01);
        assertEquals(30, values(photo.getImageMatrix())[Matrix.MTRANS_Y], 0.01);
        assertTrue(editor.modified);

        // Two fingers 100 px apart moving to 200 px apart along a turned line.
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, new float[] { 100, 100 }));
        // The pointer index 1 is shifted into the action bits, so this event means "second finger
        // down".
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[] { 100, 100 }, new float[] { 200, 100 }));
        // The second finger moves from (200, 100) to (100, 300). Its distance from the first
        // finger goes from 100 to 200, giving scale 2, and the line between them turns from
        // horizontal to vertical, so the angle reads -270.
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, new float[] { 100, 100 }, new float[] { 100, 300 }));
        assertEquals(2, photo.scale, 0.01);
        assertEquals(-270, photo.getAngle(), 0.01);
        float[] turned = values(photo.getImageMatrix());
        // A 90 degree turn at scale 2 gives MSCALE_X = 2·cos 90° = 0 and MSKEW_Y = 2·sin 90° = 2.
        assertEquals(0, turned[Matrix.MSCALE_X], 0.01);
        assertEquals(2, turned[Matrix.MSKEW_Y], 0.01);

        // Fingers 10 px apart or closer neither scale nor turn.
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, new float[] { 100, 100 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, new float[] { 100, 100 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[] { 100, 100 }, new float[] { 105, 100 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, new float[] { 100, 100 }, new float[] { 100, 300 }));
        // With the second finger only 5 px away, mode stays 1 and the skew keeps its earlier value
        // of 2.
        assertEquals(1, photo.mode);
        assertEquals(turned[Matrix.MSKEW_Y], values(photo.getImageMatrix())[Matrix.MSKEW_Y], 0.01);
    }

    @Test
    public void hideButtonAndSuitButtonsInBothModes() throws Exception {
        MainActivity editor = captured();
        // modified is cleared first to show that Next alone sets it again.
        editor.modified = false;
        editor.findViewById(R.id.btnNext).performClick();
        // Next moves from suit 1.st to 2.st, and Previous moves back.
        assertEquals(DashboardTest.suitsFolder() + "/2.st", editor.suitImagePath);
        assertTrue(editor.modified);
        editor.findViewById(R.id.btnPrevious).performClick();
        assertEquals(DashboardTest.suitsFolder() + "/1.st", editor.suitImagePath);
        // The hide button toggles suitView between GONE and VISIBLE. While the suit is hidden,
        // Next leaves the suit path unchanged.
        overlayButton(editor, true).performClick();
        assertEquals(View.GONE, editor.suitView.getVisibility());
        // A hidden suit is not changed.
        editor.findViewById(R.id.btnNext).performClick();
        assertEquals(DashboardTest.suitsFolder() + "/1.st", editor.suitImagePath);
        overlayButton(editor, true).performClick();
        assertEquals(View.VISIBLE, editor.suitView.getVisibility());

        MainActivity photo = picked(Color.GREEN);
        // In photo mode the Next button has the id button_next rather than btnNext, and it
        // advances the suit in the same way.
        photo.findViewById(R.id.button_next).performClick();
        assertEquals(DashboardTest.suitsFolder() + "/2.st", photo.suitImagePath);
        assertTrue(photo.modified);
        overlayButton(photo, true).performClick();
        assertEquals(View.GONE, photo.suitView.getVisibility());
    }

    @Test
    public void saveWritesThePhotoWithTheSuitToOneFile() throws Exception {
        MainActivity editor = captured();
        // The save target comes from the intent's SUIT_IMG_PATH extra.
        String path = editor.getIntent().getStringExtra("SUIT_IMG_PATH");
        // The suit image's colour at (240, 320) is kept, so the test can tell a saved suit from
        // the photo.
        int suit = CameraTest.nearest(BitmapFactory.decodeFile(editor.suitImagePath).getPixel(240, 320));

        // The suit is hidden first, so the saved centre shows the photo and not the suit colour.
        overlayButton(editor, true).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(path, editor.savedImagePath);
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved image always has the editor's static photoWidth by photoHeight size.
        assertEquals(MainActivity.photoWidth, saved.getWidth());
        assertEquals(MainActivity.photoHeight, saved.getHeight());
        int photo = centre(path);
        assertNotEquals(suit, photo);
        assertEquals("Photo saved successfully.", ShadowToast.getTextOfLatestToast());

        // With the suit shown again, a second save overwrites the same file with the suit on top,
        // and the folder still holds one file.
        overlayButton(editor, true).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals(path, editor.savedImagePath);
        assertEquals(suit, centre(path));
        assertEquals(1, new File(path).getParentFile().list().length);

        // A file that can't be written is no save: the photo stays modified, and nothing says saved.
        editor.findViewById(R.id.btnNext).performClick();
        new File(path).delete();
        new File(path).mkdir();
        int toasts = ShadowToast.shownToastCount();
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.modified);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void savingInPhotoModeOffersStickers() throws Exception {
        MainActivity editor = picked(Color.GREEN);
        overlayButton(editor, true).performClick();
        // In photo mode button_capture saves. The suit is hidden, so the saved centre is the green
        // photo.
        editor.findViewById(R.id.button_capture).performClick();
        assertEquals(Color.GREEN, centre(editor.savedImagePath));

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("decorate your photo with stickers?"));
        // Accepting the sticker offer switches actionMode to 2 and swaps the bottom toolbars.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, editor.actionMode);
        assertEquals(View.GONE, editor.findViewById(R.id.frmBottomToolbar).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frmLayoutBottom).getVisibility());
        // The suit is shown again so Next can move it to index 1. The sticker button then creates
        // stickerPanel.
        overlayButton(editor, true).performClick();
        editor.findViewById(R.id.btnNext).performClick();
        assertEquals(1, editor.suitIndex);
        editor.findViewById(R.id.btnSticker).performClick();
        assertNotNull(editor.stickerPanel);
    }

    @Test
    public void shareAndWallpaperNeedASavedUnchangedPhoto() throws Exception {
        MainActivity editor = captured();
        // Next marks the photo modified, so both share and wallpaper only show a toast and start
        // nothing.
        editor.findViewById(R.id.btnNext).performClick();
        editor.findViewById(R.id.btnShare).performClick();
        assertEquals("You have modified the Photo. Please save the photo to share.", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.btnWallpaper).performClick();
        assertEquals("You have modified the Photo. Please save the photo to set as wallpaper.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.findViewById(R.id.btnSave).performClick();
        editor.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file:///" + editor.savedImagePath), send.getParcelableExtra(Intent.EXTRA_STREAM));

        editor.findViewById(R.id.btnWallpaper).performClick();
        assertEquals("Wallpaper has been set successfully.", ShadowToast.getTextOfLatestToast());
        // Setting the wallpaper stores a system wallpaper bitmap in the shadow WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void closeDeletesTheCaptureAndReturnsToTheCamera() throws Exception {
        MainActivity editor = captured();
        // The captured image's file comes from the CAMERA_IMG_PATH extra, and it exists before
        // close.
        File captured = new File(editor.getIntent().getStringExtra("CAMERA_IMG_PATH"));
        assertTrue(captured.exists());
        // Menu item 6 deletes the capture. Restarting then gives the camera in actionMode 1.
        assertTrue(shadowOf(editor).clickMenuItem(6));
        assertFalse(captured.exists());
        assertEquals(1, CameraTest.restart(editor).actionMode);
    }

    @Test
    public void photoModeGalleryButtonLoadsAnotherPhoto() throws Exception {
        MainActivity editor = picked(Color.GREEN);
        ZRCustomImageView photo = photoView(editor);
        long down = SystemClock.uptimeMillis();
        // The first photo is dragged by (40, 40) before another photo is loaded.
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, new float[] { 100, 100 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, new float[] { 140, 140 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, new float[] { 140, 140 }));
        overlayButton(editor, false).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // The editor's own picker uses request code 111, not the dashboard's 1.
        assertEquals(111, picker.requestCode);
        File red = PickedImages.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/red.jpg"), 600, 800, Color.RED);
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedImages.pick(red.getPath())));
        // The old move does not carry over: a tap leaves the new photo at the start.
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, new float[] { 100, 100 }));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, new float[] { 100, 100 }));
        // A tap without movement leaves translation 0, so loading the red photo reset the earlier
        // drag.
        assertEquals(0, values(photo.getImageMatrix())[Matrix.MTRANS_X], 0.01);
        overlayButton(editor, true).performClick();
        editor.findViewById(R.id.button_capture).performClick();
        assertEquals(Color.RED, centre(editor.savedImagePath));

        overlayButton(editor, false).performClick();
        picker = shadowOf(editor).getNextStartedActivityForResult();
        // An empty pick in the editor shows the same "Invalid image path" toast as on the
        // dashboard.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedImages.pickNothing()));
        assertEquals("Invalid image path", ShadowToast.getTextOfLatestToast());

        // A document whose provider gives no DATA column is found through its document id.
        overlayButton(editor, false).performClick();
        picker = shadowOf(editor).getNextStartedActivityForResult();
        File blue = PickedImages.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/blue.jpg"), 600, 800, Color.BLUE);
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedImages.pickDocument(blue.getPath())));
        editor.findViewById(R.id.button_capture).performClick();
        // The blue photo, picked through its document id, is the one saved.
        assertEquals(Color.BLUE, centre(editor.savedImagePath));
    }
}
