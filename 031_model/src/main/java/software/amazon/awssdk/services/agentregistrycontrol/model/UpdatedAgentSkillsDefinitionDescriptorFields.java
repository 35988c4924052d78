/*
 * Carries three optional nested values (data, dataSchemaVersion, additionalData) for an update and
 * exposes them to the SDK's generic marshalling code. Static SdkField descriptors pair each
 * member's wire name with a getter on the model and a setter on the builder, and the same list and
 * map serve both the model and BuilderImpl. Instances are made only by building, since the
 * constructor is private and takes a BuilderImpl. toBuilder seeds a new builder from an instance,
 * and the nested builder types are exposed as bean-style accessors. Equality, hashing and string
 * form are all defined over the same three members.
 */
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

public final class UpdatedAgentSkillsDefinitionDescriptorFields implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdatedAgentSkillsDefinitionDescriptorFields.Builder, UpdatedAgentSkillsDefinitionDescriptorFields> {
    /**
     * Marks data as a nested structure placed in the request or response payload under the key
     * "data", with UpdatedDescriptorData::builder supplying the builder used when reading it.
     */
    private static final SdkField<UpdatedDescriptorData> DATA_FIELD = SdkField
            .<UpdatedDescriptorData> builder(MarshallingType.SDK_POJO).memberName("data")
            .getter(getter(UpdatedAgentSkillsDefinitionDescriptorFields::data)).setter(setter(Builder::data))
            .constructor(UpdatedDescriptorData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("data").build()).build();

