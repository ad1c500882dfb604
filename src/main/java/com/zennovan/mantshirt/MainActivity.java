/*
 * Runs a camera-and-overlay screen in one of three modes, chosen by the ACTION_MODE intent extra:
 * 1 shows a live camera preview under a suit overlay, 2 adjusts a captured photo under the overlay
 * and adds stickers, and 3 edits a photo given by the PATH extra and adds a gallery picker. Moving
 * between modes finishes the activity and relaunches its own intent with updated extras, so state
 * crosses restarts through extras and the static preview sizes. The overlay comes from the
 * built-in drawables, or from downloaded templates listed in a suits XML file on external storage
 * when any exist; suitIndex points into whichever list is active. Saving draws photo, overlay and
 * stickers onto one bitmap and writes a JPEG, and the modified flag blocks sharing and wallpaper
 * until the latest edits are saved.
 */
package com.zennovan.mantshirt;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends SherlockActivity {
	
	/**
	 * Static, so the sizes outlive the finish-and-relaunch restarts; setupPhotoEditor replaces
	 * them with screen-based values, and later camera-mode overlays reuse whatever was set last.
	 */
	public static int previewWidth = 600;
	public static int previewHeight = 800;
	/**
	 * Size of the composed output bitmap in savePhoto; setupPhotoEditor sets it equal to the
	 * preview size, so the saved image matches the on-screen editing area.
	 */
	public static int photoWidth = 600;
	public static int photoHeight = 800;
	
	/**
	 * Created and configured in onCreate; nothing in this class calls show on it.
	 */
	public ProgressDialog progressDialog = null;
	
	/**
	 * Only created in camera mode; onPause and onDestroy touch it only when camera is non-null,
	 * which only onResume in mode 1 can make true.
	 */
	CameraPreview cameraPreview = null;
	Camera camera = null;
	/**
	 * Index passed to Camera.open in onResume, chosen in setupCameraMode from the CAMERA_FRONT
	 * extra and the reported camera facings.
	 */
	int cameraId = 0;
	private int cameraCount;
	
	ImageView suitView = null;
	private ZRCustomImageView photoView = null;
	
	/**
	 * Built-in overlays, used whenever suitTemplates is empty; suitIndex then indexes this array.
	 */
	Integer[] suitIcons = {
			R.drawable.suit1,
			R.drawable.suit2,
			R.drawable.suit3,
			R.drawable.suit4,
			R.drawable.suit5,
			R.drawable.suit6,
			R.drawable.suit7,
			R.drawable.suit8,
			R.drawable.suit9,
			R.drawable.suit10
	};
	
	/**
	 * Position in suitIcons or suitTemplates, carried across restarts by the SELECTED_SUIT_INDEX
	 * extra; nextSuit and previousSuit clamp it to the list's ends.
	 */
	int suitIndex = 0;
	int suitResId = R.drawable.suit1;
	String suitImagePath = "";
	
	/**
	 * Read from the ACTION_MODE extra in onCreate; it decides which views are built, which menu
	 * items appear, whether onResume opens the camera, and which message follows a successful
	 * save.
	 */
	int actionMode = 1;
	//1 - Camera
	//2 - Adjust photo
	//3 - Photo
	
	float[] matrixValues = new float[9];
	float[] tmpMatrixValues = null;
	float touchDownX = 0.0f;
	float touchDownY = 0.0f;
	float startAngle = 0.0f;
	float currentAngle = 0.0f;
	
	private TextView infoText = null;
	/**
	 * infoText is only created in onCreate when this is true, so showPositionInfo needs it set
	 * before it can write text.
	 */
	boolean showText = false;
	
	private AdView adView = null;
	
	/**
	 * openPhotoEditor does nothing while this is empty; otherwise it is handed on as the
	 * CAMERA_IMG_PATH extra.
	 */
	String cameraImagePath = "";
	/**
	 * Path of the last JPEG written; saveBitmapToFile reuses it so later saves overwrite the same
	 * file, and share and wallpaper read from it. Empty means nothing has been saved yet.
	 */
	String savedImagePath = "";
	/**
	 * Set by suit changes in modes 2 and 3 and by adding, selecting or removing stickers; cleared
	 * only by a save that returns a path. sharePhoto and setAsWallpaper refuse while it is true.
	 */
	boolean modified = false;
	
	/**
	 * Holds SuitItem entries for downloaded templates only; an empty list switches every suit
	 * branch to the built-in drawables.
	 */
	ArrayList suitTemplates = new ArrayList();
	
	/**
	 * stickerPanelAlt lists the stickers of one group with large icons, while stickerPanel lists
	 * the groups themselves with small icons; each is inflated once and then only shown or hidden.
	 */
	View stickerPanelAlt = null;
	View stickerPanel = null;
	
	/**
	 * Pixel sizes derived from 75dp and 125dp in onCreate; they size both the icons and the height
	 * reserved for each panel.
	 */
	private int smallStickerSize = 0;
	private int largeStickerSize = 0;
	
	/**
	 * One icon per sticker group; showStickerPanel gives each icon its array position as view id,
	 * and getStickerResources accepts the same positions 0 to 6.
	 */
	private Integer[] stickerIcons = { R.drawable.stic_gr_1, R.drawable.stic_gr_2, R.drawable.stic_gr_3, R.drawable.stic_gr_4, R.drawable.stic_gr_5, R.drawable.stic_gr_6, R.drawable.stic_gr_7, };
	
	final void bindSaveButton()
	{
		// Listeners are built with this activity so clicks can call back into its package-level
		// methods such as savePhoto and showStickerPanel.
		Button btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new SaveClickListener(this));
	}
	
	final void bindStickerButton()
	{
		Button btnSticker = (Button) findViewById(R.id.btnSticker);
		btnSticker.setOnClickListener(new ShowIfHiddenClickListener(this));
	}
	
	final void bindStickerTextButton()
	{
		Button btnSticker = (Button) findViewById(R.id.btnStickerText);
		btnSticker.setOnClickListener(new TextStickerClickListener(this));
	}
	
	Camera.PictureCallback captureCallback = new PictureTakenCallback(this);
	
	private void restartWithSuit()
	{
		// Restart with same suit
		Intent mainIntent = getIntent();
		
		// (Camera source front/back) control
		boolean isFront = mainIntent.getExtras().getBoolean("CAMERA_FRONT");
		mainIntent.putExtra("CAMERA_FRONT", isFront);
		if(suitTemplates.size() == 0)
		{
			mainIntent.putExtra("SUIT_ID", suitResId);
		}
		else
		{
			mainIntent.putExtra("SUIT_IMAGE_PATH", suitImagePath);
		}
		
		// ACTION_MODE 1 makes the relaunched activity open the camera again, starting from the
		// same suit index.
		mainIntent.putExtra("ACTION_MODE", 1);
		mainIntent.putExtra("SELECTED_SUIT_INDEX", suitIndex);
		
		// finish comes before startActivity so the current instance, and the camera it may hold,
		// is torn down as the fresh copy starts.
		this.finish();
		startActivity(mainIntent);
	}
	
	private void deleteCameraImage()
	{
		// Delete the captured camera image
		String cameraImgPath = getIntent().getExtras().getString("CAMERA_IMG_PATH");
		try
		{
			File f = new File(cameraImgPath);
			if(f.exists())
			{
				f.delete();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	final void showPositionInfo()
	{
		// Mapping an empty RectF through the image matrix yields the transformed origin, which is
		// the matrix translation; for a pan of (-40, 25) the text shows X: -40.0 Y: 25.0.
		Matrix matrix = photoView.getImageMatrix();
		RectF r = new RectF();
		matrix.mapRect(r);
		
		String str = "X: " + r.left + " Y: " + r.top + " Angle: " + photoView.getAngle();
		this.infoText.setText(str);
	}
	
	/**
	 * Rotates the photo about the view centre, applies the view's scale uniformly when it is
	 * positive, then cuts a previewWidth × previewHeight window. The window must lie inside the
	 * rotated bitmap, or createBitmap throws IllegalArgumentException.
	 */
	private Bitmap captureCroppedBitmap()
	{
		float angle = photoView.getAngle();
		Matrix mtx = new Matrix();
		// Only a positive angle adds rotation; zero or a negative angle leaves the matrix
		// unrotated.
		if(angle > 0)
		{
			int cx = photoView.getMeasuredWidth() / 2;
			int cy = photoView.getMeasuredHeight() / 2;
			mtx.postRotate(angle, cx, cy);
		}
		if(photoView.scale > 0)
		{
			mtx.postScale(photoView.scale, photoView.scale);
		}
		
		Bitmap originalBmp = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
		Bitmap rotatedBmp = Bitmap.createBitmap(originalBmp, 0, 0, originalBmp.getWidth(), originalBmp.getHeight(), mtx, true);
		
		// As in showPositionInfo, the empty rect maps to the image translation, so a pan of (-40,
		// -25) starts the crop at (40, 25) after Math.abs.
		Matrix tmpMatrix = photoView.getImageMatrix();
		RectF r = new RectF();
		tmpMatrix.mapRect(r);
		
		Bitmap bmp = Bitmap.createBitmap(rotatedBmp, (int)Math.abs(r.left), (int)Math.abs(r.top), previewWidth, previewHeight, null, true);
		return bmp;
	}
	
	/**
	 * Inflates the panel only once and pins it above the bottom panel, action bar and one row of
	 * small icons. For a 1280 px screen with a 150 px panel, a 96 px bar and 112 px icons,
	 * topMargin is 922. Later calls make the panel visible again and refill the row that its cross
	 * emptied.
	 */
	final void showStickerPanel()
	{
		try
		{
			if(stickerPanel == null)
			{
				// FrameLayout containing main panels
				FrameLayout mainBottomPanel = (FrameLayout) findViewById(R.id.frmLayoutBottom);
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mainBottomPanel.getLayoutParams();
				
				// bottom panel
				this.stickerPanel = LayoutInflater.from(this).inflate(R.layout.horizontallist_sticker, null);
				LinearLayout rootContainer = (LinearLayout) stickerPanel.findViewById(R.id.rootContainer_Sticker);
				rootContainer.setBackgroundColor(Color.LTGRAY);
				RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
				
				LinearLayout wrapperLayout = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Display display = this.getWindowManager().getDefaultDisplay();
				int height = display.getHeight();
				int topMargin = layoutParams.height;
				
				// Also get Actionbar height here
				TypedValue tv = new TypedValue();
				if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				{
					topMargin += TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
				}
				
				topMargin += smallStickerSize;
				// The margin is measured from the top of the screen, so subtracting the reserved
				// heights from the display height places the panel just above them.
				params.topMargin = height - topMargin;
				wrapperLayout.addView(stickerPanel, params);
				rootLayout.addView(wrapperLayout);
				
				// Cross button
				Button btnCrossUG = (Button)stickerPanel.findViewById(R.id.btnCrossUG_Sticker);
				// The cross listener hides this panel; later calls take the else branch and only
				// make it visible again.
				btnCrossUG.setOnClickListener(new HideStickerPanelListener(this));
			}
			else
			{
				stickerPanel.setVisibility(View.VISIBLE);
			}
			
			// The row is appended to on every call and never cleared here, so each show adds one
			// icon per group to whatever the row already holds.
			if(stickerPanel != null)
			{
				LinearLayout ll = (LinearLayout)stickerPanel.findViewById(R.id.horizontalContainer_Sticker);
				for (int i = 0; i < stickerIcons.length; i++)
				{
					ImageView icon = new ImageView(this);
					icon.setLayoutParams(new LinearLayout.LayoutParams(smallStickerSize, smallStickerSize));
					// The view id is the group position, so index i here matches case i in
					// getStickerResources.
					icon.setId(i);
					icon.setImageResource(stickerIcons[i]);
					icon.setPadding(5, 5, 5, 5);
					ll.addView(icon);
					icon.setOnClickListener(new StickerGroupClickListener(this));
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	final void hideStickerBorders()
	{
		// Touches only ZRStickerView children of camera_preview; the preview, photo, overlay and
		// button rows added there are skipped.
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		for(int index = 0; index < layout.getChildCount(); index++)
		{
			if(layout.getChildAt(index) instanceof ZRStickerView)
			{
				ZRStickerView sView = (ZRStickerView) layout.getChildAt(index);
				sView.getResizeButtonView().setVisibility(View.GONE);
				sView.getBorderLayoutView().setVisibility(View.GONE);
			}
		}
	}
	
	final void setMidPoint(PointF mid, MotionEventCompat event)
	{
		// Needs at least two pointers; pointers at (100, 200) and (300, 400) give a midpoint of
		// (200, 300).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		mid.set(x / 2,  y / 2);
	}
	
	private void hideBordersExcept(View v)
	{
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		for(int index =0; index < layout.getChildCount(); index++)
		{
			if(layout.getChildAt(index) instanceof ZRStickerView)
			{
				ZRStickerView sView = (ZRStickerView) layout.getChildAt(index);
				// Compared by reference, so only the exact view passed in keeps its handle and
				// border.
				if(sView != v)
				{
					sView.getResizeButtonView().setVisibility(View.GONE);
					sView.getBorderLayoutView().setVisibility(View.GONE);
				}
			}
		}
	}
	
	public static Matrix buildTransformMatrix(Bitmap bitmap, int rotation, float viewWidth, float viewHeight, float viewPositionX, float viewPositionY)
	{
		// Scales the bitmap to the view size, rotates about the view's own centre, then moves it
		// to the view's position; translating last keeps the pivot in view-local coordinates. A
		// 200×100 bitmap in a 100×100 view at (50, 80) scales by 0.5 and 1, rotates about (50,
		// 50), then shifts by (50, 80).
		float scaleX = viewWidth / bitmap.getWidth();
		float scaleY = viewHeight / bitmap.getHeight();
		Matrix transformerMatrix = new Matrix();
		transformerMatrix.postScale(scaleX, scaleY);
		transformerMatrix.postRotate(rotation, viewWidth / 2, viewHeight / 2);
		transformerMatrix.postTranslate(viewPositionX, viewPositionY);
		return transformerMatrix;
	}
	
	public static String saveCameraBitmap(Bitmap bm)
	{
		String strPath = "";
		try
		{
			// mkdir creates one level only, so the parent folder is made before the child.
			File dir1 = new File(Environment.getExternalStorageDirectory() + "/zennovan");
			if (!dir1.exists())
				dir1.mkdir();

			File dir2 = new File(Environment.getExternalStorageDirectory() + "/zennovan/ManSuits");
			if (!dir2.exists())
				dir2.mkdir();

			// The timestamp has one-second resolution, so two saves within the same second reuse
			// one name and the second write replaces the first.
			String fname = "Camera_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpeg";
			
			String mainPath = Environment.getExternalStorageDirectory().getPath();
			strPath = mainPath + "/zennovan/ManSuits/" + fname;
			
			File file = new File(strPath);
			file.createNewFile();

			FileOutputStream fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		}
		catch (Exception ex)
		{
			// An empty string signals failure to callers; a path is returned only after the JPEG
			// has been written and closed.
			strPath = "";
			ex.printStackTrace();
		}

		return strPath;
	}
	
	float getFingerDistance(MotionEventCompat event)
	{
		// Straight-line distance between the first two pointers; points (0, 0) and (30, 40) give
		// 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	
	float getRotationAngle(MotionEventCompat event)
	{
		// Angle in degrees of the line from pointer 1 to pointer 0, from -180 to 180 with y
		// growing downward; a delta of (10, 10) gives 45.
		double delta_x = event.getX(0) - event.getX(1);
		double delta_y = event.getY(0) - event.getY(1);
		double radians = Math.atan2(delta_y, delta_x);
		return (float)Math.toDegrees(radians);
	}

	static File createOutputMediaFile(int type)
	{
		// Only creates the folder; the file itself is not created. Returns null when the folder
		// cannot be made or when type is not 1.
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ZRManTShirt");
		if (!mediaStorageDir.exists())
		{
			if (!mediaStorageDir.mkdirs())
			{
				Log.d("Man T-Shirt", "failed to create directory");
				return null;
			}
		}
		
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = null;
		if (type == 1)
		{
			mediaFile = new File(mediaStorageDir.getPath() + File.separator + ("ZRManTShirt" + "_" + timeStamp + ".jpeg"));
		}

		return mediaFile;
	}
	
	/**
	 * Picks the target file in this order: the previously saved path, so repeated saves overwrite
	 * one file; else a new file in public Pictures; else the fallback from createManTShirtFile.
	 * Returns "" when no file could be made or written.
	 */
	String saveBitmapToFile(Bitmap finalBitmap)
	{
		File pictureFile = null;
		FileOutputStream fos = null;
		String strPath = "";
		try
		{
			// Called even when savedImagePath wins below, so the public Pictures folder may be
			// created as a side effect.
			pictureFile = createOutputMediaFile(1);
			
			if(savedImagePath != null && !savedImagePath.isEmpty())
			{
				pictureFile = new File(savedImagePath);
			}
			
			// Reached only when there was no earlier save and the public folder could not be made.
			if (pictureFile == null)
			{
				pictureFile = createManTShirtFile();
				if (pictureFile == null)
				{
					Toast.makeText(this, "Error creating media file, check storage permissions", Toast.LENGTH_LONG).show();
					return strPath;
				}
			}
			
			strPath = pictureFile.getAbsolutePath();
			// FileOutputStream truncates an existing file, which is what lets a repeat save
			// overwrite the earlier JPEG in place.
			fos = new FileOutputStream(pictureFile);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		}
		catch (FileNotFoundException exception)
		{
			strPath = "";
			Log.d("In Saving File", "" + exception);
		}
		catch (IOException exception)
		{
			strPath = "";
			Log.d("In Saving File", "" + exception);
		}
		
		return strPath;
	}
	
	private void loadPhoto(String strImagePath)
	{
		try
		{
			if(strImagePath != "")
			{
				
				// The EXIF rotation in degrees is applied after decoding, so a photo stored
				// sideways appears upright before any user pan or zoom.
				int rotateValue = ImageUtils.getExifRotation(strImagePath);
				Matrix rotateMatrix = new Matrix();
				rotateMatrix.setRotate(rotateValue);
				
				
				// Decoding is subsampled toward the preview size to limit memory for large camera
				// images.
				Bitmap tempBitmap = ImageUtils.decodeSampledBitmap(strImagePath, previewWidth, previewHeight);
				if(rotateValue > 0)
				{
					try
					{
						Bitmap rotatedBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), rotateMatrix, true);
						// The unrotated bitmap is freed once the rotated one exists; if decoding
						// returned null, createBitmap throws, the catch ignores it, and the view
						// is later given null.
						tempBitmap.recycle();
						tempBitmap = rotatedBitmap;
					}
					catch(NullPointerException exception)
					{
						//Ignore
					}
				}
				
				// Resets both the displayed matrix and the view's working matrix to baseMatrix
				// before swapping the bitmap, so pan, zoom and rotation from a previous photo do
				// not carry over.
				photoView.setImageMatrix(photoView.baseMatrix);
				photoView.matrix.set(photoView.baseMatrix);
				photoView.setImageBitmap(tempBitmap);
			}
		}
		
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void addPhotoSticker(Bitmap bitmap)
	{
		try
		{
			// oneDp holds 1dp in pixels, so the resize handle is 40dp. At density 2 that is 80 px.
			float oneDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
			
			// The sticker is centred in its parent and added as the last child of camera_preview,
			// so it draws above earlier stickers and drawStickers also paints it last.
			ZRStickerView sView = new ZRStickerView(this);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			Bitmap bResize = BitmapFactory.decodeResource(this.getResources(), R.drawable.resize_btn);
			BitmapDrawable pushDrawable = new BitmapDrawable(this.getResources(), bResize);
			
			sView.setmCenterInParent(true);
			sView.setmImageDrawable(bd);//0
			sView.setmPushImageDrawable(pushDrawable);//1
			sView.setmImageWidth(bitmap.getWidth());//2
			sView.setmImageHeight(bitmap.getHeight());//3
			sView.setmPushImageWidth(oneDp * 40);//4
			sView.setmPushImageHeight(oneDp * 40);//5
			sView.setmTop(0);//6
			sView.setmLeft(0);//7
			
			FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
			layout.addView(sView);
			// A new sticker counts as an unsaved change, which blocks share and wallpaper until
			// the next save.
			modified = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	final void showStickerGroupPanel(int stickerGroupIndex)
	{
		try
		{
			// Mirrors showStickerPanel but reserves largeStickerSize for the taller icons and
			// wires its own hide listener for the cross.
			if(stickerPanelAlt == null)
			{
				// FrameLayout containing main panels
				FrameLayout mainBottomPanel = (FrameLayout) findViewById(R.id.frmLayoutBottom);
				
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)mainBottomPanel.getLayoutParams();
				
				// bottom panel
				this.stickerPanelAlt = LayoutInflater.from(this).inflate(R.layout.horizontallist_sticker, null);
				LinearLayout rootContainer = (LinearLayout) stickerPanelAlt.findViewById(R.id.rootContainer_Sticker);
				rootContainer.setBackgroundColor(Color.LTGRAY);
				RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
				
				LinearLayout wrapperLayout = new LinearLayout(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				Display display = this.getWindowManager().getDefaultDisplay();
				int height = display.getHeight();
				int topMargin = layoutParams.height;
				
				// Also get Actionbar height here
				TypedValue tv = new TypedValue();
				if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				{
					topMargin += TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
				}
				
				topMargin += largeStickerSize;
				params.topMargin = height - topMargin;
				wrapperLayout.addView(stickerPanelAlt, params);
				rootLayout.addView(wrapperLayout);
				
				// Cross button
				Button btnCrossUG = (Button)stickerPanelAlt.findViewById(R.id.btnCrossUG_Sticker);
				btnCrossUG.setOnClickListener(new HideSecondStickerPanelListener(this));
			}
			else
			{
				stickerPanelAlt.setVisibility(View.VISIBLE);
			}
			
			if(stickerPanelAlt != null)
			{
				// Unlike the group panel, this row is cleared and refilled on each call, so
				// switching groups never stacks icons.
				populateStickers(stickerGroupIndex);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void populateStickers(int index)
	{
		LinearLayout ll = (LinearLayout)stickerPanelAlt.findViewById(R.id.horizontalContainer_Sticker);
		// Clearing first means only the chosen group's stickers are shown; an unknown group index
		// leaves the row empty.
		ll.removeAllViews();
		ArrayList list = getStickerResources(index);
		for(int i = 0; i < list.size(); i++)
		{
			ImageView icon = new ImageView(this);
			icon.setLayoutParams(new LinearLayout.LayoutParams(largeStickerSize, largeStickerSize));
			// Each icon's view id is the drawable resource id it shows.
			icon.setId((Integer) list.get(i));
			icon.setImageResource((Integer) list.get(i));
			icon.setPadding(5, 5, 5, 5);
			ll.addView(icon);
			icon.setOnClickListener(new StickerItemClickListener(this));
		}
	}
	
	final void addStickerFromResource(int id)
	{
		try
		{
			//Add photo sticker
			float oneDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
			
			ZRStickerView sView = new ZRStickerView(this);
			// If decoding returns null, getWidth below throws and the catch drops the sticker
			// without adding anything.
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), id);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			Bitmap bResize = BitmapFactory.decodeResource(this.getResources(), R.drawable.resize_btn);
			BitmapDrawable pushDrawable = new BitmapDrawable(this.getResources(), bResize);
			
			sView.setmCenterInParent(true);
			sView.setmImageDrawable(bd);//0
			sView.setmPushImageDrawable(pushDrawable);//1
			sView.setmImageWidth(bitmap.getWidth());//2
			sView.setmImageHeight(bitmap.getHeight());//3
			sView.setmPushImageWidth(oneDp * 40);//4
			sView.setmPushImageHeight(oneDp * 40);//5
			sView.setmTop(0);//6
			sView.setmLeft(0);//7
			
			FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
			layout.addView(sView);
			modified = true;
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static File createManTShirtFile()
	{
		// If createNewFile throws, photo has already been assigned, so a File object is still
		// returned; null comes back only when the failure happens before the File is constructed.
		File photo = null;
		try
		{
			// Create folder zennovan
			File dir1 = new File(Environment.getExternalStorageDirectory() + "/zennovan");
			if (!dir1.exists())
				dir1.mkdir();
			
			// Create folder ZRManTShirt
			File rootDir = new File(Environment.getExternalStorageDirectory() + "/zennovan/" + "ZRManTShirt");
			if (!rootDir.exists())
				rootDir.mkdir();
			
			String fname = "ZRManTShirt_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
			
			String mainPath = Environment.getExternalStorageDirectory().getPath();
			String fullPath = mainPath + "/zennovan/" + "ZRManTShirt" + "/"+ fname;
			
			photo = new File(fullPath);
			photo.createNewFile();
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return photo;
	}
	
	// Adjust Landing bar width before setting contents
	private void adjustLandingBarWidth()
	{
		// Called from onCreate before the first layout pass, so editing the existing layout params
		// in place is picked up without a further layout request.
		HorizontalScrollView hsView = (HorizontalScrollView)findViewById((R.id.horizontalScrollViewLandingBar));
		android.view.ViewGroup.MarginLayoutParams marginParams = (android.view.ViewGroup.MarginLayoutParams)hsView.getLayoutParams();
		
		int width = this.getScreenWidth();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_next_item);
		// Reserves twice the arrow icon width on each side; with a 720 px screen and a 48 px icon,
		// arrowWidth is 96, the bar is 528 px wide and starts 96 px in.
		int arrowWidth = bitmap.getWidth() * 2;
		marginParams.width = width - arrowWidth * 2;
		marginParams.leftMargin= arrowWidth;
	}
	
	// Suit XML
	private String getSuitsXmlPath()
	{
		// An empty string means no suits file; callers test its length before parsing.
		String xmlPath = "";
		File suitsXmlFile = new File(Environment.getExternalStorageDirectory() + "/appmaker/data/mantshirt/suits.xml");
		if (suitsXmlFile.exists())
		{
			xmlPath = suitsXmlFile.getAbsolutePath();
		}
		return xmlPath;
	}
	
	private void setupGalleryButtons()
	{
		// Used in mode 3: one row over the photo with the gallery picker on the left and the
		// overlay toggle on the right.
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		
		FrameLayout frameInner = new FrameLayout(this);
		frameInner.setPadding(10, 10, 10, 10);
		
		ImageView imgGallery = new ImageView(this);
		imgGallery.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_gallery));
		
		frameInner.addView(imgGallery, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT));
		
		layout.addView(frameInner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		// Add listener to Gallery
		imgGallery.setOnClickListener(new PickImageClickListener(this));
		
		ImageView imgHide = new ImageView(this);
        imgHide.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_menu_hide_en));
        frameInner.addView(imgHide, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
        
        imgHide.setOnClickListener(new SuitToggleListener(this, imgHide));
	}
	
	private void setupHideButton()
	{
		// Used in mode 2: the same overlay toggle row as the gallery version, without the picker.
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		
		FrameLayout frameInner = new FrameLayout(this);
		frameInner.setPadding(10, 10, 10, 10);
		
		ImageView imgHide = new ImageView(this);
		imgHide.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_menu_hide_en));
		
		frameInner.addView(imgHide, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
		
		layout.addView(frameInner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		imgHide.setOnClickListener(new SuitToggleListener(this, imgHide));
	}
	
	private void setupCameraMode()
	{
		// Get data
		if(suitTemplates.size() == 0)
		{
			// A missing SUIT_ID reads as 0, which falls back to the first built-in suit; a missing
			// SUIT_IMAGE_PATH falls back to the first downloaded template.
			suitResId = getIntent().getExtras().getInt("SUIT_ID");
			if (suitResId == 0)
			{
				suitResId = R.drawable.suit1;
			}
		}
		else
		{
			suitImagePath = getIntent().getExtras().getString("SUIT_IMAGE_PATH");
			if (suitImagePath == null)
			{
				suitImagePath = ((SuitItem)suitTemplates.get(0)).getLocalPath();
			}
		}
		
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		
		// The preview is added before the overlay so the overlay stacks on top of the live image.
		cameraPreview = new CameraPreview(this, this);
		layout.addView(cameraPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		suitView = new ImageView(this);
		if(suitTemplates.size() == 0)
		{
			suitView.setImageResource(suitResId);
		}
		else
		{
			Bitmap bmp = BitmapFactory.decodeFile(suitImagePath);
			suitView.setImageBitmap(bmp);
		}
		suitView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The overlay uses the static preview size, which is 600×800 unless a photo editor earlier
		// in the process replaced it with screen-based values.
		layout.addView(suitView, new LinearLayout.LayoutParams(previewWidth, previewHeight));
		
		// Add Touch/ Click Listener
		suitView.setOnTouchListener(new SlideshowNavigator(this, this, this));
		
		// Numbers of cameras
		cameraCount = Camera.getNumberOfCameras();
		boolean isFrontCam = getIntent().getExtras().getBoolean("CAMERA_FRONT");
		// A front request maps straight to id 1; otherwise the loop keeps the last back-facing
		// camera in enumeration order.
		if(isFrontCam)
		{
			cameraId = 1;
		}
		else
		{
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			for (int camNo = 0; camNo < cameraCount; camNo++)
			{
				Camera.getCameraInfo(camNo, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
				{
					cameraId = camNo;
				}
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				{
				}
			}
		}
		
		// With a single front-facing camera, id 0 is used and CAMERA_FRONT is set on the intent so
		// later restarts keep that choice.
		if(cameraCount == 1)
		{
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(0, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			{
				getIntent().putExtra("CAMERA_FRONT", true);
				cameraId = 0;
			}
		}
		
		// The switch button is added only when there is a second camera to switch to.
		if (cameraCount > 1)
		{
			setupSwitchCameraButton();
		}
	}
	
	private void setupSwitchCameraButton()
	{
		// Added to camera_preview after the overlay, so it sits above it at the top left.
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		// Switch camera button
		Button btnSwitch = new Button(this);
		btnSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_switch_camera));
		layout.addView(btnSwitch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		btnSwitch.setOnClickListener(new CameraSwitchClickListener(this));
	}
	
	final void pickImage()
	{
		// Request code 111 is matched in onActivityResult, where the chosen image is resolved to a
		// file path and loaded.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent,"Select Picture"), 111);
	}
	
	private void setupPhotoEditor()
	{
		try
		{
			// Child order in camera_preview matters: photo first, overlay above it, and stickers
			// and button rows added later on top.
			FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
			
			photoView = new ZRCustomImageView(this);
			photoView.setScaleType(ImageView.ScaleType.MATRIX);
			photoView.setDrawingCacheEnabled(true);
			photoView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
			
			// Mode 3 loads the PATH extra; mode 2 replaces it with the captured camera image and
			// also restores suit, index and earlier save path from the extras.
			String strPhotoPath = getIntent().getExtras().getString("PATH");
			if(this.actionMode == 2)
			{
				strPhotoPath = getIntent().getExtras().getString("CAMERA_IMG_PATH");
				if(suitTemplates.size() == 0)
				{
					suitResId = getIntent().getExtras().getInt("SUIT_ID");
				}
				else
				{
					suitImagePath = getIntent().getExtras().getString("SUIT_IMAGE_PATH");
				}
				
				this.suitIndex = getIntent().getExtras().getInt("SELECTED_SUIT_INDEX");
				this.savedImagePath = getIntent().getExtras().getString("SUIT_IMG_PATH");
			}
			
			// A null path also passes this test, since only the empty string is excluded.
			if(!"".equals(strPhotoPath))
			{
				previewWidth = getScreenWidth();
				photoWidth = previewWidth;
				
				if(ImageUtils.isLargeScreen(this))
				{
					int shadowHeight = 0;
					// The preview fills the screen minus action bar and bottom toolbar; a 1280 px
					// screen with a 96 px bar and a 150 px toolbar gives 1034 px. The large-screen
					// branch adds a zero shadow, so both branches give the same height.
					previewHeight = getScreenHeight() - (getActionBarHeight() + shadowHeight + getBottomToolbarHeight());
				}
				else
				{
					previewHeight = getScreenHeight() - (getActionBarHeight() + getBottomToolbarHeight());
				}
				// Keeping the photo size equal to the preview size makes the saved image cover
				// exactly the on-screen area.
				photoHeight = previewHeight;
				
				layout.addView(photoView, new LinearLayout.LayoutParams(previewWidth, previewHeight));
				
				//Load image
				loadPhoto(strPhotoPath);
				
				suitView = new ImageView(this);
				if(suitTemplates.size() == 0)
				{
					suitView.setImageResource(suitResId);
				}
				else
				{
					Bitmap bmp = BitmapFactory.decodeFile(suitImagePath);
					suitView.setImageBitmap(bmp);
				}
				suitView.setScaleType(ImageView.ScaleType.FIT_XY);
				layout.addView(suitView, new LinearLayout.LayoutParams(previewWidth, previewHeight));
				
				if (photoView != null)
				{
					photoView.setOnTouchListener(new ImageTouchListener(this));
				}
			}
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	final void showDownloadTemplatesDialog()
	{
		//Check if suit templates has not been downloaded
		boolean downloadValid = true;
		String xmlPath = getSuitsXmlPath();
		if(xmlPath.length() > 0)
		{
			ArrayList downloaded = SuitXmlUtil.filterDownloaded(SuitXmlUtil.parseSuitsFile(xmlPath));
			ArrayList all = SuitXmlUtil.parseSuitsFile(xmlPath);
			if(downloaded.size() == all.size())
			{
				downloadValid = false;
			}
		}
		
		if(downloadValid)
		{
			// Ask for download -- Dialog
			AlertDialog.Builder alert_d = new AlertDialog.Builder(this);
			alert_d.setTitle("T-Shirt Templates");
			alert_d.setMessage("Do you want to download more T-Shirt templates?");
			
			// Answer handlers are built with this activity so they can act on it.
			alert_d.setPositiveButton("YES", new SuitDownloadClickListener(this));
			alert_d.setNegativeButton("NO", new DialogDismissListener(this));
			alert_d.create();
			alert_d.show();
		}
	}
	
	private void showDecorateDialog()
	{
		// Shown only after a successful save in mode 3.
		AlertDialog.Builder alert_d = new AlertDialog.Builder(this);
		alert_d.setTitle("Man T-Shirt Photo");
		alert_d.setMessage("Photo has been saved successfully. Do you want to decorate your photo with stickers?");
		
		alert_d.setPositiveButton("YES", new ToolbarSwitchDialogListener(this));
		alert_d.setNegativeButton("NO", new DialogDismissListener(this));
		alert_d.create();
		alert_d.show();
	}
	
	final void nextSuit()
	{
		try
		{
			// Does nothing while the overlay is hidden, so the toggle also freezes suit
			// navigation.
			if(suitView.getVisibility() != View.GONE)
			{
				if(suitTemplates.size() == 0)
				{
					if(suitIndex != -1 && suitIndex < suitIcons.length)
					{
						// At the last entry the index stays put and the same suit is set again;
						// with 10 icons, index 8 moves to 9 and index 9 stays at 9.
						if (suitIndex == (suitIcons.length - 1))
						{
							suitResId = suitIcons[suitIndex];
							suitView.setImageResource(suitResId);
						}
						else
						{
							suitResId = suitIcons[++suitIndex];
							suitView.setImageResource(suitResId);
						}
						// Suit changes only count as unsaved edits in modes 2 and 3; camera mode
						// has nothing saved to invalidate.
						if (this.actionMode == 3)
						{
							modified = true;
						}
						else if (this.actionMode == 2)
						{
							modified = true;
						}
					}
				}
				else
				{
					if(suitIndex != -1 && suitIndex < suitTemplates.size())
					{
						if (suitIndex == (suitTemplates.size() - 1))
						{
							suitImagePath = ((SuitItem)suitTemplates.get(suitIndex)).getLocalPath();
							Bitmap bmp = BitmapFactory.decodeFile(suitImagePath);
							suitView.setImageBitmap(bmp);
						}
						else
						{
							suitImagePath = ((SuitItem)suitTemplates.get(++suitIndex)).getLocalPath();
							Bitmap bmp = BitmapFactory.decodeFile(suitImagePath);
							suitView.setImageBitmap(bmp);
						}
						if (this.actionMode == 3)
						{
							modified = true;
						}
						else if (this.actionMode == 2)
						{
							modified = true;
						}
						
						// Reaching the last downloaded template, or pressing next while on it,
						// prompts for more templates.
						if(suitIndex == (suitTemplates.size() - 1))
						{
							showDownloadTemplatesDialog();
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	final void previousSuit()
	{
		try
		{
			if(suitView.getVisibility() != View.GONE)
			{
				if(suitTemplates.size() == 0)
				{
					if(suitIndex != -1 && suitIndex < suitIcons.length)
					{
						// At index 0 the index stays put; index 1 moves to 0.
						if (suitIndex == 0)
						{
							suitResId = suitIcons[suitIndex];
							suitView.setImageResource(suitResId);
						} else
						{
							suitResId = suitIcons[--suitIndex];
							suitView.setImageResource(suitResId);
						}
					}
					// Unlike nextSuit, modes 2 and 3 mark the photo modified here even when the
					// index guard above fails.
					if (this.actionMode == 3)
					{
						modified = true;
					}
					else if (this.actionMode == 2)
					{
						modified = true;
					}
				}
				else
				{
					if(suitIndex != -1 && suitIndex < suitTemplates.size())
					{
						if (suitIndex == 0)
						{
							suitImagePath = ((SuitItem)suitTemplates.get(suitIndex)).getLocalPath();
							Bitmap bmp = BitmapFactory.decodeFile(suitImagePath);
							suitView.setImageBitmap(bmp);
						}
						else
						{
							suitImagePath = ((SuitItem)suitTemplates.get(--suitIndex)).getLocalPath();
							Bitmap bmp = BitmapFactory.decodeFile(suitImagePath);
							suitView.setImageBitmap(bmp);
						}
					}
					if (this.actionMode == 3)
					{
						modified = true;
					}
					else if (this.actionMode == 2)
					{
						modified = true;
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void bindPreviousButton()
	{
		// button_previous and button_next exist in every mode and are bound in onCreate, while
		// btnPrevious and btnNext belong to the mode 2 toolbar; both pairs share the same
		// listeners.
		Button prevButton = (Button) findViewById(R.id.button_previous);
		prevButton.setOnClickListener(new PreviousSuitClickListener(this));
	}
	
	private void bindNextButton()
	{
		Button nextButton = (Button) findViewById(R.id.button_next);
		nextButton.setOnClickListener(new NextSuitClickListener(this));
	}
	
	final void bindBtnPrevious()
	{
		// Bound only in mode 2.
		Button btnPrevious = (Button) findViewById(R.id.btnPrevious);
		btnPrevious.setOnClickListener(new PreviousSuitClickListener(this));
	}
	
	final void bindBtnNext()
	{
		Button btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(new NextSuitClickListener(this));
	}
	
	final void bindShareButton()
	{
		// Share and wallpaper clicks go through listeners that call back into this activity.
		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new ShareClickListener(this));
	}
	
	final void bindWallpaperButton()
	{
		Button btnWallpaper = (Button) findViewById(R.id.btnWallpaper);
		btnWallpaper.setOnClickListener(new WallpaperClickListener(this));
	}
	
	public int getActionBarHeight()
	{
		//Actionbar height
		int actionBarHeight = 50;
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		}
		
		return actionBarHeight;
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public String getPathFromUri(Uri uri)
	{
		// Expects a document id of the form type:id; "image:42" yields the MediaStore _ID "42". An
		// id without a colon makes the index below throw.
		String wholeID = DocumentsContract.getDocumentId(uri);
		
		// Split at colon, use second item in the array
		String id = wholeID.split(":")[1];
		
		String[] column = { MediaStore.Images.Media.DATA };
		// where id is equal to
		String sel = MediaStore.Images.Media._ID + "=?";
		
		Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,column, sel, new String[]{ id }, null);
		
		// Returns an empty string when no MediaStore row matches the id.
		String path = "";
		int columnIndex = cursor.getColumnIndex(column[0]);
		if (cursor.moveToFirst()) {
			path = cursor.getString(columnIndex);
		}
		cursor.close();
		return path;
	}
	
	public ArrayList getStickerResources(int groupIndex)
	{
		ArrayList list = new ArrayList();
		
		// Cases 0 to 6 match the seven group icons in stickerIcons, holding 11, 30, 12, 14, 9, 19
		// and 10 stickers; any other index returns an empty list.
		switch(groupIndex)
		{
		case 0: //[stic_1_1 - stic_1_11] || [1 - 11]
			
			list.add(R.drawable.stic_1_1);
			list.add(R.drawable.stic_1_2);
			list.add(R.drawable.stic_1_3);
			list.add(R.drawable.stic_1_4);
			list.add(R.drawable.stic_1_5);
			list.add(R.drawable.stic_1_6);
			list.add(R.drawable.stic_1_7);
			list.add(R.drawable.stic_1_8);
			list.add(R.drawable.stic_1_9);
			list.add(R.drawable.stic_1_10);
			list.add(R.drawable.stic_1_11);
			
			break;
		case 1: //[stic_2_1 - stic_2_30] || [1 - 30]
			
			list.add(R.drawable.stic_2_1);
			list.add(R.drawable.stic_2_2);
			list.add(R.drawable.stic_2_3);
			list.add(R.drawable.stic_2_4);
			list.add(R.drawable.stic_2_5);
			list.add(R.drawable.stic_2_6);
			list.add(R.drawable.stic_2_7);
			list.add(R.drawable.stic_2_8);
			list.add(R.drawable.stic_2_9);
			list.add(R.drawable.stic_2_10);
			list.add(R.drawable.stic_2_11);
			list.add(R.drawable.stic_2_12);
			list.add(R.drawable.stic_2_13);
			list.add(R.drawable.stic_2_14);
			list.add(R.drawable.stic_2_15);
			list.add(R.drawable.stic_2_16);
			list.add(R.drawable.stic_2_17);
			list.add(R.drawable.stic_2_18);
			list.add(R.drawable.stic_2_19);
			list.add(R.drawable.stic_2_20);
			list.add(R.drawable.stic_2_21);
			list.add(R.drawable.stic_2_22);
			list.add(R.drawable.stic_2_23);
			list.add(R.drawable.stic_2_24);
			list.add(R.drawable.stic_2_25);
			list.add(R.drawable.stic_2_26);
			list.add(R.drawable.stic_2_27);
			list.add(R.drawable.stic_2_28);
			list.add(R.drawable.stic_2_29);
			list.add(R.drawable.stic_2_30);
			
			break;
		case 2: //[stic_3_1 - stic_3_12] || [1 - 12]
			
			list.add(R.drawable.stic_3_1);
			list.add(R.drawable.stic_3_2);
			list.add(R.drawable.stic_3_3);
			list.add(R.drawable.stic_3_4);
			list.add(R.drawable.stic_3_5);
			list.add(R.drawable.stic_3_6);
			list.add(R.drawable.stic_3_7);
			list.add(R.drawable.stic_3_8);
			list.add(R.drawable.stic_3_9);
			list.add(R.drawable.stic_3_10);
			list.add(R.drawable.stic_3_11);
			list.add(R.drawable.stic_3_12);
			
			break;
		case 3: //[stic_4_1 - stic_4_14] || [1 - 14]
			
			list.add(R.drawable.stic_4_1);
			list.add(R.drawable.stic_4_2);
			list.add(R.drawable.stic_4_3);
			list.add(R.drawable.stic_4_4);
			list.add(R.drawable.stic_4_5);
			list.add(R.drawable.stic_4_6);
			list.add(R.drawable.stic_4_7);
			list.add(R.drawable.stic_4_8);
			list.add(R.drawable.stic_4_9);
			list.add(R.drawable.stic_4_10);
			list.add(R.drawable.stic_4_11);
			list.add(R.drawable.stic_4_12);
			list.add(R.drawable.stic_4_13);
			list.add(R.drawable.stic_4_14);
			
			break;
		case 4: //[stic_5_1 - stic_5_9]	||	[1 - 9]
			
			list.add(R.drawable.stic_5_1);
			list.add(R.drawable.stic_5_2);
			list.add(R.drawable.stic_5_3);
			list.add(R.drawable.stic_5_4);
			list.add(R.drawable.stic_5_5);
			list.add(R.drawable.stic_5_6);
			list.add(R.drawable.stic_5_7);
			list.add(R.drawable.stic_5_8);
			list.add(R.drawable.stic_5_9);
			
			break;
		case 5: //[stic_6_1 - stic_6_19]	||	[1 - 19]
			
			list.add(R.drawable.stic_6_1);
			list.add(R.drawable.stic_6_2);
			list.add(R.drawable.stic_6_3);
			list.add(R.drawable.stic_6_4);
			list.add(R.drawable.stic_6_5);
			list.add(R.drawable.stic_6_6);
			list.add(R.drawable.stic_6_7);
			list.add(R.drawable.stic_6_8);
			list.add(R.drawable.stic_6_9);
			list.add(R.drawable.stic_6_10);
			list.add(R.drawable.stic_6_11);
			list.add(R.drawable.stic_6_12);
			list.add(R.drawable.stic_6_13);
			list.add(R.drawable.stic_6_14);
			list.add(R.drawable.stic_6_15);
			list.add(R.drawable.stic_6_16);
			list.add(R.drawable.stic_6_17);
			list.add(R.drawable.stic_6_18);
			list.add(R.drawable.stic_6_19);
			
			break;
		case 6: //[stic_7_1 - stic_7_10] ||	[1 - 10]
			
			list.add(R.drawable.stic_7_1);
			list.add(R.drawable.stic_7_2);
			list.add(R.drawable.stic_7_3);
			list.add(R.drawable.stic_7_4);
			list.add(R.drawable.stic_7_5);
			list.add(R.drawable.stic_7_6);
			list.add(R.drawable.stic_7_7);
			list.add(R.drawable.stic_7_8);
			list.add(R.drawable.stic_7_9);
			list.add(R.drawable.stic_7_10);
			
			break;
		default:
			break;
		}
		
		return list;
	}
	
	public void drawStickers(Canvas canvas)
	{
		try
		{
			// Paints stickers in child order, so later stickers cover earlier ones, the same as on
			// screen.
			FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
			if(layout != null)
			{
				for(int index = 0; index < layout.getChildCount(); index++)
				{
					View tempView = layout.getChildAt(index);
					if(tempView instanceof ZRStickerView)
					{
						ZRStickerImageView sImageView = ((ZRStickerView)tempView).getStickerImageView();
						Drawable bg = sImageView.getBackground();
						// Only stickers whose image view background is a BitmapDrawable are drawn;
						// any other background is skipped.
						if(bg instanceof BitmapDrawable)
						{
							BitmapDrawable bitmapDrawable = (BitmapDrawable) bg;
							int stickerLeft = 0;
							int stickerTop = 0;
							int stickerWidth = 0;
							int stickerHeight = 0;
							stickerTop = sImageView.getTop();
							stickerLeft = sImageView.getLeft();
							stickerHeight = sImageView.getHeight();
							stickerWidth = sImageView.getWidth();
							Bitmap bitmap = bitmapDrawable.getBitmap();
							
							// The view rotation is truncated to whole degrees, so 37.8 becomes 37.
							int angle = (int) sImageView.getRotation();
							
							Matrix matrix = buildTransformMatrix(bitmap, angle, stickerWidth, stickerHeight, stickerLeft, stickerTop);
							
							Paint p = new Paint();
							p.setAntiAlias(true);
							p.setFilterBitmap(true);
							p.setDither(true);
							canvas.drawBitmap(bitmap, matrix, p);
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void openPhotoEditor(String path)
	{
		// Nothing happens until a capture has stored cameraImagePath.
		if(!cameraImagePath.isEmpty())
		{
			//Open second screen
			Intent mainIntent = getIntent();
			boolean isFront = mainIntent.getExtras().getBoolean("CAMERA_FRONT");
			
			//Camera front or back selection
			mainIntent.putExtra("CAMERA_FRONT", isFront);
			if(suitTemplates.size() == 0)
			{
				mainIntent.putExtra("SUIT_ID", suitResId);
			}
			else
			{
				mainIntent.putExtra("SUIT_IMAGE_PATH", suitImagePath);
			}
			// Relaunches in mode 2 with the captured image, current suit, index and any earlier
			// save path, so the editor opens where the camera left off.
			mainIntent.putExtra("ACTION_MODE", 2);
			mainIntent.putExtra("EDIT_FOR", 1);
			mainIntent.putExtra("CAMERA_IMG_PATH", this.cameraImagePath);
			mainIntent.putExtra("SUIT_IMG_PATH", this.savedImagePath);
			mainIntent.putExtra("SELECTED_SUIT_INDEX", suitIndex);
			
			this.finish();
			startActivity(mainIntent);
		}
	}
	
	public int getBottomToolbarHeight()
	{
		// Returns the declared layout height, which is a real pixel value only when the layout
		// gives the toolbar a fixed height.
		FrameLayout bottomToolbar = (FrameLayout)findViewById(R.id.frmBottomToolbar);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)bottomToolbar.getLayoutParams();
		return params.height;
	}
	
	public int getScreenWidth()
	{
		// Uses the default display size, which sets previewWidth and photoWidth in
		// setupPhotoEditor.
		return this.getWindowManager().getDefaultDisplay().getWidth();
	}
	
	public int getScreenHeight()
	{
		return this.getWindowManager().getDefaultDisplay().getHeight();
	}
	
	public void savePhoto()
	{
		try
		{
			Bitmap destBitmap = null;
			if (photoView != null)
			{
				// The output canvas is always photoWidth × photoHeight; photo, overlay and
				// stickers are drawn into it in that order.
				Bitmap b = Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				
				if(photoView.isDrawingCacheEnabled())
				{
					// Copies the view's cached rendering of the photo with its current pan, zoom
					// and rotation; disabling the cache then drops it so the next save renders a
					// fresh one.
					destBitmap = Bitmap.createBitmap(photoView.getDrawingCache());
					photoView.setDrawingCacheEnabled(false);
				}
				
				if(destBitmap == null)
				{
					// Falls back to rebuilding the visible area from the bitmap and view matrix
					// when no cached copy was taken.
					destBitmap = captureCroppedBitmap();
				}
				
				if(destBitmap != null)
				{
					destBitmap = Bitmap.createScaledBitmap(destBitmap, photoWidth, photoHeight, true);
					c.drawBitmap(destBitmap, 0, 0, null);
				}
				
				// A hidden overlay is left out of the saved image.
				if (suitView.getVisibility() == View.VISIBLE)
				{
					if(suitTemplates.size() == 0)
					{
						if (suitResId != -1)
						{
							Drawable dr = this.getResources().getDrawable(suitResId);
							// Both overlay sources are stretched to the full output size, matching
							// the FIT_XY overlay on screen.
							dr.setBounds(0, 0, photoWidth, photoHeight);
							dr.draw(c);
						}
					}
					else
					{
						Bitmap bmp = BitmapFactory.decodeFile(suitImagePath);
						
						Drawable dr = new BitmapDrawable(this.getResources(), bmp);
						dr.setBounds(0, 0, photoWidth, photoHeight);
						dr.draw(c);
					}
				}
				
				// Draw stickers
				drawStickers(c);
				
				//Save the bitmap to file
				savedImagePath = saveBitmapToFile(b);
				
				destBitmap.recycle();
				b.recycle();
				
				// Re-enabling the cache here lets the next save copy it again.
				photoView.setDrawingCacheEnabled(true);
				photoView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
				
				// Only a written file clears modified; a failed write leaves it set, so share and
				// wallpaper stay blocked.
				if(savedImagePath != null && savedImagePath != "")
				{
					modified = false;
					//Show dialog
					if(this.actionMode == 3)
					{
						showDecorateDialog();
					}
					else
					{
						Toast.makeText(this, "Photo saved successfully.", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		catch (Resources.NotFoundException e1)
		{
			// Only a missing resource is caught here; other failures reach the caller.
			e1.printStackTrace();
		}
	}
	
	public void setAsWallpaper()
	{
		try
		{
			// Requires a saved, unmodified photo; the same message covers both an unsaved edit and
			// no save at all.
			if(!modified && savedImagePath != null && !savedImagePath.isEmpty())
			{
				// Decoding from the saved file rather than the view means the wallpaper is exactly
				// the stored JPEG, subsampled toward the photo size.
				Bitmap bitmap = ImageUtils.decodeSampledBitmap(savedImagePath, photoWidth, photoHeight);
				if(bitmap != null)
				{
					WallpaperManager wm = WallpaperManager.getInstance(this);
					wm.setBitmap(bitmap);
					bitmap.recycle();
					
					Toast.makeText(this, "Wallpaper has been set successfully.", Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				Toast.makeText(this, "You have modified the Photo. Please save the photo to set as wallpaper.", Toast.LENGTH_LONG).show();
			}
		} catch(IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void sharePhoto()
	{
		try
		{
			// Shares the saved file only, gated the same way as setAsWallpaper so the shared image
			// matches the latest save.
			if(!modified && savedImagePath != null && !savedImagePath.isEmpty())
			{
				//Share photo
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + savedImagePath));
				startActivity(Intent.createChooser(shareIntent, "Share Via"));
			}
			else
			{
				Toast.makeText(this, "You have modified the Photo. Please save the photo to share.", Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Handles three request codes: 111 is the image picker started by pickImage, 200 reloads
	 * downloaded suit templates, and 1000 takes a bitmap left in the shared BitmapHolder and turns
	 * it into a sticker.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resCode, Intent data)
	{
		super.onActivityResult(requestCode, resCode, data);
		switch (requestCode)
		{
			case 111 :
			{
				if (resCode == RESULT_OK)
				{
					String selectedImagePath = null;
					// Get the URI of the selected file
					final Uri uri = data.getData();
					
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
					// No cursor, no row or no DATA column leaves the path null.
					if (cursor != null)
					{
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						if (cursor.moveToFirst() && columnIndex != -1)
						{
							selectedImagePath = cursor.getString(columnIndex);
						}
						cursor.close();
					}
					
					// MediaStore DATA can be null for document-provider URIs, so on KitKat and
					// later the document id of such a URI is resolved instead.
					if (selectedImagePath == null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && DocumentsContract.isDocumentUri(this, uri))
	      			{
	      				// Uses the KitKat document id lookup only when the plain query gave no
	      				// path.
	      				selectedImagePath = getPathFromUri(uri);
	      			}
					
					if (selectedImagePath != null && selectedImagePath != "")
					{
						loadPhoto(selectedImagePath);
					}
					else
					{
						Toast.makeText(this, "Invalid image path", Toast.LENGTH_LONG).show();
					}
				}
				
				break;
			}
			case 200 :
			{
				// Suit XML
				String xmlPath = getSuitsXmlPath();
				if(xmlPath.length() > 0)
				{
					// The list is replaced only when the suits file exists; otherwise the current
					// templates stay.
					suitTemplates.clear();
					suitTemplates = SuitXmlUtil.filterDownloaded(SuitXmlUtil.parseSuitsFile(xmlPath));
				}
				
				break;
			}
			case 1000:
			{
				if(resCode == RESULT_OK)
				{
					//Request for fetching data
					BitmapHolder holder = BitmapHolder.getInstance();
					if(holder.bitmap != null)
					{
						// The holder's reference is cleared after use, so a later result cannot
						// add the same bitmap twice.
						Bitmap mBitmap = Bitmap.createBitmap(holder.bitmap);
						
						if(mBitmap != null)
						{
							addPhotoSticker(mBitmap);
							//Recycle the original bitmap
							holder.bitmap.recycle();
							holder.bitmap = null;
						}
					}
				}
				break;
			}
		} // switch
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Window flags and the content view are set before any findViewById below, which needs the
		// inflated layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_main);
		
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts 125dp and 75dp to pixels; at density 2 these are 250 and 150. The fallbacks
		// apply only when rounding gives 0.
		this.largeStickerSize = (int)(125 * dm.density);
		if(largeStickerSize == 0)
		{
			largeStickerSize = 125;
		}
		
		this.smallStickerSize = (int)(75 * dm.density);
		if(smallStickerSize == 0)
		{
			smallStickerSize = 75;
		}
		
		// Set background image to Main RelativeLayout in Activity
		RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		ImageUtils.setTiledBackground(this, R.drawable.bg_pattern_other, relLayout);
		// Starting with no saved path makes the first save in this instance create a new file
		// unless mode 2 restores one from the extras.
		savedImagePath = "";
		
		// Suit XML
		String xmlPath = getSuitsXmlPath();
		// Templates load before the mode setup because setupCameraMode and setupPhotoEditor both
		// branch on whether the list is empty.
		if(xmlPath.length() > 0)
		{
			suitTemplates = SuitXmlUtil.filterDownloaded(SuitXmlUtil.parseSuitsFile(xmlPath));
			if(suitTemplates.size() > 0)
			{
				suitImagePath = ((SuitItem)suitTemplates.get(0)).getLocalPath();
			}
		}
		
		// A missing ACTION_MODE reads as 0, which builds none of the mode-specific views below.
		actionMode = getIntent().getExtras().getInt("ACTION_MODE");
		if(actionMode == 1)
		{
			suitIndex = getIntent().getExtras().getInt("SELECTED_SUIT_INDEX");
			getSupportActionBar().setTitle("Camera");
			setupCameraMode();
		}
		else if(actionMode == 2)
		{
			getSupportActionBar().setTitle("Adjust Photo");
			setupPhotoEditor();
			//Hide / Show panels
			FrameLayout frmBottomToolbar = (FrameLayout)findViewById(R.id.frmBottomToolbar);
			frmBottomToolbar.setVisibility(View.GONE);
			FrameLayout frmBottomPanel = (FrameLayout)findViewById(R.id.frmLayoutBottom);
			frmBottomPanel.setVisibility(View.VISIBLE);
			//Call bind buttons
			bindBtnNext();
			// These toolbar bindings need the mode 2 bottom panel, which was just made visible.
			bindBtnPrevious();
			bindShareButton();
			bindWallpaperButton();
			bindSaveButton();
			
			//Edit for sticker / Decore
			bindStickerButton();
			bindStickerTextButton();
			setupHideButton();
			
			//Call show Sticker Panel
			showStickerPanel();
		}
		else if(actionMode == 3)
		{
			getSupportActionBar().setTitle("Photo");
			setupPhotoEditor();
			setupGalleryButtons();
			//capture->shutter
			Button btnCapture = (Button) findViewById(R.id.button_capture);
	        btnCapture.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.button_photo));
		}
		
		if (showText)
		{
			FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
			// Info Text
			infoText = new TextView(this);
			infoText.setTextColor(Color.RED);
			infoText.setTextSize(22);
			infoText.setText("Text");
			layout.addView(infoText, new LinearLayout.LayoutParams(600, 400, Gravity.TOP | Gravity.LEFT));
		}
		
		// Capture button
		Button btnCapture = (Button) findViewById(R.id.button_capture);
		// The capture button is wired in every mode; mode 3 only gave it a different background
		// above.
		btnCapture.setOnClickListener(new CaptureClickListener(this));

		bindPreviousButton();
		bindNextButton();
		
		//ProgressDialog
		progressDialog = new ProgressDialog(this);
		// Configured here but not shown by this class.
		progressDialog.setMessage("Preparing photo for adjustment...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(false);
		
		if(!ImageUtils.isLargeScreen(this))
		{
			//Adjust Landing button width
			adjustLandingBarWidth();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Add Menu Options: Wallpaper, Share, Gallery, Camera
				
		menu.add(100, 3, 0, "").setIcon(R.drawable.ic_menu_gallery).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		// Item ids match the cases in onOptionsItemSelected: 3 gallery in every mode, 4 retake in
		// mode 1, 6 close in mode 2, and 1 and 2 for wallpaper and share otherwise.
		if (actionMode == 1)
		{
			//Retake photo
			menu.add(100, 4, 3, "").setIcon(R.drawable.ic_action_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		else if (actionMode == 2)
		{
			//Close - Delete captured image and Re-take
			menu.add(100, 6, 1, "Close").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		else
		{
			// Wallpaper and share appear only outside modes 1 and 2, in mode 3 or when no mode was
			// given.
			menu.add(100, 2, 1, "").setIcon(R.drawable.ic_menu_share_holo_dark).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			menu.add(100, 1, 2, "").setIcon(R.drawable.ic_menu_wallpaper).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		
		return true;
	}
	
	@Override
	protected void onDestroy()
	{
		// Detaches the camera from the preview before release so the preview never uses a released
		// camera.
		if (camera != null)
		{
			cameraPreview.setCamera(null);
			camera.release();
			camera = null;
		}
		
		if (adView != null)
		{
			adView.destroy();
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 1: //Set as wallpaper
			
			setAsWallpaper();
			
			break;
		case 2: //Share
			
			sharePhoto();
			
			break;
		case 3: //Gallery
			
			Intent galleryIntent = new Intent(this.getApplicationContext(), ZRMyGalleryActivity.class);
			startActivity(galleryIntent);
			
			break;
		case 4: //Retake photo
			try
			{
				// Restart with same suit
				Intent mainIntent = getIntent();
				
				// Camera Front/back selection
				boolean isFront = mainIntent.getExtras().getBoolean("CAMERA_FRONT");
				// Retake keeps the current ACTION_MODE, which is 1 because this item only exists
				// in camera mode.
				mainIntent.putExtra("CAMERA_FRONT", isFront);
				
				if (suitTemplates.size() == 0)
				{
					mainIntent.putExtra("SUIT_ID", suitResId);
				} else
				{
					mainIntent.putExtra("SUIT_IMAGE_PATH", suitImagePath);
				}
				mainIntent.putExtra("SELECTED_SUIT_INDEX", suitIndex);
				
				this.finish();
				startActivity(mainIntent);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			
			break;
		case 6: // Close
			
			// Deletes the captured file first, then returns to camera mode with the current suit.
			deleteCameraImage();
			restartWithSuit();
			
			break;
		case android.R.id.home:
			// Up button in the action bar
			finish();
			
			break;
		}
		
		// Every item, including unmatched ids, is reported as handled.
		return true;
	}
	
	@Override
	protected void onPause()
	{
		if (adView != null)
		{
			adView.pause();
		}
		
		super.onPause();
		// Releasing in onPause frees the camera while the activity is hidden; onResume opens it
		// again in mode 1.
		if (camera != null)
		{
			cameraPreview.setCamera(null);
			camera.release();
			camera = null;
		}
	}
	
	private Camera.PictureCallback previewCallback = new PictureSaveCallback(this);
	/**
	 * Opens the camera only in mode 1; on failure a toast is shown and camera stays null, so
	 * onPause has nothing to release.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		if (this.actionMode == 1)
		{
			try
			{
				camera = Camera.open(this.cameraId);
				cameraPreview.setCamera(camera);
			}
			catch (Exception ex)
			{
				Toast.makeText(this, "Failed to open camera", Toast.LENGTH_LONG).show();
				ex.printStackTrace();
			}
		}
		if (adView != null)
		{
			adView.resume();
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	// Drawable sticker
	public void showBorderOnSticker(View v)
	{
		// Leaves the handle and border only on the touched sticker and marks the photo as having
		// unsaved changes.
		this.hideBordersExcept(v);
		modified = true;
	}
	
	
	public void removeSticker(View stickerView)
	{
		FrameLayout layout = (FrameLayout) findViewById(R.id.camera_preview);
		// Removing the view also removes it from later saves, since drawStickers reads the current
		// children of camera_preview.
		layout.removeView(stickerView);
		
		modified = true;
	}
	
}
