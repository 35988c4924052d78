package software.amazon.awssdk.services.agentregistrycontrol.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable value holding four optional parts of an MCP server descriptor update. Any of them may
 * be null, and instances are created only through the builder.
 */
public final class UpdatedMcpServerDescriptorFields implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdatedMcpServerDescriptorFields.Builder, UpdatedMcpServerDescriptorFields> {
    private static final SdkField<UpdatedDescriptorData> DATA_FIELD = SdkField
            .<UpdatedDescriptorData> builder(MarshallingType.SDK_POJO).memberName("data")
            .getter(getter(UpdatedMcpServerDescriptorFields::data)).setter(setter(Builder::data))
            .constructor(UpdatedDescriptorData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("data").build()).build();

    private static final SdkField<UpdatedDataSchemaVersion> DATA_SCHEMA_VERSION_FIELD = SdkField
            .<UpdatedDataSchemaVersion> builder(MarshallingType.SDK_POJO).memberName("dataSchemaVersion")
            .getter(getter(UpdatedMcpServerDescriptorFields::dataSchemaVersion)).setter(setter(Builder::dataSchemaVersion))
            .constructor(UpdatedDataSchemaVersion::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataSchemaVersion").build())
            .build();

    private static final SdkField<UpdatedDescriptorSource> SOURCE_FIELD = SdkField
            .<UpdatedDescriptorSource> builder(MarshallingType.SDK_POJO).memberName("source")
            .getter(getter(UpdatedMcpServerDescriptorFields::source)).setter(setter(Builder::source))
            .constructor(UpdatedDescriptorSource::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

    private static final SdkField<UpdatedMcpServerAdditionalData> ADDITIONAL_DATA_FIELD = SdkField
            .<UpdatedMcpServerAdditionalData> builder(MarshallingType.SDK_POJO).memberName("additionalData")
            .getter(getter(UpdatedMcpServerDescriptorFields::additionalData)).setter(setter(Builder::additionalData))
            .constructor(UpdatedMcpServerAdditionalData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("additionalData").build())
            .build();

    /**
     * The list order sets the order in which sdkFields() reports the members. The list is
     * unmodifiable, so the model and every builder can return this one shared instance.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DATA_FIELD,
            DATA_SCHEMA_VERSION_FIELD, SOURCE_FIELD, ADDITIONAL_DATA_FIELD));

    /**
     * This must stay below the four field constants. Static initializers run in textual order, so
     * moving it up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final UpdatedDescriptorData data;

    private final UpdatedDataSchemaVersion dataSchemaVersion;

    private final UpdatedDescriptorSource source;

    private final UpdatedMcpServerAdditionalData additionalData;

    /**
     * References are taken as they are. Nested objects are shared with the builder, not
     * duplicated.
     */
    private UpdatedMcpServerDescriptorFields(BuilderImpl builder) {
        this.data = builder.data;
        this.dataSchemaVersion = builder.dataSchemaVersion;
        this.source = builder.source;
        this.additionalData = builder.additionalData;
    }

    /**
     * <p>
     * The updated descriptor data.
     * </p>
     * 
     * @return The updated descriptor data.
     */
    public final UpdatedDescriptorData data() {
        return data;
    }

    /**
     * <p>
     * The schema version for the data object structure.
     * </p>
     * 
     * @return The schema version for the data object structure.
     */
    public final UpdatedDataSchemaVersion dataSchemaVersion() {
        return dataSchemaVersion;
    }

    /**
     * <p>
     * The source descriptor data for the MCP server.
     * </p>
     * 
     * @return The source descriptor data for the MCP server.
     */
    public final UpdatedDescriptorSource source() {
        return source;
    }

    /**
     * <p>
     * Additional data for the MCP server descriptor.
     * </p>
     * 
     * @return Additional data for the MCP server descriptor.
     */
    public final UpdatedMcpServerAdditionalData additionalData() {
        return additionalData;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class, which carries the bean-style get/set pairs that the
     * fluent interface lacks.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This combines the same four members that equalsBySdkFields compares, so equal objects
        // hash alike. A null member adds 0, so with all members null the result is 1, 31, 961,
        // 29791 and then 923521.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(data());
        hashCode = 31 * hashCode + Objects.hashCode(dataSchemaVersion());
        hashCode = 31 * hashCode + Objects.hashCode(source());
        hashCode = 31 * hashCode + Objects.hashCode(additionalData());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // This delegates so that equals and equalsBySdkFields keep one definition of equality.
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
        // The class is final, so this instanceof test cannot accept a subclass with its own
        // equality rules.
        if (!(obj instanceof UpdatedMcpServerDescriptorFields)) {
            return false;
        }
        UpdatedMcpServerDescriptorFields other = (UpdatedMcpServerDescriptorFields) obj;
        return Objects.equals(data(), other.data()) && Objects.equals(dataSchemaVersion(), other.dataSchemaVersion())
                && Objects.equals(source(), other.source()) && Objects.equals(additionalData(), other.additionalData());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdatedMcpServerDescriptorFields").add("Data", data())
                .add("DataSchemaVersion", dataSchemaVersion()).add("Source", source())
                .add("AdditionalData", additionalData()).build();
    }

    /**
     * An unknown name returns empty rather than throwing, and so does a member that is null. If
     * clazz does not fit the member's type, clazz.cast throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "data":
            return Optional.ofNullable(clazz.cast(data()));
        case "dataSchemaVersion":
            return Optional.ofNullable(clazz.cast(dataSchemaVersion()));
        case "source":
            return Optional.ofNullable(clazz.cast(source()));
        case "additionalData":
            return Optional.ofNullable(clazz.cast(additionalData()));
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
     * The keys must match each field's memberName and the cases in getValueForField, or lookups by
     * name will silently miss a member.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("data", DATA_FIELD);
        map.put("dataSchemaVersion", DATA_SCHEMA_VERSION_FIELD);
        map.put("source", SOURCE_FIELD);
        map.put("additionalData", ADDITIONAL_DATA_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based SdkField API. Passing any other type fails
     * with ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<UpdatedMcpServerDescriptorFields, T> g) {
        return obj -> g.apply((UpdatedMcpServerDescriptorFields) obj);
    }

    /**
     * This does the same adaptation for setters. The target must implement Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdatedMcpServerDescriptorFields> {
        /**
         * <p>
         * The updated descriptor data.
         * </p>
         * 
         * @param data
         *        The updated descriptor data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder data(UpdatedDescriptorData data);

        /**
         * <p>
         * The updated descriptor data.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedDescriptorData.Builder} avoiding
         * the need to create one manually via {@link UpdatedDescriptorData#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedDescriptorData.Builder#build()} is called immediately and
         * its result is passed to {@link #data(UpdatedDescriptorData)}.
         * 
         * @param data
         *        a consumer that will call methods on {@link UpdatedDescriptorData.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #data(UpdatedDescriptorData)
         */
        default Builder data(Consumer<UpdatedDescriptorData.Builder> data) {
            // A fresh nested builder is used, so this replaces any data set earlier instead of
            // merging into it.
            return data(UpdatedDescriptorData.builder().applyMutation(data).build());
        }

        /**
         * <p>
         * The schema version for the data object structure.
         * </p>
         * 
         * @param dataSchemaVersion
         *        The schema version for the data object structure.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataSchemaVersion(UpdatedDataSchemaVersion dataSchemaVersion);

        /**
         * <p>
         * The schema version for the data object structure.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedDataSchemaVersion.Builder} avoiding
         * the need to create one manually via {@link UpdatedDataSchemaVersion#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedDataSchemaVersion.Builder#build()} is called immediately
         * and its result is passed to {@link #dataSchemaVersion(UpdatedDataSchemaVersion)}.
         * 
         * @param dataSchemaVersion
         *        a consumer that will call methods on {@link UpdatedDataSchemaVersion.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #dataSchemaVersion(UpdatedDataSchemaVersion)
         */
        default Builder dataSchemaVersion(Consumer<UpdatedDataSchemaVersion.Builder> dataSchemaVersion) {
            // A fresh nested builder is used, so any schema version set earlier is replaced.
            return dataSchemaVersion(UpdatedDataSchemaVersion.builder().applyMutation(dataSchemaVersion).build());
        }

        /**
         * <p>
         * The source descriptor data for the MCP server.
         * </p>
         * 
         * @param source
         *        The source descriptor data for the MCP server.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder source(UpdatedDescriptorSource source);

        /**
         * <p>
         * The source descriptor data for the MCP server.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedDescriptorSource.Builder} avoiding
         * the need to create one manually via {@link UpdatedDescriptorSource#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedDescriptorSource.Builder#build()} is called immediately
         * and its result is passed to {@link #source(UpdatedDescriptorSource)}.
         * 
         * @param source
         *        a consumer that will call methods on {@link UpdatedDescriptorSource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #source(UpdatedDescriptorSource)
         */
        default Builder source(Consumer<UpdatedDescriptorSource.Builder> source) {
            // A fresh nested builder is used, so any source set earlier is replaced.
            return source(UpdatedDescriptorSource.builder().applyMutation(source).build());
        }

        /**
         * <p>
         * Additional data for the MCP server descriptor.
         * </p>
         * 
         * @param additionalData
         *        Additional data for the MCP server descriptor.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder additionalData(UpdatedMcpServerAdditionalData additionalData);

        /**
         * <p>
         * Additional data for the MCP server descriptor.
         * </p>
         * This is a convenience method that creates an instance of the {@link UpdatedMcpServerAdditionalData.Builder}
         * avoiding the need to create one manually via {@link UpdatedMcpServerAdditionalData#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedMcpServerAdditionalData.Builder#build()} is called
         * immediately and its result is passed to {@link #additionalData(UpdatedMcpServerAdditionalData)}.
         * 
         * @param additionalData
         *        a consumer that will call methods on {@link UpdatedMcpServerAdditionalData.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #additionalData(UpdatedMcpServerAdditionalData)
         */
        default Builder additionalData(Consumer<UpdatedMcpServerAdditionalData.Builder> additionalData) {
            // A fresh nested builder is used, so any additional data set earlier is replaced.
            return additionalData(UpdatedMcpServerAdditionalData.builder().applyMutation(additionalData).build());
        }
    }

    /**
     * Mutable and not thread safe. Every setter overwrites the previous value, and null clears it.
     */
    static final class BuilderImpl implements Builder {
        private UpdatedDescriptorData data;

        private UpdatedDataSchemaVersion dataSchemaVersion;

        private UpdatedDescriptorSource source;

        private UpdatedMcpServerAdditionalData additionalData;

        private BuilderImpl() {
        }

        /**
         * This goes through the fluent setters, so toBuilder() starts with exactly the model's
         * current members.
         */
        private BuilderImpl(UpdatedMcpServerDescriptorFields model) {
            data(model.data);
            dataSchemaVersion(model.dataSchemaVersion);
            source(model.source);
            additionalData(model.additionalData);
        }

        /**
         * Bean-style pair that works in nested builders rather than built values. An unset member
         * reads as null.
         */
        public final UpdatedDescriptorData.Builder getData() {
            return data != null ? data.toBuilder() : null;
        }

        /**
         * A null argument clears the member. Otherwise the given builder is built once, at this
         * call.
         */
        public final void setData(UpdatedDescriptorData.BuilderImpl data) {
            this.data = data != null ? data.build() : null;
        }

        @Override
        public final Builder data(UpdatedDescriptorData data) {
            this.data = data;
            return this;
        }

        public final UpdatedDataSchemaVersion.Builder getDataSchemaVersion() {
            return dataSchemaVersion != null ? dataSchemaVersion.toBuilder() : null;
        }

        public final void setDataSchemaVersion(UpdatedDataSchemaVersion.BuilderImpl dataSchemaVersion) {
            this.dataSchemaVersion = dataSchemaVersion != null ? dataSchemaVersion.build() : null;
        }

        @Override
        public final Builder dataSchemaVersion(UpdatedDataSchemaVersion dataSchemaVersion) {
            this.dataSchemaVersion = dataSchemaVersion;
            return this;
        }

        public final UpdatedDescriptorSource.Builder getSource() {
            return source != null ? source.toBuilder() : null;
        }

        public final void setSource(UpdatedDescriptorSource.BuilderImpl source) {
            this.source = source != null ? source.build() : null;
        }

        @Override
        public final Builder source(UpdatedDescriptorSource source) {
            this.source = source;
            return this;
        }

        public final UpdatedMcpServerAdditionalData.Builder getAdditionalData() {
            return additionalData != null ? additionalData.toBuilder() : null;
        }

        public final void setAdditionalData(UpdatedMcpServerAdditionalData.BuilderImpl additionalData) {
            this.additionalData = additionalData != null ? additionalData.build() : null;
        }

        @Override
        public final Builder additionalData(UpdatedMcpServerAdditionalData additionalData) {
            this.additionalData = additionalData;
            return this;
        }

        /**
         * Each call creates a new instance, so the builder can keep changing afterwards without
         * affecting objects already built.
         */
        @Override
        public UpdatedMcpServerDescriptorFields build() {
            return new UpdatedMcpServerDescriptorFields(this);
        }

        /**
         * The builder reports the same field tables as the model, so SdkField setters can be
         * applied to it.
         */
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
