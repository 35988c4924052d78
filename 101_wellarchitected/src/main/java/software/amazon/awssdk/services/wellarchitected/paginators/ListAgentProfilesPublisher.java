package software.amazon.awssdk.services.wellarchitected.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient;
import software.amazon.awssdk.services.wellarchitected.internal.UserAgentUtils;
import software.amazon.awssdk.services.wellarchitected.model.AgentProfileSummary;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesRequest;
import software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesResponse;

/**
 * A {@link SdkPublisher} to iterate through the responses of the {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentProfiles(software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesRequest)}
 * operation.
 * <p>
 * When this publisher is subscribed to, it asynchronously calls {@link software.amazon.awssdk.services.wellarchitected.WellArchitectedAsyncClient#listAgentProfiles(software.amazon.awssdk.services.wellarchitected.model.ListAgentProfilesRequest)}
 * using the {@link ListAgentProfilesRequest} provided on the first retrieval. It then notifies the subscriber of
 * the {@link ListAgentProfilesResponse#items()} provided by the response.
 * <p>
 * To display each item in the response individually, use {@link #items()}. This will handle
 * together all {@link ListAgentProfilesResponse} and will publish
 * {@link AgentProfileSummary}s individually. This flatmapped version is provided for convenience.
 *
 * <p>
 * Use {@link Subscriber#onSubscribe(Subscription)} or {@link #subscribe(Subscriber)} once for subscription to one stream
 *
 * For a non-flatmapped version of this publisher, see {@link ListAgentProfilesPublisher}
 */
public class ListAgentProfilesPublisher implements SdkPublisher<ListAgentProfilesResponse> {
  
  /**
   * Client that every asynchronous page request goes through.
   */
  private final WellArchitectedAsyncClient client;

  /**
   * First request with the paginator user agent applied; later page requests are derived from it.
   */
  private final ListAgentProfilesRequest firstRequest;

  /**
   * One fetcher serves all subscriptions. It holds no per-stream state, so sharing it is
   * consistent.
   */
  private final AsyncPageFetcher nextPageFetcher;

  private boolean isLastPage;

  /**
   * Creating the publisher sends no request; work begins only after subscription and demand.
   */
  public ListAgentProfilesPublisher(WellArchitectedAsyncClient client, ListAgentProfilesRequest firstRequest) {
    this(client, firstRequest, false);
  }

  private ListAgentProfilesPublisher(WellArchitectedAsyncClient client, ListAgentProfilesRequest firstRequest,
      boolean isLastPage) {
    this.client = client;
    // Applied once, so derived page requests inherit the user agent through toBuilder().
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.isLastPage=isLastPage;
    // Assigned after client and firstRequest, which the fetcher reads from this instance.
    this.nextPageFetcher = new ListAgentProfilesResponseFetcher();
  }

  /**
   * Each subscribe call starts an independent stream from the first page, repeating the service
   * calls.
   */
  @Override
  public void subscribe(Subscriber<? super ListAgentProfilesResponse> subscriber) {
    subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher)
        .build());
  }

/**
   * A flattened paginator that publishes each {@link AgentProfileSummary} to {@link Subscriber#onNext}. It
   * will internally handle the pagination functionality by calling {@link Subscription#request} as needed.
   *
   * <p>
   * Since this is a view over {@link ListAgentProfilesResponse}, this method performs no remote calls until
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
   * These are printed in the order of {@link AgentProfileSummary} being published.
   * <br>
   * Limiting the total number of results to 10. If more than 10 results were published, subscriber's
   * {@link Subscriber#onComplete()} method will still be called.
   *
   * <pre>
   * {@code
   * account.map(ListAgentProfilesResponse::items)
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
   * @see ListAgentProfilesResponse#items()
   */
  public final SdkPublisher<AgentProfileSummary> items() {
    // Pages are flattened in arrival order. Unlike the synchronous iterable, this has no null
    // guard on items().
    return flatMapIterable(response -> response.items());
  }

  private class ListAgentProfilesResponseFetcher implements AsyncPageFetcher<ListAgentProfilesResponse> {
    @Override
    public boolean hasNextPage(ListAgentProfilesResponse previousPage) {
      // A response with no available nextToken is the last page, and the stream completes after
      // it.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public CompletableFuture<ListAgentProfilesResponse> nextPage(ListAgentProfilesResponse previousPage) {
      // A null previous page marks the first fetch, which sends the stored request unchanged.
      if (previousPage == null) {
        return client.listAgentProfiles(firstRequest);
      }
      // Only the token changes between requests. If page one returns token "abc", page two is the
      // first request with nextToken "abc".
      return client.listAgentProfiles(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
    }
  }
}
