// Example standing in for the data-catalog platform that loads the AWS connectors (the platform itself
// cannot run here). It does the host's part and no more: PF4J finds the connector extensions on the class
// path (META-INF/extensions.idx), the one with the connector id given is handed a configuration made of the
// key=value arguments (keys as in the connector's settings form, e.g. connection.aws.region), and what the
// connector returns is printed: the inventory paths and the items extracted for each, or the synchronized items.
// Connectors of the older API (Connector) get a ConnectionConfiguration of the same key=value settings instead.
package stubs.connectorhost;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.pf4j.DefaultPluginManager;
import org.pf4j.PluginManager;

import almero.connector.Connection;
import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.Item;
import almero.connector.common.ItemInventory;
import almero.connector.dataset.Dataset;
import almero.connector.exception.InvalidConfigurationException;
import almero.connector.inventory.InventoryConnection;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JConnector;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.JCustomItemCollect;
import almero.connector.jdk.JDatasetCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;
import almero.connector.source.SourceProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;
import almero.connector.process.DataProcess;
import almero.connector.spi.SourceConnectorConfiguration;
import almero.connector.visualization.Visualization;

public final class ConnectorHost {
    private ConnectorHost() {
    }

    public static void main(String[] args) throws InvalidConfigurationException {
        if (args.length == 0) {
            System.err.println("usage: ConnectorHost <connector-id> [setting.key=value ...]");
            System.exit(2);
        }
        PluginManager plugins = new DefaultPluginManager(Path.of("target", "plugins"));
        plugins.loadPlugins();
        plugins.startPlugins();
        List<JConnectorFactory> factories = plugins.getExtensions(JConnectorFactory.class);
        List<Connector> connectors = plugins.getExtensions(Connector.class);
        JConnectorFactory factory = factories.stream()
                .filter(f -> f.configuration().connectorId().value().equals(args[0]))
                .findFirst()
                .orElse(null);
        if (factory == null) {
            Connector connector = connectors.stream().filter(c -> c.getConnectorId().equals(args[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no connector " + args[0] + " among "
                            + factories.stream().map(f -> f.configuration().connectorId().value()).toList() + " "
                            + connectors.stream().map(Connector::getConnectorId).toList()));
            runConnection(connector, List.of(args).subList(1, args.length));
            plugins.stopPlugins();
            return;
        }
        SourceConnectorConfiguration declaration = factory.configuration();
        System.out.println("connector " + declaration.connectorId().value() + " (" + declaration.connectorType() + ")");
        try (JConnector connector = factory.newConnector(configuration(declaration, List.of(args).subList(1, args.length)),
                "example")) {
            if (connector instanceof JDatasetCollect datasets) {
                for (Iterator<SourcePath> paths = datasets.doInventory(); paths.hasNext(); ) {
                    SourcePath path = paths.next();
                    System.out.println("inventory " + path);
                    datasets.doExtractItems(path.path()).forEach(ConnectorHost::print);
                }
            } else if (connector instanceof JCustomItemCollect items) {
                items.doSync().forEachRemaining(ConnectorHost::print);
            }
        }
        plugins.stopPlugins();
    }

    /** Older connector API: open a connection with the settings given, list its inventory, extract each item. */
    private static void runConnection(Connector connector, List<String> settings) throws InvalidConfigurationException {
        Map<String, String> given = new TreeMap<>();
        for (String s : settings) {
            int eq = s.indexOf('=');
            given.put(s.substring(0, eq), s.substring(eq + 1));
        }
        System.out.println("connector " + connector.getConnectorId());
        try (Connection connection = connector.newConnection(new ConnectionConfiguration("example", "example", given))) {
            if (connection instanceof InventoryConnection inventory) {
                List<ItemInventory> entries = inventory.inventory().toList();
                entries.forEach(e -> System.out.println("inventory " + e.labelIdentifier().labelProperties()));
                inventory.extractItems(entries.stream().map(ItemInventory::itemIdentifier)).forEach(ConnectorHost::print);
            }
        }
    }

    private static void print(Item item) {
        System.out.println("  " + item.getClass().getSimpleName().toLowerCase() + " " + item.getName());
        if (item instanceof Dataset d) {
            System.out.println("    properties: " + d.properties());
            d.fields().forEach(f -> System.out.println("    field " + f.nativeIndex() + " " + f.name() + " " + f.nativeType()
                    + " -> " + f.dataType() + ("{}".equals(f.properties().toString()) ? "" : " " + f.properties())));
            d.sourceDatasets().forEach(r -> System.out.println("    from " + r.itemIdentifier().identificationProperties()));
        } else if (item instanceof DataProcess p) {
            System.out.println("    properties: " + p.properties());
            p.sources().forEach(r -> System.out.println("    reads " + r.itemIdentifier().identificationProperties()));
            p.targets().forEach(r -> System.out.println("    writes " + r.itemIdentifier().identificationProperties()));
        } else if (item instanceof Visualization v) {
            System.out.println("    properties: " + v.properties());
            v.sourceDatasets().forEach(r -> System.out.println("    shows " + r.itemIdentifier().identificationProperties()));
        }
    }

    /** The settings of the connector's form that the arguments name, typed as the form declares them. */
    static PropertyValueMap configuration(SourceConnectorConfiguration declaration, List<String> settings) {
        Map<String, String> given = new TreeMap<>();
        for (String s : settings) {
            int eq = s.indexOf('=');
            given.put(s.substring(0, eq), s.substring(eq + 1));
        }
        PropertyValueMap values = PropertyValueMap.create();
        for (ConnectorBuilders.SourceSection section : declaration.dataStorageForm().sections()) {
            for (SourceProperty<?> property : section.properties()) {
                if (property instanceof StringSourceConnectionConfigurationProperty p && given.containsKey(p.getKey().value())) {
                    values.put(p, given.remove(p.getKey().value()));
                } else if (property instanceof NumberSourceConnectionConfigurationProperty p
                        && given.containsKey(p.getKey().value())) {
                    values.put(p, new BigDecimal(given.remove(p.getKey().value())));
                }
            }
        }
        if (!given.isEmpty()) {
            throw new IllegalArgumentException("not settings of this connector: " + given.keySet());
        }
        return values;
    }

    private static void print(SourceItem item) {
        System.out.println("  " + item.type().name().toLowerCase() + " " + item.name() + " " + item.nativePath());
        if (item.description() != null) {
            System.out.println("    description: " + item.description());
        }
        for (SourceField f : item.fields()) {
            System.out.println("    field " + f.nativeIndex() + " " + f.key() + " " + f.nativeType() + " -> " + f.dataType()
                    + (f.nullable() != null ? " nullable=" + f.nullable() : "")
                    + (f.multivalued() != null && f.multivalued() ? " multivalued" : "")
                    + (f.description() != null ? " \"" + f.description() + "\"" : "")
                    + ("{}".equals(f.sourceProperties().toString()) ? "" : " " + f.sourceProperties()));
        }
        if (!item.primaryKey().isEmpty()) {
            System.out.println("    primary key: " + item.primaryKey());
        }
        if (!item.itemReferenceIn().isEmpty() || !item.itemReferenceOut().isEmpty()) {
            System.out.println("    reads " + item.itemReferenceIn() + " writes " + item.itemReferenceOut());
        }
        System.out.println("    metadata: " + item.technicalMetadata());
    }
}
