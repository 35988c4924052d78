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
import software.amazon.awssdk.services.resiliencehubv2.model.ListUserJourneysRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListUserJourneysResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UserJourneySummary;

/**
 * Represents a paginated response iterator for {@link Resiliencehubv2Client#listUserJourneys(ListUserJourneysRequest)}
 * operation, providing functionality to iterate over all the pages of a response. This class allows you to iterate over
 * different pages of the {@link ListUserJourneysResponse} for paginated service requests. It handles the complexity of
 * managing paginated responses and provides methods for both page-wise and item-wise iteration.
 */
public class ListUserJourneysIterable implements SdkIterable<ListUserJourneysResponse> {
    private final Resiliencehubv2Client client;

    private final ListUserJourneysRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    /**
     * Create a new iterable with the responses of the first request.
     *
     * @param client
     *            Service client object used to make request.
     * @param firstRequest
     *            Service request object used to make request.
     */
    public ListUserJourneysIterable(Resiliencehubv2Client client, ListUserJourneysRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListUserJourneysResponseFetcher();
    }

    @Override
    public Iterator<ListUserJourneysResponse> iterator() {
        // Each call returns a fresh iterator that starts again from the first request, so
        // iterating twice calls the service again from page one.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Creates an iterable for traversing paginated UserJourneySummary items from the ListUserJourneys
     * service operation responses.
     * <p>
     * This method handles the pagination automatically, allowing you to iterate through all available
     * UserJourneySummary items without manually managing the underlying API calls. Each iteration
     * may trigger a new API call as needed to retrieve the next page of results.
     *
     * @return An iterable that allows traversing through all UserJourneySummary items
     */
    public final SdkIterable<UserJourneySummary> userJourneySummaries() {
        // A null page or a null summary list yields no items instead of failing, so an empty page
        // is skipped and paging goes on.
        Function<ListUserJourneysResponse, Iterator<UserJourneySummary>> getIterator = response -> {
            if (response != null && response.userJourneySummaries() != null) {
                return response.userJourneySummaries().iterator();
            }
            return Collections.emptyIterator();
        };

        // Items are drawn from this iterable's pages, so item iteration fetches pages lazily as
        // earlier items run out.
        return PaginatedItemsIterable.<ListUserJourneysResponse, UserJourneySummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    /**
     * Pages are chained only through nextToken; every other field of the first request is kept the
     * same on each page.
     */
    private class ListUserJourneysResponseFetcher implements SyncPageFetcher<ListUserJourneysResponse> {
        @Override
        public boolean hasNextPage(ListUserJourneysResponse previousPage) {
            // Paging stops once the previous page has no usable output token; previousPage is
            // never null here, since the first page is fetched before this is asked.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListUserJourneysResponse nextPage(ListUserJourneysResponse previousPage) {
            // A null previous page marks the first fetch, which sends the request exactly as
            // given, including any starting token it already holds.
            if (previousPage == null) {
                return client.listUserJourneys(firstRequest);
            }
            // Later pages copy the first request and replace only its token with the one from the
            // previous page.
            return client.listUserJourneys(firstRequest.toBuilder()
                                                       .nextToken(previousPage.nextToken())
                                                       .build());
        }
    }
}
