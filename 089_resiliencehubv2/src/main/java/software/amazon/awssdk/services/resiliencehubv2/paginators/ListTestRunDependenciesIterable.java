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
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunDependencySummary;

/**
 * Represents a paginated list of {@link ListTestRunDependenciesResponse} resources. When the operation is called, an
 * {@code Iterable} is returned that lazily fetches the next page of results as needed.
 * 
 * <p>
 * The following are few ways to iterate through the response pages:
 * <ol>
 * <li>Using a for loop
 * 
 * <pre>
 * {
 *     &#064;code
 *     for (ListTestRunDependenciesResponse response : client.listTestRunDependenciesPaginator(request)) {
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
 *     client.listTestRunDependenciesPaginator(request).stream().forEach(response -> {
 *         // do something;
 *     });
 * }
 * </pre>
 * 
 * </li>
 * </ol>
 *
 * @see #ListTestRunDependenciesIterable(Resiliencehubv2Client, ListTestRunDependenciesRequest)
 * @see Resiliencehubv2Client#listTestRunDependencies(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesRequest)
 */

public class ListTestRunDependenciesIterable implements SdkIterable<ListTestRunDependenciesResponse> {

    private final Resiliencehubv2Client client;

    private final ListTestRunDependenciesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Construction sends no request. Pages are fetched only while a returned iterable is being
     * consumed.
     */
    public ListTestRunDependenciesIterable(Resiliencehubv2Client client, ListTestRunDependenciesRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once. Every page request is derived from
        // firstRequest, so each one carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTestRunDependenciesResponseFetcher();
    }

    /**
     * Each call creates a new iterator over the same fetcher. A second pass re-issues all requests
     * from the first page.
     */
    @Override
    public Iterator<ListTestRunDependenciesResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable from {@link ListTestRunDependenciesResponse#dependencies()}. This iterable will traverse all pages
     * and automatically stop after reaching the last page. This is a convenience method for
     * {@link #iterator()}.{@link SdkIterable#flatMap(Function) flatMap(r -> r.dependencies().iterator())}
     * 
     * @return an iterable for the requested member of response objects
     */

    public final SdkIterable<TestRunDependencySummary> dependencies() {
        // A null page or a null dependencies list maps to an empty iterator. Pages without
        // dependencies are skipped instead of failing, and iteration continues with the next page.
        Function<ListTestRunDependenciesResponse, Iterator<TestRunDependencySummary>> getIterator = r -> (r != null && r
                .dependencies() != null) ? r.dependencies().iterator() : Collections.emptyIterator();
        return PaginatedItemsIterable.<ListTestRunDependenciesResponse, TestRunDependencySummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListTestRunDependenciesResponseFetcher implements SyncPageFetcher<ListTestRunDependenciesResponse> {

        @Override
        public boolean hasNextPage(ListTestRunDependenciesResponse previousPage) {
            // previousPage is dereferenced directly, so this must only be asked after a page
            // exists. A missing next token ends paging.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTestRunDependenciesResponse nextPage(ListTestRunDependenciesResponse previousPage) {
            // A null previousPage means nothing has been fetched yet, so the caller's request goes
            // out unchanged.
            if (previousPage == null) {
                return client.listTestRunDependencies(firstRequest);
            } else {
                // Later requests copy all fields of the first request and replace only nextToken.
                // Whatever identifies the test run, and any filters, stay fixed across pages.
                return client.listTestRunDependencies(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
            }
        }
    }
}
