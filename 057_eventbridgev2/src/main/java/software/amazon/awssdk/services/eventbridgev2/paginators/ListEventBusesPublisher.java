package software.amazon.awssdk.services.eventbridgev2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.eventbridgev2.EventBridgeV2AsyncClient;
import software.amazon.awssdk.services.eventbridgev2.internal.UserAgentUtils;
import software.amazon.awssdk.services.eventbridgev2.model.EventBusSummary;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesResponse;

/**
 * Represents a paginated list of ListEventBuses results that can be iterated on by subscribing to a publisher
 * implementation. The pages are retrieved by making separate calls
 * on demand.
 * <p>
 * This is a convenience wrapper class around {@link ListEventBusesResponse}
 * objects; each page is delivered through {@link Subscriber#onNext(Object)}.
 */
public class ListEventBusesPublisher implements SdkPublisher<ListEventBusesResponse> {
    private final EventBridgeV2AsyncClient client;

    private final ListEventBusesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListEventBusesPublisher(EventBridgeV2AsyncClient client, ListEventBusesRequest firstRequest) {
        // Public instances always start with isLastPage false.
        this(client, firstRequest, false);
    }

    private ListEventBusesPublisher(EventBridgeV2AsyncClient client, ListEventBusesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here and carried into every page request built
        // from firstRequest.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListEventBusesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListEventBusesResponse> subscriber) {
            // Each subscriber gets its own subscription over the shared fetcher, so each
            // subscriber starts again from the first page.
            subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                        .nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * <p>
     * The event buses across all pages.
     * </p>
     *
     * @return The event buses across all pages.
     */
    public final SdkPublisher<EventBusSummary> eventBuses() {
        // A page whose list is null is passed directly to flatMapIterable, with no empty-list
        // guard like the one in the sync iterable.
        return flatMapIterable(r -> r.eventBuses());
    }

    private class ListEventBusesResponseFetcher implements AsyncPageFetcher<ListEventBusesResponse> {
        @Override
        public boolean hasNextPage(ListEventBusesResponse previousPage) {
            // Paging ends when the previous page has no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListEventBusesResponse> nextPage(ListEventBusesResponse previousPage) {
            // A null previous page means the first request, which is sent without a token.
            if (previousPage == null) {
                return client.listEventBuses(firstRequest);
            }

            // Only the token changes between pages; every other field of firstRequest is reused.
            return client.listEventBuses(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
