/*
 * Lists policies through the blocking client as an Iterable of response pages, and also offers a
 * view of the policy summaries inside them. Every call to iterator creates a
 * PaginatedResponsesIterator that pulls pages from the inner fetcher only as they are needed. The
 * first pull sends the stored request. Each following pull sends a copy with the previous page's
 * next token, until a page arrives without a usable token. The summaries view iterates this same
 * object page by page, so it makes the same service calls.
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
import software.amazon.awssdk.services.resiliencehubv2.model.ListPoliciesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPoliciesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.PolicySummary;

public class ListPoliciesIterable implements SdkIterable<ListPoliciesResponse> {
    private final Resiliencehubv2Client client;

    private final ListPoliciesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListPoliciesIterable(Resiliencehubv2Client client, ListPoliciesRequest firstRequest) {
        this.client = client;
        // What is returned here is stored and reused as the base of every request, so the caller's
        // object is not what gets sent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListPoliciesResponseFetcher();
    }

    @Override
    public Iterator<ListPoliciesResponse> iterator() {
        // A new iterator restarts at the first page, so iterating again repeats all the service
        // calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from this paginator paginated by {@link PolicySummary}.
     */
    public final SdkIterable<PolicySummary> policySummaries() {
        Function<ListPoliciesResponse, Iterator<PolicySummary>> getIterator = r -> {
            // Null pages and null lists become empty iterators, so they add nothing and never stop
            // the walk through later pages.
            return r != null && r.policySummaries() != null ? r.policySummaries().iterator() : Collections.emptyIterator();
        };
        // The next page is fetched only when the current page's summaries run out, so an early
        // break avoids further calls.
        return (SdkIterable<PolicySummary>) PaginatedItemsIterable.builder().pagesIterable(this)
                                                                  .itemIteratorFunction(getIterator).build();
    }

    private class ListPoliciesResponseFetcher implements SyncPageFetcher<ListPoliciesResponse> {
        @Override
        public boolean hasNextPage(ListPoliciesResponse previousPage) {
            // Reads from the page it is given, so it is only called once a page exists.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListPoliciesResponse nextPage(ListPoliciesResponse previousPage) {
            // The first fetch has no previous page and sends the stored request without a token.
            if (previousPage == null) {
                return client.listPolicies(firstRequest);
            } else {
                // Each call differs only in its token: if page one returns token A, page two is
                // requested with nextToken A, and a page with no token ends iteration.
                return client.listPolicies(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
