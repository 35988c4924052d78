/*
 * Streams the pages of the ListContextChanges operation on NetworkManagerAsyncClient to a Reactive
 * Streams subscriber, or the ContextChange items inside them. subscribe() gives each subscriber a
 * ResponsesSubscription driven by the inner fetcher, which sends the stored first request for the
 * first page and a token-carrying copy for each later page. hasNextPage decides from the last
 * page's token whether to continue. contextChanges() is layered on this page stream and flattens
 * each page's list into individual items, and every client call returns a CompletableFuture
 * instead of blocking.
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
import software.amazon.awssdk.services.networkmanager.model.ContextChange;
import software.amazon.awssdk.services.networkmanager.model.ListContextChangesRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextChangesResponse;

/**
 * Represents a paginated list of ContextChange items.
 * <p>When subscribed, the {@link org.reactivestreams.Subscriber} will receive a series of {@link ListContextChangesResponse} pages.
 */
public class ListContextChangesPublisher implements SdkPublisher<ListContextChangesResponse> {
    private final NetworkManagerAsyncClient client;

    private final ListContextChangesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Set only by the private constructor; the public constructor passes false.
     */
    private boolean isLastPage;

    public ListContextChangesPublisher(NetworkManagerAsyncClient client, ListContextChangesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListContextChangesPublisher(NetworkManagerAsyncClient client, ListContextChangesRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // The user-agent step runs once; all later page requests are copies of this stored
        // request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListContextChangesResponseFetcher();

    }

    /**
     * <p>
     * Hands the subscriber a subscription that fetches the pages on demand.
     * </p>
     * 
     * @param subscriber
     */
    @Override
    public void subscribe(Subscriber<? super ListContextChangesResponse> subscriber) {
        // Every subscriber gets its own subscription but shares the one fetcher, which keeps no
        // fields, so subscriptions run independent page sequences.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Publishes the context changes of all pages.
     * 
     * @return Publisher of the context changes of every page.
     */
    public final SdkPublisher<ContextChange> contextChanges() {
        // Each page is replaced by the elements of its list, emitted in list order, one page after
        // another.
        return flatMapIterable(r -> r.contextChanges());
    }

    private class ListContextChangesResponseFetcher implements AsyncPageFetcher<ListContextChangesResponse> {
        @Override
        public boolean hasNextPage(ListContextChangesResponse previousPage) {
            // Called with the page just received, so previousPage is non-null here; a missing
            // token stops further requests.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListContextChangesResponse> nextPage(ListContextChangesResponse previousPage) {
            if (previousPage == null) {
                return client.listContextChanges(firstRequest);
            }
            // Example: page 1 carrying token T leads to a request equal to firstRequest except
            // that nextToken is T.
            return client.listContextChanges(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
