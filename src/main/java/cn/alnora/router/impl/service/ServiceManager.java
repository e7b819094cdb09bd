package cn.alnora.router.impl.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cross-module services: a module registers its implementation (typically in its
 * IApplicationLifecycle.onCreate), callers look it up by interface.
 */
public class ServiceManager {

    private static final Map<Class<?>, Object> sServices = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void register(Class<T> type, T service) {
        sServices.put(type, service);
    }

    /**
     * Null when no module registered the service.
     */
    public static <T> T get(Class<T> type) {
        return type.cast(sServices.get(type));
    }
}
