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
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestSummary;

/**
 * Represents a paginated response iterator for {@link Resiliencehubv2Client#listTests(ListTestsRequest)} operation,
 * providing functionality to iterate over all the pages of a response. This class allows you to iterate over different
 * pages of the {@link ListTestsResponse} for paginated service requests. It handles the complexity of managing
 * paginated responses and provides methods for both page-wise and item-wise iteration.
 */
public class ListTestsIterable implements SdkIterable<ListTestsResponse> {
    private final Resiliencehubv2Client client;

    private final ListTestsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Create a new iterable with the responses of the first request.
     *
     * @param client
     *            Service client object used to make request.
     * @param firstRequest
     *            Service request object used to make request.
     */
    public ListTestsIterable(Resiliencehubv2Client client, ListTestsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTestsResponseFetcher();
    }

    @Override
    public Iterator<ListTestsResponse> iterator() {
        // Each call returns a fresh iterator that starts again from the first request, so
        // iterating twice calls the service again from page one.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable for traversing paginated TestSummary items from the ListTests service operation
     * responses.
     * <p>
     * This method handles the pagination automatically, allowing you to iterate through all available TestSummary items
     * without manually managing the underlying API calls. Each iteration may trigger a new API call as needed to
     * retrieve the next page of results.
     *
     * @return An iterable that allows traversing through all TestSummary items
     */
    public final SdkIterable<TestSummary> tests() {
        // A null page or a null tests list yields no items instead of failing, so an empty page is
        // skipped and paging goes on.
        Function<ListTestsResponse, Iterator<TestSummary>> getIterator = response -> {
            if (response != null && response.tests() != null) {
                return response.tests().iterator();
            }
            return Collections.emptyIterator();
        };

        // Items are drawn from this iterable's pages, so item iteration fetches pages lazily as
        // earlier items run out.
        return PaginatedItemsIterable.<ListTestsResponse, TestSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    /**
     * Pages are chained only through nextToken; every other field of the first request is kept the
     * same on each page.
     */
    private class ListTestsResponseFetcher implements SyncPageFetcher<ListTestsResponse> {
        @Override
        public boolean hasNextPage(ListTestsResponse previousPage) {
            // Paging stops once the previous page has no usable output token; previousPage is
            // never null here, since the first page is fetched before this is asked.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTestsResponse nextPage(ListTestsResponse previousPage) {
            // A null previous page marks the first fetch, which sends the request exactly as
            // given, including any starting token it already holds.
            if (previousPage == null) {
                return client.listTests(firstRequest);
            }
            // Later pages copy the first request and replace only its token with the one from the
            // previous page.
            return client.listTests(firstRequest.toBuilder()
                                                .nextToken(previousPage.nextToken())
                                                .build());
        }
    }
}
