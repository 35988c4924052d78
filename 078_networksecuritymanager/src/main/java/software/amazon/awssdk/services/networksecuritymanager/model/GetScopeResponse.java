package software.amazon.awssdk.services.networksecuritymanager.model;

import java.time.Instant;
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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetScopeResponse extends NetworkSecurityManagerResponse
    implements ToCopyableBuilder<GetScopeResponse.Builder, GetScopeResponse> {
  private static final SdkField<String> SCOPE_ID_FIELD = SdkField.builder(MarshallingType.STRING)
      .memberName("scopeId").getter(getter(GetScopeResponse::scopeId)).setter(setter(Builder::scopeId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeId").build()).build();

  private static final SdkField<String> SCOPE_ARN_FIELD = SdkField.builder(MarshallingType.STRING)
      .memberName("scopeArn").getter(getter(GetScopeResponse::scopeArn)).setter(setter(Builder::scopeArn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeArn").build()).build();

  private static final SdkField<String> SCOPE_NAME_FIELD = SdkField.builder(MarshallingType.STRING)
      .memberName("scopeName").getter(getter(GetScopeResponse::scopeName)).setter(setter(Builder::scopeName))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeName").build()).build();

  private static final SdkField<String> SCOPE_DESCRIPTION_FIELD = SdkField.builder(MarshallingType.STRING)
      .memberName("scopeDescription").getter(getter(GetScopeResponse::scopeDescription))
      .setter(setter(Builder::scopeDescription))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeDescription").build())
      .build();

  private static final SdkField<ScopeConfiguration> SCOPE_CONFIGURATION_FIELD = SdkField
      .builder(MarshallingType.SDK_POJO).memberName("scopeConfiguration")
      .getter(getter(GetScopeResponse::scopeConfiguration)).setter(setter(Builder::scopeConfiguration))
      .constructor(ScopeConfiguration::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeConfiguration").build())
      .build();

  private static final SdkField<String> STATUS_FIELD = SdkField.builder(MarshallingType.STRING).memberName("status")
      .getter(getter(GetScopeResponse::statusAsString)).setter(setter(Builder::status))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

  private static final SdkField<String> VERSION_FIELD = SdkField.builder(MarshallingType.STRING).memberName("version")
      .getter(getter(GetScopeResponse::version)).setter(setter(Builder::version))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

  private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.builder(MarshallingType.STRING)
      .memberName("updateToken").getter(getter(GetScopeResponse::updateToken)).setter(setter(Builder::updateToken))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

  private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.builder(MarshallingType.BOOLEAN)
      .memberName("isSnapshot").getter(getter(GetScopeResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

  private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.builder(MarshallingType.BOOLEAN)
      .memberName("hasPublishedVersion").getter(getter(GetScopeResponse::hasPublishedVersion))
      .setter(setter(Builder::hasPublishedVersion))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
      .build();

  private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT)
      .memberName("updatedAt").getter(getter(GetScopeResponse::updatedAt)).setter(setter(Builder::updatedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SCOPE_ID_FIELD,
      SCOPE_ARN_FIELD, SCOPE_NAME_FIELD, SCOPE_DESCRIPTION_FIELD, SCOPE_CONFIGURATION_FIELD, STATUS_FIELD, VERSION_FIELD,
      UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String scopeId;

  private final String scopeArn;

  private final String scopeName;

  private final String scopeDescription;

  private final ScopeConfiguration scopeConfiguration;

  private final String status;

  private final String version;

  private final String updateToken;

  private final Boolean isSnapshot;

  private final Boolean hasPublishedVersion;

  private final Instant updatedAt;

  private GetScopeResponse(BuilderImpl builder) {
    super(builder);
    this.scopeId = builder.scopeId;
    this.scopeArn = builder.scopeArn;
    this.scopeName = builder.scopeName;
    this.scopeDescription = builder.scopeDescription;
    this.scopeConfiguration = builder.scopeConfiguration;
    this.status = builder.status;
    this.version = builder.version;
    this.updateToken = builder.updateToken;
    this.isSnapshot = builder.isSnapshot;
    this.hasPublishedVersion = builder.hasPublishedVersion;
    this.updatedAt = builder.updatedAt;
  }

  /**
   * <p>
   * The unique identifier of the retrieved scope.
   * </p>
   * 
   * @return The unique identifier of the retrieved scope.
   */
  public final String scopeId() {
    return scopeId;
  }

  /**
   * <p>
   * The Amazon Resource Name (ARN) of the retrieved scope.
   * </p>
   * 
   * @return The Amazon Resource Name (ARN) of the retrieved scope.
   */
  public final String scopeArn() {
    return scopeArn;
  }

  /**
   * <p>
   * The name of the retrieved scope.
   * </p>
   * 
   * @return The name of the retrieved scope.
   */
  public final String scopeName() {
    return scopeName;
  }

  /**
   * <p>
   * The description of the retrieved scope.
   * </p>
   * 
   * @return The description of the retrieved scope.
   */
  public final String scopeDescription() {
    return scopeDescription;
  }

  /**
   * <p>
   * The configuration details of the retrieved scope.
   * </p>
   * 
   * @return The configuration details of the retrieved scope.
   */
  public final ScopeConfiguration scopeConfiguration() {
    return scopeConfiguration;
  }

  /**
   * <p>
   * The lifecycle status of the retrieved scope.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
   * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   * 
   * @return The lifecycle status of the retrieved scope.
   * @see EntityStatus
   */
  public final EntityStatus status() {
    return EntityStatus.fromValue(status);
  }

  /**
   * <p>
   * The lifecycle status of the retrieved scope.
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
   * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #statusAsString}.
   * </p>
   * 
   * @return The lifecycle status of the retrieved scope.
   * @see EntityStatus
   */
  public final String statusAsString() {
    return status;
  }

  /**
   * <p>
   * The version identifier of the retrieved scope.
   * </p>
   * 
   * @return The version identifier of the retrieved scope.
   */
  public final String version() {
    return version;
  }

  /**
   * <p>
   * The update token of the retrieved scope.
   * </p>
   * 
   * @return The update token of the retrieved scope.
   */
  public final String updateToken() {
    return updateToken;
  }

  /**
   * <p>
   * Indicates whether the retrieved scope is a snapshot scope.
   * </p>
   * 
   * @return Indicates whether the retrieved scope is a snapshot scope.
   */
  public final Boolean isSnapshot() {
    return isSnapshot;
  }

  /**
   * <p>
   * Indicates whether the retrieved scope has a published version.
   * </p>
   * 
   * @return Indicates whether the retrieved scope has a published version.
   */
  public final Boolean hasPublishedVersion() {
    return hasPublishedVersion;
  }

  /**
   * <p>
   * The timestamp when the scope was last updated.
   * </p>
   * 
   * @return The timestamp when the scope was last updated.
   */
  public final Instant updatedAt() {
    return updatedAt;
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
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(scopeId());
    hashCode = 31 * hashCode + Objects.hashCode(scopeArn());
    hashCode = 31 * hashCode + Objects.hashCode(scopeName());
    hashCode = 31 * hashCode + Objects.hashCode(scopeDescription());
    hashCode = 31 * hashCode + Objects.hashCode(scopeConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(version());
    hashCode = 31 * hashCode + Objects.hashCode(updateToken());
    hashCode = 31 * hashCode + Objects.hashCode(isSnapshot());
    hashCode = 31 * hashCode + Objects.hashCode(hasPublishedVersion());
    hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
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
    if (!(obj instanceof GetScopeResponse)) {
      return false;
    }
    GetScopeResponse other = (GetScopeResponse) obj;
    return Objects.equals(scopeId(), other.scopeId()) && Objects.equals(scopeArn(), other.scopeArn())
        && Objects.equals(scopeName(), other.scopeName()) && Objects.equals(scopeDescription(), other.scopeDescription())
        && Objects.equals(scopeConfiguration(), other.scopeConfiguration())
        && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(version(), other.version())
        && Objects.equals(updateToken(), other.updateToken()) && Objects.equals(isSnapshot(), other.isSnapshot())
        && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
        && Objects.equals(updatedAt(), other.updatedAt());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return ToString.builder("GetScopeResponse").add("ScopeId", scopeId()).add("ScopeArn", scopeArn())
        .add("ScopeName", scopeName()).add("ScopeDescription", scopeDescription())
        .add("ScopeConfiguration", scopeConfiguration()).add("Status", statusAsString()).add("Version", version())
        .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
        .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt()).build();
  }

  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "scopeId":
      return Optional.ofNullable(clazz.cast(scopeId()));
    case "scopeArn":
      return Optional.ofNullable(clazz.cast(scopeArn()));
    case "scopeName":
      return Optional.ofNullable(clazz.cast(scopeName()));
    case "scopeDescription":
      return Optional.ofNullable(clazz.cast(scopeDescription()));
    case "scopeConfiguration":
      return Optional.ofNullable(clazz.cast(scopeConfiguration()));
    case "status":
      return Optional.ofNullable(clazz.cast(statusAsString()));
    case "version":
      return Optional.ofNullable(clazz.cast(version()));
    case "updateToken":
      return Optional.ofNullable(clazz.cast(updateToken()));
    case "isSnapshot":
      return Optional.ofNullable(clazz.cast(isSnapshot()));
    case "hasPublishedVersion":
      return Optional.ofNullable(clazz.cast(hasPublishedVersion()));
    case "updatedAt":
      return Optional.ofNullable(clazz.cast(updatedAt()));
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
    map.put("scopeId", SCOPE_ID_FIELD);
    map.put("scopeArn", SCOPE_ARN_FIELD);
    map.put("scopeName", SCOPE_NAME_FIELD);
    map.put("scopeDescription", SCOPE_DESCRIPTION_FIELD);
    map.put("scopeConfiguration", SCOPE_CONFIGURATION_FIELD);
    map.put("status", STATUS_FIELD);
    map.put("version", VERSION_FIELD);
    map.put("updateToken", UPDATE_TOKEN_FIELD);
    map.put("isSnapshot", IS_SNAPSHOT_FIELD);
    map.put("hasPublishedVersion", HAS_PUBLISHED_VERSION_FIELD);
    map.put("updatedAt", UPDATED_AT_FIELD);
    return Collections.unmodifiableMap(map);
  }

  private static <T> Function<Object, T> getter(Function<GetScopeResponse, T> g) {
    return obj -> g.apply((GetScopeResponse) obj);
  }

  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends NetworkSecurityManagerResponse.Builder,
      SdkPojo, CopyableBuilder<Builder, GetScopeResponse> {
    /**
     * <p>
     * The unique identifier of the retrieved scope.
     * </p>
     * 
     * @param scopeId
     *        The unique identifier of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scopeId(String scopeId);

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the retrieved scope.
     * </p>
     * 
     * @param scopeArn
     *        The Amazon Resource Name (ARN) of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scopeArn(String scopeArn);

    /**
     * <p>
     * The name of the retrieved scope.
     * </p>
     * 
     * @param scopeName
     *        The name of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scopeName(String scopeName);

    /**
     * <p>
     * The description of the retrieved scope.
     * </p>
     * 
     * @param scopeDescription
     *        The description of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scopeDescription(String scopeDescription);

    /**
     * <p>
     * The configuration details of the retrieved scope.
     * </p>
     * 
     * @param scopeConfiguration
     *        The configuration details of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder scopeConfiguration(ScopeConfiguration scopeConfiguration);

    /**
     * <p>
     * The configuration details of the retrieved scope.
     * </p>
     * This is a convenience method that creates an instance of the {@link ScopeConfiguration.Builder} avoiding the need
     * to create one manually via {@link ScopeConfiguration#builder()}.
     *
     * When the {@link Consumer} completes, {@link ScopeConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #scopeConfiguration(ScopeConfiguration)}.
     *
     * @param scopeConfiguration
     *        A {@link Consumer} that will call methods on {@link ScopeConfiguration.Builder} to create a new instance
     *        of {@link ScopeConfiguration}.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    default Builder scopeConfiguration(Consumer<ScopeConfiguration.Builder> scopeConfiguration) {
      return scopeConfiguration(ScopeConfiguration.builder().applyMutation(scopeConfiguration).build());
    }

    /**
     * <p>
     * The lifecycle status of the retrieved scope.
     * </p>
     * 
     * @param status
     *        The lifecycle status of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see EntityStatus
     */
    Builder status(String status);

    /**
     * <p>
     * The lifecycle status of the retrieved scope.
     * </p>
     * 
     * @param status
     *        The lifecycle status of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see EntityStatus
     */
    Builder status(EntityStatus status);

    /**
     * <p>
     * The version identifier of the retrieved scope.
     * </p>
     * 
     * @param version
     *        The version identifier of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder version(String version);

    /**
     * <p>
     * The update token of the retrieved scope.
     * </p>
     * 
     * @param updateToken
     *        The update token of the retrieved scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updateToken(String updateToken);

    /**
     * <p>
     * Indicates whether the retrieved scope is a snapshot scope.
     * </p>
     * 
     * @param isSnapshot
     *        Indicates whether the retrieved scope is a snapshot scope.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder isSnapshot(Boolean isSnapshot);

    /**
     * <p>
     * Indicates whether the retrieved scope has a published version.
     * </p>
     * 
     * @param hasPublishedVersion
     *        Indicates whether the retrieved scope has a published version.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder hasPublishedVersion(Boolean hasPublishedVersion);

    /**
     * <p>
     * The timestamp when the scope was last updated.
     * </p>
     * 
     * @param updatedAt
     *        The timestamp when the scope was last updated.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedAt(Instant updatedAt);
  }

  static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl
      implements Builder {
    private String scopeId;

    private String scopeArn;

    private String scopeName;

    private String scopeDescription;

    private ScopeConfiguration scopeConfiguration;

    private String status;

    private String version;

    private String updateToken;

    private Boolean isSnapshot;

    private Boolean hasPublishedVersion;

    private Instant updatedAt;

    private BuilderImpl() {
    }

    private BuilderImpl(GetScopeResponse model) {
      super(model);
      scopeId(model.scopeId);
      scopeArn(model.scopeArn);
      scopeName(model.scopeName);
      scopeDescription(model.scopeDescription);
      scopeConfiguration(model.scopeConfiguration);
      status(model.status);
      version(model.version);
      updateToken(model.updateToken);
      isSnapshot(model.isSnapshot);
      hasPublishedVersion(model.hasPublishedVersion);
      updatedAt(model.updatedAt);
    }

    public final String getScopeId() {
      return scopeId;
    }

    public final void setScopeId(String scopeId) {
      this.scopeId = scopeId;
    }

    @Override
    public final Builder scopeId(String scopeId) {
      this.scopeId = scopeId;
      return this;
    }

    public final String getScopeArn() {
      return scopeArn;
    }

    public final void setScopeArn(String scopeArn) {
      this.scopeArn = scopeArn;
    }

    @Override
    public final Builder scopeArn(String scopeArn) {
      this.scopeArn = scopeArn;
      return this;
    }

    public final String getScopeName() {
      return scopeName;
    }

    public final void setScopeName(String scopeName) {
      this.scopeName = scopeName;
    }

    @Override
    public final Builder scopeName(String scopeName) {
      this.scopeName = scopeName;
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

    public final ScopeConfiguration.Builder getScopeConfiguration() {
      return scopeConfiguration != null ? scopeConfiguration.toBuilder() : null;
    }

    public final void setScopeConfiguration(ScopeConfiguration.BuilderImpl scopeConfiguration) {
      this.scopeConfiguration = scopeConfiguration != null ? scopeConfiguration.build() : null;
    }

    @Override
    public final Builder scopeConfiguration(ScopeConfiguration scopeConfiguration) {
      this.scopeConfiguration = scopeConfiguration;
      return this;
    }

    public final String getStatus() {
      return status;
    }

    public final void setStatus(String status) {
      this.status = status;
    }

    @Override
    public final Builder status(String status) {
      this.status = status;
      return this;
    }

    @Override
    public final Builder status(EntityStatus status) {
      this.status(status == null ? null : status.toString());
      return this;
    }

    public final String getVersion() {
      return version;
    }

    public final void setVersion(String version) {
      this.version = version;
    }

    @Override
    public final Builder version(String version) {
      this.version = version;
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

    public final Boolean getIsSnapshot() {
      return isSnapshot;
    }

    public final void setIsSnapshot(Boolean isSnapshot) {
      this.isSnapshot = isSnapshot;
    }

    @Override
    public final Builder isSnapshot(Boolean isSnapshot) {
      this.isSnapshot = isSnapshot;
      return this;
    }

    public final Boolean getHasPublishedVersion() {
      return hasPublishedVersion;
    }

    public final void setHasPublishedVersion(Boolean hasPublishedVersion) {
      this.hasPublishedVersion = hasPublishedVersion;
    }

    @Override
    public final Builder hasPublishedVersion(Boolean hasPublishedVersion) {
      this.hasPublishedVersion = hasPublishedVersion;
      return this;
    }

    public final Instant getUpdatedAt() {
      return updatedAt;
    }

    public final void setUpdatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
    }

    @Override
    public final Builder updatedAt(Instant updatedAt) {
      this.updatedAt = updatedAt;
      return this;
    }

    @Override
    public GetScopeResponse build() {
      return new GetScopeResponse(this);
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
