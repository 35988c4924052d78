/*
 * Lazily pages through listDataTransformationJobs on a synchronous client. Iterating starts a
 * PaginatedResponsesIterator driven by the inner fetcher, which sends the stored first request and
 * then sends requests built from it with the previous response's next token until a response has
 * no token. items() flattens those pages into transformation job summaries. No call is made at
 * construction; each iterator() call builds a new iterator, so walking the iterable twice repeats
 * the service calls.
 */
package software.amazon.awssdk.services.healthlake.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.healthlake.HealthLakeClient;
import software.amazon.awssdk.services.healthlake.internal.UserAgentUtils;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationJobsRequest;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationJobsResponse;
import software.amazon.awssdk.services.healthlake.model.TransformationJobSummary;

/**
 * Represents a paginated
 * {@link software.amazon.awssdk.services.healthlake.HealthLakeClient#listDataTransformationJobs} operation that iterates
 * over multiple responses.
 */
public class ListDataTransformationJobsIterable implements
                                               SdkIterable<ListDataTransformationJobsResponse> {

    private final HealthLakeClient client;

    private final ListDataTransformationJobsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListDataTransformationJobsIterable(HealthLakeClient client,
            ListDataTransformationJobsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so the first request and every follow-up
        // request built from it carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListDataTransformationJobsResponseFetcher();
    }

    /**
     * Returns a new iterator on each call; pages are fetched only as the caller advances it.
     */
    public Iterator<ListDataTransformationJobsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Iterate over {@link TransformationJobSummary} objects contained in the responses received from the service.
     * 
     * @return Iterable containing all {@link TransformationJobSummary} that match the {@link ListDataTransformationJobsRequest}
     *         provided in the initial paginated request.
     */
    public final SdkIterable<TransformationJobSummary> items() {
        // A null page, or a page whose items are null, yields an empty iterator, so the flattened
        // walk skips it instead of failing.
        Function<ListDataTransformationJobsResponse, Iterator<TransformationJobSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListDataTransformationJobsResponse, TransformationJobSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListDataTransformationJobsResponseFetcher implements
                                                            SyncPageFetcher<ListDataTransformationJobsResponse> {

        @Override
        public boolean hasNextPage(ListDataTransformationJobsResponse response) {
            // Paging ends once a response has no usable next token, as judged by PaginatorUtils.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public ListDataTransformationJobsResponse nextPage(
                ListDataTransformationJobsResponse previousPage) {
            // A null previous page marks the first fetch, so the stored first request is sent
            // unchanged.
            if (previousPage == null) {
                return client.listDataTransformationJobs(firstRequest);
            }
            // Follow-up pages keep every parameter of the first request and replace only the next
            // token; for example, page 3 is requested with the token that page 2 returned.
            return client.listDataTransformationJobs(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }
}
