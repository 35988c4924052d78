package software.amazon.awssdk.services.resiliencehubv2.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ListServicesRequest extends Resiliencehubv2Request implements
        ToCopyableBuilder<ListServicesRequest.Builder, ListServicesRequest> {
    private static final SdkField<String> SYSTEM_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("systemArn")
            .getter(getter(ListServicesRequest::systemArn))
            .setter(setter(Builder::systemArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("systemArn").build() })
            .build();

    private static final SdkField<String> USER_JOURNEY_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("userJourneyId")
            .getter(getter(ListServicesRequest::userJourneyId))
            .setter(setter(Builder::userJourneyId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("userJourneyId").build() })
            .build();

    private static final SdkField<String> OU_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ouId")
            .getter(getter(ListServicesRequest::ouId)).setter(setter(Builder::ouId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("ouId").build() })
            .build();

    private static final SdkField<String> ACCOUNT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("accountId")
            .getter(getter(ListServicesRequest::accountId))
            .setter(setter(Builder::accountId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("accountId").build() })
            .build();

    /**
     * The getter reads the raw string rather than the enum. A status value the AssessmentStatus
     * type does not list is still sent unchanged.
     */
    private static final SdkField<String> ASSESSMENT_STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("assessmentStatus")
            .getter(getter(ListServicesRequest::assessmentStatusAsString))
            .setter(setter(Builder::assessmentStatus))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("assessmentStatus")
                    .build() }).build();

    private static final SdkField<String> POLICY_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("policyArn")
            .getter(getter(ListServicesRequest::policyArn))
            .setter(setter(Builder::policyArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("policyArn").build() })
            .build();

    /**
     * This is a boxed Integer, so an unset page size stays null instead of becoming 0.
     */
    private static final SdkField<Integer> MAX_RESULTS_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("maxResults")
            .getter(getter(ListServicesRequest::maxResults))
            .setter(setter(Builder::maxResults))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("maxResults").build() })
            .build();

    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("nextToken")
            .getter(getter(ListServicesRequest::nextToken))
            .setter(setter(Builder::nextToken))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("nextToken").build() })
            .build();

    /**
     * Every member is sent as a query parameter. This list and the name map below must name the
     * same eight fields. Marshalling walks this list, so a field missing here is never sent.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SYSTEM_ARN_FIELD,
            USER_JOURNEY_ID_FIELD, OU_ID_FIELD, ACCOUNT_ID_FIELD, ASSESSMENT_STATUS_FIELD, POLICY_ARN_FIELD,
            MAX_RESULTS_FIELD, NEXT_TOKEN_FIELD));

    /**
     * This must stay below the eight field constants. Static fields initialize in textual order,
     * so moving it above them would fill the map with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String systemArn;

    private final String userJourneyId;

    private final String ouId;

    private final String accountId;

    private final String assessmentStatus;

    private final String policyArn;

    private final Integer maxResults;

    private final String nextToken;

    /**
     * No field is validated here, and any of them may be null. The copied values are immutable
     * String and Integer objects, so later changes to the builder do not reach this instance.
     */
    private ListServicesRequest(BuilderImpl builder) {
        super(builder);
        this.systemArn = builder.systemArn;
        this.userJourneyId = builder.userJourneyId;
        this.ouId = builder.ouId;
        this.accountId = builder.accountId;
        this.assessmentStatus = builder.assessmentStatus;
        this.policyArn = builder.policyArn;
        this.maxResults = builder.maxResults;
        this.nextToken = builder.nextToken;
    }

    /**
     * The ARN of the system to list services for.
     * 
     * @return The ARN of the system to list services for.
     */
    public final String systemArn() {
        return systemArn;
    }

    /**
     * The ID of the user journey to list services for.
     * 
     * @return The ID of the user journey to list services for.
     */
    public final String userJourneyId() {
        return userJourneyId;
    }

    /**
     * The AWS OU ID to filter by.
     * 
     * @return The AWS OU ID to filter by.
     */
    public final String ouId() {
        return ouId;
    }

    /**
     * The AWS account ID to filter by.
     * 
     * @return The AWS account ID to filter by.
     */
    public final String accountId() {
        return accountId;
    }

    /**
     * Returns the value of the AssessmentStatus property for this object, converted to {@link AssessmentStatus}.
     * The raw value is available from {@link #assessmentStatusAsString}.
     * 
     * @return The value of the AssessmentStatus property for this object.
     * @see AssessmentStatus
     */
    public final AssessmentStatus assessmentStatus() {
        // This is derived on every call from the stored raw string, so the enum view and
        // assessmentStatusAsString never disagree.
        return AssessmentStatus.fromValue(assessmentStatus);
    }

    /**
     * Returns the raw value of the AssessmentStatus property for this object.
     * 
     * @return The value of the AssessmentStatus property for this object.
     * @see AssessmentStatus
     */
    public final String assessmentStatusAsString() {
        return assessmentStatus;
    }

    /**
     * The ARN of the policy to filter services by.
     * 
     * @return The ARN of the policy to filter services by.
     */
    public final String policyArn() {
        return policyArn;
    }

    /**
     * The maximum number of services to return per page.
     * 
     * @return The maximum number of services to return per page.
     */
    public final Integer maxResults() {
        return maxResults;
    }

    /**
     * The pagination token for the next page.
     * 
     * @return The pagination token for the next page.
     */
    public final String nextToken() {
        return nextToken;
    }

    @Override
    public Builder toBuilder() {
        // This returns a fresh builder preloaded with this request's values. Changing that builder
        // leaves this request untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class, because the Builder interface alone cannot be
     * instantiated.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The result depends on field order. With a superclass hash of 0 and all fields null, the
        // value is 31 raised to the ninth power, which overflows int and wraps. The wrap is
        // harmless because equal objects still produce equal hashes.
        int hashCode = 1;
        // Including the superclass hash keeps hashCode consistent with equals, which also checks
        // super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(systemArn());
        hashCode = 31 * hashCode + Objects.hashCode(userJourneyId());
        hashCode = 31 * hashCode + Objects.hashCode(ouId());
        hashCode = 31 * hashCode + Objects.hashCode(accountId());
        hashCode = 31 * hashCode + Objects.hashCode(assessmentStatusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(policyArn());
        hashCode = 31 * hashCode + Objects.hashCode(maxResults());
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and the eight members must match. equalsBySdkFields alone
        // compares only the members and ignores superclass state.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ListServicesRequest)) {
            return false;
        }
        ListServicesRequest other = (ListServicesRequest) obj;
        // The status is compared as the raw string, so two unrecognised values are equal only when
        // their text is identical.
        return Objects.equals(systemArn(), other.systemArn())
                && Objects.equals(userJourneyId(), other.userJourneyId()) && Objects.equals(ouId(), other.ouId())
                && Objects.equals(accountId(), other.accountId())
                && Objects.equals(assessmentStatusAsString(), other.assessmentStatusAsString())
                && Objects.equals(policyArn(), other.policyArn()) && Objects.equals(maxResults(), other.maxResults())
                && Objects.equals(nextToken(), other.nextToken());
    }

    @Override
    public final String toString() {
        return ToString.builder("ListServicesRequest").add("SystemArn", systemArn())
                .add("UserJourneyId", userJourneyId()).add("OuId", ouId()).add("AccountId", accountId())
                .add("AssessmentStatus", assessmentStatusAsString()).add("PolicyArn", policyArn())
                .add("MaxResults", maxResults()).add("NextToken", nextToken()).build();
    }

    /**
     * An unknown field name gives an empty Optional, and so does a field that is null. clazz.cast
     * throws ClassCastException when clazz does not match the stored type. For example,
     * "maxResults" needs Integer.class, and "assessmentStatus" needs String.class because the raw
     * string is returned.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "systemArn":
            return Optional.ofNullable(clazz.cast(systemArn()));
        case "userJourneyId":
            return Optional.ofNullable(clazz.cast(userJourneyId()));
        case "ouId":
            return Optional.ofNullable(clazz.cast(ouId()));
        case "accountId":
            return Optional.ofNullable(clazz.cast(accountId()));
        case "assessmentStatus":
            return Optional.ofNullable(clazz.cast(assessmentStatusAsString()));
        case "policyArn":
            return Optional.ofNullable(clazz.cast(policyArn()));
        case "maxResults":
            return Optional.ofNullable(clazz.cast(maxResults()));
        case "nextToken":
            return Optional.ofNullable(clazz.cast(nextToken()));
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
     * Each key must equal the memberName of its field, because lookups by member name go through
     * this map. The map is wrapped unmodifiable so the shared static instance cannot be altered by
     * callers.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("systemArn", SYSTEM_ARN_FIELD);
        map.put("userJourneyId", USER_JOURNEY_ID_FIELD);
        map.put("ouId", OU_ID_FIELD);
        map.put("accountId", ACCOUNT_ID_FIELD);
        map.put("assessmentStatus", ASSESSMENT_STATUS_FIELD);
        map.put("policyArn", POLICY_ARN_FIELD);
        map.put("maxResults", MAX_RESULTS_FIELD);
        map.put("nextToken", NEXT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the untyped form SdkField expects. Passing anything other than
     * a ListServicesRequest fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ListServicesRequest, T> g) {
        return obj -> g.apply((ListServicesRequest) obj);
    }

    /**
     * Setters act on the Builder, not the request. The request's fields are final, so values can
     * only be written before build().
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe. Share a built request between threads rather than
     * a builder.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Request.Builder, SdkPojo,
            CopyableBuilder<Builder, ListServicesRequest> {
        /**
         * The ARN of the system to list services for.
         * 
         * @param systemArn
         *        The ARN of the system to list services for.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder systemArn(String systemArn);

        /**
         * The ID of the user journey to list services for.
         * 
         * @param userJourneyId
         *        The ID of the user journey to list services for.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder userJourneyId(String userJourneyId);

        /**
         * The AWS OU ID to filter by.
         * 
         * @param ouId
         *        The AWS OU ID to filter by.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ouId(String ouId);

        /**
         * The AWS account ID to filter by.
         * 
         * @param accountId
         *        The AWS account ID to filter by.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder accountId(String accountId);

        /**
         * Sets the value of the AssessmentStatus property for this object.
         * 
         * @param assessmentStatus
         *        The new value for the AssessmentStatus property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AssessmentStatus
         */
        Builder assessmentStatus(String assessmentStatus);

        /**
         * Sets the value of the AssessmentStatus property for this object.
         * 
         * @param assessmentStatus
         *        The new value for the AssessmentStatus property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AssessmentStatus
         */
        Builder assessmentStatus(AssessmentStatus assessmentStatus);

        /**
         * The ARN of the policy to filter services by.
         * 
         * @param policyArn
         *        The ARN of the policy to filter services by.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder policyArn(String policyArn);

        /**
         * The maximum number of services to return per page.
         * 
         * @param maxResults
         *        The maximum number of services to return per page.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxResults(Integer maxResults);

        /**
         * The pagination token for the next page.
         * 
         * @param nextToken
         *        The pagination token for the next page.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends Resiliencehubv2Request.BuilderImpl implements Builder {
        private String systemArn;

        private String userJourneyId;

        private String ouId;

        private String accountId;

        private String assessmentStatus;

        private String policyArn;

        private Integer maxResults;

        private String nextToken;

        private BuilderImpl() {
        }

        /**
         * super(model) copies the inherited request state before the eight members are copied. The
         * status is copied as its raw string, so unrecognised values survive a toBuilder round
         * trip.
         */
        private BuilderImpl(ListServicesRequest model) {
            super(model);
            systemArn(model.systemArn);
            userJourneyId(model.userJourneyId);
            ouId(model.ouId);
            accountId(model.accountId);
            assessmentStatus(model.assessmentStatus);
            policyArn(model.policyArn);
            maxResults(model.maxResults);
            nextToken(model.nextToken);
        }

        /**
         * The bean-style get/set pair writes the same field as the fluent setter. Either style can
         * be used, with the same effect.
         */
        public final String getSystemArn() {
            return systemArn;
        }

        public final void setSystemArn(String systemArn) {
            this.systemArn = systemArn;
        }

        @Override
        public final Builder systemArn(String systemArn) {
            this.systemArn = systemArn;
            return this;
        }

        public final String getUserJourneyId() {
            return userJourneyId;
        }

        public final void setUserJourneyId(String userJourneyId) {
            this.userJourneyId = userJourneyId;
        }

        @Override
        public final Builder userJourneyId(String userJourneyId) {
            this.userJourneyId = userJourneyId;
            return this;
        }

        public final String getOuId() {
            return ouId;
        }

        public final void setOuId(String ouId) {
            this.ouId = ouId;
        }

        @Override
        public final Builder ouId(String ouId) {
            this.ouId = ouId;
            return this;
        }

        public final String getAccountId() {
            return accountId;
        }

        public final void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        @Override
        public final Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public final String getAssessmentStatus() {
            return assessmentStatus;
        }

        /**
         * This stores the raw string without checking it against AssessmentStatus.
         */
        public final void setAssessmentStatus(String assessmentStatus) {
            this.assessmentStatus = assessmentStatus;
        }

        @Override
        public final Builder assessmentStatus(String assessmentStatus) {
            this.assessmentStatus = assessmentStatus;
            return this;
        }

        @Override
        public final Builder assessmentStatus(AssessmentStatus assessmentStatus) {
            // A null enum clears the status to null. Otherwise the enum's string form is stored,
            // so both overloads leave only a String in the builder.
            this.assessmentStatus(assessmentStatus == null ? null : assessmentStatus.toString());
            return this;
        }

        public final String getPolicyArn() {
            return policyArn;
        }

        public final void setPolicyArn(String policyArn) {
            this.policyArn = policyArn;
        }

        @Override
        public final Builder policyArn(String policyArn) {
            this.policyArn = policyArn;
            return this;
        }

        public final Integer getMaxResults() {
            return maxResults;
        }

        public final void setMaxResults(Integer maxResults) {
            this.maxResults = maxResults;
        }

        @Override
        public final Builder maxResults(Integer maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        public final String getNextToken() {
            return nextToken;
        }

        public final void setNextToken(String nextToken) {
            this.nextToken = nextToken;
        }

        @Override
        public final Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        /**
         * This overrides only to narrow the return type to Builder, so chained calls keep the
         * request-specific methods.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        /**
         * The consumer form is delegated to the superclass, and only the return type is narrowed
         * here.
         */
        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public ListServicesRequest build() {
            return new ListServicesRequest(this);
        }

        /**
         * The builder shares the request's static field list, because SdkField setters are applied
         * to builder instances.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
