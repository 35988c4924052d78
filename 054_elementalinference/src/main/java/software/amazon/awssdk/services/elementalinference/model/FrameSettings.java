package software.amazon.awssdk.services.elementalinference.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Frame settings for a Function, made of a frame sampling strategy and a frame size.
 */
public final class FrameSettings implements SdkPojo, Serializable, ToCopyableBuilder<FrameSettings.Builder, FrameSettings> {
    /**
     * Describes how the frameSampling member is read, written and marshalled. The constructor
     * gives the unmarshaller a FrameSamplingStrategy builder to fill in, and the value goes in the
     * payload under the same name as the member.
     */
    private static final SdkField<FrameSamplingStrategy> FRAME_SAMPLING_FIELD = SdkField
            .<FrameSamplingStrategy> builder(MarshallingType.SDK_POJO).memberName("frameSampling")
            .getter(getter(FrameSettings::frameSampling)).setter(setter(Builder::frameSampling))
            .constructor(FrameSamplingStrategy::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("frameSampling").build()).build();

    /**
     * Describes the frameSize member in the same way, as a nested object in the payload whose
     * nested builder comes from FrameSize::builder.
     */
    private static final SdkField<FrameSize> FRAME_SIZE_FIELD = SdkField
            .<FrameSize> builder(MarshallingType.SDK_POJO).memberName("frameSize").getter(getter(FrameSettings::frameSize))
            .setter(setter(Builder::frameSize)).constructor(FrameSize::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("frameSize").build()).build();

    /**
     * The order of this list is the order in which generic marshalling walks the members, so it
     * should match the order of the declared fields. The list is unmodifiable because every
     * instance and every builder hands out this same list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FRAME_SAMPLING_FIELD,
            FRAME_SIZE_FIELD));

    /**
     * This is built after both field constants because static initializers run in text order.
     * Moving it above them would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final FrameSamplingStrategy frameSampling;

    private final FrameSize frameSize;

    /**
     * The builder's current references are copied as they are, with no defensive copy and no null
     * check. An absent member stays null.
     */
    private FrameSettings(BuilderImpl builder) {
        this.frameSampling = builder.frameSampling;
        this.frameSize = builder.frameSize;
    }

    /**
     * <p>
     * Method to down sample frames.
     * </p>
     *
     * @return Method to down sample frames.
     */
    public final FrameSamplingStrategy frameSampling() {
        return frameSampling;
    }

    /**
     * <p>
     * Indicates upto or exactly which frame size input video gets resized to.
     * </p>
     *
     * @return Indicates upto or exactly which frame size input video gets resized to.
     */
    public final FrameSize frameSize() {
        return frameSize;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with the same nested references, so changing it does not affect
        // this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Gives the builder implementation class to the serialization machinery, which fills it in
     * through the bean-style get and set methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // The hash starts at 1 and is folded with 31 per member, in declaration order.
        // Objects.hashCode maps null to 0, so with both members null the result is 31 * (31 * 1 +
        // 0) + 0 = 961. This must stay in step with equalsBySdkFields, which compares the same two
        // members.
        hashCode = 31 * hashCode + Objects.hashCode(frameSampling());
        hashCode = 31 * hashCode + Objects.hashCode(frameSize());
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
        // An instanceof check is enough here because the class is final, so no subclass can break
        // symmetry.
        if (!(obj instanceof FrameSettings)) {
            return false;
        }
        FrameSettings other = (FrameSettings) obj;
        // Objects.equals treats two nulls as equal, so two instances with the same unset members
        // compare as equal.
        return Objects.equals(frameSampling(), other.frameSampling()) && Objects.equals(frameSize(), other.frameSize());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("FrameSettings").add("FrameSampling", frameSampling()).add("FrameSize", frameSize()).build();
    }

