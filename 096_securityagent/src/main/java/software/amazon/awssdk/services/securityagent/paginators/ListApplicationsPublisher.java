/*
 * Streams the pages of listApplications from a SecurityAgentAsyncClient to Reactive Streams
 * subscribers. applicationSummaries() streams the ApplicationSummary items within them. A
 * ResponsesSubscription per subscriber calls the inner fetcher, first with no previous page and
 * then with each completed response. The fetcher uses the response's token both to stop and to
 * build the next request. The fetcher keeps nothing between calls.
 */
package software.amazon.awssdk.services.securityagent.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.securityagent.SecurityAgentAsyncClient;
import software.amazon.awssdk.services.securityagent.internal.UserAgentUtils;
import software.amazon.awssdk.services.securityagent.model.ApplicationSummary;
import software.amazon.awssdk.services.securityagent.model.ListApplicationsRequest;
import software.amazon.awssdk.services.securityagent.model.ListApplicationsResponse;

public class ListApplicationsPublisher implements SdkPublisher<ListApplicationsResponse> {

    private final SecurityAgentAsyncClient client;

    private final ListApplicationsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage = false;

    public ListApplicationsPublisher(SecurityAgentAsyncClient client,
                                     ListApplicationsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListApplicationsPublisher(SecurityAgentAsyncClient client,
                                      ListApplicationsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // All pages derive from this returned request, carrying its user agent setting to each
        // one.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListApplicationsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListApplicationsResponse> subscriber) {
        // Each subscriber gets its own subscription and its own run of requests from the first
        // page, paced by its demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                 .nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<ApplicationSummary> applicationSummaries() {
        // Emits each page's application summaries one at a time, in page order.
        return flatMapIterable(r -> r.applicationSummaries());
    }

    private class ListApplicationsResponseFetcher implements AsyncPageFetcher<ListApplicationsResponse> {

        @Override
        public boolean hasNextPage(ListApplicationsResponse previousPage) {
            // A response whose token is not reported available ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListApplicationsResponse> nextPage(ListApplicationsResponse previousPage) {
            if (previousPage == null) {
                // No previous page means the first request is sent as stored.
                return client.listApplications(firstRequest);
            }

            // Only the token differs from the first request. The client's future is returned as is
            // for the subscription to complete.
            return client.listApplications(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
