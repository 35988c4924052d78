/*
 * Holds an immutable Network Firewall policy value made of two rule-group entry lists, three
 * string members and three nested-object members, and describes each member to the SDK marshalling
 * code through static SdkField descriptors. Callers fill a BuilderImpl through the Builder
 * interface and call build, which hands the builder to the private constructor that takes each
 * builder field into a final field; toBuilder runs the same path in reverse through the builder's
 * setters. The descriptors link the generic marshalling code to the model getters and builder
 * setters, and SDK_FIELDS and SDK_NAME_TO_FIELD expose them by order and by wire name. Both lists
 * start as an auto-construct placeholder, which the has methods, hashCode, equals and toString
 * treat as absent.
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
 * Instances expose no setters; a changed policy is made by calling toBuilder, changing the builder
 * and calling build, which yields a new object.
 */
public final class FirewallPolicyV2 implements SdkPojo, Serializable,
                                               ToCopyableBuilder<FirewallPolicyV2.Builder, FirewallPolicyV2> {
    /**
     * Describes the FirewallRuleGroupEntries list: the outer LocationTrait places it in the
     * payload under that name, and the ListTrait's member field gives
     * FirewallRuleGroupEntry::builder as the constructor for each element, with elements located
     * under "member". The getter and setter adapters defined near the end cast the untyped object
     * back to this class or to its Builder.
     */
    private static final SdkField<List<FirewallRuleGroupEntry>> FIREWALL_RULE_GROUP_ENTRIES_FIELD = SdkField
        .<List<FirewallRuleGroupEntry>> builder(MarshallingType.LIST)
        .memberName("FirewallRuleGroupEntries")
        .getter(getter(FirewallPolicyV2::firewallRuleGroupEntries))
        .setter(setter(Builder::firewallRuleGroupEntries))
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("FirewallRuleGroupEntries")
                    .build(),
                ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                        SdkField.<FirewallRuleGroupEntry> builder(MarshallingType.SDK_POJO)
                                .constructor(FirewallRuleGroupEntry::builder)
                                .traits(LocationTrait
                                            .builder()
                                            .location(MarshallLocation.PAYLOAD)
                                            .locationName("member")
                                            .build())
                                .build())
                    .build()).build();

    /**
     * Same shape as the firewall rule group list, but its elements come from
     * IpsRuleGroupEntry::builder; the member name must match the key used in getValueForField and
     * in memberNameToFieldInitializer, or lookups by name will disagree with marshalling.
     */
    private static final SdkField<List<IpsRuleGroupEntry>> IPS_RULE_GROUP_ENTRIES_FIELD = SdkField
        .<List<IpsRuleGroupEntry>> builder(MarshallingType.LIST)
        .memberName("IpsRuleGroupEntries")
        .getter(getter(FirewallPolicyV2::ipsRuleGroupEntries))
        .setter(setter(Builder::ipsRuleGroupEntries))
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("IpsRuleGroupEntries")
                    .build(),
                ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                        SdkField.<IpsRuleGroupEntry> builder(MarshallingType.SDK_POJO)
                                .constructor(IpsRuleGroupEntry::builder)
                                .traits(LocationTrait
                                            .builder()
                                            .location(MarshallLocation.PAYLOAD)
                                            .locationName("member")
                                            .build())
                                .build())
                    .build()).build();

    /**
     * Reads the policy mode through policyModeAsString rather than the enum getter, so the string
     * exactly as stored is what gets written, whatever PolicyMode.fromValue would make of it;
     * writes go to the String overload of Builder.policyMode.
     */
    private static final SdkField<String> POLICY_MODE_FIELD = SdkField
        .<String> builder(MarshallingType.STRING)
        .memberName("PolicyMode")
        .getter(getter(FirewallPolicyV2::policyModeAsString))
        .setter(setter(Builder::policyMode))
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("PolicyMode")
                    .build()).build();

    /**
     * Same string-based treatment as the policy mode, reading through
     * firewallDefaultActionAsString and writing through the String overload of
     * firewallDefaultAction.
     */
    private static final SdkField<String> FIREWALL_DEFAULT_ACTION_FIELD = SdkField
        .<String> builder(MarshallingType.STRING)
        .memberName("FirewallDefaultAction")
        .getter(getter(FirewallPolicyV2::firewallDefaultActionAsString))
        .setter(setter(Builder::firewallDefaultAction))
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("FirewallDefaultAction")
                    .build()).build();

    /**
     * A nested object member: being SDK_POJO, it carries a constructor reference so the generic
     * code can start a StatefulEngineOptionsV2 builder for the nested payload object; the setter
     * then receives the built value.
     */
    private static final SdkField<StatefulEngineOptionsV2> STATEFUL_ENGINE_OPTIONS_FIELD = SdkField
        .<StatefulEngineOptionsV2> builder(MarshallingType.SDK_POJO)
        .memberName("StatefulEngineOptions")
        .getter(getter(FirewallPolicyV2::statefulEngineOptions))
        .setter(setter(Builder::statefulEngineOptions))
        .constructor(StatefulEngineOptionsV2::builder)
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("StatefulEngineOptions")
                    .build()).build();

    /**
     * Plain string member; its wire name spells TLS in capitals while the Java accessor does not,
     * so lookups through getValueForField or SDK_NAME_TO_FIELD must use the wire spelling.
     */
    private static final SdkField<String> TLS_INSPECTION_CONFIGURATION_ARN_FIELD = SdkField
        .<String> builder(MarshallingType.STRING)
        .memberName("TLSInspectionConfigurationArn")
        .getter(getter(FirewallPolicyV2::tlsInspectionConfigurationArn))
        .setter(setter(Builder::tlsInspectionConfigurationArn))
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("TLSInspectionConfigurationArn")
                    .build()).build();

    /**
     * Nested object member following the same pattern as StatefulEngineOptions, with
     * PolicyVariables::builder as its constructor.
     */
    private static final SdkField<PolicyVariables> POLICY_VARIABLES_FIELD = SdkField
        .<PolicyVariables> builder(MarshallingType.SDK_POJO)
        .memberName("PolicyVariables")
        .getter(getter(FirewallPolicyV2::policyVariables))
        .setter(setter(Builder::policyVariables))
        .constructor(PolicyVariables::builder)
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("PolicyVariables")
                    .build()).build();

    /**
     * Nested object member following the same pattern, with Route53ResolvedIPValidation::builder
     * as its constructor.
     */
    private static final SdkField<Route53ResolvedIPValidation> ROUTE53_RESOLVED_IP_VALIDATION_FIELD = SdkField
        .<Route53ResolvedIPValidation> builder(MarshallingType.SDK_POJO)
        .memberName("Route53ResolvedIPValidation")
        .getter(getter(FirewallPolicyV2::route53ResolvedIPValidation))
        .setter(setter(Builder::route53ResolvedIPValidation))
        .constructor(Route53ResolvedIPValidation::builder)
        .traits(LocationTrait
                    .builder()
                    .location(MarshallLocation.PAYLOAD)
                    .locationName("Route53ResolvedIPValidation")
                    .build()).build();

    /**
     * Fixed order of the eight descriptors, returned by sdkFields on both the model and the
     * builder; wrapping it as unmodifiable means callers cannot add or remove entries from the
     * shared list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
        .unmodifiableList(Arrays.asList(FIREWALL_RULE_GROUP_ENTRIES_FIELD, IPS_RULE_GROUP_ENTRIES_FIELD, POLICY_MODE_FIELD,
                                        FIREWALL_DEFAULT_ACTION_FIELD, STATEFUL_ENGINE_OPTIONS_FIELD,
                                        TLS_INSPECTION_CONFIGURATION_ARN_FIELD, POLICY_VARIABLES_FIELD,
                                        ROUTE53_RESOLVED_IP_VALIDATION_FIELD));

    /**
     * Static initializers run in textual order, so this line must stay below the eight descriptor
     * constants; placed above them, the initializer would read them while still null and store
     * null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Serialization version; changing it makes previously serialized instances fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds either the list given to the builder after the copier processed it, or the placeholder
     * left in the builder when the list was never set; hasFirewallRuleGroupEntries tells the two
     * apart.
     */
    private final List<FirewallRuleGroupEntry> firewallRuleGroupEntries;

    private final List<IpsRuleGroupEntry> ipsRuleGroupEntries;

    /**
     * Kept as the raw string; policyMode() converts it to the enum on each call.
     */
    private final String policyMode;

    private final String firewallDefaultAction;

    private final StatefulEngineOptionsV2 statefulEngineOptions;

    private final String tlsInspectionConfigurationArn;

    private final PolicyVariables policyVariables;

    private final Route53ResolvedIPValidation route53ResolvedIPValidation;

    /**
     * Takes each builder field as it stands at build time; later setter calls on the builder
     * replace the builder's fields and do not touch the final fields of this instance.
     */
    private FirewallPolicyV2(BuilderImpl builder) {
        this.firewallRuleGroupEntries = builder.firewallRuleGroupEntries;
        this.ipsRuleGroupEntries = builder.ipsRuleGroupEntries;
        this.policyMode = builder.policyMode;
        this.firewallDefaultAction = builder.firewallDefaultAction;
        this.statefulEngineOptions = builder.statefulEngineOptions;
        this.tlsInspectionConfigurationArn = builder.tlsInspectionConfigurationArn;
        this.policyVariables = builder.policyVariables;
        this.route53ResolvedIPValidation = builder.route53ResolvedIPValidation;
    }

    /**
     * True only for a non-null list that is not the auto-construct placeholder; for example, a
     * policy built without ever setting this list holds BuilderImpl's placeholder, so this returns
     * false.
     */
    public final boolean hasFirewallRuleGroupEntries() {
        return firewallRuleGroupEntries != null && !(firewallRuleGroupEntries instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored list as it is, including the placeholder when it was never set; call
     * hasFirewallRuleGroupEntries to tell an absent list from an empty one.
     */
    public final List<FirewallRuleGroupEntry> firewallRuleGroupEntries() {
        return firewallRuleGroupEntries;
    }

    /**
     * Same test as hasFirewallRuleGroupEntries, applied to the IPS rule group list.
     */
    public final boolean hasIpsRuleGroupEntries() {
        return ipsRuleGroupEntries != null && !(ipsRuleGroupEntries instanceof SdkAutoConstructList);
    }

    /**
     * Returns the stored IPS list as it is, placeholder included; check hasIpsRuleGroupEntries
     * first.
     */
    public final List<IpsRuleGroupEntry> ipsRuleGroupEntries() {
        return ipsRuleGroupEntries;
    }

    /**
     * Returns the policy mode as a {@link PolicyMode}; the raw value is available from {@link #policyModeAsString}.
     *
     * @see PolicyMode
     */
    public final PolicyMode policyMode() {
        // Nothing is cached: every call passes the stored string, null included, to
        // PolicyMode.fromValue again.
        return PolicyMode.fromValue(policyMode);
    }

    /**
     * The raw value is what marshalling, hashCode, equals and toString use, so two policies
     * compare by the exact stored string.
     */
    public final String policyModeAsString() {
        return policyMode;
    }

    /**
     * Returns the firewall default action as a {@link PolicyDefaultAction}; the raw value is available from
     * {@link #firewallDefaultActionAsString}.
     *
     * @see PolicyDefaultAction
     */
    public final PolicyDefaultAction firewallDefaultAction() {
        // As with the policy mode, every call converts the stored string again through
        // PolicyDefaultAction.fromValue.
        return PolicyDefaultAction.fromValue(firewallDefaultAction);
    }

    /**
     * Raw value used by marshalling, hashCode, equals and toString.
     */
    public final String firewallDefaultActionAsString() {
        return firewallDefaultAction;
    }

    public final StatefulEngineOptionsV2 statefulEngineOptions() {
        return statefulEngineOptions;
    }

    public final String tlsInspectionConfigurationArn() {
        return tlsInspectionConfigurationArn;
    }

    public final PolicyVariables policyVariables() {
        return policyVariables;
    }

    public final Route53ResolvedIPValidation route53ResolvedIPValidation() {
        return route53ResolvedIPValidation;
    }

    /**
     * Builds a new builder that copies every member of this object through the builder's own
     * fluent setters, so both lists pass through their copier once more.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Starts a builder with both lists at the placeholder and every other member null.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, which carries the bean-style get and set accessors that
     * the Builder interface does not declare.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over all eight members, where each list counts as null whenever
        // its has method is false, so a placeholder list and a null list hash alike. With every
        // term null each step multiplies by 31 and adds 0, giving 31^8 = 852891037441, which int
        // overflow wraps to -1807454463.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(hasFirewallRuleGroupEntries() ? firewallRuleGroupEntries() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasIpsRuleGroupEntries() ? ipsRuleGroupEntries() : null);
        // The enum members enter the hash as raw strings, matching how equals compares them.
        hashCode = 31 * hashCode + Objects.hashCode(policyModeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(firewallDefaultActionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(statefulEngineOptions());
        hashCode = 31 * hashCode + Objects.hashCode(tlsInspectionConfigurationArn());
        hashCode = 31 * hashCode + Objects.hashCode(policyVariables());
        hashCode = 31 * hashCode + Objects.hashCode(route53ResolvedIPValidation());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegating here keeps equals and equalsBySdkFields in agreement.
        return equalsBySdkFields(obj);
    }

    /**
     * Compares the two has flags, then the raw lists, then the remaining six members with
     * Objects.equals, with enum members compared as their stored strings; it stops at the first
     * difference.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so this test accepts only FirewallPolicyV2 itself; a null obj was
        // already rejected just above.
        if (!(obj instanceof FirewallPolicyV2)) {
            return false;
        }
        FirewallPolicyV2 other = (FirewallPolicyV2) obj;
        // Comparing the has flags before the lists makes a never-set list and an explicitly set
        // list unequal even where the two list objects would compare equal by contents.
        return hasFirewallRuleGroupEntries() == other.hasFirewallRuleGroupEntries()
               && Objects.equals(firewallRuleGroupEntries(), other.firewallRuleGroupEntries())
               && hasIpsRuleGroupEntries() == other.hasIpsRuleGroupEntries()
               && Objects.equals(ipsRuleGroupEntries(), other.ipsRuleGroupEntries())
               && Objects.equals(policyModeAsString(), other.policyModeAsString())
               && Objects.equals(firewallDefaultActionAsString(), other.firewallDefaultActionAsString())
               && Objects.equals(statefulEngineOptions(), other.statefulEngineOptions())
               && Objects.equals(tlsInspectionConfigurationArn(), other.tlsInspectionConfigurationArn())
               && Objects.equals(policyVariables(), other.policyVariables())
               && Objects.equals(route53ResolvedIPValidation(), other.route53ResolvedIPValidation());
    }

    @Override
    public final String toString() {
        // Lists print as null when their has method is false, so the placeholder never appears in
        // the text; the enum members print their raw strings and the nested objects print through
        // their own toString.
        return ToString
            .builder("FirewallPolicyV2")
            .add("FirewallRuleGroupEntries", hasFirewallRuleGroupEntries() ? firewallRuleGroupEntries() : null)
            .add("IpsRuleGroupEntries", hasIpsRuleGroupEntries() ? ipsRuleGroupEntries() : null)
            .add("PolicyMode", policyModeAsString())
            .add("FirewallDefaultAction", firewallDefaultActionAsString())
            .add("StatefulEngineOptions", statefulEngineOptions())
            .add("TLSInspectionConfigurationArn", tlsInspectionConfigurationArn())
            .add("PolicyVariables", policyVariables())
            .add("Route53ResolvedIPValidation", route53ResolvedIPValidation()).build();
    }

    /**
     * Looks up a member by its wire name, using the same keys as SDK_NAME_TO_FIELD, matched
     * exactly and case-sensitively; an unknown name yields Optional.empty, and so does a member
     * that is null, through Optional.ofNullable.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "FirewallRuleGroupEntries":
            // Unlike toString, this returns the list as stored, placeholder included; clazz.cast
            // throws ClassCastException when clazz does not fit the runtime value, for example
            // asking for "PolicyMode" with Integer.class.
            return Optional.ofNullable(clazz.cast(firewallRuleGroupEntries()));
        case "IpsRuleGroupEntries":
            return Optional.ofNullable(clazz.cast(ipsRuleGroupEntries()));
        case "PolicyMode":
            return Optional.ofNullable(clazz.cast(policyModeAsString()));
        case "FirewallDefaultAction":
            return Optional.ofNullable(clazz.cast(firewallDefaultActionAsString()));
        case "StatefulEngineOptions":
            return Optional.ofNullable(clazz.cast(statefulEngineOptions()));
        case "TLSInspectionConfigurationArn":
            return Optional.ofNullable(clazz.cast(tlsInspectionConfigurationArn()));
        case "PolicyVariables":
            return Optional.ofNullable(clazz.cast(policyVariables()));
        case "Route53ResolvedIPValidation":
            return Optional.ofNullable(clazz.cast(route53ResolvedIPValidation()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Returns the one shared static list, so every instance and every builder hand back the same
     * object.
     */
    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    /**
     * Returns the shared map built once by memberNameToFieldInitializer, keyed by wire name.
     */
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The keys repeat each descriptor's memberName; a descriptor added to SDK_FIELDS but not here
     * would be missing from name-based lookups.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("FirewallRuleGroupEntries", FIREWALL_RULE_GROUP_ENTRIES_FIELD);
        map.put("IpsRuleGroupEntries", IPS_RULE_GROUP_ENTRIES_FIELD);
        map.put("PolicyMode", POLICY_MODE_FIELD);
        map.put("FirewallDefaultAction", FIREWALL_DEFAULT_ACTION_FIELD);
        map.put("StatefulEngineOptions", STATEFUL_ENGINE_OPTIONS_FIELD);
        map.put("TLSInspectionConfigurationArn", TLS_INSPECTION_CONFIGURATION_ARN_FIELD);
        map.put("PolicyVariables", POLICY_VARIABLES_FIELD);
        map.put("Route53ResolvedIPValidation", ROUTE53_RESOLVED_IP_VALIDATION_FIELD);
        // Wrapped as unmodifiable, so a put on the shared map throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed form that SdkField takes; the cast throws
     * ClassCastException if anything other than a FirewallPolicyV2 is passed in.
     */
    private static <T> Function<Object, T> getter(Function<FirewallPolicyV2, T> g) {
        return obj -> g.apply((FirewallPolicyV2) obj);
    }

    /**
     * Adapts a typed setter the same way, casting the target to Builder; any Builder
     * implementation passes the cast, not only BuilderImpl.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Marked mutable and not thread-safe: a builder shared between threads needs outside locking
     * around its setter and build calls.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FirewallPolicyV2> {
        /**
         * Replaces the whole list with the given entries; there is no call that appends to what is
         * already set.
         */
        Builder firewallRuleGroupEntries(Collection<FirewallRuleGroupEntry> firewallRuleGroupEntries);

        /**
         * Varargs form that funnels into the Collection overload.
         */
        Builder firewallRuleGroupEntries(FirewallRuleGroupEntry... firewallRuleGroupEntries);

        /**
         * Builds one {@link FirewallRuleGroupEntry} per consumer and sets them as the entries.
         *
         * @param firewallRuleGroupEntries
         *        consumers that will call methods on {@link FirewallRuleGroupEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder firewallRuleGroupEntries(Consumer<FirewallRuleGroupEntry.Builder>... firewallRuleGroupEntries);

        /**
         * Replaces the whole IPS list; there is no append.
         */
        Builder ipsRuleGroupEntries(Collection<IpsRuleGroupEntry> ipsRuleGroupEntries);

        /**
         * Varargs form that funnels into the Collection overload.
         */
        Builder ipsRuleGroupEntries(IpsRuleGroupEntry... ipsRuleGroupEntries);

        /**
         * Builds one {@link IpsRuleGroupEntry} per consumer and sets them as the entries.
         *
         * @param ipsRuleGroupEntries
         *        consumers that will call methods on {@link IpsRuleGroupEntry.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder ipsRuleGroupEntries(Consumer<IpsRuleGroupEntry.Builder>... ipsRuleGroupEntries);

        /**
         * Accepts any string, including ones PolicyMode has no constant for; nothing is checked at
         * this point.
         */
        Builder policyMode(String policyMode);

        /**
         * Stores the enum's toString form, or clears the value when given null.
         */
        Builder policyMode(PolicyMode policyMode);

        /**
         * Accepts any string; nothing is checked at this point.
         */
        Builder firewallDefaultAction(String firewallDefaultAction);

        /**
         * Stores the enum's toString form, or clears the value when given null.
         */
        Builder firewallDefaultAction(PolicyDefaultAction firewallDefaultAction);

        /**
         * Stores the given object; the Consumer overload below builds one first and then calls
         * this.
         */
        Builder statefulEngineOptions(StatefulEngineOptionsV2 statefulEngineOptions);

        /**
         * This is a convenience that creates an instance of the {@link StatefulEngineOptionsV2.Builder} avoiding the need
         * to create one manually via {@link StatefulEngineOptionsV2#builder()}.
         *
         * When the {@link Consumer} completes, {@link StatefulEngineOptionsV2.Builder#build()} is called immediately and
         * its result is passed to {@link #statefulEngineOptions(StatefulEngineOptionsV2)}.
         *
         * @param statefulEngineOptions
         *        a consumer that will call methods on {@link StatefulEngineOptionsV2.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #statefulEngineOptions(StatefulEngineOptionsV2)
         */
        default Builder statefulEngineOptions(Consumer<StatefulEngineOptionsV2.Builder> statefulEngineOptions) {
            return statefulEngineOptions(StatefulEngineOptionsV2.builder().applyMutation(statefulEngineOptions).build());
        }

        /**
         * Stores the string as given, null included.
         */
        Builder tlsInspectionConfigurationArn(String tlsInspectionConfigurationArn);

        /**
         * Stores the given object; the Consumer overload below builds one first and then calls
         * this.
         */
        Builder policyVariables(PolicyVariables policyVariables);

        /**
         * This is a convenience that creates an instance of the {@link PolicyVariables.Builder} avoiding the need to
         * create one manually via {@link PolicyVariables#builder()}.
         *
         * When the {@link Consumer} completes, {@link PolicyVariables.Builder#build()} is called immediately and its
         * result is passed to {@link #policyVariables(PolicyVariables)}.
         *
         * @param policyVariables
         *        a consumer that will call methods on {@link PolicyVariables.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #policyVariables(PolicyVariables)
         */
        default Builder policyVariables(Consumer<PolicyVariables.Builder> policyVariables) {
            return policyVariables(PolicyVariables.builder().applyMutation(policyVariables).build());
        }

        /**
         * Stores the given object; the Consumer overload below builds one first and then calls
         * this.
         */
        Builder route53ResolvedIPValidation(Route53ResolvedIPValidation route53ResolvedIPValidation);

        /**
         * This is a convenience that creates an instance of the {@link Route53ResolvedIPValidation.Builder} avoiding the
         * need to create one manually via {@link Route53ResolvedIPValidation#builder()}.
         *
         * When the {@link Consumer} completes, {@link Route53ResolvedIPValidation.Builder#build()} is called
         * immediately and its result is passed to {@link #route53ResolvedIPValidation(Route53ResolvedIPValidation)}.
         *
         * @param route53ResolvedIPValidation
         *        a consumer that will call methods on {@link Route53ResolvedIPValidation.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #route53ResolvedIPValidation(Route53ResolvedIPValidation)
         */
        default Builder route53ResolvedIPValidation(Consumer<Route53ResolvedIPValidation.Builder> route53ResolvedIPValidation) {
            return route53ResolvedIPValidation(Route53ResolvedIPValidation.builder().applyMutation(route53ResolvedIPValidation)
                                                                          .build());
        }
    }

    /**
     * Concrete builder returned by builder() and toBuilder(); it holds the mutable state of every
     * member until build copies the references into a new FirewallPolicyV2.
     */
    static final class BuilderImpl implements Builder {
        /**
         * Starts as the shared placeholder, so a policy built without setting this list reports
         * hasFirewallRuleGroupEntries as false.
         */
        private List<FirewallRuleGroupEntry> firewallRuleGroupEntries = DefaultSdkAutoConstructList.getInstance();

        /**
         * Starts as the shared placeholder for the same reason, which drives
         * hasIpsRuleGroupEntries.
         */
        private List<IpsRuleGroupEntry> ipsRuleGroupEntries = DefaultSdkAutoConstructList.getInstance();

        private String policyMode;

        private String firewallDefaultAction;

        private StatefulEngineOptionsV2 statefulEngineOptions;

        private String tlsInspectionConfigurationArn;

        private PolicyVariables policyVariables;

        private Route53ResolvedIPValidation route53ResolvedIPValidation;

        /**
         * Leaves every field at its initializer: both lists at the placeholder and everything else
         * null.
         */
        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than assigning fields directly, so the lists take
         * the copier path exactly as caller input does.
         */
        private BuilderImpl(FirewallPolicyV2 model) {
            firewallRuleGroupEntries(model.firewallRuleGroupEntries);
            ipsRuleGroupEntries(model.ipsRuleGroupEntries);
            policyMode(model.policyMode);
            firewallDefaultAction(model.firewallDefaultAction);
            statefulEngineOptions(model.statefulEngineOptions);
            tlsInspectionConfigurationArn(model.tlsInspectionConfigurationArn);
            policyVariables(model.policyVariables);
            route53ResolvedIPValidation(model.route53ResolvedIPValidation);
        }

        /**
         * Bean-style getter for builder-based access: converts the stored entries into entry
         * builders through the copier and returns null instead of a placeholder result, so an
         * unset list reads as null.
         */
        public final List<FirewallRuleGroupEntry.Builder> getFirewallRuleGroupEntries() {
            List<FirewallRuleGroupEntry.Builder> result = FirewallRuleGroupEntriesCopier.copyToBuilder(this.firewallRuleGroupEntries);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter taking builder implementations; the copier turns them back into entry
         * objects before they are stored.
         */
        public final void setFirewallRuleGroupEntries(Collection<FirewallRuleGroupEntry.BuilderImpl> firewallRuleGroupEntries) {
            this.firewallRuleGroupEntries = FirewallRuleGroupEntriesCopier.copyFromBuilder(firewallRuleGroupEntries);
        }

        @Override
        public final Builder firewallRuleGroupEntries(Collection<FirewallRuleGroupEntry> firewallRuleGroupEntries) {
            // Both other fluent list setters end up here, and the bean setter above uses the same
            // copier, so the copier is where every incoming firewall rule group list is processed.
            this.firewallRuleGroupEntries = FirewallRuleGroupEntriesCopier.copy(firewallRuleGroupEntries);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder firewallRuleGroupEntries(FirewallRuleGroupEntry... firewallRuleGroupEntries) {
            // Arrays.asList wraps the varargs array, and the Collection overload then decides
            // through the copier what is stored.
            firewallRuleGroupEntries(Arrays.asList(firewallRuleGroupEntries));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder firewallRuleGroupEntries(Consumer<FirewallRuleGroupEntry.Builder>... firewallRuleGroupEntries) {
            // Each consumer mutates its own fresh entry builder, which is built at once, so the
            // list keeps the argument order; three consumers give three entries in that order, and
            // no consumers give an empty list that still goes through the copier.
            firewallRuleGroupEntries(Stream.of(firewallRuleGroupEntries)
                                           .map(c -> FirewallRuleGroupEntry.builder().applyMutation(c).build())
                                           .collect(Collectors.toList()));
            return this;
        }

        /**
         * Same as getFirewallRuleGroupEntries, for the IPS list: null rather than a placeholder
         * when unset.
         */
        public final List<IpsRuleGroupEntry.Builder> getIpsRuleGroupEntries() {
            List<IpsRuleGroupEntry.Builder> result = IpsRuleGroupEntriesCopier.copyToBuilder(this.ipsRuleGroupEntries);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter taking builder implementations, turned back into entries by the IPS
         * copier.
         */
        public final void setIpsRuleGroupEntries(Collection<IpsRuleGroupEntry.BuilderImpl> ipsRuleGroupEntries) {
            this.ipsRuleGroupEntries = IpsRuleGroupEntriesCopier.copyFromBuilder(ipsRuleGroupEntries);
        }

        @Override
        public final Builder ipsRuleGroupEntries(Collection<IpsRuleGroupEntry> ipsRuleGroupEntries) {
            // The single point, besides the bean setter, where incoming IPS lists pass through the
            // copier.
            this.ipsRuleGroupEntries = IpsRuleGroupEntriesCopier.copy(ipsRuleGroupEntries);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder ipsRuleGroupEntries(IpsRuleGroupEntry... ipsRuleGroupEntries) {
            // Wraps the varargs array and defers to the Collection overload.
            ipsRuleGroupEntries(Arrays.asList(ipsRuleGroupEntries));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder ipsRuleGroupEntries(Consumer<IpsRuleGroupEntry.Builder>... ipsRuleGroupEntries) {
            // Builds one entry per consumer in argument order, then stores the list through the
            // Collection overload.
            ipsRuleGroupEntries(Stream.of(ipsRuleGroupEntries)
                                      .map(c -> IpsRuleGroupEntry.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Bean-style getter for the raw string; it bypasses the enum conversion.
         */
        public final String getPolicyMode() {
            return policyMode;
        }

        /**
         * Bean-style setter storing the raw string as given.
         */
        public final void setPolicyMode(String policyMode) {
            this.policyMode = policyMode;
        }

        @Override
        public final Builder policyMode(String policyMode) {
            this.policyMode = policyMode;
            return this;
        }

        @Override
        public final Builder policyMode(PolicyMode policyMode) {
            // A null enum clears the value; otherwise the enum's toString form is stored through
            // the String overload.
            this.policyMode(policyMode == null ? null : policyMode.toString());
            return this;
        }

        /**
         * Bean-style getter for the raw default-action string.
         */
        public final String getFirewallDefaultAction() {
            return firewallDefaultAction;
        }

        /**
         * Bean-style setter storing the raw string as given.
         */
        public final void setFirewallDefaultAction(String firewallDefaultAction) {
            this.firewallDefaultAction = firewallDefaultAction;
        }

        @Override
        public final Builder firewallDefaultAction(String firewallDefaultAction) {
            this.firewallDefaultAction = firewallDefaultAction;
            return this;
        }

        @Override
        public final Builder firewallDefaultAction(PolicyDefaultAction firewallDefaultAction) {
            // A null enum clears the value; otherwise the enum's toString form is stored through
            // the String overload.
            this.firewallDefaultAction(firewallDefaultAction == null ? null : firewallDefaultAction.toString());
            return this;
        }

        /**
         * Returns a builder obtained from the stored value's toBuilder, or null when unset, for
         * builder-based access to the nested object.
         */
        public final StatefulEngineOptionsV2.Builder getStatefulEngineOptions() {
            return statefulEngineOptions != null ? statefulEngineOptions.toBuilder() : null;
        }

        /**
         * Builds the passed builder straight away, so the stored value is the result of build at
         * this moment and later changes to that builder are not seen.
         */
        public final void setStatefulEngineOptions(StatefulEngineOptionsV2.BuilderImpl statefulEngineOptions) {
            this.statefulEngineOptions = statefulEngineOptions != null ? statefulEngineOptions.build() : null;
        }

        @Override
        public final Builder statefulEngineOptions(StatefulEngineOptionsV2 statefulEngineOptions) {
            this.statefulEngineOptions = statefulEngineOptions;
            return this;
        }

        /**
         * Bean-style getter for the stored string.
         */
        public final String getTlsInspectionConfigurationArn() {
            return tlsInspectionConfigurationArn;
        }

        /**
         * Bean-style setter storing the string as given.
         */
        public final void setTlsInspectionConfigurationArn(String tlsInspectionConfigurationArn) {
            this.tlsInspectionConfigurationArn = tlsInspectionConfigurationArn;
        }

        @Override
        public final Builder tlsInspectionConfigurationArn(String tlsInspectionConfigurationArn) {
            this.tlsInspectionConfigurationArn = tlsInspectionConfigurationArn;
            return this;
        }

        /**
         * Returns a builder from the stored value's toBuilder, or null when unset.
         */
        public final PolicyVariables.Builder getPolicyVariables() {
            return policyVariables != null ? policyVariables.toBuilder() : null;
        }

        /**
         * Builds the passed builder at once; a null builder clears the member.
         */
        public final void setPolicyVariables(PolicyVariables.BuilderImpl policyVariables) {
            this.policyVariables = policyVariables != null ? policyVariables.build() : null;
        }

        @Override
        public final Builder policyVariables(PolicyVariables policyVariables) {
            this.policyVariables = policyVariables;
            return this;
        }

        /**
         * Returns a builder from the stored value's toBuilder, or null when unset.
         */
        public final Route53ResolvedIPValidation.Builder getRoute53ResolvedIPValidation() {
            return route53ResolvedIPValidation != null ? route53ResolvedIPValidation.toBuilder() : null;
        }

        /**
         * Builds the passed builder at once; a null builder clears the member.
         */
        public final void setRoute53ResolvedIPValidation(Route53ResolvedIPValidation.BuilderImpl route53ResolvedIPValidation) {
            this.route53ResolvedIPValidation = route53ResolvedIPValidation != null ? route53ResolvedIPValidation.build() : null;
        }

        @Override
        public final Builder route53ResolvedIPValidation(Route53ResolvedIPValidation route53ResolvedIPValidation) {
            this.route53ResolvedIPValidation = route53ResolvedIPValidation;
            return this;
        }

        @Override
        public FirewallPolicyV2 build() {
            // Each call makes a new FirewallPolicyV2 from the current field values; the builder
            // stays usable and can build again.
            return new FirewallPolicyV2(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same shared descriptor list as the model, so marshalling code can
            // describe the builder and the built object with one set.
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            // Returns the same shared name map as the model.
            return SDK_NAME_TO_FIELD;
        }
    }
}
