/*
 * Immutable request model that carries two values, an environment ID and an issue ID, both bound
 * to the request path. A request is made only through BuilderImpl, and toBuilder copies its values
 * back into a fresh builder, so changes are made on a copy and never on the request itself. The
 * static SdkField descriptors pair each member name with a getter lambda, which reads a built
 * request, and a setter lambda, which writes into a Builder. This lets generic SDK marshalling
 * code handle the members by name without knowing this class.
 */
package software.amazon.awssdk.services.continuum.model;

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

public final class GetCodeIssueRequest extends ContinuumRequest implements
        ToCopyableBuilder<GetCodeIssueRequest.Builder, GetCodeIssueRequest> {
    /**
     * MarshallLocation.PATH means the value is placed into the request URI path under the name
     * "environmentId", not into a body.
     */
    private static final SdkField<String> ENVIRONMENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("environmentId").getter(getter(GetCodeIssueRequest::environmentId)).setter(setter(Builder::environmentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("environmentId").build()).build();

    private static final SdkField<String> ISSUE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("issueId").getter(getter(GetCodeIssueRequest::issueId)).setter(setter(Builder::issueId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("issueId").build()).build();

    /**
     * This list and the map below hold the same two descriptors. A new member also has to be added
     * to getValueForField, equals, hashCode, toString and both builder types.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ENVIRONMENT_ID_FIELD,
            ISSUE_ID_FIELD));

    /**
     * This has to stay below the descriptor constants, because static initializers run in textual
     * order. Declared earlier, the map would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String environmentId;

    private final String issueId;

    /**
     * Values are taken from the builder as they are when build is called. A later change to the
     * builder does not reach this request, since both values are immutable Strings.
     */
    private GetCodeIssueRequest(BuilderImpl builder) {
        super(builder);
        this.environmentId = builder.environmentId;
        this.issueId = builder.issueId;
    }

    /**
     * <p>
     * The environment ID.
     * </p>
     * 
     * @return The environment ID.
     */
    public final String environmentId() {
        return environmentId;
    }

    /**
     * <p>
     * The issue ID.
     * </p>
     * 
     * @return The issue ID.
     */
    public final String issueId() {
        return issueId;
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
        // The superclass hash is folded in first, which keeps hashCode consistent with equals,
        // because equals also requires super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(environmentId());
        hashCode = 31 * hashCode + Objects.hashCode(issueId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must pass. equalsBySdkFields on its own compares only the two IDs and
        // ignores whatever super.equals compares.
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
        if (!(obj instanceof GetCodeIssueRequest)) {
            return false;
        }
        GetCodeIssueRequest other = (GetCodeIssueRequest) obj;
        return Objects.equals(environmentId(), other.environmentId()) && Objects.equals(issueId(), other.issueId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetCodeIssueRequest").add("EnvironmentId", environmentId()).add("IssueId", issueId()).build();
    }

    /**
     * An unknown name and a null value both give Optional.empty(). A set value with the wrong
     * class throws ClassCastException from clazz.cast; for example, asking for "issueId" with
     * Integer.class when issueId is "abc" throws.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "environmentId":
            return Optional.ofNullable(clazz.cast(environmentId()));
        case "issueId":
            return Optional.ofNullable(clazz.cast(issueId()));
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
     * The keys must match the memberName strings given to the descriptors, because lookups by
     * member name go through this map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("environmentId", ENVIRONMENT_ID_FIELD);
        map.put("issueId", ISSUE_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor so it accepts a plain Object. Passing anything other than a
     * GetCodeIssueRequest fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetCodeIssueRequest, T> g) {
        return obj -> g.apply((GetCodeIssueRequest) obj);
    }

    /**
     * The target is cast to Builder, so setters driven by descriptors always write into a builder
     * and never into the immutable request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder builder = (Builder) obj;
            s.accept(builder, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends ContinuumRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, GetCodeIssueRequest> {
        /**
         * <p>
         * The environment ID.
         * </p>
         * 
         * @param environmentId
         *        The environment ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentId(String environmentId);

        /**
         * <p>
         * The issue ID.
         * </p>
         * 
         * @param issueId
         *        The issue ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder issueId(String issueId);

        /**
         * Redeclared so that the return type narrows to this Builder, which keeps issueId and
         * environmentId available when calls are chained after it.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends ContinuumRequest.BuilderImpl implements Builder {
        private String environmentId;

        private String issueId;

        private BuilderImpl() {
        }

        /**
         * super(model) copies the inherited state first, and then the two IDs are copied through
         * the fluent setters.
         */
        private BuilderImpl(GetCodeIssueRequest model) {
            super(model);
            environmentId(model.environmentId);
            issueId(model.issueId);
        }

        /**
         * These bean-style get and set methods work on the same field as the fluent environmentId
         * method, so a value written either way can be read either way.
         */
        public final String getEnvironmentId() {
            return environmentId;
        }

        public final void setEnvironmentId(String environmentId) {
            this.environmentId = environmentId;
        }

        @Override
        public final Builder environmentId(String environmentId) {
            this.environmentId = environmentId;
            return this;
        }

        public final String getIssueId() {
            return issueId;
        }

        public final void setIssueId(String issueId) {
            this.issueId = issueId;
        }

        @Override
        public final Builder issueId(String issueId) {
            this.issueId = issueId;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The work is passed to the parent builder, and this builder is then returned under
            // the narrower type for chaining.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public GetCodeIssueRequest build() {
            // Each call makes a new request from the current values, so one builder can produce
            // several requests. Nothing is validated here, so null IDs are accepted.
            return new GetCodeIssueRequest(this);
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
