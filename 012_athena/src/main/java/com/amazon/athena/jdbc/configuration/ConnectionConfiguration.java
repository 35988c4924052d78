/*
 * Turns a map of connection parameters into the driver's AsyncAthena client and the Athena, S3 and
 * Athena streaming SDK clients behind it, and answers the settings questions a connection asks.
 * The static from method builds an instance, then validate runs every parameter check, gathers
 * their IllegalArgumentExceptions into one message and eagerly builds the Athena SDK client, and
 * only then are the parameters logged at trace level with secrets masked. Each client getter
 * builds its client once and caches it in a field, and the setters null the cached fields their
 * change affects so the next getter call rebuilds them. Every SDK client shares the cached
 * credentials provider and one thread pool, used as the executor that completes their futures.
 */
package com.amazon.athena.jdbc.configuration;

import static com.amazon.athena.jdbc.configuration.ConnectionParameters.*;

import com.amazon.athena.client.AsyncAthena;
import com.amazon.athena.client.AsyncAthena.AsyncAthenaBuilder;
import com.amazon.athena.client.polling.BackoffPollingStrategy;
import com.amazon.athena.client.polling.PollingStrategy;
import com.amazon.athena.client.results.AsyncQueryResultsFactory;
import com.amazon.athena.client.results.AutoQueryResultsFactory;
import com.amazon.athena.client.results.GetQueryResultsQueryResultsFactory;
import com.amazon.athena.client.results.GetQueryResultsStreamQueryResultsFactory;
import com.amazon.athena.client.results.ResultParserFactory;
import com.amazon.athena.client.results.S3StreamingQueryResultsFactory;
import com.amazon.athena.jdbc.authentication.CredentialsProviderRegistry;
import com.amazon.athena.jdbc.support.DriverVersion;
import com.amazon.athena.jdbc.support.EndpointHelper;
import com.amazon.athena.jdbc.support.ProxyHelper;
import com.amazon.athena.logging.AthenaFileAppender;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.slf4j.event.Level;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.core.client.config.ClientAsyncConfiguration;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.client.config.SdkAdvancedAsyncClientOption;
import software.amazon.awssdk.core.client.config.SdkAdvancedClientOption;
import software.amazon.awssdk.core.retry.RetryPolicy;
import software.amazon.awssdk.http.nio.netty.NettyNioAsyncHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.athena.AthenaAsyncClient;
import software.amazon.awssdk.services.athena.AthenaAsyncClientBuilder;
import software.amazon.awssdk.services.athena.model.AclConfiguration;
import software.amazon.awssdk.services.athena.model.EncryptionConfiguration;
import software.amazon.awssdk.services.athena.model.EncryptionOption;
import software.amazon.awssdk.services.athenastreaming.AthenaStreamingAsyncClient;
import software.amazon.awssdk.services.athenastreaming.AthenaStreamingAsyncClientBuilder;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.S3AsyncClientBuilder;
import software.amazon.awssdk.utils.ThreadFactoryBuilder;

/**
 * Provides Athena connection configuration from parameters.
 */
public class ConnectionConfiguration implements AutoCloseable {

    private static final AthenaLogger logger = AthenaLogger.of(ConnectionConfiguration.class);

    /**
     * A duration that is approximately 292471209 years long
     */
    public static final Duration PRACTICALLY_INFINITE_DURATION = Duration.ofMillis(Long.MAX_VALUE);

    /**
     * HTTPS port.
     */
    private static final int HTTPS_PORT = 443;

    /**
     * Port appended to a streaming endpoint that has none, and swapped in when the streaming
     * endpoint is derived from an Athena endpoint on the default HTTPS port.
     */
    private static final int STREAMING_PORT = 444;
    /**
     * Filled with a region in getAthenaStreamingEndpoint; Region's string form is its id, so
     * region us-west-2 yields the regional Athena host on port 444.
     */
    private static final String STREAMING_API_URI_TEMPLATE = "https://athena.%s.amazonaws.com:" + STREAMING_PORT;
    /**
     * Page size used when FETCH_SIZE is absent or not positive, so a fetch size of 0 or -5 both
     * become 10000.
     */
    private static final int DEFAULT_STREAMING_PAGE_SIZE = 10_000;

    /**
     * Accepted RESULT_FETCHER values, matched case-insensitively in getQueryResultsFactory, so
     * "s3" selects the same factory as "S3"; any other value is rejected there.
     */
    private static final String AUTO_FETCHER = "auto";
    private static final String S3_FETCHER = "S3";
    private static final String S3_V2_FETCHER = "S3V2";
    private static final String GET_QUERY_RESULTS_FETCHER = "GetQueryResults";
    private static final String GET_QUERY_RESULTS_STREAM_FETCHER = "GetQueryResultsStream";

    /**
     * Source of every parameter lookup; setCatalog and setSchema write into it, so callers must
     * hand in a mutable map.
     */
    private final Map<ConnectionParameter<?>, String> parameters;

    private final CredentialsProviderRegistry credentialsProviderRegistry;

