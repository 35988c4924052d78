/*
 * Carries the answer to a security group lookup: a required group id string and a required Boolean
 * telling whether all outbound traffic is allowed. A caller fills the Builder and calls build(),
 * which hands both fields to the proxy. A proxy made from a kernel reference instead reads both
 * values once from the Kernel. The proxy returns the cached values, serializes them as a jsii
 * struct and compares them by value.
 */
package software.amazon.awscdk.cxapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Result of a security group context lookup.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cx-api.SecurityGroupContextResponse")
@Jsii.Proxy(SecurityGroupContextResponse.Jsii$Proxy.class)
public interface SecurityGroupContextResponse extends JsiiSerializable {

    /**
     * Boxed Boolean, so an unset value is null rather than false; the builder path refuses null.
     */
    @NotNull Boolean getAllowAllOutbound();

    @NotNull String getSecurityGroupId();

    static Builder builder() {
        return new Builder();
    }

    final class Builder implements software.amazon.jsii.Builder<SecurityGroupContextResponse> {
        /**
         * Unset fields stay null; build() fails instead of supplying defaults.
         */
        Boolean allowAllOutbound;
        String securityGroupId;

        public Builder allowAllOutbound( Boolean allowAllOutbound) {
            this.allowAllOutbound = allowAllOutbound;
            return this;
        }

        public Builder securityGroupId( String securityGroupId) {
            this.securityGroupId = securityGroupId;
            return this;
        }

        @Override
        public SecurityGroupContextResponse build() {
            // Throws NullPointerException naming the first unset field, with allowAllOutbound
            // checked before securityGroupId.
            return new Jsii$Proxy(this);
        }
    }

    final class Jsii$Proxy extends JsiiObject implements SecurityGroupContextResponse {
        private final Boolean allowAllOutbound;
        private final String securityGroupId;

        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Both values are fetched from the kernel during construction, so later getter calls
            // never reach the kernel.
            this.allowAllOutbound = Kernel.get(this, "allowAllOutbound", NativeType.forClass(Boolean.class));
            this.securityGroupId = Kernel.get(this, "securityGroupId", NativeType.forClass(String.class));
        }

        protected Jsii$Proxy(final SecurityGroupContextResponse.Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            this.allowAllOutbound = java.util.Objects.requireNonNull(builder.allowAllOutbound, "allowAllOutbound is required");
            this.securityGroupId = java.util.Objects.requireNonNull(builder.securityGroupId, "securityGroupId is required");
        }

        @Override
        public final Boolean getAllowAllOutbound() {
            return this.allowAllOutbound;
        }

        @Override
        public final String getSecurityGroupId() {
            return this.securityGroupId;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // valueToTree turns the Boolean into a JSON boolean and the id into a JSON string
            // inside the data object.
            data.set("allowAllOutbound", om.valueToTree(this.getAllowAllOutbound()));
            data.set("securityGroupId", om.valueToTree(this.getSecurityGroupId()));

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/cx-api.SecurityGroupContextResponse"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Only proxies of this exact class compare equal.
            if (o == null || getClass() != o.getClass()) return false;

            final SecurityGroupContextResponse.Jsii$Proxy that = (SecurityGroupContextResponse.Jsii$Proxy) o;

            // Boolean.equals compares values, so two separately boxed true values are still equal.
            if (!allowAllOutbound.equals(that.allowAllOutbound)) return false;
            return securityGroupId.equals(that.securityGroupId);
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode is 1231 for true and 1237 for false; with allowAllOutbound true and
            // an id hashing to 5 the result is 1231*31+5 = 38166.
            int result = this.allowAllOutbound.hashCode();
            result = 31 * result + (this.securityGroupId.hashCode());
            return result;
        }
    }
}
