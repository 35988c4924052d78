/*
 * Streams ListSubscribers result pages to reactive subscribers, fetching each page only as the
 * subscription asks for it. subscribe hands every subscriber a ResponsesSubscription backed by the
 * inner fetcher. The fetcher sends the stored first request for the opening page, then resends it
 * with each page's next token until no token is available. subscribers() flattens those pages into
 * single SubscriberSummary items.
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
import software.amazon.awssdk.services.eventbridgev2.model.ListSubscribersRequest;
import software.amazon.awssdk.services.eventbridgev2.model.ListSubscribersResponse;
import software.amazon.awssdk.services.eventbridgev2.model.SubscriberSummary;

/**
 * <p>Publisher that pages through the responses of the ListSubscribers operation.</p>
 */
public class ListSubscribersPublisher implements SdkPublisher<ListSubscribersResponse> {
    private final EventBridgeV2AsyncClient client;

    private final ListSubscribersRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListSubscribersPublisher(EventBridgeV2AsyncClient client,
                                    ListSubscribersRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListSubscribersPublisher(EventBridgeV2AsyncClient client,
                                     ListSubscribersRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied here once, and every later page request is built
        // from this copy, so all pages carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListSubscribersResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListSubscribersResponse> subscriber) {
        // All subscriptions share one fetcher, which keeps no paging state of its own, so each new
        // subscriber pages again from the first request.
        subscriber.onSubscribe(ResponsesSubscription.builder()
                                                    .subscriber(subscriber)
                                                    .nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    /**
     * This is a convenience flattened paginator method to iterate over the
     * {@link ListSubscribersResponse#subscribers()} of all the responses.
     * 
     * @return Sdk Publisher that iterates over individual members of response instead of subscribing to response pages
     */
    public final SdkPublisher<SubscriberSummary> subscribers() {
        // Each page's subscribers list is emitted item by item, in page order.
        return flatMapIterable(response -> response.subscribers());
    }

    private class ListSubscribersResponseFetcher implements AsyncPageFetcher<ListSubscribersResponse> {
        @Override
        public boolean hasNextPage(ListSubscribersResponse previousPage) {
            // Paging ends when the previous page carries no usable token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListSubscribersResponse> nextPage(ListSubscribersResponse previousPage) {
            // A null previous page marks the first fetch, which sends the stored request
            // unchanged.
            if (previousPage == null) {
                return client.listSubscribers(firstRequest);
            }
            // Rebuilding from firstRequest keeps every other parameter fixed, so only the token
            // differs between page requests.
            return client.listSubscribers(firstRequest.toBuilder()
                                                                                   .nextToken(previousPage.nextToken())
                                                                                   .build());
        }
    }
}
