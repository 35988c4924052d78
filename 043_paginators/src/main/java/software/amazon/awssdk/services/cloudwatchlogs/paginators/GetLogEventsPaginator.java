/*
 * Pages through getLogEvents results as responses or, through events(), as single output log
 * events. Unlike most operations, this one is chained by nextForwardToken. The fetcher checks that
 * token to decide whether more pages exist and copies it into the next request's nextToken field.
 * Every later request is otherwise the caller's firstRequest unchanged, and the client and request
 * are fixed when the paginator is built.
 */
package software.amazon.awssdk.services.cloudwatchlogs.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.model.GetLogEventsRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.GetLogEventsResponse;
import software.amazon.awssdk.services.cloudwatchlogs.model.OutputLogEvent;

/**
 * Paginator for the {@link CloudWatchLogsClient#getLogEvents} operation.
 */
public final class GetLogEventsPaginator implements SdkIterable<GetLogEventsResponse> {
    private final CloudWatchLogsClient client;

    private final GetLogEventsRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public GetLogEventsPaginator(CloudWatchLogsClient client, GetLogEventsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.nextPageFetcher = new GetLogEventsResponseFetcher();
    }

    @Override
    public Iterator<GetLogEventsResponse> iterator() {
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    public SdkIterable<OutputLogEvent> events() {
        // Maps each page to its events list, or to null when the page itself is null.
        Function<GetLogEventsResponse, Iterator<OutputLogEvent>> getIterator = response -> response != null ? response.events()
                .iterator() : null;
        return (SdkIterable<OutputLogEvent>) new PaginatedItemsIterable(this, getIterator);
    }

    private class GetLogEventsResponseFetcher implements NextPageFetcher<GetLogEventsResponse> {
        @Override
        public boolean hasNextPage(GetLogEventsResponse previousPage) {
            // Tests nextForwardToken, the same token that nextPage sends, so the stop check and
            // the follow-up request always agree.
            return previousPage.nextForwardToken() != null;
        }

        @Override
        public GetLogEventsResponse nextPage(GetLogEventsResponse previousPage) {
            if (previousPage == null) {
                return client.getLogEvents(firstRequest);
            }
            // The response's forward token goes into the request's nextToken field, and all other
            // settings come from the first request.
            return client.getLogEvents(
                    firstRequest.toBuilder().nextToken(previousPage.nextForwardToken()).build());
        }
    }
}
