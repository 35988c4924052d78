/*
 * Delivers the pages of the ListContextStores operation on NetworkManagerAsyncClient to a Reactive
 * Streams subscriber, or the ContextStore items within them. subscribe() supplies a
 * ResponsesSubscription that asks the inner fetcher for pages as the subscriber demands them. The
 * fetcher sends the stored first request, then copies carrying the previous page's next token, and
 * hasNextPage stops once no token is returned. contextStores() flattens this page stream into
 * items; client calls return futures instead of blocking.
 */
package software.amazon.awssdk.services.networkmanager.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.networkmanager.NetworkManagerAsyncClient;
import software.amazon.awssdk.services.networkmanager.internal.UserAgentUtils;
import software.amazon.awssdk.services.networkmanager.model.ContextStore;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoresRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoresResponse;

/**
 * Represents a paginated list of ContextStore items.
 * <p>When subscribed, the {@link org.reactivestreams.Subscriber} will receive a series of {@link ListContextStoresResponse} pages.
 */
public class ListContextStoresPublisher implements SdkPublisher<ListContextStoresResponse> {
    private final NetworkManagerAsyncClient client;

    private final ListContextStoresRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Assigned only by the private constructor; the public one passes false.
     */
    private boolean isLastPage;

    public ListContextStoresPublisher(NetworkManagerAsyncClient client, ListContextStoresRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListContextStoresPublisher(NetworkManagerAsyncClient client, ListContextStoresRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // Adjusted once here; every page request afterwards is a copy of this stored request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListContextStoresResponseFetcher();

    }

    /**
     * <p>
     * Hands the subscriber a subscription that fetches the pages on demand.
     * </p>
     * 
     * @param subscriber
     */
    @Override
    public void subscribe(Subscriber<? super ListContextStoresResponse> subscriber) {
        // Each subscriber receives its own subscription over the shared, field-less fetcher, so
        // page sequences do not interfere.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Publishes the context stores of all pages.
     * 
     * @return Publisher of the context stores of every page.
     */
    public final SdkPublisher<ContextStore> contextStores() {
        // Replaces every page with the elements of its context store list, in list order.
        return flatMapIterable(r -> r.contextStores());
    }

    private class ListContextStoresResponseFetcher implements AsyncPageFetcher<ListContextStoresResponse> {
        @Override
        public boolean hasNextPage(ListContextStoresResponse previousPage) {
            // Expects the page just delivered, non-null since its token is read; an absent token
            // ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListContextStoresResponse> nextPage(ListContextStoresResponse previousPage) {
            if (previousPage == null) {
                return client.listContextStores(firstRequest);
            }
            // Example: page 1 returning token T yields a request equal to firstRequest with
            // nextToken set to T.
            return client.listContextStores(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
