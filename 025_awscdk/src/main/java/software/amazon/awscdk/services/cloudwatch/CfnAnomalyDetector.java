package software.amazon.awscdk.services.cloudwatch;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.CfnResource;
import software.amazon.awscdk.core.Construct;
import software.amazon.awscdk.core.IInspectable;
import software.amazon.awscdk.core.IResolvable;
import software.amazon.awscdk.core.TreeInspector;
import software.amazon.jsii.Configuration;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiEngine;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A CloudFormation {@code AWS::CloudWatch::AnomalyDetector}.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector")
public class CfnAnomalyDetector extends CfnResource implements IInspectable {

    /**
     * Wraps an object reference that already exists in the runtime; no new resource is created.
     */
    protected CfnAnomalyDetector(final JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets a subclass pick the initialisation mode. In JSII mode the subclass must then create the
     * backing object itself.
     */
    protected CfnAnomalyDetector(final InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Read once from the runtime when the class is initialised. The string is not defined in Java.
     */
    public static final String CFN_RESOURCE_TYPE_NAME = JsiiObject.jsiiStaticGet(CfnAnomalyDetector.class, "CFN_RESOURCE_TYPE_NAME", NativeType.forClass(String.class));

    /**
     * Creates a new <code>AWS::CloudWatch::AnomalyDetector</code>.
     *
     * @param scope The scope in which to define this construct.
     * @param id The scoped construct ID.
     * @param props Resource properties.
     */
    public CfnAnomalyDetector(final @NotNull Construct scope, final @NotNull String id, @Nullable final CfnAnomalyDetectorProps props) {
        // The superclass is told to skip creating an object. createNewObject then creates the
        // backing object and binds it to this instance. Reversing or dropping either step would
        // leave the Java object without a counterpart in the runtime.
        super(InitializationMode.JSII);
        // scope and id are refused when null before anything crosses to the runtime. props is
        // passed through as given, null included.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), props });
    }

    /**
     * Creates a new <code>AWS::CloudWatch::AnomalyDetector</code>.
     *
     * @param scope The scope in which to define this construct.
     * @param id The scoped construct ID.
     */
    public CfnAnomalyDetector(final @NotNull Construct scope, final @NotNull String id) {
        super(InitializationMode.JSII);
        // This form leaves props out of the argument array altogether rather than passing null.
        JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required") });
    }

    /**
     * Examines the CloudFormation resource and discloses attributes.
     *
     * @param inspector tree inspector to collect and process attributes.
     */
    @Override
    public void inspect(final @NotNull TreeInspector inspector) {
        Kernel.call(this, "inspect", NativeType.VOID, Objects.requireNonNull(inspector, "inspector is required"));
    }

    /**
     * Renders CloudFormation properties to a map.
     *
     * @param props a map of CloudFormation properties.
     */
    @Override
    @NotNull
    protected Map<String, Object> renderProperties(final @NotNull Map<String, Object> props) {
        // The map returned by the kernel is wrapped read-only, so a put or remove on it throws
        // UnsupportedOperationException. The props argument must not be null.
        return Collections.unmodifiableMap(Kernel.call(this, "renderProperties", NativeType.mapOf(NativeType.forClass(Object.class)), Objects.requireNonNull(props, "props is required")));
    }

    /**
     * Returns the CloudFormation properties of this resource.
     */
    @Override
    @NotNull
    protected Map<String, Object> getCfnProperties() {
        // Fetched from the kernel on every call, not cached, and returned read-only.
        return Collections.unmodifiableMap(Kernel.get(this, "cfnProperties", NativeType.mapOf(NativeType.forClass(Object.class))));
    }

    /**
     * <code>AWS::CloudWatch::AnomalyDetector.Configuration</code>.
     */
    @Nullable
    public Object getConfiguration() {
        // Typed as Object because the stored value may be an IResolvable token or a
        // ConfigurationProperty. Callers need instanceof to tell them apart.
        return Kernel.get(this, "configuration", NativeType.forClass(Object.class));
    }

    /**
     * Both setConfiguration overloads write the same property, so the value set last replaces the
     * other.
     */
    public void setConfiguration(@Nullable final IResolvable value) {
        Kernel.set(this, "configuration", value);
    }

    public void setConfiguration(@Nullable final ConfigurationProperty value) {
        Kernel.set(this, "configuration", value);
    }

    /**
     * <code>AWS::CloudWatch::AnomalyDetector.Dimensions</code>.
     */
    @Nullable
    public Object getDimensions() {
        // Returns either a token or the list last stored. Either value is read from the kernel on
        // each call.
        return Kernel.get(this, "dimensions", NativeType.forClass(Object.class));
    }

    /**
     * The token overload is stored without any element check; only the List overload checks
     * elements.
     */
    public void setDimensions(@Nullable final IResolvable value) {
        Kernel.set(this, "dimensions", value);
    }

    public void setDimensions(@Nullable final List<Object> value) {
        // Elements are checked only while runtime type checking is switched on in the jsii
        // Configuration. With it off, the list goes to the kernel unchecked and a wrong element
        // type surfaces only on the other side.
        if (Configuration.getRuntimeTypeChecking()) {
            for (int i = 0; i < value.size(); i++) {
                Object item = value.get(i);
                if (item instanceof IResolvable) { continue; }
                if (item instanceof DimensionProperty) { continue; }
                // An element passes only if it is an IResolvable, a DimensionProperty, or an
                // instance whose class is exactly JsiiObject. The last test compares classes for
                // equality, not with instanceof, so a subclass of JsiiObject that is neither of
                // the first two types is rejected. For example, a String at index 2 throws
                // IllegalArgumentException with "Expected value.get(2) to be one of: ...; received
                // class java.lang.String".
                if (!(item.getClass().equals(JsiiObject.class))) {
                    throw new IllegalArgumentException("Expected " + "value" +".get(" + i + ")" + " to be one of: " + "software.amazon.awscdk.core.IResolvable, software.amazon.awscdk.services.cloudwatch.CfnAnomalyDetector.DimensionProperty" + "; received " + item.getClass());
                }
            }
        }
        // This line is reached only if every element passed the loop, or if checking is off. A
        // failing element stops the method before anything is stored, so the old value stays in
        // place.
        Kernel.set(this, "dimensions", value);
    }

    /**
     * <code>AWS::CloudWatch::AnomalyDetector.MetricMathAnomalyDetector</code>.
     */
    @Nullable
    public Object getMetricMathAnomalyDetector() {
        // Holds an IResolvable or a MetricMathAnomalyDetectorProperty, whichever setter ran last.
        return Kernel.get(this, "metricMathAnomalyDetector", NativeType.forClass(Object.class));
    }

    public void setMetricMathAnomalyDetector(@Nullable final IResolvable value) {
        Kernel.set(this, "metricMathAnomalyDetector", value);
    }

    public void setMetricMathAnomalyDetector(@Nullable final MetricMathAnomalyDetectorProperty value) {
        Kernel.set(this, "metricMathAnomalyDetector", value);
    }

    /**
     * <code>AWS::CloudWatch::AnomalyDetector.MetricName</code>.
     */
    @Nullable
    public String getMetricName() {
        // Read from the kernel on each call. A value set through setMetricName is seen here at
        // once.
        return Kernel.get(this, "metricName", NativeType.forClass(String.class));
    }

    public void setMetricName(@Nullable final String value) {
        Kernel.set(this, "metricName", value);
    }

    /**
     * <code>AWS::CloudWatch::AnomalyDetector.Namespace</code>.
     */
    @Nullable
    public String getNamespace() {
        return Kernel.get(this, "namespace", NativeType.forClass(String.class));
    }

    public void setNamespace(@Nullable final String value) {
        Kernel.set(this, "namespace", value);
    }

    /**
     * <code>AWS::CloudWatch::AnomalyDetector.SingleMetricAnomalyDetector</code>.
     */
    @Nullable
    public Object getSingleMetricAnomalyDetector() {
        // Holds an IResolvable or a SingleMetricAnomalyDetectorProperty, whichever setter ran
        // last.
        return Kernel.get(this, "singleMetricAnomalyDetector", NativeType.forClass(Object.class));
    }

    public void setSingleMetricAnomalyDetector(@Nullable final IResolvable value) {
        Kernel.set(this, "singleMetricAnomalyDetector", value);
    }

    public void setSingleMetricAnomalyDetector(@Nullable final SingleMetricAnomalyDetectorProperty value) {
        Kernel.set(this, "singleMetricAnomalyDetector", value);
    }

    /**
     * <code>AWS::CloudWatch::AnomalyDetector.Stat</code>.
     */
    @Nullable
    public String getStat() {
        return Kernel.get(this, "stat", NativeType.forClass(String.class));
    }

    public void setStat(@Nullable final String value) {
        Kernel.set(this, "stat", value);
    }

    /**
     * The Anomaly detection model configuration object.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.ConfigurationProperty")
    @Jsii.Proxy(ConfigurationProperty.Jsii$Proxy.class)
    public interface ConfigurationProperty extends JsiiSerializable {

        /**
         * The time ranges to exclude from use for Anomaly Detection.
         */
        @Nullable
        default Object getExcludedTimeRanges() {
            return null;
        }

        /**
         * The time zone to use for metrics of this model.
         */
        @Nullable
        default String getMetricTimeZone() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link ConfigurationProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link ConfigurationProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<ConfigurationProperty> {
            /**
             * Declared as Object because the two overloads store either an IResolvable or a List
             * in the same field. The last call wins.
             */
            Object excludedTimeRanges;
            String metricTimeZone;

            /**
             * Sets the value of {@link ConfigurationProperty#getExcludedTimeRanges}
             * @param excludedTimeRanges The time ranges to exclude from use for Anomaly Detection.
             * @return this
             */
            public Builder excludedTimeRanges(final IResolvable excludedTimeRanges) {
                this.excludedTimeRanges = excludedTimeRanges;
                return this;
            }

            /**
             * Sets the value of {@link ConfigurationProperty#getExcludedTimeRanges}
             * @param excludedTimeRanges The time ranges to exclude from use for Anomaly Detection.
             * @return this
             */
            public Builder excludedTimeRanges(final List<? extends Object> excludedTimeRanges) {
                // The list reference itself is stored, not its elements. Changing the list after
                // build() also changes what the built struct returns and serialises.
                this.excludedTimeRanges = excludedTimeRanges;
                return this;
            }

            /**
             * Sets the value of {@link ConfigurationProperty#getMetricTimeZone}
             * @param metricTimeZone The time zone to use for metrics of this model.
             * @return this
             */
            public Builder metricTimeZone(final String metricTimeZone) {
                this.metricTimeZone = metricTimeZone;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link ConfigurationProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public ConfigurationProperty build() {
                // Every field of this struct is optional, so build() succeeds on an empty builder.
                // It yields a struct whose serialised data object is empty.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link ConfigurationProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements ConfigurationProperty {
            private final Object excludedTimeRanges;
            private final String metricTimeZone;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Each property is read from the kernel once, at construction. The final fields
                // then keep those values, and later changes on the other side are not seen by this
                // proxy.
                this.excludedTimeRanges = Kernel.get(this, "excludedTimeRanges", NativeType.forClass(Object.class));
                this.metricTimeZone = Kernel.get(this, "metricTimeZone", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                // No kernel object is created in this mode. The values live only in these Java
                // fields, and $jsii$toJson is what turns them into the wire form.
                super(InitializationMode.JSII);
                this.excludedTimeRanges = builder.excludedTimeRanges;
                this.metricTimeZone = builder.metricTimeZone;
            }

            @Override
            public final Object getExcludedTimeRanges() {
                return this.excludedTimeRanges;
            }

            @Override
            public final String getMetricTimeZone() {
                return this.metricTimeZone;
            }

            @Override
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                // A null field is left out of data entirely rather than written as JSON null, so
                // an unset optional field and one set to null look the same once serialised.
                if (this.getExcludedTimeRanges() != null) {
                    data.set("excludedTimeRanges", om.valueToTree(this.getExcludedTimeRanges()));
                }

                if (this.getMetricTimeZone() != null) {
                    data.set("metricTimeZone", om.valueToTree(this.getMetricTimeZone()));
                }

                // Wraps the field data in the struct envelope {"$jsii.struct": {"fqn": ...,
                // "data": {...}}}. With only metricTimeZone set to "UTC", the result is
                // {"$jsii.struct":{"fqn":"@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.ConfigurationProperty","data":{"metricTimeZone":"UTC"}}}.
                // The fqn string must stay identical to the fqn in this interface's @Jsii
                // annotation.
                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.ConfigurationProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                // Comparing getClass() means only another instance of this same proxy class can be
                // equal. A different implementation of ConfigurationProperty holding the same
                // values is never equal to this one, and the comparison is not symmetric with such
                // a class.
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                // Two null fields count as equal. A null field and a non-null field count as
                // different.
                if (this.excludedTimeRanges != null ? !this.excludedTimeRanges.equals(that.excludedTimeRanges) : that.excludedTimeRanges != null) return false;
                return this.metricTimeZone != null ? this.metricTimeZone.equals(that.metricTimeZone) : that.metricTimeZone == null;
            }

            @Override
            public final int hashCode() {
                // Null fields contribute 0 and each step multiplies by 31, which matches the null
                // handling in equals. When both fields are null the hash is 0.
                int result = this.excludedTimeRanges != null ? this.excludedTimeRanges.hashCode() : 0;
                result = 31 * result + (this.metricTimeZone != null ? this.metricTimeZone.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * <code>DimensionProperty</code>.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.DimensionProperty")
    @Jsii.Proxy(DimensionProperty.Jsii$Proxy.class)
    public interface DimensionProperty extends JsiiSerializable {

        /**
         * <code>AWS::CloudWatch::AnomalyDetector.Dimension.Name</code>.
         */
        @NotNull
        String getName();

        /**
         * <code>AWS::CloudWatch::AnomalyDetector.Dimension.Value</code>.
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
        public static final class Builder implements software.amazon.jsii.Builder<DimensionProperty> {
            String name;
            String value;

            /**
             * Sets the value of {@link DimensionProperty#getName}
             * @param name <code>AWS::CloudWatch::AnomalyDetector.Dimension.Name</code>. This parameter is required.
             * @return this
             */
            public Builder name(final String name) {
                this.name = name;
                return this;
            }

            /**
             * Sets the value of {@link DimensionProperty#getValue}
             * @param value <code>AWS::CloudWatch::AnomalyDetector.Dimension.Value</code>. This parameter is required.
             * @return this
             */
            public Builder value(final String value) {
                this.value = value;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link DimensionProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public DimensionProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link DimensionProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements DimensionProperty {
            private final String name;
            private final String value;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.name = Kernel.get(this, "name", NativeType.forClass(String.class));
                this.value = Kernel.get(this, "value", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(InitializationMode.JSII);
                // name is checked before value. If both are missing, the NullPointerException
                // reports "name is required".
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
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Both fields are written without a null guard because the builder constructor
                // refuses null for either of them.
                data.set("name", om.valueToTree(this.getName()));
                data.set("value", om.valueToTree(this.getValue()));

                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.DimensionProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                // Only this proxy class can match, for the same reason as in
                // ConfigurationProperty.
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                // No null guard is used because both fields are non-null when built through the
                // builder.
                if (!this.name.equals(that.name)) return false;
                return this.value.equals(that.value);
            }

            @Override
            public final int hashCode() {
                // For name "a" and value "b" the hash is 31 * 97 + 98 = 3105, because
                // "a".hashCode() is 97 and "b".hashCode() is 98. Swapping the two values gives 31
                // * 98 + 97 = 3135, so order matters.
                int result = this.name.hashCode();
                result = 31 * result + (this.value.hashCode());
                return result;
            }
        }
    }

    /**
     * Describes a metric query used as input for the anomaly detection model.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricDataQueryProperty")
    @Jsii.Proxy(MetricDataQueryProperty.Jsii$Proxy.class)
    public interface MetricDataQueryProperty extends JsiiSerializable {

        /**
         * The unique ID of this metric query.
         */
        @NotNull
        String getId();

        /**
         * The ID of the account where the metric is located.
         */
        @Nullable
        default String getAccountId() {
            return null;
        }

        /**
         * The math expression to be performed on the returned data.
         */
        @Nullable
        default String getExpression() {
            return null;
        }

        /**
         * A label for this metric.
         */
        @Nullable
        default String getLabel() {
            return null;
        }

        /**
         * The metric to be returned, along with statistics, period, and units.
         */
        @Nullable
        default Object getMetricStat() {
            return null;
        }

        /**
         * The granularity of the returned data points.
         */
        @Nullable
        default Number getPeriod() {
            return null;
        }

        /**
         * Whether to return the data of this metric.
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
        public static final class Builder implements software.amazon.jsii.Builder<MetricDataQueryProperty> {
            String id;
            String accountId;
            String expression;
            String label;
            Object metricStat;
            Number period;
            Object returnData;

            /**
             * Sets the value of {@link MetricDataQueryProperty#getId}
             * @param id The unique ID of this metric query. This parameter is required.
             * @return this
             */
            public Builder id(final String id) {
                this.id = id;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getAccountId}
             * @param accountId The ID of the account where the metric is located.
             * @return this
             */
            public Builder accountId(final String accountId) {
                this.accountId = accountId;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getExpression}
             * @param expression The math expression to be performed on the returned data.
             * @return this
             */
            public Builder expression(final String expression) {
                this.expression = expression;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getLabel}
             * @param label A label for this metric.
             * @return this
             */
            public Builder label(final String label) {
                this.label = label;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getMetricStat}
             * @param metricStat The metric to be returned, along with statistics, period, and units.
             * @return this
             */
            public Builder metricStat(final IResolvable metricStat) {
                this.metricStat = metricStat;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getMetricStat}
             * @param metricStat The metric to be returned, along with statistics, period, and units.
             * @return this
             */
            public Builder metricStat(final MetricStatProperty metricStat) {
                this.metricStat = metricStat;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getPeriod}
             * @param period The granularity of the returned data points.
             * @return this
             */
            public Builder period(final Number period) {
                this.period = period;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getReturnData}
             * @param returnData Whether to return the data of this metric.
             * @return this
             */
            public Builder returnData(final Boolean returnData) {
                // Stored as Object because returnData may be either a Boolean or an IResolvable
                // token. Callers of getReturnData must test which of the two they received.
                this.returnData = returnData;
                return this;
            }

            /**
             * Sets the value of {@link MetricDataQueryProperty#getReturnData}
             * @param returnData Whether to return the data of this metric.
             * @return this
             */
            public Builder returnData(final IResolvable returnData) {
                this.returnData = returnData;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link MetricDataQueryProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public MetricDataQueryProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link MetricDataQueryProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements MetricDataQueryProperty {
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
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.id = Kernel.get(this, "id", NativeType.forClass(String.class));
                this.accountId = Kernel.get(this, "accountId", NativeType.forClass(String.class));
                this.expression = Kernel.get(this, "expression", NativeType.forClass(String.class));
                this.label = Kernel.get(this, "label", NativeType.forClass(String.class));
                this.metricStat = Kernel.get(this, "metricStat", NativeType.forClass(Object.class));
                this.period = Kernel.get(this, "period", NativeType.forClass(Number.class));
                this.returnData = Kernel.get(this, "returnData", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(InitializationMode.JSII);
                // Only id is required. Every other field may stay null and is then left out of the
                // serialised data.
                this.id = Objects.requireNonNull(builder.id, "id is required");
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
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                // id is always written. On the builder path it can never be null.
                data.set("id", om.valueToTree(this.getId()));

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

                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricDataQueryProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                if (!this.id.equals(that.id)) return false;
                // Each optional field compares null-safely, and a pair of nulls counts as equal.
                if (this.accountId != null ? !this.accountId.equals(that.accountId) : that.accountId != null) return false;
                if (this.expression != null ? !this.expression.equals(that.expression) : that.expression != null) return false;
                if (this.label != null ? !this.label.equals(that.label) : that.label != null) return false;
                if (this.metricStat != null ? !this.metricStat.equals(that.metricStat) : that.metricStat != null) return false;
                // Number.equals also compares the boxed type, so an Integer 60 and a Double 60.0
                // are not equal here and usually hash differently. Two queries built with
                // period(60) and period(60.0) are therefore distinct keys in a HashSet.
                if (this.period != null ? !this.period.equals(that.period) : that.period != null) return false;
                return this.returnData != null ? this.returnData.equals(that.returnData) : that.returnData == null;
            }

            @Override
            public final int hashCode() {
                // id needs no null guard. Optional fields add 0 when null, so the hash stays
                // consistent with equals.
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
     * An anomaly detector based on metric math, built from a set of metric data queries.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricMathAnomalyDetectorProperty")
    @Jsii.Proxy(MetricMathAnomalyDetectorProperty.Jsii$Proxy.class)
    public interface MetricMathAnomalyDetectorProperty extends JsiiSerializable {

        /**
         * An array of MetricDataQuery structures.
         */
        @Nullable
        default Object getMetricDataQueries() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link MetricMathAnomalyDetectorProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link MetricMathAnomalyDetectorProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<MetricMathAnomalyDetectorProperty> {
            Object metricDataQueries;

            /**
             * Sets the value of {@link MetricMathAnomalyDetectorProperty#getMetricDataQueries}
             * @param metricDataQueries An array of MetricDataQuery structures.
             * @return this
             */
            public Builder metricDataQueries(final IResolvable metricDataQueries) {
                this.metricDataQueries = metricDataQueries;
                return this;
            }

            /**
             * Sets the value of {@link MetricMathAnomalyDetectorProperty#getMetricDataQueries}
             * @param metricDataQueries An array of MetricDataQuery structures.
             * @return this
             */
            public Builder metricDataQueries(final List<? extends Object> metricDataQueries) {
                // The list reference is kept, so later changes to the list show up in the built
                // struct.
                this.metricDataQueries = metricDataQueries;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link MetricMathAnomalyDetectorProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public MetricMathAnomalyDetectorProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link MetricMathAnomalyDetectorProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements MetricMathAnomalyDetectorProperty {
            private final Object metricDataQueries;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Read once. An empty or unset list on the other side is kept as whatever the
                // kernel returns.
                this.metricDataQueries = Kernel.get(this, "metricDataQueries", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(InitializationMode.JSII);
                this.metricDataQueries = builder.metricDataQueries;
            }

            @Override
            public final Object getMetricDataQueries() {
                return this.metricDataQueries;
            }

            @Override
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                // With no queries set, data stays empty and the struct serialises as
                // {"$jsii.struct":{"fqn":...,"data":{}}}.
                if (this.getMetricDataQueries() != null) {
                    data.set("metricDataQueries", om.valueToTree(this.getMetricDataQueries()));
                }

                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricMathAnomalyDetectorProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                // The result equals the list's own equals. Two lists with the same elements in the
                // same order match, and any other order does not.
                return this.metricDataQueries != null ? this.metricDataQueries.equals(that.metricDataQueries) : that.metricDataQueries == null;
            }

            @Override
            public final int hashCode() {
                // The result is the field's hash, or 0 when the field is null.
                int result = this.metricDataQueries != null ? this.metricDataQueries.hashCode() : 0;
                return result;
            }
        }
    }

    /**
     * <code>MetricProperty</code>.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricProperty")
    @Jsii.Proxy(MetricProperty.Jsii$Proxy.class)
    public interface MetricProperty extends JsiiSerializable {

        /**
         * <code>AWS::CloudWatch::AnomalyDetector.Metric.MetricName</code>.
         */
        @NotNull
        String getMetricName();

        /**
         * <code>AWS::CloudWatch::AnomalyDetector.Metric.Namespace</code>.
         */
        @NotNull
        String getNamespace();

        /**
         * <code>AWS::CloudWatch::AnomalyDetector.Metric.Dimensions</code>.
         */
        @Nullable
        default Object getDimensions() {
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
        public static final class Builder implements software.amazon.jsii.Builder<MetricProperty> {
            String metricName;
            String namespace;
            Object dimensions;

            /**
             * Sets the value of {@link MetricProperty#getMetricName}
             * @param metricName <code>AWS::CloudWatch::AnomalyDetector.Metric.MetricName</code>. This parameter is required.
             * @return this
             */
            public Builder metricName(final String metricName) {
                this.metricName = metricName;
                return this;
            }

            /**
             * Sets the value of {@link MetricProperty#getNamespace}
             * @param namespace <code>AWS::CloudWatch::AnomalyDetector.Metric.Namespace</code>. This parameter is required.
             * @return this
             */
            public Builder namespace(final String namespace) {
                this.namespace = namespace;
                return this;
            }

            /**
             * Sets the value of {@link MetricProperty#getDimensions}
             * @param dimensions <code>AWS::CloudWatch::AnomalyDetector.Metric.Dimensions</code>.
             * @return this
             */
            public Builder dimensions(final IResolvable dimensions) {
                this.dimensions = dimensions;
                return this;
            }

            /**
             * Sets the value of {@link MetricProperty#getDimensions}
             * @param dimensions <code>AWS::CloudWatch::AnomalyDetector.Metric.Dimensions</code>.
             * @return this
             */
            public Builder dimensions(final List<? extends Object> dimensions) {
                // The list reference is kept as given. Its elements are not checked here, unlike
                // in CfnAnomalyDetector.setDimensions.
                this.dimensions = dimensions;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link MetricProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public MetricProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link MetricProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements MetricProperty {
            private final String metricName;
            private final String namespace;
            private final Object dimensions;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.metricName = Kernel.get(this, "metricName", NativeType.forClass(String.class));
                this.namespace = Kernel.get(this, "namespace", NativeType.forClass(String.class));
                this.dimensions = Kernel.get(this, "dimensions", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(InitializationMode.JSII);
                // metricName is checked first, then namespace. With both missing, the exception
                // names metricName.
                this.metricName = Objects.requireNonNull(builder.metricName, "metricName is required");
                this.namespace = Objects.requireNonNull(builder.namespace, "namespace is required");
                this.dimensions = builder.dimensions;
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
            public final Object getDimensions() {
                return this.dimensions;
            }

            @Override
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Both required fields are always written. dimensions follows only when it is
                // non-null.
                data.set("metricName", om.valueToTree(this.getMetricName()));
                data.set("namespace", om.valueToTree(this.getNamespace()));

                if (this.getDimensions() != null) {
                    data.set("dimensions", om.valueToTree(this.getDimensions()));
                }

                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                if (!this.metricName.equals(that.metricName)) return false;
                if (!this.namespace.equals(that.namespace)) return false;
                // dimensions is compared null-safely. The two required names are compared directly
                // because the builder guarantees they are non-null.
                return this.dimensions != null ? this.dimensions.equals(that.dimensions) : that.dimensions == null;
            }

            @Override
            public final int hashCode() {
                // The required fields seed the hash directly, and dimensions adds 0 when null.
                int result = this.metricName.hashCode();
                result = 31 * result + (this.namespace.hashCode());
                result = 31 * result + (this.dimensions != null ? this.dimensions.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * This structure represents a metric.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricStatProperty")
    @Jsii.Proxy(MetricStatProperty.Jsii$Proxy.class)
    public interface MetricStatProperty extends JsiiSerializable {

        /**
         * The metric to return, including the metric name, namespace, and dimensions.
         */
        @NotNull
        Object getMetric();

        /**
         * The granularity of the returned data points.
         */
        @NotNull
        Number getPeriod();

        /**
         * The statistic to return.
         */
        @NotNull
        String getStat();

        /**
         * The unit to use for the returned data points.
         */
        @Nullable
        default String getUnit() {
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
        public static final class Builder implements software.amazon.jsii.Builder<MetricStatProperty> {
            /**
             * Holds an IResolvable or a MetricProperty, whichever overload ran last.
             */
            Object metric;
            Number period;
            String stat;
            String unit;

            /**
             * Sets the value of {@link MetricStatProperty#getMetric}
             * @param metric The metric to return, including the metric name, namespace, and dimensions. This parameter is required.
             * @return this
             */
            public Builder metric(final IResolvable metric) {
                this.metric = metric;
                return this;
            }

            /**
             * Sets the value of {@link MetricStatProperty#getMetric}
             * @param metric The metric to return, including the metric name, namespace, and dimensions. This parameter is required.
             * @return this
             */
            public Builder metric(final MetricProperty metric) {
                this.metric = metric;
                return this;
            }

            /**
             * Sets the value of {@link MetricStatProperty#getPeriod}
             * @param period The granularity of the returned data points. This parameter is required.
             * @return this
             */
            public Builder period(final Number period) {
                this.period = period;
                return this;
            }

            /**
             * Sets the value of {@link MetricStatProperty#getStat}
             * @param stat The statistic to return. This parameter is required.
             * @return this
             */
            public Builder stat(final String stat) {
                this.stat = stat;
                return this;
            }

            /**
             * Sets the value of {@link MetricStatProperty#getUnit}
             * @param unit The unit to use for the returned data points.
             * @return this
             */
            public Builder unit(final String unit) {
                this.unit = unit;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link MetricStatProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public MetricStatProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link MetricStatProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements MetricStatProperty {
            private final Object metric;
            private final Number period;
            private final String stat;
            private final String unit;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.metric = Kernel.get(this, "metric", NativeType.forClass(Object.class));
                this.period = Kernel.get(this, "period", NativeType.forClass(Number.class));
                this.stat = Kernel.get(this, "stat", NativeType.forClass(String.class));
                this.unit = Kernel.get(this, "unit", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(InitializationMode.JSII);
                // The three required fields are checked in the order metric, period, stat. The
                // first one missing decides the exception message, and unit may stay null.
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
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                data.set("metric", om.valueToTree(this.getMetric()));
                // The period is turned into a JSON number of its boxed type. An Integer 60 becomes
                // 60 while a Double 60.0 becomes 60.0.
                data.set("period", om.valueToTree(this.getPeriod()));
                data.set("stat", om.valueToTree(this.getStat()));

                if (this.getUnit() != null) {
                    data.set("unit", om.valueToTree(this.getUnit()));
                }

                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.MetricStatProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                if (!this.metric.equals(that.metric)) return false;
                // The same Number rule applies here: an Integer 300 and a Long 300L for the period
                // make two otherwise identical structs unequal.
                if (!this.period.equals(that.period)) return false;
                if (!this.stat.equals(that.stat)) return false;
                return this.unit != null ? this.unit.equals(that.unit) : that.unit == null;
            }

            @Override
            public final int hashCode() {
                // metric, period and stat hash without null guards, and unit adds 0 when null.
                int result = this.metric.hashCode();
                result = 31 * result + (this.period.hashCode());
                result = 31 * result + (this.stat.hashCode());
                result = 31 * result + (this.unit != null ? this.unit.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * <code>RangeProperty</code>.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.RangeProperty")
    @Jsii.Proxy(RangeProperty.Jsii$Proxy.class)
    public interface RangeProperty extends JsiiSerializable {

        /**
         * <code>AWS::CloudWatch::AnomalyDetector.Range.EndTime</code>.
         */
        @NotNull
        String getEndTime();

        /**
         * <code>AWS::CloudWatch::AnomalyDetector.Range.StartTime</code>.
         */
        @NotNull
        String getStartTime();

        /**
         * @return a {@link Builder} of {@link RangeProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link RangeProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<RangeProperty> {
            String endTime;
            String startTime;

            /**
             * Sets the value of {@link RangeProperty#getEndTime}
             * @param endTime <code>AWS::CloudWatch::AnomalyDetector.Range.EndTime</code>. This parameter is required.
             * @return this
             */
            public Builder endTime(final String endTime) {
                this.endTime = endTime;
                return this;
            }

            /**
             * Sets the value of {@link RangeProperty#getStartTime}
             * @param startTime <code>AWS::CloudWatch::AnomalyDetector.Range.StartTime</code>. This parameter is required.
             * @return this
             */
            public Builder startTime(final String startTime) {
                this.startTime = startTime;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link RangeProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public RangeProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link RangeProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements RangeProperty {
            private final String endTime;
            private final String startTime;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.endTime = Kernel.get(this, "endTime", NativeType.forClass(String.class));
                this.startTime = Kernel.get(this, "startTime", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(InitializationMode.JSII);
                // Both times are kept as the given strings. Nothing here parses them or checks
                // that the start comes before the end, and endTime is the one reported when both
                // are missing.
                this.endTime = Objects.requireNonNull(builder.endTime, "endTime is required");
                this.startTime = Objects.requireNonNull(builder.startTime, "startTime is required");
            }

            @Override
            public final String getEndTime() {
                return this.endTime;
            }

            @Override
            public final String getStartTime() {
                return this.startTime;
            }

            @Override
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                data.set("endTime", om.valueToTree(this.getEndTime()));
                data.set("startTime", om.valueToTree(this.getStartTime()));

                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.RangeProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                // endTime is compared first, then startTime. Both are plain string equality, so
                // "2020-01-01T00:00" and "2020-01-01T00:00:00" differ.
                if (!this.endTime.equals(that.endTime)) return false;
                return this.startTime.equals(that.startTime);
            }

            @Override
            public final int hashCode() {
                // For endTime "a" and startTime "b" the hash is 31 * 97 + 98 = 3105.
                int result = this.endTime.hashCode();
                result = 31 * result + (this.startTime.hashCode());
                return result;
            }
        }
    }

    /**
     * A single metric anomaly detector to be created.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.SingleMetricAnomalyDetectorProperty")
    @Jsii.Proxy(SingleMetricAnomalyDetectorProperty.Jsii$Proxy.class)
    public interface SingleMetricAnomalyDetectorProperty extends JsiiSerializable {

        /**
         * The dimensions to be passed on to Cloudwatch.
         */
        @Nullable
        default Object getDimensions() {
            return null;
        }

        /**
         * The metric name to be passed on to Cloudwatch.
         */
        @Nullable
        default String getMetricName() {
            return null;
        }

        /**
         * The namespace to be passed on to Cloudwatch.
         */
        @Nullable
        default String getNamespace() {
            return null;
        }

        /**
         * The stat to be passed on to Cloudwatch.
         */
        @Nullable
        default String getStat() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link SingleMetricAnomalyDetectorProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link SingleMetricAnomalyDetectorProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<SingleMetricAnomalyDetectorProperty> {
            /**
             * Holds either an IResolvable or a List, whichever dimensions overload ran last.
             */
            Object dimensions;
            String metricName;
            String namespace;
            String stat;

            /**
             * Sets the value of {@link SingleMetricAnomalyDetectorProperty#getDimensions}
             * @param dimensions The dimensions to be passed on to Cloudwatch.
             * @return this
             */
            public Builder dimensions(final IResolvable dimensions) {
                this.dimensions = dimensions;
                return this;
            }

            /**
             * Sets the value of {@link SingleMetricAnomalyDetectorProperty#getDimensions}
             * @param dimensions The dimensions to be passed on to Cloudwatch.
             * @return this
             */
            public Builder dimensions(final List<? extends Object> dimensions) {
                this.dimensions = dimensions;
                return this;
            }

            /**
             * Sets the value of {@link SingleMetricAnomalyDetectorProperty#getMetricName}
             * @param metricName The metric name to be passed on to Cloudwatch.
             * @return this
             */
            public Builder metricName(final String metricName) {
                this.metricName = metricName;
                return this;
            }

            /**
             * Sets the value of {@link SingleMetricAnomalyDetectorProperty#getNamespace}
             * @param namespace The namespace to be passed on to Cloudwatch.
             * @return this
             */
            public Builder namespace(final String namespace) {
                this.namespace = namespace;
                return this;
            }

            /**
             * Sets the value of {@link SingleMetricAnomalyDetectorProperty#getStat}
             * @param stat The stat to be passed on to Cloudwatch.
             * @return this
             */
            public Builder stat(final String stat) {
                this.stat = stat;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link SingleMetricAnomalyDetectorProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public SingleMetricAnomalyDetectorProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link SingleMetricAnomalyDetectorProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements SingleMetricAnomalyDetectorProperty {
            private final Object dimensions;
            private final String metricName;
            private final String namespace;
            private final String stat;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.dimensions = Kernel.get(this, "dimensions", NativeType.forClass(Object.class));
                this.metricName = Kernel.get(this, "metricName", NativeType.forClass(String.class));
                this.namespace = Kernel.get(this, "namespace", NativeType.forClass(String.class));
                this.stat = Kernel.get(this, "stat", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(InitializationMode.JSII);
                // All four fields are optional. An empty builder gives a struct whose serialised
                // data is an empty object.
                this.dimensions = builder.dimensions;
                this.metricName = builder.metricName;
                this.namespace = builder.namespace;
                this.stat = builder.stat;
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
            public final String getStat() {
                return this.stat;
            }

            @Override
            public JsonNode $jsii$toJson() {
                ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                ObjectNode data = JsonNodeFactory.instance.objectNode();

                if (this.getDimensions() != null) {
                    data.set("dimensions", om.valueToTree(this.getDimensions()));
                }

                if (this.getMetricName() != null) {
                    data.set("metricName", om.valueToTree(this.getMetricName()));
                }

                if (this.getNamespace() != null) {
                    data.set("namespace", om.valueToTree(this.getNamespace()));
                }

                if (this.getStat() != null) {
                    data.set("stat", om.valueToTree(this.getStat()));
                }

                ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.CfnAnomalyDetector.SingleMetricAnomalyDetectorProperty"));
                struct.set("data", data);

                ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Jsii$Proxy that = (Jsii$Proxy) o;

                // All four fields are optional and compare null-safely. Two empty structs are
                // equal.
                if (this.dimensions != null ? !this.dimensions.equals(that.dimensions) : that.dimensions != null) return false;
                if (this.metricName != null ? !this.metricName.equals(that.metricName) : that.metricName != null) return false;
                if (this.namespace != null ? !this.namespace.equals(that.namespace) : that.namespace != null) return false;
                return this.stat != null ? this.stat.equals(that.stat) : that.stat == null;
            }

            @Override
            public final int hashCode() {
                // With every field null the hash is 0.
                int result = this.dimensions != null ? this.dimensions.hashCode() : 0;
                result = 31 * result + (this.metricName != null ? this.metricName.hashCode() : 0);
                result = 31 * result + (this.namespace != null ? this.namespace.hashCode() : 0);
                result = 31 * result + (this.stat != null ? this.stat.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.services.cloudwatch.CfnAnomalyDetector}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<CfnAnomalyDetector> {
        private final Construct scope;
        private final String id;
        /**
         * Stays null until a property setter is called.
         */
        private CfnAnomalyDetectorProps.Builder props;

        /**
         * @return a new {@link Builder} for the given scope and id.
         * @param scope The scope in which to define this construct.
         * @param id The scoped construct ID.
         */
        public static Builder create(final Construct scope, final String id) {
            // No argument is validated at this point. A null scope or id only fails later, in
            // build().
            return new Builder(scope, id);
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getConfiguration}
         * @param configuration <code>AWS::CloudWatch::AnomalyDetector.Configuration</code>.
         * @return {@code this}
         */
        public Builder configuration(final IResolvable configuration) {
            this.props().configuration(configuration);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getConfiguration}
         * @param configuration <code>AWS::CloudWatch::AnomalyDetector.Configuration</code>.
         * @return {@code this}
         */
        public Builder configuration(final ConfigurationProperty configuration) {
            this.props().configuration(configuration);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getDimensions}
         * @param dimensions <code>AWS::CloudWatch::AnomalyDetector.Dimensions</code>.
         * @return {@code this}
         */
        public Builder dimensions(final IResolvable dimensions) {
            this.props().dimensions(dimensions);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getDimensions}
         * @param dimensions <code>AWS::CloudWatch::AnomalyDetector.Dimensions</code>.
         * @return {@code this}
         */
        public Builder dimensions(final List<? extends Object> dimensions) {
            // The list goes to the props builder unchecked. An element check happens only if a
            // setter such as setDimensions is used later.
            this.props().dimensions(dimensions);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getMetricMathAnomalyDetector}
         * @param metricMathAnomalyDetector <code>AWS::CloudWatch::AnomalyDetector.MetricMathAnomalyDetector</code>.
         * @return {@code this}
         */
        public Builder metricMathAnomalyDetector(final IResolvable metricMathAnomalyDetector) {
            this.props().metricMathAnomalyDetector(metricMathAnomalyDetector);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getMetricMathAnomalyDetector}
         * @param metricMathAnomalyDetector <code>AWS::CloudWatch::AnomalyDetector.MetricMathAnomalyDetector</code>.
         * @return {@code this}
         */
        public Builder metricMathAnomalyDetector(final MetricMathAnomalyDetectorProperty metricMathAnomalyDetector) {
            this.props().metricMathAnomalyDetector(metricMathAnomalyDetector);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getMetricName}
         * @param metricName <code>AWS::CloudWatch::AnomalyDetector.MetricName</code>.
         * @return {@code this}
         */
        public Builder metricName(final String metricName) {
            this.props().metricName(metricName);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getNamespace}
         * @param namespace <code>AWS::CloudWatch::AnomalyDetector.Namespace</code>.
         * @return {@code this}
         */
        public Builder namespace(final String namespace) {
            this.props().namespace(namespace);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getSingleMetricAnomalyDetector}
         * @param singleMetricAnomalyDetector <code>AWS::CloudWatch::AnomalyDetector.SingleMetricAnomalyDetector</code>.
         * @return {@code this}
         */
        public Builder singleMetricAnomalyDetector(final IResolvable singleMetricAnomalyDetector) {
            this.props().singleMetricAnomalyDetector(singleMetricAnomalyDetector);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getSingleMetricAnomalyDetector}
         * @param singleMetricAnomalyDetector <code>AWS::CloudWatch::AnomalyDetector.SingleMetricAnomalyDetector</code>.
         * @return {@code this}
         */
        public Builder singleMetricAnomalyDetector(final SingleMetricAnomalyDetectorProperty singleMetricAnomalyDetector) {
            this.props().singleMetricAnomalyDetector(singleMetricAnomalyDetector);
            return this;
        }

        /**
         * Sets the value of {@link CfnAnomalyDetectorProps#getStat}
         * @param stat <code>AWS::CloudWatch::AnomalyDetector.Stat</code>.
         * @return {@code this}
         */
        public Builder stat(final String stat) {
            this.props().stat(stat);
            return this;
        }

        /**
         * Builder
         * @param scope The scope in which to define this construct.
         * @param id The scoped construct ID.
         */
        private Builder(final Construct scope, final String id) {
            // scope and id are fixed when the builder is created. Only the properties can change
            // afterwards.
            this.scope = scope;
            this.id = id;
        }

        private CfnAnomalyDetectorProps.Builder props() {
            // The props builder is created on the first setter call only. If no setter was ever
            // called, build() passes null props to the construct.
            if (this.props == null) {
                this.props = new CfnAnomalyDetectorProps.Builder();
            }
            return this.props;
        }

        /**
         * @returns a newly built instance of {@link software.amazon.awscdk.services.cloudwatch.CfnAnomalyDetector}.
         */
        @Override
        public software.amazon.awscdk.services.cloudwatch.CfnAnomalyDetector build() {
            // Each build() call builds the props anew and creates a new construct under the same
            // scope and id. The scope and id are null-checked only now, by the constructor, so a
            // null given to create() fails here with a NullPointerException.
            return new software.amazon.awscdk.services.cloudwatch.CfnAnomalyDetector(
                this.scope,
                this.id,
                this.props != null ? this.props.build() : null
            );
        }
    }
}
