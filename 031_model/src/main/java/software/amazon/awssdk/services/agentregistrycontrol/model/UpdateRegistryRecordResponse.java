package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.document.Document;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdateRegistryRecordResponse extends AgentRegistryControlResponse implements
        ToCopyableBuilder<UpdateRegistryRecordResponse.Builder, UpdateRegistryRecordResponse> {
    private static final SdkField<String> REGISTRY_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("registryArn").getter(getter(UpdateRegistryRecordResponse::registryArn))
            .setter(setter(Builder::registryArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("registryArn").build()).build();

    private static final SdkField<String> RECORD_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recordArn").getter(getter(UpdateRegistryRecordResponse::recordArn)).setter(setter(Builder::recordArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recordArn").build()).build();

    private static final SdkField<String> RECORD_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recordId").getter(getter(UpdateRegistryRecordResponse::recordId)).setter(setter(Builder::recordId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recordId").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(UpdateRegistryRecordResponse::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DISPLAY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("displayName").getter(getter(UpdateRegistryRecordResponse::displayName))
            .setter(setter(Builder::displayName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("displayName").build()).build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(UpdateRegistryRecordResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    private static final SdkField<String> RECORD_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recordType").getter(getter(UpdateRegistryRecordResponse::recordTypeAsString))
            .setter(setter(Builder::recordType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recordType").build()).build();

    private static final SdkField<Descriptors> DESCRIPTORS_FIELD = SdkField.<Descriptors> builder(MarshallingType.SDK_POJO)
            .memberName("descriptors").getter(getter(UpdateRegistryRecordResponse::descriptors))
            .setter(setter(Builder::descriptors)).constructor(Descriptors::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("descriptors").build()).build();

    private static final SdkField<String> RECORD_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("recordVersion").getter(getter(UpdateRegistryRecordResponse::recordVersion))
            .setter(setter(Builder::recordVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recordVersion").build()).build();

    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(UpdateRegistryRecordResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    /**
     * Timestamps are read and written as ISO 8601 strings, not epoch numbers. Changing the format
     * trait changes what the parser accepts.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(UpdateRegistryRecordResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(UpdateRegistryRecordResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<String> STATUS_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("statusReason").getter(getter(UpdateRegistryRecordResponse::statusReason))
            .setter(setter(Builder::statusReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("statusReason").build()).build();

    /**
     * Each list element is a nested SDK object built through Provenance::builder. The member
     * location name "member" matters only to protocols that wrap list items.
     */
    private static final SdkField<List<Provenance>> PROVENANCE_FIELD = SdkField
            .<List<Provenance>> builder(MarshallingType.LIST).memberName("provenance")
            .getter(getter(UpdateRegistryRecordResponse::provenance))
            .setter(setter(Builder::provenance))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("provenance").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Provenance> builder(MarshallingType.SDK_POJO)
                                            .constructor(Provenance::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<Boolean> CREATED_BY_AUTO_DETECTION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("createdByAutoDetection").getter(getter(UpdateRegistryRecordResponse::createdByAutoDetection))
            .setter(setter(Builder::createdByAutoDetection))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdByAutoDetection").build())
            .build();

    private static final SdkField<String> CREATED_BY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("createdBy").getter(getter(UpdateRegistryRecordResponse::createdBy)).setter(setter(Builder::createdBy))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdBy").build()).build();

    /**
     * Custom metadata is an untyped document, so any JSON shape the service returns is kept as-is
     * without a schema.
     */
    private static final SdkField<Document> CUSTOM_METADATA_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
            .memberName("customMetadata").getter(getter(UpdateRegistryRecordResponse::customMetadata))
            .setter(setter(Builder::customMetadata))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("customMetadata").build()).build();

    private static final SdkField<String> CUSTOM_METADATA_SCHEMA_COMPLIANCE_STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("customMetadataSchemaComplianceStatus")
            .getter(getter(UpdateRegistryRecordResponse::customMetadataSchemaComplianceStatusAsString))
            .setter(setter(Builder::customMetadataSchemaComplianceStatus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("customMetadataSchemaComplianceStatus").build()).build();

    /**
     * This list sets the order in which marshallers and generic walkers visit members. Every field
     * declared above must appear here and in SDK_NAME_TO_FIELD, or it is silently skipped on the
     * wire.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REGISTRY_ARN_FIELD,
            RECORD_ARN_FIELD, RECORD_ID_FIELD, NAME_FIELD, DISPLAY_NAME_FIELD, DESCRIPTION_FIELD, RECORD_TYPE_FIELD,
            DESCRIPTORS_FIELD, RECORD_VERSION_FIELD, STATUS_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD, STATUS_REASON_FIELD,
            PROVENANCE_FIELD, CREATED_BY_AUTO_DETECTION_FIELD, CREATED_BY_FIELD, CUSTOM_METADATA_FIELD,
            CUSTOM_METADATA_SCHEMA_COMPLIANCE_STATUS_FIELD));

    /**
     * This must be initialised after all field constants, because static initialisers run in text
     * order. Moved above them, the map would hold null fields.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String registryArn;

    private final String recordArn;

    private final String recordId;

    private final String name;

    private final String displayName;

    private final String description;

    private final String recordType;

    private final Descriptors descriptors;

    private final String recordVersion;

    private final String status;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final String statusReason;

    private final List<Provenance> provenance;

    private final Boolean createdByAutoDetection;

    private final String createdBy;

    private final Document customMetadata;

    private final String customMetadataSchemaComplianceStatus;

    /**
     * The fields are copied by reference from the builder. Later setter calls on that builder
     * replace the builder's fields only and never change a response already built. Enum-typed
     * members are stored as raw strings so values this SDK does not know survive a round trip.
     */
    private UpdateRegistryRecordResponse(BuilderImpl builder) {
        super(builder);
        this.registryArn = builder.registryArn;
        this.recordArn = builder.recordArn;
        this.recordId = builder.recordId;
        this.name = builder.name;
        this.displayName = builder.displayName;
        this.description = builder.description;
        this.recordType = builder.recordType;
        this.descriptors = builder.descriptors;
        this.recordVersion = builder.recordVersion;
        this.status = builder.status;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.statusReason = builder.statusReason;
        this.provenance = builder.provenance;
        this.createdByAutoDetection = builder.createdByAutoDetection;
        this.createdBy = builder.createdBy;
        this.customMetadata = builder.customMetadata;
        this.customMetadataSchemaComplianceStatus = builder.customMetadataSchemaComplianceStatus;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the registry containing the updated record.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the registry containing the updated record.
     */
    public final String registryArn() {
        return registryArn;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the updated registry record.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the updated registry record.
     */
    public final String recordArn() {
        return recordArn;
    }

    /**
     * <p>
     * The unique identifier of the updated registry record.
     * </p>
     * 
     * @return The unique identifier of the updated registry record.
     */
    public final String recordId() {
        return recordId;
    }

    /**
     * <p>
     * The name of the updated registry record.
     * </p>
     * 
     * @return The name of the updated registry record.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The user-friendly name of the updated registry record.
     * </p>
     * 
     * @return The user-friendly name of the updated registry record.
     */
    public final String displayName() {
        return displayName;
    }

    /**
     * <p>
     * The description of the updated registry record.
     * </p>
     * 
     * @return The description of the updated registry record.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The record type of the updated registry record.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #recordType} will
     * return {@link RecordType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #recordTypeAsString}.
     * </p>
     * 
     * @return The record type of the updated registry record.
     * @see RecordType
     */
    public final RecordType recordType() {
        // Parsing happens on every call from the stored string. An unrecognised value maps to
        // UNKNOWN_TO_SDK_VERSION, so callers that need the exact service value must use
        // recordTypeAsString().
        return RecordType.fromValue(recordType);
    }

    /**
     * <p>
     * The record type of the updated registry record.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #recordType} will
     * return {@link RecordType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #recordTypeAsString}.
     * </p>
     * 
     * @return The record type of the updated registry record.
     * @see RecordType
     */
    public final String recordTypeAsString() {
        return recordType;
    }

    /**
     * <p>
     * The descriptors of the updated registry record.
     * </p>
     * 
     * @return The descriptors of the updated registry record.
     */
    public final Descriptors descriptors() {
        return descriptors;
    }

    /**
     * <p>
     * The version of the updated registry record.
     * </p>
     * 
     * @return The version of the updated registry record.
     */
    public final String recordVersion() {
        return recordVersion;
    }

    /**
     * <p>
     * The status of the updated registry record.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link RegistryRecordStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the updated registry record.
     * @see RegistryRecordStatus
     */
    public final RegistryRecordStatus status() {
        // Parsing happens on every call, in the same way as recordType(). equals, hashCode and
        // toString use the raw string, so two unknown statuses with different text stay distinct.
        return RegistryRecordStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the updated registry record.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link RegistryRecordStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the updated registry record.
     * @see RegistryRecordStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The timestamp when the updated registry record was created.
     * </p>
     * 
     * @return The timestamp when the updated registry record was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the updated registry record was last modified.
     * </p>
     * 
     * @return The timestamp when the updated registry record was last modified.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The reason for the current status of the updated registry record.
     * </p>
     * 
     * @return The reason for the current status of the updated registry record.
     */
    public final String statusReason() {
        return statusReason;
    }

    /**
     * For responses, this returns true if the service returned a value for the Provenance property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasProvenance() {
        // Both null and the auto-construct sentinel count as absent. A real empty list the service
        // returned counts as present, so "sent nothing" and "sent []" give different answers here.
        return provenance != null && !(provenance instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The provenance information for the updated registry record.
     * </p>
     * 
     * @return The provenance information for the updated registry record.
     */
    public final List<Provenance> provenance() {
        return provenance;
    }

    /**
     * <p>
     * Indicates whether the updated registry record was created through auto-detection.
     * </p>
     * 
     * @return Indicates whether the updated registry record was created through auto-detection.
     */
    public final Boolean createdByAutoDetection() {
        return createdByAutoDetection;
    }

    /**
     * <p>
     * The identity of the user or service that created the updated registry record.
     * </p>
     * 
     * @return The identity of the user or service that created the updated registry record.
     */
    public final String createdBy() {
        return createdBy;
    }

    /**
     * <p>
     * The custom metadata of the updated registry record.
     * </p>
     * 
     * @return The custom metadata of the updated registry record.
     */
    public final Document customMetadata() {
        return customMetadata;
    }

    /**
     * <p>
     * The compliance status of the custom metadata schema.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #customMetadataSchemaComplianceStatus} will return
     * {@link CustomMetadataSchemaComplianceStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #customMetadataSchemaComplianceStatusAsString}.
     * </p>
     * 
     * @return The compliance status of the custom metadata schema.
     * @see CustomMetadataSchemaComplianceStatus
     */
    public final CustomMetadataSchemaComplianceStatus customMetadataSchemaComplianceStatus() {
        // Parsing happens on every call, in the same way as the other enum accessors. The raw
        // string from customMetadataSchemaComplianceStatusAsString() is what takes part in
        // equality.
        return CustomMetadataSchemaComplianceStatus.fromValue(customMetadataSchemaComplianceStatus);
    }

    /**
     * <p>
     * The compliance status of the custom metadata schema.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version,
     * {@link #customMetadataSchemaComplianceStatus} will return
     * {@link CustomMetadataSchemaComplianceStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #customMetadataSchemaComplianceStatusAsString}.
     * </p>
     * 
     * @return The compliance status of the custom metadata schema.
     * @see CustomMetadataSchemaComplianceStatus
     */
    public final String customMetadataSchemaComplianceStatusAsString() {
        return customMetadataSchemaComplianceStatus;
    }

    @Override
    public Builder toBuilder() {
        // The returned builder starts from a copy of this response. Changes made to it never reach
        // this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * The concrete builder class is exposed for frameworks that fill objects through bean-style
     * get/set methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The standard 31-multiplier fold is used. The field order here must not matter for
        // correctness, but every member compared in equals must be folded in, or equal objects
        // could hash apart.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(registryArn());
        hashCode = 31 * hashCode + Objects.hashCode(recordArn());
        hashCode = 31 * hashCode + Objects.hashCode(recordId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(displayName());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(recordTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(descriptors());
        hashCode = 31 * hashCode + Objects.hashCode(recordVersion());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(statusReason());
        // The auto-construct sentinel hashes as null, so an absent list and an explicit null give
        // the same hash. This keeps hashCode consistent with equalsBySdkFields, which compares
        // hasProvenance() first.
        hashCode = 31 * hashCode + Objects.hashCode(hasProvenance() ? provenance() : null);
        hashCode = 31 * hashCode + Objects.hashCode(createdByAutoDetection());
        hashCode = 31 * hashCode + Objects.hashCode(createdBy());
        hashCode = 31 * hashCode + Objects.hashCode(customMetadata());
        hashCode = 31 * hashCode + Objects.hashCode(customMetadataSchemaComplianceStatusAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Base-class equality, which covers response metadata, must hold as well as field
        // equality. Two responses with the same fields but different base state are therefore
        // unequal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Instance identity gives a quick true. The instanceof check below also rejects null, so
        // the explicit null test is only an early exit.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateRegistryRecordResponse)) {
            return false;
        }
        UpdateRegistryRecordResponse other = (UpdateRegistryRecordResponse) obj;
        return Objects.equals(registryArn(), other.registryArn()) && Objects.equals(recordArn(), other.recordArn())
                && Objects.equals(recordId(), other.recordId()) && Objects.equals(name(), other.name())
                && Objects.equals(displayName(), other.displayName()) && Objects.equals(description(), other.description())
                && Objects.equals(recordTypeAsString(), other.recordTypeAsString())
                && Objects.equals(descriptors(), other.descriptors())
                && Objects.equals(recordVersion(), other.recordVersion())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt())
                && Objects.equals(statusReason(), other.statusReason()) && hasProvenance() == other.hasProvenance()
                && Objects.equals(provenance(), other.provenance())
                && Objects.equals(createdByAutoDetection(), other.createdByAutoDetection())
                && Objects.equals(createdBy(), other.createdBy())
                && Objects.equals(customMetadata(), other.customMetadata())
                && Objects.equals(customMetadataSchemaComplianceStatusAsString(),
                        other.customMetadataSchemaComplianceStatusAsString());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateRegistryRecordResponse").add("RegistryArn", registryArn())
                .add("RecordArn", recordArn()).add("RecordId", recordId()).add("Name", name())
                .add("DisplayName", displayName())
                .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***")
                .add("RecordType", recordTypeAsString()).add("Descriptors", descriptors())
                .add("RecordVersion", recordVersion()).add("Status", statusAsString()).add("CreatedAt", createdAt())
                .add("UpdatedAt", updatedAt()).add("StatusReason", statusReason())
                .add("Provenance", hasProvenance() ? provenance() : null)
                .add("CreatedByAutoDetection", createdByAutoDetection()).add("CreatedBy", createdBy())
                .add("CustomMetadata", customMetadata() == null ? null : "*** Sensitive Data Redacted ***")
                .add("CustomMetadataSchemaComplianceStatus", customMetadataSchemaComplianceStatusAsString()).build();
    }

    /**
     * The lookup is keyed by wire member name, not by Java accessor name. Enum members return
     * their raw string, and an unknown name gives an empty Optional. A clazz that does not match
     * the member's type throws ClassCastException rather than returning empty. Provenance returns
     * the list even when it is the empty sentinel.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "registryArn":
            return Optional.ofNullable(clazz.cast(registryArn()));
        case "recordArn":
            return Optional.ofNullable(clazz.cast(recordArn()));
        case "recordId":
            return Optional.ofNullable(clazz.cast(recordId()));
        case "name":
            return Optional.ofNullable(clazz.cast(name()));
        case "displayName":
            return Optional.ofNullable(clazz.cast(displayName()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "recordType":
            return Optional.ofNullable(clazz.cast(recordTypeAsString()));
        case "descriptors":
            return Optional.ofNullable(clazz.cast(descriptors()));
        case "recordVersion":
            return Optional.ofNullable(clazz.cast(recordVersion()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "statusReason":
            return Optional.ofNullable(clazz.cast(statusReason()));
        case "provenance":
            return Optional.ofNullable(clazz.cast(provenance()));
        case "createdByAutoDetection":
            return Optional.ofNullable(clazz.cast(createdByAutoDetection()));
        case "createdBy":
            return Optional.ofNullable(clazz.cast(createdBy()));
        case "customMetadata":
            return Optional.ofNullable(clazz.cast(customMetadata()));
        case "customMetadataSchemaComplianceStatus":
            return Optional.ofNullable(clazz.cast(customMetadataSchemaComplianceStatusAsString()));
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
     * The map is built once and wrapped as unmodifiable so it can be shared by every instance and
     * builder. Its keys must match the memberName of each field.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("registryArn", REGISTRY_ARN_FIELD);
        map.put("recordArn", RECORD_ARN_FIELD);
        map.put("recordId", RECORD_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("displayName", DISPLAY_NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("recordType", RECORD_TYPE_FIELD);
        map.put("descriptors", DESCRIPTORS_FIELD);
        map.put("recordVersion", RECORD_VERSION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("statusReason", STATUS_REASON_FIELD);
        map.put("provenance", PROVENANCE_FIELD);
        map.put("createdByAutoDetection", CREATED_BY_AUTO_DETECTION_FIELD);
        map.put("createdBy", CREATED_BY_FIELD);
        map.put("customMetadata", CUSTOM_METADATA_FIELD);
        map.put("customMetadataSchemaComplianceStatus", CUSTOM_METADATA_SCHEMA_COMPLIANCE_STATUS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-typed form SdkField expects. Passing any other
     * type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateRegistryRecordResponse, T> g) {
        return obj -> g.apply((UpdateRegistryRecordResponse) obj);
    }

    /**
     * The setter receives the builder, not the response, because fields are populated during
     * unmarshalling before build() is called.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends AgentRegistryControlResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateRegistryRecordResponse> {
        /**
         * <p>
         * The Amazon Resource Name (ARN) of the registry containing the updated record.
         * </p>
         * 
         * @param registryArn
         *        The Amazon Resource Name (ARN) of the registry containing the updated record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder registryArn(String registryArn);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the updated registry record.
         * </p>
         * 
         * @param recordArn
         *        The Amazon Resource Name (ARN) of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recordArn(String recordArn);

        /**
         * <p>
         * The unique identifier of the updated registry record.
         * </p>
         * 
         * @param recordId
         *        The unique identifier of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recordId(String recordId);

        /**
         * <p>
         * The name of the updated registry record.
         * </p>
         * 
         * @param name
         *        The name of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The user-friendly name of the updated registry record.
         * </p>
         * 
         * @param displayName
         *        The user-friendly name of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder displayName(String displayName);

        /**
         * <p>
         * The description of the updated registry record.
         * </p>
         * 
         * @param description
         *        The description of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The record type of the updated registry record.
         * </p>
         * 
         * @param recordType
         *        The record type of the updated registry record.
         * @see RecordType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RecordType
         */
        Builder recordType(String recordType);

        /**
         * <p>
         * The record type of the updated registry record.
         * </p>
         * 
         * @param recordType
         *        The record type of the updated registry record.
         * @see RecordType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RecordType
         */
        Builder recordType(RecordType recordType);

        /**
         * <p>
         * The descriptors of the updated registry record.
         * </p>
         * 
         * @param descriptors
         *        The descriptors of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder descriptors(Descriptors descriptors);

        /**
         * <p>
         * The descriptors of the updated registry record.
         * </p>
         * This is a convenience method that creates an instance of the {@link Descriptors.Builder} avoiding the need to
         * create one manually via {@link Descriptors#builder()}.
         *
         * When the {@link Consumer} completes, {@link Descriptors.Builder#build()} is called immediately and its result
         * is passed to {@link #descriptors(Descriptors)}.
         * 
         * @param descriptors
         *        a consumer that will call methods on {@link Descriptors.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #descriptors(Descriptors)
         */
        default Builder descriptors(Consumer<Descriptors.Builder> descriptors) {
            // The nested builder is built as soon as the consumer returns, and the result replaces
            // any descriptors set before.
            return descriptors(Descriptors.builder().applyMutation(descriptors).build());
        }

        /**
         * <p>
         * The version of the updated registry record.
         * </p>
         * 
         * @param recordVersion
         *        The version of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recordVersion(String recordVersion);

        /**
         * <p>
         * The status of the updated registry record.
         * </p>
         * 
         * @param status
         *        The status of the updated registry record.
         * @see RegistryRecordStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RegistryRecordStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the updated registry record.
         * </p>
         * 
         * @param status
         *        The status of the updated registry record.
         * @see RegistryRecordStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RegistryRecordStatus
         */
        Builder status(RegistryRecordStatus status);

        /**
         * <p>
         * The timestamp when the updated registry record was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the updated registry record was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the updated registry record was last modified.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the updated registry record was last modified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The reason for the current status of the updated registry record.
         * </p>
         * 
         * @param statusReason
         *        The reason for the current status of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder statusReason(String statusReason);

        /**
         * <p>
         * The provenance information for the updated registry record.
         * </p>
         * 
         * @param provenance
         *        The provenance information for the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder provenance(Collection<Provenance> provenance);

        /**
         * <p>
         * The provenance information for the updated registry record.
         * </p>
         * 
         * @param provenance
         *        The provenance information for the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder provenance(Provenance... provenance);

        /**
         * <p>
         * The provenance information for the updated registry record.
         * </p>
         * This is a convenience method that creates an instance of the {@link Provenance.Builder} avoiding the need to
         * create one manually via {@link Provenance#builder()}.
         *
         * When the {@link Consumer} completes, {@link Provenance.Builder#build()} is called immediately and its result
         * is passed to {@link #provenance(List<Provenance>)}.
         * 
         * @param provenance
         *        a consumer that will call methods on {@link Provenance.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #provenance(java.util.Collection<Provenance>)
         */
        Builder provenance(Consumer<Provenance.Builder>... provenance);

        /**
         * <p>
         * Indicates whether the updated registry record was created through auto-detection.
         * </p>
         * 
         * @param createdByAutoDetection
         *        Indicates whether the updated registry record was created through auto-detection.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdByAutoDetection(Boolean createdByAutoDetection);

        /**
         * <p>
         * The identity of the user or service that created the updated registry record.
         * </p>
         * 
         * @param createdBy
         *        The identity of the user or service that created the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdBy(String createdBy);

        /**
         * <p>
         * The custom metadata of the updated registry record.
         * </p>
         * 
         * @param customMetadata
         *        The custom metadata of the updated registry record.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder customMetadata(Document customMetadata);

        /**
         * <p>
         * The compliance status of the custom metadata schema.
         * </p>
         * 
         * @param customMetadataSchemaComplianceStatus
         *        The compliance status of the custom metadata schema.
         * @see CustomMetadataSchemaComplianceStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CustomMetadataSchemaComplianceStatus
         */
        Builder customMetadataSchemaComplianceStatus(String customMetadataSchemaComplianceStatus);

        /**
         * <p>
         * The compliance status of the custom metadata schema.
         * </p>
         * 
         * @param customMetadataSchemaComplianceStatus
         *        The compliance status of the custom metadata schema.
         * @see CustomMetadataSchemaComplianceStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CustomMetadataSchemaComplianceStatus
         */
        Builder customMetadataSchemaComplianceStatus(CustomMetadataSchemaComplianceStatus customMetadataSchemaComplianceStatus);
    }

    /**
     * This builder is mutable and not thread-safe. Each response it builds is a snapshot of its
     * fields at that moment.
     */
    static final class BuilderImpl extends AgentRegistryControlResponse.BuilderImpl implements Builder {
        private String registryArn;

        private String recordArn;

        private String recordId;

        private String name;

        private String displayName;

        private String description;

        private String recordType;

        private Descriptors descriptors;

        private String recordVersion;

        private String status;

        private Instant createdAt;

        private Instant updatedAt;

        private String statusReason;

        /**
         * Starts as the shared auto-construct empty list rather than null, so a builder that never
         * receives provenance still builds a response whose provenance() returns an empty list.
         * hasProvenance() tells this sentinel apart from a list the service actually sent.
         */
        private List<Provenance> provenance = DefaultSdkAutoConstructList.getInstance();

        private Boolean createdByAutoDetection;

        private String createdBy;

        private Document customMetadata;

        private String customMetadataSchemaComplianceStatus;

        private BuilderImpl() {
        }

        /**
         * The copy constructor runs through the public setters so that list members are copied the
         * same way as user input. Enum members are passed as raw strings, which keeps unknown
         * values.
         */
        private BuilderImpl(UpdateRegistryRecordResponse model) {
            super(model);
            registryArn(model.registryArn);
            recordArn(model.recordArn);
            recordId(model.recordId);
            name(model.name);
            displayName(model.displayName);
            description(model.description);
            recordType(model.recordType);
            descriptors(model.descriptors);
            recordVersion(model.recordVersion);
            status(model.status);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            statusReason(model.statusReason);
            // This goes through the collection setter, so the new builder holds its own copy of
            // the list and does not share it with the model.
            provenance(model.provenance);
            createdByAutoDetection(model.createdByAutoDetection);
            createdBy(model.createdBy);
            customMetadata(model.customMetadata);
            customMetadataSchemaComplianceStatus(model.customMetadataSchemaComplianceStatus);
        }

        public final String getRegistryArn() {
            return registryArn;
        }

        public final void setRegistryArn(String registryArn) {
            this.registryArn = registryArn;
        }

        @Override
        public final Builder registryArn(String registryArn) {
            this.registryArn = registryArn;
            return this;
        }

        public final String getRecordArn() {
            return recordArn;
        }

        public final void setRecordArn(String recordArn) {
            this.recordArn = recordArn;
        }

        @Override
        public final Builder recordArn(String recordArn) {
            this.recordArn = recordArn;
            return this;
        }

        public final String getRecordId() {
            return recordId;
        }

        public final void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        @Override
        public final Builder recordId(String recordId) {
            this.recordId = recordId;
            return this;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final String getDisplayName() {
            return displayName;
        }

        public final void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public final Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final String getRecordType() {
            return recordType;
        }

        public final void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        @Override
        public final Builder recordType(String recordType) {
            this.recordType = recordType;
            return this;
        }

        @Override
        public final Builder recordType(RecordType recordType) {
            // A null enum clears the field rather than throwing. Any other value is stored as its
            // wire string form, so the String and enum setters lead to the same state.
            this.recordType(recordType == null ? null : recordType.toString());
            return this;
        }

        /**
         * This returns a fresh builder copy, so edits to it do not change the stored descriptors
         * unless they are set back.
         */
        public final Descriptors.Builder getDescriptors() {
            return descriptors != null ? descriptors.toBuilder() : null;
        }

        public final void setDescriptors(Descriptors.BuilderImpl descriptors) {
            // The bean-style setter takes the concrete builder and builds it immediately, so the
            // stored value is an immutable Descriptors. Null clears it.
            this.descriptors = descriptors != null ? descriptors.build() : null;
        }

        @Override
        public final Builder descriptors(Descriptors descriptors) {
            this.descriptors = descriptors;
            return this;
        }

        public final String getRecordVersion() {
            return recordVersion;
        }

        public final void setRecordVersion(String recordVersion) {
            this.recordVersion = recordVersion;
        }

        @Override
        public final Builder recordVersion(String recordVersion) {
            this.recordVersion = recordVersion;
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
        public final Builder status(RegistryRecordStatus status) {
            // A null enum clears the status. Otherwise the enum's string form is stored, which
            // keeps the String overload the only place that writes the field.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public final String getStatusReason() {
            return statusReason;
        }

        public final void setStatusReason(String statusReason) {
            this.statusReason = statusReason;
        }

        @Override
        public final Builder statusReason(String statusReason) {
            this.statusReason = statusReason;
            return this;
        }

        public final List<Provenance.Builder> getProvenance() {
            // Copying a sentinel source yields a sentinel again, so the check below can spot
            // "never set". Returning null for that case lets serializers that walk bean getters
            // skip the property instead of writing an empty list.
            List<Provenance.Builder> result = ProvenanceListCopier.copyToBuilder(this.provenance);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setProvenance(Collection<Provenance.BuilderImpl> provenance) {
            this.provenance = ProvenanceListCopier.copyFromBuilder(provenance);
        }

        @Override
        public final Builder provenance(Collection<Provenance> provenance) {
            // The incoming collection is copied, so later changes to the caller's collection do
            // not reach this builder or any response built from it. The copier's handling of a
            // null argument decides whether this leaves null or the sentinel.
            this.provenance = ProvenanceListCopier.copy(provenance);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder provenance(Provenance... provenance) {
            // A varargs call with no arguments becomes an empty list, not the sentinel. After such
            // a call hasProvenance() on the built response returns true.
            provenance(Arrays.asList(provenance));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder provenance(Consumer<Provenance.Builder>... provenance) {
            // Each consumer gets a fresh Provenance builder, and that builder is built at once in
            // argument order. A consumer that throws stops the call before the field is replaced,
            // so the earlier value stays.
            provenance(Stream.of(provenance).map(c -> Provenance.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final Boolean getCreatedByAutoDetection() {
            return createdByAutoDetection;
        }

        public final void setCreatedByAutoDetection(Boolean createdByAutoDetection) {
            this.createdByAutoDetection = createdByAutoDetection;
        }

        @Override
        public final Builder createdByAutoDetection(Boolean createdByAutoDetection) {
            this.createdByAutoDetection = createdByAutoDetection;
            return this;
        }

        public final String getCreatedBy() {
            return createdBy;
        }

        public final void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        @Override
        public final Builder createdBy(String createdBy) {
            this.createdBy = createdBy;
            return this;
        }

        public final Document getCustomMetadata() {
            return customMetadata;
        }

        public final void setCustomMetadata(Document customMetadata) {
            this.customMetadata = customMetadata;
        }

        @Override
        public final Builder customMetadata(Document customMetadata) {
            this.customMetadata = customMetadata;
            return this;
        }

        public final String getCustomMetadataSchemaComplianceStatus() {
            return customMetadataSchemaComplianceStatus;
        }

        public final void setCustomMetadataSchemaComplianceStatus(String customMetadataSchemaComplianceStatus) {
            this.customMetadataSchemaComplianceStatus = customMetadataSchemaComplianceStatus;
        }

        @Override
        public final Builder customMetadataSchemaComplianceStatus(String customMetadataSchemaComplianceStatus) {
            this.customMetadataSchemaComplianceStatus = customMetadataSchemaComplianceStatus;
            return this;
        }

        @Override
        public final Builder customMetadataSchemaComplianceStatus(CustomMetadataSchemaComplianceStatus customMetadataSchemaComplianceStatus) {
            // A null enum clears the field. Otherwise the string form is stored, the same as the
            // String overload would store it.
            this.customMetadataSchemaComplianceStatus(customMetadataSchemaComplianceStatus == null ? null
                    : customMetadataSchemaComplianceStatus.toString());
            return this;
        }

        @Override
        public UpdateRegistryRecordResponse build() {
            // Every build() call creates a new response from the builder's current state. One
            // builder can therefore produce several independent responses.
            return new UpdateRegistryRecordResponse(this);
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
