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
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImageTagsRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImageTagsResponse;
import software.amazon.awssdk.services.ecrpublic.model.EntitledImageTagDetail;

/**
 * Represents a paginated list containing DescribeEntitledImageTags operations. When the operation is called, an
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
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImageTagsIterable responses =client.describeEntitledImageTagsPaginator(request);

 * for(software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImageTagsResponse response:
 * responses){//donaboutpagesofresponses} }
 * </pre>
 * 
 * Or you can iterate over each element in each page, instead of each page. This will also perform pagination of the
 * responses.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImageTagsIterable responses = client
 *     .describeEntitledImageTagsPaginator(request);
 * for (software.amazon.awssdk.services.ecrpublic.model.EntitledImageTagDetail
 *  entitledImageTagDetail : responses.imageTagDetails()) {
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
 *     client.describeEntitledImageTagsPaginator(request).stream().limit(100)
 *             .forEach(response -> System.out.println(response));
 * }
 * </pre>
 * <p>
 * By default the request returned by {@link DescribeEntitledImageTagsResponse#nextToken()} is used as the starting
 * token for the next request.
 * <p>
 * This happens dynamically in case the paginated operation is modified server side from a single response to multiple
 * response pages. In this case if your response handling stops processing pages when some condition is met (like having
 * processed 100 items) then you will not suffer unnecessary calls to the service.
 * 
 * Please notice that the configuration of maxResults won't limit the number of results you get with the paginator. It
 * only limits the number of results in each page.
 */
public class DescribeEntitledImageTagsIterable implements SdkIterable<DescribeEntitledImageTagsResponse> {

    /**
     * The client used for every page request. The iterable holds no other connection state.
     */
    private final EcrPublicClient client;

    private final DescribeEntitledImageTagsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public DescribeEntitledImageTagsIterable(EcrPublicClient client, DescribeEntitledImageTagsRequest firstRequest) {
        this.client = client;
        // Pages are sent from this copy, which carries the paginator user agent, and never from
        // the argument itself. Every later request is derived from it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // The fetcher has no fields of its own and reads only the final fields above, so one
        // instance can serve any number of iterators.
        this.nextPageFetcher = new DescribeEntitledImageTagsResponseFetcher();
    }

    /**
     * Create the {@link Iterator} for this class. The {@link Iterator#hasNext()} and the {@link Iterator#next()} methods
     * of the returned iterator may throw {@link SdkException}s while attempting to fetch further data from the
     * underlying service
     * 
     * @return The {@link Iterator} for this paginated responses
     */
    public Iterator<DescribeEntitledImageTagsResponse> iterator() {
        // Each call starts a new walk from the first request. Iterating twice therefore sends the
        // whole sequence of service calls again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Get an Iterable of {@link EntitledImageTagDetail} from the paged responses of calling
     * {@code DescribeEntitledImageTags}
     *
     * @return An {@link SdkIterable} of {@link EntitledImageTagDetail}
     * @see #iterator()
     */
    public final SdkIterable<EntitledImageTagDetail> imageTagDetails() {
        // A page that is null, or has no tag list, yields an empty iterator. That page is skipped
        // and the walk goes on to the next page instead of failing.
        Function<DescribeEntitledImageTagsResponse, Iterator<EntitledImageTagDetail>> getIterator = r -> {
            if (r != null && r.imageTagDetails() != null) {
                return r.imageTagDetails().iterator();
            }
            return Collections.emptyIterator();
        };
        // Items come from the same pages that iterator() yields, in page order and then in each
        // page's own order.
        return PaginatedItemsIterable.<DescribeEntitledImageTagsResponse, EntitledImageTagDetail> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class DescribeEntitledImageTagsResponseFetcher implements SyncPageFetcher<DescribeEntitledImageTagsResponse> {

        @Override
        public boolean hasNextPage(DescribeEntitledImageTagsResponse previousPage) {
            // This needs a non-null page. The walk stops once PaginatorUtils finds no usable
            // nextToken in the page just read.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public DescribeEntitledImageTagsResponse nextPage(DescribeEntitledImageTagsResponse previousPage) {
            // A null page means nothing has been read yet. The first request goes out unchanged,
            // so any nextToken the caller set on it becomes the starting point.
            if (previousPage == null) {
                return client.describeEntitledImageTags(firstRequest);
            }
            // Every field of the first request is copied and only nextToken is replaced, so
            // filters and maxResults match on every page. maxResults caps page size, not the total
            // item count.
            return client.describeEntitledImageTags(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

}
