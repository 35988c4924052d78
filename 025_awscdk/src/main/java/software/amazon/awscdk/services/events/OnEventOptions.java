package software.amazon.awscdk.services.events;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Options for adding an EventBridge targets to a rule.
 *
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-events.OnEventOptions")
@software.amazon.jsii.Jsii.Proxy(OnEventOptions.Jsii$Proxy.class)
public interface OnEventOptions extends JsiiSerializable {

    /**
     * A description of the rule's purpose.
     */
    @Nullable default java.lang.String getDescription() {
        // Every property of these options is optional and defaults to null.
        return null;
    }

    /**
     * Additional restrictions for the event to route to the specified target.
     *
     * The method that generates the rule probably imposes some type of event
     * filtering. The filtering implied by what you pass here is added
     * on top of that filtering.
     */
    @Nullable default software.amazon.awscdk.services.events.EventPattern getEventPattern() {
        return null;
    }

    /**
     * A name for the rule.
     */
    @Nullable default java.lang.String getRuleName() {
        return null;
    }

    /**
     * The target to register for the event.
     */
    @Nullable default software.amazon.awscdk.services.events.IRuleTarget getTarget() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link OnEventOptions}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link OnEventOptions}
     */
    final class Builder implements software.amazon.jsii.Builder<OnEventOptions> {
        java.lang.String description;
        software.amazon.awscdk.services.events.EventPattern eventPattern;
        java.lang.String ruleName;
        software.amazon.awscdk.services.events.IRuleTarget target;

        /**
         * Sets the value of {@link OnEventOptions#getDescription}
         * @param description A description of the rule's purpose.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder description(java.lang.String description) {
            this.description = description;
            return this;
        }

        /**
         * Sets the value of {@link OnEventOptions#getEventPattern}
         * @param eventPattern Additional restrictions for the event to route to the specified target. The method that generates the rule probably imposes some type of event filtering. The filtering implied by what you pass here is added on top of that filtering.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder eventPattern(software.amazon.awscdk.services.events.EventPattern eventPattern) {
            this.eventPattern = eventPattern;
            return this;
        }

        /**
         * Sets the value of {@link OnEventOptions#getRuleName}
         * @param ruleName A name for the rule.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder ruleName(java.lang.String ruleName) {
            this.ruleName = ruleName;
            return this;
        }

        /**
         * Sets the value of {@link OnEventOptions#getTarget}
         * @param target The target to register for the event.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder target(software.amazon.awscdk.services.events.IRuleTarget target) {
            this.target = target;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link OnEventOptions}
         */
        @Override
        public OnEventOptions build() {
            // Never throws for missing values, because nothing is required. An untouched builder
            // yields an object with all four values null.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link OnEventOptions}
     */
    final class Jsii$Proxy extends JsiiObject implements OnEventOptions {
        private final java.lang.String description;
        private final software.amazon.awscdk.services.events.EventPattern eventPattern;
        private final java.lang.String ruleName;
        private final software.amazon.awscdk.services.events.IRuleTarget target;

        /**
         * Wraps an existing kernel object. All four properties are read once and cached, so the
         * getters do not call the kernel again.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            this.description = Kernel.get(this, "description", NativeType.forClass(java.lang.String.class));
            this.eventPattern = Kernel.get(this, "eventPattern", NativeType.forClass(software.amazon.awscdk.services.events.EventPattern.class));
            this.ruleName = Kernel.get(this, "ruleName", NativeType.forClass(java.lang.String.class));
            this.target = Kernel.get(this, "target", NativeType.forClass(software.amazon.awscdk.services.events.IRuleTarget.class));
        }

        /**
         * Copies builder values without validation. Any of them may be null.
         */
        protected Jsii$Proxy(final OnEventOptions.Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.description = builder.description;
            this.eventPattern = builder.eventPattern;
            this.ruleName = builder.ruleName;
            this.target = builder.target;
        }

        @Override
        public final java.lang.String getDescription() {
            return this.description;
        }

        @Override
        public final software.amazon.awscdk.services.events.EventPattern getEventPattern() {
            return this.eventPattern;
        }

        @Override
        public final java.lang.String getRuleName() {
            return this.ruleName;
        }

        @Override
        public final software.amazon.awscdk.services.events.IRuleTarget getTarget() {
            return this.target;
        }

        @Override
        @SuppressWarnings("unchecked")
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            ObjectNode data =  new com.fasterxml.jackson.databind.node.ObjectNode(com.fasterxml.jackson.databind.node.JsonNodeFactory.instance);

            // Each key is written only when its value is non-null. An empty builder therefore
            // serializes with "data" set to {}.
            if (this.getDescription() != null) {
                data.set("description", om.valueToTree(this.getDescription()));
            }
            if (this.getEventPattern() != null) {
                data.set("eventPattern", om.valueToTree(this.getEventPattern()));
            }
            if (this.getRuleName() != null) {
                data.set("ruleName", om.valueToTree(this.getRuleName()));
            }
            if (this.getTarget() != null) {
                data.set("target", om.valueToTree(this.getTarget()));
            }

            ObjectNode struct =  new com.fasterxml.jackson.databind.node.ObjectNode(com.fasterxml.jackson.databind.node.JsonNodeFactory.instance);
            // Must match the fqn in the @Jsii annotation.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-events.OnEventOptions"));
            struct.set("data", data);

            ObjectNode obj =  new com.fasterxml.jackson.databind.node.ObjectNode(com.fasterxml.jackson.databind.node.JsonNodeFactory.instance);
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Exact class match means only another OnEventOptions.Jsii$Proxy can be equal.
            if (o == null || getClass() != o.getClass()) return false;

            OnEventOptions.Jsii$Proxy that = (OnEventOptions.Jsii$Proxy) o;

            // Null-safe comparisons: two nulls are equal, and null never equals a value.
            if (this.description != null ? !this.description.equals(that.description) : that.description != null) return false;
            if (this.eventPattern != null ? !this.eventPattern.equals(that.eventPattern) : that.eventPattern != null) return false;
            if (this.ruleName != null ? !this.ruleName.equals(that.ruleName) : that.ruleName != null) return false;
            return this.target != null ? this.target.equals(that.target) : that.target == null;
        }

        @Override
        public final int hashCode() {
            // A null field contributes 0, so an object with every value null hashes to 0.
            int result = this.description != null ? this.description.hashCode() : 0;
            result = 31 * result + (this.eventPattern != null ? this.eventPattern.hashCode() : 0);
            result = 31 * result + (this.ruleName != null ? this.ruleName.hashCode() : 0);
            result = 31 * result + (this.target != null ? this.target.hashCode() : 0);
            return result;
        }
    }
}
