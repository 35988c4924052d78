package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.SystemEvent;

/**
 * Represents a paginated list of {@link ListSystemEventsResponse} resources. When the operation is called, a
 * {@link Publisher} is returned that publishes {@link ListSystemEventsResponse} objects asynchronously to each subscriber.
 * <p>
 * Each call to the subscriber's onNext method is provided with a single page of results from the conceptual paginated list.
 * The {@code SdkPublisher} handles the logic of calling the operation again with an updated request when necessary to
 * retrieve the next page of results.
 * 
 * @see #ListSystemEventsPublisher(Resiliencehubv2AsyncClient, ListSystemEventsRequest)
 * @see Resiliencehubv2AsyncClient#listSystemEvents(software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsRequest)
 * 
 */

public class ListSystemEventsPublisher implements SdkPublisher<ListSystemEventsResponse> {

    private final Resiliencehubv2AsyncClient client;

    private final ListSystemEventsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Set only through the constructors; the public constructor always passes false.
     */
    private boolean isLastPage;

    /**
     * Starts with isLastPage false. Paging begins from firstRequest with no token.
     */
    public ListSystemEventsPublisher(Resiliencehubv2AsyncClient client, ListSystemEventsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListSystemEventsPublisher(Resiliencehubv2AsyncClient client, ListSystemEventsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here. Each follow-up request is derived from
        // firstRequest, so each one inherits it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListSystemEventsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListSystemEventsResponse> subscriber) {
        // Every subscriber gets its own subscription driving the shared fetcher. Each subscription
        // therefore starts again from the first request, and pages are fetched as the subscriber
        // signals demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Creates an iterable from {@link ListSystemEventsResponse#events()}. This Iterable can be used to iterate through all the
     * pages of the operation. This is a convenience method for {@link #flatMapIterable(Function)}
     * 
     * @return An void publisher that can optionally be subscribed to and request individual items from rather than requesting
     *         entire pages.
     */

    public final SdkPublisher<SystemEvent> events() {
        // Flattens each page's events list into single items, keeping page order. The subscriber
        // sees events, not pages.
        return flatMapIterable(response -> response.events());
    }

    private class ListSystemEventsResponseFetcher implements AsyncPageFetcher<ListSystemEventsResponse> {

        @Override
        public boolean hasNextPage(ListSystemEventsResponse previousPage) {
            // previousPage is used without a null check, so this is only asked after a page has
            // arrived. A missing next token ends the stream.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListSystemEventsResponse> nextPage(ListSystemEventsResponse previousPage) {
            // A null previousPage marks the first fetch, so the original request goes out
            // unchanged.
            if (previousPage == null) {
                return client.listSystemEvents(firstRequest);
            }

            // Only nextToken differs from the first request; all other fields are copied, so every
            // page uses the same query.
            return client.listSystemEvents(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
