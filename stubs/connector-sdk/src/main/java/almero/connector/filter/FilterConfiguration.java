// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.filter;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

public final class FilterConfiguration {
    private static final StringSourceConnectionConfigurationProperty FILTER = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e15"), ConfigPropertyKey.of("filter"), "Filter");

    private FilterConfiguration() {
    }

    /** The filter expression setting; see FilterParser for its form. */
    public static StringSourceConnectionConfigurationProperty filterConf() {
        return FILTER;
    }
}
