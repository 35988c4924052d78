/*
 * Walks the describeDestinations results either page by page or destination by destination across
 * pages, through Java iterables. The private fetcher makes each call from firstRequest and, after
 * the first call, adds the previous page's nextToken. It reports more pages only while that token
 * is non-null. iterator() hands the fetcher to a response iterator, and destinations() builds an
 * item view over this paginator.
 */
package software.amazon.awssdk.services.cloudwatchlogs.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeDestinationsRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeDestinationsResponse;
import software.amazon.awssdk.services.cloudwatchlogs.model.Destination;

/**
 * Paginator for the {@link CloudWatchLogsClient#describeDestinations} operation.
 */
public final class DescribeDestinationsPaginator implements SdkIterable<DescribeDestinationsResponse> {
    private final CloudWatchLogsClient client;

    private final DescribeDestinationsRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public DescribeDestinationsPaginator(CloudWatchLogsClient client, DescribeDestinationsRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        // The fetcher has no fields of its own, so this one instance serves every iterator the
        // paginator returns.
        this.nextPageFetcher = new DescribeDestinationsResponseFetcher();
    }

    @Override
    public Iterator<DescribeDestinationsResponse> iterator() {
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    public SdkIterable<Destination> destinations() {
        Function<DescribeDestinationsResponse, Iterator<Destination>> getIterator = response -> response != null ? response
                .destinations().iterator() : null;
        return (SdkIterable<Destination>) new PaginatedItemsIterable(this, getIterator);
    }

    private class DescribeDestinationsResponseFetcher implements NextPageFetcher<DescribeDestinationsResponse> {
        @Override
        public boolean hasNextPage(DescribeDestinationsResponse previousPage) {
            // Reads the token without a null check, so it needs a page that has already been
            // fetched; three pages where only the third lacks a token mean three calls in all.
            return previousPage.nextToken() != null;
        }

        @Override
        public DescribeDestinationsResponse nextPage(DescribeDestinationsResponse previousPage) {
            if (previousPage == null) {
                return client.describeDestinations(firstRequest);
            }
            // Only the token changes, so the caller's other request settings carry over to every
            // later page.
            return client.describeDestinations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
