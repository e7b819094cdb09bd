package cn.alnora.aigc;

import cn.alnora.appboot.commonsdk.app.CommonComponent;
import cn.alnora.appboot.commonsdk.config.CommonComponentConfig;
import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.config.AppUpdateComponentConfig;
import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.basicres.utils.L;

/**
 * The program's start: the network, lifecycle and global injectors, the configuration classes the
 * manifest registers, the router, then the update component (its config reads CommonComponent, so
 * it comes second). The base URLs are the settings app_base_url / app_update_base_url.
 */
public class AigcApplication extends BaseApplication {
    private static final String TAG = "AigcApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        boolean debug = getResources().getBoolean(R.bool.app_debug);
        CommonComponent component = CommonComponent.init(this, new CommonComponentConfig.Builder()
                .setDebug(debug)
                .setAppName(getString(R.string.app_name))
                .setBaseUrl(getString(R.string.app_base_url))
                .build());
        if (component == null) {
            // not the main process
            return;
        }
        L.d(TAG, "started: base url " + component.getBaseUrl());
        AppUpdateComponent.init(this, new AppUpdateComponentConfig.Builder()
                .setDebug(debug)
                .setUpdateBaseUrl(getString(R.string.app_update_base_url))
                .setHeader(getResources().getBoolean(R.bool.app_update_by_header))
                .setAppName(getPackageName())
                .setAppType(getString(R.string.app_update_type))
                .build());
    }
}
