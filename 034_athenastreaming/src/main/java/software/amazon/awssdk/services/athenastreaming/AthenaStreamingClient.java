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
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;
import software.amazon.awssdk.services.athenastreaming.model.InternalServerException;
import software.amazon.awssdk.services.athenastreaming.model.InvalidRequestException;
import software.amazon.awssdk.services.athenastreaming.model.TooManyRequestsException;

/**
 * Service client for accessing Amazon Athena Streaming. This can be created using the static {@link #builder()} method.
 */
@SdkPublicApi
@ThreadSafe
public interface AthenaStreamingClient extends AwsClient {
    /**
     * Kept identical to AthenaStreamingAsyncClient.SERVICE_NAME so the sync and async clients
     * report the same service name.
     */
    String SERVICE_NAME = "athena";

    /**
     * Must equal the literal passed to ServiceMetadata.of in serviceMetadata() below.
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
     * @param responseTransformer
     * A functional interface passed to the service call for it to transform the streaming SDK response into
     * another object. The transformer is called after the HTTP response can be read from the input stream -
     * this is usually while the service call "is still in-flight".
     * @return The transformed result of the ResponseTransformer.
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default <ReturnT> ReturnT getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest,
            ResponseTransformer<GetQueryResultsStreamResponse, ReturnT> responseTransformer)
            throws InternalServerException, InvalidRequestException, TooManyRequestsException, AwsServiceException,
                   SdkClientException, AthenaStreamingException {
        // This is the base overload. The Path, InputStream and Bytes variants all end up here by
        // way of a ResponseTransformer. The default throws, so a concrete client must override
        // this one method for any of them to work.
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
     * @param responseTransformer
     * A functional interface passed to the service call for it to transform the streaming SDK response into
     * another object. The transformer is called after the HTTP response can be read from the input stream -
     * this is usually while the service call "is still in-flight".
     * @return The transformed result of the ResponseTransformer.
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default <ReturnT> ReturnT getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest,
            ResponseTransformer<GetQueryResultsStreamResponse, ReturnT> responseTransformer)
            throws InternalServerException, InvalidRequestException, TooManyRequestsException, AwsServiceException,
                   SdkClientException, AthenaStreamingException {
        // The Consumer is applied to a freshly created builder, so each call starts from default
        // field values.
        return getQueryResultsStream(GetQueryResultsStreamRequest.builder().applyMutation(getQueryResultsStreamRequest)
                .build(), responseTransformer);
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
     * @return The transformed result of the ResponseTransformer.
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default GetQueryResultsStreamResponse getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest, Path destinationPath)
            throws InternalServerException, InvalidRequestException, TooManyRequestsException, AwsServiceException,
                   SdkClientException, AthenaStreamingException {
        // ResponseTransformer.toFile writes the response body to destinationPath. Per the docs
        // above, an existing file or an unwritable path causes an exception.
        return getQueryResultsStream(getQueryResultsStreamRequest, ResponseTransformer.toFile(destinationPath));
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
     * @return The transformed result of the ResponseTransformer.
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default GetQueryResultsStreamResponse getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest, Path destinationPath)
            throws InternalServerException, InvalidRequestException, TooManyRequestsException, AwsServiceException,
                   SdkClientException, AthenaStreamingException {
        // Builds the request and then delegates to the Path overload, so the file-exists rule
        // applies here as well.
        return getQueryResultsStream(GetQueryResultsStreamRequest.builder()
                .applyMutation(getQueryResultsStreamRequest).build(), destinationPath);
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
     * @return A {@link ResponseInputStream} containing data streamed from service. Note that this
     * {@link ResponseInputStream} <em>must</em> be {@link ResponseInputStream#close() closed}.
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default ResponseInputStream<GetQueryResultsStreamResponse> getQueryResultsStream(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // toInputStream hands back a stream that is still tied to the open response. The caller
        // owns it and must close it, as the return docs say, to release the connection.
        return getQueryResultsStream(getQueryResultsStreamRequest, ResponseTransformer.toInputStream());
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
     * @return A {@link ResponseInputStream} containing data streamed from service. Note that this
     * {@link ResponseInputStream} <em>must</em> be {@link ResponseInputStream#close() closed}.
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default ResponseInputStream<GetQueryResultsStreamResponse> getQueryResultsStream(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest)
            throws InternalServerException, InvalidRequestException, TooManyRequestsException, AwsServiceException,
            SdkClientException, AthenaStreamingException {
        // Builds the request from the Consumer and delegates to the single-argument stream
        // overload, so the returned stream must still be closed by the caller.
        return getQueryResultsStream(GetQueryResultsStreamRequest.builder()
                .applyMutation(getQueryResultsStreamRequest).build());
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
     * @return The response bytes from GetQueryResultsStream service call. The bytes can be read using
     * {@link ResponseBytes#asByteArray()} or {@link ResponseBytes#asUtf8String()}
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default ResponseBytes<GetQueryResultsStreamResponse> getQueryResultsStreamAsBytes(
            GetQueryResultsStreamRequest getQueryResultsStreamRequest) throws InternalServerException,
            InvalidRequestException, TooManyRequestsException, AwsServiceException, SdkClientException,
            AthenaStreamingException {
        // toBytes reads the whole response body into memory before returning. A large result is
        // held in full, unlike the stream or file forms.
        return getQueryResultsStream(getQueryResultsStreamRequest, ResponseTransformer.toBytes());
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
     * @return The response bytes from GetQueryResultsStream service call. The bytes can be read using
     * {@link ResponseBytes#asByteArray()} or {@link ResponseBytes#asUtf8String()}
     * @throws InternalServerException
     * The request processing has failed because of an unknown error, exception or failure.
     * @throws InvalidRequestException
     * A problem occurred with the request such as an invalid parameter.
     * @throws TooManyRequestsException
     * Indicates that the operation failed due to reaching the hard limit of request rate.
     * @throws AwsServiceException
     * Base class for all exceptions that can be thrown by the SDK (both service and client). Can be used for
     *         catch all scenarios.
     * @throws SdkClientException
     * If any client side error occurs such as an IO related failure, failure to get credentials, etc.
     * @throws AthenaStreamingException
     * Base class for all service exceptions. Unknown exceptions will be thrown as an instance of this type.
     */
    default ResponseBytes<GetQueryResultsStreamResponse> getQueryResultsStreamAsBytes(
            Consumer<GetQueryResultsStreamRequest.Builder> getQueryResultsStreamRequest)
            throws InternalServerException, InvalidRequestException, TooManyRequestsException, AwsServiceException,
            SdkClientException, AthenaStreamingException {
        // Delegates to getQueryResultsStreamAsBytes rather than getQueryResultsStream. Routing it
        // to getQueryResultsStream would resolve to the input-stream overload instead.
        return getQueryResultsStreamAsBytes(GetQueryResultsStreamRequest.builder()
                .applyMutation(getQueryResultsStreamRequest).build());
    }

