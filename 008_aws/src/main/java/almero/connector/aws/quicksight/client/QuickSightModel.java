/*
 * Converts QuickSight objects from the AWS SDK into the connector's catalog items and links them
 * into a lineage chain. A data source becomes a Dataset, and each physical table of a data set
 * becomes a Dataset that refers to that source. The data set itself becomes a DataProcess whose
 * sources are those physical tables and whose target is an output Dataset. Analyses refer to
 * output Datasets, and dashboards, modelled as Visualizations, refer to analyses. References
 * resolve only because both ends build the same identification entries (type, created_time, arn,
 * plus table or column where used) from the same SDK values, and callers modelling analyses and
 * dashboards must pass maps from ARN to the data sets and analyses already fetched.
 */
package almero.connector.aws.quicksight.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.quicksight.model.Analysis;
import software.amazon.awssdk.services.quicksight.model.Dashboard;
import software.amazon.awssdk.services.quicksight.model.DashboardVersion;
import software.amazon.awssdk.services.quicksight.model.DataSet;
import software.amazon.awssdk.services.quicksight.model.DataSetImportMode;
import software.amazon.awssdk.services.quicksight.model.DataSource;
import software.amazon.awssdk.services.quicksight.model.InputColumn;
import software.amazon.awssdk.services.quicksight.model.OracleParameters;
import software.amazon.awssdk.services.quicksight.model.OutputColumn;
import software.amazon.awssdk.services.quicksight.model.PhysicalTable;

import almero.connector.aws.quicksight.QuickSightMetadata;
import almero.connector.aws.quicksight.utils.QuickSightInventoryUtils;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemReference;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.dataset.DataType;
import almero.connector.dataset.Dataset;
import almero.connector.field.Field;
import almero.connector.process.DataProcess;
import almero.connector.property.PropertiesBuilder;
import almero.connector.property.PropertyValue;
import almero.connector.visualization.Visualization;

/**
 * Holds only static mapping methods; the package-private constructor stops code outside the
 * package from creating instances.
 */
public class QuickSightModel {

  private static final SimpleLogger log = SimpleLogger.of(QuickSightModel.class);

  QuickSightModel() {}

  /**
   * Models one data source as a Dataset: first the properties shared by every source, then the
   * connector-type properties from getDataSourceSpecificProperties merged on top. The identifier
   * built here (type DATASOURCE, created time and ARN) is rebuilt entry for entry by
   * modelDataSetPhysical to point a physical table at its source, so a change to these entries has
   * to be made in both methods.
   */
  public static Dataset modelDataSource(TracingContext ctx, DataSource dataSource) {
    var builder =
        PropertiesBuilder.create()
            .put(QuickSightMetadata.ARN, dataSource.arn())
            .put(QuickSightMetadata.ASSET, "DataSource")
            .put(QuickSightMetadata.CREATED_TIME, dataSource.createdTime().toString())
            .put(QuickSightMetadata.LAST_UPDATED_TIME, dataSource.lastUpdatedTime().toString())
            .put(QuickSightMetadata.TYPE, dataSource.typeAsString());
    // VPC, SSL and error details are optional in the API response, so each value is added only
    // when both its container object and the value itself are present; the containers are checked
    // first because they may be null.
    if (dataSource.vpcConnectionProperties() != null
        && dataSource.vpcConnectionProperties().vpcConnectionArn() != null) {
      builder.put(
          QuickSightMetadata.VPC_CONNECTION_ARN,
          dataSource.vpcConnectionProperties().vpcConnectionArn());
    }
    if (dataSource.sslProperties() != null && dataSource.sslProperties().disableSsl() != null) {
      builder.put(
          QuickSightMetadata.DISABLE_SSL, dataSource.sslProperties().disableSsl().toString());
    }
    // The error type and message are checked separately, so a source with a message but no type
    // still records its message.
    if (dataSource.errorInfo() != null) {
      if (dataSource.errorInfo().typeAsString() != null) {
        builder.put(QuickSightMetadata.ERROR_INFO_TYPE, dataSource.errorInfo().typeAsString());
      }
      if (dataSource.errorInfo().message() != null) {
        builder.put(QuickSightMetadata.ERROR_INFO_MESSAGE, dataSource.errorInfo().message());
      }
    }
    var generalProperties = builder.build();
    var specificProperties = getDataSourceSpecificProperties(dataSource);
    // Copying into a mutable HashMap lets the specific entries be layered over the general ones;
    // with putAll, a key present in both maps ends up with the specific value.
    Map<String, PropertyValue> properties = new HashMap<>(generalProperties);
    properties.putAll(specificProperties);
    // Identification entries are given as an ordered list of key/value pairs; modelDataSetPhysical
    // produces the same three keys with the same values for its source reference.
    var identificationProperties =
        QuickSightInventoryUtils.createIdentificationProperties(
            List.of(
                Map.entry("type", QuickSightEnums.AssetType.DATASOURCE.type()),
                Map.entry("created_time", dataSource.createdTime().toString()),
                Map.entry("arn", dataSource.arn())));
    // The display name is the source name followed by the asset label in parentheses, the label
    // alone serves as description, and no contacts are set.
    return Dataset.builder()
        .id(ItemIdentifier.of(identificationProperties))
        .name(
            String.format(
                "%s (%s)", dataSource.name(), QuickSightEnums.AssetType.DATASOURCE.label()))
        .description(QuickSightEnums.AssetType.DATASOURCE.label())
        .properties(properties)
        .contacts()
        .build();
  }

