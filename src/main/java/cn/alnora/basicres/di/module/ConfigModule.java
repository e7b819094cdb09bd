/*
 * Extension point for modules or the app layer. applyOptions fills the shared
 * GlobalConfigModule.Builder, and the inject methods add callbacks to lists passed in for app,
 * activity and fragment lifecycles.
 */
package cn.alnora.basicres.di.module;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import cn.alnora.lifecycle.delegate.AppLifecycles;

import java.util.List;

/**
 * 子Module/app层外置实现的配置接口
 */
public interface ConfigModule {

    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<AppLifecycles> appLifecycles);

    void injectActivityLifecycle(Context context,List<Application.ActivityLifecycleCallbacks> activityLifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles);

}
