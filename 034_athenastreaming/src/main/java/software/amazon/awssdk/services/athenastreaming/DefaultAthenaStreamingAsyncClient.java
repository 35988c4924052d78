/*
 * Sends GetQueryResultsStream over the configured async HTTP client and routes the answer.
 * getQueryResultsStream builds and signs the GET, prepares the transformer, and returns its own
 * future. That future is completed on the completion executor once the transformer's future
 * completes. ResponseHandler receives the HTTP callbacks. On a 2xx status it passes the headers
 * and the body stream to the transformer; otherwise ErrorBodySubscriber buffers the body and
 * serviceException turns it into the service's exception. Runtime failures while building the
 * request, transport errors and error answers all complete the returned future exceptionally.
 */
package software.amazon.awssdk.services.athenastreaming;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.client.config.AwsClientOption;
import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.async.AsyncResponseTransformer;
import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.client.config.SdkAdvancedAsyncClientOption;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.http.SdkHttpRequest;
import software.amazon.awssdk.http.SdkHttpResponse;
import software.amazon.awssdk.http.async.AsyncExecuteRequest;
import software.amazon.awssdk.http.async.SdkAsyncHttpClient;
import software.amazon.awssdk.http.async.SdkAsyncHttpResponseHandler;
import software.amazon.awssdk.http.async.SdkHttpContentPublisher;
import software.amazon.awssdk.http.auth.aws.signer.AwsV4HttpSigner;
import software.amazon.awssdk.identity.spi.AwsCredentialsIdentity;
import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.athenastreaming.model.AthenaStreamingException;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamRequest;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;
import software.amazon.awssdk.utils.http.SdkHttpUtils;

/**
 * Asynchronous Athena Streaming client. GetQueryResultsStream is a SigV4-signed (signing name
 * "athena") {@code GET /queryexecution/{id}/results-stream?maxResults=..&nextToken=..}; a 200
 * answer streams the page (a JSON metadata line, one JSON line per row, an optional next-token
 * line) and gives the update count in the {@code x-amz-athena-update-count} header. Other answers
 * carry a JSON error ({@code __type}, {@code message}).
 */
@SdkInternalApi
final class DefaultAthenaStreamingAsyncClient implements AthenaStreamingAsyncClient {
    /**
     * Read in ResponseHandler.onStream and parsed as a Long; an absent header leaves the update
     * count null.
     */
    static final String UPDATE_COUNT_HEADER = "x-amz-athena-update-count";

    /**
     * Source of the endpoint, credentials, region and HTTP client for every call; close() closes
     * it.
     */
    private final SdkClientConfiguration clientConfiguration;
    private final SdkAsyncHttpClient httpClient;
    /**
     * Every completion of a returned future is run here, by the relay in getQueryResultsStream and
     * by ResponseHandler.fail.
     */
    private final Executor completionExecutor;

    /**
     * The options are read once, so later changes to the configuration's HTTP client or executor
     * don't reach this client.
     */
    DefaultAthenaStreamingAsyncClient(SdkClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
        this.httpClient = clientConfiguration.option(SdkClientOption.ASYNC_HTTP_CLIENT);
        Executor executor = clientConfiguration.option(SdkAdvancedAsyncClientOption.FUTURE_COMPLETION_EXECUTOR);
        // Completions must leave the HTTP client's I/O threads: callers read the body with blocking
        // reads in their dependent stages.
        this.completionExecutor = executor != null ? executor : ForkJoinPool.commonPool();
    }

    @Override
    public String serviceName() {
        return SERVICE_NAME;
    }

    @Override
    public void close() {
        clientConfiguration.close();
    }

