package cn.alnora.cloud.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J29: greetings by hour, the channel from the manifest, full-screen windows. */
@RunWith(RobolectricTestRunner.class)
public class CommUtilsTest {

    @Test
    public void greetingChannelAndFullScreen() {
        String[] states = UIUtils.getStringArray(R.array.comm_time_state);
        String[] simple = UIUtils.getStringArray(R.array.comm_time_state_simple);
        assertEquals(8, states.length);
        assertEquals(3, simple.length);
        assertTrue(Arrays.asList(states).contains(CommTimeUtils.getTimeState()));
        assertTrue(Arrays.asList(simple).contains(CommTimeUtils.getTimeStateSimple()));

        assertEquals("alnora", CommChannelUtil.getChannel(RuntimeEnvironment.getApplication(), "other"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(CommScreenUtils.isFullScreen(activity));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(CommScreenUtils.isFullScreen(activity));
    }
}
