/*
 * Models a union that identifies an integration by one of three string members: an ID, an ARN or a
 * name. The private constructor takes a BuilderImpl. Each setter on that builder records which
 * members hold a value and derives the union's Type from that set, and build() copies the three
 * strings and the derived Type into the object. The static SdkField descriptors, listed in
 * SDK_FIELDS and indexed by member name, let the SDK's marshallers read and write each member
 * through the Object-based getter and setter adapters. Equality, hashing and string output use the
 * three members but not the Type.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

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
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * A union representing a way to identify an integration. Utility factory methods
 * are provided to create this type from an instance of one of the member types.
 * </p>
 */
public final class IntegrationIdentifier implements SdkPojo, Serializable,
        ToCopyableBuilder<IntegrationIdentifier.Builder, IntegrationIdentifier> {
    /**
     * Describes the integrationId member for generic marshalling: a string read through
     * IntegrationIdentifier::integrationId, written through Builder::integrationId, and placed in
     * the payload under the key integrationId. Writing through this setter passes through the
     * builder's union bookkeeping, just as a direct call does.
     */
    private static final SdkField<String> INTEGRATION_ID_FIELD = SdkField
            .builder(MarshallingType.STRING)
            .memberName("integrationId")
            .getter(getter(IntegrationIdentifier::integrationId))
            .setter(setter(Builder::integrationId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("integrationId").build())
            .build();

    /**
     * Has the same shape as the ID descriptor; this one and the name descriptor below differ only
     * in the member they bind and their payload key.
     */
    private static final SdkField<String> INTEGRATION_ARN_FIELD = SdkField
            .builder(MarshallingType.STRING)
            .memberName("integrationArn")
            .getter(getter(IntegrationIdentifier::integrationArn))
            .setter(setter(Builder::integrationArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("integrationArn").build())
            .build();

    private static final SdkField<String> INTEGRATION_NAME_FIELD = SdkField
            .builder(MarshallingType.STRING)
            .memberName("integrationName")
            .getter(getter(IntegrationIdentifier::integrationName))
            .setter(setter(Builder::integrationName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("integrationName").build())
            .build();

    /**
     * Fixed, unmodifiable descriptor list in ID, ARN, name order; this class and its builder both
     * return this same instance from sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(INTEGRATION_ID_FIELD, INTEGRATION_ARN_FIELD, INTEGRATION_NAME_FIELD));

    /**
     * Must stay declared after the three descriptor constants, because static initializers run in
     * textual order and an earlier placement would fill the map with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String integrationId;

    private final String integrationArn;

    private final String integrationName;

    /**
     * Holds the member the builder had resolved when build() ran: that member's constant when one
     * was set, UNKNOWN_TO_SDK_VERSION when none was set, or null when more than one was set.
     */
    private final Type type;

    /**
     * Copies the builder's current values, so later changes to that builder do not affect this
     * instance; the Type is taken as already derived rather than recomputed here.
     */
    private IntegrationIdentifier(BuilderImpl builder) {
        this.integrationId = builder.integrationId;
        this.integrationArn = builder.integrationArn;
        this.integrationName = builder.integrationName;
        this.type = builder.type;
    }

    /**
     * <p>
     * Integration ID for the integration.
     * </p>
     * 
     * @return A unique identifier for the integration.
     */
    public final String integrationId() {
        return this.integrationId;
    }

    /**
     * <p>
     * ARN for the integration.
     * </p>
     * 
     * @return Unified resource type ARN for the integration.
     */
    public final String integrationArn() {
        return this.integrationArn;
    }

    /**
     * <p>
     * Name of the integration.
     * </p>
     * 
     * @return The name of the integration.
     */
    public final String integrationName() {
        return this.integrationName;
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
     * Combines the three members with the 31-multiplier scheme, counting a null member as 0 via
     * Objects.hashCode; type is left out, matching equalsBySdkFields so that equal objects hash
     * equally.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(integrationId());
        hashCode = 31 * hashCode + Objects.hashCode(integrationArn());
        hashCode = 31 * hashCode + Objects.hashCode(integrationName());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Two identifiers are equal when all three member strings match, nulls included, and the
     * derived type is not compared.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof IntegrationIdentifier)) {
            return false;
        }
        IntegrationIdentifier other = (IntegrationIdentifier) obj;
        return Objects.equals(integrationId(), other.integrationId())
                && Objects.equals(integrationArn(), other.integrationArn())
                && Objects.equals(integrationName(), other.integrationName());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("IntegrationIdentifier").add("IntegrationId", integrationId())
                .add("IntegrationArn", integrationArn()).add("IntegrationName", integrationName()).build();
    }

    /**
     * Looks up a member by its wire name and casts it to clazz. An unknown name or a null member
     * gives Optional.empty(), and a non-null member with a clazz that String can't be cast to
     * throws ClassCastException from Class.cast; for example getValueForField("integrationArn",
     * String.class) returns the ARN when it is set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "integrationId":
            return Optional.ofNullable(clazz.cast(integrationId()));
        case "integrationArn":
            return Optional.ofNullable(clazz.cast(integrationArn()));
        case "integrationName":
            return Optional.ofNullable(clazz.cast(integrationName()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Builds a union with only the ID set; a non-null argument gives type() INTEGRATION_ID, while
     * null leaves the builder unchanged and type() is UNKNOWN_TO_SDK_VERSION.
     */
    public static IntegrationIdentifier fromIntegrationId(String integrationId) {
        return builder().integrationId(integrationId).build();
    }

    /**
     * Follows the same pattern for the ARN member, giving type() INTEGRATION_ARN for a non-null
     * argument.
     */
    public static IntegrationIdentifier fromIntegrationArn(String integrationArn) {
        return builder().integrationArn(integrationArn).build();
    }

    public static IntegrationIdentifier fromIntegrationName(String integrationName) {
        return builder().integrationName(integrationName).build();
    }

    /**
     * Can return null when more than one member was set on the builder, so callers that switch on
     * it need a null check first.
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("integrationId", INTEGRATION_ID_FIELD);
        map.put("integrationArn", INTEGRATION_ARN_FIELD);
        map.put("integrationName", INTEGRATION_NAME_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-based form SdkField expects; the cast throws
     * ClassCastException if anything other than an IntegrationIdentifier is passed.
     */
    private static <T> Function<Object, T> getter(Function<IntegrationIdentifier, T> g) {
        return obj -> g.apply((IntegrationIdentifier) obj);
    }

    /**
     * Adapts setters the same way, casting the target to Builder so values flow into the
     * union-tracking setters.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, IntegrationIdentifier> {
        /**
         * <p>
         * Integration ID for the integration.
         * </p>
         * 
         * @param integrationId
         *        A unique identifier for the integration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder integrationId(String integrationId);

        /**
         * <p>
         * ARN for the integration.
         * </p>
         * 
         * @param integrationArn
         *        Unified resource type ARN for the integration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder integrationArn(String integrationArn);

        /**
         * <p>
         * Name of the integration.
         * </p>
         * 
         * @param integrationName
         *        The name of the integration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder integrationName(String integrationName);
    }

    /**
     * Mutable, single-threaded builder that tracks which union members are set in setTypes and
     * brings type up to date after every setter call.
     */
    static final class BuilderImpl implements Builder {
        private String integrationId;

        private String integrationArn;

        private String integrationName;

        /**
         * Starts as UNKNOWN_TO_SDK_VERSION, the value kept while no member is set.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Holds the members currently counted as set; its size decides type in
         * handleUnionValueChange.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters instead of assigning fields, so setTypes and type are
         * rebuilt from the model's values rather than taken from model.type.
         */
        private BuilderImpl(IntegrationIdentifier model) {
            integrationId(model.integrationId);
            integrationArn(model.integrationArn);
            integrationName(model.integrationName);
        }

        public final String getIntegrationId() {
            return integrationId;
        }

        /**
         * Bean-style twin of the fluent setter; both assign the field first and then pass the old
         * and new values to handleUnionValueChange, so type stays consistent whichever form is
         * used.
         */
        public final void setIntegrationId(String integrationId) {
            Object oldValue = this.integrationId;
            this.integrationId = integrationId;
            handleUnionValueChange(Type.INTEGRATION_ID, oldValue, this.integrationId);
        }

        @Override
        public final Builder integrationId(String integrationId) {
            Object oldValue = this.integrationId;
            this.integrationId = integrationId;
            handleUnionValueChange(Type.INTEGRATION_ID, oldValue, this.integrationId);
            return this;
        }

        public final String getIntegrationArn() {
            return integrationArn;
        }

        public final void setIntegrationArn(String integrationArn) {
            Object oldValue = this.integrationArn;
            this.integrationArn = integrationArn;
            handleUnionValueChange(Type.INTEGRATION_ARN, oldValue, this.integrationArn);
        }

        @Override
        public final Builder integrationArn(String integrationArn) {
            Object oldValue = this.integrationArn;
            this.integrationArn = integrationArn;
            handleUnionValueChange(Type.INTEGRATION_ARN, oldValue, this.integrationArn);
            return this;
        }

        public final String getIntegrationName() {
            return integrationName;
        }

        public final void setIntegrationName(String integrationName) {
            Object oldValue = this.integrationName;
            this.integrationName = integrationName;
            handleUnionValueChange(Type.INTEGRATION_NAME, oldValue, this.integrationName);
        }

        @Override
        public final Builder integrationName(String integrationName) {
            Object oldValue = this.integrationName;
            this.integrationName = integrationName;
            handleUnionValueChange(Type.INTEGRATION_NAME, oldValue, this.integrationName);
            return this;
        }

        @Override
        public IntegrationIdentifier build() {
            return new IntegrationIdentifier(this);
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
         * Updates setTypes for one member change and then re-derives type. A member is added when
         * it goes from null or an auto-construct placeholder to a real value, and removed when it
         * goes to null or a placeholder; setTypes is left as is when the same reference is set
         * again or the member is already the resolved type. Trace: integrationId("a") adds
         * INTEGRATION_ID, so type is INTEGRATION_ID; integrationArn("b") adds a second member, so
         * type becomes null; integrationArn(null) removes it, so type is INTEGRATION_ID again.
         */
        private void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            if (this.type == type || oldValue == newValue) {
            } else if (newValue == null || newValue instanceof SdkAutoConstructList
                    || newValue instanceof SdkAutoConstructMap) {
                setTypes.remove(type);
            } else if (oldValue == null || oldValue instanceof SdkAutoConstructList
                    || oldValue instanceof SdkAutoConstructMap) {
                setTypes.add(type);
            }
            // Exactly one set member resolves to that member, no set member resolves to
            // UNKNOWN_TO_SDK_VERSION, and two or more resolve to null.
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                this.type = null;
            }
        }
    }

    /**
     * Lists the union member tags plus UNKNOWN_TO_SDK_VERSION, which the builder uses while no
     * member is set.
     */
    public enum Type {
        INTEGRATION_ID, INTEGRATION_ARN, INTEGRATION_NAME, UNKNOWN_TO_SDK_VERSION;
    }
}
