package software.amazon.awscdk.services.logs;

import java.util.Collections;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Creates or updates an Amazon CloudWatch Logs destination.
 * 
 * A *destination* encapsulates a physical resource (such as an Amazon Kinesis stream) . With a destination, you can subscribe to a real-time stream of log events for a different account, ingested using `PutLogEvents <https://docs.aws.amazon.com//AmazonCloudWatchLogs/latest/APIReference/API_PutLogEvents.html>`_ . To grant access, use a *destination policy* . The destination, the destination policy, and any required IAM permissions are created at about the same time.
 * <p></p>
 * <p><strong>Note</strong>: It's necessary to include a destination policy to avoid policy validation errors.</p>
 * 
 * Through a cross-account sharing, a cross-account user can send logs from multiple accounts to a single destination. The user could then create subscriptions for sending the logs to a single Amazon Kinesis Data Stream.
 * <p></p>
 * <p>Further information on destinations are provided in the Amazon CloudWatch Logs API Reference:</p>
 * 
 * <ul>
 * <li><a href="https://docs.aws.amazon.com//AmazonCloudWatchLogs/latest/APIReference/API_PutDestination.html"><code></code>PutDestination<code>></code> </a></li>
 * <li><a href="https://docs.aws.amazon.com//AmazonCloudWatchLogs/latest/APIReference/API_DeleteDestination.html"><code></code>DeleteDestination<code>></code> </a></li>
 * </ul>
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.CfnDestination")
public class CfnDestination extends software.amazon.awscdk.core.CfnResource implements software.amazon.awscdk.core.IInspectable {

