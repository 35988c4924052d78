package software.amazon.awssdk.services.accountaccess;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.services.accountaccess.model.AccessDeniedException;
import software.amazon.awssdk.services.accountaccess.model.AccountAccessException;
import software.amazon.awssdk.services.accountaccess.model.AlreadyCreatedException;
import software.amazon.awssdk.services.accountaccess.model.ConflictException;
import software.amazon.awssdk.services.accountaccess.model.CreateApplicationRequest;
import software.amazon.awssdk.services.accountaccess.model.CreateApplicationResponse;
import software.amazon.awssdk.services.accountaccess.model.CreateEntitlementRequest;
import software.amazon.awssdk.services.accountaccess.model.CreateEntitlementResponse;
import software.amazon.awssdk.services.accountaccess.model.DeleteApplicationRequest;
import software.amazon.awssdk.services.accountaccess.model.DeleteApplicationResponse;
import software.amazon.awssdk.services.accountaccess.model.DeleteEntitlementRequest;
import software.amazon.awssdk.services.accountaccess.model.DeleteEntitlementResponse;
import software.amazon.awssdk.services.accountaccess.model.GetApplicationRequest;
import software.amazon.awssdk.services.accountaccess.model.GetApplicationResponse;
import software.amazon.awssdk.services.accountaccess.model.GetEntitlementRequest;
import software.amazon.awssdk.services.accountaccess.model.GetEntitlementResponse;
import software.amazon.awssdk.services.accountaccess.model.InternalServerException;
import software.amazon.awssdk.services.accountaccess.model.ListApplicationsRequest;
import software.amazon.awssdk.services.accountaccess.model.ListApplicationsResponse;
import software.amazon.awssdk.services.accountaccess.model.ListEntitlementsRequest;
import software.amazon.awssdk.services.accountaccess.model.ListEntitlementsResponse;
import software.amazon.awssdk.services.accountaccess.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.accountaccess.model.ListTagsForResourceResponse;
import software.amazon.awssdk.services.accountaccess.model.ResourceNotFoundException;
import software.amazon.awssdk.services.accountaccess.model.ServiceQuotaExceededException;
import software.amazon.awssdk.services.accountaccess.model.TagResourceRequest;
import software.amazon.awssdk.services.accountaccess.model.TagResourceResponse;
import software.amazon.awssdk.services.accountaccess.model.ThrottlingException;
import software.amazon.awssdk.services.accountaccess.model.UntagResourceRequest;
import software.amazon.awssdk.services.accountaccess.model.UntagResourceResponse;
import software.amazon.awssdk.services.accountaccess.model.ValidationException;
import software.amazon.awssdk.services.accountaccess.paginators.ListApplicationsIterable;
import software.amazon.awssdk.services.accountaccess.paginators.ListEntitlementsIterable;
import software.amazon.awssdk.services.accountaccess.waiters.AccountAccessWaiter;

/**
 * Synchronous client interface for the account-access service. Every operation body here throws
 * UnsupportedOperationException, so a usable client must override each request-object method; the
 * Consumer overloads and paginators need no override because they route through those methods.
 */
@SdkPublicApi
@ThreadSafe
public interface AccountAccessClient extends AwsClient {
    /**
     * Service name used by the client; it holds the same text as SERVICE_METADATA_ID, but the two
     * are separate constants and changing one does not change the other.
     */
    String SERVICE_NAME = "account-access";

    /**
     * Value for looking up the service's metadata from the
     * {@link software.amazon.awssdk.regions.ServiceMetadataProvider}.
     */
    String SERVICE_METADATA_ID = "account-access";

