package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.nio.ByteBuffer;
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
import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.PayloadTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class SampleTrainingSessionWithResponseStreamRequest extends SageMakerTrainingSessionRuntimeRequest
        implements
        ToCopyableBuilder<SampleTrainingSessionWithResponseStreamRequest.Builder, SampleTrainingSessionWithResponseStreamRequest> {
    /**
     * This is bound to the request path, so the value is substituted into the URI.
     */
    private static final SdkField<String> TRAINING_SESSION_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("trainingSessionName")
            .getter(getter(SampleTrainingSessionWithResponseStreamRequest::trainingSessionName))
            .setter(setter(Builder::trainingSessionName))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("trainingSessionName").build())
            .build();

    private static final SdkField<String> CONTENT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("contentType").getter(getter(SampleTrainingSessionWithResponseStreamRequest::contentType))
            .setter(setter(Builder::contentType))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER).locationName("Content-Type").build()).build();

    private static final SdkField<String> ACCEPT_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("accept")
            .getter(getter(SampleTrainingSessionWithResponseStreamRequest::accept)).setter(setter(Builder::accept))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER).locationName("Accept").build()).build();

    private static final SdkField<String> MODEL_PACKAGE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("modelPackageArn").getter(getter(SampleTrainingSessionWithResponseStreamRequest::modelPackageArn))
            .setter(setter(Builder::modelPackageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER).locationName("X-Amzn-SageMaker-Model-Package")
                    .build())
            .build();

    /**
     * PayloadTrait makes these bytes the whole HTTP body, unwrapped. That is why it is the only
     * member not placed in the path or a header.
     */
    private static final SdkField<SdkBytes> BODY_FIELD = SdkField.<SdkBytes> builder(MarshallingType.SDK_BYTES)
            .memberName("body").getter(getter(SampleTrainingSessionWithResponseStreamRequest::body)).setter(setter(Builder::body))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("body").build(),
                    PayloadTrait.create())
            .build();

    /**
     * Order matches declaration order. Marshalling and field-based copying walk this list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TRAINING_SESSION_NAME_FIELD,
            CONTENT_TYPE_FIELD, ACCEPT_FIELD, MODEL_PACKAGE_ARN_FIELD, BODY_FIELD));

    /**
     * Keys here are the wire names, so the three header members are stored under "Content-Type",
     * "Accept" and "X-Amzn-SageMaker-Model-Package" rather than their member names. A lookup by
     * "contentType" finds nothing, while getValueForField expects the member name. This line must
     * stay below the five field constants: static initializers run in source order, and moving it
     * above them would store null fields in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private final String trainingSessionName;

    private final String contentType;

    private final String accept;

    private final String modelPackageArn;

    private final SdkBytes body;

    /**
     * Only reachable through BuilderImpl.build(). Fields are read once here, so later builder
     * changes do not affect the built request.
     */
    private SampleTrainingSessionWithResponseStreamRequest(BuilderImpl builder) {
        super(builder);
        this.trainingSessionName = builder.trainingSessionName;
        this.contentType = builder.contentType;
        this.accept = builder.accept;
        this.modelPackageArn = builder.modelPackageArn;
        this.body = builder.body;
    }

    /**
     * <p>
     * The name of the training session, sent in the request path.
     * </p>
     * 
     * @return The name of the training session, sent in the request path.
     */
    public final String trainingSessionName() {
        return trainingSessionName;
    }

    /**
     * <p>
     * The media type specifying the format of the request payload.
     * </p>
     * 
     * @return The media type specifying the format of the request payload.
     */
    public final String contentType() {
        return contentType;
    }

    /**
     * <p>
     * The requested response format.
     * </p>
     * 
     * @return The requested response format.
     */
    public final String accept() {
        return accept;
    }

    /**
     * <p>
     * The model package ARN, sent as a request header.
     * </p>
     * 
     * @return The model package ARN, sent as a request header.
     */
    public final String modelPackageArn() {
        return modelPackageArn;
    }

    /**
     * <p>
     * The input data sent as the request payload.
     * </p>
     * 
     * @return The input data sent as the request payload.
     */
    public final SdkBytes body() {
        return body;
    }

    @Override
    public SampleTrainingSessionWithResponseStreamRequest.Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Reports BuilderImpl as the concrete builder type for callers that need a class rather than
     * an instance.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based fold that starts from the base request's hash. Null members contribute
        // 0, so a request with every member null hashes to 31^5 + 31^6 * super.hashCode(), with
        // overflow wrapping.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(trainingSessionName());
        hashCode = 31 * hashCode + Objects.hashCode(contentType());
        hashCode = 31 * hashCode + Objects.hashCode(accept());
        hashCode = 31 * hashCode + Objects.hashCode(modelPackageArn());
        hashCode = 31 * hashCode + Objects.hashCode(body());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must hold. super.equals covers state held by the base request, and
        // equalsBySdkFields compares only the five members here.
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
        if (!(obj instanceof SampleTrainingSessionWithResponseStreamRequest)) {
            return false;
        }
        SampleTrainingSessionWithResponseStreamRequest other = (SampleTrainingSessionWithResponseStreamRequest) obj;
        return Objects.equals(trainingSessionName(), other.trainingSessionName())
                && Objects.equals(contentType(), other.contentType()) && Objects.equals(accept(), other.accept())
                && Objects.equals(modelPackageArn(), other.modelPackageArn()) && Objects.equals(body(), other.body());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // The body is replaced by a placeholder when present. A null body still prints as null, so
        // absence stays visible in logs.
        return ToString.builder("SampleTrainingSessionWithResponseStreamRequest")
                .add("TrainingSessionName", trainingSessionName()).add("ContentType", contentType()).add("Accept", accept())
                .add("ModelPackageArn", modelPackageArn())
                .add("Body", body() == null ? null : "*** Sensitive Data Redacted ***").build();
    }

    /**
     * Looks up by member name and returns empty for unknown names or null values. clazz.cast
     * throws ClassCastException when the requested type does not match, for example asking for
     * String on "body", which holds SdkBytes.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "trainingSessionName":
            return Optional.ofNullable(clazz.cast(trainingSessionName()));
        case "contentType":
            return Optional.ofNullable(clazz.cast(contentType()));
        case "accept":
            return Optional.ofNullable(clazz.cast(accept()));
        case "modelPackageArn":
            return Optional.ofNullable(clazz.cast(modelPackageArn()));
        case "body":
            return Optional.ofNullable(clazz.cast(body()));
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
     * Path and payload members use their member names as keys, and header members use their header
     * names. Keep these keys in step with each locationName above.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("trainingSessionName", TRAINING_SESSION_NAME_FIELD);
        map.put("Content-Type", CONTENT_TYPE_FIELD);
        map.put("Accept", ACCEPT_FIELD);
        map.put("X-Amzn-SageMaker-Model-Package", MODEL_PACKAGE_ARN_FIELD);
        map.put("body", BODY_FIELD);
        return map;
    }

    /**
     * Adapts a typed getter to the Object-based signature SdkField needs. Passing any other object
     * type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SampleTrainingSessionWithResponseStreamRequest, T> g) {
        return obj -> g.apply((SampleTrainingSessionWithResponseStreamRequest) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder of this request.
     */
    private static <T> BiConsumer<Object, T> setter(
            BiConsumer<SampleTrainingSessionWithResponseStreamRequest.Builder, T> s) {
        return (obj, val) -> s.accept((SampleTrainingSessionWithResponseStreamRequest.Builder) obj, val);
    }

    /**
     * Builders are mutable and marked not thread-safe; confine each one to a single thread until
     * build().
     */
    @Mutable
    @NotThreadSafe
    public interface Builder
            extends
            SageMakerTrainingSessionRuntimeRequest.Builder,
            SdkPojo,
            CopyableBuilder<SampleTrainingSessionWithResponseStreamRequest.Builder, SampleTrainingSessionWithResponseStreamRequest> {
        /**
         * <p>
         * The name of the training session, sent in the request path.
         * </p>
         * 
         * @param trainingSessionName
         *        The name of the training session, sent in the request path.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder trainingSessionName(String trainingSessionName);

        /**
         * <p>
         * The media type specifying the format of the request payload.
         * </p>
         * 
         * @param contentType
         *        The media type specifying the format of the request payload.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contentType(String contentType);

        /**
         * <p>
         * The requested response format.
         * </p>
         * 
         * @param accept
         *        The requested response format.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder accept(String accept);

        /**
         * <p>
         * The model package ARN, sent as a request header.
         * </p>
         * 
         * @param modelPackageArn
         *        The model package ARN, sent as a request header.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelPackageArn(String modelPackageArn);

        /**
         * <p>
         * The input data sent as the request payload.
         * </p>
         * 
         * @param body
         *        The input data sent as the request payload.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder body(SdkBytes body);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends SageMakerTrainingSessionRuntimeRequest.BuilderImpl implements Builder {
        private String trainingSessionName;

        private String contentType;

        private String accept;

        private String modelPackageArn;

        private SdkBytes body;

        private BuilderImpl() {
        }

        /**
         * Copies base-request state first, then each member through the fluent setters.
         * toBuilder() therefore starts from the same values as the request.
         */
        private BuilderImpl(SampleTrainingSessionWithResponseStreamRequest model) {
            super(model);
            trainingSessionName(model.trainingSessionName);
            contentType(model.contentType);
            accept(model.accept);
            modelPackageArn(model.modelPackageArn);
            body(model.body);
        }

        public final String getTrainingSessionName() {
            return trainingSessionName;
        }

        /**
         * Bean-style setters assign the same field as the fluent method and return nothing.
         */
        public final void setTrainingSessionName(String trainingSessionName) {
            this.trainingSessionName = trainingSessionName;
        }

        @Override
        public final Builder trainingSessionName(String trainingSessionName) {
            this.trainingSessionName = trainingSessionName;
            return this;
        }

        public final String getContentType() {
            return contentType;
        }

        public final void setContentType(String contentType) {
            this.contentType = contentType;
        }

        @Override
        public final Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public final String getAccept() {
            return accept;
        }

        public final void setAccept(String accept) {
            this.accept = accept;
        }

        @Override
        public final Builder accept(String accept) {
            this.accept = accept;
            return this;
        }

        public final String getModelPackageArn() {
            return modelPackageArn;
        }

        public final void setModelPackageArn(String modelPackageArn) {
            this.modelPackageArn = modelPackageArn;
        }

        @Override
        public final Builder modelPackageArn(String modelPackageArn) {
            this.modelPackageArn = modelPackageArn;
            return this;
        }

        /**
         * Bean-style accessor exposing the bytes as a ByteBuffer. A null body stays null rather
         * than becoming an empty buffer.
         */
        public final ByteBuffer getBody() {
            return body == null ? null : body.asByteBuffer();
        }

        /**
         * Wraps the buffer as SdkBytes through the fluent setter; null clears the body.
         */
        public final void setBody(ByteBuffer body) {
            body(body == null ? null : SdkBytes.fromByteBuffer(body));
        }

        @Override
        public final Builder body(SdkBytes body) {
            this.body = body;
            return this;
        }

        /**
         * Re-declared only to narrow the return type to this Builder so chained calls keep the
         * request-specific methods.
         */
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
        public SampleTrainingSessionWithResponseStreamRequest build() {
            return new SampleTrainingSessionWithResponseStreamRequest(this);
        }

        /**
         * Shares the request's static field list and map, so builder and request describe the same
         * members.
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
