package cn.alnora.lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.alnora.lifecycle.delegate.AppLifecycles;

import java.util.List;

/**
 * A module's lifecycle configuration. Implementations are registered in the manifest as
 * {@code <meta-data android:name="<class>" android:value="ConfigLifecycle"/>} and created by
 * LifecycleInjector with their no-arg constructor.
 */
public interface ConfigLifecycle {

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
