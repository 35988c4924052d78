/*
 * Holds three string members (an integration identifier, a code prefix and a context prefix) as an
 * immutable, serializable value that is created and edited through a builder. The builder is
 * filled either fluently or through bean-style get/set methods, build() copies its fields into a
 * new instance, and toBuilder() copies them back out. Three static SdkField descriptors link each
 * member to its accessor, its builder setter and its payload name, which lets generic code marshal
 * the value through sdkFields() and sdkFieldNameToField(). Equality and hashing use only the three
 * members.
 */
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

public final class EnvironmentS3IntegrationSource implements SdkPojo, Serializable,
    ToCopyableBuilder<EnvironmentS3IntegrationSource.Builder, EnvironmentS3IntegrationSource> {
    /**
     * All three members are marshalled in the payload under their member names, so the location
     * name must match the memberName string.
     */
    private static final SdkField<String> INTEGRATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("integrationId").getter(getter(EnvironmentS3IntegrationSource::integrationId))
        .setter(setter(Builder::integrationId))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("integrationId").build()).build();

    private static final SdkField<String> CODE_PREFIX_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("codePrefix").getter(getter(EnvironmentS3IntegrationSource::codePrefix)).setter(setter(Builder::codePrefix))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codePrefix").build()).build();

    /**
     * The getter and setter references here decide which member generic code reads and writes for
     * contextPrefix; changing one without the other would break round-tripping.
     */
    private static final SdkField<String> CONTEXT_PREFIX_FIELD = SdkField.<String> builder(MarshallingType.STRING)
        .memberName("contextPrefix").getter(getter(EnvironmentS3IntegrationSource::contextPrefix))
        .setter(setter(Builder::contextPrefix))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("contextPrefix").build()).build();

    /**
     * This list fixes the order of the three members for any code that iterates the descriptors,
     * and is shared by the model and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(INTEGRATION_ID_FIELD,
            CODE_PREFIX_FIELD, CONTEXT_PREFIX_FIELD));

    /**
     * This is initialized after the three field constants that it reads, which static
     * initialization order requires.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * A fixed serial version keeps serialized forms compatible only as long as the set of fields
     * stays the same.
     */
    private static final long serialVersionUID = 1L;

    private final String integrationId;

    private final String codePrefix;

    private final String contextPrefix;

    /**
     * There is no superclass state here, so the constructor copies only the three builder fields;
     * nulls are stored as they are.
     */
    private EnvironmentS3IntegrationSource(BuilderImpl builder) {
        this.integrationId = builder.integrationId;
        this.codePrefix = builder.codePrefix;
        this.contextPrefix = builder.contextPrefix;
    }

    public final String integrationId() {
        return integrationId;
    }

    public final String codePrefix() {
        return codePrefix;
    }

    public final String contextPrefix() {
        return contextPrefix;
    }

    @Override
    public Builder toBuilder() {
        // A new builder is created with this value's fields, so editing it leaves this instance
        // unchanged.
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
        // With all members null the result is 31·31·31 = 29791. Each non-null member adds its
        // string hash at its own position, so swapping the two prefixes usually changes the hash.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(integrationId());
        hashCode = 31 * hashCode + Objects.hashCode(codePrefix());
        hashCode = 31 * hashCode + Objects.hashCode(contextPrefix());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Unlike request types, this class has no inherited state to compare, so equality is
        // decided by the members alone.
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
        if (!(obj instanceof EnvironmentS3IntegrationSource)) {
            return false;
        }
        EnvironmentS3IntegrationSource other = (EnvironmentS3IntegrationSource) obj;
        // All three members must match, and null equals only null, through Objects.equals.
        return Objects.equals(integrationId(), other.integrationId()) && Objects.equals(codePrefix(), other.codePrefix())
                && Objects.equals(contextPrefix(), other.contextPrefix());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("EnvironmentS3IntegrationSource").add("IntegrationId", integrationId())
                .add("CodePrefix", codePrefix()).add("ContextPrefix", contextPrefix()).build();
    }

    /**
     * Returns the member named by its wire name. An unknown name or a null value gives an empty
     * Optional, and asking for a type other than String with a non-null value throws
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "integrationId":
            return Optional.ofNullable(clazz.cast(integrationId()));
        case "codePrefix":
            return Optional.ofNullable(clazz.cast(codePrefix()));
        case "contextPrefix":
            return Optional.ofNullable(clazz.cast(contextPrefix()));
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
     * The keys are the same strings as the memberName values above, so the lookup and
     * getValueForField agree on names.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("integrationId", INTEGRATION_ID_FIELD);
        map.put("codePrefix", CODE_PREFIX_FIELD);
        map.put("contextPrefix", CONTEXT_PREFIX_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Wraps a typed getter so SdkField can call it on an Object; a caller passing another type
     * gets a ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<EnvironmentS3IntegrationSource, T> g) {
        return obj -> g.apply((EnvironmentS3IntegrationSource) obj);
    }

    /**
     * The target passed in must be this class's Builder, because the lambda casts it before
     * delegating.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, EnvironmentS3IntegrationSource> {
        /**
         * <p>
         * The identifier for the source.
         * </p>
         * 
         * @param integrationId
         *        The identifier for the source.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder integrationId(String integrationId);

        /**
         * <p>
         * The prefix for the source code.
         * </p>
         * 
         * @param codePrefix
         *        The prefix for the source code.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codePrefix(String codePrefix);

        /**
         * <p>
         * The source context prefix.
         * </p>
         * 
         * @param contextPrefix
         *        The source context prefix.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contextPrefix(String contextPrefix);
    }

    /**
     * Mutable holder for the three members. The bean-style setters and the fluent setters write
     * the same fields and differ only in the return value, so this class is not meant to be shared
     * across threads.
     */
    static final class BuilderImpl implements Builder {
        private String integrationId;

        private String codePrefix;

        private String contextPrefix;

        private BuilderImpl() {
        }

        /**
         * Uses the fluent setters so the same assignment path is followed as when a caller fills
         * the builder by hand.
         */
        private BuilderImpl(EnvironmentS3IntegrationSource model) {
            integrationId(model.integrationId);
            codePrefix(model.codePrefix);
            contextPrefix(model.contextPrefix);
        }

        public final String getIntegrationId() {
            return integrationId;
        }

        public final void setIntegrationId(String integrationId) {
            this.integrationId = integrationId;
        }

        @Override
        public final Builder integrationId(String integrationId) {
            this.integrationId = integrationId;
            return this;
        }

        public final String getCodePrefix() {
            return codePrefix;
        }

        public final void setCodePrefix(String codePrefix) {
            this.codePrefix = codePrefix;
        }

        @Override
        public final Builder codePrefix(String codePrefix) {
            this.codePrefix = codePrefix;
            return this;
        }

        public final String getContextPrefix() {
            return contextPrefix;
        }

        public final void setContextPrefix(String contextPrefix) {
            this.contextPrefix = contextPrefix;
        }

        @Override
        public final Builder contextPrefix(String contextPrefix) {
            this.contextPrefix = contextPrefix;
            return this;
        }

        @Override
        public EnvironmentS3IntegrationSource build() {
            // Each call takes a snapshot of the current fields, so the builder can be reused and
            // changed afterwards without affecting values already built.
            return new EnvironmentS3IntegrationSource(this);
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
