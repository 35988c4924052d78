package software.amazon.awssdk.services.gameliftstreams.paginators;

import java.util.Iterator;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.gameliftstreams.GameLiftStreamsClient;
import software.amazon.awssdk.services.gameliftstreams.internal.UserAgentUtils;
import software.amazon.awssdk.services.gameliftstreams.model.ApplicationSummary;
import software.amazon.awssdk.services.gameliftstreams.model.ListApplicationsRequest;
import software.amazon.awssdk.services.gameliftstreams.model.ListApplicationsResponse;

/**
 * Represents the output for a <code>ListApplications</code> operation.
 *
 * When an instance of this class is created, no service calls are made yet and so there is no guarantee that the
 * request is valid. As you iterate through the iterable, SDK will start lazily loading response pages by making service
 * calls until there are no pages left or your iteration stops. If there are errors in your request, you will see the
 * failures only after you start iterating through the iterable.
 */
public class ListApplicationsIterable implements SdkIterable<ListApplicationsResponse> {

    private final GameLiftStreamsClient client;

    private final ListApplicationsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListApplicationsIterable(GameLiftStreamsClient client, ListApplicationsRequest firstRequest) {
        this.client = client;
        // The user agent is applied once here. Every later page request is built from firstRequest
        // with toBuilder, so all pages carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListApplicationsResponseFetcher();

    }

    @Override
    public Iterator<ListApplicationsResponse> iterator() {
        // Each call builds a new iterator. Iterating this object a second time starts again from
        // the first page and repeats the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from this paginator which only iterates over {@link ApplicationSummary} objects.
     *
     * @return An iterable that can traverse the underlying pages one item at a time.
     */
    public final SdkIterable<ApplicationSummary> items() {
        // A null page, or a page whose items are null, yields an empty iterator. Such a page is
        // skipped rather than failing the item traversal.
        java.util.function.Function<ListApplicationsResponse, Iterator<ApplicationSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return java.util.Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListApplicationsResponse, ApplicationSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    /**
     * Turns the page just read into the call for the next one. This one instance is shared by
     * every iterator this object hands out.
     */
    private class ListApplicationsResponseFetcher implements SyncPageFetcher<ListApplicationsResponse> {

        @Override
        public boolean hasNextPage(ListApplicationsResponse previousPage) {
            // The returned token alone decides whether to go on. When the service sends no
            // nextToken, paging stops after this page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListApplicationsResponse nextPage(ListApplicationsResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the first request is
            // sent as given.
            if (previousPage == null) {
                return client.listApplications(firstRequest);
            }
            // Later pages keep every field of the first request and replace only nextToken, using
            // the token from the page just read.
            return client.listApplications(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
