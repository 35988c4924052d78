// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.spi;

import java.util.List;

import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.source.SourceProperty;

/** What a connector declares to the platform: id, type, class, settings form and technical metadata. */
public record SourceConnectorConfiguration(ConnectorId connectorId, ConnectorType connectorType, Class<?> connectorClass,
                                           ConnectorBuilders.SourcePropertyForm dataStorageForm,
                                           List<SourceProperty<?>> technicalMetadata, String itemCode) {
}
