/*
 * Gathers lifecycle hooks from manifest-registered configurations once, at construction, and
 * forwards the Application's attachBaseContext, onCreate and onTerminate to them. The constructor
 * fills three lists that are then fixed. onCreate builds the LifecycleModule first, registers
 * every activity callback with the Application and only then runs each AppLifecycles.onCreate. A
 * built-in activity callback is placed first: it records activities in AppManager and attaches the
 * injected fragment callbacks to the fragment manager of each qualifying activity.
 */
package cn.alnora.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.alnora.lifecycle.delegate.AppLifecycles;
import cn.alnora.lifecycle.delegate.AppManager;
import cn.alnora.lifecycle.delegate.IActivity;
import cn.alnora.lifecycle.delegate.ILifecycle;
import cn.alnora.lifecycle.di.component.LifecycleComponent;
import cn.alnora.lifecycle.di.module.LifecycleModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates the ConfigLifecycle classes named in the manifest (meta-data value "ConfigLifecycle"),
 * runs the AppLifecycles they inject (higher priority() first) and registers their activity and
 * fragment callbacks. Keeps AppManager's activity stack.
 */
public class LifecycleInjector implements ILifecycle {
    private static final String MODULE_VALUE = "ConfigLifecycle";

    /**
     * These three lists are filled only in the constructor; every later method iterates them as
     * they stand.
     */
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private LifecycleModule mLifecycleModule;

    public LifecycleInjector(Context context) {
        // Configurations run in the order of the meta-data bundle's keys, and each gets all three
        // lists, so it sees entries appended by earlier configurations.
        for (ConfigLifecycle config : parse(context)) {
            config.injectAppLifecycle(context, mAppLifecycles);
            config.injectActivityLifecycle(context, mActivityLifecycles);
            config.injectFragmentLifecycle(context, mFragmentLifecycles);
        }
        // Stable: equal priorities keep the order they were injected in.
        Collections.sort(mAppLifecycles, (a, b) -> Integer.compare(b.priority(), a.priority()));
        // Index 0 registers the stack tracker before any injected callback, and the Application
        // calls callbacks in registration order. An activity is therefore already in AppManager
        // when module callbacks receive its onActivityCreated. Example: with priorities 5, 0, 5
        // injected in that order, the sort above runs the first 5, then the second 5, then 0.
        mActivityLifecycles.add(0, new ActivityStackCallbacks());
    }

    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    public void onCreate(Application application) {
        // Built before any hook runs, so getLifecycleComponent already returns non-null inside
        // AppLifecycles.onCreate.
        mLifecycleModule = new LifecycleModule(application);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            // Registered before the hooks' onCreate, so activities started from a hook are already
            // tracked.
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    public void onTerminate(Application application) {
        // Unregisters the same instances that onCreate registered, since the list is unchanged
        // since construction.
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
    }

    /**
     * Null before onCreate.
     */
    @Override
    public LifecycleComponent getLifecycleComponent() {
        return mLifecycleModule;
    }

    /**
     * Returns the same object as getLifecycleComponent, typed as the concrete module.
     */
    @Override
    public LifecycleModule getLifecycleModule() {
        return mLifecycleModule;
    }

    private static List<ConfigLifecycle> parse(Context context) {
        List<ConfigLifecycle> configs = new ArrayList<>();
        Bundle metaData;
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found is treated as fatal for construction.
            throw new RuntimeException("Unable to find metadata to parse ConfigLifecycle", e);
        }
        if (metaData == null) {
            // Without a meta-data block there are no configurations, but the stack tracker is
            // still added.
            return configs;
        }
        for (String key : metaData.keySet()) {
            // equals against the constant, so keys whose values are not this exact string, or are
            // not strings at all, are skipped.
            if (MODULE_VALUE.equals(metaData.get(key))) {
                try {
                    // A class that cannot be loaded or constructed, or that does not implement
                    // ConfigLifecycle, aborts construction with the key in the message.
                    configs.add((ConfigLifecycle) Class.forName(key).newInstance());
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new RuntimeException("Unable to instantiate ConfigLifecycle " + key, e);
                }
            }
        }
        return configs;
    }

    /**
     * Keeps AppManager's stack and registers the fragment callbacks on activities that use
     * fragments (every FragmentActivity that is no IActivity, or whose useFragment() is true).
     */
    private class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getAppManager().addActivity(activity);
            // Activities that do not implement IActivity default to using fragments.
            boolean useFragment = !(activity instanceof IActivity) || ((IActivity) activity).useFragment();
            // A plain Activity never gets fragment callbacks, because only the support
            // FragmentManager is used.
            if (useFragment && activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    // true makes each callback also receive the events of nested child fragments.
                    fm.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // addActivity removes and re-appends, so resuming moves the activity to the top.
            // Example: for [A, B], returning to A gives [B, A] until B's destroy removes it.
            AppManager.getAppManager().addActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Activities that are finishing but not yet destroyed stay in the list; getTopActivity
            // skips them.
            AppManager.getAppManager().removeActivity(activity);
        }
    }
}
