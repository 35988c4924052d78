package software.amazon.awssdk.services.athenastreaming.auth.scheme;

import software.amazon.awssdk.annotations.SdkPublicApi;

/**
 * Auth scheme provider for the Athena Streaming client. The client signs its requests with SigV4
 * (signing name "athena") itself; a provider set on the builder is only kept in the configuration.
 */
@SdkPublicApi
public interface AthenaStreamingAuthSchemeProvider {
}
