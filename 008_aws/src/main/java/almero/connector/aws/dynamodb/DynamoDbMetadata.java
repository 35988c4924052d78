/*
 * Defines the technical metadata keys the DynamoDB connector attaches to tables and fields.
 */
package almero.connector.aws.dynamodb;

import java.util.UUID;

import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.NumberSourceTechnicalMetadata;
import almero.connector.source.StringSourceTechnicalMetadata;

public class DynamoDbMetadata {

    /**
     * Filled from the dataset's item count, and the next key from its byte size, each time a table
     * is extracted.
     */
    public static final NumberSourceTechnicalMetadata TABLE_ITEMS_COUNT = ConnectorBuilders.numberData(UUID.fromString("e6666d7c-158d-4c26-ac7b-0ae9d0b0de68"), "Items count");
    public static final NumberSourceTechnicalMetadata TABLE_SIZE = ConnectorBuilders.numberData(UUID.fromString("022d20dd-e17d-4fdc-b272-33e407f3af67"), "Bytes size");
    /**
     * Set on each source field from Field.getKindAsString.
     */
    public static final StringSourceTechnicalMetadata FIELD_KIND = ConnectorBuilders.stringData(UUID.fromString("6d72553f-f066-4a3b-a19b-d6cba7fb9511"), "Field kind");
}
