/*
 * Publishes the pages of listAgentSpaces from a SecurityAgentAsyncClient to Reactive Streams
 * subscribers, and agentSpaceSummaries() publishes the AgentSpaceSummary items inside them.
 * subscribe() hands the subscriber a ResponsesSubscription built around the inner fetcher. The
 * fetcher returns the client's future for the first page and then for each page named by the
 * previous token. No state is kept in the fetcher, so subscribers page independently.
 */
package software.amazon.awssdk.services.securityagent.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.securityagent.SecurityAgentAsyncClient;
import software.amazon.awssdk.services.securityagent.internal.UserAgentUtils;
import software.amazon.awssdk.services.securityagent.model.AgentSpaceSummary;
import software.amazon.awssdk.services.securityagent.model.ListAgentSpacesRequest;
import software.amazon.awssdk.services.securityagent.model.ListAgentSpacesResponse;

public class ListAgentSpacesPublisher implements SdkPublisher<ListAgentSpacesResponse> {

    private final SecurityAgentAsyncClient client;

    private final ListAgentSpacesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage = false;

    public ListAgentSpacesPublisher(SecurityAgentAsyncClient client,
                                    ListAgentSpacesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListAgentSpacesPublisher(SecurityAgentAsyncClient client,
                                     ListAgentSpacesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Every page request is derived from this returned request, so its user agent setting
        // applies throughout.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListAgentSpacesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListAgentSpacesResponse> subscriber) {
        // Nothing is sent until the subscriber requests; each subscription pages on its own,
        // starting from the first request.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                 .nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<AgentSpaceSummary> agentSpaceSummaries() {
        // Flattens each response's summary list into single items, keeping page order.
        return flatMapIterable(r -> r.agentSpaceSummaries());
    }

    private class ListAgentSpacesResponseFetcher implements AsyncPageFetcher<ListAgentSpacesResponse> {

        @Override
        public boolean hasNextPage(ListAgentSpacesResponse previousPage) {
            // A response with no available token is the last page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAgentSpacesResponse> nextPage(ListAgentSpacesResponse previousPage) {
            if (previousPage == null) {
                // The first call has no previous page and sends the stored request as it is.
                return client.listAgentSpaces(firstRequest);
            }

            // Builds the next request from the first one with only the token swapped, so the other
            // settings carry over.
            return client.listAgentSpaces(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
