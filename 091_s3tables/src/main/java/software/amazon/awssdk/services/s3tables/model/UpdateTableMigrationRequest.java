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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request model for updating a table migration. Every field is copied from a builder
 * once and never changes, so instances can be shared after build().
 */
public final class UpdateTableMigrationRequest extends S3TablesRequest implements
    ToCopyableBuilder<UpdateTableMigrationRequest.Builder, UpdateTableMigrationRequest> {
    /**
     * tableARN travels as a query parameter named "tableARN", not in the body. Changing the
     * LocationTrait moves where the value appears on the wire.
     */
    private static final SdkField<String> TABLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                    .memberName("tableARN").getter(getter(UpdateTableMigrationRequest::tableARN))
                                                                    .setter(setter(UpdateTableMigrationRequest.Builder::tableARN))
                                                                    .traits(LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("tableARN")
                                                                                         .build()).build();

    /**
     * migrationId is also sent as a query parameter. Together with tableARN it sits in the URL,
     * while the remaining members go in the payload.
     */
    private static final SdkField<String> MIGRATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                       .memberName("migrationId").getter(getter(UpdateTableMigrationRequest::migrationId))
                                                                       .setter(setter(UpdateTableMigrationRequest.Builder::migrationId))
                                                                       .traits(LocationTrait.builder().location(MarshallLocation.QUERY_PARAM).locationName("migrationId")
                                                                                            .build()).build();

    /**
     * The getter reads the raw string, not the enum, so a state value the enum does not know is
     * still sent unchanged.
     */
    private static final SdkField<String> REQUESTED_STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                          .memberName("requestedState").getter(getter(UpdateTableMigrationRequest::requestedStateAsString))
                                                                          .setter(setter(UpdateTableMigrationRequest.Builder::requestedState))
                                                                          .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("requestedState")
                                                                                               .build()).build();

    /**
     * The update description is carried in the request payload under the name "updateDescription".
     */
    private static final SdkField<String> UPDATE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                             .memberName("updateDescription").getter(getter(UpdateTableMigrationRequest::updateDescription))
                                                                             .setter(setter(UpdateTableMigrationRequest.Builder::updateDescription))
                                                                             .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateDescription")
                                                                                                  .build()).build();

    /**
     * The order of this list is the order the marshaller walks the fields. The list is
     * unmodifiable so the shared static cannot be altered by callers.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
        .unmodifiableList(Arrays.asList(TABLE_ARN_FIELD, MIGRATION_ID_FIELD, REQUESTED_STATE_FIELD,
                                        UPDATE_DESCRIPTION_FIELD));

    /**
     * This must be initialised after the four field constants above. Static initialisers run top
     * to bottom, and moving it earlier would put nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String tableARN;

    private final String migrationId;

    private final String requestedState;

    private final String updateDescription;

    /**
     * The superclass constructor runs first so that override configuration held by the base
     * builder is captured before the members are copied.
     */
    private UpdateTableMigrationRequest(BuilderImpl builder) {
        super(builder);
        this.tableARN = builder.tableARN;
        this.migrationId = builder.migrationId;
        this.requestedState = builder.requestedState;
        this.updateDescription = builder.updateDescription;
    }

    /**
     * Returns the value of the TableARN property for this object.
     * 
     * @return The value of the TableARN property for this object.
     */
    public final String tableARN() {
        return tableARN;
    }

    /**
     * Returns the value of the MigrationId property for this object.
     * 
     * @return The value of the MigrationId property for this object.
     */
    public final String migrationId() {
        return migrationId;
    }

    /**
     * Returns the value of the RequestedState property for this object, converted to a
     * {@link MigrationRequestedState}. The raw value is available from {@link #requestedStateAsString}.
     * 
     * @return The value of the RequestedState property for this object.
     * @see MigrationRequestedState
     */
    public final MigrationRequestedState requestedState() {
        // The raw string is converted on every call. An unrecognised value maps to whatever
        // MigrationRequestedState.fromValue returns for unknown input, while
        // requestedStateAsString keeps the original text.
        return MigrationRequestedState.fromValue(requestedState);
    }

    /**
     * Returns the raw value of the RequestedState property for this object.
     * 
     * @return The value of the RequestedState property for this object.
     * @see MigrationRequestedState
     */
    public final String requestedStateAsString() {
        return requestedState;
    }

    /**
     * Returns the value of the UpdateDescription property for this object.
     * 
     * @return The value of the UpdateDescription property for this object.
     */
    public final String updateDescription() {
        return updateDescription;
    }

    @Override
    public UpdateTableMigrationRequest.Builder toBuilder() {
        // The new builder starts with this object's values, so it can be changed and rebuilt
        // without touching this instance.
        return new BuilderImpl(this);
    }

    public static UpdateTableMigrationRequest.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, for code that must create or inspect the builder class
     * itself.
     */
    public static Class<? extends UpdateTableMigrationRequest.Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Mixes in super.hashCode() first to stay consistent with equals, which also consults the
     * superclass. Each field folds in as 31 * previous + fieldHash, and null fields contribute 0.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(tableARN());
        hashCode = 31 * hashCode + Objects.hashCode(migrationId());
        // The raw string is hashed rather than the enum, so two requests carrying the same unknown
        // state text hash alike.
        hashCode = 31 * hashCode + Objects.hashCode(requestedStateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(updateDescription());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass state and the member fields must match. Use equalsBySdkFields when
        // only the four members matter.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Indicates whether the given object is of the same type and all of its SDK fields are equal to this object's
     * corresponding fields, without comparing anything the superclass holds.
     *
     * @param obj
     *        The object to be compared against this object to determine equality.
     * @return true if the given object is of the same type as this object and the SDK fields are equal, otherwise
     *         false
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An instanceof check rather than a getClass comparison. This is sound only because the
        // class is final, so no subclass can break symmetry.
        if (!(obj instanceof UpdateTableMigrationRequest)) {
            return false;
        }
        UpdateTableMigrationRequest other = (UpdateTableMigrationRequest) obj;
        return Objects.equals(tableARN(), other.tableARN()) && Objects.equals(migrationId(), other.migrationId())
            && Objects.equals(requestedStateAsString(), other.requestedStateAsString())
            && Objects.equals(updateDescription(), other.updateDescription());
    }

    @Override
    public final String toString() {
        return ToString.builder("UpdateTableMigrationRequest").add("TableARN", tableARN())
                       .add("MigrationId", migrationId()).add("RequestedState", requestedStateAsString())
                       .add("UpdateDescription", updateDescription()).build();
    }

    /**
     * Looks up a member by its wire name. An unknown name gives an empty Optional, and a clazz
     * that does not fit the value throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "tableARN":
            return Optional.ofNullable(clazz.cast(tableARN()));
        case "migrationId":
            return Optional.ofNullable(clazz.cast(migrationId()));
        case "requestedState":
            return Optional.ofNullable(clazz.cast(requestedStateAsString()));
        case "updateDescription":
            return Optional.ofNullable(clazz.cast(updateDescription()));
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
     * The keys must match the memberName of each field exactly, because lookups by wire name go
     * through this map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("tableARN", TABLE_ARN_FIELD);
        map.put("migrationId", MIGRATION_ID_FIELD);
        map.put("requestedState", REQUESTED_STATE_FIELD);
        map.put("updateDescription", UPDATE_DESCRIPTION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects. Passing an object of another
     * type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateTableMigrationRequest, T> g) {
        return obj -> g.apply((UpdateTableMigrationRequest) obj);
    }

    /**
     * Setters target the Builder, not the model, because the model is immutable and values are
     * applied before build().
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<UpdateTableMigrationRequest.Builder, T> s) {
        return (obj, val) -> s.accept((UpdateTableMigrationRequest.Builder) obj, val);
    }

    /**
     * A mutable, not thread-safe builder. Confine each instance to one thread, or synchronise
     * around it.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends S3TablesRequest.Builder,
        SdkPojo, CopyableBuilder<UpdateTableMigrationRequest.Builder, UpdateTableMigrationRequest> {
        /**
         * Sets the value of the TableARN property for this object.
         * 
         * @param tableARN
         *        The new value for the TableARN property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        UpdateTableMigrationRequest.Builder tableARN(String tableARN);

        /**
         * Sets the value of the MigrationId property for this object.
         * 
         * @param migrationId
         *        The new value for the MigrationId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        UpdateTableMigrationRequest.Builder migrationId(String migrationId);

        /**
         * Sets the value of the RequestedState property for this object.
         * 
         * @param requestedState
         *        The new value for the RequestedState property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MigrationRequestedState
         */
        UpdateTableMigrationRequest.Builder requestedState(String requestedState);

        /**
         * Sets the value of the RequestedState property for this object.
         * 
         * @param requestedState
         *        The new value for the RequestedState property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MigrationRequestedState
         */
        UpdateTableMigrationRequest.Builder requestedState(MigrationRequestedState requestedState);

        /**
         * Sets the value of the UpdateDescription property for this object.
         * 
         * @param updateDescription
         *        The new value for the UpdateDescription property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        UpdateTableMigrationRequest.Builder updateDescription(String updateDescription);

        @Override
        UpdateTableMigrationRequest.Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        UpdateTableMigrationRequest.Builder overrideConfiguration(
            Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds plain mutable fields until build() copies them into an immutable request. The get/set
     * pairs give bean-style access beside the fluent setters.
     */
    static final class BuilderImpl extends S3TablesRequest.BuilderImpl implements UpdateTableMigrationRequest.Builder {
        private String tableARN;

        private String migrationId;

        private String requestedState;

        private String updateDescription;

        private BuilderImpl() {
        }

        /**
         * Copies the raw requestedState string, so an unknown value survives a toBuilder round
         * trip.
         */
        private BuilderImpl(UpdateTableMigrationRequest model) {
            super(model);
            tableARN(model.tableARN);
            migrationId(model.migrationId);
            requestedState(model.requestedState);
            updateDescription(model.updateDescription);
        }

        public final String getTableARN() {
            return tableARN;
        }

        public final void setTableARN(String tableARN) {
            this.tableARN = tableARN;
        }

        @Override
        public final UpdateTableMigrationRequest.Builder tableARN(String tableARN) {
            this.tableARN = tableARN;
            return this;
        }

        public final String getMigrationId() {
            return migrationId;
        }

        public final void setMigrationId(String migrationId) {
            this.migrationId = migrationId;
        }

        @Override
        public final UpdateTableMigrationRequest.Builder migrationId(String migrationId) {
            this.migrationId = migrationId;
            return this;
        }

        public final String getRequestedState() {
            return requestedState;
        }

        public final void setRequestedState(String requestedState) {
            this.requestedState = requestedState;
        }

        @Override
        public final UpdateTableMigrationRequest.Builder requestedState(String requestedState) {
            this.requestedState = requestedState;
            return this;
        }

        @Override
        public final UpdateTableMigrationRequest.Builder requestedState(MigrationRequestedState requestedState) {
            // A null enum clears the stored state rather than throwing. Otherwise the enum's
            // toString() text is what gets stored and sent.
            this.requestedState(requestedState == null ? null : requestedState.toString());
            return this;
        }

        public final String getUpdateDescription() {
            return updateDescription;
        }

        public final void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        @Override
        public final UpdateTableMigrationRequest.Builder updateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
            return this;
        }

        /**
         * Overridden only to narrow the return type, so that chained calls keep this builder's own
         * methods.
         */
        @Override
        public UpdateTableMigrationRequest.Builder overrideConfiguration(
            AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public UpdateTableMigrationRequest.Builder overrideConfiguration(
            Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public UpdateTableMigrationRequest build() {
            // Each call makes a new, independent request. Later changes to this builder do not
            // reach requests that were already built.
            return new UpdateTableMigrationRequest(this);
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
