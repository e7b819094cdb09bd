package cn.alnora.router.impl.application;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.alnora.router.application.IApplicationLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and starts the modules named in the manifest (meta-data value "IApplicationLifecycle").
 * A module that cannot be created is recorded as an issue instead of stopping the start.
 */
public final class ModuleManager {
    private static final String TAG = "ModuleManager";
    private static final String MODULE_VALUE = "IApplicationLifecycle";
    private static final ModuleManager sInstance = new ModuleManager();

    private final List<IApplicationLifecycle> mModules = new ArrayList<>();
    private final List<String> mIssues = new ArrayList<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return sInstance;
    }

    public synchronized void onCreate(Application application) {
        Bundle metaData;
        try {
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            mIssues.add("no application info: " + e);
            return;
        }
        if (metaData == null) {
            return;
        }
        for (String key : metaData.keySet()) {
            if (!MODULE_VALUE.equals(metaData.get(key))) {
                continue;
            }
            IApplicationLifecycle module;
            try {
                module = (IApplicationLifecycle) Class.forName(key).newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                mIssues.add("module " + key + " cannot be created: " + e);
                continue;
            }
            mModules.add(module);
            module.onCreate(application);
        }
    }

    /**
     * 检测是否存在issue: logs each module that could not be created; true when there is none.
     */
    public synchronized boolean check() {
        for (String issue : mIssues) {
            Log.e(TAG, issue);
        }
        return mIssues.isEmpty();
    }
}
