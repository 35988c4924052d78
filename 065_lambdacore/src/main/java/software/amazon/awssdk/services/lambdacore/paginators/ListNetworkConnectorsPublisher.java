/*
 * Streams the pages of the ListNetworkConnectors call to Reactive Streams subscribers and also
 * offers a flattened stream of connector summaries. For the first page, the shared fetcher sends
 * the stored first request. For each later page, it sends a copy carrying the previous page's
 * nextMarker as its marker, and paging stops once a page has no available marker. Subscriptions
 * call the fetcher, which returns futures from the async client.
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
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsResponse;
import software.amazon.awssdk.services.lambdacore.model.NetworkConnectorSummary;

/**
 * <p>Publishes the response pages of the <a>ListNetworkConnectors</a> operation.</p> <p>The
 * {@link ListNetworkConnectorsResponse#nextMarker()} of each page is passed as the marker of the next request to
 * fetch the next page.</p>
 */
public class ListNetworkConnectorsPublisher implements SdkPublisher<ListNetworkConnectorsResponse> {
    private final LambdaCoreAsyncClient client;

    private final ListNetworkConnectorsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListNetworkConnectorsPublisher(LambdaCoreAsyncClient client, ListNetworkConnectorsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListNetworkConnectorsPublisher(LambdaCoreAsyncClient client, ListNetworkConnectorsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // The user agent is applied once, so every page request copied from this one carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListNetworkConnectorsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListNetworkConnectorsResponse> subscriber) {
        // A new subscription per subscriber means each subscriber repeats the service calls from
        // the first page.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    private class ListNetworkConnectorsResponseFetcher implements AsyncPageFetcher<ListNetworkConnectorsResponse> {
        @Override
        public boolean hasNextPage(ListNetworkConnectorsResponse previousPage) {
            // Whether to fetch again is decided from the previous page's nextMarker alone.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextMarker());
        }

        @Override
        public CompletableFuture<ListNetworkConnectorsResponse> nextPage(ListNetworkConnectorsResponse previousPage) {
            if (previousPage == null) {
                return client.listNetworkConnectors(firstRequest);
            }
            // toBuilder copies every field of the first request, so its other fields stay fixed
            // and only the marker moves forward.
            return client.listNetworkConnectors(firstRequest.toBuilder().marker(previousPage.nextMarker()).build());
        }
    }

    /**
     * <p>Returns a publisher of the {@link NetworkConnectorSummary} items of all pages, read via
     * {@link ListNetworkConnectorsResponse#networkConnectors()}.</p>
     *
     * @return A custom publisher containing {@link NetworkConnectorSummary} objects.
     */
    public final SdkPublisher<NetworkConnectorSummary> networkConnectors() {
        // Each emitted page is expanded into its connector summaries, which reach the subscriber
        // in place of the pages.
        return flatMapIterable(response -> response.networkConnectors());
    }
}
