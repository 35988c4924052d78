/*
 * Produces the JDBC schema listing, one row per database with its schema name and catalog name, by
 * asking Athena for the databases of each catalog. The constructor unescapes the catalog name,
 * keeps the schema pattern and creates a catalog iterator from ListDataCatalogsResultSet. iterator
 * then returns either nothing, for an empty name or pattern, or a DatabaseIterator. That
 * iterator's hasNext decides when to move to another catalog or fetch another page, while
 * loadNextPage sends ListDatabases for currentCatalogName, filters names against the pattern on
 * the client and tags each match with the catalog. stringValue maps column 1 to the schema and any
 * other index to the catalog.
 */
package com.amazon.athena.jdbc.results;

import com.amazon.athena.jdbc.AthenaDataType;
import com.amazon.athena.jdbc.configuration.ConnectionConfiguration;
import com.amazon.athena.jdbc.support.LikePatternHelper;
import com.amazon.athena.jdbc.support.PaginatingIteratorBase;
import com.amazon.athena.logging.AthenaLogger;

import java.time.Duration;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ColumnNullable;
import software.amazon.awssdk.services.athena.model.DataCatalogSummary;
import software.amazon.awssdk.services.athena.model.Database;
import software.amazon.awssdk.services.athena.model.ListDatabasesRequest;
import software.amazon.awssdk.services.athena.model.ListDatabasesResponse;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.utils.Pair;

/**
 * Athena's database and schema terms are interchangeable. The Athena {@code ListDatabases} API call returns schema names
 * (in the possibly many {@link software.amazon.awssdk.services.athena.model.DataCatalog}s), so this iterates over DataCatalogs,
 * calling {@code ListDatabases} to find schemas.
 */
public class ListDatabasesResultSet extends IteratorResultSetBase<ExtendedDatabase> {

    private static final AthenaLogger logger = AthenaLogger.of(ListDatabasesResultSet.class);
    private static final String SCHEMATA_TABLE_NAME = "SCHEMATA";
    private static final String SCHEMA_COLUMN_NAME = "TABLE_SCHEM";
    /**
     * TABLE_CATALOG, the second column, is filled from the catalog each database was listed under.
     */
    private static final String CATALOG_COLUMN_NAME = "TABLE_CATALOG";

