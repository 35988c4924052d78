package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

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

/**
 * <p>
 * A union condition holding one of MatchPrincipals, MatchPaths or MatchModels.
 * </p>
 */
public final class Condition implements SdkPojo, Serializable, ToCopyableBuilder<Condition.Builder, Condition> {
    private static final SdkField<MatchPrincipals> MATCH_PRINCIPALS_FIELD = SdkField
            .<MatchPrincipals> builder(MarshallingType.SDK_POJO).memberName("matchPrincipals")
            .getter(getter(Condition::matchPrincipals)).setter(setter(Builder::matchPrincipals))
            .constructor(MatchPrincipals::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("matchPrincipals").build() })
            .build();

    private static final SdkField<MatchPaths> MATCH_PATHS_FIELD = SdkField
            .<MatchPaths> builder(MarshallingType.SDK_POJO).memberName("matchPaths").getter(getter(Condition::matchPaths))
            .setter(setter(Builder::matchPaths)).constructor(MatchPaths::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("matchPaths").build() }).build();

    private static final SdkField<MatchModels> MATCH_MODELS_FIELD = SdkField
            .<MatchModels> builder(MarshallingType.SDK_POJO).memberName("matchModels")
            .getter(getter(Condition::matchModels)).setter(setter(Builder::matchModels)).constructor(MatchModels::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("matchModels").build() }).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MATCH_PRINCIPALS_FIELD,
            MATCH_PATHS_FIELD, MATCH_MODELS_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final MatchPrincipals matchPrincipals;

    private final MatchPaths matchPaths;

    private final MatchModels matchModels;

    /**
     * Copied from the builder rather than worked out from the three members. It is left out of
     * equals and hashCode.
     */
    private final Type type;

    private Condition(BuilderImpl builder) {
        this.matchPrincipals = builder.matchPrincipals;
        this.matchPaths = builder.matchPaths;
        this.matchModels = builder.matchModels;
        // This is null when more than one member is set and UNKNOWN_TO_SDK_VERSION when none is
        // set.
        this.type = builder.type;
    }

    /**
     * Returns the value of the MatchPrincipals property for this object.
     * 
     * @return The value of the MatchPrincipals property for this object.
     */
    public final MatchPrincipals matchPrincipals() {
        return matchPrincipals;
    }

    /**
     * Returns the value of the MatchPaths property for this object.
     * 
     * @return The value of the MatchPaths property for this object.
     */
    public final MatchPaths matchPaths() {
        return matchPaths;
    }

    /**
     * Returns the value of the MatchModels property for this object.
     * 
     * @return The value of the MatchModels property for this object.
     */
    public final MatchModels matchModels() {
        return matchModels;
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
     * Uses the same three members as equals, so equal conditions hash alike.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(matchPrincipals());
        hashCode = 31 * hashCode + Objects.hashCode(matchPaths());
        hashCode = 31 * hashCode + Objects.hashCode(matchModels());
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
        if (!(obj instanceof Condition)) {
            return false;
        }
        Condition other = (Condition) obj;
        return Objects.equals(matchPrincipals(), other.matchPrincipals())
                && Objects.equals(matchPaths(), other.matchPaths()) && Objects.equals(matchModels(), other.matchModels());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("Condition").add("MatchPrincipals", matchPrincipals()).add("MatchPaths", matchPaths())
                .add("MatchModels", matchModels()).build();
    }

    /**
     * An unknown field name gives an empty result. A class that does not match a non-null value
     * throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "matchPrincipals":
            return Optional.ofNullable(clazz.cast(matchPrincipals()));
        case "matchPaths":
            return Optional.ofNullable(clazz.cast(matchPaths()));
        case "matchModels":
            return Optional.ofNullable(clazz.cast(matchModels()));
        default:
            return Optional.empty();
        }
    }

    /**
     * These factories set exactly one member, so type() reports that member. A null argument
     * leaves the type as UNKNOWN_TO_SDK_VERSION.
     */
    public static Condition fromMatchPrincipals(MatchPrincipals matchPrincipals) {
        return builder().matchPrincipals(matchPrincipals).build();
    }

    /**
     * The consumer fills a fresh builder, which is built before the condition is created.
     */
    public static Condition fromMatchPrincipals(Consumer<MatchPrincipals.Builder> matchPrincipals) {
        MatchPrincipals.Builder builder = MatchPrincipals.builder();
        matchPrincipals.accept(builder);
        return fromMatchPrincipals(builder.build());
    }

    public static Condition fromMatchPaths(MatchPaths matchPaths) {
        return builder().matchPaths(matchPaths).build();
    }

    public static Condition fromMatchPaths(Consumer<MatchPaths.Builder> matchPaths) {
        MatchPaths.Builder builder = MatchPaths.builder();
        matchPaths.accept(builder);
        return fromMatchPaths(builder.build());
    }

    public static Condition fromMatchModels(MatchModels matchModels) {
        return builder().matchModels(matchModels).build();
    }

    public static Condition fromMatchModels(Consumer<MatchModels.Builder> matchModels) {
        MatchModels.Builder builder = MatchModels.builder();
        matchModels.accept(builder);
        return fromMatchModels(builder.build());
    }

    /**
     * This is null when more than one member was set on the builder, and UNKNOWN_TO_SDK_VERSION
     * when none was set.
     */
    public Type type() {
        return type;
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
     * Keys must match each field's memberName, because lookups by name go through this map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("matchPrincipals", MATCH_PRINCIPALS_FIELD);
        map.put("matchPaths", MATCH_PATHS_FIELD);
        map.put("matchModels", MATCH_MODELS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts the typed accessor to the Object-typed form that SdkField expects. Passing any other
     * type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<Condition, T> g) {
        return obj -> g.apply((Condition) obj);
    }

    /**
     * Same adaptation for builder setters. The target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Condition> {
        /**
         * Sets the value of the MatchPrincipals property for this object.
         * 
         * @param matchPrincipals
         *        The new value for the MatchPrincipals property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder matchPrincipals(MatchPrincipals matchPrincipals);

        /**
         * Sets the value of the MatchPrincipals property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link MatchPrincipals.Builder} avoiding the need
         * to create one manually via {@link MatchPrincipals#builder()}.
         * 
         * When the {@link Consumer} completes, {@link MatchPrincipals.Builder#build()} is called immediately and its
         * result is passed to {@link #matchPrincipals(MatchPrincipals)}.
         * 
         * @param matchPrincipals
         *        a consumer that will call methods on {@link MatchPrincipals.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #matchPrincipals(MatchPrincipals)
         */
        default Builder matchPrincipals(Consumer<MatchPrincipals.Builder> matchPrincipals) {
            // The nested value is built as soon as the consumer returns. Later changes to that
            // builder do not reach this one.
            return matchPrincipals(MatchPrincipals.builder().applyMutation(matchPrincipals).build());
        }

        /**
         * Sets the value of the MatchPaths property for this object.
         * 
         * @param matchPaths
         *        The new value for the MatchPaths property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder matchPaths(MatchPaths matchPaths);

        /**
         * Sets the value of the MatchPaths property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link MatchPaths.Builder} avoiding the need to
         * create one manually via {@link MatchPaths#builder()}.
         * 
         * When the {@link Consumer} completes, {@link MatchPaths.Builder#build()} is called immediately and its result
         * is passed to {@link #matchPaths(MatchPaths)}.
         * 
         * @param matchPaths
         *        a consumer that will call methods on {@link MatchPaths.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #matchPaths(MatchPaths)
         */
        default Builder matchPaths(Consumer<MatchPaths.Builder> matchPaths) {
            return matchPaths(MatchPaths.builder().applyMutation(matchPaths).build());
        }

        /**
         * Sets the value of the MatchModels property for this object.
         * 
         * @param matchModels
         *        The new value for the MatchModels property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder matchModels(MatchModels matchModels);

        /**
         * Sets the value of the MatchModels property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link MatchModels.Builder} avoiding the need to
         * create one manually via {@link MatchModels#builder()}.
         * 
         * When the {@link Consumer} completes, {@link MatchModels.Builder#build()} is called immediately and its result
         * is passed to {@link #matchModels(MatchModels)}.
         * 
         * @param matchModels
         *        a consumer that will call methods on {@link MatchModels.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #matchModels(MatchModels)
         */
        default Builder matchModels(Consumer<MatchModels.Builder> matchModels) {
            return matchModels(MatchModels.builder().applyMutation(matchModels).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private MatchPrincipals matchPrincipals;

        private MatchPaths matchPaths;

        private MatchModels matchModels;

        /**
         * A new builder has no members set, so it reports UNKNOWN_TO_SDK_VERSION until a non-null
         * member arrives.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Records which union members currently hold a real value. Its size decides the type.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Copies go through the setters, so setTypes and type are rebuilt from the model's members
         * instead of being copied directly.
         */
        private BuilderImpl(Condition model) {
            matchPrincipals(model.matchPrincipals);
            matchPaths(model.matchPaths);
            matchModels(model.matchModels);
        }

        /**
         * Returns a new builder each time. Changes to it are not written back unless it is passed
         * to setMatchPrincipals.
         */
        public final MatchPrincipals.Builder getMatchPrincipals() {
            return matchPrincipals != null ? matchPrincipals.toBuilder() : null;
        }

        /**
         * The given builder is built at once. Its value, or null, then goes through the same union
         * tracking as the fluent setter.
         */
        public final void setMatchPrincipals(MatchPrincipals.BuilderImpl matchPrincipals) {
            Object oldValue = this.matchPrincipals;
            this.matchPrincipals = matchPrincipals != null ? matchPrincipals.build() : null;
            handleUnionValueChange(Type.MATCH_PRINCIPALS, oldValue, this.matchPrincipals);
        }

        @Override
        public final Builder matchPrincipals(MatchPrincipals matchPrincipals) {
            Object oldValue = this.matchPrincipals;
            this.matchPrincipals = matchPrincipals;
            handleUnionValueChange(Type.MATCH_PRINCIPALS, oldValue, this.matchPrincipals);
            return this;
        }

        public final MatchPaths.Builder getMatchPaths() {
            return matchPaths != null ? matchPaths.toBuilder() : null;
        }

        public final void setMatchPaths(MatchPaths.BuilderImpl matchPaths) {
            Object oldValue = this.matchPaths;
            this.matchPaths = matchPaths != null ? matchPaths.build() : null;
            handleUnionValueChange(Type.MATCH_PATHS, oldValue, this.matchPaths);
        }

        @Override
        public final Builder matchPaths(MatchPaths matchPaths) {
            Object oldValue = this.matchPaths;
            this.matchPaths = matchPaths;
            handleUnionValueChange(Type.MATCH_PATHS, oldValue, this.matchPaths);
            return this;
        }

        public final MatchModels.Builder getMatchModels() {
            return matchModels != null ? matchModels.toBuilder() : null;
        }

        public final void setMatchModels(MatchModels.BuilderImpl matchModels) {
            Object oldValue = this.matchModels;
            this.matchModels = matchModels != null ? matchModels.build() : null;
            handleUnionValueChange(Type.MATCH_MODELS, oldValue, this.matchModels);
        }

        @Override
        public final Builder matchModels(MatchModels matchModels) {
            Object oldValue = this.matchModels;
            this.matchModels = matchModels;
            handleUnionValueChange(Type.MATCH_MODELS, oldValue, this.matchModels);
            return this;
        }

        @Override
        public Condition build() {
            return new Condition(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        // Tracks which union members are set; type is null when more than one is set.
        private final void handleUnionValueChange(Type newType, Object oldValue, Object newValue) {
            // Setting the same reference again changes nothing. Replacing the only set member with
            // another value changes nothing either, so both cases skip the recount.
            if (this.type != newType && oldValue != newValue) {
                // Auto-construct list and map sentinels count as unset, the same as null.
                if (newValue != null && !(newValue instanceof SdkAutoConstructList)
                        && !(newValue instanceof SdkAutoConstructMap)) {
                    // The member is added only when it goes from unset to set. A change from one
                    // real value to another leaves the set as it is.
                    if (oldValue == null || oldValue instanceof SdkAutoConstructList
                            || oldValue instanceof SdkAutoConstructMap) {
                        setTypes.add(newType);
                    }
                } else {
                    setTypes.remove(newType);
                }
                if (setTypes.size() == 1) {
                    type = setTypes.iterator().next();
                } else if (setTypes.isEmpty()) {
                    type = Type.UNKNOWN_TO_SDK_VERSION;
                } else {
                    type = null;
                }
            }
        }
    }

    /**
     * An enum type representing the different types of Condition.
     */
    public enum Type {
        /**
         * The Condition is of type {@link MatchPrincipals}.
         */
        MATCH_PRINCIPALS,
        /**
         * The Condition is of type {@link MatchPaths}.
         */
        MATCH_PATHS,
        /**
         * The Condition is of type {@link MatchModels}.
         */
        MATCH_MODELS,
        /**
         * Returned from {@link #type()} when no known member is set.
         */
        UNKNOWN_TO_SDK_VERSION
    }
}
