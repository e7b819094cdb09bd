/*
 * Builds the app-wide service container once per injector and hands it out. The constructor reads
 * the ConfigGlobal entries through ManifestGlobalParser. onCreate(Application) lets each entry
 * fill a GlobalConfigModule.Builder, wraps the result in one GlobalModule that serves as both the
 * GlobalModule and the GlobalComponent, and registers a ComponentCallbacks2 on the application.
 * The getters work only after onCreate, and onTerminate undoes the callback registration.
 */
package cn.alnora.basicres.di;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import cn.alnora.basicres.app.ConfigGlobal;
import cn.alnora.basicres.app.IGlobal;
import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.di.module.GlobalConfigModule;
import cn.alnora.basicres.di.module.GlobalModule;
import cn.alnora.basicres.utils.ManifestGlobalParser;
import cn.alnora.repository.utils.Preconditions;

import java.util.List;

/**
 * 全局管理/注册类
 * 配置项由ManifestGlobalParser从AndroidManifest.xml中解析
 * <p>
 * 全局注入基类
 */
public class GlobalInjector implements IGlobal {

    private ComponentCallbacks2 mComponentCallback;
    private Application mApplication;
    private GlobalComponent mGlobalComponent;
    private GlobalModule mGlobalModule;
    private GlobalConfigModule mGlobalConfigModule;
    private List<ConfigGlobal> mConfigGlobales;

    public GlobalInjector(Context mContext) {
        // Parsing happens here, before onCreate supplies an Application, so the entry list stays
        // fixed for the injector's life.
        this.mConfigGlobales = new ManifestGlobalParser(mContext).parse();
    }


    public void onCreate(Application application) {
        this.mApplication = application;

        // Because of these null guards, only the first onCreate builds the config module and the
        // GlobalModule; later calls keep them.
        if (mGlobalConfigModule == null)
            mGlobalConfigModule = getGlobalConfigModule(application, mConfigGlobales);

        if (mGlobalModule == null)
            mGlobalComponent = mGlobalModule = new GlobalModule(mApplication, mGlobalConfigModule);


        // 注册组件回调
        mComponentCallback = new GlobalInjector.AppComponentCallbacks(mApplication);
        mApplication.registerComponentCallbacks(mComponentCallback);
    }

    public void onTerminate(Application application) {
        if (this.mComponentCallback != null)
            mApplication.unregisterComponentCallbacks(mComponentCallback);
        // Clearing the field makes a repeated onTerminate skip the unregister call.
        this.mComponentCallback = null;
    }

    /**
     * 通过{mConfigGlobales}声明赋值必要创建前提
     */
    private GlobalConfigModule getGlobalConfigModule(Context context, List<ConfigGlobal> configModules) {
        // Options are applied in the parser's order, and builder setters overwrite, so a later entry
        // replaces a strategy set by an earlier one. With an empty list, both strategies are null.
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigGlobal configModule : configModules) {
            configModule.applyOptions(context, builder);
        }
        return builder.build();
    }


    @Override
    public GlobalComponent getGlobalComponent() {
        // Before onCreate has run, this check fails with a message naming the class whose onCreate
        // must be called first.
        Preconditions.checkNotNull(mGlobalComponent, "%s cannot be null,first call %s#onCreate(Application) in %s#onCreate()",
                GlobalComponent.class.getName(), getClass().getName(), Application.class.getName());
        return mGlobalComponent;
    }

    @Override
    public GlobalModule getGlobalModule() {
        Preconditions.checkNotNull(mGlobalModule, "%s cannot be null,first call %s#onCreate(Application) in %s#onCreate()",
                GlobalModule.class.getName(), getClass().getName(), Application.class.getName());
        return mGlobalModule;
    }


    private static class AppComponentCallbacks implements ComponentCallbacks2 {
        private Application mApplication;

        public AppComponentCallbacks(Application application) {
            this.mApplication = application;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }

        @Override
        public void onTrimMemory(int level) {

        }
    }
}
