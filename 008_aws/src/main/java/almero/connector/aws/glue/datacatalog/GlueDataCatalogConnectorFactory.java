/*
 * Describes an AWS Glue catalog connector and builds instances of it from user settings.
 * configuration() declares the settings form (connection, trust store, proxy and filter sections),
 * the technical metadata fields each dataset carries, and the dataset item code. newConnector
 * reads a filter, an optional page size and a multi-account flag. In multi-account mode it builds
 * one Glue and S3 client pair per account entry and hands the keyed map to
 * GlueMultiDataCatalogConnector. Otherwise it builds a single pair from the shared configuration
 * for GlueDataCatalogConnector. The filter and page size are shared by every client the call
 * creates.
 */
package almero.connector.aws.glue.datacatalog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.pf4j.Extension;

import software.amazon.awssdk.services.glue.GlueClient;
import software.amazon.awssdk.services.s3.S3Client;

import almero.connector.ConnectorConfigurationException;
import almero.connector.aws.common.AwsSdkClientBuilder;
import almero.connector.aws.glue.client.AwsGlueAccount;
import almero.connector.aws.glue.client.AwsGlueClient;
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

@Extension
public class GlueDataCatalogConnectorFactory extends JConnectorFactory {
    /**
     * Identifier under which configuration() registers this connector.
     */
    private static final ConnectorId CONNECTOR_ID = new ConnectorId("aws.glue");
    private static final SimpleLogger log = SimpleLogger.of(GlueDataCatalogConnectorFactory.class);

