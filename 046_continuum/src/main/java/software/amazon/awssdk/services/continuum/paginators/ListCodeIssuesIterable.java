/*
 * Exposes the synchronous listCodeIssues call as an iterable over response pages, fetching each
 * page on demand. The constructor tags the caller's request and builds one fetcher. Each
 * iterator() call wraps that fetcher in a fresh PaginatedResponsesIterator. The fetcher issues the
 * stored request first, then copies of it that carry the previous page's next token. items()
 * layers a flattening view over this same page iteration to yield single issue summaries.
 */
package software.amazon.awssdk.services.continuum.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.continuum.ContinuumClient;
import software.amazon.awssdk.services.continuum.internal.UserAgentUtils;
import software.amazon.awssdk.services.continuum.model.IssueSummary;
import software.amazon.awssdk.services.continuum.model.ListCodeIssuesRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeIssuesResponse;

public class ListCodeIssuesIterable implements SdkIterable<ListCodeIssuesResponse> {
    private final ContinuumClient client;

    private final ListCodeIssuesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListCodeIssuesIterable(ContinuumClient client, ListCodeIssuesRequest firstRequest) {
        this.client = client;
        // Tagged once with the paginator user agent; each page request derives from this value.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListCodeIssuesResponseFetcher();
    }

    @Override
    public  Iterator<ListCodeIssuesResponse> iterator() {
        // A fresh iterator per call, so iterating twice repeats the service calls from the first
        // page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Convenience method to iterate over all {@link IssueSummary}s contained in the response,
     * by flattening the responses into the items contained in each of them.
     *
     * @return A {@link SdkIterable} to iterate over {@link IssueSummary}s.
     */
    public final SdkIterable<IssueSummary> items() {
        // Pages that are null or carry no item list yield an empty iterator, so they add nothing
        // instead of failing the flattening.
        Function<ListCodeIssuesResponse, Iterator<IssueSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListCodeIssuesResponse, IssueSummary>builder()
            .pagesIterable(this)
            .itemIteratorFunction(getIterator)
            .build();
    }

    private class ListCodeIssuesResponseFetcher implements SyncPageFetcher<ListCodeIssuesResponse> {
        @Override
        public boolean hasNextPage(ListCodeIssuesResponse previousPage) {
            // More pages are fetched only while the last page holds an available next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListCodeIssuesResponse nextPage(ListCodeIssuesResponse previousPage) {
            // No previous page means this is the first call, so the stored request goes out
            // unchanged.
            if (previousPage == null) {
                return client.listCodeIssues(firstRequest);
            }

            // Copies the stored request and swaps in only the previous page's token, keeping every
            // other field the same across pages.
            return client.listCodeIssues(firstRequest.toBuilder()
                                      .nextToken(previousPage.nextToken()).build());
        }
    }
}
