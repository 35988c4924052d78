package software.amazon.awssdk.services.gameliftstreams.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.gameliftstreams.GameLiftStreamsClient;
import software.amazon.awssdk.services.gameliftstreams.internal.UserAgentUtils;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamSessionsRequest;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamSessionsResponse;
import software.amazon.awssdk.services.gameliftstreams.model.StreamSessionSummary;

/**
 * Represents the output for a <code>ListStreamSessions</code> operation.
 *
 * When an instance of this class is created, no service calls are made yet and so there is no guarantee that the
 * request is valid. As you iterate through the iterable, SDK will start lazily loading response pages by making service
 * calls until there are no pages left or your iteration stops. If there are errors in your request, you will see the
 * failures only after you start iterating through the iterable.
 */
public class ListStreamSessionsIterable implements SdkIterable<ListStreamSessionsResponse> {

    private final GameLiftStreamsClient client;

    private final ListStreamSessionsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListStreamSessionsIterable(GameLiftStreamsClient client, ListStreamSessionsRequest firstRequest) {
        this.client = client;
        // The user agent is applied once here. Since every later page request is built from
        // firstRequest with toBuilder, all of them carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListStreamSessionsResponseFetcher();

    }

    @Override
    public Iterator<ListStreamSessionsResponse> iterator() {
        // Each call yields a new iterator starting before the first page. Iterating twice
        // therefore repeats every service call from the beginning.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from this paginator which only iterates over {@link StreamSessionSummary} objects.
     *
     * @return An iterable that can traverse the underlying pages one item at a time.
     */
    public final SdkIterable<StreamSessionSummary> items() {
        // A null page or a null items list becomes an empty iterator. That page is passed over
        // rather than failing the traversal of items.
        java.util.function.Function<ListStreamSessionsResponse, Iterator<StreamSessionSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return java.util.Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListStreamSessionsResponse, StreamSessionSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    /**
     * Builds the next call from the page just read. The same instance is used by every iterator
     * this object creates.
     */
    private class ListStreamSessionsResponseFetcher implements SyncPageFetcher<ListStreamSessionsResponse> {

        @Override
        public boolean hasNextPage(ListStreamSessionsResponse previousPage) {
            // Paging goes on only while the last response holds a nextToken. When it has none,
            // iteration ends after that page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListStreamSessionsResponse nextPage(ListStreamSessionsResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the first request goes
            // out exactly as given.
            if (previousPage == null) {
                return client.listStreamSessions(firstRequest);
            }
            // Each later page keeps all fields of the first request and replaces only nextToken,
            // using the token from the page just read.
            return client.listStreamSessions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
