/*
 * Iterates lazily over every page of the synchronous list-threat-model-jobs call, or over the
 * ThreatModelJobSummary items on those pages. The iterator asks the private fetcher for a page,
 * then whether another exists. The fetcher answers each by copying the first request with the last
 * page's next token. Since nothing else is stored between calls, every new iterator replays the
 * listing from the beginning.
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
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobsRequest;
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobsResponse;
import software.amazon.awssdk.services.securityagent.model.ThreatModelJobSummary;

/**
 * Represents a paginated list of ListThreatModelJobsResponse objects.
 */
public class ListThreatModelJobsIterable implements SdkIterable<ListThreatModelJobsResponse> {
    private final SecurityAgentClient client;

    private final ListThreatModelJobsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListThreatModelJobsIterable(SecurityAgentClient client, ListThreatModelJobsRequest firstRequest) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListThreatModelJobsResponseFetcher();
    }

    @Override
    public Iterator<ListThreatModelJobsResponse> iterator() {
        // Building a new iterator here is what lets the same iterable be looped over more than
        // once.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from this iterable that only returns ThreatModelJobSummary objects.
     */
    public final SdkIterable<ThreatModelJobSummary> threatModelJobSummaries() {
        // Extract items from iterator for each page
        Function<ListThreatModelJobsResponse, Iterator<ThreatModelJobSummary>> getIterator = r -> {
            // Pages lacking a summary list are treated as empty, so a flattened loop skips them.
            if (r != null && r.threatModelJobSummaries() != null) {
                return r.threatModelJobSummaries().iterator();
            }

            return Collections.emptyIterator();
        };

        return PaginatedItemsIterable.<ListThreatModelJobsResponse, ThreatModelJobSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListThreatModelJobsResponseFetcher implements SyncPageFetcher<ListThreatModelJobsResponse> {
        @Override
        public boolean hasNextPage(ListThreatModelJobsResponse previousPage) {
            // A page whose next token is not available is the last one, and no further call
            // follows it.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListThreatModelJobsResponse nextPage(ListThreatModelJobsResponse previousPage) {
            if (previousPage == null) {
                // The opening call sends firstRequest unchanged, including any next token the
                // caller already put in it.
                return client.listThreatModelJobs(firstRequest);
            }

            // Each follow-up call resends the first request's settings, with only its next token
            // replaced.
            return client.listThreatModelJobs(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
