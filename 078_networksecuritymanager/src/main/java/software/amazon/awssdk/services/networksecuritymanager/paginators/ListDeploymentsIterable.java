/*
 * Pages synchronously through ListDeployments on a NetworkSecurityManagerClient, offering whole
 * responses from iterator() and flattened DeploymentSummary items from deployments(). The item
 * view wraps this page iterable, so both views share the same inner fetcher. That fetcher issues
 * the stored request first, then resends it with each response's nextToken until none usable
 * remains. Each iteration begins a new request chain from the first page.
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
import software.amazon.awssdk.services.networksecuritymanager.model.DeploymentSummary;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentsResponse;

public class ListDeploymentsIterable implements SdkIterable<ListDeploymentsResponse> {
    private final NetworkSecurityManagerClient client;

    private final ListDeploymentsRequest firstRequest;

    public ListDeploymentsIterable(NetworkSecurityManagerClient client, ListDeploymentsRequest firstRequest) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    }

    @Override
    public Iterator<ListDeploymentsResponse> iterator() {
        // A new iterator is created per call, so iterating twice sends the whole request sequence
        // twice.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<DeploymentSummary> deployments() {
        Function<ListDeploymentsResponse, Iterator<DeploymentSummary>> getIterator = r -> {
            // A null response or a null deployments list becomes an empty iterator, so a page
            // without items is skipped rather than causing a failure.
            if (r != null && r.deployments() != null) {
                return r.deployments().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListDeploymentsResponse, DeploymentSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListDeploymentsResponseFetcher implements SyncPageFetcher<ListDeploymentsResponse> {
        @Override
        public boolean hasNextPage(ListDeploymentsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListDeploymentsResponse nextPage(ListDeploymentsResponse previousPage) {
            // A null previous page marks the first fetch. Otherwise firstRequest is rebuilt with
            // only nextToken replaced by the previous response's token, so page two of a listing
            // that returned token T is the first request plus T.
            if (previousPage == null) {
                return client.listDeployments(firstRequest);
            }
            return client.listDeployments(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

    private final SyncPageFetcher nextPageFetcher = new ListDeploymentsResponseFetcher();
}
