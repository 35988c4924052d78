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
 * Creates a log group with the specified name.
 * 
 * You can create up to 20,000 log groups per account.
 * 
 * You must use the following guidelines when naming a log group:
 * 
 * <ul>
 * <li>Log group names must be unique within a region for an AWS account.</li>
 * <li>Log group names can be between 1 and 512 characters long.</li>
 * <li>Log group names consist of the following characters: a-z, A-Z, 0-9, '_' (underscore), '-' (hyphen), '/' (forward slash), '.' (period), and '#' (number sign)</li>
 * <li>Log group names must not start with the string `aws/`</li>
 * </ul>
 * 
 * When you create a log group, by default the log events in the log group never expire. To set to expire the log events after a specified number of days, you can use the [PutRetentionPolicy](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutRetentionPolicy.html) action or the corresponding `RetentionInDays` property in an AWS CloudFormation template.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.CfnLogGroup")
public class CfnLogGroup extends software.amazon.awscdk.core.CfnResource implements software.amazon.awscdk.core.IInspectable {

    /**
     * Wraps an object that already exists on the jsii side, so no new log group object is created.
     */
    protected CfnLogGroup(final JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets a subclass defer creation until it supplies its own arguments.
     */
    protected CfnLogGroup(final JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * The CloudFormation resource type name for this resource class.
     */
    public static final java.lang.String CFN_RESOURCE_TYPE_NAME = JsiiObject.jsiiStaticGet(software.amazon.awscdk.services.logs.CfnLogGroup.class, "CFN_RESOURCE_TYPE_NAME", NativeType.forClass(java.lang.String.class));

    /**
     * Create a new `AWS::Logs::LogGroup`.
     * 
     * @param scope - scope in which this resource is defined. This parameter is required.
     * @param id    - scoped id of the resource. This parameter is required.
     * @param props - resource properties.
     */
    public CfnLogGroup(final @NotNull software.amazon.awscdk.core.Construct scope, final @NotNull java.lang.String id, final @Nullable software.amazon.awscdk.services.logs.CfnLogGroupProps props) {
        // JSII mode keeps the base constructor from creating the object, leaving that to
        // createNewObject below.
        super(JsiiObject.InitializationMode.JSII);
        // props is optional and is passed through as null when absent. scope and id are checked
        // first.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), props });
    }

    /**
     * Create a new `AWS::Logs::LogGroup`.
     * 
     * @param scope - scope in which this resource is defined. This parameter is required.
     * @param id    - scoped id of the resource. This parameter is required.
     */
    public CfnLogGroup(final @NotNull software.amazon.awscdk.core.Construct scope, final @NotNull java.lang.String id) {
        super(JsiiObject.InitializationMode.JSII);
        // props is left out of the argument list entirely, so the resource starts with no
        // properties set.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required") });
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
        // The result is read-only. Modifying it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), Objects.requireNonNull(props, "props is required")));
    }

    /**
     * The ARN of this log group.
     */
    public @NotNull java.lang.String getAttrArn() {
        // Fetched from the kernel on every call.
        return Kernel.get(this, "attrArn", NativeType.forClass(java.lang.String.class));
    }

    /**
     * Resource properties.
     */
    @Override
    protected @NotNull java.util.Map<java.lang.String, Object> getCfnProperties() {
        // Wrapped read-only like renderProperties.
        return Collections.unmodifiableMap(Kernel.get(this, "cfnProperties", NativeType.mapOf(NativeType.forClass(Object.class))));
    }

    /**
     * TagManager to set, remove and format tags.
     */
    public @NotNull software.amazon.awscdk.core.TagManager getTags() {
        // There is no setter for tags. They are supplied through props or changed through the
        // returned manager.
        return Kernel.get(this, "tags", NativeType.forClass(software.amazon.awscdk.core.TagManager.class));
    }

    /**
     * Creates a data protection policy and assigns it to the log group.
     * 
     * A data protection policy can help safeguard sensitive data that's ingested by the log group by auditing and masking the sensitive log data. Once a policy has been created, the sensitive data that matches the `DataIdentifier` s you specified in the policy document is masked when you view the log events.
     * <p></p>
     * <p>If you create a metric filter based on a filter pattern whose log group has a data protection policy, the metrics from that filter aren't masked. For more information about using a filter pattern to create a metric filter see [`PutMetricFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutMetricFilter.html) . Also, the [`PutSubscriptionFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutSubscriptionFilter.html) operation can't be used if the log group has a data protection policy. For more information about data protection policies, see [`PutDataProtectionPolicy`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutDataProtectionPolicy.html) .</p>
     */
    public @NotNull java.lang.Object getDataProtectionPolicy() {
        // Typed as Object, so any policy value passes through without conversion on this side.
        return Kernel.get(this, "dataProtectionPolicy", NativeType.forClass(java.lang.Object.class));
    }

    public void setDataProtectionPolicy(final @NotNull java.lang.Object value) {
        // Null is refused here.
        Kernel.set(this, "dataProtectionPolicy", Objects.requireNonNull(value, "dataProtectionPolicy is required"));
    }

    /**
     * The Amazon Resource Name (ARN) of the CMK to use when encrypting log data.
     * 
     * For more information, see [Amazon Resource Names - AWS Key Management Service (AWS KMS)](https://docs.aws.amazon.com/general/latest/gr/aws-arns-and-namespaces.html#arn-syntax-kms) .
     */
    public @Nullable java.lang.String getKmsKeyId() {
        // May be null when no key is configured.
        return Kernel.get(this, "kmsKeyId", NativeType.forClass(java.lang.String.class));
    }

    public void setKmsKeyId(final @Nullable java.lang.String value) {
        // null is forwarded unchanged.
        Kernel.set(this, "kmsKeyId", value);
    }

    /**
     * The name of the log group.
     */
    public @Nullable java.lang.String getLogGroupName() {
        return Kernel.get(this, "logGroupName", NativeType.forClass(java.lang.String.class));
    }

    public void setLogGroupName(final @Nullable java.lang.String value) {
        // null is forwarded unchanged.
        Kernel.set(this, "logGroupName", value);
    }

    /**
     * The number of days to retain the log events in the specified log group.
     * 
     * To set a log group to never have log events expire, use the [DeleteRetentionPolicy](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_DeleteRetentionPolicy.html) action.
     */
    public @Nullable Number getRetentionInDays() {
        // A Number, not an int. Nothing here checks it against the listed day counts (1, 3, 5 ...
        // 3653).
        return Kernel.get(this, "retentionInDays", NativeType.forClass(Number.class));
    }

    public void setRetentionInDays(final @Nullable Number value) {
        // null is forwarded unchanged, and no range check is made.
        Kernel.set(this, "retentionInDays", value);
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.services.logs.CfnLogGroup}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<software.amazon.awscdk.services.logs.CfnLogGroup> {
        private final software.amazon.awscdk.core.Construct scope;
        private final java.lang.String id;
        /**
         * Not final, and null until the first setter call. See props().
         */
        private software.amazon.awscdk.services.logs.CfnLogGroupProps.Builder props;

        /**
         * @param scope This parameter is required.
         * @param id This parameter is required.
         */
        public static software.amazon.awscdk.services.logs.CfnLogGroup.Builder create(final software.amazon.awscdk.core.Construct scope, final java.lang.String id) {
            return new software.amazon.awscdk.services.logs.CfnLogGroup.Builder(scope, id);
        }

        private Builder(final software.amazon.awscdk.core.Construct scope, final java.lang.String id) {
            this.scope = scope;
            // The props builder is not created here, so an untouched builder yields null props.
            this.id = id;
        }

        /**
         * Creates a data protection policy and assigns it to the log group.
         * 
         * A data protection policy can help safeguard sensitive data that's ingested by the log group by auditing and masking the sensitive log data. Once a policy has been created, the sensitive data that matches the `DataIdentifier` s you specified in the policy document is masked when you view the log events.
         * <p></p>
         * <p>If you create a metric filter based on a filter pattern whose log group has a data protection policy, the metrics from that filter aren't masked. For more information about using a filter pattern to create a metric filter see [`PutMetricFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutMetricFilter.html) . Also, the [`PutSubscriptionFilter`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutSubscriptionFilter.html) operation can't be used if the log group has a data protection policy. For more information about data protection policies, see [`PutDataProtectionPolicy`](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_PutDataProtectionPolicy.html) .</p>
         * 
         * @param dataProtectionPolicy Creates a data protection policy and assigns it to the log group.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnLogGroup.Builder dataProtectionPolicy(java.lang.Object dataProtectionPolicy) {
            // Goes through props(), so the props builder exists as soon as any property is set.
            this.props().dataProtectionPolicy(dataProtectionPolicy);
            return this;
        }

        /**
         * The Amazon Resource Name (ARN) of the CMK to use when encrypting log data.
         * 
         * For more information, see [Amazon Resource Names - AWS Key Management Service (AWS KMS)](https://docs.aws.amazon.com/general/latest/gr/aws-arns-and-namespaces.html#arn-syntax-kms) .
         * 
         * @param kmsKeyId The Amazon Resource Name (ARN) of the CMK to use when encrypting log data.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnLogGroup.Builder kmsKeyId(java.lang.String kmsKeyId) {
            // Each setter replaces any earlier value for the same property.
            this.props().kmsKeyId(kmsKeyId);
            return this;
        }

        /**
         * The name of the log group.
         * 
         * If you don't specify a name, AWS CloudFormation generates a unique ID for the log group.
         * 
         * @param logGroupName The name of the log group.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnLogGroup.Builder logGroupName(java.lang.String logGroupName) {
            this.props().logGroupName(logGroupName);
            return this;
        }

        /**
         * The number of days to retain the log events in the specified log group.
         * 
         * Possible values are: 1, 3, 5, 7, 14, 30, 60, 90, 120, 150, 180, 365, 400, 545, 731, 1096, 1827, 2192, 2557, 2922, 3288, and 3653.
         * <p></p>
         * <p>To set a log group to never have log events expire, use the [DeleteRetentionPolicy](https://docs.aws.amazon.com/AmazonCloudWatchLogs/latest/APIReference/API_DeleteRetentionPolicy.html) action.</p>
         * 
         * @param retentionInDays The number of days to retain the log events in the specified log group.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnLogGroup.Builder retentionInDays(java.lang.Number retentionInDays) {
            this.props().retentionInDays(retentionInDays);
            return this;
        }

        /**
         * An array of key-value pairs to apply to the log group.
         * 
         * For more information, see [Tag](https://docs.aws.amazon.com/AWSCloudFormation/latest/UserGuide/aws-properties-resource-tags.html) .
         * 
         * @param tags An array of key-value pairs to apply to the log group.
         * @return {@code this}
         */
        public software.amazon.awscdk.services.logs.CfnLogGroup.Builder tags(java.util.List<? extends software.amazon.awscdk.core.CfnTag> tags) {
            // The list is handed on as is. The props builder keeps a reference to it instead of
            // copying it.
            this.props().tags(tags);
            return this;
        }

        /**
         * @returns a newly built instance of {@link software.amazon.awscdk.services.logs.CfnLogGroup}.
         */
        @Override
        public software.amazon.awscdk.services.logs.CfnLogGroup build() {
            // If no setter was called, props is still null and the resource is created with null
            // props rather than an empty props object.
            return new software.amazon.awscdk.services.logs.CfnLogGroup(
                this.scope,
                this.id,
                this.props != null ? this.props.build() : null
            );
        }

        /**
         * Creates the props builder on first use and returns that same instance afterwards.
         */
        private software.amazon.awscdk.services.logs.CfnLogGroupProps.Builder props() {
            if (this.props == null) {
                this.props = new software.amazon.awscdk.services.logs.CfnLogGroupProps.Builder();
            }
            return this.props;
        }
    }
}
