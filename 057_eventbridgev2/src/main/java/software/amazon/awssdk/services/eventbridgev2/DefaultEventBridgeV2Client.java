package software.amazon.awssdk.services.eventbridgev2;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.AwsExecutionAttribute;
import software.amazon.awssdk.awscore.client.handler.AwsSyncClientHandler;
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
import software.amazon.awssdk.core.client.handler.ClientExecutionParams;
import software.amazon.awssdk.core.client.handler.SyncClientHandler;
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
import software.amazon.awssdk.services.eventbridgev2.waiters.EventBridgeV2Waiter;
import software.amazon.awssdk.utils.Logger;
import software.amazon.awssdk.utils.Validate;

/**
 * Internal implementation of {@link EventBridgeV2Client}.
 *
 * @see EventBridgeV2Client#builder()
 */
@SdkInternalApi
final class DefaultEventBridgeV2Client implements EventBridgeV2Client {
    private static final Logger log = Logger.loggerFor(DefaultEventBridgeV2Client.class);

    /**
     * Every operation of this client uses the same Smithy RPC v2 CBOR protocol, so one shared
     * instance serves all calls.
     */
    private static final AwsProtocolMetadata protocolMetadata = AwsProtocolMetadata.builder()
            .serviceProtocol(AwsServiceProtocol.SMITHY_RPC_V2_CBOR).build();

    private final SyncClientHandler clientHandler;

    private final SmithyRpcV2CborProtocolFactory protocolFactory;

    private final SdkClientConfiguration clientConfiguration;

    /**
     * Sets up the handler, the stored configuration and the protocol factory. The order matters:
     * init reads this.clientConfiguration, so the factory is built last.
     */
    protected DefaultEventBridgeV2Client(SdkClientConfiguration clientConfiguration) {
        // The handler is built from the configuration as passed in, before SDK_CLIENT and
        // API_METADATA are added. Only the stored copy below carries those two options.
        this.clientHandler = new AwsSyncClientHandler(clientConfiguration);
        // Stores this client and the API metadata in the configuration that every request starts
        // from.
        this.clientConfiguration = clientConfiguration.toBuilder()
                .option(SdkClientOption.SDK_CLIENT, this)
                .option(SdkClientOption.API_METADATA, "EventBridgeV2#2.57.x").build();
        // Built once and shared by every operation and marshaller in this client.
        this.protocolFactory = init(SmithyRpcV2CborProtocolFactory.builder()).build();
    }

