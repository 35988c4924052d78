package software.amazon.awssdk.services.resiliencehubv2.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.resiliencehubv2.Resiliencehubv2AsyncClient;
import software.amazon.awssdk.services.resiliencehubv2.internal.UserAgentUtils;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TestRunDependencySummary;

/**
 * Represents a paginated list of {@link ListTestRunDependenciesResponse} resources. When the operation is called, a
 * {@link Publisher} is returned that publishes {@link ListTestRunDependenciesResponse} objects asynchronously to each
 * subscriber.
 * <p>
 * Each call to the subscriber's onNext method is provided with a single page of results from the conceptual paginated list.
 * The {@code SdkPublisher} handles the logic of calling the operation again with an updated request when necessary to
 * retrieve the next page of results.
 * 
 * @see #ListTestRunDependenciesPublisher(Resiliencehubv2AsyncClient, ListTestRunDependenciesRequest)
 * @see Resiliencehubv2AsyncClient#listTestRunDependencies(software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesRequest)
 * 
 */

public class ListTestRunDependenciesPublisher implements SdkPublisher<ListTestRunDependenciesResponse> {

    private final Resiliencehubv2AsyncClient client;

    private final ListTestRunDependenciesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * Assigned only in the constructors; the public constructor always passes false.
     */
    private boolean isLastPage;

    public ListTestRunDependenciesPublisher(Resiliencehubv2AsyncClient client, ListTestRunDependenciesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListTestRunDependenciesPublisher(Resiliencehubv2AsyncClient client, ListTestRunDependenciesRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here. Every follow-up request built from
        // firstRequest inherits it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTestRunDependenciesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTestRunDependenciesResponse> subscriber) {
        // Each subscriber gets its own subscription on the shared fetcher. Every subscription
        // therefore restarts from the first request and fetches pages as the subscriber signals
        // demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Creates an iterable from {@link ListTestRunDependenciesResponse#dependencies()}. This Iterable can be used to iterate
     * through all the pages of the operation. This is a convenience method for {@link #flatMapIterable(Function)}
     * 
     * @return An void publisher that can optionally be subscribed to and request individual items from rather than requesting
     *         entire pages.
     */

    public final SdkPublisher<TestRunDependencySummary> dependencies() {
        // Flattens each page's dependencies list into single items, keeping page order.
        return flatMapIterable(response -> response.dependencies());
    }

    private class ListTestRunDependenciesResponseFetcher implements AsyncPageFetcher<ListTestRunDependenciesResponse> {

        @Override
        public boolean hasNextPage(ListTestRunDependenciesResponse previousPage) {
            // Uses previousPage without a null check, so this is only asked after a page has
            // arrived. Paging ends when no next token is returned.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTestRunDependenciesResponse> nextPage(ListTestRunDependenciesResponse previousPage) {
            // A null previousPage marks the first fetch, so the original request is sent as given.
            if (previousPage == null) {
                return client.listTestRunDependencies(firstRequest);
            }

            // Only nextToken differs from the first request. All other fields are copied, so each
            // page answers the same query.
            return client.listTestRunDependencies(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
