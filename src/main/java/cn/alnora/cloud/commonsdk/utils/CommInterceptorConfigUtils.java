/*
 * Keeps a fixed set of two URLs, filled once at class load, and reports whether a given string
 * equals one of them exactly.
 */
package cn.alnora.cloud.commonsdk.utils;

import java.util.HashSet;
import java.util.Set;

public class CommInterceptorConfigUtils {

    private static Set<String> whiteUrlSet = new HashSet<>(3);

    static {
        whiteUrlSet.add("https://sso.portal.example");
        whiteUrlSet.add("https://utsso.portal.example");
    }

    public static boolean isWhiteUrl(String url) {
        return whiteUrlSet.size() > 0 && whiteUrlSet.contains(url);
    }
}
