/*
 * Turns the describeLogGroups operation into an iterable of response pages and, through
 * logGroups(), an iterable of the log groups inside them. Paging state lives only in the
 * responses. The inner fetcher asks whether a page has a nextToken, and it builds the next request
 * by copying firstRequest with that token set. The client and first request are fixed at
 * construction and read by every fetch.
 */
package software.amazon.awssdk.services.cloudwatchlogs.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeLogGroupsRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeLogGroupsResponse;
import software.amazon.awssdk.services.cloudwatchlogs.model.LogGroup;

/**
 * Paginator for the {@link CloudWatchLogsClient#describeLogGroups} operation.
 */
public final class DescribeLogGroupsPaginator implements SdkIterable<DescribeLogGroupsResponse> {
    private final CloudWatchLogsClient client;

    private final DescribeLogGroupsRequest firstRequest;

    /**
     * Declared with the raw NextPageFetcher type, so the response iterator built from it is
     * unchecked.
     */
    private final NextPageFetcher nextPageFetcher;

    public DescribeLogGroupsPaginator(CloudWatchLogsClient client, DescribeLogGroupsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.nextPageFetcher = new DescribeLogGroupsResponseFetcher();
    }

    @Override
    public Iterator<DescribeLogGroupsResponse> iterator() {
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    public SdkIterable<LogGroup> logGroups() {
        // Gives the item view each page's log group list; a null page maps to a null iterator
        // instead of throwing.
        Function<DescribeLogGroupsResponse, Iterator<LogGroup>> getIterator = response -> response != null ? response
                .logGroups().iterator() : null;
        return (SdkIterable<LogGroup>) new PaginatedItemsIterable(this, getIterator);
    }

    private class DescribeLogGroupsResponseFetcher implements NextPageFetcher<DescribeLogGroupsResponse> {
        @Override
        public boolean hasNextPage(DescribeLogGroupsResponse previousPage) {
            return previousPage.nextToken() != null;
        }

        @Override
        public DescribeLogGroupsResponse nextPage(DescribeLogGroupsResponse previousPage) {
            // Null means no page has been fetched yet, so the first call sends the caller's
            // request exactly as given.
            if (previousPage == null) {
                return client.describeLogGroups(firstRequest);
            }
            return client.describeLogGroups(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
