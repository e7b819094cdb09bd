/*
 * Static wrappers around one private SharedPreferences file named SHARE_NAME. It is looked up from
 * the UIUtils global Context on each call. Every write uses apply(), which queues the disk write
 * in the background while later reads in the same process see the new value at once. Each loader
 * returns a fixed default for an absent key.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.alnora.basicres.utils.UIUtils;

/**
 * 本地缓存（SharedPreferences），使用全局 Context
 */
public class SharePCach {

    public static final String SHARE_NAME = "comm_boot_share_cach";

    private SharePCach() {
    }

    private static SharedPreferences getShare() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return UIUtils.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringCach(String key, String value) {
        getShare().edit().putString(key, value).apply();
    }

    /**
     * null when the key is absent.
     */
    public static String loadStringCach(String key) {
        return getShare().getString(key, null);
    }

    public static void saveLongCach(String key, long value) {
        getShare().edit().putLong(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public static long loadLongCach(String key) {
        return getShare().getLong(key, 0L);
    }

    public static void saveBooleanCach(String key, boolean value) {
        getShare().edit().putBoolean(key, value).apply();
    }

    /**
     * Never null (callers unbox it): false when the key is absent.
     */
    public static Boolean loadBooleanCach(String key) {
        // The primitive result is boxed, so callers can unbox it safely.
        return getShare().getBoolean(key, false);
    }

    public static void removeShareCach(String key) {
        // Removing a key that is absent has no effect.
        getShare().edit().remove(key).apply();
    }
}
