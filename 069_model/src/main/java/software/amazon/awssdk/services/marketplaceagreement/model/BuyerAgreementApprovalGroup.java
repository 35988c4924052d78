/*
 * Describes one approval group of a buyer agreement as an immutable value: an approval-criteria
 * object and a list of approver outcomes. BuilderImpl collects the values, build() passes them to
 * the private constructor, and toBuilder() replays them through the fluent setters. The static
 * SdkField descriptors let generic SDK code marshal both members as payload fields, the criteria
 * as a nested SDK_POJO and the approvers as a list of SDK_POJO elements. An unset approver list is
 * kept as the auto-construct sentinel, which hasApprovers(), hashing, equality and toString treat
 * as absent.
 */
package software.amazon.awssdk.services.marketplaceagreement.model;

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
 * Both fields are final and assigned only from a builder, so changing a group means toBuilder(),
 * modify, build().
 */
public final class BuyerAgreementApprovalGroup implements SdkPojo, Serializable,
        ToCopyableBuilder<BuyerAgreementApprovalGroup.Builder, BuyerAgreementApprovalGroup> {
    /**
     * Nested-object descriptor: besides the getter and setter, the constructor reference tells
     * generic code which builder to create for this member,
     * BuyerAgreementApprovalCriteria.builder().
     */
    private static final SdkField<BuyerAgreementApprovalCriteria> APPROVAL_CRITERIA_FIELD = SdkField
            .<BuyerAgreementApprovalCriteria> builder(MarshallingType.SDK_POJO).memberName("approvalCriteria")
            .getter(getter(BuyerAgreementApprovalGroup::approvalCriteria))
            .setter(setter(Builder::approvalCriteria))
            .constructor(BuyerAgreementApprovalCriteria::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("approvalCriteria").build())
            .build();

    /**
     * The outer field holds the payload location of the list, while memberFieldInfo describes each
     * element as an ApproverOutcome SDK_POJO named "member", created from
     * ApproverOutcome::builder.
     */
    private static final SdkField<List<ApproverOutcome>> APPROVERS_FIELD = SdkField
            .<List<ApproverOutcome>> builder(MarshallingType.LIST)
            .memberName("approvers")
            .getter(getter(BuyerAgreementApprovalGroup::approvers))
            .setter(setter(Builder::approvers))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("approvers").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<ApproverOutcome> builder(MarshallingType.SDK_POJO)
                                            .constructor(ApproverOutcome::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();
    /**
     * Field order returned by sdkFields() on both model and builder; unmodifiable, so it cannot be
     * changed at run time.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APPROVAL_CRITERIA_FIELD,
            APPROVERS_FIELD));
    /**
     * Must follow the two descriptor constants, since static initializers run in textual order and
     * an earlier call would store null values in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();
    private static final long serialVersionUID = 1L;
    private final BuyerAgreementApprovalCriteria approvalCriteria;
    /**
     * Either a list passed through BuyerApproverOutcomesCopier by the builder, or the
     * auto-construct sentinel when approvers were never set.
     */
    private final List<ApproverOutcome> approvers;

    /**
     * Stores the builder's references directly; the builder's setters have already routed the
     * approver list through the copier.
     */
    private BuyerAgreementApprovalGroup(BuilderImpl builder) {
        this.approvalCriteria = builder.approvalCriteria;
        this.approvers = builder.approvers;
    }

    /**
     * The criteria used to determine the approval of the agreement.
     * </p>
     * 
     * @return The criteria used to determine the approval of the agreement.
     */
    public final BuyerAgreementApprovalCriteria approvalCriteria() {
        return approvalCriteria;
    }

    /**
     * Returns true if a value for the Approvers property was set (it may be empty), or false if it is null or the
     * default auto-construct list.
     */
    public final boolean hasApprovers() {
        return approvers != null && !(approvers instanceof SdkAutoConstructList);
    }

    /**
     * Approver outcomes related to the agreement group, including approver details and status of approval.
     * </p>
     * Use {@link #hasApprovers()} to tell whether the property was set.
     * 
     * @return Approver outcomes related to the agreement group, including approver details and status of approval.
     */
    public final List<ApproverOutcome> approvers() {
        return approvers;
    }

    @Override
    public Builder toBuilder() {
        // The new builder replays both fields through its fluent setters, so this instance's final
        // fields are never reassigned by later builder changes.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Exposes the concrete builder class, whose bean-style get/set methods deal in nested
        // builders instead of model objects.
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(approvalCriteria());
        // An unset approver list hashes as null (0), while an explicitly set empty list hashes as
        // 1, the hash of an empty List, keeping hashing consistent with equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasApprovers() ? approvers() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares the SDK fields of this object with those of the given object.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof BuyerAgreementApprovalGroup)) {
            return false;
        }
        BuyerAgreementApprovalGroup other = (BuyerAgreementApprovalGroup) obj;
        // Comparing hasApprovers() first keeps an unset list from ever equalling an explicitly set
        // empty one; instanceof is enough because the class is final.
        return Objects.equals(approvalCriteria(), other.approvalCriteria()) && hasApprovers() == other.hasApprovers()
                && Objects.equals(approvers(), other.approvers());
    }

    @Override
    public final String toString() {
        // Nothing is redacted at this level; an unset approver list prints as null rather than as
        // the sentinel.
        return ToString.builder("BuyerAgreementApprovalGroup").add("ApprovalCriteria", approvalCriteria())
                .add("Approvers", hasApprovers() ? approvers() : null).build();
    }

    /**
     * Returns optional field from object by name
     * <p/>
     * The method will return an {@link Optional} with field value if non-null. Otherwise, it will fallback to empty
     * {@link Optional}.
     *
     * @param fieldName
     *        name of the field
     * @param clazz
     *        class to which the field needs to be cast
     * @param <T>
     *        finalized datatype of the field
     * @return {@link Optional} with field value if non-null. Empty optional otherwise.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // Matches exact, case-sensitive member names and returns empty for anything else;
        // clazz.cast throws ClassCastException if the requested type does not fit a non-null
        // value, e.g. asking for "approvers" as String. For "approvers", an unset list still
        // yields a non-empty Optional holding the sentinel.
        switch (fieldName) {
        case "approvalCriteria":
            return Optional.ofNullable(clazz.cast(approvalCriteria()));
        case "approvers":
            return Optional.ofNullable(clazz.cast(approvers()));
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
     * Keys must match each descriptor's memberName and the switch labels in getValueForField; a
     * new member needs all of these and SDK_FIELDS updated together.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("approvalCriteria", APPROVAL_CRITERIA_FIELD);
        map.put("approvers", APPROVERS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Wraps a typed model getter into the Object-typed function SdkField stores; any object of
     * another type fails at the cast.
     */
    private static <T> Function<Object, T> getter(Function<BuyerAgreementApprovalGroup, T> g) {
        return obj -> g.apply((BuyerAgreementApprovalGroup) obj);
    }

    /**
     * Wraps a typed builder setter the same way; the target is always the Builder, never the
     * immutable model.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setter contract; each method returns the builder itself for chaining, and nothing is
     * validated before build().
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, BuyerAgreementApprovalGroup> {
        /**
         * The criteria used to determine the approval of the agreement.
         * </p>
         * 
         * @param approvalCriteria
         *        The criteria used to determine the approval of the agreement.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder approvalCriteria(BuyerAgreementApprovalCriteria approvalCriteria);

        /**
         * The criteria used to determine the approval of the agreement.
         * </p>
         * This is a convenience method that creates an instance of the {@link BuyerAgreementApprovalCriteria.Builder} avoiding
         * the need to create one manually via {@link BuyerAgreementApprovalCriteria#builder()}.
         *
         * When the {@link Consumer} completes, {@link BuyerAgreementApprovalCriteria.Builder#build()} is called immediately
         * and its result is passed to {@link #approvalCriteria(BuyerAgreementApprovalCriteria)}.
         * 
         * @param approvalCriteria
         *        a consumer that will call methods on {@link BuyerAgreementApprovalCriteria.Builder} The criteria used to
         *        determine the approval of the agreement.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #approvalCriteria(BuyerAgreementApprovalCriteria)
         */
        default Builder approvalCriteria(Consumer<BuyerAgreementApprovalCriteria.Builder> approvalCriteria) {
            // Builds the criteria at once from a fresh builder and stores the result through the
            // plain setter, replacing any criteria already set.
            return approvalCriteria(BuyerAgreementApprovalCriteria.builder().applyMutation(approvalCriteria).build());
        }

        /**
         * Approver outcomes related to the agreement group, including approver details and status of approval.
         * </p>
         * 
         * @param approvers
         *        Approver outcomes related to the agreement group, including approver details and status of approval.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder approvers(Collection<ApproverOutcome> approvers);

        /**
         * Approver outcomes related to the agreement group, including approver details and status of approval.
         * </p>
         * 
         * @param approvers
         *        Approver outcomes related to the agreement group, including approver details and status of approval.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder approvers(ApproverOutcome... approvers);

        /**
         * Approver outcomes related to the agreement group, including approver details and status of approval.
         * </p>
         * This is a convenience method that creates an instance of the {@link ApproverOutcome.Builder} avoiding the need to
         * create one manually via {@link ApproverOutcome#builder()}.
         *
         * When the {@link Consumer} completes, {@link ApproverOutcome.Builder#build()} is called immediately and its result is
         * passed to {@link #approvers(Collection)}.
         * 
         * @param approvers
         *        a consumer that will call methods on {@link ApproverOutcome.Builder} Approver outcomes related to the
         *        agreement group, including approver details and status of approval.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #approvers(Collection)
         */
        Builder approvers(Consumer<ApproverOutcome.Builder>... approvers);
    }

    /**
     * Starts with null criteria and the shared auto-construct sentinel for approvers, so a group
     * built without setting approvers reports hasApprovers() as false.
     */
    static final class BuilderImpl implements Builder {
        private BuyerAgreementApprovalCriteria approvalCriteria;
        private List<ApproverOutcome> approvers = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters instead of assigning fields, so the approver list passes
         * through BuyerApproverOutcomesCopier again.
         */
        private BuilderImpl(BuyerAgreementApprovalGroup model) {
            approvalCriteria(model.approvalCriteria);
            approvers(model.approvers);
        }

        /**
         * Bean-style getter that returns a builder derived from the stored criteria, or null when
         * no criteria are set.
         */
        public final BuyerAgreementApprovalCriteria.Builder getApprovalCriteria() {
            return approvalCriteria != null ? approvalCriteria.toBuilder() : null;
        }

        /**
         * Accepts the concrete builder and builds it immediately, so the stored value is always a
         * built model object or null.
         */
        public final void setApprovalCriteria(BuyerAgreementApprovalCriteria.BuilderImpl approvalCriteria) {
            this.approvalCriteria = approvalCriteria != null ? approvalCriteria.build() : null;
        }

        @Override
        public final Builder approvalCriteria(BuyerAgreementApprovalCriteria approvalCriteria) {
            this.approvalCriteria = approvalCriteria;
            return this;
        }

        /**
         * Returns element builders; an auto-construct result from the copier, meaning approvers
         * were never set, is reported as null rather than as an empty list.
         */
        public final List<ApproverOutcome.Builder> getApprovers() {
            List<ApproverOutcome.Builder> result = BuyerApproverOutcomesCopier.copyToBuilder(this.approvers);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style counterpart to getApprovers(), turning element builders back into models
         * through the copier and replacing the current list.
         */
        public final void setApprovers(Collection<ApproverOutcome.BuilderImpl> approvers) {
            this.approvers = BuyerApproverOutcomesCopier.copyFromBuilder(approvers);
        }

        @Override
        public final Builder approvers(Collection<ApproverOutcome> approvers) {
            // All approver setters funnel into this one, so the copier is the single point where
            // incoming collections are processed; each call replaces the previous list.
            this.approvers = BuyerApproverOutcomesCopier.copy(approvers);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder approvers(ApproverOutcome... approvers) {
            // Wraps the array as a fixed-size list and hands it to the Collection overload.
            approvers(Arrays.asList(approvers));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder approvers(Consumer<ApproverOutcome.Builder>... approvers) {
            // Each consumer fills a fresh ApproverOutcome builder that is built at once; outcomes
            // keep argument order, so three consumers give a three-element list in the same order.
            approvers(Stream.of(approvers).map(c -> ApproverOutcome.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public BuyerAgreementApprovalGroup build() {
            // Takes the builder's current state as is, with no required-field checks; the builder
            // can be reused afterwards.
            return new BuyerAgreementApprovalGroup(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the model's descriptors, since each SdkField holds both the model getter and
            // the builder setter.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
