package software.amazon.awssdk.services.lambdaweb;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.services.lambdaweb.model.CreateWebFunctionEndpointRequest;
import software.amazon.awssdk.services.lambdaweb.model.CreateWebFunctionEndpointResponse;
import software.amazon.awssdk.services.lambdaweb.model.CreateWebFunctionRequest;
import software.amazon.awssdk.services.lambdaweb.model.CreateWebFunctionResponse;
import software.amazon.awssdk.services.lambdaweb.model.CreateWebFunctionRevisionRequest;
import software.amazon.awssdk.services.lambdaweb.model.CreateWebFunctionRevisionResponse;
import software.amazon.awssdk.services.lambdaweb.model.DeleteResourcePolicyRequest;
import software.amazon.awssdk.services.lambdaweb.model.DeleteResourcePolicyResponse;
import software.amazon.awssdk.services.lambdaweb.model.DeleteWebFunctionEndpointRequest;
import software.amazon.awssdk.services.lambdaweb.model.DeleteWebFunctionEndpointResponse;
import software.amazon.awssdk.services.lambdaweb.model.DeleteWebFunctionRequest;
import software.amazon.awssdk.services.lambdaweb.model.DeleteWebFunctionResponse;
import software.amazon.awssdk.services.lambdaweb.model.DeleteWebFunctionRevisionRequest;
import software.amazon.awssdk.services.lambdaweb.model.DeleteWebFunctionRevisionResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetResourcePolicyRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetResourcePolicyResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebAccountSettingsRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebAccountSettingsResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionEndpointRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionEndpointResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRevisionRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRevisionResponse;
import software.amazon.awssdk.services.lambdaweb.model.ListTagsRequest;
import software.amazon.awssdk.services.lambdaweb.model.ListTagsResponse;
import software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionEndpointsRequest;
import software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionEndpointsResponse;
import software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionRevisionsRequest;
import software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionRevisionsResponse;
import software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionsRequest;
import software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionsResponse;
import software.amazon.awssdk.services.lambdaweb.model.PutResourcePolicyRequest;
import software.amazon.awssdk.services.lambdaweb.model.PutResourcePolicyResponse;
import software.amazon.awssdk.services.lambdaweb.model.TagResourceRequest;
import software.amazon.awssdk.services.lambdaweb.model.TagResourceResponse;
import software.amazon.awssdk.services.lambdaweb.model.UntagResourceRequest;
import software.amazon.awssdk.services.lambdaweb.model.UntagResourceResponse;
import software.amazon.awssdk.services.lambdaweb.model.UpdateWebFunctionEndpointRequest;
import software.amazon.awssdk.services.lambdaweb.model.UpdateWebFunctionEndpointResponse;
import software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionEndpointsPublisher;
import software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionRevisionsPublisher;
import software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionsPublisher;
import software.amazon.awssdk.services.lambdaweb.waiters.LambdaWebAsyncWaiter;

/**
 * Service client for accessing Lambda Web asynchronously. This can be created using the static {@link #builder()} method.
 */
@SdkPublicApi
@ThreadSafe
public interface LambdaWebAsyncClient extends AwsClient {
    /**
     * Both this name and the metadata id below are "lambda", so the web function operations share
     * that service's identity rather than a separate one.
     */
    String SERVICE_NAME = "lambda";

    /**
     * Value for looking up the service's metadata from the
     * {@link software.amazon.awssdk.regions.ServiceMetadataProvider}.
     */
    String SERVICE_METADATA_ID = "lambda";

