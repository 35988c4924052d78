package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.Integration;
import software.amazon.awssdk.services.cloudwatchomni.model.ListIntegrationsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListIntegrationsResponse;

/**
 * <p>
 * Represents the output of a {@code listIntegrations} operation. It is a {@code Publisher} to
 * {@link ListIntegrationsResponse} that can be subscribed to with a {@code Subscriber}. The {@code Subscriber}
 * receives one {@link ListIntegrationsResponse} for each page of the operation.
 * </p>
 * <p>
 * After subscribing to the publisher, calling {@code Subscription#request(long)} with any positive long
 * value will start the subscription. It is then up to {@code Subscription#request(long)} to dictate how many pages are
 * retrieved.
 * </p>
 * 
 * @see #subscribe(Subscriber)
 */
public class ListIntegrationsPublisher implements SdkPublisher<ListIntegrationsResponse> {
    /**
     * Held only so the fetcher can issue each page call.
     */
    private final CloudWatchOmniAsyncClient client;
    /**
     * Stored after the paginator user agent is applied, so every page request built from it
     * carries that marker.
     */
    private final ListIntegrationsRequest firstRequest;
    private final AsyncPageFetcher nextPageFetcher;
    /**
     * Set only through the constructors; the public constructor always passes false.
     */
    private boolean isLastPage;

    /**
     * Create the paginator using the client and request specified.
     *
     * @param client        Client to use for service calls
     * @param firstRequest  Initial request to use
     */
    public ListIntegrationsPublisher(CloudWatchOmniAsyncClient client, ListIntegrationsRequest firstRequest) {
        // New publishers always start at the first page.
        this(client, firstRequest, false);
    }

    private ListIntegrationsPublisher(CloudWatchOmniAsyncClient client,
                                      ListIntegrationsRequest firstRequest,
                                      boolean isLastPage) {
        this.client = client;
        // Later pages are built from this request, so applying the user agent once here covers
        // every call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListIntegrationsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListIntegrationsResponse> subscriber) {
        // Each subscriber gets its own subscription that starts at the first page, and pages are
        // fetched only as the subscriber requests them.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                    .nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * <p>
     * Represents the output of a {@code listIntegrations} operation. It is a {@code Publisher} that publishes {@link
     * Integration} objects to a {@code Subscriber}. The {@code Subscriber} will receive {@code Integration} objects as
     * they are returned, and further pages are retrieved from {@code CloudWatchOmniAsyncClient} when needed.
     * </p>
     * 
     * @return a Publisher that will publish {@code Integration} objects as they are returned from
     *         CloudWatchOmniAsyncClient
     */
    public final SdkPublisher<Integration> items() {
        // Emits the items of each page in page order, fetching further pages as demand for items
        // goes on.
        return flatMapIterable(r -> r.items());
    }

    private class ListIntegrationsResponseFetcher implements AsyncPageFetcher<ListIntegrationsResponse> {

        @Override
        public boolean hasNextPage(ListIntegrationsResponse previousPage) {
            // Paging goes on only while the last page returned a usable next token; previousPage
            // is a page already received here.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListIntegrationsResponse> nextPage(ListIntegrationsResponse previousPage) {
            // A null previous page means no page has been fetched yet, so the request goes out as
            // given.
            if (previousPage == null) {
                return client.listIntegrations(firstRequest);
            }

            // Later pages repeat the first request with only the next token replaced, so filters
            // and page size stay the same on every page.
            return client.listIntegrations((ListIntegrationsRequest) firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }
}
