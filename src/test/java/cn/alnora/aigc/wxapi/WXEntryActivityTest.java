/*
 * Starts WXEntryActivity and WXPayEntryActivity through Robolectric and expects each to be
 * finishing right after setup.
 */
package cn.alnora.aigc.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void entryActivitiesStartFromTheManifestAndFinish() throws Exception {
        for (Class<? extends Activity> type : java.util.List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // getActivityInfo throws when the activity is not declared in the manifest, which
            // fails the test.
            activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }
}
