package software.amazon.awssdk.services.endusermessaging.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.endusermessaging.EndUserMessagingClient;
import software.amazon.awssdk.services.endusermessaging.internal.UserAgentUtils;
import software.amazon.awssdk.services.endusermessaging.model.ListNotifyCodeConfigurationsRequest;
import software.amazon.awssdk.services.endusermessaging.model.ListNotifyCodeConfigurationsResponse;
import software.amazon.awssdk.services.endusermessaging.model.NotifyCodeConfiguration;

/**
 * Iterable that fetches pages and provides a convenience method for iterating through the responses.
 *
 * <p>
 * Iterating through each page yields a {@link ListNotifyCodeConfigurationsResponse}. If you wish to work on the items
 * individually, you can choose to stream the items via {@link #notifyCodeConfigurations()} which will handle fetching
 * subsequent pages for you.
 *
 * @see #ListNotifyCodeConfigurationsIterable(EndUserMessagingClient,
 *         software.amazon.awssdk.services.endusermessaging.model.ListNotifyCodeConfigurationsRequest) for Request parameter
 *         information
 * @see software.amazon.awssdk.services.endusermessaging.paginators.ListNotifyCodeConfigurationsPublisher for reactive
 *      {@link org.reactivestreams.Publisher} implementation
 */
public class ListNotifyCodeConfigurationsIterable implements SdkIterable<ListNotifyCodeConfigurationsResponse> {

    /** Stores the service client and pathway for the pages */
    private final EndUserMessagingClient client;
    /**
     * The request with the paginator user agent applied. It is the template for every page
     * request, so its filters and page size carry over unchanged.
     */
    private final ListNotifyCodeConfigurationsRequest firstRequest;

    /** Function for executing the next page fetch */
    private final SyncPageFetcher nextPageFetcher;

    /**
     * Constructor for building an iterable response.
     *
     * @param client - This is the client that'll be used to make calls
     * @param firstRequest - This is the initial request that'll make the first call
     */
    public ListNotifyCodeConfigurationsIterable(EndUserMessagingClient client,
                                                ListNotifyCodeConfigurationsRequest firstRequest) {
        this.client = client;
        // The user agent is applied once. Later page requests are copies of this one, so they keep
        // it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);;
        this.nextPageFetcher = new ListNotifyCodeConfigurationsResponseFetcher();
    }

    /**
     * Creates an iterator that fetches each page of results.
     * @return - {@link ListNotifyCodeConfigurationsResponse}
     */
    @Override
    public Iterator<ListNotifyCodeConfigurationsResponse> iterator() {
        // Each call builds an iterator with no page state. Iterating again restarts from
        // firstRequest and repeats the service calls.
        return PaginatedResponsesIterator.builder()
                                         .nextPageFetcher(nextPageFetcher)
                                         .build();
    }

    /**
     * Returns an {@link SdkIterable} that can be used to iterate through the {@link NotifyCodeConfiguration}.
     *
     * <p>
     * This handles the subsequent calls under the hood, to the service to fetch the next page with the reference to the
     * next NextToken.
     *
     * @return an iterable containing the response members of type {@link NotifyCodeConfiguration}.
     */
    public final SdkIterable<NotifyCodeConfiguration> notifyCodeConfigurations() {
        // A null page or a null configuration list yields an empty iterator. A page without
        // configurations adds no items and raises no NullPointerException.
        Function<ListNotifyCodeConfigurationsResponse, Iterator<NotifyCodeConfiguration>> getIterator = response -> {
            if (response != null && response.notifyCodeConfigurations() != null) {
                return response.notifyCodeConfigurations().iterator();
            }
            return Collections.emptyIterator();
        };
        // Passing this iterable means items are read through the same page fetching. A new page is
        // requested only once the current page's configurations are used up.
        return PaginatedItemsIterable.<ListNotifyCodeConfigurationsResponse, NotifyCodeConfiguration>builder()
                                     .pagesIterable(this)
                                     .itemIteratorFunction(getIterator)
                                     .build();
    }

    /**
     * Sync fetcher that checks the previous page for an output token and uses the first request when there is no
     * previous page.
     */
    private class ListNotifyCodeConfigurationsResponseFetcher implements SyncPageFetcher<ListNotifyCodeConfigurationsResponse> {

        /**
         * previousPage is dereferenced, so this must be given a page that was fetched. When the
         * page has no next token, no further page is requested.
         */
        @Override
        public boolean hasNextPage(ListNotifyCodeConfigurationsResponse previousPage) {

            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());

        }

        @Override
        public ListNotifyCodeConfigurationsResponse nextPage(ListNotifyCodeConfigurationsResponse previousPage) {

            // With no previous page, this is the first fetch and firstRequest goes out unchanged.
            if (previousPage == null) {
                return client.listNotifyCodeConfigurations(firstRequest);
            }
            // toBuilder copies firstRequest and replaces only nextToken, so firstRequest stays
            // reusable for later iterators. For example, a page with token "abc" leads to the same
            // request with nextToken "abc".
            return client.listNotifyCodeConfigurations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
