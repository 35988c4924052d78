package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.SpaceSummary;

/**
 * <p>
 * Represents the output of a {@code listSpacesForOrganization} operation. This class is an {@code SdkIterable} of
 * {@link ListSpacesForOrganizationResponse} that can create {@link Iterator}s to iterate through the paginated responses
 * for such an operation. Each following page is requested with the next token of the previous page.
 * </p>
 * <p>
 * To iterate through the responses of a paginated request you can use a for loop, use <code>forEach</code> or forEachOrdered method or
 * convert it to a stream. For example, with for loop:
 * 
 * <pre>
 * {@code
 *  for (ListSpacesForOrganizationResponse response: new ListSpacesForOrganizationIterable(client, request)) {
 *     System.out.println(response);
 * }
 *  }
 * </pre>
 * 
 * <p>
 * Using forEach with a lambda expression:
 * 
 * <pre>
 * {@code
 * new ListSpacesForOrganizationIterable(client, request).forEach(response -> {
 *     //responses processing
 * });
 * }
 * </pre>
 * 
 * <p>
 * For those that prefer a more functional approach conversion to a streaming response is provided:
 * </p>
 * 
 * <pre>
 * {@code
 *  new ListSpacesForOrganizationIterable(client, request).stream()
 *    .flatMap(r -> r.items().stream())
 *     .filter( e -> e.someCondition())
 *     ...
 *  }
 * </pre>
 * 
 * @see #ListSpacesForOrganizationIterable(CloudWatchOmniClient,ListSpacesForOrganizationRequest)
 * @see #items()
 */

public class ListSpacesForOrganizationIterable implements SdkIterable<ListSpacesForOrganizationResponse> {
    /**
     * Held only so the fetcher can issue each page call.
     */
    private final CloudWatchOmniClient client;

    /**
     * Stored after the paginator user agent is applied, so every page request built from it
     * carries that marker.
     */
    private final ListSpacesForOrganizationRequest firstRequest;

    /**
     * Has no state of its own, so the iterators made by iterator() can share it.
     */
    private final SyncPageFetcher nextPageFetcher;

    /**
     * Create the paginator using the client and request specified.
     * 
     * @param client
     *        Client to use for service calls
     * @param firstRequest
     *        Initial request to use
     */
    public ListSpacesForOrganizationIterable(CloudWatchOmniClient client, ListSpacesForOrganizationRequest firstRequest) {
        this.client = client;
        // Later pages are built from this request, so applying the user agent once here covers
        // every call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListSpacesForOrganizationResponseFetcher();
    }

    /**
     * A client and a request to use for paginating over a {@code listSpacesForOrganization} operation.
     * 
     * @return An iterator to paginate over pages.
     */
    @Override
    public Iterator<ListSpacesForOrganizationResponse> iterator() {
        // Each call makes a fresh iterator that starts again from the first page, so a second loop
        // over this object sends the service calls again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * <p>
     * Returns an {@link SdkIterable} of {@link SpaceSummary} objects that can be used to iterate through the service
     * responses. This lazily loads each page of the service response. As pages are requested, the next page will be the
     * result of {@link ListSpacesForOrganizationResponse#items()}
     * </p>
     * 
     * @return SpaceSummary objects
     */
    public final SdkIterable<SpaceSummary> items() {
        // Maps one page to its items; pages come in order and items keep the order of each page.
        Function<ListSpacesForOrganizationResponse, Iterator<SpaceSummary>> getIterator = r -> {

            // A null page or a page without an items list gives no items instead of failing, and
            // iteration moves on to the next page.
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }

            return Collections.emptyIterator();
        };

        // Builds the item view on top of this iterable, so pages are still fetched lazily, one at
        // a time, as items run out.
        SdkIterable<SpaceSummary> iterable = (SdkIterable<SpaceSummary>) PaginatedItemsIterable.builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
        return iterable;
    }

    /**
     * Inner class so it can reach the client and the first request of this paginator.
     */
    private class ListSpacesForOrganizationResponseFetcher implements SyncPageFetcher<ListSpacesForOrganizationResponse> {
        @Override
        public boolean hasNextPage(ListSpacesForOrganizationResponse previousPage) {
            // Paging goes on only while the last page returned a usable next token; previousPage
            // is a page already fetched, never null here.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListSpacesForOrganizationResponse nextPage(ListSpacesForOrganizationResponse previousPage) {
            // A null previous page means no page has been fetched yet, so the request goes out as
            // given.
            if (previousPage == null) {
                return client.listSpacesForOrganization(firstRequest);
            }

            // Later pages repeat the first request with only the next token replaced, so filters
            // and page size stay the same on every page.
            return client.listSpacesForOrganization((ListSpacesForOrganizationRequest) firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }
}
