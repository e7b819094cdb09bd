/*
 * Converts between Uri and File. uriToFile maps a URI with no scheme, or with a scheme other than
 * content, straight to its path. For a content URI it copies the stream into the app's external
 * cache directory through FileUtils.writeFileFromIS and returns that copy, or null if the copy
 * fails. fileToUri creates a MediaStore images entry on Android 10 and later and returns its Uri.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * URI → Path && Path → URI
 */

public class UriUtil {

    /**
     * uri转文件
     *
     * @param context
     * @param uri
     * @return 文件
     */
    public static File uriToFile(Context context, Uri uri) {
        File file = null;
        if (uri == null || uri.getPath() == null) {
            return file;
        }
        // A URI with no scheme is taken as a plain file path.
        if (uri.getScheme() == null) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {//把文件复制到沙盒目录
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            // Only the first row is read; the cursor is closed afterwards whether or not a row
            // exists.
            if (cursor.moveToFirst()) {
                @SuppressLint("Range") String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                if (displayName != null) {
                    // getName() strips any directory part, so the copy lands directly in the cache
                    // directory.
                    displayName = new File(displayName).getName();
                }

                try {
                    InputStream is = contentResolver.openInputStream(uri);
                    // Both numbers are added before the name is appended: current millis plus a
                    // value from 1000 to 2000, e.g. 1000000 + 1500 followed by "a.jpg" gives
                    // "1001500a.jpg". A null display name is appended as "null".
                    File cache = new File(context.getExternalCacheDir().getAbsolutePath(), System.currentTimeMillis() + Math.round((Math.random() + 1) * 1000) + displayName);
                    boolean result = FileUtils.writeFileFromIS(cache, is);
                    // If the copy fails, file stays null.
                    if (result) {
                        file = cache;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        } else {
            file = new File(uri.getPath());
        }

        return file;
    }

    public static File uriToFile(Context context, String uri) {
        return uriToFile(context, Uri.parse(uri));
    }


    public static Uri fileToUri(Context context, String fileName, String mimeType, String relativePath) {
        // RELATIVE_PATH exists only from API 29 (Q), so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null;

        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);//文件名称
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);//文件类型
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);//文件存储路径
        // The row always goes into the external images collection, whatever mimeType is. The bytes
        // are written separately through the returned Uri, which can be null.
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }
}
