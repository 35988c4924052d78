package software.amazon.awssdk.services.agentregistrycontrol.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Updates an existing registry record with new information.
 */
public final class UpdateRegistryRecordRequest extends AgentRegistryControlRequest implements
        ToCopyableBuilder<UpdateRegistryRecordRequest.Builder, UpdateRegistryRecordRequest> {
    /**
     * This value is bound into the request URI path under "registryId", not written to the body
     * like the payload fields below.
     */
    private static final SdkField<String> REGISTRY_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("registryId")
            .getter(getter(UpdateRegistryRecordRequest::registryId))
            .setter(setter(Builder::registryId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("registryId").build()).build();

    /**
     * Like registryId, this is a path parameter named "recordId". Its locationName must match the
     * placeholder in the operation's URI.
     */
    private static final SdkField<String> RECORD_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("recordId")
            .getter(getter(UpdateRegistryRecordRequest::recordId))
            .setter(setter(Builder::recordId))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("recordId").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(UpdateRegistryRecordRequest::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    /**
     * The constructor supplies an UpdatedDisplayName builder when this nested object is populated
     * field by field.
     */
    private static final SdkField<UpdatedDisplayName> DISPLAY_NAME_FIELD = SdkField
            .<UpdatedDisplayName> builder(MarshallingType.SDK_POJO).memberName("displayName")
            .getter(getter(UpdateRegistryRecordRequest::displayName))
            .setter(setter(Builder::displayName))
            .constructor(UpdatedDisplayName::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("displayName").build()).build();

    private static final SdkField<UpdatedDescription> DESCRIPTION_FIELD = SdkField
            .<UpdatedDescription> builder(MarshallingType.SDK_POJO).memberName("description")
            .getter(getter(UpdateRegistryRecordRequest::description))
            .setter(setter(Builder::description))
            .constructor(UpdatedDescription::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("description").build()).build();

    /**
     * The getter reads recordTypeAsString, so the raw string is marshalled as set, with no round
     * trip through RecordType.
     */
    private static final SdkField<String> RECORD_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("recordType")
            .getter(getter(UpdateRegistryRecordRequest::recordTypeAsString))
            .setter(setter(Builder::recordType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recordType").build()).build();

    private static final SdkField<UpdatedDescriptors> DESCRIPTORS_FIELD = SdkField
            .<UpdatedDescriptors> builder(MarshallingType.SDK_POJO).memberName("descriptors")
            .getter(getter(UpdateRegistryRecordRequest::descriptors))
            .setter(setter(Builder::descriptors))
            .constructor(UpdatedDescriptors::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("descriptors").build()).build();

    private static final SdkField<String> RECORD_VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("recordVersion")
            .getter(getter(UpdateRegistryRecordRequest::recordVersion))
            .setter(setter(Builder::recordVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recordVersion").build()).build();

    private static final SdkField<UpdatedCustomMetadataMap> CUSTOM_METADATA_FIELD = SdkField
            .<UpdatedCustomMetadataMap> builder(MarshallingType.SDK_POJO).memberName("customMetadata")
            .getter(getter(UpdateRegistryRecordRequest::customMetadata))
            .setter(setter(Builder::customMetadata))
            .constructor(UpdatedCustomMetadataMap::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("customMetadata").build()).build();

    /**
     * A boxed Boolean, so null stays distinct from false and an unset flag can be left out instead
     * of sent as false.
     */
    private static final SdkField<Boolean> TRIGGER_SYNCHRONIZATION_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("triggerSynchronization")
            .getter(getter(UpdateRegistryRecordRequest::triggerSynchronization))
            .setter(setter(Builder::triggerSynchronization))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("triggerSynchronization").build()).build();

    /**
     * A list of SDK_POJO members. Each element is marshalled through the nested field info, which
     * builds elements with Provenance::builder when reading.
     */
    private static final SdkField<List<Provenance>> PROVENANCE_FIELD = SdkField
            .<List<Provenance>> builder(MarshallingType.LIST).memberName("provenance")
            .getter(getter(UpdateRegistryRecordRequest::provenance))
            .setter(setter(Builder::provenance))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("provenance").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<Provenance> builder(MarshallingType.SDK_POJO).constructor(Provenance::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                            .build()).build()).build()).build();

    /**
     * This is shared by the request and its builder through sdkFields(). Its order follows the
     * field declarations, and marshalling walks the fields in this order.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REGISTRY_ID_FIELD,
            RECORD_ID_FIELD, NAME_FIELD, DISPLAY_NAME_FIELD, DESCRIPTION_FIELD, RECORD_TYPE_FIELD, DESCRIPTORS_FIELD,
            RECORD_VERSION_FIELD, CUSTOM_METADATA_FIELD, TRIGGER_SYNCHRONIZATION_FIELD, PROVENANCE_FIELD));

    /**
     * This must stay below every *_FIELD constant. Static fields are initialized in textual order,
     * so if it moved above them, memberNameToFieldInitializer would read nulls and the map would
     * hold null fields.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String registryId;

    private final String recordId;

    private final String name;

    private final UpdatedDisplayName displayName;

    private final UpdatedDescription description;

    private final String recordType;

    private final UpdatedDescriptors descriptors;

    private final String recordVersion;

    private final UpdatedCustomMetadataMap customMetadata;

    private final Boolean triggerSynchronization;

    private final List<Provenance> provenance;

    /**
     * Fields are taken from the builder as-is. The provenance list has already passed through
     * ProvenanceListCopier in the builder's setters.
     */
    private UpdateRegistryRecordRequest(BuilderImpl builder) {
        super(builder);
        this.registryId = builder.registryId;
        this.recordId = builder.recordId;
        this.name = builder.name;
        this.displayName = builder.displayName;
        this.description = builder.description;
        this.recordType = builder.recordType;
        this.descriptors = builder.descriptors;
        this.recordVersion = builder.recordVersion;
        this.customMetadata = builder.customMetadata;
        this.triggerSynchronization = builder.triggerSynchronization;
        this.provenance = builder.provenance;
    }

    public final String registryId() {
        return registryId;
    }

    public final String recordId() {
        return recordId;
    }

    public final String name() {
        return name;
    }

    public final UpdatedDisplayName displayName() {
        return displayName;
    }

    public final UpdatedDescription description() {
        return description;
    }

    /**
     * The enum is derived from the stored string on every call. The string, not the enum, is what
     * is compared, hashed, printed and marshalled, so use recordTypeAsString for the exact value
     * held.
     */
    public final RecordType recordType() {
        return RecordType.fromValue(recordType);
    }

    public final String recordTypeAsString() {
        return recordType;
    }

    public final UpdatedDescriptors descriptors() {
        return descriptors;
    }

    public final String recordVersion() {
        return recordVersion;
    }

    public final UpdatedCustomMetadataMap customMetadata() {
        return customMetadata;
    }

    public final Boolean triggerSynchronization() {
        return triggerSynchronization;
    }

    /**
     * This is true for any list the caller set, including an empty one. It is false only for null
     * or the auto-construct placeholder, so provenance() returning an empty list does not by
     * itself mean nothing was set.
     */
    public final boolean hasProvenance() {
        return provenance != null && !(provenance instanceof SdkAutoConstructList);
    }

    /**
     * This may return the empty auto-construct placeholder rather than null; hasProvenance tells
     * whether a value was set.
     */
    public final List<Provenance> provenance() {
        return provenance;
    }

    @Override
    public Builder toBuilder() {
        // The new builder receives every field. Building it unchanged yields a request equal to
        // this one.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Bean-style serialization works through BuilderImpl. Its get/set pairs expose nested values
     * as builders, not as built objects.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The base hash is folded in first so that hashCode stays consistent with equals, which
        // also checks super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(registryId());
        hashCode = 31 * hashCode + Objects.hashCode(recordId());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(displayName());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(recordTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(descriptors());
        hashCode = 31 * hashCode + Objects.hashCode(recordVersion());
        hashCode = 31 * hashCode + Objects.hashCode(customMetadata());
        hashCode = 31 * hashCode + Objects.hashCode(triggerSynchronization());
        // An unset list hashes as null, matching toString and the hasProvenance check in equality.
        // Hashing the placeholder list directly could make an unset request hash like one with an
        // explicit empty list.
        hashCode = 31 * hashCode + Objects.hashCode(hasProvenance() ? provenance() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request state and every modeled field must match. equalsBySdkFields alone
        // ignores the base state.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * This compares only modeled members, not anything held by the base request. Two requests can
     * match here yet differ under equals.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateRegistryRecordRequest)) {
            return false;
        }
        UpdateRegistryRecordRequest other = (UpdateRegistryRecordRequest) obj;
        // The hasProvenance comparison is what separates an unset list from an explicitly empty
        // one, since both hold no elements and could otherwise compare equal as lists.
        return Objects.equals(registryId(), other.registryId()) && Objects.equals(recordId(), other.recordId())
                && Objects.equals(name(), other.name()) && Objects.equals(displayName(), other.displayName())
                && Objects.equals(description(), other.description())
                && Objects.equals(recordTypeAsString(), other.recordTypeAsString())
                && Objects.equals(descriptors(), other.descriptors())
                && Objects.equals(recordVersion(), other.recordVersion())
                && Objects.equals(customMetadata(), other.customMetadata())
                && Objects.equals(triggerSynchronization(), other.triggerSynchronization())
                && hasProvenance() == other.hasProvenance() && Objects.equals(provenance(), other.provenance());
    }

    @Override
    public final String toString() {
        // Provenance prints as null when unset, so an unset list and an empty one show
        // differently.
        return ToString.builder("UpdateRegistryRecordRequest").add("RegistryId", registryId()).add("RecordId", recordId())
                .add("Name", name()).add("DisplayName", displayName()).add("Description", description())
                .add("RecordType", recordTypeAsString()).add("Descriptors", descriptors())
                .add("RecordVersion", recordVersion()).add("CustomMetadata", customMetadata())
                .add("TriggerSynchronization", triggerSynchronization()).add("Provenance", hasProvenance() ? provenance() : null)
                .build();
    }

    /**
     * This looks up values by wire member name. An unknown name gives an empty Optional, and a
     * null value also gives empty. The clazz.cast call throws ClassCastException when the
     * requested type does not match, for example asking for RecordType under "recordType", which
     * yields a String. "provenance" returns the list even when it is only the unset placeholder.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "registryId":
            return Optional.ofNullable(clazz.cast(registryId()));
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
        case "customMetadata":
            return Optional.ofNullable(clazz.cast(customMetadata()));
        case "triggerSynchronization":
            return Optional.ofNullable(clazz.cast(triggerSynchronization()));
        case "provenance":
            return Optional.ofNullable(clazz.cast(provenance()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The map is unmodifiable, so sdkFieldNameToField can hand out the same instance to every
     * caller.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("registryId", REGISTRY_ID_FIELD);
        map.put("recordId", RECORD_ID_FIELD);
        map.put("name", NAME_FIELD);
        map.put("displayName", DISPLAY_NAME_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("recordType", RECORD_TYPE_FIELD);
        map.put("descriptors", DESCRIPTORS_FIELD);
        map.put("recordVersion", RECORD_VERSION_FIELD);
        map.put("customMetadata", CUSTOM_METADATA_FIELD);
        map.put("triggerSynchronization", TRIGGER_SYNCHRONIZATION_FIELD);
        map.put("provenance", PROVENANCE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the untyped form SdkField expects. It throws
     * ClassCastException if handed anything but an UpdateRegistryRecordRequest.
     */
    private static <T> Function<Object, T> getter(Function<UpdateRegistryRecordRequest, T> g) {
        return obj -> g.apply((UpdateRegistryRecordRequest) obj);
    }

    /**
     * Setters act on the builder, not on the immutable request, so the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and not thread safe. Each thread should use its own builder, or share
     * only the built request.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends AgentRegistryControlRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateRegistryRecordRequest> {
        /**
         * Sets the value of the RegistryId property for this object.
         *
         * @param registryId
         *        The new value for the RegistryId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder registryId(String registryId);

        /**
         * Sets the value of the RecordId property for this object.
         *
         * @param recordId
         *        The new value for the RecordId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recordId(String recordId);

        /**
         * Sets the value of the Name property for this object.
         *
         * @param name
         *        The new value for the Name property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * Sets the value of the DisplayName property for this object.
         *
         * @param displayName
         *        The new value for the DisplayName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder displayName(UpdatedDisplayName displayName);

        /**
         * Sets the value of the DisplayName property for this object.
         * <p>
         * This is a convenience method that creates an instance of the {@link UpdatedDisplayName.Builder} avoiding the need
         * to create one manually via {@link UpdatedDisplayName#builder()}.
         *
         * @param displayName
         *        A consumer that will call methods on {@link UpdatedDisplayName.Builder} to create a new instance.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder displayName(Consumer<UpdatedDisplayName.Builder> displayName) {
            // The consumer runs against a fresh builder that is built right away. Only the state
            // at the end of the consumer is kept.
            return displayName(UpdatedDisplayName.builder().applyMutation(displayName).build());
        }

        /**
         * Sets the value of the Description property for this object.
         *
         * @param description
         *        The new value for the Description property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(UpdatedDescription description);

        /**
         * Sets the value of the Description property for this object.
         * <p>
         * This is a convenience method that creates an instance of the {@link UpdatedDescription.Builder} avoiding the need to
         * create one manually via {@link UpdatedDescription#builder()}.
         *
         * @param description
         *        A consumer that will call methods on {@link UpdatedDescription.Builder} to create a new instance.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder description(Consumer<UpdatedDescription.Builder> description) {
            // Built right away from a fresh builder, like the displayName convenience overload.
            return description(UpdatedDescription.builder().applyMutation(description).build());
        }

        /**
         * Sets the value of the RecordType property for this object.
         *
         * @param recordType
         *        The new value for the RecordType property for this object.
         * @see RecordType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RecordType
         */
        Builder recordType(String recordType);

        /**
         * Sets the value of the RecordType property for this object.
         *
         * @param recordType
         *        The new value for the RecordType property for this object.
         * @see RecordType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RecordType
         */
        Builder recordType(RecordType recordType);

        /**
         * Sets the value of the Descriptors property for this object.
         *
         * @param descriptors
         *        The new value for the Descriptors property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder descriptors(UpdatedDescriptors descriptors);

        /**
         * Sets the value of the Descriptors property for this object.
         * <p>
         * This is a convenience method that creates an instance of the {@link UpdatedDescriptors.Builder} avoiding the need
         * to create one manually via {@link UpdatedDescriptors#builder()}.
         *
         * @param descriptors
         *        A consumer that will call methods on {@link UpdatedDescriptors.Builder} to create a new instance.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder descriptors(Consumer<UpdatedDescriptors.Builder> descriptors) {
            // Built right away from a fresh builder, like the displayName convenience overload.
            return descriptors(UpdatedDescriptors.builder().applyMutation(descriptors).build());
        }

        /**
         * Sets the value of the RecordVersion property for this object.
         *
         * @param recordVersion
         *        The new value for the RecordVersion property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recordVersion(String recordVersion);

        /**
         * Sets the value of the CustomMetadata property for this object.
         *
         * @param customMetadata
         *        The new value for the CustomMetadata property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder customMetadata(UpdatedCustomMetadataMap customMetadata);

        /**
         * Sets the value of the CustomMetadata property for this object.
         * <p>
         * This is a convenience method that creates an instance of the {@link UpdatedCustomMetadataMap.Builder} avoiding the
         * need to create one manually via {@link UpdatedCustomMetadataMap#builder()}.
         *
         * @param customMetadata
         *        A consumer that will call methods on {@link UpdatedCustomMetadataMap.Builder} to create a new instance.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder customMetadata(Consumer<UpdatedCustomMetadataMap.Builder> customMetadata) {
            // Built right away from a fresh builder, like the displayName convenience overload.
            return customMetadata(UpdatedCustomMetadataMap.builder().applyMutation(customMetadata).build());
        }

        /**
         * Sets the value of the TriggerSynchronization property for this object.
         *
         * @param triggerSynchronization
         *        The new value for the TriggerSynchronization property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder triggerSynchronization(Boolean triggerSynchronization);

        /**
         * Sets the value of the Provenance property for this object.
         *
         * @param provenance
         *        The new value for the Provenance property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder provenance(Collection<Provenance> provenance);

        /**
         * Sets the value of the Provenance property for this object.
         *
         * @param provenance
         *        The new value for the Provenance property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder provenance(Provenance... provenance);

        /**
         * Sets the value of the Provenance property for this object.
         *
         * <p>
         * This is a convenience method that creates an instance of the {@link Provenance} builder avoiding the need to create
         * one manually via {@link Provenance#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link SdkBuilder#build()} is called immediately and its result is passed to
         * {@link #provenance(List<Provenance>)}.
         *
         * @param provenance
         *        a consumer that will call methods on {@link Provenance.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #provenance(java.util.Collection<Provenance>)
         */
        Builder provenance(Consumer<Provenance.Builder>... provenance);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * This holds the in-progress values. build() passes them to the request without further
     * checks, so fields never set stay null, and provenance stays the placeholder.
     */
    static final class BuilderImpl extends AgentRegistryControlRequest.BuilderImpl implements Builder {
        private String registryId;

        private String recordId;

        private String name;

        private UpdatedDisplayName displayName;

        private UpdatedDescription description;

        private String recordType;

        private UpdatedDescriptors descriptors;

        private String recordVersion;

        private UpdatedCustomMetadataMap customMetadata;

        private Boolean triggerSynchronization;

        /**
         * This starts as the auto-construct placeholder rather than null or a plain empty list.
         * That lets an unset provenance be told apart from one explicitly set to no elements.
         */
        private List<Provenance> provenance = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * This reads the model's fields directly and routes them through the builder setters, so
         * the provenance list is copied again. recordType is carried over as the raw string.
         */
        private BuilderImpl(UpdateRegistryRecordRequest model) {
            super(model);
            registryId(model.registryId);
            recordId(model.recordId);
            name(model.name);
            displayName(model.displayName);
            description(model.description);
            recordType(model.recordType);
            descriptors(model.descriptors);
            recordVersion(model.recordVersion);
            customMetadata(model.customMetadata);
            triggerSynchronization(model.triggerSynchronization);
            // This passes the model's list through the copier, whether the caller set it or it is
            // still the placeholder.
            provenance(model.provenance);
        }

        public final String getRegistryId() {
            return registryId;
        }

        public final void setRegistryId(String registryId) {
            this.registryId = registryId;
        }

        @Override
        public final Builder registryId(String registryId) {
            this.registryId = registryId;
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

        /**
         * Nested values are stored built. The returned builder is made from the stored value, and
         * edits to it reach this builder only if passed back through setDisplayName.
         */
        public final UpdatedDisplayName.Builder getDisplayName() {
            return displayName != null ? displayName.toBuilder() : null;
        }

        /**
         * The incoming builder is built immediately, so later changes to it are not seen here.
         * Null clears the value.
         */
        public final void setDisplayName(UpdatedDisplayName.BuilderImpl displayName) {
            this.displayName = displayName != null ? displayName.build() : null;
        }

        @Override
        public final Builder displayName(UpdatedDisplayName displayName) {
            this.displayName = displayName;
            return this;
        }

        public final UpdatedDescription.Builder getDescription() {
            return description != null ? description.toBuilder() : null;
        }

        /**
         * This is built at once, like setDisplayName. Null clears the value.
         */
        public final void setDescription(UpdatedDescription.BuilderImpl description) {
            this.description = description != null ? description.build() : null;
        }

        @Override
        public final Builder description(UpdatedDescription description) {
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
            // The enum is stored by its toString value, and a null enum clears the field, so both
            // overloads end in the same String field.
            this.recordType(recordType == null ? null : recordType.toString());
            return this;
        }

        public final UpdatedDescriptors.Builder getDescriptors() {
            return descriptors != null ? descriptors.toBuilder() : null;
        }

        /**
         * This is built at once, like setDisplayName. Null clears the value.
         */
        public final void setDescriptors(UpdatedDescriptors.BuilderImpl descriptors) {
            this.descriptors = descriptors != null ? descriptors.build() : null;
        }

        @Override
        public final Builder descriptors(UpdatedDescriptors descriptors) {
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

        public final UpdatedCustomMetadataMap.Builder getCustomMetadata() {
            return customMetadata != null ? customMetadata.toBuilder() : null;
        }

        /**
         * This is built at once, like setDisplayName. Null clears the value.
         */
        public final void setCustomMetadata(UpdatedCustomMetadataMap.BuilderImpl customMetadata) {
            this.customMetadata = customMetadata != null ? customMetadata.build() : null;
        }

        @Override
        public final Builder customMetadata(UpdatedCustomMetadataMap customMetadata) {
            this.customMetadata = customMetadata;
            return this;
        }

        public final Boolean getTriggerSynchronization() {
            return triggerSynchronization;
        }

        public final void setTriggerSynchronization(Boolean triggerSynchronization) {
            this.triggerSynchronization = triggerSynchronization;
        }

        @Override
        public final Builder triggerSynchronization(Boolean triggerSynchronization) {
            this.triggerSynchronization = triggerSynchronization;
            return this;
        }

        public final List<Provenance.Builder> getProvenance() {
            // When the list was never set, the copier hands back the placeholder and null is
            // returned for it. Bean-style readers then see an absent value rather than an empty
            // one.
            List<Provenance.Builder> result = ProvenanceListCopier.copyToBuilder(this.provenance);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This builds each Provenance builder through the copier when called, not when the request
         * is built.
         */
        public final void setProvenance(Collection<Provenance.BuilderImpl> provenance) {
            this.provenance = ProvenanceListCopier.copyFromBuilder(provenance);
        }

        @Override
        public final Builder provenance(Collection<Provenance> provenance) {
            // The collection is copied, so changing the caller's collection afterwards does not
            // alter this builder.
            this.provenance = ProvenanceListCopier.copy(provenance);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder provenance(Provenance... provenance) {
            // Calling this with no arguments sets an explicitly empty list, so hasProvenance
            // becomes true. Passing a null array makes Arrays.asList throw a NullPointerException.
            provenance(Arrays.asList(provenance));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder provenance(Consumer<Provenance.Builder>... provenance) {
            // Each consumer runs against its own fresh Provenance builder, which is built at once.
            // The list keeps the consumers' order; for example, two consumers give a two-element
            // list in call order.
            provenance(Stream.of(provenance).map(c -> Provenance.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * This is overridden only to narrow the return type to Builder so calls can keep chaining.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        /**
         * This is overridden only to narrow the return type to Builder so calls can keep chaining.
         */
        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateRegistryRecordRequest build() {
            return new UpdateRegistryRecordRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
