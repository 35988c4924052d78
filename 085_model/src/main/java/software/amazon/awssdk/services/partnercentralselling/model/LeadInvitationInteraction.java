package software.amazon.awssdk.services.partnercentralselling.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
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
 * <p>
 * Interaction details associated with a Partner Lead invitation.
 * </p>
 */
public final class LeadInvitationInteraction implements SdkPojo, Serializable,
        ToCopyableBuilder<LeadInvitationInteraction.Builder, LeadInvitationInteraction> {
    /**
     * Each descriptor ties a member name to the model getter, the builder setter and the payload
     * location name. The member name must match the keys used in getValueForField and
     * memberNameToFieldInitializer.
     */
    private static final SdkField<String> SOURCE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceType").getter(getter(LeadInvitationInteraction::sourceType))
            .setter(setter(Builder::sourceType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceType").build()).build();

    private static final SdkField<String> SOURCE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceId").getter(getter(LeadInvitationInteraction::sourceId)).setter(setter(Builder::sourceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceId").build()).build();

    private static final SdkField<String> SOURCE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceName").getter(getter(LeadInvitationInteraction::sourceName)).setter(setter(Builder::sourceName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceName").build()).build();

    private static final SdkField<String> USECASE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Usecase").getter(getter(LeadInvitationInteraction::usecase)).setter(setter(Builder::usecase))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Usecase").build()).build();

    private static final SdkField<String> CONTACT_BUSINESS_TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ContactBusinessTitle").getter(getter(LeadInvitationInteraction::contactBusinessTitle))
            .setter(setter(Builder::contactBusinessTitle))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ContactBusinessTitle").build())
            .build();

    /**
     * This one shared list is returned by sdkFields() on every instance and builder. Wrapping it
     * as unmodifiable stops any caller from changing it for all of them.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(SOURCE_TYPE_FIELD, SOURCE_ID_FIELD, SOURCE_NAME_FIELD, USECASE_FIELD,
                    CONTACT_BUSINESS_TITLE_FIELD));

    /**
     * This must stay below the five field constants. Static initializers run in text order, so
     * moving it higher would put null descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String sourceType;

    private final String sourceId;

    private final String sourceName;

    private final String usecase;

    private final String contactBusinessTitle;

    /**
     * Only BuilderImpl.build reaches this constructor. Every field may be null, since nothing here
     * or in the builder checks for presence.
     */
    private LeadInvitationInteraction(BuilderImpl builder) {
        this.sourceType = builder.sourceType;
        this.sourceId = builder.sourceId;
        this.sourceName = builder.sourceName;
        this.usecase = builder.usecase;
        this.contactBusinessTitle = builder.contactBusinessTitle;
    }

    /**
     * <p>
     * Source type for the partner lead invitation.
     * </p>
     * 
     * @return Source type for the partner lead invitation.
     */
    public final String sourceType() {
        return sourceType;
    }

    /**
     * <p>
     * Source ID for the partner lead invitation.
     * </p>
     * 
     * @return Source ID for the partner lead invitation.
     */
    public final String sourceId() {
        return sourceId;
    }

    /**
     * <p>
     * Source name for the partner lead invitation.
     * </p>
     * 
     * @return Source name for the partner lead invitation.
     */
    public final String sourceName() {
        return sourceName;
    }

    /**
     * <p>
     * Use case described for the partner lead invitation.
     * </p>
     * 
     * @return Use case described for the partner lead invitation.
     */
    public final String usecase() {
        return usecase;
    }

    /**
     * <p>
     * Contact's business title for the partner lead invitation.
     * </p>
     * 
     * @return Contact's business title for the partner lead invitation.
     */
    public final String contactBusinessTitle() {
        return contactBusinessTitle;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this object's current values. Changing the builder later
        // leaves this instance untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This hands back the concrete builder type, which carries the get/set bean pairs alongside
     * the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This must hash the same five fields that equalsBySdkFields compares. A null field adds
        // 0, so with all fields null the result is 31^5 = 28629151.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(sourceType());
        hashCode = 31 * hashCode + Objects.hashCode(sourceId());
        hashCode = 31 * hashCode + Objects.hashCode(sourceName());
        hashCode = 31 * hashCode + Objects.hashCode(usecase());
        hashCode = 31 * hashCode + Objects.hashCode(contactBusinessTitle());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegating here keeps equals and equalsBySdkFields from ever giving different answers.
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
        // The class is final, so this instanceof check cannot accept a subclass with different
        // equality rules.
        if (!(obj instanceof LeadInvitationInteraction)) {
            return false;
        }
        LeadInvitationInteraction other = (LeadInvitationInteraction) obj;
        return Objects.equals(sourceType(), other.sourceType()) && Objects.equals(sourceId(), other.sourceId())
                && Objects.equals(sourceName(), other.sourceName()) && Objects.equals(usecase(), other.usecase())
                && Objects.equals(contactBusinessTitle(), other.contactBusinessTitle());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // ContactBusinessTitle is masked with a placeholder when it is set. When it is null it
        // prints as null, so an absent value can still be told from a present one.
        return ToString.builder("LeadInvitationInteraction").add("SourceType", sourceType()).add("SourceId", sourceId())
                .add("SourceName", sourceName()).add("Usecase", usecase())
                .add("ContactBusinessTitle", contactBusinessTitle() == null ? null : "*** Sensitive Data Redacted ***")
                .build();
    }

    /**
     * Keys are the exact, case-sensitive member names, and an unknown name yields an empty
     * Optional. A null value also gives an empty Optional. A non-null value throws
     * ClassCastException when clazz cannot hold a String.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "SourceType":
            return Optional.ofNullable(clazz.cast(sourceType()));
        case "SourceId":
            return Optional.ofNullable(clazz.cast(sourceId()));
        case "SourceName":
            return Optional.ofNullable(clazz.cast(sourceName()));
        case "Usecase":
            return Optional.ofNullable(clazz.cast(usecase()));
        case "ContactBusinessTitle":
            return Optional.ofNullable(clazz.cast(contactBusinessTitle()));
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
     * Keys must match the memberName of each descriptor. The map is wrapped as unmodifiable
     * because every instance shares it.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("SourceType", SOURCE_TYPE_FIELD);
        map.put("SourceId", SOURCE_ID_FIELD);
        map.put("SourceName", SOURCE_NAME_FIELD);
        map.put("Usecase", USECASE_FIELD);
        map.put("ContactBusinessTitle", CONTACT_BUSINESS_TITLE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the untyped form SdkField expects. Passing any object other
     * than a LeadInvitationInteraction throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<LeadInvitationInteraction, T> g) {
        return obj -> g.apply((LeadInvitationInteraction) obj);
    }

    /**
     * This adapts a typed builder setter to the untyped form. The target object must be a Builder,
     * or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and is not to be shared across threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, LeadInvitationInteraction> {
        /**
         * <p>
         * Source type for the partner lead invitation.
         * </p>
         * 
         * @param sourceType
         *        Source type for the partner lead invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceType(String sourceType);

        /**
         * <p>
         * Source ID for the partner lead invitation.
         * </p>
         * 
         * @param sourceId
         *        Source ID for the partner lead invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceId(String sourceId);

        /**
         * <p>
         * Source name for the partner lead invitation.
         * </p>
         * 
         * @param sourceName
         *        Source name for the partner lead invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceName(String sourceName);

        /**
         * <p>
         * Use case described for the partner lead invitation.
         * </p>
         * 
         * @param usecase
         *        Use case described for the partner lead invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder usecase(String usecase);

        /**
         * <p>
         * Contact's business title for the partner lead invitation.
         * </p>
         * 
         * @param contactBusinessTitle
         *        Contact's business title for the partner lead invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contactBusinessTitle(String contactBusinessTitle);
    }

    /**
     * The fluent setters and the get/set bean methods write the same fields, so either style can
     * fill a builder.
     */
    static final class BuilderImpl implements Builder {
        private String sourceType;

        private String sourceId;

        private String sourceName;

        private String usecase;

        private String contactBusinessTitle;

        private BuilderImpl() {
        }

        /**
         * This seeds the builder from an existing model through the fluent setters, so it starts
         * equal to that model.
         */
        private BuilderImpl(LeadInvitationInteraction model) {
            sourceType(model.sourceType);
            sourceId(model.sourceId);
            sourceName(model.sourceName);
            usecase(model.usecase);
            contactBusinessTitle(model.contactBusinessTitle);
        }

        public final String getSourceType() {
            return sourceType;
        }

        public final void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        @Override
        public final Builder sourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public final String getSourceId() {
            return sourceId;
        }

        public final void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        @Override
        public final Builder sourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public final String getSourceName() {
            return sourceName;
        }

        public final void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        @Override
        public final Builder sourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public final String getUsecase() {
            return usecase;
        }

        public final void setUsecase(String usecase) {
            this.usecase = usecase;
        }

        @Override
        public final Builder usecase(String usecase) {
            this.usecase = usecase;
            return this;
        }

        public final String getContactBusinessTitle() {
            return contactBusinessTitle;
        }

        public final void setContactBusinessTitle(String contactBusinessTitle) {
            this.contactBusinessTitle = contactBusinessTitle;
        }

        @Override
        public final Builder contactBusinessTitle(String contactBusinessTitle) {
            this.contactBusinessTitle = contactBusinessTitle;
            return this;
        }

        @Override
        public LeadInvitationInteraction build() {
            // Each call builds a new instance from the current state. Calling it again after
            // further changes does not affect instances already built.
            return new LeadInvitationInteraction(this);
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
