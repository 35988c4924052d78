package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryQuerySessionsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryQuerySessionsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.SessionSummary;

/**
 * A paginated subscription of {@link ListTelemetryQuerySessionsResponse} pages backed by the
 * {@link CloudWatchOmniAsyncClient#listTelemetryQuerySessions(software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryQuerySessionsRequest)}
 * operation.
 * <p>
 * This is a convenience wrapper around {@link ListTelemetryQuerySessionsResponse} pages that allow you to do a for-each-style
 * iteration over page responses.
 * <p>
 * Pages will be retrieved from the service as needed, following the next token of each response.
 *
 * @see #subscribe(Subscriber)
 */
public class ListTelemetryQuerySessionsPublisher implements SdkPublisher<ListTelemetryQuerySessionsResponse> {
    /**
     * Client used for every page call; no call happens until a subscriber requests pages.
     */
    private final CloudWatchOmniAsyncClient client;

    private final ListTelemetryQuerySessionsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListTelemetryQuerySessionsPublisher(CloudWatchOmniAsyncClient client, ListTelemetryQuerySessionsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListTelemetryQuerySessionsPublisher(CloudWatchOmniAsyncClient client, ListTelemetryQuerySessionsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // All page requests derive from this stored request, so every call made here carries the
        // paginator user agent applied now.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        // The fetcher holds only the client and first request, so a single instance serves all
        // subscriptions.
        this.nextPageFetcher = new ListTelemetryQuerySessionsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTelemetryQuerySessionsResponse> subscriber) {
        // Every subscriber gets its own subscription, which restarts at the first page and issues
        // its own calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Create a publisher of the sessions of all response pages, making service calls as needed.
     *
     * @return A publisher of the response sessions.
     */
    public final SdkPublisher<SessionSummary> sessions() {
        // Sessions are emitted page by page in the order pages arrive.
        return flatMapIterable(response -> response.sessions());
    }

    private class ListTelemetryQuerySessionsResponseFetcher implements AsyncPageFetcher<ListTelemetryQuerySessionsResponse> {
        @Override
        public boolean hasNextPage(ListTelemetryQuerySessionsResponse previousPage) {
            // Called only with a page already received; a missing next token ends paging.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTelemetryQuerySessionsResponse> nextPage(ListTelemetryQuerySessionsResponse previousPage) {
            // Null means no page has been fetched yet, so the stored first request goes out
            // unchanged.
            if (previousPage == null) {
                return client.listTelemetryQuerySessions(firstRequest);
            }
            // Keeps the first request's parameters and replaces only the token.
            return client.listTelemetryQuerySessions(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
