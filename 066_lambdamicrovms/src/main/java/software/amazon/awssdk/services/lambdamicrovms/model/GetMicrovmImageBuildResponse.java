/*
 * An immutable response model holding the details of one microVM image build, plus the mutable
 * builder that produces it. Each member has an SdkField descriptor that ties its payload name to a
 * getter on the response and a setter on Builder. Generic marshalling code can walk SDK_FIELDS in
 * order or look a field up by name, fill a BuilderImpl through those setters, then call build() to
 * copy every value into the response's final fields. The three enum-like members are stored as raw
 * strings. Their *AsString getters return that string unchanged, and the typed getters convert it
 * on each call.
 */
package software.amazon.awssdk.services.lambdamicrovms.model;

import java.time.Instant;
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

public final class GetMicrovmImageBuildResponse extends LambdaMicrovmsResponse implements
        ToCopyableBuilder<GetMicrovmImageBuildResponse.Builder, GetMicrovmImageBuildResponse> {
    /**
     * Every descriptor follows the same pattern: a member name, a getter and setter wrapped so
     * they accept plain Object, and a LocationTrait that places the value in the payload under the
     * same name as the member.
     */
    private static final SdkField<String> IMAGE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("imageArn").getter(getter(GetMicrovmImageBuildResponse::imageArn))
            .setter(setter(Builder::imageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageArn").build()).build();

    private static final SdkField<String> IMAGE_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("imageVersion").getter(getter(GetMicrovmImageBuildResponse::imageVersion)).setter(setter(Builder::imageVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("imageVersion").build()).build();

    private static final SdkField<String> BUILD_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("buildId").getter(getter(GetMicrovmImageBuildResponse::buildId)).setter(setter(Builder::buildId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("buildId").build()).build();

    /**
     * The getter reads the raw string, not the enum. Because T is String here, Builder::buildState
     * resolves to the String overload, so a payload value is stored exactly as received.
     */
    private static final SdkField<String> BUILD_STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("buildState").getter(getter(GetMicrovmImageBuildResponse::buildStateAsString))
            .setter(setter(Builder::buildState))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("buildState").build()).build();

    private static final SdkField<String> ARCHITECTURE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("architecture").getter(getter(GetMicrovmImageBuildResponse::architectureAsString))
            .setter(setter(Builder::architecture))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("architecture").build()).build();

    private static final SdkField<String> CHIPSET_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("chipset").getter(getter(GetMicrovmImageBuildResponse::chipsetAsString)).setter(setter(Builder::chipset))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("chipset").build()).build();

    private static final SdkField<String> CHIPSET_GENERATION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("chipsetGeneration").getter(getter(GetMicrovmImageBuildResponse::chipsetGeneration))
            .setter(setter(Builder::chipsetGeneration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("chipsetGeneration").build())
            .build();

    private static final SdkField<String> STATE_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("stateReason").getter(getter(GetMicrovmImageBuildResponse::stateReason)).setter(setter(Builder::stateReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stateReason").build()).build();

    /**
     * INSTANT marshalling lets the protocol layer convert between its wire timestamp and
     * java.time.Instant.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(GetMicrovmImageBuildResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    /**
     * SDK_POJO marks a nested structure. The constructor hook gives the unmarshaller a fresh
     * SnapshotBuild builder to fill before it is handed to the setter.
     */
    private static final SdkField<SnapshotBuild> SNAPSHOT_BUILD_FIELD = SdkField.<SnapshotBuild> builder(MarshallingType.SDK_POJO)
            .memberName("snapshotBuild").getter(getter(GetMicrovmImageBuildResponse::snapshotBuild))
            .setter(setter(Builder::snapshotBuild)).constructor(SnapshotBuild::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("snapshotBuild").build()).build();

    /**
     * The list order is the member order that field-walking code sees. Wrapping it as unmodifiable
     * lets every instance and builder return this one shared list without callers changing it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(IMAGE_ARN_FIELD,
            IMAGE_VERSION_FIELD, BUILD_ID_FIELD, BUILD_STATE_FIELD, ARCHITECTURE_FIELD, CHIPSET_FIELD, CHIPSET_GENERATION_FIELD,
            STATE_REASON_FIELD, CREATED_AT_FIELD, SNAPSHOT_BUILD_FIELD));

    /**
     * This must stay below the field constants. Static initializers run in textual order, so if it
     * ran earlier, the map would be filled with null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * All members are final and assigned only in the private constructor, so a built response
     * never changes its own references.
     */
    private final String imageArn;

    private final String imageVersion;

    private final String buildId;

    private final String buildState;

    private final String architecture;

    private final String chipset;

    private final String chipsetGeneration;

    private final String stateReason;

    private final Instant createdAt;

    private final SnapshotBuild snapshotBuild;

    /**
     * Only BuilderImpl.build() reaches this constructor. super(builder) lets the parent take its
     * own state from the same builder before this class copies its ten members. Later edits to the
     * builder do not reach this instance.
     */
    private GetMicrovmImageBuildResponse(BuilderImpl builder) {
        super(builder);
        this.imageArn = builder.imageArn;
        this.imageVersion = builder.imageVersion;
        this.buildId = builder.buildId;
        this.buildState = builder.buildState;
        this.architecture = builder.architecture;
        this.chipset = builder.chipset;
        this.chipsetGeneration = builder.chipsetGeneration;
        this.stateReason = builder.stateReason;
        this.createdAt = builder.createdAt;
        this.snapshotBuild = builder.snapshotBuild;
    }

    public final String imageArn() {
        return imageArn;
    }

    public final String imageVersion() {
        return imageVersion;
    }

    public final String buildId() {
        return buildId;
    }

    /**
     * The stored string is converted through BuildState.fromValue on every call. Use
     * buildStateAsString when the exact received value matters.
     */
    public final BuildState buildState() {
        return BuildState.fromValue(buildState);
    }

    public final String buildStateAsString() {
        return buildState;
    }

    /**
     * Converted on each call from the stored string, the same way as buildState().
     */
    public final Architecture architecture() {
        return Architecture.fromValue(architecture);
    }

    public final String architectureAsString() {
        return architecture;
    }

    /**
     * Converted on each call from the stored string, the same way as buildState().
     */
    public final Chipset chipset() {
        return Chipset.fromValue(chipset);
    }

    public final String chipsetAsString() {
        return chipset;
    }

    public final String chipsetGeneration() {
        return chipsetGeneration;
    }

    public final String stateReason() {
        return stateReason;
    }

    public final Instant createdAt() {
        return createdAt;
    }

    public final SnapshotBuild snapshotBuild() {
        return snapshotBuild;
    }

    /**
     * Copies every member into a new BuilderImpl. Changing that builder and building gives a new
     * response and leaves this one as it is.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, which carries the getX/setX bean pairs beside the fluent
     * setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * The hash folds the parent's hash and then each member with multiplier 31, starting from 1,
     * in the same order equals compares them. Null members add 0. Example: with every member null
     * and a parent hash h, the result is (31 + h) multiplied by 31 ten more times, in overflowing
     * int arithmetic.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(imageArn());
        hashCode = 31 * hashCode + Objects.hashCode(imageVersion());
        hashCode = 31 * hashCode + Objects.hashCode(buildId());
        hashCode = 31 * hashCode + Objects.hashCode(buildStateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(architectureAsString());
        hashCode = 31 * hashCode + Objects.hashCode(chipsetAsString());
        hashCode = 31 * hashCode + Objects.hashCode(chipsetGeneration());
        hashCode = 31 * hashCode + Objects.hashCode(stateReason());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(snapshotBuild());
        return hashCode;
    }

    /**
     * Two responses are equal only when the parent's comparison and this class's member comparison
     * both pass.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only this class's members. Since the class is final, the instanceof check admits
     * only GetMicrovmImageBuildResponse itself. Enum-like members are compared as raw strings, so
     * two values that differ in text but map to the same enum constant still count as different.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetMicrovmImageBuildResponse)) {
            return false;
        }
        GetMicrovmImageBuildResponse other = (GetMicrovmImageBuildResponse) obj;
        return Objects.equals(imageArn(), other.imageArn()) && Objects.equals(imageVersion(), other.imageVersion())
                && Objects.equals(buildId(), other.buildId())
                && Objects.equals(buildStateAsString(), other.buildStateAsString())
                && Objects.equals(architectureAsString(), other.architectureAsString())
                && Objects.equals(chipsetAsString(), other.chipsetAsString())
                && Objects.equals(chipsetGeneration(), other.chipsetGeneration())
                && Objects.equals(stateReason(), other.stateReason()) && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(snapshotBuild(), other.snapshotBuild());
    }

    /**
     * Builds the text from the raw strings for the enum-like members, under capitalised labels.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetMicrovmImageBuildResponse").add("ImageArn", imageArn())
                .add("ImageVersion", imageVersion()).add("BuildId", buildId()).add("BuildState", buildStateAsString())
                .add("Architecture", architectureAsString()).add("Chipset", chipsetAsString())
                .add("ChipsetGeneration", chipsetGeneration()).add("StateReason", stateReason())
                .add("CreatedAt", createdAt()).add("SnapshotBuild", snapshotBuild()).build();
    }

    /**
     * Looks a member up by its payload name. A null member or an unknown name gives
     * Optional.empty(). Asking for the wrong type of a non-null value makes clazz.cast throw
     * ClassCastException, for example Instant.class for "imageArn". The enum-like names return
     * their String form, not the enum.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "imageArn":
            return Optional.ofNullable(clazz.cast(imageArn()));
        case "imageVersion":
            return Optional.ofNullable(clazz.cast(imageVersion()));
        case "buildId":
            return Optional.ofNullable(clazz.cast(buildId()));
        case "buildState":
            return Optional.ofNullable(clazz.cast(buildStateAsString()));
        case "architecture":
            return Optional.ofNullable(clazz.cast(architectureAsString()));
        case "chipset":
            return Optional.ofNullable(clazz.cast(chipsetAsString()));
        case "chipsetGeneration":
            return Optional.ofNullable(clazz.cast(chipsetGeneration()));
        case "stateReason":
            return Optional.ofNullable(clazz.cast(stateReason()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "snapshotBuild":
            return Optional.ofNullable(clazz.cast(snapshotBuild()));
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
     * The keys match each descriptor's memberName, so sdkFieldNameToField() and getValueForField
     * agree on names. The wrapper stops callers from changing the shared map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("imageArn", IMAGE_ARN_FIELD);
        map.put("imageVersion", IMAGE_VERSION_FIELD);
        map.put("buildId", BUILD_ID_FIELD);
        map.put("buildState", BUILD_STATE_FIELD);
        map.put("architecture", ARCHITECTURE_FIELD);
        map.put("chipset", CHIPSET_FIELD);
        map.put("chipsetGeneration", CHIPSET_GENERATION_FIELD);
        map.put("stateReason", STATE_REASON_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("snapshotBuild", SNAPSHOT_BUILD_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based form SdkField expects. Passing any object other
     * than this response type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetMicrovmImageBuildResponse, T> g) {
        return obj -> g.apply((GetMicrovmImageBuildResponse) obj);
    }

    /**
     * Same adaptation for setters. The target object is cast to Builder before the typed setter
     * runs, so only a Builder may be passed.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder vb = (Builder) obj;
            s.accept(vb, val);
        };
    }

    /**
     * Fluent setters each return the same builder, so calls can be chained. As annotated, one
     * instance must not be shared across threads while it is being changed.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends LambdaMicrovmsResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetMicrovmImageBuildResponse> {
        Builder imageArn(String imageArn);

        Builder imageVersion(String imageVersion);

        Builder buildId(String buildId);

        /**
         * The String overload stores any text as given. The enum overload below stores the enum's
         * string form instead.
         */
        Builder buildState(String buildState);

        Builder buildState(BuildState buildState);

        Builder architecture(String architecture);

        Builder architecture(Architecture architecture);

        Builder chipset(String chipset);

        Builder chipset(Chipset chipset);

        Builder chipsetGeneration(String chipsetGeneration);

        Builder stateReason(String stateReason);

        Builder createdAt(Instant createdAt);

        Builder snapshotBuild(SnapshotBuild snapshotBuild);

        /**
         * Builds a brand-new SnapshotBuild from an empty builder after applying the consumer, and
         * replaces any snapshotBuild set before. It does not edit the existing value.
         */
        default Builder snapshotBuild(Consumer<SnapshotBuild.Builder> snapshotBuild) {
            return snapshotBuild(SnapshotBuild.builder().applyMutation(snapshotBuild).build());
        }
    }

    /**
     * Holds the same members as the response, but they stay mutable until build() copies them.
     */
    static final class BuilderImpl extends LambdaMicrovmsResponse.BuilderImpl implements Builder {
        private String imageArn;

        private String imageVersion;

        private String buildId;

        private String buildState;

        private String architecture;

        private String chipset;

        private String chipsetGeneration;

        private String stateReason;

        private Instant createdAt;

        private SnapshotBuild snapshotBuild;

        /**
         * Starts with every member null.
         */
        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters. The raw strings hit the String overloads, so
         * enum-like values pass through without conversion.
         */
        private BuilderImpl(GetMicrovmImageBuildResponse model) {
            super(model);
            imageArn(model.imageArn);
            imageVersion(model.imageVersion);
            buildId(model.buildId);
            buildState(model.buildState);
            architecture(model.architecture);
            chipset(model.chipset);
            chipsetGeneration(model.chipsetGeneration);
            stateReason(model.stateReason);
            createdAt(model.createdAt);
            snapshotBuild(model.snapshotBuild);
        }

        /**
         * Each bean-style get/set pair below reads or writes the same field as its fluent setter.
         * The only difference is that set returns nothing.
         */
        public final String getImageArn() {
            return imageArn;
        }

        public final void setImageArn(String imageArn) {
            this.imageArn = imageArn;
        }

        @Override
        public final Builder imageArn(String imageArn) {
            this.imageArn = imageArn;
            return this;
        }

        public final String getImageVersion() {
            return imageVersion;
        }

        public final void setImageVersion(String imageVersion) {
            this.imageVersion = imageVersion;
        }

        @Override
        public final Builder imageVersion(String imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        public final String getBuildId() {
            return buildId;
        }

        public final void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        @Override
        public final Builder buildId(String buildId) {
            this.buildId = buildId;
            return this;
        }

        public final String getBuildState() {
            return buildState;
        }

        public final void setBuildState(String buildState) {
            this.buildState = buildState;
        }

        @Override
        public final Builder buildState(String buildState) {
            this.buildState = buildState;
            return this;
        }

        @Override
        public final Builder buildState(BuildState buildState) {
            // Delegates to the String overload with the enum's toString. A null enum clears the
            // member to null.
            this.buildState(buildState == null ? null : buildState.toString());
            return this;
        }

        public final String getArchitecture() {
            return architecture;
        }

        public final void setArchitecture(String architecture) {
            this.architecture = architecture;
        }

        @Override
        public final Builder architecture(String architecture) {
            this.architecture = architecture;
            return this;
        }

        @Override
        public final Builder architecture(Architecture architecture) {
            // Same conversion as the BuildState overload: the toString form is stored, and null
            // clears the member.
            this.architecture(architecture == null ? null : architecture.toString());
            return this;
        }

        public final String getChipset() {
            return chipset;
        }

        public final void setChipset(String chipset) {
            this.chipset = chipset;
        }

        @Override
        public final Builder chipset(String chipset) {
            this.chipset = chipset;
            return this;
        }

        @Override
        public final Builder chipset(Chipset chipset) {
            // Same conversion as the BuildState overload: the toString form is stored, and null
            // clears the member.
            this.chipset(chipset == null ? null : chipset.toString());
            return this;
        }

        public final String getChipsetGeneration() {
            return chipsetGeneration;
        }

        public final void setChipsetGeneration(String chipsetGeneration) {
            this.chipsetGeneration = chipsetGeneration;
        }

        @Override
        public final Builder chipsetGeneration(String chipsetGeneration) {
            this.chipsetGeneration = chipsetGeneration;
            return this;
        }

        public final String getStateReason() {
            return stateReason;
        }

        public final void setStateReason(String stateReason) {
            this.stateReason = stateReason;
        }

        @Override
        public final Builder stateReason(String stateReason) {
            this.stateReason = stateReason;
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        /**
         * Returns a new builder made from the stored value, not the value itself. Edits to it
         * change nothing here unless the result is set back.
         */
        public final SnapshotBuild.Builder getSnapshotBuild() {
            return snapshotBuild != null ? snapshotBuild.toBuilder() : null;
        }

        /**
         * Builds the given nested builder at once and keeps only the built value. Null clears the
         * member.
         */
        public final void setSnapshotBuild(SnapshotBuild.BuilderImpl snapshotBuild) {
            this.snapshotBuild = snapshotBuild != null ? snapshotBuild.build() : null;
        }

        @Override
        public final Builder snapshotBuild(SnapshotBuild snapshotBuild) {
            this.snapshotBuild = snapshotBuild;
            return this;
        }

        /**
         * Each call makes a new response from the builder's current state, so the builder can be
         * changed and built again.
         */
        @Override
        public GetMicrovmImageBuildResponse build() {
            return new GetMicrovmImageBuildResponse(this);
        }

        /**
         * Returns the same shared descriptor list as the response class, so field-walking code
         * sees one member set for both.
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
