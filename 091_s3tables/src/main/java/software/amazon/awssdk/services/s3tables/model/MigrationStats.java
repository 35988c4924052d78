/*
 * Carries three object counts for a migration as boxed Longs that may each be null, in an
 * immutable model with a mutable builder. The private constructor copies all three values from
 * BuilderImpl. toBuilder() reverses this through the fluent setters, so build and toBuilder
 * round-trip. Three SdkField descriptors, each marshalled as a long in the payload, expose the
 * counts to generic serialization: their getters read the model and their setters write the
 * builder. No relation between the counts is checked. Any Long, including negative values or null,
 * is accepted and stored as given.
 */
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
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class MigrationStats implements SdkPojo, Serializable,
        ToCopyableBuilder<MigrationStats.Builder, MigrationStats> {
    /**
     * Typed MarshallingType.LONG, so the payload value is read and written as a long under the key
     * "objectsMigrated".
     */
    private static final SdkField<Long> OBJECTS_MIGRATED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("objectsMigrated").getter(getter(MigrationStats::objectsMigrated))
            .setter(setter(Builder::objectsMigrated))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("objectsMigrated").build()).build();

    /**
     * Shares the key "objectsFailedMigration" with the map entry and the switch case; all three
     * must change together.
     */
    private static final SdkField<Long> OBJECTS_FAILED_MIGRATION_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("objectsFailedMigration").getter(getter(MigrationStats::objectsFailedMigration))
            .setter(setter(Builder::objectsFailedMigration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("objectsFailedMigration").build())
            .build();

    /**
     * Last descriptor, for "objectsPendingMigration"; it must be declared before SDK_FIELDS
     * because static initializers run in textual order.
     */
    private static final SdkField<Long> OBJECTS_PENDING_MIGRATION_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("objectsPendingMigration").getter(getter(MigrationStats::objectsPendingMigration))
            .setter(setter(Builder::objectsPendingMigration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("objectsPendingMigration").build())
            .build();

    /**
     * Unmodifiable and shared by every instance and builder; its order is the order generic code
     * visits the counts.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(OBJECTS_MIGRATED_FIELD,
            OBJECTS_FAILED_MIGRATION_FIELD, OBJECTS_PENDING_MIGRATION_FIELD));

    /**
     * Created once at class load; the unmodifiable wrapper keeps callers from altering the shared
     * lookup.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed so serialized forms remain compatible while the three fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed so "not reported" (null) differs from zero. Unboxing a null value into a long throws
     * NullPointerException.
     */
    private final Long objectsMigrated;

    private final Long objectsFailedMigration;

    private final Long objectsPendingMigration;

    /**
     * Copies the builder's references directly; a Long is immutable, so later builder changes
     * leave this instance alone.
     */
    private MigrationStats(BuilderImpl builder) {
        this.objectsMigrated = builder.objectsMigrated;
        this.objectsFailedMigration = builder.objectsFailedMigration;
        this.objectsPendingMigration = builder.objectsPendingMigration;
    }

    /**
     * <p>
     * The number of objects successfully migrated.
     * </p>
     * 
     * @return The number of objects successfully migrated.
     */
    public final Long objectsMigrated() {
        return objectsMigrated;
    }

    /**
     * <p>
     * The number of objects that failed to migrate.
     * </p>
     * 
     * @return The number of objects that failed to migrate.
     */
    public final Long objectsFailedMigration() {
        return objectsFailedMigration;
    }

    /**
     * <p>
     * The number of objects pending migration.
     * </p>
     * 
     * @return The number of objects pending migration.
     */
    public final Long objectsPendingMigration() {
        return objectsPendingMigration;
    }

    /**
     * Pre-fills a new builder with these counts, which is the usual way to change one count and
     * keep the others.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Fresh builder with all counts null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder class for code that works with the builder's type rather than
     * an instance.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // For Long, Objects.hashCode folds the high and low 32 bits; a small value hashes to
        // itself. With objectsMigrated = 5 and the rest null: (1*31+5) = 36, then 36*31 = 1116,
        // then 1116*31 = 34596.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(objectsMigrated());
        hashCode = 31 * hashCode + Objects.hashCode(objectsFailedMigration());
        hashCode = 31 * hashCode + Objects.hashCode(objectsPendingMigration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Value equality over the three counts, consistent with hashCode; two instances with all
        // counts null are equal.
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
        // Exact type check suffices because the class is final.
        if (!(obj instanceof MigrationStats)) {
            return false;
        }
        MigrationStats other = (MigrationStats) obj;
        // Objects.equals compares Long by value, so 5L and a separately boxed 5L match, and null
        // matches only null.
        return Objects.equals(objectsMigrated(), other.objectsMigrated())
                && Objects.equals(objectsFailedMigration(), other.objectsFailedMigration())
                && Objects.equals(objectsPendingMigration(), other.objectsPendingMigration());
    }

    @Override
    public final String toString() {
        // Uses capitalized labels, not the lower-camel member names.
        return ToString.builder("MigrationStats").add("ObjectsMigrated", objectsMigrated())
                .add("ObjectsFailedMigration", objectsFailedMigration())
                .add("ObjectsPendingMigration", objectsPendingMigration()).build();
    }

    /**
     * Intended for clazz Long.class or a supertype; any other class throws ClassCastException on a
     * non-null count. A null count and an unknown name both return an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "objectsMigrated":
            return Optional.ofNullable(clazz.cast(objectsMigrated()));
        case "objectsFailedMigration":
            return Optional.ofNullable(clazz.cast(objectsFailedMigration()));
        case "objectsPendingMigration":
            return Optional.ofNullable(clazz.cast(objectsPendingMigration()));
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
     * Keys are the lower-camel member names; lookups with the capitalized toString labels will
     * miss.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("objectsMigrated", OBJECTS_MIGRATED_FIELD);
        map.put("objectsFailedMigration", OBJECTS_FAILED_MIGRATION_FIELD);
        map.put("objectsPendingMigration", OBJECTS_PENDING_MIGRATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Casts its argument to MigrationStats; any other object throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<MigrationStats, T> g) {
        return obj -> g.apply((MigrationStats) obj);
    }

    /**
     * Casts to Builder because deserialization writes into a builder before build().
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Not safe for concurrent use without outside synchronization, as its annotations state.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, MigrationStats> {
        /**
         * <p>
         * The number of objects successfully migrated.
         * </p>
         * 
         * @param objectsMigrated
         *        The number of objects successfully migrated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder objectsMigrated(Long objectsMigrated);

        /**
         * <p>
         * The number of objects that failed to migrate.
         * </p>
         * 
         * @param objectsFailedMigration
         *        The number of objects that failed to migrate.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder objectsFailedMigration(Long objectsFailedMigration);

        /**
         * <p>
         * The number of objects pending migration.
         * </p>
         * 
         * @param objectsPendingMigration
         *        The number of objects pending migration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder objectsPendingMigration(Long objectsPendingMigration);
    }

    /**
     * Each count has a fluent setter returning this and a bean-style void setter with a getter;
     * both styles write the same field.
     */
    static final class BuilderImpl implements Builder {
        private Long objectsMigrated;

        private Long objectsFailedMigration;

        private Long objectsPendingMigration;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than assigning fields, so both copy paths share
         * one place to change.
         */
        private BuilderImpl(MigrationStats model) {
            objectsMigrated(model.objectsMigrated);
            objectsFailedMigration(model.objectsFailedMigration);
            objectsPendingMigration(model.objectsPendingMigration);
        }

        /**
         * Returns the raw boxed value, so null is possible.
         */
        public final Long getObjectsMigrated() {
            return objectsMigrated;
        }

        @Override
        public final Builder objectsMigrated(Long objectsMigrated) {
            this.objectsMigrated = objectsMigrated;
            return this;
        }

        public final void setObjectsMigrated(Long objectsMigrated) {
            this.objectsMigrated = objectsMigrated;
        }

        public final Long getObjectsFailedMigration() {
            return objectsFailedMigration;
        }

        @Override
        public final Builder objectsFailedMigration(Long objectsFailedMigration) {
            this.objectsFailedMigration = objectsFailedMigration;
            return this;
        }

        public final void setObjectsFailedMigration(Long objectsFailedMigration) {
            this.objectsFailedMigration = objectsFailedMigration;
        }

        public final Long getObjectsPendingMigration() {
            return objectsPendingMigration;
        }

        @Override
        public final Builder objectsPendingMigration(Long objectsPendingMigration) {
            this.objectsPendingMigration = objectsPendingMigration;
            return this;
        }

        public final void setObjectsPendingMigration(Long objectsPendingMigration) {
            this.objectsPendingMigration = objectsPendingMigration;
        }

        /**
         * Each call makes a new snapshot; the builder can keep changing for later builds.
         */
        @Override
        public MigrationStats build() {
            return new MigrationStats(this);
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
