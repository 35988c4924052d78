/*
 * Tests the QuickSight connector through its string-keyed ConnectionConfiguration, not the
 * property maps the other connector tests use, with data from quicksight.json served by the local
 * AWS server. It checks which extensions the plugin manager finds, the inventory and the links
 * between the extracted items, filtering by owner, and that an account id is required.
 */
package almero.connector.aws.quicksight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.pf4j.DefaultPluginManager;
import org.pf4j.PluginManager;

import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.Item;
import almero.connector.aws.StandIns;
import almero.connector.common.ItemInventory;
import almero.connector.dataset.Dataset;
import almero.connector.exception.InvalidConfigurationException;
import almero.connector.inventory.InventoryConnection;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.process.DataProcess;
import almero.connector.visualization.Visualization;

class QuickSightConnectorTest {

    private static InventoryConnection connect(Map<String, String> extra) throws Exception {
        // Copies into a HashMap because Map.of is immutable and extra must be able to add or
        // replace keys.
        Map<String, String> settings = new HashMap<>(Map.of("connection.url", StandIns.aws(), "connection.aws.region", "us-east-1",
                "connection.aws.access_key_id", "local-access-key", "connection.aws.secret_access_key", "local-secret-key",
                "connection.quicksight.aws_account_id", "123456789012"));
        settings.putAll(extra);
        // The cast assumes newConnection returns an InventoryConnection for these settings.
        return (InventoryConnection) new QuickSightConnector().newConnection(new ConnectionConfiguration("qs", "qs", settings));
    }

    @Test
    void theHostFindsAllFiveConnectors() {
        PluginManager plugins = new DefaultPluginManager(Path.of("target", "no-plugins"));
        // Expects four JConnectorFactory extensions and exactly one Connector extension, whose id
        // is aws-quicksight.
        assertEquals(4, plugins.getExtensions(JConnectorFactory.class).size());
        assertEquals(List.of("aws-quicksight"), plugins.getExtensions(Connector.class).stream().map(Connector::getConnectorId).toList());
    }

    @Test
    void inventoriesAssetsAndExtractsTheirModel() throws Exception {
        try (InventoryConnection connection = connect(Map.of())) {
            List<ItemInventory> inventory = connection.inventory().toList();
            // 2 data sources, the data set as physical table, output and processing, 1 analysis (the deleted one is
            // left out), 1 dashboard
            assertEquals(7, inventory.size());
            List<Item> items = connection.extractItems(inventory.stream().map(ItemInventory::itemIdentifier)).toList();
            // The indexes rely on the order of extraction: 0 and 1 data sources, 2 physical table,
            // 3 output, 4 processing, 5 analysis and 6 dashboard.
            Dataset physical = (Dataset) items.get(2);
            assertEquals("Orders (Dataset physical table)", physical.getName());
            assertEquals("[id:Integer, amount:BigDecimal, day:Date]",
                    physical.fields().stream().map(f -> f.name() + ":" + f.dataType()).toList().toString());
            // the physical table points at its data source item, the processing reads it and writes the output
            assertEquals(items.get(0).getId(), physical.sourceDatasets().get(0).itemIdentifier());
            DataProcess processing = (DataProcess) items.get(4);
            assertEquals(physical.getId(), processing.sources().get(0).itemIdentifier());
            assertEquals(items.get(3).getId(), processing.targets().get(0).itemIdentifier());
            Visualization dashboard = (Visualization) items.get(6);
            // The dashboard's source is the analysis at index 5.
            assertEquals(items.get(5).getId(), dashboard.sourceDatasets().get(0).itemIdentifier());
            // The version number is compared as text through the property value's toString.
            assertEquals("2", dashboard.properties().get("Version number").toString());
        }
    }

    @Test
    void ownerFilterKeepsTheOwnersAssets() throws Exception {
        try (InventoryConnection connection = connect(Map.of("connection.quicksight.owner.id", "username:bob"))) {
            // With bob as owner and the default scope, one asset is left, and the second label
            // property of its label holds its name.
            assertEquals(List.of("Billing DB"), connection.inventory()
                    .map(i -> i.labelIdentifier().labelProperties().get(1).getValue()).toList());
        }
        try (InventoryConnection connection = connect(Map.of("connection.quicksight.owner.id", "username:bob",
                "connection.quicksight.owner.scope", "direct_quicksight_viewer_or_owner"))) {
            // The wider viewer-or-owner scope keeps four of bob's assets.
            assertEquals(4, connection.inventory().count());
        }
    }

    @Test
    void accountIdIsRequired() {
        // With only a region set, the missing account id is rejected as soon as newConnection is
        // called.
        assertThrows(InvalidConfigurationException.class, () -> new QuickSightConnector()
                .newConnection(new ConnectionConfiguration("qs", "qs", Map.of("connection.aws.region", "us-east-1"))));
    }
}
