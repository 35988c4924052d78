/*
 * Holds a managed-services attestation summary in final fields: legal entity name, relationship
 * and program management account identifiers, member account IDs, an end date and supported
 * services. Values are set on BuilderImpl through fluent or bean-style setters, build() passes the
 * builder to the private constructor, and toBuilder() runs the reverse path through the same
 * setters. Static SdkField descriptors tie each member to its payload name, model getter and
 * builder setter, so the SDK can read and write it generically. Both lists start as an
 * auto-construct sentinel, which has*, hashCode, equals and toString use to tell an unset list
 * from an empty one.
 */
package software.amazon.awssdk.services.partnercentralchannel.model;

import java.io.Serializable;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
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
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Implements SdkPojo so generic SDK code can walk the fields through sdkFields(), and
 * ToCopyableBuilder so any instance can be turned back into a builder for a modified copy.
 */
public final class ManagedServicesAttestationSummaryDetails implements
        SdkPojo,
        Serializable,
        ToCopyableBuilder<ManagedServicesAttestationSummaryDetails.Builder, ManagedServicesAttestationSummaryDetails> {
    /**
     * Each descriptor pairs a payload member name with a getter on the model and a setter on the
     * builder; the getter and setter helpers below adapt both to take a plain Object.
     */
    private static final SdkField<String> LEGAL_ENTITY_NAME_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("legalEntityName")
            .getter(getter(ManagedServicesAttestationSummaryDetails::legalEntityName)).setter(setter(Builder::legalEntityName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("legalEntityName").build()).build();

    private static final SdkField<String> RELATIONSHIP_IDENTIFIER_FIELD = SdkField.<String>builder(MarshallingType.STRING)
            .memberName("relationshipIdentifier")
            .getter(getter(ManagedServicesAttestationSummaryDetails::relationshipIdentifier))
            .setter(setter(Builder::relationshipIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("relationshipIdentifier").build())
            .build();

    private static final SdkField<String> PROGRAM_MANAGEMENT_ACCOUNT_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("programManagementAccountIdentifier")
            .getter(getter(ManagedServicesAttestationSummaryDetails::programManagementAccountIdentifier))
            .setter(setter(Builder::programManagementAccountIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("programManagementAccountIdentifier").build())
            .build();

    /**
     * The list trait describes each element as a STRING payload field named "member", with no
     * separate member location name.
     */
    private static final SdkField<List<String>> MEMBER_ACCOUNT_IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("memberAccountIds")
            .getter(getter(ManagedServicesAttestationSummaryDetails::memberAccountIds))
            .setter(setter(Builder::memberAccountIds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("memberAccountIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The ISO_8601 timestamp trait fixes how the Instant is written to and read from the payload,
     * instead of leaving the format to the protocol default.
     */
    private static final SdkField<Instant> END_DATE_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("endDate")
            .getter(getter(ManagedServicesAttestationSummaryDetails::endDate))
            .setter(setter(Builder::endDate))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("endDate").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Getter and setter use the raw-string forms rather than the enum forms, so values that do not
     * map to a known ManagedServicesSupportedService still pass through unchanged.
     */
    private static final SdkField<List<String>> SUPPORTED_SERVICES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("supportedServices")
            .getter(getter(ManagedServicesAttestationSummaryDetails::supportedServicesAsStrings))
            .setter(setter(Builder::supportedServicesWithStrings))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("supportedServices").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Must stay below the six field constants: static initializers run in source order, so moving
     * it above them would fill the list with nulls.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(LEGAL_ENTITY_NAME_FIELD,
            RELATIONSHIP_IDENTIFIER_FIELD, PROGRAM_MANAGEMENT_ACCOUNT_IDENTIFIER_FIELD, MEMBER_ACCOUNT_IDS_FIELD, END_DATE_FIELD,
            SUPPORTED_SERVICES_FIELD));

    /**
     * memberNameToFieldInitializer reads the field constants, so this too must be declared after
     * them or the map would hold null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections
            .unmodifiableMap(memberNameToFieldInitializer());

    private static final long serialVersionUID = 1L;

    private final String legalEntityName;

    private final String relationshipIdentifier;

    private final String programManagementAccountIdentifier;

    /**
     * Holds whatever list reference the builder held at build time, which is the auto-construct
     * sentinel when no member account IDs were ever set.
     */
    private final List<String> memberAccountIds;

    private final Instant endDate;

    /**
     * Stored as raw strings; supportedServices() converts to enum values only when asked.
     */
    private final List<String> supportedServices;

    /**
     * Copies references straight from the builder without calling any copier, so the lists here
     * are exactly what the builder's setters stored.
     */
    private ManagedServicesAttestationSummaryDetails(BuilderImpl builder) {
        this.legalEntityName = builder.legalEntityName;
        this.relationshipIdentifier = builder.relationshipIdentifier;
        this.programManagementAccountIdentifier = builder.programManagementAccountIdentifier;
        this.memberAccountIds = builder.memberAccountIds;
        this.endDate = builder.endDate;
        this.supportedServices = builder.supportedServices;
    }

    /**
     * <p>
     * The legal name of the entity.
     * </p>
     * 
     * @return The legal name of the entity.
     */
    public final String legalEntityName() {
        return legalEntityName;
    }

    /**
     * <p>
     * The relationship identifier.
     * </p>
     * 
     * @return The relationship identifier.
     */
    public final String relationshipIdentifier() {
        return relationshipIdentifier;
    }

    /**
     * <p>
     * The program management account identifier.
     * </p>
     * 
     * @return The program management account identifier.
     */
    public final String programManagementAccountIdentifier() {
        return programManagementAccountIdentifier;
    }

    /**
     * For responses, this returns true if the service returned a value for the MemberAccountIds property. This DOES NOT
     * check that the value is non-empty (for example, an empty list or map). This is useful because the SDK will never
     * return a null collection or map, but you may need to differentiate between the service returning nothing (or
     * null) and the service returning an empty collection or map. For requests, this returns true if a value for the
     * property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasMemberAccountIds() {
        // Returns false both for null and for the auto-construct sentinel, so only a list that was
        // explicitly set, even an empty one, counts as present.
        return memberAccountIds != null && !(memberAccountIds instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of member account IDs associated with the attestation.
     * </p>
     * 
     * @return A list of member account IDs associated with the attestation.
     */
    public final List<String> memberAccountIds() {
        // Returns the stored list as is, which is the sentinel when nothing was set; call
        // hasMemberAccountIds() to tell that apart from an explicit empty list.
        return memberAccountIds;
    }

    /**
     * <p>
     * The end date.
     * </p>
     * 
     * @return The end date.
     */
    public final Instant endDate() {
        return endDate;
    }

    /**
     * Returns the value of the SupportedServices property for this object as enum values. The raw values are
     * available from {@link #supportedServicesAsStrings}.
     * 
     * @return The value of the SupportedServices property for this object.
     * @see ManagedServicesSupportedService
     */
    public final List<ManagedServicesSupportedService> supportedServices() {
        // Converts the stored raw strings to enum values on every call; the conversion itself is
        // done by ManagedServicesSupportedServiceListCopier.
        return ManagedServicesSupportedServiceListCopier.copyStringToEnum(supportedServices);
    }

    /**
     * For responses, this returns true if the service returned a value for the SupportedServices property. This DOES NOT
     * check that the value is non-empty (for example, an empty list or map). This is useful because the SDK will never
     * return a null collection or map, but you may need to differentiate between the service returning nothing (or
     * null) and the service returning an empty collection or map. For requests, this returns true if a value for the
     * property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasSupportedServices() {
        return supportedServices != null && !(supportedServices instanceof SdkAutoConstructList);
    }

    /**
     * Returns the raw string values of the SupportedServices property for this object.
     * 
     * @return The value of the SupportedServices property for this object.
     * @see ManagedServicesSupportedService
     */
    public final List<String> supportedServicesAsStrings() {
        // Raw-string view of the same stored list, used by the SdkField getter, equals, hashCode
        // and getValueForField.
        return supportedServices;
    }

    @Override
    public Builder toBuilder() {
        // Goes through the BuilderImpl copy constructor, which runs each value back through the
        // fluent setters.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, which holds the bean-style get/set pairs alongside the
     * fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the six members in declaration order.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(legalEntityName());
        hashCode = 31 * hashCode + Objects.hashCode(relationshipIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(programManagementAccountIdentifier());
        // An unset list hashes as null, matching equals: for example an unset list contributes 0
        // while an explicit empty list contributes 1 (an empty List's hashCode), so the two states
        // hash differently just as equals treats them as different.
        hashCode = 31 * hashCode + Objects.hashCode(hasMemberAccountIds() ? memberAccountIds() : null);
        hashCode = 31 * hashCode + Objects.hashCode(endDate());
        hashCode = 31 * hashCode + Objects.hashCode(hasSupportedServices() ? supportedServicesAsStrings() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Identity check first, so comparing an object with itself skips all field comparisons.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof rejects other types; since the class is final, no subclass can break symmetry
        // here.
        if (!(obj instanceof ManagedServicesAttestationSummaryDetails)) {
            return false;
        }
        ManagedServicesAttestationSummaryDetails other = (ManagedServicesAttestationSummaryDetails) obj;
        // The has* flag comparisons keep an unset list apart from a list explicitly set to empty,
        // whatever the list equality itself reports for the sentinel.
        return Objects.equals(legalEntityName(), other.legalEntityName())
                && Objects.equals(relationshipIdentifier(), other.relationshipIdentifier())
                && Objects.equals(programManagementAccountIdentifier(), other.programManagementAccountIdentifier())
                && hasMemberAccountIds() == other.hasMemberAccountIds()
                && Objects.equals(memberAccountIds(), other.memberAccountIds()) && Objects.equals(endDate(), other.endDate())
                && hasSupportedServices() == other.hasSupportedServices()
                && Objects.equals(supportedServicesAsStrings(), other.supportedServicesAsStrings());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Any non-null legal entity name is replaced by a placeholder while null still prints as
        // null; unset lists print as null rather than as an empty list.
        return ToString.builder("ManagedServicesAttestationSummaryDetails")
                .add("LegalEntityName", legalEntityName() == null ? null : "*** Sensitive Data Redacted ***")
                .add("RelationshipIdentifier", relationshipIdentifier())
                .add("ProgramManagementAccountIdentifier", programManagementAccountIdentifier())
                .add("MemberAccountIds", hasMemberAccountIds() ? memberAccountIds() : null).add("EndDate", endDate())
                .add("SupportedServices", hasSupportedServices() ? supportedServicesAsStrings() : null).build();
    }

    /**
     * Looks up a member by its payload name and casts it to clazz; a wrong clazz makes Class.cast
     * throw ClassCastException, and an unknown name gives Optional.empty().
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "legalEntityName":
            return Optional.ofNullable(clazz.cast(legalEntityName()));
        case "relationshipIdentifier":
            return Optional.ofNullable(clazz.cast(relationshipIdentifier()));
        case "programManagementAccountIdentifier":
            return Optional.ofNullable(clazz.cast(programManagementAccountIdentifier()));
        case "memberAccountIds":
            // Unlike hashCode and toString, this does not consult hasMemberAccountIds(), so an
            // unset list comes back as the sentinel list rather than as an empty Optional.
            return Optional.ofNullable(clazz.cast(memberAccountIds()));
        case "endDate":
            return Optional.ofNullable(clazz.cast(endDate()));
        case "supportedServices":
            // Returns the raw strings, not enum values, matching the SdkField getter for this
            // member.
            return Optional.ofNullable(clazz.cast(supportedServicesAsStrings()));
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
     * Keys are the same member names used in the SdkField descriptors and in getValueForField, so
     * all three must change together when a member is renamed.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("legalEntityName", LEGAL_ENTITY_NAME_FIELD);
        map.put("relationshipIdentifier", RELATIONSHIP_IDENTIFIER_FIELD);
        map.put("programManagementAccountIdentifier", PROGRAM_MANAGEMENT_ACCOUNT_IDENTIFIER_FIELD);
        map.put("memberAccountIds", MEMBER_ACCOUNT_IDS_FIELD);
        map.put("endDate", END_DATE_FIELD);
        map.put("supportedServices", SUPPORTED_SERVICES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed model getter to Function<Object, T>; passing any object other than this model
     * type throws ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<ManagedServicesAttestationSummaryDetails, T> g) {
        return obj -> g.apply((ManagedServicesAttestationSummaryDetails) obj);
    }

    /**
     * Adapts a typed builder setter to BiConsumer<Object, T>; the first argument must be a
     * Builder, and the fluent setter's return value is discarded.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Marked mutable and not thread-safe: one builder should not be shared between threads while
     * being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ManagedServicesAttestationSummaryDetails> {
        /**
         * <p>
         * The legal name of the entity.
         * </p>
         * 
         * @param legalEntityName
         *        The legal name of the entity.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder legalEntityName(String legalEntityName);

        /**
         * <p>
         * The relationship identifier.
         * </p>
         * 
         * @param relationshipIdentifier
         *        The relationship identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder relationshipIdentifier(String relationshipIdentifier);

        /**
         * <p>
         * The program management account identifier.
         * </p>
         * 
         * @param programManagementAccountIdentifier
         *        The program management account identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder programManagementAccountIdentifier(String programManagementAccountIdentifier);

        /**
         * <p>
         * A list of member account IDs associated with the attestation.
         * </p>
         * 
         * @param memberAccountIds
         *        A list of member account IDs associated with the attestation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder memberAccountIds(Collection<String> memberAccountIds);

        /**
         * <p>
         * A list of member account IDs associated with the attestation.
         * </p>
         * 
         * @param memberAccountIds
         *        A list of member account IDs associated with the attestation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder memberAccountIds(String... memberAccountIds);

        /**
         * <p>
         * The end date.
         * </p>
         * 
         * @param endDate
         *        The end date.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder endDate(Instant endDate);

        /**
         * <p>
         * The list of supported services.
         * </p>
         * 
         * @param supportedServices
         *        The list of supported services.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder supportedServicesWithStrings(Collection<String> supportedServices);

        /**
         * <p>
         * The list of supported services.
         * </p>
         * 
         * @param supportedServices
         *        The list of supported services.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder supportedServicesWithStrings(String... supportedServices);

        /**
         * <p>
         * The list of supported services.
         * </p>
         * 
         * @param supportedServices
         *        The list of supported services.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder supportedServices(Collection<ManagedServicesSupportedService> supportedServices);

        /**
         * <p>
         * The list of supported services.
         * </p>
         * 
         * @param supportedServices
         *        The list of supported services.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder supportedServices(ManagedServicesSupportedService... supportedServices);
    }

    /**
     * The only Builder implementation; build() reads its fields directly, so setters are where any
     * copying or conversion of input happens.
     */
    static final class BuilderImpl implements Builder {
        private String legalEntityName;

        private String relationshipIdentifier;

        private String programManagementAccountIdentifier;

        /**
         * Starting from the auto-construct sentinel rather than null lets the model's
         * hasMemberAccountIds() report false when the caller never set the list.
         */
        private List<String> memberAccountIds = DefaultSdkAutoConstructList.getInstance();

        private Instant endDate;

        /**
         * Same sentinel default as memberAccountIds, so hasSupportedServices() is false until a
         * setter runs.
         */
        private List<String> supportedServices = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Copies a built model through the fluent setters, so the lists pass through their copiers
         * again; supportedServicesWithStrings is used so unknown raw values survive.
         */
        private BuilderImpl(ManagedServicesAttestationSummaryDetails model) {
            legalEntityName(model.legalEntityName);
            relationshipIdentifier(model.relationshipIdentifier);
            programManagementAccountIdentifier(model.programManagementAccountIdentifier);
            memberAccountIds(model.memberAccountIds);
            endDate(model.endDate);
            supportedServicesWithStrings(model.supportedServices);
        }

        public final String getLegalEntityName() {
            return legalEntityName;
        }

        public final void setLegalEntityName(String legalEntityName) {
            this.legalEntityName = legalEntityName;
        }

        @Override
        public final Builder legalEntityName(String legalEntityName) {
            this.legalEntityName = legalEntityName;
            return this;
        }

        public final String getRelationshipIdentifier() {
            return relationshipIdentifier;
        }

        public final void setRelationshipIdentifier(String relationshipIdentifier) {
            this.relationshipIdentifier = relationshipIdentifier;
        }

        @Override
        public final Builder relationshipIdentifier(String relationshipIdentifier) {
            this.relationshipIdentifier = relationshipIdentifier;
            return this;
        }

        public final String getProgramManagementAccountIdentifier() {
            return programManagementAccountIdentifier;
        }

        public final void setProgramManagementAccountIdentifier(String programManagementAccountIdentifier) {
            this.programManagementAccountIdentifier = programManagementAccountIdentifier;
        }

        @Override
        public final Builder programManagementAccountIdentifier(String programManagementAccountIdentifier) {
            this.programManagementAccountIdentifier = programManagementAccountIdentifier;
            return this;
        }

        /**
         * Bean-style getter that hides the sentinel, returning null when the list was never set
         * and the stored list otherwise.
         */
        public final Collection<String> getMemberAccountIds() {
            if (memberAccountIds instanceof SdkAutoConstructList) {
                return null;
            }
            return memberAccountIds;
        }

        /**
         * Bean-style setter that runs the same copier as the fluent setter, so both paths store
         * the list in the same form.
         */
        public final void setMemberAccountIds(Collection<String> memberAccountIds) {
            this.memberAccountIds = MemberAccountIdListCopier.copy(memberAccountIds);
        }

        @Override
        public final Builder memberAccountIds(Collection<String> memberAccountIds) {
            this.memberAccountIds = MemberAccountIdListCopier.copy(memberAccountIds);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder memberAccountIds(String... memberAccountIds) {
            // Wraps the array with Arrays.asList and delegates to the Collection overload; a null
            // array makes Arrays.asList throw NullPointerException.
            memberAccountIds(Arrays.asList(memberAccountIds));
            return this;
        }

        public final Instant getEndDate() {
            return endDate;
        }

        public final void setEndDate(Instant endDate) {
            this.endDate = endDate;
        }

        @Override
        public final Builder endDate(Instant endDate) {
            this.endDate = endDate;
            return this;
        }

        /**
         * Returns the stored raw strings, or null while the list is still the unset sentinel.
         */
        public final Collection<String> getSupportedServices() {
            if (supportedServices instanceof SdkAutoConstructList) {
                return null;
            }
            return supportedServices;
        }

        /**
         * Takes raw strings, not enum values, and stores them through the same copier as
         * supportedServicesWithStrings.
         */
        public final void setSupportedServices(Collection<String> supportedServices) {
            this.supportedServices = ManagedServicesSupportedServiceListCopier.copy(supportedServices);
        }

        @Override
        public final Builder supportedServicesWithStrings(Collection<String> supportedServices) {
            // Stores raw strings as given, so values with no matching enum constant are kept
            // rather than dropped.
            this.supportedServices = ManagedServicesSupportedServiceListCopier.copy(supportedServices);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder supportedServicesWithStrings(String... supportedServices) {
            supportedServicesWithStrings(Arrays.asList(supportedServices));
            return this;
        }

        @Override
        public final Builder supportedServices(Collection<ManagedServicesSupportedService> supportedServices) {
            // Converts the enum values to their strings before storing, so the builder always
            // holds raw strings whichever overload was called.
            this.supportedServices = ManagedServicesSupportedServiceListCopier.copyEnumToString(supportedServices);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder supportedServices(ManagedServicesSupportedService... supportedServices) {
            // Delegates to the Collection overload; as with the other varargs setters, a null
            // array throws NullPointerException in Arrays.asList.
            supportedServices(Arrays.asList(supportedServices));
            return this;
        }

        @Override
        public ManagedServicesAttestationSummaryDetails build() {
            // Each call builds a new model from the builder's current values; setters called
            // afterwards reassign builder fields and do not change models already built.
            return new ManagedServicesAttestationSummaryDetails(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the model's static descriptor list, so builder and model expose the same
            // member set in the same order.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
