/*
 * Iterates synchronously over the pages of DescribePremiumRepositories, and repositories()
 * iterates over the PremiumRepository items those pages hold. iterator() wraps the inner fetcher
 * in a PaginatedResponsesIterator, which asks nextPage for each page in turn. With no previous
 * page, nextPage sends the stored request; later calls resend it with the previous page's next
 * token. hasNextPage ends the walk once a page comes back without a token.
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
import software.amazon.awssdk.services.ecrpublic.model.DescribePremiumRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribePremiumRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.PremiumRepository;

/**
 * Iterable over the pages of the DescribePremiumRepositories operation. Pages are fetched from the client as the
 * iteration proceeds, following the next token of the previous response.
 */
public class DescribePremiumRepositoriesIterable implements SdkIterable<DescribePremiumRepositoriesResponse> {
    private final EcrPublicClient client;

    private final DescribePremiumRepositoriesRequest firstRequest;

    private final SyncPageFetcher nextPageFetcher;

    public DescribePremiumRepositoriesIterable(EcrPublicClient client, DescribePremiumRepositoriesRequest firstRequest) {
        this.client = client;
        // Every later page request is copied from this stored request, so each one keeps the
        // paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.nextPageFetcher = new DescribePremiumRepositoriesResponseFetcher();
    }

    @Override
    public Iterator<DescribePremiumRepositoriesResponse> iterator() {
        // A new iterator is built on every call, so separate loops over this iterable keep
        // separate positions. The shared fetcher stores none, because it works only from the page
        // it is handed.
        return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
    }

    public final SdkIterable<PremiumRepository> repositories() {

        // A null page, or a page whose repositories list is null, yields an empty iterator. Such a
        // page then adds no items instead of causing a NullPointerException.
        Function<DescribePremiumRepositoriesResponse, Iterator<PremiumRepository>> getIterator = (r) -> {
            if (r != null && r.repositories() != null) {
                return r.repositories().iterator();
            } else {
                return Collections.emptyIterator();
            }
        };

        // This iterable serves as the page source, and getIterator turns each page into its
        // repositories, so callers see one sequence of items across all pages.
        return PaginatedItemsIterable.<DescribePremiumRepositoriesResponse, PremiumRepository> builder().pagesIterable(this)
                .itemIteratorFunction(getIterator).build();
    }

    private class DescribePremiumRepositoriesResponseFetcher implements SyncPageFetcher<DescribePremiumRepositoriesResponse> {
        @Override
        public boolean hasNextPage(DescribePremiumRepositoriesResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public DescribePremiumRepositoriesResponse nextPage(DescribePremiumRepositoriesResponse previousPage) {
            if (previousPage == null) {
                return client.describePremiumRepositories(firstRequest);
            }

            // For example, if page one returns next token T1, this call sends firstRequest with
            // nextToken T1 and all other fields unchanged. When a page has no token, hasNextPage
            // returns false and no further call is made.
            return client.describePremiumRepositories(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
