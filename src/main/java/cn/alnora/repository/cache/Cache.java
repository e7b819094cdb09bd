package cn.alnora.repository.cache;

import java.util.Set;

/**
 * get returns null for a missing key, so callers treat null as absent.
 */
public interface Cache<K, V> {

    /**
     * 返回与此映射中指定的键关联的值 如果 {@link Cache} 不包含改 key的value ，
     * 则返回 null
     */
    V get(K key);

    /**
     * 将指定的值与该 {@link Cache} 中的指定键相关联
     *
     * @return 如果 {@link Cache} 之前包含该 key, 则返回之前与该 key 关联的 value
     */
    V put(K key, V value);

    /**
     * 从 {@link Cache} 中移除指定 key 的 value
     *
     * @return 返回被移除的 value, 如果 {@link Cache} 不包含该 key, 则返回 null
     */
    V remove(K key);

    /**
     * 获取可用容量
     */
    int getMaxSize();

    /**
     * 获取使用容量
     */
    int size();

    /**
     * 清空 {@link Cache}
     */
    void clear();


    /**
     * 判断 {@link Cache} 是否包含该 key
     */
    boolean containsKey(K key);

    /**
     * 返回 {@link Cache} 中的所有 key
     */
    Set<K> keySet();

    /**
     * RepositoryManager throws NullPointerException if build returns null.
     */
    interface Factory {
        int DEFAULT_CACHE_SIZE = 100;

        /**
         * 根据 cacheType 返回对应的 {@link Cache}
         */
        Cache build(CacheType cacheType);
    }

}