    private static final SdkField<UpdatedDataSchemaVersion> DATA_SCHEMA_VERSION_FIELD = SdkField
            .<UpdatedDataSchemaVersion> builder(MarshallingType.SDK_POJO).memberName("dataSchemaVersion")
            .getter(getter(UpdatedAgentSkillsDefinitionDescriptorFields::dataSchemaVersion)).setter(setter(Builder::dataSchemaVersion))
            .constructor(UpdatedDataSchemaVersion::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataSchemaVersion").build())
            .build();

    /**
     * Unlike the other two descriptors, this one uses a member type of its own,
     * UpdatedAgentSkillsAdditionalData, with its builder as the factory for incoming values.
     */
    private static final SdkField<UpdatedAgentSkillsAdditionalData> ADDITIONAL_DATA_FIELD = SdkField
            .<UpdatedAgentSkillsAdditionalData> builder(MarshallingType.SDK_POJO).memberName("additionalData")
            .getter(getter(UpdatedAgentSkillsDefinitionDescriptorFields::additionalData)).setter(setter(Builder::additionalData))
            .constructor(UpdatedAgentSkillsAdditionalData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("additionalData").build())
            .build();

    /**
     * Fixed, unmodifiable list of members: data, dataSchemaVersion, then additionalData.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DATA_FIELD,
            DATA_SCHEMA_VERSION_FIELD, ADDITIONAL_DATA_FIELD));

    /**
     * Must be declared after the descriptor constants, since static fields initialize top to
     * bottom and an earlier call would store null values in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final UpdatedDescriptorData data;

    private final UpdatedDataSchemaVersion dataSchemaVersion;

    private final UpdatedAgentSkillsAdditionalData additionalData;

    /**
     * Copies the builder's current references, so members never set remain null and no field is
     * required.
     */
    private UpdatedAgentSkillsDefinitionDescriptorFields(BuilderImpl builder) {
        this.data = builder.data;
        this.dataSchemaVersion = builder.dataSchemaVersion;
        this.additionalData = builder.additionalData;
    }

    public final UpdatedDescriptorData data() {
        return data;
    }

    public final UpdatedDataSchemaVersion dataSchemaVersion() {
        return dataSchemaVersion;
    }

    public final UpdatedAgentSkillsAdditionalData additionalData() {
        return additionalData;
    }

    @Override
    public Builder toBuilder() {
        // Hands back a new mutable builder holding this instance's values, leaving the instance
        // itself unchanged.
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
        // Standard 31-based fold starting at 1 with nulls counted as 0; with only data set and
        // hashing to h, the result is (31 + h) * 961.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(data());
        hashCode = 31 * hashCode + Objects.hashCode(dataSchemaVersion());
        hashCode = 31 * hashCode + Objects.hashCode(additionalData());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Defined entirely by member values, so two separately built instances with equal members
        // are equal.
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
        // Also rejects null, since instanceof is false for null; the null test above only returns
        // early.
        if (!(obj instanceof UpdatedAgentSkillsDefinitionDescriptorFields)) {
            return false;
        }
        UpdatedAgentSkillsDefinitionDescriptorFields other = (UpdatedAgentSkillsDefinitionDescriptorFields) obj;
        return Objects.equals(data(), other.data()) && Objects.equals(dataSchemaVersion(), other.dataSchemaVersion())
                && Objects.equals(additionalData(), other.additionalData());
    }

    @Override
    public final String toString() {
        return ToString.builder("UpdatedAgentSkillsDefinitionDescriptorFields").add("Data", data())
                .add("DataSchemaVersion", dataSchemaVersion()).add("AdditionalData", additionalData()).build();
    }

    /**
     * Resolves a member by wire name and casts it to clazz. An unrecognized name or an unset
     * member yields Optional.empty(), and a mismatched clazz raises ClassCastException. A null
     * name raises NullPointerException from the switch.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "data":
            return Optional.ofNullable(clazz.cast(data()));
        case "dataSchemaVersion":
            return Optional.ofNullable(clazz.cast(dataSchemaVersion()));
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
     * The map is wrapped as unmodifiable, so callers of sdkFieldNameToField cannot add or remove
     * entries.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("data", DATA_FIELD);
        map.put("dataSchemaVersion", DATA_SCHEMA_VERSION_FIELD);
        map.put("additionalData", ADDITIONAL_DATA_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<UpdatedAgentSkillsDefinitionDescriptorFields, T> g) {
        return obj -> g.apply((UpdatedAgentSkillsDefinitionDescriptorFields) obj);
    }

    /**
     * Casts the target to Builder, so these setters work only on objects implementing this class's
     * Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread safe: a builder shared between threads needs outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdatedAgentSkillsDefinitionDescriptorFields> {
        Builder data(UpdatedDescriptorData data);

        default Builder data(Consumer<UpdatedDescriptorData.Builder> data) {
            return data((UpdatedDescriptorData) ((UpdatedDescriptorData.Builder) UpdatedDescriptorData.builder()
                    .applyMutation(data)).build());
        }

        Builder dataSchemaVersion(UpdatedDataSchemaVersion dataSchemaVersion);

        default Builder dataSchemaVersion(Consumer<UpdatedDataSchemaVersion.Builder> dataSchemaVersion) {
            return dataSchemaVersion((UpdatedDataSchemaVersion) ((UpdatedDataSchemaVersion.Builder) UpdatedDataSchemaVersion
                    .builder().applyMutation(dataSchemaVersion)).build());
        }

        Builder additionalData(UpdatedAgentSkillsAdditionalData additionalData);

        /**
         * Builds a new UpdatedAgentSkillsAdditionalData from a fresh builder changed by the
         * consumer, then replaces any held value with it through the plain setter.
         */
        default Builder additionalData(Consumer<UpdatedAgentSkillsAdditionalData.Builder> additionalData) {
            return additionalData((UpdatedAgentSkillsAdditionalData) ((UpdatedAgentSkillsAdditionalData.Builder) UpdatedAgentSkillsAdditionalData
                    .builder().applyMutation(additionalData)).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private UpdatedDescriptorData data;

        private UpdatedDataSchemaVersion dataSchemaVersion;

        private UpdatedAgentSkillsAdditionalData additionalData;

        private BuilderImpl() {
        }

        /**
         * Fills the new builder through the fluent setters, so it starts with the same references
         * the model holds.
         */
        private BuilderImpl(UpdatedAgentSkillsDefinitionDescriptorFields model) {
            data(model.data);
            dataSchemaVersion(model.dataSchemaVersion);
            additionalData(model.additionalData);
        }

        public final UpdatedDescriptorData.Builder getData() {
            return data != null ? data.toBuilder() : null;
        }

        public final void setData(UpdatedDescriptorData.BuilderImpl data) {
            this.data = data != null ? data.build() : null;
        }

        @Override
        public final Builder data(UpdatedDescriptorData data) {
            this.data = data;
            return this;
        }

        /**
         * Gives a builder made from the current value, or null if none is set; changing it does
         * not alter this builder unless it is set back.
         */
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

        public final UpdatedAgentSkillsAdditionalData.Builder getAdditionalData() {
            return additionalData != null ? additionalData.toBuilder() : null;
        }

        /**
         * Builds the given nested builder at once and keeps the result, so a null argument clears
         * the member.
         */
        public final void setAdditionalData(UpdatedAgentSkillsAdditionalData.BuilderImpl additionalData) {
            this.additionalData = additionalData != null ? additionalData.build() : null;
        }

        @Override
        public final Builder additionalData(UpdatedAgentSkillsAdditionalData additionalData) {
            this.additionalData = additionalData;
            return this;
        }

        /**
         * Can be called many times; each result holds the references the builder held at that
         * call.
         */
        @Override
        public UpdatedAgentSkillsDefinitionDescriptorFields build() {
            return new UpdatedAgentSkillsDefinitionDescriptorFields(this);
        }

        /**
         * Returns the same static descriptors as the model, so generic code can set members on a
         * builder through the descriptor setters before build.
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
