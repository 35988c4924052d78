package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestSummary;

/**
 * Represents a paginated response publisher for {@link Resiliencehubv2AsyncClient#listTests(ListTestsRequest)}
 * operation, allowing asynchronous iteration through pages and processing of responses.
 *
 * <p>
 * When any of the following terminal operations are invoked, the request flows to the service and returns a publisher
 * that streams response pages:
 * <ul>
 * <li>{@link #subscribe(Subscriber)}</li>
 * <li>{@link #subscribe(Consumer)}</li>
 * </ul>
 *
 * <p>
 * Each page received by the provided subscriber is represented by the {@link ListTestsResponse} class. The subscriber
 * can process these responses asynchronously as they arrive from the service.
 *
 * <p>
 * <b>Simple Subscription</b>
 *
 * If the {@link #subscribe(Consumer)} method is used, the SDK will handle requesting additional pages on your behalf.
 *
 * <pre>
 *     <code>
 *         publisher.subscribe(response -&gt; ...)
 *     </code>
 * </pre>
 *
 * <p>
 * <b>Controlled Subscription</b>
 *
 * When using {@link #subscribe(Subscriber)}, subscribers must request additional pages as they process each response.
 *
 * <pre>
 *     <code>
 *         publisher.subscribe(new Subscriber&lt;ListTestsResponse&gt;() {
 *
 *             private Subscription subscription;
 *
 *             public void onSubscribe(Subscription subscription) {
 *                  this.subscription = subscription;
 *                  subscription.request(Long.MAX_VALUE);
 *             }
 *
 *             public void onNext(ListTestsResponse response) {
 *                 // Get another page if more are available using
 *                 // subscription.request(n)
 *                 // or
 *                 // this.subscription.cancel() to cancel the pagination
 *             }
 *
 *             public void onError(Throwable error) {
 *                  // Make appropriate call to the inherited onError method
 *                  // if an error occurs
 *             }
 *
 *             public void onComplete() {
 *                  // Make appropriate call to the inherited onComplete method
 *                  // once all responses have been received
 *             }
 *         });
 *     </code>
 * </pre>
 */
public class ListTestsPublisher implements SdkPublisher<ListTestsResponse> {
    private final Resiliencehubv2AsyncClient client;

    private final ListTestsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Set only by the constructors and never read in this class.
     */
    private boolean isLastPage;

    public ListTestsPublisher(Resiliencehubv2AsyncClient client, ListTestsRequest firstRequest) {
        // A new publisher never starts on its last page.
        this(client, firstRequest, false);
    }

    private ListTestsPublisher(Resiliencehubv2AsyncClient client, ListTestsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTestsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTestsResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher, so every subscription
        // starts again from the first request and pages only as far as that subscriber requests.
        subscriber.onSubscribe(ResponsesSubscription.builder()
                                                    .subscriber(subscriber)
                                                    .nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Convenience method to create a {@link SdkPublisher} to traverse the paginated TestSummary items from the ListTests
     * service operation and asynchronously process response pages from the service as needed.
     *
     * <p>
     * When the return publisher is subscribed, it traverses TestSummary items from the ListTests service operation
     * across all pages. Each iteration may trigger a new asynchronous API call as needed to retrieve subsequent pages.
     *
     * @return A {@link SdkPublisher} that traverses TestSummary items from the ListTests service operation
     */
    public final SdkPublisher<TestSummary> tests() {
        // Unlike the synchronous iterable, there is no null check here, so a page whose tests list
        // is null is handed to flatMapIterable as it is.
        return flatMapIterable(r -> r.tests());
    }

    /**
     * Pages are chained only through nextToken; every other field of the first request is kept the
     * same on each page.
     */
    private class ListTestsResponseFetcher implements AsyncPageFetcher<ListTestsResponse> {
        @Override
        public boolean hasNextPage(ListTestsResponse previousPage) {
            // Paging stops once the previous page has no usable output token; previousPage is the
            // page just received and is never null here.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTestsResponse> nextPage(ListTestsResponse previousPage) {
            // A null previous page marks the first fetch, which sends the request exactly as
            // given, including any starting token it already holds.
            if (previousPage == null) {
                return client.listTests(firstRequest);
            }

            // Later pages copy the first request and replace only its token; the returned future
            // completes with the next page or fails with the call's error.
            return client.listTests(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
