package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.Field;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryFieldsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryFieldsResponse;

/**
 * A paginated subscription of {@link ListTelemetryFieldsResponse} pages backed by the
 * {@link CloudWatchOmniAsyncClient#listTelemetryFields(software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryFieldsRequest)}
 * operation.
 * <p>
 * This is a convenience wrapper around {@link ListTelemetryFieldsResponse} pages that allow you to do a for-each-style
 * iteration over page responses.
 * <p>
 * Pages will be retrieved from the service as needed, following the next token of each response.
 *
 * @see #subscribe(Subscriber)
 */
public class ListTelemetryFieldsPublisher implements SdkPublisher<ListTelemetryFieldsResponse> {
    /**
     * Client used for every page call; nothing is fetched until a subscriber requests pages.
     */
    private final CloudWatchOmniAsyncClient client;

    private final ListTelemetryFieldsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListTelemetryFieldsPublisher(CloudWatchOmniAsyncClient client, ListTelemetryFieldsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListTelemetryFieldsPublisher(CloudWatchOmniAsyncClient client, ListTelemetryFieldsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // Each page request derives from this stored request, so all calls made by this publisher
        // carry the paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        // Holds only the client and first request, so one fetcher serves every subscription.
        this.nextPageFetcher = new ListTelemetryFieldsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListTelemetryFieldsResponse> subscriber) {
        // Each subscriber gets a new subscription that restarts at the first page and makes its
        // own service calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                .build());
    }

    /**
     * Create a publisher of the fields of all response pages, making service calls as needed.
     *
     * @return A publisher of the response fields.
     */
    public final SdkPublisher<Field> fields() {
        // Fields are emitted page by page in arrival order.
        return flatMapIterable(response -> response.fields());
    }

    private class ListTelemetryFieldsResponseFetcher implements AsyncPageFetcher<ListTelemetryFieldsResponse> {
        @Override
        public boolean hasNextPage(ListTelemetryFieldsResponse previousPage) {
            // Called only with a page already received; paging ends when it has no usable next
            // token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListTelemetryFieldsResponse> nextPage(ListTelemetryFieldsResponse previousPage) {
            // Null means no page yet, so the stored first request is sent unchanged.
            if (previousPage == null) {
                return client.listTelemetryFields(firstRequest);
            }
            // Keeps every first-request parameter and replaces only the token.
            return client.listTelemetryFields(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
