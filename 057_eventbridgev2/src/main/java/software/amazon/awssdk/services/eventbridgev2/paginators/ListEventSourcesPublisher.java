/*
 * Streams pages of the event-source listing to reactive-streams subscribers, calling the async
 * client only when a subscription asks for the next page. The fetcher sends the stored first
 * request for the first page and, after that, a copy of it carrying the previous page's
 * continuation token. Paging goes on while that token is reported as available.
 */
package software.amazon.awssdk.services.eventbridgev2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.eventbridgev2.EventBridgeV2AsyncClient;
import software.amazon.awssdk.services.eventbridgev2.internal.UserAgentUtils;
import software.amazon.awssdk.services.eventbridgev2.model.EventSourceSummary;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesResponse;

/**
 * Represents a paginated list of ListEventSources results that can be iterated on by subscribing to a publisher
 * implementation. The pages are retrieved by making separate calls
 * on demand.
 * <p>
 * This is a convenience wrapper class around {@link ListEventSourcesResponse}
 * objects; each page is delivered through {@link Subscriber#onNext(Object)}.
 */
public class ListEventSourcesPublisher implements SdkPublisher<ListEventSourcesResponse> {
    private final EventBridgeV2AsyncClient client;

    private final ListEventSourcesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListEventSourcesPublisher(EventBridgeV2AsyncClient client, ListEventSourcesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListEventSourcesPublisher(EventBridgeV2AsyncClient client, ListEventSourcesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user-agent marker is applied once here, so every later page request, being
        // copied from this one, carries it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListEventSourcesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListEventSourcesResponse> subscriber) {
            // Each subscriber gets its own subscription, which starts paging from the first
            // request and shares only the fetcher.
            subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                        .nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * <p>
     * The event sources.
     * </p>
     *
     * @return The event sources.
     */
    public final SdkPublisher<EventSourceSummary> eventSources() {
        // Flattens each page's list into single summaries, in page order.
        return flatMapIterable(r -> r.eventSources());
    }

    private class ListEventSourcesResponseFetcher implements AsyncPageFetcher<ListEventSourcesResponse> {
        @Override
        public boolean hasNextPage(ListEventSourcesResponse previousPage) {
            // previousPage is a page already received; its nextToken alone decides whether another
            // call is made.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListEventSourcesResponse> nextPage(ListEventSourcesResponse previousPage) {
            // A null previous page marks the start of paging.
            if (previousPage == null) {
                return client.listEventSources(firstRequest);
            }

            // toBuilder keeps every other field of the first request, so only the token changes
            // from page to page.
            return client.listEventSources(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
