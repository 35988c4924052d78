package software.amazon.awssdk.services.continuum.waiters;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.continuum.ContinuumClient;
import software.amazon.awssdk.services.continuum.model.GetCodeScanRequest;
import software.amazon.awssdk.services.continuum.model.GetCodeScanResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Applies an attempt-based retry strategy to "wait" for a resource to reach a desired state. Do not directly
 * construct implementations of this interface; use {@link #builder()} or {@link #create()}.
 * <p>
 * Implementations of this interface are used with the {@link ContinuumClient} interface.
 */
@ThreadSafe
@Immutable
@SdkPublicApi
public interface ContinuumWaiter extends SdkAutoCloseable {

    /**
     * Polls the code scan until supplied condition met or failure state encountered.
     *
     * @param getCodeScanRequest The request to be sent for polling
     * @return A Response or exception
     */
    default WaiterResponse<GetCodeScanResponse> waitUntilCodeScanSucceeded(
        GetCodeScanRequest getCodeScanRequest) {
        // The default only throws; polling exists only in an implementation, such as the one
        // returned by builder().
        throw new UnsupportedOperationException();
    }

    /**
     * Polls the code scan until supplied condition met or failure state encountered.
     *
     * <p>
     * This is a convenience which creates an instance of the {@link GetCodeScanRequest.Builder} avoiding the
     * need to create one manually via {@link GetCodeScanRequest#builder()}
     *
     * @param getCodeScanRequest A {@link Consumer} that will call methods on {@link GetCodeScanRequest.Builder} to
     *            create a request. The request to be sent for polling
     * @return A Response or exception
     */
    default WaiterResponse<GetCodeScanResponse> waitUntilCodeScanSucceeded(
        Consumer<GetCodeScanRequest.Builder> getCodeScanRequest) {
        // Builds the request from the consumer and delegates, so implementations need to override
        // only the request-object overload.
        return waitUntilCodeScanSucceeded(GetCodeScanRequest.builder().applyMutation(getCodeScanRequest).build());
    }

    /**
     * Polls the code scan until supplied condition met or failure state encountered using the supplied
     * WaiterOverrideConfiguration
     *
     * @param getCodeScanRequest The request to be sent for polling
     * @param overrideConfig Overrides config values
     * @return A Response or exception
     */
    default WaiterResponse<GetCodeScanResponse> waitUntilCodeScanSucceeded(
        GetCodeScanRequest getCodeScanRequest, WaiterOverrideConfiguration overrideConfig) {
        // Throws unless an implementation overrides it, like the single-argument overload.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls the code scan until supplied condition met or failure state encountered using the supplied
     * WaiterOverrideConfiguration
     * <p>
     * This is a convenience which creates an instance of the {@link GetCodeScanRequest.Builder} avoiding the
     * need to create one manually via {@link GetCodeScanRequest#builder()}
     *
     * @param getCodeScanRequest A {@link Consumer} that will call methods on {@link GetCodeScanRequest.Builder} to
     *            create a request. The request to be sent for polling
     * @param overrideConfig Overrides config values
     * @return A Response or exception
     */
    default WaiterResponse<GetCodeScanResponse> waitUntilCodeScanSucceeded(
        Consumer<GetCodeScanRequest.Builder> getCodeScanRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Builds the request and the override configuration from the consumers, then delegates to
        // the two-object overload.
        return waitUntilCodeScanSucceeded(GetCodeScanRequest.builder().applyMutation(getCodeScanRequest).build(),
            WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create a builder that can be used to configure and create a {@link ContinuumWaiter}.
     * @return a builder for an instance of this waiter
     */
    static Builder builder() {
        // Returns the default implementation's builder rather than requiring direct construction.
        return DefaultContinuumWaiter.builder();
    }

    /**
     * Create an instance of {@link ContinuumWaiter} with default configuration.
     * @return an instance of this waiter
     */
    static ContinuumWaiter create() {
        // Built with no client or override configuration set, leaving those choices to the default
        // implementation.
        return DefaultContinuumWaiter.builder().build();
    }

    /**
     * Unlike the async builder, this one takes no executor, because polling uses the synchronous
     * client.
     */
    interface Builder {
        /**
         * The default configuration to use. This will be used if not overridden per operation.
         * @param overrideConfig the override configuration to use
         * @return a builder for chained method-call syntax
         */
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfig);

        /**
         * The default configuration to use. This will be used if not overridden per operation.
         * @param overrideConfiguration A {@link Consumer} that will call methods on {@link WaiterOverrideConfiguration.Builder} to
         *            create an instance of {@link WaiterOverrideConfiguration}
         * @return a builder for chained method-call syntax
         */
        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfiguration) {
            // Applies the consumer to a fresh builder and passes the result through the object
            // overload, so both setters behave the same.
            WaiterOverrideConfiguration.Builder builder = WaiterOverrideConfiguration.builder();
            overrideConfiguration.accept(builder);
            return overrideConfiguration(builder.build());
        }


        /**
         * The client to use for arbitrary polling.
         * @param client the client to use
         * @return a builder for chained method-call syntax
         */
        Builder client(ContinuumClient client);

        /**
         * Build the waiter.
         * @return a waiter
         */
        ContinuumWaiter build();
    }
}
