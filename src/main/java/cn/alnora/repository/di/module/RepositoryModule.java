/*
 * Wires the repository layer inside its constructor. It picks a cache factory, builds the OkHttp
 * client, then the Retrofit over that client, and finally the RepositoryManager over the Retrofit.
 * Every object is created once and eagerly, so the component getters only return stored values.
 */
package cn.alnora.repository.di.module;

import android.app.Application;

import cn.alnora.repository.IRepositoryManager;
import cn.alnora.repository.RepositoryManager;
import cn.alnora.repository.cache.Cache;
import cn.alnora.repository.cache.CacheType;
import cn.alnora.repository.cache.LruCache;
import cn.alnora.repository.di.component.RepositoryComponent;

import java.io.File;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 仓库module, built once by RepositoryInjector from the collected configuration.
 */
public class RepositoryModule implements RepositoryComponent {

    private Application mApplication;
    private RepositoryConfigModule mRepositoryConfigModule;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    private IRepositoryManager mRepositoryManager;

    public RepositoryModule(Application application, RepositoryConfigModule repositoryConfigModule) {
        this.mApplication = application;
        this.mRepositoryConfigModule = repositoryConfigModule;
        init();
    }

    private void init() {
        Cache.Factory cacheFactory = mRepositoryConfigModule.provideCacheFactory();
        // The fallback factory ignores the CacheType and returns a new LruCache of
        // DEFAULT_CACHE_SIZE for each type it is asked for.
        if (cacheFactory == null) {
            cacheFactory = new Cache.Factory() {
                @Override
                public Cache build(CacheType cacheType) {
                    return new LruCache(DEFAULT_CACHE_SIZE);
                }
            };
        }
        // The order is required: provideRetrofit needs the finished client, and RepositoryManager
        // needs the finished Retrofit.
        mOkHttpClient = ClientModule.provideClient(mApplication, mRepositoryConfigModule);
        mRetrofit = ClientModule.provideRetrofit(mApplication, mRepositoryConfigModule, mOkHttpClient);
        mRepositoryManager = new RepositoryManager(mApplication, mRetrofit, null, cacheFactory, null);
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public File cacheFile() {
        // The app-private cache directory that Android provides; it is returned as-is on each
        // call.
        return mApplication.getCacheDir();
    }
}
