// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.configuration;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;

public final class PagingConfiguration {
    private PagingConfiguration() {
    }

    public static final NumberSourceConnectionConfigurationProperty FETCH_PAGE_SIZE = ConnectorBuilders.numberConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e06"), ConfigPropertyKey.of("connection.fetch_page_size"),
            "Fetch Page Size");
}
