/*
 * Turns each Glue job into a source process item linked to the tables it reads and writes. doSync
 * calls getDataProcesses, which lists jobs through the client and builds one DataProcess per job.
 * For each job, getDatasetRefs splits the job's script URI into bucket and key, fetches the
 * script, and asks the client for its data-flow graph. It then keeps DataSource and DataSink nodes
 * and turns each one into an input or output DatasetRef from its database and table_name
 * arguments. Failures are logged and absorbed at each level: a bad node is dropped, a bad script
 * gives no refs, a bad job is skipped, and a failed listing gives an empty sync.
 */
package almero.connector.aws.glue.etl;

import java.io.IOException;
import java.time.Instant;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.glue.model.CodeGenNode;
import software.amazon.awssdk.services.glue.model.CodeGenNodeArg;
import software.amazon.awssdk.services.glue.model.Job;

import almero.connector.aws.glue.client.AwsGlueClient;
import almero.connector.aws.glue.datacatalog.model.DatasetItemRef;
import almero.connector.aws.glue.etl.model.DataProcess;
import almero.connector.aws.glue.etl.model.DatasetRef;
import almero.connector.aws.glue.etl.model.DatasetType;
import almero.connector.aws.glue.etl.model.JobItemRef;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.DateUtil;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JCustomItemCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.libs.time.TimeKeeper;
import almero.connector.source.InternItemReference;
import almero.connector.source.SourceItem;

/** Glue Etl Connector class that extends {@link almero.connector.jdk.JCustomItemCollect} */
public class GlueEtlConnector extends JCustomItemCollect {

  private static final SimpleLogger log = SimpleLogger.of(GlueEtlConnector.class);
  /**
   * Used only as the name for the tracing context in doSync.
   */
  private final String connectionCode;
  private final AwsGlueClient client;

  private static final Pattern SCRIPT_PATH_PATTERN =
      Pattern.compile("[^:]+://(?<bucket>[^/]+)/(?<key>.*)$");
  /**
   * Removes one pair of surrounding double quotes. For example, "\"orders\"" becomes orders, and a
   * value without both quotes is kept as it is.
   */
  private static final Pattern QUOTED_VALUE_PATTERN = Pattern.compile("^\"(?<value>.*)\"$");
  private static final String DATASOURCE_TYPE = "DataSource";
  private static final String DATASINK_TYPE = "DataSink";

  public GlueEtlConnector(String connectionCode, AwsGlueClient client) {
    this.connectionCode = connectionCode;
    this.client = client;
  }

  public AwsGlueClient getClient() {
    return client;
  }

  /**
   * Synchronize
   *
   * @return Iterator of SourceItem
   */
  @Override
  public Iterator<SourceItem> doSync() {
    // All processes are built before this returns, but conversion to SourceItem is lazy and
    // happens as the caller advances the iterator.
    TracingContext ctx = TracingContext.synchronize(connectionCode);
    log.entry("glue_etl_synchronize_start").context(ctx).info();

    Stream<SourceItem> sourceItems =
        getDataProcesses(ctx).stream().map(this::toSourceItem);

    return sourceItems.iterator();
  }

  private SourceItem toSourceItem(DataProcess dataProcess) {
    // Dates go through getDate, so a missing date is stored as null rather than failing.
    PropertyValueMap technicalMetaData =
        PropertyValueMap.create()
            .put(GlueEtlMetadata.CREATION_DATE, getDate(dataProcess.getCreationDate()))
            .put(GlueEtlMetadata.MODIFICATION_DATE, getDate(dataProcess.getLastUpdateDate()))
            .put(GlueEtlMetadata.SCRIPT_LOCATION, dataProcess.getScriptLocation())
            .put(GlueEtlMetadata.WORKER_TYPE, dataProcess.getWorkerType())
            .put(GlueEtlMetadata.GLUE_VERSION, dataProcess.getGlueVersion());

    List<InternItemReference> referenceIn =
        dataProcess
            .getInputDatasetRefs()
            .map(DatasetRef::toItemReference)
            .collect(Collectors.toList());

    List<InternItemReference> referenceOut =
        dataProcess
            .getOutputDatasetRefs()
            .map(DatasetRef::toItemReference)
            .collect(Collectors.toList());

    // The native path comes from the job reference's ZeePath, and the update time is taken when
    // each item is converted, not when the job was read.
    return ConnectorBuilders.sourceProcess(dataProcess.getName())
        .nativePath(dataProcess.getReference().toZeePath().value())
        .itemReferenceIn(referenceIn)
        .itemReferenceOut(referenceOut)
        .markdownDescription(dataProcess.getDescription())
        .technicalMetadata(technicalMetaData)
        .updateTime(TimeKeeper.now())
        .build();
  }

  @NotNull
  public List<DataProcess> getDataProcesses(TracingContext ctx) {
    log.entry("glue_client_dataprocesses").context(ctx).info();
    // collect runs the whole job stream inside the try, so an exception thrown while listing jobs
    // lands in the catch and the sync yields no items. Jobs whose conversion failed come back as
    // null and are filtered out here.
    try {
      return client
          .getJobs(ctx)
          .map(job -> toDataProcess(ctx, job))
          .filter(Objects::nonNull)
          .collect(Collectors.toList());

    } catch (Exception e) {
      log.entry("glue_client_dataprocesses_failed").context(ctx).error(e);
      return Collections.emptyList();
    }
  }

