/*
 * Holds the process-wide update setup and starts version checks. init creates one instance, and
 * its constructor configures the shared Update library with the parser, the failure listener and
 * OKHttpUpdateHttpService. Until init runs, the static accessors return null and the
 * prompter-based check returns early, so init must come first. A check either lets the Update
 * library query APP_CHECK_UPDATE itself, or fetches the JSON through AppUpdateModel and hands that
 * text to the library to decide whether to prompt.
 */
package cn.alnora.appupdate.app;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import cn.alnora.appupdate.common.AppUpdateUrlConst;
import cn.alnora.appupdate.config.AppUpdateComponentConfig;
import cn.alnora.appupdate.http.AppUpdateCallback;
import cn.alnora.appupdate.http.OKHttpUpdateHttpService;
import cn.alnora.appupdate.mvvm.model.AppUpdateModel;
import cn.alnora.appupdate.update.AppUpdateDefaultParser;
import cn.alnora.appupdate.update.AppUpdateManager;
import cn.alnora.appupdate.update.AppUpdatePrompter;
import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.network.http.BaseCallback;
import cn.alnora.network.http.BaseException;
import cn.alnora.update.Update;
import cn.alnora.update.UpdateManager;
import cn.alnora.update.entity.UpdateError;
import cn.alnora.update.entity.UpdateEntity;

public class AppUpdateComponent {
    private static final String TAG = AppUpdateComponent.class.getSimpleName();

    private Application mContext;
    private AppUpdateComponentConfig mConfig;
    private Class<AppUpdatePrompter> mPrompterClass;

    /**
     * volatile pairs with the double-checked lock in init, so other threads see a fully
     * constructed instance.
     */
    private static volatile AppUpdateComponent mInstance;

    private AppUpdateComponent(Application context,
                               AppUpdateComponentConfig config) {
        mContext = context;
        mConfig = config;
        initAppUpdate(context);
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static AppUpdateComponent init(Application context,
                                          AppUpdateComponentConfig config) {
        if (mInstance == null) {
            synchronized (AppUpdateComponent.class) {
                if (mInstance == null) {
                    mInstance = new AppUpdateComponent(context, config);
                }
            }
        }
        return mInstance;
    }

    /**
     * Ignored when called before init, so a custom prompter class must be set after init.
     */
    public static void setAppUpdatePrompter(Class<AppUpdatePrompter> prompterClass) {
        if (mInstance == null) {
            return;
        }
        mInstance.mPrompterClass = prompterClass;
    }

    public static Class<AppUpdatePrompter> getAppUpdatePrompter() {
        if (mInstance == null) {
            return null;
        }
        return mInstance.mPrompterClass;
    }

    public static AppUpdateComponentConfig getConfig() {
        if (mInstance == null) {
            return null;
        }
        return mInstance.mConfig;
    }

    public static Application getContext() {
        if (mInstance == null) {
            return null;
        }
        return mInstance.mContext;
    }

    /**
     * 检测app更新
     */
    public static void checkAppUpdate(Activity activity) {
        checkAppUpdateEntity(activity, null);
    }

    /**
     * Runs its own request instead of letting the Update library fetch, so the caller's callback
     * can receive the parsed entity or the error.
     */
    public static void checkAppUpdate(Activity activity, AppUpdateCallback callback) {
        AppUpdateModel appUpdateModel = new AppUpdateModel((Application) UIUtils.getContext());
        appUpdateModel.checkAppUpdate().enqueue(new BaseCallback<String>() {
            @Override
            protected void onSuccess(String jsonStr, int tag) {
                UpdateEntity updateEntity = AppUpdateManager.parseAppUpdateResponseJsonInfo(jsonStr);
                // A null parse result is routed through onError with CHECK_NO_NEW_VERSION, so the
                // callback sees "no new version" as an error.
                if (updateEntity == null) {
                    onError("no new version!", UpdateError.CHECK_NO_NEW_VERSION, 0);
                } else {
                    // The raw JSON is passed on rather than the entity; checkAppUpdateEntity
                    // parses it again with the library's own parser.
                    checkAppUpdateEntity(activity, jsonStr);

                    if (callback != null) {
                        callback.onSuccess(updateEntity);
                    }
                }
            }

            @Override
            protected void onError(String msg, int code, int tag) {
                if (callback != null) {
                    callback.onError(new BaseException(msg, code));
                }
            }
        });
    }

    /**
     * A null jsonStr means the library performs the request; otherwise the supplied JSON is parsed
     * and checked without a second request.
     */
    private static void checkAppUpdateEntity(Activity activity, String jsonStr) {
        if (mInstance == null) {
            return;
        }

        // A new prompter is made for each check, either from the registered class through its
        // no-argument constructor or as the default AppUpdatePrompter. If reflection throws, the
        // trace is printed and updatePrompter stays null.
        AppUpdatePrompter updatePrompter = null;
        if (mInstance.mPrompterClass != null) {
            try {
                updatePrompter = mInstance.mPrompterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            updatePrompter = new AppUpdatePrompter();
        }

        // Only a FragmentActivity can supply the support FragmentManager to the prompter.
        if (updatePrompter != null && activity instanceof FragmentActivity) {
            updatePrompter.setFragmentManager(((FragmentActivity) activity).getSupportFragmentManager());
        }

        if (jsonStr == null) {
            Update.newBuild(activity)
                    .updatePrompter(updatePrompter)
                    .updateUrl(AppUpdateUrlConst.APP_CHECK_UPDATE)
                    .update();
        } else {
            try {
                UpdateManager updateManager = Update.newBuild(activity)
                        .updatePrompter(updatePrompter)
                        .build();
                UpdateEntity updateEntity = updateManager.parseJson(jsonStr);
                // Parse failures are reported to the library as CHECK_PARSE instead of being
                // thrown to the caller.
                updateManager.findNewVersion(updateEntity, updateManager);
            } catch (Exception e) {
                e.printStackTrace();
                Update.get().onUpdateError(UpdateError.CHECK_PARSE, e.getMessage());
            }
        }
    }

    /**
     * Configures the shared Update singleton once, from the constructor. It turns off debug, auto
     * mode, Wi-Fi-only and silent install, and installs the app's own parser and HTTP service.
     */
    private void initAppUpdate(Application context) {
        Update.get()
                .debug(false)
                .isWifiOnly(false)
                .isAutoMode(false)
                .setOnUpdateFailureListener(e -> {
                    // 2004: no new version, not reported
                    if (e.getCode() != UpdateError.CHECK_NO_NEW_VERSION) {
                        e.printStackTrace();
                        L.d(TAG, " update app failed " + e.getDetailMsg());
                    }
                })
                .supportSilentInstall(false)
                .setIUpdateParser(new AppUpdateDefaultParser())
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(context);
    }
}
