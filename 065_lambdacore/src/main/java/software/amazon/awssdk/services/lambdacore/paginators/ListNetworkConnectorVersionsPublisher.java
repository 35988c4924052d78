/*
 * Gives asynchronous callers the pages of the ListNetworkConnectorVersions call as a Reactive
 * Streams publisher, along with a flattened stream of version summaries. Each subscriber gets its
 * own ResponsesSubscription, which drives the shared fetcher. The first fetch sends the stored
 * first request, and each later fetch copies it with the marker taken from the previous page's
 * nextMarker, until no marker is available. Pages arrive as futures from the async client.
 */
package software.amazon.awssdk.services.lambdacore.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.lambdacore.LambdaCoreAsyncClient;
import software.amazon.awssdk.services.lambdacore.internal.UserAgentUtils;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsResponse;
import software.amazon.awssdk.services.lambdacore.model.NetworkConnectorVersionSummary;

/**
 * <p>Publishes the response pages of the <a>ListNetworkConnectorVersions</a> operation.</p> <p>The
 * {@link ListNetworkConnectorVersionsResponse#nextMarker()} of each page is passed as the marker of the next request
 * to fetch the next page.</p>
 */
public class ListNetworkConnectorVersionsPublisher implements
        SdkPublisher<ListNetworkConnectorVersionsResponse> {
    private final LambdaCoreAsyncClient client;

    private final ListNetworkConnectorVersionsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListNetworkConnectorVersionsPublisher(LambdaCoreAsyncClient client,
            ListNetworkConnectorVersionsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListNetworkConnectorVersionsPublisher(LambdaCoreAsyncClient client,
            ListNetworkConnectorVersionsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The request is stored with the paginator user agent already applied, so each page
        // request derived from it carries the same setting.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListNetworkConnectorVersionsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListNetworkConnectorVersionsResponse> subscriber) {
        // Each subscriber gets a new subscription, so paging restarts at the first request for
        // every subscriber while the fetcher is shared.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    private class ListNetworkConnectorVersionsResponseFetcher implements
            AsyncPageFetcher<ListNetworkConnectorVersionsResponse> {
        @Override
        public boolean hasNextPage(ListNetworkConnectorVersionsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextMarker());
        }

        @Override
        public CompletableFuture<ListNetworkConnectorVersionsResponse> nextPage(
                ListNetworkConnectorVersionsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the first fetch, so the first request is sent as
                // given.
                return client.listNetworkConnectorVersions(firstRequest);
            }
            // Only the marker changes between pages: for a previous nextMarker m2, the request is
            // the first request with marker m2.
            return client.listNetworkConnectorVersions(firstRequest.toBuilder().marker(previousPage.nextMarker()).build());
        }
    }

    /**
     * <p>Returns a publisher of the {@link NetworkConnectorVersionSummary} items of all pages, read via
     * {@link ListNetworkConnectorVersionsResponse#networkConnectorVersions()}.</p>
     *
     * @return A custom publisher containing {@link NetworkConnectorVersionSummary} objects.
     */
    public final SdkPublisher<NetworkConnectorVersionSummary> networkConnectorVersions() {
        // This stream is built on this publisher's pages, so subscribing to it runs the same
        // marker-driven paging and emits each page's summaries one by one.
        return flatMapIterable(response -> response.networkConnectorVersions());
    }
}
