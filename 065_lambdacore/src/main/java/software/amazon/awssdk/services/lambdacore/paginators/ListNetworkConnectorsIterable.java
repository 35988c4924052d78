package software.amazon.awssdk.services.lambdacore.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.lambdacore.LambdaCoreClient;
import software.amazon.awssdk.services.lambdacore.internal.UserAgentUtils;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorsResponse;
import software.amazon.awssdk.services.lambdacore.model.NetworkConnectorSummary;

/**
 * <p>Iterates over the response pages of the <a>ListNetworkConnectors</a> operation.</p> <p>The
 * {@link ListNetworkConnectorsResponse#nextMarker()} of each page is passed as the marker of the next request to
 * fetch the next page.</p>
 */
public class ListNetworkConnectorsIterable implements SdkIterable<ListNetworkConnectorsResponse> {
    private final LambdaCoreClient client;

    private final ListNetworkConnectorsRequest firstRequest;

    public ListNetworkConnectorsIterable(LambdaCoreClient client, ListNetworkConnectorsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once, and every later request is built from this
        // copy.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    }

    @Override
    public Iterator<ListNetworkConnectorsResponse> iterator() {
        // A new iterator starts from the first request each time, so each pass sends the request
        // sequence again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Only read lazily from iterator(), after construction has finished.
     */
    private final SyncPageFetcher nextPageFetcher = new ListNetworkConnectorsResponseFetcher();

    private class ListNetworkConnectorsResponseFetcher implements SyncPageFetcher<ListNetworkConnectorsResponse> {
        @Override
        public boolean hasNextPage(ListNetworkConnectorsResponse previousPage) {
            // A missing or unusable nextMarker means this was the last page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextMarker());
        }

        @Override
        public ListNetworkConnectorsResponse nextPage(ListNetworkConnectorsResponse previousPage) {
            // Null previous page means this is the first fetch, which uses firstRequest as given.
            if (previousPage == null) {
                return client.listNetworkConnectors(firstRequest);
            }
            // Only the marker changes between requests; all other request fields carry over from
            // firstRequest.
            return client.listNetworkConnectors(firstRequest.toBuilder().marker(previousPage.nextMarker()).build());
        }
    }

    /**
     * <p>Returns an iterable over the {@link NetworkConnectorSummary} items of all pages, read via
     * {@link ListNetworkConnectorsResponse#networkConnectors()}.</p> <p>Pages are loaded lazily; a missing page or
     * item list yields no items.</p>
     *
     * @return An iterable containing {@link NetworkConnectorSummary} objects.
     */
    public final SdkIterable<NetworkConnectorSummary> networkConnectors() {
        // Null pages or null item lists produce an empty iterator, so such pages contribute no
        // items.
        Function<ListNetworkConnectorsResponse, Iterator<NetworkConnectorSummary>> getIterator = r -> {
            if (r == null || r.networkConnectors() == null) {
                return Collections.emptyIterator();
            }
            return r.networkConnectors().iterator();
        };
        return PaginatedItemsIterable.<ListNetworkConnectorsResponse, NetworkConnectorSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }
}
