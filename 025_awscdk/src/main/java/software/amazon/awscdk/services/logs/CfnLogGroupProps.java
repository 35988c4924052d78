package software.amazon.awscdk.services.logs;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for defining a `AWS::Logs::LogGroup`.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.CfnLogGroupProps")
@Jsii.Proxy(CfnLogGroupProps.Jsii$Proxy.class)
public interface CfnLogGroupProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * Creates a data protection policy and assigns it to the log group.
     * 
     * A data protection policy can help safeguard sensitive data that's ingested by the log group by auditing and masking the sensitive log data. Once a policy has been created, the sensitive data that matches the `DataIdentifier` s you specified in the policy document is masked when you view the log events.
     * <p></p>
     * <p>If you create a metric filter based on a filter pattern whose log group has a data protection policy, the metrics from that filter aren't masked. For more information about using a filter pattern to create a metric filter see [`PutMetricFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutMetricFilter.html) . Also, the [`PutSubscriptionFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutSubscriptionFilter.html) operation can't be used if the log group has a data protection policy. For more information about data protection policies, see [`PutDataProtectionPolicy`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutDataProtectionPolicy.html) .</p>
     */
    default @Nullable java.lang.Object getDataProtectionPolicy() {
        // Every property of this type is optional, and each defaults to null.
        return null;
    }

    /**
     * The Amazon Resource Name (ARN) of the CMK to use when encrypting log data.
     * 
     * For more information, see [Amazon Resource Names - AWS Key Management Service (AWS KMS)](https://docs.aws.amazon.com/general/latest/gr/aws-arns-and-namespaces.html#arn-syntax-kms) .
     */
    default @Nullable java.lang.String getKmsKeyId() {
        return null;
    }

    /**
     * The name of the log group.
     * 
     * If you don't specify a name, AWS CloudFormation generates a unique ID for the log group.
     */
    default @Nullable java.lang.String getLogGroupName() {
        return null;
    }

    /**
     * The number of days to retain the log events in the specified log group.
     * 
     * Possible values are: 1, 3, 5, 7, 14, 30, 60, 90, 120, 150, 180, 365, 400, 545, 731, 1096, 1827, 2192, 2557, 2922, 3288, and 3653.
     * <p></p>
     * <p>To set a log group to never have log events expire, use the [DeleteRetentionPolicy](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_DeleteRetentionPolicy.html) action.</p>
     */
    default @Nullable java.lang.Number getRetentionInDays() {
        return null;
    }

    /**
     * An array of key-value pairs to apply to the log group.
     * 
     * For more information, see [Tag](https://docs.aws.amazon.com/AWSCloudFormation/latest/UserGuide/aws-properties-resource-tags.html) .
     */
    default @Nullable java.util.List<software.amazon.awscdk.core.CfnTag> getTags() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnLogGroupProps}
     */
    static Builder builder() {
        // Returns a new builder on each call.
        return new Builder();
    }
    /**
     * A builder for {@link CfnLogGroupProps}
     */
    public final static class Builder implements software.amazon.jsii.Builder<software.amazon.awscdk.services.logs.CfnLogGroupProps> {
        /**
         * Package-private so Jsii$Proxy reads them directly. Any of them may stay null.
         */
        java.lang.Object dataProtectionPolicy;
        java.lang.String kmsKeyId;
        java.lang.String logGroupName;
        java.lang.Number retentionInDays;
        java.util.List<software.amazon.awscdk.core.CfnTag> tags;

        /**
         * Sets the value of {@link CfnLogGroupProps#getDataProtectionPolicy}
         * @param dataProtectionPolicy Creates a data protection policy and assigns it to the log group.
         * A data protection policy can help safeguard sensitive data that's ingested by the log group by auditing and masking the sensitive log data. Once a policy has been created, the sensitive data that matches the `DataIdentifier` s you specified in the policy document is masked when you view the log events.
         * If you create a metric filter based on a filter pattern whose log group has a data protection policy, the metrics from that filter aren't masked. For more information about using a filter pattern to create a metric filter see [`PutMetricFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutMetricFilter.html) . Also, the [`PutSubscriptionFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutSubscriptionFilter.html) operation can't be used if the log group has a data protection policy. For more information about data protection policies, see [`PutDataProtectionPolicy`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutDataProtectionPolicy.html) .
         * @return {@code this}
         */
        public Builder dataProtectionPolicy(final java.lang.Object dataProtectionPolicy) {
            this.dataProtectionPolicy = dataProtectionPolicy;
            return this;
        }

        /**
         * Sets the value of {@link CfnLogGroupProps#getKmsKeyId}
         * @param kmsKeyId The Amazon Resource Name (ARN) of the CMK to use when encrypting log data.
         * For more information, see [Amazon Resource Names - AWS Key Management Service (AWS KMS)](https://docs.aws.amazon.com/general/latest/gr/aws-arns-and-namespaces.html#arn-syntax-kms) .
         * @return {@code this}
         */
        public Builder kmsKeyId(final java.lang.String kmsKeyId) {
            this.kmsKeyId = kmsKeyId;
            return this;
        }

        /**
         * Sets the value of {@link CfnLogGroupProps#getLogGroupName}
         * @param logGroupName The name of the log group.
         * If you don't specify a name, AWS CloudFormation generates a unique ID for the log group.
         * @return {@code this}
         */
        public Builder logGroupName(final java.lang.String logGroupName) {
            this.logGroupName = logGroupName;
            return this;
        }

        /**
         * Sets the value of {@link CfnLogGroupProps#getRetentionInDays}
         * @param retentionInDays The number of days to retain the log events in the specified log group.
         * Possible values are: 1, 3, 5, 7, 14, 30, 60, 90, 120, 150, 180, 365, 400, 545, 731, 1096, 1827, 2192, 2557, 2922, 3288, and 3653.
         * <p></p>
         * <p>To set a log group to never have log events expire, use the [DeleteRetentionPolicy](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_DeleteRetentionPolicy.html) action.</p>
         * @return {@code this}
         */
        public Builder retentionInDays(final java.lang.Number retentionInDays) {
            this.retentionInDays = retentionInDays;
            return this;
        }

        /**
         * Sets the value of {@link CfnLogGroupProps#getTags}
         * @param tags An array of key-value pairs to apply to the log group.
         * For more information, see [Tag](https://docs.aws.amazon.com/AWSCloudFormation/latest/UserGuide/aws-properties-resource-tags.html) .
         * @return {@code this}
         */
        public Builder tags(final java.util.List<? extends software.amazon.awscdk.core.CfnTag> tags) {
            // Unchecked cast from List<? extends CfnTag> to List<CfnTag>, with no copy. The built
            // value shares the caller's list, so later changes to that list show through.
            this.tags = (java.util.List<software.amazon.awscdk.core.CfnTag>)tags;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link CfnLogGroupProps} 
         */
        @Override
        public software.amazon.awscdk.services.logs.CfnLogGroupProps build() {
            // No field is required, so this never throws for missing values. An untouched builder
            // gives all-null props.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnLogGroupProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements software.amazon.awscdk.services.logs.CfnLogGroupProps {

        private final java.lang.Object dataProtectionPolicy;
        private final java.lang.String kmsKeyId;
        private final java.lang.String logGroupName;
        private final java.lang.Number retentionInDays;
        private final java.util.List<software.amazon.awscdk.core.CfnTag> tags;

        /**
         * Constructs an instance backed by an existing jsii object.
         * @param objRef reference to the jsii object
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Each property is read from the kernel once, here. Later reads return these stored
            // values.
            super(objRef);
            this.dataProtectionPolicy = Kernel.get(this, "dataProtectionPolicy", NativeType.forClass(java.lang.Object.class));
            this.kmsKeyId = Kernel.get(this, "kmsKeyId", NativeType.forClass(java.lang.String.class));
            this.logGroupName = Kernel.get(this, "logGroupName", NativeType.forClass(java.lang.String.class));
            this.retentionInDays = Kernel.get(this, "retentionInDays", NativeType.forClass(java.lang.Number.class));
            // Read as a list of CfnTag. May be null when no tags were set.
            this.tags = Kernel.get(this, "tags", NativeType.listOf(NativeType.forClass(software.amazon.awscdk.core.CfnTag.class)));
        }

        /**
         * Constructs a new instance.
         * @param builder {@link Builder builder}
         */
        protected Jsii$Proxy(final Builder builder) {
            // Copied field by field. tags keeps the same list reference as the builder.
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.dataProtectionPolicy = builder.dataProtectionPolicy;
            this.kmsKeyId = builder.kmsKeyId;
            this.logGroupName = builder.logGroupName;
            this.retentionInDays = builder.retentionInDays;
            this.tags = builder.tags;
        }

        /**
         * Returns the stored field. The getters are final so they match equals, hashCode and
         * serialization.
         */
        @Override
        public final java.lang.Object getDataProtectionPolicy() {
            return this.dataProtectionPolicy;
        }

        @Override
        public final java.lang.String getKmsKeyId() {
            return this.kmsKeyId;
        }

        @Override
        public final java.lang.String getLogGroupName() {
            return this.logGroupName;
        }

        @Override
        public final java.lang.Number getRetentionInDays() {
            return this.retentionInDays;
        }

        @Override
        public final java.util.List<software.amazon.awscdk.core.CfnTag> getTags() {
            return this.tags;
        }

        /**
         * Same wrapper shape as the destination props, with fqn naming CfnLogGroupProps.
         */
        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // Each property is written only when non-null. An all-null value serializes with data
            // as {}.
            if (this.getDataProtectionPolicy() != null) {
                data.set("dataProtectionPolicy", om.valueToTree(this.getDataProtectionPolicy()));
            }
            if (this.getKmsKeyId() != null) {
                data.set("kmsKeyId", om.valueToTree(this.getKmsKeyId()));
            }
            if (this.getLogGroupName() != null) {
                data.set("logGroupName", om.valueToTree(this.getLogGroupName()));
            }
            if (this.getRetentionInDays() != null) {
                data.set("retentionInDays", om.valueToTree(this.getRetentionInDays()));
            }
            if (this.getTags() != null) {
                data.set("tags", om.valueToTree(this.getTags()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // Tags data with the type name from this interface's @Jsii annotation.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-logs.CfnLogGroupProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Exact class match. Jsii$Proxy is final, so other implementations of the interface
            // never compare equal.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // Every field is compared null-safely. Two all-null values are equal.
            if (this.dataProtectionPolicy != null ? !this.dataProtectionPolicy.equals(that.dataProtectionPolicy) : that.dataProtectionPolicy != null) return false;
            if (this.kmsKeyId != null ? !this.kmsKeyId.equals(that.kmsKeyId) : that.kmsKeyId != null) return false;
            if (this.logGroupName != null ? !this.logGroupName.equals(that.logGroupName) : that.logGroupName != null) return false;
            // Number.equals also compares the runtime type, so Integer 30 and Long 30 are not
            // equal here.
            if (this.retentionInDays != null ? !this.retentionInDays.equals(that.retentionInDays) : that.retentionInDays != null) return false;
            // List equality is element by element and depends on order.
            return this.tags != null ? this.tags.equals(that.tags) : that.tags == null;
        }

        @Override
        public final int hashCode() {
            // Null fields contribute 0, so an all-null value hashes to 0. With only
            // retentionInDays set to Integer 7: 7*31 = 217, since tags adds one more multiply.
            int result = this.dataProtectionPolicy != null ? this.dataProtectionPolicy.hashCode() : 0;
            result = 31 * result + (this.kmsKeyId != null ? this.kmsKeyId.hashCode() : 0);
            result = 31 * result + (this.logGroupName != null ? this.logGroupName.hashCode() : 0);
            result = 31 * result + (this.retentionInDays != null ? this.retentionInDays.hashCode() : 0);
            result = 31 * result + (this.tags != null ? this.tags.hashCode() : 0);
            return result;
        }
    }
}
