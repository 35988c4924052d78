package software.amazon.awssdk.services.iamtoolbox.model;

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
 * Contains information about the policy being simulated such as type of policy, and the entities it is attached to.
 */
public final class PolicyInfo implements SdkPojo, Serializable, ToCopyableBuilder<PolicyInfo.Builder, PolicyInfo> {
    /**
     * The getter uses the raw type string, so a type with no enum constant survives marshalling
     * unchanged.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("type")
            .getter(getter(PolicyInfo::typeAsString)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("type").build()).build();

    private static final SdkField<Boolean> INLINE_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("inline").getter(getter(PolicyInfo::inline)).setter(setter(Builder::inline))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("inline").build()).build();

    private static final SdkField<String> URI_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("uri")
            .getter(getter(PolicyInfo::uri)).setter(setter(Builder::uri))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("uri").build()).build();

    /**
     * The list field carries a member description saying how each element is built:
     * AttachedTo::builder constructs every entry while unmarshalling.
     */
    private static final SdkField<List<AttachedTo>> ATTACHED_TO_FIELD = SdkField
            .<List<AttachedTo>> builder(MarshallingType.LIST)
            .memberName("attachedTo")
            .getter(getter(PolicyInfo::attachedTo))
            .setter(setter(Builder::attachedTo))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("attachedTo").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AttachedTo> builder(MarshallingType.SDK_POJO).constructor(AttachedTo::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Marshalling order follows this list; a new member also needs a getter entry, a switch case
     * and an entry in the name map below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TYPE_FIELD, INLINE_FIELD,
            URI_FIELD, ATTACHED_TO_FIELD));

    /**
     * Initialised from the field constants declared above, so their declaration order matters.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private static final long serialVersionUID = 1L;

    private final String type;

    private final Boolean inline;

    private final String uri;

    private final List<AttachedTo> attachedTo;

    private PolicyInfo(BuilderImpl builder) {
        this.type = builder.type;
        this.inline = builder.inline;
        this.uri = builder.uri;
        // Takes the builder's list reference directly; it is safe to share only because the
        // builder setters always store an unmodifiable copy or the shared placeholder.
        this.attachedTo = builder.attachedTo;
    }

    /**
     * Returns the enum representation of the {@link #typeAsString} property for this object.
     * <p>
     * If the service returns an enum value that is not available in the SDK, the {@link #typeAsString} property should be
     * used to retrieve the raw value returned by the service.
     * </p>
     *
     * @return The enum representation of the {@link #typeAsString} property for this object.
     * @see PolicyType
     */
    public final PolicyType type() {
        // Conversion happens on each call; when the raw value matches no constant, typeAsString
        // keeps the original text.
        return PolicyType.fromValue(type);
    }

    /**
     * Returns the value of the Type property for this object.
     *
     * @return The value of the Type property for this object.
     * @see #type
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * Flag indicating whether the policy is an inline policy.
     * </p>
     *
     * @return Flag indicating whether the policy is an inline policy.
     */
    public final Boolean inline() {
        return inline;
    }

    /**
     * <p>
     * Valid ARN for customer managed policy.
     * </p>
     *
     * @return Valid ARN for customer managed policy.
     */
    public final String uri() {
        return uri;
    }

    /**
     * For responses, this returns true if the service returned a value for the AttachedTo property. This DOES NOT check
     * that the value is set to a non-empty default. To determine whether the default value is being used call
     * {@code attachedTo()}.
     *
     * @return True if the AttachedTo property was specified by the sender (it may be empty) or false if the sender did
     *         not specify the value (it will be the empty default or null).
     */
    public final boolean hasAttachedTo() {
        // The placeholder list means the service sent no value; a real empty list still counts as
        // present and returns true.
        return attachedTo != null && !(attachedTo instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Entities to which this policy is attached to.
     * </p>
     *
     * @return Entities to which this policy is attached to.
     */
    public final List<AttachedTo> attachedTo() {
        // Never null when built through BuilderImpl, since the builder starts with the
        // placeholder; use hasAttachedTo to tell "absent" from "empty".
        return attachedTo;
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
     * An absent list hashes the same as null, so a placeholder and a null list give the same hash,
     * matching how equals treats presence.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(inline());
        hashCode = 31 * hashCode + Objects.hashCode(uri());
        hashCode = 31 * hashCode + Objects.hashCode(hasAttachedTo() ? attachedTo() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PolicyInfo)) {
            return false;
        }
        PolicyInfo other = (PolicyInfo) obj;
        // Presence is compared as well as contents, so an absent list and an explicitly empty one
        // are not equal.
        return Objects.equals(typeAsString(), other.typeAsString()) && Objects.equals(inline(), other.inline())
                && Objects.equals(uri(), other.uri()) && hasAttachedTo() == other.hasAttachedTo()
                && Objects.equals(attachedTo(), other.attachedTo());
    }

    @Override
    public final String toString() {
        // Prints null for an absent list so an unset value is not mistaken for an empty one.
        return ToString.builder("PolicyInfo").add("Type", typeAsString()).add("Inline", inline()).add("Uri", uri())
                .add("AttachedTo", hasAttachedTo() ? attachedTo() : null).build();
    }

    /**
     * Unlike hashCode and toString, this returns the placeholder list for an absent attachedTo,
     * wrapped in the Optional rather than empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "type":
            return Optional.ofNullable(clazz.cast(typeAsString()));
        case "inline":
            return Optional.ofNullable(clazz.cast(inline()));
        case "uri":
            return Optional.ofNullable(clazz.cast(uri()));
        case "attachedTo":
            return Optional.ofNullable(clazz.cast(attachedTo()));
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
        map.put("type", TYPE_FIELD);
        map.put("inline", INLINE_FIELD);
        map.put("uri", URI_FIELD);
        map.put("attachedTo", ATTACHED_TO_FIELD);
        return map;
    }

    /**
     * Casting adapter for SdkField; it throws ClassCastException if given anything other than a
     * PolicyInfo.
     */
    private static <T> Function<Object, T> getter(Function<PolicyInfo, T> g) {
        return obj -> g.apply((PolicyInfo) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PolicyInfo> {
        /**
         * <p>
         * The type of policy.
         * </p>
         *
         * @param type
         *        The type of policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyType
         */
        Builder type(String type);

        /**
         * <p>
         * The type of policy.
         * </p>
         *
         * @param type
         *        The type of policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see PolicyType
         */
        Builder type(PolicyType type);

        /**
         * <p>
         * Flag indicating whether the policy is an inline policy.
         * </p>
         *
         * @param inline
         *        Flag indicating whether the policy is an inline policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder inline(Boolean inline);

        /**
         * <p>
         * Valid ARN for customer managed policy.
         * </p>
         *
         * @param uri
         *        Valid ARN for customer managed policy.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder uri(String uri);

        /**
         * <p>
         * Entities to which this policy is attached to.
         * </p>
         *
         * @param attachedTo
         *        Entities to which this policy is attached to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attachedTo(Collection<AttachedTo> attachedTo);

        /**
         * <p>
         * Entities to which this policy is attached to.
         * </p>
         *
         * @param attachedTo
         *        Entities to which this policy is attached to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attachedTo(AttachedTo... attachedTo);

        /**
         * <p>
         * Entities to which this policy is attached to.
         * </p>
         * This is a convenience method that creates an instance of the {@link AttachedTo.Builder} avoiding the need to
         * create one manually via {@link AttachedTo#builder()}.
         *
         * When the {@link Consumer} completes, {@link AttachedTo.Builder#build()} is called immediately and its result
         * is passed to {@link #attachedTo(List<AttachedTo>)}.
         *
         * @param attachedTo
         *        a consumer that will call methods on {@link AttachedTo.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #attachedTo(java.util.Collection<AttachedTo>)
         */
        Builder attachedTo(Consumer<AttachedTo.Builder>... attachedTo);
    }

    /**
     * Mutable and not thread safe; build makes an immutable PolicyInfo from the builder's current
     * state.
     */
    static final class BuilderImpl implements Builder {
        private String type;

        private Boolean inline;

        private String uri;

        /**
         * Starts as the shared placeholder, so a PolicyInfo built without setting attachedTo
         * reports hasAttachedTo false.
         */
        private List<AttachedTo> attachedTo = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(PolicyInfo model) {
            type(model.type);
            inline(model.inline);
            uri(model.uri);
            // Copying through the setter keeps the placeholder for an absent list, so presence
            // survives toBuilder and back.
            attachedTo(model.attachedTo);
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public final Builder type(PolicyType type) {
            this.type(type == null ? null : type.toString());
            return this;
        }

        public final Boolean getInline() {
            return inline;
        }

        public final void setInline(Boolean inline) {
            this.inline = inline;
        }

        @Override
        public final Builder inline(Boolean inline) {
            this.inline = inline;
            return this;
        }

        public final String getUri() {
            return uri;
        }

        public final void setUri(String uri) {
            this.uri = uri;
        }

        @Override
        public final Builder uri(String uri) {
            this.uri = uri;
            return this;
        }

        /**
         * Returns null instead of the placeholder so bean-style serializers treat an unset list as
         * absent; each call returns fresh builders, so editing them does not change this builder.
         */
        public final List<AttachedTo.Builder> getAttachedTo() {
            List<AttachedTo.Builder> result = AttachedToListCopier.copyToBuilder(this.attachedTo);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Used by bean-style deserializers; each element builder is built right away, and a null
         * collection resets the list to the placeholder.
         */
        public final void setAttachedTo(Collection<AttachedTo.BuilderImpl> attachedTo) {
            this.attachedTo = AttachedToListCopier.copyFromBuilder(attachedTo);
        }

        @Override
        public final Builder attachedTo(Collection<AttachedTo> attachedTo) {
            // Stores an unmodifiable snapshot; null stores the placeholder, so the value reads as
            // absent, not empty.
            this.attachedTo = AttachedToListCopier.copy(attachedTo);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder attachedTo(AttachedTo... attachedTo) {
            // Calling with no arguments stores an empty, present list, not the placeholder.
            attachedTo(Arrays.asList(attachedTo));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder attachedTo(Consumer<AttachedTo.Builder>... attachedTo) {
            // Each consumer configures a new AttachedTo builder that is built straight away; the
            // resulting list replaces the previous value.
            attachedTo(Stream.of(attachedTo).map(c -> AttachedTo.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public PolicyInfo build() {
            return new PolicyInfo(this);
        }

        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
