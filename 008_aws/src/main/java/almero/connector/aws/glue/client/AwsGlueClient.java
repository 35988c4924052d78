/*
 * Wraps an AWS SDK Glue client and an S3 client to read Glue Data Catalog tables and Glue jobs,
 * fetch job scripts from S3, and ask Glue for the dataflow graph of a script. Table listing walks
 * the databases paginator, then each database's tables paginator, and flattens the pages into one
 * stream that drops the tables the optional filter rejects. An error while creating the databases
 * paginator is logged and rethrown as AwsGlueClientException, while an error for one database's
 * tables is logged and that database is skipped. The instance owns both SDK clients and close
 * shuts both.
 */
package almero.connector.aws.glue.client;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.glue.GlueClient;
import software.amazon.awssdk.services.glue.model.CodeGenNode;
import software.amazon.awssdk.services.glue.model.Database;
import software.amazon.awssdk.services.glue.model.GetDatabasesRequest;
import software.amazon.awssdk.services.glue.model.GetDataflowGraphRequest;
import software.amazon.awssdk.services.glue.model.GetDataflowGraphResponse;
import software.amazon.awssdk.services.glue.model.GetJobsRequest;
import software.amazon.awssdk.services.glue.model.GetTableRequest;
import software.amazon.awssdk.services.glue.model.GetTableResponse;
import software.amazon.awssdk.services.glue.model.GetTablesRequest;
import software.amazon.awssdk.services.glue.model.GetTablesResponse;
import software.amazon.awssdk.services.glue.model.GlueException;
import software.amazon.awssdk.services.glue.model.Job;
import software.amazon.awssdk.services.glue.model.Table;
import software.amazon.awssdk.services.glue.paginators.GetDatabasesIterable;
import software.amazon.awssdk.services.glue.paginators.GetJobsIterable;
import software.amazon.awssdk.services.glue.paginators.GetTablesIterable;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.GetObjectRequest;
import software.amazon.awssdk.services.s3.model.GetObjectResponse;

import almero.connector.aws.glue.datacatalog.GlueDataCatalogFilter;
import almero.connector.aws.glue.datacatalog.model.DatasetItemRef;
import almero.connector.commons.http.client.RestClientException;
import almero.connector.commons.http.client.RestException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.filter.Filter;

/** Client pour GLUE (Table + Job). */
public class AwsGlueClient implements Closeable {

  private static final SimpleLogger log = SimpleLogger.of(AwsGlueClient.class);

  @NotNull private final GlueClient glueClient;
  @NotNull private final S3Client s3Client;
  /**
   * Read once from the Glue client's own configuration, so getRegionId reports the region the Glue
   * calls are sent to.
   */
  @NotNull private final Region region;
  /**
   * Used only by getJobs as the page size; null leaves maxResults unset, so the service default
   * page size applies.
   */
  @Nullable private final Integer fetchPageSize;

  /**
   * Null means no filtering: getTables keeps every table.
   */
  @Nullable private final Filter filter;

  public Optional<Filter> getFilter() {
    return Optional.ofNullable(filter);
  }

  public AwsGlueClient(
      @NotNull GlueClient glueClient,
      @NotNull S3Client s3Client,
      @Nullable Integer fetchPageSize,
      @NotNull Filter filter) {
    this.glueClient = glueClient;
    this.s3Client = s3Client;
    this.region = glueClient.serviceClientConfiguration().region();
    this.fetchPageSize = fetchPageSize;
    this.filter = filter;
  }

  public AwsGlueClient(
      @NotNull GlueClient glueClient,
      @NotNull S3Client s3Client,
      @Nullable Integer fetchPageSize) {
    this.glueClient = glueClient;
    this.s3Client = s3Client;
    this.region = glueClient.serviceClientConfiguration().region();
    this.fetchPageSize = fetchPageSize;
    // Without a filter, getFilter is empty and every listed table passes the filter step.
    this.filter = null;
  }

  @NotNull
  public String getRegionId() {
    return region.id();
  }

