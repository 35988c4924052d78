/*
 * Defines an immutable response value with fourteen optional members, each of which stays null
 * when not set. Each member has a static SdkField descriptor that ties a code-facing member name
 * and a payload location name to an accessor on this class and a setter on its Builder. Generic
 * marshalling code reads values through those getters and fills a fresh builder through those
 * setters before calling build(). The builder then copies its fields once into the final fields of
 * the new instance. The field constants must be declared before the list and map built from them,
 * because static initializers run in textual order.
 */
package software.amazon.awssdk.services.signin.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class IntrospectOAuth2TokenWithIamResponse extends SigninResponse implements
        ToCopyableBuilder<IntrospectOAuth2TokenWithIamResponse.Builder, IntrospectOAuth2TokenWithIamResponse> {
    /**
     * Each descriptor pairs a memberName used in code with a locationName used in the payload, and
     * both are "active" here. Its getter reads from a built response. Its setter writes into a
     * Builder, so the descriptor can fill a builder without knowing this type.
     */
    private static final SdkField<Boolean> ACTIVE_FIELD = SdkField.builder(MarshallingType.BOOLEAN).memberName("active")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::active))
            .setter(setter(Builder::active))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("active").build()).build();

    /**
     * The memberName "clientId" differs from the payload name "client_id". getValueForField
     * matches the first spelling and sdkFieldNameToField matches the second, so a rename has to
     * touch both places.
     */
    private static final SdkField<String> CLIENT_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("clientId").getter(getter(IntrospectOAuth2TokenWithIamResponse::clientId)).setter(setter(Builder::clientId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("client_id").build()).build();

    private static final SdkField<String> USER_ID_FIELD = SdkField.builder(MarshallingType.STRING).memberName("userId")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::userId)).setter(setter(Builder::userId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("user_id").build()).build();

    private static final SdkField<String> TOKEN_TYPE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("tokenType").getter(getter(IntrospectOAuth2TokenWithIamResponse::tokenType)).setter(setter(Builder::tokenType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("token_type").build()).build();

    /**
     * The LONG marshalling type matches the boxed Long field. A payload that lacks "exp" leaves
     * the builder's value null instead of zero.
     */
    private static final SdkField<Long> EXP_FIELD = SdkField.builder(MarshallingType.LONG).memberName("exp")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::exp)).setter(setter(Builder::exp))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("exp").build()).build();

    private static final SdkField<Long> IAT_FIELD = SdkField.builder(MarshallingType.LONG).memberName("iat")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::iat)).setter(setter(Builder::iat))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("iat").build()).build();

    private static final SdkField<Long> NBF_FIELD = SdkField.builder(MarshallingType.LONG).memberName("nbf")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::nbf)).setter(setter(Builder::nbf))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("nbf").build()).build();

    /**
     * The string descriptors from here on use the same name in code and in the payload. A rename
     * that changes only one of the two names breaks the lookup that relies on the other.
     */
    private static final SdkField<String> SUB_FIELD = SdkField.builder(MarshallingType.STRING).memberName("sub")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::sub)).setter(setter(Builder::sub))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sub").build()).build();

    private static final SdkField<String> AUD_FIELD = SdkField.builder(MarshallingType.STRING).memberName("aud")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::aud)).setter(setter(Builder::aud))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("aud").build()).build();

    private static final SdkField<String> ISS_FIELD = SdkField.builder(MarshallingType.STRING).memberName("iss")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::iss)).setter(setter(Builder::iss))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("iss").build()).build();

    private static final SdkField<String> JTI_FIELD = SdkField.builder(MarshallingType.STRING).memberName("jti")
            .getter(getter(IntrospectOAuth2TokenWithIamResponse::jti)).setter(setter(Builder::jti))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("jti").build()).build();

    private static final SdkField<String> ACCOUNT_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("accountId").getter(getter(IntrospectOAuth2TokenWithIamResponse::accountId))
            .setter(setter(Builder::accountId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("account_id").build()).build();

    /**
     * The "signin_session" payload name is also the key used for this descriptor in
     * memberNameToFieldInitializer.
     */
    private static final SdkField<String> SIGNIN_SESSION_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("signinSession").getter(getter(IntrospectOAuth2TokenWithIamResponse::signinSession))
            .setter(setter(Builder::signinSession))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("signin_session").build())
            .build();

    private static final SdkField<String> RESOURCE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("resource").getter(getter(IntrospectOAuth2TokenWithIamResponse::resource)).setter(setter(Builder::resource))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resource").build()).build();

    /**
     * The list keeps declaration order and is wrapped unmodifiable, so the single shared instance
     * handed out by sdkFields() on both the response and its builder cannot be altered by callers.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ACTIVE_FIELD,
            CLIENT_ID_FIELD, USER_ID_FIELD, TOKEN_TYPE_FIELD, EXP_FIELD, IAT_FIELD, NBF_FIELD, SUB_FIELD,
            AUD_FIELD, ISS_FIELD, JTI_FIELD, ACCOUNT_ID_FIELD, SIGNIN_SESSION_FIELD, RESOURCE_FIELD));

    /**
     * This must stay below every *_FIELD constant. If it moved above them, the initializer would
     * run first and store null values, since HashMap accepts nulls, and lookups would silently
     * return null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * The fields are final and hold only Boolean, String and Long values, which cannot change, so
     * these values are fixed once the constructor returns.
     */
    private final Boolean active;

    private final String clientId;

    private final String userId;

    private final String tokenType;

    private final Long exp;

    private final Long iat;

    private final Long nbf;

    private final String sub;

    private final String aud;

    private final String iss;

    private final String jti;

    private final String accountId;

    private final String signinSession;

    private final String resource;

    /**
     * The constructor is reachable only through BuilderImpl.build(). It copies the builder's
     * current values, so later builder changes do not reach this instance. super(builder) runs
     * first so that the shared response state is set before the member fields.
     */
    private IntrospectOAuth2TokenWithIamResponse(BuilderImpl builder) {
        super(builder);
        this.active = builder.active;
        this.clientId = builder.clientId;
        this.userId = builder.userId;
        this.tokenType = builder.tokenType;
        this.exp = builder.exp;
        this.iat = builder.iat;
        this.nbf = builder.nbf;
        this.sub = builder.sub;
        this.aud = builder.aud;
        this.iss = builder.iss;
        this.jti = builder.jti;
        this.accountId = builder.accountId;
        this.signinSession = builder.signinSession;
        this.resource = builder.resource;
    }

    /**
     * Every accessor returns the stored value as is, null when unset, with no default applied.
     * That includes active, which can be null rather than false.
     */
    public final Boolean active() {
        return active;
    }

    public final String clientId() {
        return clientId;
    }

    public final String userId() {
        return userId;
    }

    public final String tokenType() {
        return tokenType;
    }

    /**
     * The value is boxed, so unboxing a null result into a long throws NullPointerException.
     */
    public final Long exp() {
        return exp;
    }

    public final Long iat() {
        return iat;
    }

    public final Long nbf() {
        return nbf;
    }

    public final String sub() {
        return sub;
    }

    public final String aud() {
        return aud;
    }

    public final String iss() {
        return iss;
    }

    public final String jti() {
        return jti;
    }

    public final String accountId() {
        return accountId;
    }

    public final String signinSession() {
        return signinSession;
    }

    public final String resource() {
        return resource;
    }

    /**
     * The builder starts with a copy of every member and of the base state. A builder that differs
     * in one member can be made without affecting this instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Returns an empty builder in which all fourteen members are null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete class, whose getX/setX pairs give bean-style access to the same fields
     * as the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * The hash folds in the base hash and then each member in a fixed order, as h = 31 * h +
     * member hash, with Objects.hashCode giving 0 for null. For example, starting from 1 with a
     * base hash of 7, the first step yields 31 + 7 = 38. Equal objects agree on every input, which
     * keeps this consistent with equals.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(active());
        hashCode = 31 * hashCode + Objects.hashCode(clientId());
        hashCode = 31 * hashCode + Objects.hashCode(userId());
        hashCode = 31 * hashCode + Objects.hashCode(tokenType());
        hashCode = 31 * hashCode + Objects.hashCode(exp());
        hashCode = 31 * hashCode + Objects.hashCode(iat());
        hashCode = 31 * hashCode + Objects.hashCode(nbf());
        hashCode = 31 * hashCode + Objects.hashCode(sub());
        hashCode = 31 * hashCode + Objects.hashCode(aud());
        hashCode = 31 * hashCode + Objects.hashCode(iss());
        hashCode = 31 * hashCode + Objects.hashCode(jti());
        hashCode = 31 * hashCode + Objects.hashCode(accountId());
        hashCode = 31 * hashCode + Objects.hashCode(signinSession());
        hashCode = 31 * hashCode + Objects.hashCode(resource());
        return hashCode;
    }

    /**
     * Both the base-class comparison and the member comparison must pass. Two responses with
     * identical members but different base state are therefore unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the fourteen members, using null-safe Objects.equals, and ignores base state.
     * An instance of any other type returns false.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof IntrospectOAuth2TokenWithIamResponse)) {
            return false;
        }
        IntrospectOAuth2TokenWithIamResponse other = (IntrospectOAuth2TokenWithIamResponse) obj;
        return Objects.equals(active(), other.active()) && Objects.equals(clientId(), other.clientId())
                && Objects.equals(userId(), other.userId()) && Objects.equals(tokenType(), other.tokenType())
                && Objects.equals(exp(), other.exp()) && Objects.equals(iat(), other.iat())
                && Objects.equals(nbf(), other.nbf()) && Objects.equals(sub(), other.sub())
                && Objects.equals(aud(), other.aud()) && Objects.equals(iss(), other.iss())
                && Objects.equals(jti(), other.jti()) && Objects.equals(accountId(), other.accountId())
                && Objects.equals(signinSession(), other.signinSession())
                && Objects.equals(resource(), other.resource());
    }

    /**
     * The output lists the members in declaration order under capitalized labels, as produced by
     * the ToString utility.
     */
    @Override
    public final String toString() {
        return ToString.builder("IntrospectOAuth2TokenWithIamResponse").add("Active", active())
                .add("ClientId", clientId()).add("UserId", userId()).add("TokenType", tokenType()).add("Exp", exp())
                .add("Iat", iat()).add("Nbf", nbf()).add("Sub", sub()).add("Aud", aud()).add("Iss", iss())
                .add("Jti", jti()).add("AccountId", accountId()).add("SigninSession", signinSession())
                .add("Resource", resource()).build();
    }

    /**
     * The switch matches camelCase member names such as "clientId", not payload names such as
     * "client_id", which fall to the default and return empty. A null member also yields empty,
     * because cast(null) returns null. A non-null member requested with the wrong class throws
     * ClassCastException: exp holding 5L requested as String.class fails. A null fieldName throws
     * NullPointerException from the switch.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "active":
            return Optional.ofNullable(clazz.cast(active()));
        case "clientId":
            return Optional.ofNullable(clazz.cast(clientId()));
        case "userId":
            return Optional.ofNullable(clazz.cast(userId()));
        case "tokenType":
            return Optional.ofNullable(clazz.cast(tokenType()));
        case "exp":
            return Optional.ofNullable(clazz.cast(exp()));
        case "iat":
            return Optional.ofNullable(clazz.cast(iat()));
        case "nbf":
            return Optional.ofNullable(clazz.cast(nbf()));
        case "sub":
            return Optional.ofNullable(clazz.cast(sub()));
        case "aud":
            return Optional.ofNullable(clazz.cast(aud()));
        case "iss":
            return Optional.ofNullable(clazz.cast(iss()));
        case "jti":
            return Optional.ofNullable(clazz.cast(jti()));
        case "accountId":
            return Optional.ofNullable(clazz.cast(accountId()));
        case "signinSession":
            return Optional.ofNullable(clazz.cast(signinSession()));
        case "resource":
            return Optional.ofNullable(clazz.cast(resource()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the same shared unmodifiable list on every call, so callers can iterate it without
     * copying.
     */
    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * The keys of this map are payload location names, not the camelCase names accepted by
     * getValueForField.
     */
    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Builds a map keyed by locationName. For example, get("client_id") returns CLIENT_ID_FIELD,
     * while get("clientId") returns null. Fourteen distinct keys are inserted, so no entry is
     * overwritten, and the map is then wrapped unmodifiable.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("active", ACTIVE_FIELD);
        map.put("client_id", CLIENT_ID_FIELD);
        map.put("user_id", USER_ID_FIELD);
        map.put("token_type", TOKEN_TYPE_FIELD);
        map.put("exp", EXP_FIELD);
        map.put("iat", IAT_FIELD);
        map.put("nbf", NBF_FIELD);
        map.put("sub", SUB_FIELD);
        map.put("aud", AUD_FIELD);
        map.put("iss", ISS_FIELD);
        map.put("jti", JTI_FIELD);
        map.put("account_id", ACCOUNT_ID_FIELD);
        map.put("signin_session", SIGNIN_SESSION_FIELD);
        map.put("resource", RESOURCE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to take Object so that SdkField can hold it. Passing an object that
     * is not this response type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<IntrospectOAuth2TokenWithIamResponse, T> g) {
        return obj -> g.apply((IntrospectOAuth2TokenWithIamResponse) obj);
    }

    /**
     * Adapts a typed Builder setter to take Object, with the same cast rule as getter. The Builder
     * returned by the wrapped call is discarded.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each fluent setter stores its argument and returns the same builder, so calls chain and the
     * last call for a member wins. Passing null clears that member. The annotations mark instances
     * as changeable and not for sharing across threads.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SigninResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, IntrospectOAuth2TokenWithIamResponse> {
        Builder active(Boolean active);

        Builder clientId(String clientId);

        Builder userId(String userId);

        Builder tokenType(String tokenType);

        Builder exp(Long exp);

        Builder iat(Long iat);

        Builder nbf(Long nbf);

        Builder sub(String sub);

        Builder aud(String aud);

        Builder iss(String iss);

        Builder jti(String jti);

        Builder accountId(String accountId);

        Builder signinSession(String signinSession);

        Builder resource(String resource);
    }

    /**
     * A single object serves both the fluent Builder methods and the bean-style get/set pairs.
     * Both kinds of method write the same private fields, so they can be mixed freely before
     * build().
     */
    static final class BuilderImpl extends SigninResponse.BuilderImpl implements Builder {
        private Boolean active;

        private String clientId;

        private String userId;

        private String tokenType;

        private Long exp;

        private Long iat;

        private Long nbf;

        private String sub;

        private String aud;

        private String iss;

        private String jti;

        private String accountId;

        private String signinSession;

        private String resource;

        /**
         * Private, so instances come only from builder(), toBuilder() or reflective use of the
         * serializable builder class.
         */
        private BuilderImpl() {
        }

        /**
         * The base state is copied first, then each member is copied through its fluent setter.
         * The resulting builder holds the same references as the model.
         */
        private BuilderImpl(IntrospectOAuth2TokenWithIamResponse model) {
            super(model);
            active(model.active);
            clientId(model.clientId);
            userId(model.userId);
            tokenType(model.tokenType);
            exp(model.exp);
            iat(model.iat);
            nbf(model.nbf);
            sub(model.sub);
            aud(model.aud);
            iss(model.iss);
            jti(model.jti);
            accountId(model.accountId);
            signinSession(model.signinSession);
            resource(model.resource);
        }

        /**
         * The bean getter exposes the pending value before build(), and it is null until set.
         */
        public final Boolean getActive() {
            return active;
        }

        /**
         * The bean setter has the same effect as active(Boolean) but returns nothing.
         */
        public final void setActive(Boolean active) {
            this.active = active;
        }

        @Override
        public final Builder active(Boolean active) {
            this.active = active;
            return this;
        }

        public final String getClientId() {
            return clientId;
        }

        public final void setClientId(String clientId) {
            this.clientId = clientId;
        }

        @Override
        public final Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public final String getUserId() {
            return userId;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public final Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public final String getTokenType() {
            return tokenType;
        }

        public final void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        @Override
        public final Builder tokenType(String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        /**
         * The value is boxed, so null means unset. Both setExp and exp(Long) write this same
         * field.
         */
        public final Long getExp() {
            return exp;
        }

        public final void setExp(Long exp) {
            this.exp = exp;
        }

        @Override
        public final Builder exp(Long exp) {
            this.exp = exp;
            return this;
        }

        public final Long getIat() {
            return iat;
        }

        public final void setIat(Long iat) {
            this.iat = iat;
        }

        @Override
        public final Builder iat(Long iat) {
            this.iat = iat;
            return this;
        }

        /**
         * As with exp and iat, no range or ordering check ties nbf to the other numeric members.
         */
        public final Long getNbf() {
            return nbf;
        }

        public final void setNbf(Long nbf) {
            this.nbf = nbf;
        }

        @Override
        public final Builder nbf(Long nbf) {
            this.nbf = nbf;
            return this;
        }

        public final String getSub() {
            return sub;
        }

        public final void setSub(String sub) {
            this.sub = sub;
        }

        @Override
        public final Builder sub(String sub) {
            this.sub = sub;
            return this;
        }

        public final String getAud() {
            return aud;
        }

        public final void setAud(String aud) {
            this.aud = aud;
        }

        @Override
        public final Builder aud(String aud) {
            this.aud = aud;
            return this;
        }

        public final String getIss() {
            return iss;
        }

        public final void setIss(String iss) {
            this.iss = iss;
        }

        @Override
        public final Builder iss(String iss) {
            this.iss = iss;
            return this;
        }

        public final String getJti() {
            return jti;
        }

        public final void setJti(String jti) {
            this.jti = jti;
        }

        @Override
        public final Builder jti(String jti) {
            this.jti = jti;
            return this;
        }

        public final String getAccountId() {
            return accountId;
        }

        public final void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        @Override
        public final Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public final String getSigninSession() {
            return signinSession;
        }

        public final void setSigninSession(String signinSession) {
            this.signinSession = signinSession;
        }

        @Override
        public final Builder signinSession(String signinSession) {
            this.signinSession = signinSession;
            return this;
        }

        public final String getResource() {
            return resource;
        }

        public final void setResource(String resource) {
            this.resource = resource;
        }

        /**
         * Matches RESOURCE_FIELD's setter, so generic unmarshalling writes the payload member
         * "resource" through this method.
         */
        @Override
        public final Builder resource(String resource) {
            this.resource = resource;
            return this;
        }

        /**
         * Every call creates a new response from the current values. The builder stays usable, and
         * further changes affect only later builds.
         */
        @Override
        public IntrospectOAuth2TokenWithIamResponse build() {
            return new IntrospectOAuth2TokenWithIamResponse(this);
        }

        /**
         * Returns the same descriptors as the response, so generic code can fill this builder
         * through their setter adapters.
         */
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
