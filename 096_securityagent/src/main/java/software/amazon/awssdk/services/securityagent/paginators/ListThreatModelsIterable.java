/*
 * Walks the pages of the synchronous list-threat-models call on demand, exposing them as whole
 * responses or as a flattened run of ThreatModelSummary items. A private fetcher supplies the
 * requests: the stored first request for page one, then that request with the previous page's next
 * token for every page after. The iterable keeps no cursor, so each traversal starts over and
 * reissues the calls.
 */
package software.amazon.awssdk.services.securityagent.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.securityagent.SecurityAgentClient;
import software.amazon.awssdk.services.securityagent.internal.UserAgentUtils;
import software.amazon.awssdk.services.securityagent.model.ListThreatModelsRequest;
import software.amazon.awssdk.services.securityagent.model.ListThreatModelsResponse;
import software.amazon.awssdk.services.securityagent.model.ThreatModelSummary;

/**
 * Represents a paginated list of ListThreatModelsResponse objects.
 */
public class ListThreatModelsIterable implements SdkIterable<ListThreatModelsResponse> {
    private final SecurityAgentClient client;

    private final ListThreatModelsRequest firstRequest;

    /**
     * Created once in the constructor and handed to each iterator, which works because it holds no
     * per-walk state.
     */
    private final SyncPageFetcher nextPageFetcher;

    public ListThreatModelsIterable(SecurityAgentClient client, ListThreatModelsRequest firstRequest) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListThreatModelsResponseFetcher();
    }

    @Override
    public Iterator<ListThreatModelsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from this iterable that only returns ThreatModelSummary objects.
     */
    public final SdkIterable<ThreatModelSummary> threatModelSummaries() {
        // Extract items from iterator for each page
        Function<ListThreatModelsResponse, Iterator<ThreatModelSummary>> getIterator = r -> {
            // Guards against both a null page and a null summary list, each giving an empty
            // iterator.
            if (r != null && r.threatModelSummaries() != null) {
                return r.threatModelSummaries().iterator();
            }

            return Collections.emptyIterator();
        };

        // The item view is layered on this iterable, so it pages through the same fetcher and
        // calls.
        return PaginatedItemsIterable.<ListThreatModelsResponse, ThreatModelSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListThreatModelsResponseFetcher implements SyncPageFetcher<ListThreatModelsResponse> {
        @Override
        public boolean hasNextPage(ListThreatModelsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListThreatModelsResponse nextPage(ListThreatModelsResponse previousPage) {
            if (previousPage == null) {
                return client.listThreatModels(firstRequest);
            }

            // Example: if page two returns a next token, page three is requested with that token
            // and the first request's other fields, and a page with no token stops the walk.
            return client.listThreatModels(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
