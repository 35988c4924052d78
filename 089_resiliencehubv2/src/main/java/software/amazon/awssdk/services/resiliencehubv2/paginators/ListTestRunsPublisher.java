package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunSummary;

/**
 * <p>
 * This is a variant of {@link #listTestRuns(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsRequest)}
 * operation.The return type is a custom publisher that can be subscribed to
 * request a stream of response pages.SDK will internally handle making service
 * calls for you.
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
 * Resiliencehubv2AsyncClient.listTestRunsPaginator(request).subscribe(response -> { //Do something with response })
 * }
 * </pre>
 * <p>
 * 2)
 * </p>
 * 
 * <pre>
 * {@code
 * Subscriber<ListTestRunsResponse> subscriber = new Subscriber<ListTestRunsResponse>() {
 *     public void onSubscribe(Subscription subscription) { subscription.request(Long.MAX_VALUE); }
 *     public void onNext(ListTestRunsResponse response) { //Do something with response }
 * }
 * Resiliencehubv2AsyncClient.listTestRunsPaginator(request).subscribe(subscriber);
 * }
 * </pre>
 * <p>
 * 3)
 * </p>
 * 
 * <pre>
 * {@code
 * ListTestRunsPublisher publisher = Resiliencehubv2AsyncClient.listTestRunsPaginator(request);
 * publisher.subscribe(response -> { //Do something with response });
 * }
 * </pre>
 * 
 * @see #listTestRuns(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsRequest)
 */
public class ListTestRunsPublisher implements SdkPublisher<ListTestRunsResponse> {

    /**
     * The client is used for every page request, shared by all subscriptions.
     */
    private final Resiliencehubv2AsyncClient client;
    private final ListTestRunsRequest firstRequest;

    /**
     * Stateless fetcher shared by every subscription.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Set in the constructor, never read here.
     */
    private boolean isLastPage;

    public ListTestRunsPublisher(Resiliencehubv2AsyncClient client, ListTestRunsRequest firstRequest) {
        // Always starts with isLastPage false, so the first page is fetched.
        this(client, firstRequest, false);
    }

    private ListTestRunsPublisher(Resiliencehubv2AsyncClient client, ListTestRunsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Page requests build on this tagged copy, so each carries the paginator user agent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTestRunsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTestRunsResponse> subscriber) {
        // New subscription per subscriber, restarting from the first request and fetching on
        // demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    public final SdkPublisher<TestRunSummary> testRuns() {
        // No null guard; a null list on a page goes straight to flatMapIterable.
        return flatMapIterable(r -> r.testRuns());
    }

    private class ListTestRunsResponseFetcher implements AsyncPageFetcher<ListTestRunsResponse> {

        @Override
        public boolean hasNextPage(ListTestRunsResponse previousPage) {
            // Ends when the previous page has no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTestRunsResponse> nextPage(ListTestRunsResponse previousPage) {
            // Null means this is the first request of the subscription.
            if (previousPage == null) {
                return client.listTestRuns(firstRequest);
            }
            // Reuses the first request, replacing only the next token.
            return client.listTestRuns(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
