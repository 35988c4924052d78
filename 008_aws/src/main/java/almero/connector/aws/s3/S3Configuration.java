package almero.connector.aws.s3;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;

/**
 * S3 client settings; AwsSdkClientBuilder reads the maximum number of HTTP connections from here
 * for every AWS client it builds.
 */
public class S3Configuration {
    public static final NumberSourceConnectionConfigurationProperty MAX_CONNECTIONS =
            ConnectorBuilders.numberConfig(
                    UUID.fromString("3f0c2a1e-8b7d-4c55-9e2a-6d1b4f7a9c30"),
                    ConfigPropertyKey.of("connection.aws.s3.max_connections"),
                    "S3 Max Connections");
}
