// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector;

import java.util.Set;

import almero.connector.property.PropertyDefinition;

/** An open connection of the older connector API; the platform closes it after a run. */
public interface Connection extends AutoCloseable {
    /** The item properties this connection fills. */
    Set<PropertyDefinition> getProperties();

    @Override
    void close();
}
