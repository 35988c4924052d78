/*
 * Pages through listBusinessPlanAssociations results with the async client as a Reactive Streams
 * publisher of whole responses, while associations() flattens them into single summaries. Each
 * subscribe gives the subscriber a new ResponsesSubscription built on the shared fetcher, which
 * fetches pages as the subscriber signals demand. The fetcher sends the stored first request, then
 * repeats it with the previous response's nextToken until no token comes back.
 */
package software.amazon.awssdk.services.partnercentralaccount.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.partnercentralaccount.PartnerCentralAccountAsyncClient;
import software.amazon.awssdk.services.partnercentralaccount.internal.UserAgentUtils;
import software.amazon.awssdk.services.partnercentralaccount.model.AssociationSummary;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAssociationsRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAssociationsResponse;

public class ListBusinessPlanAssociationsPublisher implements SdkPublisher<ListBusinessPlanAssociationsResponse> {
    private final PartnerCentralAccountAsyncClient client;

    private final ListBusinessPlanAssociationsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListBusinessPlanAssociationsPublisher(PartnerCentralAccountAsyncClient client,
                                                 ListBusinessPlanAssociationsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListBusinessPlanAssociationsPublisher(PartnerCentralAccountAsyncClient client,
                                                  ListBusinessPlanAssociationsRequest firstRequest,
                                                  boolean isLastPage) {
        this.client = client;
        // Later page requests are built from this stored value, so the user-agent change reaches
        // every page, not only the first.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListBusinessPlanAssociationsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListBusinessPlanAssociationsResponse> subscriber) {
        // A fresh subscription per subscriber means two subscribers each walk all pages from the
        // first request on their own.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    public final SdkPublisher<AssociationSummary> associations() {
        // Replaces each emitted response with the items of its associations list, keeping page
        // order.
        return flatMapIterable(ListBusinessPlanAssociationsResponse::associations);
    }

    private class ListBusinessPlanAssociationsResponseFetcher implements AsyncPageFetcher<ListBusinessPlanAssociationsResponse> {
        @Override
        public boolean hasNextPage(ListBusinessPlanAssociationsResponse previousPage) {
            // Decides whether the stream ends: paging stops once a response returns without a
            // usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListBusinessPlanAssociationsResponse> nextPage(ListBusinessPlanAssociationsResponse previousPage) {
            // A null previous page means the stream is just starting, so the unchanged first
            // request goes out.
            if (previousPage == null) {
                return client.listBusinessPlanAssociations(firstRequest);
            }
            // The future completes with the next page; the request keeps all first-request fields
            // and only takes over the previous response's nextToken.
            return client.listBusinessPlanAssociations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
