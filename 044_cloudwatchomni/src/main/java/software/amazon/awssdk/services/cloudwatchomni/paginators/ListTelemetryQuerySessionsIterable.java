package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryQuerySessionsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryQuerySessionsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.SessionSummary;

/**
 * Represents a paginated list of {@link ListTelemetryQuerySessionsRequest} resources that iterates over the responses of
 * the operation. Each page is an instance of {@link ListTelemetryQuerySessionsResponse}.
 */
public class ListTelemetryQuerySessionsIterable implements SdkIterable<ListTelemetryQuerySessionsResponse> {
    /**
     * Page calls through this client block the iterating thread until the response arrives.
     */
    private final CloudWatchOmniClient client;

    private final ListTelemetryQuerySessionsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListTelemetryQuerySessionsIterable(CloudWatchOmniClient client, ListTelemetryQuerySessionsRequest firstRequest) {
        this.client = client;
        // Every page request is built from this stored request, so each carries the paginator user
        // agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTelemetryQuerySessionsResponseFetcher();
    }

    /**
     * Create an iterator that will automatically fetch next page as needed while iterating. The {@code next()} call of the
     * iterator might block when fetching a new page from the service, because the next page hasn't been retrieved yet.
     *
     * @return An iterator that will make service calls as needed while iterating (might block).
     */
    @Override
    public Iterator<ListTelemetryQuerySessionsResponse> iterator() {
        // Each call returns a fresh iterator beginning at the first page; pages are not cached, so
        // a second pass repeats every service call.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create a synchronous iterable from this iterator that will continue making service calls as needed while iterating.
     * The {@link SdkIterable#stream()} method can be used to create a stream from the iterable.
     *
     * @return A synchronous iterable to iterate on response items synchronously.
     */
    public final SdkIterable<SessionSummary> sessions() {
        // A null page, or one with no session list, contributes no sessions rather than failing,
        // and iteration continues with the next page.
        Function<ListTelemetryQuerySessionsResponse, Iterator<SessionSummary>> getIterator = r -> {
            if (r == null || r.sessions() == null) {
                return Collections.emptyIterator();
            }
            return r.sessions().iterator();
        };
        // Backed by this iterable, so each new pass over the sessions starts again from the first
        // page.
        return PaginatedItemsIterable.<ListTelemetryQuerySessionsResponse, SessionSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListTelemetryQuerySessionsResponseFetcher implements SyncPageFetcher<ListTelemetryQuerySessionsResponse> {
        @Override
        public boolean hasNextPage(ListTelemetryQuerySessionsResponse previousPage) {
            // Called only with a received page; iteration stops once that page lacks a usable next
            // token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTelemetryQuerySessionsResponse nextPage(ListTelemetryQuerySessionsResponse previousPage) {
            // A null previous page means nothing has been fetched, so the first request is sent as
            // stored.
            if (previousPage == null) {
                return client.listTelemetryQuerySessions(firstRequest);
            }
            // Only the token is swapped in; all other first-request parameters repeat on later
            // pages.
            return client.listTelemetryQuerySessions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
