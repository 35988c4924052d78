package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.ListViewsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListViewsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ViewSummary;

/**
 * <p>
 * Publisher that pages through the responses of the ListViews operation. Each page is requested from the service when
 * the subscriber asks for more data; the next request carries the next token of the previous page.
 * </p>
 * <p>
 * Use {@link #items()} to get an {@link SdkPublisher} of the view summaries of all pages.
 * </p>
 */
public class ListViewsPublisher implements SdkPublisher<ListViewsResponse> {
    private final CloudWatchOmniAsyncClient client;

    private final ListViewsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListViewsPublisher(CloudWatchOmniAsyncClient client, ListViewsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListViewsPublisher(CloudWatchOmniAsyncClient client, ListViewsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListViewsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListViewsResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher, so two subscribers
        // each page independently from the first request.
        ResponsesSubscription<ListViewsResponse> subscription = ResponsesSubscription.builder()
                .subscriber(subscriber).nextPageFetcher(nextPageFetcher).build();
        subscriber.onSubscribe(subscription);
    }

    public final SdkPublisher<ViewSummary> items() {
        // View summaries arrive in page order, with each page's items flattened after those of the
        // previous page.
        return flatMapIterable(response -> response.items());
    }

    private class ListViewsResponseFetcher implements AsyncPageFetcher<ListViewsResponse> {
        @Override
        public boolean hasNextPage(ListViewsResponse previousPage) {
            // Paging stops as soon as the previous page has no usable next token; the token is the
            // only end signal.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListViewsResponse> nextPage(ListViewsResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the first request goes
            // out unchanged.
            if (previousPage == null) {
                return client.listViews(firstRequest);
            }
            // Later requests copy the first one and replace only the next token, so filters and
            // page size stay the same on every page.
            return client.listViews(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
