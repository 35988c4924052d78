package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunEvent;

/**
 * <p>
 * This is a variant of
 * {@link #listTestRunEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsRequest)} operation.The
 * return type is a custom publisher that can be subscribed to request a stream
 * of response pages.SDK will internally handle making service calls for you.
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
 * Resiliencehubv2AsyncClient.listTestRunEventsPaginator(request)
 *                           .subscribe(response -> { //Do something with response })
 * }
 * </pre>
 * <p>
 * 2)
 * </p>
 * 
 * <pre>
 * {@code
 * Subscriber<ListTestRunEventsResponse> subscriber = new Subscriber<ListTestRunEventsResponse>() {
 *     public void onSubscribe(Subscription subscription) { subscription.request(Long.MAX_VALUE); }
 *     public void onNext(ListTestRunEventsResponse response) { //Do something with response }
 * }
 * Resiliencehubv2AsyncClient.listTestRunEventsPaginator(request).subscribe(subscriber);
 * }
 * </pre>
 * <p>
 * 3)
 * </p>
 * 
 * <pre>
 * {@code
 * ListTestRunEventsPublisher publisher = Resiliencehubv2AsyncClient.listTestRunEventsPaginator(request);
 * publisher.subscribe(response -> { //Do something with response });
 * }
 * </pre>
 * 
 * @see #listTestRunEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsRequest)
 */
public class ListTestRunEventsPublisher implements SdkPublisher<ListTestRunEventsResponse> {

    /**
     * The client is used for every page request, so one publisher shares it across all
     * subscriptions.
     */
    private final Resiliencehubv2AsyncClient client;
    private final ListTestRunEventsRequest firstRequest;

    /**
     * One fetcher serves all subscriptions; it holds no paging state of its own, since the
     * previous page is passed into each call.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Set once in the constructor and not read anywhere in this class.
     */
    private boolean isLastPage;

    /**
     * Starts with isLastPage false, so the first page is always requested on subscribe.
     */
    public ListTestRunEventsPublisher(Resiliencehubv2AsyncClient client, ListTestRunEventsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListTestRunEventsPublisher(Resiliencehubv2AsyncClient client, ListTestRunEventsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // Requests are built from this tagged copy, so every page carries the paginator user
        // agent, not just the first.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTestRunEventsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTestRunEventsResponse> subscriber) {
        // Each subscribe gets a new subscription that starts again from the first request; pages
        // are fetched only as the subscriber requests them.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Flattens each page into its events; unlike the iterable variants there is no null guard
     * here, so a page whose events list is null is passed straight to flatMapIterable.
     */
    public final SdkPublisher<TestRunEvent> events() {
        return flatMapIterable(r -> r.events());
    }

    private class ListTestRunEventsResponseFetcher implements AsyncPageFetcher<ListTestRunEventsResponse> {

        @Override
        public boolean hasNextPage(ListTestRunEventsResponse previousPage) {
            // Paging stops once the previous page has no usable next token; previousPage is never
            // null here because the first page is fetched without this check.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTestRunEventsResponse> nextPage(ListTestRunEventsResponse previousPage) {
            // A null previous page marks the very first fetch of a subscription.
            if (previousPage == null) {
                return client.listTestRunEvents(firstRequest);
            }
            // Only the token changes between pages; every other field of the first request, such
            // as filters and page size, is kept as it was.
            return client.listTestRunEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
