/*
 * Gives synchronous callers lazy iteration over the pages of the ListContextStores operation on
 * NetworkManagerClient, or over every ContextStore across them. The inner fetcher derives each
 * request from the stored first request, sending it unchanged first and then with the previous
 * page's next token. iterator() wraps the fetcher in a response iterator; contextStores() reuses
 * that iterable and flattens each page's list into single items. The constructor only stores state
 * and sends no request.
 */
package software.amazon.awssdk.services.networkmanager.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.networkmanager.NetworkManagerClient;
import software.amazon.awssdk.services.networkmanager.internal.UserAgentUtils;
import software.amazon.awssdk.services.networkmanager.model.ContextStore;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoresRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoresResponse;

/**
 * Represents a paginated list of ContextStore items.
 * <p>When calling {@link #iterator()}, an iterator is returned which will lazily fetch pages from the
 * service as the results are iterated through.
 */
public class ListContextStoresIterable implements SdkIterable<ListContextStoresResponse> {
    private final NetworkManagerClient client;

    private final ListContextStoresRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListContextStoresIterable(NetworkManagerClient client, ListContextStoresRequest firstRequest) {
        this.client = client;
        // Stored after the user-agent step, so every page request derived from it carries that
        // change.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListContextStoresResponseFetcher();
    }

    @Override
    public Iterator<ListContextStoresResponse> iterator() {
        // Builds a new iterator each time over one shared fetcher; with no fields in the fetcher,
        // iterators stay independent of each other.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Iterates over the context stores of all pages; pages without context stores are skipped.
     * 
     * @return Iterable over the context stores of every page.
     */
    public final SdkIterable<ContextStore> contextStores() {
        // Null pages and null lists both become an empty iterator, so they contribute no items and
        // raise no exception.
        Function<ListContextStoresResponse, Iterator<ContextStore>> getIterator = r -> {
            if (r != null && r.contextStores() != null) {
                return r.contextStores().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListContextStoresResponse, ContextStore> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListContextStoresResponseFetcher implements SyncPageFetcher<ListContextStoresResponse> {
        @Override
        public boolean hasNextPage(ListContextStoresResponse previousPage) {
            // Reads the token from previousPage, so that page must be non-null; a page lacking a
            // token is treated as the last one.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListContextStoresResponse nextPage(ListContextStoresResponse previousPage) {
            if (previousPage == null) {
                return client.listContextStores(firstRequest);
            } else {
                // Example: page 1 gives token T, so page 2 is firstRequest copied with nextToken T
                // and all other parameters unchanged.
                return client.listContextStores(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
