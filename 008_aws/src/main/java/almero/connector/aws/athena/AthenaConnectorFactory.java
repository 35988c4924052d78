/*
 * Describes the Athena connector to the host and creates connector instances. configuration
 * declares the settings form, with AWS connection, paging, trust store, proxy and inventory-filter
 * sections, plus the technical metadata keys that AthenaConnector fills when extracting.
 * newConnector turns a filled-in settings map into an AthenaConnector wired to an AwsAthenaClient.
 */
package almero.connector.aws.athena;

import java.math.BigDecimal;
import java.util.UUID;

import org.pf4j.Extension;

import software.amazon.awssdk.services.athena.AthenaClient;

import almero.connector.aws.AwsMetadata;
import almero.connector.aws.athena.client.AwsAthenaClient;
import almero.connector.aws.common.AwsSdkClientBuilder;
import almero.connector.aws.glue.datacatalog.GlueDataCatalogConfiguration;
import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.configuration.AwsConfiguration;
import almero.connector.commons.configuration.PagingConfiguration;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.ProxyCommonConfiguration;
import almero.connector.filter.FilterConfiguration;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.spi.ItemCode;
import almero.connector.spi.SourceConnectorConfiguration;

/**
 * An AWS Athena Connector factory.
 * <p>
 * Its main role is to build an `AthenaConnector`.
 */
@Extension
public class AthenaConnectorFactory extends JConnectorFactory {
  /**
   * Identifier passed to the connector configuration builder.
   */
  private static final ConnectorId CONNECTOR_ID = new ConnectorId("aws-athena");
  private static final SimpleLogger log = SimpleLogger.of(AthenaConnectorFactory.class);

  @Override
  public SourceConnectorConfiguration configuration() {
    // The metadata keys declared below match the five values AthenaConnector puts on each
    // extracted dataset, so the two lists should change together.
    return ConnectorBuilders.sourceConnectorConfiguration(CONNECTOR_ID)
        .connectorType(ConnectorType.dataset())
        .connectorClass(AthenaConnector.class)
        .dataStorageForm(
            ConnectorBuilders.sourcePropertyForm(UUID.fromString("8864e54a-d0ca-4f79-b856-8065a91f1fbd"))
                .label("Parameters")
                .section(
                    ConnectorBuilders.sourceSection("Connection")
                        .property(AwsConfiguration.AWS_URL)
                        .property(AwsConfiguration.AWS_PROFILE)
                        .property(AwsConfiguration.AWS_ACCESS_KEY)
                        .property(AwsConfiguration.AWS_SECRET_KEY)
                        .property(GlueDataCatalogConfiguration.AWS_SESSION_TOKEN)
                        .property(AwsConfiguration.AWS_REGION)
                        .property(PagingConfiguration.FETCH_PAGE_SIZE)
                        .build())
                .section(TrustStoreConfig.section())
                .section(ProxyCommonConfiguration.section())
                .section(
                    ConnectorBuilders.sourceSection("Inventory")
                        .property(FilterConfiguration.filterConf())
                        .build())
                .build())
        .technicalMetadata(AwsMetadata.CREATED_AT)
        .technicalMetadata(AthenaMetadata.LOCATION)
        .technicalMetadata(AthenaMetadata.TABLE_TYPE)
        .technicalMetadata(AthenaMetadata.FORMAT)
        .technicalMetadata(AthenaMetadata.PARTITIONED_BY)
        .itemCode(ItemCode.datasetCode().code())
        .build();
  }

  @Override
  public AthenaConnector newConnector(PropertyValueMap configuration, String name) {
    // The connector name serves as the tracing context name and becomes the connection code of the
    // new connector.
    TracingContext ctx = TracingContext.newConnector(name);

    log.entry("athena_new_connector").context(ctx).info();

    // The SDK Athena builder is handed, with the context and settings map, to AwsSdkClientBuilder,
    // which builds the client.
    AthenaClient athenaClient =
            new AwsSdkClientBuilder<>(AthenaClient.builder(), ctx, configuration).build();

    // The page size arrives as a BigDecimal and is cut to an int, so 50.7 becomes 50; when unset
    // it stays null and is passed on as such to AwsAthenaClient.
    Integer fetchPageSize =
            configuration
                    .get(PagingConfiguration.FETCH_PAGE_SIZE)
                    .map(BigDecimal::intValue)
                    .orElse(null);

    AwsAthenaClient client = new AwsAthenaClient(athenaClient, fetchPageSize);

    return new AthenaConnector(name, client);
  }
}
