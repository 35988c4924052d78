package software.amazon.awssdk.services.wellarchitected.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient;
import software.amazon.awssdk.services.wellarchitected.internal.UserAgentUtils;
import software.amazon.awssdk.services.wellarchitected.model.AgentRecommendationGenerationSummary;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsRequest;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsResponse;

/**
 * A {@link SdkPublisher} to iterate through the responses of the {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentRecommendationGenerations(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsRequest)}
 * operation.
 * <p>
 * When this publisher is subscribed to, it asynchronously calls {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentRecommendationGenerations(software.amazon.awssdk.services.wellarchitected.model.ListAgentRecommendationGenerationsRequest)}
 * using the {@link ListAgentRecommendationGenerationsRequest} provided on the first retrieval. It then notifies the subscriber of
 * the {@link ListAgentRecommendationGenerationsResponse#items()} provided by the response.
 * <p>
 * To display each item in the response individually, use {@link #items()}. This will handle
 * together all {@link ListAgentRecommendationGenerationsResponse} and will publish
 * {@link AgentRecommendationGenerationSummary}s individually. This flatmapped version is provided for convenience.
 *
 * <p>
 * Use {@link Subscriber#onSubscribe(Subscription)} or {@link #subscribe(Subscriber)} once for subscription to one stream
 *
 * For a non-flatmapped version of this publisher, see {@link ListAgentRecommendationGenerationsPublisher}
 */
public class ListAgentRecommendationGenerationsPublisher implements SdkPublisher<ListAgentRecommendationGenerationsResponse> {
  
  /**
   * Asynchronous client; each page call returns a future.
   */
  private final WellArchitectedAsyncClient client;

  /**
   * User-agent-tagged first request, and the template for all later page requests.
   */
  private final ListAgentRecommendationGenerationsRequest firstRequest;

  /**
   * Shared across subscriptions; it reads only immutable fields, so concurrent streams do not
   * affect each other.
   */
  private final AsyncPageFetcher nextPageFetcher;

  private boolean isLastPage;

  /**
   * No request is sent on construction; fetching waits for subscriber demand.
   */
  public ListAgentRecommendationGenerationsPublisher(WellArchitectedAsyncClient client,
      ListAgentRecommendationGenerationsRequest firstRequest) {
    this(client, firstRequest, false);
  }

  private ListAgentRecommendationGenerationsPublisher(WellArchitectedAsyncClient client,
      ListAgentRecommendationGenerationsRequest firstRequest, boolean isLastPage) {
    this.client = client;
    // The user agent is set once here and reaches later pages through toBuilder().
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.isLastPage=isLastPage;
    // Created after the fields it depends on through the enclosing instance.
    this.nextPageFetcher = new ListAgentRecommendationGenerationsResponseFetcher();
  }

  /**
   * Every subscriber receives its own subscription starting at page one, so subscribing twice
   * repeats the listing calls.
   */
  @Override
  public void subscribe(Subscriber<? super ListAgentRecommendationGenerationsResponse> subscriber) {
    subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
        .build());
  }

/**
   * A flattened paginator that publishes each {@link AgentRecommendationGenerationSummary} to {@link Subscriber#onNext}. It
   * will internally handle the pagination functionality by calling {@link Subscription#request} as needed.
   *
   * <p>
   * Since this is a view over {@link ListAgentRecommendationGenerationsResponse}, this method performs no remote calls until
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
   * These are printed in the order of {@link AgentRecommendationGenerationSummary} being published.
   * <br>
   * Limiting the total number of results to 10. If more than 10 results were published, subscriber's
   * {@link Subscriber#onComplete()} method will still be called.
   *
   * <pre>
   * {@code
   * account.map(ListAgentRecommendationGenerationsResponse::items)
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
   * @see ListAgentRecommendationGenerationsResponse#items()
   */
  public final SdkPublisher<AgentRecommendationGenerationSummary> items() {
    // Publishes each page's items one by one, keeping service order across page boundaries.
    return flatMapIterable(response -> response.items());
  }

  private class ListAgentRecommendationGenerationsResponseFetcher implements AsyncPageFetcher<ListAgentRecommendationGenerationsResponse> {
    @Override
    public boolean hasNextPage(ListAgentRecommendationGenerationsResponse previousPage) {
      // The stream completes after a page whose nextToken is not an available token. The previous
      // page is non-null whenever this is asked.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public CompletableFuture<ListAgentRecommendationGenerationsResponse> nextPage(ListAgentRecommendationGenerationsResponse previousPage) {
      // The first fetch has no previous page and sends the stored request as is.
      if (previousPage == null) {
        return client.listAgentRecommendationGenerations(firstRequest);
      }
      // The next request is the first request with only nextToken swapped. For example, token "n1"
      // from page one is sent as nextToken "n1" for page two.
      return client.listAgentRecommendationGenerations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
