package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2Client;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.SystemEvent;

/**
 * Represents a paginated list of {@link ListSystemEventsResponse} resources. When the operation is called, an
 * {@code Iterable} is returned that lazily fetches the next page of results as needed.
 * 
 * <p>
 * The following are few ways to iterate through the response pages:
 * <ol>
 * <li>Using a for loop
 * 
 * <pre>
 * {
 *     &#064;code
 *     for (ListSystemEventsResponse response : client.listSystemEventsPaginator(request)) {
 *         // do something;
 *     }
 * }
 * </pre>
 * 
 * </li>
 * <li>Using a stream
 * 
 * <pre>
 * {
 *     &#064;code
 *     client.listSystemEventsPaginator(request).stream().forEach(response -> {
 *         // do something;
 *     });
 * }
 * </pre>
 * 
 * </li>
 * </ol>
 *
 * @see #ListSystemEventsIterable(Resiliencehubv2Client, ListSystemEventsRequest)
 * @see Resiliencehubv2Client#listSystemEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsRequest)
 */

public class ListSystemEventsIterable implements SdkIterable<ListSystemEventsResponse> {

    private final Resiliencehubv2Client client;

    private final ListSystemEventsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Pages are fetched lazily, one request per page, and only while the caller keeps iterating.
     */
    public ListSystemEventsIterable(Resiliencehubv2Client client, ListSystemEventsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here. Every later page request is built from
        // firstRequest, so each one carries it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListSystemEventsResponseFetcher();
    }

    /**
     * Each call returns a new iterator over the same fetcher. Iterating twice therefore sends the
     * whole request sequence again, starting from the first page.
     */
    @Override
    public Iterator<ListSystemEventsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from {@link ListSystemEventsResponse#events()}. This iterable will traverse all pages and automatically
     * stop after reaching the last page. This is a convenience method for
     * {@link #iterator()}.{@link SdkIterable#flatMap(Function) flatMap(r -> r.events().iterator())}
     * 
     * @return an iterable for the requested member of response objects
     */

    public final SdkIterable<SystemEvent> events() {
        // A null page or a null events list becomes an empty iterator. An empty page is then
        // skipped instead of throwing, and iteration moves on to the next page.
        Function<ListSystemEventsResponse, Iterator<SystemEvent>> getIterator = r -> (r != null && r.events() != null) ? r
                .events().iterator() : Collections.emptyIterator();
        return PaginatedItemsIterable.<ListSystemEventsResponse, SystemEvent> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListSystemEventsResponseFetcher implements SyncPageFetcher<ListSystemEventsResponse> {

        @Override
        public boolean hasNextPage(ListSystemEventsResponse previousPage) {
            // previousPage is dereferenced without a null check, so this may only be asked once a
            // page exists. Paging ends when that page carries no next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListSystemEventsResponse nextPage(ListSystemEventsResponse previousPage) {
            // A null previousPage means nothing has been fetched yet, so the caller's request is
            // sent as given.
            if (previousPage == null) {
                return client.listSystemEvents(firstRequest);
            } else {
                // Later pages copy every field of the first request and replace only nextToken.
                // Filters and page size therefore stay the same on every page.
                return client.listSystemEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
