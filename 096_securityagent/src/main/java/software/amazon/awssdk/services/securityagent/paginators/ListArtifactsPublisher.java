/*
 * Pages through listArtifacts of a SecurityAgentAsyncClient as a Reactive Streams publisher of
 * responses. artifactSummaries() flattens those responses into ArtifactSummary items. subscribe()
 * builds a ResponsesSubscription around the inner fetcher, which requests the first page and then
 * each page named by the prior token until none is available. The fetcher is stateless, so
 * subscribers page independently.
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
import software.amazon.awssdk.services.securityagent.model.ArtifactSummary;
import software.amazon.awssdk.services.securityagent.model.ListArtifactsRequest;
import software.amazon.awssdk.services.securityagent.model.ListArtifactsResponse;

public class ListArtifactsPublisher implements SdkPublisher<ListArtifactsResponse> {

    private final SecurityAgentAsyncClient client;

    private final ListArtifactsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage = false;

    public ListArtifactsPublisher(SecurityAgentAsyncClient client,
                                  ListArtifactsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListArtifactsPublisher(SecurityAgentAsyncClient client,
                                   ListArtifactsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The returned request is the base for every page, so its user agent setting reaches all
        // requests.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListArtifactsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListArtifactsResponse> subscriber) {
        // No request is sent before the subscriber signals demand, and each subscription starts
        // from the first page.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                 .nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<ArtifactSummary> artifactSummaries() {
        // Flattens each response's artifact summaries into single items, keeping page order.
        return flatMapIterable(r -> r.artifactSummaries());
    }

    private class ListArtifactsResponseFetcher implements AsyncPageFetcher<ListArtifactsResponse> {

        @Override
        public boolean hasNextPage(ListArtifactsResponse previousPage) {
            // Stops once the latest response's token is not reported available.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListArtifactsResponse> nextPage(ListArtifactsResponse previousPage) {
            if (previousPage == null) {
                // A null previous page marks the first call.
                return client.listArtifacts(firstRequest);
            }

            // The first request is copied with only the token changed, and the client's future
            // goes back unwaited.
            return client.listArtifacts(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
