package software.amazon.awssdk.services.athenastreaming;

import java.nio.file.Path;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.ResponseBytes;
import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.sync.ResponseTransformer;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.services.athenastreaming.model.AthenaStreamingException;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultStreamResponse;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;
import software.amazon.awssdk.services.athenastreaming.model.InternalServerException;
import software.amazon.awssdk.services.athenastreaming.model.InvalidRequestException;
import software.amazon.awssdk.services.athenastreaming.model.RangeNotSatisfiableException;
import software.amazon.awssdk.services.athenastreaming.model.TooManyRequestsException;

/**
 * Service client for accessing Athena Streaming. This can be created using the static {@link #builder()} method or
 * {@link #create()}.
 *
 * @see #create()
 * @see #builder()
 */
@SdkPublicApi
@ThreadSafe
public interface AthenaStreamingClient extends AwsClient {
    /**
     * This equals the async client's name. serviceMetadata() below repeats "athenastreaming" as a
     * literal instead of using SERVICE_METADATA_ID, so change both together.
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
     * @param responseTransformer
     *        Functional interface for processing the streamed response content.
     * @return The transformed result of the ResponseTransformer.
     */
    default <ReturnT> ReturnT getQueryResultStream(GetQueryResultStreamRequest getQueryResultStreamRequest,
            ResponseTransformer<GetQueryResultStreamResponse, ReturnT> responseTransformer) throws InternalServerException,
            InvalidRequestException, RangeNotSatisfiableException, TooManyRequestsException, AwsServiceException,
            SdkClientException, AthenaStreamingException {
        // Every other GetQueryResultStream overload ends in this method, including the Consumer,
        // Path, stream and bytes variants. Without an override, each of them throws
        // UnsupportedOperationException. The listed exceptions are unchecked and document what the
        // call can raise. Of the two operations, only this one lists RangeNotSatisfiableException.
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
     * @param responseTransformer
     *        Functional interface for processing the streamed response content.
     * @return The transformed result of the ResponseTransformer.
     */
    default <ReturnT> ReturnT getQueryResultStream(
            Consumer<GetQueryResultStreamRequest.Builder> getQueryResultStreamRequest,
            ResponseTransformer<GetQueryResultStreamResponse, ReturnT> responseTransformer) throws InternalServerException,
            InvalidRequestException, RangeNotSatisfiableException, TooManyRequestsException, AwsServiceException,
            SdkClientException, AthenaStreamingException {
        // A fresh builder is created per call, and the consumer is applied to it once before
        // build(). No builder state carries over between calls.
        return getQueryResultStream(
                GetQueryResultStreamRequest.builder().applyMutation(getQueryResultStreamRequest).build(), responseTransformer);
    }

    /**
     * Writes the response contents of the GetQueryResultStream operation to a file.
     *
     * @param getQueryResultStreamRequest
     * @param destinationPath
     *        {@link Path} to file that response contents will be written to.
     * @return Result of the GetQueryResultStream operation returned by the service.
     */
    default GetQueryResultStreamResponse getQueryResultStream(GetQueryResultStreamRequest getQueryResultStreamRequest,
            Path destinationPath) throws InternalServerException, InvalidRequestException, RangeNotSatisfiableException,
            TooManyRequestsException, AwsServiceException, SdkClientException, AthenaStreamingException {
        // toFile fixes ReturnT to GetQueryResultStreamResponse. The returned object carries the
        // response, while the body is written to destinationPath.
        return getQueryResultStream(getQueryResultStreamRequest, ResponseTransformer.toFile(destinationPath));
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
     * @return Result of the GetQueryResultStream operation returned by the service.
     */
    default GetQueryResultStreamResponse getQueryResultStream(
            Consumer<GetQueryResultStreamRequest.Builder> getQueryResultStreamRequest, Path destinationPath)
            throws InternalServerException, InvalidRequestException, RangeNotSatisfiableException, TooManyRequestsException,
            AwsServiceException, SdkClientException, AthenaStreamingException {
        // This delegates to the Path overload, so both file variants share the same toFile call.
        return getQueryResultStream(
                GetQueryResultStreamRequest.builder().applyMutation(getQueryResultStreamRequest).build(), destinationPath);
    }

    /**
     * Returns the response contents of the GetQueryResultStream operation as a stream.
     *
     * <p>
     * The caller of this method must remember to close the input stream to not leak any resources.
     * </p>
     *
     * @param getQueryResultStreamRequest
     * @return Result of the GetQueryResultStream operation as a {@link ResponseInputStream}.
     */
    default ResponseInputStream<GetQueryResultStreamResponse> getQueryResultStream(
            GetQueryResultStreamRequest getQueryResultStreamRequest) throws InternalServerException, InvalidRequestException,
            RangeNotSatisfiableException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // Unlike the file and bytes variants, this returns before the body is read. The body is
        // consumed through the returned stream, which the caller has to close.
        return getQueryResultStream(getQueryResultStreamRequest, ResponseTransformer.toInputStream());
    }

    /**
     * Returns the response contents of the GetQueryResultStream operation as a stream.
     *
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultStreamRequest#builder()}</b>
     * </p>
     *
     * <p>
     * The caller of this method must remember to close the input stream to not leak any resources.
     * </p>
     *
     * @param getQueryResultStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultStreamRequest.Builder} to create a request.
     * @return Result of the GetQueryResultStream operation as a {@link ResponseInputStream}.
     */
    default ResponseInputStream<GetQueryResultStreamResponse> getQueryResultStream(
            Consumer<GetQueryResultStreamRequest.Builder> getQueryResultStreamRequest) throws InternalServerException,
            InvalidRequestException, RangeNotSatisfiableException, TooManyRequestsException, AwsServiceException,
            SdkClientException, AthenaStreamingException {
        // This resolves to the one-argument overload, so the caller gets a ResponseInputStream and
        // owns closing it.
        return getQueryResultStream(
                GetQueryResultStreamRequest.builder().applyMutation(getQueryResultStreamRequest).build());
    }

    /**
     * Buffers the entire response contents of the GetQueryResultStream operation in memory.
     *
     * @param getQueryResultStreamRequest
     * @return A {@link ResponseBytes} that can be used to retrieve the result as bytes or input stream.
     */
    default ResponseBytes<GetQueryResultStreamResponse> getQueryResultStreamAsBytes(
            GetQueryResultStreamRequest getQueryResultStreamRequest) throws InternalServerException, InvalidRequestException,
            RangeNotSatisfiableException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // toBytes reads the whole body before returning. No size limit is applied here, so a large
        // result takes that much heap.
        return getQueryResultStream(getQueryResultStreamRequest, ResponseTransformer.toBytes());
    }

