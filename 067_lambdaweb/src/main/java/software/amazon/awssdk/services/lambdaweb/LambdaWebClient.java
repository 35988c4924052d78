package software.amazon.awssdk.services.lambdaweb;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.AwsRequest;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.services.lambdaweb.model.AccessDeniedException;
import software.amazon.awssdk.services.lambdaweb.model.ConflictException;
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
import software.amazon.awssdk.services.lambdaweb.model.InternalServerException;
import software.amazon.awssdk.services.lambdaweb.model.LambdaWebException;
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
import software.amazon.awssdk.services.lambdaweb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.lambdaweb.model.ServiceQuotaExceededException;
import software.amazon.awssdk.services.lambdaweb.model.TagResourceRequest;
import software.amazon.awssdk.services.lambdaweb.model.TagResourceResponse;
import software.amazon.awssdk.services.lambdaweb.model.ThrottlingException;
import software.amazon.awssdk.services.lambdaweb.model.UntagResourceRequest;
import software.amazon.awssdk.services.lambdaweb.model.UntagResourceResponse;
import software.amazon.awssdk.services.lambdaweb.model.UpdateWebFunctionEndpointRequest;
import software.amazon.awssdk.services.lambdaweb.model.UpdateWebFunctionEndpointResponse;
import software.amazon.awssdk.services.lambdaweb.model.ValidationException;
import software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionEndpointsIterable;
import software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionRevisionsIterable;
import software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionsIterable;
import software.amazon.awssdk.services.lambdaweb.waiters.LambdaWebWaiter;

/**
 * Service client for accessing AWS Lambda Web Functions. This can be created using the static {@link #builder()} method.
 *
 * <p>
 * Management API for AWS Lambda Web Functions. Use the <code>CreateWebFunction</code> operation to create a function that
 * can serve web requests.
 * </p>
 */
@SdkPublicApi
@ThreadSafe
public interface LambdaWebClient extends AwsClient {
    /**
     * This shares the value "lambda" with SERVICE_METADATA_ID, so this client resolves service
     * naming the same way as the Lambda service. Changing one without the other would split the
     * client name from its metadata lookup.
     */
    String SERVICE_NAME = "lambda";

    /**
     * Value for looking up the service's metadata from the
     * {@link software.amazon.awssdk.regions.ServiceMetadataProvider}.
     */
    String SERVICE_METADATA_ID = "lambda";

