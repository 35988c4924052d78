package software.amazon.awscdk.cloudassembly.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Query for the availability zones of a VPC endpoint service.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cloud-assembly-schema.EndpointServiceAvailabilityZonesContextQuery")
@Jsii.Proxy(EndpointServiceAvailabilityZonesContextQuery.Jsii$Proxy.class)
public interface EndpointServiceAvailabilityZonesContextQuery extends JsiiSerializable {

    /**
     * Account of the VPC.
     */
    @NotNull
    String getAccount();

    /**
     * Region of the VPC.
     */
    @NotNull
    String getRegion();

    /**
     * Name of the VPC endpoint service to query.
     * <p>
     * This should always be the full endpoint service name.
     */
    @NotNull
    String getServiceName();

    /**
     * The ARN of an IAM role to assume to perform the context lookup.
     */
    @Nullable
    default String getLookupRoleArn() {
        // Returning null by default lets implementations omit the optional role, and serialization
        // then skips the key.
        return null;
    }

    /**
     * @return a {@link Builder} of {@link EndpointServiceAvailabilityZonesContextQuery}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link EndpointServiceAvailabilityZonesContextQuery}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<EndpointServiceAvailabilityZonesContextQuery> {
        String account;
        String region;
        String serviceName;
        String lookupRoleArn;

        /**
         * Account of the VPC.
         * This method is required.
         *
         * @return {@code this}
         * @param account Account of the VPC. This parameter is required.
         * @see EndpointServiceAvailabilityZonesContextQuery#getAccount
         */
        public Builder account(String account) {
            this.account = account;
            return this;
        }

        /**
         * Region of the VPC.
         * This method is required.
         *
         * @return {@code this}
         * @param region Region of the VPC. This parameter is required.
         * @see EndpointServiceAvailabilityZonesContextQuery#getRegion
         */
        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Name of the VPC endpoint service to query.
         * This method is required.
         *
         * @return {@code this}
         * @param serviceName Name of the VPC endpoint service to query. This parameter is required.
         * @see EndpointServiceAvailabilityZonesContextQuery#getServiceName
         */
        public Builder serviceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        /**
         * The ARN of an IAM role to assume to perform the context lookup.
         * This method is optional.
         *
         * @return {@code this}
         * @param lookupRoleArn The ARN of an IAM role to assume to perform the context lookup. This parameter is optional.
         * @see EndpointServiceAvailabilityZonesContextQuery#getLookupRoleArn
         */
        public Builder lookupRoleArn(String lookupRoleArn) {
            this.lookupRoleArn = lookupRoleArn;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link EndpointServiceAvailabilityZonesContextQuery}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public EndpointServiceAvailabilityZonesContextQuery build() {
            // Each call returns a new instance, so one builder can produce several independent
            // queries.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link EndpointServiceAvailabilityZonesContextQuery}
     */
    final class Jsii$Proxy extends JsiiObject implements EndpointServiceAvailabilityZonesContextQuery {
        private final String account;
        private final String region;
        private final String serviceName;
        private final String lookupRoleArn;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Values are read once from the kernel and cached, so later getter calls do not go
            // back to the kernel.
            this.account = Kernel.get(this, "account", NativeType.forClass(String.class));
            this.region = Kernel.get(this, "region", NativeType.forClass(String.class));
            this.serviceName = Kernel.get(this, "serviceName", NativeType.forClass(String.class));
            this.lookupRoleArn = Kernel.get(this, "lookupRoleArn", NativeType.forClass(String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final EndpointServiceAvailabilityZonesContextQuery.Builder builder) {
            // JSII mode creates the object on the kernel side from these literal values, unlike
            // the other constructor which wraps an existing reference.
            super(JsiiObject.InitializationMode.JSII);
            // Required fields are checked here, at build time, so a missing account, region or
            // serviceName fails with a NullPointerException naming the field instead of surfacing
            // later during serialization or comparison.
            this.account = Objects.requireNonNull(builder.account, "account is required");
            this.region = Objects.requireNonNull(builder.region, "region is required");
            this.serviceName = Objects.requireNonNull(builder.serviceName, "serviceName is required");
            // Not checked, because the lookup role is optional and null means none was given.
            this.lookupRoleArn = builder.lookupRoleArn;
        }

        @Override
        public final String getAccount() {
            return this.account;
        }

        @Override
        public final String getRegion() {
            return this.region;
        }

        @Override
        public final String getServiceName() {
            return this.serviceName;
        }

        @Override
        public final String getLookupRoleArn() {
            return this.lookupRoleArn;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            data.set("account", om.valueToTree(this.getAccount()));
            data.set("region", om.valueToTree(this.getRegion()));
            data.set("serviceName", om.valueToTree(this.getServiceName()));
            // The key is left out entirely when no role is set, rather than written as a JSON
            // null, so the serialized form of an unset optional matches its absence.
            if (this.getLookupRoleArn() != null) {
                data.set("lookupRoleArn", om.valueToTree(this.getLookupRoleArn()));
            }

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();

            // This name must match the fqn in the @Jsii annotation on the interface; a mismatch
            // would make the kernel treat the data as a different type.
            struct.set("fqn", om.valueToTree("@aws-cdk/cloud-assembly-schema.EndpointServiceAvailabilityZonesContextQuery"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();

            // The value is wrapped as {"$jsii.struct": {"fqn": ..., "data": {...}}} so the jsii
            // kernel can tell which struct type the data belongs to.
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Only proxies of exactly this class compare equal; another implementation of the
            // interface with the same values is not equal.
            if (o == null || getClass() != o.getClass()) return false;

            final EndpointServiceAvailabilityZonesContextQuery.Jsii$Proxy that = (EndpointServiceAvailabilityZonesContextQuery.Jsii$Proxy) o;

            if (!account.equals(that.account)) return false;
            if (!region.equals(that.region)) return false;
            if (!serviceName.equals(that.serviceName)) return false;
            // lookupRoleArn is the only field that may be null, so it is compared null-safely; the
            // three required fields are never null once built through either constructor path that
            // fills them.
            return this.lookupRoleArn != null ? this.lookupRoleArn.equals(that.lookupRoleArn) : that.lookupRoleArn == null;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier hash over the four fields in declaration order; it depends on
            // the required fields being non-null.
            int result = this.account.hashCode();
            result = 31 * result + (this.region.hashCode());
            result = 31 * result + (this.serviceName.hashCode());
            // A null lookupRoleArn contributes 0, so two instances equal under equals() always
            // produce the same hash.
            result = 31 * result + (this.lookupRoleArn != null ? this.lookupRoleArn.hashCode() : 0);
            return result;
        }
    }
}
