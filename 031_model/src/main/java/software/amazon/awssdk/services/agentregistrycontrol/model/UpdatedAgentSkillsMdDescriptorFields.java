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
 * Updated fields for an Agent Skills markdown descriptor.
 */
public final class UpdatedAgentSkillsMdDescriptorFields implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdatedAgentSkillsMdDescriptorFields.Builder, UpdatedAgentSkillsMdDescriptorFields> {
    private static final SdkField<UpdatedDescriptorData> DATA_FIELD = SdkField.<UpdatedDescriptorData> builder(MarshallingType.SDK_POJO)
            .memberName("data").getter(getter(UpdatedAgentSkillsMdDescriptorFields::data)).setter(setter(Builder::data))
            .constructor(UpdatedDescriptorData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("data").build()).build();

    private static final SdkField<UpdatedDataSchemaVersion> DATA_SCHEMA_VERSION_FIELD = SdkField
            .<UpdatedDataSchemaVersion> builder(MarshallingType.SDK_POJO).memberName("dataSchemaVersion")
            .getter(getter(UpdatedAgentSkillsMdDescriptorFields::dataSchemaVersion)).setter(setter(Builder::dataSchemaVersion))
            .constructor(UpdatedDataSchemaVersion::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataSchemaVersion").build())
            .build();

    private static final SdkField<UpdatedDescriptorSource> SOURCE_FIELD = SdkField.<UpdatedDescriptorSource> builder(MarshallingType.SDK_POJO)
            .memberName("source").getter(getter(UpdatedAgentSkillsMdDescriptorFields::source)).setter(setter(Builder::source))
            .constructor(UpdatedDescriptorSource::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

    /**
     * Must also follow the three field constants for the same reason. This order is the order
     * sdkFields() reports on both the model and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(DATA_FIELD, DATA_SCHEMA_VERSION_FIELD, SOURCE_FIELD));

    /**
     * Must stay below the three field constants: the initializer runs in declaration order, so
     * moving this line up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value breaks deserialization of instances that were serialized with the
     * current value.
     */
    private static final long serialVersionUID = 1L;

    private final UpdatedDescriptorData data;

    private final UpdatedDataSchemaVersion dataSchemaVersion;

    private final UpdatedDescriptorSource source;

    /**
     * Takes the builder's current references without checks, so any of the three members may be
     * null.
     */
    private UpdatedAgentSkillsMdDescriptorFields(BuilderImpl builder) {
        this.data = builder.data;
        this.dataSchemaVersion = builder.dataSchemaVersion;
        this.source = builder.source;
    }

    /**
     * Returns the value of the Data property for this object.
     *
     * @return The value of the Data property for this object.
     */
    public final UpdatedDescriptorData data() {
        return data;
    }

    /**
     * Returns the value of the DataSchemaVersion property for this object.
     *
     * @return The value of the DataSchemaVersion property for this object.
     */
    public final UpdatedDataSchemaVersion dataSchemaVersion() {
        return dataSchemaVersion;
    }

    /**
     * Returns the value of the Source property for this object.
     *
     * @return The value of the Source property for this object.
     */
    public final UpdatedDescriptorSource source() {
        return source;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Names the concrete builder, whose get/set pairs take and return builders instead of built
     * values.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Uses the same three members as equals, so equal objects hash alike. A null member adds
        // 0, so with all three unset the result is ((1*31)*31)*31 = 29791.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(data());
        hashCode = 31 * hashCode + Objects.hashCode(dataSchemaVersion());
        hashCode = 31 * hashCode + Objects.hashCode(source());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The class is final, so the instanceof check in equalsBySdkFields cannot admit a subclass
        // with extra state.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdatedAgentSkillsMdDescriptorFields)) {
            return false;
        }
        UpdatedAgentSkillsMdDescriptorFields other = (UpdatedAgentSkillsMdDescriptorFields) obj;
        return Objects.equals(data(), other.data()) && Objects.equals(dataSchemaVersion(), other.dataSchemaVersion())
                && Objects.equals(source(), other.source());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdatedAgentSkillsMdDescriptorFields").add("Data", data())
                .add("DataSchemaVersion", dataSchemaVersion()).add("Source", source()).build();
    }

    /**
     * Yields empty both for an unknown name and for a member that is unset. If the member is set
     * and clazz does not match its type, clazz.cast throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "data":
            return Optional.ofNullable(clazz.cast(data()));
        case "dataSchemaVersion":
            return Optional.ofNullable(clazz.cast(dataSchemaVersion()));
        case "source":
            return Optional.ofNullable(clazz.cast(source()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must match the memberName given to each field constant, or lookups by name will miss
     * that member. The returned map cannot be modified.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("data", DATA_FIELD);
        map.put("dataSchemaVersion", DATA_SCHEMA_VERSION_FIELD);
        map.put("source", SOURCE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed form SdkField takes. Passing anything other than
     * this model type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdatedAgentSkillsMdDescriptorFields, T> g) {
        return obj -> g.apply((UpdatedAgentSkillsMdDescriptorFields) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdatedAgentSkillsMdDescriptorFields> {
        /**
         * Sets the value of the Data property for this object.
         *
         * @param data
         *        The new value for the Data property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder data(UpdatedDescriptorData data);

        /**
         * Sets the value of the Data property for this object.
         *
         * This is a convenience method that creates an instance of the {@link UpdatedDescriptorData.Builder} avoiding the
         * need to create one manually via {@link UpdatedDescriptorData#builder()}.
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
            // The nested value is built as soon as the consumer returns. Changes made afterwards
            // to that nested builder are not seen here.
            return data(UpdatedDescriptorData.builder().applyMutation(data).build());
        }

        /**
         * Sets the value of the DataSchemaVersion property for this object.
         *
         * @param dataSchemaVersion
         *        The new value for the DataSchemaVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataSchemaVersion(UpdatedDataSchemaVersion dataSchemaVersion);

        /**
         * Sets the value of the DataSchemaVersion property for this object.
         *
         * This is a convenience method that creates an instance of the {@link UpdatedDataSchemaVersion.Builder} avoiding
         * the need to create one manually via {@link UpdatedDataSchemaVersion#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedDataSchemaVersion.Builder#build()} is called immediately and
         * its result is passed to {@link #dataSchemaVersion(UpdatedDataSchemaVersion)}.
         *
         * @param dataSchemaVersion
         *        a consumer that will call methods on {@link UpdatedDataSchemaVersion.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #dataSchemaVersion(UpdatedDataSchemaVersion)
         */
        default Builder dataSchemaVersion(Consumer<UpdatedDataSchemaVersion.Builder> dataSchemaVersion) {
            return dataSchemaVersion(UpdatedDataSchemaVersion.builder().applyMutation(dataSchemaVersion).build());
        }

        /**
         * Sets the value of the Source property for this object.
         *
         * @param source
         *        The new value for the Source property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder source(UpdatedDescriptorSource source);

        /**
         * Sets the value of the Source property for this object.
         *
         * This is a convenience method that creates an instance of the {@link UpdatedDescriptorSource.Builder} avoiding
         * the need to create one manually via {@link UpdatedDescriptorSource#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdatedDescriptorSource.Builder#build()} is called immediately and
         * its result is passed to {@link #source(UpdatedDescriptorSource)}.
         *
         * @param source
         *        a consumer that will call methods on {@link UpdatedDescriptorSource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #source(UpdatedDescriptorSource)
         */
        default Builder source(Consumer<UpdatedDescriptorSource.Builder> source) {
            return source(UpdatedDescriptorSource.builder().applyMutation(source).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private UpdatedDescriptorData data;

        private UpdatedDataSchemaVersion dataSchemaVersion;

        private UpdatedDescriptorSource source;

        private BuilderImpl() {
        }

        /**
         * Copies the model's three references through the fluent setters. The model's fields are
         * final, so later changes to this builder never affect the model it came from.
         */
        private BuilderImpl(UpdatedAgentSkillsMdDescriptorFields model) {
            data(model.data);
            dataSchemaVersion(model.dataSchemaVersion);
            source(model.source);
        }

        public final UpdatedDescriptorData.Builder getData() {
            // Hands back a builder for the stored value, or null when unset rather than an empty
            // builder.
            return data != null ? data.toBuilder() : null;
        }

        public final void setData(UpdatedDescriptorData.BuilderImpl data) {
            // Bean-style counterpart to getData: the given builder is built at once and only its
            // result is kept. Null clears the member.
            this.data = data != null ? data.build() : null;
        }

        @Override
        public final Builder data(UpdatedDescriptorData data) {
            this.data = data;
            return this;
        }

        public final UpdatedDataSchemaVersion.Builder getDataSchemaVersion() {
            // Same contract as getData, for the schema version.
            return dataSchemaVersion != null ? dataSchemaVersion.toBuilder() : null;
        }

        public final void setDataSchemaVersion(UpdatedDataSchemaVersion.BuilderImpl dataSchemaVersion) {
            // Same contract as setData, for the schema version.
            this.dataSchemaVersion = dataSchemaVersion != null ? dataSchemaVersion.build() : null;
        }

        @Override
        public final Builder dataSchemaVersion(UpdatedDataSchemaVersion dataSchemaVersion) {
            this.dataSchemaVersion = dataSchemaVersion;
            return this;
        }

        public final UpdatedDescriptorSource.Builder getSource() {
            // Same contract as getData, for the source.
            return source != null ? source.toBuilder() : null;
        }

        public final void setSource(UpdatedDescriptorSource.BuilderImpl source) {
            // Same contract as setData, for the source.
            this.source = source != null ? source.build() : null;
        }

        @Override
        public final Builder source(UpdatedDescriptorSource source) {
            this.source = source;
            return this;
        }

        @Override
        public UpdatedAgentSkillsMdDescriptorFields build() {
            return new UpdatedAgentSkillsMdDescriptorFields(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
