/*
 * Provides an asynchronous, Reactive Streams view over the pages of an organization-wide domain
 * access grant listing. Each subscriber is given a ResponsesSubscription that pulls pages through
 * a shared fetcher as demand arrives. The fetcher sends the stored first request and then copies
 * carrying the previous page's next token, and stops when a page has no token. items() re-exposes
 * the stream as organization grant summaries.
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
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainAccessGrantsForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainAccessGrantsForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.OrganizationAccessGrantSummary;

public class ListDomainAccessGrantsForOrganizationPublisher implements
        SdkPublisher<ListDomainAccessGrantsForOrganizationResponse> {
    private final CloudWatchOmniAsyncClient client;

    private final ListDomainAccessGrantsForOrganizationRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public ListDomainAccessGrantsForOrganizationPublisher(CloudWatchOmniAsyncClient client,
            ListDomainAccessGrantsForOrganizationRequest firstRequest) {
        // Callers can only reach the private constructor through here, which always passes false.
        this(client, firstRequest, false);
    }

    private ListDomainAccessGrantsForOrganizationPublisher(CloudWatchOmniAsyncClient client,
            ListDomainAccessGrantsForOrganizationRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The returned request serves as the template for the first call and for every
        // token-bearing copy after it.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        this.nextPageFetcher = new ListDomainAccessGrantsForOrganizationResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super ListDomainAccessGrantsForOrganizationResponse> subscriber) {
        // Because each subscriber gets its own subscription, every subscriber independently
        // receives all pages starting from the first request.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    public final SdkPublisher<OrganizationAccessGrantSummary> items() {
        // Replaces each page with the summaries in its items list, so downstream code handles
        // single grants.
        return flatMapIterable(response -> response.items());
    }

    private class ListDomainAccessGrantsForOrganizationResponseFetcher
            implements AsyncPageFetcher<ListDomainAccessGrantsForOrganizationResponse> {
        @Override
        public boolean hasNextPage(ListDomainAccessGrantsForOrganizationResponse previousPage) {
            // previousPage is the response just delivered and is not null here. A null or empty
            // token signals the final page.
            return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
        }

        @Override
        public CompletableFuture<ListDomainAccessGrantsForOrganizationResponse> nextPage(
                ListDomainAccessGrantsForOrganizationResponse previousPage) {
            // No previous page means this is the first call, which sends the stored request
            // unchanged. Afterwards, a copy carries only the new token. A page that returns "q7"
            // is followed by a request with nextToken "q7" and all other fields intact.
            if (previousPage == null) {
                return client.listDomainAccessGrantsForOrganization(firstRequest);
            }
            return client.listDomainAccessGrantsForOrganization(firstRequest.toBuilder().nextToken(previousPage.nextToken())
                    .build());
        }
    }
}
