package software.amazon.awssdk.services.resiliencehubv2.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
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
 * Immutable request model. Instances come only from BuilderImpl, and every field is fixed once the
 * constructor runs.
 */
public final class PutTestSourcesRequest extends Resiliencehubv2Request implements
        ToCopyableBuilder<PutTestSourcesRequest.Builder, PutTestSourcesRequest> {
    private static final SdkField<String> TEST_ID_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                  .memberName("testId")
                                                                  .getter(getter(PutTestSourcesRequest::testId))
                                                                  .setter(setter(Builder::testId))
                                                                  .traits(LocationTrait.builder()
                                                                                       .location(MarshallLocation.PAYLOAD)
                                                                                       .locationName("testId").build())
                                                                  .build();

    private static final SdkField<String> SERVICE_ARN_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                      .memberName("serviceArn")
                                                                      .getter(getter(PutTestSourcesRequest::serviceArn))
                                                                      .setter(setter(Builder::serviceArn))
                                                                      .traits(LocationTrait.builder()
                                                                                           .location(MarshallLocation.PAYLOAD)
                                                                                           .locationName("serviceArn")
                                                                                           .build())
                                                                      .build();

    /**
     * testSources goes in the payload as a list. Each element is marshalled as a nested object
     * created through TestSourceInput::builder, with the element location name "member".
     */
    private static final SdkField<List<TestSourceInput>> TEST_SOURCES_FIELD = SdkField.builder(MarshallingType.LIST)
            .memberName("testSources")
            .getter(getter(PutTestSourcesRequest::testSources))
            .setter(setter(Builder::testSources))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testSources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TestSourceInput> builder(MarshallingType.SDK_POJO).constructor(TestSourceInput::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                 .locationName("member").build()).build()).build()).build();

    /**
     * This order (testId, serviceArn, testSources) is the order in which the fields are exposed
     * through sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEST_ID_FIELD,
                                                                                                  SERVICE_ARN_FIELD,
                                                                                                  TEST_SOURCES_FIELD));

    /**
     * This must stay below the three field constants. Static initializers run in textual order, so
     * declaring it earlier would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String testId;

    private final String serviceArn;

    private final List<TestSourceInput> testSources;

    private PutTestSourcesRequest(BuilderImpl builder) {
        super(builder);
        this.testId = builder.testId;
        this.serviceArn = builder.serviceArn;
        // The builder's list is taken as-is, with no further copy here. Whatever form the
        // builder's setters stored is what the request exposes.
        this.testSources = builder.testSources;
    }

    /**
     * Returns the value of the TestId property for this object.
     *
     * @return The value of the TestId property for this object.
     */
    public final String testId() {
        return testId;
    }

    /**
     * Returns the value of the ServiceArn property for this object.
     *
     * @return The value of the ServiceArn property for this object.
     */
    public final String serviceArn() {
        return serviceArn;
    }

    /**
     * Returns true if a value for the TestSources property was set, and false if it was left as the auto-constructed
     * default. This does not check that the value is non-empty.
     */
    public final boolean hasTestSources() {
        // An unset list is the shared auto-construct instance, so its type is what separates
        // "never set" from "explicitly set to empty".
        return testSources != null && !(testSources instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the TestSources property for this object.
     * <p>
     * This method will never return null. To tell an unset value from an empty one, use the {@link #hasTestSources()}
     * method.
     *
     * @return The value of the TestSources property for this object.
     */
    public final List<TestSourceInput> testSources() {
        return testSources;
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
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(testId());
        hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
        // An unset list hashes as null. This keeps hashCode consistent with equals, which treats
        // unset and explicitly empty as different.
        hashCode = 31 * hashCode + Objects.hashCode(hasTestSources() ? testSources() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited request state and the member fields must match for two requests to be
        // equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PutTestSourcesRequest)) {
            return false;
        }
        PutTestSourcesRequest other = (PutTestSourcesRequest) obj;
        // The hasTestSources comparison is required here. Without it, an unset list and an
        // explicitly empty list would both compare as empty lists and count as equal.
        return Objects.equals(testId(), other.testId()) && Objects.equals(serviceArn(), other.serviceArn())
               && hasTestSources() == other.hasTestSources() && Objects.equals(testSources(), other.testSources());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // An unset list prints as null rather than [], so the output shows whether it was set.
        return ToString.builder("PutTestSourcesRequest").add("TestId", testId())
                       .add("ServiceArn", serviceArn())
                       .add("TestSources", hasTestSources() ? testSources() : null).build();
    }

    /**
     * Names match the member names ("testId", not "TestId"). An unknown name or a null value gives
     * Optional.empty(). A class that doesn't fit the value makes clazz.cast throw
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "testId":
            return Optional.ofNullable(clazz.cast(testId()));
        case "serviceArn":
            return Optional.ofNullable(clazz.cast(serviceArn()));
        case "testSources":
            return Optional.ofNullable(clazz.cast(testSources()));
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
     * The map is wrapped as unmodifiable because one static instance is shared by every request
     * and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("testId", TEST_ID_FIELD);
        map.put("serviceArn", SERVICE_ARN_FIELD);
        map.put("testSources", TEST_SOURCES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based signature SdkField expects. Passing any
     * other type fails the cast with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<PutTestSourcesRequest, T> g) {
        return obj -> g.apply((PutTestSourcesRequest) obj);
    }

    /**
     * This adapts a typed builder setter to the Object-based signature SdkField expects. The
     * target must be a Builder, or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and must not be shared across threads without outside synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Request.Builder, SdkPojo,
            CopyableBuilder<Builder, PutTestSourcesRequest> {
        /**
         * Sets the value of the TestId property for this object.
         *
         * @param testId
         *        The new value for the TestId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testId(String testId);

        /**
         * Sets the value of the ServiceArn property for this object.
         *
         * @param serviceArn
         *        The new value for the ServiceArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceArn(String serviceArn);

        /**
         * Sets the value of the TestSources property for this object.
         *
         * @param testSources
         *        The new value for the TestSources property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testSources(Collection<TestSourceInput> testSources);

        /**
         * Sets the value of the TestSources property for this object.
         *
         * @param testSources
         *        The new value for the TestSources property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testSources(TestSourceInput... testSources);

        /**
         * Sets the value of the TestSources property for this object.
         * <p>
         * Each {@link Consumer} is applied to a new {@link TestSourceInput.Builder}, which is then built, and the
         * results are passed to {@link #testSources(Collection)}.
         *
         * @param testSources
         *        consumers that will call methods on {@link TestSourceInput.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #testSources(Collection)
         */
        Builder testSources(Consumer<TestSourceInput.Builder>... testSources);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends Resiliencehubv2Request.BuilderImpl implements Builder {
        private String testId;

        private String serviceArn;

        /**
         * The list starts as the auto-construct instance, so a request built without calling a
         * testSources setter reports hasTestSources() as false.
         */
        private List<TestSourceInput> testSources = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Values are copied through the fluent setters, so testSources passes through the same
         * copier as a caller-supplied list.
         */
        private BuilderImpl(PutTestSourcesRequest model) {
            super(model);
            testId(model.testId);
            serviceArn(model.serviceArn);
            testSources(model.testSources);
        }

        public final String getTestId() {
            return testId;
        }

        public final void setTestId(String testId) {
            this.testId = testId;
        }

        @Override
        public final Builder testId(String testId) {
            this.testId = testId;
            return this;
        }

        public final String getServiceArn() {
            return serviceArn;
        }

        public final void setServiceArn(String serviceArn) {
            this.serviceArn = serviceArn;
        }

        @Override
        public final Builder serviceArn(String serviceArn) {
            this.serviceArn = serviceArn;
            return this;
        }

        /**
         * Returns null when the list was never set, so callers can tell unset from an empty list.
         */
        public final List<TestSourceInput.Builder> getTestSources() {
            List<TestSourceInput.Builder> result = TestSourceInputListCopier.copyToBuilder(this.testSources);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This setter takes element builders; the copier builds each one when storing the list.
         */
        public final void setTestSources(Collection<TestSourceInput.BuilderImpl> testSources) {
            this.testSources = TestSourceInputListCopier.copyFromBuilder(testSources);
        }

        @Override
        public final Builder testSources(Collection<TestSourceInput> testSources) {
            this.testSources = TestSourceInputListCopier.copy(testSources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder testSources(TestSourceInput... testSources) {
            // Arrays.asList only wraps the varargs array. Delegating to the Collection overload
            // sends every input through the same copier.
            testSources(Arrays.asList(testSources));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder testSources(Consumer<TestSourceInput.Builder>... testSources) {
            // Each consumer is applied to its own fresh TestSourceInput builder, which is then
            // built. The resulting elements keep the order of the arguments.
            testSources(Stream.of(testSources).map(c -> TestSourceInput.builder().applyMutation(c).build())
                              .collect(Collectors.toList()));
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // This override only narrows the return type, so chained calls stay on this Builder.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public PutTestSourcesRequest build() {
            // Each call creates a new request from the builder's current values.
            return new PutTestSourcesRequest(this);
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
