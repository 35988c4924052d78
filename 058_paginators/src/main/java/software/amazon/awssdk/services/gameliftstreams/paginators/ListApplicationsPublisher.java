package software.amazon.awssdk.services.gameliftstreams.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.gameliftstreams.GameLiftStreamsAsyncClient;
import software.amazon.awssdk.services.gameliftstreams.internal.UserAgentUtils;
import software.amazon.awssdk.services.gameliftstreams.model.ApplicationSummary;
import software.amazon.awssdk.services.gameliftstreams.model.ListApplicationsRequest;
import software.amazon.awssdk.services.gameliftstreams.model.ListApplicationsResponse;

/**
 * Represents the output for a <code>ListApplications</code> operation.
 *
 * <p>
 * When an instance of this class is created no service calls are made yet and so there is no guarantee that the request
 * is valid. As you call {@link #subscribe(Subscriber)} and request pages from the subscription, the SDK will begin to
 * make service calls and call functions on your {@link Subscriber}. At this point you may receive an error from the
 * service if the request was not correct.
 * </p>
 */
public class ListApplicationsPublisher implements SdkPublisher<ListApplicationsResponse> {

    private final GameLiftStreamsAsyncClient client;

    private final ListApplicationsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListApplicationsPublisher(GameLiftStreamsAsyncClient client, ListApplicationsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListApplicationsPublisher(GameLiftStreamsAsyncClient client, ListApplicationsRequest firstRequest,
                                      boolean isLastPage) {
        this.client = client;
        // The user agent is applied once here. Each later page request is built from firstRequest
        // with toBuilder, so all pages carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListApplicationsResponseFetcher();

    }

    @Override
    public void subscribe(Subscriber<? super ListApplicationsResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher. No page is requested
        // until that subscriber signals demand, so a bad request shows up only then.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Create a publisher from this paginator which only publishes {@link ApplicationSummary} objects.
     *
     * @return A publisher that will publish by traversing the underlying pages one item at a time.
     */
    public final SdkPublisher<ApplicationSummary> items() {
        // Each page's items are flattened into single elements in page order. This gives one
        // continuous stream across all pages.
        return this.flatMapIterable(r -> r.items()
        );
    }

    /**
     * Maps the previous response to the future for the next page. The one instance is reused by
     * every subscription this publisher creates.
     */
    private class ListApplicationsResponseFetcher implements AsyncPageFetcher<ListApplicationsResponse> {

        @Override
        public boolean hasNextPage(ListApplicationsResponse previousPage) {
            // Paging continues only while the last response carries a nextToken. Without one, the
            // subscription completes after that page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListApplicationsResponse> nextPage(ListApplicationsResponse previousPage) {
            // A null previous page marks the first fetch, so the original request goes out
            // unchanged.
            if (previousPage == null) {
                return client.listApplications(firstRequest);
            }
            // Follow-up calls copy the first request and swap in only the nextToken just received,
            // so filters and limits stay the same on every page.
            return client.listApplications(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
