package software.amazon.awssdk.services.resiliencehubv2.model;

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

public final class UpdateTestResponse extends Resiliencehubv2Response implements
        ToCopyableBuilder<UpdateTestResponse.Builder, UpdateTestResponse> {
    /**
     * Test::builder supplies the builder for the nested Test when this response is filled field by
     * field. memberName must match the key "test" used below.
     */
    private static final SdkField<Test> TEST_FIELD = SdkField
            .<Test> builder(MarshallingType.SDK_POJO).memberName("test").getter(getter(UpdateTestResponse::test))
            .setter(setter(Builder::test)).constructor(Test::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("test").build()).build();

    /**
     * This list must stay after TEST_FIELD, because static initializers run in textual order.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEST_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final Test test;

    private UpdateTestResponse(BuilderImpl builder) {
        super(builder);
        this.test = builder.test;
    }

    /**
     * <p>
     * The updated test.
     * </p>
     *
     * @return The updated test.
     */
    public final Test test() {
        return test;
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
        // Base response state is included first, matching equals, which also requires
        // super.equals.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(test());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof UpdateTestResponse)) {
            return false;
        }
        UpdateTestResponse other = (UpdateTestResponse) obj;
        // Only the Test member is compared here; base response state is left to super.equals.
        return Objects.equals(test(), other.test());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateTestResponse").add("Test", test()).build();
    }

    /**
     * Only "test" is recognized; other names and a null value give an empty Optional. A
     * non-matching clazz throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "test":
                return Optional.ofNullable(clazz.cast(test()));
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
        map.put("test", TEST_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<UpdateTestResponse, T> g) {
        return obj -> g.apply((UpdateTestResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Response.Builder, SdkPojo, CopyableBuilder<Builder, UpdateTestResponse> {
        /**
         * <p>
         * The updated test.
         * </p>
         *
         * @param test
         *        The updated test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder test(Test test);

        /**
         * Sets the value of the Test property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link Test.Builder} avoiding the need to create
         * one manually via {@link Test#builder()}.
         *
         * When the {@link Consumer} completes, {@link Test.Builder#build()} is called immediately and its result is
         * passed to {@link #test(Test)}.
         * 
         * @param test
         *        a consumer that will call methods on {@link Test.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #test(Test)
         */

        default Builder test(Consumer<Test.Builder> test) {
            // The Test is built when this call returns, so later edits through the consumer's
            // builder have no effect.
            return test((Test) Test.builder().applyMutation(test).build());
        }
    }

    static final class BuilderImpl extends Resiliencehubv2Response.BuilderImpl implements Builder {
        private Test test;

        private BuilderImpl() {
        }

        /**
         * The same Test reference is kept; no copy is made.
         */
        private BuilderImpl(UpdateTestResponse model) {
            super(model);
            test(model.test);
        }

        /**
         * Returns a new builder each call. Edits to it only take effect if it is passed back
         * through setTest.
         */
        public final Test.Builder getTest() {
            return test != null ? test.toBuilder() : null;
        }

        /**
         * The nested builder is built at once; null clears the field.
         */
        public final void setTest(Test.BuilderImpl test) {
            this.test = test != null ? test.build() : null;
        }

        @Override
        public final Builder test(Test test) {
            this.test = test;
            return this;
        }

        @Override
        public UpdateTestResponse build() {
            return new UpdateTestResponse(this);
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
