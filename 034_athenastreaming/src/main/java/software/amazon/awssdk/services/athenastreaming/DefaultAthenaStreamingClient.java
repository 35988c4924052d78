package software.amazon.awssdk.services.athenastreaming;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;

/**
 * Synchronous client built by {@link DefaultAthenaStreamingClientBuilder}. The driver calls only the
 * asynchronous client; this one holds its configuration and leaves the operations to the
 * interface's defaults.
 */
@SdkInternalApi
final class DefaultAthenaStreamingClient implements AthenaStreamingClient {
    private final SdkClientConfiguration clientConfiguration;

    DefaultAthenaStreamingClient(SdkClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    @Override
    public String serviceName() {
        return SERVICE_NAME;
    }

    @Override
    public void close() {
        clientConfiguration.close();
    }
}
