/*
 * Holds a single required map of strings to strings named libraries, and also implements the
 * schema package's RuntimeInfo interface, so one object serves as both types. The Builder collects
 * the map and build() passes it to the proxy, which rejects null. A proxy made from a kernel
 * reference instead reads the map once from the Kernel. The proxy serializes the map as a jsii
 * struct, and it compares and hashes by the map alone.
 */
package software.amazon.awscdk.cxapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Runtime library information, included in the cloud assembly.
 *
 * @deprecated use `RuntimeInfo` from `cloud-assembly-schema`
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cx-api.RuntimeInfo")
@Jsii.Proxy(RuntimeInfo.Jsii$Proxy.class)
@Deprecated
public interface RuntimeInfo extends JsiiSerializable, software.amazon.awscdk.cloudassembly.schema.RuntimeInfo {

    @Deprecated
    static Builder builder() {
        return new Builder();
    }

    @Deprecated
    final class Builder implements software.amazon.jsii.Builder<RuntimeInfo> {
        Map<String, String> libraries;

        /**
         * Keeps the caller's map reference without copying; a null here is only rejected later, in
         * build().
         */
        public Builder libraries( Map<String, String> libraries) {
            this.libraries = libraries;
            return this;
        }

        @Override
        @Deprecated
        public RuntimeInfo build() {
            // Throws NullPointerException with "libraries is required" if the map was never set.
            return new Jsii$Proxy(this);
        }
    }

    @Deprecated
    final class Jsii$Proxy extends JsiiObject implements RuntimeInfo {
        private final Map<String, String> libraries;

        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Read once from the kernel here; getLibraries returns this cached map from then on.
            this.libraries = Kernel.get(this, "libraries", NativeType.mapOf(NativeType.forClass(String.class)));
        }

        protected Jsii$Proxy(final RuntimeInfo.Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            this.libraries = java.util.Objects.requireNonNull(builder.libraries, "libraries is required");
        }

        @Override
        public final Map<String, String> getLibraries() {
            return this.libraries;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            data.set("libraries", om.valueToTree(this.getLibraries()));

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            // The struct is tagged with the cx-api name, not the schema package's, even though the
            // interface extends both types.
            struct.set("fqn", om.valueToTree("@aws-cdk/cx-api.RuntimeInfo"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Only another proxy of this exact class can be equal, not other implementations of
            // either interface.
            if (o == null || getClass() != o.getClass()) return false;

            final RuntimeInfo.Jsii$Proxy that = (RuntimeInfo.Jsii$Proxy) o;

            return this.libraries.equals(that.libraries);
        }

        @Override
        public final int hashCode() {
            // With a single field the hash is just the map's own hash, so proxies with equal maps
            // hash alike, matching equals.
            int result = this.libraries.hashCode();
            return result;
        }
    }
}
