/*
 * Exposes the synchronous listIntegrations call as an iterable over response pages fetched lazily.
 * The constructor tags the caller's request and creates one fetcher. Each iterator() call wraps
 * that fetcher in a new PaginatedResponsesIterator. The fetcher sends the stored request first,
 * then copies of it that carry the previous page's next token. items() reuses this page iteration
 * to yield individual integration summaries.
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
import software.amazon.awssdk.services.continuum.model.IntegrationSummary;
import software.amazon.awssdk.services.continuum.model.ListIntegrationsRequest;
import software.amazon.awssdk.services.continuum.model.ListIntegrationsResponse;

public class ListIntegrationsIterable implements SdkIterable<ListIntegrationsResponse> {
    private final ContinuumClient client;

    private final ListIntegrationsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListIntegrationsIterable(ContinuumClient client, ListIntegrationsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, and every page request is built from the
        // result.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListIntegrationsResponseFetcher();
    }

    @Override
    public  Iterator<ListIntegrationsResponse> iterator() {
        // Every call creates a separate iterator, so a second loop repeats all service calls from
        // the first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Convenience method to iterate over all {@link IntegrationSummary}s contained in the response,
     * by flattening the responses into the items contained in each of them.
     *
     * @return A {@link SdkIterable} to iterate over {@link IntegrationSummary}s.
     */
    public final SdkIterable<IntegrationSummary> items() {
        // Turns a null page or a page with a null item list into an empty iterator, so flattening
        // skips it instead of failing.
        Function<ListIntegrationsResponse, Iterator<IntegrationSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListIntegrationsResponse, IntegrationSummary>builder()
            .pagesIterable(this)
            .itemIteratorFunction(getIterator)
            .build();
    }

    private class ListIntegrationsResponseFetcher implements SyncPageFetcher<ListIntegrationsResponse> {
        @Override
        public boolean hasNextPage(ListIntegrationsResponse previousPage) {
            // A further page is requested only while the previous one holds an available next
            // token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListIntegrationsResponse nextPage(ListIntegrationsResponse previousPage) {
            // A null previous page identifies the first call, which sends the stored request
            // unchanged.
            if (previousPage == null) {
                return client.listIntegrations(firstRequest);
            }

            // Copies the stored request and replaces only the next token, so every page uses the
            // same filters; e.g. token t1 yields page two.
            return client.listIntegrations(firstRequest.toBuilder()
                                      .nextToken(previousPage.nextToken()).build());
        }
    }
}
