package cn.alnora.repository;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.alnora.repository.di.component.RepositoryComponent;
import cn.alnora.repository.di.module.RepositoryConfigModule;
import cn.alnora.repository.di.module.RepositoryModule;
import cn.alnora.repository.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 仓库管理/注册类
 * 配置项是 AndroidManifest.xml 中 application 的 meta-data: 类全名为 name, value 为 "ConfigRepository"
 */
public class RepositoryInjector implements IRepository {

    /**
     * The meta-data value that marks a ConfigRepository class.
     */
    public static final String MODULE_VALUE = "ConfigRepository";
    private static final String TAG = "RepositoryInjector";

    private Application mApplication;
    private RepositoryModule mRepositoryModule;
    private List<ConfigRepository> mConfigRepositories;

    /**
     * Only finds the configurations. Their options are applied in onCreate, because some read
     * state (NetworkApplication.getInstance()) that is set after this constructor returns.
     */
    public RepositoryInjector(Context context) {
        this.mConfigRepositories = parseManifest(context);
    }

    /**
     * Builds the module once per application; a repeated call with the same application reuses it.
     */
    public void onCreate(Application application) {
        if (mRepositoryModule != null && mApplication == application) {
            return;
        }
        this.mApplication = application;
        RepositoryConfigModule.Builder builder = RepositoryConfigModule.builder();
        for (ConfigRepository configRepository : mConfigRepositories) {
            configRepository.applyOptions(application, builder);
        }
        mRepositoryModule = new RepositoryModule(application, builder.build());
    }

    /**
     * Instantiates (no-arg constructor) every class the manifest marks, highest priority() first.
     */
    private static List<ConfigRepository> parseManifest(Context context) {
        List<ConfigRepository> configs = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if (MODULE_VALUE.equals(metaData.get(key))) {
                        try {
                            configs.add((ConfigRepository) Class.forName(key).newInstance());
                        } catch (ClassNotFoundException e) {
                            // a registered class that is not in this build is left out
                            Log.w(TAG, "ConfigRepository not found: " + key);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new RuntimeException("Unable to parse ConfigRepository meta-data", e);
        }
        Collections.sort(configs, new Comparator<ConfigRepository>() {
            @Override
            public int compare(ConfigRepository o1, ConfigRepository o2) {
                return Integer.compare(o2.priority(), o1.priority());
            }
        });
        return configs;
    }

    @Override
    public RepositoryComponent getRepositoryComponent() {
        // Fails fast until onCreate has built the module.
        Preconditions.checkNotNull(mRepositoryModule, "%s cannot be null,first call %s#onCreate(Application) in %s#onCreate()",
                RepositoryComponent.class.getName(), getClass().getName(), "NetworkApplication");
        return mRepositoryModule;
    }

    @Override
    public RepositoryModule getRepositoryModule() {
        Preconditions.checkNotNull(mRepositoryModule, "%s cannot be null,first call %s#onCreate(Application) in %s#onCreate()",
                RepositoryModule.class.getName(), getClass().getName(), "NetworkApplication");
        return mRepositoryModule;
    }
}
