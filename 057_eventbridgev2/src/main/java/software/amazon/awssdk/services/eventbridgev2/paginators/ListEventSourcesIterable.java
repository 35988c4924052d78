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
import software.amazon.awssdk.services.eventbridgev2.model.EventSourceSummary;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListEventSourcesResponse;

/**
 * Represents a paginated list of ListEventSources results that can be iterated over.
 * <p>
 * When the operation is called, an instance of this class is returned. At this point, no requests are made
 * to the service. To make requests, iterate over it or use one of the {@code stream} methods.
 * <p>
 * This is a convenience wrapper class around {@link ListEventSourcesResponse}
 * objects. The first {@link ListEventSourcesResponse} is retrieved
 * from the iterator returned by {@link ListEventSourcesIterable#iterator()}. Subsequent calls will
 * retrieve the next page.
 */
public class ListEventSourcesIterable implements SdkIterable<ListEventSourcesResponse> {
    private final EventBridgeV2Client client;

    private final ListEventSourcesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListEventSourcesIterable(EventBridgeV2Client client, ListEventSourcesRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListEventSourcesResponseFetcher();
    }

    @Override
    public Iterator<ListEventSourcesResponse> iterator() {
        // Each call builds a new iterator over the same fetcher, so iterating twice sends the
        // whole request sequence again from the first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * <p>
     * The event sources.
     * </p>
     *
     * @return The event sources.
     */
    public final SdkIterable<EventSourceSummary> eventSources() {
        // A null page or a page with no list yields an empty iterator, so such a page adds no
        // items and does not end the iteration.
        Function<ListEventSourcesResponse, Iterator<EventSourceSummary>> getIterator = r -> {
            if (r != null && r.eventSources() != null) {
                return r.eventSources().iterator();
            }
            return Collections.emptyIterator();
        };

        // Items are pulled page by page through this iterable, so a request is made only when the
        // previous page's items are used up.
        return PaginatedItemsIterable.<ListEventSourcesResponse, EventSourceSummary> builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListEventSourcesResponseFetcher implements SyncPageFetcher<ListEventSourcesResponse> {
        @Override
        public boolean hasNextPage(ListEventSourcesResponse previousPage) {
            // Iteration stops once the previous page has no usable next token; the first page is
            // fetched without calling this method.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListEventSourcesResponse nextPage(ListEventSourcesResponse previousPage) {
            // A null previous page marks the first call, which sends the request unchanged,
            // without a token.
            if (previousPage == null) {
                return client.listEventSources(firstRequest);
            }

            // Later pages copy firstRequest and change only the token, so filters and limits stay
            // the same on every page.
            return client.listEventSources(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
