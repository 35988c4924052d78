package software.amazon.awssdk.services.transcribe.model;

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
 * Immutable response model with two payload members. Equality and hashing also include the state
 * held by TranscribeResponse.
 */
public final class TranscribeAudioResponse extends TranscribeResponse implements
        ToCopyableBuilder<TranscribeAudioResponse.Builder, TranscribeAudioResponse> {
    /**
     * The member name and location name here must match the keys used in getValueForField and
     * memberNameToFieldInitializer. Otherwise lookup by name and marshalling disagree about this
     * member.
     */
    private static final SdkField<SyncOutputConfiguration> OUTPUT_CONFIGURATION_FIELD = SdkField
            .<SyncOutputConfiguration> builder(MarshallingType.SDK_POJO).memberName("OutputConfiguration")
            .getter(getter(TranscribeAudioResponse::outputConfiguration))
            .setter(setter(Builder::outputConfiguration)).constructor(SyncOutputConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("OutputConfiguration").build())
            .build();

    private static final SdkField<TranscriptResponse> TRANSCRIPT_RESPONSE_FIELD = SdkField
            .<TranscriptResponse> builder(MarshallingType.SDK_POJO).memberName("TranscriptResponse")
            .getter(getter(TranscribeAudioResponse::transcriptResponse))
            .setter(setter(Builder::transcriptResponse)).constructor(TranscriptResponse::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TranscriptResponse").build())
            .build();

    /**
     * Static initializers run in textual order, so both field descriptors must be declared above
     * this line. Placed below it, the list would hold nulls.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            TranscribeAudioResponse.OUTPUT_CONFIGURATION_FIELD, TranscribeAudioResponse.TRANSCRIPT_RESPONSE_FIELD));

    /**
     * memberNameToFieldInitializer reads the field constants, so this must stay after them or the
     * map values would be null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final SyncOutputConfiguration outputConfiguration;

    private final TranscriptResponse transcriptResponse;

    /**
     * Stores the builder's references as they are. Later builder setters only reassign the
     * builder's own fields, so they do not reach an instance that is already built.
     */
    private TranscribeAudioResponse(BuilderImpl builder) {
        super(builder);
        this.outputConfiguration = builder.outputConfiguration;
        this.transcriptResponse = builder.transcriptResponse;
    }

    /**
     * <p>
     * Represents the output configuration for the transcription result.
     * </p>
     */
    public final SyncOutputConfiguration outputConfiguration() {
        return outputConfiguration;
    }

    /**
     * Returns the value of the TranscriptResponse property for this object.
     * 
     * @return The value of the TranscriptResponse property for this object.
     */
    public final TranscriptResponse transcriptResponse() {
        return transcriptResponse;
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
        // super.hashCode() is mixed in because equals also requires super.equals. This keeps equal
        // objects producing equal hashes.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(outputConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(transcriptResponse());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Inherited state is compared first. equalsBySdkFields on its own looks only at the two
        // members below.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only outputConfiguration and transcriptResponse. Two null members count as equal.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TranscribeAudioResponse)) {
            return false;
        }
        TranscribeAudioResponse other = (TranscribeAudioResponse) obj;
        return Objects.equals(outputConfiguration(), other.outputConfiguration())
                && Objects.equals(transcriptResponse(), other.transcriptResponse());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("TranscribeAudioResponse").add("OutputConfiguration", outputConfiguration())
                .add("TranscriptResponse", transcriptResponse()).build();
    }

    /**
     * Names are case-sensitive. An unknown name or a null member gives Optional.empty(), and a
     * null fieldName throws NullPointerException from the switch. clazz.cast throws
     * ClassCastException when the member is not of the requested type.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "OutputConfiguration":
                return Optional.ofNullable(clazz.cast(outputConfiguration()));
            case "TranscriptResponse":
                return Optional.ofNullable(clazz.cast(transcriptResponse()));
            default:
                return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("OutputConfiguration", OUTPUT_CONFIGURATION_FIELD);
        map.put("TranscriptResponse", TRANSCRIPT_RESPONSE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField takes. Passing an object that is not a
     * TranscribeAudioResponse fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<TranscribeAudioResponse, T> g) {
        return obj -> g.apply((TranscribeAudioResponse) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends TranscribeResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, TranscribeAudioResponse> {
        /**
         * <p>
         * Represents the output configuration for the transcription result.
         * </p>
         * 
         * @param outputConfiguration
         *            Represents the output configuration for the transcription result.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder outputConfiguration(SyncOutputConfiguration outputConfiguration);

        /**
         * <p>
         * Represents the output configuration for the transcription result.
         * </p>
         * This is a convenience that creates an instance of the {@link SyncOutputConfiguration.Builder} avoiding the
         * need to create one manually via {@link SyncOutputConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link SyncOutputConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #outputConfiguration(SyncOutputConfiguration)}.
         * 
         * @param outputConfiguration
         *            a consumer that will call methods on {@link SyncOutputConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #outputConfiguration(SyncOutputConfiguration)
         */
        default Builder outputConfiguration(
                Consumer<SyncOutputConfiguration.Builder> outputConfiguration) {
            // The nested builder is built as soon as the consumer returns. Keeping a reference to
            // it and changing it later has no effect on this builder.
            return outputConfiguration(SyncOutputConfiguration.builder().applyMutation(outputConfiguration).build());
        }

        /**
         * Sets the value of the TranscriptResponse property for this object.
         * 
         * @param transcriptResponse
         *            The new value for the TranscriptResponse property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder transcriptResponse(TranscriptResponse transcriptResponse);

        /**
         * Sets the value of the TranscriptResponse property for this object.
         * 
         * This is a convenience that creates an instance of the {@link TranscriptResponse.Builder} avoiding the need to
         * create one manually via {@link TranscriptResponse#builder()}.
         *
         * When the {@link Consumer} completes, {@link TranscriptResponse.Builder#build()} is called immediately and its
         * result is passed to {@link #transcriptResponse(TranscriptResponse)}.
         * 
         * @param transcriptResponse
         *            a consumer that will call methods on {@link TranscriptResponse.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #transcriptResponse(TranscriptResponse)
         */
        default Builder transcriptResponse(Consumer<TranscriptResponse.Builder> transcriptResponse) {
            // Built immediately, as for outputConfiguration. A later call replaces the whole value
            // rather than merging into it.
            return transcriptResponse(TranscriptResponse.builder().applyMutation(transcriptResponse).build());
        }
    }

    static final class BuilderImpl extends TranscribeResponse.BuilderImpl implements Builder {
        private SyncOutputConfiguration outputConfiguration;

        private TranscriptResponse transcriptResponse;

        private BuilderImpl() {
        }

        /**
         * super(model) carries the inherited response state over. The two members are then copied
         * by reference.
         */
        private BuilderImpl(TranscribeAudioResponse model) {
            super(model);
            outputConfiguration(model.outputConfiguration);
            transcriptResponse(model.transcriptResponse);
        }

        /**
         * Each call returns a fresh builder from toBuilder(), so changing it does not alter this
         * builder. A null member stays null.
         */
        public final SyncOutputConfiguration.Builder getOutputConfiguration() {
            return outputConfiguration != null ? outputConfiguration.toBuilder() : null;
        }

        /**
         * Builds the nested value at once. A null argument clears the member.
         */
        public final void setOutputConfiguration(SyncOutputConfiguration.BuilderImpl outputConfiguration) {
            this.outputConfiguration = outputConfiguration != null ? outputConfiguration.build() : null;
        }

        @Override
        public final Builder outputConfiguration(SyncOutputConfiguration outputConfiguration) {
            this.outputConfiguration = outputConfiguration;
            return this;
        }

        public final TranscriptResponse.Builder getTranscriptResponse() {
            return transcriptResponse != null ? transcriptResponse.toBuilder() : null;
        }

        public final void setTranscriptResponse(TranscriptResponse.BuilderImpl transcriptResponse) {
            this.transcriptResponse = transcriptResponse != null ? transcriptResponse.build() : null;
        }

        @Override
        public final Builder transcriptResponse(TranscriptResponse transcriptResponse) {
            this.transcriptResponse = transcriptResponse;
            return this;
        }

        @Override
        public TranscribeAudioResponse build() {
            return new TranscribeAudioResponse(this);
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
