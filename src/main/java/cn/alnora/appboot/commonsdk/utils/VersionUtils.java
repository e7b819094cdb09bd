/*
 * Classifies the current process launch as a new install, an update or a repeat open. It compares
 * the version code stored under LOCAL_LAST_VERSION with the running app's version code. The result
 * stays in static fields for the life of the process. isFirstOpen runs markOpenApp itself;
 * getLaunchMode returns LMODE_AGAIN until markOpenApp has run.
 */
package cn.alnora.appboot.commonsdk.utils;

import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.basicres.utils.SystemUtil;

public class VersionUtils {

    private static final String LOCAL_LAST_VERSION = "local_last_version";

    public final static int LMODE_NEW_INSTALL = 1;
    public final static int LMODE_UPDATE = 2;
    public final static int LMODE_AGAIN = 3;

    private static int launchMode = LMODE_AGAIN;
    private static boolean isOpenMarked;

    public static boolean isFirstOpen() {
        markOpenApp();
        return launchMode != LMODE_AGAIN;
    }

    public static void markOpenApp() {
        long lastVersion = SharePCach.loadLongCach(LOCAL_LAST_VERSION);
        long local = SystemUtil.getVersionCode(BaseApplication.getContext());
        // Storage and the version code are read before this guard, but only the first call per
        // process changes launchMode or saves.
        if (isOpenMarked) {
            //一次App生命周期始终返回一个首次打开状态
            return;
        }
        isOpenMarked = true;
        if (lastVersion <= 0) {//第一次就启动
            launchMode = LMODE_NEW_INSTALL;
            SharePCach.saveLongCach(LOCAL_LAST_VERSION, local);
        } else if (lastVersion < local) {//版本升级后启动
            launchMode = LMODE_UPDATE;
            SharePCach.saveLongCach(LOCAL_LAST_VERSION, local);
        } else {
            launchMode = LMODE_AGAIN;
        }
    }

    public static int getLaunchMode() {
        return launchMode;
    }
}
