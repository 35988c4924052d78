package software.amazon.awssdk.services.redshiftarcadiacoral;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.awscore.client.handler.AwsSyncClientHandler;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.ApiName;
import software.amazon.awssdk.core.RequestOverrideConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.core.client.handler.ClientExecutionParams;
import software.amazon.awssdk.core.client.handler.SyncClientHandler;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.http.HttpResponseHandler;
import software.amazon.awssdk.core.metrics.CoreMetric;
import software.amazon.awssdk.metrics.MetricCollector;
import software.amazon.awssdk.metrics.MetricPublisher;
import software.amazon.awssdk.metrics.NoOpMetricCollector;
import software.amazon.awssdk.protocols.core.ExceptionMetadata;
import software.amazon.awssdk.protocols.json.AwsJsonProtocol;
import software.amazon.awssdk.protocols.json.AwsJsonProtocolFactory;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.protocols.json.JsonOperationMetadata;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.AccessDeniedException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.AssociateDataShareConsumerRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.AssociateDataShareConsumerResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.AuthorizeDataShareRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.AuthorizeDataShareResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.AuthorizeSnapshotAccessRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.AuthorizeSnapshotAccessResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ConflictException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ConvertRecoveryPointToSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ConvertRecoveryPointToSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateEndpointAccessRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateEndpointAccessResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateNamespaceRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateNamespaceResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateUsageLimitRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateUsageLimitResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateWorkgroupRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateWorkgroupResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeauthorizeDataShareRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeauthorizeDataShareResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteConfigurationRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteConfigurationResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteEndpointAccessRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteEndpointAccessResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteNamespaceRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteNamespaceResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteResourcePolicyRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteResourcePolicyResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteUsageLimitRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteUsageLimitResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteWorkgroupRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteWorkgroupResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeConfigurationRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeConfigurationResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesForConsumerRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesForConsumerResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesForProducerRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesForProducerResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeEndpointAccessRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeEndpointAccessResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeOneTimeCreditRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeOneTimeCreditResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeRecoveryPointRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeRecoveryPointResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeSnapshotsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeSnapshotsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeTableRestoreStatusRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeTableRestoreStatusResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DisassociateDataShareConsumerRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DisassociateDataShareConsumerResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetCredentialsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetCredentialsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetNamespaceRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetNamespaceResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetResourcePolicyRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetResourcePolicyResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetTableRestoreStatusRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetTableRestoreStatusResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetWorkgroupRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.GetWorkgroupResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.InsufficientCapacityException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.InternalServerException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListRecoveryPointsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListRecoveryPointsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTagsForResourceResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListUsageLimitsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListUsageLimitsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListWorkgroupsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListWorkgroupsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ModifyEndpointAccessRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ModifyEndpointAccessResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ModifyUsageLimitRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ModifyUsageLimitResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.PutResourcePolicyRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.PutResourcePolicyResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RedshiftArcadiaCoralException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RedshiftArcadiaCoralRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RejectDataShareRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RejectDataShareResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ResourceNotFoundException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreFromRecoveryPointRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreFromRecoveryPointResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreFromSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreFromSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreTableFromSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreTableFromSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RevokeSnapshotAccessRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.RevokeSnapshotAccessResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ServiceQuotaExceededException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.SetConfigurationRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.SetConfigurationResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.TagResourceRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.TagResourceResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ThrottlingException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.TooManyTagsException;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UntagResourceRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UntagResourceResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateNamespaceRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateNamespaceResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateSnapshotRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateSnapshotResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateUsageLimitRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateUsageLimitResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateWorkgroupRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateWorkgroupResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ValidationException;
import software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListNamespacesIterable;
import software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListSnapshotsIterable;
import software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListTableRestoreStatusIterable;
import software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListWorkgroupsIterable;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.AssociateDataShareConsumerRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.AuthorizeDataShareRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.AuthorizeSnapshotAccessRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ConvertRecoveryPointToSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.CreateEndpointAccessRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.CreateNamespaceRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.CreateSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.CreateUsageLimitRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.CreateWorkgroupRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeauthorizeDataShareRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeleteConfigurationRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeleteEndpointAccessRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeleteNamespaceRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeleteResourcePolicyRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeleteSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeleteUsageLimitRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DeleteWorkgroupRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeConfigurationRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeDataSharesForConsumerRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeDataSharesForProducerRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeDataSharesRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeEndpointAccessRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeOneTimeCreditRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeRecoveryPointRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeSnapshotsRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DescribeTableRestoreStatusRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.DisassociateDataShareConsumerRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.GetCredentialsRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.GetNamespaceRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.GetResourcePolicyRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.GetSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.GetTableRestoreStatusRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.GetWorkgroupRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ListNamespacesRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ListRecoveryPointsRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ListSnapshotsRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ListTableRestoreStatusRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ListTagsForResourceRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ListUsageLimitsRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ListWorkgroupsRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ModifyEndpointAccessRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.ModifyUsageLimitRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.PutResourcePolicyRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.RejectDataShareRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.RestoreFromRecoveryPointRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.RestoreFromSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.RestoreTableFromSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.RevokeSnapshotAccessRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.SetConfigurationRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.TagResourceRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.UntagResourceRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.UpdateNamespaceRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.UpdateSnapshotRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.UpdateUsageLimitRequestMarshaller;
import software.amazon.awssdk.services.redshiftarcadiacoral.transform.UpdateWorkgroupRequestMarshaller;
import software.amazon.awssdk.utils.Logger;

@SdkInternalApi
final class DefaultRedshiftArcadiaCoralClient implements RedshiftArcadiaCoralClient {
    private static final Logger log = Logger.loggerFor(DefaultRedshiftArcadiaCoralClient.class);

    private final SyncClientHandler clientHandler;

    private final AwsJsonProtocolFactory protocolFactory;

    private final SdkClientConfiguration clientConfiguration;

    /**
     * The field assignments are ordered. clientConfiguration must be set before init(...) runs on
     * the next line, because init reads that field to configure the protocol factory.
     */
    protected DefaultRedshiftArcadiaCoralClient(SdkClientConfiguration clientConfiguration) {
        // The sync handler owns the HTTP execution for every operation, and close() releases it.
        this.clientHandler = new AwsSyncClientHandler(clientConfiguration);
        this.clientConfiguration = clientConfiguration;
        this.protocolFactory = init(AwsJsonProtocolFactory.builder()).build();
    }

    /**
     * This name differs from the "RedshiftArcadiaCoral" value that every operation reports as
     * CoreMetric.SERVICE_ID. Changing either one does not change the other.
     */
    @Override
    public final String serviceName() {
        return "redshift-serverless";
    }

    /**
     * <p>
     * Associates a datashare with a consumer.
     * </p>
     * 
     * @param associateDataShareConsumerRequest
     * @return Result of the AssociateDataShareConsumer operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.AssociateDataShareConsumer
     */
    @Override
    public AssociateDataShareConsumerResponse associateDataShareConsumer(
        AssociateDataShareConsumerRequest associateDataShareConsumerRequest) throws InternalServerException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Every operation in this client uses the same metadata: a JSON payload and no streaming
        // success response. Both the response handler and the error handler are built from this
        // one value, so they agree on how the body is read.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<AssociateDataShareConsumerResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, AssociateDataShareConsumerResponse::builder);

        // Service errors are parsed into the exception types registered in init. Codes that are
        // not registered become RedshiftArcadiaCoralException.
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // A request that carries no override configuration passes null here.
        // resolveMetricPublishers then uses the client-level publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                associateDataShareConsumerRequest.overrideConfiguration().orElse(null));

