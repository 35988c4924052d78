package software.amazon.awscdk.services.s3;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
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
 * Specifies the inventory configuration of an S3 Bucket.
 */
@Jsii(module = software.amazon.awscdk.services.s3.$Module.class, fqn = "@aws-cdk/aws-s3.Inventory")
@Jsii.Proxy(Inventory.Jsii$Proxy.class)
public interface Inventory extends JsiiSerializable {

    /**
     * Destination of the inventory.
     */
    @NotNull InventoryDestination getDestination();

    /**
     * Whether the inventory is enabled or disabled.
     */
    default @Nullable Boolean getEnabled() {
        // Every optional getter defaults to null, meaning unset. The proxy leaves such keys out of
        // its JSON and treats them as absent in equals and hashCode.
        return null;
    }

    /**
     * The format of inventory files in the destination bucket.
     */
    default @Nullable InventoryFormat getFormat() {
        return null;
    }

    /**
     * Frequency at which the inventory should be generated.
     */
    default @Nullable InventoryFrequency getFrequency() {
        return null;
    }

    /**
     * If the bucket is versioned, you can choose whether to generate the inventory for all the versions of the objects
     * in the bucket, or only for the current version.
     */
    default @Nullable InventoryObjectVersion getIncludeObjectVersions() {
        return null;
    }

    /**
     * The inventory ID.
     */
    default @Nullable String getInventoryId() {
        return null;
    }

    /**
     * The inventory will only include objects that meet the prefix filter criteria.
     */
    default @Nullable String getObjectsPrefix() {
        return null;
    }

