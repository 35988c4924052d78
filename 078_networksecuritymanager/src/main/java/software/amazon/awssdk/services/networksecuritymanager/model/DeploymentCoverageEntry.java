/*
 * Stores one deployment coverage record as an immutable value with three fields: a firewall type
 * string, a list of policy ARN strings and a list of in-scope resource type strings. Values enter
 * through BuilderImpl, either from callers or from the SDK unmarshaller using the setter lambdas
 * in the SdkField constants, and build() passes the builder to the private constructor;
 * toBuilder() runs the other way. Every list setter goes through a copier class, so stored lists
 * are unmodifiable snapshots, and an unset list holds the auto-construct list rather than null.
 * The has* methods, equals, hashCode and toString all rely on that marker to tell "unset" from
 * "set but empty".
 */
package software.amazon.awssdk.services.networksecuritymanager.model;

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

public final class DeploymentCoverageEntry implements SdkPojo, Serializable,
    ToCopyableBuilder<DeploymentCoverageEntry.Builder, DeploymentCoverageEntry> {
    /**
     * The firewall type is marshalled as its raw string, so the getter is firewallTypeAsString and
     * the setter is the String overload; conversion to the enum happens only in firewallType().
     */
    private static final SdkField<String> FIREWALL_TYPE_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                        .memberName("firewallType")
                                                                        .getter(getter(DeploymentCoverageEntry::firewallTypeAsString)).setter(setter(Builder::firewallType))
                                                                        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("firewallType").build()).build();

    /**
     * Describes a payload list of strings whose elements each carry the location name "member";
     * the marshaller reads the list through policyArns() and writes it through
     * Builder::policyArns.
     */
    private static final SdkField<List<String>> POLICY_ARNS_FIELD = SdkField
        .<List<String>> builder(MarshallingType.LIST)
        .memberName("policyArns")
        .getter(getter(DeploymentCoverageEntry::policyArns))
        .setter(setter(Builder::policyArns))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("policyArns").build(),
                ListTrait.builder()
                         .memberLocationName(null)
                         .memberFieldInfo(SdkField.builder(MarshallingType.STRING)
                                                  .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                                  .build()).build()).build();

    /**
     * The getter and setter use the string forms, so marshalling works on the stored strings and
     * never converts through ScopeResourceType.
     */
    private static final SdkField<List<String>> IN_SCOPE_RESOURCE_TYPES_FIELD = SdkField
        .<List<String>> builder(MarshallingType.LIST)
        .memberName("inScopeResourceTypes")
        .getter(getter(DeploymentCoverageEntry::inScopeResourceTypesAsStrings))
        .setter(setter(Builder::inScopeResourceTypesWithStrings))
        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("inScopeResourceTypes").build(),
                ListTrait.builder()
                         .memberLocationName(null)
                         .memberFieldInfo(SdkField.builder(MarshallingType.STRING)
                                                  .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                                  .build()).build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections
        .unmodifiableList(Arrays.asList(FIREWALL_TYPE_FIELD, POLICY_ARNS_FIELD, IN_SCOPE_RESOURCE_TYPES_FIELD));

    /**
     * This must stay below the three field constants, because static initializers run in textual
     * order and memberNameToFieldInitializer reads them; if it were placed earlier, the map would
     * hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String firewallType;

    private final List<String> policyArns;

    private final List<String> inScopeResourceTypes;

    /**
     * No copy is made here, because builder setters already stored unmodifiable copies from the
     * copiers and BuilderImpl only ever reassigns these references, never mutates the lists.
     */
    private DeploymentCoverageEntry(BuilderImpl builder) {
        this.firewallType = builder.firewallType;
        this.policyArns = builder.policyArns;
        this.inScopeResourceTypes = builder.inScopeResourceTypes;
    }

    /**
     * The enum is recomputed from the stored string on every call; firewallTypeAsString gives the
     * raw value.
     */
    public final PolicyFirewallType firewallType() {
        return PolicyFirewallType.fromValue(firewallType);
    }

    public final String firewallTypeAsString() {
        return firewallType;
    }

    /**
     * This is false for the auto-construct list an unset builder holds and true for any explicitly
     * set list, even an empty one. For example, builder().build() gives false, while
     * builder().policyArns(Collections.emptyList()).build() gives true, because the copier turns
     * that empty list into a new ArrayList.
     */
    public final boolean hasPolicyArns() {
        return policyArns != null && !(policyArns instanceof SdkAutoConstructList);
    }

    /**
     * For an unset field this returns the empty auto-construct list, never null, because every
     * builder path maps null to that list.
     */
    public final List<String> policyArns() {
        return policyArns;
    }

    /**
     * Builds a new enum list through copyStringToEnum on each call; an unset field yields the
     * auto-construct list again.
     */
    public final List<ScopeResourceType> inScopeResourceTypes() {
        return DeploymentResourceTypeListCopier.copyStringToEnum(inScopeResourceTypes);
    }

    public final boolean hasInScopeResourceTypes() {
        return inScopeResourceTypes != null && !(inScopeResourceTypes instanceof SdkAutoConstructList);
    }

    public final List<String> inScopeResourceTypesAsStrings() {
        return inScopeResourceTypes;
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
        // Unset lists contribute as null, so they add 0 at their step. An explicitly empty list
        // adds the empty list's hash, 1, which keeps this consistent with equals treating the two
        // cases as different.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(firewallTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(hasPolicyArns() ? policyArns() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasInScopeResourceTypes() ? inScopeResourceTypesAsStrings() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * The has* flags are compared before the lists because an auto-construct list and an
     * explicitly set empty list can be equal as lists; for example, unset policyArns against an
     * empty ArrayList has matching contents but different has flags, so the result is false.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DeploymentCoverageEntry)) {
            return false;
        }
        DeploymentCoverageEntry other = (DeploymentCoverageEntry) obj;
        return Objects.equals(firewallTypeAsString(), other.firewallTypeAsString())
            && hasPolicyArns() == other.hasPolicyArns() && Objects.equals(policyArns(), other.policyArns())
            && hasInScopeResourceTypes() == other.hasInScopeResourceTypes()
            && Objects.equals(inScopeResourceTypesAsStrings(), other.inScopeResourceTypesAsStrings());
    }

    @Override
    public final String toString() {
        // Unset lists print as null, so the output separates them from empty lists.
        return ToString.builder("DeploymentCoverageEntry").add("FirewallType", firewallTypeAsString())
                       .add("PolicyArns", hasPolicyArns() ? policyArns() : null)
                       .add("InScopeResourceTypes", hasInScopeResourceTypes() ? inScopeResourceTypesAsStrings() : null)
                       .build();
    }

    /**
     * The field names match the member names in SDK_NAME_TO_FIELD, and resource types come back as
     * the stored strings. clazz.cast throws ClassCastException when clazz does not fit the value,
     * and an unknown name or a null value gives an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "firewallType":
                return Optional.ofNullable(clazz.cast(firewallTypeAsString()));
            case "policyArns":
                return Optional.ofNullable(clazz.cast(policyArns()));
            case "inScopeResourceTypes":
                return Optional.ofNullable(clazz.cast(inScopeResourceTypesAsStrings()));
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
        map.put("firewallType", FIREWALL_TYPE_FIELD);
        map.put("policyArns", POLICY_ARNS_FIELD);
        map.put("inScopeResourceTypes", IN_SCOPE_RESOURCE_TYPES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed form SdkField takes; passing any other object type
     * fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DeploymentCoverageEntry, T> g) {
        return obj -> g.apply((DeploymentCoverageEntry) obj);
    }

    /**
     * Same adaptation for setters, which receive the builder under construction as the Object
     * argument.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The String and enum overloads of each member write the same string field, so the last call
     * wins whichever form was used.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, DeploymentCoverageEntry> {
        Builder firewallType(String firewallType);

        Builder firewallType(PolicyFirewallType firewallType);

        Builder policyArns(Collection<String> policyArns);

        Builder policyArns(String... policyArns);

        Builder inScopeResourceTypesWithStrings(Collection<String> inScopeResourceTypes);

        Builder inScopeResourceTypesWithStrings(String... inScopeResourceTypes);

        Builder inScopeResourceTypes(Collection<ScopeResourceType> inScopeResourceTypes);

        Builder inScopeResourceTypes(ScopeResourceType... inScopeResourceTypes);
    }

    /**
     * Both lists start as the auto-construct list, so an untouched builder produces an entry whose
     * has* methods return false.
     */
    static final class BuilderImpl implements Builder {
        private String firewallType;

        private List<String> policyArns = DefaultSdkAutoConstructList.getInstance();

        private List<String> inScopeResourceTypes = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(DeploymentCoverageEntry model) {
            firewallType(model.firewallType);
            policyArns(model.policyArns);
            inScopeResourceTypesWithStrings(model.inScopeResourceTypes);
        }

        public final String getFirewallType() {
            return firewallType;
        }

        public final void setFirewallType(String firewallType) {
            this.firewallType = firewallType;
        }

        @Override
        public final Builder firewallType(String firewallType) {
            this.firewallType = firewallType;
            return this;
        }

        @Override
        public final Builder firewallType(PolicyFirewallType firewallType) {
            // Stores the enum's toString value; a null enum clears the field to null.
            this.firewallType(firewallType == null ? null : firewallType.toString());
            return this;
        }

        /**
         * Returns null for an unset list, so bean-style access sees unset as null even though the
         * field itself never holds null.
         */
        public final Collection<String> getPolicyArns() {
            if (policyArns instanceof SdkAutoConstructList) {
                return null;
            }
            return policyArns;
        }

        /**
         * Uses the same copier as the fluent policyArns setter, so both paths store an
         * unmodifiable snapshot and turn null into the auto-construct list.
         */
        public final void setPolicyArns(Collection<String> policyArns) {
            this.policyArns = DeploymentPolicyArnListCopier.copy(policyArns);
        }

        @Override
        public final Builder policyArns(Collection<String> policyArns) {
            this.policyArns = DeploymentPolicyArnListCopier.copy(policyArns);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder policyArns(String... policyArns) {
            // Arrays.asList only wraps the array; the copier then copies it, so later writes to
            // the caller's array do not reach the builder.
            policyArns(Arrays.asList(policyArns));
            return this;
        }

        public final Collection<String> getInScopeResourceTypes() {
            if (inScopeResourceTypes instanceof SdkAutoConstructList) {
                return null;
            }
            return inScopeResourceTypes;
        }

        public final void setInScopeResourceTypes(Collection<String> inScopeResourceTypes) {
            // Takes raw strings without checking them against ScopeResourceType; this is the path
            // the unmarshaller does not use, but it stores the same form.
            this.inScopeResourceTypes = DeploymentResourceTypeListCopier.copy(inScopeResourceTypes);
        }

        @Override
        public final Builder inScopeResourceTypesWithStrings(Collection<String> inScopeResourceTypes) {
            this.inScopeResourceTypes = DeploymentResourceTypeListCopier.copy(inScopeResourceTypes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder inScopeResourceTypesWithStrings(String... inScopeResourceTypes) {
            inScopeResourceTypesWithStrings(Arrays.asList(inScopeResourceTypes));
            return this;
        }

        @Override
        public final Builder inScopeResourceTypes(Collection<ScopeResourceType> inScopeResourceTypes) {
            // Each enum is stored as its toString value, and null elements stay null, through
            // copyEnumToString.
            this.inScopeResourceTypes = DeploymentResourceTypeListCopier.copyEnumToString(inScopeResourceTypes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder inScopeResourceTypes(ScopeResourceType... inScopeResourceTypes) {
            inScopeResourceTypes(Arrays.asList(inScopeResourceTypes));
            return this;
        }

        @Override
        public DeploymentCoverageEntry build() {
            // The new entry shares this builder's list references; later setter calls replace
            // those references rather than changing the lists, so the built entry is unaffected.
            return new DeploymentCoverageEntry(this);
        }

        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
