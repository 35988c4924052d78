/*
 * Streams the pages of ListDeploymentSnapshots from a NetworkSecurityManagerAsyncClient to
 * reactive-streams subscribers, and snapshots() flattens them into DeploymentSummary items.
 * subscribe gives each subscriber its own ResponsesSubscription, which drives the inner fetcher.
 * The fetcher returns the client's futures, first for the stored request and then for that request
 * carrying the previous response's nextToken. The stream ends when hasNextPage sees no usable
 * token.
 */
package software.amazon.awssdk.services.networksecuritymanager.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.networksecuritymanager.NetworkSecurityManagerAsyncClient;
import software.amazon.awssdk.services.networksecuritymanager.internal.UserAgentUtils;
import software.amazon.awssdk.services.networksecuritymanager.model.DeploymentSummary;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsResponse;

public class ListDeploymentSnapshotsPublisher implements SdkPublisher<ListDeploymentSnapshotsResponse> {
    private final NetworkSecurityManagerAsyncClient client;

    private final ListDeploymentSnapshotsRequest firstRequest;

    private boolean isLastPage;

    public ListDeploymentSnapshotsPublisher(NetworkSecurityManagerAsyncClient client,
            ListDeploymentSnapshotsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListDeploymentSnapshotsPublisher(NetworkSecurityManagerAsyncClient client,
            ListDeploymentSnapshotsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
    }

    @Override
    public void subscribe(Subscriber<? super ListDeploymentSnapshotsResponse> subscriber) {
        // Every subscriber receives a fresh subscription, so each one restarts from the first page
        // and makes its own calls to the service.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<DeploymentSummary> snapshots() {
        // Items are emitted page by page, in the order of each page's snapshots list.
        return flatMapIterable(ListDeploymentSnapshotsResponse::snapshots);
    }

    private class ListDeploymentSnapshotsResponseFetcher implements AsyncPageFetcher<ListDeploymentSnapshotsResponse> {
        @Override
        public boolean hasNextPage(ListDeploymentSnapshotsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListDeploymentSnapshotsResponse> nextPage(ListDeploymentSnapshotsResponse previousPage) {
            // A null previousPage means this is the first page. After that, only nextToken changes
            // from firstRequest, so every other field carries over; a response holding token T is
            // followed by the first request with nextToken T.
            if (previousPage == null) {
                return client.listDeploymentSnapshots(firstRequest);
            }
            return client.listDeploymentSnapshots(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

    private final AsyncPageFetcher nextPageFetcher = new ListDeploymentSnapshotsResponseFetcher();

}
