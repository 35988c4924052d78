// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.proxy;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/** HTTP proxy settings of a connection. */
public final class ProxyCommonConfiguration {
    private ProxyCommonConfiguration() {
    }

    public static final StringSourceConnectionConfigurationProperty HOST = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e10"), ConfigPropertyKey.of("proxy.host"), "Proxy host");
    public static final NumberSourceConnectionConfigurationProperty PORT = ConnectorBuilders.numberConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e11"), ConfigPropertyKey.of("proxy.port"), "Proxy port");
    public static final StringSourceConnectionConfigurationProperty SCHEME = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e12"), ConfigPropertyKey.of("proxy.scheme"), "Proxy scheme");
    public static final StringSourceConnectionConfigurationProperty USERNAME = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e13"), ConfigPropertyKey.of("proxy.username"), "Proxy user");
    public static final StringSourceConnectionConfigurationProperty PASSWORD = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e14"), ConfigPropertyKey.of("proxy.password"),
            "Proxy password");

    public static ConnectorBuilders.SourceSection section() {
        return ConnectorBuilders.sourceSection("Proxy").property(HOST).property(PORT).property(SCHEME).property(USERNAME)
                .property(PASSWORD).build();
    }
}
