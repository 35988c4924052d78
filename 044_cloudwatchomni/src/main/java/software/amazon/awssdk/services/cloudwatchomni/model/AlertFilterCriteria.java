package software.amazon.awssdk.services.cloudwatchomni.model;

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
import java.util.function.Function;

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
 * Contains criteria for filtering alerts based on various properties.
 * </p>
 */
public final class AlertFilterCriteria implements SdkPojo, Serializable,
        ToCopyableBuilder<AlertFilterCriteria.Builder, AlertFilterCriteria> {
    /**
     * Each SdkField ties a wire name to a getter on the model and a setter on the builder;
     * marshalling walks these, so memberName, locationName and the accessor pair must stay in step
     * with each other.
     */
    private static final SdkField<List<String>> NAMES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("names")
            .getter(getter(AlertFilterCriteria::names))
            .setter(setter(Builder::names))
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("names")
                    .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build())
            .build();

    private static final SdkField<String> NAME_PREFIX_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("namePrefix")
            .getter(getter(AlertFilterCriteria::namePrefix))
            .setter(setter(Builder::namePrefix))
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("namePrefix")
                    .build())
            .build();

    private static final SdkField<List<String>> IDS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("ids")
            .getter(getter(AlertFilterCriteria::ids))
            .setter(setter(Builder::ids))
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("ids")
                    .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build())
            .build();

    /**
     * State values travel as raw strings, so the field reads stateValueAsStrings and writes
     * stateValueWithStrings; values unknown to AlertState survive a round trip unchanged.
     */
    private static final SdkField<List<String>> STATE_VALUE_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("stateValue")
            .getter(getter(AlertFilterCriteria::stateValueAsStrings))
            .setter(setter(Builder::stateValueWithStrings))
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("stateValue")
                    .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build())
            .build();

    private static final SdkField<Boolean> NOTIFICATIONS_ENABLED_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("notificationsEnabled")
            .getter(getter(AlertFilterCriteria::notificationsEnabled))
            .setter(setter(Builder::notificationsEnabled))
            .traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("notificationsEnabled")
                    .build())
            .build();

    /**
     * Fixed order of fields as they are marshalled; a new member must be added here and in
     * memberNameToFieldInitializer.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAMES_FIELD,
            NAME_PREFIX_FIELD, IDS_FIELD, STATE_VALUE_FIELD, NOTIFICATIONS_ENABLED_FIELD));

    /**
     * Declared after the field constants because static initializers run in textual order; moved
     * above them, the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final List<String> names;

    private final String namePrefix;

    private final List<String> ids;

    private final List<String> stateValue;

    private final Boolean notificationsEnabled;

    /**
     * Lists are taken as-is from the builder because its setters already stored copies, so later
     * builder changes do not reach this object.
     */
    private AlertFilterCriteria(BuilderImpl builder) {
        this.names = builder.names;
        this.namePrefix = builder.namePrefix;
        this.ids = builder.ids;
        this.stateValue = builder.stateValue;
        this.notificationsEnabled = builder.notificationsEnabled;
    }

    /**
     * For responses, this returns true if the service returned a value for the Names property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasNames() {
        // An auto-construct list stands for "never set", so an empty list given explicitly reports
        // true while an untouched one reports false.
        return names != null && !(names instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of alert names to match.
     * </p>
     * 
     * @return List of alert names to match.
     */
    public final List<String> names() {
        return names;
    }

    /**
     * <p>
     * Prefix for alert names to match.
     * </p>
     * 
     * @return Prefix for alert names to match.
     */
    public final String namePrefix() {
        return namePrefix;
    }

    /**
     * For responses, this returns true if the service returned a value for the Ids property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasIds() {
        return ids != null && !(ids instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of alert IDs to match.
     * </p>
     * 
     * @return List of alert IDs to match.
     */
    public final List<String> ids() {
        return ids;
    }

    /**
     * <p>
     * List of alert states to match.
     * </p>
     * 
     * @return List of alert states to match.
     */
    public final List<AlertState> stateValue() {
        // Converts on every call, so callers get a fresh enum list each time; compare with
        // stateValueAsStrings when raw values matter.
        return AlertStateListCopier.copyStringToEnum(stateValue);
    }

    /**
     * For responses, this returns true if the service returned a value for the StateValue property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasStateValue() {
        return stateValue != null && !(stateValue instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * List of alert states to match, as the raw string values.
     * </p>
     * 
     * @return List of alert states to match.
     * @see AlertState
     */
    public final List<String> stateValueAsStrings() {
        return stateValue;
    }

    /**
     * <p>
     * Whether to match alerts with notifications enabled.
     * </p>
     * 
     * @return Whether to match alerts with notifications enabled.
     */
    public final Boolean notificationsEnabled() {
        return notificationsEnabled;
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
        // Unset lists hash as null, keeping hashCode consistent with equals, which also tells
        // unset apart from an explicit empty list.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(hasNames() ? names() : null);
        hashCode = 31 * hashCode + Objects.hashCode(namePrefix());
        hashCode = 31 * hashCode + Objects.hashCode(hasIds() ? ids() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasStateValue() ? stateValueAsStrings() : null);
        hashCode = 31 * hashCode + Objects.hashCode(notificationsEnabled());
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
        if (!(obj instanceof AlertFilterCriteria)) {
            return false;
        }
        AlertFilterCriteria other = (AlertFilterCriteria) obj;
        // The has-checks come first because an unset list and an explicit empty list compare equal
        // as lists but must not make the objects equal.
        return hasNames() == other.hasNames() && Objects.equals(names(), other.names())
                && Objects.equals(namePrefix(), other.namePrefix()) && hasIds() == other.hasIds()
                && Objects.equals(ids(), other.ids()) && hasStateValue() == other.hasStateValue()
                && Objects.equals(stateValueAsStrings(), other.stateValueAsStrings())
                && Objects.equals(notificationsEnabled(), other.notificationsEnabled());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Unset lists print as null, so the output shows whether a list was sent at all.
        return ToString.builder("AlertFilterCriteria").add("Names", hasNames() ? names() : null)
                .add("NamePrefix", namePrefix()).add("Ids", hasIds() ? ids() : null)
                .add("StateValue", hasStateValue() ? stateValueAsStrings() : null)
                .add("NotificationsEnabled", notificationsEnabled()).build();
    }

    /**
     * Keys are wire member names, not Java names; an unknown name gives empty rather than an
     * error, and a wrong clazz throws ClassCastException from cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "names":
            return Optional.ofNullable(clazz.cast(names()));
        case "namePrefix":
            return Optional.ofNullable(clazz.cast(namePrefix()));
        case "ids":
            return Optional.ofNullable(clazz.cast(ids()));
        case "stateValue":
            // Returns the raw string list, matching what STATE_VALUE_FIELD marshals, not the enum
            // view.
            return Optional.ofNullable(clazz.cast(stateValueAsStrings()));
        case "notificationsEnabled":
            return Optional.ofNullable(clazz.cast(notificationsEnabled()));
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
        map.put("names", NAMES_FIELD);
        map.put("namePrefix", NAME_PREFIX_FIELD);
        map.put("ids", IDS_FIELD);
        map.put("stateValue", STATE_VALUE_FIELD);
        map.put("notificationsEnabled", NOTIFICATIONS_ENABLED_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; the cast fails if handed any
     * other object.
     */
    private static <T> Function<Object, T> getter(Function<AlertFilterCriteria, T> g) {
        return obj -> g.apply((AlertFilterCriteria) obj);
    }

    /**
     * Same adaptation for builder setters; the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AlertFilterCriteria> {
        /**
         * <p>
         * List of alert names to match.
         * </p>
         * 
         * @param names
         *        List of alert names to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder names(Collection<String> names);

        /**
         * <p>
         * List of alert names to match.
         * </p>
         * 
         * @param names
         *        List of alert names to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder names(String... names);

        /**
         * <p>
         * Prefix for alert names to match.
         * </p>
         * 
         * @param namePrefix
         *        Prefix for alert names to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder namePrefix(String namePrefix);

        /**
         * <p>
         * List of alert IDs to match.
         * </p>
         * 
         * @param ids
         *        List of alert IDs to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ids(Collection<String> ids);

        /**
         * <p>
         * List of alert IDs to match.
         * </p>
         * 
         * @param ids
         *        List of alert IDs to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ids(String... ids);

        /**
         * <p>
         * List of alert states to match.
         * </p>
         * 
         * @param stateValue
         *        List of alert states to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AlertState
         */
        Builder stateValueWithStrings(Collection<String> stateValue);

        /**
         * <p>
         * List of alert states to match.
         * </p>
         * 
         * @param stateValue
         *        List of alert states to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AlertState
         */
        Builder stateValueWithStrings(String... stateValue);

        /**
         * <p>
         * List of alert states to match.
         * </p>
         * 
         * @param stateValue
         *        List of alert states to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AlertState
         */
        Builder stateValue(Collection<AlertState> stateValue);

        /**
         * <p>
         * List of alert states to match.
         * </p>
         * 
         * @param stateValue
         *        List of alert states to match.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AlertState
         */
        Builder stateValue(AlertState... stateValue);

        /**
         * <p>
         * Whether to match alerts with notifications enabled.
         * </p>
         * 
         * @param notificationsEnabled
         *        Whether to match alerts with notifications enabled.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder notificationsEnabled(Boolean notificationsEnabled);
    }

    /**
     * Lists start as the shared auto-construct list so an untouched list is told apart from one
     * set to empty.
     */
    static final class BuilderImpl implements Builder {
        private List<String> names = DefaultSdkAutoConstructList.getInstance();

        private String namePrefix;

        private List<String> ids = DefaultSdkAutoConstructList.getInstance();

        private List<String> stateValue = DefaultSdkAutoConstructList.getInstance();

        private Boolean notificationsEnabled;

        private BuilderImpl() {
        }

        /**
         * Goes through the setters so every list is copied again; the new builder shares no
         * mutable state with the model.
         */
        private BuilderImpl(AlertFilterCriteria model) {
            names(model.names);
            namePrefix(model.namePrefix);
            ids(model.ids);
            stateValueWithStrings(model.stateValue);
            notificationsEnabled(model.notificationsEnabled);
        }

        /**
         * Returns null for an unset list so bean-style serialization leaves it out instead of
         * writing an empty list.
         */
        public final Collection<String> getNames() {
            if (names instanceof SdkAutoConstructList) {
                return null;
            }
            return names;
        }

        public final void setNames(Collection<String> names) {
            // Copies the input; null becomes the auto-construct list, so setting null marks the
            // list as unset again.
            this.names = AlertNameFilterListCopier.copy(names);
        }

        @Override
        public final Builder names(Collection<String> names) {
            this.names = AlertNameFilterListCopier.copy(names);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder names(String... names) {
            // A null array makes Arrays.asList throw NullPointerException; use the Collection
            // overload to clear the list.
            names(Arrays.asList(names));
            return this;
        }

        public final String getNamePrefix() {
            return namePrefix;
        }

        public final void setNamePrefix(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public final Builder namePrefix(String namePrefix) {
            this.namePrefix = namePrefix;
            return this;
        }

        public final Collection<String> getIds() {
            if (ids instanceof SdkAutoConstructList) {
                return null;
            }
            return ids;
        }

        public final void setIds(Collection<String> ids) {
            this.ids = AlertIdFilterListCopier.copy(ids);
        }

        @Override
        public final Builder ids(Collection<String> ids) {
            this.ids = AlertIdFilterListCopier.copy(ids);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder ids(String... ids) {
            ids(Arrays.asList(ids));
            return this;
        }

        public final Collection<String> getStateValue() {
            if (stateValue instanceof SdkAutoConstructList) {
                return null;
            }
            return stateValue;
        }

        public final void setStateValue(Collection<String> stateValue) {
            this.stateValue = AlertStateListCopier.copy(stateValue);
        }

        @Override
        public final Builder stateValueWithStrings(Collection<String> stateValue) {
            // Strings are kept verbatim, without checking them against AlertState.
            this.stateValue = AlertStateListCopier.copy(stateValue);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stateValueWithStrings(String... stateValue) {
            stateValueWithStrings(Arrays.asList(stateValue));
            return this;
        }

        @Override
        public final Builder stateValue(Collection<AlertState> stateValue) {
            // Enums are stored as their string form so the model keeps one representation
            // whichever setter was used.
            this.stateValue = AlertStateListCopier.copyEnumToString(stateValue);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stateValue(AlertState... stateValue) {
            stateValue(Arrays.asList(stateValue));
            return this;
        }

        public final Boolean getNotificationsEnabled() {
            return notificationsEnabled;
        }

        public final void setNotificationsEnabled(Boolean notificationsEnabled) {
            this.notificationsEnabled = notificationsEnabled;
        }

        @Override
        public final Builder notificationsEnabled(Boolean notificationsEnabled) {
            this.notificationsEnabled = notificationsEnabled;
            return this;
        }

        @Override
        public AlertFilterCriteria build() {
            // Each build makes a new object; the builder can be changed and built again without
            // affecting earlier results.
            return new AlertFilterCriteria(this);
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
