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
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunSourceEvent;

/**
 * <p>
 * This is a variant of
 * {@link #listTestRunSourceEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsRequest)}
 * operation.The return type is a custom iterable that can be used to iterate
 * through all the pages. SDK will internally handle making service calls for
 * you.
 * </p>
 *
 * <p>
 * When the operation is called, an instance of this class is returned. At this
 * point, no service calls are made yet and so there is no guarantee that the
 * request is valid.If there are errors in your request, you will see the
 * failures only after you start iterating through the iterable.The
 * {@link SdkIterable#iterator()} method should be called to request for the
 * subsequent pages from the service. Each subsequent call to next() will result
 * in a new request to the service using the NextToken from previous response.
 * Once all the pages ar exhausted, calling next() will not result in any remote
 * call being made.
 * </p>
 *
 * <p>
 * The following are few ways to use the response class:
 * </p>
 * 1)
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourceEventsIterable responses = client.listTestRunSourceEventsPaginator(request);
 * responses.stream().forEach(....);
 * }
 * </pre>
 * <p>
 * 2)
 * </p>
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourceEventsIterable responses = client
 *         .listTestRunSourceEventsPaginator(request);
 * for (software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsResponse response : responses) {
 *     // do something;
 * }
 * }
 * </pre>
 * <p>
 * 3)
 * </p>
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourceEventsIterable responses = client.listTestRunSourceEventsPaginator(request);
 * Iterator<software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsResponse> iterator = responses
 *         .iterator();
 * while (iterator.hasNext()) {
 *     software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsResponse response = iterator.next();
 *     // do something
 * }
 * }
 * </pre>
 * 
 * @see #listTestRunSourceEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsRequest)
 */
public class ListTestRunSourceEventsIterable implements SdkIterable<ListTestRunSourceEventsResponse> {

    /**
     * The client is used for every page request, so iterators made from this iterable share it.
     */
    private final Resiliencehubv2Client client;
    private final ListTestRunSourceEventsRequest firstRequest;

    /**
     * One fetcher serves every iterator; it holds no paging state, since each call is given the
     * previous page.
     */
    private final SyncPageFetcher nextPageFetcher;

    public ListTestRunSourceEventsIterable(Resiliencehubv2Client client, ListTestRunSourceEventsRequest firstRequest) {
        this.client = client;
        // Later requests are rebuilt from this tagged copy, so every page carries the paginator
        // user agent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTestRunSourceEventsResponseFetcher();
    }

    @Override
    public Iterator<ListTestRunSourceEventsResponse> iterator() {
        // Each call returns a fresh iterator that starts again from the first request, so
        // iterating twice repeats the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Returns an iterable specific to the paged items of testRunSourceEvents.
     * Iterating through this iterable automatically pages through the response
     * pages and returns individual items.
     * 
     * @return Iterable for the paged items
     */
    public final SdkIterable<TestRunSourceEvent> testRunSourceEvents() {
        // A null page or a null event list yields no items instead of an exception, so an empty
        // page is simply skipped.
        Function<ListTestRunSourceEventsResponse, Iterator<TestRunSourceEvent>> getIterator = r -> {
            if (r != null && r.testRunSourceEvents() != null) {
                return r.testRunSourceEvents().iterator();
            }
            return Collections.emptyIterator();
        };
        // Built on this iterable, so item iteration pages lazily, requesting a page only when the
        // previous page's items are used up.
        return PaginatedItemsIterable.<ListTestRunSourceEventsResponse, TestRunSourceEvent> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListTestRunSourceEventsResponseFetcher implements SyncPageFetcher<ListTestRunSourceEventsResponse> {

        @Override
        public boolean hasNextPage(ListTestRunSourceEventsResponse previousPage) {
            // A missing or unusable token ends iteration; the first page is fetched before this is
            // consulted, so previousPage is not null.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTestRunSourceEventsResponse nextPage(ListTestRunSourceEventsResponse previousPage) {
            // A null previous page means no page has been fetched yet, so the request is sent
            // without a token.
            if (previousPage == null) {
                return client.listTestRunSourceEvents(firstRequest);
            }
            // Only the next token is replaced; filters and page size from the first request are
            // kept on every page.
            return client.listTestRunSourceEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
