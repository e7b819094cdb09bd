/*
 * Hands out Retrofit service proxies and plain cache-service objects, creating each one lazily and
 * keeping one per key. Retrofit services are keyed first by baseUrl and then by interface class
 * name. For each baseUrl a single Retrofit client is derived from the global Retrofit, with the
 * configuration registered for that URL applied before the per-call one. Caches come from the
 * injected Cache.Factory on first use, and every obtain, register and unregister method
 * synchronizes on the manager. Unregistering a baseUrl drops its client and services, so the next
 * request for that URL rebuilds them.
 */
package cn.alnora.repository;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.alnora.repository.cache.Cache;
import cn.alnora.repository.cache.CacheType;
import cn.alnora.repository.di.module.ClientModule;
import cn.alnora.repository.di.module.DatabaseModule;
import cn.alnora.repository.utils.Preconditions;

import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * 请求的统一管理器
 *
 */
public class RepositoryManager implements IRepositoryManager {

    /**
     * The global client: its base URL is the default key for the one-argument obtain, and its
     * builder is the template for every per-URL client.
     */
    private Retrofit mRetrofit;
    /**
     * Maps a baseUrl to a HashMap from service interface name to proxy.
     */
    private Cache<String, Object> mRetrofitServiceCache;
    private Cache<String, Object> mCacheServiceCache;
    private Cache<String, Object> mRoomDatabaseCache;
    private Application mApplication;
    private Cache.Factory mCacheFactory;
    private DatabaseModule.RoomConfiguration mRoomConfiguration;
    /**
     * Per-baseUrl configurations applied when that URL's client is first built.
     */
    private HashMap<String, ClientModule.RetrofitConfiguration> mBaseUrlRetrofitConfiguration;
    /**
     * Maps a baseUrl to the Retrofit client built for it.
     */
    private Cache<String, Object> mRetrofitCache;

    /**
     * Leaves the configuration map null; registerRetrofitConfiguration creates it on demand.
     */
    public RepositoryManager(Application application, Retrofit retrofit, Retrofit retrofitForMockServer, Cache.Factory cacheFactory, DatabaseModule.RoomConfiguration roomConfiguration) {
        this.mApplication = application;
        this.mRetrofit = retrofit;
        this.mCacheFactory = cacheFactory;
        this.mRoomConfiguration = roomConfiguration;
    }

    public RepositoryManager(Application application, Retrofit retrofit, Retrofit retrofitForMockServer, Cache.Factory cacheFactory, DatabaseModule.RoomConfiguration roomConfiguration, HashMap<String, ClientModule.RetrofitConfiguration> baseUrlRetrofitConfiguration) {
        this.mApplication = application;
        this.mRetrofit = retrofit;
        this.mCacheFactory = cacheFactory;
        this.mRoomConfiguration = roomConfiguration;
        this.mBaseUrlRetrofitConfiguration = baseUrlRetrofitConfiguration;
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> retrofitServiceClass) {
        // The global base URL string becomes the cache key, so services obtained here share a
        // client only with explicit calls that pass exactly the same string.
        return obtainRetrofitService(mRetrofit.baseUrl().toString(),null, retrofitServiceClass);
    }

    @Override
    public <T> T obtainRetrofitService(String baseUrl, Class<T> retrofitServiceClass) {
        return obtainRetrofitService(baseUrl,null, retrofitServiceClass);
    }

