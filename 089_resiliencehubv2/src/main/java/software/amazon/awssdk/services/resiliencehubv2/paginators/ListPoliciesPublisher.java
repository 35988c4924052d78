/*
 * Offers the policy pages from the async client as a reactive publisher, with a flattened stream
 * of single policy summaries. A subscriber receives a ResponsesSubscription wrapped around the
 * inner fetcher, and the subscription requests pages from it on demand. The first request is the
 * stored one, and each follow-up resends it with the previous page's next token. hasNextPage stops
 * the run once no usable token is returned. The client and the stored request are shared by all
 * subscriptions, and nothing else carries over between pages.
 */
package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPoliciesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPoliciesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.PolicySummary;

public class ListPoliciesPublisher implements SdkPublisher<ListPoliciesResponse> {
    private final Resiliencehubv2AsyncClient client;

    private final ListPoliciesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListPoliciesPublisher(Resiliencehubv2AsyncClient client, ListPoliciesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListPoliciesPublisher(Resiliencehubv2AsyncClient client, ListPoliciesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The request kept here, not the caller's original, is the base of every call this
        // publisher makes.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListPoliciesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListPoliciesResponse> subscriber) {
        // Each new subscriber restarts from the first request with its own subscription, so two
        // subscribers each fetch the full set of pages.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<PolicySummary> policySummaries() {
        // Summaries are emitted page by page in the order returned, each page's list flattened
        // before the next page is used.
        return flatMapIterable(r -> r.policySummaries());
    }

    private class ListPoliciesResponseFetcher implements AsyncPageFetcher<ListPoliciesResponse> {

        @Override
        public boolean hasNextPage(ListPoliciesResponse previousPage) {
            // Expects a fetched page, because it reads that page's token right away.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListPoliciesResponse> nextPage(ListPoliciesResponse previousPage) {
            if (previousPage == null) {
                // No page yet means the first call, so the stored request is sent as it is.
                return client.listPolicies(firstRequest);
            }
            // Only the token is replaced: if page one returns token A, this sends the stored
            // request with nextToken A.
            return client.listPolicies(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
