/*
 * Holds the two payload members of a model monitor execution lookup: a configuration name-or-ARN
 * string and a scheduled-execution Instant. Callers fill a BuilderImpl through the fluent Builder
 * methods or the bean-style get/set pairs, and build() copies both values into final fields.
 * toBuilder() works the other way, seeding a new BuilderImpl from an existing request. The static
 * SdkField descriptors tie each payload name to a getter on this class and a setter on Builder,
 * and SDK_FIELDS and SDK_NAME_TO_FIELD expose them so generic code can read or fill members by
 * name. equals, hashCode and toString all cover the same two members.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.time.Instant;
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

public final class GetModelMonitorExecutionRequest extends SageMakerRequest implements
        ToCopyableBuilder<GetModelMonitorExecutionRequest.Builder, GetModelMonitorExecutionRequest> {
    /**
     * Descriptor for the string member: the getter/setter adapters below let marshalling code read
     * it from a built request and write it into a Builder without knowing the concrete types, and
     * LocationTrait places it in the payload under the same name as the member.
     */
    private static final SdkField<String> MODEL_MONITOR_CONFIG_NAME_OR_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ModelMonitorConfigNameOrArn")
            .getter(getter(GetModelMonitorExecutionRequest::modelMonitorConfigNameOrArn))
            .setter(setter(Builder::modelMonitorConfigNameOrArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("ModelMonitorConfigNameOrArn").build()).build();

    /**
     * Same pattern for the timestamp, typed as MarshallingType.INSTANT so the value is handled as
     * an Instant rather than a string.
     */
    private static final SdkField<Instant> SCHEDULED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("ScheduledAt").getter(getter(GetModelMonitorExecutionRequest::scheduledAt))
            .setter(setter(Builder::scheduledAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScheduledAt").build()).build();

    /**
     * Generic code walks the members in this order, so the string member comes before the
     * timestamp.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            MODEL_MONITOR_CONFIG_NAME_OR_ARN_FIELD, SCHEDULED_AT_FIELD));

    /**
     * Built once during class initialization; memberNameToFieldInitializer reads the two field
     * constants, so this declaration must stay below them or the map would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String modelMonitorConfigNameOrArn;

    private final Instant scheduledAt;

    /**
     * Only reachable from BuilderImpl.build(); super(builder) hands the builder to the parent
     * class for its own state, then the two member values are copied as they stand at build time,
     * so later builder changes do not affect this request.
     */
    private GetModelMonitorExecutionRequest(BuilderImpl builder) {
        super(builder);
        this.modelMonitorConfigNameOrArn = builder.modelMonitorConfigNameOrArn;
        this.scheduledAt = builder.scheduledAt;
    }

    /**
     * <p>
     * The name or ARN of the model monitor configuration.
     * </p>
     * 
     * @return The name or ARN of the model monitor configuration.
     */
    public final String modelMonitorConfigNameOrArn() {
        return modelMonitorConfigNameOrArn;
    }

    /**
     * <p>
     * The timestamp of a scheduled execution, in UTC as epoch time.
     * </p>
     * 
     * @return The timestamp of a scheduled execution, in UTC as epoch time.
     */
    public final Instant scheduledAt() {
        return scheduledAt;
    }

    /**
     * Returns a fresh builder seeded from this request, so editing it and building again yields a
     * new request while this one stays unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the BuilderImpl class rather than the Builder interface, which is the type that
     * carries the bean-style getters and setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Starts at 1 and folds in the parent hash, then each member, with the usual multiplier of 31;
     * Objects.hashCode maps a null member to 0, so a request with nothing set still hashes
     * consistently.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(modelMonitorConfigNameOrArn());
        hashCode = 31 * hashCode + Objects.hashCode(scheduledAt());
        return hashCode;
    }

    /**
     * Both the parent comparison and the member comparison must pass; equalsBySdkFields alone
     * ignores whatever the parent class compares.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the two members with Objects.equals, so two nulls count as equal; any object
     * that is not this request type returns false.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetModelMonitorExecutionRequest)) {
            return false;
        }
        GetModelMonitorExecutionRequest other = (GetModelMonitorExecutionRequest) obj;
        return Objects.equals(modelMonitorConfigNameOrArn(), other.modelMonitorConfigNameOrArn())
                && Objects.equals(scheduledAt(), other.scheduledAt());
    }

    @Override
    public final String toString() {
        return ToString.builder("GetModelMonitorExecutionRequest")
                .add("ModelMonitorConfigNameOrArn", modelMonitorConfigNameOrArn()).add("ScheduledAt", scheduledAt()).build();
    }

    /**
     * Lets generic code fetch a member by its payload name; clazz.cast throws ClassCastException
     * on a type mismatch, e.g. asking for "ScheduledAt" as String, while an unknown name or a null
     * member gives Optional.empty().
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ModelMonitorConfigNameOrArn":
            return Optional.ofNullable(clazz.cast(modelMonitorConfigNameOrArn()));
        case "ScheduledAt":
            return Optional.ofNullable(clazz.cast(scheduledAt()));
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
     * Keyed by the same names used in SdkField.memberName and wrapped unmodifiable, so callers
     * cannot change the shared static map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ModelMonitorConfigNameOrArn", MODEL_MONITOR_CONFIG_NAME_OR_ARN_FIELD);
        map.put("ScheduledAt", SCHEDULED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to Function<Object, T> so SdkField can hold it; the cast throws
     * ClassCastException if handed any other object type.
     */
    private static <T> Function<Object, T> getter(Function<GetModelMonitorExecutionRequest, T> g) {
        return obj -> g.apply((GetModelMonitorExecutionRequest) obj);
    }

    /**
     * Same adaptation for setters; the target object must be a Builder or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each setter returns the same builder for chaining, and the two overrideConfiguration
     * overloads are redeclared here so their return type narrows to this Builder.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, GetModelMonitorExecutionRequest> {
        /**
         * <p>
         * The name or ARN of the model monitor configuration.
         * </p>
         * 
         * @param modelMonitorConfigNameOrArn
         *        The name or ARN of the model monitor configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelMonitorConfigNameOrArn(String modelMonitorConfigNameOrArn);

        /**
         * <p>
         * The timestamp of a scheduled execution, in UTC as epoch time.
         * </p>
         * 
         * @param scheduledAt
         *        The timestamp of a scheduled execution, in UTC as epoch time.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scheduledAt(Instant scheduledAt);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds the pending member values; the fluent setters and the bean-style setX methods write
     * the same fields and getX reads them back, so either style can fill it.
     */
    static final class BuilderImpl extends SageMakerRequest.BuilderImpl implements Builder {
        private String modelMonitorConfigNameOrArn;

        private Instant scheduledAt;

        private BuilderImpl() {
        }

        /**
         * Copies a built request's state: parent state through super(model), then the two members
         * through the fluent setters.
         */
        private BuilderImpl(GetModelMonitorExecutionRequest model) {
            super(model);
            modelMonitorConfigNameOrArn(model.modelMonitorConfigNameOrArn);
            scheduledAt(model.scheduledAt);
        }

        public final String getModelMonitorConfigNameOrArn() {
            return modelMonitorConfigNameOrArn;
        }

        public final void setModelMonitorConfigNameOrArn(String modelMonitorConfigNameOrArn) {
            this.modelMonitorConfigNameOrArn = modelMonitorConfigNameOrArn;
        }

        @Override
        public final Builder modelMonitorConfigNameOrArn(String modelMonitorConfigNameOrArn) {
            this.modelMonitorConfigNameOrArn = modelMonitorConfigNameOrArn;
            return this;
        }

        public final Instant getScheduledAt() {
            return scheduledAt;
        }

        public final void setScheduledAt(Instant scheduledAt) {
            this.scheduledAt = scheduledAt;
        }

        @Override
        public final Builder scheduledAt(Instant scheduledAt) {
            this.scheduledAt = scheduledAt;
            return this;
        }

        /**
         * Stores the value through the parent builder and returns this, so a chain keeps this
         * Builder type instead of the parent's.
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

        /**
         * Each call creates a new request from the current field values, so the builder can be
         * reused afterwards.
         */
        @Override
        public GetModelMonitorExecutionRequest build() {
            return new GetModelMonitorExecutionRequest(this);
        }

        /**
         * Returns the same static list as the request class, so builder and request report
         * identical field metadata.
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
