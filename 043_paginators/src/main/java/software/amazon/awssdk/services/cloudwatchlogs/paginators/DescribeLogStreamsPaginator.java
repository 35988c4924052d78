/*
 * Exposes describeLogStreams results as an iterable of response pages, or through logStreams() as
 * one flat iterable of log streams. Each new iterator drives the same inner fetcher. The fetcher
 * sends firstRequest for the opening page and, after that, sends a copy of firstRequest carrying
 * the last page's nextToken. A page without a nextToken is treated as the last one.
 */
package software.amazon.awssdk.services.cloudwatchlogs.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeLogStreamsRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeLogStreamsResponse;
import software.amazon.awssdk.services.cloudwatchlogs.model.LogStream;

/**
 * Paginator for the {@link CloudWatchLogsClient#describeLogStreams} operation.
 */
public final class DescribeLogStreamsPaginator implements SdkIterable<DescribeLogStreamsResponse> {
    private final CloudWatchLogsClient client;

    private final DescribeLogStreamsRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public DescribeLogStreamsPaginator(CloudWatchLogsClient client, DescribeLogStreamsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.nextPageFetcher = new DescribeLogStreamsResponseFetcher();
    }

    @Override
    public Iterator<DescribeLogStreamsResponse> iterator() {
        // Returns a fresh iterator on each call; neither this class nor the fetcher keeps page
        // data, so no fetched page is shared between iterators.
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    public SdkIterable<LogStream> logStreams() {
        Function<DescribeLogStreamsResponse, Iterator<LogStream>> getIterator = response -> response != null ? response
                .logStreams().iterator() : null;
        // The cast is unchecked; the element type rests entirely on getIterator returning
        // LogStream iterators.
        return (SdkIterable<LogStream>) new PaginatedItemsIterable(this, getIterator);
    }

    private class DescribeLogStreamsResponseFetcher implements NextPageFetcher<DescribeLogStreamsResponse> {
        @Override
        public boolean hasNextPage(DescribeLogStreamsResponse previousPage) {
            return previousPage.nextToken() != null;
        }

        @Override
        public DescribeLogStreamsResponse nextPage(DescribeLogStreamsResponse previousPage) {
            if (previousPage == null) {
                return client.describeLogStreams(firstRequest);
            }
            // Copies the first request with the prior page's nextToken set, which keeps the
            // caller's filters for each later call.
            return client.describeLogStreams(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
