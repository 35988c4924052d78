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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * A datashare in Amazon Redshift.
 * </p>
 */
public final class DataShare implements SdkPojo, Serializable,
        ToCopyableBuilder<DataShare.Builder, DataShare> {
    /**
     * Each SdkField ties a payload key (locationName) to the getter used when writing and the
     * builder setter used when reading. memberName is the Java-side name that getValueForField
     * matches on.
     */
    private static final SdkField<Boolean> ALLOW_PUBLICLY_ACCESSIBLE_CONSUMERS_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("allowPubliclyAccessibleConsumers")
            .getter(getter(DataShare::allowPubliclyAccessibleConsumers))
            .setter(setter(Builder::allowPubliclyAccessibleConsumers))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("allowPubliclyAccessibleConsumers").build())
            .build();

    private static final SdkField<String> DATA_SHARE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("dataShareArn")
            .getter(getter(DataShare::dataShareArn))
            .setter(setter(Builder::dataShareArn))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("dataShareArn").build()).build();

    /**
     * The ListTrait describes each element as a nested DataShareAssociation made through its own
     * builder, so elements are read as whole objects, not raw values.
     */
    private static final SdkField<List<DataShareAssociation>> DATA_SHARE_ASSOCIATIONS_FIELD = SdkField
            .<List<DataShareAssociation>> builder(MarshallingType.LIST)
            .memberName("dataShareAssociations")
            .getter(getter(DataShare::dataShareAssociations))
            .setter(setter(Builder::dataShareAssociations))
            .traits(
                    LocationTrait
                            .builder()
                            .location(MarshallLocation.PAYLOAD)
                            .locationName("dataShareAssociations")
                            .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .builder(MarshallingType.SDK_POJO)
                                            .constructor(DataShareAssociation::builder)
                                            .traits(
                                                    LocationTrait.builder()
                                                            .location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build())
                            .build()).build();

    private static final SdkField<String> MANAGED_BY_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("managedBy")
            .getter(getter(DataShare::managedBy))
            .setter(setter(Builder::managedBy))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("managedBy").build()).build();

    private static final SdkField<String> PRODUCER_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("producerArn")
            .getter(getter(DataShare::producerArn))
            .setter(setter(Builder::producerArn))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("producerArn").build()).build();

    /**
     * Code walking sdkFields() sees fields in this order. A new field needs a constant here plus
     * matching cases in equals, hashCode, toString and getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(ALLOW_PUBLICLY_ACCESSIBLE_CONSUMERS_FIELD, DATA_SHARE_ARN_FIELD,
                    DATA_SHARE_ASSOCIATIONS_FIELD, MANAGED_BY_FIELD, PRODUCER_ARN_FIELD));

    /**
     * Changing this stops instances written with the old value from being read back by Java
     * deserialization.
     */
    private static final long serialVersionUID = 1L;

    private final Boolean allowPubliclyAccessibleConsumers;

    private final String dataShareArn;

    private final List<DataShareAssociation> dataShareAssociations;

    private final String managedBy;

    private final String producerArn;

    /**
     * Keeps the builder's list reference without copying. The builder only ever holds an
     * unmodifiable copy or the shared auto-construct placeholder, so neither side can change that
     * list afterwards.
     */
    private DataShare(BuilderImpl builder) {
        this.allowPubliclyAccessibleConsumers = builder.allowPubliclyAccessibleConsumers;
        this.dataShareArn = builder.dataShareArn;
        this.dataShareAssociations = builder.dataShareAssociations;
        this.managedBy = builder.managedBy;
        this.producerArn = builder.producerArn;
    }

    /**
     * <p>
     * A value that specifies whether the datashare can be shared to a publicly accessible cluster.
     * </p>
     * 
     * @return A value that specifies whether the datashare can be shared to a publicly accessible cluster.
     */
    public final Boolean allowPubliclyAccessibleConsumers() {
        return allowPubliclyAccessibleConsumers;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the datashare.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the datashare.
     */
    public final String dataShareArn() {
        return dataShareArn;
    }

    /**
     * For responses, this returns true if the service returned a value for the DataShareAssociations property. This DOES
     * NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasDataShareAssociations() {
        // An unset list is the SdkAutoConstructList placeholder, not null. So this returns false
        // for never set but true for an explicitly empty list, while dataShareAssociations()
        // returns a non-null list in both cases.
        return dataShareAssociations != null && !(dataShareAssociations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A value that specifies when the datashare has an association between producer and data consumers.
     * </p>
     * <p>
     * You can't modify the value of <code>DataShareAssociations</code>.
     * </p>
     * 
     * @return A value that specifies when the datashare has an association between producer and data consumers.</p>
     *         <p>
     *         You can't modify the value of <code>DataShareAssociations</code>.
     */
    public final List<DataShareAssociation> dataShareAssociations() {
        return dataShareAssociations;
    }

    /**
     * <p>
     * The identifier of a datashare to show its managing entity.
     * </p>
     * 
     * @return The identifier of a datashare to show its managing entity.
     */
    public final String managedBy() {
        return managedBy;
    }

    /**
     * <p>
     * The producer namespace Amazon Resource Name (ARN) of the datashare.
     * </p>
     * 
     * @return The producer namespace Amazon Resource Name (ARN) of the datashare.
     */
    public final String producerArn() {
        return producerArn;
    }

    @Override
    public Builder toBuilder() {
        // The new builder recopies the association list, so edits made through it never reach this
        // instance. An unset list stays unset.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder class, whose get/set pairs form the bean-style properties.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // With every field unset the result is 31^5 = 28629151. Larger values wrap on int
        // overflow.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(allowPubliclyAccessibleConsumers());
        hashCode = 31 * hashCode + Objects.hashCode(dataShareArn());
        // An unset list hashes as null, in line with equals, which tells unset apart from
        // explicitly empty.
        hashCode = 31 * hashCode + Objects.hashCode(hasDataShareAssociations() ? dataShareAssociations() : null);
        hashCode = 31 * hashCode + Objects.hashCode(managedBy());
        hashCode = 31 * hashCode + Objects.hashCode(producerArn());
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
        if (!(obj instanceof DataShare)) {
            return false;
        }
        DataShare other = (DataShare) obj;
        // The has-check keeps a datashare with an unset list from equalling one with an explicitly
        // empty list, whatever list equality alone would give.
        return Objects.equals(allowPubliclyAccessibleConsumers(), other.allowPubliclyAccessibleConsumers())
                && Objects.equals(dataShareArn(), other.dataShareArn())
                && hasDataShareAssociations() == other.hasDataShareAssociations()
                && Objects.equals(dataShareAssociations(), other.dataShareAssociations())
                && Objects.equals(managedBy(), other.managedBy()) && Objects.equals(producerArn(), other.producerArn());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // An unset list is passed as null so it shows differently from an explicitly empty one.
        return ToString.builder("DataShare").add("AllowPubliclyAccessibleConsumers", allowPubliclyAccessibleConsumers())
                .add("DataShareArn", dataShareArn())
                .add("DataShareAssociations", hasDataShareAssociations() ? dataShareAssociations() : null)
                .add("ManagedBy", managedBy()).add("ProducerArn", producerArn()).build();
    }

    /**
     * An unknown name or a null value gives Optional.empty(). A clazz that does not match the
     * field's type throws ClassCastException. For dataShareAssociations an unset list still yields
     * a present Optional holding the placeholder list.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "allowPubliclyAccessibleConsumers":
            return Optional.ofNullable(clazz.cast(allowPubliclyAccessibleConsumers()));
        case "dataShareArn":
            return Optional.ofNullable(clazz.cast(dataShareArn()));
        case "dataShareAssociations":
            return Optional.ofNullable(clazz.cast(dataShareAssociations()));
        case "managedBy":
            return Optional.ofNullable(clazz.cast(managedBy()));
        case "producerArn":
            return Optional.ofNullable(clazz.cast(producerArn()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts the typed accessors to the Object-based signatures SdkField expects. Passing any
     * other type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DataShare, T> g) {
        return obj -> g.apply((DataShare) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public interface Builder extends SdkPojo, CopyableBuilder<Builder, DataShare> {
        /**
         * <p>
         * A value that specifies whether the datashare can be shared to a publicly accessible cluster.
         * </p>
         * 
         * @param allowPubliclyAccessibleConsumers
         *        A value that specifies whether the datashare can be shared to a publicly accessible cluster.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder allowPubliclyAccessibleConsumers(Boolean allowPubliclyAccessibleConsumers);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the datashare.
         * </p>
         * 
         * @param dataShareArn
         *        The Amazon Resource Name (ARN) of the datashare.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataShareArn(String dataShareArn);

        /**
         * <p>
         * A value that specifies when the datashare has an association between producer and data consumers.
         * </p>
         * <p>
         * You can't modify the value of <code>DataShareAssociations</code>.
         * </p>
         * 
         * @param dataShareAssociations
         *        A value that specifies when the datashare has an association between producer and data consumers.
         *        </p>
         *        <p>
         *        You can't modify the value of <code>DataShareAssociations</code>.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataShareAssociations(Collection<DataShareAssociation> dataShareAssociations);

        /**
         * <p>
         * A value that specifies when the datashare has an association between producer and data consumers.
         * </p>
         * <p>
         * You can't modify the value of <code>DataShareAssociations</code>.
         * </p>
         * 
         * @param dataShareAssociations
         *        A value that specifies when the datashare has an association between producer and data consumers.
         *        </p>
         *        <p>
         *        You can't modify the value of <code>DataShareAssociations</code>.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dataShareAssociations(DataShareAssociation... dataShareAssociations);

        /**
         * <p>
         * A value that specifies when the datashare has an association between producer and data consumers.
         * </p>
         * <p>
         * You can't modify the value of <code>DataShareAssociations</code>.
         * </p>
         * This is a convenience method that creates an instance of the {@link DataShareAssociation.Builder} avoiding the
         * need to create one manually via {@link DataShareAssociation#builder()}.
         *
         * When the {@link Consumer} completes, {@link DataShareAssociation.Builder#build()} is called immediately and
         * its result is passed to {@link #dataShareAssociations(Collection)}.
         *
         * @param dataShareAssociations
         *        a consumer that will call methods on {@link DataShareAssociation.Builder}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #dataShareAssociations(Collection)
         */
        Builder dataShareAssociations(Consumer<DataShareAssociation.Builder>... dataShareAssociations);

        /**
         * <p>
         * The identifier of a datashare to show its managing entity.
         * </p>
         * 
         * @param managedBy
         *        The identifier of a datashare to show its managing entity.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder managedBy(String managedBy);

        /**
         * <p>
         * The producer namespace Amazon Resource Name (ARN) of the datashare.
         * </p>
         * 
         * @param producerArn
         *        The producer namespace Amazon Resource Name (ARN) of the datashare.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder producerArn(String producerArn);
    }

    /**
     * Holds plain mutable fields with no synchronization, so one instance must not be set from
     * several threads at once. The fluent methods and the get/set pairs write the same fields.
     */
    static final class BuilderImpl implements Builder {
        private Boolean allowPubliclyAccessibleConsumers;

        private String dataShareArn;

        /**
         * Starts as the auto-construct placeholder, so build() gives a model whose
         * hasDataShareAssociations() is false until a list is set. Setting null later also returns
         * to this state through the copier.
         */
        private List<DataShareAssociation> dataShareAssociations = DefaultSdkAutoConstructList.getInstance();

        private String managedBy;

        private String producerArn;

        private BuilderImpl() {
        }

        /**
         * Goes through the setters so the association list is recopied rather than shared.
         */
        private BuilderImpl(DataShare model) {
            allowPubliclyAccessibleConsumers(model.allowPubliclyAccessibleConsumers);
            dataShareArn(model.dataShareArn);
            dataShareAssociations(model.dataShareAssociations);
            managedBy(model.managedBy);
            producerArn(model.producerArn);
        }

        public final Boolean getAllowPubliclyAccessibleConsumers() {
            return allowPubliclyAccessibleConsumers;
        }

        public final void setAllowPubliclyAccessibleConsumers(Boolean allowPubliclyAccessibleConsumers) {
            this.allowPubliclyAccessibleConsumers = allowPubliclyAccessibleConsumers;
        }

        @Override
        @Transient
        public final Builder allowPubliclyAccessibleConsumers(Boolean allowPubliclyAccessibleConsumers) {
            this.allowPubliclyAccessibleConsumers = allowPubliclyAccessibleConsumers;
            return this;
        }

        public final String getDataShareArn() {
            return dataShareArn;
        }

        public final void setDataShareArn(String dataShareArn) {
            this.dataShareArn = dataShareArn;
        }

        @Override
        @Transient
        public final Builder dataShareArn(String dataShareArn) {
            this.dataShareArn = dataShareArn;
            return this;
        }

        /**
         * Returns fresh builders made with toBuilder(), so changing them does not alter this
         * builder's list until they are passed back through a setter. Gives null when unset, never
         * the placeholder.
         */
        public final List<DataShareAssociation.Builder> getDataShareAssociations() {
            List<DataShareAssociation.Builder> result = DataShareAssociationListCopier
                    .copyToBuilder(this.dataShareAssociations);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each builder is built right away, so later changes to those builders are not seen here.
         * A null entry throws NullPointerException.
         */
        public final void setDataShareAssociations(Collection<DataShareAssociation.BuilderImpl> dataShareAssociations) {
            this.dataShareAssociations = DataShareAssociationListCopier.copyFromBuilder(dataShareAssociations);
        }

        @Override
        @Transient
        public final Builder dataShareAssociations(Collection<DataShareAssociation> dataShareAssociations) {
            // Null resets the list to unset, while an empty collection counts as set. The
            // collection itself is copied, so later edits to the caller's collection are not seen,
            // but the elements are shared.
            this.dataShareAssociations = DataShareAssociationListCopier.copy(dataShareAssociations);
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder dataShareAssociations(DataShareAssociation... dataShareAssociations) {
            // A null array makes Arrays.asList throw NullPointerException. To clear the list, pass
            // a null Collection instead.
            dataShareAssociations(Arrays.asList(dataShareAssociations));
            return this;
        }

        @Override
        @Transient
        @SafeVarargs
        public final Builder dataShareAssociations(Consumer<DataShareAssociation.Builder>... dataShareAssociations) {
            // Each consumer fills a fresh DataShareAssociation builder that is built at once. The
            // resulting list replaces any earlier one rather than adding to it.
            dataShareAssociations(Stream.of(dataShareAssociations)
                    .map(c -> DataShareAssociation.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getManagedBy() {
            return managedBy;
        }

        public final void setManagedBy(String managedBy) {
            this.managedBy = managedBy;
        }

        @Override
        @Transient
        public final Builder managedBy(String managedBy) {
            this.managedBy = managedBy;
            return this;
        }

        public final String getProducerArn() {
            return producerArn;
        }

        public final void setProducerArn(String producerArn) {
            this.producerArn = producerArn;
        }

        @Override
        @Transient
        public final Builder producerArn(String producerArn) {
            this.producerArn = producerArn;
            return this;
        }

        @Override
        public DataShare build() {
            return new DataShare(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }
    }
}
