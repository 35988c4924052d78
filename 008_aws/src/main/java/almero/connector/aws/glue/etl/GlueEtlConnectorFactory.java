/*
 * Registers the Glue ETL connector as a plugin extension and describes it to the platform.
 * configuration declares a data-process connector backed by GlueEtlConnector, a parameter form
 * with connection, trust store and proxy sections, and the five technical metadata keys the
 * connector fills. newConnector builds a Glue SDK client and an S3 SDK client from the same
 * configuration map, reads the optional page size, and wraps all three in an AwsGlueClient for a
 * new GlueEtlConnector.
 */
package almero.connector.aws.glue.etl;

import java.math.BigDecimal;
import java.util.UUID;

import org.pf4j.Extension;

import software.amazon.awssdk.services.glue.GlueClient;
import software.amazon.awssdk.services.s3.S3Client;

import almero.connector.aws.common.AwsSdkClientBuilder;
import almero.connector.aws.glue.client.AwsGlueClient;
import almero.connector.aws.glue.datacatalog.GlueDataCatalogConfiguration;
import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.configuration.AwsConfiguration;
import almero.connector.commons.configuration.PagingConfiguration;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.ProxyCommonConfiguration;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.spi.SourceConnectorConfiguration;

/** Glue Etl Connector Factory class - extends {@link almero.connector.jdk.JConnectorFactory} */
@Extension
public class GlueEtlConnectorFactory extends JConnectorFactory {

  /**
   * Identifier under which this connector type is registered.
   */
  private static final ConnectorId CONNECTOR_ID = new ConnectorId("aws-glue-etl");
  private static final SimpleLogger log = SimpleLogger.of(GlueEtlConnectorFactory.class);

  @Override
  public SourceConnectorConfiguration configuration() {
    // The Connection section lists the properties that newConnector and the AWS client builder
    // later read from the configuration map. The session token property is shared with the data
    // catalog connector's configuration.
    return ConnectorBuilders.sourceConnectorConfiguration(CONNECTOR_ID)
        .connectorType(ConnectorType.dataprocess())
        .connectorClass(GlueEtlConnector.class)
        .dataStorageForm(
            ConnectorBuilders.sourcePropertyForm(
                    UUID.fromString("83549f4e-397e-450e-91f8-9fe14ce00978"))
                .label("Parameters")
                .section(
                    ConnectorBuilders.sourceSection("Connection")
                        .property(AwsConfiguration.AWS_URL)
                        .property(AwsConfiguration.AWS_ACCESS_KEY)
                        .property(AwsConfiguration.AWS_SECRET_KEY)
                        .property(GlueDataCatalogConfiguration.AWS_SESSION_TOKEN)
                        .property(AwsConfiguration.AWS_PROFILE)
                        .property(AwsConfiguration.AWS_REGION)
                        .property(PagingConfiguration.FETCH_PAGE_SIZE)
                        .build())
                .section(TrustStoreConfig.section())
                .section(ProxyCommonConfiguration.section())
                .build())
        .technicalMetadata(GlueEtlMetadata.CREATION_DATE)
        .technicalMetadata(GlueEtlMetadata.MODIFICATION_DATE)
        .technicalMetadata(GlueEtlMetadata.WORKER_TYPE)
        .technicalMetadata(GlueEtlMetadata.GLUE_VERSION)
        .technicalMetadata(GlueEtlMetadata.SCRIPT_LOCATION)
        .build();
  }

  @Override
  public GlueEtlConnector newConnector(PropertyValueMap configuration, String name) {
    // The connector name labels the tracing context here, and it becomes the connection code
    // GlueEtlConnector uses when tracing a sync.
    TracingContext ctx = TracingContext.newConnector(name);
    log.entry("glue_etl_new_connector").context(ctx).info();

    // Both SDK clients are built from the same configuration map and tracing context, and the
    // build result is cast to the concrete client type.
    GlueClient awsGlueClient =
      (GlueClient)
        new AwsSdkClientBuilder<>(GlueClient.builder(), ctx, configuration).build();

    S3Client awsS3Client =
      (S3Client)
        new AwsSdkClientBuilder<>(S3Client.builder(), ctx, configuration).build();

    // The page size is stored as a BigDecimal and truncated by intValue, so 50.7 becomes 50. When
    // the property is absent, null is passed to AwsGlueClient.
    final Integer fetchPageSize =
        configuration.get(PagingConfiguration.FETCH_PAGE_SIZE)
            .map(BigDecimal::intValue)
            .orElse(null);

    AwsGlueClient client =
      new AwsGlueClient(awsGlueClient, awsS3Client, fetchPageSize);

    return new GlueEtlConnector(name, client);
  }
}
