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
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestSourceSummary;

/**
 * Represents a paginated response iterator for {@link Resiliencehubv2Client#listTestSources(ListTestSourcesRequest)}
 * operation, providing functionality to iterate over all the pages of a response. This class allows you to iterate over
 * different pages of the {@link ListTestSourcesResponse} for paginated service requests. It handles the complexity of
 * managing paginated responses and provides methods for both page-wise and item-wise iteration.
 */
public class ListTestSourcesIterable implements SdkIterable<ListTestSourcesResponse> {
    private final Resiliencehubv2Client client;

    private final ListTestSourcesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Create a new iterable with the responses of the first request.
     *
     * @param client
     *            Service client object used to make request.
     * @param firstRequest
     *            Service request object used to make request.
     */
    public ListTestSourcesIterable(Resiliencehubv2Client client, ListTestSourcesRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTestSourcesResponseFetcher();
    }

    @Override
    public Iterator<ListTestSourcesResponse> iterator() {
        // Each call returns a fresh iterator that starts again from the first request, so
        // iterating twice calls the service again from page one.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable for traversing paginated TestSourceSummary items from the ListTestSources service operation responses.
     * <p>
     * This method handles the pagination automatically, allowing you to iterate through all available TestSourceSummary items
     * without manually managing the underlying API calls. Each iteration may trigger a new API call as needed to
     * retrieve the next page of results.
     *
     * @return An iterable that allows traversing through all TestSourceSummary items
     */
    public final SdkIterable<TestSourceSummary> testSources() {
        // A null page or a null item list yields no items instead of failing, so a page without
        // items is skipped and paging goes on.
        Function<ListTestSourcesResponse, Iterator<TestSourceSummary>> getIterator = response -> {
            if (response != null && response.testSources() != null) {
                return response.testSources().iterator();
            }
            return Collections.emptyIterator();
        };

        // Items are drawn from this iterable's pages, so item iteration fetches pages lazily as
        // earlier items run out.
        return PaginatedItemsIterable.<ListTestSourcesResponse, TestSourceSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    /**
     * Pages are chained only through nextToken; every other field of the first request is kept the
     * same on each page.
     */
    private class ListTestSourcesResponseFetcher implements SyncPageFetcher<ListTestSourcesResponse> {
        @Override
        public boolean hasNextPage(ListTestSourcesResponse previousPage) {
            // Paging stops once the previous page has no usable output token; previousPage is
            // never null here, since the first page is fetched before this is asked.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTestSourcesResponse nextPage(ListTestSourcesResponse previousPage) {
            // A null previous page marks the first fetch, which sends the request exactly as
            // given, including any starting token it already holds.
            if (previousPage == null) {
                return client.listTestSources(firstRequest);
            }
            // Later pages copy the first request and replace only its token with the one from the
            // previous page.
            return client.listTestSources(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
