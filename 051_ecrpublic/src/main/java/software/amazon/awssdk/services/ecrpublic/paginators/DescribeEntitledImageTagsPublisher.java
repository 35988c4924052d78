package software.amazon.awssdk.services.ecrpublic.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.ecrpublic.EcrPublicAsyncClient;
import software.amazon.awssdk.services.ecrpublic.internal.UserAgentUtils;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImageTagsRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImageTagsResponse;
import software.amazon.awssdk.services.ecrpublic.model.EntitledImageTagDetail;

/**
 * Represents asynchronous pagination with DescribeEntitledImageTags operations. When the operation is called an instance
 * of this class is returned. Invoking {@link #subscribe(Subscriber)} will start the invocation of the underlying
 * operation. The return of the underlying operation is paginated and will deliver its views to the {@link Subscriber}.
 * The subscriber will be signalled when all data has been fetched or failure has occurred.
 *
 * <p>
 * This class presents two ways to consume the responses. The first way iterates over the responses. Not that you only
 * start consuming data you should call {@link #subscribe(Subscriber)} through subscribing methods together
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImageTagsPublisher publisher =client.describeEntitledImageTagsPaginator(request);
 * CompletableFuture<Void> future =publisher.subscribe(res-> {//eachresGetResponsehere });
 * }
 * </pre>
 * <p>
 * You can also consume each individual element of each response similar to the API
 * {@link DescribeEntitledImageTagsIterable#imageTagDetails()} .
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImageTagsPublisher publisher =client.describeEntitledImageTagsPaginator(request);
 * CompletableFuture<Void> future = publisher.imageTagDetails().subscribe(res -> { // Do something }); // You can also consume using  publsiher.imageTagDetails();
 * }
 * </pre>
 * <p>
 * You can also combine the two ways into one
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImageTagsPublisher publisher =client.describeEntitledImageTagsPaginator(request);
 * //whenyoucallpublisher.subscribe(responses)andpublisher.imageTagDetails()thesdkwillonlymakeonecall to
 * the underlying service. CompletableFuture<Void>
 * future1=publisher.imageTagDetails().subscribe(res-> {//Doanything }); CompletableFuture<Void>future2 = publisher.subscribe(res -> { // Do
 * something }); }
 * </pre>
 * <p>
 * This may be a more desired approach if you want to utilize Java stream API's or other methods built on
 * {@link SdkPublisher#subscribe(Subscriber)} like
 * {@link SdkPublisher#limit(Integer)} or other methods.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImageTagsPublisher publisher =
 * client.describeEntitledImageTagsPaginator(request);
 * publisher.subscribe(response -&gt; System.out.println(response)); }
 * </pre>
 * <p>
 * By default the request returned by {@link DescribeEntitledImageTagsResponse#nextToken()}is used as the
 * startingtokenfor the next request.
 * 
 * Please notice that the configuration of maxResultswon'tlimit the number of results you get with the paginator. It only
 * limits the number of results in each page.
 * 
 * Note:If you prefer to have control on service calls, use the
 * {@link #subscribe(java.util.function.Consumer)} or {@link #subscribe(Subscriber)} API
 */
public class DescribeEntitledImageTagsPublisher implements SdkPublisher<DescribeEntitledImageTagsResponse> {

    /**
     * The async client returns a CompletableFuture for each page instead of blocking the caller.
     */
    private final EcrPublicAsyncClient client;

    private final DescribeEntitledImageTagsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * This is set only by the constructors, and the public constructor always passes false.
     */
    private boolean isLastPage;

    public DescribeEntitledImageTagsPublisher(EcrPublicAsyncClient client, DescribeEntitledImageTagsRequest firstRequest) {
        // Public entry point. Pagination always begins with isLastPage set to false.
        this(client, firstRequest, false);
    }

    private DescribeEntitledImageTagsPublisher(EcrPublicAsyncClient client,
                                               DescribeEntitledImageTagsRequest firstRequest,
                                               boolean isLastPage) {
        this.client = client;
        // Pages are sent from this copy, which carries the paginator user agent, rather than from
        // the argument.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        // The fetcher keeps no state of its own, so every subscription built on it begins from the
        // first request.
        this.nextPageFetcher = new DescribeEntitledImageTagsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super DescribeEntitledImageTagsResponse> subscriber) {
        // Each call builds a new subscription around the shared fetcher. Every subscriber
        // therefore drives its own sequence of requests, starting from page one.
        subscriber.onSubscribe(
            ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                 .build());
    }

    /**
     * Returns a publisher of the {@link EntitledImageTagDetail} items of each response page.
     */
    public final SdkPublisher<EntitledImageTagDetail> imageTagDetails() {
        // Flattens each page's tag list into single items, keeping page order. It is built on this
        // publisher, so subscribing to it starts a page sequence just as subscribe does.
        return flatMapIterable(r -> r.imageTagDetails());
    }

    private class DescribeEntitledImageTagsResponseFetcher implements AsyncPageFetcher<DescribeEntitledImageTagsResponse> {

        @Override
        public boolean hasNextPage(DescribeEntitledImageTagsResponse previousPage) {
            // This needs a non-null page. The stream ends once the most recent page holds no
            // usable nextToken.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<DescribeEntitledImageTagsResponse> nextPage(DescribeEntitledImageTagsResponse previousPage) {
            // Null means nothing has been fetched yet. The first request is sent as given,
            // including any nextToken already set on it.
            if (previousPage == null) {
                return client.describeEntitledImageTags(firstRequest);
            }
            // Only nextToken is replaced, so every page keeps the first request's filters and page
            // size. The returned future completes with the page or with the call's failure.
            return client.describeEntitledImageTags(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

}
