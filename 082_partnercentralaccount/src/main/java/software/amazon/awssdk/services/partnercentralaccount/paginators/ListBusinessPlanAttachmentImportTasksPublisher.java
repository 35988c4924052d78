/*
 * Streams the pages of listBusinessPlanAttachmentImportTasks from the async client as a Reactive
 * Streams publisher, with tasks() offering the single import tasks instead of whole responses.
 * Subscribing creates a ResponsesSubscription tied to the shared fetcher. As the subscriber
 * requests more, the subscription asks the fetcher for the next page, which is the stored first
 * request or a copy carrying the previous nextToken. The stream completes once a response comes
 * back without a token.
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
import software.amazon.awssdk.services.partnercentralaccount.model.BusinessPlanAttachmentImportTask;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentImportTasksRequest;
import software.amazon.awssdk.services.partnercentralaccount.model.ListBusinessPlanAttachmentImportTasksResponse;

public class ListBusinessPlanAttachmentImportTasksPublisher implements
                                                            SdkPublisher<ListBusinessPlanAttachmentImportTasksResponse> {
    private final PartnerCentralAccountAsyncClient client;

    private final ListBusinessPlanAttachmentImportTasksRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListBusinessPlanAttachmentImportTasksPublisher(PartnerCentralAccountAsyncClient client,
                                                          ListBusinessPlanAttachmentImportTasksRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListBusinessPlanAttachmentImportTasksPublisher(PartnerCentralAccountAsyncClient client,
                                                           ListBusinessPlanAttachmentImportTasksRequest firstRequest,
                                                           boolean isLastPage) {
        this.client = client;
        // Every page request is derived from this value, so the user-agent change made here is
        // carried by the follow-up calls as well.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListBusinessPlanAttachmentImportTasksResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListBusinessPlanAttachmentImportTasksResponse> subscriber) {
        // Each subscriber gets its own subscription, so separate subscribers start from the first
        // page and make their own calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
                                                    .build());
    }

    public final SdkPublisher<BusinessPlanAttachmentImportTask> tasks() {
        // Flattens the stream so each response is swapped for the tasks in its list, in the order
        // the pages arrive.
        return flatMapIterable(ListBusinessPlanAttachmentImportTasksResponse::tasks);
    }

    /**
     * Keeps no paging state; the previous response passed in holds the token, which lets one
     * instance serve all subscriptions.
     */
    private class ListBusinessPlanAttachmentImportTasksResponseFetcher implements
                                                                      AsyncPageFetcher<ListBusinessPlanAttachmentImportTasksResponse> {
        @Override
        public boolean hasNextPage(ListBusinessPlanAttachmentImportTasksResponse previousPage) {
            // The stream finishes when this returns false, that is once a response lacks a next
            // token.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListBusinessPlanAttachmentImportTasksResponse> nextPage(
                ListBusinessPlanAttachmentImportTasksResponse previousPage) {
            // Only the very first fetch arrives with a null previous page, and it sends the stored
            // request unchanged.
            if (previousPage == null) {
                return client.listBusinessPlanAttachmentImportTasks(firstRequest);
            }
            // For example, after a page returning nextToken "A", the future here is for the first
            // request with nextToken set to "A"; its other fields are unchanged.
            return client.listBusinessPlanAttachmentImportTasks(firstRequest.toBuilder()
                                                                            .nextToken(previousPage.nextToken()).build());
        }
    }
}
