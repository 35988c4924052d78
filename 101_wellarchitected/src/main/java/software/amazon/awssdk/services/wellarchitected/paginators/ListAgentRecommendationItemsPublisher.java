package software.amazon.awssdk.services.wellarchitected.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient;
import software.amazon.awssdk.services.wellarchitected.internal.UserAgentUtils;
import software.amazon.awssdk.services.wellarchitected.model.AgentRecommendationItemSummary;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsRequest;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsResponse;

/**
 * A {@link SdkPublisher} to iterate through the responses of the {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentRecommendationItems(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsRequest)}
 * operation.
 * <p>
 * When this publisher is subscribed to, it asynchronously calls {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentRecommendationItems(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationItemsRequest)}
 * using the {@link ListAgentRecommendationItemsRequest} provided on the first retrieval. It then notifies the subscriber of
 * the {@link ListAgentRecommendationItemsResponse#items()} provided by the response.
 * <p>
 * To display each item in the response individually, use {@link #items()}. This will handle
 * together all {@link ListAgentRecommendationItemsResponse} and will publish
 * {@link AgentRecommendationItemSummary}s individually. This flatmapped version is provided for convenience.
 *
 * <p>
 * Use {@link Subscriber#onSubscribe(Subscription)} or {@link #subscribe(Subscriber)} once for subscription to one stream
 *
 * For a non-flatmapped version of this publisher, see {@link ListAgentRecommendationItemsPublisher}
 */
public class ListAgentRecommendationItemsPublisher implements SdkPublisher<ListAgentRecommendationItemsResponse> {
  
  /**
   * Asynchronous client used for every page.
   */
  private final WellArchitectedAsyncClient client;

  /**
   * User-agent-tagged request that serves as the template for every page request.
   */
  private final ListAgentRecommendationItemsRequest firstRequest;

  /**
   * One fetcher serves all subscriptions and reads only final fields.
   */
  private final AsyncPageFetcher nextPageFetcher;

  private boolean isLastPage;

  /**
   * No remote work happens until a subscriber signals demand.
   */
  public ListAgentRecommendationItemsPublisher(WellArchitectedAsyncClient client,
      ListAgentRecommendationItemsRequest firstRequest) {
    this(client, firstRequest, false);
  }

  private ListAgentRecommendationItemsPublisher(WellArchitectedAsyncClient client,
      ListAgentRecommendationItemsRequest firstRequest, boolean isLastPage) {
    this.client = client;
    // Set once so that pages built by toBuilder() keep the user agent.
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.isLastPage=isLastPage;
    // Constructed after client and firstRequest, which its methods read.
    this.nextPageFetcher = new ListAgentRecommendationItemsResponseFetcher();
  }

  /**
   * A new subscription per subscriber, each starting from page one with its own calls.
   */
  @Override
  public void subscribe(Subscriber<? super ListAgentRecommendationItemsResponse> subscriber) {
    subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
        .build());
  }

/**
   * A flattened paginator that publishes each {@link AgentRecommendationItemSummary} to {@link Subscriber#onNext}. It
   * will internally handle the pagination functionality by calling {@link Subscription#request} as needed.
   *
   * <p>
   * Since this is a view over {@link ListAgentRecommendationItemsResponse}, this method performs no remote calls until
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
   * These are printed in the order of {@link AgentRecommendationItemSummary} being published.
   * <br>
   * Limiting the total number of results to 10. If more than 10 results were published, subscriber's
   * {@link Subscriber#onComplete()} method will still be called.
   *
   * <pre>
   * {@code
   * account.map(ListAgentRecommendationItemsResponse::items)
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
   * @see ListAgentRecommendationItemsResponse#items()
   */
  public final SdkPublisher<AgentRecommendationItemSummary> items() {
    // Flattens pages into single items in page order. items() is used without a null check.
    return flatMapIterable(response -> response.items());
  }

  private class ListAgentRecommendationItemsResponseFetcher implements AsyncPageFetcher<ListAgentRecommendationItemsResponse> {
    @Override
    public boolean hasNextPage(ListAgentRecommendationItemsResponse previousPage) {
      // The stream ends after a page that has no available nextToken.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public CompletableFuture<ListAgentRecommendationItemsResponse> nextPage(ListAgentRecommendationItemsResponse previousPage) {
      // With no previous page, this is the initial fetch using the stored request.
      if (previousPage == null) {
        return client.listAgentRecommendationItems(firstRequest);
      }
      // Only nextToken changes. A page returning token "p2" leads to the first request resent with
      // nextToken "p2".
      return client.listAgentRecommendationItems(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
