// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

import java.util.UUID;

/** A typed property: a connection setting or a technical metadata entry, identified by its UUID. */
public interface SourceProperty<T> {
    UUID getId();

    String getLabel();
}
