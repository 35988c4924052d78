/*
 * Lists input sources through the blocking client as an Iterable of response pages, with a second
 * view that yields the input source summaries inside them. Each call to iterator starts a
 * PaginatedResponsesIterator that asks the inner fetcher for pages one at a time, as they are
 * needed. The first fetch sends the stored request, and each later fetch sends a copy carrying the
 * previous page's next token. Iteration ends when a page has no usable token. The summaries view
 * is layered on this same page iteration, so both views issue the same sequence of calls.
 */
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
import software.amazon.awssdk.services.resiliencehubv2.model.InputSourceSummary;
import software.amazon.awssdk.services.resiliencehubv2.model.ListInputSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListInputSourcesResponse;

public class ListInputSourcesIterable implements SdkIterable<ListInputSourcesResponse> {
    private final Resiliencehubv2Client client;

    private final ListInputSourcesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListInputSourcesIterable(Resiliencehubv2Client client, ListInputSourcesRequest firstRequest) {
        this.client = client;
        // All requests this paginator sends derive from the value returned here, so later changes
        // to the caller's request object do not reach it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListInputSourcesResponseFetcher();
    }

    @Override
    public Iterator<ListInputSourcesResponse> iterator() {
        // Every iterator is new and begins at the first page, so looping twice over this Iterable
        // calls the service twice over.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from this paginator paginated by {@link InputSourceSummary}.
     */
    public final SdkIterable<InputSourceSummary> inputSourceSummaries() {
        Function<ListInputSourcesResponse, Iterator<InputSourceSummary>> getIterator = r -> {
            // A null page or a null list gives an empty iterator, so such a page adds no items and
            // the walk carries on to the next page.
            return r != null && r.inputSourceSummaries() != null ? r.inputSourceSummaries().iterator()
                    : Collections.emptyIterator();
        };
        // Pages are pulled from this Iterable only as its items run out, so stopping early also
        // stops further service calls.
        return (SdkIterable<InputSourceSummary>) PaginatedItemsIterable.builder().pagesIterable(this)
                                                                       .itemIteratorFunction(getIterator).build();
    }

    private class ListInputSourcesResponseFetcher implements SyncPageFetcher<ListInputSourcesResponse> {
        @Override
        public boolean hasNextPage(ListInputSourcesResponse previousPage) {
            // Dereferences the page directly; it is only valid after at least one page has been
            // fetched.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListInputSourcesResponse nextPage(ListInputSourcesResponse previousPage) {
            // No previous page means this is the first fetch, so the stored request is sent
            // without a token.
            if (previousPage == null) {
                return client.listInputSources(firstRequest);
            } else {
                // Only the token differs between calls: if page one returns token A, call two
                // sends the stored request with nextToken A, and a page with no token then ends
                // the loop.
                return client.listInputSources(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
