/*
 * Shared mapping for Glue Data Catalog connectors. It turns a Glue Table into the connector's
 * Dataset model, the table's columns into Fields, and a Dataset into the source item handed to the
 * platform along with technical metadata. Subclasses call toDataset and then toSourceItem. The
 * per-table and per-column mapping steps log a failure and return null instead of throwing, and
 * null Fields are dropped from the column list. The logger is supplied by the subclass, so the
 * entries are written under that subclass's logger.
 */
package almero.connector.aws.glue.datacatalog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.glue.model.Column;
import software.amazon.awssdk.services.glue.model.StorageDescriptor;
import software.amazon.awssdk.services.glue.model.Table;

import almero.connector.aws.common.ExtractKey;
import almero.connector.aws.glue.datacatalog.model.Dataset;
import almero.connector.aws.glue.datacatalog.model.DatasetItemRef;
import almero.connector.aws.glue.datacatalog.model.Field;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JDatasetCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.jdk.TagValue;
import almero.connector.libs.time.TimeKeeper;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;

public abstract class AbstractGlueDataCatalog extends JDatasetCollect {
    /**
     * Supplied by the subclass constructor and used for every mapping log entry.
     */
    private final SimpleLogger log;

    protected AbstractGlueDataCatalog(SimpleLogger log) {
        this.log = log;
    }

    /**
     * Maps a Glue table to a almero Dataset.
     *
     * @param ctx Contexte de Tracing.
     * @param reference {@link DatasetItemRef} of almero Dataset.
     * @param table a Glue table.
     * @return almero Dataset instance.
     */
    @Nullable
    protected Dataset toDataset(
            TracingContext ctx, DatasetItemRef reference, Table table) {

        try {
            // A table without a storage descriptor gets no regular columns and a null location,
            // while its partition keys are still mapped.
            final Optional<StorageDescriptor> descriptor =
                    Optional.ofNullable(table.storageDescriptor());

            // Regular columns come first, then partition keys, each in Glue's order; this order
            // later fixes the native indexes. For example, columns id and name with partition key
            // dt give indexes 1, 2 and 3.
            final List<Column> columnsWithPartitionKeys =
                    Stream.concat(
                                    descriptor.stream().flatMap(desc -> desc.columns().stream()),
                                    Optional.ofNullable(table.partitionKeys())
                                            .stream()
                                            .flatMap(Collection::stream))
                            .collect(Collectors.toUnmodifiableList());

            // The reference is the one passed in by the caller, not one rebuilt from the table's
            // own database and name.
            final Dataset item =
                    Dataset.builder()
                            .reference(reference)
                            .description(table.description())
                            .fields(getFields(ctx, columnsWithPartitionKeys))
                            .location(descriptor.map(StorageDescriptor::location).orElse(null))
                            .owner(table.owner())
                            .createdAt(table.createTime())
                            .updatedAt(table.updateTime())
                            .lastAccessAt(table.lastAccessTime())
                            .lastAnalyzeAt(table.lastAnalyzedTime())
                            .tableType(table.tableType())
                            .build();
            log.entry("glue_client_to_dataset")
                    .context(ctx)
                    .with("reference", reference)
                    .with("dataset", item)
                    .debug();
            return item;
        } catch (Exception e) {
            log.entry("glue_client_to_dataset_failed")
                    .context(ctx)
                    .with("reference", reference)
                    .with("table", table)
                    .error(e);
            return null;
        }
    }

    @NotNull
    protected List<Field> getFields(TracingContext ctx, List<Column> columns) {
        // Null columns give an empty list. ExtractKey.from receives the whole column list, the
        // current column and the name accessor. A column whose toField returns null is dropped,
        // and the remaining columns are still mapped.
        return columns != null
                ? columns.stream()
                .map(
                        column ->
                                toField(ctx, column, ExtractKey.from(ctx, columns, column, Column::name)))
                .filter(Objects::nonNull)
                .collect(Collectors.toUnmodifiableList())
                : Collections.emptyList();
    }

    /**
     * Maps a Glue table column to a almero Field.
     *
     * @param ctx Contexte de Tracing.
     * @param column column.
     * @param columnKey column key.
     * @return almero Field instance.
     */
    @Nullable
    protected Field toField(TracingContext ctx, Column column, @NotNull String columnKey) {
        // A failure is logged with the column but without the tracing context, and returns null so
        // that getFields drops this column.
        try {
            final Field item =
                    Field.builder()
                            .name(column.name())
                            .type(column.type())
                            .key(columnKey)
                            .description(column.comment())
                            .build();
            log.entry("glue_client_field").context(ctx).with("field", item).debug();
            return item;
        } catch (Exception e) {
            log.entry("glue_client_field_failed").with("column", column).error(e);
            return null;
        }
    }

    /**
     * Always returns a list holding exactly one source dataset.
     */
    protected List<SourceItem> toSourceItem(TracingContext ctx, Dataset dataset) {
        final List<SourceItem> sourceItems = new ArrayList<>();
        // Region and account come from the reference. The database name is stored as a
        // single-element tag list, and the other values are copied from the dataset as they are,
        // including nulls.
        final PropertyValueMap technicalMetaData =
                PropertyValueMap.create()
                        .put(GlueDataCatalogMetadata.AWS_REGION, dataset.getReference().getRegion())
                        .put(GlueDataCatalogMetadata.AWS_ACCOUNT_ID, dataset.getReference().getAccount())
                        .put(
                                GlueDataCatalogMetadata.DATABASE_NAME,
                                List.of(TagValue.apply(dataset.getReference().getDatabase())))
                        .put(GlueDataCatalogMetadata.LOCATION_URI, dataset.getLocation())
                        .put(GlueDataCatalogMetadata.OWNER, dataset.getOwner())
                        .put(GlueDataCatalogMetadata.CREATE_TIME, dataset.getCreatedAt())
                        .put(GlueDataCatalogMetadata.UPDATE_TIME, dataset.getUpdatedAt())
                        .put(GlueDataCatalogMetadata.LAST_ACCESS_TIME, dataset.getLastAccessAt())
                        .put(GlueDataCatalogMetadata.LAST_ANALYZED_TIME, dataset.getLastAnalyzeAt())
                        .put(GlueDataCatalogMetadata.TABLE_TYPE, dataset.getTableType());

        // The item is named after the table name in the reference, and its updateTime is the
        // extraction time from TimeKeeper, not the table's Glue update time.
        sourceItems.add(
                ConnectorBuilders.sourceDataset(dataset.getReference().getName())
                        .nativePath(dataset.getReference().toZeePath())
                        .fields(getSourceFields(dataset.getFields()))
                        .description(dataset.getDescription())
                        .technicalMetadata(technicalMetaData)
                        .updateTime(TimeKeeper.now())
                        .build()
        );
        return sourceItems;
    }

    @NotNull
    private List<SourceField> getSourceFields(List<Field> fields) {
        // The counter lives in an AtomicInteger because a lambda cannot change a plain local.
        // incrementAndGet makes indexes start at 1 and follow the order of the list, so three
        // fields get 1, 2 and 3, with no gap where a column was dropped earlier.
        final AtomicInteger index = new AtomicInteger();
        return fields.stream()
                .map(
                        field ->
                                ConnectorBuilders.sourceField(field.getName())
                                        .key(field.getKey())
                                        .nativeIndex(index.incrementAndGet())
                                        .nativeType(field.getNativeType())
                                        .dataType(field.getDataType())
                                        .description(field.getDescription())
                                        .build())
                .collect(Collectors.toUnmodifiableList());
    }
}
