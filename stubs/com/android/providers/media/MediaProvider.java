// Stand-in for the host's media provider (authority "media"): keeps inserted images as files, as insertImage needs.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps rows only in memory and answers neither queries nor types, which the platform's media
 * provider supports; a row without a data path maps to its id plus .jpg under the public Pictures
 * folder.
 */
public class MediaProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.put(++lastId, new ContentValues(values));
        return ContentUris.withAppendedId(uri, lastId);
    }

    /** MediaStore.scanFile's "scan_file": adds the file at arg and answers its Uri (as Intent turns a file:// output into one). */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any method name is handled as a file scan here, whatever it says.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, arg);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        rows.get(ContentUris.parseId(uri)).putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        file(ContentUris.parseId(uri)).delete();
        return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("No queries");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("No types");
    }

    private File file(long id) {
        if (rows.containsKey(id) && rows.get(id).containsKey(MediaStore.MediaColumns.DATA)) {
            return new File(rows.get(id).getAsString(MediaStore.MediaColumns.DATA));
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, id + ".jpg");
    }
}
