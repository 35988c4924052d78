/*
 * Pages through describeMetricFilters so a caller can iterate whole responses or, through
 * metricFilters(), the individual metric filters. The inner fetcher is the only place that talks
 * to the client. It sends firstRequest first, then that request rebuilt with the last page's
 * nextToken, and it stops offering pages once a response has no token. Both views share one
 * fetcher built at construction.
 */
package software.amazon.awssdk.services.cloudwatchlogs.paginators;

import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.NextPageFetcher;
import software.amazon.awssdk.core.pagination.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.SdkIterable;
import software.amazon.awssdk.services.cloudwatchlogs.CloudWatchLogsClient;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeMetricFiltersRequest;
import software.amazon.awssdk.services.cloudwatchlogs.model.DescribeMetricFiltersResponse;
import software.amazon.awssdk.services.cloudwatchlogs.model.MetricFilter;

/**
 * Paginator for the {@link CloudWatchLogsClient#describeMetricFilters} operation.
 */
public final class DescribeMetricFiltersPaginator implements SdkIterable<DescribeMetricFiltersResponse> {
    private final CloudWatchLogsClient client;

    private final DescribeMetricFiltersRequest firstRequest;

    private final NextPageFetcher nextPageFetcher;

    public DescribeMetricFiltersPaginator(CloudWatchLogsClient client, DescribeMetricFiltersRequest firstRequest) {
        this.client = client;
        this.firstRequest = firstRequest;
        this.nextPageFetcher = new DescribeMetricFiltersResponseFetcher();
    }

    @Override
    public Iterator<DescribeMetricFiltersResponse> iterator() {
        return new PaginatedResponsesIterator(nextPageFetcher);
    }

    public SdkIterable<MetricFilter> metricFilters() {
        // Each response's metricFilters list becomes that page's iterator; a null response gives
        // null instead of failing.
        Function<DescribeMetricFiltersResponse, Iterator<MetricFilter>> getIterator = response -> response != null ? response
                .metricFilters().iterator() : null;
        return (SdkIterable<MetricFilter>) new PaginatedItemsIterable(this, getIterator);
    }

    private class DescribeMetricFiltersResponseFetcher implements NextPageFetcher<DescribeMetricFiltersResponse> {
        @Override
        public boolean hasNextPage(DescribeMetricFiltersResponse previousPage) {
            // The only stop condition is a page whose nextToken is null; with pages of 50, 50 and
            // 12 filters where only the last has no token, 112 filters come out over three calls.
            return previousPage.nextToken() != null;
        }

        @Override
        public DescribeMetricFiltersResponse nextPage(DescribeMetricFiltersResponse previousPage) {
            if (previousPage == null) {
                // First call, no token yet.
                return client.describeMetricFilters(firstRequest);
            }
            return client.describeMetricFilters(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
