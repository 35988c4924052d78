package software.amazon.awssdk.services.partnercentralaccount.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.partnercentralaccount.PartnerCentralAccountAsyncClient;
import software.amazon.awssdk.services.partnercentralaccount.internal.UserAgentUtils;
import software.amazon.awssdk.services.partnercentralaccount.model.BusinessPlanSubmissionTask;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanSubmissionTasksRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanSubmissionTasksResponse;

/**
 * Represents a paginated list of ListBusinessPlanSubmissionTasks operation responses. When the operation is called, an
 * instance of this class is returned. This class provides two different methods for accessing the paginated responses: by
 * subscribing to this Publisher with a Subscriber implementation, or by publishing to the consumer you provide so you can
 * respond to each result in a non-blocking manner as responses are received from the service.
 * <p>
 * Note: If you prefer to have control on service calls, use the
 * {@link PartnerCentralAccountAsyncClient#listBusinessPlanSubmissionTasks(software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanSubmissionTasksRequest)}
 * operation.
 * <p>
 * <b>Using the subscribe method</b>
 *
 * <pre>
 * {
 *     &#64;code
 *     ListBusinessPlanSubmissionTasksPublisher publisher = client.listBusinessPlanSubmissionTasksPaginator(request);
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
 *     ListBusinessPlanSubmissionTasksPublisher publisher = client.listBusinessPlanSubmissionTasksPaginator(request);
 *     publisher.subscribe(new Subscriber<ListBusinessPlanSubmissionTasksResponse>() {
 * 
 *         public void onSubscribe(org.reactivestreams.Subscription subscription) {
 *             // Do cool things
 *         }
 * 
 *         public void onNext(ListBusinessPlanSubmissionTasksResponse response) {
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
 * should use the {@link ListBusinessPlanSubmissionTasksResponse#nextToken()} to retrieve the next token from the response and
 * use it as the {@code nextToken} in {@link ListBusinessPlanSubmissionTasksRequest} for the next operation call to get the
 * next response. If the {@link ListBusinessPlanSubmissionTasksResponse#nextToken()} returns {@code null} then that indicates
 * that there are no more requests needed to retrieve all the data. Otherwise, continue to make the requests until next token
 * is {@code null}.
 *
 * @see PartnerCentralAccountAsyncClient#listBusinessPlanSubmissionTasks(software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanSubmissionTasksRequest)
 */
public class ListBusinessPlanSubmissionTasksPublisher implements SdkPublisher<ListBusinessPlanSubmissionTasksResponse> {
    /**
     * Async client. Every page call returns a future, and constructing the publisher makes no
     * call.
     */
    private final PartnerCentralAccountAsyncClient client;

    /**
     * Template for every page request. The first page sends it as is, and later pages send a copy
     * that differs only in nextToken.
     */
    private final ListBusinessPlanSubmissionTasksRequest firstRequest;

    /**
     * Create a new publisher with the initial request which triggered this publisher.
     * 
     * @param client
     *        Client used to make a request to the service.
     * @param firstRequest
     *        Request for the operation that triggered this publisher.
     */
    public ListBusinessPlanSubmissionTasksPublisher(PartnerCentralAccountAsyncClient client,
                                                    ListBusinessPlanSubmissionTasksRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListBusinessPlanSubmissionTasksPublisher(PartnerCentralAccountAsyncClient client,
                                                     ListBusinessPlanSubmissionTasksRequest firstRequest, boolean isLastPage) {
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
    public void subscribe(Subscriber<? super ListBusinessPlanSubmissionTasksResponse> subscriber) {
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * The AsyncPageFetcher implementation that determines how to get the next page of results or stop if no more pages.
     */
    private final AsyncPageFetcher nextPageFetcher = new ListBusinessPlanSubmissionTasksResponseFetcher();

    /**
     * Retrieves a list of business plan submission tasks.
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
     * For notes and examples see {@link ListBusinessPlanSubmissionTasksPublisher}.
     * </p>
     * 
     * @return An {@link SdkPublisher} over individual items of type {@link BusinessPlanSubmissionTask} contained in the
     *         response pages.
     */
    public final SdkPublisher<BusinessPlanSubmissionTask> tasks() {
        // Flattens each page's tasks into one stream in page order. It subscribes to this
        // publisher, so page fetching follows the same token rules as subscribe().
        return flatMapIterable(ListBusinessPlanSubmissionTasksResponse::tasks);
    }

    /**
     * Reads client and firstRequest only when a page is requested, so being created by a field
     * initializer before the constructor body runs is harmless. It keeps no per-subscription
     * state, so one instance serves every subscriber.
     */
    private class ListBusinessPlanSubmissionTasksResponseFetcher implements AsyncPageFetcher<ListBusinessPlanSubmissionTasksResponse> {
        /**
         * Precondition: previousPage is non-null, since its nextToken is read without a check.
         * Pagination ends once that token is not available.
         */
        @Override
        public boolean hasNextPage(ListBusinessPlanSubmissionTasksResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        /**
         * A null previousPage marks the first fetch. The returned future completes with the page
         * or with the call's failure.
         */
        @Override
        public CompletableFuture<ListBusinessPlanSubmissionTasksResponse> nextPage(ListBusinessPlanSubmissionTasksResponse previousPage) {
            if (previousPage == null) {
                return client.listBusinessPlanSubmissionTasks(firstRequest);
            }
            // Only nextToken changes between pages, and every other field of firstRequest is kept.
            // Building a copy leaves firstRequest untouched for other subscribers.
            return client.listBusinessPlanSubmissionTasks(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
