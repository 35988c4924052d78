/*
 * Lazily pages through listDataTransformationProfileVersions on a synchronous client. Iterating
 * starts a PaginatedResponsesIterator driven by the inner fetcher, which sends the stored first
 * request and then sends requests built from it with the previous response's next token until a
 * response returns no token. items() flattens the pages into profile version summaries, one page
 * at a time as the caller advances. Nothing is fetched at construction, and each iterator() call
 * builds a new iterator, so a second walk repeats every service call from the first page.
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
import software.amazon.awssdk.services.healthlake.model.DataTransformationProfileVersionSummary;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationProfileVersionsRequest;
import software.amazon.awssdk.services.healthlake.model.ListDataTransformationProfileVersionsResponse;

/**
 * Represents a paginated
 * {@link software.amazon.awssdk.services.healthlake.HealthLakeClient#listDataTransformationProfileVersions} operation that
 * iterates over multiple responses.
 */
public class ListDataTransformationProfileVersionsIterable implements
                                                          SdkIterable<ListDataTransformationProfileVersionsResponse> {

    /**
     * Synchronous client used for every page request made by the fetcher.
     */
    private final HealthLakeClient client;

    private final ListDataTransformationProfileVersionsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListDataTransformationProfileVersionsIterable(HealthLakeClient client,
            ListDataTransformationProfileVersionsRequest firstRequest) {
        this.client = client;
        // The paginator user agent is applied once here, so the first request and every follow-up
        // request derived from it carry it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListDataTransformationProfileVersionsResponseFetcher();
    }

    /**
     * Returns a new iterator on each call; pages are fetched only as the caller advances it.
     */
    public Iterator<ListDataTransformationProfileVersionsResponse> iterator() {
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * Iterate over {@link DataTransformationProfileVersionSummary} objects contained in the responses received from the
     * service.
     * 
     * @return Iterable containing all {@link DataTransformationProfileVersionSummary} that match the
     *         {@link ListDataTransformationProfileVersionsRequest} provided in the initial paginated request.
     */
    public final SdkIterable<DataTransformationProfileVersionSummary> items() {
        // A null page, or a page whose items are null, yields an empty iterator, so the flattened
        // walk moves on to the next page instead of failing.
        Function<ListDataTransformationProfileVersionsResponse, Iterator<DataTransformationProfileVersionSummary>> getIterator = r -> {
            if (r != null && r.items() != null) {
                return r.items().iterator();
            }
            return Collections.emptyIterator();
        };
        return PaginatedItemsIterable.<ListDataTransformationProfileVersionsResponse, DataTransformationProfileVersionSummary> builder()
                .pagesIterable(this).itemIteratorFunction(getIterator).build();
    }

    private class ListDataTransformationProfileVersionsResponseFetcher implements
                                                                       SyncPageFetcher<ListDataTransformationProfileVersionsResponse> {

        @Override
        public boolean hasNextPage(ListDataTransformationProfileVersionsResponse response) {
            // Paging ends once a response has no usable next token, as judged by PaginatorUtils.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public ListDataTransformationProfileVersionsResponse nextPage(
                ListDataTransformationProfileVersionsResponse previousPage) {
            // A null previous page marks the first fetch, so the stored first request is sent
            // unchanged.
            if (previousPage == null) {
                return client.listDataTransformationProfileVersions(firstRequest);
            }
            // Follow-up pages keep every parameter of the first request and replace only the next
            // token; for example, page 2 is requested with the token that page 1 returned.
            return client.listDataTransformationProfileVersions(firstRequest.toBuilder()
                    .nextToken(previousPage.nextToken()).build());
        }
    }
}
