/*
 * Registers the DynamoDB connector with the host as a pf4j extension. configuration describes the
 * connection form, the technical metadata the connector fills in, and the item code. newConnector
 * reads the same properties to build the SDK client, the paging option and the schema-analysis
 * options. It then wraps them in an AwsDynamoDbClient and hands that client to a new connector
 * that owns it.
 */
package almero.connector.aws.dynamodb;

import java.math.BigDecimal;
import java.util.UUID;

import org.pf4j.Extension;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

import almero.connector.aws.AwsMetadata;
import almero.connector.aws.common.AwsSdkClientBuilder;
import almero.connector.aws.dynamodb.client.AwsDynamoDbClient;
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
import almero.connector.spi.ItemCode;
import almero.connector.spi.SourceConnectorConfiguration;

@Extension
public class DynamoDbConnectorFactory extends JConnectorFactory {

    /**
     * Ties the declared configuration to this connector.
     */
    private static final ConnectorId CONNECTOR_ID = new ConnectorId("aws-dynamodb");

    private static final SimpleLogger log = SimpleLogger.of(DynamoDbConnectorFactory.class);

    @Override
    public SourceConnectorConfiguration configuration() {

        // The Connection section holds what AwsSdkClientBuilder and the paging option read,
        // schema_analysis feeds the analysis flags, and the trust store and proxy sections drive
        // the HTTP client setup.
        return ConnectorBuilders.sourceConnectorConfiguration(CONNECTOR_ID)
                .connectorType(ConnectorType.dataset())
                .connectorClass(DynamoDbConnector.class)
                .dataStorageForm(ConnectorBuilders.sourcePropertyForm(UUID.fromString("bf289054-da39-4fa6-9894-cddbb31f4357"))
                        .label("Parameters")
                        .section(ConnectorBuilders.sourceSection("Connection")
                                .property(AwsConfiguration.AWS_URL)
                                .property(AwsConfiguration.AWS_ACCESS_KEY)
                                .property(AwsConfiguration.AWS_SECRET_KEY)
                                .property(GlueDataCatalogConfiguration.AWS_SESSION_TOKEN)
                                .property(AwsConfiguration.AWS_PROFILE)
                                .property(AwsConfiguration.AWS_REGION)
                                .property(PagingConfiguration.FETCH_PAGE_SIZE)
                                .build())
                        .section(ConnectorBuilders.sourceSection("schema_analysis")
                                .property(DynamoDbConfiguration.WITH_DATA_ANALYSIS)
                                .property(DynamoDbConfiguration.DATA_ANALYSIS_SAMPLE_SIZE)
                                .build())
                        .section(TrustStoreConfig.section())
                        .section(ProxyCommonConfiguration.section())
                        .build())
                .technicalMetadata(AwsMetadata.AWS_REGION)
                .technicalMetadata(AwsMetadata.CREATED_AT)
                .technicalMetadata(DynamoDbMetadata.TABLE_ITEMS_COUNT)
                .technicalMetadata(DynamoDbMetadata.TABLE_SIZE)
                .technicalMetadata(DynamoDbMetadata.FIELD_KIND)
                .itemCode(ItemCode.datasetCode().code())
                .build();
    }

    @Override
    public DynamoDbConnector newConnector(PropertyValueMap configuration, String name) {
        TracingContext ctx = TracingContext.newConnector(name);
        log.entry("dynamodb_new_connector").context(ctx).info();

        // No region is forced here, so the region property or the default provider chain decides;
        // a build failure escapes as AwsClientException.
        DynamoDbClient dynamoDbClient = new AwsSdkClientBuilder<>(DynamoDbClient.builder(), ctx, configuration).build();

        // An absent page size stays null and is passed on unchanged; a fractional value is
        // truncated by intValue.
        Integer fetchPageSize = configuration
                .get(PagingConfiguration.FETCH_PAGE_SIZE)
                .map(BigDecimal::intValue)
                .orElse(null);

        // Only a value that parses as "true", ignoring case, turns analysis on; an absent value or
        // any other value leaves it off.
        boolean withDataAnalysis = configuration
                .get(DynamoDbConfiguration.WITH_DATA_ANALYSIS)
                .map(Boolean::parseBoolean)
                .orElse(false);

        // Null when unset, and passed to the client unchanged.
        Integer sampleSize = configuration
                .get(DynamoDbConfiguration.DATA_ANALYSIS_SAMPLE_SIZE)
                .map(BigDecimal::intValue)
                .orElse(null);

        log.entry("dynamodb_schema_analysis")
                .context(ctx)
                .with("enable", withDataAnalysis)
                .with("sample_size", sampleSize)
                .info();

        // The connection name is used both for the tracing context and as the connector's
        // connection code in its logs.
        AwsDynamoDbClient client = new AwsDynamoDbClient(dynamoDbClient, fetchPageSize, withDataAnalysis, sampleSize);
        return new DynamoDbConnector(name, client);
    }
}
