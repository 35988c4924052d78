package software.amazon.awssdk.services.s3tables.paginators;

import java.util.Collections;
import java.util.Iterator;
import java.util.function.Function;

import software.amazon.awssdk.core.pagination.sync.PaginatedItemsIterable;
import software.amazon.awssdk.core.pagination.sync.PaginatedResponsesIterator;
import software.amazon.awssdk.core.pagination.sync.SdkIterable;
import software.amazon.awssdk.core.pagination.sync.SyncPageFetcher;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.s3tables.S3TablesClient;
import software.amazon.awssdk.services.s3tables.internal.UserAgentUtils;
import software.amazon.awssdk.services.s3tables.model.ListStorageLensConfigurationsRequest;
import software.amazon.awssdk.services.s3tables.model.ListStorageLensConfigurationsResponse;
import software.amazon.awssdk.services.s3tables.model.StorageLensConfigurationSummary;

/**
 * Represents a paginated response from the
 * {@link S3TablesClient#listStorageLensConfigurations(ListStorageLensConfigurationsRequest)} operation. The response from
 * the first page is returned by the {@link #iterator()} method. To iterate over subsequent pages, a new request will be
 * automatically created with an updated next token contained in the response of the previous page.
 *
 * <p>
 * These are lazy loaded, meaning calls to client happen only when needed as you iterate through them.
 * </p>
 *
 * @see #iterator()
 */
public class ListStorageLensConfigurationsIterable implements SdkIterable<ListStorageLensConfigurationsResponse> {

  private final S3TablesClient client;

  private final ListStorageLensConfigurationsRequest firstRequest;

  /**
   * The nextPageFetcher provides two implementation of the fetching logic, one for fetching the first Page and the other for fetching
   * the rest of the pages. The implementation can be seen below.
   */
  private final SyncPageFetcher nextPageFetcher;

  public ListStorageLensConfigurationsIterable(S3TablesClient client, ListStorageLensConfigurationsRequest firstRequest) {
    this.client = client;
    // Every page request is built from this stored value, so the paginator user-agent setting
    // reaches later pages as well as the first.
    this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
    this.nextPageFetcher = new ListStorageLensConfigurationsResponseFetcher();
  }

  @Override
  public Iterator<ListStorageLensConfigurationsResponse> iterator() {
    // Each call returns a new iterator that starts again from the first page, so iterating twice
    // repeats the service calls.
    return PaginatedResponsesIterator.builder().nextPageFetcher(nextPageFetcher).build();
  }

  /**
   * Create an iterable that will iterate through each {@link StorageLensConfigurationSummary} contained in the
   * response objects.
   *
   * @return an {@link SdkIterable} of type {@link StorageLensConfigurationSummary}
   */
  public final SdkIterable<StorageLensConfigurationSummary> storageLensConfigurations() {
    // A null page or a page with no list gives no items instead of failing, so such pages are
    // skipped.
    Function<ListStorageLensConfigurationsResponse, Iterator<StorageLensConfigurationSummary>> getIterator = r -> {
      if (r != null && r.storageLensConfigurations() != null) {
        return r.storageLensConfigurations().iterator();
      }
      return Collections.emptyIterator();
    };
    // The raw cast is needed because the builder is not typed.
    return (SdkIterable) PaginatedItemsIterable.builder().pagesIterable(this).itemIteratorFunction(getIterator).build();
  }

  private class ListStorageLensConfigurationsResponseFetcher implements SyncPageFetcher<ListStorageLensConfigurationsResponse> {

    @Override
    public boolean hasNextPage(ListStorageLensConfigurationsResponse previousPage) {
      // Pagination stops once the previous page carries no usable next token; previousPage must be
      // non-null here.
      return PaginatorUtils.isOutputTokenAvailable(previousPage.nextToken());
    }

    @Override
    public ListStorageLensConfigurationsResponse nextPage(ListStorageLensConfigurationsResponse previousPage) {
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
