package software.amazon.awssdk.services.redshiftarcadiacoral;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.SdkClient;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.ServiceMetadata;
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

/**
 * Service client for accessing Redshift Serverless. This can be created using the static {@link #builder()} method. To work
 * with the APIs of this interface, the user needs to create two APIs namespaces and workgroup. createNamespace and
 * CreateWorkgroup.
 */
@SdkPublicApi
@ThreadSafe
public interface RedshiftArcadiaCoralClient extends SdkClient {
    /**
     * This name, SERVICE_METADATA_ID and the literal in serviceMetadata() are three separate
     * copies of one string. Changing any one alone would leave the client and its region metadata
     * pointing at different services.
     */
    String SERVICE_NAME = "redshift-serverless";

    /**
     * Value for looking up the service's metadata from the
     * {@link software.amazon.awssdk.regions.ServiceMetadataProvider}.
     */
    String SERVICE_METADATA_ID = "redshift-serverless";

    /**
     * Create a {@link RedshiftArcadiaCoralClient} with the region loaded from the
     * {@link software.amazon.awssdk.regions.providers.DefaultAwsRegionProviderChain} and credentials loaded from the
     * {@link software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider}.
     */
    static RedshiftArcadiaCoralClient create() {
        // Every call builds a separate client, with region and credentials resolved by the default
        // provider chains at build time. SdkClient is closeable and a client holds connection
        // resources, so keep and reuse one instance rather than calling this per request. Use
        // builder() when the region must be fixed in code.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link RedshiftArcadiaCoralClient}.
     */
    static RedshiftArcadiaCoralClientBuilder builder() {
        // Returns a new builder on every call, so settings made on one builder never reach
        // another. create() is exactly this builder built with nothing set.
        return new DefaultRedshiftArcadiaCoralClientBuilder();
    }

    /**
     * <p>
     * Associate a datashare to a consumer namespace.
     * </p>
     *
     * @param associateDataShareConsumerRequest
     * @return Result of the AssociateDataShareConsumer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.AssociateDataShareConsumer
     */
    default AssociateDataShareConsumerResponse associateDataShareConsumer(
        AssociateDataShareConsumerRequest associateDataShareConsumerRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Because this body is a default, a class implementing the interface compiles without
        // overriding it. A call then fails at run time with UnsupportedOperationException before
        // any request is sent. A working client must override this single-request form, because
        // the Consumer form below funnels into it.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Associate a datashare to a consumer namespace.
     * </p>
     * 
     * @param associateDataShareConsumerRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.AssociateDataShareConsumerRequest.Builder}
     *        to create a request.
     * @return Result of the AssociateDataShareConsumer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.AssociateDataShareConsumer
     */
    default AssociateDataShareConsumerResponse associateDataShareConsumer(
        Consumer<AssociateDataShareConsumerRequest.Builder> associateDataShareConsumerRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds a fresh request, lets the caller's consumer set fields on the builder exactly
        // once, then hands the result to the overload above. Overriding only the request-taking
        // method therefore changes both forms. Fields the consumer leaves unset keep the builder's
        // defaults.
        return associateDataShareConsumer(AssociateDataShareConsumerRequest.builder()
                                                                           .applyMutation(associateDataShareConsumerRequest).build());
    }

    /**
     * <p>
     * Authorizes a datashare.
     * </p>
     *
     * @param authorizeDataShareRequest
     * @return Result of the AuthorizeDataShare operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.AuthorizeDataShare
     */
    default AuthorizeDataShareResponse authorizeDataShare(AuthorizeDataShareRequest authorizeDataShareRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Implementations must override this, or every call ends in UnsupportedOperationException
        // with nothing sent. The declared service errors are only InternalServerException and
        // ValidationException, so callers expecting a ResourceNotFoundException for an unknown
        // datashare will not get one from this signature.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Authorizes a datashare.
     * </p>
     * 
     * @param authorizeDataShareRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.AuthorizeDataShareRequest.Builder} to create
     *        a request.
     * @return Result of the AuthorizeDataShare operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.AuthorizeDataShare
     */
    default AuthorizeDataShareResponse authorizeDataShare(
        Consumer<AuthorizeDataShareRequest.Builder> authorizeDataShareRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Delegates to the request form above after one pass of the consumer over a new builder.
        // Any behaviour added to the request form is picked up here without change. Exceptions are
        // whatever that call throws.
        return authorizeDataShare(AuthorizeDataShareRequest.builder().applyMutation(authorizeDataShareRequest).build());
    }

    /**
     * <p>
     * Authorizes the specified Amazon Web Services account to restore or view a snapshot. For more information about
     * working with snapshots, see Amazon Redshift Snapshots in the Amazon Redshift Cluster Management Guide.
     * </p>
     *
     * @param authorizeSnapshotAccessRequest
     * @return Result of the AuthorizeSnapshotAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.AuthorizeSnapshotAccess
     */
    default AuthorizeSnapshotAccessResponse authorizeSnapshotAccess(
        AuthorizeSnapshotAccessRequest authorizeSnapshotAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // The default rejects the call outright. An override is expected to surface
        // ResourceNotFoundException, ConflictException and ServiceQuotaExceededException in
        // addition to the server and validation errors. Callers that grant access to several
        // accounts in turn should be ready for the quota error part way through.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Authorizes the specified Amazon Web Services account to restore or view a snapshot. For more information about
     * working with snapshots, see Amazon Redshift Snapshots in the Amazon Redshift Cluster Management Guide.
     * </p>
     * 
     * @param authorizeSnapshotAccessRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.AuthorizeSnapshotAccessRequest.Builder} to
     *        create a request.
     * @return Result of the AuthorizeSnapshotAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.AuthorizeSnapshotAccess
     */
    default AuthorizeSnapshotAccessResponse authorizeSnapshotAccess(
        Consumer<AuthorizeSnapshotAccessRequest.Builder> authorizeSnapshotAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Builds the request from the consumer and reuses the request-taking overload. A subclass
        // that overrides only that overload still serves this form, with the same declared
        // exceptions.
        return authorizeSnapshotAccess(AuthorizeSnapshotAccessRequest.builder().applyMutation(authorizeSnapshotAccessRequest)
                                                                     .build());
    }

    /**
     * <p>
     * Creates a snapshot of all databases in a namespace from a recovery point.
     * </p>
     *
     * @param convertRecoveryPointToSnapshotRequest
     * @return Result of the ConvertRecoveryPointToSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.ConvertRecoveryPointToSnapshot
     */
    default ConvertRecoveryPointToSnapshotResponse convertRecoveryPointToSnapshot(
        ConvertRecoveryPointToSnapshotRequest convertRecoveryPointToSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Throws UnsupportedOperationException until an implementation overrides it. The operation
        // creates a snapshot, so it shares the quota and conflict errors of createSnapshot as well
        // as the resource-not-found case for an unknown recovery point.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates a snapshot of all databases in a namespace from a recovery point.
     * </p>
     * 
     * @param convertRecoveryPointToSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ConvertRecoveryPointToSnapshotRequest.Builder}
     *        to create a request.
     * @return Result of the ConvertRecoveryPointToSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.ConvertRecoveryPointToSnapshot
     */
    default ConvertRecoveryPointToSnapshotResponse convertRecoveryPointToSnapshot(
        Consumer<ConvertRecoveryPointToSnapshotRequest.Builder> convertRecoveryPointToSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The consumer runs once against a new builder; the built request then goes to the
        // overload above. No state is kept between calls, so the same consumer can be reused.
        return convertRecoveryPointToSnapshot(ConvertRecoveryPointToSnapshotRequest.builder()
                                                                                   .applyMutation(convertRecoveryPointToSnapshotRequest)
                                                                                   .build());
    }

    /**
     * <p>
     * Creates an Redshift Serverless managed VPC endpoint.
     * </p>
     *
     * @param createEndpointAccessRequest
     * @return Result of the CreateEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws AccessDeniedException
     *         You do not have sufficient access to perform this action.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.CreateEndpointAccess
     */
    default CreateEndpointAccessResponse createEndpointAccess(CreateEndpointAccessRequest createEndpointAccessRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AccessDeniedException, ServiceQuotaExceededException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Overridden by a real client; the default fails before any request leaves the process.
        // This is one of only a few calls here that also declare AccessDeniedException, alongside
        // modifyEndpointAccess and revokeSnapshotAccess, so permission failures arrive as that
        // type here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates an Redshift Serverless managed VPC endpoint.
     * </p>
     * 
     * @param createEndpointAccessRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateEndpointAccessRequest.Builder} to
     *        create a request.
     * @return Result of the CreateEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws AccessDeniedException
     *         You do not have sufficient access to perform this action.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.CreateEndpointAccess
     */
    default CreateEndpointAccessResponse createEndpointAccess(
        Consumer<CreateEndpointAccessRequest.Builder> createEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AccessDeniedException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds and forwards to the request form. Overriding that form is enough for both entry
        // points, and the AccessDeniedException it may throw passes through unchanged.
        return createEndpointAccess(CreateEndpointAccessRequest.builder().applyMutation(createEndpointAccessRequest).build());
    }

    /**
     * <p>
     * Creates a namespace in Amazon Redshift Serverless.
     * </p>
     *
     * @param createNamespaceRequest
     * @return Result of the CreateNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws TooManyTagsException
     *         Too many tags specified.
     * @sample RedshiftArcadiaCoralClient.CreateNamespace
     */
    default CreateNamespaceResponse createNamespace(CreateNamespaceRequest createNamespaceRequest)
        throws InternalServerException, ValidationException, TooManyTagsException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. An override may raise
        // TooManyTagsException when the request carries more tags than the service allows. Unlike
        // createWorkgroup, no ResourceNotFoundException is declared, because creating a namespace
        // depends on no other resource.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates a namespace in Amazon Redshift Serverless.
     * </p>
     * 
     * @param createNamespaceRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateNamespaceRequest.Builder} to create a
     *        request.
     * @return Result of the CreateNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws TooManyTagsException
     *         Too many tags specified.
     * @sample RedshiftArcadiaCoralClient.CreateNamespace
     */
    default CreateNamespaceResponse createNamespace(Consumer<CreateNamespaceRequest.Builder> createNamespaceRequest)
        throws InternalServerException, ValidationException, TooManyTagsException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Applies the consumer to a new namespace request builder and calls the overload above.
        // Tags set through the consumer are therefore checked by the same path as those on a
        // prebuilt request.
        return createNamespace(CreateNamespaceRequest.builder().applyMutation(createNamespaceRequest).build());
    }

    /**
     * <p>
     * Creates a snapshot of all databases in a namespace.
     * </p>
     *
     * @param createSnapshotRequest
     * @return Result of the CreateSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.CreateSnapshot
     */
    default CreateSnapshotResponse createSnapshot(CreateSnapshotRequest createSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden; the default rejects every call. The snapshot covers every database
        // in the namespace, which is why a missing namespace gives ResourceNotFoundException and a
        // clashing snapshot or busy namespace gives ConflictException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates a snapshot of all databases in a namespace.
     * </p>
     * 
     * @param createSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateSnapshotRequest.Builder} to create a
     *        request.
     * @return Result of the CreateSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.CreateSnapshot
     */
    default CreateSnapshotResponse createSnapshot(Consumer<CreateSnapshotRequest.Builder> createSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Same build-then-delegate step as the other Consumer overloads. Only the request-taking
        // method needs a real body.
        return createSnapshot(CreateSnapshotRequest.builder().applyMutation(createSnapshotRequest).build());
    }

    /**
     * <p>
     * Create a usage limit for a specified Amazon Redshift Serverless usage type. The usage limit is identified by the
     * returned usage limit identifier.
     * </p>
     *
     * @param createUsageLimitRequest
     * @return Result of the CreateUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.CreateUsageLimit
     */
    default CreateUsageLimitResponse createUsageLimit(CreateUsageLimitRequest createUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Without an override this throws UnsupportedOperationException. The created limit is
        // identified by the identifier the service returns, so callers must keep it from the
        // response to modify or delete the limit later.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Create a usage limit for a specified Amazon Redshift Serverless usage type. The usage limit is identified by the
     * returned usage limit identifier.
     * </p>
     * 
     * @param createUsageLimitRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateUsageLimitRequest.Builder} to create a
     *        request.
     * @return Result of the CreateUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.CreateUsageLimit
     */
    default CreateUsageLimitResponse createUsageLimit(Consumer<CreateUsageLimitRequest.Builder> createUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the usage limit request from the consumer and forwards it. The returned
        // identifier comes through unchanged from the request-taking form.
        return createUsageLimit(CreateUsageLimitRequest.builder().applyMutation(createUsageLimitRequest).build());
    }

    /**
     * <p>
     * Creates an workgroup in Amazon Redshift Serverless.
     * </p>
     *
     * @param createWorkgroupRequest
     * @return Result of the CreateWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws TooManyTagsException
     *         The request exceeded the number of tags allowed for a resource.
     * @sample RedshiftArcadiaCoralClient.CreateWorkgroup
     */
    default CreateWorkgroupResponse createWorkgroup(CreateWorkgroupRequest createWorkgroupRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, TooManyTagsException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws before anything is sent. An override can raise
        // ResourceNotFoundException, for example when a namespace the workgroup refers to does not
        // exist, and TooManyTagsException for excess tags. Per the interface summary, a namespace
        // and a workgroup are both needed to use the service.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates an workgroup in Amazon Redshift Serverless.
     * </p>
     * 
     * @param createWorkgroupRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.CreateWorkgroupRequest.Builder} to create a
     *        request.
     * @return Result of the CreateWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws TooManyTagsException
     *         The request exceeded the number of tags allowed for a resource.
     * @sample RedshiftArcadiaCoralClient.CreateWorkgroup
     */
    default CreateWorkgroupResponse createWorkgroup(Consumer<CreateWorkgroupRequest.Builder> createWorkgroupRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, TooManyTagsException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Consumer form of createWorkgroup. It delegates after one build, so both forms share one
        // implementation and one set of exceptions.
        return createWorkgroup(CreateWorkgroupRequest.builder().applyMutation(createWorkgroupRequest).build());
    }

    /**
     * <p>
     * Remove a datashare from a consumer.
     * </p>
     *
     * @param deauthorizeDataShareRequest
     * @return Result of the DeauthorizeDataShare operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeauthorizeDataShare
     */
    default DeauthorizeDataShareResponse deauthorizeDataShare(DeauthorizeDataShareRequest deauthorizeDataShareRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Implementations must override this. Only server and validation errors are declared, the
        // same pair as authorizeDataShare, the call it undoes.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Remove a datashare from a consumer.
     * </p>
     * 
     * @param deauthorizeDataShareRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeauthorizeDataShareRequest.Builder} to
     *        create a request.
     * @return Result of the DeauthorizeDataShare operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeauthorizeDataShare
     */
    default DeauthorizeDataShareResponse deauthorizeDataShare(
        Consumer<DeauthorizeDataShareRequest.Builder> deauthorizeDataShareRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the deauthorize request and forwards it to the overload above; nothing else
        // happens here.
        return deauthorizeDataShare(DeauthorizeDataShareRequest.builder().applyMutation(deauthorizeDataShareRequest).build());
    }

    /**
     * <p>
     * Deletes the account's Redshift Serverless configuration. To delete the configuration, call the
     * DeleteConfiguration API from your source account.
     * </p>
     * <p>
     * The configuration parameters are account specific. You must delete the account configuration from all Amazon Web
     * Services Regions in the same account before you can set a different Key Management Service (KMS) key.
     * </p>
     * <p>
     * To delete an account configuration, you must specify the account ID in the source region.
     * </p>
     *
     * @param deleteConfigurationRequest
     * @return Result of the DeleteConfiguration operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteConfiguration
     */
    default DeleteConfigurationResponse deleteConfiguration(DeleteConfigurationRequest deleteConfigurationRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // The default fails with UnsupportedOperationException. Per the documented rule, the
        // configuration must be deleted in every region of the account before a different KMS key
        // can be set. A caller changing keys therefore has to repeat this call per region, using
        // the account ID of the source region.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes the account's Redshift Serverless configuration. To delete the configuration, call the
     * DeleteConfiguration API from your source account.
     * </p>
     * <p>
     * The configuration parameters are account specific. You must delete the account configuration from all Amazon Web
     * Services Regions in the same account before you can set a different Key Management Service (KMS) key.
     * </p>
     * <p>
     * To delete an account configuration, you must specify the account ID in the source region.
     * </p>
     * 
     * @param deleteConfigurationRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteConfigurationRequest.Builder} to
     *        create a request.
     * @return Result of the DeleteConfiguration operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteConfiguration
     */
    default DeleteConfigurationResponse deleteConfiguration(
        Consumer<DeleteConfigurationRequest.Builder> deleteConfigurationRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Delegates to the request form after one consumer pass. The per-region deletion rule
        // above applies equally to calls made this way.
        return deleteConfiguration(DeleteConfigurationRequest.builder().applyMutation(deleteConfigurationRequest).build());
    }

    /**
     * <p>
     * Deletes a Redshift Serverless managed VPC endpoint.
     * </p>
     *
     * @param deleteEndpointAccessRequest
     * @return Result of the DeleteEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteEndpointAccess
     */
    default DeleteEndpointAccessResponse deleteEndpointAccess(DeleteEndpointAccessRequest deleteEndpointAccessRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden; the default throws before any request is sent. ConflictException is
        // declared because the endpoint may be in a state that blocks deletion.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes a Redshift Serverless managed VPC endpoint.
     * </p>
     * 
     * @param deleteEndpointAccessRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteEndpointAccessRequest.Builder} to
     *        create a request.
     * @return Result of the DeleteEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteEndpointAccess
     */
    default DeleteEndpointAccessResponse deleteEndpointAccess(
        Consumer<DeleteEndpointAccessRequest.Builder> deleteEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Build-and-forward wrapper; overriding the request form above covers this one.
        return deleteEndpointAccess(DeleteEndpointAccessRequest.builder().applyMutation(deleteEndpointAccessRequest).build());
    }

    /**
     * <p>
     * Deletes a namespace from Amazon Redshift Serverless. Before you delete the namespace, you can create a final
     * snapshot that has all of the data within the namespace.
     * </p>
     *
     * @param deleteNamespaceRequest
     * @return Result of the DeleteNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteNamespace
     */
    default DeleteNamespaceResponse deleteNamespace(DeleteNamespaceRequest deleteNamespaceRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. Per the summary, a final snapshot can
        // be taken before the namespace is removed, and after deletion that snapshot is the only
        // copy of the data. ConflictException is declared for a namespace whose state blocks
        // deletion.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes a namespace from Amazon Redshift Serverless. Before you delete the namespace, you can create a final
     * snapshot that has all of the data within the namespace.
     * </p>
     * 
     * @param deleteNamespaceRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteNamespaceRequest.Builder} to create a
     *        request.
     * @return Result of the DeleteNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteNamespace
     */
    default DeleteNamespaceResponse deleteNamespace(Consumer<DeleteNamespaceRequest.Builder> deleteNamespaceRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Forwards to the request-taking deleteNamespace after one consumer pass over a new
        // builder. Any final snapshot option is set through the same builder.
        return deleteNamespace(DeleteNamespaceRequest.builder().applyMutation(deleteNamespaceRequest).build());
    }

    /**
     * <p>
     * Deletes the specified resource policy.
     * </p>
     *
     * @param deleteResourcePolicyRequest
     * @return Result of the DeleteResourcePolicy operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteResourcePolicy
     */
    default DeleteResourcePolicyResponse deleteResourcePolicy(DeleteResourcePolicyRequest deleteResourcePolicyRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Implementations override this; the default throws immediately. No ConflictException is
        // declared, so a missing policy is reported only as ResourceNotFoundException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes the specified resource policy.
     * </p>
     * 
     * @param deleteResourcePolicyRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteResourcePolicyRequest.Builder} to
     *        create a request.
     * @return Result of the DeleteResourcePolicy operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteResourcePolicy
     */
    default DeleteResourcePolicyResponse deleteResourcePolicy(
        Consumer<DeleteResourcePolicyRequest.Builder> deleteResourcePolicyRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the policy deletion request and delegates, so both forms fail the same way.
        return deleteResourcePolicy(DeleteResourcePolicyRequest.builder().applyMutation(deleteResourcePolicyRequest).build());
    }

    /**
     * <p>
     * Deletes a snapshot from Redshift Serverless.
     * </p>
     *
     * @param deleteSnapshotRequest
     * @return Result of the DeleteSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteSnapshot
     */
    default DeleteSnapshotResponse deleteSnapshot(DeleteSnapshotRequest deleteSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Without an override every call throws UnsupportedOperationException. A snapshot that is
        // still in use can be refused with ConflictException rather than deleted.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes a snapshot from Redshift Serverless.
     * </p>
     * 
     * @param deleteSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteSnapshotRequest.Builder} to create a
     *        request.
     * @return Result of the DeleteSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteSnapshot
     */
    default DeleteSnapshotResponse deleteSnapshot(Consumer<DeleteSnapshotRequest.Builder> deleteSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The consumer shapes a fresh request that is then handed to the overload above. The
        // exceptions are exactly those of that overload.
        return deleteSnapshot(DeleteSnapshotRequest.builder().applyMutation(deleteSnapshotRequest).build());
    }

    /**
     * <p>
     * Deletes a usage limit from Amazon Redshift Serverless.
     * </p>
     *
     * @param deleteUsageLimitRequest
     * @return Result of the DeleteUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteUsageLimit
     */
    default DeleteUsageLimitResponse deleteUsageLimit(DeleteUsageLimitRequest deleteUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // The default rejects the call. The identifier to pass is the one returned when the limit
        // was created, and an unknown one yields ResourceNotFoundException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes a usage limit from Amazon Redshift Serverless.
     * </p>
     * 
     * @param deleteUsageLimitRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteUsageLimitRequest.Builder} to create
     *        a request.
     * @return Result of the DeleteUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteUsageLimit
     */
    default DeleteUsageLimitResponse deleteUsageLimit(Consumer<DeleteUsageLimitRequest.Builder> deleteUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Delegating wrapper for deleteUsageLimit; keeps a single implementation point.
        return deleteUsageLimit(DeleteUsageLimitRequest.builder().applyMutation(deleteUsageLimitRequest).build());
    }

    /**
     * <p>
     * Deletes a workgroup.
     * </p>
     *
     * @param deleteWorkgroupRequest
     * @return Result of the DeleteWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteWorkgroup
     */
    default DeleteWorkgroupResponse deleteWorkgroup(DeleteWorkgroupRequest deleteWorkgroupRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Must be overridden. ConflictException is declared alongside ResourceNotFoundException,
        // so deleting a workgroup whose state blocks deletion is a distinct failure from deleting
        // one that does not exist.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes a workgroup.
     * </p>
     * 
     * @param deleteWorkgroupRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DeleteWorkgroupRequest.Builder} to create a
     *        request.
     * @return Result of the DeleteWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DeleteWorkgroup
     */
    default DeleteWorkgroupResponse deleteWorkgroup(Consumer<DeleteWorkgroupRequest.Builder> deleteWorkgroupRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the delete request from the consumer and forwards it.
        return deleteWorkgroup(DeleteWorkgroupRequest.builder().applyMutation(deleteWorkgroupRequest).build());
    }

    /**
     * <p>
     * Returns information about an Amazon Redshift Serverless configuration parameter.
     * </p>
     *
     * @param describeConfigurationRequest
     * @return Result of the DescribeConfiguration operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeConfiguration
     */
    default DescribeConfigurationResponse describeConfiguration(DescribeConfigurationRequest describeConfigurationRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Throws until overridden. Only server and validation errors are declared, so an absent
        // configuration is not reported as ResourceNotFoundException by this signature.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about an Amazon Redshift Serverless configuration parameter.
     * </p>
     * 
     * @param describeConfigurationRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeConfigurationRequest.Builder} to
     *        create a request.
     * @return Result of the DescribeConfiguration operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeConfiguration
     */
    default DescribeConfigurationResponse describeConfiguration(
        Consumer<DescribeConfigurationRequest.Builder> describeConfigurationRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Consumer form; delegates after building, with no extra checks.
        return describeConfiguration(DescribeConfigurationRequest.builder().applyMutation(describeConfigurationRequest).build());
    }

    /**
     * <p>
     * Shows the status of any inbound or outbound datashares available in the specified account.
     * </p>
     *
     * @param describeDataSharesRequest
     * @return Result of the DescribeDataShares operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeDataShares
     */
    default DescribeDataSharesResponse describeDataShares(DescribeDataSharesRequest describeDataSharesRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. The call covers both inbound and
        // outbound datashares in one result; the producer and consumer variants below split that
        // view by role.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Shows the status of any inbound or outbound datashares available in the specified account.
     * </p>
     * 
     * @param describeDataSharesRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesRequest.Builder} to create
     *        a request.
     * @return Result of the DescribeDataShares operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeDataShares
     */
    default DescribeDataSharesResponse describeDataShares(Consumer<DescribeDataSharesRequest.Builder> describeDataSharesRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds and forwards. Filters set by the consumer reach the service only through the
        // request-taking overload.
        return describeDataShares(DescribeDataSharesRequest.builder().applyMutation(describeDataSharesRequest).build());
    }

    /**
     * <p>
     * Returns a list of datashares where the account identifier being called is a consumer account identifier.
     * </p>
     *
     * @param describeDataSharesForConsumerRequest
     * @return Result of the DescribeDataSharesForConsumer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeDataSharesForConsumer
     */
    default DescribeDataSharesForConsumerResponse describeDataSharesForConsumer(
        DescribeDataSharesForConsumerRequest describeDataSharesForConsumerRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden to do anything. It returns datashares only where the calling account
        // is the consumer; use describeDataSharesForProducer for the other side.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns a list of datashares where the account identifier being called is a consumer account identifier.
     * </p>
     * 
     * @param describeDataSharesForConsumerRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesForConsumerRequest.Builder}
     *        to create a request.
     * @return Result of the DescribeDataSharesForConsumer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeDataSharesForConsumer
     */
    default DescribeDataSharesForConsumerResponse describeDataSharesForConsumer(
        Consumer<DescribeDataSharesForConsumerRequest.Builder> describeDataSharesForConsumerRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // One consumer pass over a new builder, then delegation to the overload above.
        return describeDataSharesForConsumer(DescribeDataSharesForConsumerRequest.builder()
                                                                                 .applyMutation(describeDataSharesForConsumerRequest).build());
    }

    /**
     * <p>
     * Returns a list of datashares when the account identifier being called is a producer account identifier.
     * </p>
     *
     * @param describeDataSharesForProducerRequest
     * @return Result of the DescribeDataSharesForProducer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeDataSharesForProducer
     */
    default DescribeDataSharesForProducerResponse describeDataSharesForProducer(
        DescribeDataSharesForProducerRequest describeDataSharesForProducerRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The default throws. This is the producer-side counterpart of
        // describeDataSharesForConsumer, with the same two declared service errors.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns a list of datashares when the account identifier being called is a producer account identifier.
     * </p>
     * 
     * @param describeDataSharesForProducerRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeDataSharesForProducerRequest.Builder}
     *        to create a request.
     * @return Result of the DescribeDataSharesForProducer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeDataSharesForProducer
     */
    default DescribeDataSharesForProducerResponse describeDataSharesForProducer(
        Consumer<DescribeDataSharesForProducerRequest.Builder> describeDataSharesForProducerRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Same build-then-delegate step; the two role-specific calls stay symmetrical because both
        // wrappers are identical in shape.
        return describeDataSharesForProducer(DescribeDataSharesForProducerRequest.builder()
                                                                                 .applyMutation(describeDataSharesForProducerRequest).build());
    }

    /**
     * <p>
     * Returns information about a Redshift Serverless managed VPC endpoint.
     * </p>
     *
     * @param describeEndpointAccessRequest
     * @return Result of the DescribeEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeEndpointAccess
     */
    default DescribeEndpointAccessResponse describeEndpointAccess(DescribeEndpointAccessRequest describeEndpointAccessRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Implementations override this; the default fails at once. Although this call only reads,
        // it declares ConflictException as well as ResourceNotFoundException, so callers should
        // handle both.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a Redshift Serverless managed VPC endpoint.
     * </p>
     * 
     * @param describeEndpointAccessRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeEndpointAccessRequest.Builder} to
     *        create a request.
     * @return Result of the DescribeEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeEndpointAccess
     */
    default DescribeEndpointAccessResponse describeEndpointAccess(
        Consumer<DescribeEndpointAccessRequest.Builder> describeEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the describe request and forwards it, so the unusual ConflictException on a read
        // passes through here too.
        return describeEndpointAccess(DescribeEndpointAccessRequest.builder().applyMutation(describeEndpointAccessRequest)
                                                                   .build());
    }

    /**
     * <p>
     * Returns details of the one-time credits.
     * </p>
     *
     * @param describeOneTimeCreditRequest
     * @return Result of the DescribeOneTimeCredit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @sample RedshiftArcadiaCoralClient.DescribeOneTimeCredit
     */
    default DescribeOneTimeCreditResponse describeOneTimeCredit(DescribeOneTimeCreditRequest describeOneTimeCreditRequest)
        throws InternalServerException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. Only InternalServerException is
        // declared, with no ValidationException, so bad input surfaces only through the general
        // service exception types.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns details of the one-time credits.
     * </p>
     * 
     * @param describeOneTimeCreditRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeOneTimeCreditRequest.Builder} to
     *        create a request.
     * @return Result of the DescribeOneTimeCredit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @sample RedshiftArcadiaCoralClient.DescribeOneTimeCredit
     */
    default DescribeOneTimeCreditResponse describeOneTimeCredit(
        Consumer<DescribeOneTimeCreditRequest.Builder> describeOneTimeCreditRequest) throws InternalServerException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Delegates to the request form; with so few declared errors, almost any failure appears
        // as AwsServiceException or SdkClientException.
        return describeOneTimeCredit(DescribeOneTimeCreditRequest.builder().applyMutation(describeOneTimeCreditRequest).build());
    }

    /**
     * <p>
     * Returns information about a recovery point.
     * </p>
     *
     * @param describeRecoveryPointRequest
     * @return Result of the DescribeRecoveryPoint operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeRecoveryPoint
     */
    default DescribeRecoveryPointResponse describeRecoveryPoint(DescribeRecoveryPointRequest describeRecoveryPointRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden. Like describeEndpointAccess, this read declares ConflictException in
        // addition to not-found and validation errors.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a recovery point.
     * </p>
     * 
     * @param describeRecoveryPointRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeRecoveryPointRequest.Builder} to
     *        create a request.
     * @return Result of the DescribeRecoveryPoint operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeRecoveryPoint
     */
    default DescribeRecoveryPointResponse describeRecoveryPoint(
        Consumer<DescribeRecoveryPointRequest.Builder> describeRecoveryPointRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Consumer form for recovery points; builds once and forwards.
        return describeRecoveryPoint(DescribeRecoveryPointRequest.builder().applyMutation(describeRecoveryPointRequest).build());
    }

    /**
     * <p>
     * Returns information about a specific snapshot.
     * </p>
     *
     * @param describeSnapshotRequest
     * @return Result of the DescribeSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeSnapshot
     */
    default DescribeSnapshotResponse describeSnapshot(DescribeSnapshotRequest describeSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws before sending. getSnapshot below is documented the same way and
        // declares the same exceptions, so an implementation must keep the two consistent.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a specific snapshot.
     * </p>
     * 
     * @param describeSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeSnapshotRequest.Builder} to create a
     *        request.
     * @return Result of the DescribeSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeSnapshot
     */
    default DescribeSnapshotResponse describeSnapshot(Consumer<DescribeSnapshotRequest.Builder> describeSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds and delegates to describeSnapshot's request form.
        return describeSnapshot(DescribeSnapshotRequest.builder().applyMutation(describeSnapshotRequest).build());
    }

    /**
     * <p>
     * Returns a list of snapshots.
     * </p>
     *
     * @param describeSnapshotsRequest
     * @return Result of the DescribeSnapshots operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeSnapshots
     */
    default DescribeSnapshotsResponse describeSnapshots(DescribeSnapshotsRequest describeSnapshotsRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Without an override every call throws. ResourceNotFoundException is declared even though
        // the call lists, since a filter naming an unknown namespace can fail that way.
        // listSnapshots below carries the same description.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns a list of snapshots.
     * </p>
     * 
     * @param describeSnapshotsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeSnapshotsRequest.Builder} to create
     *        a request.
     * @return Result of the DescribeSnapshots operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeSnapshots
     */
    default DescribeSnapshotsResponse describeSnapshots(Consumer<DescribeSnapshotsRequest.Builder> describeSnapshotsRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Wrapper that builds the listing request and forwards it; paging has to be done by the
        // caller, unlike listSnapshotsPaginator.
        return describeSnapshots(DescribeSnapshotsRequest.builder().applyMutation(describeSnapshotsRequest).build());
    }

    /**
     * <p>
     * Describes the progress of the table restore job.
     * </p>
     *
     * @param describeTableRestoreStatusRequest
     * @return Result of the DescribeTableRestoreStatus operation returned by the service.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeTableRestoreStatus
     */
    default DescribeTableRestoreStatusResponse describeTableRestoreStatus(
        DescribeTableRestoreStatusRequest describeTableRestoreStatusRequest) throws ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The default throws. No InternalServerException is declared for the table-restore status
        // calls, only not-found and validation errors.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Describes the progress of the table restore job.
     * </p>
     * 
     * @param describeTableRestoreStatusRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DescribeTableRestoreStatusRequest.Builder}
     *        to create a request.
     * @return Result of the DescribeTableRestoreStatus operation returned by the service.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DescribeTableRestoreStatus
     */
    default DescribeTableRestoreStatusResponse describeTableRestoreStatus(
        Consumer<DescribeTableRestoreStatusRequest.Builder> describeTableRestoreStatusRequest)
        throws ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the status request once and forwards it to the overload above.
        return describeTableRestoreStatus(DescribeTableRestoreStatusRequest.builder()
                                                                           .applyMutation(describeTableRestoreStatusRequest)
                                                                           .build());
    }

    /**
     * <p>
     * From a datashare consumer account, removes association for a datashare to a given consumer.
     * </p>
     *
     * @param disassociateDataShareConsumerRequest
     * @return Result of the DisassociateDataShareConsumer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DisassociateDataShareConsumer
     */
    default DisassociateDataShareConsumerResponse disassociateDataShareConsumer(
        DisassociateDataShareConsumerRequest disassociateDataShareConsumerRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Implementations must override this. It is run from the consumer account, while
        // associateDataShareConsumer is the call it reverses.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * From a datashare consumer account, removes association for a datashare to a given consumer.
     * </p>
     * 
     * @param disassociateDataShareConsumerRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.DisassociateDataShareConsumerRequest.Builder}
     *        to create a request.
     * @return Result of the DisassociateDataShareConsumer operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.DisassociateDataShareConsumer
     */
    default DisassociateDataShareConsumerResponse disassociateDataShareConsumer(
        Consumer<DisassociateDataShareConsumerRequest.Builder> disassociateDataShareConsumerRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Consumer form; delegates unchanged after building.
        return disassociateDataShareConsumer(DisassociateDataShareConsumerRequest.builder()
                                                                                 .applyMutation(disassociateDataShareConsumerRequest).build());
    }

    /**
     * <p>
     * Returns a database user name and temporary password with temporary authorization to log in to Amazon Redshift
     * Serverless.
     * </p>
     * <p>
     * The Identity and Access Management (IAM) user or role that runs GetCredentials must have an IAM policy attached
     * that allows the use of all namespaces and all workgroups.
     * </p>
     *
     * @param getCredentialsRequest
     * @return Result of the GetCredentials operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetCredentials
     */
    default GetCredentialsResponse getCredentials(GetCredentialsRequest getCredentialsRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. Per the contract above, the returned
        // user name and password are temporary. The IAM identity making the call needs a policy
        // allowing all namespaces and all workgroups, or the call is refused.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns a database user name and temporary password with temporary authorization to log in to Amazon Redshift
     * Serverless.
     * </p>
     * <p>
     * The Identity and Access Management (IAM) user or role that runs GetCredentials must have an IAM policy attached
     * that allows the use of all namespaces and all workgroups.
     * </p>
     * 
     * @param getCredentialsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.GetCredentialsRequest.Builder} to create a
     *        request.
     * @return Result of the GetCredentials operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetCredentials
     */
    default GetCredentialsResponse getCredentials(Consumer<GetCredentialsRequest.Builder> getCredentialsRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the credentials request and forwards it. The returned temporary password should
        // not be logged or cached past its validity.
        return getCredentials(GetCredentialsRequest.builder().applyMutation(getCredentialsRequest).build());
    }

    /**
     * <p>
     * Returns information about a namespace in Amazon Redshift Serverless.
     * </p>
     *
     * @param getNamespaceRequest
     * @return Result of the GetNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetNamespace
     */
    default GetNamespaceResponse getNamespace(GetNamespaceRequest getNamespaceRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Must be overridden; the default fails at once. An unknown namespace name yields
        // ResourceNotFoundException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a namespace in Amazon Redshift Serverless.
     * </p>
     * 
     * @param getNamespaceRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.GetNamespaceRequest.Builder} to create a
     *        request.
     * @return Result of the GetNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetNamespace
     */
    default GetNamespaceResponse getNamespace(Consumer<GetNamespaceRequest.Builder> getNamespaceRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Delegating wrapper for getNamespace.
        return getNamespace(GetNamespaceRequest.builder().applyMutation(getNamespaceRequest).build());
    }

    /**
     * <p>
     * Returns a resource policy.
     * </p>
     *
     * @param getResourcePolicyRequest
     * @return Result of the GetResourcePolicy operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetResourcePolicy
     */
    default GetResourcePolicyResponse getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // The default throws. A resource with no policy attached is reported as
        // ResourceNotFoundException, the same as an unknown resource.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns a resource policy.
     * </p>
     * 
     * @param getResourcePolicyRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.GetResourcePolicyRequest.Builder} to create a
     *        request.
     * @return Result of the GetResourcePolicy operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetResourcePolicy
     */
    default GetResourcePolicyResponse getResourcePolicy(Consumer<GetResourcePolicyRequest.Builder> getResourcePolicyRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the policy request and forwards it unchanged.
        return getResourcePolicy(GetResourcePolicyRequest.builder().applyMutation(getResourcePolicyRequest).build());
    }

    /**
     * <p>
     * Returns information about a specific snapshot.
     * </p>
     *
     * @param getSnapshotRequest
     * @return Result of the GetSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetSnapshot
     */
    default GetSnapshotResponse getSnapshot(GetSnapshotRequest getSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Implementations override this. It is documented identically to describeSnapshot with the
        // same exceptions, so behaviour should match between the two.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a specific snapshot.
     * </p>
     * 
     * @param getSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.GetSnapshotRequest.Builder} to create a
     *        request.
     * @return Result of the GetSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetSnapshot
     */
    default GetSnapshotResponse getSnapshot(Consumer<GetSnapshotRequest.Builder> getSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Build-then-delegate wrapper for getSnapshot.
        return getSnapshot(GetSnapshotRequest.builder().applyMutation(getSnapshotRequest).build());
    }

    /**
     * <p>
     * Returns information about a <code>TableRestoreStatus</code> object.
     * </p>
     *
     * @param getTableRestoreStatusRequest
     * @return Result of the GetTableRestoreStatus operation returned by the service.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetTableRestoreStatus
     */
    default GetTableRestoreStatusResponse getTableRestoreStatus(GetTableRestoreStatusRequest getTableRestoreStatusRequest)
        throws ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Throws until overridden. Like the other table-restore status calls, it declares no
        // InternalServerException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a <code>TableRestoreStatus</code> object.
     * </p>
     * 
     * @param getTableRestoreStatusRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.GetTableRestoreStatusRequest.Builder} to
     *        create a request.
     * @return Result of the GetTableRestoreStatus operation returned by the service.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetTableRestoreStatus
     */
    default GetTableRestoreStatusResponse getTableRestoreStatus(
        Consumer<GetTableRestoreStatusRequest.Builder> getTableRestoreStatusRequest) throws ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds from the consumer and calls the overload above.
        return getTableRestoreStatus(GetTableRestoreStatusRequest.builder().applyMutation(getTableRestoreStatusRequest).build());
    }

    /**
     * <p>
     * Returns information about a specific workgroup.
     * </p>
     *
     * @param getWorkgroupRequest
     * @return Result of the GetWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetWorkgroup
     */
    default GetWorkgroupResponse getWorkgroup(GetWorkgroupRequest getWorkgroupRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default rejects the call. An unknown workgroup name yields
        // ResourceNotFoundException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a specific workgroup.
     * </p>
     * 
     * @param getWorkgroupRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.GetWorkgroupRequest.Builder} to create a
     *        request.
     * @return Result of the GetWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.GetWorkgroup
     */
    default GetWorkgroupResponse getWorkgroup(Consumer<GetWorkgroupRequest.Builder> getWorkgroupRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Consumer form of getWorkgroup; forwards after one build.
        return getWorkgroup(GetWorkgroupRequest.builder().applyMutation(getWorkgroupRequest).build());
    }

    /**
     * <p>
     * Returns information about a list of specified namespaces.
     * </p>
     *
     * @param listNamespacesRequest
     * @return Result of the ListNamespaces operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListNamespaces
     */
    default ListNamespacesResponse listNamespaces(ListNamespacesRequest listNamespacesRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden. This returns a single page, so the caller has to follow continuation
        // itself; listNamespacesPaginator below does that on iteration.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a list of specified namespaces.
     * </p>
     * 
     * @param listNamespacesRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesRequest.Builder} to create a
     *        request.
     * @return Result of the ListNamespaces operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListNamespaces
     */
    default ListNamespacesResponse listNamespaces(Consumer<ListNamespacesRequest.Builder> listNamespacesRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the listing request and forwards it; no paging happens here.
        return listNamespaces(ListNamespacesRequest.builder().applyMutation(listNamespacesRequest).build());
    }

    /**
     * <p>
     * Returns information about a list of specified namespaces.
     * </p>
     *
     * <p>
     * This is a variant of {@link #listNamespaces(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesRequest)}
     * operation.
     * </p>
     * <br>
     * <p>
     * The return type is a custom iterable that can be used to iterate through all the pages. SDK will internally handle
     * making service calls for you.
     * </p>
     * <p>
     * When the operation is called, an instance of this iterable is returned. At this point no service calls are made
     * yet. The service calls are made as the iterators are used. If there are more pages available, the iterator will
     * call the service to fetch the next page.
     * </p>
     * <br>
     * <p>
     * To iterate synchronously,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListNamespacesIterable responses = client.listNamespacesPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesResponse response : responses) {
     *     // do something;
     * }
     * }
     * </pre>
     * <p>
     * or alternatively,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListNamespacesIterable responses = client.listNamespacesPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.Namespace item : responses.namespaces()) {
     *     // do something;
     * }
     * }
     * </pre>
     *
     * <p>
     * This may not be the best option if you are processing items in a streaming fashion and don't want to load the
     * whole list of objects in memory. In that case, it may better to not use the paginated method, as it may cause high
     * memory usage.
     * </p>
     *
     * <p>
     * If you prefer to manually control the iteration through the responses, please use
     * {@link #listNamespaces(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesRequest)} instead.
     * </p>
     * 
     * @param listNamespacesRequest
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListNamespaces
     */

    default ListNamespacesIterable listNamespacesPaginator(ListNamespacesRequest listNamespacesRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // An implementation must override this to return an iterable over every page. Per the
        // contract above, building the iterable sends nothing: service errors such as
        // ValidationException arise while iterating, not from this call. The default throws at
        // once.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a list of specified namespaces.
     * </p>
     * 
     * @param listNamespacesRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesRequest.Builder} to create a
     *        request.
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListNamespaces
     */
    default ListNamespacesIterable listNamespacesPaginator(Consumer<ListNamespacesRequest.Builder> listNamespacesRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the starting request from the consumer and passes it to the paginator above, so
        // the laziness and error timing described there apply here too.
        return listNamespacesPaginator(ListNamespacesRequest.builder().applyMutation(listNamespacesRequest).build());
    }

    /**
     * <p>
     * Returns an array of recovery points.
     * </p>
     *
     * @param listRecoveryPointsRequest
     * @return Result of the ListRecoveryPoints operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListRecoveryPoints
     */
    default ListRecoveryPointsResponse listRecoveryPoints(ListRecoveryPointsRequest listRecoveryPointsRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. No paginator variant exists for
        // recovery points here, so a caller must page by hand through repeated calls.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns an array of recovery points.
     * </p>
     * 
     * @param listRecoveryPointsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListRecoveryPointsRequest.Builder} to create
     *        a request.
     * @return Result of the ListRecoveryPoints operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListRecoveryPoints
     */
    default ListRecoveryPointsResponse listRecoveryPoints(Consumer<ListRecoveryPointsRequest.Builder> listRecoveryPointsRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Consumer form; builds and delegates without any paging.
        return listRecoveryPoints(ListRecoveryPointsRequest.builder().applyMutation(listRecoveryPointsRequest).build());
    }

    /**
     * <p>
     * Returns a list of snapshots.
     * </p>
     *
     * @param listSnapshotsRequest
     * @return Result of the ListSnapshots operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListSnapshots
     */
    default ListSnapshotsResponse listSnapshots(ListSnapshotsRequest listSnapshotsRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Implementations override this; the default fails before sending. It shares its
        // description with describeSnapshots, and only this one has a paginator below.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns a list of snapshots.
     * </p>
     * 
     * @param listSnapshotsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsRequest.Builder} to create a
     *        request.
     * @return Result of the ListSnapshots operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListSnapshots
     */
    default ListSnapshotsResponse listSnapshots(Consumer<ListSnapshotsRequest.Builder> listSnapshotsRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds and forwards to the single-page request form.
        return listSnapshots(ListSnapshotsRequest.builder().applyMutation(listSnapshotsRequest).build());
    }

    /**
     * <p>
     * Returns a list of snapshots.
     * </p>
     *
     * <p>
     * This is a variant of {@link #listSnapshots(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsRequest)}
     * operation.
     * </p>
     * <br>
     * <p>
     * The return type is a custom iterable that can be used to iterate through all the pages. SDK will internally handle
     * making service calls for you.
     * </p>
     * <p>
     * When the operation is called, an instance of this iterable is returned. At this point no service calls are made
     * yet. The service calls are made as the iterators are used. If there are more pages available, the iterator will
     * call the service to fetch the next page.
     * </p>
     * <br>
     * <p>
     * To iterate synchronously,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListSnapshotsIterable responses = client.listSnapshotsPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsResponse response : responses) {
     *     // do something;
     * }
     * }
     * </pre>
     * <p>
     * or alternatively,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListSnapshotsIterable responses = client.listSnapshotsPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.Snapshot item : responses.snapshots()) {
     *     // do something;
     * }
     * }
     * </pre>
     *
     * <p>
     * This may not be the best option if you are processing items in a streaming fashion and don't want to load the
     * whole list of objects in memory. In that case, it may better to not use the paginated method, as it may cause high
     * memory usage.
     * </p>
     *
     * <p>
     * If you prefer to manually control the iteration through the responses, please use
     * {@link #listSnapshots(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsRequest)} instead.
     * </p>
     * 
     * @param listSnapshotsRequest
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListSnapshots
     */

    default ListSnapshotsIterable listSnapshotsPaginator(ListSnapshotsRequest listSnapshotsRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Must be overridden to return a lazy page iterable; the default throws at once.
        // ResourceNotFoundException, among the declared errors, will appear during iteration once
        // a page is fetched, not when this method returns.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns a list of snapshots.
     * </p>
     * 
     * @param listSnapshotsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsRequest.Builder} to create a
     *        request.
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListSnapshots
     */
    default ListSnapshotsIterable listSnapshotsPaginator(Consumer<ListSnapshotsRequest.Builder> listSnapshotsRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds from the consumer and hands the request to the paginator above.
        return listSnapshotsPaginator(ListSnapshotsRequest.builder().applyMutation(listSnapshotsRequest).build());
    }

    /**
     * <p>
     * Returns information about an array of <code>TableRestoreStatus</code> objects.
     * </p>
     *
     * @param listTableRestoreStatusRequest
     * @return Result of the ListTableRestoreStatus operation returned by the service.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListTableRestoreStatus
     */
    default ListTableRestoreStatusResponse listTableRestoreStatus(ListTableRestoreStatusRequest listTableRestoreStatusRequest)
        throws ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws. As with the other table-restore status calls, no
        // InternalServerException is declared.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about an array of <code>TableRestoreStatus</code> objects.
     * </p>
     * 
     * @param listTableRestoreStatusRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest.Builder} to
     *        create a request.
     * @return Result of the ListTableRestoreStatus operation returned by the service.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListTableRestoreStatus
     */
    default ListTableRestoreStatusResponse listTableRestoreStatus(
        Consumer<ListTableRestoreStatusRequest.Builder> listTableRestoreStatusRequest) throws ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Consumer form; one build, then delegation to the single-page overload.
        return listTableRestoreStatus(ListTableRestoreStatusRequest.builder().applyMutation(listTableRestoreStatusRequest)
                                                                   .build());
    }

    /**
     * <p>
     * Returns information about an array of <code>TableRestoreStatus</code> objects.
     * </p>
     *
     * <p>
     * This is a variant of
     * {@link #listTableRestoreStatus(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest)}
     * operation.
     * </p>
     * <br>
     * <p>
     * The return type is a custom iterable that can be used to iterate through all the pages. SDK will internally handle
     * making service calls for you.
     * </p>
     * <p>
     * When the operation is called, an instance of this iterable is returned. At this point no service calls are made
     * yet. The service calls are made as the iterators are used. If there are more pages available, the iterator will
     * call the service to fetch the next page.
     * </p>
     * <br>
     * <p>
     * To iterate synchronously,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListTableRestoreStatusIterable responses = client.listTableRestoreStatusPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusResponse response : responses) {
     *     // do something;
     * }
     * }
     * </pre>
     * <p>
     * or alternatively,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListTableRestoreStatusIterable responses = client.listTableRestoreStatusPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.TableRestoreStatus item : responses.tableRestoreStatuses()) {
     *     // do something;
     * }
     * }
     * </pre>
     *
     * <p>
     * This may not be the best option if you are processing items in a streaming fashion and don't want to load the
     * whole list of objects in memory. In that case, it may better to not use the paginated method, as it may cause high
     * memory usage.
     * </p>
     *
     * <p>
     * If you prefer to manually control the iteration through the responses, please use
     * {@link #listTableRestoreStatus(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest)}
     * instead.
     * </p>
     * 
     * @param listTableRestoreStatusRequest
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListTableRestoreStatus
     */

    default ListTableRestoreStatusIterable listTableRestoreStatusPaginator(
        ListTableRestoreStatusRequest listTableRestoreStatusRequest) throws ResourceNotFoundException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // An implementation returns an iterable that fetches pages on demand; this default throws
        // instead. Errors from a page fetch surface during iteration.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about an array of <code>TableRestoreStatus</code> objects.
     * </p>
     * 
     * @param listTableRestoreStatusRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest.Builder} to
     *        create a request.
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListTableRestoreStatus
     */
    default ListTableRestoreStatusIterable listTableRestoreStatusPaginator(
        Consumer<ListTableRestoreStatusRequest.Builder> listTableRestoreStatusRequest) throws ResourceNotFoundException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the request and passes it to the paginator above, so no call reaches the service
        // until the result is iterated.
        return listTableRestoreStatusPaginator(ListTableRestoreStatusRequest.builder()
                                                                            .applyMutation(listTableRestoreStatusRequest).build());
    }

    /**
     * <p>
     * Lists the tags assigned to a resource.
     * </p>
     *
     * @param listTagsForResourceRequest
     * @return Result of the ListTagsForResource operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample RedshiftArcadiaCoralClient.ListTagsForResource
     */
    default ListTagsForResourceResponse listTagsForResource(ListTagsForResourceRequest listTagsForResourceRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, ThrottlingException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden. This and the other two tag calls are the only operations here
        // declaring ThrottlingException, so callers should be ready to retry them.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Lists the tags assigned to a resource.
     * </p>
     * 
     * @param listTagsForResourceRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTagsForResourceRequest.Builder} to
     *        create a request.
     * @return Result of the ListTagsForResource operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample RedshiftArcadiaCoralClient.ListTagsForResource
     */
    default ListTagsForResourceResponse listTagsForResource(
        Consumer<ListTagsForResourceRequest.Builder> listTagsForResourceRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, ThrottlingException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Delegates to the request form after building, so ThrottlingException passes through.
        return listTagsForResource(ListTagsForResourceRequest.builder().applyMutation(listTagsForResourceRequest).build());
    }

    /**
     * <p>
     * Lists all usage limits within Amazon Redshift Serverless.
     * </p>
     *
     * @param listUsageLimitsRequest
     * @return Result of the ListUsageLimits operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListUsageLimits
     */
    default ListUsageLimitsResponse listUsageLimits(ListUsageLimitsRequest listUsageLimitsRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. Although a listing, it declares
        // ConflictException as well as ResourceNotFoundException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Lists all usage limits within Amazon Redshift Serverless.
     * </p>
     * 
     * @param listUsageLimitsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListUsageLimitsRequest.Builder} to create a
     *        request.
     * @return Result of the ListUsageLimits operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListUsageLimits
     */
    default ListUsageLimitsResponse listUsageLimits(Consumer<ListUsageLimitsRequest.Builder> listUsageLimitsRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds and forwards; paging, if any, is left to the caller.
        return listUsageLimits(ListUsageLimitsRequest.builder().applyMutation(listUsageLimitsRequest).build());
    }

    /**
     * <p>
     * Returns information about a list of specified workgroups.
     * </p>
     *
     * @param listWorkgroupsRequest
     * @return Result of the ListWorkgroups operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListWorkgroups
     */
    default ListWorkgroupsResponse listWorkgroups(ListWorkgroupsRequest listWorkgroupsRequest) throws InternalServerException,
        ValidationException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Throws until overridden. It returns one page only; listWorkgroupsPaginator below handles
        // continuation.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a list of specified workgroups.
     * </p>
     * 
     * @param listWorkgroupsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListWorkgroupsRequest.Builder} to create a
     *        request.
     * @return Result of the ListWorkgroups operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListWorkgroups
     */
    default ListWorkgroupsResponse listWorkgroups(Consumer<ListWorkgroupsRequest.Builder> listWorkgroupsRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Consumer form of listWorkgroups; forwards after one build.
        return listWorkgroups(ListWorkgroupsRequest.builder().applyMutation(listWorkgroupsRequest).build());
    }

    /**
     * <p>
     * Returns information about a list of specified workgroups.
     * </p>
     *
     * <p>
     * This is a variant of {@link #listWorkgroups(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListWorkgroupsRequest)}
     * operation.
     * </p>
     * <br>
     * <p>
     * The return type is a custom iterable that can be used to iterate through all the pages. SDK will internally handle
     * making service calls for you.
     * </p>
     * <p>
     * When the operation is called, an instance of this iterable is returned. At this point no service calls are made
     * yet. The service calls are made as the iterators are used. If there are more pages available, the iterator will
     * call the service to fetch the next page.
     * </p>
     * <br>
     * <p>
     * To iterate synchronously,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListWorkgroupsIterable responses = client.listWorkgroupsPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.ListWorkgroupsResponse response : responses) {
     *     // do something;
     * }
     * }
     * </pre>
     * <p>
     * or alternatively,
     * </p>
     * 
     * <pre>
     * {@code
     * software.amazon.awssdk.services.redshiftarcadiacoral.paginators.ListWorkgroupsIterable responses = client.listWorkgroupsPaginator(request);
     * for (software.amazon.awssdk.services.redshiftarcadiacoral.model.Workgroup item : responses.workgroups()) {
     *     // do something;
     * }
     * }
     * </pre>
     *
     * <p>
     * This may not be the best option if you are processing items in a streaming fashion and don't want to load the
     * whole list of objects in memory. In that case, it may better to not use the paginated method, as it may cause high
     * memory usage.
     * </p>
     *
     * <p>
     * If you prefer to manually control the iteration through the responses, please use
     * {@link #listWorkgroups(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListWorkgroupsRequest)} instead.
     * </p>
     * 
     * @param listWorkgroupsRequest
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListWorkgroups
     */

    default ListWorkgroupsIterable listWorkgroupsPaginator(ListWorkgroupsRequest listWorkgroupsRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // An override returns a lazily paging iterable; the default throws at once. Only server
        // and validation errors are declared, and they surface while iterating.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns information about a list of specified workgroups.
     * </p>
     * 
     * @param listWorkgroupsRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ListWorkgroupsRequest.Builder} to create a
     *        request.
     * @return A custom iterable that can be used to iterate page by page response object
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.ListWorkgroups
     */
    default ListWorkgroupsIterable listWorkgroupsPaginator(Consumer<ListWorkgroupsRequest.Builder> listWorkgroupsRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the starting request and delegates to the paginator above.
        return listWorkgroupsPaginator(ListWorkgroupsRequest.builder().applyMutation(listWorkgroupsRequest).build());
    }

    /**
     * <p>
     * Updates an Amazon Redshift Serverless managed endpoint.
     * </p>
     *
     * @param modifyEndpointAccessRequest
     * @return Result of the ModifyEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws AccessDeniedException
     *         You do not have sufficient access to perform this action.
     * @sample RedshiftArcadiaCoralClient.ModifyEndpointAccess
     */
    default ModifyEndpointAccessResponse modifyEndpointAccess(ModifyEndpointAccessRequest modifyEndpointAccessRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AccessDeniedException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The default throws before sending. Like createEndpointAccess, this declares
        // AccessDeniedException, so permission failures arrive as that type.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Updates an Amazon Redshift Serverless managed endpoint.
     * </p>
     * 
     * @param modifyEndpointAccessRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ModifyEndpointAccessRequest.Builder} to
     *        create a request.
     * @return Result of the ModifyEndpointAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws AccessDeniedException
     *         You do not have sufficient access to perform this action.
     * @sample RedshiftArcadiaCoralClient.ModifyEndpointAccess
     */
    default ModifyEndpointAccessResponse modifyEndpointAccess(
        Consumer<ModifyEndpointAccessRequest.Builder> modifyEndpointAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AccessDeniedException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Build-and-forward wrapper for modifyEndpointAccess.
        return modifyEndpointAccess(ModifyEndpointAccessRequest.builder().applyMutation(modifyEndpointAccessRequest).build());
    }

    /**
     * <p>
     * Modifies a usage limit in Amazon Redshift Serverless. You can't modify the feature type or period of a usage
     * limit.
     * </p>
     *
     * @param modifyUsageLimitRequest
     * @return Result of the ModifyUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @deprecated This operation is deprecated
     * @sample RedshiftArcadiaCoralClient.ModifyUsageLimit
     */
    @Deprecated
    default ModifyUsageLimitResponse modifyUsageLimit(ModifyUsageLimitRequest modifyUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Deprecated along with its Consumer overload, yet an implementation still has to override
        // it or callers get UnsupportedOperationException. Its javadoc states the same limit as
        // updateUsageLimit below: the feature type and period of a limit cannot be changed.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Modifies a usage limit in Amazon Redshift Serverless. You can't modify the feature type or period of a usage
     * limit.
     * </p>
     * 
     * @param modifyUsageLimitRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.ModifyUsageLimitRequest.Builder} to create
     *        a request.
     * @return Result of the ModifyUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @deprecated This operation is deprecated
     * @sample RedshiftArcadiaCoralClient.ModifyUsageLimit
     */
    @Deprecated
    default ModifyUsageLimitResponse modifyUsageLimit(Consumer<ModifyUsageLimitRequest.Builder> modifyUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Still delegates to the deprecated request form, so both deprecated entry points behave
        // alike and both raise a compiler deprecation warning at the call site.
        return modifyUsageLimit(ModifyUsageLimitRequest.builder().applyMutation(modifyUsageLimitRequest).build());
    }

    /**
     * <p>
     * Creates or updates a resource policy. Currently, you can use policies to share snapshots across Amazon Web
     * Services accounts.
     * </p>
     *
     * @param putResourcePolicyRequest
     * @return Result of the PutResourcePolicy operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.PutResourcePolicy
     */
    default PutResourcePolicyResponse putResourcePolicy(PutResourcePolicyRequest putResourcePolicyRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden. The call either creates or replaces the policy, so calling it twice
        // with different policies leaves only the second. ServiceQuotaExceededException is
        // declared for the create path.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates or updates a resource policy. Currently, you can use policies to share snapshots across Amazon Web
     * Services accounts.
     * </p>
     * 
     * @param putResourcePolicyRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.PutResourcePolicyRequest.Builder} to
     *        create a request.
     * @return Result of the PutResourcePolicy operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.PutResourcePolicy
     */
    default PutResourcePolicyResponse putResourcePolicy(Consumer<PutResourcePolicyRequest.Builder> putResourcePolicyRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the policy request from the consumer and forwards it unchanged.
        return putResourcePolicy(PutResourcePolicyRequest.builder().applyMutation(putResourcePolicyRequest).build());
    }

    /**
     * <p>
     * From a datashare consumer account, rejects the specified datashare.
     * </p>
     *
     * @param rejectDataShareRequest
     * @return Result of the RejectDataShare operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.RejectDataShare
     */
    default RejectDataShareResponse rejectDataShare(RejectDataShareRequest rejectDataShareRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws. This is run from the consumer account, like
        // disassociateDataShareConsumer, and declares only server and validation errors.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * From a datashare consumer account, rejects the specified datashare.
     * </p>
     * 
     * @param rejectDataShareRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RejectDataShareRequest.Builder} to create a
     *        request.
     * @return Result of the RejectDataShare operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.RejectDataShare
     */
    default RejectDataShareResponse rejectDataShare(Consumer<RejectDataShareRequest.Builder> rejectDataShareRequest)
        throws InternalServerException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Consumer form; delegates after building.
        return rejectDataShare(RejectDataShareRequest.builder().applyMutation(rejectDataShareRequest).build());
    }

    /**
     * <p>
     * Restore the data from a recovery point.
     * </p>
     *
     * @param restoreFromRecoveryPointRequest
     * @return Result of the RestoreFromRecoveryPoint operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.RestoreFromRecoveryPoint
     */
    default RestoreFromRecoveryPointResponse restoreFromRecoveryPoint(
        RestoreFromRecoveryPointRequest restoreFromRecoveryPointRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Implementations override this; the default fails at once. ConflictException is declared
        // for a target namespace whose state blocks the restore.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Restore the data from a recovery point.
     * </p>
     * 
     * @param restoreFromRecoveryPointRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreFromRecoveryPointRequest.Builder} to
     *        create a request.
     * @return Result of the RestoreFromRecoveryPoint operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.RestoreFromRecoveryPoint
     */
    default RestoreFromRecoveryPointResponse restoreFromRecoveryPoint(
        Consumer<RestoreFromRecoveryPointRequest.Builder> restoreFromRecoveryPointRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the restore request and calls the overload above.
        return restoreFromRecoveryPoint(RestoreFromRecoveryPointRequest.builder()
                                                                       .applyMutation(restoreFromRecoveryPointRequest).build());
    }

    /**
     * <p>
     * Restores a namespace from a snapshot.
     * </p>
     *
     * @param restoreFromSnapshotRequest
     * @return Result of the RestoreFromSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.RestoreFromSnapshot
     */
    default RestoreFromSnapshotResponse restoreFromSnapshot(RestoreFromSnapshotRequest restoreFromSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. Restoring a namespace from a snapshot
        // can also hit ServiceQuotaExceededException, which restoreFromRecoveryPoint does not
        // declare.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Restores a namespace from a snapshot.
     * </p>
     * 
     * @param restoreFromSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreFromSnapshotRequest.Builder} to
     *        create a request.
     * @return Result of the RestoreFromSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.RestoreFromSnapshot
     */
    default RestoreFromSnapshotResponse restoreFromSnapshot(
        Consumer<RestoreFromSnapshotRequest.Builder> restoreFromSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, ServiceQuotaExceededException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Delegating wrapper; the quota error above passes through unchanged.
        return restoreFromSnapshot(RestoreFromSnapshotRequest.builder().applyMutation(restoreFromSnapshotRequest).build());
    }

    /**
     * <p>
     * Starts a recovery point restoration to a table.
     * </p>
     *
     * @param restoreTableFromSnapshotRequest
     * @return Result of the RestoreTableFromSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.RestoreTableFromSnapshot
     */
    default RestoreTableFromSnapshotResponse restoreTableFromSnapshot(
        RestoreTableFromSnapshotRequest restoreTableFromSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Must be overridden. The summary speaks of a recovery point while the name says snapshot;
        // go by the request fields when implementing. Progress is read back through the
        // table-restore status calls.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Starts a recovery point restoration to a table.
     * </p>
     * 
     * @param restoreTableFromSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RestoreTableFromSnapshotRequest.Builder} to
     *        create a request.
     * @return Result of the RestoreTableFromSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.RestoreTableFromSnapshot
     */
    default RestoreTableFromSnapshotResponse restoreTableFromSnapshot(
        Consumer<RestoreTableFromSnapshotRequest.Builder> restoreTableFromSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Builds the table restore request and forwards it to the overload above.
        return restoreTableFromSnapshot(RestoreTableFromSnapshotRequest.builder()
                                                                       .applyMutation(restoreTableFromSnapshotRequest).build());
    }

    /**
     * <p>
     * Removes the account's access from a snapshot.
     * </p>
     *
     * @param revokeSnapshotAccessRequest
     * @return Result of the RevokeSnapshotAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws AccessDeniedException
     *         You do not have sufficient access to perform this action.
     * @sample RedshiftArcadiaCoralClient.RevokeSnapshotAccess
     */
    default RevokeSnapshotAccessResponse revokeSnapshotAccess(RevokeSnapshotAccessRequest revokeSnapshotAccessRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The default throws. It declares AccessDeniedException but no ConflictException, unlike
        // authorizeSnapshotAccess, the call it reverses.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Removes the account's access from a snapshot.
     * </p>
     * 
     * @param revokeSnapshotAccessRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RevokeSnapshotAccessRequest.Builder} to
     *        create a request.
     * @return Result of the RevokeSnapshotAccess operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws AccessDeniedException
     *         You do not have sufficient access to perform this action.
     * @sample RedshiftArcadiaCoralClient.RevokeSnapshotAccess
     */
    default RevokeSnapshotAccessResponse revokeSnapshotAccess(
        Consumer<RevokeSnapshotAccessRequest.Builder> revokeSnapshotAccessRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AccessDeniedException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Consumer form; builds once and delegates.
        return revokeSnapshotAccess(RevokeSnapshotAccessRequest.builder().applyMutation(revokeSnapshotAccessRequest).build());
    }

    /**
     * <p>
     * Sets the Amazon Redshift Serverless configuration that will be used to create a workgroup or namespace in the
     * same account and region.
     * </p>
     *
     * @param setConfigurationRequest
     * @return Result of the SetConfiguration operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws InsufficientCapacityException
     *         There is an insufficient capacity to perform the action.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.SetConfiguration
     */
    default SetConfigurationResponse setConfiguration(SetConfigurationRequest setConfigurationRequest)
        throws InternalServerException, InsufficientCapacityException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Without an override every call throws. The configuration applies to workgroups and
        // namespaces created afterwards in the same account and region.
        // InsufficientCapacityException is declared only here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Sets the Amazon Redshift Serverless configuration that will be used to create a workgroup or namespace in the
     * same account and region.
     * </p>
     * 
     * @param setConfigurationRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.SetConfigurationRequest.Builder} to create a
     *        request.
     * @return Result of the SetConfiguration operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws InsufficientCapacityException
     *         There is an insufficient capacity to perform the action.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ServiceQuotaExceededException
     *         The service limit was exceeded.
     * @sample RedshiftArcadiaCoralClient.SetConfiguration
     */
    default SetConfigurationResponse setConfiguration(Consumer<SetConfigurationRequest.Builder> setConfigurationRequest)
        throws InternalServerException, InsufficientCapacityException, ConflictException, ValidationException,
        ServiceQuotaExceededException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the configuration request and forwards it; InsufficientCapacityException passes
        // through unchanged.
        return setConfiguration(SetConfigurationRequest.builder().applyMutation(setConfigurationRequest).build());
    }

    /**
     * <p>
     * Adds tags to a resource.
     * </p>
     *
     * @param tagResourceRequest
     * @return Result of the TagResource operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws TooManyTagsException
     *         The request exceeded the number of tags allowed for a resource.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample RedshiftArcadiaCoralClient.TagResource
     */
    default TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, TooManyTagsException, ThrottlingException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden. Both TooManyTagsException, when the resource would exceed its tag
        // limit, and ThrottlingException are declared, so a failed tag call may be worth retrying
        // only in the throttled case.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Adds tags to a resource.
     * </p>
     * 
     * @param tagResourceRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.TagResourceRequest.Builder} to create a
     *        request.
     * @return Result of the TagResource operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws TooManyTagsException
     *         The request exceeded the number of tags allowed for a resource.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample RedshiftArcadiaCoralClient.TagResource
     */
    default TagResourceResponse tagResource(Consumer<TagResourceRequest.Builder> tagResourceRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, TooManyTagsException,
        ThrottlingException, AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the tagging request and calls the overload above.
        return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
    }

    /**
     * <p>
     * Removes tags from a resource.
     * </p>
     *
     * @param untagResourceRequest
     * @return Result of the UntagResource operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample RedshiftArcadiaCoralClient.UntagResource
     */
    default UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, ThrottlingException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. ThrottlingException is declared here
        // as for the other tag calls; TooManyTagsException is not, since removing tags cannot
        // exceed the limit.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Removes tags from a resource.
     * </p>
     * 
     * @param untagResourceRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.UntagResourceRequest.Builder} to create a
     *        request.
     * @return Result of the UntagResource operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample RedshiftArcadiaCoralClient.UntagResource
     */
    default UntagResourceResponse untagResource(Consumer<UntagResourceRequest.Builder> untagResourceRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, ThrottlingException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Delegating wrapper for untagResource.
        return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest).build());
    }

    /**
     * <p>
     * Updates a namespace with the specified settings.
     * </p>
     *
     * @param updateNamespaceRequest
     * @return Result of the UpdateNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateNamespace
     */
    default UpdateNamespaceResponse updateNamespace(UpdateNamespaceRequest updateNamespaceRequest) throws InternalServerException,
        ResourceNotFoundException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // Implementations override this; the default fails before sending. No ConflictException is
        // declared for namespace updates, unlike updateWorkgroup.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Updates a namespace with the specified settings.
     * </p>
     * 
     * @param updateNamespaceRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateNamespaceRequest.Builder} to create a
     *        request.
     * @return Result of the UpdateNamespace operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateNamespace
     */
    default UpdateNamespaceResponse updateNamespace(Consumer<UpdateNamespaceRequest.Builder> updateNamespaceRequest)
        throws InternalServerException, ResourceNotFoundException, ValidationException, AwsServiceException,
        SdkClientException, RedshiftArcadiaCoralException {
        // Builds the namespace update and forwards it.
        return updateNamespace(UpdateNamespaceRequest.builder().applyMutation(updateNamespaceRequest).build());
    }

    /**
     * <p>
     * Updates a snapshot.
     * </p>
     *
     * @param updateSnapshotRequest
     * @return Result of the UpdateSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateSnapshot
     */
    default UpdateSnapshotResponse updateSnapshot(UpdateSnapshotRequest updateSnapshotRequest) throws InternalServerException,
        ResourceNotFoundException, ConflictException, ValidationException, AwsServiceException, SdkClientException,
        RedshiftArcadiaCoralException {
        // The default throws. ConflictException is declared for a snapshot whose state blocks the
        // update.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Updates a snapshot.
     * </p>
     * 
     * @param updateSnapshotRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateSnapshotRequest.Builder} to create a
     *        request.
     * @return Result of the UpdateSnapshot operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateSnapshot
     */
    default UpdateSnapshotResponse updateSnapshot(Consumer<UpdateSnapshotRequest.Builder> updateSnapshotRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Consumer form; one build, then delegation.
        return updateSnapshot(UpdateSnapshotRequest.builder().applyMutation(updateSnapshotRequest).build());
    }

    /**
     * <p>
     * Update a usage limit in Amazon Redshift Serverless. You can't update the usage type or period of a usage limit.
     * </p>
     *
     * @param updateUsageLimitRequest
     * @return Result of the UpdateUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateUsageLimit
     */
    default UpdateUsageLimitResponse updateUsageLimit(UpdateUsageLimitRequest updateUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Must be overridden. Per the contract above, the usage type and period cannot be updated,
        // so changing either means deleting the limit and creating a new one.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Update a usage limit in Amazon Redshift Serverless. You can't update the usage type or period of a usage limit.
     * </p>
     * 
     * @param updateUsageLimitRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateUsageLimitRequest.Builder} to create
     *        a request.
     * @return Result of the UpdateUsageLimit operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateUsageLimit
     */
    default UpdateUsageLimitResponse updateUsageLimit(Consumer<UpdateUsageLimitRequest.Builder> updateUsageLimitRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the update request and forwards it; the same fixed-field rule applies.
        return updateUsageLimit(UpdateUsageLimitRequest.builder().applyMutation(updateUsageLimitRequest).build());
    }

    /**
     * <p>
     * Updates a workgroup with the specified configuration settings.
     * </p>
     *
     * @param updateWorkgroupRequest
     * @return Result of the UpdateWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateWorkgroup
     */
    default UpdateWorkgroupResponse updateWorkgroup(UpdateWorkgroupRequest updateWorkgroupRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // The default throws UnsupportedOperationException. ConflictException is declared for a
        // workgroup whose state blocks the change.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Updates a workgroup with the specified configuration settings.
     * </p>
     * 
     * @param updateWorkgroupRequest
     *        A {@link Consumer} that will call methods on
     *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.UpdateWorkgroupRequest.Builder} to create a
     *        request.
     * @return Result of the UpdateWorkgroup operation returned by the service.
     * @throws InternalServerException
     *         The service is not currently available.
     * @throws ResourceNotFoundException
     *         The resource could not be found.
     * @throws ConflictException
     *         A conflict occurred with the specified resource.
     * @throws ValidationException
     *         The input failed to satisfy the constraints specified by the AWS service.
     * @sample RedshiftArcadiaCoralClient.UpdateWorkgroup
     */
    default UpdateWorkgroupResponse updateWorkgroup(Consumer<UpdateWorkgroupRequest.Builder> updateWorkgroupRequest)
        throws InternalServerException, ResourceNotFoundException, ConflictException, ValidationException,
        AwsServiceException, SdkClientException, RedshiftArcadiaCoralException {
        // Builds the workgroup update from the consumer and calls the overload above, so
        // overriding that one form serves both.
        return updateWorkgroup(UpdateWorkgroupRequest.builder().applyMutation(updateWorkgroupRequest).build());
    }

    /**
     * Create a {@link ServiceMetadata} with Redshift Serverless service metadata.
     *
     * @return the {@link ServiceMetadata} for Redshift Serverless.
     */
    static ServiceMetadata serviceMetadata() {
        // This literal must equal SERVICE_METADATA_ID; it is repeated here rather than referenced,
        // so a rename has to touch both. Being static, it gives region and endpoint metadata
        // without building a client.
        return ServiceMetadata.of("redshift-serverless");
    }
}