  /**
   * Returns the properties tied to the connector type, such as database, host and port for
   * relational engines, or the site base URL for JIRA and SERVICENOW. It returns an empty map when
   * the source has no parameters at all, and an empty built map for any type not listed in the
   * switch, including values the SDK reports as unknown. Each case reads only the parameter object
   * that matches its type.
   */
  private static Map<String, PropertyValue> getDataSourceSpecificProperties(
      DataSource dataSource) {
    var dataSourceParameters = dataSource.dataSourceParameters();
    if (dataSourceParameters == null) {
      return Map.of();
    }
    PropertiesBuilder builder = PropertiesBuilder.create();
    // The switch uses the enum from type() so that cases can match, while the general properties
    // store typeAsString(); a type value the SDK enum does not know falls through to default.
    switch (dataSource.type()) {
      // Both search engine types read the Elasticsearch parameter object and record only its
      // domain.
      case AMAZON_ELASTICSEARCH:
      case AMAZON_OPENSEARCH:
        {
          var aepParameters = dataSourceParameters.amazonElasticsearchParameters();
          builder.put(QuickSightMetadata.DOMAIN, aepParameters.domain());
          break;
        }
      case ATHENA:
        {
          var athenaParameters = dataSourceParameters.athenaParameters();
          builder.put(QuickSightMetadata.WORKGROUP, athenaParameters.workGroup());
          builder.put(QuickSightMetadata.ROLE_ARN, athenaParameters.roleArn());
          break;
        }
      case AURORA:
        {
          var auroraParameters = dataSourceParameters.auroraParameters();
          builder
              .put(QuickSightMetadata.DATABASE, auroraParameters.database())
              .put(QuickSightMetadata.HOST, auroraParameters.host())
              .put(QuickSightMetadata.PORT, auroraParameters.port());
          break;
        }
      case AURORA_POSTGRESQL:
        {
          var auroraPostgreSqlParameters = dataSourceParameters.auroraPostgreSqlParameters();
          builder
              .put(QuickSightMetadata.DATABASE, auroraPostgreSqlParameters.database())
              .put(QuickSightMetadata.HOST, auroraPostgreSqlParameters.host())
              .put(QuickSightMetadata.PORT, auroraPostgreSqlParameters.port());
          break;
        }
      case AWS_IOT_ANALYTICS:
        {
          var awsIotParameters = dataSourceParameters.awsIotAnalyticsParameters();
          builder.put(QuickSightMetadata.DATASET_NAME, awsIotParameters.dataSetName());
          break;
        }
      case BIGQUERY:
        {
          var bigQueryParameters = dataSourceParameters.bigQueryParameters();
          builder.put(QuickSightMetadata.DATASET_REGION, bigQueryParameters.dataSetRegion());
          builder.put(QuickSightMetadata.PROJECT_ID, bigQueryParameters.projectId());
          break;
        }
      case DATABRICKS:
        {
          var databricksParameters = dataSourceParameters.databricksParameters();
          builder
              .put(QuickSightMetadata.HOST, databricksParameters.host())
              .put(QuickSightMetadata.PORT, databricksParameters.port())
              .put(QuickSightMetadata.SQL_ENDPOINT_PATH, databricksParameters.sqlEndpointPath());
          break;
        }
      case EXASOL:
        {
          var exasolParameters = dataSourceParameters.exasolParameters();
          builder
              .put(QuickSightMetadata.HOST, exasolParameters.host())
              .put(QuickSightMetadata.PORT, exasolParameters.port());
          break;
        }
      case JIRA:
        {
          var jiraParameters = dataSourceParameters.jiraParameters();
          builder.put(QuickSightMetadata.SITE_BASE_URL, jiraParameters.siteBaseUrl());
          break;
        }
      case MARIADB:
        {
          var mariaDbParameters = dataSourceParameters.mariaDbParameters();
          builder
              .put(QuickSightMetadata.DATABASE, mariaDbParameters.database())
              .put(QuickSightMetadata.HOST, mariaDbParameters.host())
              .put(QuickSightMetadata.PORT, mariaDbParameters.port());
          break;
        }
      case MYSQL:
        {
          var mySqlParameters = dataSourceParameters.mySqlParameters();
          builder
              .put(QuickSightMetadata.DATABASE, mySqlParameters.database())
              .put(QuickSightMetadata.HOST, mySqlParameters.host())
              .put(QuickSightMetadata.PORT, mySqlParameters.port());
          break;
        }
      // USE_SERVICE_NAME is added only when the Boolean is present, and it is stored as its string
      // form.
      case ORACLE:
        {
          OracleParameters oracleParameters = dataSourceParameters.oracleParameters();
          builder
              .put(QuickSightMetadata.DATABASE, oracleParameters.database())
              .put(QuickSightMetadata.HOST, oracleParameters.host())
              .put(QuickSightMetadata.PORT, oracleParameters.port());
          if (oracleParameters.useServiceName() != null) {
            builder.put(
                QuickSightMetadata.USE_SERVICE_NAME, oracleParameters.useServiceName().toString());
          }
          break;
        }
      case POSTGRESQL:
        {
          var postgreSqlParameters = dataSourceParameters.postgreSqlParameters();
          builder
              .put(QuickSightMetadata.DATABASE, postgreSqlParameters.database())
              .put(QuickSightMetadata.HOST, postgreSqlParameters.host())
              .put(QuickSightMetadata.PORT, postgreSqlParameters.port());
          break;
        }
      case PRESTO:
        {
          var prestoParameters = dataSourceParameters.prestoParameters();
          builder
              .put(QuickSightMetadata.CATALOG, prestoParameters.catalog())
              .put(QuickSightMetadata.HOST, prestoParameters.host())
              .put(QuickSightMetadata.PORT, prestoParameters.port());
          break;
        }
      // Redshift records cluster, database and host first, then the optional IAM and Identity
      // Center settings, and the port last. Each optional flag or list is put only when it is
      // non-null, while database user and role ARN are put whenever the IAM parameters object
      // exists.
      case REDSHIFT:
        {
          var redshiftParameters = dataSourceParameters.redshiftParameters();
          builder
              .put(QuickSightMetadata.CLUSTER_ID, redshiftParameters.clusterId())
              .put(QuickSightMetadata.DATABASE, redshiftParameters.database())
              .put(QuickSightMetadata.HOST, redshiftParameters.host());

          if (redshiftParameters.iamParameters() != null) {
            if (redshiftParameters.iamParameters().autoCreateDatabaseUser() != null) {
              builder.put(
                  QuickSightMetadata.IAM_AUTO_CREATE_DATABASE_USER,
                  redshiftParameters.iamParameters().autoCreateDatabaseUser());
            }
            if (redshiftParameters.iamParameters().databaseGroups() != null) {
              // Database groups is a list and is recorded as its toString() rendering in a single
              // property, not as separate values.
              builder.put(
                  QuickSightMetadata.IAM_DATABASE_GROUPS,
                  redshiftParameters.iamParameters().databaseGroups().toString());
            }
            builder
                .put(
                    QuickSightMetadata.IAM_DATABASE_USER,
                    redshiftParameters.iamParameters().databaseUser())
                .put(
                    QuickSightMetadata.IAM_ROLE_ARN,
                    redshiftParameters.iamParameters().roleArn());
          }
          if (redshiftParameters.identityCenterConfiguration() != null
              && redshiftParameters.identityCenterConfiguration().enableIdentityPropagation()
                  != null) {
            builder.put(
                QuickSightMetadata.IDENTITY_CENTER_ENABLE_IDENTITY_PROPAGATION,
                redshiftParameters.identityCenterConfiguration().enableIdentityPropagation());
          }
          builder.put(QuickSightMetadata.PORT, redshiftParameters.port());
          break;
        }
      // The S3 manifest location is split into separate bucket and key properties, recorded
      // alongside the role ARN.
      case S3:
        {
          var s3Parameters = dataSourceParameters.s3Parameters();
          builder
              .put(
                  QuickSightMetadata.MANIFEST_FILE_LOCATION_BUCKET,
                  s3Parameters.manifestFileLocation().bucket())
              .put(
                  QuickSightMetadata.MANIFEST_FILE_LOCATION_KEY,
                  s3Parameters.manifestFileLocation().key());
          builder.put(QuickSightMetadata.ROLE_ARN, s3Parameters.roleArn());
          break;
        }
      case SERVICENOW:
        {
          var serviceNowParameters = dataSourceParameters.serviceNowParameters();
          builder.put(QuickSightMetadata.SITE_BASE_URL, serviceNowParameters.siteBaseUrl());
          break;
        }
      case SNOWFLAKE:
        {
          var snowflakeParameters = dataSourceParameters.snowflakeParameters();
          builder
              .put(QuickSightMetadata.AUTHENTICATION_TYPE, snowflakeParameters.authenticationType())
              .put(QuickSightMetadata.DATABASE, snowflakeParameters.database())
              .put(
                  QuickSightMetadata.DATABASE_ACCESS_CONTROL_ROLE,
                  snowflakeParameters.databaseAccessControlRole())
              .put(QuickSightMetadata.HOST, snowflakeParameters.host())
              .put(QuickSightMetadata.WAREHOUSE, snowflakeParameters.warehouse());
          // Once OAuth parameters exist, the resource URI, scope and token provider URL are put
          // together; the identity provider VPC connection ARN is added only when its properties
          // object is present.
          if (snowflakeParameters.oAuthParameters() != null) {
            builder
                .put(
                    QuickSightMetadata.OAUTH_IDENTITY_PROVIDER_RESOURCE_URI,
                    snowflakeParameters.oAuthParameters().identityProviderResourceUri())
                .put(
                    QuickSightMetadata.OAUTH_SCOPE,
                    snowflakeParameters.oAuthParameters().oAuthScope())
                .put(
                    QuickSightMetadata.OAUTH_TOKEN_PROVIDED_URL,
                    snowflakeParameters.oAuthParameters().tokenProviderUrl());
            if (snowflakeParameters.oAuthParameters().identityProviderVpcConnectionProperties()
                != null) {
              builder.put(
                  QuickSightMetadata.OAUTH_IDENTITY_PROVIDER_VPC_CONNECTION_ARN,
                  snowflakeParameters
                      .oAuthParameters()
                      .identityProviderVpcConnectionProperties()
                      .vpcConnectionArn());
            }
          }
          break;
        }
      case SPARK:
        {
          var sparkParameters = dataSourceParameters.sparkParameters();
          builder
              .put(QuickSightMetadata.HOST, sparkParameters.host())
              .put(QuickSightMetadata.PORT, sparkParameters.port());
          break;
        }
      case SQLSERVER:
        {
          var sqlServerParameters = dataSourceParameters.sqlServerParameters();
          builder
              .put(QuickSightMetadata.DATABASE, sqlServerParameters.database())
              .put(QuickSightMetadata.HOST, sqlServerParameters.host())
              .put(QuickSightMetadata.PORT, sqlServerParameters.port());
          break;
        }
      // The product type is taken from productTypeAsString(), so values the SDK enum does not know
      // are kept as the API sent them.
      case STARBURST:
        {
          var starburstParameters = dataSourceParameters.starburstParameters();
          builder
              .put(
                  QuickSightMetadata.AUTHENTICATION_TYPE, starburstParameters.authenticationType())
              .put(QuickSightMetadata.CATALOG, starburstParameters.catalog())
              .put(
                  QuickSightMetadata.DATABASE_ACCESS_CONTROL_ROLE,
                  starburstParameters.databaseAccessControlRole())
              .put(QuickSightMetadata.HOST, starburstParameters.host())
              .put(QuickSightMetadata.PORT, starburstParameters.port())
              .put(QuickSightMetadata.PRODUCT_TYPE, starburstParameters.productTypeAsString());
          // Starburst repeats the Snowflake OAuth handling with the same property keys, so both
          // connector types describe OAuth the same way.
          if (starburstParameters.oAuthParameters() != null) {
            builder
                .put(
                    QuickSightMetadata.OAUTH_IDENTITY_PROVIDER_RESOURCE_URI,
                    starburstParameters.oAuthParameters().identityProviderResourceUri())
                .put(
                    QuickSightMetadata.OAUTH_SCOPE,
                    starburstParameters.oAuthParameters().oAuthScope())
                .put(
                    QuickSightMetadata.OAUTH_TOKEN_PROVIDED_URL,
                    starburstParameters.oAuthParameters().tokenProviderUrl());
            if (starburstParameters.oAuthParameters().identityProviderVpcConnectionProperties()
                != null) {
              builder.put(
                  QuickSightMetadata.OAUTH_IDENTITY_PROVIDER_VPC_CONNECTION_ARN,
                  starburstParameters
                      .oAuthParameters()
                      .identityProviderVpcConnectionProperties()
                      .vpcConnectionArn());
            }
          }
          break;
        }
      case TERADATA:
        {
          var teradataParameters = dataSourceParameters.teradataParameters();
          builder
              .put(QuickSightMetadata.DATABASE, teradataParameters.database())
              .put(QuickSightMetadata.HOST, teradataParameters.host())
              .put(QuickSightMetadata.PORT, teradataParameters.port());
          break;
        }
      case TRINO:
        {
          var trinoParameters = dataSourceParameters.trinoParameters();
          builder
              .put(QuickSightMetadata.CATALOG, trinoParameters.catalog())
              .put(QuickSightMetadata.HOST, trinoParameters.host())
              .put(QuickSightMetadata.PORT, trinoParameters.port());
          break;
        }
      // Twitter sources record their row cap and search query instead of connection details.
      case TWITTER:
        {
          var twitterParameters = dataSourceParameters.twitterParameters();
          builder
              .put(QuickSightMetadata.MAX_ROWS, twitterParameters.maxRows())
              .put(QuickSightMetadata.QUERY, twitterParameters.query());
          break;
        }
      // Unlisted types add nothing here; the general properties from modelDataSource still
      // describe the source.
      default:
        break;
    }

    return builder.build();
  }

