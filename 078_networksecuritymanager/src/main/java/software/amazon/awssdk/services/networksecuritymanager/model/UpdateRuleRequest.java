package software.amazon.awssdk.services.networksecuritymanager.model;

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
import software.amazon.awssdk.core.document.Document;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request built only through Builder; toBuilder copies every field back, so a new member
 * must be added to the constructor, BuilderImpl copy constructor, SDK_FIELDS, the name map,
 * hashCode, equals, toString and getValueForField together or it is silently dropped in one of
 * those paths.
 */
public final class UpdateRuleRequest extends NetworkSecurityManagerRequest
        implements ToCopyableBuilder<UpdateRuleRequest.Builder, UpdateRuleRequest> {
    /**
     * Marshalled into the request URI path rather than the body, so a null identifier cannot
     * produce a usable path for the call.
     */
    private static final SdkField<String> RULE_IDENTIFIER_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleIdentifier").getter(getter(UpdateRuleRequest::ruleIdentifier))
            .setter(setter(Builder::ruleIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("ruleIdentifier").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("updateToken").getter(getter(UpdateRuleRequest::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<String> RULE_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleType").getter(getter(UpdateRuleRequest::ruleTypeAsString))
            .setter(setter(Builder::ruleType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleType").build()).build();

    private static final SdkField<String> RULE_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ruleDescription")
            .getter(getter(UpdateRuleRequest::ruleDescription)).setter(setter(Builder::ruleDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ruleDescription").build()).build();

    private static final SdkField<Document> CONFIGURATION_FIELD = SdkField
            .<Document> builder(MarshallingType.DOCUMENT).memberName("configuration")
            .getter(getter(UpdateRuleRequest::configuration)).setter(setter(Builder::configuration))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configuration").build()).build();

    private static final SdkField<Boolean> IS_PUBLISHED_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("isPublished")
            .getter(getter(UpdateRuleRequest::isPublished)).setter(setter(Builder::isPublished))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isPublished").build()).build();

    /**
     * The idempotency-token default lets the SDK fill a generated token when the caller leaves
     * this null, so retries of one logical update reuse the same value; an explicit value is sent
     * as given.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("clientToken").getter(getter(UpdateRuleRequest::clientToken)).setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken").build(),
                    DefaultValueTrait.idempotencyToken()).build();

    /**
     * Order here is the order the marshaller walks the members; the list is unmodifiable because
     * it is shared by every instance and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(
            Arrays.asList(RULE_IDENTIFIER_FIELD, UPDATE_TOKEN_FIELD, RULE_TYPE_FIELD, RULE_DESCRIPTION_FIELD, CONFIGURATION_FIELD,
                    IS_PUBLISHED_FIELD, CLIENT_TOKEN_FIELD));

    /**
     * Depends on the field constants above being initialized first; static initializers run in
     * textual order, so moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String ruleIdentifier;

    private final String updateToken;

    private final String ruleType;

    private final String ruleDescription;

    private final Document configuration;

    private final Boolean isPublished;

    private final String clientToken;

    /**
     * Copies references straight from the builder, so later builder changes do not affect this
     * instance but the Document object itself is shared.
     */
    private UpdateRuleRequest(BuilderImpl builder) {
        super(builder);
        this.ruleIdentifier = builder.ruleIdentifier;
        this.updateToken = builder.updateToken;
        this.ruleType = builder.ruleType;
        this.ruleDescription = builder.ruleDescription;
        this.configuration = builder.configuration;
        this.isPublished = builder.isPublished;
        this.clientToken = builder.clientToken;
    }

    /**
     * <p>
     * TThe Amazon Resource Name (ARN) or rule unique ID identifying the rule to update
     * </p>
     *
     * @return TThe Amazon Resource Name (ARN) or rule unique ID identifying the rule to update
     */
    public final String ruleIdentifier() {
        return ruleIdentifier;
    }

    /**
     * <p>
     * Optimistic locking token to detect concurrent modifications.
     * </p>
     *
     * @return Optimistic locking token to detect concurrent modifications.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Updated type of rule
     * </p>
     * <p/>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     *
     * @return Updated type of rule
     * @see RuleType
     */
    public final RuleType ruleType() {
        // Converts on every call; an unrecognized stored string yields UNKNOWN_TO_SDK_VERSION
        // while ruleTypeAsString keeps the raw value, and a null string yields null.
        return RuleType.fromValue(ruleType);
    }

    /**
     * <p>
     * Updated type of rule
     * </p>
     * <p/>
     * If the service returns an enum value that is not available in the current SDK version, {@link #ruleType} will
     * return {@link RuleType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #ruleTypeAsString}.
     *
     * @return Updated type of rule
     * @see RuleType
     */
    public final String ruleTypeAsString() {
        return ruleType;
    }

    /**
     * <p>
     * Updated description of the rule
     * </p>
     *
     * @return Updated description of the rule
     */
    public final String ruleDescription() {
        return ruleDescription;
    }

    /**
     * <p>
     * Updated rule configuration in JSON format
     * </p>
     *
     * @return Updated rule configuration in JSON format
     */
    public final Document configuration() {
        return configuration;
    }

    /**
     * <p>
     * Whether the rule should be published immediately after update
     * </p>
     *
     * @return Whether the rule should be published immediately after update
     */
    public final Boolean isPublished() {
        return isPublished;
    }

    /**
     * <p>
     * This field is autopopulated if not provided.
     * </p>
     *
     * @return This field is autopopulated if not provided.
     */
    public final String clientToken() {
        return clientToken;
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

    /**
     * Uses the raw ruleType string, not the enum, so two requests with different unknown type
     * strings hash differently instead of both hashing as UNKNOWN_TO_SDK_VERSION.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Folds in the parent's hash so override configuration takes part, matching equals which
        // also checks super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(ruleIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(ruleTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(ruleDescription());
        hashCode = 31 * hashCode + Objects.hashCode(configuration());
        hashCode = 31 * hashCode + Objects.hashCode(isPublished());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must hold: the parent comparison covers settings outside the modelled
        // members, equalsBySdkFields covers the members only.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares members only and ignores override configuration; useful when two requests should
     * match on payload regardless of per-call settings.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateRuleRequest)) {
            return false;
        }
        UpdateRuleRequest other = (UpdateRuleRequest) obj;
        // Compares ruleType as a string for the same reason as hashCode, so unknown values stay
        // distinguishable.
        return Objects.equals(ruleIdentifier(), other.ruleIdentifier()) && Objects.equals(updateToken(), other.updateToken())
                && Objects.equals(ruleTypeAsString(), other.ruleTypeAsString())
                && Objects.equals(ruleDescription(), other.ruleDescription())
                && Objects.equals(configuration(), other.configuration()) && Objects.equals(isPublished(), other.isPublished())
                && Objects.equals(clientToken(), other.clientToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateRuleRequest").add("RuleIdentifier", ruleIdentifier())
                .add("UpdateToken", updateToken()).add("RuleType", ruleTypeAsString())
                .add("RuleDescription", ruleDescription()).add("Configuration", configuration())
                .add("IsPublished", isPublished()).add("ClientToken", clientToken()).build();
    }

    /**
     * Looks up by the wire member name, not the Java getter name. An unknown name gives an empty
     * Optional, while a known name with the wrong clazz throws ClassCastException from clazz.cast
     * rather than returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "ruleIdentifier":
                return Optional.ofNullable(clazz.cast(ruleIdentifier()));
            case "updateToken":
                return Optional.ofNullable(clazz.cast(updateToken()));
            case "ruleType":
                // Returns the raw string, so callers must ask for String.class, not
                // RuleType.class.
                return Optional.ofNullable(clazz.cast(ruleTypeAsString()));
            case "ruleDescription":
                return Optional.ofNullable(clazz.cast(ruleDescription()));
            case "configuration":
                return Optional.ofNullable(clazz.cast(configuration()));
            case "isPublished":
                return Optional.ofNullable(clazz.cast(isPublished()));
            case "clientToken":
                return Optional.ofNullable(clazz.cast(clientToken()));
            default:
                return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ruleIdentifier", RULE_IDENTIFIER_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("ruleType", RULE_TYPE_FIELD);
        map.put("ruleDescription", RULE_DESCRIPTION_FIELD);
        map.put("configuration", CONFIGURATION_FIELD);
        map.put("isPublished", IS_PUBLISHED_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs; the cast fails if the field is
     * applied to an object of another class.
     */
    private static <T> Function<Object, T> getter(Function<UpdateRuleRequest, T> g) {
        return obj -> g.apply((UpdateRuleRequest) obj);
    }

    /**
     * Same adaptation for setters; the target is the builder, not the immutable request, because
     * values are only written during construction.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateRuleRequest> {
        /**
         * <p>
         * TThe Amazon Resource Name (ARN) or rule unique ID identifying the rule to update
         * </p>
         *
         * @param ruleIdentifier
         *        TThe Amazon Resource Name (ARN) or rule unique ID identifying the rule to update
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleIdentifier(String ruleIdentifier);

        /**
         * <p>
         * Optimistic locking token to detect concurrent modifications.
         * </p>
         *
         * @param updateToken
         *        Optimistic locking token to detect concurrent modifications.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Updated type of rule
         * </p>
         *
         * @param ruleType
         *        Updated type of rule
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(String ruleType);

        /**
         * <p>
         * Updated type of rule
         * </p>
         *
         * @param ruleType
         *        Updated type of rule
         * @see RuleType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RuleType
         */
        Builder ruleType(RuleType ruleType);

        /**
         * <p>
         * Updated description of the rule
         * </p>
         *
         * @param ruleDescription
         *        Updated description of the rule
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleDescription(String ruleDescription);

        /**
         * <p>
         * Updated rule configuration in JSON format
         * </p>
         *
         * @param configuration
         *        Updated rule configuration in JSON format
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configuration(Document configuration);

        /**
         * <p>
         * Whether the rule should be published immediately after update
         * </p>
         *
         * @param isPublished
         *        Whether the rule should be published immediately after update
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isPublished(Boolean isPublished);

        /**
         * <p>
         * This field is autopopulated if not provided.
         * </p>
         *
         * @param clientToken
         *        This field is autopopulated if not provided.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends NetworkSecurityManagerRequest.BuilderImpl implements Builder {
        private String ruleIdentifier;

        private String updateToken;

        private String ruleType;

        private String ruleDescription;

        private Document configuration;

        private Boolean isPublished;

        private String clientToken;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than assigning fields, so any logic added to them
         * also applies when copying via toBuilder.
         */
        private BuilderImpl(UpdateRuleRequest model) {
            super(model);
            ruleIdentifier(model.ruleIdentifier);
            updateToken(model.updateToken);
            // Passes the raw string, so an unknown type string survives a toBuilder round trip
            // unchanged.
            ruleType(model.ruleType);
            ruleDescription(model.ruleDescription);
            configuration(model.configuration);
            isPublished(model.isPublished);
            clientToken(model.clientToken);
        }

        /**
         * The get/set bean pairs let bean-style tools populate the builder, which
         * serializableBuilderClass exposes; they write the same field as the fluent setter, and
         * the last write wins.
         */
        public final String getRuleIdentifier() {
            return ruleIdentifier;
        }

        public final void setRuleIdentifier(String ruleIdentifier) {
            this.ruleIdentifier = ruleIdentifier;
        }

        @Override
        public final Builder ruleIdentifier(String ruleIdentifier) {
            this.ruleIdentifier = ruleIdentifier;
            return this;
        }

        public final String getUpdateToken() {
            return updateToken;
        }

        public final void setUpdateToken(String updateToken) {
            this.updateToken = updateToken;
        }

        @Override
        public final Builder updateToken(String updateToken) {
            this.updateToken = updateToken;
            return this;
        }

        public final String getRuleType() {
            return ruleType;
        }

        public final void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        @Override
        public final Builder ruleType(String ruleType) {
            this.ruleType = ruleType;
            return this;
        }

        @Override
        public final Builder ruleType(RuleType ruleType) {
            // Stores the enum's string form so both overloads leave the builder in the same state;
            // null clears the value instead of throwing.
            this.ruleType(ruleType == null ? null : ruleType.toString());
            return this;
        }

        public final String getRuleDescription() {
            return ruleDescription;
        }

        public final void setRuleDescription(String ruleDescription) {
            this.ruleDescription = ruleDescription;
        }

        @Override
        public final Builder ruleDescription(String ruleDescription) {
            this.ruleDescription = ruleDescription;
            return this;
        }

        public final Document getConfiguration() {
            return configuration;
        }

        public final void setConfiguration(Document configuration) {
            this.configuration = configuration;
        }

        @Override
        public final Builder configuration(Document configuration) {
            this.configuration = configuration;
            return this;
        }

        public final Boolean getIsPublished() {
            return isPublished;
        }

        public final void setIsPublished(Boolean isPublished) {
            this.isPublished = isPublished;
        }

        @Override
        public final Builder isPublished(Boolean isPublished) {
            this.isPublished = isPublished;
            return this;
        }

        public final String getClientToken() {
            return clientToken;
        }

        public final void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }

        @Override
        public final Builder clientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder so chained calls keep the
         * request-specific methods.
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
        public UpdateRuleRequest build() {
            return new UpdateRuleRequest(this);
        }

        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
