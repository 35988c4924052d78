/*
 * Publishes the pages of the asynchronous list-threat-model-job-tasks call to Reactive Streams
 * subscribers, with a second publisher that emits the ThreatModelJobTaskSummary items of those
 * pages one by one. A subscriber's demand is served through a ResponsesSubscription that calls the
 * private fetcher. It calls first with no previous page, then with each received page, until no
 * next token remains.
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
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobTasksRequest;
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobTasksResponse;
import software.amazon.awssdk.services.securityagent.model.ThreatModelJobTaskSummary;

/**
 * Represents a paginated list of ListThreatModelJobTasksResponse objects.
 */
public class ListThreatModelJobTasksPublisher implements SdkPublisher<ListThreatModelJobTasksResponse> {
    private final SecurityAgentAsyncClient client;

    private final ListThreatModelJobTasksRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage = false;

    public ListThreatModelJobTasksPublisher(SecurityAgentAsyncClient client, ListThreatModelJobTasksRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListThreatModelJobTasksPublisher(SecurityAgentAsyncClient client, ListThreatModelJobTasksRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // All page requests derive from this stored request, so what the user-agent helper applies
        // reaches every page.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListThreatModelJobTasksResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListThreatModelJobTasksResponse> subscriber) {
        // A new subscription is made per subscriber, each beginning at the first page, since the
        // shared fetcher tracks no position.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Creates a publisher from this publisher that only returns ThreatModelJobTaskSummary objects.
     */
    public final SdkPublisher<ThreatModelJobTaskSummary> threatModelJobTaskSummaries() {
        // Items keep page order: the whole list of one page is emitted before the next page's
        // list.
        return flatMapIterable(resp -> resp.threatModelJobTaskSummaries());
    }

    private class ListThreatModelJobTasksResponseFetcher implements AsyncPageFetcher<ListThreatModelJobTasksResponse> {
        @Override
        public boolean hasNextPage(ListThreatModelJobTasksResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListThreatModelJobTasksResponse> nextPage(ListThreatModelJobTasksResponse previousPage) {
            // No previous page means the first request is sent as given.
            if (previousPage == null) {
                return client.listThreatModelJobTasks(firstRequest);
            }

            // Returns the client's future directly; the next page carries the token of the page
            // before it and all of the first request's other fields.
            return client.listThreatModelJobTasks(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
