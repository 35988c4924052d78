package software.amazon.awssdk.services.mgn.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Information about constructs to map between source and target network.
 * </p>
 */
public final class StartNetworkMigrationMappingUpdateConstruct implements
        SdkPojo,
        Serializable,
        ToCopyableBuilder<StartNetworkMigrationMappingUpdateConstruct.Builder, StartNetworkMigrationMappingUpdateConstruct> {
    private static final SdkField<String> SEGMENT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("segmentID")
            .getter(getter(StartNetworkMigrationMappingUpdateConstruct::segmentID))
            .setter(setter(Builder::segmentID))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("segmentID").build() })
            .build();

    private static final SdkField<String> CONSTRUCT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("constructID")
            .getter(getter(StartNetworkMigrationMappingUpdateConstruct::constructID))
            .setter(setter(Builder::constructID))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("constructID").build() })
            .build();

    private static final SdkField<String> CONSTRUCT_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("constructType")
            .getter(getter(StartNetworkMigrationMappingUpdateConstruct::constructType))
            .setter(setter(Builder::constructType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("constructType").build() })
            .build();

    private static final SdkField<OperationUnion> OPERATION_FIELD = SdkField
            .<OperationUnion> builder(MarshallingType.SDK_POJO)
            .memberName("operation")
            .getter(getter(StartNetworkMigrationMappingUpdateConstruct::operation))
            .setter(setter(Builder::operation))
            .constructor(OperationUnion::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("operation").build() }).build();

    /**
     * This list also depends on coming after the field constants. A new member must be added here,
     * to the map, and to equals, hashCode, toString and getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SEGMENT_ID_FIELD,
            CONSTRUCT_ID_FIELD, CONSTRUCT_TYPE_FIELD, OPERATION_FIELD));

    /**
     * This must stay below the four field constants. Static initializers run in text order, and
     * memberNameToFieldInitializer reads those constants, so moving this line above them would
     * fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String segmentID;

    private final String constructID;

    private final String constructType;

    private final OperationUnion operation;

    /**
     * Each builder field is read once and none is checked, so any of the four may be null. Setting
     * a builder field after build() leaves this instance unchanged.
     */
    private StartNetworkMigrationMappingUpdateConstruct(BuilderImpl builder) {
        this.segmentID = builder.segmentID;
        this.constructID = builder.constructID;
        this.constructType = builder.constructType;
        this.operation = builder.operation;
    }

    /**
     * <p>
     * The segment identifier of the construct.
     * </p>
     * 
     * @return The segment identifier of the construct.
     */
    public final String segmentID() {
        return segmentID;
    }

    /**
     * <p>
     * The identifier of the construct.
     * </p>
     * 
     * @return The identifier of the construct.
     */
    public final String constructID() {
        return constructID;
    }

    /**
     * <p>
     * The type of the construct.
     * </p>
     * 
     * @return The type of the construct.
     */
    public final String constructType() {
        return constructType;
    }

    /**
     * <p>
     * The operation to perform to create the mapping between source network and target network for the construct.
     * </p>
     * 
     * @return The operation to perform to create the mapping between source network and target network for the
     *         construct.
     */
    public final OperationUnion operation() {
        return operation;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes BuilderImpl, whose get and set pairs complement the fluent setters declared on
     * Builder.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This hashes the same four members that equalsBySdkFields compares, so equal objects hash
        // equally. A member added to one must be added to the other. Null members contribute 0
        // through Objects.hashCode.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(segmentID());
        hashCode = 31 * hashCode + Objects.hashCode(constructID());
        hashCode = 31 * hashCode + Objects.hashCode(constructType());
        hashCode = 31 * hashCode + Objects.hashCode(operation());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        // instanceof is enough here because the class is final, so no subclass can make equality
        // asymmetric.
        if (!(obj instanceof StartNetworkMigrationMappingUpdateConstruct)) {
            return false;
        }
        StartNetworkMigrationMappingUpdateConstruct other = (StartNetworkMigrationMappingUpdateConstruct) obj;
        return Objects.equals(segmentID(), other.segmentID()) && Objects.equals(constructID(), other.constructID())
                && Objects.equals(constructType(), other.constructType()) && Objects.equals(operation(), other.operation());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("StartNetworkMigrationMappingUpdateConstruct").add("SegmentID", segmentID())
                .add("ConstructID", constructID()).add("ConstructType", constructType()).add("Operation", operation()).build();
    }

    /**
     * Keys are the wire member names as in SDK_NAME_TO_FIELD, not the capitalised labels used by
     * toString. An unknown name or an unset member gives an empty Optional. A clazz that does not
     * match the member's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "segmentID":
                return Optional.ofNullable(clazz.cast(segmentID()));
            case "constructID":
                return Optional.ofNullable(clazz.cast(constructID()));
            case "constructType":
                return Optional.ofNullable(clazz.cast(constructType()));
            case "operation":
                return Optional.ofNullable(clazz.cast(operation()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("segmentID", SEGMENT_ID_FIELD);
        map.put("constructID", CONSTRUCT_ID_FIELD);
        map.put("constructType", CONSTRUCT_TYPE_FIELD);
        map.put("operation", OPERATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to the Object-typed signature SdkField expects. Any other type of
     * object fails with ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<StartNetworkMigrationMappingUpdateConstruct, T> g) {
        return obj -> g.apply((StartNetworkMigrationMappingUpdateConstruct) obj);
    }

    /**
     * This is the same adaptation for setters, which always act on a Builder, never on the built
     * object.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds plain mutable fields with no locking, so it must not be shared across
     * threads while being set.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, StartNetworkMigrationMappingUpdateConstruct> {
        /**
         * <p>
         * The segment identifier of the construct.
         * </p>
         * 
         * @param segmentID
         *        The segment identifier of the construct.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder segmentID(String segmentID);

        /**
         * <p>
         * The identifier of the construct.
         * </p>
         * 
         * @param constructID
         *        The identifier of the construct.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder constructID(String constructID);

        /**
         * <p>
         * The type of the construct.
         * </p>
         * 
         * @param constructType
         *        The type of the construct.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder constructType(String constructType);

        /**
         * <p>
         * The operation to perform to create the mapping between source network and target network for the construct.
         * </p>
         * 
         * @param operation
         *        The operation to perform to create the mapping between source network and target network for the
         *        construct.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder operation(OperationUnion operation);

        /**
         * <p>
         * The operation to perform to create the mapping between source network and target network for the construct.
         * </p>
         * This is a convenience that creates an instance of the {@link OperationUnion.Builder} avoiding the need
         * to create one manually via {@link OperationUnion#builder()}.
         *
         * When the {@link Consumer} completes, {@link OperationUnion.Builder#build()} is
         * called immediately and its result is passed to {@link #operation(OperationUnion)}.
         * 
         * @param operation
         *        a consumer that will call methods on {@link OperationUnion.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #operation(OperationUnion)
         */
        default Builder operation(Consumer<OperationUnion.Builder> operation) {
            // The consumer runs against a new OperationUnion builder, which is built as soon as
            // the consumer returns. Only the result is stored.
            return operation(OperationUnion.builder().applyMutation(operation).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String segmentID;

        private String constructID;

        private String constructType;

        private OperationUnion operation;

        private BuilderImpl() {
        }

        /**
         * The copy goes through the fluent setters, so the new builder starts with the model's
         * current four values.
         */
        private BuilderImpl(StartNetworkMigrationMappingUpdateConstruct model) {
            segmentID(model.segmentID);
            constructID(model.constructID);
            constructType(model.constructType);
            operation(model.operation);
        }

        public final String getSegmentID() {
            return segmentID;
        }

        public final void setSegmentID(String segmentID) {
            this.segmentID = segmentID;
        }

        @Override
        public final Builder segmentID(String segmentID) {
            this.segmentID = segmentID;
            return this;
        }

        public final String getConstructID() {
            return constructID;
        }

        public final void setConstructID(String constructID) {
            this.constructID = constructID;
        }

        @Override
        public final Builder constructID(String constructID) {
            this.constructID = constructID;
            return this;
        }

        public final String getConstructType() {
            return constructType;
        }

        public final void setConstructType(String constructType) {
            this.constructType = constructType;
        }

        @Override
        public final Builder constructType(String constructType) {
            this.constructType = constructType;
            return this;
        }

        /**
         * The getter hands out a builder made from the stored operation. The setter takes a
         * builder and builds it on the way in. Null passes through as null in both directions.
         */
        public final OperationUnion.Builder getOperation() {
            return operation != null ? operation.toBuilder() : null;
        }

        public final void setOperation(OperationUnion.BuilderImpl operation) {
            this.operation = operation != null ? operation.build() : null;
        }

        @Override
        public final Builder operation(OperationUnion operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public StartNetworkMigrationMappingUpdateConstruct build() {
            return new StartNetworkMigrationMappingUpdateConstruct(this);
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
