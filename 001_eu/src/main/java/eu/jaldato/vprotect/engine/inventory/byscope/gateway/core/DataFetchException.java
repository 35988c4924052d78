package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

/** A scoped inventory's fetch failed. */
public class DataFetchException extends RuntimeException {

    public DataFetchException(String message) {
        super(message);
    }
}
