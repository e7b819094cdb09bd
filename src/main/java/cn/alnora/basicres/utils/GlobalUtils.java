package cn.alnora.basicres.utils;

import android.content.Context;

import cn.alnora.basicres.app.IGlobal;
import cn.alnora.basicres.di.component.GlobalComponent;

public final class GlobalUtils {

    private GlobalUtils() {
    }

    /**
     * The global component of the application behind the context; null when that application
     * is no IGlobal (or has no delegate yet).
     */
    public static GlobalComponent obtainAppComponentFromContext(Context context) {
        Preconditions.checkNotNull(context, "context == null");
        Context app = context.getApplicationContext();
        if (!(app instanceof IGlobal)) {
            return null;
        }
        return ((IGlobal) app).getGlobalComponent();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
