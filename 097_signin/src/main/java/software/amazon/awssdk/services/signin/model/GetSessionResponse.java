/*
 * Holds the result of a get-session call as an immutable value object: session and principal
 * identifiers, role, status, client details, resource, three Long timestamps, region, origin
 * session and user agent. The static SdkField descriptors tie each payload member name to a getter
 * on this class and a setter on the Builder, so generic marshalling code can read a response or
 * fill a builder without knowing these concrete types. Instances come only from
 * BuilderImpl.build(), which snapshots the builder's fields through the private constructor, and
 * toBuilder() copies them back the other way. Status and client type are stored as raw strings and
 * converted to enums only when read.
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

public final class GetSessionResponse extends SigninResponse implements
        ToCopyableBuilder<GetSessionResponse.Builder, GetSessionResponse> {
    /**
     * Each descriptor names a payload member, its marshalling type and the accessor pair used to
     * read it from a response and write it into a builder. The location name always equals the
     * member name, so the payload key matches the Java property name.
     */
    private static final SdkField<String> SESSION_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("sessionArn").getter(getter(GetSessionResponse::sessionArn)).setter(setter(Builder::sessionArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sessionArn").build() }).build();

    private static final SdkField<String> PRINCIPAL_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("principalArn").getter(getter(GetSessionResponse::principalArn)).setter(setter(Builder::principalArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("principalArn").build() }).build();

    private static final SdkField<String> ROLE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("role")
            .getter(getter(GetSessionResponse::role)).setter(setter(Builder::role))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("role").build() }).build();

    /**
     * The getter is statusAsString, not status, so marshalling reads the raw stored string rather
     * than a value converted through SessionStatus.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(GetSessionResponse::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build() }).build();

    private static final SdkField<String> CLIENT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("clientId").getter(getter(GetSessionResponse::clientId)).setter(setter(Builder::clientId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientId").build() }).build();

    /**
     * As with status, the raw client type string is what gets marshalled, never the ClientType
     * enum.
     */
    private static final SdkField<String> CLIENT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("clientType").getter(getter(GetSessionResponse::clientTypeAsString)).setter(setter(Builder::clientType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clientType").build() }).build();

    private static final SdkField<String> RESOURCE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("resource").getter(getter(GetSessionResponse::resource)).setter(setter(Builder::resource))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resource").build() }).build();

    /**
     * The three timestamp members marshal as LONG and stay null when absent; nothing in this class
     * checks their order or range.
     */
    private static final SdkField<Long> ISSUED_AT_FIELD = SdkField.<Long> builder(MarshallingType.LONG).memberName("issuedAt")
            .getter(getter(GetSessionResponse::issuedAt)).setter(setter(Builder::issuedAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issuedAt").build() }).build();

    private static final SdkField<Long> EXPIRES_AT_FIELD = SdkField.<Long> builder(MarshallingType.LONG).memberName("expiresAt")
            .getter(getter(GetSessionResponse::expiresAt)).setter(setter(Builder::expiresAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("expiresAt").build() }).build();

    private static final SdkField<Long> LAST_USED_AT_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("lastUsedAt").getter(getter(GetSessionResponse::lastUsedAt)).setter(setter(Builder::lastUsedAt))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lastUsedAt").build() }).build();

    private static final SdkField<String> ISSUED_IN_REGION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("issuedInRegion").getter(getter(GetSessionResponse::issuedInRegion))
            .setter(setter(Builder::issuedInRegion))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("issuedInRegion").build() }).build();

    private static final SdkField<String> ORIGIN_SESSION_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("originSessionArn").getter(getter(GetSessionResponse::originSessionArn))
            .setter(setter(Builder::originSessionArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("originSessionArn").build() })
            .build();

    private static final SdkField<String> USER_AGENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("userAgent").getter(getter(GetSessionResponse::userAgent)).setter(setter(Builder::userAgent))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("userAgent").build() }).build();

    /**
     * Every descriptor must appear both here and in memberNameToFieldInitializer; a member left
     * out of this list is skipped by any code that walks sdkFields(). The list is unmodifiable and
     * shared by every response and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SESSION_ARN_FIELD,
            PRINCIPAL_ARN_FIELD, ROLE_FIELD, STATUS_FIELD, CLIENT_ID_FIELD, CLIENT_TYPE_FIELD, RESOURCE_FIELD,
            ISSUED_AT_FIELD, EXPIRES_AT_FIELD, LAST_USED_AT_FIELD, ISSUED_IN_REGION_FIELD, ORIGIN_SESSION_ARN_FIELD,
            USER_AGENT_FIELD));

    /**
     * Must stay after the descriptor constants: static initializers run top to bottom, so moving
     * this line above them would fill the map with null values, because HashMap accepts nulls
     * without complaint.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String sessionArn;

    private final String principalArn;

    private final String role;

    /**
     * Kept as the raw string; status() converts it on every call, while statusAsString(), equals
     * and hashCode use it untouched.
     */
    private final String status;

    private final String clientId;

    private final String clientType;

    private final String resource;

    /**
     * Boxed so that an absent timestamp is null rather than zero.
     */
    private final Long issuedAt;

    private final Long expiresAt;

    private final Long lastUsedAt;

    private final String issuedInRegion;

    private final String originSessionArn;

    private final String userAgent;

    /**
     * Copies each builder field by reference. Strings and Longs are immutable, so later changes to
     * the same builder cannot alter this response. super(builder) runs first to carry the
     * inherited response state.
     */
    private GetSessionResponse(BuilderImpl builder) {
        super(builder);
        this.sessionArn = builder.sessionArn;
        this.principalArn = builder.principalArn;
        this.role = builder.role;
        this.status = builder.status;
        this.clientId = builder.clientId;
        this.clientType = builder.clientType;
        this.resource = builder.resource;
        this.issuedAt = builder.issuedAt;
        this.expiresAt = builder.expiresAt;
        this.lastUsedAt = builder.lastUsedAt;
        this.issuedInRegion = builder.issuedInRegion;
        this.originSessionArn = builder.originSessionArn;
        this.userAgent = builder.userAgent;
    }

    public final String sessionArn() {
        return sessionArn;
    }

    public final String principalArn() {
        return principalArn;
    }

    public final String role() {
        return role;
    }

    /**
     * Converts on every call, and the outcome for a string with no matching constant is left to
     * SessionStatus.fromValue; callers that need the exact text should use statusAsString().
     */
    public final SessionStatus status() {
        return SessionStatus.fromValue(status);
    }

    public final String statusAsString() {
        return status;
    }

    public final String clientId() {
        return clientId;
    }

    /**
     * Same conversion pattern as status(); clientTypeAsString() gives the unconverted value.
     */
    public final ClientType clientType() {
        return ClientType.fromValue(clientType);
    }

    public final String clientTypeAsString() {
        return clientType;
    }

    public final String resource() {
        return resource;
    }

    public final Long issuedAt() {
        return issuedAt;
    }

    public final Long expiresAt() {
        return expiresAt;
    }

    public final Long lastUsedAt() {
        return lastUsedAt;
    }

    public final String issuedInRegion() {
        return issuedInRegion;
    }

    public final String originSessionArn() {
        return originSessionArn;
    }

    public final String userAgent() {
        return userAgent;
    }

    /**
     * The new builder holds copies of every field, so changing it and calling build() yields a
     * separate response and leaves this one unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Starts from an empty builder whose fields are all null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose bean-style getX/setX pairs give a serializer
     * property access that the fluent interface alone lacks.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Folds the inherited hash and then each field in declaration order with multiplier 31, using
     * raw strings for status and client type. Example: if super.hashCode() were 0 and sessionArn
     * null, the value goes 1, then 31, then 961, since Objects.hashCode(null) is 0.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(sessionArn());
        hashCode = 31 * hashCode + Objects.hashCode(principalArn());
        hashCode = 31 * hashCode + Objects.hashCode(role());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(clientId());
        hashCode = 31 * hashCode + Objects.hashCode(clientTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(resource());
        hashCode = 31 * hashCode + Objects.hashCode(issuedAt());
        hashCode = 31 * hashCode + Objects.hashCode(expiresAt());
        hashCode = 31 * hashCode + Objects.hashCode(lastUsedAt());
        hashCode = 31 * hashCode + Objects.hashCode(issuedInRegion());
        hashCode = 31 * hashCode + Objects.hashCode(originSessionArn());
        hashCode = 31 * hashCode + Objects.hashCode(userAgent());
        return hashCode;
    }

    /**
     * Both checks must pass, so two responses with equal members but different inherited state are
     * unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the modelled members, ignoring inherited state. The class is final, so
     * instanceof admits exactly GetSessionResponse; status and client type are compared as
     * strings, so two unmapped values still compare by their text.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetSessionResponse)) {
            return false;
        }
        GetSessionResponse other = (GetSessionResponse) obj;
        return Objects.equals(sessionArn(), other.sessionArn())
                && Objects.equals(principalArn(), other.principalArn()) && Objects.equals(role(), other.role())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(clientId(), other.clientId())
                && Objects.equals(clientTypeAsString(), other.clientTypeAsString())
                && Objects.equals(resource(), other.resource()) && Objects.equals(issuedAt(), other.issuedAt())
                && Objects.equals(expiresAt(), other.expiresAt()) && Objects.equals(lastUsedAt(), other.lastUsedAt())
                && Objects.equals(issuedInRegion(), other.issuedInRegion())
                && Objects.equals(originSessionArn(), other.originSessionArn())
                && Objects.equals(userAgent(), other.userAgent());
    }

    /**
     * Every member, the user agent included, is printed with a capitalised label; null fields are
     * handed to ToString as they are.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetSessionResponse").add("SessionArn", sessionArn()).add("PrincipalArn", principalArn())
                .add("Role", role()).add("Status", statusAsString()).add("ClientId", clientId())
                .add("ClientType", clientTypeAsString()).add("Resource", resource()).add("IssuedAt", issuedAt())
                .add("ExpiresAt", expiresAt()).add("LastUsedAt", lastUsedAt()).add("IssuedInRegion", issuedInRegion())
                .add("OriginSessionArn", originSessionArn()).add("UserAgent", userAgent()).build();
    }

    /**
     * Looks a value up by its payload member name and casts it to the requested type. Example:
     * "issuedAt" with Long.class gives an Optional of the Long, with String.class a non-null value
     * throws ClassCastException, and a null value yields Optional.empty() whatever the class. An
     * unknown name also yields Optional.empty().
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "sessionArn":
            return Optional.ofNullable(clazz.cast(sessionArn()));
        case "principalArn":
            return Optional.ofNullable(clazz.cast(principalArn()));
        case "role":
            return Optional.ofNullable(clazz.cast(role()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "clientId":
            return Optional.ofNullable(clazz.cast(clientId()));
        case "clientType":
            return Optional.ofNullable(clazz.cast(clientTypeAsString()));
        case "resource":
            return Optional.ofNullable(clazz.cast(resource()));
        case "issuedAt":
            return Optional.ofNullable(clazz.cast(issuedAt()));
        case "expiresAt":
            return Optional.ofNullable(clazz.cast(expiresAt()));
        case "lastUsedAt":
            return Optional.ofNullable(clazz.cast(lastUsedAt()));
        case "issuedInRegion":
            return Optional.ofNullable(clazz.cast(issuedInRegion()));
        case "originSessionArn":
            return Optional.ofNullable(clazz.cast(originSessionArn()));
        case "userAgent":
            return Optional.ofNullable(clazz.cast(userAgent()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the shared static list, so no copy is made per call.
     */
    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Builds the name lookup once at class load; the keys must match the memberName given to each
     * descriptor, and the result is unmodifiable so callers cannot change it.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("sessionArn", SESSION_ARN_FIELD);
        map.put("principalArn", PRINCIPAL_ARN_FIELD);
        map.put("role", ROLE_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("clientId", CLIENT_ID_FIELD);
        map.put("clientType", CLIENT_TYPE_FIELD);
        map.put("resource", RESOURCE_FIELD);
        map.put("issuedAt", ISSUED_AT_FIELD);
        map.put("expiresAt", EXPIRES_AT_FIELD);
        map.put("lastUsedAt", LAST_USED_AT_FIELD);
        map.put("issuedInRegion", ISSUED_IN_REGION_FIELD);
        map.put("originSessionArn", ORIGIN_SESSION_ARN_FIELD);
        map.put("userAgent", USER_AGENT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * SdkField works on plain Object, so this wraps a typed method reference with a cast; applying
     * it to anything but a GetSessionResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetSessionResponse, T> g) {
        return obj -> g.apply((GetSessionResponse) obj);
    }

    /**
     * The cast targets Builder, so a descriptor's setter may only be applied to a builder, never
     * to a built response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe: a builder instance must not be filled from several threads
     * without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SigninResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetSessionResponse> {
        Builder sessionArn(String sessionArn);

        Builder principalArn(String principalArn);

        Builder role(String role);

        Builder status(String status);

        /**
         * Stores the enum's string form, so both overloads end up in the same String field.
         */
        Builder status(SessionStatus status);

        Builder clientId(String clientId);

        Builder clientType(String clientType);

        /**
         * Like the enum overload of status, this writes the string form into the single clientType
         * field.
         */
        Builder clientType(ClientType clientType);

        Builder resource(String resource);

        Builder issuedAt(Long issuedAt);

        Builder expiresAt(Long expiresAt);

        Builder lastUsedAt(Long lastUsedAt);

        Builder issuedInRegion(String issuedInRegion);

        Builder originSessionArn(String originSessionArn);

        Builder userAgent(String userAgent);
    }

    /**
     * Holds the same members as the response, all mutable, and doubles as the SdkPojo that generic
     * unmarshalling fills through the descriptors' setters.
     */
    static final class BuilderImpl extends SigninResponse.BuilderImpl implements Builder {
        private String sessionArn;

        private String principalArn;

        private String role;

        private String status;

        private String clientId;

        private String clientType;

        private String resource;

        private Long issuedAt;

        private Long expiresAt;

        private Long lastUsedAt;

        private String issuedInRegion;

        private String originSessionArn;

        private String userAgent;

        /**
         * Leaves every member null; build() accepts that, since no field is required here.
         */
        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters; because model.status and model.clientType are Strings,
         * the String overloads run and the raw values carry over unchanged.
         */
        private BuilderImpl(GetSessionResponse model) {
            super(model);
            sessionArn(model.sessionArn);
            principalArn(model.principalArn);
            role(model.role);
            status(model.status);
            clientId(model.clientId);
            clientType(model.clientType);
            resource(model.resource);
            issuedAt(model.issuedAt);
            expiresAt(model.expiresAt);
            lastUsedAt(model.lastUsedAt);
            issuedInRegion(model.issuedInRegion);
            originSessionArn(model.originSessionArn);
            userAgent(model.userAgent);
        }

        /**
         * The getX/setX pairs mirror the fluent setters for bean-style access; both kinds write
         * the same field, so whichever ran last wins.
         */
        public final String getSessionArn() {
            return sessionArn;
        }

        public final void setSessionArn(String sessionArn) {
            this.sessionArn = sessionArn;
        }

        @Override
        public final Builder sessionArn(String sessionArn) {
            this.sessionArn = sessionArn;
            return this;
        }

        public final String getPrincipalArn() {
            return principalArn;
        }

        public final void setPrincipalArn(String principalArn) {
            this.principalArn = principalArn;
        }

        @Override
        public final Builder principalArn(String principalArn) {
            this.principalArn = principalArn;
            return this;
        }

        public final String getRole() {
            return role;
        }

        public final void setRole(String role) {
            this.role = role;
        }

        @Override
        public final Builder role(String role) {
            this.role = role;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * A null enum clears the field; otherwise its toString() value is stored through the
         * String overload.
         */
        @Override
        public final Builder status(SessionStatus status) {
            this.status(status == null ? null : status.toString());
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

        public final String getClientType() {
            return clientType;
        }

        public final void setClientType(String clientType) {
            this.clientType = clientType;
        }

        @Override
        public final Builder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        /**
         * Same null handling as status(SessionStatus): null clears the field rather than being
         * skipped.
         */
        @Override
        public final Builder clientType(ClientType clientType) {
            this.clientType(clientType == null ? null : clientType.toString());
            return this;
        }

        public final String getResource() {
            return resource;
        }

        public final void setResource(String resource) {
            this.resource = resource;
        }

        @Override
        public final Builder resource(String resource) {
            this.resource = resource;
            return this;
        }

        /**
         * Returns the stored Long, which may be null when the member was never set.
         */
        public final Long getIssuedAt() {
            return issuedAt;
        }

        public final void setIssuedAt(Long issuedAt) {
            this.issuedAt = issuedAt;
        }

        @Override
        public final Builder issuedAt(Long issuedAt) {
            this.issuedAt = issuedAt;
            return this;
        }

        public final Long getExpiresAt() {
            return expiresAt;
        }

        public final void setExpiresAt(Long expiresAt) {
            this.expiresAt = expiresAt;
        }

        @Override
        public final Builder expiresAt(Long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public final Long getLastUsedAt() {
            return lastUsedAt;
        }

        public final void setLastUsedAt(Long lastUsedAt) {
            this.lastUsedAt = lastUsedAt;
        }

        @Override
        public final Builder lastUsedAt(Long lastUsedAt) {
            this.lastUsedAt = lastUsedAt;
            return this;
        }

        public final String getIssuedInRegion() {
            return issuedInRegion;
        }

        public final void setIssuedInRegion(String issuedInRegion) {
            this.issuedInRegion = issuedInRegion;
        }

        @Override
        public final Builder issuedInRegion(String issuedInRegion) {
            this.issuedInRegion = issuedInRegion;
            return this;
        }

        public final String getOriginSessionArn() {
            return originSessionArn;
        }

        public final void setOriginSessionArn(String originSessionArn) {
            this.originSessionArn = originSessionArn;
        }

        @Override
        public final Builder originSessionArn(String originSessionArn) {
            this.originSessionArn = originSessionArn;
            return this;
        }

        public final String getUserAgent() {
            return userAgent;
        }

        public final void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public final Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Each call makes a new response from the current field values, so one builder can produce
         * several independent snapshots.
         */
        @Override
        public GetSessionResponse build() {
            return new GetSessionResponse(this);
        }

        /**
         * Returns the same descriptor list as the response, so marshalling code sees one schema
         * for both; their setters apply to this builder.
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
