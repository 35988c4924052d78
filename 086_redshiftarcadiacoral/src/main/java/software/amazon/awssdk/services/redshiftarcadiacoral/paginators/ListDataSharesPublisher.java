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
import software.amazon.awssdk.services.redshiftarcadiacoral.model.DataShare;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListDataSharesRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListDataSharesResponse;

/**
 * Represents a paginated response to the #listDataShares operation that will request subsequent operations as data is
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
 * publisher.subscribe(new Subscriber<ListDataSharesResponse>() {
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
 *     public void onNext(ListDataSharesResponse item) {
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
 * publisher.subscribe(new Subscriber<ListDataSharesResponse>() {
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
 *     public void onNext(ListDataSharesResponse item) {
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
public class ListDataSharesPublisher implements SdkPublisher<ListDataSharesResponse> {

    /**
     * All page calls run on this async client and return futures; a failure reaches the subscriber
     * through the failed future.
     */
    private final RedshiftArcadiaCoralAsyncClient client;

    /**
     * Used as a template: later requests differ from it only in the next token.
     */
    private final ListDataSharesRequest firstRequest;

    /**
     * Shared by every subscription from subscribe; it holds no state between pages.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Always false through the public constructor, so the item stream starts by fetching the first
     * page.
     */
    private boolean isLastPage;

    /**
     * Making the publisher sends no request; calls start only when a subscriber requests demand.
     */
    public ListDataSharesPublisher(RedshiftArcadiaCoralAsyncClient client, ListDataSharesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListDataSharesPublisher(RedshiftArcadiaCoralAsyncClient client, ListDataSharesRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.isLastPage = isLastPage;
        // The inner fetcher reads client and firstRequest from this publisher.
        this.nextPageFetcher = new ListDataSharesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListDataSharesResponse> subscriber) {
        // Each subscriber starts its own run from the first page, so subscribing twice repeats
        // every call.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * <p>
     * Returns a publisher of the data shares contained in all pages of the <code>ListDataShares</code> responses.
     * </p>
     */

    public final SdkPublisher<DataShare> dataShares() {
        // A null response or list maps to an empty iterator, so an empty page gives no items but
        // paging goes on.
        Function<ListDataSharesResponse, Iterator<DataShare>> getIterator = r -> {
            if (r != null && r.dataShares() != null) {
                return r.dataShares().iterator();
            } else {
                return Collections.emptyIterator();
            }

        };
        // A separate fetcher drives the item stream, apart from any page subscription.
        return PaginatedItemsPublisher.builder().nextPageFetcher(new ListDataSharesResponseFetcher())
                .iteratorFunction(getIterator).isLastPage(isLastPage).build();
    }

    private class ListDataSharesResponseFetcher implements AsyncPageFetcher<ListDataSharesResponse> {

        @Override
        public boolean hasNextPage(ListDataSharesResponse previousPage) {
            // A next page is fetched only while the previous response holds an output token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListDataSharesResponse> nextPage(ListDataSharesResponse previousPage) {
            // Null means this is the first fetch, so the request goes out with no token.
            if (previousPage == null) {
                return client.listDataShares(firstRequest);
            }

            // Only the token is replaced; for example, a token "t2" in the response leads to
            // firstRequest being sent again carrying "t2".
            return client.listDataShares(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
