package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * A training data item containing model inputs and optional loss function inputs.
 */
public final class Datum implements SdkPojo, Serializable, ToCopyableBuilder<Datum.Builder, Datum> {
    /**
     * Marshalled as a nested structure under the payload key "modelInput"; on read the constructor
     * supplies a fresh ModelInput builder to fill.
     */
    private static final SdkField<ModelInput> MODEL_INPUT_FIELD = SdkField
            .<ModelInput> builder(MarshallingType.SDK_POJO)
            .memberName("modelInput")
            .getter(getter(Datum::modelInput))
            .setter(setter(Builder::modelInput))
            .constructor(ModelInput::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("modelInput").build()).build();

    /**
     * A map of TensorData values; each entry is written with "key" and "value" names, and each
     * value is unmarshalled through its own TensorData builder.
     */
    private static final SdkField<Map<String, TensorData>> LOSS_FN_INPUTS_FIELD = SdkField
            .<Map<String, TensorData>> builder(MarshallingType.MAP)
            .memberName("lossFnInputs")
            .getter(getter(Datum::lossFnInputs))
            .setter(setter(Builder::lossFnInputs))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("lossFnInputs").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<TensorData> builder(MarshallingType.SDK_POJO)
                                            .constructor(TensorData::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    /**
     * Order here is the order marshallers walk the members, so keep it in step with
     * SDK_NAME_TO_FIELD.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(MODEL_INPUT_FIELD, LOSS_FN_INPUTS_FIELD));

    /**
     * Must stay after the field constants above, because static initialisers run in textual order
     * and the map would otherwise hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final ModelInput modelInput;

    private final Map<String, TensorData> lossFnInputs;

    /**
     * Takes the builder's map as is; the builder has already copied it into an unmodifiable form,
     * so later builder changes cannot reach this object.
     */
    private Datum(BuilderImpl builder) {
        this.modelInput = builder.modelInput;
        this.lossFnInputs = builder.lossFnInputs;
    }

    /**
     * Returns the value of the ModelInput property for this object.
     *
     * @return The value of the ModelInput property for this object.
     */
    public final ModelInput modelInput() {
        return modelInput;
    }

    /**
     * For responses, this returns true if the service returned a value for the LossFnInputs property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasLossFnInputs() {
        // The auto-construct map stands for "never set"; it is empty but not null, so this check
        // tells an unset map from an explicitly empty one.
        return lossFnInputs != null && !(lossFnInputs instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * Named inputs to the loss function.
     * </p>
     *
     * @return Named inputs to the loss function.
     */
    public final Map<String, TensorData> lossFnInputs() {
        // Never null when built through the builder: an unset map comes back as the empty
        // auto-construct map, so use hasLossFnInputs() to tell unset from empty.
        return lossFnInputs;
    }

    @Override
    public Builder toBuilder() {
        // The new builder copies the map again, so edits to it never reach this instance.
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

        hashCode = 31 * hashCode + Objects.hashCode(modelInput());
        // An unset map hashes as null, so it differs from a set empty map, matching
        // equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(hasLossFnInputs() ? lossFnInputs() : null);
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
        if (!(obj instanceof Datum)) {
            return false;
        }
        Datum other = (Datum) obj;
        // hasLossFnInputs() is compared as well because an unset map and a set empty map are equal
        // as maps but must not count as equal here.
        return Objects.equals(modelInput(), other.modelInput()) && hasLossFnInputs() == other.hasLossFnInputs()
                && Objects.equals(lossFnInputs(), other.lossFnInputs());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // ModelInput contents are never printed, only whether they are present; lossFnInputs is
        // printed only when set.
        return ToString.builder("Datum").add("ModelInput", modelInput() == null ? null : "*** Sensitive Data Redacted ***")
                .add("LossFnInputs", hasLossFnInputs() ? lossFnInputs() : null).build();
    }

    /**
     * Unknown field names give an empty Optional; a known name with the wrong class throws
     * ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "modelInput":
            return Optional.ofNullable(clazz.cast(modelInput()));
        case "lossFnInputs":
            return Optional.ofNullable(clazz.cast(lossFnInputs()));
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
        map.put("modelInput", MODEL_INPUT_FIELD);
        map.put("lossFnInputs", LOSS_FN_INPUTS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs; the cast fails if the field is
     * used with another type.
     */
    private static <T> Function<Object, T> getter(Function<Datum, T> g) {
        return obj -> g.apply((Datum) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Datum> {
        /**
         * Sets the value of the ModelInput property for this object.
         *
         * @param modelInput
         *        The new value for the ModelInput property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelInput(ModelInput modelInput);

        /**
         * Sets the value of the ModelInput property for this object.<br/>
         * This is a convenience method that creates an instance of the {@link ModelInput.Builder} avoiding the need
         * to create one manually via {@link ModelInput#builder()}.
         *
         * When the {@link Consumer} completes, {@link ModelInput.Builder#build()} is called immediately and its result
         * is passed to {@link #modelInput(ModelInput)}.
         *
         * @param modelInput
         *        A {@link Consumer} that will call methods on {@link ModelInput.Builder} to create a new instance
         *        of the {@link ModelInput} built via {@link ModelInput.Builder#build()} for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        default Builder modelInput(Consumer<ModelInput.Builder> modelInput) {
            // The consumer mutates a fresh builder, and the result is built at once, so later
            // changes to that builder have no effect here.
            return modelInput((ModelInput) ModelInput.builder().applyMutation(modelInput).build());
        }

        /**
         * <p>
         * Named inputs to the loss function.
         * </p>
         *
         * @param lossFnInputs
         *        Named inputs to the loss function.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lossFnInputs(Map<String, TensorData> lossFnInputs);
    }

    static final class BuilderImpl implements Builder {
        private ModelInput modelInput;

        /**
         * Starts as the auto-construct marker so that, when nothing is set, the built object
         * reports hasLossFnInputs() as false.
         */
        private Map<String, TensorData> lossFnInputs = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(Datum model) {
            modelInput(model.modelInput);
            lossFnInputs(model.lossFnInputs);
        }

        public final ModelInput.Builder getModelInput() {
            // Hands out a new builder each time, so changing it does not change the stored value.
            return modelInput != null ? modelInput.toBuilder() : null;
        }

        public final void setModelInput(ModelInput.BuilderImpl modelInput) {
            this.modelInput = modelInput != null ? modelInput.build() : null;
        }

        @Override
        public final Builder modelInput(ModelInput modelInput) {
            this.modelInput = modelInput;
            return this;
        }

        public final Map<String, TensorData.Builder> getLossFnInputs() {
            // Gives null instead of an empty map when the map was never set, keeping "unset"
            // distinct for bean-style callers.
            Map<String, TensorData.Builder> result = TensorDataMapCopier.copyToBuilder(this.lossFnInputs);
            if (result instanceof SdkAutoConstructMap) {
                return null;
            }
            return result;
        }

        public final void setLossFnInputs(Map<String, TensorData.BuilderImpl> lossFnInputs) {
            this.lossFnInputs = TensorDataMapCopier.copyFromBuilder(lossFnInputs);
        }

        @Override
        public final Builder lossFnInputs(Map<String, TensorData> lossFnInputs) {
            // Copies the map, so later changes to the caller's map are not seen; null becomes the
            // auto-construct marker again.
            this.lossFnInputs = TensorDataMapCopier.copy(lossFnInputs);
            return this;
        }

        @Override
        public Datum build() {
            return new Datum(this);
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
