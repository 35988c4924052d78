/*
 * Walks the listAgentSpaces operation of a SecurityAgentClient page by page. Callers get either
 * each ListAgentSpacesResponse or, through agentSpaceSummaries(), each AgentSpaceSummary across
 * all pages. Control runs from the iterator into the inner fetcher, which sends the first request
 * as stored and each later one with the previous page's token. Requests are sent lazily, as items
 * are consumed.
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
import software.amazon.awssdk.services.securityagent.model.AgentSpaceSummary;
import software.amazon.awssdk.services.securityagent.model.ListAgentSpacesRequest;
import software.amazon.awssdk.services.securityagent.model.ListAgentSpacesResponse;

public class ListAgentSpacesIterable implements SdkIterable<ListAgentSpacesResponse> {

    private final SecurityAgentClient client;

    private final ListAgentSpacesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListAgentSpacesIterable(SecurityAgentClient client, ListAgentSpacesRequest firstRequest) {
        this.client = client;
        // The stored request, not the caller's, seeds every page, so the paginator user agent
        // applies to each of them.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListAgentSpacesResponseFetcher();
    }

    @Override
    public Iterator<ListAgentSpacesResponse> iterator() {
        // The iterator is rebuilt on each call and starts again at the first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<AgentSpaceSummary> agentSpaceSummaries() {
        Function<ListAgentSpacesResponse, Iterator<AgentSpaceSummary>> getIterator =
            response -> {
                // A page with a null response or a null summary list is treated as empty and
                // skipped.
                if (response == null || response.agentSpaceSummaries() == null) {
                    return Collections.emptyIterator();
                }
                return response.agentSpaceSummaries().iterator();
            };

        // The items of one page are used up before the next page is requested.
        return PaginatedItemsIterable.<ListAgentSpacesResponse, AgentSpaceSummary> builder().pagesIterable(this)
                                     .itemIteratorFunction(getIterator).build();
    }

    private class ListAgentSpacesResponseFetcher implements SyncPageFetcher<ListAgentSpacesResponse> {

        @Override
        public boolean hasNextPage(ListAgentSpacesResponse previousPage) {
            // Returns false once the token in the latest response is not reported available, which
            // ends paging.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListAgentSpacesResponse nextPage(ListAgentSpacesResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the first call.
                return client.listAgentSpaces(firstRequest);
            }
            // Only nextToken changes between requests. With token B on page two, page three is
            // requested as the first request plus nextToken B.
            return client.listAgentSpaces(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
