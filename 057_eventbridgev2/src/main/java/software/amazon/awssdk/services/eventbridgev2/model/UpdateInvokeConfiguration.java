package software.amazon.awssdk.services.eventbridgev2.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Contains the new invoke configuration information.
 * </p>
 */
public final class UpdateInvokeConfiguration implements SdkPojo, Serializable,
                                                        ToCopyableBuilder<UpdateInvokeConfiguration.Builder, UpdateInvokeConfiguration> {
    /**
     * The member name and the payload location name are the same string. Serialized data must use
     * "RoleArn" exactly, because the name is case-sensitive.
     */
    private static final SdkField<String> ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                   .memberName("RoleArn").getter(getter(UpdateInvokeConfiguration::roleArn))
                                                                   .setter(setter(Builder::roleArn))
                                                                   .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                                        .locationName("RoleArn").build()).build();

    /**
     * The constructor hook supplies a fresh LambdaParameters builder when nested data is read. The
     * setter then receives the built value, not the builder.
     */
    private static final SdkField<LambdaParameters> LAMBDA_PARAMETERS_FIELD = SdkField
                                                                                      .<LambdaParameters> builder(MarshallingType.SDK_POJO)
                                                                                      .memberName("LambdaParameters")
                                                                                      .getter(getter(UpdateInvokeConfiguration::lambdaParameters))
                                                                                      .setter(setter(Builder::lambdaParameters))
                                                                                      .constructor(LambdaParameters::builder)
                                                                                      .traits(LocationTrait.builder()
                                                                                                           .location(MarshallLocation.PAYLOAD)
                                                                                                           .locationName("LambdaParameters")
                                                                                                           .build()).build();

    /**
     * Nested object member placed in the payload under the same name as the member. It is
     * deserialized through SqsParameters::builder.
     */
    private static final SdkField<SqsParameters> SQS_PARAMETERS_FIELD = SdkField
                                                                                .<SqsParameters> builder(MarshallingType.SDK_POJO)
                                                                                .memberName("SqsParameters")
                                                                                .getter(getter(UpdateInvokeConfiguration::sqsParameters))
                                                                                .setter(setter(Builder::sqsParameters))
                                                                                .constructor(SqsParameters::builder)
                                                                                .traits(LocationTrait.builder()
                                                                                                     .location(MarshallLocation.PAYLOAD)
                                                                                                     .locationName("SqsParameters")
                                                                                                     .build()).build();

    /**
     * Nested object member deserialized through SnsParameters::builder. The wire name matches the
     * member name.
     */
    private static final SdkField<SnsParameters> SNS_PARAMETERS_FIELD = SdkField
                                                                                .<SnsParameters> builder(MarshallingType.SDK_POJO)
                                                                                .memberName("SnsParameters")
                                                                                .getter(getter(UpdateInvokeConfiguration::snsParameters))
                                                                                .setter(setter(Builder::snsParameters))
                                                                                .constructor(SnsParameters::builder)
                                                                                .traits(LocationTrait.builder()
                                                                                                     .location(MarshallLocation.PAYLOAD)
                                                                                                     .locationName("SnsParameters")
                                                                                                     .build()).build();

    /**
     * Nested object member deserialized through KinesisParameters::builder. The wire name matches
     * the member name.
     */
    private static final SdkField<KinesisParameters> KINESIS_PARAMETERS_FIELD = SdkField
                                                                                        .<KinesisParameters> builder(MarshallingType.SDK_POJO)
                                                                                        .memberName("KinesisParameters")
                                                                                        .getter(getter(UpdateInvokeConfiguration::kinesisParameters))
                                                                                        .setter(setter(Builder::kinesisParameters))
                                                                                        .constructor(KinesisParameters::builder)
                                                                                        .traits(LocationTrait.builder()
                                                                                                             .location(MarshallLocation.PAYLOAD)
                                                                                                             .locationName("KinesisParameters")
                                                                                                             .build()).build();

    /**
     * Nested object member deserialized through StepFunctionsParameters::builder. The wire name
     * matches the member name.
     */
    private static final SdkField<StepFunctionsParameters> STEP_FUNCTIONS_PARAMETERS_FIELD = SdkField
                                                                                                      .<StepFunctionsParameters> builder(MarshallingType.SDK_POJO)
                                                                                                      .memberName("StepFunctionsParameters")
                                                                                                      .getter(getter(UpdateInvokeConfiguration::stepFunctionsParameters))
                                                                                                      .setter(setter(Builder::stepFunctionsParameters))
                                                                                                      .constructor(StepFunctionsParameters::builder)
                                                                                                      .traits(LocationTrait.builder()
                                                                                                                           .location(MarshallLocation.PAYLOAD)
                                                                                                                           .locationName("StepFunctionsParameters")
                                                                                                                           .build())
                                                                                                      .build();

    /**
     * Nested object member deserialized through HttpParameters::builder. The wire name matches the
     * member name.
     */
    private static final SdkField<HttpParameters> HTTP_PARAMETERS_FIELD = SdkField
                                                                                  .<HttpParameters> builder(MarshallingType.SDK_POJO)
                                                                                  .memberName("HttpParameters")
                                                                                  .getter(getter(UpdateInvokeConfiguration::httpParameters))
                                                                                  .setter(setter(Builder::httpParameters))
                                                                                  .constructor(HttpParameters::builder)
                                                                                  .traits(LocationTrait.builder()
                                                                                                       .location(MarshallLocation.PAYLOAD)
                                                                                                       .locationName("HttpParameters")
                                                                                                       .build()).build();

    /**
     * Nested object member deserialized through UniversalTargetParameters::builder. The wire name
     * matches the member name.
     */
    private static final SdkField<UniversalTargetParameters> UNIVERSAL_TARGET_PARAMETERS_FIELD = SdkField
                                                                                                          .<UniversalTargetParameters> builder(MarshallingType.SDK_POJO)
                                                                                                          .memberName("UniversalTargetParameters")
                                                                                                          .getter(getter(UpdateInvokeConfiguration::universalTargetParameters))
                                                                                                          .setter(setter(Builder::universalTargetParameters))
                                                                                                          .constructor(UniversalTargetParameters::builder)
                                                                                                          .traits(LocationTrait.builder()
                                                                                                                               .location(MarshallLocation.PAYLOAD)
                                                                                                                               .locationName("UniversalTargetParameters")
                                                                                                                               .build())
                                                                                                          .build();

    /**
     * Nested object member deserialized through EventBusV2Parameters::builder. The wire name
     * matches the member name.
     */
    private static final SdkField<EventBusV2Parameters> EVENT_BUS_V2_PARAMETERS_FIELD = SdkField
                                                                                                 .<EventBusV2Parameters> builder(MarshallingType.SDK_POJO)
                                                                                                 .memberName("EventBusV2Parameters")
                                                                                                 .getter(getter(UpdateInvokeConfiguration::eventBusV2Parameters))
                                                                                                 .setter(setter(Builder::eventBusV2Parameters))
                                                                                                 .constructor(EventBusV2Parameters::builder)
                                                                                                 .traits(LocationTrait.builder()
                                                                                                                      .location(MarshallLocation.PAYLOAD)
                                                                                                                      .locationName("EventBusV2Parameters")
                                                                                                                      .build())
                                                                                                 .build();

    /**
     * This list is the single source of truth for which members exist and the order they are
     * walked in. Both the model and the builder return this same list. Every field constant must
     * appear here exactly once, and must also be added to memberNameToFieldInitializer and
     * getValueForField, or those three views of the class fall out of step. The list is wrapped as
     * unmodifiable because one shared instance is handed out to every caller.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ROLE_ARN_FIELD,
                                                                                                   LAMBDA_PARAMETERS_FIELD, SQS_PARAMETERS_FIELD, SNS_PARAMETERS_FIELD, KINESIS_PARAMETERS_FIELD,
                                                                                                   STEP_FUNCTIONS_PARAMETERS_FIELD, HTTP_PARAMETERS_FIELD, UNIVERSAL_TARGET_PARAMETERS_FIELD,
                                                                                                   EVENT_BUS_V2_PARAMETERS_FIELD));

    /**
     * This map is built by reading the nine field constants above, so it must stay declared after
     * all of them. Java runs static initializers top to bottom. If this line moved above a
     * constant, that constant would still be null when the map copies it, and name lookups would
     * return a null field.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed serial version for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String roleArn;

    private final LambdaParameters lambdaParameters;

    private final SqsParameters sqsParameters;

    private final SnsParameters snsParameters;

    private final KinesisParameters kinesisParameters;

    private final StepFunctionsParameters stepFunctionsParameters;

    private final HttpParameters httpParameters;

    private final UniversalTargetParameters universalTargetParameters;

    private final EventBusV2Parameters eventBusV2Parameters;

    /**
     * Fields are copied by reference from the builder at the moment build() runs. Later setter
     * calls on that builder assign new references to the builder's own fields and leave this
     * instance untouched. Nothing here checks for null, so any combination of members, including
     * none at all, produces a valid object.
     */
    private UpdateInvokeConfiguration(BuilderImpl builder) {
        this.roleArn = builder.roleArn;
        this.lambdaParameters = builder.lambdaParameters;
        this.sqsParameters = builder.sqsParameters;
        this.snsParameters = builder.snsParameters;
        this.kinesisParameters = builder.kinesisParameters;
        this.stepFunctionsParameters = builder.stepFunctionsParameters;
        this.httpParameters = builder.httpParameters;
        this.universalTargetParameters = builder.universalTargetParameters;
        // Every builder field must be copied here. A member left out would always read as null
        // after build.
        this.eventBusV2Parameters = builder.eventBusV2Parameters;
    }

    /**
     * <p>
     * The ARN of the IAM role to be used for invoking the target.
     * </p>
     * 
     * @return The ARN of the IAM role to be used for invoking the target.
     */
    public final String roleArn() {
        return roleArn;
    }

    /**
     * <p>
     * The parameters required to set up a target for AWS Lambda.
     * </p>
     * 
     * @return The parameters required to set up a target for AWS Lambda.
     */
    public final LambdaParameters lambdaParameters() {
        return lambdaParameters;
    }

    /**
     * <p>
     * The parameters required to set up a target for the SQS queue.
     * </p>
     * 
     * @return The parameters required to set up a target for the SQS queue.
     */
    public final SqsParameters sqsParameters() {
        return sqsParameters;
    }

    /**
     * <p>
     * The parameters required to set up a target for the SNS topic.
     * </p>
     * 
     * @return The parameters required to set up a target for the SNS topic.
     */
    public final SnsParameters snsParameters() {
        return snsParameters;
    }

    /**
     * <p>
     * The parameters required to set up a target for the Kinesis stream.
     * </p>
     * 
     * @return The parameters required to set up a target for the Kinesis stream.
     */
    public final KinesisParameters kinesisParameters() {
        return kinesisParameters;
    }

    /**
     * <p>
     * The parameters required to set up a target for the Step Functions state machine.
     * </p>
     * 
     * @return The parameters required to set up a target for the Step Functions state machine.
     */
    public final StepFunctionsParameters stepFunctionsParameters() {
        return stepFunctionsParameters;
    }

    /**
     * <p>
     * The parameters required to set up a target for the HTTP endpoint.
     * </p>
     * 
     * @return The parameters required to set up a target for the HTTP endpoint.
     */
    public final HttpParameters httpParameters() {
        return httpParameters;
    }

    /**
     * <p>
     * The parameters required to set up a target for universal targets.
     * </p>
     * 
     * @return The parameters required to set up a target for universal targets.
     */
    public final UniversalTargetParameters universalTargetParameters() {
        return universalTargetParameters;
    }

    /**
     * <p>
     * The parameters required to set up a target for another EventBridge event bus.
     * </p>
     * 
     * @return The parameters required to set up a target for another EventBridge event bus.
     */
    public final EventBusV2Parameters eventBusV2Parameters() {
        return eventBusV2Parameters;
    }

    @Override
    public Builder toBuilder() {
        // Each call returns a new, independent builder seeded with this object's current values.
        // Building it unchanged yields an object equal to this one.
        return new BuilderImpl(this);
    }

    /**
     * Entry point for creating a new model. The returned builder starts with every member unset.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so callers can create it reflectively, for example through
     * its bean-style getters and setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This hash must cover exactly the members that equalsBySdkFields compares, so that equal
        // objects always hash alike. Each step is 31 * previous + hash of one member, starting
        // from 1. A null member adds 0. With only RoleArn set and hashing to h, the first step
        // gives 31 + h, and the remaining eight null steps each multiply by 31, with int overflow
        // wrapping silently. Reordering the steps changes the result, so the order must stay
        // stable once hashes are relied on.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(roleArn());
        hashCode = 31 * hashCode + Objects.hashCode(lambdaParameters());
        hashCode = 31 * hashCode + Objects.hashCode(sqsParameters());
        hashCode = 31 * hashCode + Objects.hashCode(snsParameters());
        hashCode = 31 * hashCode + Objects.hashCode(kinesisParameters());
        hashCode = 31 * hashCode + Objects.hashCode(stepFunctionsParameters());
        hashCode = 31 * hashCode + Objects.hashCode(httpParameters());
        hashCode = 31 * hashCode + Objects.hashCode(universalTargetParameters());
        hashCode = 31 * hashCode + Objects.hashCode(eventBusV2Parameters());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Plain equals delegates to field-by-field comparison, which keeps equals and
        // equalsBySdkFields identical for this type.
        return equalsBySdkFields(obj);
    }

    /**
     * The class is final, so the instanceof check below cannot meet a subclass. Equality therefore
     * stays symmetric. It compares all nine members with null-safe Objects.equals, so two
     * instances with the same members null are equal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Identity shortcut; the same instance is always equal to itself without comparing
        // members.
        if (this == obj) {
            return true;
        }
        // Explicit null check; instanceof would also reject null, so this only returns early.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateInvokeConfiguration)) {
            return false;
        }
        UpdateInvokeConfiguration other = (UpdateInvokeConfiguration) obj;
        // The comparisons short-circuit left to right, so the cheaper RoleArn string check runs
        // first.
        return Objects.equals(roleArn(), other.roleArn()) && Objects.equals(lambdaParameters(), other.lambdaParameters())
               && Objects.equals(sqsParameters(), other.sqsParameters())
               && Objects.equals(snsParameters(), other.snsParameters())
               && Objects.equals(kinesisParameters(), other.kinesisParameters())
               && Objects.equals(stepFunctionsParameters(), other.stepFunctionsParameters())
               && Objects.equals(httpParameters(), other.httpParameters())
               && Objects.equals(universalTargetParameters(), other.universalTargetParameters())
               && Objects.equals(eventBusV2Parameters(), other.eventBusV2Parameters());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Only RoleArn is printed as a value. Every parameter object is replaced by a fixed
        // placeholder when present and printed as null when absent. This keeps the output able to
        // show which target kind is set without exposing its contents. A new parameter member
        // should follow the same pattern unless it is meant to be printed in full.
        return ToString.builder("UpdateInvokeConfiguration").add("RoleArn", roleArn())
                       .add("LambdaParameters", lambdaParameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .add("SqsParameters", sqsParameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .add("SnsParameters", snsParameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .add("KinesisParameters", kinesisParameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .add("StepFunctionsParameters", stepFunctionsParameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .add("HttpParameters", httpParameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .add("UniversalTargetParameters", universalTargetParameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .add("EventBusV2Parameters", eventBusV2Parameters() == null ? null : "*** Sensitive Data Redacted ***")
                       .build();
    }

    /**
     * Looks a member up by its wire name, not by the Java accessor name, so "roleArn" returns
     * empty while "RoleArn" does not. An unknown name and a member that is currently null both
     * give Optional.empty(). When a value is present but clazz does not match its type, Class.cast
     * throws ClassCastException instead of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "RoleArn":
            return Optional.ofNullable(clazz.cast(roleArn()));
        case "LambdaParameters":
            return Optional.ofNullable(clazz.cast(lambdaParameters()));
        case "SqsParameters":
            return Optional.ofNullable(clazz.cast(sqsParameters()));
        case "SnsParameters":
            return Optional.ofNullable(clazz.cast(snsParameters()));
        case "KinesisParameters":
            return Optional.ofNullable(clazz.cast(kinesisParameters()));
        case "StepFunctionsParameters":
            return Optional.ofNullable(clazz.cast(stepFunctionsParameters()));
        case "HttpParameters":
            return Optional.ofNullable(clazz.cast(httpParameters()));
        case "UniversalTargetParameters":
            return Optional.ofNullable(clazz.cast(universalTargetParameters()));
        case "EventBusV2Parameters":
            return Optional.ofNullable(clazz.cast(eventBusV2Parameters()));
        default:
            // Unknown or misspelled names fall through to empty rather than throwing.
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Returns the shared, unmodifiable list; the same instance is returned on every call.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        // Returns the shared, unmodifiable map; callers must not try to modify it.
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must equal each descriptor's memberName exactly. A HashMap is used because lookups are
     * by name only and iteration order is not relied on. The result is wrapped as unmodifiable
     * because one instance is shared by every model and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("RoleArn", ROLE_ARN_FIELD);
        map.put("LambdaParameters", LAMBDA_PARAMETERS_FIELD);
        map.put("SqsParameters", SQS_PARAMETERS_FIELD);
        map.put("SnsParameters", SNS_PARAMETERS_FIELD);
        map.put("KinesisParameters", KINESIS_PARAMETERS_FIELD);
        map.put("StepFunctionsParameters", STEP_FUNCTIONS_PARAMETERS_FIELD);
        map.put("HttpParameters", HTTP_PARAMETERS_FIELD);
        map.put("UniversalTargetParameters", UNIVERSAL_TARGET_PARAMETERS_FIELD);
        map.put("EventBusV2Parameters", EVENT_BUS_V2_PARAMETERS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects. Passing anything other than an
     * UpdateInvokeConfiguration to the returned function fails with ClassCastException at the
     * cast.
     */
    private static <T> Function<Object, T> getter(Function<UpdateInvokeConfiguration, T> g) {
        return obj -> g.apply((UpdateInvokeConfiguration) obj);
    }

    /**
     * Same adaptation for the write side. The target object must be a Builder, which holds here
     * because the builder's sdkFields() returns these same field descriptors. Any other object
     * fails with ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders hold plain mutable fields with no synchronization. One builder must not be shared
     * across threads while it is being modified.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdateInvokeConfiguration> {
        /**
         * <p>
         * The ARN of the IAM role to be used for invoking the target.
         * </p>
         * 
         * @param roleArn
         *        The ARN of the IAM role to be used for invoking the target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleArn(String roleArn);

        /**
         * <p>
         * The parameters required to set up a target for AWS Lambda.
         * </p>
         * 
         * @param lambdaParameters
         *        The parameters required to set up a target for AWS Lambda.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lambdaParameters(LambdaParameters lambdaParameters);

        /**
         * <p>
         * The parameters required to set up a target for AWS Lambda.
         * </p>
         * This is a convenience that creates an instance of the {@link LambdaParameters.Builder} avoiding the need to
         * create one manually via {@link LambdaParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link LambdaParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #lambdaParameters(LambdaParameters)}.
         * 
         * @param lambdaParameters
         *        a consumer that will call methods on {@link LambdaParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #lambdaParameters(LambdaParameters)
         */
        default Builder lambdaParameters(Consumer<LambdaParameters.Builder> lambdaParameters) {
            // The nested builder starts empty and is built as soon as the consumer returns. The
            // result replaces any value already set rather than merging into it. Changes made to
            // that nested builder after this call returns have no effect. The other consumer
            // overloads below behave the same way for their own types.
            return lambdaParameters(LambdaParameters.builder().applyMutation(lambdaParameters).build());
        }

        /**
         * <p>
         * The parameters required to set up a target for the SQS queue.
         * </p>
         * 
         * @param sqsParameters
         *        The parameters required to set up a target for the SQS queue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sqsParameters(SqsParameters sqsParameters);

        /**
         * <p>
         * The parameters required to set up a target for the SQS queue.
         * </p>
         * This is a convenience that creates an instance of the {@link SqsParameters.Builder} avoiding the need to
         * create one manually via {@link SqsParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link SqsParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #sqsParameters(SqsParameters)}.
         * 
         * @param sqsParameters
         *        a consumer that will call methods on {@link SqsParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sqsParameters(SqsParameters)
         */
        default Builder sqsParameters(Consumer<SqsParameters.Builder> sqsParameters) {
            return sqsParameters(SqsParameters.builder().applyMutation(sqsParameters).build());
        }

        /**
         * <p>
         * The parameters required to set up a target for the SNS topic.
         * </p>
         * 
         * @param snsParameters
         *        The parameters required to set up a target for the SNS topic.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder snsParameters(SnsParameters snsParameters);

        /**
         * <p>
         * The parameters required to set up a target for the SNS topic.
         * </p>
         * This is a convenience that creates an instance of the {@link SnsParameters.Builder} avoiding the need to
         * create one manually via {@link SnsParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link SnsParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #snsParameters(SnsParameters)}.
         * 
         * @param snsParameters
         *        a consumer that will call methods on {@link SnsParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #snsParameters(SnsParameters)
         */
        default Builder snsParameters(Consumer<SnsParameters.Builder> snsParameters) {
            return snsParameters(SnsParameters.builder().applyMutation(snsParameters).build());
        }

        /**
         * <p>
         * The parameters required to set up a target for the Kinesis stream.
         * </p>
         * 
         * @param kinesisParameters
         *        The parameters required to set up a target for the Kinesis stream.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kinesisParameters(KinesisParameters kinesisParameters);

        /**
         * <p>
         * The parameters required to set up a target for the Kinesis stream.
         * </p>
         * This is a convenience that creates an instance of the {@link KinesisParameters.Builder} avoiding the need to
         * create one manually via {@link KinesisParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link KinesisParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #kinesisParameters(KinesisParameters)}.
         * 
         * @param kinesisParameters
         *        a consumer that will call methods on {@link KinesisParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #kinesisParameters(KinesisParameters)
         */
        default Builder kinesisParameters(Consumer<KinesisParameters.Builder> kinesisParameters) {
            return kinesisParameters(KinesisParameters.builder().applyMutation(kinesisParameters).build());
        }

        /**
         * <p>
         * The parameters required to set up a target for the Step Functions state machine.
         * </p>
         * 
         * @param stepFunctionsParameters
         *        The parameters required to set up a target for the Step Functions state machine.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stepFunctionsParameters(StepFunctionsParameters stepFunctionsParameters);

        /**
         * <p>
         * The parameters required to set up a target for the Step Functions state machine.
         * </p>
         * This is a convenience that creates an instance of the {@link StepFunctionsParameters.Builder} avoiding the
         * need to create one manually via {@link StepFunctionsParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link StepFunctionsParameters.Builder#build()} is called immediately
         * and its result is passed to {@link #stepFunctionsParameters(StepFunctionsParameters)}.
         * 
         * @param stepFunctionsParameters
         *        a consumer that will call methods on {@link StepFunctionsParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #stepFunctionsParameters(StepFunctionsParameters)
         */
        default Builder stepFunctionsParameters(Consumer<StepFunctionsParameters.Builder> stepFunctionsParameters) {
            return stepFunctionsParameters(StepFunctionsParameters.builder().applyMutation(stepFunctionsParameters).build());
        }

        /**
         * <p>
         * The parameters required to set up a target for the HTTP endpoint.
         * </p>
         * 
         * @param httpParameters
         *        The parameters required to set up a target for the HTTP endpoint.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder httpParameters(HttpParameters httpParameters);

        /**
         * <p>
         * The parameters required to set up a target for the HTTP endpoint.
         * </p>
         * This is a convenience that creates an instance of the {@link HttpParameters.Builder} avoiding the need to
         * create one manually via {@link HttpParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link HttpParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #httpParameters(HttpParameters)}.
         * 
         * @param httpParameters
         *        a consumer that will call methods on {@link HttpParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #httpParameters(HttpParameters)
         */
        default Builder httpParameters(Consumer<HttpParameters.Builder> httpParameters) {
            return httpParameters(HttpParameters.builder().applyMutation(httpParameters).build());
        }

        /**
         * <p>
         * The parameters required to set up a target for universal targets.
         * </p>
         * 
         * @param universalTargetParameters
         *        The parameters required to set up a target for universal targets.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder universalTargetParameters(UniversalTargetParameters universalTargetParameters);

        /**
         * <p>
         * The parameters required to set up a target for universal targets.
         * </p>
         * This is a convenience that creates an instance of the {@link UniversalTargetParameters.Builder} avoiding the
         * need to create one manually via {@link UniversalTargetParameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link UniversalTargetParameters.Builder#build()} is called immediately
         * and its result is passed to {@link #universalTargetParameters(UniversalTargetParameters)}.
         * 
         * @param universalTargetParameters
         *        a consumer that will call methods on {@link UniversalTargetParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #universalTargetParameters(UniversalTargetParameters)
         */
        default Builder universalTargetParameters(Consumer<UniversalTargetParameters.Builder> universalTargetParameters) {
            return universalTargetParameters(UniversalTargetParameters.builder().applyMutation(universalTargetParameters).build());
        }

        /**
         * <p>
         * The parameters required to set up a target for another EventBridge event bus.
         * </p>
         * 
         * @param eventBusV2Parameters
         *        The parameters required to set up a target for another EventBridge event bus.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eventBusV2Parameters(EventBusV2Parameters eventBusV2Parameters);

        /**
         * <p>
         * The parameters required to set up a target for another EventBridge event bus.
         * </p>
         * This is a convenience that creates an instance of the {@link EventBusV2Parameters.Builder} avoiding the need
         * to create one manually via {@link EventBusV2Parameters#builder()}.
         *
         * When the {@link Consumer} completes, {@link EventBusV2Parameters.Builder#build()} is called immediately and
         * its result is passed to {@link #eventBusV2Parameters(EventBusV2Parameters)}.
         * 
         * @param eventBusV2Parameters
         *        a consumer that will call methods on {@link EventBusV2Parameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #eventBusV2Parameters(EventBusV2Parameters)
         */
        default Builder eventBusV2Parameters(Consumer<EventBusV2Parameters.Builder> eventBusV2Parameters) {
            return eventBusV2Parameters(EventBusV2Parameters.builder().applyMutation(eventBusV2Parameters).build());
        }
    }

    /**
     * The only Builder implementation. The same instance is the target object for the setter
     * lambdas in the field descriptors, which is why its sdkFields() returns the model's list.
     */
    static final class BuilderImpl implements Builder {
        private String roleArn;

        private LambdaParameters lambdaParameters;

        private SqsParameters sqsParameters;

        private SnsParameters snsParameters;

        private KinesisParameters kinesisParameters;

        private StepFunctionsParameters stepFunctionsParameters;

        private HttpParameters httpParameters;

        private UniversalTargetParameters universalTargetParameters;

        private EventBusV2Parameters eventBusV2Parameters;

        /**
         * Every member starts as null. Building without calling any setter gives an object whose
         * accessors all return null.
         */
        private BuilderImpl() {
        }

        /**
         * The copy goes through the fluent setters, so the new builder starts with the same
         * references as the model. The model and the builder share those nested parameter objects
         * but not their own fields. Setting a member on the builder later does not alter the
         * model.
         */
        private BuilderImpl(UpdateInvokeConfiguration model) {
            roleArn(model.roleArn);
            lambdaParameters(model.lambdaParameters);
            sqsParameters(model.sqsParameters);
            snsParameters(model.snsParameters);
            kinesisParameters(model.kinesisParameters);
            stepFunctionsParameters(model.stepFunctionsParameters);
            httpParameters(model.httpParameters);
            universalTargetParameters(model.universalTargetParameters);
            // The last member copied. Any new member must also be added here, or toBuilder would
            // silently drop it.
            eventBusV2Parameters(model.eventBusV2Parameters);
        }

        /**
         * Bean-style getter. It returns the stored string directly, including null when unset.
         */
        public final String getRoleArn() {
            return roleArn;
        }

        /**
         * Bean-style counterpart of roleArn(String). It stores the same field but returns void, so
         * it cannot be chained.
         */
        public final void setRoleArn(String roleArn) {
            this.roleArn = roleArn;
        }

        @Override
        public final Builder roleArn(String roleArn) {
            this.roleArn = roleArn;
            return this;
        }

        /**
         * Returns a fresh builder made from the stored value, not a live view. Changes made to the
         * returned builder do not reach this builder unless the result is passed back through
         * setLambdaParameters. When no value is stored, the result is null rather than an empty
         * builder.
         */
        public final LambdaParameters.Builder getLambdaParameters() {
            return lambdaParameters != null ? lambdaParameters.toBuilder() : null;
        }

        /**
         * This bean-style setter takes the concrete BuilderImpl and builds it immediately, storing
         * the immutable result. Passing null clears the member. The getter/setter pairs below
         * follow the same rules for each parameter type.
         */
        public final void setLambdaParameters(LambdaParameters.BuilderImpl lambdaParameters) {
            this.lambdaParameters = lambdaParameters != null ? lambdaParameters.build() : null;
        }

        /**
         * Stores the given reference as is. Null clears the member, and no copy is made.
         */
        @Override
        public final Builder lambdaParameters(LambdaParameters lambdaParameters) {
            this.lambdaParameters = lambdaParameters;
            return this;
        }

        public final SqsParameters.Builder getSqsParameters() {
            return sqsParameters != null ? sqsParameters.toBuilder() : null;
        }

        public final void setSqsParameters(SqsParameters.BuilderImpl sqsParameters) {
            this.sqsParameters = sqsParameters != null ? sqsParameters.build() : null;
        }

        @Override
        public final Builder sqsParameters(SqsParameters sqsParameters) {
            this.sqsParameters = sqsParameters;
            return this;
        }

        public final SnsParameters.Builder getSnsParameters() {
            return snsParameters != null ? snsParameters.toBuilder() : null;
        }

        public final void setSnsParameters(SnsParameters.BuilderImpl snsParameters) {
            this.snsParameters = snsParameters != null ? snsParameters.build() : null;
        }

        @Override
        public final Builder snsParameters(SnsParameters snsParameters) {
            this.snsParameters = snsParameters;
            return this;
        }

        public final KinesisParameters.Builder getKinesisParameters() {
            return kinesisParameters != null ? kinesisParameters.toBuilder() : null;
        }

        public final void setKinesisParameters(KinesisParameters.BuilderImpl kinesisParameters) {
            this.kinesisParameters = kinesisParameters != null ? kinesisParameters.build() : null;
        }

        @Override
        public final Builder kinesisParameters(KinesisParameters kinesisParameters) {
            this.kinesisParameters = kinesisParameters;
            return this;
        }

        public final StepFunctionsParameters.Builder getStepFunctionsParameters() {
            return stepFunctionsParameters != null ? stepFunctionsParameters.toBuilder() : null;
        }

        public final void setStepFunctionsParameters(StepFunctionsParameters.BuilderImpl stepFunctionsParameters) {
            this.stepFunctionsParameters = stepFunctionsParameters != null ? stepFunctionsParameters.build() : null;
        }

        @Override
        public final Builder stepFunctionsParameters(StepFunctionsParameters stepFunctionsParameters) {
            this.stepFunctionsParameters = stepFunctionsParameters;
            return this;
        }

        public final HttpParameters.Builder getHttpParameters() {
            return httpParameters != null ? httpParameters.toBuilder() : null;
        }

        public final void setHttpParameters(HttpParameters.BuilderImpl httpParameters) {
            this.httpParameters = httpParameters != null ? httpParameters.build() : null;
        }

        @Override
        public final Builder httpParameters(HttpParameters httpParameters) {
            this.httpParameters = httpParameters;
            return this;
        }

        public final UniversalTargetParameters.Builder getUniversalTargetParameters() {
            return universalTargetParameters != null ? universalTargetParameters.toBuilder() : null;
        }

        public final void setUniversalTargetParameters(UniversalTargetParameters.BuilderImpl universalTargetParameters) {
            this.universalTargetParameters = universalTargetParameters != null ? universalTargetParameters.build() : null;
        }

        @Override
        public final Builder universalTargetParameters(UniversalTargetParameters universalTargetParameters) {
            this.universalTargetParameters = universalTargetParameters;
            return this;
        }

        /**
         * A null return means the member is unset; a non-null return is a separate builder, not a
         * view of the stored value.
         */
        public final EventBusV2Parameters.Builder getEventBusV2Parameters() {
            return eventBusV2Parameters != null ? eventBusV2Parameters.toBuilder() : null;
        }

        public final void setEventBusV2Parameters(EventBusV2Parameters.BuilderImpl eventBusV2Parameters) {
            this.eventBusV2Parameters = eventBusV2Parameters != null ? eventBusV2Parameters.build() : null;
        }

        @Override
        public final Builder eventBusV2Parameters(EventBusV2Parameters eventBusV2Parameters) {
            this.eventBusV2Parameters = eventBusV2Parameters;
            return this;
        }

        @Override
        public UpdateInvokeConfiguration build() {
            // Each call creates a new instance from the builder's current state. The builder stays
            // usable afterwards, so it can be modified and built again to produce a different
            // object.
            return new UpdateInvokeConfiguration(this);
        }

        /**
         * Shares the model's field list, so generic code can fill this builder through the same
         * descriptors it uses to read the model.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        /**
         * Same shared name-to-field map as the model; lookups use wire member names.
         */
        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
