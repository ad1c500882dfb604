/*
 * Full-screen preview of one saved image, opened with FilePath and SelectedIndex extras. onCreate
 * decodes the file into the ZRScaleImageView, lists the app's picture folder newest first into
 * files, and wires previous and next buttons whose listeners receive this activity. The action bar
 * offers share, set as wallpaper, and up, which finishes. The displayed bitmap is recycled in
 * onDestroy.
 */
package com.zennovan.mantshirt;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class ZRImagePreviewActivity extends SherlockActivity {
  /**
   * Path of the image being shown; share and wallpaper both read this path, not the view's bitmap.
   */
  String filePath = "";
  /**
   * Stays -1 until onCreate reads SelectedIndex; getInt returns 0 when that extra is missing.
   */
  int selectedIndex = -1;
  File[] files;

  /**
   * Recycles the bitmap behind the preview view when it is a BitmapDrawable; after that the bitmap
   * can no longer be drawn, so this is called from onDestroy.
   */
  final void recycleCurrentBitmap() {
    Drawable drawable = ((ZRScaleImageView)findViewById(R.id.previewImageView)).getDrawable();

    if ((drawable != null) && ((drawable instanceof BitmapDrawable))) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
      Bitmap bitmap = bitmapDrawable.getBitmap();
      if (bitmap != null) {
        bitmap.recycle();
      }
    }
  }

  public void setAsWallpaper() {
    try {
      // Sampled decode at 600 by 800 instead of the full file. A null result or an IOException
      // from WallpaperManager means no toast is shown.
      Bitmap originalImage = ImageUtils.decodeSampledBitmap(filePath, 600, 800);
      if (originalImage != null) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(ZRImagePreviewActivity.this);
        wallpaperManager.setBitmap(originalImage);
        originalImage.recycle();
        Toast.makeText(ZRImagePreviewActivity.this, "Wallpaper has been set successfully.", Toast.LENGTH_LONG).show();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.zr_activity_image_preview);

    ImageUtils.setTiledBackground(ZRImagePreviewActivity.this, R.drawable.bg_pattern_other, (RelativeLayout)findViewById(R.id.rootPreview));

    Intent intent = getIntent();
    this.filePath = intent.getExtras().getString("FilePath");
    this.selectedIndex = intent.getExtras().getInt("SelectedIndex");

    ZRScaleImageView previewImageView = (ZRScaleImageView)findViewById(R.id.previewImageView);
    try {
      // Full-size decode first. The 400 by 400 sampled decode runs only if this throws an
      // Exception or runs out of memory.
      previewImageView.setImageBitmap(BitmapFactory.decodeFile(this.filePath));
    } catch (Exception | OutOfMemoryError e) {
      previewImageView.setImageBitmap(ImageUtils.decodeSampledBitmap(this.filePath, 400, 400));
      e.printStackTrace();
    }

    File mediaStorageDir = null;

    // The ZRManTShirt subfolder of the public Pictures folder; nothing in this class creates it.
    mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ZRManTShirt");

    // files stays null when the folder is not a directory. The listing is sorted, then reversed
    // with ZRMyGalleryActivity.reverseArray, so the newest comes first as in the gallery.
    if (mediaStorageDir.isDirectory()) {
      files = mediaStorageDir.listFiles(new ImageFileFilter(this));
      Arrays.sort(files);
      files = (File[]) ZRMyGalleryActivity.reverseArray(files);
    }

    Button previousBtn = (Button)findViewById(R.id.btnPrevious);
    previousBtn.setOnClickListener(new PreviousImageListener(this));


    Button nextBtn = (Button)findViewById(R.id.btnNext);
    nextBtn.setOnClickListener(new NextImageListener(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(0, 101, 0, "").setIcon(R.drawable.ic_menu_share_holo_dark).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menu.add(0, 102, 1, "").setIcon(R.drawable.ic_menu_wallpaper).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy, once the view is no longer shown.
    recycleCurrentBitmap();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // 101 and 102 are the ids added in onCreateOptionsMenu, and home finishes instead of
    // navigating to a parent.
    switch (item.getItemId()) {
    case android.R.id.home:
      finish();
      break;
    case 101:
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/PNG");
      shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + filePath));
      startActivity(Intent.createChooser(shareIntent, "Share Via"));
      break;
    case 102:
      setAsWallpaper();
    }
    return true;
  }
}
