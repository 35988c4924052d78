/*
 * Streams the pages of the asynchronous list-target-domains call to Reactive Streams subscribers,
 * or flattens them into TargetDomainSummary items. Each subscribe call hands the subscriber a new
 * ResponsesSubscription built around one shared fetcher. That fetcher asks the async client for
 * the first page, then for each following page by resending the first request with the previous
 * page's next token.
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
import software.amazon.awssdk.services.securityagent.model.ListTargetDomainsRequest;
import software.amazon.awssdk.services.securityagent.model.ListTargetDomainsResponse;
import software.amazon.awssdk.services.securityagent.model.TargetDomainSummary;

/**
 * Represents a paginated list of ListTargetDomainsResponse objects.
 */
public class ListTargetDomainsPublisher implements SdkPublisher<ListTargetDomainsResponse> {
    private final SecurityAgentAsyncClient client;

    private final ListTargetDomainsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage = false;

    public ListTargetDomainsPublisher(SecurityAgentAsyncClient client, ListTargetDomainsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListTargetDomainsPublisher(SecurityAgentAsyncClient client, ListTargetDomainsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTargetDomainsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTargetDomainsResponse> subscriber) {
        // Because the fetcher holds no progress of its own, every subscriber gets a separate walk
        // that starts from the first page.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Creates a publisher from this publisher that only returns TargetDomainSummary objects.
     */
    public final SdkPublisher<TargetDomainSummary> targetDomainSummaries() {
        // Each page's summary list is flattened in order, so all items from page one come before
        // those from page two.
        return flatMapIterable(resp -> resp.targetDomainSummaries());
    }

    private class ListTargetDomainsResponseFetcher implements AsyncPageFetcher<ListTargetDomainsResponse> {
        @Override
        public boolean hasNextPage(ListTargetDomainsResponse previousPage) {
            // Paging stops when the previous response has no usable next token; otherwise nextPage
            // is asked for another page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTargetDomainsResponse> nextPage(ListTargetDomainsResponse previousPage) {
            if (previousPage == null) {
                return client.listTargetDomains(firstRequest);
            }

            // Only the token changes between requests, so every other field of the first request
            // is sent again, and the client's future is returned without blocking.
            return client.listTargetDomains(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
