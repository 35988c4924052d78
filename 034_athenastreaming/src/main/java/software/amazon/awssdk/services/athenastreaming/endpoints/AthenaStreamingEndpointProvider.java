package software.amazon.awssdk.services.athenastreaming.endpoints;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.endpoints.EndpointProvider;

/**
 * Endpoint provider for the Athena Streaming client. The client reaches the endpoint override, or
 * https://athena.REGION.amazonaws.com:444 when none is set.
 */
@SdkPublicApi
public interface AthenaStreamingEndpointProvider extends EndpointProvider {
}
