package software.amazon.awscdk.services.cloudwatch;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.MetricConfig")
@Jsii.Proxy(MetricConfig.Jsii$Proxy.class)
public interface MetricConfig extends JsiiSerializable {

    /**
     * 
     * @default no math expression
     */
    @Nullable default MetricExpressionConfig getMathExpression() {
        return null;
    }

    /**
     * 
     * @default no generic metric
     */
    @Nullable default MetricStatConfig getMetricStat() {
        return null;
    }

    /**
     * Properties that will be attached to the region at rendering time.
     * 
     * @default no extra properties
     */
    @Nullable default Map<String, Object> getRenderingProperties() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link MetricConfig}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link MetricConfig}
     */
    final class Builder implements software.amazon.jsii.Builder<MetricConfig> {
        MetricExpressionConfig mathExpression;
        MetricStatConfig metricStat;
        Map<String, Object> renderingProperties;

        /**
         * Sets the value of {@link MetricConfig#getMathExpression}
         * @param mathExpression the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public Builder mathExpression(MetricExpressionConfig mathExpression) {
            this.mathExpression = mathExpression;
            return this;
        }

        /**
         * Sets the value of {@link MetricConfig#getMetricStat}
         * @param metricStat the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public Builder metricStat(MetricStatConfig metricStat) {
            this.metricStat = metricStat;
            return this;
        }

        /**
         * Sets the value of {@link MetricConfig#getRenderingProperties}
         * @param renderingProperties the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public Builder renderingProperties(Map<String, ? extends Object> renderingProperties) {
            // The cast only changes the declared value type. The map is kept by reference, so the
            // caller's later changes show through getRenderingProperties().
            this.renderingProperties = (Map<String, Object>)renderingProperties;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link MetricConfig}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public MetricConfig build() {
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link MetricConfig}
     */
    final class Jsii$Proxy extends JsiiObject implements MetricConfig {
        private final MetricExpressionConfig mathExpression;
        private final MetricStatConfig metricStat;
        private final Map<String, Object> renderingProperties;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Values are fetched once and cached. None is required, so nulls are kept as they
            // arrive.
            super(objRef);
            this.mathExpression = Kernel.get(this, "mathExpression", NativeType.forClass(MetricExpressionConfig.class));
            this.metricStat = Kernel.get(this, "metricStat", NativeType.forClass(MetricStatConfig.class));
            this.renderingProperties = Kernel.get(this, "renderingProperties", NativeType.mapOf(NativeType.forClass(Object.class)));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // No property is required, so build() never throws. An empty builder yields a struct
            // whose every getter returns null.
            super(JsiiObject.InitializationMode.JSII);
            this.mathExpression = builder.mathExpression;
            this.metricStat = builder.metricStat;
            this.renderingProperties = builder.renderingProperties;
        }

        @Override
        public final MetricExpressionConfig getMathExpression() {
            return this.mathExpression;
        }

        @Override
        public final MetricStatConfig getMetricStat() {
            return this.metricStat;
        }

        @Override
        public final Map<String, Object> getRenderingProperties() {
            return this.renderingProperties;
        }

        @Override
        public JsonNode $jsii$toJson() {
            ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            ObjectNode data = JsonNodeFactory.instance.objectNode();
            // Only set properties are written. With nothing set, data is an empty object inside
            // the usual $jsii.struct wrapper.
            if (this.getMathExpression() != null) {
                data.set("mathExpression", om.valueToTree(this.getMathExpression()));
            }
            if (this.getMetricStat() != null) {
                data.set("metricStat", om.valueToTree(this.getMetricStat()));
            }
            if (this.getRenderingProperties() != null) {
                data.set("renderingProperties", om.valueToTree(this.getRenderingProperties()));
            }
            ObjectNode struct = JsonNodeFactory.instance.objectNode();
            // This fqn must match the one in the @Jsii annotation on this interface.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.MetricConfig"));
            struct.set("data", data);
            ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);
            return obj;
        }

        /**
         * Classes are compared, so only another MetricConfig proxy can be equal. Every property
         * may be null, and null matches only null.
         */
        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (this.mathExpression != null ? !this.mathExpression.equals(that.mathExpression) : that.mathExpression != null) return false;
            if (this.metricStat != null ? !this.metricStat.equals(that.metricStat) : that.metricStat != null) return false;
            return this.renderingProperties != null ? this.renderingProperties.equals(that.renderingProperties) : that.renderingProperties == null;
        }

        /**
         * With every property null the hash is 0. A struct holding only an empty
         * renderingProperties map also hashes to 0 (31 * 0 + 0), so it collides with the all-null
         * struct, although equals tells them apart because null does not match an empty map.
         */
        @Override
        public final int hashCode() {
            int result = this.mathExpression != null ? this.mathExpression.hashCode() : 0;
            result = 31 * result + (this.metricStat != null ? this.metricStat.hashCode() : 0);
            result = 31 * result + (this.renderingProperties != null ? this.renderingProperties.hashCode() : 0);
            return result;
        }
    }
}
