package software.amazon.awssdk.services.elementalinference.model;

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
 * Configuration of an Elemental Inference function.
 */
public final class FunctionConfig implements SdkPojo, Serializable, ToCopyableBuilder<FunctionConfig.Builder, FunctionConfig> {
    /**
     * The function ARN is a plain string marshalled into the payload. It has no nested
     * constructor, unlike the members that are objects.
     */
    private static final SdkField<String> FUNCTION_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("functionArn").getter(getter(FunctionConfig::functionArn)).setter(setter(Builder::functionArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("functionArn").build()).build();

    /**
     * Each object-typed member below gives a builder constructor, so the unmarshaller can make the
     * nested value before filling it in.
     */
    private static final SdkField<Trigger> TRIGGER_FIELD = SdkField
            .<Trigger> builder(MarshallingType.SDK_POJO).memberName("trigger").getter(getter(FunctionConfig::trigger))
            .setter(setter(Builder::trigger)).constructor(Trigger::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("trigger").build()).build();

    private static final SdkField<FrameSettings> FRAME_SETTINGS_FIELD = SdkField
            .<FrameSettings> builder(MarshallingType.SDK_POJO).memberName("frameSettings")
            .getter(getter(FunctionConfig::frameSettings)).setter(setter(Builder::frameSettings))
            .constructor(FrameSettings::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("frameSettings").build()).build();

    private static final SdkField<SubtitlingSettings> SUBTITLING_SETTINGS_FIELD = SdkField
            .<SubtitlingSettings> builder(MarshallingType.SDK_POJO).memberName("subtitlingSettings")
            .getter(getter(FunctionConfig::subtitlingSettings)).setter(setter(Builder::subtitlingSettings))
            .constructor(SubtitlingSettings::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("subtitlingSettings").build())
            .build();

    private static final SdkField<ContextualMetadataSettings> CONTEXTUAL_METADATA_SETTINGS_FIELD = SdkField
            .<ContextualMetadataSettings> builder(MarshallingType.SDK_POJO).memberName("contextualMetadataSettings")
            .getter(getter(FunctionConfig::contextualMetadataSettings))
            .setter(setter(Builder::contextualMetadataSettings)).constructor(ContextualMetadataSettings::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("contextualMetadataSettings")
                    .build()).build();

    private static final SdkField<ClippingSettings> CLIPPING_SETTINGS_FIELD = SdkField
            .<ClippingSettings> builder(MarshallingType.SDK_POJO).memberName("clippingSettings")
            .getter(getter(FunctionConfig::clippingSettings)).setter(setter(Builder::clippingSettings))
            .constructor(ClippingSettings::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clippingSettings").build())
            .build();

    /**
     * Marshalling visits members in this order. A member added to the class must also be added
     * here, to SDK_NAME_TO_FIELD, to hashCode, to equals, to toString, to getValueForField and to
     * both builder constructors, or those parts will quietly disagree.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FUNCTION_ARN_FIELD,
            TRIGGER_FIELD, FRAME_SETTINGS_FIELD, SUBTITLING_SETTINGS_FIELD, CONTEXTUAL_METADATA_SETTINGS_FIELD,
            CLIPPING_SETTINGS_FIELD));

    /**
     * This must stay below every field constant. Static initialization runs top to bottom, and
     * running it earlier would store null field entries.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String functionArn;

    private final Trigger trigger;

    private final FrameSettings frameSettings;

    private final SubtitlingSettings subtitlingSettings;

    private final ContextualMetadataSettings contextualMetadataSettings;

    private final ClippingSettings clippingSettings;

    /**
     * Each member is copied from the builder by reference. No member is required, so any of the
     * six can be null in the result.
     */
    private FunctionConfig(BuilderImpl builder) {
        this.functionArn = builder.functionArn;
        this.trigger = builder.trigger;
        this.frameSettings = builder.frameSettings;
        this.subtitlingSettings = builder.subtitlingSettings;
        this.contextualMetadataSettings = builder.contextualMetadataSettings;
        this.clippingSettings = builder.clippingSettings;
    }

    /**
     * <p>
     * The ARN of the Elemental Inference function.
     * </p>
     *
     * @return The ARN of the Elemental Inference function.
     */
    public final String functionArn() {
        return functionArn;
    }

    /**
     * <p>
     * Determines when the function will produce a feature.
     * </p>
     *
     * @return Determines when the function will produce a feature.
     */
    public final Trigger trigger() {
        return trigger;
    }

    /**
     * <p>
     * The frame settings for this function, made of frameSampling and frameSize.
     * </p>
     *
     * @return The frame settings for this function, made of frameSampling and frameSize.
     */
    public final FrameSettings frameSettings() {
        return frameSettings;
    }

    /**
     * <p>
     * Determines the configuration of subtitling output.
     * </p>
     *
     * @return Determines the configuration of subtitling output.
     */
    public final SubtitlingSettings subtitlingSettings() {
        return subtitlingSettings;
    }

    /**
     * Gets the value of the ContextualMetadataSettings property for this object.
     *
     * @return The value of the ContextualMetadataSettings property for this object.
     */
    public final ContextualMetadataSettings contextualMetadataSettings() {
        return contextualMetadataSettings;
    }

    /**
     * Gets the value of the ClippingSettings property for this object.
     *
     * @return The value of the ClippingSettings property for this object.
     */
    public final ClippingSettings clippingSettings() {
        return clippingSettings;
    }

    @Override
    public Builder toBuilder() {
        // The builder is filled from this instance's references. Setting a member on it replaces
        // that reference and does not change this object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * The serialization machinery fills this class through its get and set pairs, which take
     * nested BuilderImpl types rather than the model types.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // Six members are folded in declaration order with multiplier 31, starting from 1. With
        // all of them null the result is 31^6 = 887503681. The int arithmetic may overflow, which
        // is allowed for a hash. equalsBySdkFields must compare the same set of members.
        hashCode = 31 * hashCode + Objects.hashCode(functionArn());
        hashCode = 31 * hashCode + Objects.hashCode(trigger());
        hashCode = 31 * hashCode + Objects.hashCode(frameSettings());
        hashCode = 31 * hashCode + Objects.hashCode(subtitlingSettings());
        hashCode = 31 * hashCode + Objects.hashCode(contextualMetadataSettings());
        hashCode = 31 * hashCode + Objects.hashCode(clippingSettings());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An instanceof check is enough because the class is final, so no subclass can break
        // symmetry.
        if (!(obj instanceof FunctionConfig)) {
            return false;
        }
        FunctionConfig other = (FunctionConfig) obj;
        // The comparison stops at the first member that differs. Nulls are equal only to nulls.
        return Objects.equals(functionArn(), other.functionArn()) && Objects.equals(trigger(), other.trigger())
                && Objects.equals(frameSettings(), other.frameSettings())
                && Objects.equals(subtitlingSettings(), other.subtitlingSettings())
                && Objects.equals(contextualMetadataSettings(), other.contextualMetadataSettings())
                && Objects.equals(clippingSettings(), other.clippingSettings());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Every member is included, and nested members print through their own toString.
        return ToString.builder("FunctionConfig").add("FunctionArn", functionArn()).add("Trigger", trigger())
                .add("FrameSettings", frameSettings()).add("SubtitlingSettings", subtitlingSettings())
                .add("ContextualMetadataSettings", contextualMetadataSettings()).add("ClippingSettings", clippingSettings())
                .build();
    }

    /**
     * Names that are not members, and members that are null, both give an empty Optional. A class
     * that does not match throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "functionArn":
            return Optional.ofNullable(clazz.cast(functionArn()));
        case "trigger":
            return Optional.ofNullable(clazz.cast(trigger()));
        case "frameSettings":
            return Optional.ofNullable(clazz.cast(frameSettings()));
        case "subtitlingSettings":
            return Optional.ofNullable(clazz.cast(subtitlingSettings()));
        case "contextualMetadataSettings":
            return Optional.ofNullable(clazz.cast(contextualMetadataSettings()));
        case "clippingSettings":
            return Optional.ofNullable(clazz.cast(clippingSettings()));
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
     * The keys must match the memberName values set on the SdkField constants above, because
     * lookups by name depend on them.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("functionArn", FUNCTION_ARN_FIELD);
        map.put("trigger", TRIGGER_FIELD);
        map.put("frameSettings", FRAME_SETTINGS_FIELD);
        map.put("subtitlingSettings", SUBTITLING_SETTINGS_FIELD);
        map.put("contextualMetadataSettings", CONTEXTUAL_METADATA_SETTINGS_FIELD);
        map.put("clippingSettings", CLIPPING_SETTINGS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Bridges a typed accessor to the Object-based form that SdkField stores. Using it on any
     * other type causes a ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<FunctionConfig, T> g) {
        return obj -> g.apply((FunctionConfig) obj);
    }

    /**
     * Unmarshalling writes values into the builder, so the target object is cast to Builder and
     * never to FunctionConfig.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FunctionConfig> {
        /**
         * <p>
         * The ARN of the Elemental Inference function.
         * </p>
         *
         * @param functionArn
         *        The ARN of the Elemental Inference function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder functionArn(String functionArn);

        /**
         * <p>
         * Determines when the function will produce a feature.
         * </p>
         *
         * @param trigger
         *        Determines when the function will produce a feature.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder trigger(Trigger trigger);

        /**
         * <p>
         * Determines when the function will produce a feature.
         * </p>
         * This is a convenience method that creates an instance of the {@link Trigger.Builder} avoiding the need to create
         * one manually via {@link Trigger#builder()}.
         *
         * When the {@link Consumer} completes, {@link Trigger.Builder#build()} is called immediately and its result is
         * passed to {@link #trigger(Trigger)}.
         *
         * @param trigger
         *        a consumer that will call methods on {@link Trigger.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #trigger(Trigger)
         */
        default Builder trigger(Consumer<Trigger.Builder> trigger) {
            // The consumer works on a fresh Trigger builder, and the result is built right away.
            // Any earlier trigger is replaced, not merged.
            return trigger(Trigger.builder().applyMutation(trigger).build());
        }

        /**
         * <p>
         * The frame settings for this function, made of frameSampling and frameSize.
         * </p>
         *
         * @param frameSettings
         *        The frame settings for this function, made of frameSampling and frameSize.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder frameSettings(FrameSettings frameSettings);

        /**
         * <p>
         * The frame settings for this function, made of frameSampling and frameSize.
         * </p>
         * This is a convenience method that creates an instance of the {@link FrameSettings.Builder} avoiding the need to
         * create one manually via {@link FrameSettings#builder()}.
         *
         * When the {@link Consumer} completes, {@link FrameSettings.Builder#build()} is called immediately and its result is
         * passed to {@link #frameSettings(FrameSettings)}.
         *
         * @param frameSettings
         *        a consumer that will call methods on {@link FrameSettings.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #frameSettings(FrameSettings)
         */
        default Builder frameSettings(Consumer<FrameSettings.Builder> frameSettings) {
            // Any frame settings set earlier are replaced, not merged with what the consumer sets.
            return frameSettings(FrameSettings.builder().applyMutation(frameSettings).build());
        }

        /**
         * <p>
         * Determines the configuration of subtitling output.
         * </p>
         *
         * @param subtitlingSettings
         *        Determines the configuration of subtitling output.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subtitlingSettings(SubtitlingSettings subtitlingSettings);

        /**
         * <p>
         * Determines the configuration of subtitling output.
         * </p>
         * This is a convenience method that creates an instance of the {@link SubtitlingSettings.Builder} avoiding the need
         * to create one manually via {@link SubtitlingSettings#builder()}.
         *
         * When the {@link Consumer} completes, {@link SubtitlingSettings.Builder#build()} is called immediately and its
         * result is passed to {@link #subtitlingSettings(SubtitlingSettings)}.
         *
         * @param subtitlingSettings
         *        a consumer that will call methods on {@link SubtitlingSettings.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #subtitlingSettings(SubtitlingSettings)
         */
        default Builder subtitlingSettings(Consumer<SubtitlingSettings.Builder> subtitlingSettings) {
            return subtitlingSettings(SubtitlingSettings.builder().applyMutation(subtitlingSettings).build());
        }

        /**
         * Sets the value of the ContextualMetadataSettings property for this object.
         *
         * @param contextualMetadataSettings
         *        The new value for the ContextualMetadataSettings property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contextualMetadataSettings(ContextualMetadataSettings contextualMetadataSettings);

        /**
         * Sets the value of the ContextualMetadataSettings property for this object.
         *
         * This is a convenience method that creates an instance of the {@link ContextualMetadataSettings.Builder} avoiding
         * the need to create one manually via {@link ContextualMetadataSettings#builder()}.
         *
         * When the {@link Consumer} completes, {@link ContextualMetadataSettings.Builder#build()} is called immediately and
         * its result is passed to {@link #contextualMetadataSettings(ContextualMetadataSettings)}.
         *
         * @param contextualMetadataSettings
         *        a consumer that will call methods on {@link ContextualMetadataSettings.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #contextualMetadataSettings(ContextualMetadataSettings)
         */
        default Builder contextualMetadataSettings(Consumer<ContextualMetadataSettings.Builder> contextualMetadataSettings) {
            // The nested settings are built right away from a new builder, so nothing from an
            // earlier value carries over.
            return contextualMetadataSettings(ContextualMetadataSettings.builder().applyMutation(contextualMetadataSettings)
                    .build());
        }

        /**
         * Sets the value of the ClippingSettings property for this object.
         *
         * @param clippingSettings
         *        The new value for the ClippingSettings property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clippingSettings(ClippingSettings clippingSettings);

        /**
         * Sets the value of the ClippingSettings property for this object.
         *
         * This is a convenience method that creates an instance of the {@link ClippingSettings.Builder} avoiding the need to
         * create one manually via {@link ClippingSettings#builder()}.
         *
         * When the {@link Consumer} completes, {@link ClippingSettings.Builder#build()} is called immediately and its result
         * is passed to {@link #clippingSettings(ClippingSettings)}.
         *
         * @param clippingSettings
         *        a consumer that will call methods on {@link ClippingSettings.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #clippingSettings(ClippingSettings)
         */
        default Builder clippingSettings(Consumer<ClippingSettings.Builder> clippingSettings) {
            return clippingSettings(ClippingSettings.builder().applyMutation(clippingSettings).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String functionArn;

        private Trigger trigger;

        private FrameSettings frameSettings;

        private SubtitlingSettings subtitlingSettings;

        private ContextualMetadataSettings contextualMetadataSettings;

        private ClippingSettings clippingSettings;

        private BuilderImpl() {
        }

        /**
         * Copying goes through the fluent setters, so a model copy and a hand-built value are
         * stored the same way.
         */
        private BuilderImpl(FunctionConfig model) {
            functionArn(model.functionArn);
            trigger(model.trigger);
            frameSettings(model.frameSettings);
            subtitlingSettings(model.subtitlingSettings);
            contextualMetadataSettings(model.contextualMetadataSettings);
            clippingSettings(model.clippingSettings);
        }

        public final String getFunctionArn() {
            return functionArn;
        }

        public final void setFunctionArn(String functionArn) {
            this.functionArn = functionArn;
        }

        @Override
        public final Builder functionArn(String functionArn) {
            this.functionArn = functionArn;
            return this;
        }

        /**
         * Returns a new Trigger builder on each call, so changing it does not change the stored
         * trigger. Null stays null.
         */
        public final Trigger.Builder getTrigger() {
            return trigger != null ? trigger.toBuilder() : null;
        }

        /**
         * The bean-style setters take nested BuilderImpl objects and store only what they build.
         * Passing null clears the member.
         */
        public final void setTrigger(Trigger.BuilderImpl trigger) {
            this.trigger = trigger != null ? trigger.build() : null;
        }

        @Override
        public final Builder trigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /**
         * Each call makes a new builder from the stored value. Changes to it are not written back
         * unless the set method is called.
         */
        public final FrameSettings.Builder getFrameSettings() {
            return frameSettings != null ? frameSettings.toBuilder() : null;
        }

        public final void setFrameSettings(FrameSettings.BuilderImpl frameSettings) {
            this.frameSettings = frameSettings != null ? frameSettings.build() : null;
        }

        @Override
        public final Builder frameSettings(FrameSettings frameSettings) {
            this.frameSettings = frameSettings;
            return this;
        }

        public final SubtitlingSettings.Builder getSubtitlingSettings() {
            return subtitlingSettings != null ? subtitlingSettings.toBuilder() : null;
        }

        public final void setSubtitlingSettings(SubtitlingSettings.BuilderImpl subtitlingSettings) {
            this.subtitlingSettings = subtitlingSettings != null ? subtitlingSettings.build() : null;
        }

        @Override
        public final Builder subtitlingSettings(SubtitlingSettings subtitlingSettings) {
            this.subtitlingSettings = subtitlingSettings;
            return this;
        }

        public final ContextualMetadataSettings.Builder getContextualMetadataSettings() {
            return contextualMetadataSettings != null ? contextualMetadataSettings.toBuilder() : null;
        }

        public final void setContextualMetadataSettings(ContextualMetadataSettings.BuilderImpl contextualMetadataSettings) {
            this.contextualMetadataSettings = contextualMetadataSettings != null ? contextualMetadataSettings.build() : null;
        }

        @Override
        public final Builder contextualMetadataSettings(ContextualMetadataSettings contextualMetadataSettings) {
            this.contextualMetadataSettings = contextualMetadataSettings;
            return this;
        }

        public final ClippingSettings.Builder getClippingSettings() {
            return clippingSettings != null ? clippingSettings.toBuilder() : null;
        }

        public final void setClippingSettings(ClippingSettings.BuilderImpl clippingSettings) {
            this.clippingSettings = clippingSettings != null ? clippingSettings.build() : null;
        }

        @Override
        public final Builder clippingSettings(ClippingSettings clippingSettings) {
            this.clippingSettings = clippingSettings;
            return this;
        }

        @Override
        public FunctionConfig build() {
            return new FunctionConfig(this);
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
