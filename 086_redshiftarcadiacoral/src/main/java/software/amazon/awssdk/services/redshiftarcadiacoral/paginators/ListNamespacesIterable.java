package software.amazon.awssdk.services.redshiftarcadiacoral.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.redshiftarcadiacoral.RedshiftArcadiaCoralClient;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.Namespace;

/**
 * Represents a paginated response to the #listNamespaces operation.
 * <p>
 * The SDK will internally handle fetching more pages from the server when needed. You should use the {@link SdkIterable}
 * interface to process as many results as needed.
 * <p>
 * The following are few ways to iterate through the response pages:
 * <p>
 * 1) Using a standard for loop. This may trigger future remote calls to retrieve more data.
 * 
 * <pre>
 * 
 * {@code
 * for (ListNamespacesResponse response : new ListNamespacesIterable(client, request)) {
 *     //process each page
 * }
 * }
 * </pre>
 * <p>
 * 2) Using the iterator directly.
 * 
 * <pre>
 * 
 * {@code
 * Iterable<ListNamespacesResponse> responses = new ListNamespacesIterable(client, request);
 * Iterator<ListNamespacesResponse> iterator = responses.iterator();
 * while (iterator.hasNext()) {
 *     //process iterator.next()
 * }
 * }
 * </pre>
 * 
 * @see #iterator()
 */
public class ListNamespacesIterable implements SdkIterable<ListNamespacesResponse> {

    /**
     * Pages are fetched through this blocking client, so each step of the iteration may wait on a
     * network call.
     */
    private final RedshiftArcadiaCoralClient client;

    /**
     * Later requests copy this one and replace only the next token, so its filters apply to every
     * page.
     */
    private final ListNamespacesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListNamespacesIterable(RedshiftArcadiaCoralClient client, ListNamespacesRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        // The fetcher keeps no state, so all iterators can share it.
        this.nextPageFetcher = new ListNamespacesResponseFetcher();
    }

    @Override
    public Iterator<ListNamespacesResponse> iterator() {
        // Every call starts a new pass from the first page, with new remote calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * <p>
     * Returns an iterable over the namespaces contained in all pages of the <code>ListNamespaces</code> responses.
     * </p>
     */

    public final SdkIterable<Namespace> namespaces() {
        // A null page or a missing namespace list gives an empty iterator, so paging carries on
        // past an empty page.
        Function<ListNamespacesResponse, Iterator<Namespace>> getIterator = r -> {
            if (r != null && r.namespaces() != null) {
                return r.namespaces().iterator();
            } else {
                return Collections.emptyIterator();
            }

        };
        // Items come from this iterable's pages, so every pass repeats the calls.
        return PaginatedItemsIterable.builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListNamespacesResponseFetcher implements SyncPageFetcher<ListNamespacesResponse> {

        @Override
        public boolean hasNextPage(ListNamespacesResponse previousPage) {
            // Iteration ends once a response comes back without an output token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListNamespacesResponse nextPage(ListNamespacesResponse previousPage) {
            // Null means nothing has been read yet, so the first request goes out unchanged.
            if (previousPage == null) {
                return client.listNamespaces(firstRequest);
            }

            // Only the token from the previous page is placed on a copy of the first request.
            return client.listNamespaces(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
