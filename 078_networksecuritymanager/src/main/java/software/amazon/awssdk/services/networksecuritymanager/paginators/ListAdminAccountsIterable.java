/*
 * Pages synchronously through the ListAdminAccounts operation of a NetworkSecurityManagerClient,
 * offering the responses as an iterable of pages and, through adminAccounts, as one flat iterable
 * of AdminAccountSummary items. The iterator built in iterator() asks the inner fetcher for each
 * page. The fetcher sends the stored first request, then repeats it with the previous page's
 * nextToken until no usable token remains. No page state is kept on this object, so each new
 * iteration starts again from the first page.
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
import software.amazon.awssdk.services.networksecuritymanager.model.AdminAccountSummary;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsResponse;

public class ListAdminAccountsIterable implements SdkIterable<ListAdminAccountsResponse> {
    private final NetworkSecurityManagerClient client;

    private final ListAdminAccountsRequest firstRequest;

    public ListAdminAccountsIterable(NetworkSecurityManagerClient client, ListAdminAccountsRequest firstRequest) {
        this.client = client;
        // Every page request is derived from this stored value, so whatever
        // applyPaginatorUserAgent applies reaches each call, not only the first one.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    }

    @Override
    public Iterator<ListAdminAccountsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<AdminAccountSummary> adminAccounts() {
        Function<ListAdminAccountsResponse, Iterator<AdminAccountSummary>> getIterator = r -> {
            // A missing response or a null item list yields an empty iterator, so that page adds
            // no items instead of throwing.
            if (r != null && r.adminAccounts() != null) {
                return r.adminAccounts().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListAdminAccountsResponse, AdminAccountSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListAdminAccountsResponseFetcher implements SyncPageFetcher<ListAdminAccountsResponse> {
        @Override
        public boolean hasNextPage(ListAdminAccountsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListAdminAccountsResponse nextPage(ListAdminAccountsResponse previousPage) {
            // A null previous page marks the first fetch. Later fetches rebuild firstRequest with
            // only nextToken replaced, so the other request fields carry over; for example, a
            // first page that returns token T leads to the first request plus nextToken T.
            if (previousPage == null) {
                return client.listAdminAccounts(firstRequest);
            }
            return client.listAdminAccounts(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

    private final SyncPageFetcher nextPageFetcher = new ListAdminAccountsResponseFetcher();
}
