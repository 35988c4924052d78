/*
 * Pages through listActorMessages of a SecurityAgentAsyncClient as a Reactive Streams publisher of
 * whole responses, and messages() republishes them as single ActorMessage items. Each subscriber
 * gets a ResponsesSubscription that drives the inner fetcher. The fetcher needs the previous page
 * to build the next request, so pages are fetched one after another. The fetcher holds no state of
 * its own, so one publisher can serve several subscribers.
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
import software.amazon.awssdk.services.securityagent.model.ActorMessage;
import software.amazon.awssdk.services.securityagent.model.ListActorMessagesRequest;
import software.amazon.awssdk.services.securityagent.model.ListActorMessagesResponse;

public class ListActorMessagesPublisher implements SdkPublisher<ListActorMessagesResponse> {

    private final SecurityAgentAsyncClient client;

    private final ListActorMessagesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage = false;

    public ListActorMessagesPublisher(SecurityAgentAsyncClient client,
                                      ListActorMessagesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListActorMessagesPublisher(SecurityAgentAsyncClient client,
                                       ListActorMessagesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Requests for every page derive from this returned request, so its user agent setting
        // covers later pages too.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListActorMessagesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListActorMessagesResponse> subscriber) {
        // Each subscribe call starts a separate paging run from the first request, and pages are
        // fetched as the subscriber signals demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber)
                                                 .nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<ActorMessage> messages() {
        // Each page's list is emitted item by item, in page order.
        return flatMapIterable(r -> r.messages());
    }

    private class ListActorMessagesResponseFetcher implements AsyncPageFetcher<ListActorMessagesResponse> {

        @Override
        public boolean hasNextPage(ListActorMessagesResponse previousPage) {
            // A response without an available output token is treated as the last page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListActorMessagesResponse> nextPage(ListActorMessagesResponse previousPage) {
            if (previousPage == null) {
                // With no previous page this is the first call, so the stored request goes out
                // unchanged.
                return client.listActorMessages(firstRequest);
            }

            // Later pages reuse the first request with only the next token replaced, and the
            // client's future is returned without waiting on it.
            return client.listActorMessages(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
