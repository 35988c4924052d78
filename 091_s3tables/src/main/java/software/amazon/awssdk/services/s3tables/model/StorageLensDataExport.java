package software.amazon.awssdk.services.s3tables.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Contains information about where the metrics are exported.
 */
public final class StorageLensDataExport implements SdkPojo, Serializable, ToCopyableBuilder<StorageLensDataExport.Builder, StorageLensDataExport> {
    /**
     * The member name is also the payload key. The constructor supplies a nested builder when a
     * value is read into this member.
     */
    private static final SdkField<StorageLensConfigurationItem> CLOUD_WATCH_METRICS_FIELD = SdkField
            .<StorageLensConfigurationItem> builder(MarshallingType.SDK_POJO)
            .memberName("cloudWatchMetrics")
            .getter(getter(StorageLensDataExport::cloudWatchMetrics))
            .setter(setter(Builder::cloudWatchMetrics))
            .constructor(StorageLensConfigurationItem::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cloudWatchMetrics").build() })
            .build();

    private static final SdkField<S3BucketDestination> S3_BUCKET_DESTINATION_FIELD = SdkField
            .<S3BucketDestination> builder(MarshallingType.SDK_POJO)
            .memberName("s3BucketDestination")
            .getter(getter(StorageLensDataExport::s3BucketDestination))
            .setter(setter(Builder::s3BucketDestination))
            .constructor(S3BucketDestination::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("s3BucketDestination").build() })
            .build();

