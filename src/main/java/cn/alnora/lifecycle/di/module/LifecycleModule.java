/*
 * Concrete LifecycleComponent. It holds the Application passed to LifecycleInjector.onCreate and
 * pairs it with the process-wide AppManager.
 */
package cn.alnora.lifecycle.di.module;

import android.app.Application;

import cn.alnora.lifecycle.delegate.AppManager;
import cn.alnora.lifecycle.di.component.LifecycleComponent;

public class LifecycleModule implements LifecycleComponent {

    private final Application mApplication;

    public LifecycleModule(Application application) {
        this.mApplication = application;
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        // This is not stored per module; each call returns the single static AppManager instance.
        return AppManager.getAppManager();
    }
}
