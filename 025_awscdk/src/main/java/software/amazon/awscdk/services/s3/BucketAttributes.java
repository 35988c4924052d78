package software.amazon.awscdk.services.s3;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.services.iam.IRole;
import software.amazon.awscdk.services.kms.IKey;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Reference to a bucket.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.BucketAttributes")
@Jsii.Proxy(BucketAttributes.Jsii$Proxy.class)
public interface BucketAttributes extends JsiiSerializable {

    /**
     * The account this existing bucket belongs to.
     */
    @Nullable
    default String getAccount() {
        // All properties are optional. These defaults let an implementation supply only the
        // properties it knows, and the rest read as null.
        return null;
    }

    /**
     * The ARN of the bucket.
     */
    @Nullable
    default String getBucketArn() {
        return null;
    }

    /**
     * The domain name of the bucket.
     */
    @Nullable
    default String getBucketDomainName() {
        return null;
    }

    /**
     * The IPv6 DNS name of the specified bucket.
     */
    @Nullable
    default String getBucketDualStackDomainName() {
        return null;
    }

    /**
     * The name of the bucket.
     */
    @Nullable
    default String getBucketName() {
        return null;
    }

    /**
     * The regional domain name of the specified bucket.
     */
    @Nullable
    default String getBucketRegionalDomainName() {
        return null;
    }

    /**
     * The format of the website URL of the bucket.
     */
    @Nullable
    default Boolean getBucketWebsiteNewUrlFormat() {
        // This value is a Boolean, so null means "not specified", which is distinct from false.
        return null;
    }

    /**
     * The website URL of the bucket (if static web hosting is enabled).
     */
    @Nullable
    default String getBucketWebsiteUrl() {
        return null;
    }

    /**
     * If this bucket has been configured for KMS encryption, this property will contain the encryption key associated with
     * this bucket.
     */
    @Nullable
    default IKey getEncryptionKey() {
        // This key is only meaningful when the bucket uses KMS encryption. Otherwise it is left
        // null.
        return null;
    }

    /**
     * If this bucket has been configured for static website hosting.
     */
    @Nullable
    default Boolean getIsWebsite() {
        // This value is a Boolean, so null means "not specified", which is distinct from false.
        return null;
    }

    /**
     * The role to be used by the notifications handler
     */
    @Nullable
    default IRole getNotificationsHandlerRole() {
        return null;
    }

