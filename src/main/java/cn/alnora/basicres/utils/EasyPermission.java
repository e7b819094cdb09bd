package cn.alnora.basicres.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for the base screens. A request is built with
 * {@code with(host).addRequestCode(code).permissions(perms).rationale(text).request()}; the host
 * (an Activity or Fragment implementing {@link PermissionCallback}) hears the outcome, at once when
 * everything is already granted, otherwise after it forwards its onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult}.
 */
public final class EasyPermission {

    /**
     * Implemented by the screens that request permissions.
     */
    public interface PermissionCallback {
        void onEasyPermissionGranted(int requestCode, String... perms);

        void onEasyPermissionDenied(int requestCode, String... perms);
    }

    /**
     * The screens' per-request callback.
     */
    public interface PermissionCallBackM {
        void onPermissionGrantedM(int requestCode, String... perms);

        void onPermissionDeniedM(int requestCode, String... perms);
    }

    private final Object mHost;
    private int mRequestCode;
    private String[] mPermissions = new String[0];
    private String mRationale;

    private EasyPermission(Object host) {
        mHost = host;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public static EasyPermission with(Fragment fragment) {
        return new EasyPermission(fragment);
    }

    public EasyPermission addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        mPermissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public EasyPermission rationale(String rationale) {
        mRationale = rationale;
        return this;
    }

    public void request() {
        Activity activity = getActivity(mHost);
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, mPermissions)) {
            if (mHost instanceof PermissionCallback) {
                ((PermissionCallback) mHost).onEasyPermissionGranted(mRequestCode, mPermissions);
            }
            return;
        }
        if (!TextUtils.isEmpty(mRationale) && shouldShowRationale(activity, mPermissions)) {
            // The explanation comes first; declining it counts as a denial.
            new AlertDialog.Builder(activity)
                    .setMessage(mRationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> executeRequest())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (mHost instanceof PermissionCallback) {
                            ((PermissionCallback) mHost).onEasyPermissionDenied(mRequestCode, mPermissions);
                        }
                    })
                    .show();
            return;
        }
        executeRequest();
    }

    @SuppressWarnings("deprecation")
    private void executeRequest() {
        if (mHost instanceof Fragment) {
            ((Fragment) mHost).requestPermissions(mPermissions, mRequestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) mHost, mPermissions, mRequestCode);
        }
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (perms == null) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the system's answer: the host hears "denied" with the refused permissions if any was
     * refused, else "granted" with all of them.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        if (!(host instanceof PermissionCallback) || permissions == null || grantResults == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        PermissionCallback callback = (PermissionCallback) host;
        if (denied.isEmpty()) {
            // A request the system cancelled (no answers) granted nothing and is not reported.
            if (!granted.isEmpty()) {
                callback.onEasyPermissionGranted(requestCode, granted.toArray(new String[0]));
            }
        } else {
            callback.onEasyPermissionDenied(requestCode, denied.toArray(new String[0]));
        }
    }

    /**
     * For permissions refused with "don't ask again" the system no longer asks, so a dialog
     * (title and message are string resources) offers the app's settings page instead.
     *
     * @return true when such a dialog was shown
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object host, int titleRes, int messageRes, String... deniedPerms) {
        final Activity activity = getActivity(host);
        if (activity == null || activity.isFinishing() || deniedPerms == null) {
            return false;
        }
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setTitle(titleRes)
                        .setMessage(messageRes)
                        .setPositiveButton(cn.alnora.basicres.R.string.base_permission_settings, (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        })
                        .setNegativeButton(cn.alnora.basicres.R.string.base_permission_cancel, null)
                        .show();
                return true;
            }
        }
        return false;
    }

    private static boolean shouldShowRationale(Activity activity, String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    private static Activity getActivity(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        return null;
    }
}
