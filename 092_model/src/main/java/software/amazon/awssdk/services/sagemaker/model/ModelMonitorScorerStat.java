package software.amazon.awssdk.services.sagemaker.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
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
 * Per-scorer invocation statistics.
 * </p>
 */
public final class ModelMonitorScorerStat implements SdkPojo, Serializable,
        ToCopyableBuilder<ModelMonitorScorerStat.Builder, ModelMonitorScorerStat> {
    /**
     * Each SdkField ties a wire member name to its getter and builder setter. The location name is
     * the key in the payload, so renaming it changes what is written and read.
     */
    private static final SdkField<String> EVALUATOR_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EvaluatorArn").getter(getter(ModelMonitorScorerStat::evaluatorArn))
            .setter(setter(Builder::evaluatorArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EvaluatorArn").build() }).build();

    /**
     * The counts are boxed Longs, so an absent value stays null instead of becoming 0.
     */
    private static final SdkField<Long> SCORER_INVOCATIONS_RUN_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("ScorerInvocationsRun").getter(getter(ModelMonitorScorerStat::scorerInvocationsRun))
            .setter(setter(Builder::scorerInvocationsRun))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScorerInvocationsRun").build() })
            .build();

    private static final SdkField<Long> SCORER_INVOCATIONS_SUCCEEDED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("ScorerInvocationsSucceeded").getter(getter(ModelMonitorScorerStat::scorerInvocationsSucceeded))
            .setter(setter(Builder::scorerInvocationsSucceeded))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScorerInvocationsSucceeded")
                    .build() }).build();

    private static final SdkField<Long> SCORER_INVOCATIONS_FAILED_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("ScorerInvocationsFailed").getter(getter(ModelMonitorScorerStat::scorerInvocationsFailed))
            .setter(setter(Builder::scorerInvocationsFailed))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ScorerInvocationsFailed")
                    .build() }).build();

    private static final SdkField<String> FAILURE_KIND_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("FailureKind").getter(getter(ModelMonitorScorerStat::failureKind)).setter(setter(Builder::failureKind))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FailureKind").build() }).build();

    /**
     * Marshalling walks this list in this order. A new member needs an entry here and in
     * memberNameToFieldInitializer.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(EVALUATOR_ARN_FIELD,
            SCORER_INVOCATIONS_RUN_FIELD, SCORER_INVOCATIONS_SUCCEEDED_FIELD, SCORER_INVOCATIONS_FAILED_FIELD,
            FAILURE_KIND_FIELD));

    /**
     * This must stay below the field constants. Static initializers run in textual order, so if it
     * were moved above them the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String evaluatorArn;

    private final Long scorerInvocationsRun;

    private final Long scorerInvocationsSucceeded;

    private final Long scorerInvocationsFailed;

    private final String failureKind;

    /**
     * There is no validation, so any member may be null and the counts are not checked against
     * each other. The values are copied out, so later changes to the builder do not reach this
     * instance.
     */
    private ModelMonitorScorerStat(BuilderImpl builder) {
        this.evaluatorArn = builder.evaluatorArn;
        this.scorerInvocationsRun = builder.scorerInvocationsRun;
        this.scorerInvocationsSucceeded = builder.scorerInvocationsSucceeded;
        this.scorerInvocationsFailed = builder.scorerInvocationsFailed;
        this.failureKind = builder.failureKind;
    }

    /**
     * <p>
     * ARN of the evaluator these stats apply to.
     * </p>
     * 
     * @return ARN of the evaluator these stats apply to.
     */
    public final String evaluatorArn() {
        return evaluatorArn;
    }

    /**
     * <p>
     * Number of scorer invocations that were run, or null if unset.
     * </p>
     * 
     * @return Number of scorer invocations that were run, or null if unset.
     */
    public final Long scorerInvocationsRun() {
        return scorerInvocationsRun;
    }

    /**
     * <p>
     * Number of scorer invocations that succeeded.
     * </p>
     * 
     * @return Number of scorer invocations that succeeded.
     */
    public final Long scorerInvocationsSucceeded() {
        return scorerInvocationsSucceeded;
    }

    /**
     * <p>
     * Number of scorer invocations that failed.
     * </p>
     * 
     * @return Number of scorer invocations that failed.
     */
    public final Long scorerInvocationsFailed() {
        return scorerInvocationsFailed;
    }

    /**
     * <p>
     * Kind of failure that produced these counts.
     * </p>
     * 
     * @return Kind of failure that produced these counts.
     */
    public final String failureKind() {
        return failureKind;
    }

    /**
     * Starts a new builder seeded with this object's values. Changing that builder leaves this
     * instance as it is.
     */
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

    /**
     * Uses the same five members as equals, so equal objects hash alike, and a null member adds 0.
     * With every member null the result is 31^5 = 28629151.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(evaluatorArn());
        hashCode = 31 * hashCode + Objects.hashCode(scorerInvocationsRun());
        hashCode = 31 * hashCode + Objects.hashCode(scorerInvocationsSucceeded());
        hashCode = 31 * hashCode + Objects.hashCode(scorerInvocationsFailed());
        hashCode = 31 * hashCode + Objects.hashCode(failureKind());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * The class is final, so instanceof is as strict as an exact class check. Longs are compared
     * by value, so two separately boxed counts of 1000 are equal.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ModelMonitorScorerStat)) {
            return false;
        }
        ModelMonitorScorerStat other = (ModelMonitorScorerStat) obj;
        return Objects.equals(evaluatorArn(), other.evaluatorArn())
                && Objects.equals(scorerInvocationsRun(), other.scorerInvocationsRun())
                && Objects.equals(scorerInvocationsSucceeded(), other.scorerInvocationsSucceeded())
                && Objects.equals(scorerInvocationsFailed(), other.scorerInvocationsFailed())
                && Objects.equals(failureKind(), other.failureKind());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     *
     * @return A string representation of this {@link ModelMonitorScorerStat}.
     */
    @Override
    public final String toString() {
        return ToString.builder("ModelMonitorScorerStat").add("EvaluatorArn", evaluatorArn())
                .add("ScorerInvocationsRun", scorerInvocationsRun())
                .add("ScorerInvocationsSucceeded", scorerInvocationsSucceeded())
                .add("ScorerInvocationsFailed", scorerInvocationsFailed()).add("FailureKind", failureKind()).build();
    }

    /**
     * Keys are wire member names, not getter names. An unknown name gives an empty Optional, and
     * so does an unset member. The clazz must match the stored type: asking for Integer on a count
     * throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "EvaluatorArn":
                return Optional.ofNullable(clazz.cast(evaluatorArn()));
            case "ScorerInvocationsRun":
                return Optional.ofNullable(clazz.cast(scorerInvocationsRun()));
            case "ScorerInvocationsSucceeded":
                return Optional.ofNullable(clazz.cast(scorerInvocationsSucceeded()));
            case "ScorerInvocationsFailed":
                return Optional.ofNullable(clazz.cast(scorerInvocationsFailed()));
            case "FailureKind":
                return Optional.ofNullable(clazz.cast(failureKind()));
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
     * Keys must match each field's memberName exactly. The map is unmodifiable because every
     * instance and builder returns this same map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("EvaluatorArn", EVALUATOR_ARN_FIELD);
        map.put("ScorerInvocationsRun", SCORER_INVOCATIONS_RUN_FIELD);
        map.put("ScorerInvocationsSucceeded", SCORER_INVOCATIONS_SUCCEEDED_FIELD);
        map.put("ScorerInvocationsFailed", SCORER_INVOCATIONS_FAILED_FIELD);
        map.put("FailureKind", FAILURE_KIND_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts typed accessors to the untyped form that SdkField stores. Passing an object of any
     * other type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ModelMonitorScorerStat, T> g) {
        return obj -> g.apply((ModelMonitorScorerStat) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ModelMonitorScorerStat> {
        /**
         * <p>
         * ARN of the evaluator these stats apply to.
         * </p>
         * 
         * @param evaluatorArn
         *        ARN of the evaluator these stats apply to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evaluatorArn(String evaluatorArn);

        /**
         * <p>
         * Number of scorer invocations that were run.
         * </p>
         * 
         * @param scorerInvocationsRun
         *        Number of scorer invocations that were run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scorerInvocationsRun(Long scorerInvocationsRun);

        /**
         * <p>
         * Number of scorer invocations that succeeded.
         * </p>
         * 
         * @param scorerInvocationsSucceeded
         *        Number of scorer invocations that succeeded.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scorerInvocationsSucceeded(Long scorerInvocationsSucceeded);

        /**
         * <p>
         * Number of scorer invocations that failed.
         * </p>
         * 
         * @param scorerInvocationsFailed
         *        Number of scorer invocations that failed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scorerInvocationsFailed(Long scorerInvocationsFailed);

        /**
         * <p>
         * Kind of failure that produced these counts.
         * </p>
         * 
         * @param failureKind
         *        Kind of failure that produced these counts.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureKind(String failureKind);
    }

    /**
     * The bean-style getX/setX methods and the fluent setters write the same fields, so either
     * style can fill a builder.
     */
    static final class BuilderImpl implements Builder {
        private String evaluatorArn;

        private Long scorerInvocationsRun;

        private Long scorerInvocationsSucceeded;

        private Long scorerInvocationsFailed;

        private String failureKind;

        private BuilderImpl() {
        }

        /**
         * Reads the model's fields directly, without its getters. All five members must be carried
         * over here, or toBuilder().build() would lose data.
         */
        private BuilderImpl(ModelMonitorScorerStat model) {
            evaluatorArn(model.evaluatorArn);
            scorerInvocationsRun(model.scorerInvocationsRun);
            scorerInvocationsSucceeded(model.scorerInvocationsSucceeded);
            scorerInvocationsFailed(model.scorerInvocationsFailed);
            failureKind(model.failureKind);
        }

        public final String getEvaluatorArn() {
            return evaluatorArn;
        }

        public final void setEvaluatorArn(String evaluatorArn) {
            this.evaluatorArn = evaluatorArn;
        }

        @Override
        public final Builder evaluatorArn(String evaluatorArn) {
            this.evaluatorArn = evaluatorArn;
            return this;
        }

        public final Long getScorerInvocationsRun() {
            return scorerInvocationsRun;
        }

        public final void setScorerInvocationsRun(Long scorerInvocationsRun) {
            this.scorerInvocationsRun = scorerInvocationsRun;
        }

        @Override
        public final Builder scorerInvocationsRun(Long scorerInvocationsRun) {
            this.scorerInvocationsRun = scorerInvocationsRun;
            return this;
        }

        public final Long getScorerInvocationsSucceeded() {
            return scorerInvocationsSucceeded;
        }

        public final void setScorerInvocationsSucceeded(Long scorerInvocationsSucceeded) {
            this.scorerInvocationsSucceeded = scorerInvocationsSucceeded;
        }

        @Override
        public final Builder scorerInvocationsSucceeded(Long scorerInvocationsSucceeded) {
            this.scorerInvocationsSucceeded = scorerInvocationsSucceeded;
            return this;
        }

        public final Long getScorerInvocationsFailed() {
            return scorerInvocationsFailed;
        }

        public final void setScorerInvocationsFailed(Long scorerInvocationsFailed) {
            this.scorerInvocationsFailed = scorerInvocationsFailed;
        }

        @Override
        public final Builder scorerInvocationsFailed(Long scorerInvocationsFailed) {
            this.scorerInvocationsFailed = scorerInvocationsFailed;
            return this;
        }

        public final String getFailureKind() {
            return failureKind;
        }

        public final void setFailureKind(String failureKind) {
            this.failureKind = failureKind;
        }

        @Override
        public final Builder failureKind(String failureKind) {
            this.failureKind = failureKind;
            return this;
        }

        /**
         * Each call copies the current values into a new instance, so the builder can still be
         * changed and built again afterwards.
         */
        @Override
        public ModelMonitorScorerStat build() {
            return new ModelMonitorScorerStat(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
