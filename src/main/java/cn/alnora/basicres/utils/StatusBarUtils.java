package cn.alnora.basicres.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar measurements.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Height of the system status bar in px (the framework's status_bar_height, 24dp if absent).
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) (24 * resources.getDisplayMetrics().density + 0.5f);
    }
}