  /**
   * Models one physical table of a data set as a Dataset, with one Field per input column and,
   * when the data source is known, a source reference to the Dataset from modelDataSource. The
   * table key, type PHYSICAL, created time and data set ARN identify the result;
   * modelDataSetProcessing uses the same entries for its sources.
   */
  public static Dataset modelDataSetPhysical(
      TracingContext ctx, DataSet dataSet, @Nullable DataSource dataSource, String name) {
    var physicalTableMap = dataSet.physicalTableMap();
    // The selected table is used without a check, so name has to be one of the keys in the data
    // set's physical table map.
    PhysicalTable physicalTable = physicalTableMap.get(name);
    List<InputColumn> inputColumns = new ArrayList<>();

    // The column list sits on the variant that matches the table type: S3 and relational tables
    // expose inputColumns, custom SQL exposes columns. The has-checks skip lists missing from the
    // response, and any other table type yields a Dataset with no fields.
    switch (physicalTable.type()) {
      case S3_SOURCE:
        var s3Source = physicalTable.s3Source();
        if (s3Source.hasInputColumns()) {
          inputColumns.addAll(s3Source.inputColumns());
        }
        break;
      case RELATIONAL_TABLE:
        var relationalTable = physicalTable.relationalTable();
        if (relationalTable.hasInputColumns()) {
          inputColumns.addAll(relationalTable.inputColumns());
        }
        break;
      case CUSTOM_SQL:
        var customSql = physicalTable.customSql();
        if (customSql.hasColumns()) {
          inputColumns.addAll(customSql.columns());
        }
        break;
      default:
        break;
    }

    List<ItemReference> itemReferences = new ArrayList<>();
    // When no data source is passed, the list stays empty and the physical Dataset has no upstream
    // link.
    if (dataSource != null) {
      var itemIdentifier =
          ItemIdentifier.of(
              QuickSightInventoryUtils.createIdentificationProperties(
                  List.of(
                      Map.entry("type", QuickSightEnums.AssetType.DATASOURCE.type()),
                      Map.entry("created_time", dataSource.createdTime().toString()),
                      Map.entry("arn", dataSource.arn()))));
      var itemReference = ItemReference.builder().itemIdentifier(itemIdentifier).build();
      itemReferences.add(itemReference);
    }

    List<Field> fields = new ArrayList<>();
    // Positions are 1-based and follow column order: fieldPos++ hands its current value to
    // nativeIndex and then increments, so three columns get indexes 1, 2 and 3.
    int fieldPos = 1;
    for (InputColumn inputColumn : inputColumns) {
      var dataType = quickSightInputColumnToAlmeroFieldType(inputColumn);
      // A field is identified by its column name plus the entries that identify its table, so the
      // same column name in two tables or two data sets gives different identifiers.
      var fieldIdentifiers =
          QuickSightInventoryUtils.createIdentificationProperties(
              List.of(
                  Map.entry("column", inputColumn.name()),
                  Map.entry("table", name),
                  Map.entry("type", QuickSightEnums.AssetType.PHYSICAL.type()),
                  Map.entry("created_time", dataSet.createdTime().toString()),
                  Map.entry("arn", dataSet.arn())));
      var fieldItemIdentifier = ItemIdentifier.builder().identificationProperties(fieldIdentifiers).build();
      var field =
          Field.builder()
              .id(fieldItemIdentifier)
              .name(inputColumn.name())
              .dataType(dataType)
              .nativeType(inputColumn.typeAsString())
              .nativeIndex(fieldPos++)
              .build();
      fields.add(field);
    }

    // Physical datasets get no ARN property of their own; the data set ARN appears only in their
    // identification entries.
    PropertiesBuilder builder =
        PropertiesBuilder.create()
            .put(QuickSightMetadata.ASSET, "DataSet (physical)")
            .put(QuickSightMetadata.CREATED_TIME, dataSet.createdTime().toString())
            .put(QuickSightMetadata.LAST_UPDATED_TIME, dataSet.lastUpdatedTime().toString());
    // Catalog, schema and table name apply only to relational tables, and each is written only
    // when it is non-null and non-empty, so blank API values leave no empty properties.
    if (physicalTable.type().equals(PhysicalTable.Type.RELATIONAL_TABLE)) {
      var rt = physicalTable.relationalTable();
      if (rt != null) {
        String catalog = rt.catalog();
        if (catalog != null && !catalog.isEmpty()) {
          builder.put(QuickSightMetadata.CATALOG, catalog);
        }
        String schema = rt.schema();
        if (schema != null && !schema.isEmpty()) {
          builder.put(QuickSightMetadata.SCHEMA, schema);
        }
        String table = rt.name();
        if (table != null && !table.isEmpty()) {
          builder.put(QuickSightMetadata.TABLE, table);
        }
      }
    }

    // For custom SQL, the query name and the SQL text are recorded under the same non-empty rule.
    if (physicalTable.type().equals(PhysicalTable.Type.CUSTOM_SQL)) {
      var customSql = physicalTable.customSql();
      if (customSql != null) {
        String customSqlName = customSql.name();
        if (customSqlName != null && !customSqlName.isEmpty()) {
          builder.put(QuickSightMetadata.CUSTOM_SQL_NAME, customSqlName);
        }
        String sqlQuery = customSql.sqlQuery();
        if (sqlQuery != null && !sqlQuery.isEmpty()) {
          builder.put(QuickSightMetadata.CUSTOM_SQL_QUERY, sqlQuery);
        }
      }
    }

    var properties = builder.build();
    var identificationPropertiesDataset =
        QuickSightInventoryUtils.createIdentificationProperties(
            List.of(
                Map.entry("table", name),
                Map.entry("type", QuickSightEnums.AssetType.PHYSICAL.type()),
                Map.entry("created_time", dataSet.createdTime().toString()),
                Map.entry("arn", dataSet.arn())));
    // Fields and the optional source reference are attached, while primary and foreign keys are
    // left empty.
    return Dataset.builder()
        .id(ItemIdentifier.of(identificationPropertiesDataset))
        .name(
            String.format("%s (%s)", dataSet.name(), QuickSightEnums.AssetType.PHYSICAL.label()))
        .description(QuickSightEnums.AssetType.PHYSICAL.label())
        .properties(properties)
        .contacts()
        .sourceDatasets(itemReferences)
        .fields(fields)
        .primaryKeyIdentifiers()
        .foreignKeys()
        .build();
  }

