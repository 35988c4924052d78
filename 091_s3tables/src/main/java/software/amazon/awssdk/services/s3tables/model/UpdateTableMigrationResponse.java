package software.amazon.awssdk.services.s3tables.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable response model for an update to a table migration. The three members are filled in
 * from the response payload through the fields below.
 */
public final class UpdateTableMigrationResponse extends S3TablesResponse
    implements ToCopyableBuilder<UpdateTableMigrationResponse.Builder, UpdateTableMigrationResponse> {
    /**
     * Unlike in the request, migrationId is read from the payload here, not from a query
     * parameter.
     */
    private static final SdkField<String> MIGRATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                       .memberName("migrationId").getter(getter(UpdateTableMigrationResponse::migrationId))
                                                                       .setter(setter(UpdateTableMigrationResponse.Builder::migrationId))
                                                                       .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("migrationId")
                                                                                            .build()).build();

    /**
     * The getter exposes the raw string, so a state the client's enum does not know still
     * round-trips unchanged.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("state")
                                                                .getter(getter(UpdateTableMigrationResponse::stateAsString))
                                                                .setter(setter(UpdateTableMigrationResponse.Builder::state))
                                                                .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("state").build())
                                                                .build();

    private static final SdkField<String> TABLE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
                                                                    .memberName("tableARN").getter(getter(UpdateTableMigrationResponse::tableARN))
                                                                    .setter(setter(UpdateTableMigrationResponse.Builder::tableARN))
                                                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tableARN").build())
                                                                    .build();

    /**
     * Field order here drives the order in which members are processed during (un)marshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MIGRATION_ID_FIELD,
                                                                                                    STATE_FIELD, TABLE_ARN_FIELD));

    /**
     * This must stay below the field constants, because static initialisation order decides
     * whether the map receives the fields or nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String migrationId;

    private final String state;

    private final String tableARN;

    private UpdateTableMigrationResponse(BuilderImpl builder) {
        super(builder);
        this.migrationId = builder.migrationId;
        this.state = builder.state;
        this.tableARN = builder.tableARN;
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
     * Returns the value of the State property for this object, converted to a {@link MigrationState}. The raw value
     * is available from {@link #stateAsString}.
     * 
     * @return The value of the State property for this object.
     * @see MigrationState
     */
    public final MigrationState state() {
        // The stored string is converted on each call. Unknown text goes through
        // MigrationState.fromValue, while stateAsString returns it as received.
        return MigrationState.fromValue(state);
    }

    /**
     * Returns the raw value of the State property for this object.
     * 
     * @return The value of the State property for this object.
     * @see MigrationState
     */
    public final String stateAsString() {
        return state;
    }

    /**
     * Returns the value of the TableARN property for this object.
     * 
     * @return The value of the TableARN property for this object.
     */
    public final String tableARN() {
        return tableARN;
    }

    @Override
    public UpdateTableMigrationResponse.Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static UpdateTableMigrationResponse.Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends UpdateTableMigrationResponse.Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Starts from super.hashCode() because equals also checks the superclass. Null members
     * contribute 0 to the product.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(migrationId());
        // Hashes the raw state string so the result agrees with equalsBySdkFields, which compares
        // raw strings.
        hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(tableARN());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires matching superclass state as well. equalsBySdkFields compares only migrationId,
        // state and tableARN.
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
        // Using instanceof is sound because the class is final, so equality stays symmetric.
        if (!(obj instanceof UpdateTableMigrationResponse)) {
            return false;
        }
        UpdateTableMigrationResponse other = (UpdateTableMigrationResponse) obj;
        return Objects.equals(migrationId(), other.migrationId()) && Objects.equals(stateAsString(), other.stateAsString())
            && Objects.equals(tableARN(), other.tableARN());
    }

    @Override
    public final String toString() {
        return ToString.builder("UpdateTableMigrationResponse").add("MigrationId", migrationId())
                       .add("State", stateAsString()).add("TableARN", tableARN()).build();
    }

    /**
     * Looks up by wire member name. Unknown names give an empty Optional, and a type that does not
     * fit throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "migrationId":
            return Optional.ofNullable(clazz.cast(migrationId()));
        case "state":
            return Optional.ofNullable(clazz.cast(stateAsString()));
        case "tableARN":
            return Optional.ofNullable(clazz.cast(tableARN()));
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
     * The keys must match each field's memberName, because name-based lookups depend on it.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("migrationId", MIGRATION_ID_FIELD);
        map.put("state", STATE_FIELD);
        map.put("tableARN", TABLE_ARN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Casts the untyped object back to the response. It is only meant for instances of this class.
     */
    private static <T> Function<Object, T> getter(Function<UpdateTableMigrationResponse, T> g) {
        return obj -> g.apply((UpdateTableMigrationResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<UpdateTableMigrationResponse.Builder, T> s) {
        return (obj, val) -> s.accept((UpdateTableMigrationResponse.Builder) obj, val);
    }

    /**
     * A mutable, not thread-safe builder, used for example while a response is being filled in.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends S3TablesResponse.Builder, SdkPojo,
        CopyableBuilder<UpdateTableMigrationResponse.Builder, UpdateTableMigrationResponse> {
        /**
         * Sets the value of the MigrationId property for this object.
         * 
         * @param migrationId
         *        The new value for the MigrationId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        UpdateTableMigrationResponse.Builder migrationId(String migrationId);

        /**
         * Sets the value of the State property for this object.
         * 
         * @param state
         *        The new value for the State property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MigrationState
         */
        UpdateTableMigrationResponse.Builder state(String state);

        /**
         * Sets the value of the State property for this object.
         * 
         * @param state
         *        The new value for the State property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see MigrationState
         */
        UpdateTableMigrationResponse.Builder state(MigrationState state);

        /**
         * Sets the value of the TableARN property for this object.
         * 
         * @param tableARN
         *        The new value for the TableARN property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        UpdateTableMigrationResponse.Builder tableARN(String tableARN);
    }

    /**
     * Collects members before build() freezes them. The bean-style get/set pairs let setter-driven
     * code populate it.
     */
    static final class BuilderImpl extends S3TablesResponse.BuilderImpl implements UpdateTableMigrationResponse.Builder {
        private String migrationId;

        private String state;

        private String tableARN;

        private BuilderImpl() {
        }

        /**
         * Copies the raw state string, so an unknown state is kept across toBuilder().
         */
        private BuilderImpl(UpdateTableMigrationResponse model) {
            super(model);
            migrationId(model.migrationId);
            state(model.state);
            tableARN(model.tableARN);
        }

        public final String getMigrationId() {
            return migrationId;
        }

        public final void setMigrationId(String migrationId) {
            this.migrationId = migrationId;
        }

        @Override
        public final UpdateTableMigrationResponse.Builder migrationId(String migrationId) {
            this.migrationId = migrationId;
            return this;
        }

        public final String getState() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        @Override
        public final UpdateTableMigrationResponse.Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final UpdateTableMigrationResponse.Builder state(MigrationState state) {
            // Passing null clears state. A known enum is stored as its toString() text.
            this.state(state == null ? null : state.toString());
            return this;
        }

        public final String getTableARN() {
            return tableARN;
        }

        public final void setTableARN(String tableARN) {
            this.tableARN = tableARN;
        }

        @Override
        public final UpdateTableMigrationResponse.Builder tableARN(String tableARN) {
            this.tableARN = tableARN;
            return this;
        }

        @Override
        public UpdateTableMigrationResponse build() {
            // Each call returns a new, independent response snapshot of this builder.
            return new UpdateTableMigrationResponse(this);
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
