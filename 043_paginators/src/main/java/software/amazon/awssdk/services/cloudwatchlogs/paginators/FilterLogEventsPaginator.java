/*
 * Runs filterLogEvents across every result page and offers three views: raw responses from
 * iterator(), matching events from events(), and searched log streams from searchedLogStreams().
 * All three rest on one inner fetcher. That fetcher sends firstRequest for the first page and the
 * same request plus the previous nextToken for each later one. Paging ends at the first response
 * without a nextToken.
 */
package software.amazon.awssdk.services.cloudwatchlogs.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.model.FilterLogEventsRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.FilterLogEventsResponse;
import software.amazon.awssdk.services.cloudwatchlogs.model.FilteredLogEvent;
import software.amazon.awssdk.services.cloudwatchlogs.model.SearchedLogStream;

/**
 * Paginator for the {@link CloudWatchLogsClient#filterLogEvents} operation.
 */
public final class FilterLogEventsPaginator implements SdkIterable<FilterLogEventsResponse> {
    private final CloudWatchLogsClient client;

    private final FilterLogEventsRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public FilterLogEventsPaginator(CloudWatchLogsClient client, FilterLogEventsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.nextPageFetcher = new FilterLogEventsResponseFetcher();
    }

    @Override
    public Iterator<FilterLogEventsResponse> iterator() {
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    public SdkIterable<FilteredLogEvent> events() {
        // The events view pulls each page's events list; null pages give null iterators.
        Function<FilterLogEventsResponse, Iterator<FilteredLogEvent>> getIterator = response -> response != null ? response
                .events().iterator() : null;
        return (SdkIterable<FilteredLogEvent>) new PaginatedItemsIterable(this, getIterator);
    }

    public SdkIterable<SearchedLogStream> searchedLogStreams() {
        // A second view over the same paginator that yields searched streams instead of events;
        // nothing in this class caches responses between the two views.
        Function<FilterLogEventsResponse, Iterator<SearchedLogStream>> getIterator = response -> response != null ? response
                .searchedLogStreams().iterator() : null;
        return (SdkIterable<SearchedLogStream>) new PaginatedItemsIterable(this, getIterator);
    }

    private class FilterLogEventsResponseFetcher implements NextPageFetcher<FilterLogEventsResponse> {
        @Override
        public boolean hasNextPage(FilterLogEventsResponse previousPage) {
            // A page with events but no nextToken ends paging, while a page with no events but a
            // token does not.
            return previousPage.nextToken() != null;
        }

        @Override
        public FilterLogEventsResponse nextPage(FilterLogEventsResponse previousPage) {
            if (previousPage == null) {
                return client.filterLogEvents(firstRequest);
            }
            return client.filterLogEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
