package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.SystemSummary;

/**
 * Represents a paginated list of {@link ListSystemsResponse} resources. When the operation is called, a {@link Publisher} is
 * returned that publishes {@link ListSystemsResponse} objects asynchronously to each subscriber.
 * <p>
 * Each call to the subscriber's onNext method is provided with a single page of results from the conceptual paginated list.
 * The {@code SdkPublisher} handles the logic of calling the operation again with an updated request when necessary to
 * retrieve the next page of results.
 * 
 * @see #ListSystemsPublisher(Resiliencehubv2AsyncClient, ListSystemsRequest)
 * @see Resiliencehubv2AsyncClient#listSystems(software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsRequest)
 * 
 */

public class ListSystemsPublisher implements SdkPublisher<ListSystemsResponse> {

    private final Resiliencehubv2AsyncClient client;

    private final ListSystemsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Assigned only in the constructors; the public path always gives false.
     */
    private boolean isLastPage;

    public ListSystemsPublisher(Resiliencehubv2AsyncClient client, ListSystemsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListSystemsPublisher(Resiliencehubv2AsyncClient client, ListSystemsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once. Follow-up requests built from firstRequest
        // keep it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListSystemsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListSystemsResponse> subscriber) {
        // Each subscriber receives its own subscription over the shared fetcher. Every
        // subscription replays paging from the first request, fetching pages only as demand is
        // signalled.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Creates an iterable from {@link ListSystemsResponse#systemSummaries()}. This Iterable can be used to iterate through all
     * the pages of the operation. This is a convenience method for {@link #flatMapIterable(Function)}
     * 
     * @return An void publisher that can optionally be subscribed to and request individual items from rather than requesting
     *         entire pages.
     */

    public final SdkPublisher<SystemSummary> systemSummaries() {
        // Turns each page's systemSummaries list into single items, in page order.
        return flatMapIterable(response -> response.systemSummaries());
    }

    private class ListSystemsResponseFetcher implements AsyncPageFetcher<ListSystemsResponse> {

        @Override
        public boolean hasNextPage(ListSystemsResponse previousPage) {
            // previousPage has no null check, so this is asked only once a page has arrived.
            // Paging stops when no next token is returned.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListSystemsResponse> nextPage(ListSystemsResponse previousPage) {
            // A null previousPage means the first fetch, so the caller's original request is used.
            if (previousPage == null) {
                return client.listSystems(firstRequest);
            }

            // Only nextToken changes from page to page. The rest of the first request is copied,
            // so the query stays the same throughout.
            return client.listSystems(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
