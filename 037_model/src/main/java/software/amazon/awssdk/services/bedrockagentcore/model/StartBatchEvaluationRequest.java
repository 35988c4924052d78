package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Every field is final and set once from a builder. Use toBuilder() to derive a changed copy.
 */
public final class StartBatchEvaluationRequest extends BedrockAgentCoreRequest implements
        ToCopyableBuilder<StartBatchEvaluationRequest.Builder, StartBatchEvaluationRequest> {
    /**
     * The memberName value is the key used by SDK_NAME_TO_FIELD and getValueForField. The getter
     * reads from the request and the setter writes to a Builder, so generic marshalling and
     * unmarshalling can reach the member.
     */
    private static final SdkField<String> BATCH_EVALUATION_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("batchEvaluationName")
            .getter(getter(StartBatchEvaluationRequest::batchEvaluationName))
            .setter(setter(Builder::batchEvaluationName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("batchEvaluationName")
                    .build()).build();

    /**
     * List elements are Evaluator objects marshalled as nested structures, each created through
     * Evaluator::builder when unmarshalled.
     */
    private static final SdkField<List<Evaluator>> EVALUATORS_FIELD = SdkField
            .<List<Evaluator>> builder(MarshallingType.LIST).memberName("evaluators")
            .getter(getter(StartBatchEvaluationRequest::evaluators))
            .setter(setter(Builder::evaluators))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evaluators").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Evaluator> builder(MarshallingType.SDK_POJO).constructor(Evaluator::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Insight elements are nested structures, each created through Insight::builder when
     * unmarshalled.
     */
    private static final SdkField<List<Insight>> INSIGHTS_FIELD = SdkField.<List<Insight>> builder(MarshallingType.LIST)
            .memberName("insights").getter(getter(StartBatchEvaluationRequest::insights))
            .setter(setter(Builder::insights))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("insights").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Insight> builder(MarshallingType.SDK_POJO).constructor(Insight::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<DataSourceConfig> DATA_SOURCE_CONFIG_FIELD = SdkField.<DataSourceConfig> builder(MarshallingType.SDK_POJO)
            .memberName("dataSourceConfig").getter(getter(StartBatchEvaluationRequest::dataSourceConfig))
            .setter(setter(Builder::dataSourceConfig))
            .constructor(DataSourceConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataSourceConfig")
                    .build()).build();

    /**
     * If the client token is left null, DefaultValueTrait.idempotencyToken() fills in a generated
     * token when the request is marshalled. A value set explicitly is sent as given. Keep this
     * trait if the service relies on the token to spot repeated start calls.
     */
    private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("clientToken")
            .getter(getter(StartBatchEvaluationRequest::clientToken))
            .setter(setter(Builder::clientToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientToken")
                    .build(), DefaultValueTrait.idempotencyToken()).build();

    private static final SdkField<EvaluationMetadata> EVALUATION_METADATA_FIELD = SdkField.<EvaluationMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("evaluationMetadata").getter(getter(StartBatchEvaluationRequest::evaluationMetadata))
            .setter(setter(Builder::evaluationMetadata))
            .constructor(EvaluationMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evaluationMetadata")
                    .build()).build();

    /**
     * Map keys and values are both plain strings. The key and value location names only shape how
     * a map entry is named in the payload.
     */
    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("tags")
            .getter(getter(StartBatchEvaluationRequest::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("value").build()).build()).build()).build();

    private static final SdkField<String> KMS_KEY_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("kmsKeyArn")
            .getter(getter(StartBatchEvaluationRequest::kmsKeyArn))
            .setter(setter(Builder::kmsKeyArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyArn").build())
            .build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("description")
            .getter(getter(StartBatchEvaluationRequest::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build())
            .build();

    private static final SdkField<OutputConfig> OUTPUT_CONFIG_FIELD = SdkField.<OutputConfig> builder(MarshallingType.SDK_POJO)
            .memberName("outputConfig").getter(getter(StartBatchEvaluationRequest::outputConfig))
            .setter(setter(Builder::outputConfig)).constructor(OutputConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("outputConfig")
                    .build()).build();

    private static final SdkField<DatasetExecutionConfig> DATASET_EXECUTION_CONFIG_FIELD = SdkField.<DatasetExecutionConfig> builder(MarshallingType.SDK_POJO)
            .memberName("datasetExecutionConfig").getter(getter(StartBatchEvaluationRequest::datasetExecutionConfig))
            .setter(setter(Builder::datasetExecutionConfig))
            .constructor(DatasetExecutionConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("datasetExecutionConfig")
                    .build()).build();

    /**
     * The order here is the order in which anything walking sdkFields() sees the members. Every
     * member needs an entry in this list, in the name map and in getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            BATCH_EVALUATION_NAME_FIELD, EVALUATORS_FIELD, INSIGHTS_FIELD, DATA_SOURCE_CONFIG_FIELD, CLIENT_TOKEN_FIELD, EVALUATION_METADATA_FIELD, TAGS_FIELD, KMS_KEY_ARN_FIELD, DESCRIPTION_FIELD, OUTPUT_CONFIG_FIELD, DATASET_EXECUTION_CONFIG_FIELD));

    /**
     * This must stay below all the field constants. Static initializers run in textual order, and
     * the initializer reads those constants, so moving it higher would put nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String batchEvaluationName;

    private final List<Evaluator> evaluators;

    private final List<Insight> insights;

    private final DataSourceConfig dataSourceConfig;

    private final String clientToken;

    private final EvaluationMetadata evaluationMetadata;

    private final Map<String, String> tags;

    private final String kmsKeyArn;

    private final String description;

    private final OutputConfig outputConfig;

    private final DatasetExecutionConfig datasetExecutionConfig;

    /**
     * Builder values are taken as they stand, with no further copying or checks here. Collections
     * hold whatever the builder's copier produced, or the unset sentinel if no setter was called.
     */
    private StartBatchEvaluationRequest(BuilderImpl builder) {
        super(builder);
        this.batchEvaluationName = builder.batchEvaluationName;
        this.evaluators = builder.evaluators;
        this.insights = builder.insights;
        this.dataSourceConfig = builder.dataSourceConfig;
        this.clientToken = builder.clientToken;
        this.evaluationMetadata = builder.evaluationMetadata;
        this.tags = builder.tags;
        this.kmsKeyArn = builder.kmsKeyArn;
        this.description = builder.description;
        this.outputConfig = builder.outputConfig;
        this.datasetExecutionConfig = builder.datasetExecutionConfig;
    }

    /**
     * Returns the value of the BatchEvaluationName property for this object.
     * 
     * @return The value of the BatchEvaluationName property for this object.
     */
    public final String batchEvaluationName() {
        return batchEvaluationName;
    }

    /**
     * For responses, this returns true if the service returned a value for the Evaluators property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasEvaluators() {
        // The builder starts every list at the auto-construct sentinel, so this is false until
        // some setter has replaced it, even if the replacement is empty.
        return evaluators != null && !(evaluators instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the Evaluators property for this object.
     * <p>
     * This method will never return null. If you are trying to check if this collection is set, or is empty, you can use
     * the {@link #hasEvaluators()} method.
     * </p>
     * 
     * @return The value of the Evaluators property for this object.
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
     * Returns the value of the Insights property for this object.
     * <p>
     * This method will never return null. If you are trying to check if this collection is set, or is empty, you can use
     * the {@link #hasInsights()} method.
     * </p>
     * 
     * @return The value of the Insights property for this object.
     */
    public final List<Insight> insights() {
        return insights;
    }

    /**
     * Returns the value of the DataSourceConfig property for this object.
     * 
     * @return The value of the DataSourceConfig property for this object.
     */
    public final DataSourceConfig dataSourceConfig() {
        return dataSourceConfig;
    }

    /**
     * Returns the value of the ClientToken property for this object.
     * 
     * @return The value of the ClientToken property for this object.
     */
    public final String clientToken() {
        return clientToken;
    }

    /**
     * Returns the value of the EvaluationMetadata property for this object.
     * 
     * @return The value of the EvaluationMetadata property for this object.
     */
    public final EvaluationMetadata evaluationMetadata() {
        return evaluationMetadata;
    }

    /**
     * Returns true if a value for the Tags property was set, i.e. it is non-null and not the auto-constructed default
     * map.
     */
    public final boolean hasTags() {
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * Returns the value of the Tags property for this object.
     * <p>
     * This method will never return null. It will return an empty map instead.
     * 
     * @return The value of the Tags property for this object.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    /**
     * Returns the value of the KmsKeyArn property for this object.
     * 
     * @return The value of the KmsKeyArn property for this object.
     */
    public final String kmsKeyArn() {
        return kmsKeyArn;
    }

    /**
     * Returns the value of the Description property for this object.
     * 
     * @return The value of the Description property for this object.
     */
    public final String description() {
        return description;
    }

    /**
     * Returns the value of the OutputConfig property for this object.
     * 
     * @return The value of the OutputConfig property for this object.
     */
    public final OutputConfig outputConfig() {
        return outputConfig;
    }

    /**
     * Returns the value of the DatasetExecutionConfig property for this object.
     * 
     * @return
     * The value of the DatasetExecutionConfig property for this object.
     */
    public final DatasetExecutionConfig datasetExecutionConfig() {
        return datasetExecutionConfig;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this request's current values. Changing it never alters this
        // request, because build() always creates a new instance.
        return new BuilderImpl(this);
    }

    /**
     * A new builder has every collection at the unset sentinel and every other field null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the implementation class, whose get and set methods give bean-style access to every
     * member.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold, and int overflow just wraps. Worked example: if the base
        // hash were 0 and every field were null or unset, the result would be 1 then 31 after the
        // base step, then times 31 for each of the 11 fields, giving 31^12 wrapped to int.
        int hashCode = 1;
        // The base request's hash is folded in first, keeping hashCode consistent with equals,
        // which also checks the base.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(batchEvaluationName());
        // An unset collection is hashed as null so that hashCode agrees with equals. An unset list
        // adds 0 at this step; an explicitly set empty list adds 1, the hash of an empty List.
        hashCode = 31 * hashCode + Objects.hashCode(hasEvaluators() ? evaluators() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasInsights() ? insights() : null);
        hashCode = 31 * hashCode + Objects.hashCode(dataSourceConfig());
        hashCode = 31 * hashCode + Objects.hashCode(clientToken());
        hashCode = 31 * hashCode + Objects.hashCode(evaluationMetadata());
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(kmsKeyArn());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(outputConfig());
        hashCode = 31 * hashCode + Objects.hashCode(datasetExecutionConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request state and every member field must match. Either check failing
        // makes the requests unequal.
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
        if (!(obj instanceof StartBatchEvaluationRequest)) {
            return false;
        }
        StartBatchEvaluationRequest other = (StartBatchEvaluationRequest) obj;
        // Each collection is checked on its has-flag as well as by value. The unset default is an
        // empty auto-construct list, so it compares equal by value to an explicitly empty list.
        // Without the flag check, a request with no evaluators set would equal one with an empty
        // list set, while hashCode treats the two differently.
        return Objects.equals(batchEvaluationName(), other.batchEvaluationName())
               && hasEvaluators() == other.hasEvaluators() && Objects.equals(evaluators(), other.evaluators())
               && hasInsights() == other.hasInsights() && Objects.equals(insights(), other.insights())
               && Objects.equals(dataSourceConfig(), other.dataSourceConfig())
               && Objects.equals(clientToken(), other.clientToken())
               && Objects.equals(evaluationMetadata(), other.evaluationMetadata()) && hasTags() == other.hasTags()
               && Objects.equals(tags(), other.tags()) && Objects.equals(kmsKeyArn(), other.kmsKeyArn())
               && Objects.equals(description(), other.description())
               && Objects.equals(outputConfig(), other.outputConfig())
               && Objects.equals(datasetExecutionConfig(), other.datasetExecutionConfig());
    }

    @Override
    public final String toString() {
        // Unset collections print as null rather than [] or {}, so the output shows whether a list
        // was set empty or never set.
        return ToString.builder("StartBatchEvaluationRequest").add("BatchEvaluationName", batchEvaluationName())
                .add("Evaluators", hasEvaluators() ? evaluators() : null)
                .add("Insights", hasInsights() ? insights() : null).add("DataSourceConfig", dataSourceConfig())
                .add("ClientToken", clientToken()).add("EvaluationMetadata", evaluationMetadata())
                .add("Tags", hasTags() ? tags() : null).add("KmsKeyArn", kmsKeyArn()).add("Description", description())
                .add("OutputConfig", outputConfig()).add("DatasetExecutionConfig", datasetExecutionConfig()).build();
    }

    /**
     * An unknown name gives Optional.empty(). Collection fields are never null, so an unset list
     * or map comes back as a present Optional holding the empty auto-construct value rather than
     * empty. clazz.cast throws ClassCastException if the requested type does not match the field's
     * type. Case labels must match each field's memberName.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "batchEvaluationName":
                return Optional.ofNullable(clazz.cast(batchEvaluationName()));
            case "evaluators":
                return Optional.ofNullable(clazz.cast(evaluators()));
            case "insights":
                return Optional.ofNullable(clazz.cast(insights()));
            case "dataSourceConfig":
                return Optional.ofNullable(clazz.cast(dataSourceConfig()));
            case "clientToken":
                return Optional.ofNullable(clazz.cast(clientToken()));
            case "evaluationMetadata":
                return Optional.ofNullable(clazz.cast(evaluationMetadata()));
            case "tags":
                return Optional.ofNullable(clazz.cast(tags()));
            case "kmsKeyArn":
                return Optional.ofNullable(clazz.cast(kmsKeyArn()));
            case "description":
                return Optional.ofNullable(clazz.cast(description()));
            case "outputConfig":
                return Optional.ofNullable(clazz.cast(outputConfig()));
            case "datasetExecutionConfig":
                return Optional.ofNullable(clazz.cast(datasetExecutionConfig()));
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
        map.put("batchEvaluationName", BATCH_EVALUATION_NAME_FIELD);
        map.put("evaluators", EVALUATORS_FIELD);
        map.put("insights", INSIGHTS_FIELD);
        map.put("dataSourceConfig", DATA_SOURCE_CONFIG_FIELD);
        map.put("clientToken", CLIENT_TOKEN_FIELD);
        map.put("evaluationMetadata", EVALUATION_METADATA_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("kmsKeyArn", KMS_KEY_ARN_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("outputConfig", OUTPUT_CONFIG_FIELD);
        map.put("datasetExecutionConfig", DATASET_EXECUTION_CONFIG_FIELD);
        // Read-only view, so callers of sdkFieldNameToField() cannot change the shared static map.
        // HashMap iteration order is not the field order; use SDK_FIELDS when order matters.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to an Object input for SdkField. Passing anything other than a
     * StartBatchEvaluationRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<StartBatchEvaluationRequest, T> g) {
        return obj -> g.apply((StartBatchEvaluationRequest) obj);
    }

    /**
     * The target must be a Builder, not a built request. Any other object throws
     * ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends BedrockAgentCoreRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, StartBatchEvaluationRequest> {
        /**
         * Sets the value of the BatchEvaluationName property for this object.
         * 
         * @param batchEvaluationName
         *        The new value for the BatchEvaluationName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder batchEvaluationName(String batchEvaluationName);

        /**
         * Sets the value of the Evaluators property for this object.
         * 
         * @param evaluators
         *        The new value for the Evaluators property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluators(Collection<Evaluator> evaluators);

        /**
         * Sets the value of the Evaluators property for this object.
         * 
         * @param evaluators
         *        The new value for the Evaluators property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluators(Evaluator... evaluators);

        /**
         * Sets the value of the Evaluators property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link Evaluator.Builder} avoiding the need to
         * create one manually via {@link Evaluator#builder()}.
         *
         * When the {@link Consumer} completes, {@link Evaluator.Builder#build()} is called immediately and its result
         * is passed to {@link #evaluators(Collection<Evaluator>)}.
         * 
         * @param evaluators
         *        a consumer that will call methods on {@link Evaluator.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluators(java.util.Collection<Evaluator>)
         */
        Builder evaluators(Consumer<Evaluator.Builder>... evaluators);

        /**
         * Sets the value of the Insights property for this object.
         * 
         * @param insights
         *        The new value for the Insights property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder insights(Collection<Insight> insights);

        /**
         * Sets the value of the Insights property for this object.
         * 
         * @param insights
         *        The new value for the Insights property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder insights(Insight... insights);

        /**
         * Sets the value of the Insights property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link Insight.Builder} avoiding the need to
         * create one manually via {@link Insight#builder()}.
         *
         * When the {@link Consumer} completes, {@link Insight.Builder#build()} is called immediately and its result is
         * passed to {@link #insights(Collection<Insight>)}.
         * 
         * @param insights
         *        a consumer that will call methods on {@link Insight.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #insights(java.util.Collection<Insight>)
         */
        Builder insights(Consumer<Insight.Builder>... insights);

        /**
         * Sets the value of the DataSourceConfig property for this object.
         * 
         * @param dataSourceConfig
         *        The new value for the DataSourceConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataSourceConfig(DataSourceConfig dataSourceConfig);

        /**
         * Sets the value of the DataSourceConfig property for this object.
         *
         * This is a convenience method that creates an instance of the {@link DataSourceConfig.Builder} avoiding the
         * need to create one manually via {@link DataSourceConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link DataSourceConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #dataSourceConfig(DataSourceConfig)}.
         * 
         * @param dataSourceConfig
         *        a consumer that will call methods on {@link DataSourceConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #dataSourceConfig(DataSourceConfig)
         */
        default Builder dataSourceConfig(Consumer<DataSourceConfig.Builder> dataSourceConfig) {
            // Builds a new DataSourceConfig from an empty builder and replaces any earlier value
            // wholesale. Nothing is merged with a value set before.
            return dataSourceConfig(DataSourceConfig.builder().applyMutation(dataSourceConfig).build());
        }

        /**
         * Sets the value of the ClientToken property for this object.
         * 
         * @param clientToken
         *        The new value for the ClientToken property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clientToken(String clientToken);

        /**
         * Sets the value of the EvaluationMetadata property for this object.
         * 
         * @param evaluationMetadata
         *        The new value for the EvaluationMetadata property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluationMetadata(EvaluationMetadata evaluationMetadata);

        /**
         * Sets the value of the EvaluationMetadata property for this object.
         *
         * This is a convenience method that creates an instance of the {@link EvaluationMetadata.Builder} avoiding the
         * need to create one manually via {@link EvaluationMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link EvaluationMetadata.Builder#build()} is called immediately and its
         * result is passed to {@link #evaluationMetadata(EvaluationMetadata)}.
         * 
         * @param evaluationMetadata
         *        a consumer that will call methods on {@link EvaluationMetadata.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evaluationMetadata(EvaluationMetadata)
         */
        default Builder evaluationMetadata(Consumer<EvaluationMetadata.Builder> evaluationMetadata) {
            // Replaces the whole EvaluationMetadata with one built from an empty builder. Earlier
            // settings are not kept.
            return evaluationMetadata(EvaluationMetadata.builder().applyMutation(evaluationMetadata).build());
        }

        /**
         * Sets the value of the Tags property for this object.
         * 
         * @param tags
         *        The new value for the Tags property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        /**
         * Sets the value of the KmsKeyArn property for this object.
         * 
         * @param kmsKeyArn
         *        The new value for the KmsKeyArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder kmsKeyArn(String kmsKeyArn);

        /**
         * Sets the value of the Description property for this object.
         * 
         * @param description
         *        The new value for the Description property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * Sets the value of the OutputConfig property for this object.
         * 
         * @param outputConfig
         *        The new value for the OutputConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder outputConfig(OutputConfig outputConfig);

        /**
         * Sets the value of the OutputConfig property for this object.
         *
         * This is a convenience method that creates an instance of the {@link OutputConfig.Builder} avoiding the need to
         * create one manually via {@link OutputConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link OutputConfig.Builder#build()} is called immediately and its result
         * is passed to {@link #outputConfig(OutputConfig)}.
         * 
         * @param outputConfig
         *        a consumer that will call methods on {@link OutputConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #outputConfig(OutputConfig)
         */
        default Builder outputConfig(Consumer<OutputConfig.Builder> outputConfig) {
            // Replaces the whole OutputConfig with one built from an empty builder. Nothing
            // carries over from a prior value.
            return outputConfig(OutputConfig.builder().applyMutation(outputConfig).build());
        }

        /**
         * Sets the value of the DatasetExecutionConfig property for this object.
         * 
         * @param datasetExecutionConfig The new value for the DatasetExecutionConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder datasetExecutionConfig(DatasetExecutionConfig datasetExecutionConfig);

        /**
         * Sets the value of the DatasetExecutionConfig property for this object.
         *
         * This is a convenience method that creates an instance of the {@link DatasetExecutionConfig.Builder} avoiding the need 
         * to create one manually via {@link DatasetExecutionConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link DatasetExecutionConfig.Builder#build()} is called immediately and its result 
         * is passed to {@link #datasetExecutionConfig(DatasetExecutionConfig)}.
         * 
         * @param datasetExecutionConfig a consumer that will call methods on {@link DatasetExecutionConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #datasetExecutionConfig(DatasetExecutionConfig)
         */
        default Builder datasetExecutionConfig(Consumer<DatasetExecutionConfig.Builder> datasetExecutionConfig) {
            // Replaces the whole DatasetExecutionConfig with one built from an empty builder.
            // Earlier settings are dropped.
            return datasetExecutionConfig(DatasetExecutionConfig.builder().applyMutation(datasetExecutionConfig).build());
        }
        
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds mutable state and is marked not thread-safe, so share a builder across threads only
     * with outside locking.
     */
    static final class BuilderImpl extends BedrockAgentCoreRequest.BuilderImpl implements Builder {
        private String batchEvaluationName;

        /**
         * The auto-construct sentinel marks the list as unset. It keeps evaluators() non-null
         * while letting hasEvaluators() tell "never set" apart from "set to empty".
         */
        private List<Evaluator> evaluators = DefaultSdkAutoConstructList.getInstance();

        private List<Insight> insights = DefaultSdkAutoConstructList.getInstance();

        private DataSourceConfig dataSourceConfig;

        private String clientToken;

        private EvaluationMetadata evaluationMetadata;

        /**
         * The same sentinel approach as the lists. hasTags() and getTags() both test for
         * SdkAutoConstructMap to detect the unset state.
         */
        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private String kmsKeyArn;

        private String description;

        private OutputConfig outputConfig;

        private DatasetExecutionConfig datasetExecutionConfig;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than plain field assignment, so collections pass
         * through their copiers again when a request is turned back into a builder.
         */
        private BuilderImpl(StartBatchEvaluationRequest model) {
            super(model);
            batchEvaluationName(model.batchEvaluationName);
            evaluators(model.evaluators);
            insights(model.insights);
            dataSourceConfig(model.dataSourceConfig);
            clientToken(model.clientToken);
            evaluationMetadata(model.evaluationMetadata);
            tags(model.tags);
            kmsKeyArn(model.kmsKeyArn);
            description(model.description);
            outputConfig(model.outputConfig);
            datasetExecutionConfig(model.datasetExecutionConfig);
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

        public final List<Evaluator.Builder> getEvaluators() {
            // The copier turns stored Evaluator values into builders for bean-style access. The
            // unset sentinel is reported as null so bean-style readers see the property as absent
            // rather than as an empty list.
            List<Evaluator.Builder> result = StartBatchEvaluationRequestEvaluatorsListCopier.copyToBuilder(this.evaluators);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setEvaluators(Collection<Evaluator.BuilderImpl> evaluators) {
            this.evaluators = StartBatchEvaluationRequestEvaluatorsListCopier.copyFromBuilder(evaluators);
        }

        @Override
        public final Builder evaluators(Collection<Evaluator> evaluators) {
            // All ways of setting the evaluators end up here or in setEvaluators, so they go
            // through the same copier.
            this.evaluators = StartBatchEvaluationRequestEvaluatorsListCopier.copy(evaluators);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evaluators(Evaluator... evaluators) {
            // Arrays.asList wraps the varargs array and hands it to the Collection overload, so
            // the copier rule there applies. Passing a null array throws NullPointerException from
            // Arrays.asList.
            evaluators(Arrays.asList(evaluators));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evaluators(Consumer<Evaluator.Builder>... evaluators) {
            // Each consumer gets its own fresh Evaluator builder, which is built at once. Later
            // changes made through a consumer have no effect. List order follows argument order.
            evaluators(Stream.of(evaluators).map(c -> Evaluator.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final List<Insight.Builder> getInsights() {
            // Same rule as getEvaluators: builders are returned for stored insights, and null is
            // returned while the list is still the unset sentinel.
            List<Insight.Builder> result = StartBatchEvaluationRequestInsightsListCopier.copyToBuilder(this.insights);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setInsights(Collection<Insight.BuilderImpl> insights) {
            this.insights = StartBatchEvaluationRequestInsightsListCopier.copyFromBuilder(insights);
        }

        @Override
        public final Builder insights(Collection<Insight> insights) {
            // Every insights setter goes through the copier, like evaluators.
            this.insights = StartBatchEvaluationRequestInsightsListCopier.copy(insights);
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
            // Each consumer gets its own fresh Insight builder, built at once, and results keep
            // argument order.
            insights(Stream.of(insights).map(c -> Insight.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final DataSourceConfig.Builder getDataSourceConfig() {
            // Returns a new builder on each call. Edits to it do not reach this request builder
            // unless it is passed back through setDataSourceConfig.
            return dataSourceConfig != null ? dataSourceConfig.toBuilder() : null;
        }

        public final void setDataSourceConfig(DataSourceConfig.BuilderImpl dataSourceConfig) {
            // The bean-style setter builds the nested builder immediately. Later changes to the
            // passed builder are not seen here, and null clears the field.
            this.dataSourceConfig = dataSourceConfig != null ? dataSourceConfig.build() : null;
        }

        @Override
        public final Builder dataSourceConfig(DataSourceConfig dataSourceConfig) {
            this.dataSourceConfig = dataSourceConfig;
            return this;
        }

        public final String getClientToken() {
            return clientToken;
        }

        public final void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }

        @Override
        public final Builder clientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        public final EvaluationMetadata.Builder getEvaluationMetadata() {
            // A new builder on each call. Changes reach this builder only when passed back through
            // setEvaluationMetadata.
            return evaluationMetadata != null ? evaluationMetadata.toBuilder() : null;
        }

        public final void setEvaluationMetadata(EvaluationMetadata.BuilderImpl evaluationMetadata) {
            this.evaluationMetadata = evaluationMetadata != null ? evaluationMetadata.build() : null;
        }

        @Override
        public final Builder evaluationMetadata(EvaluationMetadata evaluationMetadata) {
            this.evaluationMetadata = evaluationMetadata;
            return this;
        }

        public final Map<String, String> getTags() {
            // Returns null only for the unset sentinel. Any map that has been set, even an empty
            // one, is returned as stored.
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // The bean-style setter and the fluent tags(...) both route through TagsMapCopier, so
            // they store the same form.
            this.tags = TagsMapCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            this.tags = TagsMapCopier.copy(tags);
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

        public final OutputConfig.Builder getOutputConfig() {
            // A new builder on each call. Changes reach this builder only via setOutputConfig.
            return outputConfig != null ? outputConfig.toBuilder() : null;
        }

        public final void setOutputConfig(OutputConfig.BuilderImpl outputConfig) {
            this.outputConfig = outputConfig != null ? outputConfig.build() : null;
        }

        @Override
        public final Builder outputConfig(OutputConfig outputConfig) {
            this.outputConfig = outputConfig;
            return this;
        }

        public final DatasetExecutionConfig.Builder getDatasetExecutionConfig() {
            // A new builder on each call. Changes reach this builder only via
            // setDatasetExecutionConfig.
            return datasetExecutionConfig != null ? datasetExecutionConfig.toBuilder() : null;
        }

        public final void setDatasetExecutionConfig(DatasetExecutionConfig.BuilderImpl datasetExecutionConfig) {
            this.datasetExecutionConfig = datasetExecutionConfig != null ? datasetExecutionConfig.build() : null;
        }

        @Override
        public final Builder datasetExecutionConfig(DatasetExecutionConfig datasetExecutionConfig) {
            this.datasetExecutionConfig = datasetExecutionConfig;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Re-declared only to return this class's Builder type, so chained calls keep access
            // to the member setters.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public StartBatchEvaluationRequest build() {
            return new StartBatchEvaluationRequest(this);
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
