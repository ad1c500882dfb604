/*
 * Drives the gallery end to end under Robolectric: photos written into the public Pictures folder
 * are listed by the gallery grid, a tap opens the preview screen, and the preview's buttons,
 * gestures and menu are then tried in turn. Small helpers write the photos, read the image matrix
 * scale and build a double tap. The single test chains these steps, so each step relies on the
 * screen the step before left open, and on the main looper being idled before views are read.
 */
package com.zennovan.mantshirt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Writes a 300 by 400 single-colour JPEG into the ZRManTShirt folder under Pictures, which is
     * the folder whose contents the grid is expected to list; the returned file is what the grid's
     * items are compared against.
     */
    private static File saved(String name, int color) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ZRManTShirt");
        return PickedImages.jpeg(new File(folder, name), 300, 400, color);
    }

    /**
     * Reads the horizontal scale entry of the view's image matrix, which equals the zoom factor as
     * long as the matrix holds no rotation or skew.
     */
    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Sends two down/up pairs 150 ms apart at one point, with all times taken from one uptime
     * base, so the gesture detector sees a double tap rather than two separate single taps.
     */
    private static void doubleTap(ImageView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void savedPhotosAreListedPreviewedZoomedAndShared() throws Exception {
        // The photos are written in an order other than the expected listing order of blue, green,
        // red, so the check tests the gallery's own sorting and not the write order; the text file
        // beside them must not be counted among the three.
        File green = saved("ZRManTShirt_20261202_100000.jpeg", Color.GREEN);
        File blue = saved("ZRManTShirt_20261203_100000.jpeg", Color.BLUE);
        File red = saved("ZRManTShirt_20261201_100000.jpeg", Color.RED);
        new FileWriter(new File(red.getParentFile(), "notes.txt")).close();

        ZRDashboardActivity dashboard = AppStart.launch();
        dashboard.findViewById(R.id.btnMyGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZRMyGalleryActivity gallery = Robolectric.buildActivity(ZRMyGalleryActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.myGalleryThumbGrid);
        assertEquals(3, grid.getAdapter().getCount());
        File[] files = { (File) grid.getAdapter().getItem(0), (File) grid.getAdapter().getItem(1),
                (File) grid.getAdapter().getItem(2) };
        // Newest first.
        assertArrayEquals(new File[] { blue, green, red }, files);

        // Thumbnails load in the background.
        shadowOf(grid).populateItems();
        ImageView thumb = (ImageView) grid.getChildAt(1);
        // Waits until the ThumbnailDrawable has been replaced by the loaded bitmap; both pixels
        // pass through CameraTest.nearest because JPEG compression shifts colours slightly.
        AppStart.waitFor(() -> !(thumb.getDrawable() instanceof ThumbnailDrawable));
        assertEquals(CameraTest.nearest(pixelOf(files[1])),
                CameraTest.nearest(((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(10, 10)));

        // A tap opens the preview on that file; next and previous stop at the ends.
        shadowOf(grid).performItemClick(1);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(files[1].getAbsolutePath(), open.getStringExtra("FilePath"));
        ZRImagePreviewActivity preview = Robolectric.buildActivity(ZRImagePreviewActivity.class, open).setup().get();
        // From index 1, the first Next reaches 2, the last file, and the second leaves it there;
        // the three Previous clicks from 2 pass 1 and 0 and then stay at 0.
        preview.findViewById(R.id.btnNext).performClick();
        preview.findViewById(R.id.btnNext).performClick();
        assertEquals(2, preview.selectedIndex);
        assertEquals(red.getAbsolutePath(), preview.filePath);
        for (int i = 0; i < 3; i++) {
            preview.findViewById(R.id.btnPrevious).performClick();
        }
        assertEquals(0, preview.selectedIndex);
        assertEquals(blue.getAbsolutePath(), preview.filePath);

        // A double tap zooms about the tapped point; a second one fits the photo again.
        ZRScaleImageView image = (ZRScaleImageView) preview.findViewById(R.id.previewImageView);
        // Idling lets the image be laid out and fitted before its scale is taken as the baseline.
        shadowOf(Looper.getMainLooper()).idle();
        float fitted = scale(image);
        // The tapped view point is mapped back into image coordinates; after the zoom, mapping
        // that image point forward must land on 40, 60 again, which shows the tapped spot stayed
        // under the finger.
        float[] point = { 40, 60 };
        Matrix inverse = new Matrix();
        image.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        doubleTap(image, 40, 60);
        assertEquals(2 * fitted, scale(image), 0.001);
        image.getImageMatrix().mapPoints(point);
        assertEquals(40, point[0], 0.01);
        assertEquals(60, point[1], 0.01);
        doubleTap(image, 40, 60);
        assertEquals(fitted, scale(image), 0.001);

        // Share and wallpaper.
        assertTrue(shadowOf(preview).clickMenuItem(101));
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file:///" + preview.filePath), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shadowOf(preview).clickMenuItem(102));
        assertEquals("Wallpaper has been set successfully.", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(preview)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    private static int pixelOf(File file) {
        return android.graphics.BitmapFactory.decodeFile(file.getPath()).getPixel(10, 10);
    }
}
