/*
 * Returns one UUID per app data store: getLocalUUID reads it from SharePCach under LOCAL_UUID and,
 * if it is missing or empty, creates an upper-case random UUID and saves it, so later calls return
 * the stored value.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.text.TextUtils;

import java.util.UUID;

public class UUIDUtil {
    public static final String LOCAL_UUID = "local_uuid";

    private static String generate()
    {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /*保障是唯一*/
    public static String getLocalUUID()
    {
        String ret = SharePCach.loadStringCach(LOCAL_UUID);
        if (TextUtils.isEmpty(ret)) {
            ret = generate();
            SharePCach.saveStringCach(LOCAL_UUID, ret);
        }
        return ret;
    }
}
