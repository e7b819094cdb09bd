package cn.alnora.repository.cache;

/**
 * {@link Cache.Factory#build(CacheType)} 使用的缓存类型
 *
 */
public enum CacheType {
    /**
     * RepositoryManager 中 mRetrofitServiceCache 使用的类型
     */
    RETROFIT_SERVICE_CACHE_TYPE,
    /**
     * RepositoryManager 中 mCacheServiceCache 使用的类型
     */
    CACHE_SERVICE_CACHE_TYPE,
    /**
     * Cache.Factory#build receives one of these to choose which cache to create.
     */
    ROOM_DATABASE_CACHE_TYPE,
    ACTIVITY_CACHE_TYPE,
    FRAGMENT_CACHE_TYPE,
    EXTRAS_CACHE_TYPE,
    CUSTOM_CACHE_TYPE
}
