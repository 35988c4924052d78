package software.amazon.awscdk.services.logs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.services.iam.IRole;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for a Cross-account log group destination.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-logs.CrossAccountDestinationProps")
@Jsii.Proxy(CrossAccountDestinationProps.Jsii$Proxy.class)
public interface CrossAccountDestinationProps extends JsiiSerializable {

    /**
     * The IAM role to use when putting in the destination.
     */
    @NotNull IRole getRole();

    /**
     * The target Arn to send data to.
     */
    @NotNull String getTargetArn();

    /**
     * A custom name of this destination.
     */
    @Nullable default String getDestinationName() { return null; }

    /**
     * Returns a fresh, empty Builder. Nothing is checked until build() is called.
     */
    static Builder builder() {
        return new Builder();
    }
    /**
     * A builder for {@link CrossAccountDestinationProps}
     */
    public static final class Builder implements software.amazon.jsii.Builder<CrossAccountDestinationProps> {
        /**
         * These fields are package-private so that Jsii$Proxy(Builder) can read them directly. Any
         * field that is never set stays null.
         */
        IRole role;
        String targetArn;
        String destinationName;
        /**
         * Sets the value of {@link CrossAccountDestinationProps#getRole}
         * @param role The IAM role to use when putting in the destination. This parameter is required.
         * @return {@code this}
         */
        public Builder role(IRole role) { this.role = role; return this; }

        /**
         * Sets the value of {@link CrossAccountDestinationProps#getTargetArn}
         * @param targetArn The target Arn to send data to. This parameter is required.
         * @return {@code this}
         */
        public Builder targetArn(String targetArn) { this.targetArn = targetArn; return this; }

        /**
         * Sets the value of {@link CrossAccountDestinationProps#getDestinationName}
         * @param destinationName A custom name of this destination. This parameter is optional.
         * @return {@code this}
         */
        public Builder destinationName(String destinationName) { this.destinationName = destinationName; return this; }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link CrossAccountDestinationProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public CrossAccountDestinationProps build() {
            // Validation happens in the proxy constructor. A missing role or targetArn throws
            // NullPointerException there, while destinationName may stay null.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CrossAccountDestinationProps}
     */
    final class Jsii$Proxy extends JsiiObject implements CrossAccountDestinationProps {
        private final IRole role;
        private final String targetArn;
        private final String destinationName;

        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Each value is read from the kernel once, here, and cached in a final field. Later
            // reads never go back to the kernel.
            this.role = Kernel.get(this, "role", NativeType.forClass(IRole.class));
            this.targetArn = Kernel.get(this, "targetArn", NativeType.forClass(String.class));
            this.destinationName = Kernel.get(this, "destinationName", NativeType.forClass(String.class));
        }

        protected Jsii$Proxy(final Builder builder) {
            // In JSII mode no kernel object is created at this point. The values live only in
            // these Java fields until $jsii$toJson serializes them.
            super(JsiiObject.InitializationMode.JSII);
            // Role is checked before targetArn, so if both are missing the exception message names
            // role.
            this.role = Objects.requireNonNull(builder.role, "role is required");
            this.targetArn = Objects.requireNonNull(builder.targetArn, "targetArn is required");
            this.destinationName = builder.destinationName;
        }

        @Override
        public final IRole getRole() {
            return this.role;
        }

        @Override
        public final String getTargetArn() {
            return this.targetArn;
        }

        @Override
        public final String getDestinationName() {
            return this.destinationName;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            data.set("role", om.valueToTree(this.getRole()));
            data.set("targetArn", om.valueToTree(this.getTargetArn()));
            // A null destinationName is left out of the JSON entirely rather than written as a
            // null value.
            if (this.getDestinationName() != null) {
                data.set("destinationName", om.valueToTree(this.getDestinationName()));
            }

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            // The fqn tells the kernel which struct type the data belongs to. It must stay equal
            // to the fqn in the @Jsii annotation above.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-logs.CrossAccountDestinationProps"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // Role and targetArn are compared directly, because the builder path rejects null for
            // them. destinationName may be null on either side, so it gets the null-aware
            // comparison.
            if (!role.equals(that.role)) return false;
            if (!targetArn.equals(that.targetArn)) return false;
            return this.destinationName != null ? this.destinationName.equals(that.destinationName) : that.destinationName == null;
        }

        @Override
        public final int hashCode() {
            // This uses the same three fields as equals, so equal proxies hash alike. For example,
            // with destinationName null the result is 31 * (31 * role.hashCode() +
            // targetArn.hashCode()) + 0.
            int result = this.role.hashCode();
            result = 31 * result + (this.targetArn.hashCode());
            result = 31 * result + (this.destinationName != null ? this.destinationName.hashCode() : 0);
            return result;
        }
    }
}