    /**
     * Only the first call for a given baseUrl and class builds the result; later calls return the
     * cached proxy and ignore retrofitConfiguration. A configuration also changes the client only
     * when that client is the first one built for the URL.
     */
    @Override
    public synchronized <T> T obtainRetrofitService(String baseUrl, ClientModule.RetrofitConfiguration retrofitConfiguration, Class<T> retrofitServiceClass) {
        HashMap<String, Object> retrofitServices;//此处主要判断是否存在对应的服务
        if (mRetrofitServiceCache == null) {
            mRetrofitServiceCache = mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE_TYPE);
        }
        if (mRetrofitCache == null) {
            mRetrofitCache = mCacheFactory.build(CacheType.CACHE_SERVICE_CACHE_TYPE);
        }
        // A factory that returns null fails here with a clear message rather than later inside the
        // lookup.
        if (mRetrofitServiceCache == null || mRetrofitCache == null) {
            throw new NullPointerException("Cannot return null from a Cache.Factory#build(int) method");
        }
        // A null or empty baseUrl, including one passed through the two-argument overload, is
        // rejected before any lookup.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("baseUrl cannot be empty");
        }

        //同一个baseUrl下的ServiceName只允许一个RetrofitService
        synchronized (mRetrofitServiceCache) {
            //noinspection unchecked
            retrofitServices = (HashMap<String, Object>) mRetrofitServiceCache.get(baseUrl);
            // The first service requested for this baseUrl creates its inner map.
            if (retrofitServices == null) {
                retrofitServices = new HashMap<>();
                mRetrofitServiceCache.put(baseUrl, retrofitServices);
            }
            Object retrofitService = retrofitServices.get(retrofitServiceClass.getName());
            if (retrofitService == null) {
                Retrofit retrofit = (Retrofit) mRetrofitCache.get(baseUrl);
                if (retrofit == null) {
                    // newBuilder starts from the global client's settings, so only the base URL
                    // and the configurations differ.
                    Retrofit.Builder builder = mRetrofit.newBuilder();
                    builder.baseUrl(baseUrl);// 切换 BaseUrl
                    // 如果之前使用 retrofitConfig 为一些 baseUrl 配置过 RetrofitConfiguration
                    if (mBaseUrlRetrofitConfiguration != null && mBaseUrlRetrofitConfiguration.get(baseUrl) != null) {
                        mBaseUrlRetrofitConfiguration.get(baseUrl).configRetrofit(mApplication, builder);
                    }
                    // 在每次构建 Retrofit.Builder 时, 预先配置好该 retrofitConfiguration
                    if (retrofitConfiguration != null) {
                        retrofitConfiguration.configRetrofit(mApplication, builder);
                    }
                    retrofit = builder.build();
                    // The client is cached, so later services on this URL reuse it even when they
                    // pass no configuration.
                    mRetrofitCache.put(baseUrl, retrofit);
                }
                // create returns a dynamic proxy implementing the interface.
                retrofitService = retrofit.create(retrofitServiceClass);
                retrofitServices.put(retrofitServiceClass.getName(), retrofitService);
            }
            //noinspection unchecked
            return (T) retrofitService;
        }
    }

    /**
     * A cached instance is returned as is. A class without a usable no-arg constructor surfaces as
     * an IllegalArgumentException.
     */
    @Override
    public synchronized <T> T obtainCacheService(Class<T> cacheClass) {
        if (mCacheServiceCache == null) {
            mCacheServiceCache = mCacheFactory.build(CacheType.CACHE_SERVICE_CACHE_TYPE);
        }
        Preconditions.checkNotNull(mCacheServiceCache, "Cannot return null from a Cache.Factory#build(int) method");
        T cacheService;
        synchronized (mCacheServiceCache) {
            cacheService = (T) mCacheServiceCache.get(cacheClass.getName());
            if (cacheService == null) {
                cacheService = newCacheService(cacheClass);
                mCacheServiceCache.put(cacheClass.getName(), cacheService);
            }
        }
        return cacheService;
    }

    /**
     * One instance per class, made by its no-arg constructor.
     */
    private static <T> T newCacheService(Class<T> cacheClass) {
        try {
            // A missing or inaccessible constructor, an abstract class and a throwing constructor
            // all end in the catch below.
            return cacheClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cacheClass.getName() + " needs a no-arg constructor", e);
        }
    }

    /**
     * An empty baseUrl or a null configuration is ignored, though the map is still created. A
     * client already built for that URL is not evicted, so the configuration only applies once the
     * client is rebuilt after unRegister or clearAllCache.
     */
    @Override
    public synchronized void registerRetrofitConfiguration(String baseUrl, ClientModule.RetrofitConfiguration retrofitConfiguration) {
        if (mBaseUrlRetrofitConfiguration == null) {
            mBaseUrlRetrofitConfiguration = new HashMap<>();
        }
        if (!TextUtils.isEmpty(baseUrl) && retrofitConfiguration != null) {
            mBaseUrlRetrofitConfiguration.put(baseUrl, retrofitConfiguration);
        }
    }

    @Override
    public synchronized void unRegisterRetrofitConfiguration(String baseUrl) {
        // Nothing is removed when no configuration map exists yet or when baseUrl is empty.
        if (mBaseUrlRetrofitConfiguration != null && !TextUtils.isEmpty(baseUrl)) {
            mBaseUrlRetrofitConfiguration.remove(baseUrl);
            if (mRetrofitCache != null) {
                mRetrofitCache.remove(baseUrl);//移除baseUrl下的RetrofitClient, 以便后续重新创建新的
            }
            if (mRetrofitServiceCache != null) {
                // Dropping the whole inner map discards every service proxy bound to the old
                // client.
                mRetrofitServiceCache.remove(baseUrl);
            }
        }
    }

    /**
     * Locks each cache separately rather than the manager, so a concurrent obtain may repopulate
     * right after. Caches stay allocated and are only emptied.
     */
    @Override
    public void clearAllCache() {
        for (Cache<String, Object> cache : Arrays.asList(mRetrofitServiceCache, mRetrofitCache, mCacheServiceCache, mRoomDatabaseCache)) {
            // A null entry is a cache that was never built.
            if (cache != null) {
                synchronized (cache) {
                    cache.clear();
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return mApplication;
    }
}
