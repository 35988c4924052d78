/*
 * Holds three optional nested values (data, dataSchemaVersion, source) in final fields and
 * describes them to the SDK's marshalling layer through static SdkField descriptors. Values arrive
 * only through BuilderImpl, whose references the private constructor copies, and toBuilder runs
 * the other way by seeding a new builder from an instance. The descriptors, the ordered SDK_FIELDS
 * list and the name-keyed map are static state shared by the model and its builder. Generic code
 * can therefore read members through the getters and write them through the builder setters
 * without knowing this type. Equality, hashing and toString all walk the same three members.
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

public final class UpdatedA2aAgentCardDescriptorFields implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdatedA2aAgentCardDescriptorFields.Builder, UpdatedA2aAgentCardDescriptorFields> {
    /**
     * Each descriptor marks its member as a nested structure carried in the payload under the
     * member's own name. It wires a getter on the model, a setter on the Builder and a factory for
     * the nested type's builder.
     */
    private static final SdkField<UpdatedDescriptorData> DATA_FIELD = SdkField
            .<UpdatedDescriptorData> builder(MarshallingType.SDK_POJO).memberName("data").getter(getter(UpdatedA2aAgentCardDescriptorFields::data))
            .setter(setter(Builder::data)).constructor(UpdatedDescriptorData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("data").build()).build();

    private static final SdkField<UpdatedDataSchemaVersion> DATA_SCHEMA_VERSION_FIELD = SdkField
            .<UpdatedDataSchemaVersion> builder(MarshallingType.SDK_POJO).memberName("dataSchemaVersion")
            .getter(getter(UpdatedA2aAgentCardDescriptorFields::dataSchemaVersion)).setter(setter(Builder::dataSchemaVersion))
            .constructor(UpdatedDataSchemaVersion::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataSchemaVersion").build())
            .build();

    private static final SdkField<UpdatedDescriptorSource> SOURCE_FIELD = SdkField
            .<UpdatedDescriptorSource> builder(MarshallingType.SDK_POJO).memberName("source")
            .getter(getter(UpdatedA2aAgentCardDescriptorFields::source)).setter(setter(Builder::source))
            .constructor(UpdatedDescriptorSource::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

    /**
     * Generic code visits the members in this list order: data, then dataSchemaVersion, then
     * source.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DATA_FIELD,
            DATA_SCHEMA_VERSION_FIELD, SOURCE_FIELD));

    /**
     * Static initializers run in textual order, so this line must stay below the three
     * descriptors; placed above them, the map would be filled with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final UpdatedDescriptorData data;

    private final UpdatedDataSchemaVersion dataSchemaVersion;

    private final UpdatedDescriptorSource source;

    /**
     * No checks are made, so a member that was never set stays null in the built instance.
     */
    private UpdatedA2aAgentCardDescriptorFields(BuilderImpl builder) {
        this.data = builder.data;
        this.dataSchemaVersion = builder.dataSchemaVersion;
        this.source = builder.source;
    }

    public final UpdatedDescriptorData data() {
        return data;
    }

    public final UpdatedDataSchemaVersion dataSchemaVersion() {
        return dataSchemaVersion;
    }

    public final UpdatedDescriptorSource source() {
        return source;
    }

    @Override
    public Builder toBuilder() {
        // The returned builder starts with this instance's values; editing it cannot change this
        // instance because its fields are final.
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
        // Folds the members with multiplier 31 starting from 1, and a null member counts as 0. An
        // instance with nothing set hashes to 29791, through 31, then 961, then 29791. The members
        // are hashed in the same order equals compares them, so equal instances always hash alike.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(data());
        hashCode = 31 * hashCode + Objects.hashCode(dataSchemaVersion());
        hashCode = 31 * hashCode + Objects.hashCode(source());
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
        // Because the class is final, this test admits only this exact type; members that are null
        // on both sides compare equal through Objects.equals.
        if (!(obj instanceof UpdatedA2aAgentCardDescriptorFields)) {
            return false;
        }
        UpdatedA2aAgentCardDescriptorFields other = (UpdatedA2aAgentCardDescriptorFields) obj;
        return Objects.equals(data(), other.data()) && Objects.equals(dataSchemaVersion(), other.dataSchemaVersion())
                && Objects.equals(source(), other.source());
    }

    @Override
    public final String toString() {
        return ToString.builder("UpdatedA2aAgentCardDescriptorFields").add("Data", data())
                .add("DataSchemaVersion", dataSchemaVersion()).add("Source", source()).build();
    }

    /**
     * Looks a member up by its wire name. An unknown name gives an empty Optional, and so does an
     * unset member, because ofNullable absorbs the null. A clazz that does not fit the member's
     * type throws ClassCastException, and a null fieldName throws NullPointerException from the
     * string switch.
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

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("data", DATA_FIELD);
        map.put("dataSchemaVersion", DATA_SCHEMA_VERSION_FIELD);
        map.put("source", SOURCE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to Object so it fits SdkField; applying it to another type fails
     * with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdatedA2aAgentCardDescriptorFields, T> g) {
        return obj -> g.apply((UpdatedA2aAgentCardDescriptorFields) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdatedA2aAgentCardDescriptorFields> {
        Builder data(UpdatedDescriptorData data);

        /**
         * Starts from an empty nested builder, lets the consumer fill it and stores the built
         * result through the plain setter, so a value already held is replaced, not edited.
         */
        default Builder data(Consumer<UpdatedDescriptorData.Builder> data) {
            return data((UpdatedDescriptorData) ((UpdatedDescriptorData.Builder) UpdatedDescriptorData.builder()
                    .applyMutation(data)).build());
        }

        Builder dataSchemaVersion(UpdatedDataSchemaVersion dataSchemaVersion);

        default Builder dataSchemaVersion(Consumer<UpdatedDataSchemaVersion.Builder> dataSchemaVersion) {
            return dataSchemaVersion((UpdatedDataSchemaVersion) ((UpdatedDataSchemaVersion.Builder) UpdatedDataSchemaVersion
                    .builder().applyMutation(dataSchemaVersion)).build());
        }

        Builder source(UpdatedDescriptorSource source);

        default Builder source(Consumer<UpdatedDescriptorSource.Builder> source) {
            return source((UpdatedDescriptorSource) ((UpdatedDescriptorSource.Builder) UpdatedDescriptorSource.builder()
                    .applyMutation(source)).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private UpdatedDescriptorData data;

        private UpdatedDataSchemaVersion dataSchemaVersion;

        private UpdatedDescriptorSource source;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so copying uses the same assignment path as ordinary
         * building.
         */
        private BuilderImpl(UpdatedA2aAgentCardDescriptorFields model) {
            data(model.data);
            dataSchemaVersion(model.dataSchemaVersion);
            source(model.source);
        }

        /**
         * Returns a new builder derived from the current value, or null when unset; edits to it
         * reach this builder only when passed back through setData.
         */
        public final UpdatedDescriptorData.Builder getData() {
            return data != null ? data.toBuilder() : null;
        }

        /**
         * Keeps only what the given builder produces at this moment; later changes to that builder
         * are not seen here.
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

        /**
         * Each call makes a new instance from the current references, so the builder can be
         * changed and built again without affecting earlier results.
         */
        @Override
        public UpdatedA2aAgentCardDescriptorFields build() {
            return new UpdatedA2aAgentCardDescriptorFields(this);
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
