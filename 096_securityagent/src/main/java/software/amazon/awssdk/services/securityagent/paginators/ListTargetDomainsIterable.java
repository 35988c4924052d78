/*
 * Lazily walks every page of the synchronous list-target-domains call, either as whole responses
 * or flattened into TargetDomainSummary items. The constructor fixes the first request, and a
 * private fetcher builds each next call by copying that request with the previous page's next
 * token. Each iterator starts over from the first request, since the fetcher keeps no state of its
 * own.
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
import software.amazon.awssdk.services.securityagent.model.ListTargetDomainsRequest;
import software.amazon.awssdk.services.securityagent.model.ListTargetDomainsResponse;
import software.amazon.awssdk.services.securityagent.model.TargetDomainSummary;

/**
 * Represents a paginated list of ListTargetDomainsResponse objects.
 */
public class ListTargetDomainsIterable implements SdkIterable<ListTargetDomainsResponse> {
    private final SecurityAgentClient client;

    private final ListTargetDomainsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListTargetDomainsIterable(SecurityAgentClient client, ListTargetDomainsRequest firstRequest) {
        this.client = client;
        // Every later page request is built from this stored request, so whatever UserAgentUtils
        // applies here is carried to all pages.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTargetDomainsResponseFetcher();
    }

    @Override
    public Iterator<ListTargetDomainsResponse> iterator() {
        // A fresh iterator is built on each call and shares the stateless fetcher, so two loops
        // over the same iterable each issue their own calls from page one.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from this iterable that only returns TargetDomainSummary objects.
     */
    public final SdkIterable<TargetDomainSummary> targetDomainSummaries() {
        // Extract items from iterator for each page
        Function<ListTargetDomainsResponse, Iterator<TargetDomainSummary>> getIterator = r -> {
            // A null page, or a page with no summary list, yields no items instead of failing, so
            // the flattened view simply moves on to the next page.
            if (r != null && r.targetDomainSummaries() != null) {
                return r.targetDomainSummaries().iterator();
            }

            return Collections.emptyIterator();
        };

        return PaginatedItemsIterable.<ListTargetDomainsResponse, TargetDomainSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListTargetDomainsResponseFetcher implements SyncPageFetcher<ListTargetDomainsResponse> {
        @Override
        public boolean hasNextPage(ListTargetDomainsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTargetDomainsResponse nextPage(ListTargetDomainsResponse previousPage) {
            // Null means nothing has been fetched yet, so the first request goes out unchanged.
            if (previousPage == null) {
                return client.listTargetDomains(firstRequest);
            }

            return client.listTargetDomains(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
