package almero.connector.aws.quicksight.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import software.amazon.awssdk.services.quicksight.model.AnalysisSummary;
import software.amazon.awssdk.services.quicksight.model.DashboardSummary;
import software.amazon.awssdk.services.quicksight.model.DataSet;
import software.amazon.awssdk.services.quicksight.model.DataSetSummary;
import software.amazon.awssdk.services.quicksight.model.DataSourceSummary;
import software.amazon.awssdk.services.quicksight.model.PhysicalTable;

import almero.connector.aws.quicksight.client.QuickSightEnums;
import almero.connector.common.IdentificationProperty;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemInventory;
import almero.connector.common.LabelIdentifier;

/**
 * Utility class to help in the creation of the {@link ItemInventory}.
 */
public class QuickSightInventoryUtils {
    /**
     * These keys name the identification properties; changing a value changes every item
     * identifier and label built below.
     */
    public static final String TYPE = "type";
    public static final String CREATED_TIME = "created_time";
    public static final String ARN = "arn";
    public static final String LABEL = "label";
    public static final String NAME = "name";
    public static final String TABLE = "table";
    /**
     * Create an {@link ItemInventory} based on identifiers and labels given in parameter.
     *
     * @param identifiers List of {@link Map.Entry} String identifiers containing all key/value required to create the {@link ItemIdentifier}.
     * @param labels      List of {@link Map.Entry} String labels containing all key/value required to create the {@link LabelIdentifier}.
     * @return {@link ItemInventory}.
     */
    public static ItemInventory createItemInventory(final List<Map.Entry<String, String>> identifiers, final List<Map.Entry<String, String>> labels) {
        // Identifier and label entries keep their list order, so the property order follows the
        // caller's list.
        final List<IdentificationProperty> itemIdentifiers = createIdentificationProperties(identifiers);
        final List<IdentificationProperty> labelIdentifiers = createIdentificationProperties(labels);

        // Identifier properties (type, creation time, ARN) and label properties (label, name) are
        // kept apart so the name can change without changing the item's identity.
        return ItemInventory.builder()
                .itemIdentifier(ItemIdentifier.of(itemIdentifiers))
                .labelIdentifier(LabelIdentifier.of(labelIdentifiers))
                .build();
    }


