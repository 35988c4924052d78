package software.amazon.awssdk.services.elementalinference.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.elementalinference.ElementalInferenceClient;
import software.amazon.awssdk.services.elementalinference.internal.UserAgentUtils;
import software.amazon.awssdk.services.elementalinference.model.ListScheduleActionsRequest;
import software.amazon.awssdk.services.elementalinference.model.ListScheduleActionsResponse;
import software.amazon.awssdk.services.elementalinference.model.ScheduleAction;

/**
 * Represents a paginated list of {@link ListScheduleActionsResponse} objects. Recommended way to iterate through all pages
 * is by using {@link #iterator()} method.
 * <p>
 * You can also ask {@link #stream()} to return a {@link Stream} of {@link ListScheduleActionsResponse} objects which allows
 * you to use all {@link Stream} API methods fetching new pages from the service automatically. You can use
 * {@link #scheduleActions()} method to get an {@link SdkIterable} that contains all the individual {@link ScheduleAction}
 * objects.
 * </p>
 *
 * <p>
 * When using this method:
 *
 * <ul>
 * <li>The request builder's {@link ListScheduleActionsRequest.Builder#nextToken(String) nextToken(String)} method must not
 * be called.
 * <li>The response object's {@link ListScheduleActionsResponse#nextToken() nextToken()} method should be used to get the
 * next page of results.
 * </ul>
 * </p>
 *
 * <p>
 * By default, the service returns a limited number of items per page. To retrieve all available data:
 *
 * <ul>
 * <li>The service may return a {@code nextToken} even if there are no more items left in the response. This typically occurs
 * when the requested items happen to fill the current page exactly.</li>
 *
 * <li>Continue fetching pages until the {@code nextToken} is null to ensure you've received all available data.</li>
 * </ul>
 * </p>
 *
 * <p>
 * This class is created by calling
 * {@link ElementalInferenceClient#listScheduleActionsPaginator(ListScheduleActionsRequest)} and we recommend you use the
 * {@link Iterator} of this class with the enhanced for loop statement for executing the request.
 * </p>
 *
 * <p>
 * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It only
 * limits the number of results in each page. Also, please note that calling
 * {@link ElementalInferenceClient#listScheduleActionsPaginator(ListScheduleActionsRequest)} won't trigger an actual API
 * call - the request happens only upon calling operations of the returned {@link Iterable} object.
 * </p>
 *
 * <p>
 * Example usage:
 * </p>
 *
 * <pre>
 * {@code
 *
 * client.listScheduleActionsPaginator(request) // No API call is made here
 *     .stream()
 *     .limit(1000)
 *     .forEach(response -> {
 *         // Calls may be made to the service here, depending on how many elements have been fetched.
 *     });
 * }
 * </pre>
 *
 * @see #iterator()
 */

public class ListScheduleActionsIterable implements SdkIterable<ListScheduleActionsResponse> {
    private final ElementalInferenceClient client;

    private final ListScheduleActionsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListScheduleActionsIterable(ElementalInferenceClient client, ListScheduleActionsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is added once, here. Every later request is copied from this
        // object, so all page calls carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListScheduleActionsResponseFetcher();
    }

    @Override
    public Iterator<ListScheduleActionsResponse> iterator() {
        // Each iterator starts again from the first page, so iterating twice repeats all service
        // calls. The shared fetcher keeps no state between pages, so iterators do not affect each
        // other.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Please notice that the configuration of MaxResults won't limit the number of results you get with the paginator. It
     * only limits the number of results in each page.
     *
     * @return An {@link SdkIterable} of {@link ScheduleAction}
     */
    public final SdkIterable<ScheduleAction> scheduleActions() {
        // A null response or a null schedule action list is handled as a page with no items. Such
        // a page is skipped instead of throwing partway through.
        Function<ListScheduleActionsResponse, Iterator<ScheduleAction>> getIterator = r -> {
            if (r != null && r.scheduleActions() != null) {
                return r.scheduleActions().iterator();
            }
            return Collections.emptyIterator();
        };
        // Using this as the page source pulls items through iterator(). Pages are fetched lazily,
        // only when the current page's actions are used up.
        return PaginatedItemsIterable.<ListScheduleActionsResponse, ScheduleAction> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListScheduleActionsResponseFetcher implements SyncPageFetcher<ListScheduleActionsResponse> {
        @Override
        public boolean hasNextPage(ListScheduleActionsResponse previousPage) {
            // Iteration ends at the first response without a usable next token. As the class docs
            // warn, a token on an empty page still costs one more call.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListScheduleActionsResponse nextPage(ListScheduleActionsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the start, so the tagged first request is sent as it
                // stands.
                return client.listScheduleActions(firstRequest);
            }

            // Later requests keep every field of the first request and replace only nextToken, so
            // MaxResults caps each page rather than the total.
            return client.listScheduleActions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
