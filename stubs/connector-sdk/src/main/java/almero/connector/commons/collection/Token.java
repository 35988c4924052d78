// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.collection;

/** Continuation token of a paged listing; the first page is asked with an empty token. */
public record Token<K>(K value) {
    public static <K> Token<K> next(K value) {
        return new Token<>(value);
    }

    public K getValue() {
        return value;
    }
}
