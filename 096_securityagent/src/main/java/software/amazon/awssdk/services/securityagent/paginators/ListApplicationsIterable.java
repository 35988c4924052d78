/*
 * Iterates synchronously over all pages of listApplications from a SecurityAgentClient.
 * applicationSummaries() exposes the ApplicationSummary items across those pages.
 * PaginatedResponsesIterator asks the inner fetcher for each page, passing the previous response
 * so the fetcher can read its token and decide whether to continue. Requests are made only as the
 * caller iterates.
 */
package software.amazon.awssdk.services.securityagent.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.securityagent.SecurityAgentClient;
import software.amazon.awssdk.services.securityagent.internal.UserAgentUtils;
import software.amazon.awssdk.services.securityagent.model.ApplicationSummary;
import software.amazon.awssdk.services.securityagent.model.ListApplicationsRequest;
import software.amazon.awssdk.services.securityagent.model.ListApplicationsResponse;

public class ListApplicationsIterable implements SdkIterable<ListApplicationsResponse> {

    private final SecurityAgentClient client;

    private final ListApplicationsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListApplicationsIterable(SecurityAgentClient client, ListApplicationsRequest firstRequest) {
        this.client = client;
        // Later pages are built from this returned request, so they keep the paginator user agent
        // setting.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListApplicationsResponseFetcher();
    }

    @Override
    public Iterator<ListApplicationsResponse> iterator() {
        // Each call gives an independent iterator that replays the requests from the first page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<ApplicationSummary> applicationSummaries() {
        Function<ListApplicationsResponse, Iterator<ApplicationSummary>> getIterator =
            response -> {
                // A missing response or list yields no items for that page instead of failing the
                // iteration.
                if (response == null || response.applicationSummaries() == null) {
                    return Collections.emptyIterator();
                }
                return response.applicationSummaries().iterator();
            };

        // This iterable serves as the page source, so item iteration drives the same fetcher and
        // sends the same requests.
        return PaginatedItemsIterable.<ListApplicationsResponse, ApplicationSummary> builder().pagesIterable(this)
                                     .itemIteratorFunction(getIterator).build();
    }

    private class ListApplicationsResponseFetcher implements SyncPageFetcher<ListApplicationsResponse> {

        @Override
        public boolean hasNextPage(ListApplicationsResponse previousPage) {
            // Continues only while PaginatorUtils reports the previous response's token as
            // available.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListApplicationsResponse nextPage(ListApplicationsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page means no page has been fetched yet, so the stored request
                // is sent.
                return client.listApplications(firstRequest);
            }
            // Copies the first request and replaces its next token. For example, token C from page
            // one becomes the nextToken of the second request, and every other field stays as
            // first given.
            return client.listApplications(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
