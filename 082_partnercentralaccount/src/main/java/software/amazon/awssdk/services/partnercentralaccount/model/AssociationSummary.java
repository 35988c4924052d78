package software.amazon.awssdk.services.partnercentralaccount.model;

import java.io.Serializable;
import java.time.Instant;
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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Summary information about a plan association.
 */
public final class AssociationSummary implements SdkPojo, Serializable, ToCopyableBuilder<AssociationSummary.Builder, AssociationSummary> {
    /**
     * Each descriptor ties the member name to its getter, its builder setter and its payload key.
     * The key equals the member name, so renaming one without the other changes what is written or
     * read.
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(AssociationSummary::catalog)).setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PLAN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanId").getter(getter(AssociationSummary::planId)).setter(setter(Builder::planId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanId").build()).build();

    private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanItemId").getter(getter(AssociationSummary::planItemId)).setter(setter(Builder::planItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

    private static final SdkField<String> ASSOCIATION_RESOURCE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("AssociationResourceArn").getter(getter(AssociationSummary::associationResourceArn))
            .setter(setter(Builder::associationResourceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AssociationResourceArn").build())
            .build();

    /**
     * The format trait fixes AssociatedAt to ISO 8601 text in the payload. Without it, the
     * protocol's default timestamp format would apply.
     */
    private static final SdkField<Instant> ASSOCIATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("AssociatedAt").getter(getter(AssociationSummary::associatedAt)).setter(setter(Builder::associatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AssociatedAt").build(), TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)
).build();

    /**
     * This list sets the order in which sdkFields() walks the members. It is unmodifiable and
     * shared by every instance and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD, PLAN_ID_FIELD,
            PLAN_ITEM_ID_FIELD, ASSOCIATION_RESOURCE_ARN_FIELD, ASSOCIATED_AT_FIELD));

    /**
     * Must stay below the five field constants. Static initializers run top to bottom, so moving
     * this line up would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Held at 1L, so serialized forms stay readable after the field set changes. Fields absent
     * from the stream are read as null, and extra fields in the stream are dropped.
     */
    private static final long serialVersionUID = 1L;

    private final String catalog;

    private final String planId;

    private final String planItemId;

    private final String associationResourceArn;

    private final Instant associatedAt;

    /**
     * Values are copied at build time, so later builder changes never reach this object. No field
     * is checked, so any may be null.
     */
    private AssociationSummary(BuilderImpl builder) {
        this.catalog = builder.catalog;
        this.planId = builder.planId;
        this.planItemId = builder.planItemId;
        this.associationResourceArn = builder.associationResourceArn;
        this.associatedAt = builder.associatedAt;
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
     * Returns the value of the PlanId property for this object.
     * 
     * @return The value of the PlanId property for this object.
     */
    public final String planId() {
        return planId;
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
     * Returns the value of the AssociationResourceArn property for this object.
     * 
     * @return The value of the AssociationResourceArn property for this object.
     */
    public final String associationResourceArn() {
        return associationResourceArn;
    }

    /**
     * Returns the value of the AssociatedAt property for this object.
     * 
     * @return The value of the AssociatedAt property for this object.
     */
    public final Instant associatedAt() {
        return associatedAt;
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
     * Each null field adds 0. With all five null the result is 1, 31, 961, 29791, 923521, then
     * 28629151. Larger values wrap on int overflow, which does no harm to a hash.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(catalog());
        hashCode = 31 * hashCode + Objects.hashCode(planId());
        hashCode = 31 * hashCode + Objects.hashCode(planItemId());
        hashCode = 31 * hashCode + Objects.hashCode(associationResourceArn());
        hashCode = 31 * hashCode + Objects.hashCode(associatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is no superclass state here, so equality is exactly field equality.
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
        if (!(obj instanceof AssociationSummary)) {
            return false;
        }
        AssociationSummary other = (AssociationSummary) obj;
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(planId(), other.planId())
                && Objects.equals(planItemId(), other.planItemId())
                && Objects.equals(associationResourceArn(), other.associationResourceArn())
                && Objects.equals(associatedAt(), other.associatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("AssociationSummary").add("Catalog", catalog()).add("PlanId", planId())
                .add("PlanItemId", planItemId()).add("AssociationResourceArn", associationResourceArn())
                .add("AssociatedAt", associatedAt()).build();
    }

    /**
     * Returns empty both for an unknown name and for a null field. clazz must fit the member's
     * type, String or Instant; otherwise clazz.cast throws ClassCastException on a non-null value.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Catalog":
            return Optional.ofNullable(clazz.cast(catalog()));
        case "PlanId":
            return Optional.ofNullable(clazz.cast(planId()));
        case "PlanItemId":
            return Optional.ofNullable(clazz.cast(planItemId()));
        case "AssociationResourceArn":
            return Optional.ofNullable(clazz.cast(associationResourceArn()));
        case "AssociatedAt":
            return Optional.ofNullable(clazz.cast(associatedAt()));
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
        map.put("PlanId", PLAN_ID_FIELD);
        map.put("PlanItemId", PLAN_ITEM_ID_FIELD);
        map.put("AssociationResourceArn", ASSOCIATION_RESOURCE_ARN_FIELD);
        map.put("AssociatedAt", ASSOCIATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object signature SdkField expects. Passing any other type
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AssociationSummary, T> g) {
        return obj -> g.apply((AssociationSummary) obj);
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
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AssociationSummary> {
        /**
         * Sets the value for the Catalog property for this object.
         * 
         * @param catalog
         *        The new value for the Catalog property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * Sets the value for the PlanId property for this object.
         * 
         * @param planId
         *        The new value for the PlanId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planId(String planId);

        /**
         * Sets the value for the PlanItemId property for this object.
         * 
         * @param planItemId
         *        The new value for the PlanItemId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planItemId(String planItemId);

        /**
         * Sets the value for the AssociationResourceArn property for this object.
         * 
         * @param associationResourceArn
         *        The new value for the AssociationResourceArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associationResourceArn(String associationResourceArn);

        /**
         * Sets the value for the AssociatedAt property for this object.
         * 
         * @param associatedAt
         *        The new value for the AssociatedAt property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedAt(Instant associatedAt);
    }

    static final class BuilderImpl implements Builder {
        private String catalog;

        private String planId;

        private String planItemId;

        private String associationResourceArn;

        private Instant associatedAt;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters. String and Instant are immutable, so the builder and
         * the model never see each other's later changes.
         */
        private BuilderImpl(AssociationSummary model) {
            catalog(model.catalog);
            planId(model.planId);
            planItemId(model.planItemId);
            associationResourceArn(model.associationResourceArn);
            associatedAt(model.associatedAt);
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

        public final String getPlanId() {
            return planId;
        }

        public final void setPlanId(String planId) {
            this.planId = planId;
        }

        @Override
        public final Builder planId(String planId) {
            this.planId = planId;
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

        public final String getAssociationResourceArn() {
            return associationResourceArn;
        }

        public final void setAssociationResourceArn(String associationResourceArn) {
            this.associationResourceArn = associationResourceArn;
        }

        @Override
        public final Builder associationResourceArn(String associationResourceArn) {
            this.associationResourceArn = associationResourceArn;
            return this;
        }

        public final Instant getAssociatedAt() {
            return associatedAt;
        }

        public final void setAssociatedAt(Instant associatedAt) {
            this.associatedAt = associatedAt;
        }

        @Override
        public final Builder associatedAt(Instant associatedAt) {
            this.associatedAt = associatedAt;
            return this;
        }

        /**
         * Every call creates a new, independent summary from the current values, so the builder
         * can be reused afterwards.
         */
        @Override
        public AssociationSummary build() {
            return new AssociationSummary(this);
        }

        /**
         * Returns the same shared constants as the model, so builder and model describe identical
         * fields.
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
