/*
 * Delivers resource-policy listing pages to reactive-streams subscribers, requesting each page
 * from the async client on demand. The first page comes from the stored request. Each later page
 * comes from a copy of that request with the prior page's continuation token set. A subscription
 * stops asking once a page returns no available token. policySummaries turns the page stream into
 * a stream of individual policy summaries.
 */
package software.amazon.awssdk.services.eventbridgev2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.eventbridgev2.EventBridgeV2AsyncClient;
import software.amazon.awssdk.services.eventbridgev2.internal.UserAgentUtils;
import software.amazon.awssdk.services.eventbridgev2.model.ListResourcePoliciesRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListResourcePoliciesResponse;
import software.amazon.awssdk.services.eventbridgev2.model.ResourcePolicySummary;

/**
 * Represents a paginated list of ListResourcePolicies results that can be iterated on by subscribing to a publisher
 * implementation. The pages are retrieved by making separate calls
 * on demand.
 * <p>
 * This is a convenience wrapper class around {@link ListResourcePoliciesResponse}
 * objects; each page is delivered through {@link Subscriber#onNext(Object)}.
 */
public class ListResourcePoliciesPublisher implements SdkPublisher<ListResourcePoliciesResponse> {
    private final EventBridgeV2AsyncClient client;

    private final ListResourcePoliciesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListResourcePoliciesPublisher(EventBridgeV2AsyncClient client, ListResourcePoliciesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListResourcePoliciesPublisher(EventBridgeV2AsyncClient client, ListResourcePoliciesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Marking the request here means the first call and every token-carrying copy of it report
        // paginator use in the user agent.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListResourcePoliciesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListResourcePoliciesResponse> subscriber) {
            // The subscription built here drives the fetcher, calling hasNextPage and nextPage as
            // the subscriber requests more.
            subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                        .nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * <p>
     * Details of the resource policies.
     * </p>
     *
     * @return Details of the resource policies.
     */
    public final SdkPublisher<ResourcePolicySummary> policySummaries() {
        // Each page's policySummaries list is emitted item by item, before the next page's items.
        return flatMapIterable(r -> r.policySummaries());
    }

    private class ListResourcePoliciesResponseFetcher implements AsyncPageFetcher<ListResourcePoliciesResponse> {
        @Override
        public boolean hasNextPage(ListResourcePoliciesResponse previousPage) {
            // Takes the page just delivered; a token that is not available ends the sequence after
            // this page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListResourcePoliciesResponse> nextPage(ListResourcePoliciesResponse previousPage) {
            // The subscription passes null for the first fetch, which selects the plain first
            // request.
            if (previousPage == null) {
                return client.listResourcePolicies(firstRequest);
            }

            // For example, if page one returns token T, page two's request equals the first
            // request with nextToken set to T.
            return client.listResourcePolicies(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

}
