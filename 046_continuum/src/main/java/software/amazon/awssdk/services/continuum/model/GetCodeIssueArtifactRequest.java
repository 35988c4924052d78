/*
 * An immutable request that carries three string identifiers, each bound to a path segment of the
 * request URI. Callers set the values on a mutable builder, and build() copies them into final
 * fields. The static field descriptors let generic marshalling code read each value from a built
 * request through its getter and write it into a builder through its setter. Equality joins the
 * base class's check with a comparison of the three identifiers.
 */
package software.amazon.awssdk.services.continuum.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetCodeIssueArtifactRequest extends ContinuumRequest implements
                                                                        ToCopyableBuilder<GetCodeIssueArtifactRequest.Builder, GetCodeIssueArtifactRequest> {
  /**
   * The getter reads from a built request and the setter writes into a builder. The PATH location
   * trait places the value in the URI path segment named environmentId, not in the body or query
   * string.
   */
  private static final SdkField<String> ENVIRONMENT_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("environmentId")
      .getter(getter(GetCodeIssueArtifactRequest::environmentId))
      .setter(setter(Builder::environmentId))
      .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PATH).locationName("environmentId").build()}).build();

  private static final SdkField<String> ISSUE_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("issueId")
      .getter(getter(GetCodeIssueArtifactRequest::issueId))
      .setter(setter(Builder::issueId))
      .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PATH).locationName("issueId").build()}).build();

  private static final SdkField<String> ARTIFACT_ID_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("artifactId")
      .getter(getter(GetCodeIssueArtifactRequest::artifactId))
      .setter(setter(Builder::artifactId))
      .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PATH).locationName("artifactId").build()}).build();

  /**
   * Marshalling walks the fields in this fixed order: environment, issue, artifact. The list is
   * unmodifiable, so every instance and builder can share it.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ENVIRONMENT_ID_FIELD,
                                                                                                ISSUE_ID_FIELD,
                                                                                                ARTIFACT_ID_FIELD));

  /**
   * Static initializers run in text order, so this must stay below the three field constants.
   * Moved above them, the map would capture null descriptors.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String environmentId;

  private final String issueId;

  private final String artifactId;

  /**
   * Values are copied out of the builder, so later changes to the builder never reach this
   * request.
   */
  private GetCodeIssueArtifactRequest(BuilderImpl builder) {
    super(builder);
    this.environmentId = builder.environmentId;
    this.issueId = builder.issueId;
    this.artifactId = builder.artifactId;
  }

  public final String environmentId() {
    return environmentId;
  }

  public final String issueId() {
    return issueId;
  }

  public final String artifactId() {
    return artifactId;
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
    // Null identifiers add 0 through Objects.hashCode. With base hash h and all three identifiers
    // null, the steps give 31+h, then 31(31+h), 961(31+h) and 29791(31+h), ignoring int overflow.
    int hashCode = 1;
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(environmentId());
    hashCode = 31 * hashCode + Objects.hashCode(issueId());
    hashCode = 31 * hashCode + Objects.hashCode(artifactId());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both parts must hold: the base-class state and the three identifiers.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  /**
   * Only the three identifiers are compared here; base-class state is ignored. Objects.equals
   * treats two nulls as equal, so two empty requests match.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof GetCodeIssueArtifactRequest)) {
      return false;
    }
    GetCodeIssueArtifactRequest other = (GetCodeIssueArtifactRequest) obj;
    return Objects.equals(environmentId(), other.environmentId()) && Objects.equals(issueId(), other.issueId())
           && Objects.equals(artifactId(), other.artifactId());
  }

  @Override
  public final String toString() {
    return ToString.builder("GetCodeIssueArtifactRequest").add("EnvironmentId", environmentId()).add("IssueId", issueId())
        .add("ArtifactId", artifactId()).build();
  }

  /**
   * Names must match the member names exactly, case included. An unknown name or a null value
   * gives an empty Optional. clazz.cast throws ClassCastException when clazz cannot hold a String,
   * for example Integer.class with a non-null value.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "environmentId":
        return Optional.ofNullable(clazz.cast(environmentId()));
      case "issueId":
        return Optional.ofNullable(clazz.cast(issueId()));
      case "artifactId":
        return Optional.ofNullable(clazz.cast(artifactId()));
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
    map.put("environmentId", ENVIRONMENT_ID_FIELD);
    map.put("issueId", ISSUE_ID_FIELD);
    map.put("artifactId", ARTIFACT_ID_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Turns a typed accessor into the Object-taking function that SdkField needs. Passing any other
   * type fails the cast with ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<GetCodeIssueArtifactRequest, T> g) {
    return obj -> g.apply((GetCodeIssueArtifactRequest) obj);
  }

  /**
   * The target is cast to Builder, so descriptor setters only ever fill builders and never the
   * immutable request.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * The overrideConfiguration overrides narrow the return type, so a chain such as
   * overrideConfiguration(...).issueId(...) still compiles.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends ContinuumRequest.Builder, SdkPojo,
                                   CopyableBuilder<Builder, GetCodeIssueArtifactRequest> {
    Builder environmentId(String environmentId);

    Builder issueId(String issueId);

    Builder artifactId(String artifactId);

    @Override
    Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfig);

    @Override
    Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  /**
   * Holds the mutable values until build() snapshots them.
   */
  static final class BuilderImpl extends ContinuumRequest.BuilderImpl implements Builder {
    private String environmentId;

    private String issueId;

    private String artifactId;

    private BuilderImpl() {
    }

    /**
     * Used by toBuilder(). super(model) copies the base-class state first, then the three
     * identifiers are copied, so the new builder reproduces the whole request.
     */
    private BuilderImpl(GetCodeIssueArtifactRequest model) {
      super(model);
      environmentId(model.environmentId);
      issueId(model.issueId);
      artifactId(model.artifactId);
    }

    public final String getEnvironmentId() {
      return environmentId;
    }

    /**
     * These bean-style accessors write the same field as the fluent method but return nothing.
     */
    public final void setEnvironmentId(String environmentId) {
      this.environmentId = environmentId;
    }

    @Override
    public final Builder environmentId(String environmentId) {
      this.environmentId = environmentId;
      return this;
    }

    public final String getIssueId() {
      return issueId;
    }

    public final void setIssueId(String issueId) {
      this.issueId = issueId;
    }

    @Override
    public final Builder issueId(String issueId) {
      this.issueId = issueId;
      return this;
    }

    public final String getArtifactId() {
      return artifactId;
    }

    public final void setArtifactId(String artifactId) {
      this.artifactId = artifactId;
    }

    @Override
    public final Builder artifactId(String artifactId) {
      this.artifactId = artifactId;
      return this;
    }

    @Override
    public Builder overrideConfiguration(AwsRequestOverrideConfiguration awsRequestOverrideConfiguration) {
      // This delegates to the base builder and then returns this, so the chain keeps this
      // request's Builder type.
      super.overrideConfiguration(awsRequestOverrideConfiguration);
      return this;
    }

    @Override
    public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
      super.overrideConfiguration(builderConsumer);
      return this;
    }

    @Override
    public GetCodeIssueArtifactRequest build() {
      return new GetCodeIssueArtifactRequest(this);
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
