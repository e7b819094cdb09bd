/*
 * Entry point for asking that Bluetooth be enabled. with wraps an activity, and request answers at
 * once through the callback when the adapter is already on, otherwise handing off to a new
 * BluetoothFragment; bluetoothEnable only reports the adapter's current state.
 */
package cn.alnora.permission;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothHelper {

    private Activity mActivity;

    public static BluetoothHelper with(Activity activity) {
        return new BluetoothHelper(activity);
    }

    private BluetoothHelper(Activity activity) {
        mActivity = activity;
    }

    public void request(OnPermission callback) {
        // Both checks throw IllegalArgumentException before any system service is touched.
        if (mActivity == null) {
            throw new IllegalArgumentException("The activity is empty");
        }

        if (callback == null) {
            throw new IllegalArgumentException("The permission request callback interface must be implemented");
        }

        BluetoothManager bluetoothManager = (BluetoothManager) mActivity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter.isEnabled()) {
            // An already enabled adapter counts as granted, with a null list and a true flag, and
            // no fragment is created.
            callback.hasPermission(null, true);
            return;
        }

        BluetoothFragment.newInstance().prepareRequest(mActivity, callback);
    }

    /**
     * 判断蓝牙是否已启动
     */
    public static boolean bluetoothEnable(Activity activity){

        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter.isEnabled();
    }
}
