/*
 * Thread-safe LRU map built on an access-ordered LinkedHashMap. Every operation except getMaxSize
 * locks the instance.
 */
package cn.alnora.repository.cache;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds at most maxSize entries; when full, the least recently used entry is dropped.
 */
public class LruCache<K, V> implements Cache<K, V> {

    private final LinkedHashMap<K, V> mCache;
    private final int mMaxSize;

    public LruCache(int maxSize) {
        this.mMaxSize = maxSize;
        // true selects access order: get and put move an entry to the end, and the eldest is the
        // least recently used.
        this.mCache = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Checked after each insertion. Example with max 2: put a, put b, get a, put c
                // evicts b.
                return size() > mMaxSize;
            }
        };
    }

    @Override
    public synchronized V get(K key) {
        return mCache.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return mCache.put(key, value);
    }

    @Override
    public synchronized V remove(K key) {
        return mCache.remove(key);
    }

    @Override
    public int getMaxSize() {
        return mMaxSize;
    }

    @Override
    public synchronized int size() {
        return mCache.size();
    }

    @Override
    public synchronized void clear() {
        mCache.clear();
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return mCache.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        // Returns a copy, so callers iterate outside the lock without seeing later changes.
        return new LinkedHashSet<>(mCache.keySet());
    }
}