  /**
   * Models the data set's transformation step as a DataProcess that links each physical table
   * Dataset to the single output Dataset. Sources are rebuilt from the physical table map keys
   * with the entries modelDataSetPhysical uses for its ids, and the target with the entries
   * modelDataSetOutput uses, so both ends resolve to Datasets emitted by those methods. No
   * operations are listed.
   */
  public static DataProcess modelDataSetProcessing(TracingContext ctx, DataSet dataSet) {
    PropertiesBuilder builder =
        PropertiesBuilder.create()
            .put(QuickSightMetadata.ARN, dataSet.arn())
            .put(QuickSightMetadata.ASSET, "DataSet (processing)")
            .put(QuickSightMetadata.CREATED_TIME, dataSet.createdTime().toString())
            .put(QuickSightMetadata.LAST_UPDATED_TIME, dataSet.lastUpdatedTime().toString())
            .put(QuickSightMetadata.IMPORT_MODE, dataSet.importModeAsString());
    // Consumed SPICE capacity is recorded only for SPICE imports and only when the API returned a
    // value; other import modes get no capacity property.
    if (dataSet.importMode().equals(DataSetImportMode.SPICE)) {
      var consumedCapacity = dataSet.consumedSpiceCapacityInBytes();
      if (consumedCapacity != null) {
        builder.put(QuickSightMetadata.CONSUMED_SPICE_CAPACITY_IN_BYTES, consumedCapacity);
      }
    }
    var properties = builder.build();
    List<ItemReference> sourceItemReferences = new ArrayList<>();
    // Each physical table gives one source reference: a data set with two tables yields two
    // sources, and each source's table entry is its map key.
    if (dataSet.hasPhysicalTableMap()) {
      var physicalTableMap = dataSet.physicalTableMap();
      for (Map.Entry<String, PhysicalTable> entry : physicalTableMap.entrySet()) {
        String key = entry.getKey();
        var itemIdentifier =
            ItemIdentifier.of(
                QuickSightInventoryUtils.createIdentificationProperties(
                    List.of(
                        Map.entry("table", key),
                        Map.entry("type", QuickSightEnums.AssetType.PHYSICAL.type()),
                        Map.entry("created_time", dataSet.createdTime().toString()),
                        Map.entry("arn", dataSet.arn()))));
        var itemReference = ItemReference.builder().itemIdentifier(itemIdentifier).build();
        sourceItemReferences.add(itemReference);
      }
    }

    List<ItemReference> targetItemReferences = new ArrayList<>();
    // A target exists only when the data set reports output columns; without them the process has
    // sources but no target.
    if (dataSet.hasOutputColumns()) {
      var itemIdentifier =
          ItemIdentifier.of(
              QuickSightInventoryUtils.createIdentificationProperties(
                  List.of(
                      Map.entry("type", QuickSightEnums.AssetType.OUTPUT.type()),
                      Map.entry("created_time", dataSet.createdTime().toString()),
                      Map.entry("arn", dataSet.arn()))));
      var itemReference = ItemReference.builder().itemIdentifier(itemIdentifier).build();
      targetItemReferences.add(itemReference);
    }
    var identificationPropertiesProcessing =
        QuickSightInventoryUtils.createIdentificationProperties(
            List.of(
                Map.entry("type", QuickSightEnums.AssetType.PROCESSING.type()),
                Map.entry("created_time", dataSet.createdTime().toString()),
                Map.entry("arn", dataSet.arn())));
    return DataProcess.builder()
        .id(ItemIdentifier.of(identificationPropertiesProcessing))
        .name(
            String.format(
                "%s (%s)", dataSet.name(), QuickSightEnums.AssetType.PROCESSING.label()))
        .description(QuickSightEnums.AssetType.PROCESSING.label())
        .properties(properties)
        .contacts()
        .sources(sourceItemReferences)
        .targets(targetItemReferences)
        .operations()
        .build();
  }

