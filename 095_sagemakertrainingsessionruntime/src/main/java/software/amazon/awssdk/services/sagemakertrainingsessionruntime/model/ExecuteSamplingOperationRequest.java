package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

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
 * Container for the parameters to the ExecuteSamplingOperation operation.
 */
public final class ExecuteSamplingOperationRequest extends SageMakerTrainingSessionRuntimeRequest implements
        ToCopyableBuilder<ExecuteSamplingOperationRequest.Builder, ExecuteSamplingOperationRequest> {
    /**
     * Sent in the request URI path instead of the body, so it has to be present for the path to be
     * built.
     */
    private static final SdkField<String> TRAINING_SESSION_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("trainingSessionName")
            .getter(getter(ExecuteSamplingOperationRequest::trainingSessionName))
            .setter(setter(Builder::trainingSessionName))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("trainingSessionName").build())
            .build();

    /**
     * Sent in the JSON payload as a nested structure built through SampleOperationConfig's
     * builder.
     */
    private static final SdkField<SampleOperationConfig> OPERATION_CONFIG_FIELD = SdkField
            .<SampleOperationConfig> builder(MarshallingType.SDK_POJO)
            .memberName("operationConfig")
            .getter(getter(ExecuteSamplingOperationRequest::operationConfig))
            .setter(setter(Builder::operationConfig))
            .constructor(SampleOperationConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("operationConfig").build())
            .build();

    /**
     * Lists both members, path and payload alike; marshallers use each field's location trait to
     * decide where it goes.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TRAINING_SESSION_NAME_FIELD,
            OPERATION_CONFIG_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String trainingSessionName;

    private final SampleOperationConfig operationConfig;

    private ExecuteSamplingOperationRequest(BuilderImpl builder) {
        // The superclass keeps the override configuration, so it must be set from the builder
        // along with these fields.
        super(builder);
        this.trainingSessionName = builder.trainingSessionName;
        this.operationConfig = builder.operationConfig;
    }

    /**
     * Returns the value of the TrainingSessionName property for this object.
     *
     * @return The value of the TrainingSessionName property for this object.
     */
    public final String trainingSessionName() {
        return trainingSessionName;
    }

    /**
     * Returns the value of the OperationConfig property for this object.
     *
     * @return The value of the OperationConfig property for this object.
     */
    public final SampleOperationConfig operationConfig() {
        return operationConfig;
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
        // Mixes in the superclass hash, so requests with different override configurations hash
        // differently.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(trainingSessionName());
        hashCode = 31 * hashCode + Objects.hashCode(operationConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks are needed: super.equals covers the override configuration, while
        // equalsBySdkFields covers only the modelled members.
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
        if (!(obj instanceof ExecuteSamplingOperationRequest)) {
            return false;
        }
        ExecuteSamplingOperationRequest other = (ExecuteSamplingOperationRequest) obj;
        // Only the modelled members are compared, so two requests with different override
        // configurations still match here.
        return Objects.equals(trainingSessionName(), other.trainingSessionName())
                && Objects.equals(operationConfig(), other.operationConfig());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Nothing is redacted here, so the session name and configuration appear in full in logs.
        return ToString.builder("ExecuteSamplingOperationRequest").add("TrainingSessionName", trainingSessionName())
                .add("OperationConfig", operationConfig()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "trainingSessionName":
            return Optional.ofNullable(clazz.cast(trainingSessionName()));
        case "operationConfig":
            return Optional.ofNullable(clazz.cast(operationConfig()));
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
        map.put("trainingSessionName", TRAINING_SESSION_NAME_FIELD);
        map.put("operationConfig", OPERATION_CONFIG_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<ExecuteSamplingOperationRequest, T> g) {
        return obj -> g.apply((ExecuteSamplingOperationRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerTrainingSessionRuntimeRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, ExecuteSamplingOperationRequest> {
        /**
         * Sets the value of the TrainingSessionName property for this object.
         *
         * @param trainingSessionName
         *        The new value for the TrainingSessionName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder trainingSessionName(String trainingSessionName);

        /**
         * Sets the value of the OperationConfig property for this object.
         *
         * @param operationConfig
         *        The new value for the OperationConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder operationConfig(SampleOperationConfig operationConfig);

        /**
         * Sets the value of the OperationConfig property for this object.<br/>
         * This is a convenience method that creates an instance of the {@link SampleOperationConfig.Builder} avoiding the
         * need to create one manually via {@link SampleOperationConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link SampleOperationConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #operationConfig(SampleOperationConfig)}.
         *
         * @param operationConfig
         *        A {@link Consumer} that will call methods on {@link SampleOperationConfig.Builder} to create a new
         *        instance of the {@link SampleOperationConfig} built via {@link SampleOperationConfig.Builder#build()} for
         *        this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder operationConfig(Consumer<SampleOperationConfig.Builder> operationConfig) {
            // The consumer's builder is built at once; the stored value does not follow later
            // changes to that builder.
            return operationConfig((SampleOperationConfig) SampleOperationConfig.builder().applyMutation(operationConfig)
                    .build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends SageMakerTrainingSessionRuntimeRequest.BuilderImpl implements Builder {
        private String trainingSessionName;

        private SampleOperationConfig operationConfig;

        private BuilderImpl() {
        }

        private BuilderImpl(ExecuteSamplingOperationRequest model) {
            // Copies the override configuration through the superclass before the modelled
            // members.
            super(model);
            trainingSessionName(model.trainingSessionName);
            operationConfig(model.operationConfig);
        }

        public final String getTrainingSessionName() {
            return trainingSessionName;
        }

        public final void setTrainingSessionName(String trainingSessionName) {
            this.trainingSessionName = trainingSessionName;
        }

        @Override
        public final Builder trainingSessionName(String trainingSessionName) {
            this.trainingSessionName = trainingSessionName;
            return this;
        }

        public final SampleOperationConfig.Builder getOperationConfig() {
            // Returns a new builder each time, so edits to it are not stored back unless it is
            // passed to setOperationConfig.
            return operationConfig != null ? operationConfig.toBuilder() : null;
        }

        public final void setOperationConfig(SampleOperationConfig.BuilderImpl operationConfig) {
            // Builds right away, so changes to the passed builder after this call are not seen.
            this.operationConfig = operationConfig != null ? operationConfig.build() : null;
        }

        @Override
        public final Builder operationConfig(SampleOperationConfig operationConfig) {
            this.operationConfig = operationConfig;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Overridden only to narrow the return type so chained calls stay on this Builder.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public ExecuteSamplingOperationRequest build() {
            return new ExecuteSamplingOperationRequest(this);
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
