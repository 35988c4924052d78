package software.amazon.awssdk.services.athenastreaming;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;

/**
 * Service client for accessing Amazon Athena Streaming asynchronously. This can be created using the static
 * {@link #builder()} method.
 */
@SdkPublicApi
@ThreadSafe
public interface AthenaStreamingAsyncClient extends AwsClient {
    /**
     * SERVICE_NAME and SERVICE_METADATA_ID differ on purpose: "athena" is the service name while
     * "athenastreaming" is the metadata id, the same id that serviceMetadata() on the sync client
     * passes to ServiceMetadata.of. Keep the two interfaces in step if either value changes.
     */
    String SERVICE_NAME = "athena";

    /**
     * This id must match the literal in AthenaStreamingClient.serviceMetadata() and the sync
     * client's own SERVICE_METADATA_ID, otherwise the sync and async clients would resolve
     * different service metadata.
     */
    String SERVICE_METADATA_ID = "athenastreaming";

    /**
     * <p>
     * Returns query result in format that will be specified in the required parameter. Only available with parameters 
     * includes results. Start response with schema and follow with 0 to many streams of rows when RowsPerBlock 
     * parameter is required otherwise can be only one stream of rows  followed by statistics. Response can be 
     * forwarded to the consumer as a stream according the same format as this response format.
     * </p>
     * 
     * @param getQueryResultsStreamRequest
     * @param asyncResponseTransformer
     * A functional interface passed to the service call for it to transform the streaming SDK response into
     * another object. The transformer is called after the HTTP response can be read from the input stream -
     * this is usually while the service call "is still in-flight".
     * @return A future to the transformed result of the AsyncResponseTransformer.<br/>
     *         <p>
     *         This future will be notified with an exception in the following cases. The future will be completed with
     *         the relevant exception, packaged in a {@link java.util.concurrent.CompletionException}.
     *         <ul>
     *         <li>Any error that occurred before transmission (i.e. serializing the request).</li>
     *         <li>Any error occurred during transmission (i.e. an IO error).</li>
     *         <li>A failed response from the service, populated into one of the modeled exceptions.</li>
     *         <li>Any error unmarshalling the response from the service into the modeled java exception</li>
     *         <li>Any error unmarshalling the response from the service into a {@link SdkServiceException} (if the error
     *         wasn't modeled)</li>
     *         <li>An error calling {@link AsyncResponseTransformer#prepare()}</li>
     *         <li>An error calling {@link AsyncResponseTransformer#onResponse(Object)}</li>
     *         </ul>
     *         <b>NOTE:</b> Exceptions thrown by the 'onResponse' method of {@link AsyncResponseTransformer} will be
     *         wrapped with {@link CompletionException} before going to the {@link CompletableFuture}. Exceptions thrown
     *         by the 'exceptionOccurred' method of {@link AsyncResponseTransformer} will be thrown as is, or wrapped
     *         with {@link CompletionException} if not already an {@link Exception}.
     *         <p>
     *         The future may be notified with a {@link SdkException} if an error occurs.
     */
    default <ReturnT> CompletableFuture<ReturnT> getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest,
            AsyncResponseTransformer<GetQueryResultsStreamResponse, ReturnT> asyncResponseTransformer) {
        // This overload is the one every other getQueryResultsStream variant on this interface
        // funnels into. The interface default only throws UnsupportedOperationException, so a
        // concrete client has to override it. An implementation that skips it makes all four
        // overloads fail, including the Consumer and Path forms.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * Returns query result in format that will be specified in the required parameter. Only available with parameters 
     * includes results. Start response with schema and follow with 0 to many streams of rows when RowsPerBlock 
     * parameter is required otherwise can be only one stream of rows  followed by statistics. Response can be 
     * forwarded to the consumer as a stream according the same format as this response format.
     * </p>
     * 
     * @param getQueryResultsStreamRequest
     * A {@link Consumer} that will call methods on {@link GetQueryResultsStreamRequest.Builder} to create a
     *        request.
     * @param asyncResponseTransformer
     * A functional interface passed to the service call for it to transform the streaming SDK response into
     * another object. The transformer is called after the HTTP response can be read from the input stream -
     * this is usually while the service call "is still in-flight".
     * @return A future to the transformed result of the AsyncResponseTransformer.<br/>
     *         <p>
     *         This future will be notified with an exception in the following cases. The future will be completed with
     *         the relevant exception, packaged in a {@link java.util.concurrent.CompletionException}.
     *         <ul>
     *         <li>Any error that occurred before transmission (i.e. serializing the request).</li>
     *         <li>Any error occurred during transmission (i.e. an IO error).</li>
     *         <li>A failed response from the service, populated into one of the modeled exceptions.</li>
     *         <li>Any error unmarshalling the response from the service into the modeled java exception</li>
     *         <li>Any error unmarshalling the response from the service into a {@link SdkServiceException} (if the error
     *         wasn't modeled)</li>
     *         <li>An error calling {@link AsyncResponseTransformer#prepare()}</li>
     *         <li>An error calling {@link AsyncResponseTransformer#onResponse(Object)}</li>
     *         </ul>
     *         <b>NOTE:</b> Exceptions thrown by the 'onResponse' method of {@link AsyncResponseTransformer} will be
     *         wrapped with {@link CompletionException} before going to the {@link CompletableFuture}. Exceptions thrown
     *         by the 'exceptionOccurred' method of {@link AsyncResponseTransformer} will be thrown as is, or wrapped
     *         with {@link CompletionException} if not already an {@link Exception}.
     *         <p>
     *         The future may be notified with a {@link SdkException} if an error occurs.
     */
    default <ReturnT> CompletableFuture<ReturnT> getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest,
            AsyncResponseTransformer<GetQueryResultsStreamResponse, ReturnT> asyncResponseTransformer) {
        // The Consumer form builds a fresh request from GetQueryResultsStreamRequest.builder() and
        // applies the caller's mutation to it before delegating. Nothing from earlier calls
        // carries over, and an empty Consumer sends a request with only default fields.
        return getQueryResultsStream(GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest)
                .build(), asyncResponseTransformer);
    }

    /**
     * <p>
     * Returns query result in format that will be specified in the required parameter. Only available with parameters 
     * includes results. Start response with schema and follow with 0 to many streams of rows when RowsPerBlock 
     * parameter is required otherwise can be only one stream of rows  followed by statistics. Response can be 
     * forwarded to the consumer as a stream according the same format as this response format.
     * </p>
     * 
     * @param getQueryResultsStreamRequest
     * @param destinationPath
     * {@link Path} to file that response contents will be written to. The file must not exist or this method will
     *        throw an exception. If the file is not writable by the current user then an exception will
     *        be thrown. The service documentation for the response content is as follows '
     *        <p>
     *        The response payload.
     *        </p>
     *        '.
     * @return A future to the transformed result of the AsyncResponseTransformer.<br/>
     *         <p>
     *         This future will be notified with an exception in the following cases. The future will be completed with
     *         the relevant exception, packaged in a {@link java.util.concurrent.CompletionException}.
     *         <ul>
     *         <li>Any error that occurred before transmission (i.e. serializing the request).</li>
     *         <li>Any error occurred during transmission (i.e. an IO error).</li>
     *         <li>A failed response from the service, populated into one of the modeled exceptions.</li>
     *         <li>Any error unmarshalling the response from the service into the modeled java exception</li>
     *         <li>Any error unmarshalling the response from the service into a {@link SdkServiceException} (if the error
     *         wasn't modeled)</li>
     *         <li>Any {@link IOException}s thrown interacting with the filesystem.</li>
     *         </ul>
     *         <b>NOTE:</b> Exceptions thrown by the 'onResponse' method of {@link AsyncResponseTransformer} will be
     *         wrapped with {@link CompletionException} before going to the {@link CompletableFuture}. Exceptions thrown
     *         by the 'exceptionOccurred' method of {@link AsyncResponseTransformer} will be thrown as is, or wrapped
     *         with {@link CompletionException} if not already an {@link Exception}.
     *         <p>
     *         The future may be notified with a {@link SdkException} if an error occurs.
     */
    default CompletableFuture<GetQueryResultsStreamResponse> getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest, Path destinationPath) {
        // AsyncResponseTransformer.toFile fails when destinationPath already exists, as the
        // parameter docs above state. The error surfaces through the returned future rather than
        // being thrown from this call.
        return getQueryResultsStream(getQueryResultsStreamRequest, AsyncResponseTransformer.toFile(destinationPath));
    }

    /**
     * <p>
     * Returns query result in format that will be specified in the required parameter. Only available with parameters 
     * includes results. Start response with schema and follow with 0 to many streams of rows when RowsPerBlock 
     * parameter is required otherwise can be only one stream of rows  followed by statistics. Response can be 
     * forwarded to the consumer as a stream according the same format as this response format.
     * </p>
     * 
     * @param getQueryResultsStreamRequest
     * A {@link Consumer} that will call methods on {@link GetQueryResultsStreamRequest.Builder} to create a
     *        request.
     * @param destinationPath
     * {@link Path} to file that response contents will be written to. The file must not exist or this method will
     *        throw an exception. If the file is not writable by the current user then an exception will
     *        be thrown. The service documentation for the response content is as follows '
     *        <p>
     *        The response payload.
     *        </p>
     *        '.
     * @return A future to the transformed result of the AsyncResponseTransformer.<br/>
     *         <p>
     *         This future will be notified with an exception in the following cases. The future will be completed with
     *         the relevant exception, packaged in a {@link java.util.concurrent.CompletionException}.
     *         <ul>
     *         <li>Any error that occurred before transmission (i.e. serializing the request).</li>
     *         <li>Any error occurred during transmission (i.e. an IO error).</li>
     *         <li>A failed response from the service, populated into one of the modeled exceptions.</li>
     *         <li>Any error unmarshalling the response from the service into the modeled java exception</li>
     *         <li>Any error unmarshalling the response from the service into a {@link SdkServiceException} (if the error
     *         wasn't modeled)</li>
     *         <li>Any {@link IOException}s thrown interacting with the filesystem.</li>
     *         </ul>
     *         <b>NOTE:</b> Exceptions thrown by the 'onResponse' method of {@link AsyncResponseTransformer} will be
     *         wrapped with {@link CompletionException} before going to the {@link CompletableFuture}. Exceptions thrown
     *         by the 'exceptionOccurred' method of {@link AsyncResponseTransformer} will be thrown as is, or wrapped
     *         with {@link CompletionException} if not already an {@link Exception}.
     *         <p>
     *         The future may be notified with a {@link SdkException} if an error occurs.
     */
    default CompletableFuture<GetQueryResultsStreamResponse> getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest, Path destinationPath) {
        // This overload builds the request first and then reuses the request-plus-Path overload.
        // Both file-writing forms therefore share the same toFile behaviour.
        return getQueryResultsStream(GetQueryResultsStreamRequest.builder()
                .applyMutation(getQueryResultsStreamRequest).build(), destinationPath);
    }

    /**
     * Returns a {@link AthenaStreamingServiceClientConfiguration} object that can be used to set configuration
     * values for the client.
     *
     * @return a {@link AthenaStreamingServiceClientConfiguration} object for retrieving client configuration values.
     */
    @Override
    default AthenaStreamingServiceClientConfiguration serviceClientConfiguration() {
        // The default only throws. Callers can rely on serviceClientConfiguration() only on a
        // concrete client that overrides it.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a {@link AthenaStreamingAsyncClient} with the region loaded from the
     * {@link software.amazon.awssdk.regions.providers.DefaultAwsRegionProviderChain} and credentials loaded from the
     * {@link software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider}.
     */
    static AthenaStreamingAsyncClient create() {
        // create() is just builder().build() with nothing set on the builder. Region and
        // credentials therefore come from the default provider chains named above, and the call
        // can fail when those chains resolve nothing.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link AthenaStreamingAsyncClient}.
     */
    static AthenaStreamingAsyncClientBuilder builder() {
        // Each call returns a new, independent builder, so configuration set on one builder never
        // leaks into another.
        return new DefaultAthenaStreamingAsyncClientBuilder();
    }
}
