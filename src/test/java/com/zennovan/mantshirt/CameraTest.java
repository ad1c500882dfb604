/*
 * Robolectric tests of MainActivity's camera screen, reached through the dashboard's camera button
 * or built directly with ACTION_MODE 1. A screen change is followed by taking the intent a
 * finishing activity started and building the next activity from it.
 */
package com.zennovan.mantshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * The camera screen as the dashboard's Camera button opens it.
     */
    static MainActivity openCamera(ZRDashboardActivity dashboard) {
        dashboard.findViewById(R.id.btnCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not start the next activity itself; the intent is taken from the shadow
        // and built by hand, keeping its ACTION_MODE extra.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    static MainActivity restart(MainActivity activity) {
        // The activity must have finished itself; the earliest started intent not yet taken
        // becomes a fresh MainActivity.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Sends down, move and up events 20 ms apart at y = 200. Covering 250 px in 20 ms is about
     * 12,500 px/s, far above the detector's fling threshold, so a fling is reported.
     */
    private static void fling(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        // The midpoint move gives the velocity tracker a sample between down and up.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    /**
     * A sensor picture, wider than high: its left half red, its right half blue.
     */
    static byte[] sensorJpeg() {
        // 400×300 imitates a landscape sensor frame; the two solid halves let rotation and
        // mirroring be checked after saving.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 200, 300, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 400, 300, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 95 keeps the halves close to pure colours, and nearest absorbs the remaining
        // JPEG error.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /**
     * Presses capture, then calls the picture callback directly with the synthetic JPEG, because
     * no real camera delivers one. Saving completes asynchronously, so the test polls until the
     * activity finishes, then follows it to the editor.
     */
    static MainActivity capture(MainActivity camera) throws Exception {
        camera.findViewById(R.id.button_capture).performClick();
        assertTrue(camera.progressDialog.isShowing());
        camera.captureCallback.onPictureTaken(sensorJpeg(), camera.camera);
        AppStart.waitFor(() -> camera.isFinishing());
        return restart(camera);
    }

    @Test
    public void swipesAndButtonsStepThroughTheDownloadedSuits() throws Exception {
        // Launching the dashboard provides the suits folder first; the camera then lists ten
        // templates and starts on the first file.
        MainActivity camera = openCamera(AppStart.launch());
        String folder = DashboardTest.suitsFolder().getAbsolutePath();
        assertEquals(10, camera.suitTemplates.size());
        assertEquals(folder + "/1.st", camera.suitImagePath);

        // A left-to-right fling steps forward one suit, from 1.st to 2.st.
        fling(camera.suitView, 50, 300);
        assertEquals(folder + "/2.st", camera.suitImagePath);
        // Two right-to-left flings from index 1: the first reaches index 0 and the second stays
        // there, so stepping back stops at the first suit.
        fling(camera.suitView, 300, 50);
        fling(camera.suitView, 300, 50);
        assertEquals(0, camera.suitIndex);
        assertEquals(folder + "/1.st", camera.suitImagePath);

        // The buttons move the same index: two Nexts from 0 reach 3.st, and one Previous returns
        // to 2.st.
        camera.findViewById(R.id.button_next).performClick();
        camera.findViewById(R.id.button_next).performClick();
        assertEquals(folder + "/3.st", camera.suitImagePath);
        camera.findViewById(R.id.button_previous).performClick();
        assertEquals(folder + "/2.st", camera.suitImagePath);
        // Twelve forward flings from index 1 would pass the end; the index stops at 9, the tenth
        // and last suit.
        for (int i = 0; i < 12; i++) {
            fling(camera.suitView, 50, 300);
        }
        assertEquals(9, camera.suitIndex);
        assertEquals(folder + "/10.st", camera.suitImagePath);

        // The last suit offers more; YES opens the templates, and their result reloads the list.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to download more T-Shirt templates?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult templates = shadowOf(camera).getNextStartedActivityForResult();
        // Request code 200 identifies the template result when it comes back.
        assertEquals(200, templates.requestCode);
        assertEquals(ZRSuitDownloadTemplate.class.getName(), templates.intent.getComponent().getClassName());
        // The attribute's name need not be the same String object as the one in SuitXmlUtil.
        SuitXmlUtil.updateSuitAttribute(folder + "/suits.xml", 11, new String("hasdownloaded"), "true");
        // Result code 0 with no data; the reload alone makes the list grow from 10 to 11.
        shadowOf(camera).receiveResult(templates.intent, 0, null);
        assertEquals(11, camera.suitTemplates.size());
    }

    @Test
    public void withoutSuitsXmlTheBundledSuitsAreUsed() {
        // Built directly, without the dashboard's start-up, so no suits.xml exists and the
        // templates list is empty.
        MainActivity camera = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("ACTION_MODE", 1)).setup().get();
        assertEquals(0, camera.suitTemplates.size());
        // With no templates the suit is a drawable id, starting at suit1, and Previous there does
        // not wrap.
        assertEquals(R.drawable.suit1, camera.suitResId);
        camera.findViewById(R.id.button_previous).performClick();
        assertEquals(R.drawable.suit1, camera.suitResId);
        fling(camera.suitView, 50, 300);
        assertEquals(R.drawable.suit2, camera.suitResId);
        // Twelve Nexts from suit2 stop at suit10, the last bundled drawable.
        for (int i = 0; i < 12; i++) {
            camera.findViewById(R.id.button_next).performClick();
        }
        assertEquals(R.drawable.suit10, camera.suitResId);
    }

    @Test
    public void captureSavesThePhotoAndThePhotoWithTheSuit() throws Exception {
        MainActivity camera = openCamera(AppStart.launch());
        // Samples the suit image's own colour before capture, to compare with the merged photo's
        // centre.
        int suitColor = BitmapFactory.decodeFile(camera.suitImagePath).getPixel(240, 320);
        int width = MainActivity.photoWidth;
        int height = MainActivity.photoHeight;
        MainActivity editor = capture(camera);
        Intent intent = editor.getIntent();
        // The editor is reached with mode 2 and two paths: the raw photo and the photo merged with
        // the suit.
        assertEquals(2, intent.getIntExtra("ACTION_MODE", 0));

        File original = new File(intent.getStringExtra("CAMERA_IMG_PATH"));
        // The raw photo goes under external storage and the merged one under Pictures; each file's
        // parent folder is checked exactly.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "zennovan/ManSuits"), original.getParentFile());
        Bitmap photo = BitmapFactory.decodeFile(original.getPath());
        // Turned upright: 90° clockwise, so the sensor's left half is on top.
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
        // (150, 50) lies well inside the top half and (150, 350) inside the bottom half, away from
        // the seam at y = 200.
        assertEquals(Color.RED, nearest(photo.getPixel(150, 50)));
        assertEquals(Color.BLUE, nearest(photo.getPixel(150, 350)));

        File merged = new File(intent.getStringExtra("SUIT_IMG_PATH"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ZRManTShirt"),
                merged.getParentFile());
        Bitmap withSuit = BitmapFactory.decodeFile(merged.getPath());
        assertEquals(width, withSuit.getWidth());
        assertEquals(height, withSuit.getHeight());
        // The suit is expected to cover the merged photo's centre, so the pixel there matches the
        // sampled suit colour once both are rounded to a primary.
        assertEquals(nearest(suitColor), nearest(withSuit.getPixel(withSuit.getWidth() / 2, withSuit.getHeight() / 2)));
    }

    @Test
    public void frontCameraPhotosAreTurnedBackAndMirrored() throws Exception {
        // CAMERA_FRONT true takes the front-camera path directly, without the dashboard.
        MainActivity camera = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("ACTION_MODE", 1).putExtra("CAMERA_FRONT", true)).setup().get();
        MainActivity editor = capture(camera);
        Bitmap photo = BitmapFactory.decodeFile(editor.getIntent().getStringExtra("CAMERA_IMG_PATH"));
        // −90° puts the sensor's left half at the bottom; the mirror leaves it there.
        assertEquals(300, photo.getWidth());
        // Near the top, (50, 50) holds the blue half; near the bottom, (50, 350) holds red.
        assertEquals(Color.BLUE, nearest(photo.getPixel(50, 50)));
        assertEquals(Color.RED, nearest(photo.getPixel(50, 350)));
    }

    @Test
    public void switchButtonAndRetakeRestartTheCamera() throws Exception {
        // Registers a back camera as id 0 and a front one as id 1, so switching has two cameras to
        // choose from.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        MainActivity camera = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("ACTION_MODE", 1)).setup().get();
        // Moving to suit2 first shows that the chosen suit is carried into the restarted screen as
        // SUIT_ID.
        camera.findViewById(R.id.button_next).performClick();
        switchButton(camera).performClick();
        MainActivity frontCamera = restart(camera);
        assertTrue(frontCamera.getIntent().getBooleanExtra("CAMERA_FRONT", false));
        assertEquals(R.drawable.suit2, frontCamera.getIntent().getIntExtra("SUIT_ID", 0));
        // The restarted front screen opened camera id 1, the front one registered above.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        switchButton(frontCamera).performClick();
        MainActivity backCamera = restart(frontCamera);
        // The default here is true, so only an explicit false extra passes.
        assertEquals(false, backCamera.getIntent().getBooleanExtra("CAMERA_FRONT", true));
        // The suit keeps its place: Next after a switch, and after a retake, shows the following one.
        backCamera.findViewById(R.id.button_next).performClick();
        assertEquals(R.drawable.suit3, backCamera.suitResId);

        // Menu item id 4 triggers the retake, which also finishes the screen and restarts it in
        // mode 1.
        assertTrue(shadowOf(backCamera).clickMenuItem(4));
        MainActivity retaken = restart(backCamera);
        assertEquals(1, retaken.actionMode);
        retaken.findViewById(R.id.button_next).performClick();
        assertEquals(R.drawable.suit4, retaken.suitResId);
        // Menu item 3 on the earlier front screen starts the gallery activity.
        shadowOf(frontCamera).clickMenuItem(3);
        assertEquals(ZRMyGalleryActivity.class.getName(), shadowOf(frontCamera).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPictureThatCannotBeReadClosesTheDialogAndSaysSo() throws Exception {
        MainActivity camera = openCamera(AppStart.launch());
        camera.findViewById(R.id.button_capture).performClick();
        // Three bytes are not a JPEG, so decoding fails; the screen must stay open, close its
        // dialog and show the failure toast.
        camera.captureCallback.onPictureTaken(new byte[] { 1, 2, 3 }, camera.camera);
        // Failure handling is asynchronous too, so the test waits on the dialog instead of on
        // finishing.
        AppStart.waitFor(() -> !camera.progressDialog.isShowing());
        assertFalse(camera.progressDialog.isShowing());
        assertFalse(camera.isFinishing());
        assertEquals("Failed to save photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePreviewTakesTheSensorSizeThatFitsTheUprightView() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("ACTION_MODE", 1)).setup();
        MainActivity camera = controller.get();
        int width = camera.cameraPreview.getMeasuredWidth();
        int height = camera.cameraPreview.getMeasuredHeight();
        // The sensor's sizes are landscape; the preview is turned 90° to stand upright.
        Camera.Parameters parameters = camera.camera.getParameters();
        // Starts an empty list of supported sizes, then adds two landscape candidates: height×4/3
        // by height, and height by width, which is the view turned sideways.
        shadowOf(parameters).initSupportedPreviewSizes();
        shadowOf(parameters).addSupportedPreviewSize(height * 4 / 3, height);
        // For example, a 480×800 view offers 1066×800 and 800×480; only 800×480, turned upright,
        // matches the view, so it is the expected choice.
        shadowOf(parameters).addSupportedPreviewSize(height, width);
        camera.camera.setParameters(parameters);
        // Pausing and resuming makes the screen pick its preview size again from the new list.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen size is in sensor orientation: its width equals the view's height, and its
        // height the view's width.
        assertEquals(height, camera.cameraPreview.previewSize.width);
        assertEquals(width, camera.cameraPreview.previewSize.height);
    }

    /**
     * Shadow whose open always throws, to exercise the screen's failure path.
     */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraThatWillNotOpenIsReported() {
        // setup must complete without an exception; the failure shows up only as the toast.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("ACTION_MODE", 1)).setup();
        assertEquals("Failed to open camera", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The switch control is found by type rather than by id: the first Button directly inside
     * camera_preview.
     */
    private static Button switchButton(MainActivity camera) {
        ViewGroup preview = (ViewGroup) camera.findViewById(R.id.camera_preview);
        for (int i = 0; i < preview.getChildCount(); i++) {
            if (preview.getChildAt(i) instanceof Button) {
                return (Button) preview.getChildAt(i);
            }
        }
        throw new AssertionError("no switch button");
    }

    /**
     * The primary colour, or black or white, that a JPEG pixel stands for.
     */
    static int nearest(int pixel) {
        // Thresholds each channel above 127; for example, a JPEG pixel of (250, 6, 3) maps to pure
        // red (255, 0, 0).
        int r = Color.red(pixel) > 127 ? 255 : 0;
        int g = Color.green(pixel) > 127 ? 255 : 0;
        int b = Color.blue(pixel) > 127 ? 255 : 0;
        return Color.rgb(r, g, b);
    }
}
