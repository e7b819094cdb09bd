package cn.alnora.appboot.commonsdk.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * 颜色工具
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Resolves a theme attribute (a colour or a colour reference) to a colour int; 0 when the theme
     * does not set it.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return ContextCompat.getColor(context, value.resourceId);
    }
}
