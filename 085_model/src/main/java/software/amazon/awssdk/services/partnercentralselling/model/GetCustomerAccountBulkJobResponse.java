package software.amazon.awssdk.services.partnercentralselling.model;

import java.time.Instant;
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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetCustomerAccountBulkJobResponse extends PartnerCentralSellingResponse implements
        ToCopyableBuilder<GetCustomerAccountBulkJobResponse.Builder, GetCustomerAccountBulkJobResponse> {
    private static final SdkField<String> ARN_FIELD = SdkField.builder(MarshallingType.STRING).memberName("Arn")
            .getter(getter(GetCustomerAccountBulkJobResponse::arn)).setter(setter(Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Arn").build()).build();

    private static final SdkField<String> ID_FIELD = SdkField.builder(MarshallingType.STRING).memberName("Id")
            .getter(getter(GetCustomerAccountBulkJobResponse::id)).setter(setter(Builder::id))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Id").build()).build();

    /**
     * The getter is statusAsString rather than status, so marshalling and copying keep the raw
     * string. This lets values the BulkJobStatus enum does not know survive a round trip.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(GetCustomerAccountBulkJobResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Status").build()).build();

    private static final SdkField<String> FILE_NAME_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("FileName").getter(getter(GetCustomerAccountBulkJobResponse::fileName))
            .setter(setter(Builder::fileName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FileName").build())
            .build();

    private static final SdkField<Integer> TOTAL_RECORDS_FIELD = SdkField.builder(MarshallingType.INTEGER)
            .memberName("TotalRecords").getter(getter(GetCustomerAccountBulkJobResponse::totalRecords))
            .setter(setter(Builder::totalRecords))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TotalRecords").build())
            .build();

    private static final SdkField<Integer> PROCESSED_RECORDS_FIELD = SdkField.builder(MarshallingType.INTEGER)
            .memberName("ProcessedRecords").getter(getter(GetCustomerAccountBulkJobResponse::processedRecords))
            .setter(setter(Builder::processedRecords))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ProcessedRecords").build())
            .build();

    private static final SdkField<Integer> SUCCESS_COUNT_FIELD = SdkField.builder(MarshallingType.INTEGER)
            .memberName("SuccessCount").getter(getter(GetCustomerAccountBulkJobResponse::successCount))
            .setter(setter(Builder::successCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SuccessCount").build())
            .build();

    private static final SdkField<Integer> FAILURE_COUNT_FIELD = SdkField.builder(MarshallingType.INTEGER)
            .memberName("FailureCount").getter(getter(GetCustomerAccountBulkJobResponse::failureCount))
            .setter(setter(Builder::failureCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FailureCount").build())
            .build();

    private static final SdkField<Integer> DELETED_COUNT_FIELD = SdkField.builder(MarshallingType.INTEGER)
            .memberName("DeletedCount").getter(getter(GetCustomerAccountBulkJobResponse::deletedCount))
            .setter(setter(Builder::deletedCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DeletedCount").build())
            .build();

    private static final SdkField<String> FAILURE_REASON_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("FailureReason").getter(getter(GetCustomerAccountBulkJobResponse::failureReason))
            .setter(setter(Builder::failureReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FailureReason").build())
            .build();

    /**
     * Timestamps in the payload are read and written as ISO 8601 strings instead of the protocol's
     * default timestamp format.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT)
            .memberName("CreatedAt").getter(getter(GetCustomerAccountBulkJobResponse::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    /**
     * This uses the same ISO 8601 format as CreatedAt. A response that omits the field leaves
     * completedAt null.
     */
    private static final SdkField<Instant> COMPLETED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT)
            .memberName("CompletedAt").getter(getter(GetCustomerAccountBulkJobResponse::completedAt))
            .setter(setter(Builder::completedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CompletedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601))
            .build();

    /**
     * The unchecked suppression covers building a list of differently typed SdkField values. The
     * list order is the order in which the fields are exposed to the marshalling layer, so new
     * fields belong at the position where they should be serialized.
     */
    @SuppressWarnings("unchecked")
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(
            Arrays.asList(ARN_FIELD, ID_FIELD, STATUS_FIELD, FILE_NAME_FIELD, TOTAL_RECORDS_FIELD,
                    PROCESSED_RECORDS_FIELD, SUCCESS_COUNT_FIELD, FAILURE_COUNT_FIELD, DELETED_COUNT_FIELD,
                    FAILURE_REASON_FIELD, CREATED_AT_FIELD, COMPLETED_AT_FIELD));

    /**
     * This must be declared after all the *_FIELD constants because static initializers run in
     * textual order. If it moved above them, memberNameToFieldInitializer would put null values
     * into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String arn;

    private final String id;

    private final String status;

    private final String fileName;

    private final Integer totalRecords;

    private final Integer processedRecords;

    private final Integer successCount;

    private final Integer failureCount;

    private final Integer deletedCount;

    private final String failureReason;

    private final Instant createdAt;

    private final Instant completedAt;

    /**
     * Fields are copied by reference from the builder. Later changes to the builder therefore do
     * not affect an already built response, because every field is an immutable String, Integer or
     * Instant.
     */
    private GetCustomerAccountBulkJobResponse(BuilderImpl builder) {
        super(builder);
        this.arn = builder.arn;
        this.id = builder.id;
        this.status = builder.status;
        this.fileName = builder.fileName;
        this.totalRecords = builder.totalRecords;
        this.processedRecords = builder.processedRecords;
        this.successCount = builder.successCount;
        this.failureCount = builder.failureCount;
        this.deletedCount = builder.deletedCount;
        this.failureReason = builder.failureReason;
        this.createdAt = builder.createdAt;
        this.completedAt = builder.completedAt;
    }

    /**
     * Returns the value of the Arn property for this object.
     *
     * @return The value of the Arn property for this object.
     */
    public final String arn() {
        return arn;
    }

    /**
     * Returns the value of the Id property for this object.
     *
     * @return The value of the Id property for this object.
     */
    public final String id() {
        return id;
    }

    /**
     * Returns the value of the Status property for this object. The raw value is available from
     * {@link #statusAsString}.
     *
     * @return The value of the Status property for this object.
     * @see BulkJobStatus
     */
    public final BulkJobStatus status() {
        // An unrecognised or newer status string from the service is not an error here. It is
        // mapped by BulkJobStatus.fromValue, and the raw text stays available through
        // statusAsString.
        return BulkJobStatus.fromValue(status);
    }

    /**
     * Returns the raw value of the Status property for this object.
     *
     * @return The value of the Status property for this object.
     * @see BulkJobStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * Returns the value of the FileName property for this object.
     *
     * @return The value of the FileName property for this object.
     */
    public final String fileName() {
        return fileName;
    }

    /**
     * Returns the value of the TotalRecords property for this object.
     *
     * @return The value of the TotalRecords property for this object.
     */
    public final Integer totalRecords() {
        return totalRecords;
    }

    /**
     * Returns the value of the ProcessedRecords property for this object.
     *
     * @return The value of the ProcessedRecords property for this object.
     */
    public final Integer processedRecords() {
        return processedRecords;
    }

    /**
     * Returns the value of the SuccessCount property for this object.
     *
     * @return The value of the SuccessCount property for this object.
     */
    public final Integer successCount() {
        return successCount;
    }

    /**
     * Returns the value of the FailureCount property for this object.
     *
     * @return The value of the FailureCount property for this object.
     */
    public final Integer failureCount() {
        return failureCount;
    }

    /**
     * Returns the value of the DeletedCount property for this object.
     *
     * @return The value of the DeletedCount property for this object.
     */
    public final Integer deletedCount() {
        return deletedCount;
    }

    /**
     * Returns the value of the FailureReason property for this object.
     *
     * @return The value of the FailureReason property for this object.
     */
    public final String failureReason() {
        return failureReason;
    }

    /**
     * Returns the value of the CreatedAt property for this object.
     *
     * @return The value of the CreatedAt property for this object.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * Returns the value of the CompletedAt property for this object.
     *
     * @return The value of the CompletedAt property for this object.
     */
    public final Instant completedAt() {
        return completedAt;
    }

    /**
     * The new builder starts with a copy of every field from this response, so changing it leaves
     * this instance unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class so that deserializers can instantiate it and fill it
     * through its bean-style get and set methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * The hash mixes in the superclass hash first and then each field in SDK_FIELDS order, using
     * 31 * h + fieldHash. For example, with h = 1 and a super hash of 0, the running value after
     * that step is 31. Null fields contribute 0 through Objects.hashCode. Status is hashed as the
     * raw string, to stay consistent with equalsBySdkFields.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(id());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(fileName());
        hashCode = 31 * hashCode + Objects.hashCode(totalRecords());
        hashCode = 31 * hashCode + Objects.hashCode(processedRecords());
        hashCode = 31 * hashCode + Objects.hashCode(successCount());
        hashCode = 31 * hashCode + Objects.hashCode(failureCount());
        hashCode = 31 * hashCode + Objects.hashCode(deletedCount());
        hashCode = 31 * hashCode + Objects.hashCode(failureReason());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(completedAt());
        return hashCode;
    }

    /**
     * Both the superclass state and every modelled field must match. equalsBySdkFields alone
     * ignores whatever the superclass compares.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Only the modelled fields are compared, and any two null values count as equal. Status is
     * compared by its raw string, so two unknown statuses with different text are not equal even
     * though both map to the same enum value.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetCustomerAccountBulkJobResponse)) {
            return false;
        }
        GetCustomerAccountBulkJobResponse other = (GetCustomerAccountBulkJobResponse) obj;
        return Objects.equals(arn(), other.arn()) && Objects.equals(id(), other.id())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(fileName(), other.fileName()) && Objects.equals(totalRecords(), other.totalRecords())
                && Objects.equals(processedRecords(), other.processedRecords())
                && Objects.equals(successCount(), other.successCount())
                && Objects.equals(failureCount(), other.failureCount())
                && Objects.equals(deletedCount(), other.deletedCount())
                && Objects.equals(failureReason(), other.failureReason())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(completedAt(), other.completedAt());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetCustomerAccountBulkJobResponse").add("Arn", arn()).add("Id", id())
                .add("Status", statusAsString()).add("FileName", fileName()).add("TotalRecords", totalRecords())
                .add("ProcessedRecords", processedRecords()).add("SuccessCount", successCount())
                .add("FailureCount", failureCount()).add("DeletedCount", deletedCount())
                .add("FailureReason", failureReason()).add("CreatedAt", createdAt()).add("CompletedAt", completedAt())
                .build();
    }

    /**
     * The fieldName must be the wire member name, such as "TotalRecords" and not "totalRecords".
     * An unknown name gives an empty Optional, and so does a null field value. If clazz does not
     * match the field's type, clazz.cast throws a ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "Arn":
                return Optional.ofNullable(clazz.cast(arn()));
            case "Id":
                return Optional.ofNullable(clazz.cast(id()));
            case "Status":
                // The raw string is returned here, so callers must ask for String.class and not
                // BulkJobStatus.
                return Optional.ofNullable(clazz.cast(statusAsString()));
            case "FileName":
                return Optional.ofNullable(clazz.cast(fileName()));
            case "TotalRecords":
                return Optional.ofNullable(clazz.cast(totalRecords()));
            case "ProcessedRecords":
                return Optional.ofNullable(clazz.cast(processedRecords()));
            case "SuccessCount":
                return Optional.ofNullable(clazz.cast(successCount()));
            case "FailureCount":
                return Optional.ofNullable(clazz.cast(failureCount()));
            case "DeletedCount":
                return Optional.ofNullable(clazz.cast(deletedCount()));
            case "FailureReason":
                return Optional.ofNullable(clazz.cast(failureReason()));
            case "CreatedAt":
                return Optional.ofNullable(clazz.cast(createdAt()));
            case "CompletedAt":
                return Optional.ofNullable(clazz.cast(completedAt()));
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
     * The keys are the wire member names, not the Java property names, and they must match the
     * memberName of each SdkField. The returned map is unmodifiable, so the shared static instance
     * cannot be altered by callers of sdkFieldNameToField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Arn", ARN_FIELD);
        map.put("Id", ID_FIELD);
        map.put("Status", STATUS_FIELD);
        map.put("FileName", FILE_NAME_FIELD);
        map.put("TotalRecords", TOTAL_RECORDS_FIELD);
        map.put("ProcessedRecords", PROCESSED_RECORDS_FIELD);
        map.put("SuccessCount", SUCCESS_COUNT_FIELD);
        map.put("FailureCount", FAILURE_COUNT_FIELD);
        map.put("DeletedCount", DELETED_COUNT_FIELD);
        map.put("FailureReason", FAILURE_REASON_FIELD);
        map.put("CreatedAt", CREATED_AT_FIELD);
        map.put("CompletedAt", COMPLETED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped Object signature that SdkField expects. The cast
     * fails if the object passed in is not this response type.
     */
    private static <T> Function<Object, T> getter(Function<GetCustomerAccountBulkJobResponse, T> g) {
        return obj -> g.apply((GetCustomerAccountBulkJobResponse) obj);
    }

    /**
     * SdkField setters receive the builder as a plain Object, and it must be a Builder or the cast
     * throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder builder = (Builder) obj;
            s.accept(builder, val);
        };
    }

    /**
     * A builder must not be shared across threads without external synchronisation, because its
     * setters write plain fields.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralSellingResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, GetCustomerAccountBulkJobResponse> {
        /**
         * Sets the value of the Arn property for this object.
         *
         * @param arn
         *        The new value for the Arn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * Sets the value of the Id property for this object.
         *
         * @param id
         *        The new value for the Id property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder id(String id);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see BulkJobStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BulkJobStatus
         */
        Builder status(String status);

        /**
         * Sets the value of the Status property for this object.
         *
         * @param status
         *        The new value for the Status property for this object.
         * @see BulkJobStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see BulkJobStatus
         */
        Builder status(BulkJobStatus status);

        /**
         * Sets the value of the FileName property for this object.
         *
         * @param fileName
         *        The new value for the FileName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fileName(String fileName);

        /**
         * Sets the value of the TotalRecords property for this object.
         *
         * @param totalRecords
         *        The new value for the TotalRecords property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder totalRecords(Integer totalRecords);

        /**
         * Sets the value of the ProcessedRecords property for this object.
         *
         * @param processedRecords
         *        The new value for the ProcessedRecords property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder processedRecords(Integer processedRecords);

        /**
         * Sets the value of the SuccessCount property for this object.
         *
         * @param successCount
         *        The new value for the SuccessCount property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder successCount(Integer successCount);

        /**
         * Sets the value of the FailureCount property for this object.
         *
         * @param failureCount
         *        The new value for the FailureCount property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureCount(Integer failureCount);

        /**
         * Sets the value of the DeletedCount property for this object.
         *
         * @param deletedCount
         *        The new value for the DeletedCount property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder deletedCount(Integer deletedCount);

        /**
         * Sets the value of the FailureReason property for this object.
         *
         * @param failureReason
         *        The new value for the FailureReason property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReason(String failureReason);

        /**
         * Sets the value of the CreatedAt property for this object.
         *
         * @param createdAt
         *        The new value for the CreatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * Sets the value of the CompletedAt property for this object.
         *
         * @param completedAt
         *        The new value for the CompletedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder completedAt(Instant completedAt);
    }

    /**
     * The bean-style getX and setX pairs, together with the fluent methods, let the same builder
     * be populated by both the unmarshaller and by user code.
     */
    static final class BuilderImpl extends PartnerCentralSellingResponse.BuilderImpl
            implements Builder {
        private String arn;

        private String id;

        private String status;

        private String fileName;

        private Integer totalRecords;

        private Integer processedRecords;

        private Integer successCount;

        private Integer failureCount;

        private Integer deletedCount;

        private String failureReason;

        private Instant createdAt;

        private Instant completedAt;

        private BuilderImpl() {
        }

        /**
         * The constructor goes through the String overload of status, so an unknown raw status is
         * kept as it is rather than being dropped by an enum conversion.
         */
        private BuilderImpl(GetCustomerAccountBulkJobResponse model) {
            super(model);
            arn(model.arn);
            id(model.id);
            status(model.status);
            fileName(model.fileName);
            totalRecords(model.totalRecords);
            processedRecords(model.processedRecords);
            successCount(model.successCount);
            failureCount(model.failureCount);
            deletedCount(model.deletedCount);
            failureReason(model.failureReason);
            createdAt(model.createdAt);
            completedAt(model.completedAt);
        }

        public final String getArn() {
            return arn;
        }

        public final void setArn(String arn) {
            this.arn = arn;
        }

        @Override
        public final Builder arn(String arn) {
            this.arn = arn;
            return this;
        }

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        @Override
        public final Builder id(String id) {
            this.id = id;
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
        public final Builder status(BulkJobStatus status) {
            // A null enum clears the status. Any other value is stored as its string form, so the
            // String and enum overloads share a single field.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getFileName() {
            return fileName;
        }

        public final void setFileName(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public final Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public final Integer getTotalRecords() {
            return totalRecords;
        }

        public final void setTotalRecords(Integer totalRecords) {
            this.totalRecords = totalRecords;
        }

        @Override
        public final Builder totalRecords(Integer totalRecords) {
            this.totalRecords = totalRecords;
            return this;
        }

        public final Integer getProcessedRecords() {
            return processedRecords;
        }

        public final void setProcessedRecords(Integer processedRecords) {
            this.processedRecords = processedRecords;
        }

        @Override
        public final Builder processedRecords(Integer processedRecords) {
            this.processedRecords = processedRecords;
            return this;
        }

        public final Integer getSuccessCount() {
            return successCount;
        }

        public final void setSuccessCount(Integer successCount) {
            this.successCount = successCount;
        }

        @Override
        public final Builder successCount(Integer successCount) {
            this.successCount = successCount;
            return this;
        }

        public final Integer getFailureCount() {
            return failureCount;
        }

        public final void setFailureCount(Integer failureCount) {
            this.failureCount = failureCount;
        }

        @Override
        public final Builder failureCount(Integer failureCount) {
            this.failureCount = failureCount;
            return this;
        }

        public final Integer getDeletedCount() {
            return deletedCount;
        }

        public final void setDeletedCount(Integer deletedCount) {
            this.deletedCount = deletedCount;
        }

        @Override
        public final Builder deletedCount(Integer deletedCount) {
            this.deletedCount = deletedCount;
            return this;
        }

        public final String getFailureReason() {
            return failureReason;
        }

        public final void setFailureReason(String failureReason) {
            this.failureReason = failureReason;
        }

        @Override
        public final Builder failureReason(String failureReason) {
            this.failureReason = failureReason;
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

        public final Instant getCompletedAt() {
            return completedAt;
        }

        public final void setCompletedAt(Instant completedAt) {
            this.completedAt = completedAt;
        }

        @Override
        public final Builder completedAt(Instant completedAt) {
            this.completedAt = completedAt;
            return this;
        }

        /**
         * Each call creates a new, independent response from the builder's current values. Nothing
         * is validated, so every field may be null.
         */
        @Override
        public GetCustomerAccountBulkJobResponse build() {
            return new GetCustomerAccountBulkJobResponse(this);
        }

        /**
         * The builder returns the same static field list as the response, so both sides marshal
         * against identical metadata.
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
