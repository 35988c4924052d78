/*
 * Holds a credential provider value meant to carry exactly one of two members, an OAuth provider
 * or an IAM provider, and records which one is set. Values are built through the nested Builder.
 * Each member setter there passes through handleUnionValueChange, which keeps a set of populated
 * members and reduces it to the Type stored on the built object. The static SdkField descriptors
 * let generic marshalling code reach both members through getter and setter adapters. Equality,
 * hashing and toString look only at the two member values, never at the resolved type.
 */
package software.amazon.awssdk.services.agentregistrycontrol.model;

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
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * A union of credential providers with N optional members where only one is expected to be set while keeping their
 * distinct types. The set member is reported by {@link #type()}.
 */
public final class RegistryRecordCredentialProviderUnion implements SdkPojo, Serializable,
        ToCopyableBuilder<RegistryRecordCredentialProviderUnion.Builder, RegistryRecordCredentialProviderUnion> {
    /**
     * Describes the OAuth member for generic marshalling. It is written to the request payload
     * under the member's own name, read through the model getter and written back through the
     * builder setter, and nested values are created from the OAuth provider's builder.
     */
    private static final SdkField<RegistryRecordOAuthCredentialProvider> OAUTH_CREDENTIAL_PROVIDER_FIELD = SdkField
            .<RegistryRecordOAuthCredentialProvider> builder(MarshallingType.SDK_POJO).memberName("oauthCredentialProvider")
            .getter(getter(RegistryRecordCredentialProviderUnion::oauthCredentialProvider))
            .setter(setter(Builder::oauthCredentialProvider))
            .constructor(RegistryRecordOAuthCredentialProvider::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("oauthCredentialProvider").build())
            .build();

    /**
     * Same wiring as the OAuth descriptor, for the IAM member.
     */
    private static final SdkField<RegistryRecordIamCredentialProvider> IAM_CREDENTIAL_PROVIDER_FIELD = SdkField
            .<RegistryRecordIamCredentialProvider> builder(MarshallingType.SDK_POJO).memberName("iamCredentialProvider")
            .getter(getter(RegistryRecordCredentialProviderUnion::iamCredentialProvider))
            .setter(setter(Builder::iamCredentialProvider))
            .constructor(RegistryRecordIamCredentialProvider::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("iamCredentialProvider").build())
            .build();

    /**
     * The order in this list is the order in which sdkFields() reports the members to marshallers.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            OAUTH_CREDENTIAL_PROVIDER_FIELD, IAM_CREDENTIAL_PROVIDER_FIELD));

    /**
     * This must stay below both field constants. Static initializers run in textual order, so
     * placed earlier, the initializer would read those constants while they are still null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final RegistryRecordOAuthCredentialProvider oauthCredentialProvider;

    private final RegistryRecordIamCredentialProvider iamCredentialProvider;

    /**
     * Taken from the builder's resolved type at build time. It is null when the builder had both
     * members set, and UNKNOWN_TO_SDK_VERSION when no member was ever given a value.
     */
    private final Type type;

    /**
     * Copies the builder's two member values and resolved type as they are, with no further
     * validation.
     */
    private RegistryRecordCredentialProviderUnion(BuilderImpl builder) {
        this.oauthCredentialProvider = builder.oauthCredentialProvider;
        this.iamCredentialProvider = builder.iamCredentialProvider;
        this.type = builder.type;
    }

    public final RegistryRecordOAuthCredentialProvider oauthCredentialProvider() {
        return this.oauthCredentialProvider;
    }

    public final RegistryRecordIamCredentialProvider iamCredentialProvider() {
        return this.iamCredentialProvider;
    }

    @Override
    public Builder toBuilder() {
        // The new builder replays both member values through its setters, so its type is
        // recomputed from those values rather than copied from this object.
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
        // Type is left out of the hash to match equalsBySdkFields, so two unions with the same
        // members hash alike whatever their resolved type.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(oauthCredentialProvider());
        hashCode = 31 * hashCode + Objects.hashCode(iamCredentialProvider());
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
        if (!(obj instanceof RegistryRecordCredentialProviderUnion)) {
            return false;
        }
        RegistryRecordCredentialProviderUnion other = (RegistryRecordCredentialProviderUnion) obj;
        // Compares only the two member values, using null-safe equality; type plays no part.
        return Objects.equals(oauthCredentialProvider(), other.oauthCredentialProvider())
                && Objects.equals(iamCredentialProvider(), other.iamCredentialProvider());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("RegistryRecordCredentialProviderUnion").add("OauthCredentialProvider", oauthCredentialProvider())
                .add("IamCredentialProvider", iamCredentialProvider()).build();
    }

    /**
     * Looks a member up by its wire name. The value is cast to the requested class, so asking for
     * the wrong class on a non-null member throws ClassCastException. A null member or an unknown
     * name gives an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "oauthCredentialProvider":
            return Optional.ofNullable(clazz.cast(oauthCredentialProvider()));
        case "iamCredentialProvider":
            return Optional.ofNullable(clazz.cast(iamCredentialProvider()));
        default:
            return Optional.empty();
        }
    }

    /**
     * The result has only the OAuth member set. Its type is OAUTH_CREDENTIAL_PROVIDER for a
     * non-null argument, and UNKNOWN_TO_SDK_VERSION for null, because null over null returns early
     * in handleUnionValueChange.
     */
    public static RegistryRecordCredentialProviderUnion fromOauthCredentialProvider(
            RegistryRecordOAuthCredentialProvider oauthCredentialProvider) {
        return builder().oauthCredentialProvider(oauthCredentialProvider).build();
    }

    public static RegistryRecordCredentialProviderUnion fromOauthCredentialProvider(
            Consumer<RegistryRecordOAuthCredentialProvider.Builder> oauthCredentialProvider) {
        // Fills a fresh OAuth provider builder through the consumer, then delegates the built
        // result to the value overload.
        RegistryRecordOAuthCredentialProvider.Builder builder = RegistryRecordOAuthCredentialProvider.builder();
        oauthCredentialProvider.accept(builder);
        return fromOauthCredentialProvider(builder.build());
    }

    public static RegistryRecordCredentialProviderUnion fromIamCredentialProvider(
            RegistryRecordIamCredentialProvider iamCredentialProvider) {
        // IAM counterpart of fromOauthCredentialProvider: the type becomes IAM_CREDENTIAL_PROVIDER
        // for a non-null argument.
        return builder().iamCredentialProvider(iamCredentialProvider).build();
    }

    public static RegistryRecordCredentialProviderUnion fromIamCredentialProvider(
            Consumer<RegistryRecordIamCredentialProvider.Builder> iamCredentialProvider) {
        RegistryRecordIamCredentialProvider.Builder builder = RegistryRecordIamCredentialProvider.builder();
        iamCredentialProvider.accept(builder);
        return fromIamCredentialProvider(builder.build());
    }

    /**
     * Can return null, meaning the builder had both members set, as well as UNKNOWN_TO_SDK_VERSION
     * when neither was.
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
        map.put("oauthCredentialProvider", OAUTH_CREDENTIAL_PROVIDER_FIELD);
        map.put("iamCredentialProvider", IAM_CREDENTIAL_PROVIDER_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<RegistryRecordCredentialProviderUnion, T> g) {
        // Adapts a typed model getter to the Object-based signature that SdkField expects; the
        // cast fails if the field is read from any other type.
        return obj -> g.apply((RegistryRecordCredentialProviderUnion) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        // Builder-side counterpart of getter, casting the target object to Builder before applying
        // the typed setter.
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builder instances are mutable and not meant for shared use across threads; each setter
     * returns the builder for chaining.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, RegistryRecordCredentialProviderUnion> {
        Builder oauthCredentialProvider(RegistryRecordOAuthCredentialProvider oauthCredentialProvider);

        /**
         * Builds the OAuth provider from a consumer-filled builder and hands it to the value
         * setter, so the union tracking still runs.
         */
        default Builder oauthCredentialProvider(Consumer<RegistryRecordOAuthCredentialProvider.Builder> oauthCredentialProvider) {
            return oauthCredentialProvider(RegistryRecordOAuthCredentialProvider.builder().applyMutation(oauthCredentialProvider)
                    .build());
        }

        Builder iamCredentialProvider(RegistryRecordIamCredentialProvider iamCredentialProvider);

        default Builder iamCredentialProvider(Consumer<RegistryRecordIamCredentialProvider.Builder> iamCredentialProvider) {
            return iamCredentialProvider(RegistryRecordIamCredentialProvider.builder().applyMutation(iamCredentialProvider)
                    .build());
        }
    }

    static final class BuilderImpl implements Builder {
        private RegistryRecordOAuthCredentialProvider oauthCredentialProvider;

        private RegistryRecordIamCredentialProvider iamCredentialProvider;

        /**
         * Resolved member of the union; it starts as UNKNOWN_TO_SDK_VERSION and only
         * handleUnionValueChange rewrites it.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Members currently counted as holding a real value; the size of this set decides the
         * resolved type.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Uses the setters instead of plain field assignment so that setTypes and type are
         * rebuilt. Field initializers have already run by this point, so setTypes exists.
         */
        private BuilderImpl(RegistryRecordCredentialProviderUnion model) {
            oauthCredentialProvider(model.oauthCredentialProvider);
            iamCredentialProvider(model.iamCredentialProvider);
        }

        public final RegistryRecordOAuthCredentialProvider.Builder getOauthCredentialProvider() {
            // Returns a builder made from the stored value, or null when the member is unset.
            return oauthCredentialProvider != null ? oauthCredentialProvider.toBuilder() : null;
        }

        public final void setOauthCredentialProvider(RegistryRecordOAuthCredentialProvider.BuilderImpl oauthCredentialProvider) {
            Object oldValue = this.oauthCredentialProvider;
            // Builds the incoming builder at once, so the field holds a built value or null before
            // the union tracking is updated.
            this.oauthCredentialProvider = oauthCredentialProvider != null ? oauthCredentialProvider.build() : null;
            handleUnionValueChange(Type.OAUTH_CREDENTIAL_PROVIDER, oldValue, this.oauthCredentialProvider);
        }

        @Override
        public final Builder oauthCredentialProvider(RegistryRecordOAuthCredentialProvider oauthCredentialProvider) {
            // The old value is captured before assignment because handleUnionValueChange compares
            // old and new to tell whether the member was added or removed.
            Object oldValue = this.oauthCredentialProvider;
            this.oauthCredentialProvider = oauthCredentialProvider;
            handleUnionValueChange(Type.OAUTH_CREDENTIAL_PROVIDER, oldValue, this.oauthCredentialProvider);
            return this;
        }

        public final RegistryRecordIamCredentialProvider.Builder getIamCredentialProvider() {
            return iamCredentialProvider != null ? iamCredentialProvider.toBuilder() : null;
        }

        public final void setIamCredentialProvider(RegistryRecordIamCredentialProvider.BuilderImpl iamCredentialProvider) {
            Object oldValue = this.iamCredentialProvider;
            this.iamCredentialProvider = iamCredentialProvider != null ? iamCredentialProvider.build() : null;
            handleUnionValueChange(Type.IAM_CREDENTIAL_PROVIDER, oldValue, this.iamCredentialProvider);
        }

        @Override
        public final Builder iamCredentialProvider(RegistryRecordIamCredentialProvider iamCredentialProvider) {
            Object oldValue = this.iamCredentialProvider;
            this.iamCredentialProvider = iamCredentialProvider;
            handleUnionValueChange(Type.IAM_CREDENTIAL_PROVIDER, oldValue, this.iamCredentialProvider);
            return this;
        }

        @Override
        public RegistryRecordCredentialProviderUnion build() {
            return new RegistryRecordCredentialProviderUnion(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // Returns with no tracking change when the resolved type already names this member.
            // For example, setting OAuth again after the type resolved to
            // OAUTH_CREDENTIAL_PROVIDER stops here.
            if (this.type == type) {
                return;
            }
            // Reference equality: setting the same instance again, or null over null, leaves the
            // tracking untouched.
            if (oldValue == newValue) {
                return;
            }
            // Auto-construct list and map placeholders count as unset, the same as null.
            if (newValue != null && !(newValue instanceof SdkAutoConstructList)
                    && !(newValue instanceof SdkAutoConstructMap)) {
                // there is a valid union value
                if (oldValue == null || oldValue instanceof SdkAutoConstructList
                        || oldValue instanceof SdkAutoConstructMap) {
                    // Adds the member only on a change from unset to set; replacing one real value
                    // with another leaves the set as it was.
                    setTypes.add(type);
                }
            } else {
                // there is no valid union value anymore
                setTypes.remove(type);
            }
            // Trace: on a fresh builder, setting OAuth A gives {OAUTH} and type
            // OAUTH_CREDENTIAL_PROVIDER. Setting IAM B then gives {OAUTH, IAM} and type null.
            // Setting IAM to null removes IAM, and type returns to OAUTH_CREDENTIAL_PROVIDER.
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                // More than one member holds a value, so no single type can be reported.
                this.type = null;
            }
        }
    }

    public enum Type {
        /**
         * UNKNOWN_TO_SDK_VERSION is also the builder's starting type and is reported while no
         * member has a value.
         */
        OAUTH_CREDENTIAL_PROVIDER, IAM_CREDENTIAL_PROVIDER, UNKNOWN_TO_SDK_VERSION
    }
}
