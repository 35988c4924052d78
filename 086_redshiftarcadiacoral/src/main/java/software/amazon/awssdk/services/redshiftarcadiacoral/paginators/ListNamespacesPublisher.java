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
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesRequest;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.ListNamespacesResponse;
import software.amazon.awssdk.services.redshiftarcadiacoral.model.Namespace;

/**
 * Represents a paginated response to the #listNamespaces operation that will request subsequent operations as data is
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
 * publisher.subscribe(new Subscriber<ListNamespacesResponse>() {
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
 *     public void onNext(ListNamespacesResponse item) {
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
 * publisher.subscribe(new Subscriber<ListNamespacesResponse>() {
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
 *     public void onNext(ListNamespacesResponse item) {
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
public class ListNamespacesPublisher implements SdkPublisher<ListNamespacesResponse> {

    /**
     * All page calls go through this async client; errors reach the subscriber through the
     * returned futures.
     */
    private final RedshiftArcadiaCoralAsyncClient client;

    /**
     * A template for every page: later requests differ from it only in the next token.
     */
    private final ListNamespacesRequest firstRequest;

    /**
     * Shared by all subscriptions from subscribe; it holds no state between pages.
     */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Always false through the public constructor, so namespaces() begins with a first-page fetch.
     */
    private boolean isLastPage;

    /**
     * Nothing is sent when the publisher is built; calls wait for subscriber demand.
     */
    public ListNamespacesPublisher(RedshiftArcadiaCoralAsyncClient client, ListNamespacesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListNamespacesPublisher(RedshiftArcadiaCoralAsyncClient client, ListNamespacesRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.isLastPage = isLastPage;
        // The inner fetcher uses this publisher's client and firstRequest.
        this.nextPageFetcher = new ListNamespacesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListNamespacesResponse> subscriber) {
        // Each subscriber gets its own subscription that begins at the first page, so subscribing
        // twice repeats every call.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * <p>
     * Returns a publisher of the namespaces contained in all pages of the <code>ListNamespaces</code> responses.
     * </p>
     */

    public final SdkPublisher<Namespace> namespaces() {
        // A null response or list becomes an empty iterator, so an empty page emits nothing and
        // paging goes on.
        Function<ListNamespacesResponse, Iterator<Namespace>> getIterator = r -> {
            if (r != null && r.namespaces() != null) {
                return r.namespaces().iterator();
            } else {
                return Collections.emptyIterator();
            }

        };
        // The item stream has its own fetcher, apart from page subscriptions.
        return PaginatedItemsPublisher.builder().nextPageFetcher(new ListNamespacesResponseFetcher())
                .iteratorFunction(getIterator).isLastPage(isLastPage).build();
    }

    private class ListNamespacesResponseFetcher implements AsyncPageFetcher<ListNamespacesResponse> {

        @Override
        public boolean hasNextPage(ListNamespacesResponse previousPage) {
            // A next page exists only while an output token is present.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListNamespacesResponse> nextPage(ListNamespacesResponse previousPage) {
            // Null marks the first fetch, sent without a token.
            if (previousPage == null) {
                return client.listNamespaces(firstRequest);
            }

            // The previous token is set on a copy of the first request; for example, a token "t2"
            // is sent on the next call.
            return client.listNamespaces(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
