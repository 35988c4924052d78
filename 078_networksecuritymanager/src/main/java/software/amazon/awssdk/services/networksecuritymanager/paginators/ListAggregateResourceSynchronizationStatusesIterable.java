/*
 * Walks every page of ListAggregateResourceSynchronizationStatuses through a blocking
 * NetworkSecurityManagerClient. iterator() yields whole responses, and
 * resourceSynchronizationStatuses() flattens them into ResourceSynchronizationStatusSummary items
 * by layering a PaginatedItemsIterable over this same page iterable. The inner fetcher sends the
 * first request as stored, then resends it with each response's nextToken, and stops when no
 * usable token comes back. Requests go out lazily, one per page, as iteration advances.
 */
package software.amazon.awssdk.services.networksecuritymanager.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.networksecuritymanager.NetworkSecurityManagerClient;
import software.amazon.awssdk.services.networksecuritymanager.internal.UserAgentUtils;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ResourceSynchronizationStatusSummary;

public class ListAggregateResourceSynchronizationStatusesIterable implements
        SdkIterable<ListAggregateResourceSynchronizationStatusesResponse> {
    private final NetworkSecurityManagerClient client;

    private final ListAggregateResourceSynchronizationStatusesRequest firstRequest;

    public ListAggregateResourceSynchronizationStatusesIterable(NetworkSecurityManagerClient client,
            ListAggregateResourceSynchronizationStatusesRequest firstRequest) {
        this.client = client;
        // The stored request passes through applyPaginatorUserAgent once, and every later page
        // request is built from it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    }

    @Override
    public Iterator<ListAggregateResourceSynchronizationStatusesResponse> iterator() {
        // Each call returns a new iterator over the same stateless fetcher, so every loop
        // re-issues requests starting from the first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<ResourceSynchronizationStatusSummary> resourceSynchronizationStatuses() {
        Function<ListAggregateResourceSynchronizationStatusesResponse, Iterator<ResourceSynchronizationStatusSummary>> getIterator = r -> {
            // This guard turns a null response or a null status list into an empty iterator, so
            // such a page is skipped rather than failing.
            if (r != null && r.resourceSynchronizationStatuses() != null) {
                return r.resourceSynchronizationStatuses().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable
                .<ListAggregateResourceSynchronizationStatusesResponse, ResourceSynchronizationStatusSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListAggregateResourceSynchronizationStatusesResponseFetcher implements
            SyncPageFetcher<ListAggregateResourceSynchronizationStatusesResponse> {
        @Override
        public boolean hasNextPage(ListAggregateResourceSynchronizationStatusesResponse previousPage) {
            // Iteration ends once the latest response carries no usable nextToken.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListAggregateResourceSynchronizationStatusesResponse nextPage(
                ListAggregateResourceSynchronizationStatusesResponse previousPage) {
            // A null previousPage means nothing has been fetched yet. Otherwise the request is
            // rebuilt from firstRequest with nextToken taken from the previous response, so a page
            // returning token T is followed by the original request plus T.
            if (previousPage == null) {
                return client.listAggregateResourceSynchronizationStatuses(firstRequest);
            }
            return client.listAggregateResourceSynchronizationStatuses(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

    /**
     * Because this is an inner class instance, the fetcher reads this object's client and
     * firstRequest each time it is called.
     */
    private final SyncPageFetcher nextPageFetcher = new ListAggregateResourceSynchronizationStatusesResponseFetcher();
}
