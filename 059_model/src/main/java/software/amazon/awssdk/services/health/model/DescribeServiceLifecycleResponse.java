/*
 * Immutable response model holding a list of service lifecycles and a pagination token, created
 * only through its nested Builder. BuilderImpl collects values and passes each list through
 * ServiceLifecycleListCopier. build() hands the builder to the private constructor, which takes
 * over its field references. The static SdkField descriptors tell the SDK where each member sits
 * in the payload and how to read it from a response or write it into a builder, using the getter
 * and setter adapters near the end of the class. An unset list is held as the auto-construct
 * placeholder rather than null, and hasServiceLifecycles, hashCode, equals and toString treat that
 * placeholder as absent.
 */
package software.amazon.awssdk.services.health.model;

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

public final class DescribeServiceLifecycleResponse extends HealthResponse implements
        ToCopyableBuilder<DescribeServiceLifecycleResponse.Builder, DescribeServiceLifecycleResponse> {
    /**
     * Descriptor for the lifecycle list. It is marshalled as a LIST in the payload under
     * "serviceLifecycles", and each element is an SDK_POJO created from ServiceLifecycle::builder
     * under "member". The getter reads the response field and the setter calls
     * Builder.serviceLifecycles(Collection).
     */
    private static final SdkField<List<ServiceLifecycle>> SERVICE_LIFECYCLES_FIELD = SdkField
            .<List<ServiceLifecycle>> builder(MarshallingType.LIST)
            .memberName("serviceLifecycles")
            .getter(getter(DescribeServiceLifecycleResponse::serviceLifecycles))
            .setter(setter(Builder::serviceLifecycles))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceLifecycles").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ServiceLifecycle> builder(MarshallingType.SDK_POJO)
                                            .constructor(ServiceLifecycle::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * Descriptor for the pagination token: a plain string in the payload under "nextToken", read
     * through nextToken() and written through Builder.nextToken(String).
     */
    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("nextToken")
            .getter(getter(DescribeServiceLifecycleResponse::nextToken))
            .setter(setter(Builder::nextToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nextToken").build()).build();

    /**
     * Fixed descriptor order, returned unchanged by sdkFields() on both the response and its
     * builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SERVICE_LIFECYCLES_FIELD,
            NEXT_TOKEN_FIELD));

    /**
     * Must stay after both field constants. Static initializers run in textual order, so placing
     * this line above them would put null descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final List<ServiceLifecycle> serviceLifecycles;

    private final String nextToken;

    /**
     * Takes the builder's references without copying them again, since the list was copied when it
     * was set on the builder. A builder whose list was never set passes on the placeholder, so
     * hasServiceLifecycles() then reports false.
     */
    private DescribeServiceLifecycleResponse(BuilderImpl builder) {
        super(builder);
        this.serviceLifecycles = builder.serviceLifecycles;
        this.nextToken = builder.nextToken;
    }

    /**
     * Returns true if a value for the ServiceLifecycles property was set, i.e. the list is neither null nor the
     * auto-constructed placeholder list. This does not check that the value is non-empty.
     */
    public final boolean hasServiceLifecycles() {
        return serviceLifecycles != null && !(serviceLifecycles instanceof SdkAutoConstructList);
    }

    /**
     * An array of lifecycles.
     *
     * @return An array of lifecycles.
     */
    public final List<ServiceLifecycle> serviceLifecycles() {
        return serviceLifecycles;
    }

    /**
     * Token for retrieving the next set of results.
     *
     * @return Token for retrieving the next set of results.
     */
    public final String nextToken() {
        return nextToken;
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
        // The placeholder hashes like null, so an unset list adds the same value as a null one,
        // while an explicitly set empty list hashes as that list.
        hashCode = 31 * hashCode + Objects.hashCode(hasServiceLifecycles() ? serviceLifecycles() : null);
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs both the parent's equals and the member-by-member comparison to return
        // true.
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
        if (!(obj instanceof DescribeServiceLifecycleResponse)) {
            return false;
        }
        DescribeServiceLifecycleResponse other = (DescribeServiceLifecycleResponse) obj;
        // The presence flags are compared first, so an explicitly set empty list never equals an
        // unset placeholder, even if the two lists compare as equal.
        return hasServiceLifecycles() == other.hasServiceLifecycles()
                && Objects.equals(serviceLifecycles(), other.serviceLifecycles())
                && Objects.equals(nextToken(), other.nextToken());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Prints null for an unset list instead of the placeholder, so an unset list and a set
        // empty list print differently.
        return ToString.builder("DescribeServiceLifecycleResponse").add("ServiceLifecycles", hasServiceLifecycles() ? serviceLifecycles() : null)
                .add("NextToken", nextToken()).build();
    }

    /**
     * Looks up a member by its wire name. Unknown names and null values both give an empty
     * Optional, and a clazz that does not match the value's type makes clazz.cast throw
     * ClassCastException. For example, ("nextToken", String.class) returns the token if one is
     * set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "serviceLifecycles":
            return Optional.ofNullable(clazz.cast(serviceLifecycles()));
        case "nextToken":
            return Optional.ofNullable(clazz.cast(nextToken()));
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
        map.put("serviceLifecycles", SERVICE_LIFECYCLES_FIELD);
        map.put("nextToken", NEXT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Turns a typed accessor into the Object-typed function that SdkField needs; the cast throws
     * ClassCastException for anything other than this response type.
     */
    private static <T> Function<Object, T> getter(Function<DescribeServiceLifecycleResponse, T> g) {
        return obj -> g.apply((DescribeServiceLifecycleResponse) obj);
    }

    /**
     * Same change for setters: the target is cast to Builder before the typed setter runs.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends HealthResponse.Builder, SdkPojo, CopyableBuilder<Builder, DescribeServiceLifecycleResponse> {
        /**
         * Sets the array of lifecycles.
         *
         * @param serviceLifecycles
         *        An array of lifecycles.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceLifecycles(Collection<ServiceLifecycle> serviceLifecycles);

        /**
         * Sets the array of lifecycles.
         *
         * @param serviceLifecycles
         *        An array of lifecycles.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceLifecycles(ServiceLifecycle... serviceLifecycles);

        /**
         * Sets the array of lifecycles. Each {@link Consumer} is applied to a new {@link ServiceLifecycle.Builder},
         * which is then built, and the results are passed to {@link #serviceLifecycles(Collection)}.
         *
         * @param serviceLifecycles
         *        consumers that will call methods on {@link ServiceLifecycle.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceLifecycles(Collection)
         */
        Builder serviceLifecycles(Consumer<ServiceLifecycle.Builder>... serviceLifecycles);

        /**
         * Sets the token for retrieving the next set of results.
         *
         * @param nextToken
         *        Token for retrieving the next set of results.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);
    }

    static final class BuilderImpl extends HealthResponse.BuilderImpl implements Builder {
        /**
         * Starts as the shared auto-construct placeholder, so a response built without setting a
         * list reports hasServiceLifecycles() as false.
         */
        private List<ServiceLifecycle> serviceLifecycles = DefaultSdkAutoConstructList.getInstance();

        private String nextToken;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so the model's list passes through the same copy step
         * as any other value set on a builder.
         */
        private BuilderImpl(DescribeServiceLifecycleResponse model) {
            super(model);
            serviceLifecycles(model.serviceLifecycles);
            nextToken(model.nextToken);
        }

        public final List<ServiceLifecycle.Builder> getServiceLifecycles() {
            // Turns each stored element back into a builder. A placeholder result is returned as
            // null, so this getter gives null rather than an empty placeholder when no list was
            // set.
            List<ServiceLifecycle.Builder> result = ServiceLifecycleListCopier.copyToBuilder(this.serviceLifecycles);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter that takes element builders; copyFromBuilder builds each one into a
         * model.
         */
        public final void setServiceLifecycles(Collection<ServiceLifecycle.BuilderImpl> serviceLifecycles) {
            this.serviceLifecycles = ServiceLifecycleListCopier.copyFromBuilder(serviceLifecycles);
        }

        @Override
        public final Builder serviceLifecycles(Collection<ServiceLifecycle> serviceLifecycles) {
            this.serviceLifecycles = ServiceLifecycleListCopier.copy(serviceLifecycles);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder serviceLifecycles(ServiceLifecycle... serviceLifecycles) {
            serviceLifecycles(Arrays.asList(serviceLifecycles));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder serviceLifecycles(Consumer<ServiceLifecycle.Builder>... serviceLifecycles) {
            // Each consumer is applied to a fresh ServiceLifecycle builder and built in order, so
            // two consumers give a two-element list whose first entry comes from the first
            // consumer. The list then goes through the collection overload.
            serviceLifecycles(Stream.of(serviceLifecycles).map(c -> ServiceLifecycle.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final String getNextToken() {
            return nextToken;
        }

        /**
         * Sets the same field as nextToken(String) but returns nothing, pairing with getNextToken.
         */
        public final void setNextToken(String nextToken) {
            this.nextToken = nextToken;
        }

        @Override
        public final Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        @Override
        public DescribeServiceLifecycleResponse build() {
            // Each call creates a new response from the current fields. Setting a field on this
            // builder later replaces the reference and leaves responses already built unchanged.
            return new DescribeServiceLifecycleResponse(this);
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
