package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.beans.Transient;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable page of recovery points with a paging marker. It has no superclass state and is
 * Serializable, so equality and hashing rest only on the two fields below.
 */
public final class RecoveryPointMessage implements SdkPojo, Serializable,
        ToCopyableBuilder<RecoveryPointMessage.Builder, RecoveryPointMessage> {
    private static final SdkField<String> MARKER_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("marker")
            .getter(getter(RecoveryPointMessage::marker)).setter(setter(Builder::marker))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("marker").build()).build();

    /**
     * Elements are nested RecoveryPoint objects under the location name "member", created through
     * RecoveryPoint::builder.
     */
    private static final SdkField<List<RecoveryPoint>> RECOVERY_POINTS_FIELD = SdkField
            .<List<RecoveryPoint>> builder(MarshallingType.LIST)
            .memberName("recoveryPoints")
            .getter(getter(RecoveryPointMessage::recoveryPoints))
            .setter(setter(Builder::recoveryPoints))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recoveryPoints").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<RecoveryPoint> builder(MarshallingType.SDK_POJO)
                                            .constructor(RecoveryPoint::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Shared by the model and its builder through sdkFields(); unmodifiable, so the field set
     * cannot change at run time.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MARKER_FIELD,
            RECOVERY_POINTS_FIELD));

    /**
     * Changing this value makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String marker;

    private final List<RecoveryPoint> recoveryPoints;

    /**
     * Keeps the builder's list reference; builder setters always swap in a new unmodifiable list,
     * so reusing the builder leaves this object unchanged.
     */
    private RecoveryPointMessage(BuilderImpl builder) {
        this.marker = builder.marker;
        this.recoveryPoints = builder.recoveryPoints;
    }

    /**
     * <p>
     * This value specifies how many Recovery Points are returned after the first <code>ListRecoveryPoints</code> call.
     * Always retrieve the entire list by sending this Marker in a subsequent call, to return the next set of Recovery
     * Points.
     * </p>
     * 
     * @return This value specifies how many Recovery Points are returned after the first <code>ListRecoveryPoints</code>
     *         call. Always retrieve the entire list by sending this Marker in a subsequent call, to return the next set of
     *         Recovery Points.
     */
    public final String marker() {
        return marker;
    }

    /**
     * For responses, this returns true if the service returned a value for the RecoveryPoints property. This DOES NOT
     * check that the value is non-empty (for example, the result of calling <code>.size()</code> on the returned list).
     * Use {@link #recoveryPoints()} to access the empty list if no value was sent over the wire.
     */
    public final boolean hasRecoveryPoints() {
        // False for null and for the sentinel; a sent empty list gives true.
        return recoveryPoints != null && !(recoveryPoints instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of Recovery Point objects
     * </p>
     * 
     * @return A list of Recovery Point objects
     */
    public final List<RecoveryPoint> recoveryPoints() {
        return recoveryPoints;
    }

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
        // With a null marker and no list set: 31 * (31 * 1 + 0) + 0 = 961. A sent empty list adds
        // its hash 1, giving 962, so the two states hash apart.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(marker());
        hashCode = 31 * hashCode + Objects.hashCode(hasRecoveryPoints() ? recoveryPoints() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Plain Object is the superclass, so only the modelled fields decide equality.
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
        if (!(obj instanceof RecoveryPointMessage)) {
            return false;
        }
        RecoveryPointMessage other = (RecoveryPointMessage) obj;
        // The flag comparison keeps an unset list unequal to a sent empty list, although both
        // lists are empty.
        return Objects.equals(marker(), other.marker()) && hasRecoveryPoints() == other.hasRecoveryPoints()
                && Objects.equals(recoveryPoints(), other.recoveryPoints());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Shows null for an unset list rather than the empty sentinel.
        return ToString.builder("RecoveryPointMessage").add("Marker", marker())
                .add("RecoveryPoints", hasRecoveryPoints() ? recoveryPoints() : null).build();
    }

    /**
     * Lookup by wire member name. Unknown names give an empty Optional; a mismatched class throws
     * ClassCastException; a null name throws NullPointerException from the string switch.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "marker":
            return Optional.ofNullable(clazz.cast(marker()));
        case "recoveryPoints":
            return Optional.ofNullable(clazz.cast(recoveryPoints()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapters from the untyped SdkField accessors to the typed getter and builder setter; any
     * other object type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<RecoveryPointMessage, T> g) {
        return obj -> g.apply((RecoveryPointMessage) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public interface Builder extends SdkPojo, CopyableBuilder<Builder, RecoveryPointMessage> {
        /**
         * <p>
         * This value specifies how many Recovery Points are returned after the first <code>ListRecoveryPoints</code> call.
         * Always retrieve the entire list by sending this Marker in a subsequent call, to return the next set of Recovery
         * Points.
         * </p>
         * 
         * @param marker
         *        This value specifies how many Recovery Points are returned after the first
         *        <code>ListRecoveryPoints</code> call. Always retrieve the entire list by sending this Marker in a
         *        subsequent call, to return the next set of Recovery Points.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder marker(String marker);

        /**
         * <p>
         * A list of Recovery Point objects
         * </p>
         * 
         * @param recoveryPoints
         *        A list of Recovery Point objects
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recoveryPoints(Collection<RecoveryPoint> recoveryPoints);

        /**
         * <p>
         * A list of Recovery Point objects
         * </p>
         * 
         * @param recoveryPoints
         *        A list of Recovery Point objects
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recoveryPoints(RecoveryPoint... recoveryPoints);

        /**
         * <p>
         * A list of Recovery Point objects
         * </p>
         * This is a convenience method that creates an instance of the {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RecoveryPoint.Builder}
         * avoiding the need to create one manually via {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RecoveryPoint#builder()}.
         *
         * When the {@link Consumer} completes, {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RecoveryPoint.Builder#build()} is called immediately
         * and its result is passed to {@link #recoveryPoints(Collection)}.
         * 
         * @param recoveryPoints
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.redshiftarcadiacoral.model.RecoveryPoint.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #recoveryPoints(Collection)
         */
        @SuppressWarnings("unchecked")
        Builder recoveryPoints(Consumer<RecoveryPoint.Builder>... recoveryPoints);
    }

    static final class BuilderImpl implements Builder {
        private String marker;

        /**
         * Starts as the sentinel so a message built without recovery points reports
         * hasRecoveryPoints() false.
         */
        private List<RecoveryPoint> recoveryPoints = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Uses the fluent setters so the list passes through the copier and an unset list stays
         * unset.
         */
        private BuilderImpl(RecoveryPointMessage model) {
            marker(model.marker);
            recoveryPoints(model.recoveryPoints);
        }

        public final String getMarker() {
            return marker;
        }

        public final void setMarker(String marker) {
            this.marker = marker;
        }

        @Override
        @Transient
        public final Builder marker(String marker) {
            this.marker = marker;
            return this;
        }

        /**
         * Bean-style getter: null when no value was set, otherwise a fresh list of builders
         * detached from this builder's state.
         */
        public final List<RecoveryPoint.Builder> getRecoveryPoints() {
            List<RecoveryPoint.Builder> result = RecoveryPointListCopier.copyToBuilder(this.recoveryPoints);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Element builders are built here; a null collection marks the list as unset.
         */
        public final void setRecoveryPoints(Collection<RecoveryPoint.BuilderImpl> recoveryPoints) {
            this.recoveryPoints = RecoveryPointListCopier.copyFromBuilder(recoveryPoints);
        }

        @Override
        @Transient
        public final Builder recoveryPoints(Collection<RecoveryPoint> recoveryPoints) {
            // Null resets to unset; any other collection is snapshotted, so the caller's later
            // changes are not seen.
            this.recoveryPoints = RecoveryPointListCopier.copy(recoveryPoints);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder recoveryPoints(RecoveryPoint... recoveryPoints) {
            recoveryPoints(Arrays.asList(recoveryPoints));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder recoveryPoints(Consumer<RecoveryPoint.Builder>... recoveryPoints) {
            // Each consumer configures a fresh RecoveryPoint builder that is built at once, in
            // argument order; no arguments gives an empty but present list.
            recoveryPoints(Stream.of(recoveryPoints).map(c -> RecoveryPoint.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public RecoveryPointMessage build() {
            return new RecoveryPointMessage(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
