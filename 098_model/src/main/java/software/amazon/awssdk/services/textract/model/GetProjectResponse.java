package software.amazon.awssdk.services.textract.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of a GetProject call. The builder checks nothing, so any accessor may return
 * null.
 */
public final class GetProjectResponse extends TextractResponse implements
    ToCopyableBuilder<GetProjectResponse.Builder, GetProjectResponse> {
  private static final SdkField<String> PROJECT_ARN_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("ProjectArn")
      .getter(getter(GetProjectResponse::projectArn))
      .setter(setter(Builder::projectArn))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProjectArn").build())
      .build();

  private static final SdkField<String> PROJECT_NAME_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("ProjectName")
      .getter(getter(GetProjectResponse::projectName))
      .setter(setter(Builder::projectName))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProjectName").build())
      .build();

  private static final SdkField<String> PROJECT_DESCRIPTION_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("ProjectDescription")
      .getter(getter(GetProjectResponse::projectDescription))
      .setter(setter(Builder::projectDescription))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProjectDescription").build())
      .build();

  /**
   * The getter reads the raw string rather than the enum, and the setter resolves to
   * status(String), so a status value round-trips unchanged even if ProjectStatus has no constant
   * for it.
   */
  private static final SdkField<String> STATUS_FIELD = SdkField
      .<String> builder(MarshallingType.STRING).memberName("Status")
      .getter(getter(GetProjectResponse::statusAsString))
      .setter(setter(Builder::status))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build())
      .build();

  /**
   * SDK_POJO members also need a constructor, which supplies a fresh nested builder to fill before
   * the setter receives the built value.
   */
  private static final SdkField<ExtractionConfiguration> EXTRACTION_CONFIGURATION_FIELD = SdkField
      .<ExtractionConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("ExtractionConfiguration")
      .getter(getter(GetProjectResponse::extractionConfiguration))
      .setter(setter(Builder::extractionConfiguration))
      .constructor(ExtractionConfiguration::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("ExtractionConfiguration").build())
      .build();

  private static final SdkField<GenerativeConfiguration> GENERATIVE_CONFIGURATION_FIELD = SdkField
      .<GenerativeConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("GenerativeConfiguration")
      .getter(getter(GetProjectResponse::generativeConfiguration))
      .setter(setter(Builder::generativeConfiguration))
      .constructor(GenerativeConfiguration::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("GenerativeConfiguration").build())
      .build();

  private static final SdkField<CustomConfiguration> CUSTOM_CONFIGURATION_FIELD = SdkField
      .<CustomConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("CustomConfiguration")
      .getter(getter(GetProjectResponse::customConfiguration))
      .setter(setter(Builder::customConfiguration))
      .constructor(CustomConfiguration::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("CustomConfiguration").build())
      .build();

  private static final SdkField<SplitterConfiguration> SPLITTER_CONFIGURATION_FIELD = SdkField
      .<SplitterConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("SplitterConfiguration")
      .getter(getter(GetProjectResponse::splitterConfiguration))
      .setter(setter(Builder::splitterConfiguration))
      .constructor(SplitterConfiguration::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("SplitterConfiguration").build())
      .build();

  private static final SdkField<SensitiveDataConfiguration> SENSITIVE_DATA_CONFIGURATION_FIELD = SdkField
      .<SensitiveDataConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("SensitiveDataConfiguration")
      .getter(getter(GetProjectResponse::sensitiveDataConfiguration))
      .setter(setter(Builder::sensitiveDataConfiguration))
      .constructor(SensitiveDataConfiguration::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("SensitiveDataConfiguration").build())
      .build();

  private static final SdkField<EncryptionConfiguration> ENCRYPTION_CONFIGURATION_FIELD = SdkField
      .<EncryptionConfiguration> builder(MarshallingType.SDK_POJO)
      .memberName("EncryptionConfiguration")
      .getter(getter(GetProjectResponse::encryptionConfiguration))
      .setter(setter(Builder::encryptionConfiguration))
      .constructor(EncryptionConfiguration::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("EncryptionConfiguration").build())
      .build();

  private static final SdkField<Instant> CREATION_TIME_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("CreationTime")
      .getter(getter(GetProjectResponse::creationTime))
      .setter(setter(Builder::creationTime))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreationTime").build())
      .build();

  private static final SdkField<Instant> LAST_MODIFIED_TIME_FIELD = SdkField
      .<Instant> builder(MarshallingType.INSTANT).memberName("LastModifiedTime")
      .getter(getter(GetProjectResponse::lastModifiedTime))
      .setter(setter(Builder::lastModifiedTime))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD)
              .locationName("LastModifiedTime").build())
      .build();

  /**
   * This is the one field list shared by every response and builder instance, and it is
   * unmodifiable. Each field must appear exactly once, and its order is the order used when the
   * fields are walked.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
      PROJECT_ARN_FIELD, PROJECT_NAME_FIELD, PROJECT_DESCRIPTION_FIELD,
      STATUS_FIELD, EXTRACTION_CONFIGURATION_FIELD,
      GENERATIVE_CONFIGURATION_FIELD, CUSTOM_CONFIGURATION_FIELD,
      SPLITTER_CONFIGURATION_FIELD, SENSITIVE_DATA_CONFIGURATION_FIELD,
      ENCRYPTION_CONFIGURATION_FIELD, CREATION_TIME_FIELD,
      LAST_MODIFIED_TIME_FIELD));

  /**
   * This map is built by a static method that reads the field constants above. Java runs static
   * initializers in source order, so this line must stay below every FIELD constant, or the map
   * would be filled with nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private final String projectArn;

  private final String projectName;

  private final String projectDescription;

  private final String status;

  private final ExtractionConfiguration extractionConfiguration;

  private final GenerativeConfiguration generativeConfiguration;

  private final CustomConfiguration customConfiguration;

  private final SplitterConfiguration splitterConfiguration;

  private final SensitiveDataConfiguration sensitiveDataConfiguration;

  private final EncryptionConfiguration encryptionConfiguration;

  private final Instant creationTime;

  private final Instant lastModifiedTime;

  /**
   * Every member is copied by reference once, at construction. Assigning a new value in the
   * builder after build() does not change a response that was already built.
   */
  private GetProjectResponse(BuilderImpl builder) {
    // Passes the builder up so TextractResponse can take over the inherited response state.
    super(builder);
    this.projectArn = builder.projectArn;
    this.projectName = builder.projectName;
    this.projectDescription = builder.projectDescription;
    this.status = builder.status;
    this.extractionConfiguration = builder.extractionConfiguration;
    this.generativeConfiguration = builder.generativeConfiguration;
    this.customConfiguration = builder.customConfiguration;
    this.splitterConfiguration = builder.splitterConfiguration;
    this.sensitiveDataConfiguration = builder.sensitiveDataConfiguration;
    this.encryptionConfiguration = builder.encryptionConfiguration;
    this.creationTime = builder.creationTime;
    this.lastModifiedTime = builder.lastModifiedTime;
  }

  /**
   * <p>
   * The Amazon Resource Name (ARN) of the project.
   * </p>
   *
   * @return The Amazon Resource Name (ARN) of the project.
   */
  public final String projectArn() {
    return projectArn;
  }

  /**
   * <p>
   * The name of the project.
   * </p>
   *
   * @return The name of the project.
   */
  public final String projectName() {
    return projectName;
  }

  /**
   * <p>
   * The description of the project.
   * </p>
   *
   * @return The description of the project.
   */
  public final String projectDescription() {
    return projectDescription;
  }

  /**
   * <p>
   * The current status of the project.
   * </p>
   * <p>
   * The raw value is available from {@link #statusAsString}.
   * </p>
   *
   * @return The current status of the project.
   * @see ProjectStatus
   */
  public final ProjectStatus status() {
    // The field stores the raw string and the enum is derived on every call. Only statusAsString
    // is guaranteed to return exactly what was set.
    return ProjectStatus.fromValue(status);
  }

  /**
   * <p>
   * The current status of the project, as the raw value.
   * </p>
   *
   * @return The current status of the project.
   * @see ProjectStatus
   */
  public final String statusAsString() {
    return status;
  }

  /**
   * <p>
   * The extraction configuration of the project.
   * </p>
   *
   * @return The extraction configuration of the project.
   */
  public final ExtractionConfiguration extractionConfiguration() {
    return extractionConfiguration;
  }

  /**
   * <p>
   * The generative configuration of the project.
   * </p>
   *
   * @return The generative configuration of the project.
   */
  public final GenerativeConfiguration generativeConfiguration() {
    return generativeConfiguration;
  }

  /**
   * <p>
   * The custom configuration of the project.
   * </p>
   *
   * @return The custom configuration of the project.
   */
  public final CustomConfiguration customConfiguration() {
    return customConfiguration;
  }

  /**
   * <p>
   * The splitter configuration of the project.
   * </p>
   *
   * @return The splitter configuration of the project.
   */
  public final SplitterConfiguration splitterConfiguration() {
    return splitterConfiguration;
  }

  /**
   * <p>
   * The sensitive data configuration of the project.
   * </p>
   *
   * @return The sensitive data configuration of the project.
   */
  public final SensitiveDataConfiguration sensitiveDataConfiguration() {
    return sensitiveDataConfiguration;
  }

  /**
   * <p>
   * The encryption configuration of the project.
   * </p>
   *
   * @return The encryption configuration of the project.
   */
  public final EncryptionConfiguration encryptionConfiguration() {
    return encryptionConfiguration;
  }

  /**
   * <p>
   * The project's creation time.
   * </p>
   *
   * @return The project's creation time.
   */
  public final Instant creationTime() {
    return creationTime;
  }

  /**
   * <p>
   * The time the project was last modified.
   * </p>
   *
   * @return The time the project was last modified.
   */
  public final Instant lastModifiedTime() {
    return lastModifiedTime;
  }

  @Override
  public Builder toBuilder() {
    // Starts a builder preloaded with this response's values. Changes to that builder never alter
    // this instance.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Exposes BuilderImpl, the type that carries the bean-style getX/setX pairs alongside the fluent
   * setters.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // Standard 31-multiplier accumulation; int overflow wraps silently, which is harmless.
    // Example: with super.hashCode() of 0 and every field null, the first step gives 31*1+0 = 31,
    // the next gives 31*31+0 = 961, and each remaining null field multiplies by 31 again.
    int hashCode = 1;
    // Superclass state is folded in here because equals also requires super.equals. These two must
    // stay in step.
    hashCode = 31 * hashCode + super.hashCode();
    hashCode = 31 * hashCode + Objects.hashCode(projectArn());
    hashCode = 31 * hashCode + Objects.hashCode(projectName());
    hashCode = 31 * hashCode + Objects.hashCode(projectDescription());
    // The hash uses the raw status string, matching equals, so equal objects always hash alike.
    // Switching either one to status() alone would break that contract.
    hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
    hashCode = 31 * hashCode + Objects.hashCode(extractionConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(generativeConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(customConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(splitterConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(sensitiveDataConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(encryptionConfiguration());
    hashCode = 31 * hashCode + Objects.hashCode(creationTime());
    hashCode = 31 * hashCode + Objects.hashCode(lastModifiedTime());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Both the inherited state and all twelve members must match. equalsBySdkFields alone ignores
    // the superclass part.
    return super.equals(obj) && equalsBySdkFields(obj);
  }

  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // The class is final, so instanceof cannot accept a subclass, and equality stays symmetric.
    if (!(obj instanceof GetProjectResponse)) {
      return false;
    }
    GetProjectResponse other = (GetProjectResponse) obj;
    // Status is compared as the raw string, so two different unknown values never compare equal
    // just because they map to the same enum constant.
    return Objects.equals(projectArn(), other.projectArn())
        && Objects.equals(projectName(), other.projectName())
        && Objects.equals(projectDescription(), other.projectDescription())
        && Objects.equals(statusAsString(), other.statusAsString())
        && Objects.equals(extractionConfiguration(),
            other.extractionConfiguration())
        && Objects.equals(generativeConfiguration(),
            other.generativeConfiguration())
        && Objects.equals(customConfiguration(), other.customConfiguration())
        && Objects.equals(splitterConfiguration(),
            other.splitterConfiguration())
        && Objects.equals(sensitiveDataConfiguration(),
            other.sensitiveDataConfiguration())
        && Objects.equals(encryptionConfiguration(),
            other.encryptionConfiguration())
        && Objects.equals(creationTime(), other.creationTime())
        && Objects.equals(lastModifiedTime(), other.lastModifiedTime());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return ToString.builder("GetProjectResponse")
        .add("ProjectArn", projectArn()).add("ProjectName", projectName())
        .add("ProjectDescription", projectDescription())
        .add("Status", statusAsString())
        .add("ExtractionConfiguration", extractionConfiguration())
        .add("GenerativeConfiguration", generativeConfiguration())
        .add("CustomConfiguration", customConfiguration())
        .add("SplitterConfiguration", splitterConfiguration())
        .add("SensitiveDataConfiguration", sensitiveDataConfiguration())
        .add("EncryptionConfiguration", encryptionConfiguration())
        .add("CreationTime", creationTime())
        .add("LastModifiedTime", lastModifiedTime()).build();
  }

  /**
   * Looks up a member by its wire name ("ProjectArn"), not by the Java accessor name. An unknown
   * name and a null member both give Optional.empty(). A non-null value of the wrong class makes
   * clazz.cast throw ClassCastException, while a null value passes any class.
   */
  public final <T> Optional<T> getValueForField(String fieldName,
      Class<T> clazz) {
    switch (fieldName) {
    case "ProjectArn":
      return Optional.ofNullable(clazz.cast(projectArn()));
    case "ProjectName":
      return Optional.ofNullable(clazz.cast(projectName()));
    case "ProjectDescription":
      return Optional.ofNullable(clazz.cast(projectDescription()));
    case "Status":
      // Status comes back as the raw String, so callers must ask for String.class, not
      // ProjectStatus.class.
      return Optional.ofNullable(clazz.cast(statusAsString()));
    case "ExtractionConfiguration":
      return Optional.ofNullable(clazz.cast(extractionConfiguration()));
    case "GenerativeConfiguration":
      return Optional.ofNullable(clazz.cast(generativeConfiguration()));
    case "CustomConfiguration":
      return Optional.ofNullable(clazz.cast(customConfiguration()));
    case "SplitterConfiguration":
      return Optional.ofNullable(clazz.cast(splitterConfiguration()));
    case "SensitiveDataConfiguration":
      return Optional.ofNullable(clazz.cast(sensitiveDataConfiguration()));
    case "EncryptionConfiguration":
      return Optional.ofNullable(clazz.cast(encryptionConfiguration()));
    case "CreationTime":
      return Optional.ofNullable(clazz.cast(creationTime()));
    case "LastModifiedTime":
      return Optional.ofNullable(clazz.cast(lastModifiedTime()));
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

  /**
   * Keys must equal each field's memberName exactly. Adding a member means updating this map,
   * SDK_FIELDS, getValueForField, equals, hashCode, toString and the BuilderImpl copy constructor
   * together.
   */
  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("ProjectArn", PROJECT_ARN_FIELD);
    map.put("ProjectName", PROJECT_NAME_FIELD);
    map.put("ProjectDescription", PROJECT_DESCRIPTION_FIELD);
    map.put("Status", STATUS_FIELD);
    map.put("ExtractionConfiguration", EXTRACTION_CONFIGURATION_FIELD);
    map.put("GenerativeConfiguration", GENERATIVE_CONFIGURATION_FIELD);
    map.put("CustomConfiguration", CUSTOM_CONFIGURATION_FIELD);
    map.put("SplitterConfiguration", SPLITTER_CONFIGURATION_FIELD);
    map.put("SensitiveDataConfiguration", SENSITIVE_DATA_CONFIGURATION_FIELD);
    map.put("EncryptionConfiguration", ENCRYPTION_CONFIGURATION_FIELD);
    map.put("CreationTime", CREATION_TIME_FIELD);
    map.put("LastModifiedTime", LAST_MODIFIED_TIME_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed accessor to the untyped form SdkField expects. Passing anything other than a
   * GetProjectResponse fails with ClassCastException.
   */
  private static <T> Function<Object, T> getter(
      Function<GetProjectResponse, T> g) {
    return obj -> g.apply((GetProjectResponse) obj);
  }

  /**
   * Field setters write into a Builder, never into the response, which has only final fields. The
   * cast fails for any other object.
   */
  private static <T> BiConsumer<Object, T> setter(
      BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * A builder holds plain mutable fields with no synchronization and must not be shared between
   * threads while it is being filled.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends TextractResponse.Builder, SdkPojo,
      CopyableBuilder<Builder, GetProjectResponse> {
    /**
     * <p>
     * The Amazon Resource Name (ARN) of the project.
     * </p>
     *
     * @param projectArn
     *        The Amazon Resource Name (ARN) of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder projectArn(String projectArn);

    /**
     * <p>
     * The name of the project.
     * </p>
     *
     * @param projectName
     *        The name of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder projectName(String projectName);

    /**
     * <p>
     * The description of the project.
     * </p>
     *
     * @param projectDescription
     *        The description of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder projectDescription(String projectDescription);

    /**
     * <p>
     * The current status of the project.
     * </p>
     *
     * @param status
     *        The current status of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see ProjectStatus
     */
    Builder status(String status);

    /**
     * <p>
     * The current status of the project.
     * </p>
     *
     * @param status
     *        The current status of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see ProjectStatus
     */
    Builder status(ProjectStatus status);

    /**
     * <p>
     * The extraction configuration of the project.
     * </p>
     *
     * @param extractionConfiguration
     *        The extraction configuration of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder extractionConfiguration(
        ExtractionConfiguration extractionConfiguration);

    /**
     * This is a convenience method that creates an instance of the {@link ExtractionConfiguration.Builder} avoiding the
     * need to create one manually via {@link ExtractionConfiguration#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link ExtractionConfiguration.Builder#build()} is called immediately and
     * its result is passed to {@link #extractionConfiguration(ExtractionConfiguration)}.
     * </p>
     *
     * @param extractionConfiguration
     *        a consumer that will call methods on {@link ExtractionConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #extractionConfiguration(ExtractionConfiguration)
     */
    default Builder extractionConfiguration(
        Consumer<ExtractionConfiguration.Builder> extractionConfiguration) {
      // A new nested builder is created on every call, so this replaces any earlier extraction
      // configuration instead of merging into it. The same applies to the other Consumer overloads
      // below.
      return extractionConfiguration(ExtractionConfiguration.builder()
          .applyMutation(extractionConfiguration).build());
    }

    /**
     * <p>
     * The generative configuration of the project.
     * </p>
     *
     * @param generativeConfiguration
     *        The generative configuration of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder generativeConfiguration(
        GenerativeConfiguration generativeConfiguration);

    /**
     * This is a convenience method that creates an instance of the {@link GenerativeConfiguration.Builder} avoiding the
     * need to create one manually via {@link GenerativeConfiguration#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link GenerativeConfiguration.Builder#build()} is called immediately and
     * its result is passed to {@link #generativeConfiguration(GenerativeConfiguration)}.
     * </p>
     *
     * @param generativeConfiguration
     *        a consumer that will call methods on {@link GenerativeConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #generativeConfiguration(GenerativeConfiguration)
     */
    default Builder generativeConfiguration(
        Consumer<GenerativeConfiguration.Builder> generativeConfiguration) {
      return generativeConfiguration(GenerativeConfiguration.builder()
          .applyMutation(generativeConfiguration).build());
    }

    /**
     * <p>
     * The custom configuration of the project.
     * </p>
     *
     * @param customConfiguration
     *        The custom configuration of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder customConfiguration(CustomConfiguration customConfiguration);

    /**
     * This is a convenience method that creates an instance of the {@link CustomConfiguration.Builder} avoiding the
     * need to create one manually via {@link CustomConfiguration#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link CustomConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #customConfiguration(CustomConfiguration)}.
     * </p>
     *
     * @param customConfiguration
     *        a consumer that will call methods on {@link CustomConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #customConfiguration(CustomConfiguration)
     */
    default Builder customConfiguration(
        Consumer<CustomConfiguration.Builder> customConfiguration) {
      return customConfiguration(CustomConfiguration.builder()
          .applyMutation(customConfiguration).build());
    }

    /**
     * <p>
     * The splitter configuration of the project.
     * </p>
     *
     * @param splitterConfiguration
     *        The splitter configuration of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder splitterConfiguration(SplitterConfiguration splitterConfiguration);

    /**
     * This is a convenience method that creates an instance of the {@link SplitterConfiguration.Builder} avoiding the
     * need to create one manually via {@link SplitterConfiguration#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link SplitterConfiguration.Builder#build()} is called immediately and its
     * result is passed to {@link #splitterConfiguration(SplitterConfiguration)}.
     * </p>
     *
     * @param splitterConfiguration
     *        a consumer that will call methods on {@link SplitterConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #splitterConfiguration(SplitterConfiguration)
     */
    default Builder splitterConfiguration(
        Consumer<SplitterConfiguration.Builder> splitterConfiguration) {
      return splitterConfiguration(SplitterConfiguration.builder()
          .applyMutation(splitterConfiguration).build());
    }

    /**
     * <p>
     * The sensitive data configuration of the project.
     * </p>
     *
     * @param sensitiveDataConfiguration
     *        The sensitive data configuration of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder sensitiveDataConfiguration(
        SensitiveDataConfiguration sensitiveDataConfiguration);

    /**
     * This is a convenience method that creates an instance of the {@link SensitiveDataConfiguration.Builder} avoiding
     * the need to create one manually via {@link SensitiveDataConfiguration#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link SensitiveDataConfiguration.Builder#build()} is called immediately and
     * its result is passed to
     * {@link #sensitiveDataConfiguration(SensitiveDataConfiguration)}.
     * </p>
     *
     * @param sensitiveDataConfiguration
     *        a consumer that will call methods on {@link SensitiveDataConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #sensitiveDataConfiguration(SensitiveDataConfiguration)
     */
    default Builder sensitiveDataConfiguration(
        Consumer<SensitiveDataConfiguration.Builder> sensitiveDataConfiguration) {
      return sensitiveDataConfiguration(SensitiveDataConfiguration.builder()
          .applyMutation(sensitiveDataConfiguration).build());
    }

    /**
     * <p>
     * The encryption configuration of the project.
     * </p>
     *
     * @param encryptionConfiguration
     *        The encryption configuration of the project.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder encryptionConfiguration(
        EncryptionConfiguration encryptionConfiguration);

    /**
     * This is a convenience method that creates an instance of the {@link EncryptionConfiguration.Builder} avoiding the
     * need to create one manually via {@link EncryptionConfiguration#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link EncryptionConfiguration.Builder#build()} is called immediately and
     * its result is passed to {@link #encryptionConfiguration(EncryptionConfiguration)}.
     * </p>
     *
     * @param encryptionConfiguration
     *        a consumer that will call methods on {@link EncryptionConfiguration.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #encryptionConfiguration(EncryptionConfiguration)
     */
    default Builder encryptionConfiguration(
        Consumer<EncryptionConfiguration.Builder> encryptionConfiguration) {
      return encryptionConfiguration(EncryptionConfiguration.builder()
          .applyMutation(encryptionConfiguration).build());
    }

    /**
     * <p>
     * The project's creation time.
     * </p>
     *
     * @param creationTime
     *        The project's creation time.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder creationTime(Instant creationTime);

    /**
     * <p>
     * The time the project was last modified.
     * </p>
     *
     * @param lastModifiedTime
     *        The time the project was last modified.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder lastModifiedTime(Instant lastModifiedTime);
  }

  static final class BuilderImpl extends TextractResponse.BuilderImpl
      implements Builder {
    private String projectArn;

    private String projectName;

    private String projectDescription;

    private String status;

    private ExtractionConfiguration extractionConfiguration;

    private GenerativeConfiguration generativeConfiguration;

    private CustomConfiguration customConfiguration;

    private SplitterConfiguration splitterConfiguration;

    private SensitiveDataConfiguration sensitiveDataConfiguration;

    private EncryptionConfiguration encryptionConfiguration;

    private Instant creationTime;

    private Instant lastModifiedTime;

    /**
     * A fresh builder has every member null. Building it right away yields a response whose
     * accessors all return null.
     */
    private BuilderImpl() {
    }

    /**
     * super(model) copies the inherited state first. Then each member goes through its fluent
     * setter, which plainly assigns the value.
     */
    private BuilderImpl(GetProjectResponse model) {
      super(model);
      projectArn(model.projectArn);
      projectName(model.projectName);
      projectDescription(model.projectDescription);
      // model.status is the raw String, so this picks the String overload, and unknown values
      // survive the copy.
      status(model.status);
      extractionConfiguration(model.extractionConfiguration);
      generativeConfiguration(model.generativeConfiguration);
      customConfiguration(model.customConfiguration);
      splitterConfiguration(model.splitterConfiguration);
      sensitiveDataConfiguration(model.sensitiveDataConfiguration);
      encryptionConfiguration(model.encryptionConfiguration);
      creationTime(model.creationTime);
      lastModifiedTime(model.lastModifiedTime);
    }

    public final String getProjectArn() {
      return projectArn;
    }

    public final void setProjectArn(String projectArn) {
      this.projectArn = projectArn;
    }

    @Override
    public final Builder projectArn(String projectArn) {
      this.projectArn = projectArn;
      return this;
    }

    public final String getProjectName() {
      return projectName;
    }

    public final void setProjectName(String projectName) {
      this.projectName = projectName;
    }

    @Override
    public final Builder projectName(String projectName) {
      this.projectName = projectName;
      return this;
    }

    public final String getProjectDescription() {
      return projectDescription;
    }

    public final void setProjectDescription(String projectDescription) {
      this.projectDescription = projectDescription;
    }

    @Override
    public final Builder projectDescription(String projectDescription) {
      this.projectDescription = projectDescription;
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
    public final Builder status(ProjectStatus status) {
      // A null enum stays null; anything else is stored through the String overload as its
      // toString() value.
      this.status(status == null ? null : status.toString());
      return this;
    }

    /**
     * Returns a new builder from toBuilder on each call. Editing that builder does not update this
     * one; the result has to be passed back through the setter.
     */
    public final ExtractionConfiguration.Builder getExtractionConfiguration() {
      return extractionConfiguration != null ? extractionConfiguration
          .toBuilder() : null;
    }

    /**
     * The nested builder is built at once and its result is stored, so later changes to the passed
     * builder are not seen here. A null argument clears the member.
     */
    public final void setExtractionConfiguration(
        ExtractionConfiguration.BuilderImpl extractionConfiguration) {
      this.extractionConfiguration = extractionConfiguration != null ? extractionConfiguration
          .build() : null;
    }

    @Override
    public final Builder extractionConfiguration(
        ExtractionConfiguration extractionConfiguration) {
      this.extractionConfiguration = extractionConfiguration;
      return this;
    }

    public final GenerativeConfiguration.Builder getGenerativeConfiguration() {
      return generativeConfiguration != null ? generativeConfiguration
          .toBuilder() : null;
    }

    public final void setGenerativeConfiguration(
        GenerativeConfiguration.BuilderImpl generativeConfiguration) {
      this.generativeConfiguration = generativeConfiguration != null ? generativeConfiguration
          .build() : null;
    }

    @Override
    public final Builder generativeConfiguration(
        GenerativeConfiguration generativeConfiguration) {
      this.generativeConfiguration = generativeConfiguration;
      return this;
    }

    public final CustomConfiguration.Builder getCustomConfiguration() {
      return customConfiguration != null ? customConfiguration.toBuilder()
          : null;
    }

    public final void setCustomConfiguration(
        CustomConfiguration.BuilderImpl customConfiguration) {
      this.customConfiguration = customConfiguration != null ? customConfiguration
          .build() : null;
    }

    @Override
    public final Builder customConfiguration(
        CustomConfiguration customConfiguration) {
      this.customConfiguration = customConfiguration;
      return this;
    }

    public final SplitterConfiguration.Builder getSplitterConfiguration() {
      return splitterConfiguration != null ? splitterConfiguration.toBuilder()
          : null;
    }

    public final void setSplitterConfiguration(
        SplitterConfiguration.BuilderImpl splitterConfiguration) {
      this.splitterConfiguration = splitterConfiguration != null ? splitterConfiguration
          .build() : null;
    }

    @Override
    public final Builder splitterConfiguration(
        SplitterConfiguration splitterConfiguration) {
      this.splitterConfiguration = splitterConfiguration;
      return this;
    }

    public final SensitiveDataConfiguration.Builder getSensitiveDataConfiguration() {
      return sensitiveDataConfiguration != null ? sensitiveDataConfiguration
          .toBuilder() : null;
    }

    public final void setSensitiveDataConfiguration(
        SensitiveDataConfiguration.BuilderImpl sensitiveDataConfiguration) {
      this.sensitiveDataConfiguration = sensitiveDataConfiguration != null ? sensitiveDataConfiguration
          .build() : null;
    }

    @Override
    public final Builder sensitiveDataConfiguration(
        SensitiveDataConfiguration sensitiveDataConfiguration) {
      this.sensitiveDataConfiguration = sensitiveDataConfiguration;
      return this;
    }

    public final EncryptionConfiguration.Builder getEncryptionConfiguration() {
      return encryptionConfiguration != null ? encryptionConfiguration
          .toBuilder() : null;
    }

    public final void setEncryptionConfiguration(
        EncryptionConfiguration.BuilderImpl encryptionConfiguration) {
      this.encryptionConfiguration = encryptionConfiguration != null ? encryptionConfiguration
          .build() : null;
    }

    @Override
    public final Builder encryptionConfiguration(
        EncryptionConfiguration encryptionConfiguration) {
      this.encryptionConfiguration = encryptionConfiguration;
      return this;
    }

    public final Instant getCreationTime() {
      return creationTime;
    }

    public final void setCreationTime(Instant creationTime) {
      this.creationTime = creationTime;
    }

    @Override
    public final Builder creationTime(Instant creationTime) {
      this.creationTime = creationTime;
      return this;
    }

    public final Instant getLastModifiedTime() {
      return lastModifiedTime;
    }

    public final void setLastModifiedTime(Instant lastModifiedTime) {
      this.lastModifiedTime = lastModifiedTime;
    }

    @Override
    public final Builder lastModifiedTime(Instant lastModifiedTime) {
      this.lastModifiedTime = lastModifiedTime;
      return this;
    }

    /**
     * Can be called repeatedly. Each call returns a new response holding the builder's current
     * values.
     */
    @Override
    public GetProjectResponse build() {
      return new GetProjectResponse(this);
    }

    /**
     * Returns the same shared list as the response, so code that walks fields sees an identical
     * set on both the builder and the built object.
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
