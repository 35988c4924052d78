/*
 * Inventory connection for QuickSight that lists assets and later extracts full metadata for
 * selected ones, all through the one AwsQuickSightClient it holds and closes. inventory() first
 * calls collectUsers on the client, then lists data sources, datasets, analyses and dashboards,
 * and turns each summary into inventory entries. extractItems receives identifiers whose arn, type
 * and, for physical tables, table properties decide what to fetch. For each asset type it fetches
 * the full objects and passes them to QuickSightModel.
 */
package almero.connector.aws.quicksight;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.services.quicksight.model.Analysis;
import software.amazon.awssdk.services.quicksight.model.AnalysisSummary;
import software.amazon.awssdk.services.quicksight.model.Dashboard;
import software.amazon.awssdk.services.quicksight.model.DashboardSummary;
import software.amazon.awssdk.services.quicksight.model.DataSet;
import software.amazon.awssdk.services.quicksight.model.DataSetSummary;
import software.amazon.awssdk.services.quicksight.model.DataSource;
import software.amazon.awssdk.services.quicksight.model.DataSourceSummary;
import software.amazon.awssdk.services.quicksight.model.PhysicalTable;
import software.amazon.awssdk.services.quicksight.model.ResourceStatus;

import almero.connector.Item;
import almero.connector.aws.quicksight.client.AwsQuickSightClient;
import almero.connector.aws.quicksight.client.QuickSightEnums;
import almero.connector.aws.quicksight.client.QuickSightModel;
import almero.connector.aws.quicksight.utils.QuickSightInventoryUtils;
import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemInventory;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.exception.InvalidConfigurationException;
import almero.connector.inventory.InventoryConnection;
import almero.connector.property.PropertyDefinition;

public class QuickSightConnection implements InventoryConnection {

    private static final SimpleLogger log = SimpleLogger.of(QuickSightConnection.class);

    private final String connectionCode;

    private final AwsQuickSightClient client;

    public QuickSightConnection(String connectionCode, AwsQuickSightClient client) throws InvalidConfigurationException {
        this.connectionCode = connectionCode;
        this.client = client;
    }

    @Override
    public Set<PropertyDefinition> getProperties() {
        log.entry("quicksight_connection_get_properties")
                .with("connection_code", connectionCode)
                .debug();

        return QuickSightMetadata.getProperties();
    }

    @Override
    public Stream<ItemInventory> inventory() {
        log.entry("quicksight_connection_inventory")
                .with("connection_code", connectionCode)
                .info();
        final TracingContext ctx = TracingContext.inventory(connectionCode);

        client.collectUsers();

        final List<DataSourceSummary> inventoryDataSources = client.inventoryDataSources(ctx);
        final List<DataSetSummary> inventoryDataSets = client.inventoryDataSets(ctx);
        // Only analyses whose status is DELETED are dropped; every other status is kept in the
        // inventory.
        final List<AnalysisSummary> inventoryAnalyses = client.inventoryAnalyses(ctx).stream()
                .filter(as -> as.status() != ResourceStatus.DELETED).collect(Collectors.toList());
        final List<DashboardSummary> inventoryDashboards = client.inventoryDashboards(ctx);

        final Stream<ItemInventory> dataSources = inventoryDataSources.stream().map(QuickSightInventoryUtils::toItemInventory);
        // Each dataset summary costs one extra getDataSet call. One dataset can yield several
        // entries because its converter returns a collection that is flattened here.
        final Stream<ItemInventory> datasets = inventoryDataSets.stream()
                .map(dataset -> {
                    final DataSet dataSet = client.getDataSet(dataset.dataSetId());
                    return QuickSightInventoryUtils.toItemInventory(dataset, dataSet);
                })
                .flatMap(Collection::stream);
        final Stream<ItemInventory> analyses = inventoryAnalyses.stream().map(QuickSightInventoryUtils::toItemInventory);
        final Stream<ItemInventory> dashboards = inventoryDashboards.stream().map(QuickSightInventoryUtils::toItemInventory);

        // The streams are lazy, so the per-dataset calls happen during this collect. Collecting
        // here runs every client call inside inventory() and lets the size be logged. Entries come
        // out grouped as data sources, then datasets, then analyses, then dashboards.
        final List<ItemInventory> items = Stream.of(dataSources, datasets, analyses, dashboards)
                .flatMap(i -> i)
                .collect(Collectors.toList());

        log.entry("quicksight_inventory_end").with("inventory_size", items.size()).debug();

        return items.stream();
    }

    @Override
    public Stream<Item> extractItems(Stream<ItemIdentifier> stream) {
        log.entry("quicksight_connection_extract_items")
                .with("connection_code", connectionCode)
                .debug();
        // Lazy: each identifier is resolved only when the returned stream is consumed, and each
        // yields zero or one item.
        return stream.flatMap(this::extractItem);
    }

