package cn.alnora.lifecycle.di.component;

import android.app.Application;

import cn.alnora.lifecycle.delegate.AppManager;

/**
 * Read-only view of the lifecycle services, built by LifecycleInjector.onCreate.
 */
public interface LifecycleComponent {

    Application application();

    AppManager appManager();
}
