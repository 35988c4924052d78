package software.amazon.awscdk.services.cloudwatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;

/**
 * An annotation for a horizontal line in a graph.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-cloudwatch.HorizontalAnnotation")
@Jsii.Proxy(HorizontalAnnotation.Jsii$Proxy.class)
public interface HorizontalAnnotation extends software.amazon.jsii.JsiiSerializable {

    /**
     * The value of the line.
     * <p>
     * This is the constant to draw the line at.
     */
    @NotNull
    Number getValue();

    /**
     * The hex color code, prefixed with '#' (e.g. '#00ff00'), to show the line in.
     */
    @Nullable
    default java.lang.String getColor() {
        return null;
    }

    /**
     * Add shading above or below the horizontal annotation.
     */
    @Nullable
    default software.amazon.awscdk.services.cloudwatch.Shading getFill() {
        return null;
    }

    /**
     * Add a label for the value.
     */
    @Nullable
    default java.lang.String getLabel() {
        return null;
    }

    /**
     * Whether the annotation is visible.
     */
    @Nullable
    default Boolean getVisible() {
        return null;
    }

    /**
     * Returns a fresh builder. Only value must be set before build().
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link HorizontalAnnotation}
     */
    final class Builder implements software.amazon.jsii.Builder<HorizontalAnnotation> {

        Number value;

        java.lang.String color;

        software.amazon.awscdk.services.cloudwatch.Shading fill;

        java.lang.String label;

        Boolean visible;

        /**
         * @param value The value of the line. This is the constant to draw the line at.
         */
        public Builder value(Number value) {
            this.value = value;
            return this;
        }

        /**
         * @param color The hex color code, prefixed with &#39;#&#39; (e.g. &#39;#00ff00&#39;), to show the line in.
         */
        public Builder color(java.lang.String color) {
            // Stored as given; nothing here checks the '#'-prefixed hex format.
            this.color = color;
            return this;
        }

        /**
         * @param fill Add shading above or below the horizontal annotation.
         */
        public Builder fill(software.amazon.awscdk.services.cloudwatch.Shading fill) {
            this.fill = fill;
            return this;
        }

        /**
         * @param label Add a label for the value.
         */
        public Builder label(java.lang.String label) {
            this.label = label;
            return this;
        }

        /**
         * @param visible Whether the annotation is visible.
         */
        public Builder visible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link HorizontalAnnotation} created from the builder parameters
         */
        @Override
        public HorizontalAnnotation build() {
            // A missing value fails here, at build time, not when a setter is called.
            return new HorizontalAnnotation.Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link HorizontalAnnotation}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements HorizontalAnnotation {

        private final Number value;
        private final java.lang.String color;
        private final software.amazon.awscdk.services.cloudwatch.Shading fill;
        private final java.lang.String label;
        private final Boolean visible;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(software.amazon.jsii.JsiiObjectRef objRef) {
            super(objRef);
            // Each property is read once through Kernel.get and kept; later changes on the jsii
            // side are not seen.
            this.value = software.amazon.jsii.Kernel.get(this, "value", software.amazon.jsii.NativeType.forClass(Number.class));
            this.color = software.amazon.jsii.Kernel.get(this, "color", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.fill = software.amazon.jsii.Kernel.get(this, "fill", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudwatch.Shading.class));
            this.label = software.amazon.jsii.Kernel.get(this, "label", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.visible = software.amazon.jsii.Kernel.get(this, "visible", software.amazon.jsii.NativeType.forClass(Boolean.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link HorizontalAnnotation.Builder}.
         */
        protected Jsii$Proxy(final HorizontalAnnotation.Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // value is the one required property. build() throws NullPointerException with the
            // message "value is required" when it was never set. So every instance built this way
            // has a non-null value, which equals, hashCode and $jsii$toJson below depend on.
            this.value = java.util.Objects.requireNonNull(builder.value, "value is required");
            this.color = builder.color;
            this.fill = builder.fill;
            this.label = builder.label;
            this.visible = builder.visible;
        }

        @Override
        public final Number getValue() {
            return this.value;
        }

        @Override
        public final java.lang.String getColor() {
            return this.color;
        }

        @Override
        public final software.amazon.awscdk.services.cloudwatch.Shading getFill() {
            return this.fill;
        }

        @Override
        public final java.lang.String getLabel() {
            return this.label;
        }

        @Override
        public final Boolean getVisible() {
            return this.visible;
        }

        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;

            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // Written unconditionally, unlike the optional fields, so data always has a value key.
            data.set("value", om.valueToTree(this.getValue()));
            if (this.getColor() != null) {
                data.set("color", om.valueToTree(this.getColor()));
            }
            if (this.getFill() != null) {
                data.set("fill", om.valueToTree(this.getFill()));
            }
            if (this.getLabel() != null) {
                data.set("label", om.valueToTree(this.getLabel()));
            }
            if (this.getVisible() != null) {
                data.set("visible", om.valueToTree(this.getVisible()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-cloudwatch.HorizontalAnnotation"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Only another instance of this exact class can be equal.
            if (o == null || getClass() != o.getClass()) return false;

            final HorizontalAnnotation.Jsii$Proxy that = (HorizontalAnnotation.Jsii$Proxy) o;

            // There is no null branch for value, because it relies on the non-null guarantee
            // above. Number.equals also compares the boxed type, so Integer 5 and Double 5.0 are
            // unequal here.
            if (!value.equals(that.value)) return false;
            if (this.color != null ? !this.color.equals(that.color) : that.color != null) return false;
            if (this.fill != null ? !this.fill.equals(that.fill) : that.fill != null) return false;
            if (this.label != null ? !this.label.equals(that.label) : that.label != null) return false;
            return this.visible != null ? this.visible.equals(that.visible) : that.visible == null;
        }

        @Override
        public final int hashCode() {
            // Starts from value's hash with no null branch, for the same reason as equals. The
            // other fields follow as 31 * result + hash, with null counting as 0.
            int result = this.value.hashCode();
            result = 31 * result + (this.color != null ? this.color.hashCode() : 0);
            result = 31 * result + (this.fill != null ? this.fill.hashCode() : 0);
            result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
            result = 31 * result + (this.visible != null ? this.visible.hashCode() : 0);
            return result;
        }
    }
}
