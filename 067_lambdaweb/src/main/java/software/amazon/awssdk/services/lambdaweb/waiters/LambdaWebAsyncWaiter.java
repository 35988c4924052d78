package software.amazon.awssdk.services.lambdaweb.waiters;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.Immutable;
import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.core.waiters.WaiterOverrideConfiguration;
import software.amazon.awssdk.core.waiters.WaiterResponse;
import software.amazon.awssdk.services.lambdaweb.LambdaWebAsyncClient;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionEndpointRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionEndpointResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionResponse;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRevisionRequest;
import software.amazon.awssdk.services.lambdaweb.model.GetWebFunctionRevisionResponse;
import software.amazon.awssdk.utils.SdkAutoCloseable;

/**
 * Async waiter utility class that polls on a resource and waits for it to
 * transition into a desired state.
 */
@SdkPublicApi
@ThreadSafe
@Immutable
public interface LambdaWebAsyncWaiter extends SdkAutoCloseable {
    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionActive(
        GetWebFunctionRequest getWebFunctionRequest) {
        // The default body throws UnsupportedOperationException, so a concrete waiter must
        // override this form. The Consumer overload below delegates here, so it throws the same
        // way unless this method is overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRequest.Builder} and avoids the need to
     * create one manually via {@link GetWebFunctionRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionActive(
        Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest) {
        // A fresh request builder is created and the caller's consumer is applied to it. The built
        // request is then passed to the single-argument form, which does the polling. The consumer
        // runs on the calling thread before anything is scheduled. An exception it throws
        // therefore reaches the caller directly, not through the returned future.
        return waitUntilWebFunctionActive(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionActive(
        GetWebFunctionRequest getWebFunctionRequest, WaiterOverrideConfiguration overrideConfig) {
        // This form takes a per-call WaiterOverrideConfiguration alongside the request. Its
        // default also throws UnsupportedOperationException, so an implementation must override it
        // separately from the single-argument form. The two-Consumer overload lands here.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRequest.Builder} and avoids the need to
     * create one manually via {@link GetWebFunctionRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionActive(
        Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest, Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request is built first, then the override configuration, both from fresh builders.
        // If the request consumer throws, the configuration consumer never runs and the exception
        // reaches the caller directly. Nothing is polled in that case.
        return waitUntilWebFunctionActive(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build(),
                                          WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionDeleted(
        GetWebFunctionRequest getWebFunctionRequest) {
        // Same contract as waitUntilWebFunctionActive: the same request and response types,
        // polling the same getWebFunction call. Only the target state differs, and that is decided
        // by the implementation. The default throws UnsupportedOperationException until
        // overridden.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRequest.Builder} and avoids the need to
     * create one manually via {@link GetWebFunctionRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionDeleted(
        Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest) {
        // The Consumer is applied to an empty GetWebFunctionRequest builder on the calling thread
        // before delegating. Any field the consumer leaves unset stays unset in the request that
        // is polled.
        return waitUntilWebFunctionDeleted(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionDeleted(
        GetWebFunctionRequest getWebFunctionRequest, WaiterOverrideConfiguration overrideConfig) {
        // This is the deleted-state waiter with a per-call override configuration. It must be
        // overridden on its own. Overriding only the single-argument form leaves this one throwing
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunction(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRequest.Builder} and avoids the need to
     * create one manually via {@link GetWebFunctionRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionResponse>> waitUntilWebFunctionDeleted(
        Consumer<GetWebFunctionRequest.Builder> getWebFunctionRequest, Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request and configuration are built in that order from fresh builders. A throw from
        // either consumer escapes synchronously rather than completing the future exceptionally.
        return waitUntilWebFunctionDeleted(GetWebFunctionRequest.builder().applyMutation(getWebFunctionRequest).build(),
                                           WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointActive(
        GetWebFunctionEndpointRequest getWebFunctionEndpointRequest) {
        // This waiter polls getWebFunctionEndpoint, and the waiter response carries
        // GetWebFunctionEndpointResponse. The default throws UnsupportedOperationException, so an
        // implementation must override it before this or its Consumer overload can be used.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointActive(
        Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) {
        // A GetWebFunctionEndpointRequest is built from a fresh builder with the caller's consumer
        // applied, then handed to the single-argument form. All behaviour lives in that form.
        return waitUntilWebFunctionEndpointActive(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointActive(
        GetWebFunctionEndpointRequest getWebFunctionEndpointRequest, WaiterOverrideConfiguration overrideConfig) {
        // This endpoint-active waiter takes a per-call override configuration. Its default throws
        // UnsupportedOperationException independently of the single-argument form, so both need
        // overriding.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointActive(
        Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The endpoint request is built before the override configuration. A failure in either
        // consumer is thrown to the caller before any polling starts.
        return waitUntilWebFunctionEndpointActive(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest).build(),
                                                  WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointDeleted(
        GetWebFunctionEndpointRequest getWebFunctionEndpointRequest) {
        // This waiter uses the same getWebFunctionEndpoint call and response type as the
        // endpoint-active and endpoint-updated waiters. The default throws
        // UnsupportedOperationException until an implementation overrides it.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointDeleted(
        Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) {
        // The caller's consumer fills an empty endpoint request builder before this delegates to
        // the single-argument form. An exception from the consumer is thrown here rather than
        // through the future.
        return waitUntilWebFunctionEndpointDeleted(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointDeleted(
        GetWebFunctionEndpointRequest getWebFunctionEndpointRequest, WaiterOverrideConfiguration overrideConfig) {
        // This endpoint-deleted waiter takes a per-call override configuration. Its default throws
        // UnsupportedOperationException and is not routed to the single-argument form.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointDeleted(
        Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // Both builders are fresh, so nothing from earlier calls carries over. The request is
        // built first, then the configuration, then both go to the two-argument form.
        return waitUntilWebFunctionEndpointDeleted(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest).build(),
                                                   WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointUpdated(
        GetWebFunctionEndpointRequest getWebFunctionEndpointRequest) {
        // This waiter polls getWebFunctionEndpoint, as do the endpoint-active and endpoint-deleted
        // waiters. The default throws UnsupportedOperationException, so an implementation must
        // override it.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointUpdated(
        Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest) {
        // The endpoint request is built from the caller's consumer on the calling thread, then
        // passed to the single-argument form that does the polling.
        return waitUntilWebFunctionEndpointUpdated(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointUpdated(
        GetWebFunctionEndpointRequest getWebFunctionEndpointRequest, WaiterOverrideConfiguration overrideConfig) {
        // This endpoint-updated waiter takes a per-call override configuration. Its default throws
        // UnsupportedOperationException until overridden, separately from the single-argument
        // form.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionEndpoint(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionEndpointRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionEndpointRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionEndpointRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionEndpointResponse>> waitUntilWebFunctionEndpointUpdated(
        Consumer<GetWebFunctionEndpointRequest.Builder> getWebFunctionEndpointRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request is built before the override configuration. If building either throws, the
        // exception propagates directly and no future is returned.
        return waitUntilWebFunctionEndpointUpdated(GetWebFunctionEndpointRequest.builder().applyMutation(getWebFunctionEndpointRequest).build(),
                                                   WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionRevision(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRevisionRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionRevisionResponse>> waitUntilWebFunctionRevisionActive(
        GetWebFunctionRevisionRequest getWebFunctionRevisionRequest) {
        // This waiter polls getWebFunctionRevision, and the waiter response carries
        // GetWebFunctionRevisionResponse. The default throws UnsupportedOperationException, so an
        // implementation must override it.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionRevision(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRevisionRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionRevisionRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRevisionRequest
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionRevisionResponse>> waitUntilWebFunctionRevisionActive(
        Consumer<GetWebFunctionRevisionRequest.Builder> getWebFunctionRevisionRequest) {
        // The revision request is built from a fresh builder with the caller's consumer applied,
        // then delegated to the single-argument form.
        return waitUntilWebFunctionRevisionActive(GetWebFunctionRevisionRequest.builder().applyMutation(getWebFunctionRevisionRequest).build());
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionRevision(Consumer)} API until a desired condition is met or until it
     * gives up.
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRevisionRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionRevisionResponse>> waitUntilWebFunctionRevisionActive(
        GetWebFunctionRevisionRequest getWebFunctionRevisionRequest, WaiterOverrideConfiguration overrideConfig) {
        // This revision-active waiter takes a per-call override configuration. Its default throws
        // UnsupportedOperationException and needs its own override.
        throw new UnsupportedOperationException();
    }

    /**
     * Polls {@link LambdaWebAsyncClient#getWebFunctionRevision(Consumer)} API until a desired condition is met or until it
     * gives up.
     * <p>
     * This is a convenience which creates an instance of the {@link GetWebFunctionRevisionRequest.Builder} and avoids the need
     * to create one manually via {@link GetWebFunctionRevisionRequest#builder()}
     * </p>
     * 
     * <p>
     * Represents the SDK's attempt to wait for the successful completion of this resource asynchronously. There are three end
     * states: success, failure, and timeout, which can be handled separately by using the returned {@link CompletableFuture}
     * async construct.
     * </p>
     * 
     * <p>
     * On success and failure, a {@link software.amazon.awssdk.core.waiters.WaiterResponse} is returned which contains the last
     * successful response from the service.
     * </p>
     * 
     * <p>
     * On failure or timeout, the {@link CompletableFuture} returned will be completed exceptionally with the exceptions listed
     * below.
     * </p>
     * <p>
     * An example of how to use this:
     * 
     * <pre>
     * <code>CompletableFuture&lt;?&gt; waiterFuture = client.&lt;USE_CASE&gt;(&lt;REQUEST_OBJECT_BUILDER&gt;)
     *                                               .waitUntil(&lt;REQUEST_OBJECT&gt;).whenComplete((response, exception) -&gt; {
     *     if (response != null) {
     *         // Do something with the response
     *     } else {
     *         // Handle failure
     *     }
     *     // (Optional) Handle exception cases if you don't want to move it to the CompletableFuture's exceptionally block 
     * });
     * 
     * // (Optional) If you want to block the calling thread for completion
     * waiterFuture.join();
     * <code>
     * </pre>
     * 
     * </p>
     * 
     * @param getWebFunctionRevisionRequest
     * @param overrideConfig
     * @return A {@link CompletableFuture} fulfilled with a {@link software.amazon.awssdk.core.waiters.WaiterResponse} object or
     *         completed exceptionally with the following exceptions:
     *         <ul>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkClientException} If any client side error occurs such as
     *         IO related failures, service returning invalid responses or waiter timeout.</li>
     *         <li>{@link software.amazon.awssdk.core.exception.SdkException} Base class for all exceptions that can be thrown
     *         by the SDK.</li>
     */
    default CompletableFuture<WaiterResponse<GetWebFunctionRevisionResponse>> waitUntilWebFunctionRevisionActive(
        Consumer<GetWebFunctionRevisionRequest.Builder> getWebFunctionRevisionRequest,
        Consumer<WaiterOverrideConfiguration.Builder> overrideConfig) {
        // The request is built first, then the override configuration, each from a fresh builder.
        // A throw from either consumer reaches the caller synchronously.
        return waitUntilWebFunctionRevisionActive(GetWebFunctionRevisionRequest.builder().applyMutation(getWebFunctionRevisionRequest).build(),
                                                  WaiterOverrideConfiguration.builder().applyMutation(overrideConfig).build());
    }

    /**
     * Create an instance of {@link LambdaWebAsyncWaiter} using the default waiter override configuration.
     * 
     * @return {@link LambdaWebAsyncWaiter} instance.
     */
    static LambdaWebAsyncWaiter create() {
        // Nothing is set on the builder, so client, executor and override configuration are left
        // to DefaultLambdaWebAsyncWaiter's builder. Each call returns a new waiter, and since
        // waiters are SdkAutoCloseable, each one returned should be closed.
        return DefaultLambdaWebAsyncWaiter.builder().build();
    }

    /**
     * Create a builder that can be used to configure and create a {@link LambdaWebAsyncWaiter}.
     * 
     * @return Builder instance to construct a {@link LambdaWebAsyncWaiter}.
     */
    static Builder builder() {
        // Each call returns a new builder from DefaultLambdaWebAsyncWaiter. Settings made on one
        // builder do not affect builders from other calls.
        return DefaultLambdaWebAsyncWaiter.builder();
    }

    /**
     * Setters return the builder for chaining, and build() produces the waiter. The override
     * configuration set here is the waiter-wide one that per-call configurations can replace.
     */
    interface Builder {
        /**
         * <p>
         * Override the default scheduled executor used for polling and retries.
         * </p>
         * 
         * @return This object for method chaining
         */
        Builder scheduledExecutorService(ScheduledExecutorService executorService);

        /**
         * <p>
         * Override the default waiter overrides. These overrides can be overridden for each request.
         * </p>
         * 
         * @return This object for method chaining
         */
        Builder overrideConfiguration(WaiterOverrideConfiguration overrideConfiguration);

        /**
         * A convenience to create and set the override configuration.
         * 
         * @see #overrideConfiguration(WaiterOverrideConfiguration)
         */
        default Builder overrideConfiguration(Consumer<WaiterOverrideConfiguration.Builder> overrideConfigurationBuilder) {
            // A fresh configuration builder is used on each call, so the consumer starts from
            // empty settings. Nothing from a previous overrideConfiguration call is merged in.
            WaiterOverrideConfiguration.Builder builder = WaiterOverrideConfiguration.builder();
            // The consumer runs synchronously here. An exception it throws leaves the waiter
            // builder's current configuration unchanged, because the setter below is never
            // reached.
            overrideConfigurationBuilder.accept(builder);
            // The Consumer form ends in the WaiterOverrideConfiguration setter, so both ways of
            // setting the configuration go through one method.
            return overrideConfiguration(builder.build());
        }

        /**
         * <p>
         * Set the client used to make service calls.
         * </p>
         * 
         * @return This object for method chaining
         */
        Builder client(LambdaWebAsyncClient client);

        /**
         * @return Returns a new {@link LambdaWebAsyncWaiter} instance
         */
        LambdaWebAsyncWaiter build();
    }
}
