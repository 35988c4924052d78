package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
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
 * Immutable model with two payload members, producedBy and signals. Instances are made only
 * through Builder, and toBuilder gives a builder that starts from the same values.
 */
public final class PrevalidationSignalsBody implements SdkPojo, Serializable,
        ToCopyableBuilder<PrevalidationSignalsBody.Builder, PrevalidationSignalsBody> {
    private static final SdkField<String> PRODUCED_BY_FIELD = SdkField
            .builder(MarshallingType.STRING)
            .memberName("producedBy")
            .getter(getter(PrevalidationSignalsBody::producedBy))
            .setter(setter(Builder::producedBy))
            .traits(
                    new Trait[] {
                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("producedBy").build() }).build();

    /**
     * Each element of signals is marshalled as a PrevalidationSignal object in the payload. The
     * member field uses PrevalidationSignal::builder to create elements when reading.
     */
    private static final SdkField<List<PrevalidationSignal>> SIGNALS_FIELD = SdkField
            .<List<PrevalidationSignal>> builder(MarshallingType.LIST)
            .memberName("signals")
            .getter(getter(PrevalidationSignalsBody::signals))
            .setter(setter(Builder::signals))
            .traits(
                    new Trait[] {
                        LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("signals")
                                .build(),
                        ListTrait.builder()
                                .memberLocationName(null)
                                .memberFieldInfo(
                                        SdkField.builder(MarshallingType.SDK_POJO)
                                                .constructor(PrevalidationSignal::builder)
                                                .traits(
                                                        new Trait[] {
                                                            LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                    .locationName("member").build() }).build()).build() })
            .build();

    /**
     * The field order here is the order marshallers and sdkFields callers walk the members.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PRODUCED_BY_FIELD,
            SIGNALS_FIELD));

    /**
     * Keys must match the memberName values above, because getValueForField and the name lookup
     * both use those strings.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String producedBy;

    private final List<PrevalidationSignal> signals;

    private PrevalidationSignalsBody(BuilderImpl builder) {
        // The list is taken as the builder holds it. The builder's setters only ever store an
        // unmodifiable copy or the placeholder, so the body cannot be changed through its own
        // list.
        this.producedBy = builder.producedBy;
        this.signals = builder.signals;
    }

    /**
     * <p>
     * Source of the prevalidation checks.
     * </p>
     * 
     * @return Source of the prevalidation checks.
     */
    public final String producedBy() {
        return producedBy;
    }

    /**
     * For responses, this returns true if the service returned a value for the Signals property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasSignals() {
        // An SdkAutoConstructList is the placeholder the builder starts with when signals were
        // never set, so it counts as absent even though signals() returns it as an empty list. A
        // list that was explicitly set, even an empty one, makes this return true.
        return signals != null && !(signals instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Collection of prevalidation check results and metadata.
     * </p>
     * 
     * @return Collection of prevalidation check results and metadata.
     */
    public final List<PrevalidationSignal> signals() {
        return signals;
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
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(producedBy());
        // An unset (auto-construct) list hashes the same as null. Two bodies that differ only in
        // whether signals was set can still collide here; equals separates them through
        // hasSignals.
        hashCode = 31 * hashCode + Objects.hashCode(hasSignals() ? signals() : null);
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
        if (!(obj instanceof PrevalidationSignalsBody)) {
            return false;
        }
        PrevalidationSignalsBody other = (PrevalidationSignalsBody) obj;
        // hasSignals is compared first, so an explicitly set empty list is not equal to a
        // never-set one, even though both compare equal as empty lists.
        return Objects.equals(producedBy(), other.producedBy()) && hasSignals() == other.hasSignals()
                && Objects.equals(signals(), other.signals());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("PrevalidationSignalsBody").add("ProducedBy", producedBy())
                .add("Signals", hasSignals() ? signals() : null).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "producedBy":
            // clazz.cast throws ClassCastException when the requested type does not match the
            // member's type. Unknown names give an empty Optional instead of throwing.
            return Optional.ofNullable(clazz.cast(producedBy()));
        case "signals":
            // This can return the unset placeholder as an empty list rather than an empty
            // Optional. Use hasSignals to check whether the value was really set.
            return Optional.ofNullable(clazz.cast(signals()));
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
        map.put("producedBy", PRODUCED_BY_FIELD);
        map.put("signals", SIGNALS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<PrevalidationSignalsBody, T> g) {
        // These adapters let the untyped SdkField machinery read from a model and write to a
        // builder. Passing any other object type throws ClassCastException.
        return obj -> g.apply((PrevalidationSignalsBody) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PrevalidationSignalsBody> {
        /**
         * <p>
         * Source of the prevalidation checks.
         * </p>
         * 
         * @param producedBy
         *        Source of the prevalidation checks.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder producedBy(String producedBy);

        /**
         * <p>
         * Collection of prevalidation check results and metadata.
         * </p>
         * 
         * @param signals
         *        Collection of prevalidation check results and metadata.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder signals(Collection<PrevalidationSignal> signals);

        /**
         * <p>
         * Collection of prevalidation check results and metadata.
         * </p>
         * 
         * @param signals
         *        Collection of prevalidation check results and metadata.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder signals(PrevalidationSignal... signals);

        /**
         * <p>
         * Collection of prevalidation check results and metadata.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link software.amazon.awssdk.services.continuum.model.PrevalidationSignal.Builder} avoiding the need to
         * create one manually via {@link software.amazon.awssdk.services.continuum.model.PrevalidationSignal#builder()}.
         *
         * When the {@link Consumer} completes, {@link software.amazon.awssdk.services.continuum.model.PrevalidationSignal.Builder#build()}
         * is called immediately and its result is passed to {@link #signals(List<PrevalidationSignal>)}.
         * 
         * @param signals
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.continuum.model.PrevalidationSignal.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #signals(java.util.Collection<PrevalidationSignal>)
         */
        Builder signals(Consumer<PrevalidationSignal.Builder>... signals);
    }

    static final class BuilderImpl implements Builder {
        private String producedBy;

        /**
         * The builder starts with the shared auto-construct placeholder rather than null. This is
         * what lets hasSignals tell "never set" apart from "set to empty", and it means signals()
         * on a built object never returns null.
         */
        private List<PrevalidationSignal> signals = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(PrevalidationSignalsBody model) {
            producedBy(model.producedBy);
            // This goes through the public setter, so the list held by the model is copied again
            // rather than shared with the new builder. A placeholder stays a placeholder, so
            // hasSignals keeps its value across toBuilder.
            signals(model.signals);
        }

        public final String getProducedBy() {
            return producedBy;
        }

        public final void setProducedBy(String producedBy) {
            this.producedBy = producedBy;
        }

        @Override
        public final Builder producedBy(String producedBy) {
            this.producedBy = producedBy;
            return this;
        }

        public final List<PrevalidationSignal.Builder> getSignals() {
            // The copier turns the placeholder into a new placeholder. Returning null for it tells
            // bean-style callers that nothing was set, rather than giving them an empty list they
            // might copy back as an explicit value.
            List<PrevalidationSignal.Builder> result = PrevalidationSignalsCopier.copyToBuilder(this.signals);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setSignals(Collection<PrevalidationSignal.BuilderImpl> signals) {
            // Each builder in the collection is built now, so later changes to those builders do
            // not reach this body. A null collection stores the placeholder again.
            this.signals = PrevalidationSignalsCopier.copyFromBuilder(signals);
        }

        @Override
        public final Builder signals(Collection<PrevalidationSignal> signals) {
            // This stores a copy, so changing the caller's collection afterwards does not change
            // this builder or the body built from it. Null, or a placeholder, falls back to the
            // unset placeholder.
            this.signals = PrevalidationSignalsCopier.copy(signals);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder signals(PrevalidationSignal... signals) {
            // Arrays.asList only wraps the array, but the copy made by the collection overload
            // detaches it from later writes to the array.
            signals(Arrays.asList(signals));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder signals(Consumer<PrevalidationSignal.Builder>... signals) {
            // Every consumer gets a fresh PrevalidationSignal builder and is built at once, in
            // array order. The results replace any list set earlier instead of adding to it.
            signals(Stream.of(signals).map(c -> PrevalidationSignal.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public PrevalidationSignalsBody build() {
            return new PrevalidationSignalsBody(this);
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
