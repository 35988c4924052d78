package software.amazon.awssdk.services.iamtoolbox;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsRequest;
import software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsResponse;
import software.amazon.awssdk.services.iamtoolbox.paginators.GetRequestAuthorizationDetailsPublisher;

/**
 * Service client for accessing IAM Toolbox asynchronously. This can be created using the 
 * static {@link #builder()} method.
 * 
 * 
 * <p>
 * <b>Note:</b> This client is asynchronous. For synchronous access, see {@link IamToolboxClient}
 * </p>
 */
@SdkPublicApi
@ThreadSafe
public interface IamToolboxAsyncClient extends AwsClient {
  /**
   * SERVICE_NAME and SERVICE_METADATA_ID differ on purpose of lookup: metadata is keyed by
   * "iam-toolbox", not by this name.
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
   * @return A Java Future containing the result of the GetRequestAuthorizationDetails operation returned by the service.
   */
  default CompletableFuture<GetRequestAuthorizationDetailsResponse> getRequestAuthorizationDetails(
      GetRequestAuthorizationDetailsRequest getRequestAuthorizationDetailsRequest) {
    // This default only throws; a working call depends on the implementing client overriding it.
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
   * @return A Java Future containing the result of the GetRequestAuthorizationDetails operation returned by the service.
   */
  default CompletableFuture<GetRequestAuthorizationDetailsResponse> getRequestAuthorizationDetails(
      Consumer<GetRequestAuthorizationDetailsRequest.Builder> getRequestAuthorizationDetailsRequest) {
    // Builds a fresh request from the consumer and delegates to the request overload, so both
    // overloads share one behaviour, including throwing when that overload is not overridden.
    return getRequestAuthorizationDetails(GetRequestAuthorizationDetailsRequest.builder()
        .applyMutation(getRequestAuthorizationDetailsRequest).build());
  }

  /**
   * <p>
   * This is a variant of
   * {@link #getRequestAuthorizationDetails(software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsRequest)}
   * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
   * </p>
   *
   * @param getRequestAuthorizationDetailsRequest
   * @return A custom publisher containing the paginated responses of the IAM Toolbox GetRequestAuthorizationDetails service
   *         call.
   */
  default GetRequestAuthorizationDetailsPublisher getRequestAuthorizationDetailsPaginator(
      GetRequestAuthorizationDetailsRequest getRequestAuthorizationDetailsRequest) {
    // The publisher only holds this client and the request; no call is made until something
    // subscribes, so failures surface through the subscription.
    return new GetRequestAuthorizationDetailsPublisher(this, getRequestAuthorizationDetailsRequest);
  }

  /**
   * <p>
   * This is a variant of
   * {@link #getRequestAuthorizationDetails(software.amazon.awssdk.services.iamtoolbox.model.GetRequestAuthorizationDetailsRequest)}
   * operation. The return type is a custom publisher that can be subscribed to request a stream of response pages.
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
   * @return A custom publisher containing the paginated responses of the IAM Toolbox GetRequestAuthorizationDetails service
   *         call.
   */
  default GetRequestAuthorizationDetailsPublisher getRequestAuthorizationDetailsPaginator(
      Consumer<GetRequestAuthorizationDetailsRequest.Builder> getRequestAuthorizationDetailsRequest) {
    // Builds the request from the consumer, then delegates, so both paginator overloads produce
    // the same publisher.
    return getRequestAuthorizationDetailsPaginator(GetRequestAuthorizationDetailsRequest.builder()
        .applyMutation(getRequestAuthorizationDetailsRequest).build());
  }

  /**
   * Create a {@link IamToolboxAsyncClient} using the default builder settings.
   */
  static IamToolboxAsyncClient create() {
    // Equivalent to builder().build() with no settings, so every option falls back to its default
    // resolution.
    return builder().build();
  }

  /**
   * Create a builder that can be used to configure and create a {@link IamToolboxAsyncClient}.
   */
  static IamToolboxAsyncClientBuilder builder() {
    return new DefaultIamToolboxAsyncClientBuilder();
  }

  /**
   * This default only throws; a client must override it to expose its configuration.
   */
  @Override
  default IamToolboxServiceClientConfiguration serviceClientConfiguration() {
    throw new UnsupportedOperationException();
  }
}
