/*
 * Robolectric tests of the dashboard that AppStart.launch brings up. Each test launches it, clicks
 * a button or feeds a result back, and then checks the intent started, the dialog or toast shown,
 * or the files left on external storage. Clicks whose work is posted to the main looper need
 * idle() before any assertion, or getNextStartedActivity would still be empty. DownloadTest and
 * EditorTest use the suitsFolder helper to find the same suits.xml and .st files. Store links are
 * tested by registering fake activities with the shadow package manager and turning on activity
 * checking, so the started URI shows which link resolved.
 */
package com.zennovan.mantshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Folder under external storage that holds suits.xml and the numbered .st files the app copies
     * on first start. The other test classes call it so they all check the same files.
     */
    static File suitsFolder() {
        return new File(Environment.getExternalStorageDirectory(), "appmaker/data/mantshirt");
    }

    /**
     * Runs everything already posted to the main looper, so a click that posts its work has
     * started its activity or dialog before the test asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartCopiesTheBundledSuitsOnce() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();

        File xml = new File(suitsFolder(), "suits.xml");
        // The first launch writes suits.xml into the suits folder, so reading it back proves the
        // copy ran. It lists 67 suits, and only the first ten come with local .st files.
        ArrayList suits = SuitXmlUtil.parseSuitsFile(xml.getPath());
        assertEquals(67, suits.size());
        // For each of the first ten suits, file (i + 1).st must be non-empty, the entry must point
        // at its absolute path, and the entry must be marked downloaded. For example, index 0 maps
        // to 1.st.
        for (int i = 0; i < 10; i++) {
            SuitItem suit = (SuitItem) suits.get(i);
            File st = new File(suitsFolder(), (i + 1) + ".st");
            assertTrue(st.length() > 0);
            assertEquals(st.getAbsolutePath(), suit.getLocalPath());
            assertTrue(suit.getDownloaded());
        }
        // Index 10 is the first suit not bundled with the app, so it must not be marked
        // downloaded.
        assertFalse(((SuitItem) suits.get(10)).getDownloaded());
        // The progress dialog shown during the copy is the latest dialog, and it has been
        // dismissed by the time launch returns.
        assertEquals(dashboard.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(dashboard.progressDialog.isShowing());

        // A second start finds suits.xml and copies nothing.
        new File(suitsFolder(), "1.st").delete();
        // 1.st was just deleted, so if it is still missing after a second launch, the presence of
        // suits.xml alone is enough to skip the copy.
        AppStart.launch();
        assertFalse(new File(suitsFolder(), "1.st").exists());

        // Turning the phone makes the dashboard anew, and the app goes on running.
        ActivityController<ZRDashboardActivity> turned = Robolectric.buildActivity(ZRDashboardActivity.class,
                AppStart.launchIntent()).setup();
        // recreate tears the activity down and rebuilds it as a rotation would. Finding btnCamera
        // in the new instance shows the layout was inflated again.
        turned.recreate();
        assertNotNull(turned.get().findViewById(R.id.btnCamera));
    }

    @Test
    public void cameraButtonWaitsForTheInterstitial() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        ShadowActivity shadow = shadowOf(dashboard);
        // mode is a static field, so it is preset to 3 to show that the click overwrites it with 1
        // rather than keeping a leftover value.
        ZRDashboardActivity.mode = 3;

        // The ad loaded on start shows now: the click only stores its mode.
        dashboard.findViewById(R.id.btnCamera).performClick();
        assertEquals(1, ZRDashboardActivity.mode);
        // No activity has started yet, so the click did not open the camera directly.
        assertNull(shadow.getNextStartedActivity());

        // Closing the ad runs the stored mode.
        idle();
        // After idling, the camera intent appears with ACTION_MODE 1, the value the click stored.
        Intent camera = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(1, camera.getIntExtra("ACTION_MODE", 0));

        // With no ad loaded the click opens the camera at once.
        dashboard.findViewById(R.id.btnCamera).performClick();
        // There is no idle here, so this click starts the camera synchronously.
        assertEquals(1, shadow.getNextStartedActivity().getIntExtra("ACTION_MODE", 0));
    }

    @Test
    public void otherButtonsOpenTheirScreens() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        ShadowActivity shadow = shadowOf(dashboard);
        dashboard.findViewById(R.id.btnMyGallery).performClick();
        // Only the gallery button needs an idle before its intent appears; the other two buttons
        // start their screens synchronously.
        idle();
        assertEquals(ZRMyGalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(ZRMoreAppsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.btnSuitTemplate).performClick();
        assertEquals(ZRSuitDownloadTemplate.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryPickOpensTheEditorWithThePath() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        ShadowActivity shadow = shadowOf(dashboard);
        dashboard.findViewById(R.id.btnGallery).performClick();
        idle();
        // Gallery starts a chooser for a result with request code 1. Feeding the result back with
        // that same intent lets the activity match it to the request.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());

        File photo = PickedImages.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/p.jpg"));
        // The editor gets ACTION_MODE 3 and the picked file's path in PATH, which shows the
        // dashboard turned the returned Uri back into a file path.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedImages.pick(photo.getPath())));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(3, editor.getIntExtra("ACTION_MODE", 0));
        assertEquals(photo.getPath(), editor.getStringExtra("PATH"));
    }

    @Test
    public void galleryPickWithoutADataPathTriesTheDocumentIdOrSaysSo() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        // Calls the picker directly instead of clicking Gallery, which skips the click and the
        // idle.
        dashboard.openImagePicker();
        ShadowActivity shadow = shadowOf(dashboard);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The started-activity queue also holds the chooser, so it is cleared first. The null
        // check below then proves the empty pick started nothing.
        shadow.clearNextStartedActivities();
        // A Uri that yields no path ends in the "Invalid image path" toast and starts no editor.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedImages.pickNothing()));
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Invalid image path", ShadowToast.getTextOfLatestToast());

        File photo = PickedImages.jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/d.jpg"));
        // The same picker result, this time with a document Uri, still reaches the editor with the
        // original file path.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PickedImages.pickDocument(photo.getPath())));
        assertEquals(photo.getPath(), shadow.getNextStartedActivity().getStringExtra("PATH"));
    }

    @Test
    public void promoButtonOffersTheAppAndOpensItsStorePage() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        View content = dashboard.findViewById(R.id.topmostRootLayout);
        // The promo view has id 0 or 1. The id decides which package the test expects and whether
        // the dialog message should mention vintage.
        View promo = content.findViewById(0) != null ? content.findViewById(0) : content.findViewById(1);
        promo.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        String app = promo.getId() == 0 ? "com.zennovan.mansuits" : "com.zennovan.manvintage";
        assertEquals(promo.getId() != 0, message.contains("vintage"));

        // A store app takes the market: link.
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(new ComponentName("store", "store.Details"));
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(new ComponentName("store", "store.Details"), marketFilter());
        shadowOf(dashboard.getApplication()).checkActivities(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After idling, the started intent carries the market URI for the promoted package.
        assertEquals(Uri.parse("market://details?id=" + app), shadowOf(dashboard).getNextStartedActivity().getData());

        // NO closes the dialog.
        promo.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses the dialog: it is no longer showing and no activity
        // starts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void storeLinksFallBackToTheWebWithoutAStore() throws Exception {
        ZRDashboardActivity dashboard = AppStart.launch();
        // Activity checking is on and only an http viewer is registered, so a market: intent
        // cannot resolve and the links must fall back to web URLs.
        shadowOf(dashboard.getApplication()).checkActivities(true);
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(new ComponentName("web", "web.Browser"));
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(new ComponentName("web", "web.Browser"), web);

        // The listener is called directly, as the dialog's positive button would call it, with
        // index 1. It opens the web page of the vintage package.
        new DownloadYesListener(dashboard, 1).onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.zennovan.manvintage"),
                shadowOf(dashboard).getNextStartedActivity().getData());

        // The menu: Rate Me and More Apps.
        dashboard.invalidateOptionsMenu();
        idle();
        // Per the comment above, item 101 is Rate Me and opens this app's own web page. Item 103
        // is More Apps and opens a publisher search.
        assertTrue(shadowOf(dashboard).clickMenuItem(101));
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.zennovan.mantshirt"),
                shadowOf(dashboard).getNextStartedActivity().getData());
        assertTrue(shadowOf(dashboard).clickMenuItem(103));
        assertEquals(Uri.parse("http://play.google.com/store/search?q=pub:ExampleDev"),
                shadowOf(dashboard).getNextStartedActivity().getData());
    }

    /**
     * Filter for ACTION_VIEW with the market scheme, registered to stand in for an installed store
     * app.
     */
    private static IntentFilter marketFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        return filter;
    }
}
