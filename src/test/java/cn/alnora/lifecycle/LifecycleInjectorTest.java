/*
 * Checks two behaviours of the lifecycle package under Robolectric. The first is that app
 * lifecycles injected through a ConfigLifecycle registered in the application meta-data run in
 * descending priority order. The second is that AppManager reports the right top activity as
 * activities start, finish and are destroyed. TwoLifecycles records each attachBaseContext call in
 * the shared static ORDER list. The priority test clears that list, drives LifecycleInjector, and
 * then compares the list with the expected order.
 */
package cn.alnora.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.alnora.lifecycle.delegate.AppLifecycles;
import cn.alnora.lifecycle.delegate.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleInjectorTest {

    /**
     * Shared by every AppLifecycles that TwoLifecycles makes; it is static because the test never
     * creates those instances itself, so a class-level list is the only place it can read what
     * they recorded.
     */
    static final List<Integer> ORDER = new ArrayList<>();

    /** Registered at run time as a second ConfigLifecycle: injects priorities 1 and 10, low first. */
    public static class TwoLifecycles implements ConfigLifecycle {
        @Override
        public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
            // Added low before high, so the expected order of 10 then 1 can only come out if the
            // injector reorders by priority rather than keeping list order.
            lifecycles.add(lifecycle(1));
            lifecycles.add(lifecycle(10));
        }

        @Override
        public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        }

        @Override
        public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        }

        /**
         * Builds an AppLifecycles whose only visible effect is appending its priority to ORDER
         * when attachBaseContext runs; priority() returns that same number.
         */
        private static AppLifecycles lifecycle(int priority) {
            return new AppLifecycles() {
                @Override
                public void attachBaseContext(Context base) {
                    ORDER.add(priority);
                }

                @Override
                public void onCreate(Application application) {
                }

                @Override
                public void onTerminate(Application application) {
                }

                @Override
                public int priority() {
                    return priority;
                }
            };
        }
    }

    @Test
    public void higherPriorityRunsFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Puts an entry into Robolectric's package info for this app, keyed by the fully qualified
        // class name with the value ConfigLifecycle, so that the injector finds TwoLifecycles when
        // it reads the meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(TwoLifecycles.class.getName(), "ConfigLifecycle");
        // ORDER outlives a single test, so clearing it here keeps entries from an earlier run out
        // of the comparison.
        ORDER.clear();
        new LifecycleInjector(app).attachBaseContext(app);
        assertEquals(List.of(10, 1), ORDER);
    }

    @Test
    public void appManagerTracksTheTopActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // second was set up last, so it must be the top; after it finishes, first must be the top
        // again.
        assertSame(second, AppManager.getAppManager().getTopActivity());
        second.finish();
        assertSame(first.get(), AppManager.getAppManager().getTopActivity());
        // Once first is destroyed, it must no longer be reported as the top activity.
        first.destroy();
        assertNotSame(first.get(), AppManager.getAppManager().getTopActivity());
    }
}
