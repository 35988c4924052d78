/*
 * Lists artifacts from a SecurityAgentClient across every page of listArtifacts, either as whole
 * responses or, through artifactSummaries(), as single ArtifactSummary items. The inner fetcher
 * turns the previous response into the next request and stops when no token remains.
 * PaginatedResponsesIterator and PaginatedItemsIterable both call that fetcher lazily as iteration
 * proceeds.
 */
package software.amazon.awssdk.services.securityagent.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.securityagent.SecurityAgentClient;
import software.amazon.awssdk.services.securityagent.internal.UserAgentUtils;
import software.amazon.awssdk.services.securityagent.model.ArtifactSummary;
import software.amazon.awssdk.services.securityagent.model.ListArtifactsRequest;
import software.amazon.awssdk.services.securityagent.model.ListArtifactsResponse;

public class ListArtifactsIterable implements SdkIterable<ListArtifactsResponse> {

    private final SecurityAgentClient client;

    private final ListArtifactsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListArtifactsIterable(SecurityAgentClient client, ListArtifactsRequest firstRequest) {
        this.client = client;
        // Each page request is built from this returned request, so the paginator user agent
        // setting holds across pages.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListArtifactsResponseFetcher();
    }

    @Override
    public Iterator<ListArtifactsResponse> iterator() {
        // A new iterator is made per call, so a second pass fetches all pages again.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<ArtifactSummary> artifactSummaries() {
        Function<ListArtifactsResponse, Iterator<ArtifactSummary>> getIterator =
            response -> {
                // A null response or null summary list counts as an empty page, so iteration skips
                // to the next one.
                if (response == null || response.artifactSummaries() == null) {
                    return Collections.emptyIterator();
                }
                return response.artifactSummaries().iterator();
            };

        return PaginatedItemsIterable.<ListArtifactsResponse, ArtifactSummary> builder().pagesIterable(this)
                                     .itemIteratorFunction(getIterator).build();
    }

    private class ListArtifactsResponseFetcher implements SyncPageFetcher<ListArtifactsResponse> {

        @Override
        public boolean hasNextPage(ListArtifactsResponse previousPage) {
            // The previous response's token, as judged by PaginatorUtils, decides whether another
            // page is fetched.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListArtifactsResponse nextPage(ListArtifactsResponse previousPage) {
            if (previousPage == null) {
                // The first call, with no previous page, sends the stored request unchanged.
                return client.listArtifacts(firstRequest);
            }
            // Later calls keep every field of the first request and set nextToken from the prior
            // page, so token D from page two goes into the third request.
            return client.listArtifacts(firstRequest.toBuilder()
                                                      .nextToken(previousPage.nextToken())
                                                      .build());
        }
    }
}
