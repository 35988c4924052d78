/*
 * Declares the contract for a log group resource that also carries a resource policy, with two
 * Java-side implementations whose members all forward to the jsii kernel. Properties are read with
 * Kernel.get by their camel-case name, and methods go through Kernel.call with the method name,
 * the expected Java return type and the arguments. Required arguments are checked with
 * Objects.requireNonNull before forwarding, so a null fails in Java with a NullPointerException
 * naming the parameter, before anything reaches the kernel. The proxy class wraps an existing
 * kernel reference, while the default interface lets any implementing object pass itself as the
 * kernel handle.
 */
package software.amazon.awscdk.services.logs;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.ConstructNode;
import software.amazon.awscdk.core.RemovalPolicy;
import software.amazon.awscdk.core.ResourceEnvironment;
import software.amazon.awscdk.core.Stack;
import software.amazon.awscdk.services.cloudwatch.Metric;
import software.amazon.awscdk.services.iam.AddToResourcePolicyResult;
import software.amazon.awscdk.services.iam.Grant;
import software.amazon.awscdk.services.iam.IGrantable;
import software.amazon.awscdk.services.iam.IResourceWithPolicy;
import software.amazon.awscdk.services.iam.PolicyStatement;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Represents a Log Group.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.ILogGroup")
@Jsii.Proxy(ILogGroup.Jsii$Proxy.class)
public interface ILogGroup extends JsiiSerializable, IResourceWithPolicy {

    /**
     * The ARN of this log group.
     */
    @NotNull String getLogGroupArn();

    /**
     * The name of this log group.
     */
    @NotNull String getLogGroupName();

    /**
     * Create a new Metric Filter on this Log Group.
     * <p>
     * @param id    Unique identifier for this Metric Filter.
     * @param props Properties for creating the MetricFilter object.
     */
    @NotNull MetricFilter addMetricFilter(@NotNull String id, @NotNull MetricFilterOptions props);

    /**
     * Create a new Log Stream for this Log Group.
     * <p>
     * @param id    Unique identifier for this Log Stream.
     * @param props Properties for creating the LogStream object.
     */
    @NotNull LogStream addStream(@NotNull String id, @Nullable StreamOptions props);

    /**
     * Create a new Log Stream for this Log Group.
     * <p>
     * @param id Unique identifier for this Log Stream.
     */
    @NotNull LogStream addStream(@NotNull String id);

    /**
     * Create a new Subscription Filter on this Log Group.
     * <p>
     * @param id    Unique identifier for this SubscriptionFilter.
     * @param props Properties for creating the SubscriptionFilter object.
     */
    @NotNull SubscriptionFilter addSubscriptionFilter(@NotNull String id, @NotNull SubscriptionFilterOptions props);

    /**
     * Extract a metric from structured log events in the LogGroup.
     * <p>
     * @param jsonField       JSON field to extract.
     * @param metricNamespace Namespace to emit the metric under.
     * @param metricName      Name to emit the metric under.
     */
    @NotNull Metric extractMetric(@NotNull String jsonField, @NotNull String metricNamespace, @NotNull String metricName);

    /**
     * Give the indicated permissions on this log group.
     * <p>
     * @param grantee  The principal to grant permissions to.
     * @param actions  The actions to grant.
     */
    @NotNull Grant grant(@NotNull IGrantable grantee, @NotNull String... actions);

    /**
     * Give write permissions on this log group.
     * <p>
     * @param grantee  The principal to grant permissions to.
     */
    @NotNull Grant grantWrite(@NotNull IGrantable grantee);

    /**
     * Returns the physical name of this log group.
     */
    @NotNull String logGroupPhysicalName();

    /**
     * A proxy class for <code>@aws-cdk/aws-logs.ILogGroup</code>.
     */
    final class Jsii$Proxy extends JsiiObject implements ILogGroup.Jsii$Default {

        /**
         * Wraps a kernel object reference and keeps no fields of its own, so every getter below
         * asks the kernel again on each call instead of returning a cached value.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
        }

        /**
         * Inherited construct property, read from the kernel under the name "node" and converted
         * to a ConstructNode.
         */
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

