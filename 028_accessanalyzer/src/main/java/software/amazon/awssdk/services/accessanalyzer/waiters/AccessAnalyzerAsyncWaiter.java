package software.amazon.awssdk.services.accessanalyzer.waiters;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.accessanalyzer.AccessAnalyzerAsyncClient;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewConfigurationRequest;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewConfigurationResponse;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewJobRequest;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewJobResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Waiter utility class which polls a resource until a desired state is reached or until it transitions into a
 * failure state.
 * <p>
 * Handle an instance of this class via {@link AccessAnalyzerAsyncClient#waiter()}.
 * <p>
 * It is important that a <code>Waiter</code> instance is closed after it is no longer in use by calling the
 * {@link #close()} method.
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface AccessAnalyzerAsyncWaiter extends SdkAutoCloseable {
    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     * API until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> future = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API.
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> waitUntilPolicyPreviewConfigurationActive(
            GetPolicyPreviewConfigurationRequest getPolicyPreviewConfigurationRequest) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException instead of returning a future.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     * API until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> future = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API.
     * @see #waitUntilPolicyPreviewConfigurationActive(GetPolicyPreviewConfigurationRequest)
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> waitUntilPolicyPreviewConfigurationActive(
            Consumer<GetPolicyPreviewConfigurationRequest.Builder> getPolicyPreviewConfigurationRequest) {
        // Builds a request from an empty builder with the caller's changes applied, then delegates
        // to the request overload. An implementation therefore only has to override that overload.
        return waitUntilPolicyPreviewConfigurationActive(GetPolicyPreviewConfigurationRequest.builder()
                .applyMutation(getPolicyPreviewConfigurationRequest).build());
    }

    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     * API until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> future = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest,
     *     		        waiterOverrideConfiguration);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API.
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> waitUntilPolicyPreviewConfigurationActive(
            GetPolicyPreviewConfigurationRequest getPolicyPreviewConfigurationRequest, WaiterOverrideConfiguration overrideConfig) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException. The overrideConfig passed here applies
        // to this call only, unlike the one set on the Builder.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     * API until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> future = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest,
     *     		        waiterOverrideConfiguration);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API.
     * @see #waitUntilPolicyPreviewConfigurationActive(GetPolicyPreviewConfigurationRequest, WaiterOverrideConfiguration)
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewConfigurationResponse>> waitUntilPolicyPreviewConfigurationActive(
            Consumer<GetPolicyPreviewConfigurationRequest.Builder> getPolicyPreviewConfigurationRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers are applied to fresh builders, so any field the caller leaves unset keeps
        // the builder default rather than a value from an earlier call. The result is delegated to
        // the request-and-config overload.
        return waitUntilPolicyPreviewConfigurationActive(GetPolicyPreviewConfigurationRequest.builder()
                .applyMutation(getPolicyPreviewConfigurationRequest).build(), WaiterOverrideConfiguration.builder()
                .applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired condition is
     * met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> future = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewJobResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API.
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> waitUntilPolicyPreviewJobCompleted(
            GetPolicyPreviewJobRequest getPolicyPreviewJobRequest) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException instead of returning a future.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired condition is
     * met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> future = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewJobResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API.
     * @see #waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest)
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> waitUntilPolicyPreviewJobCompleted(
            Consumer<GetPolicyPreviewJobRequest.Builder> getPolicyPreviewJobRequest) {
        // Builds a request from an empty builder with the caller's changes applied, then delegates
        // to the request overload. An implementation therefore only has to override that overload.
        return waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest.builder().applyMutation(getPolicyPreviewJobRequest)
                .build());
    }

    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired condition is
     * met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> future = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest,
     *     		        waiterOverrideConfiguration);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewJobResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API.
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> waitUntilPolicyPreviewJobCompleted(
            GetPolicyPreviewJobRequest getPolicyPreviewJobRequest, WaiterOverrideConfiguration overrideConfig) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException. The overrideConfig passed here applies
        // to this call only.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired condition is
     * met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerAsyncWaiter waiter = client.waiter();
     * CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> future = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest,
     *     		        waiterOverrideConfiguration);
     * future.whenComplete((response, exception) -> {
     *     if (response != null) {
     *         // handle a successful response
     *     } else {
     *         // handle an exception
     *     }
     * });
     * // Or blocking operation.
     * WaiterResponse<GetPolicyPreviewJobResponse> response = future.get();
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Returns a future object which holds the response of the polling of
     *         {@link AccessAnalyzerAsyncClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API.
     * @see #waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest, WaiterOverrideConfiguration)
     **/
    default CompletableFuture<WaiterResponse<GetPolicyPreviewJobResponse>> waitUntilPolicyPreviewJobCompleted(
            Consumer<GetPolicyPreviewJobRequest.Builder> getPolicyPreviewJobRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers are applied to fresh builders, so any field the caller leaves unset keeps
        // the builder default. The result is delegated to the request-and-config overload.
        return waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest.builder().applyMutation(getPolicyPreviewJobRequest)
                .build(), WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link AccessAnalyzerAsyncWaiter}.
     */
    static Builder builder() {
        // The builder comes from DefaultAccessAnalyzerAsyncWaiter. The client, executor and
        // override configuration are set on it before build().
        return DefaultAccessAnalyzerAsyncWaiter.builder();
    }

    /**
     * Builds with nothing set on the builder, so the client, executor and configuration are
     * whatever build() chooses when they are absent.
     */
    static AccessAnalyzerAsyncWaiter create() {
        return DefaultAccessAnalyzerAsyncWaiter.builder().build();
    }

    /**
     * Configures a waiter before it is built. The setters return the builder so calls can be
     * chained.
     */
    interface Builder {
        /**
         * Only the async builder accepts a ScheduledExecutorService; the synchronous Builder has
         * no such setting.
         */
        Builder scheduledExecutorService(ScheduledExecutorService executor);

        /**
         * Sets the waiter-wide configuration. The overrideConfig parameter on each wait method is
         * a per-request override on top of it.
         */
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfig);

        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfiguration) {
            // Starts from an empty WaiterOverrideConfiguration builder on every call, so nothing
            // set through an earlier call is carried into this one.
            WaiterOverrideConfiguration.Builder b = WaiterOverrideConfiguration.builder();
            overrideConfiguration.accept(b);
            // The consumer form adds no behaviour of its own. The built configuration goes through
            // the plain setter, and its return value is passed back.
            return overrideConfiguration(b.build());
        }

        /**
         * The async client used to issue the polling calls.
         */
        Builder client(AccessAnalyzerAsyncClient client);

        /**
         * Produces the waiter. It must be closed once it is no longer needed.
         */
        AccessAnalyzerAsyncWaiter build();
    }
}