  /**
   * Models the data set's output schema as a Dataset with one Field per output column, in column
   * order with 1-based indexes. Its identifier (type OUTPUT, created time and ARN) is the one
   * modelDataSetProcessing targets and modelAnalysis refers to. No source datasets are set here,
   * because the link from the physical tables runs through the DataProcess.
   */
  public static Dataset modelDataSetOutput(TracingContext ctx, DataSet dataSet) {
    List<Field> fields = new ArrayList<>();
    int fieldPos = 1;
    for (var outputColumn : dataSet.outputColumns()) {
      var dataType = quickSightOutputColumnToAlmeroFieldType(outputColumn);
      // Output fields have no table entry, unlike physical fields, because output columns belong
      // to the data set as a whole; the column name is what keeps them apart.
      var fieldIdentifiers =
          QuickSightInventoryUtils.createIdentificationProperties(
              List.of(
                  Map.entry("column", outputColumn.name()),
                  Map.entry("type", QuickSightEnums.AssetType.OUTPUT.type()),
                  Map.entry("created_time", dataSet.createdTime().toString()),
                  Map.entry("arn", dataSet.arn())));
      var fieldItemIdentifier = ItemIdentifier.builder().identificationProperties(fieldIdentifiers).build();
      var field =
          Field.builder()
              .id(fieldItemIdentifier)
              .name(outputColumn.name())
              .dataType(dataType)
              .nativeType(outputColumn.typeAsString())
              .nativeIndex(fieldPos++)
              .properties(
                  PropertiesBuilder.create()
                      .put(QuickSightMetadata.NATIVE_SUBTYPE, outputColumn.subTypeAsString())
                      .build())
              .build();
      fields.add(field);
    }
    var properties =
        PropertiesBuilder.create()
            .put(QuickSightMetadata.ASSET, "DataSet (output)")
            .put(QuickSightMetadata.CREATED_TIME, dataSet.createdTime().toString())
            .put(QuickSightMetadata.LAST_UPDATED_TIME, dataSet.lastUpdatedTime().toString())
            .build();
    var identificationPropertiesDataset =
        QuickSightInventoryUtils.createIdentificationProperties(
            List.of(
                Map.entry("type", QuickSightEnums.AssetType.OUTPUT.type()),
                Map.entry("created_time", dataSet.createdTime().toString()),
                Map.entry("arn", dataSet.arn())));
    return Dataset.builder()
        .id(ItemIdentifier.of(identificationPropertiesDataset))
        .name(
            String.format("%s (%s)", dataSet.name(), QuickSightEnums.AssetType.OUTPUT.label()))
        .description(QuickSightEnums.AssetType.OUTPUT.label())
        .properties(properties)
        .contacts()
        .sourceDatasets()
        .fields(fields)
        .primaryKeyIdentifiers()
        .foreignKeys()
        .build();
  }

