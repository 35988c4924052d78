/*
 * Implements the asynchronous Signin client over REST-JSON, with sixteen operations that each
 * return a CompletableFuture. Every operation follows one path. Per-request plugins are applied to
 * a copy of the client configuration, metric publishers are picked, and JSON success and error
 * handlers are built from the shared protocol factory. A ClientExecutionParams bundle then goes to
 * the AwsAsyncClientHandler, which calls back into resolveAuthSchemeOptions and resolveEndpoint
 * while it runs. The only mutable state shared between calls is the per-client auth scheme cache.
 * Metrics are published when the returned future settles, or at once if setup inside the try
 * throws.
 */
package software.amazon.awssdk.services.signin;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.AwsExecutionAttribute;
import software.amazon.awssdk.awscore.client.handler.AwsAsyncClientHandler;
import software.amazon.awssdk.awscore.endpoints.AwsEndpointAttribute;
import software.amazon.awssdk.awscore.endpoints.AwsEndpointProviderUtils;
import software.amazon.awssdk.awscore.endpoints.authscheme.EndpointAuthScheme;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.awscore.internal.AwsProtocolMetadata;
import software.amazon.awssdk.awscore.internal.AwsServiceProtocol;
import software.amazon.awssdk.awscore.retry.AwsRetryStrategy;
import software.amazon.awssdk.core.RequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkPlugin;
import software.amazon.awssdk.core.SdkRequest;
import software.amazon.awssdk.core.SelectedAuthScheme;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.core.client.handler.AsyncClientHandler;
import software.amazon.awssdk.core.client.handler.ClientExecutionParams;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.http.HttpResponseHandler;
import software.amazon.awssdk.core.interceptor.ExecutionAttributes;
import software.amazon.awssdk.core.interceptor.SdkExecutionAttribute;
import software.amazon.awssdk.core.interceptor.SdkInternalExecutionAttribute;
import software.amazon.awssdk.core.metrics.CoreMetric;
import software.amazon.awssdk.core.retry.RetryMode;
import software.amazon.awssdk.endpoints.Endpoint;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeOption;
import software.amazon.awssdk.metrics.MetricCollector;
import software.amazon.awssdk.metrics.MetricPublisher;
import software.amazon.awssdk.metrics.NoOpMetricCollector;
import software.amazon.awssdk.protocols.core.ExceptionMetadata;
import software.amazon.awssdk.protocols.json.AwsJsonProtocol;
import software.amazon.awssdk.protocols.json.AwsJsonProtocolFactory;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.protocols.json.JsonOperationMetadata;
import software.amazon.awssdk.retries.api.RetryStrategy;
import software.amazon.awssdk.services.signin.auth.scheme.SigninAuthSchemeParams;
import software.amazon.awssdk.services.signin.auth.scheme.SigninAuthSchemeProvider;
import software.amazon.awssdk.services.signin.auth.scheme.internal.DefaultSigninAuthSchemeProvider;
import software.amazon.awssdk.services.signin.endpoints.SigninEndpointParams;
import software.amazon.awssdk.services.signin.endpoints.SigninEndpointProvider;
import software.amazon.awssdk.services.signin.endpoints.internal.SigninEndpointResolverUtils;
import software.amazon.awssdk.services.signin.internal.SigninServiceClientConfigurationBuilder;
import software.amazon.awssdk.services.signin.model.AccessDeniedException;
import software.amazon.awssdk.services.signin.model.BatchRevokeSessionsRequest;
import software.amazon.awssdk.services.signin.model.BatchRevokeSessionsResponse;
import software.amazon.awssdk.services.signin.model.ConflictException;
import software.amazon.awssdk.services.signin.model.CreateBearerTokenRequest;
import software.amazon.awssdk.services.signin.model.CreateBearerTokenResponse;
import software.amazon.awssdk.services.signin.model.CreateOAuth2TokenRequest;
import software.amazon.awssdk.services.signin.model.CreateOAuth2TokenResponse;
import software.amazon.awssdk.services.signin.model.CreateOAuth2TokenWithIamRequest;
import software.amazon.awssdk.services.signin.model.CreateOAuth2TokenWithIamResponse;
import software.amazon.awssdk.services.signin.model.CreateOAuth2TokenWithTokenExchangeRequest;
import software.amazon.awssdk.services.signin.model.CreateOAuth2TokenWithTokenExchangeResponse;
import software.amazon.awssdk.services.signin.model.DeleteConsoleAuthorizationConfigurationRequest;
import software.amazon.awssdk.services.signin.model.DeleteConsoleAuthorizationConfigurationResponse;
import software.amazon.awssdk.services.signin.model.DeleteResourcePermissionStatementRequest;
import software.amazon.awssdk.services.signin.model.DeleteResourcePermissionStatementResponse;
import software.amazon.awssdk.services.signin.model.GetConsoleAuthorizationConfigurationRequest;
import software.amazon.awssdk.services.signin.model.GetConsoleAuthorizationConfigurationResponse;
import software.amazon.awssdk.services.signin.model.GetResourcePolicyRequest;
import software.amazon.awssdk.services.signin.model.GetResourcePolicyResponse;
import software.amazon.awssdk.services.signin.model.GetSessionRequest;
import software.amazon.awssdk.services.signin.model.GetSessionResponse;
import software.amazon.awssdk.services.signin.model.InternalServerException;
import software.amazon.awssdk.services.signin.model.IntrospectOAuth2TokenWithIamRequest;
import software.amazon.awssdk.services.signin.model.IntrospectOAuth2TokenWithIamResponse;
import software.amazon.awssdk.services.signin.model.InvalidGrantException;
import software.amazon.awssdk.services.signin.model.InvalidScopeException;
import software.amazon.awssdk.services.signin.model.ListResourcePermissionStatementsRequest;
import software.amazon.awssdk.services.signin.model.ListResourcePermissionStatementsResponse;
import software.amazon.awssdk.services.signin.model.ListSessionsRequest;
import software.amazon.awssdk.services.signin.model.ListSessionsResponse;
import software.amazon.awssdk.services.signin.model.PutConsoleAuthorizationConfigurationRequest;
import software.amazon.awssdk.services.signin.model.PutConsoleAuthorizationConfigurationResponse;
import software.amazon.awssdk.services.signin.model.PutResourcePermissionStatementRequest;
import software.amazon.awssdk.services.signin.model.PutResourcePermissionStatementResponse;
import software.amazon.awssdk.services.signin.model.ResourceNotFoundException;
import software.amazon.awssdk.services.signin.model.RevokeOAuth2TokenWithIamRequest;
import software.amazon.awssdk.services.signin.model.RevokeOAuth2TokenWithIamResponse;
import software.amazon.awssdk.services.signin.model.ServiceQuotaExceededException;
import software.amazon.awssdk.services.signin.model.ServiceUnavailableException;
import software.amazon.awssdk.services.signin.model.SigninException;
import software.amazon.awssdk.services.signin.model.TooManyRequestsErrorException;
import software.amazon.awssdk.services.signin.model.ValidationException;
import software.amazon.awssdk.services.signin.transform.BatchRevokeSessionsRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.CreateBearerTokenRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.CreateOAuth2TokenRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.CreateOAuth2TokenWithIamRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.CreateOAuth2TokenWithTokenExchangeRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.DeleteConsoleAuthorizationConfigurationRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.DeleteResourcePermissionStatementRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.GetConsoleAuthorizationConfigurationRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.GetResourcePolicyRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.GetSessionRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.IntrospectOAuth2TokenWithIamRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.ListResourcePermissionStatementsRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.ListSessionsRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.PutConsoleAuthorizationConfigurationRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.PutResourcePermissionStatementRequestMarshaller;
import software.amazon.awssdk.services.signin.transform.RevokeOAuth2TokenWithIamRequestMarshaller;
import software.amazon.awssdk.utils.CompletableFutureUtils;
import software.amazon.awssdk.utils.Validate;

