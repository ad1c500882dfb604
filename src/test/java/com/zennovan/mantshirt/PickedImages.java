/*
 * One content provider class answers queries for several authorities at once, and all of them read
 * the single static path in data, so whichever pick method ran last decides what every registered
 * authority returns. pickDocument builds on pickNothing and then overwrites data, while Documents
 * overrides query for the documents authority alone. The jpeg helpers write real files that the
 * picked paths can point at.
 */
package com.zennovan.mantshirt;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's picker and media store for tests. A picked item answers one row whose DATA column
 * is the path last handed to {@link #pick}; {@link #pickNothing} picks a document whose DATA is
 * null and that the media store has no row for.
 */
public class PickedImages extends ContentProvider {

    /**
     * Shared by every registered instance and by every test; only the pick methods set it, so a
     * test must pick before the code under test queries.
     */
    static String data;

    static Uri pick(String path) {
        data = path;
        return register();
    }

    static Uri pickNothing() {
        data = null;
        register();
        // Under the documents authority, the query now gets one row whose DATA is null, while the
        // media store authority gets no row at all.
        Robolectric.setupContentProvider(PickedImages.class, "com.android.providers.media.documents");
        return Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
    }

    /**
     * Picks a document whose provider answers no DATA column; the media store holds its path
     * under the document id, and the package manager knows the provider as a documents provider.
     */
    static Uri pickDocument(String path) {
        Uri uri = pickNothing();
        // Set after pickNothing, which clears it, so the media store query now returns the path;
        // the Documents provider registered next takes over the documents authority.
        data = path;
        Robolectric.setupContentProvider(Documents.class, uri.getAuthority());
        ProviderInfo info = new ProviderInfo();
        info.authority = uri.getAuthority();
        info.packageName = "documents";
        info.name = Documents.class.getName();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Registering the provider together with the documents-provider intent filter lets package
        // manager lookups for documents providers find this authority.
        shadowOf(packageManager).addOrUpdateProvider(info);
        shadowOf(packageManager).addIntentFilterForProvider(new ComponentName(info.packageName, info.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        return uri;
    }

    public static class Documents extends PickedImages {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Holds only a display name column and no rows, so no DATA path comes from the
            // document itself.
            return new MatrixCursor(new String[] { "_display_name" });
        }
    }

    private static Uri register() {
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        Robolectric.setupContentProvider(PickedImages.class, MediaStore.AUTHORITY);
        return Uri.parse("content://picked/image/1");
    }

    /**
     * Writes a JPEG of one colour, as a camera or the gallery would hold it.
     */
    static File jpeg(File file, int width, int height, int color) throws IOException {
        // Missing parent folders are created first, so the helper can write into a fresh Pictures
        // or camera folder.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    static File jpeg(File file) throws IOException {
        return jpeg(file, 300, 400, Color.BLUE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
        // An empty answer happens only for the media store authority when data is null; every
        // other authority returns exactly one row, even when its value is null.
        if (data != null || !MediaStore.AUTHORITY.equals(uri.getAuthority())) {
            cursor.addRow(new Object[] { data });
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
