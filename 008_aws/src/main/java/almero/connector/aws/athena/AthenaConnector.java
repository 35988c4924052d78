/*
 * Lists and extracts Athena tables as datasets through one AwsAthenaClient. Inventory walks every
 * data catalog, then each catalog's databases, then each database's tables, turning each table
 * into an ItemRef and then a SourcePath. Extraction parses a ZeePath back into an ItemRef, fetches
 * that table's metadata from the client and builds one dataset with its columns and technical
 * metadata. The client and connection code are shared by all calls, and close releases the client,
 * so it belongs after inventory and extraction.
 */
package almero.connector.aws.athena;

import java.io.IOException;
import java.time.Instant;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.athena.model.Column;

import almero.connector.aws.AwsMetadata;
import almero.connector.aws.athena.client.AthenaTable;
import almero.connector.aws.athena.client.AwsAthenaClient;
import almero.connector.aws.athena.client.ImmutableAthenaDatabase;
import almero.connector.aws.athena.client.ImmutableItemRef;
import almero.connector.aws.athena.client.ItemRef;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.DateUtil;
import almero.connector.commons.zeepath.ZeePathProcessor;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JDataType;
import almero.connector.jdk.JDatasetCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.libs.time.TimeKeeper;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

/**
 * AWS Athena connector
 */
public class AthenaConnector extends JDatasetCollect {
  private static final SimpleLogger log = SimpleLogger.of(AthenaConnector.class);
  /**
   * Connection name, used only to build tracing contexts and to tag the close log entries.
   */
  private final String connectionCode;
  private final AwsAthenaClient client;

  public AthenaConnector(String connectionCode, AwsAthenaClient client) {
    this.connectionCode = connectionCode;
    this.client = client;
  }

  @Override
  public Iterator<SourcePath> doInventory() {
    TracingContext ctx = TracingContext.inventory(connectionCode);

    log.entry("athena_inventory").context(ctx).info();
    // When getDatasetRefs fails it returns an empty list, so inventory then reports zero items
    // rather than throwing.
    List<SourcePath> inventory =
            getDatasetRefs(ctx)
                    .stream()
                    .map(ItemRef::toSourcePath)
                    .collect(Collectors.toList());

    log
        .entry("athena_inventory_success")
        .context(ctx)
        .with("nb_items", inventory.size())
        .info();

    return inventory.iterator();
  }

  @NotNull
  public List<ItemRef> getDatasetRefs(TracingContext ctx) {
    log.entry("athena_get_datasets_refs").context(ctx).info();
    try {
      // The region id is read from the client once per table and kept in each ref beside the
      // catalog, database and table names. Null refs from failed builds are dropped and duplicates
      // are removed by equality.
      List<ItemRef> datasetRefs = client.getDataCatalogs(ctx)
              .flatMap(dataCatalog -> client.getDatabases(ctx, dataCatalog)
                      .map(database -> ImmutableAthenaDatabase
                              .builder()
                              .catalog(dataCatalog)
                              .database(database)
                              .build()))
              .flatMap(athenaDatabase -> client.getTables(ctx, athenaDatabase)
                      .map(table -> toItemRef(ctx, client.getRegion().id(), athenaDatabase.getCatalog(), athenaDatabase.getDatabase(),
                              table)))
              .filter(Objects::nonNull)
              .distinct()
              .collect(Collectors.toList());

      log
              .entry("athena_client_get_data_catalogs_success")
              .context(ctx)
              .with("dataset_refs", datasetRefs)
              .debug();

      return datasetRefs;
    } catch (Exception e) {
      log.entry("athena_client_get_datasets_refs_failed").context(ctx).error(e);
      return Collections.emptyList();
    }
  }

  @Nullable
  private ItemRef toItemRef(TracingContext ctx, String awsRegion, String catalogName, String databaseName, String tableName) {
    try {
      ItemRef reference = ImmutableItemRef
              .builder()
              .awsRegion(awsRegion)
              .catalogName(catalogName)
              .databaseName(databaseName)
              .tableName(tableName)
              .build();

      log.entry("athena_datasetref").context(ctx).with("itemref", reference).debug();
      return reference;
    } catch (Exception e) {
      log
              .entry("athena_datasetref_failed")
              .context(ctx)
              .with("aws_region", awsRegion)
              .with("table_name", tableName)
              .error(e);
    }
    return null;
  }

