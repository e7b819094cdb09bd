/*
 * Static helpers that report locale, OS build, device model and brand, IMEI, app version and
 * process facts, mostly returning an empty string or a default of 1 instead of throwing.
 * getProcessName tries three sources in order: the API 28 Application call, then the /proc cmdline
 * file, then the ActivityManager process list. It stops at the first non-empty name, and
 * isInMainProcess compares that name with the package name. Before touching TelephonyManager, the
 * IMEI lookup gates on EasyPermission.hasPermissions for the phone-state permission.
 */
package cn.alnora.basicres.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * 系统工具相关方法
 */

public class SystemUtil {
    /**
     * Permission checked before any TelephonyManager call in getIMEI.
     */
    private static String perms = Manifest.permission.READ_PHONE_STATE;

    //获取当前系统语言
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    //获取系统可用语言列表
    public static Locale[] getSystemLanguageList() {
        return Locale.getAvailableLocales();
    }

    //获取当前系统版本
    public static String getSystemVersion() {
        // Build fields are null-checked so callers never receive null.
        String version = Build.VERSION.RELEASE;//系统版本号
        if (version == null) {
            version = "";
        }
        return version;
    }

    //获取当前手机机型
    public static String getSystemModel() {
        String model = Build.MODEL;//获取手机的型号
        if (model == null) {
            model = "";
        }
        return model;
    }

    //获取当前手机品牌
    public static String getDeviceBrand() {
        String brand = Build.BRAND;//设备厂商
        if (brand == null) {
            brand = "";
        }
        return brand;
    }

    /**
     * 获取设备 IMEI
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            // Without this permission the method returns the empty string at once and no
            // TelephonyManager call is made.
            if (!EasyPermission.hasPermissions(context, perms)){
                return imei;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Tries the default device id, then slot 0, then slot 1, keeping the first non-empty
            // value; an exception from any call is caught below and keeps whatever was found
            // before it.
            String deviceId = tm.getDeviceId();
            if (!TextUtils.isEmpty(deviceId))
                imei = deviceId;
            if (TextUtils.isEmpty(imei))
                imei = tm.getDeviceId(0);
            if (TextUtils.isEmpty(imei))
                imei = tm.getDeviceId(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getDeviceId(1) may return null, which this turns into an empty string.
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }
        return imei;
    }

    public static String getVersion(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is optional in the manifest, so a null is also mapped to an empty
            // string.
            version = pi.versionName;
            if (version == null) {
                version = "";
            }
        } catch (Exception e) {
            version = "";
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // Falls back to 1 when the package lookup throws.
        final int DEFAULT_VERSION_CODE = 1;
        int versionCode = DEFAULT_VERSION_CODE;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            versionCode = DEFAULT_VERSION_CODE;
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int getGuideVersionCode(Activity activity) {
        final int DEFAULT_VERSION_CODE = 1;
        int versionCode = DEFAULT_VERSION_CODE;
        try {
            // Reads the integer meta-data GUIDE_VERSION from the application manifest entry; a
            // missing key gives Bundle.getInt's default 0, not 1, while an app with no meta-data
            // at all has a null bundle, and the resulting NullPointerException is caught and
            // yields 1.
            versionCode = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("GUIDE_VERSION");
        } catch (Exception e) {
            versionCode = DEFAULT_VERSION_CODE;
            e.printStackTrace();
        }
        return versionCode;
    }


    @Deprecated
    public static boolean isApplicationBroughtToForeground(Context context) {
        // Looks for a running process named exactly as the package and marked
        // IMPORTANCE_FOREGROUND, so a process with a suffix such as pkg:remote is not matched.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            if (runningAppProcessInfo.processName.equals(context.getPackageName())
                    && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isApplicationToForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is fetched; true when its top activity belongs to this package, false
        // for an empty list.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        return !runningTaskInfos.isEmpty() && runningTaskInfos.get(0).topActivity.getPackageName().equals(context.getPackageName()) ? true : false;
    }

    public static boolean isMainActivityAlive(Context context, String packageName) {

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // packageName is compared with fully qualified activity class names, so a match means some
        // task among the first 100 has that activity as its top or base activity.
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(100);//获取正在运行的任务列表
        for (ActivityManager.RunningTaskInfo task : taskList) {
            L.d(" top1 : "+task.topActivity.getClassName()+"   base1 : "+task.baseActivity.getClassName());
            //比较任务的顶部 Activity 和根 Activity 的类名
            if (task.topActivity.getClassName().equals(packageName) || task.baseActivity.getClassName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        String processName;
        // 1.通过Application的API获取当前进程名
        processName = getCurrentProcessNameByApplication();
        // An empty or null result moves on to the next source.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 2.通过读取/proc/{pid}/cmdline文件获取当前进程名
        processName = getCurrentProcessNameByFile();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 3.通过ActivityManager获取当前进程名
        processName = getCurrentProcessNameByAms(context);
        // The ActivityManager result is returned as is, so an empty string comes back when all
        // three sources fail.
        return processName;
    }

    /**
     * @return Return current process name on API 28 and above, otherwise an empty string.
     */
    public static String getCurrentProcessNameByApplication() {
        // On API 27 and below an empty string is returned so getProcessName falls through to the
        // file source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return "";
    }


    /**
     * 读取 /proc/{pid}/cmdline 文件获取 processName
     * @return Return current process name when success or an empty string on failure.
     */
    private static String getCurrentProcessNameByFile() {
        String processName = "";
        try {
            // cmdline holds the process name ended by a NUL byte; trim removes that NUL because
            // String.trim strips every char up to U+0020, and an empty file makes readLine return
            // null, whose NullPointerException is caught and leaves the empty default.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }
    /**
     * 通过 ActivityManager 获取当前进程名
     * @return Return current process name when success or an empty string on failure.
     */
    private static String getCurrentProcessNameByAms(Context context) {
        String processName = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return processName;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            // A null or empty process list returns the empty default without scanning.
            if (processInfoList == null || processInfoList.size() == 0) {
                return processName;
            }
            int mypid = android.os.Process.myPid();
            // Matches this process by pid and takes the first entry with a non-null name;
            // exceptions are swallowed silently.
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == mypid && info.processName != null) {
                    processName = info.processName;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return processName;
    }
    /**
     * 反射 LoadedApk 中的 ActivityThread 获取 processName
     * @return Return current process name when success or an empty string on failure.
     */
    private static String getCurrentProcessNameByReflect(Context context) {
        String processName;
        // Reflection chain: the context field mLoadedApk, its mActivityThread field, then that
        // object's getProcessName method; a failure at any step prints the trace and returns an
        // empty string.
        try {
            @SuppressLint("PrivateApi")
            Field field = context.getClass().getField("mLoadedApk");
            field.setAccessible(true);

            Object mLoadedApk = field.get(context);

            field = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            field.setAccessible(true);

            Object mActivityThread = field.get(mLoadedApk);
            Method getProcessName = mActivityThread.getClass().getDeclaredMethod("getProcessName");

            processName = (String) getProcessName.invoke(mActivityThread);
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        return processName;
    }

    public static boolean isInMainProcess(Context context) {
        // True only for the process named exactly as the package; a process declared with
        // android:process=":push" is named pkg:push and gives false, as does an empty name.
        return context.getPackageName().equals(getProcessName(context));
    }
}