    /**
     * Returns a {@link AthenaStreamingServiceClientConfiguration} object that can be used to set configuration
     * values for the client.
     *
     * @return a {@link AthenaStreamingServiceClientConfiguration} object for retrieving client configuration values.
     */
    @Override
    default AthenaStreamingServiceClientConfiguration serviceClientConfiguration() {
        // The default only throws. A concrete client has to supply its own configuration object.
        throw new UnsupportedOperationException();
    }

    /**
     * Create a {@link AthenaStreamingClient} with the region loaded from the
     * {@link software.amazon.awssdk.regions.providers.DefaultAwsRegionProviderChain} and credentials loaded from the
     * {@link software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider}.
     */
    static AthenaStreamingClient create() {
        // Uses an unconfigured builder, so region and credentials come from the default provider
        // chains.
        return builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link AthenaStreamingClient}.
     */
    static AthenaStreamingClientBuilder builder() {
        // Each call returns a new builder instance.
        return new DefaultAthenaStreamingClientBuilder();
    }

    /**
     * Used to create a service-specific metadata object to add the Service's ID and other service metadata values, while
     * the preferred approach is using the {@link #builder()} method it doesn't currently support lower-level service
     * metadata related customizations to be provided so this method is used instead.
     */
    static ServiceMetadata serviceMetadata() {
        // The literal here must stay equal to SERVICE_METADATA_ID.
        return ServiceMetadata.of("athenastreaming");
    }
}