  /**
   * Fournit les métadonnées des tables d'une éventuelle {@link Filter}.
   *
   * @param ctx Contexte de Tracing.
   * @return les métadonnées des tables.
   */
  @NotNull
  public Stream<Table> getTables(TracingContext ctx) {
    // A null account id sends no catalog id, so Glue uses the default catalog of the calling
    // account.
    return getTables(ctx, null);
  }

  /**
   * Fournit les métadonnées des tables d'une éventuelle {@link Filter}.
   *
   * @param ctx Contexte de Tracing.
   * @return les métadonnées des tables.
   * @param accountId Account id
   */
  @NotNull
  public Stream<Table> getTables(TracingContext ctx, @Nullable String accountId) {
    // SDK paginators fetch pages only while iterated, so Glue is called as this stream is
    // consumed, and errors raised during that fetching reach the consumer rather than the catch
    // blocks below. For example, table "sales" in database "prod" is kept only if the filter
    // matches the item built from ("prod", "sales"); with no filter, orElse(true) keeps it.
    return getDatabasesIterable(ctx, accountId).stream()
        .flatMap(db -> db.databaseList().stream())
        .flatMap(db -> getTablesIterable(ctx, db, accountId).stream())
        .flatMap(SdkIterable::stream)
        .map(GetTablesResponse::tableList)
        .flatMap(Collection::stream)
        .filter(
            table ->
                getFilter()
                    .map(
                        filter ->
                            filter.matches(
                                GlueDataCatalogFilter.tableFilterItem(
                                    table.databaseName(), table.name())))
                    .orElse(true));
  }

  @NotNull
  private GetDatabasesIterable getDatabasesIterable(
      TracingContext ctx, @Nullable String accountId) {
    log.entry("glue_client_databases").context(ctx).debug();
    try {
      final GetDatabasesRequest.Builder request = GetDatabasesRequest.builder();
      if (accountId != null) {
        request.catalogId(accountId);
      }
      // The catalog id is set only when an account id is given; otherwise the request targets the
      // caller's default catalog.
      final GetDatabasesIterable response = glueClient.getDatabasesPaginator(request.build());

      if (response == null) {
        throw new RestClientException("glue_client_databases_response_invalid");
      }
      return response;
    } catch (RestException | GlueException e) {
      // The failure is logged with the tracing context, and the resulting AwsGlueClientException,
      // carrying the cause, is thrown to the caller.
      throw log.entry("glue_client_databases_failed")
          .context(ctx)
          .exception(e, AwsGlueClientException::new);
    }
  }

  @NotNull
  private Optional<GetTablesIterable> getTablesIterable(
      TracingContext ctx, Database database, @Nullable String accountId) {
    log.entry("glue_client_tables").context(ctx).debug();
    try {
      final GetTablesRequest.Builder request = GetTablesRequest.builder().databaseName(database.name());
      if (accountId != null) {
        request.catalogId(accountId);
      }
      final GetTablesIterable response = glueClient.getTablesPaginator(request.build());

      if (response == null) {
        throw new RestClientException("glue_client_tables_response_invalid");
      }
      return Optional.of(response);
    } catch (RestException | GlueException e) {
      // Logged with the database and account id, then returned as empty, so the flatMap in
      // getTables contributes nothing for this database and carries on with the others.
      log.entry("glue_client_tables_failed")
          .context(ctx)
          .with("database", database)
          .with("account_id", accountId)
          .error(e);
      return Optional.empty();
    }
  }

  /** Fournit le métadonnées d'une table Glue par son référencement. */
  @Nullable
  private Table getTable(TracingContext ctx, DatasetItemRef datasetItemRef, @Nullable String accountId) {
    // No catch here: Glue errors, including a table that does not exist, propagate to getDataset;
    // a null response yields null.
    log.entry("glue_client_table").context(ctx).with("itemRef", datasetItemRef).debug();
    final GetTableRequest.Builder requestBuilder =
            GetTableRequest.builder()
                    .databaseName(datasetItemRef.getDatabase())
                    .name(datasetItemRef.getName());
    if (accountId != null) {
      requestBuilder.catalogId(accountId);
    }
    final GetTableResponse response = glueClient.getTable(requestBuilder.build());
    return response != null ? response.table() : null;
  }

