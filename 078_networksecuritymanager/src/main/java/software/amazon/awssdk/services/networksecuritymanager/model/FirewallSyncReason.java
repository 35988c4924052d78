/*
 * Holds one reason a firewall failed to synchronize as a union of two members: a missing-firewall
 * identifier string or a nested InvalidFirewallReasons object. Both members are described to the
 * SDK marshaller through SdkField entries with payload location names. Instances are immutable and
 * are built through BuilderImpl, whose setters record which members are non-null and derive the
 * union Type from that record; the constructor copies that Type as it stands. The static
 * from-methods and toBuilder go through the same setters, so they derive the Type the same way.
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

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
 * Contains the reasons for the synchronization failure of a specific firewall.
 * </p>
 */
public final class FirewallSyncReason implements SdkPojo, Serializable,
        ToCopyableBuilder<FirewallSyncReason.Builder, FirewallSyncReason> {
    /**
     * Marshalled as a plain string in the request or response payload under "missingFirewall". The
     * getter and setter helpers below adapt the typed method references to the Object-based
     * signatures SdkField expects.
     */
    private static final SdkField<String> MISSING_FIREWALL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("missingFirewall").getter(getter(FirewallSyncReason::missingFirewall))
            .setter(setter(Builder::missingFirewall))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("missingFirewall").build())
            .build();

    /**
     * Marshalled as a nested SDK_POJO. The constructor supplier gives the unmarshaller a fresh
     * InvalidFirewallReasons builder to fill before it is passed to the setter.
     */
    private static final SdkField<InvalidFirewallReasons> INVALID_FIREWALL_FIELD = SdkField
            .<InvalidFirewallReasons> builder(MarshallingType.SDK_POJO).memberName("invalidFirewall")
            .getter(getter(FirewallSyncReason::invalidFirewall)).setter(setter(Builder::invalidFirewall))
            .constructor(InvalidFirewallReasons::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("invalidFirewall").build())
            .build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(MISSING_FIREWALL_FIELD, INVALID_FIREWALL_FIELD));

    /**
     * Static initializers run in textual order, so this must stay below the two field constants;
     * otherwise the initializer would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String missingFirewall;

    private final InvalidFirewallReasons invalidFirewall;

    /**
     * Not part of hashCode, equals or toString; only the two members are compared and printed.
     */
    private final Type type;

    private FirewallSyncReason(BuilderImpl builder) {
        this.missingFirewall = builder.missingFirewall;
        this.invalidFirewall = builder.invalidFirewall;
        // The Type is taken from the builder's tracking rather than recomputed, so it reflects the
        // sequence of setter calls made on that builder.
        this.type = builder.type;
    }

    /**
     * <p>
     * The identifier of the missing firewall.
     * </p>
     * 
     * @return The identifier of the missing firewall.
     */
    public final String missingFirewall() {
        return missingFirewall;
    }

    /**
     * <p>
     * Information about the specific configuration issue.
     * </p>
     * 
     * @return Information about the specific configuration issue.
     */
    public final InvalidFirewallReasons invalidFirewall() {
        return invalidFirewall;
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
        // Standard 31-multiplier combination over both members in declaration order;
        // Objects.hashCode maps a null member to 0.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(missingFirewall());
        hashCode = 31 * hashCode + Objects.hashCode(invalidFirewall());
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
        if (!(obj instanceof FirewallSyncReason)) {
            return false;
        }
        FirewallSyncReason other = (FirewallSyncReason) obj;
        return Objects.equals(missingFirewall(), other.missingFirewall())
                && Objects.equals(invalidFirewall(), other.invalidFirewall());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("FirewallSyncReason").add("MissingFirewall", missingFirewall())
                .add("InvalidFirewall", invalidFirewall()).build();
    }

    /**
     * Looks a member up by its wire name. A null value yields an empty Optional, and an unknown
     * name also yields empty. clazz.cast throws ClassCastException if the stored value is not of
     * the requested class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "missingFirewall":
            return Optional.ofNullable(clazz.cast(missingFirewall()));
        case "invalidFirewall":
            return Optional.ofNullable(clazz.cast(invalidFirewall()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Builds a union with only this member set, giving Type MISSING_FIREWALL. A null argument is
     * skipped by the change tracking (old and new are both null), so the Type stays
     * UNKNOWN_TO_SDK_VERSION.
     */
    public static FirewallSyncReason fromMissingFirewall(String missingFirewall) {
        return builder().missingFirewall(missingFirewall).build();
    }

    public static FirewallSyncReason fromInvalidFirewall(InvalidFirewallReasons invalidFirewall) {
        return builder().invalidFirewall(invalidFirewall).build();
    }

    /**
     * Lets the caller fill a fresh InvalidFirewallReasons builder, then builds it and delegates to
     * the value overload.
     */
    public static FirewallSyncReason fromInvalidFirewall(Consumer<InvalidFirewallReasons.Builder> invalidFirewall) {
        InvalidFirewallReasons.Builder builder = InvalidFirewallReasons.builder();
        invalidFirewall.accept(builder);
        return fromInvalidFirewall(builder.build());
    }

    /**
     * Function that maps this object into a matchable type.
     *
     * @return An instance of a {@link Type}.
     */
    public Type type() {
        // MISSING_FIREWALL or INVALID_FIREWALL when exactly one member was set,
        // UNKNOWN_TO_SDK_VERSION when none was set, and null when both were set.
        return type;
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("missingFirewall", MISSING_FIREWALL_FIELD);
        map.put("invalidFirewall", INVALID_FIREWALL_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<FirewallSyncReason, T> g) {
        return obj -> g.apply((FirewallSyncReason) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FirewallSyncReason> {
        /**
         * <p>
         * The identifier of the missing firewall.
         * </p>
         * 
         * @param missingFirewall
         *        The identifier of the missing firewall.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder missingFirewall(String missingFirewall);

        /**
         * <p>
         * Information about the specific configuration issue.
         * </p>
         * 
         * @param invalidFirewall
         *        Information about the specific configuration issue.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder invalidFirewall(InvalidFirewallReasons invalidFirewall);

        /**
         * <p>
         * Information about the specific configuration issue.
         * </p>
         * This is a convenience that creates an instance of the {@link InvalidFirewallReasons.Builder} avoiding the need
         * to create one manually via {@link InvalidFirewallReasons#builder()}.
         *
         * When the {@link Consumer} completes, {@link InvalidFirewallReasons.Builder#build()} is called immediately
         * and its result is passed to {@link #invalidFirewall(InvalidFirewallReasons)}.
         *
         * @param invalidFirewall
         *        a consumer that will call methods on {@link InvalidFirewallReasons.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #invalidFirewall(InvalidFirewallReasons)
         */
        default Builder invalidFirewall(Consumer<InvalidFirewallReasons.Builder> invalidFirewall) {
            return invalidFirewall(InvalidFirewallReasons.builder().applyMutation(invalidFirewall).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String missingFirewall;

        private InvalidFirewallReasons invalidFirewall;

        /**
         * Starts as "nothing set"; updated only by handleUnionValueChange.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Records which members currently hold a non-null value; its size decides the Type.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Uses the fluent setters rather than direct assignment so the copied members are
         * re-registered in setTypes and the Type is derived again for the new builder.
         */
        private BuilderImpl(FirewallSyncReason model) {
            missingFirewall(model.missingFirewall);
            invalidFirewall(model.invalidFirewall);
        }

        public final String getMissingFirewall() {
            return missingFirewall;
        }

        public final void setMissingFirewall(String missingFirewall) {
            Object oldValue = this.missingFirewall;
            this.missingFirewall = missingFirewall;
            handleUnionValueChange(Type.MISSING_FIREWALL, oldValue, this.missingFirewall);
        }

        @Override
        public final Builder missingFirewall(String missingFirewall) {
            Object oldValue = this.missingFirewall;
            this.missingFirewall = missingFirewall;
            handleUnionValueChange(Type.MISSING_FIREWALL, oldValue, this.missingFirewall);
            return this;
        }

        public final InvalidFirewallReasons.Builder getInvalidFirewall() {
            // Exposes the stored object as a builder for bean-style access; null stays null.
            return invalidFirewall != null ? invalidFirewall.toBuilder() : null;
        }

        public final void setInvalidFirewall(InvalidFirewallReasons.BuilderImpl invalidFirewall) {
            Object oldValue = this.invalidFirewall;
            // Builds the nested object immediately, so later changes to the passed builder are not
            // seen through this field.
            this.invalidFirewall = invalidFirewall != null ? invalidFirewall.build() : null;
            handleUnionValueChange(Type.INVALID_FIREWALL, oldValue, this.invalidFirewall);
        }

        @Override
        public final Builder invalidFirewall(InvalidFirewallReasons invalidFirewall) {
            Object oldValue = this.invalidFirewall;
            this.invalidFirewall = invalidFirewall;
            handleUnionValueChange(Type.INVALID_FIREWALL, oldValue, this.invalidFirewall);
            return this;
        }

        @Override
        public FirewallSyncReason build() {
            return new FirewallSyncReason(this);
        }

        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        /**
         * Returns with no change when the builder's current Type already equals this member's
         * type, or when the identical reference is stored again. Example: on a fresh builder,
         * missingFirewall("fw-1") adds MISSING_FIREWALL (size 1, so Type becomes
         * MISSING_FIREWALL). A later invalidFirewall(x) adds INVALID_FIREWALL (size 2, so Type
         * becomes null).
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            if (this.type == type || oldValue == newValue) {
                return;
            }
            // A null value, or an auto-construct list or map placeholder, counts as unset and
            // removes the member. A change from unset to set adds it, and replacing one set value
            // with another leaves setTypes as it is.
            if (newValue == null || newValue instanceof SdkAutoConstructList || newValue instanceof SdkAutoConstructMap) {
                setTypes.remove(type);
            } else if (oldValue == null || oldValue instanceof SdkAutoConstructList || oldValue instanceof SdkAutoConstructMap) {
                setTypes.add(type);
            }
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                this.type = null;
            }
        }
    }

    public enum Type {
        MISSING_FIREWALL,

        INVALID_FIREWALL,

        /**
         * No member of the union is set.
         */
        UNKNOWN_TO_SDK_VERSION
    }
}
