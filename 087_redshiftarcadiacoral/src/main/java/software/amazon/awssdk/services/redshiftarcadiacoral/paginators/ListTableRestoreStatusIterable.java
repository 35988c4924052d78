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
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.TableRestoreStatus;

/**
 * Represents a sequence of {@link ListTableRestoreStatusResponse} objects returned by paginating the
 * {@link software.amazon.awssdk.services.redshiftarcadiacoral.RedshiftArcadiaCoralClient#listTableRestoreStatus(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest)}
 * operation.
 *
 */
public class ListTableRestoreStatusIterable implements SdkIterable<ListTableRestoreStatusResponse> {
    private final RedshiftArcadiaCoralClient client;

    private final ListTableRestoreStatusRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Nothing is fetched here; each call to iterator() or tableRestoreStatuses() later starts
     * again from firstRequest, so one instance can be iterated more than once.
     */
    public ListTableRestoreStatusIterable(RedshiftArcadiaCoralClient client, ListTableRestoreStatusRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.nextPageFetcher = new ListTableRestoreStatusResponseFetcher();
    }

    @Override
    public Iterator<ListTableRestoreStatusResponse> iterator() {
        // Each call returns a fresh iterator with no shared paging state, and the first page is
        // requested only when iteration begins.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * <p>
     * You can construct a list of objects from this operation by adding together all of the objects in the
     * {@link TableRestoreStatus} list. The iterator shown in the example below iterates over the response elements and
     * returns an object of type {@link ListTableRestoreStatusResponse}.
     * </p>
     * This is a convenience API that gives the impression of iterating over the components from the {@link TableRestoreStatus}
     * list in a single (continuous) list. This may be helpful if we want to iterate over all the response elements
     * without having to individually iterate over every {@link ListTableRestoreStatusResponse}.
     * <p>
     * The code snippet below shows how we can use the following APIs:
     * </p>
     * 1. Iterate over each component of {@link TableRestoreStatus}
     * using this convenience method.
     * <p>
     * <code>iterableAPI.DetailedAPI(invocationParams).detailedListing().forEach(response -> (do something));</code>
     * </p>
     * 2. Iterate over entire list of components once.
     * <p>
     * <code>iterableAPI.simplifiedAPI(invocationParams).forEach(component -> (do something));</code>
     * </p>
     * 
     * @return An iterable of TableRestoreStatus objects.
     */
     public final SdkIterable<TableRestoreStatus> tableRestoreStatuses() {
        Function<ListTableRestoreStatusResponse, Iterator<TableRestoreStatus>> getIterator =
            r -> {
                // A null response or a null list yields an empty iterator, so a page without
                // statuses is skipped rather than failing the flattened iteration.
                if (r != null && r.tableRestoreStatuses() != null) return r.tableRestoreStatuses().iterator();
                return Collections.emptyIterator();
            };
        // The item iterable is built over this object, so each pass over it makes the same page
        // requests again.
        return PaginatedItemsIterable.<ListTableRestoreStatusResponse, TableRestoreStatus> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListTableRestoreStatusResponseFetcher implements SyncPageFetcher<ListTableRestoreStatusResponse> {
        @Override
        public boolean hasNextPage(ListTableRestoreStatusResponse previousPage) {
            // Paging stops once the last response has no usable nextToken; hasNextPage is only
            // called with a page already fetched, so previousPage is never null here.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTableRestoreStatusResponse nextPage(ListTableRestoreStatusResponse previousPage) {
            // A null previous page marks the first call, which sends firstRequest unchanged, along
            // with any nextToken it already carries.
            if (previousPage == null) {
                return client.listTableRestoreStatus(firstRequest);
            }

            // Every later page reuses all fields of firstRequest and replaces only nextToken, so
            // filters and page size stay the same across pages.
            return client.listTableRestoreStatus(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
