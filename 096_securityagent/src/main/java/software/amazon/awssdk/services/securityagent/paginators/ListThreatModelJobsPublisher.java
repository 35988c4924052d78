/*
 * Feeds the pages of the asynchronous list-threat-model-jobs call to Reactive Streams subscribers
 * and offers a derived publisher of single ThreatModelJobSummary items. On subscribe, a
 * ResponsesSubscription takes over and drives the private fetcher, which returns futures from the
 * async client. The fetcher uses the first request for the opening page, then copies of it holding
 * each page's next token.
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
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobsRequest;
import software.amazon.awssdk.services.securityagent.model.ListThreatModelJobsResponse;
import software.amazon.awssdk.services.securityagent.model.ThreatModelJobSummary;

/**
 * Represents a paginated list of ListThreatModelJobsResponse objects.
 */
public class ListThreatModelJobsPublisher implements SdkPublisher<ListThreatModelJobsResponse> {
    private final SecurityAgentAsyncClient client;

    private final ListThreatModelJobsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage = false;

    public ListThreatModelJobsPublisher(SecurityAgentAsyncClient client, ListThreatModelJobsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListThreatModelJobsPublisher(SecurityAgentAsyncClient client, ListThreatModelJobsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // Stored once and reused as the template for every page request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListThreatModelJobsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListThreatModelJobsResponse> subscriber) {
        // The subscriber receives its subscription here, and pages are fetched only through that
        // subscription, each one starting from the first page.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Creates a publisher from this publisher that only returns ThreatModelJobSummary objects.
     */
    public final SdkPublisher<ThreatModelJobSummary> threatModelJobSummaries() {
        // Each response's list is flattened, so subscribers see items rather than pages, in page
        // order.
        return flatMapIterable(resp -> resp.threatModelJobSummaries());
    }

    private class ListThreatModelJobsResponseFetcher implements AsyncPageFetcher<ListThreatModelJobsResponse> {
        @Override
        public boolean hasNextPage(ListThreatModelJobsResponse previousPage) {
            // Decides from the latest page alone whether more remain; with no usable next token
            // the stream ends.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListThreatModelJobsResponse> nextPage(ListThreatModelJobsResponse previousPage) {
            if (previousPage == null) {
                return client.listThreatModelJobs(firstRequest);
            }

            // Only the next token differs from the first request, so any other fields set by the
            // caller apply to every page.
            return client.listThreatModelJobs(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
