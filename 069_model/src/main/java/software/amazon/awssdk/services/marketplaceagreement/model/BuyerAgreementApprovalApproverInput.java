/*
 * Holds one buyer approver's input to an agreement approval as an immutable value: an approval ID,
 * a list of purchase orders, a free-text note and an optional approver outcome ID to override.
 * Values are gathered in the mutable BuilderImpl and handed to the private constructor by build(),
 * while toBuilder() goes the other way by replaying each field through the fluent setters. The
 * static SdkField descriptors pair each wire member name with a getter on the model and a setter
 * on the builder, so generic SDK code can read and write fields without knowing this class. An
 * unset purchase-order list is held as the auto-construct sentinel, which hashing, equality and
 * toString all treat as absent.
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
 * Every field is final and assigned only in the private constructor, so the only way to get a
 * changed value is toBuilder(), modify, then build().
 */
public final class BuyerAgreementApprovalApproverInput
        implements SdkPojo, Serializable,
        ToCopyableBuilder<BuyerAgreementApprovalApproverInput.Builder, BuyerAgreementApprovalApproverInput> {

    /**
     * Descriptor for the approval ID string: marshalled into the request body (PAYLOAD) under the
     * same name, read through agreementApprovalId() on the model and written through
     * Builder::agreementApprovalId on the builder.
     */
    private static final SdkField<String> AGREEMENT_APPROVAL_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("agreementApprovalId")
            .getter(getter(BuyerAgreementApprovalApproverInput::agreementApprovalId))
            .setter(setter(Builder::agreementApprovalId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("agreementApprovalId").build())
            .build();

    /**
     * The outer field carries the payload location, while the ListTrait's memberFieldInfo
     * describes each element separately: an SDK_POJO created from
     * AgreementApprovalPurchaseOrder::builder under the element name "member".
     */
    private static final SdkField<List<AgreementApprovalPurchaseOrder>> PURCHASE_ORDERS_FIELD = SdkField
            .<List<AgreementApprovalPurchaseOrder>> builder(MarshallingType.LIST)
            .memberName("purchaseOrders")
            .getter(getter(BuyerAgreementApprovalApproverInput::purchaseOrders))
            .setter(setter(Builder::purchaseOrders))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("purchaseOrders").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<AgreementApprovalPurchaseOrder> builder(MarshallingType.SDK_POJO)
                                            .constructor(AgreementApprovalPurchaseOrder::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The note travels as an ordinary payload string; its only special handling in this class is
     * redaction in toString().
     */
    private static final SdkField<String> NOTE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("note")
            .getter(getter(BuyerAgreementApprovalApproverInput::note))
            .setter(setter(Builder::note))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("note").build()).build();

    /**
     * Same shape as the other string descriptors; the member name here must match the case label
     * in getValueForField and the key in memberNameToFieldInitializer.
     */
    private static final SdkField<String> APPROVER_OUTCOME_ID_TO_OVERRIDE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("approverOutcomeIdToOverride")
            .getter(getter(BuyerAgreementApprovalApproverInput::approverOutcomeIdToOverride))
            .setter(setter(Builder::approverOutcomeIdToOverride))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("approverOutcomeIdToOverride")
                    .build()).build();

    /**
     * Fixed field order returned by sdkFields() for both the model and the builder; the list is
     * unmodifiable, so callers cannot add or remove descriptors.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(AGREEMENT_APPROVAL_ID_FIELD,
            PURCHASE_ORDERS_FIELD, NOTE_FIELD, APPROVER_OUTCOME_ID_TO_OVERRIDE_FIELD));

    /**
     * Must stay below the four descriptor constants because static initializers run in textual
     * order; moving this line above them would fill the map with null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String agreementApprovalId;

    /**
     * Holds whatever list the builder held, which is the auto-construct sentinel when purchase
     * orders were never set; hasPurchaseOrders() separates that case from a real, possibly empty
     * list.
     */
    private final List<AgreementApprovalPurchaseOrder> purchaseOrders;

    private final String note;

    private final String approverOutcomeIdToOverride;

    /**
     * Takes the builder's values by reference with no further processing; any handling of the list
     * has already happened in the builder's setters, all of which route through
     * AgreementApprovalPurchaseOrdersCopier.
     */
    private BuyerAgreementApprovalApproverInput(BuilderImpl builder) {
        this.agreementApprovalId = builder.agreementApprovalId;
        this.purchaseOrders = builder.purchaseOrders;
        this.note = builder.note;
        this.approverOutcomeIdToOverride = builder.approverOutcomeIdToOverride;
    }

    /**
     * The ID of the agreement approval.
     * </p>
     * 
     * @return The ID of the agreement approval.
     */
    public final String agreementApprovalId() {
        return agreementApprovalId;
    }

    /**
     * Returns true if a value for the PurchaseOrders property was set, i.e. it is neither null nor the default
     * auto-construct list. This DOES NOT check that the value is non-empty (for which, you should check the
     * {@code isEmpty()} method on the property).
     */
    public final boolean hasPurchaseOrders() {
        return purchaseOrders != null && !(purchaseOrders instanceof SdkAutoConstructList);
    }

    /**
     * Purchase orders to be associated with the agreement approval
     * </p>
     * Use {@link #hasPurchaseOrders()} to tell whether the property was set.
     * 
     * @return Purchase orders to be associated with the agreement approval
     */
    public final List<AgreementApprovalPurchaseOrder> purchaseOrders() {
        return purchaseOrders;
    }

    /**
     * Additional comments or notes related to agreement approval.
     * </p>
     * 
     * @return Additional comments or notes related to agreement approval.
     */
    public final String note() {
        return note;
    }

    /**
     * The ID of the approver outcome to override.
     * </p>
     * 
     * @return The ID of the approver outcome to override.
     */
    public final String approverOutcomeIdToOverride() {
        return approverOutcomeIdToOverride;
    }

    @Override
    public Builder toBuilder() {
        // Seeds a new builder from this instance; because the fields here are final, later changes
        // to that builder cannot reassign anything on this object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Exposes the concrete builder type, whose bean-style get/set methods work with nested
        // element builders instead of model objects.
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(agreementApprovalId());
        // The unset sentinel is mapped to null before hashing, so an unset list and a null list
        // hash alike (Objects.hashCode(null) is 0), while an explicitly set empty list contributes
        // 1, the hash of an empty List; this matches equals, which also tells those cases apart.
        hashCode = 31 * hashCode + Objects.hashCode(hasPurchaseOrders() ? purchaseOrders() : null);
        hashCode = 31 * hashCode + Objects.hashCode(note());
        hashCode = 31 * hashCode + Objects.hashCode(approverOutcomeIdToOverride());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined entirely by the SDK fields, so two instances built from the same
        // values are equal regardless of identity.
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
        if (!(obj instanceof BuyerAgreementApprovalApproverInput)) {
            return false;
        }
        BuyerAgreementApprovalApproverInput other = (BuyerAgreementApprovalApproverInput) obj;
        // The hasPurchaseOrders() comparison makes an unset list unequal to an explicitly set
        // empty one even if the list objects compare equal. The instanceof check is enough here
        // because the class is final, so no subclass can break symmetry.
        return Objects.equals(agreementApprovalId(), other.agreementApprovalId())
                && hasPurchaseOrders() == other.hasPurchaseOrders()
                && Objects.equals(purchaseOrders(), other.purchaseOrders()) && Objects.equals(note(), other.note())
                && Objects.equals(approverOutcomeIdToOverride(), other.approverOutcomeIdToOverride());
    }

    @Override
    public final String toString() {
        // Whenever the note is non-null its text is replaced by a fixed marker, so the output
        // shows that a note exists but never its content; a null note prints as null. The
        // purchase-order list prints as null when unset.
        return ToString.builder("BuyerAgreementApprovalApproverInput").add("AgreementApprovalId", agreementApprovalId())
                .add("PurchaseOrders", hasPurchaseOrders() ? purchaseOrders() : null)
                .add("Note", note() == null ? null : "*** Sensitive Data Redacted ***")
                .add("ApproverOutcomeIdToOverride", approverOutcomeIdToOverride()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // Matches the exact, case-sensitive wire member name, so "Note" falls through to the
        // default and returns empty. clazz.cast throws ClassCastException if the caller asks for
        // the wrong type, e.g. getValueForField("note", Integer.class) with a non-null note, while
        // a null value casts fine and yields an empty Optional.
        switch (fieldName) {
        case "agreementApprovalId":
            return Optional.ofNullable(clazz.cast(agreementApprovalId()));
        case "purchaseOrders":
            // Returns the raw field, so an unset list gives a non-empty Optional holding the
            // auto-construct sentinel, not an empty Optional; callers that care should check
            // hasPurchaseOrders().
            return Optional.ofNullable(clazz.cast(purchaseOrders()));
        case "note":
            return Optional.ofNullable(clazz.cast(note()));
        case "approverOutcomeIdToOverride":
            return Optional.ofNullable(clazz.cast(approverOutcomeIdToOverride()));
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
     * Keys must equal each descriptor's memberName and the case labels in getValueForField; adding
     * a member means updating this map, SDK_FIELDS, the switch and the builder together.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("agreementApprovalId", AGREEMENT_APPROVAL_ID_FIELD);
        map.put("purchaseOrders", PURCHASE_ORDERS_FIELD);
        map.put("note", NOTE_FIELD);
        map.put("approverOutcomeIdToOverride", APPROVER_OUTCOME_ID_TO_OVERRIDE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed function SdkField stores; handing it any object
     * that is not this model type fails with ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<BuyerAgreementApprovalApproverInput, T> g) {
        return obj -> g.apply((BuyerAgreementApprovalApproverInput) obj);
    }

    /**
     * Same adaptation for setters, which always target the Builder interface, never the immutable
     * model.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Setter contract for the builder; every method returns the builder itself so calls chain, and
     * build() accepts any combination of values, including all of them left null.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, BuyerAgreementApprovalApproverInput> {
        /**
         * The ID of the agreement approval.
         * </p>
         * 
         * @param agreementApprovalId
         *        The ID of the agreement approval.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder agreementApprovalId(String agreementApprovalId);

        /**
         * Purchase orders to be associated with the agreement approval
         * </p>
         * 
         * @param purchaseOrders
         *        Purchase orders to be associated with the agreement approval
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder purchaseOrders(Collection<AgreementApprovalPurchaseOrder> purchaseOrders);

        /**
         * Purchase orders to be associated with the agreement approval
         * </p>
         * 
         * @param purchaseOrders
         *        Purchase orders to be associated with the agreement approval
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder purchaseOrders(AgreementApprovalPurchaseOrder... purchaseOrders);

        /**
         * Purchase orders to be associated with the agreement approval
         * </p>
         * This is a convenience method that creates an instance of the {@link AgreementApprovalPurchaseOrder.Builder} avoiding
         * the need to create one manually via {@link AgreementApprovalPurchaseOrder#builder()}.
         *
         * When the {@link Consumer} completes, {@link AgreementApprovalPurchaseOrder.Builder#build()} is called immediately
         * and its result is passed to {@link #purchaseOrders(Collection)}.
         * 
         * @param purchaseOrders
         *        a consumer that will call methods on {@link AgreementApprovalPurchaseOrder.Builder} This is a convenience
         *        method that creates an instance of the {@link AgreementApprovalPurchaseOrder.Builder} avoiding the need to
         *        create one manually via {@link AgreementApprovalPurchaseOrder#builder()}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #purchaseOrders(Collection)
         */
        Builder purchaseOrders(Consumer<AgreementApprovalPurchaseOrder.Builder>... purchaseOrders);

        /**
         * Additional comments or notes related to agreement approval.
         * </p>
         * 
         * @param note
         *        Additional comments or notes related to agreement approval.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder note(String note);

        /**
         * The ID of the approver outcome to override.
         * </p>
         * 
         * @param approverOutcomeIdToOverride
         *        The ID of the approver outcome to override.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder approverOutcomeIdToOverride(String approverOutcomeIdToOverride);
    }

    /**
     * Starts with every string null and purchaseOrders set to the shared auto-construct sentinel,
     * so a model built without touching the list reports hasPurchaseOrders() as false.
     */
    static final class BuilderImpl implements Builder {
        private String agreementApprovalId;

        private List<AgreementApprovalPurchaseOrder> purchaseOrders = DefaultSdkAutoConstructList.getInstance();

        private String note;

        private String approverOutcomeIdToOverride;

        private BuilderImpl() {
        }

        /**
         * Replays each field through the fluent setters instead of assigning directly, so the
         * stored list passes through the copier again, including when it is still the sentinel.
         */
        private BuilderImpl(BuyerAgreementApprovalApproverInput model) {
            agreementApprovalId(model.agreementApprovalId);
            purchaseOrders(model.purchaseOrders);
            note(model.note);
            approverOutcomeIdToOverride(model.approverOutcomeIdToOverride);
        }

        public final String getAgreementApprovalId() {
            return agreementApprovalId;
        }

        public final void setAgreementApprovalId(String agreementApprovalId) {
            this.agreementApprovalId = agreementApprovalId;
        }

        @Override
        public final Builder agreementApprovalId(String agreementApprovalId) {
            this.agreementApprovalId = agreementApprovalId;
            return this;
        }

        /**
         * Bean-style getter that returns element builders rather than models; if the copier hands
         * back an auto-construct list, the unset state is reported as null rather than as an empty
         * list.
         */
        public final List<AgreementApprovalPurchaseOrder.Builder> getPurchaseOrders() {
            List<AgreementApprovalPurchaseOrder.Builder> result = AgreementApprovalPurchaseOrdersCopier
                    .copyToBuilder(this.purchaseOrders);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style counterpart to getPurchaseOrders(), turning element builders back into models
         * through the copier and replacing any list already held.
         */
        public final void setPurchaseOrders(Collection<AgreementApprovalPurchaseOrder.BuilderImpl> purchaseOrders) {
            this.purchaseOrders = AgreementApprovalPurchaseOrdersCopier.copyFromBuilder(purchaseOrders);
        }

        @Override
        public final Builder purchaseOrders(Collection<AgreementApprovalPurchaseOrder> purchaseOrders) {
            // Every purchase-order setter ends up here, so the copier is the single place where
            // incoming collections are processed; each call replaces, never appends to, the
            // previous list.
            this.purchaseOrders = AgreementApprovalPurchaseOrdersCopier.copy(purchaseOrders);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder purchaseOrders(AgreementApprovalPurchaseOrder... purchaseOrders) {
            // Wraps the array as a fixed-size list and delegates to the Collection overload, so
            // the same copier handling applies.
            purchaseOrders(Arrays.asList(purchaseOrders));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder purchaseOrders(Consumer<AgreementApprovalPurchaseOrder.Builder>... purchaseOrders) {
            // Each consumer configures a fresh AgreementApprovalPurchaseOrder builder that is
            // built straight away; results keep argument order, so consumers a then b give a
            // two-element list of a's order followed by b's order, which replaces any earlier
            // list.
            purchaseOrders(Stream.of(purchaseOrders)
                    .map(c -> AgreementApprovalPurchaseOrder.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getNote() {
            return note;
        }

        /**
         * Bean-style setter that writes the same field as the fluent note(String); both paths
         * leave the value unchecked.
         */
        public final void setNote(String note) {
            this.note = note;
        }

        @Override
        public final Builder note(String note) {
            this.note = note;
            return this;
        }

        public final String getApproverOutcomeIdToOverride() {
            return approverOutcomeIdToOverride;
        }

        public final void setApproverOutcomeIdToOverride(String approverOutcomeIdToOverride) {
            this.approverOutcomeIdToOverride = approverOutcomeIdToOverride;
        }

        @Override
        public final Builder approverOutcomeIdToOverride(String approverOutcomeIdToOverride) {
            this.approverOutcomeIdToOverride = approverOutcomeIdToOverride;
            return this;
        }

        @Override
        public BuyerAgreementApprovalApproverInput build() {
            // No required-field checks happen here; the constructor takes the current state as is,
            // and this builder stays usable for further builds.
            return new BuyerAgreementApprovalApproverInput(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the model's descriptor list because each SdkField already holds
            // both the model getter and the builder setter.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
