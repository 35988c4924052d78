package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.SpaceSummary;

/**
 * A paginated subscription of {@link ListSpacesForOrganizationResponse} pages backed by the
 * {@link CloudWatchOmniAsyncClient#listSpacesForOrganization(software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesForOrganizationRequest)}
 * operation.
 * <p>
 * This is a convenience wrapper around {@link ListSpacesForOrganizationResponse}
 * pages that allow you to do a for-each style iteration over page responses.
 * <p>
 * Pages will be retrieved from the service as needed, following the next token of each response.
 *
 * @see #subscribe(Subscriber)
 */
public class ListSpacesForOrganizationPublisher implements SdkPublisher<ListSpacesForOrganizationResponse> {
    /**
     * Client used for every page call; no call is made until a subscriber requests pages.
     */
    private final CloudWatchOmniAsyncClient client;

    private final ListSpacesForOrganizationRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListSpacesForOrganizationPublisher(CloudWatchOmniAsyncClient client, ListSpacesForOrganizationRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListSpacesForOrganizationPublisher(CloudWatchOmniAsyncClient client, ListSpacesForOrganizationRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Every page request is built from this stored request, so each call made by this
        // publisher carries the paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        // The fetcher keeps no per-subscription state, only this publisher's client and first
        // request, so one instance serves every subscription.
        this.nextPageFetcher = new ListSpacesForOrganizationResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListSpacesForOrganizationResponse> subscriber) {
        // Each subscriber gets a new subscription that starts again from the first page and issues
        // its own service calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Create a publisher of the items of all response pages, making service calls as needed.
     *
     * @return A publisher of the response items.
     */
    public final SdkPublisher<SpaceSummary> items() {
        // Items are emitted page by page, in the order the pages arrive.
        return flatMapIterable(response -> response.items());
    }

    private class ListSpacesForOrganizationResponseFetcher implements AsyncPageFetcher<ListSpacesForOrganizationResponse> {
        @Override
        public boolean hasNextPage(ListSpacesForOrganizationResponse previousPage) {
            // Called only with a page already received; paging stops once that page has no usable
            // next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListSpacesForOrganizationResponse> nextPage(ListSpacesForOrganizationResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the first request is
            // sent as stored.
            if (previousPage == null) {
                return client.listSpacesForOrganization(firstRequest);
            }
            // Only the token is replaced; every other parameter of the first request is repeated
            // on later pages.
            return client.listSpacesForOrganization(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }
}
