package cn.alnora.repository.cache;

import android.app.ActivityManager;
import android.content.Context;

/**
 * An LRU cache for activity and fragment data whose size follows the device: one entry per
 * megabyte of the app's memory class, and never fewer than Cache.Factory.DEFAULT_CACHE_SIZE.
 */
public class IntelligentCache<V> extends LruCache<String, V> {

    public IntelligentCache(Context context) {
        super(calculateMaxSize(context));
    }

    private static int calculateMaxSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = manager == null ? 0 : manager.getMemoryClass();
        return Math.max(Cache.Factory.DEFAULT_CACHE_SIZE, memoryClass);
    }
}
