/*
 * Supplies the repository module's options: a cache factory chosen by cache type, an OkHttp hook
 * that adds request logging in debug mode, and a Retrofit hook that installs this package's call
 * adapter and converter factories. It reads NetworkApplication once, when applyOptions runs, so
 * NetworkApplication.init must already have been called for the debug setting to take effect.
 */
package cn.alnora.network.config;

import android.content.Context;

import cn.alnora.network.app.NetworkApplication;
import cn.alnora.network.http.BaseCallAdapterFactory;
import cn.alnora.network.http.BaseConverterFactory;
import cn.alnora.network.http.BaseLoggerInterceptor;
import cn.alnora.repository.ConfigRepository;
import cn.alnora.repository.ConfigRepositoryPriority;
import cn.alnora.repository.cache.Cache;
import cn.alnora.repository.cache.CacheType;
import cn.alnora.repository.cache.IntelligentCache;
import cn.alnora.repository.cache.LruCache;
import cn.alnora.repository.di.module.ClientModule;
import cn.alnora.repository.di.module.RepositoryConfigModule;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetworkRepositoryConfiguration implements ConfigRepository {

    @Override
    public void applyOptions(Context context, RepositoryConfigModule.Builder builder) {
        final NetworkApplication networkApplication = NetworkApplication.getInstance();
        // Extras get an LRU cache of 500 entries, activity and fragment caches get an
        // IntelligentCache on the applyOptions context, and every other type gets an LRU cache of
        // DEFAULT_CACHE_SIZE.
        builder.cacheFactory(new Cache.Factory() {
            @Override
            public Cache build(CacheType cacheType) {
                switch (cacheType) {
                    case EXTRAS_CACHE_TYPE:
                        return new LruCache(500);
                    case ACTIVITY_CACHE_TYPE:
                    case FRAGMENT_CACHE_TYPE:
                        return new IntelligentCache(context);
                    default:
                        return new LruCache(DEFAULT_CACHE_SIZE);
                }
            }
        });
        builder.addOkhttpConfiguration(new ClientModule.OkhttpConfiguration() {
            @Override
            public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                // With no instance or no config, no logger is added; otherwise only a true debug
                // flag adds it.
                if (networkApplication != null && networkApplication.getConfig() != null) {
                    if (networkApplication.getConfig().debug) {
                        builder.addInterceptor(new BaseLoggerInterceptor(null, true));
                    }
                }
            }
        });
        builder.addRetrofitConfiguration(new ClientModule.RetrofitConfiguration() {
            @Override
            public void configRetrofit(Context context, Retrofit.Builder builder) {
                // The adapter factory is what lets service methods return BaseCall.
                builder.addCallAdapterFactory(new BaseCallAdapterFactory());
                builder.addConverterFactory(BaseConverterFactory.create());
            }
        });
    }

    @Override
    public int priority() {
        return ConfigRepositoryPriority.PRIORITY_LOW;
    }
}
