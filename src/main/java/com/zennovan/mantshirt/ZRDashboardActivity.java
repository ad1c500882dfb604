/*
 * Home screen with full-screen image buttons for camera, gallery, saved photos, more apps, suit
 * templates and one randomly chosen promo app, plus an overflow menu for rating and store search.
 * Click listeners receive this activity and use its package-level methods, while the static mode
 * field selects which screen handleMode opens. A picked gallery image comes back through
 * onActivityResult, is turned into a file path and is handed to MainActivity with ACTION_MODE 3.
 * An interstitial ad is built in onCreate, requested on every onStart and shown by
 * showInterstitialIfLoaded; onCreate also starts a DashboardThread.
 */
package com.zennovan.mantshirt;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class ZRDashboardActivity extends SherlockActivity
{
  /**
   * Static, so the value is shared by every instance of this activity; handleMode reads it, and 1
   * is the default.
   */
  static int mode = 1;
  private InterstitialAd interstitialAd = null;
  /**
   * Built in onCreate but not shown here; public so code outside this class can show and dismiss
   * it.
   */
  public ProgressDialog progressDialog = null;

  /**
   * set up Admob Interstitial Ad.
   */
  private void setupInterstitialAd() {
    // The ad unit id comes from a string resource, and DashboardAdListener receives this activity
    // in both arguments.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_interstitial));
    interstitialAd.setAdListener(new DashboardAdListener(this, this));
  }

  private void openMainActivity(String path) {
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    // ACTION_MODE 3 with a PATH extra is the gallery-image launch, while handleMode case 1
    // launches with ACTION_MODE 1 and no path.
    intent.putExtra("ACTION_MODE", 3);
    intent.putExtra("PATH", path);
    startActivity(intent);
  }

  final void showDownloadDialog(int type)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Type 0 gives the man suits texts and any other value the vintage texts; the same type is
    // passed on to DownloadYesListener.
    if (type != 0) {
      builder.setTitle("Download Vinatge Man Suits Photo");
      builder.setMessage("Capture a photo with nice looking vintage man suits and decorate with lots of funny and cool stickers. Which gives you 1970 and 1980 feeling. Do you want to download now?");
    } 
	else {
      builder.setTitle("Download Man Suits Photo");
      builder.setMessage("Capture a photo with nice looking man suits and decorate with lots of funny and cool stickers. It has lots of nice man suits photo templates. Do you want to download now?");
    }

    builder.setPositiveButton("YES", new DownloadYesListener(this, type));
    builder.setNegativeButton("NO", new CancelDialogListener(this));
    builder.show();
  }

  final boolean showInterstitialIfLoaded()
  {
    boolean loaded = false;
    // Returns true only when an ad had finished loading and show was called; false means no ad was
    // shown.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
      loaded = true;
    }
    return loaded;
  }

  private void setupButtons()
  {
    ImageView btnCamera = (ImageView)findViewById(R.id.btnCamera);
    btnCamera.setOnClickListener(new CameraClickListener(this));

    ImageView galleryBtn = (ImageView)findViewById(R.id.btnGallery);
    galleryBtn.setOnClickListener(new GalleryClickListener(this));

    ImageView moreAppsBtn = (ImageView)findViewById(R.id.btnMoreApps);
    moreAppsBtn.setOnClickListener(new MoreAppsClickListener(this));

    ImageView myPhotosBtn = (ImageView)findViewById(R.id.btnMyGallery);
    myPhotosBtn.setOnClickListener(new MyGalleryClickListener(this));

    ImageView suitsBtn = (ImageView)findViewById(R.id.btnSuitTemplate);
    suitsBtn.setOnClickListener(new SuitTemplateClickListener(this));

    ImageView ourAppBtn = (ImageView)findViewById(R.id.btnOurApp);
    // A fresh Random picks 0 or 1 with equal odds on each setup. The button's view id is
    // overwritten with that number, so it records which promo image was drawn and can be read back
    // from the clicked view.
    Random random = new Random();
    if (random.nextInt(2) == 0) {
      ourAppBtn.setId(0);
      ourAppBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.mansuits));
    } else {
      ourAppBtn.setId(1);
      ourAppBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.manvintage));
    }
    ourAppBtn.setOnClickListener(new OurAppClickListener(this));
  }

  /**
   * Dispatches on mode: 1 opens MainActivity with ACTION_MODE 1, 2 the image picker, 3
   * ZRMyGalleryActivity, 4 ZRMoreAppsActivity, 5 ZRSuitDownloadTemplate; any other value does
   * nothing.
   */
  final void handleMode() {
    switch (mode) {
    case 1:
      Intent intent = new Intent(getApplicationContext(), MainActivity.class);
      intent.putExtra("ACTION_MODE", 1);
      startActivity(intent);
      break;
    case 2:
      openImagePicker();
      break;
    case 3:
      startActivity(new Intent(getApplicationContext(), ZRMyGalleryActivity.class));
      break;
    case 4:
      startActivity(new Intent(getApplicationContext(), ZRMoreAppsActivity.class));
      break;
    case 5:
      startActivity(new Intent(getApplicationContext(), ZRSuitDownloadTemplate.class));
    }
  }

  final void openImagePicker() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction("android.intent.action.GET_CONTENT");
    // Request code 1 is the code onActivityResult checks for, and the chooser lists every app that
    // can return an image.
    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public String getPathFromUri(Uri contentUri) {
    // Expects a document id of the form type:number; for example image:42 yields 42, which is then
    // looked up by _ID among external images to read the DATA column. An id without a colon throws
    // here, and the caller's try block catches it.
    String wholeID = DocumentsContract.getDocumentId(contentUri);
    String id = wholeID.split(":")[1];
    String[] column = { MediaStore.Images.Media.DATA };
    String sel = MediaStore.Images.Media._ID + "=?";
    Cursor cursor = getContentResolver().
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            column, sel, new String[]{ id }, null);
    // Stays empty when no row matches; onActivityResult treats an empty path like null and shows
    // the invalid-path toast.
    String filePath = "";
    int columnIndex = cursor.getColumnIndex(column[0]);
    if (cursor.moveToFirst()) {
      filePath = cursor.getString(columnIndex);
    }
    cursor.close();
    return filePath;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 from openImagePicker is handled, and only with RESULT_OK, so a cancelled
    // pick does nothing.
    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) {
          try {
            // A null data intent throws here; the catch only prints it, and no toast appears.
            Uri selectedImageUri = data.getData();
            // MEDIA GALLERY
            String selectedImagePath = null;
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver()
                .query(selectedImageUri, filePathColumn, null, null,
                    null);
            // No cursor, no row or no data column leaves the path null.
            if (cursor != null) {
              int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
              if (cursor.moveToFirst() && columnIndex != -1) {
                selectedImagePath = cursor.getString(columnIndex);
              }
              cursor.close();
            }
            // On KitKat and later, a null path of a document is retried through the document id.
            if (selectedImagePath == null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(this, selectedImageUri)) {
              selectedImagePath = getPathFromUri(selectedImageUri);
            }
            if ((selectedImagePath != null)
                && (!selectedImagePath.equals(""))) {
              openMainActivity(selectedImagePath);
            } else {
              Toast.makeText(ZRDashboardActivity.this, "Invalid image path", Toast.LENGTH_LONG).show();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
    }
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Both try blocks only print failures. A failure in the outer block skips the setup steps
    // after it, and the activity stays open.
    try {
      super.onCreate(savedInstanceState);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.zr_activity_dashboard);
      setupInterstitialAd();

      ImageUtils.setPatternBackground(this, (RelativeLayout)findViewById(R.id.topmostRootLayout));
      setupButtons();

      progressDialog = new ProgressDialog(ZRDashboardActivity.this);
      progressDialog.setMessage("Copying suits. It is just one time configuration. Please wait...");
      progressDialog.setIndeterminate(true);
      progressDialog.setCanceledOnTouchOutside(false);

      try {
        // Runs on each onCreate, so a recreated activity starts another thread.
        new DashboardThread(this).start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // An empty-titled submenu appears as an overflow icon, and its item ids 101 and 103 match
    // cases in onOptionsItemSelected.
    SubMenu subMenu = menu.addSubMenu("").setIcon(R.drawable.ic_menu_moreoverflow_normal_holo_dark);
    subMenu.add(0, 101, 0, "Rate Me");
    subMenu.add(0, 103, 0, "More Apps");
    subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    return true;
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Returns true for every id, including unknown ones, so no item is passed on to the
    // superclass.
    switch (item.getItemId())
    {
    case 101:
      try
      {
        // The market scheme needs a store app; without one, ActivityNotFoundException falls back
        // to the web store page for the same package.
        Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        startActivity(rateIntent);
      }
      catch (ActivityNotFoundException e)
      {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
      }
      break;
    case 102:
      startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/pages/Example-App-Page/100000000000000")));
      break;
    case 103:
      try
      {
        // Same fallback as case 101, but it searches the store by publisher name instead of
        // opening one package.
        Intent moreAppsIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + "ExampleDev"));
        startActivity(moreAppsIntent);
      }
      catch (ActivityNotFoundException e)
      {
          startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=pub:" + "ExampleDev")));
      }
      break;
    default:
      break;
    }
    return true;
  }

  @Override
  public void onPause()
  {
  	super.onPause();  
  }

  @Override
  public void onResume()
  {
  	super.onResume();  
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    // interstitialAd is null if onCreate failed before setupInterstitialAd; otherwise each start
    // sends a new ad request.
    if (interstitialAd != null) {
      interstitialAd.loadAd(new AdRequest.Builder().build());
    }
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }
}
