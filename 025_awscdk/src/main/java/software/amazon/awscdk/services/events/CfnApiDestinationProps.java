package software.amazon.awscdk.services.events;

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
 * Properties for defining a {@link CfnApiDestination}.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-events.CfnApiDestinationProps")
@Jsii.Proxy(CfnApiDestinationProps.Jsii$Proxy.class)
public interface CfnApiDestinationProps extends JsiiSerializable {

    /**
     * The ARN of the connection to use for the API destination.
     */
    @NotNull String getConnectionArn();

    /**
     * The method to use for the request to the HTTP invocation endpoint.
     */
    @NotNull String getHttpMethod();

    /**
     * The URL to the HTTP invocation endpoint for the API destination.
     */
    @NotNull String getInvocationEndpoint();

    /**
     * The description for the API destination to create.
     */
    default @Nullable String getDescription() {
        // Optional getters default to null, so any implementation that overrides only the three
        // required getters is still valid. Null means "not set".
        return null;
    }

    /**
     * The maximum number of requests per second to send to the HTTP invocation endpoint.
     */
    default @Nullable Number getInvocationRateLimitPerSecond() {
        return null;
    }

    /**
     * A name for the API destination.
     */
    default @Nullable String getName() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnApiDestinationProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link CfnApiDestinationProps}
     */
    final class Builder implements software.amazon.jsii.Builder<CfnApiDestinationProps> {
        /**
         * These fields are package-private so the Jsii$Proxy constructor can read them directly.
         * Setters accept any value, including null, and nothing is checked until build().
         */
        String connectionArn;
        String httpMethod;
        String invocationEndpoint;
        String description;
        Number invocationRateLimitPerSecond;
        String name;

        /**
         * Sets the value of {@link CfnApiDestinationProps#getConnectionArn}
         * @param connectionArn The ARN of the connection to use for the API destination. This parameter is required.
         * @return {@code this}
         */
        public Builder connectionArn(String connectionArn) {
            this.connectionArn = connectionArn;
            return this;
        }

        /**
         * Sets the value of {@link CfnApiDestinationProps#getHttpMethod}
         * @param httpMethod The method to use for the request to the HTTP invocation endpoint. This parameter is required.
         * @return {@code this}
         */
        public Builder httpMethod(String httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        /**
         * Sets the value of {@link CfnApiDestinationProps#getInvocationEndpoint}
         * @param invocationEndpoint The URL to the HTTP invocation endpoint for the API destination. This parameter is required.
         * @return {@code this}
         */
        public Builder invocationEndpoint(String invocationEndpoint) {
            this.invocationEndpoint = invocationEndpoint;
            return this;
        }

        /**
         * Sets the value of {@link CfnApiDestinationProps#getDescription}
         * @param description The description for the API destination to create. This parameter is optional.
         * @return {@code this}
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Sets the value of {@link CfnApiDestinationProps#getInvocationRateLimitPerSecond}
         * @param invocationRateLimitPerSecond The maximum number of requests per second to send to the HTTP invocation endpoint. This parameter is optional.
         * @return {@code this}
         */
        public Builder invocationRateLimitPerSecond(Number invocationRateLimitPerSecond) {
            this.invocationRateLimitPerSecond = invocationRateLimitPerSecond;
            return this;
        }

        /**
         * Sets the value of {@link CfnApiDestinationProps#getName}
         * @param name A name for the API destination. This parameter is optional.
         * @return {@code this}
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Builds the {@link CfnApiDestinationProps}.
         *
         * @return a new instance of {@link CfnApiDestinationProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public CfnApiDestinationProps build() {
            // Each call takes a snapshot of the builder's current values into a new immutable
            // proxy, so one builder can be reused. It throws NullPointerException if
            // connectionArn, httpMethod or invocationEndpoint is still null.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnApiDestinationProps}
     */
    final class Jsii$Proxy extends JsiiObject implements CfnApiDestinationProps {
        private final String connectionArn;
        private final String httpMethod;
        private final String invocationEndpoint;
        private final String description;
        private final Number invocationRateLimitPerSecond;
        private final String name;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Each property is read once through Kernel.get and cached in a final field, so later
            // getter calls return this snapshot. No null check is applied on this path.
            super(objRef);
            this.connectionArn = Kernel.get(this, "connectionArn", NativeType.forClass(String.class));
            this.httpMethod = Kernel.get(this, "httpMethod", NativeType.forClass(String.class));
            this.invocationEndpoint = Kernel.get(this, "invocationEndpoint", NativeType.forClass(String.class));
            this.description = Kernel.get(this, "description", NativeType.forClass(String.class));
            this.invocationRateLimitPerSecond = Kernel.get(this, "invocationRateLimitPerSecond", NativeType.forClass(Number.class));
            this.name = Kernel.get(this, "name", NativeType.forClass(String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            // Required fields fail fast here, naming the missing one in the message. Optional
            // fields below are copied as they are, null included.
            this.connectionArn = Objects.requireNonNull(builder.connectionArn, "connectionArn is required");
            this.httpMethod = Objects.requireNonNull(builder.httpMethod, "httpMethod is required");
            this.invocationEndpoint = Objects.requireNonNull(builder.invocationEndpoint, "invocationEndpoint is required");
            this.description = builder.description;
            this.invocationRateLimitPerSecond = builder.invocationRateLimitPerSecond;
            this.name = builder.name;
        }

        @Override
        public final String getConnectionArn() {
            return this.connectionArn;
        }

        @Override
        public final String getHttpMethod() {
            return this.httpMethod;
        }

        @Override
        public final String getInvocationEndpoint() {
            return this.invocationEndpoint;
        }

        @Override
        public final String getDescription() {
            return this.description;
        }

        @Override
        public final Number getInvocationRateLimitPerSecond() {
            return this.invocationRateLimitPerSecond;
        }

        @Override
        public final String getName() {
            return this.name;
        }

        @Override
        @SuppressWarnings("unchecked")
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;
            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // Required keys are always written. Optional keys are left out when null rather than
            // written as JSON null, so "unset" and "null" look the same to the receiver.
            data.set("connectionArn", om.valueToTree(this.getConnectionArn()));
            data.set("httpMethod", om.valueToTree(this.getHttpMethod()));
            data.set("invocationEndpoint", om.valueToTree(this.getInvocationEndpoint()));
            if (this.getDescription() != null) {
                data.set("description", om.valueToTree(this.getDescription()));
            }
            if (this.getInvocationRateLimitPerSecond() != null) {
                data.set("invocationRateLimitPerSecond", om.valueToTree(this.getInvocationRateLimitPerSecond()));
            }
            if (this.getName() != null) {
                data.set("name", om.valueToTree(this.getName()));
            }

            // The result has the shape {"$jsii.struct": {"fqn": ..., "data": {...}}}. The fqn
            // string must match the one in the @Jsii annotation on this interface.
            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-events.CfnApiDestinationProps"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // This compares exact classes, so a proxy is never equal to another implementation of
            // the interface, even one with the same values.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // The required fields are dereferenced without a null check, which relies on the
            // builder path having rejected null.
            if (!connectionArn.equals(that.connectionArn)) return false;
            if (!httpMethod.equals(that.httpMethod)) return false;
            if (!invocationEndpoint.equals(that.invocationEndpoint)) return false;
            if (this.description != null ? !this.description.equals(that.description) : that.description != null) return false;
            // Number equality is type-sensitive. Integer 5 and Double 5.0 are not equal, so two
            // props holding the same rate in different boxed types differ.
            if (this.invocationRateLimitPerSecond != null ? !this.invocationRateLimitPerSecond.equals(that.invocationRateLimitPerSecond) : that.invocationRateLimitPerSecond != null) return false;
            return this.name != null ? this.name.equals(that.name) : that.name == null;
        }

        @Override
        public final int hashCode() {
            // Each step folds in one field as 31 * result + hash, and a null field adds 0. With
            // every optional field null, the result is (31 * (31 * h1 + h2) + h3) * 29791, where
            // 29791 = 31^3, with int overflow wrapping.
            int result = this.connectionArn.hashCode();
            result = 31 * result + (this.httpMethod.hashCode());
            result = 31 * result + (this.invocationEndpoint.hashCode());
            result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
            result = 31 * result + (this.invocationRateLimitPerSecond != null ? this.invocationRateLimitPerSecond.hashCode() : 0);
            result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
            return result;
        }
    }
}
