package software.amazon.awssdk.services.resiliencehubv2.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Union of event metadata kinds in which one member is meant to be set and type() names it.
 * Instances are immutable once built; every change goes through Builder.
 */
public final class ServiceEventMetadata implements SdkPojo, Serializable,
        ToCopyableBuilder<ServiceEventMetadata.Builder, ServiceEventMetadata> {
    /**
     * The memberName and the payload locationName must both equal the "serviceCreated" case label
     * in getValueForField and its key in memberNameToFieldInitializer. The getter and setter go
     * through the casting helpers below. The constructor hands out a fresh ServiceCreatedMetadata
     * builder for this member.
     */
    private static final SdkField<ServiceCreatedMetadata> SERVICE_CREATED_FIELD = SdkField
            .<ServiceCreatedMetadata> builder(MarshallingType.SDK_POJO).memberName("serviceCreated")
            .getter(getter(ServiceEventMetadata::serviceCreated)).setter(setter(Builder::serviceCreated))
            .constructor(ServiceCreatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceCreated").build())
            .build();

    private static final SdkField<ServiceDeletedMetadata> SERVICE_DELETED_FIELD = SdkField
            .<ServiceDeletedMetadata> builder(MarshallingType.SDK_POJO).memberName("serviceDeleted")
            .getter(getter(ServiceEventMetadata::serviceDeleted)).setter(setter(Builder::serviceDeleted))
            .constructor(ServiceDeletedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceDeleted").build())
            .build();

    private static final SdkField<ServiceSystemAssociatedMetadata> SERVICE_SYSTEM_ASSOCIATED_FIELD = SdkField
            .<ServiceSystemAssociatedMetadata> builder(MarshallingType.SDK_POJO).memberName("serviceSystemAssociated")
            .getter(getter(ServiceEventMetadata::serviceSystemAssociated))
            .setter(setter(Builder::serviceSystemAssociated)).constructor(ServiceSystemAssociatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceSystemAssociated")
                    .build()).build();

    private static final SdkField<ServiceSystemDisassociatedMetadata> SERVICE_SYSTEM_DISASSOCIATED_FIELD = SdkField
            .<ServiceSystemDisassociatedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("serviceSystemDisassociated")
            .getter(getter(ServiceEventMetadata::serviceSystemDisassociated))
            .setter(setter(Builder::serviceSystemDisassociated))
            .constructor(ServiceSystemDisassociatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("serviceSystemDisassociated").build()).build();

    private static final SdkField<ServiceResourcesAssociatedMetadata> SERVICE_RESOURCES_ASSOCIATED_FIELD = SdkField
            .<ServiceResourcesAssociatedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("serviceResourcesAssociated")
            .getter(getter(ServiceEventMetadata::serviceResourcesAssociated))
            .setter(setter(Builder::serviceResourcesAssociated))
            .constructor(ServiceResourcesAssociatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("serviceResourcesAssociated").build()).build();

    private static final SdkField<ServiceResourcesDisassociatedMetadata> SERVICE_RESOURCES_DISASSOCIATED_FIELD = SdkField
            .<ServiceResourcesDisassociatedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("serviceResourcesDisassociated")
            .getter(getter(ServiceEventMetadata::serviceResourcesDisassociated))
            .setter(setter(Builder::serviceResourcesDisassociated))
            .constructor(ServiceResourcesDisassociatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("serviceResourcesDisassociated").build()).build();

    private static final SdkField<ServiceWorkflowUpdatedMetadata> SERVICE_WORKFLOW_UPDATED_FIELD = SdkField
            .<ServiceWorkflowUpdatedMetadata> builder(MarshallingType.SDK_POJO).memberName("serviceWorkflowUpdated")
            .getter(getter(ServiceEventMetadata::serviceWorkflowUpdated))
            .setter(setter(Builder::serviceWorkflowUpdated)).constructor(ServiceWorkflowUpdatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceWorkflowUpdated")
                    .build()).build();

    private static final SdkField<ServiceInputSourcesUpdatedMetadata> SERVICE_INPUT_SOURCES_UPDATED_FIELD = SdkField
            .<ServiceInputSourcesUpdatedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("serviceInputSourcesUpdated")
            .getter(getter(ServiceEventMetadata::serviceInputSourcesUpdated))
            .setter(setter(Builder::serviceInputSourcesUpdated))
            .constructor(ServiceInputSourcesUpdatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("serviceInputSourcesUpdated").build()).build();

    private static final SdkField<ServicePolicyAssociatedMetadata> SERVICE_POLICY_ASSOCIATED_FIELD = SdkField
            .<ServicePolicyAssociatedMetadata> builder(MarshallingType.SDK_POJO).memberName("servicePolicyAssociated")
            .getter(getter(ServiceEventMetadata::servicePolicyAssociated))
            .setter(setter(Builder::servicePolicyAssociated)).constructor(ServicePolicyAssociatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("servicePolicyAssociated")
                    .build()).build();

    private static final SdkField<ServicePolicyDisassociatedMetadata> SERVICE_POLICY_DISASSOCIATED_FIELD = SdkField
            .<ServicePolicyDisassociatedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("servicePolicyDisassociated")
            .getter(getter(ServiceEventMetadata::servicePolicyDisassociated))
            .setter(setter(Builder::servicePolicyDisassociated))
            .constructor(ServicePolicyDisassociatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("servicePolicyDisassociated").build()).build();

    private static final SdkField<ServiceFunctionCreatedMetadata> SERVICE_FUNCTION_CREATED_FIELD = SdkField
            .<ServiceFunctionCreatedMetadata> builder(MarshallingType.SDK_POJO).memberName("serviceFunctionCreated")
            .getter(getter(ServiceEventMetadata::serviceFunctionCreated))
            .setter(setter(Builder::serviceFunctionCreated)).constructor(ServiceFunctionCreatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceFunctionCreated")
                    .build()).build();

    private static final SdkField<ServiceFunctionUpdatedMetadata> SERVICE_FUNCTION_UPDATED_FIELD = SdkField
            .<ServiceFunctionUpdatedMetadata> builder(MarshallingType.SDK_POJO).memberName("serviceFunctionUpdated")
            .getter(getter(ServiceEventMetadata::serviceFunctionUpdated))
            .setter(setter(Builder::serviceFunctionUpdated)).constructor(ServiceFunctionUpdatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceFunctionUpdated")
                    .build()).build();

    private static final SdkField<ServiceFunctionDeletedMetadata> SERVICE_FUNCTION_DELETED_FIELD = SdkField
            .<ServiceFunctionDeletedMetadata> builder(MarshallingType.SDK_POJO).memberName("serviceFunctionDeleted")
            .getter(getter(ServiceEventMetadata::serviceFunctionDeleted))
            .setter(setter(Builder::serviceFunctionDeleted)).constructor(ServiceFunctionDeletedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceFunctionDeleted")
                    .build()).build();

    private static final SdkField<ServiceFunctionResourcesAddedMetadata> SERVICE_FUNCTION_RESOURCES_ADDED_FIELD = SdkField
            .<ServiceFunctionResourcesAddedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("serviceFunctionResourcesAdded")
            .getter(getter(ServiceEventMetadata::serviceFunctionResourcesAdded))
            .setter(setter(Builder::serviceFunctionResourcesAdded))
            .constructor(ServiceFunctionResourcesAddedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("serviceFunctionResourcesAdded").build()).build();

    private static final SdkField<ServiceFunctionResourcesRemovedMetadata> SERVICE_FUNCTION_RESOURCES_REMOVED_FIELD = SdkField
            .<ServiceFunctionResourcesRemovedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("serviceFunctionResourcesRemoved")
            .getter(getter(ServiceEventMetadata::serviceFunctionResourcesRemoved))
            .setter(setter(Builder::serviceFunctionResourcesRemoved))
            .constructor(ServiceFunctionResourcesRemovedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("serviceFunctionResourcesRemoved").build()).build();

    private static final SdkField<ServiceAchievabilityUpdatedMetadata> SERVICE_ACHIEVABILITY_UPDATED_FIELD = SdkField
            .<ServiceAchievabilityUpdatedMetadata> builder(MarshallingType.SDK_POJO)
            .memberName("serviceAchievabilityUpdated")
            .getter(getter(ServiceEventMetadata::serviceAchievabilityUpdated))
            .setter(setter(Builder::serviceAchievabilityUpdated))
            .constructor(ServiceAchievabilityUpdatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("serviceAchievabilityUpdated").build()).build();

    private static final SdkField<AssertionCreatedMetadata> ASSERTION_CREATED_FIELD = SdkField
            .<AssertionCreatedMetadata> builder(MarshallingType.SDK_POJO).memberName("assertionCreated")
            .getter(getter(ServiceEventMetadata::assertionCreated)).setter(setter(Builder::assertionCreated))
            .constructor(AssertionCreatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assertionCreated").build())
            .build();

    private static final SdkField<AssertionUpdatedMetadata> ASSERTION_UPDATED_FIELD = SdkField
            .<AssertionUpdatedMetadata> builder(MarshallingType.SDK_POJO).memberName("assertionUpdated")
            .getter(getter(ServiceEventMetadata::assertionUpdated)).setter(setter(Builder::assertionUpdated))
            .constructor(AssertionUpdatedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assertionUpdated").build())
            .build();

    private static final SdkField<AssertionDeletedMetadata> ASSERTION_DELETED_FIELD = SdkField
            .<AssertionDeletedMetadata> builder(MarshallingType.SDK_POJO).memberName("assertionDeleted")
            .getter(getter(ServiceEventMetadata::assertionDeleted)).setter(setter(Builder::assertionDeleted))
            .constructor(AssertionDeletedMetadata::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("assertionDeleted").build())
            .build();

    /**
     * Holds one entry per member, in declaration order. sdkFields() hands this list out, so a
     * member left out here has no SdkField and its getter and setter are not reachable through the
     * field list. It is unmodifiable because the one static instance is returned to every caller.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SERVICE_CREATED_FIELD,
            SERVICE_DELETED_FIELD, SERVICE_SYSTEM_ASSOCIATED_FIELD, SERVICE_SYSTEM_DISASSOCIATED_FIELD,
            SERVICE_RESOURCES_ASSOCIATED_FIELD, SERVICE_RESOURCES_DISASSOCIATED_FIELD, SERVICE_WORKFLOW_UPDATED_FIELD,
            SERVICE_INPUT_SOURCES_UPDATED_FIELD, SERVICE_POLICY_ASSOCIATED_FIELD,
            SERVICE_POLICY_DISASSOCIATED_FIELD, SERVICE_FUNCTION_CREATED_FIELD, SERVICE_FUNCTION_UPDATED_FIELD,
            SERVICE_FUNCTION_DELETED_FIELD, SERVICE_FUNCTION_RESOURCES_ADDED_FIELD,
            SERVICE_FUNCTION_RESOURCES_REMOVED_FIELD, SERVICE_ACHIEVABILITY_UPDATED_FIELD, ASSERTION_CREATED_FIELD,
            ASSERTION_UPDATED_FIELD, ASSERTION_DELETED_FIELD));

    /**
     * Must stay declared after every *_FIELD constant. Static initializers run in textual order,
     * so declared earlier, memberNameToFieldInitializer would read those constants while still
     * null and put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Kept fixed so serialized forms stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final ServiceCreatedMetadata serviceCreated;

    private final ServiceDeletedMetadata serviceDeleted;

    private final ServiceSystemAssociatedMetadata serviceSystemAssociated;

    private final ServiceSystemDisassociatedMetadata serviceSystemDisassociated;

    private final ServiceResourcesAssociatedMetadata serviceResourcesAssociated;

    private final ServiceResourcesDisassociatedMetadata serviceResourcesDisassociated;

    private final ServiceWorkflowUpdatedMetadata serviceWorkflowUpdated;

    private final ServiceInputSourcesUpdatedMetadata serviceInputSourcesUpdated;

    private final ServicePolicyAssociatedMetadata servicePolicyAssociated;

    private final ServicePolicyDisassociatedMetadata servicePolicyDisassociated;

    private final ServiceFunctionCreatedMetadata serviceFunctionCreated;

    private final ServiceFunctionUpdatedMetadata serviceFunctionUpdated;

    private final ServiceFunctionDeletedMetadata serviceFunctionDeleted;

    private final ServiceFunctionResourcesAddedMetadata serviceFunctionResourcesAdded;

    private final ServiceFunctionResourcesRemovedMetadata serviceFunctionResourcesRemoved;

    private final ServiceAchievabilityUpdatedMetadata serviceAchievabilityUpdated;

    private final AssertionCreatedMetadata assertionCreated;

    private final AssertionUpdatedMetadata assertionUpdated;

    private final AssertionDeletedMetadata assertionDeleted;

    private final Type type;

    /**
     * Copies references only: the nested metadata objects are shared with the builder, but later
     * setter calls on the builder do not reach this instance. The tag is taken as the builder
     * computed it, not re-derived here. Nothing here checks that at most one member is set.
     */
    private ServiceEventMetadata(BuilderImpl builder) {
        this.serviceCreated = builder.serviceCreated;
        this.serviceDeleted = builder.serviceDeleted;
        this.serviceSystemAssociated = builder.serviceSystemAssociated;
        this.serviceSystemDisassociated = builder.serviceSystemDisassociated;
        this.serviceResourcesAssociated = builder.serviceResourcesAssociated;
        this.serviceResourcesDisassociated = builder.serviceResourcesDisassociated;
        this.serviceWorkflowUpdated = builder.serviceWorkflowUpdated;
        this.serviceInputSourcesUpdated = builder.serviceInputSourcesUpdated;
        this.servicePolicyAssociated = builder.servicePolicyAssociated;
        this.servicePolicyDisassociated = builder.servicePolicyDisassociated;
        this.serviceFunctionCreated = builder.serviceFunctionCreated;
        this.serviceFunctionUpdated = builder.serviceFunctionUpdated;
        this.serviceFunctionDeleted = builder.serviceFunctionDeleted;
        this.serviceFunctionResourcesAdded = builder.serviceFunctionResourcesAdded;
        this.serviceFunctionResourcesRemoved = builder.serviceFunctionResourcesRemoved;
        this.serviceAchievabilityUpdated = builder.serviceAchievabilityUpdated;
        this.assertionCreated = builder.assertionCreated;
        this.assertionUpdated = builder.assertionUpdated;
        this.assertionDeleted = builder.assertionDeleted;
        this.type = builder.type;
    }

    /**
     * Returns the value of the ServiceCreated property for this object.
     *
     * @return The value of the ServiceCreated property for this object.
     */
    public final ServiceCreatedMetadata serviceCreated() {
        return serviceCreated;
    }

    /**
     * Returns the value of the ServiceDeleted property for this object.
     *
     * @return The value of the ServiceDeleted property for this object.
     */
    public final ServiceDeletedMetadata serviceDeleted() {
        return serviceDeleted;
    }

    /**
     * Returns the value of the ServiceSystemAssociated property for this object.
     *
     * @return The value of the ServiceSystemAssociated property for this object.
     */
    public final ServiceSystemAssociatedMetadata serviceSystemAssociated() {
        return serviceSystemAssociated;
    }

    /**
     * Returns the value of the ServiceSystemDisassociated property for this object.
     *
     * @return The value of the ServiceSystemDisassociated property for this object.
     */
    public final ServiceSystemDisassociatedMetadata serviceSystemDisassociated() {
        return serviceSystemDisassociated;
    }

    /**
     * Returns the value of the ServiceResourcesAssociated property for this object.
     *
     * @return The value of the ServiceResourcesAssociated property for this object.
     */
    public final ServiceResourcesAssociatedMetadata serviceResourcesAssociated() {
        return serviceResourcesAssociated;
    }

    /**
     * Returns the value of the ServiceResourcesDisassociated property for this object.
     *
     * @return The value of the ServiceResourcesDisassociated property for this object.
     */
    public final ServiceResourcesDisassociatedMetadata serviceResourcesDisassociated() {
        return serviceResourcesDisassociated;
    }

    /**
     * Returns the value of the ServiceWorkflowUpdated property for this object.
     *
     * @return The value of the ServiceWorkflowUpdated property for this object.
     */
    public final ServiceWorkflowUpdatedMetadata serviceWorkflowUpdated() {
        return serviceWorkflowUpdated;
    }

    /**
     * Returns the value of the ServiceInputSourcesUpdated property for this object.
     *
     * @return The value of the ServiceInputSourcesUpdated property for this object.
     */
    public final ServiceInputSourcesUpdatedMetadata serviceInputSourcesUpdated() {
        return serviceInputSourcesUpdated;
    }

    /**
     * Returns the value of the ServicePolicyAssociated property for this object.
     *
     * @return The value of the ServicePolicyAssociated property for this object.
     */
    public final ServicePolicyAssociatedMetadata servicePolicyAssociated() {
        return servicePolicyAssociated;
    }

    /**
     * Returns the value of the ServicePolicyDisassociated property for this object.
     *
     * @return The value of the ServicePolicyDisassociated property for this object.
     */
    public final ServicePolicyDisassociatedMetadata servicePolicyDisassociated() {
        return servicePolicyDisassociated;
    }

    /**
     * Returns the value of the ServiceFunctionCreated property for this object.
     *
     * @return The value of the ServiceFunctionCreated property for this object.
     */
    public final ServiceFunctionCreatedMetadata serviceFunctionCreated() {
        return serviceFunctionCreated;
    }

    /**
     * Returns the value of the ServiceFunctionUpdated property for this object.
     *
     * @return The value of the ServiceFunctionUpdated property for this object.
     */
    public final ServiceFunctionUpdatedMetadata serviceFunctionUpdated() {
        return serviceFunctionUpdated;
    }

    /**
     * Returns the value of the ServiceFunctionDeleted property for this object.
     *
     * @return The value of the ServiceFunctionDeleted property for this object.
     */
    public final ServiceFunctionDeletedMetadata serviceFunctionDeleted() {
        return serviceFunctionDeleted;
    }

    /**
     * Returns the value of the ServiceFunctionResourcesAdded property for this object.
     *
     * @return The value of the ServiceFunctionResourcesAdded property for this object.
     */
    public final ServiceFunctionResourcesAddedMetadata serviceFunctionResourcesAdded() {
        return serviceFunctionResourcesAdded;
    }

    /**
     * Returns the value of the ServiceFunctionResourcesRemoved property for this object.
     *
     * @return The value of the ServiceFunctionResourcesRemoved property for this object.
     */
    public final ServiceFunctionResourcesRemovedMetadata serviceFunctionResourcesRemoved() {
        return serviceFunctionResourcesRemoved;
    }

    /**
     * Returns the value of the ServiceAchievabilityUpdated property for this object.
     *
     * @return The value of the ServiceAchievabilityUpdated property for this object.
     */
    public final ServiceAchievabilityUpdatedMetadata serviceAchievabilityUpdated() {
        return serviceAchievabilityUpdated;
    }

    /**
     * Returns the value of the AssertionCreated property for this object.
     *
     * @return The value of the AssertionCreated property for this object.
     */
    public final AssertionCreatedMetadata assertionCreated() {
        return assertionCreated;
    }

    /**
     * Returns the value of the AssertionUpdated property for this object.
     *
     * @return The value of the AssertionUpdated property for this object.
     */
    public final AssertionUpdatedMetadata assertionUpdated() {
        return assertionUpdated;
    }

    /**
     * Returns the value of the AssertionDeleted property for this object.
     *
     * @return The value of the AssertionDeleted property for this object.
     */
    public final AssertionDeletedMetadata assertionDeleted() {
        return assertionDeleted;
    }

    /**
     * The new builder is seeded by replaying the setters, so its tag is re-derived, and edits to
     * it never change this instance.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, since Builder is an interface and BuilderImpl's
     * constructors are private.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Folds the 19 members in declaration order with multiplier 31. Unset members add 0 through
     * Objects.hashCode, and the int arithmetic wraps silently. Example: with only serviceCreated
     * set, hashing to h, the result is (31 + h) times 31 eighteen more times, wrapped to 32 bits.
     * The tag is left out, matching equalsBySdkFields.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(serviceCreated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceDeleted());
        hashCode = 31 * hashCode + Objects.hashCode(serviceSystemAssociated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceSystemDisassociated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceResourcesAssociated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceResourcesDisassociated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceWorkflowUpdated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceInputSourcesUpdated());
        hashCode = 31 * hashCode + Objects.hashCode(servicePolicyAssociated());
        hashCode = 31 * hashCode + Objects.hashCode(servicePolicyDisassociated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceFunctionCreated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceFunctionUpdated());
        hashCode = 31 * hashCode + Objects.hashCode(serviceFunctionDeleted());
        hashCode = 31 * hashCode + Objects.hashCode(serviceFunctionResourcesAdded());
        hashCode = 31 * hashCode + Objects.hashCode(serviceFunctionResourcesRemoved());
        hashCode = 31 * hashCode + Objects.hashCode(serviceAchievabilityUpdated());
        hashCode = 31 * hashCode + Objects.hashCode(assertionCreated());
        hashCode = 31 * hashCode + Objects.hashCode(assertionUpdated());
        hashCode = 31 * hashCode + Objects.hashCode(assertionDeleted());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates so the member-wise comparison is also callable under its own name; both share
        // the same rules.
        return equalsBySdkFields(obj);
    }

    /**
     * Compares all 19 members with Objects.equals, which treats two nulls as equal. The tag is not
     * compared, so two instances with equal members are equal whatever type() returns.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ServiceEventMetadata)) {
            return false;
        }
        ServiceEventMetadata other = (ServiceEventMetadata) obj;
        return Objects.equals(serviceCreated(), other.serviceCreated())
                && Objects.equals(serviceDeleted(), other.serviceDeleted())
                && Objects.equals(serviceSystemAssociated(), other.serviceSystemAssociated())
                && Objects.equals(serviceSystemDisassociated(), other.serviceSystemDisassociated())
                && Objects.equals(serviceResourcesAssociated(), other.serviceResourcesAssociated())
                && Objects.equals(serviceResourcesDisassociated(), other.serviceResourcesDisassociated())
                && Objects.equals(serviceWorkflowUpdated(), other.serviceWorkflowUpdated())
                && Objects.equals(serviceInputSourcesUpdated(), other.serviceInputSourcesUpdated())
                && Objects.equals(servicePolicyAssociated(), other.servicePolicyAssociated())
                && Objects.equals(servicePolicyDisassociated(), other.servicePolicyDisassociated())
                && Objects.equals(serviceFunctionCreated(), other.serviceFunctionCreated())
                && Objects.equals(serviceFunctionUpdated(), other.serviceFunctionUpdated())
                && Objects.equals(serviceFunctionDeleted(), other.serviceFunctionDeleted())
                && Objects.equals(serviceFunctionResourcesAdded(), other.serviceFunctionResourcesAdded())
                && Objects.equals(serviceFunctionResourcesRemoved(), other.serviceFunctionResourcesRemoved())
                && Objects.equals(serviceAchievabilityUpdated(), other.serviceAchievabilityUpdated())
                && Objects.equals(assertionCreated(), other.assertionCreated())
                && Objects.equals(assertionUpdated(), other.assertionUpdated())
                && Objects.equals(assertionDeleted(), other.assertionDeleted());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Labels are the capitalized property names, not the lower-camel keys getValueForField
        // accepts. The tag is not printed.
        return ToString.builder("ServiceEventMetadata").add("ServiceCreated", serviceCreated())
                .add("ServiceDeleted", serviceDeleted()).add("ServiceSystemAssociated", serviceSystemAssociated())
                .add("ServiceSystemDisassociated", serviceSystemDisassociated())
                .add("ServiceResourcesAssociated", serviceResourcesAssociated())
                .add("ServiceResourcesDisassociated", serviceResourcesDisassociated())
                .add("ServiceWorkflowUpdated", serviceWorkflowUpdated())
                .add("ServiceInputSourcesUpdated", serviceInputSourcesUpdated())
                .add("ServicePolicyAssociated", servicePolicyAssociated())
                .add("ServicePolicyDisassociated", servicePolicyDisassociated())
                .add("ServiceFunctionCreated", serviceFunctionCreated())
                .add("ServiceFunctionUpdated", serviceFunctionUpdated())
                .add("ServiceFunctionDeleted", serviceFunctionDeleted())
                .add("ServiceFunctionResourcesAdded", serviceFunctionResourcesAdded())
                .add("ServiceFunctionResourcesRemoved", serviceFunctionResourcesRemoved())
                .add("ServiceAchievabilityUpdated", serviceAchievabilityUpdated())
                .add("AssertionCreated", assertionCreated()).add("AssertionUpdated", assertionUpdated())
                .add("AssertionDeleted", assertionDeleted()).build();
    }

    /**
     * Looks up a member by its member name. An unrecognized name gives Optional.empty(), and a
     * null name throws NullPointerException from the String switch. Class.cast lets null through
     * unchecked, so a mismatched clazz only throws ClassCastException when that member is actually
     * set.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "serviceCreated":
                return Optional.ofNullable(clazz.cast(serviceCreated()));
            case "serviceDeleted":
                return Optional.ofNullable(clazz.cast(serviceDeleted()));
            case "serviceSystemAssociated":
                return Optional.ofNullable(clazz.cast(serviceSystemAssociated()));
            case "serviceSystemDisassociated":
                return Optional.ofNullable(clazz.cast(serviceSystemDisassociated()));
            case "serviceResourcesAssociated":
                return Optional.ofNullable(clazz.cast(serviceResourcesAssociated()));
            case "serviceResourcesDisassociated":
                return Optional.ofNullable(clazz.cast(serviceResourcesDisassociated()));
            case "serviceWorkflowUpdated":
                return Optional.ofNullable(clazz.cast(serviceWorkflowUpdated()));
            case "serviceInputSourcesUpdated":
                return Optional.ofNullable(clazz.cast(serviceInputSourcesUpdated()));
            case "servicePolicyAssociated":
                return Optional.ofNullable(clazz.cast(servicePolicyAssociated()));
            case "servicePolicyDisassociated":
                return Optional.ofNullable(clazz.cast(servicePolicyDisassociated()));
            case "serviceFunctionCreated":
                return Optional.ofNullable(clazz.cast(serviceFunctionCreated()));
            case "serviceFunctionUpdated":
                return Optional.ofNullable(clazz.cast(serviceFunctionUpdated()));
            case "serviceFunctionDeleted":
                return Optional.ofNullable(clazz.cast(serviceFunctionDeleted()));
            case "serviceFunctionResourcesAdded":
                return Optional.ofNullable(clazz.cast(serviceFunctionResourcesAdded()));
            case "serviceFunctionResourcesRemoved":
                return Optional.ofNullable(clazz.cast(serviceFunctionResourcesRemoved()));
            case "serviceAchievabilityUpdated":
                return Optional.ofNullable(clazz.cast(serviceAchievabilityUpdated()));
            case "assertionCreated":
                return Optional.ofNullable(clazz.cast(assertionCreated()));
            case "assertionUpdated":
                return Optional.ofNullable(clazz.cast(assertionUpdated()));
            case "assertionDeleted":
                return Optional.ofNullable(clazz.cast(assertionDeleted()));
            default:
                return Optional.empty();
        }
    }

    /**
     * Create a union instance for {@link Type#SERVICE_CREATED}.
     */
    public static ServiceEventMetadata fromServiceCreated(ServiceCreatedMetadata serviceCreated) {
        // Passing null yields an instance whose type() is UNKNOWN_TO_SDK_VERSION, because null
        // stored over null is skipped and nothing is recorded.
        return builder().serviceCreated(serviceCreated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_CREATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceCreatedMetadata.Builder} avoiding the need to
     * create one manually via {@link ServiceCreatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceCreatedMetadata.Builder#build()} is called immediately and its
     * result is passed to {@link #fromServiceCreated(ServiceCreatedMetadata)}.
     *
     * @param serviceCreated
     *        A {@link Consumer} that will call methods on {@link ServiceCreatedMetadata.Builder} to create a instance
     *        of {@link ServiceCreatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceCreated(ServiceCreatedMetadata)
     */
    public static ServiceEventMetadata fromServiceCreated(Consumer<ServiceCreatedMetadata.Builder> serviceCreated) {
        // The consumer runs against a fresh builder before any union instance exists, so an
        // exception from it escapes with nothing built. A null consumer throws
        // NullPointerException at accept.
        ServiceCreatedMetadata.Builder builder = ServiceCreatedMetadata.builder();
        serviceCreated.accept(builder);
        return fromServiceCreated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_DELETED}.
     */
    public static ServiceEventMetadata fromServiceDeleted(ServiceDeletedMetadata serviceDeleted) {
        // A null argument produces an empty union with type() UNKNOWN_TO_SDK_VERSION, not
        // SERVICE_DELETED.
        return builder().serviceDeleted(serviceDeleted).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_DELETED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceDeletedMetadata.Builder} avoiding the need to
     * create one manually via {@link ServiceDeletedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceDeletedMetadata.Builder#build()} is called immediately and its
     * result is passed to {@link #fromServiceDeleted(ServiceDeletedMetadata)}.
     *
     * @param serviceDeleted
     *        A {@link Consumer} that will call methods on {@link ServiceDeletedMetadata.Builder} to create a instance
     *        of {@link ServiceDeletedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceDeleted(ServiceDeletedMetadata)
     */
    public static ServiceEventMetadata fromServiceDeleted(Consumer<ServiceDeletedMetadata.Builder> serviceDeleted) {
        // The nested value is fully built before the union is created; a failing consumer leaves
        // nothing half-built.
        ServiceDeletedMetadata.Builder builder = ServiceDeletedMetadata.builder();
        serviceDeleted.accept(builder);
        return fromServiceDeleted(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_SYSTEM_ASSOCIATED}.
     */
    public static ServiceEventMetadata fromServiceSystemAssociated(ServiceSystemAssociatedMetadata serviceSystemAssociated) {
        // With null the member stays unset and type() is UNKNOWN_TO_SDK_VERSION.
        return builder().serviceSystemAssociated(serviceSystemAssociated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_SYSTEM_ASSOCIATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceSystemAssociatedMetadata.Builder} avoiding the
     * need to create one manually via {@link ServiceSystemAssociatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceSystemAssociatedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceSystemAssociated(ServiceSystemAssociatedMetadata)}.
     *
     * @param serviceSystemAssociated
     *        A {@link Consumer} that will call methods on {@link ServiceSystemAssociatedMetadata.Builder} to create a
     *        instance of {@link ServiceSystemAssociatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceSystemAssociated(ServiceSystemAssociatedMetadata)
     */
    public static ServiceEventMetadata fromServiceSystemAssociated(Consumer<ServiceSystemAssociatedMetadata.Builder> serviceSystemAssociated) {
        // The consumer sees an empty builder; its exceptions propagate before any union is
        // created.
        ServiceSystemAssociatedMetadata.Builder builder = ServiceSystemAssociatedMetadata.builder();
        serviceSystemAssociated.accept(builder);
        return fromServiceSystemAssociated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_SYSTEM_DISASSOCIATED}.
     */
    public static ServiceEventMetadata fromServiceSystemDisassociated(
            ServiceSystemDisassociatedMetadata serviceSystemDisassociated) {
        // Null gives an empty union, since the setter records nothing for null over null.
        return builder().serviceSystemDisassociated(serviceSystemDisassociated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_SYSTEM_DISASSOCIATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceSystemDisassociatedMetadata.Builder} avoiding
     * the need to create one manually via {@link ServiceSystemDisassociatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceSystemDisassociatedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceSystemDisassociated(ServiceSystemDisassociatedMetadata)}.
     *
     * @param serviceSystemDisassociated
     *        A {@link Consumer} that will call methods on {@link ServiceSystemDisassociatedMetadata.Builder} to create
     *        a instance of {@link ServiceSystemDisassociatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceSystemDisassociated(ServiceSystemDisassociatedMetadata)
     */
    public static ServiceEventMetadata fromServiceSystemDisassociated(
            Consumer<ServiceSystemDisassociatedMetadata.Builder> serviceSystemDisassociated) {
        // The nested object is built eagerly, then handed to the single-value factory.
        ServiceSystemDisassociatedMetadata.Builder builder = ServiceSystemDisassociatedMetadata.builder();
        serviceSystemDisassociated.accept(builder);
        return fromServiceSystemDisassociated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_RESOURCES_ASSOCIATED}.
     */
    public static ServiceEventMetadata fromServiceResourcesAssociated(
            ServiceResourcesAssociatedMetadata serviceResourcesAssociated) {
        // A null argument leaves the result with type() UNKNOWN_TO_SDK_VERSION.
        return builder().serviceResourcesAssociated(serviceResourcesAssociated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_RESOURCES_ASSOCIATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceResourcesAssociatedMetadata.Builder} avoiding
     * the need to create one manually via {@link ServiceResourcesAssociatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceResourcesAssociatedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceResourcesAssociated(ServiceResourcesAssociatedMetadata)}.
     *
     * @param serviceResourcesAssociated
     *        A {@link Consumer} that will call methods on {@link ServiceResourcesAssociatedMetadata.Builder} to create a
     *        instance of {@link ServiceResourcesAssociatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceResourcesAssociated(ServiceResourcesAssociatedMetadata)
     */
    public static ServiceEventMetadata fromServiceResourcesAssociated(
            Consumer<ServiceResourcesAssociatedMetadata.Builder> serviceResourcesAssociated) {
        // The consumer runs first; a null consumer throws NullPointerException before any builder
        // is used.
        ServiceResourcesAssociatedMetadata.Builder builder = ServiceResourcesAssociatedMetadata.builder();
        serviceResourcesAssociated.accept(builder);
        return fromServiceResourcesAssociated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_RESOURCES_DISASSOCIATED}.
     */
    public static ServiceEventMetadata fromServiceResourcesDisassociated(
            ServiceResourcesDisassociatedMetadata serviceResourcesDisassociated) {
        // Null does not tag the result as SERVICE_RESOURCES_DISASSOCIATED; it stays
        // UNKNOWN_TO_SDK_VERSION.
        return builder().serviceResourcesDisassociated(serviceResourcesDisassociated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_RESOURCES_DISASSOCIATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceResourcesDisassociatedMetadata.Builder}
     * avoiding the need to create one manually via {@link ServiceResourcesDisassociatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceResourcesDisassociatedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceResourcesDisassociated(ServiceResourcesDisassociatedMetadata)}.
     *
     * @param serviceResourcesDisassociated
     *        A {@link Consumer} that will call methods on {@link ServiceResourcesDisassociatedMetadata.Builder} to
     *        create a instance of {@link ServiceResourcesDisassociatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceResourcesDisassociated(ServiceResourcesDisassociatedMetadata)
     */
    public static ServiceEventMetadata fromServiceResourcesDisassociated(
            Consumer<ServiceResourcesDisassociatedMetadata.Builder> serviceResourcesDisassociated) {
        // The nested value is built as soon as the consumer returns.
        ServiceResourcesDisassociatedMetadata.Builder builder = ServiceResourcesDisassociatedMetadata.builder();
        serviceResourcesDisassociated.accept(builder);
        return fromServiceResourcesDisassociated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_WORKFLOW_UPDATED}.
     */
    public static ServiceEventMetadata fromServiceWorkflowUpdated(ServiceWorkflowUpdatedMetadata serviceWorkflowUpdated) {
        // With null nothing is set, so type() reports UNKNOWN_TO_SDK_VERSION.
        return builder().serviceWorkflowUpdated(serviceWorkflowUpdated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_WORKFLOW_UPDATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceWorkflowUpdatedMetadata.Builder} avoiding the
     * need to create one manually via {@link ServiceWorkflowUpdatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceWorkflowUpdatedMetadata.Builder#build()} is called immediately
     * and its result is passed to {@link #fromServiceWorkflowUpdated(ServiceWorkflowUpdatedMetadata)}.
     *
     * @param serviceWorkflowUpdated
     *        A {@link Consumer} that will call methods on {@link ServiceWorkflowUpdatedMetadata.Builder} to create a
     *        instance of {@link ServiceWorkflowUpdatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceWorkflowUpdated(ServiceWorkflowUpdatedMetadata)
     */
    public static ServiceEventMetadata fromServiceWorkflowUpdated(
            Consumer<ServiceWorkflowUpdatedMetadata.Builder> serviceWorkflowUpdated) {
        // The consumer works on a new builder; exceptions escape before the union exists.
        ServiceWorkflowUpdatedMetadata.Builder builder = ServiceWorkflowUpdatedMetadata.builder();
        serviceWorkflowUpdated.accept(builder);
        return fromServiceWorkflowUpdated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_INPUT_SOURCES_UPDATED}.
     */
    public static ServiceEventMetadata fromServiceInputSourcesUpdated(
            ServiceInputSourcesUpdatedMetadata serviceInputSourcesUpdated) {
        // A null argument produces an untagged union, UNKNOWN_TO_SDK_VERSION.
        return builder().serviceInputSourcesUpdated(serviceInputSourcesUpdated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_INPUT_SOURCES_UPDATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceInputSourcesUpdatedMetadata.Builder} avoiding
     * the need to create one manually via {@link ServiceInputSourcesUpdatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceInputSourcesUpdatedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceInputSourcesUpdated(ServiceInputSourcesUpdatedMetadata)}.
     *
     * @param serviceInputSourcesUpdated
     *        A {@link Consumer} that will call methods on {@link ServiceInputSourcesUpdatedMetadata.Builder} to create
     *        a instance of {@link ServiceInputSourcesUpdatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceInputSourcesUpdated(ServiceInputSourcesUpdatedMetadata)
     */
    public static ServiceEventMetadata fromServiceInputSourcesUpdated(
            Consumer<ServiceInputSourcesUpdatedMetadata.Builder> serviceInputSourcesUpdated) {
        // The nested object is built eagerly and then passed to the single-value factory.
        ServiceInputSourcesUpdatedMetadata.Builder builder = ServiceInputSourcesUpdatedMetadata.builder();
        serviceInputSourcesUpdated.accept(builder);
        return fromServiceInputSourcesUpdated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_POLICY_ASSOCIATED}.
     */
    public static ServiceEventMetadata fromServicePolicyAssociated(
            ServicePolicyAssociatedMetadata servicePolicyAssociated) {
        // Null leaves the member unset; type() is UNKNOWN_TO_SDK_VERSION.
        return builder().servicePolicyAssociated(servicePolicyAssociated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_POLICY_ASSOCIATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServicePolicyAssociatedMetadata.Builder} avoiding the
     * need to create one manually via {@link ServicePolicyAssociatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServicePolicyAssociatedMetadata.Builder#build()} is called
     * immediately and its result is passed to {@link #fromServicePolicyAssociated(ServicePolicyAssociatedMetadata)}.
     *
     * @param servicePolicyAssociated
     *        A {@link Consumer} that will call methods on {@link ServicePolicyAssociatedMetadata.Builder} to create a
     *        instance of {@link ServicePolicyAssociatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServicePolicyAssociated(ServicePolicyAssociatedMetadata)
     */
    public static ServiceEventMetadata fromServicePolicyAssociated(
            Consumer<ServicePolicyAssociatedMetadata.Builder> servicePolicyAssociated) {
        // The consumer sees an empty builder; a null consumer throws NullPointerException.
        ServicePolicyAssociatedMetadata.Builder builder = ServicePolicyAssociatedMetadata.builder();
        servicePolicyAssociated.accept(builder);
        return fromServicePolicyAssociated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_POLICY_DISASSOCIATED}.
     */
    public static ServiceEventMetadata fromServicePolicyDisassociated(
            ServicePolicyDisassociatedMetadata servicePolicyDisassociated) {
        // With null the result carries no member and type() UNKNOWN_TO_SDK_VERSION.
        return builder().servicePolicyDisassociated(servicePolicyDisassociated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_POLICY_DISASSOCIATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServicePolicyDisassociatedMetadata.Builder} avoiding
     * the need to create one manually via {@link ServicePolicyDisassociatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServicePolicyDisassociatedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServicePolicyDisassociated(ServicePolicyDisassociatedMetadata)}.
     *
     * @param servicePolicyDisassociated
     *        A {@link Consumer} that will call methods on {@link ServicePolicyDisassociatedMetadata.Builder} to create a
     *        instance of {@link ServicePolicyDisassociatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServicePolicyDisassociated(ServicePolicyDisassociatedMetadata)
     */
    public static ServiceEventMetadata fromServicePolicyDisassociated(
            Consumer<ServicePolicyDisassociatedMetadata.Builder> servicePolicyDisassociated) {
        // The nested value is built before the union; a failing consumer creates nothing.
        ServicePolicyDisassociatedMetadata.Builder builder = ServicePolicyDisassociatedMetadata.builder();
        servicePolicyDisassociated.accept(builder);
        return fromServicePolicyDisassociated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_CREATED}.
     */
    public static ServiceEventMetadata fromServiceFunctionCreated(
            ServiceFunctionCreatedMetadata serviceFunctionCreated) {
        // A null argument yields UNKNOWN_TO_SDK_VERSION, not SERVICE_FUNCTION_CREATED.
        return builder().serviceFunctionCreated(serviceFunctionCreated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_CREATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceFunctionCreatedMetadata.Builder} avoiding the
     * need to create one manually via {@link ServiceFunctionCreatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceFunctionCreatedMetadata.Builder#build()} is called immediately
     * and its result is passed to
     * {@link #fromServiceFunctionCreated(ServiceFunctionCreatedMetadata)}.
     *
     * @param serviceFunctionCreated
     *        A {@link Consumer} that will call methods on {@link ServiceFunctionCreatedMetadata.Builder} to create a
     *        instance of {@link ServiceFunctionCreatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceFunctionCreated(ServiceFunctionCreatedMetadata)
     */
    public static ServiceEventMetadata fromServiceFunctionCreated(
            Consumer<ServiceFunctionCreatedMetadata.Builder> serviceFunctionCreated) {
        // The consumer runs against a fresh builder, and its result is built at once.
        ServiceFunctionCreatedMetadata.Builder builder = ServiceFunctionCreatedMetadata.builder();
        serviceFunctionCreated.accept(builder);
        return fromServiceFunctionCreated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_UPDATED}.
     */
    public static ServiceEventMetadata fromServiceFunctionUpdated(
            ServiceFunctionUpdatedMetadata serviceFunctionUpdated) {
        // Null records nothing, so type() stays UNKNOWN_TO_SDK_VERSION.
        return builder().serviceFunctionUpdated(serviceFunctionUpdated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_UPDATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceFunctionUpdatedMetadata.Builder} avoiding the
     * need to create one manually via {@link ServiceFunctionUpdatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceFunctionUpdatedMetadata.Builder#build()} is called immediately
     * and its result is passed to
     * {@link #fromServiceFunctionUpdated(ServiceFunctionUpdatedMetadata)}.
     *
     * @param serviceFunctionUpdated
     *        A {@link Consumer} that will call methods on {@link ServiceFunctionUpdatedMetadata.Builder} to create a
     *        instance of {@link ServiceFunctionUpdatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceFunctionUpdated(ServiceFunctionUpdatedMetadata)
     */
    public static ServiceEventMetadata fromServiceFunctionUpdated(
            Consumer<ServiceFunctionUpdatedMetadata.Builder> serviceFunctionUpdated) {
        // Exceptions from the consumer escape before any union is created.
        ServiceFunctionUpdatedMetadata.Builder builder = ServiceFunctionUpdatedMetadata.builder();
        serviceFunctionUpdated.accept(builder);
        return fromServiceFunctionUpdated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_DELETED}.
     */
    public static ServiceEventMetadata fromServiceFunctionDeleted(
            ServiceFunctionDeletedMetadata serviceFunctionDeleted) {
        // With null the union is empty and type() is UNKNOWN_TO_SDK_VERSION.
        return builder().serviceFunctionDeleted(serviceFunctionDeleted).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_DELETED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceFunctionDeletedMetadata.Builder} avoiding the
     * need to create one manually via {@link ServiceFunctionDeletedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceFunctionDeletedMetadata.Builder#build()} is called immediately
     * and its result is passed to
     * {@link #fromServiceFunctionDeleted(ServiceFunctionDeletedMetadata)}.
     *
     * @param serviceFunctionDeleted
     *        A {@link Consumer} that will call methods on {@link ServiceFunctionDeletedMetadata.Builder} to create a
     *        instance of {@link ServiceFunctionDeletedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceFunctionDeleted(ServiceFunctionDeletedMetadata)
     */
    public static ServiceEventMetadata fromServiceFunctionDeleted(
            Consumer<ServiceFunctionDeletedMetadata.Builder> serviceFunctionDeleted) {
        // The nested object is built eagerly from an empty builder.
        ServiceFunctionDeletedMetadata.Builder builder = ServiceFunctionDeletedMetadata.builder();
        serviceFunctionDeleted.accept(builder);
        return fromServiceFunctionDeleted(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_RESOURCES_ADDED}.
     */
    public static ServiceEventMetadata fromServiceFunctionResourcesAdded(
            ServiceFunctionResourcesAddedMetadata serviceFunctionResourcesAdded) {
        // A null argument leaves the tag at UNKNOWN_TO_SDK_VERSION.
        return builder().serviceFunctionResourcesAdded(serviceFunctionResourcesAdded).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_RESOURCES_ADDED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceFunctionResourcesAddedMetadata.Builder}
     * avoiding the need to create one manually via {@link ServiceFunctionResourcesAddedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceFunctionResourcesAddedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceFunctionResourcesAdded(ServiceFunctionResourcesAddedMetadata)}.
     *
     * @param serviceFunctionResourcesAdded
     *        A {@link Consumer} that will call methods on {@link ServiceFunctionResourcesAddedMetadata.Builder} to
     *        create a instance of {@link ServiceFunctionResourcesAddedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceFunctionResourcesAdded(ServiceFunctionResourcesAddedMetadata)
     */
    public static ServiceEventMetadata fromServiceFunctionResourcesAdded(
            Consumer<ServiceFunctionResourcesAddedMetadata.Builder> serviceFunctionResourcesAdded) {
        // The consumer runs first; a null consumer throws NullPointerException.
        ServiceFunctionResourcesAddedMetadata.Builder builder = ServiceFunctionResourcesAddedMetadata.builder();
        serviceFunctionResourcesAdded.accept(builder);
        return fromServiceFunctionResourcesAdded(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_RESOURCES_REMOVED}.
     */
    public static ServiceEventMetadata fromServiceFunctionResourcesRemoved(
            ServiceFunctionResourcesRemovedMetadata serviceFunctionResourcesRemoved) {
        // Null gives an empty union rather than one tagged SERVICE_FUNCTION_RESOURCES_REMOVED.
        return builder().serviceFunctionResourcesRemoved(serviceFunctionResourcesRemoved).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_FUNCTION_RESOURCES_REMOVED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceFunctionResourcesRemovedMetadata.Builder}
     * avoiding the need to create one manually via {@link ServiceFunctionResourcesRemovedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceFunctionResourcesRemovedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceFunctionResourcesRemoved(ServiceFunctionResourcesRemovedMetadata)}.
     *
     * @param serviceFunctionResourcesRemoved
     *        A {@link Consumer} that will call methods on {@link ServiceFunctionResourcesRemovedMetadata.Builder} to
     *        create a instance of {@link ServiceFunctionResourcesRemovedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceFunctionResourcesRemoved(ServiceFunctionResourcesRemovedMetadata)
     */
    public static ServiceEventMetadata fromServiceFunctionResourcesRemoved(
            Consumer<ServiceFunctionResourcesRemovedMetadata.Builder> serviceFunctionResourcesRemoved) {
        // The nested value is built as soon as the consumer returns, then wrapped.
        ServiceFunctionResourcesRemovedMetadata.Builder builder = ServiceFunctionResourcesRemovedMetadata.builder();
        serviceFunctionResourcesRemoved.accept(builder);
        return fromServiceFunctionResourcesRemoved(builder.build());
    }

    /**
     * Create a union instance for {@link Type#SERVICE_ACHIEVABILITY_UPDATED}.
     */
    public static ServiceEventMetadata fromServiceAchievabilityUpdated(
            ServiceAchievabilityUpdatedMetadata serviceAchievabilityUpdated) {
        // With null nothing is set; type() is UNKNOWN_TO_SDK_VERSION.
        return builder().serviceAchievabilityUpdated(serviceAchievabilityUpdated).build();
    }

    /**
     * Create a union instance for {@link Type#SERVICE_ACHIEVABILITY_UPDATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link ServiceAchievabilityUpdatedMetadata.Builder} avoiding
     * the need to create one manually via {@link ServiceAchievabilityUpdatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link ServiceAchievabilityUpdatedMetadata.Builder#build()} is called
     * immediately and its result is passed to
     * {@link #fromServiceAchievabilityUpdated(ServiceAchievabilityUpdatedMetadata)}.
     *
     * @param serviceAchievabilityUpdated
     *        A {@link Consumer} that will call methods on {@link ServiceAchievabilityUpdatedMetadata.Builder} to create
     *        a instance of {@link ServiceAchievabilityUpdatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromServiceAchievabilityUpdated(ServiceAchievabilityUpdatedMetadata)
     */
    public static ServiceEventMetadata fromServiceAchievabilityUpdated(
            Consumer<ServiceAchievabilityUpdatedMetadata.Builder> serviceAchievabilityUpdated) {
        // The consumer sees an empty builder; its exceptions propagate before the union exists.
        ServiceAchievabilityUpdatedMetadata.Builder builder = ServiceAchievabilityUpdatedMetadata.builder();
        serviceAchievabilityUpdated.accept(builder);
        return fromServiceAchievabilityUpdated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#ASSERTION_CREATED}.
     */
    public static ServiceEventMetadata fromAssertionCreated(AssertionCreatedMetadata assertionCreated) {
        // A null argument yields type() UNKNOWN_TO_SDK_VERSION.
        return builder().assertionCreated(assertionCreated).build();
    }

    /**
     * Create a union instance for {@link Type#ASSERTION_CREATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link AssertionCreatedMetadata.Builder} avoiding the need
     * to create one manually via {@link AssertionCreatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link AssertionCreatedMetadata.Builder#build()} is called immediately and
     * its result is passed to {@link #fromAssertionCreated(AssertionCreatedMetadata)}.
     *
     * @param assertionCreated
     *        A {@link Consumer} that will call methods on {@link AssertionCreatedMetadata.Builder} to create a instance
     *        of {@link AssertionCreatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromAssertionCreated(AssertionCreatedMetadata)
     */
    public static ServiceEventMetadata fromAssertionCreated(Consumer<AssertionCreatedMetadata.Builder> assertionCreated) {
        // The nested object is built eagerly, then passed to the single-value factory.
        AssertionCreatedMetadata.Builder builder = AssertionCreatedMetadata.builder();
        assertionCreated.accept(builder);
        return fromAssertionCreated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#ASSERTION_UPDATED}.
     */
    public static ServiceEventMetadata fromAssertionUpdated(AssertionUpdatedMetadata assertionUpdated) {
        // Null leaves the member unset, so the union is untagged.
        return builder().assertionUpdated(assertionUpdated).build();
    }

    /**
     * Create a union instance for {@link Type#ASSERTION_UPDATED}.
     * <p>
     * This is a convenience that creates an instance of the {@link AssertionUpdatedMetadata.Builder} avoiding the need
     * to create one manually via {@link AssertionUpdatedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link AssertionUpdatedMetadata.Builder#build()} is called immediately and
     * its result is passed to {@link #fromAssertionUpdated(AssertionUpdatedMetadata)}.
     *
     * @param assertionUpdated
     *        A {@link Consumer} that will call methods on {@link AssertionUpdatedMetadata.Builder} to create a instance
     *        of {@link AssertionUpdatedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromAssertionUpdated(AssertionUpdatedMetadata)
     */
    public static ServiceEventMetadata fromAssertionUpdated(Consumer<AssertionUpdatedMetadata.Builder> assertionUpdated) {
        // The consumer runs against a fresh builder; a null consumer throws NullPointerException.
        AssertionUpdatedMetadata.Builder builder = AssertionUpdatedMetadata.builder();
        assertionUpdated.accept(builder);
        return fromAssertionUpdated(builder.build());
    }

    /**
     * Create a union instance for {@link Type#ASSERTION_DELETED}.
     */
    public static ServiceEventMetadata fromAssertionDeleted(AssertionDeletedMetadata assertionDeleted) {
        // With null the result has no member and type() UNKNOWN_TO_SDK_VERSION.
        return builder().assertionDeleted(assertionDeleted).build();
    }

    /**
     * Create a union instance for {@link Type#ASSERTION_DELETED}.
     * <p>
     * This is a convenience that creates an instance of the {@link AssertionDeletedMetadata.Builder} avoiding the need
     * to create one manually via {@link AssertionDeletedMetadata#builder()}.
     *
     * When the {@link Consumer} completes, {@link AssertionDeletedMetadata.Builder#build()} is called immediately and
     * its result is passed to {@link #fromAssertionDeleted(AssertionDeletedMetadata)}.
     *
     * @param assertionDeleted
     *        A {@link Consumer} that will call methods on {@link AssertionDeletedMetadata.Builder} to create a instance
     *        of {@link AssertionDeletedMetadata}.
     * @return an instance of this union class as defined by the {@link Consumer} builder.
     * @see #fromAssertionDeleted(AssertionDeletedMetadata)
     */
    public static ServiceEventMetadata fromAssertionDeleted(Consumer<AssertionDeletedMetadata.Builder> assertionDeleted) {
        // The nested value is built before the union is created; a failing consumer leaves nothing
        // behind.
        AssertionDeletedMetadata.Builder builder = AssertionDeletedMetadata.builder();
        assertionDeleted.accept(builder);
        return fromAssertionDeleted(builder.build());
    }

    /**
     * Returns the tag fixed at build time: the single set member, UNKNOWN_TO_SDK_VERSION when none
     * was set, or null when more than one was.
     */
    public Type type() {
        return type;
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys are the lower-camel member names, the same strings the switch in getValueForField
     * matches, with 19 entries, one per member. The map is wrapped unmodifiable because the one
     * static map is shared by every instance and builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("serviceCreated", SERVICE_CREATED_FIELD);
        map.put("serviceDeleted", SERVICE_DELETED_FIELD);
        map.put("serviceSystemAssociated", SERVICE_SYSTEM_ASSOCIATED_FIELD);
        map.put("serviceSystemDisassociated", SERVICE_SYSTEM_DISASSOCIATED_FIELD);
        map.put("serviceResourcesAssociated", SERVICE_RESOURCES_ASSOCIATED_FIELD);
        map.put("serviceResourcesDisassociated", SERVICE_RESOURCES_DISASSOCIATED_FIELD);
        map.put("serviceWorkflowUpdated", SERVICE_WORKFLOW_UPDATED_FIELD);
        map.put("serviceInputSourcesUpdated", SERVICE_INPUT_SOURCES_UPDATED_FIELD);
        map.put("servicePolicyAssociated", SERVICE_POLICY_ASSOCIATED_FIELD);
        map.put("servicePolicyDisassociated", SERVICE_POLICY_DISASSOCIATED_FIELD);
        map.put("serviceFunctionCreated", SERVICE_FUNCTION_CREATED_FIELD);
        map.put("serviceFunctionUpdated", SERVICE_FUNCTION_UPDATED_FIELD);
        map.put("serviceFunctionDeleted", SERVICE_FUNCTION_DELETED_FIELD);
        map.put("serviceFunctionResourcesAdded", SERVICE_FUNCTION_RESOURCES_ADDED_FIELD);
        map.put("serviceFunctionResourcesRemoved", SERVICE_FUNCTION_RESOURCES_REMOVED_FIELD);
        map.put("serviceAchievabilityUpdated", SERVICE_ACHIEVABILITY_UPDATED_FIELD);
        map.put("assertionCreated", ASSERTION_CREATED_FIELD);
        map.put("assertionUpdated", ASSERTION_UPDATED_FIELD);
        map.put("assertionDeleted", ASSERTION_DELETED_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped Function that SdkField expects. The cast throws
     * ClassCastException if the function is ever applied to anything but a ServiceEventMetadata.
     */
    private static <T> Function<Object, T> getter(Function<ServiceEventMetadata, T> g) {
        return obj -> g.apply((ServiceEventMetadata) obj);
    }

    /**
     * Values are written into a Builder, never into the immutable model. Going through the fluent
     * setter keeps the union tag in step with every field written this way. A non-Builder target
     * throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    /**
     * Setters write plain fields and an unsynchronized EnumSet, so one builder must not be used
     * from several threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ServiceEventMetadata> {
        /**
         * Sets the value of the ServiceCreated property for this object.
         *
         * @param serviceCreated
         *        The new value for the ServiceCreated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceCreated(ServiceCreatedMetadata serviceCreated);

        /**
         * Sets the value of the ServiceCreated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceCreatedMetadata.Builder} avoiding the
         * need to create one manually via {@link ServiceCreatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceCreatedMetadata.Builder#build()} is called immediately
         * and its result is passed to {@link #serviceCreated(ServiceCreatedMetadata)}.
         *
         * @param serviceCreated
         *        A {@link Consumer} that will call methods on {@link ServiceCreatedMetadata.Builder} to create a
         *        instance of {@link ServiceCreatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceCreated(ServiceCreatedMetadata)
         */
        default Builder serviceCreated(Consumer<ServiceCreatedMetadata.Builder> serviceCreated) {
            // Each call starts from an empty nested builder, so it replaces this member's earlier
            // value rather than editing it. The nested object is built before the fluent setter
            // records the change.
            return serviceCreated(ServiceCreatedMetadata.builder().applyMutation(serviceCreated).build());
        }

        /**
         * Sets the value of the ServiceDeleted property for this object.
         *
         * @param serviceDeleted
         *        The new value for the ServiceDeleted property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceDeleted(ServiceDeletedMetadata serviceDeleted);

        /**
         * Sets the value of the ServiceDeleted property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceDeletedMetadata.Builder} avoiding the need
         * to create one manually via {@link ServiceDeletedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceDeletedMetadata.Builder#build()} is called immediately and
         * its result is passed to {@link #serviceDeleted(ServiceDeletedMetadata)}.
         *
         * @param serviceDeleted
         *        A {@link Consumer} that will call methods on {@link ServiceDeletedMetadata.Builder} to create a
         *        instance of {@link ServiceDeletedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceDeleted(ServiceDeletedMetadata)
         */
        default Builder serviceDeleted(Consumer<ServiceDeletedMetadata.Builder> serviceDeleted) {
            // Starts from an empty nested builder each call, discarding any earlier serviceDeleted
            // value instead of merging with it.
            return serviceDeleted(ServiceDeletedMetadata.builder().applyMutation(serviceDeleted).build());
        }

        /**
         * Sets the value of the ServiceSystemAssociated property for this object.
         *
         * @param serviceSystemAssociated
         *        The new value for the ServiceSystemAssociated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceSystemAssociated(ServiceSystemAssociatedMetadata serviceSystemAssociated);

        /**
         * Sets the value of the ServiceSystemAssociated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceSystemAssociatedMetadata.Builder} avoiding
         * the need to create one manually via {@link ServiceSystemAssociatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceSystemAssociatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceSystemAssociated(ServiceSystemAssociatedMetadata)}.
         *
         * @param serviceSystemAssociated
         *        A {@link Consumer} that will call methods on {@link ServiceSystemAssociatedMetadata.Builder} to create
         *        a instance of {@link ServiceSystemAssociatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceSystemAssociated(ServiceSystemAssociatedMetadata)
         */
        default Builder serviceSystemAssociated(
                Consumer<ServiceSystemAssociatedMetadata.Builder> serviceSystemAssociated) {
            // Builds a fresh nested value and then records it through the fluent setter, so the
            // union tag updates as for a direct value.
            return serviceSystemAssociated(ServiceSystemAssociatedMetadata.builder().applyMutation(serviceSystemAssociated).build());
        }

        /**
         * Sets the value of the ServiceSystemDisassociated property for this object.
         *
         * @param serviceSystemDisassociated
         *        The new value for the ServiceSystemDisassociated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceSystemDisassociated(ServiceSystemDisassociatedMetadata serviceSystemDisassociated);

        /**
         * Sets the value of the ServiceSystemDisassociated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceSystemDisassociatedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServiceSystemDisassociatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceSystemDisassociatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceSystemDisassociated(ServiceSystemDisassociatedMetadata)}.
         *
         * @param serviceSystemDisassociated
         *        A {@link Consumer} that will call methods on {@link ServiceSystemDisassociatedMetadata.Builder} to
         *        create a instance of {@link ServiceSystemDisassociatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceSystemDisassociated(ServiceSystemDisassociatedMetadata)
         */
        default Builder serviceSystemDisassociated(
                Consumer<ServiceSystemDisassociatedMetadata.Builder> serviceSystemDisassociated) {
            // Any previous serviceSystemDisassociated value is discarded, not edited; the consumer
            // only sees an empty builder.
            return serviceSystemDisassociated(ServiceSystemDisassociatedMetadata.builder().applyMutation(serviceSystemDisassociated).build());
        }

        /**
         * Sets the value of the ServiceResourcesAssociated property for this object.
         *
         * @param serviceResourcesAssociated
         *        The new value for the ServiceResourcesAssociated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceResourcesAssociated(ServiceResourcesAssociatedMetadata serviceResourcesAssociated);

        /**
         * Sets the value of the ServiceResourcesAssociated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceResourcesAssociatedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServiceResourcesAssociatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceResourcesAssociatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceResourcesAssociated(ServiceResourcesAssociatedMetadata)}.
         *
         * @param serviceResourcesAssociated
         *        A {@link Consumer} that will call methods on {@link ServiceResourcesAssociatedMetadata.Builder} to
         *        create a instance of {@link ServiceResourcesAssociatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceResourcesAssociated(ServiceResourcesAssociatedMetadata)
         */
        default Builder serviceResourcesAssociated(
                Consumer<ServiceResourcesAssociatedMetadata.Builder> serviceResourcesAssociated) {
            // A fresh nested builder each time; earlier content of this member is not carried
            // over.
            return serviceResourcesAssociated(ServiceResourcesAssociatedMetadata.builder().applyMutation(serviceResourcesAssociated).build());
        }

        /**
         * Sets the value of the ServiceResourcesDisassociated property for this object.
         *
         * @param serviceResourcesDisassociated
         *        The new value for the ServiceResourcesDisassociated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceResourcesDisassociated(ServiceResourcesDisassociatedMetadata serviceResourcesDisassociated);

        /**
         * Sets the value of the ServiceResourcesDisassociated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceResourcesDisassociatedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServiceResourcesDisassociatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceResourcesDisassociatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceResourcesDisassociated(ServiceResourcesDisassociatedMetadata)}.
         *
         * @param serviceResourcesDisassociated
         *        A {@link Consumer} that will call methods on {@link ServiceResourcesDisassociatedMetadata.Builder} to
         *        create a instance of {@link ServiceResourcesDisassociatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceResourcesDisassociated(ServiceResourcesDisassociatedMetadata)
         */
        default Builder serviceResourcesDisassociated(
                Consumer<ServiceResourcesDisassociatedMetadata.Builder> serviceResourcesDisassociated) {
            // Replaces the whole member; the consumer never sees the value already stored.
            return serviceResourcesDisassociated(ServiceResourcesDisassociatedMetadata.builder().applyMutation(serviceResourcesDisassociated).build());
        }

        /**
         * Sets the value of the ServiceWorkflowUpdated property for this object.
         *
         * @param serviceWorkflowUpdated
         *        The new value for the ServiceWorkflowUpdated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceWorkflowUpdated(ServiceWorkflowUpdatedMetadata serviceWorkflowUpdated);

        /**
         * Sets the value of the ServiceWorkflowUpdated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceWorkflowUpdatedMetadata.Builder} avoiding
         * the need to create one manually via {@link ServiceWorkflowUpdatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceWorkflowUpdatedMetadata.Builder#build()} is called
         * immediately and its result is passed to {@link #serviceWorkflowUpdated(ServiceWorkflowUpdatedMetadata)}.
         *
         * @param serviceWorkflowUpdated
         *        A {@link Consumer} that will call methods on {@link ServiceWorkflowUpdatedMetadata.Builder} to create a
         *        instance of {@link ServiceWorkflowUpdatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceWorkflowUpdated(ServiceWorkflowUpdatedMetadata)
         */
        default Builder serviceWorkflowUpdated(
                Consumer<ServiceWorkflowUpdatedMetadata.Builder> serviceWorkflowUpdated) {
            // The consumer works on a new, empty builder; the result is recorded through the
            // fluent setter.
            return serviceWorkflowUpdated(ServiceWorkflowUpdatedMetadata.builder().applyMutation(serviceWorkflowUpdated).build());
        }

        /**
         * Sets the value of the ServiceInputSourcesUpdated property for this object.
         *
         * @param serviceInputSourcesUpdated
         *        The new value for the ServiceInputSourcesUpdated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceInputSourcesUpdated(ServiceInputSourcesUpdatedMetadata serviceInputSourcesUpdated);

        /**
         * Sets the value of the ServiceInputSourcesUpdated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceInputSourcesUpdatedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServiceInputSourcesUpdatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceInputSourcesUpdatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceInputSourcesUpdated(ServiceInputSourcesUpdatedMetadata)}.
         *
         * @param serviceInputSourcesUpdated
         *        A {@link Consumer} that will call methods on {@link ServiceInputSourcesUpdatedMetadata.Builder} to
         *        create a instance of {@link ServiceInputSourcesUpdatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceInputSourcesUpdated(ServiceInputSourcesUpdatedMetadata)
         */
        default Builder serviceInputSourcesUpdated(
                Consumer<ServiceInputSourcesUpdatedMetadata.Builder> serviceInputSourcesUpdated) {
            // Discards any earlier serviceInputSourcesUpdated value in favour of one built from an
            // empty builder.
            return serviceInputSourcesUpdated(ServiceInputSourcesUpdatedMetadata.builder().applyMutation(serviceInputSourcesUpdated).build());
        }

        /**
         * Sets the value of the ServicePolicyAssociated property for this object.
         *
         * @param servicePolicyAssociated
         *        The new value for the ServicePolicyAssociated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder servicePolicyAssociated(ServicePolicyAssociatedMetadata servicePolicyAssociated);

        /**
         * Sets the value of the ServicePolicyAssociated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServicePolicyAssociatedMetadata.Builder} avoiding
         * the need to create one manually via {@link ServicePolicyAssociatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServicePolicyAssociatedMetadata.Builder#build()} is called
         * immediately and its result is passed to {@link #servicePolicyAssociated(ServicePolicyAssociatedMetadata)}.
         *
         * @param servicePolicyAssociated
         *        A {@link Consumer} that will call methods on {@link ServicePolicyAssociatedMetadata.Builder} to create
         *        a instance of {@link ServicePolicyAssociatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #servicePolicyAssociated(ServicePolicyAssociatedMetadata)
         */
        default Builder servicePolicyAssociated(
                Consumer<ServicePolicyAssociatedMetadata.Builder> servicePolicyAssociated) {
            // Built from scratch on every call, then recorded so the tag reflects it.
            return servicePolicyAssociated(ServicePolicyAssociatedMetadata.builder().applyMutation(servicePolicyAssociated).build());
        }

        /**
         * Sets the value of the ServicePolicyDisassociated property for this object.
         *
         * @param servicePolicyDisassociated
         *        The new value for the ServicePolicyDisassociated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder servicePolicyDisassociated(ServicePolicyDisassociatedMetadata servicePolicyDisassociated);

        /**
         * Sets the value of the ServicePolicyDisassociated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServicePolicyDisassociatedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServicePolicyDisassociatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServicePolicyDisassociatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #servicePolicyDisassociated(ServicePolicyDisassociatedMetadata)}.
         *
         * @param servicePolicyDisassociated
         *        A {@link Consumer} that will call methods on {@link ServicePolicyDisassociatedMetadata.Builder} to
         *        create a instance of {@link ServicePolicyDisassociatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #servicePolicyDisassociated(ServicePolicyDisassociatedMetadata)
         */
        default Builder servicePolicyDisassociated(
                Consumer<ServicePolicyDisassociatedMetadata.Builder> servicePolicyDisassociated) {
            // The prior value of this member is dropped; the consumer starts empty.
            return servicePolicyDisassociated(ServicePolicyDisassociatedMetadata.builder().applyMutation(servicePolicyDisassociated).build());
        }

        /**
         * Sets the value of the ServiceFunctionCreated property for this object.
         *
         * @param serviceFunctionCreated
         *        The new value for the ServiceFunctionCreated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceFunctionCreated(ServiceFunctionCreatedMetadata serviceFunctionCreated);

        /**
         * Sets the value of the ServiceFunctionCreated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceFunctionCreatedMetadata.Builder} avoiding
         * the need to create one manually via {@link ServiceFunctionCreatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceFunctionCreatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceFunctionCreated(ServiceFunctionCreatedMetadata)}.
         *
         * @param serviceFunctionCreated
         *        A {@link Consumer} that will call methods on {@link ServiceFunctionCreatedMetadata.Builder} to create
         *        a instance of {@link ServiceFunctionCreatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceFunctionCreated(ServiceFunctionCreatedMetadata)
         */
        default Builder serviceFunctionCreated(
                Consumer<ServiceFunctionCreatedMetadata.Builder> serviceFunctionCreated) {
            // A new nested instance each call; nothing from the stored value is reused.
            return serviceFunctionCreated(ServiceFunctionCreatedMetadata.builder().applyMutation(serviceFunctionCreated).build());
        }

        /**
         * Sets the value of the ServiceFunctionUpdated property for this object.
         *
         * @param serviceFunctionUpdated
         *        The new value for the ServiceFunctionUpdated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceFunctionUpdated(ServiceFunctionUpdatedMetadata serviceFunctionUpdated);

        /**
         * Sets the value of the ServiceFunctionUpdated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceFunctionUpdatedMetadata.Builder} avoiding
         * the need to create one manually via {@link ServiceFunctionUpdatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceFunctionUpdatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceFunctionUpdated(ServiceFunctionUpdatedMetadata)}.
         *
         * @param serviceFunctionUpdated
         *        A {@link Consumer} that will call methods on {@link ServiceFunctionUpdatedMetadata.Builder} to create
         *        a instance of {@link ServiceFunctionUpdatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceFunctionUpdated(ServiceFunctionUpdatedMetadata)
         */
        default Builder serviceFunctionUpdated(
                Consumer<ServiceFunctionUpdatedMetadata.Builder> serviceFunctionUpdated) {
            // Replaces rather than merges; the nested builder starts empty.
            return serviceFunctionUpdated(ServiceFunctionUpdatedMetadata.builder().applyMutation(serviceFunctionUpdated).build());
        }

        /**
         * Sets the value of the ServiceFunctionDeleted property for this object.
         *
         * @param serviceFunctionDeleted
         *        The new value for the ServiceFunctionDeleted property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceFunctionDeleted(ServiceFunctionDeletedMetadata serviceFunctionDeleted);

        /**
         * Sets the value of the ServiceFunctionDeleted property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceFunctionDeletedMetadata.Builder} avoiding
         * the need to create one manually via {@link ServiceFunctionDeletedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceFunctionDeletedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceFunctionDeleted(ServiceFunctionDeletedMetadata)}.
         *
         * @param serviceFunctionDeleted
         *        A {@link Consumer} that will call methods on {@link ServiceFunctionDeletedMetadata.Builder} to create
         *        a instance of {@link ServiceFunctionDeletedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceFunctionDeleted(ServiceFunctionDeletedMetadata)
         */
        default Builder serviceFunctionDeleted(
                Consumer<ServiceFunctionDeletedMetadata.Builder> serviceFunctionDeleted) {
            // Built eagerly from an empty builder and stored through the fluent setter.
            return serviceFunctionDeleted(ServiceFunctionDeletedMetadata.builder().applyMutation(serviceFunctionDeleted).build());
        }

        /**
         * Sets the value of the ServiceFunctionResourcesAdded property for this object.
         *
         * @param serviceFunctionResourcesAdded
         *        The new value for the ServiceFunctionResourcesAdded property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceFunctionResourcesAdded(ServiceFunctionResourcesAddedMetadata serviceFunctionResourcesAdded);

        /**
         * Sets the value of the ServiceFunctionResourcesAdded property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceFunctionResourcesAddedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServiceFunctionResourcesAddedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceFunctionResourcesAddedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceFunctionResourcesAdded(ServiceFunctionResourcesAddedMetadata)}.
         *
         * @param serviceFunctionResourcesAdded
         *        A {@link Consumer} that will call methods on {@link ServiceFunctionResourcesAddedMetadata.Builder} to
         *        create a instance of {@link ServiceFunctionResourcesAddedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceFunctionResourcesAdded(ServiceFunctionResourcesAddedMetadata)
         */
        default Builder serviceFunctionResourcesAdded(
                Consumer<ServiceFunctionResourcesAddedMetadata.Builder> serviceFunctionResourcesAdded) {
            // Any earlier value for this member is overwritten by one built from scratch.
            return serviceFunctionResourcesAdded(ServiceFunctionResourcesAddedMetadata.builder().applyMutation(serviceFunctionResourcesAdded).build());
        }

        /**
         * Sets the value of the ServiceFunctionResourcesRemoved property for this object.
         *
         * @param serviceFunctionResourcesRemoved
         *        The new value for the ServiceFunctionResourcesRemoved property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceFunctionResourcesRemoved(
                ServiceFunctionResourcesRemovedMetadata serviceFunctionResourcesRemoved);

        /**
         * Sets the value of the ServiceFunctionResourcesRemoved property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceFunctionResourcesRemovedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServiceFunctionResourcesRemovedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceFunctionResourcesRemovedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceFunctionResourcesRemoved(ServiceFunctionResourcesRemovedMetadata)}.
         *
         * @param serviceFunctionResourcesRemoved
         *        A {@link Consumer} that will call methods on {@link ServiceFunctionResourcesRemovedMetadata.Builder}
         *        to create a instance of {@link ServiceFunctionResourcesRemovedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceFunctionResourcesRemoved(ServiceFunctionResourcesRemovedMetadata)
         */
        default Builder serviceFunctionResourcesRemoved(
                Consumer<ServiceFunctionResourcesRemovedMetadata.Builder> serviceFunctionResourcesRemoved) {
            // Starts from an empty nested builder, so only what the consumer sets ends up in the
            // member.
            return serviceFunctionResourcesRemoved(ServiceFunctionResourcesRemovedMetadata.builder().applyMutation(serviceFunctionResourcesRemoved).build());
        }

        /**
         * Sets the value of the ServiceAchievabilityUpdated property for this object.
         *
         * @param serviceAchievabilityUpdated
         *        The new value for the ServiceAchievabilityUpdated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceAchievabilityUpdated(ServiceAchievabilityUpdatedMetadata serviceAchievabilityUpdated);

        /**
         * Sets the value of the ServiceAchievabilityUpdated property for this object.
         *
         * This is a convenience that creates an instance of the {@link ServiceAchievabilityUpdatedMetadata.Builder}
         * avoiding the need to create one manually via {@link ServiceAchievabilityUpdatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link ServiceAchievabilityUpdatedMetadata.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #serviceAchievabilityUpdated(ServiceAchievabilityUpdatedMetadata)}.
         *
         * @param serviceAchievabilityUpdated
         *        A {@link Consumer} that will call methods on {@link ServiceAchievabilityUpdatedMetadata.Builder} to
         *        create a instance of {@link ServiceAchievabilityUpdatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #serviceAchievabilityUpdated(ServiceAchievabilityUpdatedMetadata)
         */
        default Builder serviceAchievabilityUpdated(
                Consumer<ServiceAchievabilityUpdatedMetadata.Builder> serviceAchievabilityUpdated) {
            // The consumer cannot see or extend the existing value; a new one replaces it.
            return serviceAchievabilityUpdated(ServiceAchievabilityUpdatedMetadata.builder().applyMutation(serviceAchievabilityUpdated).build());
        }

        /**
         * Sets the value of the AssertionCreated property for this object.
         *
         * @param assertionCreated
         *        The new value for the AssertionCreated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assertionCreated(AssertionCreatedMetadata assertionCreated);

        /**
         * Sets the value of the AssertionCreated property for this object.
         *
         * This is a convenience that creates an instance of the {@link AssertionCreatedMetadata.Builder} avoiding the
         * need to create one manually via {@link AssertionCreatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssertionCreatedMetadata.Builder#build()} is called immediately
         * and its result is passed to {@link #assertionCreated(AssertionCreatedMetadata)}.
         *
         * @param assertionCreated
         *        A {@link Consumer} that will call methods on {@link AssertionCreatedMetadata.Builder} to create a
         *        instance of {@link AssertionCreatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #assertionCreated(AssertionCreatedMetadata)
         */
        default Builder assertionCreated(Consumer<AssertionCreatedMetadata.Builder> assertionCreated) {
            // A fresh builder each call; the earlier assertionCreated value is discarded.
            return assertionCreated(AssertionCreatedMetadata.builder().applyMutation(assertionCreated).build());
        }

        /**
         * Sets the value of the AssertionUpdated property for this object.
         *
         * @param assertionUpdated
         *        The new value for the AssertionUpdated property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assertionUpdated(AssertionUpdatedMetadata assertionUpdated);

        /**
         * Sets the value of the AssertionUpdated property for this object.
         *
         * This is a convenience that creates an instance of the {@link AssertionUpdatedMetadata.Builder} avoiding the
         * need to create one manually via {@link AssertionUpdatedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssertionUpdatedMetadata.Builder#build()} is called immediately
         * and its result is passed to {@link #assertionUpdated(AssertionUpdatedMetadata)}.
         *
         * @param assertionUpdated
         *        A {@link Consumer} that will call methods on {@link AssertionUpdatedMetadata.Builder} to create a
         *        instance of {@link AssertionUpdatedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #assertionUpdated(AssertionUpdatedMetadata)
         */
        default Builder assertionUpdated(Consumer<AssertionUpdatedMetadata.Builder> assertionUpdated) {
            // Replaces the member outright; the consumer's builder starts empty.
            return assertionUpdated(AssertionUpdatedMetadata.builder().applyMutation(assertionUpdated).build());
        }

        /**
         * Sets the value of the AssertionDeleted property for this object.
         *
         * @param assertionDeleted
         *        The new value for the AssertionDeleted property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder assertionDeleted(AssertionDeletedMetadata assertionDeleted);

        /**
         * Sets the value of the AssertionDeleted property for this object.
         *
         * This is a convenience that creates an instance of the {@link AssertionDeletedMetadata.Builder} avoiding the
         * need to create one manually via {@link AssertionDeletedMetadata#builder()}.
         *
         * When the {@link Consumer} completes, {@link AssertionDeletedMetadata.Builder#build()} is called immediately
         * and its result is passed to {@link #assertionDeleted(AssertionDeletedMetadata)}.
         *
         * @param assertionDeleted
         *        A {@link Consumer} that will call methods on {@link AssertionDeletedMetadata.Builder} to create a
         *        instance of {@link AssertionDeletedMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #assertionDeleted(AssertionDeletedMetadata)
         */
        default Builder assertionDeleted(Consumer<AssertionDeletedMetadata.Builder> assertionDeleted) {
            // Built from an empty builder, then recorded so the tag follows.
            return assertionDeleted(AssertionDeletedMetadata.builder().applyMutation(assertionDeleted).build());
        }
    }

    /**
     * Every setter, fluent or bean-style, reports its change to handleUnionValueChange so the tag
     * stays current without a pass over all members at build time.
     */
    static final class BuilderImpl implements Builder {
        private ServiceCreatedMetadata serviceCreated;

        private ServiceDeletedMetadata serviceDeleted;

        private ServiceSystemAssociatedMetadata serviceSystemAssociated;

        private ServiceSystemDisassociatedMetadata serviceSystemDisassociated;

        private ServiceResourcesAssociatedMetadata serviceResourcesAssociated;

        private ServiceResourcesDisassociatedMetadata serviceResourcesDisassociated;

        private ServiceWorkflowUpdatedMetadata serviceWorkflowUpdated;

        private ServiceInputSourcesUpdatedMetadata serviceInputSourcesUpdated;

        private ServicePolicyAssociatedMetadata servicePolicyAssociated;

        private ServicePolicyDisassociatedMetadata servicePolicyDisassociated;

        private ServiceFunctionCreatedMetadata serviceFunctionCreated;

        private ServiceFunctionUpdatedMetadata serviceFunctionUpdated;

        private ServiceFunctionDeletedMetadata serviceFunctionDeleted;

        private ServiceFunctionResourcesAddedMetadata serviceFunctionResourcesAdded;

        private ServiceFunctionResourcesRemovedMetadata serviceFunctionResourcesRemoved;

        private ServiceAchievabilityUpdatedMetadata serviceAchievabilityUpdated;

        private AssertionCreatedMetadata assertionCreated;

        private AssertionUpdatedMetadata assertionUpdated;

        private AssertionDeletedMetadata assertionDeleted;

        /**
         * Starts at UNKNOWN_TO_SDK_VERSION, so a builder with nothing set builds an instance whose
         * type() is that value, not null.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * setTypes exists only in the builder, and the built object keeps just the resulting tag.
         * toBuilder rebuilds this set by replaying the setters. It is an unsynchronized EnumSet,
         * so concurrent setter calls on one builder can corrupt it.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Copies each member through its fluent setter rather than by direct assignment, so
         * handleUnionValueChange re-derives setTypes and the tag from the model's set members.
         * Members that are null in the model hit the same-reference early return (null over null)
         * and stay out of setTypes. The model's own tag field is never read.
         */
        private BuilderImpl(ServiceEventMetadata model) {
            serviceCreated(model.serviceCreated);
            serviceDeleted(model.serviceDeleted);
            serviceSystemAssociated(model.serviceSystemAssociated);
            serviceSystemDisassociated(model.serviceSystemDisassociated);
            serviceResourcesAssociated(model.serviceResourcesAssociated);
            serviceResourcesDisassociated(model.serviceResourcesDisassociated);
            serviceWorkflowUpdated(model.serviceWorkflowUpdated);
            serviceInputSourcesUpdated(model.serviceInputSourcesUpdated);
            servicePolicyAssociated(model.servicePolicyAssociated);
            servicePolicyDisassociated(model.servicePolicyDisassociated);
            serviceFunctionCreated(model.serviceFunctionCreated);
            serviceFunctionUpdated(model.serviceFunctionUpdated);
            serviceFunctionDeleted(model.serviceFunctionDeleted);
            serviceFunctionResourcesAdded(model.serviceFunctionResourcesAdded);
            serviceFunctionResourcesRemoved(model.serviceFunctionResourcesRemoved);
            serviceAchievabilityUpdated(model.serviceAchievabilityUpdated);
            assertionCreated(model.assertionCreated);
            assertionUpdated(model.assertionUpdated);
            assertionDeleted(model.assertionDeleted);
        }

        public final ServiceCreatedMetadata.Builder getServiceCreated() {
            // Returns a new builder from the stored value on each call. Edits to it are not seen
            // here until passed back through setServiceCreated.
            return serviceCreated != null ? serviceCreated.toBuilder() : null;
        }

        public final void setServiceCreated(ServiceCreatedMetadata.BuilderImpl serviceCreated) {
            // The nested builder is built at once, so later edits to the passed builder do not
            // reach the stored value. Null clears the member.
            Object oldValue = this.serviceCreated;
            this.serviceCreated = serviceCreated != null ? serviceCreated.build() : null;
            handleUnionValueChange(Type.SERVICE_CREATED, oldValue, this.serviceCreated);
        }

        @Override
        public final Builder serviceCreated(ServiceCreatedMetadata serviceCreated) {
            // The old value must be read before the field is overwritten. Read afterwards, it
            // would equal the new value, the same-reference early return would always fire, and
            // the tag would never move.
            Object oldValue = this.serviceCreated;
            this.serviceCreated = serviceCreated;
            handleUnionValueChange(Type.SERVICE_CREATED, oldValue, this.serviceCreated);
            return this;
        }

        public final ServiceDeletedMetadata.Builder getServiceDeleted() {
            // Each call returns a separate builder; changing it does not alter serviceDeleted.
            return serviceDeleted != null ? serviceDeleted.toBuilder() : null;
        }

        public final void setServiceDeleted(ServiceDeletedMetadata.BuilderImpl serviceDeleted) {
            // Built immediately; null clears the member and reports the clear to the tag logic.
            Object oldValue = this.serviceDeleted;
            this.serviceDeleted = serviceDeleted != null ? serviceDeleted.build() : null;
            handleUnionValueChange(Type.SERVICE_DELETED, oldValue, this.serviceDeleted);
        }

        @Override
        public final Builder serviceDeleted(ServiceDeletedMetadata serviceDeleted) {
            // Captured before assignment so a set can be told from a clear.
            Object oldValue = this.serviceDeleted;
            this.serviceDeleted = serviceDeleted;
            handleUnionValueChange(Type.SERVICE_DELETED, oldValue, this.serviceDeleted);
            return this;
        }

        public final ServiceSystemAssociatedMetadata.Builder getServiceSystemAssociated() {
            // A detached builder; edits only take effect through setServiceSystemAssociated.
            return serviceSystemAssociated != null ? serviceSystemAssociated.toBuilder() : null;
        }

        public final void setServiceSystemAssociated(ServiceSystemAssociatedMetadata.BuilderImpl serviceSystemAssociated) {
            // The passed builder is built now, and later changes to it are not reflected.
            Object oldValue = this.serviceSystemAssociated;
            this.serviceSystemAssociated = serviceSystemAssociated != null ? serviceSystemAssociated.build() : null;
            handleUnionValueChange(Type.SERVICE_SYSTEM_ASSOCIATED, oldValue, this.serviceSystemAssociated);
        }

        @Override
        public final Builder serviceSystemAssociated(ServiceSystemAssociatedMetadata serviceSystemAssociated) {
            // Old value taken first; the tag update depends on seeing the pre-change reference.
            Object oldValue = this.serviceSystemAssociated;
            this.serviceSystemAssociated = serviceSystemAssociated;
            handleUnionValueChange(Type.SERVICE_SYSTEM_ASSOCIATED, oldValue, this.serviceSystemAssociated);
            return this;
        }

        public final ServiceSystemDisassociatedMetadata.Builder getServiceSystemDisassociated() {
            // Returns a copy-builder; null when the member is unset.
            return serviceSystemDisassociated != null ? serviceSystemDisassociated.toBuilder() : null;
        }

        public final void setServiceSystemDisassociated(
                ServiceSystemDisassociatedMetadata.BuilderImpl serviceSystemDisassociated) {
            // Null clears the member; otherwise the builder is built on the spot.
            Object oldValue = this.serviceSystemDisassociated;
            this.serviceSystemDisassociated = serviceSystemDisassociated != null ? serviceSystemDisassociated.build()
                    : null;
            handleUnionValueChange(Type.SERVICE_SYSTEM_DISASSOCIATED, oldValue, this.serviceSystemDisassociated);
        }

        @Override
        public final Builder serviceSystemDisassociated(
                ServiceSystemDisassociatedMetadata serviceSystemDisassociated) {
            // Read before overwrite, or handleUnionValueChange would see old and new as the same
            // reference.
            Object oldValue = this.serviceSystemDisassociated;
            this.serviceSystemDisassociated = serviceSystemDisassociated;
            handleUnionValueChange(Type.SERVICE_SYSTEM_DISASSOCIATED, oldValue, this.serviceSystemDisassociated);
            return this;
        }

        public final ServiceResourcesAssociatedMetadata.Builder getServiceResourcesAssociated() {
            // A fresh builder per call; edits are not written back.
            return serviceResourcesAssociated != null ? serviceResourcesAssociated.toBuilder() : null;
        }

        public final void setServiceResourcesAssociated(
                ServiceResourcesAssociatedMetadata.BuilderImpl serviceResourcesAssociated) {
            // Built at once; the tag is updated as for the fluent setter.
            Object oldValue = this.serviceResourcesAssociated;
            this.serviceResourcesAssociated = serviceResourcesAssociated != null ? serviceResourcesAssociated.build()
                    : null;
            handleUnionValueChange(Type.SERVICE_RESOURCES_ASSOCIATED, oldValue, this.serviceResourcesAssociated);
        }

        @Override
        public final Builder serviceResourcesAssociated(
                ServiceResourcesAssociatedMetadata serviceResourcesAssociated) {
            // Kept from before the assignment so the change can be classified as set, clear or
            // replace.
            Object oldValue = this.serviceResourcesAssociated;
            this.serviceResourcesAssociated = serviceResourcesAssociated;
            handleUnionValueChange(Type.SERVICE_RESOURCES_ASSOCIATED, oldValue, this.serviceResourcesAssociated);
            return this;
        }

        public final ServiceResourcesDisassociatedMetadata.Builder getServiceResourcesDisassociated() {
            // Detached from the stored value; null when unset.
            return serviceResourcesDisassociated != null ? serviceResourcesDisassociated.toBuilder() : null;
        }

        public final void setServiceResourcesDisassociated(
                ServiceResourcesDisassociatedMetadata.BuilderImpl serviceResourcesDisassociated) {
            // The passed builder is built immediately; null removes the member from the union.
            Object oldValue = this.serviceResourcesDisassociated;
            this.serviceResourcesDisassociated = serviceResourcesDisassociated != null ? serviceResourcesDisassociated
                    .build() : null;
            handleUnionValueChange(Type.SERVICE_RESOURCES_DISASSOCIATED, oldValue,
                    this.serviceResourcesDisassociated);
        }

        @Override
        public final Builder serviceResourcesDisassociated(
                ServiceResourcesDisassociatedMetadata serviceResourcesDisassociated) {
            // Must precede the assignment for the tag logic to see the change.
            Object oldValue = this.serviceResourcesDisassociated;
            this.serviceResourcesDisassociated = serviceResourcesDisassociated;
            handleUnionValueChange(Type.SERVICE_RESOURCES_DISASSOCIATED, oldValue,
                    this.serviceResourcesDisassociated);
            return this;
        }

        public final ServiceWorkflowUpdatedMetadata.Builder getServiceWorkflowUpdated() {
            // Each call yields a new builder; changes need setServiceWorkflowUpdated to apply.
            return serviceWorkflowUpdated != null ? serviceWorkflowUpdated.toBuilder() : null;
        }

        public final void setServiceWorkflowUpdated(
                ServiceWorkflowUpdatedMetadata.BuilderImpl serviceWorkflowUpdated) {
            // Built now; later edits to the argument do not reach this member.
            Object oldValue = this.serviceWorkflowUpdated;
            this.serviceWorkflowUpdated = serviceWorkflowUpdated != null ? serviceWorkflowUpdated.build() : null;
            handleUnionValueChange(Type.SERVICE_WORKFLOW_UPDATED, oldValue, this.serviceWorkflowUpdated);
        }

        @Override
        public final Builder serviceWorkflowUpdated(ServiceWorkflowUpdatedMetadata serviceWorkflowUpdated) {
            // Old reference read first so a set, clear or replacement is recognized.
            Object oldValue = this.serviceWorkflowUpdated;
            this.serviceWorkflowUpdated = serviceWorkflowUpdated;
            handleUnionValueChange(Type.SERVICE_WORKFLOW_UPDATED, oldValue, this.serviceWorkflowUpdated);
            return this;
        }

        public final ServiceInputSourcesUpdatedMetadata.Builder getServiceInputSourcesUpdated() {
            // A separate builder per call; null when the member is unset.
            return serviceInputSourcesUpdated != null ? serviceInputSourcesUpdated.toBuilder() : null;
        }

        public final void setServiceInputSourcesUpdated(
                ServiceInputSourcesUpdatedMetadata.BuilderImpl serviceInputSourcesUpdated) {
            // Null clears; a non-null builder is built immediately and recorded.
            Object oldValue = this.serviceInputSourcesUpdated;
            this.serviceInputSourcesUpdated = serviceInputSourcesUpdated != null ? serviceInputSourcesUpdated.build()
                    : null;
            handleUnionValueChange(Type.SERVICE_INPUT_SOURCES_UPDATED, oldValue, this.serviceInputSourcesUpdated);
        }

        @Override
        public final Builder serviceInputSourcesUpdated(
                ServiceInputSourcesUpdatedMetadata serviceInputSourcesUpdated) {
            // Captured before the write; otherwise the tag would never update.
            Object oldValue = this.serviceInputSourcesUpdated;
            this.serviceInputSourcesUpdated = serviceInputSourcesUpdated;
            handleUnionValueChange(Type.SERVICE_INPUT_SOURCES_UPDATED, oldValue, this.serviceInputSourcesUpdated);
            return this;
        }

        public final ServicePolicyAssociatedMetadata.Builder getServicePolicyAssociated() {
            // Returns a detached builder; edits are not written back.
            return servicePolicyAssociated != null ? servicePolicyAssociated.toBuilder() : null;
        }

        public final void setServicePolicyAssociated(
                ServicePolicyAssociatedMetadata.BuilderImpl servicePolicyAssociated) {
            // The nested builder is built on the spot, and the tag follows the change.
            Object oldValue = this.servicePolicyAssociated;
            this.servicePolicyAssociated = servicePolicyAssociated != null ? servicePolicyAssociated.build() : null;
            handleUnionValueChange(Type.SERVICE_POLICY_ASSOCIATED, oldValue, this.servicePolicyAssociated);
        }

        @Override
        public final Builder servicePolicyAssociated(ServicePolicyAssociatedMetadata servicePolicyAssociated) {
            // Read before overwrite so handleUnionValueChange sees the real transition.
            Object oldValue = this.servicePolicyAssociated;
            this.servicePolicyAssociated = servicePolicyAssociated;
            handleUnionValueChange(Type.SERVICE_POLICY_ASSOCIATED, oldValue, this.servicePolicyAssociated);
            return this;
        }

        public final ServicePolicyDisassociatedMetadata.Builder getServicePolicyDisassociated() {
            // A new builder per call; null when unset.
            return servicePolicyDisassociated != null ? servicePolicyDisassociated.toBuilder() : null;
        }

        public final void setServicePolicyDisassociated(
                ServicePolicyDisassociatedMetadata.BuilderImpl servicePolicyDisassociated) {
            // Built immediately; null removes the member from setTypes.
            Object oldValue = this.servicePolicyDisassociated;
            this.servicePolicyDisassociated = servicePolicyDisassociated != null ? servicePolicyDisassociated.build()
                    : null;
            handleUnionValueChange(Type.SERVICE_POLICY_DISASSOCIATED, oldValue, this.servicePolicyDisassociated);
        }

        @Override
        public final Builder servicePolicyDisassociated(
                ServicePolicyDisassociatedMetadata servicePolicyDisassociated) {
            // Taken before the assignment for the same-reference check to mean anything.
            Object oldValue = this.servicePolicyDisassociated;
            this.servicePolicyDisassociated = servicePolicyDisassociated;
            handleUnionValueChange(Type.SERVICE_POLICY_DISASSOCIATED, oldValue, this.servicePolicyDisassociated);
            return this;
        }

        public final ServiceFunctionCreatedMetadata.Builder getServiceFunctionCreated() {
            // Detached copy-builder; changes apply only through setServiceFunctionCreated.
            return serviceFunctionCreated != null ? serviceFunctionCreated.toBuilder() : null;
        }

        public final void setServiceFunctionCreated(
                ServiceFunctionCreatedMetadata.BuilderImpl serviceFunctionCreated) {
            // The argument is built now; later edits to it are not reflected.
            Object oldValue = this.serviceFunctionCreated;
            this.serviceFunctionCreated = serviceFunctionCreated != null ? serviceFunctionCreated.build() : null;
            handleUnionValueChange(Type.SERVICE_FUNCTION_CREATED, oldValue, this.serviceFunctionCreated);
        }

        @Override
        public final Builder serviceFunctionCreated(ServiceFunctionCreatedMetadata serviceFunctionCreated) {
            // Old value first, so the tag logic can tell set from clear.
            Object oldValue = this.serviceFunctionCreated;
            this.serviceFunctionCreated = serviceFunctionCreated;
            handleUnionValueChange(Type.SERVICE_FUNCTION_CREATED, oldValue, this.serviceFunctionCreated);
            return this;
        }

        public final ServiceFunctionUpdatedMetadata.Builder getServiceFunctionUpdated() {
            // A fresh builder each call; null when the member is unset.
            return serviceFunctionUpdated != null ? serviceFunctionUpdated.toBuilder() : null;
        }

        public final void setServiceFunctionUpdated(
                ServiceFunctionUpdatedMetadata.BuilderImpl serviceFunctionUpdated) {
            // Null clears; otherwise built at once and recorded.
            Object oldValue = this.serviceFunctionUpdated;
            this.serviceFunctionUpdated = serviceFunctionUpdated != null ? serviceFunctionUpdated.build() : null;
            handleUnionValueChange(Type.SERVICE_FUNCTION_UPDATED, oldValue, this.serviceFunctionUpdated);
        }

        @Override
        public final Builder serviceFunctionUpdated(ServiceFunctionUpdatedMetadata serviceFunctionUpdated) {
            // Must be read before the field changes.
            Object oldValue = this.serviceFunctionUpdated;
            this.serviceFunctionUpdated = serviceFunctionUpdated;
            handleUnionValueChange(Type.SERVICE_FUNCTION_UPDATED, oldValue, this.serviceFunctionUpdated);
            return this;
        }

        public final ServiceFunctionDeletedMetadata.Builder getServiceFunctionDeleted() {
            // Returns a separate builder; edits are not written back.
            return serviceFunctionDeleted != null ? serviceFunctionDeleted.toBuilder() : null;
        }

        public final void setServiceFunctionDeleted(
                ServiceFunctionDeletedMetadata.BuilderImpl serviceFunctionDeleted) {
            // Built immediately; the change is reported to the tag logic.
            Object oldValue = this.serviceFunctionDeleted;
            this.serviceFunctionDeleted = serviceFunctionDeleted != null ? serviceFunctionDeleted.build() : null;
            handleUnionValueChange(Type.SERVICE_FUNCTION_DELETED, oldValue, this.serviceFunctionDeleted);
        }

        @Override
        public final Builder serviceFunctionDeleted(ServiceFunctionDeletedMetadata serviceFunctionDeleted) {
            // Captured before assignment so a replacement keeps the member in setTypes.
            Object oldValue = this.serviceFunctionDeleted;
            this.serviceFunctionDeleted = serviceFunctionDeleted;
            handleUnionValueChange(Type.SERVICE_FUNCTION_DELETED, oldValue, this.serviceFunctionDeleted);
            return this;
        }

        public final ServiceFunctionResourcesAddedMetadata.Builder getServiceFunctionResourcesAdded() {
            // A new builder per call; null when unset.
            return serviceFunctionResourcesAdded != null ? serviceFunctionResourcesAdded.toBuilder() : null;
        }

        public final void setServiceFunctionResourcesAdded(
                ServiceFunctionResourcesAddedMetadata.BuilderImpl serviceFunctionResourcesAdded) {
            // The nested builder is built on the spot; null removes the member.
            Object oldValue = this.serviceFunctionResourcesAdded;
            this.serviceFunctionResourcesAdded = serviceFunctionResourcesAdded != null ? serviceFunctionResourcesAdded
                    .build() : null;
            handleUnionValueChange(Type.SERVICE_FUNCTION_RESOURCES_ADDED, oldValue,
                    this.serviceFunctionResourcesAdded);
        }

        @Override
        public final Builder serviceFunctionResourcesAdded(
                ServiceFunctionResourcesAddedMetadata serviceFunctionResourcesAdded) {
            // Read before overwrite for the tag update to work.
            Object oldValue = this.serviceFunctionResourcesAdded;
            this.serviceFunctionResourcesAdded = serviceFunctionResourcesAdded;
            handleUnionValueChange(Type.SERVICE_FUNCTION_RESOURCES_ADDED, oldValue,
                    this.serviceFunctionResourcesAdded);
            return this;
        }

        public final ServiceFunctionResourcesRemovedMetadata.Builder getServiceFunctionResourcesRemoved() {
            // Detached builder; changes apply only through setServiceFunctionResourcesRemoved.
            return serviceFunctionResourcesRemoved != null ? serviceFunctionResourcesRemoved.toBuilder() : null;
        }

        public final void setServiceFunctionResourcesRemoved(
                ServiceFunctionResourcesRemovedMetadata.BuilderImpl serviceFunctionResourcesRemoved) {
            // Built immediately; later edits to the argument are not seen.
            Object oldValue = this.serviceFunctionResourcesRemoved;
            this.serviceFunctionResourcesRemoved = serviceFunctionResourcesRemoved != null ? serviceFunctionResourcesRemoved
                    .build() : null;
            handleUnionValueChange(Type.SERVICE_FUNCTION_RESOURCES_REMOVED, oldValue,
                    this.serviceFunctionResourcesRemoved);
        }

        @Override
        public final Builder serviceFunctionResourcesRemoved(
                ServiceFunctionResourcesRemovedMetadata serviceFunctionResourcesRemoved) {
            // Old reference taken first so the transition is classified correctly.
            Object oldValue = this.serviceFunctionResourcesRemoved;
            this.serviceFunctionResourcesRemoved = serviceFunctionResourcesRemoved;
            handleUnionValueChange(Type.SERVICE_FUNCTION_RESOURCES_REMOVED, oldValue,
                    this.serviceFunctionResourcesRemoved);
            return this;
        }

        public final ServiceAchievabilityUpdatedMetadata.Builder getServiceAchievabilityUpdated() {
            // A fresh builder each call; null when unset.
            return serviceAchievabilityUpdated != null ? serviceAchievabilityUpdated.toBuilder() : null;
        }

        public final void setServiceAchievabilityUpdated(
                ServiceAchievabilityUpdatedMetadata.BuilderImpl serviceAchievabilityUpdated) {
            // Null clears; a non-null builder is built now and recorded.
            Object oldValue = this.serviceAchievabilityUpdated;
            this.serviceAchievabilityUpdated = serviceAchievabilityUpdated != null ? serviceAchievabilityUpdated
                    .build() : null;
            handleUnionValueChange(Type.SERVICE_ACHIEVABILITY_UPDATED, oldValue,
                    this.serviceAchievabilityUpdated);
        }

        @Override
        public final Builder serviceAchievabilityUpdated(
                ServiceAchievabilityUpdatedMetadata serviceAchievabilityUpdated) {
            // Captured before the write, or the tag would not move.
            Object oldValue = this.serviceAchievabilityUpdated;
            this.serviceAchievabilityUpdated = serviceAchievabilityUpdated;
            handleUnionValueChange(Type.SERVICE_ACHIEVABILITY_UPDATED, oldValue, this.serviceAchievabilityUpdated);
            return this;
        }

        public final AssertionCreatedMetadata.Builder getAssertionCreated() {
            // Returns a detached builder; edits are not written back.
            return assertionCreated != null ? assertionCreated.toBuilder() : null;
        }

        public final void setAssertionCreated(AssertionCreatedMetadata.BuilderImpl assertionCreated) {
            // Built at once; null removes assertionCreated from the union.
            Object oldValue = this.assertionCreated;
            this.assertionCreated = assertionCreated != null ? assertionCreated.build() : null;
            handleUnionValueChange(Type.ASSERTION_CREATED, oldValue, this.assertionCreated);
        }

        @Override
        public final Builder assertionCreated(AssertionCreatedMetadata assertionCreated) {
            // Read before overwrite so handleUnionValueChange sees the change.
            Object oldValue = this.assertionCreated;
            this.assertionCreated = assertionCreated;
            handleUnionValueChange(Type.ASSERTION_CREATED, oldValue, this.assertionCreated);
            return this;
        }

        public final AssertionUpdatedMetadata.Builder getAssertionUpdated() {
            // A separate builder per call; null when unset.
            return assertionUpdated != null ? assertionUpdated.toBuilder() : null;
        }

        public final void setAssertionUpdated(AssertionUpdatedMetadata.BuilderImpl assertionUpdated) {
            // The argument is built immediately and the tag updated.
            Object oldValue = this.assertionUpdated;
            this.assertionUpdated = assertionUpdated != null ? assertionUpdated.build() : null;
            handleUnionValueChange(Type.ASSERTION_UPDATED, oldValue, this.assertionUpdated);
        }

        @Override
        public final Builder assertionUpdated(AssertionUpdatedMetadata assertionUpdated) {
            // Old value first; the tag logic depends on it.
            Object oldValue = this.assertionUpdated;
            this.assertionUpdated = assertionUpdated;
            handleUnionValueChange(Type.ASSERTION_UPDATED, oldValue, this.assertionUpdated);
            return this;
        }

        public final AssertionDeletedMetadata.Builder getAssertionDeleted() {
            // A new builder per call; changes need setAssertionDeleted to apply.
            return assertionDeleted != null ? assertionDeleted.toBuilder() : null;
        }

        public final void setAssertionDeleted(AssertionDeletedMetadata.BuilderImpl assertionDeleted) {
            // Built now; null clears the member.
            Object oldValue = this.assertionDeleted;
            this.assertionDeleted = assertionDeleted != null ? assertionDeleted.build() : null;
            handleUnionValueChange(Type.ASSERTION_DELETED, oldValue, this.assertionDeleted);
        }

        @Override
        public final Builder assertionDeleted(AssertionDeletedMetadata assertionDeleted) {
            // Captured before the assignment so a set can be told from a clear.
            Object oldValue = this.assertionDeleted;
            this.assertionDeleted = assertionDeleted;
            handleUnionValueChange(Type.ASSERTION_DELETED, oldValue, this.assertionDeleted);
            return this;
        }

        @Override
        public ServiceEventMetadata build() {
            // Each call takes a new snapshot of the current fields and tag. The builder stays
            // usable, and later builds share nested objects with earlier ones by reference.
            return new ServiceEventMetadata(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same static list as the model, so field metadata is identical for both.
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        /**
         * Recomputes the union tag after one member changes. setTypes holds every member that is
         * currently set. The tag is that member when exactly one is set, UNKNOWN_TO_SDK_VERSION
         * when none is, and null when two or more are. Example: setting serviceCreated and then
         * serviceDeleted leaves setTypes as {SERVICE_CREATED, SERVICE_DELETED} and the tag null.
         * Setting serviceDeleted back to null removes it, leaving one entry, so the tag becomes
         * SERVICE_CREATED.
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // Returns without recounting in two cases: the member being changed is already the
            // recorded tag, or the very same reference is stored again. Storing an equal but
            // distinct object is not caught here and goes on to the recount.
            if (this.type == type || oldValue == newValue) {
                return;
            }
            // A null, or an SDK auto-construct placeholder list or map, counts as unset and takes
            // the member out of setTypes. Every member of this class is a structure, so here only
            // null reaches this branch.
            if (newValue == null || newValue instanceof SdkAutoConstructList
                    || newValue instanceof SdkAutoConstructMap) {
                setTypes.remove(type);
            } else if (oldValue == null || oldValue instanceof SdkAutoConstructList
                    || oldValue instanceof SdkAutoConstructMap) {
                // Only a move from unset to set adds the member. Replacing one set value with
                // another leaves setTypes unchanged, because the member stays set either way.
                setTypes.add(type);
            }
            // The tag is re-derived from the size of setTypes on every change rather than
            // accumulated, so clearing members can bring a null tag back to a single member. With
            // exactly one entry, iterator().next() is that entry whatever the EnumSet ordering.
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                // With nothing set the tag falls back to UNKNOWN_TO_SDK_VERSION, the same value a
                // fresh builder starts with.
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                // With two or more members set the tag is null rather than any one of them.
                // build() does not reject this, so type() on the result returns null.
                this.type = null;
            }
        }
    }

    /**
     * Has one constant per member in field order, plus UNKNOWN_TO_SDK_VERSION, which no setter
     * ever passes to handleUnionValueChange. The tag logic compares constants only by identity,
     * never by ordinal. A new member needs its own constant, field, SdkField, SDK_FIELDS entry,
     * map entry, switch case, and lines in hashCode, equals and toString.
     */
    public enum Type {
        SERVICE_CREATED, SERVICE_DELETED, SERVICE_SYSTEM_ASSOCIATED, SERVICE_SYSTEM_DISASSOCIATED, SERVICE_RESOURCES_ASSOCIATED, SERVICE_RESOURCES_DISASSOCIATED, SERVICE_WORKFLOW_UPDATED, SERVICE_INPUT_SOURCES_UPDATED, SERVICE_POLICY_ASSOCIATED, SERVICE_POLICY_DISASSOCIATED, SERVICE_FUNCTION_CREATED, SERVICE_FUNCTION_UPDATED, SERVICE_FUNCTION_DELETED, SERVICE_FUNCTION_RESOURCES_ADDED, SERVICE_FUNCTION_RESOURCES_REMOVED, SERVICE_ACHIEVABILITY_UPDATED, ASSERTION_CREATED, ASSERTION_UPDATED, ASSERTION_DELETED, UNKNOWN_TO_SDK_VERSION
    }
}
