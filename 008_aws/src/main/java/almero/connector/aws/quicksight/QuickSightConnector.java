/*
 * Plugin entry point, registered under the id aws-quicksight, that turns a connection
 * configuration into a QuickSightConnection. newConnection reads the region, account, credential,
 * owner and paging settings and builds proxy and trust-store settings from the same configuration.
 * It passes all of these to an AwsQuickSightClient builder and wraps the resulting client with the
 * connection code. getEndpoint turns an optional URL into a normalized endpoint.
 */
package almero.connector.aws.quicksight;

import java.net.URI;

import org.pf4j.Extension;

import almero.connector.Connection;
import almero.connector.ConnectionConfiguration;
import almero.connector.Connector;
import almero.connector.ConnectorConfigurationException;
import almero.connector.aws.quicksight.client.AwsQuickSightClient;
import almero.connector.commons.api.ApiUrl;
import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;
import almero.connector.exception.InvalidConfigurationException;

/**
 * Marked as a PF4J extension so the plugin framework can discover it as a Connector.
 */
@Extension
public class QuickSightConnector implements Connector {

    private static final SimpleLogger log = SimpleLogger.of(QuickSightConnector.class);

    @Override
    public String getConnectorId() {
        return "aws-quicksight";
    }

    @Override
    public Connection newConnection(ConnectionConfiguration configuration) throws InvalidConfigurationException {
        final String name = configuration.getConnectionName();
        final TracingContext ctx = TracingContext.newConnector(name);
        log.entry("quicksight_new_connection").context(ctx).info();

        final String region = configuration.getString("connection.aws.region");
        // An empty URL string is treated like an absent one, so both leave the endpoint null.
        final String url = configuration.getStringOptional("connection.url").filter(s -> !s.isEmpty()).orElse(null);

        // Absent credential settings are passed to the client builder as null rather than as
        // defaults.
        final String awsProfile = configuration.getStringOptional("connection.aws.profile").orElse(null);
        final String awsAccessKeyId = configuration.getStringOptional("connection.aws.access_key_id").orElse(null);
        final String awsSecretAccessKey =
                configuration.getStringOptional("connection.aws.secret_access_key").orElse(null);

        final String awsAccountId = configuration.getString("connection.quicksight.aws_account_id");
        // Owner settings fall back to an empty id, the direct_quicksight_owner scope and the
        // default namespace.
        final String ownerId = configuration.getStringOptional("connection.quicksight.owner.id").orElse("");
        final String ownerScope = configuration.getStringOptional("connection.quicksight.owner.scope")
                .orElse("direct_quicksight_owner");
        final String ownerNamespace = configuration.getStringOptional("connection.quicksight.owner.namespace")
                .orElse("default");

        // The long value is narrowed with intValue, which keeps only the low 32 bits: 100 stays
        // 100, while 4294967297 becomes 1. An absent setting gives null.
        final Integer fetchPageSize = configuration.getLongOptional("connection.fetch_page_size")
                .map(Long::intValue)
                .orElse(null);

        final Proxy proxy = Proxy.builder().configuration(configuration).build();
        // Logs only whether a proxy object exists, not its settings.
        log.entry("quicksight_config").context(ctx).with("proxy", proxy != null).info();
        final TrustStoreConfig trustStoreConfig = TrustStoreConfig.of(configuration);

        // Trust-store details are logged only when a trust-store configuration was built.
        if (trustStoreConfig != null) {
            log.entry("quicksight_truststore_config")
                    .context(ctx)
                    .with("tls.bypass.validation", trustStoreConfig.isBypassValidation())
                    .with("tls.truststore.path", trustStoreConfig.getStorePath())
                    .with("tls.truststore.type", trustStoreConfig.getStoreType())
                    .info();
        }
        AwsQuickSightClient client = AwsQuickSightClient.builder(ctx)
                .region(region)
                .endpoint(getEndpoint(ctx, url))
                .awsAccessKeyId(awsAccessKeyId)
                .awsSecretAccessKey(awsSecretAccessKey)
                .awsProfile(awsProfile)
                .awsAccountId(awsAccountId)
                .fetchPageSize(fetchPageSize)
                .proxy(proxy)
                .trustStoreConfig(trustStoreConfig)
                .ownerId(ownerId)
                .ownerScope(ownerScope)
                .ownerNamespace(ownerNamespace)
                .build();
        return new QuickSightConnection(configuration.getConnectionCode(), client);
    }

    /**
     * Returns null when no URL is set. Otherwise, a malformed URI from URI.create or any failure
     * inside ApiUrl.normalize becomes a ConnectorConfigurationException built from the
     * quicksight_url_property_invalid entry with the offending URL.
     */
    private URI getEndpoint(TracingContext ctx, String url) {
        try {
            return url != null ? ApiUrl.normalize(ctx, URI.create(url)) : null;
        } catch (Exception e) {
            throw log.entry("quicksight_url_property_invalid").context(ctx).with("url", url).exception(ConnectorConfigurationException::new);
        }
    }
}