    /**
     * Each getter asks its supplier for a fresh builder; the public from passes the real SDK and
     * driver builders.
     */
    private final Supplier<AsyncAthenaBuilder> athenaClientBuilderFactory;
    private final Supplier<AthenaAsyncClientBuilder> athenaSdkClientBuilderFactory;
    private final Supplier<S3AsyncClientBuilder> s3SdkClientBuilderFactory;
    private final Supplier<AthenaStreamingAsyncClientBuilder> athenaStreamingClientBuilderFactory;
    private final Supplier<NettyNioAsyncHttpClient.Builder> asyncHttpClientBuilderFactory;
    private final Supplier<AthenaFileAppender> loggingCaptureFactory;
    private final Supplier<ClientAsyncConfiguration.Builder> clientAsyncConfigurationBuilderFactory;

    /**
     * One pool per configuration, handed to every SDK client as its future completion executor and
     * to the query results factories.
     */
    private final Executor executor;

    /**
     * A null client field means not built yet or invalidated by a setter; the matching getter
     * rebuilds it on demand.
     */
    private AsyncAthena athenaClient;
    private AthenaAsyncClient athenaSdkClient;
    private S3AsyncClient s3SdkClient;
    private AthenaStreamingAsyncClient athenaStreamingClient;

    /**
     * Holds PRACTICALLY_INFINITE_DURATION when no timeout is set, which getHttpClientBuilder
     * treats as no connection acquisition timeout.
     */
    private Duration apiRequestTimeout;

    /**
     * Built lazily by getCredentialsProvider and shared by all SDK clients; close only drops the
     * reference.
     */
    private AwsCredentialsProvider awsCredentialsProvider;

    /**
     * When non-null, wins over the APPLICATION_NAME parameter in getApplicationName.
     */
    private String applicationNameOverride;

    /**
     * Only set when both a log path and a log level are configured; closed in close.
     */
    private AthenaFileAppender loggingCapture;

    /**
     * Stores the inputs without checking them; the from factory is what runs validate afterwards.
     */
    private ConnectionConfiguration(Map<ConnectionParameter<?>, String> parameters,
            CredentialsProviderRegistry credentialsProviderRegistry,
            Supplier<AsyncAthenaBuilder> athenaClientBuilderFactory,
            Supplier<AthenaAsyncClientBuilder> athenaSdkClientBuilderFactory,
            Supplier<S3AsyncClientBuilder> s3SdkClientBuilderFactory,
            Supplier<AthenaStreamingAsyncClientBuilder> athenaStreamingClientBuilderFactory,
            Supplier<ClientAsyncConfiguration.Builder> clientAsyncConfigurationBuilderFactory,
            Supplier<NettyNioAsyncHttpClient.Builder> asyncHttpClientBuilderFactory,
            Supplier<AthenaFileAppender> loggingCaptureFactory) {
        this.parameters = parameters;
        this.credentialsProviderRegistry = credentialsProviderRegistry;
        this.athenaClientBuilderFactory = athenaClientBuilderFactory;
        this.athenaSdkClientBuilderFactory = athenaSdkClientBuilderFactory;
        this.s3SdkClientBuilderFactory = s3SdkClientBuilderFactory;
        this.athenaStreamingClientBuilderFactory = athenaStreamingClientBuilderFactory;
        this.clientAsyncConfigurationBuilderFactory = clientAsyncConfigurationBuilderFactory;
        this.asyncHttpClientBuilderFactory = asyncHttpClientBuilderFactory;
        this.loggingCaptureFactory = loggingCaptureFactory;

        athenaClient = null;
        athenaSdkClient = null;
        awsCredentialsProvider = null;
        // NETWORK_TIMEOUT_MILLIS absent means effectively no timeout.
        apiRequestTimeout = NETWORK_TIMEOUT_MILLIS.findValue(parameters).orElse(PRACTICALLY_INFINITE_DURATION);
        executor = createExecutor();
    }

    /**
     * Wires in the real SDK builders, the AsyncAthena builder and the logger's appender factory.
     */
    public static ConnectionConfiguration from(Map<ConnectionParameter<?>, String> parameters,
            CredentialsProviderRegistry credentialsProviderRegistry) {
        return from(parameters, credentialsProviderRegistry, AsyncAthena::builder, AthenaAsyncClient::builder,
                S3AsyncClient::builder, AthenaStreamingAsyncClient::builder, ClientAsyncConfiguration::builder,
                NettyNioAsyncHttpClient::builder, AthenaLogger::createAppender);
    }

    /**
     * Same construction path as the public overload but with the builder suppliers supplied by the
     * caller.
     */
    static ConnectionConfiguration from(Map<ConnectionParameter<?>, String> parameters,
            CredentialsProviderRegistry credentialsProviderRegistry,
            Supplier<AsyncAthenaBuilder> athenaClientBuilderFactory,
            Supplier<AthenaAsyncClientBuilder> athenaSdkClientBuilderFactory,
            Supplier<S3AsyncClientBuilder> s3SdkClientBuilderFactory,
            Supplier<AthenaStreamingAsyncClientBuilder> athenaStreamingClientBuilderFactory,
            Supplier<ClientAsyncConfiguration.Builder> clientAsyncConfigurationFactory,
            Supplier<NettyNioAsyncHttpClient.Builder> asyncHttpClientBuilderFactory,
            Supplier<AthenaFileAppender> loggingCaptureFactory) {
        // validate throws before logConnectionParameters runs, so rejected parameter sets are
        // never logged.
        return new ConnectionConfiguration(parameters, credentialsProviderRegistry, athenaClientBuilderFactory,
                athenaSdkClientBuilderFactory, s3SdkClientBuilderFactory,
                athenaStreamingClientBuilderFactory, clientAsyncConfigurationFactory, asyncHttpClientBuilderFactory,
                loggingCaptureFactory).validate().logConnectionParameters();
    }

