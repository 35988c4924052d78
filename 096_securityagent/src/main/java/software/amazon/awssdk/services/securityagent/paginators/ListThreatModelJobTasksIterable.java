/*
 * Gives synchronous, on-demand access to all pages of the list-threat-model-job-tasks call, as
 * whole responses or as a flat sequence of ThreatModelJobTaskSummary items. Pages are pulled by a
 * PaginatedResponsesIterator that relies on the private fetcher. The fetcher sends the stored
 * first request for the opening page and, for each later page, a copy of it carrying the prior
 * page's next token. The item view wraps this same iterable, so it pages exactly the same way.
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
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobTasksRequest;
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobTasksResponse;
import software.amazon.awssdk.services.securityagent.model.ThreatModelJobTaskSummary;

/**
 * Represents a paginated list of ListThreatModelJobTasksResponse objects.
 */
public class ListThreatModelJobTasksIterable implements SdkIterable<ListThreatModelJobTasksResponse> {
    private final SecurityAgentClient client;

    private final ListThreatModelJobTasksRequest firstRequest;

    /**
     * Shared by every iterator this object hands out; it reads only the client, the first request
     * and the page it is given.
     */
    private final SyncPageFetcher nextPageFetcher;

    public ListThreatModelJobTasksIterable(SecurityAgentClient client, ListThreatModelJobTasksRequest firstRequest) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListThreatModelJobTasksResponseFetcher();
    }

    @Override
    public Iterator<ListThreatModelJobTasksResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from this iterable that only returns ThreatModelJobTaskSummary objects.
     */
    public final SdkIterable<ThreatModelJobTaskSummary> threatModelJobTaskSummaries() {
        // Extract items from iterator for each page
        Function<ListThreatModelJobTasksResponse, Iterator<ThreatModelJobTaskSummary>> getIterator = r -> {
            // Guards against a missing page or list, so such a page contributes zero items rather
            // than a NullPointerException.
            if (r != null && r.threatModelJobTaskSummaries() != null) {
                return r.threatModelJobTaskSummaries().iterator();
            }

            return Collections.emptyIterator();
        };

        return PaginatedItemsIterable.<ListThreatModelJobTasksResponse, ThreatModelJobTaskSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListThreatModelJobTasksResponseFetcher implements SyncPageFetcher<ListThreatModelJobTasksResponse> {
        @Override
        public boolean hasNextPage(ListThreatModelJobTasksResponse previousPage) {
            // Example: a first page with a next token leads to a second call, and a second page
            // without one ends the walk after two calls.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListThreatModelJobTasksResponse nextPage(ListThreatModelJobTasksResponse previousPage) {
            if (previousPage == null) {
                return client.listThreatModelJobTasks(firstRequest);
            }

            // Rebuilding from firstRequest keeps every original field on each page, with only the
            // next token swapped in.
            return client.listThreatModelJobTasks(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
