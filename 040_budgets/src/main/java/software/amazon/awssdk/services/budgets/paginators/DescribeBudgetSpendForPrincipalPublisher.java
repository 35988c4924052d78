package software.amazon.awssdk.services.budgets.paginators;

import java.util.concurrent.CompletableFuture;

import org.reactivestreams.Subscriber;

import software.amazon.awssdk.core.async.SdkPublisher;
import software.amazon.awssdk.core.pagination.async.AsyncPageFetcher;
import software.amazon.awssdk.core.pagination.async.ResponsesSubscription;
import software.amazon.awssdk.core.util.PaginatorUtils;
import software.amazon.awssdk.services.budgets.BudgetsAsyncClient;
import software.amazon.awssdk.services.budgets.internal.UserAgentUtils;
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendForPrincipalRequest;
import software.amazon.awssdk.services.budgets.model.DescribeBudgetSpendForPrincipalResponse;
import software.amazon.awssdk.services.budgets.model.PerBudgetSpendItem;

/**
 * Represents a paginated view of {@link DescribeBudgetSpendForPrincipalResponse}. The responses can be iterated over
 * directly, or individual properties may be aggregated from all response pages using various methods.
 *
 * <p>
 * This class is an implementation of the {@link SdkPublisher} interface, and so will provide all non-blocking
 * publish-subscribe methods via delegation to an instance of {@link ResponsesSubscription}, which handles the
 * implementation of the non-blocking publish-subscribe methods.
 *
 * <p>
 * The following are examples of using the property aggregator {@code spendByBudget()}:
 *
 * <b>Subscribing with a lambda.</b>
 * 
 * <pre>
 * {
 *     &#064;code
 *     publisher.spendByBudget().subscribe(item -&gt; ...);
 * }
 * </pre>
 * 
 * @see #spendByBudget()
 */
public class DescribeBudgetSpendForPrincipalPublisher implements
                                                      SdkPublisher<DescribeBudgetSpendForPrincipalResponse> {
    private final BudgetsAsyncClient client;

    private final DescribeBudgetSpendForPrincipalRequest firstRequest;

    private final AsyncPageFetcher nextPageFetcher;

    private boolean isLastPage;

    public DescribeBudgetSpendForPrincipalPublisher(BudgetsAsyncClient client,
                                                    DescribeBudgetSpendForPrincipalRequest firstRequest) {
        this(client, firstRequest, false);
    }

    private DescribeBudgetSpendForPrincipalPublisher(BudgetsAsyncClient client,
                                                     DescribeBudgetSpendForPrincipalRequest firstRequest, boolean isLastPage) {
        this.client = client;
        // The paginator user agent is applied once here. All page requests reuse this request, so
        // the tag is sent on each of them.
        this.firstRequest = UserAgentUtils.applyPaginatorUserAgent(firstRequest);
        this.isLastPage = isLastPage;
        nextPageFetcher = new DescribeBudgetSpendForPrincipalResponseFetcher();
    }

    @Override
    public void subscribe(Subscriber<? super DescribeBudgetSpendForPrincipalResponse> subscriber) {
        // Every subscriber gets its own ResponsesSubscription, which starts from the first page.
        // Pages are requested only as the subscriber signals demand.
        subscriber.onSubscribe(ResponsesSubscription.builder().subscriber(subscriber).nextPageFetcher(nextPageFetcher).build());
    }

    /**
     * Create an async publisher from
     * {@link DescribeBudgetSpendForPrincipalResponse#spendByBudget()}. This {@code SdkPublisher} will publish as many
     * {@link PerBudgetSpendItem}s as are found in {@link DescribeBudgetSpendForPrincipalResponse#spendByBudget()}
     * across as many service calls made to the {@code client} method as needed.
     * 
     * @return An {@code SdkPublisher} of {@link PerBudgetSpendItem}s
     */
    public final SdkPublisher<PerBudgetSpendItem> spendByBudget() {
        // Each response page is expanded into its spendByBudget items, in page order.
        return flatMapIterable(r -> r.spendByBudget());
    }

    private class DescribeBudgetSpendForPrincipalResponseFetcher implements
                                                                AsyncPageFetcher<DescribeBudgetSpendForPrincipalResponse> {
        @Override
        public boolean hasNextPage(DescribeBudgetSpendForPrincipalResponse response) {
            // Stops requesting pages once the latest response carries no usable nextToken.
            return PaginatorUtils.isOutputTokenAvailable(response.nextToken());
        }

        @Override
        public CompletableFuture<DescribeBudgetSpendForPrincipalResponse> nextPage(DescribeBudgetSpendForPrincipalResponse response) {
            // A null response asks for the first page using the request as given. Each later page
            // copies that request with only the nextToken changed. The call is non-blocking, and
            // the returned future completes with the page.
            return response == null ? client.describeBudgetSpendForPrincipal(firstRequest) : client
                    .describeBudgetSpendForPrincipal(firstRequest.toBuilder().nextToken(response.nextToken()).build());
        }
    }
}
