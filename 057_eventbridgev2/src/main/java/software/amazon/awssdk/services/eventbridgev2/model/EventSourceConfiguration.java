/*
 * Holds a choice between two event source settings, an AWS service events configuration and a
 * partner events configuration, as an immutable value that can only be created through its nested
 * builder. Setters on BuilderImpl keep a set of recorded members and derive a Type from it.
 * build() copies both members and that Type into the object, and toBuilder() replays the members
 * through the setters, so the Type is recomputed rather than copied. The two static SdkField
 * descriptors, listed in SDK_FIELDS and indexed by member name, let generic SDK code read members
 * through the getter adapter and write them into a builder through the setter adapter, each placed
 * in the payload under its member name.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class EventSourceConfiguration
        implements SdkPojo,
                Serializable,
                ToCopyableBuilder<EventSourceConfiguration.Builder, EventSourceConfiguration> {
    /**
     * Describes the AwsServiceEventsConfiguration member to generic marshalling code: a nested
     * structure read from a built object, written into a Builder, with its own builder() as the
     * supplier for new nested values, and located in the payload under the same name.
     */
    private static final SdkField<AwsServiceEventsSourceConfiguration> AWS_SERVICE_EVENTS_CONFIGURATION_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO)
            .memberName("AwsServiceEventsConfiguration")
            .getter(getter(EventSourceConfiguration::awsServiceEventsConfiguration))
            .setter(setter(Builder::awsServiceEventsConfiguration))
            .constructor(AwsServiceEventsSourceConfiguration::builder)
            .traits(
                    new Trait[] {
                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AwsServiceEventsConfiguration").build()
                    })
            .build();

    /**
     * Same kind of descriptor for PartnerEventsConfiguration; memberName and locationName must
     * stay in step with the strings used in getValueForField, toString and
     * memberNameToFieldInitializer.
     */
    private static final SdkField<PartnerEventsSourceConfiguration> PARTNER_EVENTS_CONFIGURATION_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO)
            .memberName("PartnerEventsConfiguration")
            .getter(getter(EventSourceConfiguration::partnerEventsConfiguration))
            .setter(setter(Builder::partnerEventsConfiguration))
            .constructor(PartnerEventsSourceConfiguration::builder)
            .traits(
                    new Trait[] {
                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PartnerEventsConfiguration").build()
                    })
            .build();

    /**
     * Fixed member order returned by both the model's and the builder's sdkFields(); it is
     * unmodifiable because one shared list is handed to every caller.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(
                    Arrays.asList(EventSourceConfiguration.AWS_SERVICE_EVENTS_CONFIGURATION_FIELD, EventSourceConfiguration.PARTNER_EVENTS_CONFIGURATION_FIELD));

    /**
     * Must stay declared after both field constants: static fields initialize in textual order, so
     * moving this line above them would store null descriptors in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = EventSourceConfiguration.memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final AwsServiceEventsSourceConfiguration awsServiceEventsConfiguration;

    private final PartnerEventsSourceConfiguration partnerEventsConfiguration;

    /**
     * Tag computed by the builder: null when the builder had recorded both members,
     * UNKNOWN_TO_SDK_VERSION when it had recorded none. It takes no part in equals or hashCode.
     */
    private final Type type;

    /**
     * Assigns references only, so the built object holds the same nested values as the builder;
     * the Type arrives already computed by the builder's setters.
     */
    private EventSourceConfiguration(BuilderImpl builder) {
        this.awsServiceEventsConfiguration = builder.awsServiceEventsConfiguration;
        this.partnerEventsConfiguration = builder.partnerEventsConfiguration;
        this.type = builder.type;
    }

    /**
     * Returns the value of the AwsServiceEventsConfiguration property for this object.
     * 
     * @return The value of the AwsServiceEventsConfiguration property for this object.
     */
    public final AwsServiceEventsSourceConfiguration awsServiceEventsConfiguration() {
        return awsServiceEventsConfiguration;
    }

    /**
     * Returns the value of the PartnerEventsConfiguration property for this object.
     * 
     * @return The value of the PartnerEventsConfiguration property for this object.
     */
    public final PartnerEventsSourceConfiguration partnerEventsConfiguration() {
        return partnerEventsConfiguration;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns BuilderImpl.class rather than the Builder interface, so callers get the concrete
     * builder type.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Order-sensitive 31-based hash over the two members only; with both members null it is 31
        // * (31 * 1 + 0) + 0 = 961. Type is excluded, which matches equalsBySdkFields.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(awsServiceEventsConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(partnerEventsConfiguration());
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
        if (!(obj instanceof EventSourceConfiguration)) {
            return false;
        }
        EventSourceConfiguration other = (EventSourceConfiguration) obj;
        // Objects.equals treats two null members as equal; otherwise the nested types' own equals
        // decides.
        return Objects.equals(awsServiceEventsConfiguration(), other.awsServiceEventsConfiguration()) && Objects.equals(partnerEventsConfiguration(), other.partnerEventsConfiguration());
    }

    @Override
    public final String toString() {
        return ToString.builder("EventSourceConfiguration").add("AwsServiceEventsConfiguration", awsServiceEventsConfiguration())
                .add("PartnerEventsConfiguration", partnerEventsConfiguration()).build();
    }

    /**
     * Looks up a member by its wire name. An unknown name yields an empty Optional, a known but
     * unset member also yields empty, and a set member whose class is not clazz makes clazz.cast
     * throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "AwsServiceEventsConfiguration":
            return Optional.ofNullable(clazz.cast(awsServiceEventsConfiguration()));
        case "PartnerEventsConfiguration":
            return Optional.ofNullable(clazz.cast(partnerEventsConfiguration()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Builds a configuration holding only the AWS service member; a null argument leaves Type as
     * UNKNOWN_TO_SDK_VERSION, because the setter sees null replaced by null and returns early.
     */
    public static EventSourceConfiguration fromAwsServiceEventsConfiguration(AwsServiceEventsSourceConfiguration awsServiceEventsConfiguration) {
        return builder().awsServiceEventsConfiguration(awsServiceEventsConfiguration).build();
    }

    /**
     * Runs the consumer against a fresh nested builder, builds it, then delegates to the value
     * overload, so the caller only configures the nested builder.
     */
    public static EventSourceConfiguration fromAwsServiceEventsConfiguration(
            Consumer<AwsServiceEventsSourceConfiguration.Builder> awsServiceEventsConfiguration) {
        AwsServiceEventsSourceConfiguration.Builder builder = AwsServiceEventsSourceConfiguration.builder();
        awsServiceEventsConfiguration.accept(builder);
        return fromAwsServiceEventsConfiguration(builder.build());
    }

    public static EventSourceConfiguration fromPartnerEventsConfiguration(PartnerEventsSourceConfiguration partnerEventsConfiguration) {
        return builder().partnerEventsConfiguration(partnerEventsConfiguration).build();
    }

    public static EventSourceConfiguration fromPartnerEventsConfiguration(Consumer<PartnerEventsSourceConfiguration.Builder> partnerEventsConfiguration) {
        PartnerEventsSourceConfiguration.Builder builder = PartnerEventsSourceConfiguration.builder();
        partnerEventsConfiguration.accept(builder);
        return fromPartnerEventsConfiguration(builder.build());
    }

    /**
     * Returns the tag chosen by the builder: AWS_SERVICE_EVENTS_CONFIGURATION or
     * PARTNER_EVENTS_CONFIGURATION when exactly one member was recorded, UNKNOWN_TO_SDK_VERSION
     * when none was, null when both were.
     */
    public Type type() {
        return type;
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Maps each wire name to its descriptor so that generic code can find a field by name; it is
     * wrapped unmodifiable because the same map is returned by both sdkFieldNameToField methods.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("AwsServiceEventsConfiguration", AWS_SERVICE_EVENTS_CONFIGURATION_FIELD);
        map.put("PartnerEventsConfiguration", PARTNER_EVENTS_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed getter that SdkField expects; the cast throws
     * ClassCastException for anything other than an EventSourceConfiguration.
     */
    private static <T> Function<Object, T> getter(Function<EventSourceConfiguration, T> g) {
        return obj -> g.apply((EventSourceConfiguration) obj);
    }

    /**
     * Adapts a typed builder setter to an Object-typed one; the first argument must be a Builder,
     * or the cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * One tag per union member, plus UNKNOWN_TO_SDK_VERSION for a builder with no member recorded.
     */
    public enum Type {
        AWS_SERVICE_EVENTS_CONFIGURATION, PARTNER_EVENTS_CONFIGURATION, UNKNOWN_TO_SDK_VERSION;
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, EventSourceConfiguration> {
        /**
         * Sets the value of the AwsServiceEventsConfiguration property for this object.
         * 
         * @param awsServiceEventsConfiguration
         *        The new value for the AwsServiceEventsConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder awsServiceEventsConfiguration(AwsServiceEventsSourceConfiguration awsServiceEventsConfiguration);

        /**
         * Sets the value of the AwsServiceEventsConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link AwsServiceEventsSourceConfiguration.Builder}
         * avoiding the need to create one manually via {@link AwsServiceEventsSourceConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link AwsServiceEventsSourceConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #awsServiceEventsConfiguration(AwsServiceEventsSourceConfiguration)}.
         * 
         * @param awsServiceEventsConfiguration
         *        a consumer that will call methods on {@link AwsServiceEventsSourceConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #awsServiceEventsConfiguration(AwsServiceEventsSourceConfiguration)
         */
        default Builder awsServiceEventsConfiguration(Consumer<AwsServiceEventsSourceConfiguration.Builder> awsServiceEventsConfiguration) {
            return awsServiceEventsConfiguration(AwsServiceEventsSourceConfiguration.builder().applyMutation(awsServiceEventsConfiguration)
                    .build());
        }

        /**
         * Sets the value of the PartnerEventsConfiguration property for this object.
         * 
         * @param partnerEventsConfiguration
         *        The new value for the PartnerEventsConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder partnerEventsConfiguration(PartnerEventsSourceConfiguration partnerEventsConfiguration);

        /**
         * Sets the value of the PartnerEventsConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link PartnerEventsSourceConfiguration.Builder}
         * avoiding the need to create one manually via {@link PartnerEventsSourceConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link PartnerEventsSourceConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #partnerEventsConfiguration(PartnerEventsSourceConfiguration)}.
         * 
         * @param partnerEventsConfiguration
         *        a consumer that will call methods on {@link PartnerEventsSourceConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #partnerEventsConfiguration(PartnerEventsSourceConfiguration)
         */
        default Builder partnerEventsConfiguration(Consumer<PartnerEventsSourceConfiguration.Builder> partnerEventsConfiguration) {
            return partnerEventsConfiguration(PartnerEventsSourceConfiguration.builder().applyMutation(partnerEventsConfiguration).build());
        }
    }

    /**
     * Mutable, non-thread-safe builder that records in setTypes which union members are set and
     * updates type after every setter call.
     */
    static final class BuilderImpl implements Builder {
        private AwsServiceEventsSourceConfiguration awsServiceEventsConfiguration;

        private PartnerEventsSourceConfiguration partnerEventsConfiguration;

        /**
         * Starts as UNKNOWN_TO_SDK_VERSION, which build() passes on if no setter ever records a
         * member.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Members currently counted as set; its size decides type in handleUnionValueChange.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Applies the AWS member first, then the partner member; only the intermediate type
         * depends on this order, since the final type depends only on which of the two are
         * non-null.
         */
        private BuilderImpl(EventSourceConfiguration model) {
            awsServiceEventsConfiguration(model.awsServiceEventsConfiguration);
            partnerEventsConfiguration(model.partnerEventsConfiguration);
        }

        public final AwsServiceEventsSourceConfiguration.Builder getAwsServiceEventsConfiguration() {
            return awsServiceEventsConfiguration != null ? awsServiceEventsConfiguration.toBuilder() : null;
        }

        /**
         * Builder-typed setter: stores the built result of the given nested builder, or null, and
         * updates the union bookkeeping the same way the value setter does.
         */
        public final void setAwsServiceEventsConfiguration(AwsServiceEventsSourceConfiguration.BuilderImpl awsServiceEventsConfiguration) {
            Object oldValue = this.awsServiceEventsConfiguration;
            this.awsServiceEventsConfiguration = awsServiceEventsConfiguration != null ? awsServiceEventsConfiguration.build()
                    : null;
            handleUnionValueChange(EventSourceConfiguration.Type.AWS_SERVICE_EVENTS_CONFIGURATION, oldValue, this.awsServiceEventsConfiguration);
        }

        /**
         * Keeps the previous reference so that handleUnionValueChange can tell whether the member
         * went from unset to set, or the other way.
         */
        public final Builder awsServiceEventsConfiguration(AwsServiceEventsSourceConfiguration awsServiceEventsConfiguration) {
            Object oldValue = this.awsServiceEventsConfiguration;
            this.awsServiceEventsConfiguration = awsServiceEventsConfiguration;
            handleUnionValueChange(EventSourceConfiguration.Type.AWS_SERVICE_EVENTS_CONFIGURATION, oldValue, this.awsServiceEventsConfiguration);
            return this;
        }

        public final PartnerEventsSourceConfiguration.Builder getPartnerEventsConfiguration() {
            return partnerEventsConfiguration != null ? partnerEventsConfiguration.toBuilder() : null;
        }

        public final void setPartnerEventsConfiguration(PartnerEventsSourceConfiguration.BuilderImpl partnerEventsConfiguration) {
            Object oldValue = this.partnerEventsConfiguration;
            this.partnerEventsConfiguration = partnerEventsConfiguration != null ? partnerEventsConfiguration.build() : null;
            handleUnionValueChange(EventSourceConfiguration.Type.PARTNER_EVENTS_CONFIGURATION, oldValue, this.partnerEventsConfiguration);
        }

        public final Builder partnerEventsConfiguration(PartnerEventsSourceConfiguration partnerEventsConfiguration) {
            Object oldValue = this.partnerEventsConfiguration;
            this.partnerEventsConfiguration = partnerEventsConfiguration;
            handleUnionValueChange(EventSourceConfiguration.Type.PARTNER_EVENTS_CONFIGURATION, oldValue, this.partnerEventsConfiguration);
            return this;
        }

        @Override
        public EventSourceConfiguration build() {
            return new EventSourceConfiguration(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        /**
         * Example: on a fresh builder, setting AWS to X finds type UNKNOWN, old null and new X, so
         * AWS is added and size 1 gives type AWS. Setting partner to Y then adds PARTNER, and size
         * 2 gives type null. Setting partner to null removes PARTNER, and size 1 gives type AWS
         * again.
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // All bookkeeping runs only when the member being set differs from the recorded type;
            // when they match, setTypes and type stay as they are, even if the new value is null.
            if (this.type != type) {
                // The same reference before and after, including null to null, changes nothing.
                if (oldValue == newValue)
                    return;

                // Null or an auto-construct placeholder counts as unset, so the member leaves
                // setTypes. A set value replacing an unset one joins setTypes. One set value
                // replacing another leaves setTypes unchanged.
                if (newValue == null || newValue instanceof SdkAutoConstructList || newValue instanceof SdkAutoConstructMap)
                    setTypes.remove(type);
                else if (oldValue == null || (oldValue instanceof SdkAutoConstructList || oldValue instanceof SdkAutoConstructMap))
                    setTypes.add(type);

                // Exactly one recorded member selects that member's tag, none gives
                // UNKNOWN_TO_SDK_VERSION, and two give null.
                if (setTypes.size() == 1)
                    this.type = setTypes.iterator().next();
                else if (setTypes.isEmpty())
                    this.type = Type.UNKNOWN_TO_SDK_VERSION;
                else
                    this.type = null;
            }
        }
    }
}
