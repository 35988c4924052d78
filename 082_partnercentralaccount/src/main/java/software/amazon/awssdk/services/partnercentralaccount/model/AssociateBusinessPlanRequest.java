package software.amazon.awssdk.services.partnercentralaccount.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable request. build() performs no checks, so any of the four fields may be null in a built
 * request.
 */
public final class AssociateBusinessPlanRequest extends PartnerCentralAccountRequest implements
        ToCopyableBuilder<AssociateBusinessPlanRequest.Builder, AssociateBusinessPlanRequest> {
    /**
     * Each descriptor ties the member name to its getter, its builder setter and its payload key.
     * Here the key equals the member name, so renaming one without the other changes what is
     * written.
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Catalog")
            .getter(getter(AssociateBusinessPlanRequest::catalog)).setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PLAN_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanIdentifier").getter(getter(AssociateBusinessPlanRequest::planIdentifier))
            .setter(setter(Builder::planIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanIdentifier").build()).build();

    private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanItemId").getter(getter(AssociateBusinessPlanRequest::planItemId))
            .setter(setter(Builder::planItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

    private static final SdkField<String> ASSOCIATION_RESOURCE_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("AssociationResourceIdentifier").getter(getter(AssociateBusinessPlanRequest::associationResourceIdentifier))
            .setter(setter(Builder::associationResourceIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AssociationResourceIdentifier")
                    .build()).build();

    /**
     * This list sets the order in which sdkFields() walks the members. It is unmodifiable and
     * shared by every instance and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD,
            PLAN_IDENTIFIER_FIELD, PLAN_ITEM_ID_FIELD, ASSOCIATION_RESOURCE_IDENTIFIER_FIELD));

    /**
     * Must stay below the four field constants. Static initializers run top to bottom, so moving
     * this line up would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String catalog;

    private final String planIdentifier;

    private final String planItemId;

    private final String associationResourceIdentifier;

    /**
     * Values are copied from the builder at build time, so later builder changes never reach this
     * object. super(builder) takes over whatever the base request builder holds.
     */
    private AssociateBusinessPlanRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.planIdentifier = builder.planIdentifier;
        this.planItemId = builder.planItemId;
        this.associationResourceIdentifier = builder.associationResourceIdentifier;
    }

    /**
     * Returns the value of the Catalog property for this object.
     * 
     * @return The value of the Catalog property for this object.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * Returns the value of the PlanIdentifier property for this object.
     * 
     * @return The value of the PlanIdentifier property for this object.
     */
    public final String planIdentifier() {
        return planIdentifier;
    }

    /**
     * Returns the value of the PlanItemId property for this object.
     * 
     * @return The value of the PlanItemId property for this object.
     */
    public final String planItemId() {
        return planItemId;
    }

    /**
     * Returns the value of the AssociationResourceIdentifier property for this object.
     * 
     * @return The value of the AssociationResourceIdentifier property for this object.
     */
    public final String associationResourceIdentifier() {
        return associationResourceIdentifier;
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
     * super.hashCode() is mixed in first so the result stays consistent with equals, which also
     * requires super.equals. The int arithmetic wraps on overflow, which does no harm to a hash.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(planIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(planItemId());
        hashCode = 31 * hashCode + Objects.hashCode(associationResourceIdentifier());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited state and the four fields must match. equalsBySdkFields on its own
        // ignores the inherited part.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AssociateBusinessPlanRequest)) {
            return false;
        }
        AssociateBusinessPlanRequest other = (AssociateBusinessPlanRequest) obj;
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(planIdentifier(), other.planIdentifier())
                && Objects.equals(planItemId(), other.planItemId())
                && Objects.equals(associationResourceIdentifier(), other.associationResourceIdentifier());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("AssociateBusinessPlanRequest").add("Catalog", catalog())
                .add("PlanIdentifier", planIdentifier()).add("PlanItemId", planItemId())
                .add("AssociationResourceIdentifier", associationResourceIdentifier()).build();
    }

    /**
     * Returns empty both for an unknown name and for a field that is null, so callers cannot tell
     * the two apart. clazz must be String or a supertype; otherwise clazz.cast throws
     * ClassCastException on a non-null value.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Catalog":
            return Optional.ofNullable(clazz.cast(catalog()));
        case "PlanIdentifier":
            return Optional.ofNullable(clazz.cast(planIdentifier()));
        case "PlanItemId":
            return Optional.ofNullable(clazz.cast(planItemId()));
        case "AssociationResourceIdentifier":
            return Optional.ofNullable(clazz.cast(associationResourceIdentifier()));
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

    /**
     * Keys must match each constant's memberName exactly. A missing entry makes
     * sdkFieldNameToField() return null for that member.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Catalog", CATALOG_FIELD);
        map.put("PlanIdentifier", PLAN_IDENTIFIER_FIELD);
        map.put("PlanItemId", PLAN_ITEM_ID_FIELD);
        map.put("AssociationResourceIdentifier", ASSOCIATION_RESOURCE_IDENTIFIER_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object signature SdkField expects. Passing any other type
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AssociateBusinessPlanRequest, T> g) {
        return obj -> g.apply((AssociateBusinessPlanRequest) obj);
    }

    /**
     * Same adaptation for setters, which must receive a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builder is mutable and not thread safe. Share an instance across threads only under outside
     * synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, AssociateBusinessPlanRequest> {
        /**
         * Sets the value for the Catalog property for this object.
         * 
         * @param catalog
         *        The new value for the Catalog property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * Sets the value for the PlanIdentifier property for this object.
         * 
         * @param planIdentifier
         *        The new value for the PlanIdentifier property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planIdentifier(String planIdentifier);

        /**
         * Sets the value for the PlanItemId property for this object.
         * 
         * @param planItemId
         *        The new value for the PlanItemId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planItemId(String planItemId);

        /**
         * Sets the value for the AssociationResourceIdentifier property for this object.
         * 
         * @param associationResourceIdentifier
         *        The new value for the AssociationResourceIdentifier property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associationResourceIdentifier(String associationResourceIdentifier);

        /**
         * Overridden only to narrow the return type to this Builder, so a chain keeps access to
         * the field setters.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends PartnerCentralAccountRequest.BuilderImpl implements Builder {
        private String catalog;

        private String planIdentifier;

        private String planItemId;

        private String associationResourceIdentifier;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters. String values are immutable, so the builder and the
         * model never see each other's later changes.
         */
        private BuilderImpl(AssociateBusinessPlanRequest model) {
            super(model);
            catalog(model.catalog);
            planIdentifier(model.planIdentifier);
            planItemId(model.planItemId);
            associationResourceIdentifier(model.associationResourceIdentifier);
        }

        /**
         * The bean-style getter and setter write the same field as the fluent method, so either
         * path gives the same built value.
         */
        public final String getCatalog() {
            return catalog;
        }

        public final void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        @Override
        public final Builder catalog(String catalog) {
            this.catalog = catalog;
            return this;
        }

        public final String getPlanIdentifier() {
            return planIdentifier;
        }

        public final void setPlanIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
        }

        @Override
        public final Builder planIdentifier(String planIdentifier) {
            this.planIdentifier = planIdentifier;
            return this;
        }

        public final String getPlanItemId() {
            return planItemId;
        }

        public final void setPlanItemId(String planItemId) {
            this.planItemId = planItemId;
        }

        @Override
        public final Builder planItemId(String planItemId) {
            this.planItemId = planItemId;
            return this;
        }

        public final String getAssociationResourceIdentifier() {
            return associationResourceIdentifier;
        }

        public final void setAssociationResourceIdentifier(String associationResourceIdentifier) {
            this.associationResourceIdentifier = associationResourceIdentifier;
        }

        @Override
        public final Builder associationResourceIdentifier(String associationResourceIdentifier) {
            this.associationResourceIdentifier = associationResourceIdentifier;
            return this;
        }

        /**
         * Delegates to the base builder, then returns this so the chain stays typed as this
         * Builder.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public AssociateBusinessPlanRequest build() {
            return new AssociateBusinessPlanRequest(this);
        }

        /**
         * Returns the same shared constants as the request, so builder and model describe
         * identical fields.
         */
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
