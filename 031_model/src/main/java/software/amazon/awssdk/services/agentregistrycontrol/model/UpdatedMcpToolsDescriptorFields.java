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
 * Immutable value holding the two optional parts of an MCP tools descriptor update. Either may be
 * null, and instances are created only through the builder.
 */
public final class UpdatedMcpToolsDescriptorFields implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdatedMcpToolsDescriptorFields.Builder, UpdatedMcpToolsDescriptorFields> {
    private static final SdkField<UpdatedDescriptorData> DATA_FIELD = SdkField
            .<UpdatedDescriptorData> builder(MarshallingType.SDK_POJO).memberName("data")
            .getter(getter(UpdatedMcpToolsDescriptorFields::data)).setter(setter(Builder::data))
            .constructor(UpdatedDescriptorData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("data").build()).build();

    private static final SdkField<UpdatedDataSchemaVersion> DATA_SCHEMA_VERSION_FIELD = SdkField
            .<UpdatedDataSchemaVersion> builder(MarshallingType.SDK_POJO).memberName("dataSchemaVersion")
            .getter(getter(UpdatedMcpToolsDescriptorFields::dataSchemaVersion)).setter(setter(Builder::dataSchemaVersion))
            .constructor(UpdatedDataSchemaVersion::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataSchemaVersion").build())
            .build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DATA_FIELD,
            DATA_SCHEMA_VERSION_FIELD));

    /**
     * This must stay below both field constants, because static initializers run in textual order.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final UpdatedDescriptorData data;

    private final UpdatedDataSchemaVersion dataSchemaVersion;

    /**
     * Nested objects are shared with the builder, not duplicated.
     */
    private UpdatedMcpToolsDescriptorFields(BuilderImpl builder) {
        this.data = builder.data;
        this.dataSchemaVersion = builder.dataSchemaVersion;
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

    @Override
    public final int hashCode() {
        // This uses the same two members that equalsBySdkFields compares. With both null the
        // result is 1, then 31, then 961.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(data());
        hashCode = 31 * hashCode + Objects.hashCode(dataSchemaVersion());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // This shares one equality definition with equalsBySdkFields.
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
        // The class is final, so no subclass can pass this test.
        if (!(obj instanceof UpdatedMcpToolsDescriptorFields)) {
            return false;
        }
        UpdatedMcpToolsDescriptorFields other = (UpdatedMcpToolsDescriptorFields) obj;
        return Objects.equals(data(), other.data()) && Objects.equals(dataSchemaVersion(), other.dataSchemaVersion());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdatedMcpToolsDescriptorFields").add("Data", data())
                .add("DataSchemaVersion", dataSchemaVersion()).build();
    }

    /**
     * An unknown name or a null member returns empty. A clazz that does not fit the member's type
     * makes clazz.cast throw.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "data":
            return Optional.ofNullable(clazz.cast(data()));
        case "dataSchemaVersion":
            return Optional.ofNullable(clazz.cast(dataSchemaVersion()));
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
     * The keys must match each field's memberName and the cases in getValueForField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("data", DATA_FIELD);
        map.put("dataSchemaVersion", DATA_SCHEMA_VERSION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based SdkField API. Any other argument type fails
     * at the cast.
     */
    private static <T> Function<Object, T> getter(Function<UpdatedMcpToolsDescriptorFields, T> g) {
        return obj -> g.apply((UpdatedMcpToolsDescriptorFields) obj);
    }

    /**
     * This does the same adaptation for setters. The target must implement Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdatedMcpToolsDescriptorFields> {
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
            // A fresh nested builder is used, so this replaces any data set earlier.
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
            // A fresh nested builder is used, so this replaces any schema version set earlier.
            return dataSchemaVersion(UpdatedDataSchemaVersion.builder().applyMutation(dataSchemaVersion).build());
        }
    }

    /**
     * Mutable and not thread safe. Setting null clears a member.
     */
    static final class BuilderImpl implements Builder {
        private UpdatedDescriptorData data;

        private UpdatedDataSchemaVersion dataSchemaVersion;

        private BuilderImpl() {
        }

        /**
         * This goes through the fluent setters, so toBuilder() starts with the model's current
         * members.
         */
        private BuilderImpl(UpdatedMcpToolsDescriptorFields model) {
            data(model.data);
            dataSchemaVersion(model.dataSchemaVersion);
        }

        /**
         * Bean-style pair that works in nested builders. An unset member reads as null.
         */
        public final UpdatedDescriptorData.Builder getData() {
            return data != null ? data.toBuilder() : null;
        }

        /**
         * A null argument clears the member. Otherwise the given builder is built at this call.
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

        /**
         * Each call returns a new instance, so the builder can be reused afterwards.
         */
        @Override
        public UpdatedMcpToolsDescriptorFields build() {
            return new UpdatedMcpToolsDescriptorFields(this);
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
