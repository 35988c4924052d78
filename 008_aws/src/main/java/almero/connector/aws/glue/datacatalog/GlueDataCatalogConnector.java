/*
 * Glue Data Catalog connector for one connection, and the owner of its AwsGlueClient. Inventory
 * lists tables through the client, maps each one to a DatasetItemRef, removes duplicates and
 * returns the results as source paths. Extraction parses a ZeePath back into a DatasetItemRef and
 * fetches that single table with getDataset. It then maps the table with toDataset and
 * toSourceItem, and a missing table or a failed mapping yields an empty result. Closing the
 * connector closes the client.
 */
package almero.connector.aws.glue.datacatalog;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.glue.model.Table;

import almero.connector.aws.glue.client.AwsGlueClient;
import almero.connector.aws.glue.datacatalog.model.Dataset;
import almero.connector.aws.glue.datacatalog.model.DatasetItemRef;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.zeepath.ZeePathProcessor;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

public class GlueDataCatalogConnector extends AbstractGlueDataCatalog {

    private static final SimpleLogger log = SimpleLogger.of(GlueDataCatalogConnector.class);

    private final String connectionCode;
    private final AwsGlueClient client;

    public GlueDataCatalogConnector(String connectionCode, AwsGlueClient client) {
        super(log);
        this.connectionCode = connectionCode;
        this.client = client;
    }

    @Override
    public Iterator<SourcePath> doInventory() {
        final TracingContext ctx = TracingContext.inventory(connectionCode);
        log.entry("glue_datacatalog_inventory").context(ctx).info();

        // Every reference is collected before the iterator is returned, so the whole catalog is
        // listed first.
        final List<SourcePath> inventory =
                getDatasetRefs(ctx).stream()
                        .map(DatasetItemRef::toSourcePath)
                        .collect(Collectors.toUnmodifiableList());

        log.entry("glue_datacatalog_inventory_success")
                .context(ctx)
                .with("nb_items", inventory.size())
                .info();

        return inventory.iterator();
    }

    /**
     * Extrait tous les référencements (DatasetItemRef) des tables de la connexion Glue DataCatalog.
     *
     * @return les référencements des tables.
     */
    @NotNull
    public List<DatasetItemRef> getDatasetRefs(TracingContext ctx) {
        log.entry("glue_client_datasetsrefs").context(ctx).info();
        try {
            // Called without an account id, so only the caller's default catalog is read. Failed
            // references are dropped and duplicates are removed with DatasetItemRef equality. Any
            // exception, including one raised while pages are fetched, discards references already
            // gathered and yields an empty list.
            return client.getTables(ctx)
                    .map(table -> toItemRef(ctx, table))
                    .filter(Objects::nonNull)
                    .distinct()
                    .collect(Collectors.toUnmodifiableList());
        } catch (Exception e) {
            log.entry("glue_client_datasetsrefs_failed").context(ctx).error(e);
            return Collections.emptyList();
        }
    }

    @Nullable
    protected DatasetItemRef toItemRef(TracingContext ctx, Table table) {
        try {
            // The reference gets the client's region and the table's database and name; no account
            // is set here.
            final DatasetItemRef reference =
                    DatasetItemRef.builder()
                            .region(client.getRegionId())
                            .database(table.databaseName())
                            .name(table.name())
                            .build();
            log.entry("glue_client_datasetref").context(ctx).with("itemref", reference).debug();
            return reference;
        } catch (Exception e) {
            log.entry("glue_client_datasetref_failed").context(ctx).with("table", table).error(e);
            return null;
        }
    }

    @Override
    public Iterable<SourceItem> doExtractItems(ZeePath path) {
        final TracingContext ctx = TracingContext.extractItem(connectionCode, path);
        // The parser turns the path into a reference and the processor extracts it, with an empty
        // list as the default result.
        final ZeePathProcessor<DatasetItemRef, List<SourceItem>> processor =
                ZeePathProcessor.<DatasetItemRef, List<SourceItem>>builder("glue_datacatalog_extract_items")
                        .parser(DatasetItemRef::of)
                        .processor(ref -> extractDataset(ctx, ref))
                        .defaultResult(Collections::emptyList)
                        .build();
        return processor.process(ctx, path);
    }

    private List<SourceItem> extractDataset(TracingContext ctx, DatasetItemRef datasetItemRef) {
        // Called without an account id. Null covers both a table that is absent and a failed
        // lookup, because getDataset turns errors into null.
        final Table table = client.getDataset(ctx, datasetItemRef);
        if (table == null) {
            log.entry("glue_datacatalog_item_not_found")
                    .context(ctx)
                    .with("itemRef", datasetItemRef)
                    .warn();
            return Collections.emptyList();
        }

        // toDataset returns null on a mapping failure, which is logged with the same key as a
        // missing table and also yields no items.
        final Dataset dataset = toDataset(ctx, datasetItemRef, table);
        if (dataset == null) {
            log.entry("glue_datacatalog_item_not_found")
                    .context(ctx)
                    .with("itemRef", datasetItemRef)
                    .warn();
            return Collections.emptyList();
        }

        return toSourceItem(ctx, dataset);
    }

    @Override
    public void close() {
        log.entry("glue_datacatalog_connector_close").with("connection_code", connectionCode).debug();
        try {
            // An IOException while closing is logged as a warning with the connection code only,
            // without the exception, and is not rethrown.
            client.close();
        } catch (IOException e) {
            log.entry("glue_datacatalog_connector_close_failed")
                    .with("connection_code", connectionCode)
                    .warn();
        }
    }
}
