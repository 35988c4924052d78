package com.nortetix.shared;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Collection helpers.
 */
public class CollectionUtils {
    /**
     * Cuts the elements into consecutive batches of at most batchSize, each a stream, read lazily
     * from the source. For example, 250 elements in batches of 100 give batches of 100, 100 and 50.
     */
    public static <T> Stream<Stream<T>> batchStream(Spliterator<T> source, int batchSize) {
        Spliterator<Stream<T>> batches = new Spliterators.AbstractSpliterator<>(Long.MAX_VALUE, Spliterator.ORDERED) {
            @Override
            public boolean tryAdvance(Consumer<? super Stream<T>> action) {
                List<T> batch = new ArrayList<>(batchSize);
                while (batch.size() < batchSize && source.tryAdvance(batch::add)) {
                    // collecting
                }
                if (batch.isEmpty()) return false;
                action.accept(batch.stream());
                return true;
            }
        };
        return StreamSupport.stream(batches, false);
    }

    /** Adds value to the set of key, making the set if key has none yet. */
    public static <K, V> void putInMultiMapSet(Map<K, Set<V>> map, K key, V value) {
        map.computeIfAbsent(key, k -> new HashSet<>()).add(value);
    }

    /** The first maxSize elements of list (all of them if it is shorter), as a new list. */
    public static <T> List<T> truncateList(List<T> list, int maxSize) {
        return new ArrayList<>(list.subList(0, Math.min(maxSize, list.size())));
    }
}
