/*
 * Publishes the pages of DescribePremiumRepositories to reactive-streams subscribers, and
 * repositories() flattens them into single PremiumRepository items. subscribe gives each
 * subscriber a ResponsesSubscription driven by the inner fetcher. When there is no previous page,
 * nextPage sends the stored first request; otherwise it resends that request with the previous
 * page's next token. hasNextPage stops the stream once a page carries no token. Every subscription
 * reads the same client and first request.
 */
package software.amazon.awssdk.services.ecrpublic.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.ecrpublic.EcrPublicAsyncClient;
import software.amazon.awssdk.services.ecrpublic.internal.UserAgentUtils;
import software.amazon.awssdk.services.ecrpublic.model.DescribePremiumRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribePremiumRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.PremiumRepository;

/**
 * Publisher for the pages of the DescribePremiumRepositories operation. Each page is requested from the client when the
 * subscriber asks for it, following the next token of the previous response.
 */
public class DescribePremiumRepositoriesPublisher implements SdkPublisher<DescribePremiumRepositoriesResponse> {
    private final EcrPublicAsyncClient client;

    private final DescribePremiumRepositoriesRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public DescribePremiumRepositoriesPublisher(EcrPublicAsyncClient client, DescribePremiumRepositoriesRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private DescribePremiumRepositoriesPublisher(EcrPublicAsyncClient client,
            DescribePremiumRepositoriesRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Every later page request is built from this stored request with toBuilder, so each one
        // keeps the paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new DescribePremiumRepositoriesResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super DescribePremiumRepositoriesResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher. The fetcher keeps no
        // paging position, since it works only from the page passed in, so subscribers do not
        // disturb one another.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<PremiumRepository> repositories() {

        // Each page is replaced by the entries of its repositories list, in page order, giving
        // subscribers one stream of repositories across all pages.
        return flatMapIterable(response -> response.repositories());
    }

    private class DescribePremiumRepositoriesResponseFetcher implements AsyncPageFetcher<DescribePremiumRepositoriesResponse> {
        @Override
        public boolean hasNextPage(DescribePremiumRepositoriesResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<DescribePremiumRepositoriesResponse> nextPage(DescribePremiumRepositoriesResponse previousPage) {
            if (previousPage == null) {
                return client.describePremiumRepositories(firstRequest);
            }

            // For example, if page one returns next token T1, this call sends firstRequest with
            // nextToken T1 and all other fields unchanged. A page without a token makes
            // hasNextPage return false, and the stream ends.
            return client.describePremiumRepositories(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
