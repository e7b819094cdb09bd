package cn.alnora.cloud.commonsdk.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.alnora.basicres.utils.UIUtils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers for CommImageUtils.
 */
public final class CommFileUtils {

    /**
     * A null or blank path gives null.
     */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * Deletes an existing file, creates the missing parent folders and a new empty file. False
     * for a null file or when any step fails.
     */
    public static boolean createFileByDeleteOldFile(File file) {
        if (file == null) return false;
        if (file.exists() && !file.delete()) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the media scanner to pick up the file, so it shows in the gallery.
     */
    public static void notifySystemToScan(File file) {
        if (file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        UIUtils.getContext().sendBroadcast(intent);
    }
}
