package com.amazon.athena.jdbc.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One cache per entry type, shared by the credentials provider factories of the driver. */
public class CacheManager {
    private final Map<Class<?>, Cache<?>> caches = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Cache<T> getCache(Class<T> entryType) {
        return (Cache<T>) caches.computeIfAbsent(entryType, type -> new Cache<>());
    }
}
