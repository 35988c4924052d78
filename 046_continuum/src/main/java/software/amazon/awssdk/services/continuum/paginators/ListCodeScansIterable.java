/*
 * Exposes the synchronous listCodeScans call as an iterable over response pages that are fetched
 * lazily. The constructor tags the caller's request and builds a single fetcher. iterator() wraps
 * that fetcher in a new PaginatedResponsesIterator on each call. The fetcher sends the stored
 * request first, then copies with the previous page's next token. scans() flattens the same page
 * walk into individual scan summaries.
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
import software.amazon.awssdk.services.continuum.model.CodeScanSummary;
import software.amazon.awssdk.services.continuum.model.ListCodeScansRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeScansResponse;

public class ListCodeScansIterable implements SdkIterable<ListCodeScansResponse> {
    private final ContinuumClient client;

    private final ListCodeScansRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListCodeScansIterable(ContinuumClient client, ListCodeScansRequest firstRequest) {
        this.client = client;
        // Every page request is derived from this request, which carries the paginator user agent
        // applied once.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListCodeScansResponseFetcher();
    }

    @Override
    public  Iterator<ListCodeScansResponse> iterator() {
        // Each call builds a new iterator, so each iteration starts over with the first request
        // and calls the service again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Convenience method to iterate over all {@link CodeScanSummary}s contained in the response,
     * by flattening the responses into the items contained in each of them.
     *
     * @return A {@link SdkIterable} to iterate over {@link CodeScanSummary}s.
     */
    public final SdkIterable<CodeScanSummary> scans() {
        // A null page or a page without a scans list gives an empty iterator, so it contributes no
        // summaries.
        Function<ListCodeScansResponse, Iterator<CodeScanSummary>> getIterator = r -> {
            if (r != null && r.scans() != null) {
                return r.scans().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListCodeScansResponse, CodeScanSummary>builder()
            .pagesIterable(this)
            .itemIteratorFunction(getIterator)
            .build();
    }

    private class ListCodeScansResponseFetcher implements SyncPageFetcher<ListCodeScansResponse> {
        @Override
        public boolean hasNextPage(ListCodeScansResponse previousPage) {
            // Iteration continues only while the latest page carries an available next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListCodeScansResponse nextPage(ListCodeScansResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the stored request is
            // sent as is.
            if (previousPage == null) {
                return client.listCodeScans(firstRequest);
            }

            // Only the next token changes between requests; every other field of the stored
            // request carries over to each page.
            return client.listCodeScans(firstRequest.toBuilder()
                                      .nextToken(previousPage.nextToken()).build());
        }
    }
}
