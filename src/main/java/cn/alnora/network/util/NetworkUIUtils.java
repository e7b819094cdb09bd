/*
 * Keeps one static Context for resolving string resources. It prefers the application context over
 * the one passed in, and getString throws until init has run.
 */
package cn.alnora.network.util;

import android.content.Context;

/**
 * Context holder of the network module; init is called by NetworkApplication.
 */
public final class NetworkUIUtils {

    private static Context sContext;

    private NetworkUIUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context only when getApplicationContext returns null.
        sContext = app != null ? app : context;
    }

    private static Context getContext() {
        if (sContext == null) throw new NullPointerException("call NetworkUIUtils.init(Context) first");
        return sContext;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }
}
