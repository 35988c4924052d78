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
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.Snapshot;

/**
 * Represents a paginated response to the #listSnapshots operation.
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
 * for (ListSnapshotsResponse response : new ListSnapshotsIterable(client, request)) {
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
 * Iterable<ListSnapshotsResponse> responses = new ListSnapshotsIterable(client, request);
 * Iterator<ListSnapshotsResponse> iterator = responses.iterator();
 * while (iterator.hasNext()) {
 *     //process iterator.next()
 * }
 * }
 * </pre>
 * 
 * @see #iterator()
 */
public class ListSnapshotsIterable implements SdkIterable<ListSnapshotsResponse> {

    /**
     * Pages are fetched through this blocking client, so iteration may block the caller.
     */
    private final RedshiftArcadiaCoralClient client;

    /**
     * Later requests replace only the next token on this request, so its other fields stay fixed
     * for every page.
     */
    private final ListSnapshotsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListSnapshotsIterable(RedshiftArcadiaCoralClient client, ListSnapshotsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        // The fetcher holds no state between pages, so it is safe to share across iterators.
        this.nextPageFetcher = new ListSnapshotsResponseFetcher();
    }

    @Override
    public Iterator<ListSnapshotsResponse> iterator() {
        // Each iterator starts at the first page again and makes fresh remote calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * <p>
     * Returns an iterable over the snapshots contained in all pages of the <code>ListSnapshots</code> responses.
     * </p>
     */

    public final SdkIterable<Snapshot> snapshots() {
        // A null page or list yields no snapshots and does not stop paging.
        Function<ListSnapshotsResponse, Iterator<Snapshot>> getIterator = r -> {
            if (r != null && r.snapshots() != null) {
                return r.snapshots().iterator();
            } else {
                return Collections.emptyIterator();
            }

        };
        // Items come from this iterable's pages, so every pass repeats the calls.
        return PaginatedItemsIterable.builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListSnapshotsResponseFetcher implements SyncPageFetcher<ListSnapshotsResponse> {

        @Override
        public boolean hasNextPage(ListSnapshotsResponse previousPage) {
            // Paging ends when a response has no output token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListSnapshotsResponse nextPage(ListSnapshotsResponse previousPage) {
            // Null means the first call, which sends the request as given.
            if (previousPage == null) {
                return client.listSnapshots(firstRequest);
            }

            // Only the token from the previous response is copied onto the first request.
            return client.listSnapshots(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
