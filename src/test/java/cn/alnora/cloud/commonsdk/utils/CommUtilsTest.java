/*
 * Checks several small utility helpers under Robolectric: the greeting arrays and the current
 * greeting, the app's channel, a window's full-screen flag, a shape drawable recolored from a
 * resource, and the clone of a speak task. Each assertion runs against resources and an activity
 * the test runner provides; the tests share no state.
 */
package cn.alnora.cloud.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.WindowManager;

import androidx.appcompat.content.res.AppCompatResources;

import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.entity.SpeakTask;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Greetings by hour, the channel from the manifest, full-screen windows. */
@RunWith(RobolectricTestRunner.class)
public class CommUtilsTest {

    @Test
    public void greetingChannelAndFullScreen() {
        // Eight full greetings and three short ones are expected. The current greeting depends on
        // the clock, so the test only requires it to be one of the array's entries.
        String[] states = UIUtils.getStringArray(R.array.comm_time_state);
        String[] simple = UIUtils.getStringArray(R.array.comm_time_state_simple);
        assertEquals(8, states.length);
        assertEquals(3, simple.length);
        assertTrue(Arrays.asList(states).contains(CommTimeUtils.getTimeState()));
        assertTrue(Arrays.asList(simple).contains(CommTimeUtils.getTimeStateSimple()));

        // The result must not be the passed "other"; the channel declared for the app is expected
        // instead.
        assertEquals("alnora", CommChannelUtil.getChannel(RuntimeEnvironment.getApplication(), "other"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity starts without FLAG_FULLSCREEN. Adding that flag to its window is
        // enough for the check to report true.
        assertFalse(CommScreenUtils.isFullScreen(activity));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(CommScreenUtils.isFullScreen(activity));
    }

    /** A shape resource is colored and bordered on its own copy. */
    @Test
    public void shapeDrawableColorsItsOwnCopyAndDrawsTheStroke() {
        // Fill red and stroke blue are requested, with 0f as the last argument; the stroke width
        // read back is still positive.
        GradientDrawable shape = (GradientDrawable) CommImageUtils.getShapeDrawable(
                R.drawable.comm_shape_white_corner_6, Color.RED, Color.BLUE, 0f);
        assertEquals(Color.RED, shape.getColor().getDefaultColor());
        assertEquals(Color.BLUE, shadowOf(shape).getStrokeColor());
        assertTrue(shadowOf(shape).getStrokeWidth() > 0);
        // A fresh load of the same resource must still have the white fill. Recoloring the shared
        // instance would make this red.
        GradientDrawable fresh = (GradientDrawable) AppCompatResources.getDrawable(
                RuntimeEnvironment.getApplication(), R.drawable.comm_shape_white_corner_6);
        assertEquals(Color.WHITE, fresh.getColor().getDefaultColor());
    }

    @Test
    public void speakTaskCloneKeepsItsTaskId() {
        SpeakTask task = new SpeakTask();
        task.id = "7";
        task.speakTaskId = "42";
        // The clone must carry speakTaskId over, not only id.
        assertEquals("42", task.clone().speakTaskId);
    }
}
