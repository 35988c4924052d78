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
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListSnapshotsResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.Snapshot;

/**
 * Represents a paginated response to the #listSnapshots operation that will request subsequent operations as data is
 * consumed.
 * <p>
 * Note that this publisher does nothing unless you explicitly tell it to do something.
 * <p>
 * The following example demonstrates how to do something each time a response is received. This implementation waits
 * for each request to complete before requesting a new page.
 * 
 * <pre>
 * 
 * {@code
 * publisher.subscribe(new Subscriber<ListSnapshotsResponse>() {
 *
 *     private Subscription subscription;
 *
 *     {@literal @}Override
 *     public void onSubscribe(Subscription subscription) {
 *         this.subscription = subscription;
 *         subscription.request(1);
 *     }
 *
 *     {@literal @}Override
 *     public void onNext(ListSnapshotsResponse item) {
 *         //Do something for every item;
 *         //Example - process the page of response before fetching next one.
 *         //Request next page only after processing current response.
 *         subscription.request(1);
 *     }
 *
 *     {@literal @}Override
 *     public void onError(Throwable throwable) {
 *         //Do something in case of error
 *     }
 *
 *     {@literal @}Override
 *     public void onComplete() {
 *         //Do something once stream is completed.
 *     }
 * });
 * }
 * </pre>
 * <p>
 * The following example shows how to stop a stream of paginated responses and cancel the underlying connection.
 * 
 * <pre>
 * 
 * {@code
 * publisher.subscribe(new Subscriber<ListSnapshotsResponse>() {
 *
 *     private Subscription subscription;
 *
 *     {@literal @}Override
 *     public void onSubscribe(Subscription subscription) {
 *         this.subscription = subscription;
 *         //Retrieve the first response
 *         subscription.request(1);
 *     }
 *
 *     {@literal @}Override
 *     public void onNext(ListSnapshotsResponse item) {
 *         //Retrieve the second response
 *         subscription.request(1);
 *         //Cancel after second response so that underlying connection is terminated gracefully
 *         subscription.cancel();
 *     }
 *
 *     {@literal @}Override
 *     public void onError(Throwable throwable) {
 *         //Do something in case of error
 *     }
 *
 *     {@literal @}Override
 *     public void onComplete() {
 *         //Do something once stream is completed.
 *     }
 * });
 * }
 * </pre>
 * 
 * @see #subscribe
 */
public class ListSnapshotsPublisher implements SdkPublisher<ListSnapshotsResponse> {

    /**
     * All page calls use this async client; failures reach the subscriber through the failed
     * futures.
     */
    private final RedshiftArcadiaCoralAsyncClient client;

    /**
     * The template request: later pages change only its next token.
     */
    private final ListSnapshotsRequest firstRequest;

    /**
     * Shared by every subscription; it holds no state between pages.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Always false through the public constructor, so snapshots() begins by fetching the first
     * page.
     */
    private boolean isLastPage;

    /**
     * Building the publisher sends no request; calls start on subscriber demand.
     */
    public ListSnapshotsPublisher(RedshiftArcadiaCoralAsyncClient client, ListSnapshotsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListSnapshotsPublisher(RedshiftArcadiaCoralAsyncClient client, ListSnapshotsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.isLastPage = isLastPage;
        // The inner fetcher reads this publisher's client and firstRequest.
        this.nextPageFetcher = new ListSnapshotsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListSnapshotsResponse> subscriber) {
        // Each subscriber runs its own pass from the first page, with its own calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * <p>
     * Returns a publisher of the snapshots contained in all pages of the <code>ListSnapshots</code> responses.
     * </p>
     */

    public final SdkPublisher<Snapshot> snapshots() {
        // A null response or list maps to an empty iterator, so an empty page gives no items but
        // paging continues.
        Function<ListSnapshotsResponse, Iterator<Snapshot>> getIterator = r -> {
            if (r != null && r.snapshots() != null) {
                return r.snapshots().iterator();
            } else {
                return Collections.emptyIterator();
            }

        };
        // The item stream uses its own fetcher, apart from any page subscription.
        return PaginatedItemsPublisher.builder().nextPageFetcher(new ListSnapshotsResponseFetcher())
                .iteratorFunction(getIterator).isLastPage(isLastPage).build();
    }

    private class ListSnapshotsResponseFetcher implements AsyncPageFetcher<ListSnapshotsResponse> {

        @Override
        public boolean hasNextPage(ListSnapshotsResponse previousPage) {
            // A next page is fetched only while an output token is present.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListSnapshotsResponse> nextPage(ListSnapshotsResponse previousPage) {
            // Null marks the first fetch, which sends no token.
            if (previousPage == null) {
                return client.listSnapshots(firstRequest);
            }

            // Only the token changes; for example, a token "t2" in the response leads to
            // firstRequest being sent again carrying "t2".
            return client.listSnapshots(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
