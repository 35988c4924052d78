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
 * Immutable request model for sending events to an event bus. Instances come only from a builder,
 * and every field may be null; Entries instead holds an auto-construct placeholder when never set.
 */
public final class PutRawEventsRequest extends EventBridgeV2Request implements
        ToCopyableBuilder<PutRawEventsRequest.Builder, PutRawEventsRequest> {
    /**
     * Each SdkField ties a wire member name to a getter on the request and a setter on the
     * builder, so marshalling can read and write this object generically. The locationName must
     * match the member name the service expects.
     */
    private static final SdkField<String> EVENT_BUS_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EventBusArn").getter(getter(PutRawEventsRequest::eventBusArn)).setter(setter(Builder::eventBusArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EventBusArn").build()).build();

    /**
     * Entries is a payload list whose elements are marshalled as nested objects. The element
     * field's constructor lets unmarshalling create a fresh entry builder for each element.
     */
    private static final SdkField<List<PutRawEventsRequestEntry>> ENTRIES_FIELD = SdkField
            .<List<PutRawEventsRequestEntry>> builder(MarshallingType.LIST).memberName("Entries")
            .getter(getter(PutRawEventsRequest::entries))
            .setter(setter(Builder::entries))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Entries").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<PutRawEventsRequestEntry> builder(MarshallingType.SDK_POJO)
                                            .constructor(PutRawEventsRequestEntry::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    private static final SdkField<SchemaRegistryConfiguration> SCHEMA_REGISTRY_CONFIGURATION_FIELD = SdkField
            .<SchemaRegistryConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("SchemaRegistryConfiguration")
            .getter(getter(PutRawEventsRequest::schemaRegistryConfiguration))
            .setter(setter(Builder::schemaRegistryConfiguration))
            .constructor(SchemaRegistryConfiguration::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SchemaRegistryConfiguration")
                            .build()).build();

    private static final SdkField<DeduplicationConfiguration> DEDUPLICATION_CONFIGURATION_FIELD = SdkField
            .<DeduplicationConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("DeduplicationConfiguration")
            .getter(getter(PutRawEventsRequest::deduplicationConfiguration))
            .setter(setter(Builder::deduplicationConfiguration))
            .constructor(DeduplicationConfiguration::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DeduplicationConfiguration")
                            .build()).build();

    /**
     * The order here is the order generic code walks the fields. A new member must be added here,
     * to the name map and to getValueForField together, or it is silently skipped by whichever one
     * lacks it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(EVENT_BUS_ARN_FIELD,
            ENTRIES_FIELD, SCHEMA_REGISTRY_CONFIGURATION_FIELD, DEDUPLICATION_CONFIGURATION_FIELD));

    /**
     * This is built from the static fields above, so it must stay declared after them; static
     * initialisers run top to bottom, and moving it earlier would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private final String eventBusArn;

    private final List<PutRawEventsRequestEntry> entries;

    private final SchemaRegistryConfiguration schemaRegistryConfiguration;

    private final DeduplicationConfiguration deduplicationConfiguration;

    /**
     * Copies references from the builder without copying them again. Entries are already an
     * unmodifiable copy made by the builder's setters, so later changes to the builder do not
     * reach this request.
     */
    private PutRawEventsRequest(BuilderImpl builder) {
        super(builder);
        this.eventBusArn = builder.eventBusArn;
        this.entries = builder.entries;
        this.schemaRegistryConfiguration = builder.schemaRegistryConfiguration;
        this.deduplicationConfiguration = builder.deduplicationConfiguration;
    }

    /**
     * <p>
     * The ARN of the event bus.
     * </p>
     *
     * @return The ARN of the event bus.
     */
    public final String eventBusArn() {
        return eventBusArn;
    }

    /**
     * Returns true if the Entries property was specified by the sender (it may be empty), or false if the sender did not
     * specify the value (ie. never call the setter or called it with null).
     */
    public final boolean hasEntries() {
        // The auto-construct placeholder stands for "never set", while an explicit empty list
        // counts as set. Both look empty through entries(), so this is the only way to tell them
        // apart.
        return entries != null && !(entries instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The events to send.
     * </p>
     *
     * @return The events to send.
     */
    public final List<PutRawEventsRequestEntry> entries() {
        // This never returns null for a request built by the builder; an unset value comes back as
        // the empty placeholder list. Use hasEntries() to know whether the caller supplied it.
        return entries;
    }

    /**
     * <p>
     * The encoding configuration of the event.
     * </p>
     *
     * @return The encoding configuration of the event.
     */
    public final SchemaRegistryConfiguration schemaRegistryConfiguration() {
        return schemaRegistryConfiguration;
    }

    /**
     * <p>
     * The deduplication configuration of the event.
     * </p>
     *
     * @return The deduplication configuration of the event.
     */
    public final DeduplicationConfiguration deduplicationConfiguration() {
        return deduplicationConfiguration;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with copies of every field, including the inherited override
        // configuration, so changing it leaves this request untouched.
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
        hashCode = 31 * hashCode + Objects.hashCode(eventBusArn());
        // The placeholder is hashed as null so that it agrees with equals, which tells an unset
        // list from a set empty one through hasEntries().
        hashCode = 31 * hashCode + Objects.hashCode(hasEntries() ? entries() : null);
        hashCode = 31 * hashCode + Objects.hashCode(schemaRegistryConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(deduplicationConfiguration());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The parent comparison covers inherited state such as override configuration.
        // equalsBySdkFields compares only the members declared here.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PutRawEventsRequest)) {
            return false;
        }
        PutRawEventsRequest other = (PutRawEventsRequest) obj;
        // Comparing hasEntries first keeps an unset list from equalling an explicitly empty one,
        // even though both contents compare equal.
        return Objects.equals(eventBusArn(), other.eventBusArn()) && hasEntries() == other.hasEntries()
                && Objects.equals(entries(), other.entries())
                && Objects.equals(schemaRegistryConfiguration(), other.schemaRegistryConfiguration())
                && Objects.equals(deduplicationConfiguration(), other.deduplicationConfiguration());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("PutRawEventsRequest").add("EventBusArn", eventBusArn())
                .add("Entries", hasEntries() ? entries() : null).add("SchemaRegistryConfiguration", schemaRegistryConfiguration())
                .add("DeduplicationConfiguration", deduplicationConfiguration()).build();
    }

    /**
     * Generic lookup by wire member name. An unknown name gives empty instead of failing, but a
     * class that does not match the stored value throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "EventBusArn":
            return Optional.ofNullable(clazz.cast(eventBusArn()));
        case "Entries":
            return Optional.ofNullable(clazz.cast(entries()));
        case "SchemaRegistryConfiguration":
            return Optional.ofNullable(clazz.cast(schemaRegistryConfiguration()));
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
        map.put("SchemaRegistryConfiguration", SCHEMA_REGISTRY_CONFIGURATION_FIELD);
        map.put("DeduplicationConfiguration", DEDUPLICATION_CONFIGURATION_FIELD);
        return map;
    }

    /**
     * Adapts a typed accessor to the Object-typed form SdkField needs. The cast fails if the field
     * is used against any other object type.
     */
    private static <T> Function<Object, T> getter(Function<PutRawEventsRequest, T> g) {
        return obj -> g.apply((PutRawEventsRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder is mutable and has no synchronisation, so one instance must not be shared
     * between threads while it is being filled in.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EventBridgeV2Request.Builder,
            SdkPojo, CopyableBuilder<Builder, PutRawEventsRequest> {
        /**
         * <p>
         * The ARN of the event bus.
         * </p>
         *
         * @param eventBusArn
         *        The ARN of the event bus.
         */
        Builder eventBusArn(String eventBusArn);

        /**
         * <p>
         * The events to send.
         * </p>
         *
         * @param entries
         *        The events to send.
         */
        Builder entries(Collection<PutRawEventsRequestEntry> entries);

        /**
         * <p>
         * The events to send.
         * </p>
         *
         * @param entries
         *        The events to send.
         */
        Builder entries(PutRawEventsRequestEntry... entries);

        /**
         * <p>
         * The events to send.
         * </p>
         * This is a convenience method that creates an instance of the {@link PutRawEventsRequestEntry.Builder} avoiding the
         * need to create one manually via {@link PutRawEventsRequestEntry#builder()}.
         *
         * When the {@link Consumer} completes, {@link PutRawEventsRequestEntry.Builder#build()} is called immediately and
         * its result is passed to {@link #entries(Collection)}.
         *
         * @param entries
         *        a consumer that will call methods on {@link PutRawEventsRequestEntry.Builder}
         * @return This object for method chaining.
         * @see PutRawEventsRequestEntry.Builder#build()
         */
        Builder entries(Consumer<PutRawEventsRequestEntry.Builder>... entries);

        /**
         * <p>
         * The encoding configuration of the event.
         * </p>
         *
         * @param schemaRegistryConfiguration
         *        The encoding configuration of the event.
         */
        Builder schemaRegistryConfiguration(SchemaRegistryConfiguration schemaRegistryConfiguration);

        /**
         * <p>
         * The encoding configuration of the event.
         * </p>
         * This is a convenience method that creates an instance of the {@link SchemaRegistryConfiguration.Builder} avoiding
         * the need to create one manually via {@link SchemaRegistryConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link SchemaRegistryConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #schemaRegistryConfiguration(SchemaRegistryConfiguration)}.
         *
         * @param schemaRegistryConfiguration
         *        a consumer that will call methods on {@link SchemaRegistryConfiguration.Builder}
         * @return This object for method chaining.
         * @see SchemaRegistryConfiguration.Builder#build()
         */
        default Builder schemaRegistryConfiguration(Consumer<SchemaRegistryConfiguration.Builder> schemaRegistryConfiguration) {
            // The consumer runs against a new, empty configuration builder, so nothing set through
            // an earlier call is merged in; the built result replaces the whole value.
            return schemaRegistryConfiguration(SchemaRegistryConfiguration.builder()
                    .applyMutation(schemaRegistryConfiguration).build());
        }

        /**
         * <p>
         * The deduplication configuration of the event.
         * </p>
         *
         * @param deduplicationConfiguration
         *        The deduplication configuration of the event.
         */
        Builder deduplicationConfiguration(DeduplicationConfiguration deduplicationConfiguration);

        /**
         * <p>
         * The deduplication configuration of the event.
         * </p>
         * This is a convenience method that creates an instance of the {@link DeduplicationConfiguration.Builder} avoiding
         * the need to create one manually via {@link DeduplicationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link DeduplicationConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #deduplicationConfiguration(DeduplicationConfiguration)}.
         *
         * @param deduplicationConfiguration
         *        a consumer that will call methods on {@link DeduplicationConfiguration.Builder}
         * @return This object for method chaining.
         * @see DeduplicationConfiguration.Builder#build()
         */
        default Builder deduplicationConfiguration(Consumer<DeduplicationConfiguration.Builder> deduplicationConfiguration) {
            return deduplicationConfiguration(DeduplicationConfiguration.builder().applyMutation(deduplicationConfiguration)
                    .build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Beside the fluent setters, this class offers get/set pairs that take and return nested
     * builders. They let bean-style tools fill in the request without handling immutable nested
     * models.
     */
    static final class BuilderImpl extends EventBridgeV2Request.BuilderImpl implements Builder {
        private String eventBusArn;

        /**
         * Starts as the shared placeholder so that an unset list can be told apart from an
         * explicitly empty one through hasEntries.
         */
        private List<PutRawEventsRequestEntry> entries = DefaultSdkAutoConstructList.getInstance();

        private SchemaRegistryConfiguration schemaRegistryConfiguration;

        private DeduplicationConfiguration deduplicationConfiguration;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so that entries are copied again and the new builder
         * never shares a mutable list with anyone.
         */
        private BuilderImpl(PutRawEventsRequest model) {
            super(model);
            eventBusArn(model.eventBusArn);
            entries(model.entries);
            schemaRegistryConfiguration(model.schemaRegistryConfiguration);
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

        public final List<PutRawEventsRequestEntry.Builder> getEntries() {
            // Gives each entry back as its own builder. The placeholder maps to null, so
            // bean-style tools see the list as absent rather than empty.
            List<PutRawEventsRequestEntry.Builder> result = PutRawEventsRequestEntryListCopier.copyToBuilder(this.entries);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setEntries(Collection<PutRawEventsRequestEntry.BuilderImpl> entries) {
            this.entries = PutRawEventsRequestEntryListCopier.copyFromBuilder(entries);
        }

        @Override
        public final Builder entries(Collection<PutRawEventsRequestEntry> entries) {
            // A null argument resets the list to the unset placeholder, which means it is no
            // longer sent.
            this.entries = PutRawEventsRequestEntryListCopier.copy(entries);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder entries(PutRawEventsRequestEntry... entries) {
            // Arrays.asList only wraps the varargs array, but the copy made in entries(Collection)
            // stops later changes to that array from reaching the builder.
            entries(Arrays.asList(entries));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder entries(Consumer<PutRawEventsRequestEntry.Builder>... entries) {
            // Each consumer fills a fresh entry builder, which is built straight away. The
            // resulting list replaces any entries set before.
            entries(Stream.of(entries).map(c -> PutRawEventsRequestEntry.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final SchemaRegistryConfiguration.Builder getSchemaRegistryConfiguration() {
            // Hands back a new builder each time, so changes made to the returned builder have no
            // effect until it is passed back through the setter.
            return schemaRegistryConfiguration != null ? schemaRegistryConfiguration.toBuilder() : null;
        }

        public final void setSchemaRegistryConfiguration(SchemaRegistryConfiguration.BuilderImpl schemaRegistryConfiguration) {
            this.schemaRegistryConfiguration = schemaRegistryConfiguration != null ? schemaRegistryConfiguration.build()
                    : null;
        }

        @Override
        public final Builder schemaRegistryConfiguration(SchemaRegistryConfiguration schemaRegistryConfiguration) {
            this.schemaRegistryConfiguration = schemaRegistryConfiguration;
            return this;
        }

        public final DeduplicationConfiguration.Builder getDeduplicationConfiguration() {
            return deduplicationConfiguration != null ? deduplicationConfiguration.toBuilder() : null;
        }

        public final void setDeduplicationConfiguration(DeduplicationConfiguration.BuilderImpl deduplicationConfiguration) {
            this.deduplicationConfiguration = deduplicationConfiguration != null ? deduplicationConfiguration.build() : null;
        }

        @Override
        public final Builder deduplicationConfiguration(DeduplicationConfiguration deduplicationConfiguration) {
            this.deduplicationConfiguration = deduplicationConfiguration;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public PutRawEventsRequest build() {
            return new PutRawEventsRequest(this);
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
