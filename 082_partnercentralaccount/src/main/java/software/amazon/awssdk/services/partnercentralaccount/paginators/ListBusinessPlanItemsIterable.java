package software.amazon.awssdk.services.partnercentralaccount.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.partnercentralaccount.PartnerCentralAccountClient;
import software.amazon.awssdk.services.partnercentralaccount.internal.UserAgentUtils;
import software.amazon.awssdk.services.partnercentralaccount.model.BusinessPlanItemSummary;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanItemsRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanItemsResponse;

/**
 * Represents a paginated list of ListBusinessPlanItems operation responses. When the operation is called, an instance of this
 * class is returned. This class provides two different methods for accessing the paginated responses: by exposing a `stream`
 * method that is able to automatically handle any number of requests to retrieve all the responses, or by exposing an
 * `iterator` method that returns a response iterator that is lazily loaded as you iterate over it.
 * <p>
 * When the operation is called, the SDK does not immediately make a request to the service. Instead, when you first attempt
 * to retrieve elements from this class, a request will be made to the service. If you then try to retrieve more elements
 * from the response, the SDK will automatically determine if there are more elements to load and if so, will automatically
 * make follow on requests to the service to retrieve those elements for you. Keep that in mind as you will need to handle
 * {@link software.amazon.awssdk.core.exception.SdkException} when retrieving data.
 * <p>
 * If you wish to handle the pagination yourself, you should use the {@link ListBusinessPlanItemsResponse#nextToken()} to
 * retrieve the next token from the response and use it as the {@code nextToken} in {@link ListBusinessPlanItemsRequest} for
 * the next operation call to get the next response. If the {@link ListBusinessPlanItemsResponse#nextToken()} returns
 * {@code null} then that indicates that there are no more requests needed to retrieve all the data. Otherwise, continue to
 * make the requests until next token is {@code null}.
 *
 * @see #iterator()
 */
public class ListBusinessPlanItemsIterable implements SdkIterable<ListBusinessPlanItemsResponse> {
    /**
     * Client that issues every page request. Constructing the iterable makes no call; the first
     * call happens when a page or item is first requested.
     */
    private final PartnerCentralAccountClient client;

    /**
     * Template for every page request. The first page sends it as is, and later pages send a copy
     * that differs only in nextToken.
     */
    private final ListBusinessPlanItemsRequest firstRequest;

    /**
     * Create a new iterable with the responses from the first request.
     * 
     * @param client
     *        Service client object used to make the API call.
     * @param firstRequest
     *        Initial request which triggered this iterable.
     */
    public ListBusinessPlanItemsIterable(PartnerCentralAccountClient client, ListBusinessPlanItemsRequest firstRequest) {
        this.client = client;
        // The user-agent change is applied once here. Follow-up requests are built from this
        // field, so they carry it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    }

    /**
     * Create the {@link Iterator} used as the response stream.
     * 
     * @return New instance of the iterator.
     */
    @Override
    public Iterator<ListBusinessPlanItemsResponse> iterator() {
        // Each call starts a fresh traversal from the first request, so iterating twice calls the
        // service again from page one. The fetcher keeps no per-traversal state, so one instance
        // serves every iterator.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * The SyncPageFetcher implementation that determines how to get the next page of results or stop if no more pages.
     */
    private final SyncPageFetcher nextPageFetcher = new ListBusinessPlanItemsResponseFetcher();

    /**
     * Retrieves a list of business plan item summaries.
     * <p>
     * This is a variant of {@link #iterator()} method which returns a
     * {@link software.amazon.awssdk.core.pagination.sync.SdkIterable} and {@link Iterator} which traverses individual items.
     * This method handles pagination internally, fetching additional pages as needed and returns the items contained within
     * the response. The caller does not need to manually manage pagination or check for additional pages.
     * </p>
     * <p>
     * The SDK may invoke the underlying service multiple times to retrieve all items across pages.
     * <p>
     * <b>Note:</b> If you prefer to retrieve the pages directly, use the {@link #iterator()} instead.
     * </p>
     * 
     * @return An {@link SdkIterable} over individual items of type {@link BusinessPlanItemSummary} contained in the response
     *         pages. Implements both {@code Iterable} and {@code AutoCloseable}.
     */
    public final SdkIterable<BusinessPlanItemSummary> businessPlanItemSummaryList() {
        // Maps one response page to an iterator over its item summaries, keeping page order.
        Function<ListBusinessPlanItemsResponse, Iterator<BusinessPlanItemSummary>> getIterator = response -> {
            // A null page, or a page without a summary list, yields no items instead of throwing,
            // and iteration moves on to the next page.
            if (response == null || response.businessPlanItemSummaryList() == null) {
                return Collections.emptyIterator();
            }
            return response.businessPlanItemSummaryList().iterator();

        };

        // Items are drawn from this page iterable, so fetching follows the same token rules as
        // iterator().
        return PaginatedItemsIterable.<ListBusinessPlanItemsResponse, BusinessPlanItemSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    /**
     * Reads client and firstRequest only when a page is requested. That makes it harmless that a
     * field initializer creates it before the constructor body assigns them.
     */
    private class ListBusinessPlanItemsResponseFetcher implements SyncPageFetcher<ListBusinessPlanItemsResponse> {
        /**
         * Precondition: previousPage is non-null, since its nextToken is read without a check.
         * Pagination ends once that token is not available.
         */
        @Override
        public boolean hasNextPage(ListBusinessPlanItemsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        /**
         * A null previousPage marks the first fetch of a traversal.
         */
        @Override
        public ListBusinessPlanItemsResponse nextPage(ListBusinessPlanItemsResponse previousPage) {
            if (previousPage == null) {
                return client.listBusinessPlanItems(firstRequest);
            }

            // Only nextToken changes between pages, and every other field of firstRequest is kept.
            // Building a copy leaves firstRequest untouched for later traversals.
            return client.listBusinessPlanItems(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
