/*
 * Checks the Glue Data Catalog connector against the local AWS server. A database filter narrows
 * the inventory, and one table's columns and metadata are extracted. With multi-account mode on,
 * the factory returns GlueMultiDataCatalogConnector, whose paths start with the account id.
 * Incomplete multi-account settings or an unknown filter key make the factory fail.
 */
package almero.connector.aws.glue.datacatalog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import almero.connector.ConnectorConfigurationException;
import almero.connector.aws.StandIns;
import almero.connector.commons.configuration.AwsConfiguration;
import almero.connector.filter.FilterConfiguration;
import almero.connector.jdk.JDatasetCollect;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;

class GlueDataCatalogConnectorTest {

    /**
     * Drains the inventory iterator into a list so that its order and contents can be compared as
     * one string.
     */
    private static List<SourcePath> inventory(JDatasetCollect connector) {
        List<SourcePath> paths = new ArrayList<>();
        connector.doInventory().forEachRemaining(paths::add);
        return paths;
    }

    @Test
    void filteredInventoryAndTableExtraction() throws Exception {
        try (JDatasetCollect connector = new GlueDataCatalogConnectorFactory().newConnector(StandIns.configuration(Map.of(
                AwsConfiguration.AWS_URL, StandIns.aws(), FilterConfiguration.filterConf(), "database=sales")), "glue")) {
            assertInstanceOf(GlueDataCatalogConnector.class, connector);
            List<SourcePath> paths = inventory(connector);
            assertEquals("[/us-east-1/sales/orders, /us-east-1/sales/orders_daily]", paths.toString());

            SourceItem orders = connector.doExtractItems(paths.get(0).path()).iterator().next();
            // Each field is rendered as key, Glue type and mapped data type, so bigint maps to
            // Long and decimal to BigDecimal.
            assertEquals(List.of("id:bigint:Long", "amount:decimal:BigDecimal", "note:string:String", "day:date:Date"),
                    orders.fields().stream().map(f -> f.key() + ":" + f.nativeType() + ":" + f.dataType()).toList());
            // Database Name holds a list of TagValue records, printed through their toString; the
            // whole string also fixes the order of the entries.
            assertEquals("{AWS Region=us-east-1, Database Name=[TagValue[value=sales]], Location=s3://lake/sales/orders/, "
                    + "Owner=etl, Create Time=2023-11-14T22:13:20Z, Update Time=2023-11-14T23:13:20Z, Table Type=EXTERNAL_TABLE}",
                    orders.technicalMetadata().toString());
        }
    }

    @Test
    void multiAccountPathsCarryTheAccountAndRouteExtraction() throws Exception {
        try (JDatasetCollect connector = new GlueDataCatalogConnectorFactory().newConnector(StandIns.configuration(Map.of(
                AwsConfiguration.AWS_URL, StandIns.aws(), FilterConfiguration.filterConf(), "table=peo*",
                GlueDataCatalogConfiguration.MULTI_ACCOUNT, "TRUE",
                GlueDataCatalogConfiguration.MULTI_ACCOUNT_LIST, "111122223333:us-east-1")), "glue")) {
            assertInstanceOf(GlueMultiDataCatalogConnector.class, connector);
            List<SourcePath> paths = inventory(connector);
            // The path gains the account id as its first segment, and extracting that path reaches
            // the right catalog and returns the people table.
            assertEquals("[/111122223333/us-east-1/hr/people]", paths.toString());
            assertEquals("people", connector.doExtractItems(paths.get(0).path()).iterator().next().name());
        }
    }

    @Test
    void badSettingsStopTheConnector() throws Exception {
        String aws = StandIns.aws();
        GlueDataCatalogConnectorFactory factory = new GlueDataCatalogConnectorFactory();
        // Multi-account mode switched on without an account list.
        assertThrows(ConnectorConfigurationException.class, () -> factory.newConnector(StandIns.configuration(Map.of(
                AwsConfiguration.AWS_URL, aws, GlueDataCatalogConfiguration.MULTI_ACCOUNT, "true")), "glue"));
        assertThrows(ConnectorConfigurationException.class, () -> factory.newConnector(StandIns.configuration(Map.of(
                AwsConfiguration.AWS_URL, aws, GlueDataCatalogConfiguration.MULTI_ACCOUNT, "true",
                GlueDataCatalogConfiguration.MULTI_ACCOUNT_LIST, "111122223333:us-east-1  222:eu-west-1")), "glue"));
        // A filter on schema is refused by this connector.
        assertThrows(ConnectorConfigurationException.class, () -> factory.newConnector(StandIns.configuration(Map.of(
                AwsConfiguration.AWS_URL, aws, FilterConfiguration.filterConf(), "schema=x")), "glue"));
    }
}
