// Stand-in for the Dropbox SDK's thumbnail format enum (obfuscated name h).
package com.dropbox.client2;

import android.graphics.Bitmap;

/**
 * Thumbnail image formats, each with the Bitmap format it is encoded in.
 */
public enum h {
    JPEG(Bitmap.CompressFormat.JPEG),
    PNG(Bitmap.CompressFormat.PNG);

    final Bitmap.CompressFormat compressFormat;

    h(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }
}
