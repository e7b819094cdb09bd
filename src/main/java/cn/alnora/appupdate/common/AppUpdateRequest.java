/*
 * Holds the string keys that name version-query parameters; the class carries no values and no
 * logic.
 */
package cn.alnora.appupdate.common;

public class AppUpdateRequest {

    /**
     * 应用程序ID
     */
    public static final String PARAM_APP_ID = "appId";

    /**
     * 应用程序类型
     */
    public static final String PARAM_APP_TYPE = "appType";

    /**
     * 操作系统类型
     */
    public static final String PARAM_OS_TYPE = "osType";

    /**
     * 应用程序VersionCode
     */
    public static final String PARAM_APP_VERSION_CODE = "appVersionCode";

    /**
     * 前端/JS版本
     */
    public static final String PARAM_JS_VERSION_CODE_MAP = "jsVersionCodeMap";
}
