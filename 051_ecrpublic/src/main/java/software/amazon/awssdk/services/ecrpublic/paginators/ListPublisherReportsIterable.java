/*
 * Iterates synchronously over the pages of ListPublisherReports, and reports() iterates over the
 * PublisherReport items those pages hold. iterator() wraps the inner fetcher in a
 * PaginatedResponsesIterator, which calls nextPage for each page. The first call has no previous
 * page and sends the stored request; later calls resend it with the previous page's next token.
 * hasNextPage stops the walk once a page lacks a token.
 */
package software.amazon.awssdk.services.ecrpublic.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.ecrpublic.EcrPublicClient;
import software.amazon.awssdk.services.ecrpublic.internal.UserAgentUtils;
import software.amazon.awssdk.services.ecrpublic.model.ListPublisherReportsRequest;
import software.amazon.awssdk.services.ecrpublic.model.ListPublisherReportsResponse;
import software.amazon.awssdk.services.ecrpublic.model.PublisherReport;

/**
 * Iterable over the pages of the ListPublisherReports operation. Pages are fetched from the client as the iteration
 * proceeds, following the next token of the previous response.
 */
public class ListPublisherReportsIterable implements SdkIterable<ListPublisherReportsResponse> {
    private final EcrPublicClient client;

    private final ListPublisherReportsRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public ListPublisherReportsIterable(EcrPublicClient client, ListPublisherReportsRequest firstRequest) {
        this.client = client;
        // Every later page request is copied from this stored request, so each one keeps the
        // paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new ListPublisherReportsResponseFetcher();
    }

    @Override
    public Iterator<ListPublisherReportsResponse> iterator() {
        // A new iterator is built on every call, so separate loops keep separate positions. The
        // shared fetcher holds none, because it works only from the page it is handed.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<PublisherReport> reports() {

        // A null page, or a page whose reports list is null, maps to an empty iterator. Such a
        // page then contributes no items and raises no NullPointerException.
        Function<ListPublisherReportsResponse, Iterator<PublisherReport>> getIterator = (r) -> {
            if (r != null && r.reports() != null) {
                return r.reports().iterator();
            } else {
                return Collections.emptyIterator();
            }
        };

        // This iterable supplies the pages, and getIterator turns each page into its reports, so
        // callers see one sequence of reports across all pages.
        return PaginatedItemsIterable.<ListPublisherReportsResponse, PublisherReport> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class ListPublisherReportsResponseFetcher implements SyncPageFetcher<ListPublisherReportsResponse> {
        @Override
        public boolean hasNextPage(ListPublisherReportsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public ListPublisherReportsResponse nextPage(ListPublisherReportsResponse previousPage) {
            if (previousPage == null) {
                return client.listPublisherReports(firstRequest);
            }

            // For example, if page one returns next token T1, this call sends firstRequest with
            // nextToken T1 and all other fields unchanged. A page with no token makes hasNextPage
            // false and ends the iteration.
            return client.listPublisherReports(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
