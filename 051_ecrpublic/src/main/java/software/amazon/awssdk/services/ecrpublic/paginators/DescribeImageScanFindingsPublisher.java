/*
 * Publishes the pages of DescribeImageScanFindings to reactive-streams subscribers, and findings()
 * flattens them into single ImageScanFinding items. subscribe gives each subscriber a
 * ResponsesSubscription that drives the inner fetcher. When there is no previous page, nextPage
 * sends the stored first request; otherwise it resends that request with the previous page's next
 * token. hasNextPage ends the stream once a page carries no token. Every subscription reads the
 * same client and first request.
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
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageScanFindingsRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageScanFindingsResponse;
import software.amazon.awssdk.services.ecrpublic.model.ImageScanFinding;

/**
 * Publisher for the pages of the DescribeImageScanFindings operation. Each page is requested from the client when the
 * subscriber asks for it, following the next token of the previous response.
 */
public class DescribeImageScanFindingsPublisher implements SdkPublisher<DescribeImageScanFindingsResponse> {
    private final EcrPublicAsyncClient client;

    private final DescribeImageScanFindingsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public DescribeImageScanFindingsPublisher(EcrPublicAsyncClient client, DescribeImageScanFindingsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private DescribeImageScanFindingsPublisher(EcrPublicAsyncClient client, DescribeImageScanFindingsRequest firstRequest,
            boolean isLastPage) {
        this.client = client;
        // Every later page request is built from this stored request with toBuilder, so each one
        // keeps the paginator user agent applied here.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new DescribeImageScanFindingsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super DescribeImageScanFindingsResponse> subscriber) {
        // Each subscriber gets its own subscription over the shared fetcher. The fetcher holds no
        // paging position, since it works only from the page passed in, so separate subscriptions
        // keep separate progress.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<ImageScanFinding> findings() {

        // Each page is replaced by the findings inside its imageScanFindings, in page order, so
        // subscribers see one stream of findings across all pages.
        return flatMapIterable(response -> response.imageScanFindings().findings());
    }

    private class DescribeImageScanFindingsResponseFetcher implements AsyncPageFetcher<DescribeImageScanFindingsResponse> {
        @Override
        public boolean hasNextPage(DescribeImageScanFindingsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<DescribeImageScanFindingsResponse> nextPage(
                DescribeImageScanFindingsResponse previousPage) {
            if (previousPage == null) {
                return client.describeImageScanFindings(firstRequest);
            }

            // For example, if page one returns next token T1, this call sends firstRequest with
            // nextToken T1 and every other field unchanged. A later page without a token makes
            // hasNextPage return false, and fetching stops there.
            return client.describeImageScanFindings(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