    /**
     * Wraps an object that already exists on the jsii side. The resource is not created a second
     * time.
     */
    protected CfnDestination(final JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets a subclass defer creation. The public constructor below passes JSII mode and then
     * creates the object with its arguments.
     */
    protected CfnDestination(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * The CloudFormation resource type name for this resource class.
     */
    public static final java.lang.String CFN_RESOURCE_TYPE_NAME = JsiiObject.jsiiStaticGet(software.amazon.awscdk.services.logs.CfnDestination.class, "CFN_RESOURCE_TYPE_NAME", NativeType.forClass(java.lang.String.class));

    /**
     * Create a new `AWS::Logs::Destination`.
     * 
     * @param scope - scope in which this resource is defined. This parameter is required.
     * @param id    - scoped id of the resource. This parameter is required.
     * @param props - resource properties. This parameter is required.
     */
    public CfnDestination(final @NotNull software.amazon.awscdk.core.Construct scope, final @NotNull java.lang.String id, final @NotNull software.amazon.awscdk.services.logs.CfnDestinationProps props) {
        // JSII mode keeps the base constructor from creating the object, so createNewObject below
        // does it exactly once, with the arguments.
        super(JsiiObject.InitializationMode.JSII);
        // Checked in order: scope, id, props. The first null throws NullPointerException naming
        // that argument, and no object is created.
        JsiiEngine.getInstance().createNewObject(this, Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required"));
    }

    /**
     * Examines the CloudFormation resource and discloses attributes.
     * 
     * @param inspector - tree inspector to collect and process attributes. This parameter is required.
     */
    @Override
    public void inspect(final @NotNull software.amazon.awscdk.core.TreeInspector inspector) {
        // A null inspector is refused before the kernel call.
        Kernel.call(this, "inspect", NativeType.VOID, Objects.requireNonNull(inspector, "inspector is required"));
    }

    /**
     * @param props This parameter is required.
     */
    @Override
    protected @NotNull java.util.Map<java.lang.String, Object> renderProperties(final @NotNull java.util.Map<java.lang.String, Object> props) {
        // The kernel's map is wrapped read-only. Any put or remove on the result throws
        // UnsupportedOperationException. props must not be null.
        return Collections.unmodifiableMap(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), Objects.requireNonNull(props, "props is required")));
    }

    /**
     * The ARN of this destination.
     */
    public @NotNull java.lang.String getAttrArn() {
        // Fetched from the kernel on every call and not cached on this side.
        return Kernel.get(this, "attrArn", NativeType.forClass(java.lang.String.class));
    }

    /**
     * Resource properties.
     */
    @Override
    protected @NotNull java.util.Map<java.lang.String, Object> getCfnProperties() {
        // Wrapped read-only in the same way as renderProperties.
        return Collections.unmodifiableMap(Kernel.get(this, "cfnProperties", NativeType.mapOf(NativeType.forClass(Object.class))));
    }

    /**
     * A name for the destination.
     */
    public @NotNull java.lang.String getDestinationName() {
        return Kernel.get(this, "destinationName", NativeType.forClass(java.lang.String.class));
    }

    public void setDestinationName(final @NotNull java.lang.String value) {
        // destinationName is required, so null is refused here rather than forwarded.
        Kernel.set(this, "destinationName", Objects.requireNonNull(value, "destinationName is required"));
    }

    /**
     * The Amazon resource name (ARN) of an IAM role that grants Amazon CloudWatch Logs permissions to put data into the target.
     */
    public @NotNull java.lang.String getRoleArn() {
        return Kernel.get(this, "roleArn", NativeType.forClass(java.lang.String.class));
    }

    public void setRoleArn(final @NotNull java.lang.String value) {
        // roleArn is required, so null is refused here.
        Kernel.set(this, "roleArn", Objects.requireNonNull(value, "roleArn is required"));
    }

    /**
     * The ARN of an AWS resource that is the physical target to where your log events are delivered.
     */
    public @NotNull java.lang.String getTargetArn() {
        return Kernel.get(this, "targetArn", NativeType.forClass(java.lang.String.class));
    }

    public void setTargetArn(final @NotNull java.lang.String value) {
        // targetArn is required, so null is refused here.
        Kernel.set(this, "targetArn", Objects.requireNonNull(value, "targetArn is required"));
    }

    /**
     * (Optional) An IAM policy document that governs which AWS accounts can create subscription filters against this destination.
     */
    public @Nullable java.lang.String getDestinationPolicy() {
        return Kernel.get(this, "destinationPolicy", NativeType.forClass(java.lang.String.class));
    }

    public void setDestinationPolicy(final @Nullable java.lang.String value) {
        // destinationPolicy is optional, so unlike the setters above, null is forwarded as given.
        Kernel.set(this, "destinationPolicy", value);
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.services.logs.CfnDestination}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<software.amazon.awscdk.services.logs.CfnDestination> {
        /**
         * scope and id are not checked when stored. The resource constructor checks them at
         * build().
         */
        private final software.amazon.awscdk.core.Construct scope;
        private final java.lang.String id;
        /**
         * Created up front and never null. build() always needs props, because three of its fields
         * are required.
         */
        private final software.amazon.awscdk.services.logs.CfnDestinationProps.Builder props;

        /**
         * @param scope This parameter is required.
         * @param id This parameter is required.
         */
        public static software.amazon.awscdk.services.logs.CfnDestination.Builder create(final software.amazon.awscdk.core.Construct scope, final java.lang.String id) {
            // No null checks happen here. A null scope or id fails only when build() is called.
            return new software.amazon.awscdk.services.logs.CfnDestination.Builder(scope, id);
        }

        private Builder(final software.amazon.awscdk.core.Construct scope, final java.lang.String id) {
            this.scope = scope;
            this.id = id;
            this.props = new software.amazon.awscdk.services.logs.CfnDestinationProps.Builder();
        }

        /**
         * A name for the destination.
         * 
         * This name must be unique within your AWS account.
         * 
         * @param destinationName A name for the destination. This parameter is required.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnDestination.Builder destinationName(java.lang.String destinationName) {
            // Each setter forwards to the props builder. Calling one twice keeps the last value.
            this.props.destinationName(destinationName);
            return this;
        }

        /**
         * The Amazon resource name (ARN) of an IAM role that grants Amazon CloudWatch Logs permissions to put data into the target.
         * 
         * Upon delivery, Amazon CloudWatch Logs will assume this role and use the permissions it has to put data into the target. This role must have a trust relationship with CWL that allows it to assume the role, such as:
         * 
         * <div class="tablenav"><p class="tablenav-pages"><span class="displaying-num">
         * 
         * <p><pre class="programlisting">
         * { "Statement": 
         * { "Effect": "Allow", "Principal": 
         * { "Service": "logs.region.amazonaws.com" }, "Action": "sts:AssumeRole" } }
         * </pre>
         * If you use the Amazon Kinesis Data Firehose console, the trust relationship is automatically created.
         * 
         * @param roleArn The Amazon resource name (ARN) of an IAM role that grants Amazon CloudWatch Logs permissions to put data into the target. This parameter is required.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnDestination.Builder roleArn(java.lang.String roleArn) {
            this.props.roleArn(roleArn);
            return this;
        }

        /**
         * The ARN of an AWS resource that is the physical target to where your log events are delivered.
         * 
         * Currently supported targets:
         * 
         * <ul>
         * <li>An Amazon Kinesis stream belonging to the same account as the destination.</li>
         * <li>A Kinesis Data Firehose delivery stream belonging to the same account as the destination. </li>
         * </ul>
         * 
         * *Kinesis ARN* <br/>
         * `arn:aws:kinesis:region :account-id :stream/name`
         * 
         * *Kinesis Data Firehose ARN* <br/>
         * `arn:aws:firehose:region :account-id :deliverystream/name`
         * 
         * @param targetArn The ARN of an AWS resource that is the physical target to where your log events are delivered. This parameter is required.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnDestination.Builder targetArn(java.lang.String targetArn) {
            this.props.targetArn(targetArn);
            return this;
        }

        /**
         * (Optional) An IAM policy document that governs which AWS accounts can create subscription filters against this destination.
         * 
         * If this is left blank, only the CloudWatch Logs account under the same account ID can create subscription filters against this destination. You can modify or replace an access policy using a [PutDestinationPolicy](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutDestinationPolicy.html) action.
         * 
         * The following snippet shows what the `AccessPolicy` could look like. *Replace* `"accessPolicy"` *with the actual ARN of the destination once it is available.*
         * 
         * <div class="tablenav"><p class="tablenav-pages"><span class="displaying-num">
         * 
         * <p><pre class="programlisting">{"Version" : "2012-10-17", "Statement" : [{"Sid" : "" , "Effect" : "Allow", "Principal" : {"AWS" : "arn:aws:iam::123456789012:root"} , "Action" : "logs:PutSubscriptionFilter", "Resource" : "accessPolicy"} ] }</pre>
         * Note that for cross-account subscriptions, *Principal* would be an array that holds the IDs of allowed accounts, instead of just the root account ID.
         * 
         * @param destinationPolicy (Optional) An IAM policy document that governs which AWS accounts can create subscription filters against this destination.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnDestination.Builder destinationPolicy(java.lang.String destinationPolicy) {
            this.props.destinationPolicy(destinationPolicy);
            return this;
        }

        /**
         * @returns a newly built instance of {@link software.amazon.awscdk.services.logs.CfnDestination}.
         */
        @Override
        public software.amazon.awscdk.services.logs.CfnDestination build() {
            // Arguments are evaluated before the constructor runs. A missing destinationName,
            // roleArn or targetArn therefore throws from props.build() before the scope and id
            // checks.
            return new software.amazon.awscdk.services.logs.CfnDestination(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
