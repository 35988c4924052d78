/*
 * Runs one complete Lambda Web request before real use, so client setup and the request path are
 * exercised ahead of time. warmUpClient builds a sync or async client, depending on the ClientType
 * given. The client sits on an HTTP client that returns a canned 200 response whose body is an
 * empty JSON object. It sends a single listWebFunctions request and then closes the client. Any
 * other ClientType value does nothing.
 */
package software.amazon.awssdk.services.lambdaweb.internal.warmup;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.auth.credentials.AnonymousCredentialsProvider;
import software.amazon.awssdk.core.ClientType;
import software.amazon.awssdk.core.warmup.SdkWarmUpProvider;
import software.amazon.awssdk.core.warmup.http.CannedResponseAsyncHttpClient;
import software.amazon.awssdk.core.warmup.http.CannedResponseHttpClient;
import software.amazon.awssdk.http.SdkHttpClient;
import software.amazon.awssdk.http.async.SdkAsyncHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lambdaweb.LambdaWebAsyncClient;
import software.amazon.awssdk.services.lambdaweb.LambdaWebClient;
import software.amazon.awssdk.services.lambdaweb.model.ListWebFunctionsRequest;

/**
 * Warm up the initialization of Lambda Web SDK core
 */
@SdkInternalApi
public final class LambdaWebWarmUpProvider implements SdkWarmUpProvider {

    /**
     * The same body bytes serve both the sync and the async canned clients.
     */
    private static final byte[] CANNED_RESPONSE = "{}".getBytes(StandardCharsets.UTF_8);

    @Override
    public String syncClientClassName() {
        // Given as strings, not class references, and they must match the client types built in
        // warmUpClient.
        return "software.amazon.awssdk.services.lambdaweb.LambdaWebClient";
    }

    @Override
    public String asyncClientClassName() {
        return "software.amazon.awssdk.services.lambdaweb.LambdaWebAsyncClient";
    }

    @Override
    public void warmUpClient(ClientType clientType) {

        if (clientType == ClientType.SYNC) {
            SdkHttpClient httpClient =
                    CannedResponseHttpClient.builder()
                                            .responseBody(CANNED_RESPONSE)
                                            .statusCode(200)
                                            .build();
            // Credentials, region and endpoint are set explicitly, so the client is fully
            // configured without the default lookups. Try-with-resources closes the client after
            // the call.
            try (LambdaWebClient client =
                    LambdaWebClient.builder()
                                  .httpClient(httpClient)
                                  .credentialsProvider(AnonymousCredentialsProvider.create())
                                  .region(Region.US_EAST_1)
                                  .endpointOverride(URI.create("http://localhost"))
                                  .build()) {
                // The response is discarded, because only running the request path matters here.
                client.listWebFunctions(ListWebFunctionsRequest.builder().build());
            }
        }

        if (clientType == ClientType.ASYNC) {
            SdkAsyncHttpClient asyncHttpClient =
                    CannedResponseAsyncHttpClient.builder()
                                                 .responseBody(CANNED_RESPONSE)
                                                 .statusCode(200)
                                                 .build();
            try (LambdaWebAsyncClient asyncClient =
                    LambdaWebAsyncClient.builder()
                            .httpClient(asyncHttpClient)
                            .credentialsProvider(AnonymousCredentialsProvider.create())
                            .region(Region.US_EAST_1)
                            .endpointOverride(URI.create("http://localhost"))
                            .build()) {
                // join() blocks until the async call finishes. The client is therefore not closed
                // while the request is in flight, and warm-up is done before this method returns.
                asyncClient.listWebFunctions(ListWebFunctionsRequest.builder().build()).join();
            }
        }
    }
}
