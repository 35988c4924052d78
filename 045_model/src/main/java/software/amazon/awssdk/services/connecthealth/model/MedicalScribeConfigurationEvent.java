package software.amazon.awssdk.services.connecthealth.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Configuration event containing settings for a Healthscribe streaming session. This event communicates the streaming
 * configuration, including post-stream analytics settings, audio channel definitions, and encounter context to the
 * service.
 */
public class MedicalScribeConfigurationEvent implements SdkPojo, Serializable,
        ToCopyableBuilder<MedicalScribeConfigurationEvent.Builder, MedicalScribeConfigurationEvent>, MedicalScribeInputStream {
    /**
     * The memberName is the key used by getValueForField and SDK_NAME_TO_FIELD. The locationName
     * is the key written in the payload, so renaming either changes lookup or wire format.
     */
    private static final SdkField<MedicalScribePostStreamActionSettings> POST_STREAM_ACTION_SETTINGS_FIELD = SdkField
            .<MedicalScribePostStreamActionSettings> builder(MarshallingType.SDK_POJO)
            .memberName("postStreamActionSettings")
            .getter(getter(MedicalScribeConfigurationEvent::postStreamActionSettings))
            .setter(setter(Builder::postStreamActionSettings))
            .constructor(MedicalScribePostStreamActionSettings::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("postStreamActionSettings")
                    .build()).build();

    /**
     * The list is marshalled as a LIST whose elements are each an SDK_POJO built through
     * MedicalScribeChannelDefinition::builder.
     */
    private static final SdkField<List<MedicalScribeChannelDefinition>> CHANNEL_DEFINITIONS_FIELD = SdkField
            .<List<MedicalScribeChannelDefinition>> builder(MarshallingType.LIST)
            .memberName("channelDefinitions")
            .getter(getter(MedicalScribeConfigurationEvent::channelDefinitions))
            .setter(setter(Builder::channelDefinitions))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("channelDefinitions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<MedicalScribeChannelDefinition> builder(MarshallingType.SDK_POJO)
                                            .constructor(MedicalScribeChannelDefinition::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<EncounterContext> ENCOUNTER_CONTEXT_FIELD = SdkField
            .<EncounterContext> builder(MarshallingType.SDK_POJO)
            .memberName("encounterContext")
            .getter(getter(MedicalScribeConfigurationEvent::encounterContext))
            .setter(setter(Builder::encounterContext))
            .constructor(EncounterContext::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("encounterContext").build())
            .build();

    /**
     * The order here is the order in which fields are walked when marshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            POST_STREAM_ACTION_SETTINGS_FIELD, CHANNEL_DEFINITIONS_FIELD, ENCOUNTER_CONTEXT_FIELD));

    /**
     * This map must be declared after the three field constants, because static initializers run
     * in textual order and an earlier position would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * The version is fixed at 1, so adding or removing fields changes the serialized form without
     * changing this value.
     */
    private static final long serialVersionUID = 1L;

    private final MedicalScribePostStreamActionSettings postStreamActionSettings;

    private final List<MedicalScribeChannelDefinition> channelDefinitions;

    private final EncounterContext encounterContext;

    /**
     * The builder's references are taken as they are, with no further copying here. The list
     * stored is whichever one the builder's last channelDefinitions call produced.
     */
    protected MedicalScribeConfigurationEvent(BuilderImpl builder) {
        this.postStreamActionSettings = builder.postStreamActionSettings;
        this.channelDefinitions = builder.channelDefinitions;
        this.encounterContext = builder.encounterContext;
    }

    /**
     * Returns the value of the PostStreamActionSettings property for this object.
     *
     * @return The value of the PostStreamActionSettings property for this object.
     */
    public final MedicalScribePostStreamActionSettings postStreamActionSettings() {
        return postStreamActionSettings;
    }

    /**
     * Returns true if the ChannelDefinitions property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty) or if the sender specified a value of <code>null</code>.
     */
    public final boolean hasChannelDefinitions() {
        // An unset list holds the SdkAutoConstructList placeholder, so it reads as empty yet
        // reports false here. An explicitly set empty list reports true, which is how callers tell
        // "not sent" from "sent empty".
        return channelDefinitions != null && !(channelDefinitions instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the ChannelDefinitions property for this object.
     * 
     * @return The value of the ChannelDefinitions property for this object.
     */
    public final List<MedicalScribeChannelDefinition> channelDefinitions() {
        return channelDefinitions;
    }

    /**
     * Returns the value of the EncounterContext property for this object.
     *
     * @return The value of the EncounterContext property for this object.
     */
    public final EncounterContext encounterContext() {
        return encounterContext;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type so that bean-style binders can use its get/set pairs,
     * which take BuilderImpl arguments.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(postStreamActionSettings());
        // An unspecified list hashes as null (0) rather than as an empty list (1). Objects with
        // all three properties absent hash to ((1*31+0)*31+0)*31+0 = 29791.
        hashCode = 31 * hashCode + Objects.hashCode(hasChannelDefinitions() ? channelDefinitions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(encounterContext());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined only by the three SDK fields, so it is the same check the
        // marshalling layer uses.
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
        if (!(obj instanceof MedicalScribeConfigurationEvent)) {
            return false;
        }
        MedicalScribeConfigurationEvent other = (MedicalScribeConfigurationEvent) obj;
        // Both sides must agree on whether the list was specified. An unset list and an explicitly
        // empty list both compare as empty lists, but they are still unequal here.
        return Objects.equals(postStreamActionSettings(), other.postStreamActionSettings())
                && hasChannelDefinitions() == other.hasChannelDefinitions()
                && Objects.equals(channelDefinitions(), other.channelDefinitions())
                && Objects.equals(encounterContext(), other.encounterContext());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unspecified list prints as null rather than as an empty list, matching how hashCode
        // treats it.
        return ToString.builder("MedicalScribeConfigurationEvent").add("PostStreamActionSettings", postStreamActionSettings())
                .add("ChannelDefinitions", hasChannelDefinitions() ? channelDefinitions() : null)
                .add("EncounterContext", encounterContext()).build();
    }

    /**
     * Names must match the memberName strings exactly, and any other name gives an empty Optional.
     * A null value also gives empty, and a class that does not fit the value throws
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "postStreamActionSettings":
            return Optional.ofNullable(clazz.cast(postStreamActionSettings()));
        case "channelDefinitions":
            return Optional.ofNullable(clazz.cast(channelDefinitions()));
        case "encounterContext":
            return Optional.ofNullable(clazz.cast(encounterContext()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final MedicalScribeConfigurationEvent copy(Consumer<? super Builder> modifier) {
        return ToCopyableBuilder.super.copy(modifier);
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
        map.put("postStreamActionSettings", POST_STREAM_ACTION_SETTINGS_FIELD);
        map.put("channelDefinitions", CHANNEL_DEFINITIONS_FIELD);
        map.put("encounterContext", ENCOUNTER_CONTEXT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the untyped form SdkField expects. Applying it to anything
     * other than this model throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<MedicalScribeConfigurationEvent, T> g) {
        return obj -> g.apply((MedicalScribeConfigurationEvent) obj);
    }

    /**
     * This adapts a typed builder setter in the same way. The target object must be a Builder or
     * the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, MedicalScribeConfigurationEvent> {
        /**
         * Sets the value of the PostStreamActionSettings property for this object.
         *
         * @param postStreamActionSettings
         *        The new value for the PostStreamActionSettings property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder postStreamActionSettings(MedicalScribePostStreamActionSettings postStreamActionSettings);

        /**
         * Sets the value of the PostStreamActionSettings property for this object.
         *
         * This is a convenience method that creates an instance of the
         * {@link MedicalScribePostStreamActionSettings.Builder} avoiding the need to create one manually via
         * {@link MedicalScribePostStreamActionSettings#builder()}.
         *
         * When the {@link Consumer} completes, {@link MedicalScribePostStreamActionSettings.Builder#build()} is called
         * immediately and its result is passed to {@link #postStreamActionSettings(MedicalScribePostStreamActionSettings)}.
         * 
         * @param postStreamActionSettings
         *        a consumer that will call methods on {@link MedicalScribePostStreamActionSettings.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #postStreamActionSettings(MedicalScribePostStreamActionSettings)
         */
        default Builder postStreamActionSettings(Consumer<MedicalScribePostStreamActionSettings.Builder> postStreamActionSettings) {
            // The consumer receives a new builder and its result is built at once, replacing any
            // earlier value.
            return postStreamActionSettings(MedicalScribePostStreamActionSettings.builder()
                    .applyMutation(postStreamActionSettings).build());
        }

        /**
         * Sets the value of the ChannelDefinitions property for this object.
         *
         * @param channelDefinitions
         *        The new value for the ChannelDefinitions property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder channelDefinitions(Collection<MedicalScribeChannelDefinition> channelDefinitions);

        /**
         * Sets the value of the ChannelDefinitions property for this object.
         *
         * @param channelDefinitions
         *        The new value for the ChannelDefinitions property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder channelDefinitions(MedicalScribeChannelDefinition... channelDefinitions);

        /**
         * Sets the value of the ChannelDefinitions property for this object.
         *
         * This is a convenience method that creates an instance of the {@link MedicalScribeChannelDefinition.Builder}
         * avoiding the need to create one manually via {@link MedicalScribeChannelDefinition#builder()}.
         *
         * When the {@link Consumer} completes, {@link MedicalScribeChannelDefinition.Builder#build()} is called
         * immediately and its result is passed to {@link #channelDefinitions(java.util.Collection)}.
         * 
         * @param channelDefinitions
         *        a consumer that will call methods on {@link MedicalScribeChannelDefinition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #channelDefinitions(java.util.Collection)
         */
        Builder channelDefinitions(Consumer<MedicalScribeChannelDefinition.Builder>... channelDefinitions);

        /**
         * Sets the value of the EncounterContext property for this object.
         *
         * @param encounterContext
         *        The new value for the EncounterContext property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder encounterContext(EncounterContext encounterContext);

        /**
         * Sets the value of the EncounterContext property for this object.
         *
         * This is a convenience method that creates an instance of the {@link EncounterContext.Builder} avoiding the need
         * to create one manually via {@link EncounterContext#builder()}.
         *
         * When the {@link Consumer} completes, {@link EncounterContext.Builder#build()} is called immediately and its
         * result is passed to {@link #encounterContext(EncounterContext)}.
         * 
         * @param encounterContext
         *        a consumer that will call methods on {@link EncounterContext.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #encounterContext(EncounterContext)
         */
        default Builder encounterContext(Consumer<EncounterContext.Builder> encounterContext) {
            // The same pattern as for post-stream settings: a fresh builder, built at once,
            // replacing the current value.
            return encounterContext(EncounterContext.builder().applyMutation(encounterContext).build());
        }
    }

    protected static class BuilderImpl implements Builder {
        private MedicalScribePostStreamActionSettings postStreamActionSettings;

        /**
         * The default is the auto-construct placeholder rather than null, so channelDefinitions()
         * on a model built without this property returns an empty list, not null.
         */
        private List<MedicalScribeChannelDefinition> channelDefinitions = DefaultSdkAutoConstructList.getInstance();

        private EncounterContext encounterContext;

        protected BuilderImpl() {
        }

        protected BuilderImpl(MedicalScribeConfigurationEvent model) {
            // The list is routed through the public setter and so through the copier again. The
            // two nested objects are carried over by reference, not rebuilt.
            postStreamActionSettings(model.postStreamActionSettings);
            channelDefinitions(model.channelDefinitions);
            encounterContext(model.encounterContext);
        }

        public final MedicalScribePostStreamActionSettings.Builder getPostStreamActionSettings() {
            // The builder returned is derived from the stored value, and a null value gives null.
            // The get/set pair exists for bean-style binding through serializableBuilderClass.
            return postStreamActionSettings != null ? postStreamActionSettings.toBuilder() : null;
        }

        public final void setPostStreamActionSettings(MedicalScribePostStreamActionSettings.BuilderImpl postStreamActionSettings) {
            // The BuilderImpl is built at the time of the call, so the stored value reflects the
            // builder's state at this moment. A null builder clears the property.
            this.postStreamActionSettings = postStreamActionSettings != null ? postStreamActionSettings.build() : null;
        }

        @Override
        public final Builder postStreamActionSettings(MedicalScribePostStreamActionSettings postStreamActionSettings) {
            this.postStreamActionSettings = postStreamActionSettings;
            return this;
        }

        public final List<MedicalScribeChannelDefinition.Builder> getChannelDefinitions() {
            List<MedicalScribeChannelDefinition.Builder> result = MedicalScribeChannelDefinitionsCopier
                    .copyToBuilder(this.channelDefinitions);
            // When the stored list is still the auto-construct placeholder, null is returned so
            // bean-style readers see the property as absent rather than empty.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setChannelDefinitions(Collection<MedicalScribeChannelDefinition.BuilderImpl> channelDefinitions) {
            this.channelDefinitions = MedicalScribeChannelDefinitionsCopier.copyFromBuilder(channelDefinitions);
        }

        @Override
        public final Builder channelDefinitions(Collection<MedicalScribeChannelDefinition> channelDefinitions) {
            // All three list setters end up here, so the list is always stored in the form the
            // copier returns.
            this.channelDefinitions = MedicalScribeChannelDefinitionsCopier.copy(channelDefinitions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder channelDefinitions(MedicalScribeChannelDefinition... channelDefinitions) {
            // A null array is passed straight to Arrays.asList, which throws NullPointerException,
            // so this overload cannot be used to clear the list.
            channelDefinitions(Arrays.asList(channelDefinitions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder channelDefinitions(Consumer<MedicalScribeChannelDefinition.Builder>... channelDefinitions) {
            // Each consumer gets its own fresh builder that is built at once. The resulting list
            // keeps the consumers' order and replaces any earlier value.
            channelDefinitions(Stream.of(channelDefinitions)
                    .map(c -> MedicalScribeChannelDefinition.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final EncounterContext.Builder getEncounterContext() {
            return encounterContext != null ? encounterContext.toBuilder() : null;
        }

        public final void setEncounterContext(EncounterContext.BuilderImpl encounterContext) {
            // The builder is built when this is called, and a null argument clears the property.
            this.encounterContext = encounterContext != null ? encounterContext.build() : null;
        }

        @Override
        public final Builder encounterContext(EncounterContext encounterContext) {
            this.encounterContext = encounterContext;
            return this;
        }

        @Override
        public MedicalScribeConfigurationEvent build() {
            return new MedicalScribeConfigurationEvent(this);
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
