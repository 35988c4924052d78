package software.amazon.awssdk.services.healthlake.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdateProfileWithAgentRequest extends HealthLakeRequest implements
        ToCopyableBuilder<UpdateProfileWithAgentRequest.Builder, UpdateProfileWithAgentRequest> {
    private static final SdkField<String> PROFILE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ProfileId").getter(getter(UpdateProfileWithAgentRequest::profileId))
            .setter(setter(Builder::profileId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProfileId").build()).build();

    private static final SdkField<String> SOURCE_FORMAT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceFormat").getter(getter(UpdateProfileWithAgentRequest::sourceFormatAsString))
            .setter(setter(Builder::sourceFormat))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceFormat").build()).build();

    private static final SdkField<AgentInputMessage> INPUT_MESSAGE_FIELD = SdkField
            .<AgentInputMessage> builder(MarshallingType.SDK_POJO).memberName("InputMessage")
            .getter(getter(UpdateProfileWithAgentRequest::inputMessage)).setter(setter(Builder::inputMessage))
            .constructor(AgentInputMessage::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("InputMessage").build()).build();

    private static final SdkField<String> CONVERSATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ConversationId").getter(getter(UpdateProfileWithAgentRequest::conversationId))
            .setter(setter(Builder::conversationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ConversationId").build())
            .build();

    /**
     * A new member must be added here and in the name map, getValueForField, equals, hashCode and
     * toString, or it is silently skipped by one of them.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PROFILE_ID_FIELD,
            SOURCE_FORMAT_FIELD, INPUT_MESSAGE_FIELD, CONVERSATION_ID_FIELD));

    /**
     * This must be declared after the four field constants. Static initializers run in textual
     * order, so moving it earlier would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections
            .unmodifiableMap(memberNameToFieldInitializer());

    private final String profileId;

    private final String sourceFormat;

    private final AgentInputMessage inputMessage;

    private final String conversationId;

    /**
     * The builder's current values are read once here. Later setter calls on the builder reassign
     * its fields and leave this instance unchanged.
     */
    private UpdateProfileWithAgentRequest(BuilderImpl builder) {
        super(builder);
        this.profileId = builder.profileId;
        this.sourceFormat = builder.sourceFormat;
        this.inputMessage = builder.inputMessage;
        this.conversationId = builder.conversationId;
    }

    /**
     * <p>
     * The ID of the profile to update.
     * </p>
     * 
     * @return The ID of the profile to update.
     */
    public final String profileId() {
        return profileId;
    }

    /**
     * <p>
     * The format of the source data for the profile.
     * </p>
     * <p>
     * The raw value is available from {@link #sourceFormatAsString}.
     * </p>
     * 
     * @return The format of the source data for the profile.
     * @see SourceFormat
     */
    public final SourceFormat sourceFormat() {
        // The stored raw string is what gets sent, compared and hashed. This method only converts
        // it when read, so the field keeps whatever string was set, even one that matches no
        // SourceFormat constant.
        return SourceFormat.fromValue(sourceFormat);
    }

    /**
     * <p>
     * The format of the source data for the profile, as its raw value.
     * </p>
     * 
     * @return The format of the source data for the profile.
     * @see SourceFormat
     */
    public final String sourceFormatAsString() {
        return sourceFormat;
    }

    /**
     * <p>
     * The source data to update in the profile.
     * </p>
     * 
     * @return The source data to update in the profile.
     */
    public final AgentInputMessage inputMessage() {
        return inputMessage;
    }

    /**
     * <p>
     * The conversation identifier for the update operation.
     * </p>
     * 
     * @return The conversation identifier for the update operation.
     */
    public final String conversationId() {
        return conversationId;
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
        int hashCode = 1;
        // The base-class hash is included to stay consistent with equals, which also requires
        // super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(profileId());
        hashCode = 31 * hashCode + Objects.hashCode(sourceFormatAsString());
        hashCode = 31 * hashCode + Objects.hashCode(inputMessage());
        hashCode = 31 * hashCode + Objects.hashCode(conversationId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class state and the four members must match. equalsBySdkFields alone
        // ignores the base-class state, so two requests can match there and still be unequal here.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateProfileWithAgentRequest)) {
            return false;
        }
        UpdateProfileWithAgentRequest other = (UpdateProfileWithAgentRequest) obj;
        return Objects.equals(profileId(), other.profileId()) && Objects.equals(sourceFormatAsString(), other.sourceFormatAsString())
                && Objects.equals(inputMessage(), other.inputMessage()) && Objects.equals(conversationId(), other.conversationId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateProfileWithAgentRequest").add("ProfileId", profileId())
                .add("SourceFormat", sourceFormatAsString()).add("InputMessage", inputMessage())
                .add("ConversationId", conversationId()).build();
    }

    /**
     * Lookup is by exact, case-sensitive member name. An unknown name or a null member gives
     * empty. A clazz that does not fit the member's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ProfileId":
            return Optional.ofNullable(clazz.cast(profileId()));
        case "SourceFormat":
            return Optional.ofNullable(clazz.cast(sourceFormatAsString()));
        case "InputMessage":
            return Optional.ofNullable(clazz.cast(inputMessage()));
        case "ConversationId":
            return Optional.ofNullable(clazz.cast(conversationId()));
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
        map.put("ProfileId", PROFILE_ID_FIELD);
        map.put("SourceFormat", SOURCE_FORMAT_FIELD);
        map.put("InputMessage", INPUT_MESSAGE_FIELD);
        map.put("ConversationId", CONVERSATION_ID_FIELD);
        return map;
    }

    /**
     * This adapts a typed getter to the Object-based signature SdkField needs. A non-request
     * argument throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateProfileWithAgentRequest, T> g) {
        return obj -> g.apply((UpdateProfileWithAgentRequest) obj);
    }

    /**
     * Same as getter, but the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthLakeRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateProfileWithAgentRequest> {
        /**
         * <p>
         * The ID of the profile to update.
         * </p>
         * 
         * @param profileId
         *        The ID of the profile to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileId(String profileId);

        /**
         * <p>
         * The format of the source data for the profile.
         * </p>
         * 
         * @param sourceFormat
         *        The format of the source data for the profile.
         * @see SourceFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SourceFormat
         */
        Builder sourceFormat(String sourceFormat);

        /**
         * <p>
         * The format of the source data for the profile.
         * </p>
         * 
         * @param sourceFormat
         *        The format of the source data for the profile.
         * @see SourceFormat
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SourceFormat
         */
        Builder sourceFormat(SourceFormat sourceFormat);

        /**
         * <p>
         * The source data to update in the profile.
         * </p>
         * 
         * @param inputMessage
         *        The source data to update in the profile.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder inputMessage(AgentInputMessage inputMessage);

        /**
         * <p>
         * The source data to update in the profile.
         * </p>
         * This is a convenience method that creates an instance of the {@link AgentInputMessage.Builder} avoiding the
         * need to create one manually via {@link AgentInputMessage#builder()}.
         *
         * When the {@link Consumer} completes, {@link AgentInputMessage.Builder#build()} is called immediately and its
         * result is passed to {@link #inputMessage(AgentInputMessage)}.
         * 
         * @param inputMessage
         *        a consumer that will call methods on {@link AgentInputMessage.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #inputMessage(AgentInputMessage)
         */
        default Builder inputMessage(Consumer<AgentInputMessage.Builder> inputMessage) {
            // The nested message is built as soon as the consumer returns. Later changes to that
            // builder do not reach this request.
            return inputMessage(AgentInputMessage.builder().applyMutation(inputMessage).build());
        }

        /**
         * <p>
         * The conversation identifier for the update operation.
         * </p>
         * 
         * @param conversationId
         *        The conversation identifier for the update operation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder conversationId(String conversationId);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfig);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends HealthLakeRequest.BuilderImpl implements Builder {
        private String profileId;

        private String sourceFormat;

        private AgentInputMessage inputMessage;

        private String conversationId;

        private BuilderImpl() {
        }

        /**
         * This copies through the fluent setters, so building from toBuilder() gives a request
         * equal to the source.
         */
        private BuilderImpl(UpdateProfileWithAgentRequest model) {
            super(model);
            profileId(model.profileId);
            sourceFormat(model.sourceFormat);
            inputMessage(model.inputMessage);
            conversationId(model.conversationId);
        }

        public final String getProfileId() {
            return profileId;
        }

        public final void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        @Override
        public final Builder profileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public final String getSourceFormat() {
            return sourceFormat;
        }

        public final void setSourceFormat(String sourceFormat) {
            this.sourceFormat = sourceFormat;
        }

        @Override
        public final Builder sourceFormat(String sourceFormat) {
            this.sourceFormat = sourceFormat;
            return this;
        }

        @Override
        public final Builder sourceFormat(SourceFormat sourceFormat) {
            // Both sourceFormat setters write the same String field. A null enum clears it instead
            // of throwing.
            this.sourceFormat(sourceFormat == null ? null : sourceFormat.toString());
            return this;
        }

        /**
         * The returned builder is not kept here. Edits to it take effect only when passed back
         * through setInputMessage or inputMessage.
         */
        public final AgentInputMessage.Builder getInputMessage() {
            return inputMessage != null ? inputMessage.toBuilder() : null;
        }

        /**
         * This bean-style setter builds the given builder at once. A null argument clears the
         * message.
         */
        public final void setInputMessage(AgentInputMessage.BuilderImpl inputMessage) {
            this.inputMessage = inputMessage != null ? inputMessage.build() : null;
        }

        @Override
        public final Builder inputMessage(AgentInputMessage inputMessage) {
            this.inputMessage = inputMessage;
            return this;
        }

        public final String getConversationId() {
            return conversationId;
        }

        public final void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        @Override
        public final Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        /**
         * This is overridden only to narrow the return type, so chained calls keep this request's
         * Builder type.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateProfileWithAgentRequest build() {
            // Each call creates a new instance, so one builder can produce several independent
            // requests.
            return new UpdateProfileWithAgentRequest(this);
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
