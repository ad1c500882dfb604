// Stand-in for the Dropbox SDK's API entry point: thumbnails are made from files in the
// session's root folder (see LocalFolderSession) instead of fetched from a server.
package com.dropbox.client2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dropbox.client2.c.a;

/**
 * Dropbox calls over one session. Paths are read under the session's f() folder.
 */
public class DropboxAPI {

    private final a session;

    public DropboxAPI(a session) {
        this.session = session;
    }

    /**
     * Returns the session.
     */
    public a a() {
        return session;
    }

    /**
     * Returns a thumbnail of the image at path, scaled down to fit size (never up) and encoded
     * in format. Throws IOException if the session is not linked, FileNotFoundException if the
     * file is missing, and IOException if it is not an image.
     */
    public d a(String path, i size, h format) throws IOException {
        if (!session.c()) {
            throw new IOException("Session is not linked");
        }
        File file = new File(session.f(), path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        // Decoded from bytes rather than by file name, which under Robolectric needs java.io
        // opened to reflection.
        byte[] data = Files.readAllBytes(file.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (image == null) {
            throw new IOException("Not an image: " + path);
        }
        float scale = Math.min(1f, Math.min((float) size.width / image.getWidth(),
                (float) size.height / image.getHeight()));
        Bitmap thumbnail = image;
        if (scale < 1f) {
            int width = Math.max(1, Math.round(image.getWidth() * scale));
            int height = Math.max(1, Math.round(image.getHeight() * scale));
            thumbnail = Bitmap.createScaledBitmap(image, width, height, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(format.compressFormat, 90, bytes);
        return new d(new ByteArrayInputStream(bytes.toByteArray()));
    }
}
