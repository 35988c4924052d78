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
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunEvent;

/**
 * Represents a paginated list of {@link ListTestRunEventsResponse} resources. When the operation is called, an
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
 *     for (ListTestRunEventsResponse response : client.listTestRunEventsPaginator(request)) {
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
 *     client.listTestRunEventsPaginator(request).stream().forEach(response -> {
 *         // do something;
 *     });
 * }
 * </pre>
 * 
 * </li>
 * </ol>
 *
 * @see #ListTestRunEventsIterable(Resiliencehubv2Client, ListTestRunEventsRequest)
 * @see Resiliencehubv2Client#listTestRunEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsRequest)
 */

public class ListTestRunEventsIterable implements SdkIterable<ListTestRunEventsResponse> {

    private final Resiliencehubv2Client client;

    private final ListTestRunEventsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Construction sends nothing. Requests go out only as the returned iterables are consumed.
     */
    public ListTestRunEventsIterable(Resiliencehubv2Client client, ListTestRunEventsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once. Later page requests are derived from
        // firstRequest and carry it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTestRunEventsResponseFetcher();
    }

    /**
     * A new iterator is built per call over the same fetcher, so looping again re-fetches every
     * page from the start.
     */
    @Override
    public Iterator<ListTestRunEventsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from {@link ListTestRunEventsResponse#events()}. This iterable will traverse all pages and
     * automatically stop after reaching the last page. This is a convenience method for
     * {@link #iterator()}.{@link SdkIterable#flatMap(Function) flatMap(r -> r.events().iterator())}
     * 
     * @return an iterable for the requested member of response objects
     */

    public final SdkIterable<TestRunEvent> events() {
        // A null page or a null events list becomes an empty iterator. A page with no events is
        // skipped rather than throwing.
        Function<ListTestRunEventsResponse, Iterator<TestRunEvent>> getIterator = r -> (r != null && r.events() != null) ? r
                .events().iterator() : Collections.emptyIterator();
        return PaginatedItemsIterable.<ListTestRunEventsResponse, TestRunEvent> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListTestRunEventsResponseFetcher implements SyncPageFetcher<ListTestRunEventsResponse> {

        @Override
        public boolean hasNextPage(ListTestRunEventsResponse previousPage) {
            // previousPage is dereferenced without a null check, so this is valid only after a
            // page exists. No next token means the last page was reached.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTestRunEventsResponse nextPage(ListTestRunEventsResponse previousPage) {
            // A null previousPage means the first call, so the caller's request is sent untouched.
            if (previousPage == null) {
                return client.listTestRunEvents(firstRequest);
            } else {
                // Copies every field of the first request and replaces only nextToken, so the same
                // test run and filters apply to each page.
                return client.listTestRunEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
