package software.amazon.awssdk.services.continuum.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.continuum.ContinuumAsyncClient;
import software.amazon.awssdk.services.continuum.internal.UserAgentUtils;
import software.amazon.awssdk.services.continuum.model.AssociatedEnvironment;
import software.amazon.awssdk.services.continuum.model.ListAssociatedEnvironmentsRequest;
import software.amazon.awssdk.services.continuum.model.ListAssociatedEnvironmentsResponse;

/**
 * Represents a paginated list of ListAssociatedEnvironments results. When the operation is called, a publisher object is
 * created and does not make service calls until the subscribe() method is invoked with a valid subscriber implementation.
 * At that time, a ListAssociatedEnvironments request is made to AWS using the original request object specified by the user,
 * with its next token overridden using the next token returned by the service from the previous call.
 * 
 * The resources can be accessed through this publisher by supplying any implementation of the Subscriber interface, having
 * the onNext method traverse the resource objects of each response one by one.This publisher allows for a programmatic,
 * grid-like access to the resources.
 */
public class ListAssociatedEnvironmentsPublisher implements SdkPublisher<ListAssociatedEnvironmentsResponse> {
    private final ContinuumAsyncClient client;

    private final ListAssociatedEnvironmentsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListAssociatedEnvironmentsPublisher(ContinuumAsyncClient client,
                                               ListAssociatedEnvironmentsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListAssociatedEnvironmentsPublisher(ContinuumAsyncClient client,
                                                ListAssociatedEnvironmentsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is set once here. All requests this publisher sends, first and
        // later, start from this stored request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListAssociatedEnvironmentsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListAssociatedEnvironmentsResponse> subscriber) {
        // Every subscriber receives a separate subscription that begins at the first request.
        // Pages are fetched as the subscriber asks for them.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * This flattens the publisher such that onNext is called with every {@link AssociatedEnvironment}.
     * For example if there
     * are two pages of results ((a, b) (c, d)), then onNext will be called length(results) times.
     *
     * @return flattened publisher
     */
    public final SdkPublisher<AssociatedEnvironment> associatedEnvironments() {
        // Each page's environments are emitted singly, keeping page order. Pages (a, b) and (c, d)
        // produce four onNext calls, a through d.
        return flatMapIterable(response -> response.associatedEnvironments());
    }

    private class ListAssociatedEnvironmentsResponseFetcher implements AsyncPageFetcher<ListAssociatedEnvironmentsResponse> {
        @Override
        public boolean hasNextPage(ListAssociatedEnvironmentsResponse previousPage) {
            // Paging ends when the previous page has no next token. That page is still delivered
            // before completion.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAssociatedEnvironmentsResponse> nextPage(ListAssociatedEnvironmentsResponse previousPage) {
            // There is no previous page on the first fetch, so the stored request is sent
            // unchanged.
            if (previousPage == null) {
                return client.listAssociatedEnvironments(firstRequest);
            }

            // The future comes straight from the async client. The next request repeats the stored
            // one with only the next token replaced.
            return client.listAssociatedEnvironments(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
