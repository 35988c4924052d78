// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector;

import almero.connector.source.SourceProperty;

/** A connection's settings cannot be used; stops the connector's creation. */
public class ConnectorConfigurationException extends RuntimeException {
    public ConnectorConfigurationException(String message) {
        super(message);
    }

    public ConnectorConfigurationException(SourceProperty<?> property, String message, Throwable cause) {
        super(message + " (" + property.getLabel() + ")", cause);
    }
}
