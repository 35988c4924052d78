/*
 * Synchronous variant of the shared base builder, which turns the collected configuration into a
 * sync AGCOD client.
 */
package software.amazon.awssdk.services.agcod;

import software.amazon.awssdk.annotations.SdkInternalApi;

/**
 * Internal implementation of {@link AgcodClientBuilder}.
 *
 * @see AgcodClient#builder()
 */
@SdkInternalApi
final class DefaultAgcodClientBuilder extends DefaultAgcodBaseClientBuilder<AgcodClientBuilder, AgcodClient>
        implements AgcodClientBuilder {

  @Override
  protected final AgcodClient buildClient() {
    // Reads the base builder's sync configuration, where the async builder reads the async one.
    return new DefaultAgcodClient(super.syncClientConfiguration());
  }
}
