package software.amazon.awssdk.services.iotsitewise.model;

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
 * Immutable request that names a pipeline by workspace and pipeline name and carries the new
 * description, environment variables and compute nodes. Instances are only built through Builder.
 */
public final class UpdatePipelineRequest extends IoTSiteWiseRequest
        implements ToCopyableBuilder<UpdatePipelineRequest.Builder, UpdatePipelineRequest> {
    /**
     * Bound into the request URI path rather than the body, so a null or empty value leaves the
     * path without this segment.
     */
    private static final SdkField<String> WORKSPACE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("workspaceName").getter(getter(UpdatePipelineRequest::workspaceName))
            .setter(setter(Builder::workspaceName))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PATH).locationName("workspaceName").build()).build();

    /**
     * Also a path parameter. Together with workspaceName it identifies the pipeline being updated.
     */
    private static final SdkField<String> PIPELINE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("pipelineName").getter(getter(UpdatePipelineRequest::pipelineName))
            .setter(setter(Builder::pipelineName))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PATH).locationName("pipelineName").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(UpdatePipelineRequest::description)).setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    /**
     * Map members are marshalled into the payload, with each entry's parts named "key" and
     * "value".
     */
    private static final SdkField<Map<String, String>> ENVIRONMENT_VARIABLES_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("environmentVariables")
            .getter(getter(UpdatePipelineRequest::environmentVariables))
            .setter(setter(Builder::environmentVariables))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("environmentVariables").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build()).build()).build();

    /**
     * Each element is a structure rebuilt through ComputeNode::builder when read back.
     */
    private static final SdkField<List<ComputeNode>> COMPUTATIONS_FIELD = SdkField
            .<List<ComputeNode>> builder(MarshallingType.LIST)
            .memberName("computations")
            .getter(getter(UpdatePipelineRequest::computations))
            .setter(setter(Builder::computations))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("computations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ComputeNode> builder(MarshallingType.SDK_POJO).constructor(ComputeNode::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build()).build();

    /**
     * Every modelled member must appear here, in memberNameToFieldInitializer and in
     * getValueForField. A member missing from one of them silently drops out of that lookup.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(WORKSPACE_NAME_FIELD,
            PIPELINE_NAME_FIELD, DESCRIPTION_FIELD, ENVIRONMENT_VARIABLES_FIELD, COMPUTATIONS_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String workspaceName;

    private final String pipelineName;

    private final String description;

    private final Map<String, String> environmentVariables;

    private final List<ComputeNode> computations;

    /**
     * Takes the builder's references as they are. The builder's setters replace their fields
     * instead of mutating them, so later builder calls do not reach an already built request.
     */
    private UpdatePipelineRequest(BuilderImpl builder) {
        super(builder);
        this.workspaceName = builder.workspaceName;
        this.pipelineName = builder.pipelineName;
        this.description = builder.description;
        this.environmentVariables = builder.environmentVariables;
        this.computations = builder.computations;
    }

    /**
     * <p>
     * The name of the workspace that contains the pipeline that you want to update.
     * </p>
     *
     * @return The name of the workspace that contains the pipeline that you want to update.
     */
    public final String workspaceName() {
        return workspaceName;
    }

    /**
     * <p>
     * The name of the pipeline that you want to update.
     * </p>
     *
     * @return The name of the pipeline that you want to update.
     */
    public final String pipelineName() {
        return pipelineName;
    }

    /**
     * <p>
     * A new description to assign to the updated pipeline.
     * </p>
     *
     * @return A new description to assign to the updated pipeline.
     */
    public final String description() {
        return description;
    }

    /**
     * For responses, this returns true if the service returned a value for the EnvironmentVariables property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * For requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasEnvironmentVariables() {
        // True only when a map was explicitly given, even an empty one. The auto-construct
        // placeholder the builder starts with counts as "not specified", so an empty map and an
        // unset map differ here.
        return environmentVariables != null && !(environmentVariables instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * New environment variables to update.
     * </p>
     *
     * @return New environment variables to update.
     */
    public final Map<String, String> environmentVariables() {
        return environmentVariables;
    }

    /**
     * For responses, this returns true if the service returned a value for the Computations property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). For requests,
     * this returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasComputations() {
        // Same rule as hasEnvironmentVariables: an explicitly set empty list returns true, while
        // the builder's auto-construct placeholder returns false.
        return computations != null && !(computations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The updated compute nodes in the pipeline.
     * </p>
     *
     * @return The updated compute nodes in the pipeline.
     */
    public final List<ComputeNode> computations() {
        return computations;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type whose bean-style accessors mirror the fields.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Order matters. Reordering these steps changes every hash value while equality stays the
        // same.
        int hashCode = 1;

        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(workspaceName());
        hashCode = 31 * hashCode + Objects.hashCode(pipelineName());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        // Unset collections hash as null, so an unset placeholder and an explicit value hash
        // apart, consistent with the has-flag checks in equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(hasEnvironmentVariables() ? environmentVariables() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasComputations() ? computations() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited request state and every modelled field must match.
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
        if (!(obj instanceof UpdatePipelineRequest)) {
            return false;
        }
        UpdatePipelineRequest other = (UpdatePipelineRequest) obj;
        // The has-flags are compared before the values, so an explicitly empty collection never
        // equals an unset one, even though both are empty.
        return Objects.equals(workspaceName(), other.workspaceName()) && Objects.equals(pipelineName(), other.pipelineName())
                && Objects.equals(description(), other.description())
                && hasEnvironmentVariables() == other.hasEnvironmentVariables()
                && Objects.equals(environmentVariables(), other.environmentVariables())
                && hasComputations() == other.hasComputations() && Objects.equals(computations(), other.computations());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdatePipelineRequest").add("WorkspaceName", workspaceName())
                .add("PipelineName", pipelineName()).add("Description", description())
                .add("EnvironmentVariables", environmentVariables() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Computations", hasComputations() ? computations() : null).build();
    }

    /**
     * An unknown name gives an empty Optional. A type that does not match the field throws
     * ClassCastException. An unset collection returns the placeholder, not an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "workspaceName":
            return Optional.ofNullable(clazz.cast(workspaceName()));
        case "pipelineName":
            return Optional.ofNullable(clazz.cast(pipelineName()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "environmentVariables":
            return Optional.ofNullable(clazz.cast(environmentVariables()));
        case "computations":
            return Optional.ofNullable(clazz.cast(computations()));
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
     * Keys must match each field's memberName exactly. For example, "workspaceName" resolves to
     * WORKSPACE_NAME_FIELD.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("workspaceName", WORKSPACE_NAME_FIELD);
        map.put("pipelineName", PIPELINE_NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("environmentVariables", ENVIRONMENT_VARIABLES_FIELD);
        map.put("computations", COMPUTATIONS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped SdkField API. Passing any object that is not an
     * UpdatePipelineRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdatePipelineRequest, T> g) {
        return obj -> g.apply((UpdatePipelineRequest) obj);
    }

    /**
     * Untyped setter adapter. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe, so confine each builder to one thread until build is called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends IoTSiteWiseRequest.Builder, SdkPojo, CopyableBuilder<Builder, UpdatePipelineRequest> {
        /**
         * <p>
         * The name of the workspace that contains the pipeline that you want to update.
         * </p>
         *
         * @param workspaceName
         *        The name of the workspace that contains the pipeline that you want to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder workspaceName(String workspaceName);

        /**
         * <p>
         * The name of the pipeline that you want to update.
         * </p>
         *
         * @param pipelineName
         *        The name of the pipeline that you want to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pipelineName(String pipelineName);

        /**
         * <p>
         * A new description to assign to the updated pipeline.
         * </p>
         *
         * @param description
         *        A new description to assign to the updated pipeline.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * New environment variables to update.
         * </p>
         *
         * @param environmentVariables
         *        New environment variables to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentVariables(Map<String, String> environmentVariables);

        /**
         * <p>
         * The updated compute nodes in the pipeline.
         * </p>
         *
         * @param computations
         *        The updated compute nodes in the pipeline.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder computations(Collection<ComputeNode> computations);

        /**
         * <p>
         * The updated compute nodes in the pipeline.
         * </p>
         *
         * @param computations
         *        The updated compute nodes in the pipeline.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder computations(ComputeNode... computations);

        /**
         * <p>
         * The updated compute nodes in the pipeline.
         * </p>
         * This is a convenience method that creates an instance of the {@link ComputeNode.Builder} avoiding the need to create
         * one manually via {@link ComputeNode#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link ComputeNode.Builder#build()} is called immediately and its result is
         * passed to {@link #computations(Collection)}.
         *
         * @param computations
         *        a consumer that will call methods on {@link ComputeNode.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #computations(Collection)
         */
        @SuppressWarnings("unchecked")
        Builder computations(Consumer<ComputeNode.Builder>... computations);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Offers both fluent setters and bean-style get/set pairs over the same fields. Both paths
     * copy their collections.
     */
    static final class BuilderImpl extends IoTSiteWiseRequest.BuilderImpl implements Builder {
        private String workspaceName;

        private String pipelineName;

        private String description;

        /**
         * Starts as the shared auto-construct placeholder rather than null, so an unset map reads
         * as empty yet is still reported as unspecified by hasEnvironmentVariables.
         */
        private Map<String, String> environmentVariables = DefaultSdkAutoConstructMap.getInstance();

        /**
         * Same placeholder default as environmentVariables, so hasComputations can tell "never
         * set" from "set to empty".
         */
        private List<ComputeNode> computations = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the collections are copied rather than shared with
         * the source request.
         */
        private BuilderImpl(UpdatePipelineRequest model) {
            super(model);
            workspaceName(model.workspaceName);
            pipelineName(model.pipelineName);
            description(model.description);
            environmentVariables(model.environmentVariables);
            computations(model.computations);
        }

        public final String getWorkspaceName() {
            return workspaceName;
        }

        public final void setWorkspaceName(String workspaceName) {
            this.workspaceName = workspaceName;
        }

        @Override
        public final Builder workspaceName(String workspaceName) {
            this.workspaceName = workspaceName;
            return this;
        }

        public final String getPipelineName() {
            return pipelineName;
        }

        public final void setPipelineName(String pipelineName) {
            this.pipelineName = pipelineName;
        }

        @Override
        public final Builder pipelineName(String pipelineName) {
            this.pipelineName = pipelineName;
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

        /**
         * Reports the placeholder as null, so bean-style readers see "not set" instead of an empty
         * map.
         */
        public final Map<String, String> getEnvironmentVariables() {
            if (environmentVariables instanceof SdkAutoConstructMap) {
                return null;
            }
            return environmentVariables;
        }

        public final void setEnvironmentVariables(Map<String, String> environmentVariables) {
            // Stores a copy made by the copier, so later changes to the caller's map are not seen
            // here.
            this.environmentVariables = EnvironmentVariablesMapCopier.copy(environmentVariables);
        }

        @Override
        public final Builder environmentVariables(Map<String, String> environmentVariables) {
            this.environmentVariables = EnvironmentVariablesMapCopier.copy(environmentVariables);
            return this;
        }

        /**
         * Turns each stored node back into a builder. A placeholder result maps to null, in line
         * with getEnvironmentVariables.
         */
        public final List<ComputeNode.Builder> getComputations() {
            List<ComputeNode.Builder> result = ComputeNodeListCopier.copyToBuilder(this.computations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style counterpart that builds nodes from their builders before storing them.
         */
        public final void setComputations(Collection<ComputeNode.BuilderImpl> computations) {
            this.computations = ComputeNodeListCopier.copyFromBuilder(computations);
        }

        @Override
        public final Builder computations(Collection<ComputeNode> computations) {
            // Replaces the list with a copy, never appending, so repeated calls keep only the last
            // collection.
            this.computations = ComputeNodeListCopier.copy(computations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder computations(ComputeNode... computations) {
            // Delegates to the collection overload so copying happens in one place.
            computations(Arrays.asList(computations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder computations(Consumer<ComputeNode.Builder>... computations) {
            // Each consumer mutates a fresh ComputeNode builder that is built at once. Element
            // order follows argument order.
            computations(Stream.of(computations).map(c -> ComputeNode.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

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

        @Override
        public UpdatePipelineRequest build() {
            // Each call creates a new request from the builder's current state. The builder can be
            // reused afterwards.
            return new UpdatePipelineRequest(this);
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