    /**
     * A name that is not a member gives an empty Optional, and so does a member that is null. If
     * the class passed in does not match the member type, clazz.cast throws ClassCastException
     * instead of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "frameSampling":
            return Optional.ofNullable(clazz.cast(frameSampling()));
        case "frameSize":
            return Optional.ofNullable(clazz.cast(frameSize()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The keys must be exactly the member names used in the SdkField definitions, because callers
     * look fields up by those names.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("frameSampling", FRAME_SAMPLING_FIELD);
        map.put("frameSize", FRAME_SIZE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Changes a typed getter into the Object-typed form that SdkField expects. The cast fails if
     * the field is applied to anything that is not a FrameSettings.
     */
    private static <T> Function<Object, T> getter(Function<FrameSettings, T> g) {
        return obj -> g.apply((FrameSettings) obj);
    }

    /**
     * Setters act on the builder, not on the immutable model, so the target object is cast to
     * Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FrameSettings> {
        /**
         * <p>
         * Method to down sample frames.
         * </p>
         *
         * @param frameSampling
         *        Method to down sample frames.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder frameSampling(FrameSamplingStrategy frameSampling);

        /**
         * <p>
         * Method to down sample frames.
         * </p>
         * This is a convenience method that creates an instance of the {@link FrameSamplingStrategy.Builder} avoiding the
         * need to create one manually via {@link FrameSamplingStrategy#builder()}.
         *
         * When the {@link Consumer} completes, {@link FrameSamplingStrategy.Builder#build()} is called immediately and its
         * result is passed to {@link #frameSampling(FrameSamplingStrategy)}.
         *
         * @param frameSampling
         *        a consumer that will call methods on {@link FrameSamplingStrategy.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #frameSampling(FrameSamplingStrategy)
         */
        default Builder frameSampling(Consumer<FrameSamplingStrategy.Builder> frameSampling) {
            // The nested object is built as soon as the consumer returns. Any later change to that
            // nested builder has no effect here.
            return frameSampling(FrameSamplingStrategy.builder().applyMutation(frameSampling).build());
        }

        /**
         * <p>
         * Indicates upto or exactly which frame size input video gets resized to.
         * </p>
         *
         * @param frameSize
         *        Indicates upto or exactly which frame size input video gets resized to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder frameSize(FrameSize frameSize);

        /**
         * <p>
         * Indicates upto or exactly which frame size input video gets resized to.
         * </p>
         * This is a convenience method that creates an instance of the {@link FrameSize.Builder} avoiding the need to
         * create one manually via {@link FrameSize#builder()}.
         *
         * When the {@link Consumer} completes, {@link FrameSize.Builder#build()} is called immediately and its result is
         * passed to {@link #frameSize(FrameSize)}.
         *
         * @param frameSize
         *        a consumer that will call methods on {@link FrameSize.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #frameSize(FrameSize)
         */
        default Builder frameSize(Consumer<FrameSize.Builder> frameSize) {
            return frameSize(FrameSize.builder().applyMutation(frameSize).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private FrameSamplingStrategy frameSampling;

        private FrameSize frameSize;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so that copying from a model follows the same path as
         * setting the values by hand.
         */
        private BuilderImpl(FrameSettings model) {
            frameSampling(model.frameSampling);
            frameSize(model.frameSize);
        }

        public final FrameSamplingStrategy.Builder getFrameSampling() {
            // Returns a fresh builder on each call, so changing it does not change this builder. A
            // null member gives null back.
            return frameSampling != null ? frameSampling.toBuilder() : null;
        }

        public final void setFrameSampling(FrameSamplingStrategy.BuilderImpl frameSampling) {
            // The bean-style setter takes a builder and stores only what it builds. Null clears
            // the member.
            this.frameSampling = frameSampling != null ? frameSampling.build() : null;
        }

        @Override
        public final Builder frameSampling(FrameSamplingStrategy frameSampling) {
            this.frameSampling = frameSampling;
            return this;
        }

        public final FrameSize.Builder getFrameSize() {
            return frameSize != null ? frameSize.toBuilder() : null;
        }

        public final void setFrameSize(FrameSize.BuilderImpl frameSize) {
            this.frameSize = frameSize != null ? frameSize.build() : null;
        }

        @Override
        public final Builder frameSize(FrameSize frameSize) {
            this.frameSize = frameSize;
            return this;
        }

        @Override
        public FrameSettings build() {
            // There is no validation here. Members that were never set are still null in the built
            // object.
            return new FrameSettings(this);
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
