/*
 * Lets synchronous callers walk every page of the ListContextChanges operation on
 * NetworkManagerClient, or every ContextChange across those pages, with each page requested only
 * when iteration reaches it. The inner fetcher turns the stored first request into page requests:
 * sent as-is for the first page, then copied with the previous page's next token. iterator() wraps
 * that fetcher in a response iterator, and contextChanges() flattens the pages that iterator
 * yields into single items. The constructor makes no client call; all network traffic happens
 * during iteration.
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
import software.amazon.awssdk.services.networkmanager.model.ContextChange;
import software.amazon.awssdk.services.networkmanager.model.ListContextChangesRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextChangesResponse;

/**
 * Represents a paginated list of ContextChange items.
 * <p>When calling {@link #iterator()}, an iterator is returned which will lazily fetch pages from the
 * service as the results are iterated through.
 */
public class ListContextChangesIterable implements SdkIterable<ListContextChangesResponse> {
    private final NetworkManagerClient client;

    private final ListContextChangesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListContextChangesIterable(NetworkManagerClient client, ListContextChangesRequest firstRequest) {
        this.client = client;
        // The request passes through applyPaginatorUserAgent once, here; every page request below
        // is built from this stored result, not from the caller's original object.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListContextChangesResponseFetcher();
    }

    @Override
    public Iterator<ListContextChangesResponse> iterator() {
        // A fresh iterator is built on each call, all sharing one fetcher; the fetcher holds no
        // fields, so separate iterators keep separate page sequences.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Iterates over the context changes of all pages; pages without context changes are skipped.
     * 
     * @return Iterable over the context changes of every page.
     */
    public final SdkIterable<ContextChange> contextChanges() {
        // A null page, or a page whose list is null, maps to an empty iterator, so it contributes
        // nothing instead of throwing.
        Function<ListContextChangesResponse, Iterator<ContextChange>> getIterator = r -> {
            if (r != null && r.contextChanges() != null) {
                return r.contextChanges().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListContextChangesResponse, ContextChange> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListContextChangesResponseFetcher implements SyncPageFetcher<ListContextChangesResponse> {
        @Override
        public boolean hasNextPage(ListContextChangesResponse previousPage) {
            // previousPage must be non-null, since nextToken() is called on it; a page with no
            // usable token ends the sequence after that page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListContextChangesResponse nextPage(ListContextChangesResponse previousPage) {
            if (previousPage == null) {
                return client.listContextChanges(firstRequest);
            } else {
                // Example: if page 1 returned token T, page 2 is requested with all of
                // firstRequest's parameters plus nextToken T; only the token differs between
                // requests.
                return client.listContextChanges(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
