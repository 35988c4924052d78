package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender;

/** The link the scoped inventory's sender hands its results to the server over. */
public interface ServerConnector extends AutoCloseable {

    /** Sends one inventory message (serialized as JSON) and waits until it has gone out. */
    void send(Object message) throws InterruptedException;

    @Override
    void close();
}
