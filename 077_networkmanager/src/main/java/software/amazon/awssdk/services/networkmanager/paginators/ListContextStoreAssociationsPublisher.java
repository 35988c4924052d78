/*
 * Publishes the pages of the ListContextStoreAssociations operation on NetworkManagerAsyncClient
 * to a Reactive Streams subscriber, or the ContextStoreAssociation items within them. subscribe()
 * attaches a ResponsesSubscription that pulls pages through the inner fetcher, which sends the
 * stored first request and then token-carrying copies of it. hasNextPage reads the last page's
 * token to decide whether to ask again. contextStoreAssociations() builds on the page stream,
 * flattening each page into its items; the client returns futures, so no call blocks.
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
import software.amazon.awssdk.services.networkmanager.model.ContextStoreAssociation;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoreAssociationsRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextStoreAssociationsResponse;

/**
 * Represents a paginated list of ContextStoreAssociation items.
 * <p>When subscribed, the {@link org.reactivestreams.Subscriber} will receive a series of {@link ListContextStoreAssociationsResponse} pages.
 */
public class ListContextStoreAssociationsPublisher implements SdkPublisher<ListContextStoreAssociationsResponse> {
    private final NetworkManagerAsyncClient client;

    private final ListContextStoreAssociationsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Only the private constructor sets this; the public constructor supplies false.
     */
    private boolean isLastPage;

    public ListContextStoreAssociationsPublisher(NetworkManagerAsyncClient client,
            ListContextStoreAssociationsRequest firstRequest) {
        // Delegates so that both constructors share one place where the request is adjusted and
        // the fetcher created.
        this(client, firstRequest, false);
    }

    private ListContextStoreAssociationsPublisher(NetworkManagerAsyncClient client,
            ListContextStoreAssociationsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The adjustment happens once; later page requests are rebuilt from this stored copy, not
        // from the caller's object.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListContextStoreAssociationsResponseFetcher();

    }

    /**
     * <p>
     * Hands the subscriber a subscription that fetches the pages on demand.
     * </p>
     * 
     * @param subscriber
     */
    @Override
    public void subscribe(Subscriber<? super ListContextStoreAssociationsResponse> subscriber) {
        // A new subscription per subscriber, all using the same stateless fetcher, so each
        // subscriber sees its own full page sequence.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Publishes the context store associations of all pages.
     * 
     * @return Publisher of the context store associations of every page.
     */
    public final SdkPublisher<ContextStoreAssociation> contextStoreAssociations() {
        // Emits the elements of each page's association list in order, page after page.
        return flatMapIterable(r -> r.contextStoreAssociations());
    }

    private class ListContextStoreAssociationsResponseFetcher implements AsyncPageFetcher<ListContextStoreAssociationsResponse> {
        @Override
        public boolean hasNextPage(ListContextStoreAssociationsResponse previousPage) {
            // previousPage is the page just delivered and must be non-null, since its token is
            // read directly; no token ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListContextStoreAssociationsResponse> nextPage(
                ListContextStoreAssociationsResponse previousPage) {
            if (previousPage == null) {
                return client.listContextStoreAssociations(firstRequest);
            }
            // Example: page 1 with token T triggers a request identical to firstRequest except
            // that nextToken is T.
            return client.listContextStoreAssociations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
