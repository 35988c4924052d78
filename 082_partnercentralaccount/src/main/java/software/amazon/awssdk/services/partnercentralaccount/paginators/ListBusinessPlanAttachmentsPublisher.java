/*
 * Publishes the pages of listBusinessPlanAttachments from the async client as a Reactive Streams
 * source of responses, and attachmentSummaryList() re-emits the attachment summaries inside them
 * one at a time. Each subscribe attaches a new ResponsesSubscription to the shared fetcher, which
 * loads pages on subscriber demand. The first request goes out unchanged, later ones copy it with
 * the previous response's nextToken, and the stream ends when no token is returned.
 */
package software.amazon.awssdk.services.partnercentralaccount.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.partnercentralaccount.PartnerCentralAccountAsyncClient;
import software.amazon.awssdk.services.partnercentralaccount.internal.UserAgentUtils;
import software.amazon.awssdk.services.partnercentralaccount.model.AttachmentSummary;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentsRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentsResponse;

public class ListBusinessPlanAttachmentsPublisher implements SdkPublisher<ListBusinessPlanAttachmentsResponse> {
    private final PartnerCentralAccountAsyncClient client;

    private final ListBusinessPlanAttachmentsRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListBusinessPlanAttachmentsPublisher(PartnerCentralAccountAsyncClient client,
                                                ListBusinessPlanAttachmentsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListBusinessPlanAttachmentsPublisher(PartnerCentralAccountAsyncClient client,
                                                 ListBusinessPlanAttachmentsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // Later requests are copied from this value, so the user-agent change is present on every
        // page call.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListBusinessPlanAttachmentsResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListBusinessPlanAttachmentsResponse> subscriber) {
        // Every subscriber gets a new subscription, so each one pages independently from the first
        // request.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    public final SdkPublisher<AttachmentSummary> attachmentSummaryList() {
        // Emits the entries of each response's attachment summary list in place of the response,
        // preserving page order.
        return flatMapIterable(ListBusinessPlanAttachmentsResponse::attachmentSummaryList);
    }

    /**
     * Holds no position itself; the previous response supplies the token, so this one instance
     * works for all subscriptions.
     */
    private class ListBusinessPlanAttachmentsResponseFetcher implements AsyncPageFetcher<ListBusinessPlanAttachmentsResponse> {
        @Override
        public boolean hasNextPage(ListBusinessPlanAttachmentsResponse previousPage) {
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListBusinessPlanAttachmentsResponse> nextPage(ListBusinessPlanAttachmentsResponse previousPage) {
            // A null previous page means nothing has been fetched yet, so the stored request is
            // sent without a token.
            if (previousPage == null) {
                return client.listBusinessPlanAttachments(firstRequest);
            }
            // The future is for a copy of the first request that carries only the new nextToken;
            // if its reply has no token, hasNextPage ends the stream.
            return client.listBusinessPlanAttachments(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }
}
