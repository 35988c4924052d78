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
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DataShare;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListDataSharesRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListDataSharesResponse;

/**
 * Represents a paginated response to the #listDataShares operation.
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
 * for (ListDataSharesResponse response : new ListDataSharesIterable(client, request)) {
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
 * Iterable<ListDataSharesResponse> responses = new ListDataSharesIterable(client, request);
 * Iterator<ListDataSharesResponse> iterator = responses.iterator();
 * while (iterator.hasNext()) {
 *     //process iterator.next()
 * }
 * }
 * </pre>
 * 
 * @see #iterator()
 */
public class ListDataSharesIterable implements SdkIterable<ListDataSharesResponse> {

    /**
     * The pages are fetched through this blocking client, so iterating may block the caller on
     * each network call.
     */
    private final RedshiftArcadiaCoralClient client;

    /**
     * Each later request is this request again with only the next token replaced, so its other
     * settings apply to every page.
     */
    private final ListDataSharesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListDataSharesIterable(RedshiftArcadiaCoralClient client, ListDataSharesRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        // A fetcher holds no state between pages, so one instance can serve every iterator.
        this.nextPageFetcher = new ListDataSharesResponseFetcher();
    }

    @Override
    public Iterator<ListDataSharesResponse> iterator() {
        // Each call returns a fresh iterator that starts again from the first page and repeats the
        // remote calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * <p>
     * Returns an iterable over the data shares contained in all pages of the <code>ListDataShares</code> responses.
     * </p>
     */

    public final SdkIterable<DataShare> dataShares() {
        // A null page or a null list yields no items, so a page with no data shares is skipped and
        // the pages after it are still read.
        Function<ListDataSharesResponse, Iterator<DataShare>> getIterator = r -> {
            if (r != null && r.dataShares() != null) {
                return r.dataShares().iterator();
            } else {
                return Collections.emptyIterator();
            }

        };
        // Items are read through this iterable's own pages, so every pass over them repeats the
        // paginated calls.
        return PaginatedItemsIterable.builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListDataSharesResponseFetcher implements SyncPageFetcher<ListDataSharesResponse> {

        @Override
        public boolean hasNextPage(ListDataSharesResponse previousPage) {
            // Paging stops as soon as a response has no output token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListDataSharesResponse nextPage(ListDataSharesResponse previousPage) {
            // Null means no page has been read yet, so the unchanged first request is sent.
            if (previousPage == null) {
                return client.listDataShares(firstRequest);
            }

            // The previous response's token is copied onto the first request; the other fields
            // stay as they are.
            return client.listDataShares(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
