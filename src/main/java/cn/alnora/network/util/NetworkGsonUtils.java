/*
 * Serialises objects to JSON through one shared Gson instance held statically; the class cannot be
 * instantiated.
 */
package cn.alnora.network.util;

import com.google.gson.Gson;

/**
 * JSON serialisation of the network module.
 */
public final class NetworkGsonUtils {

    private static final Gson GSON = new Gson();

    private NetworkGsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
