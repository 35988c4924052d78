/*
 * Exposes a paged list-alerts call as an asynchronous publisher of responses. A subscriber
 * receives a ResponsesSubscription that asks the shared fetcher for pages on demand. Each fetch
 * reuses the stored first request, adding the prior page's next token after the first page, and
 * the flow ends once no token is returned.
 */
package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.AlertSummary;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAlertsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAlertsResponse;

public class ListAlertsPublisher implements SdkPublisher<ListAlertsResponse> {
    private final CloudWatchOmniAsyncClient client;

    private final ListAlertsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListAlertsPublisher(CloudWatchOmniAsyncClient client, ListAlertsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListAlertsPublisher(CloudWatchOmniAsyncClient client, ListAlertsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Later requests are derived from this adjusted copy, so its settings apply to every page.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListAlertsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListAlertsResponse> subscriber) {
        // A new subscription is made for each subscriber, so several subscribers each trigger
        // their own full sequence of calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<AlertSummary> items() {
        // Maps each response to its alert summaries, giving a publisher of items instead of pages.
        return flatMapIterable(response -> response.items());
    }

    private class ListAlertsResponseFetcher implements AsyncPageFetcher<ListAlertsResponse> {
        @Override
        public boolean hasNextPage(ListAlertsResponse previousPage) {
            // Expects the page that was just received. A null or empty token ends the sequence.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAlertsResponse> nextPage(ListAlertsResponse previousPage) {
            // The first fetch passes firstRequest untouched. Each later fetch copies it with the
            // new token. A response holding "n1" is followed by a request whose nextToken is "n1".
            if (previousPage == null) {
                return client.listAlerts(firstRequest);
            }
            return client.listAlerts(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
