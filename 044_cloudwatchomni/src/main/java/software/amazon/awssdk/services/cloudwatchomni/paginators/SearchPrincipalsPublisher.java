/*
 * Streams the pages of the SearchPrincipals operation from the async client as a reactive
 * publisher. Each subscriber gets its own ResponsesSubscription that drives the shared inner
 * fetcher. The fetcher sends the stored first request when there is no previous page, and
 * otherwise a request built from it carrying the previous page's next token. results() flattens
 * each page's result list into one stream of items.
 */
package software.amazon.awssdk.services.cloudwatchomni.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.cloudwatchomni.CloudWatchOmniAsyncClient;
import software.amazon.awssdk.services.cloudwatchomni.internal.UserAgentUtils;
import software.amazon.awssdk.services.cloudwatchomni.model.PrincipalSearchResult;
import software.amazon.awssdk.services.cloudwatchomni.model.SearchPrincipalsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.SearchPrincipalsResponse;

/**
 * <p>
 * Publisher that pages through the responses of the SearchPrincipals operation. Each page is requested from the
 * service when the subscriber asks for more data; the next request carries the next token of the previous page.
 * </p>
 * <p>
 * Use {@link #results()} to get an {@link SdkPublisher} of the results of all pages.
 * </p>
 */
public class SearchPrincipalsPublisher implements SdkPublisher<SearchPrincipalsResponse> {
    private final CloudWatchOmniAsyncClient client;

    private final SearchPrincipalsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public SearchPrincipalsPublisher(CloudWatchOmniAsyncClient client, SearchPrincipalsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private SearchPrincipalsPublisher(CloudWatchOmniAsyncClient client, SearchPrincipalsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here, so every page request built from this
        // stored request carries it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new SearchPrincipalsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super SearchPrincipalsResponse> subscriber) {
        // A new subscription is built for each subscriber, so each subscriber pages from the first
        // request on its own.
        ResponsesSubscription<SearchPrincipalsResponse> subscription = ResponsesSubscription.builder()
                .subscriber(subscriber).nextPageFetcher(nextPageFetcher).build();
        subscriber.onSubscribe(subscription);
    }

    public final SdkPublisher<PrincipalSearchResult> results() {
        // Each response's results list is emitted as a run of items, in order, before the next
        // page's items.
        return flatMapIterable(response -> response.results());
    }

    private class SearchPrincipalsResponseFetcher implements AsyncPageFetcher<SearchPrincipalsResponse> {
        @Override
        public boolean hasNextPage(SearchPrincipalsResponse previousPage) {
            // Paging stops once the previous response has no usable next token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<SearchPrincipalsResponse> nextPage(SearchPrincipalsResponse previousPage) {
            // A null previous page marks the first call, so the request is sent without any token.
            if (previousPage == null) {
                return client.searchPrincipals(firstRequest);
            }
            // toBuilder starts from the first request, so only the next token differs from page to
            // page.
            return client.searchPrincipals(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
