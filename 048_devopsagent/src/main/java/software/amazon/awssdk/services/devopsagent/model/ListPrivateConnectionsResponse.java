package software.amazon.awssdk.services.devopsagent.model;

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
 * Immutable response model holding a single list member. Changes go through toBuilder() into a new
 * instance.
 */
public final class ListPrivateConnectionsResponse extends DevOpsAgentResponse implements
        ToCopyableBuilder<ListPrivateConnectionsResponse.Builder, ListPrivateConnectionsResponse> {
    /**
     * Elements are unmarshalled one by one through PrivateConnectionSummary::builder under the
     * element name "member".
     */
    private static final SdkField<List<PrivateConnectionSummary>> PRIVATE_CONNECTIONS_FIELD = SdkField
            .<List<PrivateConnectionSummary>> builder(MarshallingType.LIST).memberName("privateConnections")
            .getter(getter(ListPrivateConnectionsResponse::privateConnections))
            .setter(setter(Builder::privateConnections))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("privateConnections").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<PrivateConnectionSummary> builder(MarshallingType.SDK_POJO)
                                            .constructor(PrivateConnectionSummary::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    /**
     * Holds the single field that marshalling walks. It is unmodifiable so the field set cannot
     * change at run time.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PRIVATE_CONNECTIONS_FIELD));

    /**
     * This must follow PRIVATE_CONNECTIONS_FIELD. Static initializers run in textual order, so
     * moving it up would store null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final List<PrivateConnectionSummary> privateConnections;

    private ListPrivateConnectionsResponse(BuilderImpl builder) {
        super(builder);
        // The builder's list reference is kept as is. Copying, if any, happens in the builder's
        // setters.
        this.privateConnections = builder.privateConnections;
    }

    /**
     * For responses, this returns true if the service returned a value for the PrivateConnections property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasPrivateConnections() {
        // False for null and for the builder's starting placeholder. A list that was explicitly
        // set counts as present even when empty.
        return privateConnections != null && !(privateConnections instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Paginated private connections for this agent
     * </p>
     * 
     * @return Paginated private connections for this agent
     */
    public final List<PrivateConnectionSummary> privateConnections() {
        // If the value was never set, this returns the placeholder rather than null. Check
        // hasPrivateConnections() first.
        return privateConnections;
    }

    @Override
    public ListPrivateConnectionsResponse.Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static ListPrivateConnectionsResponse.Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + super.hashCode();
        // An unset list contributes the hash of null, matching equals, which treats presence as
        // part of identity.
        hashCode = 31 * hashCode + Objects.hashCode(hasPrivateConnections() ? privateConnections() : null);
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
        if (!(obj instanceof ListPrivateConnectionsResponse)) {
            return false;
        }
        ListPrivateConnectionsResponse other = (ListPrivateConnectionsResponse) obj;
        // An explicitly set empty list and an unset one are never equal, because presence is
        // compared before content.
        return hasPrivateConnections() == other.hasPrivateConnections()
                && Objects.equals(privateConnections(), other.privateConnections());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset list prints as null, not as an empty list.
        return ToString.builder("ListPrivateConnectionsResponse")
                .add("PrivateConnections", hasPrivateConnections() ? privateConnections() : null).build();
    }

    /**
     * Only "privateConnections" is recognised, and any other name gives an empty Optional. A
     * mismatched clazz throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "privateConnections":
            return Optional.ofNullable(clazz.cast(privateConnections()));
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

    /**
     * The key must equal the memberName given to PRIVATE_CONNECTIONS_FIELD.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("privateConnections", PRIVATE_CONNECTIONS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<ListPrivateConnectionsResponse, T> g) {
        return obj -> g.apply((ListPrivateConnectionsResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends DevOpsAgentResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, ListPrivateConnectionsResponse> {
        /**
         * <p>
         * Paginated private connections for this agent
         * </p>
         * 
         * @param privateConnections
         *        Paginated private connections for this agent
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder privateConnections(Collection<PrivateConnectionSummary> privateConnections);

        /**
         * <p>
         * Paginated private connections for this agent
         * </p>
         * 
         * @param privateConnections
         *        Paginated private connections for this agent
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder privateConnections(PrivateConnectionSummary... privateConnections);

        /**
         * <p>
         * Paginated private connections for this agent
         * </p>
         * This is a convenience method that creates an instance of the {@link PrivateConnectionSummary.Builder} avoiding the
         * need to create one manually via {@link PrivateConnectionSummary#builder()}.
         *
         * When the {@link Consumer} completes, {@link PrivateConnectionSummary.Builder#build()} is called immediately and its
         * result is passed to {@link #privateConnections(java.util.Collection<PrivateConnectionSummary>)}.
         * 
         * @param privateConnections
         *        a consumer that will call methods on {@link PrivateConnectionSummary.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #privateConnections(java.util.Collection<PrivateConnectionSummary>)
         */
        Builder privateConnections(Consumer<PrivateConnectionSummary.Builder>... privateConnections);
    }

    static final class BuilderImpl extends DevOpsAgentResponse.BuilderImpl implements Builder {
        /**
         * Starts as the placeholder, so a response built without a setter call reports
         * hasPrivateConnections() as false.
         */
        private List<PrivateConnectionSummary> privateConnections = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * The list goes through the copier via the setter instead of being shared with the source
         * model.
         */
        private BuilderImpl(ListPrivateConnectionsResponse model) {
            super(model);
            privateConnections(model.privateConnections);
        }

        /**
         * Returns one builder per element, or null when the list was never set.
         */
        public final List<PrivateConnectionSummary.Builder> getPrivateConnections() {
            List<PrivateConnectionSummary.Builder> result = PrivateConnectionSummaryListCopier
                    .copyToBuilder(this.privateConnections);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Element builders are built into models before the list is stored.
         */
        public final void setPrivateConnections(Collection<PrivateConnectionSummary.BuilderImpl> privateConnections) {
            this.privateConnections = PrivateConnectionSummaryListCopier.copyFromBuilder(privateConnections);
        }

        @Override
        public final Builder privateConnections(Collection<PrivateConnectionSummary> privateConnections) {
            // Every path that sets the list ends here, so the copier is the single point where
            // incoming collections are taken in.
            this.privateConnections = PrivateConnectionSummaryListCopier.copy(privateConnections);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder privateConnections(PrivateConnectionSummary... privateConnections) {
            privateConnections(Arrays.asList(privateConnections));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder privateConnections(Consumer<PrivateConnectionSummary.Builder>... privateConnections) {
            // Each consumer is applied to a new builder and built at once, keeping argument order.
            // The builders themselves are not retained.
            privateConnections(Stream.of(privateConnections)
                    .map(c -> PrivateConnectionSummary.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public ListPrivateConnectionsResponse build() {
            return new ListPrivateConnectionsResponse(this);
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
