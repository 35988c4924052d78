package software.amazon.awscdk.services.s3;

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
 * The inventory destination.
 */
@Jsii(module = software.amazon.awscdk.services.s3.$Module.class, fqn = "@aws-cdk/aws-s3.InventoryDestination")
@Jsii.Proxy(InventoryDestination.Jsii$Proxy.class)
public interface InventoryDestination extends JsiiSerializable {

    /**
     * The bucket where inventory results will be output.
     */
    @NotNull IBucket getBucket();

    /**
     * The account ID that owns the destination bucket.
     */
    default @Nullable String getBucketOwner() {
        return null;
    }

    /**
     * The prefix to be used when saving the inventory results.
     */
    default @Nullable String getPrefix() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link InventoryDestination}.
     */
    static Builder builder() { return new Builder(); }

    /**
     * A builder for {@link InventoryDestination}.
     */
    final class Builder implements software.amazon.jsii.Builder<InventoryDestination> {
        IBucket bucket;
        String bucketOwner;
        String prefix;

        /**
         * Sets the value of {@link InventoryDestination#getBucket}
         * @param bucket The bucket where inventory results will be output. This parameter is required.
         * @return {@code this}
         */
        public Builder bucket(IBucket bucket) {
            this.bucket = bucket;
            return this;
        }

        /**
         * Sets the value of {@link InventoryDestination#getBucketOwner}
         * @param bucketOwner The account ID that owns the destination bucket.
         * @return {@code this}
         */
        public Builder bucketOwner(String bucketOwner) {
            this.bucketOwner = bucketOwner;
            return this;
        }

        /**
         * Sets the value of {@link InventoryDestination#getPrefix}
         * @param prefix The prefix to be used when saving the inventory results.
         * @return {@code this}
         */
        public Builder prefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link InventoryDestination}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public InventoryDestination build() {
            // Throws NullPointerException with "bucket is required" when bucket was never set;
            // bucketOwner and prefix may stay null.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link InventoryDestination}
     */
    final class Jsii$Proxy extends JsiiObject implements InventoryDestination {
        private final IBucket bucket;
        private final String bucketOwner;
        private final String prefix;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            super(objRef);
            // Each property is fetched from the kernel once, here, and the getters return these
            // stored values.
            this.bucket = Kernel.get(this, "bucket", NativeType.forClass(IBucket.class));
            this.bucketOwner = Kernel.get(this, "bucketOwner", NativeType.forClass(String.class));
            this.prefix = Kernel.get(this, "prefix", NativeType.forClass(String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(JsiiObject.InitializationMode.JSII);
            // Bucket is the only required property. BucketOwner and prefix are kept as given, with
            // null meaning unset.
            this.bucket = Objects.requireNonNull(builder.bucket, "bucket is required");
            this.bucketOwner = builder.bucketOwner;
            this.prefix = builder.prefix;
        }

        @Override
        public final IBucket getBucket() {
            return this.bucket;
        }

        @Override
        public final String getBucketOwner() {
            return this.bucketOwner;
        }

        @Override
        public final String getPrefix() {
            return this.prefix;
        }

        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // Bucket is always present in the data. BucketOwner and prefix appear only when
            // non-null, so an unset value is a missing key, not a JSON null.
            data.set("bucket", om.valueToTree(this.getBucket()));
            if (this.getBucketOwner() != null) {
                data.set("bucketOwner", om.valueToTree(this.getBucketOwner()));
            }
            if (this.getPrefix() != null) {
                data.set("prefix", om.valueToTree(this.getPrefix()));
            }

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            // This uses the same envelope as the other structs. The fqn string matches the @Jsii
            // annotation above, and the two change together.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.InventoryDestination"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Only another instance of this exact proxy class can compare equal. Another
            // InventoryDestination implementation never does, whatever its values.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // Bucket is compared without a null check because the builder path never leaves it
            // null. Equality then rests on the IBucket's own equals.
            if (!bucket.equals(that.bucket)) return false;
            if (this.bucketOwner != null ? !this.bucketOwner.equals(that.bucketOwner) : that.bucketOwner != null) return false;
            return this.prefix != null ? this.prefix.equals(that.prefix) : that.prefix == null;
        }

        @Override
        public final int hashCode() {
            // Fields are combined in the same order as in equals, with null counting as 0. With
            // only bucket set, the result is bucket's hash times 961 (31 squared).
            int result = this.bucket.hashCode();
            result = 31 * result + (this.bucketOwner != null ? this.bucketOwner.hashCode() : 0);
            result = 31 * result + (this.prefix != null ? this.prefix.hashCode() : 0);
            return result;
        }
    }
}
