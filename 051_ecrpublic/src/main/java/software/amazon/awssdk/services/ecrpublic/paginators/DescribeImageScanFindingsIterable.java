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
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageScanFindingsRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageScanFindingsResponse;
import software.amazon.awssdk.services.ecrpublic.model.ImageScanFinding;

/**
 * Represents a paginated list containing DescribeImageScanFindings operations. When the operation is called, an instance
 * of this class is returned. A paginated list contains a page's worth of results as well as the ability to make requests
 * for more pages. When calling getters on this class it automatically make requests to the service to fetch the data.
 *
 * <p>
 * This class presents two ways to iterate over the collection of responses. The first way iterates over the model
 * responses.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeImageScanFindingsIterable responses =client.describeImageScanFindingsPaginator(request);

 * for(software.amazon.awssdk.services.ecrpublic.model.DescribeImageScanFindingsResponse response:
 * responses){//donaboutpagesofresponses} }
 * </pre>
 * 
 * Or you can iterate over each element in each page, instead of each page. This will also perform pagination of the
 * responses.
 * 
 * <pre>
 * {@code
 * software.amazon.awssdk.services.ecrpublic.paginators.DescribeImageScanFindingsIterable responses = client
 *     .describeImageScanFindingsPaginator(request);
 * for (software.amazon.awssdk.services.ecrpublic.model.ImageScanFinding
 *  imageScanFinding : responses.findings()) {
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
 *     client.describeImageScanFindingsPaginator(request).stream().limit(100)
 *             .forEach(response -> System.out.println(response));
 * }
 * </pre>
 * <p>
 * By default the request returned by {@link DescribeImageScanFindingsResponse#nextToken()} is used as the starting
 * token for the next request.
 * <p>
 * This happens dynamically in case the paginated operation is modified server side from a single response to multiple
 * response pages. In this case if your response handling stops processing pages when some condition is met (like having
 * processed 100 items) then you will not suffer unnecessary calls to the service.
 * 
 * Please notice that the configuration of maxResults won't limit the number of results you get with the paginator. It
 * only limits the number of results in each page.
 */
public class DescribeImageScanFindingsIterable implements SdkIterable<DescribeImageScanFindingsResponse> {

    /**
     * The client used for every page request. The iterable keeps no other connection state.
     */
    private final EcrPublicClient client;

    private final DescribeImageScanFindingsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public DescribeImageScanFindingsIterable(EcrPublicClient client, DescribeImageScanFindingsRequest firstRequest) {
        this.client = client;
        // All pages are sent from this copy, which carries the paginator user agent. Later
        // requests copy it with a new token.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // The fetcher has no fields and only reads the final outer fields, so it is shared by
        // every iterator.
        this.nextPageFetcher = new DescribeImageScanFindingsResponseFetcher();
    }

    /**
     * Create the {@link Iterator} for this class. The {@link Iterator#hasNext()} and the {@link Iterator#next()} methods
     * of the returned iterator may throw {@link SdkException}s while attempting to fetch further data from the
     * underlying service
     * 
     * @return The {@link Iterator} for this paginated responses
     */
    public Iterator<DescribeImageScanFindingsResponse> iterator() {
        // Each call starts at the first request again. A second loop over this iterable repeats
        // every service call.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Get an Iterable of {@link ImageScanFinding} from the paged responses of calling
     * {@code DescribeImageScanFindings}
     *
     * @return An {@link SdkIterable} of {@link ImageScanFinding}
     * @see #iterator()
     */
    public final SdkIterable<ImageScanFinding> findings() {
        // The findings list sits inside the imageScanFindings container, and either level may be
        // null. A page missing either one yields no items and is skipped rather than failing.
        Function<DescribeImageScanFindingsResponse, Iterator<ImageScanFinding>> getIterator = r -> {
            if (r != null && r.imageScanFindings() != null && r.imageScanFindings().findings() != null) {
                return r.imageScanFindings().findings().iterator();
            }
            return Collections.emptyIterator();
        };
        // Pages come from this iterable, so findings keep page order and then list order within
        // each page.
        return PaginatedItemsIterable.<DescribeImageScanFindingsResponse, ImageScanFinding> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class DescribeImageScanFindingsResponseFetcher implements SyncPageFetcher<DescribeImageScanFindingsResponse> {

        @Override
        public boolean hasNextPage(DescribeImageScanFindingsResponse previousPage) {
            // This needs a non-null page. Paging ends when PaginatorUtils finds no usable
            // nextToken in the page just read.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public DescribeImageScanFindingsResponse nextPage(DescribeImageScanFindingsResponse previousPage) {
            // Null means no page has been read yet. The first request is sent unchanged, so a
            // nextToken set by the caller becomes the starting point.
            if (previousPage == null) {
                return client.describeImageScanFindings(firstRequest);
            }
            // Only nextToken is replaced, so the image, repository and maxResults stay the same on
            // every page. maxResults caps each page, not the total number of findings.
            return client.describeImageScanFindings(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }

}
