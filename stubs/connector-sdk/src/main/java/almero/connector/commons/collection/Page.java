// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.collection;

import java.util.List;

/** One page of items and the token of the next page (null on the last page). */
public record Page<T, K>(List<T> items, Token<K> next) {
    public static <T, K> Page<T, K> of(List<T> items, Token<K> next) {
        return new Page<>(items, next);
    }

    public static <T, K> Page<T, K> last(List<T> items) {
        return new Page<>(items, null);
    }

    public static <T, K> Page<T, K> empty() {
        return new Page<>(List.of(), null);
    }
}
