package software.amazon.awssdk.services.partnercentralaccount.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.partnercentralaccount.PartnerCentralAccountAsyncClient;
import software.amazon.awssdk.services.partnercentralaccount.internal.UserAgentUtils;
import software.amazon.awssdk.services.partnercentralaccount.model.BusinessPlanItemSummary;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanItemsRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanItemsResponse;

/**
 * Represents a paginated list of ListBusinessPlanItems operation responses. When the operation is called, an instance of this
 * class is returned. This class provides two different methods for accessing the paginated responses: by subscribing to this
 * Publisher with a Subscriber implementation, or by publishing to the consumer you provide so you can respond to each
 * result in a non-blocking manner as responses are received from the service.
 * <p>
 * Note: If you prefer to have control on service calls, use the
 * {@link PartnerCentralAccountAsyncClient#listBusinessPlanItems(software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanItemsRequest)}
 * operation.
 * <p>
 * <b>Using the subscribe method</b>
 *
 * <pre>
 * {
 *     &#64;code
 *     ListBusinessPlanItemsPublisher publisher = client.listBusinessPlanItemsPaginator(request);
 *     CompletableFuture<Void> future = publisher.subscribe(res -> {
 *         // Do cool things
 *     });
 *     future.get();
 * }
 * </pre>
 * <p>
 * <b>Using a custom Subscriber</b>
 * 
 * <pre>
 * {
 *     &#64;code
 *     ListBusinessPlanItemsPublisher publisher = client.listBusinessPlanItemsPaginator(request);
 *     publisher.subscribe(new Subscriber<ListBusinessPlanItemsResponse>() {
 * 
 *         public void onSubscribe(org.reactivestreams.Subscription subscription) {
 *             // Do cool things
 *         }
 * 
 *         public void onNext(ListBusinessPlanItemsResponse response) {
 *             // Do cool things
 *         }
 * 
 *         public void onError(Throwable error) {
 *             // Do cool things
 *         }
 * 
 *         public void onComplete() {
 *             // Do cool things
 *         }
 *     });
 * }
 * </pre>
 * <p>
 * You are responsible for any pagination of data you do with the result. If you wish to handle the pagination yourself, you
 * should use the {@link ListBusinessPlanItemsResponse#nextToken()} to retrieve the next token from the response and use it
 * as the {@code nextToken} in {@link ListBusinessPlanItemsRequest} for the next operation call to get the next response. If
 * the {@link ListBusinessPlanItemsResponse#nextToken()} returns {@code null} then that indicates that there are no more
 * requests needed to retrieve all the data. Otherwise, continue to make the requests until next token is {@code null}.
 *
 * @see PartnerCentralAccountAsyncClient#listBusinessPlanItems(software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanItemsRequest)
 */
public class ListBusinessPlanItemsPublisher implements SdkPublisher<ListBusinessPlanItemsResponse> {
    /**
     * Async client. Every page call returns a future, and constructing the publisher makes no
     * call.
     */
    private final PartnerCentralAccountAsyncClient client;

    /**
     * Template for every page request. The first page sends it as is, and later pages send a copy
     * that differs only in nextToken.
     */
    private final ListBusinessPlanItemsRequest firstRequest;

    /**
     * Create a new publisher with the initial request which triggered this publisher.
     * 
     * @param client
     *        Client used to make a request to the service.
     * @param firstRequest
     *        Request for the operation that triggered this publisher.
     */
    public ListBusinessPlanItemsPublisher(PartnerCentralAccountAsyncClient client, ListBusinessPlanItemsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListBusinessPlanItemsPublisher(PartnerCentralAccountAsyncClient client, ListBusinessPlanItemsRequest firstRequest,
                                           boolean isLastPage) {
        this.client = client;
        // The user-agent change is applied once here. Follow-up requests are built from this
        // field, so they carry it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
    }

    private boolean isLastPage;

    /**
     * Every subscriber gets its own subscription, which starts again from the first request. Two
     * subscribers therefore each trigger a full series of service calls. Pages reach the
     * subscriber through the Reactive Streams subscription as it signals demand.
     */
    @Override
    public void subscribe(Subscriber<? super ListBusinessPlanItemsResponse> subscriber) {
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * The AsyncPageFetcher implementation that determines how to get the next page of results or stop if no more pages.
     */
    private final AsyncPageFetcher nextPageFetcher = new ListBusinessPlanItemsResponseFetcher();

    /**
     * Retrieves a list of business plan item summaries.
     * <p>
     * This is a variant of {@link #subscribe(Subscriber)} method which returns a
     * {@link software.amazon.awssdk.core.async.SdkPublisher} of individual items rather than pages.
     * </p>
     * <p>
     * The caller does not need to manually manage pagination or check for additional pages.
     * <p>
     * The SDK may invoke the underlying service multiple times to retrieve all items across pages.
     * <p>
     * <b>Note:</b> If you prefer to retrieve the pages directly, use the {@link #subscribe(Subscriber)} instead.
     * </p>
     * <p>
     * For notes and examples see {@link ListBusinessPlanItemsPublisher}.
     * </p>
     * 
     * @return An {@link SdkPublisher} over individual items of type {@link BusinessPlanItemSummary} contained in the response
     *         pages.
     */
    public final SdkPublisher<BusinessPlanItemSummary> businessPlanItemSummaryList() {
        // Flattens each page's item summaries into one stream in page order. It subscribes to this
        // publisher, so page fetching follows the same token rules as subscribe().
        return flatMapIterable(ListBusinessPlanItemsResponse::businessPlanItemSummaryList);
    }

    /**
     * Reads client and firstRequest only when a page is requested, so being created by a field
     * initializer before the constructor body runs is harmless. It keeps no per-subscription
     * state, so one instance serves every subscriber.
     */
    private class ListBusinessPlanItemsResponseFetcher implements AsyncPageFetcher<ListBusinessPlanItemsResponse> {
        /**
         * Precondition: previousPage is non-null, since its nextToken is read without a check.
         * Pagination ends once that token is not available.
         */
        @Override
        public boolean hasNextPage(ListBusinessPlanItemsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        /**
         * A null previousPage marks the first fetch. The returned future completes with the page
         * or with the call's failure.
         */
        @Override
        public CompletableFuture<ListBusinessPlanItemsResponse> nextPage(ListBusinessPlanItemsResponse previousPage) {
            if (previousPage == null) {
                return client.listBusinessPlanItems(firstRequest);
            }
            // Only nextToken changes between pages, and every other field of firstRequest is kept.
            // Building a copy leaves firstRequest untouched for other subscribers.
            return client.listBusinessPlanItems(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
