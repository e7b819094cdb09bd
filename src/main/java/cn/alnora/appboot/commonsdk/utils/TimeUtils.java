package cn.alnora.appboot.commonsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Formats milliseconds since the epoch with a SimpleDateFormat pattern, in the default time zone.
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
