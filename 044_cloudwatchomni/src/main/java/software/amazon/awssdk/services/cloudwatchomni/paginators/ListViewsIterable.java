package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListViewsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListViewsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ViewSummary;

/**
 * Represents a paginated list of {@link ListViewsRequest} resources that iterates over the responses of the operation.
 * Each page is an instance of {@link ListViewsResponse}.
 */
public class ListViewsIterable implements SdkIterable<ListViewsResponse> {
    /**
     * Page calls through this client block the iterating thread until the response arrives.
     */
    private final CloudWatchOmniClient client;

    private final ListViewsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListViewsIterable(CloudWatchOmniClient client, ListViewsRequest firstRequest) {
        this.client = client;
        // Each page request is built from this stored request, so all carry the paginator user
        // agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListViewsResponseFetcher();
    }

    /**
     * Create an iterator that will automatically fetch next page as needed while iterating. The {@code next()} call of the
     * iterator might block when fetching a new page from the service, because the next page hasn't been retrieved yet.
     *
     * @return An iterator that will make service calls as needed while iterating (might block).
     */
    @Override
    public Iterator<ListViewsResponse> iterator() {
        // Returns a new iterator from the first page on each call; pages are not cached, so
        // repeated iteration repeats the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create a synchronous iterable from this iterator that will continue making service calls as needed while iterating.
     * The {@link SdkIterable#stream()} method can be used to create a stream from the iterable.
     *
     * @return A synchronous iterable to iterate on response items synchronously.
     */
    public final SdkIterable<ViewSummary> items() {
        // A null page or a page with no item list yields nothing instead of failing, and iteration
        // continues with the next page.
        Function<ListViewsResponse, Iterator<ViewSummary>> getIterator = r -> {
            if (r == null || r.items() == null) {
                return Collections.emptyIterator();
            }
            return r.items().iterator();
        };
        // Backed by this iterable, so every new pass over the items re-fetches from the first
        // page.
        return PaginatedItemsIterable.<ListViewsResponse, ViewSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListViewsResponseFetcher implements SyncPageFetcher<ListViewsResponse> {
        @Override
        public boolean hasNextPage(ListViewsResponse previousPage) {
            // Called only with a received page; iteration ends when it has no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListViewsResponse nextPage(ListViewsResponse previousPage) {
            // Null means no page yet, so the first request is sent as stored.
            if (previousPage == null) {
                return client.listViews(firstRequest);
            }
            // Only the token changes; every other first-request parameter is kept.
            return client.listViews(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
