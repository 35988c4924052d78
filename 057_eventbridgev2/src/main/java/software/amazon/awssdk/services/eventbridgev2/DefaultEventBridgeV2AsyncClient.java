/*
 * Implements the asynchronous EventBridgeV2 client by turning each typed request into a call on an
 * AWS async client handler that uses the Smithy RPC v2 CBOR protocol. Every operation follows the
 * same path. It applies any per-request plugins to a copy of the client configuration, picks
 * metric publishers, builds response and error handlers from the shared protocol factory, and
 * passes the marshaller, handlers and two resolver callbacks to the handler's execute. During
 * execution the handler calls back into resolveAuthSchemeOptions and resolveEndpoint. For the
 * default provider, auth options are cached per region in a map that all operations on one client
 * share. Metrics are published when the returned future completes, or at once if setup throws, and
 * close releases the handler.
 */
package software.amazon.awssdk.services.eventbridgev2;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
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
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.protocols.json.JsonOperationMetadata;
import software.amazon.awssdk.protocols.rpcv2.SmithyRpcV2CborProtocolFactory;
import software.amazon.awssdk.retries.api.RetryStrategy;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.EventBridgeV2AuthSchemeParams;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.EventBridgeV2AuthSchemeProvider;
import software.amazon.awssdk.services.eventbridgev2.auth.scheme.internal.DefaultEventBridgeV2AuthSchemeProvider;
import software.amazon.awssdk.services.eventbridgev2.endpoints.EventBridgeV2EndpointParams;
import software.amazon.awssdk.services.eventbridgev2.endpoints.EventBridgeV2EndpointProvider;
import software.amazon.awssdk.services.eventbridgev2.endpoints.internal.EventBridgeV2EndpointResolverUtils;
import software.amazon.awssdk.services.eventbridgev2.internal.EventBridgeV2ServiceClientConfigurationBuilder;
import software.amazon.awssdk.services.eventbridgev2.model.AccessDeniedException;
import software.amazon.awssdk.services.eventbridgev2.model.ConcurrentModificationException;
import software.amazon.awssdk.services.eventbridgev2.model.ConflictException;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.CreateEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.CreateSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.CreateSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteResourcePolicyRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteResourcePolicyResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DeleteSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.DescribeSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.model.EventBridgeV2Exception;
import software.amazon.awssdk.services.eventbridgev2.model.GetResourcePolicyRequest;
import software.amazon.awssdk.services.eventbridgev2.model.GetResourcePolicyResponse;
import software.amazon.awssdk.services.eventbridgev2.model.IdempotentParameterMismatchException;
import software.amazon.awssdk.services.eventbridgev2.model.InternalException;
import software.amazon.awssdk.services.eventbridgev2.model.InvalidInputException;
import software.amazon.awssdk.services.eventbridgev2.model.InvalidStateException;
import software.amazon.awssdk.services.eventbridgev2.model.LimitExceededException;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListResourcePoliciesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListResourcePoliciesResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListSubscribersRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListSubscribersResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListTagsForResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.PolicyLengthExceededException;
import software.amazon.awssdk.services.eventbridgev2.model.PublicPolicyException;
import software.amazon.awssdk.services.eventbridgev2.model.PutEventsRequest;
import software.amazon.awssdk.services.eventbridgev2.model.PutEventsResponse;
import software.amazon.awssdk.services.eventbridgev2.model.PutRawEventsRequest;
import software.amazon.awssdk.services.eventbridgev2.model.PutRawEventsResponse;
import software.amazon.awssdk.services.eventbridgev2.model.PutResourcePolicyRequest;
import software.amazon.awssdk.services.eventbridgev2.model.PutResourcePolicyResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ResourceAlreadyExistsException;
import software.amazon.awssdk.services.eventbridgev2.model.ResourceInUseException;
import software.amazon.awssdk.services.eventbridgev2.model.ResourceNotFoundException;
import software.amazon.awssdk.services.eventbridgev2.model.RevokeResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.RevokeResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.SchemaRegistryUnavailableException;
import software.amazon.awssdk.services.eventbridgev2.model.TagResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.TagResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ThrottlingException;
import software.amazon.awssdk.services.eventbridgev2.model.UntagResourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UntagResourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventBusRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventBusResponse;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventSourceRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateEventSourceResponse;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateSubscriberRequest;
import software.amazon.awssdk.services.eventbridgev2.model.UpdateSubscriberResponse;
import software.amazon.awssdk.services.eventbridgev2.transform.CreateEventBusRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.CreateEventSourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.CreateSubscriberRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.DeleteEventBusRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.DeleteEventSourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.DeleteResourcePolicyRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.DeleteSubscriberRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.DescribeEventBusRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.DescribeEventSourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.DescribeSubscriberRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.GetResourcePolicyRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.ListEventBusesRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.ListEventSourcesRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.ListResourcePoliciesRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.ListSubscribersRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.ListTagsForResourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.PutEventsRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.PutRawEventsRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.PutResourcePolicyRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.RevokeResourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.TagResourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.UntagResourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.UpdateEventBusRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.UpdateEventSourceRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.transform.UpdateSubscriberRequestMarshaller;
import software.amazon.awssdk.services.eventbridgev2.waiters.EventBridgeV2AsyncWaiter;
import software.amazon.awssdk.utils.CompletableFutureUtils;
import software.amazon.awssdk.utils.Validate;

/**
 * Internal implementation of {@link EventBridgeV2AsyncClient}.
 */
@SdkInternalApi
final class DefaultEventBridgeV2AsyncClient implements EventBridgeV2AsyncClient {
    private static final Logger log = LoggerFactory.getLogger(DefaultEventBridgeV2AsyncClient.class);

    /**
     * Shared by every client instance and every operation. It tags each execution with the
     * SMITHY_RPC_V2_CBOR service protocol, which matches the protocol that init sets on the
     * factory.
     */
    private static final AwsProtocolMetadata protocolMetadata = AwsProtocolMetadata.builder()
            .serviceProtocol(AwsServiceProtocol.SMITHY_RPC_V2_CBOR).build();

    /**
     * Built from the constructor's original configuration, before SDK_CLIENT and API_METADATA are
     * added. Every operation goes through its execute method, and close shuts it down.
     */
    private final AsyncClientHandler clientHandler;

    /**
     * Created once per client through init, then shared by all operations to build response
     * handlers, error handlers and marshallers.
     */
    private final SmithyRpcV2CborProtocolFactory protocolFactory;

