/*
 * Bundles the network, lifecycle and global injectors behind one object, so an Application can
 * forward its lifecycle callbacks and answer component and module queries through it. The
 * constructor initialises UIUtils and builds all three injectors. onCreate then starts them in
 * order, and each getter reads from the matching injector. onTerminate releases the injectors and
 * the stored Application, so the getters are meant for the span between construction and
 * termination.
 */
package cn.alnora.basicres.app;

import android.app.Application;
import android.content.Context;

import cn.alnora.basicres.di.GlobalInjector;
import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.di.module.GlobalModule;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.lifecycle.LifecycleInjector;
import cn.alnora.lifecycle.delegate.AppLifecycles;
import cn.alnora.lifecycle.delegate.ILifecycle;
import cn.alnora.lifecycle.di.component.LifecycleComponent;
import cn.alnora.lifecycle.di.module.LifecycleModule;
import cn.alnora.network.app.NetworkApplication;
import cn.alnora.network.config.NetworkConfig;
import cn.alnora.repository.IRepository;
import cn.alnora.repository.di.component.RepositoryComponent;
import cn.alnora.repository.di.module.RepositoryModule;

public class AppDelegate implements AppLifecycles, ILifecycle, IRepository, IGlobal {

    private Application mApplication;
    private NetworkApplication mNetworkApplication;
    private LifecycleInjector mLifecycleInjector;
    private GlobalInjector mGlobalInjector;
    public AppDelegate(Context context) {
        this(context, null);
    }

    public AppDelegate(Context context, NetworkConfig configuration) {
        UIUtils.init(context);
        if (mNetworkApplication == null) {
            // A null configuration is replaced by one built from an empty NetworkConfig.Builder,
            // so the one-argument constructor gets the builder's defaults.
            mNetworkApplication = NetworkApplication.init(context, configuration == null ? new NetworkConfig.Builder().build() : configuration);
        }
        if (mLifecycleInjector == null) {
            mLifecycleInjector = new LifecycleInjector(context);
        }
        if (mGlobalInjector == null) {
            mGlobalInjector = new GlobalInjector(context);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Only the lifecycle injector receives the base context; the network and global parts are
        // set up in the constructor and in onCreate.
        mLifecycleInjector.attachBaseContext(base);
    }

    @Override
    public void onCreate(Application application) {
        // Kept so getApplication can return it later; it stays null until onCreate runs and is
        // cleared again by onTerminate.
        mApplication = application;
        // Network is started first, then lifecycle, then global, all with the same Application.
        mNetworkApplication.onCreate(application);
        mLifecycleInjector.onCreate(mApplication);
        mGlobalInjector.onCreate(mApplication);

    }

    @Override
    public void onTerminate(Application application) {
        mLifecycleInjector.onTerminate(application);
        // Each injector is told to terminate before its field is cleared; a getter called after
        // this dereferences null.
        mLifecycleInjector = null;

        mGlobalInjector.onTerminate(application);
        mGlobalInjector = null;

        mNetworkApplication = null;
        mApplication = null;
    }

    @Override
    public LifecycleComponent getLifecycleComponent() {
        return mLifecycleInjector.getLifecycleComponent();
    }

    @Override
    public LifecycleModule getLifecycleModule() {
        return mLifecycleInjector.getLifecycleModule();
    }

    @Override
    public RepositoryComponent getRepositoryComponent() {
        return mNetworkApplication.getRepositoryComponent();
    }

    @Override
    public RepositoryModule getRepositoryModule() {
        return mNetworkApplication.getRepositoryModule();
    }

    @Override
    public GlobalComponent getGlobalComponent() {
        return mGlobalInjector.getGlobalComponent();
    }

    @Override
    public GlobalModule getGlobalModule() {
        return mGlobalInjector.getGlobalModule();
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * 模块优先级，此处返回0
     */
    @Override
    public int priority() {
        return 0;
    }


}
