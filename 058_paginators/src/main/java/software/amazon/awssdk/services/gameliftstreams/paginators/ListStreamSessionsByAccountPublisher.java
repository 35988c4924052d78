package software.amazon.awssdk.services.gameliftstreams.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.gameliftstreams.GameLiftStreamsAsyncClient;
import software.amazon.awssdk.services.gameliftstreams.internal.UserAgentUtils;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamSessionsByAccountRequest;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamSessionsByAccountResponse;
import software.amazon.awssdk.services.gameliftstreams.model.StreamSessionSummary;

/**
 * Represents the output for a <code>ListStreamSessionsByAccount</code> operation.
 *
 * <p>
 * When an instance of this class is created no service calls are made yet and so there is no guarantee that the request
 * is valid. As you call {@link #subscribe(Subscriber)} and request pages from the subscription, the SDK will begin to
 * make service calls and call functions on your {@link Subscriber}. At this point you may receive an error from the
 * service if the request was not correct.
 * </p>
 */
public class ListStreamSessionsByAccountPublisher implements SdkPublisher<ListStreamSessionsByAccountResponse> {

    private final GameLiftStreamsAsyncClient client;

    private final ListStreamSessionsByAccountRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListStreamSessionsByAccountPublisher(GameLiftStreamsAsyncClient client,
                                                ListStreamSessionsByAccountRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListStreamSessionsByAccountPublisher(GameLiftStreamsAsyncClient client,
                                                 ListStreamSessionsByAccountRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The user agent is applied once here. Page requests after the first are built from
        // firstRequest with toBuilder, so they carry it as well.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListStreamSessionsByAccountResponseFetcher();

    }

    @Override
    public void subscribe(Subscriber<? super ListStreamSessionsByAccountResponse> subscriber) {
        // Each subscriber is handed its own subscription over the shared fetcher. Nothing is
        // fetched until the subscriber requests pages, so request errors arrive through that
        // subscriber.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Create a publisher from this paginator which only publishes {@link StreamSessionSummary} objects.
     *
     * @return A publisher that will publish by traversing the underlying pages one item at a time.
     */
    public final SdkPublisher<StreamSessionSummary> items() {
        // Each page's items list is flattened into single elements in the order the pages arrive.
        // This forms one stream across all pages.
        return this.flatMapIterable(r -> r.items()
        );
    }

    /**
     * Turns the previous response into the future for the next page. One instance backs every
     * subscription this publisher creates.
     */
    private class ListStreamSessionsByAccountResponseFetcher implements
            AsyncPageFetcher<ListStreamSessionsByAccountResponse> {

        @Override
        public boolean hasNextPage(ListStreamSessionsByAccountResponse previousPage) {
            // The subscription fetches another page only while the last response has a nextToken.
            // Without one, that response is the final page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListStreamSessionsByAccountResponse> nextPage(ListStreamSessionsByAccountResponse previousPage) {
            // A null previous page means no page has been fetched yet, so the first request is
            // used unchanged.
            if (previousPage == null) {
                return client.listStreamSessionsByAccount(firstRequest);
            }
            // Follow-up calls copy the first request and set only nextToken from the response just
            // received. All other fields stay the same across pages.
            return client
                    .listStreamSessionsByAccount(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
