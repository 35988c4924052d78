package com.nortetix.data;

import java.lang.reflect.InvocationTargetException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map from each key to a collection of values. The values of a key are kept in an ArrayList (in
 * the order they were added) unless another collection class is given.
 */
public class MultiMap<K, V> extends AbstractMap<K, Collection<V>> {
    private final Map<K, Collection<V>> map;
    @SuppressWarnings("rawtypes")
    private final Class<? extends Collection> collectionClass;

    public MultiMap() {
        this(new LinkedHashMap<>());
    }

    /** @param map the map that holds the entries */
    public MultiMap(Map<K, Collection<V>> map) {
        this(map, ArrayList.class);
    }

    /** @param collectionClass the class of each key's collection; it needs a public no-argument constructor */
    @SuppressWarnings("rawtypes")
    public MultiMap(Map<K, Collection<V>> map, Class<? extends Collection> collectionClass) {
        this.map = map;
        this.collectionClass = collectionClass;
    }

    /** Adds value to the values of key. @return the values of key, with value added */
    @SuppressWarnings("unchecked")
    public Collection<V> addValue(K key, V value) {
        Collection<V> values = map.get(key);
        if (values == null) {
            try {
                values = collectionClass.getDeclaredConstructor().newInstance();
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                throw new IllegalStateException("Cannot create a " + collectionClass.getName(), e);
            }
            map.put(key, values);
        }
        values.add(value);
        return values;
    }

    @Override
    public Collection<V> get(Object key) {
        return map.get(key);
    }

    @Override
    public Collection<V> put(K key, Collection<V> values) {
        return map.put(key, values);
    }

    @Override
    public Collection<V> remove(Object key) {
        return map.remove(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<Entry<K, Collection<V>>> entrySet() {
        return map.entrySet();
    }

    /**
     * Removes one occurrence of the value from the key's collection; a collection left empty is removed.
     *
     * @return true if the value was there
     */
    public boolean removeValue(K key, V value) {
        Collection<V> values = map.get(key);
        if (values == null || !values.remove(value)) {
            return false;
        }
        if (values.isEmpty()) {
            map.remove(key);
        }
        return true;
    }
}
