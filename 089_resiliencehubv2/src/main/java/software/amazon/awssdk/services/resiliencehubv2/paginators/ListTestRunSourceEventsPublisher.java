package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunSourceEvent;

/**
 * <p>
 * This is a variant of
 * {@link #listTestRunSourceEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsRequest)}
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
 * Resiliencehubv2AsyncClient.listTestRunSourceEventsPaginator(request)
 *                           .subscribe(response -> { //Do something with response })
 * }
 * </pre>
 * <p>
 * 2)
 * </p>
 * 
 * <pre>
 * {@code
 * Subscriber<ListTestRunSourceEventsResponse> subscriber = new Subscriber<ListTestRunSourceEventsResponse>() {
 *     public void onSubscribe(Subscription subscription) { subscription.request(Long.MAX_VALUE); }
 *     public void onNext(ListTestRunSourceEventsResponse response) { //Do something with response }
 * }
 * Resiliencehubv2AsyncClient.listTestRunSourceEventsPaginator(request).subscribe(subscriber);
 * }
 * </pre>
 * <p>
 * 3)
 * </p>
 * 
 * <pre>
 * {@code
 * ListTestRunSourceEventsPublisher publisher = Resiliencehubv2AsyncClient.listTestRunSourceEventsPaginator(request);
 * publisher.subscribe(response -> { //Do something with response });
 * }
 * </pre>
 * 
 * @see #listTestRunSourceEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsRequest)
 */
public class ListTestRunSourceEventsPublisher implements SdkPublisher<ListTestRunSourceEventsResponse> {

    /**
     * The client is used for every page request across all subscriptions.
     */
    private final Resiliencehubv2AsyncClient client;
    private final ListTestRunSourceEventsRequest firstRequest;

    /**
     * One stateless fetcher is shared by all subscriptions; the previous page is its only input.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Assigned in the constructor but not read anywhere in this class.
     */
    private boolean isLastPage;

    public ListTestRunSourceEventsPublisher(Resiliencehubv2AsyncClient client,
            ListTestRunSourceEventsRequest firstRequest) {
        // isLastPage starts false, so a subscription always fetches at least the first page.
        this(client, firstRequest, false);
    }

    private ListTestRunSourceEventsPublisher(Resiliencehubv2AsyncClient client,
            ListTestRunSourceEventsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Every page request derives from this tagged copy and so carries the paginator user
        // agent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTestRunSourceEventsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTestRunSourceEventsResponse> subscriber) {
        // A new subscription per subscriber; each restarts from the first request and fetches
        // pages on demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    public final SdkPublisher<TestRunSourceEvent> testRunSourceEvents() {
        // No null check here, unlike the iterable variant; a null list from a page goes directly
        // to flatMapIterable.
        return flatMapIterable(r -> r.testRunSourceEvents());
    }

    private class ListTestRunSourceEventsResponseFetcher implements AsyncPageFetcher<ListTestRunSourceEventsResponse> {

        @Override
        public boolean hasNextPage(ListTestRunSourceEventsResponse previousPage) {
            // Stops when the previous page holds no usable next token; this is only asked after a
            // page exists.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTestRunSourceEventsResponse> nextPage(ListTestRunSourceEventsResponse previousPage) {
            // A null previous page means this is the first request of the subscription.
            if (previousPage == null) {
                return client.listTestRunSourceEvents(firstRequest);
            }
            // Copies the first request and swaps in only the token, so filters and page size stay
            // fixed across pages.
            return client.listTestRunSourceEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
