/*
 * Decides whether an update notice should lead to an update prompt, and launches that prompt.
 * isUpdating runs synchronized on the single shared instance. It parses the notice, either header
 * JSON with short field names or a full check response, into an UpdateEntity and compares its
 * version code with the installed one. It then applies the library's ignore strategy to optional
 * updates, and checkAppUpdate shows the prompt over the current top FragmentActivity. The parsers
 * turn any parse failure into null, which isUpdating reports as no update.
 */
package cn.alnora.appupdate.update;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import cn.alnora.appboot.commonsdk.entity.UpdateHeaderInfo;
import cn.alnora.appboot.commonsdk.utils.GsonUtils;
import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.appupdate.mvvm.model.entity.AppUpdateInfo;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.SystemUtil;
import cn.alnora.lifecycle.delegate.AppManager;
import cn.alnora.update.Update;
import cn.alnora.update.entity.UpdateEntity;
import cn.alnora.update.service.DownloadService;

public class AppUpdateManager
{
    public static final String TAG = "AppUpdateManager";
    public final static String SPLIT_SPACE = "\\s+";

    private AppUpdateManager()
    {
    }

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private volatile static AppUpdateManager mInstance;

    public static AppUpdateManager getInstance()
    {
        if (mInstance == null)
        {
            synchronized (AppUpdateManager.class)
            {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null)
                {
                    mInstance = new AppUpdateManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否检测到则提示更新的版本
     *
     * @param context 上下文
     * @return 是否检测到则提示更新的版本
     */
    public synchronized boolean isUpdating(Context context, String updateInfo, boolean isHeader)
    {
        // An active download, or a prompt already on screen, counts as updating, so repeated
        // notices from concurrent responses do not open a second prompt.
        if (DownloadService.isRunning() || Update.get().isShowUpdatePrompter())
        {
            L.d(TAG, " app update running ");
            return true;
        }
        // isHeader selects the header JSON format; otherwise the text is parsed as a full check
        // response.
        UpdateEntity updateEntity = isHeader ? parseAppUpdateHeaderJsonInfo(updateInfo) : parseAppUpdateResponseJsonInfo(updateInfo);
        if (updateEntity == null)
            return false;
        // Only a strictly higher version code leads to a prompt; for example, a notice for 120
        // with 120 installed returns false.
        if (updateEntity.getVersionCode() > SystemUtil.getVersionCode(context))
        {
            // Forced updates skip the ignore check, so a user who ignored that version is still
            // prompted.
            if (!updateEntity.isForce())
            {
                // 非强制更新的版本是否检测到可更新的版本
                if (Update.get().getIgnoreStrategy().isIgnoreVersion(context,
                        String.valueOf(updateEntity.getVersionCode())))
                    return false;
                return checkAppUpdate(updateEntity);
            }
            return checkAppUpdate(updateEntity);
        }
        // 未找到可更新的版本
        return false;
    }

    private boolean checkAppUpdate(UpdateEntity updateEntity)
    {
        L.d(TAG, " check update ");
        // With no activity in the foreground there is nothing to show the prompt over, so no
        // update is started.
        Activity topActivity = AppManager.getAppManager().getTopActivity();
        if (topActivity == null)
            return false;

        Class<AppUpdatePrompter> prompterClass = AppUpdateComponent.getAppUpdatePrompter();
        AppUpdatePrompter appUpdatePrompter = null;
        if (prompterClass != null)
        {
            try
            {
                // A custom prompter needs an accessible no-argument constructor; if instantiation
                // fails, the stack trace is printed and the method returns false.
                appUpdatePrompter = prompterClass.newInstance();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
            appUpdatePrompter = new AppUpdatePrompter();
        if (appUpdatePrompter == null)
            return false;
        // The prompt is a dialog fragment, so only a FragmentActivity can host it; any other
        // activity ends the attempt.
        if (topActivity instanceof FragmentActivity)
            appUpdatePrompter.setFragmentManager(((FragmentActivity) topActivity).getSupportFragmentManager());
        else
            return false;
        // A new Update is built for each prompt, bound to the top activity and this prompter; true
        // means the prompt was handed off, not that the user updated.
        Update.newBuild(topActivity)
                .updatePrompter(appUpdatePrompter)
                .build()
                .update(updateEntity);
        return true;
    }

    private UpdateEntity parseAppUpdateInfo(String updateText)
    {
        try
        {
            UpdateEntity updateEntity = new UpdateEntity();
            String[] fields = updateText.trim().split(SPLIT_SPACE);

            String versionCodeText = fields.length > 0 ? fields[0] : "";
            String forceFlag = fields.length > 1 ? fields[1] : "";
            String versionName = fields.length > 2 ? fields[2] : "";
            String sign = fields.length > 3 ? Uri.decode(fields[3]) : "";
            String download = fields.length > 4 ? Uri.decode(fields[4]) : "";
            String record = fields.length > 5 ? new String(Base64.decode(fields[5], Base64.NO_WRAP)) : "";
            boolean isForce = Integer.valueOf(forceFlag) == 1;
            int versionCode = Integer.valueOf(versionCodeText);
            updateEntity.setDownloadUrl(download);
            updateEntity.setForce(isForce);
            updateEntity.setVersionCode(versionCode);
            updateEntity.setVersionName(versionName);
            updateEntity.setUpdateContent(record);
            updateEntity.setHasUpdate(true);
            updateEntity.setIsAutoInstall(false);
            updateEntity.setIsSilent(false);

            return updateEntity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each field is optional: a missing U, V or R becomes an empty string, a missing F means not
     * forced, and a missing VC gives 0, which never exceeds a non-negative installed version code.
     * A non-numeric F or VC, bad Base64 in R, or any other exception inside the try yields null.
     */
    private UpdateEntity parseAppUpdateHeaderJsonInfo(String updateJsonText)
    {
        try
        {
            UpdateHeaderInfo updateHeaderInfo = GsonUtils.fromJson(updateJsonText, UpdateHeaderInfo.class);

            UpdateEntity updateEntity = new UpdateEntity();
            updateEntity.setDownloadUrl(updateHeaderInfo.U == null ? "" : Uri.decode(updateHeaderInfo.U));
            // F counts as forced only when it parses to exactly 1, so "0" and "2" both mean
            // optional.
            boolean isForce = updateHeaderInfo.F != null && Integer.parseInt(updateHeaderInfo.F) == 1;
            updateEntity.setForce(isForce);
            int versionCode = updateHeaderInfo.VC == null ? 0 : Integer.parseInt(updateHeaderInfo.VC);
            updateEntity.setVersionCode(versionCode);
            updateEntity.setVersionName(updateHeaderInfo.V == null ? "" : updateHeaderInfo.V);
            // R is Base64 without line wrapping and is decoded into text with the platform default
            // charset.
            updateEntity.setUpdateContent(updateHeaderInfo.R == null ? "" : new String(Base64.decode(updateHeaderInfo.R, Base64.NO_WRAP)));
            updateEntity.setHasUpdate(true);
            updateEntity.setIsAutoInstall(false);
            updateEntity.setIsSilent(false);

            return updateEntity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static so that AppUpdateDefaultParser can reuse it; returns null when the JSON has no
     * appVersionInfo object or when any step throws.
     */
    public static UpdateEntity parseAppUpdateResponseJsonInfo(String updateJsonText)
    {
        try
        {
            AppUpdateInfo appUpdateInfo = GsonUtils.fromJson(updateJsonText, AppUpdateInfo.class);
            if (appUpdateInfo == null || appUpdateInfo.appVersionInfo == null)
                return null;
            UpdateEntity updateEntity = new UpdateEntity();
            // The download URL is percent-decoded, so a value containing %2F comes out with a
            // slash.
            updateEntity.setDownloadUrl(appUpdateInfo.appVersionInfo.url == null ? "" : Uri.decode(appUpdateInfo.appVersionInfo.url));
            updateEntity.setForce(appUpdateInfo.appVersionInfo.forceUpdate == 1);
            updateEntity.setVersionCode(appUpdateInfo.appVersionInfo.versionCode);
            // version is copied as is, so the version name is null when that field is absent.
            updateEntity.setVersionName(appUpdateInfo.appVersionInfo.version);
            updateEntity.setUpdateContent(appUpdateInfo.appVersionInfo.record == null ? "" : new String(Base64.decode(appUpdateInfo.appVersionInfo.record, Base64.NO_WRAP)));
            updateEntity.setHasUpdate(true);
            updateEntity.setIsAutoInstall(false);
            updateEntity.setIsSilent(false);
            return updateEntity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
