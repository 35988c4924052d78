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
 * The invoke configuration for an individual target type. This object contains
 * information that is specific to a particular target type.
 * </p>
 * <p>
 * This object is the container for all potential parameter sets for a target.
 * It can hold parameters for Lambda, SQS, SNS, Kinesis, Step Functions, and other
 * target types.
 * </p>
 */
public final class InvokeConfiguration implements SdkPojo, Serializable,
                                                  ToCopyableBuilder<InvokeConfiguration.Builder, InvokeConfiguration> {
    private static final SdkField<String> ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("RoleArn").getter(getter(InvokeConfiguration::roleArn)).setter(setter(Builder::roleArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RoleArn").build()).build();

    private static final SdkField<LambdaParameters> LAMBDA_PARAMETERS_FIELD = SdkField
            .<LambdaParameters> builder(MarshallingType.SDK_POJO).memberName("LambdaParameters")
            .getter(getter(InvokeConfiguration::lambdaParameters)).setter(setter(Builder::lambdaParameters))
            .constructor(LambdaParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LambdaParameters").build()).build();

    private static final SdkField<SqsParameters> SQS_PARAMETERS_FIELD = SdkField
            .<SqsParameters> builder(MarshallingType.SDK_POJO).memberName("SqsParameters")
            .getter(getter(InvokeConfiguration::sqsParameters)).setter(setter(Builder::sqsParameters))
            .constructor(SqsParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SqsParameters").build()).build();

    private static final SdkField<SnsParameters> SNS_PARAMETERS_FIELD = SdkField
            .<SnsParameters> builder(MarshallingType.SDK_POJO).memberName("SnsParameters")
            .getter(getter(InvokeConfiguration::snsParameters)).setter(setter(Builder::snsParameters))
            .constructor(SnsParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SnsParameters").build()).build();

    private static final SdkField<KinesisParameters> KINESIS_PARAMETERS_FIELD = SdkField
            .<KinesisParameters> builder(MarshallingType.SDK_POJO).memberName("KinesisParameters")
            .getter(getter(InvokeConfiguration::kinesisParameters)).setter(setter(Builder::kinesisParameters))
            .constructor(KinesisParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("KinesisParameters").build())
            .build();

    private static final SdkField<StepFunctionsParameters> STEP_FUNCTIONS_PARAMETERS_FIELD = SdkField
            .<StepFunctionsParameters> builder(MarshallingType.SDK_POJO).memberName("StepFunctionsParameters")
            .getter(getter(InvokeConfiguration::stepFunctionsParameters)).setter(setter(Builder::stepFunctionsParameters))
            .constructor(StepFunctionsParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StepFunctionsParameters").build())
            .build();

    private static final SdkField<HttpParameters> HTTP_PARAMETERS_FIELD = SdkField
            .<HttpParameters> builder(MarshallingType.SDK_POJO).memberName("HttpParameters")
            .getter(getter(InvokeConfiguration::httpParameters)).setter(setter(Builder::httpParameters))
            .constructor(HttpParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("HttpParameters").build()).build();

    private static final SdkField<UniversalTargetParameters> UNIVERSAL_TARGET_PARAMETERS_FIELD = SdkField
            .<UniversalTargetParameters> builder(MarshallingType.SDK_POJO).memberName("UniversalTargetParameters")
            .getter(getter(InvokeConfiguration::universalTargetParameters))
            .setter(setter(Builder::universalTargetParameters)).constructor(UniversalTargetParameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("UniversalTargetParameters").build())
            .build();

    private static final SdkField<EventBusV2Parameters> EVENT_BUS_V2_PARAMETERS_FIELD = SdkField
            .<EventBusV2Parameters> builder(MarshallingType.SDK_POJO).memberName("EventBusV2Parameters")
            .getter(getter(InvokeConfiguration::eventBusV2Parameters)).setter(setter(Builder::eventBusV2Parameters))
            .constructor(EventBusV2Parameters::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EventBusV2Parameters").build())
            .build();

    private static final SdkField<String> TARGET_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("TargetArn").getter(getter(InvokeConfiguration::targetArn)).setter(setter(Builder::targetArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TargetArn").build()).build();

    /**
     * Field order here fixes the order in which marshallers and sdkFields() consumers visit
     * members; it lists all ten members, so a new member must be added here, to SDK_NAME_TO_FIELD,
     * to the constructor, to equals, hashCode, toString, getValueForField and to both BuilderImpl
     * constructors, or it will be silently dropped from one of those paths.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ROLE_ARN_FIELD,
            LAMBDA_PARAMETERS_FIELD, SQS_PARAMETERS_FIELD, SNS_PARAMETERS_FIELD, KINESIS_PARAMETERS_FIELD,
            STEP_FUNCTIONS_PARAMETERS_FIELD, HTTP_PARAMETERS_FIELD, UNIVERSAL_TARGET_PARAMETERS_FIELD,
            EVENT_BUS_V2_PARAMETERS_FIELD, TARGET_ARN_FIELD));

    /**
     * Must stay declared after every *_FIELD constant: static initializers run in textual order,
     * so moving this line above them would fill the map with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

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

    private final String targetArn;

    /**
     * Copies references only; the nested parameter objects are shared with the builder rather than
     * duplicated, and every member may be null since nothing here validates presence or that only
     * one target type is set.
     */
    private InvokeConfiguration(BuilderImpl builder) {
        this.roleArn = builder.roleArn;
        this.lambdaParameters = builder.lambdaParameters;
        this.sqsParameters = builder.sqsParameters;
        this.snsParameters = builder.snsParameters;
        this.kinesisParameters = builder.kinesisParameters;
        this.stepFunctionsParameters = builder.stepFunctionsParameters;
        this.httpParameters = builder.httpParameters;
        this.universalTargetParameters = builder.universalTargetParameters;
        this.eventBusV2Parameters = builder.eventBusV2Parameters;
        this.targetArn = builder.targetArn;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the IAM role to use for this target.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the IAM role to use for this target.
     */
    public final String roleArn() {
        return roleArn;
    }

    /**
     * <p>
     * Parameters used when the target is an AWS Lambda function.
     * </p>
     *
     * @return Parameters used when the target is an AWS Lambda function.
     */
    public final LambdaParameters lambdaParameters() {
        return lambdaParameters;
    }

    /**
     * <p>Returns the value of the SqsParameters property for this object.</p>
     * 
     * @return The value of the SqsParameters property for this object.
     */
    public final SqsParameters sqsParameters() {
        return sqsParameters;
    }

    /**
     * <p>
     * Parameters used when the target is an Amazon SNS topic.
     * </p>
     *
     * @return Parameters used when the target is an Amazon SNS topic.
     */
    public final SnsParameters snsParameters() {
        return snsParameters;
    }

    /**
     * <p>Returns the value of the KinesisParameters property for this object.</p>
     * 
     * @return The value of the KinesisParameters property for this object.
     */
    public final KinesisParameters kinesisParameters() {
        return kinesisParameters;
    }

    /**
     * <p>
     * Parameters used when the target is a Step Functions state machine.
     * </p>
     *
     * @return Parameters used when the target is a Step Functions state
     *         machine.
     */
    public final StepFunctionsParameters stepFunctionsParameters() {
        return stepFunctionsParameters;
    }

    /**
     * <p>
     * Contains the HTTP parameters to use when the target is an HTTP endpoint.
     * </p>
     *
     * @return Contains the HTTP parameters to use when the target is an HTTP
     *         endpoint.
     */
    public final HttpParameters httpParameters() {
        return httpParameters;
    }

    /**
     * <p>
     * Parameters for a universal target
     * </p>
     *
     * @return Parameters for a universal target
     */
    public final UniversalTargetParameters universalTargetParameters() {
        return universalTargetParameters;
    }

    /**
     * <p>
     * Parameters specific to an EventBridge event bus target
     * </p>
     *
     * @return Parameters specific to an EventBridge event bus target
     */
    public final EventBusV2Parameters eventBusV2Parameters() {
        return eventBusV2Parameters;
    }

    /**
     * <p>The ARN of the target to invoke</p>
     * 
     * @return The ARN of the target to invoke
     */
    public final String targetArn() {
        return targetArn;
    }

    /**
     * Returns a fresh builder seeded with this object's values, so changes to the builder never
     * affect this instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class so serializers can instantiate it and use its bean-style
     * get/set methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over all ten members in declaration order; a null member
        // contributes 0 via Objects.hashCode. For example, with only roleArn set to a value
        // hashing to h, the result is 1*31^10 + h*31^9 under int overflow, which is harmless.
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
        hashCode = 31 * hashCode + Objects.hashCode(targetArn());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Checks identity first, then null and type; instanceof already rejects null, so the separate
     * null check only returns early.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof cannot admit a subclass with extra state and symmetry
        // holds.
        if (!(obj instanceof InvokeConfiguration)) {
            return false;
        }
        InvokeConfiguration other = (InvokeConfiguration) obj;
        // Field-by-field comparison through Objects.equals, so two null members count as equal;
        // this must cover exactly the same members as hashCode to keep the equals/hashCode
        // contract.
        return Objects.equals(roleArn(), other.roleArn()) && Objects.equals(lambdaParameters(), other.lambdaParameters())
                && Objects.equals(sqsParameters(), other.sqsParameters())
                && Objects.equals(snsParameters(), other.snsParameters())
                && Objects.equals(kinesisParameters(), other.kinesisParameters())
                && Objects.equals(stepFunctionsParameters(), other.stepFunctionsParameters())
                && Objects.equals(httpParameters(), other.httpParameters())
                && Objects.equals(universalTargetParameters(), other.universalTargetParameters())
                && Objects.equals(eventBusV2Parameters(), other.eventBusV2Parameters())
                && Objects.equals(targetArn(), other.targetArn());
    }

    /**
     * Returns a string representation of this object. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Both ARN strings are printed as-is, while every parameter object is replaced by a fixed
        // placeholder whenever it is set; null members print as null so a reader can still tell
        // which target type is configured without seeing its contents.
        return ToString.builder("InvokeConfiguration").add("RoleArn", roleArn())
                .add("LambdaParameters", lambdaParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("SqsParameters", sqsParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("SnsParameters", snsParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("KinesisParameters", kinesisParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("StepFunctionsParameters", stepFunctionsParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("HttpParameters", httpParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("UniversalTargetParameters", universalTargetParameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("EventBusV2Parameters", eventBusV2Parameters() == null ? null : "*** Sensitive Data Redacted ***")
                .add("TargetArn", targetArn()).build();
    }

    /**
     * Looks up a member by its wire name. An unknown name yields an empty Optional rather than an
     * error, and so does a known member that is unset. Passing a clazz that does not match the
     * member's type throws ClassCastException from clazz.cast when the member is non-null.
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
        case "TargetArn":
            return Optional.ofNullable(clazz.cast(targetArn()));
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
     * Keys are the wire member names, matching each field's memberName and locationName; a key
     * that differs from the field's memberName would make name lookups disagree with sdkFields().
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
        map.put("TargetArn", TARGET_ARN_FIELD);

        // Wrapped unmodifiable because the same map instance is handed out by both the model and
        // every builder; a caller mutating it would change lookups for all instances.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; the cast fails with
     * ClassCastException if the field is applied to any object other than an InvokeConfiguration.
     */
    private static <T> Function<Object, T> getter(Function<InvokeConfiguration, T> g) {
        return obj -> g.apply((InvokeConfiguration) obj);
    }

    /**
     * Same adaptation for the builder side; the target object must be a Builder or the cast
     * throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, InvokeConfiguration> {
        /**
         * <p>
         * The Amazon Resource Name (ARN) of the IAM role to use for this target.
         * </p>
         * 
         * @param roleArn
         *        The Amazon Resource Name (ARN) of the IAM role to use for this target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleArn(String roleArn);

        /**
         * <p>
         * Parameters used when the target is an AWS Lambda function.
         * </p>
         *
         * @param lambdaParameters
         *        Parameters used when the target is an AWS Lambda function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lambdaParameters(LambdaParameters lambdaParameters);

        /**
         * Sets the value of the {@link LambdaParameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link LambdaParameters.Builder} avoiding the
         * need
         * to create one manually via {@link LambdaParameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link LambdaParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #lambdaParameters(LambdaParameters)}.
         * </p>
         * 
         * @param lambdaParameters
         *        a consumer that will call methods on {@link LambdaParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #lambdaParameters(LambdaParameters)
         */
        default Builder lambdaParameters(Consumer<LambdaParameters.Builder> lambdaParameters) {
            // Builds the nested object as soon as the consumer returns, so later changes to that
            // nested builder have no effect on this one.
            return lambdaParameters(LambdaParameters.builder().applyMutation(lambdaParameters).build());
        }

        /**
         * <p>Sets the value of the SqsParameters property for this object.</p>
         * 
         * @param sqsParameters
         *        The new value for the SqsParameters property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sqsParameters(SqsParameters sqsParameters);

        /**
         * Sets the value of the {@link SqsParameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link SqsParameters.Builder} avoiding the need
         * to create one manually via {@link SqsParameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SqsParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #sqsParameters(SqsParameters)}.
         * </p>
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
         * Parameters used when the target is an Amazon SNS topic.
         * </p>
         *
         * @param snsParameters
         *        Parameters used when the target is an Amazon SNS topic.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder snsParameters(SnsParameters snsParameters);

        /**
         * Sets the value of the {@link SnsParameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link SnsParameters.Builder} avoiding the need
         * to create one manually via {@link SnsParameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SnsParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #snsParameters(SnsParameters)}.
         * </p>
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
         * <p>Sets the value of the KinesisParameters property for this object.</p>
         * 
         * @param kinesisParameters
         *        The new value for the KinesisParameters property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kinesisParameters(KinesisParameters kinesisParameters);

        /**
         * Sets the value of the {@link KinesisParameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link KinesisParameters.Builder} avoiding the
         * need
         * to create one manually via {@link KinesisParameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link KinesisParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #kinesisParameters(KinesisParameters)}.
         * </p>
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
         * Parameters used when the target is a Step Functions state machine.
         * </p>
         *
         * @param stepFunctionsParameters
         *        Parameters used when the target is a Step Functions state
         *        machine.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stepFunctionsParameters(StepFunctionsParameters stepFunctionsParameters);

        /**
         * Sets the value of the {@link StepFunctionsParameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link StepFunctionsParameters.Builder} avoiding
         * the
         * need to create one manually via {@link StepFunctionsParameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link StepFunctionsParameters.Builder#build()} is called immediately
         * and its
         * result is passed to {@link #stepFunctionsParameters(StepFunctionsParameters)}.
         * </p>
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
         * Contains the HTTP parameters to use when the target is an HTTP endpoint.
         * </p>
         *
         * @param httpParameters
         *        Contains the HTTP parameters to use when the target is an HTTP
         *        endpoint.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder httpParameters(HttpParameters httpParameters);

        /**
         * Sets the value of the {@link HttpParameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link HttpParameters.Builder} avoiding the need
         * to create one manually via {@link HttpParameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link HttpParameters.Builder#build()} is called immediately and its
         * result is passed to {@link #httpParameters(HttpParameters)}.
         * </p>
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
         * Parameters for a universal target
         * </p>
         *
         * @param universalTargetParameters
         *        Parameters for a universal target
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder universalTargetParameters(UniversalTargetParameters universalTargetParameters);

        /**
         * Sets the value of the {@link UniversalTargetParameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link UniversalTargetParameters.Builder}
         * avoiding the need
         * to create one manually via {@link UniversalTargetParameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link UniversalTargetParameters.Builder#build()} is called immediately
         * and its
         * result is passed to {@link #universalTargetParameters(UniversalTargetParameters)}.
         * </p>
         * 
         * @param universalTargetParameters
         *        a consumer that will call methods on {@link UniversalTargetParameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #universalTargetParameters(UniversalTargetParameters)
         */
        default Builder universalTargetParameters(Consumer<UniversalTargetParameters.Builder> universalTargetParameters) {
            return universalTargetParameters(UniversalTargetParameters.builder().applyMutation(universalTargetParameters)
                    .build());
        }

        /**
         * <p>
         * Parameters specific to an EventBridge event bus target
         * </p>
         *
         * @param eventBusV2Parameters
         *        Parameters specific to an EventBridge event bus target
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eventBusV2Parameters(EventBusV2Parameters eventBusV2Parameters);

        /**
         * Sets the value of the {@link EventBusV2Parameters.Builder} property for this object.
         * This is a convenience method that creates an instance of the {@link EventBusV2Parameters.Builder} avoiding the
         * need
         * to create one manually via {@link EventBusV2Parameters#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link EventBusV2Parameters.Builder#build()} is called immediately and
         * its
         * result is passed to {@link #eventBusV2Parameters(EventBusV2Parameters)}.
         * </p>
         * 
         * @param eventBusV2Parameters
         *        a consumer that will call methods on {@link EventBusV2Parameters.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #eventBusV2Parameters(EventBusV2Parameters)
         */
        default Builder eventBusV2Parameters(Consumer<EventBusV2Parameters.Builder> eventBusV2Parameters) {
            return eventBusV2Parameters(EventBusV2Parameters.builder().applyMutation(eventBusV2Parameters).build());
        }

        /**
         * <p>The ARN of the target to invoke</p>
         * 
         * @param targetArn
         *        The ARN of the target to invoke
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder targetArn(String targetArn);
    }

    /**
     * Holds mutable state with no synchronization, matching the NotThreadSafe marking on Builder;
     * each build() call creates a new immutable model from the current values, so one builder can
     * produce several instances.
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

        private String targetArn;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so that copying follows the same assignment path as user
         * code.
         */
        private BuilderImpl(InvokeConfiguration model) {
            roleArn(model.roleArn);
            lambdaParameters(model.lambdaParameters);
            sqsParameters(model.sqsParameters);
            snsParameters(model.snsParameters);
            kinesisParameters(model.kinesisParameters);
            stepFunctionsParameters(model.stepFunctionsParameters);
            httpParameters(model.httpParameters);
            universalTargetParameters(model.universalTargetParameters);
            eventBusV2Parameters(model.eventBusV2Parameters);
            targetArn(model.targetArn);
        }

        public final String getRoleArn() {
            return roleArn;
        }

        public final void setRoleArn(String roleArn) {
            this.roleArn = roleArn;
        }

        @Override
        public final Builder roleArn(String roleArn) {
            this.roleArn = roleArn;
            return this;
        }

        /**
         * Bean-style getter returning a new builder each call, so edits to the returned builder
         * are not stored back here; null stays null. The same pattern applies to every nested
         * parameters getter below.
         */
        public final LambdaParameters.Builder getLambdaParameters() {
            return lambdaParameters != null ? lambdaParameters.toBuilder() : null;
        }

        /**
         * Bean-style setter that accepts the concrete builder type and builds it immediately,
         * storing the finished model; a null argument clears the member. The other nested setters
         * follow the same rule.
         */
        public final void setLambdaParameters(LambdaParameters.BuilderImpl lambdaParameters) {
            this.lambdaParameters = lambdaParameters != null ? lambdaParameters.build() : null;
        }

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

        public final String getTargetArn() {
            return targetArn;
        }

        public final void setTargetArn(String targetArn) {
            this.targetArn = targetArn;
        }

        @Override
        public final Builder targetArn(String targetArn) {
            this.targetArn = targetArn;
            return this;
        }

        @Override
        public InvokeConfiguration build() {
            // No checks happen here; every member may be missing when the model is built.
            return new InvokeConfiguration(this);
        }

        /**
         * The builder shares the model's field list so marshallers can fill it with the same
         * SdkField setters.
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
