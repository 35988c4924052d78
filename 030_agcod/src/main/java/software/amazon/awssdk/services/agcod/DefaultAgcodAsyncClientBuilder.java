/*
 * Asynchronous variant of the shared base builder, which turns the collected configuration into an
 * async AGCOD client.
 */
package software.amazon.awssdk.services.agcod;

import software.amazon.awssdk.annotations.SdkInternalApi;

/**
 * Internal implementation of {@link AgcodAsyncClientBuilder}.
 *
 * @see AgcodAsyncClient#builder()
 */
@SdkInternalApi
final class DefaultAgcodAsyncClientBuilder extends DefaultAgcodBaseClientBuilder<AgcodAsyncClientBuilder, AgcodAsyncClient>
        implements AgcodAsyncClientBuilder {

  @Override
  protected final AgcodAsyncClient buildClient() {
    // Each call hands the base builder's async configuration to a new client instance.
    return new DefaultAgcodAsyncClient(super.asyncClientConfiguration());
  }
}
