/*
 * Publishes the pages of ListPublisherReports to reactive-streams subscribers, and reports()
 * flattens them into single PublisherReport items. subscribe gives each subscriber a
 * ResponsesSubscription that drives the inner fetcher. With no previous page, nextPage sends the
 * stored first request; otherwise it resends that request with the previous page's next token.
 * hasNextPage ends the stream once a page carries no token.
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
import software.amazon.awssdk.services.ecrpublic.model.ListPublisherReportsRequest;
import software.amazon.awssdk.services.ecrpublic.model.ListPublisherReportsResponse;
import software.amazon.awssdk.services.ecrpublic.model.PublisherReport;

/**
 * Publisher for the pages of the ListPublisherReports operation. Each page is requested from the client when the
 * subscriber asks for it, following the next token of the previous response.
 */
public class ListPublisherReportsPublisher implements SdkPublisher<ListPublisherReportsResponse> {
    private final EcrPublicAsyncClient client;

    private final ListPublisherReportsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListPublisherReportsPublisher(EcrPublicAsyncClient client, ListPublisherReportsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListPublisherReportsPublisher(EcrPublicAsyncClient client, ListPublisherReportsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // Every later page request is built from this stored request with toBuilder, so each one
        // keeps the paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListPublisherReportsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListPublisherReportsResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher. The fetcher keeps no
        // paging position, since it works only from the page passed in, so subscriptions progress
        // independently.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<PublisherReport> reports() {

        // Each page is replaced by the entries of its reports list, in page order.
        return flatMapIterable(response -> response.reports());
    }

    private class ListPublisherReportsResponseFetcher implements AsyncPageFetcher<ListPublisherReportsResponse> {
        @Override
        public boolean hasNextPage(ListPublisherReportsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListPublisherReportsResponse> nextPage(ListPublisherReportsResponse previousPage) {
            if (previousPage == null) {
                return client.listPublisherReports(firstRequest);
            }

            // For example, if page one returns next token T1, this call sends firstRequest with
            // nextToken T1 and every other field unchanged. When a page has no token, hasNextPage
            // returns false and the stream ends.
            return client.listPublisherReports(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
