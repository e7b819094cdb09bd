/*
 * Headless fragment that asks the user to turn Bluetooth on and reports the answer through an
 * OnPermission callback. newInstance picks a random request code not already in the static
 * callback map, and prepareRequest stores the callback under that code and attaches the fragment.
 * onActivityCreated then launches the system enable dialog, and onActivityResult looks the
 * callback up, invokes it, and detaches the fragment.
 */
package cn.alnora.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Random;

/**
 * 处理蓝牙的启动
 */
public final class BluetoothFragment extends Fragment {

    /** 请求码变量名 */
    private static final String REQUEST_CODE = "request_code";

    /** 权限回调 */
    private static final SparseArray<OnPermission> PERMISSION_ARRAY = new SparseArray<>();

    public static BluetoothFragment newInstance() {
        BluetoothFragment bluetoothFragment = new BluetoothFragment();

        Bundle bundle = new Bundle();
        int requestCode;
        do {
            // Codes fall in 0 to 254; redrawing while a code is taken keeps pending requests from
            // sharing one callback slot.
            requestCode = new Random().nextInt(255);
        } while (PERMISSION_ARRAY.get(requestCode) != null);
        bundle.putInt(REQUEST_CODE, requestCode);
        bluetoothFragment.setArguments(bundle);
        return bluetoothFragment;
    }

    /**
     * 准备一次权限申请
     */
    public void prepareRequest(Activity activity, OnPermission callback) {
        // The callback is stored before the fragment is added, so it is already in the map when
        // the dialog's result comes back.
        PERMISSION_ARRAY.put(getArguments().getInt(REQUEST_CODE), callback);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state; the activity's class name serves only as the fragment tag.
        activity.getFragmentManager().beginTransaction().add(this, activity.getClass().getName()).commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startBluetooth();
    }

    private void startBluetooth() {
        Activity activity = getActivity();

        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // Only a disabled adapter launches the dialog; BluetoothHelper already answers the enabled
        // case before creating this fragment.
        if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, getArguments().getInt(REQUEST_CODE));
        }
    }

    /**
     * {@link Activity#onActivityResult(int, int, Intent)}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the code this instance stored in its arguments is handled; other results are
        // ignored.
        if (requestCode == getArguments().getInt(REQUEST_CODE)) {
            OnPermission callback = PERMISSION_ARRAY.get(requestCode);
            if (callback == null) {
                return;
            }

            if (resultCode == Activity.RESULT_OK) {
                // The list argument is always null here and the flag always true, whichever branch
                // runs.
                callback.hasPermission(null, true);
            } else {
                callback.noPermission(null, true);
            }
            // 移除本次申请的回调
            PERMISSION_ARRAY.remove(requestCode);
            // 移除该Fragment
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this).commit();
        }
    }
}