    /**
     * A list of optional fields to be included in the inventory result.
     */
    default @Nullable List<String> getOptionalFields() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link Inventory}.
     */
    static Builder builder() { return new Builder(); }

    /**
     * A builder for {@link Inventory}.
     */
    final class Builder implements software.amazon.jsii.Builder<Inventory> {
        InventoryDestination destination;
        Boolean enabled;
        InventoryFormat format;
        InventoryFrequency frequency;
        InventoryObjectVersion includeObjectVersions;
        String inventoryId;
        String objectsPrefix;
        /**
         * This list is held as given; neither this builder nor the proxy built from it makes a
         * copy.
         */
        java.util.List<java.lang.String> optionalFields;

        /**
         * Sets the value of {@link Inventory#getDestination}
         * @param destination Destination of the inventory. This parameter is required.
         * @return {@code this}
         */
        public Builder destination(InventoryDestination destination) {
            this.destination = destination;
            return this;
        }

        /**
         * Sets the value of {@link Inventory#getEnabled}
         * @param enabled Whether the inventory is enabled or disabled.
         * @return {@code this}
         */
        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Sets the value of {@link Inventory#getFormat}
         * @param format The format of inventory files in the destination bucket.
         * @return {@code this}
         */
        public Builder format(InventoryFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Sets the value of {@link Inventory#getFrequency}
         * @param frequency Frequency at which the inventory should be generated.
         * @return {@code this}
         */
        public Builder frequency(InventoryFrequency frequency) {
            this.frequency = frequency;
            return this;
        }

        /**
         * Sets the value of {@link Inventory#getIncludeObjectVersions}
         * @param includeObjectVersions If the bucket is versioned, you can choose whether to generate the inventory for
         *                              all the versions of the objects in the bucket, or only for the current version.
         * @return {@code this}
         */
        public Builder includeObjectVersions(InventoryObjectVersion includeObjectVersions) {
            this.includeObjectVersions = includeObjectVersions;
            return this;
        }

        /**
         * Sets the value of {@link Inventory#getInventoryId}
         * @param inventoryId The inventory ID.
         * @return {@code this}
         */
        public Builder inventoryId(String inventoryId) {
            this.inventoryId = inventoryId;
            return this;
        }

        /**
         * Sets the value of {@link Inventory#getObjectsPrefix}
         * @param objectsPrefix The inventory will only include objects that meet the prefix filter criteria.
         * @return {@code this}
         */
        public Builder objectsPrefix(String objectsPrefix) {
            this.objectsPrefix = objectsPrefix;
            return this;
        }

        /**
         * Sets the value of {@link Inventory#getOptionalFields}
         * @param optionalFields A list of optional fields to be included in the inventory result.
         * @return {@code this}
         */
        public Builder optionalFields(java.util.List<java.lang.String> optionalFields) {
            this.optionalFields = optionalFields;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link Inventory}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public Inventory build() {
            // Only destination is checked, inside the proxy constructor. A missing destination
            // throws NullPointerException with "destination is required", while every other
            // property may stay null.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link Inventory}
     */
    final class Jsii$Proxy extends JsiiObject implements Inventory {
        private final InventoryDestination destination;
        private final Boolean enabled;
        private final InventoryFormat format;
        private final InventoryFrequency frequency;
        private final InventoryObjectVersion includeObjectVersions;
        private final String inventoryId;
        private final String objectsPrefix;
        private final java.util.List<java.lang.String> optionalFields;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Every property is read from the kernel once, here, so the getters below return these
            // stored values and never read the kernel again.
            this.destination = Kernel.get(this, "destination", NativeType.forClass(InventoryDestination.class));
            this.enabled = Kernel.get(this, "enabled", NativeType.forClass(Boolean.class));
            this.format = Kernel.get(this, "format", NativeType.forClass(InventoryFormat.class));
            this.frequency = Kernel.get(this, "frequency", NativeType.forClass(InventoryFrequency.class));
            this.includeObjectVersions = Kernel.get(this, "includeObjectVersions", NativeType.forClass(InventoryObjectVersion.class));
            this.inventoryId = Kernel.get(this, "inventoryId", NativeType.forClass(String.class));
            this.objectsPrefix = Kernel.get(this, "objectsPrefix", NativeType.forClass(String.class));
            // Lists are described with listOf so the kernel value is converted with String
            // elements, which a single class token cannot express.
            this.optionalFields = Kernel.get(this, "optionalFields", NativeType.listOf(NativeType.forClass(java.lang.String.class)));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // This path takes all values from the builder on the Java side; nothing is fetched
            // from the kernel.
            super(JsiiObject.InitializationMode.JSII);
            // Destination is the one required property and so the only one checked. The others are
            // taken as they are, null included.
            this.destination = Objects.requireNonNull(builder.destination, "destination is required");
            this.enabled = builder.enabled;
            this.format = builder.format;
            this.frequency = builder.frequency;
            this.includeObjectVersions = builder.includeObjectVersions;
            this.inventoryId = builder.inventoryId;
            this.objectsPrefix = builder.objectsPrefix;
            // The builder's list is kept by reference, not copied, so changing that list after
            // build() also changes what getOptionalFields and the JSON output return.
            this.optionalFields = builder.optionalFields;
        }

        @Override
        public final InventoryDestination getDestination() {
            return this.destination;
        }

        @Override
        public final Boolean getEnabled() {
            return this.enabled;
        }

        @Override
        public final InventoryFormat getFormat() {
            return this.format;
        }

        @Override
        public final InventoryFrequency getFrequency() {
            return this.frequency;
        }

        @Override
        public final InventoryObjectVersion getIncludeObjectVersions() {
            return this.includeObjectVersions;
        }

        @Override
        public final String getInventoryId() {
            return this.inventoryId;
        }

        @Override
        public final String getObjectsPrefix() {
            return this.objectsPrefix;
        }

        @Override
        public final java.util.List<java.lang.String> getOptionalFields() {
            return this.optionalFields;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // Destination is always written because the builder path never leaves it null. Each
            // optional property is written only when set, so an unset value becomes a missing key
            // rather than a JSON null.
            data.set("destination", om.valueToTree(this.getDestination()));
            if (this.getEnabled() != null) {
                data.set("enabled", om.valueToTree(this.getEnabled()));
            }
            if (this.getFormat() != null) {
                data.set("format", om.valueToTree(this.getFormat()));
            }
            if (this.getFrequency() != null) {
                data.set("frequency", om.valueToTree(this.getFrequency()));
            }
            if (this.getIncludeObjectVersions() != null) {
                data.set("includeObjectVersions", om.valueToTree(this.getIncludeObjectVersions()));
            }
            if (this.getInventoryId() != null) {
                data.set("inventoryId", om.valueToTree(this.getInventoryId()));
            }
            if (this.getObjectsPrefix() != null) {
                data.set("objectsPrefix", om.valueToTree(this.getObjectsPrefix()));
            }
            if (this.getOptionalFields() != null) {
                data.set("optionalFields", om.valueToTree(this.getOptionalFields()));
            }

            // The result has the shape {"$jsii.struct": {"fqn": ..., "data": {...}}}. This fqn
            // string is the same as the one in the @Jsii annotation on this interface, so change
            // the two together.
            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.Inventory"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Because this compares getClass(), only another proxy of this exact class can be
            // equal. A different Inventory implementation holding the same values is not.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // Destination is compared without a null check because the builder path rejects null.
            if (!destination.equals(that.destination)) return false;
            if (this.enabled != null ? !this.enabled.equals(that.enabled) : that.enabled != null) return false;
            if (this.format != null ? !this.format.equals(that.format) : that.format != null) return false;
            if (this.frequency != null ? !this.frequency.equals(that.frequency) : that.frequency != null) return false;
            if (this.includeObjectVersions != null ? !this.includeObjectVersions.equals(that.includeObjectVersions) : that.includeObjectVersions != null) return false;
            if (this.inventoryId != null ? !this.inventoryId.equals(that.inventoryId) : that.inventoryId != null) return false;
            if (this.objectsPrefix != null ? !this.objectsPrefix.equals(that.objectsPrefix) : that.objectsPrefix != null) return false;
            // List equality checks elements in order, so ["a", "b"] and ["b", "a"] make these two
            // inventories unequal.
            return this.optionalFields != null ? this.optionalFields.equals(that.optionalFields) : that.optionalFields == null;
        }

        @Override
        public final int hashCode() {
            // Fields are combined in the same order as in equals, with 31 as the multiplier and 0
            // for null, so equal proxies get equal hashes. With only destination set, the result
            // is destination's hash times 31^7, wrapping on int overflow.
            int result = this.destination.hashCode();
            result = 31 * result + (this.enabled != null ? this.enabled.hashCode() : 0);
            result = 31 * result + (this.format != null ? this.format.hashCode() : 0);
            result = 31 * result + (this.frequency != null ? this.frequency.hashCode() : 0);
            result = 31 * result + (this.includeObjectVersions != null ? this.includeObjectVersions.hashCode() : 0);
            result = 31 * result + (this.inventoryId != null ? this.inventoryId.hashCode() : 0);
            result = 31 * result + (this.objectsPrefix != null ? this.objectsPrefix.hashCode() : 0);
            result = 31 * result + (this.optionalFields != null ? this.optionalFields.hashCode() : 0);
            return result;
        }
    }
}
