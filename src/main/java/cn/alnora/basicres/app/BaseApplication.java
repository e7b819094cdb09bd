/*
 * An Application base that installs MultiDex and initialises UIUtils. It answers lifecycle,
 * repository and global component queries by forwarding them to an AppDelegate supplied through
 * setAppDelegate. Until a delegate is set, every such getter returns null and onTerminate does
 * nothing beyond the platform call. A process-wide instance is also kept in a static field,
 * created lazily by init and read by getInstance.
 */
package cn.alnora.basicres.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.di.module.GlobalModule;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.lifecycle.delegate.ILifecycle;
import cn.alnora.lifecycle.di.component.LifecycleComponent;
import cn.alnora.lifecycle.di.module.LifecycleModule;
import cn.alnora.repository.IRepository;
import cn.alnora.repository.di.component.RepositoryComponent;
import cn.alnora.repository.di.module.RepositoryModule;

public class BaseApplication extends Application implements IGlobal, ILifecycle, IRepository {

    /**
     * Volatile so that the double-checked locking in init publishes a fully constructed instance
     * to other threads.
     */
    private static volatile BaseApplication mInstance;

    private AppDelegate mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes in
        // secondary dex files can load later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UIUtils.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate == null) {
            return;
        }
        mAppDelegate.onTerminate(this);
    }


    /**
     * 创建该类的单例实例
     */
    public static BaseApplication init(Application appContext) {
        // The first unsynchronised check avoids taking the lock once the instance exists. The
        // second check inside the lock stops two racing threads from each creating one.
        if (mInstance == null) {
            synchronized (BaseApplication.class) {
                if (mInstance == null) {
                    // Built with the plain constructor, so attachBaseContext and onCreate are not
                    // run on it; UIUtils is therefore initialised from the given Application
                    // instead.
                    mInstance = new BaseApplication();
                    UIUtils.init(appContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取该类的单例实例
     */
    public static BaseApplication getInstance() {
        // Returns null until init has been called.
        return mInstance;
    }

    @Override
    public LifecycleComponent getLifecycleComponent() {
        // This getter and the ones below return null when no delegate is set, so callers must
        // handle null before setAppDelegate has run.
        if (mAppDelegate == null) {
            return null;
        }
        return mAppDelegate.getLifecycleComponent();
    }

    @Override
    public LifecycleModule getLifecycleModule() {
        if (mAppDelegate == null) {
            return null;
        }
        return mAppDelegate.getLifecycleModule();
    }

    @Override
    public RepositoryComponent getRepositoryComponent() {
        if (mAppDelegate == null) {
            return null;
        }
        return mAppDelegate.getRepositoryComponent();
    }

    @Override
    public RepositoryModule getRepositoryModule() {
        if (mAppDelegate == null) {
            return null;
        }
        return mAppDelegate.getRepositoryModule();
    }

    @Override
    public GlobalComponent getGlobalComponent() {
        if (mAppDelegate == null) {
            return null;
        }
        return mAppDelegate.getGlobalComponent();
    }

    @Override
    public GlobalModule getGlobalModule() {
        if (mAppDelegate == null) {
            return null;
        }
        return mAppDelegate.getGlobalModule();
    }

    public void setAppDelegate(AppDelegate appDelegate) {
        this.mAppDelegate = appDelegate;
    }

    public AppDelegate getAppDelegate() {
        return mAppDelegate;
    }

    public static Context getContext() {
        // Reads the context stored by UIUtils.init, which both onCreate and init call.
        return UIUtils.getContext();
    }
}
