package com.amazon.athena.jdbc.cache;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/** Entries kept in memory for the life of the driver, by key. */
public class Cache<T> {
    private final Map<String, T> entries = new ConcurrentHashMap<>();

    public Optional<T> get(String key) {
        return Optional.ofNullable(entries.get(key));
    }

    public void store(String key, T value) {
        entries.put(key, value);
    }
}