  @Override
  public Iterable<SourceItem> doExtractItems(ZeePath path) {
    TracingContext ctx = TracingContext.extractItem(connectionCode, path);
    // ItemRef::of parses the path, extractDataset runs on the parsed ref, and an empty list is the
    // default result.
    ZeePathProcessor<ItemRef, List<SourceItem>> processor =
      ZeePathProcessor.<ItemRef, List<SourceItem>>builder("athena_extract_items")
        .parser(ItemRef::of)
        .processor(ref -> extractDataset(ctx, ref))
        .defaultResult(Collections::emptyList)
        .build();

    return processor.process(ctx, path);
  }

  private List<SourceItem> extractDataset(TracingContext ctx, ItemRef itemRef) {
    // A null table from the client means the item is skipped with a warning and no dataset is
    // produced.
    AthenaTable table = client.getTableMetadata(ctx, itemRef);

    if (table == null) {
      log
          .entry("athena_connector_extract_dataset_failed")
          .context(ctx)
          .with("item_ref", itemRef)
          .warn();

      return Collections.emptyList();
    }

    // Creation time goes through getDate, so a missing time is stored as null; the other values
    // are taken from the table as they are.
    PropertyValueMap technicalMetaData =
        PropertyValueMap.create()
          .put(AwsMetadata.CREATED_AT, getDate(table.getCreateTime()))
          .put(AthenaMetadata.FORMAT, table.getFormat())
          .put(AthenaMetadata.LOCATION, table.getLocation())
          .put(AthenaMetadata.TABLE_TYPE, table.getTableType())
          .put(AthenaMetadata.PARTITIONED_BY, table.getPartitions());

    // Exactly one dataset is returned per ref, named by the table name and stamped with the
    // current time as its update time.
    return Collections.singletonList(ConnectorBuilders.sourceDataset(table.getReference().getTableName())
        .nativePath(table.getReference().toZeePath())
        .fields(getSourceFields(ctx, table.getFields()))
        .description(table.getDescription())
        .technicalMetadata(technicalMetaData)
        .updateTime(TimeKeeper.now())
        .build());
  }

  @NotNull
  private List<SourceField> getSourceFields(TracingContext ctx, List<Column> fields) {
    // A counter object is needed because the lambda cannot change a local int; incrementAndGet
    // makes indexes start at 1, so columns a, b, c get 1, 2, 3 in list order.
    AtomicInteger index = new AtomicInteger();
    return fields
        .stream()
        .map(
          column ->
            ConnectorBuilders.sourceField(column.name())
              .key(column.name())
              .nativeIndex(index.incrementAndGet())
              .nativeType(column.type())
              .dataType(fieldType(column.type()))
              .description(column.comment())
              .build())
        .collect(Collectors.toList());
  }

  /**
   * Formats the instant for display, passing null through unchanged.
   */
  private String getDate(Instant date) {
    return date != null ? DateUtil.display(date) : null;
  }

  /**
   * Maps an Athena type name to a JDataType by exact, case-insensitive match; null or unmatched
   * names give Unknown. Only bare names match, so "INT" gives Integer but "decimal(10,2)" or
   * "array<string>" gives Unknown.
   */
  public static JDataType fieldType(String type) {
    if (type == null)
      return JDataType.Unknown;

    switch (type.toLowerCase(Locale.US)) {
      case "boolean":
        return JDataType.Boolean;
      case "tinyint":
        return JDataType.Byte;
      case "smallint":
        return JDataType.Short;
      case "int":
      case "integer":
        return JDataType.Integer;
      case "bigint":
        return JDataType.BigDecimal;
      case "decimal":
        return JDataType.Double;
      case "float":
        return JDataType.Float;
      case "char":
      case "varchar":
      case "string":
        return JDataType.String;
      case "binary":
        return JDataType.Binary;
      case "date":
        return JDataType.Date;
      case "timestamp":
        return JDataType.Timestamp;
      case "map":
        return JDataType.Map;
      case "array":
      case "struct":
        return JDataType.Struct;
      case "null":
        return JDataType.Null;
      default:
        return JDataType.Unknown;
    }
  }

  @Override
  public void close() {
    log.entry("athena_connector_close")
            .with("connection_code", connectionCode)
            .debug();
    // A failing client close is logged as a warning without the exception and is not rethrown, so
    // close does not fail on IOException.
    try {
      client.close();
    } catch (IOException e) {
      log.entry("athena_connector_close_failed")
              .with("connection_code", connectionCode)
              .warn();

    }
  }
}
