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

public final class SampledSequence implements SdkPojo, Serializable,
        ToCopyableBuilder<SampledSequence.Builder, SampledSequence> {
    private static final SdkField<String> STOP_REASON_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("stopReason").getter(getter(SampledSequence::stopReasonAsString))
            .setter(setter(Builder::stopReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stopReason").build()).build();

    /**
     * Each element is marshalled as an INTEGER under the member name "member" inside the "tokens"
     * payload entry.
     */
    private static final SdkField<List<Integer>> TOKENS_FIELD = SdkField
            .<List<Integer>> builder(MarshallingType.LIST).memberName("tokens")
            .getter(getter(SampledSequence::tokens))
            .setter(setter(Builder::tokens))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tokens").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Integer> builder(MarshallingType.INTEGER)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Same list layout as tokens, with DOUBLE elements under "logprobs".
     */
    private static final SdkField<List<Double>> LOGPROBS_FIELD = SdkField
            .<List<Double>> builder(MarshallingType.LIST).memberName("logprobs")
            .getter(getter(SampledSequence::logprobs))
            .setter(setter(Builder::logprobs))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logprobs").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Double> builder(MarshallingType.DOUBLE)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The constructor supplies a SampleTokenUsage builder, so a nested object can be filled in
     * before it is set through the setter.
     */
    private static final SdkField<SampleTokenUsage> TOKEN_USAGE_FIELD = SdkField
            .<SampleTokenUsage> builder(MarshallingType.SDK_POJO).memberName("tokenUsage")
            .getter(getter(SampledSequence::tokenUsage)).setter(setter(Builder::tokenUsage))
            .constructor(SampleTokenUsage::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tokenUsage").build()).build();

    /**
     * This order is the order in which the fields are listed and walked through sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(STOP_REASON_FIELD, TOKENS_FIELD, LOGPROBS_FIELD, TOKEN_USAGE_FIELD));

    /**
     * This must stay below the four field constants. Static initializers run in textual order, so
     * moving it up would store null values in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String stopReason;

    private final List<Integer> tokens;

    private final List<Double> logprobs;

    private final SampleTokenUsage tokenUsage;

    /**
     * Lists are taken as the builder holds them. Any copying happens in the builder's setters, not
     * here.
     */
    private SampledSequence(BuilderImpl builder) {
        this.stopReason = builder.stopReason;
        this.tokens = builder.tokens;
        this.logprobs = builder.logprobs;
        this.tokenUsage = builder.tokenUsage;
    }

    /**
     * <p>
     * The reason for stopping the generation of this sample sequence.
     * </p>
     * <p>
     * The raw value is available from {@link #stopReasonAsString}.
     * </p>
     * 
     * @return The reason for stopping the generation of this sample sequence.
     * @see StopReason
     */
    public final StopReason stopReason() {
        // The field holds the raw string, so values outside the StopReason constants survive a
        // round trip. stopReasonAsString() returns them unchanged.
        return StopReason.fromValue(stopReason);
    }

    /**
     * <p>
     * The reason for stopping the generation of this sample sequence, as the raw value.
     * </p>
     * 
     * @return The reason for stopping the generation of this sample sequence.
     * @see StopReason
     */
    public final String stopReasonAsString() {
        return stopReason;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tokens property. This DOES NOT check
     * that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property).
     * 
     * @return True if the service returned a value for the Tokens property.
     */
    public final boolean hasTokens() {
        // A list counts as present only if it is non-null and not the SdkAutoConstructList
        // placeholder. A builder whose tokens were never set passes that placeholder through, so
        // tokens() returns it while hasTokens() is false. That is how an absent field is told
        // apart from an explicitly empty list.
        return tokens != null && !(tokens instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The generated token IDs from vocabulary.
     * </p>
     * <p>
     * For responses, you can use {@link #hasTokens()} to see if a value was sent in this field.
     * </p>
     * 
     * @return The generated token IDs from vocabulary.
     */
    public final List<Integer> tokens() {
        return tokens;
    }

    /**
     * For responses, this returns true if the service returned a value for the Logprobs property. This DOES NOT check
     * that the value is non-empty (for which, you should check the <code>isEmpty()</code> method on the property).
     * 
     * @return True if the service returned a value for the Logprobs property.
     */
    public final boolean hasLogprobs() {
        return logprobs != null && !(logprobs instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The log probabilities for the generated tokens.
     * </p>
     * <p>
     * For responses, you can use {@link #hasLogprobs()} to see if a value was sent in this field.
     * </p>
     * 
     * @return The log probabilities for the generated tokens.
     */
    public final List<Double> logprobs() {
        return logprobs;
    }

    /**
     * Returns the value of the TokenUsage property for this object.
     * 
     * @return The value of the TokenUsage property for this object.
     */
    public final SampleTokenUsage tokenUsage() {
        return tokenUsage;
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
        hashCode = 31 * hashCode + Objects.hashCode(stopReasonAsString());
        // An unset list hashes as null, matching equals, which only treats two lists as the same
        // when both are set or both are unset.
        hashCode = 31 * hashCode + Objects.hashCode(hasTokens() ? tokens() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasLogprobs() ? logprobs() : null);
        hashCode = 31 * hashCode + Objects.hashCode(tokenUsage());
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
        if (!(obj instanceof SampledSequence)) {
            return false;
        }
        SampledSequence other = (SampledSequence) obj;
        // The has-flags are compared as well as the lists. This keeps an unset list unequal to an
        // explicitly set empty one, even where the lists themselves compare equal.
        return Objects.equals(stopReasonAsString(), other.stopReasonAsString()) && hasTokens() == other.hasTokens()
                && Objects.equals(tokens(), other.tokens()) && hasLogprobs() == other.hasLogprobs()
                && Objects.equals(logprobs(), other.logprobs()) && Objects.equals(tokenUsage(), other.tokenUsage());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null, so the output tells them apart from empty lists.
        return ToString.builder("SampledSequence").add("StopReason", stopReasonAsString())
                .add("Tokens", hasTokens() ? tokens() : null).add("Logprobs", hasLogprobs() ? logprobs() : null)
                .add("TokenUsage", tokenUsage()).build();
    }

    /**
     * Unknown names give an empty Optional. A type that does not match throws ClassCastException
     * from clazz.cast. An unset list still comes back as a present Optional holding the
     * placeholder, not as empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "stopReason":
                return Optional.ofNullable(clazz.cast(stopReasonAsString()));
            case "tokens":
                return Optional.ofNullable(clazz.cast(tokens()));
            case "logprobs":
                return Optional.ofNullable(clazz.cast(logprobs()));
            case "tokenUsage":
                return Optional.ofNullable(clazz.cast(tokenUsage()));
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
        // Keys must match each field's memberName and the cases in getValueForField. A misspelt
        // key makes lookups by name miss silently.
        map.put("stopReason", STOP_REASON_FIELD);
        map.put("tokens", TOKENS_FIELD);
        map.put("logprobs", LOGPROBS_FIELD);
        map.put("tokenUsage", TOKEN_USAGE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * SdkField works on Object. The cast ties the getter to this class and fails with
     * ClassCastException for any other instance.
     */
    private static <T> Function<Object, T> getter(Function<SampledSequence, T> g) {
        return obj -> g.apply((SampledSequence) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SampledSequence> {
        /**
         * <p>
         * The reason for stopping the generation of this sample sequence.
         * </p>
         * 
         * @param stopReason
         *        The reason for stopping the generation of this sample sequence.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StopReason
         */
        Builder stopReason(String stopReason);

        /**
         * <p>
         * The reason for stopping the generation of this sample sequence.
         * </p>
         * 
         * @param stopReason
         *        The reason for stopping the generation of this sample sequence.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StopReason
         */
        Builder stopReason(StopReason stopReason);

        /**
         * <p>
         * The generated token IDs from vocabulary.
         * </p>
         * 
         * @param tokens
         *        The generated token IDs from vocabulary.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tokens(Collection<Integer> tokens);

        /**
         * <p>
         * The generated token IDs from vocabulary.
         * </p>
         * 
         * @param tokens
         *        The generated token IDs from vocabulary.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tokens(Integer... tokens);

        /**
         * <p>
         * The log probabilities for the generated tokens.
         * </p>
         * 
         * @param logprobs
         *        The log probabilities for the generated tokens.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logprobs(Collection<Double> logprobs);

        /**
         * <p>
         * The log probabilities for the generated tokens.
         * </p>
         * 
         * @param logprobs
         *        The log probabilities for the generated tokens.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logprobs(Double... logprobs);

        /**
         * Sets the value of the TokenUsage property for this object.
         * 
         * @param tokenUsage
         *        The new value for the TokenUsage property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tokenUsage(SampleTokenUsage tokenUsage);

        /**
         * Sets the value of the TokenUsage property for this object.
         *
         * This is a convenience method that creates an instance of the {@link SampleTokenUsage.Builder} avoiding the
         * need to create one manually via {@link SampleTokenUsage#builder()}.
         *
         * When the {@link Consumer} completes, {@link SampleTokenUsage.Builder#build()} is called immediately and its
         * result is passed to {@link #tokenUsage(SampleTokenUsage)}.
         * 
         * @param tokenUsage
         *        a consumer that will call methods on {@link SampleTokenUsage.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #tokenUsage(SampleTokenUsage)
         */
        default Builder tokenUsage(Consumer<SampleTokenUsage.Builder> tokenUsage) {
            // The consumer works on a fresh builder that is built immediately. Any state already
            // held in tokenUsage is replaced, not merged.
            return tokenUsage(SampleTokenUsage.builder().applyMutation(tokenUsage).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String stopReason;

        /**
         * The builder starts with the placeholder rather than null, so a model built without
         * calling tokens(...) reports hasTokens() as false.
         */
        private List<Integer> tokens = DefaultSdkAutoConstructList.getInstance();

        private List<Double> logprobs = DefaultSdkAutoConstructList.getInstance();

        private SampleTokenUsage tokenUsage;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so both lists pass through their copiers again.
         * tokenUsage is taken as the same object reference.
         */
        private BuilderImpl(SampledSequence model) {
            stopReason(model.stopReason);
            tokens(model.tokens);
            logprobs(model.logprobs);
            tokenUsage(model.tokenUsage);
        }

        public final String getStopReason() {
            return stopReason;
        }

        public final void setStopReason(String stopReason) {
            this.stopReason = stopReason;
        }

        @Override
        public final Builder stopReason(String stopReason) {
            this.stopReason = stopReason;
            return this;
        }

        @Override
        public final Builder stopReason(StopReason stopReason) {
            // The enum is stored by its string form, and null clears the field. That keeps one
            // representation for both overloads.
            this.stopReason(stopReason == null ? null : stopReason.toString());
            return this;
        }

        public final Collection<Integer> getTokens() {
            // Returns null while the placeholder is held, so bean-style access sees a list that
            // was never set as absent rather than empty.
            if (tokens instanceof SdkAutoConstructList) {
                return null;
            }
            return tokens;
        }

        public final void setTokens(Collection<Integer> tokens) {
            this.tokens = IntegerListCopier.copy(tokens);
        }

        @Override
        public final Builder tokens(Collection<Integer> tokens) {
            this.tokens = IntegerListCopier.copy(tokens);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tokens(Integer... tokens) {
            // Arrays.asList wraps the varargs array, and the collection overload then applies the
            // same copying as any other collection.
            tokens(Arrays.asList(tokens));
            return this;
        }

        public final Collection<Double> getLogprobs() {
            if (logprobs instanceof SdkAutoConstructList) {
                return null;
            }
            return logprobs;
        }

        public final void setLogprobs(Collection<Double> logprobs) {
            this.logprobs = DoubleListCopier.copy(logprobs);
        }

        @Override
        public final Builder logprobs(Collection<Double> logprobs) {
            this.logprobs = DoubleListCopier.copy(logprobs);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder logprobs(Double... logprobs) {
            logprobs(Arrays.asList(logprobs));
            return this;
        }

        public final SampleTokenUsage.Builder getTokenUsage() {
            // Hands out a builder derived from the stored value rather than the value itself.
            // Returns null when no usage is set.
            return tokenUsage != null ? tokenUsage.toBuilder() : null;
        }

        public final void setTokenUsage(SampleTokenUsage.BuilderImpl tokenUsage) {
            // The builder is built at once, so changes made to it after this call do not reach
            // this object.
            this.tokenUsage = tokenUsage != null ? tokenUsage.build() : null;
        }

        @Override
        public final Builder tokenUsage(SampleTokenUsage tokenUsage) {
            this.tokenUsage = tokenUsage;
            return this;
        }

        @Override
        public SampledSequence build() {
            return new SampledSequence(this);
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
