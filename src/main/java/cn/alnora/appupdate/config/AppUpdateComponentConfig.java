/*
 * Carries the settings for the update component, built through Builder. The constructor copies the
 * builder's values and resolves the update base URL, so the object needs no further setup after
 * build().
 */
package cn.alnora.appupdate.config;

import android.text.TextUtils;

import cn.alnora.appboot.commonsdk.app.CommonComponent;
import cn.alnora.appupdate.common.AppUpdateUrlConst;

public class AppUpdateComponentConfig {

    public boolean debug;
    public String updateBaseUrl;
    public boolean isHeader;
    public String appName;
    public String appType;

    private AppUpdateComponentConfig(Builder builder) {
        this.debug = builder.mDebug;
        this.isHeader = builder.isHeader;
        this.appName = builder.mAppName;
        this.appType = builder.mAppType;
        //更新API相关
        if (TextUtils.isEmpty(builder.mUpdateBaseUrl)) {
            CommonComponent instance = CommonComponent.getInstance();
            if (instance == null || instance.isDebug()) {
                this.updateBaseUrl = AppUpdateUrlConst.HOST_ADDRESS_UPDATE_TEST;
            } else {
                this.updateBaseUrl = AppUpdateUrlConst.HOST_ADDRESS_UPDATE;
            }
        } else {
            this.updateBaseUrl = builder.mUpdateBaseUrl;
        }
    }

    /**
     * Every builder field starts as false or null, so build() also works when no setter has been
     * called.
     */
    public static class Builder {

        private boolean mDebug;
        private String mUpdateBaseUrl;
        public boolean isHeader;
        private String mAppName;
        private String mAppType;

        public Builder setDebug(boolean debug) {
            this.mDebug = debug;
            return this;
        }

        public Builder setUpdateBaseUrl(String updateBaseUrl) {
            this.mUpdateBaseUrl = updateBaseUrl;
            return this;
        }

        public Builder setHeader(boolean header) {
            isHeader = header;
            return this;
        }

        public Builder setAppName(String appName) {
            this.mAppName = appName;
            return this;
        }

        public Builder setAppType(String appType) {
            this.mAppType = appType;
            return this;
        }

        public Builder() {
        }

        public AppUpdateComponentConfig build() {
            return new AppUpdateComponentConfig(this);
        }
    }
}
