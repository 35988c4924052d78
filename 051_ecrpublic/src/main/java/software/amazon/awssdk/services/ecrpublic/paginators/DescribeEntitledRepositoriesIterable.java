package software.amazon.awssdk.services.ecrpublic.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.ecrpublic.EcrPublicClient;
import software.amazon.awssdk.services.ecrpublic.internal.UserAgentUtils;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.EntitledRepository;

/**
 * Represents a paginated list containing DescribeEntitledRepositories operations. When the operation is called, an
 * instance of this class is returned. A paginated list contains a page's worth of results as well as the ability to make
 * requests for more pages. When calling getters on this class it automatically make requests to the service to fetch the
 * data.
 *
 * <p>
 * This class presents two ways to iterate over the collection of responses. The first way iterates over the model
 * responses.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledRepositoriesIterable responses =client.describeEntitledRepositoriesPaginator(request);

 * for(software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledRepositoriesResponse response:
 * responses){//donaboutpagesofresponses} }
 * </pre>
 * 
 * Or you can iterate over each element in each page, instead of each page. This will also perform pagination of the
 * responses.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledRepositoriesIterable responses = client
 *     .describeEntitledRepositoriesPaginator(request);
 * for (software.amazon.awssdk.services.ecrpublic.model.EntitledRepository
 *  entitledRepository : responses.repositories()) {
 *      //do something; it will give you each element in each response
 * }
 * }
 * </pre>
 * <p>
 * If you want access to the underlying {@link SdkIterable} in order to stream the responses use the {@link #stream()}
 * method as you would with a {@link java.util.List}
 * <p>
 * This may be a more desired approach if you want to utilize Java stream API's or other methods built on {@link
 * SdkIterable#stream()} like {@link SdkIterable#forEach(java.util.function.Consumer)}
 * 
 * <pre>
 * {
 *     &#64;code
 *     client.describeEntitledRepositoriesPaginator(request).stream().limit(100)
 *             .forEach(response -> System.out.println(response));
 * }
 * </pre>
 * <p>
 * By default the request returned by {@link DescribeEntitledRepositoriesResponse#nextToken()} is used as the starting
 * token for the next request.
 * <p>
 * This happens dynamically in case the paginated operation is modified server side from a single response to multiple
 * response pages. In this case if your response handling stops processing pages when some condition is met (like having
 * processed 100 items) then you will not suffer unnecessary calls to the service.
 * 
 * Please notice that the configuration of maxResults won't limit the number of results you get with the paginator. It
 * only limits the number of results in each page.
 */
public class DescribeEntitledRepositoriesIterable implements SdkIterable<DescribeEntitledRepositoriesResponse> {

    /**
     * The client used for every page request. No other connection state is kept.
     */
    private final EcrPublicClient client;

    private final DescribeEntitledRepositoriesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public DescribeEntitledRepositoriesIterable(EcrPublicClient client, DescribeEntitledRepositoriesRequest firstRequest) {
        this.client = client;
        // Pages are requested from this user-agent-tagged copy. Each later request copies it and
        // swaps in the new token.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // The fetcher has no fields and reads only the final fields above, so one instance serves
        // every iterator.
        this.nextPageFetcher = new DescribeEntitledRepositoriesResponseFetcher();
    }

    /**
     * Create the {@link Iterator} for this class. The {@link Iterator#hasNext()} and the {@link Iterator#next()} methods
     * of the returned iterator may throw {@link SdkException}s while attempting to fetch further data from the
     * underlying service
     * 
     * @return The {@link Iterator} for this paginated responses
     */
    public Iterator<DescribeEntitledRepositoriesResponse> iterator() {
        // Every call begins again at the first request. Iterating twice sends all the page
        // requests a second time.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Get an Iterable of {@link EntitledRepository} from the paged responses of calling
     * {@code DescribeEntitledRepositories}
     *
     * @return An {@link SdkIterable} of {@link EntitledRepository}
     * @see #iterator()
     */
    public final SdkIterable<EntitledRepository> repositories() {
        // A null page or a null repository list gives an empty iterator. Such a page is skipped
        // and the next page is still fetched.
        Function<DescribeEntitledRepositoriesResponse, Iterator<EntitledRepository>> getIterator = r -> {
            if (r != null && r.repositories() != null) {
                return r.repositories().iterator();
            }
            return Collections.emptyIterator();
        };
        // This iterable is used as the page source, so repositories come in page order and then in
        // list order within each page.
        return PaginatedItemsIterable.<DescribeEntitledRepositoriesResponse, EntitledRepository> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class DescribeEntitledRepositoriesResponseFetcher implements SyncPageFetcher<DescribeEntitledRepositoriesResponse> {

        @Override
        public boolean hasNextPage(DescribeEntitledRepositoriesResponse previousPage) {
            // This needs a non-null page. Iteration ends when PaginatorUtils finds no usable
            // nextToken in the page just read.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public DescribeEntitledRepositoriesResponse nextPage(DescribeEntitledRepositoriesResponse previousPage) {
            // A null page marks the first fetch. The request is sent unchanged, so a
            // caller-supplied nextToken sets where paging starts.
            if (previousPage == null) {
                return client.describeEntitledRepositories(firstRequest);
            }
            // Only nextToken is replaced, so filters and maxResults carry over to every page.
            // maxResults bounds each page, not the number of repositories returned overall.
            return client.describeEntitledRepositories(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

}
