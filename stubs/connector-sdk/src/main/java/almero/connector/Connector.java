// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector;

import org.pf4j.ExtensionPoint;

import almero.connector.exception.InvalidConfigurationException;

/** Plug-in extension point of the older connector API: opens connections from their configuration. */
public interface Connector extends ExtensionPoint {
    String getConnectorId();

    Connection newConnection(ConnectionConfiguration configuration) throws InvalidConfigurationException;
}