    /**
     * Pool sized from the CPU count: 4 processors give 8 core and 64 max threads, 48 processors
     * give 48 core and 96 max. With a bounded queue of 1000, threads beyond the core count start
     * only once the queue is full, and once max threads are busy too the default policy rejects
     * further tasks with RejectedExecutionException.
     */
    private static ThreadPoolExecutor createExecutor() {
        int processors = Runtime.getRuntime().availableProcessors();
        int corePoolSize = Math.max(8, processors);
        int maxPoolSize = Math.max(64, processors * 2);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000),
                new ThreadFactoryBuilder().threadNamePrefix("athena-jdbc").build());
        // Lets even core threads end after 10 idle seconds, so an unused connection keeps no
        // threads alive.
        executor.allowCoreThreadTimeOut(true);

        return executor;
    }

    /**
     * Resolves the provider name used both for creation and in the user agent. An explicit
     * CREDENTIALS_PROVIDER that the registry can normalize keeps its normalized name, and one it
     * cannot becomes "Custom". Without it, USER and PASSWORD together mean "Static", and anything
     * else throws.
     */
    private String getCredentialsProviderName() {
        Optional<String> name = CREDENTIALS_PROVIDER_PARAMETER.findValue(parameters);
        if (name.isPresent()) {
            return name.flatMap(credentialsProviderRegistry::normalizeName)
                    .orElse("Custom");
        }
        Optional<String> accessKeyId = USER_PARAMETER.findValue(parameters);
        Optional<String> secretAccessKey = PASSWORD_PARAMETER.findValue(parameters);
        if (accessKeyId.isPresent() && secretAccessKey.isPresent()) {
            return "Static";
        }
        throw new IllegalArgumentException("Either a credentials provider or an access key ID and a secret"
                + " access key must be provided");
    }

    /**
     * Creates the provider on first use and caches it; if the registry returns empty, null is
     * stored and the next call tries again.
     */
    private AwsCredentialsProvider getCredentialsProvider() {
        if (awsCredentialsProvider == null) {
            awsCredentialsProvider = credentialsProviderRegistry.create(getCredentialsProviderName(), parameters)
                    .orElse(null);
        }
        return awsCredentialsProvider;
    }

    /**
     * Enforces the pairing of ENCRYPTION_OPTION and KMS_KEY: neither gives empty, a key with no
     * option is rejected, an option the SDK does not recognize is rejected, SSE_S3 forbids a key,
     * and every other option requires one. For example, SSE_KMS without a key fails with "KMS key
     * is required for SSE_KMS encryption option."
     */
    private Optional<EncryptionConfiguration> getEncryptionConfiguration() {

        Optional<String> kmsKey = KMS_KEY_PARAMETER.findValue(parameters);

        Optional<String> encryptionOptionString = ENCRYPTION_OPTION_PARAMETER.findValue(parameters);

        // EncryptionOption.fromValue maps strings the SDK does not know to UNKNOWN_TO_SDK_VERSION
        // instead of throwing, which the check below relies on.
        Optional<EncryptionOption> encryptionOption = encryptionOptionString.map(EncryptionOption::fromValue);

        if (!encryptionOptionString.isPresent()) {
            if (kmsKey.isPresent()) {
                throw new IllegalArgumentException("KMS key provided but no encryption option.");
            }
            return Optional.empty();
        }

        if (encryptionOption.map(value -> value.equals(EncryptionOption.UNKNOWN_TO_SDK_VERSION)).orElse(false)) {
            throw new IllegalArgumentException(
                    String.format("%s is not a valid encryption option.", encryptionOptionString.get()));
        }

        if (encryptionOption.map(value -> value.equals(EncryptionOption.SSE_S3)).orElse(false)) {
            if (kmsKey.isPresent()) {
                throw new IllegalArgumentException(
                        String.format("KMS key provided for %s encryption option.", encryptionOptionString.get()));
            }
        } else {
            if (!kmsKey.isPresent()) {
                throw new IllegalArgumentException(
                        String.format("KMS key is required for %s encryption option.", encryptionOptionString.get()));
            }
        }

        // For SSE_S3 the key is absent here, so kmsKey is set to null.
        return encryptionOption.map(value -> EncryptionConfiguration.builder().encryptionOption(value).kmsKey(kmsKey.orElse(null))
                .build());
    }

    private Optional<AclConfiguration> getAclConfiguration() {
        // Passes the raw ACL string to the SDK builder without checking it here.
        return ACL_OPTION_PARAMETER.findValue(parameters).map(acl -> AclConfiguration.builder().s3AclOption(acl).build());
    }

    /**
     * Needs all three polling parameters. A missing one throws NoSuchElementException, which
     * validate does not collect, so it surfaces on its own rather than in the combined message.
     */
    private Optional<PollingStrategy> getPollingStrategy() {
        Duration min = MIN_QUERY_EXECUTION_POLLING_INTERVAL_MILLIS_PARAMETER.findValue(parameters)
                .orElseThrow(() -> new NoSuchElementException(
                        "The minimum value of the query execution status polling interval"
                                + " should not be missing when creating a polling strategy."));
        Duration max = MAX_QUERY_EXECUTION_POLLING_INTERVAL_MILLIS_PARAMETER.findValue(parameters)
                .orElseThrow(() -> new NoSuchElementException(
                        "The maximum value of the query execution status polling interval"
                                + " should not be missing when creating a polling strategy."));
        long multiplier = QUERY_EXECUTION_POLLING_INTERVAL_MULTIPLIER_PARAMETER.findValue(parameters)
                .orElseThrow(() -> new NoSuchElementException("The query execution polling interval multiplier"
                        + " should not be missing when creating a polling strategy."));
        // Only min greater than max fails: min 500 with max 200 is rejected, while equal values
        // pass.
        if (min.compareTo(max) > 0) {
            throw new IllegalArgumentException(
                    String.format("The minimum value of the query execution status polling interval (%s)"
                            + " cannot be larger than the maximum (%s).", min.toMillis(), max.toMillis()));
        }
        return Optional.of(new BackoffPollingStrategy(multiplier, min, max));
    }

    /**
     * The endpoint may come from the host part of the connection string or from the endpoint
     * parameter, but not from both; whichever is present goes through EndpointHelper.
     */
    private Optional<URI> getAthenaEndpoint() {
        Optional<String> host = HOST.findValue(parameters);
        Optional<String> endpoint = ATHENA_ENDPOINT_PARAMETER.findValue(parameters);

        if (host.isPresent() && endpoint.isPresent()) {
            throw new IllegalArgumentException(
                    "The Athena endpoint cannot be specified both in the host part of the connection string"
                            + " and as an endpoint parameter");
        }

        if (host.isPresent()) {
            return host.map(h -> EndpointHelper.constructEndpointUri(h, "Athena"));
        }

        return endpoint.map(e -> EndpointHelper.constructEndpointUri(e, "Athena"));
    }

    /**
     * Gets catalog parameter value.
     *
     * @return catalog parameter for this connection; possibly {@code null}
     */
    public String getCatalog() {
        return CATALOG_PARAMETER.findValue(parameters).orElse(null);
    }

    /**
     * Sets the catalog parameter value. The effect of setting it multiple times is that the last
     * value remains.
     *
     * @param newCatalog the new catalog to set
     */
    public void setCatalog(String newCatalog) {
        // Compares ignoring case, so switching between two spellings of the same name keeps the
        // stored spelling and the cached client.
        Optional<String> catalog = CATALOG_PARAMETER.findValue(parameters);
        // it's a new value if it's a different value than what is currently set or if it's currently
        // not set at all
        boolean isNewValue = catalog.map(currentCatalog -> !currentCatalog.equalsIgnoreCase(newCatalog))
                .orElse(true);

        if (isNewValue) {
            // Only the AsyncAthena client carries the catalog, so only it is invalidated; the SDK
            // clients stay cached.
            parameters.put(CATALOG_PARAMETER, newCatalog);
            athenaClient = null;
        }
    }

    /**
     * Gets schema parameter value.
     *
     * @return schema parameter for this connection; possibly {@code null}
     */
    public String getSchema() {
        return DATABASE_PARAMETER.findValue(parameters).orElse(null);
    }

    /**
     * Sets the schema parameter value. The effect of setting it multiple times is that the last
     * value remains.
     *
     * @param newSchema the new schema to set
     */
    public void setSchema(String newSchema) {
        // Same case-insensitive change test as setCatalog, applied to the database parameter.
        Optional<String> schema = DATABASE_PARAMETER.findValue(parameters);
        // it's a new value if it's a different value than what is currently set or if it's currently
        // not set at all
        boolean isNewValue = schema.map(currentSchema -> !currentSchema.equalsIgnoreCase(newSchema))
                .orElse(true);

        if (isNewValue) {
            parameters.put(DATABASE_PARAMETER, newSchema);
            athenaClient = null;
        }
    }

    /**
     * Gets the Athena client.
     *
     * @return the Athena client
     */
    public AsyncAthena getAthenaClient() {
        // Builds the SDK client first, because the AsyncAthena builder wraps it. Every optional
        // setting is applied only when present, and the results factory may build the S3 and
        // streaming clients as a side effect.
        if (athenaClient == null) {
            AsyncAthenaBuilder builder = athenaClientBuilderFactory.get();
            builder.athenaClient(getAthenaSdkClient());
            WORK_GROUP_PARAMETER.findValue(parameters).ifPresent(builder::workGroup);
            CATALOG_PARAMETER.findValue(parameters).ifPresent(builder::catalog);
            DATABASE_PARAMETER.findValue(parameters).ifPresent(builder::database);
            OUTPUT_LOCATION_PARAMETER.findValue(parameters).ifPresent(builder::outputLocation);
            builder.credentialsProvider(getCredentialsProvider());
            getEncryptionConfiguration().ifPresent(builder::encryptionConfiguration);
            EXPECTED_BUCKET_OWNER_PARAMETER.findValue(parameters).ifPresent(builder::expectedBucketOwner);
            getAclConfiguration().ifPresent(builder::aclConfiguration);
            // getPollingStrategy never returns empty; it either yields a strategy or throws.
            getPollingStrategy().ifPresent(builder::pollingStrategy);
            getAthenaEndpoint().ifPresent(builder::endpoint);
            getEnableResultReuseByAge().ifPresent(builder::enableResultReuseByAge);
            getMaxResultReuseAgeInMinutes().ifPresent(builder::maxResultReuseAgeInMinutes);
            getQueryResultsFactory().ifPresent(builder::queryResultsFactory);
            athenaClient = builder.build();
        }
        return athenaClient;
    }

    private Optional<String> getResultFetcher() {
        return RESULT_FETCHER.findValue(parameters);
    }

    /**
     * Each call creates a new factory for the configured fetcher, and no factory when
     * RESULT_FETCHER is absent. The auto fetcher needs all three SDK clients, S3 and S3V2 need the
     * Athena and S3 clients, and GetQueryResultsStream needs only the streaming client.
     */
    private Optional<AsyncQueryResultsFactory> getQueryResultsFactory() {
        return getResultFetcher()
                .map(resultFetcher -> {
                    // Non-positive or missing fetch sizes fall back to 10000: FETCH_SIZE 0 becomes
                    // 10000, while 500 stays 500.
                    int fetchSize = FETCH_SIZE_PARAMETER.findValue(parameters)
                            .filter(value -> value > 0)
                            .orElse(DEFAULT_STREAMING_PAGE_SIZE);
                    if (resultFetcher.equalsIgnoreCase(AUTO_FETCHER)) {
                        return new AutoQueryResultsFactory(this.getAthenaSdkClient(), this.getAthenaStreamingClient(),
                                this.getS3SdkClient(), executor, getResultParserFactory(fetchSize));
                    } else if (resultFetcher.equalsIgnoreCase(S3_V2_FETCHER)) {
                        // Same factory and arguments as the S3 fetcher, plus a trailing argument
                        // of 2.
                        return new S3StreamingQueryResultsFactory(this.getAthenaSdkClient(),
                                this.getS3SdkClient(), executor, getResultParserFactory(fetchSize), false,
                                2);
                    } else if (resultFetcher.equalsIgnoreCase(S3_FETCHER)) {
                        return new S3StreamingQueryResultsFactory(this.getAthenaSdkClient(),
                                this.getS3SdkClient(), executor, getResultParserFactory(fetchSize), false);
                    } else if (resultFetcher.equalsIgnoreCase(GET_QUERY_RESULTS_FETCHER)) {
                        // GetQueryResults always gets a parser factory with fetch size 0, whatever
                        // FETCH_SIZE says.
                        return new GetQueryResultsQueryResultsFactory(this.getAthenaSdkClient(), executor,
                                getResultParserFactory(0));
                    } else if (resultFetcher.equalsIgnoreCase(GET_QUERY_RESULTS_STREAM_FETCHER)) {
                        return new GetQueryResultsStreamQueryResultsFactory(this.getAthenaStreamingClient(), executor,
                                getResultParserFactory(fetchSize));
                    } else {
                        throw new IllegalArgumentException(String.format("Invalid result fetcher: \"%s\"",
                                resultFetcher));
                    }
                });
    }

    /**
     * Returns a new builder on each call, so every SDK client gets its own HTTP client carrying
     * the same proxy and timeout settings.
     */
    private NettyNioAsyncHttpClient.Builder getHttpClientBuilder() {
        NettyNioAsyncHttpClient.Builder builder = asyncHttpClientBuilderFactory.get();
        ProxyHelper.getAsyncProxyConfiguration(parameters).ifPresent(builder::proxyConfiguration);
        // The API timeout caps only connection acquisition, and only when one was set explicitly.
        if (!apiRequestTimeout.equals(PRACTICALLY_INFINITE_DURATION)) {
            builder.connectionAcquisitionTimeout(apiRequestTimeout);
        }
        return builder;
    }

    /**
     * Built once and cached: region when given, the shared credentials, proxy and timeout, an
     * optional endpoint override and the shared executor.
     */
    private S3AsyncClient getS3SdkClient() {
        if (s3SdkClient == null) {
            S3AsyncClientBuilder s3SdkClientBuilder = s3SdkClientBuilderFactory.get();

            REGION_PARAMETER.findValue(parameters).ifPresent(s3SdkClientBuilder::region);

            s3SdkClientBuilder.credentialsProvider(getCredentialsProvider());
            s3SdkClientBuilder.httpClientBuilder(getHttpClientBuilder());
            getS3Endpoint().ifPresent(s3SdkClientBuilder::endpointOverride);
            s3SdkClientBuilder.asyncConfiguration(clientAsyncConfigurationBuilderFactory.get()
                    .advancedOption(SdkAdvancedAsyncClientOption.FUTURE_COMPLETION_EXECUTOR, executor).build());
            s3SdkClient = s3SdkClientBuilder.build();
        }
        return s3SdkClient;
    }

    private Optional<URI> getS3Endpoint() {
        return S3_ENDPOINT_PARAMETER.findValue(parameters)
                .map(s -> EndpointHelper.constructEndpointUri(s, "S3"));
    }

    /**
     * Gets the Athena streaming client.
     *
     * @return the Athena streaming client
     */
    public AthenaStreamingAsyncClient getAthenaStreamingClient() {
        // Built like the S3 client, except that getAthenaStreamingEndpoint may read the Athena SDK
        // client, so that client must exist before this one is built when neither an endpoint nor
        // a region is configured.
        if (athenaStreamingClient == null) {
            AthenaStreamingAsyncClientBuilder athenaStreamingClientBuilder = athenaStreamingClientBuilderFactory.get();
            REGION_PARAMETER.findValue(parameters).ifPresent(athenaStreamingClientBuilder::region);

            athenaStreamingClientBuilder.credentialsProvider(getCredentialsProvider());
            getAthenaStreamingEndpoint().ifPresent(athenaStreamingClientBuilder::endpointOverride);
            athenaStreamingClientBuilder.httpClientBuilder(getHttpClientBuilder());
            athenaStreamingClientBuilder.asyncConfiguration(clientAsyncConfigurationBuilderFactory.get()
                    .advancedOption(SdkAdvancedAsyncClientOption.FUTURE_COMPLETION_EXECUTOR, executor).build());
            athenaStreamingClient = athenaStreamingClientBuilder.build();
        }
        return athenaStreamingClient;
    }

    /**
     * Picks the streaming endpoint in order: explicit parameter, then derived from the Athena
     * endpoint, then from REGION, then from the region of the built Athena SDK client. A port
     * outside 443 on a derived Athena endpoint produces a warning and an empty result.
     */
    private Optional<URI> getAthenaStreamingEndpoint() {
        Optional<String> streamingEndpoint = ATHENA_STREAMING_ENDPOINT_PARAMETER.findValue(parameters);
        Optional<Region> region = REGION_PARAMETER.findValue(parameters);

        try {
            if (streamingEndpoint.isPresent()) {
                URI endpointUri = EndpointHelper.constructEndpointUri(streamingEndpoint.get(),
                        "Athena streaming");

                // A URI without a port reports -1; rebuilding from scheme, host and path drops any
                // query, fragment or user info from the given endpoint.
                if (endpointUri.getPort() == -1) {
                    logger.info(String.format("The provided streaming endpoint (%s) is missing a "
                            + "port number. Adding \":%s\"", endpointUri, STREAMING_PORT));
                    endpointUri =
                            new URI(endpointUri.getScheme() + "://" + endpointUri.getHost() + ":" + STREAMING_PORT
                                    + endpointUri.getPath());
                } else if (endpointUri.getPort() != STREAMING_PORT) {
                    // A port other than 444 is kept as given and only logged.
                    logger.info("The provided port of the Athena streaming endpoint is {} (typically, port {} is used)",
                            endpointUri.getPort(), STREAMING_PORT);
                }
                return Optional.of(endpointUri);
            } else {
                // Port 443, or no port, on the Athena endpoint is swapped for 444 while the host
                // and path are kept.
                if (getAthenaEndpoint().isPresent()) {
                    logger.info(
                            "An Athena streaming endpoint is not provided. Will attempt to construct it from the Athena endpoint");
                    URI endpointUri = getAthenaEndpoint().get();
                    if (endpointUri.getPort() == -1 || endpointUri.getPort() == HTTPS_PORT) {
                        logger.info("Adding port number 444 to the Athena streaming endpoint under construction");
                        return Optional.of(new URI(endpointUri.getScheme() + "://" + endpointUri.getHost() + ":"
                                + STREAMING_PORT + endpointUri.getPath()));
                    } else {
                        logger.warn(
                                "An Athena streaming endpoint is not provided and will not be automatically set because the AthenaEndpoint uses the non-standard port {}",
                                endpointUri.getPort());
                    }
                } else if (region.isPresent()) {
                    return Optional.of(new URI(String.format(STREAMING_API_URI_TEMPLATE, region.get())));
                } else {
                    // Reads the field directly, not through getAthenaSdkClient; validate builds
                    // that client before getQueryResultsFactory reaches this branch.
                    Region awsRegion = athenaSdkClient.serviceClientConfiguration().region();
                    return Optional.of(new URI(String.format(STREAMING_API_URI_TEMPLATE, awsRegion)));
                }
            }
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(
                    "The Athena streaming endpoint is not a syntactically correct URI", e);
        }
        return Optional.empty();
    }

    /**
     * Gets the Athena SDK client.
     *
     * @return the Athena SDK client
     */
    public AthenaAsyncClient getAthenaSdkClient() {
        // Built once and cached: region, endpoint override, optional retry count, the user agent
        // prefix, HTTP settings, the shared executor and credentials. Setting NUM_RETRIES to 0
        // still installs a retry policy, with zero retries.
        if (athenaSdkClient == null) {
            AthenaAsyncClientBuilder athenaClientBuilder = athenaSdkClientBuilderFactory.get();
            REGION_PARAMETER.findValue(parameters).ifPresent(athenaClientBuilder::region);
            getAthenaEndpoint().ifPresent(athenaClientBuilder::endpointOverride);

            ClientOverrideConfiguration.Builder clientOverrideConfigurationBuilder =
                    ClientOverrideConfiguration.builder();

            Optional<Integer> numRetries = NUM_RETRIES_PARAMETER.findValue(parameters);
            numRetries.ifPresent(numRetriesValue -> clientOverrideConfigurationBuilder.retryPolicy(
                    RetryPolicy.builder().numRetries(numRetriesValue).build()));

            // The user agent is computed when the client is built, which is why setApplicationName
            // invalidates this client.
            clientOverrideConfigurationBuilder.putAdvancedOption(SdkAdvancedClientOption.USER_AGENT_PREFIX,
                    getUserAgentString()).build();
            athenaClientBuilder.overrideConfiguration(clientOverrideConfigurationBuilder.build());

            athenaClientBuilder.httpClientBuilder(getHttpClientBuilder());
            athenaClientBuilder.asyncConfiguration(clientAsyncConfigurationBuilderFactory.get()
                    .advancedOption(SdkAdvancedAsyncClientOption.FUTURE_COMPLETION_EXECUTOR, executor).build());

            athenaSdkClient = athenaClientBuilder.credentialsProvider(getCredentialsProvider()).build();
        }
        return athenaSdkClient;
    }

    /**
     * Formats the driver name and version followed by key:value pairs joined with "; ", for
     * example "CredentialsProvider:Static; ApplicationName:app". The pairs come from a HashMap, so
     * their order is not fixed, and computing the provider name here can throw just as it does
     * during creation.
     */
    private String getUserAgentString() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("CredentialsProvider", getCredentialsProviderName());
        getResultFetcher().ifPresent(resultFetcher -> paramMap.put("ResultFetcher", resultFetcher));
        getApplicationName().ifPresent(applicationName -> paramMap.put("ApplicationName", applicationName));
        String paramString = paramMap.entrySet().stream().map(entry -> entry.getKey() + ":" + entry.getValue())
                .collect(Collectors.joining("; "));

        return String.format("%s/%s (%s)", "AthenaJDBC", DriverVersion.instance().fullVersion(),
                paramString);
    }

    /**
     * Sets the name of the application that is using the driver. The name is added to client requests sent to
     * Athena.
     *
     * @param newApplicationName the name of the application
     */
    public void setApplicationName(String newApplicationName) {
        String currentApplicationName = getApplicationName().orElse(null);

        // Objects.equals lets null compare as equal to an unset name, so setting null when no name
        // exists changes nothing.
        if (!Objects.equals(newApplicationName, currentApplicationName)) {
            applicationNameOverride = newApplicationName;
            // The application name is set as part of the Athena client UA string
            athenaSdkClient = null;
        }
    }

    private Optional<String> getApplicationName() {
        if (applicationNameOverride != null) {
            return Optional.of(applicationNameOverride);
        }
        return APPLICATION_NAME_PARAMETER.findValue(parameters);
    }

    /**
     * Configures network API call timeout for all SDK clients.
     *
     * @param timeout the timeout
     */
    public void setApiRequestTimeout(Duration timeout) {
        // A changed timeout invalidates all four clients, because each is built with the HTTP
        // client settings; an equal Duration leaves them cached.
        if (!timeout.equals(apiRequestTimeout)) {
            apiRequestTimeout = timeout;

            athenaClient = null;
            athenaSdkClient = null;
            athenaStreamingClient = null;
            s3SdkClient = null;
        }
    }

    /**
     * Gets the network API call timeout set for all SDK clients.
     *
     * @return the timeout
     */
    public Duration getApiRequestTimeout() {
        return apiRequestTimeout;
    }

    /**
     * Network fetch size to request when fetching more results.
     *
     * @return fetch size
     */
    public int getFetchSize() {
        // Optional.get throws NoSuchElementException when the parameter has no value, and validate
        // does not collect that type.
        return FETCH_SIZE_PARAMETER.findValue(parameters).get();
    }

    /**
     * Same Optional.get behaviour as getFetchSize when the parameter has no value.
     */
    public boolean getConnectionTest() {
        return CONNECTION_TEST_PARAMETER.findValue(parameters).get();
    }

    /**
     * Should result reuse by age be enabled for this connection.
     *
     * @return whether to enable result reuse by age feature on Athena server
     */
    public Optional<Boolean> getEnableResultReuseByAge() {
        return ENABLE_RESULT_REUSE_BY_AGE_PARAMETER.findValue(parameters);
    }

    /**
     * {@link Optional} max result reuse age in minutes for this connection.
     *
     * @return {@link Optional} of max result reuse age in minutes
     */
    public Optional<Integer> getMaxResultReuseAgeInMinutes() {
        // Warns on every call when only the max age is set, and both validate and getAthenaClient
        // call it, so the warning can repeat.
        Optional<Integer> maxResultReuseAgeInMinutes = MAX_RESULT_REUSE_AGE_IN_MINUTES_PARAMETER.findValue(parameters);
        if (maxResultReuseAgeInMinutes.isPresent() && !getEnableResultReuseByAge().isPresent()) {
            logger.warn("{} will be ignored by Athena because {} is not set",
                    MAX_RESULT_REUSE_AGE_IN_MINUTES_PARAMETER.name(),
                    ENABLE_RESULT_REUSE_BY_AGE_PARAMETER.name());
        }
        return maxResultReuseAgeInMinutes;
    }

    /**
     * Configures logging from the log path and log level parameters.
     * {@link com.amazon.athena.logging.AthenaLogger} is the unified logging
     * utility for all purposes.
     *
     * @throws IllegalArgumentException if logging cannot be started
     */
    private void configureLogging() {
        // Both the path and the level are needed; either one alone leaves file logging off.
        Optional<Path> logPath = LOG_PATH_PARAMETER.findValue(parameters);
        Level logLevel = LOG_LEVEL_PARAMETER.findValue(parameters).orElse(null);

        if (logPath.isPresent() && logLevel != null) {
            loggingCapture = loggingCaptureFactory.get();
            try {
                loggingCapture.start(logPath.get(), logLevel);
                logger.info("Athena JDBC driver {}, logging configured", DriverVersion.instance().fullVersion());
            } catch (IOException e) {
                // Wrapping the IOException as IllegalArgumentException lets validate report it
                // alongside the other parameter errors.
                throw new IllegalArgumentException(String.format("Could not start logging -- %s", e.getMessage()), e);
            }
        }
    }

    /**
     * Gets work group to be used.
     * 
     * @return default work group
     */
    public String getWorkGroup() {
        // Throws NoSuchElementException if the work group parameter has no value.
        return WORK_GROUP_PARAMETER.findValue(parameters).get();
    }

    /**
     * Validates the connection-related parameters, including logging (which can happen before the initialization is
     * complete),
     * network and credential parameters.
     *
     * @return this object if no errors
     */
    private ConnectionConfiguration validate() {
        // Runs every check even after a failure, so one connection attempt reports all bad
        // parameters together, for example "Invalid connection parameter(s): KMS key provided but
        // no encryption option.; ...". The value-returning getters serve as Runnables and their
        // results are discarded; what persists is their caching of the credentials provider, the
        // Athena SDK client and the log appender.
        List<IllegalArgumentException> exceptions = new ArrayList<>();

        List<Runnable> validationMethods = Arrays.asList(
                this::configureLogging,
                this::getFetchSize,
                this::getEncryptionConfiguration,
                this::getAclConfiguration,
                this::getCredentialsProvider,
                this::getPollingStrategy,
                this::getConnectionTest,
                this::getAthenaEndpoint,
                this::getEnableResultReuseByAge,
                this::getMaxResultReuseAgeInMinutes,
                this::getAthenaSdkClient,
                this::getQueryResultsFactory);

        for (Runnable validationMethod : validationMethods) {
            try {
                // Only IllegalArgumentException is collected; any other exception aborts
                // validation at once and skips the remaining checks.
                validationMethod.run();
            } catch (IllegalArgumentException e) {
                exceptions.add(e);
            }
        }
        if (exceptions.isEmpty()) {
            return this;
        } else {
            StringBuilder message = new StringBuilder("Invalid connection parameter(s):");
            for (IllegalArgumentException e : exceptions) {
                message.append(String.format(" %s;", e.getMessage()));
            }
            throw new IllegalArgumentException(message.toString());
        }
    }

    private ResultParserFactory getResultParserFactory(int fetchSize) {
        // With no LEGACY_MODES value, the parser factory gets an empty set.
        Set<String> legacyModes = LEGACY_MODES_PARAMETER.findValue(parameters)
                .orElse(Collections.emptySet());

        return new ResultParserFactory(legacyModes, fetchSize);
    }

    /**
     * Logs all the connection parameters used in this connection.
     * Should be called after all the parameters are validated.
     */
    private ConnectionConfiguration logConnectionParameters() {
        // Sorting the formatted lines makes the log list parameters in name order regardless of
        // map order.
        String message = "Connection parameters:\n" + parameters.entrySet().stream()
                .map(entry -> toLoggableString(entry.getKey(), entry.getValue())).sorted()
                .collect(Collectors.joining("\n"));
        logger.trace(message);
        return this;
    }

    /**
     * Converts a connection-related parameter into a string for logging.
     * Secrets are redacted from the output.
     *
     * @param parameter connection parameter
     * @param value parameter value
     * @return logging-appropriate string
     */
    private String toLoggableString(ConnectionParameter<?> parameter, String value) {
        // Parameters marked secret are printed as a fixed mask rather than their value.
        if (parameter.isSecret()) {
            return String.format("\t%s: %s", parameter.name(), "*******");
        }

        return String.format("\t%s: %s", parameter.name(), value);
    }

    public String getEffectiveAccessKeyId() {
        // Resolves credentials through the cached provider on every call; nothing is cached here.
        return getCredentialsProvider().resolveCredentials().accessKeyId();
    }

    public String getEffectiveUrl() {
        String prefix = "jdbc:athena://";
        // Joins entries as name=value with ";" in map iteration order and writes values as stored.
        String parsedParametersString = parameters.entrySet().stream()
                .map(entry -> String.format("%s=%s", entry.getKey().name(), entry.getValue()))
                .collect(Collectors.joining(";"));
        return prefix + parsedParametersString;
    }

    @Override
    public void close() {
        // Closes and clears each built client and the log appender, so a later getter call would
        // build fresh clients; unbuilt clients are skipped.
        if (athenaClient != null) {
            athenaClient.close();
            athenaClient = null;
        }
        if (athenaSdkClient != null) {
            athenaSdkClient.close();
            athenaSdkClient = null;
        }
        if (s3SdkClient != null) {
            s3SdkClient.close();
            s3SdkClient = null;
        }
        if (athenaStreamingClient != null) {
            athenaStreamingClient.close();
            athenaStreamingClient = null;
        }
        if (loggingCapture != null) {
            loggingCapture.close();
            loggingCapture = null;
        }
        awsCredentialsProvider = null;
    }
}
