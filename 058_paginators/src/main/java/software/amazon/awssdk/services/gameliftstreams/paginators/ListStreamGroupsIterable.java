package software.amazon.awssdk.services.gameliftstreams.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.gameliftstreams.GameLiftStreamsClient;
import software.amazon.awssdk.services.gameliftstreams.internal.UserAgentUtils;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamGroupsRequest;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamGroupsResponse;
import software.amazon.awssdk.services.gameliftstreams.model.StreamGroupSummary;

/**
 * Represents the output for a <code>ListStreamGroups</code> operation.
 *
 * When an instance of this class is created, no service calls are made yet and so there is no guarantee that the
 * request is valid. As you iterate through the iterable, SDK will start lazily loading response pages by making service
 * calls until there are no pages left or your iteration stops. If there are errors in your request, you will see the
 * failures only after you start iterating through the iterable.
 */
public class ListStreamGroupsIterable implements SdkIterable<ListStreamGroupsResponse> {

    private final GameLiftStreamsClient client;

    private final ListStreamGroupsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListStreamGroupsIterable(GameLiftStreamsClient client, ListStreamGroupsRequest firstRequest) {
        this.client = client;
        // The user agent is applied once here. All following page requests are copies of
        // firstRequest made with toBuilder, so they carry it too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListStreamGroupsResponseFetcher();

    }

    @Override
    public Iterator<ListStreamGroupsResponse> iterator() {
        // A new iterator is built on every call. A second pass therefore starts from the first
        // page and issues the service calls again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from this paginator which only iterates over {@link StreamGroupSummary} objects.
     *
     * @return An iterable that can traverse the underlying pages one item at a time.
     */
    public final SdkIterable<StreamGroupSummary> items() {
        // A null page or null items list maps to an empty iterator. Such a page contributes
        // nothing instead of breaking the item traversal.
        java.util.function.Function<ListStreamGroupsResponse, Iterator<StreamGroupSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return java.util.Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListStreamGroupsResponse, StreamGroupSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    /**
     * Builds each next call from the page just read. The same instance serves every iterator
     * created by this object.
     */
    private class ListStreamGroupsResponseFetcher implements SyncPageFetcher<ListStreamGroupsResponse> {

        @Override
        public boolean hasNextPage(ListStreamGroupsResponse previousPage) {
            // Only the token in the last response decides whether another call is made. No
            // nextToken means that page was the last.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListStreamGroupsResponse nextPage(ListStreamGroupsResponse previousPage) {
            // A null previous page means no call has been made yet, so the first request is used
            // exactly as given.
            if (previousPage == null) {
                return client.listStreamGroups(firstRequest);
            }
            // Every later page reuses all fields of the first request and changes only nextToken,
            // taking it from the page just read.
            return client.listStreamGroups(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
