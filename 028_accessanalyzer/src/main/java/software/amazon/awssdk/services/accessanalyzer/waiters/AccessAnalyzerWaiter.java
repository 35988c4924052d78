package software.amazon.awssdk.services.accessanalyzer.waiters;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.accessanalyzer.AccessAnalyzerClient;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewConfigurationRequest;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewConfigurationResponse;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewJobRequest;
import software.amazon.awssdk.services.accessanalyzer.model.GetPolicyPreviewJobResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Waiter utility class which polls a resource until a desired state is reached or until it transitions into a
 * failure state.
 * <p>
 * Handle an instance of this class via {@link AccessAnalyzerClient#waiter()}.
 * <p>
 * It is important that a <code>Waiter</code> instance is closed after it is no longer in use by calling the
 * {@link #close()} method.
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface AccessAnalyzerWaiter extends SdkAutoCloseable {
    /**
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API
     * until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     **/
    default WaiterResponse<GetPolicyPreviewConfigurationResponse> waitUntilPolicyPreviewConfigurationActive(
            GetPolicyPreviewConfigurationRequest getPolicyPreviewConfigurationRequest) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException instead of blocking and returning a
        // response.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API
     * until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     * @see #waitUntilPolicyPreviewConfigurationActive(GetPolicyPreviewConfigurationRequest)
     **/
    default WaiterResponse<GetPolicyPreviewConfigurationResponse> waitUntilPolicyPreviewConfigurationActive(
            Consumer<GetPolicyPreviewConfigurationRequest.Builder> getPolicyPreviewConfigurationRequest) {
        // Builds a request from an empty builder with the caller's changes applied, then delegates
        // to the request overload. An implementation therefore only has to override that overload.
        return waitUntilPolicyPreviewConfigurationActive(GetPolicyPreviewConfigurationRequest.builder()
                .applyMutation(getPolicyPreviewConfigurationRequest).build());
    }

    /**
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API
     * until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest,
     *     		        waiterOverrideConfiguration);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     **/
    default WaiterResponse<GetPolicyPreviewConfigurationResponse> waitUntilPolicyPreviewConfigurationActive(
            GetPolicyPreviewConfigurationRequest getPolicyPreviewConfigurationRequest, WaiterOverrideConfiguration overrideConfig) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException. The overrideConfig passed here applies
        // to this call only, unlike the one set on the Builder.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)} API
     * until the desired condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewConfigurationResponse> response = waiter
     *     .waitUntilPolicyPreviewConfigurationActive(getPolicyPreviewConfigurationRequest,
     *     		        waiterOverrideConfiguration);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewConfigurationRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewConfiguration(GetPolicyPreviewConfigurationRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     * @see #waitUntilPolicyPreviewConfigurationActive(GetPolicyPreviewConfigurationRequest, WaiterOverrideConfiguration)
     **/
    default WaiterResponse<GetPolicyPreviewConfigurationResponse> waitUntilPolicyPreviewConfigurationActive(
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
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired
     * condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewJobResponse> response = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     **/
    default WaiterResponse<GetPolicyPreviewJobResponse> waitUntilPolicyPreviewJobCompleted(
            GetPolicyPreviewJobRequest getPolicyPreviewJobRequest) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException instead of blocking and returning a
        // response.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired
     * condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewJobResponse> response = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     * @see #waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest)
     **/
    default WaiterResponse<GetPolicyPreviewJobResponse> waitUntilPolicyPreviewJobCompleted(
            Consumer<GetPolicyPreviewJobRequest.Builder> getPolicyPreviewJobRequest) {
        // Builds a request from an empty builder with the caller's changes applied, then delegates
        // to the request overload. An implementation therefore only has to override that overload.
        return waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest.builder().applyMutation(getPolicyPreviewJobRequest)
                .build());
    }

    /**
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired
     * condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewJobResponse> response = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest,
     *     		        waiterOverrideConfiguration);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     **/
    default WaiterResponse<GetPolicyPreviewJobResponse> waitUntilPolicyPreviewJobCompleted(
            GetPolicyPreviewJobRequest getPolicyPreviewJobRequest, WaiterOverrideConfiguration overrideConfig) {
        // The interface supplies no polling here. An implementation that does not override this
        // method fails with UnsupportedOperationException. The overrideConfig passed here applies
        // to this call only.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)} API until the desired
     * condition is met or until it gives up.
     * <p>
     * <b>Sample Usage</b>
     *
     * <pre>
     * {@code
     * software.amazon.awssdk.services.accessanalyzer.waiters.AccessAnalyzerWaiter waiter = client.waiter();
     * WaiterResponse<GetPolicyPreviewJobResponse> response = waiter
     *     .waitUntilPolicyPreviewJobCompleted(getPolicyPreviewJobRequest,
     *     		        waiterOverrideConfiguration);
     * response.matched().response().ifPresent(System.out::println);
     * }
     * </pre>
     *
     * @param getPolicyPreviewJobRequest
     *        The request to be used in the retry attempts in {@link AccessAnalyzerClient#getPolicyPreviewJob(GetPolicyPreviewJobRequest)}
     *        API
     * @param overrideConfig
     *        Per request override configuration for waiters
     * @return Response object containing the {@link WaiterResponse} object and metadata information about the attempts
     *         made. {@link WaiterResponse#matched()} can be used to get the state of the waiter and
     *         {@link WaiterResponse#response()} return the result from the API call if it was successful or a terminal failure occurred.
     * @see #waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest, WaiterOverrideConfiguration)
     **/
    default WaiterResponse<GetPolicyPreviewJobResponse> waitUntilPolicyPreviewJobCompleted(
            Consumer<GetPolicyPreviewJobRequest.Builder> getPolicyPreviewJobRequest,
            Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both consumers are applied to fresh builders, so any field the caller leaves unset keeps
        // the builder default. The result is delegated to the request-and-config overload.
        return waitUntilPolicyPreviewJobCompleted(GetPolicyPreviewJobRequest.builder().applyMutation(getPolicyPreviewJobRequest)
                .build(), WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link AccessAnalyzerWaiter}.
     */
    static Builder builder() {
        // The builder comes from DefaultAccessAnalyzerWaiter. The client and override
        // configuration are set on it before build().
        return DefaultAccessAnalyzerWaiter.builder();
    }

    /**
     * Builds with nothing set on the builder, so the client and configuration are whatever build()
     * chooses when they are absent.
     */
    static AccessAnalyzerWaiter create() {
        return DefaultAccessAnalyzerWaiter.builder().build();
    }

    /**
     * Configures a synchronous waiter. Unlike the async Builder it takes no
     * ScheduledExecutorService.
     */
    interface Builder {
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
         * The synchronous client used to issue the polling calls.
         */
        Builder client(AccessAnalyzerClient client);

        /**
         * Produces the waiter. It must be closed once it is no longer needed.
         */
        AccessAnalyzerWaiter build();
    }
}
