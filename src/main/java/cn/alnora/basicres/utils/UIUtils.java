package cn.alnora.basicres.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

/**
 * Holds the application context (init stores context.getApplicationContext(), so callers may cast
 * getContext() to Application) and gives resource and UI helpers on top of it.
 */
public final class UIUtils {

    private static Context sContext;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private UIUtils() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // An Application created with new (BaseApplication.init) has no base context yet.
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(int resId) {
        return sContext.getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return sContext.getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(sContext, resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(sContext, resId);
    }

    public static int dip2px(float dpValue) {
        return GlobalUtils.dip2px(sContext, dpValue);
    }

    public static int getScreenWidth() {
        return sContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return sContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The color with its alpha replaced by the given one (0-255).
     */
    public static int getAlphaColor(int alpha, int color) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Detaches the view from its current parent, so it can be added elsewhere.
     */
    public static void removeSelfFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Whether the view can still scroll up (so a pull-to-refresh must not start).
     */
    public static boolean canChildScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    private static boolean isRunInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runInMainThread(Runnable runnable) {
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void showToastSafe(final String text) {
        runInMainThread(() -> AlnoraToast.show(sContext, text));
    }
}
