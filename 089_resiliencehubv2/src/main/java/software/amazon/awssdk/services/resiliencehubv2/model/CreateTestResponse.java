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

/**
 * Immutable response model with one member. The field is final and assigned only from a
 * BuilderImpl.
 */
public final class CreateTestResponse extends Resiliencehubv2Response implements
        ToCopyableBuilder<CreateTestResponse.Builder, CreateTestResponse> {
    private static final SdkField<Test> TEST_FIELD = SdkField.<Test> builder(MarshallingType.SDK_POJO).memberName("test")
            .getter(getter(CreateTestResponse::test)).setter(setter(Builder::test)).constructor(Test::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("test").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEST_FIELD));

    /**
     * This must stay below TEST_FIELD, because static initializers run in textual order and an
     * earlier position would store null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final Test test;

    /**
     * The Test value is taken by reference from the builder.
     */
    private CreateTestResponse(BuilderImpl builder) {
        super(builder);
        this.test = builder.test;
    }

    /**
     * Returns the value of the Test property for this object.
     * 
     * @return The value of the Test property for this object.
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

    /**
     * Arithmetic is int and wraps. With test null and super.hashCode() = s, the result is 31·(31 +
     * s) = 961 + 31·s.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(test());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base-class comparison and the member comparison must hold.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the test member. Base-class state is checked only through equals.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateTestResponse)) {
            return false;
        }
        CreateTestResponse other = (CreateTestResponse) obj;
        return Objects.equals(test(), other.test());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("CreateTestResponse").add("Test", test()).build();
    }

    /**
     * {@inheritDoc}
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // An unknown name yields an empty Optional. A mismatched clazz throws ClassCastException.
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

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("test", TEST_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Object. A non-CreateTestResponse argument throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateTestResponse, T> g) {
        return obj -> g.apply((CreateTestResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Response.Builder, SdkPojo, CopyableBuilder<Builder, CreateTestResponse> {
        /**
         * Sets the value of the Test property for this object.
         * 
         * @param test
         *        The new value for the Test property for this object.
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
            // The consumer's builder is built immediately, and the result replaces any earlier
            // test value.
            return test(Test.builder().applyMutation(test).build());
        }
    }

    static final class BuilderImpl extends Resiliencehubv2Response.BuilderImpl implements Builder {
        private Test test;

        private BuilderImpl() {
        }

        /**
         * Routes the model's value through the fluent setter, like any caller-supplied value.
         */
        private BuilderImpl(CreateTestResponse model) {
            super(model);
            test(model.test);
        }

        public final Test.Builder getTest() {
            // A null stays null. Otherwise the caller gets a builder derived from the stored Test.
            return test != null ? test.toBuilder() : null;
        }

        public final void setTest(Test.BuilderImpl test) {
            // The passed builder is built during this call. A null clears the value.
            this.test = test != null ? test.build() : null;
        }

        @Override
        public final Builder test(Test test) {
            this.test = test;
            return this;
        }

        @Override
        public CreateTestResponse build() {
            return new CreateTestResponse(this);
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
