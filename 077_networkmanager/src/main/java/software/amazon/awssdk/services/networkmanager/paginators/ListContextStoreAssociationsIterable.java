/*
 * Lets synchronous callers iterate the pages of the ListContextStoreAssociations operation on
 * NetworkManagerClient, or every ContextStoreAssociation across those pages, with pages fetched
 * lazily. A private fetcher produces each page request from the stored first request, adding the
 * previous page's next token after the first page. iterator() hands that fetcher to a
 * PaginatedResponsesIterator, and contextStoreAssociations() takes that page iterable and flattens
 * it into single items. Building the object sends no request.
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
import software.amazon.awssdk.services.networkmanager.model.ContextStoreAssociation;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoreAssociationsRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoreAssociationsResponse;

/**
 * Represents a paginated list of ContextStoreAssociation items.
 * <p>When calling {@link #iterator()}, an iterator is returned which will lazily fetch pages from the
 * service as the results are iterated through.
 */
public class ListContextStoreAssociationsIterable implements SdkIterable<ListContextStoreAssociationsResponse> {
    private final NetworkManagerClient client;

    private final ListContextStoreAssociationsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListContextStoreAssociationsIterable(NetworkManagerClient client, ListContextStoreAssociationsRequest firstRequest) {
        this.client = client;
        // Only this adjusted copy is kept, so the first page and every follow-up page request
        // share the user-agent change made here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListContextStoreAssociationsResponseFetcher();
    }

    @Override
    public Iterator<ListContextStoreAssociationsResponse> iterator() {
        // Each call starts a new iterator over the same fetcher; the fetcher has no fields of its
        // own, so two iterators do not disturb each other.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Iterates over the context store associations of all pages; pages without associations are skipped.
     * 
     * @return Iterable over the context store associations of every page.
     */
    public final SdkIterable<ContextStoreAssociation> contextStoreAssociations() {
        // Maps a page to its associations, using an empty iterator when the page or its list is
        // null, so such pages add no items instead of failing.
        Function<ListContextStoreAssociationsResponse, Iterator<ContextStoreAssociation>> getIterator = r -> {
            if (r != null && r.contextStoreAssociations() != null) {
                return r.contextStoreAssociations().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListContextStoreAssociationsResponse, ContextStoreAssociation> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListContextStoreAssociationsResponseFetcher implements SyncPageFetcher<ListContextStoreAssociationsResponse> {
        @Override
        public boolean hasNextPage(ListContextStoreAssociationsResponse previousPage) {
            // Dereferences previousPage, so it expects a page already received; an absent token
            // means the page just read was the last one.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListContextStoreAssociationsResponse nextPage(ListContextStoreAssociationsResponse previousPage) {
            // A null previousPage marks the first request, which goes out unchanged.
            if (previousPage == null) {
                return client.listContextStoreAssociations(firstRequest);
            } else {
                // Example: page 1 returns token T; page 2 is firstRequest rebuilt with nextToken
                // T, keeping every other parameter; if page 2 has no token, hasNextPage stops the
                // sequence there.
                return client.listContextStoreAssociations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
