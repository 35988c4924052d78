/*
 * Lists the data catalogs visible to the connection's work group as a one-column result of catalog
 * names. Each call to iterator builds a fresh paging iterator from the configuration's async
 * Athena client, request timeout and work group. That iterator sends one ListDataCatalogs request
 * per page with whatever continuation token it is given, and stringValue turns each returned
 * catalog summary into its name. ListDatabasesResultSet also calls iterator directly to walk the
 * catalogs.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;
import com.amazon.athena.jdbc.configuration.ConnectionConfiguration;
import com.amazon.athena.jdbc.support.PaginatingIteratorBase;
import com.amazon.athena.logging.AthenaLogger;

import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.DataCatalogSummary;
import software.amazon.awssdk.services.athena.model.ListDataCatalogsRequest;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.utils.Pair;

/**
 * Lists the names of all data catalogs available in Athena for the configured work group.
 */
public class ListDataCatalogsResultSet extends IteratorResultSetBase<DataCatalogSummary> {

    private static final AthenaLogger logger = AthenaLogger.of(ListDataCatalogsResultSet.class);
    private static final String CATALOGS_TABLE_NAME = "CATALOGS";
    /**
     * Reported as TABLE_CAT, the JDBC name for a catalog column, while the table is called
     * CATALOGS.
     */
    private static final String CATALOG_COLUMN_NAME = "TABLE_CAT";
    /**
     * A single non-null VARCHAR column of precision 256.
     */
    private static final ResultSetMetadata META_DATA =
        ResultSetMetadata.builder()
            .columnInfo(
                ColumnInfo.builder()
                    .label(CATALOG_COLUMN_NAME)
                    .name(CATALOG_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(CATALOGS_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .caseSensitive(false)
                    .nullable(ColumnNullable.NOT_NULL)
                    .build()
            )
            .build();

    /**
     * Read only when iterator is called, to obtain the client, timeout and work group.
     */
    private final ConnectionConfiguration configuration;

    public ListDataCatalogsResultSet(ConnectionConfiguration configuration) {
        super(META_DATA);
        this.configuration = configuration;
    }

    @Override
    protected Iterator<DataCatalogSummary> iterator() {
        // A new iterator per call, so no paging state is shared between calls.
        return new DataCatalogsIterator(
            configuration.getAthenaSdkClient(),
            configuration.getApiRequestTimeout(),
            configuration.getWorkGroup()
        );
    }

    /**
     * Static nested, so it holds no reference to the enclosing result set; everything it needs
     * arrives through the constructor.
     */
    private static class DataCatalogsIterator extends PaginatingIteratorBase<DataCatalogSummary> {

        private final AthenaAsyncClient athenaClient;
        private final String workGroup;

        DataCatalogsIterator(
            final AthenaAsyncClient athenaClient,
            final Duration requestTimeout,
            final String workGroup
        ) {
            super(requestTimeout);
            this.athenaClient = athenaClient;
            this.workGroup = workGroup;
        }

        @Override
        protected CompletableFuture<Pair<List<DataCatalogSummary>, Optional<String>>> loadNextPage(
            Optional<String> nextToken
        ) {
            // An empty token becomes null, so a request without a token carries no continuation
            // token.
            final ListDataCatalogsRequest request = ListDataCatalogsRequest
                .builder()
                .workGroup(workGroup)
                .nextToken(nextToken.orElse(null))
                .build();
            logger.debug("Listing catalogs");
            logger.trace("Sending ListDataCatalogs request: {}", request);
            // whenComplete only logs a failure; the returned future still completes exceptionally,
            // so thenApply is skipped and the error reaches whoever waits on the page.
            return athenaClient
                .listDataCatalogs(request)
                .whenComplete(
                    (response, error) -> {
                        if (error != null) {
                            final String message = String.format("Could not list catalogs: %s", error.getMessage());
                            logger.warn(message, error);
                        }
                    }
                )
                .thenApply(response -> {
                    logger.info("Listing catalogs succeeded, got {} catalog(s)", response.dataCatalogsSummary().size());
                    // A null nextToken in the response becomes an empty Optional, marking that no
                    // further page was offered.
                    return Pair.of(response.dataCatalogsSummary(), Optional.ofNullable(response.nextToken()));
                });
        }
    }

    @Override
    protected String stringValue(final DataCatalogSummary row, final int columnIndex) {
        // There is only one column, the catalog name, so columnIndex is ignored.
        return row.catalogName();
    }
}