  /**
   * Models an analysis as a Dataset whose sources are the output Datasets of the data sets it
   * uses. datasets maps data set ARN to DataSet and must contain every ARN the analysis lists,
   * because each reference needs that data set's created time to match the id built in
   * modelDataSetOutput.
   */
  public static Dataset modelAnalysis(
      TracingContext ctx, Analysis analysis, Map<String, DataSet> datasets) {
    var properties =
        PropertiesBuilder.create()
            .put(QuickSightMetadata.ARN, analysis.arn())
            .put(QuickSightMetadata.ASSET, "Analysis")
            .put(QuickSightMetadata.CREATED_TIME, analysis.createdTime().toString())
            .put(QuickSightMetadata.LAST_UPDATED_TIME, analysis.lastUpdatedTime().toString())
            .put(QuickSightMetadata.STATUS, analysis.statusAsString())
            .put(QuickSightMetadata.NUMBER_OF_SHEETS, Integer.valueOf(analysis.hasSheets() ? analysis.sheets().size() : 0))
            .build();
    List<ItemReference> itemReferences = new ArrayList<>();
    var dataSetArns = analysis.dataSetArns();
    // References follow the order of dataSetArns, and the arn entry takes the ARN listed by the
    // analysis, not one read from the looked-up DataSet.
    for (var dataSetArn : dataSetArns) {
      var dataSet = datasets.get(dataSetArn);
      var itemIdentifier =
          ItemIdentifier.of(
              QuickSightInventoryUtils.createIdentificationProperties(
                  List.of(
                      Map.entry("type", QuickSightEnums.AssetType.OUTPUT.type()),
                      Map.entry("created_time", dataSet.createdTime().toString()),
                      Map.entry("arn", dataSetArn))));
      var itemReference = ItemReference.builder().itemIdentifier(itemIdentifier).build();
      itemReferences.add(itemReference);
    }
    var identificationProperties =
        QuickSightInventoryUtils.createIdentificationProperties(
            List.of(
                Map.entry("type", QuickSightEnums.AssetType.ANALYSIS.type()),
                Map.entry("created_time", analysis.createdTime().toString()),
                Map.entry("arn", analysis.arn())));
    return Dataset.builder()
        .id(ItemIdentifier.of(identificationProperties))
        .name(
            String.format(
                "%s (%s)", analysis.name(), QuickSightEnums.AssetType.ANALYSIS.label()))
        .description(QuickSightEnums.AssetType.ANALYSIS.label())
        .properties(properties)
        .contacts()
        .fields()
        .sourceDatasets(itemReferences)
        .build();
  }

