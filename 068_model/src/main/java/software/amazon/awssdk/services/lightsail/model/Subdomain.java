package software.amazon.awssdk.services.lightsail.model;

import java.io.Serializable;
import java.time.Instant;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * An object that describes a subdomain.
 * </p>
 */
public final class Subdomain implements SdkPojo, Serializable, ToCopyableBuilder<Subdomain.Builder, Subdomain> {
    /**
     * Every member of this class sits in the payload under a location name equal to its member
     * name. Keep the two names in step when adding a field.
     */
    private static final SdkField<String> SUBDOMAIN_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("subdomainName").getter(getter(Subdomain::subdomainName)).setter(setter(Builder::subdomainName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("subdomainName").build()).build();

    private static final SdkField<String> ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("arn")
            .getter(getter(Subdomain::arn)).setter(setter(Builder::arn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("arn").build()).build();

    private static final SdkField<String> FQDN_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("fqdn")
            .getter(getter(Subdomain::fqdn)).setter(setter(Builder::fqdn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("fqdn").build()).build();

    /**
     * Depth is a boxed Integer, so an absent value stays null rather than becoming 0.
     */
    private static final SdkField<Integer> DEPTH_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("depth").getter(getter(Subdomain::depth)).setter(setter(Builder::depth))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("depth").build()).build();

    /**
     * The getter is stateAsString, not state(). The raw service string is what gets marshalled, so
     * a value this SDK's enum does not know still round-trips unchanged.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("state")
            .getter(getter(Subdomain::stateAsString)).setter(setter(Builder::state))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("state").build()).build();

    /**
     * The constructor hook lets the unmarshaller create a SubdomainAttachableResource builder for
     * this nested object.
     */
    private static final SdkField<SubdomainAttachableResource> ATTACHED_RESOURCE_FIELD = SdkField
            .<SubdomainAttachableResource> builder(MarshallingType.SDK_POJO).memberName("attachedResource")
            .getter(getter(Subdomain::attachedResource)).setter(setter(Builder::attachedResource))
            .constructor(SubdomainAttachableResource::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("attachedResource").build())
            .build();

    private static final SdkField<SubdomainAttachableResource> ATTACHING_RESOURCE_FIELD = SdkField
            .<SubdomainAttachableResource> builder(MarshallingType.SDK_POJO).memberName("attachingResource")
            .getter(getter(Subdomain::attachingResource)).setter(setter(Builder::attachingResource))
            .constructor(SubdomainAttachableResource::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("attachingResource").build())
            .build();

    private static final SdkField<ResourceLocation> LOCATION_FIELD = SdkField.<ResourceLocation> builder(MarshallingType.SDK_POJO)
            .memberName("location").getter(getter(Subdomain::location)).setter(setter(Builder::location))
            .constructor(ResourceLocation::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("location").build()).build();

    /**
     * createdAt is marshalled as an INSTANT. Its wire format is chosen by the protocol layer, not
     * here.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(Subdomain::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    private static final SdkField<String> PARENT_FQDN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("parentFqdn").getter(getter(Subdomain::parentFqdn)).setter(setter(Builder::parentFqdn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parentFqdn").build()).build();

    /**
     * The list member type is Subdomain itself, built with Subdomain::builder. Children can
     * therefore nest to any depth, with each element unmarshalled as a full Subdomain.
     */
    private static final SdkField<List<Subdomain>> CHILDREN_FIELD = SdkField.<List<Subdomain>> builder(MarshallingType.LIST)
            .memberName("children")
            .getter(getter(Subdomain::children))
            .setter(setter(Builder::children))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("children").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Subdomain> builder(MarshallingType.SDK_POJO).constructor(Subdomain::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Tag elements are unmarshalled through Tag::builder, one per "member" entry, just like
     * children.
     */
    private static final SdkField<List<Tag>> TAGS_FIELD = SdkField
            .<List<Tag>> builder(MarshallingType.LIST)
            .memberName("tags")
            .getter(getter(Subdomain::tags))
            .setter(setter(Builder::tags))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<Tag> builder(MarshallingType.SDK_POJO).constructor(Tag::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Every member must appear here, in SDK_NAME_TO_FIELD and in getValueForField. Marshalling
     * walks this list, so a field left out is silently neither sent nor read.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SUBDOMAIN_NAME_FIELD,
            ARN_FIELD, FQDN_FIELD, DEPTH_FIELD, STATE_FIELD, ATTACHED_RESOURCE_FIELD, ATTACHING_RESOURCE_FIELD,
            LOCATION_FIELD, CREATED_AT_FIELD, PARENT_FQDN_FIELD, CHILDREN_FIELD, TAGS_FIELD));

    /**
     * This map must stay below the field constants. Static fields initialise in source order, so
     * if it moved above them, memberNameToFieldInitializer would read them while they are still
     * null and store null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed at 1L. Changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String subdomainName;

    private final String arn;

    private final String fqdn;

    private final Integer depth;

    private final String state;

    private final SubdomainAttachableResource attachedResource;

    private final SubdomainAttachableResource attachingResource;

    private final ResourceLocation location;

    private final Instant createdAt;

    private final String parentFqdn;

    private final List<Subdomain> children;

    private final List<Tag> tags;

    /**
     * The fields take whatever the builder holds at build time. Lists arrive here already run
     * through the copier by the builder's setters.
     */
    private Subdomain(BuilderImpl builder) {
        this.subdomainName = builder.subdomainName;
        this.arn = builder.arn;
        this.fqdn = builder.fqdn;
        this.depth = builder.depth;
        this.state = builder.state;
        this.attachedResource = builder.attachedResource;
        this.attachingResource = builder.attachingResource;
        this.location = builder.location;
        this.createdAt = builder.createdAt;
        this.parentFqdn = builder.parentFqdn;
        this.children = builder.children;
        this.tags = builder.tags;
    }

    /**
     * <p>
     * The subdomain name.
     * </p>
     * 
     * @return The subdomain name.
     */
    public final String subdomainName() {
        return subdomainName;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the subdomain.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the subdomain.
     */
    public final String arn() {
        return arn;
    }

    /**
     * <p>
     * The fully qualified domain name, or FQDN, of the subdomain.
     * </p>
     * 
     * @return The fully qualified domain name, or FQDN, of the subdomain.
     */
    public final String fqdn() {
        return fqdn;
    }

    /**
     * <p>
     * The depth of the subdomain.
     * </p>
     * 
     * @return The depth of the subdomain.
     */
    public final Integer depth() {
        return depth;
    }

    /**
     * <p>
     * An object that describes the state of the subdomain.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will return
     * {@link SubdomainState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     * 
     * @return An object that describes the state of the subdomain.
     * @see SubdomainState
     */
    public final SubdomainState state() {
        // The enum is parsed from the stored string on every call. The raw string is kept, so
        // nothing is lost when the value is not one the enum knows.
        return SubdomainState.fromValue(state);
    }

    /**
     * <p>
     * An object that describes the state of the subdomain.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will return
     * {@link SubdomainState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     * 
     * @return An object that describes the state of the subdomain.
     * @see SubdomainState
     */
    public final String stateAsString() {
        return state;
    }

    /**
     * <p>
     * The resource that the subdomain is attached to.
     * </p>
     * 
     * @return The resource that the subdomain is attached to.
     */
    public final SubdomainAttachableResource attachedResource() {
        return attachedResource;
    }

    /**
     * <p>
     * The resource that the subdomain is attaching to.
     * </p>
     * 
     * @return The resource that the subdomain is attaching to.
     */
    public final SubdomainAttachableResource attachingResource() {
        return attachingResource;
    }

    /**
     * <p>
     * The AWS Region where the subdomain resides.
     * </p>
     * 
     * @return The AWS Region where the subdomain resides.
     */
    public final ResourceLocation location() {
        return location;
    }

    /**
     * <p>
     * The timestamp when the subdomain was created.
     * </p>
     * 
     * @return The timestamp when the subdomain was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The fully qualified domain name, or FQDN, of the parent of the subdomain.
     * </p>
     * 
     * @return The fully qualified domain name, or FQDN, of the parent of the subdomain.
     */
    public final String parentFqdn() {
        return parentFqdn;
    }

    /**
     * For responses, this returns true if the service returned a value for the Children property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasChildren() {
        // The builder starts every list as the shared DefaultSdkAutoConstructList placeholder, so
        // an unset list is never null here. This check tells that placeholder apart from a list
        // that was actually supplied, even an empty one.
        return children != null && !(children instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The child subdomains of the subdomain.
     * </p>
     * 
     * @return The child subdomains of the subdomain.
     */
    public final List<Subdomain> children() {
        return children;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTags() {
        // Same rule as hasChildren: the auto-construct placeholder counts as "not set", while any
        // other list, including an empty one, counts as set.
        return tags != null && !(tags instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The tag keys and optional values for the resource.
     * </p>
     * 
     * @return The tag keys and optional values for the resource.
     */
    public final List<Tag> tags() {
        return tags;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's current values. Changes made to it do not
        // affect this instance, which has only final fields.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the builder implementation, whose get/set bean pairs take BuilderImpl types for
     * nested members, for tools that populate objects by reflection.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The fields are combined in the same order that equalsBySdkFields compares them, using
        // the usual 31-multiplier scheme. State enters as its raw string, so two unknown states
        // with different text still hash apart.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(subdomainName());
        hashCode = 31 * hashCode + Objects.hashCode(arn());
        hashCode = 31 * hashCode + Objects.hashCode(fqdn());
        hashCode = 31 * hashCode + Objects.hashCode(depth());
        hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(attachedResource());
        hashCode = 31 * hashCode + Objects.hashCode(attachingResource());
        hashCode = 31 * hashCode + Objects.hashCode(location());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(parentFqdn());
        // An unset list contributes the hash of null rather than the hash of the placeholder. This
        // must stay in step with the hasChildren() test in equalsBySdkFields, or equal objects
        // could hash differently.
        hashCode = 31 * hashCode + Objects.hashCode(hasChildren() ? children() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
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
        // The class is final, so an instanceof test here cannot break the symmetry of equals
        // through a subclass.
        if (!(obj instanceof Subdomain)) {
            return false;
        }
        Subdomain other = (Subdomain) obj;
        // State is compared as the raw string, so two values the enum maps to the same unknown
        // constant stay unequal if their text differs.
        return Objects.equals(subdomainName(), other.subdomainName())
                && Objects.equals(arn(), other.arn())
                && Objects.equals(fqdn(), other.fqdn())
                && Objects.equals(depth(), other.depth())
                && Objects.equals(stateAsString(), other.stateAsString())
                && Objects.equals(attachedResource(), other.attachedResource())
                && Objects.equals(attachingResource(), other.attachingResource())
                && Objects.equals(location(), other.location())
                && Objects.equals(createdAt(), other.createdAt())
                && Objects.equals(parentFqdn(), other.parentFqdn())
                && hasChildren() == other.hasChildren()
                && Objects.equals(children(), other.children())
                && hasTags() == other.hasTags()
                && Objects.equals(tags(), other.tags());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null, so output tells "not set" apart from an empty list.
        return ToString.builder("Subdomain").add("SubdomainName", subdomainName()).add("Arn", arn()).add("Fqdn", fqdn())
                .add("Depth", depth()).add("State", stateAsString()).add("AttachedResource", attachedResource())
                .add("AttachingResource", attachingResource()).add("Location", location()).add("CreatedAt", createdAt())
                .add("ParentFqdn", parentFqdn()).add("Children", hasChildren() ? children() : null)
                .add("Tags", hasTags() ? tags() : null).build();
    }

    /**
     * Keys are the lower-camel member names (for example "parentFqdn"), not the capitalised names
     * used by toString. An unknown name, or a null value, gives Optional.empty(). A clazz that
     * does not match the value's type throws ClassCastException. For "state" the raw String is
     * returned, so clazz must be String.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "subdomainName":
            return Optional.ofNullable(clazz.cast(subdomainName()));
        case "arn":
            return Optional.ofNullable(clazz.cast(arn()));
        case "fqdn":
            return Optional.ofNullable(clazz.cast(fqdn()));
        case "depth":
            return Optional.ofNullable(clazz.cast(depth()));
        case "state":
            return Optional.ofNullable(clazz.cast(stateAsString()));
        case "attachedResource":
            return Optional.ofNullable(clazz.cast(attachedResource()));
        case "attachingResource":
            return Optional.ofNullable(clazz.cast(attachingResource()));
        case "location":
            return Optional.ofNullable(clazz.cast(location()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "parentFqdn":
            return Optional.ofNullable(clazz.cast(parentFqdn()));
        case "children":
            return Optional.ofNullable(clazz.cast(children()));
        case "tags":
            return Optional.ofNullable(clazz.cast(tags()));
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
        // Returns the shared unmodifiable map built once at class load. Callers cannot add or
        // remove entries.
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("subdomainName", SUBDOMAIN_NAME_FIELD);
        map.put("arn", ARN_FIELD);
        map.put("fqdn", FQDN_FIELD);
        map.put("depth", DEPTH_FIELD);
        map.put("state", STATE_FIELD);
        map.put("attachedResource", ATTACHED_RESOURCE_FIELD);
        map.put("attachingResource", ATTACHING_RESOURCE_FIELD);
        map.put("location", LOCATION_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("parentFqdn", PARENT_FQDN_FIELD);
        map.put("children", CHILDREN_FIELD);
        map.put("tags", TAGS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based SdkField signature. Passing anything other
     * than a Subdomain throws ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<Subdomain, T> g) {
        return obj -> g.apply((Subdomain) obj);
    }

    /**
     * This is the builder-side counterpart of getter. The target object must be a Builder, or the
     * cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder for {@link Subdomain}.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Subdomain> {
        /**
         * <p>
         * The subdomain name.
         * </p>
         * 
         * @param subdomainName
         *        The subdomain name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subdomainName(String subdomainName);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the subdomain.
         * </p>
         * 
         * @param arn
         *        The Amazon Resource Name (ARN) of the subdomain.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder arn(String arn);

        /**
         * <p>
         * The fully qualified domain name, or FQDN, of the subdomain.
         * </p>
         * 
         * @param fqdn
         *        The fully qualified domain name, or FQDN, of the subdomain.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder fqdn(String fqdn);

        /**
         * <p>
         * The depth of the subdomain.
         * </p>
         * 
         * @param depth
         *        The depth of the subdomain.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder depth(Integer depth);

        /**
         * <p>
         * An object that describes the state of the subdomain.
         * </p>
         * 
         * @param state
         *        An object that describes the state of the subdomain.
         * @see SubdomainState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SubdomainState
         */
        Builder state(String state);

        /**
         * <p>
         * An object that describes the state of the subdomain.
         * </p>
         * 
         * @param state
         *        An object that describes the state of the subdomain.
         * @see SubdomainState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SubdomainState
         */
        Builder state(SubdomainState state);

        /**
         * <p>
         * The resource that the subdomain is attached to.
         * </p>
         * 
         * @param attachedResource
         *        The resource that the subdomain is attached to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attachedResource(SubdomainAttachableResource attachedResource);

        /**
         * <p>
         * The resource that the subdomain is attached to.
         * </p>
         * This is a convenience method that creates an instance of the {@link SubdomainAttachableResource.Builder}
         * avoiding the need to create one manually via {@link SubdomainAttachableResource#builder()}.
         *
         * <br>
         * When the {@link Consumer} completes, {@link SubdomainAttachableResource.Builder#build()} is called immediately
         * and its result is passed to {@link #attachedResource(SubdomainAttachableResource)}.
         * 
         * @param attachedResource
         *        a consumer that will call methods on {@link SubdomainAttachableResource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #attachedResource(SubdomainAttachableResource)
         */
        default Builder attachedResource(Consumer<SubdomainAttachableResource.Builder> attachedResource) {
            // The nested builder is built as soon as the consumer returns. The result replaces any
            // attachedResource set earlier.
            return attachedResource(SubdomainAttachableResource.builder().applyMutation(attachedResource).build());
        }

        /**
         * <p>
         * The resource that the subdomain is attaching to.
         * </p>
         * 
         * @param attachingResource
         *        The resource that the subdomain is attaching to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attachingResource(SubdomainAttachableResource attachingResource);

        /**
         * <p>
         * The resource that the subdomain is attaching to.
         * </p>
         * This is a convenience method that creates an instance of the {@link SubdomainAttachableResource.Builder}
         * avoiding the need to create one manually via {@link SubdomainAttachableResource#builder()}.
         *
         * <br>
         * When the {@link Consumer} completes, {@link SubdomainAttachableResource.Builder#build()} is called immediately
         * and its result is passed to {@link #attachingResource(SubdomainAttachableResource)}.
         * 
         * @param attachingResource
         *        a consumer that will call methods on {@link SubdomainAttachableResource.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #attachingResource(SubdomainAttachableResource)
         */
        default Builder attachingResource(Consumer<SubdomainAttachableResource.Builder> attachingResource) {
            // The nested object is built immediately after the consumer runs and replaces any
            // earlier attachingResource.
            return attachingResource(SubdomainAttachableResource.builder().applyMutation(attachingResource).build());
        }

        /**
         * <p>
         * The AWS Region where the subdomain resides.
         * </p>
         * 
         * @param location
         *        The AWS Region where the subdomain resides.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder location(ResourceLocation location);

        /**
         * <p>
         * The AWS Region where the subdomain resides.
         * </p>
         * This is a convenience method that creates an instance of the {@link ResourceLocation.Builder} avoiding the need
         * to create one manually via {@link ResourceLocation#builder()}.
         *
         * <br>
         * When the {@link Consumer} completes, {@link ResourceLocation.Builder#build()} is called immediately and its
         * result is passed to {@link #location(ResourceLocation)}.
         * 
         * @param location
         *        a consumer that will call methods on {@link ResourceLocation.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #location(ResourceLocation)
         */
        default Builder location(Consumer<ResourceLocation.Builder> location) {
            // The location is built immediately from the consumer and replaces any earlier value.
            return location(ResourceLocation.builder().applyMutation(location).build());
        }

        /**
         * <p>
         * The timestamp when the subdomain was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the subdomain was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The fully qualified domain name, or FQDN, of the parent of the subdomain.
         * </p>
         * 
         * @param parentFqdn
         *        The fully qualified domain name, or FQDN, of the parent of the subdomain.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parentFqdn(String parentFqdn);

        /**
         * <p>
         * The child subdomains of the subdomain.
         * </p>
         * 
         * @param children
         *        The child subdomains of the subdomain.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder children(Collection<Subdomain> children);

        /**
         * <p>
         * The child subdomains of the subdomain.
         * </p>
         * 
         * @param children
         *        The child subdomains of the subdomain.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder children(Subdomain... children);

        /**
         * <p>
         * The child subdomains of the subdomain.
         * </p>
         * This is a convenience method that creates an instance of the {@link Builder} avoiding the need to create one
         * manually via {@link Subdomain#builder()}.
         *
         * <br>
         * When the {@link Consumer} completes, {@link Builder#build()} is called immediately and its result is passed to
         * {@link #children(Collection)}.
         * 
         * @param children
         *        a consumer that will call methods on {@link Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #children(Collection)
         */
        Builder children(Consumer<Builder>... children);

        /**
         * <p>
         * The tag keys and optional values for the resource.
         * </p>
         * 
         * @param tags
         *        The tag keys and optional values for the resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Collection<Tag> tags);

        /**
         * <p>
         * The tag keys and optional values for the resource.
         * </p>
         * 
         * @param tags
         *        The tag keys and optional values for the resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Tag... tags);

        /**
         * <p>
         * The tag keys and optional values for the resource.
         * </p>
         * This is a convenience method that creates an instance of the {@link Tag.Builder} avoiding the need to create
         * one manually via {@link Tag#builder()}.
         *
         * <br>
         * When the {@link Consumer} completes, {@link Tag.Builder#build()} is called immediately and its result is passed
         * to {@link #tags(Collection)}.
         * 
         * @param tags
         *        a consumer that will call methods on {@link Tag.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #tags(Collection)
         */
        Builder tags(Consumer<Tag.Builder>... tags);
    }

    /**
     * This builder is mutable and not thread safe. Each build() call creates a new Subdomain from
     * the builder's current values, so one builder can produce several objects.
     */
    static final class BuilderImpl implements Builder {
        private String subdomainName;

        private String arn;

        private String fqdn;

        private Integer depth;

        private String state;

        private SubdomainAttachableResource attachedResource;

        private SubdomainAttachableResource attachingResource;

        private ResourceLocation location;

        private Instant createdAt;

        private String parentFqdn;

        /**
         * Unset lists start as the auto-construct placeholder rather than null. hasChildren() and
         * getChildren() rely on this placeholder to report "not set".
         */
        private List<Subdomain> children = DefaultSdkAutoConstructList.getInstance();

        private List<Tag> tags = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Each value goes through the fluent setters rather than plain field assignment, so the
         * children and tags lists pass through their copier just as they would when set by hand.
         */
        private BuilderImpl(Subdomain model) {
            subdomainName(model.subdomainName);
            arn(model.arn);
            fqdn(model.fqdn);
            depth(model.depth);
            state(model.state);
            attachedResource(model.attachedResource);
            attachingResource(model.attachingResource);
            location(model.location);
            createdAt(model.createdAt);
            parentFqdn(model.parentFqdn);
            children(model.children);
            tags(model.tags);
        }

        public final String getSubdomainName() {
            return subdomainName;
        }

        /**
         * Bean-style setters return void, unlike the fluent methods, and otherwise store the value
         * the same way.
         */
        public final void setSubdomainName(String subdomainName) {
            this.subdomainName = subdomainName;
        }

        @Override
        public final Builder subdomainName(String subdomainName) {
            this.subdomainName = subdomainName;
            return this;
        }

        public final String getArn() {
            return arn;
        }

        public final void setArn(String arn) {
            this.arn = arn;
        }

        @Override
        public final Builder arn(String arn) {
            this.arn = arn;
            return this;
        }

        public final String getFqdn() {
            return fqdn;
        }

        public final void setFqdn(String fqdn) {
            this.fqdn = fqdn;
        }

        @Override
        public final Builder fqdn(String fqdn) {
            this.fqdn = fqdn;
            return this;
        }

        public final Integer getDepth() {
            return depth;
        }

        public final void setDepth(Integer depth) {
            this.depth = depth;
        }

        @Override
        public final Builder depth(Integer depth) {
            this.depth = depth;
            return this;
        }

        public final String getState() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        @Override
        public final Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final Builder state(SubdomainState state) {
            // The enum is stored through its string form, so both setters feed the same String
            // field. A null enum clears the state to null.
            this.state(state == null ? null : state.toString());
            return this;
        }

        public final SubdomainAttachableResource.Builder getAttachedResource() {
            // Returns null when unset. Otherwise it returns a builder seeded from the stored
            // value, which is only written back by passing it to a setter.
            return attachedResource != null ? attachedResource.toBuilder() : null;
        }

        public final void setAttachedResource(SubdomainAttachableResource.BuilderImpl attachedResource) {
            // The given builder is built at call time and its result stored. A null argument
            // clears the field.
            this.attachedResource = attachedResource != null ? attachedResource.build() : null;
        }

        @Override
        public final Builder attachedResource(SubdomainAttachableResource attachedResource) {
            this.attachedResource = attachedResource;
            return this;
        }

        public final SubdomainAttachableResource.Builder getAttachingResource() {
            return attachingResource != null ? attachingResource.toBuilder() : null;
        }

        public final void setAttachingResource(SubdomainAttachableResource.BuilderImpl attachingResource) {
            // Builds the passed builder right away. Null clears attachingResource.
            this.attachingResource = attachingResource != null ? attachingResource.build() : null;
        }

        @Override
        public final Builder attachingResource(SubdomainAttachableResource attachingResource) {
            this.attachingResource = attachingResource;
            return this;
        }

        public final ResourceLocation.Builder getLocation() {
            return location != null ? location.toBuilder() : null;
        }

        public final void setLocation(ResourceLocation.BuilderImpl location) {
            // Builds the passed builder right away. Null clears location.
            this.location = location != null ? location.build() : null;
        }

        @Override
        public final Builder location(ResourceLocation location) {
            this.location = location;
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final String getParentFqdn() {
            return parentFqdn;
        }

        public final void setParentFqdn(String parentFqdn) {
            this.parentFqdn = parentFqdn;
        }

        @Override
        public final Builder parentFqdn(String parentFqdn) {
            this.parentFqdn = parentFqdn;
            return this;
        }

        /**
         * When the list was never set, the copier returns the auto-construct placeholder. It is
         * reported as null so bean-style readers see "absent" rather than an empty list.
         */
        public final List<Subdomain.Builder> getChildren() {
            List<Subdomain.Builder> result = SubdomainListCopier.copyToBuilder(this.children);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This bean-style setter takes builders and lets the copier build them into Subdomain
         * values. It replaces any list set earlier.
         */
        public final void setChildren(Collection<Subdomain.BuilderImpl> children) {
            this.children = SubdomainListCopier.copyFromBuilder(children);
        }

        @Override
        public final Builder children(Collection<Subdomain> children) {
            this.children = SubdomainListCopier.copy(children);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder children(Subdomain... children) {
            // Arrays.asList throws NullPointerException for a null array. The wrapped list then
            // goes through children(Collection), so the same copier applies as for a collection.
            children(Arrays.asList(children));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder children(Consumer<Subdomain.Builder>... children) {
            // Each consumer is applied to a fresh builder, built at once, and collected in
            // argument order. The result replaces any earlier children list rather than adding to
            // it.
            children(Stream.of(children).map(c -> Subdomain.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * Same rule as getChildren: an unset tag list reads as null, not as an empty list.
         */
        public final List<Tag.Builder> getTags() {
            List<Tag.Builder> result = TagListCopier.copyToBuilder(this.tags);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTags(Collection<Tag.BuilderImpl> tags) {
            this.tags = TagListCopier.copyFromBuilder(tags);
        }

        @Override
        public final Builder tags(Collection<Tag> tags) {
            this.tags = TagListCopier.copy(tags);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Tag... tags) {
            // A null array throws NullPointerException in Arrays.asList. The result replaces any
            // earlier tags list.
            tags(Arrays.asList(tags));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder tags(Consumer<Tag.Builder>... tags) {
            // Each consumer builds one Tag immediately, kept in argument order. The whole list
            // replaces the previous tags.
            tags(Stream.of(tags).map(c -> Tag.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public Subdomain build() {
            // Each call builds a new instance from the builder's current state. The builder stays
            // usable afterwards.
            return new Subdomain(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the model's field table, so it can be filled field by field
            // during unmarshalling.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
