package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2Client;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.SystemSummary;

/**
 * Represents a paginated list of {@link ListSystemsResponse} resources. When the operation is called, an {@code Iterable} is
 * returned that lazily fetches the next page of results as needed.
 * 
 * <p>
 * The following are few ways to iterate through the response pages:
 * <ol>
 * <li>Using a for loop
 * 
 * <pre>
 * {
 *     &#064;code
 *     for (ListSystemsResponse response : client.listSystemsPaginator(request)) {
 *         // do something;
 *     }
 * }
 * </pre>
 * 
 * </li>
 * <li>Using a stream
 * 
 * <pre>
 * {
 *     &#064;code
 *     client.listSystemsPaginator(request).stream().forEach(response -> {
 *         // do something;
 *     });
 * }
 * </pre>
 * 
 * </li>
 * </ol>
 *
 * @see #ListSystemsIterable(Resiliencehubv2Client, ListSystemsRequest)
 * @see Resiliencehubv2Client#listSystems(software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsRequest)
 */

public class ListSystemsIterable implements SdkIterable<ListSystemsResponse> {

    private final Resiliencehubv2Client client;

    private final ListSystemsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Nothing is fetched here. Requests are sent only as the returned iterables are walked.
     */
    public ListSystemsIterable(Resiliencehubv2Client client, ListSystemsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is attached once. Every page request is derived from this copy,
        // so all of them carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListSystemsResponseFetcher();
    }

    /**
     * A fresh iterator is built per call over the same fetcher, so a second loop re-requests every
     * page from the start.
     */
    @Override
    public Iterator<ListSystemsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from {@link ListSystemsResponse#systemSummaries()}. This iterable will traverse all pages and
     * automatically stop after reaching the last page. This is a convenience method for
     * {@link #iterator()}.{@link SdkIterable#flatMap(Function) flatMap(r -> r.systemSummaries().iterator())}
     * 
     * @return an iterable for the requested member of response objects
     */

    public final SdkIterable<SystemSummary> systemSummaries() {
        // A null page or a null systemSummaries list yields an empty iterator. A page with no
        // summaries is passed over rather than causing a NullPointerException.
        Function<ListSystemsResponse, Iterator<SystemSummary>> getIterator = r -> (r != null && r.systemSummaries() != null) ? r
                .systemSummaries().iterator() : Collections.emptyIterator();
        return PaginatedItemsIterable.<ListSystemsResponse, SystemSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListSystemsResponseFetcher implements SyncPageFetcher<ListSystemsResponse> {

        @Override
        public boolean hasNextPage(ListSystemsResponse previousPage) {
            // Dereferences previousPage directly, so this is only valid after at least one page
            // exists. No next token means no further page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListSystemsResponse nextPage(ListSystemsResponse previousPage) {
            // A null previousPage means the first call, so the caller's request is sent as is.
            if (previousPage == null) {
                return client.listSystems(firstRequest);
            } else {
                // Copies every field of the first request and swaps in only the token. Filters and
                // limits hold for all pages.
                return client.listSystems(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
