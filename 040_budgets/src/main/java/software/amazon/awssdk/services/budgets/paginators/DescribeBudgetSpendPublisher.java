package software.amazon.awssdk.services.budgets.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.budgets.BudgetsAsyncClient;
import software.amazon.awssdk.services.budgets.internal.UserAgentUtils;
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendRequest;
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendResponse;
import software.amazon.awssdk.services.budgets.model.SpendGroup;

/**
 * Represents a paginated view of {@link DescribeBudgetSpendResponse}. The responses can be iterated over directly, or
 * individual properties may be aggregated from all response pages using various methods.
 *
 * <p>
 * This class is an implementation of the {@link SdkPublisher} interface, and so will provide all non-blocking
 * publish-subscribe methods via delegation to an instance of {@link ResponsesSubscription}, which handles the
 * implementation of the non-blocking publish-subscribe methods.
 *
 * <p>
 * The following are examples of using the property aggregator {@code spendByGroup()}:
 *
 * <b>Subscribing with a lambda.</b>
 * 
 * <pre>
 * {
 *     &#064;code
 *     publisher.spendByGroup().subscribe(item -&gt; ...);
 * }
 * </pre>
 * 
 * @see #spendByGroup()
 */
public class DescribeBudgetSpendPublisher implements SdkPublisher<DescribeBudgetSpendResponse> {
    private final BudgetsAsyncClient client;

    private final DescribeBudgetSpendRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public DescribeBudgetSpendPublisher(BudgetsAsyncClient client, DescribeBudgetSpendRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private DescribeBudgetSpendPublisher(BudgetsAsyncClient client, DescribeBudgetSpendRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once, and every page request is copied from this
        // request.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        nextPageFetcher = new DescribeBudgetSpendResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super DescribeBudgetSpendResponse> subscriber) {
        // Each subscribe call creates a new ResponsesSubscription that restarts from the first
        // page. Pages are fetched only on subscriber demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Create an async publisher from {@link DescribeBudgetSpendResponse#spendByGroup()}. This {@code SdkPublisher} will
     * publish as many {@link SpendGroup}s as are found in {@link DescribeBudgetSpendResponse#spendByGroup()} across as
     * many service calls made to the {@code client} method as needed.
     * 
     * @return An {@code SdkPublisher} of {@link SpendGroup}s
     */
    public final SdkPublisher<SpendGroup> spendByGroup() {
        // Flattens each page's spendByGroup list into individual items, keeping page order.
        return flatMapIterable(r -> r.spendByGroup());
    }

    private class DescribeBudgetSpendResponseFetcher implements AsyncPageFetcher<DescribeBudgetSpendResponse> {
        @Override
        public boolean hasNextPage(DescribeBudgetSpendResponse response) {
            // No usable nextToken in the latest response ends the sequence.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public CompletableFuture<DescribeBudgetSpendResponse> nextPage(DescribeBudgetSpendResponse response) {
            // The first call, with a null response, sends the request as given. Later calls copy
            // it and swap in the previous page's nextToken. The future completes when that page
            // arrives.
            return response == null ? client.describeBudgetSpend(firstRequest) : client.describeBudgetSpend(firstRequest
                    .toBuilder().nextToken(response.nextToken()).build());
        }
    }
}
