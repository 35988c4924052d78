// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.jdk;

/** A connector built for one connection; the platform closes it after a run. */
public abstract class JConnector implements AutoCloseable {
    @Override
    public abstract void close();
}
