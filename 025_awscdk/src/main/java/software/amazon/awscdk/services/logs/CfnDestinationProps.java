package software.amazon.awscdk.services.logs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for defining a `AWS::Logs::Destination`.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.CfnDestinationProps")
@Jsii.Proxy(CfnDestinationProps.Jsii$Proxy.class)
public interface CfnDestinationProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * A name for the destination.
     * 
     * This name must be unique within your AWS account.
     */
    @NotNull java.lang.String getDestinationName();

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
     */
    @NotNull java.lang.String getRoleArn();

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
     */
    @NotNull java.lang.String getTargetArn();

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
     */
    default @Nullable java.lang.String getDestinationPolicy() {
        // Optional. An implementation that does not override this reports no policy.
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnDestinationProps}
     */
    static Builder builder() {
        // Returns a new builder on each call, so builders are never shared.
        return new Builder();
    }
    /**
     * A builder for {@link CfnDestinationProps}
     */
    public final static class Builder implements software.amazon.jsii.Builder<software.amazon.awscdk.services.logs.CfnDestinationProps> {
        /**
         * Package-private so Jsii$Proxy can read them directly. Nothing is validated until
         * build().
         */
        java.lang.String destinationName;
        java.lang.String roleArn;
        java.lang.String targetArn;
        java.lang.String destinationPolicy;

        /**
         * Sets the value of {@link CfnDestinationProps#getDestinationName}
         * @param destinationName A name for the destination. This parameter is required.
         * This name must be unique within your AWS account.
         * @return {@code this}
         */
        public Builder destinationName(final java.lang.String destinationName) {
            this.destinationName = destinationName;
            return this;
        }

        /**
         * Sets the value of {@link CfnDestinationProps#getRoleArn}
         * @param roleArn The Amazon resource name (ARN) of an IAM role that grants Amazon CloudWatch Logs permissions to put data into the target. This parameter is required.
         * Upon delivery, Amazon CloudWatch Logs will assume this role and use the permissions it has to put data into the target. This role must have a trust relationship with CWL that allows it to assume the role, such as:
         * 
         * <div class="tablenav"><p class="tablenav-pages"><span class="displaying-num">
         * 
         * <p><pre class="programlisting">
         * 
         * { "Statement": 
         * 
         * { "Effect": "Allow", "Principal": 
         * { "Service": "logs.region.amazonaws.com" }, "Action": "sts:AssumeRole" } }
         * 
         * </pre>
         * If you use the Amazon Kinesis Data Firehose console, the trust relationship is automatically created.
         * @return {@code this}
         */
        public Builder roleArn(final java.lang.String roleArn) {
            this.roleArn = roleArn;
            return this;
        }

        /**
         * Sets the value of {@link CfnDestinationProps#getTargetArn}
         * @param targetArn The ARN of an AWS resource that is the physical target to where your log events are delivered. This parameter is required.
         * Currently supported targets:
         * 
         * <ul>
         * 
         * <li>An Amazon Kinesis stream belonging to the same account as the destination.</li>
         * 
         * <li>A Kinesis Data Firehose delivery stream belonging to the same account as the destination. </li>
         * 
         * </ul>
         * 
         * *Kinesis ARN* <br/>
         * `arn:aws:kinesis:region :account-id :stream/name`
         * 
         * *Kinesis Data Firehose ARN* <br/>
         * `arn:aws:firehose:region :account-id :deliverystream/name`
         * @return {@code this}
         */
        public Builder targetArn(final java.lang.String targetArn) {
            this.targetArn = targetArn;
            return this;
        }

        /**
         * Sets the value of {@link CfnDestinationProps#getDestinationPolicy}
         * @param destinationPolicy (Optional) An IAM policy document that governs which AWS accounts can create subscription filters against this destination.
         * If this is left blank, only the CloudWatch Logs account under the same account ID can create subscription filters against this destination. You can modify or replace an access policy using a [PutDestinationPolicy](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutDestinationPolicy.html) action.
         * 
         * The following snippet shows what the `AccessPolicy` could look like. *Replace* `"accessPolicy"` *with the actual ARN of the destination once it is available.*
         * 
         * <div class="tablenav"><p class="tablenav-pages"><span class="displaying-num">
         * 
         * <p><pre class="programlisting">{"Version" : "2012-10-17", "Statement" : [{"Sid" : "" , "Effect" : "Allow", "Principal" : {"AWS" : "arn:aws:iam::123456789012:root"} , "Action" : "logs:PutSubscriptionFilter", "Resource" : "accessPolicy"} ] }</pre>
         * Note that for cross-account subscriptions, *Principal* would be an array that holds the IDs of allowed accounts, instead of just the root account ID.
         * @return {@code this}
         */
        public Builder destinationPolicy(final java.lang.String destinationPolicy) {
            this.destinationPolicy = destinationPolicy;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link CfnDestinationProps} 
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public software.amazon.awscdk.services.logs.CfnDestinationProps build() {
            // Each call makes a new value from the current fields. The builder can be changed and
            // reused without affecting values already built.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnDestinationProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements software.amazon.awscdk.services.logs.CfnDestinationProps {

        /**
         * Final fields, fixed once construction ends.
         */
        private final java.lang.String destinationName;
        private final java.lang.String roleArn;
        private final java.lang.String targetArn;
        private final java.lang.String destinationPolicy;

        /**
         * Constructs an instance backed by an existing jsii object.
         * @param objRef reference to the jsii object
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Each property is read from the kernel once, here. Because the fields are final,
            // later reads return these values.
            super(objRef);
            this.destinationName = Kernel.get(this, "destinationName", NativeType.forClass(java.lang.String.class));
            this.roleArn = Kernel.get(this, "roleArn", NativeType.forClass(java.lang.String.class));
            this.targetArn = Kernel.get(this, "targetArn", NativeType.forClass(java.lang.String.class));
            this.destinationPolicy = Kernel.get(this, "destinationPolicy", NativeType.forClass(java.lang.String.class));
        }

        /**
         * Constructs a new instance.
         * @param builder {@link Builder builder}
         * @throws NullPointerException if any required attribute was not provided
         */
        protected Jsii$Proxy(final Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // Checked in declaration order. If several required fields are missing, only
            // destinationName is named in the exception.
            this.destinationName = java.util.Objects.requireNonNull(builder.destinationName, "destinationName is required");
            this.roleArn = java.util.Objects.requireNonNull(builder.roleArn, "roleArn is required");
            this.targetArn = java.util.Objects.requireNonNull(builder.targetArn, "targetArn is required");
            // The optional policy may remain null.
            this.destinationPolicy = builder.destinationPolicy;
        }

        /**
         * Returns the stored field. The getters are final, so they always agree with what equals,
         * hashCode and serialization use.
         */
        @Override
        public final java.lang.String getDestinationName() {
            return this.destinationName;
        }

        @Override
        public final java.lang.String getRoleArn() {
            return this.roleArn;
        }

        @Override
        public final java.lang.String getTargetArn() {
            return this.targetArn;
        }

        @Override
        public final java.lang.String getDestinationPolicy() {
            return this.destinationPolicy;
        }

        /**
         * Produces {"$jsii.struct": {"fqn": "...CfnDestinationProps", "data": {...}}}.
         */
        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // The three required fields are always written.
            data.set("destinationName", om.valueToTree(this.getDestinationName()));
            data.set("roleArn", om.valueToTree(this.getRoleArn()));
            data.set("targetArn", om.valueToTree(this.getTargetArn()));
            // A null policy is omitted from data rather than written as JSON null.
            if (this.getDestinationPolicy() != null) {
                data.set("destinationPolicy", om.valueToTree(this.getDestinationPolicy()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // Tags data with the same type name as the @Jsii annotation on this interface.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-logs.CfnDestinationProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Requires the exact same class. Jsii$Proxy is final, so only other values of this
            // class can compare equal.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // The required fields are compared without a null guard, so this relies on them being
            // non-null.
            if (!destinationName.equals(that.destinationName)) return false;
            if (!roleArn.equals(that.roleArn)) return false;
            if (!targetArn.equals(that.targetArn)) return false;
            // The policy is compared null-safely. Two null policies count as equal.
            return this.destinationPolicy != null ? this.destinationPolicy.equals(that.destinationPolicy) : that.destinationPolicy == null;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier hash that agrees with equals. With field hashes 1, 2, 3 and a
            // null policy: ((1*31+2)*31+3)*31+0 = 31806. Int overflow wraps silently.
            int result = this.destinationName.hashCode();
            result = 31 * result + (this.roleArn.hashCode());
            result = 31 * result + (this.targetArn.hashCode());
            result = 31 * result + (this.destinationPolicy != null ? this.destinationPolicy.hashCode() : 0);
            return result;
        }
    }
}