/**
 * Each instance holds one client handler, one protocol factory and one base configuration for its
 * whole life. All other per-call state lives in method locals, and authSchemeCache is the only map
 * that calls share and mutate.
 */
@SdkInternalApi
final class DefaultSigninAsyncClient implements SigninAsyncClient {
    private static final Logger log = LoggerFactory.getLogger(DefaultSigninAsyncClient.class);

    /**
     * Static, so every instance and every operation passes the same REST_JSON protocol metadata to
     * the handler through withProtocolMetadata.
     */
    private static final AwsProtocolMetadata protocolMetadata = AwsProtocolMetadata.builder()
            .serviceProtocol(AwsServiceProtocol.REST_JSON).build();

    /**
     * Runs every operation. It is created from the configuration passed to the constructor, not
     * from the copy stored in clientConfiguration, and close() releases it.
     */
    private final AsyncClientHandler clientHandler;

    /**
     * Built once in the constructor and shared by every marshaller, response handler and error
     * handler this client creates.
     */
    private final AwsJsonProtocolFactory protocolFactory;

    /**
     * Base configuration with SDK_CLIENT pointing back at this instance. Operations never modify
     * it; when plugins are present they work on a copy made by updateSdkClientConfiguration.
     */
    private final SdkClientConfiguration clientConfiguration;

