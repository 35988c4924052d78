package software.amazon.awssdk.services.marketplaceagreement.model;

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
 * Represents an entitlement associated with an agreement.
 * </p>
 * <p>
 * This is a Java bean for a product entitlement object.
 * </p>
 */
public final class AgreementEntitlement implements SdkPojo, Serializable,
        ToCopyableBuilder<AgreementEntitlement.Builder, AgreementEntitlement> {
    /**
     * Declared as an SDK_POJO field with Resource::builder as its constructor, so a nested
     * "resource" object is read into a fresh Resource builder and then set through
     * Builder::resource.
     */
    private static final SdkField<Resource> RESOURCE_FIELD = SdkField
            .<Resource> builder(MarshallingType.SDK_POJO).memberName("resource").getter(getter(AgreementEntitlement::resource))
            .setter(setter(Builder::resource)).constructor(Resource::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resource").build()).build();

    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("type")
            .getter(getter(AgreementEntitlement::type)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("type").build()).build();

    private static final SdkField<String> REGISTRATION_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("registrationToken").getter(getter(AgreementEntitlement::registrationToken))
            .setter(setter(Builder::registrationToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("registrationToken").build()).build();

    /**
     * The getter reads the raw string rather than the enum, so a status value this enum does not
     * list is written back out unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(AgreementEntitlement::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * Like status, the raw string is used, so an unlisted reason code is kept exactly as received.
     */
    private static final SdkField<String> STATUS_REASON_CODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statusReasonCode").getter(getter(AgreementEntitlement::statusReasonCodeAsString))
            .setter(setter(Builder::statusReasonCode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusReasonCode").build()).build();

    private static final SdkField<String> LICENSE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("licenseArn").getter(getter(AgreementEntitlement::licenseArn)).setter(setter(Builder::licenseArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("licenseArn").build()).build();

    /**
     * Shared and unmodifiable, and returned by both the model and its builder. A new member needs
     * its own field constant here, in the name map, in the getValueForField switch, in equals and
     * in hashCode.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(RESOURCE_FIELD, TYPE_FIELD, REGISTRATION_TOKEN_FIELD, STATUS_FIELD,
                    STATUS_REASON_CODE_FIELD, LICENSE_ARN_FIELD));

    /**
     * Must stay below every *_FIELD constant: static fields are set in textual order, so moving
     * this line up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final Resource resource;

    private final String type;

    private final String registrationToken;

    private final String status;

    private final String statusReasonCode;

    private final String licenseArn;

    /**
     * Copies the builder's six values as they are, with no validation; any of them may be null.
     * Later changes to the builder do not reach the built object.
     */
    private AgreementEntitlement(BuilderImpl builder) {
        this.resource = builder.resource;
        this.type = builder.type;
        this.registrationToken = builder.registrationToken;
        this.status = builder.status;
        this.statusReasonCode = builder.statusReasonCode;
        this.licenseArn = builder.licenseArn;
    }

    /**
     * <p>
     * A resource object that contains information about the entitlement.
     * </p>
     *
     * @return A resource object that contains information about the entitlement.
     */
    public final Resource resource() {
        return resource;
    }

    /**
     * <p>
     * The type of entitlement.
     * </p>
     *
     * @return The type of entitlement.
     */
    public final String type() {
        return type;
    }

    /**
     * <p>
     * The token used to register the entitlement.
     * </p>
     *
     * @return The token used to register the entitlement.
     */
    public final String registrationToken() {
        return registrationToken;
    }

    /**
     * <p>
     * The status of the entitlement.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link AgreementEntitlementStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The status of the entitlement.
     * @see AgreementEntitlementStatus
     */
    public final AgreementEntitlementStatus status() {
        // Converts on every call. Only the raw string is stored, and statusAsString returns it.
        return AgreementEntitlementStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the entitlement.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link AgreementEntitlementStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     *
     * @return The status of the entitlement.
     * @see AgreementEntitlementStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The reason code associated with the entitlement status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #statusReasonCode} will
     * return {@link AgreementEntitlementStatusReasonCode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #statusReasonCodeAsString}.
     * </p>
     *
     * @return The reason code associated with the entitlement status.
     * @see AgreementEntitlementStatusReasonCode
     */
    public final AgreementEntitlementStatusReasonCode statusReasonCode() {
        // A null code gives null. A code the enum does not list gives UNKNOWN_TO_SDK_VERSION, and
        // the raw text stays available from statusReasonCodeAsString.
        return AgreementEntitlementStatusReasonCode.fromValue(statusReasonCode);
    }

    /**
     * <p>
     * The reason code associated with the entitlement status.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #statusReasonCode} will
     * return {@link AgreementEntitlementStatusReasonCode#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #statusReasonCodeAsString}.
     * </p>
     *
     * @return The reason code associated with the entitlement status.
     * @see AgreementEntitlementStatusReasonCode
     */
    public final String statusReasonCodeAsString() {
        return statusReasonCode;
    }

    /**
     * <p>
     * The ARN of the license associated with the entitlement.
     * </p>
     *
     * @return The ARN of the license associated with the entitlement.
     */
    public final String licenseArn() {
        return licenseArn;
    }

    @Override
    public Builder toBuilder() {
        // Starts a new builder holding this object's current values; changing that builder leaves
        // this object as it is.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder type, whose get/set pairs (getType, setType and so on) are
     * bean-style accessors for the same six values.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Hashes the raw status and reason-code strings, as equals compares them, so equal objects
        // always get equal hashes. Int overflow just wraps. With all six values null the result is
        // 31^6, since Objects.hashCode(null) is 0.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(resource());
        hashCode = 31 * hashCode + Objects.hashCode(type());
        hashCode = 31 * hashCode + Objects.hashCode(registrationToken());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusReasonCodeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(licenseArn());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by value over all six members, with status and reason code compared as raw
        // strings. Two different unlisted codes are unequal even though both map to
        // UNKNOWN_TO_SDK_VERSION.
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
        // The class is final, so instanceof cannot admit a subclass and equality stays symmetric.
        if (!(obj instanceof AgreementEntitlement)) {
            return false;
        }
        AgreementEntitlement other = (AgreementEntitlement) obj;
        return Objects.equals(resource(), other.resource()) && Objects.equals(type(), other.type())
                && Objects.equals(registrationToken(), other.registrationToken())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(statusReasonCodeAsString(), other.statusReasonCodeAsString())
                && Objects.equals(licenseArn(), other.licenseArn());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("AgreementEntitlement").add("Resource", resource()).add("Type", type())
                .add("RegistrationToken", registrationToken()).add("Status", statusAsString())
                .add("StatusReasonCode", statusReasonCodeAsString()).add("LicenseArn", licenseArn()).build();
    }

    /**
     * An unknown name, or a member that is null, gives an empty Optional. status and
     * statusReasonCode come back as raw strings, so clazz must be String there; a class that does
     * not match the value throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "resource":
            return Optional.ofNullable(clazz.cast(resource()));
        case "type":
            return Optional.ofNullable(clazz.cast(type()));
        case "registrationToken":
            return Optional.ofNullable(clazz.cast(registrationToken()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "statusReasonCode":
            return Optional.ofNullable(clazz.cast(statusReasonCodeAsString()));
        case "licenseArn":
            return Optional.ofNullable(clazz.cast(licenseArn()));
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
     * Keys must match each field's memberName and the case labels in getValueForField. The map is
     * wrapped so it cannot be changed after class setup.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("resource", RESOURCE_FIELD);
        map.put("type", TYPE_FIELD);
        map.put("registrationToken", REGISTRATION_TOKEN_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("statusReasonCode", STATUS_REASON_CODE_FIELD);
        map.put("licenseArn", LICENSE_ARN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField expects. Passing anything but an
     * AgreementEntitlement throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AgreementEntitlement, T> g) {
        return obj -> g.apply((AgreementEntitlement) obj);
    }

    /**
     * Same adapter for builder setters; the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AgreementEntitlement> {
        /**
         * <p>
         * A resource object that contains information about the entitlement.
         * </p>
         *
         * @param resource
         *        A resource object that contains information about the entitlement.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resource(Resource resource);

        /**
         * Sets the value to which the callback is applied, and then sets the value of that field in the current object.
         * <p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.marketplaceagreement.model.Resource.Builder} avoiding the need to create
         * one manually via {@link software.amazon.awssdk.services.marketplaceagreement.model.Resource#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.marketplaceagreement.model.Resource.Builder#build()} is called
         * immediately and its result is passed to {@link #resource(Resource)}.
         *
         * @param resource
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.marketplaceagreement.model.Resource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #resource(software.amazon.awssdk.services.marketplaceagreement.model.Resource)
         */
        default Builder resource(Consumer<Resource.Builder> resource) {
            // The Resource is built as soon as the consumer returns. Later changes to that
            // Resource builder are not picked up.
            return resource(Resource.builder().applyMutation(resource).build());
        }

        /**
         * <p>
         * The type of entitlement.
         * </p>
         *
         * @param type
         *        The type of entitlement.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder type(String type);

        /**
         * <p>
         * The token used to register the entitlement.
         * </p>
         *
         * @param registrationToken
         *        The token used to register the entitlement.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder registrationToken(String registrationToken);

        /**
         * <p>
         * The status of the entitlement.
         * </p>
         *
         * @param status
         *        The status of the entitlement.
         * @see AgreementEntitlementStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AgreementEntitlementStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the entitlement.
         * </p>
         *
         * @param status
         *        The status of the entitlement.
         * @see AgreementEntitlementStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AgreementEntitlementStatus
         */
        Builder status(AgreementEntitlementStatus status);

        /**
         * <p>
         * The reason code associated with the entitlement status.
         * </p>
         *
         * @param statusReasonCode
         *        The reason code associated with the entitlement status.
         * @see AgreementEntitlementStatusReasonCode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AgreementEntitlementStatusReasonCode
         */
        Builder statusReasonCode(String statusReasonCode);

        /**
         * <p>
         * The reason code associated with the entitlement status.
         * </p>
         *
         * @param statusReasonCode
         *        The reason code associated with the entitlement status.
         * @see AgreementEntitlementStatusReasonCode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AgreementEntitlementStatusReasonCode
         */
        Builder statusReasonCode(AgreementEntitlementStatusReasonCode statusReasonCode);

        /**
         * <p>
         * The ARN of the license associated with the entitlement.
         * </p>
         *
         * @param licenseArn
         *        The ARN of the license associated with the entitlement.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder licenseArn(String licenseArn);
    }

    static final class BuilderImpl implements Builder {
        private Resource resource;

        private String type;

        private String registrationToken;

        private String status;

        private String statusReasonCode;

        private String licenseArn;

        private BuilderImpl() {
        }

        /**
         * Reads the model's fields directly and goes through the String overloads, so unlisted
         * status and reason-code strings are carried over unchanged.
         */
        private BuilderImpl(AgreementEntitlement model) {
            resource(model.resource);
            type(model.type);
            registrationToken(model.registrationToken);
            status(model.status);
            statusReasonCode(model.statusReasonCode);
            licenseArn(model.licenseArn);
        }

        /**
         * Returns a new builder each time. Editing it does not change this builder's resource
         * unless the result is set back.
         */
        public final Resource.Builder getResource() {
            return resource != null ? resource.toBuilder() : null;
        }

        /**
         * Builds the given Resource builder at once; null clears the resource.
         */
        public final void setResource(Resource.BuilderImpl resource) {
            this.resource = resource != null ? resource.build() : null;
        }

        @Override
        public final Builder resource(Resource resource) {
            this.resource = resource;
            return this;
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        public final String getRegistrationToken() {
            return registrationToken;
        }

        public final void setRegistrationToken(String registrationToken) {
            this.registrationToken = registrationToken;
        }

        @Override
        public final Builder registrationToken(String registrationToken) {
            this.registrationToken = registrationToken;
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

        @Override
        public final Builder status(AgreementEntitlementStatus status) {
            // Stores the constant's toString(); a null enum clears the value.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getStatusReasonCode() {
            return statusReasonCode;
        }

        public final void setStatusReasonCode(String statusReasonCode) {
            this.statusReasonCode = statusReasonCode;
        }

        @Override
        public final Builder statusReasonCode(String statusReasonCode) {
            this.statusReasonCode = statusReasonCode;
            return this;
        }

        @Override
        public final Builder statusReasonCode(AgreementEntitlementStatusReasonCode statusReasonCode) {
            this.statusReasonCode(statusReasonCode == null ? null : statusReasonCode.toString());
            return this;
        }

        public final String getLicenseArn() {
            return licenseArn;
        }

        public final void setLicenseArn(String licenseArn) {
            this.licenseArn = licenseArn;
        }

        @Override
        public final Builder licenseArn(String licenseArn) {
            this.licenseArn = licenseArn;
            return this;
        }

        @Override
        public AgreementEntitlement build() {
            // Each call makes a new object from the current values, so the builder can be changed
            // and built again.
            return new AgreementEntitlement(this);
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
