/*
 * Iterates synchronously over the pages of ListDeploymentSnapshots on a
 * NetworkSecurityManagerClient. iterator() yields each response in turn, and snapshots() flattens
 * the pages into DeploymentSummary items. The inner fetcher issues the stored first request, then
 * repeats it with the latest nextToken until no usable token is returned. Each iteration starts a
 * fresh request chain from the first page.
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
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsResponse;

public class ListDeploymentSnapshotsIterable implements SdkIterable<ListDeploymentSnapshotsResponse> {
    private final NetworkSecurityManagerClient client;

    private final ListDeploymentSnapshotsRequest firstRequest;

    public ListDeploymentSnapshotsIterable(NetworkSecurityManagerClient client,
            ListDeploymentSnapshotsRequest firstRequest) {
        this.client = client;
        // Each page request is built from this processed request, so the effect of
        // applyPaginatorUserAgent is present on every call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    }

    @Override
    public Iterator<ListDeploymentSnapshotsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<DeploymentSummary> snapshots() {
        Function<ListDeploymentSnapshotsResponse, Iterator<DeploymentSummary>> getIterator = r -> {
            // A null response or a null snapshots list produces an empty iterator, so that page
            // yields nothing instead of an exception.
            if (r != null && r.snapshots() != null) {
                return r.snapshots().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListDeploymentSnapshotsResponse, DeploymentSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListDeploymentSnapshotsResponseFetcher implements SyncPageFetcher<ListDeploymentSnapshotsResponse> {
        @Override
        public boolean hasNextPage(ListDeploymentSnapshotsResponse previousPage) {
            // Paging continues only while the previous response holds a usable nextToken.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListDeploymentSnapshotsResponse nextPage(ListDeploymentSnapshotsResponse previousPage) {
            // The first fetch has no previous page and sends firstRequest as is. Each later fetch
            // keeps every field of firstRequest and swaps in the previous response's nextToken;
            // for example, token T from page one produces the first request plus T.
            if (previousPage == null) {
                return client.listDeploymentSnapshots(firstRequest);
            }
            return client.listDeploymentSnapshots(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

    private final SyncPageFetcher nextPageFetcher = new ListDeploymentSnapshotsResponseFetcher();
}
