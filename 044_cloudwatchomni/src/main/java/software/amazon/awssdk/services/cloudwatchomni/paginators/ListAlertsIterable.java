/*
 * Pages through a list-alerts call synchronously. iterator() yields whole responses, and items()
 * yields alert summaries drawn from those responses. A private fetcher links the pages: it sends
 * the stored first request, then a copy with the previous page's next token, and reports no
 * further page once that token is missing.
 */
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
import software.amazon.awssdk.services.cloudwatchomni.model.AlertSummary;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAlertsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAlertsResponse;

public class ListAlertsIterable implements SdkIterable<ListAlertsResponse> {
    private final CloudWatchOmniClient client;

    private final ListAlertsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListAlertsIterable(CloudWatchOmniClient client, ListAlertsRequest firstRequest) {
        this.client = client;
        // Stored once and used as the base of every page request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListAlertsResponseFetcher();
    }

    @Override
    public Iterator<ListAlertsResponse> iterator() {
        // No state is kept between calls, so each new iterator re-issues the first request and
        // walks all pages again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<AlertSummary> items() {
        Function<ListAlertsResponse, Iterator<AlertSummary>> getIterator = response -> {
            // Missing pages or item lists become empty iterators, so the flattened item walk skips
            // them instead of failing.
            if (response == null || response.items() == null) {
                return Collections.emptyIterator();
            }
            return response.items().iterator();
        };
        return PaginatedItemsIterable.<ListAlertsResponse, AlertSummary> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListAlertsResponseFetcher implements SyncPageFetcher<ListAlertsResponse> {
        @Override
        public boolean hasNextPage(ListAlertsResponse previousPage) {
            // A page is always present by the time this runs. A null or empty token means the last
            // page was reached.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListAlertsResponse nextPage(ListAlertsResponse previousPage) {
            // With no previous page, the stored request goes out as it is. Otherwise a copy
            // differs only in nextToken. A page ending with token "p2" makes the next request ask
            // for "p2".
            if (previousPage == null) {
                return client.listAlerts(firstRequest);
            }
            return client.listAlerts(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
