package software.amazon.awscdk.services.cloudwatch;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * @stability deprecated
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.MetricAlarmConfig")
@Jsii.Proxy(MetricAlarmConfig.Jsii$Proxy.class)
@Deprecated
public interface MetricAlarmConfig extends JsiiSerializable {

    /**
     * 
     * @stability deprecated
     */
    @Deprecated
    @NotNull String getMetricName();

    /**
     * 
     * @stability deprecated
     */
    @Deprecated
    @NotNull String getNamespace();

    /**
     * 
     * @stability deprecated
     */
    @Deprecated
    @NotNull Number getPeriod();

    /**
     * 
     * @default no dimensions
     * @stability deprecated
     */
    @Deprecated
    @Nullable default List<Dimension> getDimensions() {
        // Unset optional properties report null. The proxy overrides these defaults with its
        // stored values.
        return null;
    }

    /**
     * 
     * @default undefined
     * @stability deprecated
     */
    @Deprecated
    @Nullable default String getExtendedStatistic() {
        return null;
    }

    /**
     * 
     * @stability deprecated
     */
    @Deprecated
    @Nullable default Statistic getStatistic() {
        return null;
    }

    /**
     * 
     * @default None
     * @stability deprecated
     */
    @Deprecated
    @Nullable default Unit getUnit() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link MetricAlarmConfig}
     * @stability deprecated
     */
    @Deprecated
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link MetricAlarmConfig}
     */
    @Deprecated
    final class Builder implements software.amazon.jsii.Builder<MetricAlarmConfig> {
        /**
         * These stay null until set. The required three are checked only when build() runs, not by
         * the setters.
         */
        String metricName;
        String namespace;
        Number period;
        List<Dimension> dimensions;
        String extendedStatistic;
        Statistic statistic;
        Unit unit;

        /**
         * Sets the value of {@link MetricAlarmConfig#getMetricName}
         * @param metricName the value to be set. This parameter is required.
         * @return {@code this}
         */
        @Deprecated
        public Builder metricName(String metricName) {
            this.metricName = metricName;
            return this;
        }

        /**
         * Sets the value of {@link MetricAlarmConfig#getNamespace}
         * @param namespace the value to be set. This parameter is required.
         * @return {@code this}
         */
        @Deprecated
        public Builder namespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        /**
         * Sets the value of {@link MetricAlarmConfig#getPeriod}
         * @param period the value to be set. This parameter is required.
         * @return {@code this}
         */
        @Deprecated
        public Builder period(Number period) {
            this.period = period;
            return this;
        }

        /**
         * Sets the value of {@link MetricAlarmConfig#getDimensions}
         * @param dimensions the value to be set. This parameter is optional.
         * @return {@code this}
         */
        @Deprecated
        public Builder dimensions(List<? extends Dimension> dimensions) {
            // The unchecked cast only widens the declared element type. The caller's list is kept
            // by reference, not copied, so later changes to it show through getDimensions() on any
            // struct already built from this builder.
            this.dimensions = (List<Dimension>)dimensions;
            return this;
        }

        /**
         * Sets the value of {@link MetricAlarmConfig#getExtendedStatistic}
         * @param extendedStatistic the value to be set. This parameter is optional.
         * @return {@code this}
         */
        @Deprecated
        public Builder extendedStatistic(String extendedStatistic) {
            this.extendedStatistic = extendedStatistic;
            return this;
        }

        /**
         * Sets the value of {@link MetricAlarmConfig#getStatistic}
         * @param statistic the value to be set. This parameter is optional.
         * @return {@code this}
         */
        @Deprecated
        public Builder statistic(Statistic statistic) {
            this.statistic = statistic;
            return this;
        }

        /**
         * Sets the value of {@link MetricAlarmConfig#getUnit}
         * @param unit the value to be set. This parameter is optional.
         * @return {@code this}
         */
        @Deprecated
        public Builder unit(Unit unit) {
            this.unit = unit;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link MetricAlarmConfig}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        @Deprecated
        public MetricAlarmConfig build() {
            // Each call creates a new instance from the builder's current values, so the builder
            // can be changed and reused afterwards. The dimensions list is the one exception: it
            // is shared by reference.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link MetricAlarmConfig}
     */
    @Deprecated
    final class Jsii$Proxy extends JsiiObject implements MetricAlarmConfig {
        private final String metricName;
        private final String namespace;
        private final Number period;
        private final List<Dimension> dimensions;
        private final String extendedStatistic;
        private final Statistic statistic;
        private final Unit unit;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Each property is fetched once here and cached in a final field, and no null check is
            // applied on this path.
            this.metricName = Kernel.get(this, "metricName", NativeType.forClass(String.class));
            this.namespace = Kernel.get(this, "namespace", NativeType.forClass(String.class));
            this.period = Kernel.get(this, "period", NativeType.forClass(Number.class));
            this.dimensions = Kernel.get(this, "dimensions", NativeType.listOf(NativeType.forClass(Dimension.class)));
            this.extendedStatistic = Kernel.get(this, "extendedStatistic", NativeType.forClass(String.class));
            this.statistic = Kernel.get(this, "statistic", NativeType.forClass(Statistic.class));
            this.unit = Kernel.get(this, "unit", NativeType.forClass(Unit.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            this.metricName = Objects.requireNonNull(builder.metricName, "metricName is required");
            this.namespace = Objects.requireNonNull(builder.namespace, "namespace is required");
            this.period = Objects.requireNonNull(builder.period, "period is required");
            this.dimensions = builder.dimensions;
            this.extendedStatistic = builder.extendedStatistic;
            this.statistic = builder.statistic;
            this.unit = builder.unit;
        }

        @Override
        public final String getMetricName() {
            // MetricAlarmConfig proxy. Builder path: the three required properties are checked
            // here. A missing one fails at build() with a NullPointerException naming it. That
            // lets equals and hashCode call methods on them without null checks. Optional
            // properties stay null when unset.
            return this.metricName;
        }

        @Override
        public final String getNamespace() {
            return this.namespace;
        }

        @Override
        public final Number getPeriod() {
            return this.period;
        }

        @Override
        public final List<Dimension> getDimensions() {
            return this.dimensions;
        }

        @Override
        public final String getExtendedStatistic() {
            return this.extendedStatistic;
        }

        @Override
        public final Statistic getStatistic() {
            return this.statistic;
        }

        @Override
        public final Unit getUnit() {
            return this.unit;
        }

        @Override
        public JsonNode $jsii$toJson() {
            ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            ObjectNode data = JsonNodeFactory.instance.objectNode();
            data.set("metricName", om.valueToTree(this.getMetricName()));
            data.set("namespace", om.valueToTree(this.getNamespace()));
            data.set("period", om.valueToTree(this.getPeriod()));
            // Optional properties are written only when set, so an unset one becomes an absent key
            // rather than a JSON null. The three required ones above are always written.
            if (this.getDimensions() != null) {
                data.set("dimensions", om.valueToTree(this.getDimensions()));
            }
            if (this.getExtendedStatistic() != null) {
                data.set("extendedStatistic", om.valueToTree(this.getExtendedStatistic()));
            }
            if (this.getStatistic() != null) {
                data.set("statistic", om.valueToTree(this.getStatistic()));
            }
            if (this.getUnit() != null) {
                data.set("unit", om.valueToTree(this.getUnit()));
            }
            // The payload is wrapped as {"$jsii.struct": {"fqn": ..., "data": ...}}. The fqn
            // string must match the one in the @Jsii annotation on this interface.
            ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.MetricAlarmConfig"));
            struct.set("data", data);
            ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);
            return obj;
        }

        /**
         * Equality is by value over all seven properties. Classes are compared, so another
         * implementation of MetricAlarmConfig holding the same values is never equal to this
         * proxy.
         */
        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (!metricName.equals(that.metricName)) return false;
            if (!namespace.equals(that.namespace)) return false;
            // Number.equals is type-sensitive. A period built from 60 (Integer) is not equal to
            // one built from 60.0 (Double), and their hash codes differ as well.
            if (!period.equals(that.period)) return false;
            // Each optional property may be null on either side, and null matches only null.
            if (this.dimensions != null ? !this.dimensions.equals(that.dimensions) : that.dimensions != null) return false;
            if (this.extendedStatistic != null ? !this.extendedStatistic.equals(that.extendedStatistic) : that.extendedStatistic != null) return false;
            if (this.statistic != null ? !this.statistic.equals(that.statistic) : that.statistic != null) return false;
            return this.unit != null ? this.unit.equals(that.unit) : that.unit == null;
        }

        /**
         * This must stay consistent with equals, so a property added there belongs here too. Each
         * step multiplies by 31 and adds the next hash, with 0 for an unset optional property.
         * Because of that, the same values placed in different properties give different results.
         */
        @Override
        public final int hashCode() {
            int result = this.metricName.hashCode();
            result = 31 * result + (this.namespace.hashCode());
            result = 31 * result + (this.period.hashCode());
            result = 31 * result + (this.dimensions != null ? this.dimensions.hashCode() : 0);
            result = 31 * result + (this.extendedStatistic != null ? this.extendedStatistic.hashCode() : 0);
            result = 31 * result + (this.statistic != null ? this.statistic.hashCode() : 0);
            result = 31 * result + (this.unit != null ? this.unit.hashCode() : 0);
            return result;
        }
    }
}
