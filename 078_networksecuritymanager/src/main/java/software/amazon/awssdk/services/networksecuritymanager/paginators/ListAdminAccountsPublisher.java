/*
 * Pages asynchronously through ListAdminAccounts on a NetworkSecurityManagerAsyncClient as a
 * reactive-streams publisher of responses, and adminAccounts flattens those responses into single
 * AdminAccountSummary items. Each subscriber gets its own ResponsesSubscription, which calls the
 * inner fetcher to obtain pages as futures. The fetcher first sends the stored request, then that
 * request with the previous page's nextToken. Paging stops when hasNextPage finds no usable token.
 */
package software.amazon.awssdk.services.networksecuritymanager.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.networksecuritymanager.NetworkSecurityManagerAsyncClient;
import software.amazon.awssdk.services.networksecuritymanager.internal.UserAgentUtils;
import software.amazon.awssdk.services.networksecuritymanager.model.AdminAccountSummary;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsResponse;

public class ListAdminAccountsPublisher implements SdkPublisher<ListAdminAccountsResponse> {
    private final NetworkSecurityManagerAsyncClient client;

    private final ListAdminAccountsRequest firstRequest;

    private boolean isLastPage;

    public ListAdminAccountsPublisher(NetworkSecurityManagerAsyncClient client,
            ListAdminAccountsRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private ListAdminAccountsPublisher(NetworkSecurityManagerAsyncClient client,
            ListAdminAccountsRequest firstRequest, boolean isLastPage) {
        this.client = client;
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
    }

    @Override
    public void subscribe(Subscriber<? super ListAdminAccountsResponse> subscriber) {
        // A new subscription is built for every subscriber, so two subscribers each page from the
        // first request and issue their own service calls.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<AdminAccountSummary> adminAccounts() {
        // Items come out in page order, and within each page in list order.
        return flatMapIterable(ListAdminAccountsResponse::adminAccounts);
    }

    private class ListAdminAccountsResponseFetcher implements AsyncPageFetcher<ListAdminAccountsResponse> {
        @Override
        public boolean hasNextPage(ListAdminAccountsResponse previousPage) {
            // This check decides when the stream completes: a response without a usable nextToken
            // ends paging.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListAdminAccountsResponse> nextPage(ListAdminAccountsResponse previousPage) {
            if (previousPage == null) {
                return client.listAdminAccounts(firstRequest);
            }
            // Only nextToken differs from the first request, so filters and every other field stay
            // the same across pages.
            return client.listAdminAccounts(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
        }
    }

    private final AsyncPageFetcher nextPageFetcher = new ListAdminAccountsResponseFetcher();

}
