package software.amazon.awssdk.services.partnercentralselling.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Customer and Interaction details associated with a Partner Lead invitation.
 * </p>
 */
public final class LeadInvitationPayload implements SdkPojo, Serializable,
        ToCopyableBuilder<LeadInvitationPayload.Builder, LeadInvitationPayload> {
    /**
     * SDK_POJO marks a nested structure. The constructor supplier gives generic unmarshalling a
     * fresh LeadInvitationCustomer builder to fill.
     */
    private static final SdkField<LeadInvitationCustomer> CUSTOMER_FIELD = SdkField
            .<LeadInvitationCustomer> builder(MarshallingType.SDK_POJO).memberName("Customer")
            .getter(getter(LeadInvitationPayload::customer)).setter(setter(Builder::customer))
            .constructor(LeadInvitationCustomer::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Customer").build()).build();

    /**
     * The same holds for the nested interaction, which is built through
     * LeadInvitationInteraction::builder.
     */
    private static final SdkField<LeadInvitationInteraction> INTERACTION_FIELD = SdkField
            .<LeadInvitationInteraction> builder(MarshallingType.SDK_POJO).memberName("Interaction")
            .getter(getter(LeadInvitationPayload::interaction)).setter(setter(Builder::interaction))
            .constructor(LeadInvitationInteraction::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Interaction").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(CUSTOMER_FIELD, INTERACTION_FIELD));

    /**
     * This must stay below CUSTOMER_FIELD and INTERACTION_FIELD. Static initializers run in text
     * order, so placing it earlier would store null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final LeadInvitationCustomer customer;

    private final LeadInvitationInteraction interaction;

    private LeadInvitationPayload(BuilderImpl builder) {
        this.customer = builder.customer;
        this.interaction = builder.interaction;
    }

    /**
     * <p>
     * Customer details for the partner lead invitation.
     * </p>
     * 
     * @return Customer details for the partner lead invitation.
     */
    public final LeadInvitationCustomer customer() {
        return customer;
    }

    /**
     * <p>
     * Interaction details for the partner lead invitation.
     * </p>
     * 
     * @return Interaction details for the partner lead invitation.
     */
    public final LeadInvitationInteraction interaction() {
        return interaction;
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
     * This must hash the same two members that equalsBySdkFields compares. A null member adds 0,
     * so with both null the result is 31 * 31 = 961.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(customer());
        hashCode = 31 * hashCode + Objects.hashCode(interaction());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof LeadInvitationPayload)) {
            return false;
        }
        LeadInvitationPayload other = (LeadInvitationPayload) obj;
        // Equality is deep: it relies on the nested objects' own equals. For the interaction, that
        // compares all five of its fields.
        return Objects.equals(customer(), other.customer()) && Objects.equals(interaction(), other.interaction());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // The nested objects are printed through their own toString. A set interaction therefore
        // shows its contact business title masked.
        return ToString.builder("LeadInvitationPayload").add("Customer", customer()).add("Interaction", interaction())
                .build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Customer":
            return Optional.ofNullable(clazz.cast(customer()));
        case "Interaction":
            return Optional.ofNullable(clazz.cast(interaction()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Customer", CUSTOMER_FIELD);
        map.put("Interaction", INTERACTION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<LeadInvitationPayload, T> g) {
        return obj -> g.apply((LeadInvitationPayload) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, LeadInvitationPayload> {
        /**
         * <p>
         * Customer details for the partner lead invitation.
         * </p>
         * 
         * @param customer
         *        Customer details for the partner lead invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder customer(LeadInvitationCustomer customer);

        /**
         * <p>
         * Customer details for the partner lead invitation.
         * </p>
         * This is a convenience method that creates an instance of the {@link LeadInvitationCustomer.Builder} avoiding
         * the need to create one manually via {@link LeadInvitationCustomer#builder()}.
         *
         * When the {@link Consumer} completes, {@link LeadInvitationCustomer.Builder#build()} is called immediately and
         * its result is passed to {@link #customer(LeadInvitationCustomer)}.
         * 
         * @param customer
         *        a consumer that will call methods on {@link LeadInvitationCustomer.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #customer(LeadInvitationCustomer)
         */
        default Builder customer(Consumer<LeadInvitationCustomer.Builder> customer) {
            // This always starts from a fresh builder, so it replaces any customer already set
            // rather than merging into it.
            return customer(LeadInvitationCustomer.builder().applyMutation(customer).build());
        }

        /**
         * <p>
         * Interaction details for the partner lead invitation.
         * </p>
         * 
         * @param interaction
         *        Interaction details for the partner lead invitation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder interaction(LeadInvitationInteraction interaction);

        /**
         * <p>
         * Interaction details for the partner lead invitation.
         * </p>
         * This is a convenience method that creates an instance of the {@link LeadInvitationInteraction.Builder}
         * avoiding the need to create one manually via {@link LeadInvitationInteraction#builder()}.
         *
         * When the {@link Consumer} completes, {@link LeadInvitationInteraction.Builder#build()} is called immediately
         * and its result is passed to {@link #interaction(LeadInvitationInteraction)}.
         * 
         * @param interaction
         *        a consumer that will call methods on {@link LeadInvitationInteraction.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #interaction(LeadInvitationInteraction)
         */
        default Builder interaction(Consumer<LeadInvitationInteraction.Builder> interaction) {
            // This always starts from a fresh builder, so it replaces any interaction already set
            // rather than merging into it.
            return interaction(LeadInvitationInteraction.builder().applyMutation(interaction).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private LeadInvitationCustomer customer;

        private LeadInvitationInteraction interaction;

        private BuilderImpl() {
        }

        /**
         * The new builder holds the same nested objects as the model it came from.
         */
        private BuilderImpl(LeadInvitationPayload model) {
            customer(model.customer);
            interaction(model.interaction);
        }

        /**
         * This returns a builder made from the stored customer, or null when none is set. To apply
         * edits made to the returned builder, pass it back through setCustomer.
         */
        public final LeadInvitationCustomer.Builder getCustomer() {
            return customer != null ? customer.toBuilder() : null;
        }

        /**
         * The given builder is built at once, so only its state at this call is kept. Null clears
         * the customer.
         */
        public final void setCustomer(LeadInvitationCustomer.BuilderImpl customer) {
            this.customer = customer != null ? customer.build() : null;
        }

        @Override
        public final Builder customer(LeadInvitationCustomer customer) {
            this.customer = customer;
            return this;
        }

        /**
         * Each call yields a new builder from the stored interaction, so editing it does not
         * change this builder until it is passed to setInteraction.
         */
        public final LeadInvitationInteraction.Builder getInteraction() {
            return interaction != null ? interaction.toBuilder() : null;
        }

        /**
         * The given builder is built at once, so later changes to it are not seen here. Null
         * clears the interaction.
         */
        public final void setInteraction(LeadInvitationInteraction.BuilderImpl interaction) {
            this.interaction = interaction != null ? interaction.build() : null;
        }

        @Override
        public final Builder interaction(LeadInvitationInteraction interaction) {
            this.interaction = interaction;
            return this;
        }

        @Override
        public LeadInvitationPayload build() {
            return new LeadInvitationPayload(this);
        }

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