  /**
   * Models a dashboard as a Visualization whose sources are the analyses it links to. analyses
   * maps analysis ARN to Analysis and must hold every ARN in linkEntities, because the linked
   * analysis's created time is part of the id built in modelAnalysis.
   */
  public static Visualization modelDashboard(
      TracingContext ctx, Dashboard dashboard, Map<String, Analysis> analyses) {
    PropertiesBuilder builder =
        PropertiesBuilder.create()
            .put(QuickSightMetadata.ARN, dashboard.arn())
            .put(QuickSightMetadata.ASSET, "Dashboard")
            .put(QuickSightMetadata.CREATED_TIME, dashboard.createdTime().toString())
            .put(QuickSightMetadata.LAST_UPDATED_TIME, dashboard.lastUpdatedTime().toString());
    DashboardVersion dashboardVersion = dashboard.version();
    // Version details are optional: without a version object, the dashboard has no version number,
    // version time or sheet count.
    if (dashboardVersion != null) {
      builder
          .put(QuickSightMetadata.VERSION_NUMBER, dashboardVersion.versionNumber())
          .put(
              QuickSightMetadata.VERSION_CREATED_TIME,
              dashboardVersion.createdTime().toString())
          .put(
              QuickSightMetadata.NUMBER_OF_SHEETS,
              PropertyValue.number(
                  dashboardVersion.hasSheets() ? dashboardVersion.sheets().size() : 0L));
    }
    var properties = builder.build();

    List<ItemReference> itemReferences = new ArrayList<>();
    // Each link entity ARN becomes one ANALYSIS reference, so a dashboard without link entities
    // has no sources.
    var linkEntityArns = dashboard.linkEntities();
    for (var linkEntityArn : linkEntityArns) {
      var linkedAnalysis = analyses.get(linkEntityArn);
      var itemIdentifier =
          ItemIdentifier.of(
              QuickSightInventoryUtils.createIdentificationProperties(
                  List.of(
                      Map.entry("type", QuickSightEnums.AssetType.ANALYSIS.type()),
                      Map.entry("created_time", linkedAnalysis.createdTime().toString()),
                      Map.entry("arn", linkEntityArn))));
      var itemReference =
          ItemReference.builder().itemIdentifier(itemIdentifier).build();
      itemReferences.add(itemReference);
    }
    var identificationProperties =
        QuickSightInventoryUtils.createIdentificationProperties(
            List.of(
                Map.entry("type", QuickSightEnums.AssetType.DASHBOARD.type()),
                Map.entry("created_time", dashboard.createdTime().toString()),
                Map.entry("arn", dashboard.arn())));
    return Visualization.builder()
        .id(ItemIdentifier.of(identificationProperties))
        .name(
            String.format(
                "%s (%s)", dashboard.name(), QuickSightEnums.AssetType.DASHBOARD.label()))
        .description(QuickSightEnums.AssetType.DASHBOARD.label())
        .properties(properties)
        .contacts()
        .fields()
        .sourceDatasets(itemReferences)
        .build();
  }