    /**
     * Creates a Web Function
     * 
     * @param createWebFunctionRequest
     * @return Result of the CreateWebFunction operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.CreateWebFunction
     */
    default CreateWebFunctionResponse createWebFunction(CreateWebFunctionRequest createWebFunctionRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, ServiceQuotaExceededException,
            InternalServerException, ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException,
            LambdaWebException {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a Web Function
     * <p>
     * This is a convenience which creates an instance of the {@link CreateWebFunctionRequest.Builder} avoiding the need to
     * create one manually via {@link CreateWebFunctionRequest#builder()}
     * </p>
     *
     * @param createWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link CreateWebFunctionRequest.Builder} to create a request.
     * @return Result of the CreateWebFunction operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.CreateWebFunction
     */
    default CreateWebFunctionResponse createWebFunction(
            Consumer<CreateWebFunctionRequest.Builder> createWebFunctionRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, ServiceQuotaExceededException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The builder overload builds a request from the consumer's settings and delegates to the
        // single-request overload. So it throws UnsupportedOperationException too, unless the
        // implementation overrides createWebFunction(CreateWebFunctionRequest). Any exception the
        // consumer throws while mutating the builder propagates before any request is made.
        return createWebFunction(CreateWebFunctionRequest.builder().applyMutation(createWebFunctionRequest).build());
    }

    /**
     * Creates an HTTP endpoint for a Web Function revision.
     * 
     * @param createWebFunctionEndpointRequest
     * @return Result of the CreateWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.CreateWebFunctionEndpoint
     */
    default CreateWebFunctionEndpointResponse createWebFunctionEndpoint(
            CreateWebFunctionEndpointRequest createWebFunctionEndpointRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, ServiceQuotaExceededException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Creates an HTTP endpoint for a Web Function revision.
     * <p>
     * This is a convenience which creates an instance of the {@link CreateWebFunctionEndpointRequest.Builder} avoiding the
     * need to create one manually via {@link CreateWebFunctionEndpointRequest#builder()}
     * </p>
     *
     * @param createWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link CreateWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return Result of the CreateWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.CreateWebFunctionEndpoint
     */
    default CreateWebFunctionEndpointResponse createWebFunctionEndpoint(
            Consumer<CreateWebFunctionEndpointRequest.Builder> createWebFunctionEndpointRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, ServiceQuotaExceededException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request, so it behaves exactly
        // like that overload, including its default exception.
        return createWebFunctionEndpoint(CreateWebFunctionEndpointRequest.builder().applyMutation(createWebFunctionEndpointRequest)
                .build());
    }

    /**
     * Increments the Web Function revision
     * 
     * @param createWebFunctionRevisionRequest
     * @return Result of the CreateWebFunctionRevision operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.CreateWebFunctionRevision
     */
    default CreateWebFunctionRevisionResponse createWebFunctionRevision(
            CreateWebFunctionRevisionRequest createWebFunctionRevisionRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, ServiceQuotaExceededException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Increments the Web Function revision
     * <p>
     * This is a convenience which creates an instance of the {@link CreateWebFunctionRevisionRequest.Builder} avoiding the
     * need to create one manually via {@link CreateWebFunctionRevisionRequest#builder()}
     * </p>
     *
     * @param createWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link CreateWebFunctionRevisionRequest.Builder} to create a
     *        request.
     * @return Result of the CreateWebFunctionRevision operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.CreateWebFunctionRevision
     */
    default CreateWebFunctionRevisionResponse createWebFunctionRevision(
            Consumer<CreateWebFunctionRevisionRequest.Builder> createWebFunctionRevisionRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, ServiceQuotaExceededException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request, so it behaves exactly
        // like that overload.
        return createWebFunctionRevision(CreateWebFunctionRevisionRequest.builder().applyMutation(createWebFunctionRevisionRequest)
                .build());
    }

    /**
     * Delete the resource policy from the Resource
     * 
     * @param deleteResourcePolicyRequest
     * @return Result of the DeleteResourcePolicy operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteResourcePolicy
     */
    default DeleteResourcePolicyResponse deleteResourcePolicy(DeleteResourcePolicyRequest deleteResourcePolicyRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Delete the resource policy from the Resource
     * <p>
     * This is a convenience which creates an instance of the {@link DeleteResourcePolicyRequest.Builder} avoiding the need
     * to create one manually via {@link DeleteResourcePolicyRequest#builder()}
     * </p>
     *
     * @param deleteResourcePolicyRequest
     *        A {@link Consumer} that will call methods on {@link DeleteResourcePolicyRequest.Builder} to create a request.
     * @return Result of the DeleteResourcePolicy operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteResourcePolicy
     */
    default DeleteResourcePolicyResponse deleteResourcePolicy(
            Consumer<DeleteResourcePolicyRequest.Builder> deleteResourcePolicyRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ConflictException, ResourceNotFoundException,
            AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return deleteResourcePolicy(DeleteResourcePolicyRequest.builder().applyMutation(deleteResourcePolicyRequest).build());
    }

    /**
     * Deletes the Web Function and all its revisions.
     * 
     * @param deleteWebFunctionRequest
     * @return Result of the DeleteWebFunction operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteWebFunction
     */
    default DeleteWebFunctionResponse deleteWebFunction(DeleteWebFunctionRequest deleteWebFunctionRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException, ConflictException,
            ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Deletes the Web Function and all its revisions.
     * <p>
     * This is a convenience which creates an instance of the {@link DeleteWebFunctionRequest.Builder} avoiding the need to
     * create one manually via {@link DeleteWebFunctionRequest#builder()}
     * </p>
     *
     * @param deleteWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link DeleteWebFunctionRequest.Builder} to create a request.
     * @return Result of the DeleteWebFunction operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteWebFunction
     */
    default DeleteWebFunctionResponse deleteWebFunction(Consumer<DeleteWebFunctionRequest.Builder> deleteWebFunctionRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException, ConflictException,
            ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return deleteWebFunction(DeleteWebFunctionRequest.builder().applyMutation(deleteWebFunctionRequest).build());
    }

    /**
     * Deletes the HTTP endpoint for a Web Function revision.
     * 
     * @param deleteWebFunctionEndpointRequest
     * @return Result of the DeleteWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteWebFunctionEndpoint
     */
    default DeleteWebFunctionEndpointResponse deleteWebFunctionEndpoint(
            DeleteWebFunctionEndpointRequest deleteWebFunctionEndpointRequest) throws ThrottlingException, AccessDeniedException,
            ValidationException, InternalServerException, ConflictException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Deletes the HTTP endpoint for a Web Function revision.
     * <p>
     * This is a convenience which creates an instance of the {@link DeleteWebFunctionEndpointRequest.Builder} avoiding the
     * need to create one manually via {@link DeleteWebFunctionEndpointRequest#builder()}
     * </p>
     *
     * @param deleteWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link DeleteWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return Result of the DeleteWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteWebFunctionEndpoint
     */
    default DeleteWebFunctionEndpointResponse deleteWebFunctionEndpoint(
            Consumer<DeleteWebFunctionEndpointRequest.Builder> deleteWebFunctionEndpointRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ConflictException, ResourceNotFoundException,
            AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return deleteWebFunctionEndpoint(DeleteWebFunctionEndpointRequest.builder().applyMutation(deleteWebFunctionEndpointRequest)
                .build());
    }

    /**
     * Deletes a Web Function revision.
     * 
     * @param deleteWebFunctionRevisionRequest
     * @return Result of the DeleteWebFunctionRevision operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteWebFunctionRevision
     */
    default DeleteWebFunctionRevisionResponse deleteWebFunctionRevision(
            DeleteWebFunctionRevisionRequest deleteWebFunctionRevisionRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ConflictException, ResourceNotFoundException,
            AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Deletes a Web Function revision.
     * <p>
     * This is a convenience which creates an instance of the {@link DeleteWebFunctionRevisionRequest.Builder} avoiding the
     * need to create one manually via {@link DeleteWebFunctionRevisionRequest#builder()}
     * </p>
     *
     * @param deleteWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link DeleteWebFunctionRevisionRequest.Builder} to create a
     *        request.
     * @return Result of the DeleteWebFunctionRevision operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.DeleteWebFunctionRevision
     */
    default DeleteWebFunctionRevisionResponse deleteWebFunctionRevision(
            Consumer<DeleteWebFunctionRevisionRequest.Builder> deleteWebFunctionRevisionRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ConflictException, ResourceNotFoundException,
            AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return deleteWebFunctionRevision(DeleteWebFunctionRevisionRequest.builder().applyMutation(deleteWebFunctionRevisionRequest)
                .build());
    }

    /**
     * Gets the resource policy for the Resource
     * 
     * @param getResourcePolicyRequest
     * @return Result of the GetResourcePolicy operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetResourcePolicy
     */
    default GetResourcePolicyResponse getResourcePolicy(GetResourcePolicyRequest getResourcePolicyRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException,
            ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the resource policy for the Resource
     * <p>
     * This is a convenience which creates an instance of the {@link GetResourcePolicyRequest.Builder} avoiding the need to
     * create one manually via {@link GetResourcePolicyRequest#builder()}
     * </p>
     *
     * @param getResourcePolicyRequest
     *        A {@link Consumer} that will call methods on {@link GetResourcePolicyRequest.Builder} to create a request.
     * @return Result of the GetResourcePolicy operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetResourcePolicy
     */
    default GetResourcePolicyResponse getResourcePolicy(Consumer<GetResourcePolicyRequest.Builder> getResourcePolicyRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException,
            ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return getResourcePolicy(GetResourcePolicyRequest.builder().applyMutation(getResourcePolicyRequest).build());
    }

    /**
     * Retrieves information about your Web Function account settings, including current quota and usage metrics.
     * 
     * @param getWebAccountSettingsRequest
     * @return Result of the GetWebAccountSettings operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @sample LambdaWebClient.GetWebAccountSettings
     */
    default GetWebAccountSettingsResponse getWebAccountSettings(GetWebAccountSettingsRequest getWebAccountSettingsRequest)
            throws ThrottlingException, AccessDeniedException, InternalServerException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieves information about your Web Function account settings, including current quota and usage metrics.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebAccountSettingsRequest.Builder} avoiding the need
     * to create one manually via {@link GetWebAccountSettingsRequest#builder()}
     * </p>
     *
     * @param getWebAccountSettingsRequest
     *        A {@link Consumer} that will call methods on {@link GetWebAccountSettingsRequest.Builder} to create a request.
     * @return Result of the GetWebAccountSettings operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @sample LambdaWebClient.GetWebAccountSettings
     */
    default GetWebAccountSettingsResponse getWebAccountSettings(
            Consumer<GetWebAccountSettingsRequest.Builder> getWebAccountSettingsRequest) throws ThrottlingException,
            AccessDeniedException, InternalServerException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request. A consumer that sets
        // nothing still yields a valid, empty request object.
        return getWebAccountSettings(GetWebAccountSettingsRequest.builder().applyMutation(getWebAccountSettingsRequest).build());
    }

    /**
     * Gets the Web Function resource.
     * 
     * @param getWebFunctionRequest
     * @return Result of the GetWebFunction operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetWebFunction
     */
    default GetWebFunctionResponse getWebFunction(GetWebFunctionRequest getWebFunctionRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the Web Function resource.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRequest.Builder} avoiding the need to
     * create one manually via {@link GetWebFunctionRequest#builder()}
     * </p>
     *
     * @param getWebFunctionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRequest.Builder} to create a request.
     * @return Result of the GetWebFunction operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetWebFunction
     */
    default GetWebFunctionResponse getWebFunction(Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException,
            ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return getWebFunction(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build());
    }

    /**
     * Retrieves details about a Web Function endpoint.
     * 
     * @param getWebFunctionEndpointRequest
     * @return Result of the GetWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetWebFunctionEndpoint
     */
    default GetWebFunctionEndpointResponse getWebFunctionEndpoint(GetWebFunctionEndpointRequest getWebFunctionEndpointRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException,
            ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieves details about a Web Function endpoint.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} avoiding the need
     * to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     * </p>
     *
     * @param getWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionEndpointRequest.Builder} to create a request.
     * @return Result of the GetWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetWebFunctionEndpoint
     */
    default GetWebFunctionEndpointResponse getWebFunctionEndpoint(
            Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return getWebFunctionEndpoint(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest).build());
    }

    /**
     * Retrieves details about a Web Function revision.
     * 
     * @param getWebFunctionRevisionRequest
     * @return Result of the GetWebFunctionRevision operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetWebFunctionRevision
     */
    default GetWebFunctionRevisionResponse getWebFunctionRevision(GetWebFunctionRevisionRequest getWebFunctionRevisionRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException,
            ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieves details about a Web Function revision.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRevisionRequest.Builder} avoiding the need
     * to create one manually via {@link GetWebFunctionRevisionRequest#builder()}
     * </p>
     *
     * @param getWebFunctionRevisionRequest
     *        A {@link Consumer} that will call methods on {@link GetWebFunctionRevisionRequest.Builder} to create a request.
     * @return Result of the GetWebFunctionRevision operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.GetWebFunctionRevision
     */
    default GetWebFunctionRevisionResponse getWebFunctionRevision(
            Consumer<GetWebFunctionRevisionRequest.Builder> getWebFunctionRevisionRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return getWebFunctionRevision(GetWebFunctionRevisionRequest.builder().applyMutation(getWebFunctionRevisionRequest).build());
    }

    /**
     * Lists tags on a Web Function resource
     * 
     * @param listTagsRequest
     * @return Result of the ListTags operation returned by the service.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample LambdaWebClient.ListTags
     */
    default ListTagsResponse listTags(ListTagsRequest listTagsRequest) throws ValidationException, ResourceNotFoundException,
            InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Lists tags on a Web Function resource
     * <p>
     * This is a convenience which creates an instance of the {@link ListTagsRequest.Builder} avoiding the need to create one
     * manually via {@link ListTagsRequest#builder()}
     * </p>
     *
     * @param listTagsRequest
     *        A {@link Consumer} that will call methods on {@link ListTagsRequest.Builder} to create a request.
     * @return Result of the ListTags operation returned by the service.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample LambdaWebClient.ListTags
     */
    default ListTagsResponse listTags(Consumer<ListTagsRequest.Builder> listTagsRequest) throws ValidationException,
            ResourceNotFoundException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return listTags(ListTagsRequest.builder().applyMutation(listTagsRequest).build());
    }

    /**
     * Lists HTTP endpoints for a Web Function.
     * 
     * @param listWebFunctionEndpointsRequest
     * @return Result of the ListWebFunctionEndpoints operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionEndpoints
     */
    default ListWebFunctionEndpointsResponse listWebFunctionEndpoints(
            ListWebFunctionEndpointsRequest listWebFunctionEndpointsRequest) throws ThrottlingException, AccessDeniedException,
            ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // The default throws UnsupportedOperationException. The paginator also depends on this
        // method being overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Lists HTTP endpoints for a Web Function.
     * <p>
     * This is a convenience which creates an instance of the {@link ListWebFunctionEndpointsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionEndpointsRequest#builder()}
     * </p>
     *
     * @param listWebFunctionEndpointsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionEndpointsRequest.Builder} to create a
     *        request.
     * @return Result of the ListWebFunctionEndpoints operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionEndpoints
     */
    default ListWebFunctionEndpointsResponse listWebFunctionEndpoints(
            Consumer<ListWebFunctionEndpointsRequest.Builder> listWebFunctionEndpointsRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return listWebFunctionEndpoints(ListWebFunctionEndpointsRequest.builder().applyMutation(listWebFunctionEndpointsRequest)
                .build());
    }

    /**
     * This is a variant of {@link #listWebFunctionEndpoints(ListWebFunctionEndpointsRequest)} operation. The return type is a
     * {@link software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionEndpointsIterable}, which is an iterable for
     * downloading multiple pages of results. Unlike the other methods the SDK automatically makes repeated service calls to
     * retrieve more data when you consume results.
     * 
     * <p>
     * <b>Note:</b> If you prefer to have control on service calls, use the
     * {@link #listWebFunctionEndpoints(ListWebFunctionEndpointsRequest)} operation. The <code>ResponseMetadata</code> in the
     * response can be used to determine if there's more data to be fetched.
     * </p>
     * 
     * <p>
     * <b>Note:</b> If {@link ListWebFunctionEndpointsRequest#maxResults()} is configured and number of results are more than
     * the value configured, the SDK will automatically make repeated service calls to retrieve all data. To prevent
     * automatic pagination, use the {@link #listWebFunctionEndpoints(ListWebFunctionEndpointsRequest)} operation
     * </p>
     * 
     * @param listWebFunctionEndpointsRequest
     * @return A custom iterable that can be used to iterate through all the pages of the operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionEndpoints
     */
    default ListWebFunctionEndpointsIterable listWebFunctionEndpointsPaginator(
            ListWebFunctionEndpointsRequest listWebFunctionEndpointsRequest) throws ThrottlingException, AccessDeniedException,
            ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // Constructing the iterable makes no service call. Requests, and any of the listed
        // exceptions, happen only as the caller consumes pages. The iterable calls back into this
        // client, so it relies on listWebFunctionEndpoints(ListWebFunctionEndpointsRequest) being
        // overridden.
        return new ListWebFunctionEndpointsIterable(this, listWebFunctionEndpointsRequest);
    }

    /**
     * This is a variant of {@link #listWebFunctionEndpoints(ListWebFunctionEndpointsRequest)} operation. The return type is a
     * {@link software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionEndpointsIterable}, which is an iterable for
     * downloading multiple pages of results. Unlike the other methods the SDK automatically makes repeated service calls to
     * retrieve more data when you consume results.
     * 
     * <p>
     * <b>Note:</b> If you prefer to have control on service calls, use the
     * {@link #listWebFunctionEndpoints(ListWebFunctionEndpointsRequest)} operation. The <code>ResponseMetadata</code> in the
     * response can be used to determine if there's more data to be fetched.
     * </p>
     * 
     * <p>
     * <b>Note:</b> If {@link ListWebFunctionEndpointsRequest#maxResults()} is configured and number of results are more than
     * the value configured, the SDK will automatically make repeated service calls to retrieve all data. To prevent
     * automatic pagination, use the {@link #listWebFunctionEndpoints(ListWebFunctionEndpointsRequest)} operation
     * </p>
     * <p>
     * This is a convenience which creates an instance of the {@link ListWebFunctionEndpointsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionEndpointsRequest#builder()}
     * </p>
     *
     * @param listWebFunctionEndpointsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionEndpointsRequest.Builder} to create a
     *        request.
     * @return A custom iterable that can be used to iterate through all the pages of the operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionEndpoints
     */
    default ListWebFunctionEndpointsIterable listWebFunctionEndpointsPaginator(
            Consumer<ListWebFunctionEndpointsRequest.Builder> listWebFunctionEndpointsRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // The request is built first and then passed to the request-based paginator. That
        // paginator still defers all service calls until iteration.
        return listWebFunctionEndpointsPaginator(ListWebFunctionEndpointsRequest.builder().applyMutation(listWebFunctionEndpointsRequest)
                .build());
    }

    /**
     * Lists Web Function revisions.
     * 
     * @param listWebFunctionRevisionsRequest
     * @return Result of the ListWebFunctionRevisions operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionRevisions
     */
    default ListWebFunctionRevisionsResponse listWebFunctionRevisions(
            ListWebFunctionRevisionsRequest listWebFunctionRevisionsRequest) throws ThrottlingException, AccessDeniedException,
            ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // The default throws UnsupportedOperationException. The paginator also depends on this
        // method being overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Lists Web Function revisions.
     * <p>
     * This is a convenience which creates an instance of the {@link ListWebFunctionRevisionsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionRevisionsRequest#builder()}
     * </p>
     *
     * @param listWebFunctionRevisionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionRevisionsRequest.Builder} to create a
     *        request.
     * @return Result of the ListWebFunctionRevisions operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionRevisions
     */
    default ListWebFunctionRevisionsResponse listWebFunctionRevisions(
            Consumer<ListWebFunctionRevisionsRequest.Builder> listWebFunctionRevisionsRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return listWebFunctionRevisions(ListWebFunctionRevisionsRequest.builder().applyMutation(listWebFunctionRevisionsRequest)
                .build());
    }

    /**
     * This is a variant of {@link #listWebFunctionRevisions(ListWebFunctionRevisionsRequest)} operation. The return type is
     * a {@link software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionRevisionsIterable}, which is an iterable
     * for downloading multiple pages of results. Unlike the other methods the SDK automatically makes repeated service calls
     * to retrieve more data when you consume results.
     * 
     * <p>
     * <b>Note:</b> If you prefer to have control on service calls, use the
     * {@link #listWebFunctionRevisions(ListWebFunctionRevisionsRequest)} operation. The <code>ResponseMetadata</code> in the
     * response can be used to determine if there's more data to be fetched.
     * </p>
     * 
     * <p>
     * <b>Note:</b> If {@link ListWebFunctionRevisionsRequest#maxResults()} is configured and number of results are more than
     * the value configured, the SDK will automatically make repeated service calls to retrieve all data. To prevent
     * automatic pagination, use the {@link #listWebFunctionRevisions(ListWebFunctionRevisionsRequest)} operation
     * </p>
     * 
     * @param listWebFunctionRevisionsRequest
     * @return A custom iterable that can be used to iterate through all the pages of the operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionRevisions
     */
    default ListWebFunctionRevisionsIterable listWebFunctionRevisionsPaginator(
            ListWebFunctionRevisionsRequest listWebFunctionRevisionsRequest) throws ThrottlingException, AccessDeniedException,
            ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // No call is made here. Pages are fetched lazily through this client's
        // listWebFunctionRevisions(ListWebFunctionRevisionsRequest), so errors surface during
        // iteration rather than from this method.
        return new ListWebFunctionRevisionsIterable(this, listWebFunctionRevisionsRequest);
    }

    /**
     * This is a variant of {@link #listWebFunctionRevisions(ListWebFunctionRevisionsRequest)} operation. The return type is
     * a {@link software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionRevisionsIterable}, which is an iterable
     * for downloading multiple pages of results. Unlike the other methods the SDK automatically makes repeated service calls
     * to retrieve more data when you consume results.
     * 
     * <p>
     * <b>Note:</b> If you prefer to have control on service calls, use the
     * {@link #listWebFunctionRevisions(ListWebFunctionRevisionsRequest)} operation. The <code>ResponseMetadata</code> in the
     * response can be used to determine if there's more data to be fetched.
     * </p>
     * 
     * <p>
     * <b>Note:</b> If {@link ListWebFunctionRevisionsRequest#maxResults()} is configured and number of results are more than
     * the value configured, the SDK will automatically make repeated service calls to retrieve all data. To prevent
     * automatic pagination, use the {@link #listWebFunctionRevisions(ListWebFunctionRevisionsRequest)} operation
     * </p>
     * <p>
     * This is a convenience which creates an instance of the {@link ListWebFunctionRevisionsRequest.Builder} avoiding the
     * need to create one manually via {@link ListWebFunctionRevisionsRequest#builder()}
     * </p>
     *
     * @param listWebFunctionRevisionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionRevisionsRequest.Builder} to create a
     *        request.
     * @return A custom iterable that can be used to iterate through all the pages of the operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.ListWebFunctionRevisions
     */
    default ListWebFunctionRevisionsIterable listWebFunctionRevisionsPaginator(
            Consumer<ListWebFunctionRevisionsRequest.Builder> listWebFunctionRevisionsRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, ResourceNotFoundException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // The request is built from the consumer and handed to the request-based paginator, so
        // pagination stays lazy.
        return listWebFunctionRevisionsPaginator(ListWebFunctionRevisionsRequest.builder().applyMutation(listWebFunctionRevisionsRequest)
                .build());
    }

    /**
     * Lists your Web Functions.
     * 
     * @param listWebFunctionsRequest
     * @return Result of the ListWebFunctions operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @sample LambdaWebClient.ListWebFunctions
     */
    default ListWebFunctionsResponse listWebFunctions(ListWebFunctionsRequest listWebFunctionsRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The paginator also depends on this
        // method being overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Lists your Web Functions.
     * <p>
     * This is a convenience which creates an instance of the {@link ListWebFunctionsRequest.Builder} avoiding the need to
     * create one manually via {@link ListWebFunctionsRequest#builder()}
     * </p>
     *
     * @param listWebFunctionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionsRequest.Builder} to create a request.
     * @return Result of the ListWebFunctions operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @sample LambdaWebClient.ListWebFunctions
     */
    default ListWebFunctionsResponse listWebFunctions(Consumer<ListWebFunctionsRequest.Builder> listWebFunctionsRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return listWebFunctions(ListWebFunctionsRequest.builder().applyMutation(listWebFunctionsRequest).build());
    }

    /**
     * This is a variant of {@link #listWebFunctions(ListWebFunctionsRequest)} operation. The return type is a
     * {@link software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionsIterable}, which is an iterable for
     * downloading multiple pages of results. Unlike the other methods the SDK automatically makes repeated service calls to
     * retrieve more data when you consume results.
     * 
     * <p>
     * <b>Note:</b> If you prefer to have control on service calls, use the {@link #listWebFunctions(ListWebFunctionsRequest)}
     * operation. The <code>ResponseMetadata</code> in the response can be used to determine if there's more data to be
     * fetched.
     * </p>
     * 
     * <p>
     * <b>Note:</b> If {@link ListWebFunctionsRequest#maxResults()} is configured and number of results are more than the
     * value configured, the SDK will automatically make repeated service calls to retrieve all data. To prevent automatic
     * pagination, use the {@link #listWebFunctions(ListWebFunctionsRequest)} operation
     * </p>
     * 
     * @param listWebFunctionsRequest
     * @return A custom iterable that can be used to iterate through all the pages of the operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @sample LambdaWebClient.ListWebFunctions
     */
    default ListWebFunctionsIterable listWebFunctionsPaginator(ListWebFunctionsRequest listWebFunctionsRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, InternalServerException, AwsServiceException,
            SdkClientException, LambdaWebException {
        // No call is made here. Each page is fetched through
        // listWebFunctions(ListWebFunctionsRequest) as iteration proceeds. Throttling or
        // validation failures therefore appear while the caller iterates, not at this return.
        return new ListWebFunctionsIterable(this, listWebFunctionsRequest);
    }

    /**
     * This is a variant of {@link #listWebFunctions(ListWebFunctionsRequest)} operation. The return type is a
     * {@link software.amazon.awssdk.services.lambdaweb.paginators.ListWebFunctionsIterable}, which is an iterable for
     * downloading multiple pages of results. Unlike the other methods the SDK automatically makes repeated service calls to
     * retrieve more data when you consume results.
     * 
     * <p>
     * <b>Note:</b> If you prefer to have control on service calls, use the {@link #listWebFunctions(ListWebFunctionsRequest)}
     * operation. The <code>ResponseMetadata</code> in the response can be used to determine if there's more data to be
     * fetched.
     * </p>
     * 
     * <p>
     * <b>Note:</b> If {@link ListWebFunctionsRequest#maxResults()} is configured and number of results are more than the
     * value configured, the SDK will automatically make repeated service calls to retrieve all data. To prevent automatic
     * pagination, use the {@link #listWebFunctions(ListWebFunctionsRequest)} operation
     * </p>
     * <p>
     * This is a convenience which creates an instance of the {@link ListWebFunctionsRequest.Builder} avoiding the need to
     * create one manually via {@link ListWebFunctionsRequest#builder()}
     * </p>
     *
     * @param listWebFunctionsRequest
     *        A {@link Consumer} that will call methods on {@link ListWebFunctionsRequest.Builder} to create a request.
     * @return A custom iterable that can be used to iterate through all the pages of the operation.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @sample LambdaWebClient.ListWebFunctions
     */
    default ListWebFunctionsIterable listWebFunctionsPaginator(
            Consumer<ListWebFunctionsRequest.Builder> listWebFunctionsRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, InternalServerException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // The request is built from the consumer and handed to the request-based paginator, so
        // pagination stays lazy.
        return listWebFunctionsPaginator(ListWebFunctionsRequest.builder().applyMutation(listWebFunctionsRequest).build());
    }

    /**
     * Add resource policy to the Resource
     * 
     * @param putResourcePolicyRequest
     * @return Result of the PutResourcePolicy operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.PutResourcePolicy
     */
    default PutResourcePolicyResponse putResourcePolicy(PutResourcePolicyRequest putResourcePolicyRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, ServiceQuotaExceededException,
            InternalServerException, ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Add resource policy to the Resource
     * <p>
     * This is a convenience which creates an instance of the {@link PutResourcePolicyRequest.Builder} avoiding the need to
     * create one manually via {@link PutResourcePolicyRequest#builder()}
     * </p>
     *
     * @param putResourcePolicyRequest
     *        A {@link Consumer} that will call methods on {@link PutResourcePolicyRequest.Builder} to create a request.
     * @return Result of the PutResourcePolicy operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.PutResourcePolicy
     */
    default PutResourcePolicyResponse putResourcePolicy(Consumer<PutResourcePolicyRequest.Builder> putResourcePolicyRequest)
            throws ThrottlingException, AccessDeniedException, ValidationException, ServiceQuotaExceededException,
            InternalServerException, ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException,
            LambdaWebException {
        // This delegates to the request overload after building the request.
        return putResourcePolicy(PutResourcePolicyRequest.builder().applyMutation(putResourcePolicyRequest).build());
    }

    /**
     * Adds tags to a Web Function resource
     * 
     * @param tagResourceRequest
     * @return Result of the TagResource operation returned by the service.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample LambdaWebClient.TagResource
     */
    default TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws ValidationException,
            ResourceNotFoundException, AccessDeniedException, InternalServerException, ConflictException,
            ServiceQuotaExceededException, ThrottlingException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Adds tags to a Web Function resource
     * <p>
     * This is a convenience which creates an instance of the {@link TagResourceRequest.Builder} avoiding the need to create
     * one manually via {@link TagResourceRequest#builder()}
     * </p>
     *
     * @param tagResourceRequest
     *        A {@link Consumer} that will call methods on {@link TagResourceRequest.Builder} to create a request.
     * @return Result of the TagResource operation returned by the service.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample LambdaWebClient.TagResource
     */
    default TagResourceResponse tagResource(Consumer<TagResourceRequest.Builder> tagResourceRequest) throws ValidationException,
            ResourceNotFoundException, AccessDeniedException, InternalServerException, ConflictException,
            ServiceQuotaExceededException, ThrottlingException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
    }

    /**
     * Removes tags from a Web Function resource
     * 
     * @param untagResourceRequest
     * @return Result of the UntagResource operation returned by the service.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample LambdaWebClient.UntagResource
     */
    default UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest) throws ValidationException,
            ResourceNotFoundException, AccessDeniedException, InternalServerException, ConflictException, ThrottlingException,
            AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Removes tags from a Web Function resource
     * <p>
     * This is a convenience which creates an instance of the {@link UntagResourceRequest.Builder} avoiding the need to create
     * one manually via {@link UntagResourceRequest#builder()}
     * </p>
     *
     * @param untagResourceRequest
     *        A {@link Consumer} that will call methods on {@link UntagResourceRequest.Builder} to create a request.
     * @return Result of the UntagResource operation returned by the service.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @sample LambdaWebClient.UntagResource
     */
    default UntagResourceResponse untagResource(Consumer<UntagResourceRequest.Builder> untagResourceRequest)
            throws ValidationException, ResourceNotFoundException, AccessDeniedException, InternalServerException,
            ConflictException, ThrottlingException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest).build());
    }

    /**
     * Updates a Web Function endpoint.
     * 
     * @param updateWebFunctionEndpointRequest
     * @return Result of the UpdateWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.UpdateWebFunctionEndpoint
     */
    default UpdateWebFunctionEndpointResponse updateWebFunctionEndpoint(
            UpdateWebFunctionEndpointRequest updateWebFunctionEndpointRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, ServiceQuotaExceededException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // The default throws UnsupportedOperationException. The implementing client supplies the
        // real call.
        throw new UnsupportedOperationException();
    }

    /**
     * Updates a Web Function endpoint.
     * <p>
     * This is a convenience which creates an instance of the {@link UpdateWebFunctionEndpointRequest.Builder} avoiding the
     * need to create one manually via {@link UpdateWebFunctionEndpointRequest#builder()}
     * </p>
     *
     * @param updateWebFunctionEndpointRequest
     *        A {@link Consumer} that will call methods on {@link UpdateWebFunctionEndpointRequest.Builder} to create a
     *        request.
     * @return Result of the UpdateWebFunctionEndpoint operation returned by the service.
     * @throws ThrottlingException
     *         The request was denied due to request throttling.
     * @throws AccessDeniedException
     *         You don't have permission to perform this operation.
     * @throws ValidationException
     *         The request is malformed or contains invalid parameters.
     * @throws ServiceQuotaExceededException
     *         The request would exceed a service quota.
     * @throws InternalServerException
     *         An internal server error occurred.
     * @throws ConflictException
     *         The operation conflicts with the current state of the resource.
     * @throws ResourceNotFoundException
     *         The requested resource was not found.
     * @sample LambdaWebClient.UpdateWebFunctionEndpoint
     */
    default UpdateWebFunctionEndpointResponse updateWebFunctionEndpoint(
            Consumer<UpdateWebFunctionEndpointRequest.Builder> updateWebFunctionEndpointRequest) throws ThrottlingException,
            AccessDeniedException, ValidationException, ServiceQuotaExceededException, InternalServerException,
            ConflictException, ResourceNotFoundException, AwsServiceException, SdkClientException, LambdaWebException {
        // This delegates to the request overload after building the request.
        return updateWebFunctionEndpoint(UpdateWebFunctionEndpointRequest.builder().applyMutation(updateWebFunctionEndpointRequest)
                .build());
    }

    /**
     * Create an instance of {@link LambdaWebWaiter} using this client.
     * <p>
     * Waiters provide an easier way to wait for a particular state resource, by blocking until the resource is in such
     * state. Generally will throw an exception if the resource transitions into failure state, while waiting for the
     * resource transitions to some state.
     *
     * @return an instance of {@link LambdaWebWaiter}
     */
    default LambdaWebWaiter waiter() {
        // The default throws. An implementation must override this method to hand out a waiter
        // bound to its own client instance.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a {@link LambdaWebClient} with the region loaded from the {@link software.amazon.awssdk.regions.providers.DefaultAwsRegionProviderChain}
     * and credentials loaded from the {@link software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider}.
     */
    static LambdaWebClient create() {
        // This uses the builder with no settings, so region and credentials come from the default
        // provider chains. It fails at build time if neither chain can resolve a value.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link LambdaWebClient}.
     */
    static LambdaWebClientBuilder builder() {
        // Each call returns a new builder. Builders are not shared between callers.
        return new DefaultLambdaWebClientBuilder();
    }

    /**
     * Returns the metadata of this service, looked up by {@link #SERVICE_METADATA_ID}.
     */
    static ServiceMetadata serviceMetadata() {
        // The lookup is keyed by SERVICE_METADATA_ID, so the metadata returned is the one
        // registered under "lambda".
        return ServiceMetadata.of(SERVICE_METADATA_ID);
    }

    @Override
    default LambdaWebServiceClientConfiguration serviceClientConfiguration() {
        // The default throws. A concrete client must override this method to expose its own
        // configuration.
        throw new UnsupportedOperationException();
    }
}
