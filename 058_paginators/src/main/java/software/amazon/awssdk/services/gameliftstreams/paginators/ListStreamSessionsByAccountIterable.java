package software.amazon.awssdk.services.gameliftstreams.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.gameliftstreams.GameLiftStreamsClient;
import software.amazon.awssdk.services.gameliftstreams.internal.UserAgentUtils;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamSessionsByAccountRequest;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamSessionsByAccountResponse;
import software.amazon.awssdk.services.gameliftstreams.model.StreamSessionSummary;

/**
 * Represents the output for a <code>ListStreamSessionsByAccount</code> operation.
 *
 * When an instance of this class is created, no service calls are made yet and so there is no guarantee that the
 * request is valid. As you iterate through the iterable, SDK will start lazily loading response pages by making service
 * calls until there are no pages left or your iteration stops. If there are errors in your request, you will see the
 * failures only after you start iterating through the iterable.
 */
public class ListStreamSessionsByAccountIterable implements SdkIterable<ListStreamSessionsByAccountResponse> {

    private final GameLiftStreamsClient client;

    private final ListStreamSessionsByAccountRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListStreamSessionsByAccountIterable(GameLiftStreamsClient client,
                                               ListStreamSessionsByAccountRequest firstRequest) {
        this.client = client;
        // The user agent is applied once to the first request. Every later request is derived from
        // firstRequest through toBuilder, so each page call carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListStreamSessionsByAccountResponseFetcher();

    }

    @Override
    public Iterator<ListStreamSessionsByAccountResponse> iterator() {
        // A fresh iterator is returned on each call. Iterating this object again starts over at
        // the first page and sends the service calls again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from this paginator which only iterates over {@link StreamSessionSummary} objects.
     *
     * @return An iterable that can traverse the underlying pages one item at a time.
     */
    public final SdkIterable<StreamSessionSummary> items() {
        // If a page is null or its items list is null, an empty iterator is used. The traversal
        // moves on to the next page instead of failing.
        java.util.function.Function<ListStreamSessionsByAccountResponse, Iterator<StreamSessionSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return java.util.Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListStreamSessionsByAccountResponse, StreamSessionSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    /**
     * Derives the next service call from the page just read. The single instance is shared by all
     * iterators created from this object.
     */
    private class ListStreamSessionsByAccountResponseFetcher implements
            SyncPageFetcher<ListStreamSessionsByAccountResponse> {

        @Override
        public boolean hasNextPage(ListStreamSessionsByAccountResponse previousPage) {
            // Whether another call is made depends only on the token in the last response. A
            // response without nextToken ends the paging.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListStreamSessionsByAccountResponse nextPage(ListStreamSessionsByAccountResponse previousPage) {
            // A null previous page means this is the first fetch, so the first request is sent as
            // given.
            if (previousPage == null) {
                return client.listStreamSessionsByAccount(firstRequest);
            }
            // Later pages carry over every field of the first request and replace only nextToken,
            // using the value just returned by the service.
            return client
                    .listStreamSessionsByAccount(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
