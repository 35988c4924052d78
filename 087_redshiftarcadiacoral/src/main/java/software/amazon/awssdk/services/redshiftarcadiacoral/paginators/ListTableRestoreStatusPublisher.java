package software.amazon.awssdk.services.redshiftarcadiacoral.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.PaginatedItemsPublisher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.redshiftarcadiacoral.RedshiftArcadiaCoralAsyncClient;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.TableRestoreStatus;

/**
 * Represents a sequence of {@link ListTableRestoreStatusResponse} objects returned by paginating the
 * {@link software.amazon.awssdk.services.redshiftarcadiacoral.RedshiftArcadiaCoralAsyncClient#listTableRestoreStatus(software.amazon.awssdk.services.redshiftarcadiacoral.model.ListTableRestoreStatusRequest)}
 * operation.
 *
 */
public class ListTableRestoreStatusPublisher implements SdkPublisher<ListTableRestoreStatusResponse> {
    private final RedshiftArcadiaCoralAsyncClient client;

    private final ListTableRestoreStatusRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Stays false for instances built through the public constructor; it is handed only to the
     * item publisher in tableRestoreStatuses().
     */
    private boolean isLastPage = false;

    public ListTableRestoreStatusPublisher(RedshiftArcadiaCoralAsyncClient client, ListTableRestoreStatusRequest firstRequest) {
        this(client, firstRequest, false);
    }

    /**
     * The isLastPage flag lets a publisher be created that is already marked as having no pages
     * after the current one.
     */
    private ListTableRestoreStatusPublisher(RedshiftArcadiaCoralAsyncClient client,
                                            ListTableRestoreStatusRequest firstRequest, boolean isLastPage) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTableRestoreStatusResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTableRestoreStatusResponse> subscriber) {

        // No request is sent here; ResponsesSubscription fetches pages as the subscriber signals
        // demand, and each subscriber gets its own subscription that starts from firstRequest.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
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
     * @return A publisher of TableRestoreStatus objects.
     */
    public final SdkPublisher<TableRestoreStatus> tableRestoreStatuses() {
        Function<ListTableRestoreStatusResponse, Iterator<TableRestoreStatus>> getIterator =
            r -> {
                // A null response or a null list becomes an empty iterator, so a page with no
                // statuses emits nothing and paging still goes on.
                if (r != null && r.tableRestoreStatuses() != null) return r.tableRestoreStatuses().iterator();
                return Collections.emptyIterator();
            };
        // A new fetcher is created for the item publisher, so it pages independently of
        // subscribe() and gets its own request sequence from firstRequest.
        return PaginatedItemsPublisher.<ListTableRestoreStatusResponse, TableRestoreStatus> builder()
                                      .nextPageFetcher(new ListTableRestoreStatusResponseFetcher())
                                      .iteratorFunction(getIterator).isLastPage(isLastPage).build();
    }

    private class ListTableRestoreStatusResponseFetcher implements AsyncPageFetcher<ListTableRestoreStatusResponse> {
        @Override
        public boolean hasNextPage(ListTableRestoreStatusResponse previousPage) {
            // The next request is sent only while the last response has a usable nextToken;
            // previousPage is always a completed page, never null.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTableRestoreStatusResponse> nextPage(ListTableRestoreStatusResponse previousPage) {
            // A null previous page means the first request, which goes out exactly as firstRequest
            // was given.
            if (previousPage == null) {
                return client.listTableRestoreStatus(firstRequest);
            }

            // Only nextToken is swapped into a copy of firstRequest; the returned future completes
            // with the response or with the call's failure.
            return client.listTableRestoreStatus(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
