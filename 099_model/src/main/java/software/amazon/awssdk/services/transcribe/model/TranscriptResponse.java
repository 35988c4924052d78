package software.amazon.awssdk.services.transcribe.model;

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
 * A transcript response contains metadata, the complete results and the redacted results.
 */
public final class TranscriptResponse implements SdkPojo, Serializable, ToCopyableBuilder<TranscriptResponse.Builder, TranscriptResponse> {
  /**
   * Member name and location name must match the keys in getValueForField and
   * memberNameToFieldInitializer.
   */
  private static final SdkField<TranscribeAudioMetadata> METADATA_FIELD = SdkField.builder(MarshallingType.SDK_POJO).memberName("Metadata").getter(getter(TranscriptResponse::metadata)).setter(setter(Builder::metadata)).constructor(TranscribeAudioMetadata::builder).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Metadata").build()).build();

  private static final SdkField<TranscribeAudioResults> RESULTS_FIELD = SdkField.builder(MarshallingType.SDK_POJO).memberName("Results").getter(getter(TranscriptResponse::results)).setter(setter(Builder::results)).constructor(TranscribeAudioResults::builder).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Results").build()).build();

  /**
   * Same type and constructor as RESULTS_FIELD. Only the names and the getter/setter pair tell the
   * two apart, so a swap here would silently exchange results and redacted results.
   */
  private static final SdkField<TranscribeAudioResults> REDACTED_RESULTS_FIELD = SdkField.builder(MarshallingType.SDK_POJO).memberName("RedactedResults").getter(getter(TranscriptResponse::redactedResults)).setter(setter(Builder::redactedResults)).constructor(TranscribeAudioResults::builder).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RedactedResults").build()).build();

  /**
   * Field order for marshalling and iteration. All three descriptors must be declared above this
   * line, or static initialization order leaves nulls in the list.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.<SdkField<?>>asList(METADATA_FIELD, RESULTS_FIELD, REDACTED_RESULTS_FIELD));

  /**
   * memberNameToFieldInitializer reads the field constants, so this must follow them.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  /**
   * Changing this value makes previously serialized instances fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  private final TranscribeAudioMetadata metadata;

  private final TranscribeAudioResults results;

  private final TranscribeAudioResults redactedResults;

  /**
   * Copies the builder's references as they are. Later builder setters reassign their own fields
   * and do not affect an instance that is already built.
   */
  private TranscriptResponse(BuilderImpl builder) {
    this.metadata = builder.metadata;
    this.results = builder.results;
    this.redactedResults = builder.redactedResults;
  }

  /**
   * Returns the value of the Metadata property for this object.
   * @return The value of the Metadata property for this object.
   */
  public final TranscribeAudioMetadata metadata() {
    return metadata;
  }

  /**
   * Returns the value of the Results property for this object.
   * @return The value of the Results property for this object.
   */
  public final TranscribeAudioResults results() {
    return results;
  }

  /**
   * Returns the value of the RedactedResults property for this object.
   * @return The value of the RedactedResults property for this object.
   */
  public final TranscribeAudioResults redactedResults() {
    return redactedResults;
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
    // Hashes the same three members equals compares, in the same order. Any new member must be
    // added to both.
    hashCode = 31 * hashCode + Objects.hashCode(metadata());
    hashCode = 31 * hashCode + Objects.hashCode(results());
    hashCode = 31 * hashCode + Objects.hashCode(redactedResults());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // No superclass state here, so equality is exactly the member comparison.
    return equalsBySdkFields(obj);
  }

  /**
   * All three members must match. Two nulls compare equal.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof TranscriptResponse)) {
      return false;
    }
    TranscriptResponse other = (TranscriptResponse) obj;
    return Objects.equals(metadata(), other.metadata()) && Objects.equals(results(), other.results()) && Objects.equals(redactedResults(), other.redactedResults());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return ToString.builder("TranscriptResponse").add("Metadata", metadata()).add("Results", results()).add("RedactedResults", redactedResults()).build();
  }

  /**
   * Names are case-sensitive. An unknown name or a null member yields Optional.empty(), and a null
   * fieldName throws NullPointerException. A mismatched clazz throws ClassCastException.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "Metadata":
      return Optional.ofNullable(clazz.cast(metadata()));
    case "Results":
      return Optional.ofNullable(clazz.cast(results()));
    case "RedactedResults":
      return Optional.ofNullable(clazz.cast(redactedResults()));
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

  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("Metadata", METADATA_FIELD);
    map.put("Results", RESULTS_FIELD);
    map.put("RedactedResults", REDACTED_RESULTS_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor for SdkField. Passing an object that is not a TranscriptResponse
   * throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<TranscriptResponse, T> g) {
    return obj -> g.apply((TranscriptResponse) obj);
  }

  /**
   * Setter adaptation. The target must be a Builder.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends SdkPojo, CopyableBuilder<Builder, TranscriptResponse> {
    /**
     * Sets the value of the Metadata property for this object.
     *
     * @param metadata The new value for the Metadata property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder metadata(TranscribeAudioMetadata metadata);

    /**
     * Sets the value of the Metadata property for this object.
     *
     * This is a convenience method that creates an instance of the {@link TranscribeAudioMetadata.Builder} avoiding the
     * need to create one manually via {@link TranscribeAudioMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link TranscribeAudioMetadata.Builder#build()} is called immediately and
     * its result is passed to {@link #metadata(TranscribeAudioMetadata)}.
     * @param metadata a consumer that will call methods on {@link TranscribeAudioMetadata.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #metadata(TranscribeAudioMetadata)
     */
    default Builder metadata(Consumer<TranscribeAudioMetadata.Builder> metadata) {
      // The nested builder is built when the consumer returns. Later changes to it are not seen,
      // and each call replaces metadata entirely.
      return metadata(TranscribeAudioMetadata.builder().applyMutation(metadata).build());
    }

