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
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListDataSharesForProducerRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListDataSharesForProducerResponse;

/**
 * Represents a paginated response to the #listDataSharesForProducer operation that will request subsequent operations
 * as data is consumed.
 * <p>
 * Note that this publisher does nothing unless you explicitly tell it to do something.
 * <p>
 * The following example demonstrates how to do something each time a response is received. This implementation waits
 * for each request to complete before requesting a new page.
 * 
 * <pre>
 * 
 * {@code
 * publisher.subscribe(new Subscriber<ListDataSharesForProducerResponse>() {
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
 *     public void onNext(ListDataSharesForProducerResponse item) {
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
 * publisher.subscribe(new Subscriber<ListDataSharesForProducerResponse>() {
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
 *     public void onNext(ListDataSharesForProducerResponse item) {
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
public class ListDataSharesForProducerPublisher implements SdkPublisher<ListDataSharesForProducerResponse> {

    /**
     * Every page request goes through this client, so a closed or misconfigured client surfaces as
     * a failed future on the next fetch, not at construction.
     */
    private final RedshiftArcadiaCoralAsyncClient client;

    /**
     * Each later request is a copy of this one with only the next token replaced, so the filters
     * and page size set here stay the same on every page.
     */
    private final ListDataSharesForProducerRequest firstRequest;

    /**
     * This fetcher is shared by every subscription made through subscribe, and it keeps no state
     * of its own between pages.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * The public constructor always passes false here, so dataShares() starts by fetching the
     * first page.
     */
    private boolean isLastPage;

    /**
     * Building the publisher sends no request; the first call is made only after a subscriber
     * requests demand.
     */
    public ListDataSharesForProducerPublisher(RedshiftArcadiaCoralAsyncClient client, ListDataSharesForProducerRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListDataSharesForProducerPublisher(RedshiftArcadiaCoralAsyncClient client, ListDataSharesForProducerRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.isLastPage = isLastPage;
        // The fetcher is an inner class, so it reads client and firstRequest from this publisher.
        this.nextPageFetcher = new ListDataSharesForProducerResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListDataSharesForProducerResponse> subscriber) {
        // Each subscriber gets its own subscription, which starts at the first page, so two
        // subscribers make two separate runs of paginated calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * <p>
     * Returns a publisher of the data shares contained in all pages of the <code>ListDataSharesForProducer</code>
     * responses.
     * </p>
     */

    public final SdkPublisher<DataShare> dataShares() {
        // A null response or a missing list becomes an empty iterator, so a page with no data
        // shares adds no items and does not end the stream.
        Function<ListDataSharesForProducerResponse, Iterator<DataShare>> getIterator = r -> {
            if (r != null && r.dataShares() != null) {
                return r.dataShares().iterator();
            } else {
                return Collections.emptyIterator();
            }

        };
        // A new fetcher is built here, so the item stream pages on its own, apart from any
        // subscription to this publisher.
        return PaginatedItemsPublisher.builder().nextPageFetcher(new ListDataSharesForProducerResponseFetcher())
                .iteratorFunction(getIterator).isLastPage(isLastPage).build();
    }

    private class ListDataSharesForProducerResponseFetcher implements AsyncPageFetcher<ListDataSharesForProducerResponse> {

        @Override
        public boolean hasNextPage(ListDataSharesForProducerResponse previousPage) {
            // A next page exists only while the previous response carries an output token; an
            // absent token ends paging.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListDataSharesForProducerResponse> nextPage(ListDataSharesForProducerResponse previousPage) {
            // Null marks the first fetch, which sends firstRequest as it stands with no token.
            if (previousPage == null) {
                return client.listDataSharesForProducer(firstRequest);
            }

            // Only the token changes from request to request; for example, a response with token
            // "t2" leads to firstRequest sent again carrying "t2".
            return client.listDataSharesForProducer(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
