package software.amazon.awssdk.services.eventbridgev2.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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
 * <p>
 * Represents the request that is passed when the client makes the request.
 * </p>
 */
public final class PutEventsRequest extends EventBridgeV2Request implements
        ToCopyableBuilder<PutEventsRequest.Builder, PutEventsRequest> {
    /**
     * Describes how EventBusArn is read from a request and written to a builder, and places it in
     * the serialized payload under the name "EventBusArn".
     */
    private static final SdkField<String> EVENT_BUS_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("EventBusArn").getter(getter(PutEventsRequest::eventBusArn))
            .setter(setter(Builder::eventBusArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EventBusArn").build()).build();

    /**
     * Entries is marshalled as a list in the payload, and each element is built as a
     * PutEventsRequestEntry through its builder. The list member carries no location name of its
     * own, and each element uses "member".
     */
    private static final SdkField<List<PutEventsRequestEntry>> ENTRIES_FIELD = SdkField
            .<List<PutEventsRequestEntry>> builder(MarshallingType.LIST)
            .memberName("Entries")
            .getter(getter(PutEventsRequest::entries))
            .setter(setter(Builder::entries))
            .traits(
                    LocationTrait
                            .builder()
                            .location(MarshallLocation.PAYLOAD)
                            .locationName("Entries")
                            .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<PutEventsRequestEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(PutEventsRequestEntry::builder)
                                            .traits(
                                                    LocationTrait
                                                            .builder()
                                                            .location(MarshallLocation.PAYLOAD)
                                                            .locationName("member")
                                                            .build()).build()).build()).build();

    /**
     * The deduplication settings are a nested object, so the field carries a constructor that lets
     * unmarshalling create a DeduplicationConfiguration builder.
     */
    private static final SdkField<DeduplicationConfiguration> DEDUPLICATION_CONFIGURATION_FIELD = SdkField
            .<DeduplicationConfiguration> builder(MarshallingType.SDK_POJO).memberName("DeduplicationConfiguration")
            .getter(getter(PutEventsRequest::deduplicationConfiguration)).setter(setter(Builder::deduplicationConfiguration))
            .constructor(DeduplicationConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DeduplicationConfiguration")
                    .build()).build();

    /**
     * The order here is the order the fields are visited by generic code that walks sdkFields(),
     * such as marshalling. Adding a member means adding it here, in the name map, and in
     * getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(EVENT_BUS_ARN_FIELD,
            ENTRIES_FIELD, DEDUPLICATION_CONFIGURATION_FIELD));

    /**
     * This must be declared after the field constants. Static initializers run in text order, so
     * moving it above them would store null values in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String eventBusArn;

    private final List<PutEventsRequestEntry> entries;

    private final DeduplicationConfiguration deduplicationConfiguration;

    /**
     * The builder's values are taken as they are. The list copiers already gave entries an
     * unmodifiable copy or the auto-construct marker when the builder was set.
     */
    private PutEventsRequest(BuilderImpl builder) {
        super(builder);
        this.eventBusArn = builder.eventBusArn;
        this.entries = builder.entries;
        this.deduplicationConfiguration = builder.deduplicationConfiguration;
    }

    /**
     * <p>
     * Specifies the ARN (Amazon Resource Name) of the event bus or partner event bus that you want to send events to.
     * </p>
     * 
     * @return Specifies the ARN (Amazon Resource Name) of the event bus or partner event bus that you want to send events
     *         to.
     */
    public final String eventBusArn() {
        return eventBusArn;
    }

    /**
     * Returns true if a value was set for the Entries property. This DOES NOT check that the value is non-empty (for
     * example, an empty list will return true).
     */
    public final boolean hasEntries() {
        // The builder starts with the shared auto-construct list, so a request whose entries were
        // never set still returns an empty list from entries(). This method tells that case apart
        // from an explicitly set list, and an explicitly set empty list counts as set.
        return entries != null && !(entries instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * An array of event objects, each containing information for an event being sent using the event bus or partner event
     * bus.
     * </p>
     * 
     * @return An array of event objects, each containing information for an event being sent using the event bus or
     *         partner event bus.
     */
    public final List<PutEventsRequestEntry> entries() {
        return entries;
    }

    /**
     * <p>
     * The details about the configuration settings for event deduplication.
     * </p>
     * 
     * @return The details about the configuration settings for event deduplication.
     */
    public final DeduplicationConfiguration deduplicationConfiguration() {
        return deduplicationConfiguration;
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
     * Entries that were never set hash as null rather than as an empty list. This keeps hashCode
     * consistent with equals, which also compares hasEntries().
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(eventBusArn());
        hashCode = 31 * hashCode + Objects.hashCode(hasEntries() ? entries() : null);
        hashCode = 31 * hashCode + Objects.hashCode(deduplicationConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited state, such as override configuration, and every modelled field must
        // match.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PutEventsRequest)) {
            return false;
        }
        PutEventsRequest other = (PutEventsRequest) obj;
        // hasEntries() is compared first. Without it, a request with unset entries and one with an
        // explicitly empty list would be equal, because both lists are empty.
        return Objects.equals(eventBusArn(), other.eventBusArn()) && hasEntries() == other.hasEntries()
                && Objects.equals(entries(), other.entries())
                && Objects.equals(deduplicationConfiguration(), other.deduplicationConfiguration());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Unset entries print as null instead of [], so the output shows whether the list was ever
        // assigned.
        return ToString.builder("PutEventsRequest").add("EventBusArn", eventBusArn()).add("Entries", hasEntries() ? entries() : null)
                .add("DeduplicationConfiguration", deduplicationConfiguration()).build();
    }

    /**
     * Looks a field up by its wire member name. An unknown name gives an empty Optional, and a
     * wrong target class throws ClassCastException from clazz.cast. Unset entries come back as the
     * empty auto-construct list, not as an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "EventBusArn":
            return Optional.ofNullable(clazz.cast(eventBusArn()));
        case "Entries":
            return Optional.ofNullable(clazz.cast(entries()));
        case "DeduplicationConfiguration":
            return Optional.ofNullable(clazz.cast(deduplicationConfiguration()));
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
        map.put("EventBusArn", EVENT_BUS_ARN_FIELD);
        map.put("Entries", ENTRIES_FIELD);
        map.put("DeduplicationConfiguration", DEDUPLICATION_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped Function that SdkField needs. The cast fails if it is
     * applied to any object other than a PutEventsRequest.
     */
    private static <T> Function<Object, T> getter(Function<PutEventsRequest, T> g) {
        return obj -> g.apply((PutEventsRequest) obj);
    }

    /**
     * Same adaptation for setters. The target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends EventBridgeV2Request.Builder, SdkPojo, CopyableBuilder<Builder, PutEventsRequest> {
        /**
         * <p>
         * Specifies the ARN (Amazon Resource Name) of the event bus or partner event bus that you want to send events to.
         * </p>
         * 
         * @param eventBusArn
         *        Specifies the ARN (Amazon Resource Name) of the event bus or partner event bus that you want to send events
         *        to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eventBusArn(String eventBusArn);

        /**
         * <p>
         * An array of event objects, each containing information for an event being sent using the event bus or partner
         * event bus.
         * </p>
         * 
         * @param entries
         *        An array of event objects, each containing information for an event being sent using the event bus or
         *        partner event bus.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder entries(Collection<PutEventsRequestEntry> entries);

        /**
         * <p>
         * An array of event objects, each containing information for an event being sent using the event bus or partner
         * event bus.
         * </p>
         * 
         * @param entries
         *        An array of event objects, each containing information for an event being sent using the event bus or
         *        partner event bus.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder entries(PutEventsRequestEntry... entries);

        /**
         * <p>
         * An array of event objects, each containing information for an event being sent using the event bus or partner
         * event bus.
         * </p>
         * This is a convenience method that creates an instance of the {@link PutEventsRequestEntry.Builder} avoiding the
         * need to create one manually via {@link PutEventsRequestEntry#builder()}.
         *
         * When the {@link Consumer} completes, {@link PutEventsRequestEntry.Builder#build()} is called immediately and
         * its result is passed to {@link #entries(java.util.Collection)}.
         * 
         * @param entries
         *        a consumer that will call methods on {@link PutEventsRequestEntry.Builder#build()}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #entries(java.util.Collection)
         */
        Builder entries(Consumer<PutEventsRequestEntry.Builder>... entries);

        /**
         * <p>
         * The details about the configuration settings for event deduplication.
         * </p>
         * 
         * @param deduplicationConfiguration
         *        The details about the configuration settings for event deduplication.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deduplicationConfiguration(DeduplicationConfiguration deduplicationConfiguration);

        /**
         * <p>
         * The details about the configuration settings for event deduplication.
         * </p>
         * This is a convenience method that creates an instance of the {@link DeduplicationConfiguration.Builder} avoiding
         * the need to create one manually via {@link DeduplicationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeduplicationConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #deduplicationConfiguration(DeduplicationConfiguration)}.
         * 
         * @param deduplicationConfiguration
         *        a consumer that will call methods on {@link DeduplicationConfiguration.Builder#build()}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #deduplicationConfiguration(DeduplicationConfiguration)
         */
        default Builder deduplicationConfiguration(Consumer<DeduplicationConfiguration.Builder> deduplicationConfiguration) {
            // The consumer fills a fresh builder, and the built object replaces any configuration
            // set earlier. The consumer does not change the existing configuration.
            return deduplicationConfiguration(DeduplicationConfiguration.builder().applyMutation(deduplicationConfiguration)
                    .build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends EventBridgeV2Request.BuilderImpl implements Builder {
        private String eventBusArn;

        /**
         * Starts as the shared auto-construct marker, so hasEntries() stays false until a list is
         * explicitly assigned.
         */
        private List<PutEventsRequestEntry> entries = DefaultSdkAutoConstructList.getInstance();

        private DeduplicationConfiguration deduplicationConfiguration;

        private BuilderImpl() {
        }

        /**
         * Goes through the public setters so that entries are copied again. The new builder
         * therefore does not share a list with the source request.
         */
        private BuilderImpl(PutEventsRequest model) {
            super(model);
            eventBusArn(model.eventBusArn);
            entries(model.entries);
            deduplicationConfiguration(model.deduplicationConfiguration);
        }

        public final String getEventBusArn() {
            return eventBusArn;
        }

        public final void setEventBusArn(String eventBusArn) {
            this.eventBusArn = eventBusArn;
        }

        @Override
        public final Builder eventBusArn(String eventBusArn) {
            this.eventBusArn = eventBusArn;
            return this;
        }

        /**
         * Converts each entry back into its own builder for bean-style access. Unset entries
         * return null instead of an empty list, so setEntries(getEntries()) keeps the list unset.
         */
        public final List<PutEventsRequestEntry.Builder> getEntries() {
            List<PutEventsRequestEntry.Builder> result = PutEventsRequestEntryListCopier.copyToBuilder(this.entries);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each entry builder is built now. Later changes to those builders do not reach this
         * request.
         */
        public final void setEntries(Collection<PutEventsRequestEntry.BuilderImpl> entries) {
            this.entries = PutEventsRequestEntryListCopier.copyFromBuilder(entries);
        }

        @Override
        public final Builder entries(Collection<PutEventsRequestEntry> entries) {
            // Takes a defensive, unmodifiable copy, so changes to the caller's collection after
            // this call have no effect. Passing null, or the auto-construct list, resets the field
            // to unset.
            this.entries = PutEventsRequestEntryListCopier.copy(entries);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder entries(PutEventsRequestEntry... entries) {
            // A call with no arguments produces an explicitly set empty list, not an unset one.
            entries(Arrays.asList(entries));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder entries(Consumer<PutEventsRequestEntry.Builder>... entries) {
            // Each consumer customises its own new entry builder, which is built at once. The
            // order of the entries follows the order of the arguments.
            entries(Stream.of(entries).map(c -> PutEventsRequestEntry.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final DeduplicationConfiguration.Builder getDeduplicationConfiguration() {
            // Returns a new builder each time, so changing the result does not change this
            // builder's configuration until it is set again.
            return deduplicationConfiguration != null ? deduplicationConfiguration.toBuilder() : null;
        }

        public final void setDeduplicationConfiguration(DeduplicationConfiguration.BuilderImpl deduplicationConfiguration) {
            // A null bean value clears the configuration instead of building an empty one.
            this.deduplicationConfiguration = deduplicationConfiguration != null ? deduplicationConfiguration.build() : null;
        }

        @Override
        public final Builder deduplicationConfiguration(DeduplicationConfiguration deduplicationConfiguration) {
            this.deduplicationConfiguration = deduplicationConfiguration;
            return this;
        }

        @Override
        public PutEventsRequest.Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public PutEventsRequest.Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public PutEventsRequest build() {
            // Each call creates a new request that snapshots the builder's current fields.
            return new PutEventsRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
