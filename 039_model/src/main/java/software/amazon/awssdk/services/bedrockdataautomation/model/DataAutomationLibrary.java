package software.amazon.awssdk.services.bedrockdataautomation.model;

import java.io.Serializable;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model of one library. Each field is taken from the builder at build time. The list and
 * map fields hold an auto-construct sentinel when never set, which lets the has* methods tell
 * "unset" apart from "set to empty".
 */
public final class DataAutomationLibrary implements SdkPojo, Serializable,
        ToCopyableBuilder<DataAutomationLibrary.Builder, DataAutomationLibrary> {
    private static final SdkField<String> LIBRARY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("libraryArn").getter(getter(DataAutomationLibrary::libraryArn)).setter(setter(Builder::libraryArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("libraryArn").build() }).build();

    /**
     * The timestamp is written and read in ISO 8601 form in the payload.
     */
    private static final SdkField<Instant> CREATION_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("creationTime").getter(getter(DataAutomationLibrary::creationTime)).setter(setter(Builder::creationTime))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("creationTime").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> LIBRARY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("libraryName").getter(getter(DataAutomationLibrary::libraryName)).setter(setter(Builder::libraryName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("libraryName").build()).build();

    private static final SdkField<String> LIBRARY_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("libraryDescription").getter(getter(DataAutomationLibrary::libraryDescription))
            .setter(setter(Builder::libraryDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("libraryDescription").build())
            .build();

    /**
     * The getter is statusAsString, so the raw string is what gets marshalled and round-trips even
     * when it is not a known DataAutomationLibraryStatus value.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(DataAutomationLibrary::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * Each list element is built through EntityTypeInfo::builder and carries the location name
     * "member".
     */
    private static final SdkField<List<EntityTypeInfo>> ENTITY_TYPES_FIELD = SdkField
            .<List<EntityTypeInfo>> builder(MarshallingType.LIST)
            .memberName("entityTypes")
            .getter(getter(DataAutomationLibrary::entityTypes))
            .setter(setter(Builder::entityTypes))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("entityTypes").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<EntityTypeInfo> builder(MarshallingType.SDK_POJO)
                                            .constructor(EntityTypeInfo::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> KMS_KEY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("kmsKeyId").getter(getter(DataAutomationLibrary::kmsKeyId)).setter(setter(Builder::kmsKeyId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyId").build()).build();

    /**
     * Map entries use "key" and "value" as location names, and values are plain strings.
     */
    private static final SdkField<Map<String, String>> KMS_ENCRYPTION_CONTEXT_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("kmsEncryptionContext")
            .getter(getter(DataAutomationLibrary::kmsEncryptionContext))
            .setter(setter(Builder::kmsEncryptionContext))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsEncryptionContext").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<String> builder(MarshallingType.STRING)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("value").build()).build()).build()).build();

    /**
     * Field descriptors handed to marshallers and unmarshallers. Adding a member means adding it
     * here, in SDK_NAME_TO_FIELD and in getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(LIBRARY_ARN_FIELD,
            CREATION_TIME_FIELD, LIBRARY_NAME_FIELD, LIBRARY_DESCRIPTION_FIELD, STATUS_FIELD, ENTITY_TYPES_FIELD,
            KMS_KEY_ID_FIELD, KMS_ENCRYPTION_CONTEXT_FIELD));

    /**
     * Must stay below the field constants. Static initialisers run top to bottom, so placing this
     * line earlier would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String libraryArn;

    private final Instant creationTime;

    private final String libraryName;

    private final String libraryDescription;

    private final String status;

    private final List<EntityTypeInfo> entityTypes;

    private final String kmsKeyId;

    private final Map<String, String> kmsEncryptionContext;

    /**
     * Stores the builder's values by reference with no further copy. The builder's setters are
     * where collections get copied.
     */
    private DataAutomationLibrary(BuilderImpl builder) {
        this.libraryArn = builder.libraryArn;
        this.creationTime = builder.creationTime;
        this.libraryName = builder.libraryName;
        this.libraryDescription = builder.libraryDescription;
        this.status = builder.status;
        this.entityTypes = builder.entityTypes;
        this.kmsKeyId = builder.kmsKeyId;
        this.kmsEncryptionContext = builder.kmsEncryptionContext;
    }

    /**
     * <p>
     * A unique arn identifier for the library resource.
     * </p>
     * 
     * @return A unique arn identifier for the library resource.
     */
    public final String libraryArn() {
        return libraryArn;
    }

    /**
     * <p>
     * The time when the resource is created.
     * </p>
     * 
     * @return The time when the resource is created.
     */
    public final Instant creationTime() {
        return creationTime;
    }

    /**
     * <p>
     * The display name of the library.
     * </p>
     * 
     * @return The display name of the library.
     */
    public final String libraryName() {
        return libraryName;
    }

    /**
     * <p>
     * The description of the library.
     * </p>
     * 
     * @return The description of the library.
     */
    public final String libraryDescription() {
        return libraryDescription;
    }

    /**
     * <p>
     * The status of the library.
     * </p>
     * 
     * @return The status of the library, converted to {@link DataAutomationLibraryStatus}.
     * @see DataAutomationLibraryStatus
     */
    public final DataAutomationLibraryStatus status() {
        // Converts the stored raw string on every call. Use statusAsString to see the exact value
        // received.
        return DataAutomationLibraryStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the library.
     * </p>
     * 
     * @return The status of the library as the raw string value.
     * @see DataAutomationLibraryStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * Returns true if the EntityTypes property was set to a value (which may be empty), or false if it was never set,
     * in which case the accessor returns an empty auto-constructed list.
     *
     * @return true if the EntityTypes property was set, false otherwise.
     */
    public final boolean hasEntityTypes() {
        // False for the auto-construct sentinel the builder starts with, so true means a caller or
        // unmarshaller supplied a list, possibly empty.
        return entityTypes != null && !(entityTypes instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of entity types in this library.
     * </p>
     * 
     * @return The list of entity types in this library.
     */
    public final List<EntityTypeInfo> entityTypes() {
        return entityTypes;
    }

    /**
     * <p>
     * The identifier for the customer managed key used to encrypt your library resource.
     * </p>
     * 
     * @return The identifier for the customer managed key used to encrypt your library resource.
     */
    public final String kmsKeyId() {
        return kmsKeyId;
    }

    /**
     * Returns true if the KmsEncryptionContext property was set to a value (which may be empty), or false if it was
     * never set, in which case the accessor returns an empty auto-constructed map.
     *
     * @return true if the KmsEncryptionContext property was set, false otherwise.
     */
    public final boolean hasKmsEncryptionContext() {
        // Same rule as hasEntityTypes: only the auto-construct sentinel counts as unset.
        return kmsEncryptionContext != null && !(kmsEncryptionContext instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The encryption context used with the customer managed key.
     * </p>
     * 
     * @return The encryption context used with the customer managed key.
     */
    public final Map<String, String> kmsEncryptionContext() {
        return kmsEncryptionContext;
    }

    @Override
    public Builder toBuilder() {
        // The new builder copies the values through its setters, so changing it leaves this
        // instance unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * BuilderImpl carries the bean-style getX/setX pairs alongside the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Folds the fields in the same order as equals, using the usual multiply-by-31 step.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(libraryArn());
        hashCode = 31 * hashCode + Objects.hashCode(creationTime());
        hashCode = 31 * hashCode + Objects.hashCode(libraryName());
        hashCode = 31 * hashCode + Objects.hashCode(libraryDescription());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        // Unset hashes as null (0), while a set empty list hashes as 1. This keeps hashCode
        // consistent with equals, which also checks hasEntityTypes().
        hashCode = 31 * hashCode + Objects.hashCode(hasEntityTypes() ? entityTypes() : null);
        hashCode = 31 * hashCode + Objects.hashCode(kmsKeyId());
        hashCode = 31 * hashCode + Objects.hashCode(hasKmsEncryptionContext() ? kmsEncryptionContext() : null);
        return hashCode;
    }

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
        if (!(obj instanceof DataAutomationLibrary)) {
            return false;
        }
        DataAutomationLibrary other = (DataAutomationLibrary) obj;
        // The has* checks make an unset list or map unequal to one explicitly set to empty, even
        // though both compare equal as collections.
        return Objects.equals(libraryArn(), other.libraryArn()) && Objects.equals(creationTime(), other.creationTime())
                && Objects.equals(libraryName(), other.libraryName())
                && Objects.equals(libraryDescription(), other.libraryDescription())
                && Objects.equals(statusAsString(), other.statusAsString())
                && hasEntityTypes() == other.hasEntityTypes() && Objects.equals(entityTypes(), other.entityTypes())
                && Objects.equals(kmsKeyId(), other.kmsKeyId())
                && hasKmsEncryptionContext() == other.hasKmsEncryptionContext()
                && Objects.equals(kmsEncryptionContext(), other.kmsEncryptionContext());
    }

    /**
     * Returns a string representation of this object. Sensitive data is redacted from this string using a placeholder
     * value.
     */
    @Override
    public final String toString() {
        // Name and description are replaced by a placeholder when present. A null still prints as
        // null, so only whether they were set is visible.
        return ToString.builder("DataAutomationLibrary").add("LibraryArn", libraryArn())
                .add("CreationTime", creationTime())
                .add("LibraryName", libraryName() == null ? null : "*** Sensitive Data Redacted ***")
                .add("LibraryDescription", libraryDescription() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Status", statusAsString()).add("EntityTypes", hasEntityTypes() ? entityTypes() : null)
                .add("KmsKeyId", kmsKeyId())
                .add("KmsEncryptionContext", hasKmsEncryptionContext() ? kmsEncryptionContext() : null).build();
    }

    /**
     * Returns empty for an unknown field name or a null value. clazz.cast throws
     * ClassCastException if the requested type does not match. An unset list or map still returns
     * a present Optional, because the sentinel is not null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "libraryArn":
            return Optional.ofNullable(clazz.cast(libraryArn()));
        case "creationTime":
            return Optional.ofNullable(clazz.cast(creationTime()));
        case "libraryName":
            return Optional.ofNullable(clazz.cast(libraryName()));
        case "libraryDescription":
            return Optional.ofNullable(clazz.cast(libraryDescription()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "entityTypes":
            return Optional.ofNullable(clazz.cast(entityTypes()));
        case "kmsKeyId":
            return Optional.ofNullable(clazz.cast(kmsKeyId()));
        case "kmsEncryptionContext":
            return Optional.ofNullable(clazz.cast(kmsEncryptionContext()));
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
     * Keys must match the memberName of each descriptor. The map is unmodifiable so the shared
     * static instance cannot be changed.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("libraryArn", LIBRARY_ARN_FIELD);
        map.put("creationTime", CREATION_TIME_FIELD);
        map.put("libraryName", LIBRARY_NAME_FIELD);
        map.put("libraryDescription", LIBRARY_DESCRIPTION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("entityTypes", ENTITY_TYPES_FIELD);
        map.put("kmsKeyId", KMS_KEY_ID_FIELD);
        map.put("kmsEncryptionContext", KMS_ENCRYPTION_CONTEXT_FIELD);

        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Object input. Passing anything but a DataAutomationLibrary throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DataAutomationLibrary, T> g) {
        return obj -> g.apply((DataAutomationLibrary) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread safe: one builder should not be shared across threads while it is
     * being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, DataAutomationLibrary> {
        /**
         * <p>
         * A unique arn identifier for the library resource.
         * </p>
         * 
         * @param libraryArn
         *        A unique arn identifier for the library resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder libraryArn(String libraryArn);

        /**
         * <p>
         * The time when the resource is created.
         * </p>
         * 
         * @param creationTime
         *        The time when the resource is created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder creationTime(Instant creationTime);

        /**
         * <p>
         * The display name of the library.
         * </p>
         * 
         * @param libraryName
         *        The display name of the library.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder libraryName(String libraryName);

        /**
         * <p>
         * The description of the library.
         * </p>
         * 
         * @param libraryDescription
         *        The description of the library.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder libraryDescription(String libraryDescription);

        /**
         * <p>
         * The status of the library.
         * </p>
         * 
         * @param status
         *        The status of the library.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DataAutomationLibraryStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the library.
         * </p>
         * 
         * @param status
         *        The status of the library.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see DataAutomationLibraryStatus
         */
        Builder status(DataAutomationLibraryStatus status);

        /**
         * <p>
         * The list of entity types in this library.
         * </p>
         * 
         * @param entityTypes
         *        The list of entity types in this library.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder entityTypes(Collection<EntityTypeInfo> entityTypes);

        /**
         * <p>
         * The list of entity types in this library.
         * </p>
         * 
         * @param entityTypes
         *        The list of entity types in this library.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder entityTypes(EntityTypeInfo... entityTypes);

        /**
         * <p>
         * The list of entity types in this library.
         * </p>
         * This is a convenience method that creates an instance of the {@link EntityTypeInfo.Builder} avoiding the need
         * to create one manually via {@link EntityTypeInfo#builder()}.
         *
         * When the {@link Consumer} completes, {@link EntityTypeInfo.Builder#build()} is called immediately and its
         * result is passed to {@link #entityTypes(Collection)}.
         * 
         * @param entityTypes
         *        a consumer that will call methods on {@link EntityTypeInfo.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #entityTypes(Collection)
         */
        @SuppressWarnings("unchecked")
        Builder entityTypes(Consumer<EntityTypeInfo.Builder>... entityTypes);

        /**
         * <p>
         * The identifier for the customer managed key used to encrypt your library resource.
         * </p>
         * 
         * @param kmsKeyId
         *        The identifier for the customer managed key used to encrypt your library resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kmsKeyId(String kmsKeyId);

        /**
         * <p>
         * The encryption context used with the customer managed key.
         * </p>
         * 
         * @param kmsEncryptionContext
         *        The encryption context used with the customer managed key.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kmsEncryptionContext(Map<String, String> kmsEncryptionContext);
    }

    /**
     * The list and map start as auto-construct sentinels, so a model built without setting them
     * reports hasEntityTypes() and hasKmsEncryptionContext() as false.
     */
    static final class BuilderImpl implements Builder {
        private String libraryArn;

        private Instant creationTime;

        private String libraryName;

        private String libraryDescription;

        private String status;

        private List<EntityTypeInfo> entityTypes = DefaultSdkAutoConstructList.getInstance();

        private String kmsKeyId;

        private Map<String, String> kmsEncryptionContext = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the list and map pass through their copiers rather
         * than being shared by reference.
         */
        private BuilderImpl(DataAutomationLibrary model) {
            libraryArn(model.libraryArn);
            creationTime(model.creationTime);
            libraryName(model.libraryName);
            libraryDescription(model.libraryDescription);
            // Uses the String overload, so an unrecognised status value is kept unchanged.
            status(model.status);
            entityTypes(model.entityTypes);
            kmsKeyId(model.kmsKeyId);
            kmsEncryptionContext(model.kmsEncryptionContext);
        }

        public final String getLibraryArn() {
            return libraryArn;
        }

        public final void setLibraryArn(String libraryArn) {
            this.libraryArn = libraryArn;
        }

        @Override
        public final Builder libraryArn(String libraryArn) {
            this.libraryArn = libraryArn;
            return this;
        }

        public final Instant getCreationTime() {
            return creationTime;
        }

        public final void setCreationTime(Instant creationTime) {
            this.creationTime = creationTime;
        }

        @Override
        public final Builder creationTime(Instant creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        public final String getLibraryName() {
            return libraryName;
        }

        public final void setLibraryName(String libraryName) {
            this.libraryName = libraryName;
        }

        @Override
        public final Builder libraryName(String libraryName) {
            this.libraryName = libraryName;
            return this;
        }

        public final String getLibraryDescription() {
            return libraryDescription;
        }

        public final void setLibraryDescription(String libraryDescription) {
            this.libraryDescription = libraryDescription;
        }

        @Override
        public final Builder libraryDescription(String libraryDescription) {
            this.libraryDescription = libraryDescription;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(DataAutomationLibraryStatus status) {
            // A null enum clears the status. Otherwise its string form is stored.
            this.status(status == null ? null : status.toString());
            return this;
        }

        /**
         * Returns null rather than the sentinel when unset, so bean-style readers see the field as
         * absent.
         */
        public final List<EntityTypeInfo.Builder> getEntityTypes() {
            List<EntityTypeInfo.Builder> result = EntityTypeInfoListCopier.copyToBuilder(this.entityTypes);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each element builder is built when this is called, so later edits to those builders have
         * no effect here.
         */
        public final void setEntityTypes(Collection<EntityTypeInfo.BuilderImpl> entityTypes) {
            this.entityTypes = EntityTypeInfoListCopier.copyFromBuilder(entityTypes);
        }

        @Override
        public final Builder entityTypes(Collection<EntityTypeInfo> entityTypes) {
            this.entityTypes = EntityTypeInfoListCopier.copy(entityTypes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder entityTypes(EntityTypeInfo... entityTypes) {
            entityTypes(Arrays.asList(entityTypes));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder entityTypes(Consumer<EntityTypeInfo.Builder>... entityTypes) {
            // Each consumer gets a fresh EntityTypeInfo builder, which is built at once. The
            // resulting list replaces any earlier entityTypes rather than adding to it.
            entityTypes(Stream.of(entityTypes).map(c -> EntityTypeInfo.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getKmsKeyId() {
            return kmsKeyId;
        }

        public final void setKmsKeyId(String kmsKeyId) {
            this.kmsKeyId = kmsKeyId;
        }

        @Override
        public final Builder kmsKeyId(String kmsKeyId) {
            this.kmsKeyId = kmsKeyId;
            return this;
        }

        /**
         * Null when unset, matching getEntityTypes, instead of exposing the sentinel.
         */
        public final Map<String, String> getKmsEncryptionContext() {
            if (kmsEncryptionContext instanceof SdkAutoConstructMap) {
                return null;
            }
            return kmsEncryptionContext;
        }

        public final void setKmsEncryptionContext(Map<String, String> kmsEncryptionContext) {
            this.kmsEncryptionContext = KmsEncryptionContextCopier.copy(kmsEncryptionContext);
        }

        @Override
        public final Builder kmsEncryptionContext(Map<String, String> kmsEncryptionContext) {
            this.kmsEncryptionContext = KmsEncryptionContextCopier.copy(kmsEncryptionContext);
            return this;
        }

        @Override
        public DataAutomationLibrary build() {
            // Each call returns a new instance from the builder's current values, so the builder
            // can be changed and built again.
            return new DataAutomationLibrary(this);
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
