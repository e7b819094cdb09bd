package cn.alnora.basicres.utils;

import timber.log.Timber;

/**
 * App logger, in the shape of NetworkLog: nothing is written until init has planted the tree and
 * setIsEnabled(true) has been called.
 */
public final class L {
    private static final String TAG = "L";
    private static volatile boolean sIsEnabled = false;
    private static volatile boolean sIsPlanted = false;

    private L() {
    }

    /**
     * Plants the tree once; later calls do nothing, so no message is written twice.
     */
    public static synchronized void init() {
        if (sIsPlanted) {
            return;
        }
        sIsPlanted = true;
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected boolean isLoggable(String tag, int priority) {
                return sIsEnabled;
            }
        });
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        Timber.tag(tag == null ? TAG : tag).d(message);
    }

    public static void e(String tag, String message) {
        Timber.tag(tag == null ? TAG : tag).e(message);
    }

    public static void setIsEnabled(boolean isEnabled) {
        sIsEnabled = isEnabled;
    }

    public static boolean isEnabled() {
        return sIsEnabled;
    }
}
