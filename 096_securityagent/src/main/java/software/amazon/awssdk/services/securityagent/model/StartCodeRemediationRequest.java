/*
 * Holds the input of a start-code-remediation call as an immutable value with four payload
 * members: three strings and a list of finding IDs. Values are set on the mutable BuilderImpl and
 * copied into the request by build(), and toBuilder() runs the other way, so a request is changed
 * only by building a new one. The static SdkField descriptors bind each member name to its getter,
 * builder setter and payload location, and SDK_FIELDS and SDK_NAME_TO_FIELD expose them for
 * field-driven marshalling. The finding list keeps "never set" apart from "set to empty" through
 * the SdkAutoConstructList placeholder, which hasFindingIds, equals, hashCode and toString check.
 */
package software.amazon.awssdk.services.securityagent.model;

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

public final class StartCodeRemediationRequest extends SecurityAgentRequest implements
        ToCopyableBuilder<StartCodeRemediationRequest.Builder, StartCodeRemediationRequest> {
    /**
     * Each descriptor reads a value from a built request through getter() and writes it into a
     * Builder through setter(), so marshalling code can move the member without knowing this
     * class; the location name is the key used in the payload.
     */
    private static final SdkField<String> AGENT_SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("agentSpaceId").getter(getter(StartCodeRemediationRequest::agentSpaceId))
            .setter(setter(Builder::agentSpaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentSpaceId").build())
            .build();

    private static final SdkField<String> PENTEST_JOB_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("pentestJobId").getter(getter(StartCodeRemediationRequest::pentestJobId))
            .setter(setter(Builder::pentestJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pentestJobId").build())
            .build();

    private static final SdkField<String> CODE_REVIEW_JOB_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("codeReviewJobId").getter(getter(StartCodeRemediationRequest::codeReviewJobId))
            .setter(setter(Builder::codeReviewJobId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeReviewJobId").build())
            .build();

    /**
     * The list descriptor carries two traits: where the whole list goes in the payload, and,
     * through the nested string field, how each element is marshalled, with the element location
     * name "member".
     */
    private static final SdkField<List<String>> FINDING_IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("findingIds")
            .getter(getter(StartCodeRemediationRequest::findingIds))
            .setter(setter(Builder::findingIds))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingIds").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Fixed member order for code that walks all fields; the list is unmodifiable, so one shared
     * instance can be returned by sdkFields() on every request and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGENT_SPACE_ID_FIELD,
            PENTEST_JOB_ID_FIELD, CODE_REVIEW_JOB_ID_FIELD, FINDING_IDS_FIELD));

    /**
     * Static initializers run top to bottom, so this must stay below the four field constants; if
     * it were moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String agentSpaceId;

    private final String pentestJobId;

    private final String codeReviewJobId;

    /**
     * Either the placeholder, meaning never set, or the list the builder held at build time; the
     * reference is kept as it is.
     */
    private final List<String> findingIds;

    /**
     * Reads the builder's fields at this moment; setter calls on the builder afterward replace the
     * builder's fields and leave this request unchanged.
     */
    private StartCodeRemediationRequest(BuilderImpl builder) {
        super(builder);
        this.agentSpaceId = builder.agentSpaceId;
        this.pentestJobId = builder.pentestJobId;
        this.codeReviewJobId = builder.codeReviewJobId;
        this.findingIds = builder.findingIds;
    }

    /**
     * @return The identifier of the agent space.
     */
    public final String agentSpaceId() {
        return agentSpaceId;
    }

    /**
     * @return The identifier of the pentest job.
     */
    public final String pentestJobId() {
        return pentestJobId;
    }

    /**
     * @return The identifier of the code review job.
     */
    public final String codeReviewJobId() {
        return codeReviewJobId;
    }

    /**
     * @return True if a value, possibly empty, was explicitly assigned to FindingIds; false if it was never set.
     */
    public final boolean hasFindingIds() {
        // The placeholder is an SdkAutoConstructList, so it counts as unset even though
        // findingIds() still returns it rather than null.
        return findingIds != null && !(findingIds instanceof SdkAutoConstructList);
    }

    /**
     * @return The finding IDs.
     */
    public final List<String> findingIds() {
        // May return the placeholder; call hasFindingIds() to tell an unset list from an
        // explicitly set one.
        return findingIds;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is filled from this request's values, so changes made on it never reach
        // this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Exposes the concrete builder class, whose get/set pairs give bean-style access to the
        // same members as the fluent methods.
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // A fold with multiplier 31 starting at 1: the first step gives 31 + super.hashCode(), and
        // each member is folded in the same way. An unset finding list is hashed as null rather
        // than as the placeholder.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(agentSpaceId());
        hashCode = 31 * hashCode + Objects.hashCode(pentestJobId());
        hashCode = 31 * hashCode + Objects.hashCode(codeReviewJobId());
        hashCode = 31 * hashCode + Objects.hashCode(hasFindingIds() ? findingIds() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited state and the four members must match; equalsBySdkFields alone
        // ignores what the superclass compares.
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
        if (!(obj instanceof StartCodeRemediationRequest)) {
            return false;
        }
        StartCodeRemediationRequest other = (StartCodeRemediationRequest) obj;
        return Objects.equals(agentSpaceId(), other.agentSpaceId())
                && Objects.equals(pentestJobId(), other.pentestJobId())
                && Objects.equals(codeReviewJobId(), other.codeReviewJobId())
                && hasFindingIds() == other.hasFindingIds() && Objects.equals(findingIds(), other.findingIds());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("StartCodeRemediationRequest").add("AgentSpaceId", agentSpaceId())
                .add("PentestJobId", pentestJobId()).add("CodeReviewJobId", codeReviewJobId())
                .add("FindingIds", hasFindingIds() ? findingIds() : null).build();
    }

    /**
     * Looks a member up by its payload name. An unknown name or a null value gives
     * Optional.empty(), and a clazz that doesn't match the member's type makes clazz.cast throw
     * ClassCastException. For example, getValueForField("pentestJobId", String.class) returns the
     * job ID when it is set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "agentSpaceId":
            return Optional.ofNullable(clazz.cast(agentSpaceId()));
        case "pentestJobId":
            return Optional.ofNullable(clazz.cast(pentestJobId()));
        case "codeReviewJobId":
            return Optional.ofNullable(clazz.cast(codeReviewJobId()));
        case "findingIds":
            // Unlike hasFindingIds(), this passes the placeholder through when the list was never
            // set, so the result is then an Optional holding an empty list, not Optional.empty().
            return Optional.ofNullable(clazz.cast(findingIds()));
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
        map.put("agentSpaceId", AGENT_SPACE_ID_FIELD);
        map.put("pentestJobId", PENTEST_JOB_ID_FIELD);
        map.put("codeReviewJobId", CODE_REVIEW_JOB_ID_FIELD);
        map.put("findingIds", FINDING_IDS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed form SdkField takes; any object that is not a
     * StartCodeRemediationRequest fails the cast with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<StartCodeRemediationRequest, T> g) {
        return obj -> g.apply((StartCodeRemediationRequest) obj);
    }

    /**
     * Adapts a typed builder setter the same way; the target object must be a Builder or the cast
     * fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent, mutable builder contract: each setter returns the same builder so calls chain, and
     * one builder must not be shared across threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentRequest.Builder,
            SdkPojo, CopyableBuilder<Builder, StartCodeRemediationRequest> {
        /**
         * @param agentSpaceId
         *        The identifier of the agent space.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentSpaceId(String agentSpaceId);

        /**
         * @param pentestJobId
         *        The identifier of the pentest job.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pentestJobId(String pentestJobId);

        /**
         * @param codeReviewJobId
         *        The identifier of the code review job.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeReviewJobId(String codeReviewJobId);

        /**
         * @param findingIds
         *        The finding IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingIds(Collection<String> findingIds);

        /**
         * @param findingIds
         *        The finding IDs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingIds(String... findingIds);

        /**
         * Redeclared so chained calls keep this Builder type instead of the parent's.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends SecurityAgentRequest.BuilderImpl
            implements Builder {
        private String agentSpaceId;

        private String pentestJobId;

        private String codeReviewJobId;

        /**
         * Starts as the placeholder, so a builder on which findingIds was never called builds a
         * request whose hasFindingIds() is false.
         */
        private List<String> findingIds = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Copies each member through the fluent setters, so the finding list passes through
         * FindingIdListCopier.copy again rather than being taken by reference.
         */
        private BuilderImpl(StartCodeRemediationRequest model) {
            super(model);
            agentSpaceId(model.agentSpaceId);
            pentestJobId(model.pentestJobId);
            codeReviewJobId(model.codeReviewJobId);
            findingIds(model.findingIds);
        }

        public final String getAgentSpaceId() {
            return agentSpaceId;
        }

        public final void setAgentSpaceId(String agentSpaceId) {
            this.agentSpaceId = agentSpaceId;
        }

        @Override
        public final Builder agentSpaceId(String agentSpaceId) {
            this.agentSpaceId = agentSpaceId;
            return this;
        }

        public final String getPentestJobId() {
            return pentestJobId;
        }

        public final void setPentestJobId(String pentestJobId) {
            this.pentestJobId = pentestJobId;
        }

        @Override
        public final Builder pentestJobId(String pentestJobId) {
            this.pentestJobId = pentestJobId;
            return this;
        }

        public final String getCodeReviewJobId() {
            return codeReviewJobId;
        }

        public final void setCodeReviewJobId(String codeReviewJobId) {
            this.codeReviewJobId = codeReviewJobId;
        }

        @Override
        public final Builder codeReviewJobId(String codeReviewJobId) {
            this.codeReviewJobId = codeReviewJobId;
            return this;
        }

        /**
         * The bean-style getter reports the unset placeholder as null, while a list set
         * explicitly, even an empty one, is returned as stored.
         */
        public final Collection<String> getFindingIds() {
            if (findingIds instanceof SdkAutoConstructList) {
                return null;
            }
            return findingIds;
        }

        public final void setFindingIds(Collection<String> findingIds) {
            // Same path as the fluent setter, so bean-style and fluent calls store the list the
            // same way.
            this.findingIds = FindingIdListCopier.copy(findingIds);
        }

        @Override
        public final Builder findingIds(Collection<String> findingIds) {
            this.findingIds = FindingIdListCopier.copy(findingIds);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder findingIds(String... findingIds) {
            // Wraps the arguments and goes through the collection overload; called with no
            // arguments, it passes an empty list.
            findingIds(Arrays.asList(findingIds));
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The parent stores the configuration; returning this keeps the subtype for chaining.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public StartCodeRemediationRequest build() {
            // Each call makes a new request from the builder's current fields, and the builder
            // stays usable afterward.
            return new StartCodeRemediationRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The same shared descriptors as the request, so field-driven code can fill a builder
            // through the setter() adapters.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
