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
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunSourceSummary;

/**
 * <p>
 * This is a variant of
 * {@link #listTestRunSources(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesRequest)} operation.
 * The return type is a custom iterable that can be used to iterate through all
 * the pages. SDK will internally handle making service calls for you.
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
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourcesIterable responses = client.listTestRunSourcesPaginator(request);
 * responses.stream().forEach(....);
 * }
 * </pre>
 * <p>
 * 2)
 * </p>
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourcesIterable responses = client
 *         .listTestRunSourcesPaginator(request);
 * for (software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesResponse response : responses) {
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
 * software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourcesIterable responses = client.listTestRunSourcesPaginator(request);
 * Iterator<software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesResponse> iterator = responses
 *         .iterator();
 * while (iterator.hasNext()) {
 *     software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesResponse response = iterator.next();
 *     // do something
 * }
 * }
 * </pre>
 * 
 * @see #listTestRunSources(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesRequest)
 */
public class ListTestRunSourcesIterable implements SdkIterable<ListTestRunSourcesResponse> {

    /**
     * The client is used for every page request, shared by all iterators.
     */
    private final Resiliencehubv2Client client;
    private final ListTestRunSourcesRequest firstRequest;

    /**
     * One fetcher serves every iterator; paging state comes from the previous page passed in.
     */
    private final SyncPageFetcher nextPageFetcher;

    public ListTestRunSourcesIterable(Resiliencehubv2Client client, ListTestRunSourcesRequest firstRequest) {
        this.client = client;
        // All page requests build on this tagged copy, so each carries the paginator user agent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTestRunSourcesResponseFetcher();
    }

    @Override
    public Iterator<ListTestRunSourcesResponse> iterator() {
        // A fresh iterator per call, each starting over from the first request with new service
        // calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Returns an iterable specific to the paged items of testRunSources. Iterating
     * through this iterable automatically pages through the response pages and
     * returns individual items.
     * 
     * @return Iterable for the paged items
     */
    public final SdkIterable<TestRunSourceSummary> testRunSources() {
        // A null page or null sources list gives an empty iterator, so such pages add no items and
        // do not fail.
        Function<ListTestRunSourcesResponse, Iterator<TestRunSourceSummary>> getIterator = r -> {
            if (r != null && r.testRunSources() != null) {
                return r.testRunSources().iterator();
            }
            return Collections.emptyIterator();
        };
        // Pages are fetched lazily, one more only once the current page's items are consumed.
        return PaginatedItemsIterable.<ListTestRunSourcesResponse, TestRunSourceSummary> builder()
                .pagesIterable(this)
                .itemIteratorFunction(getIterator)
                .build();
    }

    private class ListTestRunSourcesResponseFetcher implements SyncPageFetcher<ListTestRunSourcesResponse> {

        @Override
        public boolean hasNextPage(ListTestRunSourcesResponse previousPage) {
            // Iteration ends when the last page carries no usable token; previousPage is non-null
            // because the first page is fetched unconditionally.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTestRunSourcesResponse nextPage(ListTestRunSourcesResponse previousPage) {
            // A null previous page is the first fetch, sent without a token.
            if (previousPage == null) {
                return client.listTestRunSources(firstRequest);
            }
            // Only the next token changes; other fields of the first request carry through to
            // every page.
            return client.listTestRunSources(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
