package software.amazon.awssdk.services.gameliftstreams.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.gameliftstreams.GameLiftStreamsAsyncClient;
import software.amazon.awssdk.services.gameliftstreams.internal.UserAgentUtils;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamGroupsRequest;
import software.amazon.awssdk.services.gameliftstreams.model.ListStreamGroupsResponse;
import software.amazon.awssdk.services.gameliftstreams.model.StreamGroupSummary;

/**
 * Represents the output for a <code>ListStreamGroups</code> operation.
 *
 * <p>
 * When an instance of this class is created no service calls are made yet and so there is no guarantee that the request
 * is valid. As you call {@link #subscribe(Subscriber)} and request pages from the subscription, the SDK will begin to
 * make service calls and call functions on your {@link Subscriber}. At this point you may receive an error from the
 * service if the request was not correct.
 * </p>
 */
public class ListStreamGroupsPublisher implements SdkPublisher<ListStreamGroupsResponse> {

    private final GameLiftStreamsAsyncClient client;

    private final ListStreamGroupsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListStreamGroupsPublisher(GameLiftStreamsAsyncClient client, ListStreamGroupsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListStreamGroupsPublisher(GameLiftStreamsAsyncClient client, ListStreamGroupsRequest firstRequest,
                                      boolean isLastPage) {
        this.client = client;
        // The user agent is applied once. Later page requests are copies of firstRequest made with
        // toBuilder, so every call carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListStreamGroupsResponseFetcher();

    }

    @Override
    public void subscribe(Subscriber<? super ListStreamGroupsResponse> subscriber) {
        // A separate subscription is made per subscriber over the shared fetcher. Service calls
        // start only when the subscriber requests pages, so request errors surface there.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Create a publisher from this paginator which only publishes {@link StreamGroupSummary} objects.
     *
     * @return A publisher that will publish by traversing the underlying pages one item at a time.
     */
    public final SdkPublisher<StreamGroupSummary> items() {
        // Flattens each page's items into single elements, keeping page order. Subscribers see one
        // stream across all pages.
        return this.flatMapIterable(r -> r.items()
        );
    }

    /**
     * Produces the future for each next page from the previous response. It is shared by every
     * subscription of this publisher.
     */
    private class ListStreamGroupsResponseFetcher implements AsyncPageFetcher<ListStreamGroupsResponse> {

        @Override
        public boolean hasNextPage(ListStreamGroupsResponse previousPage) {
            // Paging continues only while the last response holds a nextToken. Without one, the
            // subscription ends after that page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListStreamGroupsResponse> nextPage(ListStreamGroupsResponse previousPage) {
            // A null previous page marks the first fetch, so the original request is sent
            // unchanged.
            if (previousPage == null) {
                return client.listStreamGroups(firstRequest);
            }
            // Follow-up calls copy the first request and set only nextToken from the page just
            // received, so all other settings stay fixed.
            return client.listStreamGroups(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