    /**
     * <p>
     * Creates a bus to receive events.
     * </p>
     *
     * @param createEventBusRequest
     * @return Result of the CreateEventBus operation returned by the service.
     * @throws LimitExceededException
     *         You tried to create more resources than is allowed.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws IdempotentParameterMismatchException
     *         The request repeats an earlier request with different parameters.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws ResourceAlreadyExistsException
     *         The resource you are trying to create already exists.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.CreateEventBus
     */
    @Override
    public CreateEventBusResponse createEventBus(CreateEventBusRequest createEventBusRequest)
            throws LimitExceededException, AccessDeniedException, IdempotentParameterMismatchException, ThrottlingException,
            InvalidInputException, ResourceAlreadyExistsException, InternalException, ConcurrentModificationException,
            InvalidStateException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        // Every operation repeats the same steps. It builds the handlers, applies request plugins,
        // picks the metric publishers, runs the call, and publishes metrics in finally. A change
        // to this sequence has to be made in each operation.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        // The response handler decodes the success body into the builder for this operation's
        // response type.
        HttpResponseHandler<CreateEventBusResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CreateEventBusResponse::builder);
        // The error handler uses the shared code-to-exception mapper, so the service error codes
        // listed in the mapper reach the caller as typed exceptions.
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // This local variable shadows the field. From here on the method uses the per-request
        // configuration, and plugins from the request only affect this one call.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createEventBusRequest, this.clientConfiguration);

        // The request's override configuration is optional. A missing one becomes null, and the
        // client-level publishers then apply.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createEventBusRequest
                .overrideConfiguration().orElse(null));

        // With no publishers, a no-op collector is used, so nothing is recorded and nothing needs
        // to be published.
        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            // Both values are reported before execute, so they are present even if the call fails.
            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateEventBus");

            // Auth options and endpoint are resolved through this client's methods during
            // execution, after the per-request configuration is in place.
            return clientHandler.execute(new ClientExecutionParams<CreateEventBusRequest, CreateEventBusResponse>()
                    .withOperationName("CreateEventBus").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(createEventBusRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new CreateEventBusRequestMarshaller(protocolFactory)));
        } finally {

            // The finally block publishes even when execute throws, so failed calls are reported
            // too.
            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Creates an event source.
     * </p>
     *
     * @param createEventSourceRequest
     * @return Result of the CreateEventSource operation returned by the service.
     * @throws LimitExceededException
     *         You tried to create more resources than is allowed.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws IdempotentParameterMismatchException
     *         The request repeats an earlier request with different parameters.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws ResourceAlreadyExistsException
     *         The resource you are trying to create already exists.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.CreateEventSource
     */
    @Override
    public CreateEventSourceResponse createEventSource(CreateEventSourceRequest createEventSourceRequest)
            throws LimitExceededException, AccessDeniedException, IdempotentParameterMismatchException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, ResourceAlreadyExistsException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<CreateEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                CreateEventSourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createEventSourceRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createEventSourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateEventSource");

            // The operation name given here is what resolveAuthSchemeOptions and resolveEndpoint
            // read back from the execution attributes.
            return clientHandler.execute(new ClientExecutionParams<CreateEventSourceRequest, CreateEventSourceResponse>()
                    .withOperationName("CreateEventSource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(createEventSourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new CreateEventSourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Creates a subscriber.
     * </p>
     *
     * @param createSubscriberRequest
     * @return Result of the CreateSubscriber operation returned by the service.
     * @throws LimitExceededException
     *         You tried to create more resources than is allowed.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws IdempotentParameterMismatchException
     *         The request repeats an earlier request with different parameters.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws ResourceAlreadyExistsException
     *         The resource you are trying to create already exists.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.CreateSubscriber
     */
    @Override
    public CreateSubscriberResponse createSubscriber(CreateSubscriberRequest createSubscriberRequest)
            throws LimitExceededException, AccessDeniedException, IdempotentParameterMismatchException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, ResourceAlreadyExistsException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<CreateSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                CreateSubscriberResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createSubscriberRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createSubscriberRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateSubscriber");

            // The operation name given here is what resolveAuthSchemeOptions and resolveEndpoint
            // read back from the execution attributes.
            return clientHandler.execute(new ClientExecutionParams<CreateSubscriberRequest, CreateSubscriberResponse>()
                    .withOperationName("CreateSubscriber").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(createSubscriberRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new CreateSubscriberRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Deletes the specified event bus.
     * </p>
     *
     * @param deleteEventBusRequest
     * @return Result of the DeleteEventBus operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @throws ResourceInUseException
     *         The specified resource is in use.
     * @sample EventBridgeV2Client.DeleteEventBus
     */
    @Override
    public DeleteEventBusResponse deleteEventBus(DeleteEventBusRequest deleteEventBusRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, ResourceInUseException, AwsServiceException,
            SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeleteEventBusResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DeleteEventBusResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteEventBusRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteEventBusRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteEventBus");

            // A ResourceInUseException returned for this call is mapped from HTTP 409 by the
            // shared mapper.
            return clientHandler.execute(new ClientExecutionParams<DeleteEventBusRequest, DeleteEventBusResponse>()
                    .withOperationName("DeleteEventBus").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(deleteEventBusRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new DeleteEventBusRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Deletes the specified event source.
     * </p>
     *
     * @param deleteEventSourceRequest
     * @return Result of the DeleteEventSource operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.DeleteEventSource
     */
    @Override
    public DeleteEventSourceResponse deleteEventSource(DeleteEventSourceRequest deleteEventSourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeleteEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DeleteEventSourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteEventSourceRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteEventSourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteEventSource");

            return clientHandler.execute(new ClientExecutionParams<DeleteEventSourceRequest, DeleteEventSourceResponse>()
                    .withOperationName("DeleteEventSource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(deleteEventSourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new DeleteEventSourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Deletes the resource policy of the specified resource.
     * </p>
     *
     * @param deleteResourcePolicyRequest
     * @return Result of the DeleteResourcePolicy operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws ConflictException
     *         Another modification is being made to the resource.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @sample EventBridgeV2Client.DeleteResourcePolicy
     */
    @Override
    public DeleteResourcePolicyResponse deleteResourcePolicy(DeleteResourcePolicyRequest deleteResourcePolicyRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, ConflictException,
            InvalidInputException, InternalException, ConcurrentModificationException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeleteResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteResourcePolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteResourcePolicyRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteResourcePolicyRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteResourcePolicy");

            // A ConflictException returned for this call is mapped from HTTP 409 by the shared
            // mapper.
            return clientHandler.execute(new ClientExecutionParams<DeleteResourcePolicyRequest, DeleteResourcePolicyResponse>()
                    .withOperationName("DeleteResourcePolicy").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(deleteResourcePolicyRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new DeleteResourcePolicyRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Deletes the specified subscriber.
     * </p>
     *
     * @param deleteSubscriberRequest
     * @return Result of the DeleteSubscriber operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @sample EventBridgeV2Client.DeleteSubscriber
     */
    @Override
    public DeleteSubscriberResponse deleteSubscriber(DeleteSubscriberRequest deleteSubscriberRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeleteSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DeleteSubscriberResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteSubscriberRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteSubscriberRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteSubscriber");

            return clientHandler.execute(new ClientExecutionParams<DeleteSubscriberRequest, DeleteSubscriberResponse>()
                    .withOperationName("DeleteSubscriber").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(deleteSubscriberRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new DeleteSubscriberRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Describes the specified event bus.
     * </p>
     *
     * @param describeEventBusRequest
     * @return Result of the DescribeEventBus operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.DescribeEventBus
     */
    @Override
    public DescribeEventBusResponse describeEventBus(DescribeEventBusRequest describeEventBusRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeEventBusResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DescribeEventBusResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeEventBusRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeEventBusRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEventBus");

            return clientHandler.execute(new ClientExecutionParams<DescribeEventBusRequest, DescribeEventBusResponse>()
                    .withOperationName("DescribeEventBus").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(describeEventBusRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new DescribeEventBusRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Describes the specified event source.
     * </p>
     *
     * @param describeEventSourceRequest
     * @return Result of the DescribeEventSource operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.DescribeEventSource
     */
    @Override
    public DescribeEventSourceResponse describeEventSource(DescribeEventSourceRequest describeEventSourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeEventSourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeEventSourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeEventSourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEventSource");

            return clientHandler.execute(new ClientExecutionParams<DescribeEventSourceRequest, DescribeEventSourceResponse>()
                    .withOperationName("DescribeEventSource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(describeEventSourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new DescribeEventSourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Describes the specified subscriber.
     * </p>
     *
     * @param describeSubscriberRequest
     * @return Result of the DescribeSubscriber operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.DescribeSubscriber
     */
    @Override
    public DescribeSubscriberResponse describeSubscriber(DescribeSubscriberRequest describeSubscriberRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeSubscriberResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeSubscriberRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeSubscriberRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeSubscriber");

            return clientHandler.execute(new ClientExecutionParams<DescribeSubscriberRequest, DescribeSubscriberResponse>()
                    .withOperationName("DescribeSubscriber").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(describeSubscriberRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new DescribeSubscriberRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Gets the resource policy of the specified resource.
     * </p>
     *
     * @param getResourcePolicyRequest
     * @return Result of the GetResourcePolicy operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.GetResourcePolicy
     */
    @Override
    public GetResourcePolicyResponse getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetResourcePolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getResourcePolicyRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getResourcePolicyRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetResourcePolicy");

            return clientHandler.execute(new ClientExecutionParams<GetResourcePolicyRequest, GetResourcePolicyResponse>()
                    .withOperationName("GetResourcePolicy").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(getResourcePolicyRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new GetResourcePolicyRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Lists the event buses in your account.
     * </p>
     *
     * @param listEventBusesRequest
     * @return Result of the ListEventBuses operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.ListEventBuses
     */
    @Override
    public ListEventBusesResponse listEventBuses(ListEventBusesRequest listEventBusesRequest) throws AccessDeniedException,
            ThrottlingException, InvalidInputException, InternalException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<ListEventBusesResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                ListEventBusesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listEventBusesRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listEventBusesRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListEventBuses");

            return clientHandler.execute(new ClientExecutionParams<ListEventBusesRequest, ListEventBusesResponse>()
                    .withOperationName("ListEventBuses").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(listEventBusesRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new ListEventBusesRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Lists the event sources.
     * </p>
     *
     * @param listEventSourcesRequest
     * @return Result of the ListEventSources operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.ListEventSources
     */
    @Override
    public ListEventSourcesResponse listEventSources(ListEventSourcesRequest listEventSourcesRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<ListEventSourcesResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                ListEventSourcesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listEventSourcesRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listEventSourcesRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListEventSources");

            return clientHandler.execute(new ClientExecutionParams<ListEventSourcesRequest, ListEventSourcesResponse>()
                    .withOperationName("ListEventSources").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(listEventSourcesRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new ListEventSourcesRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Lists resource policies.
     * </p>
     *
     * @param listResourcePoliciesRequest
     * @return Result of the ListResourcePolicies operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.ListResourcePolicies
     */
    @Override
    public ListResourcePoliciesResponse listResourcePolicies(ListResourcePoliciesRequest listResourcePoliciesRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<ListResourcePoliciesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListResourcePoliciesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listResourcePoliciesRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listResourcePoliciesRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListResourcePolicies");

            return clientHandler.execute(new ClientExecutionParams<ListResourcePoliciesRequest, ListResourcePoliciesResponse>()
                    .withOperationName("ListResourcePolicies").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(listResourcePoliciesRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new ListResourcePoliciesRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Lists the subscribers.
     * </p>
     *
     * @param listSubscribersRequest
     * @return Result of the ListSubscribers operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.ListSubscribers
     */
    @Override
    public ListSubscribersResponse listSubscribers(ListSubscribersRequest listSubscribersRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<ListSubscribersResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                ListSubscribersResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listSubscribersRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listSubscribersRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListSubscribers");

            return clientHandler.execute(new ClientExecutionParams<ListSubscribersRequest, ListSubscribersResponse>()
                    .withOperationName("ListSubscribers").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(listSubscribersRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new ListSubscribersRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Displays the tags associated with an EventBridge resource.
     * </p>
     *
     * @param listTagsForResourceRequest
     * @return Result of the ListTagsForResource operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @sample EventBridgeV2Client.ListTagsForResource
     */
    @Override
    public ListTagsForResourceResponse listTagsForResource(ListTagsForResourceRequest listTagsForResourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<ListTagsForResourceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListTagsForResourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listTagsForResourceRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listTagsForResourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListTagsForResource");

            return clientHandler.execute(new ClientExecutionParams<ListTagsForResourceRequest, ListTagsForResourceResponse>()
                    .withOperationName("ListTagsForResource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(listTagsForResourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new ListTagsForResourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Sends events to Amazon EventBridge.
     * </p>
     *
     * @param putEventsRequest
     * @return Result of the PutEvents operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.PutEvents
     */
    @Override
    public PutEventsResponse putEvents(PutEventsRequest putEventsRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException, InvalidStateException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutEventsResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                PutEventsResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putEventsRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putEventsRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutEvents");

            return clientHandler.execute(new ClientExecutionParams<PutEventsRequest, PutEventsResponse>()
                    .withOperationName("PutEvents").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(putEventsRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new PutEventsRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Sends raw events to Amazon EventBridge.
     * </p>
     *
     * @param putRawEventsRequest
     * @return Result of the PutRawEvents operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws SchemaRegistryUnavailableException
     *         The schema registry is unavailable.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.PutRawEvents
     */
    @Override
    public PutRawEventsResponse putRawEvents(PutRawEventsRequest putRawEventsRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, SchemaRegistryUnavailableException,
            InternalException, InvalidStateException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutRawEventsResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                PutRawEventsResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putRawEventsRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putRawEventsRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutRawEvents");

            // A SchemaRegistryUnavailableException returned for this call is mapped from HTTP 400
            // by the shared mapper.
            return clientHandler.execute(new ClientExecutionParams<PutRawEventsRequest, PutRawEventsResponse>()
                    .withOperationName("PutRawEvents").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(putRawEventsRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new PutRawEventsRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Creates or updates the specified resource policy.
     * </p>
     *
     * @param putResourcePolicyRequest
     * @return Result of the PutResourcePolicy operation returned by the service.
     * @throws PolicyLengthExceededException
     *         The resource policy is too long.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws ConflictException
     *         Another modification is being made to the resource.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws PublicPolicyException
     *         The request contains a resource policy that is public.
     * @sample EventBridgeV2Client.PutResourcePolicy
     */
    @Override
    public PutResourcePolicyResponse putResourcePolicy(PutResourcePolicyRequest putResourcePolicyRequest)
            throws PolicyLengthExceededException, AccessDeniedException, ResourceNotFoundException, ThrottlingException,
            ConflictException, InvalidInputException, InternalException, ConcurrentModificationException,
            PublicPolicyException, AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                PutResourcePolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putResourcePolicyRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putResourcePolicyRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutResourcePolicy");

            // A PolicyLengthExceededException or PublicPolicyException returned for this call is
            // mapped from HTTP 400 by the shared mapper.
            return clientHandler.execute(new ClientExecutionParams<PutResourcePolicyRequest, PutResourcePolicyResponse>()
                    .withOperationName("PutResourcePolicy").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(putResourcePolicyRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new PutResourcePolicyRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Revokes access to the specified resource.
     * </p>
     *
     * @param revokeResourceRequest
     * @return Result of the RevokeResource operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.RevokeResource
     */
    @Override
    public RevokeResourceResponse revokeResource(RevokeResourceRequest revokeResourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<RevokeResourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                RevokeResourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(revokeResourceRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, revokeResourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RevokeResource");

            return clientHandler.execute(new ClientExecutionParams<RevokeResourceRequest, RevokeResourceResponse>()
                    .withOperationName("RevokeResource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(revokeResourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new RevokeResourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Assigns one or more tags (key-value pairs) to the specified EventBridge resource.
     * </p>
     *
     * @param tagResourceRequest
     * @return Result of the TagResource operation returned by the service.
     * @throws LimitExceededException
     *         You tried to create more resources than is allowed.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.TagResource
     */
    @Override
    public TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws LimitExceededException,
            AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<TagResourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                TagResourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(tagResourceRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, tagResourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "TagResource");

            return clientHandler.execute(new ClientExecutionParams<TagResourceRequest, TagResourceResponse>()
                    .withOperationName("TagResource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(tagResourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new TagResourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Removes one or more tags from the specified EventBridge resource.
     * </p>
     *
     * @param untagResourceRequest
     * @return Result of the UntagResource operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.UntagResource
     */
    @Override
    public UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<UntagResourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                UntagResourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(untagResourceRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, untagResourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UntagResource");

            return clientHandler.execute(new ClientExecutionParams<UntagResourceRequest, UntagResourceResponse>()
                    .withOperationName("UntagResource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(untagResourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new UntagResourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Updates the specified event bus.
     * </p>
     *
     * @param updateEventBusRequest
     * @return Result of the UpdateEventBus operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.UpdateEventBus
     */
    @Override
    public UpdateEventBusResponse updateEventBus(UpdateEventBusRequest updateEventBusRequest) throws AccessDeniedException,
            ResourceNotFoundException, ThrottlingException, InvalidInputException, InternalException,
            ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<UpdateEventBusResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                UpdateEventBusResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(updateEventBusRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, updateEventBusRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateEventBus");

            return clientHandler.execute(new ClientExecutionParams<UpdateEventBusRequest, UpdateEventBusResponse>()
                    .withOperationName("UpdateEventBus").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(updateEventBusRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new UpdateEventBusRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Updates the specified event source.
     * </p>
     *
     * @param updateEventSourceRequest
     * @return Result of the UpdateEventSource operation returned by the service.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.UpdateEventSource
     */
    @Override
    public UpdateEventSourceResponse updateEventSource(UpdateEventSourceRequest updateEventSourceRequest)
            throws AccessDeniedException, ResourceNotFoundException, ThrottlingException, InvalidInputException,
            InternalException, ConcurrentModificationException, InvalidStateException, AwsServiceException, SdkClientException,
            EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<UpdateEventSourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                UpdateEventSourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(updateEventSourceRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, updateEventSourceRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateEventSource");

            return clientHandler.execute(new ClientExecutionParams<UpdateEventSourceRequest, UpdateEventSourceResponse>()
                    .withOperationName("UpdateEventSource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(updateEventSourceRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new UpdateEventSourceRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    /**
     * <p>
     * Updates the specified subscriber.
     * </p>
     *
     * @param updateSubscriberRequest
     * @return Result of the UpdateSubscriber operation returned by the service.
     * @throws LimitExceededException
     *         You tried to create more resources than is allowed.
     * @throws AccessDeniedException
     *         You don't have permission to access the specified resource.
     * @throws ResourceNotFoundException
     *         An entity you specified doesn't exist.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws InvalidInputException
     *         An input parameter violates a constraint.
     * @throws InternalException
     *         This exception occurs due to unexpected causes.
     * @throws ConcurrentModificationException
     *         There is a concurrent modification on the resource.
     * @throws InvalidStateException
     *         The resource is not in a valid state for this operation.
     * @sample EventBridgeV2Client.UpdateSubscriber
     */
    @Override
    public UpdateSubscriberResponse updateSubscriber(UpdateSubscriberRequest updateSubscriberRequest)
            throws LimitExceededException, AccessDeniedException, ResourceNotFoundException, ThrottlingException,
            InvalidInputException, InternalException, ConcurrentModificationException, InvalidStateException,
            AwsServiceException, SdkClientException, EventBridgeV2Exception {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<UpdateSubscriberResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                UpdateSubscriberResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Request plugins apply to this call only, and the client configuration stays unchanged.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(updateSubscriberRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, updateSubscriberRequest
                .overrideConfiguration().orElse(null));

        MetricCollector apiCallMetricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {

            apiCallMetricCollector.reportMetric(CoreMetric.SERVICE_ID, "EventBridgeV2");
            apiCallMetricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateSubscriber");

            return clientHandler.execute(new ClientExecutionParams<UpdateSubscriberRequest, UpdateSubscriberResponse>()
                    .withOperationName("UpdateSubscriber").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(updateSubscriberRequest)
                    .withMetricCollector(apiCallMetricCollector)
                    .withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)

                    .withMarshaller(new UpdateSubscriberRequestMarshaller(protocolFactory)));
        } finally {

            publishMetrics(metricPublishers, apiCallMetricCollector);
        }
    }

    @Override
    public EventBridgeV2Waiter waiter() {
        // Each call builds a new waiter bound to this client.
        return EventBridgeV2Waiter.builder().client(this).build();
    }

    @Override
    public final String serviceName() {
        // This is the service name used by the client. It does not match the metric SERVICE_ID,
        // which is "EventBridgeV2".
        return "events";
    }

    /**
     * Picks the publishers for one call. A non-empty request-level list replaces the client's list
     * entirely; the two lists are not merged. An empty request list counts as unset and falls back
     * to the client option.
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
        // Never returns null, so callers can test isEmpty() and loop without null checks. With no
        // publishers anywhere, the result is an empty list.
        if (publishers == null) {
            publishers = Collections.emptyList();
        }
        return publishers;
    }

    /**
     * Called from every operation's finally block, so metrics are published whether the call
     * returned or threw. With an empty list nothing is collected or published.
     */
    private static void publishMetrics(List<MetricPublisher> metricPublishers, MetricCollector apiCallMetricCollector) {
        for (MetricPublisher metricPublisher : metricPublishers) {
            // collect() is called once per publisher, so each publisher gets its own collection
            // result from the same collector.
            metricPublisher.publish(apiCallMetricCollector.collect());
        }
    }

    /**
     * Maps a wire error code to the typed exception and HTTP status for it. A null code and any
     * code not listed here return empty. The error handler then falls back to the default service
     * exception supplier set in init, EventBridgeV2Exception.
     */
    private final Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper = errorCode -> {
        if (errorCode == null) {
            return Optional.empty();
        }
        // Each case string must match the errorCode inside it exactly. A case whose label differs
        // from its code would attach the wrong code to the exception.
        switch (errorCode) {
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
                return Optional.of(ExceptionMetadata.builder().errorCode("SchemaRegistryUnavailableException")
                        .httpStatusCode(400).exceptionBuilderSupplier(SchemaRegistryUnavailableException::builder).build());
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
                return Optional.of(ExceptionMetadata.builder().errorCode("IdempotentParameterMismatchException")
                        .httpStatusCode(409).exceptionBuilderSupplier(IdempotentParameterMismatchException::builder).build());
            case "ResourceAlreadyExistsException":
                return Optional.of(ExceptionMetadata.builder().errorCode("ResourceAlreadyExistsException").httpStatusCode(409)
                        .exceptionBuilderSupplier(ResourceAlreadyExistsException::builder).build());
            case "InternalException":
                return Optional.of(ExceptionMetadata.builder().errorCode("InternalException").httpStatusCode(500)
                        .exceptionBuilderSupplier(InternalException::builder).build());
            // An unknown code is not an error here. Returning empty lets new service error codes
            // reach the caller as the generic EventBridgeV2Exception instead of failing the parse.
            default:
                return Optional.empty();
        }
    };

    /**
     * This cache belongs to one client instance and is never cleared. It grows by one entry for
     * each distinct region string seen by the default provider.
     */
    private final ConcurrentHashMap<String, List<AuthSchemeOption>> authSchemeCache = new ConcurrentHashMap<>();

    /**
     * Resolves the auth scheme options for one call. A provider set on the request's override
     * configuration takes precedence over the client's configured resolver. Either one must be an
     * EventBridgeV2AuthSchemeProvider, or Validate fails the call before anything is sent.
     */
    private List<AuthSchemeOption> resolveAuthSchemeOptions(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);
        EventBridgeV2AuthSchemeProvider requestAuthSchemeProvider = request
                .overrideConfiguration()
                .flatMap(c -> c.authSchemeProvider())
                .map(p -> Validate.isInstanceOf(EventBridgeV2AuthSchemeProvider.class, p,
                        "Expected an instance of EventBridgeV2AuthSchemeProvider")).orElse(null);
        EventBridgeV2AuthSchemeProvider authSchemeProvider = requestAuthSchemeProvider != null ? requestAuthSchemeProvider
                : Validate.isInstanceOf(EventBridgeV2AuthSchemeProvider.class,
                        executionAttributes.getAttribute(SdkInternalExecutionAttribute.AUTH_SCHEME_RESOLVER),
                        "Expected an instance of EventBridgeV2AuthSchemeProvider");
        // Only results of the default provider, keyed by region, are cached
        boolean useCache = requestAuthSchemeProvider == null && authSchemeProvider instanceof DefaultEventBridgeV2AuthSchemeProvider;
        // String.valueOf turns a missing region into the text "null", so every call without a
        // region shares one cache entry instead of failing on a null key.
        String cacheKey = String.valueOf((executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION)));
        // On a cache hit the provider is not called at all, so operationName is not consulted for
        // that call.
        if (useCache) {
            List<AuthSchemeOption> cached = authSchemeCache.get(cacheKey);
            if (cached != null) {
                return cached;
            }
        }
        EventBridgeV2AuthSchemeParams.Builder paramsBuilder = EventBridgeV2AuthSchemeParams.builder().operation(operationName);
        paramsBuilder.region(executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION));
        List<AuthSchemeOption> options = authSchemeProvider.resolveAuthScheme(paramsBuilder.build());
        // The list is wrapped as unmodifiable before it is stored. It is shared by all later
        // callers and across threads, so none of them can change it for the others.
        if (useCache) {
            options = Collections.unmodifiableList(options);
            // Two threads that miss at the same time both resolve and both put. The last write
            // wins, which is harmless only while both results are equal for the same region.
            authSchemeCache.put(cacheKey, options);
        }
        return options;
    }

    /**
     * Resolves the endpoint for one call from the endpoint provider stored in the execution
     * attributes. It can also rewrite the selected auth scheme, so it has side effects on
     * executionAttributes beyond its return value.
     */
    private Endpoint resolveEndpoint(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);

        EventBridgeV2EndpointProvider provider = executionAttributes
                .getAttribute(SdkInternalExecutionAttribute.ENDPOINT_PROVIDER);

        try {
            EventBridgeV2EndpointParams endpointParams = EventBridgeV2EndpointResolverUtils.ruleParams(request,
                    executionAttributes);
            // join() blocks until the provider's future completes. Any failure in that future
            // comes out wrapped in a CompletionException, which the catch below unwraps.
            Endpoint endpoint = provider.resolveEndpoint(endpointParams).join();
            boolean disableHostPrefixInjection = AwsEndpointProviderUtils.disableHostPrefixInjection(executionAttributes);
            // The host prefix is added only when host prefix injection is not disabled for this
            // call. Otherwise the endpoint from the provider is used exactly as resolved.
            if (!disableHostPrefixInjection) {
                Optional<String> hostPrefix = EventBridgeV2EndpointResolverUtils.hostPrefix(operationName, request);
                if (hostPrefix.isPresent()) {
                    // The prefix is applied after the endpoint is resolved, so it is prepended to
                    // the provider's host rather than fed into the rule parameters.
                    endpoint = AwsEndpointProviderUtils.addHostPrefix(endpoint, hostPrefix.get());
                }
            }
            List<EndpointAuthScheme> endpointAuthSchemes = endpoint.attribute(AwsEndpointAttribute.AUTH_SCHEMES);
            SelectedAuthScheme<?> selectedAuthScheme = executionAttributes
                    .getAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME);
            // Signer properties from the endpoint are merged only when both the endpoint lists
            // auth schemes and an auth scheme has already been selected. If either is absent, the
            // selected scheme stays as it was.
            if (endpointAuthSchemes != null && selectedAuthScheme != null) {
                selectedAuthScheme = EventBridgeV2EndpointResolverUtils.authSchemeWithEndpointSignerProperties(
                        endpointAuthSchemes, selectedAuthScheme);
                // The merged scheme is written back into the attributes so the signing step later
                // in the call sees the endpoint's signer properties.
                executionAttributes.putAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME, selectedAuthScheme);
            }
            // Endpoint metric values are recorded only after all rewriting, so they describe the
            // endpoint that is actually returned.
            EventBridgeV2EndpointResolverUtils.setMetricValues(endpoint, executionAttributes);

            return endpoint;
        } catch (CompletionException e) {
            Throwable cause = e.getCause();
            // An SdkClientException cause is rethrown as is, so callers see the original type and
            // message without an extra wrapper.
            if (cause instanceof SdkClientException) {
                throw (SdkClientException) cause;
            }
            // Any other cause is wrapped in an SdkClientException, so endpoint resolution surfaces
            // only SDK client errors. cause.getMessage() may be null, and the message then reads
            // "Endpoint resolution failed: null".
            throw SdkClientException.create("Endpoint resolution failed: " + cause.getMessage(), cause);
        }
    }

    /**
     * All operations share this single path into the protocol factory, with the same
     * exceptionMetadataMapper. Error codes therefore map to the same types for every operation.
     */
    private HttpResponseHandler<AwsServiceException> createErrorResponseHandler(BaseAwsJsonProtocolFactory protocolFactory,
            JsonOperationMetadata operationMetadata, Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper) {
        return protocolFactory.createErrorResponseHandler(operationMetadata, exceptionMetadataMapper);
    }

    /**
     * Updates the retry strategy client configuration option from the override configuration. The retry mode takes
     * precedence, then the retry strategy configurator applied to the default retry strategy, then the retry strategy
     * instance. The configured retry options are cleared afterwards.
     */
    private void updateRetryStrategyClientConfiguration(SdkClientConfiguration.Builder config) {
        ClientOverrideConfiguration.Builder builder = config.asOverrideConfigurationBuilder();
        RetryMode retryMode = builder.retryMode();
        if (retryMode != null) {
            config.option(SdkClientOption.RETRY_STRATEGY, AwsRetryStrategy.forRetryMode(retryMode));
        } else {
            Consumer<RetryStrategy.Builder<?, ?>> configurator = builder.retryStrategyConfigurator();
            if (configurator != null) {
                // The configurator edits a builder made from the default AWS retry strategy, not
                // from the client's current strategy. Settings it does not touch come from the
                // default.
                RetryStrategy.Builder<?, ?> defaultBuilder = AwsRetryStrategy.defaultRetryStrategy().toBuilder();
                configurator.accept(defaultBuilder);
                config.option(SdkClientOption.RETRY_STRATEGY, defaultBuilder.build());
            } else {
                RetryStrategy retryStrategy = builder.retryStrategy();
                // When none of the three sources is set, RETRY_STRATEGY keeps the value already in
                // the configuration.
                if (retryStrategy != null) {
                    config.option(SdkClientOption.RETRY_STRATEGY, retryStrategy);
                }
            }
        }
        // The configured retry values are cleared after they are turned into RETRY_STRATEGY, so a
        // later pass over this builder does not apply them again.
        config.option(SdkClientOption.CONFIGURED_RETRY_MODE, null);
        config.option(SdkClientOption.CONFIGURED_RETRY_STRATEGY, null);
        config.option(SdkClientOption.CONFIGURED_RETRY_CONFIGURATOR, null);
    }

    /**
     * Applies the {@link SdkPlugin}s configured on the request to a copy of the current {@link SdkClientConfiguration}
     * to be used for the request.
     * <p>
     * The given {@link SdkClientConfiguration} is returned unchanged if the request has no plugins.
     */
    private SdkClientConfiguration updateSdkClientConfiguration(SdkRequest request, SdkClientConfiguration clientConfiguration) {
        List<SdkPlugin> plugins = request.overrideConfiguration().map(c -> c.plugins()).orElse(Collections.emptyList());
        // Without plugins the same configuration instance is returned, so no copy is made on the
        // common path.
        if (plugins.isEmpty()) {
            return clientConfiguration;
        }
        SdkClientConfiguration.Builder config = clientConfiguration.toBuilder();
        EventBridgeV2ServiceClientConfigurationBuilder serviceConfigBuilder = new EventBridgeV2ServiceClientConfigurationBuilder(
                config);
        // Plugins run in list order, and a later plugin sees and can overwrite what an earlier one
        // set.
        for (SdkPlugin plugin : plugins) {
            plugin.configureClient(serviceConfigBuilder);
        }
        // Retry settings are resolved after all plugins have run, so a retry mode or strategy set
        // by a plugin takes effect for this request.
        updateRetryStrategyClientConfiguration(config);
        return config.build();
    }

    /**
     * Shared protocol setup. It reads the field clientConfiguration, so it must run only after the
     * constructor has assigned that field; called earlier it would see null.
     */
    private <T extends BaseAwsJsonProtocolFactory.Builder<T>> T init(T builder) {
        // Any error code that the mapper does not recognize is built with
        // EventBridgeV2Exception::builder.
        return builder.clientConfiguration(clientConfiguration).defaultServiceExceptionSupplier(EventBridgeV2Exception::builder)
                .protocol(AwsJsonProtocol.SMITHY_RPC_V2_CBOR).protocolVersion("1.1");
    }

    @Override
    public final EventBridgeV2ServiceClientConfiguration serviceClientConfiguration() {
        // Builds a new snapshot from a fresh builder on each call. Changes to the returned object
        // do not feed back into this client.
        return new EventBridgeV2ServiceClientConfigurationBuilder(this.clientConfiguration.toBuilder()).build();
    }

    @Override
    public void close() {
        // Closes the shared handler, after which no operation of this client can run.
        clientHandler.close();
    }
}
