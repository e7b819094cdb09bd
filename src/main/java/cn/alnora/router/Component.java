package cn.alnora.router;

import android.util.Log;

import cn.alnora.router.impl.application.ModuleManager;

/**
 * Router bootstrap: keeps the config and starts the router modules registered in the manifest.
 */
public class Component {
    private static final String TAG = "Component";

    private static volatile Config sConfig;
    private static boolean sDebug;

    private Component() {
    }

    /**
     * Only the first call counts (one router per process); later calls are ignored.
     */
    public static synchronized void init(boolean debug, Config config) {
        if (config == null) {
            throw new NullPointerException("config == null");
        }
        if (sConfig != null) {
            Log.w(TAG, "Component.init was called again; the first config stays");
            return;
        }
        sDebug = debug;
        sConfig = config;
        ModuleManager.getInstance().onCreate(config.getApplication());
    }

    /**
     * Null until init.
     */
    public static Config getConfig() {
        return sConfig;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
