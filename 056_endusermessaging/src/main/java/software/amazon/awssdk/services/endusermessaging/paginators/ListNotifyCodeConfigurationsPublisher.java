package software.amazon.awssdk.services.endusermessaging.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.endusermessaging.EndUserMessagingAsyncClient;
import software.amazon.awssdk.services.endusermessaging.internal.UserAgentUtils;
import software.amazon.awssdk.services.endusermessaging.model.ListNotifyCodeConfigurationsRequest;
import software.amazon.awssdk.services.endusermessaging.model.ListNotifyCodeConfigurationsResponse;
import software.amazon.awssdk.services.endusermessaging.model.NotifyCodeConfiguration;

/**
 * Paginator for the ListNotifyCodeConfigurations operation.
 *
 * @see #ListNotifyCodeConfigurationsPublisher(EndUserMessagingAsyncClient, ListNotifyCodeConfigurationsRequest) for Async Request
 *      parameter information
 */
public class ListNotifyCodeConfigurationsPublisher implements SdkPublisher<ListNotifyCodeConfigurationsResponse> {

    /** Stores the service client and pathway for the pages */
    private final EndUserMessagingAsyncClient client;
    /**
     * Every page request is copied from this request with the user agent applied, so its settings
     * apply to all pages.
     */
    private final ListNotifyCodeConfigurationsRequest firstRequest;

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
    public ListNotifyCodeConfigurationsPublisher(EndUserMessagingAsyncClient client,
                                                 ListNotifyCodeConfigurationsRequest firstRequest) {
        // A new publisher begins before the first page, so the last-page flag starts cleared.
        this(client, firstRequest, false);
    }

    /**
     * Private constructor for ListNotifyCodeConfigurations publishers.
     *
     * @param client - This is the client that will be used to make calls
     * @param firstRequest - This is the first provided request by the call
     * @param isLastPage - Initial value of the last page flag
     */
    private ListNotifyCodeConfigurationsPublisher(EndUserMessagingAsyncClient client,
                                                  ListNotifyCodeConfigurationsRequest firstRequest,
                                                  boolean isLastPage) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);;
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListNotifyCodeConfigurationsResponseFetcher();
    }

    /**
     * Each subscriber receives its own subscription and its own series of calls from firstRequest.
     * Pages are fetched as the subscriber signals demand.
     */
    @Override
    public void subscribe(Subscriber<? super ListNotifyCodeConfigurationsResponse> subscriber) {
        subscriber.onSubscribe(ResponsesSubscription.builder()
                                                    .subscriber(subscriber)
                                                    .nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Returns a publisher that can be used to iterate through the {@link NotifyCodeConfiguration}, fetching subsequent
     * pages as needed.
     */
    public final SdkPublisher<NotifyCodeConfiguration> notifyCodeConfigurations() {
        // Each page's configuration list is passed on directly, so every response must supply a
        // non-null list. Items are emitted in page order.
        return flatMapIterable(response -> response.notifyCodeConfigurations());
    }

    /**
     * Async Fetcher implementation for handling ListNotifyCodeConfigurations pagination
     */
    private class ListNotifyCodeConfigurationsResponseFetcher implements AsyncPageFetcher<ListNotifyCodeConfigurationsResponse> {

        /**
         * This dereferences previousPage, so it needs a page that was fetched. An absent next
         * token completes the stream.
         */
        @Override
        public boolean hasNextPage(ListNotifyCodeConfigurationsResponse previousPage){

            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());

        }

        @Override
        public CompletableFuture<ListNotifyCodeConfigurationsResponse> nextPage(ListNotifyCodeConfigurationsResponse previousPage) {

            // A null previous page means nothing has been fetched yet, so firstRequest is sent as
            // given.
            if (previousPage == null) {
                return client.listNotifyCodeConfigurations(firstRequest);
            }
            // Only nextToken differs from firstRequest. The future completes with the next page.
            return client.listNotifyCodeConfigurations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
