package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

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
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.document.Document;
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
 * A tensor as inline data.
 */
public final class TensorData implements SdkPojo, Serializable, ToCopyableBuilder<TensorData.Builder, TensorData> {
    /**
     * MarshallingType.DOCUMENT carries an untyped value, so nothing here checks the tensor values
     * against dtype or shape.
     */
    private static final SdkField<Document> DATA_FIELD = SdkField
            .<Document> builder(MarshallingType.DOCUMENT)
            .memberName("data")
            .getter(getter(TensorData::data))
            .setter(setter(Builder::data))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("data").build()).build();

    private static final SdkField<String> DTYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("dtype")
            .getter(getter(TensorData::dtype))
            .setter(setter(Builder::dtype))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dtype").build()).build();

    /**
     * Shape elements are INTEGER fields named "member". The list itself is named "shape" in the
     * payload.
     */
    private static final SdkField<List<Integer>> SHAPE_FIELD = SdkField
            .<List<Integer>> builder(MarshallingType.LIST)
            .memberName("shape")
            .getter(getter(TensorData::shape))
            .setter(setter(Builder::shape))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("shape").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<Integer> builder(MarshallingType.INTEGER)
                                    .traits(
                                            LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * This order is the order sdkFields() reports. Keep it in step with SDK_NAME_TO_FIELD and
     * getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(DATA_FIELD, DTYPE_FIELD,
                                                                                                  SHAPE_FIELD));

    /**
     * Must stay below the field constants, since static initializers run in textual order.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final Document data;

    private final String dtype;

    private final List<Integer> shape;

    /**
     * Only references are taken. The builder replaces its shape list on every set rather than
     * changing it in place.
     */
    private TensorData(BuilderImpl builder) {
        this.data = builder.data;
        this.dtype = builder.dtype;
        this.shape = builder.shape;
    }

    /**
     * <p>
     * The tensor values as a document.
     * </p>
     * 
     * @return The tensor values as a document.
     */
    public final Document data() {
        return data;
    }

    /**
     * <p>
     * The data type of the tensor values.
     * </p>
     * 
     * @return The data type of the tensor values.
     */
    public final String dtype() {
        return dtype;
    }

    /**
     * Returns true if a value was set for the Shape property, as opposed to the auto-constructed empty default. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     */
    public final boolean hasShape() {
        // The auto-construct default counts as unset. An explicit empty shape gives true.
        return shape != null && !(shape instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The tensor shape.
     * </p>
     * <p>
     * If no value was set, this returns an auto-constructed empty list and {@code hasShape()} returns {@code false}.
     * </p>
     * 
     * @return The tensor shape.
     */
    public final List<Integer> shape() {
        // When built through the builder this is never null. An unset shape comes back as the
        // shared empty auto-construct list.
        return shape;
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

        hashCode = 31 * hashCode + Objects.hashCode(data());
        hashCode = 31 * hashCode + Objects.hashCode(dtype());
        // An unset shape hashes as null to stay consistent with equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasShape() ? shape() : null);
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
        if (!(obj instanceof TensorData)) {
            return false;
        }
        TensorData other = (TensorData) obj;
        // hasShape is compared too, so an explicit empty shape differs from an unset one.
        return Objects.equals(data(), other.data()) && Objects.equals(dtype(), other.dtype()) && hasShape() == other.hasShape()
                && Objects.equals(shape(), other.shape());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // An unset shape prints as null.
        return ToString.builder("TensorData").add("Data", data()).add("Dtype", dtype()).add("Shape", hasShape() ? shape() : null)
                .build();
    }

    /**
     * Unknown names give an empty Optional. A mismatched clazz throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "data":
            return Optional.ofNullable(clazz.cast(data()));
        case "dtype":
            return Optional.ofNullable(clazz.cast(dtype()));
        case "shape":
            return Optional.ofNullable(clazz.cast(shape()));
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
        map.put("data", DATA_FIELD);
        map.put("dtype", DTYPE_FIELD);
        map.put("shape", SHAPE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter for SdkField. Any object other than a TensorData fails the cast.
     */
    private static <T> Function<Object, T> getter(Function<TensorData, T> g) {
        return obj -> g.apply((TensorData) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, TensorData> {
        /**
         * <p>
         * The tensor values as a document.
         * </p>
         * 
         * @param data
         *        The tensor values as a document.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder data(Document data);

        /**
         * <p>
         * The data type of the tensor values.
         * </p>
         * 
         * @param dtype
         *        The data type of the tensor values.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder dtype(String dtype);

        /**
         * <p>
         * The tensor shape.
         * </p>
         * 
         * @param shape
         *        The tensor shape.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder shape(Collection<Integer> shape);

        /**
         * <p>
         * The tensor shape.
         * </p>
         * 
         * @param shape
         *        The tensor shape.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder shape(Integer... shape);
    }

    static final class BuilderImpl implements Builder {
        private Document data;

        private String dtype;

        /**
         * Starts unset, so a builder whose shape is never set builds a model where hasShape() is
         * false.
         */
        private List<Integer> shape = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Routes through the fluent setters, so shape is copied again instead of shared with the
         * builder.
         */
        private BuilderImpl(TensorData model) {
            data(model.data);
            dtype(model.dtype);
            shape(model.shape);
        }

        public final Document getData() {
            return data;
        }

        public final void setData(Document data) {
            this.data = data;
        }

        @Override
        public final Builder data(Document data) {
            this.data = data;
            return this;
        }

        public final String getDtype() {
            return dtype;
        }

        public final void setDtype(String dtype) {
            this.dtype = dtype;
        }

        @Override
        public final Builder dtype(String dtype) {
            this.dtype = dtype;
            return this;
        }

        /**
         * Returns null while shape is still the auto-construct default, for bean-style callers.
         */
        public final Collection<Integer> getShape() {
            if (shape instanceof SdkAutoConstructList) {
                return null;
            }
            return shape;
        }

        public final void setShape(Collection<Integer> shape) {
            // Replaces the list rather than changing it, so models already built keep their shape.
            this.shape = IntegerListCopier.copy(shape);
        }

        @Override
        public final Builder shape(Collection<Integer> shape) {
            this.shape = IntegerListCopier.copy(shape);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder shape(Integer... shape) {
            // A call with no arguments sets an explicit empty shape. A null array throws
            // NullPointerException here.
            shape(Arrays.asList(shape));
            return this;
        }

        @Override
        public TensorData build() {
            return new TensorData(this);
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
