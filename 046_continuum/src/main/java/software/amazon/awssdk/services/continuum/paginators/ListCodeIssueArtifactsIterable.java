package software.amazon.awssdk.services.continuum.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.continuum.ContinuumClient;
import software.amazon.awssdk.services.continuum.internal.UserAgentUtils;
import software.amazon.awssdk.services.continuum.model.IssueArtifactItem;
import software.amazon.awssdk.services.continuum.model.ListCodeIssueArtifactsRequest;
import software.amazon.awssdk.services.continuum.model.ListCodeIssueArtifactsResponse;

/**
 * Represents a paginated list of ListCodeIssueArtifacts results. When the operation is called, an
 * SdkIterable object is created, and does not make service calls until the iterator's hasNext method
 * is invoked. At that time, a ListCodeIssueArtifacts request is made to AWS using the original
 * request object specified by the user, with its next token overridden using the next token returned
 * by the service from the previous call.
 * 
 * The resources can be accessed through this iterator by invoking the iterator method. This SdkIterable
 * can be used in a enhanced for loop directly, because it implements Iterable.
 * 
 * The resources can also be accessed directly through each service response, by invoking the resourceName
 * method on any response object until hasNext on the iterator evaluates to false.
 */
public class ListCodeIssueArtifactsIterable implements SdkIterable<ListCodeIssueArtifactsResponse> {
    private final ContinuumClient client;

    private final ListCodeIssueArtifactsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListCodeIssueArtifactsIterable(ContinuumClient client, ListCodeIssueArtifactsRequest firstRequest) {
        this.client = client;
        // Every request this iterable makes starts from this stored request, so the paginator user
        // agent set here is on the first call and on all later ones.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        // The fetcher keeps no cursor. It works only from the previous page passed to it, so one
        // instance can serve any number of iterators.
        this.nextPageFetcher = new ListCodeIssueArtifactsResponseFetcher();
    }

    @Override
    public Iterator<ListCodeIssueArtifactsResponse> iterator() {
        // Every call yields an iterator that starts over at the first request. A second pass
        // therefore calls the service again for every page.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    /**
     * This flattens the iterable such that iteration through the items across pages is made easier. For example if there
     * is three pages with items (a,b,c) (d,e,f) and (g,h,i) calling this method on this iterable and then calling
     * {@link SdkIterable#iterator()} will yield an iterator that traverses the items in the order a,b,c,d,e,f,g,h,i.
     *
     * @return flattened iterable
     */
    public final SdkIterable<IssueArtifactItem> items() {
        // When a response or its item list is null, an empty iterator stands in, so that page is
        // skipped and the next one is still fetched.
        Function<ListCodeIssueArtifactsResponse, Iterator<IssueArtifactItem>> getIterator = response -> {
            if (response != null && response.items() != null) {
                return response.items().iterator();
            } else {
                return Collections.emptyIterator();
            }
        };

        // Artifacts are produced page by page in the order the pages arrive. Pages (a,b) and (c)
        // yield a, b, c.
        return PaginatedItemsIterable.<ListCodeIssueArtifactsResponse, IssueArtifactItem>builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListCodeIssueArtifactsResponseFetcher implements SyncPageFetcher<ListCodeIssueArtifactsResponse> {
        @Override
        public boolean hasNextPage(ListCodeIssueArtifactsResponse previousPage) {
            // Iteration ends after a page that has no next token. That final page is still
            // returned.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListCodeIssueArtifactsResponse nextPage(ListCodeIssueArtifactsResponse previousPage) {
            // With no previous page this is the first call, and the stored request is sent as is,
            // including any token already set on it.
            if (previousPage == null) {
                return client.listCodeIssueArtifacts(firstRequest);
            }

            // Each later request copies the stored one and changes only the next token, keeping
            // filters and page size identical across pages.
            return client.listCodeIssueArtifacts(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
