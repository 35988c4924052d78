/*
 * Declares the contract for a log stream resource and gives two Java-side implementations, a proxy
 * class wrapping an existing kernel reference and a default interface, whose members forward to
 * the jsii kernel. The name and the inherited construct properties are read with Kernel.get on
 * each call, and the removal policy is applied with Kernel.call, rejecting a null policy in Java
 * first.
 */
package software.amazon.awscdk.services.logs;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import software.amazon.awscdk.core.ConstructNode;
import software.amazon.awscdk.core.IResource;
import software.amazon.awscdk.core.RemovalPolicy;
import software.amazon.awscdk.core.ResourceEnvironment;
import software.amazon.awscdk.core.Stack;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Represents a Log Stream.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.ILogStream")
@Jsii.Proxy(ILogStream.Jsii$Proxy.class)
public interface ILogStream extends JsiiSerializable, IResource {

    /**
     * The name of this log stream.
     */
    @NotNull String getLogStreamName();

    /**
     * A proxy class for <code>@aws-cdk/aws-logs.ILogStream</code>.
     */
    final class Jsii$Proxy extends JsiiObject implements ILogStream.Jsii$Default {

        /**
         * Keeps no Java-side state; the wrapped reference is the only link to the kernel object
         * the getters query.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
        }

        @Override
        @NotNull
        public final ConstructNode getNode() {
            return Kernel.get(this, "node", NativeType.forClass(ConstructNode.class));
        }

        @Override
        @NotNull
        public final ResourceEnvironment getEnv() {
            return Kernel.get(this, "env", NativeType.forClass(ResourceEnvironment.class));
        }

        @Override
        @NotNull
        public final Stack getStack() {
            return Kernel.get(this, "stack", NativeType.forClass(Stack.class));
        }

        /**
         * Read fresh from the kernel under "logStreamName" on every call, nothing cached.
         */
        @Override
        @NotNull
        public final String getLogStreamName() {
            return Kernel.get(this, "logStreamName", NativeType.forClass(String.class));
        }

        /**
         * Returns nothing; NativeType.VOID tells the kernel no result should be converted back.
         */
        @Override
        public final void applyRemovalPolicy(@NotNull final RemovalPolicy policy) {
            Kernel.call(this, "applyRemovalPolicy", NativeType.VOID, Objects.requireNonNull(policy, "policy is required"));
        }
    }

    /**
     * Default implementations that forward to the jsii kernel.
     */
    interface Jsii$Default extends ILogStream, IResource.Jsii$Default {

        /**
         * These defaults pass the implementing object itself to the kernel as the handle, so they
         * work for any class that implements this interface and does not override them.
         */
        @Override
        @NotNull
        default ConstructNode getNode() {
            return Kernel.get(this, "node", NativeType.forClass(ConstructNode.class));
        }

        @Override
        @NotNull
        default ResourceEnvironment getEnv() {
            return Kernel.get(this, "env", NativeType.forClass(ResourceEnvironment.class));
        }

        @Override
        @NotNull
        default Stack getStack() {
            return Kernel.get(this, "stack", NativeType.forClass(Stack.class));
        }

        @Override
        @NotNull
        default String getLogStreamName() {
            return Kernel.get(this, "logStreamName", NativeType.forClass(String.class));
        }

        /**
         * Same null check as the proxy version, so a missing policy fails with a
         * NullPointerException naming "policy".
         */
        @Override
        default void applyRemovalPolicy(@NotNull final RemovalPolicy policy) {
            Kernel.call(this, "applyRemovalPolicy", NativeType.VOID, Objects.requireNonNull(policy, "policy is required"));
        }
    }
}
