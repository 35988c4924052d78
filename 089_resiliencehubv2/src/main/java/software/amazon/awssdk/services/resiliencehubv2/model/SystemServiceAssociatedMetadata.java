package software.amazon.awssdk.services.resiliencehubv2.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Value object with three payload members. Instances are made only through Builder, and all fields
 * are final. The userJourneys list is either an unmodifiable copy or the auto-construct sentinel,
 * which marks it as never set.
 */
public final class SystemServiceAssociatedMetadata implements SdkPojo, Serializable,
                                                              ToCopyableBuilder<SystemServiceAssociatedMetadata.Builder, SystemServiceAssociatedMetadata> {
  private static final SdkField<String> SERVICE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                     .memberName("serviceName").getter(getter(SystemServiceAssociatedMetadata::serviceName))
                                                                     .setter(setter(Builder::serviceName))
                                                                     .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceName")
                                                                                          .build()).build();

  private static final SdkField<String> SERVICE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                    .memberName("serviceArn").getter(getter(SystemServiceAssociatedMetadata::serviceArn))
                                                                    .setter(setter(Builder::serviceArn))
                                                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceArn").build())
                                                                    .build();

  /**
   * Each list element is marshalled as a string under the location name "member".
   */
  private static final SdkField<List<String>> USER_JOURNEYS_FIELD = SdkField
      .<List<String>> builder(MarshallingType.LIST).memberName("userJourneys")
      .getter(getter(SystemServiceAssociatedMetadata::userJourneys))
      .setter(setter(Builder::userJourneys))
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("userJourneys").build(),
          ListTrait
              .builder()
              .memberLocationName(null)
              .memberFieldInfo(
                  SdkField.<String> builder(MarshallingType.STRING)
                          .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                          .build()).build()).build();

  /**
   * Must list every SdkField of this class. SDK_NAME_TO_FIELD must hold the same entries keyed by
   * member name.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections
      .unmodifiableList(Arrays.asList(SERVICE_NAME_FIELD, SERVICE_ARN_FIELD, USER_JOURNEYS_FIELD));

  /**
   * Must stay below the field constants. Static initialisers run in textual order, so an earlier
   * position would put nulls into the map.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = 
      memberNameToFieldInitializer();

  private static final long serialVersionUID = 1L;

  private final String serviceName;

  private final String serviceArn;

  private final List<String> userJourneys;

  /**
   * The list is stored without another copy because the builder setters already hold a private
   * unmodifiable copy or the sentinel.
   */
  private SystemServiceAssociatedMetadata(BuilderImpl builder) {
    this.serviceName = builder.serviceName;
    this.serviceArn = builder.serviceArn;
    this.userJourneys = builder.userJourneys;
  }

  /**
   * <p>
   * The name of the AWS service.
   * </p>
   * 
   * @return The name of the AWS service.
   */
  public final String serviceName() {
    return serviceName;
  }

  /**
   * <p>
   * The Amazon Resource Name (ARN) of the AWS service.
   * </p>
   * 
   * @return The Amazon Resource Name (ARN) of the AWS service.
   */
  public final String serviceArn() {
    return serviceArn;
  }

  /**
   * For responses, this returns true if the service returned a value for the UserJourneys property. This DOES NOT check
   * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
   * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
   * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
   * returns true if a value for the property was specified in the request builder, and false if a value was not
   * specified.
   */
  public final boolean hasUserJourneys() {
    // False both for null and for the sentinel, and true for an explicitly set empty list.
    return userJourneys != null && !(userJourneys instanceof SdkAutoConstructList);
  }

  /**
   * <p>
   * List of names of user journeys, associated with the AWS service.
   * </p>
   * 
   * @return List of names of user journeys, associated with the AWS service.
   */
  public final List<String> userJourneys() {
    return userJourneys;
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  /**
   * Returns a new instance of builder.
   *
   * @return the builder.
   */
  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Used for serialization requests.
   *
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + Objects.hashCode(serviceName());
    hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
    // An unset list hashes as null, giving 0, while an explicit empty list hashes as 1. This
    // matches equals, which treats the two as different.
    hashCode = 31 * hashCode + Objects.hashCode(hasUserJourneys() ? userJourneys() : null);
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    return equalsBySdkFields(obj);
  }

  /**
   * Indicates whether some other object is "equal to" this one by SDK fields. The SDK fields of two objects are equal if
   * they have the same type and all their corresponding SDK fields are equal.
   *
   * @return true if the other object is equal to this object based on the values of the SDK fields; false otherwise.
   */
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof SystemServiceAssociatedMetadata)) {
      return false;
    }
    SystemServiceAssociatedMetadata other = (SystemServiceAssociatedMetadata) obj;
    // Without the hasUserJourneys comparison, an unset list (the empty sentinel) and an explicitly
    // empty list would compare equal.
    return Objects.equals(serviceName(), other.serviceName()) && Objects.equals(serviceArn(), other.serviceArn())
        && hasUserJourneys() == other.hasUserJourneys() && Objects.equals(userJourneys(), other.userJourneys());
  }

  /**
   * Returns a string representation of this object. This is useful for testing and debugging.
   */
  @Override
  public final String toString() {
    return ToString.builder("SystemServiceAssociatedMetadata").add("ServiceName", serviceName()).add("ServiceArn", serviceArn())
        .add("UserJourneys", hasUserJourneys() ? userJourneys() : null).build();
  }

  /**
   * Names are matched exactly and case-sensitively, and an unknown name gives an empty Optional.
   * clazz.cast throws ClassCastException when clazz does not match the member's type, for example
   * asking for "userJourneys" as String.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "serviceName":
      return Optional.ofNullable(clazz.cast(serviceName()));
    case "serviceArn":
      return Optional.ofNullable(clazz.cast(serviceArn()));
    case "userJourneys":
      return Optional.ofNullable(clazz.cast(userJourneys()));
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
    map.put("serviceName", SERVICE_NAME_FIELD);
    map.put("serviceArn", SERVICE_ARN_FIELD);
    map.put("userJourneys", USER_JOURNEYS_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * Adapts a typed getter to Object for SdkField. Passing any other type throws
   * ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<SystemServiceAssociatedMetadata, T> g) {
    return obj -> g.apply((SystemServiceAssociatedMetadata) obj);
  }

  /**
   * Same adaptation for builder setters, which expect a Builder as the target.
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  static final class BuilderImpl implements Builder {
    private String serviceName;

    private String serviceArn;

    /**
     * Starts as the sentinel, so a builder whose list is never set builds an object whose
     * hasUserJourneys is false.
     */
    private List<String> userJourneys = DefaultSdkAutoConstructList.getInstance();

    private BuilderImpl() {
    }

    /**
     * Goes through the setters so the list is copied again. Changes made in the builder never
     * affect the source model, and a sentinel stays a sentinel.
     */
    private BuilderImpl(SystemServiceAssociatedMetadata model) {
      serviceName(model.serviceName);
      serviceArn(model.serviceArn);
      userJourneys(model.userJourneys);
    }

    public final String getServiceName() {
      return serviceName;
    }

    public final void setServiceName(String serviceName) {
      this.serviceName = serviceName;
    }

    @Override
    public final Builder serviceName(String serviceName) {
      this.serviceName = serviceName;
      return this;
    }

    public final String getServiceArn() {
      return serviceArn;
    }

    public final void setServiceArn(String serviceArn) {
      this.serviceArn = serviceArn;
    }

    @Override
    public final Builder serviceArn(String serviceArn) {
      this.serviceArn = serviceArn;
      return this;
    }

    /**
     * Returns null for an unset list so callers can tell it apart from an explicitly set empty
     * list.
     */
    public final Collection<String> getUserJourneys() {
      if (userJourneys instanceof SdkAutoConstructList) {
        return null;
      }
      return userJourneys;
    }

    public final void setUserJourneys(Collection<String> userJourneys) {
      // A null argument resets the list to unset. Otherwise a copy is stored, so later changes to
      // the caller's collection are not seen.
      this.userJourneys = UserJourneyNameListCopier.copy(userJourneys);
    }

    @Override
    public final Builder userJourneys(Collection<String> userJourneys) {
      this.userJourneys = UserJourneyNameListCopier.copy(userJourneys);
      return this;
    }

    @Override
    @SafeVarargs
    public final Builder userJourneys(String... userJourneys) {
      // Arrays.asList throws NullPointerException for a null array, so this overload cannot reset
      // the list to unset as the Collection overload does with null.
      userJourneys(Arrays.asList(userJourneys));
      return this;
    }

    @Override
    public SystemServiceAssociatedMetadata build() {
      return new SystemServiceAssociatedMetadata(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends SdkPojo, CopyableBuilder<Builder, SystemServiceAssociatedMetadata> {
    /**
     * <p>
     * The name of the AWS service.
     * </p>
     * 
     * @param serviceName
     *        The name of the AWS service.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder serviceName(String serviceName);

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the AWS service.
     * </p>
     * 
     * @param serviceArn
     *        The Amazon Resource Name (ARN) of the AWS service.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder serviceArn(String serviceArn);

    /**
     * <p>
     * List of names of user journeys, associated with the AWS service.
     * </p>
     * 
     * @param userJourneys
     *        List of names of user journeys, associated with the AWS service.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder userJourneys(Collection<String> userJourneys);

    /**
     * <p>
     * List of names of user journeys, associated with the AWS service.
     * </p>
     * 
     * @param userJourneys
     *        List of names of user journeys, associated with the AWS service.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder userJourneys(String... userJourneys);
  }
}
