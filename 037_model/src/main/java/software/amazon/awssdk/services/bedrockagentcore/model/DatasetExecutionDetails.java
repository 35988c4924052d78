package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Details about the dataset execution.
 * </p>
 */
public final class DatasetExecutionDetails implements SdkPojo, Serializable,
        ToCopyableBuilder<DatasetExecutionDetails.Builder, DatasetExecutionDetails> {
    /**
     * Binds the "dataset" member to its getter, its builder setter and the JSON payload key
     * "dataset". The constructor supplies a fresh DatasetDetails builder when a nested object is
     * read into this field.
     */
    private static final SdkField<DatasetDetails> DATASET_FIELD = SdkField
            .<DatasetDetails> builder(MarshallingType.SDK_POJO).memberName("dataset")
            .getter(getter(DatasetExecutionDetails::dataset)).setter(setter(Builder::dataset))
            .constructor(DatasetDetails::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataset").build()).build();

    /**
     * Same binding for "agentInvocation". The member name and the payload location name are kept
     * identical.
     */
    private static final SdkField<AgentInvocationDetails> AGENT_INVOCATION_FIELD = SdkField
            .<AgentInvocationDetails> builder(MarshallingType.SDK_POJO).memberName("agentInvocation")
            .getter(getter(DatasetExecutionDetails::agentInvocation)).setter(setter(Builder::agentInvocation))
            .constructor(AgentInvocationDetails::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agentInvocation").build())
            .build();

    /**
     * Every member must appear both here and in SDK_NAME_TO_FIELD. Code that walks sdkFields()
     * reaches a member only through these lists.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DATASET_FIELD,
            AGENT_INVOCATION_FIELD));

    /**
     * Must stay below both field constants. Static initializers run in text order, so an earlier
     * position would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final DatasetDetails dataset;

    private final AgentInvocationDetails agentInvocation;

    /**
     * Takes the builder's references without validation. Either member may be null, and a null
     * member is kept as null.
     */
    private DatasetExecutionDetails(BuilderImpl builder) {
        this.dataset = builder.dataset;
        this.agentInvocation = builder.agentInvocation;
    }

    /**
     * <p>
     * The dataset used in the execution.
     * </p>
     * 
     * @return The dataset used in the execution.
     */
    public final DatasetDetails dataset() {
        return dataset;
    }

    /**
     * <p>
     * The agent invocation details for the execution.
     * </p>
     * 
     * @return The agent invocation details for the execution.
     */
    public final AgentInvocationDetails agentInvocation() {
        return agentInvocation;
    }

    /**
     * The new builder starts from this instance's values. Changes made to it produce a new object
     * and never alter this one.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder type, which carries the bean-style getDataset/setDataset
     * accessors that the Builder interface lacks.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Uses the same two members as equals, so equal objects hash alike. A null member adds 0 to
     * the result.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(dataset());
        hashCode = 31 * hashCode + Objects.hashCode(agentInvocation());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * The class is final, so the instanceof check cannot let a subclass make equality asymmetric.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DatasetExecutionDetails)) {
            return false;
        }
        DatasetExecutionDetails other = (DatasetExecutionDetails) obj;
        return Objects.equals(dataset(), other.dataset()) && Objects.equals(agentInvocation(), other.agentInvocation());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("DatasetExecutionDetails").add("Dataset", dataset()).add("AgentInvocation", agentInvocation())
                .build();
    }

    /**
     * Names are the exact, case-sensitive member names. An unknown name or a null member gives an
     * empty Optional. A clazz that does not match the member type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "dataset":
            return Optional.ofNullable(clazz.cast(dataset()));
        case "agentInvocation":
            return Optional.ofNullable(clazz.cast(agentInvocation()));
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
        map.put("dataset", DATASET_FIELD);
        map.put("agentInvocation", AGENT_INVOCATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed form SdkField needs. Passing any other object
     * type fails the cast.
     */
    private static <T> Function<Object, T> getter(Function<DatasetExecutionDetails, T> g) {
        return obj -> g.apply((DatasetExecutionDetails) obj);
    }

    /**
     * The target must be a Builder, never the built model. The model's fields are final, so only
     * the builder can be written.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder builder = (Builder) obj;
            s.accept(builder, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, DatasetExecutionDetails> {
        /**
         * <p>
         * The dataset used in the execution.
         * </p>
         * 
         * @param dataset
         *        The dataset used in the execution.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataset(DatasetDetails dataset);

        /**
         * <p>
         * The dataset used in the execution.
         * </p>
         * This is a convenience method that creates an instance of the {@link DatasetDetails.Builder} avoiding the need
         * to create one manually via {@link DatasetDetails#builder()}.
         *
         * When the {@link Consumer} completes, {@link DatasetDetails.Builder#build()} is called immediately and its
         * result is passed to {@link #dataset(DatasetDetails)}.
         * 
         * @param dataset
         *        a consumer that will call methods on {@link DatasetDetails.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #dataset(DatasetDetails)
         */
        default Builder dataset(Consumer<DatasetDetails.Builder> dataset) {
            // The nested builder is built as soon as the consumer returns. Later changes to that
            // builder are not seen here.
            return dataset(DatasetDetails.builder().applyMutation(dataset).build());
        }

        /**
         * <p>
         * The agent invocation details for the execution.
         * </p>
         * 
         * @param agentInvocation
         *        The agent invocation details for the execution.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agentInvocation(AgentInvocationDetails agentInvocation);

        /**
         * <p>
         * The agent invocation details for the execution.
         * </p>
         * This is a convenience method that creates an instance of the {@link AgentInvocationDetails.Builder} avoiding
         * the need to create one manually via {@link AgentInvocationDetails#builder()}.
         *
         * When the {@link Consumer} completes, {@link AgentInvocationDetails.Builder#build()} is called immediately and
         * its result is passed to {@link #agentInvocation(AgentInvocationDetails)}.
         * 
         * @param agentInvocation
         *        a consumer that will call methods on {@link AgentInvocationDetails.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #agentInvocation(AgentInvocationDetails)
         */
        default Builder agentInvocation(Consumer<AgentInvocationDetails.Builder> agentInvocation) {
            return agentInvocation(AgentInvocationDetails.builder().applyMutation(agentInvocation).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private DatasetDetails dataset;

        private AgentInvocationDetails agentInvocation;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so nested objects are shared with the source model,
         * not rebuilt.
         */
        private BuilderImpl(DatasetExecutionDetails model) {
            dataset(model.dataset);
            agentInvocation(model.agentInvocation);
        }

        /**
         * Returns a new builder on each call, or null when unset. Editing the returned builder
         * does not change the value held here.
         */
        public final DatasetDetails.Builder getDataset() {
            return dataset != null ? dataset.toBuilder() : null;
        }

        /**
         * Builds the passed builder at once, so later edits to it are not seen. Null clears the
         * member.
         */
        public final void setDataset(DatasetDetails.BuilderImpl dataset) {
            this.dataset = dataset != null ? dataset.build() : null;
        }

        @Override
        public final Builder dataset(DatasetDetails dataset) {
            this.dataset = dataset;
            return this;
        }

        public final AgentInvocationDetails.Builder getAgentInvocation() {
            return agentInvocation != null ? agentInvocation.toBuilder() : null;
        }

        public final void setAgentInvocation(AgentInvocationDetails.BuilderImpl agentInvocation) {
            this.agentInvocation = agentInvocation != null ? agentInvocation.build() : null;
        }

        @Override
        public final Builder agentInvocation(AgentInvocationDetails agentInvocation) {
            this.agentInvocation = agentInvocation;
            return this;
        }

        /**
         * Can be called repeatedly. Each call returns a new instance holding the values set at
         * that moment.
         */
        @Override
        public DatasetExecutionDetails build() {
            return new DatasetExecutionDetails(this);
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
