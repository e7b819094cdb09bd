/*
 * Holds the release and test update hosts, and the relative version-query path passed to the
 * update builder.
 */
package cn.alnora.appupdate.common;

public final class AppUpdateUrlConst {

    public static final String HOST_ADDRESS_UPDATE = "https://update.example";
    public static final String HOST_ADDRESS_UPDATE_TEST = "http://update-test.example";

    public static final String APP_CHECK_UPDATE = "/api/version/query";
}