        /**
         * Each call crosses into the kernel, so callers that use the stack many times may want to
         * keep the result in a local.
         */
        @Override
        @NotNull
        public final Stack getStack() {
            return Kernel.get(this, "stack", NativeType.forClass(Stack.class));
        }

        /**
         * The string returned is whatever the kernel holds for "logGroupArn"; Java does no parsing
         * or validation of it.
         */
        @Override
        @NotNull
        public final String getLogGroupArn() {
            return Kernel.get(this, "logGroupArn", NativeType.forClass(String.class));
        }

        @Override
        @NotNull
        public final String getLogGroupName() {
            return Kernel.get(this, "logGroupName", NativeType.forClass(String.class));
        }

        /**
         * NativeType.VOID tells the kernel no result is expected, and the null check means a
         * missing policy is rejected in Java rather than sent across.
         */
        @Override
        public final void applyRemovalPolicy(@NotNull final RemovalPolicy policy) {
            Kernel.call(this, "applyRemovalPolicy", NativeType.VOID, Objects.requireNonNull(policy, "policy is required"));
        }

        /**
         * The statement is forwarded as-is, and the kernel's answer is mapped onto
         * AddToResourcePolicyResult.
         */
        @Override
        @NotNull
        public final AddToResourcePolicyResult addToResourcePolicy(@NotNull final PolicyStatement statement) {
            return Kernel.call(this, "addToResourcePolicy", NativeType.forClass(AddToResourcePolicyResult.class), Objects.requireNonNull(statement, "statement is required"));
        }