    @Override
    public <ReturnT> CompletableFuture<ReturnT> getQueryResultsStream(
            GetQueryResultsStreamRequest request,
            AsyncResponseTransformer<GetQueryResultsStreamResponse, ReturnT> transformer) {
        // This is the caller's future, not the transformer's, so that its completion can be moved
        // onto completionExecutor.
        CompletableFuture<ReturnT> result = new CompletableFuture<>();
        try {
            URI endpoint = clientConfiguration.option(SdkClientOption.CLIENT_ENDPOINT_PROVIDER).clientEndpoint();
            // A trailing slash is stripped so the paths don't double it: a raw path "/base/" gives
            // "/base/queryexecution/ID/results-stream", and "/" gives
            // "/queryexecution/ID/results-stream".
            String basePath = endpoint.getRawPath() == null ? "" : endpoint.getRawPath().replaceAll("/$", "");
            SdkHttpFullRequest.Builder httpRequest = SdkHttpFullRequest.builder()
                    .method(SdkHttpMethod.GET)
                    .uri(endpoint)
                    .encodedPath(basePath + "/queryexecution/" + SdkHttpUtils.urlEncode(request.queryExecutionId())
                            + "/results-stream");
            // Unset paging fields are left out of the query instead of being sent empty.
            if (request.maxResults() != null) {
                httpRequest.putRawQueryParameter("maxResults", String.valueOf(request.maxResults()));
            }
            if (request.nextToken() != null) {
                httpRequest.putRawQueryParameter("nextToken", request.nextToken());
            }
            // Signing runs on the caller's thread and blocks while credentials resolve; it must
            // follow every change to the request, since the signature covers the path and query.
            SdkHttpRequest signed = sign(httpRequest.build());

            // prepare() comes before execute, so the transformer is ready before the handler can
            // call onResponse or onStream. Its future is then relayed into result on
            // completionExecutor.
            CompletableFuture<ReturnT> transformed = transformer.prepare();
            transformed.whenCompleteAsync((value, error) -> {
                if (error != null) {
                    result.completeExceptionally(error);
                } else {
                    result.complete(value);
                }
            }, completionExecutor);

            // Outcomes come back only through ResponseHandler's callbacks; EmptyContent gives the
            // GET a zero-length body.
            httpClient.execute(AsyncExecuteRequest.builder()
                    .request(signed)
                    .requestContentPublisher(new EmptyContent())
                    .responseHandler(new ResponseHandler<>(transformer, result))
                    .build());
        } catch (RuntimeException e) {
            // A failure before the send, such as a CompletionException from resolving credentials
            // or a missing endpoint provider, reaches the caller as a failed future and is not
            // thrown.
            result.completeExceptionally(e);
        }
        return result;
    }

    /**
     * Needs AWS_REGION and a credentials provider in the configuration; a failed credentials
     * lookup surfaces from join() as a CompletionException.
     */
    private SdkHttpRequest sign(SdkHttpFullRequest request) {
        AwsCredentialsIdentity credentials = clientConfiguration.option(AwsClientOption.CREDENTIALS_IDENTITY_PROVIDER)
                .resolveIdentity().join();
        Region region = clientConfiguration.option(AwsClientOption.AWS_REGION);
        return AwsV4HttpSigner.create().sign(r -> r.identity(credentials)
                .request(request)
                .putProperty(AwsV4HttpSigner.SERVICE_SIGNING_NAME, "athena")
                .putProperty(AwsV4HttpSigner.REGION_NAME, region.id())).request();
    }

    /** Hands a 200 answer to the transformer; turns any other answer into the service's exception. */
    private final class ResponseHandler<ReturnT> implements SdkAsyncHttpResponseHandler {
        /**
         * Both are shared with getQueryResultsStream; result may be completed both here and by the
         * relay, and only the first completion of a CompletableFuture takes effect.
         */
        private final AsyncResponseTransformer<GetQueryResultsStreamResponse, ReturnT> transformer;
        private final CompletableFuture<ReturnT> result;
        /**
         * Set by onHeaders and read in onStream, so this relies on the HTTP client calling
         * onHeaders first; otherwise onStream would dereference null.
         */
        private SdkHttpResponse headers;

        private ResponseHandler(AsyncResponseTransformer<GetQueryResultsStreamResponse, ReturnT> transformer,
                                CompletableFuture<ReturnT> result) {
            this.transformer = transformer;
            this.result = result;
        }

        @Override
        public void onHeaders(SdkHttpResponse headers) {
            this.headers = headers;
        }

