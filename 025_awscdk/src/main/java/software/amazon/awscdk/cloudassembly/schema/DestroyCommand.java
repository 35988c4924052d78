/*
 * Describes a destroy command as an immutable value that can pass between Java and the jsii
 * runtime. It carries a nested DestroyOptions under args, plus the enabled, expectedMessage and
 * expectError properties whose getters come from the parent interfaces. The nested Builder
 * collects values through chained setters, and build copies them into a Jsii$Proxy. The jsii
 * runtime can instead build the proxy from an object reference, which reads each property through
 * Kernel.get. Unset properties stay null: $jsii$toJson leaves them out, while equals and hashCode
 * still compare them.
 */
package software.amazon.awscdk.cloudassembly.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * The fqn string is the name under which the jsii runtime knows this struct; it must match the fqn
 * written by $jsii$toJson. Jsii.Proxy names the class used to wrap values that come back from the
 * runtime.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/cloud-assembly-schema.DestroyCommand")
@Jsii.Proxy(DestroyCommand.Jsii$Proxy.class)
public interface DestroyCommand extends JsiiSerializable, CdkCommand {

    /**
     * args.
     */
    @Nullable
    default DestroyOptions getArgs() {
        // Returning null marks args as unset for any implementation that does not override this
        // getter, so serialisation leaves the key out.
        return null;
    }

    /**
     * @return a {@link Builder} of {@link DestroyCommand}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link DestroyCommand}.
     */
    final class Builder implements software.amazon.jsii.Builder<DestroyCommand> {
        /**
         * @param args args.
         * @return {@code this}
         */
        public Builder args(final DestroyOptions args) {
            this.args = args;
            return this;
        }

        /**
         * @param enabled enabled.
         * @return {@code this}
         */
        public Builder enabled(final Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * @param expectedMessage expectedMessage.
         * @return {@code this}
         */
        public Builder expectedMessage(final String expectedMessage) {
            this.expectedMessage = expectedMessage;
            return this;
        }

        /**
         * @param expectError expectError.
         * @return {@code this}
         */
        public Builder expectError(final Boolean expectError) {
            this.expectError = expectError;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a configured instance.
         */
        @Override
        public DestroyCommand build() {
            // Each build call makes a new proxy from the builder's current field values. Calling a
            // setter afterwards does not change an instance already built, but the same
            // DestroyOptions object is shared with it.
            return new Jsii$Proxy(this);
        }
        /**
         * Package-private so the proxy constructor can read the fields directly; any setter never
         * called leaves its field null.
         */
        DestroyOptions args;
        Boolean enabled;
        String expectedMessage;
        Boolean expectError;
    }

    /**
     * Internal implementation class for {@link DestroyCommand}.
     */
    final class Jsii$Proxy extends JsiiObject implements DestroyCommand {
        private final DestroyOptions args;
        private final Boolean enabled;
        private final String expectedMessage;
        private final Boolean expectError;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Each property is fetched from the runtime once, here, and kept in a final field, so
            // later getter calls do not go back to the kernel.
            super(objRef);
            this.args = Kernel.get(this, "args", NativeType.forClass(DestroyOptions.class));
            this.enabled = Kernel.get(this, "enabled", NativeType.forClass(Boolean.class));
            this.expectedMessage = Kernel.get(this, "expectedMessage", NativeType.forClass(String.class));
            this.expectError = Kernel.get(this, "expectError", NativeType.forClass(Boolean.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // This path calls no Kernel.get; all four values come straight from the builder,
            // including nulls for unset properties.
            super(JsiiObject.InitializationMode.JSII);
            this.args = builder.args;
            this.enabled = builder.enabled;
            this.expectedMessage = builder.expectedMessage;
            this.expectError = builder.expectError;
        }

        @Override
        public final DestroyOptions getArgs() {
            return this.args;
        }

        @Override
        public final Boolean getEnabled() {
            return this.enabled;
        }

        @Override
        public final String getExpectedMessage() {
            return this.expectedMessage;
        }

        @Override
        public final Boolean getExpectError() {
            return this.expectError;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;
            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // Null properties are skipped, so a command built with only enabled(true) produces
            // data holding just the key enabled.
            if (this.getArgs() != null) {
                data.set("args", om.valueToTree(this.getArgs()));
            }
            if (this.getEnabled() != null) {
                data.set("enabled", om.valueToTree(this.getEnabled()));
            }
            if (this.getExpectedMessage() != null) {
                data.set("expectedMessage", om.valueToTree(this.getExpectedMessage()));
            }
            if (this.getExpectError() != null) {
                data.set("expectError", om.valueToTree(this.getExpectError()));
            }

            // The data object is wrapped twice, as {"$jsii.struct": {"fqn": ..., "data": {...}}},
            // which tags it with the struct's type name for the runtime.
            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/cloud-assembly-schema.DestroyCommand"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Comparing exact classes means only another Jsii$Proxy can be equal, even if another
            // DestroyCommand implementation returns the same values.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (this.args != null ? !this.args.equals(that.args) : that.args != null) return false;
            if (this.enabled != null ? !this.enabled.equals(that.enabled) : that.enabled != null) return false;
            if (this.expectedMessage != null ? !this.expectedMessage.equals(that.expectedMessage) : that.expectedMessage != null) return false;
            return this.expectError != null ? this.expectError.equals(that.expectError) : that.expectError == null;
        }

        @Override
        public final int hashCode() {
            // Fields are folded in declaration order as result = 31 * result + hash, with 0 for
            // null. With only enabled = TRUE: 0, then 1231, then 38161, then 1182991.
            int result = this.args != null ? this.args.hashCode() : 0;
            result = 31 * result + (this.enabled != null ? this.enabled.hashCode() : 0);
            result = 31 * result + (this.expectedMessage != null ? this.expectedMessage.hashCode() : 0);
            result = 31 * result + (this.expectError != null ? this.expectError.hashCode() : 0);
            return result;
        }
    }
}
