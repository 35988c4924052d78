package software.amazon.awssdk.services.wellarchitected.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient;
import software.amazon.awssdk.services.wellarchitected.internal.UserAgentUtils;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentOrganizationalReportsRequest;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentOrganizationalReportsResponse;
import software.amazon.awssdk.services.wellarchitected.model.OrganizationalReportSummary;

/**
 * A {@link SdkPublisher} to iterate through the responses of the {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentOrganizationalReports(software.amazon.awssdk.services.wellarchitected.model.ListAgentOrganizationalReportsRequest)}
 * operation.
 * <p>
 * When this publisher is subscribed to, it asynchronously calls {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentOrganizationalReports(software.amazon.awssdk.services.wellarchitected.model.ListAgentOrganizationalReportsRequest)}
 * using the {@link ListAgentOrganizationalReportsRequest} provided on the first retrieval. It then notifies the subscriber of
 * the {@link ListAgentOrganizationalReportsResponse#items()} provided by the response.
 * <p>
 * To display each item in the response individually, use {@link #items()}. This will handle
 * together all {@link ListAgentOrganizationalReportsResponse} and will publish
 * {@link OrganizationalReportSummary}s individually. This flatmapped version is provided for convenience.
 *
 * <p>
 * Use {@link Subscriber#onSubscribe(Subscription)} or {@link #subscribe(Subscriber)} once for subscription to one stream
 *
 * For a non-flatmapped version of this publisher, see {@link ListAgentOrganizationalReportsPublisher}
 */
public class ListAgentOrganizationalReportsPublisher implements SdkPublisher<ListAgentOrganizationalReportsResponse> {
  
  /**
   * Client that every page request goes through; the publisher never changes it after
   * construction.
   */
  private final WellArchitectedAsyncClient client;

  /**
   * Request with the paginator user agent applied; every later page is built from it, so all of
   * its other parameters carry over to each page.
   */
  private final ListAgentOrganizationalReportsRequest firstRequest;

  /**
   * Shared by every subscription this publisher hands out; it keeps no page state of its own, so
   * subscriptions do not interfere.
   */
  private final AsyncPageFetcher nextPageFetcher;

  private boolean isLastPage;

  /**
   * Public entry point; the first page is fetched only after a subscriber requests data, not here.
   */
  public ListAgentOrganizationalReportsPublisher(WellArchitectedAsyncClient client,
      ListAgentOrganizationalReportsRequest firstRequest) {
    this(client, firstRequest, false);
  }

  private ListAgentOrganizationalReportsPublisher(WellArchitectedAsyncClient client,
      ListAgentOrganizationalReportsRequest firstRequest, boolean isLastPage) {
    this.client = client;
    // The user agent is applied once, here, so pages built from this request by toBuilder() keep
    // it without reapplying.
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.isLastPage=isLastPage;
    // Built last because its methods read client and firstRequest through this outer instance.
    this.nextPageFetcher = new ListAgentOrganizationalReportsResponseFetcher();
  }

  /**
   * Each subscriber gets a fresh subscription that starts again from the first page, so two
   * subscribers cause two full sets of service calls.
   */
  @Override
  public void subscribe(Subscriber<? super ListAgentOrganizationalReportsResponse> subscriber) {
    subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
        .build());
  }

/**
   * A flattened paginator that publishes each {@link OrganizationalReportSummary} to {@link Subscriber#onNext}. It
   * will internally handle the pagination functionality by calling {@link Subscription#request} as needed.
   *
   * <p>
   * Since this is a view over {@link ListAgentOrganizationalReportsResponse}, this method performs no remote calls until
   * {@link Subscription#request} is invoked or it is composed with further view and they are subscribed to.
   * <p>
   * Subscription cancellation and other operations can be performed on subscriptions as per {@link Publisher#subscribe}
   * <p>
   * Note: If multiple subscribers subscribe to the publisher, an {@link IllegalStateException} is thrown during
   * subscription.
   *
   *
   * <p>
   * Examples:
   * These are printed in the order of {@link OrganizationalReportSummary} being published.
   * <br>
   * Limiting the total number of results to 10. If more than 10 results were published, subscriber's
   * {@link Subscriber#onComplete()} method will still be called.
   *
   * <pre>
   * {@code
   * account.map(ListAgentOrganizationalReportsResponse::items)
   *                .limit(10)
   *                .subscribe(System.out::println)}
   * </pre>
   *
   * <br>
   * Printing the first response page to a publisher
   * <pre>
   * {@code
   * account.subscribe(response -> {
   *                              System.out.println(response.nextToken());
   *              		      response.items().forEach(System.out::println);})}
   * </pre>
   *
   * @see ListAgentOrganizationalReportsResponse#items()
   */
  public final SdkPublisher<OrganizationalReportSummary> items() {
    // Each response's items are published in order, page after page, so the overall order matches
    // the service's page order.
    return flatMapIterable(response -> response.items());
  }

  private class ListAgentOrganizationalReportsResponseFetcher implements AsyncPageFetcher<ListAgentOrganizationalReportsResponse> {
    @Override
    public boolean hasNextPage(ListAgentOrganizationalReportsResponse previousPage) {
      // Paging stops at the first response whose nextToken is not an available output token. This
      // expects a non-null page, because it is only asked after a page has arrived.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public CompletableFuture<ListAgentOrganizationalReportsResponse> nextPage(ListAgentOrganizationalReportsResponse previousPage) {
      // A null previous page marks the start of the listing, so the request goes out unchanged.
      if (previousPage == null) {
        return client.listAgentOrganizationalReports(firstRequest);
      }
      // Only nextToken differs from the first request. For example, a page returning token "t2"
      // leads to the same request with nextToken "t2".
      return client.listAgentOrganizationalReports(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
