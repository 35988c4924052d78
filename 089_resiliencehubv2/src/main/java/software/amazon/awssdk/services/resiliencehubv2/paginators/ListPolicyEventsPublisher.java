/*
 * Publishes policy event pages from the async client to reactive subscribers, and can flatten them
 * into a stream of single events. subscribe gives each subscriber a ResponsesSubscription built on
 * the inner fetcher, which fetches pages as the subscriber asks for them. The first fetch sends
 * the stored request. Each later fetch copies that request with the previous page's next token,
 * until a page lacks a usable token. The client and the stored request are shared by all
 * subscriptions, and no page position is kept outside each subscription.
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
import software.amazon.awssdk.services.resiliencehubv2.model.ListPolicyEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPolicyEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.PolicyEvent;

public class ListPolicyEventsPublisher implements SdkPublisher<ListPolicyEventsResponse> {
    private final Resiliencehubv2AsyncClient client;

    private final ListPolicyEventsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListPolicyEventsPublisher(Resiliencehubv2AsyncClient client, ListPolicyEventsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListPolicyEventsPublisher(Resiliencehubv2AsyncClient client, ListPolicyEventsRequest firstRequest,
                                      boolean isLastPage) {
        this.client = client;
        // The returned request is what all calls are built from, first page and follow-ups alike.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListPolicyEventsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListPolicyEventsResponse> subscriber) {
        // Each subscription keeps its own position over the shared fetcher, so every subscriber
        // pulls the pages again from the first request.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<PolicyEvent> events() {
        // Events arrive in page order: all of page one, then all of page two, and so on.
        return flatMapIterable(r -> r.events());
    }

    private class ListPolicyEventsResponseFetcher implements AsyncPageFetcher<ListPolicyEventsResponse> {

        @Override
        public boolean hasNextPage(ListPolicyEventsResponse previousPage) {
            // Called only with a fetched page, since it reads that page's token directly.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListPolicyEventsResponse> nextPage(ListPolicyEventsResponse previousPage) {
            if (previousPage == null) {
                // Without a previous page this is the start, so the stored request is sent
                // unchanged.
                return client.listPolicyEvents(firstRequest);
            }
            // The copy keeps every field but the token: if page one returns token A, this call
            // carries nextToken A.
            return client.listPolicyEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
