package software.amazon.awssdk.services.healthlake.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.healthlake.HealthLakeAsyncClient;
import software.amazon.awssdk.services.healthlake.internal.UserAgentUtils;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationJobsRequest;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationJobsResponse;
import software.amazon.awssdk.services.healthlake.model.TransformationJobSummary;

/**
 * Represents a paginated
 * {@link software.amazon.awssdk.services.healthlake.HealthLakeAsyncClient#listDataTransformationJobs} operation that
 * returns a publisher to iterate over the responses. This is a convenience for calling
 * {@link software.amazon.awssdk.services.healthlake.HealthLakeAsyncClient#listDataTransformationJobs(software.amazon.awssdk.services.healthlake.model.ListDataTransformationJobsRequest)}
 * operation and creating a publisher that will request for more data as needed.
 * 
 * <p>
 * This class will only perform operations in the following cases:
 * <ul>
 * <li>{@link SdkPublisher#subscribe(Subscriber)} is called</li>
 * </ul>
 * </p>
 */
public class ListDataTransformationJobsPublisher implements
                                                 SdkPublisher<ListDataTransformationJobsResponse> {

    private final HealthLakeAsyncClient client;

    private final ListDataTransformationJobsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    /**
     * This is set only from the constructor and is never read in this class.
     */
    private boolean isLastPage;

    public ListDataTransformationJobsPublisher(HealthLakeAsyncClient client,
            ListDataTransformationJobsRequest firstRequest) {
        // Starts with isLastPage false; the private constructor is the only other way to set it.
        this(client, firstRequest, false);
    }

    private ListDataTransformationJobsPublisher(HealthLakeAsyncClient client,
            ListDataTransformationJobsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from
        // firstRequest carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListDataTransformationJobsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListDataTransformationJobsResponse> subscriber) {
        // No request is made until the subscription asks for data, so constructing the publisher
        // has no side effects.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Convenience method to iterate over the pages as {@link TransformationJobSummary} objects.
     * 
     * @return Publisher for {@link TransformationJobSummary} that matches the
     *         {@link ListDataTransformationJobsRequest} provided in the initial request.
     */
    public final SdkPublisher<TransformationJobSummary> items() {
        // Unlike the sync items(), this has no null check, so a page whose items() is null reaches
        // flatMapIterable as null.
        return flatMapIterable(r -> r.items());
    }

    private class ListDataTransformationJobsResponseFetcher implements
                                                            AsyncPageFetcher<ListDataTransformationJobsResponse> {

        @Override
        public boolean hasNextPage(ListDataTransformationJobsResponse response) {
            // Paging stops when the service returns no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public CompletableFuture<ListDataTransformationJobsResponse> nextPage(
                ListDataTransformationJobsResponse previousPage) {
            // A null previous page marks the first call, which sends the request unchanged.
            if (previousPage == null) {
                return client.listDataTransformationJobs(firstRequest);
            }
            // Later pages copy the original request and replace only the token, so other
            // parameters stay the same on every page.
            return client.listDataTransformationJobs(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }
}
