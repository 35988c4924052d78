/*
 * Describes one missing piece of context as a key, a provider string and a property map, all three
 * required. Values arrive in one of two ways. The Builder collects fields and build() hands them
 * to the proxy's builder constructor. Alternatively, a kernel object reference reaches the other
 * constructor, which reads each property once from the jsii Kernel. Either way, the proxy then
 * serves cached fields, serializes them as a tagged jsii struct, and compares and hashes by value.
 */
package software.amazon.awscdk.cxapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Represents a missing piece of context.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cx-api.MissingContext")
@Jsii.Proxy(MissingContext.Jsii$Proxy.class)
@Deprecated
public interface MissingContext extends JsiiSerializable {

    @Deprecated
    @NotNull String getKey();

    @Deprecated
    @NotNull Map<String, Object> getProps();

    @Deprecated
    @NotNull String getProvider();

    @Deprecated
    static Builder builder() {
        return new Builder();
    }

    @Deprecated
    final class Builder implements software.amazon.jsii.Builder<MissingContext> {
        /**
         * Builder fields stay null until their setter runs; nothing is validated until build().
         */
        String key;
        Map<String, Object> props;
        String provider;

        @Deprecated
        public Builder key( String key) {
            this.key = key;
            return this;
        }

        @Deprecated
        public Builder props( Map<String, ? extends Object> props) {
            // The unchecked cast keeps the caller's own map object rather than a copy, so later
            // changes to that map are visible through the built struct.
            this.props = (Map<String, Object>) props;
            return this;
        }

        @Deprecated
        public Builder provider( String provider) {
            this.provider = provider;
            return this;
        }

        @Override
        @Deprecated
        public MissingContext build() {
            // Throws NullPointerException here if key, props or provider was never set, checked in
            // that order.
            return new Jsii$Proxy(this);
        }
    }

    @Deprecated
    final class Jsii$Proxy extends JsiiObject implements MissingContext {
        private final String key;
        private final Map<String, Object> props;
        private final String provider;

        /**
         * Used for objects that live in the kernel: each property is fetched once here and cached,
         * so the getters below never call back into the kernel.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            this.key = Kernel.get(this, "key", NativeType.forClass(String.class));
            this.props = Kernel.get(this, "props", NativeType.mapOf(NativeType.forClass(Object.class)));
            this.provider = Kernel.get(this, "provider", NativeType.forClass(String.class));
        }

        protected Jsii$Proxy(final MissingContext.Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            // Each requireNonNull throws NullPointerException with a "<name> is required" message,
            // so a proxy built from a Builder never holds a null field.
            this.key = java.util.Objects.requireNonNull(builder.key, "key is required");
            this.props = java.util.Objects.requireNonNull(builder.props, "props is required");
            this.provider = java.util.Objects.requireNonNull(builder.provider, "provider is required");
        }

        @Override
        public final String getKey() {
            return this.key;
        }

        @Override
        public final Map<String, Object> getProps() {
            return this.props;
        }

        @Override
        public final String getProvider() {
            return this.provider;
        }

        @Override
        public JsonNode $jsii$toJson() {
            // Produces {"$jsii.struct": {"fqn": ..., "data": {key, props, provider}}}, the tagged
            // form that identifies the struct type by its fully qualified name alongside its field
            // values.
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            data.set("key", om.valueToTree(this.getKey()));
            data.set("props", om.valueToTree(this.getProps()));
            data.set("provider", om.valueToTree(this.getProvider()));

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/cx-api.MissingContext"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // The getClass test means only another proxy of this exact class can be equal; any
            // other implementation of the interface never is.
            if (o == null || getClass() != o.getClass()) return false;

            final MissingContext.Jsii$Proxy that = (MissingContext.Jsii$Proxy) o;

            if (!key.equals(that.key)) return false;
            if (!props.equals(that.props)) return false;
            return provider.equals(that.provider);
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier combination in field order: with field hashes 1, 2 and 3 the
            // result is (1*31+2)*31+3 = 1026.
            int result = this.key.hashCode();
            result = 31 * result + (this.props.hashCode());
            result = 31 * result + (this.provider.hashCode());
            return result;
        }
    }
}
