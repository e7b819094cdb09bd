/*
 * Checks connectivity through the global Context from UIUtils. A missing ConnectivityManager or no
 * active network both read as offline.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.alnora.basicres.utils.UIUtils;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the active network is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null result, meaning no active network, gives false.
        return info != null && info.isConnected();
    }
}
