package com.zennovan.mantshirt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Runs on a background thread. It rotates the captured JPEG, saves it, then saves a copy with the
 * current template drawn over it. It returns the original's name, or null when a step fails.
 */
class PhotoProcessTask extends AsyncTask<byte[], Void, String> {

    final MainActivity activity;

    public PhotoProcessTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    protected String renderPhoto(byte[]... params) {

        try {

            byte[] data = params[0];
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix mat = new Matrix();
            // Missing extras throw here, and the catch below returns null, so nothing is saved.
            boolean isCameraFront = activity.getIntent().getExtras()
                    .getBoolean("CAMERA_FRONT");

            if (isCameraFront) {
                // The front camera turns the other way and is then mirrored.
                mat.setRotate(-90);
            } else {
                mat.setRotate(90);
            }
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), mat, true);

            if (isCameraFront) {
                bmp = ImageUtils.flipBitmap(bmp, 2);
            }

            // The original is saved rotated but before scaling.
            activity.cameraImagePath = MainActivity.saveCameraBitmap(bmp);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp,
                    MainActivity.photoWidth,
                    MainActivity.photoHeight, true);
            Bitmap bmWrap = Bitmap.createBitmap(MainActivity.photoWidth,
                    MainActivity.photoHeight,
                    Bitmap.Config.ARGB_8888);

            // Draw the photo and lay the current template over it
            Canvas comboImage = new Canvas(bmWrap);
            comboImage.drawBitmap(scaledBitmap, 0f, 0f, null);

            // Same source rule as the navigator: a bundled resource when nothing was downloaded,
            // otherwise the file at suitImagePath.
            if (activity.suitTemplates.size() == 0) {
                // -1 means no bundled template is selected, so the photo is saved without an
                // overlay.
                if (activity.suitResId != -1) {
                    Drawable template = activity.getResources().getDrawable(activity.suitResId);
                    template.setBounds(0, 0, MainActivity.photoWidth, MainActivity.photoHeight);
                    template.draw(comboImage);
                }
            } else {
                Bitmap bm = BitmapFactory.decodeFile(activity.suitImagePath);
                Drawable template = new BitmapDrawable(activity.getResources(), bm);
                template.setBounds(0, 0, MainActivity.photoWidth, MainActivity.photoHeight);
                template.draw(comboImage);
            }

            activity.savedImagePath = activity.saveBitmapToFile(bmWrap);

            // Freed only when every earlier step succeeded.
            bmWrap.recycle();
            scaledBitmap.recycle();

        } catch (Exception ex) {
            // A failure returns no name, not one that the field held before.
            return null;
        }
        return activity.cameraImagePath;
    }

    protected void showResult(String orginalPhotoName) {

        try {
            // The dialog closes either way. A null or empty name means no photo was made.
            activity.progressDialog.dismiss();
            if (orginalPhotoName != null && !orginalPhotoName.isEmpty()) {
                activity.openPhotoEditor(orginalPhotoName);
            } else {
                Toast.makeText(activity, "Failed to save photo", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(byte[]... params) {
        return renderPhoto(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }

}