    /**
     * <p>
     * Creates a new Application
     * </p>
     * 
     * @param createApplicationRequest
     * @return Result of the CreateApplication operation returned by the service.
     * @throws InternalServerException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AlreadyCreatedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default CreateApplicationResponse createApplication(CreateApplicationRequest createApplicationRequest)
            throws InternalServerException, ValidationException, AccessDeniedException, AlreadyCreatedException,
            ConflictException, ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Default for implementations that do not support this operation. The Consumer overload
        // below delegates here, so it fails the same way unless this method is overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates a new Application
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link CreateApplicationRequest.Builder} avoiding the need to
     * create one manually via {@link CreateApplicationRequest#builder()}
     * </p>
     * 
     * @param createApplicationRequest
     *        A {@link Consumer} that will call methods on {@link CreateApplicationRequest.Builder} to create a request.
     * @return Result of the CreateApplication operation returned by the service.
     * @throws InternalServerException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AlreadyCreatedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default CreateApplicationResponse createApplication(
            Consumer<CreateApplicationRequest.Builder> createApplicationRequest) throws InternalServerException,
            ValidationException, AccessDeniedException, AlreadyCreatedException, ConflictException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // A fresh builder is made on every call and the consumer mutates it before build(), so
        // settings never leak between calls. Any exception from the consumer or from build() is
        // thrown before a request is sent.
        return createApplication(CreateApplicationRequest.builder().applyMutation(createApplicationRequest).build());
    }

    /**
     * <p>
     * Creates a new Entitlement
     * </p>
     * 
     * @param createEntitlementRequest
     * @return Result of the CreateEntitlement operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     * @throws ServiceQuotaExceededException
     */
    default CreateEntitlementResponse createEntitlement(CreateEntitlementRequest createEntitlementRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ConflictException, ThrottlingException, ServiceQuotaExceededException, AwsServiceException, SdkClientException,
            AccountAccessException {
        // Throws unless overridden; the Consumer overload below lands here as well.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Creates a new Entitlement
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link CreateEntitlementRequest.Builder} avoiding the need to
     * create one manually via {@link CreateEntitlementRequest#builder()}
     * </p>
     * 
     * @param createEntitlementRequest
     *        A {@link Consumer} that will call methods on {@link CreateEntitlementRequest.Builder} to create a request.
     * @return Result of the CreateEntitlement operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     * @throws ServiceQuotaExceededException
     */
    default CreateEntitlementResponse createEntitlement(
            Consumer<CreateEntitlementRequest.Builder> createEntitlementRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, AccessDeniedException, ConflictException, ThrottlingException,
            ServiceQuotaExceededException, AwsServiceException, SdkClientException, AccountAccessException {
        // Builds a new request from a fresh builder and dispatches to the request-object overload,
        // so overriding only that overload covers both entry points.
        return createEntitlement(CreateEntitlementRequest.builder().applyMutation(createEntitlementRequest).build());
    }

    /**
     * <p>
     * Deletes an existing Application
     * </p>
     * 
     * @param deleteApplicationRequest
     * @return Result of the DeleteApplication operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default DeleteApplicationResponse deleteApplication(DeleteApplicationRequest deleteApplicationRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ConflictException, ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Throws unless overridden; the Consumer overload below inherits this behaviour through
        // delegation.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes an existing Application
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link DeleteApplicationRequest.Builder} avoiding the need to
     * create one manually via {@link DeleteApplicationRequest#builder()}
     * </p>
     * 
     * @param deleteApplicationRequest
     *        A {@link Consumer} that will call methods on {@link DeleteApplicationRequest.Builder} to create a request.
     * @return Result of the DeleteApplication operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default DeleteApplicationResponse deleteApplication(
            Consumer<DeleteApplicationRequest.Builder> deleteApplicationRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, AccessDeniedException, ConflictException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // Delegates after building the request, so both overloads share one implementation and one
        // set of failures.
        return deleteApplication(DeleteApplicationRequest.builder().applyMutation(deleteApplicationRequest).build());
    }

    /**
     * <p>
     * Deletes an existing entitlement
     * </p>
     * 
     * @param deleteEntitlementRequest
     * @return Result of the DeleteEntitlement operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default DeleteEntitlementResponse deleteEntitlement(DeleteEntitlementRequest deleteEntitlementRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ConflictException, ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Throws unless overridden; the Consumer overload below delegates here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Deletes an existing entitlement
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link DeleteEntitlementRequest.Builder} avoiding the need to
     * create one manually via {@link DeleteEntitlementRequest#builder()}
     * </p>
     * 
     * @param deleteEntitlementRequest
     *        A {@link Consumer} that will call methods on {@link DeleteEntitlementRequest.Builder} to create a request.
     * @return Result of the DeleteEntitlement operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws ConflictException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default DeleteEntitlementResponse deleteEntitlement(
            Consumer<DeleteEntitlementRequest.Builder> deleteEntitlementRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, AccessDeniedException, ConflictException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // One fresh builder per call, then the same path as the request-object overload.
        return deleteEntitlement(DeleteEntitlementRequest.builder().applyMutation(deleteEntitlementRequest).build());
    }

    /**
     * <p>
     * Retrieves an existing Application
     * </p>
     * 
     * @param getApplicationRequest
     * @return Result of the GetApplication operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default GetApplicationResponse getApplication(GetApplicationRequest getApplicationRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, AccessDeniedException, ThrottlingException, AwsServiceException,
            SdkClientException, AccountAccessException {
        // Throws unless overridden; the Consumer overload below delegates here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Retrieves an existing Application
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link GetApplicationRequest.Builder} avoiding the need to
     * create one manually via {@link GetApplicationRequest#builder()}
     * </p>
     * 
     * @param getApplicationRequest
     *        A {@link Consumer} that will call methods on {@link GetApplicationRequest.Builder} to create a request.
     * @return Result of the GetApplication operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default GetApplicationResponse getApplication(Consumer<GetApplicationRequest.Builder> getApplicationRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Builds the request and dispatches to the request-object overload.
        return getApplication(GetApplicationRequest.builder().applyMutation(getApplicationRequest).build());
    }

    /**
     * <p>
     * Retrieves an existing Entitlement
     * </p>
     * 
     * @param getEntitlementRequest
     * @return Result of the GetEntitlement operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default GetEntitlementResponse getEntitlement(GetEntitlementRequest getEntitlementRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, AccessDeniedException, ThrottlingException, AwsServiceException,
            SdkClientException, AccountAccessException {
        // Throws unless overridden; the Consumer overload below delegates here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Retrieves an existing Entitlement
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link GetEntitlementRequest.Builder} avoiding the need to
     * create one manually via {@link GetEntitlementRequest#builder()}
     * </p>
     * 
     * @param getEntitlementRequest
     *        A {@link Consumer} that will call methods on {@link GetEntitlementRequest.Builder} to create a request.
     * @return Result of the GetEntitlement operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default GetEntitlementResponse getEntitlement(Consumer<GetEntitlementRequest.Builder> getEntitlementRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Builds the request and dispatches to the request-object overload.
        return getEntitlement(GetEntitlementRequest.builder().applyMutation(getEntitlementRequest).build());
    }

    /**
     * <p>
     * Lists all your applications
     * </p>
     * 
     * @param listApplicationsRequest
     * @return Result of the ListApplications operation returned by the service.
     * @throws InternalServerException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListApplicationsResponse listApplications(ListApplicationsRequest listApplicationsRequest)
            throws InternalServerException, ValidationException, AccessDeniedException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // Throws unless overridden. Both the Consumer overload and the paginator depend on this
        // method, so leaving it unimplemented breaks all three.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Lists all your applications
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link ListApplicationsRequest.Builder} avoiding the need to
     * create one manually via {@link ListApplicationsRequest#builder()}
     * </p>
     * 
     * @param listApplicationsRequest
     *        A {@link Consumer} that will call methods on {@link ListApplicationsRequest.Builder} to create a request.
     * @return Result of the ListApplications operation returned by the service.
     * @throws InternalServerException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListApplicationsResponse listApplications(Consumer<ListApplicationsRequest.Builder> listApplicationsRequest)
            throws InternalServerException, ValidationException, AccessDeniedException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // Builds the request and dispatches to the request-object overload.
        return listApplications(ListApplicationsRequest.builder().applyMutation(listApplicationsRequest).build());
    }

    /**
     * <p>
     * Lists all your applications
     * </p>
     * <br>
     * <p>
     * This is a variant of
     * {@link #listApplications(software.amazon.awssdk.services.accountaccess.model.ListApplicationsRequest)} operation. The
     * return type is a custom iterable that can be used to iterate through all the pages.
     * </p>
     * <p>
     * Iterating through the response pages using a for loop:
     * 
     * <pre>
     * 
     * {
     *     &#64;code
     *     software.amazon.awssdk.services.accountaccess.paginators.ListApplicationsIterable resultsIterable = client
     *             .listApplicationsPaginator(request);
     *     for (software.amazon.awssdk.services.accountaccess.model.ListApplicationsResponse response : resultsIterable) {
     *     }
     * }
     * 
     * </pre>
     * 
     * </p>
     * 
     * @param listApplicationsRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws InternalServerException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListApplicationsIterable listApplicationsPaginator(ListApplicationsRequest listApplicationsRequest)
            throws InternalServerException, ValidationException, AccessDeniedException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // Only wraps this client and the request; no request is made until the returned iterable
        // is iterated. Service exceptions therefore surface during iteration, each page being
        // fetched through listApplications.
        return new ListApplicationsIterable(this, listApplicationsRequest);
    }

    /**
     * <p>
     * Lists all your applications
     * </p>
     * <br>
     * <p>
     * This is a variant of
     * {@link #listApplications(software.amazon.awssdk.services.accountaccess.model.ListApplicationsRequest)} operation. The
     * return type is a custom iterable that can be used to iterate through all the pages.
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link ListApplicationsRequest.Builder} avoiding the need to
     * create one manually via {@link ListApplicationsRequest#builder()}
     * </p>
     * 
     * @param listApplicationsRequest
     *        A {@link Consumer} that will call methods on {@link ListApplicationsRequest.Builder} to create a request.
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws InternalServerException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListApplicationsIterable listApplicationsPaginator(
            Consumer<ListApplicationsRequest.Builder> listApplicationsRequest) throws InternalServerException,
            ValidationException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException,
            AccountAccessException {
        // Builds the request once, then goes through the request-object paginator, so both
        // paginator overloads share the same lazy behaviour.
        return listApplicationsPaginator(ListApplicationsRequest.builder().applyMutation(listApplicationsRequest).build());
    }

    /**
     * <p>
     * Lists Entitlements
     * </p>
     * 
     * @param listEntitlementsRequest
     * @return Result of the ListEntitlements operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListEntitlementsResponse listEntitlements(ListEntitlementsRequest listEntitlementsRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Throws unless overridden; the Consumer overload and both paginators rely on this method.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Lists Entitlements
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link ListEntitlementsRequest.Builder} avoiding the need to
     * create one manually via {@link ListEntitlementsRequest#builder()}
     * </p>
     * 
     * @param listEntitlementsRequest
     *        A {@link Consumer} that will call methods on {@link ListEntitlementsRequest.Builder} to create a request.
     * @return Result of the ListEntitlements operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListEntitlementsResponse listEntitlements(Consumer<ListEntitlementsRequest.Builder> listEntitlementsRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Builds the request and dispatches to the request-object overload.
        return listEntitlements(ListEntitlementsRequest.builder().applyMutation(listEntitlementsRequest).build());
    }

    /**
     * <p>
     * Lists Entitlements
     * </p>
     * <br>
     * <p>
     * This is a variant of
     * {@link #listEntitlements(software.amazon.awssdk.services.accountaccess.model.ListEntitlementsRequest)} operation. The
     * return type is a custom iterable that can be used to iterate through all the pages.
     * </p>
     * <p>
     * Iterating through the response pages using a for loop:
     * 
     * <pre>
     * 
     * {
     *     &#64;code
     *     software.amazon.awssdk.services.accountaccess.paginators.ListEntitlementsIterable resultsIterable = client
     *             .listEntitlementsPaginator(request);
     *     for (software.amazon.awssdk.services.accountaccess.model.ListEntitlementsResponse response : resultsIterable) {
     *     }
     * }
     * 
     * </pre>
     * 
     * </p>
     * 
     * @param listEntitlementsRequest
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListEntitlementsIterable listEntitlementsPaginator(ListEntitlementsRequest listEntitlementsRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, AccessDeniedException,
            ThrottlingException, AwsServiceException, SdkClientException, AccountAccessException {
        // Only wraps this client and the request; pages are fetched through listEntitlements
        // during iteration, so errors appear there and not at this call.
        return new ListEntitlementsIterable(this, listEntitlementsRequest);
    }

    /**
     * <p>
     * Lists Entitlements
     * </p>
     * <br>
     * <p>
     * This is a variant of
     * {@link #listEntitlements(software.amazon.awssdk.services.accountaccess.model.ListEntitlementsRequest)} operation. The
     * return type is a custom iterable that can be used to iterate through all the pages.
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link ListEntitlementsRequest.Builder} avoiding the need to
     * create one manually via {@link ListEntitlementsRequest#builder()}
     * </p>
     * 
     * @param listEntitlementsRequest
     *        A {@link Consumer} that will call methods on {@link ListEntitlementsRequest.Builder} to create a request.
     * @return A custom iterable that can be used to iterate through all the response pages.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccessDeniedException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListEntitlementsIterable listEntitlementsPaginator(
            Consumer<ListEntitlementsRequest.Builder> listEntitlementsRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, AccessDeniedException, ThrottlingException, AwsServiceException,
            SdkClientException, AccountAccessException {
        // Builds the request and then follows the same lazy paginator path as the overload above.
        return listEntitlementsPaginator(ListEntitlementsRequest.builder().applyMutation(listEntitlementsRequest).build());
    }

    /**
     * <p>
     * Lists tags, if any, of the resource
     * </p>
     * 
     * @param listTagsForResourceRequest
     * @return Result of the ListTagsForResource operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListTagsForResourceResponse listTagsForResource(ListTagsForResourceRequest listTagsForResourceRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // Throws unless overridden; the Consumer overload below delegates here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Lists tags, if any, of the resource
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link ListTagsForResourceRequest.Builder} avoiding the need to
     * create one manually via {@link ListTagsForResourceRequest#builder()}
     * </p>
     * 
     * @param listTagsForResourceRequest
     *        A {@link Consumer} that will call methods on {@link ListTagsForResourceRequest.Builder} to create a request.
     * @return Result of the ListTagsForResource operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default ListTagsForResourceResponse listTagsForResource(
            Consumer<ListTagsForResourceRequest.Builder> listTagsForResourceRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, ThrottlingException, AwsServiceException, SdkClientException,
            AccountAccessException {
        // Builds the request and dispatches to the request-object overload.
        return listTagsForResource(ListTagsForResourceRequest.builder().applyMutation(listTagsForResourceRequest).build());
    }

    /**
     * <p>
     * Adds tags to the resource
     * </p>
     * 
     * @param tagResourceRequest
     * @return Result of the TagResource operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, ThrottlingException, AwsServiceException, SdkClientException,
            AccountAccessException {
        // Throws unless overridden; the Consumer overload below delegates here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Adds tags to the resource
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link TagResourceRequest.Builder} avoiding the need to create
     * one manually via {@link TagResourceRequest#builder()}
     * </p>
     * 
     * @param tagResourceRequest
     *        A {@link Consumer} that will call methods on {@link TagResourceRequest.Builder} to create a request.
     * @return Result of the TagResource operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default TagResourceResponse tagResource(Consumer<TagResourceRequest.Builder> tagResourceRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // Builds the request and dispatches to the request-object overload.
        return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
    }

    /**
     * <p>
     * Removes tags from the resource
     * </p>
     * 
     * @param untagResourceRequest
     * @return Result of the UntagResource operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest) throws InternalServerException,
            ResourceNotFoundException, ValidationException, ThrottlingException, AwsServiceException, SdkClientException,
            AccountAccessException {
        // Throws unless overridden; the Consumer overload below delegates here.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Removes tags from the resource
     * </p>
     * <br>
     * <p>
     * This is a convenience which creates an instance of the {@link UntagResourceRequest.Builder} avoiding the need to
     * create one manually via {@link UntagResourceRequest#builder()}
     * </p>
     * 
     * @param untagResourceRequest
     *        A {@link Consumer} that will call methods on {@link UntagResourceRequest.Builder} to create a request.
     * @return Result of the UntagResource operation returned by the service.
     * @throws InternalServerException
     * @throws ResourceNotFoundException
     * @throws ValidationException
     * @throws AccountAccessException
     *         Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     * @throws ThrottlingException
     */
    default UntagResourceResponse untagResource(Consumer<UntagResourceRequest.Builder> untagResourceRequest)
            throws InternalServerException, ResourceNotFoundException, ValidationException, ThrottlingException,
            AwsServiceException, SdkClientException, AccountAccessException {
        // Builds the request and dispatches to the request-object overload.
        return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest).build());
    }

    /**
     * Create an instance of {@link AccountAccessWaiter} using this client.
     * 
     * @return an instance of {@link AccountAccessWaiter}
     */
    default AccountAccessWaiter waiter() {
        // No waiter is available by default; an implementation must override this to provide one.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a {@link AccountAccessClient} from a default {@link AccountAccessClientBuilder}.
     */
    static AccountAccessClient create() {
        // Equivalent to building with an unmodified default builder, so region and credentials
        // come from whatever defaults that builder resolves.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link AccountAccessClient}.
     */
    static AccountAccessClientBuilder builder() {
        // Each call returns a new, independent builder, so configuration set on one builder never
        // affects another.
        return new DefaultAccountAccessClientBuilder();
    }

    /**
     * Looks up metadata by SERVICE_METADATA_ID, not by SERVICE_NAME.
     */
    static ServiceMetadata serviceMetadata() {
        return ServiceMetadata.of(SERVICE_METADATA_ID);
    }

    /**
     * Narrows the return type to the service-specific configuration; throws unless overridden.
     */
    @Override
    default AccountAccessServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }
}
