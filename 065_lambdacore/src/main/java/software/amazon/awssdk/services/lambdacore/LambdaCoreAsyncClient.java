package software.amazon.awssdk.services.lambdacore;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.services.lambdacore.model.CreateNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.CreateNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.model.DeleteNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.DeleteNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.model.GetNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.GetNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsResponse;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsResponse;
import software.amazon.awssdk.services.lambdacore.model.UpdateNetworkConnectorRequest;
import software.amazon.awssdk.services.lambdacore.model.UpdateNetworkConnectorResponse;
import software.amazon.awssdk.services.lambdacore.paginators.ListNetworkConnectorVersionsPublisher;
import software.amazon.awssdk.services.lambdacore.paginators.ListNetworkConnectorsPublisher;

/**
 * Service client for accessing Lambda Core asynchronously. This can be created using the static
 * {@link #builder()} method.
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
public interface LambdaCoreAsyncClient extends AwsClient {
    /**
     * Shares the value "lambda" with the sync client interface and with SERVICE_METADATA_ID below.
     */
    String SERVICE_NAME = "lambda";

    /**
     * Value for looking up the service's metadata from the
     * {@link software.amazon.awssdk.regions.ServiceMetadataProvider}.
     */
    String SERVICE_METADATA_ID = "lambda";

    /**
     * Create an instance of {@link LambdaCoreAsyncClient} using the default configuration chain.
     * <p>
     * For more configuration options, use {@link #builder()} instead.
     *
     * @see #builder()
     */
    static LambdaCoreAsyncClient create() {
        // Uses the builder with no options set, so every setting comes from the default
        // configuration chain.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link LambdaCoreAsyncClient}.
     */
    static LambdaCoreAsyncClientBuilder builder() {
        // Each call returns a new builder, so settings made on one never reach another.
        return new DefaultLambdaCoreAsyncClientBuilder();
    }

    /**
     * <p>
     * Create a network connector.
     * </p>
     * 
     * @param createNetworkConnectorRequest
     * @return A Java Future containing the result of the CreateNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         <li>NetworkConnectorLimitExceededException Exception indicating that there is only a certain number of
     *         network connectors allowed.</li>
     *         <li>ResourceConflictException This resource already exists.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.CreateNetworkConnector
     */
    default CompletableFuture<CreateNetworkConnectorResponse> createNetworkConnector(
        CreateNetworkConnectorRequest createNetworkConnectorRequest) {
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
     * @return A Java Future containing the result of the CreateNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         <li>NetworkConnectorLimitExceededException Exception indicating that there is only a certain number of
     *         network connectors allowed.</li>
     *         <li>ResourceConflictException This resource already exists.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.CreateNetworkConnector
     */
    default CompletableFuture<CreateNetworkConnectorResponse> createNetworkConnector(
        Consumer<CreateNetworkConnectorRequest.Builder> createNetworkConnectorRequest) {
        // Builds the request before calling the overload above, so a failure inside the consumer
        // or in build() throws here rather than completing the future exceptionally.
        return createNetworkConnector(CreateNetworkConnectorRequest.builder().applyMutation(createNetworkConnectorRequest)
            .build());
    }

    /**
     * <p>
     * Delete a network connector.
     * </p>
     * 
     * @param deleteNetworkConnectorRequest
     * @return A Java Future containing the result of the DeleteNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         <li>ResourceConflictException This resource already exists.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.DeleteNetworkConnector
     */
    default CompletableFuture<DeleteNetworkConnectorResponse> deleteNetworkConnector(
        DeleteNetworkConnectorRequest deleteNetworkConnectorRequest) {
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
     * @return A Java Future containing the result of the DeleteNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         <li>ResourceConflictException This resource already exists.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.DeleteNetworkConnector
     */
    default CompletableFuture<DeleteNetworkConnectorResponse> deleteNetworkConnector(
        Consumer<DeleteNetworkConnectorRequest.Builder> deleteNetworkConnectorRequest) {
        // Builds the request before calling the overload above, so a failure inside the consumer
        // or in build() throws here rather than completing the future exceptionally.
        return deleteNetworkConnector(DeleteNetworkConnectorRequest.builder().applyMutation(deleteNetworkConnectorRequest)
            .build());
    }

    /**
     * <p>
     * Retrieve a network connector. By default, the latest version of the network connector is returned.
     * </p>
     * 
     * @param getNetworkConnectorRequest
     * @return A Java Future containing the result of the GetNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.GetNetworkConnector
     */
    default CompletableFuture<GetNetworkConnectorResponse> getNetworkConnector(
        GetNetworkConnectorRequest getNetworkConnectorRequest) {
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
     * @return A Java Future containing the result of the GetNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.GetNetworkConnector
     */
    default CompletableFuture<GetNetworkConnectorResponse> getNetworkConnector(
        Consumer<GetNetworkConnectorRequest.Builder> getNetworkConnectorRequest) {
        // Builds the request before calling the overload above, so a failure inside the consumer
        // or in build() throws here rather than completing the future exceptionally.
        return getNetworkConnector(GetNetworkConnectorRequest.builder().applyMutation(getNetworkConnectorRequest).build());
    }

    /**
     * <p>
     * List network connector versions.
     * </p>
     * 
     * @param listNetworkConnectorVersionsRequest
     * @return A Java Future containing the result of the ListNetworkConnectorVersions operation returned by the
     *         service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectorVersions
     */
    default CompletableFuture<ListNetworkConnectorVersionsResponse> listNetworkConnectorVersions(
        ListNetworkConnectorVersionsRequest listNetworkConnectorVersionsRequest) {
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
     * @return A Java Future containing the result of the ListNetworkConnectorVersions operation returned by the
     *         service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectorVersions
     */
    default CompletableFuture<ListNetworkConnectorVersionsResponse> listNetworkConnectorVersions(
        Consumer<ListNetworkConnectorVersionsRequest.Builder> listNetworkConnectorVersionsRequest) {
        // Builds the request before calling the overload above, so a failure inside the consumer
        // or in build() throws here rather than completing the future exceptionally.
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
     * operation. The return type is a {@link software.amazon.awssdk.core.async.SdkPublisher} and pagination is
     * handled by the SDK. This is a helper function that creates an instance of
     * {@link ListNetworkConnectorVersionsRequest} with the nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectorVersions(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest)}
     * operation asynchronously.
     * </p>
     * 
     * @param listNetworkConnectorVersionsRequest
     * @return A custom publisher containing the result of the ListNetworkConnectorVersions operation returned by the
     *         service.<br/>
     *         The returned publisher can complete exceptionally with the following exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectorVersions
     */
    default ListNetworkConnectorVersionsPublisher listNetworkConnectorVersionsPaginator(
        ListNetworkConnectorVersionsRequest listNetworkConnectorVersionsRequest) {
        // Passes this client to the publisher, so page requests go through this client's
        // listNetworkConnectorVersions and fail the same way if it is not overridden.
        return new ListNetworkConnectorVersionsPublisher(this, listNetworkConnectorVersionsRequest);
    }

    /**
     * <p>
     * List network connector versions.
     * </p>
     * <br/>
     * <p>
     * This is a variant of
     * {@link #listNetworkConnectorVersions(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest)}
     * operation. The return type is a {@link software.amazon.awssdk.core.async.SdkPublisher} and pagination is
     * handled by the SDK. This is a helper function that creates an instance of
     * {@link ListNetworkConnectorVersionsRequest} with the nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectorVersions(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest)}
     * operation asynchronously.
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
     * @return A custom publisher containing the result of the ListNetworkConnectorVersions operation returned by the
     *         service.<br/>
     *         The returned publisher can complete exceptionally with the following exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectorVersions
     */
    default ListNetworkConnectorVersionsPublisher listNetworkConnectorVersionsPaginator(
        Consumer<ListNetworkConnectorVersionsRequest.Builder> listNetworkConnectorVersionsRequest) {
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
     * @return A Java Future containing the result of the ListNetworkConnectors operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectors
     */
    default CompletableFuture<ListNetworkConnectorsResponse> listNetworkConnectors(
        ListNetworkConnectorsRequest listNetworkConnectorsRequest) {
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
     * @return A Java Future containing the result of the ListNetworkConnectors operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectors
     */
    default CompletableFuture<ListNetworkConnectorsResponse> listNetworkConnectors(
        Consumer<ListNetworkConnectorsRequest.Builder> listNetworkConnectorsRequest) {
        // Builds the request before calling the overload above, so a failure inside the consumer
        // or in build() throws here rather than completing the future exceptionally.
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
     * operation. The return type is a {@link software.amazon.awssdk.core.async.SdkPublisher} and pagination is handled
     * by the SDK. This is a helper function that creates an instance of {@link ListNetworkConnectorsRequest} with the
     * nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectors(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest)}
     * operation asynchronously.
     * </p>
     * 
     * @param listNetworkConnectorsRequest
     * @return A custom publisher containing the result of the ListNetworkConnectors operation returned by the service.<br/>
     *         The returned publisher can complete exceptionally with the following exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectors
     */
    default ListNetworkConnectorsPublisher listNetworkConnectorsPaginator(
        ListNetworkConnectorsRequest listNetworkConnectorsRequest) {
        // Passes this client to the publisher, so page requests go through this client's
        // listNetworkConnectors and fail the same way if it is not overridden.
        return new ListNetworkConnectorsPublisher(this, listNetworkConnectorsRequest);
    }

    /**
     * <p>
     * List latest versions of network connectors.
     * </p>
     * <br/>
     * <p>
     * This is a variant of
     * {@link #listNetworkConnectors(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest)}
     * operation. The return type is a {@link software.amazon.awssdk.core.async.SdkPublisher} and pagination is handled
     * by the SDK. This is a helper function that creates an instance of {@link ListNetworkConnectorsRequest} with the
     * nextToken request parameter provided, and invokes the
     * {@link #listNetworkConnectors(software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest)}
     * operation asynchronously.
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
     * @return A custom publisher containing the result of the ListNetworkConnectors operation returned by the service.<br/>
     *         The returned publisher can complete exceptionally with the following exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.ListNetworkConnectors
     */
    default ListNetworkConnectorsPublisher listNetworkConnectorsPaginator(
        Consumer<ListNetworkConnectorsRequest.Builder> listNetworkConnectorsRequest) {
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
     * @return A Java Future containing the result of the UpdateNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         <li>NetworkConnectorLimitExceededException Exception indicating that there is only a certain number of
     *         network connectors allowed.</li>
     *         <li>ResourceConflictException This resource already exists.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.UpdateNetworkConnector
     */
    default CompletableFuture<UpdateNetworkConnectorResponse> updateNetworkConnector(
        UpdateNetworkConnectorRequest updateNetworkConnectorRequest) {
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
     * @return A Java Future containing the result of the UpdateNetworkConnector operation returned by the service.<br/>
     *         The CompletableFuture returned by this method can be completed exceptionally with the following
     *         exceptions.
     *         <ul>
     *         <li>ServiceException Your request could not be processed at this time. Try again.</li>
     *         <li>ResourceNotFoundException The requested resource does not exist.</li>
     *         <li>TooManyRequestsException</li>
     *         <li>InvalidParameterValueException The specified value does not meet the constraints set out by the service
     *         team.</li>
     *         <li>NetworkConnectorLimitExceededException Exception indicating that there is only a certain number of
     *         network connectors allowed.</li>
     *         <li>ResourceConflictException This resource already exists.</li>
     *         </ul>
     * @sample LambdaCoreAsyncClient.UpdateNetworkConnector
     */
    default CompletableFuture<UpdateNetworkConnectorResponse> updateNetworkConnector(
        Consumer<UpdateNetworkConnectorRequest.Builder> updateNetworkConnectorRequest) {
        // Builds the request before calling the overload above, so a failure inside the consumer
        // or in build() throws here rather than completing the future exceptionally.
        return updateNetworkConnector(UpdateNetworkConnectorRequest.builder().applyMutation(updateNetworkConnectorRequest)
            .build());
    }

    /**
     * Throws UnsupportedOperationException unless the implementing client overrides it.
     */
    @Override
    default LambdaCoreServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }
}
