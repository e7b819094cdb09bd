/*
 * Checks BluetoothHelper's request flow against Robolectric's shadow Bluetooth adapter.
 * activityWithBluetooth sets up an activity and turns its adapter on or off. request then either
 * answers the shared OnPermission callback at once, or starts the system enable request and
 * answers once the activity receives that result. The callback writes each answer as a string into
 * answers, so tests compare the whole sequence.
 */
package cn.alnora.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothHelperTest {

    /**
     * Collects granted or denied strings, with isAll or quick appended, in the order the callback
     * was called.
     */
    private final List<String> answers = new ArrayList<>();

    private final OnPermission callback = new OnPermission() {
        @Override
        public void hasPermission(List<String> granted, boolean isAll) {
            answers.add("granted " + isAll);
        }

        @Override
        public void noPermission(List<String> denied, boolean quick) {
            answers.add("denied " + quick);
        }
    };

    private Activity activityWithBluetooth(boolean enabled) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // Sets the enabled state of the shadow adapter, which stands in for the device's Bluetooth
        // state in this test.
        shadowOf(manager.getAdapter()).setEnabled(enabled);
        return activity;
    }

    @Test
    public void adapterOnAnswersAtOnce() {
        Activity activity = activityWithBluetooth(true);
        BluetoothHelper.with(activity).request(callback);
        assertEquals(List.of("granted true"), answers);
        // With the adapter already on, nothing is started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void adapterOffAsksTheUserAndReportsTheAnswer() {
        // Runs the flow twice, once accepted and once cancelled, each time on a fresh activity, so
        // answers collects both outcomes in order.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            Activity activity = activityWithBluetooth(false);
            BluetoothHelper.with(activity).request(callback);
            // Runs anything posted to the main thread before the started activity is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
            // Feeds the user's answer back; RESULT_OK must give granted true and RESULT_CANCELED
            // must give denied true.
            shadowOf(activity).receiveResult(asked.intent, result, new Intent());
        }
        assertEquals(List.of("granted true", "denied true"), answers);
    }

    @Test(expected = IllegalArgumentException.class)
    public void missingCallbackIsRefused() {
        // A null callback must be refused with IllegalArgumentException, here with the adapter
        // off.
        BluetoothHelper.with(activityWithBluetooth(false)).request(null);
    }

    @Test
    public void bluetoothEnableReadsTheAdapter() {
        assertTrue(BluetoothHelper.bluetoothEnable(activityWithBluetooth(true)));
    }
}
