package software.amazon.awssdk.services.endusermessaging.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Every member is final and set only from a builder. Changes go through toBuilder(), which yields
 * a new request.
 */
public final class SendNotifyCodeVerificationRequest extends EndUserMessagingRequest implements
        ToCopyableBuilder<SendNotifyCodeVerificationRequest.Builder, SendNotifyCodeVerificationRequest> {
    /**
     * The getter reads channelAsString(), so the raw string is what gets marshalled. Setter
     * resolution picks the String overload of Builder::channel.
     */
    private static final SdkField<String> CHANNEL_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("channel")
            .getter(getter(SendNotifyCodeVerificationRequest::channelAsString))
            .setter(setter(Builder::channel))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("channel").build()).build();

    private static final SdkField<String> DESTINATION_IDENTITY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("destinationIdentity")
            .getter(getter(SendNotifyCodeVerificationRequest::destinationIdentity))
            .setter(setter(Builder::destinationIdentity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("destinationIdentity").build())
            .build();

    private static final SdkField<String> ORIGINATION_IDENTITY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("originationIdentity")
            .getter(getter(SendNotifyCodeVerificationRequest::originationIdentity))
            .setter(setter(Builder::originationIdentity))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("originationIdentity").build())
            .build();

    private static final SdkField<String> NOTIFY_CODE_CONFIGURATION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("notifyCodeConfiguration")
            .getter(getter(SendNotifyCodeVerificationRequest::notifyCodeConfiguration))
            .setter(setter(Builder::notifyCodeConfiguration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notifyCodeConfiguration").build())
            .build();

    /**
     * The constructor supplies a fresh nested builder when this member is read back through the
     * field's setter.
     */
    private static final SdkField<ChannelParameters> OVERRIDE_CHANNEL_PARAMETERS_FIELD = SdkField
            .<ChannelParameters> builder(MarshallingType.SDK_POJO)
            .memberName("overrideChannelParameters")
            .getter(getter(SendNotifyCodeVerificationRequest::overrideChannelParameters))
            .setter(setter(Builder::overrideChannelParameters))
            .constructor(ChannelParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("overrideChannelParameters")
                    .build()).build();

    private static final SdkField<CodeConfigurationParameters> OVERRIDE_CODE_CONFIGURATION_PARAMETERS_FIELD = SdkField
            .<CodeConfigurationParameters> builder(MarshallingType.SDK_POJO)
            .memberName("overrideCodeConfigurationParameters")
            .getter(getter(SendNotifyCodeVerificationRequest::overrideCodeConfigurationParameters))
            .setter(setter(Builder::overrideCodeConfigurationParameters))
            .constructor(CodeConfigurationParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("overrideCodeConfigurationParameters")
                    .build()).build();

    private static final SdkField<String> CONFIGURATION_SET_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("configurationSetName")
            .getter(getter(SendNotifyCodeVerificationRequest::configurationSetName))
            .setter(setter(Builder::configurationSetName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configurationSetName").build())
            .build();

    /**
     * Map entries are marshalled with "key" and "value" names, and every value is a plain string.
     */
    private static final SdkField<Map<String, String>> CONTEXT_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("context")
            .getter(getter(SendNotifyCodeVerificationRequest::context))
            .setter(setter(Builder::context))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("context").build(),
                    MapTrait.builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait
                                                    .builder()
                                                    .location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build())
                                            .build()).build()).build();

    private static final SdkField<String> REFERENCE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("referenceId")
            .getter(getter(SendNotifyCodeVerificationRequest::referenceId))
            .setter(setter(Builder::referenceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("referenceId").build()).build();

    /**
     * This list, SDK_NAME_TO_FIELD, getValueForField, equals, hashCode, toString and the builder
     * must all name the same members. A new member has to be added to each of them.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(CHANNEL_FIELD, DESTINATION_IDENTITY_FIELD, ORIGINATION_IDENTITY_FIELD,
                    NOTIFY_CODE_CONFIGURATION_FIELD, OVERRIDE_CHANNEL_PARAMETERS_FIELD,
                    OVERRIDE_CODE_CONFIGURATION_PARAMETERS_FIELD, CONFIGURATION_SET_NAME_FIELD, CONTEXT_FIELD, REFERENCE_ID_FIELD));

    /**
     * This must stay declared after every field constant. Static initializers run in text order,
     * and moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String channel;

    private final String destinationIdentity;

    private final String originationIdentity;

    private final String notifyCodeConfiguration;

    private final ChannelParameters overrideChannelParameters;

    private final CodeConfigurationParameters overrideCodeConfigurationParameters;

    private final String configurationSetName;

    private final Map<String, String> context;

    private final String referenceId;

    /**
     * The builder's current references are captured at build time. Later setter calls replace the
     * builder's fields rather than change these, so they do not reach an instance that was already
     * built.
     */
    private SendNotifyCodeVerificationRequest(BuilderImpl builder) {
        super(builder);
        this.channel = builder.channel;
        this.destinationIdentity = builder.destinationIdentity;
        this.originationIdentity = builder.originationIdentity;
        this.notifyCodeConfiguration = builder.notifyCodeConfiguration;
        this.overrideChannelParameters = builder.overrideChannelParameters;
        this.overrideCodeConfigurationParameters = builder.overrideCodeConfigurationParameters;
        this.configurationSetName = builder.configurationSetName;
        this.context = builder.context;
        this.referenceId = builder.referenceId;
    }

    /**
     * <p>
     * The channel to send.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #channel} will return
     * {@link NotifyChannel#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #channelAsString}.
     * </p>
     * 
     * @return The channel to send.
     * @see NotifyChannel
     */
    public final NotifyChannel channel() {
        // The field holds the wire string, and this only converts it on read. A value newer than
        // this SDK survives toBuilder() and marshalling unchanged, even though this method returns
        // UNKNOWN_TO_SDK_VERSION for it.
        return NotifyChannel.fromValue(channel);
    }

    /**
     * <p>
     * The channel to send.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #channel} will return
     * {@link NotifyChannel#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #channelAsString}.
     * </p>
     * 
     * @return The channel to send.
     * @see NotifyChannel
     */
    public final String channelAsString() {
        return channel;
    }

    /**
     * <p>
     * The phone number to send.
     * </p>
     * 
     * @return The phone number to send.
     */
    public final String destinationIdentity() {
        return destinationIdentity;
    }

    /**
     * <p>
     * The phone number used to send.
     * </p>
     * 
     * @return The phone number used to send.
     */
    public final String originationIdentity() {
        return originationIdentity;
    }

    /**
     * <p>
     * The public key of Code Configuration for notify service on SMS.
     * </p>
     * 
     * @return The public key of Code Configuration for notify service on SMS.
     */
    public final String notifyCodeConfiguration() {
        return notifyCodeConfiguration;
    }

    /**
     * <p>
     * The parameters that override the default settings for a channel
     * </p>
     * 
     * @return The parameters that override the default settings for a channel
     */
    public final ChannelParameters overrideChannelParameters() {
        return overrideChannelParameters;
    }

    /**
     * <p>
     * The parameters that override the default settings for a code configuration
     * </p>
     * 
     * @return The parameters that override the default settings for a code configuration
     */
    public final CodeConfigurationParameters overrideCodeConfigurationParameters() {
        return overrideCodeConfigurationParameters;
    }

    /**
     * <p>
     * The name of the configuration set.
     * </p>
     * 
     * @return The name of the configuration set.
     */
    public final String configurationSetName() {
        return configurationSetName;
    }

    /**
     * For responses, this returns true if the service returned a value for the Context property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasContext() {
        // An auto-construct map stands for a context that was never set, so hasContext() is false
        // both for null and for that placeholder. It is true for any map supplied through the
        // builder, including an empty one.
        return context != null && !(context instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The context for the configuration set.
     * </p>
     * <p>
     * Use the {@code hasContext} method to tell whether a value was set for this property.
     * </p>
     * 
     * @return The context for the configuration set.
     */
    public final Map<String, String> context() {
        return context;
    }

    /**
     * <p>
     * The reference ID for the verification request.
     * </p>
     * 
     * @return The reference ID for the verification request.
     */
    public final String referenceId() {
        return referenceId;
    }

    @Override
    public SendNotifyCodeVerificationRequest.Builder toBuilder() {
        // Copying goes through the fluent setters, so context passes through ContextMapCopier
        // again on the way back into a builder.
        return new BuilderImpl(this);
    }

    /**
     * Each call returns an independent builder whose context starts as the unset placeholder.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * BuilderImpl is exposed because its get/set pairs give the bean-style view used for
     * serialization.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier combination starts from the base request's hash and then folds
        // in each member in a fixed order.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        // The raw channel string is hashed for the same reason as in equals, so that hash and
        // equality stay consistent.
        hashCode = 31 * hashCode + Objects.hashCode(channelAsString());
        hashCode = 31 * hashCode + Objects.hashCode(destinationIdentity());
        hashCode = 31 * hashCode + Objects.hashCode(originationIdentity());
        hashCode = 31 * hashCode + Objects.hashCode(notifyCodeConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(overrideChannelParameters());
        hashCode = 31 * hashCode + Objects.hashCode(overrideCodeConfigurationParameters());
        hashCode = 31 * hashCode + Objects.hashCode(configurationSetName());
        // An unset context hashes the same as a null one, so the placeholder never adds to the
        // hash. Two requests that differ only in the placeholder instance still hash alike.
        hashCode = 31 * hashCode + Objects.hashCode(hasContext() ? context() : null);
        hashCode = 31 * hashCode + Objects.hashCode(referenceId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request state from super.equals and every member listed below must match.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * This compares only this class's members and ignores the base request's state, unlike equals.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SendNotifyCodeVerificationRequest)) {
            return false;
        }
        SendNotifyCodeVerificationRequest other = (SendNotifyCodeVerificationRequest) obj;
        // Channel is compared by its raw string, not by the enum. Two different values unknown to
        // this SDK would both map to UNKNOWN_TO_SDK_VERSION and wrongly compare equal.
        return Objects.equals(channelAsString(), other.channelAsString()) &&
               Objects.equals(destinationIdentity(), other.destinationIdentity()) &&
               Objects.equals(originationIdentity(), other.originationIdentity()) &&
               Objects.equals(notifyCodeConfiguration(), other.notifyCodeConfiguration()) &&
               Objects.equals(overrideChannelParameters(), other.overrideChannelParameters()) &&
               Objects.equals(overrideCodeConfigurationParameters(), other.overrideCodeConfigurationParameters()) &&
               Objects.equals(configurationSetName(), other.configurationSetName()) &&
               (hasContext() == other.hasContext() && Objects.equals(context(), other.context())) &&
               Objects.equals(referenceId(), other.referenceId());
    }

    @Override
    public final String toString() {
        // DestinationIdentity and Context are masked, and only null is shown as null. Logs then
        // reveal whether they were set but never their contents. Any new sensitive member needs
        // the same treatment here.
        return ToString.builder("SendNotifyCodeVerificationRequest")
                .add("Channel", channelAsString())
                .add("DestinationIdentity", destinationIdentity() == null ? null : "*** Sensitive Data Redacted ***")
                .add("OriginationIdentity", originationIdentity())
                .add("NotifyCodeConfiguration", notifyCodeConfiguration())
                .add("OverrideChannelParameters", overrideChannelParameters())
                .add("OverrideCodeConfigurationParameters", overrideCodeConfigurationParameters())
                .add("ConfigurationSetName", configurationSetName())
                .add("Context", context() == null ? null : "*** Sensitive Data Redacted ***").add("ReferenceId", referenceId())
                .build();
    }

    /**
     * Keys are the member names in lower camel case, not the labels used by toString. An unknown
     * name and a member holding null both give an empty Optional. A clazz that does not match the
     * member's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "channel":
            return Optional.ofNullable(clazz.cast(channelAsString()));
        case "destinationIdentity":
            return Optional.ofNullable(clazz.cast(destinationIdentity()));
        case "originationIdentity":
            return Optional.ofNullable(clazz.cast(originationIdentity()));
        case "notifyCodeConfiguration":
            return Optional.ofNullable(clazz.cast(notifyCodeConfiguration()));
        case "overrideChannelParameters":
            return Optional.ofNullable(clazz.cast(overrideChannelParameters()));
        case "overrideCodeConfigurationParameters":
            return Optional.ofNullable(clazz.cast(overrideCodeConfigurationParameters()));
        case "configurationSetName":
            return Optional.ofNullable(clazz.cast(configurationSetName()));
        // When context is unset this still returns a present Optional holding the empty
        // placeholder map, not an empty Optional.
        case "context":
            return Optional.ofNullable(clazz.cast(context()));
        case "referenceId":
            return Optional.ofNullable(clazz.cast(referenceId()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("channel", CHANNEL_FIELD);
        map.put("destinationIdentity", DESTINATION_IDENTITY_FIELD);
        map.put("originationIdentity", ORIGINATION_IDENTITY_FIELD);
        map.put("notifyCodeConfiguration", NOTIFY_CODE_CONFIGURATION_FIELD);
        map.put("overrideChannelParameters", OVERRIDE_CHANNEL_PARAMETERS_FIELD);
        map.put("overrideCodeConfigurationParameters", OVERRIDE_CODE_CONFIGURATION_PARAMETERS_FIELD);
        map.put("configurationSetName", CONFIGURATION_SET_NAME_FIELD);
        map.put("context", CONTEXT_FIELD);
        map.put("referenceId", REFERENCE_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed signature that SdkField expects. Passing
     * anything that is not this request type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SendNotifyCodeVerificationRequest, T> g) {
        return obj -> g.apply((SendNotifyCodeVerificationRequest) obj);
    }

    /**
     * Same adaptation for builder setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe, so one instance must not be shared across threads
     * while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EndUserMessagingRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, SendNotifyCodeVerificationRequest> {
        /**
         * <p>
         * The channel to send.
         * </p>
         * 
         * @param channel
         *        The channel to send.
         * @see NotifyChannel
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see NotifyChannel
         */
        Builder channel(String channel);

        /**
         * <p>
         * The channel to send.
         * </p>
         * 
         * @param channel
         *        The channel to send.
         * @see NotifyChannel
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see NotifyChannel
         */
        Builder channel(NotifyChannel channel);

        /**
         * <p>
         * The phone number to send.
         * </p>
         * 
         * @param destinationIdentity
         *        The phone number to send.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder destinationIdentity(String destinationIdentity);

        /**
         * <p>
         * The phone number used to send.
         * </p>
         * 
         * @param originationIdentity
         *        The phone number used to send.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder originationIdentity(String originationIdentity);

        /**
         * <p>
         * The public key of Code Configuration for notify service on SMS.
         * </p>
         * 
         * @param notifyCodeConfiguration
         *        The public key of Code Configuration for notify service on SMS.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder notifyCodeConfiguration(String notifyCodeConfiguration);

        /**
         * <p>
         * The parameters that override the default settings for a channel
         * </p>
         * 
         * @param overrideChannelParameters
         *        The parameters that override the default settings for a channel
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder overrideChannelParameters(ChannelParameters overrideChannelParameters);

        /**
         * This is a convenience method that creates an instance of the {@link ChannelParameters.Builder} avoiding the
         * need to create one manually via {@link ChannelParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link ChannelParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #overrideChannelParameters(ChannelParameters)}.
         * 
         * @param overrideChannelParameters
         *        a consumer that will call methods on {@link ChannelParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #overrideChannelParameters(ChannelParameters)
         */
        default Builder overrideChannelParameters(Consumer<ChannelParameters.Builder> overrideChannelParameters) {
            // The nested builder is built as soon as the consumer returns. Changes made to it
            // afterwards are never seen by this request builder.
            return overrideChannelParameters(ChannelParameters.builder().applyMutation(overrideChannelParameters).build());
        }

        /**
         * <p>
         * The parameters that override the default settings for a code configuration
         * </p>
         * 
         * @param overrideCodeConfigurationParameters
         *        The parameters that override the default settings for a code configuration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder overrideCodeConfigurationParameters(CodeConfigurationParameters overrideCodeConfigurationParameters);

        /**
         * This is a convenience method that creates an instance of the {@link CodeConfigurationParameters.Builder}
         * avoiding the need to create one manually via {@link CodeConfigurationParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link CodeConfigurationParameters.Builder#build()} is called immediately
         * and its result is passed to {@link #overrideCodeConfigurationParameters(CodeConfigurationParameters)}.
         * 
         * @param overrideCodeConfigurationParameters
         *        a consumer that will call methods on {@link CodeConfigurationParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #overrideCodeConfigurationParameters(CodeConfigurationParameters)
         */
        default Builder overrideCodeConfigurationParameters(Consumer<CodeConfigurationParameters.Builder> overrideCodeConfigurationParameters) {
            // Same immediate-build rule as for overrideChannelParameters.
            return overrideCodeConfigurationParameters(CodeConfigurationParameters.builder()
                    .applyMutation(overrideCodeConfigurationParameters).build());
        }

        /**
         * <p>
         * The name of the configuration set.
         * </p>
         * 
         * @param configurationSetName
         *        The name of the configuration set.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configurationSetName(String configurationSetName);

        /**
         * <p>
         * The context for the configuration set.
         * </p>
         * 
         * @param context
         *        The context for the configuration set.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder context(Map<String, String> context);

        /**
         * <p>
         * The reference ID for the verification request.
         * </p>
         * 
         * @param referenceId
         *        The reference ID for the verification request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder referenceId(String referenceId);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Each member has two setter styles: fluent setters that return the builder, and void bean
     * setters. Both must write the same field.
     */
    static final class BuilderImpl extends EndUserMessagingRequest.BuilderImpl implements Builder {
        private String channel;

        private String destinationIdentity;

        private String originationIdentity;

        private String notifyCodeConfiguration;

        private ChannelParameters overrideChannelParameters;

        private CodeConfigurationParameters overrideCodeConfigurationParameters;

        private String configurationSetName;

        /**
         * The builder starts with the auto-construct placeholder rather than null. A request built
         * without touching context therefore returns a non-null empty map from context(), while
         * hasContext() still reports it as unset.
         */
        private Map<String, String> context = DefaultSdkAutoConstructMap.getInstance();

        private String referenceId;

        private BuilderImpl() {
        }

        /**
         * super(model) carries over the base request's state before the members are copied in.
         */
        private BuilderImpl(SendNotifyCodeVerificationRequest model) {
            super(model);
            channel(model.channel);
            destinationIdentity(model.destinationIdentity);
            originationIdentity(model.originationIdentity);
            notifyCodeConfiguration(model.notifyCodeConfiguration);
            overrideChannelParameters(model.overrideChannelParameters);
            overrideCodeConfigurationParameters(model.overrideCodeConfigurationParameters);
            configurationSetName(model.configurationSetName);
            context(model.context);
            referenceId(model.referenceId);
        }

        public final String getChannel() {
            return channel;
        }

        public final void setChannel(String channel) {
            this.channel = channel;
        }

        @Override
        public final Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        @Override
        public final Builder channel(NotifyChannel channel) {
            // The enum is stored by its toString() wire value, and null clears the member. Both
            // overloads therefore leave the builder holding a String.
            this.channel(channel == null ? null : channel.toString());
            return this;
        }

        public final String getDestinationIdentity() {
            return destinationIdentity;
        }

        public final void setDestinationIdentity(String destinationIdentity) {
            this.destinationIdentity = destinationIdentity;
        }

        @Override
        public final Builder destinationIdentity(String destinationIdentity) {
            this.destinationIdentity = destinationIdentity;
            return this;
        }

        public final String getOriginationIdentity() {
            return originationIdentity;
        }

        public final void setOriginationIdentity(String originationIdentity) {
            this.originationIdentity = originationIdentity;
        }

        @Override
        public final Builder originationIdentity(String originationIdentity) {
            this.originationIdentity = originationIdentity;
            return this;
        }

        public final String getNotifyCodeConfiguration() {
            return notifyCodeConfiguration;
        }

        public final void setNotifyCodeConfiguration(String notifyCodeConfiguration) {
            this.notifyCodeConfiguration = notifyCodeConfiguration;
        }

        @Override
        public final Builder notifyCodeConfiguration(String notifyCodeConfiguration) {
            this.notifyCodeConfiguration = notifyCodeConfiguration;
            return this;
        }

        /**
         * Returns the result of toBuilder(), not the stored object. Changes to it reach this
         * builder only when passed back through setOverrideChannelParameters.
         */
        public final ChannelParameters.Builder getOverrideChannelParameters() {
            return overrideChannelParameters != null ? overrideChannelParameters.toBuilder() : null;
        }

        /**
         * The incoming builder is built immediately, so later edits to it have no effect here.
         * null clears the member.
         */
        public final void setOverrideChannelParameters(ChannelParameters.BuilderImpl overrideChannelParameters) {
            this.overrideChannelParameters = overrideChannelParameters != null ? overrideChannelParameters.build() : null;
        }

        @Override
        public final Builder overrideChannelParameters(ChannelParameters overrideChannelParameters) {
            this.overrideChannelParameters = overrideChannelParameters;
            return this;
        }

        /**
         * Same rule as getOverrideChannelParameters: the returned builder is detached until it is
         * passed back in.
         */
        public final CodeConfigurationParameters.Builder getOverrideCodeConfigurationParameters() {
            return overrideCodeConfigurationParameters != null ? overrideCodeConfigurationParameters.toBuilder() : null;
        }

        /**
         * Builds at once and clears on null, like setOverrideChannelParameters.
         */
        public final void setOverrideCodeConfigurationParameters(
                CodeConfigurationParameters.BuilderImpl overrideCodeConfigurationParameters) {
            this.overrideCodeConfigurationParameters = overrideCodeConfigurationParameters != null ? overrideCodeConfigurationParameters
                    .build() : null;
        }

        @Override
        public final Builder overrideCodeConfigurationParameters(CodeConfigurationParameters overrideCodeConfigurationParameters) {
            this.overrideCodeConfigurationParameters = overrideCodeConfigurationParameters;
            return this;
        }

        public final String getConfigurationSetName() {
            return configurationSetName;
        }

        public final void setConfigurationSetName(String configurationSetName) {
            this.configurationSetName = configurationSetName;
        }

        @Override
        public final Builder configurationSetName(String configurationSetName) {
            this.configurationSetName = configurationSetName;
            return this;
        }

        /**
         * Bean-style access reports an unset context as null. Otherwise callers would see the
         * shared placeholder as if it were a real empty map.
         */
        public final Map<String, String> getContext() {
            if (context instanceof SdkAutoConstructMap) {
                return null;
            }
            return context;
        }

        /**
         * The bean setter stores through ContextMapCopier in the same way as the fluent setter
         * below.
         */
        public final void setContext(Map<String, String> context) {
            this.context = ContextMapCopier.copy(context);
        }

        @Override
        public final Builder context(Map<String, String> context) {
            this.context = ContextMapCopier.copy(context);
            return this;
        }

        public final String getReferenceId() {
            return referenceId;
        }

        public final void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        @Override
        public final Builder referenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        /**
         * Overridden only to narrow the return type, so chained calls keep access to this
         * request's setters.
         */
        @Override
        public SendNotifyCodeVerificationRequest.Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        /**
         * Same narrowing for the consumer form of overrideConfiguration.
         */
        @Override
        public SendNotifyCodeVerificationRequest.Builder overrideConfiguration(
                Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        /**
         * Each call creates a new request from the builder's state at that moment, and the builder
         * stays usable afterwards.
         */
        @Override
        public SendNotifyCodeVerificationRequest build() {
            return new SendNotifyCodeVerificationRequest(this);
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
