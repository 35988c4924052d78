/*
 * Iterates the describeSubscriptionFilters operation across all its pages, either as whole
 * responses or, through subscriptionFilters(), as single subscription filters. A private fetcher
 * links the pages. It calls the client with firstRequest when there is no previous page, and
 * otherwise with firstRequest rebuilt around that page's nextToken. It treats any page still
 * holding a token as having a successor.
 */
package software.amazon.awssdk.services.cloudwatchlogs.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeSubscriptionFiltersRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeSubscriptionFiltersResponse;
import software.amazon.awssdk.services.cloudwatchlogs.model.SubscriptionFilter;

/**
 * Paginator for the {@link CloudWatchLogsClient#describeSubscriptionFilters} operation.
 */
public final class DescribeSubscriptionFiltersPaginator implements SdkIterable<DescribeSubscriptionFiltersResponse> {
    private final CloudWatchLogsClient client;

    private final DescribeSubscriptionFiltersRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public DescribeSubscriptionFiltersPaginator(CloudWatchLogsClient client, DescribeSubscriptionFiltersRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        // Created once here and reused by every iterator(); it holds no state beyond the outer
        // client and request.
        this.nextPageFetcher = new DescribeSubscriptionFiltersResponseFetcher();
    }

    @Override
    public Iterator<DescribeSubscriptionFiltersResponse> iterator() {
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    public SdkIterable<SubscriptionFilter> subscriptionFilters() {
        // Null responses map to a null iterator rather than a NullPointerException.
        Function<DescribeSubscriptionFiltersResponse, Iterator<SubscriptionFilter>> getIterator = response -> response != null ? response
                .subscriptionFilters().iterator() : null;
        return (SdkIterable<SubscriptionFilter>) new PaginatedItemsIterable(this, getIterator);
    }

    private class DescribeSubscriptionFiltersResponseFetcher implements NextPageFetcher<DescribeSubscriptionFiltersResponse> {
        @Override
        public boolean hasNextPage(DescribeSubscriptionFiltersResponse previousPage) {
            // Requires a non-null page, since it reads nextToken directly; a page with an empty
            // filter list but a token still counts as having a next page.
            return previousPage.nextToken() != null;
        }

        @Override
        public DescribeSubscriptionFiltersResponse nextPage(DescribeSubscriptionFiltersResponse previousPage) {
            if (previousPage == null) {
                return client.describeSubscriptionFilters(firstRequest);
            }
            return client.describeSubscriptionFilters(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
