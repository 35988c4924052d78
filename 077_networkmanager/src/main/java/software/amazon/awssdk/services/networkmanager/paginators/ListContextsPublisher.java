/*
 * Streams the pages of the ListContexts operation on NetworkManagerAsyncClient to a Reactive
 * Streams subscriber, or the ContextEntry items within them. subscribe() hands over a
 * ResponsesSubscription that pulls pages from the inner fetcher on demand. The fetcher sends the
 * stored first request, then copies carrying the previous page's next token, and hasNextPage ends
 * the stream when no token comes back. contexts() flattens the page stream into entries, and the
 * client's futures keep every call non-blocking.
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
import software.amazon.awssdk.services.networkmanager.model.ContextEntry;
import software.amazon.awssdk.services.networkmanager.model.ListContextsRequest;
import software.amazon.awssdk.services.networkmanager.model.ListContextsResponse;

/**
 * Represents a paginated list of ContextEntry items.
 * <p>When subscribed, the {@link org.reactivestreams.Subscriber} will receive a series of {@link ListContextsResponse} pages.
 */
public class ListContextsPublisher implements SdkPublisher<ListContextsResponse> {
    private final NetworkManagerAsyncClient client;

    private final ListContextsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Set only through the private constructor; the public constructor passes false.
     */
    private boolean isLastPage;

    public ListContextsPublisher(NetworkManagerAsyncClient client, ListContextsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListContextsPublisher(NetworkManagerAsyncClient client, ListContextsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The user-agent step happens once; later page requests are rebuilt from this stored copy.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListContextsResponseFetcher();

    }

    /**
     * <p>
     * Hands the subscriber a subscription that fetches the pages on demand.
     * </p>
     * 
     * @param subscriber
     */
    @Override
    public void subscribe(Subscriber<? super ListContextsResponse> subscriber) {
        // One subscription per subscriber over a shared fetcher without fields, so each subscriber
        // gets an independent page sequence.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Publishes the context entries of all pages.
     * 
     * @return Publisher of the context entries of every page.
     */
    public final SdkPublisher<ContextEntry> contexts() {
        // Emits each page's context entries in list order, one page after another.
        return flatMapIterable(r -> r.contexts());
    }

    private class ListContextsResponseFetcher implements AsyncPageFetcher<ListContextsResponse> {
        @Override
        public boolean hasNextPage(ListContextsResponse previousPage) {
            // Works on the page just delivered, which must be non-null; no token ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListContextsResponse> nextPage(ListContextsResponse previousPage) {
            if (previousPage == null) {
                return client.listContexts(firstRequest);
            }
            // Example: page 1 with token T produces firstRequest rebuilt with nextToken T.
            return client.listContexts(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