    private static final SdkField<StorageLensTableDestination> STORAGE_LENS_TABLE_DESTINATION_FIELD = SdkField
            .<StorageLensTableDestination> builder(MarshallingType.SDK_POJO)
            .memberName("storageLensTableDestination")
            .getter(getter(StorageLensDataExport::storageLensTableDestination))
            .setter(setter(Builder::storageLensTableDestination))
            .constructor(StorageLensTableDestination::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("storageLensTableDestination")
                    .build() }).build();

    /**
     * Fixed order of the three members for code that walks the field list. Add any new member
     * here, to the name map, and to hashCode, equals and toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(CLOUD_WATCH_METRICS_FIELD, S3_BUCKET_DESTINATION_FIELD,
                    STORAGE_LENS_TABLE_DESTINATION_FIELD));

    /**
     * Must stay below the three field constants. The initializer reads them, and if it ran earlier
     * during class initialization the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final StorageLensConfigurationItem cloudWatchMetrics;

    private final S3BucketDestination s3BucketDestination;

    private final StorageLensTableDestination storageLensTableDestination;

    /**
     * Takes the builder's current references. Any of the three may be null, and nothing here
     * requires a destination to be set.
     */
    private StorageLensDataExport(BuilderImpl builder) {
        this.cloudWatchMetrics = builder.cloudWatchMetrics;
        this.s3BucketDestination = builder.s3BucketDestination;
        this.storageLensTableDestination = builder.storageLensTableDestination;
    }

    /**
     * <p>
     * A container for CloudWatch publishing configurations.
     * </p>
     * 
     * @return A container for CloudWatch publishing configurations.
     */
    public final StorageLensConfigurationItem cloudWatchMetrics() {
        return cloudWatchMetrics;
    }

    /**
     * <p>
     * A container for Amazon Simple Storage Service (Amazon S3) export publishing configurations.
     * </p>
     * 
     * @return A container for Amazon Simple Storage Service (Amazon S3) export publishing configurations.
     */
    public final S3BucketDestination s3BucketDestination() {
        return s3BucketDestination;
    }

    /**
     * <p>
     * A container for Amazon S3 Table bucket export publishing configurations.
     * </p>
     * 
     * @return A container for Amazon S3 Table bucket export publishing configurations.
     */
    public final StorageLensTableDestination storageLensTableDestination() {
        return storageLensTableDestination;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Combines the members in the same order that equals compares them, so equal objects hash
     * alike. A null member adds 0. With all three null: 31*1 = 31, 31*31 = 961, 961*31 = 29791.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(cloudWatchMetrics());
        hashCode = 31 * hashCode + Objects.hashCode(s3BucketDestination());
        hashCode = 31 * hashCode + Objects.hashCode(storageLensTableDestination());
        return hashCode;
    }

    /**
     * Equality covers exactly the three members, with the same rules as equalsBySdkFields.
     */
    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof cannot admit a subclass that would break symmetry.
        if (!(obj instanceof StorageLensDataExport)) {
            return false;
        }
        StorageLensDataExport other = (StorageLensDataExport) obj;
        return Objects.equals(cloudWatchMetrics(), other.cloudWatchMetrics())
                && Objects.equals(s3BucketDestination(), other.s3BucketDestination())
                && Objects.equals(storageLensTableDestination(), other.storageLensTableDestination());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("StorageLensDataExport").add("CloudWatchMetrics", cloudWatchMetrics())
                .add("S3BucketDestination", s3BucketDestination())
                .add("StorageLensTableDestination", storageLensTableDestination()).build();
    }

    /**
     * Looks up a member by its payload name, not the toString label. An unknown name and a null
     * member both give an empty Optional. If the member is not of the requested type, clazz.cast
     * throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "cloudWatchMetrics":
            return Optional.ofNullable(clazz.cast(cloudWatchMetrics()));
        case "s3BucketDestination":
            return Optional.ofNullable(clazz.cast(s3BucketDestination()));
        case "storageLensTableDestination":
            return Optional.ofNullable(clazz.cast(storageLensTableDestination()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Wrapped as unmodifiable because the one static map is returned to every caller of
     * sdkFieldNameToField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("cloudWatchMetrics", CLOUD_WATCH_METRICS_FIELD);
        map.put("s3BucketDestination", S3_BUCKET_DESTINATION_FIELD);
        map.put("storageLensTableDestination", STORAGE_LENS_TABLE_DESTINATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Casts the erased Object back to this class. Passing any other type throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<StorageLensDataExport, T> g) {
        return obj -> g.apply((StorageLensDataExport) obj);
    }

    /**
     * Casts the erased Object to Builder before applying the setter. Passing any other object
     * throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, StorageLensDataExport> {
        /**
         * <p>
         * A container for CloudWatch publishing configurations.
         * </p>
         * 
         * @param cloudWatchMetrics
         *        A container for CloudWatch publishing configurations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cloudWatchMetrics(StorageLensConfigurationItem cloudWatchMetrics);

        /**
         * <p>
         * A container for CloudWatch publishing configurations.
         * </p>
         * This is a convenience method that creates an instance of the {@link StorageLensConfigurationItem.Builder}
         * avoiding the need to create one manually via {@link StorageLensConfigurationItem#builder()}.
         *
         * When the {@link Consumer} completes, {@link StorageLensConfigurationItem.Builder#build()} is called
         * immediately and its result is passed to {@link #cloudWatchMetrics(StorageLensConfigurationItem)}.
         * 
         * @param cloudWatchMetrics
         *        a consumer that will call methods on {@link StorageLensConfigurationItem.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #cloudWatchMetrics(StorageLensConfigurationItem)
         */
        default Builder cloudWatchMetrics(Consumer<StorageLensConfigurationItem.Builder> cloudWatchMetrics) {
            // The nested builder is built as soon as the consumer returns. A second call replaces
            // the whole value rather than merging into it.
            return cloudWatchMetrics(StorageLensConfigurationItem.builder().applyMutation(cloudWatchMetrics).build());
        }

        /**
         * <p>
         * A container for Amazon Simple Storage Service (Amazon S3) export publishing configurations.
         * </p>
         * 
         * @param s3BucketDestination
         *        A container for Amazon Simple Storage Service (Amazon S3) export publishing configurations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder s3BucketDestination(S3BucketDestination s3BucketDestination);

        /**
         * <p>
         * A container for Amazon Simple Storage Service (Amazon S3) export publishing configurations.
         * </p>
         * This is a convenience method that creates an instance of the {@link S3BucketDestination.Builder} avoiding the
         * need to create one manually via {@link S3BucketDestination#builder()}.
         *
         * When the {@link Consumer} completes, {@link S3BucketDestination.Builder#build()} is called immediately and
         * its result is passed to {@link #s3BucketDestination(S3BucketDestination)}.
         * 
         * @param s3BucketDestination
         *        a consumer that will call methods on {@link S3BucketDestination.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #s3BucketDestination(S3BucketDestination)
         */
        default Builder s3BucketDestination(Consumer<S3BucketDestination.Builder> s3BucketDestination) {
            return s3BucketDestination(S3BucketDestination.builder().applyMutation(s3BucketDestination).build());
        }

        /**
         * <p>
         * A container for Amazon S3 Table bucket export publishing configurations.
         * </p>
         * 
         * @param storageLensTableDestination
         *        A container for Amazon S3 Table bucket export publishing configurations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder storageLensTableDestination(StorageLensTableDestination storageLensTableDestination);

        /**
         * <p>
         * A container for Amazon S3 Table bucket export publishing configurations.
         * </p>
         * This is a convenience method that creates an instance of the {@link StorageLensTableDestination.Builder}
         * avoiding the need to create one manually via {@link StorageLensTableDestination#builder()}.
         *
         * When the {@link Consumer} completes, {@link StorageLensTableDestination.Builder#build()} is called immediately
         * and its result is passed to {@link #storageLensTableDestination(StorageLensTableDestination)}.
         * 
         * @param storageLensTableDestination
         *        a consumer that will call methods on {@link StorageLensTableDestination.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #storageLensTableDestination(StorageLensTableDestination)
         */
        default Builder storageLensTableDestination(Consumer<StorageLensTableDestination.Builder> storageLensTableDestination) {
            return storageLensTableDestination(StorageLensTableDestination.builder().applyMutation(storageLensTableDestination)
                    .build());
        }
    }

    static final class BuilderImpl implements Builder {
        private StorageLensConfigurationItem cloudWatchMetrics;

        private S3BucketDestination s3BucketDestination;

        private StorageLensTableDestination storageLensTableDestination;

        private BuilderImpl() {
        }

        /**
         * Goes through the setters so a copied builder starts with the same three references.
         */
        private BuilderImpl(StorageLensDataExport model) {
            cloudWatchMetrics(model.cloudWatchMetrics);
            s3BucketDestination(model.s3BucketDestination);
            storageLensTableDestination(model.storageLensTableDestination);
        }

        /**
         * Returns a new builder on each call, or null when unset. Edits to it have no effect
         * unless it is passed back through a setter.
         */
        public final StorageLensConfigurationItem.Builder getCloudWatchMetrics() {
            return cloudWatchMetrics != null ? cloudWatchMetrics.toBuilder() : null;
        }

        /**
         * Builds the given builder at once. Null clears the member.
         */
        public final void setCloudWatchMetrics(StorageLensConfigurationItem.BuilderImpl cloudWatchMetrics) {
            this.cloudWatchMetrics = cloudWatchMetrics != null ? cloudWatchMetrics.build() : null;
        }

        @Override
        public final Builder cloudWatchMetrics(StorageLensConfigurationItem cloudWatchMetrics) {
            this.cloudWatchMetrics = cloudWatchMetrics;
            return this;
        }

        public final S3BucketDestination.Builder getS3BucketDestination() {
            return s3BucketDestination != null ? s3BucketDestination.toBuilder() : null;
        }

        /**
         * Builds the given builder at once. Null clears the member.
         */
        public final void setS3BucketDestination(S3BucketDestination.BuilderImpl s3BucketDestination) {
            this.s3BucketDestination = s3BucketDestination != null ? s3BucketDestination.build() : null;
        }

        @Override
        public final Builder s3BucketDestination(S3BucketDestination s3BucketDestination) {
            this.s3BucketDestination = s3BucketDestination;
            return this;
        }

        public final StorageLensTableDestination.Builder getStorageLensTableDestination() {
            return storageLensTableDestination != null ? storageLensTableDestination.toBuilder() : null;
        }

        /**
         * Builds the given builder at once. Null clears the member.
         */
        public final void setStorageLensTableDestination(StorageLensTableDestination.BuilderImpl storageLensTableDestination) {
            this.storageLensTableDestination = storageLensTableDestination != null ? storageLensTableDestination.build()
                    : null;
        }

        @Override
        public final Builder storageLensTableDestination(StorageLensTableDestination storageLensTableDestination) {
            this.storageLensTableDestination = storageLensTableDestination;
            return this;
        }

        @Override
        public StorageLensDataExport build() {
            return new StorageLensDataExport(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
