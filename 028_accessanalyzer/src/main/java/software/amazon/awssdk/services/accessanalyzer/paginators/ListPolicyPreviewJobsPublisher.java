package software.amazon.awssdk.services.accessanalyzer.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.accessanalyzer.AccessAnalyzerAsyncClient;
import software.amazon.awssdk.services.accessanalyzer.internal.UserAgentUtils;
import software.amazon.awssdk.services.accessanalyzer.model.ListPolicyPreviewJobsRequest;
import software.amazon.awssdk.services.accessanalyzer.model.ListPolicyPreviewJobsResponse;
import software.amazon.awssdk.services.accessanalyzer.model.PolicyPreviewAnalysisReport;

/**
 * Represents a paginated API call to more easily support asynchronous pagination.
 * <p>
 * Subscribing to the publisher using {@link #subscribe} method provides a
 * {@link ListPolicyPreviewJobsResponse} response for every API call that the paginator
 * will make to fetch the full result.
 * <p>
 * Each {@link ListPolicyPreviewJobsResponse} contains a paginated subset of the result. Use
 * {@link #analysisReports()} operation on the publisher to get a publisher that
 * can help you iterate over the individual results returned by a paginated API call, rather than
 * the {@link ListPolicyPreviewJobsResponse} that contains a subset of results in each response.
 */
public class ListPolicyPreviewJobsPublisher implements SdkPublisher<ListPolicyPreviewJobsResponse> {

    private final AccessAnalyzerAsyncClient client;

    private final ListPolicyPreviewJobsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListPolicyPreviewJobsPublisher(AccessAnalyzerAsyncClient client, ListPolicyPreviewJobsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListPolicyPreviewJobsPublisher(AccessAnalyzerAsyncClient client, ListPolicyPreviewJobsRequest firstRequest,
                                           boolean isLastPage) {
        this.client = client;
        // Every page request is built from this stored request, so whatever
        // applyPaginatorUserAgent returns is what the first call and every follow-up call send.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListPolicyPreviewJobsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListPolicyPreviewJobsResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher, so every subscription
        // pages independently and makes its own service calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Create a publisher from this {@link ListPolicyPreviewJobsPublisher} filtered to include only
     * {@link PolicyPreviewAnalysisReport} objects contained in the {@link ListPolicyPreviewJobsResponse}
     * objects.
     *
     * @return Publisher for the {@link PolicyPreviewAnalysisReport} objects contained in the {@link ListPolicyPreviewJobsResponse} objects.
     */
    public final SdkPublisher<PolicyPreviewAnalysisReport> analysisReports() {
        // Each page's analysisReports list is flattened in page order into one stream of
        // individual reports.
        return this.flatMapIterable(response -> response.analysisReports());
    }

    private class ListPolicyPreviewJobsResponseFetcher implements AsyncPageFetcher<ListPolicyPreviewJobsResponse> {
        @Override
        public boolean hasNextPage(ListPolicyPreviewJobsResponse previousPage) {
            // Paging stops as soon as the previous response carries no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListPolicyPreviewJobsResponse> nextPage(ListPolicyPreviewJobsResponse previousPage) {
            // A null previous page marks the first fetch, which is sent without a token.
            if (previousPage == null) {
                return client.listPolicyPreviewJobs(firstRequest);
            }

            // Follow-up pages reuse every field of the first request and replace only nextToken
            // with the one just returned; the returned future completes when that page arrives.
            return client.listPolicyPreviewJobs(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
