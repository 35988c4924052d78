package software.amazon.awssdk.services.ecrpublic.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.ecrpublic.EcrPublicAsyncClient;
import software.amazon.awssdk.services.ecrpublic.internal.UserAgentUtils;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImagesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImagesResponse;
import software.amazon.awssdk.services.ecrpublic.model.EntitledImageDetail;

/**
 * Represents asynchronous pagination with DescribeEntitledImages operations. When the operation is called an instance of
 * this class is returned. Invoking {@link #subscribe(Subscriber)} will start the invocation of the underlying operation.
 * The return of the underlying operation is paginated and will deliver its views to the {@link Subscriber}. The
 * subscriber will be signalled when all data has been fetched or failure has occurred.
 *
 * <p>
 * This class presents two ways to consume the responses. The first way iterates over the responses. Not that you only
 * start consuming data you should call {@link #subscribe(Subscriber)} through subscribing methods together
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImagesPublisher publisher =client.describeEntitledImagesPaginator(request);
 * CompletableFuture<Void> future =publisher.subscribe(res-> {//eachresGetResponsehere });
 * }
 * </pre>
 * <p>
 * You can also consume each individual element of each response similar to the API
 * {@link DescribeEntitledImagesIterable#imageDetails()} .
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImagesPublisher publisher =client.describeEntitledImagesPaginator(request);
 * CompletableFuture<Void> future = publisher.imageDetails().subscribe(res -> { // Do something }); // You can also consume using  publsiher.imageDetails();
 * }
 * </pre>
 * <p>
 * You can also combine the two ways into one
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImagesPublisher publisher =client.describeEntitledImagesPaginator(request);
 * //whenyoucallpublisher.subscribe(responses)andpublisher.imageDetails()thesdkwillonlymakeonecall to the underlying service.
 * CompletableFuture<Void>future1=publisher.imageDetails().subscribe(res-> {//Doanything });
 * CompletableFuture<Void> future2 = publisher.subscribe(res -> { // Do something }); }
 * </pre>
 * <p>
 * This may be a more desired approach if you want to utilize Java stream API's or other methods built on
 * {@link SdkPublisher#subscribe(Subscriber)} like {@link SdkPublisher#limit(Integer)} or other methods.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImagesPublisher publisher = client.describeEntitledImagesPaginator(request);
 * publisher.subscribe(response -&gt; System.out.println(response)); }
 * </pre>
 * <p>
 * By default the request returned by {@link DescribeEntitledImagesResponse#nextToken()}is used as the startingtokenfor
 * the next request.
 * 
 * Please notice that the configuration of maxResultswon'tlimit the number of results you get with the paginator. It only
 * limits the number of results in each page.
 * 
 * Note:If you prefer to have control on service calls, use the
 * {@link #subscribe(java.util.function.Consumer)} or {@link #subscribe(Subscriber)} API
 */
public class DescribeEntitledImagesPublisher implements SdkPublisher<DescribeEntitledImagesResponse> {

    /**
     * The async client, which returns a CompletableFuture for each page.
     */
    private final EcrPublicAsyncClient client;

    private final DescribeEntitledImagesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * This is set only through the constructors, and the public constructor always passes false.
     */
    private boolean isLastPage;

    public DescribeEntitledImagesPublisher(EcrPublicAsyncClient client, DescribeEntitledImagesRequest firstRequest) {
        // Public entry point. Pagination always begins with isLastPage false.
        this(client, firstRequest, false);
    }

    private DescribeEntitledImagesPublisher(EcrPublicAsyncClient client,
                                            DescribeEntitledImagesRequest firstRequest,
                                            boolean isLastPage) {
        this.client = client;
        // Requests are built from this copy, which carries the paginator user agent, and never
        // from the argument.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        // The fetcher holds no state, so every subscription using it starts from the first
        // request.
        this.nextPageFetcher = new DescribeEntitledImagesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super DescribeEntitledImagesResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher, so each one walks the
        // pages from the start independently.
        subscriber.onSubscribe(
            ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Returns a publisher of the {@link EntitledImageDetail} items of each response page.
     */
    public final SdkPublisher<EntitledImageDetail> imageDetails() {
        // Emits each page's images as separate items, in page order. Subscribing to it starts a
        // page sequence built on this publisher.
        return flatMapIterable(r -> r.imageDetails());
    }

    private class DescribeEntitledImagesResponseFetcher implements AsyncPageFetcher<DescribeEntitledImagesResponse> {

        @Override
        public boolean hasNextPage(DescribeEntitledImagesResponse previousPage) {
            // This needs a non-null page. The stream ends once the latest page has no usable
            // nextToken.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<DescribeEntitledImagesResponse> nextPage(DescribeEntitledImagesResponse previousPage) {
            // Null means no page has been fetched yet. The first request is sent unchanged,
            // including any nextToken the caller placed on it.
            if (previousPage == null) {
                return client.describeEntitledImages(firstRequest);
            }
            // Only nextToken changes between requests, so filters and page size stay fixed. The
            // future carries either the page or the failure of that call.
            return client.describeEntitledImages(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

}
