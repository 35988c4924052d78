/*
 * Declares the two schema-analysis options shown in the DynamoDB connection form.
 */
package almero.connector.aws.dynamodb;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

public class DynamoDbConfiguration {

    /**
     * Stored as a string; the factory enables analysis only when Boolean.parseBoolean accepts it,
     * that is "true" in any letter case.
     */
    public static final StringSourceConnectionConfigurationProperty WITH_DATA_ANALYSIS = ConnectorBuilders.stringConfig(
            UUID.fromString("5d47d09f-26b4-4b46-b483-874543a790a5"),
            ConfigPropertyKey.of("schema_analysis.enable"), "Enable Schema Data Analysis");

    /**
     * Read as a number, truncated to an int, and left null when unset.
     */
    public static final NumberSourceConnectionConfigurationProperty DATA_ANALYSIS_SAMPLE_SIZE = ConnectorBuilders.numberConfig(
            UUID.fromString("5b3c6940-77e4-4956-8da1-be00d8456c52"),
            ConfigPropertyKey.of("schema_analysis.sample_size"), "Schema Data Analysis Sample Size");

}
