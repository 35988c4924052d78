/*
 * Lists policy events through the blocking client as an Iterable of response pages, plus a view
 * that yields the events themselves. Calling iterator creates a PaginatedResponsesIterator that
 * asks the inner fetcher for one page at a time. The first request is the stored one. Later
 * requests copy it with the previous page's next token, and iteration stops at a page with no
 * usable token. The events view runs over this same page iteration, so walking either view issues
 * the same calls.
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
import software.amazon.awssdk.services.resiliencehubv2.model.ListPolicyEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPolicyEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.PolicyEvent;

public class ListPolicyEventsIterable implements SdkIterable<ListPolicyEventsResponse> {
    private final Resiliencehubv2Client client;

    private final ListPolicyEventsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListPolicyEventsIterable(Resiliencehubv2Client client, ListPolicyEventsRequest firstRequest) {
        this.client = client;
        // Every request sent is built from this returned value, so the caller's object after
        // construction has no effect.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListPolicyEventsResponseFetcher();
    }

    @Override
    public Iterator<ListPolicyEventsResponse> iterator() {
        // Iterating afresh always begins from page one again and repeats the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from this paginator paginated by {@link PolicyEvent}.
     */
    public final SdkIterable<PolicyEvent> events() {
        Function<ListPolicyEventsResponse, Iterator<PolicyEvent>> getIterator = r -> {
            // A null page or a null events list gives an empty iterator, so the walk moves on to
            // the next page instead of failing.
            return r != null && r.events() != null ? r.events().iterator() : Collections.emptyIterator();
        };
        // Pages are fetched lazily as the events run out, so stopping part way leaves the
        // remaining pages unrequested.
        return (SdkIterable<PolicyEvent>) PaginatedItemsIterable.builder().pagesIterable(this)
                                                                .itemIteratorFunction(getIterator).build();
    }

    private class ListPolicyEventsResponseFetcher implements SyncPageFetcher<ListPolicyEventsResponse> {
        @Override
        public boolean hasNextPage(ListPolicyEventsResponse previousPage) {
            // Reads the token straight from the page, so a real page must be passed.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListPolicyEventsResponse nextPage(ListPolicyEventsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the first fetch, which sends the stored request
                // without a token.
                return client.listPolicyEvents(firstRequest);
            } else {
                // If page one returns token A, page two is requested with the stored request plus
                // nextToken A; a page with no token ends the loop.
                return client.listPolicyEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
