/*
 * Directories are rejected even when named like a photo, and names ending in .jpg are not kept;
 * Photo.JPEG passes.
 */
package com.zennovan.mantshirt;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the photos the app saves: regular files ending in ".jpeg", in any letter case. The
 * context is not kept.
 */
class ImageFileFilter implements FileFilter {

    ImageFileFilter(Context context) {
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".jpeg");
    }
}