  /** Fournit le métadonnées d'une table Glue par son référencement. */
  @Nullable
  public Table getDataset(TracingContext ctx, DatasetItemRef datasetItemRef) {
    return getDataset(ctx, datasetItemRef, null);
  }

  /** Fournit le métadonnées d'une table Glue par son référencement. */
  @Nullable
  public Table getDataset(TracingContext ctx, DatasetItemRef datasetItemRef, @Nullable String accountId) {
    log.entry("glue_client_get_dataset").context(ctx).with("itemRef", datasetItemRef).info();
    try {
      return getTable(ctx, datasetItemRef, accountId);
    } catch (Exception e) {
      log.entry("glue_client_get_dataset_failed")
              .context(ctx)
              .with("itemRef", datasetItemRef)
              .with("accountId", accountId)
              .error(e);
      return null;
    }
  }

  public Stream<Job> getJobs(TracingContext ctx) {
    log.entry("glue_client_jobs").context(ctx).debug();
    // fetchPageSize limits only the size of each page; the paginator still requests pages until
    // every job is listed.
    final GetJobsRequest request = GetJobsRequest.builder().maxResults(fetchPageSize).build();
    final GetJobsIterable response = glueClient.getJobsPaginator(request);
    // A page whose job list is absent contributes an empty stream instead of being read.
    return response.stream().flatMap(page -> (page.hasJobs()) ? page.jobs().stream() : Stream.empty());
  }

  public String getScript(TracingContext ctx, String bucket, String key) throws IOException {
    log.entry("glue_etl_client_script")
        .context(ctx)
        .with("bucket", bucket)
        .with("key", key)
        .debug();
    GetObjectRequest request = GetObjectRequest.builder().bucket(bucket).key(key).build();
    final ResponseInputStream<GetObjectResponse> response = s3Client.getObject(request);
    // Closing the reader closes the wrapped S3 response stream. The text is decoded as UTF-8 and
    // its lines are rejoined with "\n", so "\r\n" endings come out as "\n".
    try (final BufferedReader reader =
        new BufferedReader(new InputStreamReader(response, StandardCharsets.UTF_8))) {
      final String plainText = reader.lines().collect(Collectors.joining("\n"));
      return escapeComments(plainText);
    }
  }

  private String escapeComments(String pythonScript) {
    // Removes everything from the first '#' on each line, trims, and drops lines left empty. For
    // example, "x = 1  # set x" becomes "x = 1" and "   # note" is removed. Any '#' counts,
    // including one inside a quoted string.
    return pythonScript
        .lines()
        .map(line -> line.replaceAll("#.*", "").trim())
        .filter(line -> !line.isEmpty())
        .collect(Collectors.joining("\n"));
  }

  /**
   * Only pythonScript is sent to Glue; bucket and key appear only in the log entry.
   */
  public Stream<CodeGenNode> getDataFlowGraph(
      TracingContext ctx, String bucket, String key, String pythonScript) {
    log.entry("glue_etl_client_data_flow_graph")
        .context(ctx)
        .with("bucket", bucket)
        .with("key", key)
        .debug();
    final GetDataflowGraphRequest request =
        GetDataflowGraphRequest.builder().pythonScript(pythonScript).build();
    // Glue parses the script and returns its graph; the whole response is logged at debug before
    // its DAG nodes are streamed.
    final GetDataflowGraphResponse response = glueClient.getDataflowGraph(request);
    log.entry("glue_etl_client_get_dataflow_graph").context(ctx).with("response", response).debug();
    return response.dagNodes().stream();
  }

  @Override
  public void close() throws IOException {
    // Both owned SDK clients are closed, S3 first and then Glue.
    s3Client.close();
    glueClient.close();
  }
}
