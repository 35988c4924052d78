package software.amazon.awssdk.services.cloudwatchomni.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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

public final class UpdateAlertRequest extends CloudWatchOmniRequest implements
        ToCopyableBuilder<UpdateAlertRequest.Builder, UpdateAlertRequest> {
    private static final SdkField<String> SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("spaceId").getter(getter(UpdateAlertRequest::spaceId)).setter(setter(Builder::spaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spaceId").build()).build();

    private static final SdkField<String> ALERT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("alertId").getter(getter(UpdateAlertRequest::alertId)).setter(setter(Builder::alertId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("alertId").build()).build();

    private static final SdkField<String> PROFILE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("profileId").getter(getter(UpdateAlertRequest::profileId)).setter(setter(Builder::profileId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("profileId").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("name").getter(getter(UpdateAlertRequest::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(UpdateAlertRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<Rule> RULE_FIELD = SdkField.<Rule> builder(MarshallingType.SDK_POJO).memberName("rule")
            .getter(getter(UpdateAlertRequest::rule)).setter(setter(Builder::rule)).constructor(Rule::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("rule").build()).build();

    private static final SdkField<Boolean> NOTIFICATIONS_ENABLED_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("notificationsEnabled").getter(getter(UpdateAlertRequest::notificationsEnabled))
            .setter(setter(Builder::notificationsEnabled))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notificationsEnabled").build())
            .build();

    /**
     * The list member trait describes each element as a NotificationRule built through its own
     * builder, so unmarshalling can construct elements without reflection.
     */
    private static final SdkField<List<NotificationRule>> NOTIFICATION_RULES_FIELD = SdkField
            .<List<NotificationRule>> builder(MarshallingType.LIST).memberName("notificationRules")
            .getter(getter(UpdateAlertRequest::notificationRules)).setter(setter(Builder::notificationRules))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("notificationRules").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<NotificationRule> builder(MarshallingType.SDK_POJO)
                                            .constructor(NotificationRule::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Order of this list defines the order in which the SDK walks members during marshalling;
     * every member added to the class needs an entry here and in memberNameToFieldInitializer.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SPACE_ID_FIELD,
            ALERT_ID_FIELD, PROFILE_ID_FIELD, NAME_FIELD, DESCRIPTION_FIELD, RULE_FIELD, NOTIFICATIONS_ENABLED_FIELD,
            NOTIFICATION_RULES_FIELD));

    /**
     * Must be declared after the field constants it reads, since static initializers run in
     * textual order and an earlier position would put nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String spaceId;

    private final String alertId;

    private final String profileId;

    private final String name;

    private final String description;

    private final Rule rule;

    private final Boolean notificationsEnabled;

    private final List<NotificationRule> notificationRules;

    /**
     * Fields are taken from the builder as they stand; the list was already copied by the
     * builder's setters, so no further copy is made here.
     */
    private UpdateAlertRequest(BuilderImpl builder) {
        super(builder);
        this.spaceId = builder.spaceId;
        this.alertId = builder.alertId;
        this.profileId = builder.profileId;
        this.name = builder.name;
        this.description = builder.description;
        this.rule = builder.rule;
        this.notificationsEnabled = builder.notificationsEnabled;
        this.notificationRules = builder.notificationRules;
    }

    /**
     * <p>
     * The identifier of the space containing the alert
     * </p>
     * 
     * @return The identifier of the space containing the alert
     */
    public final String spaceId() {
        return spaceId;
    }

    /**
     * <p>
     * The identifier of the alert to update
     * </p>
     * 
     * @return The identifier of the alert to update
     */
    public final String alertId() {
        return alertId;
    }

    /**
     * <p>
     * The identifier of the profile associated with the alert
     * </p>
     * 
     * @return The identifier of the profile associated with the alert
     */
    public final String profileId() {
        return profileId;
    }

    /**
     * <p>
     * The updated name of the alert
     * </p>
     * 
     * @return The updated name of the alert
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The updated description of the alert
     * </p>
     * 
     * @return The updated description of the alert
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The updated rule configuration of the alert.
     * </p>
     * 
     * @return The updated rule configuration of the alert.
     */
    public final Rule rule() {
        return rule;
    }

    /**
     * <p>
     * Whether notifications should be enabled or disabled for this alert
     * </p>
     * 
     * @return Whether notifications should be enabled or disabled for this alert
     */
    public final Boolean notificationsEnabled() {
        return notificationsEnabled;
    }

    /**
     * For responses, this returns true if the service returned a value for the NotificationRules property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasNotificationRules() {
        // The auto-construct list is the builder's default when notificationRules was never set,
        // so this tells "never set" apart from "set to an empty list"; a caller who passes an
        // empty collection gets true here, while an untouched builder gives false.
        return notificationRules != null && !(notificationRules instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The updated notification configuration for the alert
     * </p>
     * 
     * @return The updated notification configuration for the alert
     */
    public final List<NotificationRule> notificationRules() {
        return notificationRules;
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
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(spaceId());
        hashCode = 31 * hashCode + Objects.hashCode(alertId());
        hashCode = 31 * hashCode + Objects.hashCode(profileId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(rule());
        hashCode = 31 * hashCode + Objects.hashCode(notificationsEnabled());
        // The list only adds to the hash when it was explicitly set, so an unset list and a null
        // list hash alike, matching how equalsBySdkFields treats them through
        // hasNotificationRules.
        hashCode = 31 * hashCode + Objects.hashCode(hasNotificationRules() ? notificationRules() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both halves must hold: the superclass compares its own state, such as the override
        // configuration, and equalsBySdkFields compares only the modelled members, so two requests
        // with identical payloads but different overrides are not equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateAlertRequest)) {
            return false;
        }
        UpdateAlertRequest other = (UpdateAlertRequest) obj;
        return Objects.equals(spaceId(), other.spaceId()) && Objects.equals(alertId(), other.alertId())
                && Objects.equals(profileId(), other.profileId()) && Objects.equals(name(), other.name())
                && Objects.equals(description(), other.description()) && Objects.equals(rule(), other.rule())
                && Objects.equals(notificationsEnabled(), other.notificationsEnabled())
                && hasNotificationRules() == other.hasNotificationRules()
                && Objects.equals(notificationRules(), other.notificationRules());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateAlertRequest").add("SpaceId", spaceId()).add("AlertId", alertId())
                .add("ProfileId", profileId()).add("Name", name()).add("Description", description()).add("Rule", rule())
                .add("NotificationsEnabled", notificationsEnabled())
                .add("NotificationRules", hasNotificationRules() ? notificationRules() : null).build();
    }

    /**
     * The caller's class must match the member's type, otherwise clazz.cast throws
     * ClassCastException; an unknown name or an unset value gives an empty Optional, and for
     * notificationRules an unset list still yields the empty sentinel.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "spaceId":
            return Optional.ofNullable(clazz.cast(spaceId()));
        case "alertId":
            return Optional.ofNullable(clazz.cast(alertId()));
        case "profileId":
            return Optional.ofNullable(clazz.cast(profileId()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "rule":
            return Optional.ofNullable(clazz.cast(rule()));
        case "notificationsEnabled":
            return Optional.ofNullable(clazz.cast(notificationsEnabled()));
        case "notificationRules":
            return Optional.ofNullable(clazz.cast(notificationRules()));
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
        map.put("spaceId", SPACE_ID_FIELD);
        map.put("alertId", ALERT_ID_FIELD);
        map.put("profileId", PROFILE_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("rule", RULE_FIELD);
        map.put("notificationsEnabled", NOTIFICATIONS_ENABLED_FIELD);
        map.put("notificationRules", NOTIFICATION_RULES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; the cast fails if the field is
     * used with an object of another class.
     */
    private static <T> Function<Object, T> getter(Function<UpdateAlertRequest, T> g) {
        return obj -> g.apply((UpdateAlertRequest) obj);
    }

    /**
     * Same adaptation for setters, which are always applied to a Builder during unmarshalling.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends CloudWatchOmniRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateAlertRequest> {
        /**
         * <p>
         * The identifier of the space containing the alert
         * </p>
         * 
         * @param spaceId
         *        The identifier of the space containing the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder spaceId(String spaceId);

        /**
         * <p>
         * The identifier of the alert to update
         * </p>
         * 
         * @param alertId
         *        The identifier of the alert to update
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder alertId(String alertId);

        /**
         * <p>
         * The identifier of the profile associated with the alert
         * </p>
         * 
         * @param profileId
         *        The identifier of the profile associated with the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder profileId(String profileId);

        /**
         * <p>
         * The updated name of the alert
         * </p>
         * 
         * @param name
         *        The updated name of the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The updated description of the alert
         * </p>
         * 
         * @param description
         *        The updated description of the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The updated rule configuration of the alert.
         * </p>
         * 
         * @param rule
         *        The updated rule configuration of the alert.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder rule(Rule rule);

        /**
         * Sets the value of the Rule property using a callback that receives a {@link Rule.Builder} object.
         * 
         * @param rule
         *        A callback that will receive the configured {@link Rule.Builder}. The callback should modify the
         *        builder according to requirements.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder rule(Consumer<Rule.Builder> rule) {
            // The consumer receives a fresh Rule builder, and the built Rule replaces any rule set
            // earlier rather than being merged with it.
            return rule(Rule.builder().applyMutation(rule).build());
        }

        /**
         * <p>
         * Whether notifications should be enabled or disabled for this alert
         * </p>
         * 
         * @param notificationsEnabled
         *        Whether notifications should be enabled or disabled for this alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder notificationsEnabled(Boolean notificationsEnabled);

        /**
         * <p>
         * The updated notification configuration for the alert
         * </p>
         * 
         * @param notificationRules
         *        The updated notification configuration for the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder notificationRules(Collection<NotificationRule> notificationRules);

        /**
         * <p>
         * The updated notification configuration for the alert
         * </p>
         * 
         * @param notificationRules
         *        The updated notification configuration for the alert
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder notificationRules(NotificationRule... notificationRules);

        /**
         * <p>
         * The updated notification configuration for the alert
         * </p>
         * This is a convenience method that creates an instance of the {@link NotificationRule.Builder} avoiding the
         * need to create one manually via {@link NotificationRule#builder()}.
         *
         * When the {@link Consumer} completes, {@link NotificationRule.Builder#build()} is called immediately and its
         * result is passed to {@link #notificationRules(java.util.Collection<NotificationRule>)}.
         * 
         * @param notificationRules
         *        a consumer that will call methods on {@link NotificationRule.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #notificationRules(java.util.Collection<NotificationRule>)
         */
        Builder notificationRules(Consumer<NotificationRule.Builder>... notificationRules);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends CloudWatchOmniRequest.BuilderImpl implements Builder {
        private String spaceId;

        private String alertId;

        private String profileId;

        private String name;

        private String description;

        private Rule rule;

        private Boolean notificationsEnabled;

        /**
         * Starts as the shared auto-construct sentinel instead of null, so hasNotificationRules
         * can report false for a request built without touching this member while
         * notificationRules() still returns a usable empty list.
         */
        private List<NotificationRule> notificationRules = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, not by direct assignment, so the notification list
         * passes through the copier again and the new builder does not share a mutable list with
         * the model; the auto-construct sentinel of an unset list carries over, keeping
         * hasNotificationRules false after toBuilder().build().
         */
        private BuilderImpl(UpdateAlertRequest model) {
            super(model);
            spaceId(model.spaceId);
            alertId(model.alertId);
            profileId(model.profileId);
            name(model.name);
            description(model.description);
            rule(model.rule);
            notificationsEnabled(model.notificationsEnabled);
            notificationRules(model.notificationRules);
        }

        public final String getSpaceId() {
            return spaceId;
        }

        public final void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        @Override
        public final Builder spaceId(String spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public final String getAlertId() {
            return alertId;
        }

        public final void setAlertId(String alertId) {
            this.alertId = alertId;
        }

        @Override
        public final Builder alertId(String alertId) {
            this.alertId = alertId;
            return this;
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

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final Rule.Builder getRule() {
            // Returns a new builder derived from the stored Rule, so edits made on it do not
            // change this builder's rule until it is passed back through setRule.
            return rule != null ? rule.toBuilder() : null;
        }

        public final void setRule(Rule.BuilderImpl rule) {
            // Accepts the concrete builder type used by bean-style deserializers and builds it at
            // once; null clears the rule.
            this.rule = rule != null ? rule.build() : null;
        }

        @Override
        public final Builder rule(Rule rule) {
            this.rule = rule;
            return this;
        }

        public final Boolean getNotificationsEnabled() {
            return notificationsEnabled;
        }

        public final void setNotificationsEnabled(Boolean notificationsEnabled) {
            this.notificationsEnabled = notificationsEnabled;
        }

        @Override
        public final Builder notificationsEnabled(Boolean notificationsEnabled) {
            this.notificationsEnabled = notificationsEnabled;
            return this;
        }

        public final List<NotificationRule.Builder> getNotificationRules() {
            // The copier turns each stored rule back into a builder; when the field still holds
            // the sentinel, the result is also an auto-construct list, which is mapped to null so
            // bean-style serializers see the member as absent rather than empty.
            List<NotificationRule.Builder> result = NotificationRuleListCopier.copyToBuilder(this.notificationRules);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setNotificationRules(Collection<NotificationRule.BuilderImpl> notificationRules) {
            // Builds each NotificationRule from its builder and stores a fresh list, so later
            // changes to the passed builders or collection do not leak into this request.
            this.notificationRules = NotificationRuleListCopier.copyFromBuilder(notificationRules);
        }

        @Override
        public final Builder notificationRules(Collection<NotificationRule> notificationRules) {
            // Stores a copy made by the copier rather than the caller's collection, so mutating
            // the argument after this call leaves the request unchanged.
            this.notificationRules = NotificationRuleListCopier.copy(notificationRules);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder notificationRules(NotificationRule... notificationRules) {
            // Delegates to the collection overload so the varargs form gets the same copying and
            // sentinel handling; calling it with no arguments stores an empty list, which then
            // counts as explicitly set.
            notificationRules(Arrays.asList(notificationRules));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder notificationRules(Consumer<NotificationRule.Builder>... notificationRules) {
            // Each consumer is applied to a fresh NotificationRule builder and built immediately,
            // in argument order; the built list then goes through the collection overload, so the
            // stored value is a copy like every other path.
            notificationRules(Stream.of(notificationRules).map(c -> NotificationRule.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Re-declared only to narrow the return type to this Builder so chained calls keep
            // access to the member setters.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateAlertRequest build() {
            return new UpdateAlertRequest(this);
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
