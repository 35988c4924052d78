package software.amazon.awssdk.services.endusermessaging.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.endusermessaging.EndUserMessagingAsyncClient;
import software.amazon.awssdk.services.endusermessaging.internal.UserAgentUtils;
import software.amazon.awssdk.services.endusermessaging.model.JobSummary;
import software.amazon.awssdk.services.endusermessaging.model.ListJobsRequest;
import software.amazon.awssdk.services.endusermessaging.model.ListJobsResponse;

/**
 * Paginator for the ListJobs operation.
 *
 * @see #ListJobsPublisher(EndUserMessagingAsyncClient, ListJobsRequest) for Async Request parameter information
 */
public class ListJobsPublisher implements SdkPublisher<ListJobsResponse> {

    /** Stores the service client and pathway for the pages */
    private final EndUserMessagingAsyncClient client;
    /**
     * Every page request copies this request with the user agent applied, so its settings hold for
     * all pages.
     */
    private final ListJobsRequest firstRequest;

    /**
     * The public constructor always starts this at false.
     */
    private boolean isLastPage;

    /** Function for executing the next page fetch */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Constructor for building a publisher of responses.
     *
     * @param client   - This is the client that will be used to make calls
     * @param firstRequest  - This is the initial request that'll make the first call
     */
    public ListJobsPublisher(EndUserMessagingAsyncClient client, ListJobsRequest firstRequest) {
        // A new publisher starts before the first page, with the last-page flag cleared.
        this(client, firstRequest, false);
    }

    /**
     * Private constructor for ListJobs publishers.
     *
     * @param client - This is the client that will be used to make calls
     * @param firstRequest - This is the first provided request by the call
     * @param isLastPage - Initial value of the last page flag
     */
    private ListJobsPublisher(EndUserMessagingAsyncClient client,
                                   ListJobsRequest firstRequest,
                                   boolean isLastPage) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);;
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListJobsResponseFetcher();
    }

    /**
     * Each subscriber gets its own subscription and its own series of calls, starting from
     * firstRequest. Pages are fetched as the subscriber requests them.
     */
    @Override
    public void subscribe(Subscriber<? super ListJobsResponse> subscriber) {
        subscriber.onSubscribe(ResponsesSubscription.builder()
                                                    .subscriber(subscriber)
                                                    .nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Returns a publisher that can be used to iterate through the {@link JobSummary}.
     * <p>
     * This handles the subsequent calls under the hood, to the service to fetch the next page with the reference to the
     * next NextToken.
     *
     * @return a publisher containing the response members of type {@link JobSummary}.
     */
    public final SdkPublisher<JobSummary> jobs() {
        
        // Each page's job list is used directly, so every response must carry a non-null list.
        // Items keep page order.
        return flatMapIterable(response -> response.jobs());
    }

    /**
     * Async Fetcher implementation for handling ListJobs pagination
     */
    private class ListJobsResponseFetcher implements AsyncPageFetcher<ListJobsResponse> {

        /**
         * This dereferences previousPage, so it needs a page that was fetched. An absent next
         * token completes the stream.
         */
        @Override
        public boolean hasNextPage(ListJobsResponse previousPage){

            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());

        }

        @Override
        public CompletableFuture<ListJobsResponse> nextPage(ListJobsResponse previousPage) {

            // Null means no page has arrived yet, so the first call sends firstRequest as given.
            if (previousPage == null) {
                return client.listJobs(firstRequest);
            }
            // The returned future completes with the next page. Only nextToken differs from
            // firstRequest.
            return client.listJobs(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
