package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Input configuration for Stripe Privy.
 */
public final class StripePrivyConfigurationInput implements SdkPojo, Serializable,
        ToCopyableBuilder<StripePrivyConfigurationInput.Builder, StripePrivyConfigurationInput> {
    /**
     * Each member travels in the request payload under a key equal to its member name. The getter
     * and setter wrap the typed accessor and builder method through the adapters declared further
     * down.
     */
    private static final SdkField<String> APP_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("appId")
            .getter(getter(StripePrivyConfigurationInput::appId)).setter(setter(Builder::appId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("appId").build() })
            .build();

    private static final SdkField<String> APP_SECRET_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("appSecret")
            .getter(getter(StripePrivyConfigurationInput::appSecret)).setter(setter(Builder::appSecret))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("appSecret").build() })
            .build();

    /**
     * The getter reads the raw string rather than the enum, so whatever text was set is written to
     * the payload as is, including values SecretSourceType does not list.
     */
    private static final SdkField<String> APP_SECRET_SOURCE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("appSecretSource")
            .getter(getter(StripePrivyConfigurationInput::appSecretSourceAsString))
            .setter(setter(Builder::appSecretSource))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("appSecretSource")
                    .build() })
            .build();

    /**
     * Nested member: the constructor supplies the SecretReference builder used when this value is
     * created from field data.
     */
    private static final SdkField<SecretReference> APP_SECRET_CONFIG_FIELD = SdkField
            .<SecretReference> builder(MarshallingType.SDK_POJO)
            .memberName("appSecretConfig")
            .getter(getter(StripePrivyConfigurationInput::appSecretConfig)).setter(setter(Builder::appSecretConfig))
            .constructor(SecretReference::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("appSecretConfig")
                    .build() })
            .build();

    private static final SdkField<String> AUTHORIZATION_PRIVATE_KEY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("authorizationPrivateKey")
            .getter(getter(StripePrivyConfigurationInput::authorizationPrivateKey))
            .setter(setter(Builder::authorizationPrivateKey))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("authorizationPrivateKey")
                    .build() }).build();

    private static final SdkField<String> AUTHORIZATION_PRIVATE_KEY_SOURCE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("authorizationPrivateKeySource")
            .getter(getter(StripePrivyConfigurationInput::authorizationPrivateKeySourceAsString))
            .setter(setter(Builder::authorizationPrivateKeySource))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("authorizationPrivateKeySource")
                    .build() }).build();

    /**
     * Same nested handling as appSecretConfig, keyed as "authorizationPrivateKeyConfig".
     */
    private static final SdkField<SecretReference> AUTHORIZATION_PRIVATE_KEY_CONFIG_FIELD = SdkField
            .<SecretReference> builder(MarshallingType.SDK_POJO)
            .memberName("authorizationPrivateKeyConfig")
            .getter(getter(StripePrivyConfigurationInput::authorizationPrivateKeyConfig))
            .setter(setter(Builder::authorizationPrivateKeyConfig))
            .constructor(SecretReference::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("authorizationPrivateKeyConfig")
                    .build() }).build();

    private static final SdkField<String> AUTHORIZATION_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("authorizationId")
            .getter(getter(StripePrivyConfigurationInput::authorizationId)).setter(setter(Builder::authorizationId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("authorizationId")
                    .build() })
            .build();

    /**
     * The order here is the order sdkFields() reports members. The list is unmodifiable because
     * one instance is shared by every model and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APP_ID_FIELD,
            APP_SECRET_FIELD, APP_SECRET_SOURCE_FIELD, APP_SECRET_CONFIG_FIELD, AUTHORIZATION_PRIVATE_KEY_FIELD,
            AUTHORIZATION_PRIVATE_KEY_SOURCE_FIELD, AUTHORIZATION_PRIVATE_KEY_CONFIG_FIELD, AUTHORIZATION_ID_FIELD));

    /**
     * This must stay declared after every *_FIELD constant. Static initializers run in textual
     * order, so moving it higher would let memberNameToFieldInitializer read constants that are
     * still null and fill the map with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed explicitly, so the serialized form's identity does not come from the computed default.
     * Older serialized forms still load after a member is added, with the absent member left null.
     */
    private static final long serialVersionUID = 1L;

    private final String appId;

    private final String appSecret;

    private final String appSecretSource;

    private final SecretReference appSecretConfig;

    private final String authorizationPrivateKey;

    private final String authorizationPrivateKeySource;

    private final SecretReference authorizationPrivateKeyConfig;

    private final String authorizationId;

    /**
     * No validation happens here. Any member may be null, and nothing checks that a secret agrees
     * with its Source or Config counterpart. Each member is read from the builder once, so later
     * builder changes do not alter this instance.
     */
    private StripePrivyConfigurationInput(BuilderImpl builder) {
        this.appId = builder.appId;
        this.appSecret = builder.appSecret;
        this.appSecretSource = builder.appSecretSource;
        this.appSecretConfig = builder.appSecretConfig;
        this.authorizationPrivateKey = builder.authorizationPrivateKey;
        this.authorizationPrivateKeySource = builder.authorizationPrivateKeySource;
        this.authorizationPrivateKeyConfig = builder.authorizationPrivateKeyConfig;
        this.authorizationId = builder.authorizationId;
    }

    /**
     * The Privy App ID.
     *
     * @return The Privy App ID.
     */
    public final String appId() {
        return appId;
    }

    /**
     * The Privy App Secret.
     *
     * @return The Privy App Secret.
     */
    public final String appSecret() {
        return appSecret;
    }

    /**
     * Where the Privy app secret is read from.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #appSecretSource}
     * will return {@link SecretSourceType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #appSecretSourceAsString}.
     * </p>
     *
     * @return Where the Privy app secret is read from.
     * @see SecretSourceType
     */
    public final SecretSourceType appSecretSource() {
        // The raw string is what gets stored, and it is converted on each call. A value the enum
        // does not list still marshals and compares unchanged, even though this accessor cannot
        // represent it.
        return SecretSourceType.fromValue(appSecretSource);
    }

    /**
     * Where the Privy app secret is read from.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #appSecretSource}
     * will return {@link SecretSourceType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #appSecretSourceAsString}.
     * </p>
     *
     * @return Where the Privy app secret is read from.
     * @see SecretSourceType
     */
    public final String appSecretSourceAsString() {
        // Returns exactly what was set or received, including values outside SecretSourceType.
        return appSecretSource;
    }

    /**
     * Reference to the stored app secret.
     *
     * @return Reference to the stored app secret.
     */
    public final SecretReference appSecretConfig() {
        return appSecretConfig;
    }

    /**
     * The Privy authorization private key.
     *
     * @return The Privy authorization private key.
     */
    public final String authorizationPrivateKey() {
        return authorizationPrivateKey;
    }

    /**
     * Where the Privy authorization private key is read from.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #authorizationPrivateKeySource} will return {@link SecretSourceType#UNKNOWN_TO_SDK_VERSION}. The raw value
     * returned by the service is available from {@link #authorizationPrivateKeySourceAsString}.
     * </p>
     *
     * @return Where the Privy authorization private key is read from.
     * @see SecretSourceType
     */
    public final SecretSourceType authorizationPrivateKeySource() {
        // Converts the stored raw string on each call, like appSecretSource.
        return SecretSourceType.fromValue(authorizationPrivateKeySource);
    }

    /**
     * Where the Privy authorization private key is read from.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #authorizationPrivateKeySource} will return {@link SecretSourceType#UNKNOWN_TO_SDK_VERSION}. The raw value
     * returned by the service is available from {@link #authorizationPrivateKeySourceAsString}.
     * </p>
     *
     * @return Where the Privy authorization private key is read from.
     * @see SecretSourceType
     */
    public final String authorizationPrivateKeySourceAsString() {
        return authorizationPrivateKeySource;
    }

    /**
     * Reference to the stored authorization private key.
     *
     * @return Reference to the stored authorization private key.
     */
    public final SecretReference authorizationPrivateKeyConfig() {
        return authorizationPrivateKeyConfig;
    }

    /**
     * The Privy Authorization ID.
     *
     * @return The Privy Authorization ID.
     */
    public final String authorizationId() {
        return authorizationId;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl, which carries the get/set bean pairs, since the Builder interface
     * declares only fluent methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // With every member null, each step adds Objects.hashCode(null) = 0, so the result is 31^8
        // = 852891037441 wrapped to int, which is -1807454463. The int overflow wraps silently and
        // never throws. The two source members hash by their raw strings, so this agrees with
        // equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(appId());
        hashCode = 31 * hashCode + Objects.hashCode(appSecret());
        hashCode = 31 * hashCode + Objects.hashCode(appSecretSourceAsString());
        hashCode = 31 * hashCode + Objects.hashCode(appSecretConfig());
        hashCode = 31 * hashCode + Objects.hashCode(authorizationPrivateKey());
        hashCode = 31 * hashCode + Objects.hashCode(authorizationPrivateKeySourceAsString());
        hashCode = 31 * hashCode + Objects.hashCode(authorizationPrivateKeyConfig());
        hashCode = 31 * hashCode + Objects.hashCode(authorizationId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined entirely by the SDK fields, member by member.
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
        // A subclass instance cannot occur because the class is final, so this check admits only
        // this exact type.
        if (!(obj instanceof StripePrivyConfigurationInput)) {
            return false;
        }
        StripePrivyConfigurationInput other = (StripePrivyConfigurationInput) obj;
        // Source members compare by raw string, not by SecretSourceType. Two instances holding
        // different values that both map to UNKNOWN_TO_SDK_VERSION therefore stay unequal. A
        // member added to this class must also be added here and to hashCode, toString,
        // getValueForField, SDK_FIELDS, the name map and the copying builder constructor.
        return Objects.equals(appId(), other.appId()) && Objects.equals(appSecret(), other.appSecret())
                && Objects.equals(appSecretSourceAsString(), other.appSecretSourceAsString())
                && Objects.equals(appSecretConfig(), other.appSecretConfig())
                && Objects.equals(authorizationPrivateKey(), other.authorizationPrivateKey())
                && Objects.equals(authorizationPrivateKeySourceAsString(), other.authorizationPrivateKeySourceAsString())
                && Objects.equals(authorizationPrivateKeyConfig(), other.authorizationPrivateKeyConfig())
                && Objects.equals(authorizationId(), other.authorizationId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // Only appSecret and authorizationPrivateKey are masked. A null one still prints as null,
        // so absence stays visible. appId, authorizationId and both SecretReference members print
        // as they are, the references through their own toString.
        return ToString.builder("StripePrivyConfigurationInput").add("AppId", appId())
                .add("AppSecret", appSecret() == null ? null : "*** Sensitive Data Redacted ***")
                .add("AppSecretSource", appSecretSourceAsString()).add("AppSecretConfig", appSecretConfig())
                .add("AuthorizationPrivateKey", authorizationPrivateKey() == null ? null : "*** Sensitive Data Redacted ***")
                .add("AuthorizationPrivateKeySource", authorizationPrivateKeySourceAsString())
                .add("AuthorizationPrivateKeyConfig", authorizationPrivateKeyConfig()).add("AuthorizationId", authorizationId())
                .build();
    }

    /**
     * Enum-backed members come back as their raw String, so callers must pass String.class for
     * them. A null member gives an empty Optional, and so does an unknown name, which does not
     * throw. A non-null value whose type is not clazz makes cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "appId":
                return Optional.ofNullable(clazz.cast(appId()));
            case "appSecret":
                return Optional.ofNullable(clazz.cast(appSecret()));
            case "appSecretSource":
                return Optional.ofNullable(clazz.cast(appSecretSourceAsString()));
            case "appSecretConfig":
                return Optional.ofNullable(clazz.cast(appSecretConfig()));
            case "authorizationPrivateKey":
                return Optional.ofNullable(clazz.cast(authorizationPrivateKey()));
            case "authorizationPrivateKeySource":
                return Optional.ofNullable(clazz.cast(authorizationPrivateKeySourceAsString()));
            case "authorizationPrivateKeyConfig":
                return Optional.ofNullable(clazz.cast(authorizationPrivateKeyConfig()));
            case "authorizationId":
                return Optional.ofNullable(clazz.cast(authorizationId()));
            default:
                return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Returns the shared unmodifiable list; callers cannot alter it.
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Lets a member be looked up by its payload name. It is wrapped unmodifiable because the
     * single static map is returned directly from sdkFieldNameToField().
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("appId", APP_ID_FIELD);
        map.put("appSecret", APP_SECRET_FIELD);
        map.put("appSecretSource", APP_SECRET_SOURCE_FIELD);
        map.put("appSecretConfig", APP_SECRET_CONFIG_FIELD);
        map.put("authorizationPrivateKey", AUTHORIZATION_PRIVATE_KEY_FIELD);
        map.put("authorizationPrivateKeySource", AUTHORIZATION_PRIVATE_KEY_SOURCE_FIELD);
        map.put("authorizationPrivateKeyConfig", AUTHORIZATION_PRIVATE_KEY_CONFIG_FIELD);
        map.put("authorizationId", AUTHORIZATION_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * SdkField works on Object, so this casts to the model type before calling the accessor.
     * Passing anything else throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<StripePrivyConfigurationInput, T> g) {
        return obj -> g.apply((StripePrivyConfigurationInput) obj);
    }

    /**
     * Same adapter for writes: the target must be a Builder or the cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * One builder must not be used from several threads at once without outside synchronisation,
     * as the annotations declare.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, StripePrivyConfigurationInput> {
        /**
         * The Privy App ID.
         *
         * @param appId
         *        The Privy App ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder appId(String appId);

        /**
         * The Privy App Secret.
         *
         * @param appSecret
         *        The Privy App Secret.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder appSecret(String appSecret);

        /**
         * Where the Privy app secret is read from.
         *
         * @param appSecretSource
         *        Where the Privy app secret is read from.
         * @see SecretSourceType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SecretSourceType
         */
        Builder appSecretSource(String appSecretSource);

        /**
         * Where the Privy app secret is read from.
         *
         * @param appSecretSource
         *        Where the Privy app secret is read from.
         * @see SecretSourceType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SecretSourceType
         */
        Builder appSecretSource(SecretSourceType appSecretSource);

        /**
         * Reference to the stored app secret.
         *
         * @param appSecretConfig
         *        Reference to the stored app secret.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder appSecretConfig(SecretReference appSecretConfig);

        /**
         * Reference to the stored app secret.
         *
         * <p>
         * This is a convenience method that creates an instance of the {@link SecretReference.Builder} avoiding the
         * need to create one manually via {@link SecretReference#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SecretReference.Builder#build()} is called immediately and its
         * result is passed to {@link #appSecretConfig(SecretReference)}.
         *
         * @param appSecretConfig
         *        a consumer that will call methods on {@link SecretReference.Builder}
         * @return a reference to this object so that method calls can be chained together.
         * @see #appSecretConfig(SecretReference)
         */
        default Builder appSecretConfig(Consumer<SecretReference.Builder> appSecretConfig) {
            // The consumer runs against a fresh SecretReference builder that is built as soon as
            // it returns. Anything done to that builder later never reaches this member, and the
            // built value replaces any earlier one.
            return appSecretConfig(SecretReference.builder().applyMutation(appSecretConfig).build());
        }

        /**
         * The Privy authorization private key.
         *
         * @param authorizationPrivateKey
         *        The Privy authorization private key.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder authorizationPrivateKey(String authorizationPrivateKey);

        /**
         * Where the Privy authorization private key is read from.
         *
         * @param authorizationPrivateKeySource
         *        Where the Privy authorization private key is read from.
         * @see SecretSourceType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SecretSourceType
         */
        Builder authorizationPrivateKeySource(String authorizationPrivateKeySource);

        /**
         * Where the Privy authorization private key is read from.
         *
         * @param authorizationPrivateKeySource
         *        Where the Privy authorization private key is read from.
         * @see SecretSourceType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SecretSourceType
         */
        Builder authorizationPrivateKeySource(SecretSourceType authorizationPrivateKeySource);

        /**
         * Reference to the stored authorization private key.
         *
         * @param authorizationPrivateKeyConfig
         *        Reference to the stored authorization private key.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder authorizationPrivateKeyConfig(SecretReference authorizationPrivateKeyConfig);

        /**
         * Reference to the stored authorization private key.
         *
         * <p>
         * This is a convenience method that creates an instance of the {@link SecretReference.Builder} avoiding the
         * need to create one manually via {@link SecretReference#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SecretReference.Builder#build()} is called immediately and its
         * result is passed to {@link #authorizationPrivateKeyConfig(SecretReference)}.
         *
         * @param authorizationPrivateKeyConfig
         *        a consumer that will call methods on {@link SecretReference.Builder}
         * @return a reference to this object so that method calls can be chained together.
         * @see #authorizationPrivateKeyConfig(SecretReference)
         */
        default Builder authorizationPrivateKeyConfig(Consumer<SecretReference.Builder> authorizationPrivateKeyConfig) {
            // Same as the appSecretConfig overload: built once on return, replacing any earlier
            // value.
            return authorizationPrivateKeyConfig(SecretReference.builder().applyMutation(authorizationPrivateKeyConfig).build());
        }

        /**
         * The Privy Authorization ID.
         *
         * @param authorizationId
         *        The Privy Authorization ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder authorizationId(String authorizationId);
    }

    static final class BuilderImpl implements Builder {
        private String appId;

        private String appSecret;

        private String appSecretSource;

        private SecretReference appSecretConfig;

        private String authorizationPrivateKey;

        private String authorizationPrivateKeySource;

        private SecretReference authorizationPrivateKeyConfig;

        private String authorizationId;

        /**
         * All members start null; nothing is required before build.
         */
        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so toBuilder starts from exactly the current values.
         * The SecretReference members are passed on by reference and are not rebuilt.
         */
        private BuilderImpl(StripePrivyConfigurationInput model) {
            appId(model.appId);
            appSecret(model.appSecret);
            appSecretSource(model.appSecretSource);
            appSecretConfig(model.appSecretConfig);
            authorizationPrivateKey(model.authorizationPrivateKey);
            authorizationPrivateKeySource(model.authorizationPrivateKeySource);
            authorizationPrivateKeyConfig(model.authorizationPrivateKeyConfig);
            authorizationId(model.authorizationId);
        }

        public final String getAppId() {
            return appId;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        @Override
        public final Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public final String getAppSecret() {
            return appSecret;
        }

        public final void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        @Override
        public final Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public final String getAppSecretSource() {
            return appSecretSource;
        }

        public final void setAppSecretSource(String appSecretSource) {
            this.appSecretSource = appSecretSource;
        }

        @Override
        public final Builder appSecretSource(String appSecretSource) {
            this.appSecretSource = appSecretSource;
            return this;
        }

        @Override
        public final Builder appSecretSource(SecretSourceType appSecretSource) {
            // Delegates to the String overload, so the builder keeps a single raw string form. A
            // null enum clears the member instead of throwing.
            this.appSecretSource(appSecretSource == null ? null : appSecretSource.toString());
            return this;
        }

        public final SecretReference.Builder getAppSecretConfig() {
            // Hands back a builder for the stored reference, or null when none is set. Changing
            // the stored value afterwards takes a call to a setter.
            return appSecretConfig != null ? appSecretConfig.toBuilder() : null;
        }

        /**
         * Bean-style setter taking the builder form. It builds the nested value at once, and a
         * null argument leaves the member null.
         */
        public final void setAppSecretConfig(SecretReference.BuilderImpl appSecretConfig) {
            this.appSecretConfig = appSecretConfig != null ? appSecretConfig.build() : null;
        }

        @Override
        public final Builder appSecretConfig(SecretReference appSecretConfig) {
            this.appSecretConfig = appSecretConfig;
            return this;
        }

        public final String getAuthorizationPrivateKey() {
            return authorizationPrivateKey;
        }

        public final void setAuthorizationPrivateKey(String authorizationPrivateKey) {
            this.authorizationPrivateKey = authorizationPrivateKey;
        }

        @Override
        public final Builder authorizationPrivateKey(String authorizationPrivateKey) {
            this.authorizationPrivateKey = authorizationPrivateKey;
            return this;
        }

        public final String getAuthorizationPrivateKeySource() {
            return authorizationPrivateKeySource;
        }

        public final void setAuthorizationPrivateKeySource(String authorizationPrivateKeySource) {
            this.authorizationPrivateKeySource = authorizationPrivateKeySource;
        }

        @Override
        public final Builder authorizationPrivateKeySource(String authorizationPrivateKeySource) {
            this.authorizationPrivateKeySource = authorizationPrivateKeySource;
            return this;
        }

        @Override
        public final Builder authorizationPrivateKeySource(SecretSourceType authorizationPrivateKeySource) {
            // Same conversion as for appSecretSource: null clears the member, otherwise the enum's
            // string form is stored.
            this.authorizationPrivateKeySource(authorizationPrivateKeySource == null ? null : authorizationPrivateKeySource
                    .toString());
            return this;
        }

        public final SecretReference.Builder getAuthorizationPrivateKeyConfig() {
            return authorizationPrivateKeyConfig != null ? authorizationPrivateKeyConfig.toBuilder() : null;
        }

        public final void setAuthorizationPrivateKeyConfig(SecretReference.BuilderImpl authorizationPrivateKeyConfig) {
            // Builds the nested value immediately; null leaves the member null.
            this.authorizationPrivateKeyConfig = authorizationPrivateKeyConfig != null ? authorizationPrivateKeyConfig
                    .build() : null;
        }

        @Override
        public final Builder authorizationPrivateKeyConfig(SecretReference authorizationPrivateKeyConfig) {
            this.authorizationPrivateKeyConfig = authorizationPrivateKeyConfig;
            return this;
        }

        public final String getAuthorizationId() {
            return authorizationId;
        }

        public final void setAuthorizationId(String authorizationId) {
            this.authorizationId = authorizationId;
        }

        @Override
        public final Builder authorizationId(String authorizationId) {
            this.authorizationId = authorizationId;
            return this;
        }

        /**
         * Can be called repeatedly. Each call yields a new instance holding the builder's values
         * at that moment, and the builder stays usable afterwards.
         */
        @Override
        public StripePrivyConfigurationInput build() {
            return new StripePrivyConfigurationInput(this);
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