        /**
         * Both id and props are required, so either being null throws NullPointerException with a
         * message naming that argument.
         */
        @Override
        @NotNull
        public final MetricFilter addMetricFilter(@NotNull final String id, @NotNull final MetricFilterOptions props) {
            return Kernel.call(this, "addMetricFilter", NativeType.forClass(MetricFilter.class), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required"));
        }

        /**
         * Only id is null-checked; props may be null and is then passed to the kernel as an
         * explicit null argument.
         */
        @Override
        @NotNull
        public final LogStream addStream(@NotNull final String id, @Nullable final StreamOptions props) {
            return Kernel.call(this, "addStream", NativeType.forClass(LogStream.class), Objects.requireNonNull(id, "id is required"), props);
        }

        /**
         * Sends a single argument, so the kernel sees a one-argument call rather than a call with
         * a null second argument.
         */
        @Override
        @NotNull
        public final LogStream addStream(@NotNull final String id) {
            return Kernel.call(this, "addStream", NativeType.forClass(LogStream.class), Objects.requireNonNull(id, "id is required"));
        }

        @Override
        @NotNull
        public final SubscriptionFilter addSubscriptionFilter(@NotNull final String id, @NotNull final SubscriptionFilterOptions props) {
            return Kernel.call(this, "addSubscriptionFilter", NativeType.forClass(SubscriptionFilter.class), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required"));
        }

        /**
         * All three strings are required and are passed in the order field, namespace, name, which
         * is the order the kernel method receives them.
         */
        @Override
        @NotNull
        public final Metric extractMetric(@NotNull final String jsonField, @NotNull final String metricNamespace, @NotNull final String metricName) {
            return Kernel.call(this, "extractMetric", NativeType.forClass(Metric.class), Objects.requireNonNull(jsonField, "jsonField is required"), Objects.requireNonNull(metricNamespace, "metricNamespace is required"), Objects.requireNonNull(metricName, "metricName is required"));
        }

        /**
         * The grantee is put in front of the varargs actions to build one flat argument array, for
         * example grant(role, "logs:PutLogEvents", "logs:CreateLogStream") sends [role,
         * "logs:PutLogEvents", "logs:CreateLogStream"]; only the grantee is null-checked, and a
         * null actions array itself throws when Arrays.stream is applied.
         */
        @Override
        @NotNull
        public final Grant grant(@NotNull final IGrantable grantee, @NotNull final String... actions) {
            return Kernel.call(this, "grant", NativeType.forClass(Grant.class), Stream.concat(Arrays.stream(new Object[] { Objects.requireNonNull(grantee, "grantee is required") }), Arrays.stream(actions)).toArray(Object[]::new));
        }

        @Override
        @NotNull
        public final Grant grantWrite(@NotNull final IGrantable grantee) {
            return Kernel.call(this, "grantWrite", NativeType.forClass(Grant.class), Objects.requireNonNull(grantee, "grantee is required"));
        }

        /**
         * A method rather than a property, so it goes through Kernel.call with no arguments
         * instead of Kernel.get.
         */
        @Override
        @NotNull
        public final String logGroupPhysicalName() {
            return Kernel.call(this, "logGroupPhysicalName", NativeType.forClass(String.class));
        }
    }

    /**
     * Default implementations that forward to the jsii kernel.
     */
    interface Jsii$Default extends ILogGroup, IResourceWithPolicy.Jsii$Default {

        /**
         * Default bodies mirror the proxy's ones but are not final, so an implementing class can
         * override any of them while still inheriting kernel forwarding for the rest.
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
        default String getLogGroupArn() {
            return Kernel.get(this, "logGroupArn", NativeType.forClass(String.class));
        }

        @Override
        @NotNull
        default String getLogGroupName() {
            return Kernel.get(this, "logGroupName", NativeType.forClass(String.class));
        }

        @Override
        default void applyRemovalPolicy(@NotNull final RemovalPolicy policy) {
            Kernel.call(this, "applyRemovalPolicy", NativeType.VOID, Objects.requireNonNull(policy, "policy is required"));
        }

        @Override
        @NotNull
        default AddToResourcePolicyResult addToResourcePolicy(@NotNull final PolicyStatement statement) {
            return Kernel.call(this, "addToResourcePolicy", NativeType.forClass(AddToResourcePolicyResult.class), Objects.requireNonNull(statement, "statement is required"));
        }

        @Override
        @NotNull
        default MetricFilter addMetricFilter(@NotNull final String id, @NotNull final MetricFilterOptions props) {
            return Kernel.call(this, "addMetricFilter", NativeType.forClass(MetricFilter.class), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required"));
        }

        /**
         * Same forwarding as the proxy: props may be null and is passed through unchecked, while a
         * null id throws before the call.
         */
        @Override
        @NotNull
        default LogStream addStream(@NotNull final String id, @Nullable final StreamOptions props) {
            return Kernel.call(this, "addStream", NativeType.forClass(LogStream.class), Objects.requireNonNull(id, "id is required"), props);
        }

        @Override
        @NotNull
        default SubscriptionFilter addSubscriptionFilter(@NotNull final String id, @NotNull final SubscriptionFilterOptions props) {
            return Kernel.call(this, "addSubscriptionFilter", NativeType.forClass(SubscriptionFilter.class), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required"));
        }

        @Override
        @NotNull
        default Metric extractMetric(@NotNull final String jsonField, @NotNull final String metricNamespace, @NotNull final String metricName) {
            return Kernel.call(this, "extractMetric", NativeType.forClass(Metric.class), Objects.requireNonNull(jsonField, "jsonField is required"), Objects.requireNonNull(metricNamespace, "metricNamespace is required"), Objects.requireNonNull(metricName, "metricName is required"));
        }

        /**
         * Builds the same flattened array as the proxy version, with the grantee first and then
         * each action in order.
         */
        @Override
        @NotNull
        default Grant grant(@NotNull final IGrantable grantee, @NotNull final String... actions) {
            return Kernel.call(this, "grant", NativeType.forClass(Grant.class), Stream.concat(Arrays.stream(new Object[] { Objects.requireNonNull(grantee, "grantee is required") }), Arrays.stream(actions)).toArray(Object[]::new));
        }

        @Override
        @NotNull
        default Grant grantWrite(@NotNull final IGrantable grantee) {
            return Kernel.call(this, "grantWrite", NativeType.forClass(Grant.class), Objects.requireNonNull(grantee, "grantee is required"));
        }

        @Override
        @NotNull
        default String logGroupPhysicalName() {
            return Kernel.call(this, "logGroupPhysicalName", NativeType.forClass(String.class));
        }
    }
}
