package software.amazon.awssdk.services.s3tables.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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
 * Immutable request: all members are final, and any member never set on the builder is null.
 */
public final class StartTableMigrationRequest extends S3TablesRequest implements
        ToCopyableBuilder<StartTableMigrationRequest.Builder, StartTableMigrationRequest> {
    private static final SdkField<String> ROLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("roleARN").getter(getter(StartTableMigrationRequest::roleARN))
            .setter(setter(Builder::roleARN))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("roleARN").build()).build();

    /**
     * The constructor supplies a fresh nested builder to code that fills this member field by
     * field.
     */
    private static final SdkField<DestinationTable> DESTINATION_TABLE_FIELD = SdkField
            .<DestinationTable> builder(MarshallingType.SDK_POJO).memberName("destinationTable")
            .getter(getter(StartTableMigrationRequest::destinationTable)).setter(setter(Builder::destinationTable))
            .constructor(DestinationTable::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("destinationTable").build())
            .build();

    /**
     * The getter is sourceTypeAsString, so the raw string is what gets serialized. A value
     * MigrationSourceType does not recognise still round-trips unchanged.
     */
    private static final SdkField<String> SOURCE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("sourceType").getter(getter(StartTableMigrationRequest::sourceTypeAsString))
            .setter(setter(Builder::sourceType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceType").build()).build();

    private static final SdkField<SourceConfiguration> SOURCE_FIELD = SdkField
            .<SourceConfiguration> builder(MarshallingType.SDK_POJO).memberName("source")
            .getter(getter(StartTableMigrationRequest::source)).setter(setter(Builder::source))
            .constructor(SourceConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("source").build()).build();

    private static final SdkField<DataMigrationSettings> DATA_MIGRATION_FIELD = SdkField
            .<DataMigrationSettings> builder(MarshallingType.SDK_POJO).memberName("dataMigration")
            .getter(getter(StartTableMigrationRequest::dataMigration)).setter(setter(Builder::dataMigration))
            .constructor(DataMigrationSettings::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dataMigration").build())
            .build();

    private static final SdkField<Boolean> REVIEW_MIGRATION_PLAN_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("reviewMigrationPlan").getter(getter(StartTableMigrationRequest::reviewMigrationPlan))
            .setter(setter(Builder::reviewMigrationPlan))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reviewMigrationPlan").build())
            .build();

    private static final SdkField<MigrationOutputConfiguration> MIGRATION_OUTPUT_FIELD = SdkField
            .<MigrationOutputConfiguration> builder(MarshallingType.SDK_POJO).memberName("migrationOutput")
            .getter(getter(StartTableMigrationRequest::migrationOutput)).setter(setter(Builder::migrationOutput))
            .constructor(MigrationOutputConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("migrationOutput").build())
            .build();

    /**
     * The order here is the order in which the fields are walked. A new member must be added here,
     * to SDK_NAME_TO_FIELD, to getValueForField, and to equals, hashCode and toString, or it is
     * silently left out of that path.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ROLE_ARN_FIELD,
            DESTINATION_TABLE_FIELD, SOURCE_TYPE_FIELD, SOURCE_FIELD, DATA_MIGRATION_FIELD, REVIEW_MIGRATION_PLAN_FIELD,
            MIGRATION_OUTPUT_FIELD));

    /**
     * This initializer reads the field constants above, and static initializers run in textual
     * order. It must stay declared after them, or the map would capture nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String roleARN;

    private final DestinationTable destinationTable;

    private final String sourceType;

    private final SourceConfiguration source;

    private final DataMigrationSettings dataMigration;

    private final Boolean reviewMigrationPlan;

    private final MigrationOutputConfiguration migrationOutput;

    /**
     * Copies references, not nested objects. Later setter calls on the builder reassign its
     * fields, so they never reach an instance already built.
     */
    private StartTableMigrationRequest(BuilderImpl builder) {
        super(builder);
        this.roleARN = builder.roleARN;
        this.destinationTable = builder.destinationTable;
        this.sourceType = builder.sourceType;
        this.source = builder.source;
        this.dataMigration = builder.dataMigration;
        this.reviewMigrationPlan = builder.reviewMigrationPlan;
        this.migrationOutput = builder.migrationOutput;
    }

    public final String roleARN() {
        return roleARN;
    }

    public final DestinationTable destinationTable() {
        return destinationTable;
    }

    /**
     * Returns the source type converted with {@link MigrationSourceType#fromValue(String)}. The raw value is available from
     * {@link #sourceTypeAsString}.
     * 
     * @see MigrationSourceType
     */
    public final MigrationSourceType sourceType() {
        // Converts on every call. The stored field stays a raw String, so equals, hashCode,
        // toString and serialization never depend on this conversion.
        return MigrationSourceType.fromValue(sourceType);
    }

    /**
     * Returns the raw source type value.
     * 
     * @see MigrationSourceType
     */
    public final String sourceTypeAsString() {
        return sourceType;
    }

    public final SourceConfiguration source() {
        return source;
    }

    public final DataMigrationSettings dataMigration() {
        return dataMigration;
    }

    /**
     * Null means the member was never set, which is distinct from false. Unboxing this directly
     * into a boolean throws NullPointerException when it is unset.
     */
    public final Boolean reviewMigrationPlan() {
        return reviewMigrationPlan;
    }

    public final MigrationOutputConfiguration migrationOutput() {
        return migrationOutput;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the implementation type, because its bean-style setters take nested BuilderImpl
     * types that the Builder interface does not declare.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The superclass hash is mixed in first so hashCode stays consistent with equals, which
        // also checks super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(roleARN());
        hashCode = 31 * hashCode + Objects.hashCode(destinationTable());
        // Hashes the raw string, matching equals, so two requests holding the same unrecognised
        // source type hash alike.
        hashCode = 31 * hashCode + Objects.hashCode(sourceTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(source());
        hashCode = 31 * hashCode + Objects.hashCode(dataMigration());
        hashCode = 31 * hashCode + Objects.hashCode(reviewMigrationPlan());
        hashCode = 31 * hashCode + Objects.hashCode(migrationOutput());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and every member must match. equalsBySdkFields alone ignores
        // the superclass state, such as override configuration.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof StartTableMigrationRequest)) {
            return false;
        }
        StartTableMigrationRequest other = (StartTableMigrationRequest) obj;
        return Objects.equals(roleARN(), other.roleARN()) && Objects.equals(destinationTable(), other.destinationTable())
                && Objects.equals(sourceTypeAsString(), other.sourceTypeAsString()) && Objects.equals(source(), other.source())
                && Objects.equals(dataMigration(), other.dataMigration())
                && Objects.equals(reviewMigrationPlan(), other.reviewMigrationPlan())
                && Objects.equals(migrationOutput(), other.migrationOutput());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Labels are capitalised and differ from the member names used by getValueForField.
        return ToString.builder("StartTableMigrationRequest").add("RoleARN", roleARN())
                .add("DestinationTable", destinationTable()).add("SourceType", sourceTypeAsString()).add("Source", source())
                .add("DataMigration", dataMigration()).add("ReviewMigrationPlan", reviewMigrationPlan())
                .add("MigrationOutput", migrationOutput()).build();
    }

    /**
     * Keys are the wire member names such as "roleARN", not the capitalised toString labels. An
     * unknown name or an unset member gives Optional.empty(). A clazz that does not match the
     * member type throws ClassCastException. sourceType yields the raw String, so ask for
     * String.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "roleARN":
            return Optional.ofNullable(clazz.cast(roleARN()));
        case "destinationTable":
            return Optional.ofNullable(clazz.cast(destinationTable()));
        case "sourceType":
            return Optional.ofNullable(clazz.cast(sourceTypeAsString()));
        case "source":
            return Optional.ofNullable(clazz.cast(source()));
        case "dataMigration":
            return Optional.ofNullable(clazz.cast(dataMigration()));
        case "reviewMigrationPlan":
            return Optional.ofNullable(clazz.cast(reviewMigrationPlan()));
        case "migrationOutput":
            return Optional.ofNullable(clazz.cast(migrationOutput()));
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
     * Keys must equal each field's memberName exactly. The returned map is unmodifiable and shared
     * by all instances and builders.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("roleARN", ROLE_ARN_FIELD);
        map.put("destinationTable", DESTINATION_TABLE_FIELD);
        map.put("sourceType", SOURCE_TYPE_FIELD);
        map.put("source", SOURCE_FIELD);
        map.put("dataMigration", DATA_MIGRATION_FIELD);
        map.put("reviewMigrationPlan", REVIEW_MIGRATION_PLAN_FIELD);
        map.put("migrationOutput", MIGRATION_OUTPUT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * The unchecked cast throws ClassCastException if the field accessor is applied to any other
     * type.
     */
    private static <T> Function<Object, T> getter(Function<StartTableMigrationRequest, T> g) {
        return obj -> g.apply((StartTableMigrationRequest) obj);
    }

    /**
     * Same cast rule as getter: the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * One builder must not be shared across threads without outside synchronisation.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends S3TablesRequest.Builder, SdkPojo, CopyableBuilder<Builder, StartTableMigrationRequest> {
        /**
         * @param roleARN
         *        the role ARN
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleARN(String roleARN);

        /**
         * @param destinationTable
         *        the destination table
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder destinationTable(DestinationTable destinationTable);

        /**
         * This is a convenience method that creates an instance of the {@link DestinationTable.Builder} avoiding the need to
         * create one manually via {@link DestinationTable#builder()}.
         *
         * When the {@link Consumer} completes, {@link DestinationTable.Builder#build()} is called immediately and its result is
         * passed to {@link #destinationTable(DestinationTable)}.
         * 
         * @param destinationTable
         *        a consumer that will call methods on {@link DestinationTable.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #destinationTable(DestinationTable)
         */
        default Builder destinationTable(Consumer<DestinationTable.Builder> destinationTable) {
            // The consumer gets a fresh DestinationTable builder, not one seeded from the current
            // value. Calling this replaces any destinationTable already set rather than merging
            // into it.
            return destinationTable(DestinationTable.builder().applyMutation(destinationTable).build());
        }

        /**
         * @param sourceType
         *        the raw source type value
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MigrationSourceType
         */
        Builder sourceType(String sourceType);

        /**
         * @param sourceType
         *        the source type; {@code null} clears it
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MigrationSourceType
         */
        Builder sourceType(MigrationSourceType sourceType);

        /**
         * @param source
         *        the source configuration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder source(SourceConfiguration source);

        /**
         * This is a convenience method that creates an instance of the {@link SourceConfiguration.Builder} avoiding the need to
         * create one manually via {@link SourceConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link SourceConfiguration.Builder#build()} is called immediately and its result
         * is passed to {@link #source(SourceConfiguration)}.
         * 
         * @param source
         *        a consumer that will call methods on {@link SourceConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #source(SourceConfiguration)
         */
        default Builder source(Consumer<SourceConfiguration.Builder> source) {
            // A fresh builder, as in destinationTable(Consumer): any existing source is replaced,
            // not merged.
            return source(SourceConfiguration.builder().applyMutation(source).build());
        }

        /**
         * @param dataMigration
         *        the data migration settings
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataMigration(DataMigrationSettings dataMigration);

        /**
         * This is a convenience method that creates an instance of the {@link DataMigrationSettings.Builder} avoiding the need
         * to create one manually via {@link DataMigrationSettings#builder()}.
         *
         * When the {@link Consumer} completes, {@link DataMigrationSettings.Builder#build()} is called immediately and its
         * result is passed to {@link #dataMigration(DataMigrationSettings)}.
         * 
         * @param dataMigration
         *        a consumer that will call methods on {@link DataMigrationSettings.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #dataMigration(DataMigrationSettings)
         */
        default Builder dataMigration(Consumer<DataMigrationSettings.Builder> dataMigration) {
            // A fresh builder, so any existing dataMigration is replaced, not merged.
            return dataMigration(DataMigrationSettings.builder().applyMutation(dataMigration).build());
        }

        /**
         * @param reviewMigrationPlan
         *        whether the migration plan should be reviewed
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reviewMigrationPlan(Boolean reviewMigrationPlan);

        /**
         * @param migrationOutput
         *        the migration output configuration
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder migrationOutput(MigrationOutputConfiguration migrationOutput);

        /**
         * This is a convenience method that creates an instance of the {@link MigrationOutputConfiguration.Builder} avoiding the
         * need to create one manually via {@link MigrationOutputConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link MigrationOutputConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #migrationOutput(MigrationOutputConfiguration)}.
         * 
         * @param migrationOutput
         *        a consumer that will call methods on {@link MigrationOutputConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #migrationOutput(MigrationOutputConfiguration)
         */
        default Builder migrationOutput(Consumer<MigrationOutputConfiguration.Builder> migrationOutput) {
            // A fresh builder, so any existing migrationOutput is replaced, not merged.
            return migrationOutput(MigrationOutputConfiguration.builder().applyMutation(migrationOutput).build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Two setter styles write the same fields. The fluent ones return this. The bean-style get/set
     * pairs take and return nested builders instead of built objects.
     */
    static final class BuilderImpl extends S3TablesRequest.BuilderImpl implements Builder {
        private String roleARN;

        private DestinationTable destinationTable;

        private String sourceType;

        private SourceConfiguration source;

        private DataMigrationSettings dataMigration;

        private Boolean reviewMigrationPlan;

        private MigrationOutputConfiguration migrationOutput;

        private BuilderImpl() {
        }

        /**
         * Copies go through the fluent setters, and super(model) carries over the superclass
         * state. Editing the new builder leaves the model untouched.
         */
        private BuilderImpl(StartTableMigrationRequest model) {
            super(model);
            roleARN(model.roleARN);
            destinationTable(model.destinationTable);
            // The field is a String, so this resolves to the String overload. The raw value is
            // copied as is, with no enum round-trip that could alter an unrecognised value.
            sourceType(model.sourceType);
            source(model.source);
            dataMigration(model.dataMigration);
            reviewMigrationPlan(model.reviewMigrationPlan);
            migrationOutput(model.migrationOutput);
        }

        public final String getRoleARN() {
            return roleARN;
        }

        public final void setRoleARN(String roleARN) {
            this.roleARN = roleARN;
        }

        @Override
        public final Builder roleARN(String roleARN) {
            this.roleARN = roleARN;
            return this;
        }

        public final DestinationTable.Builder getDestinationTable() {
            // Returns a new builder derived from the stored value. Changes to it only take effect
            // if it is passed back through setDestinationTable.
            return destinationTable != null ? destinationTable.toBuilder() : null;
        }

        public final void setDestinationTable(DestinationTable.BuilderImpl destinationTable) {
            // The builder is built at once. Changes made to it after this call are not seen here.
            // Null clears the member.
            this.destinationTable = destinationTable != null ? destinationTable.build() : null;
        }

        @Override
        public final Builder destinationTable(DestinationTable destinationTable) {
            this.destinationTable = destinationTable;
            return this;
        }

        public final String getSourceType() {
            return sourceType;
        }

        public final void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        @Override
        public final Builder sourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        @Override
        public final Builder sourceType(MigrationSourceType sourceType) {
            // A null enum clears the field. Otherwise the enum's string form is stored, so
            // sourceTypeAsString returns a string, never the enum.
            this.sourceType(sourceType == null ? null : sourceType.toString());
            return this;
        }

        public final SourceConfiguration.Builder getSource() {
            return source != null ? source.toBuilder() : null;
        }

        public final void setSource(SourceConfiguration.BuilderImpl source) {
            // Same rule as setDestinationTable: built immediately, and null clears.
            this.source = source != null ? source.build() : null;
        }

        @Override
        public final Builder source(SourceConfiguration source) {
            this.source = source;
            return this;
        }

        public final DataMigrationSettings.Builder getDataMigration() {
            return dataMigration != null ? dataMigration.toBuilder() : null;
        }

        public final void setDataMigration(DataMigrationSettings.BuilderImpl dataMigration) {
            // Same rule as setDestinationTable: built immediately, and null clears.
            this.dataMigration = dataMigration != null ? dataMigration.build() : null;
        }

        @Override
        public final Builder dataMigration(DataMigrationSettings dataMigration) {
            this.dataMigration = dataMigration;
            return this;
        }

        public final Boolean getReviewMigrationPlan() {
            return reviewMigrationPlan;
        }

        public final void setReviewMigrationPlan(Boolean reviewMigrationPlan) {
            this.reviewMigrationPlan = reviewMigrationPlan;
        }

        @Override
        public final Builder reviewMigrationPlan(Boolean reviewMigrationPlan) {
            this.reviewMigrationPlan = reviewMigrationPlan;
            return this;
        }

        public final MigrationOutputConfiguration.Builder getMigrationOutput() {
            return migrationOutput != null ? migrationOutput.toBuilder() : null;
        }

        public final void setMigrationOutput(MigrationOutputConfiguration.BuilderImpl migrationOutput) {
            // Same rule as setDestinationTable: built immediately, and null clears.
            this.migrationOutput = migrationOutput != null ? migrationOutput.build() : null;
        }

        @Override
        public final Builder migrationOutput(MigrationOutputConfiguration migrationOutput) {
            this.migrationOutput = migrationOutput;
            return this;
        }

        /**
         * Only narrows the return type to Builder so chained calls keep the subtype. The state
         * lives in the superclass.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can build several requests.
         */
        @Override
        public StartTableMigrationRequest build() {
            return new StartTableMigrationRequest(this);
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
