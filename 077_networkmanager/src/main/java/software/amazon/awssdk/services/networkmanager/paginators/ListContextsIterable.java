/*
 * Provides synchronous, lazily fetched iteration over the pages of the ListContexts operation on
 * NetworkManagerClient, or over every ContextEntry across them. A private fetcher builds each
 * request from the stored first request, adding the previous page's next token after the first
 * page. iterator() gives that fetcher to a response iterator, and contexts() turns the resulting
 * page iterable into single entries. No request is sent when the object is built.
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
import software.amazon.awssdk.services.networkmanager.model.ContextEntry;
import software.amazon.awssdk.services.networkmanager.model.ListContextsRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextsResponse;

/**
 * Represents a paginated list of ContextEntry items.
 * <p>When calling {@link #iterator()}, an iterator is returned which will lazily fetch pages from the
 * service as the results are iterated through.
 */
public class ListContextsIterable implements SdkIterable<ListContextsResponse> {
    private final NetworkManagerClient client;

    private final ListContextsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListContextsIterable(NetworkManagerClient client, ListContextsRequest firstRequest) {
        this.client = client;
        // Kept after the user-agent step, so all page requests built later carry its effect.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListContextsResponseFetcher();
    }

    @Override
    public Iterator<ListContextsResponse> iterator() {
        // Each call yields a new iterator sharing one fetcher that holds no fields, so iterators
        // run separate page sequences.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Iterates over the context entries of all pages; pages without entries are skipped.
     * 
     * @return Iterable over the context entries of every page.
     */
    public final SdkIterable<ContextEntry> contexts() {
        // An empty iterator stands in for a null page or null list, so such pages yield no entries
        // and do not throw.
        Function<ListContextsResponse, Iterator<ContextEntry>> getIterator = r -> {
            if (r != null && r.contexts() != null) {
                return r.contexts().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListContextsResponse, ContextEntry> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListContextsResponseFetcher implements SyncPageFetcher<ListContextsResponse> {
        @Override
        public boolean hasNextPage(ListContextsResponse previousPage) {
            // previousPage must be non-null because its token is read; a missing token means no
            // further page is requested.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListContextsResponse nextPage(ListContextsResponse previousPage) {
            if (previousPage == null) {
                return client.listContexts(firstRequest);
            } else {
                // Example: token T on page 1 makes page 2 the firstRequest copy with nextToken T,
                // every other parameter unchanged.
                return client.listContexts(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
