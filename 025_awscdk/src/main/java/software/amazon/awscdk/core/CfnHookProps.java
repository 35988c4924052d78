package software.amazon.awscdk.core;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for defining a `AWS::CloudFormation::Hook`.
 * <p>
 * The AWS::CloudFormation::Hook resource sets the configuration data for a registered hook. Hooks are used to  to implement custom logic that you can "plugin" to various CloudFormation workflows. You can use the hook extension point to invoke authoring Lambda functions to implement compliance checks before resources are created, modified or deleted by a CloudFormation stack. While a stack is invoking a hook, it pauses the stack operation and waits for the hook to signal CloudFormation of its status upon completion of the invocation.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/core.CfnHookProps")
@Jsii.Proxy(CfnHookProps.Jsii$Proxy.class)
public interface CfnHookProps extends JsiiSerializable {

    /**
     * The resource type name for the private extension point.
     */
    @NotNull String getType();

    /**
     * Resource properties for this extension point.
     */
    default @Nullable Map<String, Object> getProperties() {
        // Optional. When left unset, the key is omitted from the serialized struct.
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnHookProps}
     */
    static Builder builder() {
        return new Builder();
    }
    /**
     * A builder for {@link CfnHookProps}
     */
    final class Builder implements software.amazon.jsii.Builder<CfnHookProps> {
        String type;
        /**
         * Holds the caller's map itself, not a copy. Changes the caller makes to that map later
         * also show in props built from it.
         */
        Map<String, Object> properties;

        /**
         * Sets the value of {@link CfnHookProps#getType}
         * @param type The resource type name for the private extension point. This parameter is required.
         * @return {@code this}
         */
        public Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * Sets the value of {@link CfnHookProps#getProperties}
         * @param properties Resource properties for this extension point.
         * @return {@code this}
         */
        public Builder properties(Map<String, ? extends Object> properties) {
            // The cast only widens the static type. The same map object is stored.
            this.properties = (Map<String, Object>) properties;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link CfnHookProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public CfnHookProps build() {
            // Throws NullPointerException if type() was never called.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnHookProps}
     */
    final class Jsii$Proxy extends JsiiObject implements CfnHookProps {
        private final String type;
        private final Map<String, Object> properties;

        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            this.type = Kernel.get(this, "type", NativeType.forClass(String.class));
            this.properties = Kernel.get(this, "properties", NativeType.mapOf(NativeType.forClass(Object.class)));
        }

        protected Jsii$Proxy(final Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // Because of this check, props made by a builder always have a non-null type.
            this.type = java.util.Objects.requireNonNull(builder.type, "type is required");
            // No copy is made. The built props share the map with the builder and with the caller.
            this.properties = builder.properties;
        }

        @Override
        public final String getType() {
            return this.type;
        }

        @Override
        public final Map<String, Object> getProperties() {
            return this.properties;
        }

        @Override
        @SuppressWarnings("unchecked")
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // Written unconditionally because type is required. Properties are added only when
            // non-null.
            data.set("type", om.valueToTree(this.getType()));
            if (this.getProperties() != null) {
                data.set("properties", om.valueToTree(this.getProperties()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // Must equal the fqn in the @Jsii annotation so the receiving side rebuilds the value
            // as this struct type.
            struct.set("fqn", om.valueToTree("@aws-cdk/core.CfnHookProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Compares exact classes, so another implementation of CfnHookProps is never equal to
            // this proxy.
            if (o == null || getClass() != o.getClass()) return false;

            final CfnHookProps.Jsii$Proxy that = (CfnHookProps.Jsii$Proxy) o;

            if (!type.equals(that.type)) return false;
            // Uses Map.equals, so entry order does not matter. Two null maps count as equal.
            return this.properties != null ? this.properties.equals(that.properties) : that.properties == null;
        }

        @Override
        public final int hashCode() {
            // Null properties count as 0 in the hash, which matches equals.
            int result = this.type.hashCode();
            result = 31 * result + (this.properties != null ? this.properties.hashCode() : 0);
            return result;
        }
    }
}
