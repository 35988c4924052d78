package software.amazon.awscdk.services.events;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.IResolvable;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for defining a {@link CfnConnection}.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-events.CfnConnectionProps")
@Jsii.Proxy(CfnConnectionProps.Jsii$Proxy.class)
public interface CfnConnectionProps extends JsiiSerializable {

    /**
     * The type of authorization to use for the connection.
     */
    @NotNull String getAuthorizationType();

    /**
     * The authorization parameters to use for the connection.
     */
    @NotNull Object getAuthParameters();

    /**
     * A description for the connection to create.
     */
    default @Nullable String getDescription() {
        // Null means no description, and the key is then left out of the serialized struct.
        return null;
    }

    /**
     * The name for the connection to create.
     */
    default @Nullable String getName() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link CfnConnectionProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link CfnConnectionProps}
     */
    final class Builder implements software.amazon.jsii.Builder<CfnConnectionProps> {
        /**
         * authParameters is held as Object. Through this builder it can only be set via the two
         * typed overloads below.
         */
        String authorizationType;
        Object authParameters;
        String description;
        String name;

        /**
         * Sets the value of {@link CfnConnectionProps#getAuthorizationType}
         * @param authorizationType The type of authorization to use for the connection. This parameter is required.
         * @return {@code this}
         */
        public Builder authorizationType(String authorizationType) {
            this.authorizationType = authorizationType;
            return this;
        }

        /**
         * Sets the value of {@link CfnConnectionProps#getAuthParameters}
         * @param authParameters The authorization parameters to use for the connection. This parameter is required.
         * @return {@code this}
         */
        public Builder authParameters(IResolvable authParameters) {
            // An IResolvable lets the value be resolved later rather than given as a concrete
            // struct. Both overloads write the same field, so the last call wins.
            this.authParameters = authParameters;
            return this;
        }

        /**
         * Sets the value of {@link CfnConnectionProps#getAuthParameters}
         * @param authParameters The authorization parameters to use for the connection. This parameter is required.
         * @return {@code this}
         */
        public Builder authParameters(CfnConnection.AuthParametersProperty authParameters) {
            // This overload stores the struct form. Calling it after the IResolvable overload
            // replaces the earlier value.
            this.authParameters = authParameters;
            return this;
        }

        /**
         * Sets the value of {@link CfnConnectionProps#getDescription}
         * @param description A description for the connection to create. This parameter is optional.
         * @return {@code this}
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * Sets the value of {@link CfnConnectionProps#getName}
         * @param name The name for the connection to create. This parameter is optional.
         * @return {@code this}
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Builds the {@link CfnConnectionProps}.
         *
         * @return a new instance of {@link CfnConnectionProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public CfnConnectionProps build() {
            // This fails with NullPointerException unless both authorizationType and
            // authParameters were set.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link CfnConnectionProps}
     */
    final class Jsii$Proxy extends JsiiObject implements CfnConnectionProps {
        private final String authorizationType;
        private final Object authParameters;
        private final String description;
        private final String name;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            this.authorizationType = Kernel.get(this, "authorizationType", NativeType.forClass(String.class));
            // authParameters comes back typed only as Object, so its concrete class depends on
            // what the jsii side returns. Nothing is null-checked here.
            this.authParameters = Kernel.get(this, "authParameters", NativeType.forClass(Object.class));
            this.description = Kernel.get(this, "description", NativeType.forClass(String.class));
            this.name = Kernel.get(this, "name", NativeType.forClass(String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            this.authorizationType = Objects.requireNonNull(builder.authorizationType, "authorizationType is required");
            // Both required fields are checked in declaration order, so a builder missing both
            // reports authorizationType first.
            this.authParameters = Objects.requireNonNull(builder.authParameters, "authParameters is required");
            this.description = builder.description;
            this.name = builder.name;
        }

        @Override
        public final String getAuthorizationType() {
            return this.authorizationType;
        }

        @Override
        public final Object getAuthParameters() {
            return this.authParameters;
        }

        @Override
        public final String getDescription() {
            return this.description;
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

            data.set("authorizationType", om.valueToTree(this.getAuthorizationType()));
            // authParameters is always serialized, whichever overload set it. Its JSON form
            // depends on the stored object's type.
            data.set("authParameters", om.valueToTree(this.getAuthParameters()));
            if (this.getDescription() != null) {
                data.set("description", om.valueToTree(this.getDescription()));
            }
            if (this.getName() != null) {
                data.set("name", om.valueToTree(this.getName()));
            }

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-events.CfnConnectionProps"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Equality requires the exact proxy class, so other implementations of the interface
            // never compare equal.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (!authorizationType.equals(that.authorizationType)) return false;
            // This relies on the stored authParameters object's equals. Equal content matches only
            // if that type defines value equality.
            if (!authParameters.equals(that.authParameters)) return false;
            if (this.description != null ? !this.description.equals(that.description) : that.description != null) return false;
            return this.name != null ? this.name.equals(that.name) : that.name == null;
        }

        @Override
        public final int hashCode() {
            // Null optional fields add 0. With only the required fields set, the result is (31 *
            // h(authorizationType) + h(authParameters)) * 961, where 961 = 31^2, with int overflow
            // wrapping.
            int result = this.authorizationType.hashCode();
            result = 31 * result + (this.authParameters.hashCode());
            result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
            result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
            return result;
        }
    }
}
