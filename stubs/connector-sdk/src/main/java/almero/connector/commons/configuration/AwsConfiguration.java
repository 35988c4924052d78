// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.configuration;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/** AWS connection settings shared by the AWS connectors. */
public final class AwsConfiguration {
    private AwsConfiguration() {
    }

    public static final StringSourceConnectionConfigurationProperty AWS_URL = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e01"), ConfigPropertyKey.of("connection.url"), "URL");
    public static final StringSourceConnectionConfigurationProperty AWS_ACCESS_KEY = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e02"), ConfigPropertyKey.of("connection.aws.access_key_id"),
            "AWS Access Key Id");
    public static final StringSourceConnectionConfigurationProperty AWS_SECRET_KEY = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e03"),
            ConfigPropertyKey.of("connection.aws.secret_access_key"), "AWS Secret Access Key");
    public static final StringSourceConnectionConfigurationProperty AWS_PROFILE = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e04"), ConfigPropertyKey.of("connection.aws.profile"),
            "AWS Profile");
    public static final StringSourceConnectionConfigurationProperty AWS_REGION = ConnectorBuilders.stringConfig(
            UUID.fromString("0d0b7d56-2f3e-4a0c-9d5e-6f1c2a4b8e05"), ConfigPropertyKey.of("connection.aws.region"),
            "AWS Region");
}
