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

/**
 * Request model class for the SampleTrainingSession operation.
 */
public final class SampleTrainingSessionRequest extends SageMakerTrainingSessionRuntimeRequest implements
        ToCopyableBuilder<SampleTrainingSessionRequest.Builder, SampleTrainingSessionRequest> {
    /**
     * Bound into the URI path, so it must be set before the request can be sent. The model itself
     * does no null check.
     */
    private static final SdkField<String> TRAINING_SESSION_NAME_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("trainingSessionName").getter(getter(SampleTrainingSessionRequest::trainingSessionName))
            .setter(setter(Builder::trainingSessionName))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("trainingSessionName").build())
            .build();

    private static final SdkField<String> CONTENT_TYPE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("contentType").getter(getter(SampleTrainingSessionRequest::contentType))
            .setter(setter(Builder::contentType))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER).locationName("Content-Type").build())
            .build();

    private static final SdkField<String> ACCEPT_FIELD = SdkField.builder(MarshallingType.STRING).memberName("accept")
            .getter(getter(SampleTrainingSessionRequest::accept)).setter(setter(Builder::accept))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER).locationName("Accept").build()).build();

    private static final SdkField<String> MODEL_PACKAGE_ARN_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("modelPackageArn").getter(getter(SampleTrainingSessionRequest::modelPackageArn))
            .setter(setter(Builder::modelPackageArn))
            .traits(LocationTrait.builder().location(MarshallLocation.HEADER).locationName("X-Amzn-SageMaker-Model-Package")
                    .build()).build();

    /**
     * PayloadTrait marks body as the whole request payload rather than a member of a structured
     * document, so the bytes go on the wire unwrapped. At most one field per request may carry it.
     */
    private static final SdkField<SdkBytes> BODY_FIELD = SdkField.builder(MarshallingType.SDK_BYTES).memberName("body")
            .getter(getter(SampleTrainingSessionRequest::body))
            .setter(setter(Builder::body))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("body").build(),
                    PayloadTrait.create()).build();

    /**
     * Order matters to callers that iterate fields. Marshalling walks this list, so the path
     * field, the three headers and the payload are produced in this sequence. The list is
     * unmodifiable and shared by every instance and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TRAINING_SESSION_NAME_FIELD,
            CONTENT_TYPE_FIELD, ACCEPT_FIELD, MODEL_PACKAGE_ARN_FIELD, BODY_FIELD));

    /**
     * Keys are the wire location names, not member names: three fields use their HTTP header names
     * ("Content-Type", "Accept", "X-Amzn-SageMaker-Model-Package"). Lookups by member name such as
     * "contentType" will miss here, so getValueForField and this map use different key sets.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String trainingSessionName;

    private final String contentType;

    private final String accept;

    private final String modelPackageArn;

    private final SdkBytes body;

    private SampleTrainingSessionRequest(BuilderImpl builder) {
        super(builder);
        this.trainingSessionName = builder.trainingSessionName;
        this.contentType = builder.contentType;
        this.accept = builder.accept;
        this.modelPackageArn = builder.modelPackageArn;
        this.body = builder.body;
    }

    /**
     * The name of the training session.
     * 
     * @return The name of the training session.
     */
    public final String trainingSessionName() {
        return trainingSessionName;
    }

    /**
     * The content type of the request payload, sent as the Content-Type header.
     * 
     * @return The content type of the request payload.
     */
    public final String contentType() {
        return contentType;
    }

    /**
     * The desired content type of the response, sent as the Accept header.
     * 
     * @return The desired content type of the response.
     */
    public final String accept() {
        return accept;
    }

    /**
     * The ARN of the model package, sent as the X-Amzn-SageMaker-Model-Package header.
     * 
     * @return The ARN of the model package.
     */
    public final String modelPackageArn() {
        return modelPackageArn;
    }

    /**
     * The request payload.
     * 
     * @return The request payload.
     */
    public final SdkBytes body() {
        return body;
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
        // Includes the superclass hash so that requests differing only in override configuration
        // hash differently, in keeping with equals, which also defers to super.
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
        // Both checks must hold. equalsBySdkFields compares only the five modeled members, so two
        // requests with equal members but different override configuration are still unequal here.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares modeled members only; override configuration is ignored here. SdkBytes equality
     * compares content, so two bodies built from separate but identical byte arrays are equal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Already covers null as well, since instanceof is false for null. The class is final, so
        // no subclass can break symmetry.
        if (!(obj instanceof SampleTrainingSessionRequest)) {
            return false;
        }
        SampleTrainingSessionRequest other = (SampleTrainingSessionRequest) obj;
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
        // Body is never printed, even in part. A null body shows as null, and any non-null body,
        // including an empty one, shows the redaction marker, so logs reveal only whether a
        // payload was present.
        return ToString.builder("SampleTrainingSessionRequest").add("TrainingSessionName", trainingSessionName())
                .add("ContentType", contentType()).add("Accept", accept()).add("ModelPackageArn", modelPackageArn())
                .add("Body", body() == null ? null : "*** Sensitive Data Redacted ***").build();
    }

    /**
     * Uses member names, which differ from the keys in SDK_NAME_TO_FIELD. Unknown names yield an
     * empty Optional rather than an exception. A clazz that does not match the field's type throws
     * ClassCastException, but only when the value is non-null, because Class.cast passes null
     * through.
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("trainingSessionName", TRAINING_SESSION_NAME_FIELD);
        // Keyed by the header name, not by "contentType". Renaming this key without changing the
        // field's locationName splits the two apart.
        map.put("Content-Type", CONTENT_TYPE_FIELD);
        map.put("Accept", ACCEPT_FIELD);
        map.put("X-Amzn-SageMaker-Model-Package", MODEL_PACKAGE_ARN_FIELD);
        map.put("body", BODY_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts typed accessors to the untyped Object signature SdkField expects. A call with an
     * object of another type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SampleTrainingSessionRequest, T> g) {
        return obj -> g.apply((SampleTrainingSessionRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Not thread-safe. A builder must not be shared across threads while being filled, and each
     * build() takes a snapshot of the fields as they are at that moment.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerTrainingSessionRuntimeRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, SampleTrainingSessionRequest> {
        /**
         * The name of the training session.
         * 
         * @param trainingSessionName
         *        The name of the training session.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder trainingSessionName(String trainingSessionName);

        /**
         * The content type of the request payload, sent as the Content-Type header.
         * 
         * @param contentType
         *        The content type of the request payload.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contentType(String contentType);

        /**
         * The desired content type of the response, sent as the Accept header.
         * 
         * @param accept
         *        The desired content type of the response.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder accept(String accept);

        /**
         * The ARN of the model package, sent as the X-Amzn-SageMaker-Model-Package header.
         * 
         * @param modelPackageArn
         *        The ARN of the model package.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelPackageArn(String modelPackageArn);

        /**
         * The request payload.
         * 
         * @param body
         *        The request payload.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder body(SdkBytes body);

        /**
         * Overridden only to narrow the return type so chaining keeps this Builder type.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Keeps both bean-style get/set pairs and fluent setters. The pairs serve reflective
     * serialization, found via serializableBuilderClass, and the fluent ones serve callers.
     */
    static final class BuilderImpl extends SageMakerTrainingSessionRuntimeRequest.BuilderImpl implements Builder {
        private String trainingSessionName;

        private String contentType;

        private String accept;

        private String modelPackageArn;

        private SdkBytes body;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters so that any conversion they apply also runs on copied
         * values. Body is an SdkBytes, so the copy shares it and no bytes are duplicated.
         */
        private BuilderImpl(SampleTrainingSessionRequest model) {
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
         * Bean-style accessor for serializers that work with ByteBuffer. Returns null when no body
         * is set rather than an empty buffer.
         */
        public final ByteBuffer getBody() {
            return body == null ? null : body.asByteBuffer();
        }

        /**
         * Null stays null instead of becoming an empty payload, so unset and empty remain
         * distinct. The buffer's remaining bytes become the body.
         */
        public final void setBody(ByteBuffer body) {
            body(body == null ? null : SdkBytes.fromByteBuffer(body));
        }

        @Override
        public final Builder body(SdkBytes body) {
            this.body = body;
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

        /**
         * Each call makes a new immutable request. Later changes to this builder do not affect
         * requests already built.
         */
        @Override
        public SampleTrainingSessionRequest build() {
            return new SampleTrainingSessionRequest(this);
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
