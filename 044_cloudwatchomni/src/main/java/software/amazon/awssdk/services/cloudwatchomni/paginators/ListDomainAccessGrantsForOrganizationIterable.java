/*
 * Walks the pages of an organization-wide domain access grant listing synchronously. iterator()
 * returns responses one page at a time, and items() returns organization grant summaries across
 * all pages. Both paths rely on one private fetcher. It sends the stored first request, then
 * copies carrying the latest next token, and stops when a page returns no token. Because items()
 * wraps this iterable, page calls happen only as the caller advances.
 */
package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainAccessGrantsForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainAccessGrantsForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.OrganizationAccessGrantSummary;

public class ListDomainAccessGrantsForOrganizationIterable implements SdkIterable<ListDomainAccessGrantsForOrganizationResponse> {
    private final CloudWatchOmniClient client;

    private final ListDomainAccessGrantsForOrganizationRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListDomainAccessGrantsForOrganizationIterable(CloudWatchOmniClient client,
            ListDomainAccessGrantsForOrganizationRequest firstRequest) {
        this.client = client;
        // Every page request is built from this adjusted request, so anything it sets applies to
        // all pages.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListDomainAccessGrantsForOrganizationResponseFetcher();
    }

    @Override
    public Iterator<ListDomainAccessGrantsForOrganizationResponse> iterator() {
        // Each call returns an independent iterator that begins again at the first request, so
        // iterating twice calls the service twice for every page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<OrganizationAccessGrantSummary> items() {
        Function<ListDomainAccessGrantsForOrganizationResponse, Iterator<OrganizationAccessGrantSummary>> getIterator = response -> {
            // Guards against a null response or a null item list by returning an empty iterator.
            // Such pages add no items, and the walk continues with the next page.
            if (response == null || response.items() == null) {
                return Collections.emptyIterator();
            }
            return response.items().iterator();
        };
        return PaginatedItemsIterable.<ListDomainAccessGrantsForOrganizationResponse, OrganizationAccessGrantSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListDomainAccessGrantsForOrganizationResponseFetcher
            implements SyncPageFetcher<ListDomainAccessGrantsForOrganizationResponse> {
        @Override
        public boolean hasNextPage(ListDomainAccessGrantsForOrganizationResponse previousPage) {
            // Called only with a page already received, so previousPage is never null here. If its
            // token is null or empty, no further request is made.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListDomainAccessGrantsForOrganizationResponse nextPage(ListDomainAccessGrantsForOrganizationResponse previousPage) {
            // A null argument means the first page is wanted, and the stored request is sent as it
            // is. For later pages, the request is copied with only the token changed. A page
            // returning "g2" makes the next call ask for nextToken "g2", with the caller's other
            // fields kept.
            if (previousPage == null) {
                return client.listDomainAccessGrantsForOrganization(firstRequest);
            }
            return client.listDomainAccessGrantsForOrganization(firstRequest.toBuilder().nextToken(previousPage.nextToken())
                    .build());
        }
    }
}
