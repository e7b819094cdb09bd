/*
 * Looks up the app's distribution channel in the manifest meta-data, caches it in a static field
 * and falls back to a caller-supplied default. It also checks whether the current user's source
 * matches a fixed value.
 */
package cn.alnora.cloud.commonsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.manager.AccountManager;

public class CommChannelUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    /**
     * Once this holds a non-empty value, later calls return it and ignore any new defaultChannel.
     */
    private static String mChannel;
    private static final String CHANNEL_ALNORA = "alnora";
    private static final String CHANNEL_LENOVO = "lenovo";

    /**
     * 获取app渠道
     */
    public static String getChannel(Context context) {
        return getChannel(context, CHANNEL_ALNORA);
    }

    /**
     * 获取app渠道
     *
     * @param defaultChannel 默认渠道，找不到渠道时使用
     */
    public static String getChannel(Context context, String defaultChannel) {
        if (!TextUtils.isEmpty(mChannel)) {
            return mChannel;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The default applies when the key is absent. A null metaData bundle throws and is
            // handled by the catch below.
            mChannel = appInfo.metaData.getString(CHANNEL_KEY, defaultChannel);
        } catch (Exception e) {
            e.printStackTrace();
            mChannel = defaultChannel;
        }
        return mChannel;
    }

    /**
     * 判断是否为联想渠道（当前始终返回false）
     */
    public static boolean isLenovoChannel(Context context) {
        return false;
    }

    public static boolean isLenovoSource(Context context) {
        UserInfo userInfo = AccountManager.getUserInfo();
        // A null user or a null source gives false, because the literal is the receiver of equals.
        if (userInfo != null && "20088".equals(userInfo.source)) {
            return true;
        } else {
            return false;
        }

    }
}
