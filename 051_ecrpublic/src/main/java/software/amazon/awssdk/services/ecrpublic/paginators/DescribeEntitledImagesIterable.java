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
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImagesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImagesResponse;
import software.amazon.awssdk.services.ecrpublic.model.EntitledImageDetail;

/**
 * Represents a paginated list containing DescribeEntitledImages operations. When the operation is called, an instance of
 * this class is returned. A paginated list contains a page's worth of results as well as the ability to make requests
 * for more pages. When calling getters on this class it automatically make requests to the service to fetch the data.
 *
 * <p>
 * This class presents two ways to iterate over the collection of responses. The first way iterates over the model
 * responses.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImagesIterable responses =client.describeEntitledImagesPaginator(request);

 * for(software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImagesResponse response:
 * responses){//donaboutpagesofresponses} }
 * </pre>
 * 
 * Or you can iterate over each element in each page, instead of each page. This will also perform pagination of the
 * responses.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeEntitledImagesIterable responses = client
 *     .describeEntitledImagesPaginator(request);
 * for (software.amazon.awssdk.services.ecrpublic.model.EntitledImageDetail
 *  entitledImageDetail : responses.imageDetails()) {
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
 *     client.describeEntitledImagesPaginator(request).stream().limit(100).forEach(response -> System.out.println(response));
 * }
 * </pre>
 * <p>
 * By default the request returned by {@link DescribeEntitledImagesResponse#nextToken()} is used as the starting token
 * for the next request.
 * <p>
 * This happens dynamically in case the paginated operation is modified server side from a single response to multiple
 * response pages. In this case if your response handling stops processing pages when some condition is met (like having
 * processed 100 items) then you will not suffer unnecessary calls to the service.
 * 
 * Please notice that the configuration of maxResults won't limit the number of results you get with the paginator. It
 * only limits the number of results in each page.
 */
public class DescribeEntitledImagesIterable implements SdkIterable<DescribeEntitledImagesResponse> {

    /**
     * The client used for every page request. The iterable holds no other connection state.
     */
    private final EcrPublicClient client;

    private final DescribeEntitledImagesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public DescribeEntitledImagesIterable(EcrPublicClient client, DescribeEntitledImagesRequest firstRequest) {
        this.client = client;
        // Every page is sent from this user-agent-tagged copy, and later pages are derived from it
        // by replacing only the token.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // The fetcher has no fields and reads only final outer fields, so one instance can back
        // every iterator created here.
        this.nextPageFetcher = new DescribeEntitledImagesResponseFetcher();
    }

    /**
     * Create the {@link Iterator} for this class. The {@link Iterator#hasNext()} and the {@link Iterator#next()} methods
     * of the returned iterator may throw {@link SdkException}s while attempting to fetch further data from the
     * underlying service
     * 
     * @return The {@link Iterator} for this paginated responses
     */
    public Iterator<DescribeEntitledImagesResponse> iterator() {
        // A fresh iterator starts from the first request each time. Looping over this iterable
        // twice repeats all the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Get an Iterable of {@link EntitledImageDetail} from the paged responses of calling {@code DescribeEntitledImages}
     *
     * @return An {@link SdkIterable} of {@link EntitledImageDetail}
     * @see #iterator()
     */
    public final SdkIterable<EntitledImageDetail> imageDetails() {
        // A null page or a null image list becomes an empty iterator. The page is skipped and
        // pagination continues, so nothing fails on an empty page.
        Function<DescribeEntitledImagesResponse, Iterator<EntitledImageDetail>> getIterator = r -> {
            if (r != null && r.imageDetails() != null) {
                return r.imageDetails().iterator();
            }
            return Collections.emptyIterator();
        };
        // The pages come from this iterable, so items appear in page order and then in list order
        // within each page.
        return PaginatedItemsIterable.<DescribeEntitledImagesResponse, EntitledImageDetail> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class DescribeEntitledImagesResponseFetcher implements SyncPageFetcher<DescribeEntitledImagesResponse> {

        @Override
        public boolean hasNextPage(DescribeEntitledImagesResponse previousPage) {
            // This needs a non-null page. Paging stops as soon as PaginatorUtils finds no usable
            // nextToken in the page just read.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public DescribeEntitledImagesResponse nextPage(DescribeEntitledImagesResponse previousPage) {
            // Null means no page has been read yet. The first request goes out as given, so a
            // caller-set nextToken resumes from that point.
            if (previousPage == null) {
                return client.describeEntitledImages(firstRequest);
            }
            // The first request is copied with only nextToken changed, so filters and maxResults
            // hold on every page. maxResults limits each page, not the total.
            return client.describeEntitledImages(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

}
