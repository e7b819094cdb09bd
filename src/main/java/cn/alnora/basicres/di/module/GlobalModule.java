/*
 * Holds the app-wide services behind GlobalComponent. The constructor creates each service once
 * from the strategies in GlobalConfigModule, along with a shared extras map and a Handler.
 */
package cn.alnora.basicres.di.module;

import android.app.Application;
import android.os.Handler;
import android.util.ArrayMap;

import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.http.imageloader.ImageLoader;
import cn.alnora.basicres.http.loadingpager.LoadingPagerLoader;

import java.util.Map;

/**
 * 全局module，
 * 实际是对可配置资源的实现
 * 以单体方式提供给GlobalInjector
 */
public class GlobalModule implements GlobalComponent {

    private Application mApplication;
    private Map<String, Object> mMap;

    private GlobalConfigModule mGlobalConfigModule;
    private ImageLoader mImageLoader;
    private LoadingPagerLoader mLoadingPagerLoader;
    private Handler mMainHandler;

    public GlobalModule(Application mApplication, GlobalConfigModule mGlobalConfigModule) {
        this.mApplication = mApplication;
        this.mGlobalConfigModule = mGlobalConfigModule;
        init();
    }

    private void init() {
        mMap = new ArrayMap<>();
        // new Handler() binds to the Looper of the constructing thread. When
        // GlobalInjector.onCreate builds this module inside Application.onCreate, that is the main
        // Looper.
        mMainHandler = new Handler();

        // The loaders receive the strategies exactly as returned, including null when no
        // configured entry supplied one.
        mImageLoader = new ImageLoader(mGlobalConfigModule.provideImageLoaderStrategy());
        mLoadingPagerLoader = new LoadingPagerLoader(mGlobalConfigModule.provideLoadingPagerStrategy());
    }


    /**
     * Returns the map itself rather than a copy, so an entry put by one caller is visible to every
     * other caller.
     */
    public Map<String, Object> provideExtras() {
        return mMap;
    }


    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public LoadingPagerLoader loadingPagerLoader() {
        return mLoadingPagerLoader;
    }

    @Override
    public Handler mainHandler() {
        return mMainHandler;
    }

}