    /**
     * Sets the value of the Results property for this object.
     *
     * @param results The new value for the Results property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder results(TranscribeAudioResults results);

    /**
     * Sets the value of the Results property for this object.
     *
     * This is a convenience method that creates an instance of the {@link TranscribeAudioResults.Builder} avoiding the
     * need to create one manually via {@link TranscribeAudioResults#builder()}.
     *
     * When the {@link Consumer} completes, {@link TranscribeAudioResults.Builder#build()} is called immediately and its
     * result is passed to {@link #results(TranscribeAudioResults)}.
     * @param results a consumer that will call methods on {@link TranscribeAudioResults.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #results(TranscribeAudioResults)
     */
    default Builder results(Consumer<TranscribeAudioResults.Builder> results) {
      // Replaces results entirely. It does not merge with a previously set value.
      return results(TranscribeAudioResults.builder().applyMutation(results).build());
    }

    /**
     * Sets the value of the RedactedResults property for this object.
     *
     * @param redactedResults The new value for the RedactedResults property for this object.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder redactedResults(TranscribeAudioResults redactedResults);

    /**
     * Sets the value of the RedactedResults property for this object.
     *
     * This is a convenience method that creates an instance of the {@link TranscribeAudioResults.Builder} avoiding the
     * need to create one manually via {@link TranscribeAudioResults#builder()}.
     *
     * When the {@link Consumer} completes, {@link TranscribeAudioResults.Builder#build()} is called immediately and its
     * result is passed to {@link #redactedResults(TranscribeAudioResults)}.
     * @param redactedResults a consumer that will call methods on {@link TranscribeAudioResults.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #redactedResults(TranscribeAudioResults)
     */
    default Builder redactedResults(Consumer<TranscribeAudioResults.Builder> redactedResults) {
      // Replaces redactedResults entirely. results is left untouched even though it has the same
      // type.
      return redactedResults(TranscribeAudioResults.builder().applyMutation(redactedResults).build());
    }
  }

  static final class BuilderImpl implements Builder {
    private TranscribeAudioMetadata metadata;

    private TranscribeAudioResults results;

    private TranscribeAudioResults redactedResults;

    private BuilderImpl() {
    }

    /**
     * Copies the three members by reference through the public setters.
     */
    private BuilderImpl(TranscriptResponse model) {
      metadata(model.metadata);
      results(model.results);
      redactedResults(model.redactedResults);
    }

    /**
     * Returns a new builder from toBuilder() on every call, so edits to it do not change this
     * builder. Null stays null.
     */
    public final TranscribeAudioMetadata.Builder getMetadata() {
      return metadata != null ? metadata.toBuilder() : null;
    }

    /**
     * Builds the nested value immediately. Null clears the member.
     */
    public final void setMetadata(TranscribeAudioMetadata.BuilderImpl metadata) {
      this.metadata = metadata != null ? metadata.build() : null;
    }

    @Override
    public final Builder metadata(TranscribeAudioMetadata metadata) {
      this.metadata = metadata;
      return this;
    }

    public final TranscribeAudioResults.Builder getResults() {
      return results != null ? results.toBuilder() : null;
    }

    /**
     * Builds immediately. Null clears results.
     */
    public final void setResults(TranscribeAudioResults.BuilderImpl results) {
      this.results = results != null ? results.build() : null;
    }

    @Override
    public final Builder results(TranscribeAudioResults results) {
      this.results = results;
      return this;
    }

    public final TranscribeAudioResults.Builder getRedactedResults() {
      return redactedResults != null ? redactedResults.toBuilder() : null;
    }

    /**
     * Builds immediately. Null clears redactedResults only.
     */
    public final void setRedactedResults(TranscribeAudioResults.BuilderImpl redactedResults) {
      this.redactedResults = redactedResults != null ? redactedResults.build() : null;
    }

    @Override
    public final Builder redactedResults(TranscribeAudioResults redactedResults) {
      this.redactedResults = redactedResults;
      return this;
    }

    @Override
    public TranscriptResponse build() {
      return new TranscriptResponse(this);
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
