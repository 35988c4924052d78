package software.amazon.awssdk.services.networksecuritymanager.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * The reasons why your firewall configuration is invalid.
 */
public final class InvalidFirewallReasons implements SdkPojo, Serializable,
        ToCopyableBuilder<InvalidFirewallReasons.Builder, InvalidFirewallReasons> {
    /**
     * Each list field is marshalled in the payload under its member name. Its elements are
     * ConfigurationIssue objects built through ConfigurationIssue::builder, with element location
     * name "member". The five field constants below follow the same shape, and the member name,
     * getter and setter must name the same property or reflective marshalling will mix values up.
     */
    private static final SdkField<List<ConfigurationIssue>> INCORRECT_SINGLE_VALUE_CONFIGURATIONS_FIELD = SdkField
            .<List<ConfigurationIssue>> builder(MarshallingType.LIST)
            .memberName("incorrectSingleValueConfigurations")
            .getter(getter(InvalidFirewallReasons::incorrectSingleValueConfigurations))
            .setter(setter(Builder::incorrectSingleValueConfigurations))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("incorrectSingleValueConfigurations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigurationIssue> builder(MarshallingType.SDK_POJO)
                                            .constructor(ConfigurationIssue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This has the same shape as the field above, bound to missingAppendableConfigurationValues.
     */
    private static final SdkField<List<ConfigurationIssue>> MISSING_APPENDABLE_CONFIGURATION_VALUES_FIELD = SdkField
            .<List<ConfigurationIssue>> builder(MarshallingType.LIST)
            .memberName("missingAppendableConfigurationValues")
            .getter(getter(InvalidFirewallReasons::missingAppendableConfigurationValues))
            .setter(setter(Builder::missingAppendableConfigurationValues))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("missingAppendableConfigurationValues").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigurationIssue> builder(MarshallingType.SDK_POJO)
                                            .constructor(ConfigurationIssue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This has the same shape, bound to unexpectedAppendableConfigurationValues.
     */
    private static final SdkField<List<ConfigurationIssue>> UNEXPECTED_APPENDABLE_CONFIGURATION_VALUES_FIELD = SdkField
            .<List<ConfigurationIssue>> builder(MarshallingType.LIST)
            .memberName("unexpectedAppendableConfigurationValues")
            .getter(getter(InvalidFirewallReasons::unexpectedAppendableConfigurationValues))
            .setter(setter(Builder::unexpectedAppendableConfigurationValues))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("unexpectedAppendableConfigurationValues").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigurationIssue> builder(MarshallingType.SDK_POJO)
                                            .constructor(ConfigurationIssue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This has the same shape, bound to incorrectAppendableConfigurationOrder.
     */
    private static final SdkField<List<ConfigurationIssue>> INCORRECT_APPENDABLE_CONFIGURATION_ORDER_FIELD = SdkField
            .<List<ConfigurationIssue>> builder(MarshallingType.LIST)
            .memberName("incorrectAppendableConfigurationOrder")
            .getter(getter(InvalidFirewallReasons::incorrectAppendableConfigurationOrder))
            .setter(setter(Builder::incorrectAppendableConfigurationOrder))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("incorrectAppendableConfigurationOrder").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigurationIssue> builder(MarshallingType.SDK_POJO)
                                            .constructor(ConfigurationIssue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This has the same shape, bound to missingMergeableConfigurationValues.
     */
    private static final SdkField<List<ConfigurationIssue>> MISSING_MERGEABLE_CONFIGURATION_VALUES_FIELD = SdkField
            .<List<ConfigurationIssue>> builder(MarshallingType.LIST)
            .memberName("missingMergeableConfigurationValues")
            .getter(getter(InvalidFirewallReasons::missingMergeableConfigurationValues))
            .setter(setter(Builder::missingMergeableConfigurationValues))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("missingMergeableConfigurationValues").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigurationIssue> builder(MarshallingType.SDK_POJO)
                                            .constructor(ConfigurationIssue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This has the same shape, bound to unexpectedMergeableConfigurationValues.
     */
    private static final SdkField<List<ConfigurationIssue>> UNEXPECTED_MERGEABLE_CONFIGURATION_VALUES_FIELD = SdkField
            .<List<ConfigurationIssue>> builder(MarshallingType.LIST)
            .memberName("unexpectedMergeableConfigurationValues")
            .getter(getter(InvalidFirewallReasons::unexpectedMergeableConfigurationValues))
            .setter(setter(Builder::unexpectedMergeableConfigurationValues))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("unexpectedMergeableConfigurationValues").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ConfigurationIssue> builder(MarshallingType.SDK_POJO)
                                            .constructor(ConfigurationIssue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This fixed, unmodifiable list is shared by the model and its builder through sdkFields. A
     * new property needs an entry here and in memberNameToFieldInitializer.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(INCORRECT_SINGLE_VALUE_CONFIGURATIONS_FIELD,
                    MISSING_APPENDABLE_CONFIGURATION_VALUES_FIELD, UNEXPECTED_APPENDABLE_CONFIGURATION_VALUES_FIELD,
                    INCORRECT_APPENDABLE_CONFIGURATION_ORDER_FIELD, MISSING_MERGEABLE_CONFIGURATION_VALUES_FIELD,
                    UNEXPECTED_MERGEABLE_CONFIGURATION_VALUES_FIELD));

    /**
     * This must change if the serialized form of the class changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private final List<ConfigurationIssue> incorrectSingleValueConfigurations;

    private final List<ConfigurationIssue> missingAppendableConfigurationValues;

    private final List<ConfigurationIssue> unexpectedAppendableConfigurationValues;

    private final List<ConfigurationIssue> incorrectAppendableConfigurationOrder;

    private final List<ConfigurationIssue> missingMergeableConfigurationValues;

    private final List<ConfigurationIssue> unexpectedMergeableConfigurationValues;

    /**
     * The builder's lists are taken as they stand, placeholder included, so the has-methods still
     * see whether a value was set. Each builder setter has already passed its value through
     * ConfigurationIssueListCopier before it is stored.
     */
    private InvalidFirewallReasons(BuilderImpl builder) {
        this.incorrectSingleValueConfigurations = builder.incorrectSingleValueConfigurations;
        this.missingAppendableConfigurationValues = builder.missingAppendableConfigurationValues;
        this.unexpectedAppendableConfigurationValues = builder.unexpectedAppendableConfigurationValues;
        this.incorrectAppendableConfigurationOrder = builder.incorrectAppendableConfigurationOrder;
        this.missingMergeableConfigurationValues = builder.missingMergeableConfigurationValues;
        this.unexpectedMergeableConfigurationValues = builder.unexpectedMergeableConfigurationValues;
    }

    /**
     * For responses, this returns true if the service returned a value for the IncorrectSingleValueConfigurations
     * property. This DOES NOT check that the value is non-empty (for which, you should check the
     * {@code isEmpty()} method on the property). For requests, this returns true if a value for the property was
     * specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasIncorrectSingleValueConfigurations() {
        // The auto-construct list is the placeholder a builder starts with. Seeing it means the
        // value was never set, so this returns false for it even though it is a non-null, empty
        // list.
        return incorrectSingleValueConfigurations != null
                && !(incorrectSingleValueConfigurations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Incorrect singlevalue configuration.
     * </p>
     * 
     * @return Incorrect singlevalue configuration.
     */
    public final List<ConfigurationIssue> incorrectSingleValueConfigurations() {
        return incorrectSingleValueConfigurations;
    }

    /**
     * For responses, this returns true if the service returned a value for the MissingAppendableConfigurationValues
     * property. This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()}
     * method on the property). For requests, this returns true if a value for the property was specified in the
     * request builder, and false if a value was not specified.
     */
    public final boolean hasMissingAppendableConfigurationValues() {
        return missingAppendableConfigurationValues != null
                && !(missingAppendableConfigurationValues instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Missing appendable configuration values.
     * </p>
     * 
     * @return Missing appendable configuration values.
     */
    public final List<ConfigurationIssue> missingAppendableConfigurationValues() {
        return missingAppendableConfigurationValues;
    }

    /**
     * For responses, this returns true if the service returned a value for the UnexpectedAppendableConfigurationValues
     * property. This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()}
     * method on the property). For requests, this returns true if a value for the property was specified in the
     * request builder, and false if a value was not specified.
     */
    public final boolean hasUnexpectedAppendableConfigurationValues() {
        return unexpectedAppendableConfigurationValues != null
                && !(unexpectedAppendableConfigurationValues instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Unexpected appendable configuration values.
     * </p>
     * 
     * @return Unexpected appendable configuration values.
     */
    public final List<ConfigurationIssue> unexpectedAppendableConfigurationValues() {
        return unexpectedAppendableConfigurationValues;
    }

    /**
     * For responses, this returns true if the service returned a value for the IncorrectAppendableConfigurationOrder
     * property. This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()}
     * method on the property). For requests, this returns true if a value for the property was specified in the
     * request builder, and false if a value was not specified.
     */
    public final boolean hasIncorrectAppendableConfigurationOrder() {
        return incorrectAppendableConfigurationOrder != null
                && !(incorrectAppendableConfigurationOrder instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Incorrect appendable configuration order.
     * </p>
     * 
     * @return Incorrect appendable configuration order.
     */
    public final List<ConfigurationIssue> incorrectAppendableConfigurationOrder() {
        return incorrectAppendableConfigurationOrder;
    }

    /**
     * For responses, this returns true if the service returned a value for the MissingMergeableConfigurationValues
     * property. This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()}
     * method on the property). For requests, this returns true if a value for the property was specified in the
     * request builder, and false if a value was not specified.
     */
    public final boolean hasMissingMergeableConfigurationValues() {
        return missingMergeableConfigurationValues != null
                && !(missingMergeableConfigurationValues instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Missing mergeable configuration values.
     * </p>
     * 
     * @return Missing mergeable configuration values.
     */
    public final List<ConfigurationIssue> missingMergeableConfigurationValues() {
        return missingMergeableConfigurationValues;
    }

    /**
     * For responses, this returns true if the service returned a value for the UnexpectedMergeableConfigurationValues
     * property. This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()}
     * method on the property). For requests, this returns true if a value for the property was specified in the
     * request builder, and false if a value was not specified.
     */
    public final boolean hasUnexpectedMergeableConfigurationValues() {
        return unexpectedMergeableConfigurationValues != null
                && !(unexpectedMergeableConfigurationValues instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Unexpected mergeable configuration values.
     * </p>
     * 
     * @return Unexpected mergeable configuration values.
     */
    public final List<ConfigurationIssue> unexpectedMergeableConfigurationValues() {
        return unexpectedMergeableConfigurationValues;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this instance's six lists, so changes made to it do not
        // alter this object's fields.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class, which carries the bean-style get and set methods
     * used for serialization.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Unset lists hash as null, matching toString and the has-flag side of equals. An unset
        // list and an explicitly empty one can still share a hash code, which is allowed because
        // they are only unequal, never equal with different hashes.
        hashCode = 31 * hashCode + Objects.hashCode(hasIncorrectSingleValueConfigurations() ? incorrectSingleValueConfigurations()
                : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasMissingAppendableConfigurationValues() ? missingAppendableConfigurationValues()
                : null);
        hashCode = 31 * hashCode + Objects
                .hashCode(hasUnexpectedAppendableConfigurationValues() ? unexpectedAppendableConfigurationValues() : null);
        hashCode = 31 * hashCode + Objects
                .hashCode(hasIncorrectAppendableConfigurationOrder() ? incorrectAppendableConfigurationOrder() : null);
        hashCode = 31 * hashCode
                + Objects.hashCode(hasMissingMergeableConfigurationValues() ? missingMergeableConfigurationValues() : null);
        hashCode = 31 * hashCode
                + Objects.hashCode(hasUnexpectedMergeableConfigurationValues() ? unexpectedMergeableConfigurationValues() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined only by the six SDK fields, so two instances built with the same
        // values are equal.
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
        if (!(obj instanceof InvalidFirewallReasons)) {
            return false;
        }
        InvalidFirewallReasons other = (InvalidFirewallReasons) obj;
        // Each has-flag is compared next to its list. Because of that, an instance whose list was
        // never set is not equal to one explicitly given an empty list, even though both lists are
        // empty.
        return hasIncorrectSingleValueConfigurations() == other.hasIncorrectSingleValueConfigurations()
                && Objects.equals(incorrectSingleValueConfigurations(), other.incorrectSingleValueConfigurations())
                && hasMissingAppendableConfigurationValues() == other.hasMissingAppendableConfigurationValues()
                && Objects.equals(missingAppendableConfigurationValues(), other.missingAppendableConfigurationValues())
                && hasUnexpectedAppendableConfigurationValues() == other.hasUnexpectedAppendableConfigurationValues()
                && Objects.equals(unexpectedAppendableConfigurationValues(), other.unexpectedAppendableConfigurationValues())
                && hasIncorrectAppendableConfigurationOrder() == other.hasIncorrectAppendableConfigurationOrder()
                && Objects.equals(incorrectAppendableConfigurationOrder(), other.incorrectAppendableConfigurationOrder())
                && hasMissingMergeableConfigurationValues() == other.hasMissingMergeableConfigurationValues()
                && Objects.equals(missingMergeableConfigurationValues(), other.missingMergeableConfigurationValues())
                && hasUnexpectedMergeableConfigurationValues() == other.hasUnexpectedMergeableConfigurationValues()
                && Objects.equals(unexpectedMergeableConfigurationValues(), other.unexpectedMergeableConfigurationValues());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset list prints as null, while an explicitly empty one prints as an empty list,
        // mirroring the has-methods.
        return ToString.builder("InvalidFirewallReasons")
                .add("IncorrectSingleValueConfigurations", hasIncorrectSingleValueConfigurations() ? incorrectSingleValueConfigurations()
                        : null)
                .add("MissingAppendableConfigurationValues", hasMissingAppendableConfigurationValues() ? missingAppendableConfigurationValues()
                        : null)
                .add("UnexpectedAppendableConfigurationValues",
                        hasUnexpectedAppendableConfigurationValues() ? unexpectedAppendableConfigurationValues() : null)
                .add("IncorrectAppendableConfigurationOrder",
                        hasIncorrectAppendableConfigurationOrder() ? incorrectAppendableConfigurationOrder() : null)
                .add("MissingMergeableConfigurationValues", hasMissingMergeableConfigurationValues() ? missingMergeableConfigurationValues()
                        : null)
                .add("UnexpectedMergeableConfigurationValues", hasUnexpectedMergeableConfigurationValues() ? unexpectedMergeableConfigurationValues()
                        : null).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // Unknown field names give an empty Optional rather than an error. A known name whose
        // value is the wrong type makes clazz.cast throw ClassCastException. The raw field is
        // returned without the has-check, so an unset list comes back as the empty auto-construct
        // placeholder, not as an empty Optional.
        switch (fieldName) {
        case "incorrectSingleValueConfigurations":
            return Optional.ofNullable(clazz.cast(incorrectSingleValueConfigurations()));
        case "missingAppendableConfigurationValues":
            return Optional.ofNullable(clazz.cast(missingAppendableConfigurationValues()));
        case "unexpectedAppendableConfigurationValues":
            return Optional.ofNullable(clazz.cast(unexpectedAppendableConfigurationValues()));
        case "incorrectAppendableConfigurationOrder":
            return Optional.ofNullable(clazz.cast(incorrectAppendableConfigurationOrder()));
        case "missingMergeableConfigurationValues":
            return Optional.ofNullable(clazz.cast(missingMergeableConfigurationValues()));
        case "unexpectedMergeableConfigurationValues":
            return Optional.ofNullable(clazz.cast(unexpectedMergeableConfigurationValues()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * This must stay below the six field constants. Static initializers run in source order, so if
     * it moved above them, memberNameToFieldInitializer would read them before they are assigned
     * and store null values in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The keys are the same member names used in the field constants and in getValueForField. A
     * key that drifts from them would make lookups by name miss. The map is wrapped as
     * unmodifiable because one instance is shared by every caller.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("incorrectSingleValueConfigurations", INCORRECT_SINGLE_VALUE_CONFIGURATIONS_FIELD);
        map.put("missingAppendableConfigurationValues", MISSING_APPENDABLE_CONFIGURATION_VALUES_FIELD);
        map.put("unexpectedAppendableConfigurationValues", UNEXPECTED_APPENDABLE_CONFIGURATION_VALUES_FIELD);
        map.put("incorrectAppendableConfigurationOrder", INCORRECT_APPENDABLE_CONFIGURATION_ORDER_FIELD);
        map.put("missingMergeableConfigurationValues", MISSING_MERGEABLE_CONFIGURATION_VALUES_FIELD);
        map.put("unexpectedMergeableConfigurationValues", UNEXPECTED_MERGEABLE_CONFIGURATION_VALUES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<InvalidFirewallReasons, T> g) {
        // This adapts a typed getter to the untyped form SdkField expects. Passing an object that
        // is not an InvalidFirewallReasons throws ClassCastException.
        return obj -> g.apply((InvalidFirewallReasons) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        // This adapts a typed builder setter. The target object must be a Builder or the cast
        // fails.
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and not thread-safe, so one instance should not be shared across
     * threads while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, InvalidFirewallReasons> {
        /**
         * <p>
         * Incorrect singlevalue configuration.
         * </p>
         * 
         * @param incorrectSingleValueConfigurations
         *        Incorrect singlevalue configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder incorrectSingleValueConfigurations(Collection<ConfigurationIssue> incorrectSingleValueConfigurations);

        /**
         * <p>
         * Incorrect singlevalue configuration.
         * </p>
         * 
         * @param incorrectSingleValueConfigurations
         *        Incorrect singlevalue configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder incorrectSingleValueConfigurations(ConfigurationIssue... incorrectSingleValueConfigurations);

        /**
         * <p>
         * Incorrect singlevalue configuration.
         * </p>
         * Each {@link Consumer} is applied to a new {@link ConfigurationIssue.Builder}; the built
         * {@link ConfigurationIssue} objects are passed to {@link #incorrectSingleValueConfigurations(Collection)}.
         * 
         * @param incorrectSingleValueConfigurations
         *        Consumers that will call methods on {@link ConfigurationIssue.Builder} to create a list of
         *        {@link ConfigurationIssue} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #incorrectSingleValueConfigurations(Collection)
         */
        Builder incorrectSingleValueConfigurations(Consumer<ConfigurationIssue.Builder>... incorrectSingleValueConfigurations);

        /**
         * <p>
         * Missing appendable configuration values.
         * </p>
         * 
         * @param missingAppendableConfigurationValues
         *        Missing appendable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder missingAppendableConfigurationValues(Collection<ConfigurationIssue> missingAppendableConfigurationValues);

        /**
         * <p>
         * Missing appendable configuration values.
         * </p>
         * 
         * @param missingAppendableConfigurationValues
         *        Missing appendable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder missingAppendableConfigurationValues(ConfigurationIssue... missingAppendableConfigurationValues);

        /**
         * <p>
         * Missing appendable configuration values.
         * </p>
         * Each {@link Consumer} is applied to a new {@link ConfigurationIssue.Builder}; the built
         * {@link ConfigurationIssue} objects are passed to {@link #missingAppendableConfigurationValues(Collection)}.
         * 
         * @param missingAppendableConfigurationValues
         *        Consumers that will call methods on {@link ConfigurationIssue.Builder} to create a list of
         *        {@link ConfigurationIssue} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #missingAppendableConfigurationValues(Collection)
         */
        Builder missingAppendableConfigurationValues(Consumer<ConfigurationIssue.Builder>... missingAppendableConfigurationValues);

        /**
         * <p>
         * Unexpected appendable configuration values.
         * </p>
         * 
         * @param unexpectedAppendableConfigurationValues
         *        Unexpected appendable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder unexpectedAppendableConfigurationValues(Collection<ConfigurationIssue> unexpectedAppendableConfigurationValues);

        /**
         * <p>
         * Unexpected appendable configuration values.
         * </p>
         * 
         * @param unexpectedAppendableConfigurationValues
         *        Unexpected appendable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder unexpectedAppendableConfigurationValues(ConfigurationIssue... unexpectedAppendableConfigurationValues);

        /**
         * <p>
         * Unexpected appendable configuration values.
         * </p>
         * Each {@link Consumer} is applied to a new {@link ConfigurationIssue.Builder}; the built
         * {@link ConfigurationIssue} objects are passed to {@link #unexpectedAppendableConfigurationValues(Collection)}.
         * 
         * @param unexpectedAppendableConfigurationValues
         *        Consumers that will call methods on {@link ConfigurationIssue.Builder} to create a list of
         *        {@link ConfigurationIssue} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #unexpectedAppendableConfigurationValues(Collection)
         */
        Builder unexpectedAppendableConfigurationValues(Consumer<ConfigurationIssue.Builder>... unexpectedAppendableConfigurationValues);

        /**
         * <p>
         * Incorrect appendable configuration order.
         * </p>
         * 
         * @param incorrectAppendableConfigurationOrder
         *        Incorrect appendable configuration order.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder incorrectAppendableConfigurationOrder(Collection<ConfigurationIssue> incorrectAppendableConfigurationOrder);

        /**
         * <p>
         * Incorrect appendable configuration order.
         * </p>
         * 
         * @param incorrectAppendableConfigurationOrder
         *        Incorrect appendable configuration order.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder incorrectAppendableConfigurationOrder(ConfigurationIssue... incorrectAppendableConfigurationOrder);

        /**
         * <p>
         * Incorrect appendable configuration order.
         * </p>
         * Each {@link Consumer} is applied to a new {@link ConfigurationIssue.Builder}; the built
         * {@link ConfigurationIssue} objects are passed to {@link #incorrectAppendableConfigurationOrder(Collection)}.
         * 
         * @param incorrectAppendableConfigurationOrder
         *        Consumers that will call methods on {@link ConfigurationIssue.Builder} to create a list of
         *        {@link ConfigurationIssue} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #incorrectAppendableConfigurationOrder(Collection)
         */
        Builder incorrectAppendableConfigurationOrder(Consumer<ConfigurationIssue.Builder>... incorrectAppendableConfigurationOrder);

        /**
         * <p>
         * Missing mergeable configuration values.
         * </p>
         * 
         * @param missingMergeableConfigurationValues
         *        Missing mergeable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder missingMergeableConfigurationValues(Collection<ConfigurationIssue> missingMergeableConfigurationValues);

        /**
         * <p>
         * Missing mergeable configuration values.
         * </p>
         * 
         * @param missingMergeableConfigurationValues
         *        Missing mergeable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder missingMergeableConfigurationValues(ConfigurationIssue... missingMergeableConfigurationValues);

        /**
         * <p>
         * Missing mergeable configuration values.
         * </p>
         * Each {@link Consumer} is applied to a new {@link ConfigurationIssue.Builder}; the built
         * {@link ConfigurationIssue} objects are passed to {@link #missingMergeableConfigurationValues(Collection)}.
         * 
         * @param missingMergeableConfigurationValues
         *        Consumers that will call methods on {@link ConfigurationIssue.Builder} to create a list of
         *        {@link ConfigurationIssue} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #missingMergeableConfigurationValues(Collection)
         */
        Builder missingMergeableConfigurationValues(Consumer<ConfigurationIssue.Builder>... missingMergeableConfigurationValues);

        /**
         * <p>
         * Unexpected mergeable configuration values.
         * </p>
         * 
         * @param unexpectedMergeableConfigurationValues
         *        Unexpected mergeable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder unexpectedMergeableConfigurationValues(Collection<ConfigurationIssue> unexpectedMergeableConfigurationValues);

        /**
         * <p>
         * Unexpected mergeable configuration values.
         * </p>
         * 
         * @param unexpectedMergeableConfigurationValues
         *        Unexpected mergeable configuration values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder unexpectedMergeableConfigurationValues(ConfigurationIssue... unexpectedMergeableConfigurationValues);

        /**
         * <p>
         * Unexpected mergeable configuration values.
         * </p>
         * Each {@link Consumer} is applied to a new {@link ConfigurationIssue.Builder}; the built
         * {@link ConfigurationIssue} objects are passed to {@link #unexpectedMergeableConfigurationValues(Collection)}.
         * 
         * @param unexpectedMergeableConfigurationValues
         *        Consumers that will call methods on {@link ConfigurationIssue.Builder} to create a list of
         *        {@link ConfigurationIssue} objects.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #unexpectedMergeableConfigurationValues(Collection)
         */
        Builder unexpectedMergeableConfigurationValues(Consumer<ConfigurationIssue.Builder>... unexpectedMergeableConfigurationValues);
    }

    /**
     * The six fields hold whatever the setters last stored. Until a setter runs, each field is the
     * auto-construct placeholder that build passes through unchanged.
     */
    static final class BuilderImpl implements Builder {
        /**
         * Every list starts as the shared auto-construct placeholder rather than null. That lets
         * the has-methods on the built object tell "never set" apart from "set to empty".
         */
        private List<ConfigurationIssue> incorrectSingleValueConfigurations = DefaultSdkAutoConstructList.getInstance();

        private List<ConfigurationIssue> missingAppendableConfigurationValues = DefaultSdkAutoConstructList.getInstance();

        private List<ConfigurationIssue> unexpectedAppendableConfigurationValues = DefaultSdkAutoConstructList.getInstance();

        private List<ConfigurationIssue> incorrectAppendableConfigurationOrder = DefaultSdkAutoConstructList.getInstance();

        private List<ConfigurationIssue> missingMergeableConfigurationValues = DefaultSdkAutoConstructList.getInstance();

        private List<ConfigurationIssue> unexpectedMergeableConfigurationValues = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * This goes through the fluent setters rather than assigning the fields directly. Each
         * list therefore passes through ConfigurationIssueListCopier again, as it would for any
         * caller-supplied collection.
         */
        private BuilderImpl(InvalidFirewallReasons model) {
            incorrectSingleValueConfigurations(model.incorrectSingleValueConfigurations);
            missingAppendableConfigurationValues(model.missingAppendableConfigurationValues);
            unexpectedAppendableConfigurationValues(model.unexpectedAppendableConfigurationValues);
            incorrectAppendableConfigurationOrder(model.incorrectAppendableConfigurationOrder);
            missingMergeableConfigurationValues(model.missingMergeableConfigurationValues);
            unexpectedMergeableConfigurationValues(model.unexpectedMergeableConfigurationValues);
        }

        public final List<ConfigurationIssue.Builder> getIncorrectSingleValueConfigurations() {
            // A result that is the auto-construct placeholder is reported as null, so bean-style
            // readers of this builder see an unset list as absent rather than as empty.
            List<ConfigurationIssue.Builder> result = ConfigurationIssueListCopier.copyToBuilder(this.incorrectSingleValueConfigurations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This takes builder implementations and converts them through copyFromBuilder. It is the
         * bean-style counterpart to getIncorrectSingleValueConfigurations.
         */
        public final void setIncorrectSingleValueConfigurations(Collection<ConfigurationIssue.BuilderImpl> incorrectSingleValueConfigurations) {
            this.incorrectSingleValueConfigurations = ConfigurationIssueListCopier.copyFromBuilder(incorrectSingleValueConfigurations);
        }

        @Override
        public final Builder incorrectSingleValueConfigurations(Collection<ConfigurationIssue> incorrectSingleValueConfigurations) {
            // This replaces any earlier value for this list, including one set through another
            // overload. It does not append to it.
            this.incorrectSingleValueConfigurations = ConfigurationIssueListCopier.copy(incorrectSingleValueConfigurations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder incorrectSingleValueConfigurations(ConfigurationIssue... incorrectSingleValueConfigurations) {
            // The array is wrapped as a list and handed to the Collection overload, so both paths
            // store the value the same way.
            incorrectSingleValueConfigurations(Arrays.asList(incorrectSingleValueConfigurations));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder incorrectSingleValueConfigurations(Consumer<ConfigurationIssue.Builder>... incorrectSingleValueConfigurations) {
            // Each consumer configures a fresh ConfigurationIssue builder, and the results replace
            // the whole list in argument order. For example, two consumers give a list of two
            // issues, and any earlier entries are dropped.
            incorrectSingleValueConfigurations(Stream.of(incorrectSingleValueConfigurations)
                    .map(c -> ConfigurationIssue.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ConfigurationIssue.Builder> getMissingAppendableConfigurationValues() {
            // As with the other bean-style getters, an unset list comes back as null rather than
            // as the placeholder.
            List<ConfigurationIssue.Builder> result = ConfigurationIssueListCopier.copyToBuilder(this.missingAppendableConfigurationValues);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setMissingAppendableConfigurationValues(Collection<ConfigurationIssue.BuilderImpl> missingAppendableConfigurationValues) {
            // This converts the given builder implementations through copyFromBuilder and replaces
            // the current value.
            this.missingAppendableConfigurationValues = ConfigurationIssueListCopier.copyFromBuilder(missingAppendableConfigurationValues);
        }

        @Override
        public final Builder missingAppendableConfigurationValues(Collection<ConfigurationIssue> missingAppendableConfigurationValues) {
            // This replaces the earlier value rather than appending to it.
            this.missingAppendableConfigurationValues = ConfigurationIssueListCopier.copy(missingAppendableConfigurationValues);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder missingAppendableConfigurationValues(ConfigurationIssue... missingAppendableConfigurationValues) {
            // This delegates to the Collection overload so that storage is identical.
            missingAppendableConfigurationValues(Arrays.asList(missingAppendableConfigurationValues));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder missingAppendableConfigurationValues(Consumer<ConfigurationIssue.Builder>... missingAppendableConfigurationValues) {
            // Each consumer builds one new issue. The collected list replaces any earlier value.
            missingAppendableConfigurationValues(Stream.of(missingAppendableConfigurationValues)
                    .map(c -> ConfigurationIssue.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ConfigurationIssue.Builder> getUnexpectedAppendableConfigurationValues() {
            // An unset list is reported as null for bean-style access.
            List<ConfigurationIssue.Builder> result = ConfigurationIssueListCopier.copyToBuilder(this.unexpectedAppendableConfigurationValues);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setUnexpectedAppendableConfigurationValues(Collection<ConfigurationIssue.BuilderImpl> unexpectedAppendableConfigurationValues) {
            // This converts builder implementations via copyFromBuilder and replaces the current
            // value.
            this.unexpectedAppendableConfigurationValues = ConfigurationIssueListCopier.copyFromBuilder(unexpectedAppendableConfigurationValues);
        }

        @Override
        public final Builder unexpectedAppendableConfigurationValues(Collection<ConfigurationIssue> unexpectedAppendableConfigurationValues) {
            // This replaces the earlier value rather than appending to it.
            this.unexpectedAppendableConfigurationValues = ConfigurationIssueListCopier.copy(unexpectedAppendableConfigurationValues);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder unexpectedAppendableConfigurationValues(ConfigurationIssue... unexpectedAppendableConfigurationValues) {
            // This delegates to the Collection overload.
            unexpectedAppendableConfigurationValues(Arrays.asList(unexpectedAppendableConfigurationValues));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder unexpectedAppendableConfigurationValues(Consumer<ConfigurationIssue.Builder>... unexpectedAppendableConfigurationValues) {
            // Each consumer builds one new issue, and the list of results replaces any earlier
            // value.
            unexpectedAppendableConfigurationValues(Stream.of(unexpectedAppendableConfigurationValues)
                    .map(c -> ConfigurationIssue.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ConfigurationIssue.Builder> getIncorrectAppendableConfigurationOrder() {
            // An unset list is reported as null for bean-style access.
            List<ConfigurationIssue.Builder> result = ConfigurationIssueListCopier
                    .copyToBuilder(this.incorrectAppendableConfigurationOrder);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setIncorrectAppendableConfigurationOrder(Collection<ConfigurationIssue.BuilderImpl> incorrectAppendableConfigurationOrder) {
            // This converts builder implementations via copyFromBuilder and replaces the current
            // value.
            this.incorrectAppendableConfigurationOrder = ConfigurationIssueListCopier.copyFromBuilder(incorrectAppendableConfigurationOrder);
        }

        @Override
        public final Builder incorrectAppendableConfigurationOrder(Collection<ConfigurationIssue> incorrectAppendableConfigurationOrder) {
            // This replaces the earlier value rather than appending to it.
            this.incorrectAppendableConfigurationOrder = ConfigurationIssueListCopier.copy(incorrectAppendableConfigurationOrder);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder incorrectAppendableConfigurationOrder(ConfigurationIssue... incorrectAppendableConfigurationOrder) {
            // This delegates to the Collection overload.
            incorrectAppendableConfigurationOrder(Arrays.asList(incorrectAppendableConfigurationOrder));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder incorrectAppendableConfigurationOrder(Consumer<ConfigurationIssue.Builder>... incorrectAppendableConfigurationOrder) {
            // Each consumer builds one new issue, and the list of results replaces any earlier
            // value.
            incorrectAppendableConfigurationOrder(Stream.of(incorrectAppendableConfigurationOrder)
                    .map(c -> ConfigurationIssue.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ConfigurationIssue.Builder> getMissingMergeableConfigurationValues() {
            // An unset list is reported as null for bean-style access.
            List<ConfigurationIssue.Builder> result = ConfigurationIssueListCopier.copyToBuilder(this.missingMergeableConfigurationValues);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setMissingMergeableConfigurationValues(Collection<ConfigurationIssue.BuilderImpl> missingMergeableConfigurationValues) {
            // This converts builder implementations via copyFromBuilder and replaces the current
            // value.
            this.missingMergeableConfigurationValues = ConfigurationIssueListCopier.copyFromBuilder(missingMergeableConfigurationValues);
        }

        @Override
        public final Builder missingMergeableConfigurationValues(Collection<ConfigurationIssue> missingMergeableConfigurationValues) {
            // This replaces the earlier value rather than appending to it.
            this.missingMergeableConfigurationValues = ConfigurationIssueListCopier.copy(missingMergeableConfigurationValues);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder missingMergeableConfigurationValues(ConfigurationIssue... missingMergeableConfigurationValues) {
            // This delegates to the Collection overload.
            missingMergeableConfigurationValues(Arrays.asList(missingMergeableConfigurationValues));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder missingMergeableConfigurationValues(Consumer<ConfigurationIssue.Builder>... missingMergeableConfigurationValues) {
            // Each consumer builds one new issue, and the list of results replaces any earlier
            // value.
            missingMergeableConfigurationValues(Stream.of(missingMergeableConfigurationValues)
                    .map(c -> ConfigurationIssue.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<ConfigurationIssue.Builder> getUnexpectedMergeableConfigurationValues() {
            // An unset list is reported as null for bean-style access.
            List<ConfigurationIssue.Builder> result = ConfigurationIssueListCopier.copyToBuilder(this.unexpectedMergeableConfigurationValues);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setUnexpectedMergeableConfigurationValues(Collection<ConfigurationIssue.BuilderImpl> unexpectedMergeableConfigurationValues) {
            // This converts builder implementations via copyFromBuilder and replaces the current
            // value.
            this.unexpectedMergeableConfigurationValues = ConfigurationIssueListCopier.copyFromBuilder(unexpectedMergeableConfigurationValues);
        }

        @Override
        public final Builder unexpectedMergeableConfigurationValues(Collection<ConfigurationIssue> unexpectedMergeableConfigurationValues) {
            // This replaces the earlier value rather than appending to it.
            this.unexpectedMergeableConfigurationValues = ConfigurationIssueListCopier.copy(unexpectedMergeableConfigurationValues);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder unexpectedMergeableConfigurationValues(ConfigurationIssue... unexpectedMergeableConfigurationValues) {
            // This delegates to the Collection overload.
            unexpectedMergeableConfigurationValues(Arrays.asList(unexpectedMergeableConfigurationValues));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder unexpectedMergeableConfigurationValues(Consumer<ConfigurationIssue.Builder>... unexpectedMergeableConfigurationValues) {
            // Each consumer builds one new issue, and the list of results replaces any earlier
            // value.
            unexpectedMergeableConfigurationValues(Stream.of(unexpectedMergeableConfigurationValues)
                    .map(c -> ConfigurationIssue.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public InvalidFirewallReasons build() {
            // Building does not reset this builder. Further setter calls followed by another build
            // give a separate instance.
            return new InvalidFirewallReasons(this);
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
