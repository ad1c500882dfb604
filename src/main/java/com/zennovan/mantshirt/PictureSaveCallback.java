package com.zennovan.mantshirt;

import android.hardware.Camera;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PictureSaveCallback implements Camera.PictureCallback {

    final MainActivity activity;

    PictureSaveCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // A null result means no file could be created, so the captured picture is dropped.
        File pictureFile = MainActivity.createOutputMediaFile(1);
        if (pictureFile == null) {
            Log.d("Man T-Shirt", "Error creating media file, check storage permissions");
            return;
        }
        // Open and write failures are only logged, so the bytes are lost and nothing is retried.
        // The file is closed either way.
        try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
            fos.write(data);
        }
        catch (FileNotFoundException e) {
            Log.d("Man T-Shirt", "File not found: " + e.getMessage());
        }
        catch (IOException e) {
            Log.d("Man T-Shirt", "Error accessing file: " + e.getMessage());
        }
    }
}
