// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.collection;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** Items (T) of a paged listing with continuation tokens (K), fetching each page lazily with the token the previous page gave. */
public final class PaginatedIterable<K, T> implements Iterable<T> {
    private final Function<Token<K>, Page<T, K>> fetch;

    private PaginatedIterable(Function<Token<K>, Page<T, K>> fetch) {
        this.fetch = fetch;
    }

    public static <K, T> PaginatedIterable<K, T> of(Function<Token<K>, Page<T, K>> fetch) {
        return new PaginatedIterable<>(fetch);
    }

    public Stream<T> stream() {
        return StreamSupport.stream(spliterator(), false);
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<>() {
            private Token<K> token = new Token<>(null);
            private Iterator<T> current = java.util.Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                while (!current.hasNext() && token != null) {
                    Page<T, K> page = fetch.apply(token);
                    current = page.items().iterator();
                    token = page.next();
                }
                return current.hasNext();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }
        };
    }
}
