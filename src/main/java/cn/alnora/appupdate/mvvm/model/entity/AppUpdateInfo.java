/*
 * Gson-mapped shape of the update-check response; parseAppUpdateResponseJsonInfo turns
 * appVersionInfo into an UpdateEntity.
 */
package cn.alnora.appupdate.mvvm.model.entity;

import java.util.List;

public class AppUpdateInfo
{
    public static class JsVersionInfo
    {
    }

    public static class AppVersionInfo
    {
        public String version;
        public int versionCode;
        public String url;
        public String record;
        /**
         * Only the value 1 marks a forced update; record holds Base64 text that is decoded into
         * the update content.
         */
        public int forceUpdate;
    }

    public AppVersionInfo appVersionInfo;
    public List<JsVersionInfo> jsVersionInfoList;
}
