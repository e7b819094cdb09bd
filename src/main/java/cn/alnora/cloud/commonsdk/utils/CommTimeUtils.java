/*
 * Turns clock values into display text: a period-of-day label from the current hour, a countdown
 * label for a task deadline, local-midnight timestamps, and hh:mm:ss style durations. The period
 * labels come from string-array resources indexed by hour range, so those arrays need at least
 * eight and three entries. Durations split milliseconds with the UNITLEN table, whose entries pair
 * index by index with the labels in UNITS.
 */
package cn.alnora.cloud.commonsdk.utils;

import cn.alnora.appboot.commonsdk.utils.TimeUtils;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;

import java.util.Calendar;

public class CommTimeUtils {

    public static final String[] UNITS = new String[]{"天", "小时", "分", "秒", "毫秒"};
    /**
     * Milliseconds in a day, an hour, a minute, a second and a millisecond, largest first, which
     * is the order millis2FitTimeSpan relies on.
     */
    public static final int[] UNITLEN = new int[]{86400000, 3600000, 60000, 1000, 1};
    public static final int DEFAULT_24HOURS = UNITLEN[0];
    public static final int DEFAULT_6HOURS = UNITLEN[1] * 6;

    public static String getTimeState() {
        String[] timeStateText = UIUtils.getStringArray(R.array.comm_time_state);
        final int hour = getHourOfDay();
        String timeState;
        // The hours 0 to 23, in the default time zone, map in order onto eight slots. For example,
        // hour 13 falls in 12 to 13 and gives index 4.
        if (hour >= 0 && hour < 5) {
            // 0:00-4:59
            timeState = timeStateText[0];
        } else if (hour >= 5 && hour < 7) {
            // 5:00-6:59
            timeState = timeStateText[1];
        } else if (hour >= 7 && hour < 9) {
            // 7:00-8:59
            timeState = timeStateText[2];
        } else if (hour >= 9 && hour < 12) {
            // 9:00-11:59
            timeState = timeStateText[3];
        } else if (hour >= 12 && hour < 14) {
            // 12:00-13:59
            timeState = timeStateText[4];
        } else if (hour >= 14 && hour < 18) {
            // 14:00-17:59
            timeState = timeStateText[5];
        } else if (hour >= 18 && hour < 19) {
            // 18:00-18:59
            timeState = timeStateText[6];
        } else {
            // 19:00-23:59
            timeState = timeStateText[7];
        }
        return timeState;
    }

    public static String getTimeStateSimple() {
        String[] timeStateText = UIUtils.getStringArray(R.array.comm_time_state_simple);
        final int hour = getHourOfDay();
        String timeState;
        // The hours split into three eight-hour slots. For example, hour 16 gives index 2.
        if (hour >= 0 && hour < 8) {
            // 0:00-7:59
            timeState = timeStateText[0];
        } else if (hour >= 8 && hour < 16) {
            // 8:00-15:59
            timeState = timeStateText[1];
        } else {
            // 16:00-23:59
            timeState = timeStateText[2];
        }
        return timeState;
    }

    public static String getTaskTimeTitle(long nowTime, long endTime) {
        // An endTime of 0 means there is no deadline and gives an empty string.
        if (endTime == 0) {
            return "";
        }
        // Bands by time left: none left gives the passed text, up to a minute a fixed one-minute
        // text, up to six hours a span of days, hours and minutes, up to 24 hours a soon text, and
        // beyond that the end date and time. For example, 9,005,000 ms left gives 2小时30分后截止, with
        // the seconds dropped because only three units are used.
        long offsetMilliseconds = endTime - nowTime;
        String taskTimeTitle;
        if (offsetMilliseconds <= 0) {
            // 已截止
            taskTimeTitle = "已截止";
        } else if (offsetMilliseconds <= UNITLEN[2]) {
            // 一分钟后截止
            taskTimeTitle = "1分钟后截止";
        } else if (offsetMilliseconds <= DEFAULT_6HOURS) {
            taskTimeTitle = millis2FitTimeSpan(offsetMilliseconds, 3) + "后截止";
        } else if (offsetMilliseconds <= DEFAULT_24HOURS) {
            taskTimeTitle = "即将截止";
        } else {
            taskTimeTitle = TimeUtils.millis2String(endTime, "yyyy年MM月dd日 HH:mm");
        }
        return taskTimeTitle;
    }

    public static int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当天0点对应的时间戳
     */
    public static long getDayTimeInMillis() {
        // Local midnight of the current day, in the default time zone.
        return getDayTimeInMillis(System.currentTimeMillis());
    }

    /**
     * 获取时间戳对应当天0点对应的时间戳
     */
    public static long getDayTimeInMillis(long timeInMillis) {
        // Zero or negative times give 0 rather than a midnight. Otherwise the time fields are
        // zeroed in the device's default time zone, so the result depends on that zone.
        if (timeInMillis <= 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 毫秒转化为时分秒数最多max位
     */
    private static String millis2FitTimeSpan(long millis, int max) {
        // Each unit that fits in the remainder is written and subtracted; units that do not fit
        // are skipped, and anything below the last unit is dropped. For example, 90,061,000 ms
        // with max 3 gives 1天1小时1分, losing the one second. A max above 5 is capped to the table
        // size.
        if (max <= 0 || millis <= 0) {
            return "";
        }
        max = Math.min(max, 5);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < max; i++) {
            int value = UNITLEN[i];
            if (millis >= value) {
                long mode = millis / value;
                millis -= mode * value;
                sb.append(mode).append(UNITS[i]);
            }
        }
        return sb.toString();
    }

    public static String getTimeoutTimeFull(long millis) {
        // Hours do not wrap at 24, so 90,000,000 ms gives 25:00:00. Milliseconds below a whole
        // second are truncated.
        long seconds = millis / 1000;
        long min = seconds / 60;
        long hour = min / 60;
        long sec = seconds % 60;
        long mi = min % 60;

        return String.format("%02d:%02d:%02d", hour, mi, sec);
    }

    /**
     * 按小时分钟秒格式化
     */
    public static String getTimeoutTime(long millis) {
        long seconds = millis / 1000;
        long min = seconds / 60;
        long hour = min / 60;
        long sec = seconds % 60;
        long mi = min % 60;

        // Under an hour only minutes and seconds show: 125,000 ms gives 02:05, while 3,725,000 ms
        // gives 01:02:05.
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, mi, sec);
        } else {
            return String.format("%02d:%02d", mi, sec);
        }
    }
}
