package software.amazon.awssdk.services.resiliencehubv2.model;

import java.io.Serializable;
import java.time.Instant;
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
 * The result of a report generation request.
 * </p>
 */
public final class ReportGenerationResult implements SdkPojo, Serializable,
        ToCopyableBuilder<ReportGenerationResult.Builder, ReportGenerationResult> {
    /**
     * Each field ties a member name to a getter on the model and a setter on the Builder. Reading
     * a payload therefore fills a builder, which is then built. The location name is the payload
     * key and must match the wire name exactly.
     */
    private static final SdkField<String> REPORT_TYPE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("reportType").getter(getter(ReportGenerationResult::reportTypeAsString))
            .setter(setter(Builder::reportType))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportType").build())
            .build();

    private static final SdkField<String> STATUS_FIELD = SdkField.builder(MarshallingType.STRING).memberName("status")
            .getter(getter(ReportGenerationResult::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> SERVICE_ARN_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("serviceArn").getter(getter(ReportGenerationResult::serviceArn))
            .setter(setter(Builder::serviceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceArn").build())
            .build();

    private static final SdkField<String> ASSESSMENT_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("assessmentId").getter(getter(ReportGenerationResult::assessmentId))
            .setter(setter(Builder::assessmentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assessmentId").build())
            .build();

    private static final SdkField<String> TEST_RUN_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("testRunId").getter(getter(ReportGenerationResult::testRunId))
            .setter(setter(Builder::testRunId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testRunId").build()).build();

    private static final SdkField<String> TEST_TEMPLATE_ARN_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("testTemplateArn").getter(getter(ReportGenerationResult::testTemplateArn))
            .setter(setter(Builder::testTemplateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testTemplateArn").build())
            .build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(ReportGenerationResult::createdAt))
            .setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    /**
     * The nested object needs a builder supplier so it can be filled member by member before being
     * attached here.
     */
    private static final SdkField<ReportOutput> REPORT_OUTPUT_FIELD = SdkField
            .builder(MarshallingType.SDK_POJO).memberName("reportOutput")
            .getter(getter(ReportGenerationResult::reportOutput)).setter(setter(Builder::reportOutput))
            .constructor(ReportOutput::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reportOutput").build())
            .build();

    /**
     * This list also reads the field constants, so it must follow them. Its order is the order
     * sdkFields() reports the members in.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REPORT_TYPE_FIELD,
            STATUS_FIELD, SERVICE_ARN_FIELD, ASSESSMENT_ID_FIELD, TEST_RUN_ID_FIELD, TEST_TEMPLATE_ARN_FIELD,
            CREATED_AT_FIELD, REPORT_OUTPUT_FIELD));

    /**
     * This must stay below the field constants. Static initializers run in textual order, so above
     * them the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this breaks reading instances serialized under the current value.
     */
    private static final long serialVersionUID = 1L;

    private final String reportType;

    private final String status;

    private final String serviceArn;

    private final String assessmentId;

    private final String testRunId;

    private final String testTemplateArn;

    private final Instant createdAt;

    private final ReportOutput reportOutput;

    /**
     * No validation is done here, so any field may be null. Values are taken as they stand at
     * build time, and later changes to the builder do not reach this instance.
     */
    private ReportGenerationResult(BuilderImpl builder) {
        this.reportType = builder.reportType;
        this.status = builder.status;
        this.serviceArn = builder.serviceArn;
        this.assessmentId = builder.assessmentId;
        this.testRunId = builder.testRunId;
        this.testTemplateArn = builder.testTemplateArn;
        this.createdAt = builder.createdAt;
        this.reportOutput = builder.reportOutput;
    }

    /**
     * <p>
     * The type of report.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #reportType} will
     * return {@link ReportType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #reportTypeAsString}.
     * </p>
     * 
     * @return The type of report.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version,
     *         {@link #reportType} will return {@link ReportType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the
     *         service is available from {@link #reportTypeAsString}.
     * @see ReportType
     */
    public final ReportType reportType() {
        // Only the string is stored, compared and serialized. The enum is recomputed from it on
        // every call.
        return ReportType.fromValue(reportType);
    }

    /**
     * <p>
     * The type of report.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #reportType} will
     * return {@link ReportType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #reportTypeAsString}.
     * </p>
     * 
     * @return The type of report.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version,
     *         {@link #reportType} will return {@link ReportType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the
     *         service is available from {@link #reportTypeAsString}.
     * @see ReportType
     */
    public final String reportTypeAsString() {
        return reportType;
    }

    /**
     * <p>
     * The status of the report generation.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link ReportGenerationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the report generation.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, {@link #status}
     *         will return {@link ReportGenerationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service
     *         is available from {@link #statusAsString}.
     * @see ReportGenerationStatus
     */
    public final ReportGenerationStatus status() {
        return ReportGenerationStatus.fromValue(status);
    }

    /**
     * <p>
     * The status of the report generation.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link ReportGenerationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #statusAsString}.
     * </p>
     * 
     * @return The status of the report generation.</p>
     *         <p>
     *         If the service returns an enum value that is not available in the current SDK version, {@link #status}
     *         will return {@link ReportGenerationStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service
     *         is available from {@link #statusAsString}.
     * @see ReportGenerationStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The service ARN associated with the report.
     * </p>
     * 
     * @return The service ARN associated with the report.
     */
    public final String serviceArn() {
        return serviceArn;
    }

    /**
     * <p>
     * The assessment ID associated with the report generation request.
     * </p>
     * 
     * @return The assessment ID associated with the report generation request.
     */
    public final String assessmentId() {
        return assessmentId;
    }

    /**
     * <p>
     * The test run ID associated with the report generation.
     * </p>
     * 
     * @return The test run ID associated with the report generation.
     */
    public final String testRunId() {
        return testRunId;
    }

    /**
     * <p>
     * The ARN of the test template used for the report.
     * </p>
     * 
     * @return The ARN of the test template used for the report.
     */
    public final String testTemplateArn() {
        return testTemplateArn;
    }

    /**
     * <p>
     * The timestamp when the report was created.
     * </p>
     * 
     * @return The timestamp when the report was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * Detailed information about the generated report.
     * </p>
     * 
     * @return Detailed information about the generated report.
     */
    public final ReportOutput reportOutput() {
        return reportOutput;
    }

    /**
     * The new builder starts with this object's values. Editing it never changes this object.
     */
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

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Hashes the same raw strings and values that equals compares, so equal objects always
        // hash alike. With every field null each step adds 0, giving 31 to the eighth wrapped to
        // int: -1807454463.
        hashCode = 31 * hashCode + Objects.hashCode(reportTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
        hashCode = 31 * hashCode + Objects.hashCode(assessmentId());
        hashCode = 31 * hashCode + Objects.hashCode(testRunId());
        hashCode = 31 * hashCode + Objects.hashCode(testTemplateArn());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(reportOutput());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof is an exact-class check and equals stays symmetric.
        if (!(obj instanceof ReportGenerationResult)) {
            return false;
        }
        ReportGenerationResult other = (ReportGenerationResult) obj;
        // Enum members are compared as raw strings, so two results carrying different values
        // unknown to this SDK are not equal, even though both map to UNKNOWN_TO_SDK_VERSION.
        return Objects.equals(reportTypeAsString(), other.reportTypeAsString())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(serviceArn(), other.serviceArn())
                && Objects.equals(assessmentId(), other.assessmentId())
                && Objects.equals(testRunId(), other.testRunId())
                && Objects.equals(testTemplateArn(), other.testTemplateArn())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(reportOutput(), other.reportOutput());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("ReportGenerationResult").add("ReportType", reportTypeAsString())
                .add("Status", statusAsString()).add("ServiceArn", serviceArn()).add("AssessmentId", assessmentId())
                .add("TestRunId", testRunId()).add("TestTemplateArn", testTemplateArn()).add("CreatedAt", createdAt())
                .add("ReportOutput", reportOutput()).build();
    }

    /**
     * A name not listed, or a field holding null, both give an empty Optional. The enum members
     * come back as String. A clazz that does not match the value's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "reportType":
            return Optional.ofNullable(clazz.cast(reportTypeAsString()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "serviceArn":
            return Optional.ofNullable(clazz.cast(serviceArn()));
        case "assessmentId":
            return Optional.ofNullable(clazz.cast(assessmentId()));
        case "testRunId":
            return Optional.ofNullable(clazz.cast(testRunId()));
        case "testTemplateArn":
            return Optional.ofNullable(clazz.cast(testTemplateArn()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "reportOutput":
            return Optional.ofNullable(clazz.cast(reportOutput()));
        default:
            return Optional.empty();
        }
    }

    /**
     * The same unmodifiable list is returned on every call and shared by all instances.
     */
    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * This is the shared unmodifiable map built once at class load.
     */
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("reportType", REPORT_TYPE_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("serviceArn", SERVICE_ARN_FIELD);
        map.put("assessmentId", ASSESSMENT_ID_FIELD);
        map.put("testRunId", TEST_RUN_ID_FIELD);
        map.put("testTemplateArn", TEST_TEMPLATE_ARN_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("reportOutput", REPORT_OUTPUT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the Object-based form SdkField expects. Passing anything other
     * than a ReportGenerationResult throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ReportGenerationResult, T> g) {
        return obj -> g.apply((ReportGenerationResult) obj);
    }

    /**
     * The setter target is always a Builder, never the model, because the model's fields are
     * final.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ReportGenerationResult> {
        /**
         * <p>
         * The type of report.
         * </p>
         * 
         * @param reportType
         *        The type of report.
         * @see ReportType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ReportType
         */
        Builder reportType(String reportType);

        /**
         * <p>
         * The type of report.
         * </p>
         * 
         * @param reportType
         *        The type of report.
         * @see ReportType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ReportType
         */
        Builder reportType(ReportType reportType);

        /**
         * <p>
         * The status of the report generation.
         * </p>
         * 
         * @param status
         *        The status of the report generation.
         * @see ReportGenerationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ReportGenerationStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The status of the report generation.
         * </p>
         * 
         * @param status
         *        The status of the report generation.
         * @see ReportGenerationStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ReportGenerationStatus
         */
        Builder status(ReportGenerationStatus status);

        /**
         * <p>
         * The service ARN associated with the report.
         * </p>
         * 
         * @param serviceArn
         *        The service ARN associated with the report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceArn(String serviceArn);

        /**
         * <p>
         * The assessment ID associated with the report generation request.
         * </p>
         * 
         * @param assessmentId
         *        The assessment ID associated with the report generation request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assessmentId(String assessmentId);

        /**
         * <p>
         * The test run ID associated with the report generation.
         * </p>
         * 
         * @param testRunId
         *        The test run ID associated with the report generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testRunId(String testRunId);

        /**
         * <p>
         * The ARN of the test template used for the report.
         * </p>
         * 
         * @param testTemplateArn
         *        The ARN of the test template used for the report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testTemplateArn(String testTemplateArn);

        /**
         * <p>
         * The timestamp when the report was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the report was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * Detailed information about the generated report.
         * </p>
         * 
         * @param reportOutput
         *        Detailed information about the generated report.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reportOutput(ReportOutput reportOutput);

        /**
         * <p>
         * Detailed information about the generated report.
         * </p>
         * This is a convenience that creates an instance of the {@link ReportOutput.Builder} avoiding the need to create
         * one manually via {@link ReportOutput#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReportOutput.Builder#build()} is called immediately and its
         * result is passed to {@link #reportOutput(ReportOutput)}.
         * 
         * @param reportOutput
         *        a consumer that will call methods on {@link ReportOutput.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reportOutput(ReportOutput)
         */
        default Builder reportOutput(Consumer<ReportOutput.Builder> reportOutput) {
            // The consumer runs against a fresh builder that is built immediately. Changes made to
            // that builder after the consumer returns are not seen.
            return reportOutput((ReportOutput) ReportOutput.builder().applyMutation(reportOutput).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String reportType;

        private String status;

        private String serviceArn;

        private String assessmentId;

        private String testRunId;

        private String testTemplateArn;

        private Instant createdAt;

        private ReportOutput reportOutput;

        private BuilderImpl() {
        }

        private BuilderImpl(ReportGenerationResult model) {
            // Values are copied as raw strings through the String overloads, so a value unknown to
            // the enum survives toBuilder() unchanged.
            reportType(model.reportType);
            status(model.status);
            serviceArn(model.serviceArn);
            assessmentId(model.assessmentId);
            testRunId(model.testRunId);
            testTemplateArn(model.testTemplateArn);
            createdAt(model.createdAt);
            reportOutput(model.reportOutput);
        }

        /**
         * The bean-style getter and setter write the same field as the fluent method, so both
         * routes give the same result.
         */
        public final String getReportType() {
            return reportType;
        }

        public final void setReportType(String reportType) {
            this.reportType = reportType;
        }

        @Override
        public final Builder reportType(String reportType) {
            this.reportType = reportType;
            return this;
        }

        @Override
        public final Builder reportType(ReportType reportType) {
            // Null clears the stored value. Otherwise the enum's string form is stored, the same
            // form the String overload takes.
            this.reportType(reportType == null ? null : reportType.toString());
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
        public final Builder status(ReportGenerationStatus status) {
            // Null clears the stored value, as for reportType.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getServiceArn() {
            return serviceArn;
        }

        public final void setServiceArn(String serviceArn) {
            this.serviceArn = serviceArn;
        }

        @Override
        public final Builder serviceArn(String serviceArn) {
            this.serviceArn = serviceArn;
            return this;
        }

        public final String getAssessmentId() {
            return assessmentId;
        }

        public final void setAssessmentId(String assessmentId) {
            this.assessmentId = assessmentId;
        }

        @Override
        public final Builder assessmentId(String assessmentId) {
            this.assessmentId = assessmentId;
            return this;
        }

        public final String getTestRunId() {
            return testRunId;
        }

        public final void setTestRunId(String testRunId) {
            this.testRunId = testRunId;
        }

        @Override
        public final Builder testRunId(String testRunId) {
            this.testRunId = testRunId;
            return this;
        }

        public final String getTestTemplateArn() {
            return testTemplateArn;
        }

        public final void setTestTemplateArn(String testTemplateArn) {
            this.testTemplateArn = testTemplateArn;
        }

        @Override
        public final Builder testTemplateArn(String testTemplateArn) {
            this.testTemplateArn = testTemplateArn;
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

        /**
         * This returns a new builder on every call, so changing it does not alter the ReportOutput
         * held here until it is set back.
         */
        public final ReportOutput.Builder getReportOutput() {
            return reportOutput != null ? reportOutput.toBuilder() : null;
        }

        /**
         * This takes the concrete builder type and builds it immediately. Null clears the value.
         */
        public final void setReportOutput(ReportOutput.BuilderImpl reportOutput) {
            this.reportOutput = reportOutput != null ? reportOutput.build() : null;
        }

        @Override
        public final Builder reportOutput(ReportOutput reportOutput) {
            this.reportOutput = reportOutput;
            return this;
        }

        @Override
        public ReportGenerationResult build() {
            return new ReportGenerationResult(this);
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
