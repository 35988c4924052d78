package software.amazon.awssdk.services.networkmanager.model;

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

/**
 * <p>
 * Describes the summary of the routing policy association for the attachment.
 * </p>
 */
public final class AttachmentRoutingPolicyAssociationSummary implements SdkPojo, Serializable,
        ToCopyableBuilder<AttachmentRoutingPolicyAssociationSummary.Builder, AttachmentRoutingPolicyAssociationSummary> {
    /**
     * Each SdkField ties a wire member name to a getter on this class and a setter on the Builder.
     * The marshaller reads and writes the member only through these two functions.
     */
    private static final SdkField<String> ATTACHMENT_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("AttachmentId")
            .getter(getter(AttachmentRoutingPolicyAssociationSummary::attachmentId)).setter(setter(Builder::attachmentId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AttachmentId").build()).build();

    /**
     * The list goes in the payload under "PendingRoutingPolicies". Each string element is
     * described by the nested STRING field, whose element location name is "member".
     */
    private static final SdkField<List<String>> PENDING_ROUTING_POLICIES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("PendingRoutingPolicies")
            .getter(getter(AttachmentRoutingPolicyAssociationSummary::pendingRoutingPolicies))
            .setter(setter(Builder::pendingRoutingPolicies))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PendingRoutingPolicies").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<List<String>> ASSOCIATED_ROUTING_POLICIES_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("AssociatedRoutingPolicies")
            .getter(getter(AttachmentRoutingPolicyAssociationSummary::associatedRoutingPolicies))
            .setter(setter(Builder::associatedRoutingPolicies))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AssociatedRoutingPolicies")
                    .build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField
                                    .<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                            .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> ROUTING_POLICY_LABEL_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("RoutingPolicyLabel")
            .getter(getter(AttachmentRoutingPolicyAssociationSummary::routingPolicyLabel))
            .setter(setter(Builder::routingPolicyLabel))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RoutingPolicyLabel").build())
            .build();

    /**
     * Marshalling walks the fields in this order. A new member must be added here, in
     * memberNameToFieldInitializer and in getValueForField, or it is silently left out of one of
     * them.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ATTACHMENT_ID_FIELD,
            PENDING_ROUTING_POLICIES_FIELD, ASSOCIATED_ROUTING_POLICIES_FIELD, ROUTING_POLICY_LABEL_FIELD));

    /**
     * This must stay below the field constants. Static initializers run in textual order, so
     * declaring it earlier would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String attachmentId;

    private final List<String> pendingRoutingPolicies;

    private final List<String> associatedRoutingPolicies;

    private final String routingPolicyLabel;

    /**
     * The lists are stored as the builder holds them, without another copy. They reach the builder
     * only through ConstrainedStringListCopier.copy in its setters.
     */
    private AttachmentRoutingPolicyAssociationSummary(BuilderImpl builder) {
        this.attachmentId = builder.attachmentId;
        this.pendingRoutingPolicies = builder.pendingRoutingPolicies;
        this.associatedRoutingPolicies = builder.associatedRoutingPolicies;
        this.routingPolicyLabel = builder.routingPolicyLabel;
    }

    /**
     * <p>
     * The ID of the attachment.
     * </p>
     * 
     * @return The ID of the attachment.
     */
    public final String attachmentId() {
        return attachmentId;
    }

    /**
     * For responses, this returns true if the service returned a value for the PendingRoutingPolicies property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasPendingRoutingPolicies() {
        // The auto-construct list is the builder's marker for "never set". Both it and null count
        // as absent, even though the getter still returns the marker list.
        return pendingRoutingPolicies != null && !(pendingRoutingPolicies instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The pending routing policies to associate with the attachment.
     * </p>
     * 
     * @return The pending routing policies to associate with the attachment.
     */
    public final List<String> pendingRoutingPolicies() {
        return pendingRoutingPolicies;
    }

    /**
     * For responses, this returns true if the service returned a value for the AssociatedRoutingPolicies property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasAssociatedRoutingPolicies() {
        return associatedRoutingPolicies != null && !(associatedRoutingPolicies instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The associated routing policies to associate with the attachment.
     * </p>
     * 
     * @return The associated routing policies to associate with the attachment.
     */
    public final List<String> associatedRoutingPolicies() {
        return associatedRoutingPolicies;
    }

    /**
     * <p>
     * The routing policy label.
     * </p>
     * 
     * @return The routing policy label.
     */
    public final String routingPolicyLabel() {
        return routingPolicyLabel;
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
        // Unset lists are hashed as null so the hash agrees with equals. For example,
        // Objects.hashCode(null) is 0, while an explicitly set empty List hashes to 1, which keeps
        // the two cases apart.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(attachmentId());
        hashCode = 31 * hashCode + Objects.hashCode(hasPendingRoutingPolicies() ? pendingRoutingPolicies() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasAssociatedRoutingPolicies() ? associatedRoutingPolicies() : null);
        hashCode = 31 * hashCode + Objects.hashCode(routingPolicyLabel());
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
        if (!(obj instanceof AttachmentRoutingPolicyAssociationSummary)) {
            return false;
        }
        AttachmentRoutingPolicyAssociationSummary other = (AttachmentRoutingPolicyAssociationSummary) obj;
        // The has-flags keep an unset list distinct from an explicitly set empty list, even where
        // the lists themselves compare equal.
        return Objects.equals(attachmentId(), other.attachmentId())
                && hasPendingRoutingPolicies() == other.hasPendingRoutingPolicies()
                && Objects.equals(pendingRoutingPolicies(), other.pendingRoutingPolicies())
                && hasAssociatedRoutingPolicies() == other.hasAssociatedRoutingPolicies()
                && Objects.equals(associatedRoutingPolicies(), other.associatedRoutingPolicies())
                && Objects.equals(routingPolicyLabel(), other.routingPolicyLabel());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null, so an empty list in the output means the value was actually
        // set to empty.
        return ToString.builder("AttachmentRoutingPolicyAssociationSummary").add("AttachmentId", attachmentId())
                .add("PendingRoutingPolicies", hasPendingRoutingPolicies() ? pendingRoutingPolicies() : null)
                .add("AssociatedRoutingPolicies", hasAssociatedRoutingPolicies() ? associatedRoutingPolicies() : null)
                .add("RoutingPolicyLabel", routingPolicyLabel()).build();
    }

    /**
     * An unknown field name gives Optional.empty(), and so does a null member. If clazz does not
     * match the member's type, clazz.cast throws ClassCastException. Unset lists return the
     * non-null marker list, so the Optional is present.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "AttachmentId":
            return Optional.ofNullable(clazz.cast(attachmentId()));
        case "PendingRoutingPolicies":
            return Optional.ofNullable(clazz.cast(pendingRoutingPolicies()));
        case "AssociatedRoutingPolicies":
            return Optional.ofNullable(clazz.cast(associatedRoutingPolicies()));
        case "RoutingPolicyLabel":
            return Optional.ofNullable(clazz.cast(routingPolicyLabel()));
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
        map.put("AttachmentId", ATTACHMENT_ID_FIELD);
        map.put("PendingRoutingPolicies", PENDING_ROUTING_POLICIES_FIELD);
        map.put("AssociatedRoutingPolicies", ASSOCIATED_ROUTING_POLICIES_FIELD);
        map.put("RoutingPolicyLabel", ROUTING_POLICY_LABEL_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based signature SdkField expects. Passing it
     * anything but this class throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AttachmentRoutingPolicyAssociationSummary, T> g) {
        return obj -> g.apply((AttachmentRoutingPolicyAssociationSummary) obj);
    }

    /**
     * Same adaptation for setters. The target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and meant for use by one thread at a time.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo,
            CopyableBuilder<Builder, AttachmentRoutingPolicyAssociationSummary> {
        /**
         * <p>
         * The ID of the attachment.
         * </p>
         * 
         * @param attachmentId
         *        The ID of the attachment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attachmentId(String attachmentId);

        /**
         * <p>
         * The pending routing policies to associate with the attachment.
         * </p>
         * 
         * @param pendingRoutingPolicies
         *        The pending routing policies to associate with the attachment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pendingRoutingPolicies(Collection<String> pendingRoutingPolicies);

        /**
         * <p>
         * The pending routing policies to associate with the attachment.
         * </p>
         * 
         * @param pendingRoutingPolicies
         *        The pending routing policies to associate with the attachment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pendingRoutingPolicies(String... pendingRoutingPolicies);

        /**
         * <p>
         * The associated routing policies to associate with the attachment.
         * </p>
         * 
         * @param associatedRoutingPolicies
         *        The associated routing policies to associate with the attachment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRoutingPolicies(Collection<String> associatedRoutingPolicies);

        /**
         * <p>
         * The associated routing policies to associate with the attachment.
         * </p>
         * 
         * @param associatedRoutingPolicies
         *        The associated routing policies to associate with the attachment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRoutingPolicies(String... associatedRoutingPolicies);

        /**
         * <p>
         * The routing policy label.
         * </p>
         * 
         * @param routingPolicyLabel
         *        The routing policy label.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder routingPolicyLabel(String routingPolicyLabel);
    }

    static final class BuilderImpl implements Builder {
        private String attachmentId;

        /**
         * Starting from the marker list means build() without a call to this setter yields
         * hasPendingRoutingPolicies() false.
         */
        private List<String> pendingRoutingPolicies = DefaultSdkAutoConstructList.getInstance();

        private List<String> associatedRoutingPolicies = DefaultSdkAutoConstructList.getInstance();

        private String routingPolicyLabel;

        private BuilderImpl() {
        }

        /**
         * Values are copied through the fluent setters, so the lists pass through the copier again
         * rather than being shared by field assignment.
         */
        private BuilderImpl(AttachmentRoutingPolicyAssociationSummary model) {
            attachmentId(model.attachmentId);
            pendingRoutingPolicies(model.pendingRoutingPolicies);
            associatedRoutingPolicies(model.associatedRoutingPolicies);
            routingPolicyLabel(model.routingPolicyLabel);
        }

        public final String getAttachmentId() {
            return attachmentId;
        }

        @Override
        public final Builder attachmentId(String attachmentId) {
            this.attachmentId = attachmentId;
            return this;
        }

        public final void setAttachmentId(String attachmentId) {
            this.attachmentId = attachmentId;
        }

        /**
         * The marker list is reported as null, so bean-style access sees an unset list as absent.
         */
        public final Collection<String> getPendingRoutingPolicies() {
            if (pendingRoutingPolicies instanceof SdkAutoConstructList) {
                return null;
            }
            return pendingRoutingPolicies;
        }

        @Override
        public final Builder pendingRoutingPolicies(Collection<String> pendingRoutingPolicies) {
            this.pendingRoutingPolicies = ConstrainedStringListCopier.copy(pendingRoutingPolicies);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder pendingRoutingPolicies(String... pendingRoutingPolicies) {
            // Arrays.asList throws NullPointerException when the array itself is null. An empty
            // varargs call sets an empty list, which counts as set.
            pendingRoutingPolicies(Arrays.asList(pendingRoutingPolicies));
            return this;
        }

        /**
         * Bean-style twin of the fluent setter. It applies the same copy, so both paths store the
         * same kind of list.
         */
        public final void setPendingRoutingPolicies(Collection<String> pendingRoutingPolicies) {
            this.pendingRoutingPolicies = ConstrainedStringListCopier.copy(pendingRoutingPolicies);
        }

        public final Collection<String> getAssociatedRoutingPolicies() {
            if (associatedRoutingPolicies instanceof SdkAutoConstructList) {
                return null;
            }
            return associatedRoutingPolicies;
        }

        @Override
        public final Builder associatedRoutingPolicies(Collection<String> associatedRoutingPolicies) {
            this.associatedRoutingPolicies = ConstrainedStringListCopier.copy(associatedRoutingPolicies);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder associatedRoutingPolicies(String... associatedRoutingPolicies) {
            associatedRoutingPolicies(Arrays.asList(associatedRoutingPolicies));
            return this;
        }

        public final void setAssociatedRoutingPolicies(Collection<String> associatedRoutingPolicies) {
            this.associatedRoutingPolicies = ConstrainedStringListCopier.copy(associatedRoutingPolicies);
        }

        public final String getRoutingPolicyLabel() {
            return routingPolicyLabel;
        }

        @Override
        public final Builder routingPolicyLabel(String routingPolicyLabel) {
            this.routingPolicyLabel = routingPolicyLabel;
            return this;
        }

        public final void setRoutingPolicyLabel(String routingPolicyLabel) {
            this.routingPolicyLabel = routingPolicyLabel;
        }

        /**
         * The builder stays usable after build(). Later calls replace its fields and do not alter
         * an object that was already built.
         */
        @Override
        public AttachmentRoutingPolicyAssociationSummary build() {
            return new AttachmentRoutingPolicyAssociationSummary(this);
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