  @Nullable
  private DataProcess toDataProcess(TracingContext ctx, Job job) {
    try {
      // A job without a command gets a null script URI. getDatasetRefs then fails inside its own
      // try and returns no refs, so the job is still kept, just without dataset links.
      final String scriptUri = job.command() != null ? job.command().scriptLocation() : null;

      // A job reference carries only the client's region and the job name.
      JobItemRef reference = JobItemRef.builder().region(client.getRegionId()).name(job.name())
              .build();

          DataProcess dataProcess = DataProcess.builder()
                  .reference(reference)
                  .description(job.description())
                  .creationDate(job.createdOn())
                  .lastUpdateDate(job.lastModifiedOn())
                  .workerType(job.workerTypeAsString())
                  .scriptLocation(scriptUri)
                  .glueVersion(job.glueVersion())
                  .datasetRefs(getDatasetRefs(ctx, scriptUri))
                  .build();

          log.entry("glue_etl_client_dataprocess").context(ctx).with("dataProcess", dataProcess).info();
          return dataProcess;
        } catch(Exception e){
          log.entry("glue_etl_client_dataprocess_failed").context(ctx).with("job", job).error(e);
          return null;
        }
  }

  /**
   * Returns an empty list, never null, when the URI does not match or any later step throws.
   */
  @NotNull
  private List<DatasetRef> getDatasetRefs(TracingContext ctx, final String scriptUri) {
    log.entry("glue_etl_client_datasetrefs").context(ctx).with("script", scriptUri).info();
    try {
      Matcher matcher = SCRIPT_PATH_PATTERN.matcher(scriptUri);
      if (!matcher.matches()) {
        log.entry("glue_etl_client_datasetrefs_script_location_parsing_failed").context(ctx).with("script", scriptUri).error();
        return Collections.emptyList();
      }

      String bucket = matcher.group("bucket");
      String key = matcher.group("key");

      // The script text is downloaded from S3 first, then passed with its bucket and key to
      // getDataFlowGraph, which yields the graph nodes.
      String pythonScript = client.getScript(ctx, bucket, key);
      Stream<software.amazon.awssdk.services.glue.model.CodeGenNode> nodes =
          client.getDataFlowGraph(ctx, bucket, key, pythonScript);

      // Each node is logged at debug level before and after the eligibility filter. Nodes whose
      // conversion fails come back as null and are dropped.
      return nodes
          .peek(node -> log.entry("glue_etl_client_datasetref_node").context(ctx).with("node", node).debug())
          .filter(this::isEligible)
          .peek(node -> log.entry("glue_etl_client_datasetref_node_eligible").context(ctx).with("node", node).debug())
          .map(elt -> toDatasetRef(ctx, elt))
          .filter(Objects::nonNull)
          .collect(Collectors.toList());
    } catch (Exception e) {
      log.entry("glue_etl_client_datasetrefs_failed").context(ctx).with("script", scriptUri).error(e);
      return Collections.emptyList();
    }
  }

  private boolean isEligible(software.amazon.awssdk.services.glue.model.CodeGenNode node) {
    // Node types are compared ignoring case, so "datasource" and "DATASINK" also qualify.
    return DATASOURCE_TYPE.equalsIgnoreCase(node.nodeType()) ||
        DATASINK_TYPE.equalsIgnoreCase(node.nodeType());
  }

  @Nullable
  private DatasetRef toDatasetRef(TracingContext ctx,
                                  software.amazon.awssdk.services.glue.model.CodeGenNode node) {
    try {
      // No account is set, so the reference has three segments. A missing database or table_name
      // argument makes getArgument return null, the builder then throws, and the catch below turns
      // this node into null.
      DatasetItemRef reference =
              DatasetItemRef.builder()
                      .region(client.getRegionId())
                      .database(this.getArgument(ctx, "database", node))
                      .name(this.getArgument(ctx, "table_name", node))
                      .build();

      DatasetRef datasetRef = DatasetRef.builder()
              .reference(reference)
              .type(
                      DATASOURCE_TYPE.equalsIgnoreCase(node.nodeType()) ? DatasetType.IN : DatasetType.OUT)
              .build();

      log.entry("glue_etl_client_datasetref").context(ctx).with("datasetref", datasetRef).info();

      return datasetRef;
    } catch (Exception e) {
      log.entry("glue_etl_client_datasetref_failed").context(ctx).with("node", node).error(e);
      return null;
    }
  }

  @Nullable
  private String getArgument(TracingContext ctx, String key,
                             software.amazon.awssdk.services.glue.model.CodeGenNode node ) {
    // Takes the first argument whose name equals the key ignoring case and strips surrounding
    // quotes from its value. Returns null when no argument has that name.
    return node
        .args()
        .stream()
        .filter(elt -> key.equalsIgnoreCase(elt.name()))
        .findFirst()
        .map(CodeGenNodeArg::value)
        .map(value -> {
          Matcher matcher = QUOTED_VALUE_PATTERN.matcher(value);
          return matcher.matches() ? matcher.group("value") : value;
        })
            .orElse(null);
  }

  /**
   * Null dates stay null, and others are formatted as display text by DateUtil.
   */
  private String getDate(Instant date) {
    return date != null ? DateUtil.display(date) : null;
  }

  @Override
  public void close() {
    log.entry("glue_etl_connector_close").debug();
    try {
      client.close();
    } catch (IOException e) {
      log.entry("glue_etl_connector_close_failed").warn();
    }
  }
}
