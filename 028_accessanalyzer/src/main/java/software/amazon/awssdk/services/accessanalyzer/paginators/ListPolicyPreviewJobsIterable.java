package software.amazon.awssdk.services.accessanalyzer.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.accessanalyzer.AccessAnalyzerClient;
import software.amazon.awssdk.services.accessanalyzer.internal.UserAgentUtils;
import software.amazon.awssdk.services.accessanalyzer.model.ListPolicyPreviewJobsRequest;
import software.amazon.awssdk.services.accessanalyzer.model.ListPolicyPreviewJobsResponse;
import software.amazon.awssdk.services.accessanalyzer.model.PolicyPreviewAnalysisReport;

/**
 * Represents a paginated API call that iterates over all the response pages of the ListPolicyPreviewJobs operation.
 *
 * <p>
 * Note: This class lazy loads the AWS calls when the <code>Iterator</code> is accessed. Therefore, you can call
 * {@link #iterator()} multiple times. Each time, a new service call will be made (potentially returning different
 * results).
 * </p>
 */
public class ListPolicyPreviewJobsIterable implements SdkIterable<ListPolicyPreviewJobsResponse> {
    private final AccessAnalyzerClient client;

    private final ListPolicyPreviewJobsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListPolicyPreviewJobsIterable(AccessAnalyzerClient client, ListPolicyPreviewJobsRequest firstRequest) {
        this.client = client;
        // Every page request is built from this stored request, so whatever
        // applyPaginatorUserAgent returns is what the first call and every follow-up call send.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // One fetcher serves all iterators; it keeps no page state of its own because each call is
        // handed the previous page.
        this.nextPageFetcher = new ListPolicyPreviewJobsResponseFetcher();
    }

    @Override
    public Iterator<ListPolicyPreviewJobsResponse> iterator() {
        // Each call builds a fresh iterator, so traversal restarts at the first page and repeats
        // the service calls.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Create an iterable from the {@link ListPolicyPreviewJobsResponse#analysisReports()} member field. This will lazily
     * load additional ListPolicyPreviewJobsResponse pages as needed while the responses are being traversed.
     */
    public final SdkIterable<PolicyPreviewAnalysisReport> analysisReports() {
        Function<ListPolicyPreviewJobsResponse, Iterator<PolicyPreviewAnalysisReport>> getIterator = response -> {
            // A null page or a null analysisReports list is treated as an empty page, so traversal
            // moves on instead of failing.
            if (response != null && response.analysisReports() != null) {
                return response.analysisReports().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListPolicyPreviewJobsResponse, PolicyPreviewAnalysisReport> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListPolicyPreviewJobsResponseFetcher implements SyncPageFetcher<ListPolicyPreviewJobsResponse> {
        @Override
        public boolean hasNextPage(ListPolicyPreviewJobsResponse previousPage) {
            // Paging stops as soon as the previous response carries no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListPolicyPreviewJobsResponse nextPage(ListPolicyPreviewJobsResponse previousPage) {
            // A null previous page marks the first fetch, which is sent without a token.
            if (previousPage == null) {
                return client.listPolicyPreviewJobs(firstRequest);
            }

            // Follow-up pages reuse every field of the first request and replace only nextToken
            // with the one just returned.
            return client.listPolicyPreviewJobs(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
