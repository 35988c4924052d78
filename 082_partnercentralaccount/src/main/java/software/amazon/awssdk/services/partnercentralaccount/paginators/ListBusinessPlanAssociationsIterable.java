/*
 * Pages through listBusinessPlanAssociations results with the blocking client, either as whole
 * responses or flattened into single association summaries. Both views run on the inner fetcher.
 * It sends the stored first request, then repeats it with the nextToken of each previous response
 * until a response carries no token. No call is made until iteration begins, and each new iterator
 * starts over from the first page.
 */
package software.amazon.awssdk.services.partnercentralaccount.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.partnercentralaccount.PartnerCentralAccountClient;
import software.amazon.awssdk.services.partnercentralaccount.internal.UserAgentUtils;
import software.amazon.awssdk.services.partnercentralaccount.model.AssociationSummary;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAssociationsRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAssociationsResponse;

public class ListBusinessPlanAssociationsIterable implements SdkIterable<ListBusinessPlanAssociationsResponse> {
    private final PartnerCentralAccountClient client;

    private final ListBusinessPlanAssociationsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListBusinessPlanAssociationsIterable(PartnerCentralAccountClient client,
                                                ListBusinessPlanAssociationsRequest firstRequest) {
        this.client = client;
        // Every later page request is copied from this stored value, so whatever the user-agent
        // step applies also goes with each follow-up call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListBusinessPlanAssociationsResponseFetcher();
    }

    @Override
    public Iterator<ListBusinessPlanAssociationsResponse> iterator() {
        // Builds a fresh iterator on each call; it asks the fetcher for a page with no previous
        // response first, so iteration always restarts at the first request.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<AssociationSummary> associations() {
        // A null response or a null associations list gives an empty iterator, so a page without
        // items is skipped instead of failing.
        Function<ListBusinessPlanAssociationsResponse, Iterator<AssociationSummary>> getIterator = r -> r != null && r.associations() != null ? r.associations().iterator() : Collections.emptyIterator();
        return PaginatedItemsIterable.<ListBusinessPlanAssociationsResponse, AssociationSummary> builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    /**
     * Holds no position of its own, since the previous page passed in carries the token, so one
     * instance can serve any number of iterators.
     */
    private class ListBusinessPlanAssociationsResponseFetcher implements SyncPageFetcher<ListBusinessPlanAssociationsResponse> {
        @Override
        public boolean hasNextPage(ListBusinessPlanAssociationsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListBusinessPlanAssociationsResponse nextPage(ListBusinessPlanAssociationsResponse previousPage) {
            if (previousPage == null) {
                return client.listBusinessPlanAssociations(firstRequest);
            }
            // For example, a first response with nextToken "A" leads here with a copy of the first
            // request whose nextToken is "A"; every other field stays as first given.
            return client.listBusinessPlanAssociations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
