package software.amazon.awssdk.services.endusermessaging.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.endusermessaging.EndUserMessagingAsyncClient;
import software.amazon.awssdk.services.endusermessaging.internal.UserAgentUtils;
import software.amazon.awssdk.services.endusermessaging.model.ListRegistrationsFromBrandProfileRequest;
import software.amazon.awssdk.services.endusermessaging.model.ListRegistrationsFromBrandProfileResponse;
import software.amazon.awssdk.services.endusermessaging.model.RegistrationAssociationSummary;

/**
 * Paginator for the ListRegistrationsFromBrandProfile operation.
 *
 * @see #ListRegistrationsFromBrandProfilePublisher(EndUserMessagingAsyncClient, ListRegistrationsFromBrandProfileRequest) for
 *      Async Request parameter information
 */
public class ListRegistrationsFromBrandProfilePublisher implements SdkPublisher<ListRegistrationsFromBrandProfileResponse> {

    /** Stores the service client and pathway for the pages */
    private final EndUserMessagingAsyncClient client;
    /**
     * Every page request is copied from this request with the user agent applied, so its settings,
     * including the brand profile, apply to all pages.
     */
    private final ListRegistrationsFromBrandProfileRequest firstRequest;

    /**
     * The public constructor always starts this at false.
     */
    private boolean isLastPage;

    /** Function for executing the next page fetch */
    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Constructor for building a publisher of responses.
     *
     * @param client
     *     - This is the client that will be used to make calls
     * @param firstRequest
     *     - This is the initial request that'll make the first call
     */
    public ListRegistrationsFromBrandProfilePublisher(EndUserMessagingAsyncClient client,
                                                      ListRegistrationsFromBrandProfileRequest firstRequest) {
        // A new publisher starts before the first page, with the last-page flag cleared.
        this(client, firstRequest, false);
    }

    /**
     * Private constructor for ListRegistrationsFromBrandProfile publishers.
     *
     * @param client
     *     - This is the client that will be used to make calls
     * @param firstRequest
     *     - This is the first provided request by the call
     * @param isLastPage
     *     - Initial value of the last page flag
     */
    private ListRegistrationsFromBrandProfilePublisher(EndUserMessagingAsyncClient client,
                                                       ListRegistrationsFromBrandProfileRequest firstRequest,
                                                       boolean isLastPage) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);;
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListRegistrationsFromBrandProfileResponseFetcher();
    }

    /**
     * Each subscriber gets a separate subscription and its own series of calls from firstRequest.
     * Pages are fetched only as the subscriber requests them.
     */
    @Override
    public void subscribe(Subscriber<? super ListRegistrationsFromBrandProfileResponse> subscriber) {
        subscriber.onSubscribe(ResponsesSubscription.builder()
                                                    .subscriber(subscriber)
                                                    .nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * Returns a publisher that can be used to iterate through the {@link RegistrationAssociationSummary}.
     * <p>
     * This handles the subsequent calls under the hood, to the service to fetch the next page with the reference to the
     * next NextToken.
     *
     * @return a publisher containing the response members of type {@link RegistrationAssociationSummary}.
     */
    public final SdkPublisher<RegistrationAssociationSummary> registrationAssociations() {
        // Each page's association list is used directly, so every response must carry a non-null
        // list. Items are emitted in page order.
        return flatMapIterable(response -> response.registrationAssociations());
    }

    /**
     * Async Fetcher implementation for handling pagination on ListRegistrationsFromBrandProfile Responses
     */
    private class ListRegistrationsFromBrandProfileResponseFetcher
            implements AsyncPageFetcher<ListRegistrationsFromBrandProfileResponse> {

        /**
         * previousPage is dereferenced, so a page that was fetched is required. A missing next
         * token completes the stream.
         */
        @Override
        public boolean hasNextPage(ListRegistrationsFromBrandProfileResponse previousPage) {

            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());

        }

        @Override
        public CompletableFuture<ListRegistrationsFromBrandProfileResponse> nextPage(ListRegistrationsFromBrandProfileResponse previousPage) {

            // A null previous page means this is the first call, so firstRequest goes out as
            // given.
            if (previousPage == null) {
                return client.listRegistrationsFromBrandProfile(firstRequest);
            }
            // The future completes with the next page. Its request differs from firstRequest only
            // by nextToken.
            return client.listRegistrationsFromBrandProfile(
                    firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
