/*
 * Inventories and extracts Glue tables across several AWS accounts, each served by its own client
 * from a map keyed by account and region. Inventory asks every client for its tables and turns
 * them into dataset references that carry account, region, database and table name. Extraction
 * parses such a reference back out of a path, rebuilds the account key to pick the client, and
 * fetches and converts the table. close shuts down every client in the map.
 */
package almero.connector.aws.glue.datacatalog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.glue.model.Table;

import almero.connector.aws.glue.client.AwsGlueAccount;
import almero.connector.aws.glue.client.AwsGlueClient;
import almero.connector.aws.glue.datacatalog.model.DatasetItemRef;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.zeepath.ZeePathProcessor;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

public class GlueMultiDataCatalogConnector extends AbstractGlueDataCatalog {
    private static final SimpleLogger log = SimpleLogger.of(GlueMultiDataCatalogConnector.class);

    private final String connectionCode;

    /**
     * Shared by inventory, extraction and close.
     */
    private final Map<AwsGlueAccount, AwsGlueClient> clients;

    public GlueMultiDataCatalogConnector(String connectionCode, Map<AwsGlueAccount, AwsGlueClient> clients) {
        super(log);
        this.connectionCode = connectionCode;
        this.clients = clients;
    }

    /**
     * The inventory is materialized in full before iterating, so the item count can be logged.
     */
    @Override
    public Iterator<SourcePath> doInventory() {
        TracingContext ctx = TracingContext.inventory(connectionCode);
        log.entry("glue_datacatalog_inventory").context(ctx).info();
        var inventory = getDatasetRefs(ctx).stream().map(DatasetItemRef::toSourcePath).collect(Collectors.toUnmodifiableList());
        log.entry("glue_datacatalog_inventory_success").context(ctx).with("nb_items", inventory.size()).info();
        return inventory.iterator();
    }

    @NotNull
    public List<DatasetItemRef> getDatasetRefs(TracingContext ctx) {
        log.entry("glue_client_datasetsrefs").context(ctx).info();
        final List<DatasetItemRef> inventory = new ArrayList<>();
        clients.forEach((account, client) -> {
            try {
                // distinct only removes duplicates within one account's batch. The batches are
                // appended without any check across accounts.
                inventory.addAll(
                        client.getTables(ctx, account.getAccountId())
                                .map(table -> toItemRef(ctx, account.getAccountId(), client.getRegionId(), table))
                                .filter(Objects::nonNull) // Dropping references that failed to convert (exception in previous step), and unable to create SourcePaths
                                .distinct() // Removing duplicate references
                                .collect(Collectors.toUnmodifiableList()));
            } catch (Exception e) {
                log.entry("glue_client_datasetsrefs_failed").context(ctx).error(e);
            }
        });
        return inventory;
    }

    /**
     * A path that does not parse into a DatasetItemRef gives the empty default instead of an
     * error.
     */
    @Override
    public Iterable<SourceItem> doExtractItems(ZeePath path) {
        final TracingContext ctx = TracingContext.extractItem(connectionCode, path);
        var processor = ZeePathProcessor.<DatasetItemRef, List<SourceItem>>builder("glue_datacatalog_extract_items")
                .parser(DatasetItemRef::of)
                .processor(ref -> extractDataset(ctx, ref))
                .defaultResult(Collections::emptyList)
                .build();
        return processor.process(ctx, path);
    }

    /**
     * Returns an empty list, with a warning, when the reference has no account, when the table is
     * not returned, or when it cannot be converted.
     */
    private List<SourceItem> extractDataset(TracingContext ctx, DatasetItemRef datasetItemRef) {
        if (datasetItemRef.getAccount() == null) {
            log.entry("glue_datacatalog_account_not_found").context(ctx).with("itemRef", datasetItemRef).warn();
            return Collections.emptyList();
        }
        // Rebuilds the map key from the reference's account and region. This pair must match what
        // toItemRef stored during inventory.
        AwsGlueAccount account = new AwsGlueAccount(datasetItemRef.getAccount(), datasetItemRef.getRegion());
        // The account id is passed explicitly, because the client serves the account that the
        // reference names.
        final var table = clients.get(account).getDataset(ctx, datasetItemRef, account.getAccountId());
        if (table == null) {
            log.entry("glue_datacatalog_item_not_found").context(ctx).with("itemRef", datasetItemRef).warn();
            return Collections.emptyList();
        }

        final var dataset = toDataset(ctx, datasetItemRef, table);
        if (dataset == null) {
            log.entry("glue_datacatalog_item_not_found").context(ctx).with("itemRef", datasetItemRef).warn();
            return Collections.emptyList();
        }

        return toSourceItem(ctx, dataset);
    }

    @Nullable
    protected DatasetItemRef toItemRef(TracingContext ctx, String accountId, String regionId, Table table) {
        try {
            DatasetItemRef reference = DatasetItemRef.builder()
                    .account(accountId)
                    .region(regionId)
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

    /**
     * An IOException from one client is logged and the loop goes on, so the remaining clients are
     * still closed.
     */
    @Override
    public void close() {
        log.entry("glue_datacatalog_connector_close").with("connection_code", connectionCode).debug();
        clients.forEach((key, value) -> {
            try {
                value.close();
            } catch (IOException e) {
                log.entry("glue_datacatalog_connector_close_failed").with("connection_code", connectionCode).with("account_id", key).warn();
            }
        });
    }
}