    /**
     * Create a web function.
     *
     * @param createWebFunctionRequest
     * @return A Java Future containing the result of the CreateWebFunction operation returned by the service.
     */
    default CompletableFuture<CreateWebFunctionResponse> createWebFunction(CreateWebFunctionRequest createWebFunctionRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a web function.
     * <br/>
     * This is a convenience which creates an instance of the {@link CreateWebFunctionRequest.Builder} avoiding the
     * need to create one manually via {@link CreateWebFunctionRequest#builder()}
     *
     * @param createWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link CreateWebFunctionRequest.Builder} to create a request.
     * @return A Java Future containing the result of the CreateWebFunction operation returned by the service.
     */
    default CompletableFuture<CreateWebFunctionResponse> createWebFunction(
            Consumer<CreateWebFunctionRequest.Builder> createWebFunctionRequest) {
        // The request is built from a fresh builder, so fields the consumer leaves unset keep
        // their builder defaults; the work then goes through the request overload above.
        return createWebFunction(CreateWebFunctionRequest.builder().applyMutation(createWebFunctionRequest).build());
    }

    /**
     * Create a web function endpoint.
     *
     * @param createWebFunctionEndpointRequest
     * @return A Java Future containing the result of the CreateWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<CreateWebFunctionEndpointResponse> createWebFunctionEndpoint(
            CreateWebFunctionEndpointRequest createWebFunctionEndpointRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a web function endpoint.
     * <br/>
     * This is a convenience which creates an instance of the {@link CreateWebFunctionEndpointRequest.Builder} avoiding
     * the need to create one manually via {@link CreateWebFunctionEndpointRequest#builder()}
     *
     * @param createWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link CreateWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the CreateWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<CreateWebFunctionEndpointResponse> createWebFunctionEndpoint(
            Consumer<CreateWebFunctionEndpointRequest.Builder> createWebFunctionEndpointRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return createWebFunctionEndpoint(CreateWebFunctionEndpointRequest.builder().applyMutation(createWebFunctionEndpointRequest)
                .build());
    }

    /**
     * Create a new revision for a web function.
     *
     * @param createWebFunctionRevisionRequest
     * @return A Java Future containing the result of the CreateWebFunctionRevision operation returned by the service.
     */
    default CompletableFuture<CreateWebFunctionRevisionResponse> createWebFunctionRevision(
            CreateWebFunctionRevisionRequest createWebFunctionRevisionRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a new revision for a web function.
     * <br/>
     * This is a convenience which creates an instance of the {@link CreateWebFunctionRevisionRequest.Builder} avoiding
     * the need to create one manually via {@link CreateWebFunctionRevisionRequest#builder()}
     *
     * @param createWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link CreateWebFunctionRevisionRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the CreateWebFunctionRevision operation returned by the service.
     */
    default CompletableFuture<CreateWebFunctionRevisionResponse> createWebFunctionRevision(
            Consumer<CreateWebFunctionRevisionRequest.Builder> createWebFunctionRevisionRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return createWebFunctionRevision(CreateWebFunctionRevisionRequest.builder().applyMutation(createWebFunctionRevisionRequest)
                .build());
    }

    /**
     * Deletes a resource policy.
     *
     * @param deleteResourcePolicyRequest
     * @return A Java Future containing the result of the DeleteResourcePolicy operation returned by the service.
     */
    default CompletableFuture<DeleteResourcePolicyResponse> deleteResourcePolicy(
            DeleteResourcePolicyRequest deleteResourcePolicyRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Deletes a resource policy.
     * <br/>
     * This is a convenience which creates an instance of the {@link DeleteResourcePolicyRequest.Builder} avoiding the
     * need to create one manually via {@link DeleteResourcePolicyRequest#builder()}
     *
     * @param deleteResourcePolicyRequest
     *        A {@link Consumer} that will call methods on {@link DeleteResourcePolicyRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the DeleteResourcePolicy operation returned by the service.
     */
    default CompletableFuture<DeleteResourcePolicyResponse> deleteResourcePolicy(
            Consumer<DeleteResourcePolicyRequest.Builder> deleteResourcePolicyRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return deleteResourcePolicy(DeleteResourcePolicyRequest.builder().applyMutation(deleteResourcePolicyRequest).build());
    }

    /**
     * Delete a web function.
     *
     * @param deleteWebFunctionRequest
     * @return A Java Future containing the result of the DeleteWebFunction operation returned by the service.
     */
    default CompletableFuture<DeleteWebFunctionResponse> deleteWebFunction(DeleteWebFunctionRequest deleteWebFunctionRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Delete a web function.
     * <br/>
     * This is a convenience which creates an instance of the {@link DeleteWebFunctionRequest.Builder} avoiding the need
     * to create one manually via {@link DeleteWebFunctionRequest#builder()}
     *
     * @param deleteWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link DeleteWebFunctionRequest.Builder} to create a request.
     * @return A Java Future containing the result of the DeleteWebFunction operation returned by the service.
     */
    default CompletableFuture<DeleteWebFunctionResponse> deleteWebFunction(
            Consumer<DeleteWebFunctionRequest.Builder> deleteWebFunctionRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return deleteWebFunction(DeleteWebFunctionRequest.builder().applyMutation(deleteWebFunctionRequest).build());
    }

    /**
     * Delete the endpoint for a web function.
     *
     * @param deleteWebFunctionEndpointRequest
     * @return A Java Future containing the result of the DeleteWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<DeleteWebFunctionEndpointResponse> deleteWebFunctionEndpoint(
            DeleteWebFunctionEndpointRequest deleteWebFunctionEndpointRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Delete the endpoint for a web function.
     * <br/>
     * This is a convenience which creates an instance of the {@link DeleteWebFunctionEndpointRequest.Builder} avoiding
     * the need to create one manually via {@link DeleteWebFunctionEndpointRequest#builder()}
     *
     * @param deleteWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link DeleteWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the DeleteWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<DeleteWebFunctionEndpointResponse> deleteWebFunctionEndpoint(
            Consumer<DeleteWebFunctionEndpointRequest.Builder> deleteWebFunctionEndpointRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return deleteWebFunctionEndpoint(DeleteWebFunctionEndpointRequest.builder()
                .applyMutation(deleteWebFunctionEndpointRequest).build());
    }

    /**
     * Delete a web function revision.
     *
     * @param deleteWebFunctionRevisionRequest
     * @return A Java Future containing the result of the DeleteWebFunctionRevision operation returned by the service.
     */
    default CompletableFuture<DeleteWebFunctionRevisionResponse> deleteWebFunctionRevision(
            DeleteWebFunctionRevisionRequest deleteWebFunctionRevisionRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Delete a web function revision.
     * <br/>
     * This is a convenience which creates an instance of the {@link DeleteWebFunctionRevisionRequest.Builder} avoiding
     * the need to create one manually via {@link DeleteWebFunctionRevisionRequest#builder()}
     *
     * @param deleteWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link DeleteWebFunctionRevisionRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the DeleteWebFunctionRevision operation returned by the service.
     */
    default CompletableFuture<DeleteWebFunctionRevisionResponse> deleteWebFunctionRevision(
            Consumer<DeleteWebFunctionRevisionRequest.Builder> deleteWebFunctionRevisionRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return deleteWebFunctionRevision(DeleteWebFunctionRevisionRequest.builder()
                .applyMutation(deleteWebFunctionRevisionRequest).build());
    }

    /**
     * Returns a resource policy.
     *
     * @param getResourcePolicyRequest
     * @return A Java Future containing the result of the GetResourcePolicy operation returned by the service.
     */
    default CompletableFuture<GetResourcePolicyResponse> getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a resource policy.
     * <br/>
     * This is a convenience which creates an instance of the {@link GetResourcePolicyRequest.Builder} avoiding the need
     * to create one manually via {@link GetResourcePolicyRequest#builder()}
     *
     * @param getResourcePolicyRequest
     *        A {@link Consumer} that will call methods on {@link GetResourcePolicyRequest.Builder} to create a request.
     * @return A Java Future containing the result of the GetResourcePolicy operation returned by the service.
     */
    default CompletableFuture<GetResourcePolicyResponse> getResourcePolicy(
            Consumer<GetResourcePolicyRequest.Builder> getResourcePolicyRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return getResourcePolicy(GetResourcePolicyRequest.builder().applyMutation(getResourcePolicyRequest).build());
    }

    /**
     * Returns details about your web functions account settings.
     *
     * @param getWebAccountSettingsRequest
     * @return A Java Future containing the result of the GetWebAccountSettings operation returned by the service.
     */
    default CompletableFuture<GetWebAccountSettingsResponse> getWebAccountSettings(
            GetWebAccountSettingsRequest getWebAccountSettingsRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns details about your web functions account settings.
     * <br/>
     * This is a convenience which creates an instance of the {@link GetWebAccountSettingsRequest.Builder} avoiding the
     * need to create one manually via {@link GetWebAccountSettingsRequest#builder()}
     *
     * @param getWebAccountSettingsRequest
     *        A {@link Consumer} that will call methods on {@link GetWebAccountSettingsRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the GetWebAccountSettings operation returned by the service.
     */
    default CompletableFuture<GetWebAccountSettingsResponse> getWebAccountSettings(
            Consumer<GetWebAccountSettingsRequest.Builder> getWebAccountSettingsRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return getWebAccountSettings(GetWebAccountSettingsRequest.builder().applyMutation(getWebAccountSettingsRequest).build());
    }

    /**
     * Returns information about a web function.
     *
     * @param getWebFunctionRequest
     * @return A Java Future containing the result of the GetWebFunction operation returned by the service.
     */
    default CompletableFuture<GetWebFunctionResponse> getWebFunction(GetWebFunctionRequest getWebFunctionRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns information about a web function.
     * <br/>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRequest.Builder} avoiding the need to
     * create one manually via {@link GetWebFunctionRequest#builder()}
     *
     * @param getWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRequest.Builder} to create a request.
     * @return A Java Future containing the result of the GetWebFunction operation returned by the service.
     */
    default CompletableFuture<GetWebFunctionResponse> getWebFunction(
            Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return getWebFunction(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build());
    }

    /**
     * Returns information about a web function endpoint.
     *
     * @param getWebFunctionEndpointRequest
     * @return A Java Future containing the result of the GetWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<GetWebFunctionEndpointResponse> getWebFunctionEndpoint(
            GetWebFunctionEndpointRequest getWebFunctionEndpointRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns information about a web function endpoint.
     * <br/>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the
     * need to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the GetWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<GetWebFunctionEndpointResponse> getWebFunctionEndpoint(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return getWebFunctionEndpoint(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest)
                .build());
    }

    /**
     * Returns information about the revision of a web function.
     *
     * @param getWebFunctionRevisionRequest
     * @return A Java Future containing the result of the GetWebFunctionRevision operation returned by the service.
     */
    default CompletableFuture<GetWebFunctionRevisionResponse> getWebFunctionRevision(
            GetWebFunctionRevisionRequest getWebFunctionRevisionRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns information about the revision of a web function.
     * <br/>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRevisionRequest.Builder} avoiding the
     * need to create one manually via {@link GetWebFunctionRevisionRequest#builder()}
     *
     * @param getWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRevisionRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the GetWebFunctionRevision operation returned by the service.
     */
    default CompletableFuture<GetWebFunctionRevisionResponse> getWebFunctionRevision(
            Consumer<GetWebFunctionRevisionRequest.Builder> getWebFunctionRevisionRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return getWebFunctionRevision(GetWebFunctionRevisionRequest.builder().applyMutation(getWebFunctionRevisionRequest)
                .build());
    }

    /**
     * Returns a list of tags for a resource.
     *
     * @param listTagsRequest
     * @return A Java Future containing the result of the ListTags operation returned by the service.
     */
    default CompletableFuture<ListTagsResponse> listTags(ListTagsRequest listTagsRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a list of tags for a resource.
     * <br/>
     * This is a convenience which creates an instance of the {@link ListTagsRequest.Builder} avoiding the need to create
     * one manually via {@link ListTagsRequest#builder()}
     *
     * @param listTagsRequest
     *        A {@link Consumer} that will call methods on {@link ListTagsRequest.Builder} to create a request.
     * @return A Java Future containing the result of the ListTags operation returned by the service.
     */
    default CompletableFuture<ListTagsResponse> listTags(Consumer<ListTagsRequest.Builder> listTagsRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return listTags(ListTagsRequest.builder().applyMutation(listTagsRequest).build());
    }

    /**
     * Returns information about web function endpoints.
     *
     * @param listWebFunctionEndpointsRequest
     * @return A Java Future containing the result of the ListWebFunctionEndpoints operation returned by the service.
     */
    default CompletableFuture<ListWebFunctionEndpointsResponse> listWebFunctionEndpoints(
            ListWebFunctionEndpointsRequest listWebFunctionEndpointsRequest) {
        // This default only throws and the paginator below is handed this client, so if an
        // implementation does not override this method, paging through endpoints cannot work.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns information about web function endpoints.
     * <br/>
     * This is a convenience which creates an instance of the {@link ListWebFunctionEndpointsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionEndpointsRequest#builder()}
     *
     * @param listWebFunctionEndpointsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionEndpointsRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the ListWebFunctionEndpoints operation returned by the service.
     */
    default CompletableFuture<ListWebFunctionEndpointsResponse> listWebFunctionEndpoints(
            Consumer<ListWebFunctionEndpointsRequest.Builder> listWebFunctionEndpointsRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return listWebFunctionEndpoints(ListWebFunctionEndpointsRequest.builder().applyMutation(listWebFunctionEndpointsRequest)
                .build());
    }

    /**
     * This is a variant of {@link #listWebFunctionEndpoints(software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionEndpointsRequest)}
     * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
     *
     * @param listWebFunctionEndpointsRequest
     * @return A custom publisher that can be subscribed to request a stream of response pages.
     */
    default ListWebFunctionEndpointsPublisher listWebFunctionEndpointsPaginator(
            ListWebFunctionEndpointsRequest listWebFunctionEndpointsRequest) {
        // This only constructs the publisher and makes no call here; the publisher is handed this
        // client and the starting request.
        return new ListWebFunctionEndpointsPublisher(this, listWebFunctionEndpointsRequest);
    }

    /**
     * This is a variant of {@link #listWebFunctionEndpoints(software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionEndpointsRequest)}
     * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
     * <br/>
     * This is a convenience which creates an instance of the {@link ListWebFunctionEndpointsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionEndpointsRequest#builder()}
     *
     * @param listWebFunctionEndpointsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionEndpointsRequest.Builder} to create a
     *        request.
     * @return A custom publisher that can be subscribed to request a stream of response pages.
     */
    default ListWebFunctionEndpointsPublisher listWebFunctionEndpointsPaginator(
            Consumer<ListWebFunctionEndpointsRequest.Builder> listWebFunctionEndpointsRequest) {
        // Building goes through the request overload, so an override of that overload also covers
        // this form.
        return listWebFunctionEndpointsPaginator(ListWebFunctionEndpointsRequest.builder()
                .applyMutation(listWebFunctionEndpointsRequest).build());
    }

    /**
     * Returns information about the revisions for a web function.
     *
     * @param listWebFunctionRevisionsRequest
     * @return A Java Future containing the result of the ListWebFunctionRevisions operation returned by the service.
     */
    default CompletableFuture<ListWebFunctionRevisionsResponse> listWebFunctionRevisions(
            ListWebFunctionRevisionsRequest listWebFunctionRevisionsRequest) {
        // This default only throws and the paginator below is handed this client, so if an
        // implementation does not override this method, paging through revisions cannot work.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns information about the revisions for a web function.
     * <br/>
     * This is a convenience which creates an instance of the {@link ListWebFunctionRevisionsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionRevisionsRequest#builder()}
     *
     * @param listWebFunctionRevisionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionRevisionsRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the ListWebFunctionRevisions operation returned by the service.
     */
    default CompletableFuture<ListWebFunctionRevisionsResponse> listWebFunctionRevisions(
            Consumer<ListWebFunctionRevisionsRequest.Builder> listWebFunctionRevisionsRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return listWebFunctionRevisions(ListWebFunctionRevisionsRequest.builder().applyMutation(listWebFunctionRevisionsRequest)
                .build());
    }

    /**
     * This is a variant of
     * {@link #listWebFunctionRevisions(software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionRevisionsRequest)}
     * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
     *
     * @param listWebFunctionRevisionsRequest
     * @return A custom publisher that can be subscribed to request a stream of response pages.
     */
    default ListWebFunctionRevisionsPublisher listWebFunctionRevisionsPaginator(
            ListWebFunctionRevisionsRequest listWebFunctionRevisionsRequest) {
        // This only constructs the publisher and makes no call here; the publisher is handed this
        // client and the starting request.
        return new ListWebFunctionRevisionsPublisher(this, listWebFunctionRevisionsRequest);
    }

    /**
     * This is a variant of
     * {@link #listWebFunctionRevisions(software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionRevisionsRequest)}
     * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
     * <br/>
     * This is a convenience which creates an instance of the {@link ListWebFunctionRevisionsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionRevisionsRequest#builder()}
     *
     * @param listWebFunctionRevisionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionRevisionsRequest.Builder} to create a
     *        request.
     * @return A custom publisher that can be subscribed to request a stream of response pages.
     */
    default ListWebFunctionRevisionsPublisher listWebFunctionRevisionsPaginator(
            Consumer<ListWebFunctionRevisionsRequest.Builder> listWebFunctionRevisionsRequest) {
        // Building goes through the request overload, so an override of that overload also covers
        // this form.
        return listWebFunctionRevisionsPaginator(ListWebFunctionRevisionsRequest.builder()
                .applyMutation(listWebFunctionRevisionsRequest).build());
    }

    /**
     * Returns information about your web functions.
     *
     * @param listWebFunctionsRequest
     * @return A Java Future containing the result of the ListWebFunctions operation returned by the service.
     */
    default CompletableFuture<ListWebFunctionsResponse> listWebFunctions(ListWebFunctionsRequest listWebFunctionsRequest) {
        // This default only throws and the paginator below is handed this client, so if an
        // implementation does not override this method, paging through functions cannot work.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns information about your web functions.
     * <br/>
     * This is a convenience which creates an instance of the {@link ListWebFunctionsRequest.Builder} avoiding the need to
     * create one manually via {@link ListWebFunctionsRequest#builder()}
     *
     * @param listWebFunctionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionsRequest.Builder} to create a request.
     * @return A Java Future containing the result of the ListWebFunctions operation returned by the service.
     */
    default CompletableFuture<ListWebFunctionsResponse> listWebFunctions(
            Consumer<ListWebFunctionsRequest.Builder> listWebFunctionsRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return listWebFunctions(ListWebFunctionsRequest.builder().applyMutation(listWebFunctionsRequest).build());
    }

    /**
     * This is a variant of {@link #listWebFunctions(software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionsRequest)}
     * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
     *
     * @param listWebFunctionsRequest
     * @return A custom publisher that can be subscribed to request a stream of response pages.
     */
    default ListWebFunctionsPublisher listWebFunctionsPaginator(ListWebFunctionsRequest listWebFunctionsRequest) {
        // This only constructs the publisher and makes no call here; the publisher is handed this
        // client and the starting request.
        return new ListWebFunctionsPublisher(this, listWebFunctionsRequest);
    }

    /**
     * This is a variant of {@link #listWebFunctions(software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionsRequest)}
     * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
     * <br/>
     * This is a convenience which creates an instance of the {@link ListWebFunctionsRequest.Builder} avoiding the need to
     * create one manually via {@link ListWebFunctionsRequest#builder()}
     *
     * @param listWebFunctionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionsRequest.Builder} to create a request.
     * @return A custom publisher that can be subscribed to request a stream of response pages.
     */
    default ListWebFunctionsPublisher listWebFunctionsPaginator(
            Consumer<ListWebFunctionsRequest.Builder> listWebFunctionsRequest) {
        // Building goes through the request overload, so an override of that overload also covers
        // this form.
        return listWebFunctionsPaginator(ListWebFunctionsRequest.builder().applyMutation(listWebFunctionsRequest).build());
    }

    /**
     * Adds a resource policy.
     *
     * @param putResourcePolicyRequest
     * @return A Java Future containing the result of the PutResourcePolicy operation returned by the service.
     */
    default CompletableFuture<PutResourcePolicyResponse> putResourcePolicy(PutResourcePolicyRequest putResourcePolicyRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Adds a resource policy.
     * <br/>
     * This is a convenience which creates an instance of the {@link PutResourcePolicyRequest.Builder} avoiding the need
     * to create one manually via {@link PutResourcePolicyRequest#builder()}
     *
     * @param putResourcePolicyRequest
     *        A {@link Consumer} that will call methods on {@link PutResourcePolicyRequest.Builder} to create a request.
     * @return A Java Future containing the result of the PutResourcePolicy operation returned by the service.
     */
    default CompletableFuture<PutResourcePolicyResponse> putResourcePolicy(
            Consumer<PutResourcePolicyRequest.Builder> putResourcePolicyRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return putResourcePolicy(PutResourcePolicyRequest.builder().applyMutation(putResourcePolicyRequest).build());
    }

    /**
     * Adds tags to a resource.
     *
     * @param tagResourceRequest
     * @return A Java Future containing the result of the TagResource operation returned by the service.
     */
    default CompletableFuture<TagResourceResponse> tagResource(TagResourceRequest tagResourceRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Adds tags to a resource.
     * <br/>
     * This is a convenience which creates an instance of the {@link TagResourceRequest.Builder} avoiding the need to
     * create one manually via {@link TagResourceRequest#builder()}
     *
     * @param tagResourceRequest
     *        A {@link Consumer} that will call methods on {@link TagResourceRequest.Builder} to create a request.
     * @return A Java Future containing the result of the TagResource operation returned by the service.
     */
    default CompletableFuture<TagResourceResponse> tagResource(Consumer<TagResourceRequest.Builder> tagResourceRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
    }

    /**
     * Removes tags from a resource.
     *
     * @param untagResourceRequest
     * @return A Java Future containing the result of the UntagResource operation returned by the service.
     */
    default CompletableFuture<UntagResourceResponse> untagResource(UntagResourceRequest untagResourceRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Removes tags from a resource.
     * <br/>
     * This is a convenience which creates an instance of the {@link UntagResourceRequest.Builder} avoiding the need to
     * create one manually via {@link UntagResourceRequest#builder()}
     *
     * @param untagResourceRequest
     *        A {@link Consumer} that will call methods on {@link UntagResourceRequest.Builder} to create a request.
     * @return A Java Future containing the result of the UntagResource operation returned by the service.
     */
    default CompletableFuture<UntagResourceResponse> untagResource(Consumer<UntagResourceRequest.Builder> untagResourceRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest).build());
    }

    /**
     * Updates the properties of a web function endpoint.
     *
     * @param updateWebFunctionEndpointRequest
     * @return A Java Future containing the result of the UpdateWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<UpdateWebFunctionEndpointResponse> updateWebFunctionEndpoint(
            UpdateWebFunctionEndpointRequest updateWebFunctionEndpointRequest) {
        // This default only throws; an implementing client must override it, or every call,
        // including the Consumer overload below, fails with UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Updates the properties of a web function endpoint.
     * <br/>
     * This is a convenience which creates an instance of the {@link UpdateWebFunctionEndpointRequest.Builder} avoiding
     * the need to create one manually via {@link UpdateWebFunctionEndpointRequest#builder()}
     *
     * @param updateWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link UpdateWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return A Java Future containing the result of the UpdateWebFunctionEndpoint operation returned by the service.
     */
    default CompletableFuture<UpdateWebFunctionEndpointResponse> updateWebFunctionEndpoint(
            Consumer<UpdateWebFunctionEndpointRequest.Builder> updateWebFunctionEndpointRequest) {
        // The request is built from a fresh builder and passed to the request overload, so that
        // overload alone decides how the call is made.
        return updateWebFunctionEndpoint(UpdateWebFunctionEndpointRequest.builder()
                .applyMutation(updateWebFunctionEndpointRequest).build());
    }

    /**
     * Create an instance of {@link LambdaWebAsyncWaiter} using this client.
     *
     * @return an instance of {@link LambdaWebAsyncWaiter}
     */
    default LambdaWebAsyncWaiter waiter() {
        // An implementing client must override this to supply a waiter; the default always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the {@link LambdaWebServiceClientConfiguration} object associated with this client.
     */
    @Override
    default LambdaWebServiceClientConfiguration serviceClientConfiguration() {
        // The return type narrows the one declared by AwsClient; an implementation must override
        // it, since the default always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a {@link LambdaWebAsyncClient} with the default builder settings.
     */
    static LambdaWebAsyncClient create() {
        // Each call builds a new client from default builder settings; nothing is cached between
        // calls.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link LambdaWebAsyncClient}.
     */
    static LambdaWebAsyncClientBuilder builder() {
        // Always returns the internal async builder, whose buildClient resolves async settings and
        // validates them before creating the client.
        return new DefaultLambdaWebAsyncClientBuilder();
    }
}
