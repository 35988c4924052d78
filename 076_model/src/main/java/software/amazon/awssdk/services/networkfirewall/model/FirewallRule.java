/*
 * Holds one immutable firewall rule made of thirteen payload members, and gives the SDK's
 * marshalling layer a field table for reading and writing it. Each SdkField constant pairs a
 * member name and payload location with a getter on FirewallRule and a setter on Builder.
 * Unmarshalling therefore fills a BuilderImpl and calls build(), while marshalling reads values
 * from the finished object. Four members are stored as raw strings and also exposed as enum types.
 * RuleOptions starts as an auto-construct placeholder so that an unset list can be told apart from
 * one that was set. Equality, hashing and toString all use the raw member values in one fixed
 * member order.
 */
package software.amazon.awssdk.services.networkfirewall.model;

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
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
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
 * Instances are created only through a builder, and the constructor is private. toBuilder() gives
 * an editable copy of the members, and build() on that copy yields a new rule, so a changed rule
 * is always a separate object.
 */
public final class FirewallRule implements SdkPojo, Serializable,
                                           ToCopyableBuilder<FirewallRule.Builder, FirewallRule> {
    /**
     * The getter reads the raw string through actionAsString rather than the enum accessor, so the
     * value is marshalled exactly as stored. The setter targets the String overload of
     * Builder.action, so unmarshalled text is kept as text.
     */
    private static final SdkField<String> ACTION_FIELD = SdkField
        .<String> builder(MarshallingType.STRING).memberName("Action").getter(getter(FirewallRule::actionAsString))
        .setter(setter(Builder::action)).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                             .locationName("Action").build()).build();

    /**
     * This follows the same pattern as Action: the raw string is read for output, and the String
     * builder overload receives input.
     */
    private static final SdkField<String> ACTION_SCOPE_FIELD = SdkField
        .<String> builder(MarshallingType.STRING).memberName("ActionScope")
        .getter(getter(FirewallRule::actionScopeAsString))
        .setter(setter(Builder::actionScope))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ActionScope").build()).build();

    /**
     * Hook is also stored as a string, with an enum view; only the string form takes part in
     * marshalling.
     */
    private static final SdkField<String> HOOK_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Hook")
                                                               .getter(getter(FirewallRule::hookAsString)).setter(setter(Builder::hook))
                                                               .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                                    .locationName("Hook").build()).build();

    private static final SdkField<String> PROTOCOL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Protocol").getter(getter(FirewallRule::protocolAsString))
            .setter(setter(Builder::protocol))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Protocol")
                                 .build()).build();

    /**
     * This member has no enum form, so its getter is the plain accessor and its setter is the
     * plain builder method.
     */
    private static final SdkField<String> SOURCE_I_PS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourceIPs").getter(getter(FirewallRule::sourceIPs))
            .setter(setter(Builder::sourceIPs))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourceIPs")
                                 .build()).build();

    private static final SdkField<String> DEST_I_PS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("DestIPs").getter(getter(FirewallRule::destIPs))
            .setter(setter(Builder::destIPs))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DestIPs")
                                 .build()).build();

    private static final SdkField<String> SOURCE_PORTS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SourcePorts").getter(getter(FirewallRule::sourcePorts))
            .setter(setter(Builder::sourcePorts))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SourcePorts")
                                 .build()).build();

    private static final SdkField<String> DEST_PORTS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("DestPorts").getter(getter(FirewallRule::destPorts))
            .setter(setter(Builder::destPorts))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DestPorts")
                                 .build()).build();

    /**
     * A list member whose ListTrait describes each element as a nested SDK_POJO. Each element is
     * created from RuleOption::builder and sits at location name "member". The getter returns
     * ruleOptions() as it is, which may be the auto-construct placeholder when nothing was set.
     */
    private static final SdkField<List<RuleOption>> RULE_OPTIONS_FIELD = SdkField
            .<List<RuleOption>> builder(MarshallingType.LIST)
            .memberName("RuleOptions")
            .getter(getter(FirewallRule::ruleOptions))
            .setter(setter(Builder::ruleOptions))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RuleOptions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<RuleOption> builder(MarshallingType.SDK_POJO).constructor(RuleOption::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                 .locationName("member").build()).build()).build()).build();

    /**
     * This is typed as a wrapper Boolean, so an unset member marshals as absent (null) rather than
     * as false.
     */
    private static final SdkField<Boolean> ACCEPT_PRIOR_HOOKS_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("AcceptPriorHooks")
            .getter(getter(FirewallRule::acceptPriorHooks))
            .setter(setter(Builder::acceptPriorHooks))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AcceptPriorHooks")
                    .build()).build();

    private static final SdkField<Boolean> ALERT_ENABLED_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("AlertEnabled")
            .getter(getter(FirewallRule::alertEnabled))
            .setter(setter(Builder::alertEnabled))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AlertEnabled")
                                 .build()).build();

    private static final SdkField<Boolean> BYPASS_IPS_ENABLED_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("BypassIPSEnabled").getter(getter(FirewallRule::bypassIPSEnabled))
            .setter(setter(Builder::bypassIPSEnabled))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("BypassIPSEnabled")
                    .build()).build();

    /**
     * A nested object member. The constructor hook RuleMetadata::builder lets the unmarshaller
     * make a nested builder, fill it and hand the built value to Builder.ruleMetadata.
     */
    private static final SdkField<RuleMetadata> RULE_METADATA_FIELD = SdkField
            .<RuleMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("RuleMetadata")
            .getter(getter(FirewallRule::ruleMetadata))
            .setter(setter(Builder::ruleMetadata))
            .constructor(RuleMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RuleMetadata")
                    .build()).build();

    /**
     * The fields are listed in the same order that hashCode, equals and toString use. The list
     * cannot be modified, and FirewallRule and BuilderImpl both return this same instance.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(ACTION_FIELD, ACTION_SCOPE_FIELD, HOOK_FIELD,
                                            PROTOCOL_FIELD, SOURCE_I_PS_FIELD, DEST_I_PS_FIELD, SOURCE_PORTS_FIELD, DEST_PORTS_FIELD,
                                            RULE_OPTIONS_FIELD, ACCEPT_PRIOR_HOOKS_FIELD, ALERT_ENABLED_FIELD,
                                            BYPASS_IPS_ENABLED_FIELD, RULE_METADATA_FIELD));

    /**
     * Static initialisers run in textual order, so this must stay below every field constant.
     * memberNameToFieldInitializer reads those constants, and if this line moved above them, the
     * map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * This fixed version ties Java serialization of this class to its current set of fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the raw Action text. action() converts it to the enum on every call, while
     * actionAsString() returns it untouched.
     */
    private final String action;

    private final String actionScope;

    private final String hook;

    private final String protocol;

    private final String sourceIPs;

    private final String destIPs;

    private final String sourcePorts;

    private final String destPorts;

    /**
     * Holds either the auto-construct placeholder taken from the builder or a list that was set
     * explicitly. hasRuleOptions() is the only check that tells these apart.
     */
    private final List<RuleOption> ruleOptions;

    /**
     * A null value here means the member was never set, which is distinct from an explicit false.
     */
    private final Boolean acceptPriorHooks;

    private final Boolean alertEnabled;

    private final Boolean bypassIPSEnabled;

    private final RuleMetadata ruleMetadata;

    /**
     * Takes each member reference the builder holds at build time, with no validation, so any
     * member may be null. Later setter calls on the builder reassign its fields and leave this
     * object's fields as they are.
     */
    private FirewallRule(BuilderImpl builder) {
        this.action = builder.action;
        this.actionScope = builder.actionScope;
        this.hook = builder.hook;
        this.protocol = builder.protocol;
        this.sourceIPs = builder.sourceIPs;
        this.destIPs = builder.destIPs;
        this.sourcePorts = builder.sourcePorts;
        this.destPorts = builder.destPorts;
        this.ruleOptions = builder.ruleOptions;
        this.acceptPriorHooks = builder.acceptPriorHooks;
        this.alertEnabled = builder.alertEnabled;
        this.bypassIPSEnabled = builder.bypassIPSEnabled;
        this.ruleMetadata = builder.ruleMetadata;
    }

    /**
     * Converts the stored text on each call through FirewallRuleAction.fromValue. Use
     * actionAsString() when the exact stored text is needed.
     */
    public final FirewallRuleAction action() {
        return FirewallRuleAction.fromValue(action);
    }

    public final String actionAsString() {
        return action;
    }

    /**
     * Derived from the stored string on every call, like action().
     */
    public final ActionScope actionScope() {
        return ActionScope.fromValue(actionScope);
    }

    public final String actionScopeAsString() {
        return actionScope;
    }

    /**
     * Derived from the stored string on every call; hookAsString() gives the raw form that equals
     * and hashCode use.
     */
    public final HookKey hook() {
        return HookKey.fromValue(hook);
    }

    public final String hookAsString() {
        return hook;
    }

    /**
     * Derived from the stored string on every call; only protocolAsString() is marshalled.
     */
    public final FirewallRuleProtocol protocol() {
        return FirewallRuleProtocol.fromValue(protocol);
    }

    public final String protocolAsString() {
        return protocol;
    }

    public final String sourceIPs() {
        return sourceIPs;
    }

    public final String destIPs() {
        return destIPs;
    }

    public final String sourcePorts() {
        return sourcePorts;
    }

    public final String destPorts() {
        return destPorts;
    }

    /**
     * Returns true if a value was set for the RuleOptions property, as opposed to the default auto-constructed list.
     * This does not check that the value is non-empty.
     */
    public final boolean hasRuleOptions() {
        // A null list also reports false, so both null and the placeholder count as not set.
        return ruleOptions != null && !(ruleOptions instanceof SdkAutoConstructList);
    }

    /**
     * Returns the placeholder list when the member was never set, so call hasRuleOptions() first
     * when an unset list and a set list must be handled differently.
     */
    public final List<RuleOption> ruleOptions() {
        return ruleOptions;
    }

    public final Boolean acceptPriorHooks() {
        return acceptPriorHooks;
    }

    public final Boolean alertEnabled() {
        return alertEnabled;
    }

    public final Boolean bypassIPSEnabled() {
        return bypassIPSEnabled;
    }

    public final RuleMetadata ruleMetadata() {
        return ruleMetadata;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is filled through its fluent setters. This means the RuleOptions list
        // passes through RuleOptionsCopier.copy, as it would for any caller.
        return new BuilderImpl(this);
    }

    /**
     * Starts with every member null except RuleOptions, which begins as the auto-construct
     * placeholder.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose bean-style get and set pairs can be used by code
     * that needs a concrete type rather than the interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier accumulation over the members in SDK_FIELDS order. For example,
        // with Action null, the first step gives 31 * 1 + 0 = 31, and each later member multiplies
        // the running value by 31 before adding its own hash, with int overflow simply wrapping.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(actionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(actionScopeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(hookAsString());
        hashCode = 31 * hashCode + Objects.hashCode(protocolAsString());
        hashCode = 31 * hashCode + Objects.hashCode(sourceIPs());
        hashCode = 31 * hashCode + Objects.hashCode(destIPs());
        hashCode = 31 * hashCode + Objects.hashCode(sourcePorts());
        hashCode = 31 * hashCode + Objects.hashCode(destPorts());
        // The placeholder hashes as null, so an unset list and a null list give the same
        // contribution. This matches the hasRuleOptions() test in equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasRuleOptions() ? ruleOptions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(acceptPriorHooks());
        hashCode = 31 * hashCode + Objects.hashCode(alertEnabled());
        hashCode = 31 * hashCode + Objects.hashCode(bypassIPSEnabled());
        hashCode = 31 * hashCode + Objects.hashCode(ruleMetadata());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates to equalsBySdkFields, so equality depends only on member values and never on
        // identity, apart from the shortcut for the same object.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so this test accepts only FirewallRule instances, and comparing two
        // instances is symmetric.
        if (!(obj instanceof FirewallRule)) {
            return false;
        }
        FirewallRule other = (FirewallRule) obj;
        // The hasRuleOptions() comparison comes before the list comparison. A rule whose list was
        // never set therefore never equals one whose list was set explicitly, whatever the two
        // lists contain.
        return Objects.equals(actionAsString(), other.actionAsString())
               && Objects.equals(actionScopeAsString(), other.actionScopeAsString())
               && Objects.equals(hookAsString(), other.hookAsString())
               && Objects.equals(protocolAsString(), other.protocolAsString())
               && Objects.equals(sourceIPs(), other.sourceIPs())
               && Objects.equals(destIPs(), other.destIPs())
               && Objects.equals(sourcePorts(), other.sourcePorts())
               && Objects.equals(destPorts(), other.destPorts())
               && hasRuleOptions() == other.hasRuleOptions()
               && Objects.equals(ruleOptions(), other.ruleOptions())
               && Objects.equals(acceptPriorHooks(), other.acceptPriorHooks())
               && Objects.equals(alertEnabled(), other.alertEnabled())
               && Objects.equals(bypassIPSEnabled(), other.bypassIPSEnabled())
               && Objects.equals(ruleMetadata(), other.ruleMetadata());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Prints null for RuleOptions when the list was never set, so the placeholder does not
        // appear in the output.
        return ToString.builder("FirewallRule").add("Action", actionAsString()).add("ActionScope", actionScopeAsString())
                       .add("Hook", hookAsString()).add("Protocol", protocolAsString()).add("SourceIPs", sourceIPs())
                       .add("DestIPs", destIPs()).add("SourcePorts", sourcePorts()).add("DestPorts", destPorts())
                       .add("RuleOptions", hasRuleOptions() ? ruleOptions() : null).add("AcceptPriorHooks", acceptPriorHooks())
                       .add("AlertEnabled", alertEnabled()).add("BypassIPSEnabled", bypassIPSEnabled())
                       .add("RuleMetadata", ruleMetadata()).build();
    }

    /**
     * Looks up a member by its marshalled name, which is the same string as the field's
     * memberName. An unknown name or a null value gives Optional.empty(). clazz.cast throws
     * ClassCastException when a non-null value has another type. For example, "AlertEnabled" with
     * Boolean.class returns the stored Boolean, while "AlertEnabled" with String.class throws if
     * the value is set and returns empty if it is null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Action":
            return Optional.ofNullable(clazz.cast(actionAsString()));
        case "ActionScope":
            return Optional.ofNullable(clazz.cast(actionScopeAsString()));
        case "Hook":
            return Optional.ofNullable(clazz.cast(hookAsString()));
        case "Protocol":
            return Optional.ofNullable(clazz.cast(protocolAsString()));
        case "SourceIPs":
            return Optional.ofNullable(clazz.cast(sourceIPs()));
        case "DestIPs":
            return Optional.ofNullable(clazz.cast(destIPs()));
        case "SourcePorts":
            return Optional.ofNullable(clazz.cast(sourcePorts()));
        case "DestPorts":
            return Optional.ofNullable(clazz.cast(destPorts()));
        // Returns the list as stored, including the placeholder when nothing was set, unlike
        // hashCode and toString, which hide it.
        case "RuleOptions":
            return Optional.ofNullable(clazz.cast(ruleOptions()));
        case "AcceptPriorHooks":
            return Optional.ofNullable(clazz.cast(acceptPriorHooks()));
        case "AlertEnabled":
            return Optional.ofNullable(clazz.cast(alertEnabled()));
        case "BypassIPSEnabled":
            return Optional.ofNullable(clazz.cast(bypassIPSEnabled()));
        case "RuleMetadata":
            return Optional.ofNullable(clazz.cast(ruleMetadata()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // The same unmodifiable list on every call; the marshaller walks it in order.
        return SDK_FIELDS;
    }

    /**
     * The same unmodifiable name-to-field map on every call.
     */
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The keys must equal each field's memberName and the case labels in getValueForField, so a
     * name used in one place finds the same member in the others.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Action", ACTION_FIELD);
        map.put("ActionScope", ACTION_SCOPE_FIELD);
        map.put("Hook", HOOK_FIELD);
        map.put("Protocol", PROTOCOL_FIELD);
        map.put("SourceIPs", SOURCE_I_PS_FIELD);
        map.put("DestIPs", DEST_I_PS_FIELD);
        map.put("SourcePorts", SOURCE_PORTS_FIELD);
        map.put("DestPorts", DEST_PORTS_FIELD);
        map.put("RuleOptions", RULE_OPTIONS_FIELD);
        map.put("AcceptPriorHooks", ACCEPT_PRIOR_HOOKS_FIELD);
        map.put("AlertEnabled", ALERT_ENABLED_FIELD);
        map.put("BypassIPSEnabled", BYPASS_IPS_ENABLED_FIELD);
        map.put("RuleMetadata", RULE_METADATA_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-based form SdkField expects. It casts without
     * checking, so passing any object other than a FirewallRule throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<FirewallRule, T> g) {
        return obj -> g.apply((FirewallRule) obj);
    }

    /**
     * Setters always target the Builder, never FirewallRule itself, which is why unmarshalling
     * must go through a builder and finish with build().
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder interface is marked mutable and not thread safe: one instance should be filled
     * by one thread at a time and then built.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FirewallRule> {
        /**
         * The String overload stores any text as given. The enum overload below stores the enum's
         * toString() form, or null for a null argument.
         */
        Builder action(String action);

        Builder action(FirewallRuleAction action);

        Builder actionScope(String actionScope);

        Builder actionScope(ActionScope actionScope);

        Builder hook(String hook);

        Builder hook(HookKey hook);

        Builder protocol(String protocol);

        Builder protocol(FirewallRuleProtocol protocol);

        Builder sourceIPs(String sourceIPs);

        Builder destIPs(String destIPs);

        Builder sourcePorts(String sourcePorts);

        Builder destPorts(String destPorts);

        /**
         * Replaces the whole list rather than adding to it. The value stored is whatever
         * RuleOptionsCopier.copy returns for the argument.
         */
        Builder ruleOptions(Collection<RuleOption> ruleOptions);

        Builder ruleOptions(RuleOption... ruleOptions);

        /**
         * Builds one {@link RuleOption} per consumer, each applied to a fresh {@link RuleOption#builder()}, and
         * passes the resulting list to {@link #ruleOptions(Collection)}.
         */
        Builder ruleOptions(Consumer<RuleOption.Builder>... ruleOptions);

        Builder acceptPriorHooks(Boolean acceptPriorHooks);

        Builder alertEnabled(Boolean alertEnabled);

        Builder bypassIPSEnabled(Boolean bypassIPSEnabled);

        Builder ruleMetadata(RuleMetadata ruleMetadata);

        /**
         * Applies the consumer to a new {@link RuleMetadata.Builder}, builds it and passes the result to
         * {@link #ruleMetadata(RuleMetadata)}.
         *
         * @param ruleMetadata
         *        a consumer that will call methods on {@link RuleMetadata.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #ruleMetadata(RuleMetadata)
         */
        default Builder ruleMetadata(Consumer<RuleMetadata.Builder> ruleMetadata) {
            return ruleMetadata(RuleMetadata.builder().applyMutation(ruleMetadata).build());
        }
    }

    /**
     * Offers two ways to set members: fluent methods that return this, and bean-style get and set
     * pairs. For the nested RuleOptions and RuleMetadata members, the bean pairs work with
     * builders instead of built objects.
     */
    static final class BuilderImpl implements Builder {
        private String action;

        private String actionScope;

        private String hook;

        private String protocol;

        private String sourceIPs;

        private String destIPs;

        private String sourcePorts;

        private String destPorts;

        /**
         * The builder starts with the placeholder, so a rule built without touching RuleOptions
         * reports hasRuleOptions() as false.
         */
        private List<RuleOption> ruleOptions = DefaultSdkAutoConstructList.getInstance();

        private Boolean acceptPriorHooks;

        private Boolean alertEnabled;

        private Boolean bypassIPSEnabled;

        private RuleMetadata ruleMetadata;

        private BuilderImpl() {
        }

        /**
         * Copies each member through the fluent setters rather than assigning fields directly.
         * RuleOptions is therefore routed through RuleOptionsCopier.copy, while every other member
         * is a plain reference assignment.
         */
        private BuilderImpl(FirewallRule model) {
            action(model.action);
            actionScope(model.actionScope);
            hook(model.hook);
            protocol(model.protocol);
            sourceIPs(model.sourceIPs);
            destIPs(model.destIPs);
            sourcePorts(model.sourcePorts);
            destPorts(model.destPorts);
            ruleOptions(model.ruleOptions);
            acceptPriorHooks(model.acceptPriorHooks);
            alertEnabled(model.alertEnabled);
            bypassIPSEnabled(model.bypassIPSEnabled);
            ruleMetadata(model.ruleMetadata);
        }

        /**
         * A bean-style getter that returns the raw string, with no enum conversion.
         */
        public final String getAction() {
            return action;
        }

        public final void setAction(String action) {
            this.action = action;
        }

        @Override
        public final Builder action(String action) {
            this.action = action;
            return this;
        }

        @Override
        public final Builder action(FirewallRuleAction action) {
            // A null enum is stored as null, and any other enum is stored as its toString() text,
            // so the enum and String overloads leave the builder in the same state.
            this.action(action == null ? null : action.toString());
            return this;
        }

        public final String getActionScope() {
            return actionScope;
        }

        public final void setActionScope(String actionScope) {
            this.actionScope = actionScope;
        }

        @Override
        public final Builder actionScope(String actionScope) {
            this.actionScope = actionScope;
            return this;
        }

        @Override
        public final Builder actionScope(ActionScope actionScope) {
            // Same null-to-null mapping as the Action overload, then delegates to the String form.
            this.actionScope(actionScope == null ? null : actionScope.toString());
            return this;
        }

        public final String getHook() {
            return hook;
        }

        public final void setHook(String hook) {
            this.hook = hook;
        }

        @Override
        public final Builder hook(String hook) {
            this.hook = hook;
            return this;
        }

        @Override
        public final Builder hook(HookKey hook) {
            // Same null-to-null mapping, then delegates to the String form.
            this.hook(hook == null ? null : hook.toString());
            return this;
        }

        public final String getProtocol() {
            return protocol;
        }

        public final void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        @Override
        public final Builder protocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        @Override
        public final Builder protocol(FirewallRuleProtocol protocol) {
            // Same null-to-null mapping, then delegates to the String form.
            this.protocol(protocol == null ? null : protocol.toString());
            return this;
        }

        public final String getSourceIPs() {
            return sourceIPs;
        }

        public final void setSourceIPs(String sourceIPs) {
            this.sourceIPs = sourceIPs;
        }

        @Override
        public final Builder sourceIPs(String sourceIPs) {
            this.sourceIPs = sourceIPs;
            return this;
        }

        public final String getDestIPs() {
            return destIPs;
        }

        public final void setDestIPs(String destIPs) {
            this.destIPs = destIPs;
        }

        @Override
        public final Builder destIPs(String destIPs) {
            this.destIPs = destIPs;
            return this;
        }

        public final String getSourcePorts() {
            return sourcePorts;
        }

        public final void setSourcePorts(String sourcePorts) {
            this.sourcePorts = sourcePorts;
        }

        @Override
        public final Builder sourcePorts(String sourcePorts) {
            this.sourcePorts = sourcePorts;
            return this;
        }

        public final String getDestPorts() {
            return destPorts;
        }

        public final void setDestPorts(String destPorts) {
            this.destPorts = destPorts;
        }

        @Override
        public final Builder destPorts(String destPorts) {
            this.destPorts = destPorts;
            return this;
        }

        public final List<RuleOption.Builder> getRuleOptions() {
            // Turns the stored list into a list of RuleOption builders. When the result is the
            // placeholder, it returns null, so bean-style readers see an unset list as null rather
            // than as an empty list.
            List<RuleOption.Builder> result = RuleOptionsCopier.copyToBuilder(this.ruleOptions);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setRuleOptions(Collection<RuleOption.BuilderImpl> ruleOptions) {
            // The bean-style counterpart of getRuleOptions. It converts a collection of element
            // builders back into stored RuleOption values through
            // RuleOptionsCopier.copyFromBuilder.
            this.ruleOptions = RuleOptionsCopier.copyFromBuilder(ruleOptions);
        }

        @Override
        public final Builder ruleOptions(Collection<RuleOption> ruleOptions) {
            // Every path that sets the list ends here or in setRuleOptions, so the stored value
            // always comes from RuleOptionsCopier.
            this.ruleOptions = RuleOptionsCopier.copy(ruleOptions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder ruleOptions(RuleOption... ruleOptions) {
            // Wraps the varargs array as a list and reuses the Collection overload, so both forms
            // store the same result.
            ruleOptions(Arrays.asList(ruleOptions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder ruleOptions(Consumer<RuleOption.Builder>... ruleOptions) {
            // Keeps the argument order: the first consumer produces the first element of the list.
            ruleOptions(Stream.of(ruleOptions).map(c -> RuleOption.builder().applyMutation(c).build())
                              .collect(Collectors.toList()));
            return this;
        }

        public final Boolean getAcceptPriorHooks() {
            return acceptPriorHooks;
        }

        public final void setAcceptPriorHooks(Boolean acceptPriorHooks) {
            this.acceptPriorHooks = acceptPriorHooks;
        }

        @Override
        public final Builder acceptPriorHooks(Boolean acceptPriorHooks) {
            this.acceptPriorHooks = acceptPriorHooks;
            return this;
        }

        public final Boolean getAlertEnabled() {
            return alertEnabled;
        }

        public final void setAlertEnabled(Boolean alertEnabled) {
            this.alertEnabled = alertEnabled;
        }

        @Override
        public final Builder alertEnabled(Boolean alertEnabled) {
            this.alertEnabled = alertEnabled;
            return this;
        }

        public final Boolean getBypassIPSEnabled() {
            return bypassIPSEnabled;
        }

        public final void setBypassIPSEnabled(Boolean bypassIPSEnabled) {
            this.bypassIPSEnabled = bypassIPSEnabled;
        }

        @Override
        public final Builder bypassIPSEnabled(Boolean bypassIPSEnabled) {
            this.bypassIPSEnabled = bypassIPSEnabled;
            return this;
        }

        public final RuleMetadata.Builder getRuleMetadata() {
            // Hands back a fresh builder made from the stored value, or null when no metadata is
            // set, so editing the returned builder does not change this builder's stored metadata.
            return ruleMetadata != null ? ruleMetadata.toBuilder() : null;
        }

        public final void setRuleMetadata(RuleMetadata.BuilderImpl ruleMetadata) {
            // Builds the supplied nested builder at once and stores the result; a null argument
            // clears the member.
            this.ruleMetadata = ruleMetadata != null ? ruleMetadata.build() : null;
        }

        @Override
        public final Builder ruleMetadata(RuleMetadata ruleMetadata) {
            this.ruleMetadata = ruleMetadata;
            return this;
        }

        @Override
        public FirewallRule build() {
            // Can be called more than once. Each call makes a new FirewallRule from the builder's
            // current member references.
            return new FirewallRule(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same list as the built class, so marshalling a builder and marshalling a
            // rule walk the same fields in the same order.
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
