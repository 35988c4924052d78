/*
 * Publishes the pages of ListAggregateResourceSynchronizationStatuses from a
 * NetworkSecurityManagerAsyncClient as a reactive-streams publisher. subscribe hands each
 * subscriber a ResponsesSubscription that pulls pages through the inner fetcher, whose futures
 * come straight from the async client. resourceSynchronizationStatuses() flattens those pages into
 * ResourceSynchronizationStatusSummary items. Page requests start from the stored first request
 * and then repeat it with each response's nextToken, until a response has no usable token.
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
import software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ResourceSynchronizationStatusSummary;

public class ListAggregateResourceSynchronizationStatusesPublisher implements
        SdkPublisher<ListAggregateResourceSynchronizationStatusesResponse> {
    private final NetworkSecurityManagerAsyncClient client;

    private final ListAggregateResourceSynchronizationStatusesRequest firstRequest;

    private boolean isLastPage;

    public ListAggregateResourceSynchronizationStatusesPublisher(NetworkSecurityManagerAsyncClient client,
            ListAggregateResourceSynchronizationStatusesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListAggregateResourceSynchronizationStatusesPublisher(NetworkSecurityManagerAsyncClient client,
            ListAggregateResourceSynchronizationStatusesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
    }

    @Override
    public void subscribe(Subscriber<? super ListAggregateResourceSynchronizationStatusesResponse> subscriber) {
        // A separate subscription per subscriber means each subscriber triggers its own sequence
        // of page requests from the first page.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<ResourceSynchronizationStatusSummary> resourceSynchronizationStatuses() {
        // This flattens each response's status list into single items, keeping page order.
        return flatMapIterable(ListAggregateResourceSynchronizationStatusesResponse::resourceSynchronizationStatuses);
    }

    private class ListAggregateResourceSynchronizationStatusesResponseFetcher
            implements AsyncPageFetcher<ListAggregateResourceSynchronizationStatusesResponse> {
        @Override
        public boolean hasNextPage(ListAggregateResourceSynchronizationStatusesResponse previousPage) {
            // The stream completes once a response carries no usable nextToken.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAggregateResourceSynchronizationStatusesResponse> nextPage(
                ListAggregateResourceSynchronizationStatusesResponse previousPage) {
            // previousPage is null only for the first fetch, which sends firstRequest unchanged.
            // Later fetches copy firstRequest through its builder and set nextToken from the
            // previous response, so every other field, such as any filter, is kept. Example: token
            // T on page one gives a second request equal to the first plus T.
            if (previousPage == null) {
                return client.listAggregateResourceSynchronizationStatuses(firstRequest);
            }
            return client.listAggregateResourceSynchronizationStatuses(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

    /**
     * This single fetcher is shared by all subscriptions, and it keeps no state between calls.
     */
    private final AsyncPageFetcher nextPageFetcher = new ListAggregateResourceSynchronizationStatusesResponseFetcher();

}
