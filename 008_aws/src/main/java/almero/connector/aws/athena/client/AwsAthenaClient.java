/*
 * Wraps the AWS SDK Athena client to list data catalogs, databases and tables as lazily paged
 * streams, and to read one table's metadata into an AthenaTable. Each public listing method gives
 * PaginatedIterable a function that calls a private request method with the current token value
 * and turns the response into a Page, carrying Athena's next token forward when one is present.
 * The optional fetch page size is sent as maxResults on every listing request. Failures surface
 * differently: catalog and database listing turn a RestException into an AthenaClientException,
 * table listing logs the error and yields an empty page, and metadata lookup logs it and returns
 * null.
 */
package almero.connector.aws.athena.client;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.athena.AthenaClient;
import software.amazon.awssdk.services.athena.model.AthenaException;
import software.amazon.awssdk.services.athena.model.Column;
import software.amazon.awssdk.services.athena.model.DataCatalogSummary;
import software.amazon.awssdk.services.athena.model.Database;
import software.amazon.awssdk.services.athena.model.GetTableMetadataResponse;
import software.amazon.awssdk.services.athena.model.ListDataCatalogsRequest;
import software.amazon.awssdk.services.athena.model.ListDataCatalogsResponse;
import software.amazon.awssdk.services.athena.model.ListDatabasesRequest;
import software.amazon.awssdk.services.athena.model.ListDatabasesResponse;
import software.amazon.awssdk.services.athena.model.ListTableMetadataRequest;
import software.amazon.awssdk.services.athena.model.ListTableMetadataResponse;
import software.amazon.awssdk.services.athena.model.TableMetadata;

import almero.connector.commons.collection.Page;
import almero.connector.commons.collection.PaginatedIterable;
import almero.connector.commons.collection.Token;
import almero.connector.commons.http.client.RestClientException;
import almero.connector.commons.http.client.RestException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;

/**
 * The AWS Athena Client implementation
 */
public class AwsAthenaClient implements Closeable {

    private static final SimpleLogger log = SimpleLogger.of(AwsAthenaClient.class);

    @NotNull
    private final AthenaClient athenaClient;

    @NotNull
    private final Region region;

    /**
     * Optional maxResults for listing requests; when it is null no limit is sent and Athena's
     * default page size applies.
     */
    @Nullable
    private final Integer fetchPageSize;

    public AwsAthenaClient(@NotNull AthenaClient athenaClient, @Nullable Integer fetchPageSize) {
        this.athenaClient = athenaClient;
        // Read once from the SDK client's configuration, so getRegion makes no further call.
        this.region = athenaClient.serviceClientConfiguration().region();
        this.fetchPageSize = fetchPageSize;
    }


    @NotNull
    public Stream<String> getDataCatalogs(TracingContext ctx) {
        // Each call of this page function sends one ListDataCatalogs request with the token value
        // as nextToken; a response without a summary list gives an empty page rather than null.
        PaginatedIterable<String, String> pages = PaginatedIterable.of(token -> {
            ListDataCatalogsResponse request = getDataCatalogs(ctx, token.getValue());

            List<String> catalogs = request.hasDataCatalogsSummary() ?
                request.dataCatalogsSummary().stream().map(DataCatalogSummary::catalogName).collect(Collectors.toList())
                : Collections.emptyList();

            // A non-null next token is wrapped so that the following call asks for the next page;
            // otherwise the page is marked as the last one.
            return request.nextToken() != null ?
                Page.of(catalogs, Token.next(request.nextToken())) :
                Page.last(catalogs);
        });

        return pages.stream();
    }

    @NotNull
    private ListDataCatalogsResponse getDataCatalogs(TracingContext ctx, @Nullable String nextToken) {
        log.entry("athena_client_data_catalogs").context(ctx).with("nextToken", nextToken).debug();
        try {
            ListDataCatalogsRequest.Builder request = ListDataCatalogsRequest.builder();

            // A null token means no continuation is sent, so Athena starts from the first page.
            if (nextToken != null)
                request.nextToken(nextToken);

            if (fetchPageSize != null)
                request.maxResults(fetchPageSize);

            ListDataCatalogsResponse response = this.athenaClient.listDataCatalogs(request.build());

            // A null response is rejected here because the page function reads it without further
            // checks.
            if (response == null)
                throw new RestClientException("athena_client_data_catalogs_response_invalid");

            return response;
        } catch (RestException e) {
            // A RestException is logged with the token and rethrown as AthenaClientException
            // through the logger's exception factory; SDK exceptions such as AthenaException are
            // not caught here.
            throw log.entry("athena_client_data_catalogs_failed").context(ctx).with("nextToken", nextToken).exception(e, AthenaClientException::new);
        }
    }

    @NotNull
    public Stream<String> getDatabases(TracingContext ctx, String catalog) {
        // Uses the same paging scheme as getDataCatalogs, scoped to one catalog, and maps each
        // Database to its name.
        PaginatedIterable<String, String> pages = PaginatedIterable.of(token -> {
            ListDatabasesResponse request = getDatabases(ctx, catalog, token.getValue());

            List<String> databases = request.hasDatabaseList() ?
                request.databaseList().stream().map(Database::name).collect(Collectors.toList())
                : Collections.emptyList();

            return request.nextToken() != null ?
                Page.of(databases, Token.next(request.nextToken())) :
                Page.last(databases);
        });

        return pages.stream();
    }

