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
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunSummary;

/**
 * <p>
 * This is a variant of {@link #listTestRuns(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsRequest)}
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
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunsIterable responses = client.listTestRunsPaginator(request);
 * responses.stream().forEach(....);
 * }
 * </pre>
 * <p>
 * 2)
 * </p>
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunsIterable responses = client
 *         .listTestRunsPaginator(request);
 * for (software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsResponse response : responses) {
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
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunsIterable responses = client.listTestRunsPaginator(request);
 * Iterator<software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsResponse> iterator = responses.iterator();
 * while (iterator.hasNext()) {
 *     software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsResponse response = iterator.next();
 *     // do something
 * }
 * }
 * </pre>
 * 
 * @see #listTestRuns(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsRequest)
 */
public class ListTestRunsIterable implements SdkIterable<ListTestRunsResponse> {

    /**
     * The client is used for every page request, shared by all iterators.
     */
    private final Resiliencehubv2Client client;
    private final ListTestRunsRequest firstRequest;

    /**
     * Shared, stateless fetcher; paging state is the previous page passed in.
     */
    private final SyncPageFetcher nextPageFetcher;

    public ListTestRunsIterable(Resiliencehubv2Client client, ListTestRunsRequest firstRequest) {
        this.client = client;
        // All page requests derive from this tagged copy and carry the paginator user agent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTestRunsResponseFetcher();
    }

    @Override
    public Iterator<ListTestRunsResponse> iterator() {
        // Every call restarts from the first request, so a second pass repeats all service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Returns an iterable specific to the paged items of testRuns. Iterating
     * through this iterable automatically pages through the response pages and
     * returns individual items.
     * 
     * @return Iterable for the paged items
     */
    public final SdkIterable<TestRunSummary> testRuns() {
        // A null page or null test run list yields nothing rather than throwing, so empty pages
        // are skipped.
        Function<ListTestRunsResponse, Iterator<TestRunSummary>> getIterator = r -> {
            if (r != null && r.testRuns() != null) {
                return r.testRuns().iterator();
            }
            return Collections.emptyIterator();
        };
        // Items are paged lazily, with the next request made only once the current items run out.
        return PaginatedItemsIterable.<ListTestRunsResponse, TestRunSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListTestRunsResponseFetcher implements SyncPageFetcher<ListTestRunsResponse> {

        @Override
        public boolean hasNextPage(ListTestRunsResponse previousPage) {
            // Stops once a page lacks a usable token; only called after a page exists, so
            // previousPage is not null.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTestRunsResponse nextPage(ListTestRunsResponse previousPage) {
            // A null previous page is the first fetch, made without a token.
            if (previousPage == null) {
                return client.listTestRuns(firstRequest);
            }
            // Only the token changes between requests; all other first-request fields are reused.
            return client.listTestRuns(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
