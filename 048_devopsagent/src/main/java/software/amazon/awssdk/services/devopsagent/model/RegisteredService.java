package software.amazon.awssdk.services.devopsagent.model;

import java.io.Serializable;
import java.time.Instant;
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

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.document.Document;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Value model for one registered service. All nine fields are final and set only from a builder.
 * Equality, hashing and field lookup cover the same nine members. How each member maps to the JSON
 * payload is described by the SdkField constants below, not by the Java fields themselves.
 */
public final class RegisteredService implements SdkPojo, Serializable,
    ToCopyableBuilder<RegisteredService.Builder, RegisteredService> {
  private static final SdkField<String> SERVICE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("serviceId").getter(getter(RegisteredService::serviceId)).setter(setter(Builder::serviceId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceId").build()).build();

  private static final SdkField<String> SERVICE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("serviceType").getter(getter(RegisteredService::serviceTypeAsString))
      .setter(setter(Builder::serviceType))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceType").build()).build();

  private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
      .getter(getter(RegisteredService::name)).setter(setter(Builder::name))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

  /**
   * Each element is marshalled as a free-form Document, so nothing here checks that entries are
   * ARN strings. The element location name applies only where the protocol names list members.
   */
  private static final SdkField<List<Document>> ACCESSIBLE_RESOURCES_FIELD = SdkField
      .<List<Document>> builder(MarshallingType.LIST).memberName("accessibleResources")
      .getter(getter(RegisteredService::accessibleResources)).setter(setter(Builder::accessibleResources))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("accessibleResources").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<Document> builder(MarshallingType.DOCUMENT)
                      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                      .build()).build()).build();

  /**
   * The constructor supplies a nested builder, which the unmarshaller fills when reading the
   * payload.
   */
  private static final SdkField<AdditionalServiceDetails> ADDITIONAL_SERVICE_DETAILS_FIELD = SdkField
      .<AdditionalServiceDetails> builder(MarshallingType.SDK_POJO).memberName("additionalServiceDetails")
      .getter(getter(RegisteredService::additionalServiceDetails)).setter(setter(Builder::additionalServiceDetails))
      .constructor(AdditionalServiceDetails::builder)
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("additionalServiceDetails").build())
      .build();

  private static final SdkField<String> KMS_KEY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("kmsKeyArn").getter(getter(RegisteredService::kmsKeyArn)).setter(setter(Builder::kmsKeyArn))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("kmsKeyArn").build()).build();

  private static final SdkField<String> PRIVATE_CONNECTION_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("privateConnectionName").getter(getter(RegisteredService::privateConnectionName))
      .setter(setter(Builder::privateConnectionName))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("privateConnectionName").build())
      .build();

  /**
   * Sent and read as an ISO 8601 string rather than epoch seconds. updatedAt below uses the same
   * format, and the two should stay aligned.
   */
  private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("createdAt").getter(getter(RegisteredService::createdAt)).setter(setter(Builder::createdAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
      .memberName("updatedAt").getter(getter(RegisteredService::updatedAt)).setter(setter(Builder::updatedAt))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
          TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

  /**
   * List order is the order the marshaller visits members. Any member added here also needs an
   * entry in the name map and a case in getValueForField, or it will be marshalled but not
   * reachable by name (or the reverse).
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SERVICE_ID_FIELD,
      SERVICE_TYPE_FIELD, NAME_FIELD, ACCESSIBLE_RESOURCES_FIELD, ADDITIONAL_SERVICE_DETAILS_FIELD, KMS_KEY_ARN_FIELD,
      PRIVATE_CONNECTION_NAME_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

  /**
   * This must stay below the field constants it reads. Static initializers run in textual order,
   * so moving it above them would fill the map with null descriptors, and HashMap accepts those
   * without complaint.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  /**
   * Changing this makes instances serialised under the old value fail to deserialise.
   */
  private static final long serialVersionUID = 1L;

  private final String serviceId;

  /**
   * Kept as the raw wire string rather than the enum, so a value this SDK does not recognise
   * survives a read and a later rebuild unchanged.
   */
  private final String serviceType;

  private final String name;

  private final List<Document> accessibleResources;

  private final AdditionalServiceDetails additionalServiceDetails;

  private final String kmsKeyArn;

  private final String privateConnectionName;

  private final Instant createdAt;

  private final Instant updatedAt;

  /**
   * Fields are copied by reference. The builder's setters reassign its own fields rather than
   * altering these, so calls made on the builder after build() do not change an instance already
   * built.
   */
  private RegisteredService(BuilderImpl builder) {
    this.serviceId = builder.serviceId;
    this.serviceType = builder.serviceType;
    this.name = builder.name;
    this.accessibleResources = builder.accessibleResources;
    this.additionalServiceDetails = builder.additionalServiceDetails;
    this.kmsKeyArn = builder.kmsKeyArn;
    this.privateConnectionName = builder.privateConnectionName;
    this.createdAt = builder.createdAt;
    this.updatedAt = builder.updatedAt;
  }

  /**
   * <p>
   * Unique identifier for the service
   * </p>
   * 
   * @return Unique identifier for the service
   */
  public final String serviceId() {
    return serviceId;
  }

  /**
   * <p>
   * Type of service being registered
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #serviceType} will
   * return {@link Service#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #serviceTypeAsString}.
   * </p>
   * 
   * @return Type of service being registered
   * @see Service
   */
  public final Service serviceType() {
    return Service.fromValue(serviceType);
  }

  /**
   * <p>
   * Type of service being registered
   * </p>
   * <p>
   * If the service returns an enum value that is not available in the current SDK version, {@link #serviceType} will
   * return {@link Service#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
   * {@link #serviceTypeAsString}.
   * </p>
   * 
   * @return Type of service being registered
   * @see Service
   */
  public final String serviceTypeAsString() {
    return serviceType;
  }

  /**
   * <p>
   * Human-readable name of the registered service
   * </p>
   * 
   * @return Human-readable name of the registered service
   */
  public final String name() {
    return name;
  }

  /**
   * For responses, this returns true if the service returned a value for the AccessibleResources property. This DOES
   * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
   * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
   * between the service returning nothing (or null) and the service returning an empty collection or map. For requests,
   * this returns true if a value for the property was specified in the request builder, and false if a value was not
   * specified.
   */
  public final boolean hasAccessibleResources() {
    // The sentinel type is checked by instanceof, not by emptiness, so an explicitly set empty
    // list still counts as present.
    return accessibleResources != null && !(accessibleResources instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * Resources accessible through this service, represented as a list of resource ARNs
   * </p>
   * <p>
   * For example: <code>[arn:aws:lambda:us-east-1:123456789012:function/MyFunction]</code>
   * </p>
   * <p>
   * These refine the <code>accessIamRole</code> and/or the service-specific associations to restrict access to specific
   * resources. Format varies by service type:
   * </p>
   * <ul>
   * <li>
   * <p>
   * <code>MCP_SERVER</code>: Reserved, not yet supported
   * </p>
   * </li>
   * <li>
   * <p>
   * <code>AWS_LAMBDA</code>: Lambda function ARNs (e.g., <code>arn:aws:lambda:us-east-1:123456789012:function/*</code>)
   * </p>
   * </li>
   * <li>
   * <p>
   * <code>SPLUNK</code>: Reserved, not yet supported
   * </p>
   * </li>
   * <li>
   * <p>
   * <code>AWS_DEVOPS_GURU</code>: CloudFormation stack ARNs
   * </p>
   * </li>
   * </ul>
   * <p>
   * To override both the <code>accessIamRole</code> and any restrictions on service-specific associations for this
   * service, set this value to <code> ["*"] </code>.
   * </p>
   * <p>
   * Note: if <code>accessIamRole</code> is set to <code>*</code> and the pre-existing value for
   * <code>accessibleResources</code> for the same agent space-service is <code> ["*"]</code>, the
   * <code>accessibleResources</code> defaults to <code>null</code>.
   * </p>
   * 
   * @return Resources accessible through this service, represented as a list of resource ARNs</p>
   *         <p>
   *         For example: <code>[arn:aws:lambda:us-east-1:123456789012:function/MyFunction]</code>
   *         </p>
   *         <p>
   *         These refine the <code>accessIamRole</code> and/or the service-specific associations to restrict access to
   *         specific resources. Format varies by service type:
   *         </p>
   *         <ul>
   *         <li>
   *         <p>
   *         <code>MCP_SERVER</code>: Reserved, not yet supported
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         <code>AWS_LAMBDA</code>: Lambda function ARNs (e.g.,
   *         <code>arn:aws:lambda:us-east-1:123456789012:function/*</code>)
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         <code>SPLUNK</code>: Reserved, not yet supported
   *         </p>
   *         </li>
   *         <li>
   *         <p>
   *         <code>AWS_DEVOPS_GURU</code>: CloudFormation stack ARNs
   *         </p>
   *         </li>
   *         </ul>
   *         <p>
   *         To override both the <code>accessIamRole</code> and any restrictions on service-specific associations for
   *         this service, set this value to <code> ["*"] </code>.
   *         </p>
   *         <p>
   *         Note: if <code>accessIamRole</code> is set to <code>*</code> and the pre-existing value for
   *         <code>accessibleResources</code> for the same agent space-service is <code> ["*"]</code>, the
   *         <code>accessibleResources</code> defaults to <code>null</code>.
   */
  public final List<Document> accessibleResources() {
    return accessibleResources;
  }

  /**
   * <p>
   * Additional service-specific configuration details
   * </p>
   * 
   * @return Additional service-specific configuration details
   */
  public final AdditionalServiceDetails additionalServiceDetails() {
    return additionalServiceDetails;
  }

  /**
   * <p>
   * KMS key ARN used to encrypt access secrets
   * </p>
   * 
   * @return KMS key ARN used to encrypt access secrets
   */
  public final String kmsKeyArn() {
    return kmsKeyArn;
  }

  /**
   * <p>
   * Required for private resources. Name of the private connection associated with the service
   * </p>
   * 
   * @return Required for private resources. Name of the private connection associated with the service
   */
  public final String privateConnectionName() {
    return privateConnectionName;
  }

  /**
   * <p>
   * Timestamp when the service was created
   * </p>
   * 
   * @return Timestamp when the service was created
   */
  public final Instant createdAt() {
    return createdAt;
  }

  /**
   * <p>
   * Timestamp when the service was last updated
   * </p>
   * 
   * @return Timestamp when the service was last updated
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

  /**
   * Exposes the concrete builder, whose bean getters and setters are what serialisation frameworks
   * populate.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // The hash starts at 1 and folds each member in with a multiplier of 31, in declaration order.
    // With every member null, each step only multiplies by 31, giving 31^9 wrapped into int range.
    // Reordering these lines changes hash values but not correctness.
    int hashCode = 1;
    hashCode = 31 * hashCode + Objects.hashCode(serviceId());
    hashCode = 31 * hashCode + Objects.hashCode(serviceTypeAsString());
    hashCode = 31 * hashCode + Objects.hashCode(name());
    // The sentinel is hashed as null so that two instances whose list was never set hash alike. An
    // explicitly set empty list hashes as an empty list instead, which keeps hashCode consistent
    // with equals.
    hashCode = 31 * hashCode + Objects.hashCode(hasAccessibleResources() ? accessibleResources() : null);
    hashCode = 31 * hashCode + Objects.hashCode(additionalServiceDetails());
    hashCode = 31 * hashCode + Objects.hashCode(kmsKeyArn());
    hashCode = 31 * hashCode + Objects.hashCode(privateConnectionName());
    hashCode = 31 * hashCode + Objects.hashCode(createdAt());
    hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    return equalsBySdkFields(obj);
  }

  @Override
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof RegisteredService)) {
      return false;
    }
    RegisteredService other = (RegisteredService) obj;
    // The presence flags are compared before the lists. A list left untouched on the builder (the
    // auto-construct sentinel) and an explicitly set empty list both hold no elements, so the list
    // comparison alone would call them equal. The flag check keeps "never set" distinct from "set
    // to empty".
    return Objects.equals(serviceId(), other.serviceId())
        && Objects.equals(serviceTypeAsString(), other.serviceTypeAsString()) && Objects.equals(name(), other.name())
        && hasAccessibleResources() == other.hasAccessibleResources()
        && Objects.equals(accessibleResources(), other.accessibleResources())
        && Objects.equals(additionalServiceDetails(), other.additionalServiceDetails())
        && Objects.equals(kmsKeyArn(), other.kmsKeyArn())
        && Objects.equals(privateConnectionName(), other.privateConnectionName())
        && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    return ToString.builder("RegisteredService").add("ServiceId", serviceId())
        .add("ServiceType", serviceTypeAsString()).add("Name", name())
        .add("AccessibleResources", hasAccessibleResources() ? accessibleResources() : null)
        .add("AdditionalServiceDetails", additionalServiceDetails()).add("KmsKeyArn", kmsKeyArn())
        .add("PrivateConnectionName", privateConnectionName()).add("CreatedAt", createdAt())
        .add("UpdatedAt", updatedAt()).build();
  }

  /**
   * Lookup is by wire member name, not Java accessor name. Unknown names and null values both
   * yield an empty Optional, so a caller cannot tell them apart. clazz.cast throws
   * ClassCastException when the requested type does not match the stored value. serviceType is
   * returned as its raw string.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "serviceId":
      return Optional.ofNullable(clazz.cast(serviceId()));
    case "serviceType":
      return Optional.ofNullable(clazz.cast(serviceTypeAsString()));
    case "name":
      return Optional.ofNullable(clazz.cast(name()));
    case "accessibleResources":
      // The stored list is returned as is, so an untouched builder's sentinel comes back here
      // rather than an empty Optional.
      return Optional.ofNullable(clazz.cast(accessibleResources()));
    case "additionalServiceDetails":
      return Optional.ofNullable(clazz.cast(additionalServiceDetails()));
    case "kmsKeyArn":
      return Optional.ofNullable(clazz.cast(kmsKeyArn()));
    case "privateConnectionName":
      return Optional.ofNullable(clazz.cast(privateConnectionName()));
    case "createdAt":
      return Optional.ofNullable(clazz.cast(createdAt()));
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
    map.put("serviceId", SERVICE_ID_FIELD);
    map.put("serviceType", SERVICE_TYPE_FIELD);
    map.put("name", NAME_FIELD);
    map.put("accessibleResources", ACCESSIBLE_RESOURCES_FIELD);
    map.put("additionalServiceDetails", ADDITIONAL_SERVICE_DETAILS_FIELD);
    map.put("kmsKeyArn", KMS_KEY_ARN_FIELD);
    map.put("privateConnectionName", PRIVATE_CONNECTION_NAME_FIELD);
    map.put("createdAt", CREATED_AT_FIELD);
    map.put("updatedAt", UPDATED_AT_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts the typed accessor to the untyped form SdkField expects. Passing anything other than a
   * RegisteredService throws ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<RegisteredService, T> g) {
    return obj -> g.apply((RegisteredService) obj);
  }

  /**
   * Same adaptation for builders. The target must be a Builder, and the setter's return value is
   * discarded.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends SdkPojo, CopyableBuilder<Builder, RegisteredService> {
    /**
     * <p>
     * Unique identifier for the service
     * </p>
     * 
     * @param serviceId
     *        Unique identifier for the service
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder serviceId(String serviceId);

    /**
     * <p>
     * Type of service being registered
     * </p>
     * 
     * @param serviceType
     *        Type of service being registered
     * @see Service
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see Service
     */
    Builder serviceType(String serviceType);

    /**
     * <p>
     * Type of service being registered
     * </p>
     * 
     * @param serviceType
     *        Type of service being registered
     * @see Service
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see Service
     */
    Builder serviceType(Service serviceType);

    /**
     * <p>
     * Human-readable name of the registered service
     * </p>
     * 
     * @param name
     *        Human-readable name of the registered service
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder name(String name);

    /**
     * <p>
     * Resources accessible through this service, represented as a list of resource ARNs
     * </p>
     * <p>
     * For example: <code>[arn:aws:lambda:us-east-1:123456789012:function/MyFunction]</code>
     * </p>
     * <p>
     * These refine the <code>accessIamRole</code> and/or the service-specific associations to restrict access to
     * specific resources. Format varies by service type:
     * </p>
     * <ul>
     * <li>
     * <p>
     * <code>MCP_SERVER</code>: Reserved, not yet supported
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>AWS_LAMBDA</code>: Lambda function ARNs (e.g.,
     * <code>arn:aws:lambda:us-east-1:123456789012:function/*</code>)
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>SPLUNK</code>: Reserved, not yet supported
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>AWS_DEVOPS_GURU</code>: CloudFormation stack ARNs
     * </p>
     * </li>
     * </ul>
     * <p>
     * To override both the <code>accessIamRole</code> and any restrictions on service-specific associations for this
     * service, set this value to <code> ["*"] </code>.
     * </p>
     * <p>
     * Note: if <code>accessIamRole</code> is set to <code>*</code> and the pre-existing value for
     * <code>accessibleResources</code> for the same agent space-service is <code> ["*"]</code>, the
     * <code>accessibleResources</code> defaults to <code>null</code>.
     * </p>
     * 
     * @param accessibleResources
     *        Resources accessible through this service, represented as a list of resource ARNs</p>
     *        <p>
     *        For example: <code>[arn:aws:lambda:us-east-1:123456789012:function/MyFunction]</code>
     *        </p>
     *        <p>
     *        These refine the <code>accessIamRole</code> and/or the service-specific associations to restrict access to
     *        specific resources. Format varies by service type:
     *        </p>
     *        <ul>
     *        <li>
     *        <p>
     *        <code>MCP_SERVER</code>: Reserved, not yet supported
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>AWS_LAMBDA</code>: Lambda function ARNs (e.g.,
     *        <code>arn:aws:lambda:us-east-1:123456789012:function/*</code>)
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>SPLUNK</code>: Reserved, not yet supported
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>AWS_DEVOPS_GURU</code>: CloudFormation stack ARNs
     *        </p>
     *        </li>
     *        </ul>
     *        <p>
     *        To override both the <code>accessIamRole</code> and any restrictions on service-specific associations for
     *        this service, set this value to <code> ["*"] </code>.
     *        </p>
     *        <p>
     *        Note: if <code>accessIamRole</code> is set to <code>*</code> and the pre-existing value for
     *        <code>accessibleResources</code> for the same agent space-service is <code> ["*"]</code>, the
     *        <code>accessibleResources</code> defaults to <code>null</code>.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder accessibleResources(Collection<Document> accessibleResources);

    /**
     * <p>
     * Resources accessible through this service, represented as a list of resource ARNs
     * </p>
     * <p>
     * For example: <code>[arn:aws:lambda:us-east-1:123456789012:function/MyFunction]</code>
     * </p>
     * <p>
     * These refine the <code>accessIamRole</code> and/or the service-specific associations to restrict access to
     * specific resources. Format varies by service type:
     * </p>
     * <ul>
     * <li>
     * <p>
     * <code>MCP_SERVER</code>: Reserved, not yet supported
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>AWS_LAMBDA</code>: Lambda function ARNs (e.g.,
     * <code>arn:aws:lambda:us-east-1:123456789012:function/*</code>)
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>SPLUNK</code>: Reserved, not yet supported
     * </p>
     * </li>
     * <li>
     * <p>
     * <code>AWS_DEVOPS_GURU</code>: CloudFormation stack ARNs
     * </p>
     * </li>
     * </ul>
     * <p>
     * To override both the <code>accessIamRole</code> and any restrictions on service-specific associations for this
     * service, set this value to <code> ["*"] </code>.
     * </p>
     * <p>
     * Note: if <code>accessIamRole</code> is set to <code>*</code> and the pre-existing value for
     * <code>accessibleResources</code> for the same agent space-service is <code> ["*"]</code>, the
     * <code>accessibleResources</code> defaults to <code>null</code>.
     * </p>
     * 
     * @param accessibleResources
     *        Resources accessible through this service, represented as a list of resource ARNs</p>
     *        <p>
     *        For example: <code>[arn:aws:lambda:us-east-1:123456789012:function/MyFunction]</code>
     *        </p>
     *        <p>
     *        These refine the <code>accessIamRole</code> and/or the service-specific associations to restrict access to
     *        specific resources. Format varies by service type:
     *        </p>
     *        <ul>
     *        <li>
     *        <p>
     *        <code>MCP_SERVER</code>: Reserved, not yet supported
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>AWS_LAMBDA</code>: Lambda function ARNs (e.g.,
     *        <code>arn:aws:lambda:us-east-1:123456789012:function/*</code>)
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>SPLUNK</code>: Reserved, not yet supported
     *        </p>
     *        </li>
     *        <li>
     *        <p>
     *        <code>AWS_DEVOPS_GURU</code>: CloudFormation stack ARNs
     *        </p>
     *        </li>
     *        </ul>
     *        <p>
     *        To override both the <code>accessIamRole</code> and any restrictions on service-specific associations for
     *        this service, set this value to <code> ["*"] </code>.
     *        </p>
     *        <p>
     *        Note: if <code>accessIamRole</code> is set to <code>*</code> and the pre-existing value for
     *        <code>accessibleResources</code> for the same agent space-service is <code> ["*"]</code>, the
     *        <code>accessibleResources</code> defaults to <code>null</code>.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder accessibleResources(Document... accessibleResources);

    /**
     * <p>
     * Additional service-specific configuration details
     * </p>
     * 
     * @param additionalServiceDetails
     *        Additional service-specific configuration details
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder additionalServiceDetails(AdditionalServiceDetails additionalServiceDetails);

    /**
     * <p>
     * Additional service-specific configuration details
     * </p>
     * This is a convenience that creates an instance of the {@link AdditionalServiceDetails.Builder} avoiding the need
     * to create one manually via {@link AdditionalServiceDetails#builder()}.
     *
     * When the {@link Consumer} completes, {@link AdditionalServiceDetails.Builder#build()} is called immediately and
     * its result is passed to {@link #additionalServiceDetails(AdditionalServiceDetails)}.
     * 
     * @param additionalServiceDetails
     *        a consumer that will call methods on {@link AdditionalServiceDetails.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #additionalServiceDetails(AdditionalServiceDetails)
     */
    default Builder additionalServiceDetails(Consumer<AdditionalServiceDetails.Builder> additionalServiceDetails) {
      // Starts from an empty nested builder. The previous value is replaced, not merged: fields
      // set earlier and not set again in the consumer are lost.
      return additionalServiceDetails(AdditionalServiceDetails.builder().applyMutation(additionalServiceDetails).build());
    }

    /**
     * <p>
     * KMS key ARN used to encrypt access secrets
     * </p>
     * 
     * @param kmsKeyArn
     *        KMS key ARN used to encrypt access secrets
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder kmsKeyArn(String kmsKeyArn);

    /**
     * <p>
     * Required for private resources. Name of the private connection associated with the service
     * </p>
     * 
     * @param privateConnectionName
     *        Required for private resources. Name of the private connection associated with the service
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder privateConnectionName(String privateConnectionName);

    /**
     * <p>
     * Timestamp when the service was created
     * </p>
     * 
     * @param createdAt
     *        Timestamp when the service was created
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder createdAt(Instant createdAt);

    /**
     * <p>
     * Timestamp when the service was last updated
     * </p>
     * 
     * @param updatedAt
     *        Timestamp when the service was last updated
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder updatedAt(Instant updatedAt);
  }

  static final class BuilderImpl implements Builder {
    private String serviceId;

    private String serviceType;

    private String name;

    /**
     * The builder starts with the auto-construct sentinel, not null. This is what lets
     * hasAccessibleResources report false for a list the caller never set.
     */
    private List<Document> accessibleResources = DefaultSdkAutoConstructList.getInstance();

    private AdditionalServiceDetails additionalServiceDetails;

    private String kmsKeyArn;

    private String privateConnectionName;

    private Instant createdAt;

    private Instant updatedAt;

    private BuilderImpl() {
    }

    /**
     * Goes through the fluent setters, not direct assignment, so the list passes through the same
     * copier as caller-supplied values.
     */
    private BuilderImpl(RegisteredService model) {
      serviceId(model.serviceId);
      serviceType(model.serviceType);
      name(model.name);
      accessibleResources(model.accessibleResources);
      additionalServiceDetails(model.additionalServiceDetails);
      kmsKeyArn(model.kmsKeyArn);
      privateConnectionName(model.privateConnectionName);
      createdAt(model.createdAt);
      updatedAt(model.updatedAt);
    }

    public final String getServiceId() {
      return serviceId;
    }

    public final void setServiceId(String serviceId) {
      this.serviceId = serviceId;
    }

    @Override
    public final Builder serviceId(String serviceId) {
      this.serviceId = serviceId;
      return this;
    }

    public final String getServiceType() {
      return serviceType;
    }

    public final void setServiceType(String serviceType) {
      this.serviceType = serviceType;
    }

    @Override
    public final Builder serviceType(String serviceType) {
      this.serviceType = serviceType;
      return this;
    }

    @Override
    public final Builder serviceType(Service serviceType) {
      // Stores the enum's string form, so both overloads end in the same raw field. Passing null
      // clears it.
      this.serviceType(serviceType == null ? null : serviceType.toString());
      return this;
    }

    public final String getName() {
      return name;
    }

    public final void setName(String name) {
      this.name = name;
    }

    @Override
    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * The sentinel is reported as null so that bean-style access, like hasAccessibleResources,
     * treats "never set" as absent rather than as an empty list.
     */
    public final Collection<Document> getAccessibleResources() {
      if (accessibleResources instanceof SdkAutoConstructList) {
        return null;
      }
      return accessibleResources;
    }

    public final void setAccessibleResources(Collection<Document> accessibleResources) {
      this.accessibleResources = DocumentListCopier.copy(accessibleResources);
    }

    @Override
    public final Builder accessibleResources(Collection<Document> accessibleResources) {
      this.accessibleResources = DocumentListCopier.copy(accessibleResources);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder accessibleResources(Document... accessibleResources) {
      // A null array reference makes Arrays.asList throw NullPointerException. Individual null
      // elements are passed on to the Collection overload.
      accessibleResources(Arrays.asList(accessibleResources));
      return this;
    }

    /**
     * Returns a fresh builder on each call. Changes made to it reach this builder only if it is
     * passed back through the setter.
     */
    public final AdditionalServiceDetails.Builder getAdditionalServiceDetails() {
      return additionalServiceDetails != null ? additionalServiceDetails.toBuilder() : null;
    }

    /**
     * Takes the concrete builder so bean-style deserialisation can populate nested details. It is
     * built at once, and null clears the value.
     */
    public final void setAdditionalServiceDetails(AdditionalServiceDetails.BuilderImpl additionalServiceDetails) {
      this.additionalServiceDetails = additionalServiceDetails != null ? additionalServiceDetails.build() : null;
    }

    @Override
    public final Builder additionalServiceDetails(AdditionalServiceDetails additionalServiceDetails) {
      this.additionalServiceDetails = additionalServiceDetails;
      return this;
    }

    public final String getKmsKeyArn() {
      return kmsKeyArn;
    }

    public final void setKmsKeyArn(String kmsKeyArn) {
      this.kmsKeyArn = kmsKeyArn;
    }

    @Override
    public final Builder kmsKeyArn(String kmsKeyArn) {
      this.kmsKeyArn = kmsKeyArn;
      return this;
    }

    public final String getPrivateConnectionName() {
      return privateConnectionName;
    }

    public final void setPrivateConnectionName(String privateConnectionName) {
      this.privateConnectionName = privateConnectionName;
    }

    @Override
    public final Builder privateConnectionName(String privateConnectionName) {
      this.privateConnectionName = privateConnectionName;
      return this;
    }

    public final Instant getCreatedAt() {
      return createdAt;
    }

    public final void setCreatedAt(Instant createdAt) {
      this.createdAt = createdAt;
    }

    @Override
    public final Builder createdAt(Instant createdAt) {
      this.createdAt = createdAt;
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
    public RegisteredService build() {
      return new RegisteredService(this);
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