    @NotNull
    private ListDatabasesResponse getDatabases(TracingContext ctx, @NotNull String catalog, @Nullable String nextToken) {
        log.entry("athena_client_databases").context(ctx).with("nextToken", nextToken).debug();
        try {
            ListDatabasesRequest.Builder request = ListDatabasesRequest.builder();

            // The catalog name is always set, so the listing covers only the given catalog.
            request.catalogName(catalog);

            if (nextToken != null)
                request.nextToken(nextToken);

            if (fetchPageSize != null)
                request.maxResults(fetchPageSize);

            ListDatabasesResponse response = this.athenaClient.listDatabases(request.build());

            if (response == null)
                throw new RestClientException("athena_client_databases_response_invalid");

            return response;
        } catch (RestException e) {
            throw log.entry("athena_client_databases_failed").context(ctx).with("nextToken", nextToken).exception(e, AthenaClientException::new);
        }
    }

    @NotNull
    public Stream<String> getTables(TracingContext ctx, AthenaDatabase athenaDatabase) {
        PaginatedIterable<String, String> pages = PaginatedIterable.of(token -> {
            Optional<ListTableMetadataResponse> tables = getTables(ctx, athenaDatabase, token.getValue());

            // The private getTables has already logged a failed fetch; the failure becomes an
            // empty page instead of an exception.
            if (tables.isEmpty())
                return Page.empty();

            ListTableMetadataResponse request = tables.get();

            List<String> databases = request.hasTableMetadataList() ?
                request.tableMetadataList().stream().map(TableMetadata::name).collect(Collectors.toList())
                : Collections.emptyList();

            return request.nextToken() != null ?
                Page.of(databases, Token.next(request.nextToken())) :
                Page.last(databases);
        });

        return pages.stream();
    }

    @NotNull
    private Optional<ListTableMetadataResponse> getTables(TracingContext ctx, @NotNull AthenaDatabase athenaDatabase, @Nullable String nextToken) {
        log.entry("athena_client_tables").context(ctx).with("catalog", athenaDatabase.getCatalog()).with("database", athenaDatabase.getDatabase()).with("nextToken", nextToken).debug();
        try {
            ListTableMetadataRequest.Builder request = ListTableMetadataRequest.builder();

            request.catalogName(athenaDatabase.getCatalog());
            request.databaseName(athenaDatabase.getDatabase());


            if (nextToken != null)
                request.nextToken(nextToken);

            if (fetchPageSize != null)
                request.maxResults(fetchPageSize);

            ListTableMetadataResponse response = this.athenaClient.listTableMetadata(request.build());

            if (response == null)
                throw new RestClientException("athena_client_tables_response_invalid");

            return Optional.of(response);
        } catch (RestException | AthenaException e) {
            log.entry("athena_client_tables_failed").context(ctx).with("catalog", athenaDatabase.getCatalog()).with("database", athenaDatabase.getDatabase()).with("nextToken", nextToken).error(e);
            return Optional.empty();
        }
    }

    /**
     * Fetches one table by catalog, database and table name and converts it to an AthenaTable. Any
     * exception from the call or the conversion is logged and null is returned, so callers must
     * handle null.
     */
    @Nullable
    public AthenaTable getTableMetadata(TracingContext ctx, ItemRef itemRef) {
        log.entry("athena_client_get_table_metadata").context(ctx).with("item_ref", itemRef).info();
        try {
            // Uses the SDK's consumer-builder overload, which builds the request from the three
            // ItemRef names; the ItemRef's region is not sent, so the client's own region applies.
            GetTableMetadataResponse response = this.athenaClient.getTableMetadata((builder) -> {
                builder.catalogName(itemRef.getCatalogName())
                        .databaseName(itemRef.getDatabaseName())
                        .tableName(itemRef.getTableName());
            });

            TableMetadata tableMetadata = response.tableMetadata();
            log.entry("athena_client_get_table_metadata_success").context(ctx).with("item_ref", itemRef).with("athena_table", tableMetadata).debug();
            // May also return null, because toAthenaTable logs conversion failures and returns
            // null.
            return toAthenaTable(ctx, itemRef, tableMetadata);
        } catch (Exception e) {
            log.entry("athena_client_get_table_metadata_failed").context(ctx).error(e);
            return null;
        }
    }

    @Nullable
    private AthenaTable toAthenaTable(TracingContext ctx, ItemRef itemRef, TableMetadata table) {
        try {
            // Partition keys are appended after the regular columns, e.g. columns [id, name] and
            // partition keys [dt] give fields [id, name, dt].
            List<Column> allColumns = Stream.concat(table.columns().stream(), table.partitionKeys().stream()).collect(Collectors.toList());

            AthenaTable item = ImmutableAthenaTable.builder()
                    .reference(itemRef).fields(allColumns)
                    .createTime(table.createTime())
                    .format(table.parameters().get("classification"))
                    .location(table.parameters().get("location"))
                    .tableType(table.tableType())
                    .partitions(getPartitions(table.partitionKeys()))
                    .build();

            log.entry("athena_client_dataset").context(ctx).with("dataset", item).debug();
            return item;

        } catch (Exception e) {
            // Any conversion failure is logged with the item reference and the raw metadata, and
            // is reported as null rather than thrown.
            log.entry("athena_client_dataset_failed").context(ctx).with("item_ref", itemRef).with("table", table).error(e);
            return null;
        }
    }

    @NotNull
    private String getPartitions(List<Column> columns) {
        // Null entries are skipped and names are joined by commas, e.g. keys year and month give
        // "year,month"; an empty list gives an empty string.
        return columns.stream().filter(Objects::nonNull).map(Column::name).collect(Collectors.joining(","));
    }

    @NotNull
    public Region getRegion() {
        return region;
    }

    @Override
    public void close() throws IOException {
        // Closes the AthenaClient supplied to the constructor, so this wrapper owns that client's
        // lifecycle.
        athenaClient.close();
    }

}
