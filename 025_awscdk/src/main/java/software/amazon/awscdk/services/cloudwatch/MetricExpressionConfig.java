package software.amazon.awscdk.services.cloudwatch;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.MetricExpressionConfig")
@Jsii.Proxy(MetricExpressionConfig.Jsii$Proxy.class)
public interface MetricExpressionConfig extends JsiiSerializable {

    /**
     * The three getters below have no default, so every implementation must supply them. The
     * builder path rejects null for each of them.
     */
    @NotNull String getExpression();

    @NotNull Number getPeriod();

    @NotNull Map<String, IMetric> getUsingMetrics();

    /**
     * 
     * @default - No search account
     */
    @Nullable default String getSearchAccount() {
        return null;
    }

    /**
     * 
     * @default - No search region
     */
    @Nullable default String getSearchRegion() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link MetricExpressionConfig}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link MetricExpressionConfig}
     */
    final class Builder implements software.amazon.jsii.Builder<MetricExpressionConfig> {
        String expression;
        Number period;
        Map<String, IMetric> usingMetrics;
        String searchAccount;
        String searchRegion;

        /**
         * Sets the value of {@link MetricExpressionConfig#getExpression}
         * @param expression the value to be set. This parameter is required.
         * @return {@code this}
         */
        public Builder expression(String expression) {
            this.expression = expression;
            return this;
        }

        /**
         * Sets the value of {@link MetricExpressionConfig#getPeriod}
         * @param period the value to be set. This parameter is required.
         * @return {@code this}
         */
        public Builder period(Number period) {
            this.period = period;
            return this;
        }

        /**
         * Sets the value of {@link MetricExpressionConfig#getUsingMetrics}
         * @param usingMetrics the value to be set. This parameter is required.
         * @return {@code this}
         */
        public Builder usingMetrics(Map<String, ? extends IMetric> usingMetrics) {
            // The cast only widens the declared value type. The map is kept by reference, not
            // copied, so the caller's later changes show through getUsingMetrics().
            this.usingMetrics = (Map<String, IMetric>)usingMetrics;
            return this;
        }

        /**
         * Sets the value of {@link MetricExpressionConfig#getSearchAccount}
         * @param searchAccount the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public Builder searchAccount(String searchAccount) {
            this.searchAccount = searchAccount;
            return this;
        }

        /**
         * Sets the value of {@link MetricExpressionConfig#getSearchRegion}
         * @param searchRegion the value to be set. This parameter is optional.
         * @return {@code this}
         */
        public Builder searchRegion(String searchRegion) {
            this.searchRegion = searchRegion;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link MetricExpressionConfig}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public MetricExpressionConfig build() {
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link MetricExpressionConfig}
     */
    final class Jsii$Proxy extends JsiiObject implements MetricExpressionConfig {
        private final String expression;
        private final Number period;
        private final Map<String, IMetric> usingMetrics;
        private final String searchAccount;
        private final String searchRegion;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Each property is fetched once and cached in a final field, and no null check is
            // applied on this path.
            super(objRef);
            this.expression = Kernel.get(this, "expression", NativeType.forClass(String.class));
            this.period = Kernel.get(this, "period", NativeType.forClass(Number.class));
            this.usingMetrics = Kernel.get(this, "usingMetrics", NativeType.mapOf(NativeType.forClass(IMetric.class)));
            this.searchAccount = Kernel.get(this, "searchAccount", NativeType.forClass(String.class));
            this.searchRegion = Kernel.get(this, "searchRegion", NativeType.forClass(String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // expression, period and usingMetrics are required. An empty usingMetrics map passes,
            // since only null is rejected.
            super(JsiiObject.InitializationMode.JSII);
            this.expression = Objects.requireNonNull(builder.expression, "expression is required");
            this.period = Objects.requireNonNull(builder.period, "period is required");
            this.usingMetrics = Objects.requireNonNull(builder.usingMetrics, "usingMetrics is required");
            this.searchAccount = builder.searchAccount;
            this.searchRegion = builder.searchRegion;
        }

        @Override
        public final String getExpression() {
            return this.expression;
        }

        @Override
        public final Number getPeriod() {
            return this.period;
        }

        @Override
        public final Map<String, IMetric> getUsingMetrics() {
            return this.usingMetrics;
        }

        @Override
        public final String getSearchAccount() {
            return this.searchAccount;
        }

        @Override
        public final String getSearchRegion() {
            return this.searchRegion;
        }

        @Override
        public JsonNode $jsii$toJson() {
            ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            ObjectNode data = JsonNodeFactory.instance.objectNode();
            data.set("expression", om.valueToTree(this.getExpression()));
            data.set("period", om.valueToTree(this.getPeriod()));
            // usingMetrics is always written, even when empty. The two search properties appear
            // only when set, so an unset one is an absent key rather than a JSON null.
            data.set("usingMetrics", om.valueToTree(this.getUsingMetrics()));
            if (this.getSearchAccount() != null) {
                data.set("searchAccount", om.valueToTree(this.getSearchAccount()));
            }
            if (this.getSearchRegion() != null) {
                data.set("searchRegion", om.valueToTree(this.getSearchRegion()));
            }
            ObjectNode struct = JsonNodeFactory.instance.objectNode();
            // This fqn must match the one in the @Jsii annotation on this interface.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.MetricExpressionConfig"));
            struct.set("data", data);
            ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);
            return obj;
        }

        /**
         * Classes are compared, so another implementation of MetricExpressionConfig with equal
         * values is never equal to this proxy.
         */
        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (!expression.equals(that.expression)) return false;
            // Number.equals is type-sensitive, so a period of 300 (Integer) does not equal 300.0
            // (Double).
            if (!period.equals(that.period)) return false;
            // Map.equals compares entries regardless of insertion order. Whether two metrics match
            // is decided by their own equals.
            if (!usingMetrics.equals(that.usingMetrics)) return false;
            if (this.searchAccount != null ? !this.searchAccount.equals(that.searchAccount) : that.searchAccount != null) return false;
            return this.searchRegion != null ? this.searchRegion.equals(that.searchRegion) : that.searchRegion == null;
        }

        /**
         * This must stay consistent with equals. An empty usingMetrics map contributes 0, the same
         * as an unset search property.
         */
        @Override
        public final int hashCode() {
            int result = this.expression.hashCode();
            result = 31 * result + (this.period.hashCode());
            result = 31 * result + (this.usingMetrics.hashCode());
            result = 31 * result + (this.searchAccount != null ? this.searchAccount.hashCode() : 0);
            result = 31 * result + (this.searchRegion != null ? this.searchRegion.hashCode() : 0);
            return result;
        }
    }
}