  /**
   * Maps an input column's QuickSight type to the connector's DataType: INTEGER to Integer,
   * DATETIME to Date, DECIMAL to BigDecimal and STRING to String. Every other value, including
   * ones the SDK does not recognise, maps to Unknown, and the native type string is kept
   * separately on the Field.
   */
  static DataType quickSightInputColumnToAlmeroFieldType(InputColumn inputColumn) {
    DataType dataType;
    switch (inputColumn.type()) {
      case INTEGER:
        dataType = DataType.Integer;
        break;
      case DATETIME:
        dataType = DataType.Date;
        break;
      case DECIMAL:
        dataType = DataType.BigDecimal;
        break;
      case STRING:
        dataType = DataType.String;
        break;
      default:
        dataType = DataType.Unknown;
        break;
    }
    return dataType;
  }

  /**
   * Applies the same mapping to output columns; it is a separate method because input and output
   * columns are different SDK classes with their own type accessors.
   */
  static DataType quickSightOutputColumnToAlmeroFieldType(OutputColumn outputColumn) {
    DataType dataType;
    switch (outputColumn.type()) {
      case INTEGER:
        dataType = DataType.Integer;
        break;
      case DATETIME:
        dataType = DataType.Date;
        break;
      case DECIMAL:
        dataType = DataType.BigDecimal;
        break;
      case STRING:
        dataType = DataType.String;
        break;
      default:
        dataType = DataType.Unknown;
        break;
    }
    return dataType;
  }
}
