/*
 * Models the input of a disassociate-collector call as an immutable value that is filled in
 * through a mutable, non-thread-safe builder. The builder collects an environment identifier and a
 * collector ARN, and build() hands the builder to the private constructor, which copies both
 * values once; toBuilder() goes the other way so a copy can be edited. Two static SdkField
 * descriptors tie each member to its getter, its builder setter and its wire location. Generic
 * marshalling code can then read and write the request through sdkFields() and
 * sdkFieldNameToField() without knowing this class. Equality and hashing combine the inherited
 * request state with the two members.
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

public final class DisassociateCollectorRequest extends ContinuumRequest implements
    ToCopyableBuilder<DisassociateCollectorRequest.Builder, DisassociateCollectorRequest> {
    /**
     * The PATH location trait places the environment identifier in the request URI rather than in
     * the body, under the location name environmentId.
     */
    private static final SdkField<String> ENVIRONMENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("environmentId").getter(getter(DisassociateCollectorRequest::environmentId))
        .setter(setter(Builder::environmentId))
        .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("environmentId").build()).build();

    /**
     * Unlike the environment identifier, the collector ARN is marshalled into the request payload.
     */
    private static final SdkField<String> COLLECTOR_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("collectorArn").getter(getter(DisassociateCollectorRequest::collectorArn))
        .setter(setter(Builder::collectorArn))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("collectorArn").build()).build();

    /**
     * The order here is the order in which generic code walks the members; it is wrapped as
     * unmodifiable because the same list is returned from both the request and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
        .unmodifiableList(Arrays.asList(ENVIRONMENT_ID_FIELD, COLLECTOR_ARN_FIELD));

    /**
     * This must be declared after both field constants, because static initializers run in textual
     * order and the initializer reads those constants.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String environmentId;

    private final String collectorArn;

    /**
     * The superclass constructor runs first so that inherited request settings, such as override
     * configuration, are taken from the same builder; later changes to the builder do not affect
     * this instance.
     */
    private DisassociateCollectorRequest(BuilderImpl builder) {
        super(builder);
        this.environmentId = builder.environmentId;
        this.collectorArn = builder.collectorArn;
    }

    /**
     * <p>
     * An identifier for the target environment.
     * </p>
     * 
     * @return An identifier for the target environment.
     */
    public final String environmentId() {
        return environmentId;
    }

    /**
     * <p>
     * The ARN of the collector.
     * </p>
     * 
     * @return The ARN of the collector.
     */
    public final String collectorArn() {
        return collectorArn;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this request's values, so calling build() on it right away
        // gives an equal request.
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
        // Each term is folded in with the usual 31 multiplier. For example, with both members null
        // and an inherited hash h, the steps give 31 + h, then 31·(31 + h), then 31·31·(31 + h).
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(environmentId());
        hashCode = 31 * hashCode + Objects.hashCode(collectorArn());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must pass, so two requests with equal members but different inherited state,
        // such as override configuration, are not equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the two modelled members and ignores inherited state; null members compare
     * equal to each other through Objects.equals.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DisassociateCollectorRequest)) {
            return false;
        }
        DisassociateCollectorRequest other = (DisassociateCollectorRequest) obj;
        return Objects.equals(environmentId(), other.environmentId())
                && Objects.equals(collectorArn(), other.collectorArn());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("DisassociateCollectorRequest").add("EnvironmentId", environmentId())
                .add("CollectorArn", collectorArn()).build();
    }

    /**
     * Looks up a member by its wire name. An unknown name or a null value gives an empty Optional,
     * and a non-null value of the wrong type makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "environmentId":
            return Optional.ofNullable(clazz.cast(environmentId()));
        case "collectorArn":
            return Optional.ofNullable(clazz.cast(collectorArn()));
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
     * Keys must match the memberName strings in the field descriptors, because generic code looks
     * fields up by those names.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("environmentId", ENVIRONMENT_ID_FIELD);
        map.put("collectorArn", COLLECTOR_ARN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-based signature SdkField expects; the cast fails if
     * the descriptor is applied to another type.
     */
    private static <T> Function<Object, T> getter(Function<DisassociateCollectorRequest, T> g) {
        return obj -> g.apply((DisassociateCollectorRequest) obj);
    }

    /**
     * Same adaptation for setters; the target object must be this class's Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends ContinuumRequest.Builder, SdkPojo, CopyableBuilder<Builder, DisassociateCollectorRequest> {
        /**
         * <p>
         * An identifier for the target environment.
         * </p>
         * 
         * @param environmentId
         *        An identifier for the target environment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentId(String environmentId);

        /**
         * <p>
         * The ARN of the collector.
         * </p>
         * 
         * @param collectorArn
         *        The ARN of the collector.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder collectorArn(String collectorArn);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds mutable state until build(). The fluent setters and the bean-style get/set pairs write
     * the same fields, so either style can be used to fill them.
     */
    static final class BuilderImpl extends ContinuumRequest.BuilderImpl implements Builder {
        private String environmentId;

        private String collectorArn;

        private BuilderImpl() {
        }

        /**
         * Copies inherited settings through super(model) and then the two members, reading the
         * model's fields directly instead of going through its accessors.
         */
        private BuilderImpl(DisassociateCollectorRequest model) {
            super(model);
            environmentId(model.environmentId);
            collectorArn(model.collectorArn);
        }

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

        public final String getCollectorArn() {
            return collectorArn;
        }

        public final void setCollectorArn(String collectorArn) {
            this.collectorArn = collectorArn;
        }

        @Override
        public final Builder collectorArn(String collectorArn) {
            this.collectorArn = collectorArn;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates storage to the superclass and returns this so the call chains with the
            // narrower Builder type.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public DisassociateCollectorRequest build() {
            // Every call creates a new request, so one builder can produce several independent
            // requests.
            return new DisassociateCollectorRequest(this);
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
