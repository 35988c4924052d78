/*
 * Lets synchronous callers walk every page of the ListNetworkConnectorVersions call, or every
 * version summary across all pages, with plain Java iteration. Each iterator asks the shared page
 * fetcher for pages. The first fetch sends the stored first request. Each later fetch sends a copy
 * of it with the marker set from the previous page's nextMarker, and paging stops once no marker
 * is available. The item view uses this class as its page source, so pages are fetched as item
 * iteration moves forward.
 */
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
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsRequest;
import software.amazon.awssdk.services.lambdacore.model.ListNetworkConnectorVersionsResponse;
import software.amazon.awssdk.services.lambdacore.model.NetworkConnectorVersionSummary;

/**
 * <p>Iterates over the response pages of the <a>ListNetworkConnectorVersions</a> operation.</p> <p>The
 * {@link ListNetworkConnectorVersionsResponse#nextMarker()} of each page is passed as the marker of the next request
 * to fetch the next page.</p>
 */
public class ListNetworkConnectorVersionsIterable implements SdkIterable<ListNetworkConnectorVersionsResponse> {
    private final LambdaCoreClient client;

    private final ListNetworkConnectorVersionsRequest firstRequest;

    public ListNetworkConnectorVersionsIterable(LambdaCoreClient client,
            ListNetworkConnectorVersionsRequest firstRequest) {
        this.client = client;
        // The user-agent step runs once here, and every later page request is built from this
        // stored request, so all pages carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    }

    @Override
    public Iterator<ListNetworkConnectorVersionsResponse> iterator() {
        // Each call builds a fresh iterator, so every loop starts again at the first page and
        // repeats the service calls; the fetcher itself keeps no per-loop state.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * This field is declared after iterator() but is still set during construction, and it reads
     * client and firstRequest only when a page is fetched.
     */
    private final SyncPageFetcher nextPageFetcher = new ListNetworkConnectorVersionsResponseFetcher();

    private class ListNetworkConnectorVersionsResponseFetcher implements
            SyncPageFetcher<ListNetworkConnectorVersionsResponse> {
        @Override
        public boolean hasNextPage(ListNetworkConnectorVersionsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextMarker());
        }

        @Override
        public ListNetworkConnectorVersionsResponse nextPage(ListNetworkConnectorVersionsResponse previousPage) {
            if (previousPage == null) {
                return client.listNetworkConnectorVersions(firstRequest);
            }
            // Example: if page one returns nextMarker m1, page two is the first request with
            // marker m1, and every other field of the first request carries over unchanged.
            return client.listNetworkConnectorVersions(firstRequest.toBuilder().marker(previousPage.nextMarker()).build());
        }
    }

    /**
     * <p>Returns an iterable over the {@link NetworkConnectorVersionSummary} items of all pages, read via
     * {@link ListNetworkConnectorVersionsResponse#networkConnectorVersions()}.</p> <p>Pages are loaded lazily; a
     * missing page or item list yields no items.</p>
     *
     * @return An iterable containing {@link NetworkConnectorVersionSummary} objects.
     */
    public final SdkIterable<NetworkConnectorVersionSummary> networkConnectorVersions() {
        Function<ListNetworkConnectorVersionsResponse, Iterator<NetworkConnectorVersionSummary>> getIterator = r -> {
            // A null page and a page whose list is null both yield no items instead of failing.
            if (r == null || r.networkConnectorVersions() == null) {
                return Collections.emptyIterator();
            }
            return r.networkConnectorVersions().iterator();
        };
        return PaginatedItemsIterable.<ListNetworkConnectorVersionsResponse, NetworkConnectorVersionSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }
}
