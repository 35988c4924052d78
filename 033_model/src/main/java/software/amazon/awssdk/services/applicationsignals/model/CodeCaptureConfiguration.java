package software.amazon.awssdk.services.applicationsignals.model;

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
 * <p>
 * Specifies what code behavior to capture at runtime. This is the primary
 * configuration rule that defines the
 * data to be collected from function executions.
 * </p>
 */
public final class CodeCaptureConfiguration implements SdkPojo, Serializable,
        ToCopyableBuilder<CodeCaptureConfiguration.Builder, CodeCaptureConfiguration> {
    /**
     * Generic marshalling reads and writes the member through this getter and setter. Each list
     * element is written under the location name "member".
     */
    private static final SdkField<List<String>> CAPTURE_ARGUMENTS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("CaptureArguments")
            .getter(getter(CodeCaptureConfiguration::captureArguments))
            .setter(setter(Builder::captureArguments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CaptureArguments").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<Boolean> CAPTURE_RETURN_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("CaptureReturn")
            .getter(getter(CodeCaptureConfiguration::captureReturn))
            .setter(setter(Builder::captureReturn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CaptureReturn").build())
            .build();

    private static final SdkField<Boolean> CAPTURE_STACK_TRACE_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("CaptureStackTrace")
            .getter(getter(CodeCaptureConfiguration::captureStackTrace))
            .setter(setter(Builder::captureStackTrace))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CaptureStackTrace").build())
            .build();

    private static final SdkField<List<String>> CAPTURE_LOCALS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("CaptureLocals")
            .getter(getter(CodeCaptureConfiguration::captureLocals))
            .setter(setter(Builder::captureLocals))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CaptureLocals").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build())
                                            .build()).build()).build();

    /**
     * The constructor supplies a fresh nested builder when this member is filled in field by
     * field. The setter then receives the built CaptureLimitsConfig.
     */
    private static final SdkField<CaptureLimitsConfig> CAPTURE_LIMITS_FIELD = SdkField
            .<CaptureLimitsConfig> builder(MarshallingType.SDK_POJO)
            .memberName("CaptureLimits")
            .getter(getter(CodeCaptureConfiguration::captureLimits))
            .setter(setter(Builder::captureLimits))
            .constructor(CaptureLimitsConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CaptureLimits").build())
            .build();

    /**
     * sdkFields() returns this list on both the model and the builder, so its order is the order
     * in which callers visit the members.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CAPTURE_ARGUMENTS_FIELD,
            CAPTURE_RETURN_FIELD, CAPTURE_STACK_TRACE_FIELD, CAPTURE_LOCALS_FIELD, CAPTURE_LIMITS_FIELD));

    /**
     * Static initializers run in text order. This must stay below the five field constants, or the
     * map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final List<String> captureArguments;

    private final Boolean captureReturn;

    private final Boolean captureStackTrace;

    private final List<String> captureLocals;

    private final CaptureLimitsConfig captureLimits;

    /**
     * Fields are taken by reference. Builder setters have already copied lists into unmodifiable
     * lists or the sentinel, so built lists are never null and cannot be changed through the
     * model. captureLimits may be null.
     */
    private CodeCaptureConfiguration(BuilderImpl builder) {
        this.captureArguments = builder.captureArguments;
        this.captureReturn = builder.captureReturn;
        this.captureStackTrace = builder.captureStackTrace;
        this.captureLocals = builder.captureLocals;
        this.captureLimits = builder.captureLimits;
    }

    /**
     * For responses, this returns true if the service returned a value for the
     * CaptureArguments property. This DOES NOT check that the value is non-empty (for which, you
     * should check the isEmpty() method of the property). This is useful because the SDK will never return
     * a null collection or map, but you may need to differentiate between the service returning nothing
     * (or null) and the service returning an empty collection or map. For requests,
     * this returns true if a <b>non-empty</b> value has been set.
     */
    public final boolean hasCaptureArguments() {
        // An unset list holds the auto-construct sentinel, not null, so this is false both when
        // the list was never set and when null was passed. An explicitly set empty list is a
        // copied ArrayList and makes this return true.
        return captureArguments != null && !(captureArguments instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Array of method argument names/indices to capture. If
     * 
     * <ul>
     * <li>
     * <p>
     * Provided and non-empty: Only specified arguments are captured
     * </p>
     * </li>
     * <li>
     * <p>
     * Null: All arguments are captured (default behavior)
     * </p>
     * </li>
     * <li>
     * <p>
     * Empty array []: No arguments are captured
     * </p>
     * </li>
     * </ul>
     * </p>
     * <p>
     * For responses, this returns true if the service returned a value for the
     * CaptureArguments property. This DOES NOT check that the value is non-empty (for which, you
     * should check the isEmpty() method of the property). This is useful because the SDK will never return
     * a null collection or map, but you may need to differentiate between the service returning nothing
     * (or null) and the service returning an empty collection or map. For requests,
     * this returns true if a <b>non-empty</b> value has been set.
     *
     * @return <p>
     *         Array of method argument names/indices to capture. If
     *         </p>
     *         <ul>
     *         <li>
     *         <p>
     *         Provided and non-empty: Only specified arguments are captured
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         Null: All arguments are captured (default behavior)
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         Empty array []: No arguments are captured
     *         </p>
     *         </li>
     *         </ul>
     */
    public final List<String> captureArguments() {
        // When unset, this returns the empty sentinel rather than null. Use hasCaptureArguments to
        // tell unset from empty.
        return captureArguments;
    }

    /**
     * <p>
     * Whether to capture the return value from instrumented functions.
     * </p>
     *
     * @return <p>
     *         Whether to capture the return value from instrumented functions.
     *         </p>
     */
    public final Boolean captureReturn() {
        return captureReturn;
    }

    /**
     * <p>
     * Whether to capture the stack trace when exceptions occur in instrumented
     * functions.
     * </p>
     *
     * @return <p>
     *         Whether to capture the stack trace when exceptions occur in
     *         instrumented functions.
     *         </p>
     */
    public final Boolean captureStackTrace() {
        return captureStackTrace;
    }

    /**
     * For responses, this returns true if the service returned a value for the
     * CaptureLocals property. This DOES NOT check that the value is non-empty (for which, you
     * should check the isEmpty() method of the property). This is useful because the SDK will never return
     * a null collection or map, but you may need to differentiate between the service returning nothing
     * (or null) and the service returning an empty collection or map. For requests,
     * this returns true if a <b>non-empty</b> value has been set.
     */
    public final boolean hasCaptureLocals() {
        // This follows the same rule as hasCaptureArguments: the sentinel means unset, and any
        // list that went through the copier, including an empty one, counts as set.
        return captureLocals != null && !(captureLocals instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Array of local variable names to capture. If
     * </p>
     * <ul>
     * <li>
     * <p>
     * Provided and non-empty: Only specified variables are captured
     * </p>
     * </li>
     * <li>
     * <p>
     * Null: All local variables are captured (default behavior)
     * </p>
     * </li>
     * <li>
     * <p>
     * Empty array []: No local variables are captured
     * </p>
     * </li>
     * </ul>
     * <p>
     * For responses, this returns true if the service returned a value for the
     * CaptureLocals property. This DOES NOT check that the value is non-empty (for which, you
     * should check the isEmpty() method of the property). This is useful because the SDK will never return
     * a null collection or map, but you may need to differentiate between the service returning nothing
     * (or null) and the service returning an empty collection or map. For requests,
     * this returns true if a <b>non-empty</b> value has been set.
     *
     * @return <p>
     *         Array of local variable names to capture. If
     *         </p>
     *         <ul>
     *         <li>
     *         <p>
     *         Provided and non-empty: Only specified variables are captured
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         Null: All local variables are captured (default behavior)
     *         </p>
     *         </li>
     *         <li>
     *         <p>
     *         Empty array []: No local variables are captured
     *         </p>
     *         </li>
     *         </ul>
     */
    public final List<String> captureLocals() {
        // When unset, this returns the empty sentinel rather than null. Use hasCaptureLocals to
        // tell unset from empty.
        return captureLocals;
    }

    /**
     * <p>
     * Limits on the amount of data captured per function execution.
     * </p>
     *
     * @return <p>
     *         Limits on the amount of data captured per function execution.
     *         </p>
     */
    public final CaptureLimitsConfig captureLimits() {
        return captureLimits;
    }

    @Override
    public Builder toBuilder() {
        // The new builder gets its own list copies, so changing it never affects this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the implementation class whose bean-style getX/setX methods map the members.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // An unset list hashes as null (0), while an explicit empty list hashes as 1. This matches
        // equals, where the has-flags already separate the two cases.
        hashCode = 31 * hashCode + Objects.hashCode(hasCaptureArguments() ? captureArguments() : null);
        hashCode = 31 * hashCode + Objects.hashCode(captureReturn());
        hashCode = 31 * hashCode + Objects.hashCode(captureStackTrace());
        hashCode = 31 * hashCode + Objects.hashCode(hasCaptureLocals() ? captureLocals() : null);
        hashCode = 31 * hashCode + Objects.hashCode(captureLimits());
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
        if (!(obj instanceof CodeCaptureConfiguration)) {
            return false;
        }
        CodeCaptureConfiguration other = (CodeCaptureConfiguration) obj;
        // The has-flags are compared before the lists so that an unset list (the sentinel) never
        // matches an explicitly set empty list, even if the two compare equal as lists.
        return hasCaptureArguments() == other.hasCaptureArguments()
                && Objects.equals(captureArguments(), other.captureArguments())
                && Objects.equals(captureReturn(), other.captureReturn())
                && Objects.equals(captureStackTrace(), other.captureStackTrace())
                && hasCaptureLocals() == other.hasCaptureLocals()
                && Objects.equals(captureLocals(), other.captureLocals())
                && Objects.equals(captureLimits(), other.captureLimits());
    }

    /**
     * Returns a string representation of this object. This is useful for testing
     * and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null rather than as the empty sentinel, so output shows whether the
        // field was set at all.
        return ToString.builder("CodeCaptureConfiguration").add("CaptureArguments", hasCaptureArguments() ? captureArguments() : null)
                .add("CaptureReturn", captureReturn()).add("CaptureStackTrace", captureStackTrace())
                .add("CaptureLocals", hasCaptureLocals() ? captureLocals() : null).add("CaptureLimits", captureLimits())
                .build();
    }

    /**
     * Unlike toString, this passes the sentinel through, so an unset list gives a present, empty
     * Optional. An unknown name gives Optional.empty(). A clazz that does not match the member's
     * type makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "CaptureArguments":
                return Optional.ofNullable(clazz.cast(captureArguments()));
            case "CaptureReturn":
                return Optional.ofNullable(clazz.cast(captureReturn()));
            case "CaptureStackTrace":
                return Optional.ofNullable(clazz.cast(captureStackTrace()));
            case "CaptureLocals":
                return Optional.ofNullable(clazz.cast(captureLocals()));
            case "CaptureLimits":
                return Optional.ofNullable(clazz.cast(captureLimits()));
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
        map.put("CaptureArguments", CAPTURE_ARGUMENTS_FIELD);
        map.put("CaptureReturn", CAPTURE_RETURN_FIELD);
        map.put("CaptureStackTrace", CAPTURE_STACK_TRACE_FIELD);
        map.put("CaptureLocals", CAPTURE_LOCALS_FIELD);
        map.put("CaptureLimits", CAPTURE_LIMITS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * SdkField works on Object. A value of any other type makes the cast throw ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CodeCaptureConfiguration, T> g) {
        return obj -> g.apply((CodeCaptureConfiguration) obj);
    }

    /**
     * The builder argument is cast the same way, so only Builder instances may be passed.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, CodeCaptureConfiguration> {
        /**
         * <p>
         * Array of method argument names/indices to capture. If
         *
         * <ul>
         * <li>
         * <p>
         * Provided and non-empty: Only specified arguments are captured
         * </p>
         * </li>
         * <li>
         * <p>
         * Null: All arguments are captured (default behavior)
         * </p>
         * </li>
         * <li>
         * <p>
         * Empty array []: No arguments are captured
         * </p>
         * </li>
         * </ul>
         * </p>
         *
         * @param captureArguments
         *        <p>
         *        Array of method argument names/indices to capture. If
         *        </p>
         *        <ul>
         *        <li>
         *        <p>
         *        Provided and non-empty: Only specified arguments are captured
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Null: All arguments are captured (default behavior)
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Empty array []: No arguments are captured
         *        </p>
         *        </li>
         *        </ul>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captureArguments(Collection<String> captureArguments);

        /**
         * <p>
         * Array of method argument names/indices to capture. If
         *
         * <ul>
         * <li>
         * <p>
         * Provided and non-empty: Only specified arguments are captured
         * </p>
         * </li>
         * <li>
         * <p>
         * Null: All arguments are captured (default behavior)
         * </p>
         * </li>
         * <li>
         * <p>
         * Empty array []: No arguments are captured
         * </p>
         * </li>
         * </ul>
         * </p>
         *
         * @param captureArguments
         *        <p>
         *        Array of method argument names/indices to capture. If
         *        </p>
         *        <ul>
         *        <li>
         *        <p>
         *        Provided and non-empty: Only specified arguments are captured
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Null: All arguments are captured (default behavior)
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Empty array []: No arguments are captured
         *        </p>
         *        </li>
         *        </ul>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captureArguments(String... captureArguments);

        /**
         * <p>
         * Whether to capture the return value from instrumented functions.
         * </p>
         *
         * @param captureReturn
         *        <p>
         *        Whether to capture the return value from instrumented
         *        functions.
         *        </p>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captureReturn(Boolean captureReturn);

        /**
         * <p>
         * Whether to capture the stack trace when exceptions occur in
         * instrumented functions.
         * </p>
         *
         * @param captureStackTrace
         *        <p>
         *        Whether to capture the stack trace when exceptions occur in
         *        instrumented functions.
         *        </p>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captureStackTrace(Boolean captureStackTrace);

        /**
         * <p>
         * Array of local variable names to capture. If
         * </p>
         * <ul>
         * <li>
         * <p>
         * Provided and non-empty: Only specified variables are captured
         * </p>
         * </li>
         * <li>
         * <p>
         * Null: All local variables are captured (default behavior)
         * </p>
         * </li>
         * <li>
         * <p>
         * Empty array []: No local variables are captured
         * </p>
         * </li>
         * </ul>
         *
         * @param captureLocals
         *        <p>
         *        Array of local variable names to capture. If
         *        </p>
         *        <ul>
         *        <li>
         *        <p>
         *        Provided and non-empty: Only specified variables are captured
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Null: All local variables are captured (default behavior)
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Empty array []: No local variables are captured
         *        </p>
         *        </li>
         *        </ul>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captureLocals(Collection<String> captureLocals);

        /**
         * <p>
         * Array of local variable names to capture. If
         * </p>
         * <ul>
         * <li>
         * <p>
         * Provided and non-empty: Only specified variables are captured
         * </p>
         * </li>
         * <li>
         * <p>
         * Null: All local variables are captured (default behavior)
         * </p>
         * </li>
         * <li>
         * <p>
         * Empty array []: No local variables are captured
         * </p>
         * </li>
         * </ul>
         *
         * @param captureLocals
         *        <p>
         *        Array of local variable names to capture. If
         *        </p>
         *        <ul>
         *        <li>
         *        <p>
         *        Provided and non-empty: Only specified variables are captured
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Null: All local variables are captured (default behavior)
         *        </p>
         *        </li>
         *        <li>
         *        <p>
         *        Empty array []: No local variables are captured
         *        </p>
         *        </li>
         *        </ul>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captureLocals(String... captureLocals);

        /**
         * <p>
         * Limits on the amount of data captured per function execution.
         * </p>
         *
         * @param captureLimits
         *        <p>
         *        Limits on the amount of data captured per function execution.
         *        </p>
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder captureLimits(CaptureLimitsConfig captureLimits);

        /**
         * <p>
         * Limits on the amount of data captured per function execution.
         * </p>
         * This is a convenience method that creates an instance of the {@link CaptureLimitsConfig.Builder} avoiding the need to
         * create one manually via {@link CaptureLimitsConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link CaptureLimitsConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #captureLimits(CaptureLimitsConfig)}.
         *
         * @param captureLimits
         *        a consumer that will call methods on {@link CaptureLimitsConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #captureLimits(CaptureLimitsConfig)
         */

        default Builder captureLimits(Consumer<CaptureLimitsConfig.Builder> captureLimits) {
            // The consumer runs and build() is called at once. Changes made to that nested builder
            // after the consumer returns are lost.
            return captureLimits(CaptureLimitsConfig.builder().applyMutation(captureLimits).build());
        }
    }

    /**
     * This class is mutable and not thread-safe. Each setter replaces the stored value instead of
     * merging.
     */
    static final class BuilderImpl implements Builder {
        /**
         * The sentinel marks the list as never set. Replacing it with an empty list would make
         * hasCaptureArguments true for every built object.
         */
        private List<String> captureArguments = DefaultSdkAutoConstructList.getInstance();

        private Boolean captureReturn;

        private Boolean captureStackTrace;

        /**
         * This uses the same sentinel default as captureArguments, for the same has-flag rule.
         */
        private List<String> captureLocals = DefaultSdkAutoConstructList.getInstance();

        private CaptureLimitsConfig captureLimits;

        private BuilderImpl() {
        }

        /**
         * Copying through the setters re-copies each list, and a sentinel stays a sentinel, so
         * unset fields stay unset in the new builder.
         */
        private BuilderImpl(CodeCaptureConfiguration model) {
            captureArguments(model.captureArguments);
            captureReturn(model.captureReturn);
            captureStackTrace(model.captureStackTrace);
            captureLocals(model.captureLocals);
            captureLimits(model.captureLimits);
        }

        /**
         * This returns null for an unset list so the bean view shows "absent", not an empty
         * collection.
         */
        public final Collection<String> getCaptureArguments() {
            if (captureArguments instanceof SdkAutoConstructList) {
                return null;
            }
            return captureArguments;
        }

        public final void setCaptureArguments(Collection<String> captureArguments) {
            // Unlike the fluent setter, this does not return the builder. The list is still
            // copied, so later changes to the caller's collection are not seen.
            this.captureArguments = CodeCaptureConfigurationCaptureArgumentsListCopier.copy(captureArguments);
        }

        @Override
        public final Builder captureArguments(Collection<String> captureArguments) {
            this.captureArguments = CodeCaptureConfigurationCaptureArgumentsListCopier.copy(captureArguments);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder captureArguments(String... captureArguments) {
            // A call with no arguments sets an explicit empty list, which differs from unset.
            // Passing a null array makes Arrays.asList throw NullPointerException.
            captureArguments(Arrays.asList(captureArguments));
            return this;
        }

        public final Boolean getCaptureReturn() {
            return captureReturn;
        }

        public final void setCaptureReturn(Boolean captureReturn) {
            this.captureReturn = captureReturn;
        }

        @Override
        public final Builder captureReturn(Boolean captureReturn) {
            this.captureReturn = captureReturn;
            return this;
        }

        public final Boolean getCaptureStackTrace() {
            return captureStackTrace;
        }

        public final void setCaptureStackTrace(Boolean captureStackTrace) {
            this.captureStackTrace = captureStackTrace;
        }

        @Override
        public final Builder captureStackTrace(Boolean captureStackTrace) {
            this.captureStackTrace = captureStackTrace;
            return this;
        }

        /**
         * This mirrors getCaptureArguments: an unset list is reported as null.
         */
        public final Collection<String> getCaptureLocals() {
            if (captureLocals instanceof SdkAutoConstructList) {
                return null;
            }
            return captureLocals;
        }

        public final void setCaptureLocals(Collection<String> captureLocals) {
            this.captureLocals = CodeCaptureConfigurationCaptureLocalsListCopier.copy(captureLocals);
        }

        @Override
        public final Builder captureLocals(Collection<String> captureLocals) {
            this.captureLocals = CodeCaptureConfigurationCaptureLocalsListCopier.copy(captureLocals);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder captureLocals(String... captureLocals) {
            // A call with no arguments sets an explicit empty list. Passing a null array makes
            // Arrays.asList throw NullPointerException.
            captureLocals(Arrays.asList(captureLocals));
            return this;
        }

        public final CaptureLimitsConfig.Builder getCaptureLimits() {
            // Each call returns a new builder. Changes to it do not reach this field unless it is
            // passed back through a setter.
            return captureLimits != null ? captureLimits.toBuilder() : null;
        }

        public final void setCaptureLimits(CaptureLimitsConfig.BuilderImpl captureLimits) {
            // The nested builder is built at once, so later changes to it are not seen here.
            this.captureLimits = captureLimits != null ? captureLimits.build() : null;
        }

        @Override
        public final Builder captureLimits(CaptureLimitsConfig captureLimits) {
            // The value is stored by reference. null clears the field.
            this.captureLimits = captureLimits;
            return this;
        }

        @Override
        public CodeCaptureConfiguration build() {
            // No members are required or checked. Lists are shared with the new object, which is
            // allowed only because they are unmodifiable.
            return new CodeCaptureConfiguration(this);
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
