package software.amazon.awssdk.services.athenastreaming;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultStreamResponse;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;

/**
 * Service client for accessing Athena Streaming asynchronously. This can be created using the static {@link #builder()} method
 * or {@link #create()}.
 *
 * @see #builder()
 */
@SdkPublicApi
@ThreadSafe
public interface AthenaStreamingAsyncClient extends AwsClient {
    /**
     * The service name "athena" differs from SERVICE_METADATA_ID "athenastreaming". The two are
     * not interchangeable, and metadata lookups go by the ID, not by this name.
     */
    String SERVICE_NAME = "athena";

    /**
     * Value for looking up the service's metadata.
     */
    String SERVICE_METADATA_ID = "athenastreaming";

    /**
     * Runs the GetQueryResultStream operation and hands the streamed response to the given transformer. The default
     * implementation throws {@link UnsupportedOperationException}; concrete clients override it.
     *
     * @param getQueryResultStreamRequest
     * @param asyncResponseTransformer
     *        The response transformer to use for this request
     * @return A Java Future containing a result of type ReturnT
     */
    default <ReturnT> CompletableFuture<ReturnT> getQueryResultStream(
            GetQueryResultStreamRequest getQueryResultStreamRequest,
            AsyncResponseTransformer<GetQueryResultStreamResponse, ReturnT> asyncResponseTransformer) {
        // Every other GetQueryResultStream overload in this interface ends up in this method. A
        // client that does not override it makes all of them throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultStreamRequest#builder()}</b>
     * </p>
     *
     * @param getQueryResultStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultStreamRequest.Builder} to create a request.
     * @param asyncResponseTransformer
     *        The response transformer to use for this request
     * @return A Java Future containing a result of type ReturnT
     */
    default <ReturnT> CompletableFuture<ReturnT> getQueryResultStream(
            Consumer<GetQueryResultStreamRequest.Builder> getQueryResultStreamRequest,
            AsyncResponseTransformer<GetQueryResultStreamResponse, ReturnT> asyncResponseTransformer) {
        // A fresh builder is created on every call, and the consumer is applied to it once before
        // build(). No builder state is shared between calls.
        return getQueryResultStream(
                GetQueryResultStreamRequest.builder().applyMutation(getQueryResultStreamRequest).build(),
                asyncResponseTransformer);
    }

    /**
     * Writes the response contents of the GetQueryResultStream operation to a file.
     *
     * @param getQueryResultStreamRequest
     * @param destinationPath
     *        {@link Path} to file that response contents will be written to.
     * @return A Java Future containing the result of the GetQueryResultStream operation.
     * @see #getQueryResultStream(GetQueryResultStreamRequest, AsyncResponseTransformer)
     */
    default CompletableFuture<GetQueryResultStreamResponse> getQueryResultStream(
            GetQueryResultStreamRequest getQueryResultStreamRequest, Path destinationPath) {
        // toFile fixes ReturnT to GetQueryResultStreamResponse. The future yields the response
        // object, while the body itself goes to destinationPath.
        return getQueryResultStream(getQueryResultStreamRequest, AsyncResponseTransformer.toFile(destinationPath));
    }

    /**
     * Writes the response contents of the GetQueryResultStream operation to a file.
     *
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultStreamRequest#builder()}</b>
     * </p>
     *
     * @param getQueryResultStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultStreamRequest.Builder} to create a request.
     * @param destinationPath
     *        {@link Path} to file that response contents will be written to.
     * @return A Java Future containing the result of the GetQueryResultStream operation.
     * @see #getQueryResultStream(GetQueryResultStreamRequest, AsyncResponseTransformer)
     */
    default CompletableFuture<GetQueryResultStreamResponse> getQueryResultStream(
            Consumer<GetQueryResultStreamRequest.Builder> getQueryResultStreamRequest, Path destinationPath) {
        // This goes through the Path overload rather than calling toFile directly, so both file
        // variants share one path.
        return getQueryResultStream(
                GetQueryResultStreamRequest.builder().applyMutation(getQueryResultStreamRequest).build(), destinationPath);
    }

    /**
     * Runs the GetQueryResultsStream operation and hands the streamed response to the given transformer. The default
     * implementation throws {@link UnsupportedOperationException}; concrete clients override it.
     *
     * @param getQueryResultsStreamRequest
     * @param asyncResponseTransformer
     *        The response transformer to use for this request
     * @return A Java Future containing a result of type ReturnT
     */
    default <ReturnT> CompletableFuture<ReturnT> getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest,
            AsyncResponseTransformer<GetQueryResultsStreamResponse, ReturnT> asyncResponseTransformer) {
        // The GetQueryResultsStream overloads work the same way. The Consumer and Path variants
        // all funnel into this method, so without an override each of them throws.
        throw new UnsupportedOperationException();
    }

    /**
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultsStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultsStreamRequest#builder()}</b>
     * </p>
     *
     * @param getQueryResultsStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultsStreamRequest.Builder} to create a request.
     * @param asyncResponseTransformer
     *        The response transformer to use for this request
     * @return A Java Future containing a result of type ReturnT
     */
    default <ReturnT> CompletableFuture<ReturnT> getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest,
            AsyncResponseTransformer<GetQueryResultsStreamResponse, ReturnT> asyncResponseTransformer) {
        // This builds the request exactly as the GetQueryResultStream counterpart does. Keep the
        // two pairs in step when changing either one.
        return getQueryResultsStream(
                GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest).build(),
                asyncResponseTransformer);
    }

    /**
     * Writes the response contents of the GetQueryResultsStream operation to a file.
     *
     * @param getQueryResultsStreamRequest
     * @param destinationPath
     *        {@link Path} to file that response contents will be written to.
     * @return A Java Future containing the result of the GetQueryResultsStream operation.
     * @see #getQueryResultsStream(GetQueryResultsStreamRequest, AsyncResponseTransformer)
     */
    default CompletableFuture<GetQueryResultsStreamResponse> getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest, Path destinationPath) {
        // As with GetQueryResultStream, the future yields the response object, while the body is
        // written to destinationPath.
        return getQueryResultsStream(getQueryResultsStreamRequest, AsyncResponseTransformer.toFile(destinationPath));
    }

    /**
     * Writes the response contents of the GetQueryResultsStream operation to a file.
     *
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultsStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultsStreamRequest#builder()}</b>
     * </p>
     *
     * @param getQueryResultsStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultsStreamRequest.Builder} to create a request.
     * @param destinationPath
     *        {@link Path} to file that response contents will be written to.
     * @return A Java Future containing the result of the GetQueryResultsStream operation.
     * @see #getQueryResultsStream(GetQueryResultsStreamRequest, AsyncResponseTransformer)
     */
    default CompletableFuture<GetQueryResultsStreamResponse> getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest, Path destinationPath) {
        // This routes through the Path overload, so the file handling stays in one place.
        return getQueryResultsStream(
                GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest).build(), destinationPath);
    }

    /**
     * This narrows AwsClient's return type to the service-specific configuration. The default
     * throws, so only implementations that override it can report their settings.
     */
    @Override
    default AthenaStreamingServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }

    /**
     * Create a {@link AthenaStreamingAsyncClient} with the default builder settings.
     */
    static AthenaStreamingAsyncClient create() {
        // Each call builds a new client with default settings. Clients are AwsClient instances and
        // should be closed when no longer used.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link AthenaStreamingAsyncClient}.
     */
    static AthenaStreamingAsyncClientBuilder builder() {
        // A new builder is returned every time, so configuring one builder never affects another.
        return new DefaultAthenaStreamingAsyncClientBuilder();
    }
}
