package software.amazon.awssdk.services.s3tables.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.s3tables.S3TablesAsyncClient;
import software.amazon.awssdk.services.s3tables.internal.UserAgentUtils;
import software.amazon.awssdk.services.s3tables.model.ListStorageLensConfigurationsRequest;
import software.amazon.awssdk.services.s3tables.model.ListStorageLensConfigurationsResponse;
import software.amazon.awssdk.services.s3tables.model.StorageLensConfigurationSummary;

/**
 * Represents a paginated response from the
 * {@link S3TablesAsyncClient#listStorageLensConfigurations(ListStorageLensConfigurationsRequest)} operation. To iterate over
 * subsequent pages, a new request will be automatically created with an updated next token contained in the response of
 * the previous page.
 *
 * <p>
 * The responses can be consumed using the reactive streams programming model through the {@link #subscribe(Subscriber)}
 * method:
 * </p>
 *
 * <pre>
 * {@code
 * publisher.subscribe(new Subscriber<software.amazon.awssdk.services.s3tables.model.ListStorageLensConfigurationsResponse>() {
 *
 *     public void onSubscribe(org.reactivestreams.Subscription subscription) { //... };
 *
 *     public void onNext(software.amazon.awssdk.services.s3tables.model.ListStorageLensConfigurationsResponse response) { //... };
 *
 *     public void onError(Throwable error) { //... };
 *
 *     public void onComplete() { //... };
 * });
 * }
 * </pre>
 *
 * @see #subscribe(Subscriber)
 */
public class ListStorageLensConfigurationsPublisher implements SdkPublisher<ListStorageLensConfigurationsResponse> {

  private final S3TablesAsyncClient client;

  private final ListStorageLensConfigurationsRequest firstRequest;

  /**
   * The nextPageFetcher helps to fetch the CompletableFuture of next page. When its the first call it fetches the
   * initial page, otherwise it fetches the subsequent pages as long as it has additional pages. The implementation
   * can be seen below.
   */
  private final AsyncPageFetcher nextPageFetcher;

  private boolean isLastPage = false;

  public ListStorageLensConfigurationsPublisher(S3TablesAsyncClient client, ListStorageLensConfigurationsRequest firstRequest) {
    this(client, firstRequest, false);
  }

  private ListStorageLensConfigurationsPublisher(S3TablesAsyncClient client, ListStorageLensConfigurationsRequest firstRequest,
      boolean isLastPage) {
    this.client = client;
    // Every page request is built from this stored value, so the paginator user-agent setting
    // reaches later pages as well as the first.
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.isLastPage = isLastPage;
    this.nextPageFetcher = new ListStorageLensConfigurationsResponseFetcher();
  }

  @Override
  public void subscribe(Subscriber<? super ListStorageLensConfigurationsResponse> subscriber) {
    // Each subscriber gets its own subscription that starts from the first page, so subscribing
    // twice repeats the service calls.
    subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
  }

  /**
   * Create a {@link SdkPublisher} that will retrieve and publish all {@link StorageLensConfigurationSummary} objects
   * contained in the response objects.
   *
   * @return a {@link SdkPublisher} of type {@link StorageLensConfigurationSummary}
   */
  public final SdkPublisher<StorageLensConfigurationSummary> storageLensConfigurations() {
    // Each response's list is flattened into individual summaries, emitted in the order the pages
    // arrive.
    return flatMapIterable(response -> response.storageLensConfigurations());
  }

  private class ListStorageLensConfigurationsResponseFetcher
      implements AsyncPageFetcher<ListStorageLensConfigurationsResponse> {

    @Override
    public boolean hasNextPage(ListStorageLensConfigurationsResponse previousPage) {
      // Pagination stops once the previous page carries no usable next token; previousPage must be
      // non-null here.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public CompletableFuture<ListStorageLensConfigurationsResponse> nextPage(ListStorageLensConfigurationsResponse previousPage) {
      // A null previous page means nothing has been fetched yet, so the request is sent as given.
      if (previousPage == null) {
        return client.listStorageLensConfigurations(firstRequest);
      } else {
        // Only the token is replaced, so every other field of the first request applies to every
        // page.
        return client.listStorageLensConfigurations(firstRequest.toBuilder().nextToken(previousPage.nextToken()).build());
      }
    }
  }
}