    /**
     * Buffers the entire response contents of the GetQueryResultStream operation in memory.
     *
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultStreamRequest#builder()}</b>
     * </p>
     *
     * @param getQueryResultStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultStreamRequest.Builder} to create a request.
     * @return A {@link ResponseBytes} that can be used to retrieve the result as bytes or input stream.
     */
    default ResponseBytes<GetQueryResultStreamResponse> getQueryResultStreamAsBytes(
            Consumer<GetQueryResultStreamRequest.Builder> getQueryResultStreamRequest) throws InternalServerException,
            InvalidRequestException, RangeNotSatisfiableException, TooManyRequestsException, AwsServiceException,
            SdkClientException, AthenaStreamingException {
        // This must call getQueryResultStreamAsBytes, not getQueryResultStream. The one-argument
        // getQueryResultStream overload returns a ResponseInputStream, which does not match the
        // ResponseBytes return type.
        return getQueryResultStreamAsBytes(
                GetQueryResultStreamRequest.builder().applyMutation(getQueryResultStreamRequest).build());
    }

    /**
     * Runs the GetQueryResultsStream operation and hands the streamed response to the given transformer. The default
     * implementation throws {@link UnsupportedOperationException}; concrete clients override it.
     *
     * @param getQueryResultsStreamRequest
     * @param responseTransformer
     *        Functional interface for processing the streamed response content.
     * @return The transformed result of the ResponseTransformer.
     */
    default <ReturnT> ReturnT getQueryResultsStream(GetQueryResultsStreamRequest getQueryResultsStreamRequest,
            ResponseTransformer<GetQueryResultsStreamResponse, ReturnT> responseTransformer) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // The GetQueryResultsStream overloads all funnel here and throw without an override.
        // Unlike GetQueryResultStream, this throws clause does not list
        // RangeNotSatisfiableException.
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
     * @param responseTransformer
     *        Functional interface for processing the streamed response content.
     * @return The transformed result of the ResponseTransformer.
     */
    default <ReturnT> ReturnT getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest,
            ResponseTransformer<GetQueryResultsStreamResponse, ReturnT> responseTransformer) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // A new builder is used per call, so nothing set by one consumer reaches another request.
        return getQueryResultsStream(
                GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest).build(),
                responseTransformer);
    }

    /**
     * Writes the response contents of the GetQueryResultsStream operation to a file.
     *
     * @param getQueryResultsStreamRequest
     * @param destinationPath
     *        {@link Path} to file that response contents will be written to.
     * @return Result of the GetQueryResultsStream operation returned by the service.
     */
    default GetQueryResultsStreamResponse getQueryResultsStream(GetQueryResultsStreamRequest getQueryResultsStreamRequest,
            Path destinationPath) throws InternalServerException, InvalidRequestException, TooManyRequestsException,
            AwsServiceException, SdkClientException, AthenaStreamingException {
        // The returned object is the response, and the body goes to destinationPath.
        return getQueryResultsStream(getQueryResultsStreamRequest, ResponseTransformer.toFile(destinationPath));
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
     * @return Result of the GetQueryResultsStream operation returned by the service.
     */
    default GetQueryResultsStreamResponse getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest, Path destinationPath)
            throws InternalServerException, InvalidRequestException, TooManyRequestsException, AwsServiceException,
            SdkClientException, AthenaStreamingException {
        // This goes through the Path overload to keep the file handling in one place.
        return getQueryResultsStream(
                GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest).build(), destinationPath);
    }

    /**
     * Returns the response contents of the GetQueryResultsStream operation as a stream.
     *
     * <p>
     * The caller of this method must remember to close the input stream to not leak any resources.
     * </p>
     *
     * @param getQueryResultsStreamRequest
     * @return Result of the GetQueryResultsStream operation as a {@link ResponseInputStream}.
     */
    default ResponseInputStream<GetQueryResultsStreamResponse> getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // This returns before the body is read. The caller reads and closes the returned stream.
        return getQueryResultsStream(getQueryResultsStreamRequest, ResponseTransformer.toInputStream());
    }

    /**
     * Returns the response contents of the GetQueryResultsStream operation as a stream.
     *
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultsStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultsStreamRequest#builder()}</b>
     * </p>
     *
     * <p>
     * The caller of this method must remember to close the input stream to not leak any resources.
     * </p>
     *
     * @param getQueryResultsStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultsStreamRequest.Builder} to create a request.
     * @return Result of the GetQueryResultsStream operation as a {@link ResponseInputStream}.
     */
    default ResponseInputStream<GetQueryResultsStreamResponse> getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // This resolves to the stream-returning overload, so the caller must close the result.
        return getQueryResultsStream(
                GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest).build());
    }

    /**
     * Buffers the entire response contents of the GetQueryResultsStream operation in memory.
     *
     * @param getQueryResultsStreamRequest
     * @return A {@link ResponseBytes} that can be used to retrieve the result as bytes or input stream.
     */
    default ResponseBytes<GetQueryResultsStreamResponse> getQueryResultsStreamAsBytes(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // The whole body is held in memory once this returns, with no size limit applied here.
        return getQueryResultsStream(getQueryResultsStreamRequest, ResponseTransformer.toBytes());
    }

    /**
     * Buffers the entire response contents of the GetQueryResultsStream operation in memory.
     *
     * <p>
     * <b>This is a convenience which creates an instance of the {@link GetQueryResultsStreamRequest.Builder} avoiding the need
     * to create one manually via {@link GetQueryResultsStreamRequest#builder()}</b>
     * </p>
     *
     * @param getQueryResultsStreamRequest
     *        A {@link Consumer} that will call methods on {@link GetQueryResultsStreamRequest.Builder} to create a request.
     * @return A {@link ResponseBytes} that can be used to retrieve the result as bytes or input stream.
     */
    default ResponseBytes<GetQueryResultsStreamResponse> getQueryResultsStreamAsBytes(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // This must call getQueryResultsStreamAsBytes. The one-argument getQueryResultsStream
        // overload yields a ResponseInputStream, not ResponseBytes.
        return getQueryResultsStreamAsBytes(
                GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest).build());
    }

    /**
     * This narrows the AwsClient return type to the service-specific configuration. The default
     * throws, so only overriding implementations can report their settings.
     */
    @Override
    default AthenaStreamingServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }

    /**
     * Create a {@link AthenaStreamingClient} with the default builder settings.
     */
    static AthenaStreamingClient create() {
        // Each call builds a new client with default settings. Clients are AwsClient instances and
        // should be closed when no longer needed.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link AthenaStreamingClient}.
     */
    static AthenaStreamingClientBuilder builder() {
        // A new builder is returned on every call, so builders are never shared between callers.
        return new DefaultAthenaStreamingClientBuilder();
    }

    /**
     * Returns the service metadata for Athena Streaming.
     */
    static ServiceMetadata serviceMetadata() {
        // This uses the literal rather than SERVICE_METADATA_ID, so the two values must stay equal
        // for lookups to agree.
        return ServiceMetadata.of("athenastreaming");
    }
}
