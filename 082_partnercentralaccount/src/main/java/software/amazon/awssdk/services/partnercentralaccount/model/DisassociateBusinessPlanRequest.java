/*
 * Holds the four string values of a request that disassociates a resource from a business plan
 * item, as an immutable object made through a mutable builder. Callers fill a BuilderImpl obtained
 * from builder() or toBuilder(), and build() copies its values into the request's final fields.
 * Static SdkField descriptors tie each value's member name to a getter on the request and a setter
 * on the builder, and mark it for the request payload. The request and its builder return the same
 * shared descriptor list and name map. No value is checked anywhere here, so any of the four may
 * be null.
 */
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

public final class DisassociateBusinessPlanRequest extends PartnerCentralAccountRequest implements
        ToCopyableBuilder<DisassociateBusinessPlanRequest.Builder, DisassociateBusinessPlanRequest> {
    /**
     * Each descriptor pairs a wire name with two accessors: the getter reads from a built request,
     * the setter writes into a Builder, and the location trait places the value in the payload
     * under the given name.
     */
    private static final SdkField<String> CATALOG_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Catalog").getter(getter(DisassociateBusinessPlanRequest::catalog))
            .setter(setter(Builder::catalog))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Catalog").build()).build();

    private static final SdkField<String> PLAN_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanIdentifier").getter(getter(DisassociateBusinessPlanRequest::planIdentifier))
            .setter(setter(Builder::planIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanIdentifier").build())
            .build();

    private static final SdkField<String> PLAN_ITEM_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("PlanItemId").getter(getter(DisassociateBusinessPlanRequest::planItemId))
            .setter(setter(Builder::planItemId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PlanItemId").build()).build();

    /**
     * The name "AssociationResourceIdentifier" also appears as a literal in
     * memberNameToFieldInitializer, getValueForField and toString, so renaming a member means
     * changing every one of those places together.
     */
    private static final SdkField<String> ASSOCIATION_RESOURCE_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("AssociationResourceIdentifier").getter(getter(DisassociateBusinessPlanRequest::associationResourceIdentifier))
            .setter(setter(Builder::associationResourceIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AssociationResourceIdentifier").build())
            .build();

    /**
     * Built once and unmodifiable; sdkFields() on both the request and the builder hand out this
     * same list, so no caller can add or drop a descriptor.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CATALOG_FIELD,
            PLAN_IDENTIFIER_FIELD, PLAN_ITEM_ID_FIELD, ASSOCIATION_RESOURCE_IDENTIFIER_FIELD));

    /**
     * Must stay below the four descriptor constants: static fields initialize in textual order and
     * the initializer reads them, so moving this line above them would fill the map with null
     * values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * All four fields are final and the request has no setters, so its state is fixed once the
     * constructor returns.
     */
    private final String catalog;

    private final String planIdentifier;

    private final String planItemId;

    private final String associationResourceIdentifier;

    /**
     * Reached only from BuilderImpl.build(); super(builder) carries the inherited request state,
     * including whatever overrideConfiguration stored, before the four values are copied by
     * reference.
     */
    private DisassociateBusinessPlanRequest(BuilderImpl builder) {
        super(builder);
        this.catalog = builder.catalog;
        this.planIdentifier = builder.planIdentifier;
        this.planItemId = builder.planItemId;
        this.associationResourceIdentifier = builder.associationResourceIdentifier;
    }

    /**
     * @return The catalog of the request.
     */
    public final String catalog() {
        return catalog;
    }

    /**
     * @return The business plan identifier.
     */
    public final String planIdentifier() {
        return planIdentifier;
    }

    /**
     * @return The business plan item identifier.
     */
    public final String planItemId() {
        return planItemId;
    }

    /**
     * @return The identifier of the resource to disassociate from the business plan item.
     */
    public final String associationResourceIdentifier() {
        return associationResourceIdentifier;
    }

    /**
     * The returned builder starts with this request's values; editing it and calling build()
     * yields a new request and leaves this one unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * A fresh builder has all four values null until they are set.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete BuilderImpl class rather than the Builder interface; that class also
     * offers getX/setX pairs next to the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Folds in the superclass hash first, then each value in declaration order; Objects.hashCode
     * gives 0 for null, so with every value null and a superclass hash s the result is 28629151 +
     * 923521 * s, wrapping silently on int overflow.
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

    /**
     * Both the inherited state and the four values must match; equalsBySdkFields alone compares
     * only the four values.
     */
    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Values are compared with Objects.equals, so two nulls count as equal while a null against
     * any value does not.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DisassociateBusinessPlanRequest)) {
            return false;
        }
        DisassociateBusinessPlanRequest other = (DisassociateBusinessPlanRequest) obj;
        return Objects.equals(catalog(), other.catalog()) && Objects.equals(planIdentifier(), other.planIdentifier())
                && Objects.equals(planItemId(), other.planItemId())
                && Objects.equals(associationResourceIdentifier(), other.associationResourceIdentifier());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Labels match the wire member names so the output lines up with the payload keys.
        return ToString.builder("DisassociateBusinessPlanRequest").add("Catalog", catalog())
                .add("PlanIdentifier", planIdentifier()).add("PlanItemId", planItemId())
                .add("AssociationResourceIdentifier", associationResourceIdentifier()).build();
    }

    /**
     * Lookup is by exact, case-sensitive member name; an unknown name or a null value gives
     * Optional.empty(), and a clazz that a String can't be cast to throws ClassCastException when
     * the value is non-null.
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

    /**
     * Keyed by the member-name literals from memberNameToFieldInitializer, shared with the
     * builder.
     */
    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * The keys are typed literals, not read from each descriptor's memberName, so they must be
     * kept in step with the descriptors by hand.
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
     * Adapts a typed accessor to the Object-based signature SdkField expects; passing anything but
     * a DisassociateBusinessPlanRequest throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DisassociateBusinessPlanRequest, T> g) {
        return obj -> g.apply((DisassociateBusinessPlanRequest) obj);
    }

    /**
     * The cast is to Builder, so descriptor setters fill a builder and never touch a built
     * request.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Each fluent setter overwrites its value and returns the same builder, so the last call for a
     * member wins.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends PartnerCentralAccountRequest.Builder,
            SdkPojo,
            CopyableBuilder<Builder, DisassociateBusinessPlanRequest> {
        /**
         * @param catalog
         *        The catalog of the request.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder catalog(String catalog);

        /**
         * @param planIdentifier
         *        The business plan identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planIdentifier(String planIdentifier);

        /**
         * @param planItemId
         *        The business plan item identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder planItemId(String planItemId);

        /**
         * @param associationResourceIdentifier
         *        The identifier of the resource to disassociate from the business plan item.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associationResourceIdentifier(String associationResourceIdentifier);

        /**
         * Redeclared so the chained return type stays this Builder rather than the parent's.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Holds the values until build(); it can be built repeatedly, and each build takes a snapshot,
     * so later changes to the builder don't reach requests already built.
     */
    static final class BuilderImpl extends PartnerCentralAccountRequest.BuilderImpl implements Builder {
        private String catalog;

        private String planIdentifier;

        private String planItemId;

        private String associationResourceIdentifier;

        private BuilderImpl() {
        }

        /**
         * super(model) copies the inherited state first, then the fluent setters copy the four
         * values.
         */
        private BuilderImpl(DisassociateBusinessPlanRequest model) {
            super(model);
            catalog(model.catalog);
            planIdentifier(model.planIdentifier);
            planItemId(model.planItemId);
            associationResourceIdentifier(model.associationResourceIdentifier);
        }

        public final String getCatalog() {
            return catalog;
        }

        /**
         * The bean-style setter writes the same field as the fluent catalog(...) method but
         * returns nothing, so it can't be chained.
         */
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
         * Storage is left to the superclass; returning this keeps the chain on this Builder type.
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
        public DisassociateBusinessPlanRequest build() {
            return new DisassociateBusinessPlanRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The same static list the request returns, so a builder and a built request describe
            // identical fields.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
