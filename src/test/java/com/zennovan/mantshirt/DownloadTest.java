/*
 * Robolectric tests of the suit template download screen, the more-apps list and the Dropbox
 * thumbnail loader, all run against a stub web server started before each test. Each test opens
 * its screen from a launched dashboard or builds it directly, uses AppStart.waitFor until the
 * background work finishes, and then checks the files, the suit list, dialogs and toasts. The
 * stubs.web.root system property points the server at another folder; it is cleared after each
 * test so an emptied server does not carry into the next test. A downloaded suit is checked both
 * on the templates grid and in the camera's suit list, which ties this screen to CameraTest.
 */
package com.zennovan.mantshirt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.LocalFolderSession;
import com.koushikdutta.urlimageviewhelper.DropboxPhotoDownloader;
import com.koushikdutta.urlimageviewhelper.MySingleton;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.WebServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void startWebServer() throws Exception {
        // The stub server listens on the port in the http.proxyPort system property.
        // Integer.getInteger returns null if that property is unset.
        WebServer.start(Integer.getInteger("http.proxyPort"));
    }

    @After
    public void stopWebServer() {
        WebServer.stop();
        // Clearing the property makes the next test's server use its default root again.
        System.clearProperty("stubs.web.root");
    }

    /**
     * The templates screen as the dashboard's Templates button opens it.
     */
    static ZRSuitDownloadTemplate openTemplates(ZRDashboardActivity dashboard) {
        dashboard.findViewById(R.id.btnSuitTemplate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The templates screen is built from the intent the Templates button fired, so it gets
        // exactly the extras the dashboard sends.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(ZRSuitDownloadTemplate.class, intent).setup().get();
    }

    private static void tap(ZRSuitDownloadTemplate templates, int position) {
        GridView grid = (GridView) templates.findViewById(R.id.thumbGrid);
        // populateItems lays out the grid's children so that performItemClick reaches the item
        // click listener. Only the position is passed; the view is null and the id is 0.
        shadowOf(grid).populateItems();
        grid.performItemClick(null, position, 0);
    }

    private static Bitmap thumbnail(ZRSuitDownloadTemplate templates, int position) {
        GridView grid = (GridView) templates.findViewById(R.id.thumbGrid);
        // Asks the adapter for a fresh view, so the bitmap reflects the suit's current downloaded
        // state rather than an already laid-out grid child.
        ImageView view = (ImageView) grid.getAdapter().getView(position, null, grid);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void aTemplateIsDownloadedAndJoinsTheCameraSuits() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        ZRSuitDownloadTemplate templates = openTemplates(dashboard);
        GridView grid = (GridView) templates.findViewById(R.id.thumbGrid);
        // The grid shows all 67 suits from suits.xml, downloaded or not.
        assertEquals(67, grid.getAdapter().getCount());
        // Thumbnail of suit 11 before download, kept so the test can later show that downloading
        // changed it.
        Bitmap badged = thumbnail(templates, 11);

        // A downloaded suit asks nothing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Position 0 is a bundled suit that is already downloaded, so tapping it must raise no new
        // dialog.
        tap(templates, 0);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        tap(templates, 11);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to download this T-Shirt template?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // waitFor polls until the background download dismisses the progress dialog. Afterwards
        // the screen's progressDialog field is null.
        AppStart.waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertNull(templates.progressDialog);

        // Position 11 is saved as suit12.st, the number being the position plus one. Its size
        // equals the server's suit12.png.
        File suit = new File(DashboardTest.suitsFolder(), "suit12.st");
        assertEquals(new File("stubs/web/ddata/suits/suit12.png").length(), suit.length());
        SuitItem item = (SuitItem) templates.suits.get(11);
        assertTrue(item.getDownloaded());
        assertEquals(suit.getAbsolutePath(), item.getLocalPath());
        // The thumbnail at position 11 now differs from the one captured before the download.
        assertFalse(thumbnail(templates, 11).sameAs(badged));

        MainActivity camera = CameraTest.openCamera(dashboard);
        // The camera lists only downloaded suits: the ten bundled ones plus this one, which
        // appears at index 10.
        assertEquals(11, camera.suitTemplates.size());
        assertEquals(suit.getAbsolutePath(), ((SuitItem) camera.suitTemplates.get(10)).getLocalPath());
    }

    @Test
    public void withoutANetworkOrAServerTheDownloadFails() throws Exception {
        ZRSuitDownloadTemplate templates = openTemplates(AppStart.launch());
        ConnectivityManager connectivity = (ConnectivityManager) templates.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The real network info is saved so it can be restored later. With no active network, the
        // app shows its toast before any progress dialog exists, so the field stays null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(templates, 20);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Oops! it seems internet is not available.", ShadowToast.getTextOfLatestToast());
        assertNull(templates.progressDialog);

        // A network, but the server has no such suit (404), then can't be reached.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        File suitsXml = new File(DashboardTest.suitsFolder(), "suits.xml");
        byte[] before = Files.readAllBytes(suitsXml.toPath());
        // Points the server at a new empty temp folder, so the request for suit 21 finds nothing.
        System.setProperty("stubs.web.root", Files.createTempDirectory("empty-web").toString());
        // In the first attempt the running server answers without the file. The server is then
        // stopped, so the second attempt cannot connect. Both attempts must show the same toast,
        // leave no suit21.st, and keep suits.xml identical byte for byte.
        for (int attempt = 0; attempt < 2; attempt++) {
            // Resetting the toasts ensures the assertion below reads this attempt's toast.
            ShadowToast.reset();
            tap(templates, 20);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AppStart.waitFor(() -> !templates.progressDialog.isShowing());
            assertEquals("Oops! somthing went wrong.", ShadowToast.getTextOfLatestToast());
            assertFalse(templates.progressDialog.isShowing());
            assertFalse(new File(DashboardTest.suitsFolder(), "suit21.st").exists());
            assertArrayEquals(before, Files.readAllBytes(suitsXml.toPath()));
            WebServer.stop();
        }
    }

    @Test
    public void moreAppsListsTheServersApps() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        dashboard.findViewById(R.id.btnMoreApps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZRMoreAppsActivity moreApps = Robolectric.buildActivity(ZRMoreAppsActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The more-apps screen shows its progress dialog as soon as it is set up, while the list
        // loads in the background.
        assertEquals(moreApps.progressDialog, ShadowDialog.getLatestDialog());
        AppStart.waitFor(() -> !moreApps.progressDialog.isShowing());

        ListView list = moreApps.getListView();
        // The screen shows four apps, and none of them has index 105.
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertFalse(((ItemInfo) list.getAdapter().getItem(i)).getIndex() == 105);
        }
        // A row built by the adapter must show the item's name and a non-empty description.
        View row = list.getAdapter().getView(0, null, list);
        ItemInfo first = (ItemInfo) list.getAdapter().getItem(0);
        assertEquals(first.getName(), ((TextView) row.findViewById(R.id.appname)).getText().toString());
        assertEquals(first.getDescription(), ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertFalse(first.getDescription().isEmpty());
        ImageView logo = (ImageView) row.findViewById(R.id.logo);
        // Waits until the image helper has no pending downloads and the logo bitmap is 96 pixels
        // wide.
        AppStart.waitFor(() -> UrlImageViewHelper.getPendingDownloads() == 0
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 96);
        assertEquals(96, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

        // A tap opens that app's store page.
        list.performItemClick(row, 1, 1);
        assertEquals(Uri.parse("market://details?id=" + ((ItemInfo) list.getAdapter().getItem(1)).getPackageName()),
                shadowOf(moreApps).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsWithoutTheServerSaysSo() throws Exception {
        // The server is stopped before the screen is built, so the app list cannot load.
        WebServer.stop();
        ZRMoreAppsActivity moreApps = Robolectric.buildActivity(ZRMoreAppsActivity.class).setup().get();
        AppStart.waitFor(() -> !moreApps.progressDialog.isShowing());
        assertEquals("Oops! somthing went wrong. Either server or internet is not available at this moment.",
                ShadowToast.getTextOfLatestToast());
        // On failure no list adapter is set.
        assertNull(moreApps.getListAdapter());
    }

    @Test
    public void dropboxThumbnailsLoadThroughTheLinkedSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Dropbox downloader is inserted at the front of the image helper's downloader list,
        // so it is tried before the others.
        UrlImageViewHelper.getDownloaders().add(0, new DropboxPhotoDownloader());
        File dropbox = new File(Environment.getExternalStorageDirectory(), "dropbox");
        // Two red 512x384 JPEGs are placed in the folder that LocalFolderSession is later given.
        PickedImages.jpeg(new File(dropbox, "Photos/beach.jpg"), 512, 384, Color.RED);
        PickedImages.jpeg(new File(dropbox, "Photos/unlinked.jpg"), 512, 384, Color.RED);

        ImageView unlinked = new ImageView(context);
        // With no API object set, the load leaves no pending download and the placeholder stays in
        // place.
        MySingleton.getInstance().dropboxApiObject = null;
        UrlImageViewHelper.setUrlDrawable(unlinked, "/Photos/unlinked.jpg", R.drawable.empty_photo);
        Drawable placeholder = unlinked.getDrawable();
        AppStart.waitFor(() -> UrlImageViewHelper.getPendingDownloads() == 0);
        assertEquals(0, UrlImageViewHelper.getPendingDownloads());
        assertEquals(placeholder, unlinked.getDrawable());

        ImageView linked = new ImageView(context);
        // A DropboxAPI over the local folder session lets the same kind of path load.
        MySingleton.getInstance().dropboxApiObject = new DropboxAPI(new LocalFolderSession(dropbox));
        UrlImageViewHelper.setUrlDrawable(linked, "/Photos/beach.jpg", R.drawable.empty_photo);
        // The 512x384 photo comes back as a thumbnail 128 wide, which is 96 high at the same
        // ratio, so (64, 48) is its centre pixel.
        AppStart.waitFor(() -> linked.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) linked.getDrawable()).getBitmap().getWidth() == 128);
        Bitmap thumbnail = ((BitmapDrawable) linked.getDrawable()).getBitmap();
        assertEquals(128, thumbnail.getWidth());
        assertEquals(Color.RED, CameraTest.nearest(thumbnail.getPixel(64, 48)));
    }
}
