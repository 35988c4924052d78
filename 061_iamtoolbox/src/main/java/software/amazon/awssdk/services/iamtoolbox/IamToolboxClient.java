package software.amazon.awssdk.services.iamtoolbox;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.services.iamtoolbox.model.AccessDeniedException;
import software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsRequest;
import software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsResponse;
import software.amazon.awssdk.services.iamtoolbox.model.IamToolboxException;
import software.amazon.awssdk.services.iamtoolbox.model.InternalServerException;
import software.amazon.awssdk.services.iamtoolbox.model.ResourceNotFoundException;
import software.amazon.awssdk.services.iamtoolbox.model.ValidationException;
import software.amazon.awssdk.services.iamtoolbox.paginators.GetRequestAuthorizationDetailsIterable;

/**
 * Service client for accessing IAM Toolbox. This can be created using the static {@link #builder()}
 * method.
 */
@SdkPublicApi
@ThreadSafe
public interface IamToolboxClient extends AwsClient {
  /**
   * Metadata lookups use SERVICE_METADATA_ID ("iam-toolbox"), not this value.
   */
  String SERVICE_NAME = "iam";

  /**
   * Value for looking up the service's metadata from the 
   * {@link software.amazon.awssdk.regions.ServiceMetadataProvider}.
   */
  String SERVICE_METADATA_ID = "iam-toolbox";

  /**
   * <p>
   * Calls the IAM Toolbox GetRequestAuthorizationDetails API operation.
   * </p>
   * 
   * @param getRequestAuthorizationDetailsRequest
   * @return Result of the GetRequestAuthorizationDetails operation returned by the service.
   * @throws AccessDeniedException
   * @throws ResourceNotFoundException
   * @throws ValidationException
   * @throws InternalServerException
   * @throws AwsServiceException
   * @throws SdkClientException
   * @throws IamToolboxException
   */
  default GetRequestAuthorizationDetailsResponse getRequestAuthorizationDetails(
      GetRequestAuthorizationDetailsRequest getRequestAuthorizationDetailsRequest) throws AccessDeniedException,
      ResourceNotFoundException, ValidationException, InternalServerException, AwsServiceException, SdkClientException,
      IamToolboxException {
    // This default only throws UnsupportedOperationException rather than any listed service
    // exception; the implementing client supplies the real call.
    throw new UnsupportedOperationException();
  }

  /**
   * <p>
   * Calls the IAM Toolbox GetRequestAuthorizationDetails API operation.
   * </p>
   * <br/>
   * <p>
   * This is a convenience which creates an instance of the
   * {@link GetRequestAuthorizationDetailsRequest.Builder} avoiding the need to create one manually via
   * {@link GetRequestAuthorizationDetailsRequest#builder()}
   * </p>
   * 
   * @param getRequestAuthorizationDetailsRequest
   *        A {@link Consumer} that will call methods on {@link GetRequestAuthorizationDetailsRequest.Builder} to create a
   *        request.
   * @return Result of the GetRequestAuthorizationDetails operation returned by the service.
   * @throws AccessDeniedException
   * @throws ResourceNotFoundException
   * @throws ValidationException
   * @throws InternalServerException
   * @throws AwsServiceException
   * @throws SdkClientException
   * @throws IamToolboxException
   */
  default GetRequestAuthorizationDetailsResponse getRequestAuthorizationDetails(
      Consumer<GetRequestAuthorizationDetailsRequest.Builder> getRequestAuthorizationDetailsRequest)
      throws AccessDeniedException, ResourceNotFoundException, ValidationException, InternalServerException,
      AwsServiceException, SdkClientException, IamToolboxException {
    // Builds a new request from the consumer and delegates to the request overload, so exceptions
    // and behaviour match that overload.
    return getRequestAuthorizationDetails(GetRequestAuthorizationDetailsRequest.builder()
        .applyMutation(getRequestAuthorizationDetailsRequest).build());
  }

