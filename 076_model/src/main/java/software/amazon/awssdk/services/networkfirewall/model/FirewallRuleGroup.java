package software.amazon.awssdk.services.networkfirewall.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Fields are final and set only from a BuilderImpl; equality, hashing, field lookup and toString
 * all cover the same three members.
 */
public final class FirewallRuleGroup implements SdkPojo, Serializable,
        ToCopyableBuilder<FirewallRuleGroup.Builder, FirewallRuleGroup> {
    /**
     * Each SdkField ties a member name to its getter, its builder setter and the payload location
     * used when marshalling; the member name must match the keys in getValueForField and the
     * name-to-field map.
     */
    private static final SdkField<FirewallRulesSource> RULES_SOURCE_FIELD = SdkField
            .<FirewallRulesSource> builder(MarshallingType.SDK_POJO).memberName("RulesSource")
            .getter(getter(FirewallRuleGroup::rulesSource)).setter(setter(Builder::rulesSource))
            .constructor(FirewallRulesSource::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RulesSource").build() }).build();

    private static final SdkField<RuleVariables> RULE_VARIABLES_FIELD = SdkField
            .<RuleVariables> builder(MarshallingType.SDK_POJO).memberName("RuleVariables")
            .getter(getter(FirewallRuleGroup::ruleVariables)).setter(setter(Builder::ruleVariables))
            .constructor(RuleVariables::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RuleVariables").build() }).build();

    private static final SdkField<ReferenceSets> REFERENCE_SETS_FIELD = SdkField
            .<ReferenceSets> builder(MarshallingType.SDK_POJO).memberName("ReferenceSets")
            .getter(getter(FirewallRuleGroup::referenceSets)).setter(setter(Builder::referenceSets))
            .constructor(ReferenceSets::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ReferenceSets").build() }).build();

    /**
     * Field order here is the order reported by sdkFields() for both the model and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(RULES_SOURCE_FIELD,
            RULE_VARIABLES_FIELD, REFERENCE_SETS_FIELD));

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final FirewallRulesSource rulesSource;

    private final RuleVariables ruleVariables;

    private final ReferenceSets referenceSets;

    /**
     * References are copied as they are; nested objects are shared with the builder, not cloned.
     */
    private FirewallRuleGroup(BuilderImpl builder) {
        this.rulesSource = builder.rulesSource;
        this.ruleVariables = builder.ruleVariables;
        this.referenceSets = builder.referenceSets;
    }

    /**
     * <p>The object that defines the rules in the rule group. This, along with <a>RuleVariables</a>, determines
     * what the rule group does.</p>
     * 
     * @return The object that defines the rules in the rule group. This, along with <a>RuleVariables</a>,
     *         determines what the rule group does.
     */
    public final FirewallRulesSource rulesSource() {
        return rulesSource;
    }

    /**
     * <p>Settings that are available for use in the rules in the <a>RuleGroup</a> where this is defined.</p>
     * 
     * @return Settings that are available for use in the rules in the <a>RuleGroup</a> where this is defined.
     */
    public final RuleVariables ruleVariables() {
        return ruleVariables;
    }

    /**
     * <p>A set of IP set references.</p>
     * 
     * @return A set of IP set references.
     */
    public final ReferenceSets referenceSets() {
        return referenceSets;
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

        // A 31-based combination over the same members that equals compares; with all three null
        // the result is ((1*31)*31)*31 = 29791.
        hashCode = 31 * hashCode + Objects.hashCode(rulesSource());
        hashCode = 31 * hashCode + Objects.hashCode(ruleVariables());
        hashCode = 31 * hashCode + Objects.hashCode(referenceSets());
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
        // The class is final, so this instanceof check keeps equality symmetric.
        if (!(obj instanceof FirewallRuleGroup)) {
            return false;
        }
        FirewallRuleGroup other = (FirewallRuleGroup) obj;
        return Objects.equals(rulesSource(), other.rulesSource()) && Objects.equals(ruleVariables(), other.ruleVariables())
                && Objects.equals(referenceSets(), other.referenceSets());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("FirewallRuleGroup").add("RulesSource", rulesSource())
                .add("RuleVariables", ruleVariables()).add("ReferenceSets", referenceSets()).build();
    }

    /**
     * Unknown names give an empty Optional, as do members that are null; a class that does not
     * match the member's type throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "RulesSource":
            return Optional.ofNullable(clazz.cast(rulesSource()));
        case "RuleVariables":
            return Optional.ofNullable(clazz.cast(ruleVariables()));
        case "ReferenceSets":
            return Optional.ofNullable(clazz.cast(referenceSets()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Adapts a typed accessor to the Object-based form SdkField expects; passing anything but a
     * FirewallRuleGroup throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<FirewallRuleGroup, T> g) {
        return obj -> g.apply((FirewallRuleGroup) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Must stay after the SdkField constants: static fields initialize in textual order, so moving
     * it above them would put nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("RulesSource", RULES_SOURCE_FIELD);
        map.put("RuleVariables", RULE_VARIABLES_FIELD);
        map.put("ReferenceSets", REFERENCE_SETS_FIELD);
        // Read-only, since the same map instance is handed out by both the model and the builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Builders are mutable and not thread-safe; share one across threads only with outside
     * synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FirewallRuleGroup> {
        /**
         * <p>The object that defines the rules in the rule group. This, along with <a>RuleVariables</a>, determines
         * what the rule group does.</p>
         * 
         * @param rulesSource The object that defines the rules in the rule group. This, along with
         *        <a>RuleVariables</a>, determines what the rule group does.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder rulesSource(FirewallRulesSource rulesSource);

        /**
         * <p>The object that defines the rules in the rule group. This, along with <a>RuleVariables</a>, determines
         * what the rule group does.</p>
         * <br/>
         * This is a convenience method that creates an instance of the {@link FirewallRulesSource.Builder} avoiding the
         * need to create one manually via {@link FirewallRulesSource#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link FirewallRulesSource.Builder#build()} is called immediately and its
         * result is passed to {@link #rulesSource(FirewallRulesSource)}.
         * </p>
         * 
         * @param rulesSource a consumer that will call methods on {@link FirewallRulesSource.Builder}
         * @return a reference to this object so that method calls can be chained together.
         * @see #rulesSource(FirewallRulesSource)
         */
        default Builder rulesSource(Consumer<FirewallRulesSource.Builder> rulesSource) {
            // The consumer's result is built at once and replaces any earlier rules source; it is
            // not merged with it.
            return rulesSource(FirewallRulesSource.builder().applyMutation(rulesSource).build());
        }

        /**
         * <p>Settings that are available for use in the rules in the <a>RuleGroup</a> where this is defined.</p>
         * 
         * @param ruleVariables Settings that are available for use in the rules in the <a>RuleGroup</a> where this is
         *        defined.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ruleVariables(RuleVariables ruleVariables);

        /**
         * <p>Settings that are available for use in the rules in the <a>RuleGroup</a> where this is defined.</p>
         * <br/>
         * This is a convenience method that creates an instance of the {@link RuleVariables.Builder} avoiding the need to
         * create one manually via {@link RuleVariables#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link RuleVariables.Builder#build()} is called immediately and its result
         * is passed to {@link #ruleVariables(RuleVariables)}.
         * </p>
         * 
         * @param ruleVariables a consumer that will call methods on {@link RuleVariables.Builder}
         * @return a reference to this object so that method calls can be chained together.
         * @see #ruleVariables(RuleVariables)
         */
        default Builder ruleVariables(Consumer<RuleVariables.Builder> ruleVariables) {
            return ruleVariables(RuleVariables.builder().applyMutation(ruleVariables).build());
        }

        /**
         * <p>A set of IP set references.</p>
         * 
         * @param referenceSets A set of IP set references.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder referenceSets(ReferenceSets referenceSets);

        /**
         * <p>A set of IP set references.</p>
         * <br/>
         * This is a convenience method that creates an instance of the {@link ReferenceSets.Builder} avoiding the need to
         * create one manually via {@link ReferenceSets#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link ReferenceSets.Builder#build()} is called immediately and its result
         * is passed to {@link #referenceSets(ReferenceSets)}.
         * </p>
         * 
         * @param referenceSets a consumer that will call methods on {@link ReferenceSets.Builder}
         * @return a reference to this object so that method calls can be chained together.
         * @see #referenceSets(ReferenceSets)
         */
        default Builder referenceSets(Consumer<ReferenceSets.Builder> referenceSets) {
            return referenceSets(ReferenceSets.builder().applyMutation(referenceSets).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private FirewallRulesSource rulesSource;

        private RuleVariables ruleVariables;

        private ReferenceSets referenceSets;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so a builder from toBuilder starts with the model's
         * current member references.
         */
        private BuilderImpl(FirewallRuleGroup model) {
            rulesSource(model.rulesSource);
            ruleVariables(model.ruleVariables);
            referenceSets(model.referenceSets);
        }

        /**
         * Returns a builder made from the stored value; edits to it are not stored back unless
         * passed in again through a setter.
         */
        public final FirewallRulesSource.Builder getRulesSource() {
            return rulesSource != null ? rulesSource.toBuilder() : null;
        }

        /**
         * Bean-style setter that builds the given builder immediately; null clears the member.
         */
        public final void setRulesSource(FirewallRulesSource.BuilderImpl rulesSource) {
            this.rulesSource = rulesSource != null ? rulesSource.build() : null;
        }

        @Override
        public final Builder rulesSource(FirewallRulesSource rulesSource) {
            this.rulesSource = rulesSource;
            return this;
        }

        /**
         * Same copy-out behaviour as getRulesSource.
         */
        public final RuleVariables.Builder getRuleVariables() {
            return ruleVariables != null ? ruleVariables.toBuilder() : null;
        }

        public final void setRuleVariables(RuleVariables.BuilderImpl ruleVariables) {
            this.ruleVariables = ruleVariables != null ? ruleVariables.build() : null;
        }

        @Override
        public final Builder ruleVariables(RuleVariables ruleVariables) {
            this.ruleVariables = ruleVariables;
            return this;
        }

        public final ReferenceSets.Builder getReferenceSets() {
            return referenceSets != null ? referenceSets.toBuilder() : null;
        }

        public final void setReferenceSets(ReferenceSets.BuilderImpl referenceSets) {
            this.referenceSets = referenceSets != null ? referenceSets.build() : null;
        }

        @Override
        public final Builder referenceSets(ReferenceSets referenceSets) {
            this.referenceSets = referenceSets;
            return this;
        }

        @Override
        public FirewallRuleGroup build() {
            return new FirewallRuleGroup(this);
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
