/*
 * Holds the settings of a leaderboard customer model: a model reference, three ARN strings and a
 * list of candidate dimensions, all kept in final fields. Instances come only from builder() or
 * toBuilder(), whose BuilderImpl collects the values and hands itself to the private constructor
 * in build(). Static SdkField descriptors pair each member's wire name with a getter on the model
 * and a setter on the builder. Through sdkFields() and sdkFieldNameToField(), generic marshalling
 * code can read and write every member by name without knowing this class. An unset dimensions
 * list is kept as an auto-construct placeholder, which hasDimensions(), hashCode() and toString()
 * treat as absent.
 */
package software.amazon.awssdk.services.sagemaker.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class LeaderboardCustomerModelConfig implements
        SdkPojo,
        Serializable,
        ToCopyableBuilder<LeaderboardCustomerModelConfig.Builder, LeaderboardCustomerModelConfig> {
    /**
     * Each descriptor ties the wire name ModelRef, placed in the payload, to the model getter and
     * the builder setter, both wrapped by the getter and setter helpers below; the three string
     * descriptors after it follow the same pattern.
     */
    private static final SdkField<String> MODEL_REF_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("ModelRef")
            .getter(getter(LeaderboardCustomerModelConfig::modelRef))
            .setter(setter(Builder::modelRef))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ModelRef").build()).build();

    private static final SdkField<String> DATASET_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("DatasetArn")
            .getter(getter(LeaderboardCustomerModelConfig::datasetArn))
            .setter(setter(Builder::datasetArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DatasetArn").build()).build();

    private static final SdkField<String> EVAL_CRITERIA_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("EvalCriteriaArn")
            .getter(getter(LeaderboardCustomerModelConfig::evalCriteriaArn))
            .setter(setter(Builder::evalCriteriaArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EvalCriteriaArn").build()).build();

    private static final SdkField<String> PROMPT_TEMPLATE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("PromptTemplateArn")
            .getter(getter(LeaderboardCustomerModelConfig::promptTemplateArn))
            .setter(setter(Builder::promptTemplateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PromptTemplateArn").build())
            .build();

    /**
     * Dimensions is marshalled as a list of nested structures: the member field info builds each
     * element through LeaderboardCandidateDimension::builder and places it under the location name
     * member.
     */
    private static final SdkField<List<LeaderboardCandidateDimension>> DIMENSIONS_FIELD = SdkField
            .<List<LeaderboardCandidateDimension>> builder(MarshallingType.LIST)
            .memberName("Dimensions")
            .getter(getter(LeaderboardCustomerModelConfig::dimensions))
            .setter(setter(Builder::dimensions))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Dimensions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<LeaderboardCandidateDimension> builder(MarshallingType.SDK_POJO)
                                            .constructor(LeaderboardCandidateDimension::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The order here is the order in which sdkFields() exposes the members to generic marshalling
     * code.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MODEL_REF_FIELD,
            DATASET_ARN_FIELD, EVAL_CRITERIA_ARN_FIELD, PROMPT_TEMPLATE_ARN_FIELD, DIMENSIONS_FIELD));

    /**
     * Static initializers run top to bottom, so this map must stay declared after the five field
     * constants; moved above them, memberNameToFieldInitializer would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private static final long serialVersionUID = 1L;

    private final String modelRef;

    private final String datasetArn;

    private final String evalCriteriaArn;

    private final String promptTemplateArn;

    /**
     * Holds either a list given to the builder or the builder's auto-construct placeholder when
     * dimensions were never set; use hasDimensions() to tell them apart.
     */
    private final List<LeaderboardCandidateDimension> dimensions;

    /**
     * Values are taken straight from the builder's fields; dimensions has already passed through
     * one of the copier methods when it was set, or is still the placeholder.
     */
    private LeaderboardCustomerModelConfig(BuilderImpl builder) {
        this.modelRef = builder.modelRef;
        this.datasetArn = builder.datasetArn;
        this.evalCriteriaArn = builder.evalCriteriaArn;
        this.promptTemplateArn = builder.promptTemplateArn;
        this.dimensions = builder.dimensions;
    }

    public final String modelRef() {
        return modelRef;
    }

    public final String datasetArn() {
        return datasetArn;
    }

    public final String evalCriteriaArn() {
        return evalCriteriaArn;
    }

    public final String promptTemplateArn() {
        return promptTemplateArn;
    }

    /**
     * Returns false both for null and for the placeholder list a builder starts with, so a caller
     * can tell a list that was never set from one that was explicitly given.
     */
    public final boolean hasDimensions() {
        return dimensions != null && !(dimensions instanceof SdkAutoConstructList);
    }

    public final List<LeaderboardCandidateDimension> dimensions() {
        return dimensions;
    }

    /**
     * The new builder starts from this object's current values, so changing it and calling build()
     * yields a separate object while this one keeps its final fields.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type for code that needs the implementation class rather than
     * the Builder interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Combines the members with the usual 31 multiplier; a placeholder dimensions list counts as
     * null here, matching how equals compares hasDimensions() first.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(modelRef());
        hashCode = 31 * hashCode + Objects.hashCode(datasetArn());
        hashCode = 31 * hashCode + Objects.hashCode(evalCriteriaArn());
        hashCode = 31 * hashCode + Objects.hashCode(promptTemplateArn());
        hashCode = 31 * hashCode + Objects.hashCode(hasDimensions() ? dimensions() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares every member; for dimensions it checks hasDimensions() on both sides before
     * comparing the lists, so a list that is unset on one side and set on the other is never
     * equal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LeaderboardCustomerModelConfig)) {
            return false;
        }
        LeaderboardCustomerModelConfig other = (LeaderboardCustomerModelConfig) obj;
        return Objects.equals(modelRef(), other.modelRef()) && Objects.equals(datasetArn(), other.datasetArn())
                && Objects.equals(evalCriteriaArn(), other.evalCriteriaArn())
                && Objects.equals(promptTemplateArn(), other.promptTemplateArn())
                && hasDimensions() == other.hasDimensions() && Objects.equals(dimensions(), other.dimensions());
    }

    /**
     * A placeholder dimensions list is printed as null, so an unset list reads the same as an
     * absent one.
     */
    @Override
    public final String toString() {
        return ToString.builder("LeaderboardCustomerModelConfig").add("ModelRef", modelRef()).add("DatasetArn", datasetArn())
                .add("EvalCriteriaArn", evalCriteriaArn()).add("PromptTemplateArn", promptTemplateArn())
                .add("Dimensions", hasDimensions() ? dimensions() : null).build();
    }

    /**
     * Looks up a member by its wire name: an unknown name or a null member gives an empty
     * Optional, and a clazz that does not match the member's type makes cast throw
     * ClassCastException. For example, getValueForField("ModelRef", String.class) returns the
     * model reference if one was set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ModelRef":
            return Optional.ofNullable(clazz.cast(modelRef()));
        case "DatasetArn":
            return Optional.ofNullable(clazz.cast(datasetArn()));
        case "EvalCriteriaArn":
            return Optional.ofNullable(clazz.cast(evalCriteriaArn()));
        case "PromptTemplateArn":
            return Optional.ofNullable(clazz.cast(promptTemplateArn()));
        case "Dimensions":
            return Optional.ofNullable(clazz.cast(dimensions()));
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
     * Keys are the same wire names as each descriptor's memberName, so lookups through
     * sdkFieldNameToField() and getValueForField agree.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ModelRef", MODEL_REF_FIELD);
        map.put("DatasetArn", DATASET_ARN_FIELD);
        map.put("EvalCriteriaArn", EVAL_CRITERIA_ARN_FIELD);
        map.put("PromptTemplateArn", PROMPT_TEMPLATE_ARN_FIELD);
        map.put("Dimensions", DIMENSIONS_FIELD);
        return map;
    }

    /**
     * Adapts a typed getter to the Object-typed function SdkField expects; the cast fails at call
     * time if the object is not this model class.
     */
    private static <T> Function<Object, T> getter(Function<LeaderboardCustomerModelConfig, T> g) {
        return obj -> g.apply((LeaderboardCustomerModelConfig) obj);
    }

    /**
     * Same adaptation for setters; the target object must be a Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * BuilderImpl returns itself from every fluent setter, so settings can be chained before
     * build().
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, LeaderboardCustomerModelConfig> {
        Builder modelRef(String modelRef);

        Builder datasetArn(String datasetArn);

        Builder evalCriteriaArn(String evalCriteriaArn);

        Builder promptTemplateArn(String promptTemplateArn);

        Builder dimensions(Collection<LeaderboardCandidateDimension> dimensions);

        Builder dimensions(LeaderboardCandidateDimension... dimensions);

        /**
         * Each consumer configures a fresh dimension builder, giving one dimension per consumer in
         * argument order.
         */
        Builder dimensions(Consumer<LeaderboardCandidateDimension.Builder>... dimensions);
    }

    static final class BuilderImpl implements Builder {
        private String modelRef;

        private String datasetArn;

        private String evalCriteriaArn;

        private String promptTemplateArn;

        /**
         * Starts as the shared auto-construct placeholder, which is how hasDimensions() and
         * getDimensions() recognise a list that was never set.
         */
        private List<LeaderboardCandidateDimension> dimensions = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Values go through the fluent setters so the dimensions list passes through the list
         * copier rather than being assigned directly.
         */
        private BuilderImpl(LeaderboardCustomerModelConfig model) {
            modelRef(model.modelRef);
            datasetArn(model.datasetArn);
            evalCriteriaArn(model.evalCriteriaArn);
            promptTemplateArn(model.promptTemplateArn);
            dimensions(model.dimensions);
        }

        /**
         * Bean-style get and set pairs sit alongside each fluent setter and read or write the same
         * field.
         */
        public final String getModelRef() {
            return modelRef;
        }

        public final void setModelRef(String modelRef) {
            this.modelRef = modelRef;
        }

        @Override
        public final Builder modelRef(String modelRef) {
            this.modelRef = modelRef;
            return this;
        }

        public final String getDatasetArn() {
            return datasetArn;
        }

        public final void setDatasetArn(String datasetArn) {
            this.datasetArn = datasetArn;
        }

        @Override
        public final Builder datasetArn(String datasetArn) {
            this.datasetArn = datasetArn;
            return this;
        }

        public final String getEvalCriteriaArn() {
            return evalCriteriaArn;
        }

        public final void setEvalCriteriaArn(String evalCriteriaArn) {
            this.evalCriteriaArn = evalCriteriaArn;
        }

        @Override
        public final Builder evalCriteriaArn(String evalCriteriaArn) {
            this.evalCriteriaArn = evalCriteriaArn;
            return this;
        }

        public final String getPromptTemplateArn() {
            return promptTemplateArn;
        }

        public final void setPromptTemplateArn(String promptTemplateArn) {
            this.promptTemplateArn = promptTemplateArn;
        }

        @Override
        public final Builder promptTemplateArn(String promptTemplateArn) {
            this.promptTemplateArn = promptTemplateArn;
            return this;
        }

        /**
         * Converts the stored dimensions to builders through the copier; if the result is the
         * placeholder, null is returned so an unset list reads as absent.
         */
        public final List<LeaderboardCandidateDimension.Builder> getDimensions() {
            List<LeaderboardCandidateDimension.Builder> result = LeaderboardCandidateDimensionListCopier
                    .copyToBuilder(this.dimensions);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Stores what copyFromBuilder returns for the given dimension builders, replacing any
         * earlier list.
         */
        public final void setDimensions(Collection<LeaderboardCandidateDimension.BuilderImpl> dimensions) {
            this.dimensions = LeaderboardCandidateDimensionListCopier.copyFromBuilder(dimensions);
        }

        /**
         * Replaces any earlier list with the copier's result; repeated calls do not append to each
         * other.
         */
        @Override
        public final Builder dimensions(Collection<LeaderboardCandidateDimension> dimensions) {
            this.dimensions = LeaderboardCandidateDimensionListCopier.copy(dimensions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder dimensions(LeaderboardCandidateDimension... dimensions) {
            dimensions(Arrays.asList(dimensions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder dimensions(Consumer<LeaderboardCandidateDimension.Builder>... dimensions) {
            dimensions(Stream.of(dimensions).map(c -> LeaderboardCandidateDimension.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * May be called more than once; each call creates a new model from the builder's current
         * values.
         */
        @Override
        public LeaderboardCustomerModelConfig build() {
            return new LeaderboardCustomerModelConfig(this);
        }

        /**
         * The builder shares the model's descriptors, whose setters target Builder methods, so the
         * same SdkField list can fill a builder by name.
         */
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
