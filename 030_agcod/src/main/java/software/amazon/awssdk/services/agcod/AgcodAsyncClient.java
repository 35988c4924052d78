package software.amazon.awssdk.services.agcod;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.core.SdkClient;
import software.amazon.awssdk.services.agcod.model.CancelGiftCardRequest;
import software.amazon.awssdk.services.agcod.model.CancelGiftCardResponse;
import software.amazon.awssdk.services.agcod.model.CreateGiftCardRequest;
import software.amazon.awssdk.services.agcod.model.CreateGiftCardResponse;
import software.amazon.awssdk.services.agcod.model.GetAvailableFundsRequest;
import software.amazon.awssdk.services.agcod.model.GetAvailableFundsResponse;

/**
 * Service client for accessing the AGCOD service asynchronously. This can be created using the static builder()
 * method.
 */
public interface AgcodAsyncClient extends SdkClient {
  /**
   * Service name constant shared by every client built from this interface; changing it changes
   * how the service is identified to callers that read it.
   */
  String SERVICE_NAME = "AGCODService";

  /**
   * Create a {@link AgcodAsyncClient} with the default configuration.
   */
  static AgcodAsyncClient create() {
    // Every call returns a new client, so callers that need one shared client should keep the
    // result rather than calling create repeatedly.
    return builder().build();
  }

  /**
   * Create a builder that can be used to configure and create a {@link AgcodAsyncClient}.
   */
  static AgcodAsyncClientBuilder builder() {
    // Each call returns a fresh builder; settings on one builder never leak into another.
    return new DefaultAgcodAsyncClientBuilder();
  }

  /**
   * Cancels a gift card. Not supported unless overridden by an implementation.
   */
  default CompletableFuture<CancelGiftCardResponse> cancelGiftCard(CancelGiftCardRequest cancelGiftCardRequest) {
    // Without an override, the call throws at once instead of returning a failed future, so
    // callers must catch it and not only inspect the future.
    throw new UnsupportedOperationException();
  }

  /**
   * Cancels a gift card.
   *
   * <p>
   * This is a convenience which creates an instance of the {@link CancelGiftCardRequest.Builder} avoiding the need
   * to create one manually via {@link CancelGiftCardRequest#builder()}
   *
   * @param cancelGiftCardRequest
   *        A {@link Consumer} that will call methods on {@link CancelGiftCardRequest.Builder} to create a request.
   * @return A Java Future containing the result of the CancelGiftCard operation.
   */
  default CompletableFuture<CancelGiftCardResponse> cancelGiftCard(
          Consumer<CancelGiftCardRequest.Builder> cancelGiftCardRequest) {
    // Builds the request from the consumer and delegates to the request overload, so an
    // implementation only needs to override that overload for both forms to work.
    return cancelGiftCard(CancelGiftCardRequest.builder().applyMutation(cancelGiftCardRequest).build());
  }

  /**
   * Creates a gift card. Not supported unless overridden by an implementation.
   */
  default CompletableFuture<CreateGiftCardResponse> createGiftCard(CreateGiftCardRequest createGiftCardRequest) {
    // Throws synchronously when not overridden; the consumer overload inherits this behaviour
    // through delegation.
    throw new UnsupportedOperationException();
  }

  /**
   * Creates a gift card.
   *
   * <p>
   * This is a convenience which creates an instance of the {@link CreateGiftCardRequest.Builder} avoiding the need
   * to create one manually via {@link CreateGiftCardRequest#builder()}
   *
   * @param createGiftCardRequest
   *        A {@link Consumer} that will call methods on {@link CreateGiftCardRequest.Builder} to create a request.
   * @return A Java Future containing the result of the CreateGiftCard operation.
   */
  default CompletableFuture<CreateGiftCardResponse> createGiftCard(
          Consumer<CreateGiftCardRequest.Builder> createGiftCardRequest) {
    return createGiftCard(CreateGiftCardRequest.builder().applyMutation(createGiftCardRequest).build());
  }

  /**
   * Returns the available funds. Not supported unless overridden by an implementation.
   */
  default CompletableFuture<GetAvailableFundsResponse> getAvailableFunds(
          GetAvailableFundsRequest getAvailableFundsRequest) {
    // Same contract as the other operations: it throws directly rather than completing the future
    // exceptionally.
    throw new UnsupportedOperationException();
  }

  /**
   * Returns the available funds.
   *
   * <p>
   * This is a convenience which creates an instance of the {@link GetAvailableFundsRequest.Builder} avoiding the
   * need to create one manually via {@link GetAvailableFundsRequest#builder()}
   *
   * @param getAvailableFundsRequest
   *        A {@link Consumer} that will call methods on {@link GetAvailableFundsRequest.Builder} to create a request.
   * @return A Java Future containing the result of the GetAvailableFunds operation.
   */
  default CompletableFuture<GetAvailableFundsResponse> getAvailableFunds(
          Consumer<GetAvailableFundsRequest.Builder> getAvailableFundsRequest) {
    // The consumer runs once against a new builder before the request is built; changes it makes
    // after that are not seen.
    return getAvailableFunds(GetAvailableFundsRequest.builder().applyMutation(getAvailableFundsRequest).build());
  }
}
