package software.amazon.awssdk.services.eventbridgev2.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.eventbridgev2.EventBridgeV2Client;
import software.amazon.awssdk.services.eventbridgev2.internal.UserAgentUtils;
import software.amazon.awssdk.services.eventbridgev2.model.EventBusSummary;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventBusesResponse;

/**
 * Represents a paginated list of ListEventBuses results that can be iterated over.
 * <p>
 * When the operation is called, an instance of this class is returned. At this point, no requests are made
 * to the service. To make requests, iterate over it or use one of the {@code stream} methods.
 * <p>
 * This is a convenience wrapper class around {@link ListEventBusesResponse}
 * objects. The first {@link ListEventBusesResponse} is retrieved
 * from the iterator returned by {@link ListEventBusesIterable#iterator()}. Subsequent calls will
 * retrieve the next page.
 */
public class ListEventBusesIterable implements SdkIterable<ListEventBusesResponse> {
    private final EventBridgeV2Client client;

    private final ListEventBusesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListEventBusesIterable(EventBridgeV2Client client, ListEventBusesRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListEventBusesResponseFetcher();
    }

    @Override
    public Iterator<ListEventBusesResponse> iterator() {
        // Each call builds a new iterator over the same fetcher, so iterating twice sends the
        // whole request sequence again from the first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * <p>
     * The event buses across all pages.
     * </p>
     *
     * @return The event buses across all pages.
     */
    public final SdkIterable<EventBusSummary> eventBuses() {
        // A null page or a page with no list yields an empty iterator, so such a page adds no
        // items and does not end the iteration.
        Function<ListEventBusesResponse, Iterator<EventBusSummary>> getIterator = r -> {
            if (r != null && r.eventBuses() != null) {
                return r.eventBuses().iterator();
            }
            return Collections.emptyIterator();
        };

        // Items are pulled page by page through this iterable, so a request is made only when the
        // previous page's items are used up.
        return PaginatedItemsIterable.<ListEventBusesResponse, EventBusSummary> builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListEventBusesResponseFetcher implements SyncPageFetcher<ListEventBusesResponse> {
        @Override
        public boolean hasNextPage(ListEventBusesResponse previousPage) {
            // Iteration stops once the previous page has no usable next token; the first page is
            // fetched without calling this method.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListEventBusesResponse nextPage(ListEventBusesResponse previousPage) {
            // A null previous page marks the first call, which sends the request unchanged,
            // without a token.
            if (previousPage == null) {
                return client.listEventBuses(firstRequest);
            }

            // Later pages copy firstRequest and change only the token, so filters and limits stay
            // the same on every page.
            return client.listEventBuses(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
