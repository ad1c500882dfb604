// Stand-in for the Dropbox SDK's API entry point: thumbnails are made from files in the
// session's root folder (see LocalFolderSession) instead of fetched from a server.
package com.dropbox.client2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dropbox.client2.session.Session;

/**
 * Dropbox calls over one session. Paths are read under the session's getContentServer() folder.
 */
public class DropboxAPI {

    /**
     * Thumbnail sizes. A thumbnail is scaled to fit inside the box, keeping its aspect ratio.
     */
    public enum ThumbSize {
        /**
         * This stub offers only the 128-pixel icon size; the SDK's ThumbSize also has other icon
         * and best-fit sizes.
         */
        ICON_128x128(128, 128);

        final int width;
        final int height;

        ThumbSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Thumbnail image formats, each with the Bitmap format it is encoded in.
     */
    public enum ThumbFormat {
        JPEG(Bitmap.CompressFormat.JPEG),
        PNG(Bitmap.CompressFormat.PNG);

        final Bitmap.CompressFormat compressFormat;

        ThumbFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
        }
    }

    /**
     * A stream of an encoded thumbnail, as returned by getThumbnailStream.
     */
    public static class DropboxInputStream extends FilterInputStream {

        DropboxInputStream(InputStream in) {
            super(in);
        }
    }

    private final Session session;

    public DropboxAPI(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Returns a thumbnail of the image at path, scaled down to fit size (never up) and encoded
     * in format. Throws IOException if the session is not linked, FileNotFoundException if the
     * file is missing, and IOException if it is not an image.
     */
    public DropboxInputStream getThumbnailStream(String path, ThumbSize size, ThumbFormat format)
            throws IOException {
        // An unlinked session gives an IOException here, while the SDK's DropboxAPI throws
        // DropboxUnlinkedException, a DropboxException, before any request is made.
        if (!session.isLinked()) {
            throw new IOException("Session is not linked");
        }
        File file = new File(session.getContentServer(), path);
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
        return new DropboxInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }
}
