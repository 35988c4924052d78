package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunSourceSummary;

/**
 * <p>
 * This is a variant of
 * {@link #listTestRunSources(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesRequest)} operation.
 * The return type is a custom publisher that can be subscribed to request a
 * stream of response pages.SDK will internally handle making service calls for
 * you.
 * </p>
 *
 * <p>
 * When the operation is called, an instance of this class is returned. At this
 * point, no service calls are made yet and so there is no guarantee that the
 * request is valid.If there are errors in your request, you will see the
 * failures only after you start streaming the data.The subscribe method should
 * be called as a request to start streaming data. For more info, see
 * {@link org.reactivestreams.Publisher#subscribe(Subscriber)}. Each call to the
 * subscribe method will result in a new {@link Subscription} i.e., a new
 * contract to stream data from the starting request.
 * </p>
 *
 * <p>
 * The following are few ways to use the response class:
 * </p>
 * 1)
 * 
 * <pre>
 * {@code
 * Resiliencehubv2AsyncClient.listTestRunSourcesPaginator(request)
 *                           .subscribe(response -> { //Do something with response })
 * }
 * </pre>
 * <p>
 * 2)
 * </p>
 * 
 * <pre>
 * {@code
 * Subscriber<ListTestRunSourcesResponse> subscriber = new Subscriber<ListTestRunSourcesResponse>() {
 *     public void onSubscribe(Subscription subscription) { subscription.request(Long.MAX_VALUE); }
 *     public void onNext(ListTestRunSourcesResponse response) { //Do something with response }
 * }
 * Resiliencehubv2AsyncClient.listTestRunSourcesPaginator(request).subscribe(subscriber);
 * }
 * </pre>
 * <p>
 * 3)
 * </p>
 * 
 * <pre>
 * {@code
 * ListTestRunSourcesPublisher publisher = Resiliencehubv2AsyncClient.listTestRunSourcesPaginator(request);
 * publisher.subscribe(response -> { //Do something with response });
 * }
 * </pre>
 * 
 * @see #listTestRunSources(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesRequest)
 */
public class ListTestRunSourcesPublisher implements SdkPublisher<ListTestRunSourcesResponse> {

    /**
     * The client is used for every page request, shared by all subscriptions.
     */
    private final Resiliencehubv2AsyncClient client;
    private final ListTestRunSourcesRequest firstRequest;

    /**
     * Shared, stateless fetcher; each call is given the previous page.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Assigned once and not read in this class.
     */
    private boolean isLastPage;

    public ListTestRunSourcesPublisher(Resiliencehubv2AsyncClient client, ListTestRunSourcesRequest firstRequest) {
        // isLastPage starts false, so the first page is always requested on subscribe.
        this(client, firstRequest, false);
    }

    private ListTestRunSourcesPublisher(Resiliencehubv2AsyncClient client, ListTestRunSourcesRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // Each page request is built from this tagged copy, carrying the paginator user agent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTestRunSourcesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTestRunSourcesResponse> subscriber) {
        // Each subscriber gets its own subscription from the first request, fetching only as
        // demand allows.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    public final SdkPublisher<TestRunSourceSummary> testRunSources() {
        // No null guard; a null sources list on a page reaches flatMapIterable unchanged.
        return flatMapIterable(r -> r.testRunSources());
    }

    private class ListTestRunSourcesResponseFetcher implements AsyncPageFetcher<ListTestRunSourcesResponse> {

        @Override
        public boolean hasNextPage(ListTestRunSourcesResponse previousPage) {
            // No usable next token on the previous page ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTestRunSourcesResponse> nextPage(ListTestRunSourcesResponse previousPage) {
            // Null marks the first fetch of a subscription.
            if (previousPage == null) {
                return client.listTestRunSources(firstRequest);
            }
            // Copies the first request with only the token replaced, keeping filters and page
            // size.
            return client.listTestRunSources(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
