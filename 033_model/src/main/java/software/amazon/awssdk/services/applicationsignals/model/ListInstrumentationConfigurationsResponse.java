package software.amazon.awssdk.services.applicationsignals.model;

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
 * This is an immutable result of ListInstrumentationConfigurations. Values arrive through
 * BuilderImpl, and equality, hashing and field lookup are all driven by the member list in
 * SDK_FIELDS.
 */
public final class ListInstrumentationConfigurationsResponse extends ApplicationSignalsResponse
        implements
            ToCopyableBuilder<ListInstrumentationConfigurationsResponse.Builder, ListInstrumentationConfigurationsResponse> {
    /**
     * Every field pairs a payload key with a getter on the response and a setter on the builder.
     * The key and memberName must match the service's member name exactly.
     */
    private static final SdkField<String> SERVICE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Service")
            .getter(getter(ListInstrumentationConfigurationsResponse::service)).setter(setter(Builder::service))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Service").build()).build();

    private static final SdkField<String> ENVIRONMENT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Environment")
            .getter(getter(ListInstrumentationConfigurationsResponse::environment)).setter(setter(Builder::environment))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Environment").build()).build();

    private static final SdkField<Boolean> CHANGED_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("Changed")
            .getter(getter(ListInstrumentationConfigurationsResponse::changed)).setter(setter(Builder::changed))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Changed").build()).build();

    /**
     * Each list element is read and written as a nested object built through
     * InstrumentationConfigurationWithoutServiceEnv::builder. The element location name is
     * "member", and the list's own key is "LatestConfigurations".
     */
    private static final SdkField<List<InstrumentationConfigurationWithoutServiceEnv>> LATEST_CONFIGURATIONS_FIELD = SdkField
            .<List<InstrumentationConfigurationWithoutServiceEnv>> builder(MarshallingType.LIST)
            .memberName("LatestConfigurations")
            .getter(getter(ListInstrumentationConfigurationsResponse::latestConfigurations))
            .setter(setter(Builder::latestConfigurations))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LatestConfigurations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<InstrumentationConfigurationWithoutServiceEnv> builder(MarshallingType.SDK_POJO)
                                            .constructor(InstrumentationConfigurationWithoutServiceEnv::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build())
            .build();

    private static final SdkField<Instant> SYNCED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("SyncedAt")
            .getter(getter(ListInstrumentationConfigurationsResponse::syncedAt)).setter(setter(Builder::syncedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SyncedAt").build()).build();

    /**
     * The unit of the sync interval is not fixed by this class. The value is carried through
     * unchanged as a possibly null Integer.
     */
    private static final SdkField<Integer> SYNC_INTERVAL_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("SyncInterval")
            .getter(getter(ListInstrumentationConfigurationsResponse::syncInterval)).setter(setter(Builder::syncInterval))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SyncInterval").build()).build();

    private static final SdkField<String> NEXT_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("NextToken")
            .getter(getter(ListInstrumentationConfigurationsResponse::nextToken)).setter(setter(Builder::nextToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("NextToken").build()).build();

    /**
     * Each member must appear here, in memberNameToFieldInitializer and in getValueForField under
     * the same member name. Adding a field to only one of them leaves it invisible to the paths
     * that use the others.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SERVICE_FIELD,
            ENVIRONMENT_FIELD, CHANGED_FIELD, LATEST_CONFIGURATIONS_FIELD, SYNCED_AT_FIELD, SYNC_INTERVAL_FIELD,
            NEXT_TOKEN_FIELD));

    /**
     * This must stay below every *_FIELD constant. Static finals are initialized in textual order,
     * so if it moved above them, memberNameToFieldInitializer would read nulls and the map would
     * hold null fields.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String service;

    private final String environment;

    /**
     * This is a boxed Boolean, so null means the service did not send the member. Callers must not
     * unbox it without checking.
     */
    private final Boolean changed;

    private final List<InstrumentationConfigurationWithoutServiceEnv> latestConfigurations;

    private final Instant syncedAt;

    private final Integer syncInterval;

    private final String nextToken;

    /**
     * Fields are taken from the builder as they are. Later builder calls reassign builder fields
     * and never write back here, so a built response does not change afterwards.
     */
    private ListInstrumentationConfigurationsResponse(BuilderImpl builder) {
        super(builder);
        this.service = builder.service;
        this.environment = builder.environment;
        this.changed = builder.changed;
        this.latestConfigurations = builder.latestConfigurations;
        this.syncedAt = builder.syncedAt;
        this.syncInterval = builder.syncInterval;
        this.nextToken = builder.nextToken;
    }

    /**
     * <p>
     * The name of the service for which the configurations are listed.
     * </p>
     * 
     * @return The name of the service for which the configurations are listed.
     */
    public final String service() {
        return service;
    }

    /**
     * <p>
     * The name of the environment for which the configurations are listed.
     * </p>
     * 
     * @return The name of the environment for which the configurations are listed.
     */
    public final String environment() {
        return environment;
    }

    /**
     * <p>
     * Indicates whether the configurations have changed since the last sync operation. If set to <code>true</code>,
     * there are updated configurations available.
     * </p>
     * 
     * @return Indicates whether the configurations have changed since the last sync operation. If set to
     *         <code>true</code>, there are updated configurations available.
     */
    public final Boolean changed() {
        return changed;
    }

    /**
     * For responses, this returns true if the service returned a value for the LatestConfigurations property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasLatestConfigurations() {
        // The builder's list starts as the shared auto-construct sentinel. Only that sentinel
        // counts as absent, so an empty list that was set explicitly still returns true.
        return latestConfigurations != null && !(latestConfigurations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The most recent specified configurations.
     * </p>
     * <p>
     * For responses, this returns true if the service returned a value for the LatestConfigurations property. You can
     * use {@link #hasLatestConfigurations()} to see if a value was returned for the LatestConfigurations property. This
     * method will never return null. Instead, if the service did not return a value for the property, a collection
     * backed by an empty list is returned.
     * </p>
     * <p>
     * This has a user-visible effect only when the collection is modified, in which case it's necessary to store the
     * result of the method once and make all modification on the returned object. Any update on the returned object
     * will not be reflected on the original object.
     * </p>
     * <p>
     * The returned list is not modifiable, any attempt to modify it will result in an exception. To modify the
     * collection, use the collection setter in {@link Builder}.
     * </p>
     * 
     * @return The most recent specified configurations.
     */
    public final List<InstrumentationConfigurationWithoutServiceEnv> latestConfigurations() {
        return latestConfigurations;
    }

    /**
     * <p>
     * The timestamp indicating when the last sync operation was completed.
     * </p>
     * 
     * @return The timestamp indicating when the last sync operation was completed.
     */
    public final Instant syncedAt() {
        return syncedAt;
    }

    /**
     * <p>
     * The interval at which the configurations are synced.
     * </p>
     * 
     * @return The interval at which the configurations are synced.
     */
    public final Integer syncInterval() {
        return syncInterval;
    }

    /**
     * <p>
     * The token to use for paginated results. This value can be passed in subsequent calls to
     * <code>ListInstrumentationConfigurations</code> to retrieve the next set of results.
     * </p>
     * 
     * @return The token to use for paginated results. This value can be passed in subsequent calls to
     *         <code>ListInstrumentationConfigurations</code> to retrieve the next set of results.
     */
    public final String nextToken() {
        return nextToken;
    }

    @Override
    public Builder toBuilder() {
        // The copy goes through BuilderImpl(ListInstrumentationConfigurationsResponse), so editing
        // the returned builder never changes this response.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class, whose get/set pairs let bean-style deserializers
     * fill it before build is called.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This folds super.hashCode and then each member with the usual 31 multiplier, in the same
        // member order as equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(service());
        hashCode = 31 * hashCode + Objects.hashCode(environment());
        hashCode = 31 * hashCode + Objects.hashCode(changed());
        // Absent lists hash as null to match equals, which treats absent and explicitly empty as
        // different. For example, the sentinel contributes 0, while an explicit empty list
        // contributes 1.
        hashCode = 31 * hashCode + Objects.hashCode(hasLatestConfigurations() ? latestConfigurations() : null);
        hashCode = 31 * hashCode + Objects.hashCode(syncedAt());
        hashCode = 31 * hashCode + Objects.hashCode(syncInterval());
        hashCode = 31 * hashCode + Objects.hashCode(nextToken());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited response state and every member must match. equalsBySdkFields alone
        // ignores the inherited part.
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
        // A subclass instance passes this check, but the class is final, so in practice only this
        // type matches.
        if (!(obj instanceof ListInstrumentationConfigurationsResponse)) {
            return false;
        }
        ListInstrumentationConfigurationsResponse other = (ListInstrumentationConfigurationsResponse) obj;
        // The presence flags are compared before the lists because the sentinel and an explicit
        // empty list compare equal as lists. Without this check, an absent value would equal an
        // explicitly empty one.
        return Objects.equals(service(), other.service()) && Objects.equals(environment(), other.environment())
                && Objects.equals(changed(), other.changed()) && hasLatestConfigurations() == other.hasLatestConfigurations()
                && Objects.equals(latestConfigurations(), other.latestConfigurations())
                && Objects.equals(syncedAt(), other.syncedAt()) && Objects.equals(syncInterval(), other.syncInterval())
                && Objects.equals(nextToken(), other.nextToken());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset list prints as null rather than [], so the output shows whether the service
        // sent the member at all.
        return ToString.builder("ListInstrumentationConfigurationsResponse").add("Service", service())
                .add("Environment", environment()).add("Changed", changed())
                .add("LatestConfigurations", hasLatestConfigurations() ? latestConfigurations() : null)
                .add("SyncedAt", syncedAt()).add("SyncInterval", syncInterval()).add("NextToken", nextToken()).build();
    }

    /**
     * Names are matched exactly and case-sensitively against member names, and unknown names yield
     * an empty Optional. A clazz that does not fit the value throws ClassCastException.
     * LatestConfigurations is never empty for a response built from a fresh builder, because the
     * field then holds the sentinel list rather than null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Service":
            return Optional.ofNullable(clazz.cast(service()));
        case "Environment":
            return Optional.ofNullable(clazz.cast(environment()));
        case "Changed":
            return Optional.ofNullable(clazz.cast(changed()));
        case "LatestConfigurations":
            return Optional.ofNullable(clazz.cast(latestConfigurations()));
        case "SyncedAt":
            return Optional.ofNullable(clazz.cast(syncedAt()));
        case "SyncInterval":
            return Optional.ofNullable(clazz.cast(syncInterval()));
        case "NextToken":
            return Optional.ofNullable(clazz.cast(nextToken()));
        default:
            return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        // The map is filled once and then wrapped as unmodifiable. Builders and responses share
        // this one instance.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Service", SERVICE_FIELD);
        map.put("Environment", ENVIRONMENT_FIELD);
        map.put("Changed", CHANGED_FIELD);
        map.put("LatestConfigurations", LATEST_CONFIGURATIONS_FIELD);
        map.put("SyncedAt", SYNCED_AT_FIELD);
        map.put("SyncInterval", SYNC_INTERVAL_FIELD);
        map.put("NextToken", NEXT_TOKEN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped form SdkField expects. Passing any object that
     * is not this response type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ListInstrumentationConfigurationsResponse, T> g) {
        return obj -> g.apply((ListInstrumentationConfigurationsResponse) obj);
    }

    /**
     * This is the builder-side counterpart of getter. The target must be a Builder, otherwise
     * ClassCastException is thrown.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends ApplicationSignalsResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, ListInstrumentationConfigurationsResponse> {
        /**
         * <p>
         * The name of the service for which the configurations are listed.
         * </p>
         * 
         * @param service
         *        The name of the service for which the configurations are listed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder service(String service);

        /**
         * <p>
         * The name of the environment for which the configurations are listed.
         * </p>
         * 
         * @param environment
         *        The name of the environment for which the configurations are listed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environment(String environment);

        /**
         * <p>
         * Indicates whether the configurations have changed since the last sync operation. If set to <code>true</code>,
         * there are updated configurations available.
         * </p>
         * 
         * @param changed
         *        Indicates whether the configurations have changed since the last sync operation. If set to
         *        <code>true</code>, there are updated configurations available.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder changed(Boolean changed);

        /**
         * <p>
         * The most recent specified configurations.
         * </p>
         * 
         * @param latestConfigurations
         *        The most recent specified configurations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestConfigurations(Collection<InstrumentationConfigurationWithoutServiceEnv> latestConfigurations);

        /**
         * <p>
         * The most recent specified configurations.
         * </p>
         * 
         * @param latestConfigurations
         *        The most recent specified configurations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestConfigurations(InstrumentationConfigurationWithoutServiceEnv... latestConfigurations);

        /**
         * <p>
         * The most recent specified configurations.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.applicationsignals.model.InstrumentationConfigurationWithoutServiceEnv.Builder}
         * avoiding the need to create one manually via
         * {@link software.amazon.awssdk.services.applicationsignals.model.InstrumentationConfigurationWithoutServiceEnv
         * #builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.applicationsignals.model.InstrumentationConfigurationWithoutServiceEnv.Builder#build()}
         * is called immediately and its result is passed to {@link #latestConfigurations(java.util.Collection)}.
         *
         * @param latestConfigurations
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.applicationsignals.model.InstrumentationConfigurationWithoutServiceEnv.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #latestConfigurations(java.util.Collection)
         */
        Builder latestConfigurations(Consumer<InstrumentationConfigurationWithoutServiceEnv.Builder>... latestConfigurations);

        /**
         * <p>
         * The timestamp indicating when the last sync operation was completed.
         * </p>
         * 
         * @param syncedAt
         *        The timestamp indicating when the last sync operation was completed.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder syncedAt(Instant syncedAt);

        /**
         * <p>
         * The interval at which the configurations are synced.
         * </p>
         * 
         * @param syncInterval
         *        The interval at which the configurations are synced.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder syncInterval(Integer syncInterval);

        /**
         * <p>
         * The token to use for paginated results. This value can be passed in subsequent calls to
         * <code>ListInstrumentationConfigurations</code> to retrieve the next set of results.
         * </p>
         * 
         * @param nextToken
         *        The token to use for paginated results. This value can be passed in subsequent calls to
         *        <code>ListInstrumentationConfigurations</code> to retrieve the next set of results.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder nextToken(String nextToken);
    }

    /**
     * This mutable builder carries no synchronization. One instance must not be used from several
     * threads at once.
     */
    static final class BuilderImpl extends ApplicationSignalsResponse.BuilderImpl implements Builder {
        private String service;

        private String environment;

        private Boolean changed;

        /**
         * The sentinel default keeps "never set" apart from "set to an empty list".
         * hasLatestConfigurations and getLatestConfigurations both test for it, so assigning a
         * plain empty list here would make an unset value look present.
         */
        private List<InstrumentationConfigurationWithoutServiceEnv> latestConfigurations = DefaultSdkAutoConstructList
                .getInstance();

        private Instant syncedAt;

        private Integer syncInterval;

        private String nextToken;

        private BuilderImpl() {
        }

        /**
         * The fluent setters are called here instead of assigning fields directly, so the model's
         * list goes through the same copier as any other caller's list.
         */
        private BuilderImpl(ListInstrumentationConfigurationsResponse model) {
            super(model);
            service(model.service);
            environment(model.environment);
            changed(model.changed);
            latestConfigurations(model.latestConfigurations);
            syncedAt(model.syncedAt);
            syncInterval(model.syncInterval);
            nextToken(model.nextToken);
        }

        public final String getService() {
            return service;
        }

        public final void setService(String service) {
            this.service = service;
        }

        @Override
        public final Builder service(String service) {
            this.service = service;
            return this;
        }

        public final String getEnvironment() {
            return environment;
        }

        public final void setEnvironment(String environment) {
            this.environment = environment;
        }

        @Override
        public final Builder environment(String environment) {
            this.environment = environment;
            return this;
        }

        public final Boolean getChanged() {
            return changed;
        }

        public final void setChanged(Boolean changed) {
            this.changed = changed;
        }

        @Override
        public final Builder changed(Boolean changed) {
            this.changed = changed;
            return this;
        }

        /**
         * When the copy is still the auto-construct sentinel, this returns null, so bean-style
         * readers see an unset list as missing rather than empty.
         */
        public final List<InstrumentationConfigurationWithoutServiceEnv.Builder> getLatestConfigurations() {
            List<InstrumentationConfigurationWithoutServiceEnv.Builder> result = InstrumentationConfigurationsWithoutServiceEnvCopier
                    .copyToBuilder(this.latestConfigurations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This bean-style setter takes builder implementations and converts them to built objects,
         * so serializers that populate builders can fill the list.
         */
        public final void setLatestConfigurations(
                Collection<InstrumentationConfigurationWithoutServiceEnv.BuilderImpl> latestConfigurations) {
            this.latestConfigurations = InstrumentationConfigurationsWithoutServiceEnvCopier
                    .copyFromBuilder(latestConfigurations);
        }

        @Override
        public final Builder latestConfigurations(Collection<InstrumentationConfigurationWithoutServiceEnv> latestConfigurations) {
            // The incoming collection is passed through the copier rather than stored directly.
            this.latestConfigurations = InstrumentationConfigurationsWithoutServiceEnvCopier.copy(latestConfigurations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder latestConfigurations(InstrumentationConfigurationWithoutServiceEnv... latestConfigurations) {
            // Arrays.asList throws NullPointerException on a null array. Elements keep their
            // argument order.
            latestConfigurations(Arrays.asList(latestConfigurations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder latestConfigurations(
                Consumer<InstrumentationConfigurationWithoutServiceEnv.Builder>... latestConfigurations) {
            // Each consumer mutates its own fresh builder, which is built right away, so the list
            // holds finished objects in argument order. Later changes made through a captured
            // builder do not reach this list.
            latestConfigurations(Stream.of(latestConfigurations)
                    .map(c -> InstrumentationConfigurationWithoutServiceEnv.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final Instant getSyncedAt() {
            return syncedAt;
        }

        public final void setSyncedAt(Instant syncedAt) {
            this.syncedAt = syncedAt;
        }

        @Override
        public final Builder syncedAt(Instant syncedAt) {
            this.syncedAt = syncedAt;
            return this;
        }

        public final Integer getSyncInterval() {
            return syncInterval;
        }

        public final void setSyncInterval(Integer syncInterval) {
            this.syncInterval = syncInterval;
        }

        @Override
        public final Builder syncInterval(Integer syncInterval) {
            this.syncInterval = syncInterval;
            return this;
        }

        public final String getNextToken() {
            return nextToken;
        }

        public final void setNextToken(String nextToken) {
            this.nextToken = nextToken;
        }

        @Override
        public final Builder nextToken(String nextToken) {
            this.nextToken = nextToken;
            return this;
        }

        @Override
        public ListInstrumentationConfigurationsResponse build() {
            // Each call creates a new response from the builder's current state. The builder can
            // be reused afterwards without affecting responses already built.
            return new ListInstrumentationConfigurationsResponse(this);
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