    /**
     * Client-wide configuration that includes this instance as SDK_CLIENT. Operations never change
     * it; when a request carries plugins, they work on a per-request copy derived from it.
     */
    private final SdkClientConfiguration clientConfiguration;

    /**
     * Maps a service error code to the modeled exception type and the HTTP status registered for
     * it; for example, "ThrottlingException" yields ThrottlingException with 429. A null code or
     * any code not listed yields an empty Optional. The choice then falls to the protocol factory,
     * whose default exception supplier init sets to EventBridgeV2Exception. Matching is exact and
     * case-sensitive, as with any switch on a String.
     */
    private final Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper = errorCode -> {
        // Checked first because a switch on a null String throws NullPointerException.
        if (errorCode == null) {
            return Optional.empty();
        }
        switch (errorCode) {
            // The statuses group the codes: ConcurrentModificationException,
            // ResourceInUseException, InvalidStateException, ConflictException,
            // IdempotentParameterMismatchException and ResourceAlreadyExistsException all map to
            // 409.
            case "ConcurrentModificationException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ConcurrentModificationException").httpStatusCode(409)
                        .exceptionBuilderSupplier(ConcurrentModificationException::builder).build());
            case "PublicPolicyException":
                return Optional.of(ExceptionMetadata.builder().errorCode("PublicPolicyException").httpStatusCode(400)
                        .exceptionBuilderSupplier(PublicPolicyException::builder).build());
            case "ResourceInUseException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ResourceInUseException").httpStatusCode(409)
                        .exceptionBuilderSupplier(ResourceInUseException::builder).build());
            case "PolicyLengthExceededException":
                return Optional.of(ExceptionMetadata.builder().errorCode("PolicyLengthExceededException").httpStatusCode(400)
                        .exceptionBuilderSupplier(PolicyLengthExceededException::builder).build());
            case "ThrottlingException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ThrottlingException").httpStatusCode(429)
                        .exceptionBuilderSupplier(ThrottlingException::builder).build());
            case "InvalidStateException":
                return Optional.of(ExceptionMetadata.builder().errorCode("InvalidStateException").httpStatusCode(409)
                        .exceptionBuilderSupplier(InvalidStateException::builder).build());
            case "LimitExceededException":
                return Optional.of(ExceptionMetadata.builder().errorCode("LimitExceededException").httpStatusCode(400)
                        .exceptionBuilderSupplier(LimitExceededException::builder).build());
            case "SchemaRegistryUnavailableException":
                return Optional.of(ExceptionMetadata.builder().errorCode("SchemaRegistryUnavailableException").httpStatusCode(400)
                        .exceptionBuilderSupplier(SchemaRegistryUnavailableException::builder).build());
            case "AccessDeniedException":
                return Optional.of(ExceptionMetadata.builder().errorCode("AccessDeniedException").httpStatusCode(403)
                        .exceptionBuilderSupplier(AccessDeniedException::builder).build());
            case "ConflictException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ConflictException").httpStatusCode(409)
                        .exceptionBuilderSupplier(ConflictException::builder).build());
            case "ResourceNotFoundException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ResourceNotFoundException").httpStatusCode(404)
                        .exceptionBuilderSupplier(ResourceNotFoundException::builder).build());
            case "InvalidInputException":
                return Optional.of(ExceptionMetadata.builder().errorCode("InvalidInputException").httpStatusCode(400)
                        .exceptionBuilderSupplier(InvalidInputException::builder).build());
            case "IdempotentParameterMismatchException":
                return Optional.of(ExceptionMetadata.builder().errorCode("IdempotentParameterMismatchException").httpStatusCode(409)
                        .exceptionBuilderSupplier(IdempotentParameterMismatchException::builder).build());
            case "ResourceAlreadyExistsException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ResourceAlreadyExistsException").httpStatusCode(409)
                        .exceptionBuilderSupplier(ResourceAlreadyExistsException::builder).build());
            // InternalException is the only entry mapped to a 5xx status (500); all other cases
            // use 400, 403, 404, 409 or 429.
            case "InternalException":
                return Optional.of(ExceptionMetadata.builder().errorCode("InternalException").httpStatusCode(500)
                        .exceptionBuilderSupplier(InternalException::builder).build());
            // Codes not listed above land here. A new modeled exception needs its own case above,
            // or its code gets no specific mapping.
            default:
                return Optional.empty();
        }
    };

    /**
     * Taken from SCHEDULED_EXECUTOR_SERVICE in the constructor argument and handed only to the
     * waiters built by waiter(). close does not shut it down.
     */
    private final ScheduledExecutorService executorService;

    /**
     * Per-client cache for resolved auth scheme options, keyed by region.
     */
    private final ConcurrentHashMap<String, List<AuthSchemeOption>> authSchemeCache = new ConcurrentHashMap<>();

    /**
     * The order of assignments matters. init reads the clientConfiguration field, so that field
     * must be assigned before the protocol factory is built; otherwise init would hand the builder
     * a null configuration.
     */
    protected DefaultEventBridgeV2AsyncClient(SdkClientConfiguration clientConfiguration) {
        // The handler receives the configuration exactly as passed in, without SDK_CLIENT or
        // API_METADATA. The field below and the protocol factory see the enriched copy instead.
        this.clientHandler = new AwsAsyncClientHandler(clientConfiguration);
        // A copy that records this instance as SDK_CLIENT and carries the API metadata string.
        // Per-request configurations are derived from this copy, and serviceClientConfiguration
        // exposes it.
        this.clientConfiguration = clientConfiguration.toBuilder()
                .option(SdkClientOption.SDK_CLIENT, this)
                .option(SdkClientOption.API_METADATA, "EventBridgeV2#2.57.x").build();
        // Must come after the assignment above, since init passes the clientConfiguration field to
        // the factory builder.
        this.protocolFactory = init(SmithyRpcV2CborProtocolFactory.builder()).build();
        // Read from the parameter rather than the field. Both hold the same value for this option,
        // because the copy above only adds SDK_CLIENT and API_METADATA.
        this.executorService = clientConfiguration.option(SdkClientOption.SCHEDULED_EXECUTOR_SERVICE);
    }

    /**
     * <p>
     * Creates an event bus.
     * </p>
     * 
     * @param createEventBusRequest
     * @return A Java Future containing the result of the CreateEventBus operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<CreateEventBusResponse> createEventBus(CreateEventBusRequest createEventBusRequest) {

        // Gives this call a client configuration with the request's plugins applied; with no
        // plugins it is the same object as the field. The local name shadows the field, so every
        // step below uses the per-request view.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createEventBusRequest,
                this.clientConfiguration);

        // Request-level publishers take precedence. A missing override configuration is passed as
        // null, which resolveMetricPublishers treats as listing none.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createEventBusRequest
                .overrideConfiguration().orElse(null));
        // With no publishers, a no-op collector is used, so the reportMetric calls below gather
        // nothing. Otherwise a fresh collector named ApiCall is created for this one call.
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        // Setup steps that can fail run inside this try, so their failures reach the caller as a
        // failed future rather than as an exception thrown from this method.
        try {
            // Service id and operation name are recorded first, so they are already in the
            // collector if a later setup step fails and the catch branch publishes.
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateEventBus");

            // Marks the success response as non-streaming with isPayloadJson set. The same
            // metadata object configures both the success handler and the error handler below.
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            // Unmarshals a successful reply into a CreateEventBusResponse, starting each time from
            // a new builder obtained from the supplied method reference.
            HttpResponseHandler<CreateEventBusResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, CreateEventBusResponse::builder);

            // Service errors become exceptions through exceptionMetadataMapper; for example, a
            // ResourceAlreadyExistsException code becomes that modeled type with status 409.
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // Passes everything to the async handler: the marshaller, both response handlers, the
            // per-request configuration, the collector, and the two callbacks the handler uses to
            // choose auth scheme options and the endpoint. The future it returns completes with
            // the unmarshalled response or with the mapped exception.
            CompletableFuture<CreateEventBusResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<CreateEventBusRequest, CreateEventBusResponse>()
                            .withOperationName("CreateEventBus").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new CreateEventBusRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(createEventBusRequest));
            // Attaches metric publishing to completion, so it runs whether the call succeeds or
            // fails. The result is a new stage that completes only after publishing has run.
            CompletableFuture<CreateEventBusResponse> whenCompleted = publishMetricsWhenComplete(executeFuture, metricPublishers,
                    apiCallMetricCollector);
            // The caller receives the publishing stage, not the handler's own future.
            // forwardExceptionTo links the two, so an exceptional completion of the returned
            // stage, such as a caller cancelling it, is passed on to the handler's future.
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // Covers failures during setup, when no completion stage exists to publish the
            // metrics. They are therefore published here before returning.
            publishMetrics(metricPublishers, apiCallMetricCollector);
            // Any Throwable caught above, including unchecked exceptions from building the
            // marshaller or the handlers, is returned as an already failed future.
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Creates an event source.
     * </p>
     * 
     * @param createEventSourceRequest
     * @return A Java Future containing the result of the CreateEventSource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<CreateEventSourceResponse> createEventSource(CreateEventSourceRequest createEventSourceRequest) {

        // When plugins are present, the copy is built fresh on each call and dropped afterwards. A
        // plugin on one CreateEventSource request therefore never changes the stored client
        // configuration or any later call.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createEventSourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createEventSourceRequest
                .overrideConfiguration().orElse(null));
        // Example: a request override listing two publishers gives a real ApiCall collector, and
        // both publishers later receive its data. An empty list at both the request and client
        // level gives the no-op collector.
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateEventSource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<CreateEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, CreateEventSourceResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<CreateEventSourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<CreateEventSourceRequest, CreateEventSourceResponse>()
                            .withOperationName("CreateEventSource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new CreateEventSourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(createEventSourceRequest));
            // Because whenComplete runs its action on either outcome, a CreateEventSource call
            // that fails at the service still publishes its metrics.
            CompletableFuture<CreateEventSourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Creates a subscriber.
     * </p>
     * 
     * @param createSubscriberRequest
     * @return A Java Future containing the result of the CreateSubscriber operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<CreateSubscriberResponse> createSubscriber(CreateSubscriberRequest createSubscriberRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createSubscriberRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createSubscriberRequest
                .overrideConfiguration().orElse(null));
        // The collector is created per call and never shared, so concurrent CreateSubscriber calls
        // on one client keep separate metrics.
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            // The operation name reported here is the same literal passed to withOperationName
            // below; keep the two in step when renaming an operation.
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateSubscriber");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<CreateSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, CreateSubscriberResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // A new CreateSubscriberRequestMarshaller is created for each call and bound to the
            // shared protocol factory, so request encoding follows the protocol settings from
            // init.
            CompletableFuture<CreateSubscriberResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<CreateSubscriberRequest, CreateSubscriberResponse>()
                            .withOperationName("CreateSubscriber").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new CreateSubscriberRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(createSubscriberRequest));
            CompletableFuture<CreateSubscriberResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Deletes an event bus.
     * </p>
     * 
     * @param deleteEventBusRequest
     * @return A Java Future containing the result of the DeleteEventBus operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<DeleteEventBusResponse> deleteEventBus(DeleteEventBusRequest deleteEventBusRequest) {

        // Plugins are read from the request's override configuration. A request without one, or
        // with an empty plugin list, skips the copy entirely and uses the client configuration
        // object itself.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteEventBusRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteEventBusRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteEventBus");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            // Response handlers are not kept between calls; each DeleteEventBus invocation builds
            // its own from the shared factory.
            HttpResponseHandler<DeleteEventBusResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, DeleteEventBusResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // Auth scheme options and the endpoint are not computed here. The handler asks for
            // them through the two method references, which read the operation name and region
            // from execution attributes rather than from this method's locals.
            CompletableFuture<DeleteEventBusResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DeleteEventBusRequest, DeleteEventBusResponse>()
                            .withOperationName("DeleteEventBus").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DeleteEventBusRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(deleteEventBusRequest));
            CompletableFuture<DeleteEventBusResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // In this branch, metrics are published on the calling thread. On the normal path, the
            // publishing action runs on the thread that completes the handler's future, or on the
            // caller's thread if that future had already completed when whenComplete was attached.
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Deletes an event source.
     * </p>
     * 
     * @param deleteEventSourceRequest
     * @return A Java Future containing the result of the DeleteEventSource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<DeleteEventSourceResponse> deleteEventSource(DeleteEventSourceRequest deleteEventSourceRequest) {

        // Runs before the try below. An exception thrown by a plugin, or the NullPointerException
        // from a null request, therefore escapes this method directly instead of arriving in a
        // failed future.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteEventSourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteEventSourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteEventSource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<DeleteEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, DeleteEventSourceResponse::builder);

            // Example: an error reply with code ResourceInUseException maps to
            // ResourceInUseException with status 409; a code the mapper does not list gets no
            // specific mapping.
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<DeleteEventSourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DeleteEventSourceRequest, DeleteEventSourceResponse>()
                            .withOperationName("DeleteEventSource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DeleteEventSourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(deleteEventSourceRequest));
            CompletableFuture<DeleteEventSourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            // The variable name stays the same, but it now refers to the publishing stage, and
            // that stage is the future returned below.
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            // Failures inside the try reach the caller only through the returned future; only the
            // two steps before the try can throw from this method.
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Deletes the resource-based policy attached to an event bus.
     * </p>
     * 
     * @param deleteResourcePolicyRequest
     * @return A Java Future containing the result of the DeleteResourcePolicy operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<DeleteResourcePolicyResponse> deleteResourcePolicy(DeleteResourcePolicyRequest deleteResourcePolicyRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteResourcePolicyRequest,
                this.clientConfiguration);

        // Example: an override configuration with an empty publisher list falls back to the
        // client's METRIC_PUBLISHERS, because an empty request-level list counts as unset.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteResourcePolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteResourcePolicy");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<DeleteResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, DeleteResourcePolicyResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // withRequestConfiguration receives the local per-request configuration. Retry
            // strategy and other options changed by a request plugin therefore apply to this
            // DeleteResourcePolicy execution only.
            CompletableFuture<DeleteResourcePolicyResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DeleteResourcePolicyRequest, DeleteResourcePolicyResponse>()
                            .withOperationName("DeleteResourcePolicy").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DeleteResourcePolicyRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(deleteResourcePolicyRequest));
            CompletableFuture<DeleteResourcePolicyResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Deletes a subscriber.
     * </p>
     * 
     * @param deleteSubscriberRequest
     * @return A Java Future containing the result of the DeleteSubscriber operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<DeleteSubscriberResponse> deleteSubscriber(DeleteSubscriberRequest deleteSubscriberRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteSubscriberRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteSubscriberRequest
                .overrideConfiguration().orElse(null));
        // The collector choice depends only on whether any publisher exists, so a single publisher
        // is enough to turn on full collection for the call.
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteSubscriber");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<DeleteSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, DeleteSubscriberResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // The request object is passed unchanged as input. The resolver callbacks take an
            // SdkRequest parameter, which lets them read the request's override configuration, for
            // example a request-level auth scheme provider.
            CompletableFuture<DeleteSubscriberResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DeleteSubscriberRequest, DeleteSubscriberResponse>()
                            .withOperationName("DeleteSubscriber").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DeleteSubscriberRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(deleteSubscriberRequest));
            CompletableFuture<DeleteSubscriberResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Gets the information about an event bus.
     * </p>
     * 
     * @param describeEventBusRequest
     * @return A Java Future containing the result of the DescribeEventBus operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<DescribeEventBusResponse> describeEventBus(DescribeEventBusRequest describeEventBusRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeEventBusRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeEventBusRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            // Recording happens inside the try, so an exception from the collector itself still
            // yields a failed future, with the metrics gathered so far published.
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEventBus");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<DescribeEventBusResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, DescribeEventBusResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // A successful call runs in this order: the handler uses the marshaller and consults
            // the two callbacks for auth options and the endpoint; the response handler then
            // builds a DescribeEventBusResponse; finally the publishing stage runs and completes
            // the future the caller holds.
            CompletableFuture<DescribeEventBusResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DescribeEventBusRequest, DescribeEventBusResponse>()
                            .withOperationName("DescribeEventBus").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DescribeEventBusRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(describeEventBusRequest));
            CompletableFuture<DescribeEventBusResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Gets the details of an event source.
     * </p>
     * 
     * @param describeEventSourceRequest
     * @return A Java Future containing the result of the DescribeEventSource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<DescribeEventSourceResponse> describeEventSource(DescribeEventSourceRequest describeEventSourceRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeEventSourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeEventSourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEventSource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            // DescribeEventSourceResponse::builder is a supplier, so each unmarshalled response
            // starts from a fresh builder rather than a shared one.
            HttpResponseHandler<DescribeEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, DescribeEventSourceResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<DescribeEventSourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DescribeEventSourceRequest, DescribeEventSourceResponse>()
                            .withOperationName("DescribeEventSource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DescribeEventSourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(describeEventSourceRequest));
            // If a publisher throws inside the whenComplete action, the returned stage completes
            // exceptionally with that exception, even when the service call itself succeeded.
            CompletableFuture<DescribeEventSourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            // Only exceptional completions are forwarded. A normal result is not copied back,
            // because the handler's future is the source of that result.
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Gets the details of a subscriber.
     * </p>
     * 
     * @param describeSubscriberRequest
     * @return A Java Future containing the result of the DescribeSubscriber operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<DescribeSubscriberResponse> describeSubscriber(DescribeSubscriberRequest describeSubscriberRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeSubscriberRequest,
                this.clientConfiguration);

        // The override configuration is read a second time here, after
        // updateSdkClientConfiguration read its plugins. Both reads are on the same request, so
        // plugins and publishers come from one override object.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeSubscriberRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeSubscriber");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<DescribeSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, DescribeSubscriberResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<DescribeSubscriberResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<DescribeSubscriberRequest, DescribeSubscriberResponse>()
                            .withOperationName("DescribeSubscriber").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new DescribeSubscriberRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(describeSubscriberRequest));
            CompletableFuture<DescribeSubscriberResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // When the no-op collector is in use, this call loops over an empty list, since that
            // collector is chosen only when no publisher exists.
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Retrieves the resource-based policy attached to an event bus.
     * </p>
     * 
     * @param getResourcePolicyRequest
     * @return A Java Future containing the result of the GetResourcePolicy operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<GetResourcePolicyResponse> getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getResourcePolicyRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getResourcePolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            // Besides serving metrics, OPERATION_NAME here is what a metric publisher can use to
            // tell GetResourcePolicy calls apart from other operations on the same client.
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetResourcePolicy");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<GetResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, GetResourcePolicyResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // resolveEndpoint reports resolution failures as SdkClientException, wrapping any
            // other cause, so that is the type to expect for endpoint problems in
            // GetResourcePolicy as in every operation.
            CompletableFuture<GetResourcePolicyResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<GetResourcePolicyRequest, GetResourcePolicyResponse>()
                            .withOperationName("GetResourcePolicy").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new GetResourcePolicyRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(getResourcePolicyRequest));
            CompletableFuture<GetResourcePolicyResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Lists the event buses.
     * </p>
     * 
     * @param listEventBusesRequest
     * @return A Java Future containing the result of the ListEventBuses operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<ListEventBusesResponse> listEventBuses(ListEventBusesRequest listEventBusesRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listEventBusesRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listEventBusesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            // The SERVICE_ID metric value is EventBridgeV2, which differs from the value
            // serviceName() returns. Metric consumers should key on this value.
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListEventBuses");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<ListEventBusesResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    ListEventBusesResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // withProtocolMetadata passes the static metadata object, the same one for every
            // operation and every client instance.
            CompletableFuture<ListEventBusesResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<ListEventBusesRequest, ListEventBusesResponse>()
                            .withOperationName("ListEventBuses").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new ListEventBusesRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(listEventBusesRequest));
            CompletableFuture<ListEventBusesResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Lists the event sources.
     * </p>
     * 
     * @param listEventSourcesRequest
     * @return A Java Future containing the result of the ListEventSources operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<ListEventSourcesResponse> listEventSources(ListEventSourcesRequest listEventSourcesRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listEventSourcesRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listEventSourcesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListEventSources");

            // These two flags are built separately in each operation, so changing them here
            // affects only ListEventSources.
            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<ListEventSourcesResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, ListEventSourcesResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<ListEventSourcesResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<ListEventSourcesRequest, ListEventSourcesResponse>()
                            .withOperationName("ListEventSources").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new ListEventSourcesRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(listEventSourcesRequest));
            CompletableFuture<ListEventSourcesResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Lists the resource-based policies attached to event buses.
     * </p>
     * 
     * @param listResourcePoliciesRequest
     * @return A Java Future containing the result of the ListResourcePolicies operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<ListResourcePoliciesResponse> listResourcePolicies(ListResourcePoliciesRequest listResourcePoliciesRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listResourcePoliciesRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listResourcePoliciesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListResourcePolicies");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<ListResourcePoliciesResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, ListResourcePoliciesResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // The marshaller is bound to the factory that init configured with the
            // SMITHY_RPC_V2_CBOR protocol and protocol version 1.1.
            CompletableFuture<ListResourcePoliciesResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<ListResourcePoliciesRequest, ListResourcePoliciesResponse>()
                            .withOperationName("ListResourcePolicies").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new ListResourcePoliciesRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(listResourcePoliciesRequest));
            CompletableFuture<ListResourcePoliciesResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Lists the subscribers.
     * </p>
     * 
     * @param listSubscribersRequest
     * @return A Java Future containing the result of the ListSubscribers operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<ListSubscribersResponse> listSubscribers(ListSubscribersRequest listSubscribersRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listSubscribersRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listSubscribersRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListSubscribers");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<ListSubscribersResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, ListSubscribersResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // this::resolveAuthSchemeOptions consults the per-client cache. With the default
            // provider and no request-level provider, this call may be answered from a list cached
            // earlier for the same region.
            CompletableFuture<ListSubscribersResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<ListSubscribersRequest, ListSubscribersResponse>()
                            .withOperationName("ListSubscribers").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new ListSubscribersRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(listSubscribersRequest));
            CompletableFuture<ListSubscribersResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Lists the tags associated with a resource.
     * </p>
     * 
     * @param listTagsForResourceRequest
     * @return A Java Future containing the result of the ListTagsForResource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<ListTagsForResourceResponse> listTagsForResource(ListTagsForResourceRequest listTagsForResourceRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listTagsForResourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listTagsForResourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListTagsForResource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<ListTagsForResourceResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, ListTagsForResourceResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            // this::resolveEndpoint may add a host prefix derived from the operation name and the
            // request, unless host prefix injection is disabled in the execution attributes.
            CompletableFuture<ListTagsForResourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<ListTagsForResourceRequest, ListTagsForResourceResponse>()
                            .withOperationName("ListTagsForResource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new ListTagsForResourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(listTagsForResourceRequest));
            CompletableFuture<ListTagsForResourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Sends events to the service.
     * </p>
     * 
     * @param putEventsRequest
     * @return A Java Future containing the result of the PutEvents operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<PutEventsResponse> putEvents(PutEventsRequest putEventsRequest) {

        // The request's override configuration drives three choices for this call: plugins here,
        // metric publishers below, and a request-level auth scheme provider read in
        // resolveAuthSchemeOptions.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putEventsRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putEventsRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutEvents");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<PutEventsResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    PutEventsResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<PutEventsResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<PutEventsRequest, PutEventsResponse>().withOperationName("PutEvents")
                            .withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new PutEventsRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(putEventsRequest));
            // Publishing is attached only after execute has returned its future, so the publishing
            // stage exists for PutEvents only once the handler has accepted the call.
            CompletableFuture<PutEventsResponse> whenCompleted = publishMetricsWhenComplete(executeFuture, metricPublishers,
                    apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Sends raw events to the service.
     * </p>
     * 
     * @param putRawEventsRequest
     * @return A Java Future containing the result of the PutRawEvents operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<PutRawEventsResponse> putRawEvents(PutRawEventsRequest putRawEventsRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putRawEventsRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putRawEventsRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutRawEvents");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            // Apart from the request, response and marshaller types, the wiring is the same as in
            // putEvents, so a change to one operation's flow usually needs the same change in
            // every other operation.
            HttpResponseHandler<PutRawEventsResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    PutRawEventsResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<PutRawEventsResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<PutRawEventsRequest, PutRawEventsResponse>()
                            .withOperationName("PutRawEvents").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new PutRawEventsRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(putRawEventsRequest));
            CompletableFuture<PutRawEventsResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Creates or updates the resource-based policy for an event bus.
     * </p>
     * 
     * @param putResourcePolicyRequest
     * @return A Java Future containing the result of the PutResourcePolicy operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<PutResourcePolicyResponse> putResourcePolicy(PutResourcePolicyRequest putResourcePolicyRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putResourcePolicyRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putResourcePolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutResourcePolicy");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<PutResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, PutResourcePolicyResponse::builder);

            // Through the shared mapper, PolicyLengthExceededException and PublicPolicyException
            // codes both map to status 400.
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<PutResourcePolicyResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<PutResourcePolicyRequest, PutResourcePolicyResponse>()
                            .withOperationName("PutResourcePolicy").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new PutResourcePolicyRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(putResourcePolicyRequest));
            CompletableFuture<PutResourcePolicyResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Revokes a resource.
     * </p>
     * 
     * @param revokeResourceRequest
     * @return A Java Future containing the result of the RevokeResource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<RevokeResourceResponse> revokeResource(RevokeResourceRequest revokeResourceRequest) {

        // If a plugin on this request changes retry settings,
        // updateRetryStrategyClientConfiguration turns them into RETRY_STRATEGY on the per-request
        // copy before RevokeResource executes.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(revokeResourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, revokeResourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RevokeResource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<RevokeResourceResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, RevokeResourceResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<RevokeResourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<RevokeResourceRequest, RevokeResourceResponse>()
                            .withOperationName("RevokeResource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new RevokeResourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(revokeResourceRequest));
            CompletableFuture<RevokeResourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Assigns one or more tags to a resource.
     * </p>
     * 
     * @param tagResourceRequest
     * @return A Java Future containing the result of the TagResource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<TagResourceResponse> tagResource(TagResourceRequest tagResourceRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(tagResourceRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, tagResourceRequest
                .overrideConfiguration().orElse(null));
        // Example: the client's METRIC_PUBLISHERS holds one publisher and the request sets none.
        // That publisher is used, so a real collector gathers TagResource metrics.
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "TagResource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<TagResourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    TagResourceResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<TagResourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<TagResourceRequest, TagResourceResponse>()
                            .withOperationName("TagResource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new TagResourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(tagResourceRequest));
            CompletableFuture<TagResourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Removes one or more tags from a resource.
     * </p>
     * 
     * @param untagResourceRequest
     * @return A Java Future containing the result of the UntagResource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<UntagResourceResponse> untagResource(UntagResourceRequest untagResourceRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(untagResourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, untagResourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UntagResource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<UntagResourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    UntagResourceResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<UntagResourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<UntagResourceRequest, UntagResourceResponse>()
                            .withOperationName("UntagResource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new UntagResourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(untagResourceRequest));
            CompletableFuture<UntagResourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            // The returned stage completes only after every publisher has run, so a slow publisher
            // delays the completion the caller sees for UntagResource.
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Updates the specified event bus.
     * </p>
     * 
     * @param updateEventBusRequest
     * @return A Java Future containing the result of the UpdateEventBus operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<UpdateEventBusResponse> updateEventBus(UpdateEventBusRequest updateEventBusRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(updateEventBusRequest,
                this.clientConfiguration);

        // resolveMetricPublishers returns the list reference it obtained without copying it.
        // publishMetrics iterates that same list once the call completes or fails.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, updateEventBusRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateEventBus");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<UpdateEventBusResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                    UpdateEventBusResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<UpdateEventBusResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<UpdateEventBusRequest, UpdateEventBusResponse>()
                            .withOperationName("UpdateEventBus").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new UpdateEventBusRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(updateEventBusRequest));
            CompletableFuture<UpdateEventBusResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Updates an event source.
     * </p>
     * 
     * @param updateEventSourceRequest
     * @return A Java Future containing the result of the UpdateEventSource operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<UpdateEventSourceResponse> updateEventSource(UpdateEventSourceRequest updateEventSourceRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(updateEventSourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, updateEventSourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateEventSource");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<UpdateEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, UpdateEventSourceResponse::builder);

            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<UpdateEventSourceResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<UpdateEventSourceRequest, UpdateEventSourceResponse>()
                            .withOperationName("UpdateEventSource").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new UpdateEventSourceRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(updateEventSourceRequest));
            CompletableFuture<UpdateEventSourceResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            // The collected metrics in this branch include service id and operation name only if
            // the failure happened after those two values were reported.
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * <p>
     * Updates an existing subscriber.
     * </p>
     * 
     * @param updateSubscriberRequest
     * @return A Java Future containing the result of the UpdateSubscriber operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with
     *         {@link software.amazon.awssdk.core.exception.SdkException} when a throwable is encountered while
     *         marshalling the request, calling the service, or unmarshalling the response.
     */
    @Override
    public CompletableFuture<UpdateSubscriberResponse> updateSubscriber(UpdateSubscriberRequest updateSubscriberRequest) {

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(updateSubscriberRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, updateSubscriberRequest
                .overrideConfiguration().orElse(null));
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateSubscriber");

            JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                    .isPayloadJson(true).build();

            HttpResponseHandler<UpdateSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(
                    operationMetadata, UpdateSubscriberResponse::builder);

            // IdempotentParameterMismatchException maps to 409 through the mapper, alongside the
            // other conflict-style codes.
            HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                    operationMetadata, exceptionMetadataMapper);

            CompletableFuture<UpdateSubscriberResponse> executeFuture = clientHandler
                    .execute(new ClientExecutionParams<UpdateSubscriberRequest, UpdateSubscriberResponse>()
                            .withOperationName("UpdateSubscriber").withProtocolMetadata(protocolMetadata)
                            .withMarshaller(new UpdateSubscriberRequestMarshaller(protocolFactory))
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withMetricCollector(apiCallMetricCollector)
                            .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint).withInput(updateSubscriberRequest));
            CompletableFuture<UpdateSubscriberResponse> whenCompleted = publishMetricsWhenComplete(executeFuture,
                    metricPublishers, apiCallMetricCollector);
            executeFuture = CompletableFutureUtils.forwardExceptionTo(whenCompleted, executeFuture);
            return executeFuture;
        } catch (Throwable t) {
            publishMetrics(metricPublishers, apiCallMetricCollector);
            return CompletableFutureUtils.failedFuture(t);
        }
    }

    /**
     * Builds a new waiter on every call, bound to this client and to the executor from the client
     * configuration, so the waiter's requests go through this client.
     */
    @Override
    public EventBridgeV2AsyncWaiter waiter() {
        return EventBridgeV2AsyncWaiter.builder().client(this).scheduledExecutorService(executorService).build();
    }

    /**
     * Builds a fresh object from a builder copy of the client configuration on each call, so
     * changes made through it do not reach this client.
     */
    @Override
    public final EventBridgeV2ServiceClientConfiguration serviceClientConfiguration() {
        return new EventBridgeV2ServiceClientConfigurationBuilder(this.clientConfiguration.toBuilder()).build();
    }

    /**
     * Returns the fixed name events, which differs from the EventBridgeV2 value used for the
     * SERVICE_ID metric.
     */
    @Override
    public final String serviceName() {
        return "events";
    }

    /**
     * Sets the client configuration, the default exception supplier for unmapped error codes, and
     * the CBOR protocol with version 1.1 on a JSON protocol factory builder. It is generic so the
     * concrete builder type is kept for the build call in the constructor. It reads the
     * clientConfiguration field, so call it only after that field is set.
     */
    private <T extends BaseAwsJsonProtocolFactory.Builder<T>> T init(T builder) {
        return builder.clientConfiguration(clientConfiguration).defaultServiceExceptionSupplier(EventBridgeV2Exception::builder)
                .protocol(AwsJsonProtocol.SMITHY_RPC_V2_CBOR).protocolVersion("1.1");
    }

    /**
     * Picks the publishers for one call: a non-empty request-level list wins, then the client's
     * METRIC_PUBLISHERS option, then an empty list, so the result is never null. Example: an empty
     * request list and a client option holding one publisher return the client's list; with both
     * absent, an empty list comes back and the operation uses the no-op collector.
     */
    private static List<MetricPublisher> resolveMetricPublishers(SdkClientConfiguration clientConfiguration,
            RequestOverrideConfiguration requestOverrideConfiguration) {
        List<MetricPublisher> publishers = null;
        if (requestOverrideConfiguration != null) {
            publishers = requestOverrideConfiguration.metricPublishers();
        }
        // An empty request-level list counts as no list, so a request cannot switch off the
        // client's publishers by passing an empty one.
        if (publishers == null || publishers.isEmpty()) {
            publishers = clientConfiguration.option(SdkClientOption.METRIC_PUBLISHERS);
        }
        // Guards against a client configuration with no METRIC_PUBLISHERS option, so callers can
        // call isEmpty and iterate without null checks.
        if (publishers == null) {
            publishers = Collections.emptyList();
        }
        return publishers;
    }

    /**
     * Publishes to each publisher in list order. collect() is called once per publisher, so each
     * receives its own collected result. An exception from one publisher ends the loop, and later
     * publishers in the list receive nothing.
     */
    private static void publishMetrics(List<MetricPublisher> metricPublishers, MetricCollector apiCallMetricCollector) {
        for (MetricPublisher metricPublisher : metricPublishers) {
            metricPublisher.publish(apiCallMetricCollector.collect());
        }
    }

    /**
     * Returns the whenComplete stage. It runs publishMetrics whatever the outcome, then completes
     * with the input future's result or exception, unless publishing itself throws.
     */
    private static <T> CompletableFuture<T> publishMetricsWhenComplete(CompletableFuture<T> future,
            List<MetricPublisher> metricPublishers, MetricCollector apiCallMetricCollector) {
        return future.whenComplete((r, e) -> publishMetrics(metricPublishers, apiCallMetricCollector));
    }

    /**
     * Chooses auth scheme options for one execution. A provider from the request override wins,
     * otherwise the AUTH_SCHEME_RESOLVER attribute is used; either must be an
     * EventBridgeV2AuthSchemeProvider, or Validate rejects it. Results are cached only when there
     * is no request-level provider and the provider is the default implementation; in every other
     * case resolveAuthScheme is called on each execution.
     */
    private List<AuthSchemeOption> resolveAuthSchemeOptions(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);

        // No override configuration, or no provider on it, yields null. A provider of another type
        // fails the isInstanceOf check with an exception rather than being ignored.
        EventBridgeV2AuthSchemeProvider requestAuthSchemeProvider = request.overrideConfiguration()
            .flatMap(c -> c.authSchemeProvider())
            .map(p -> Validate.isInstanceOf(EventBridgeV2AuthSchemeProvider.class, p,
                  "Expected an instance of EventBridgeV2AuthSchemeProvider"))
            .orElse(null);
        // The attribute value is validated in the same way, so a misconfigured client resolver
        // fails here on first use.
        EventBridgeV2AuthSchemeProvider authSchemeProvider = requestAuthSchemeProvider != null
            ? requestAuthSchemeProvider
            : Validate.isInstanceOf(EventBridgeV2AuthSchemeProvider.class,
                executionAttributes.getAttribute(SdkInternalExecutionAttribute.AUTH_SCHEME_RESOLVER),
                "Expected an instance of EventBridgeV2AuthSchemeProvider");

        // A request-level provider always bypasses the cache, both for reading and for storing, so
        // its answer never affects other executions.
        boolean useCache = requestAuthSchemeProvider == null
            && authSchemeProvider instanceof DefaultEventBridgeV2AuthSchemeProvider;
        // String.valueOf turns a missing region into the text "null". Executions without a region
        // then share one entry instead of failing, which a null key would cause, since
        // ConcurrentHashMap rejects null keys.
        String cacheKey = String.valueOf(executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION));
        if (useCache) {
            // The get and the later put are separate steps. Two concurrent first calls for one
            // region may both resolve and both put, and the later put replaces the earlier list.
            List<AuthSchemeOption> cached = authSchemeCache.get(cacheKey);
            if (cached != null) {
                return cached;
            }
        }

        // The parameters carry the operation name and region taken from execution attributes; the
        // provider's result depends on what it reads from them.
        EventBridgeV2AuthSchemeParams.Builder paramsBuilder = EventBridgeV2AuthSchemeParams.builder().operation(operationName);
        paramsBuilder.region(executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION));
        List<AuthSchemeOption> options = authSchemeProvider.resolveAuthScheme(paramsBuilder.build());
        if (useCache) {
            // Wrapped as unmodifiable before caching, because the same list instance is returned
            // to every later execution in that region. Uncached results are returned exactly as
            // the provider produced them.
            options = Collections.unmodifiableList(options);
            authSchemeCache.put(cacheKey, options);
        }
        return options;
    }

    /**
     * Resolves the endpoint for one execution. It uses the ENDPOINT_PROVIDER attribute and rule
     * parameters derived from the request and attributes, may add a host prefix, merges endpoint
     * signer properties into an already selected auth scheme, and records endpoint metric values.
     * The calling thread waits on the provider with join.
     */
    private Endpoint resolveEndpoint(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);

        EventBridgeV2EndpointProvider provider = executionAttributes
                .getAttribute(SdkInternalExecutionAttribute.ENDPOINT_PROVIDER);

        try {
            EventBridgeV2EndpointParams endpointParams = EventBridgeV2EndpointResolverUtils.ruleParams(request,
                    executionAttributes);

            // join blocks the current thread until the provider finishes. A provider failure
            // arrives as a CompletionException and is handled in the catch below.
            Endpoint endpoint = provider.resolveEndpoint(endpointParams).join();

            // The host prefix step is skipped entirely when the execution attributes disable host
            // prefix injection. Otherwise a prefix is added only if one exists for this operation
            // and request.
            if (!AwsEndpointProviderUtils.disableHostPrefixInjection(executionAttributes)) {
                Optional<String> hostPrefixOpt = EventBridgeV2EndpointResolverUtils.hostPrefix(operationName, request);

                if (hostPrefixOpt.isPresent()) {
                    endpoint = AwsEndpointProviderUtils.addHostPrefix(endpoint, hostPrefixOpt.get());
                }
            }

            List<EndpointAuthScheme> endpointAuthSchemes = endpoint.attribute(AwsEndpointAttribute.AUTH_SCHEMES);
            SelectedAuthScheme<?> selectedAuthScheme = executionAttributes
                    .getAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME);
            // Both must be present. If the endpoint carries no auth schemes, or no scheme has been
            // selected yet, the selected scheme is left as it is.
            if (endpointAuthSchemes != null && selectedAuthScheme != null) {
                selectedAuthScheme = EventBridgeV2EndpointResolverUtils.authSchemeWithEndpointSignerProperties(endpointAuthSchemes,
                        selectedAuthScheme);
                // Written back so that later readers of SELECTED_AUTH_SCHEME in this execution see
                // the scheme with the endpoint's signer properties merged in.
                executionAttributes.putAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME, selectedAuthScheme);
            }

            // Runs only after the host prefix and auth scheme steps, so the values recorded
            // describe the endpoint that is actually returned.
            EventBridgeV2EndpointResolverUtils.setMetricValues(endpoint, executionAttributes);

            return endpoint;
        } catch (CompletionException e) {
            // An SdkClientException cause is rethrown unchanged. Any other cause is wrapped in a
            // new SdkClientException whose message appends the cause's message, and the cause
            // stays attached.
            Throwable cause = e.getCause();
            if (cause instanceof SdkClientException) {
                throw (SdkClientException) cause;
            }
            throw SdkClientException.create("Endpoint resolution failed: " + cause.getMessage(), cause);
        }
    }

    /**
     * Folds the retry settings a plugin may have changed into one RETRY_STRATEGY option, in this
     * order. A retry mode builds the strategy for that mode; otherwise a configurator is applied
     * to a builder of the default AWS strategy; otherwise an explicit strategy is used. If none is
     * set, RETRY_STRATEGY keeps its current value. The three CONFIGURED_ options are cleared
     * afterwards in every case.
     */
    private void updateRetryStrategyClientConfiguration(SdkClientConfiguration.Builder configuration) {
        ClientOverrideConfiguration.Builder builder = configuration.asOverrideConfigurationBuilder();
        RetryMode retryMode = builder.retryMode();
        if (retryMode != null) {
            configuration.option(SdkClientOption.RETRY_STRATEGY, AwsRetryStrategy.forRetryMode(retryMode));
        } else {
            Consumer<RetryStrategy.Builder<?, ?>> configurator = builder.retryStrategyConfigurator();
            if (configurator != null) {
                // Example: a configurator that changes one setting leaves every other setting of
                // the default AWS retry strategy in place, because it works on a builder of that
                // strategy.
                RetryStrategy.Builder<?, ?> defaultBuilder = AwsRetryStrategy.defaultRetryStrategy().toBuilder();
                configurator.accept(defaultBuilder);
                configuration.option(SdkClientOption.RETRY_STRATEGY, defaultBuilder.build());
            } else {
                RetryStrategy retryStrategy = builder.retryStrategy();
                if (retryStrategy != null) {
                    configuration.option(SdkClientOption.RETRY_STRATEGY, retryStrategy);
                }
            }
        }
        // Cleared so that, once this method returns, RETRY_STRATEGY is the only retry setting left
        // in the configuration being built.
        configuration.option(SdkClientOption.CONFIGURED_RETRY_MODE, null);
        configuration.option(SdkClientOption.CONFIGURED_RETRY_STRATEGY, null);
        configuration.option(SdkClientOption.CONFIGURED_RETRY_CONFIGURATOR, null);
    }

    /**
     * Applies request plugins to a copy of the client configuration, and returns the given
     * configuration itself when there are none. Plugins run in list order against a service
     * configuration builder wrapping the copy, so each one sees the changes made by earlier ones.
     * Retry options are resolved before the copy is built.
     */
    private SdkClientConfiguration updateSdkClientConfiguration(SdkRequest request, SdkClientConfiguration clientConfiguration) {
        // A request without an override configuration maps to an empty list and takes the early
        // return below.
        List<SdkPlugin> plugins = request.overrideConfiguration().map(c -> c.plugins()).orElse(Collections.emptyList());
        if (plugins.isEmpty()) {
            return clientConfiguration;
        }
        SdkClientConfiguration.Builder configuration = clientConfiguration.toBuilder();
        EventBridgeV2ServiceClientConfigurationBuilder serviceConfigBuilder = new EventBridgeV2ServiceClientConfigurationBuilder(
                configuration);
        for (SdkPlugin plugin : plugins) {
            plugin.configureClient(serviceConfigBuilder);
        }
        // Runs after all plugins, so retry changes from any of them end up in RETRY_STRATEGY.
        updateRetryStrategyClientConfiguration(configuration);
        return configuration.build();
    }

    /**
     * Thin delegate, so every operation builds its error handler the same way from the factory,
     * the operation metadata and the shared error code mapper.
     */
    private HttpResponseHandler<AwsServiceException> createErrorResponseHandler(BaseAwsJsonProtocolFactory protocolFactory,
            JsonOperationMetadata operationMetadata, Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper) {
        return protocolFactory.createErrorResponseHandler(operationMetadata, exceptionMetadataMapper);
    }

    @Override
    public void close() {
        // Closes only the client handler; the scheduled executor used by waiters and the auth
        // scheme cache are left as they are.
        clientHandler.close();
    }
}
