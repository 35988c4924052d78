/*
 * Runs the Athena connector against the local AWS server, whose data comes from catalog.json. It
 * checks the inventory paths, one table's fields and technical metadata, that unknown or too-short
 * paths give no item, how type names map, and that a bad endpoint fails when the connector is
 * built.
 */
package almero.connector.aws.athena;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import almero.connector.ConnectorConfigurationException;
import almero.connector.aws.StandIns;
import almero.connector.commons.configuration.AwsConfiguration;
import almero.connector.commons.configuration.PagingConfiguration;
import almero.connector.commons.zeepath.ZeePaths;
import almero.connector.jdk.JDataType;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;

class AthenaConnectorTest {

    @Test
    void inventoriesEveryTableAndExtractsColumnsThenPartitionKeys() throws Exception {
        // page size 1 makes every listing go through its next-token pages
        try (AthenaConnector connector = new AthenaConnectorFactory().newConnector(StandIns.configuration(
                Map.of(AwsConfiguration.AWS_URL, StandIns.aws(), PagingConfiguration.FETCH_PAGE_SIZE, 1)), "athena")) {
            List<String> paths = new ArrayList<>();
            // Paths have the form region, catalog, database, table, and the expected list fixes
            // the order the connector returns them in.
            connector.doInventory().forEachRemaining(p -> paths.add(p.toString()));
            assertEquals(List.of("/us-east-1/AwsDataCatalog/sales/orders", "/us-east-1/AwsDataCatalog/sales/orders_daily",
                    "/us-east-1/AwsDataCatalog/hr/people"), paths);

            SourceItem orders = connector.doExtractItems(
                    ZeePaths.zeePath(List.of("us-east-1", "AwsDataCatalog", "sales", "orders"))).iterator().next();
            // Each field is rendered as key, index and data type; indexes start at 1 and the
            // partition key day follows the three columns as 4.
            assertEquals(List.of("id:1:BigDecimal", "amount:2:Double", "note:3:String", "day:4:Date"),
                    orders.fields().stream().map(f -> f.key() + ":" + f.nativeIndex() + ":" + f.dataType()).toList());
            // Comparing toString output also fixes the order of the metadata entries.
            assertEquals("{Creation Date=2023-11-14T22:13:20Z, Format=parquet, Location=s3://lake/sales/orders/, "
                    + "Table Type=EXTERNAL_TABLE, Partitioned By=day}", orders.technicalMetadata().toString());

            // a table that is gone, and a path too short to be a table, give no item
            assertTrue(isEmpty(connector.doExtractItems(ZeePaths.zeePath(List.of("us-east-1", "AwsDataCatalog", "sales", "gone")))));
            // A path of two segments has no database and table part to look up.
            assertTrue(isEmpty(connector.doExtractItems(ZeePaths.zeePath(List.of("us-east-1", "sales")))));
        }
    }

    @Test
    void onlyBareTypeNamesMap() {
        // Upper-case INT maps, a type with parameters such as decimal(10,2) gives Unknown, and
        // null gives Unknown instead of throwing.
        assertEquals(JDataType.Integer, AthenaConnector.fieldType("INT"));
        assertEquals(JDataType.Unknown, AthenaConnector.fieldType("decimal(10,2)"));
        assertEquals(JDataType.Unknown, AthenaConnector.fieldType(null));
    }

    @Test
    void malformedEndpointStopsTheConnector() {
        // An endpoint with the ftp scheme is rejected while the factory builds the connector.
        assertThrows(ConnectorConfigurationException.class, () -> new AthenaConnectorFactory()
                .newConnector(StandIns.configuration(Map.of(AwsConfiguration.AWS_URL, "ftp://nowhere")), "athena"));
    }

    /**
     * Only asks whether a first element exists, so nothing beyond it is fetched.
     */
    private static boolean isEmpty(Iterable<SourceItem> items) {
        return !items.iterator().hasNext();
    }
}
