package software.amazon.awssdk.services.bedrockagentcore.model;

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
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
 * <p>
 * A summary of a batch evaluation job, providing key information about a batch
 * evaluation.
 * </p>
 */
public final class BatchEvaluationSummary implements SdkPojo, Serializable, ToCopyableBuilder<BatchEvaluationSummary.Builder, BatchEvaluationSummary> {
    private static final SdkField<String> BATCH_EVALUATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("batchEvaluationId")
            .getter(getter(BatchEvaluationSummary::batchEvaluationId))
            .setter(setter(Builder::batchEvaluationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("batchEvaluationId").build()).build();

    private static final SdkField<String> BATCH_EVALUATION_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("batchEvaluationArn")
            .getter(getter(BatchEvaluationSummary::batchEvaluationArn))
            .setter(setter(Builder::batchEvaluationArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("batchEvaluationArn").build())
            .build();

    private static final SdkField<String> BATCH_EVALUATION_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("batchEvaluationName")
            .getter(getter(BatchEvaluationSummary::batchEvaluationName))
            .setter(setter(Builder::batchEvaluationName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("batchEvaluationName").build())
            .build();

    /**
     * The getter is statusAsString rather than status(). A value this SDK does not recognise is
     * therefore written back exactly as it was received, instead of as the unknown-version
     * placeholder.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(BatchEvaluationSummary::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * Timestamps are read and written as ISO 8601 text. updatedAt below uses the same format, and
     * changing one without the other would make the two fields disagree.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(BatchEvaluationSummary::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(BatchEvaluationSummary::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    /**
     * Each element is read from the payload as a nested object created through Evaluator::builder,
     * with the element location name "member".
     */
    private static final SdkField<List<Evaluator>> EVALUATORS_FIELD = SdkField
            .<List<Evaluator>> builder(MarshallingType.LIST)
            .memberName("evaluators")
            .getter(getter(BatchEvaluationSummary::evaluators))
            .setter(setter(Builder::evaluators))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evaluators").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Evaluator> builder(MarshallingType.SDK_POJO).constructor(Evaluator::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build())
            .build();

    /**
     * Same list layout as evaluators, with elements created through Insight::builder.
     */
    private static final SdkField<List<Insight>> INSIGHTS_FIELD = SdkField
            .<List<Insight>> builder(MarshallingType.LIST)
            .memberName("insights")
            .getter(getter(BatchEvaluationSummary::insights))
            .setter(setter(Builder::insights))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("insights").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Insight> builder(MarshallingType.SDK_POJO).constructor(Insight::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build())
            .build();

    /**
     * A nested object, created through EvaluationJobResults::builder when it is read from the
     * payload.
     */
    private static final SdkField<EvaluationJobResults> EVALUATION_RESULTS_FIELD = SdkField
            .<EvaluationJobResults> builder(MarshallingType.SDK_POJO)
            .memberName("evaluationResults")
            .getter(getter(BatchEvaluationSummary::evaluationResults))
            .setter(setter(Builder::evaluationResults))
            .constructor(EvaluationJobResults::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evaluationResults").build())
            .build();

    /**
     * Elements are plain strings, so the member field needs no constructor, unlike the evaluator
     * and insight lists.
     */
    private static final SdkField<List<String>> ERROR_DETAILS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("errorDetails")
            .getter(getter(BatchEvaluationSummary::errorDetails))
            .setter(setter(Builder::errorDetails))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("errorDetails").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build())
            .build();

    private static final SdkField<String> KMS_KEY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("kmsKeyArn").getter(getter(BatchEvaluationSummary::kmsKeyArn)).setter(setter(Builder::kmsKeyArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyArn").build()).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(BatchEvaluationSummary::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * sdkFields() exposes this order, and both the model and the builder return this same list.
     * SDK_NAME_TO_FIELD has to name the same twelve members, keyed by memberName.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(BATCH_EVALUATION_ID_FIELD, BATCH_EVALUATION_ARN_FIELD, BATCH_EVALUATION_NAME_FIELD,
                    STATUS_FIELD, CREATED_AT_FIELD, DESCRIPTION_FIELD, EVALUATORS_FIELD, INSIGHTS_FIELD,
                    EVALUATION_RESULTS_FIELD, ERROR_DETAILS_FIELD, KMS_KEY_ARN_FIELD, UPDATED_AT_FIELD));

    /**
     * This must stay below every field constant. Static initializers run in textual order, and
     * moving this line above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * A fixed serial version. Changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String batchEvaluationId;

    private final String batchEvaluationArn;

    private final String batchEvaluationName;

    private final String status;

    private final Instant createdAt;

    private final String description;

    private final List<Evaluator> evaluators;

    private final List<Insight> insights;

    private final EvaluationJobResults evaluationResults;

    private final List<String> errorDetails;

    private final String kmsKeyArn;

    private final Instant updatedAt;

    private BatchEvaluationSummary(BuilderImpl builder) {
        // Fields are taken exactly as the builder holds them, with no checks. Any field may be
        // null, including identifiers and status.
        this.batchEvaluationId = builder.batchEvaluationId;
        this.batchEvaluationArn = builder.batchEvaluationArn;
        this.batchEvaluationName = builder.batchEvaluationName;
        this.status = builder.status;
        this.createdAt = builder.createdAt;
        this.description = builder.description;
        // The model keeps the list the builder holds at build time. Later setter calls on the
        // builder reassign the builder's own field and leave this reference as it was.
        this.evaluators = builder.evaluators;
        this.insights = builder.insights;
        this.evaluationResults = builder.evaluationResults;
        this.errorDetails = builder.errorDetails;
        this.kmsKeyArn = builder.kmsKeyArn;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The unique identifier of the batch evaluation.
     * </p>
     * 
     * @return The unique identifier of the batch evaluation.
     */
    public final String batchEvaluationId() {
        return batchEvaluationId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the batch evaluation.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the batch evaluation.
     */
    public final String batchEvaluationArn() {
        return batchEvaluationArn;
    }

    /**
     * <p>
     * The name of the batch evaluation.
     * </p>
     * 
     * @return The name of the batch evaluation.
     */
    public final String batchEvaluationName() {
        return batchEvaluationName;
    }

    /**
     * <p>
     * The current status of the batch evaluation.
     * </p>
     * <ul>
     * <li>
     * <p>
     * <code>PENDING</code> - The batch evaluation job is waiting to be processed
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>COMPLETED</code> - The batch evaluation job has completed successfully
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>FAILED</code> - The batch evaluation job has failed
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>STOPPED</code> - The batch evaluation job has been stopped
     * </p>
     * </li>
     * </ul>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BatchEvaluationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the batch evaluation.</p>
     *         <ul>
     *         <li>
     *         <p>
     *         <code>PENDING</code> - The batch evaluation job is waiting to be processed
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>COMPLETED</code> - The batch evaluation job has completed successfully
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>FAILED</code> - The batch evaluation job has failed
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>STOPPED</code> - The batch evaluation job has been stopped
     *         </p>
     *         </li>
     * @see BatchEvaluationStatus
     */
    public final BatchEvaluationStatus status() {
        // The conversion runs on every call instead of being stored. The raw string remains the
        // single value that equals, hashCode, toString and marshalling use.
        return BatchEvaluationStatus.fromValue(status);
    }

    /**
     * <p>
     * The current status of the batch evaluation.
     * </p>
     * <ul>
     * <li>
     * <p>
     * <code>PENDING</code> - The batch evaluation job is waiting to be processed
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>COMPLETED</code> - The batch evaluation job has completed successfully
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>FAILED</code> - The batch evaluation job has failed
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>STOPPED</code> - The batch evaluation job has been stopped
     * </p>
     * </li>
     * </ul>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link BatchEvaluationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The current status of the batch evaluation.</p>
     *         <ul>
     *         <li>
     *         <p>
     *         <code>PENDING</code> - The batch evaluation job is waiting to be processed
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>COMPLETED</code> - The batch evaluation job has completed successfully
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>FAILED</code> - The batch evaluation job has failed
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>STOPPED</code> - The batch evaluation job has been stopped
     *         </p>
     *         </li>
     * @see BatchEvaluationStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The timestamp when the batch evaluation was created.
     * </p>
     * 
     * @return The timestamp when the batch evaluation was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The description of the batch evaluation.
     * </p>
     * 
     * @return The description of the batch evaluation.
     */
    public final String description() {
        return description;
    }

    /**
     * For responses, this returns true if the service returned a value for the Evaluators property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasEvaluators() {
        // An unset list holds the shared auto-construct sentinel rather than null, so this test
        // separates a list that was never set (or was absent from the response) from one that was
        // set explicitly. An explicitly set empty list still gives true.
        return evaluators != null && !(evaluators instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of evaluators used in the batch evaluation.
     * </p>
     * <p>
     * The evaluators' input and output instructions can reference predefined input and output placeholders. Available
     * input placeholders include:
     * </p>
     * <ul>
     * <li>
     * <p>
     * <code>assistant_tool_definition</code>: The complete definition of available tools
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>session_spans</code>: The complete session spans from the CloudWatch data source
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>context</code>: The contextual information provided to the assistant
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>tool_execution_context</code>: Information about the execution of tools
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>actual_tool_trajectory</code>: The sequence of tools that were actually selected during the session
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>expected_tool_trajectory</code>: The reference sequence of tools that should have been selected
     * </p>
     * </li>
     * </ul>
     * 
     * @return The list of evaluators used in the batch evaluation.</p>
     *         <p>
     *         The evaluators' input and output instructions can reference predefined input and output placeholders.
     *         Available input placeholders include:
     *         </p>
     *         <ul>
     *         <li>
     *         <p>
     *         <code>assistant_tool_definition</code>: The complete definition of available tools
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>session_spans</code>: The complete session spans from the CloudWatch data source
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>context</code>: The contextual information provided to the assistant
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>tool_execution_context</code>: Information about the execution of tools
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>actual_tool_trajectory</code>: The sequence of tools that were actually selected during the session
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         <code>expected_tool_trajectory</code>: The reference sequence of tools that should have been selected
     *         </p>
     *         </li>
     */
    public final List<Evaluator> evaluators() {
        return evaluators;
    }

    /**
     * For responses, this returns true if the service returned a value for the Insights property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasInsights() {
        return insights != null && !(insights instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The inference insights that were generated based on the evaluation results of the batch evaluation.
     * </p>
     * 
     * @return The inference insights that were generated based on the evaluation results of the batch evaluation.
     */
    public final List<Insight> insights() {
        return insights;
    }

    /**
     * <p>
     * The results of the batch evaluation and metadata.
     * </p>
     * 
     * @return The results of the batch evaluation and metadata.
     */
    public final EvaluationJobResults evaluationResults() {
        return evaluationResults;
    }

    /**
     * For responses, this returns true if the service returned a value for the ErrorDetails property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasErrorDetails() {
        return errorDetails != null && !(errorDetails instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Error messages if batch evaluation failed.
     * </p>
     * 
     * @return Error messages if batch evaluation failed.
     */
    public final List<String> errorDetails() {
        return errorDetails;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the AWS KMS key used to encrypt the batch evaluation.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the AWS KMS key used to encrypt the batch evaluation.
     */
    public final String kmsKeyArn() {
        return kmsKeyArn;
    }

    /**
     * <p>
     * The timestamp when the batch evaluation was last updated.
     * </p>
     * 
     * @return The timestamp when the batch evaluation was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this model's current values. Changes made through it never
        // alter this model.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Lets bean-style tools find the concrete builder class, whose get and set pairs mirror the
     * fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds one field's hash, and int overflow
        // simply wraps. For example, starting from 1, an id hash of 5 gives 31 * 1 + 5 = 36. A
        // null ARN next gives 31 * 36 + 0 = 1116.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(batchEvaluationId());
        hashCode = 31 * hashCode + Objects.hashCode(batchEvaluationArn());
        hashCode = 31 * hashCode + Objects.hashCode(batchEvaluationName());
        // Hashing uses the raw status string, matching equals, so unrecognised values are not
        // collapsed together.
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // Unset lists are hashed as null to stay consistent with equals, which treats the sentinel
        // and an explicit empty list as different. An unset list adds 0 at this step, while an
        // explicitly empty list adds the empty-list hash of 1.
        hashCode = 31 * hashCode + Objects.hashCode(hasEvaluators() ? evaluators() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasInsights() ? insights() : null);
        hashCode = 31 * hashCode + Objects.hashCode(evaluationResults());
        hashCode = 31 * hashCode + Objects.hashCode(hasErrorDetails() ? errorDetails() : null);
        hashCode = 31 * hashCode + Objects.hashCode(kmsKeyArn());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined entirely by the field comparison below, so two summaries built with
        // the same values are equal.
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
        // An instanceof check is enough here because the class is final. No subclass can make
        // equality asymmetric.
        if (!(obj instanceof BatchEvaluationSummary)) {
            return false;
        }
        BatchEvaluationSummary other = (BatchEvaluationSummary) obj;
        // The has-checks must be compared as well as the contents. An unset list and an explicitly
        // empty one are both empty and would otherwise compare equal. Status is compared as the
        // raw string, so two different values unknown to this SDK stay distinct.
        return Objects.equals(batchEvaluationId(), other.batchEvaluationId())
                && Objects.equals(batchEvaluationArn(), other.batchEvaluationArn())
                && Objects.equals(batchEvaluationName(), other.batchEvaluationName())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(description(), other.description())
                && hasEvaluators() == other.hasEvaluators() && Objects.equals(evaluators(), other.evaluators())
                && hasInsights() == other.hasInsights() && Objects.equals(insights(), other.insights())
                && Objects.equals(evaluationResults(), other.evaluationResults())
                && hasErrorDetails() == other.hasErrorDetails() && Objects.equals(errorDetails(), other.errorDetails())
                && Objects.equals(kmsKeyArn(), other.kmsKeyArn()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Unset lists print as null while explicitly empty ones print as empty lists, so the
        // output shows the same distinction equals makes.
        return ToString.builder("BatchEvaluationSummary").add("BatchEvaluationId", batchEvaluationId())
                .add("BatchEvaluationArn", batchEvaluationArn()).add("BatchEvaluationName", batchEvaluationName())
                .add("Status", statusAsString()).add("CreatedAt", createdAt()).add("Description", description())
                .add("Evaluators", hasEvaluators() ? evaluators() : null)
                .add("Insights", hasInsights() ? insights() : null).add("EvaluationResults", evaluationResults())
                .add("ErrorDetails", hasErrorDetails() ? errorDetails() : null).add("KmsKeyArn", kmsKeyArn())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * An unknown name gives an empty Optional, and so does a known field whose value is null, so
     * the two cases cannot be told apart here. An unset list field holds the sentinel and comes
     * back present and empty, not as an empty Optional. For "status" the result is the raw String,
     * never the enum. clazz.cast throws ClassCastException when the requested type does not match
     * the field, for example asking for Instant under "status".
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "batchEvaluationId":
            return Optional.ofNullable(clazz.cast(batchEvaluationId()));
        case "batchEvaluationArn":
            return Optional.ofNullable(clazz.cast(batchEvaluationArn()));
        case "batchEvaluationName":
            return Optional.ofNullable(clazz.cast(batchEvaluationName()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "evaluators":
            return Optional.ofNullable(clazz.cast(evaluators()));
        case "insights":
            return Optional.ofNullable(clazz.cast(insights()));
        case "evaluationResults":
            return Optional.ofNullable(clazz.cast(evaluationResults()));
        case "errorDetails":
            return Optional.ofNullable(clazz.cast(errorDetails()));
        case "kmsKeyArn":
            return Optional.ofNullable(clazz.cast(kmsKeyArn()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same unmodifiable list is returned for every instance.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("batchEvaluationId", BATCH_EVALUATION_ID_FIELD);
        map.put("batchEvaluationArn", BATCH_EVALUATION_ARN_FIELD);
        map.put("batchEvaluationName", BATCH_EVALUATION_NAME_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("evaluators", EVALUATORS_FIELD);
        map.put("insights", INSIGHTS_FIELD);
        map.put("evaluationResults", EVALUATION_RESULTS_FIELD);
        map.put("errorDetails", ERROR_DETAILS_FIELD);
        map.put("kmsKeyArn", KMS_KEY_ARN_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        // The map is wrapped as unmodifiable because every instance and every builder shares it
        // through sdkFieldNameToField().
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects. The cast throws
     * ClassCastException if the field is read from any object other than a BatchEvaluationSummary.
     */
    private static <T> Function<Object, T> getter(Function<BatchEvaluationSummary, T> g) {
        return obj -> g.apply((BatchEvaluationSummary) obj);
    }

    /**
     * Same adaptation for setters, which are always applied to a Builder. It is shared by the
     * model's and the builder's field tables.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds mutable state without synchronisation. One instance must not be used from
     * several threads at once unless the callers coordinate.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, BatchEvaluationSummary> {
        /**
         * <p>
         * The unique identifier of the batch evaluation.
         * </p>
         * 
         * @param batchEvaluationId
         *        The unique identifier of the batch evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder batchEvaluationId(String batchEvaluationId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the batch evaluation.
         * </p>
         * 
         * @param batchEvaluationArn
         *        The Amazon Resource Name (ARN) of the batch evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder batchEvaluationArn(String batchEvaluationArn);

        /**
         * <p>
         * The name of the batch evaluation.
         * </p>
         * 
         * @param batchEvaluationName
         *        The name of the batch evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder batchEvaluationName(String batchEvaluationName);

        /**
         * <p>
         * The current status of the batch evaluation.
         * </p>
         * <ul>
         * <li>
         * <p>
         * <code>PENDING</code> - The batch evaluation job is waiting to be processed
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>COMPLETED</code> - The batch evaluation job has completed successfully
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>FAILED</code> - The batch evaluation job has failed
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>STOPPED</code> - The batch evaluation job has been stopped
         * </p>
         * </li>
         * </ul>
         * 
         * @param status
         *        The current status of the batch evaluation.</p>
         *        <ul>
         *        <li>
         *        <p>
         *        <code>PENDING</code> - The batch evaluation job is waiting to be processed
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>COMPLETED</code> - The batch evaluation job has completed successfully
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>FAILED</code> - The batch evaluation job has failed
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>STOPPED</code> - The batch evaluation job has been stopped
         *        </p>
         *        </li>
         * @see BatchEvaluationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BatchEvaluationStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The current status of the batch evaluation.
         * </p>
         * <ul>
         * <li>
         * <p>
         * <code>PENDING</code> - The batch evaluation job is waiting to be processed
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>COMPLETED</code> - The batch evaluation job has completed successfully
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>FAILED</code> - The batch evaluation job has failed
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>STOPPED</code> - The batch evaluation job has been stopped
         * </p>
         * </li>
         * </ul>
         * 
         * @param status
         *        The current status of the batch evaluation.</p>
         *        <ul>
         *        <li>
         *        <p>
         *        <code>PENDING</code> - The batch evaluation job is waiting to be processed
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>IN_PROGRESS</code> - The batch evaluation job is currently being processed
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>COMPLETED</code> - The batch evaluation job has completed successfully
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>FAILED</code> - The batch evaluation job has failed
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>STOPPED</code> - The batch evaluation job has been stopped
         *        </p>
         *        </li>
         * @see BatchEvaluationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BatchEvaluationStatus
         */
        Builder status(BatchEvaluationStatus status);

        /**
         * <p>
         * The timestamp when the batch evaluation was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the batch evaluation was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The description of the batch evaluation.
         * </p>
         * 
         * @param description
         *        The description of the batch evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The list of evaluators used in the batch evaluation.
         * </p>
         * <p>
         * The evaluators' input and output instructions can reference predefined input and output placeholders.
         * Available input placeholders include:
         * </p>
         * <ul>
         * <li>
         * <p>
         * <code>assistant_tool_definition</code>: The complete definition of available tools
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>session_spans</code>: The complete session spans from the CloudWatch data source
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>context</code>: The contextual information provided to the assistant
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>tool_execution_context</code>: Information about the execution of tools
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>actual_tool_trajectory</code>: The sequence of tools that were actually selected during the session
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>expected_tool_trajectory</code>: The reference sequence of tools that should have been selected
         * </p>
         * </li>
         * </ul>
         * 
         * @param evaluators
         *        The list of evaluators used in the batch evaluation.</p>
         *        <p>
         *        The evaluators' input and output instructions can reference predefined input and output placeholders.
         *        Available input placeholders include:
         *        </p>
         *        <ul>
         *        <li>
         *        <p>
         *        <code>assistant_tool_definition</code>: The complete definition of available tools
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>session_spans</code>: The complete session spans from the CloudWatch data source
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>context</code>: The contextual information provided to the assistant
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>tool_execution_context</code>: Information about the execution of tools
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>actual_tool_trajectory</code>: The sequence of tools that were actually selected during the
         *        session
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>expected_tool_trajectory</code>: The reference sequence of tools that should have been selected
         *        </p>
         *        </li>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluators(Collection<Evaluator> evaluators);

        /**
         * <p>
         * The list of evaluators used in the batch evaluation.
         * </p>
         * <p>
         * The evaluators' input and output instructions can reference predefined input and output placeholders.
         * Available input placeholders include:
         * </p>
         * <ul>
         * <li>
         * <p>
         * <code>assistant_tool_definition</code>: The complete definition of available tools
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>session_spans</code>: The complete session spans from the CloudWatch data source
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>context</code>: The contextual information provided to the assistant
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>tool_execution_context</code>: Information about the execution of tools
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>actual_tool_trajectory</code>: The sequence of tools that were actually selected during the session
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>expected_tool_trajectory</code>: The reference sequence of tools that should have been selected
         * </p>
         * </li>
         * </ul>
         * 
         * @param evaluators
         *        The list of evaluators used in the batch evaluation.</p>
         *        <p>
         *        The evaluators' input and output instructions can reference predefined input and output placeholders.
         *        Available input placeholders include:
         *        </p>
         *        <ul>
         *        <li>
         *        <p>
         *        <code>assistant_tool_definition</code>: The complete definition of available tools
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>session_spans</code>: The complete session spans from the CloudWatch data source
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>context</code>: The contextual information provided to the assistant
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>tool_execution_context</code>: Information about the execution of tools
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>actual_tool_trajectory</code>: The sequence of tools that were actually selected during the
         *        session
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        <code>expected_tool_trajectory</code>: The reference sequence of tools that should have been selected
         *        </p>
         *        </li>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluators(Evaluator... evaluators);

        /**
         * <p>
         * The list of evaluators used in the batch evaluation.
         * </p>
         * <p>
         * The evaluators' input and output instructions can reference predefined input and output placeholders.
         * Available input placeholders include:
         * </p>
         * <ul>
         * <li>
         * <p>
         * <code>assistant_tool_definition</code>: The complete definition of available tools
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>session_spans</code>: The complete session spans from the CloudWatch data source
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>context</code>: The contextual information provided to the assistant
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>tool_execution_context</code>: Information about the execution of tools
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>actual_tool_trajectory</code>: The sequence of tools that were actually selected during the session
         * </p>
         * </li>
         * <li>
         * <p>
         * <code>expected_tool_trajectory</code>: The reference sequence of tools that should have been selected
         * </p>
         * </li>
         * </ul>
         * This is a convenience method that creates an instance of the {@link Evaluator.Builder} avoiding the need to
         * create one manually via {@link Evaluator#builder()}.
         *
         * When the {@link Consumer} completes, {@link Evaluator.Builder#build()} is called immediately and its result
         * is passed to {@link #evaluators(List<Evaluator>)}.
         * 
         * @param evaluators
         *        a consumer that will call methods on {@link Evaluator.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluators(java.util.Collection<Evaluator>)
         */
        Builder evaluators(Consumer<Evaluator.Builder>... evaluators);

        /**
         * <p>
         * The inference insights that were generated based on the evaluation results of the batch evaluation.
         * </p>
         * 
         * @param insights
         *        The inference insights that were generated based on the evaluation results of the batch evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder insights(Collection<Insight> insights);

        /**
         * <p>
         * The inference insights that were generated based on the evaluation results of the batch evaluation.
         * </p>
         * 
         * @param insights
         *        The inference insights that were generated based on the evaluation results of the batch evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder insights(Insight... insights);

        /**
         * <p>
         * The inference insights that were generated based on the evaluation results of the batch evaluation.
         * </p>
         * This is a convenience method that creates an instance of the {@link Insight.Builder} avoiding the need to
         * create one manually via {@link Insight#builder()}.
         *
         * When the {@link Consumer} completes, {@link Insight.Builder#build()} is called immediately and its result is
         * passed to {@link #insights(List<Insight>)}.
         * 
         * @param insights
         *        a consumer that will call methods on {@link Insight.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #insights(java.util.Collection<Insight>)
         */
        Builder insights(Consumer<Insight.Builder>... insights);

        /**
         * <p>
         * The results of the batch evaluation and metadata.
         * </p>
         * 
         * @param evaluationResults
         *        The results of the batch evaluation and metadata.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluationResults(EvaluationJobResults evaluationResults);

        /**
         * <p>
         * The results of the batch evaluation and metadata.
         * </p>
         * This is a convenience method that creates an instance of the {@link EvaluationJobResults.Builder} avoiding
         * the need to create one manually via {@link EvaluationJobResults#builder()}.
         *
         * When the {@link Consumer} completes, {@link EvaluationJobResults.Builder#build()} is called immediately and
         * its result is passed to {@link #evaluationResults(EvaluationJobResults)}.
         * 
         * @param evaluationResults
         *        a consumer that will call methods on {@link EvaluationJobResults.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluationResults(EvaluationJobResults)
         */
        default Builder evaluationResults(Consumer<EvaluationJobResults.Builder> evaluationResults) {
            // Every call starts from an empty EvaluationJobResults builder. Any earlier value is
            // replaced, not merged with.
            return evaluationResults(EvaluationJobResults.builder().applyMutation(evaluationResults).build());
        }

        /**
         * <p>
         * Error messages if batch evaluation failed.
         * </p>
         * 
         * @param errorDetails
         *        Error messages if batch evaluation failed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetails(Collection<String> errorDetails);

        /**
         * <p>
         * Error messages if batch evaluation failed.
         * </p>
         * 
         * @param errorDetails
         *        Error messages if batch evaluation failed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorDetails(String... errorDetails);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the AWS KMS key used to encrypt the batch evaluation.
         * </p>
         * 
         * @param kmsKeyArn
         *        The Amazon Resource Name (ARN) of the AWS KMS key used to encrypt the batch evaluation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kmsKeyArn(String kmsKeyArn);

        /**
         * <p>
         * The timestamp when the batch evaluation was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the batch evaluation was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Each fluent setter has a matching get and set pair for bean-style tools. The fluent and
     * bean-style setters write the same fields, so they can be mixed freely.
     */
    static final class BuilderImpl implements Builder {
        private String batchEvaluationId;

        private String batchEvaluationArn;

        private String batchEvaluationName;

        private String status;

        private Instant createdAt;

        private String description;

        /**
         * Lists start as the auto-construct sentinel, not null. An untouched builder therefore
         * yields a model whose evaluators() returns an empty list while hasEvaluators() is false.
         * The same holds for insights and errorDetails below.
         */
        private List<Evaluator> evaluators = DefaultSdkAutoConstructList.getInstance();

        private List<Insight> insights = DefaultSdkAutoConstructList.getInstance();

        private EvaluationJobResults evaluationResults;

        private List<String> errorDetails = DefaultSdkAutoConstructList.getInstance();

        private String kmsKeyArn;

        private Instant updatedAt;

        /**
         * A fresh builder has every scalar field null and every list set to the auto-construct
         * sentinel.
         */
        private BuilderImpl() {
        }

        /**
         * This goes through the fluent setters instead of assigning fields directly, so lists pass
         * through the same copier used for caller-supplied values. Status is carried over as the
         * raw string, which keeps unrecognised values intact.
         */
        private BuilderImpl(BatchEvaluationSummary model) {
            batchEvaluationId(model.batchEvaluationId);
            batchEvaluationArn(model.batchEvaluationArn);
            batchEvaluationName(model.batchEvaluationName);
            status(model.status);
            createdAt(model.createdAt);
            description(model.description);
            evaluators(model.evaluators);
            insights(model.insights);
            evaluationResults(model.evaluationResults);
            errorDetails(model.errorDetails);
            kmsKeyArn(model.kmsKeyArn);
            updatedAt(model.updatedAt);
        }

        public final String getBatchEvaluationId() {
            return batchEvaluationId;
        }

        public final void setBatchEvaluationId(String batchEvaluationId) {
            this.batchEvaluationId = batchEvaluationId;
        }

        @Override
        public final Builder batchEvaluationId(String batchEvaluationId) {
            this.batchEvaluationId = batchEvaluationId;
            return this;
        }

        public final String getBatchEvaluationArn() {
            return batchEvaluationArn;
        }

        public final void setBatchEvaluationArn(String batchEvaluationArn) {
            this.batchEvaluationArn = batchEvaluationArn;
        }

        @Override
        public final Builder batchEvaluationArn(String batchEvaluationArn) {
            this.batchEvaluationArn = batchEvaluationArn;
            return this;
        }

        public final String getBatchEvaluationName() {
            return batchEvaluationName;
        }

        public final void setBatchEvaluationName(String batchEvaluationName) {
            this.batchEvaluationName = batchEvaluationName;
        }

        @Override
        public final Builder batchEvaluationName(String batchEvaluationName) {
            this.batchEvaluationName = batchEvaluationName;
            return this;
        }

        /**
         * Returns the raw status string, which may be a value this SDK does not recognise.
         */
        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(BatchEvaluationStatus status) {
            // A null enum clears the status; otherwise the enum's string form is stored. Both
            // status overloads end up in the same String field, so the later call wins.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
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

        public final List<Evaluator.Builder> getEvaluators() {
            // Each stored Evaluator is turned back into a builder for bean-style access. The
            // sentinel is reported as null, so an unset list reads as absent rather than as an
            // empty list.
            List<Evaluator.Builder> result = EvaluatorListCopier.copyToBuilder(this.evaluators);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This is the bean-style counterpart of the fluent setter. It accepts builders and stores
         * the models built from them.
         */
        public final void setEvaluators(Collection<Evaluator.BuilderImpl> evaluators) {
            this.evaluators = EvaluatorListCopier.copyFromBuilder(evaluators);
        }

        @Override
        public final Builder evaluators(Collection<Evaluator> evaluators) {
            // This replaces any earlier value rather than appending to it. The varargs and
            // consumer overloads route here, so every fluent path stores the list through the same
            // copier.
            this.evaluators = EvaluatorListCopier.copy(evaluators);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evaluators(Evaluator... evaluators) {
            // Calling this twice keeps only the second set of evaluators.
            evaluators(Arrays.asList(evaluators));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evaluators(Consumer<Evaluator.Builder>... evaluators) {
            // Each consumer receives a fresh Evaluator builder, which is built at once. Results
            // keep the order the consumers were given in, and the whole list replaces any earlier
            // value.
            evaluators(Stream.of(evaluators).map(c -> Evaluator.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<Insight.Builder> getInsights() {
            // As with evaluators, each element is returned as a builder, and an unset list reads
            // as null.
            List<Insight.Builder> result = InsightListCopier.copyToBuilder(this.insights);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setInsights(Collection<Insight.BuilderImpl> insights) {
            // Bean-style path: builders are built into Insight models as they are stored.
            this.insights = InsightListCopier.copyFromBuilder(insights);
        }

        @Override
        public final Builder insights(Collection<Insight> insights) {
            // This replaces, not extends, the stored insights. The varargs and consumer overloads
            // both end here.
            this.insights = InsightListCopier.copy(insights);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder insights(Insight... insights) {
            insights(Arrays.asList(insights));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder insights(Consumer<Insight.Builder>... insights) {
            // Each consumer is applied to its own new Insight builder and built immediately, in
            // argument order.
            insights(Stream.of(insights).map(c -> Insight.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final EvaluationJobResults.Builder getEvaluationResults() {
            // This returns a separate builder made from the stored value. Edits to it do not reach
            // this builder until it is passed back through a setter.
            return evaluationResults != null ? evaluationResults.toBuilder() : null;
        }

        public final void setEvaluationResults(EvaluationJobResults.BuilderImpl evaluationResults) {
            // The value is built as it is stored, so later edits to the argument builder are not
            // seen. A null argument clears the field.
            this.evaluationResults = evaluationResults != null ? evaluationResults.build() : null;
        }

        @Override
        public final Builder evaluationResults(EvaluationJobResults evaluationResults) {
            this.evaluationResults = evaluationResults;
            return this;
        }

        public final Collection<String> getErrorDetails() {
            // Unlike the other list getters, this returns the held list itself rather than builder
            // copies, because the elements are plain strings. The sentinel still reads as null.
            if (errorDetails instanceof SdkAutoConstructList) {
                return null;
            }
            return errorDetails;
        }

        public final void setErrorDetails(Collection<String> errorDetails) {
            // The bean-style setter uses the same copier as the fluent one, so both paths store
            // the list the same way.
            this.errorDetails = ErrorDetailsListCopier.copy(errorDetails);
        }

        @Override
        public final Builder errorDetails(Collection<String> errorDetails) {
            this.errorDetails = ErrorDetailsListCopier.copy(errorDetails);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder errorDetails(String... errorDetails) {
            // The varargs form replaces any earlier error details; two calls keep only the second.
            errorDetails(Arrays.asList(errorDetails));
            return this;
        }

        public final String getKmsKeyArn() {
            return kmsKeyArn;
        }

        public final void setKmsKeyArn(String kmsKeyArn) {
            this.kmsKeyArn = kmsKeyArn;
        }

        @Override
        public final Builder kmsKeyArn(String kmsKeyArn) {
            this.kmsKeyArn = kmsKeyArn;
            return this;
        }

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        @Override
        public BatchEvaluationSummary build() {
            // build() performs no validation. The builder stays usable afterwards, and a second
            // build reflects any changes made in between.
            return new BatchEvaluationSummary(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the model's field tables, so the same setters are used when
            // values are unmarshalled into it.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