    /**
     * Create a list of {@link IdentificationProperty} from {@link Map.Entry}
     *
     * @param keysValues Maps regrouping key and value.
     * @return List of {@link IdentificationProperty}
     */
    public static List<IdentificationProperty> createIdentificationProperties(List<Map.Entry<String, String>> keysValues) {
        // Entries are copied in order with no deduplication; two entries with the same key both
        // become properties.
        return keysValues
                .stream()
                .map(entry -> IdentificationProperty.of(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList());
    }

    /**
     * Create a {@link ItemInventory} based on the {@link DataSourceSummary} given in parameter.
     *
     * @param dataSourceSummary Data source.
     * @return An {@link ItemInventory}
     */
    public static ItemInventory toItemInventory(final DataSourceSummary dataSourceSummary) {

        // createdTime() is dereferenced with toString(), so a summary without a creation time
        // throws NullPointerException here.
        return createItemInventory(List.of(
                        Map.entry(TYPE, QuickSightEnums.AssetType.DATASOURCE.type()),
                        Map.entry(CREATED_TIME, dataSourceSummary.createdTime().toString()),
                        Map.entry(ARN, dataSourceSummary.arn())
                ),
                List.of(
                        Map.entry(LABEL, QuickSightEnums.AssetType.DATASOURCE.label()),
                        Map.entry(NAME, dataSourceSummary.name())
                ));
    }

    /**
     * Create a {@link ItemInventory} based on the {@link DashboardSummary} given in parameter.
     *
     * @param dashboardSummary Dashboard.
     * @return An {@link ItemInventory}
     */
    public static ItemInventory toItemInventory(final DashboardSummary dashboardSummary) {

        // Same identifier layout as data sources; only the asset type tells a dashboard from
        // another asset with the same ARN.
        return createItemInventory(List.of(
                        Map.entry(TYPE, QuickSightEnums.AssetType.DASHBOARD.type()),
                        Map.entry(CREATED_TIME, dashboardSummary.createdTime().toString()),
                        Map.entry(ARN, dashboardSummary.arn())
                ),
                List.of(
                        Map.entry(LABEL, QuickSightEnums.AssetType.DASHBOARD.label()),
                        Map.entry(NAME, dashboardSummary.name())
                ));
    }

    /**
     * Create a {@link ItemInventory} based on the {@link AnalysisSummary} given in parameter.
     *
     * @param analysisSummary Analysis.
     * @return An {@link ItemInventory}
     */
    public static ItemInventory toItemInventory(final AnalysisSummary analysisSummary) {

        // As with dashboards, the asset type keeps this item distinct while sharing the identifier
        // keys.
        return createItemInventory(List.of(
                        Map.entry(TYPE, QuickSightEnums.AssetType.ANALYSIS.type()),
                        Map.entry(CREATED_TIME, analysisSummary.createdTime().toString()),
                        Map.entry(ARN, analysisSummary.arn())
                ),
                List.of(
                        Map.entry(LABEL, QuickSightEnums.AssetType.ANALYSIS.label()),
                        Map.entry(NAME, analysisSummary.name())
                ));
    }

    /**
     * Create a list of {@link ItemInventory} based on the {@link DataSetSummary} & {@link DataSet} given in parameter:
     * one per physical table, plus one output and one processing item.
     *
     * @param dataSetSummary Data set summary.
     * @param dataSet        Data set.
     * @return A list of {@link ItemInventory}
     */
    public static List<ItemInventory> toItemInventory(final DataSetSummary dataSetSummary, final DataSet dataSet) {
        // A data set yields several items that share its ARN, creation time and name; the asset
        // type, and for tables the map key, keeps their identifiers distinct.
        final List<ItemInventory> inventory = new ArrayList<>();
        // Iteration follows the SDK map's order, so the order of physical table items is the
        // map's.
        final Map<String, PhysicalTable> physicalTablesMap = dataSet.physicalTableMap();
        // A data set with no physical tables still yields exactly the output and processing items;
        // with 3 tables the list holds 5 items.
        for (Map.Entry<String, PhysicalTable> entry : physicalTablesMap.entrySet()) {
            // The physical table key is added as an extra identifier so tables of one data set do
            // not collide.
            inventory.add(
                    createItemInventory(List.of(
                                    Map.entry(TABLE, entry.getKey()),
                                    Map.entry(TYPE, QuickSightEnums.AssetType.PHYSICAL.type()),
                                    Map.entry(CREATED_TIME, dataSetSummary.createdTime().toString()),
                                    Map.entry(ARN, dataSetSummary.arn())
                            ),
                            List.of(
                                    Map.entry(LABEL, QuickSightEnums.AssetType.PHYSICAL.label()),
                                    Map.entry(NAME, dataSetSummary.name()))
                    )
            );
        }

        // The output item is always added after the physical tables, once per data set.
        inventory.add(createItemInventory(List.of(
                        Map.entry(TYPE, QuickSightEnums.AssetType.OUTPUT.type()),
                        Map.entry(CREATED_TIME, dataSetSummary.createdTime().toString()),
                        Map.entry(ARN, dataSetSummary.arn())
                ),
                List.of(
                        Map.entry(LABEL, QuickSightEnums.AssetType.OUTPUT.label()),
                        Map.entry(NAME, dataSetSummary.name()))));
        // The processing item is always last, so callers get tables, then output, then processing.
        inventory.add(
                createItemInventory(List.of(
                                Map.entry(TYPE, QuickSightEnums.AssetType.PROCESSING.type()),
                                Map.entry(CREATED_TIME, dataSetSummary.createdTime().toString()),
                                Map.entry(ARN, dataSetSummary.arn())
                        ),
                        List.of(
                                Map.entry(LABEL, QuickSightEnums.AssetType.PROCESSING.label()),
                                Map.entry(NAME, dataSetSummary.name()))));
        return inventory;
    }

}