  /**
   * <p>
   * This is a variant of
   * {@link #getRequestAuthorizationDetails(software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsRequest)}
   * operation. The return type is a custom iterable that can be used to iterate through all the pages.
   * </p>
   *
   * @param getRequestAuthorizationDetailsRequest
   * @return A custom iterable that can be used to iterate through all the response pages.
   * @throws AccessDeniedException
   * @throws ResourceNotFoundException
   * @throws ValidationException
   * @throws InternalServerException
   * @throws AwsServiceException
   * @throws SdkClientException
   * @throws IamToolboxException
   */
  default GetRequestAuthorizationDetailsIterable getRequestAuthorizationDetailsPaginator(
      GetRequestAuthorizationDetailsRequest getRequestAuthorizationDetailsRequest) throws AccessDeniedException,
      ResourceNotFoundException, ValidationException, InternalServerException, AwsServiceException, SdkClientException,
      IamToolboxException {
    // Only wraps this client and the request; no request is sent until iteration starts, so the
    // listed exceptions arise while iterating, not from this call.
    return new GetRequestAuthorizationDetailsIterable(this, getRequestAuthorizationDetailsRequest);
  }

  /**
   * <p>
   * This is a variant of
   * {@link #getRequestAuthorizationDetails(software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsRequest)}
   * operation. The return type is a custom iterable that can be used to iterate through all the pages.
   * </p>
   * <br/>
   * <p>
   * This is a convenience which creates an instance of the
   * {@link GetRequestAuthorizationDetailsRequest.Builder} avoiding the need to create one manually via
   * {@link GetRequestAuthorizationDetailsRequest#builder()}
   * </p>
   * 
   * @param getRequestAuthorizationDetailsRequest
   *        A {@link Consumer} that will call methods on {@link GetRequestAuthorizationDetailsRequest.Builder} to create a
   *        request.
   * @return A custom iterable that can be used to iterate through all the response pages.
   * @throws AccessDeniedException
   * @throws ResourceNotFoundException
   * @throws ValidationException
   * @throws InternalServerException
   * @throws AwsServiceException
   * @throws SdkClientException
   * @throws IamToolboxException
   */
  default GetRequestAuthorizationDetailsIterable getRequestAuthorizationDetailsPaginator(
      Consumer<GetRequestAuthorizationDetailsRequest.Builder> getRequestAuthorizationDetailsRequest)
      throws AccessDeniedException, ResourceNotFoundException, ValidationException, InternalServerException,
      AwsServiceException, SdkClientException, IamToolboxException {
    // Builds the request from the consumer, then delegates, so both paginator overloads return the
    // same kind of iterable.
    return getRequestAuthorizationDetailsPaginator(GetRequestAuthorizationDetailsRequest.builder()
        .applyMutation(getRequestAuthorizationDetailsRequest).build());
  }

  /**
   * Create a {@link IamToolboxClient} using the default builder settings.
   */
  static IamToolboxClient create() {
    // Uses every builder default, so region and credentials must be resolvable from the
    // environment for build() to succeed.
    return builder().build();
  }

  /**
   * Create a builder that can be used to configure and create a {@link IamToolboxClient}.
   */
  static IamToolboxClientBuilder builder() {
    // Each call returns a new, independent builder.
    return new DefaultIamToolboxClientBuilder();
  }

  /**
   * Create a {@link ServiceMetadata} for this client, which contains metadata about the service.
   */
  static ServiceMetadata serviceMetadata() {
    // Looks up metadata by SERVICE_METADATA_ID rather than SERVICE_NAME.
    return ServiceMetadata.of(SERVICE_METADATA_ID);
  }

  /**
   * This default only throws; it must be overridden to expose the configuration.
   */
  @Override
  default IamToolboxServiceClientConfiguration serviceClientConfiguration() {
    throw new UnsupportedOperationException();
  }
}
