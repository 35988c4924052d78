package software.amazon.awssdk.services.directconnect.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model of one route. Every list field holds either a list the sender set or the shared
 * auto-construct placeholder, so an omitted list and an empty list can be told apart.
 */
public final class Route implements SdkPojo, Serializable, ToCopyableBuilder<Route.Builder, Route> {
    private static final SdkField<String> CIDR_FIELD = SdkField.builder(MarshallingType.STRING).memberName("cidr")
            .getter(getter(Route::cidr)).setter(setter(Builder::cidr))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("cidr").build()).build();

    private static final SdkField<String> ROUTE_DIRECTION_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("routeDirection").getter(getter(Route::routeDirectionAsString))
            .setter(setter(Builder::routeDirection))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("routeDirection").build())
            .build();

    private static final SdkField<String> ADDRESS_FAMILY_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("addressFamily").getter(getter(Route::addressFamilyAsString)).setter(setter(Builder::addressFamily))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("addressFamily").build()).build();

    /**
     * Each list element is read and written as a nested AsPathSegment under the location name
     * "member", built through AsPathSegment::builder.
     */
    private static final SdkField<List<AsPathSegment>> AS_PATH_FIELD = SdkField
            .<List<AsPathSegment>> builder(MarshallingType.LIST).memberName("asPath").getter(getter(Route::asPath))
            .setter(setter(Builder::asPath))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("asPath").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AsPathSegment> builder(MarshallingType.SDK_POJO).constructor(AsPathSegment::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Community entries are plain strings, each under the location name "member".
     */
    private static final SdkField<List<String>> COMMUNITIES_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("communities").getter(getter(Route::communities)).setter(setter(Builder::communities))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("communities").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> AWS_LOGICAL_DEVICE_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("awsLogicalDeviceId").getter(getter(Route::awsLogicalDeviceId))
            .setter(setter(Builder::awsLogicalDeviceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("awsLogicalDeviceId").build())
            .build();

    private static final SdkField<Instant> ROUTE_INSTALLED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT)
            .memberName("routeInstalledAt").getter(getter(Route::routeInstalledAt)).setter(setter(Builder::routeInstalledAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("routeInstalledAt").build())
            .build();

    /**
     * The order here is the order used to marshal and unmarshal fields; keep it in step with the
     * field constants above and with the name map below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CIDR_FIELD,
            ROUTE_DIRECTION_FIELD, ADDRESS_FAMILY_FIELD, AS_PATH_FIELD, COMMUNITIES_FIELD, AWS_LOGICAL_DEVICE_ID_FIELD,
            ROUTE_INSTALLED_AT_FIELD));

    /**
     * This map must be initialized after every field constant, because static fields are set in
     * textual order and an earlier call would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String cidr;

    private final String routeDirection;

    private final String addressFamily;

    private final List<AsPathSegment> asPath;

    private final List<String> communities;

    private final String awsLogicalDeviceId;

    private final Instant routeInstalledAt;

    /**
     * The lists are taken over as they stand, with no copy here; the builder setters have already
     * copied them, so a later change to the caller's collection does not reach this object.
     */
    private Route(BuilderImpl builder) {
        this.cidr = builder.cidr;
        this.routeDirection = builder.routeDirection;
        this.addressFamily = builder.addressFamily;
        this.asPath = builder.asPath;
        this.communities = builder.communities;
        this.awsLogicalDeviceId = builder.awsLogicalDeviceId;
        this.routeInstalledAt = builder.routeInstalledAt;
    }

    /**
     * <p>
     * The prefix that identifies the route.
     * </p>
     * 
     * @return The prefix that identifies the route.
     */
    public final String cidr() {
        return cidr;
    }

    /**
     * <p>
     * The direction of the route.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #routeDirection} will
     * return {@link RouteDirection#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #routeDirectionAsString}.
     * </p>
     * 
     * @return The direction of the route.
     * @see RouteDirection
     */
    public final RouteDirection routeDirection() {
        // The raw string is kept as stored and converted on every call, so a value the SDK does
        // not know still round-trips through routeDirectionAsString.
        return RouteDirection.fromValue(routeDirection);
    }

    /**
     * <p>
     * The direction of the route.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #routeDirection} will
     * return {@link RouteDirection#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #routeDirectionAsString}.
     * </p>
     * 
     * @return The direction of the route.
     * @see RouteDirection
     */
    public final String routeDirectionAsString() {
        return routeDirection;
    }

    /**
     * <p>
     * The address family of the route.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #addressFamily} will
     * return {@link AddressFamily#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #addressFamilyAsString}.
     * </p>
     * 
     * @return The address family of the route.
     * @see AddressFamily
     */
    public final AddressFamily addressFamily() {
        // As with routeDirection, only the raw string is stored; unknown values stay readable
        // through addressFamilyAsString.
        return AddressFamily.fromValue(addressFamily);
    }

    /**
     * <p>
     * The address family of the route.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #addressFamily} will
     * return {@link AddressFamily#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #addressFamilyAsString}.
     * </p>
     * 
     * @return The address family of the route.
     * @see AddressFamily
     */
    public final String addressFamilyAsString() {
        return addressFamily;
    }

    /**
     * Returns true if the AsPath property was specified by the sender (it may be empty), or false if the sender did not
     * specify the value (ie. sender omitted the value).
     */
    public final boolean hasAsPath() {
        // The placeholder list counts as "not specified", so an omitted asPath reports false while
        // an explicit empty list reports true.
        return asPath != null && !(asPath instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The BGP AS path to the remote network.
     * </p>
     * 
     * @return The BGP AS path to the remote network.
     */
    public final List<AsPathSegment> asPath() {
        // An omitted asPath returns the empty placeholder rather than null; use hasAsPath to tell
        // the two cases apart.
        return asPath;
    }

    /**
     * Returns true if the Communities property was specified by the sender (it may be empty), or false if the sender did
     * not specify the value (ie. sender omitted the value).
     */
    public final boolean hasCommunities() {
        // Same rule as hasAsPath: the placeholder means omitted, and an explicit empty list means
        // specified.
        return communities != null && !(communities instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The AWS Direct Connect service provider's BGP communities.
     * </p>
     * 
     * @return The AWS Direct Connect service provider's BGP communities.
     */
    public final List<String> communities() {
        return communities;
    }

    /**
     * <p>
     * The Amazon device ID that advertised this route.
     * </p>
     * 
     * @return The Amazon device ID that advertised this route.
     */
    public final String awsLogicalDeviceId() {
        return awsLogicalDeviceId;
    }

    /**
     * <p>
     * The date and time the route was installed.
     * </p>
     * 
     * @return The date and time the route was installed.
     */
    public final Instant routeInstalledAt() {
        return routeInstalledAt;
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

    /**
     * Omitted lists hash as null, and the raw enum strings are hashed, so this stays consistent
     * with equalsBySdkFields.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(cidr());
        hashCode = 31 * hashCode + Objects.hashCode(routeDirectionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(addressFamilyAsString());
        hashCode = 31 * hashCode + Objects.hashCode(hasAsPath() ? asPath() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasCommunities() ? communities() : null);
        hashCode = 31 * hashCode + Objects.hashCode(awsLogicalDeviceId());
        hashCode = 31 * hashCode + Objects.hashCode(routeInstalledAt());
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
        if (!(obj instanceof Route)) {
            return false;
        }
        Route other = (Route) obj;
        // The has checks separate an omitted list from an explicit empty one, since both
        // placeholders compare equal as lists. Enum fields compare by raw string, so two different
        // unknown values stay unequal.
        return Objects.equals(cidr(), other.cidr()) && Objects.equals(routeDirectionAsString(), other.routeDirectionAsString())
                && Objects.equals(addressFamilyAsString(), other.addressFamilyAsString())
                && hasAsPath() == other.hasAsPath() && Objects.equals(asPath(), other.asPath())
                && hasCommunities() == other.hasCommunities() && Objects.equals(communities(), other.communities())
                && Objects.equals(awsLogicalDeviceId(), other.awsLogicalDeviceId())
                && Objects.equals(routeInstalledAt(), other.routeInstalledAt());
    }

    @Override
    public final String toString() {
        // Omitted lists print as null so they can be told apart from explicitly empty ones.
        return ToString.builder("Route").add("Cidr", cidr()).add("RouteDirection", routeDirectionAsString())
                .add("AddressFamily", addressFamilyAsString()).add("AsPath", hasAsPath() ? asPath() : null)
                .add("Communities", hasCommunities() ? communities() : null)
                .add("AwsLogicalDeviceId", awsLogicalDeviceId()).add("RouteInstalledAt", routeInstalledAt()).build();
    }

    /**
     * Enum members return the raw string, so clazz should be String for them. A clazz that does
     * not match the value throws ClassCastException, and an unknown field name gives an empty
     * Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "cidr":
            return Optional.ofNullable(clazz.cast(cidr()));
        case "routeDirection":
            return Optional.ofNullable(clazz.cast(routeDirectionAsString()));
        case "addressFamily":
            return Optional.ofNullable(clazz.cast(addressFamilyAsString()));
        // Unlike toString, this returns the placeholder for an omitted list instead of treating it
        // as absent.
        case "asPath":
            return Optional.ofNullable(clazz.cast(asPath()));
        case "communities":
            return Optional.ofNullable(clazz.cast(communities()));
        case "awsLogicalDeviceId":
            return Optional.ofNullable(clazz.cast(awsLogicalDeviceId()));
        case "routeInstalledAt":
            return Optional.ofNullable(clazz.cast(routeInstalledAt()));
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
        map.put("cidr", CIDR_FIELD);
        map.put("routeDirection", ROUTE_DIRECTION_FIELD);
        map.put("addressFamily", ADDRESS_FAMILY_FIELD);
        map.put("asPath", AS_PATH_FIELD);
        map.put("communities", COMMUNITIES_FIELD);
        map.put("awsLogicalDeviceId", AWS_LOGICAL_DEVICE_ID_FIELD);
        map.put("routeInstalledAt", ROUTE_INSTALLED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The field metadata works on Object, so these adapters cast to the model or builder type;
     * passing any other type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<Route, T> g) {
        return obj -> g.apply((Route) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Route> {
        /**
         * <p>
         * The prefix that identifies the route.
         * </p>
         * 
         * @param cidr
         *        The prefix that identifies the route.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder cidr(String cidr);

        /**
         * <p>
         * The direction of the route.
         * </p>
         * 
         * @param routeDirection
         *        The direction of the route.
         * @see RouteDirection
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RouteDirection
         */
        Builder routeDirection(String routeDirection);

        /**
         * <p>
         * The direction of the route.
         * </p>
         * 
         * @param routeDirection
         *        The direction of the route.
         * @see RouteDirection
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RouteDirection
         */
        Builder routeDirection(RouteDirection routeDirection);

        /**
         * <p>
         * The address family of the route.
         * </p>
         * 
         * @param addressFamily
         *        The address family of the route.
         * @see AddressFamily
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AddressFamily
         */
        Builder addressFamily(String addressFamily);

        /**
         * <p>
         * The address family of the route.
         * </p>
         * 
         * @param addressFamily
         *        The address family of the route.
         * @see AddressFamily
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AddressFamily
         */
        Builder addressFamily(AddressFamily addressFamily);

        /**
         * <p>
         * The BGP AS path to the remote network.
         * </p>
         * 
         * @param asPath
         *        The BGP AS path to the remote network.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder asPath(Collection<AsPathSegment> asPath);

        /**
         * <p>
         * The BGP AS path to the remote network.
         * </p>
         * 
         * @param asPath
         *        The BGP AS path to the remote network.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder asPath(AsPathSegment... asPath);

        /**
         * <p>
         * The BGP AS path to the remote network.
         * </p>
         * This is a convenience that creates an instance of the {@link AsPathSegment.Builder} avoiding the need to create
         * one manually via {@link AsPathSegment#builder()}.
         *
         * When the {@link Consumer} completes, {@link AsPathSegment.Builder#build()} is called immediately and its result
         * is passed to {@link #asPath(Collection)}.
         * 
         * @param asPath
         *        a consumer that will call methods on {@link software.amazon.awssdk.services.directconnect.model.AsPathSegment.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #asPath(Collection)
         */
        Builder asPath(Consumer<AsPathSegment.Builder>... asPath);

        /**
         * <p>
         * The AWS Direct Connect service provider's BGP communities.
         * </p>
         * 
         * @param communities
         *        The AWS Direct Connect service provider's BGP communities.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder communities(Collection<String> communities);

        /**
         * <p>
         * The AWS Direct Connect service provider's BGP communities.
         * </p>
         * 
         * @param communities
         *        The AWS Direct Connect service provider's BGP communities.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder communities(String... communities);

        /**
         * <p>
         * The Amazon device ID that advertised this route.
         * </p>
         * 
         * @param awsLogicalDeviceId
         *        The Amazon device ID that advertised this route.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder awsLogicalDeviceId(String awsLogicalDeviceId);

        /**
         * <p>
         * The date and time the route was installed.
         * </p>
         * 
         * @param routeInstalledAt
         *        The date and time the route was installed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder routeInstalledAt(Instant routeInstalledAt);
    }

    /**
     * Lists start as the shared placeholder, so a build that never sets them records them as
     * omitted.
     */
    static final class BuilderImpl implements Builder {
        private String cidr;

        private String routeDirection;

        private String addressFamily;

        private List<AsPathSegment> asPath = DefaultSdkAutoConstructList.getInstance();

        private List<String> communities = DefaultSdkAutoConstructList.getInstance();

        private String awsLogicalDeviceId;

        private Instant routeInstalledAt;

        private BuilderImpl() {
        }

        /**
         * The setters are used so each list goes back through its copier; a placeholder stays a
         * placeholder and does not turn into an explicit empty list.
         */
        private BuilderImpl(Route model) {
            cidr(model.cidr);
            routeDirection(model.routeDirection);
            addressFamily(model.addressFamily);
            asPath(model.asPath);
            communities(model.communities);
            awsLogicalDeviceId(model.awsLogicalDeviceId);
            routeInstalledAt(model.routeInstalledAt);
        }

        public final String getCidr() {
            return cidr;
        }

        public final void setCidr(String cidr) {
            this.cidr = cidr;
        }

        @Override
        public final Builder cidr(String cidr) {
            this.cidr = cidr;
            return this;
        }

        public final String getRouteDirection() {
            return routeDirection;
        }

        public final void setRouteDirection(String routeDirection) {
            this.routeDirection = routeDirection;
        }

        @Override
        public final Builder routeDirection(String routeDirection) {
            this.routeDirection = routeDirection;
            return this;
        }

        @Override
        public final Builder routeDirection(RouteDirection routeDirection) {
            this.routeDirection(routeDirection == null ? null : routeDirection.toString());
            return this;
        }

        public final String getAddressFamily() {
            return addressFamily;
        }

        public final void setAddressFamily(String addressFamily) {
            this.addressFamily = addressFamily;
        }

        @Override
        public final Builder addressFamily(String addressFamily) {
            this.addressFamily = addressFamily;
            return this;
        }

        @Override
        public final Builder addressFamily(AddressFamily addressFamily) {
            this.addressFamily(addressFamily == null ? null : addressFamily.toString());
            return this;
        }

        /**
         * Returns builders for the segments, or null when asPath was never set, so a bean-style
         * serializer leaves the field out.
         */
        public final List<AsPathSegment.Builder> getAsPath() {
            List<AsPathSegment.Builder> result = AsPathSegmentListCopier.copyToBuilder(this.asPath);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds each segment now and stores the resulting model list.
         */
        public final void setAsPath(Collection<AsPathSegment.BuilderImpl> asPath) {
            this.asPath = AsPathSegmentListCopier.copyFromBuilder(asPath);
        }

        @Override
        public final Builder asPath(Collection<AsPathSegment> asPath) {
            this.asPath = AsPathSegmentListCopier.copy(asPath);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder asPath(AsPathSegment... asPath) {
            // Arrays.asList wraps the varargs array; the copier then copies it, so later changes
            // to the array do not affect the builder.
            asPath(Arrays.asList(asPath));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder asPath(Consumer<AsPathSegment.Builder>... asPath) {
            // Each consumer is applied to a fresh AsPathSegment builder, which is built at once;
            // the resulting order follows the argument order.
            asPath(Stream.of(asPath).map(c -> AsPathSegment.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Returns null when the list was never set, matching getAsPath.
         */
        public final Collection<String> getCommunities() {
            if (communities instanceof SdkAutoConstructList) {
                return null;
            }
            return communities;
        }

        public final void setCommunities(Collection<String> communities) {
            this.communities = CommunityListCopier.copy(communities);
        }

        @Override
        public final Builder communities(Collection<String> communities) {
            this.communities = CommunityListCopier.copy(communities);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder communities(String... communities) {
            communities(Arrays.asList(communities));
            return this;
        }

        public final String getAwsLogicalDeviceId() {
            return awsLogicalDeviceId;
        }

        public final void setAwsLogicalDeviceId(String awsLogicalDeviceId) {
            this.awsLogicalDeviceId = awsLogicalDeviceId;
        }

        @Override
        public final Builder awsLogicalDeviceId(String awsLogicalDeviceId) {
            this.awsLogicalDeviceId = awsLogicalDeviceId;
            return this;
        }

        public final Instant getRouteInstalledAt() {
            return routeInstalledAt;
        }

        public final void setRouteInstalledAt(Instant routeInstalledAt) {
            this.routeInstalledAt = routeInstalledAt;
        }

        @Override
        public final Builder routeInstalledAt(Instant routeInstalledAt) {
            this.routeInstalledAt = routeInstalledAt;
            return this;
        }

        @Override
        public Route build() {
            return new Route(this);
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
