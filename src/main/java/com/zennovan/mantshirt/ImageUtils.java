/*
 * Static bitmap and layout helpers. decodeSampledBitmap reads an image's size first, picks a
 * downsampling factor with calculateInSampleSize, then decodes the smaller bitmap; getExifRotation
 * and flipBitmap give the rotation and mirroring needed to orient it. The background helpers tile
 * a drawable resource across a view, and isLargeScreen decides the ad container height that
 * adjustAdHeight sets.
 */
package com.zennovan.mantshirt;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;

public class ImageUtils {
	/**
	 * Needs outWidth and outHeight already filled, as by a bounds-only decode. For a 2048x1536
	 * image and a 512x512 request, heightRatio = 3 and widthRatio = 4, so the result is 3. The
	 * decoder then rounds any value that is not a power of two down to one.
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
	  	// Raw height and width of image
	  	final int height = options.outHeight;
	  	final int width = options.outWidth;
	  	int inSampleSize = 1;
	  	
	  	// An image that fits within both requested sizes keeps factor 1. Because the ratios are
	  	// rounded, 1.4 gives 1 and 1.5 gives 2.
	  	if (height > reqHeight || width > reqWidth) {
	  		// Calculate ratios of height and width to requested height and width
	  		final int heightRatio = Math.round((float) height / reqHeight);
	  		final int widthRatio = Math.round((float) width / reqWidth);
	  		// Choose the smallest ratio as inSampleSize value
	  		inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	  	}
	  	return inSampleSize;
	}
	
	/**
	 * Converts the file's EXIF orientation tag into degrees. If reading the tag throws an
	 * IOException, the orientation stays 0 and the method returns 0.
	 */
	public static int getExifRotation(String imgPath) {
		File imageFile = new File(imgPath);
		
	    int exifOreitation = 0;
	    int rotate = 0;
	    try {
	         ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
	         exifOreitation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
	    } catch (IOException e) {
	         e.printStackTrace();
	    }
	    
	    // Only the three pure rotations map to an angle. Normal, undefined and mirrored
	    // orientations all fall through and give 0.
	    switch (exifOreitation) {
	        case ExifInterface.ORIENTATION_ROTATE_90:     rotate = 90;
	                                                                                    break;
	        case ExifInterface.ORIENTATION_ROTATE_180:   rotate = 180;
	                                                                                    break;
	        case ExifInterface.ORIENTATION_ROTATE_270:   rotate = 270;
	                                                                                    break;
	    }
	    return rotate;	
	}

	/**
	 * direction 1 mirrors top to bottom and 2 mirrors left to right; any other value returns null.
	 * The source bitmap is left as is.
	 */
	public static Bitmap flipBitmap(Bitmap myBitmap, int direction) {
		Bitmap flipped = null;

		Matrix matrix = new Matrix();

		if (direction == 1) {
			// A y scale of -1 turns the image upside down, and an x scale of -1 at 177 mirrors it
			// sideways.
			matrix.preScale(1.0f, -1.0f);
		} else if (direction == 2) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return null;
		}

		// createBitmap maps the transformed bounds back to the origin, so the negative scale needs
		// no translation; passing true turns on filtering.
		flipped = Bitmap.createBitmap(myBitmap, 0, 0,
				myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
		return flipped;
	}	
	
	/**
	 * The file is decoded twice. The first pass only measures the image, and the second decodes it
	 * at the reduced size.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no pixels are allocated and only outWidth and outHeight are
		// filled. For an unreadable file they stay -1, the factor works out to 1, and the second
		// decode returns null.
		BitmapFactory.decodeFile(filePath, options);
		  
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		
		return BitmapFactory.decodeFile(filePath, options);
	}
	
	/**
	 * The decoded resource is repeated along both axes as the view's background, rather than being
	 * stretched to fit it.
	 */
	public static void setTiledBackground(Activity activity, int resourceId, View v) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		v.setBackgroundDrawable(bd);
	}
	
	public static void setPatternBackground(Activity activity, View v) {
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_pattern);
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		v.setBackgroundDrawable(bd);
	}

	/**
	 * Only the size bits of screenLayout are compared. Large and xlarge return true, while small,
	 * normal and undefined return false.
	 */
	public static boolean isLargeScreen(Activity activity) {
		if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
			return false;
		else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			return false;
		else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
			return true;
		else if((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			return true;
		else
			return false;
	}
	
	/**
	 * The activity's layout must contain frmAdContainer with margin layout params, or the lookup
	 * or the cast fails.
	 */
	public static void adjustAdHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		FrameLayout frameLayout = (FrameLayout)activity.findViewById(R.id.frmAdContainer);
	    ViewGroup.MarginLayoutParams marginLayoutParam = (ViewGroup.MarginLayoutParams)frameLayout.getLayoutParams();
	    // Heights are in dp scaled by display density. At density 2.0 the container gets 200 px on
	    // a large screen and 120 px otherwise, with the cast truncating any fraction.
	    if(isLargeScreen(activity))
	    	marginLayoutParam.height = (int) (100 * metrics.density);
	    else
	    	marginLayoutParam.height = (int) (60 * metrics.density);
	}
}