    /**
     * The column order fixes the indexes stringValue switches on: TABLE_SCHEM first with precision
     * 128, TABLE_CATALOG second with precision 256, both non-null.
     */
    private static final ResultSetMetadata META_DATA =
        ResultSetMetadata.builder()
            .columnInfo(
                ColumnInfo.builder()
                    .label(SCHEMA_COLUMN_NAME)
                    .name(SCHEMA_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(SCHEMATA_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(128)
                    .scale(0)
                    .caseSensitive(false)
                    .nullable(ColumnNullable.NOT_NULL)
                    .build(),
                ColumnInfo.builder()
                    .label(CATALOG_COLUMN_NAME)
                    .name(CATALOG_COLUMN_NAME)
                    .type(AthenaDataType.VARCHAR.athenaName())
                    .tableName(SCHEMATA_TABLE_NAME)
                    .schemaName("INFORMATION_SCHEMA")
                    .catalogName("AwsDataCatalog")
                    .precision(256)
                    .scale(0)
                    .caseSensitive(false)
                    .nullable(ColumnNullable.NOT_NULL)
                    .build()
            )
            .build();

    private final ConnectionConfiguration configuration;
    /**
     * Null means every catalog; otherwise it holds a single literal catalog name with its LIKE
     * escapes removed.
     */
    private final String catalogName;
    private final String schemaNamePattern;
    /**
     * Created once in the constructor and passed to the DatabaseIterator; it is consumed only when
     * no catalog name was given.
     */
    private final Iterator<DataCatalogSummary> catalogIterator;

    public ListDatabasesResultSet(
        final ConnectionConfiguration configuration,
        final String catalogName,
        final String schemaNamePattern
    ) {
        super(META_DATA);
        this.configuration = configuration;
        // The catalog argument is treated as an exact name: escaped wildcards are turned back into
        // plain characters, and the result is sent unchanged as the ListDatabases catalog.
        this.catalogName = LikePatternHelper.unescapeWildcards(catalogName);
        this.schemaNamePattern = schemaNamePattern;
        this.catalogIterator = new ListDataCatalogsResultSet(configuration).iterator();
    }

    @Override
    protected Iterator<ExtendedDatabase> iterator() {
        // an empty catalog name or schema pattern matches nothing
        if (
            (catalogName != null && catalogName.length() <= 0) || (schemaNamePattern != null && schemaNamePattern.length() <= 0)
        ) {
            return Collections.emptyIterator();
        } else {
            // All request settings come from the configuration at this point; the catalog iterator
            // is the one made in the constructor.
            return new DatabaseIterator(
                catalogIterator,
                configuration.getAthenaSdkClient(),
                configuration.getApiRequestTimeout(),
                configuration.getWorkGroup(),
                catalogName,
                schemaNamePattern
            );
        }
    }

    /**
     * Pages are per catalog; currentPage, currentIndex and exhausted are inherited from
     * PaginatingIteratorBase, and hasNext is overridden so it can switch catalogs between pages.
     */
    private static class DatabaseIterator extends PaginatingIteratorBase<ExtendedDatabase> {

        private final AthenaAsyncClient athenaClient;
        private final String workGroup;
        private final String catalogName;
        private final String schemaNamePattern;
        private final Iterator<DataCatalogSummary> catalogIterator;

        /**
         * The catalog the next ListDatabases request targets, and the catalog stamped on every
         * database of the resulting page; hasNext sets it before each loadNextPage call.
         */
        private String currentCatalogName;

        DatabaseIterator(
            final Iterator<DataCatalogSummary> catalogIterator,
            final AthenaAsyncClient athenaClient,
            final Duration requestTimeout,
            final String workGroup,
            final String catalogName,
            final String schemaNamePattern
        ) {
            super(requestTimeout);
            this.athenaClient = athenaClient;
            this.workGroup = workGroup;
            this.catalogName = catalogName;
            this.schemaNamePattern = schemaNamePattern;
            this.catalogIterator = catalogIterator;
        }

        /**
         * Example with no catalog given and catalogs A and B: on the first call there is no page,
         * so the while loop takes A and loads its first page. Later, once the index reaches the
         * last row of a page (index 2 of 3) and paging is not marked exhausted, another page of A
         * is loaded. When the last page of A is used up, B becomes current and its first page is
         * loaded.
         */
        @Override
        public boolean hasNext() {
            // if no specific catalog is requested, walk through all catalogs loading pages as needed
            if (catalogName == null) {
                // if we're not in a page, get the next catalog for more pages
                while ((currentPage == null || currentPage.isEmpty()) && catalogIterator.hasNext()) {
                    currentCatalogName = catalogIterator.next().catalogName();
                    loadNextPage();
                }
                if (!exhausted && currentPage != null && currentIndex + 1 >= currentPage.size()) {
                    // we need the next page
                    loadNextPage();
                } else if (pageIsExhausted() && catalogIterator.hasNext()) {
                    // move on to the next catalog
                    currentCatalogName = catalogIterator.next().catalogName();
                    loadNextPage();
                }
            } else {
                // With a catalog given, the iterator never looks at catalogIterator and pages
                // through that one catalog only.
                currentCatalogName = catalogName;
                // not exhausted, and page is exhausted
                if (!exhausted && (currentPage == null || currentIndex + 1 >= currentPage.size())) {
                    // we need the next page
                    loadNextPage();
                }
            }
            // True while there is a page and it is either not the final page or still has a row
            // after currentIndex.
            return !pageIsExhausted();
        }

        /**
         * Example: on a final page of 3 rows, currentIndex 1 gives false (one row left) and
         * currentIndex 2 gives true; a missing page always counts as exhausted, and a non-final
         * page never does.
         */
        private boolean pageIsExhausted() {
            // if there is no page, or
            // if it's the last page, and we're at the end
            return currentPage == null || (exhausted && currentIndex + 1 >= currentPage.size());
        }

        @Override
        protected CompletableFuture<Pair<List<ExtendedDatabase>, Optional<String>>> loadNextPage(Optional<String> nextToken) {
            // currentCatalogName is sent rather than the constructor's catalogName, so in the
            // all-catalogs case each request goes to the catalog hasNext last chose.
            final ListDatabasesRequest request = ListDatabasesRequest
                .builder()
                .workGroup(workGroup)
                .catalogName(currentCatalogName)
                .nextToken(nextToken.orElse(null))
                .build();
            logger.debug("Listing databases");
            logger.trace("Sending ListDatabases request: {}", request);
            // A failure is only logged here; CompletableFuture.whenComplete passes the same
            // exception on, so thenApply is skipped.
            return athenaClient
                .listDatabases(request)
                .whenComplete(
                    (response, error) -> {
                        if (error != null) {
                            final String message = String.format("Could not list databases: %s", error.getMessage());
                            logger.warn(message, error);
                        }
                    }
                )
                .thenApply(response -> {
                    logger.trace(
                        "Listing databases succeeded, got {} database(s) before filtering with the database name pattern \"{}\"",
                        response.databaseList().size(),
                        schemaNamePattern
                    );
                    // Filtering happens per page on the client, so a page can hold fewer rows than
                    // Athena returned, or none, while the token still points at more.
                    final List<Database> databases = dbsFilteredByNamePattern(response);
                    final List<ExtendedDatabase> extendedDatabases = mapDatabasesToExtendedDatabases(databases);
                    logger.info("Listing databases succeeded, got {} database(s)", extendedDatabases.size());
                    return Pair.of(extendedDatabases, Optional.ofNullable(response.nextToken()));
                });
        }

        /**
         * Each database name is paired with currentCatalogName as read when this mapping runs.
         */
        private List<ExtendedDatabase> mapDatabasesToExtendedDatabases(final List<Database> response) {
            return response
                .stream()
                .map(database -> new ExtendedDatabase(currentCatalogName, database.name()))
                .collect(Collectors.toList());
        }

        /**
         * Keeps only the databases whose name matches schemaNamePattern under LikePatternHelper's
         * rules.
         */
        private List<Database> dbsFilteredByNamePattern(final ListDatabasesResponse response) {
            return response
                .databaseList()
                .stream()
                .filter(db -> LikePatternHelper.matches(schemaNamePattern, db.name()))
                .collect(Collectors.toList());
        }
    }

    /**
     * Column indexes follow META_DATA order starting at 1: index 1 yields the schema name, and 2
     * or any other value, such as 3, falls through to the catalog name.
     */
    @Override
    protected String stringValue(final ExtendedDatabase currentRow, final int columnIndex) {
        switch (columnIndex) {
            case 1:
                return currentRow.getSchemaName();
            case 2:
            default:
                return currentRow.getCatalogName();
        }
    }
}
