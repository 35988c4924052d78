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
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
 * <p>
 * Metadata captured when a system-managed user journey is created.
 * </p>
 */
public final class SystemUserJourneyCreatedMetadata implements SdkPojo, Serializable,
        ToCopyableBuilder<SystemUserJourneyCreatedMetadata.Builder, SystemUserJourneyCreatedMetadata> {
    /**
     * Binds the payload name "userJourneyName" to the getter and the builder setter. Marshalling
     * and unmarshalling go through this field, not through the Java members directly.
     */
    private static final SdkField<String> USER_JOURNEY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("userJourneyName").getter(getter(SystemUserJourneyCreatedMetadata::userJourneyName))
            .setter(setter(Builder::userJourneyName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("userJourneyName").build()).build();

    /**
     * Each list element is unmarshalled from ServiceReference.builder(), so elements come back as
     * ServiceReference objects. The "member" location name applies to each element.
     */
    private static final SdkField<List<ServiceReference>> ASSOCIATED_SERVICES_FIELD = SdkField
            .<List<ServiceReference>> builder(MarshallingType.LIST)
            .memberName("associatedServices")
            .getter(getter(SystemUserJourneyCreatedMetadata::associatedServices))
            .setter(setter(Builder::associatedServices))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedServices").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ServiceReference> builder(MarshallingType.SDK_POJO)
                                            .constructor(ServiceReference::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Fields are visited in this order by sdkFields() and by code that walks the fields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(USER_JOURNEY_NAME_FIELD,
            ASSOCIATED_SERVICES_FIELD));

    /**
     * Must stay below both field constants. Static initializers run top to bottom, so moving this
     * line up would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String userJourneyName;

    private final List<ServiceReference> associatedServices;

    /**
     * The list is stored as given. The builder only holds the default marker list or a value that
     * went through ServiceReferenceListCopier, so no second copy is made here.
     */
    private SystemUserJourneyCreatedMetadata(BuilderImpl builder) {
        this.userJourneyName = builder.userJourneyName;
        this.associatedServices = builder.associatedServices;
    }

    /**
     * <p>
     * The name of the user journey.
     * </p>
     * 
     * @return The name of the user journey.
     */
    public final String userJourneyName() {
        return userJourneyName;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedServices property. This DOES NOT
     * check that the value is non-empty (for which, you should check the isEmpty() method of the property itself).
     * 
     * @return True if the AssociatedServices property was specified by the sender (it may be empty), or False if the
     *         sender did not specify the value (it will be the empty list when returned by the service). This will always
     *         return false when called on the SDK-side representation of a request object (to be sent to the service).
     */
    public final boolean hasAssociatedServices() {
        // The DefaultSdkAutoConstructList marker means the list was never set. Any other non-null
        // list counts as set, even an empty one.
        return associatedServices != null && !(associatedServices instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of associated services.
     * </p>
     * <p>
     * To override the contents of this collection use {@link #hasAssociatedServices} to check if a value was specified
     * by the sender (it may be empty), then use {@link #associatedServices} to access the collection property directly.
     * </p>
     * 
     * @return The list of associated services.
     */
    public final List<ServiceReference> associatedServices() {
        return associatedServices;
    }

    /**
     * The new builder is filled through the same fluent setters a caller would use, so the list
     * passes through the copier again.
     */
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
        // An unset list hashes as null and contributes 0. With both fields unset the result is 31
        // * (31 * 1 + 0) + 0 = 961. A list reported as set is hashed by its contents, so an empty
        // one contributes 1, matching equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(userJourneyName());
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedServices() ? associatedServices() : null);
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
        // The class is final, so instanceof accepts exactly this class.
        if (!(obj instanceof SystemUserJourneyCreatedMetadata)) {
            return false;
        }
        SystemUserJourneyCreatedMetadata other = (SystemUserJourneyCreatedMetadata) obj;
        // Comparing the has-flags keeps an unset list apart from a set one even where the two
        // lists would compare equal.
        return Objects.equals(userJourneyName(), other.userJourneyName())
                && hasAssociatedServices() == other.hasAssociatedServices()
                && Objects.equals(associatedServices(), other.associatedServices());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset list prints as null, so the output tells unset apart from a set empty list.
        return ToString.builder("SystemUserJourneyCreatedMetadata").add("UserJourneyName", userJourneyName())
                .add("AssociatedServices", hasAssociatedServices() ? associatedServices() : null).build();
    }

    /**
     * Unknown names give Optional.empty(). clazz.cast throws ClassCastException when the requested
     * type does not match the field's type. If the list was never set on the builder, the marker
     * list is returned, so the Optional is present.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "userJourneyName":
            return Optional.ofNullable(clazz.cast(userJourneyName()));
        case "associatedServices":
            return Optional.ofNullable(clazz.cast(associatedServices()));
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
        map.put("userJourneyName", USER_JOURNEY_NAME_FIELD);
        map.put("associatedServices", ASSOCIATED_SERVICES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The cast throws ClassCastException if the field's getter is applied to any other type.
     */
    private static <T> Function<Object, T> getter(Function<SystemUserJourneyCreatedMetadata, T> g) {
        return obj -> g.apply((SystemUserJourneyCreatedMetadata) obj);
    }

    /**
     * Same adapter as getter, with the target cast to Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SystemUserJourneyCreatedMetadata> {
        /**
         * <p>
         * The name of the user journey.
         * </p>
         * 
         * @param userJourneyName
         *        The name of the user journey.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder userJourneyName(String userJourneyName);

        /**
         * <p>
         * The list of associated services.
         * </p>
         * 
         * @param associatedServices
         *        The list of associated services.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedServices(Collection<ServiceReference> associatedServices);

        /**
         * <p>
         * The list of associated services.
         * </p>
         * 
         * @param associatedServices
         *        The list of associated services.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedServices(ServiceReference... associatedServices);

        /**
         * <p>
         * The list of associated services.
         * </p>
         * This is a convenience method that creates an instance of the {@link ServiceReference.Builder} avoiding the
         * need to create one manually via {@link ServiceReference#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceReference.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedServices(java.util.Collection<ServiceReference>)}.
         * 
         * @param associatedServices
         *        a consumer that will call methods on {@link ServiceReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedServices(java.util.Collection<ServiceReference>)
         */
        Builder associatedServices(Consumer<ServiceReference.Builder>... associatedServices);
    }

    /**
     * This builder is not thread-safe. Each build() hands the builder's current list reference to
     * the new object, so repeated builds share it.
     */
    static final class BuilderImpl implements Builder {
        private String userJourneyName;

        /**
         * Starts as the "not set" marker, so hasAssociatedServices() on a built object stays false
         * until a list setter stores something else.
         */
        private List<ServiceReference> associatedServices = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(SystemUserJourneyCreatedMetadata model) {
            userJourneyName(model.userJourneyName);
            associatedServices(model.associatedServices);
        }

        public final String getUserJourneyName() {
            return userJourneyName;
        }

        public final void setUserJourneyName(String userJourneyName) {
            this.userJourneyName = userJourneyName;
        }

        @Override
        public final Builder userJourneyName(String userJourneyName) {
            this.userJourneyName = userJourneyName;
            return this;
        }

        /**
         * This bean-style getter turns the stored list back into builders. It returns null when
         * the copier's result is the unset marker, so an unset list reads as absent.
         */
        public final List<ServiceReference.Builder> getAssociatedServices() {
            List<ServiceReference.Builder> result = ServiceReferenceListCopier.copyToBuilder(this.associatedServices);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This bean-style setter takes builder implementations, and the copier produces built
         * ServiceReference values from them.
         */
        public final void setAssociatedServices(Collection<ServiceReference.BuilderImpl> associatedServices) {
            this.associatedServices = ServiceReferenceListCopier.copyFromBuilder(associatedServices);
        }

        @Override
        public final Builder associatedServices(Collection<ServiceReference> associatedServices) {
            this.associatedServices = ServiceReferenceListCopier.copy(associatedServices);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedServices(ServiceReference... associatedServices) {
            // Delegates so that varargs input takes the same copier path as a collection.
            associatedServices(Arrays.asList(associatedServices));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedServices(Consumer<ServiceReference.Builder>... associatedServices) {
            // Each consumer fills a fresh ServiceReference builder, which is built at once, in
            // argument order. The resulting list then goes through the Collection overload.
            associatedServices(Stream.of(associatedServices)
                    .map(c -> ServiceReference.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public SystemUserJourneyCreatedMetadata build() {
            // Every call creates a new instance.
            return new SystemUserJourneyCreatedMetadata(this);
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