        @Override
        public void onStream(Publisher<ByteBuffer> stream) {
            // Any 2xx status counts as success here, not only 200.
            if (headers.isSuccessful()) {
                // A value that is not a number makes Long.valueOf throw NumberFormatException out
                // of onStream.
                Long updateCount = headers.firstMatchingHeader(UPDATE_COUNT_HEADER).map(Long::valueOf).orElse(null);
                GetQueryResultsStreamResponse response = (GetQueryResultsStreamResponse) GetQueryResultsStreamResponse
                        .builder().updateCount(updateCount).sdkHttpResponse(headers).build();
                // onResponse comes before onStream, the order the transformer expects.
                transformer.onResponse(response);
                transformer.onStream(SdkPublisher.adapt(stream));
            } else {
                // On an error status the transformer never gets onResponse or onStream; the full
                // body is collected first, then fail delivers the exception.
                stream.subscribe(new ErrorBodySubscriber(body -> fail(serviceException(headers, body))));
            }
        }

        @Override
        public void onError(Throwable error) {
            // A transport failure is wrapped with its message and kept as the cause.
            fail(SdkClientException.create("Unable to execute HTTP request: " + error.getMessage(), error));
        }

        /**
         * The transformer is told first, then result is failed on completionExecutor, so dependent
         * stages stay off the HTTP client's threads.
         */
        private void fail(Throwable error) {
            transformer.exceptionOccurred(error);
            completionExecutor.execute(() -> result.completeExceptionally(error));
        }
    }

    /**
     * For a body {"__type":"TooManyRequestsException","message":"slow down"}, the code is
     * TooManyRequestsException, the message is "slow down", and of() gives that subclass. A body
     * "Bad Gateway" is not JSON, so the code stays null, the message is the raw text, and the base
     * class is used.
     */
    private static AthenaStreamingException serviceException(SdkHttpResponse headers, String body) {
        String code = null;
        String message = body;
        try {
            JsonNode json = JsonNodeParser.create().parse(body);
            code = json.field("__type").map(JsonNode::text).orElse(null);
            message = json.field("message").map(JsonNode::text).orElse(body);
        } catch (RuntimeException notJson) {
            // the body is kept as the message
        }
        AwsServiceException.Builder builder = AthenaStreamingException.builder()
                .statusCode(headers.statusCode())
                .message(message)
                .awsErrorDetails(AwsErrorDetails.builder().errorCode(code).errorMessage(message)
                        .serviceName("AthenaStreaming").sdkHttpResponse(headers).build());
        // of() picks the exception subclass by the error code set in the details above.
        return AthenaStreamingException.of(builder);
    }

    /** Collects an error body and passes it on as text. */
    private static final class ErrorBodySubscriber implements Subscriber<ByteBuffer> {
        /**
         * Called once, with the whole body on completion or with the error's text on a stream
         * error.
         */
        private final java.util.function.Consumer<String> onBody;
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();

        private ErrorBodySubscriber(java.util.function.Consumer<String> onBody) {
            this.onBody = onBody;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // Everything is requested at once; the body is buffered whole, so no back-pressure is
            // needed.
            subscription.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(ByteBuffer buffer) {
            // Copying remaining() bytes also moves the buffer's position to its end.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            body.write(bytes, 0, bytes.length);
        }

        @Override
        public void onError(Throwable error) {
            // The error's string form stands in for the body; it is not JSON, so serviceException
            // keeps it as the message and still reports the HTTP status.
            onBody.accept(String.valueOf(error));
        }

        @Override
        public void onComplete() {
            // Decoding waits for the last chunk, so a UTF-8 character split across two buffers
            // still decodes correctly.
            onBody.accept(new String(body.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** A GET has no body. */
    private static final class EmptyContent implements SdkHttpContentPublisher {
        @Override
        public Optional<Long> contentLength() {
            // A known length of zero, matching the subscription below, which sends no data.
            return Optional.of(0L);
        }

        @Override
        public void subscribe(Subscriber<? super ByteBuffer> subscriber) {
            // The first request completes the stream without any onNext; a later request or one
            // after cancel does nothing.
            subscriber.onSubscribe(new Subscription() {
                private boolean done;

                @Override
                public void request(long n) {
                    if (!done) {
                        done = true;
                        subscriber.onComplete();
                    }
                }

                @Override
                public void cancel() {
                    done = true;
                }
            });
        }
    }
}
