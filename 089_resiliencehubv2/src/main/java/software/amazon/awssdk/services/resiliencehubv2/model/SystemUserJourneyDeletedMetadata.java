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
 * Metadata captured when a system-managed user journey is deleted.
 * </p>
 */
public final class SystemUserJourneyDeletedMetadata implements SdkPojo, Serializable,
        ToCopyableBuilder<SystemUserJourneyDeletedMetadata.Builder, SystemUserJourneyDeletedMetadata> {
    /**
     * Binds the payload name "userJourneyName" to the getter and the builder setter. Marshalling
     * and unmarshalling use this field, not the Java members.
     */
    private static final SdkField<String> USER_JOURNEY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("userJourneyName").getter(getter(SystemUserJourneyDeletedMetadata::userJourneyName))
            .setter(setter(Builder::userJourneyName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("userJourneyName").build()).build();

    /**
     * Each list element is unmarshalled starting from ServiceReference.builder(), so elements come
     * back as ServiceReference objects. The "member" location name applies to each element.
     */
    private static final SdkField<List<ServiceReference>> ASSOCIATED_SERVICES_AT_DELETION_FIELD = SdkField
            .<List<ServiceReference>> builder(MarshallingType.LIST)
            .memberName("associatedServicesAtDeletion")
            .getter(getter(SystemUserJourneyDeletedMetadata::associatedServicesAtDeletion))
            .setter(setter(Builder::associatedServicesAtDeletion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("associatedServicesAtDeletion")
                    .build(),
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
            ASSOCIATED_SERVICES_AT_DELETION_FIELD));

    /**
     * Must stay below both field constants. Static initializers run in declaration order, so
     * placing this line earlier would store null values in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String userJourneyName;

    private final List<ServiceReference> associatedServicesAtDeletion;

    /**
     * The list is stored as given. The builder only holds the default marker list or a value that
     * passed through ServiceReferenceListCopier, so no extra copy is taken here.
     */
    private SystemUserJourneyDeletedMetadata(BuilderImpl builder) {
        this.userJourneyName = builder.userJourneyName;
        this.associatedServicesAtDeletion = builder.associatedServicesAtDeletion;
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
     * For responses, this returns true if the service returned a value for the AssociatedServicesAtDeletion property.
     * This DOES NOT check that the value is non-empty (for which, you should check the isEmpty() method of the property
     * itself).
     * 
     * @return True if the AssociatedServicesAtDeletion property was specified by the sender (it may be empty), or False
     *         if the sender did not specify the value (it will be the empty list when returned by the service). This will
     *         always return false when called on the SDK-side representation of a request object (to be sent to the
     *         service).
     */
    public final boolean hasAssociatedServicesAtDeletion() {
        // The DefaultSdkAutoConstructList marker means the list was never set. Any other non-null
        // list counts as set, including an empty one.
        return associatedServicesAtDeletion != null && !(associatedServicesAtDeletion instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The list of associated services at the time of deletion.
     * </p>
     * <p>
     * To override the contents of this collection use {@link #hasAssociatedServicesAtDeletion} to check if a value was
     * specified by the sender (it may be empty), then use {@link #associatedServicesAtDeletion} to access the collection
     * property directly.
     * </p>
     * 
     * @return The list of associated services at the time of deletion.
     */
    public final List<ServiceReference> associatedServicesAtDeletion() {
        return associatedServicesAtDeletion;
    }

    /**
     * The new builder is populated through the fluent setters, so the list passes through the
     * copier again.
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
        // An unset list hashes as null and adds 0. With both fields unset the result is 31 * (31 *
        // 1 + 0) + 0 = 961. A list reported as set is hashed by content, so an empty one adds 1,
        // which agrees with equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(userJourneyName());
        hashCode = 31 * hashCode
                + Objects.hashCode(hasAssociatedServicesAtDeletion() ? associatedServicesAtDeletion() : null);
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
        if (!(obj instanceof SystemUserJourneyDeletedMetadata)) {
            return false;
        }
        SystemUserJourneyDeletedMetadata other = (SystemUserJourneyDeletedMetadata) obj;
        // Comparing the has-flags keeps an unset list distinct from a set one even where the lists
        // themselves would compare equal.
        return Objects.equals(userJourneyName(), other.userJourneyName())
                && hasAssociatedServicesAtDeletion() == other.hasAssociatedServicesAtDeletion()
                && Objects.equals(associatedServicesAtDeletion(), other.associatedServicesAtDeletion());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset list prints as null, which distinguishes it from a set empty list.
        return ToString.builder("SystemUserJourneyDeletedMetadata").add("UserJourneyName", userJourneyName())
                .add("AssociatedServicesAtDeletion", hasAssociatedServicesAtDeletion() ? associatedServicesAtDeletion() : null)
                .build();
    }

    /**
     * Unknown names give Optional.empty(). clazz.cast throws ClassCastException when the requested
     * type differs from the field's type. If the list was never set on the builder, the marker
     * list is returned and the Optional is present.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "userJourneyName":
            return Optional.ofNullable(clazz.cast(userJourneyName()));
        case "associatedServicesAtDeletion":
            return Optional.ofNullable(clazz.cast(associatedServicesAtDeletion()));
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
        map.put("associatedServicesAtDeletion", ASSOCIATED_SERVICES_AT_DELETION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The cast throws ClassCastException if the getter is applied to an object of another type.
     */
    private static <T> Function<Object, T> getter(Function<SystemUserJourneyDeletedMetadata, T> g) {
        return obj -> g.apply((SystemUserJourneyDeletedMetadata) obj);
    }

    /**
     * Same adapter as getter, with the target cast to Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SystemUserJourneyDeletedMetadata> {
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
         * The list of associated services at the time of deletion.
         * </p>
         * 
         * @param associatedServicesAtDeletion
         *        The list of associated services at the time of deletion.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedServicesAtDeletion(Collection<ServiceReference> associatedServicesAtDeletion);

        /**
         * <p>
         * The list of associated services at the time of deletion.
         * </p>
         * 
         * @param associatedServicesAtDeletion
         *        The list of associated services at the time of deletion.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedServicesAtDeletion(ServiceReference... associatedServicesAtDeletion);

        /**
         * <p>
         * The list of associated services at the time of deletion.
         * </p>
         * This is a convenience method that creates an instance of the {@link ServiceReference.Builder} avoiding the
         * need to create one manually via {@link ServiceReference#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceReference.Builder#build()} is called immediately and its
         * result is passed to {@link #associatedServicesAtDeletion(java.util.Collection<ServiceReference>)}.
         * 
         * @param associatedServicesAtDeletion
         *        a consumer that will call methods on {@link ServiceReference.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #associatedServicesAtDeletion(java.util.Collection<ServiceReference>)
         */
        Builder associatedServicesAtDeletion(Consumer<ServiceReference.Builder>... associatedServicesAtDeletion);
    }

    /**
     * This builder is not thread-safe. Every build() passes the builder's current list reference
     * to the new object, so repeated builds share it.
     */
    static final class BuilderImpl implements Builder {
        private String userJourneyName;

        /**
         * Starts as the "not set" marker, so hasAssociatedServicesAtDeletion() on a built object
         * stays false until a list setter stores something else.
         */
        private List<ServiceReference> associatedServicesAtDeletion = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Uses the fluent setters so the model's list goes through the copier again.
         */
        private BuilderImpl(SystemUserJourneyDeletedMetadata model) {
            userJourneyName(model.userJourneyName);
            associatedServicesAtDeletion(model.associatedServicesAtDeletion);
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
         * the copier's result is the unset marker, so an unset list reads as absent rather than
         * empty.
         */
        public final List<ServiceReference.Builder> getAssociatedServicesAtDeletion() {
            List<ServiceReference.Builder> result = ServiceReferenceListCopier
                    .copyToBuilder(this.associatedServicesAtDeletion);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This bean-style setter takes builder implementations, and the copier produces built
         * ServiceReference values from them.
         */
        public final void setAssociatedServicesAtDeletion(
                Collection<ServiceReference.BuilderImpl> associatedServicesAtDeletion) {
            this.associatedServicesAtDeletion = ServiceReferenceListCopier.copyFromBuilder(associatedServicesAtDeletion);
        }

        @Override
        public final Builder associatedServicesAtDeletion(Collection<ServiceReference> associatedServicesAtDeletion) {
            this.associatedServicesAtDeletion = ServiceReferenceListCopier.copy(associatedServicesAtDeletion);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedServicesAtDeletion(ServiceReference... associatedServicesAtDeletion) {
            // Delegates so varargs input follows the same copier path as a collection.
            associatedServicesAtDeletion(Arrays.asList(associatedServicesAtDeletion));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedServicesAtDeletion(Consumer<ServiceReference.Builder>... associatedServicesAtDeletion) {
            // Each consumer fills a fresh ServiceReference builder, built immediately, in argument
            // order. The resulting list is then stored through the Collection overload.
            associatedServicesAtDeletion(Stream.of(associatedServicesAtDeletion)
                    .map(c -> ServiceReference.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public SystemUserJourneyDeletedMetadata build() {
            // Every call creates a new instance.
            return new SystemUserJourneyDeletedMetadata(this);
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
