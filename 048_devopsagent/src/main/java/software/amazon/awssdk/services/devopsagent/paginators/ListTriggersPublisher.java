package software.amazon.awssdk.services.devopsagent.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.awscore.AwsRequest;
import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.devopsagent.DevOpsAgentAsyncClient;
import software.amazon.awssdk.services.devopsagent.internal.UserAgentUtils;
import software.amazon.awssdk.services.devopsagent.model.ListTriggersRequest;
import software.amazon.awssdk.services.devopsagent.model.ListTriggersResponse;
import software.amazon.awssdk.services.devopsagent.model.Trigger;

/**
 * <p>
 * When responding to the subscriber, this client returns pages of {@link ListTriggersResponse}. Each page contains a
 * list of {@link Trigger} as its items. You can use the paginator's {@link ListTriggersPublisher#items()} method to
 * access all of the individual {@link Trigger}s in a single publisher.
 * </p>
 */
public class ListTriggersPublisher implements SdkPublisher<ListTriggersResponse> {

    /**
     * Used for every page request; the publisher never creates another client.
     */
    private final DevOpsAgentAsyncClient client;

    private final ListTriggersRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListTriggersPublisher(DevOpsAgentAsyncClient client, ListTriggersRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListTriggersPublisher(DevOpsAgentAsyncClient client, ListTriggersRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListTriggersResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTriggersResponse> subscriber) {
        // Each subscriber gets its own subscription. The shared fetcher keeps no per-subscriber
        // state, because each page is derived only from the previous response.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Flattens the response pages into the individual {@link Trigger} items.
     * 
     * @return A customized {@link SdkPublisher}.
     */
    public final SdkPublisher<Trigger> items() {
        // Items arrive page by page in order. An empty page adds no items but does not end paging.
        return flatMapIterable(r -> r.items());
    }

    private class ListTriggersResponseFetcher implements AsyncPageFetcher<ListTriggersResponse> {
        @Override
        public boolean hasNextPage(ListTriggersResponse previousPage) {
            // Paging stops as soon as a response carries no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTriggersResponse> nextPage(ListTriggersResponse previousPage) {
            // A null previous page marks the first call, which sends the original request as
            // given.
            if (previousPage == null) {
                return client.listTriggers(firstRequest);
            }

            // Later pages copy every other field of the first request and replace only the token.
            return client.listTriggers(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
