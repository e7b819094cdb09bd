/*
 * Turns a host, path and extras into a route, resolves it through the package manager to an
 * explicit intent inside this app, and starts it. The start is direct (forward) or through the
 * activity result registry (forwardForResultCodeMatch). Both entry points go through resolve
 * first. resolve reports a missing config, a route with no screen or a repeat through fail, then
 * returns null. The repeat check keeps the last context, route and time in static fields that
 * every Navigator shares.
 */
package cn.alnora.router.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.alnora.router.Component;
import cn.alnora.router.Config;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One navigation to {@code <scheme>://<host>/<path>}. A screen takes a route by an intent-filter on
 * its manifest entry (action VIEW, category DEFAULT, data scheme/host/path); the package manager
 * resolves it inside this app. A route no screen takes fails through the callback.
 */
public class Navigator {
    private static final String TAG = "Navigator";
    /**
     * Let the router pick the request code (the activity's result registry does).
     */
    public static final int RANDOM_REQUSET_CODE = Integer.MIN_VALUE;

    /**
     * Gives each result registration its own key, "router#1", "router#2" and so on, so launches in
     * progress from one activity do not replace each other's callbacks.
     */
    private static final AtomicInteger sKeys = new AtomicInteger();
    /**
     * Weak, so the last navigating Activity can still be collected; a cleared reference never
     * equals a live context, so no repeat is found after collection.
     */
    private static WeakReference<Context> sLastContext = new WeakReference<>(null);
    private static Uri sLastUri;
    private static long sLastTime;

    private final Context mContext;
    /**
     * Copied into the intent only after the route has resolved.
     */
    private final Bundle mExtras = new Bundle();
    private String mHost;
    private String mPath;
    private int mRequestCode = RANDOM_REQUSET_CODE;

    Navigator(Context context) {
        mContext = context;
    }

    public Navigator host(String host) {
        mHost = host;
        return this;
    }

    public Navigator path(String path) {
        mPath = path;
        return this;
    }

    public Navigator putString(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public Navigator putInt(String key, int value) {
        mExtras.putInt(key, value);
        return this;
    }

    public Navigator putSerializable(String key, Serializable value) {
        mExtras.putSerializable(key, value);
        return this;
    }

    /**
     * Only RANDOM_REQUSET_CODE is supported: results come back through the activity's result
     * registry, which picks the code.
     */
    public Navigator requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /**
     * Opens the route; failures are logged.
     */
    public void forward() {
        // There is no callback, so every failure reaches only the log.
        Intent intent = resolve(null);
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the route for a result: onSuccess when the screen finishes with resultCode, onError
     * otherwise. Needs a ComponentActivity context.
     */
    public void forwardForResultCodeMatch(Callback callback, int resultCode) {
        Intent intent = resolve(callback);
        if (intent == null) {
            return;
        }
        final Uri uri = intent.getData();
        // Result delivery uses the ComponentActivity result registry, which also chooses the
        // request code. Any other context, or an explicit request code, fails before launch.
        if (!(mContext instanceof ComponentActivity) || mRequestCode != RANDOM_REQUSET_CODE) {
            fail(callback, uri, new IllegalStateException("a result needs a ComponentActivity context and RANDOM_REQUSET_CODE"));
            return;
        }
        // A one-element array lets the lambda reach its own launcher, which exists only after
        // register returns.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> registered = ((ComponentActivity) mContext).getActivityResultRegistry().register(
                "router#" + sKeys.incrementAndGet(), new ActivityResultContracts.StartActivityForResult(), r -> {
                    // Unregistered on the first result, so this one-time key's registry entry is
                    // released.
                    launcher[0].unregister();
                    RouterResult result = new RouterResult(uri, r.getResultCode(), r.getData());
                    // Example: asked for RESULT_OK (-1), the user backs out and the result is
                    // RESULT_CANCELED (0), so onError receives the result with its data.
                    if (r.getResultCode() == resultCode) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result, new IllegalStateException("result code " + r.getResultCode()
                                + " does not match " + resultCode));
                    }
                });
        // Stored before launch so the result lambda finds launcher[0] set.
        launcher[0] = registered;
        registered.launch(intent);
    }

    /**
     * The explicit intent of the route's screen, or null after reporting why there is none.
     */
    private Intent resolve(Callback callback) {
        Config config = Component.getConfig();
        // Built before the config check, so even the "not initialised" error carries a URI, using
        // the default scheme "router".
        Uri uri = new Uri.Builder().scheme(config == null ? "router" : config.getDefaultScheme())
                .authority(mHost).path(mPath).build();
        if (config == null) {
            fail(callback, uri, new IllegalStateException("Component.init has not run"));
            return null;
        }
        // setPackage limits resolution to this app's own components, so an intent-filter in
        // another app for the same scheme cannot take the route.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(mContext.getPackageName());
        ResolveInfo info = mContext.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            fail(callback, uri, new ActivityNotFoundException("no screen for route " + uri));
            return null;
        }
        // Checked only after the route resolves, so a route with no screen is never reported as a
        // repeat and does not update the last-route record.
        if (config.isUseRouteRepeatCheckInterceptor() && isRepeat(uri, config.getRouteRepeatCheckDuration())) {
            fail(callback, uri, new IllegalStateException("route " + uri + " repeated within "
                    + config.getRouteRepeatCheckDuration() + " ms"));
            return null;
        }
        // Naming the resolved class makes the intent explicit, so startActivity targets exactly
        // that screen.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name).putExtras(mExtras);
        if (!(mContext instanceof Activity)) {
            if (config.isTipWhenUseApplication()) {
                Log.w(TAG, "route " + uri + " opened with a context that is no Activity: new task");
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Records every call as the latest navigation, repeats included. With 1000 ms, taps at 0, 800
     * and 1600 ms: 800 is dropped (800 < 1000), and so is 1600 (800 ms after the dropped one).
     */
    private synchronized boolean isRepeat(Uri uri, long duration) {
        long now = SystemClock.uptimeMillis();
        // The context is compared by identity, so only the same Activity instance counts; an equal
        // route from another screen is not a repeat.
        boolean repeat = sLastContext.get() == mContext && uri.equals(sLastUri) && now - sLastTime < duration;
        sLastContext = new WeakReference<>(mContext);
        sLastUri = uri;
        sLastTime = now;
        return repeat;
    }

    private static void fail(Callback callback, Uri uri, Exception error) {
        Log.e(TAG, error.getMessage());
        if (callback != null) {
            // Each failure before launch reports RESULT_CANCELED with no data.
            callback.onError(new RouterResult(uri, Activity.RESULT_CANCELED, null), error);
        }
    }
}
