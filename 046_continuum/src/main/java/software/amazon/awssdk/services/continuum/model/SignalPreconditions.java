package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Conditions that must be met for the vulnerability to be exploitable.
 * </p>
 */
public final class SignalPreconditions implements SdkPojo, Serializable,
        ToCopyableBuilder<SignalPreconditions.Builder, SignalPreconditions> {
    /**
     * Descriptor for the reachability precondition. The getter reads from a built
     * SignalPreconditions and the setter writes into a Builder, so marshalling and unmarshalling
     * both go through these lambdas. The constructor supplies the nested builder used when the
     * nested object is read from the payload.
     */
    private static final SdkField<SignalPrecondition> REACHABLE_FROM_ATTACKER_FIELD = SdkField
            .<SignalPrecondition> builder(MarshallingType.SDK_POJO).memberName("reachableFromAttacker")
            .getter(getter(SignalPreconditions::reachableFromAttacker)).setter(setter(Builder::reachableFromAttacker))
            .constructor(SignalPrecondition::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reachableFromAttacker")
                    .build()).build();

    /**
     * The member name and the payload location name are the same string here. If one is renamed
     * without the other, the field read from the payload no longer matches the key in
     * SDK_NAME_TO_FIELD.
     */
    private static final SdkField<SignalPrecondition> CONFIGURATION_NEEDED_FIELD = SdkField
            .<SignalPrecondition> builder(MarshallingType.SDK_POJO).memberName("configurationNeeded")
            .getter(getter(SignalPreconditions::configurationNeeded)).setter(setter(Builder::configurationNeeded))
            .constructor(SignalPrecondition::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("configurationNeeded")
                    .build()).build();

    /**
     * This is the only member of a different nested type. Its constructor must be
     * SignalAccessPrecondition::builder, because passing SignalPrecondition::builder would hand
     * the setter the wrong type at runtime.
     */
    private static final SdkField<SignalAccessPrecondition> ACCESS_LEVEL_FIELD = SdkField
            .<SignalAccessPrecondition> builder(MarshallingType.SDK_POJO).memberName("accessLevel")
            .getter(getter(SignalPreconditions::accessLevel)).setter(setter(Builder::accessLevel))
            .constructor(SignalAccessPrecondition::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("accessLevel").build())
            .build();

    private static final SdkField<SignalPrecondition> USER_INTERACTION_REQUIRED_FIELD = SdkField
            .<SignalPrecondition> builder(MarshallingType.SDK_POJO).memberName("userInteractionRequired")
            .getter(getter(SignalPreconditions::userInteractionRequired)).setter(setter(Builder::userInteractionRequired))
            .constructor(SignalPrecondition::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("userInteractionRequired")
                    .build()).build();

    /**
     * Marshalling walks this list in order, so the order here sets the order of members written to
     * the payload. The list is unmodifiable because every instance and builder returns this same
     * object.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            REACHABLE_FROM_ATTACKER_FIELD, CONFIGURATION_NEEDED_FIELD, ACCESS_LEVEL_FIELD,
            USER_INTERACTION_REQUIRED_FIELD));

    /**
     * This must stay after the four field constants. Static initialisers run in text order, so
     * moving it earlier would put null descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * The class relies on default Java serialization of its four final fields. Changing the field
     * set without bumping this value leaves old streams readable, but they are read with missing
     * or extra members.
     */
    private static final long serialVersionUID = 1L;

    private final SignalPrecondition reachableFromAttacker;

    private final SignalPrecondition configurationNeeded;

    private final SignalAccessPrecondition accessLevel;

    private final SignalPrecondition userInteractionRequired;

    /**
     * The builder's fields are copied as plain references. The nested objects are built values, so
     * later changes to the builder do not reach this instance.
     */
    private SignalPreconditions(BuilderImpl builder) {
        this.reachableFromAttacker = builder.reachableFromAttacker;
        this.configurationNeeded = builder.configurationNeeded;
        this.accessLevel = builder.accessLevel;
        this.userInteractionRequired = builder.userInteractionRequired;
    }

    /**
     * <p>
     * Whether attackers must have network access to exploit the vulnerability.
     * </p>
     * 
     * @return Whether attackers must have network access to exploit the vulnerability.
     */
    public final SignalPrecondition reachableFromAttacker() {
        return reachableFromAttacker;
    }

    /**
     * <p>
     * Required configuration settings for exploitation.
     * </p>
     * 
     * @return Required configuration settings for exploitation.
     */
    public final SignalPrecondition configurationNeeded() {
        return configurationNeeded;
    }

    /**
     * <p>
     * Level of system access required to exploit the vulnerability.
     * </p>
     * 
     * @return Level of system access required to exploit the vulnerability.
     */
    public final SignalAccessPrecondition accessLevel() {
        return accessLevel;
    }

    /**
     * <p>
     * Whether a user must perform an action for the vulnerability to be exploited.
     * </p>
     * 
     * @return Whether a user must perform an action for the vulnerability to be exploited.
     */
    public final SignalPrecondition userInteractionRequired() {
        return userInteractionRequired;
    }

    /**
     * The new builder starts with the same four nested references. Setting a member on it replaces
     * a reference and leaves this instance unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type so bean-style deserializers can find the get/set
     * pairs that BuilderImpl declares.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Any member may be null; Objects.hashCode maps null to 0. With all four null the result is
     * 31^4 = 923521. The fields are combined in the same order that equals compares them, which
     * keeps the two methods consistent.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(reachableFromAttacker());
        hashCode = 31 * hashCode + Objects.hashCode(configurationNeeded());
        hashCode = 31 * hashCode + Objects.hashCode(accessLevel());
        hashCode = 31 * hashCode + Objects.hashCode(userInteractionRequired());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined only by the four SDK fields, so two instances built separately with
        // equal members are equal.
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
        // The class is final, so instanceof accepts only this exact type and equality stays
        // symmetric.
        if (!(obj instanceof SignalPreconditions)) {
            return false;
        }
        SignalPreconditions other = (SignalPreconditions) obj;
        return Objects.equals(reachableFromAttacker(), other.reachableFromAttacker())
                && Objects.equals(configurationNeeded(), other.configurationNeeded())
                && Objects.equals(accessLevel(), other.accessLevel())
                && Objects.equals(userInteractionRequired(), other.userInteractionRequired());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("SignalPreconditions").add("ReachableFromAttacker", reachableFromAttacker())
                .add("ConfigurationNeeded", configurationNeeded()).add("AccessLevel", accessLevel())
                .add("UserInteractionRequired", userInteractionRequired()).build();
    }

    /**
     * Lookup uses the member name as written in the payload, such as "accessLevel", not the
     * display name used in toString. An unknown name gives an empty Optional and a null member
     * also gives empty. A clazz that does not match the member's type throws ClassCastException
     * instead of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "reachableFromAttacker":
            return Optional.ofNullable(clazz.cast(reachableFromAttacker()));
        case "configurationNeeded":
            return Optional.ofNullable(clazz.cast(configurationNeeded()));
        case "accessLevel":
            return Optional.ofNullable(clazz.cast(accessLevel()));
        case "userInteractionRequired":
            return Optional.ofNullable(clazz.cast(userInteractionRequired()));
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
     * The keys must equal each descriptor's memberName. The result is wrapped unmodifiable because
     * it is shared by every instance and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("reachableFromAttacker", REACHABLE_FROM_ATTACKER_FIELD);
        map.put("configurationNeeded", CONFIGURATION_NEEDED_FIELD);
        map.put("accessLevel", ACCESS_LEVEL_FIELD);
        map.put("userInteractionRequired", USER_INTERACTION_REQUIRED_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The field descriptors work on Object, so this adapts a typed accessor by casting. Passing
     * any other type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SignalPreconditions, T> g) {
        return obj -> g.apply((SignalPreconditions) obj);
    }

    /**
     * This is the same adaptation for the builder side. The target must implement Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds mutable state and must not be shared across threads while being filled.
     * Calling build does not reset it, so one builder can produce several instances.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SignalPreconditions> {
        /**
         * <p>
         * Whether attackers must have network access to exploit the vulnerability.
         * </p>
         * 
         * @param reachableFromAttacker
         *        Whether attackers must have network access to exploit the vulnerability.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reachableFromAttacker(SignalPrecondition reachableFromAttacker);

        /**
         * <p>
         * Whether attackers must have network access to exploit the vulnerability.
         * </p>
         * This is a convenience method that creates an instance of the {@link SignalPrecondition.Builder} avoiding the
         * need to create one manually via {@link SignalPrecondition#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SignalPrecondition.Builder#build()} is called immediately and its
         * result is passed to {@link #reachableFromAttacker(SignalPrecondition)}.
         * </p>
         * 
         * @param reachableFromAttacker
         *        a consumer that will call methods on {@link SignalPrecondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reachableFromAttacker(SignalPrecondition)
         */
        default Builder reachableFromAttacker(Consumer<SignalPrecondition.Builder> reachableFromAttacker) {
            // The Consumer receives a fresh nested builder, not the current value. Any member set
            // earlier is replaced entirely, not merged.
            return reachableFromAttacker(SignalPrecondition.builder().applyMutation(reachableFromAttacker).build());
        }

        /**
         * <p>
         * Required configuration settings for exploitation.
         * </p>
         * 
         * @param configurationNeeded
         *        Required configuration settings for exploitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configurationNeeded(SignalPrecondition configurationNeeded);

        /**
         * <p>
         * Required configuration settings for exploitation.
         * </p>
         * This is a convenience method that creates an instance of the {@link SignalPrecondition.Builder} avoiding the
         * need to create one manually via {@link SignalPrecondition#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SignalPrecondition.Builder#build()} is called immediately and its
         * result is passed to {@link #configurationNeeded(SignalPrecondition)}.
         * </p>
         * 
         * @param configurationNeeded
         *        a consumer that will call methods on {@link SignalPrecondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #configurationNeeded(SignalPrecondition)
         */
        default Builder configurationNeeded(Consumer<SignalPrecondition.Builder> configurationNeeded) {
            // Like the other consumer overloads, this discards any existing value and builds a new
            // one from scratch.
            return configurationNeeded(SignalPrecondition.builder().applyMutation(configurationNeeded).build());
        }

        /**
         * <p>
         * Level of system access required to exploit the vulnerability.
         * </p>
         * 
         * @param accessLevel
         *        Level of system access required to exploit the vulnerability.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder accessLevel(SignalAccessPrecondition accessLevel);

        /**
         * <p>
         * Level of system access required to exploit the vulnerability.
         * </p>
         * This is a convenience method that creates an instance of the {@link SignalAccessPrecondition.Builder} avoiding
         * the need to create one manually via {@link SignalAccessPrecondition#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SignalAccessPrecondition.Builder#build()} is called immediately
         * and its result is passed to {@link #accessLevel(SignalAccessPrecondition)}.
         * </p>
         * 
         * @param accessLevel
         *        a consumer that will call methods on {@link SignalAccessPrecondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #accessLevel(SignalAccessPrecondition)
         */
        default Builder accessLevel(Consumer<SignalAccessPrecondition.Builder> accessLevel) {
            // This builds a SignalAccessPrecondition, not a SignalPrecondition. The consumer's
            // builder type must match.
            return accessLevel(SignalAccessPrecondition.builder().applyMutation(accessLevel).build());
        }

        /**
         * <p>
         * Whether a user must perform an action for the vulnerability to be exploited.
         * </p>
         * 
         * @param userInteractionRequired
         *        Whether a user must perform an action for the vulnerability to be exploited.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder userInteractionRequired(SignalPrecondition userInteractionRequired);

        /**
         * <p>
         * Whether a user must perform an action for the vulnerability to be exploited.
         * </p>
         * This is a convenience method that creates an instance of the {@link SignalPrecondition.Builder} avoiding the
         * need to create one manually via {@link SignalPrecondition#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SignalPrecondition.Builder#build()} is called immediately and its
         * result is passed to {@link #userInteractionRequired(SignalPrecondition)}.
         * </p>
         * 
         * @param userInteractionRequired
         *        a consumer that will call methods on {@link SignalPrecondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #userInteractionRequired(SignalPrecondition)
         */
        default Builder userInteractionRequired(Consumer<SignalPrecondition.Builder> userInteractionRequired) {
            // The nested value is built as soon as the consumer returns, so later edits to that
            // nested builder have no effect.
            return userInteractionRequired(SignalPrecondition.builder().applyMutation(userInteractionRequired).build());
        }
    }

    /**
     * Each member is held as a built nested object, not a nested builder. The get/set pairs
     * convert to and from builders for bean-style access.
     */
    static final class BuilderImpl implements Builder {
        private SignalPrecondition reachableFromAttacker;

        private SignalPrecondition configurationNeeded;

        private SignalAccessPrecondition accessLevel;

        private SignalPrecondition userInteractionRequired;

        private BuilderImpl() {
        }

        /**
         * Copying goes through the fluent setters, so any logic added to them also applies to
         * toBuilder.
         */
        private BuilderImpl(SignalPreconditions model) {
            reachableFromAttacker(model.reachableFromAttacker);
            configurationNeeded(model.configurationNeeded);
            accessLevel(model.accessLevel);
            userInteractionRequired(model.userInteractionRequired);
        }

        /**
         * Each call returns a new builder derived from the stored value. Changing it does not
         * update this builder until it is passed back through the matching setter. A null member
         * gives null.
         */
        public final SignalPrecondition.Builder getReachableFromAttacker() {
            return reachableFromAttacker != null ? reachableFromAttacker.toBuilder() : null;
        }

        /**
         * The incoming nested builder is built right away, so later changes to it are not seen.
         * Null clears the member.
         */
        public final void setReachableFromAttacker(SignalPrecondition.BuilderImpl reachableFromAttacker) {
            this.reachableFromAttacker = reachableFromAttacker != null ? reachableFromAttacker.build() : null;
        }

        @Override
        public final Builder reachableFromAttacker(SignalPrecondition reachableFromAttacker) {
            this.reachableFromAttacker = reachableFromAttacker;
            return this;
        }

        public final SignalPrecondition.Builder getConfigurationNeeded() {
            return configurationNeeded != null ? configurationNeeded.toBuilder() : null;
        }

        public final void setConfigurationNeeded(SignalPrecondition.BuilderImpl configurationNeeded) {
            this.configurationNeeded = configurationNeeded != null ? configurationNeeded.build() : null;
        }

        @Override
        public final Builder configurationNeeded(SignalPrecondition configurationNeeded) {
            this.configurationNeeded = configurationNeeded;
            return this;
        }

        /**
         * As with the other getters, this is a detached copy as a builder, or null when unset.
         */
        public final SignalAccessPrecondition.Builder getAccessLevel() {
            return accessLevel != null ? accessLevel.toBuilder() : null;
        }

        /**
         * Null clears the access level. Otherwise the nested builder is built right away.
         */
        public final void setAccessLevel(SignalAccessPrecondition.BuilderImpl accessLevel) {
            this.accessLevel = accessLevel != null ? accessLevel.build() : null;
        }

        @Override
        public final Builder accessLevel(SignalAccessPrecondition accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public final SignalPrecondition.Builder getUserInteractionRequired() {
            return userInteractionRequired != null ? userInteractionRequired.toBuilder() : null;
        }

        public final void setUserInteractionRequired(SignalPrecondition.BuilderImpl userInteractionRequired) {
            this.userInteractionRequired = userInteractionRequired != null ? userInteractionRequired.build() : null;
        }

        @Override
        public final Builder userInteractionRequired(SignalPrecondition userInteractionRequired) {
            this.userInteractionRequired = userInteractionRequired;
            return this;
        }

        /**
         * No member is required. An empty builder gives an instance whose four members are all
         * null.
         */
        @Override
        public SignalPreconditions build() {
            return new SignalPreconditions(this);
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
