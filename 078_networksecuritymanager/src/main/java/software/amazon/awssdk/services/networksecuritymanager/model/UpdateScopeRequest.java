package software.amazon.awssdk.services.networksecuritymanager.model;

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
import software.amazon.awssdk.core.traits.DefaultValueTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdateScopeRequest extends NetworkSecurityManagerRequest
    implements
        ToCopyableBuilder<UpdateScopeRequest.Builder, UpdateScopeRequest> {
  /**
   * This member goes into the request path rather than the JSON body, so it takes part in building
   * the URL; the member name and the location name must both match the path template placeholder.
   */
  private static final SdkField<String> SCOPE_IDENTIFIER_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("scopeIdentifier")
      .getter(getter(UpdateScopeRequest::scopeIdentifier))
      .setter(setter(Builder::scopeIdentifier))
      .traits(
          LocationTrait
              .builder()
              .location(MarshallLocation.PATH)
              .locationName("scopeIdentifier").build()).build();

  /**
   * Sent in the body. The service compares it against the current state of the scope, so a stale
   * value makes the update fail instead of overwriting newer changes.
   */
  private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("updateToken")
      .getter(getter(UpdateScopeRequest::updateToken))
      .setter(setter(Builder::updateToken))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("updateToken").build()).build();

  private static final SdkField<String> SCOPE_DESCRIPTION_FIELD = SdkField
      .<String> builder(MarshallingType.STRING)
      .memberName("scopeDescription")
      .getter(getter(UpdateScopeRequest::scopeDescription))
      .setter(setter(Builder::scopeDescription))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("scopeDescription").build()).build();

  /**
   * The constructor reference lets generic unmarshalling create a nested ScopeConfiguration
   * builder before the setter receives the built value.
   */
  private static final SdkField<ScopeConfiguration> SCOPE_CONFIGURATION_FIELD = SdkField
      .<ScopeConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("scopeConfiguration")
      .getter(getter(UpdateScopeRequest::scopeConfiguration))
      .setter(setter(Builder::scopeConfiguration))
      .constructor(ScopeConfiguration::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("scopeConfiguration").build()).build();

  /**
   * Boxed Boolean so that "not set" (null) stays distinct from false. A null value is left out of
   * the payload rather than sent as false.
   */
  private static final SdkField<Boolean> IS_PUBLISHED_FIELD = SdkField
      .<Boolean> builder(MarshallingType.BOOLEAN).memberName("isPublished")
      .getter(getter(UpdateScopeRequest::isPublished))
      .setter(setter(Builder::isPublished))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("isPublished").build()).build();

  /**
   * The idempotency-token default trait makes the SDK fill in a random value when this stays null,
   * so a retried call reuses the same token and the service can treat the repeats as one request.
   * A caller-supplied value is sent unchanged.
   */
  private static final SdkField<String> CLIENT_TOKEN_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("clientToken")
      .getter(getter(UpdateScopeRequest::clientToken))
      .setter(setter(Builder::clientToken))
      .traits(
              LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                      .locationName("clientToken").build(), DefaultValueTrait.idempotencyToken()).build();

  /**
   * Order here is the order in which the fields are walked when the request is marshalled and
   * compared field by field. A new field must be added to this list, to the name map, to
   * getValueForField, to equals, hashCode and toString, or it is silently left out of some of
   * them.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections
      .unmodifiableList(Arrays.asList(SCOPE_IDENTIFIER_FIELD,
          UPDATE_TOKEN_FIELD, SCOPE_DESCRIPTION_FIELD,
          SCOPE_CONFIGURATION_FIELD, IS_PUBLISHED_FIELD, CLIENT_TOKEN_FIELD));

  /**
   * Built once, after every field constant above exists. Static initializers run in textual order,
   * so this line must stay below those declarations or the map would hold nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String scopeIdentifier;

  private final String updateToken;

  private final String scopeDescription;

  private final ScopeConfiguration scopeConfiguration;

  private final Boolean isPublished;

  private final String clientToken;

  /**
   * Copies references straight from the builder. Later changes to the builder do not affect this
   * instance, but a ScopeConfiguration object is shared rather than cloned.
   */
  private UpdateScopeRequest(BuilderImpl builder) {
    super(builder);
    this.scopeIdentifier = builder.scopeIdentifier;
    this.updateToken = builder.updateToken;
    this.scopeDescription = builder.scopeDescription;
    this.scopeConfiguration = builder.scopeConfiguration;
    this.isPublished = builder.isPublished;
    this.clientToken = builder.clientToken;
  }

  /**
   * <p>
   * The identifier of the scope to update.
   * </p>
   *
   * @return The identifier of the scope to update.
   */
  public final String scopeIdentifier() {
    return scopeIdentifier;
  }

  /**
   * <p>
   * The <code>updateToken</code> associated with the last known state of the
   * scope. This token is used to make sure the changes made to the scope is
   * applied on the latest snapshot (by doing a compare-and-swap). To obtain
   * this token, use <code>GetScope</code> operation, since it provides the
   * latest value of the token.
   * </p>
   *
   * @return The <code>updateToken</code> associated with the last known state
   *         of the scope. This token is used to make sure the changes made to
   *         the scope is applied on the latest snapshot (by doing a
   *         compare-and-swap). To obtain this token, use
   *         <code>GetScope</code> operation, since it provides the latest
   *         value of the token.
   */
  public final String updateToken() {
    return updateToken;
  }

  /**
   * <p>
   * Updated description for the scope.
   * </p>
   *
   * @return Updated description for the scope.
   */
  public final String scopeDescription() {
    return scopeDescription;
  }

  /**
   * <p>
   * Updated configuration details for the new scope being created.
   * </p>
   *
   * @return Updated configuration details for the new scope being created.
   */
  public final ScopeConfiguration scopeConfiguration() {
    return scopeConfiguration;
  }

  /**
   * <p>
   * This indicates if the scope is being updated or published. Valid values
   * include:
   * </p>
   * <ul>
   * <li>
   * <p>
   * False- Indicates that the update is being made to a stage scope. This is
   * the default behavior. Use this to save the updates without publishing the
   * changes.
   * </p>
   * </li>
   * <li>
   * <p>
   * True- Indicates that the update is being made to a latest scope and will be
   * published. Use this to save and publish the changes made.
   * </p>
   * </li>
   * </ul>
   *
   * @return This indicates if the scope is being updated or published. Valid
   *         values include: </p>
   *         <ul>
   *         <li>
   *         <p>
   *         False- Indicates that the update is being made to a stage scope.
   *         This is the default behavior. Use this to save the updates without
   *         publishing the changes.
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         True- Indicates that the update is being made to a latest scope and
   *         will be published. Use this to save and publish the changes made.
   *         </p>
   *         </li>
   */
  public final Boolean isPublished() {
    return isPublished;
  }

  /**
   * <p>
   * A unique identifier representing the request. If this identifier is null,
   * the AWS SDK generates a random string to be used in its place.
   * </p>
   *
   * @return A unique identifier representing the request. If this identifier is
   *         null, the AWS SDK generates a random string to be used in its
   *         place.
   */
  public final String clientToken() {
    return clientToken;
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes the concrete builder class so bean-style tools can find the get/set pairs below.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    // Folds in the superclass hash first, so override configuration takes part. Each step is h =
    // 31*h + fieldHash, with null hashing to 0. For example, with all fields null and a super hash
    // of 5: 31*1+5 = 36, then 36*31 = 1116, and so on for each field.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(scopeIdentifier());
    hashCode = 31 * hashCode + Objects.hashCode(updateToken());
    hashCode = 31 * hashCode + Objects.hashCode(scopeDescription());
    hashCode = 31 * hashCode + Objects.hashCode(scopeConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(isPublished());
    hashCode = 31 * hashCode + Objects.hashCode(clientToken());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Two requests that differ only in override configuration are unequal here, but equal under
    // equalsBySdkFields.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  /**
   * Compares modeled members only and ignores override configuration. The instanceof check also
   * rejects null, so the explicit null test only returns early.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UpdateScopeRequest)) {
      return false;
    }
    UpdateScopeRequest other = (UpdateScopeRequest) obj;
    return Objects.equals(scopeIdentifier(), other.scopeIdentifier())
        && Objects.equals(updateToken(), other.updateToken())
        && Objects.equals(scopeDescription(), other.scopeDescription())
        && Objects.equals(scopeConfiguration(), other.scopeConfiguration())
        && Objects.equals(isPublished(), other.isPublished())
        && Objects.equals(clientToken(), other.clientToken());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return ToString.builder("UpdateScopeRequest")
        .add("ScopeIdentifier", scopeIdentifier())
        .add("UpdateToken", updateToken())
        .add("ScopeDescription", scopeDescription())
        .add("ScopeConfiguration", scopeConfiguration())
        .add("IsPublished", isPublished()).add("ClientToken", clientToken())
        .build();
  }

  /**
   * Unknown names give an empty Optional instead of throwing. A clazz that does not match the
   * member's type throws ClassCastException from cast, while a null member gives an empty Optional
   * for any clazz.
   */
  public final <T> Optional<T> getValueForField(String fieldName,
      Class<T> clazz) {
    switch (fieldName) {
    case "scopeIdentifier":
      // The case labels must match the member names used in the SdkField definitions and in the
      // name map.
      return Optional.ofNullable(clazz.cast(scopeIdentifier()));
    case "updateToken":
      return Optional.ofNullable(clazz.cast(updateToken()));
    case "scopeDescription":
      return Optional.ofNullable(clazz.cast(scopeDescription()));
    case "scopeConfiguration":
      return Optional.ofNullable(clazz.cast(scopeConfiguration()));
    case "isPublished":
      return Optional.ofNullable(clazz.cast(isPublished()));
    case "clientToken":
      return Optional.ofNullable(clazz.cast(clientToken()));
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

  /**
   * Wrapped as unmodifiable because the same map instance is handed out by both the request and
   * every builder.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("scopeIdentifier", SCOPE_IDENTIFIER_FIELD);
    map.put("updateToken", UPDATE_TOKEN_FIELD);
    map.put("scopeDescription", SCOPE_DESCRIPTION_FIELD);
    map.put("scopeConfiguration", SCOPE_CONFIGURATION_FIELD);
    map.put("isPublished", IS_PUBLISHED_FIELD);
    map.put("clientToken", CLIENT_TOKEN_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the untyped form SdkField needs. Passing an object that is not an
   * UpdateScopeRequest throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(
      Function<UpdateScopeRequest, T> g) {
    return obj -> g.apply((UpdateScopeRequest) obj);
  }

  /**
   * Field setters target the Builder, not the immutable request, so unmarshalling fills a builder
   * and then builds.
   */
  private static <T> BiConsumer<Object, T> setter(
      BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder
      extends
        NetworkSecurityManagerRequest.Builder,
        SdkPojo,
        CopyableBuilder<Builder, UpdateScopeRequest> {
    /**
     * <p>
     * The identifier of the scope to update.
     * </p>
     *
     * @param scopeIdentifier
     *        The identifier of the scope to update.
     * @return Returns a reference to this object so that method calls can be
     *         chained together.
     */
    Builder scopeIdentifier(String scopeIdentifier);

    /**
     * <p>
     * The <code>updateToken</code> associated with the last known state of the
     * scope. This token is used to make sure the changes made to the scope is
     * applied on the latest snapshot (by doing a compare-and-swap). To obtain
     * this token, use <code>GetScope</code> operation, since it provides the
     * latest value of the token.
     * </p>
     *
     * @param updateToken
     *        The <code>updateToken</code> associated with the last known state
     *        of the scope. This token is used to make sure the changes made to
     *        the scope is applied on the latest snapshot (by doing a
     *        compare-and-swap). To obtain this token, use
     *        <code>GetScope</code> operation, since it provides the latest
     *        value of the token.
     * @return Returns a reference to this object so that method calls can be
     *         chained together.
     */
    Builder updateToken(String updateToken);

    /**
     * <p>
     * Updated description for the scope.
     * </p>
     *
     * @param scopeDescription
     *        Updated description for the scope.
     * @return Returns a reference to this object so that method calls can be
     *         chained together.
     */
    Builder scopeDescription(String scopeDescription);

    /**
     * <p>
     * Updated configuration details for the new scope being created.
     * </p>
     *
     * @param scopeConfiguration
     *        Updated configuration details for the new scope being created.
     * @return Returns a reference to this object so that method calls can be
     *         chained together.
     */
    Builder scopeConfiguration(ScopeConfiguration scopeConfiguration);

    /**
     * Sets the value of the ScopeConfiguration property for this object.
     *
     * This is a convenience that creates an instance of the
     * {@link ScopeConfiguration.Builder} avoiding the need to create one
     * manually via {@link ScopeConfiguration#builder()}.
     *
     * When the {@link Consumer} completes,
     * {@link ScopeConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #scopeConfiguration(ScopeConfiguration)}.
     * 
     * @param scopeConfiguration
     *        a consumer that will call methods on
     *        {@link ScopeConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be
     *         chained together.
     * @see #scopeConfiguration(ScopeConfiguration)
     */
    default Builder scopeConfiguration(
        Consumer<ScopeConfiguration.Builder> scopeConfiguration) {
      // The consumer mutates a fresh builder, so any configuration already set on this request
      // builder is replaced rather than merged.
      return scopeConfiguration(
          ScopeConfiguration.builder().applyMutation(scopeConfiguration)
              .build());
    }

    /**
     * <p>
     * This indicates if the scope is being updated or published. Valid values
     * include:
     * </p>
     * <ul>
     * <li>
     * <p>
     * False- Indicates that the update is being made to a stage scope. This is
     * the default behavior. Use this to save the updates without publishing the
     * changes.
     * </p>
     * </li>
     * <li>
     * <p>
     * True- Indicates that the update is being made to a latest scope and will
     * be published. Use this to save and publish the changes made.
     * </p>
     * </li>
     * </ul>
     *
     * @param isPublished
     *        This indicates if the scope is being updated or published. Valid
     *        values include: </p>
     *        <ul>
     *        <li>
     *        <p>
     *        False- Indicates that the update is being made to a stage scope.
     *        This is the default behavior. Use this to save the updates without
     *        publishing the changes.
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        True- Indicates that the update is being made to a latest scope
     *        and will be published. Use this to save and publish the changes
     *        made.
     *        </p>
     *        </li>
     * @return Returns a reference to this object so that method calls can be
     *         chained together.
     */
    Builder isPublished(Boolean isPublished);

    /**
     * <p>
     * A unique identifier representing the request. If this identifier is null,
     * the AWS SDK generates a random string to be used in its place.
     * </p>
     *
     * @param clientToken
     *        A unique identifier representing the request. If this identifier
     *        is null, the AWS SDK generates a random string to be used in its
     *        place.
     * @return Returns a reference to this object so that method calls can be
     *         chained together.
     */
    Builder clientToken(String clientToken);

    @Override
    Builder overrideConfiguration(
        AwsRequestOverrideConfiguration overrideConfiguration);

    @Override
    Builder overrideConfiguration(
        Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
  }

  /**
   * Mutable and not thread-safe. The fluent methods and the bean get/set methods write the same
   * fields, so the last call wins.
   */
  static final class BuilderImpl extends NetworkSecurityManagerRequest.BuilderImpl
      implements Builder {
    private String scopeIdentifier;

    private String updateToken;

    private String scopeDescription;

    private ScopeConfiguration scopeConfiguration;

    private Boolean isPublished;

    private String clientToken;

    private BuilderImpl() {
    }

    /**
     * Starts from the model's current values so that toBuilder().build() yields an equal request.
     * The superclass copies the override configuration.
     */
    private BuilderImpl(UpdateScopeRequest model) {
      super(model);
      scopeIdentifier(model.scopeIdentifier);
      updateToken(model.updateToken);
      scopeDescription(model.scopeDescription);
      scopeConfiguration(model.scopeConfiguration);
      isPublished(model.isPublished);
      clientToken(model.clientToken);
    }

    public final String getScopeIdentifier() {
      return scopeIdentifier;
    }

    public final void setScopeIdentifier(String scopeIdentifier) {
      this.scopeIdentifier = scopeIdentifier;
    }

    @Override
    public final Builder scopeIdentifier(String scopeIdentifier) {
      this.scopeIdentifier = scopeIdentifier;
      return this;
    }

    public final String getUpdateToken() {
      return updateToken;
    }

    public final void setUpdateToken(String updateToken) {
      this.updateToken = updateToken;
    }

    @Override
    public final Builder updateToken(String updateToken) {
      this.updateToken = updateToken;
      return this;
    }

    public final String getScopeDescription() {
      return scopeDescription;
    }

    public final void setScopeDescription(String scopeDescription) {
      this.scopeDescription = scopeDescription;
    }

    @Override
    public final Builder scopeDescription(String scopeDescription) {
      this.scopeDescription = scopeDescription;
      return this;
    }

    /**
     * Returns a new builder from the stored value each time. Editing the returned builder does not
     * change this builder until it is passed back through setScopeConfiguration.
     */
    public final ScopeConfiguration.Builder getScopeConfiguration() {
      return scopeConfiguration != null ? scopeConfiguration.toBuilder()
          : null;
    }

    /**
     * Accepts the concrete BuilderImpl for bean-style deserialization and builds it at once, so
     * later edits to the argument are not seen. A null argument clears the field.
     */
    public final void setScopeConfiguration(
        ScopeConfiguration.BuilderImpl scopeConfiguration) {
      this.scopeConfiguration = scopeConfiguration != null ? scopeConfiguration
          .build() : null;
    }

    @Override
    public final Builder scopeConfiguration(
        ScopeConfiguration scopeConfiguration) {
      this.scopeConfiguration = scopeConfiguration;
      return this;
    }

    public final Boolean getIsPublished() {
      return isPublished;
    }

    public final void setIsPublished(Boolean isPublished) {
      this.isPublished = isPublished;
    }

    @Override
    public final Builder isPublished(Boolean isPublished) {
      this.isPublished = isPublished;
      return this;
    }

    public final String getClientToken() {
      return clientToken;
    }

    public final void setClientToken(String clientToken) {
      this.clientToken = clientToken;
    }

    @Override
    public final Builder clientToken(String clientToken) {
      this.clientToken = clientToken;
      return this;
    }

    /**
     * Overridden only so that the narrower Builder type is returned for chaining, while the
     * superclass stores the value.
     */
    @Override
    public Builder overrideConfiguration(
        AwsRequestOverrideConfiguration overrideConfiguration) {
      super.overrideConfiguration(overrideConfiguration);
      return this;
    }

    @Override
    public Builder overrideConfiguration(
        Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
      super.overrideConfiguration(builderConsumer);
      return this;
    }

    @Override
    public UpdateScopeRequest build() {
      return new UpdateScopeRequest(this);
    }

    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