        // When no publisher is configured, a no-op collector is used so that recording metrics
        // costs nothing. The reportMetric calls below run either way.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        // The metrics are published in finally, so failed calls and calls that throw are reported
        // as well as successful ones.
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "AssociateDataShareConsumer");

            // The marshaller turns the request into an HTTP request with the shared protocol
            // factory. The operation name given here must match the one reported as OPERATION_NAME
            // just above, or the metrics and the wire call will disagree.
            return clientHandler.execute(new ClientExecutionParams<AssociateDataShareConsumerRequest, AssociateDataShareConsumerResponse>()
                    .withOperationName("AssociateDataShareConsumer").withResponseHandler(responseHandler)
                    .withErrorResponseHandler(errorResponseHandler).withInput(associateDataShareConsumerRequest)
                    .withMetricCollector(metricCollector)
                    .withMarshaller(new AssociateDataShareConsumerRequestMarshaller(protocolFactory)));
        } finally {
            // collect() is called once for each publisher, inside the loop, and each publisher
            // receives the result of its own call. With no publishers, nothing is collected.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Authorizes the specified datashare.
     * </p>
     * 
     * @param authorizeDataShareRequest
     * @return Result of the AuthorizeDataShare operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.AuthorizeDataShare
     */
    @Override
    public AuthorizeDataShareResponse authorizeDataShare(AuthorizeDataShareRequest authorizeDataShareRequest) throws InternalServerException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata as every other operation here: a JSON payload with a non-streaming
        // response.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<AuthorizeDataShareResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, AuthorizeDataShareResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Per-request publishers replace the client's list only when they are non-empty.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                authorizeDataShareRequest.overrideConfiguration().orElse(null));

        // The no-op collector is chosen only when the resolved list is empty, never null, because
        // resolveMetricPublishers never returns null.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "AuthorizeDataShare");

            // The string "AuthorizeDataShare" must stay identical to the OPERATION_NAME metric
            // reported above.
            return clientHandler.execute(new ClientExecutionParams<AuthorizeDataShareRequest, AuthorizeDataShareResponse>().withOperationName("AuthorizeDataShare")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(authorizeDataShareRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new AuthorizeDataShareRequestMarshaller(protocolFactory)));
        } finally {
            // This runs even when execute throws, so the metrics of failed calls are still
            // published.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Creates and authorizes an Amazon Redshift Serverless access to a snapshot.
     * </p>
     * 
     * @param authorizeSnapshotAccessRequest
     * @return Result of the AuthorizeSnapshotAccess operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.AuthorizeSnapshotAccess
     */
    @Override
    public AuthorizeSnapshotAccessResponse authorizeSnapshotAccess(AuthorizeSnapshotAccessRequest authorizeSnapshotAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The error handler below is built from this same metadata.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<AuthorizeSnapshotAccessResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, AuthorizeSnapshotAccessResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // With no override configuration on the request, the client-level publishers apply.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                authorizeSnapshotAccessRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        // The service id and operation name are recorded before execution, so they are present
        // even when the call fails.
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "AuthorizeSnapshotAccess");

            return clientHandler.execute(new ClientExecutionParams<AuthorizeSnapshotAccessRequest, AuthorizeSnapshotAccessResponse>()
                    .withOperationName("AuthorizeSnapshotAccess").withResponseHandler(responseHandler)
                    .withErrorResponseHandler(errorResponseHandler).withInput(authorizeSnapshotAccessRequest)
                    .withMetricCollector(metricCollector)
                    .withMarshaller(new AuthorizeSnapshotAccessRequestMarshaller(protocolFactory)));
        } finally {
            // Publishing happens in finally, after the response or the exception has been
            // produced.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Converts a recovery point to a snapshot.
     * </p>
     * 
     * @param convertRecoveryPointToSnapshotRequest
     * @return Result of the ConvertRecoveryPointToSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ConvertRecoveryPointToSnapshot
     */
    @Override
    public ConvertRecoveryPointToSnapshotResponse convertRecoveryPointToSnapshot(
        ConvertRecoveryPointToSnapshotRequest convertRecoveryPointToSnapshotRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON payload, non-streaming response, as for every operation in this client.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ConvertRecoveryPointToSnapshotResponse> responseHandler = protocolFactory
                .createResponseHandler(operationMetadata, ConvertRecoveryPointToSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Resolving publishers does not change the request.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                convertRecoveryPointToSnapshotRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ConvertRecoveryPointToSnapshot");

            // The request is marshalled here with the shared protocol factory, not a separate one.
            return clientHandler.execute(new ClientExecutionParams<ConvertRecoveryPointToSnapshotRequest, ConvertRecoveryPointToSnapshotResponse>()
                    .withOperationName("ConvertRecoveryPointToSnapshot").withResponseHandler(responseHandler)
                    .withErrorResponseHandler(errorResponseHandler).withInput(convertRecoveryPointToSnapshotRequest)
                    .withMetricCollector(metricCollector)
                    .withMarshaller(new ConvertRecoveryPointToSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Each publisher gets its own collect() result.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Creates an Amazon Redshift Serverless managed VPC endpoint.
     * </p>
     * 
     * @param createEndpointAccessRequest
     * @return Result of the CreateEndpointAccess operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AccessDeniedException
     *         You do not have permission to perform this operation.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.CreateEndpointAccess
     */
    @Override
    public CreateEndpointAccessResponse createEndpointAccess(CreateEndpointAccessRequest createEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AccessDeniedException, ServiceQuotaExceededException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // This operation can also raise AccessDeniedException, which is registered in init like
        // the other modeled errors.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<CreateEndpointAccessResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CreateEndpointAccessResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty per-request publisher list falls back to the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                createEndpointAccessRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateEndpointAccess");

            // The operation name passed to the handler must match the metric name above.
            return clientHandler.execute(new ClientExecutionParams<CreateEndpointAccessRequest, CreateEndpointAccessResponse>().withOperationName("CreateEndpointAccess")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(createEndpointAccessRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new CreateEndpointAccessRequestMarshaller(protocolFactory)));
        } finally {
            // Runs on success and on failure alike.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Creates a namespace in Amazon Redshift Serverless.
     * </p>
     * 
     * @param createNamespaceRequest
     * @return Result of the CreateNamespace operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws TooManyTagsException
     *         The request exceeded the number of tags allowed for a resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.CreateNamespace
     */
    @Override
    public CreateNamespaceResponse createNamespace(CreateNamespaceRequest createNamespaceRequest) throws InternalServerException, ValidationException,
        TooManyTagsException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // TooManyTagsException from this call is mapped through the registration in init.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<CreateNamespaceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CreateNamespaceResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Metric publishers are resolved fresh for each call, so per-request overrides do not leak
        // into later calls.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                createNamespaceRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateNamespace");

            // The same protocol factory instance is shared across all operations.
            return clientHandler.execute(new ClientExecutionParams<CreateNamespaceRequest, CreateNamespaceResponse>().withOperationName("CreateNamespace")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(createNamespaceRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new CreateNamespaceRequestMarshaller(protocolFactory)));
        } finally {
            // Metrics are published even if execute throws.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Creates a snapshot of all databases in a namespace.
     * </p>
     * 
     * @param createSnapshotRequest
     * @return Result of the CreateSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.CreateSnapshot
     */
    @Override
    public CreateSnapshotResponse createSnapshot(CreateSnapshotRequest createSnapshotRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern as all other operations.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<CreateSnapshotResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CreateSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                createSnapshotRequest.overrideConfiguration().orElse(null));

        // No publishers means the no-op collector is used.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateSnapshot");

            // The operation name must stay in step with the OPERATION_NAME metric.
            return clientHandler.execute(new ClientExecutionParams<CreateSnapshotRequest, CreateSnapshotResponse>().withOperationName("CreateSnapshot")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(createSnapshotRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new CreateSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally, so failures are reported too.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Creates a usage limit for a specified Amazon Redshift Serverless usage type.
     * </p>
     * 
     * @param createUsageLimitRequest
     * @return Result of the CreateUsageLimit operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.CreateUsageLimit
     */
    @Override
    public CreateUsageLimitResponse createUsageLimit(CreateUsageLimitRequest createUsageLimitRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<CreateUsageLimitResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CreateUsageLimitResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // A null override leads to the client-level publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                createUsageLimitRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateUsageLimit");

            // The marshaller is created per call with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<CreateUsageLimitRequest, CreateUsageLimitResponse>().withOperationName("CreateUsageLimit")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(createUsageLimitRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new CreateUsageLimitRequestMarshaller(protocolFactory)));
        } finally {
            // Each publisher collects independently.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Creates an workgroup in Amazon Redshift Serverless.
     * </p>
     * 
     * @param createWorkgroupRequest
     * @return Result of the CreateWorkgroup operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws TooManyTagsException
     *         The request exceeded the number of tags allowed for a resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.CreateWorkgroup
     */
    @Override
    public CreateWorkgroupResponse createWorkgroup(CreateWorkgroupRequest createWorkgroupRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, TooManyTagsException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming; errors are parsed from the same metadata.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<CreateWorkgroupResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CreateWorkgroupResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty request-level list does not disable the client's publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                createWorkgroupRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateWorkgroup");

            // The operation name here must match the metric name above.
            return clientHandler.execute(new ClientExecutionParams<CreateWorkgroupRequest, CreateWorkgroupResponse>().withOperationName("CreateWorkgroup")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(createWorkgroupRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new CreateWorkgroupRequestMarshaller(protocolFactory)));
        } finally {
            // Published after both success and failure.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Removes authorization from the specified datashare.
     * </p>
     * 
     * @param deauthorizeDataShareRequest
     * @return Result of the DeauthorizeDataShare operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeauthorizeDataShare
     */
    @Override
    public DeauthorizeDataShareResponse deauthorizeDataShare(DeauthorizeDataShareRequest deauthorizeDataShareRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata as the other operations.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeauthorizeDataShareResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeauthorizeDataShareResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Per-request publishers take precedence only when non-empty.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deauthorizeDataShareRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeauthorizeDataShare");

            // The handler executes synchronously and returns the parsed response or throws.
            return clientHandler.execute(new ClientExecutionParams<DeauthorizeDataShareRequest, DeauthorizeDataShareResponse>().withOperationName("DeauthorizeDataShare")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(deauthorizeDataShareRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new DeauthorizeDataShareRequestMarshaller(protocolFactory)));
        } finally {
            // Metrics are published in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Remove the config parameter.
     * </p>
     * 
     * @param deleteConfigurationRequest
     * @return Result of the DeleteConfiguration operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeleteConfiguration
     */
    @Override
    public DeleteConfigurationResponse deleteConfiguration(DeleteConfigurationRequest deleteConfigurationRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeleteConfigurationResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteConfigurationResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers when the request has none.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteConfigurationRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteConfiguration");

            // The operation name must match the metric name above.
            return clientHandler.execute(new ClientExecutionParams<DeleteConfigurationRequest, DeleteConfigurationResponse>().withOperationName("DeleteConfiguration")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(deleteConfigurationRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DeleteConfigurationRequestMarshaller(protocolFactory)));
        } finally {
            // Runs whether or not execute throws.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Deletes an Amazon Redshift Serverless managed VPC endpoint.
     * </p>
     * 
     * @param deleteEndpointAccessRequest
     * @return Result of the DeleteEndpointAccess operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeleteEndpointAccess
     */
    @Override
    public DeleteEndpointAccessResponse deleteEndpointAccess(DeleteEndpointAccessRequest deleteEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern as every other operation.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeleteEndpointAccessResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteEndpointAccessResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved for each call separately.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteEndpointAccessRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteEndpointAccess");

            // Marshalled with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<DeleteEndpointAccessRequest, DeleteEndpointAccessResponse>().withOperationName("DeleteEndpointAccess")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(deleteEndpointAccessRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DeleteEndpointAccessRequestMarshaller(protocolFactory)));
        } finally {
            // Published in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Deletes a namespace from Amazon Redshift Serverless.
     * </p>
     * 
     * @param deleteNamespaceRequest
     * @return Result of the DeleteNamespace operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeleteNamespace
     */
    @Override
    public DeleteNamespaceResponse deleteNamespace(DeleteNamespaceRequest deleteNamespaceRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeleteNamespaceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteNamespaceResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty or absent override uses the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteNamespaceRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteNamespace");

            // The operation name must stay in step with the metric.
            return clientHandler.execute(new ClientExecutionParams<DeleteNamespaceRequest, DeleteNamespaceResponse>().withOperationName("DeleteNamespace")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(deleteNamespaceRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DeleteNamespaceRequestMarshaller(protocolFactory)));
        } finally {
            // Failures are published too.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Deletes the specified resource policy.
     * </p>
     * 
     * @param deleteResourcePolicyRequest
     * @return Result of the DeleteResourcePolicy operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeleteResourcePolicy
     */
    @Override
    public DeleteResourcePolicyResponse deleteResourcePolicy(DeleteResourcePolicyRequest deleteResourcePolicyRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata as the other operations.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeleteResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteResourcePolicyResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Request-level publishers win only when non-empty.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteResourcePolicyRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteResourcePolicy");

            // The name passed here matches the OPERATION_NAME metric.
            return clientHandler.execute(new ClientExecutionParams<DeleteResourcePolicyRequest, DeleteResourcePolicyResponse>().withOperationName("DeleteResourcePolicy")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(deleteResourcePolicyRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DeleteResourcePolicyRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Deletes a snapshot from Amazon Redshift Serverless.
     * </p>
     * 
     * @param deleteSnapshotRequest
     * @return Result of the DeleteSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeleteSnapshot
     */
    @Override
    public DeleteSnapshotResponse deleteSnapshot(DeleteSnapshotRequest deleteSnapshotRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeleteSnapshotResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteSnapshotRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteSnapshot");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<DeleteSnapshotRequest, DeleteSnapshotResponse>().withOperationName("DeleteSnapshot")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(deleteSnapshotRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DeleteSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Published on success and on failure.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Deletes a usage limit from Amazon Redshift Serverless.
     * </p>
     * 
     * @param deleteUsageLimitRequest
     * @return Result of the DeleteUsageLimit operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeleteUsageLimit
     */
    @Override
    public DeleteUsageLimitResponse deleteUsageLimit(DeleteUsageLimitRequest deleteUsageLimitRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeleteUsageLimitResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteUsageLimitResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteUsageLimitRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteUsageLimit");

            // Marshalled with the shared factory.
            return clientHandler.execute(new ClientExecutionParams<DeleteUsageLimitRequest, DeleteUsageLimitResponse>().withOperationName("DeleteUsageLimit")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(deleteUsageLimitRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DeleteUsageLimitRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Deletes a workgroup.
     * </p>
     * 
     * @param deleteWorkgroupRequest
     * @return Result of the DeleteWorkgroup operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DeleteWorkgroup
     */
    @Override
    public DeleteWorkgroupResponse deleteWorkgroup(DeleteWorkgroupRequest deleteWorkgroupRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DeleteWorkgroupResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteWorkgroupResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty override list falls back to the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deleteWorkgroupRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteWorkgroup");

            // The operation name must match the metric name.
            return clientHandler.execute(new ClientExecutionParams<DeleteWorkgroupRequest, DeleteWorkgroupResponse>().withOperationName("DeleteWorkgroup")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(deleteWorkgroupRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DeleteWorkgroupRequestMarshaller(protocolFactory)));
        } finally {
            // Published even if execute throws.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns a configuration parameter for your Amazon Redshift Serverless account.
     * </p>
     * 
     * @param describeConfigurationRequest
     * @return Result of the DescribeConfiguration operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeConfiguration
     */
    @Override
    public DescribeConfigurationResponse describeConfiguration(DescribeConfigurationRequest describeConfigurationRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata as every other operation.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeConfigurationResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeConfigurationResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // A null override uses the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeConfigurationRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeConfiguration");

            // The name matches the reported operation metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeConfigurationRequest, DescribeConfigurationResponse>().withOperationName("DescribeConfiguration")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(describeConfigurationRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DescribeConfigurationRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about datashares.
     * </p>
     * 
     * @param describeDataSharesRequest
     * @return Result of the DescribeDataShares operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeDataShares
     */
    @Override
    public DescribeDataSharesResponse describeDataShares(DescribeDataSharesRequest describeDataSharesRequest) throws InternalServerException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeDataSharesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeDataSharesResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeDataSharesRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeDataShares");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeDataSharesRequest, DescribeDataSharesResponse>().withOperationName("DescribeDataShares")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(describeDataSharesRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DescribeDataSharesRequestMarshaller(protocolFactory)));
        } finally {
            // Failures are published too.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns a list of datashares where the account identifier being called is a consumer account identifier.
     * </p>
     * 
     * @param describeDataSharesForConsumerRequest
     * @return Result of the DescribeDataSharesForConsumer operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeDataSharesForConsumer
     */
    @Override
    public DescribeDataSharesForConsumerResponse describeDataSharesForConsumer(
        DescribeDataSharesForConsumerRequest describeDataSharesForConsumerRequest) throws InternalServerException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeDataSharesForConsumerResponse> responseHandler = protocolFactory
                .createResponseHandler(operationMetadata, DescribeDataSharesForConsumerResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Request-level publishers win only when non-empty.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeDataSharesForConsumerRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeDataSharesForConsumer");

            // Marshalled with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<DescribeDataSharesForConsumerRequest, DescribeDataSharesForConsumerResponse>()
                    .withOperationName("DescribeDataSharesForConsumer").withResponseHandler(responseHandler)
                    .withErrorResponseHandler(errorResponseHandler).withInput(describeDataSharesForConsumerRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new DescribeDataSharesForConsumerRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns a list of datashares when the account identifier being called is a producer account identifier.
     * </p>
     * 
     * @param describeDataSharesForProducerRequest
     * @return Result of the DescribeDataSharesForProducer operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeDataSharesForProducer
     */
    @Override
    public DescribeDataSharesForProducerResponse describeDataSharesForProducer(
        DescribeDataSharesForProducerRequest describeDataSharesForProducerRequest) throws InternalServerException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeDataSharesForProducerResponse> responseHandler = protocolFactory
                .createResponseHandler(operationMetadata, DescribeDataSharesForProducerResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeDataSharesForProducerRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeDataSharesForProducer");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeDataSharesForProducerRequest, DescribeDataSharesForProducerResponse>()
                    .withOperationName("DescribeDataSharesForProducer").withResponseHandler(responseHandler)
                    .withErrorResponseHandler(errorResponseHandler).withInput(describeDataSharesForProducerRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new DescribeDataSharesForProducerRequestMarshaller(protocolFactory)));
        } finally {
            // Published on both outcomes.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information, such as the name, about a VPC endpoint.
     * </p>
     * 
     * @param describeEndpointAccessRequest
     * @return Result of the DescribeEndpointAccess operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeEndpointAccess
     */
    @Override
    public DescribeEndpointAccessResponse describeEndpointAccess(DescribeEndpointAccessRequest describeEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeEndpointAccessResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeEndpointAccessResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeEndpointAccessRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEndpointAccess");

            // The name matches the OPERATION_NAME metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeEndpointAccessRequest, DescribeEndpointAccessResponse>().withOperationName("DescribeEndpointAccess")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(describeEndpointAccessRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DescribeEndpointAccessRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about the currently available one-time credit grants.
     * </p>
     * 
     * @param describeOneTimeCreditRequest
     * @return Result of the DescribeOneTimeCredit operation returned by the service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeOneTimeCredit
     */
    @Override
    public DescribeOneTimeCreditResponse describeOneTimeCredit(DescribeOneTimeCreditRequest describeOneTimeCreditRequest) throws InternalServerException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming. This operation lists only InternalServerException among the modeled
        // errors, but any registered code is still mapped if the service returns it.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeOneTimeCreditResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeOneTimeCreditResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An absent override uses the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeOneTimeCreditRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeOneTimeCredit");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeOneTimeCreditRequest, DescribeOneTimeCreditResponse>().withOperationName("DescribeOneTimeCredit")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(describeOneTimeCreditRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DescribeOneTimeCreditRequestMarshaller(protocolFactory)));
        } finally {
            // Published in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a recovery point.
     * </p>
     * 
     * @param describeRecoveryPointRequest
     * @return Result of the DescribeRecoveryPoint operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeRecoveryPoint
     */
    @Override
    public DescribeRecoveryPointResponse describeRecoveryPoint(DescribeRecoveryPointRequest describeRecoveryPointRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeRecoveryPointResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeRecoveryPointResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty request list falls back to the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeRecoveryPointRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeRecoveryPoint");

            // Marshalled with the shared factory.
            return clientHandler.execute(new ClientExecutionParams<DescribeRecoveryPointRequest, DescribeRecoveryPointResponse>().withOperationName("DescribeRecoveryPoint")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(describeRecoveryPointRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DescribeRecoveryPointRequestMarshaller(protocolFactory)));
        } finally {
            // Runs on success and on failure.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a specific snapshot.
     * </p>
     * 
     * @param describeSnapshotRequest
     * @return Result of the DescribeSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeSnapshot
     */
    @Override
    public DescribeSnapshotResponse describeSnapshot(DescribeSnapshotRequest describeSnapshotRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeSnapshotResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeSnapshotRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeSnapshot");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeSnapshotRequest, DescribeSnapshotResponse>().withOperationName("DescribeSnapshot")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(describeSnapshotRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DescribeSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a list of specified snapshots.
     * </p>
     * 
     * @param describeSnapshotsRequest
     * @return Result of the DescribeSnapshots operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeSnapshots
     */
    @Override
    public DescribeSnapshotsResponse describeSnapshots(DescribeSnapshotsRequest describeSnapshotsRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeSnapshotsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeSnapshotsResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // A null override uses the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeSnapshotsRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeSnapshots");

            // The name matches the reported metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeSnapshotsRequest, DescribeSnapshotsResponse>().withOperationName("DescribeSnapshots")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(describeSnapshotsRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new DescribeSnapshotsRequestMarshaller(protocolFactory)));
        } finally {
            // Failures are published too.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a TableRestoreStatus object.
     * </p>
     * 
     * @param describeTableRestoreStatusRequest
     * @return Result of the DescribeTableRestoreStatus operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DescribeTableRestoreStatus
     */
    @Override
    public DescribeTableRestoreStatusResponse describeTableRestoreStatus(
        DescribeTableRestoreStatusRequest describeTableRestoreStatusRequest) throws ResourceNotFoundException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DescribeTableRestoreStatusResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeTableRestoreStatusResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describeTableRestoreStatusRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeTableRestoreStatus");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<DescribeTableRestoreStatusRequest, DescribeTableRestoreStatusResponse>()
                    .withOperationName("DescribeTableRestoreStatus").withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(describeTableRestoreStatusRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new DescribeTableRestoreStatusRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Removes the association for the specified datashare.
     * </p>
     * 
     * @param disassociateDataShareConsumerRequest
     * @return Result of the DisassociateDataShareConsumer operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.DisassociateDataShareConsumer
     */
    @Override
    public DisassociateDataShareConsumerResponse disassociateDataShareConsumer(
        DisassociateDataShareConsumerRequest disassociateDataShareConsumerRequest) throws InternalServerException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<DisassociateDataShareConsumerResponse> responseHandler = protocolFactory
                .createResponseHandler(operationMetadata, DisassociateDataShareConsumerResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                disassociateDataShareConsumerRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DisassociateDataShareConsumer");

            // Marshalled with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<DisassociateDataShareConsumerRequest, DisassociateDataShareConsumerResponse>()
                    .withOperationName("DisassociateDataShareConsumer").withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(disassociateDataShareConsumerRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new DisassociateDataShareConsumerRequestMarshaller(protocolFactory)));
        } finally {
            // Published on both outcomes.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns a database user name and temporary password with temporary authorization to log in to Amazon Redshift
     * Serverless.
     * </p>
     * 
     * @param getCredentialsRequest
     * @return Result of the GetCredentials operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.GetCredentials
     */
    @Override
    public GetCredentialsResponse getCredentials(GetCredentialsRequest getCredentialsRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming. The response carries credentials, and it is parsed by the same
        // handler path as every other operation.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<GetCredentialsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetCredentialsResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getCredentialsRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetCredentials");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<GetCredentialsRequest, GetCredentialsResponse>().withOperationName("GetCredentials")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(getCredentialsRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new GetCredentialsRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a namespace in Amazon Redshift Serverless.
     * </p>
     * 
     * @param getNamespaceRequest
     * @return Result of the GetNamespace operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.GetNamespace
     */
    @Override
    public GetNamespaceResponse getNamespace(GetNamespaceRequest getNamespaceRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<GetNamespaceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetNamespaceResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty override list falls back to the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getNamespaceRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetNamespace");

            // The name matches the metric.
            return clientHandler.execute(new ClientExecutionParams<GetNamespaceRequest, GetNamespaceResponse>().withOperationName("GetNamespace")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(getNamespaceRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new GetNamespaceRequestMarshaller(protocolFactory)));
        } finally {
            // Published even if execute throws.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns a resource policy.
     * </p>
     * 
     * @param getResourcePolicyRequest
     * @return Result of the GetResourcePolicy operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.GetResourcePolicy
     */
    @Override
    public GetResourcePolicyResponse getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<GetResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetResourcePolicyResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getResourcePolicyRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetResourcePolicy");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<GetResourcePolicyRequest, GetResourcePolicyResponse>().withOperationName("GetResourcePolicy")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(getResourcePolicyRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new GetResourcePolicyRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a specific snapshot.
     * </p>
     * 
     * @param getSnapshotRequest
     * @return Result of the GetSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.GetSnapshot
     */
    @Override
    public GetSnapshotResponse getSnapshot(GetSnapshotRequest getSnapshotRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<GetSnapshotResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // A null override uses the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getSnapshotRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetSnapshot");

            // Marshalled with the shared factory.
            return clientHandler.execute(new ClientExecutionParams<GetSnapshotRequest, GetSnapshotResponse>().withOperationName("GetSnapshot")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(getSnapshotRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new GetSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Failures are published too.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a TableRestoreStatus object.
     * </p>
     * 
     * @param getTableRestoreStatusRequest
     * @return Result of the GetTableRestoreStatus operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.GetTableRestoreStatus
     */
    @Override
    public GetTableRestoreStatusResponse getTableRestoreStatus(GetTableRestoreStatusRequest getTableRestoreStatusRequest) throws ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<GetTableRestoreStatusResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetTableRestoreStatusResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getTableRestoreStatusRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetTableRestoreStatus");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<GetTableRestoreStatusRequest, GetTableRestoreStatusResponse>().withOperationName("GetTableRestoreStatus")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(getTableRestoreStatusRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new GetTableRestoreStatusRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a specific workgroup.
     * </p>
     * 
     * @param getWorkgroupRequest
     * @return Result of the GetWorkgroup operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.GetWorkgroup
     */
    @Override
    public GetWorkgroupResponse getWorkgroup(GetWorkgroupRequest getWorkgroupRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<GetWorkgroupResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetWorkgroupResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getWorkgroupRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetWorkgroup");

            // The name matches the metric.
            return clientHandler.execute(new ClientExecutionParams<GetWorkgroupRequest, GetWorkgroupResponse>().withOperationName("GetWorkgroup")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(getWorkgroupRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new GetWorkgroupRequestMarshaller(protocolFactory)));
        } finally {
            // Published on both outcomes.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a list of specified namespaces.
     * </p>
     * 
     * @param listNamespacesRequest
     * @return Result of the ListNamespaces operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListNamespaces
     */
    @Override
    public ListNamespacesResponse listNamespaces(ListNamespacesRequest listNamespacesRequest) throws InternalServerException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming. The paginator variant below calls back into this method once per
        // page.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ListNamespacesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListNamespacesResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call, so each page fetched by the paginator publishes its
        // own metrics.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listNamespacesRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListNamespaces");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<ListNamespacesRequest, ListNamespacesResponse>().withOperationName("ListNamespaces")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(listNamespacesRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ListNamespacesRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * This is a variant of {@link #listNamespaces(ListNamespacesRequest)} operation. The return type is a custom
     * iterable that can be used to iterate through all the pages. SDK will internally handle making service calls for
     * you.
     * </p>
     * <p>
     * When this operation is called, a custom iterable is returned but no service calls are made yet. So there is no
     * guarantee that the request is valid. As you iterate through the iterable, SDK will start lazily loading response
     * pages by making service calls until there are no pages left or your iteration stops. If there are errors in your
     * request, you will see the failures only after you start iterating through the iterable.
     * </p>
     * 
     * @param listNamespacesRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListNamespaces
     */
    @Override
    public ListNamespacesIterable listNamespacesPaginator(ListNamespacesRequest listNamespacesRequest) throws InternalServerException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // No service call is made here. Pages are fetched through this client as the iterable is
        // consumed, using a copy of the request tagged with the paginator API name.
        return new ListNamespacesIterable(this, applyPaginatorUserAgent(listNamespacesRequest));
    }

    /**
     * <p>
     * Returns an array of recovery points.
     * </p>
     * 
     * @param listRecoveryPointsRequest
     * @return Result of the ListRecoveryPoints operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListRecoveryPoints
     */
    @Override
    public ListRecoveryPointsResponse listRecoveryPoints(ListRecoveryPointsRequest listRecoveryPointsRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ListRecoveryPointsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListRecoveryPointsResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listRecoveryPointsRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListRecoveryPoints");

            // Marshalled with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<ListRecoveryPointsRequest, ListRecoveryPointsResponse>().withOperationName("ListRecoveryPoints")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(listRecoveryPointsRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ListRecoveryPointsRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns a list of snapshots.
     * </p>
     * 
     * @param listSnapshotsRequest
     * @return Result of the ListSnapshots operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListSnapshots
     */
    @Override
    public ListSnapshotsResponse listSnapshots(ListSnapshotsRequest listSnapshotsRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming. Each page requested by listSnapshotsPaginator goes through here.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ListSnapshotsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListSnapshotsResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Each page resolves its publishers anew.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listSnapshotsRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListSnapshots");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<ListSnapshotsRequest, ListSnapshotsResponse>().withOperationName("ListSnapshots")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(listSnapshotsRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ListSnapshotsRequestMarshaller(protocolFactory)));
        } finally {
            // Published even when a page fails.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * This is a variant of {@link #listSnapshots(ListSnapshotsRequest)} operation. The return type is a custom iterable
     * that can be used to iterate through all the pages. SDK will internally handle making service calls for you.
     * </p>
     * <p>
     * When this operation is called, a custom iterable is returned but no service calls are made yet. So there is no
     * guarantee that the request is valid. As you iterate through the iterable, SDK will start lazily loading response
     * pages by making service calls until there are no pages left or your iteration stops. If there are errors in your
     * request, you will see the failures only after you start iterating through the iterable.
     * </p>
     * 
     * @param listSnapshotsRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListSnapshots
     */
    @Override
    public ListSnapshotsIterable listSnapshotsPaginator(ListSnapshotsRequest listSnapshotsRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Returns lazily. Errors in the request only surface once iteration starts.
        return new ListSnapshotsIterable(this, applyPaginatorUserAgent(listSnapshotsRequest));
    }

    /**
     * <p>
     * Returns information about an array of TableRestoreStatus objects.
     * </p>
     * 
     * @param listTableRestoreStatusRequest
     * @return Result of the ListTableRestoreStatus operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListTableRestoreStatus
     */
    @Override
    public ListTableRestoreStatusResponse listTableRestoreStatus(ListTableRestoreStatusRequest listTableRestoreStatusRequest) throws ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern. The paginator below reuses this method for each page.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ListTableRestoreStatusResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListTableRestoreStatusResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per page.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listTableRestoreStatusRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListTableRestoreStatus");

            // The name matches the metric.
            return clientHandler.execute(new ClientExecutionParams<ListTableRestoreStatusRequest, ListTableRestoreStatusResponse>()
                    .withOperationName("ListTableRestoreStatus").withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(listTableRestoreStatusRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new ListTableRestoreStatusRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * This is a variant of {@link #listTableRestoreStatus(ListTableRestoreStatusRequest)} operation. The return type is
     * a custom iterable that can be used to iterate through all the pages. SDK will internally handle making service
     * calls for you.
     * </p>
     * <p>
     * When this operation is called, a custom iterable is returned but no service calls are made yet. So there is no
     * guarantee that the request is valid. As you iterate through the iterable, SDK will start lazily loading response
     * pages by making service calls until there are no pages left or your iteration stops. If there are errors in your
     * request, you will see the failures only after you start iterating through the iterable.
     * </p>
     * 
     * @param listTableRestoreStatusRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListTableRestoreStatus
     */
    @Override
    public ListTableRestoreStatusIterable listTableRestoreStatusPaginator(ListTableRestoreStatusRequest listTableRestoreStatusRequest) throws ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // No call is made until the iterable is consumed. The original request is left unchanged.
        return new ListTableRestoreStatusIterable(this, applyPaginatorUserAgent(listTableRestoreStatusRequest));
    }

    /**
     * <p>
     * Lists the tags assigned to a resource.
     * </p>
     * 
     * @param listTagsForResourceRequest
     * @return Result of the ListTagsForResource operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ThrottlingException
     *         The maximum send rate of requests was met.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListTagsForResource
     */
    @Override
    public ListTagsForResourceResponse listTagsForResource(ListTagsForResourceRequest listTagsForResourceRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, ThrottlingException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ListTagsForResourceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListTagsForResourceResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listTagsForResourceRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListTagsForResource");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<ListTagsForResourceRequest, ListTagsForResourceResponse>().withOperationName("ListTagsForResource")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(listTagsForResourceRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ListTagsForResourceRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Lists all usage limits within Amazon Redshift Serverless.
     * </p>
     * 
     * @param listUsageLimitsRequest
     * @return Result of the ListUsageLimits operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListUsageLimits
     */
    @Override
    public ListUsageLimitsResponse listUsageLimits(ListUsageLimitsRequest listUsageLimitsRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ListUsageLimitsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListUsageLimitsResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listUsageLimitsRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListUsageLimits");

            // Marshalled with the shared factory.
            return clientHandler.execute(new ClientExecutionParams<ListUsageLimitsRequest, ListUsageLimitsResponse>().withOperationName("ListUsageLimits")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(listUsageLimitsRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ListUsageLimitsRequestMarshaller(protocolFactory)));
        } finally {
            // Published on both outcomes.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Returns information about a list of specified workgroups.
     * </p>
     * 
     * @param listWorkgroupsRequest
     * @return Result of the ListWorkgroups operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListWorkgroups
     */
    @Override
    public ListWorkgroupsResponse listWorkgroups(ListWorkgroupsRequest listWorkgroupsRequest) throws InternalServerException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming. Also used page by page by listWorkgroupsPaginator.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ListWorkgroupsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListWorkgroupsResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per page.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                listWorkgroupsRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListWorkgroups");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<ListWorkgroupsRequest, ListWorkgroupsResponse>().withOperationName("ListWorkgroups")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(listWorkgroupsRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ListWorkgroupsRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * This is a variant of {@link #listWorkgroups(ListWorkgroupsRequest)} operation. The return type is a custom
     * iterable that can be used to iterate through all the pages. SDK will internally handle making service calls for
     * you.
     * </p>
     * <p>
     * When this operation is called, a custom iterable is returned but no service calls are made yet. So there is no
     * guarantee that the request is valid. As you iterate through the iterable, SDK will start lazily loading response
     * pages by making service calls until there are no pages left or your iteration stops. If there are errors in your
     * request, you will see the failures only after you start iterating through the iterable.
     * </p>
     * 
     * @param listWorkgroupsRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ListWorkgroups
     */
    @Override
    public ListWorkgroupsIterable listWorkgroupsPaginator(ListWorkgroupsRequest listWorkgroupsRequest) throws InternalServerException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Returns lazily with a tagged copy of the request. No service call is made yet.
        return new ListWorkgroupsIterable(this, applyPaginatorUserAgent(listWorkgroupsRequest));
    }

    /**
     * <p>
     * Modifies a VPC endpoint.
     * </p>
     * 
     * @param modifyEndpointAccessRequest
     * @return Result of the ModifyEndpointAccess operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AccessDeniedException
     *         You do not have permission to perform this operation.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ModifyEndpointAccess
     */
    @Override
    public ModifyEndpointAccessResponse modifyEndpointAccess(ModifyEndpointAccessRequest modifyEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AccessDeniedException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ModifyEndpointAccessResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ModifyEndpointAccessResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                modifyEndpointAccessRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ModifyEndpointAccess");

            // The name matches the metric.
            return clientHandler.execute(new ClientExecutionParams<ModifyEndpointAccessRequest, ModifyEndpointAccessResponse>().withOperationName("ModifyEndpointAccess")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(modifyEndpointAccessRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ModifyEndpointAccessRequestMarshaller(protocolFactory)));
        } finally {
            // Published in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Modifies a usage limit in Amazon Redshift Serverless.
     * </p>
     * 
     * @param modifyUsageLimitRequest
     * @return Result of the ModifyUsageLimit operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.ModifyUsageLimit
     */
    @Override
    public ModifyUsageLimitResponse modifyUsageLimit(ModifyUsageLimitRequest modifyUsageLimitRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<ModifyUsageLimitResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ModifyUsageLimitResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty override list falls back to the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                modifyUsageLimitRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ModifyUsageLimit");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<ModifyUsageLimitRequest, ModifyUsageLimitResponse>().withOperationName("ModifyUsageLimit")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(modifyUsageLimitRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new ModifyUsageLimitRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Creates or updates a resource policy.
     * </p>
     * 
     * @param putResourcePolicyRequest
     * @return Result of the PutResourcePolicy operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.PutResourcePolicy
     */
    @Override
    public PutResourcePolicyResponse putResourcePolicy(PutResourcePolicyRequest putResourcePolicyRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<PutResourcePolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, PutResourcePolicyResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                putResourcePolicyRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutResourcePolicy");

            // Marshalled with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<PutResourcePolicyRequest, PutResourcePolicyResponse>().withOperationName("PutResourcePolicy")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(putResourcePolicyRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new PutResourcePolicyRequestMarshaller(protocolFactory)));
        } finally {
            // Failures are published too.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Rejects the specified datashare.
     * </p>
     * 
     * @param rejectDataShareRequest
     * @return Result of the RejectDataShare operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.RejectDataShare
     */
    @Override
    public RejectDataShareResponse rejectDataShare(RejectDataShareRequest rejectDataShareRequest) throws InternalServerException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<RejectDataShareResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, RejectDataShareResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // A null override uses the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                rejectDataShareRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RejectDataShare");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<RejectDataShareRequest, RejectDataShareResponse>().withOperationName("RejectDataShare")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(rejectDataShareRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new RejectDataShareRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Restore the data from a recovery point.
     * </p>
     * 
     * @param restoreFromRecoveryPointRequest
     * @return Result of the RestoreFromRecoveryPoint operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.RestoreFromRecoveryPoint
     */
    @Override
    public RestoreFromRecoveryPointResponse restoreFromRecoveryPoint(RestoreFromRecoveryPointRequest restoreFromRecoveryPointRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<RestoreFromRecoveryPointResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, RestoreFromRecoveryPointResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                restoreFromRecoveryPointRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RestoreFromRecoveryPoint");

            // The name matches the metric.
            return clientHandler.execute(new ClientExecutionParams<RestoreFromRecoveryPointRequest, RestoreFromRecoveryPointResponse>()
                    .withOperationName("RestoreFromRecoveryPoint").withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(restoreFromRecoveryPointRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new RestoreFromRecoveryPointRequestMarshaller(protocolFactory)));
        } finally {
            // Published on both outcomes.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Restores a namespace from a snapshot.
     * </p>
     * 
     * @param restoreFromSnapshotRequest
     * @return Result of the RestoreFromSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.RestoreFromSnapshot
     */
    @Override
    public RestoreFromSnapshotResponse restoreFromSnapshot(RestoreFromSnapshotRequest restoreFromSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<RestoreFromSnapshotResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, RestoreFromSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                restoreFromSnapshotRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RestoreFromSnapshot");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<RestoreFromSnapshotRequest, RestoreFromSnapshotResponse>().withOperationName("RestoreFromSnapshot")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(restoreFromSnapshotRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new RestoreFromSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Restores a table from a snapshot to your Amazon Redshift Serverless instance.
     * </p>
     * 
     * @param restoreTableFromSnapshotRequest
     * @return Result of the RestoreTableFromSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.RestoreTableFromSnapshot
     */
    @Override
    public RestoreTableFromSnapshotResponse restoreTableFromSnapshot(RestoreTableFromSnapshotRequest restoreTableFromSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<RestoreTableFromSnapshotResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, RestoreTableFromSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                restoreTableFromSnapshotRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RestoreTableFromSnapshot");

            // Marshalled with the shared factory.
            return clientHandler.execute(new ClientExecutionParams<RestoreTableFromSnapshotRequest, RestoreTableFromSnapshotResponse>()
                    .withOperationName("RestoreTableFromSnapshot").withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withInput(restoreTableFromSnapshotRequest).withMetricCollector(metricCollector)
                    .withMarshaller(new RestoreTableFromSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Published even if execute throws.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Removes the ability of the specified AWS account to restore the specified snapshot.
     * </p>
     * 
     * @param revokeSnapshotAccessRequest
     * @return Result of the RevokeSnapshotAccess operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AccessDeniedException
     *         You do not have permission to perform this operation.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.RevokeSnapshotAccess
     */
    @Override
    public RevokeSnapshotAccessResponse revokeSnapshotAccess(RevokeSnapshotAccessRequest revokeSnapshotAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AccessDeniedException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<RevokeSnapshotAccessResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, RevokeSnapshotAccessResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty override list falls back to the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                revokeSnapshotAccessRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "RevokeSnapshotAccess");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<RevokeSnapshotAccessRequest, RevokeSnapshotAccessResponse>().withOperationName("RevokeSnapshotAccess")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(revokeSnapshotAccessRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new RevokeSnapshotAccessRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Set a configuration parameter.
     * </p>
     * 
     * @param setConfigurationRequest
     * @return Result of the SetConfiguration operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws InsufficientCapacityException
     *         There is an insufficient capacity to perform the action.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.SetConfiguration
     */
    @Override
    public SetConfigurationResponse setConfiguration(SetConfigurationRequest setConfigurationRequest) throws InternalServerException,
        InsufficientCapacityException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Same metadata pattern. InsufficientCapacityException is among the errors registered in
        // init.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<SetConfigurationResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, SetConfigurationResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                setConfigurationRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "SetConfiguration");

            // The name matches the metric.
            return clientHandler.execute(new ClientExecutionParams<SetConfigurationRequest, SetConfigurationResponse>().withOperationName("SetConfiguration")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(setConfigurationRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new SetConfigurationRequestMarshaller(protocolFactory)));
        } finally {
            // Published in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Assigns one or more tags to a resource.
     * </p>
     * 
     * @param tagResourceRequest
     * @return Result of the TagResource operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws TooManyTagsException
     *         The request exceeded the number of tags allowed for a resource.
     * @throws ThrottlingException
     *         The maximum send rate of requests was met.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.TagResource
     */
    @Override
    public TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, TooManyTagsException, ThrottlingException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<TagResourceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, TagResourceResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // A null override uses the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                tagResourceRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "TagResource");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<TagResourceRequest, TagResourceResponse>().withOperationName("TagResource")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(tagResourceRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new TagResourceRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Removes a tag or set of tags from a resource.
     * </p>
     * 
     * @param untagResourceRequest
     * @return Result of the UntagResource operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ThrottlingException
     *         The maximum send rate of requests was met.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.UntagResource
     */
    @Override
    public UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, ThrottlingException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<UntagResourceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, UntagResourceResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                untagResourceRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UntagResource");

            // Marshalled with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<UntagResourceRequest, UntagResourceResponse>().withOperationName("UntagResource")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(untagResourceRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new UntagResourceRequestMarshaller(protocolFactory)));
        } finally {
            // Failures are published too.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Updates a namespace with the specified settings.
     * </p>
     * 
     * @param updateNamespaceRequest
     * @return Result of the UpdateNamespace operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.UpdateNamespace
     */
    @Override
    public UpdateNamespaceResponse updateNamespace(UpdateNamespaceRequest updateNamespaceRequest) throws InternalServerException, ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<UpdateNamespaceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, UpdateNamespaceResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Falls back to the client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                updateNamespaceRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateNamespace");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<UpdateNamespaceRequest, UpdateNamespaceResponse>().withOperationName("UpdateNamespace")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(updateNamespaceRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new UpdateNamespaceRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Updates a snapshot.
     * </p>
     * 
     * @param updateSnapshotRequest
     * @return Result of the UpdateSnapshot operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.UpdateSnapshot
     */
    @Override
    public UpdateSnapshotResponse updateSnapshot(UpdateSnapshotRequest updateSnapshotRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<UpdateSnapshotResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, UpdateSnapshotResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                updateSnapshotRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateSnapshot");

            // The name matches the metric.
            return clientHandler.execute(new ClientExecutionParams<UpdateSnapshotRequest, UpdateSnapshotResponse>().withOperationName("UpdateSnapshot")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(updateSnapshotRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new UpdateSnapshotRequestMarshaller(protocolFactory)));
        } finally {
            // Published on both outcomes.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Updates a usage limit in Amazon Redshift Serverless.
     * </p>
     * 
     * @param updateUsageLimitRequest
     * @return Result of the UpdateUsageLimit operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.UpdateUsageLimit
     */
    @Override
    public UpdateUsageLimitResponse updateUsageLimit(UpdateUsageLimitRequest updateUsageLimitRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // JSON, non-streaming.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<UpdateUsageLimitResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, UpdateUsageLimitResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // An empty override list falls back to the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                updateUsageLimitRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateUsageLimit");

            // The operation name must match the metric.
            return clientHandler.execute(new ClientExecutionParams<UpdateUsageLimitRequest, UpdateUsageLimitResponse>().withOperationName("UpdateUsageLimit")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(updateUsageLimitRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new UpdateUsageLimitRequestMarshaller(protocolFactory)));
        } finally {
            // Runs in finally.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * <p>
     * Updates a workgroup with the specified configuration settings.
     * </p>
     * 
     * @param updateWorkgroupRequest
     * @return Result of the UpdateWorkgroup operation returned by the service.
     * @throws ValidationException
     *         The input does not satisfy the constraints specified by an Amazon service.
     * @throws InternalServerException
     *         The request processing has failed because of an unknown error, exception or failure (the failure is
     *         transient).
     * @throws ResourceNotFoundException
     *         The requested resource could not be found. Check that the resource is correct.
     * @throws ConflictException
     *         The request conflicts with an existing resource.
     * @throws AwsServiceException
     *         Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws RedshiftArcadiaCoralException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample RedshiftArcadiaCoralClient.UpdateWorkgroup
     */
    @Override
    public UpdateWorkgroupResponse updateWorkgroup(UpdateWorkgroupRequest updateWorkgroupRequest) throws InternalServerException, ResourceNotFoundException,
        ConflictException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same metadata pattern.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();

        HttpResponseHandler<UpdateWorkgroupResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, UpdateWorkgroupResponse::builder);

        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata);

        // Publishers are resolved per call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                updateWorkgroupRequest.overrideConfiguration().orElse(null));

        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "RedshiftArcadiaCoral");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UpdateWorkgroup");

            // Marshalled with the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<UpdateWorkgroupRequest, UpdateWorkgroupResponse>().withOperationName("UpdateWorkgroup")
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler).withInput(updateWorkgroupRequest)
                    .withMetricCollector(metricCollector).withMarshaller(new UpdateWorkgroupRequestMarshaller(protocolFactory)));
        } finally {
            // Published even if execute throws.
            metricPublishers.forEach(p -> p.publish(metricCollector.collect()));
        }
    }

    /**
     * Picks the metric publishers for one call. A non-empty list on the request override wins over
     * the client-level list. A null or empty request list falls back to the client option. If both
     * are absent the result is an empty list rather than null, so callers can test isEmpty() and
     * call forEach without a null check.
     */
    private static List<MetricPublisher> resolveMetricPublishers(SdkClientConfiguration clientConfiguration,
            RequestOverrideConfiguration requestOverrideConfiguration) {
        List<MetricPublisher> publishers = null;
        // A request with no override configuration reaches here as null, because each operation
        // passes overrideConfiguration().orElse(null).
        if (requestOverrideConfiguration != null) {
            publishers = requestOverrideConfiguration.metricPublishers();
        }
        // An empty per-request list is treated like an absent one. It cannot be used to switch
        // metrics off for a single call while the client has publishers configured.
        if (publishers == null || publishers.isEmpty()) {
            publishers = clientConfiguration.option(SdkClientOption.METRIC_PUBLISHERS);
        }
        // The client option may be unset. The empty list keeps the "no publishers" case on the
        // no-op collector path in every operation.
        if (publishers == null) {
            publishers = Collections.emptyList();
        }
        return publishers;
    }

    /**
     * All operations share this one path, so error parsing depends only on the operation metadata
     * and on the exceptions registered in init.
     */
    private HttpResponseHandler<AwsServiceException> createErrorResponseHandler(BaseAwsJsonProtocolFactory protocolFactory,
            JsonOperationMetadata operationMetadata) {
        return protocolFactory.createErrorResponseHandler(operationMetadata);
    }

    /**
     * Builds the JSON protocol factory shared by all operations. It reads the clientConfiguration
     * field, so the constructor must assign that field before calling this method, or the factory
     * would be built with null configuration.
     */
    private <T extends BaseAwsJsonProtocolFactory.Builder<T>> T init(T builder) {
        // Error responses whose code matches one of the registered names below are turned into
        // that modeled exception. Any other code falls back to the
        // defaultServiceExceptionSupplier, so unknown service errors still surface as
        // RedshiftArcadiaCoralException. Each code string must match the service's error code
        // exactly; a mismatch silently downgrades that error to the generic type.
        return builder
                .clientConfiguration(clientConfiguration)
                .defaultServiceExceptionSupplier(RedshiftArcadiaCoralException::builder)
                .protocol(AwsJsonProtocol.AWS_JSON)
                .protocolVersion("1.1")
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("ThrottlingException")
                                .exceptionBuilderSupplier(ThrottlingException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("ServiceQuotaExceededException")
                                .exceptionBuilderSupplier(ServiceQuotaExceededException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("InsufficientCapacityException")
                                .exceptionBuilderSupplier(InsufficientCapacityException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("InternalServerException")
                                .exceptionBuilderSupplier(InternalServerException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("AccessDeniedException")
                                .exceptionBuilderSupplier(AccessDeniedException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("ConflictException")
                                .exceptionBuilderSupplier(ConflictException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("TooManyTagsException")
                                .exceptionBuilderSupplier(TooManyTagsException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("ResourceNotFoundException")
                                .exceptionBuilderSupplier(ResourceNotFoundException::builder).build())
                .registerModeledException(
                        ExceptionMetadata.builder().errorCode("ValidationException")
                                .exceptionBuilderSupplier(ValidationException::builder).build());
    }

    /**
     * Closing the handler ends this client's use of its resources. Calls made after close are not
     * expected to succeed.
     */
    @Override
    public void close() {
        clientHandler.close();
    }

    /**
     * Returns a copy of the request whose override configuration also carries an extra API name,
     * "PAGINATED" with the version shown, which is added to the user agent of the calls the
     * paginator makes. The request passed in is not modified; a new one is built through
     * toBuilder().
     */
    private <T extends RedshiftArcadiaCoralRequest> T applyPaginatorUserAgent(T request) {
        // The same mutation is applied on both branches below, so the API name is added whether or
        // not the caller supplied an override configuration.
        Consumer<AwsRequestOverrideConfiguration.Builder> userAgentApplier = b -> b.addApiName(ApiName.builder().version("2.17.140")
                .name("PAGINATED").build());
        // An existing override configuration is kept and extended, so caller settings such as
        // metric publishers or credentials survive into every page request.
        AwsRequestOverrideConfiguration overrideConfiguration = request.overrideConfiguration()
                .map(c -> c.toBuilder().applyMutation(userAgentApplier).build())
                .orElse((AwsRequestOverrideConfiguration.builder().applyMutation(userAgentApplier).build()));
        // The cast is unchecked. It relies on toBuilder().build() returning the same concrete
        // request type as the one passed in.
        return (T) request.toBuilder().overrideConfiguration(overrideConfiguration).build();
    }
}
