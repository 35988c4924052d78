package software.amazon.awssdk.services.iamtoolbox.model;

import java.io.Serializable;
import java.util.Arrays;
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
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Contains details about the specific IAM policy/policies matched in API response of the simulation.
 */
public final class MatchedStatement implements SdkPojo, Serializable, ToCopyableBuilder<MatchedStatement.Builder, MatchedStatement> {
    /**
     * Describes how "sid" is read from a model and written to a builder, and places it in the
     * request or response body under that same name.
     */
    private static final SdkField<String> SID_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("sid")
            .getter(getter(MatchedStatement::sid)).setter(setter(Builder::sid))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sid").build()).build();

    /**
     * The getter uses the raw string rather than the enum, so a value the SDK has no constant for
     * still round-trips unchanged.
     */
    private static final SdkField<String> EVALUATED_EFFECT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("evaluatedEffect").getter(getter(MatchedStatement::evaluatedEffectAsString))
            .setter(setter(Builder::evaluatedEffect))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evaluatedEffect").build())
            .build();

    /**
     * Order here is the order the marshaller walks the fields; any new member must also be added
     * to the name map below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SID_FIELD,
            EVALUATED_EFFECT_FIELD));

    /**
     * Built once at class load from the field constants above, so those constants must be declared
     * before this line.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private static final long serialVersionUID = 1L;

    private final String sid;

    private final String evaluatedEffect;

    /**
     * Copies the builder's current values, so later changes to the builder do not reach an already
     * built object.
     */
    private MatchedStatement(BuilderImpl builder) {
        this.sid = builder.sid;
        this.evaluatedEffect = builder.evaluatedEffect;
    }

    /**
     * Returns the value of the Sid property for this object.
     *
     * @return The value of the Sid property for this object.
     */
    public final String sid() {
        return sid;
    }

    /**
     * Returns the enum representation of the {@link #evaluatedEffectAsString} property for this object.
     * <p>
     * If the service returns an enum value that is not available in the SDK, the {@link #evaluatedEffectAsString} property should be used to
     * retrieve the raw value returned by the service.
     * </p>
     *
     * @return The enum representation of the {@link #evaluatedEffectAsString} property for this object.
     * @see StatementEffect
     */
    public final StatementEffect evaluatedEffect() {
        // Converts the stored string on every call; a value with no matching constant still yields
        // a result from fromValue, so callers wanting the exact text should use
        // evaluatedEffectAsString.
        return StatementEffect.fromValue(evaluatedEffect);
    }

    /**
     * Returns the value of the EvaluatedEffect property for this object.
     *
     * @return The value of the EvaluatedEffect property for this object.
     * @see #evaluatedEffect
     */
    public final String evaluatedEffectAsString() {
        return evaluatedEffect;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so reflection-based deserializers can find its getters and
     * setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Hashes the raw effect string, not the enum, so two objects with different unknown values
     * still hash differently and stay consistent with equals.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(sid());
        hashCode = 31 * hashCode + Objects.hashCode(evaluatedEffectAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares the raw strings, not the enum, so unknown effect values that differ are not treated
     * as equal.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MatchedStatement)) {
            return false;
        }
        MatchedStatement other = (MatchedStatement) obj;
        return Objects.equals(sid(), other.sid()) && Objects.equals(evaluatedEffectAsString(), other.evaluatedEffectAsString());
    }

    @Override
    public final String toString() {
        return ToString.builder("MatchedStatement").add("Sid", sid()).add("EvaluatedEffect", evaluatedEffectAsString())
                .build();
    }

    /**
     * Looks up by wire member name; an unknown name gives an empty Optional, and a value of the
     * wrong type makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "sid":
            return Optional.ofNullable(clazz.cast(sid()));
        case "evaluatedEffect":
            return Optional.ofNullable(clazz.cast(evaluatedEffectAsString()));
        default:
            return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("sid", SID_FIELD);
        map.put("evaluatedEffect", EVALUATED_EFFECT_FIELD);
        return map;
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs; passing anything that is not a
     * MatchedStatement throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<MatchedStatement, T> g) {
        return obj -> g.apply((MatchedStatement) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, MatchedStatement> {
        /**
         * <p>
         * Contains an Sid of the policy statement that matched the simulation.
         * </p>
         *
         * @param sid
         *        Contains an Sid of the policy statement that matched the simulation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sid(String sid);

        /**
         * <p>
         * The Effect of the policy statement matched in the simulation.
         * </p>
         *
         * @param evaluatedEffect
         *        The Effect of the policy statement matched in the simulation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StatementEffect
         */
        Builder evaluatedEffect(String evaluatedEffect);

        /**
         * <p>
         * The Effect of the policy statement matched in the simulation.
         * </p>
         *
         * @param evaluatedEffect
         *        The Effect of the policy statement matched in the simulation.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StatementEffect
         */
        Builder evaluatedEffect(StatementEffect evaluatedEffect);
    }

    /**
     * Mutable and not thread safe; each build call makes a new immutable MatchedStatement from the
     * values set so far.
     */
    static final class BuilderImpl implements Builder {
        private String sid;

        private String evaluatedEffect;

        private BuilderImpl() {
        }

        /**
         * Seeds the builder from an existing model, so toBuilder followed by build yields an equal
         * object.
         */
        private BuilderImpl(MatchedStatement model) {
            sid(model.sid);
            evaluatedEffect(model.evaluatedEffect);
        }

        public final String getSid() {
            return sid;
        }

        public final void setSid(String sid) {
            this.sid = sid;
        }

        @Override
        public final Builder sid(String sid) {
            this.sid = sid;
            return this;
        }

        public final String getEvaluatedEffect() {
            return evaluatedEffect;
        }

        public final void setEvaluatedEffect(String evaluatedEffect) {
            this.evaluatedEffect = evaluatedEffect;
        }

        @Override
        public final Builder evaluatedEffect(String evaluatedEffect) {
            this.evaluatedEffect = evaluatedEffect;
            return this;
        }

        @Override
        public final Builder evaluatedEffect(StatementEffect evaluatedEffect) {
            // Stores the enum's string form, and null clears the value instead of throwing.
            this.evaluatedEffect(evaluatedEffect == null ? null : evaluatedEffect.toString());
            return this;
        }

        @Override
        public MatchedStatement build() {
            return new MatchedStatement(this);
        }

        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
