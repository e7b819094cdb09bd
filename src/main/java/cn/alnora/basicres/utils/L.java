package cn.alnora.basicres.utils;

import android.util.Log;

/**
 * App logger: writes its own lines through android.util.Log, and nothing until init has run and
 * setIsEnabled(true) has been called. It plants no Timber tree, so it writes no other logger's lines.
 */
public final class L {
    private static final String TAG = "L";
    private static volatile boolean sIsEnabled = false;
    private static volatile boolean sIsInitialized = false;

    private L() {
    }

    public static void init() {
        sIsInitialized = true;
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (sIsInitialized && sIsEnabled) {
            Log.d(tag == null ? TAG : tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (sIsInitialized && sIsEnabled) {
            Log.e(tag == null ? TAG : tag, message);
        }
    }

    public static void setIsEnabled(boolean isEnabled) {
        sIsEnabled = isEnabled;
    }

    public static boolean isEnabled() {
        return sIsEnabled;
    }
}