    /**
     * The region this existing bucket is in.
     */
    @Nullable
    default String getRegion() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link BucketAttributes}
     */
    static Builder builder() {
        // Entry point for creating an instance from Java code rather than from a kernel reference.
        return new Builder();
    }
    /**
     * Collects optional values for a BucketAttributes. All fields start as null, and none is
     * required, so build() with nothing set yields an object whose getters all return null.
     */
    final class Builder implements software.amazon.jsii.Builder<BucketAttributes> {
        String account;
        String bucketArn;
        String bucketDomainName;
        String bucketDualStackDomainName;
        String bucketName;
        String bucketRegionalDomainName;
        Boolean bucketWebsiteNewUrlFormat;
        String bucketWebsiteUrl;
        IKey encryptionKey;
        Boolean isWebsite;
        IRole notificationsHandlerRole;
        String region;
        /**
         * Sets the value of {@link BucketAttributes#getAccount}
         * @param account The account this existing bucket belongs to. This parameter is optional.
         * @return {@code this}
         */
        public Builder account(String account) {
            // Null is accepted and clears any earlier value. If a setter is called more than once,
            // the last call wins.
            this.account = account;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getBucketArn}
         * @param bucketArn - The ARN of the bucket.
         * @return {@code this}
         */
        public Builder bucketArn(String bucketArn) {
            this.bucketArn = bucketArn;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getBucketDomainName}
         * @param bucketDomainName The domain name of the bucket.
         * @return {@code this}
         */
        public Builder bucketDomainName(String bucketDomainName) {
            this.bucketDomainName = bucketDomainName;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getBucketDualStackDomainName}
         * @param bucketDualStackDomainName The IPv6 DNS name of the specified bucket.
         * @return {@code this}
         */
        public Builder bucketDualStackDomainName(String bucketDualStackDomainName) {
            this.bucketDualStackDomainName = bucketDualStackDomainName;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getBucketName}
         * @param bucketName The name of the bucket.
         * @return {@code this}
         */
        public Builder bucketName(String bucketName) {
            this.bucketName = bucketName;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getBucketRegionalDomainName}
         * @param bucketRegionalDomainName The regional domain name of the specified bucket.
         * @return {@code this}
         */
        public Builder bucketRegionalDomainName(String bucketRegionalDomainName) {
            this.bucketRegionalDomainName = bucketRegionalDomainName;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getBucketWebsiteNewUrlFormat}
         * @param bucketWebsiteNewUrlFormat The format of the website URL of the bucket.
         * @return {@code this}
         */
        public Builder bucketWebsiteNewUrlFormat(Boolean bucketWebsiteNewUrlFormat) {
            this.bucketWebsiteNewUrlFormat = bucketWebsiteNewUrlFormat;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getBucketWebsiteUrl}
         * @param bucketWebsiteUrl  The website URL of the bucket (if static web hosting is enabled).
         * @return {@code this}
         */
        public Builder bucketWebsiteUrl(String bucketWebsiteUrl) {
            this.bucketWebsiteUrl = bucketWebsiteUrl;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getEncryptionKey}
         * @param encryptionKey The optional KMS key the bucket is encrypted with.
         * @return {@code this}
         */
        public Builder encryptionKey(IKey encryptionKey) {
            this.encryptionKey = encryptionKey;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getIsWebsite}
         * @param isWebsite If this bucket has been configured for static website hosting.
         * @return {@code this}
         */
        public Builder isWebsite(Boolean isWebsite) {
            this.isWebsite = isWebsite;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getNotificationsHandlerRole}
         * @param notificationsHandlerRole The role to be used by the notifications handler.
         * @return {@code this}
         */
        public Builder notificationsHandlerRole(IRole notificationsHandlerRole) {
            this.notificationsHandlerRole = notificationsHandlerRole;
            return this;
        }

        /**
         * Sets the value of {@link BucketAttributes#getRegion}
         * @param region The region this existing bucket is in. This parameter is optional.
         * @return {@code this}
         */
        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link BucketAttributes}
         */
        @Override
        public BucketAttributes build() {
            // Each call returns a new instance. The builder can be reused, and setter calls made
            // after build() do not change instances already built.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link BucketAttributes}
     */
    final class Jsii$Proxy extends JsiiObject implements BucketAttributes {
        private final String account;
        private final String bucketArn;
        private final String bucketDomainName;
        private final String bucketDualStackDomainName;
        private final String bucketName;
        private final String bucketRegionalDomainName;
        private final Boolean bucketWebsiteNewUrlFormat;
        private final String bucketWebsiteUrl;
        private final IKey encryptionKey;
        private final Boolean isWebsite;
        private final IRole notificationsHandlerRole;
        private final String region;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final JsiiObjectRef objRef) {
            // Builds the object from the jsii kernel: each property is read once here, so the
            // getters return the value taken at construction, not a live lookup.
            super(objRef);
            this.account = Kernel.get(this, "account", NativeType.forClass(String.class));
            this.bucketArn = Kernel.get(this, "bucketArn", NativeType.forClass(String.class));
            this.bucketDomainName = Kernel.get(this, "bucketDomainName", NativeType.forClass(String.class));
            this.bucketDualStackDomainName = Kernel.get(this, "bucketDualStackDomainName", NativeType.forClass(String.class));
            this.bucketName = Kernel.get(this, "bucketName", NativeType.forClass(String.class));
            this.bucketRegionalDomainName = Kernel.get(this, "bucketRegionalDomainName", NativeType.forClass(String.class));
            this.bucketWebsiteNewUrlFormat = Kernel.get(this, "bucketWebsiteNewUrlFormat", NativeType.forClass(Boolean.class));
            this.bucketWebsiteUrl = Kernel.get(this, "bucketWebsiteUrl", NativeType.forClass(String.class));
            this.encryptionKey = Kernel.get(this, "encryptionKey", NativeType.forClass(IKey.class));
            this.isWebsite = Kernel.get(this, "isWebsite", NativeType.forClass(Boolean.class));
            this.notificationsHandlerRole = Kernel.get(this, "notificationsHandlerRole", NativeType.forClass(IRole.class));
            this.region = Kernel.get(this, "region", NativeType.forClass(String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // Builder path: no kernel object is read; fields copy the builder's references as they
            // are at build time.
            super(JsiiObject.InitializationMode.JSII);
            this.account = builder.account;
            this.bucketArn = builder.bucketArn;
            this.bucketDomainName = builder.bucketDomainName;
            this.bucketDualStackDomainName = builder.bucketDualStackDomainName;
            this.bucketName = builder.bucketName;
            this.bucketRegionalDomainName = builder.bucketRegionalDomainName;
            this.bucketWebsiteNewUrlFormat = builder.bucketWebsiteNewUrlFormat;
            this.bucketWebsiteUrl = builder.bucketWebsiteUrl;
            this.encryptionKey = builder.encryptionKey;
            this.isWebsite = builder.isWebsite;
            this.notificationsHandlerRole = builder.notificationsHandlerRole;
            this.region = builder.region;
        }

        @Override
        public final String getAccount() {
            return this.account;
        }

        @Override
        public final String getBucketArn() {
            return this.bucketArn;
        }

        @Override
        public final String getBucketDomainName() {
            return this.bucketDomainName;
        }

        @Override
        public final String getBucketDualStackDomainName() {
            return this.bucketDualStackDomainName;
        }

        @Override
        public final String getBucketName() {
            return this.bucketName;
        }

        @Override
        public final String getBucketRegionalDomainName() {
            return this.bucketRegionalDomainName;
        }

        @Override
        public final Boolean getBucketWebsiteNewUrlFormat() {
            return this.bucketWebsiteNewUrlFormat;
        }

        @Override
        public final String getBucketWebsiteUrl() {
            return this.bucketWebsiteUrl;
        }

        @Override
        public final IKey getEncryptionKey() {
            return this.encryptionKey;
        }

        @Override
        public final Boolean getIsWebsite() {
            return this.isWebsite;
        }

        @Override
        public final IRole getNotificationsHandlerRole() {
            return this.notificationsHandlerRole;
        }

        @Override
        public final String getRegion() {
            return this.region;
        }

        /**
         * Serializes the object as a jsii struct, passed by value as plain data.
         */
        @Override
        public JsonNode $jsii$toJson() {
            // Each value goes through the shared jsii mapper, including the IKey and IRole
            // references.
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;
            final ObjectNode data = JsonNodeFactory.instance.objectNode();

            // Properties that are null are left out rather than written as JSON null, so an unset
            // property and one set to null produce the same output.
            if (this.getAccount() != null) {
                data.set("account", om.valueToTree(this.getAccount()));
            }
            if (this.getBucketArn() != null) {
                data.set("bucketArn", om.valueToTree(this.getBucketArn()));
            }
            if (this.getBucketDomainName() != null) {
                data.set("bucketDomainName", om.valueToTree(this.getBucketDomainName()));
            }
            if (this.getBucketDualStackDomainName() != null) {
                data.set("bucketDualStackDomainName", om.valueToTree(this.getBucketDualStackDomainName()));
            }
            if (this.getBucketName() != null) {
                data.set("bucketName", om.valueToTree(this.getBucketName()));
            }
            if (this.getBucketRegionalDomainName() != null) {
                data.set("bucketRegionalDomainName", om.valueToTree(this.getBucketRegionalDomainName()));
            }
            if (this.getBucketWebsiteNewUrlFormat() != null) {
                data.set("bucketWebsiteNewUrlFormat", om.valueToTree(this.getBucketWebsiteNewUrlFormat()));
            }
            if (this.getBucketWebsiteUrl() != null) {
                data.set("bucketWebsiteUrl", om.valueToTree(this.getBucketWebsiteUrl()));
            }
            if (this.getEncryptionKey() != null) {
                data.set("encryptionKey", om.valueToTree(this.getEncryptionKey()));
            }
            if (this.getIsWebsite() != null) {
                data.set("isWebsite", om.valueToTree(this.getIsWebsite()));
            }
            if (this.getNotificationsHandlerRole() != null) {
                data.set("notificationsHandlerRole", om.valueToTree(this.getNotificationsHandlerRole()));
            }
            if (this.getRegion() != null) {
                data.set("region", om.valueToTree(this.getRegion()));
            }

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            // This name must match the fqn in the @Jsii annotation on the interface, or the
            // receiving side cannot identify the struct type.
            struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.BucketAttributes"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            // The object has the form {"$jsii.struct": {"fqn": ..., "data": {...}}}. With no
            // property set, "data" is an empty object.
            obj.set("$jsii.struct", struct);

            return obj;
        }

        /**
         * Value equality across all twelve fields. Two nulls count as equal.
         */
        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Because getClass() is compared, only another Jsii$Proxy can be equal. A different
            // implementation of BucketAttributes with the same values is never equal to this one.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (this.account != null ? !this.account.equals(that.account) : that.account != null) return false;
            if (this.bucketArn != null ? !this.bucketArn.equals(that.bucketArn) : that.bucketArn != null) return false;
            if (this.bucketDomainName != null ? !this.bucketDomainName.equals(that.bucketDomainName) : that.bucketDomainName != null) return false;
            if (this.bucketDualStackDomainName != null ? !this.bucketDualStackDomainName.equals(that.bucketDualStackDomainName) : that.bucketDualStackDomainName != null) return false;
            if (this.bucketName != null ? !this.bucketName.equals(that.bucketName) : that.bucketName != null) return false;
            if (this.bucketRegionalDomainName != null ? !this.bucketRegionalDomainName.equals(that.bucketRegionalDomainName) : that.bucketRegionalDomainName != null) return false;
            if (this.bucketWebsiteNewUrlFormat != null ? !this.bucketWebsiteNewUrlFormat.equals(that.bucketWebsiteNewUrlFormat) : that.bucketWebsiteNewUrlFormat != null) return false;
            if (this.bucketWebsiteUrl != null ? !this.bucketWebsiteUrl.equals(that.bucketWebsiteUrl) : that.bucketWebsiteUrl != null) return false;
            // The key and the role are compared with their own equals, not field by field.
            if (this.encryptionKey != null ? !this.encryptionKey.equals(that.encryptionKey) : that.encryptionKey != null) return false;
            if (this.isWebsite != null ? !this.isWebsite.equals(that.isWebsite) : that.isWebsite != null) return false;
            if (this.notificationsHandlerRole != null ? !this.notificationsHandlerRole.equals(that.notificationsHandlerRole) : that.notificationsHandlerRole != null) return false;
            // The last field's result is returned directly instead of being tested and then
            // returning true.
            return this.region != null ? this.region.equals(that.region) : that.region == null;
        }

        /**
         * Agrees with equals: it uses the same fields in a fixed order, and a null field
         * contributes 0.
         */
        @Override
        public final int hashCode() {
            // Each later field multiplies the running result by 31, and int overflow simply wraps.
            // For example, with only bucketName set (hash h), the result is h * 31^7, because
            // seven fields follow it.
            int result = this.account != null ? this.account.hashCode() : 0;
            result = 31 * result + (this.bucketArn != null ? this.bucketArn.hashCode() : 0);
            result = 31 * result + (this.bucketDomainName != null ? this.bucketDomainName.hashCode() : 0);
            result = 31 * result + (this.bucketDualStackDomainName != null ? this.bucketDualStackDomainName.hashCode() : 0);
            result = 31 * result + (this.bucketName != null ? this.bucketName.hashCode() : 0);
            result = 31 * result + (this.bucketRegionalDomainName != null ? this.bucketRegionalDomainName.hashCode() : 0);
            result = 31 * result + (this.bucketWebsiteNewUrlFormat != null ? this.bucketWebsiteNewUrlFormat.hashCode() : 0);
            result = 31 * result + (this.bucketWebsiteUrl != null ? this.bucketWebsiteUrl.hashCode() : 0);
            result = 31 * result + (this.encryptionKey != null ? this.encryptionKey.hashCode() : 0);
            result = 31 * result + (this.isWebsite != null ? this.isWebsite.hashCode() : 0);
            result = 31 * result + (this.notificationsHandlerRole != null ? this.notificationsHandlerRole.hashCode() : 0);
            result = 31 * result + (this.region != null ? this.region.hashCode() : 0);
            return result;
        }
    }
}
