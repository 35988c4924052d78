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
import software.amazon.awssdk.services.cloudwatchomni.model.Field;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryFieldsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryFieldsResponse;

/**
 * Represents a paginated list of {@link ListTelemetryFieldsRequest} resources that iterates over the responses of
 * the operation. Each page is an instance of {@link ListTelemetryFieldsResponse}.
 */
public class ListTelemetryFieldsIterable implements SdkIterable<ListTelemetryFieldsResponse> {
    /**
     * Calls through this client block the iterating thread until the page arrives.
     */
    private final CloudWatchOmniClient client;

    private final ListTelemetryFieldsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListTelemetryFieldsIterable(CloudWatchOmniClient client, ListTelemetryFieldsRequest firstRequest) {
        this.client = client;
        // All page requests are built from this stored request, so each carries the paginator user
        // agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListTelemetryFieldsResponseFetcher();
    }

    /**
     * Create an iterator that will automatically fetch next page as needed while iterating. The {@code next()} call of the
     * iterator might block when fetching a new page from the service, because the next page hasn't been retrieved yet.
     *
     * @return An iterator that will make service calls as needed while iterating (might block).
     */
    @Override
    public Iterator<ListTelemetryFieldsResponse> iterator() {
        // Every call returns a new iterator that starts at the first page; pages are not cached,
        // so iterating twice repeats the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create a synchronous iterable from this iterator that will continue making service calls as needed while iterating.
     * The {@link SdkIterable#stream()} method can be used to create a stream from the iterable.
     *
     * @return A synchronous iterable to iterate on response items synchronously.
     */
    public final SdkIterable<Field> fields() {
        // A null page or a page without a field list yields no fields instead of failing, and
        // iteration moves on to the next page.
        Function<ListTelemetryFieldsResponse, Iterator<Field>> getIterator = r -> {
            if (r == null || r.fields() == null) {
                return Collections.emptyIterator();
            }
            return r.fields().iterator();
        };
        // Backed by this iterable, so each new iteration over the fields re-fetches from the first
        // page.
        return PaginatedItemsIterable.<ListTelemetryFieldsResponse, Field> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListTelemetryFieldsResponseFetcher implements SyncPageFetcher<ListTelemetryFieldsResponse> {
        @Override
        public boolean hasNextPage(ListTelemetryFieldsResponse previousPage) {
            // Called only with a received page; a missing next token ends iteration.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListTelemetryFieldsResponse nextPage(ListTelemetryFieldsResponse previousPage) {
            // Null means no page has been fetched yet, so the first request is sent as stored.
            if (previousPage == null) {
                return client.listTelemetryFields(firstRequest);
            }
            // Only the token changes; the other parameters of the first request are kept for every
            // later page.
            return client.listTelemetryFields(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
