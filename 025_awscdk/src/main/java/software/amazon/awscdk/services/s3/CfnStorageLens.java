package software.amazon.awscdk.services.s3;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.CfnResource;
import software.amazon.awscdk.core.IInspectable;
import software.amazon.awscdk.core.IResolvable;
import software.amazon.awscdk.core.TagManager;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObject;
import software.amazon.jsii.JsiiObjectRef;
import software.amazon.jsii.JsiiSerializable;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * A CloudFormation {@code AWS::S3::StorageLens}.
 * <p>
 * Creates a new Amazon S3 Storage Lens configuration.
 */
@Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens")
public class CfnStorageLens extends CfnResource implements IInspectable {

    /**
     * Wraps an object that already exists in the JSII runtime. No runtime constructor is called
     * and no argument is checked, so the properties are whatever that object already holds.
     */
    protected CfnStorageLens(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * For subclasses that set up their own runtime object. The mode passed here decides whether
     * that object is created later or is already bound.
     */
    protected CfnStorageLens(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * The CloudFormation resource type name for this resource class.
     */
    public static final String CFN_RESOURCE_TYPE_NAME = software.amazon.jsii.JsiiObject.jsiiStaticGet(CfnStorageLens.class, "CFN_RESOURCE_TYPE_NAME", software.amazon.jsii.NativeType.forClass(String.class));

    /**
     * Create a new {@code AWS::S3::StorageLens}.
     *
     * @param scope - scope in which this resource is defined. This parameter is required.
     * @param id - scoped id of the resource. This parameter is required.
     * @param props - resource properties. This parameter is required.
     */
    public CfnStorageLens(@NotNull final software.amazon.awscdk.core.Construct scope, @NotNull final String id, @NotNull final CfnStorageLensProps props) {
        // In JSII mode the base constructor creates this proxy without a runtime counterpart. The
        // next statement creates the counterpart from scope, id and props, and every later Kernel
        // call on this instance depends on that step having succeeded.
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // The arguments are checked left to right. If more than one is null, the message names
        // only the first of scope, id and props, and the runtime is never called.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { Objects.requireNonNull(scope, "scope is required"), Objects.requireNonNull(id, "id is required"), Objects.requireNonNull(props, "props is required") });
    }

    /**
     * Examines the CloudFormation resource and discloses attributes.
     *
     * @param inspector - tree inspector to collect and process attributes. This parameter is required.
     */
    @Override
    public void inspect(@NotNull final software.amazon.awscdk.core.TreeInspector inspector) {
        // A null inspector fails here with a NullPointerException before the runtime is called.
        software.amazon.jsii.Kernel.call(this, "inspect", software.amazon.jsii.NativeType.VOID, new Object[] { Objects.requireNonNull(inspector, "inspector is required") });
    }

    /**
     * Delegates rendering to the runtime implementation and wraps the result read-only. A caller
     * that tries to add or remove a key gets UnsupportedOperationException.
     */
    @NotNull
    @Override
    protected Map<String, Object> renderProperties(@NotNull final Map<String, Object> props) {
        return java.util.Collections.unmodifiableMap(software.amazon.jsii.Kernel.call(this, "renderProperties", software.amazon.jsii.NativeType.mapOf(software.amazon.jsii.NativeType.forClass(Object.class)), new Object[] { Objects.requireNonNull(props, "props is required") }));
    }

    /**
     * The ARN of the S3 Storage Lens configuration.
     */
    @NotNull
    public String getAttrStorageLensConfigurationStorageLensArn() {
        // Read from the runtime on every call and never cached. Within a synthesized template this
        // is an attribute reference token, not the final ARN text.
        return software.amazon.jsii.Kernel.get(this, "attrStorageLensConfigurationStorageLensArn", software.amazon.jsii.NativeType.forClass(String.class));
    }

    /**
     * Read from the runtime on every call, so successive calls can return different maps after a
     * setter runs. Each map is a read-only wrapper.
     */
    @NotNull
    @Override
    protected Map<String, Object> getCfnProperties() {
        return java.util.Collections.unmodifiableMap(software.amazon.jsii.Kernel.get(this, "cfnProperties", software.amazon.jsii.NativeType.mapOf(software.amazon.jsii.NativeType.forClass(Object.class))));
    }

    /**
     * Specifies the S3 Storage Lens configuration tags.
     */
    @NotNull
    public TagManager getTags() {
        // Tags are changed through this manager. There is no tag setter on the resource itself.
        return software.amazon.jsii.Kernel.get(this, "tags", software.amazon.jsii.NativeType.forClass(TagManager.class));
    }

    /**
     * A container for the S3 Storage Lens configuration.
     */
    @NotNull
    public Object getStorageLensConfiguration() {
        // Typed as Object because the stored value may be an IResolvable token or a
        // StorageLensConfigurationProperty. Check the runtime type before casting.
        return software.amazon.jsii.Kernel.get(this, "storageLensConfiguration", software.amazon.jsii.NativeType.forClass(Object.class));
    }

    /**
     * Both overloads write the same runtime property, so the last call wins. Null is rejected with
     * a NullPointerException rather than clearing the property. A bare null literal does not
     * compile because both overloads match it.
     */
    public void setStorageLensConfiguration(@NotNull final IResolvable value) {
        software.amazon.jsii.Kernel.set(this, "storageLensConfiguration", Objects.requireNonNull(value, "storageLensConfiguration is required"));
    }

    /**
     * The struct is handed to the runtime as it is. A later call with a token replaces it.
     */
    public void setStorageLensConfiguration(@NotNull final StorageLensConfigurationProperty value) {
        software.amazon.jsii.Kernel.set(this, "storageLensConfiguration", Objects.requireNonNull(value, "storageLensConfiguration is required"));
    }

    /**
     * Contains account-level configuration of the Amazon S3 Storage Lens metrics.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.AccountLevelProperty")
    @Jsii.Proxy(AccountLevelProperty.Jsii$Proxy.class)
    public interface AccountLevelProperty extends JsiiSerializable {

        /**
         * A container for the bucket-level configuration.
         */
        @NotNull Object getBucketLevel();

        /**
         * A container for the S3 Storage Lens activity metrics.
         */
        @Nullable default Object getActivityMetrics() {
            // Optional getters default to null, so a hand-written implementation only has to
            // supply getBucketLevel. Null means the key is left out of the JSON.
            return null;
        }

        /**
         * A container for the S3 Storage Lens advanced cost-optimization metrics.
         */
        @Nullable default Object getAdvancedCostOptimizationMetrics() {
            return null;
        }

        /**
         * A container for the S3 Storage Lens advanced data-protection metrics.
         */
        @Nullable default Object getAdvancedDataProtectionMetrics() {
            return null;
        }

        /**
         * A container for the S3 Storage Lens detailed status code metrics.
         */
        @Nullable default Object getDetailedStatusCodesMetrics() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link AccountLevelProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link AccountLevelProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<AccountLevelProperty> {
            /**
             * Each slot is typed Object so it can hold either the IResolvable or the concrete
             * struct from the overloaded setters. A later call to either overload overwrites the
             * earlier value.
             */
            Object bucketLevel;
            Object activityMetrics;
            Object advancedCostOptimizationMetrics;
            Object advancedDataProtectionMetrics;
            Object detailedStatusCodesMetrics;

            /**
             * Sets the value of {@link AccountLevelProperty#getBucketLevel}
             * @param bucketLevel A container for the bucket-level configuration.
             *                    This parameter is required.
             * @return {@code this}
             */
            public Builder bucketLevel(IResolvable bucketLevel) {
                // No check is made when the value is set. A missing bucketLevel is reported only
                // by build(). A bare null argument does not compile because both overloads accept
                // it.
                this.bucketLevel = bucketLevel;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getBucketLevel}
             * @param bucketLevel A container for the bucket-level configuration.
             *                    This parameter is required.
             * @return {@code this}
             */
            public Builder bucketLevel(BucketLevelProperty bucketLevel) {
                this.bucketLevel = bucketLevel;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getActivityMetrics}
             * @param activityMetrics A container for the S3 Storage Lens activity metrics.
             * @return {@code this}
             */
            public Builder activityMetrics(IResolvable activityMetrics) {
                this.activityMetrics = activityMetrics;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getActivityMetrics}
             * @param activityMetrics A container for the S3 Storage Lens activity metrics.
             * @return {@code this}
             */
            public Builder activityMetrics(ActivityMetricsProperty activityMetrics) {
                this.activityMetrics = activityMetrics;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getAdvancedCostOptimizationMetrics}
             * @param advancedCostOptimizationMetrics A container for the S3 Storage Lens advanced cost-optimization metrics.
             * @return {@code this}
             */
            public Builder advancedCostOptimizationMetrics(IResolvable advancedCostOptimizationMetrics) {
                this.advancedCostOptimizationMetrics = advancedCostOptimizationMetrics;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getAdvancedCostOptimizationMetrics}
             * @param advancedCostOptimizationMetrics A container for the S3 Storage Lens advanced cost-optimization metrics.
             * @return {@code this}
             */
            public Builder advancedCostOptimizationMetrics(AdvancedCostOptimizationMetricsProperty advancedCostOptimizationMetrics) {
                this.advancedCostOptimizationMetrics = advancedCostOptimizationMetrics;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getAdvancedDataProtectionMetrics}
             * @param advancedDataProtectionMetrics A container for the S3 Storage Lens advanced data-protection metrics.
             * @return {@code this}
             */
            public Builder advancedDataProtectionMetrics(IResolvable advancedDataProtectionMetrics) {
                this.advancedDataProtectionMetrics = advancedDataProtectionMetrics;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getAdvancedDataProtectionMetrics}
             * @param advancedDataProtectionMetrics A container for the S3 Storage Lens advanced data-protection metrics.
             * @return {@code this}
             */
            public Builder advancedDataProtectionMetrics(AdvancedDataProtectionMetricsProperty advancedDataProtectionMetrics) {
                this.advancedDataProtectionMetrics = advancedDataProtectionMetrics;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getDetailedStatusCodesMetrics}
             * @param detailedStatusCodesMetrics A container for the S3 Storage Lens detailed status code metrics.
             * @return {@code this}
             */
            public Builder detailedStatusCodesMetrics(IResolvable detailedStatusCodesMetrics) {
                this.detailedStatusCodesMetrics = detailedStatusCodesMetrics;
                return this;
            }

            /**
             * Sets the value of {@link AccountLevelProperty#getDetailedStatusCodesMetrics}
             * @param detailedStatusCodesMetrics A container for the S3 Storage Lens detailed status code metrics.
             * @return {@code this}
             */
            public Builder detailedStatusCodesMetrics(DetailedStatusCodesMetricsProperty detailedStatusCodesMetrics) {
                this.detailedStatusCodesMetrics = detailedStatusCodesMetrics;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link AccountLevelProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public AccountLevelProperty build() {
                // Required fields are enforced here. The proxy constructor throws
                // NullPointerException "bucketLevel is required" when bucketLevel was never set.
                // Each call returns a new instance from the current builder state, so the builder
                // can be reused.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link AccountLevelProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements AccountLevelProperty {
            /**
             * All fields are final and set once, so an instance cannot be reassigned. Objects the
             * fields refer to may still change.
             */
            private final Object bucketLevel;
            private final Object activityMetrics;
            private final Object advancedCostOptimizationMetrics;
            private final Object advancedDataProtectionMetrics;
            private final Object detailedStatusCodesMetrics;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                // Values are fetched from the runtime once and kept, so later changes on the
                // runtime side do not show through the getters. No required-field check is made on
                // this path.
                super(objRef);
                this.bucketLevel = Kernel.get(this, "bucketLevel", NativeType.forClass(Object.class));
                this.activityMetrics = Kernel.get(this, "activityMetrics", NativeType.forClass(Object.class));
                this.advancedCostOptimizationMetrics = Kernel.get(this, "advancedCostOptimizationMetrics", NativeType.forClass(Object.class));
                this.advancedDataProtectionMetrics = Kernel.get(this, "advancedDataProtectionMetrics", NativeType.forClass(Object.class));
                this.detailedStatusCodesMetrics = Kernel.get(this, "detailedStatusCodesMetrics", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // bucketLevel is the only enforced field. The four metric containers may stay
                // null; they are then left out of the JSON and are equal only to null.
                this.bucketLevel = Objects.requireNonNull(builder.bucketLevel, "bucketLevel is required");
                this.activityMetrics = builder.activityMetrics;
                this.advancedCostOptimizationMetrics = builder.advancedCostOptimizationMetrics;
                this.advancedDataProtectionMetrics = builder.advancedDataProtectionMetrics;
                this.detailedStatusCodesMetrics = builder.detailedStatusCodesMetrics;
            }

            @Override
            public final Object getBucketLevel() {
                return this.bucketLevel;
            }

            @Override
            public final Object getActivityMetrics() {
                return this.activityMetrics;
            }

            @Override
            public final Object getAdvancedCostOptimizationMetrics() {
                return this.advancedCostOptimizationMetrics;
            }

            @Override
            public final Object getAdvancedDataProtectionMetrics() {
                return this.advancedDataProtectionMetrics;
            }

            @Override
            public final Object getDetailedStatusCodesMetrics() {
                return this.detailedStatusCodesMetrics;
            }

            @Override
            public JsonNode $jsii$toJson() {
                // The runtime's shared mapper is used for every value, so nested structs and
                // tokens are converted the same way at each level of the tree.
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // bucketLevel is written unconditionally because the builder path guarantees it is
                // set. The optional keys below are added only when non-null, so an unset property
                // produces no key rather than a JSON null.
                data.set("bucketLevel", om.valueToTree(this.getBucketLevel()));
                if (this.getActivityMetrics() != null) {
                    data.set("activityMetrics", om.valueToTree(this.getActivityMetrics()));
                }
                if (this.getAdvancedCostOptimizationMetrics() != null) {
                    data.set("advancedCostOptimizationMetrics", om.valueToTree(this.getAdvancedCostOptimizationMetrics()));
                }
                if (this.getAdvancedDataProtectionMetrics() != null) {
                    data.set("advancedDataProtectionMetrics", om.valueToTree(this.getAdvancedDataProtectionMetrics()));
                }
                if (this.getDetailedStatusCodesMetrics() != null) {
                    data.set("detailedStatusCodesMetrics", om.valueToTree(this.getDetailedStatusCodesMetrics()));
                }

                // The result has the shape {"$jsii.struct": {"fqn": ..., "data": {...}}}. The fqn
                // string repeats the one in this interface's @Jsii annotation, and the two must
                // change together.
                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.AccountLevelProperty"));
                struct.set("data", data);

                final ObjectNode obj = JsonNodeFactory.instance.objectNode();
                obj.set("$jsii.struct", struct);

                return obj;
            }

            @Override
            public final boolean equals(final Object o) {
                if (this == o) return true;
                // getClass() is used rather than instanceof, so only another proxy of this exact
                // class can be equal. A different implementation of the interface holding the same
                // values is not.
                if (o == null || getClass() != o.getClass()) return false;

                final Jsii$Proxy that = (Jsii$Proxy) o;

                // Dereferenced without a null check, so this relies on bucketLevel being non-null.
                if (!bucketLevel.equals(that.bucketLevel)) return false;
                if (activityMetrics != null ? !activityMetrics.equals(that.activityMetrics) : that.activityMetrics != null) return false;
                if (advancedCostOptimizationMetrics != null ? !advancedCostOptimizationMetrics.equals(that.advancedCostOptimizationMetrics) : that.advancedCostOptimizationMetrics != null) return false;
                if (advancedDataProtectionMetrics != null ? !advancedDataProtectionMetrics.equals(that.advancedDataProtectionMetrics) : that.advancedDataProtectionMetrics != null) return false;
                return this.detailedStatusCodesMetrics != null ? this.detailedStatusCodesMetrics.equals(that.detailedStatusCodesMetrics) : that.detailedStatusCodesMetrics == null;
            }

            @Override
            public final int hashCode() {
                // Combines the same five fields that equals compares, using multiplier 31 and
                // counting null as 0, so equal instances hash equally. For example, if bucketLevel
                // hashes to 7 and the rest are null: 7, 217, 6727, 208537, 6464647.
                int result = this.bucketLevel.hashCode();
                result = 31 * result + (this.activityMetrics != null ? this.activityMetrics.hashCode() : 0);
                result = 31 * result + (this.advancedCostOptimizationMetrics != null ? this.advancedCostOptimizationMetrics.hashCode() : 0);
                result = 31 * result + (this.advancedDataProtectionMetrics != null ? this.advancedDataProtectionMetrics.hashCode() : 0);
                result = 31 * result + (this.detailedStatusCodesMetrics != null ? this.detailedStatusCodesMetrics.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * Specifies the Amazon S3 Storage Lens activity metrics configuration.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.ActivityMetricsProperty")
    @Jsii.Proxy(ActivityMetricsProperty.Jsii$Proxy.class)
    public interface ActivityMetricsProperty extends JsiiSerializable {

        /**
         * A container for whether the activity metrics are enabled.
         *
         * @default - no value
         */
        @Nullable default Object getIsEnabled() {
            // Unset means the isEnabled key is left out of the JSON entirely. It is not written as
            // false.
            return null;
        }

        /**
         * @return a {@link Builder} of {@link ActivityMetricsProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link ActivityMetricsProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<ActivityMetricsProperty> {
            /**
             * Holds a Boolean or an IResolvable, whichever overload was called last.
             */
            Object isEnabled;

            /**
             * Sets the value of {@link ActivityMetricsProperty#getIsEnabled}
             * @param isEnabled A container for whether the activity metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(Boolean isEnabled) {
                // A bare null literal does not compile because both overloads match it. A Boolean
                // variable holding null compiles and clears the field.
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link ActivityMetricsProperty#getIsEnabled}
             * @param isEnabled A container for whether the activity metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(IResolvable isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link ActivityMetricsProperty}
             */
            @Override
            public ActivityMetricsProperty build() {
                // No field is required, so build() never throws. An empty builder yields an
                // instance whose JSON data is {}.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link ActivityMetricsProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements ActivityMetricsProperty {
            private final Object isEnabled;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Read once from the runtime. The value may come back as a Boolean or as a token
                // object.
                this.isEnabled = Kernel.get(this, "isEnabled", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.isEnabled = builder.isEnabled;
            }

            @Override
            public final Object getIsEnabled() {
                return this.isEnabled;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // An unset and a null value behave the same: both leave data as {}.
                if (this.getIsEnabled() != null) {
                    data.set("isEnabled", om.valueToTree(this.getIsEnabled()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.ActivityMetricsProperty"));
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

                // Boolean.equals is false for any non-Boolean, so a literal TRUE and a token
                // standing for true compare unequal here.
                return this.isEnabled != null ? this.isEnabled.equals(that.isEnabled) : that.isEnabled == null;
            }

            @Override
            public final int hashCode() {
                // With one field the hash is that field's hash: TRUE gives 1231, FALSE gives 1237,
                // and unset gives 0.
                int result = this.isEnabled != null ? this.isEnabled.hashCode() : 0;
                return result;
            }
        }
    }

    /**
     * A container for enabling the S3 Storage Lens advanced cost-optimization metrics.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.AdvancedCostOptimizationMetricsProperty")
    @Jsii.Proxy(AdvancedCostOptimizationMetricsProperty.Jsii$Proxy.class)
    public interface AdvancedCostOptimizationMetricsProperty extends JsiiSerializable {

        /**
         * Whether the advanced cost-optimization metrics are enabled.
         *
         * @default - no value
         */
        @Nullable default Object getIsEnabled() {
            // Null leaves the key out of the JSON entirely, which is not the same as writing
            // false.
            return null;
        }

        /**
         * @return a {@link Builder} of {@link AdvancedCostOptimizationMetricsProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link AdvancedCostOptimizationMetricsProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<AdvancedCostOptimizationMetricsProperty> {
            /**
             * The Boolean and IResolvable overloads fill this one slot, and the last call wins.
             */
            Object isEnabled;

            /**
             * Sets the value of {@link AdvancedCostOptimizationMetricsProperty#getIsEnabled}
             * @param isEnabled Whether the advanced cost-optimization metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(Boolean isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link AdvancedCostOptimizationMetricsProperty#getIsEnabled}
             * @param isEnabled Whether the advanced cost-optimization metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(IResolvable isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link AdvancedCostOptimizationMetricsProperty}
             */
            @Override
            public AdvancedCostOptimizationMetricsProperty build() {
                // No field is required, so build() cannot throw.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link AdvancedCostOptimizationMetricsProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements AdvancedCostOptimizationMetricsProperty {
            private final Object isEnabled;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // A snapshot taken once, when the runtime object is wrapped.
                this.isEnabled = Kernel.get(this, "isEnabled", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.isEnabled = builder.isEnabled;
            }

            @Override
            public final Object getIsEnabled() {
                return this.isEnabled;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Skipped when null, so an unset builder yields data {}.
                if (this.getIsEnabled() != null) {
                    data.set("isEnabled", om.valueToTree(this.getIsEnabled()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.AdvancedCostOptimizationMetricsProperty"));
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

                // The comparison is null-safe, so two unset instances are equal.
                return this.isEnabled != null ? this.isEnabled.equals(that.isEnabled) : that.isEnabled == null;
            }

            @Override
            public final int hashCode() {
                // The hash is the field's own hash, or 0 when unset. Example: FALSE gives 1237.
                int result = this.isEnabled != null ? this.isEnabled.hashCode() : 0;
                return result;
            }
        }
    }

    /**
     * A container for enabling the S3 Storage Lens advanced data-protection metrics.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.AdvancedDataProtectionMetricsProperty")
    @Jsii.Proxy(AdvancedDataProtectionMetricsProperty.Jsii$Proxy.class)
    public interface AdvancedDataProtectionMetricsProperty extends JsiiSerializable {

        /**
         * Whether the advanced data-protection metrics are enabled.
         *
         * @default - no value
         */
        @Nullable default Object getIsEnabled() {
            // Optional. When null, the isEnabled key is omitted rather than set to false.
            return null;
        }

        /**
         * @return a {@link Builder} of {@link AdvancedDataProtectionMetricsProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link AdvancedDataProtectionMetricsProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<AdvancedDataProtectionMetricsProperty> {
            Object isEnabled;

            /**
             * Sets the value of {@link AdvancedDataProtectionMetricsProperty#getIsEnabled}
             * @param isEnabled Whether the advanced data-protection metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(Boolean isEnabled) {
                // Either overload may be called, but a bare null literal does not compile because
                // both match it.
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link AdvancedDataProtectionMetricsProperty#getIsEnabled}
             * @param isEnabled Whether the advanced data-protection metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(IResolvable isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link AdvancedDataProtectionMetricsProperty}
             */
            @Override
            public AdvancedDataProtectionMetricsProperty build() {
                // Never throws, because no field here is required.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link AdvancedDataProtectionMetricsProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements AdvancedDataProtectionMetricsProperty {
            private final Object isEnabled;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.isEnabled = Kernel.get(this, "isEnabled", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.isEnabled = builder.isEnabled;
            }

            @Override
            public final Object getIsEnabled() {
                return this.isEnabled;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                if (this.getIsEnabled() != null) {
                    // Only a non-null value is written. An unset instance serializes with empty
                    // data.
                    data.set("isEnabled", om.valueToTree(this.getIsEnabled()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.AdvancedDataProtectionMetricsProperty"));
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

                // A Boolean and a token are never equal here, even if the token stands for the
                // same value.
                return this.isEnabled != null ? this.isEnabled.equals(that.isEnabled) : that.isEnabled == null;
            }

            @Override
            public final int hashCode() {
                // TRUE gives 1231, FALSE gives 1237, and unset gives 0.
                int result = this.isEnabled != null ? this.isEnabled.hashCode() : 0;
                return result;
            }
        }
    }

    /**
     * The ARN of the AWS organization used to create the S3 Storage Lens configuration.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.AwsOrgProperty")
    @Jsii.Proxy(AwsOrgProperty.Jsii$Proxy.class)
    public interface AwsOrgProperty extends JsiiSerializable {

        /**
         * A container for the AWS organization ARN.
         */
        @NotNull String getArn();

        /**
         * @return a {@link Builder} of {@link AwsOrgProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link AwsOrgProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<AwsOrgProperty> {
            /**
             * This field has no IResolvable overload; only a String fits it.
             */
            String arn;

            /**
             * Sets the value of {@link AwsOrgProperty#getArn}
             * @param arn A container for the AWS organization ARN.
             *            This parameter is required.
             * @return {@code this}
             */
            public Builder arn(String arn) {
                // Not checked here. build() throws "arn is required" when this was never called or
                // was given null.
                this.arn = arn;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link AwsOrgProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public AwsOrgProperty build() {
                // Throws NullPointerException when arn is null. There is nothing else to validate.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link AwsOrgProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements AwsOrgProperty {
            private final String arn;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Unlike the builder path, the value read from the runtime gets no null check.
                this.arn = Kernel.get(this, "arn", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.arn = Objects.requireNonNull(builder.arn, "arn is required");
            }

            @Override
            public final String getArn() {
                return this.arn;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Written unconditionally, so the arn key is never omitted.
                data.set("arn", om.valueToTree(this.getArn()));

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.AwsOrgProperty"));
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

                // arn is dereferenced directly, which relies on it being non-null. String.equals
                // is case-sensitive, so ARNs that differ only in case are unequal.
                return this.arn.equals(that.arn);
            }

            @Override
            public final int hashCode() {
                // The hash is String.hashCode of the ARN.
                int result = this.arn.hashCode();
                return result;
            }
        }
    }

    /**
     * A container for all the bucket-level configuration options.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.BucketLevelProperty")
    @Jsii.Proxy(BucketLevelProperty.Jsii$Proxy.class)
    public interface BucketLevelProperty extends JsiiSerializable {

        /**
         * A container for the S3 Storage Lens activity metrics.
         *
         * @default - no value
         */
        @Nullable default Object getActivityMetrics() {
            // All five properties are optional. An empty BucketLevelProperty is accepted here and
            // serializes to empty data.
            return null;
        }

        /**
         * A container for the S3 Storage Lens advanced cost-optimization metrics.
         *
         * @default - no value
         */
        @Nullable default Object getAdvancedCostOptimizationMetrics() {
            return null;
        }

        /**
         * A container for the advanced data-protection metrics.
         *
         * @default - no value
         */
        @Nullable default Object getAdvancedDataProtectionMetrics() {
            return null;
        }

        /**
         * A container for the S3 Storage Lens detailed status code metrics.
         *
         * @default - no value
         */
        @Nullable default Object getDetailedStatusCodesMetrics() {
            return null;
        }

        /**
         * A container for the prefix-level metrics configuration for the bucket that the S3 Storage Lens metrics are associated with for the account that Amazon S3 Storage Lens applies to.
         *
         * @default - no value
         */
        @Nullable default Object getPrefixLevel() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link BucketLevelProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link BucketLevelProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<BucketLevelProperty> {
            /**
             * Five Object slots, each holding either a token or its concrete struct.
             */
            Object activityMetrics;
            Object advancedCostOptimizationMetrics;
            Object advancedDataProtectionMetrics;
            Object detailedStatusCodesMetrics;
            Object prefixLevel;

            /**
             * Sets the value of {@link BucketLevelProperty#getActivityMetrics}
             * @param activityMetrics A container for the S3 Storage Lens activity metrics.
             * @return {@code this}
             */
            public Builder activityMetrics(IResolvable activityMetrics) {
                this.activityMetrics = activityMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getActivityMetrics}
             * @param activityMetrics A container for the S3 Storage Lens activity metrics.
             * @return {@code this}
             */
            public Builder activityMetrics(ActivityMetricsProperty activityMetrics) {
                this.activityMetrics = activityMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getAdvancedCostOptimizationMetrics}
             * @param advancedCostOptimizationMetrics A container for the S3 Storage Lens advanced cost-optimization metrics.
             * @return {@code this}
             */
            public Builder advancedCostOptimizationMetrics(IResolvable advancedCostOptimizationMetrics) {
                this.advancedCostOptimizationMetrics = advancedCostOptimizationMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getAdvancedCostOptimizationMetrics}
             * @param advancedCostOptimizationMetrics A container for the S3 Storage Lens advanced cost-optimization metrics.
             * @return {@code this}
             */
            public Builder advancedCostOptimizationMetrics(AdvancedCostOptimizationMetricsProperty advancedCostOptimizationMetrics) {
                this.advancedCostOptimizationMetrics = advancedCostOptimizationMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getAdvancedDataProtectionMetrics}
             * @param advancedDataProtectionMetrics A container for the advanced data-protection metrics.
             * @return {@code this}
             */
            public Builder advancedDataProtectionMetrics(IResolvable advancedDataProtectionMetrics) {
                this.advancedDataProtectionMetrics = advancedDataProtectionMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getAdvancedDataProtectionMetrics}
             * @param advancedDataProtectionMetrics A container for the advanced data-protection metrics.
             * @return {@code this}
             */
            public Builder advancedDataProtectionMetrics(AdvancedDataProtectionMetricsProperty advancedDataProtectionMetrics) {
                this.advancedDataProtectionMetrics = advancedDataProtectionMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getDetailedStatusCodesMetrics}
             * @param detailedStatusCodesMetrics A container for the S3 Storage Lens detailed status code metrics.
             * @return {@code this}
             */
            public Builder detailedStatusCodesMetrics(IResolvable detailedStatusCodesMetrics) {
                this.detailedStatusCodesMetrics = detailedStatusCodesMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getDetailedStatusCodesMetrics}
             * @param detailedStatusCodesMetrics A container for the S3 Storage Lens detailed status code metrics.
             * @return {@code this}
             */
            public Builder detailedStatusCodesMetrics(DetailedStatusCodesMetricsProperty detailedStatusCodesMetrics) {
                this.detailedStatusCodesMetrics = detailedStatusCodesMetrics;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getPrefixLevel}
             * @param prefixLevel A container for the prefix-level metrics configuration for the bucket that the S3 Storage Lens metrics are associated with for the account that Amazon S3 Storage Lens applies to.
             * @return {@code this}
             */
            public Builder prefixLevel(IResolvable prefixLevel) {
                // A PrefixLevelProperty passed here has already required storageMetrics at its own
                // build(), so this builder does not repeat that check.
                this.prefixLevel = prefixLevel;
                return this;
            }

            /**
             * Sets the value of {@link BucketLevelProperty#getPrefixLevel}
             * @param prefixLevel A container for the prefix-level metrics configuration for the bucket that the S3 Storage Lens metrics are associated with for the account that Amazon S3 Storage Lens applies to.
             * @return {@code this}
             */
            public Builder prefixLevel(PrefixLevelProperty prefixLevel) {
                this.prefixLevel = prefixLevel;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link BucketLevelProperty}
             */
            @Override
            public BucketLevelProperty build() {
                // Never throws, because no field is required.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link BucketLevelProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements BucketLevelProperty {
            private final Object activityMetrics;
            private final Object advancedCostOptimizationMetrics;
            private final Object advancedDataProtectionMetrics;
            private final Object detailedStatusCodesMetrics;
            private final Object prefixLevel;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Five runtime reads, made once each, in declaration order.
                this.activityMetrics = Kernel.get(this, "activityMetrics", NativeType.forClass(Object.class));
                this.advancedCostOptimizationMetrics = Kernel.get(this, "advancedCostOptimizationMetrics", NativeType.forClass(Object.class));
                this.advancedDataProtectionMetrics = Kernel.get(this, "advancedDataProtectionMetrics", NativeType.forClass(Object.class));
                this.detailedStatusCodesMetrics = Kernel.get(this, "detailedStatusCodesMetrics", NativeType.forClass(Object.class));
                this.prefixLevel = Kernel.get(this, "prefixLevel", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.activityMetrics = builder.activityMetrics;
                this.advancedCostOptimizationMetrics = builder.advancedCostOptimizationMetrics;
                this.advancedDataProtectionMetrics = builder.advancedDataProtectionMetrics;
                this.detailedStatusCodesMetrics = builder.detailedStatusCodesMetrics;
                this.prefixLevel = builder.prefixLevel;
            }

            @Override
            public final Object getActivityMetrics() {
                return this.activityMetrics;
            }

            @Override
            public final Object getAdvancedCostOptimizationMetrics() {
                return this.advancedCostOptimizationMetrics;
            }

            @Override
            public final Object getAdvancedDataProtectionMetrics() {
                return this.advancedDataProtectionMetrics;
            }

            @Override
            public final Object getDetailedStatusCodesMetrics() {
                return this.detailedStatusCodesMetrics;
            }

            @Override
            public final Object getPrefixLevel() {
                return this.prefixLevel;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Every key is conditional. The keys that are present appear in data in the order
                // of these checks, because ObjectNode keeps insertion order.
                if (this.getActivityMetrics() != null) {
                    data.set("activityMetrics", om.valueToTree(this.getActivityMetrics()));
                }
                if (this.getAdvancedCostOptimizationMetrics() != null) {
                    data.set("advancedCostOptimizationMetrics", om.valueToTree(this.getAdvancedCostOptimizationMetrics()));
                }
                if (this.getAdvancedDataProtectionMetrics() != null) {
                    data.set("advancedDataProtectionMetrics", om.valueToTree(this.getAdvancedDataProtectionMetrics()));
                }
                if (this.getDetailedStatusCodesMetrics() != null) {
                    data.set("detailedStatusCodesMetrics", om.valueToTree(this.getDetailedStatusCodesMetrics()));
                }
                if (this.getPrefixLevel() != null) {
                    data.set("prefixLevel", om.valueToTree(this.getPrefixLevel()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.BucketLevelProperty"));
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

                // Fields are compared in declaration order, stopping at the first difference. Null
                // is equal only to null.
                if (activityMetrics != null ? !activityMetrics.equals(that.activityMetrics) : that.activityMetrics != null) return false;
                if (advancedCostOptimizationMetrics != null ? !advancedCostOptimizationMetrics.equals(that.advancedCostOptimizationMetrics) : that.advancedCostOptimizationMetrics != null) return false;
                if (advancedDataProtectionMetrics != null ? !advancedDataProtectionMetrics.equals(that.advancedDataProtectionMetrics) : that.advancedDataProtectionMetrics != null) return false;
                if (detailedStatusCodesMetrics != null ? !detailedStatusCodesMetrics.equals(that.detailedStatusCodesMetrics) : that.detailedStatusCodesMetrics != null) return false;
                return this.prefixLevel != null ? this.prefixLevel.equals(that.prefixLevel) : that.prefixLevel == null;
            }

            @Override
            public final int hashCode() {
                // Position matters. With only prefixLevel set and hashing to 5, the result is 5.
                // With only activityMetrics hashing to 5, it is 5·31^4 = 4617605.
                int result = this.activityMetrics != null ? this.activityMetrics.hashCode() : 0;
                result = 31 * result + (this.advancedCostOptimizationMetrics != null ? this.advancedCostOptimizationMetrics.hashCode() : 0);
                result = 31 * result + (this.advancedDataProtectionMetrics != null ? this.advancedDataProtectionMetrics.hashCode() : 0);
                result = 31 * result + (this.detailedStatusCodesMetrics != null ? this.detailedStatusCodesMetrics.hashCode() : 0);
                result = 31 * result + (this.prefixLevel != null ? this.prefixLevel.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * A container for the information used to include specific AWS Regions or buckets in the S3 Storage Lens export by using the {@code Include} property, or to exclude out of the metrics export by using the {@code Exclude} property.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.BucketsAndRegionsProperty")
    @Jsii.Proxy(BucketsAndRegionsProperty.Jsii$Proxy.class)
    public interface BucketsAndRegionsProperty extends JsiiSerializable {

        /**
         * A container for a list of bucket ARNs.
         *
         * @default - no value
         */
        @Nullable default List<String> getBuckets() {
            // Null and an empty list differ: null omits the key, while an empty list is written as
            // [].
            return null;
        }

        /**
         * A container for a list of AWS Regions for an S3 Storage Lens configuration.
         *
         * @default - no value
         */
        @Nullable default List<String> getRegions() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link BucketsAndRegionsProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link BucketsAndRegionsProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<BucketsAndRegionsProperty> {
            /**
             * The lists are kept by reference and never copied. Changing the caller's list after
             * build() changes what this instance reports, serializes and hashes.
             */
            List<String> buckets;
            List<String> regions;

            /**
             * Sets the value of {@link BucketsAndRegionsProperty#getBuckets}
             * @param buckets A container for a list of bucket ARNs.
             * @return {@code this}
             */
            public Builder buckets(List<String> buckets) {
                // Stored as given, with no check on the elements or on null entries.
                this.buckets = buckets;
                return this;
            }

            /**
             * Sets the value of {@link BucketsAndRegionsProperty#getRegions}
             * @param regions A container for a list of AWS Regions for an S3 Storage Lens configuration.
             * @return {@code this}
             */
            public Builder regions(List<String> regions) {
                this.regions = regions;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link BucketsAndRegionsProperty}
             */
            @Override
            public BucketsAndRegionsProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link BucketsAndRegionsProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements BucketsAndRegionsProperty {
            private final List<String> buckets;
            private final List<String> regions;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Read once from the runtime as a list of strings.
                this.buckets = Kernel.get(this, "buckets", NativeType.listOf(NativeType.forClass(String.class)));
                this.regions = Kernel.get(this, "regions", NativeType.listOf(NativeType.forClass(String.class)));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.buckets = builder.buckets;
                this.regions = builder.regions;
            }

            @Override
            public final List<String> getBuckets() {
                return this.buckets;
            }

            @Override
            public final List<String> getRegions() {
                return this.regions;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Only null is skipped, so an empty list is still written.
                if (this.getBuckets() != null) {
                    data.set("buckets", om.valueToTree(this.getBuckets()));
                }
                if (this.getRegions() != null) {
                    data.set("regions", om.valueToTree(this.getRegions()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.BucketsAndRegionsProperty"));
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

                // List.equals is order-sensitive, so ["a","b"] and ["b","a"] are unequal.
                if (buckets != null ? !buckets.equals(that.buckets) : that.buckets != null) return false;
                return this.regions != null ? this.regions.equals(that.regions) : that.regions == null;
            }

            @Override
            public final int hashCode() {
                // An empty list hashes to 1 while null counts as 0. Buckets empty and regions null
                // gives 1·31 + 0 = 31, which differs from 0 for both null.
                int result = this.buckets != null ? this.buckets.hashCode() : 0;
                result = 31 * result + (this.regions != null ? this.regions.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * Specifies the Amazon S3 Storage Lens metrics export to Amazon CloudWatch.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.CloudWatchMetricsProperty")
    @Jsii.Proxy(CloudWatchMetricsProperty.Jsii$Proxy.class)
    public interface CloudWatchMetricsProperty extends JsiiSerializable {

        /**
         * Indicates whether the Amazon S3 Storage Lens metrics export status is enabled.
         */
        @NotNull Object getIsEnabled();

        /**
         * @return a {@link Builder} of {@link CloudWatchMetricsProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link CloudWatchMetricsProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<CloudWatchMetricsProperty> {
            /**
             * Unlike the metric containers, isEnabled is required here. The Boolean and
             * IResolvable overloads both fill this one slot.
             */
            Object isEnabled;

            /**
             * Sets the value of {@link CloudWatchMetricsProperty#getIsEnabled}
             * @param isEnabled Indicates whether the Amazon S3 Storage Lens metrics export status is enabled.
             *                  This parameter is required.
             * @return {@code this}
             */
            public Builder isEnabled(Boolean isEnabled) {
                // Boolean.FALSE is a valid value and passes the required check. Only null fails
                // it.
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link CloudWatchMetricsProperty#getIsEnabled}
             * @param isEnabled Indicates whether the Amazon S3 Storage Lens metrics export status is enabled.
             *                  This parameter is required.
             * @return {@code this}
             */
            public Builder isEnabled(IResolvable isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link CloudWatchMetricsProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public CloudWatchMetricsProperty build() {
                // Throws NullPointerException "isEnabled is required" when no value was set.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link CloudWatchMetricsProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements CloudWatchMetricsProperty {
            private final Object isEnabled;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Read once from the runtime, without the required-field check.
                this.isEnabled = Kernel.get(this, "isEnabled", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Only null fails here; FALSE passes.
                this.isEnabled = Objects.requireNonNull(builder.isEnabled, "isEnabled is required");
            }

            @Override
            public final Object getIsEnabled() {
                return this.isEnabled;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Written unconditionally, so an explicit false always appears in the JSON.
                data.set("isEnabled", om.valueToTree(this.getIsEnabled()));

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.CloudWatchMetricsProperty"));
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

                // Dereferenced without a null check, which relies on the required rule.
                return this.isEnabled.equals(that.isEnabled);
            }

            @Override
            public final int hashCode() {
                // TRUE gives 1231 and FALSE gives 1237.
                int result = this.isEnabled.hashCode();
                return result;
            }
        }
    }

    /**
     * A container for all data export considerations for S3 Storage Lens.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.DataExportProperty")
    @Jsii.Proxy(DataExportProperty.Jsii$Proxy.class)
    public interface DataExportProperty extends JsiiSerializable {

        /**
         * Specifies enabling the CloudWatch metrics export option for S3 Storage Lens metrics.
         *
         * @default - no value
         */
        @Nullable default Object getCloudWatchMetrics() {
            // Both export targets are optional. With neither set, data is {}.
            return null;
        }

        /**
         * Specifies the destination bucket for Amazon S3 Storage Lens metrics export.
         *
         * @default - no value
         */
        @Nullable default Object getS3BucketDestination() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link DataExportProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link DataExportProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<DataExportProperty> {
            /**
             * The two slots are independent, so setting one never clears the other.
             */
            Object cloudWatchMetrics;
            Object s3BucketDestination;

            /**
             * Sets the value of {@link DataExportProperty#getCloudWatchMetrics}
             * @param cloudWatchMetrics Specifies enabling the CloudWatch metrics export option for S3 Storage Lens metrics.
             * @return {@code this}
             */
            public Builder cloudWatchMetrics(IResolvable cloudWatchMetrics) {
                this.cloudWatchMetrics = cloudWatchMetrics;
                return this;
            }

            /**
             * Sets the value of {@link DataExportProperty#getCloudWatchMetrics}
             * @param cloudWatchMetrics Specifies enabling the CloudWatch metrics export option for S3 Storage Lens metrics.
             * @return {@code this}
             */
            public Builder cloudWatchMetrics(CloudWatchMetricsProperty cloudWatchMetrics) {
                this.cloudWatchMetrics = cloudWatchMetrics;
                return this;
            }

            /**
             * Sets the value of {@link DataExportProperty#getS3BucketDestination}
             * @param s3BucketDestination Specifies the destination bucket for Amazon S3 Storage Lens metrics export.
             * @return {@code this}
             */
            public Builder s3BucketDestination(IResolvable s3BucketDestination) {
                this.s3BucketDestination = s3BucketDestination;
                return this;
            }

            /**
             * Sets the value of {@link DataExportProperty#getS3BucketDestination}
             * @param s3BucketDestination Specifies the destination bucket for Amazon S3 Storage Lens metrics export.
             * @return {@code this}
             */
            public Builder s3BucketDestination(S3BucketDestinationProperty s3BucketDestination) {
                this.s3BucketDestination = s3BucketDestination;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link DataExportProperty}
             */
            @Override
            public DataExportProperty build() {
                // Never throws. Required fields of the nested structs are checked when those
                // structs are built, not here.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link DataExportProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements DataExportProperty {
            private final Object cloudWatchMetrics;
            private final Object s3BucketDestination;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Both targets are read once from the runtime.
                this.cloudWatchMetrics = Kernel.get(this, "cloudWatchMetrics", NativeType.forClass(Object.class));
                this.s3BucketDestination = Kernel.get(this, "s3BucketDestination", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.cloudWatchMetrics = builder.cloudWatchMetrics;
                this.s3BucketDestination = builder.s3BucketDestination;
            }

            @Override
            public final Object getCloudWatchMetrics() {
                return this.cloudWatchMetrics;
            }

            @Override
            public final Object getS3BucketDestination() {
                return this.s3BucketDestination;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Each target is written only when set.
                if (this.getCloudWatchMetrics() != null) {
                    data.set("cloudWatchMetrics", om.valueToTree(this.getCloudWatchMetrics()));
                }
                if (this.getS3BucketDestination() != null) {
                    data.set("s3BucketDestination", om.valueToTree(this.getS3BucketDestination()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.DataExportProperty"));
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

                // Null-safe, so two instances with no targets are equal.
                if (cloudWatchMetrics != null ? !cloudWatchMetrics.equals(that.cloudWatchMetrics) : that.cloudWatchMetrics != null) return false;
                return this.s3BucketDestination != null ? this.s3BucketDestination.equals(that.s3BucketDestination) : that.s3BucketDestination == null;
            }

            @Override
            public final int hashCode() {
                // Example: cloudWatchMetrics hashing to 2 and s3BucketDestination null gives 2·31
                // + 0 = 62.
                int result = this.cloudWatchMetrics != null ? this.cloudWatchMetrics.hashCode() : 0;
                result = 31 * result + (this.s3BucketDestination != null ? this.s3BucketDestination.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * Specifies whether the configuration includes the Amazon S3 Storage Lens dashboard's detailed status code metrics.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.DetailedStatusCodesMetricsProperty")
    @Jsii.Proxy(DetailedStatusCodesMetricsProperty.Jsii$Proxy.class)
    public interface DetailedStatusCodesMetricsProperty extends JsiiSerializable {

        /**
         * Whether metrics are enabled.
         *
         * @default - no value
         */
        @Nullable default Object getIsEnabled() {
            // Optional. Null omits the key rather than writing false.
            return null;
        }

        /**
         * @return a {@link Builder} of {@link DetailedStatusCodesMetricsProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link DetailedStatusCodesMetricsProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<DetailedStatusCodesMetricsProperty> {
            /**
             * Holds a Boolean or an IResolvable, and the last call wins.
             */
            Object isEnabled;

            /**
             * Sets the value of {@link DetailedStatusCodesMetricsProperty#getIsEnabled}
             * @param isEnabled Whether metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(Boolean isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link DetailedStatusCodesMetricsProperty#getIsEnabled}
             * @param isEnabled Whether metrics are enabled.
             * @return {@code this}
             */
            public Builder isEnabled(IResolvable isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link DetailedStatusCodesMetricsProperty}
             */
            @Override
            public DetailedStatusCodesMetricsProperty build() {
                // No field is required, so build() never throws.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link DetailedStatusCodesMetricsProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements DetailedStatusCodesMetricsProperty {
            private final Object isEnabled;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // A snapshot read once from the runtime.
                this.isEnabled = Kernel.get(this, "isEnabled", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.isEnabled = builder.isEnabled;
            }

            @Override
            public final Object getIsEnabled() {
                return this.isEnabled;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Skipped when null, leaving data empty.
                if (this.getIsEnabled() != null) {
                    data.set("isEnabled", om.valueToTree(this.getIsEnabled()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.DetailedStatusCodesMetricsProperty"));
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

                // A literal Boolean never equals a token here.
                return this.isEnabled != null ? this.isEnabled.equals(that.isEnabled) : that.isEnabled == null;
            }

            @Override
            public final int hashCode() {
                // TRUE gives 1231, FALSE gives 1237, and unset gives 0.
                int result = this.isEnabled != null ? this.isEnabled.hashCode() : 0;
                return result;
            }
        }
    }

    /**
     * Specifies the Amazon S3 Storage Lens encryption type included in the metrics export.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.EncryptionProperty")
    @Jsii.Proxy(EncryptionProperty.Jsii$Proxy.class)
    public interface EncryptionProperty extends JsiiSerializable {

        /**
         * Specifies SSE-KMS as the Amazon S3 Storage Lens encryption type.
         *
         * @default - no value
         */
        @Nullable default Object getSsekms() {
            // ssekms and sses3 are separate optional keys. Nothing in this code stops both, or
            // neither, from being set.
            return null;
        }

        /**
         * Specifies SSE-S3 as the Amazon S3 Storage Lens encryption type.
         *
         * @default - no value
         */
        @Nullable default Object getSses3() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link EncryptionProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link EncryptionProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<EncryptionProperty> {
            /**
             * ssekms takes a token or an SSEKMSProperty. sses3 takes any Object.
             */
            Object ssekms;
            Object sses3;

            /**
             * Sets the value of {@link EncryptionProperty#getSsekms}
             * @param ssekms Specifies SSE-KMS as the Amazon S3 Storage Lens encryption type.
             * @return {@code this}
             */
            public Builder ssekms(IResolvable ssekms) {
                this.ssekms = ssekms;
                return this;
            }

            /**
             * Sets the value of {@link EncryptionProperty#getSsekms}
             * @param ssekms Specifies SSE-KMS as the Amazon S3 Storage Lens encryption type.
             * @return {@code this}
             */
            public Builder ssekms(SSEKMSProperty ssekms) {
                this.ssekms = ssekms;
                return this;
            }

            /**
             * Sets the value of {@link EncryptionProperty#getSses3}
             * @param sses3 Specifies SSE-S3 as the Amazon S3 Storage Lens encryption type.
             * @return {@code this}
             */
            public Builder sses3(Object sses3) {
                // Only an Object overload exists, so any value is accepted without a type check
                // and passed to the mapper as given.
                this.sses3 = sses3;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link EncryptionProperty}
             */
            @Override
            public EncryptionProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link EncryptionProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements EncryptionProperty {
            private final Object ssekms;
            private final Object sses3;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Both values are read once from the runtime.
                this.ssekms = Kernel.get(this, "ssekms", NativeType.forClass(Object.class));
                this.sses3 = Kernel.get(this, "sses3", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Neither field is required, so both may be null.
                this.ssekms = builder.ssekms;
                this.sses3 = builder.sses3;
            }

            @Override
            public final Object getSsekms() {
                return this.ssekms;
            }

            @Override
            public final Object getSses3() {
                return this.sses3;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Each encryption key is written only when non-null.
                if (this.getSsekms() != null) {
                    data.set("ssekms", om.valueToTree(this.getSsekms()));
                }
                if (this.getSses3() != null) {
                    data.set("sses3", om.valueToTree(this.getSses3()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.EncryptionProperty"));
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

                // sses3 is compared with its own equals, whatever its type.
                if (ssekms != null ? !ssekms.equals(that.ssekms) : that.ssekms != null) return false;
                return this.sses3 != null ? this.sses3.equals(that.sses3) : that.sses3 == null;
            }

            @Override
            public final int hashCode() {
                // Example: ssekms null and sses3 hashing to 3 gives 0·31 + 3 = 3.
                int result = this.ssekms != null ? this.ssekms.hashCode() : 0;
                result = 31 * result + (this.sses3 != null ? this.sses3.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * A container for the prefix-level metrics configuration for prefixes.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.PrefixLevelProperty")
    @Jsii.Proxy(PrefixLevelProperty.Jsii$Proxy.class)
    public interface PrefixLevelProperty extends JsiiSerializable {

        /**
         * Container for the S3 Storage Lens storage metrics for prefixes.
         */
        @NotNull Object getStorageMetrics();

        /**
         * @return a {@link Builder} of {@link PrefixLevelProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link PrefixLevelProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<PrefixLevelProperty> {
            /**
             * storageMetrics is required. This is the only field.
             */
            Object storageMetrics;

            /**
             * Sets the value of {@link PrefixLevelProperty#getStorageMetrics}
             * @param storageMetrics Container for the S3 Storage Lens storage metrics for prefixes.
             *                       This parameter is required.
             * @return {@code this}
             */
            public Builder storageMetrics(IResolvable storageMetrics) {
                // A bare null literal does not compile because both overloads match it. A typed
                // null compiles and fails at build().
                this.storageMetrics = storageMetrics;
                return this;
            }

            /**
             * Sets the value of {@link PrefixLevelProperty#getStorageMetrics}
             * @param storageMetrics Container for the S3 Storage Lens storage metrics for prefixes.
             *                       This parameter is required.
             * @return {@code this}
             */
            public Builder storageMetrics(PrefixLevelStorageMetricsProperty storageMetrics) {
                this.storageMetrics = storageMetrics;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link PrefixLevelProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public PrefixLevelProperty build() {
                // Throws NullPointerException "storageMetrics is required" when unset.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link PrefixLevelProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements PrefixLevelProperty {
            private final Object storageMetrics;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Read once, with no null check on this path.
                this.storageMetrics = Kernel.get(this, "storageMetrics", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Rejects null, so a built instance always serializes storageMetrics.
                this.storageMetrics = Objects.requireNonNull(builder.storageMetrics, "storageMetrics is required");
            }

            @Override
            public final Object getStorageMetrics() {
                return this.storageMetrics;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Written unconditionally.
                data.set("storageMetrics", om.valueToTree(this.getStorageMetrics()));

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.PrefixLevelProperty"));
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

                // Dereferenced directly, which relies on the required rule.
                return this.storageMetrics.equals(that.storageMetrics);
            }

            @Override
            public final int hashCode() {
                // The hash is storageMetrics' own hash.
                int result = this.storageMetrics.hashCode();
                return result;
            }
        }
    }

    /**
     * Container for the S3 Storage Lens storage metrics for prefixes.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.PrefixLevelStorageMetricsProperty")
    @Jsii.Proxy(PrefixLevelStorageMetricsProperty.Jsii$Proxy.class)
    public interface PrefixLevelStorageMetricsProperty extends JsiiSerializable {

        /**
         * Whether to enable the metrics.
         *
         * @default - no value
         */
        @Nullable default Object getIsEnabled() {
            return null;
        }

        /**
         * Attributes to consider when selecting the prefixes for metrics.
         *
         * @default - no value
         */
        @Nullable default Object getSelectionCriteria() {
            // Both fields are optional. With neither set, data is {}.
            return null;
        }

        /**
         * @return a {@link Builder} of {@link PrefixLevelStorageMetricsProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link PrefixLevelStorageMetricsProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<PrefixLevelStorageMetricsProperty> {
            /**
             * isEnabled holds a Boolean or a token, and selectionCriteria holds a token or a
             * struct.
             */
            Object isEnabled;
            Object selectionCriteria;

            /**
             * Sets the value of {@link PrefixLevelStorageMetricsProperty#getIsEnabled}
             * @param isEnabled Whether to enable the metrics.
             * @return {@code this}
             */
            public Builder isEnabled(Boolean isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link PrefixLevelStorageMetricsProperty#getIsEnabled}
             * @param isEnabled Whether to enable the metrics.
             * @return {@code this}
             */
            public Builder isEnabled(IResolvable isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link PrefixLevelStorageMetricsProperty#getSelectionCriteria}
             * @param selectionCriteria Attributes to consider when selecting the prefixes for metrics.
             * @return {@code this}
             */
            public Builder selectionCriteria(IResolvable selectionCriteria) {
                // A bare null does not compile because both overloads accept it.
                this.selectionCriteria = selectionCriteria;
                return this;
            }

            /**
             * Sets the value of {@link PrefixLevelStorageMetricsProperty#getSelectionCriteria}
             * @param selectionCriteria Attributes to consider when selecting the prefixes for metrics.
             * @return {@code this}
             */
            public Builder selectionCriteria(SelectionCriteriaProperty selectionCriteria) {
                this.selectionCriteria = selectionCriteria;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link PrefixLevelStorageMetricsProperty}
             */
            @Override
            public PrefixLevelStorageMetricsProperty build() {
                // Never throws, because no field is required.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link PrefixLevelStorageMetricsProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements PrefixLevelStorageMetricsProperty {
            private final Object isEnabled;
            private final Object selectionCriteria;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.isEnabled = Kernel.get(this, "isEnabled", NativeType.forClass(Object.class));
                // Both fields are read once from the runtime.
                this.selectionCriteria = Kernel.get(this, "selectionCriteria", NativeType.forClass(Object.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.isEnabled = builder.isEnabled;
                this.selectionCriteria = builder.selectionCriteria;
            }

            @Override
            public final Object getIsEnabled() {
                return this.isEnabled;
            }

            @Override
            public final Object getSelectionCriteria() {
                return this.selectionCriteria;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Each key is added only when its value is non-null.
                if (this.getIsEnabled() != null) {
                    data.set("isEnabled", om.valueToTree(this.getIsEnabled()));
                }
                if (this.getSelectionCriteria() != null) {
                    data.set("selectionCriteria", om.valueToTree(this.getSelectionCriteria()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.PrefixLevelStorageMetricsProperty"));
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

                // Null-safe, in declaration order.
                if (isEnabled != null ? !isEnabled.equals(that.isEnabled) : that.isEnabled != null) return false;
                return this.selectionCriteria != null ? this.selectionCriteria.equals(that.selectionCriteria) : that.selectionCriteria == null;
            }

            @Override
            public final int hashCode() {
                // Example: isEnabled TRUE and selectionCriteria null gives 1231·31 = 38161.
                int result = this.isEnabled != null ? this.isEnabled.hashCode() : 0;
                result = 31 * result + (this.selectionCriteria != null ? this.selectionCriteria.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * Specifies the Amazon S3 bucket for storing the Amazon S3 Storage Lens configuration metrics export.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.S3BucketDestinationProperty")
    @Jsii.Proxy(S3BucketDestinationProperty.Jsii$Proxy.class)
    public interface S3BucketDestinationProperty extends JsiiSerializable {

        /**
         * The destination bucket owner account ID for an Amazon S3 Storage Lens metrics export.
         */
        @NotNull String getAccountId();

        /**
         * The destination bucket ARN for the metrics export.
         */
        @NotNull String getArn();

        /**
         * The export format.
         */
        @NotNull String getFormat();

        /**
         * The schema version of Amazon S3 Storage Lens metrics export.
         */
        @NotNull String getOutputSchemaVersion();

        /**
         * Specifies the encryption of the Amazon S3 Storage Lens metrics export.
         *
         * @default - no value
         */
        @Nullable default Object getEncryption() {
            // The optional fields default to null and are then omitted from the JSON.
            return null;
        }

        /**
         * Specifies the destination bucket prefix for Amazon S3 Storage Lens metrics export.
         *
         * @default - no value
         */
        @Nullable default String getPrefix() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link S3BucketDestinationProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link S3BucketDestinationProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<S3BucketDestinationProperty> {
            /**
             * Four required strings (accountId, arn, format, outputSchemaVersion) and two optional
             * fields (encryption, prefix).
             */
            String accountId;
            String arn;
            String format;
            String outputSchemaVersion;
            Object encryption;
            String prefix;

            /**
             * Sets the value of {@link S3BucketDestinationProperty#getAccountId}
             * @param accountId The destination bucket owner account ID for an Amazon S3 Storage Lens metrics export.
             *                  This parameter is required.
             * @return {@code this}
             */
            public Builder accountId(String accountId) {
                // Only null counts as missing. The text is not checked here.
                this.accountId = accountId;
                return this;
            }

            /**
             * Sets the value of {@link S3BucketDestinationProperty#getArn}
             * @param arn The destination bucket ARN for the metrics export.
             *            This parameter is required.
             * @return {@code this}
             */
            public Builder arn(String arn) {
                this.arn = arn;
                return this;
            }

            /**
             * Sets the value of {@link S3BucketDestinationProperty#getFormat}
             * @param format The export format.
             *               This parameter is required.
             * @return {@code this}
             */
            public Builder format(String format) {
                this.format = format;
                return this;
            }

            /**
             * Sets the value of {@link S3BucketDestinationProperty#getOutputSchemaVersion}
             * @param outputSchemaVersion The schema version of Amazon S3 Storage Lens metrics export.
             *                            This parameter is required.
             * @return {@code this}
             */
            public Builder outputSchemaVersion(String outputSchemaVersion) {
                this.outputSchemaVersion = outputSchemaVersion;
                return this;
            }

            /**
             * Sets the value of {@link S3BucketDestinationProperty#getEncryption}
             * @param encryption Specifies the encryption of the Amazon S3 Storage Lens metrics export.
             * @return {@code this}
             */
            public Builder encryption(IResolvable encryption) {
                this.encryption = encryption;
                return this;
            }

            /**
             * Sets the value of {@link S3BucketDestinationProperty#getEncryption}
             * @param encryption Specifies the encryption of the Amazon S3 Storage Lens metrics export.
             * @return {@code this}
             */
            public Builder encryption(EncryptionProperty encryption) {
                this.encryption = encryption;
                return this;
            }

            /**
             * Sets the value of {@link S3BucketDestinationProperty#getPrefix}
             * @param prefix Specifies the destination bucket prefix for Amazon S3 Storage Lens metrics export.
             * @return {@code this}
             */
            public Builder prefix(String prefix) {
                this.prefix = prefix;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link S3BucketDestinationProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public S3BucketDestinationProperty build() {
                // Throws for the first missing field, checked in the order accountId, arn, format,
                // outputSchemaVersion.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link S3BucketDestinationProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements S3BucketDestinationProperty {
            private final String accountId;
            private final String arn;
            private final String format;
            private final String outputSchemaVersion;
            private final Object encryption;
            private final String prefix;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.accountId = Kernel.get(this, "accountId", NativeType.forClass(String.class));
                this.arn = Kernel.get(this, "arn", NativeType.forClass(String.class));
                this.format = Kernel.get(this, "format", NativeType.forClass(String.class));
                this.outputSchemaVersion = Kernel.get(this, "outputSchemaVersion", NativeType.forClass(String.class));
                this.encryption = Kernel.get(this, "encryption", NativeType.forClass(Object.class));
                // Six runtime reads made once, with no required-field checks.
                this.prefix = Kernel.get(this, "prefix", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Checked in this order, so the message names only the first missing field.
                this.accountId = Objects.requireNonNull(builder.accountId, "accountId is required");
                this.arn = Objects.requireNonNull(builder.arn, "arn is required");
                this.format = Objects.requireNonNull(builder.format, "format is required");
                this.outputSchemaVersion = Objects.requireNonNull(builder.outputSchemaVersion, "outputSchemaVersion is required");
                this.encryption = builder.encryption;
                this.prefix = builder.prefix;
            }

            @Override
            public final String getAccountId() {
                return this.accountId;
            }

            @Override
            public final String getArn() {
                return this.arn;
            }

            @Override
            public final String getFormat() {
                return this.format;
            }

            @Override
            public final String getOutputSchemaVersion() {
                return this.outputSchemaVersion;
            }

            @Override
            public final Object getEncryption() {
                return this.encryption;
            }

            @Override
            public final String getPrefix() {
                return this.prefix;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // The four required keys are always written, then the optional ones if non-null.
                data.set("accountId", om.valueToTree(this.getAccountId()));
                data.set("arn", om.valueToTree(this.getArn()));
                data.set("format", om.valueToTree(this.getFormat()));
                data.set("outputSchemaVersion", om.valueToTree(this.getOutputSchemaVersion()));
                if (this.getEncryption() != null) {
                    data.set("encryption", om.valueToTree(this.getEncryption()));
                }
                if (this.getPrefix() != null) {
                    data.set("prefix", om.valueToTree(this.getPrefix()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.S3BucketDestinationProperty"));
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

                // Required fields are compared without null checks, and the optional ones
                // null-safely.
                if (!accountId.equals(that.accountId)) return false;
                if (!arn.equals(that.arn)) return false;
                if (!format.equals(that.format)) return false;
                if (!outputSchemaVersion.equals(that.outputSchemaVersion)) return false;
                if (encryption != null ? !encryption.equals(that.encryption) : that.encryption != null) return false;
                return this.prefix != null ? this.prefix.equals(that.prefix) : that.prefix == null;
            }

            @Override
            public final int hashCode() {
                // Example: each required string hashing to 1 and both optionals null gives 1, 32,
                // 993, 30784, 954304, 29583424.
                int result = this.accountId.hashCode();
                result = 31 * result + (this.arn.hashCode());
                result = 31 * result + (this.format.hashCode());
                result = 31 * result + (this.outputSchemaVersion.hashCode());
                result = 31 * result + (this.encryption != null ? this.encryption.hashCode() : 0);
                result = 31 * result + (this.prefix != null ? this.prefix.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * Specifies the use of SSE-KMS to encrypt the delivered Amazon S3 Storage Lens metrics.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.SSEKMSProperty")
    @Jsii.Proxy(SSEKMSProperty.Jsii$Proxy.class)
    public interface SSEKMSProperty extends JsiiSerializable {

        /**
         * The ARN or alias of an AWS KMS key.
         */
        @NotNull String getKeyId();

        /**
         * @return a {@link Builder} of {@link SSEKMSProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link SSEKMSProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<SSEKMSProperty> {
            /**
             * keyId is the single required field.
             */
            String keyId;

            /**
             * Sets the value of {@link SSEKMSProperty#getKeyId}
             * @param keyId The ARN or alias of an AWS KMS key.
             *              This parameter is required.
             * @return {@code this}
             */
            public Builder keyId(String keyId) {
                // Not checked until build().
                this.keyId = keyId;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link SSEKMSProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public SSEKMSProperty build() {
                // Throws NullPointerException "keyId is required" when unset.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link SSEKMSProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements SSEKMSProperty {
            private final String keyId;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                // Read once, with no null check on this path.
                this.keyId = Kernel.get(this, "keyId", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Null is rejected here, so a built instance always serializes keyId.
                this.keyId = Objects.requireNonNull(builder.keyId, "keyId is required");
            }

            @Override
            public final String getKeyId() {
                return this.keyId;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // Written unconditionally.
                data.set("keyId", om.valueToTree(this.getKeyId()));

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.SSEKMSProperty"));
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

                // A case-sensitive string comparison that dereferences keyId directly.
                return this.keyId.equals(that.keyId);
            }

            @Override
            public final int hashCode() {
                // The hash is String.hashCode of the key identifier.
                int result = this.keyId.hashCode();
                return result;
            }
        }
    }

    /**
     * A container for the criteria for selecting prefixes and delimiters during storage metrics aggregation.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.SelectionCriteriaProperty")
    @Jsii.Proxy(SelectionCriteriaProperty.Jsii$Proxy.class)
    public interface SelectionCriteriaProperty extends JsiiSerializable {

        /**
         * Criteria to group the Amazon S3 Storage Lens metrics for each prefix by a delimiter.
         *
         * @default - no value
         */
        @Nullable default String getDelimiter() {
            return null;
        }

        /**
         * Criteria to specify how deep to aggregate Amazon S3 Storage Lens metrics beneath the prefix level.
         *
         * @default - no value
         */
        @Nullable default Number getMaxDepth() {
            // Number is used so that any numeric type can be supplied.
            return null;
        }

        /**
         * Criteria to aggregate Amazon S3 Storage Lens metrics beneath the prefix level, but only for the prefixes that exceed a percentage of the overall Amazon S3 storage lens dashboard.
         *
         * @default - no value
         */
        @Nullable default Number getMinStorageBytesPercentage() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link SelectionCriteriaProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link SelectionCriteriaProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<SelectionCriteriaProperty> {
            String delimiter;
            /**
             * Number admits Integer, Long, Double and others. No range or sign check is made here.
             */
            Number maxDepth;
            Number minStorageBytesPercentage;

            /**
             * Sets the value of {@link SelectionCriteriaProperty#getDelimiter}
             * @param delimiter Criteria to group the Amazon S3 Storage Lens metrics for each prefix by a delimiter.
             * @return {@code this}
             */
            public Builder delimiter(String delimiter) {
                this.delimiter = delimiter;
                return this;
            }

            /**
             * Sets the value of {@link SelectionCriteriaProperty#getMaxDepth}
             * @param maxDepth Criteria to specify how deep to aggregate Amazon S3 Storage Lens metrics beneath the prefix level.
             * @return {@code this}
             */
            public Builder maxDepth(Number maxDepth) {
                // Stored as given. A negative or fractional value is not rejected here.
                this.maxDepth = maxDepth;
                return this;
            }

            /**
             * Sets the value of {@link SelectionCriteriaProperty#getMinStorageBytesPercentage}
             * @param minStorageBytesPercentage Criteria to aggregate Amazon S3 Storage Lens metrics beneath the prefix level, but only for the prefixes that exceed a percentage of the overall Amazon S3 storage lens dashboard.
             * @return {@code this}
             */
            public Builder minStorageBytesPercentage(Number minStorageBytesPercentage) {
                this.minStorageBytesPercentage = minStorageBytesPercentage;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link SelectionCriteriaProperty}
             */
            @Override
            public SelectionCriteriaProperty build() {
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link SelectionCriteriaProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements SelectionCriteriaProperty {
            private final String delimiter;
            private final Number maxDepth;
            private final Number minStorageBytesPercentage;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.delimiter = Kernel.get(this, "delimiter", NativeType.forClass(String.class));
                // Both numbers are read once as Number.
                this.maxDepth = Kernel.get(this, "maxDepth", NativeType.forClass(Number.class));
                this.minStorageBytesPercentage = Kernel.get(this, "minStorageBytesPercentage", NativeType.forClass(Number.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                this.delimiter = builder.delimiter;
                this.maxDepth = builder.maxDepth;
                this.minStorageBytesPercentage = builder.minStorageBytesPercentage;
            }

            @Override
            public final String getDelimiter() {
                return this.delimiter;
            }

            @Override
            public final Number getMaxDepth() {
                return this.maxDepth;
            }

            @Override
            public final Number getMinStorageBytesPercentage() {
                return this.minStorageBytesPercentage;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                if (this.getDelimiter() != null) {
                    data.set("delimiter", om.valueToTree(this.getDelimiter()));
                }
                if (this.getMaxDepth() != null) {
                    // The mapper keeps the numeric kind, so an Integer 1 is written as 1 and a
                    // Double 1.0 as 1.0.
                    data.set("maxDepth", om.valueToTree(this.getMaxDepth()));
                }
                if (this.getMinStorageBytesPercentage() != null) {
                    data.set("minStorageBytesPercentage", om.valueToTree(this.getMinStorageBytesPercentage()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.SelectionCriteriaProperty"));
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

                if (delimiter != null ? !delimiter.equals(that.delimiter) : that.delimiter != null) return false;
                // Number.equals is class-sensitive. Integer 1 and Long 1 are unequal, although
                // both hash to 1.
                if (maxDepth != null ? !maxDepth.equals(that.maxDepth) : that.maxDepth != null) return false;
                return this.minStorageBytesPercentage != null ? this.minStorageBytesPercentage.equals(that.minStorageBytesPercentage) : that.minStorageBytesPercentage == null;
            }

            @Override
            public final int hashCode() {
                // Example: delimiter null, maxDepth Integer 2, percentage null gives (0·31 + 2)·31
                // + 0 = 62.
                int result = this.delimiter != null ? this.delimiter.hashCode() : 0;
                result = 31 * result + (this.maxDepth != null ? this.maxDepth.hashCode() : 0);
                result = 31 * result + (this.minStorageBytesPercentage != null ? this.minStorageBytesPercentage.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * A container for the Amazon S3 Storage Lens configuration.
     */
    @Jsii(module = $Module.class, fqn = "@aws-cdk/aws-s3.CfnStorageLens.StorageLensConfigurationProperty")
    @Jsii.Proxy(StorageLensConfigurationProperty.Jsii$Proxy.class)
    public interface StorageLensConfigurationProperty extends JsiiSerializable {

        /**
         * A container for all the account-level configuration of your S3 Storage Lens configuration.
         */
        @NotNull Object getAccountLevel();

        /**
         * A container for the S3 Storage Lens configuration ID.
         */
        @NotNull String getId();

        /**
         * A container for whether the S3 Storage Lens configuration is enabled.
         */
        @NotNull Object getIsEnabled();

        /**
         * A container for the AWS organization for this S3 Storage Lens configuration.
         *
         * @default - no value
         */
        @Nullable default Object getAwsOrg() {
            // The optional fields default to null and are then left out of the JSON.
            return null;
        }

        /**
         * A container to specify the properties of your S3 Storage Lens metrics export including, the destination, format, and schema version.
         *
         * @default - no value
         */
        @Nullable default Object getDataExport() {
            return null;
        }

        /**
         * A container for what Amazon S3 Storage Lens will exclude.
         *
         * @default - no value
         */
        @Nullable default Object getExclude() {
            return null;
        }

        /**
         * A container for what is included in this configuration.
         *
         * @default - no value
         */
        @Nullable default Object getInclude() {
            return null;
        }

        /**
         * The Amazon Resource Name (ARN) of the S3 Storage Lens configuration.
         *
         * @default - no value
         */
        @Nullable default String getStorageLensArn() {
            return null;
        }

        /**
         * @return a {@link Builder} of {@link StorageLensConfigurationProperty}
         */
        static Builder builder() {
            return new Builder();
        }

        /**
         * A builder for {@link StorageLensConfigurationProperty}
         */
        public static final class Builder implements software.amazon.jsii.Builder<StorageLensConfigurationProperty> {
            /**
             * Three required fields: accountLevel, id and isEnabled. The rest are optional.
             */
            Object accountLevel;
            String id;
            Object isEnabled;
            Object awsOrg;
            Object dataExport;
            Object exclude;
            Object include;
            String storageLensArn;

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getAccountLevel}
             * @param accountLevel A container for all the account-level configuration of your S3 Storage Lens configuration.
             *                     This parameter is required.
             * @return {@code this}
             */
            public Builder accountLevel(IResolvable accountLevel) {
                this.accountLevel = accountLevel;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getAccountLevel}
             * @param accountLevel A container for all the account-level configuration of your S3 Storage Lens configuration.
             *                     This parameter is required.
             * @return {@code this}
             */
            public Builder accountLevel(AccountLevelProperty accountLevel) {
                this.accountLevel = accountLevel;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getId}
             * @param id A container for the S3 Storage Lens configuration ID.
             *           This parameter is required.
             * @return {@code this}
             */
            public Builder id(String id) {
                // This is the configuration ID inside the struct, separate from the construct id
                // passed to CfnStorageLens.
                this.id = id;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getIsEnabled}
             * @param isEnabled A container for whether the S3 Storage Lens configuration is enabled.
             *                  This parameter is required.
             * @return {@code this}
             */
            public Builder isEnabled(Boolean isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getIsEnabled}
             * @param isEnabled A container for whether the S3 Storage Lens configuration is enabled.
             *                  This parameter is required.
             * @return {@code this}
             */
            public Builder isEnabled(IResolvable isEnabled) {
                this.isEnabled = isEnabled;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getAwsOrg}
             * @param awsOrg A container for the AWS organization for this S3 Storage Lens configuration.
             * @return {@code this}
             */
            public Builder awsOrg(IResolvable awsOrg) {
                this.awsOrg = awsOrg;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getAwsOrg}
             * @param awsOrg A container for the AWS organization for this S3 Storage Lens configuration.
             * @return {@code this}
             */
            public Builder awsOrg(AwsOrgProperty awsOrg) {
                this.awsOrg = awsOrg;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getDataExport}
             * @param dataExport A container to specify the properties of your S3 Storage Lens metrics export including, the destination, format, and schema version.
             * @return {@code this}
             */
            public Builder dataExport(IResolvable dataExport) {
                this.dataExport = dataExport;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getDataExport}
             * @param dataExport A container to specify the properties of your S3 Storage Lens metrics export including, the destination, format, and schema version.
             * @return {@code this}
             */
            public Builder dataExport(DataExportProperty dataExport) {
                this.dataExport = dataExport;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getExclude}
             * @param exclude A container for what Amazon S3 Storage Lens will exclude.
             * @return {@code this}
             */
            public Builder exclude(IResolvable exclude) {
                this.exclude = exclude;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getExclude}
             * @param exclude A container for what Amazon S3 Storage Lens will exclude.
             * @return {@code this}
             */
            public Builder exclude(BucketsAndRegionsProperty exclude) {
                // exclude and include take the same struct type. Nothing in this code stops both
                // from being set.
                this.exclude = exclude;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getInclude}
             * @param include A container for what is included in this configuration.
             * @return {@code this}
             */
            public Builder include(IResolvable include) {
                this.include = include;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getInclude}
             * @param include A container for what is included in this configuration.
             * @return {@code this}
             */
            public Builder include(BucketsAndRegionsProperty include) {
                this.include = include;
                return this;
            }

            /**
             * Sets the value of {@link StorageLensConfigurationProperty#getStorageLensArn}
             * @param storageLensArn The Amazon Resource Name (ARN) of the S3 Storage Lens configuration.
             * @return {@code this}
             */
            public Builder storageLensArn(String storageLensArn) {
                // A plain optional String with no token overload. When null, the key is omitted.
                this.storageLensArn = storageLensArn;
                return this;
            }

            /**
             * Builds the configured instance.
             * @return a new instance of {@link StorageLensConfigurationProperty}
             * @throws NullPointerException if any required attribute was not provided
             */
            @Override
            public StorageLensConfigurationProperty build() {
                // Throws for the first missing of accountLevel, id and isEnabled, checked in that
                // order.
                return new Jsii$Proxy(this);
            }
        }

        /**
         * An implementation for {@link StorageLensConfigurationProperty}
         */
        final class Jsii$Proxy extends JsiiObject implements StorageLensConfigurationProperty {
            private final Object accountLevel;
            private final String id;
            private final Object isEnabled;
            private final Object awsOrg;
            private final Object dataExport;
            private final Object exclude;
            private final Object include;
            private final String storageLensArn;

            /**
             * Constructor that initializes the object based on values retrieved from the JsiiObject.
             * @param objRef Reference to the JSII managed object.
             */
            protected Jsii$Proxy(final JsiiObjectRef objRef) {
                super(objRef);
                this.accountLevel = Kernel.get(this, "accountLevel", NativeType.forClass(Object.class));
                this.id = Kernel.get(this, "id", NativeType.forClass(String.class));
                this.isEnabled = Kernel.get(this, "isEnabled", NativeType.forClass(Object.class));
                this.awsOrg = Kernel.get(this, "awsOrg", NativeType.forClass(Object.class));
                this.dataExport = Kernel.get(this, "dataExport", NativeType.forClass(Object.class));
                this.exclude = Kernel.get(this, "exclude", NativeType.forClass(Object.class));
                this.include = Kernel.get(this, "include", NativeType.forClass(Object.class));
                // Eight runtime reads made once, with no required-field checks.
                this.storageLensArn = Kernel.get(this, "storageLensArn", NativeType.forClass(String.class));
            }

            /**
             * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
             */
            protected Jsii$Proxy(final Builder builder) {
                super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
                // Checked in this order, so only the first missing field is named.
                this.accountLevel = Objects.requireNonNull(builder.accountLevel, "accountLevel is required");
                this.id = Objects.requireNonNull(builder.id, "id is required");
                this.isEnabled = Objects.requireNonNull(builder.isEnabled, "isEnabled is required");
                this.awsOrg = builder.awsOrg;
                this.dataExport = builder.dataExport;
                this.exclude = builder.exclude;
                this.include = builder.include;
                this.storageLensArn = builder.storageLensArn;
            }

            @Override
            public final Object getAccountLevel() {
                return this.accountLevel;
            }

            @Override
            public final String getId() {
                return this.id;
            }

            @Override
            public final Object getIsEnabled() {
                return this.isEnabled;
            }

            @Override
            public final Object getAwsOrg() {
                return this.awsOrg;
            }

            @Override
            public final Object getDataExport() {
                return this.dataExport;
            }

            @Override
            public final Object getExclude() {
                return this.exclude;
            }

            @Override
            public final Object getInclude() {
                return this.include;
            }

            @Override
            public final String getStorageLensArn() {
                return this.storageLensArn;
            }

            @Override
            public JsonNode $jsii$toJson() {
                final ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
                final ObjectNode data = JsonNodeFactory.instance.objectNode();

                // The required keys are always written, then the optional ones if non-null.
                data.set("accountLevel", om.valueToTree(this.getAccountLevel()));
                data.set("id", om.valueToTree(this.getId()));
                data.set("isEnabled", om.valueToTree(this.getIsEnabled()));
                if (this.getAwsOrg() != null) {
                    data.set("awsOrg", om.valueToTree(this.getAwsOrg()));
                }
                if (this.getDataExport() != null) {
                    data.set("dataExport", om.valueToTree(this.getDataExport()));
                }
                if (this.getExclude() != null) {
                    data.set("exclude", om.valueToTree(this.getExclude()));
                }
                if (this.getInclude() != null) {
                    data.set("include", om.valueToTree(this.getInclude()));
                }
                if (this.getStorageLensArn() != null) {
                    data.set("storageLensArn", om.valueToTree(this.getStorageLensArn()));
                }

                final ObjectNode struct = JsonNodeFactory.instance.objectNode();
                struct.set("fqn", om.valueToTree("@aws-cdk/aws-s3.CfnStorageLens.StorageLensConfigurationProperty"));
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

                // Required fields are compared without null checks.
                if (!accountLevel.equals(that.accountLevel)) return false;
                if (!id.equals(that.id)) return false;
                if (!isEnabled.equals(that.isEnabled)) return false;
                if (awsOrg != null ? !awsOrg.equals(that.awsOrg) : that.awsOrg != null) return false;
                if (dataExport != null ? !dataExport.equals(that.dataExport) : that.dataExport != null) return false;
                if (exclude != null ? !exclude.equals(that.exclude) : that.exclude != null) return false;
                if (include != null ? !include.equals(that.include) : that.include != null) return false;
                return this.storageLensArn != null ? this.storageLensArn.equals(that.storageLensArn) : that.storageLensArn == null;
            }

            @Override
            public final int hashCode() {
                // Eight fields combined with multiplier 31, so swapping the values of two fields
                // usually changes the hash.
                int result = this.accountLevel.hashCode();
                result = 31 * result + (this.id.hashCode());
                result = 31 * result + (this.isEnabled.hashCode());
                result = 31 * result + (this.awsOrg != null ? this.awsOrg.hashCode() : 0);
                result = 31 * result + (this.dataExport != null ? this.dataExport.hashCode() : 0);
                result = 31 * result + (this.exclude != null ? this.exclude.hashCode() : 0);
                result = 31 * result + (this.include != null ? this.include.hashCode() : 0);
                result = 31 * result + (this.storageLensArn != null ? this.storageLensArn.hashCode() : 0);
                return result;
            }
        }
    }

    /**
     * A fluent builder for {@link software.amazon.awscdk.services.s3.CfnStorageLens}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<CfnStorageLens> {
        private final software.amazon.awscdk.core.Construct scope;
        private final String id;
        private final CfnStorageLensProps.Builder props;

        /**
         * @param scope Scope in which this resource is defined. This parameter is required.
         * @param id The construct ID of this resource. This parameter is required.
         */
        public static Builder create(final software.amazon.awscdk.core.Construct scope, final String id) {
            // Nothing is checked here. A null scope or id is reported only when build() runs the
            // resource constructor.
            return new Builder(scope, id);
        }

        private Builder(final software.amazon.awscdk.core.Construct scope, final String id) {
            this.scope = scope;
            this.id = id;
            // Each resource builder gets its own props builder, and the setters below write into
            // it, so two resource builders never share property state.
            this.props = new CfnStorageLensProps.Builder();
        }

        /**
         * @param storageLensConfiguration A container for the S3 Storage Lens configuration.
         *                                 This parameter is required.
         * @return {@code this}
         */
        public Builder storageLensConfiguration(final IResolvable storageLensConfiguration) {
            // Delegates to the props builder, so a later call with either overload replaces this
            // value.
            this.props.storageLensConfiguration(storageLensConfiguration);
            return this;
        }

        /**
         * @param storageLensConfiguration A container for the S3 Storage Lens configuration.
         *                                 This parameter is required.
         * @return {@code this}
         */
        public Builder storageLensConfiguration(final StorageLensConfigurationProperty storageLensConfiguration) {
            this.props.storageLensConfiguration(storageLensConfiguration);
            return this;
        }

        /**
         * @param tags Specifies the S3 Storage Lens configuration tags.
         * @return {@code this}
         */
        public Builder tags(final java.util.List<? extends software.amazon.awscdk.core.CfnTag> tags) {
            // The list is handed on as it is. Whether it is copied depends on the props builder.
            this.props.tags(tags);
            return this;
        }

        /**
         * @return a newly built instance of {@link software.amazon.awscdk.services.s3.CfnStorageLens}.
         */
        @Override
        public software.amazon.awscdk.services.s3.CfnStorageLens build() {
            // Each call constructs a new resource from the same scope, id and current props. It
            // does not reset the builder.
            return new software.amazon.awscdk.services.s3.CfnStorageLens(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
