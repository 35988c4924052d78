package software.amazon.awssdk.services.elementalinference.model;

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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Summary information about a fixture.
 * </p>
 */
public final class FixtureSummary implements SdkPojo, Serializable, ToCopyableBuilder<FixtureSummary.Builder, FixtureSummary> {
    /**
     * Each SdkField pairs a memberName with a getter on this model and a setter on the Builder.
     * The same names are the keys in memberNameToFieldInitializer and the cases in
     * getValueForField, so all three must change together.
     */
    private static final SdkField<String> FIXTURE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("fixtureId")
            .getter(getter(FixtureSummary::fixtureId))
            .setter(setter(Builder::fixtureId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("fixtureId").build())
            .build();

    private static final SdkField<String> NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("name")
            .getter(getter(FixtureSummary::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> FIXTURE_GROUP_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("fixtureGroup")
            .getter(getter(FixtureSummary::fixtureGroup))
            .setter(setter(Builder::fixtureGroup))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("fixtureGroup").build()).build();

    /**
     * The scheduled start is carried in the payload as an ISO 8601 timestamp, not as an epoch
     * number.
     */
    private static final SdkField<Instant> SCHEDULED_START_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("scheduledStart")
            .getter(getter(FixtureSummary::scheduledStart))
            .setter(setter(Builder::scheduledStart))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scheduledStart").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(FixtureSummary::status)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * List members are nested SDK objects created through Competitor::builder, each with the
     * location name "member".
     */
    private static final SdkField<List<Competitor>> COMPETITORS_FIELD = SdkField
            .<List<Competitor>> builder(MarshallingType.LIST).memberName("competitors")
            .getter(getter(FixtureSummary::competitors))
            .setter(setter(Builder::competitors))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("competitors").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Competitor> builder(MarshallingType.SDK_POJO).constructor(Competitor::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This order is the order sdkFields() reports members in. The list is read-only, so one static
     * instance is handed out to every model and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FIXTURE_ID_FIELD, NAME_FIELD,
            FIXTURE_GROUP_FIELD, SCHEDULED_START_FIELD, STATUS_FIELD, COMPETITORS_FIELD));

    /**
     * Must stay below the field constants: static initializers run in textual order, so moving
     * this up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String fixtureId;

    private final String name;

    private final String fixtureGroup;

    private final Instant scheduledStart;

    private final String status;

    private final List<Competitor> competitors;

    /**
     * Values are taken exactly as the builder holds them. Every builder path that sets competitors
     * goes through CompetitorListCopier.
     */
    private FixtureSummary(BuilderImpl builder) {
        this.fixtureId = builder.fixtureId;
        this.name = builder.name;
        this.fixtureGroup = builder.fixtureGroup;
        this.scheduledStart = builder.scheduledStart;
        this.status = builder.status;
        this.competitors = builder.competitors;
    }

    /**
     * <p>
     * The unique identifier of the fixture.
     * </p>
     * 
     * @return The unique identifier of the fixture.
     */
    public final String fixtureId() {
        return fixtureId;
    }

    /**
     * <p>
     * The name of the fixture.
     * </p>
     * 
     * @return The name of the fixture.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The group of the fixture.
     * </p>
     * 
     * @return The group of the fixture.
     */
    public final String fixtureGroup() {
        return fixtureGroup;
    }

    /**
     * <p>
     * The scheduled start date and time of the fixture.
     * </p>
     * 
     * @return The scheduled start date and time of the fixture.
     */
    public final Instant scheduledStart() {
        return scheduledStart;
    }

    /**
     * <p>
     * The current status of the fixture.
     * </p>
     * 
     * @return The current status of the fixture.
     */
    public final String status() {
        return status;
    }

    /**
     * Returns true if a value was set for the Competitors property, that is, the list is neither null nor the
     * auto-constructed placeholder. This does not check that the list is non-empty.
     */
    public final boolean hasCompetitors() {
        return competitors != null && !(competitors instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The competitors in the fixture.
     * </p>
     * 
     * @return The competitors in the fixture.
     */
    public final List<Competitor> competitors() {
        // If never set, this is the builder's auto-constructed placeholder rather than null. Use
        // hasCompetitors to tell unset from set.
        return competitors;
    }

    @Override
    public Builder toBuilder() {
        // The builder gets its own field references, so setting values on it never changes this
        // instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete class behind builder(), whose get/set pairs expose each member as a
     * bean property.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Folds all six members with the usual 31 multiplier. The result must stay consistent with
        // equalsBySdkFields.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(fixtureId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(fixtureGroup());
        hashCode = 31 * hashCode + Objects.hashCode(scheduledStart());
        hashCode = 31 * hashCode + Objects.hashCode(status());
        // An unset competitors list contributes as null, so the placeholder and a null list hash
        // the same.
        hashCode = 31 * hashCode + Objects.hashCode(hasCompetitors() ? competitors() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on member values, never on identity or on how the instance was
        // built.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FixtureSummary)) {
            return false;
        }
        FixtureSummary other = (FixtureSummary) obj;
        // The hasCompetitors check means an unset list never equals an explicitly set one, even an
        // empty one.
        return Objects.equals(fixtureId(), other.fixtureId()) && Objects.equals(name(), other.name())
                && Objects.equals(fixtureGroup(), other.fixtureGroup())
                && Objects.equals(scheduledStart(), other.scheduledStart()) && Objects.equals(status(), other.status())
                && hasCompetitors() == other.hasCompetitors() && Objects.equals(competitors(), other.competitors());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset competitors are passed as null, so they are reported like any missing value and
        // not as an empty list.
        return ToString.builder("FixtureSummary").add("FixtureId", fixtureId()).add("Name", name())
                .add("FixtureGroup", fixtureGroup()).add("ScheduledStart", scheduledStart()).add("Status", status())
                .add("Competitors", hasCompetitors() ? competitors() : null).build();
    }

    /**
     * The keys are the memberName strings. An unknown name gives an empty Optional. clazz.cast
     * throws ClassCastException when clazz does not match the member's type. Unset competitors
     * come back as the placeholder, not as empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "fixtureId":
                return Optional.ofNullable(clazz.cast(fixtureId()));
            case "name":
                return Optional.ofNullable(clazz.cast(name()));
            case "fixtureGroup":
                return Optional.ofNullable(clazz.cast(fixtureGroup()));
            case "scheduledStart":
                return Optional.ofNullable(clazz.cast(scheduledStart()));
            case "status":
                return Optional.ofNullable(clazz.cast(status()));
            case "competitors":
                return Optional.ofNullable(clazz.cast(competitors()));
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
     * Each key must equal its field's memberName. The map is read-only because the same instance
     * is shared by every model and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("fixtureId", FIXTURE_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("fixtureGroup", FIXTURE_GROUP_FIELD);
        map.put("scheduledStart", SCHEDULED_START_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("competitors", COMPETITORS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts typed accessors to the Object-based form SdkField expects. The cast fails if the
     * field is applied to any other type.
     */
    private static <T> Function<Object, T> getter(Function<FixtureSummary, T> g) {
        return obj -> g.apply((FixtureSummary) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not safe for concurrent use; give each thread its own builder.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FixtureSummary> {
        /**
         * <p>
         * The unique identifier of the fixture.
         * </p>
         * 
         * @param fixtureId
         *        The unique identifier of the fixture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fixtureId(String fixtureId);

        /**
         * <p>
         * The name of the fixture.
         * </p>
         * 
         * @param name
         *        The name of the fixture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The group of the fixture.
         * </p>
         * 
         * @param fixtureGroup
         *        The group of the fixture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fixtureGroup(String fixtureGroup);

        /**
         * <p>
         * The scheduled start date and time of the fixture.
         * </p>
         * 
         * @param scheduledStart
         *        The scheduled start date and time of the fixture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scheduledStart(Instant scheduledStart);

        /**
         * <p>
         * The current status of the fixture.
         * </p>
         * 
         * @param status
         *        The current status of the fixture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder status(String status);

        /**
         * <p>
         * The competitors in the fixture.
         * </p>
         * 
         * @param competitors
         *        The competitors in the fixture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder competitors(Collection<Competitor> competitors);

        /**
         * <p>
         * The competitors in the fixture.
         * </p>
         * 
         * @param competitors
         *        The competitors in the fixture.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder competitors(Competitor... competitors);

        /**
         * <p>
         * The competitors in the fixture.
         * </p>
         * Each consumer is applied to a new {@link Competitor.Builder}; the built competitors are then passed to
         * {@link #competitors(Collection)}.
         * 
         * @param competitors
         *        consumers that will call methods on {@link Competitor.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #competitors(Collection)
         */
        Builder competitors(Consumer<Competitor.Builder>... competitors);
    }

    /**
     * Holds member values until build(). It can be reused after build(): later setter calls
     * replace its fields without changing models already built.
     */
    static final class BuilderImpl implements Builder {
        private String fixtureId;

        private String name;

        private String fixtureGroup;

        private Instant scheduledStart;

        private String status;

        /**
         * Starts as the placeholder, so a model built without touching competitors reports
         * hasCompetitors as false.
         */
        private List<Competitor> competitors = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than assigning fields, so competitors passes
         * through CompetitorListCopier like any other input.
         */
        private BuilderImpl(FixtureSummary model) {
            fixtureId(model.fixtureId);
            name(model.name);
            fixtureGroup(model.fixtureGroup);
            scheduledStart(model.scheduledStart);
            status(model.status);
            competitors(model.competitors);
        }

        public final String getFixtureId() {
            return fixtureId;
        }

        public final void setFixtureId(String fixtureId) {
            this.fixtureId = fixtureId;
        }

        @Override
        public final Builder fixtureId(String fixtureId) {
            this.fixtureId = fixtureId;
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

        public final String getFixtureGroup() {
            return fixtureGroup;
        }

        public final void setFixtureGroup(String fixtureGroup) {
            this.fixtureGroup = fixtureGroup;
        }

        @Override
        public final Builder fixtureGroup(String fixtureGroup) {
            this.fixtureGroup = fixtureGroup;
            return this;
        }

        public final Instant getScheduledStart() {
            return scheduledStart;
        }

        public final void setScheduledStart(Instant scheduledStart) {
            this.scheduledStart = scheduledStart;
        }

        @Override
        public final Builder scheduledStart(Instant scheduledStart) {
            this.scheduledStart = scheduledStart;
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

        /**
         * Bean-style getter. It returns the stored competitors as builders and reports an unset
         * list as null, unlike the model's competitors(), which returns the placeholder.
         */
        public final List<Competitor.Builder> getCompetitors() {
            List<Competitor.Builder> result = CompetitorListCopier.copyToBuilder(this.competitors);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter. It accepts builders and stores the list that
         * CompetitorListCopier.copyFromBuilder produces from them.
         */
        public final void setCompetitors(Collection<Competitor.BuilderImpl> competitors) {
            this.competitors = CompetitorListCopier.copyFromBuilder(competitors);
        }

        @Override
        public final Builder competitors(Collection<Competitor> competitors) {
            this.competitors = CompetitorListCopier.copy(competitors);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder competitors(Competitor... competitors) {
            // Delegates to the Collection overload so every path shares the same copying. A null
            // array throws NullPointerException in Arrays.asList.
            competitors(Arrays.asList(competitors));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder competitors(Consumer<Competitor.Builder>... competitors) {
            // Each consumer is applied to a fresh Competitor builder. The competitors are built
            // here, in argument order, before being handed to the Collection overload.
            competitors(Stream.of(competitors).map(c -> Competitor.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public FixtureSummary build() {
            return new FixtureSummary(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Same shared field list as the model, so both expose identical members.
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
