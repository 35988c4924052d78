package software.amazon.awssdk.services.lambdacore;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.services.lambdacore.model.CreateNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.CreateNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.model.DeleteNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.DeleteNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.model.GetNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.GetNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.model.InvalidParameterValueException;
import software.amazon.awssdk.services.lambdacore.model.LambdaCoreException;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsResponse;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsResponse;
import software.amazon.awssdk.services.lambdacore.model.NetworkConnectorLimitExceededException;
import software.amazon.awssdk.services.lambdacore.model.ResourceConflictException;
import software.amazon.awssdk.services.lambdacore.model.ResourceNotFoundException;
import software.amazon.awssdk.services.lambdacore.model.ServiceException;
import software.amazon.awssdk.services.lambdacore.model.TooManyRequestsException;
import software.amazon.awssdk.services.lambdacore.model.UpdateNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.UpdateNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.paginators.ListNetworkConnectorVersionsIterable;
import software.amazon.awssdk.services.lambdacore.paginators.ListNetworkConnectorsIterable;

/**
 * Service client for accessing Lambda Core. This can be created using the static {@link #builder()} method.
 *
 * <p>
 * <b>Lambda Core API Reference</b>
 * </p>
 * <p>
 * Native SDK-based entry point control plane
 * </p>
 */
@SdkPublicApi
@ThreadSafe
public interface LambdaCoreClient extends AwsClient {
    /**
     * Shares the value "lambda" with the async client interface and with SERVICE_METADATA_ID
     * below.
     */
    String SERVICE_NAME = "lambda";

    /**
     * Value for looking up the service's metadata from the
     * {@link software.amazon.awssdk.regions.ServiceMetadataProvider}.
     */
    String SERVICE_METADATA_ID = "lambda";

