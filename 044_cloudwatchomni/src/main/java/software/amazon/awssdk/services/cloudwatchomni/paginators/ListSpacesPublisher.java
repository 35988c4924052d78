package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.SpaceSummary;

/**
 * A paginated subscription of {@link ListSpacesResponse} pages backed by the
 * {@link CloudWatchOmniAsyncClient#listSpaces(software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesRequest)}
 * operation.
 * <p>
 * This is a convenience wrapper around {@link ListSpacesResponse}
 * pages that allow you to do a for-each style iteration over page responses.
 * <p>
 * Pages will be retrieved from the service as needed, following the next token of each response.
 *
 * @see #subscribe(Subscriber)
 */
public class ListSpacesPublisher implements SdkPublisher<ListSpacesResponse> {
    /**
     * Client used for every page call; no call is made until a subscriber requests pages.
     */
    private final CloudWatchOmniAsyncClient client;

    private final ListSpacesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListSpacesPublisher(CloudWatchOmniAsyncClient client, ListSpacesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListSpacesPublisher(CloudWatchOmniAsyncClient client, ListSpacesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Every page request derives from this stored request, so all calls made by this publisher
        // carry the paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        // The fetcher holds only the client and first request, so one instance can serve any
        // number of subscriptions.
        this.nextPageFetcher = new ListSpacesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListSpacesResponse> subscriber) {
        // Each subscriber gets its own subscription, starting from the first page with its own
        // service calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Create a publisher of the items of all response pages, making service calls as needed.
     *
     * @return A publisher of the response items.
     */
    public final SdkPublisher<SpaceSummary> items() {
        // Items come out page by page, in the order the pages arrive.
        return flatMapIterable(response -> response.items());
    }

    private class ListSpacesResponseFetcher implements AsyncPageFetcher<ListSpacesResponse> {
        @Override
        public boolean hasNextPage(ListSpacesResponse previousPage) {
            // Called only with a received page; a missing next token ends paging.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListSpacesResponse> nextPage(ListSpacesResponse previousPage) {
            // Null means no page yet, so the stored first request goes out unchanged.
            if (previousPage == null) {
                return client.listSpaces(firstRequest);
            }
            // Keeps all first-request parameters and swaps in only the token from the previous
            // page.
            return client.listSpaces(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