    /**
     * Maps a service error code to the metadata used to build a typed exception. An empty result
     * means the protocol factory uses the default SigninException supplier registered in init. A
     * null code short-circuits before the switch, because switching on a null String would throw
     * NullPointerException.
     */
    private final Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper = errorCode -> {
        if (errorCode == null) {
            return Optional.empty();
        }
        switch (errorCode) {
            // This is the only entry without an httpStatusCode, so AccessDeniedException is
            // matched by code alone. Every other entry also records a status.
            case "AccessDeniedException":
                return Optional.of(ExceptionMetadata.builder().errorCode("AccessDeniedException")
                        .exceptionBuilderSupplier(AccessDeniedException::builder).build());
            case "ConflictException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ConflictException").httpStatusCode(409)
                        .exceptionBuilderSupplier(ConflictException::builder).build());
            case "ResourceNotFoundException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ResourceNotFoundException").httpStatusCode(404)
                        .exceptionBuilderSupplier(ResourceNotFoundException::builder).build());
            case "InvalidScopeException":
                return Optional.of(ExceptionMetadata.builder().errorCode("InvalidScopeException").httpStatusCode(400)
                        .exceptionBuilderSupplier(InvalidScopeException::builder).build());
            // The wire code is TooManyRequestsError, without the Exception suffix, while the built
            // type is TooManyRequestsErrorException. Matching is by exact, case-sensitive string,
            // so only that spelling maps here.
            case "TooManyRequestsError":
                return Optional.of(ExceptionMetadata.builder().errorCode("TooManyRequestsError").httpStatusCode(429)
                        .exceptionBuilderSupplier(TooManyRequestsErrorException::builder).build());
            case "ValidationException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ValidationException").httpStatusCode(400)
                        .exceptionBuilderSupplier(ValidationException::builder).build());
            case "ServiceUnavailableException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ServiceUnavailableException").httpStatusCode(503)
                        .exceptionBuilderSupplier(ServiceUnavailableException::builder).build());
            case "ServiceQuotaExceededException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ServiceQuotaExceededException").httpStatusCode(402)
                        .exceptionBuilderSupplier(ServiceQuotaExceededException::builder).build());
            case "InternalServerException":
                return Optional.of(ExceptionMetadata.builder().errorCode("InternalServerException").httpStatusCode(500)
                        .exceptionBuilderSupplier(InternalServerException::builder).build());
            case "InvalidGrantException":
                return Optional.of(ExceptionMetadata.builder().errorCode("InvalidGrantException").httpStatusCode(400)
                        .exceptionBuilderSupplier(InvalidGrantException::builder).build());
            // Codes not listed, for example a misspelled or newly added one, fall through to
            // Optional.empty() and surface as SigninException.
            default:
                return Optional.empty();
        }
    };

    /**
     * Key is operation name plus region, for example "GetSession:us-east-1", and the value is the
     * unmodifiable option list resolved for that pair. It only grows, with one entry per distinct
     * pair this client has served through the default provider.
     */
    private final ConcurrentHashMap<String, List<AuthSchemeOption>> authSchemeCache = new ConcurrentHashMap<>();

    /**
     * The assignment order matters. clientHandler and clientConfiguration must be set before init
     * runs, because init reads the clientConfiguration field when it configures the protocol
     * factory builder.
     */
    protected DefaultSigninAsyncClient(SdkClientConfiguration clientConfiguration) {
        this.clientHandler = new AwsAsyncClientHandler(clientConfiguration);
        // toBuilder makes a copy, so the configuration object the caller passed in does not gain
        // the SDK_CLIENT and API_METADATA options.
        this.clientConfiguration = clientConfiguration.toBuilder()
                .option(SdkClientOption.SDK_CLIENT, this)
                .option(SdkClientOption.API_METADATA, "Signin#2.59.x").build();
        // If this line were moved above the clientConfiguration assignment, init would pass a null
        // configuration to the factory builder.
        this.protocolFactory = init(AwsJsonProtocolFactory.builder()).build();
    }

    /**
     * This method is the template every operation in the class repeats; only the types, operation
     * name and marshaller change. Exceptions raised before the try block are thrown to the caller
     * directly, and only those inside it become a failed future.
     */
    @Override
    public CompletableFuture<BatchRevokeSessionsResponse> batchRevokeSessions(BatchRevokeSessionsRequest batchRevokeSessionsRequest) {
        // With no plugins on the request this returns this.clientConfiguration itself, so the
        // common case allocates nothing. With plugins, a modified copy governs this call only and
        // the field stays untouched.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(batchRevokeSessionsRequest,
                this.clientConfiguration);
        // Publishers are resolved from the per-call configuration after plugins ran, so a plugin
        // that sets METRIC_PUBLISHERS is honored. A non-empty publisher list on the request still
        // takes precedence.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, batchRevokeSessionsRequest
                .overrideConfiguration().orElse(null));
        // With no publishers, a no-op collector is used so nothing is recorded. Otherwise a root
        // collector named ApiCall gathers everything the handler reports for this call.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            // Reported inside the try, so a failure here still reaches the catch, which publishes
            // whatever was gathered.
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "BatchRevokeSessions");
            // Marks the call as non-streaming with a JSON body. The same metadata drives both the
            // success handler and the error handler below, so the two parse responses
            // consistently.
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            // The builder reference gives the handler a fresh BatchRevokeSessionsResponse builder
            // to fill from each parsed body.
            HttpResponseHandler<BatchRevokeSessionsResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, BatchRevokeSessionsResponse::builder);
            // Errors are routed through exceptionMetadataMapper. A body with code
            // ValidationException becomes ValidationException, and any unlisted code becomes
            // SigninException.
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // The handler marshals the input, resolves auth options and the endpoint through the
            // two method references, sends the request, and completes the future with the parsed
            // response or the mapped exception.
            CompletableFuture<BatchRevokeSessionsResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<BatchRevokeSessionsRequest, BatchRevokeSessionsResponse>()
                            .withOperationName("BatchRevokeSessions").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new BatchRevokeSessionsRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(batchRevokeSessionsRequest));
            // whenComplete runs publishMetrics once the call settles, on success or failure. It
            // returns a new stage that completes only after publishing has finished.
            CompletableFuture<BatchRevokeSessionsResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            // An exceptional completion of the metrics stage, such as the caller cancelling the
            // future they hold, is pushed back into the execution future so the in-flight call
            // sees it. The value returned here is what the caller receives.
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // Metrics must be published here because the whenComplete hook was never attached.
            // Returning failedFuture keeps the error inside the future instead of throwing.
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template, identified by the string CreateBearerToken. The handler exposes that string
     * as OPERATION_NAME to both resolveAuthSchemeOptions and resolveEndpoint.
     */
    @Override
    public CompletableFuture<CreateBearerTokenResponse> createBearerToken(CreateBearerTokenRequest createBearerTokenRequest) {
        // Suppose the request lists two plugins. They are applied in list order to one copied
        // builder, so the second sees the first one's changes, and the retry strategy is then
        // re-resolved from the result.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createBearerTokenRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createBearerTokenRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateBearerToken");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<CreateBearerTokenResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, CreateBearerTokenResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // A new marshaller is created for every call but wraps the shared protocolFactory. It
            // turns the request object into the REST-JSON HTTP request.
            CompletableFuture<CreateBearerTokenResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<CreateBearerTokenRequest, CreateBearerTokenResponse>()
                            .withOperationName("CreateBearerToken").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new CreateBearerTokenRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(createBearerTokenRequest));
            CompletableFuture<CreateBearerTokenResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // If building the marshaller or the params throws, this is the only place metrics for
            // the call are published.
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for CreateOAuth2Token; every step after configuration is independent of the
     * other operations.
     */
    @Override
    public CompletableFuture<CreateOAuth2TokenResponse> createOAuth2Token(CreateOAuth2TokenRequest createOAuth2TokenRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createOAuth2TokenRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createOAuth2TokenRequest
                .overrideConfiguration().orElse(null));
        // When the collector is the no-op one, the reportMetric calls below record nothing.
        // collect() is never invoked either, because publishMetrics loops over an empty list.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            // This string is used only as a metric value. The name used for auth and endpoint
            // resolution is the one passed to withOperationName.
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateOAuth2Token");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<CreateOAuth2TokenResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, CreateOAuth2TokenResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            CompletableFuture<CreateOAuth2TokenResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<CreateOAuth2TokenRequest, CreateOAuth2TokenResponse>()
                            .withOperationName("CreateOAuth2Token").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new CreateOAuth2TokenRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(createOAuth2TokenRequest));
            CompletableFuture<CreateOAuth2TokenResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            // On success the caller's future completes only after the publishers have run, because
            // it is the whenComplete stage and not the raw execution future.
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * The operation name keeps the IAM casing of the method, while the request, response and
     * marshaller types spell Iam. The string, not the type names, forms the auth cache key, for
     * example "CreateOAuth2TokenWithIAM:us-east-1".
     */
    @Override
    public CompletableFuture<CreateOAuth2TokenWithIamResponse> createOAuth2TokenWithIAM(
            CreateOAuth2TokenWithIamRequest createOAuth2TokenWithIamRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createOAuth2TokenWithIamRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                createOAuth2TokenWithIamRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateOAuth2TokenWithIAM");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<CreateOAuth2TokenWithIamResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, CreateOAuth2TokenWithIamResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // Auth scheme options come from the method reference when the handler runs. The cache
            // inside resolveAuthSchemeOptions is what keeps repeat calls from asking the provider
            // again.
            CompletableFuture<CreateOAuth2TokenWithIamResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<CreateOAuth2TokenWithIamRequest, CreateOAuth2TokenWithIamResponse>()
                            .withOperationName("CreateOAuth2TokenWithIAM").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new CreateOAuth2TokenWithIamRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(createOAuth2TokenWithIamRequest));
            CompletableFuture<CreateOAuth2TokenWithIamResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // The whole setup is guarded by Throwable, so Errors raised during setup are also
            // returned as a failed future rather than thrown.
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for CreateOAuth2TokenWithTokenExchange, with its own marshaller and response
     * type.
     */
    @Override
    public CompletableFuture<CreateOAuth2TokenWithTokenExchangeResponse> createOAuth2TokenWithTokenExchange(
            CreateOAuth2TokenWithTokenExchangeRequest createOAuth2TokenWithTokenExchangeRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createOAuth2TokenWithTokenExchangeRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                createOAuth2TokenWithTokenExchangeRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateOAuth2TokenWithTokenExchange");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<CreateOAuth2TokenWithTokenExchangeResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, CreateOAuth2TokenWithTokenExchangeResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // The generic parameters on ClientExecutionParams tie the input type to the response
            // type, so withInput and the response handler must agree at compile time.
            CompletableFuture<CreateOAuth2TokenWithTokenExchangeResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<CreateOAuth2TokenWithTokenExchangeRequest, CreateOAuth2TokenWithTokenExchangeResponse>()
                            .withOperationName("CreateOAuth2TokenWithTokenExchange").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new CreateOAuth2TokenWithTokenExchangeRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(createOAuth2TokenWithTokenExchangeRequest));
            CompletableFuture<CreateOAuth2TokenWithTokenExchangeResponse> whenCompleted = publishMetricsWhenComplete(
                    executeFuture, metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for DeleteConsoleAuthorizationConfiguration.
     */
    @Override
    public CompletableFuture<DeleteConsoleAuthorizationConfigurationResponse> deleteConsoleAuthorizationConfiguration(
            DeleteConsoleAuthorizationConfigurationRequest deleteConsoleAuthorizationConfigurationRequest) {
        // The request's override configuration is read twice, here for plugins and just below for
        // metric publishers. Both reads come from the same Optional, so they see the same
        // settings.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteConsoleAuthorizationConfigurationRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteConsoleAuthorizationConfigurationRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteConsoleAuthorizationConfiguration");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<DeleteConsoleAuthorizationConfigurationResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, DeleteConsoleAuthorizationConfigurationResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // withRequestConfiguration receives the per-call configuration. Passing
            // this.clientConfiguration here instead would silently drop any plugin changes for
            // this call.
            CompletableFuture<DeleteConsoleAuthorizationConfigurationResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DeleteConsoleAuthorizationConfigurationRequest, DeleteConsoleAuthorizationConfigurationResponse>()
                            .withOperationName("DeleteConsoleAuthorizationConfiguration")
                            .withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DeleteConsoleAuthorizationConfigurationRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withInput(deleteConsoleAuthorizationConfigurationRequest));
            CompletableFuture<DeleteConsoleAuthorizationConfigurationResponse> whenCompleted = publishMetricsWhenComplete(
                    executeFuture, metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for DeleteResourcePermissionStatement.
     */
    @Override
    public CompletableFuture<DeleteResourcePermissionStatementResponse> deleteResourcePermissionStatement(
            DeleteResourcePermissionStatementRequest deleteResourcePermissionStatementRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteResourcePermissionStatementRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteResourcePermissionStatementRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteResourcePermissionStatement");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            // A delete is still parsed as a JSON payload into its response builder, because
            // isPayloadJson is true for every operation here.
            HttpResponseHandler<DeleteResourcePermissionStatementResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, DeleteResourcePermissionStatementResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            CompletableFuture<DeleteResourcePermissionStatementResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DeleteResourcePermissionStatementRequest, DeleteResourcePermissionStatementResponse>()
                            .withOperationName("DeleteResourcePermissionStatement").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DeleteResourcePermissionStatementRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(deleteResourcePermissionStatementRequest));
            CompletableFuture<DeleteResourcePermissionStatementResponse> whenCompleted = publishMetricsWhenComplete(
                    executeFuture, metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for GetConsoleAuthorizationConfiguration.
     */
    @Override
    public CompletableFuture<GetConsoleAuthorizationConfigurationResponse> getConsoleAuthorizationConfiguration(
            GetConsoleAuthorizationConfigurationRequest getConsoleAuthorizationConfigurationRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getConsoleAuthorizationConfigurationRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getConsoleAuthorizationConfigurationRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetConsoleAuthorizationConfiguration");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<GetConsoleAuthorizationConfigurationResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, GetConsoleAuthorizationConfigurationResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // Each with call sets one independent field on the params object, so the order of the
            // chain does not affect execute.
            CompletableFuture<GetConsoleAuthorizationConfigurationResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<GetConsoleAuthorizationConfigurationRequest, GetConsoleAuthorizationConfigurationResponse>()
                            .withOperationName("GetConsoleAuthorizationConfiguration")
                            .withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new GetConsoleAuthorizationConfigurationRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withInput(getConsoleAuthorizationConfigurationRequest));
            CompletableFuture<GetConsoleAuthorizationConfigurationResponse> whenCompleted = publishMetricsWhenComplete(
                    executeFuture, metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for GetResourcePolicy.
     */
    @Override
    public CompletableFuture<GetResourcePolicyResponse> getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getResourcePolicyRequest,
                this.clientConfiguration);
        // Suppose the request override has an empty publisher list and the client option holds
        // [P]. resolveMetricPublishers falls back to [P], and a real ApiCall collector is created.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getResourcePolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetResourcePolicy");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<GetResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, GetResourcePolicyResponse::builder);
            // An error body with code ResourceNotFoundException maps to ResourceNotFoundException
            // with status 404 in its metadata. Codes absent from the mapper become
            // SigninException.
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            CompletableFuture<GetResourcePolicyResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<GetResourcePolicyRequest, GetResourcePolicyResponse>()
                            .withOperationName("GetResourcePolicy").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new GetResourcePolicyRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(getResourcePolicyRequest));
            CompletableFuture<GetResourcePolicyResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for GetSession.
     */
    @Override
    public CompletableFuture<GetSessionResponse> getSession(GetSessionRequest getSessionRequest) {
        // There is no null check on the request. A null getSessionRequest fails here, before the
        // try, so the exception is thrown to the caller rather than returned as a failed future.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getSessionRequest, this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getSessionRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetSession");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<GetSessionResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    GetSessionResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // The operation name is set on the first line of the params chain. Only its value
            // matters, not its position in the chain.
            CompletableFuture<GetSessionResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<GetSessionRequest, GetSessionResponse>().withOperationName("GetSession")
                            .withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new GetSessionRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(getSessionRequest));
            CompletableFuture<GetSessionResponse> whenCompleted = publishMetricsWhenComplete(executeFuture, metricPublishers,
                    metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Like the other IAM-suffixed operations, this one gets its own auth cache entry for each
     * region, because the key includes the full operation name.
     */
    @Override
    public CompletableFuture<IntrospectOAuth2TokenWithIamResponse> introspectOAuth2TokenWithIAM(
            IntrospectOAuth2TokenWithIamRequest introspectOAuth2TokenWithIamRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(introspectOAuth2TokenWithIamRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                introspectOAuth2TokenWithIamRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "IntrospectOAuth2TokenWithIAM");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<IntrospectOAuth2TokenWithIamResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, IntrospectOAuth2TokenWithIamResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // The marshaller and response types spell Iam, but the operation name string below
            // must keep IAM, since it is what the resolvers read back.
            CompletableFuture<IntrospectOAuth2TokenWithIamResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<IntrospectOAuth2TokenWithIamRequest, IntrospectOAuth2TokenWithIamResponse>()
                            .withOperationName("IntrospectOAuth2TokenWithIAM").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new IntrospectOAuth2TokenWithIamRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(introspectOAuth2TokenWithIamRequest));
            CompletableFuture<IntrospectOAuth2TokenWithIamResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for ListResourcePermissionStatements. Each call sends exactly one request and
     * completes one future.
     */
    @Override
    public CompletableFuture<ListResourcePermissionStatementsResponse> listResourcePermissionStatements(
            ListResourcePermissionStatementsRequest listResourcePermissionStatementsRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listResourcePermissionStatementsRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listResourcePermissionStatementsRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListResourcePermissionStatements");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<ListResourcePermissionStatementsResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, ListResourcePermissionStatementsResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            CompletableFuture<ListResourcePermissionStatementsResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<ListResourcePermissionStatementsRequest, ListResourcePermissionStatementsResponse>()
                            .withOperationName("ListResourcePermissionStatements").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new ListResourcePermissionStatementsRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(listResourcePermissionStatementsRequest));
            // Publishing happens on whichever thread completes the execution future, so publishers
            // must tolerate being called off the caller's thread.
            CompletableFuture<ListResourcePermissionStatementsResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for ListSessions.
     */
    @Override
    public CompletableFuture<ListSessionsResponse> listSessions(ListSessionsRequest listSessionsRequest) {
        // Returns the field unchanged in the usual no-plugin case, so concurrent calls without
        // plugins share one configuration object.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listSessionsRequest, this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listSessionsRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListSessions");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<ListSessionsResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    ListSessionsResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            CompletableFuture<ListSessionsResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<ListSessionsRequest, ListSessionsResponse>().withOperationName("ListSessions")
                            .withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new ListSessionsRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(listSessionsRequest));
            // The collector is used by one call only. Sharing it across calls would merge their
            // metrics into one ApiCall record.
            CompletableFuture<ListSessionsResponse> whenCompleted = publishMetricsWhenComplete(executeFuture, metricPublishers,
                    metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for PutConsoleAuthorizationConfiguration.
     */
    @Override
    public CompletableFuture<PutConsoleAuthorizationConfigurationResponse> putConsoleAuthorizationConfiguration(
            PutConsoleAuthorizationConfigurationRequest putConsoleAuthorizationConfigurationRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putConsoleAuthorizationConfigurationRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                putConsoleAuthorizationConfigurationRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutConsoleAuthorizationConfiguration");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<PutConsoleAuthorizationConfigurationResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, PutConsoleAuthorizationConfigurationResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            // The error handler built above is shared by this call's response path only. Every
            // operation builds its own, but all of them pass the same mapper.
            CompletableFuture<PutConsoleAuthorizationConfigurationResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<PutConsoleAuthorizationConfigurationRequest, PutConsoleAuthorizationConfigurationResponse>()
                            .withOperationName("PutConsoleAuthorizationConfiguration")
                            .withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new PutConsoleAuthorizationConfigurationRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withInput(putConsoleAuthorizationConfigurationRequest));
            CompletableFuture<PutConsoleAuthorizationConfigurationResponse> whenCompleted = publishMetricsWhenComplete(
                    executeFuture, metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for PutResourcePermissionStatement.
     */
    @Override
    public CompletableFuture<PutResourcePermissionStatementResponse> putResourcePermissionStatement(
            PutResourcePermissionStatementRequest putResourcePermissionStatementRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putResourcePermissionStatementRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                putResourcePermissionStatementRequest.overrideConfiguration().orElse(null));
        // The collector choice depends only on whether the resolved publisher list is empty. A
        // single publisher is enough to record every metric for this call.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutResourcePermissionStatement");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<PutResourcePermissionStatementResponse> responseHandler = protocolFactory
                    .createResponseHandler(operationMetadata, PutResourcePermissionStatementResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            CompletableFuture<PutResourcePermissionStatementResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<PutResourcePermissionStatementRequest, PutResourcePermissionStatementResponse>()
                            .withOperationName("PutResourcePermissionStatement").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new PutResourcePermissionStatementRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(putResourcePermissionStatementRequest));
            CompletableFuture<PutResourcePermissionStatementResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Same template for RevokeOAuth2TokenWithIAM, which is the last operation in the class.
     */
    @Override
    public CompletableFuture<RevokeOAuth2TokenWithIamResponse> revokeOAuth2TokenWithIAM(
            RevokeOAuth2TokenWithIamRequest revokeOAuth2TokenWithIamRequest) {
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(revokeOAuth2TokenWithIamRequest,
                this.clientConfiguration);
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                revokeOAuth2TokenWithIamRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "Signin");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RevokeOAuth2TokenWithIAM");
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();
            HttpResponseHandler<RevokeOAuth2TokenWithIamResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, RevokeOAuth2TokenWithIamResponse::builder);
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);
            CompletableFuture<RevokeOAuth2TokenWithIamResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<RevokeOAuth2TokenWithIamRequest, RevokeOAuth2TokenWithIamResponse>()
                            .withOperationName("RevokeOAuth2TokenWithIAM").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new RevokeOAuth2TokenWithIamRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(metricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(revokeOAuth2TokenWithIamRequest));
            // Metrics publish even when the call fails, so a failed revoke still produces an
            // ApiCall record for each publisher.
            CompletableFuture<RevokeOAuth2TokenWithIamResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, metricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // The failed future returned below carries the original throwable unchanged; no
            // wrapping happens at this level.
            publishMetrics(metricPublishers, metricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Builds a new view on each call from a builder copy of the base configuration. Per-request
     * plugin changes never appear here, because they live only in the copies made by
     * updateSdkClientConfiguration.
     */
    @Override
    public final SigninServiceClientConfiguration serviceClientConfiguration() {
        return new SigninServiceClientConfigurationBuilder(this.clientConfiguration.toBuilder()).build();
    }

    /**
     * Returns the lowercase constant "signin"; the metrics use the differently cased value
     * "Signin" as SERVICE_ID.
     */
    @Override
    public final String serviceName() {
        return "signin";
    }

    /**
     * The builder is self-typed so that chained setters keep type T. It reads the
     * clientConfiguration field, which is why the constructor assigns that field first. It sets
     * REST_JSON with protocol version 1.1, and registers SigninException as the fallback for
     * unmapped error codes.
     */
    private <T extends BaseAwsJsonProtocolFactory.Builder<T>> T init(T builder) {
        return builder.clientConfiguration(clientConfiguration).defaultServiceExceptionSupplier(SigninException::builder)
                .protocol(AwsJsonProtocol.REST_JSON).protocolVersion("1.1");
    }

    /**
     * Picks, in order: a non-empty list from the request override, else the client option, else an
     * empty list, so the result is never null. For example, a request list [A] with client option
     * [B] gives [A], and an empty request list with an unset client option gives [].
     */
    private static List<MetricPublisher> resolveMetricPublishers(SdkClientConfiguration clientConfiguration,
            RequestOverrideConfiguration requestOverrideConfiguration) {
        List<MetricPublisher> publishers = null;
        if (requestOverrideConfiguration != null) {
            publishers = requestOverrideConfiguration.metricPublishers();
        }
        if (publishers == null || publishers.isEmpty()) {
            publishers = clientConfiguration.option(SdkClientOption.METRIC_PUBLISHERS);
        }
        if (publishers == null) {
            publishers = Collections.emptyList();
        }
        return publishers;
    }

    /**
     * collect() is called once per publisher, so each publisher receives the result of its own
     * collect() call. With an empty list nothing is collected or published.
     */
    private static void publishMetrics(List<MetricPublisher> metricPublishers, MetricCollector apiCallMetricCollector) {
        for (MetricPublisher metricPublisher : metricPublishers) {
            metricPublisher.publish(apiCallMetricCollector.collect());
        }
    }

    /**
     * The lambda ignores both the result and the exception. Publishing therefore happens for every
     * outcome, and the returned stage keeps the original result or failure.
     */
    private static <T> CompletableFuture<T> publishMetricsWhenComplete(CompletableFuture<T> future,
            List<MetricPublisher> metricPublishers, MetricCollector apiCallMetricCollector) {
        return future.whenComplete((r, e) -> publishMetrics(metricPublishers, apiCallMetricCollector));
    }

    /**
     * Supplies the auth scheme options the handler uses to sign a call. A per-request provider
     * always bypasses the cache. The default provider's answers are cached by operation and
     * region, and the first miss resolves and stores the result.
     */
    private List<AuthSchemeOption> resolveAuthSchemeOptions(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);
        // A provider set on the request must be a SigninAuthSchemeProvider; any other type makes
        // Validate throw with the given message instead of being ignored.
        SigninAuthSchemeProvider requestAuthSchemeProvider = (SigninAuthSchemeProvider) request.overrideConfiguration()
                .flatMap(c -> c.authSchemeProvider()).map(p -> Validate.isInstanceOf(SigninAuthSchemeProvider.class, p,
                        "Expected an instance of SigninAuthSchemeProvider")).orElse(null);
        // Without a request-level provider, the client's resolver is read from the execution
        // attributes and must also be a SigninAuthSchemeProvider.
        SigninAuthSchemeProvider authSchemeProvider = requestAuthSchemeProvider != null ? requestAuthSchemeProvider : Validate
                .isInstanceOf(SigninAuthSchemeProvider.class,
                        executionAttributes.getAttribute(SdkInternalExecutionAttribute.AUTH_SCHEME_RESOLVER),
                        "Expected an instance of SigninAuthSchemeProvider");
        // Caching is limited to the default provider with no request override. The default
        // provider's input here is only operation and region, which the cache key fully captures,
        // while a custom provider might return different options for the same pair.
        boolean useCache = requestAuthSchemeProvider == null
                && authSchemeProvider instanceof DefaultSigninAuthSchemeProvider;
        // The key is built even when caching is off. If the region attribute is null, string
        // concatenation gives a key such as "GetSession:null".
        String cacheKey = operationName + ":" + executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION);
        if (useCache) {
            // Two threads that miss at the same time both resolve and both put; the later put
            // replaces the earlier value for that key.
            List<AuthSchemeOption> cached = authSchemeCache.get(cacheKey);
            if (cached != null) {
                return cached;
            }
        }
        // Only operation and region are passed to the provider, which is why those two values are
        // enough for the cache key.
        SigninAuthSchemeParams.Builder paramsBuilder = SigninAuthSchemeParams.builder().operation(operationName);
        paramsBuilder.region(executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION));
        List<AuthSchemeOption> options = authSchemeProvider.resolveAuthScheme(paramsBuilder.build());
        if (useCache) {
            // Wrapped as unmodifiable because the same list instance is returned to every later
            // cache hit, so a caller cannot change what other calls receive.
            options = Collections.unmodifiableList(options);
            authSchemeCache.put(cacheKey, options);
        }
        return options;
    }

    /**
     * Resolves the endpoint for one call, applies any host prefix, and copies endpoint signer
     * properties into the already selected auth scheme. It runs after auth scheme selection, since
     * it reads SELECTED_AUTH_SCHEME.
     */
    private Endpoint resolveEndpoint(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);
        SigninEndpointProvider provider = executionAttributes.getAttribute(SdkInternalExecutionAttribute.ENDPOINT_PROVIDER);
        try {
            // Builds the endpoint rule parameters from the request and the execution attributes.
            SigninEndpointParams endpointParams = SigninEndpointResolverUtils.ruleParams(request, executionAttributes);
            // join blocks the calling thread until the provider's future completes. A failure
            // arrives wrapped in CompletionException, which the catch below unwraps.
            Endpoint endpoint = provider.resolveEndpoint(endpointParams).join();
            // The host prefix is added only when injection is not disabled and the operation and
            // request yield a prefix; otherwise the resolved endpoint is used as is.
            if (!AwsEndpointProviderUtils.disableHostPrefixInjection(executionAttributes)) {
                Optional<String> hostPrefix = SigninEndpointResolverUtils.hostPrefix(operationName, request);
                if (hostPrefix.isPresent()) {
                    endpoint = AwsEndpointProviderUtils.addHostPrefix(endpoint, hostPrefix.get());
                }
            }
            // When both the endpoint's auth schemes and a selected scheme exist, signer properties
            // from the endpoint are merged into the selected scheme. The result is written back,
            // so signing after this point uses the updated scheme.
            List<EndpointAuthScheme> endpointAuthSchemes = endpoint.attribute(AwsEndpointAttribute.AUTH_SCHEMES);
            SelectedAuthScheme<?> selectedAuthScheme = executionAttributes.getAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME);
            if (endpointAuthSchemes != null && selectedAuthScheme != null) {
                selectedAuthScheme = SigninEndpointResolverUtils.authSchemeWithEndpointSignerProperties(endpointAuthSchemes,
                        selectedAuthScheme);
                executionAttributes.putAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME, selectedAuthScheme);
            }
            // Records endpoint-related metric values in the execution attributes before the
            // endpoint is returned.
            SigninEndpointResolverUtils.setMetricValues(endpoint, executionAttributes);
            return endpoint;
        } catch (CompletionException e) {
            // An SdkClientException cause is rethrown unchanged. Any other cause is wrapped, with
            // its message appended after "Endpoint resolution failed: ".
            Throwable cause = e.getCause();
            if (cause instanceof SdkClientException) {
                throw (SdkClientException) cause;
            } else {
                throw SdkClientException.create("Endpoint resolution failed: " + cause.getMessage(), cause);
            }
        }
    }

    /**
     * Sets RETRY_STRATEGY from the retry mode, retry strategy configurator or retry strategy found in the
     * given configuration.
     */
    private void updateRetryStrategyClientConfiguration(SdkClientConfiguration.Builder configuration) {
        // Precedence: an explicit retry mode wins over a configurator, and a configurator wins
        // over a plain retry strategy. With none of them set, RETRY_STRATEGY keeps whatever value
        // it already had.
        ClientOverrideConfiguration.Builder builder = configuration.asOverrideConfigurationBuilder();
        RetryMode retryMode = builder.retryMode();
        if (retryMode != null) {
            // The retry mode is turned into a strategy, with the profile file supplier and profile
            // name passed along.
            configuration.option(SdkClientOption.RETRY_STRATEGY,
                    AwsRetryStrategy.forRetryMode(retryMode,
                            configuration.option(SdkClientOption.PROFILE_FILE_SUPPLIER),
                            configuration.option(SdkClientOption.PROFILE_NAME)));
        } else {
            // A configurator customises a default strategy rather than replacing it, so a default
            // must be built first.
            Consumer<RetryStrategy.Builder<?, ?>> configurator = builder.retryStrategyConfigurator();
            if (configurator != null) {
                // The default mode is resolved from the profile file and name, falling back to
                // DEFAULT_RETRY_MODE.
                RetryMode defaultRetryMode = RetryMode.resolver()
                        .profileFile(configuration.option(SdkClientOption.PROFILE_FILE_SUPPLIER))
                        .profileName(configuration.option(SdkClientOption.PROFILE_NAME))
                        .defaultRetryMode(configuration.option(SdkClientOption.DEFAULT_RETRY_MODE))
                        .resolve();
                RetryStrategy.Builder<?, ?> defaultBuilder = AwsRetryStrategy.forRetryMode(defaultRetryMode,
                        configuration.option(SdkClientOption.PROFILE_FILE_SUPPLIER),
                        configuration.option(SdkClientOption.PROFILE_NAME)).toBuilder();
                // The configurator mutates the default builder in place, and the built result
                // becomes RETRY_STRATEGY.
                configurator.accept(defaultBuilder);
                configuration.option(SdkClientOption.RETRY_STRATEGY, defaultBuilder.build());
            } else {
                // Used only when neither a retry mode nor a configurator is set; a null strategy
                // leaves RETRY_STRATEGY unchanged.
                RetryStrategy retryStrategy = builder.retryStrategy();
                if (retryStrategy != null) {
                    configuration.option(SdkClientOption.RETRY_STRATEGY, retryStrategy);
                }
            }
        }
        // Clear the configured retry options once RETRY_STRATEGY has been resolved
        configuration.option(SdkClientOption.CONFIGURED_RETRY_MODE, null);
        configuration.option(SdkClientOption.CONFIGURED_RETRY_STRATEGY, null);
        configuration.option(SdkClientOption.CONFIGURED_RETRY_CONFIGURATOR, null);
    }

    /**
     * Applies the request's plugins to a copy of the given configuration. With no plugins, the
     * same instance is returned and no copy is made.
     */
    private SdkClientConfiguration updateSdkClientConfiguration(SdkRequest request, SdkClientConfiguration clientConfiguration) {
        // No override configuration and an override with no plugins both lead to the early return
        // below.
        List<SdkPlugin> plugins = request.overrideConfiguration().map(c -> c.plugins()).orElse(Collections.emptyList());
        if (plugins.isEmpty()) {
            return clientConfiguration;
        }
        SdkClientConfiguration.Builder configuration = clientConfiguration.toBuilder();
        // Plugins see the copied builder through the service configuration view, so whatever they
        // change lands in that copy.
        SigninServiceClientConfigurationBuilder serviceConfigBuilder = new SigninServiceClientConfigurationBuilder(configuration);
        // Plugins run in list order, and each one sees the changes made by the plugins before it.
        for (SdkPlugin plugin : plugins) {
            plugin.configureClient(serviceConfigBuilder);
        }
        // Run after all plugins, so a retry mode, configurator or strategy that any plugin set is
        // folded into RETRY_STRATEGY before the copy is built.
        updateRetryStrategyClientConfiguration(configuration);
        return configuration.build();
    }

    /**
     * A thin wrapper around the protocol factory call. Every operation passes the same mapper
     * field, so error-code handling is identical across the client.
     */
    private HttpResponseHandler<AwsServiceException> createErrorResponseHandler(BaseAwsJsonProtocolFactory protocolFactory,
            JsonOperationMetadata operationMetadata, Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper) {
        return protocolFactory.createErrorResponseHandler(operationMetadata, exceptionMetadataMapper);
    }

    /**
     * Closes the handler created in the constructor; the cache and protocol factory need no
     * separate release.
     */
    @Override
    public void close() {
        clientHandler.close();
    }
}
