/*
 * Before any test runs, creates an orders table in the DynamoDB reached through the local AWS
 * server, with a hash and a range key, a global secondary index on status, and one item with extra
 * set and list attributes. One test reads only key-derived fields with data analysis off; the
 * other turns analysis on and expects the sampled non-key attributes too. Both tests use the same
 * table and item, so neither may change them.
 */
package almero.connector.aws.dynamodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ProjectionType;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;

import almero.connector.aws.StandIns;
import almero.connector.commons.configuration.AwsConfiguration;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;

class DynamoDbConnectorTest {

    @BeforeAll
    static void tables() throws Exception {
        // Calling aws() here also starts dynalite on first use; region and keys match those
        // StandIns.configuration gives the connector.
        try (DynamoDbClient db = DynamoDbClient.builder().endpointOverride(URI.create(StandIns.aws())).region(Region.US_EAST_1)
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("local-access-key", "local-secret-key")))
                .build()) {
            // Only key attributes are defined, as DynamoDB accepts attribute definitions only for
            // table and index keys; labels and lines need none.
            db.createTable(t -> t.tableName("orders")
                    .attributeDefinitions(a -> a.attributeName("customer").attributeType(ScalarAttributeType.S),
                            a -> a.attributeName("placed").attributeType(ScalarAttributeType.N),
                            a -> a.attributeName("status").attributeType(ScalarAttributeType.S))
                    .keySchema(k -> k.attributeName("customer").keyType(KeyType.HASH),
                            k -> k.attributeName("placed").keyType(KeyType.RANGE))
                    .globalSecondaryIndexes(i -> i.indexName("by-status").keySchema(k -> k.attributeName("status").keyType(KeyType.HASH))
                            .projection(p -> p.projectionType(ProjectionType.ALL))
                            .provisionedThroughput(p -> p.readCapacityUnits(1L).writeCapacityUnits(1L)))
                    .provisionedThroughput(p -> p.readCapacityUnits(1L).writeCapacityUnits(1L)));
            // Waits for the table to exist before writing the item into it.
            db.waiter().waitUntilTableExists(t -> t.tableName("orders"));
            // labels is a string set and lines an empty list; neither is a key, so only schema
            // sampling can find them.
            db.putItem(p -> p.tableName("orders").item(Map.of("customer", AttributeValue.fromS("c1"),
                    "placed", AttributeValue.fromN("1700000000"), "status", AttributeValue.fromS("open"),
                    "labels", AttributeValue.fromSs(List.of("gift", "rush")), "lines", AttributeValue.fromL(List.of()))));
        }
    }

    private static DynamoDbConnector connector(boolean analysis) throws Exception {
        // The analysis flag is passed as the text "true" or "false", which configuration stores as
        // a string value.
        return new DynamoDbConnectorFactory().newConnector(StandIns.configuration(Map.of(AwsConfiguration.AWS_URL, StandIns.aws(),
                DynamoDbConfiguration.WITH_DATA_ANALYSIS, String.valueOf(analysis))), "dynamodb");
    }

    private static List<String> fields(SourceItem item) {
        // Renders each field as key, data type and source properties, with ":multi" added for
        // multivalued fields, e.g. labels:String:{}:multi.
        return item.fields().stream().map(f -> f.key() + ":" + f.dataType() + ":" + f.sourceProperties()
                + (f.multivalued() ? ":multi" : "")).toList();
    }

    @Test
    void inventoriesTablesAndExtractsKeyAttributes() throws Exception {
        try (DynamoDbConnector connector = connector(false)) {
            List<SourcePath> paths = new ArrayList<>();
            connector.doInventory().forEachRemaining(paths::add);
            // Only checks that orders appears somewhere among the listed paths.
            assertTrue(paths.toString().contains("/us-east-1/orders"), paths.toString());
            SourceItem orders = connector.doExtractItems(paths.stream().filter(p -> p.toString().endsWith("/orders"))
                    .findFirst().orElseThrow().path()).iterator().next();
            // The index hash key status is reported as partition_key as well, and the numeric
            // range key placed maps to Long.
            assertEquals(List.of("customer:String:{Field kind=partition_key}", "placed:Long:{Field kind=range_key}",
                    "status:String:{Field kind=partition_key}"), fields(orders));
            // The primary key holds only the table's own hash and range keys, not the index key.
            assertEquals(List.of("customer", "placed"), orders.primaryKey());
        }
    }

    @Test
    void schemaAnalysisAddsSampledAttributes() throws Exception {
        try (DynamoDbConnector connector = connector(true)) {
            // Takes the first inventory path, relying on orders being the first table listed.
            SourcePath orders = connector.doInventory().next();
            List<String> fields = fields(connector.doExtractItems(orders.path()).iterator().next());
            // Three key fields plus the two sampled ones make five; the string set comes out as a
            // multivalued String and the empty list as Struct.
            assertEquals(5, fields.size(), fields.toString());
            assertTrue(fields.containsAll(List.of("labels:String:{}:multi", "lines:Struct:{}")), fields.toString());
        }
    }
}
