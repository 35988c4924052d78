/*
 * Assembles a synchronous AWS SDK v2 client from connector properties by writing every setting
 * into one shared SDK builder. The constructor runs configuration, which resolves an optional
 * endpoint override, installs an Apache HTTP client with connection limit, proxy and trust store
 * settings, picks a credentials provider by a fixed precedence and sets the region. The second
 * constructor then overrides that region. A bad URL or a failed build is logged and rethrown as a
 * connector exception, while a failed region lookup is only logged. build comes last, once all
 * setup has been applied.
 */
package almero.connector.aws.common;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Optional;

import javax.net.ssl.TrustManager;

import org.apache.http.HttpHost;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.auth.credentials.ContainerCredentialsProvider;
import software.amazon.awssdk.auth.credentials.InstanceProfileCredentialsProvider;
import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.client.builder.AwsClientBuilder;
import software.amazon.awssdk.core.client.builder.SdkSyncClientBuilder;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.http.apache.ProxyConfiguration;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.regions.providers.DefaultAwsRegionProviderChain;
import software.amazon.awssdk.services.s3.S3Client;

import almero.connector.ConnectorConfigurationException;
import almero.connector.aws.glue.datacatalog.GlueDataCatalogConfiguration;
import almero.connector.aws.s3.S3Configuration;
import almero.connector.commons.api.ApiUrl;
import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.configuration.AwsConfiguration;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;
import almero.connector.jdk.PropertyValueMap;

/**
 * Builds AWS SDK V2 clients from the connector configuration
 *
 * @param <T> a {@link AwsClientBuilder} (with the sync support {@link software.amazon.awssdk.core.client.builder.SdkSyncClientBuilder})
 * @param <U> a {@link AwsClient}
 */
