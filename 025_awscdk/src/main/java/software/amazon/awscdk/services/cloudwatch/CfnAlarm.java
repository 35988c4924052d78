package software.amazon.awscdk.services.cloudwatch;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.IResolvable;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.NativeType;

/**
 * A CloudFormation `AWS::CloudWatch::Alarm`.
 */
@Jsii(module = software.amazon.awscdk.services.cloudwatch.$Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAlarm")
public class CfnAlarm extends software.amazon.awscdk.core.CfnResource implements software.amazon.awscdk.core.IInspectable {

    /**
     * Used by the runtime to wrap an object that already exists in the kernel, so no new peer is
     * created.
     */
    protected CfnAlarm(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets a subclass defer peer creation, as the public constructor below does before calling
     * createNewObject itself.
     */
    protected CfnAlarm(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * @param scope - scope in which this resource is defined.
     * @param id - scoped id of the resource.
     * @param props - resource properties.
     */
    public CfnAlarm(@NotNull final software.amazon.awscdk.core.Construct scope, @NotNull final String id, @NotNull final CfnAlarmProps props) {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // The superclass call in JSII mode leaves this object without a kernel peer.
        // createNewObject then creates the peer from the three arguments and binds it to this, so
        // this call must stay second. All three arguments are null-checked first, so a missing one
        // fails with a NullPointerException naming it before any peer exists.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required") });
    }

    @Override
    public void inspect(@NotNull final software.amazon.awscdk.core.TreeInspector inspector) {
        software.amazon.jsii.Kernel.call(this, "inspect", NativeType.VOID, new Object[] { Objects.requireNonNull(inspector, "inspector is required") });
    }

    @Override
    @NotNull
    protected Map<String, Object> renderProperties(@NotNull final Map<String, Object> props) {
        // The result is wrapped read-only, so put or remove on the returned map throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(software.amazon.jsii.Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), new Object[] { Objects.requireNonNull(props, "props is required") }));
    }

    /**
     * The CloudFormation resource type name for this resource class.
     */
    @NotNull
    public static final String CFN_RESOURCE_TYPE_NAME = (String)software.amazon.jsii.JsiiObject.jsiiStaticGet(software.amazon.awscdk.services.cloudwatch.CfnAlarm.class, "CFN_RESOURCE_TYPE_NAME", NativeType.forClass(String.class));

    /**
     * Amazon Resource Name (ARN) of the alarm.
     */
    @NotNull
    public String getAttrArn() {
        // Read from the kernel on every call. Nothing is cached on the Java side.
        return software.amazon.jsii.Kernel.get(this, "attrArn", NativeType.forClass(String.class));
    }

    /**
     * The CloudFormation properties of this resource.
     */
    @Override
    @NotNull
    protected Map<String, Object> getCfnProperties() {
        // Read from the kernel on each call and wrapped read-only. Changes must go through the
        // setters, not through this map.
        return Collections.unmodifiableMap(software.amazon.jsii.Kernel.get(this, "cfnProperties", NativeType.mapOf(NativeType.forClass(Object.class))));
    }

    /**
     * The arithmetic operation to use when comparing the specified statistic and threshold.
     */
    @NotNull
    public String getComparisonOperator() {
        return software.amazon.jsii.Kernel.get(this, "comparisonOperator", NativeType.forClass(String.class));
    }

    public void setComparisonOperator(@NotNull final String value) {
        // A required property. null is rejected here with a NullPointerException naming the
        // property, before the kernel is called, so the property cannot be cleared.
        software.amazon.jsii.Kernel.set(this, "comparisonOperator", Objects.requireNonNull(value, "comparisonOperator is required"));
    }

    /**
     * The number of periods over which data is compared to the specified threshold.
     */
    @NotNull
    public Number getEvaluationPeriods() {
        return software.amazon.jsii.Kernel.get(this, "evaluationPeriods", NativeType.forClass(Number.class));
    }

    public void setEvaluationPeriods(@NotNull final Number value) {
        // A required property. null is rejected before the kernel is called, so the previous value
        // stays.
        software.amazon.jsii.Kernel.set(this, "evaluationPeriods", Objects.requireNonNull(value, "evaluationPeriods is required"));
    }

    /**
     * Indicates whether actions should be executed during any changes to the alarm&#39;s state.
     */
    @Nullable
    public Object getActionsEnabled() {
        // Typed Object because either setter overload may have stored the value, so it is a
        // Boolean or an IResolvable. Callers must check the type before casting.
        return software.amazon.jsii.Kernel.get(this, "actionsEnabled", NativeType.forClass(Object.class));
    }

    public void setActionsEnabled(@Nullable final Boolean value) {
        // An optional property. null is passed to the kernel as is, with no check.
        software.amazon.jsii.Kernel.set(this, "actionsEnabled", value);
    }

    public void setActionsEnabled(@Nullable final software.amazon.awscdk.core.IResolvable value) {
        software.amazon.jsii.Kernel.set(this, "actionsEnabled", value);
    }

    /**
     * The list of actions to execute when this alarm transitions into an `ALARM` state from any other state.
     */
    @Nullable
    public List<String> getAlarmActions() {
        // An unset list comes back as null, not as an empty list. A present list is wrapped
        // read-only, so add or remove on it throws UnsupportedOperationException.
        return Optional.ofNullable(software.amazon.jsii.Kernel.get(this, "alarmActions", NativeType.listOf(NativeType.forClass(String.class)))).map(Collections::unmodifiableList).orElse(null);
    }

    public void setAlarmActions(@Nullable final List<String> value) {
        software.amazon.jsii.Kernel.set(this, "alarmActions", value);
    }

    /**
     * The description of the alarm.
     */
    @Nullable
    public String getAlarmDescription() {
        return software.amazon.jsii.Kernel.get(this, "alarmDescription", NativeType.forClass(String.class));
    }

    public void setAlarmDescription(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "alarmDescription", value);
    }

    /**
     * The name of the alarm.
     */
    @Nullable
    public String getAlarmName() {
        return software.amazon.jsii.Kernel.get(this, "alarmName", NativeType.forClass(String.class));
    }

    public void setAlarmName(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "alarmName", value);
    }

    /**
     * The number of datapoints that must be breaching to trigger the alarm.
     */
    @Nullable
    public Number getDatapointsToAlarm() {
        return software.amazon.jsii.Kernel.get(this, "datapointsToAlarm", NativeType.forClass(Number.class));
    }

    public void setDatapointsToAlarm(@Nullable final Number value) {
        software.amazon.jsii.Kernel.set(this, "datapointsToAlarm", value);
    }

    /**
     * The dimensions that are associated with the Amazon CloudWatch metric.
     */
    @Nullable
    public Object getDimensions() {
        // Typed Object because either a list of dimensions or an IResolvable may have been stored
        // by the two setters.
        return software.amazon.jsii.Kernel.get(this, "dimensions", NativeType.forClass(Object.class));
    }

    public void setDimensions(@Nullable final software.amazon.awscdk.core.IResolvable value) {
        software.amazon.jsii.Kernel.set(this, "dimensions", value);
    }

    /**
     * This overload and the IResolvable one both write the "dimensions" property, so the last call
     * wins.
     */
    public void setDimensions(@Nullable final List<Object> value) {
        // Element types are checked only when runtime type checking is turned on in the jsii
        // Configuration. With it off, any list goes to the kernel unchecked, and a wrong element
        // type surfaces there instead of here.
        if (software.amazon.jsii.Configuration.getRuntimeTypeChecking()) {
            for (int __idx_ac66f0 = 0; __idx_ac66f0 < value.size(); __idx_ac66f0++) {
                Object __val_ac66f0 = value.get(__idx_ac66f0);
                // An element passes if it is an IResolvable, a DimensionProperty, or an object
                // whose class is exactly JsiiObject. The last test compares classes with equals
                // rather than instanceof, so a subclass of JsiiObject that is neither of the two
                // listed types is rejected.
                if (!(__val_ac66f0 instanceof software.amazon.awscdk.core.IResolvable) && !(__val_ac66f0 instanceof software.amazon.awscdk.services.cloudwatch.CfnAlarm.DimensionProperty) && !__val_ac66f0.getClass().equals(JsiiObject.class)) {
                    // The message names the failing index. For example, a String at index 2 gives
                    // "Expected value.get(2) to be one of: ...; received class java.lang.String".
                    // The first bad element ends the loop, and the kernel is not called, so the
                    // property keeps its previous value.
                    throw new IllegalArgumentException(new StringBuilder("Expected ").append("value").append(".get(").append(__idx_ac66f0).append(")").append(" to be one of: software.amazon.awscdk.core.IResolvable, software.amazon.awscdk.services.cloudwatch.CfnAlarm.DimensionProperty; received ").append(__val_ac66f0.getClass()).toString());
                }
            }
        }
        // Reached only when every element passed the check, or when checking is turned off.
        software.amazon.jsii.Kernel.set(this, "dimensions", value);
    }

    /**
     * Used only for alarms based on percentiles. If you specify `ignore` , the alarm state will not change during periods with too few data points to be statistically significant.
     */
    @Nullable
    public String getEvaluateLowSampleCountPercentile() {
        return software.amazon.jsii.Kernel.get(this, "evaluateLowSampleCountPercentile", NativeType.forClass(String.class));
    }

    public void setEvaluateLowSampleCountPercentile(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "evaluateLowSampleCountPercentile", value);
    }

    /**
     * Specifies a percentile for the alarm.
     */
    @Nullable
    public String getExtendedStatistic() {
        return software.amazon.jsii.Kernel.get(this, "extendedStatistic", NativeType.forClass(String.class));
    }

    public void setExtendedStatistic(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "extendedStatistic", value);
    }

    /**
     * The list of actions to run when this alarm transitions into an `INSUFFICIENT_DATA` state from any other state.
     */
    @Nullable
    public List<String> getInsufficientDataActions() {
        // Same shape as getAlarmActions. Unset means null; otherwise the list is read-only.
        return Optional.ofNullable(software.amazon.jsii.Kernel.get(this, "insufficientDataActions", NativeType.listOf(NativeType.forClass(String.class)))).map(Collections::unmodifiableList).orElse(null);
    }

    public void setInsufficientDataActions(@Nullable final List<String> value) {
        software.amazon.jsii.Kernel.set(this, "insufficientDataActions", value);
    }

    /**
     * The name of the metric associated with the alarm.
     * <p>
     * This is required for an alarm based on a single metric. You must specify either this property or `Metrics` , but you cannot specify both.
     */
    @Nullable
    public String getMetricName() {
        return software.amazon.jsii.Kernel.get(this, "metricName", NativeType.forClass(String.class));
    }

    public void setMetricName(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "metricName", value);
    }

    /**
     * An array of `MetricDataQuery` structures, used in an alarm based on a metric math expression.
     */
    @Nullable
    public Object getMetrics() {
        // Typed Object because either a list of queries or an IResolvable may have been stored by
        // the two setters.
        return software.amazon.jsii.Kernel.get(this, "metrics", NativeType.forClass(Object.class));
    }

    public void setMetrics(@Nullable final software.amazon.awscdk.core.IResolvable value) {
        software.amazon.jsii.Kernel.set(this, "metrics", value);
    }

    /**
     * This overload and the IResolvable one both write the "metrics" property, so the last call
     * wins.
     */
    public void setMetrics(@Nullable final List<Object> value) {
        if (software.amazon.jsii.Configuration.getRuntimeTypeChecking()) {
            for (int __idx_ac66f0 = 0; __idx_ac66f0 < value.size(); __idx_ac66f0++) {
                Object __val_ac66f0 = value.get(__idx_ac66f0);
                // Same rule as for dimensions, but the listed struct type is
                // MetricDataQueryProperty. A plain JsiiObject passes, but other subclasses of it
                // do not.
                if (!(__val_ac66f0 instanceof software.amazon.awscdk.core.IResolvable) && !(__val_ac66f0 instanceof software.amazon.awscdk.services.cloudwatch.CfnAlarm.MetricDataQueryProperty) && !__val_ac66f0.getClass().equals(JsiiObject.class)) {
                    throw new IllegalArgumentException(new StringBuilder("Expected ").append("value").append(".get(").append(__idx_ac66f0).append(")").append(" to be one of: software.amazon.awscdk.core.IResolvable, software.amazon.awscdk.services.cloudwatch.CfnAlarm.MetricDataQueryProperty; received ").append(__val_ac66f0.getClass()).toString());
                }
            }
        }
        software.amazon.jsii.Kernel.set(this, "metrics", value);
    }

    /**
     * The namespace of the metric associated with the alarm.
     * <p>
     * This is required for an alarm based on a single metric. You must specify either this property or `Metrics` , but you cannot specify both.
     */
    @Nullable
    public String getNamespace() {
        return software.amazon.jsii.Kernel.get(this, "namespace", NativeType.forClass(String.class));
    }

    public void setNamespace(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "namespace", value);
    }

    /**
     * The actions to execute when this alarm transitions to the `OK` state from any other state.
     */
    @Nullable
    public List<String> getOkActions() {
        // Same shape as getAlarmActions. Unset means null; otherwise the list is read-only.
        return Optional.ofNullable(software.amazon.jsii.Kernel.get(this, "okActions", NativeType.listOf(NativeType.forClass(String.class)))).map(Collections::unmodifiableList).orElse(null);
    }

    public void setOkActions(@Nullable final List<String> value) {
        software.amazon.jsii.Kernel.set(this, "okActions", value);
    }

    /**
     * The period, in seconds, over which the specified statistic is applied.
     * <p>
     * This is required for an alarm based on a single metric. You must specify either `Period` or `Metrics` , but you cannot specify both.
     */
    @Nullable
    public Number getPeriod() {
        // Declared as Number. The concrete subclass is whatever the kernel yields, so compare it
        // by value, for example with intValue, rather than with equals against a boxed literal.
        return software.amazon.jsii.Kernel.get(this, "period", NativeType.forClass(Number.class));
    }

    public void setPeriod(@Nullable final Number value) {
        software.amazon.jsii.Kernel.set(this, "period", value);
    }

    /**
     * The statistic for the metric specified by the `MetricName` property, other than percentile.
     * <p>
     * For percentile statistics, use `ExtendedStatistic` . This parameter is required for an alarm based on a single metric.
     */
    @Nullable
    public String getStatistic() {
        return software.amazon.jsii.Kernel.get(this, "statistic", NativeType.forClass(String.class));
    }

    public void setStatistic(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "statistic", value);
    }

    /**
     * The value against which the specified statistic is compared.
     * <p>
     * This parameter is required for alarms based on a single metric, but should not be used otherwise.
     */
    @Nullable
    public Number getThreshold() {
        return software.amazon.jsii.Kernel.get(this, "threshold", NativeType.forClass(Number.class));
    }

    public void setThreshold(@Nullable final Number value) {
        software.amazon.jsii.Kernel.set(this, "threshold", value);
    }

    /**
     * In an alarm based on an anomaly detection model, this is the ID of the `ANOMALY_DETECTION_BAND` function used as the threshold for the alarm.
     */
    @Nullable
    public String getThresholdMetricId() {
        return software.amazon.jsii.Kernel.get(this, "thresholdMetricId", NativeType.forClass(String.class));
    }

    public void setThresholdMetricId(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "thresholdMetricId", value);
    }

    /**
     * Sets how this alarm is to handle missing data points.
     */
    @Nullable
    public String getTreatMissingData() {
        return software.amazon.jsii.Kernel.get(this, "treatMissingData", NativeType.forClass(String.class));
    }

    public void setTreatMissingData(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "treatMissingData", value);
    }

    /**
     * The unit of the metric associated with the alarm.
     */
    @Nullable
    public String getUnit() {
        return software.amazon.jsii.Kernel.get(this, "unit", NativeType.forClass(String.class));
    }

    public void setUnit(@Nullable final String value) {
        software.amazon.jsii.Kernel.set(this, "unit", value);
    }

    /**
     * `AWS::CloudWatch::Alarm.Dimension` specifies a `Dimension` .
     */
    @Jsii(module = software.amazon.awscdk.services.cloudwatch.$Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAlarm.DimensionProperty")
    @Jsii.Proxy(DimensionProperty.Jsii$Proxy.class)
    public interface DimensionProperty extends JsiiSerializable {

        /**
         * The name of the dimension.
         */
        @NotNull
        String getName();

        /**
         * The value for the dimension.
         */
        @NotNull
        String getValue();

        /**
         * @return a {@link Builder} of {@link DimensionProperty}
         */
        static Builder builder() {
            return new Builder();
        }
        
        /**
         * A builder for {@link DimensionProperty}
         */
        final class Builder implements software.amazon.jsii.Builder<DimensionProperty> {
            /**
             * Package-private, with no check on assignment. null may be set here and only fails
             * when build() is called.
             */
            String name;
            String value;
            
            /**
             * Sets the value of {@link DimensionProperty#getName}
             * @param name The name of the dimension. This parameter is required.
             * @return {@code this}
             */
            public Builder name(String name) {
                this.name = name;
                return this;
            }
            
            /**
             * Sets the value of {@link DimensionProperty#getValue}
             * @param value The value for the dimension. This parameter is required.
             * @return {@code this}
             */
            public Builder value(String value) {
                this.value = value;
                return this;
            }
            
            @Override
            public DimensionProperty build() {
                // Each call creates a new proxy from the builder's current fields. The builder can
                // be changed and built again without affecting proxies already built.
                return new DimensionProperty.Jsii$Proxy(this);
            }
            
        }
        /**
         * An immutable value holder. Its final fields are set once by one of the two constructors
         * and then only read.
         */
        final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements DimensionProperty {

            private final String name;
            private final String value;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
                super(objRef);
                // Both fields are read from the kernel once, here. Later changes on the kernel
                // side are not seen by this proxy.
                this.name = software.amazon.jsii.Kernel.get(this, "name", NativeType.forClass(String.class));
                this.value = software.amazon.jsii.Kernel.get(this, "value", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on values retrieved from the Builder.
             * @param builder Builder used to instantiate this proxy.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Both fields are required. A builder with either one unset fails here, at build()
                // rather than when the setter is called, with a NullPointerException naming the
                // field.
                this.name = Objects.requireNonNull(builder.name, "name is required");
                this.value = Objects.requireNonNull(builder.value, "value is required");
            }

            @Override
            public final String getName() {
                return this.name;
            }

            @Override
            public final String getValue() {
                return this.value;
            }

            @Override
            public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
                final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                
                final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                // Both fields are required, so they are always written, with no null test.
                data.set("name", om.valueToTree(this.getName()));
                data.set("value", om.valueToTree(this.getValue()));
                
                // Wraps data with the struct's fqn, giving {"$jsii.struct": {"fqn":
                // "@aws-cdk/aws-cloudwatch.CfnAlarm.DimensionProperty", "data": {"name": ...,
                // "value": ...}}}. The fqn string must match the fqn in the @Jsii annotation on
                // this interface.
                final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAlarm.DimensionProperty"));
                struct.set("data", data);
                
                final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);
                
                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                // This compares with getClass(), not instanceof. Another DimensionProperty
                // implementation that holds the same name and value is never equal to this proxy,
                // and a subclass could not be equal either.
                if (o == null || getClass() != o.getClass()) return false;

                final DimensionProperty.Jsii$Proxy that = (DimensionProperty.Jsii$Proxy) o;
                
                // There is no null guard here. This relies on name and value being non-null, which
                // the builder constructor enforces.
                if (!name.equals(that.name)) return false;
                return this.value.equals(that.value);
            }

            @Override
            public final int hashCode() {
                // For name "a" (hash 97) and value "b" (hash 98), this gives 31 * 97 + 98 = 3105.
                // It must stay in step with equals, which uses exactly these two fields.
                int result = this.name.hashCode();
                result = 31 * result + (this.value.hashCode());
                return result;
            }
        }
    }

    /**
     * `AWS::CloudWatch::Alarm.MetricDataQuery` specifies a `MetricDataQuery` that is used in a `MetricAlarm` to perform one of the following:.
     * <ul>
     * <li>Retrieve a CloudWatch metric</li>
     * <li>Apply a metric math expression to retrieved metrics</li>
     * </ul>
     */
    @Jsii(module = software.amazon.awscdk.services.cloudwatch.$Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAlarm.MetricDataQueryProperty")
    @Jsii.Proxy(MetricDataQueryProperty.Jsii$Proxy.class)
    public interface MetricDataQueryProperty extends JsiiSerializable {

        /**
         * A short name used to tie this object to the results in the response.
         */
        @NotNull
        String getId();

        /**
         * The ID of the account where the metrics are located, if this is a cross-account alarm.
         */
        @Nullable
        default String getAccountId() {
            // The interface defaults report every optional field as absent. An implementation only
            // has to supply getId, and the rest read as null.
            return null;
        }

        /**
         * The math expression to be performed on the returned data, if this object is performing a math expression.
         */
        @Nullable
        default String getExpression() {
            return null;
        }

        /**
         * A human-readable label for this metric or expression.
         */
        @Nullable
        default String getLabel() {
            return null;
        }

        /**
         * A metric to be used directly for the alarm.
         */
        @Nullable
        default Object getMetricStat() {
            return null;
        }

        /**
         * The period, in seconds, to use for the statistic in the `MetricStat` object.
         */
        @Nullable
        default Number getPeriod() {
            return null;
        }

        /**
         * This option indicates whether to return the timestamps and raw data values of this metric.
         */
        @Nullable
        default Object getReturnData() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link MetricDataQueryProperty}
         */
        static Builder builder() {
            return new Builder();
        }
        
        /**
         * A builder for {@link MetricDataQueryProperty}
         */
        final class Builder implements software.amazon.jsii.Builder<MetricDataQueryProperty> {
            String id;
            String accountId;
            String expression;
            String label;
            /**
             * Typed Object because the two metricStat overloads store either an IResolvable or a
             * MetricStatProperty. The last call wins.
             */
            Object metricStat;
            Number period;
            /**
             * Typed Object because the two returnData overloads store either a Boolean or an
             * IResolvable. The last call wins.
             */
            Object returnData;
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getId}
             * @param id A short name used to tie this object to the results in the response. This parameter is required.
             * @return {@code this}
             */
            public Builder id(String id) {
                this.id = id;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getAccountId}
             * @param accountId The ID of the account where the metrics are located, if this is a cross-account alarm.
             * @return {@code this}
             */
            public Builder accountId(String accountId) {
                this.accountId = accountId;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getExpression}
             * @param expression The math expression to be performed on the returned data, if this object is performing a math expression.
             * @return {@code this}
             */
            public Builder expression(String expression) {
                this.expression = expression;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getLabel}
             * @param label A human-readable label for this metric or expression.
             * @return {@code this}
             */
            public Builder label(String label) {
                this.label = label;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getMetricStat}
             * @param metricStat A metric to be used directly for the alarm.
             * @return {@code this}
             */
            public Builder metricStat(IResolvable metricStat) {
                this.metricStat = metricStat;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getMetricStat}
             * @param metricStat A metric to be used directly for the alarm.
             * @return {@code this}
             */
            public Builder metricStat(MetricStatProperty metricStat) {
                this.metricStat = metricStat;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getPeriod}
             * @param period The period, in seconds, to use for the statistic in the `MetricStat` object.
             * @return {@code this}
             */
            public Builder period(Number period) {
                this.period = period;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getReturnData}
             * @param returnData This option indicates whether to return the timestamps and raw data values of this metric.
             * @return {@code this}
             */
            public Builder returnData(Boolean returnData) {
                this.returnData = returnData;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricDataQueryProperty#getReturnData}
             * @param returnData This option indicates whether to return the timestamps and raw data values of this metric.
             * @return {@code this}
             */
            public Builder returnData(IResolvable returnData) {
                this.returnData = returnData;
                return this;
            }
            
            @Override
            public MetricDataQueryProperty build() {
                return new MetricDataQueryProperty.Jsii$Proxy(this);
            }
            
        }
        final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements MetricDataQueryProperty {

            private final String id;
            private final String accountId;
            private final String expression;
            private final String label;
            private final Object metricStat;
            private final Number period;
            private final Object returnData;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
                super(objRef);
                // All seven fields are read from the kernel once, here. Nothing is checked for
                // null on this path.
                this.id = software.amazon.jsii.Kernel.get(this, "id", NativeType.forClass(String.class));
                this.accountId = software.amazon.jsii.Kernel.get(this, "accountId", NativeType.forClass(String.class));
                this.expression = software.amazon.jsii.Kernel.get(this, "expression", NativeType.forClass(String.class));
                this.label = software.amazon.jsii.Kernel.get(this, "label", NativeType.forClass(String.class));
                this.metricStat = software.amazon.jsii.Kernel.get(this, "metricStat", NativeType.forClass(Object.class));
                this.period = software.amazon.jsii.Kernel.get(this, "period", NativeType.forClass(Number.class));
                this.returnData = software.amazon.jsii.Kernel.get(this, "returnData", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on values retrieved from the Builder.
             * @param builder Builder used to instantiate this proxy.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Only id is required. Every other field may stay null and is then left out of the
                // JSON.
                this.id = Objects.requireNonNull(builder.id, "id is required");
                // Values are stored by reference, as they were given to the builder. No copy is
                // made here.
                this.accountId = builder.accountId;
                this.expression = builder.expression;
                this.label = builder.label;
                this.metricStat = builder.metricStat;
                this.period = builder.period;
                this.returnData = builder.returnData;
            }

            @Override
            public final String getId() {
                return this.id;
            }

            @Override
            public final String getAccountId() {
                return this.accountId;
            }

            @Override
            public final String getExpression() {
                return this.expression;
            }

            @Override
            public final String getLabel() {
                return this.label;
            }

            @Override
            public final Object getMetricStat() {
                return this.metricStat;
            }

            @Override
            public final Number getPeriod() {
                return this.period;
            }

            @Override
            public final Object getReturnData() {
                return this.returnData;
            }

            @Override
            public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
                final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                
                final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                data.set("id", om.valueToTree(this.getId()));
                // An optional field that is null is left out of data entirely rather than written
                // as a JSON null. The receiving side therefore sees it as unset, not as set to
                // null.
                if (this.getAccountId() != null) {
                    data.set("accountId", om.valueToTree(this.getAccountId()));
                }
                if (this.getExpression() != null) {
                    data.set("expression", om.valueToTree(this.getExpression()));
                }
                if (this.getLabel() != null) {
                    data.set("label", om.valueToTree(this.getLabel()));
                }
                if (this.getMetricStat() != null) {
                    data.set("metricStat", om.valueToTree(this.getMetricStat()));
                }
                if (this.getPeriod() != null) {
                    data.set("period", om.valueToTree(this.getPeriod()));
                }
                if (this.getReturnData() != null) {
                    data.set("returnData", om.valueToTree(this.getReturnData()));
                }
                
                final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                // This fqn string must match the @Jsii annotation on MetricDataQueryProperty, or
                // the struct will be read as a different type.
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAlarm.MetricDataQueryProperty"));
                struct.set("data", data);
                
                final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);
                
                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                final MetricDataQueryProperty.Jsii$Proxy that = (MetricDataQueryProperty.Jsii$Proxy) o;
                
                // id is compared directly because the builder constructor guarantees it is
                // non-null. Each optional field is compared null-safely, and two nulls count as
                // equal.
                if (!id.equals(that.id)) return false;
                if (this.accountId != null ? !this.accountId.equals(that.accountId) : that.accountId != null) return false;
                if (this.expression != null ? !this.expression.equals(that.expression) : that.expression != null) return false;
                if (this.label != null ? !this.label.equals(that.label) : that.label != null) return false;
                if (this.metricStat != null ? !this.metricStat.equals(that.metricStat) : that.metricStat != null) return false;
                // Number.equals is type-specific. A period of Integer 60 and one of Long 60 are
                // not equal and hash differently, so the same builder input must use the same
                // Number subclass to compare equal.
                if (this.period != null ? !this.period.equals(that.period) : that.period != null) return false;
                return this.returnData != null ? this.returnData.equals(that.returnData) : that.returnData == null;
            }

            @Override
            public final int hashCode() {
                // A null optional field contributes 0 to the hash. This matches equals, where two
                // nulls are equal. Any field added to equals must be added here too.
                int result = this.id.hashCode();
                result = 31 * result + (this.accountId != null ? this.accountId.hashCode() : 0);
                result = 31 * result + (this.expression != null ? this.expression.hashCode() : 0);
                result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
                result = 31 * result + (this.metricStat != null ? this.metricStat.hashCode() : 0);
                result = 31 * result + (this.period != null ? this.period.hashCode() : 0);
                result = 31 * result + (this.returnData != null ? this.returnData.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * `AWS::CloudWatch::Alarm.Metric` specifies a `Metric` .
     */
    @Jsii(module = software.amazon.awscdk.services.cloudwatch.$Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAlarm.MetricProperty")
    @Jsii.Proxy(MetricProperty.Jsii$Proxy.class)
    public interface MetricProperty extends JsiiSerializable {

        /**
         * The dimensions for the metric.
         */
        @Nullable
        default Object getDimensions() {
            // All three fields are optional, so a builder with nothing set still builds
            // successfully.
            return null;
        }

        /**
         * The name of the metric.
         */
        @Nullable
        default String getMetricName() {
            return null;
        }

        /**
         * The namespace of the metric.
         */
        @Nullable
        default String getNamespace() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link MetricProperty}
         */
        static Builder builder() {
            return new Builder();
        }
        
        /**
         * A builder for {@link MetricProperty}
         */
        final class Builder implements software.amazon.jsii.Builder<MetricProperty> {
            Object dimensions;
            String metricName;
            String namespace;
            
            /**
             * Sets the value of {@link MetricProperty#getDimensions}
             * @param dimensions The dimensions for the metric.
             * @return {@code this}
             */
            public Builder dimensions(IResolvable dimensions) {
                this.dimensions = dimensions;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricProperty#getDimensions}
             * @param dimensions The dimensions for the metric.
             * @return {@code this}
             */
            public Builder dimensions(List<? extends Object> dimensions) {
                // The list is stored as given. Its elements are not type-checked, and the list is
                // not copied, so later changes to that list show through getDimensions on built
                // proxies.
                this.dimensions = dimensions;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricProperty#getMetricName}
             * @param metricName The name of the metric.
             * @return {@code this}
             */
            public Builder metricName(String metricName) {
                this.metricName = metricName;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricProperty#getNamespace}
             * @param namespace The namespace of the metric.
             * @return {@code this}
             */
            public Builder namespace(String namespace) {
                this.namespace = namespace;
                return this;
            }
            
            @Override
            public MetricProperty build() {
                return new MetricProperty.Jsii$Proxy(this);
            }
            
        }
        final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements MetricProperty {

            private final Object dimensions;
            private final String metricName;
            private final String namespace;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
                super(objRef);
                this.dimensions = software.amazon.jsii.Kernel.get(this, "dimensions", NativeType.forClass(Object.class));
                this.metricName = software.amazon.jsii.Kernel.get(this, "metricName", NativeType.forClass(String.class));
                this.namespace = software.amazon.jsii.Kernel.get(this, "namespace", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on values retrieved from the Builder.
             * @param builder Builder used to instantiate this proxy.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // No field is required here, so build() never throws for missing values.
                this.dimensions = builder.dimensions;
                this.metricName = builder.metricName;
                this.namespace = builder.namespace;
            }

            @Override
            public final Object getDimensions() {
                return this.dimensions;
            }

            @Override
            public final String getMetricName() {
                return this.metricName;
            }

            @Override
            public final String getNamespace() {
                return this.namespace;
            }

            @Override
            public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
                final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                
                final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                // All three fields are optional. With nothing set, data stays an empty object, and
                // the struct wrapper is still written.
                if (this.getDimensions() != null) {
                    data.set("dimensions", om.valueToTree(this.getDimensions()));
                }
                if (this.getMetricName() != null) {
                    data.set("metricName", om.valueToTree(this.getMetricName()));
                }
                if (this.getNamespace() != null) {
                    data.set("namespace", om.valueToTree(this.getNamespace()));
                }
                
                final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                // This fqn string must match the @Jsii annotation on MetricProperty.
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAlarm.MetricProperty"));
                struct.set("data", data);
                
                final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);
                
                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                final MetricProperty.Jsii$Proxy that = (MetricProperty.Jsii$Proxy) o;
                
                if (this.dimensions != null ? !this.dimensions.equals(that.dimensions) : that.dimensions != null) return false;
                if (this.metricName != null ? !this.metricName.equals(that.metricName) : that.metricName != null) return false;
                // Each field is compared null-safely, so two proxies with all fields null are
                // equal.
                return this.namespace != null ? this.namespace.equals(that.namespace) : that.namespace == null;
            }

            @Override
            public final int hashCode() {
                // Starts from 0 when dimensions is null. A proxy with all three fields null hashes
                // to 0.
                int result = this.dimensions != null ? this.dimensions.hashCode() : 0;
                result = 31 * result + (this.metricName != null ? this.metricName.hashCode() : 0);
                result = 31 * result + (this.namespace != null ? this.namespace.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * `AWS::CloudWatch::Alarm.MetricStat` is an embedded property of the `AWS::CloudWatch::Alarm` resource's `MetricDataQueries` property type.
     * <p>
     * It is used to specify details of a metric to be returned and the time interval over which the metric is aggregated.
     */
    @Jsii(module = software.amazon.awscdk.services.cloudwatch.$Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAlarm.MetricStatProperty")
    @Jsii.Proxy(MetricStatProperty.Jsii$Proxy.class)
    public interface MetricStatProperty extends JsiiSerializable {

        /**
         * The metric to return, including the metric name, namespace, and dimensions.
         */
        @NotNull
        Object getMetric();

        /**
         * The period to use when you retrieve the metric.
         */
        @NotNull
        Number getPeriod();

        /**
         * The statistic to return. It can include any CloudWatch statistic or extended statistic.
         */
        @NotNull
        String getStat();

        /**
         * The unit to use for the returned data points.
         */
        @Nullable
        default String getUnit() {
            // unit is the only optional field of this struct. The other three must be set before
            // build().
            return null;
        }

        /**
         * @return a {@link Builder} of {@link MetricStatProperty}
         */
        static Builder builder() {
            return new Builder();
        }
        
        /**
         * A builder for {@link MetricStatProperty}
         */
        final class Builder implements software.amazon.jsii.Builder<MetricStatProperty> {
            /**
             * Holds either an IResolvable or a MetricProperty, depending on which metric overload
             * was called last.
             */
            Object metric;
            Number period;
            String stat;
            String unit;
            
            /**
             * Sets the value of {@link MetricStatProperty#getMetric}
             * @param metric The metric to return, including the metric name, namespace, and dimensions. This parameter is required.
             * @return {@code this}
             */
            public Builder metric(IResolvable metric) {
                this.metric = metric;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricStatProperty#getMetric}
             * @param metric The metric to return, including the metric name, namespace, and dimensions. This parameter is required.
             * @return {@code this}
             */
            public Builder metric(MetricProperty metric) {
                this.metric = metric;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricStatProperty#getPeriod}
             * @param period The period to use when you retrieve the metric. This parameter is required.
             * @return {@code this}
             */
            public Builder period(Number period) {
                this.period = period;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricStatProperty#getStat}
             * @param stat The statistic to return. It can include any CloudWatch statistic or extended statistic. This parameter is required.
             * @return {@code this}
             */
            public Builder stat(String stat) {
                this.stat = stat;
                return this;
            }
            
            /**
             * Sets the value of {@link MetricStatProperty#getUnit}
             * @param unit The unit to use for the returned data points.
             * @return {@code this}
             */
            public Builder unit(String unit) {
                this.unit = unit;
                return this;
            }
            
            @Override
            public MetricStatProperty build() {
                return new MetricStatProperty.Jsii$Proxy(this);
            }
            
        }
        final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements MetricStatProperty {

            private final Object metric;
            private final Number period;
            private final String stat;
            private final String unit;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
                super(objRef);
                // All four fields are read from the kernel once, here, with no null checks on this
                // path.
                this.metric = software.amazon.jsii.Kernel.get(this, "metric", NativeType.forClass(Object.class));
                this.period = software.amazon.jsii.Kernel.get(this, "period", NativeType.forClass(Number.class));
                this.stat = software.amazon.jsii.Kernel.get(this, "stat", NativeType.forClass(String.class));
                this.unit = software.amazon.jsii.Kernel.get(this, "unit", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on values retrieved from the Builder.
             * @param builder Builder used to instantiate this proxy.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // metric, period and stat are required, and a missing one fails here with a
                // NullPointerException naming it. unit may stay null.
                this.metric = Objects.requireNonNull(builder.metric, "metric is required");
                this.period = Objects.requireNonNull(builder.period, "period is required");
                this.stat = Objects.requireNonNull(builder.stat, "stat is required");
                this.unit = builder.unit;
            }

            @Override
            public final Object getMetric() {
                return this.metric;
            }

            @Override
            public final Number getPeriod() {
                return this.period;
            }

            @Override
            public final String getStat() {
                return this.stat;
            }

            @Override
            public final String getUnit() {
                return this.unit;
            }

            @Override
            public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
                final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                
                final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                // The three required fields are always written. unit is written only when set.
                data.set("metric", om.valueToTree(this.getMetric()));
                data.set("period", om.valueToTree(this.getPeriod()));
                data.set("stat", om.valueToTree(this.getStat()));
                if (this.getUnit() != null) {
                    data.set("unit", om.valueToTree(this.getUnit()));
                }
                
                final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                // This fqn string must match the @Jsii annotation on MetricStatProperty.
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAlarm.MetricStatProperty"));
                struct.set("data", data);
                
                final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);
                
                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                final MetricStatProperty.Jsii$Proxy that = (MetricStatProperty.Jsii$Proxy) o;
                
                // Equality follows the metric object's own equals. For a MetricProperty proxy this
                // is field-by-field value equality. For an IResolvable, it is whatever that object
                // defines.
                if (!metric.equals(that.metric)) return false;
                // Same type-specific comparison as in MetricDataQueryProperty. Integer 300 and
                // Long 300 are different periods to equals.
                if (!period.equals(that.period)) return false;
                if (!stat.equals(that.stat)) return false;
                return this.unit != null ? this.unit.equals(that.unit) : that.unit == null;
            }

            @Override
            public final int hashCode() {
                // metric, period and stat are hashed without null checks, so this relies on the
                // builder constructor having required them. A null unit adds 0.
                int result = this.metric.hashCode();
                result = 31 * result + (this.period.hashCode());
                result = 31 * result + (this.stat.hashCode());
                result = 31 * result + (this.unit != null ? this.unit.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.services.cloudwatch.CfnAlarm}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<software.amazon.awscdk.services.cloudwatch.CfnAlarm> {
        /**
         * @return a new instance of {@link Builder}.
         * @param scope - scope in which this resource is defined.
         * @param id - scoped id of the resource.
         */
        public static software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder create(final software.amazon.awscdk.core.Construct scope, final String id) {
            // scope and id are not checked here. A null for either fails only in the CfnAlarm
            // constructor, when build() is called.
            return new software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder(scope, id);
        }

        private final software.amazon.awscdk.core.Construct scope;
        private final String id;
        /**
         * Every property call is forwarded to this props builder. Nothing is validated until
         * build().
         */
        private final software.amazon.awscdk.services.cloudwatch.CfnAlarmProps.Builder props;

        private Builder(final software.amazon.awscdk.core.Construct scope, final String id) {
            this.scope = scope;
            this.id = id;
            // Each Builder gets its own props builder, so two Builders never share property
            // values.
            this.props = new CfnAlarmProps.Builder();
        }

        /**
         * The arithmetic operation to use when comparing the specified statistic and threshold.
         * <p>
         * This parameter is required.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder comparisonOperator(final java.lang.String comparisonOperator) {
            this.props.comparisonOperator(comparisonOperator);
            return this;
        }

        /**
         * The number of periods over which data is compared to the specified threshold.
         * <p>
         * This parameter is required.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder evaluationPeriods(final java.lang.Number evaluationPeriods) {
            this.props.evaluationPeriods(evaluationPeriods);
            return this;
        }

        /**
         * Indicates whether actions should be executed during any changes to the alarm's state.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder actionsEnabled(final java.lang.Boolean actionsEnabled) {
            this.props.actionsEnabled(actionsEnabled);
            return this;
        }

        /**
         * Indicates whether actions should be executed during any changes to the alarm's state.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder actionsEnabled(final software.amazon.awscdk.core.IResolvable actionsEnabled) {
            this.props.actionsEnabled(actionsEnabled);
            return this;
        }

        /**
         * The list of actions to execute when this alarm transitions into an `ALARM` state from any other state.
         * <p>
         * Each action is specified as an Amazon Resource Name (ARN).
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder alarmActions(final java.util.List<java.lang.String> alarmActions) {
            this.props.alarmActions(alarmActions);
            return this;
        }

        /**
         * The description of the alarm.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder alarmDescription(final java.lang.String alarmDescription) {
            this.props.alarmDescription(alarmDescription);
            return this;
        }

        /**
         * The name of the alarm.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder alarmName(final java.lang.String alarmName) {
            this.props.alarmName(alarmName);
            return this;
        }

        /**
         * The number of datapoints that must be breaching to trigger the alarm.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder datapointsToAlarm(final java.lang.Number datapointsToAlarm) {
            this.props.datapointsToAlarm(datapointsToAlarm);
            return this;
        }

        /**
         * The dimensions that are associated with the Amazon CloudWatch metric.
         * <p>
         * This is required for an alarm based on a single metric. You must specify either this property or `Metrics` , but you cannot specify both.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder dimensions(final software.amazon.awscdk.core.IResolvable dimensions) {
            this.props.dimensions(dimensions);
            return this;
        }

        /**
         * The dimensions that are associated with the Amazon CloudWatch metric.
         * <p>
         * This is required for an alarm based on a single metric. You must specify either this property or `Metrics` , but you cannot specify both.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder dimensions(final java.util.List<? extends Object> dimensions) {
            this.props.dimensions(dimensions);
            return this;
        }

        /**
         * Used only for alarms based on percentiles. If you specify `ignore` , the alarm state will not change during periods with too few data points to be statistically significant.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder evaluateLowSampleCountPercentile(final java.lang.String evaluateLowSampleCountPercentile) {
            this.props.evaluateLowSampleCountPercentile(evaluateLowSampleCountPercentile);
            return this;
        }

        /**
         * Specifies a percentile for the alarm.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder extendedStatistic(final java.lang.String extendedStatistic) {
            this.props.extendedStatistic(extendedStatistic);
            return this;
        }

        /**
         * The list of actions to run when this alarm transitions into an `INSUFFICIENT_DATA` state from any other state.
         * <p>
         * Each action is specified as an Amazon Resource Name (ARN).
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder insufficientDataActions(final java.util.List<java.lang.String> insufficientDataActions) {
            this.props.insufficientDataActions(insufficientDataActions);
            return this;
        }

        /**
         * The name of the metric associated with the alarm.
         * <p>
         * This is required for an alarm based on a single metric. You must specify either this property or `Metrics` , but you cannot specify both.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder metricName(final java.lang.String metricName) {
            this.props.metricName(metricName);
            return this;
        }

        /**
         * An array of `MetricDataQuery` structures, used in an alarm based on a metric math expression.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder metrics(final software.amazon.awscdk.core.IResolvable metrics) {
            this.props.metrics(metrics);
            return this;
        }

        /**
         * An array of `MetricDataQuery` structures, used in an alarm based on a metric math expression.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder metrics(final java.util.List<? extends Object> metrics) {
            this.props.metrics(metrics);
            return this;
        }

        /**
         * The namespace of the metric associated with the alarm.
         * <p>
         * This is required for an alarm based on a single metric. You must specify either this property or `Metrics` , but you cannot specify both.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder namespace(final java.lang.String namespace) {
            this.props.namespace(namespace);
            return this;
        }

        /**
         * The actions to execute when this alarm transitions to the `OK` state from any other state.
         * <p>
         * Each action is specified as an Amazon Resource Name (ARN).
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder okActions(final java.util.List<java.lang.String> okActions) {
            this.props.okActions(okActions);
            return this;
        }

        /**
         * The period, in seconds, over which the specified statistic is applied.
         * <p>
         * This is required for an alarm based on a single metric. You must specify either `Period` or `Metrics` , but you cannot specify both.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder period(final java.lang.Number period) {
            this.props.period(period);
            return this;
        }

        /**
         * The statistic for the metric specified by the `MetricName` property, other than percentile.
         * <p>
         * For percentile statistics, use `ExtendedStatistic` . This parameter is required for an alarm based on a single metric.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder statistic(final java.lang.String statistic) {
            this.props.statistic(statistic);
            return this;
        }

        /**
         * The value against which the specified statistic is compared.
         * <p>
         * This parameter is required for alarms based on a single metric, but should not be used otherwise.
         * 
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder threshold(final java.lang.Number threshold) {
            this.props.threshold(threshold);
            return this;
        }

        /**
         * In an alarm based on an anomaly detection model, this is the ID of the `ANOMALY_DETECTION_BAND` function used as the threshold for the alarm.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder thresholdMetricId(final java.lang.String thresholdMetricId) {
            this.props.thresholdMetricId(thresholdMetricId);
            return this;
        }

        /**
         * Sets how this alarm is to handle missing data points.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder treatMissingData(final java.lang.String treatMissingData) {
            this.props.treatMissingData(treatMissingData);
            return this;
        }

        /**
         * The unit of the metric associated with the alarm.
         */
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm.Builder unit(final java.lang.String unit) {
            this.props.unit(unit);
            return this;
        }

        /**
         * @returns a newly built instance of {@link software.amazon.awscdk.services.cloudwatch.CfnAlarm}.
         */
        @Override
        public software.amazon.awscdk.services.cloudwatch.CfnAlarm build() {
            // props.build() runs before the constructor, which then null-checks scope, id and
            // props. Each call creates another CfnAlarm with the same scope and id.
            return new software.amazon.awscdk.services.cloudwatch.CfnAlarm(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
