package software.amazon.awssdk.services.continuum.model;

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

public final class ValidationEvidenceBody implements SdkPojo, Serializable,
        ToCopyableBuilder<ValidationEvidenceBody.Builder, ValidationEvidenceBody> {
    private static final SdkField<String> EXPLOITABLE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("exploitable").getter(getter(ValidationEvidenceBody::exploitableAsString)).setter(setter(Builder::exploitable))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("exploitable").build() }).build();

    private static final SdkField<String> TERMINAL_STATUS_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("terminalStatus").getter(getter(ValidationEvidenceBody::terminalStatusAsString))
            .setter(setter(Builder::terminalStatus))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("terminalStatus").build() }).build();

    private static final SdkField<List<FlowVerdict>> FLOW_VERDICTS_FIELD = SdkField
            .<List<FlowVerdict>> builder(MarshallingType.LIST).memberName("flowVerdicts")
            .getter(getter(ValidationEvidenceBody::flowVerdicts)).setter(setter(Builder::flowVerdicts))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("flowVerdicts").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<FlowVerdict> builder(MarshallingType.SDK_POJO).constructor(FlowVerdict::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> ATTACK_FLOWS_CONFIRMED_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("attackFlowsConfirmed").getter(getter(ValidationEvidenceBody::attackFlowsConfirmed))
            .setter(setter(Builder::attackFlowsConfirmed))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("attackFlowsConfirmed").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<ValidationExploitArtifact> EXPLOIT_ARTIFACT_FIELD = SdkField
            .<ValidationExploitArtifact> builder(MarshallingType.SDK_POJO).memberName("exploitArtifact")
            .getter(getter(ValidationEvidenceBody::exploitArtifact)).setter(setter(Builder::exploitArtifact))
            .constructor(ValidationExploitArtifact::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("exploitArtifact").build()).build();

    private static final SdkField<ValidationExecutedProof> EXECUTED_PROOF_FIELD = SdkField
            .<ValidationExecutedProof> builder(MarshallingType.SDK_POJO).memberName("executedProof")
            .getter(getter(ValidationEvidenceBody::executedProof)).setter(setter(Builder::executedProof))
            .constructor(ValidationExecutedProof::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executedProof").build()).build();

    private static final SdkField<ValidationSourceAnalysis> SOURCE_ANALYSIS_FIELD = SdkField
            .<ValidationSourceAnalysis> builder(MarshallingType.SDK_POJO).memberName("sourceAnalysis")
            .getter(getter(ValidationEvidenceBody::sourceAnalysis)).setter(setter(Builder::sourceAnalysis))
            .constructor(ValidationSourceAnalysis::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceAnalysis").build()).build();

    private static final SdkField<List<PerFindingResult>> PER_FINDING_RESULTS_FIELD = SdkField
            .<List<PerFindingResult>> builder(MarshallingType.LIST).memberName("perFindingResults")
            .getter(getter(ValidationEvidenceBody::perFindingResults)).setter(setter(Builder::perFindingResults))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("perFindingResults").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<PerFindingResult> builder(MarshallingType.SDK_POJO)
                                            .constructor(PerFindingResult::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The order of this list is the order fields are marshalled and walked generically, so a new
     * field must be added here as well as to the name map below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(

            EXPLOITABLE_FIELD, TERMINAL_STATUS_FIELD, FLOW_VERDICTS_FIELD, ATTACK_FLOWS_CONFIRMED_FIELD, EXPLOIT_ARTIFACT_FIELD,
            EXECUTED_PROOF_FIELD, SOURCE_ANALYSIS_FIELD, PER_FINDING_RESULTS_FIELD));

    /**
     * Built after every field constant above it, because static initializers run in textual order;
     * moving this line higher would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String exploitable;

    private final String terminalStatus;

    private final List<FlowVerdict> flowVerdicts;

    private final List<String> attackFlowsConfirmed;

    private final ValidationExploitArtifact exploitArtifact;

    private final ValidationExecutedProof executedProof;

    private final ValidationSourceAnalysis sourceAnalysis;

    private final List<PerFindingResult> perFindingResults;

    /**
     * Takes the builder's references as they are; the builder setters already copied any lists, so
     * the model does not share a list the caller can still change.
     */
    private ValidationEvidenceBody(BuilderImpl builder) {
        this.exploitable = builder.exploitable;
        this.terminalStatus = builder.terminalStatus;
        this.flowVerdicts = builder.flowVerdicts;
        this.attackFlowsConfirmed = builder.attackFlowsConfirmed;
        this.exploitArtifact = builder.exploitArtifact;
        this.executedProof = builder.executedProof;
        this.sourceAnalysis = builder.sourceAnalysis;
        this.perFindingResults = builder.perFindingResults;
    }

    /**
     * Returns the value of the Exploitable property for this object as an {@link ExploitabilityVerdict}. The raw value
     * is available from {@link #exploitableAsString}.
     * 
     * @return The value of the Exploitable property for this object.
     * @see ExploitabilityVerdict
     */
    public final ExploitabilityVerdict exploitable() {
        // Unrecognised raw values map to the enum's unknown constant rather than failing, so the
        // raw string stays available through exploitableAsString.
        return ExploitabilityVerdict.fromValue(exploitable);
    }

    /**
     * Returns the raw value of the Exploitable property for this object.
     * 
     * @return The raw value of the Exploitable property for this object.
     * @see ExploitabilityVerdict
     */
    public final String exploitableAsString() {
        return exploitable;
    }

    /**
     * Returns the value of the TerminalStatus property for this object as a {@link ValidationTerminalStatus}. The raw
     * value is available from {@link #terminalStatusAsString}.
     * 
     * @return The value of the TerminalStatus property for this object.
     * @see ValidationTerminalStatus
     */
    public final ValidationTerminalStatus terminalStatus() {
        // Same conversion as exploitable(); callers that need to keep unknown values must read
        // terminalStatusAsString.
        return ValidationTerminalStatus.fromValue(terminalStatus);
    }

    /**
     * Returns the raw value of the TerminalStatus property for this object.
     * 
     * @return The raw value of the TerminalStatus property for this object.
     * @see ValidationTerminalStatus
     */
    public final String terminalStatusAsString() {
        return terminalStatus;
    }

    /**
     * Returns true if the FlowVerdicts property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty) or if the sender specified a value of 'null'.
     */
    public final boolean hasFlowVerdicts() {
        // An auto-constructed list stands for "not specified", so it counts as absent here even
        // though it is not null and reads as empty.
        return flowVerdicts != null && !(flowVerdicts instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the FlowVerdicts property for this object. If you don't specify a value for Flow Verdicts,
     * this returns an empty list.
     * 
     * @return The value of the FlowVerdicts property for this object.
     */
    public final List<FlowVerdict> flowVerdicts() {
        return flowVerdicts;
    }

    /**
     * Returns true if the AttackFlowsConfirmed property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty) or if the sender specified a value of 'null'.
     */
    public final boolean hasAttackFlowsConfirmed() {
        return attackFlowsConfirmed != null && !(attackFlowsConfirmed instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the AttackFlowsConfirmed property for this object. If you don't specify a value for Attack
     * Flows Confirmed, this returns an empty list.
     * 
     * @return The value of the AttackFlowsConfirmed property for this object.
     */
    public final List<String> attackFlowsConfirmed() {
        return attackFlowsConfirmed;
    }

    /**
     * Returns the value of the ExploitArtifact property for this object.
     * 
     * @return The value of the ExploitArtifact property for this object.
     */
    public final ValidationExploitArtifact exploitArtifact() {
        return exploitArtifact;
    }

    /**
     * Returns the value of the ExecutedProof property for this object.
     * 
     * @return The value of the ExecutedProof property for this object.
     */
    public final ValidationExecutedProof executedProof() {
        return executedProof;
    }

    /**
     * Returns the value of the SourceAnalysis property for this object.
     * 
     * @return The value of the SourceAnalysis property for this object.
     */
    public final ValidationSourceAnalysis sourceAnalysis() {
        return sourceAnalysis;
    }

    /**
     * Returns true if the PerFindingResults property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty) or if the sender specified a value of 'null'.
     */
    public final boolean hasPerFindingResults() {
        return perFindingResults != null && !(perFindingResults instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the PerFindingResults property for this object. If you don't specify a value for Per
     * Finding Results, this returns an empty list.
     * 
     * @return The value of the PerFindingResults property for this object.
     */
    public final List<PerFindingResult> perFindingResults() {
        return perFindingResults;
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
        hashCode = 31 * hashCode + Objects.hashCode(exploitableAsString());
        hashCode = 31 * hashCode + Objects.hashCode(terminalStatusAsString());
        // Hashes null in place of an auto-constructed empty list, so an unset list and an explicit
        // empty list give the same contribution here, while equals still tells them apart through
        // the hasX comparison.
        hashCode = 31 * hashCode + Objects.hashCode(hasFlowVerdicts() ? flowVerdicts() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAttackFlowsConfirmed() ? attackFlowsConfirmed() : null);
        hashCode = 31 * hashCode + Objects.hashCode(exploitArtifact());
        hashCode = 31 * hashCode + Objects.hashCode(executedProof());
        hashCode = 31 * hashCode + Objects.hashCode(sourceAnalysis());
        hashCode = 31 * hashCode + Objects.hashCode(hasPerFindingResults() ? perFindingResults() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof ValidationEvidenceBody)) {
            // A null argument was rejected just above, so this instanceof check only has to rule
            // out other types; both checks are kept so the order of the conditions stays obvious.
            return false;
        }
        ValidationEvidenceBody other = (ValidationEvidenceBody) obj;
        // Compares the raw strings rather than the enum views, so two objects holding different
        // unknown values stay unequal even though both would map to the same unknown enum
        // constant.
        return Objects.equals(exploitableAsString(), other.exploitableAsString())
                && Objects.equals(terminalStatusAsString(), other.terminalStatusAsString())
                && hasFlowVerdicts() == other.hasFlowVerdicts() && Objects.equals(flowVerdicts(), other.flowVerdicts())
                && hasAttackFlowsConfirmed() == other.hasAttackFlowsConfirmed()
                && Objects.equals(attackFlowsConfirmed(), other.attackFlowsConfirmed())
                && Objects.equals(exploitArtifact(), other.exploitArtifact())
                && Objects.equals(executedProof(), other.executedProof())
                && Objects.equals(sourceAnalysis(), other.sourceAnalysis())
                && hasPerFindingResults() == other.hasPerFindingResults()
                && Objects.equals(perFindingResults(), other.perFindingResults());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("ValidationEvidenceBody").add("Exploitable", exploitableAsString())
                .add("TerminalStatus", terminalStatusAsString()).add("FlowVerdicts", hasFlowVerdicts() ? flowVerdicts() : null)
                .add("AttackFlowsConfirmed", hasAttackFlowsConfirmed() ? attackFlowsConfirmed() : null)
                .add("ExploitArtifact", exploitArtifact()).add("ExecutedProof", executedProof())
                .add("SourceAnalysis", sourceAnalysis())
                .add("PerFindingResults", hasPerFindingResults() ? perFindingResults() : null).build();
    }

    /**
     * Returns empty for an unknown field name; a clazz that does not match the stored type throws
     * ClassCastException instead of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "exploitable":
            // Returns the raw string, not the enum, so the Class argument for this field must be
            // String.
            return Optional.ofNullable(clazz.cast(exploitableAsString()));
        case "terminalStatus":
            return Optional.ofNullable(clazz.cast(terminalStatusAsString()));
        case "flowVerdicts":
            return Optional.ofNullable(clazz.cast(flowVerdicts()));
        case "attackFlowsConfirmed":
            return Optional.ofNullable(clazz.cast(attackFlowsConfirmed()));
        case "exploitArtifact":
            return Optional.ofNullable(clazz.cast(exploitArtifact()));
        case "executedProof":
            return Optional.ofNullable(clazz.cast(executedProof()));
        case "sourceAnalysis":
            return Optional.ofNullable(clazz.cast(sourceAnalysis()));
        case "perFindingResults":
            return Optional.ofNullable(clazz.cast(perFindingResults()));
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
     * Keys must match each field's memberName exactly; a key that differs makes lookups by name
     * miss the field without any error.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("exploitable", EXPLOITABLE_FIELD);
        map.put("terminalStatus", TERMINAL_STATUS_FIELD);
        map.put("flowVerdicts", FLOW_VERDICTS_FIELD);
        map.put("attackFlowsConfirmed", ATTACK_FLOWS_CONFIRMED_FIELD);
        map.put("exploitArtifact", EXPLOIT_ARTIFACT_FIELD);
        map.put("executedProof", EXECUTED_PROOF_FIELD);
        map.put("sourceAnalysis", SOURCE_ANALYSIS_FIELD);
        map.put("perFindingResults", PER_FINDING_RESULTS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; the cast fails if the field is
     * applied to any other object type.
     */
    private static <T> Function<Object, T> getter(Function<ValidationEvidenceBody, T> g) {
        return obj -> g.apply((ValidationEvidenceBody) obj);
    }

    /**
     * The cast to Builder means these setters only work on builder instances, never on the
     * immutable model.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ValidationEvidenceBody> {
        /**
         * Sets the value of the Exploitable property for this object.
         * 
         * @param exploitable
         *        The new value for the Exploitable property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExploitabilityVerdict
         */
        Builder exploitable(String exploitable);

        /**
         * Sets the value of the Exploitable property for this object.
         * 
         * @param exploitable
         *        The new value for the Exploitable property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExploitabilityVerdict
         */
        Builder exploitable(ExploitabilityVerdict exploitable);

        /**
         * Sets the value of the TerminalStatus property for this object.
         * 
         * @param terminalStatus
         *        The new value for the TerminalStatus property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationTerminalStatus
         */
        Builder terminalStatus(String terminalStatus);

        /**
         * Sets the value of the TerminalStatus property for this object.
         * 
         * @param terminalStatus
         *        The new value for the TerminalStatus property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ValidationTerminalStatus
         */
        Builder terminalStatus(ValidationTerminalStatus terminalStatus);

        /**
         * Sets the value of the FlowVerdicts property for this object.
         * 
         * @param flowVerdicts
         *        The new value for the FlowVerdicts property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder flowVerdicts(Collection<FlowVerdict> flowVerdicts);

        /**
         * Sets the value of the FlowVerdicts property for this object.
         * 
         * @param flowVerdicts
         *        The new value for the FlowVerdicts property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder flowVerdicts(FlowVerdict... flowVerdicts);

        /**
         * Sets the value of the FlowVerdicts property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link FlowVerdict.Builder} avoiding the need
         * to create one manually via {@link FlowVerdict#builder()}.
         *
         * When the {@link Consumer} completes, {@link FlowVerdict.Builder#build()} is called immediately and its result
         * is passed to {@link #flowVerdicts(Collection)}.
         * 
         * @param flowVerdicts
         *        a consumer that will call methods on {@link FlowVerdict.Builder} to create a list of
         *        {@link FlowVerdict} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #flowVerdicts(Collection)
         */
        Builder flowVerdicts(Consumer<FlowVerdict.Builder>... flowVerdicts);

        /**
         * Sets the value of the AttackFlowsConfirmed property for this object.
         * 
         * @param attackFlowsConfirmed
         *        The new value for the AttackFlowsConfirmed property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attackFlowsConfirmed(Collection<String> attackFlowsConfirmed);

        /**
         * Sets the value of the AttackFlowsConfirmed property for this object.
         * 
         * @param attackFlowsConfirmed
         *        The new value for the AttackFlowsConfirmed property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attackFlowsConfirmed(String... attackFlowsConfirmed);

        /**
         * Sets the value of the ExploitArtifact property for this object.
         * 
         * @param exploitArtifact
         *        The new value for the ExploitArtifact property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder exploitArtifact(ValidationExploitArtifact exploitArtifact);

        /**
         * Sets the value of the ExploitArtifact property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link ValidationExploitArtifact.Builder}
         * avoiding the need to create one manually via {@link ValidationExploitArtifact#builder()}.
         *
         * When the {@link Consumer} completes, {@link ValidationExploitArtifact.Builder#build()} is called immediately
         * and its result is passed to {@link #exploitArtifact(ValidationExploitArtifact)}.
         * 
         * @param exploitArtifact
         *        a consumer that will call methods on {@link ValidationExploitArtifact.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #exploitArtifact(ValidationExploitArtifact)
         */
        default Builder exploitArtifact(Consumer<ValidationExploitArtifact.Builder> exploitArtifact) {
            return exploitArtifact(ValidationExploitArtifact.builder().applyMutation(exploitArtifact).build());
        }

        /**
         * Sets the value of the ExecutedProof property for this object.
         * 
         * @param executedProof
         *        The new value for the ExecutedProof property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executedProof(ValidationExecutedProof executedProof);

        /**
         * Sets the value of the ExecutedProof property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link ValidationExecutedProof.Builder} avoiding
         * the need to create one manually via {@link ValidationExecutedProof#builder()}.
         *
         * When the {@link Consumer} completes, {@link ValidationExecutedProof.Builder#build()} is called immediately
         * and its result is passed to {@link #executedProof(ValidationExecutedProof)}.
         * 
         * @param executedProof
         *        a consumer that will call methods on {@link ValidationExecutedProof.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #executedProof(ValidationExecutedProof)
         */
        default Builder executedProof(Consumer<ValidationExecutedProof.Builder> executedProof) {
            return executedProof(ValidationExecutedProof.builder().applyMutation(executedProof).build());
        }

        /**
         * Sets the value of the SourceAnalysis property for this object.
         * 
         * @param sourceAnalysis
         *        The new value for the SourceAnalysis property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceAnalysis(ValidationSourceAnalysis sourceAnalysis);

        /**
         * Sets the value of the SourceAnalysis property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link ValidationSourceAnalysis.Builder}
         * avoiding the need to create one manually via {@link ValidationSourceAnalysis#builder()}.
         *
         * When the {@link Consumer} completes, {@link ValidationSourceAnalysis.Builder#build()} is called immediately
         * and its result is passed to {@link #sourceAnalysis(ValidationSourceAnalysis)}.
         * 
         * @param sourceAnalysis
         *        a consumer that will call methods on {@link ValidationSourceAnalysis.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sourceAnalysis(ValidationSourceAnalysis)
         */
        default Builder sourceAnalysis(Consumer<ValidationSourceAnalysis.Builder> sourceAnalysis) {
            return sourceAnalysis(ValidationSourceAnalysis.builder().applyMutation(sourceAnalysis).build());
        }

        /**
         * Sets the value of the PerFindingResults property for this object.
         * 
         * @param perFindingResults
         *        The new value for the PerFindingResults property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder perFindingResults(Collection<PerFindingResult> perFindingResults);

        /**
         * Sets the value of the PerFindingResults property for this object.
         * 
         * @param perFindingResults
         *        The new value for the PerFindingResults property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder perFindingResults(PerFindingResult... perFindingResults);

        /**
         * Sets the value of the PerFindingResults property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link PerFindingResult.Builder} avoiding the
         * need to create one manually via {@link PerFindingResult#builder()}.
         *
         * When the {@link Consumer} completes, {@link PerFindingResult.Builder#build()} is called immediately and its
         * result is passed to {@link #perFindingResults(Collection)}.
         * 
         * @param perFindingResults
         *        a consumer that will call methods on {@link PerFindingResult.Builder} to create a list of
         *        {@link PerFindingResult} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #perFindingResults(Collection)
         */
        Builder perFindingResults(Consumer<PerFindingResult.Builder>... perFindingResults);
    }

    /**
     * Mutable and not thread-safe; one instance must not be shared between threads while it is
     * still being filled in.
     */
    static final class BuilderImpl implements Builder {
        private String exploitable;

        private String terminalStatus;

        /**
         * Starts as the shared auto-construct sentinel, so a list that is never set is still
         * reported as unspecified by hasFlowVerdicts after build.
         */
        private List<FlowVerdict> flowVerdicts = DefaultSdkAutoConstructList.getInstance();

        private List<String> attackFlowsConfirmed = DefaultSdkAutoConstructList.getInstance();

        private ValidationExploitArtifact exploitArtifact;

        private ValidationExecutedProof executedProof;

        private ValidationSourceAnalysis sourceAnalysis;

        private List<PerFindingResult> perFindingResults = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the lists are copied again, and changes to the new
         * builder never reach the source model.
         */
        private BuilderImpl(ValidationEvidenceBody model) {
            exploitable(model.exploitable);
            terminalStatus(model.terminalStatus);
            flowVerdicts(model.flowVerdicts);
            attackFlowsConfirmed(model.attackFlowsConfirmed);
            exploitArtifact(model.exploitArtifact);
            executedProof(model.executedProof);
            sourceAnalysis(model.sourceAnalysis);
            perFindingResults(model.perFindingResults);
        }

        public final String getExploitable() {
            return exploitable;
        }

        public final void setExploitable(String exploitable) {
            this.exploitable = exploitable;
        }

        @Override
        public final Builder exploitable(String exploitable) {
            this.exploitable = exploitable;
            return this;
        }

        @Override
        public final Builder exploitable(ExploitabilityVerdict exploitable) {
            // A null enum clears the value rather than throwing; toString gives the wire value
            // that is stored as the raw string.
            this.exploitable(exploitable == null ? null : exploitable.toString());
            return this;
        }

        public final String getTerminalStatus() {
            return terminalStatus;
        }

        public final void setTerminalStatus(String terminalStatus) {
            this.terminalStatus = terminalStatus;
        }

        @Override
        public final Builder terminalStatus(String terminalStatus) {
            this.terminalStatus = terminalStatus;
            return this;
        }

        @Override
        public final Builder terminalStatus(ValidationTerminalStatus terminalStatus) {
            // Same rule as exploitable: null clears the value, otherwise the enum's string form is
            // stored.
            this.terminalStatus(terminalStatus == null ? null : terminalStatus.toString());
            return this;
        }

        /**
         * Returns null rather than an empty list when the value is the unspecified sentinel, which
         * keeps "never set" apart from "empty" for bean-style serialisation.
         */
        public final List<FlowVerdict.Builder> getFlowVerdicts() {
            List<FlowVerdict.Builder> result = FlowVerdictsCopier.copyToBuilder(this.flowVerdicts);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds each element builder into a model object; the stored list is a new list, so later
         * changes to the passed builders do not reach it.
         */
        public final void setFlowVerdicts(Collection<FlowVerdict.BuilderImpl> flowVerdicts) {
            this.flowVerdicts = FlowVerdictsCopier.copyFromBuilder(flowVerdicts);
        }

        @Override
        public final Builder flowVerdicts(Collection<FlowVerdict> flowVerdicts) {
            // Copies the collection, so changes the caller later makes to its own collection do
            // not show up in the built object.
            this.flowVerdicts = FlowVerdictsCopier.copy(flowVerdicts);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder flowVerdicts(FlowVerdict... flowVerdicts) {
            // Arrays.asList wraps the varargs array; the copy made in the collection setter stops
            // later changes to that array from leaking in.
            flowVerdicts(Arrays.asList(flowVerdicts));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder flowVerdicts(Consumer<FlowVerdict.Builder>... flowVerdicts) {
            // Each consumer is applied to a fresh builder and built right away, so every consumer
            // produces exactly one element, in argument order.
            flowVerdicts(Stream.of(flowVerdicts)
                    .map(c -> FlowVerdict.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Null stands for "never set"; any list that was set, even an empty one, is returned as it
         * is.
         */
        public final Collection<String> getAttackFlowsConfirmed() {
            if (attackFlowsConfirmed instanceof SdkAutoConstructList) {
                return null;
            }
            return attackFlowsConfirmed;
        }

        public final void setAttackFlowsConfirmed(Collection<String> attackFlowsConfirmed) {
            this.attackFlowsConfirmed = AttackFlowIdsCopier.copy(attackFlowsConfirmed);
        }

        @Override
        public final Builder attackFlowsConfirmed(Collection<String> attackFlowsConfirmed) {
            this.attackFlowsConfirmed = AttackFlowIdsCopier.copy(attackFlowsConfirmed);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder attackFlowsConfirmed(String... attackFlowsConfirmed) {
            attackFlowsConfirmed(Arrays.asList(attackFlowsConfirmed));
            return this;
        }

        public final ValidationExploitArtifact.Builder getExploitArtifact() {
            // Hands out a new builder, so changing it does not change the stored value until it is
            // passed back through a setter.
            return exploitArtifact != null ? exploitArtifact.toBuilder() : null;
        }

        public final void setExploitArtifact(ValidationExploitArtifact.BuilderImpl exploitArtifact) {
            // A null builder clears the field; otherwise it is built at once, so later changes to
            // that builder have no effect here.
            this.exploitArtifact = exploitArtifact != null ? exploitArtifact.build() : null;
        }

        @Override
        public final Builder exploitArtifact(ValidationExploitArtifact exploitArtifact) {
            this.exploitArtifact = exploitArtifact;
            return this;
        }

        public final ValidationExecutedProof.Builder getExecutedProof() {
            return executedProof != null ? executedProof.toBuilder() : null;
        }

        public final void setExecutedProof(ValidationExecutedProof.BuilderImpl executedProof) {
            this.executedProof = executedProof != null ? executedProof.build() : null;
        }

        @Override
        public final Builder executedProof(ValidationExecutedProof executedProof) {
            this.executedProof = executedProof;
            return this;
        }

        public final ValidationSourceAnalysis.Builder getSourceAnalysis() {
            return sourceAnalysis != null ? sourceAnalysis.toBuilder() : null;
        }

        public final void setSourceAnalysis(ValidationSourceAnalysis.BuilderImpl sourceAnalysis) {
            this.sourceAnalysis = sourceAnalysis != null ? sourceAnalysis.build() : null;
        }

        @Override
        public final Builder sourceAnalysis(ValidationSourceAnalysis sourceAnalysis) {
            this.sourceAnalysis = sourceAnalysis;
            return this;
        }

        /**
         * Same sentinel rule as getFlowVerdicts: an unspecified list reads as null, not as empty.
         */
        public final List<PerFindingResult.Builder> getPerFindingResults() {
            List<PerFindingResult.Builder> result = PerFindingResultsCopier.copyToBuilder(this.perFindingResults);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setPerFindingResults(Collection<PerFindingResult.BuilderImpl> perFindingResults) {
            this.perFindingResults = PerFindingResultsCopier.copyFromBuilder(perFindingResults);
        }

        @Override
        public final Builder perFindingResults(Collection<PerFindingResult> perFindingResults) {
            this.perFindingResults = PerFindingResultsCopier.copy(perFindingResults);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder perFindingResults(PerFindingResult... perFindingResults) {
            perFindingResults(Arrays.asList(perFindingResults));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder perFindingResults(Consumer<PerFindingResult.Builder>... perFindingResults) {
            // One element per consumer, built at once and kept in argument order.
            perFindingResults(Stream.of(perFindingResults)
                    .map(c -> PerFindingResult.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public ValidationEvidenceBody build() {
            // Each call makes a new immutable object; the builder can be changed and built again
            // without affecting objects already built.
            return new ValidationEvidenceBody(this);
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