public final class AwsSdkClientBuilder<T extends AwsClientBuilder<T, U>
        & SdkSyncClientBuilder<T, U>, U extends AwsClient> {

    /**
     * Every setup method mutates this builder, so the order of calls decides which value wins when
     * a setting is written twice.
     */
    private final T awsClientBuilder;

    /**
     * Attached to every log entry and passed on to URL normalisation and trust manager creation.
     */
    private final TracingContext ctx;

    private static final SimpleLogger log = SimpleLogger.of(AwsSdkClientBuilder.class);

    /**
     * A non-empty value of this environment variable selects container credentials when no token,
     * key or profile is configured.
     */
    public static final String AWS_CONTAINER_ENVIRONMENT_VARIABLE = "AWS_CONTAINER_CREDENTIALS_RELATIVE_URI";

    /**
     * Shortcut for S3 that forces the given region over the configured one and builds at once, so
     * build errors surface here as AwsClientException.
     */
    public static S3Client buildS3Client(TracingContext ctx, PropertyValueMap configuration, String region) {
        return new AwsSdkClientBuilder<>(S3Client.builder(), ctx, configuration, region).build();
    }

    /**
     * <p>
     * Constructor where the region will be discovered automatically
     *
     * @param awsClientBuilder : the target client builder
     * @param ctx              : tracing context
     * @param configuration    : connector configuration
     */
    public AwsSdkClientBuilder(T awsClientBuilder, TracingContext ctx, PropertyValueMap configuration) {
        this.awsClientBuilder = awsClientBuilder;
        this.ctx = ctx;
        this.configuration(configuration);
    }

    /**
     * <p>
     * Constructor where the region is enforced
     *
     * @param awsClientBuilder : the target client builder
     * @param ctx              : tracing context
     * @param configuration    : connector configuration
     * @param region           : the AWS region key
     */
    public AwsSdkClientBuilder(T awsClientBuilder, TracingContext ctx, PropertyValueMap configuration,
                               String region) {
        this(awsClientBuilder, ctx, configuration);
        // Runs after configuration, so this region replaces the configured one; a null argument
        // goes to the default provider chain instead of keeping the configured value.
        this.region(region);
    }

    private void configuration(PropertyValueMap configuration) {

        // ConfigurationUtils maps an empty string to null, so an empty region or URL behaves
        // exactly like an unset one.
        final String region = ConfigurationUtils.getConfiguration(configuration, AwsConfiguration.AWS_REGION);
        final String url = ConfigurationUtils.getConfiguration(configuration, AwsConfiguration.AWS_URL);

        URI endpoint = this.getEndpoint(ctx, url);

        this.setupHttpClient(configuration);

        if (endpoint != null) {
            awsClientBuilder.endpointOverride(endpoint);
        }

        this.setupAwsCredentialsProvider(configuration);

        this.region(region);
    }

    private void region(String region) {
        try {
            // For example, "eu-west-1" becomes Region.of("eu-west-1"), while null asks the SDK
            // default region provider chain.
            Region awsRegion = Optional.ofNullable(region)
                    .map(Region::of)
                    .orElseGet(() -> DefaultAwsRegionProviderChain.builder().build().getRegion());

            awsClientBuilder.region(awsRegion);
        } catch (Exception e) {
            // Any failure, such as the default chain finding no region, is logged as a warning and
            // swallowed, leaving the builder's region unchanged.
            log.entry("aws_sdk_builder_region_failed")
                    .with("region", region)
                    .context(ctx)
                    .warn();
        }
    }

    private URI getEndpoint(TracingContext ctx, String url) {
        try {
            // A null URL yields null, so no endpoint override is set; a malformed string makes
            // URI.create throw, which becomes ConnectorConfigurationException.
            return (url != null) ? ApiUrl.normalize(ctx, URI.create(url)) : null;
        } catch (Exception e) {
            throw log.entry("connector_configuration_url_property_invalid")
                    .context(ctx)
                    .with("url", url)
                    .exception(ConnectorConfigurationException::new);
        }
    }

    private void setupHttpClient(PropertyValueMap configuration) {

        ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder();

        // The limit is read from the S3 property even when building other service clients;
        // intValue drops the fraction, so 12.7 gives 12, and an absent value keeps the client
        // default.
        configuration.get(S3Configuration.MAX_CONNECTIONS)
                .map(BigDecimal::intValue)
                .ifPresent(httpClientBuilder::maxConnections);

        // Both helpers write into the same HTTP builder, so they must run before it is built and
        // handed to the SDK builder.
        this.setupProxyConfiguration(configuration, httpClientBuilder);
        this.setupTrustStoreConfiguration(configuration, httpClientBuilder);

        awsClientBuilder.httpClient(httpClientBuilder.build());
    }

    private void setupProxyConfiguration(PropertyValueMap configuration, ApacheHttpClient.Builder httpClientBuilder) {
        // A null Proxy means no proxy properties are set; the log records only whether a proxy
        // exists.
        Proxy proxy = Proxy.builder().configuration(configuration).build();
        log.entry("connector_client_config")
                .context(ctx)
                .with("proxy", proxy != null)
                .info();

        if (proxy != null) {
            HttpHost proxyHost = new HttpHost(proxy.getHostname(), proxy.getPort(), proxy.getScheme());
            ProxyConfiguration proxyConfig = ProxyConfiguration.builder()
                    .endpoint(URI.create(proxyHost.toURI()))
                    .username(proxy.getUsername())
                    .password(proxy.getPassword())
                    .build();
            httpClientBuilder.proxyConfiguration(proxyConfig);
        }
    }

    private void setupTrustStoreConfiguration(PropertyValueMap configuration, ApacheHttpClient.Builder httpClientBuilder) {
        // A null result means no trust store is configured, and the HTTP client keeps its default
        // trust managers.
        TrustStoreConfig trustStoreConfig = TrustStoreConfig.of(configuration);
        if (trustStoreConfig != null) {
            log.entry("connector_client_truststore_config")
                    .context(ctx)
                    .with("tls.bypass.validation", trustStoreConfig.isBypassValidation())
                    .with("tls.truststore.path", trustStoreConfig.getStorePath())
                    .with("tls.truststore.type", trustStoreConfig.getStoreType())
                    .info();
            // The trust managers are created once here; the provider lambda hands back the same
            // array each time the HTTP client asks.
            TrustManager[] trustManagers = trustStoreConfig.createTrustManagers(ctx);
            httpClientBuilder.tlsTrustManagersProvider(() -> trustManagers);
        }
    }

    private void setupAwsCredentialsProvider(PropertyValueMap configuration) {

        final String awsAccessKeyId = ConfigurationUtils.getConfiguration(configuration, AwsConfiguration.AWS_ACCESS_KEY);
        final String awsSecretAccessKey = ConfigurationUtils.getConfiguration(configuration, AwsConfiguration.AWS_SECRET_KEY);
        final String awsProfile =
                ConfigurationUtils.getConfiguration(configuration, AwsConfiguration.AWS_PROFILE);
        final String awsSessionToken =
                ConfigurationUtils.getConfiguration(configuration, GlueDataCatalogConfiguration.AWS_SESSION_TOKEN);
        // Read from the process environment rather than the connector properties, and consulted
        // only when the earlier modes do not apply.
        final String awsContainer = System.getenv(AWS_CONTAINER_ENVIRONMENT_VARIABLE);

        // Precedence is session token, then access key, then profile, then a non-empty container
        // variable, then instance profile; the first match wins, so with both an access key and a
        // profile set, basic mode is used and the profile is ignored.
        AwsCredentialsProvider credentialsProvider;

        /*
         * mode session
         */
        if (awsSessionToken != null) {
            log.entry("aws_client_session_credentials_mode")
                    .context(ctx)
                    .info();
            credentialsProvider = StaticCredentialsProvider.create(
                    AwsSessionCredentials.create(awsAccessKeyId, awsSecretAccessKey, awsSessionToken));

            /*
             * mode basic
             */
        } else if (awsAccessKeyId != null) {
            log.entry("aws_client_basic_credentials_mode")
                    .context(ctx)
                    .info();
            credentialsProvider = StaticCredentialsProvider.create(AwsBasicCredentials.create(awsAccessKeyId, awsSecretAccessKey));

            /*
             * mode profile
             */
        } else if (awsProfile != null) {
            log.entry("aws_client_profile_credentials_mode")
                    .context(ctx)
                    .info();
            credentialsProvider = ProfileCredentialsProvider.create(awsProfile);
            /*
             * mode container
             */
        } else if (awsContainer != null && !awsContainer.isEmpty()) {
            log.entry("aws_client_container_credentials_mode")
                    .context(ctx)
                    .info();
            credentialsProvider = ContainerCredentialsProvider.create();
            /*
             * mode instance profile
             */
        } else {
            log.entry("aws_client_instance_profile_credentials_mode")
                    .context(ctx)
                    .info();
            // Fallback when none of the other sources is configured.
            credentialsProvider = InstanceProfileCredentialsProvider.create();
        }
        awsClientBuilder.credentialsProvider(credentialsProvider);
    }

    public U build() {
        try {
            // Any exception thrown while building is logged with the tracing context and wrapped
            // in AwsClientException.
            return this.awsClientBuilder.build();
        } catch (Exception e) {
            throw log.entry("aws_client_build_failed").context(ctx).exception(e, AwsClientException::new);
        }
    }
}