    /**
     * Create an instance of {@link LambdaCoreClient} using the default configuration chain.
     * <p>
     * For more configuration options, use {@link #builder()} instead.
     *
     * @see #builder()
     */
    static LambdaCoreClient create() {
        // Uses the builder with no options set, so every setting comes from the default
        // configuration chain.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link LambdaCoreClient}.
     */
    static LambdaCoreClientBuilder builder() {
        // Each call returns a new builder, so settings made on one never reach another.
        return new DefaultLambdaCoreClientBuilder();
    }

    /**
     * <p>
     * Create a network connector.
     * </p>
     * 
     * @param createNetworkConnectorRequest
     * @return Result of the CreateNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws NetworkConnectorLimitExceededException
     *         Exception indicating that there is only a certain number of network connectors allowed.
     * @throws ResourceConflictException
     *         This resource already exists.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.CreateNetworkConnector
     */
    default CreateNetworkConnectorResponse createNetworkConnector(CreateNetworkConnectorRequest createNetworkConnectorRequest)
            throws ServiceException, TooManyRequestsException, InvalidParameterValueException,
            NetworkConnectorLimitExceededException, ResourceConflictException, AwsServiceException, SdkClientException,
            LambdaCoreException {
        // This interface method only throws UnsupportedOperationException; the built client type
        // must override it to send the request.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Create a network connector.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link CreateNetworkConnectorRequest.Builder} avoiding
     * the need to create one manually via {@link CreateNetworkConnectorRequest#builder()}</b>
     * </p>
     * 
     * @param createNetworkConnectorRequest
     *        A {@link Consumer} that will call methods on {@link CreateNetworkConnectorRequest.Builder} to create a
     *        request.
     * @return Result of the CreateNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws NetworkConnectorLimitExceededException
     *         Exception indicating that there is only a certain number of network connectors allowed.
     * @throws ResourceConflictException
     *         This resource already exists.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.CreateNetworkConnector
     */
    default CreateNetworkConnectorResponse createNetworkConnector(
            Consumer<CreateNetworkConnectorRequest.Builder> createNetworkConnectorRequest) throws ServiceException,
            TooManyRequestsException, InvalidParameterValueException, NetworkConnectorLimitExceededException,
            ResourceConflictException, AwsServiceException, SdkClientException, LambdaCoreException {
        // Builds the request, then delegates to the overload above; exceptions from the consumer
        // propagate to the caller unchanged.
        return createNetworkConnector(CreateNetworkConnectorRequest.builder()
                .applyMutation(createNetworkConnectorRequest).build());
    }

    /**
     * <p>
     * Delete a network connector.
     * </p>
     * 
     * @param deleteNetworkConnectorRequest
     * @return Result of the DeleteNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws ResourceConflictException
     *         This resource already exists.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.DeleteNetworkConnector
     */
    default DeleteNetworkConnectorResponse deleteNetworkConnector(DeleteNetworkConnectorRequest deleteNetworkConnectorRequest)
            throws ServiceException, ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException,
            ResourceConflictException, AwsServiceException, SdkClientException, LambdaCoreException {
        // This interface method only throws UnsupportedOperationException; the built client type
        // must override it to send the request.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Delete a network connector.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link DeleteNetworkConnectorRequest.Builder} avoiding
     * the need to create one manually via {@link DeleteNetworkConnectorRequest#builder()}</b>
     * </p>
     * 
     * @param deleteNetworkConnectorRequest
     *        A {@link Consumer} that will call methods on {@link DeleteNetworkConnectorRequest.Builder} to create a
     *        request.
     * @return Result of the DeleteNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws ResourceConflictException
     *         This resource already exists.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.DeleteNetworkConnector
     */
    default DeleteNetworkConnectorResponse deleteNetworkConnector(
            Consumer<DeleteNetworkConnectorRequest.Builder> deleteNetworkConnectorRequest) throws ServiceException,
            ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException, ResourceConflictException,
            AwsServiceException, SdkClientException, LambdaCoreException {
        // Builds the request, then delegates to the overload above; exceptions from the consumer
        // propagate to the caller unchanged.
        return deleteNetworkConnector(DeleteNetworkConnectorRequest.builder().applyMutation(deleteNetworkConnectorRequest)
                .build());
    }

    /**
     * <p>
     * Retrieve a network connector. By default, the latest version of the network connector is returned.
     * </p>
     * 
     * @param getNetworkConnectorRequest
     * @return Result of the GetNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.GetNetworkConnector
     */
    default GetNetworkConnectorResponse getNetworkConnector(GetNetworkConnectorRequest getNetworkConnectorRequest)
            throws ServiceException, ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException,
            AwsServiceException, SdkClientException, LambdaCoreException {
        // This interface method only throws UnsupportedOperationException; the built client type
        // must override it to send the request.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Retrieve a network connector. By default, the latest version of the network connector is returned.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetNetworkConnectorRequest.Builder} avoiding the
     * need to create one manually via {@link GetNetworkConnectorRequest#builder()}</b>
     * </p>
     * 
     * @param getNetworkConnectorRequest
     *        A {@link Consumer} that will call methods on {@link GetNetworkConnectorRequest.Builder} to create a
     *        request.
     * @return Result of the GetNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.GetNetworkConnector
     */
    default GetNetworkConnectorResponse getNetworkConnector(
            Consumer<GetNetworkConnectorRequest.Builder> getNetworkConnectorRequest) throws ServiceException,
            ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException, AwsServiceException,
            SdkClientException, LambdaCoreException {
        // Builds the request, then delegates to the overload above; exceptions from the consumer
        // propagate to the caller unchanged.
        return getNetworkConnector(GetNetworkConnectorRequest.builder().applyMutation(getNetworkConnectorRequest).build());
    }

    /**
     * <p>
     * List network connector versions.
     * </p>
     * 
     * @param listNetworkConnectorVersionsRequest
     * @return Result of the ListNetworkConnectorVersions operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectorVersions
     */
    default ListNetworkConnectorVersionsResponse listNetworkConnectorVersions(
            ListNetworkConnectorVersionsRequest listNetworkConnectorVersionsRequest) throws ServiceException,
            ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException, AwsServiceException,
            SdkClientException, LambdaCoreException {
        // This interface method only throws UnsupportedOperationException; the built client type
        // must override it to send the request.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * List network connector versions.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link ListNetworkConnectorVersionsRequest.Builder}
     * avoiding the need to create one manually via {@link ListNetworkConnectorVersionsRequest#builder()}</b>
     * </p>
     * 
     * @param listNetworkConnectorVersionsRequest
     *        A {@link Consumer} that will call methods on {@link ListNetworkConnectorVersionsRequest.Builder} to create
     *        a request.
     * @return Result of the ListNetworkConnectorVersions operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectorVersions
     */
    default ListNetworkConnectorVersionsResponse listNetworkConnectorVersions(
            Consumer<ListNetworkConnectorVersionsRequest.Builder> listNetworkConnectorVersionsRequest)
            throws ServiceException, ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException,
            AwsServiceException, SdkClientException, LambdaCoreException {
        // Builds the request, then delegates to the overload above; exceptions from the consumer
        // propagate to the caller unchanged.
        return listNetworkConnectorVersions(ListNetworkConnectorVersionsRequest.builder()
                .applyMutation(listNetworkConnectorVersionsRequest).build());
    }

    /**
     * <p>
     * List network connector versions.
     * </p>
     * <br/>
     * <p>
     * This is a variant of
     * {@link #listNetworkConnectorVersions(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest)}
     * operation. The return type is a {@link software.amazon.awssdk.core.pagination.sync.SdkIterable} and pagination is
     * handled by the SDK. This is a helper function that creates an instance of
     * {@link ListNetworkConnectorVersionsRequest} with the nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectorVersions(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest)}
     * operation.
     * </p>
     * 
     * @param listNetworkConnectorVersionsRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectorVersions
     */
    default ListNetworkConnectorVersionsIterable listNetworkConnectorVersionsPaginator(
            ListNetworkConnectorVersionsRequest listNetworkConnectorVersionsRequest) throws ServiceException,
            ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException, AwsServiceException,
            SdkClientException, LambdaCoreException {
        // Passes this client to the iterable, so page requests go through this client's
        // listNetworkConnectorVersions and fail the same way if it is not overridden.
        return new ListNetworkConnectorVersionsIterable(this, listNetworkConnectorVersionsRequest);
    }

    /**
     * <p>
     * List network connector versions.
     * </p>
     * <br/>
     * <p>
     * This is a variant of
     * {@link #listNetworkConnectorVersions(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest)}
     * operation. The return type is a {@link software.amazon.awssdk.core.pagination.sync.SdkIterable} and pagination is
     * handled by the SDK. This is a helper function that creates an instance of
     * {@link ListNetworkConnectorVersionsRequest} with the nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectorVersions(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest)}
     * operation.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link ListNetworkConnectorVersionsRequest.Builder}
     * avoiding the need to create one manually via {@link ListNetworkConnectorVersionsRequest#builder()}</b>
     * </p>
     * 
     * @param listNetworkConnectorVersionsRequest
     *        A {@link Consumer} that will call methods on {@link ListNetworkConnectorVersionsRequest.Builder} to create
     *        a request.
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectorVersions
     */
    default ListNetworkConnectorVersionsIterable listNetworkConnectorVersionsPaginator(
            Consumer<ListNetworkConnectorVersionsRequest.Builder> listNetworkConnectorVersionsRequest)
            throws ServiceException, ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException,
            AwsServiceException, SdkClientException, LambdaCoreException {
        // Builds the request first, then delegates to the request-taking paginator overload.
        return listNetworkConnectorVersionsPaginator(ListNetworkConnectorVersionsRequest.builder()
                .applyMutation(listNetworkConnectorVersionsRequest).build());
    }

    /**
     * <p>
     * List latest versions of network connectors.
     * </p>
     * 
     * @param listNetworkConnectorsRequest
     * @return Result of the ListNetworkConnectors operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectors
     */
    default ListNetworkConnectorsResponse listNetworkConnectors(ListNetworkConnectorsRequest listNetworkConnectorsRequest)
            throws ServiceException, TooManyRequestsException, InvalidParameterValueException, AwsServiceException,
            SdkClientException, LambdaCoreException {
        // This interface method only throws UnsupportedOperationException; the built client type
        // must override it to send the request.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * List latest versions of network connectors.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link ListNetworkConnectorsRequest.Builder} avoiding
     * the need to create one manually via {@link ListNetworkConnectorsRequest#builder()}</b>
     * </p>
     * 
     * @param listNetworkConnectorsRequest
     *        A {@link Consumer} that will call methods on {@link ListNetworkConnectorsRequest.Builder} to create a
     *        request.
     * @return Result of the ListNetworkConnectors operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectors
     */
    default ListNetworkConnectorsResponse listNetworkConnectors(
            Consumer<ListNetworkConnectorsRequest.Builder> listNetworkConnectorsRequest) throws ServiceException,
            TooManyRequestsException, InvalidParameterValueException, AwsServiceException, SdkClientException,
            LambdaCoreException {
        // Builds the request, then delegates to the overload above; exceptions from the consumer
        // propagate to the caller unchanged.
        return listNetworkConnectors(ListNetworkConnectorsRequest.builder().applyMutation(listNetworkConnectorsRequest)
                .build());
    }

    /**
     * <p>
     * List latest versions of network connectors.
     * </p>
     * <br/>
     * <p>
     * This is a variant of
     * {@link #listNetworkConnectors(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest)}
     * operation. The return type is a {@link software.amazon.awssdk.core.pagination.sync.SdkIterable} and pagination is
     * handled by the SDK. This is a helper function that creates an instance of {@link ListNetworkConnectorsRequest}
     * with the nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectors(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest)}
     * operation.
     * </p>
     * 
     * @param listNetworkConnectorsRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectors
     */
    default ListNetworkConnectorsIterable listNetworkConnectorsPaginator(
            ListNetworkConnectorsRequest listNetworkConnectorsRequest) throws ServiceException, TooManyRequestsException,
            InvalidParameterValueException, AwsServiceException, SdkClientException, LambdaCoreException {
        // Passes this client to the iterable, so page requests go through this client's
        // listNetworkConnectors and fail the same way if it is not overridden.
        return new ListNetworkConnectorsIterable(this, listNetworkConnectorsRequest);
    }

    /**
     * <p>
     * List latest versions of network connectors.
     * </p>
     * <br/>
     * <p>
     * This is a variant of
     * {@link #listNetworkConnectors(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest)}
     * operation. The return type is a {@link software.amazon.awssdk.core.pagination.sync.SdkIterable} and pagination is
     * handled by the SDK. This is a helper function that creates an instance of {@link ListNetworkConnectorsRequest}
     * with the nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectors(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest)}
     * operation.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link ListNetworkConnectorsRequest.Builder} avoiding
     * the need to create one manually via {@link ListNetworkConnectorsRequest#builder()}</b>
     * </p>
     * 
     * @param listNetworkConnectorsRequest
     *        A {@link Consumer} that will call methods on {@link ListNetworkConnectorsRequest.Builder} to create a
     *        request.
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.ListNetworkConnectors
     */
    default ListNetworkConnectorsIterable listNetworkConnectorsPaginator(
            Consumer<ListNetworkConnectorsRequest.Builder> listNetworkConnectorsRequest) throws ServiceException,
            TooManyRequestsException, InvalidParameterValueException, AwsServiceException, SdkClientException,
            LambdaCoreException {
        // Builds the request first, then delegates to the request-taking paginator overload.
        return listNetworkConnectorsPaginator(ListNetworkConnectorsRequest.builder().applyMutation(listNetworkConnectorsRequest)
                .build());
    }

    /**
     * <p>
     * Update description or traffic dial of a network connector.
     * </p>
     * 
     * @param updateNetworkConnectorRequest
     * @return Result of the UpdateNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws NetworkConnectorLimitExceededException
     *         Exception indicating that there is only a certain number of network connectors allowed.
     * @throws ResourceConflictException
     *         This resource already exists.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.UpdateNetworkConnector
     */
    default UpdateNetworkConnectorResponse updateNetworkConnector(UpdateNetworkConnectorRequest updateNetworkConnectorRequest)
            throws ServiceException, ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException,
            NetworkConnectorLimitExceededException, ResourceConflictException, AwsServiceException, SdkClientException,
            LambdaCoreException {
        // This interface method only throws UnsupportedOperationException; the built client type
        // must override it to send the request.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Update description or traffic dial of a network connector.
     * </p>
     * <br/>
     * <p>
     * <b>This is a convenience which creates an instance of the {@link UpdateNetworkConnectorRequest.Builder} avoiding
     * the need to create one manually via {@link UpdateNetworkConnectorRequest#builder()}</b>
     * </p>
     * 
     * @param updateNetworkConnectorRequest
     *        A {@link Consumer} that will call methods on {@link UpdateNetworkConnectorRequest.Builder} to create a
     *        request.
     * @return Result of the UpdateNetworkConnector operation returned by the service.
     * @throws ServiceException
     *         Your request could not be processed at this time. Try again.
     * @throws ResourceNotFoundException
     *         The requested resource does not exist.
     * @throws TooManyRequestsException
     * @throws InvalidParameterValueException
     *         The specified value does not meet the constraints set out by the service team.
     * @throws NetworkConnectorLimitExceededException
     *         Exception indicating that there is only a certain number of network connectors allowed.
     * @throws ResourceConflictException
     *         This resource already exists.
     * @throws AwsServiceException
     *         Base class for all exceptions thrown on the server side.
     * @throws SdkClientException
     *         If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws LambdaCoreException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @sample LambdaCoreClient.UpdateNetworkConnector
     */
    default UpdateNetworkConnectorResponse updateNetworkConnector(
            Consumer<UpdateNetworkConnectorRequest.Builder> updateNetworkConnectorRequest) throws ServiceException,
            ResourceNotFoundException, TooManyRequestsException, InvalidParameterValueException,
            NetworkConnectorLimitExceededException, ResourceConflictException, AwsServiceException, SdkClientException,
            LambdaCoreException {
        // Builds the request, then delegates to the overload above; exceptions from the consumer
        // propagate to the caller unchanged.
        return updateNetworkConnector(UpdateNetworkConnectorRequest.builder().applyMutation(updateNetworkConnectorRequest)
                .build());
    }

    /**
     * Returns the {@link ServiceMetadata} for this client, which contains metadata like the service name and default
     * region.
     */
    static ServiceMetadata serviceMetadata() {
        // Looks up metadata by SERVICE_METADATA_ID, so changing that constant changes what is
        // returned here.
        return ServiceMetadata.of(SERVICE_METADATA_ID);
    }

    /**
     * Throws UnsupportedOperationException unless the implementing client overrides it.
     */
    @Override
    default LambdaCoreServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }
}