    /**
     * Declares what the connector needs and produces. The MULTI_ACCOUNT flag and
     * MULTI_ACCOUNT_LIST sit beside the single-account credentials and region in the Connection
     * section, and newConnector reads both. Every technical metadata field listed here is a
     * constant from GlueDataCatalogMetadata.
     */
    @Override
    public SourceConnectorConfiguration configuration() {
        return ConnectorBuilders.sourceConnectorConfiguration(CONNECTOR_ID)
                .connectorType(ConnectorType.dataset())
                .connectorClass(GlueDataCatalogConnector.class)
                .dataStorageForm(
                        ConnectorBuilders.sourcePropertyForm(UUID.fromString("f1a44fff-9156-4577-9de4-43d90c76f426"))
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
                                                .property(GlueDataCatalogConfiguration.MULTI_ACCOUNT)
                                                .property(GlueDataCatalogConfiguration.MULTI_ACCOUNT_LIST)
                                                .build()
                                )
                                .section(TrustStoreConfig.section())
                                .section(ProxyCommonConfiguration.section())
                                .section(
                                        ConnectorBuilders.sourceSection("Filter")
                                                .property(FilterConfiguration.filterConf())
                                                .build()
                                )
                                .build())
                .technicalMetadata(GlueDataCatalogMetadata.AWS_REGION)
                .technicalMetadata(GlueDataCatalogMetadata.AWS_ACCOUNT_ID)
                .technicalMetadata(GlueDataCatalogMetadata.DATABASE_NAME)
                .technicalMetadata(GlueDataCatalogMetadata.LOCATION_URI)
                .technicalMetadata(GlueDataCatalogMetadata.OWNER)
                .technicalMetadata(GlueDataCatalogMetadata.CREATE_TIME)
                .technicalMetadata(GlueDataCatalogMetadata.UPDATE_TIME)
                .technicalMetadata(GlueDataCatalogMetadata.LAST_ACCESS_TIME)
                .technicalMetadata(GlueDataCatalogMetadata.LAST_ANALYZED_TIME)
                .technicalMetadata(GlueDataCatalogMetadata.TABLE_TYPE)
                .itemCode(ItemCode.datasetCode().code())
                .build();
    }

    /**
     * Compiles the filter first, so a malformed filter string fails the call before any AWS client
     * is created.
     */
    @Override
    public AbstractGlueDataCatalog newConnector(PropertyValueMap configuration, String name) {
        final TracingContext ctx = TracingContext.newConnector(name);
        log.entry("glue_datacatalog_new_connector").context(ctx).info();

        var glueFilter = GlueDataCatalogFilter.compile(ctx, configuration);
        log.entry("glue_datacatalog_config").context(ctx).with("filter", glueFilter.toString()).info();

        // Null when the page size is unset. Otherwise intValue drops any fraction, so 50.7 becomes
        // 50.
        Integer fetchPageSize = configuration.get(PagingConfiguration.FETCH_PAGE_SIZE).map(BigDecimal::intValue).orElse(null);
        // parseBoolean yields true only for "true", ignoring case. Any other text, or an absent
        // value, selects single-account mode.
        var multiAccount = configuration.get(GlueDataCatalogConfiguration.MULTI_ACCOUNT).map(Boolean::parseBoolean).orElse(false);

        if (multiAccount) {
            var multiAccountList = configuration.get(GlueDataCatalogConfiguration.MULTI_ACCOUNT_LIST);
            // Multi-account mode with no account list is a configuration error, not a silent
            // fallback to single-account mode.
            if (multiAccountList.isEmpty()) {
                throw log.entry("glue_datacatalog_multi_account_list_not_found").context(ctx).exception(ConnectorConfigurationException::new);
            }
            log.entry("glue_datacatalog_multi_account").context(ctx).with("multi_account_list", multiAccountList).info();
            // Parsing can throw for a malformed entry, which stops the connector from being
            // created at all.
            List<AwsGlueAccount> accounts = extractAccounts(multiAccountList.get());
            // Keyed by account and region. GlueMultiDataCatalogConnector later rebuilds this key
            // from a dataset reference to find the matching client.
            Map<AwsGlueAccount, AwsGlueClient> clients = new HashMap<>();
            accounts.forEach(account -> {
                // Each account's clients get that account's own region, passed explicitly rather
                // than taken from the shared region setting.
                GlueClient glueClient = new AwsSdkClientBuilder<>(GlueClient.builder(), ctx, configuration, account.getRegionId()).build();
                S3Client s3Client = new AwsSdkClientBuilder<>(S3Client.builder(), ctx, configuration, account.getRegionId()).build();
                AwsGlueClient awsGlueClient = new AwsGlueClient(glueClient, s3Client, fetchPageSize, glueFilter);
                clients.put(account, awsGlueClient);
            });
            return new GlueMultiDataCatalogConnector(name, clients);
        } else {
            // No region argument here, so the builder relies only on the configuration it
            // receives.
            GlueClient glueClient = new AwsSdkClientBuilder<>(GlueClient.builder(), ctx, configuration).build();
            S3Client s3Client = new AwsSdkClientBuilder<>(S3Client.builder(), ctx, configuration).build();
            AwsGlueClient awsGlueClient = new AwsGlueClient(glueClient, s3Client, fetchPageSize, glueFilter);
            return new GlueDataCatalogConnector(
                    name,
                    awsGlueClient
            );
        }
    }

    /**
     * Splits the list at every single whitespace character, and each token must be
     * "accountId:region". For example, "111:eu-west-1 222:us-east-1" yields two accounts, with the
     * first part of each token as the account and the second as the region.
     */
    private List<AwsGlueAccount> extractAccounts(String multiAccountList) {
        String[] accounts = multiAccountList.split("\\s");
        return Arrays.stream(accounts).map(s -> {
            String[] account = s.split(":");
            // Exactly one colon is accepted. Both "111" and "111:eu-west-1:x" make the whole list
            // fail with a configuration error.
            if (account.length != 2) {
                throw log.entry("glue_datacatalog_account_malformed").with("account", s).exception(ConnectorConfigurationException::new);
            }
            // The returned list is unmodifiable.
            return new AwsGlueAccount(account[0], account[1]);
        }).collect(Collectors.toUnmodifiableList());
    }
}
