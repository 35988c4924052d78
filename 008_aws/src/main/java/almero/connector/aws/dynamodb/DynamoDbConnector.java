/*
 * Lists the DynamoDB tables visible to the client and turns one table at a time into a dataset
 * item. Inventory asks the AwsDynamoDbClient for dataset references and converts each into a
 * source path. Extraction parses a path back into an ItemRef, fetches the Dataset, and maps its
 * metadata and fields into the connector's source model. The same client serves every call and is
 * released in close.
 */
package almero.connector.aws.dynamodb;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import almero.connector.aws.AwsMetadata;
import almero.connector.aws.dynamodb.client.AwsDynamoDbClient;
import almero.connector.aws.dynamodb.client.Dataset;
import almero.connector.aws.dynamodb.client.Field;
import almero.connector.aws.dynamodb.client.ItemRef;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.DateUtil;
import almero.connector.commons.zeepath.ZeePathProcessor;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JDatasetCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.libs.time.TimeKeeper;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

/** This connector inventories and extracts dynamoDb tables from an AWS account */
public class DynamoDbConnector extends JDatasetCollect {

    private static final SimpleLogger log = SimpleLogger.of(DynamoDbConnector.class);

    private final String connectionCode;

    /**
     * Owned by this connector, which closes it in close.
     */
    private final AwsDynamoDbClient client;

    public DynamoDbConnector(String connectionCode, AwsDynamoDbClient client) {
        this.connectionCode = connectionCode;
        this.client = client;
    }

    @Override
    public Iterator<SourcePath> doInventory() {
        TracingContext ctx = TracingContext.inventory(connectionCode);
        log.entry("dynamodb_inventory")
                .context(ctx)
                .info();

        // The whole reference list is collected before returning, so the item count can be logged
        // and the client calls finish before iteration starts.
        List<SourcePath> inventory = client.getDatasetRefs(ctx)
                .stream()
                .map(ItemRef::toSourcePath)
                .collect(Collectors.toList());
        log.entry("dynamodb_inventory_success")
                .context(ctx)
                .with("nb_items", inventory.size())
                .info();
        return inventory.iterator();
    }

    @Override
    public Iterable<SourceItem> doExtractItems(ZeePath path) {
        final TracingContext ctx = TracingContext.extractItem(connectionCode, path);

        // Parsing the path into an ItemRef and the extraction both run inside the processor;
        // Collections::emptyList is its default result, so whenever it falls back, callers get an
        // empty list rather than null.
        ZeePathProcessor<ItemRef, List<SourceItem>> processor = ZeePathProcessor
                .<ItemRef, List<SourceItem>> builder("dynamodb_extract_items")
                .parser(ItemRef::of)
                .processor(ref -> this.extractDataset(ctx, ref))
                .defaultResult(Collections::emptyList)
                .build();

        return processor.process(ctx, path);
    }

    private List<SourceItem> extractDataset(TracingContext ctx, ItemRef itemRef) {
        Dataset dataset = client.getDataset(ctx, itemRef);
        // A missing table is not treated as an error: it is logged and yields no items.
        if (dataset == null) {
            log.entry("dynamodb_item_not_found")
                    .context(ctx)
                    .with("itemRef", itemRef)
                    .warn();
            return Collections.emptyList();
        }

        final List<SourceItem> sourceItems = new ArrayList<>();
        // A null creation date is stored as null through getDate; item count and size are copied
        // straight from the dataset.
        PropertyValueMap technicalMetaData = PropertyValueMap.create()
                .put(AwsMetadata.AWS_REGION, dataset.getReference().getRegion())
                .put(AwsMetadata.CREATED_AT, getDate(dataset.getCreatedAt()))
                .put(DynamoDbMetadata.TABLE_ITEMS_COUNT, dataset.getItemsCount())
                .put(DynamoDbMetadata.TABLE_SIZE, dataset.getSize());

        // Each table produces exactly one dataset item, and its update time is the moment of
        // extraction rather than a value read from AWS.
        sourceItems.add(ConnectorBuilders.sourceDataset(dataset.getReference().getName())
                .nativePath(dataset.getReference().toZeePath())
                .fields(getSourceFields(dataset.getFields()))
                .primaryKey(dataset.getPrimaryKeys())
                .description(dataset.getDescription())
                .technicalMetadata(technicalMetaData)
                .updateTime(TimeKeeper.now())
                .build());
        return sourceItems;
    }

    @NotNull
    private List<SourceField> getSourceFields(List<Field> fields) {
        // An AtomicInteger gives the lambda a mutable counter; incrementAndGet makes indexes start
        // at 1, so three fields get 1, 2 and 3 in list order.
        AtomicInteger index = new AtomicInteger();
        return fields.stream()
                .map(field -> ConnectorBuilders.sourceField(field.getName())
                        .key(field.getKey())
                        .nativeIndex(index.incrementAndGet())
                        .nativeType(field.getNativeType())
                        .dataType(field.getDataType())
                        .description(field.getDescription())
                        .nullable(field.isNullable())
                        .multivalued(field.isMultivalued())
                        .sourceProperties(PropertyValueMap.create()
                                .put(DynamoDbMetadata.FIELD_KIND, field.getKindAsString()))
                        .build())
                .collect(Collectors.toList());
    }

    private String getDate(Instant date) {
        // Returns null for a null instant, so the creation-date entry stays empty instead of
        // failing.
        return date != null ? DateUtil.display(date) : null;
    }

    @Override
    public void close() {
        log.entry("dynamodb_connector_close")
                .with("connection_code", connectionCode)
                .debug();
        // An IOException on close is logged as a warning and not rethrown, so shutdown carries on.
        try {
            client.close();
        } catch (IOException e) {
            log.entry("dynamodb_connector_close_failed")
                    .with("connection_code", connectionCode)
                    .warn();
        }
    }
}
