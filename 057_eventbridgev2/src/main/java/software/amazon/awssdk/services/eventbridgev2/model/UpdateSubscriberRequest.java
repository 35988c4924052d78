package software.amazon.awssdk.services.eventbridgev2.model;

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

/**
 * Immutable request that carries the subscriber update. Every field is optional at this level and
 * may be null. Instances are made only through the builder, because the constructor is private.
 */
public final class UpdateSubscriberRequest extends EventBridgeV2Request implements
        ToCopyableBuilder<UpdateSubscriberRequest.Builder, UpdateSubscriberRequest> {
    /**
     * Sent in the request payload under the member name "SubscriberArn". The getter reads from the
     * built request and the setter writes to the builder.
     */
    private static final SdkField<String> SUBSCRIBER_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SubscriberArn").getter(getter(UpdateSubscriberRequest::subscriberArn))
            .setter(setter(Builder::subscriberArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SubscriberArn").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Description").getter(getter(UpdateSubscriberRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

    /**
     * The getter uses the raw string, so marshalling sends exactly what was stored, including
     * unrecognised values.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("State").getter(getter(UpdateSubscriberRequest::stateAsString)).setter(setter(Builder::state))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("State").build()).build();

    /**
     * Like State, this is marshalled from the raw string.
     */
    private static final SdkField<String> RESUME_POSITION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ResumePosition").getter(getter(UpdateSubscriberRequest::resumePositionAsString))
            .setter(setter(Builder::resumePosition))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ResumePosition").build()).build();

    /**
     * Nested structure. The constructor hook supplies a fresh builder so a payload value can be
     * unmarshalled into an UpdateInvokeConfiguration.
     */
    private static final SdkField<UpdateInvokeConfiguration> INVOKE_CONFIGURATION_FIELD = SdkField
            .<UpdateInvokeConfiguration> builder(MarshallingType.SDK_POJO).memberName("InvokeConfiguration")
            .getter(getter(UpdateSubscriberRequest::invokeConfiguration)).setter(setter(Builder::invokeConfiguration))
            .constructor(UpdateInvokeConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("InvokeConfiguration").build())
            .build();

    /**
     * Nested structure, unmarshalled through FilterConfiguration::builder.
     */
    private static final SdkField<FilterConfiguration> FILTER_CONFIGURATION_FIELD = SdkField
            .<FilterConfiguration> builder(MarshallingType.SDK_POJO).memberName("FilterConfiguration")
            .getter(getter(UpdateSubscriberRequest::filterConfiguration)).setter(setter(Builder::filterConfiguration))
            .constructor(FilterConfiguration::builder).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("FilterConfiguration").build()).build();

    /**
     * Nested structure, unmarshalled through BatchConfiguration::builder.
     */
    private static final SdkField<BatchConfiguration> BATCH_CONFIGURATION_FIELD = SdkField
            .<BatchConfiguration> builder(MarshallingType.SDK_POJO).memberName("BatchConfiguration")
            .getter(getter(UpdateSubscriberRequest::batchConfiguration)).setter(setter(Builder::batchConfiguration))
            .constructor(BatchConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("BatchConfiguration").build())
            .build();

    /**
     * Nested structure, unmarshalled through Transformer::builder.
     */
    private static final SdkField<Transformer> TRANSFORMER_FIELD = SdkField.<Transformer> builder(MarshallingType.SDK_POJO)
            .memberName("Transformer").getter(getter(UpdateSubscriberRequest::transformer)).setter(setter(Builder::transformer))
            .constructor(Transformer::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Transformer").build()).build();

    /**
     * Nested structure, unmarshalled through RetryPolicy::builder.
     */
    private static final SdkField<RetryPolicy> RETRY_POLICY_FIELD = SdkField.<RetryPolicy> builder(MarshallingType.SDK_POJO)
            .memberName("RetryPolicy").getter(getter(UpdateSubscriberRequest::retryPolicy)).setter(setter(Builder::retryPolicy))
            .constructor(RetryPolicy::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RetryPolicy").build()).build();

    /**
     * Nested structure, unmarshalled through OnFailureConfiguration::builder.
     */
    private static final SdkField<OnFailureConfiguration> ON_FAILURE_CONFIGURATION_FIELD = SdkField
            .<OnFailureConfiguration> builder(MarshallingType.SDK_POJO).memberName("OnFailureConfiguration")
            .getter(getter(UpdateSubscriberRequest::onFailureConfiguration)).setter(setter(Builder::onFailureConfiguration))
            .constructor(OnFailureConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("OnFailureConfiguration").build())
            .build();

    /**
     * Nested structure, unmarshalled through LogConfiguration::builder.
     */
    private static final SdkField<LogConfiguration> LOG_CONFIGURATION_FIELD = SdkField
            .<LogConfiguration> builder(MarshallingType.SDK_POJO).memberName("LogConfiguration")
            .getter(getter(UpdateSubscriberRequest::logConfiguration)).setter(setter(Builder::logConfiguration))
            .constructor(LogConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LogConfiguration").build())
            .build();

    /**
     * This list and the name map below must name the same eleven fields. A field added to only one
     * of them is missed by whatever reads the other. List order is the order seen by anything
     * iterating sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SUBSCRIBER_ARN_FIELD,
            DESCRIPTION_FIELD, STATE_FIELD, RESUME_POSITION_FIELD, INVOKE_CONFIGURATION_FIELD, FILTER_CONFIGURATION_FIELD,
            BATCH_CONFIGURATION_FIELD, TRANSFORMER_FIELD, RETRY_POLICY_FIELD, ON_FAILURE_CONFIGURATION_FIELD,
            LOG_CONFIGURATION_FIELD));

    /**
     * This must stay below every field constant above. Static initializers run in textual order,
     * so moving this line up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String subscriberArn;

    private final String description;

    private final String state;

    private final String resumePosition;

    private final UpdateInvokeConfiguration invokeConfiguration;

    private final FilterConfiguration filterConfiguration;

    private final BatchConfiguration batchConfiguration;

    private final Transformer transformer;

    private final RetryPolicy retryPolicy;

    private final OnFailureConfiguration onFailureConfiguration;

    private final LogConfiguration logConfiguration;

    /**
     * Takes the builder's references as they are. Nested objects are shared with the builder and
     * are not rebuilt here. super(builder) carries over the override configuration.
     */
    private UpdateSubscriberRequest(BuilderImpl builder) {
        super(builder);
        this.subscriberArn = builder.subscriberArn;
        this.description = builder.description;
        this.state = builder.state;
        this.resumePosition = builder.resumePosition;
        this.invokeConfiguration = builder.invokeConfiguration;
        this.filterConfiguration = builder.filterConfiguration;
        this.batchConfiguration = builder.batchConfiguration;
        this.transformer = builder.transformer;
        this.retryPolicy = builder.retryPolicy;
        this.onFailureConfiguration = builder.onFailureConfiguration;
        this.logConfiguration = builder.logConfiguration;
    }

    /**
     * <p>
     * The ARN of the subscriber to update.
     * </p>
     * 
     * @return The ARN of the subscriber to update.
     */
    public final String subscriberArn() {
        return subscriberArn;
    }

    /**
     * <p>
     * A description of the subscriber.
     * </p>
     * 
     * @return A description of the subscriber.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The state of the subscriber. The raw value is available from {@link #stateAsString}.
     * </p>
     * 
     * @return The state of the subscriber.
     * @see SubscriberState
     */
    public final SubscriberState state() {
        // The enum is rebuilt from the stored raw string on every call. stateAsString() returns
        // that string unchanged, so a value with no matching constant is still kept.
        return SubscriberState.fromValue(state);
    }

    /**
     * <p>
     * The state of the subscriber as a raw string.
     * </p>
     * 
     * @return The state of the subscriber.
     * @see SubscriberState
     */
    public final String stateAsString() {
        return state;
    }

    /**
     * <p>
     * The position from which to resume processing. The raw value is available from {@link #resumePositionAsString}.
     * </p>
     * 
     * @return The position from which to resume processing.
     * @see ResumePosition
     */
    public final ResumePosition resumePosition() {
        // Same as state(): converted on each call from the raw string, which
        // resumePositionAsString() returns unchanged.
        return ResumePosition.fromValue(resumePosition);
    }

    /**
     * <p>
     * The position from which to resume processing as a raw string.
     * </p>
     * 
     * @return The position from which to resume processing.
     * @see ResumePosition
     */
    public final String resumePositionAsString() {
        return resumePosition;
    }

    /**
     * <p>
     * The updated invoke configuration for the subscriber.
     * </p>
     * 
     * @return The updated invoke configuration for the subscriber.
     */
    public final UpdateInvokeConfiguration invokeConfiguration() {
        return invokeConfiguration;
    }

    /**
     * <p>
     * The updated filter configuration for the subscriber.
     * </p>
     * 
     * @return The updated filter configuration for the subscriber.
     */
    public final FilterConfiguration filterConfiguration() {
        return filterConfiguration;
    }

    /**
     * <p>
     * The updated batch configuration for the subscriber.
     * </p>
     * 
     * @return The updated batch configuration for the subscriber.
     */
    public final BatchConfiguration batchConfiguration() {
        return batchConfiguration;
    }

    /**
     * <p>
     * The updated transformer for the subscriber.
     * </p>
     * 
     * @return The updated transformer for the subscriber.
     */
    public final Transformer transformer() {
        return transformer;
    }

    /**
     * <p>
     * The updated retry policy for the subscriber.
     * </p>
     * 
     * @return The updated retry policy for the subscriber.
     */
    public final RetryPolicy retryPolicy() {
        return retryPolicy;
    }

    /**
     * <p>
     * The updated failure configuration for the subscriber.
     * </p>
     * 
     * @return The updated failure configuration for the subscriber.
     */
    public final OnFailureConfiguration onFailureConfiguration() {
        return onFailureConfiguration;
    }

    /**
     * <p>
     * The updated log configuration for the subscriber.
     * </p>
     * 
     * @return The updated log configuration for the subscriber.
     */
    public final LogConfiguration logConfiguration() {
        return logConfiguration;
    }

    @Override
    public Builder toBuilder() {
        // Each call returns a new builder seeded from this request. Changing it does not alter
        // this instance, whose fields are final.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type to code that needs a class to instantiate instead of the
     * interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold: each step is 31 * previous + field hash, and int overflow
        // simply wraps. A null field contributes 0 through Objects.hashCode.
        int hashCode = 1;
        // Folds in the superclass hash, so requests that differ only in inherited state hash
        // apart. This keeps hashCode consistent with equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(subscriberArn());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // Hashes the raw string, not the enum, so two unrecognised values that differ still hash
        // differently. This matches equals, which also compares raw strings.
        hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(resumePositionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(invokeConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(filterConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(batchConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(transformer());
        hashCode = 31 * hashCode + Objects.hashCode(retryPolicy());
        hashCode = 31 * hashCode + Objects.hashCode(onFailureConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(logConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and every field must match. equalsBySdkFields alone compares
        // only the fields listed here and ignores superclass state.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Accepts any object. Null or a different type gives false rather than an exception.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateSubscriberRequest)) {
            return false;
        }
        UpdateSubscriberRequest other = (UpdateSubscriberRequest) obj;
        return Objects.equals(subscriberArn(), other.subscriberArn())
                && Objects.equals(description(), other.description())
                && Objects.equals(stateAsString(), other.stateAsString())
                && Objects.equals(resumePositionAsString(), other.resumePositionAsString())
                && Objects.equals(invokeConfiguration(), other.invokeConfiguration())
                && Objects.equals(filterConfiguration(), other.filterConfiguration())
                && Objects.equals(batchConfiguration(), other.batchConfiguration())
                && Objects.equals(transformer(), other.transformer())
                && Objects.equals(retryPolicy(), other.retryPolicy())
                && Objects.equals(onFailureConfiguration(), other.onFailureConfiguration())
                && Objects.equals(logConfiguration(), other.logConfiguration());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Lists every field under its member name, with enums shown as raw strings.
        return ToString.builder("UpdateSubscriberRequest").add("SubscriberArn", subscriberArn())
                .add("Description", description()).add("State", stateAsString())
                .add("ResumePosition", resumePositionAsString()).add("InvokeConfiguration", invokeConfiguration())
                .add("FilterConfiguration", filterConfiguration()).add("BatchConfiguration", batchConfiguration())
                .add("Transformer", transformer()).add("RetryPolicy", retryPolicy())
                .add("OnFailureConfiguration", onFailureConfiguration()).add("LogConfiguration", logConfiguration()).build();
    }

    /**
     * A name not listed here gives an empty Optional, and so does a listed field whose value is
     * null. If clazz does not match the field's type, clazz.cast throws ClassCastException instead
     * of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "SubscriberArn":
            return Optional.ofNullable(clazz.cast(subscriberArn()));
        case "Description":
            return Optional.ofNullable(clazz.cast(description()));
        case "State":
            // Returns the raw string, so clazz must be String, not SubscriberState.
            return Optional.ofNullable(clazz.cast(stateAsString()));
        case "ResumePosition":
            // Returns the raw string, so clazz must be String, not ResumePosition.
            return Optional.ofNullable(clazz.cast(resumePositionAsString()));
        case "InvokeConfiguration":
            return Optional.ofNullable(clazz.cast(invokeConfiguration()));
        case "FilterConfiguration":
            return Optional.ofNullable(clazz.cast(filterConfiguration()));
        case "BatchConfiguration":
            return Optional.ofNullable(clazz.cast(batchConfiguration()));
        case "Transformer":
            return Optional.ofNullable(clazz.cast(transformer()));
        case "RetryPolicy":
            return Optional.ofNullable(clazz.cast(retryPolicy()));
        case "OnFailureConfiguration":
            return Optional.ofNullable(clazz.cast(onFailureConfiguration()));
        case "LogConfiguration":
            return Optional.ofNullable(clazz.cast(logConfiguration()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("SubscriberArn", SUBSCRIBER_ARN_FIELD);
        map.put("Description", DESCRIPTION_FIELD);
        map.put("State", STATE_FIELD);
        map.put("ResumePosition", RESUME_POSITION_FIELD);
        map.put("InvokeConfiguration", INVOKE_CONFIGURATION_FIELD);
        map.put("FilterConfiguration", FILTER_CONFIGURATION_FIELD);
        map.put("BatchConfiguration", BATCH_CONFIGURATION_FIELD);
        map.put("Transformer", TRANSFORMER_FIELD);
        map.put("RetryPolicy", RETRY_POLICY_FIELD);
        map.put("OnFailureConfiguration", ON_FAILURE_CONFIGURATION_FIELD);
        map.put("LogConfiguration", LOG_CONFIGURATION_FIELD);
        // Read-only, so callers of sdkFieldNameToField cannot add or remove fields.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter for SdkField. Passing an object that is not an UpdateSubscriberRequest
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateSubscriberRequest, T> g) {
        return obj -> g.apply((UpdateSubscriberRequest) obj);
    }

    /**
     * Adapts a typed setter for SdkField. The target must be a Builder or the cast throws
     * ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each setter changes this builder in place and returns it for chaining. A single builder must
     * not be shared between threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EventBridgeV2Request.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateSubscriberRequest> {
        /**
         * <p>
         * The ARN of the subscriber to update.
         * </p>
         * 
         * @param subscriberArn
         *        The ARN of the subscriber to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subscriberArn(String subscriberArn);

        /**
         * <p>
         * A description of the subscriber.
         * </p>
         * 
         * @param description
         *        A description of the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The state of the subscriber.
         * </p>
         * 
         * @param state
         *        The state of the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SubscriberState
         */
        Builder state(String state);

        /**
         * <p>
         * The state of the subscriber.
         * </p>
         * 
         * @param state
         *        The state of the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SubscriberState
         */
        Builder state(SubscriberState state);

        /**
         * <p>
         * The position from which to resume processing.
         * </p>
         * 
         * @param resumePosition
         *        The position from which to resume processing.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ResumePosition
         */
        Builder resumePosition(String resumePosition);

        /**
         * <p>
         * The position from which to resume processing.
         * </p>
         * 
         * @param resumePosition
         *        The position from which to resume processing.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ResumePosition
         */
        Builder resumePosition(ResumePosition resumePosition);

        /**
         * <p>
         * The updated invoke configuration for the subscriber.
         * </p>
         * 
         * @param invokeConfiguration
         *        The updated invoke configuration for the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder invokeConfiguration(UpdateInvokeConfiguration invokeConfiguration);

        /**
         * <p>
         * The updated invoke configuration for the subscriber.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link UpdateInvokeConfiguration.Builder} avoiding the need to create one manually via
         * {@link UpdateInvokeConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link UpdateInvokeConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #invokeConfiguration(UpdateInvokeConfiguration)}.
         * 
         * @param invokeConfiguration
         *        a consumer that will call methods on {@link UpdateInvokeConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #invokeConfiguration(UpdateInvokeConfiguration)
         */
        default Builder invokeConfiguration(Consumer<UpdateInvokeConfiguration.Builder> invokeConfiguration) {
            // build() runs as soon as the consumer returns. Changes made later to that inner
            // builder do not reach this request.
            return invokeConfiguration(UpdateInvokeConfiguration.builder().applyMutation(invokeConfiguration).build());
        }

        /**
         * <p>
         * The updated filter configuration for the subscriber.
         * </p>
         * 
         * @param filterConfiguration
         *        The updated filter configuration for the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder filterConfiguration(FilterConfiguration filterConfiguration);

        /**
         * <p>
         * The updated filter configuration for the subscriber.
         * </p>
         * This is a convenience method that creates an instance of the {@link FilterConfiguration.Builder} avoiding the need
         * to create one manually via {@link FilterConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link FilterConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #filterConfiguration(FilterConfiguration)}.
         * 
         * @param filterConfiguration
         *        a consumer that will call methods on {@link FilterConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #filterConfiguration(FilterConfiguration)
         */
        default Builder filterConfiguration(Consumer<FilterConfiguration.Builder> filterConfiguration) {
            // Built right after the consumer runs, like the other consumer overloads.
            return filterConfiguration(FilterConfiguration.builder().applyMutation(filterConfiguration).build());
        }

        /**
         * <p>
         * The updated batch configuration for the subscriber.
         * </p>
         * 
         * @param batchConfiguration
         *        The updated batch configuration for the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder batchConfiguration(BatchConfiguration batchConfiguration);

        /**
         * <p>
         * The updated batch configuration for the subscriber.
         * </p>
         * This is a convenience method that creates an instance of the {@link BatchConfiguration.Builder} avoiding the need
         * to create one manually via {@link BatchConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link BatchConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #batchConfiguration(BatchConfiguration)}.
         * 
         * @param batchConfiguration
         *        a consumer that will call methods on {@link BatchConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #batchConfiguration(BatchConfiguration)
         */
        default Builder batchConfiguration(Consumer<BatchConfiguration.Builder> batchConfiguration) {
            // Built right after the consumer runs.
            return batchConfiguration(BatchConfiguration.builder().applyMutation(batchConfiguration).build());
        }

        /**
         * <p>
         * The updated transformer for the subscriber.
         * </p>
         * 
         * @param transformer
         *        The updated transformer for the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder transformer(Transformer transformer);

        /**
         * <p>
         * The updated transformer for the subscriber.
         * </p>
         * This is a convenience method that creates an instance of the {@link Transformer.Builder} avoiding the need to
         * create one manually via {@link Transformer#builder()}.
         *
         * When the {@link Consumer} completes, {@link Transformer.Builder#build()} is called immediately and its result is
         * passed to {@link #transformer(Transformer)}.
         * 
         * @param transformer
         *        a consumer that will call methods on {@link Transformer.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #transformer(Transformer)
         */
        default Builder transformer(Consumer<Transformer.Builder> transformer) {
            // Built right after the consumer runs.
            return transformer(Transformer.builder().applyMutation(transformer).build());
        }

        /**
         * <p>
         * The updated retry policy for the subscriber.
         * </p>
         * 
         * @param retryPolicy
         *        The updated retry policy for the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder retryPolicy(RetryPolicy retryPolicy);

        /**
         * <p>
         * The updated retry policy for the subscriber.
         * </p>
         * This is a convenience method that creates an instance of the {@link RetryPolicy.Builder} avoiding the need to
         * create one manually via {@link RetryPolicy#builder()}.
         *
         * When the {@link Consumer} completes, {@link RetryPolicy.Builder#build()} is called immediately and its result is
         * passed to {@link #retryPolicy(RetryPolicy)}.
         * 
         * @param retryPolicy
         *        a consumer that will call methods on {@link RetryPolicy.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #retryPolicy(RetryPolicy)
         */
        default Builder retryPolicy(Consumer<RetryPolicy.Builder> retryPolicy) {
            // Built right after the consumer runs.
            return retryPolicy(RetryPolicy.builder().applyMutation(retryPolicy).build());
        }

        /**
         * <p>
         * The updated failure configuration for the subscriber.
         * </p>
         * 
         * @param onFailureConfiguration
         *        The updated failure configuration for the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder onFailureConfiguration(OnFailureConfiguration onFailureConfiguration);

        /**
         * <p>
         * The updated failure configuration for the subscriber.
         * </p>
         * This is a convenience method that creates an instance of the {@link OnFailureConfiguration.Builder} avoiding the
         * need to create one manually via {@link OnFailureConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link OnFailureConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #onFailureConfiguration(OnFailureConfiguration)}.
         * 
         * @param onFailureConfiguration
         *        a consumer that will call methods on {@link OnFailureConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #onFailureConfiguration(OnFailureConfiguration)
         */
        default Builder onFailureConfiguration(Consumer<OnFailureConfiguration.Builder> onFailureConfiguration) {
            // Built right after the consumer runs.
            return onFailureConfiguration(OnFailureConfiguration.builder().applyMutation(onFailureConfiguration).build());
        }

        /**
         * <p>
         * The updated log configuration for the subscriber.
         * </p>
         * 
         * @param logConfiguration
         *        The updated log configuration for the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logConfiguration(LogConfiguration logConfiguration);

        /**
         * <p>
         * The updated log configuration for the subscriber.
         * </p>
         * This is a convenience method that creates an instance of the {@link LogConfiguration.Builder} avoiding the
         * need to create one manually via {@link LogConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link LogConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #logConfiguration(LogConfiguration)}.
         *
         * @param logConfiguration
         *            a consumer that will call methods on {@link LogConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logConfiguration(LogConfiguration)
         */
        default Builder logConfiguration(Consumer<LogConfiguration.Builder> logConfiguration) {
            // Built right after the consumer runs.
            return logConfiguration(LogConfiguration.builder().applyMutation(logConfiguration).build());
        }

        /**
         * Redeclared so that chaining keeps the Builder type instead of the parent builder type.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds plain fields and offers both fluent setters and get/set pairs. The get/set pairs take
     * and return nested builders.
     */
    static final class BuilderImpl extends EventBridgeV2Request.BuilderImpl implements Builder {
        private String subscriberArn;

        private String description;

        private String state;

        private String resumePosition;

        private UpdateInvokeConfiguration invokeConfiguration;

        private FilterConfiguration filterConfiguration;

        private BatchConfiguration batchConfiguration;

        private Transformer transformer;

        private RetryPolicy retryPolicy;

        private OnFailureConfiguration onFailureConfiguration;

        private LogConfiguration logConfiguration;

        /**
         * Every field starts null, meaning unset.
         */
        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so a builder made from a request starts with the same
         * values. super(model) also brings the override configuration across.
         */
        private BuilderImpl(UpdateSubscriberRequest model) {
            super(model);
            subscriberArn(model.subscriberArn);
            description(model.description);
            state(model.state);
            resumePosition(model.resumePosition);
            invokeConfiguration(model.invokeConfiguration);
            filterConfiguration(model.filterConfiguration);
            batchConfiguration(model.batchConfiguration);
            transformer(model.transformer);
            retryPolicy(model.retryPolicy);
            onFailureConfiguration(model.onFailureConfiguration);
            logConfiguration(model.logConfiguration);
        }

        public final String getSubscriberArn() {
            return subscriberArn;
        }

        public final void setSubscriberArn(String subscriberArn) {
            this.subscriberArn = subscriberArn;
        }

        @Override
        public final Builder subscriberArn(String subscriberArn) {
            this.subscriberArn = subscriberArn;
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

        public final String getState() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        @Override
        public final Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final Builder state(SubscriberState state) {
            // The enum is stored through its toString form, so both overloads end up in the same
            // String field. A null enum clears the value instead of throwing.
            this.state(state == null ? null : state.toString());
            return this;
        }

        public final String getResumePosition() {
            return resumePosition;
        }

        public final void setResumePosition(String resumePosition) {
            this.resumePosition = resumePosition;
        }

        @Override
        public final Builder resumePosition(String resumePosition) {
            this.resumePosition = resumePosition;
            return this;
        }

        @Override
        public final Builder resumePosition(ResumePosition resumePosition) {
            // Stored as the enum's string form, like state. Null clears the value.
            this.resumePosition(resumePosition == null ? null : resumePosition.toString());
            return this;
        }

        public final UpdateInvokeConfiguration.Builder getInvokeConfiguration() {
            // Hands back a builder derived from the stored object rather than the object itself.
            // Edits to it take effect here only when it is passed back through the matching
            // setter.
            return invokeConfiguration != null ? invokeConfiguration.toBuilder() : null;
        }

        public final void setInvokeConfiguration(UpdateInvokeConfiguration.BuilderImpl invokeConfiguration) {
            // The bean-style setter accepts a builder and builds it at once, so the field always
            // holds a built object. Null clears the field.
            this.invokeConfiguration = invokeConfiguration != null ? invokeConfiguration.build() : null;
        }

        @Override
        public final Builder invokeConfiguration(UpdateInvokeConfiguration invokeConfiguration) {
            this.invokeConfiguration = invokeConfiguration;
            return this;
        }

        public final FilterConfiguration.Builder getFilterConfiguration() {
            return filterConfiguration != null ? filterConfiguration.toBuilder() : null;
        }

        public final void setFilterConfiguration(FilterConfiguration.BuilderImpl filterConfiguration) {
            // Builds immediately, as setInvokeConfiguration does. Null clears the field.
            this.filterConfiguration = filterConfiguration != null ? filterConfiguration.build() : null;
        }

        @Override
        public final Builder filterConfiguration(FilterConfiguration filterConfiguration) {
            this.filterConfiguration = filterConfiguration;
            return this;
        }

        public final BatchConfiguration.Builder getBatchConfiguration() {
            return batchConfiguration != null ? batchConfiguration.toBuilder() : null;
        }

        public final void setBatchConfiguration(BatchConfiguration.BuilderImpl batchConfiguration) {
            // Builds immediately. Null clears the field.
            this.batchConfiguration = batchConfiguration != null ? batchConfiguration.build() : null;
        }

        @Override
        public final Builder batchConfiguration(BatchConfiguration batchConfiguration) {
            this.batchConfiguration = batchConfiguration;
            return this;
        }

        public final Transformer.Builder getTransformer() {
            return transformer != null ? transformer.toBuilder() : null;
        }

        public final void setTransformer(Transformer.BuilderImpl transformer) {
            // Builds immediately. Null clears the field.
            this.transformer = transformer != null ? transformer.build() : null;
        }

        @Override
        public final Builder transformer(Transformer transformer) {
            this.transformer = transformer;
            return this;
        }

        public final RetryPolicy.Builder getRetryPolicy() {
            return retryPolicy != null ? retryPolicy.toBuilder() : null;
        }

        public final void setRetryPolicy(RetryPolicy.BuilderImpl retryPolicy) {
            // Builds immediately. Null clears the field.
            this.retryPolicy = retryPolicy != null ? retryPolicy.build() : null;
        }

        @Override
        public final Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public final OnFailureConfiguration.Builder getOnFailureConfiguration() {
            return onFailureConfiguration != null ? onFailureConfiguration.toBuilder() : null;
        }

        public final void setOnFailureConfiguration(OnFailureConfiguration.BuilderImpl onFailureConfiguration) {
            // Builds immediately. Null clears the field.
            this.onFailureConfiguration = onFailureConfiguration != null ? onFailureConfiguration.build() : null;
        }

        @Override
        public final Builder onFailureConfiguration(OnFailureConfiguration onFailureConfiguration) {
            this.onFailureConfiguration = onFailureConfiguration;
            return this;
        }

        public final LogConfiguration.Builder getLogConfiguration() {
            return logConfiguration != null ? logConfiguration.toBuilder() : null;
        }

        public final void setLogConfiguration(LogConfiguration.BuilderImpl logConfiguration) {
            // Builds immediately. Null clears the field.
            this.logConfiguration = logConfiguration != null ? logConfiguration.build() : null;
        }

        @Override
        public final Builder logConfiguration(LogConfiguration logConfiguration) {
            this.logConfiguration = logConfiguration;
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values. The builder stays
         * usable afterwards.
         */
        @Override
        public UpdateSubscriberRequest build() {
            return new UpdateSubscriberRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        @Override
        public UpdateSubscriberRequest.Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public UpdateSubscriberRequest.Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }
    }
}
