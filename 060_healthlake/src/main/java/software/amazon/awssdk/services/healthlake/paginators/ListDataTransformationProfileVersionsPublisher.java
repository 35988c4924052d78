package software.amazon.awssdk.services.healthlake.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.healthlake.HealthLakeAsyncClient;
import software.amazon.awssdk.services.healthlake.internal.UserAgentUtils;
import software.amazon.awssdk.services.healthlake.model.DataTransformationProfileVersionSummary;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationProfileVersionsRequest;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationProfileVersionsResponse;

/**
 * Represents a paginated
 * {@link software.amazon.awssdk.services.healthlake.HealthLakeAsyncClient#listDataTransformationProfileVersions} operation
 * that returns a publisher to iterate over the responses. This is a convenience for calling
 * {@link software.amazon.awssdk.services.healthlake.HealthLakeAsyncClient#listDataTransformationProfileVersions(software.amazon.awssdk.services.healthlake.model.ListDataTransformationProfileVersionsRequest)}
 * operation and creating a publisher that will request for more data as needed.
 * 
 * <p>
 * This class will only perform operations in the following cases:
 * <ul>
 * <li>{@link SdkPublisher#subscribe(Subscriber)} is called</li>
 * </ul>
 * </p>
 */
public class ListDataTransformationProfileVersionsPublisher implements
                                                           SdkPublisher<ListDataTransformationProfileVersionsResponse> {

    private final HealthLakeAsyncClient client;

    private final ListDataTransformationProfileVersionsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * This is set only from the constructor and is never read in this class.
     */
    private boolean isLastPage;

    public ListDataTransformationProfileVersionsPublisher(HealthLakeAsyncClient client,
            ListDataTransformationProfileVersionsRequest firstRequest) {
        // Starts with isLastPage false; the private constructor is the only other way to set it.
        this(client, firstRequest, false);
    }

    private ListDataTransformationProfileVersionsPublisher(HealthLakeAsyncClient client,
            ListDataTransformationProfileVersionsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListDataTransformationProfileVersionsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListDataTransformationProfileVersionsResponse> subscriber) {
        // No request is made until the subscription asks for data, so constructing the publisher
        // has no side effects.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Convenience method to iterate over the pages as {@link DataTransformationProfileVersionSummary} objects.
     * 
     * @return Publisher for {@link DataTransformationProfileVersionSummary} that matches the
     *         {@link ListDataTransformationProfileVersionsRequest} provided in the initial request.
     */
    public final SdkPublisher<DataTransformationProfileVersionSummary> items() {
        // Unlike the sync items(), this has no null check, so a page whose items() is null reaches
        // flatMapIterable as null.
        return flatMapIterable(r -> r.items());
    }

    private class ListDataTransformationProfileVersionsResponseFetcher implements
                                                                      AsyncPageFetcher<ListDataTransformationProfileVersionsResponse> {

        @Override
        public boolean hasNextPage(ListDataTransformationProfileVersionsResponse response) {
            // Paging stops when the service returns no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public CompletableFuture<ListDataTransformationProfileVersionsResponse> nextPage(
                ListDataTransformationProfileVersionsResponse previousPage) {
            // A null previous page marks the first call, which sends the request unchanged.
            if (previousPage == null) {
                return client.listDataTransformationProfileVersions(firstRequest);
            }
            // Later pages copy the original request and replace only the token, so other
            // parameters stay the same on every page.
            return client.listDataTransformationProfileVersions(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }
}