    Stream<Item> extractItem(ItemIdentifier itemIdentifier) {
        final TracingContext ctx = TracingContext.extractItem(connectionCode, itemIdentifier);

        // Collectors.toMap throws IllegalStateException when two identification properties share a
        // key.
        final Map<String, String> identificationProperties = itemIdentifier.getIdentificationProperties()
                .stream()
                .collect(Collectors.toMap(IdentificationProperty::getKey, IdentificationProperty::getValue));

        final String arn = identificationProperties.get("arn");
        // The type value is upper-cased before the enum lookup, so "dashboard" selects DASHBOARD;
        // a value with no matching constant makes valueOf throw IllegalArgumentException.
        final QuickSightEnums.AssetType itemType = QuickSightEnums.AssetType.valueOf(identificationProperties.get("type").toUpperCase());

        switch (itemType) {
            case DATASOURCE:
                return Stream.of(QuickSightModel.modelDataSource(ctx, client.getDataSource(arn)));
            case PHYSICAL:
                // A physical item is one table inside a dataset, chosen by using the "table"
                // property as the key into the dataset's physical table map.
                final String physicalTableName = identificationProperties.get("table");
                final DataSet dataSet = client.getDataSet(arn);
                final Map<String, PhysicalTable> map = dataSet.physicalTableMap();
                final PhysicalTable table = map.get(physicalTableName);

                // A table type this SDK does not know still produces an item, with a warning and
                // no data source.
                if (table.type() == PhysicalTable.Type.UNKNOWN_TO_SDK_VERSION) {
                    log.entry("quicksight_client_unsupported_physical_table")
                            .with("connection_code", connectionCode)
                            .with("message", String.format("Unsupported physical table detected in dataset %s. Metadata for it may be incomplete.", dataSet.name()))
                            .warn();
                }
                // For known types, the data source is fetched by the ARN taken from the table's
                // type-specific part; see getDataSourceArn.
                final DataSource dataSource = table.type() == PhysicalTable.Type.UNKNOWN_TO_SDK_VERSION ? null : client.getDataSource(getDataSourceArn(table));
                return Stream.of(QuickSightModel.modelDataSetPhysical(
                                ctx,
                                client.getDataSet(arn),
                                dataSource,
                                physicalTableName));
            case PROCESSING:
                return Stream.of(QuickSightModel.modelDataSetProcessing(ctx, client.getDataSet(arn)));
            case OUTPUT:
                return Stream.of(QuickSightModel.modelDataSetOutput(ctx, client.getDataSet(arn)));
            case ANALYSIS:
                final Analysis analysis = client.getAnalysis(arn);
                final List<String> dataSetArns = analysis.dataSetArns();

                // Keyed by each fetched dataset's own ARN so the model can match the analysis's
                // references. Repeated ARNs in the list would make toMap throw
                // IllegalStateException.
                final Map<String, DataSet> datasetRefs = dataSetArns.stream()
                        .map(client::getDataSet)
                        .collect(Collectors.toMap(DataSet::arn, ds -> ds));

                return Stream.of(QuickSightModel.modelAnalysis(ctx, analysis, datasetRefs));
            case DASHBOARD:
                final Dashboard dashboard = client.getDashboard(arn);
               final List<String> linkEntityArns = dashboard.linkEntities();

               // Each linked entity ARN is fetched as an analysis and keyed by its ARN for
               // modelDashboard.
               final Map<String, Analysis> analysisRefs = linkEntityArns.stream()
                        .map(client::getAnalysis)
                        .collect(Collectors.toMap(Analysis::arn, analysisRef -> analysisRef));

                return Stream.of(QuickSightModel.modelDashboard(ctx, dashboard, analysisRefs));
            // Reached for asset types not handled above; such identifiers produce no item.
            default:
                return Stream.empty();
        }
    }

    @NotNull
    private static String getDataSourceArn(PhysicalTable table) {
        switch (table.type()) {
            case S3_SOURCE:
                return table.s3Source().dataSourceArn();
            case RELATIONAL_TABLE:
                return table.relationalTable().dataSourceArn();
            case CUSTOM_SQL:
                return table.customSql().dataSourceArn();
            default:
                throw new IllegalStateException("Unexpected value: " + table.type());
        }
    }

    @Override
    public void close() {
        log.entry("quicksight_connection_close")
                .with("connection_code", connectionCode)
                .debug();
        // An IOException from the client is logged as a warning and not rethrown, so close()
        // itself does not fail on it.
        try {
            client.close();
        } catch (IOException e) {
            log.entry("quicksight_connection_close_failed")
                    .with("connection_code", connectionCode)
                    .warn();
        }
    }
}
